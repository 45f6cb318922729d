/*
 * Stores each sold ticket as one row of a single SQLite table in its own database file, and builds
 * the counts and money totals that are read back from those rows. Writers map a Passagens object
 * onto the columns: a full insert, a full update by ID, or partial updates of the fiscal, sync,
 * block-key and reprint fields. Readers rebuild Passagens objects column by column or run grouped
 * queries. The heaviest path is RetornaFechamnetoOperador, which groups rows by cash register or
 * by sale date and fills one FechamentoOperador per group, per trip and per payment type; it calls
 * MontaResumoViagensFechamento directly, or through a worker thread when a trip must be loaded
 * first. The column name constants are shared by the schema, the upgrade steps and every query, so
 * each statement spells a column the same way the schema does.
 */
package br.com.dorsario.praxiolunavendaembarcada.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.DadosOperdaorVenda;
import br.com.dorsario.praxiolunavendaembarcada.DTO.FechamentoOperador;
import br.com.dorsario.praxiolunavendaembarcada.DTO.FormaPgto;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Passageiros;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Passagens;
import br.com.dorsario.praxiolunavendaembarcada.DTO.PassagensReimpressa;
import br.com.dorsario.praxiolunavendaembarcada.DTO.TotalTipoPassageiro;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Viagens;
import br.com.dorsario.praxiolunavendaembarcada.DTO.ViagensFechmento;
import br.com.dorsario.praxiolunavendaembarcada.DTO.VoucherEstab;
import br.com.dorsario.praxiolunavendaembarcada.DTO.VoucherEstabFechamento;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.PassageiroColo;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.TotaisLocalidade;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoPassageiro;
import br.com.dorsario.praxiolunavendaembarcada.Util.UtilViagens;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

/**
 * As a SQLiteOpenHelper subclass, this class lets the platform create or open the file on the
 * first getWritableDatabase call and run onCreate or onUpgrade according to VERSION. Every method
 * here, reads included, asks for the writable connection, and the helper keeps that connection
 * open and reuses it between calls.
 */
public class PassagensDAO extends SQLiteOpenHelper {

    /**
     * onCreate creates only TABELA in this file, and every statement in the class targets that
     * table.
     */
    private static final String NOME_BANCO = "DBVendaEmbarcadaPassagens.db";
    private static final String TABELA = "PASSAGENS";
    /**
     * SQLiteOpenHelper compares this number with the version stored in the file, and a lower
     * stored value runs onUpgrade with that value as oldVersion. Raising it needs a new case for
     * the previous value in onUpgrade and the same columns in onCreate, because new installs get
     * only onCreate. Example: a file at 17 runs cases 17 and 18 and ends at 19.
     */
    private static final int VERSION = 19;

    /**
     * The application context is used to read parameters through Utilitario, and to build
     * CaixaDAO, ViagensDAO, PassageirosDAO, UtilViagens and FechamentoOperador while a closing
     * report is assembled. RetornaFechamnetoOperador rejects a null value with
     * Objects.requireNonNull before it runs any query.
     */
    private Context context;

    /**
     * Each constant is used four ways: as the column name in CREATE TABLE, in an ALTER TABLE step,
     * as a ContentValues key, and as a cursor column lookup. The same string must serve all four
     * uses. Changing one here renames the column only for new installs, while existing files keep
     * the old name, and lookups of the new name then fail on those files.
     */
    private static final String ID = "ID";
    private static final String ID_ESTABELECIMENTO = "ID_ESTABELECIMENTO";
    private static final String ID_VIAGEM = "ID_VIAGEM";
    private static final String DATA_PARTIDA = "DATA_PARTIDA";
    private static final String HORA_PARTIDA = "HORA_PARTIDA";
    private static final String ID_ORIGEM = "ID_ORIGEM";
    private static final String ID_DESTINO = "ID_DESTINO";
    private static final String EMBARQUE = "EMBARQUE";
    private static final String SEGURO = "SEGURO";
    private static final String EXCESSO = "EXCESSO";
    private static final String SERIE = "SERIE";
    private static final String NUM_PASSAGEM = "NUM_PASSAGEM";
    private static final String DATA_PGTO = "DATA_PGTO";
    private static final String TIPO_PGTO = "TIPO_PGTO";
    private static final String VALOR = "VALOR";
    private static final String VALOR_PAGO = "VALOR_PAGO";
    private static final String VALOR_TARIFA = "VALOR_TARIFA";
    private static final String VALOR_TX = "VALOR_TX";
    private static final String VALOR_SEGURO = "VALOR_SEGURO";
    private static final String VALOR_PEDAGIO = "VALOR_PEDAGIO";
    private static final String ID_BANDEIRA = "ID_BANDEIRA";
    private static final String TIPO_CARTAO = "TIPO_CARTAO";
    private static final String PARCELAS = "PARCELAS";
    private static final String CARTAO = "CARTAO";
    private static final String NSU = "NSU";
    private static final String NUM_VALE = "NUM_VALE";
    private static final String ID_GERENCIAMENTO = "ID_GERENCIAMENTO";
    private static final String NUM_VOUCHER = "NUM_VOUCHER";
    private static final String DESC_CORTESIA = "DESC_CORTESIA";
    private static final String POLTRONA = "POLTRONA";
    private static final String SINCRONIZADO = "SINCRONIZADO";
    private static final String DATA_EMBARQUE = "DATA_EMBARQUE";
    private static final String PROTOCOLO = "PROTOCOLO";
    private static final String CHAVE = "CHAVE";
    private static final String CSTAT = "CSTAT";
    private static final String XML_BASE64 = "XML_BASE64";
    private static final String DATA_AUTORIZACAO = "DATA_AUTORIZACAO";
    private static final String QRCODE = "QRCODE";
    private static final String NOME_CLIENTE = "NOME_CLIENTE";
    private static final String TIPO_DOCUMENTO = "TIPO_DOCUMENTO";
    private static final String DOCUMENTO_CLIENTE = "DOCUMENTO_CLIENTE";
    private static final String CPF_CLIENTE = "CPF_CLIENTE";
    private static final String TIPO_PASSAGEIRO = "TIPO_PASSAGEIRO";
    private static final String ID_OPERADOR = "ID_OPERADOR";
    private static final String NOME_OPERADOR = "NOME_OPERADOR";
    private static final String PERC_DESCONTO = "PERC_DESCONTO";
    private static final String CODIGO_ORIGEM = "CODIGO_ORIGEM";
    private static final String CODIGO_DESTINO = "CODIGO_DESTINO";
    private static final String CODIGO_DESCONTO = "CODIGO_DESCONTO";
    private static final String AUTORIZACAO = "AUTORIZACAO";
    private static final String DATA_VENDA = "DATA_VENDA";
    private static final String VOUCHER = "VOUCHER";
    private static final String DESCONTO = "DESCONTO";
    private static final String ID_CAIXA = "ID_CAIXA";
    private static final String MENSAGEM2 = "MENSAGEM2";
    private static final String DATA_TARIFA = "DATA_TARIFA";
    private static final String ID_DESCONTO = "ID_DESCONTO";
    private static final String DESC_ORIGEM = "DESC_ORIGEM";
    private static final String DESC_DESTINO = "DESC_DESTINO";
    private static final String UF_ORIGEM = "UF_ORIGEM";
    private static final String UF_DESTINO = "UF_DESTINO";
    private static final String ID_LINHA = "ID_LINHA";
    private static final String NOME_LINHA = "NOME_LINHA";
    private static final String TIPO_CARRO = "TIPO_CARRO";
    private static final String SERIE_V = "SERIE_V";
    private static final String NUM_PASSAGEM_V = "NUM_PASSAGEM_V";
    private static final String CPF_PASS_COLO = "CPF_PASS_COLO";
    private static final String DOC_PASS_COLO = "DOC_PASS_COLO";
    private static final String DATA_NASC_PASS_COLO = "DATA_NASC_PASS_COLO";
    private static final String NOME_PASS_COLO = "NOME_PASS_COLO";
    private static final String NUM_PASSAGEM_PASS_COLO = "NUM_PASSAGEM_PASS_COLO";
    private static final String PASSAGEM_PASS_COLO = "PASSAGEM_PASS_COLO";
    private static final String MESMA_VIAGEM = "MESMA_VIAGEM";
    private static final String VOUCHER_COM_POLTRONA = "VOUCHER_COM_POLTRONA";
    private static final String SERIE_NAO_FISCAL = "SERIE_NAO_FISCAL";
    private static final String CHAVE_BLOCO = "CHAVE_BLOCO";
    private static final String TARIFA_ALTERADA = "TARIFA_ALTERADA";
    private static final String NUMERO_BENEFICIO = "NUMERO_BENEFICIO";
    private static final String ALIQUOTA_ICMS = "ALIQUOTA_ICMS";
    private static final String VALOR_ICMS = "VALOR_ICMS";
    private static final String ID_ESTABELECIMENTO_V = "ID_ESTABELECIMENTO_V";
    private static final String ACRESCIMO = "ACRESCIMO";
    private static final String QTD_REIMPRESSAO = "QTD_REIMPRESSAO";
    private static final String DATA_NASCIMENTO = "DATA_NASCIMENTO";
    private static final String OUTROS = "OUTROS";
    private static final String VALOR_OUTROS = "VALOR_OUTROS";
    private static final String MENSAGEM = "MENSAGEM";
    private static final String MENSAGEM3 = "MENSAGEM3";
    private static final String SAC = "SAC";


    /**
     * A null cursor factory selects the default cursors. The file is not opened here but on the
     * first getWritableDatabase call, so a constructed DAO costs nothing until a method runs.
     */
    public PassagensDAO(Context context){
        super(context, NOME_BANCO, null, VERSION);
        this.context = context;
    }

    /**
     * Runs only when the database file does not exist yet; an existing file at a lower version
     * goes through onUpgrade instead.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // One statement builds the schema as it stands at VERSION 19. ID is an INTEGER PRIMARY
        // KEY, so SQLite assigns it on insert when the value is left out, as salvarPassagem does.
        // Every column that an upgrade case adds must also be listed here, or new installs and
        // upgraded installs end up with different tables.
        String sql = "CREATE TABLE " +  TABELA + " ("
                + " " + ID +" INTEGER PRIMARY KEY, "
                + ID_ESTABELECIMENTO +" INTEGER,"
                + ID_VIAGEM + " INTEGER,"
                + DATA_PARTIDA + " TEXT,"
                + HORA_PARTIDA + " TEXT,"
                + ID_ORIGEM + " INTEGER,"
                + ID_DESTINO + " INTEGER,"
                + EMBARQUE + " TEXT,"
                + SEGURO + " TEXT,"
                + EXCESSO + " TEXT,"
                + SERIE + " INTEGER,"
                + NUM_PASSAGEM + " INTEGER,"
                + DATA_PGTO + " TEXT,"
                + TIPO_PGTO + " INTEGER,"
                + VALOR + " REAL,"
                + VALOR_PAGO + " REAL,"
                + VALOR_TARIFA + " REAL,"
                + VALOR_TX + " REAL,"
                + VALOR_PEDAGIO + " REAL,"
                + VALOR_SEGURO + " REAL,"
                + ID_BANDEIRA + " INTEGER,"
                + TIPO_CARTAO + " INTEGER,"
                + PARCELAS + " INTEGER,"
                + CARTAO + " TEXT,"
                + NSU + " TEXT,"
                + POLTRONA + " INTEGER,"
                + SINCRONIZADO + " INTEGER,"
                + DATA_EMBARQUE + " TEXT,"
                + PROTOCOLO + " TEXT,"
                + CHAVE + " TEXT,"
                + CSTAT + " INTEGER,"
                + DATA_AUTORIZACAO + " TEXT,"
                + QRCODE + " TEXT,"
                + NOME_CLIENTE + " TEXT,"
                + DOCUMENTO_CLIENTE + " TEXT,"
                + CPF_CLIENTE + " TEXT,"
                + TIPO_PASSAGEIRO + " INTEGER,"
                + ID_OPERADOR + " INTEGER,"
                + NOME_OPERADOR + " TEXT,"
                + TIPO_DOCUMENTO + " INTEGER,"
                + NUM_VALE + " TEXT,"
                + ID_GERENCIAMENTO + " INTEGER,"
                + NUM_VOUCHER + " INTEGER,"
                + DESC_CORTESIA + " TEXT,"
                + QTD_REIMPRESSAO + " INTEGER,"
                + XML_BASE64 + " TEXT,"
                + PERC_DESCONTO + " REAL,"
                + CODIGO_ORIGEM + " INTEGER,"
                + CODIGO_DESTINO + " INTEGER,"
                + CODIGO_DESCONTO + " INTEGER,"
                + AUTORIZACAO + " TEXT,"
                + DATA_VENDA + " TEXT,"
                + VOUCHER + " INTEGER,"
                + DESCONTO + " REAL,"
                + ID_CAIXA + " INTEGER,"
                + MENSAGEM2 + " TEXT,"
                + DATA_TARIFA + " TEXT,"
                + ID_DESCONTO + " INTEGER,"
                + DESC_ORIGEM + " TEXT, "
                + DESC_DESTINO + " TEXT, "
                + UF_ORIGEM + " TEXT, "
                + UF_DESTINO + " TEXT, "
                + ID_LINHA + " TEXT, "
                + NOME_LINHA + " TEXT, "
                + TIPO_CARRO + " TEXT, "
                + SERIE_V + " TEXT, "
                + NUM_PASSAGEM_V + " INTEGER, "
                + CPF_PASS_COLO + " TEXT, "
                + DOC_PASS_COLO + " TEXT, "
                + DATA_NASC_PASS_COLO + " TEXT, "
                + NOME_PASS_COLO + " TEXT, "
                + NUM_PASSAGEM_PASS_COLO + " INTEGER, "
                + PASSAGEM_PASS_COLO + " INTEGER, "
                + MESMA_VIAGEM + " INTEGER, "
                + VOUCHER_COM_POLTRONA + " INTEGER, "
                + SERIE_NAO_FISCAL + " TEXT, "
                + CHAVE_BLOCO + " TEXT, "
                + TARIFA_ALTERADA + " INTEGER, "
                + NUMERO_BENEFICIO + " TEXT, "
                + VALOR_ICMS + " REAL, "
                + ALIQUOTA_ICMS + " REAL, "
                + ACRESCIMO + " REAL, "
                + ID_ESTABELECIMENTO_V + " INTEGER,"
                + DATA_NASCIMENTO + " TEXT, "
                + OUTROS + " TEXT, "
                + VALOR_OUTROS + " REAL, "
                + MENSAGEM + " TEXT, "
                + MENSAGEM3 + " TEXT, "
                + SAC + " TEXT); ";
        db.execSQL(sql);
    }

    /**
     * Runs when the stored version is below VERSION. Execution enters at the case for oldVersion
     * and stops only at the break after case 18. Example: a file at version 9 gets the seven
     * columns of case 9 and then those of cases 10 to 18, thirty-one ALTER statements in all. Each
     * ALTER fails if its column already exists, so every step must run exactly once per file.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // This buffer serves cases 1 to 5 only. replace(0, length, ...) swaps its whole content,
        // so each execSQL runs a single ALTER statement. Later cases pass the string directly to
        // the same effect.
        StringBuilder ddl = new StringBuilder();
        // Cada caso aplica também as alterações das versões seguintes
        switch (oldVersion) {
            case 1:
                ddl.append("ALTER TABLE " + TABELA + " ADD COLUMN " + AUTORIZACAO + " TEXT;");
                db.execSQL(ddl.toString());
            case 2:
                ddl.replace(0, ddl.length(), "ALTER TABLE " + TABELA + " ADD COLUMN " + DATA_VENDA + " TEXT;");
                db.execSQL(ddl.toString());
            case 3:
                ddl.replace(0, ddl.length(), "ALTER TABLE " + TABELA + " ADD COLUMN " + VOUCHER + " INTEGER;");
                db.execSQL(ddl.toString());
            case 4:
                ddl.replace(0, ddl.length(), "ALTER TABLE " + TABELA + " ADD COLUMN " + DESCONTO + " REAL;");
                db.execSQL(ddl.toString());
            case 5:
                ddl.replace(0, ddl.length(), "ALTER TABLE " + TABELA + " ADD COLUMN " + ID_CAIXA + " INTEGER;");
                db.execSQL(ddl.toString());
            case 6:
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + MENSAGEM2 + " TEXT;");
            case 7:
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + DATA_TARIFA + " TEXT;");
            case 8:
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + ID_DESCONTO + " INTEGER;");
            case 9:
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + DESC_ORIGEM + " TEXT;");
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + DESC_DESTINO + " TEXT;");
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + UF_ORIGEM + " TEXT;");
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + UF_DESTINO + " TEXT;");
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + ID_LINHA + " TEXT;");
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + NOME_LINHA + " TEXT;");
                db.execSQL("ALTER TABLE " + TABELA  + " ADD COLUMN " + TIPO_CARRO + " TEXT;");
            case 10:
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + SERIE_V + " TEXT;");
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + NUM_PASSAGEM_V + " INTEGER;");
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + CPF_PASS_COLO + " TEXT;");
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + DOC_PASS_COLO + " TEXT;");
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + DATA_NASC_PASS_COLO + " TEXT;");
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + NOME_PASS_COLO + " TEXT;");
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + NUM_PASSAGEM_PASS_COLO + " INTEGER;");
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + PASSAGEM_PASS_COLO + " INTEGER;");
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + MESMA_VIAGEM + " INTEGER;");
            case 11:
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + VOUCHER_COM_POLTRONA  + " INTEGER;");
            case 12:
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + SERIE_NAO_FISCAL + " TEXT;");
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + CHAVE_BLOCO + " TEXT;");
            case 13:
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + TARIFA_ALTERADA + " INTEGER;");
            case 14:
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + NUMERO_BENEFICIO + " TEXT;");
            case 15:
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + ALIQUOTA_ICMS + " REAL;");
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + VALOR_ICMS + " REAL;");
            case 16:
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + ACRESCIMO + " REAL;");
            case 17:
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + ID_ESTABELECIMENTO_V + " INTEGER;");
            case 18:
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + DATA_NASCIMENTO + " TEXT;");
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + OUTROS + " TEXT;");
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + VALOR_OUTROS + " REAL;");
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + MENSAGEM + " TEXT;");
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + MENSAGEM3 + " TEXT;");
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + SAC + " TEXT;");
                // This is the only break. A new version step goes in as a new last case for the
                // previous version, and the break moves to the end of that case, or files below
                // the new version would stop before reaching it.
                break;
            default:
                // Reached for an oldVersion outside 1 to 18. The exception propagates out of
                // getWritableDatabase to whichever method opened the database first.
                throw new IllegalStateException("onUpgrade() em oldVersion desconhecida " + oldVersion);
        }

    }

    /**
     * Reads the reprint count of the ticket with this establishment, series and number; only the
     * first matching row is read, and the result is 0 when nothing matches. SERIE is an INTEGER
     * column while serie is bound as text, so the match relies on SQLite applying the column's
     * integer affinity to the bound value, for example '3' matching 3.
     */
    private int qtdReimpressao(int idEstabelecimento, String  serie, int numPassagem) {
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "select QTD_REIMPRESSAO from " + TABELA + " where " + ID_ESTABELECIMENTO +" = " + idEstabelecimento + " and " + SERIE + " = ? and " + NUM_PASSAGEM + " = " + numPassagem;
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(serie)});

        int qtd = 0;
        if (cursor.moveToFirst()) { qtd = cursor.getInt(cursor.getColumnIndexOrThrow(QTD_REIMPRESSAO)); }
        cursor.close();

        return qtd;
    }

    /**
     * Counts the rows of one trip that carry one discount ID. COUNT(*) without GROUP BY always
     * yields exactly one row, so no match gives 0 rather than an empty cursor.
     */
    public int QtdDescontoGenerico(int idViagem, int  idDesconto) {
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "select COUNT(*) AS QTD from " + TABELA + " where " + ID_VIAGEM +" = " + idViagem + " and " + ID_DESCONTO + " = " + idDesconto;
        Cursor cursor = db.rawQuery(sql, null);

        int qtd = 0;
        if (cursor.moveToFirst()) { qtd = cursor.getInt(cursor.getColumnIndexOrThrow("QTD")); }

        return qtd;
    }

    /**
     * Adds one to the reprint count. The count is read through qtdReimpressao, and count + 1 is
     * written to every row with the same establishment, series and number. The return value is the
     * number of rows updated, which is 0 when no ticket matches. Example: a ticket already
     * reprinted once holds 1, and this call stores 2. salvarPassagem never puts QTD_REIMPRESSAO,
     * so a new row holds NULL there until the first call.
     */
    public long atualizaReimpressao(int idEstabelecimento, String  serie, int numPassagem) {

        int qtd = qtdReimpressao(idEstabelecimento, serie, numPassagem) + 1;

        ContentValues values = new ContentValues();
        values.put(QTD_REIMPRESSAO, qtd);

        SQLiteDatabase db = this.getWritableDatabase();

        String where = ID_ESTABELECIMENTO + " = ? and " + SERIE + " = ? and " + NUM_PASSAGEM + " = ? ";
        String[] whereArgs = {String.valueOf(idEstabelecimento), String.valueOf(serie), String.valueOf(numPassagem)};

        return db.update(TABELA, values, where, whereArgs);

    }

    /**
     * Inserts one ticket and returns the new row ID. insertOrThrow raises SQLException on failure
     * instead of returning -1. ID and QTD_REIMPRESSAO are not put, so SQLite assigns the ID and
     * the reprint count starts as NULL. Any column added to the schema needs a put here, in
     * alterarPassagem and in each reader.
     */
    public long salvarPassagem(Passagens passagens){
        ContentValues values = new ContentValues();

        values.put (ID_ESTABELECIMENTO, passagens.getIdEstabelecimento());
        values.put (ID_VIAGEM, passagens.getIdViagem());
        values.put (DATA_PARTIDA, passagens.getDataPartida());
        values.put (HORA_PARTIDA, passagens.getHoraPartida());
        values.put (ID_ORIGEM, passagens.getIdOrigem());
        values.put (ID_DESTINO, passagens.getIdDestino());
        values.put (EMBARQUE, passagens.getEmbarque());
        values.put (SEGURO, passagens.getSeguro());
        values.put (EXCESSO, passagens.getExcesso());
        values.put (SERIE, passagens.getSerie());
        values.put (NUM_PASSAGEM, passagens.getNumPassagem());
        values.put (DATA_PGTO, passagens.getDataPgto());
        values.put (TIPO_PGTO, passagens.getTipoPgto());
        values.put (VALOR, passagens.getValor());
        values.put (VALOR_PAGO, passagens.getValorPago());
        values.put (VALOR_TARIFA, passagens.getValorTarifa());
        values.put (VALOR_TX, passagens.getValorTx());
        values.put (VALOR_SEGURO, passagens.getValorSeguro());
        values.put (VALOR_PEDAGIO, passagens.getValorPedagio());
        values.put (ID_BANDEIRA, passagens.getIdBandeira());
        values.put (TIPO_CARTAO, passagens.getTipoCartao());
        values.put (PARCELAS, passagens.getParcelas());
        values.put (CARTAO, passagens.getCartao());
        values.put (NSU, passagens.getNsu());
        values.put (NUM_VALE, passagens.getNumVale());
        values.put (ID_GERENCIAMENTO, passagens.getIdGerenciamento());
        values.put (NUM_VOUCHER, passagens.getNumVoucher());
        values.put (DESC_CORTESIA, passagens.getDescCortesia());
        values.put (POLTRONA, passagens.getPoltrona());
        values.put (SINCRONIZADO, passagens.getSincronizado());
        values.put (DATA_EMBARQUE, passagens.getDataEmbarque());

        values.put (PROTOCOLO, passagens.getProtocolo());
        // The object's ChaveBPe is stored in the column named CHAVE, and RetornaPassagem and
        // selectAllPassagens map it back the same way.
        values.put (CHAVE, passagens.getChaveBPe());
        values.put (CSTAT, passagens.getcStat());
        values.put (XML_BASE64, passagens.getXmlBase64());
        values.put (DATA_AUTORIZACAO, passagens.getDataAutorizacao());
        values.put (QRCODE, passagens.getQrCode());

        values.put (NOME_CLIENTE, passagens.getNomeCliente());
        values.put (TIPO_DOCUMENTO, passagens.getTipoDocumento());
        values.put (DOCUMENTO_CLIENTE, passagens.getDocumentoCliente());
        values.put (CPF_CLIENTE, passagens.getCpfCliente());
        values.put (TIPO_PASSAGEIRO, passagens.getTipoPassageiro());
        values.put (ID_OPERADOR, passagens.getIdOperador());
        values.put (NOME_OPERADOR, passagens.getNomeOperador());

        values.put (PERC_DESCONTO, passagens.getPercDesconto());
        values.put (CODIGO_ORIGEM, passagens.getCodigoOrigem());
        values.put (CODIGO_DESTINO, passagens.getCodigoDestino());
        values.put (CODIGO_DESCONTO, passagens.getCodigoDesconto());

        values.put (AUTORIZACAO, passagens.getAutorizacao());

        values.put (DATA_VENDA, passagens.getDataVenda());

        values.put (VOUCHER, passagens.getVoucher());

        values.put (DESCONTO, passagens.getDesconto());

        values.put (ID_CAIXA, passagens.getIdCaixa());
        values.put (MENSAGEM2, passagens.getMensagem2());
        values.put (DATA_TARIFA, passagens.getDataTarifa());

        values.put (ID_DESCONTO, passagens.getIdDesconto());
        values.put (DESC_ORIGEM, passagens.getDescOrigem());
        values.put (DESC_DESTINO, passagens.getDescDestino());
        values.put (UF_ORIGEM, passagens.getUfOrigem());
        values.put (UF_DESTINO, passagens.getUfDestino());
        values.put (ID_LINHA, passagens.getIdLinha());
        values.put (NOME_LINHA, passagens.getNomeLinha());
        values.put (TIPO_CARRO, passagens.getTipoCarro());

        values.put (SERIE_V, passagens.getSerieV());
        values.put (NUM_PASSAGEM_V, passagens.getNumPassagemV());
        // The value stored in PASSAGEM_PASS_COLO decides whether the unsynced-row checks see this
        // row: PermiteFechamentoOperador and selectAllPassagens(true) only count rows where it is
        // 0 or NULL.
        values.put (PASSAGEM_PASS_COLO, passagens.getPassagemPassageiroColo());
        values.put (MESMA_VIAGEM, passagens.getMesmaViagem());

        values.put (VOUCHER_COM_POLTRONA, passagens.getVoucherComPotlrona());
        values.put (SERIE_NAO_FISCAL, passagens.getSerieNaoFiscal());
        values.put (CHAVE_BLOCO, passagens.getChaveBloco());

        values.put (TARIFA_ALTERADA, passagens.getTarifaAlterada());
        values.put (NUMERO_BENEFICIO, passagens.getNumeroBeneficio());
        values.put (ALIQUOTA_ICMS, passagens.getAliquotaIcms());
        values.put (VALOR_ICMS, passagens.getValorIcms());

        values.put (ACRESCIMO, passagens.getAcrescimo());

        values.put (ID_ESTABELECIMENTO_V, passagens.getIdEstabelecimentoV());
        values.put (DATA_NASCIMENTO, passagens.getDataNascimento());
        values.put (OUTROS, passagens.getOutros());
        values.put (VALOR_OUTROS, passagens.getValorOutros());

        values.put (MENSAGEM, passagens.getMensagem());
        values.put (MENSAGEM3, passagens.getMensagem3());

        values.put (SAC, passagens.getSac());

        // The five lap-passenger columns are written only when a PassageiroColo is attached, and
        // otherwise stay NULL. Readers rebuild the PassageiroColo only when NOME_PASS_COLO is
        // non-null, so one stored with a null name does not come back. No separate seat column
        // exists: readers copy the ticket's POLTRONA into the rebuilt object.
        if(passagens.getPassageiroColo() != null) {
            values.put (NOME_PASS_COLO, passagens.getPassageiroColo().getNome());
            values.put (CPF_PASS_COLO, passagens.getPassageiroColo().getCpf());
            values.put (DOC_PASS_COLO, passagens.getPassageiroColo().getDocumento());
            values.put (DATA_NASC_PASS_COLO, passagens.getPassageiroColo().getDataNascimento());
            values.put (NUM_PASSAGEM_PASS_COLO, passagens.getPassageiroColo().getNumeroPassagem());
        }

        SQLiteDatabase db = getWritableDatabase();
        return db.insertOrThrow(TABELA, null , values);
    }

    /**
     * Rewrites every column put here on the row whose ID equals passagens.getId(). The return
     * value is the number of rows changed, which is 0 when that ID does not exist. It puts the
     * same columns as salvarPassagem, so a column added there must be added here too.
     * QTD_REIMPRESSAO is not among them and keeps its stored value.
     */
    public long alterarPassagem(Passagens passagens){
        ContentValues values = new ContentValues();

        values.put (ID_ESTABELECIMENTO, passagens.getIdEstabelecimento());
        values.put (ID_VIAGEM, passagens.getIdViagem());
        values.put (DATA_PARTIDA, passagens.getDataPartida());
        values.put (HORA_PARTIDA, passagens.getHoraPartida());
        values.put (ID_ORIGEM, passagens.getIdOrigem());
        values.put (ID_DESTINO, passagens.getIdDestino());
        values.put (EMBARQUE, passagens.getEmbarque());
        values.put (SEGURO, passagens.getSeguro());
        values.put (EXCESSO, passagens.getExcesso());
        values.put (SERIE, passagens.getSerie());
        values.put (NUM_PASSAGEM, passagens.getNumPassagem());
        values.put (DATA_PGTO, passagens.getDataPgto());
        values.put (TIPO_PGTO, passagens.getTipoPgto());
        values.put (VALOR, passagens.getValor());
        values.put (VALOR_PAGO, passagens.getValorPago());
        values.put (VALOR_TARIFA, passagens.getValorTarifa());
        values.put (VALOR_TX, passagens.getValorTx());
        values.put (VALOR_SEGURO, passagens.getValorSeguro());
        values.put (VALOR_PEDAGIO, passagens.getValorPedagio());
        values.put (ID_BANDEIRA, passagens.getIdBandeira());
        values.put (TIPO_CARTAO, passagens.getTipoCartao());
        values.put (PARCELAS, passagens.getParcelas());
        values.put (CARTAO, passagens.getCartao());
        values.put (NSU, passagens.getNsu());
        values.put (NUM_VALE, passagens.getNumVale());
        values.put (ID_GERENCIAMENTO, passagens.getIdGerenciamento());
        values.put (NUM_VOUCHER, passagens.getNumVoucher());
        values.put (DESC_CORTESIA, passagens.getDescCortesia());
        values.put (POLTRONA, passagens.getPoltrona());
        values.put (SINCRONIZADO, passagens.getSincronizado());
        values.put (DATA_EMBARQUE, passagens.getDataEmbarque());

        values.put (PROTOCOLO, passagens.getProtocolo());
        values.put (CHAVE, passagens.getChaveBPe());
        values.put (CSTAT, passagens.getcStat());
        values.put (XML_BASE64, passagens.getXmlBase64());
        values.put (DATA_AUTORIZACAO, passagens.getDataAutorizacao());

        values.put (QRCODE, passagens.getQrCode());

        values.put (NOME_CLIENTE, passagens.getNomeCliente());
        values.put (TIPO_DOCUMENTO, passagens.getTipoDocumento());
        values.put (DOCUMENTO_CLIENTE, passagens.getDocumentoCliente());
        values.put (CPF_CLIENTE, passagens.getCpfCliente());
        values.put (TIPO_PASSAGEIRO, passagens.getTipoPassageiro());
        values.put (ID_OPERADOR, passagens.getIdOperador());
        values.put (NOME_OPERADOR, passagens.getNomeOperador());

        values.put (PERC_DESCONTO, passagens.getPercDesconto());
        values.put (CODIGO_ORIGEM, passagens.getCodigoOrigem());
        values.put (CODIGO_DESTINO, passagens.getCodigoDestino());
        values.put (CODIGO_DESCONTO, passagens.getCodigoDesconto());

        values.put (AUTORIZACAO, passagens.getAutorizacao());

        values.put (DATA_VENDA, passagens.getDataVenda());

        values.put (VOUCHER, passagens.getVoucher());

        values.put (DESCONTO, passagens.getDesconto());

        values.put (ID_CAIXA, passagens.getIdCaixa());
        values.put (MENSAGEM2, passagens.getMensagem2());
        values.put (DATA_TARIFA, passagens.getDataTarifa());

        values.put (ID_DESCONTO, passagens.getIdDesconto());
        values.put (DESC_ORIGEM, passagens.getDescOrigem());
        values.put (DESC_DESTINO, passagens.getDescDestino());
        values.put (UF_ORIGEM, passagens.getUfOrigem());
        values.put (UF_DESTINO, passagens.getUfDestino());
        values.put (ID_LINHA, passagens.getIdLinha());
        values.put (NOME_LINHA, passagens.getNomeLinha());
        values.put (TIPO_CARRO, passagens.getTipoCarro());

        values.put (SERIE_V, passagens.getSerieV());
        values.put (NUM_PASSAGEM_V, passagens.getNumPassagemV());
        values.put (PASSAGEM_PASS_COLO, passagens.getPassagemPassageiroColo());
        values.put (MESMA_VIAGEM, passagens.getMesmaViagem());

        values.put (VOUCHER_COM_POLTRONA, passagens.getVoucherComPotlrona());
        values.put (SERIE_NAO_FISCAL, passagens.getSerieNaoFiscal());
        values.put (CHAVE_BLOCO, passagens.getChaveBloco());

        values.put (TARIFA_ALTERADA, passagens.getTarifaAlterada());
        values.put (NUMERO_BENEFICIO, passagens.getNumeroBeneficio());
        values.put (ALIQUOTA_ICMS, passagens.getAliquotaIcms());
        values.put (VALOR_ICMS, passagens.getValorIcms());
        values.put (ACRESCIMO, passagens.getAcrescimo());

        values.put (ID_ESTABELECIMENTO_V, passagens.getIdEstabelecimentoV());
        values.put (DATA_NASCIMENTO, passagens.getDataNascimento());
        values.put (OUTROS, passagens.getOutros());
        values.put (VALOR_OUTROS, passagens.getValorOutros());

        values.put (MENSAGEM, passagens.getMensagem());
        values.put (MENSAGEM3, passagens.getMensagem3());

        values.put (SAC, passagens.getSac());

        // Without a PassageiroColo these five keys are absent from the update, so the row keeps
        // whatever lap-passenger data it already had. Passing null therefore does not clear them.
        if(passagens.getPassageiroColo() != null) {
            values.put (NOME_PASS_COLO, passagens.getPassageiroColo().getNome());
            values.put (CPF_PASS_COLO, passagens.getPassageiroColo().getCpf());
            values.put (DOC_PASS_COLO, passagens.getPassageiroColo().getDocumento());
            values.put (DATA_NASC_PASS_COLO, passagens.getPassageiroColo().getDataNascimento());
            values.put (NUM_PASSAGEM_PASS_COLO, passagens.getPassageiroColo().getNumeroPassagem());
        }

        SQLiteDatabase db = getWritableDatabase();

        String where = ID +"=?";
        String[] whereArgs = {String.valueOf(passagens.getId())};

        return db.update(TABELA, values, where, whereArgs);
    }

    /**
     * Writes only PROTOCOLO, CHAVE, CSTAT, XML_BASE64, DATA_AUTORIZACAO, QRCODE and SINCRONIZADO
     * onto the row with this ID, leaving the sale fields untouched. It returns the number of rows
     * changed.
     */
    public long salvaDadosBPe(Passagens passagens){

        ContentValues values = new ContentValues();
        values.put (PROTOCOLO, passagens.getProtocolo());
        values.put (CHAVE, passagens.getChaveBPe());
        values.put (CSTAT, passagens.getcStat());
        values.put (XML_BASE64, passagens.getXmlBase64());
        values.put (SINCRONIZADO, passagens.getSincronizado());
        values.put (DATA_AUTORIZACAO, passagens.getDataAutorizacao());
        values.put (QRCODE, passagens.getQrCode());

        SQLiteDatabase db = getWritableDatabase();

        String where = ID +"=?";
        String[] whereArgs = {String.valueOf(passagens.getId())};

        return db.update(TABELA, values, where, whereArgs);
    }

    /**
     * Updates SINCRONIZADO and NUM_PASSAGEM together by ID. Whatever number the object holds
     * replaces the stored one, so the object must carry the intended number even when only the
     * sync flag is meant to change.
     */
    public long atualizaSincronizado(Passagens passagens){
        ContentValues values = new ContentValues();
        values.put (SINCRONIZADO, passagens.getSincronizado());
        values.put (NUM_PASSAGEM, passagens.getNumPassagem());

        SQLiteDatabase db = getWritableDatabase();

        String where = ID +"=?";
        String[] whereArgs = {String.valueOf(passagens.getId())};

        return db.update(TABELA, values, where, whereArgs);
    }

    /**
     * Changes only CHAVE_BLOCO of the row with this ID and returns the number of rows changed.
     */
    public long atualizaChaveBloco(Passagens passagens){
        ContentValues values = new ContentValues();
        values.put (CHAVE_BLOCO, passagens.getChaveBloco());

        SQLiteDatabase db = getWritableDatabase();

        String where = ID +"=?";
        String[] whereArgs = {String.valueOf(passagens.getId())};

        return db.update(TABELA, values, where, whereArgs);
    }

    /**
     * A null where clause makes SQLiteDatabase.delete remove every row of the table. The schema
     * and the stored database version stay as they are.
     */
    public long excluirTodasPassagens(){

        SQLiteDatabase db = getWritableDatabase();

        String where = null;
        String[] whereArgs = null;

        return db.delete(TABELA,where,whereArgs);
    }

    /**
     * Deletes the row with the object's ID; no other field of the object is used.
     */
    public long excluirPassagem(Passagens passagem){

        SQLiteDatabase db = getWritableDatabase();

        String where = ID +"=?";
        String[] whereArgs = {String.valueOf(passagem.getId())};

        return db.delete(TABELA,where,whereArgs);
    }

    /**
     * Decides whether idOperador may log in: any row sold by a different operator blocks the
     * login. Those rows are grouped by NOME_OPERADOR, and every group counts at least one row, so
     * whenever the cursor has a row, qtd is above 0 and permiteLogin is false. The first group's
     * name is returned with it. Example: with rows by operator 7, a login by operator 9 gets false
     * plus operator 7's name. Operator 7 finds no rows and gets true, with no name set.
     */
    public DadosOperdaorVenda PermiteLoginOperador(int idOperador){

        String sql = "select COUNT(*) QTD, " + NOME_OPERADOR + " from " + TABELA + " where " + ID_OPERADOR + " <> " + idOperador + " group by " + NOME_OPERADOR;
        SQLiteDatabase  db = getWritableDatabase();

        Cursor cursor = db.rawQuery(sql, null);

        DadosOperdaorVenda dadosOperdaorVenda = new DadosOperdaorVenda();
        boolean permiteLogin;

        if(cursor.moveToFirst())
        {
            int qtd = cursor.getInt(cursor.getColumnIndexOrThrow("QTD"));
            if(qtd > 0){
                permiteLogin = false;
            }
            else{
                permiteLogin = true;
            }

            dadosOperdaorVenda.setPermiteLogin(permiteLogin);
            dadosOperdaorVenda.setNomeOperador(cursor.getString(cursor.getColumnIndexOrThrow(NOME_OPERADOR)));

        }
        else{
            dadosOperdaorVenda.setPermiteLogin(true);
        }
        cursor.close();

        return dadosOperdaorVenda;
    }

    /**
     * Closing is allowed only when no row has SINCRONIZADO = 0, ignoring rows whose
     * PASSAGEM_PASS_COLO holds a non-zero value. NULL never equals 0, so a row with no sync value
     * does not block. The COUNT(*) query always returns one row, so the else branch is only a
     * fallback.
     */
    public boolean PermiteFechamentoOperador(){

        String sql = "select COUNT(*) QTD from " + TABELA + " where " + SINCRONIZADO + " = 0 and ((" + PASSAGEM_PASS_COLO + " = 0) or (" + PASSAGEM_PASS_COLO + " is null))";
        SQLiteDatabase  db = getWritableDatabase();

        Cursor cursor = db.rawQuery(sql, null);

        boolean permiteFechamento;

        if(cursor.moveToFirst())
        {
            int qtd = cursor.getInt(cursor.getColumnIndexOrThrow("QTD"));
            if(qtd > 0){
                permiteFechamento = false;
            }
            else{
                permiteFechamento = true;
            }
        }
        else{
            permiteFechamento = true;
        }
        cursor.close();

        return permiteFechamento;
    }

    /**
     * Counts the tickets of one trip per pair of origin and destination descriptions. pendentes
     * adds SINCRONIZADO = 0, and idOrigem above 0 adds an origin filter, while 0 or less means all
     * origins. Both are unboxed, so null throws NullPointerException. Example: (true, 10, 3) runs
     * ... where ID_VIAGEM = 10 and SINCRONIZADO = 0 and ID_ORIGEM = 3 group by DESC_ORIGEM,
     * DESC_DESTINO.
     */
    public ArrayList<TotaisLocalidade> RetornaQtdPassagensTrecho(Boolean pendentes, Integer idViagem, Integer idOrigem) {
        ArrayList<TotaisLocalidade> totaisLocalidadeArrayList = new ArrayList<TotaisLocalidade>();

        // Each fragment ends with a space, so the optional filters and the GROUP BY can be
        // appended directly.
        String sql = "select DESC_ORIGEM, DESC_DESTINO, COUNT(*) QTD from " + TABELA + " " +
                "where " + ID_VIAGEM + " = " + idViagem + " ";
        String sqlFinal;

        if (pendentes) {
            sql += "and " + SINCRONIZADO + " = 0 ";
        }
        if (idOrigem > 0) {
            sqlFinal = sql + "and " + ID_ORIGEM + " = " + idOrigem;
        } else {
            sqlFinal = sql;
        }
        sqlFinal += " group by DESC_ORIGEM, DESC_DESTINO";

        SQLiteDatabase  db = getWritableDatabase();

        Cursor cursor = null;
        cursor = db.rawQuery(sqlFinal, null);

        while(cursor.moveToNext()) {
            TotaisLocalidade totaisLocalidade = new TotaisLocalidade();
            totaisLocalidade.setLocalidade(cursor.getString(cursor.getColumnIndexOrThrow(DESC_ORIGEM)));
            totaisLocalidade.setDescDestino(cursor.getString(cursor.getColumnIndexOrThrow(DESC_DESTINO)));
            totaisLocalidade.setQtd(cursor.getInt(cursor.getColumnIndexOrThrow("QTD")));
            totaisLocalidadeArrayList.add(totaisLocalidade);
        }
        cursor.close();

        return totaisLocalidadeArrayList;
    }

    /**
     * Uses the same filters as RetornaQtdPassagensTrecho, but the groups also split by origin ID,
     * destination ID and HORA_PARTIDA. One pair of descriptions can therefore yield several
     * entries, for example one per departure time. The count goes into QtdEmbarque, and the IDs
     * and the time are set as well.
     */
    public ArrayList<TotaisLocalidade> RetornaQtdPassagensTrechoModelo2(Boolean pendentes, Integer idViagem, Integer idOrigem) {
        ArrayList<TotaisLocalidade> totaisLocalidadeArrayList = new ArrayList<TotaisLocalidade>();

        String sql = "select DESC_ORIGEM, DESC_DESTINO, ID_DESTINO, ID_ORIGEM, HORA_PARTIDA , COUNT(*) QTD from " + TABELA + " " +
                "where " + ID_VIAGEM + " = " + idViagem + " ";
        String sqlFinal;

        if (pendentes) {
            sql += "and " + SINCRONIZADO + " = 0 ";
        }
        if (idOrigem > 0) {
            sqlFinal = sql + "and " + ID_ORIGEM + " = " + idOrigem;
        } else {
            sqlFinal = sql;
        }
        sqlFinal += " group by DESC_ORIGEM, DESC_DESTINO, ID_DESTINO, ID_ORIGEM, HORA_PARTIDA";

        SQLiteDatabase  db = getWritableDatabase();

        Cursor cursor = null;
        cursor = db.rawQuery(sqlFinal, null);

        while(cursor.moveToNext()) {
            TotaisLocalidade totaisLocalidade = new TotaisLocalidade();
            totaisLocalidade.setLocalidade(cursor.getString(cursor.getColumnIndexOrThrow(DESC_ORIGEM)));
            totaisLocalidade.setDescDestino(cursor.getString(cursor.getColumnIndexOrThrow(DESC_DESTINO)));
            totaisLocalidade.setIdLocalidadeDestino(cursor.getInt(cursor.getColumnIndexOrThrow(ID_DESTINO)));
            totaisLocalidade.setIdLocalidade(cursor.getInt(cursor.getColumnIndexOrThrow(ID_ORIGEM)));
            totaisLocalidade.setHoraPartida(cursor.getString(cursor.getColumnIndexOrThrow(HORA_PARTIDA)));
            totaisLocalidade.setQtdEmbarque(cursor.getInt(cursor.getColumnIndexOrThrow("QTD")));
            totaisLocalidadeArrayList.add(totaisLocalidade);
        }
        cursor.close();

        return totaisLocalidadeArrayList;
    }

    /**
     * Loads the row with this ID into a new Passagens. When no row matches, the object comes back
     * holding only what its constructor set, not null, unlike the three-argument overload, so a
     * null check does not detect a missing ticket here.
     */
    public Passagens RetornaPassagem(int id){

        String sql = "select * from " + TABELA + " where " + ID + " = " + id;
        SQLiteDatabase  db = getWritableDatabase();
        Cursor cursor = null;
        Passagens passagens = new Passagens();

        // The finally block closes the cursor even when a lookup throws. One example is
        // getColumnIndexOrThrow raising IllegalArgumentException for a column the file does not
        // have.
        try {
            cursor = db.rawQuery(sql, null);

            if(cursor.moveToFirst())
            {
                passagens.setId(cursor.getInt(cursor.getColumnIndexOrThrow(ID)));
                passagens.setIdEstabelecimento(cursor.getInt(cursor.getColumnIndexOrThrow(ID_ESTABELECIMENTO)));
                passagens.setIdViagem(cursor.getInt(cursor.getColumnIndexOrThrow(ID_VIAGEM)));
                passagens.setDataPartida(cursor.getString(cursor.getColumnIndexOrThrow(DATA_PARTIDA)));
                passagens.setHoraPartida(cursor.getString(cursor.getColumnIndexOrThrow(HORA_PARTIDA)));
                passagens.setIdOrigem(cursor.getInt(cursor.getColumnIndexOrThrow(ID_ORIGEM)));
                passagens.setIdDestino(cursor.getInt(cursor.getColumnIndexOrThrow(ID_DESTINO)));
                passagens.setEmbarque(cursor.getString(cursor.getColumnIndexOrThrow(EMBARQUE)));
                passagens.setSeguro(cursor.getString(cursor.getColumnIndexOrThrow(SEGURO)));
                passagens.setExcesso(cursor.getString(cursor.getColumnIndexOrThrow(EXCESSO)));
                passagens.setSerie(cursor.getInt(cursor.getColumnIndexOrThrow(SERIE)));
                passagens.setNumPassagem(cursor.getInt(cursor.getColumnIndexOrThrow(NUM_PASSAGEM)));
                passagens.setDataPgto(cursor.getString(cursor.getColumnIndexOrThrow(DATA_PGTO)));
                passagens.setTipoPgto(cursor.getInt(cursor.getColumnIndexOrThrow(TIPO_PGTO)));
                // VALOR and the other tariff amounts are read with getFloat, while PERC_DESCONTO,
                // DESCONTO, the ICMS fields, ACRESCIMO and VALOR_OUTROS are read with getDouble.
                // All three readers use the same split.
                passagens.setValor(cursor.getFloat(cursor.getColumnIndexOrThrow(VALOR)));
                passagens.setValorPago(cursor.getFloat(cursor.getColumnIndexOrThrow(VALOR_PAGO)));
                passagens.setValorTarifa(cursor.getFloat(cursor.getColumnIndexOrThrow(VALOR_TARIFA)));
                passagens.setValorTx(cursor.getFloat(cursor.getColumnIndexOrThrow(VALOR_TX)));
                passagens.setValorSeguro(cursor.getFloat(cursor.getColumnIndexOrThrow(VALOR_SEGURO)));
                passagens.setValorPedagio(cursor.getFloat(cursor.getColumnIndexOrThrow(VALOR_PEDAGIO)));
                passagens.setIdBandeira(cursor.getInt(cursor.getColumnIndexOrThrow(ID_BANDEIRA)));
                passagens.setTipoCartao(cursor.getInt(cursor.getColumnIndexOrThrow(TIPO_CARTAO)));
                passagens.setParcelas(cursor.getInt(cursor.getColumnIndexOrThrow(PARCELAS)));
                passagens.setCartao(cursor.getString(cursor.getColumnIndexOrThrow(CARTAO)));
                passagens.setNsu(cursor.getString(cursor.getColumnIndexOrThrow(NSU)));
                passagens.setNumVale(cursor.getString(cursor.getColumnIndexOrThrow(NUM_VALE)));
                passagens.setIdGerenciamento(cursor.getInt(cursor.getColumnIndexOrThrow(ID_GERENCIAMENTO)));
                passagens.setNumVoucher(cursor.getInt(cursor.getColumnIndexOrThrow(NUM_VOUCHER)));
                passagens.setDescCortesia(cursor.getString(cursor.getColumnIndexOrThrow(DESC_CORTESIA)));

                passagens.setPoltrona(cursor.getInt(cursor.getColumnIndexOrThrow(POLTRONA)));
                passagens.setSincronizado(cursor.getInt(cursor.getColumnIndexOrThrow(SINCRONIZADO)));
                passagens.setDataEmbarque(cursor.getString(cursor.getColumnIndexOrThrow(DATA_EMBARQUE)));

                passagens.setProtocolo(cursor.getString(cursor.getColumnIndexOrThrow(PROTOCOLO)));
                passagens.setChaveBPe(cursor.getString(cursor.getColumnIndexOrThrow(CHAVE)));
                passagens.setcStat(cursor.getInt(cursor.getColumnIndexOrThrow(CSTAT)));
                passagens.setXmlBase64(cursor.getString(cursor.getColumnIndexOrThrow(XML_BASE64)));
                passagens.setDataAutorizacao(cursor.getString(cursor.getColumnIndexOrThrow(DATA_AUTORIZACAO)));
                passagens.setQrCode(cursor.getString(cursor.getColumnIndexOrThrow(QRCODE)));

                passagens.setNomeCliente(cursor.getString(cursor.getColumnIndexOrThrow(NOME_CLIENTE)));
                passagens.setTipoDocumento(cursor.getInt(cursor.getColumnIndexOrThrow(TIPO_DOCUMENTO)));
                passagens.setDocumentoCliente(cursor.getString(cursor.getColumnIndexOrThrow(DOCUMENTO_CLIENTE)));
                passagens.setCpfCliente(cursor.getString(cursor.getColumnIndexOrThrow(CPF_CLIENTE)));
                passagens.setTipoPassageiro(cursor.getInt(cursor.getColumnIndexOrThrow(TIPO_PASSAGEIRO)));
                passagens.setIdOperador(cursor.getInt(cursor.getColumnIndexOrThrow(ID_OPERADOR)));
                passagens.setNomeOperador(cursor.getString(cursor.getColumnIndexOrThrow(NOME_OPERADOR)));

                passagens.setPercDesconto(cursor.getDouble(cursor.getColumnIndexOrThrow(PERC_DESCONTO)));
                passagens.setCodigoOrigem(cursor.getInt(cursor.getColumnIndexOrThrow(CODIGO_ORIGEM)));
                passagens.setCodigoDestino(cursor.getInt(cursor.getColumnIndexOrThrow(CODIGO_DESTINO)));
                passagens.setCodigoDesconto(cursor.getInt(cursor.getColumnIndexOrThrow(CODIGO_DESCONTO)));

                passagens.setAutorizacao(cursor.getString(cursor.getColumnIndexOrThrow(AUTORIZACAO)));

                passagens.setDataVenda(cursor.getString(cursor.getColumnIndexOrThrow(DATA_VENDA)));

                passagens.setVoucher(cursor.getInt(cursor.getColumnIndexOrThrow(VOUCHER)));

                passagens.setDesconto(cursor.getDouble(cursor.getColumnIndexOrThrow(DESCONTO)));

                passagens.setIdCaixa(cursor.getInt(cursor.getColumnIndexOrThrow(ID_CAIXA)));
                passagens.setMensagem2(cursor.getString(cursor.getColumnIndexOrThrow(MENSAGEM2)));
                passagens.setDataTarifa(cursor.getString(cursor.getColumnIndexOrThrow(DATA_TARIFA)));
                passagens.setIdDesconto(cursor.getInt(cursor.getColumnIndexOrThrow(ID_DESCONTO)));

                passagens.setDescOrigem(cursor.getString(cursor.getColumnIndexOrThrow(DESC_ORIGEM)));
                passagens.setDescDestino(cursor.getString(cursor.getColumnIndexOrThrow(DESC_DESTINO)));
                passagens.setUfOrigem(cursor.getString(cursor.getColumnIndexOrThrow(UF_ORIGEM)));
                passagens.setUfDestino(cursor.getString(cursor.getColumnIndexOrThrow(UF_DESTINO)));
                passagens.setIdLinha(cursor.getString(cursor.getColumnIndexOrThrow(ID_LINHA)));
                passagens.setNomeLinha(cursor.getString(cursor.getColumnIndexOrThrow(NOME_LINHA)));
                passagens.setTipoCarro(cursor.getString(cursor.getColumnIndexOrThrow(TIPO_CARRO)));

                passagens.setSerieV(cursor.getString(cursor.getColumnIndexOrThrow(SERIE_V)));
                passagens.setNumPassagemV(cursor.getInt(cursor.getColumnIndexOrThrow(NUM_PASSAGEM_V)));
                passagens.setPassagemPassageiroColo(cursor.getInt(cursor.getColumnIndexOrThrow(PASSAGEM_PASS_COLO)));
                passagens.setMesmaViagem(cursor.getInt(cursor.getColumnIndexOrThrow(MESMA_VIAGEM)));
                passagens.setVoucherComPotlrona(cursor.getInt(cursor.getColumnIndexOrThrow(VOUCHER_COM_POLTRONA)));

                passagens.setSerieNaoFiscal(cursor.getString(cursor.getColumnIndexOrThrow(SERIE_NAO_FISCAL)));
                passagens.setChaveBloco(cursor.getString(cursor.getColumnIndexOrThrow(CHAVE_BLOCO)));

                passagens.setTarifaAlterada(cursor.getInt(cursor.getColumnIndexOrThrow(TARIFA_ALTERADA)));
                passagens.setNumeroBeneficio(cursor.getString(cursor.getColumnIndexOrThrow(NUMERO_BENEFICIO)));
                passagens.setAliquotaIcms(cursor.getDouble(cursor.getColumnIndexOrThrow(ALIQUOTA_ICMS)));
                passagens.setValorIcms(cursor.getDouble(cursor.getColumnIndexOrThrow(VALOR_ICMS)));

                passagens.setAcrescimo(cursor.getDouble(cursor.getColumnIndexOrThrow(ACRESCIMO)));

                passagens.setIdEstabelecimentoV(cursor.getInt(cursor.getColumnIndexOrThrow(ID_ESTABELECIMENTO_V)));
                passagens.setDataNascimento(cursor.getString(cursor.getColumnIndexOrThrow(DATA_NASCIMENTO)));
                passagens.setOutros(cursor.getString(cursor.getColumnIndexOrThrow(OUTROS)));
                passagens.setValorOutros(cursor.getDouble(cursor.getColumnIndexOrThrow(VALOR_OUTROS)));

                passagens.setMensagem(cursor.getString(cursor.getColumnIndexOrThrow(MENSAGEM)));
                passagens.setMensagem3(cursor.getString(cursor.getColumnIndexOrThrow(MENSAGEM3)));

                passagens.setSac(cursor.getString(cursor.getColumnIndexOrThrow(SAC)));

                // A lap passenger is rebuilt only when NOME_PASS_COLO is non-null. Its seat comes
                // from the ticket's own POLTRONA, because no separate column holds it.
                if(cursor.getString(cursor.getColumnIndexOrThrow(NOME_PASS_COLO)) != null) {
                    passagens.setPassageiroColo(new PassageiroColo());
                    passagens.getPassageiroColo().setNome(cursor.getString(cursor.getColumnIndexOrThrow(NOME_PASS_COLO)));
                    passagens.getPassageiroColo().setCpf(cursor.getString(cursor.getColumnIndexOrThrow(CPF_PASS_COLO)));
                    passagens.getPassageiroColo().setDocumento(cursor.getString(cursor.getColumnIndexOrThrow(DOC_PASS_COLO)));
                    passagens.getPassageiroColo().setDataNascimento(cursor.getString(cursor.getColumnIndexOrThrow(DATA_NASC_PASS_COLO)));
                    passagens.getPassageiroColo().setNumeroPassagem(cursor.getInt(cursor.getColumnIndexOrThrow(NUM_PASSAGEM_PASS_COLO)));
                    passagens.getPassageiroColo().setPoltrona(cursor.getInt(cursor.getColumnIndexOrThrow(POLTRONA)));
                }
            }
        }
        finally
        {
            if(cursor != null)
            {
                cursor.close();
            }
        }

        return passagens;
    }

    /**
     * Finds a ticket by its number together with either the fiscal series or, when serieNaoFiscal
     * is not empty, the non-fiscal series. It returns null when nothing matches, and the first row
     * when several do. serieNaoFiscal must not be null, since equals is called on it.
     */
    public Passagens RetornaPassagem(int numPassagem, int serie, String serieNaoFiscal){

        String sql = "select * from " + TABELA + " where " + NUM_PASSAGEM + " = " + numPassagem + " and ";
        SQLiteDatabase  db = getWritableDatabase();
        Cursor cursor = null;
        Passagens passagens;
        StringBuilder sb = new StringBuilder();

        // Only the column side is upper-cased, so a non-fiscal series matches only when the
        // argument is already in upper case. Example: a stored 'ab' is found with 'AB' but not
        // with 'ab'.
        if(serieNaoFiscal.equals(""))
            sb.append(SERIE + " = ").append(serie);
        else
            sb.append("upper(" + SERIE_NAO_FISCAL + ") = ?");

        sql = sql + sb.toString();

        try {
            // The argument array must match the placeholders. The fiscal branch has none, because
            // the number is in the SQL text, and the non-fiscal branch has one.
            cursor = db.rawQuery(sql, serieNaoFiscal.equals("") ? null : new String[]{serieNaoFiscal});

            if(cursor.moveToFirst())
            {
                passagens = new Passagens();
                passagens.setId(cursor.getInt(cursor.getColumnIndexOrThrow(ID)));
                passagens.setIdEstabelecimento(cursor.getInt(cursor.getColumnIndexOrThrow(ID_ESTABELECIMENTO)));
                passagens.setIdViagem(cursor.getInt(cursor.getColumnIndexOrThrow(ID_VIAGEM)));
                passagens.setDataPartida(cursor.getString(cursor.getColumnIndexOrThrow(DATA_PARTIDA)));
                passagens.setHoraPartida(cursor.getString(cursor.getColumnIndexOrThrow(HORA_PARTIDA)));
                passagens.setIdOrigem(cursor.getInt(cursor.getColumnIndexOrThrow(ID_ORIGEM)));
                passagens.setIdDestino(cursor.getInt(cursor.getColumnIndexOrThrow(ID_DESTINO)));
                passagens.setEmbarque(cursor.getString(cursor.getColumnIndexOrThrow(EMBARQUE)));
                passagens.setSeguro(cursor.getString(cursor.getColumnIndexOrThrow(SEGURO)));
                passagens.setExcesso(cursor.getString(cursor.getColumnIndexOrThrow(EXCESSO)));
                passagens.setSerie(cursor.getInt(cursor.getColumnIndexOrThrow(SERIE)));
                passagens.setNumPassagem(cursor.getInt(cursor.getColumnIndexOrThrow(NUM_PASSAGEM)));
                passagens.setDataPgto(cursor.getString(cursor.getColumnIndexOrThrow(DATA_PGTO)));
                passagens.setTipoPgto(cursor.getInt(cursor.getColumnIndexOrThrow(TIPO_PGTO)));
                passagens.setValor(cursor.getFloat(cursor.getColumnIndexOrThrow(VALOR)));
                passagens.setValorPago(cursor.getFloat(cursor.getColumnIndexOrThrow(VALOR_PAGO)));
                passagens.setValorTarifa(cursor.getFloat(cursor.getColumnIndexOrThrow(VALOR_TARIFA)));
                passagens.setValorTx(cursor.getFloat(cursor.getColumnIndexOrThrow(VALOR_TX)));
                passagens.setValorSeguro(cursor.getFloat(cursor.getColumnIndexOrThrow(VALOR_SEGURO)));
                passagens.setValorPedagio(cursor.getFloat(cursor.getColumnIndexOrThrow(VALOR_PEDAGIO)));
                passagens.setIdBandeira(cursor.getInt(cursor.getColumnIndexOrThrow(ID_BANDEIRA)));
                passagens.setTipoCartao(cursor.getInt(cursor.getColumnIndexOrThrow(TIPO_CARTAO)));
                passagens.setParcelas(cursor.getInt(cursor.getColumnIndexOrThrow(PARCELAS)));
                passagens.setCartao(cursor.getString(cursor.getColumnIndexOrThrow(CARTAO)));
                passagens.setNsu(cursor.getString(cursor.getColumnIndexOrThrow(NSU)));
                passagens.setNumVale(cursor.getString(cursor.getColumnIndexOrThrow(NUM_VALE)));
                passagens.setIdGerenciamento(cursor.getInt(cursor.getColumnIndexOrThrow(ID_GERENCIAMENTO)));
                passagens.setNumVoucher(cursor.getInt(cursor.getColumnIndexOrThrow(NUM_VOUCHER)));
                passagens.setDescCortesia(cursor.getString(cursor.getColumnIndexOrThrow(DESC_CORTESIA)));

                passagens.setPoltrona(cursor.getInt(cursor.getColumnIndexOrThrow(POLTRONA)));
                passagens.setSincronizado(cursor.getInt(cursor.getColumnIndexOrThrow(SINCRONIZADO)));
                passagens.setDataEmbarque(cursor.getString(cursor.getColumnIndexOrThrow(DATA_EMBARQUE)));

                passagens.setProtocolo(cursor.getString(cursor.getColumnIndexOrThrow(PROTOCOLO)));
                passagens.setChaveBPe(cursor.getString(cursor.getColumnIndexOrThrow(CHAVE)));
                passagens.setcStat(cursor.getInt(cursor.getColumnIndexOrThrow(CSTAT)));
                passagens.setXmlBase64(cursor.getString(cursor.getColumnIndexOrThrow(XML_BASE64)));
                passagens.setDataAutorizacao(cursor.getString(cursor.getColumnIndexOrThrow(DATA_AUTORIZACAO)));
                passagens.setQrCode(cursor.getString(cursor.getColumnIndexOrThrow(QRCODE)));

                passagens.setNomeCliente(cursor.getString(cursor.getColumnIndexOrThrow(NOME_CLIENTE)));
                passagens.setTipoDocumento(cursor.getInt(cursor.getColumnIndexOrThrow(TIPO_DOCUMENTO)));
                passagens.setDocumentoCliente(cursor.getString(cursor.getColumnIndexOrThrow(DOCUMENTO_CLIENTE)));
                passagens.setCpfCliente(cursor.getString(cursor.getColumnIndexOrThrow(CPF_CLIENTE)));
                passagens.setTipoPassageiro(cursor.getInt(cursor.getColumnIndexOrThrow(TIPO_PASSAGEIRO)));
                passagens.setIdOperador(cursor.getInt(cursor.getColumnIndexOrThrow(ID_OPERADOR)));
                passagens.setNomeOperador(cursor.getString(cursor.getColumnIndexOrThrow(NOME_OPERADOR)));

                passagens.setPercDesconto(cursor.getDouble(cursor.getColumnIndexOrThrow(PERC_DESCONTO)));
                passagens.setCodigoOrigem(cursor.getInt(cursor.getColumnIndexOrThrow(CODIGO_ORIGEM)));
                passagens.setCodigoDestino(cursor.getInt(cursor.getColumnIndexOrThrow(CODIGO_DESTINO)));
                passagens.setCodigoDesconto(cursor.getInt(cursor.getColumnIndexOrThrow(CODIGO_DESCONTO)));

                passagens.setAutorizacao(cursor.getString(cursor.getColumnIndexOrThrow(AUTORIZACAO)));

                passagens.setDataVenda(cursor.getString(cursor.getColumnIndexOrThrow(DATA_VENDA)));

                passagens.setVoucher(cursor.getInt(cursor.getColumnIndexOrThrow(VOUCHER)));

                passagens.setDesconto(cursor.getDouble(cursor.getColumnIndexOrThrow(DESCONTO)));

                passagens.setIdCaixa(cursor.getInt(cursor.getColumnIndexOrThrow(ID_CAIXA)));
                passagens.setMensagem2(cursor.getString(cursor.getColumnIndexOrThrow(MENSAGEM2)));
                passagens.setDataTarifa(cursor.getString(cursor.getColumnIndexOrThrow(DATA_TARIFA)));
                passagens.setIdDesconto(cursor.getInt(cursor.getColumnIndexOrThrow(ID_DESCONTO)));

                passagens.setDescOrigem(cursor.getString(cursor.getColumnIndexOrThrow(DESC_ORIGEM)));
                passagens.setDescDestino(cursor.getString(cursor.getColumnIndexOrThrow(DESC_DESTINO)));
                passagens.setUfOrigem(cursor.getString(cursor.getColumnIndexOrThrow(UF_ORIGEM)));
                passagens.setUfDestino(cursor.getString(cursor.getColumnIndexOrThrow(UF_DESTINO)));
                passagens.setIdLinha(cursor.getString(cursor.getColumnIndexOrThrow(ID_LINHA)));
                passagens.setNomeLinha(cursor.getString(cursor.getColumnIndexOrThrow(NOME_LINHA)));
                passagens.setTipoCarro(cursor.getString(cursor.getColumnIndexOrThrow(TIPO_CARRO)));

                passagens.setSerieV(cursor.getString(cursor.getColumnIndexOrThrow(SERIE_V)));
                passagens.setNumPassagemV(cursor.getInt(cursor.getColumnIndexOrThrow(NUM_PASSAGEM_V)));
                passagens.setPassagemPassageiroColo(cursor.getInt(cursor.getColumnIndexOrThrow(PASSAGEM_PASS_COLO)));
                passagens.setMesmaViagem(cursor.getInt(cursor.getColumnIndexOrThrow(MESMA_VIAGEM)));
                passagens.setVoucherComPotlrona(cursor.getInt(cursor.getColumnIndexOrThrow(VOUCHER_COM_POLTRONA)));

                passagens.setSerieNaoFiscal(cursor.getString(cursor.getColumnIndexOrThrow(SERIE_NAO_FISCAL)));
                passagens.setChaveBloco(cursor.getString(cursor.getColumnIndexOrThrow(CHAVE_BLOCO)));

                passagens.setTarifaAlterada(cursor.getInt(cursor.getColumnIndexOrThrow(TARIFA_ALTERADA)));
                passagens.setNumeroBeneficio(cursor.getString(cursor.getColumnIndexOrThrow(NUMERO_BENEFICIO)));

                passagens.setAliquotaIcms(cursor.getDouble(cursor.getColumnIndexOrThrow(ALIQUOTA_ICMS)));
                passagens.setValorIcms(cursor.getDouble(cursor.getColumnIndexOrThrow(VALOR_ICMS)));

                passagens.setAcrescimo(cursor.getDouble(cursor.getColumnIndexOrThrow(ACRESCIMO)));

                passagens.setIdEstabelecimentoV(cursor.getInt(cursor.getColumnIndexOrThrow(ID_ESTABELECIMENTO_V)));
                passagens.setDataNascimento(cursor.getString(cursor.getColumnIndexOrThrow(DATA_NASCIMENTO)));
                passagens.setOutros(cursor.getString(cursor.getColumnIndexOrThrow(OUTROS)));
                passagens.setValorOutros(cursor.getDouble(cursor.getColumnIndexOrThrow(VALOR_OUTROS)));

                passagens.setMensagem(cursor.getString(cursor.getColumnIndexOrThrow(MENSAGEM)));
                passagens.setMensagem3(cursor.getString(cursor.getColumnIndexOrThrow(MENSAGEM3)));

                passagens.setSac(cursor.getString(cursor.getColumnIndexOrThrow(SAC)));

                if(cursor.getString(cursor.getColumnIndexOrThrow(NOME_PASS_COLO)) != null) {
                    passagens.setPassageiroColo(new PassageiroColo());
                    passagens.getPassageiroColo().setNome(cursor.getString(cursor.getColumnIndexOrThrow(NOME_PASS_COLO)));
                    passagens.getPassageiroColo().setCpf(cursor.getString(cursor.getColumnIndexOrThrow(CPF_PASS_COLO)));
                    passagens.getPassageiroColo().setDocumento(cursor.getString(cursor.getColumnIndexOrThrow(DOC_PASS_COLO)));
                    passagens.getPassageiroColo().setDataNascimento(cursor.getString(cursor.getColumnIndexOrThrow(DATA_NASC_PASS_COLO)));
                    passagens.getPassageiroColo().setNumeroPassagem(cursor.getInt(cursor.getColumnIndexOrThrow(NUM_PASSAGEM_PASS_COLO)));
                    passagens.getPassageiroColo().setPoltrona(cursor.getInt(cursor.getColumnIndexOrThrow(POLTRONA)));
                }
            }
            else
            {
                // Returning inside try still runs the finally block, so the cursor is closed on
                // the not-found path too.
                return null;
            }
        }
        finally
        {
            if(cursor != null)
            {
                cursor.close();
            }
        }

        return passagens;
    }

    /**
     * True when at least one row has this number and fiscal series; SERIE_NAO_FISCAL is not
     * considered. moveToFirst succeeds exactly when the cursor has a row.
     */
    public Boolean VerificaPassagem(int numPassagem, int serie){
        String sql = "select * from " + TABELA + " where " + NUM_PASSAGEM + " = " + numPassagem + " and " + SERIE + " = " + serie;
        SQLiteDatabase  db = getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);

        Boolean existe = cursor.moveToFirst();
        cursor.close();
        return existe;
    }

    /**
     * True when a row has NUM_PASSAGEM_V equal to the argument and SERIE_V equal to the literal
     * '@'. The number is bound as text and compared with the INTEGER column under its affinity.
     */
    public Boolean VerificaVoucher(String numPassagemV){
        String sql = "select * from " + TABELA + " where " + NUM_PASSAGEM_V + " = ? and " + SERIE_V + " = '@'";
        SQLiteDatabase  db = getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(numPassagemV)});

        Boolean existe = cursor.moveToFirst();
        cursor.close();
        return existe;
    }

    /**
     * Sums VALOR over rows with VOUCHER = 0, and with localmente over unsynced rows only. The
     * aggregate always returns one row. Rows whose VOUCHER is NULL are left out, because NULL = 0
     * is not true.
     */
    public float RetornaValorTotalPassagens(Boolean localmente){

        String sql = "";
        if(localmente)
            sql = "select SUM(" + VALOR + ") as " + VALOR + " from " + TABELA + " where " + VOUCHER + " = 0 and " + SINCRONIZADO + " = 0";
        else
            sql = "select SUM(" + VALOR + ") as " + VALOR + " from " + TABELA + " where " + VOUCHER + " = 0";

        SQLiteDatabase  db = getWritableDatabase();

        Cursor cursor = db.rawQuery(sql, null);

        float valor = 0;

        if(cursor.moveToFirst())
        {
            valor = cursor.getFloat(cursor.getColumnIndexOrThrow(VALOR));
        }
        cursor.close();
        return valor;
    }

    /**
     * Counts voucher rows (VOUCHER = 1) that have an ID_ESTABELECIMENTO_V, grouped by that ID. The
     * rows are limited to one register when idCaixa is above 0, in which case dataVenda is
     * ignored, and to one DATA_VENDA otherwise. Each group adds its count to QtdTotal. Example:
     * groups (5, 2) and (8, 3), as establishment and count, add 5.
     */
    public VoucherEstabFechamento RetornaQtdVouchersEstab(String dataVenda, int idCaixa){

        String sql = "select " + ID_ESTABELECIMENTO_V + ", COUNT(" + ID_ESTABELECIMENTO_V + ") as QTD from " + TABELA + " where " + VOUCHER + " = 1 and " + ID_ESTABELECIMENTO_V + " is not null ";
        sql = idCaixa > 0 ? sql + "and " + ID_CAIXA + " = " + idCaixa : sql + "and " + DATA_VENDA + " = ?";
        sql = sql + " group by " + ID_ESTABELECIMENTO_V;
        // The arguments must line up with the single ? that only the date branch adds. The
        // register branch writes the ID into the text and passes null.
        String[] selectionArgs = idCaixa > 0 ? null : new String[]{String.valueOf(dataVenda)};

        SQLiteDatabase  db = getWritableDatabase();

        Cursor cursor = db.rawQuery(sql, selectionArgs);

        VoucherEstabFechamento voucherEstabFechamento = new VoucherEstabFechamento();

        try{
            while (cursor.moveToNext()) {
                VoucherEstab voucherEstab = new VoucherEstab();
                voucherEstab.setIdEstabelecimento(cursor.getInt(cursor.getColumnIndexOrThrow(ID_ESTABELECIMENTO_V)));
                voucherEstab.setQtd(cursor.getInt(cursor.getColumnIndexOrThrow("QTD")));
                voucherEstabFechamento.setQtdTotal(voucherEstabFechamento.getQtdTotal() + voucherEstab.getQtd());
                voucherEstabFechamento.getVoucherEstabs().add(voucherEstab);
            }
        }
        finally {
            cursor.close();
        }

        return voucherEstabFechamento;
    }


    /**
     * Builds the closing reports, one FechamentoOperador per group. With the relatorioCaixa
     * parameter on, the groups are the distinct ID_CAIXA values of non-voucher rows; otherwise
     * they are the distinct DATA_VENDA values of all rows, in ascending order. Each report gets
     * voucher counts, series ranges, per-trip payment summaries with running totals, reprints,
     * optional totals per passenger type, and the list from selectAllPassageiros(2). With no
     * group, one zero report is returned, so the list always has at least one entry.
     */
    public ArrayList<FechamentoOperador> RetornaFechamnetoOperador() {

        // requireNonNull makes a missing context fail here with NullPointerException before any
        // query runs.
        boolean relatorioCaixa = Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "relatorioCaixa", false);

        String sql;

        if(relatorioCaixa){
            sql = "SELECT DISTINCT(" + ID_CAIXA + ") as ID_CAIXA FROM " + TABELA + " WHERE " + VOUCHER + " = 0 GROUP BY " + ID_CAIXA;
        }
        else {
            sql = "SELECT DISTINCT(" + DATA_VENDA + ") as " + DATA_VENDA + " FROM " + TABELA + " GROUP BY " + DATA_VENDA + " ORDER BY " + DATA_VENDA;
        }
        SQLiteDatabase  db = getWritableDatabase();

        Cursor cursor = null, cursorViagens, cursorDatas;
        // Each row of this outer cursor is one report group. The nested queries read the group key
        // from its current row, so it stays open until the loop ends.
        cursorDatas = db.rawQuery(sql, null);

        ArrayList<FechamentoOperador> fechamentoOperadorOArrayList = new ArrayList<>();

        while(cursorDatas.moveToNext()) {

            if (relatorioCaixa) {
                // Lists the distinct trips of the group. In date mode the date is written into the
                // SQL text between quotes.
                sql = "SELECT DISTINCT(" + ID_VIAGEM + ") as " + ID_VIAGEM + " FROM " + TABELA + " WHERE " + ID_CAIXA + " = " + cursorDatas.getInt(cursorDatas.getColumnIndexOrThrow(ID_CAIXA));
            } else {
                sql = "SELECT DISTINCT(" + ID_VIAGEM + ") as " + ID_VIAGEM + " FROM " + TABELA + " WHERE " + DATA_VENDA + " = '" + cursorDatas.getString(cursorDatas.getColumnIndexOrThrow(DATA_VENDA)) + "'";
            }
            cursorViagens = db.rawQuery(sql, null);

            // The register ID, opening date and operator come from
            // PassagemBO.operadorGetInstance() and CaixaDAO, and are the same for every group. The
            // group key is used only in the queries.
            FechamentoOperador fechamentoOperador = new FechamentoOperador(context);
            fechamentoOperador.setIdCaixa(PassagemBO.operadorGetInstance().getIdCaixa());
            fechamentoOperador.setDataAbertura(new CaixaDAO(context).RetornaCaixa(PassagemBO.operadorGetInstance().getIdCaixa()).getDataAbertura());
            if (!relatorioCaixa) {
                fechamentoOperador.setDataMovimento(cursorDatas.getString(cursorDatas.getColumnIndexOrThrow(DATA_VENDA)));
            }
            // The closing time is the moment the report is built.
            fechamentoOperador.setDataFechamento(new Date());
            fechamentoOperador.setOperador(PassagemBO.operadorGetInstance().getNome());
            fechamentoOperador.setIdOperador(PassagemBO.operadorGetInstance().getIdOperador());

            // The mode picks the branch of RetornaQtdVouchersEstab. Register mode passes an empty
            // date and the group's register ID. Date mode passes the date and 0, and 0 selects the
            // date branch.
            VoucherEstabFechamento voucherEstabFechamento = RetornaQtdVouchersEstab(relatorioCaixa ? "" : cursorDatas.getString(cursorDatas.getColumnIndexOrThrow(DATA_VENDA)),relatorioCaixa ? cursorDatas.getInt(cursorDatas.getColumnIndexOrThrow(ID_CAIXA)) : 0);
            fechamentoOperador.setListaVoucherEstab(voucherEstabFechamento.getVoucherEstabs());
            // The voucher total is the QtdTotal accumulated over the establishment groups.
            fechamentoOperador.setTotalVouchers(voucherEstabFechamento.getQtdTotal());

            // Totais acumulados de todas as viagens: 0 total, 1 dinheiro, 2 vale transporte, 3 voucher,
            // 4 cartão crédito, 5 cortesia, 6 bilhetagem, 7 PIX, 8 cartão débito
            int[] qtds = new int[9];
            // Both arrays are created per group, so totals accumulate across the trips of that
            // group only. MontaResumoViagensFechamento adds to them and rewrites the group totals
            // from them after each trip.
            float[] valores = new float[9];

            // With no trips only the overall total is set, at zero from the fresh arrays, and the
            // per-payment totals stay unset. When trips exist, MontaResumoViagensFechamento sets
            // all nine.
            if (cursorViagens.getCount() <= 0) {
                FormaPgto formaPgto = new FormaPgto();
                formaPgto.setDescricao("Valor Total");
                formaPgto.setQtd(qtds[0]);
                formaPgto.setValor(valores[0]);

                fechamentoOperador.setTotalFechamento(formaPgto);
            }

            if(relatorioCaixa){
                // The first SELECT groups the fiscal series other than -1, and the second groups
                // the non-fiscal series that are neither '-1' nor NULL. Both return the lowest
                // number, the highest number and the count, and UNION merges them into one SERIE
                // column. Example: fiscal series 1 with tickets 100 to 104 yields (1, 100, 104,
                // 5).
                sql = "select " + SERIE + ", MIN(" + NUM_PASSAGEM + ") as PASS_INCIAL, MAX(" + NUM_PASSAGEM + ") as PASS_FINAL, COUNT(*) as QTD_PASSAGENS from " + TABELA + " WHERE "+ ID_CAIXA + " = " + cursorDatas.getInt(cursorDatas.getColumnIndexOrThrow(ID_CAIXA)) + " AND " + SERIE + " <> -1 GROUP BY " + SERIE + " UNION " +
                        "select " + SERIE_NAO_FISCAL + " as " + SERIE + ", MIN(" + NUM_PASSAGEM + ") as PASS_INCIAL, MAX(" + NUM_PASSAGEM + ") as PASS_FINAL, COUNT(*) as QTD_PASSAGENS from " + TABELA + " WHERE "+ ID_CAIXA + " = " + cursorDatas.getInt(cursorDatas.getColumnIndexOrThrow(ID_CAIXA)) + " AND (" + SERIE_NAO_FISCAL + " <> '-1' AND " + SERIE_NAO_FISCAL + " IS NOT NULL)" + " GROUP BY " + SERIE_NAO_FISCAL;
            }
            else {
                // Date mode runs the same two SELECTs, with the quoted sale date in place of the
                // register ID.
                sql = "select " + SERIE + ", MIN(" + NUM_PASSAGEM + ") as PASS_INCIAL, MAX(" + NUM_PASSAGEM + ") as PASS_FINAL, COUNT(*) as QTD_PASSAGENS from " + TABELA + " WHERE "+ DATA_VENDA + " = '" + cursorDatas.getString(cursorDatas.getColumnIndexOrThrow(DATA_VENDA)) + "'" + " AND " + SERIE + " <> -1 GROUP BY " + SERIE + " UNION " +
                        "select " + SERIE_NAO_FISCAL + " as " + SERIE + ", MIN(" + NUM_PASSAGEM + ") as PASS_INCIAL, MAX(" + NUM_PASSAGEM + ") as PASS_FINAL, COUNT(*) as QTD_PASSAGENS from " + TABELA + " WHERE "+ DATA_VENDA + " = '" + cursorDatas.getString(cursorDatas.getColumnIndexOrThrow(DATA_VENDA)) + "'" + " AND (" + SERIE_NAO_FISCAL + " <> '-1' AND " + SERIE_NAO_FISCAL + " IS NOT NULL)" + " GROUP BY " + SERIE_NAO_FISCAL;
            }

            try {
                cursor = db.rawQuery(sql, null);

                while (cursor.moveToNext()) {

                    // The four lists are parallel: entry i of series, first number, last number
                    // and count describe the same series, so they are always appended together.
                    fechamentoOperador.getSeries().add(cursor.getString(cursor.getColumnIndexOrThrow(SERIE)));
                    fechamentoOperador.getPassInicial().add(cursor.getInt(cursor.getColumnIndexOrThrow("PASS_INCIAL")));
                    fechamentoOperador.getPassFinal().add(cursor.getInt(cursor.getColumnIndexOrThrow("PASS_FINAL")));
                    fechamentoOperador.getQtdPassagens().add(cursor.getInt(cursor.getColumnIndexOrThrow("QTD_PASSAGENS")));
                }
            } finally {
                cursor.close();
            }

            // Each distinct trip adds one ViagensFechmento to the report and its sums to qtds and
            // valores. A trip that ViagensDAO does not return takes the worker-thread path.
            while(cursorViagens.moveToNext()) {

                ViagensFechmento viagensFechmento = new ViagensFechmento();
                // A one-element array gives the worker thread a slot for the trip it loads, and
                // the caller's summary code reads the same slot.
                Viagens[] viagens = new Viagens[1];
                viagens[0] = new ViagensDAO(context).RetornaViagem(cursorViagens.getInt(cursorViagens.getColumnIndexOrThrow(ID_VIAGEM)));

                // The trip ID and the group key are copied into locals for
                // MontaResumoViagensFechamento, which filters by register when relatorioCaixa is
                // set and by date otherwise. In register mode the date is empty, and in date mode
                // the register ID is 0.
                int finalIdViagem = cursorViagens.getInt(cursorViagens.getColumnIndexOrThrow(ID_VIAGEM));
                String finalDataVenda;
                int finalIdCaixa;

                if (relatorioCaixa) {
                    finalIdCaixa = cursorDatas.getInt(cursorDatas.getColumnIndexOrThrow(ID_CAIXA));
                    finalDataVenda = "";
                } else {
                    finalDataVenda = cursorDatas.getString(cursorDatas.getColumnIndexOrThrow(DATA_VENDA));
                    finalIdCaixa = 0;
                }

                FechamentoOperador finalRegistroResumo = fechamentoOperador;
                if(viagens[0] == null) {
                    // Viagem não encontrada localmente: carrega em outra thread e aguarda o retorno
                    try {
                        // The runnable receives this DAO, the outer cursor, the report and the
                        // running arrays. These are the same objects the caller keeps using once
                        // wait returns.
                        Thread thread = new Thread(new RetornaFechamentoOperadorRunnable(this, cursorViagens, viagens, finalIdViagem, relatorioCaixa,
                                finalRegistroResumo, qtds, valores, viagensFechmento, finalIdCaixa, finalDataVenda));

                        // Blocks the calling thread until the worker notifies. wait also returns
                        // when the worker ends, because a terminating thread calls notifyAll on
                        // its own Thread object; the worker therefore lives until the callback.
                        synchronized (thread) {
                            thread.start();
                            thread.wait();
                        }
                    } catch (Exception e) {
                        // An interrupt or any other exception is only printed, and the loop moves
                        // on to the next trip.
                        e.printStackTrace();
                    }
                }

                else {
                    // The trip is already stored, so the summary is built on this thread right
                    // away.
                    MontaResumoViagensFechamento(relatorioCaixa, finalRegistroResumo, qtds, valores, viagensFechmento, viagens, finalIdCaixa, finalDataVenda);
                }
            }
            cursorViagens.close();

            if(relatorioCaixa){
                // Reprints of the group: only rows whose QTD_REIMPRESSAO is above 0, which also
                // excludes NULL, the value of a ticket never reprinted.
                sql = "select ID_ESTABELECIMENTO, SERIE, SERIE_NAO_FISCAL,NUM_PASSAGEM, " + QTD_REIMPRESSAO + " from " + TABELA + " where " + QTD_REIMPRESSAO + " > 0 AND " +ID_CAIXA + " = " + cursorDatas.getInt(cursorDatas.getColumnIndexOrThrow(ID_CAIXA));
            }
            else {
                sql = "select ID_ESTABELECIMENTO, SERIE, SERIE_NAO_FISCAL,NUM_PASSAGEM, " + QTD_REIMPRESSAO + " from " + TABELA + " where " + QTD_REIMPRESSAO + " > 0 AND " + DATA_VENDA + " = '" + cursorDatas.getString(cursorDatas.getColumnIndexOrThrow(DATA_VENDA)) + "'";
            }

            try {
                cursor = db.rawQuery(sql, null);

                while (cursor.moveToNext()) {

                    PassagensReimpressa passagensReimpressa = new PassagensReimpressa();
                    passagensReimpressa.setIdEstabelecimento(cursor.getInt(cursor.getColumnIndexOrThrow(ID_ESTABELECIMENTO)));
                    // The non-fiscal series is shown when it is set, meaning non-null, non-empty
                    // and not '-1'. Otherwise the fiscal series is read as text.
                    if(cursor.getString(cursor.getColumnIndexOrThrow(SERIE_NAO_FISCAL)) != null && !cursor.getString(cursor.getColumnIndexOrThrow(SERIE_NAO_FISCAL)).equals("") && !cursor.getString(cursor.getColumnIndexOrThrow(SERIE_NAO_FISCAL)).equals("-1"))
                        passagensReimpressa.setSerie(cursor.getString(cursor.getColumnIndexOrThrow(SERIE_NAO_FISCAL)));
                    else
                        passagensReimpressa.setSerie(cursor.getString(cursor.getColumnIndexOrThrow(SERIE)));
                    passagensReimpressa.setNumPassagem(cursor.getInt(cursor.getColumnIndexOrThrow(NUM_PASSAGEM)));
                    passagensReimpressa.setQtd(cursor.getInt(cursor.getColumnIndexOrThrow(QTD_REIMPRESSAO)));

                    fechamentoOperador.getListaReimpressao().add(passagensReimpressa);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // These totals are built only when this parameter is on. Unlike the payment summary
            // they include voucher rows, since this query has no VOUCHER filter.
            if(Utilitario.LeBoolean(context,"parametros", "ExibirResumoTipoPassageiroFechamento", false)) {

                if(relatorioCaixa){
                    sql = "SELECT TIPO_PASSAGEIRO, SUM(VALOR) as VALOR, COUNT(*) as QTD FROM " + TABELA + " WHERE " + ID_CAIXA + " = " + cursorDatas.getInt(cursorDatas.getColumnIndexOrThrow(ID_CAIXA)) + " group by " + TIPO_PASSAGEIRO + " ORDER BY " + TIPO_PASSAGEIRO;
                }
                else {
                    sql = "SELECT TIPO_PASSAGEIRO, SUM(VALOR) as VALOR, COUNT(*) as QTD FROM " + TABELA + " WHERE " + DATA_VENDA + " = '" + cursorDatas.getString(cursorDatas.getColumnIndexOrThrow(DATA_VENDA)) + "' group by " + TIPO_PASSAGEIRO + " ORDER BY " + TIPO_PASSAGEIRO;
                }

                Cursor cursorTipoPassageiro = db.rawQuery(sql, null);

                while(cursorTipoPassageiro.moveToNext()) {
                    TotalTipoPassageiro totalTipoPassageiro = new TotalTipoPassageiro();

                    // The stored TIPO_PASSAGEIRO code is turned into its display name by
                    // TipoPassageiro.retornaDescricaoTipoPassageiro.
                    totalTipoPassageiro.setNomeTipoPassageiro(TipoPassageiro.retornaDescricaoTipoPassageiro(cursorTipoPassageiro.getInt(cursorTipoPassageiro.getColumnIndexOrThrow(TIPO_PASSAGEIRO))));
                    totalTipoPassageiro.setQtdTipoPassageiro(cursorTipoPassageiro.getInt(cursorTipoPassageiro.getColumnIndexOrThrow("QTD")));
                    totalTipoPassageiro.setTotalTipoPassageiro(cursorTipoPassageiro.getFloat(cursorTipoPassageiro.getColumnIndexOrThrow("VALOR")));

                    fechamentoOperador.getListaTotalTipoPassageiro().add(totalTipoPassageiro);
                }
                cursorTipoPassageiro.close();
            }

            // The list from selectAllPassageiros(2) is fetched again for each group and attached
            // only when it is non-empty.
            PassageirosDAO passageirosDAO = new PassageirosDAO(context);
            ArrayList<Passageiros> passageirosArrayList = passageirosDAO.selectAllPassageiros(2);

            if(passageirosArrayList.size() > 0){
                fechamentoOperador.setListaPassageirosNotSync(passageirosArrayList);
            }

            fechamentoOperadorOArrayList.add(fechamentoOperador);
        }
        cursorDatas.close();

        // With no group, one placeholder report is built. It gets the fiscal series from
        // Utilitario.ObterSerieBPe and, unless ObterSerieNaoFiscal returns '-1', the non-fiscal
        // series too, each with zero numbers and counts, and all nine payment totals are set to
        // zero.
        if(fechamentoOperadorOArrayList.size() == 0){
            FechamentoOperador fechamentoOperador = new FechamentoOperador(context);
            // String.valueOf turns the fiscal series into text, so both kinds fit the same list as
            // the query path fills it.
            fechamentoOperador.getSeries().add(String.valueOf(Utilitario.ObterSerieBPe(context)));
            fechamentoOperador.getPassInicial().add(0);
            fechamentoOperador.getPassFinal().add(0);
            fechamentoOperador.getQtdPassagens().add(0);
            if(!Utilitario.ObterSerieNaoFiscal(context).equals("-1")) {
                fechamentoOperador.getSeries().add(Utilitario.ObterSerieNaoFiscal(context));
                fechamentoOperador.getPassInicial().add(0);
                fechamentoOperador.getPassFinal().add(0);
                fechamentoOperador.getQtdPassagens().add(0);
            }
            fechamentoOperador.setIdCaixa(PassagemBO.operadorGetInstance().getIdCaixa());
            fechamentoOperador.setDataAbertura(new CaixaDAO(context).RetornaCaixa(PassagemBO.operadorGetInstance().getIdCaixa()).getDataAbertura());
            fechamentoOperador.setDataMovimento("Sem movimento");
            fechamentoOperador.setDataFechamento(new Date());
            fechamentoOperador.setOperador(PassagemBO.operadorGetInstance().getNome());
            fechamentoOperador.setIdOperador(PassagemBO.operadorGetInstance().getIdOperador());

            FormaPgto formaPgto = new FormaPgto();
            formaPgto.setDescricao("Valor Total");
            formaPgto.setQtd(0);
            formaPgto.setValor(0);
            fechamentoOperador.setTotalFechamento(formaPgto);

            formaPgto = new FormaPgto();
            formaPgto.setDescricao("Dinheiro");
            formaPgto.setQtd(0);
            formaPgto.setValor(0);
            fechamentoOperador.setTotalFechamentoDinheiro(formaPgto);

            formaPgto = new FormaPgto();
            formaPgto.setDescricao("Vale Transporte");
            formaPgto.setQtd(0);
            formaPgto.setValor(0);
            fechamentoOperador.setTotalFechamentoVT(formaPgto);

            formaPgto = new FormaPgto();
            formaPgto.setDescricao("Voucher");
            formaPgto.setQtd(0);
            formaPgto.setValor(0);
            fechamentoOperador.setTotalFechamentoVoucher(formaPgto);

            formaPgto = new FormaPgto();
            formaPgto.setDescricao("Cartão Credito");
            formaPgto.setQtd(0);
            formaPgto.setValor(0);
            fechamentoOperador.setTotalFechamentoCartao(formaPgto);

            formaPgto = new FormaPgto();
            formaPgto.setDescricao("Cortesia");
            formaPgto.setQtd(0);
            formaPgto.setValor(0);
            fechamentoOperador.setTotalFechamentoCortesia(formaPgto);

            formaPgto = new FormaPgto();
            formaPgto.setDescricao("Bilhetagem");
            formaPgto.setQtd(0);
            formaPgto.setValor(0);
            fechamentoOperador.setTotalFechamentoOtimo(formaPgto);

            formaPgto = new FormaPgto();
            formaPgto.setDescricao("PIX");
            formaPgto.setQtd(0);
            formaPgto.setValor(0);
            fechamentoOperador.setTotalFechamentoPIX(formaPgto);

            formaPgto = new FormaPgto();
            formaPgto.setDescricao("Cartao Debito");
            formaPgto.setQtd(0);
            formaPgto.setValor(0);
            fechamentoOperador.setTotalFechamentoCartaoDebito(formaPgto);

            PassageirosDAO passageirosDAO = new PassageirosDAO(context);
            ArrayList<Passageiros> passageirosArrayList = passageirosDAO.selectAllPassageiros(2);

            if(passageirosArrayList.size() > 0){
                fechamentoOperador.setListaPassageirosNotSync(passageirosArrayList);
            }

            fechamentoOperadorOArrayList.add(fechamentoOperador);
        }

        return fechamentoOperadorOArrayList;

    }

    /**
     * Body of the worker thread above (RetornaFechamentoOperadorRunnable): loads the trip, then
     * builds its summary and wakes the thread waiting on this one.
     */
    void CarregaViagemResumoFechamento(Cursor cursorViagens, Viagens[] viagens, int idViagem, boolean relatorioCaixa, FechamentoOperador registroResumo,
                                       int[] qtds, float[] valores, ViagensFechmento viagensFechmento, int idCaixa, String dataVenda) {
        // The worker's own Thread object is the monitor for both waits: the closing thread waits
        // on it, and the callback's notifyAll on it wakes this worker. notifyAll wakes every
        // waiter, so the closing thread can wake at that moment as well, after the summary has
        // been built.
        Thread threadCarga = Thread.currentThread();
        // A one-element array lets the lambda set the flag. The loop re-checks it, so a wake-up
        // that arrives before the callback has run only leads to another wait.
        boolean[] carregada = {false};
        // Entering this block needs the monitor that the closing thread holds from start() until
        // its wait() releases it. The callback cannot signal before that thread is waiting.
        synchronized (threadCarga) {
            // The trip ID is read from the outer cursor's current row and matches idViagem. The
            // callback reads the stored trip, builds the summary, and only then signals.
            new UtilViagens(context).CarregarViagens(cursorViagens.getInt(cursorViagens.getColumnIndexOrThrow(ID_VIAGEM)), retorno -> {

                // If loading did not store the trip, RetornaViagem still returns null, and
                // MontaResumoViagensFechamento then only rewrites the group totals.
                viagens[0] = new ViagensDAO(context).RetornaViagem(idViagem);
                MontaResumoViagensFechamento(relatorioCaixa, registroResumo, qtds, valores, viagensFechmento, viagens, idCaixa, dataVenda);

                // Setting the flag under the monitor ensures the worker's check and its wait
                // cannot miss it.
                synchronized (threadCarga) {
                    carregada[0] = true;
                    threadCarga.notifyAll();
                }
            });
            // The load answers on another thread: this worker ends only after the callback, as its
            // end would wake the closing before the summary is built.
            while (!carregada[0]) {
                try {
                    threadCarga.wait();
                } catch (InterruptedException e) {
                    // An interrupt ends the worker at once, without waiting for the callback.
                    return;
                }
            }
        }
    }

    /**
     * Adds one trip to a report. It writes the trip label, sums the trip's non-voucher rows by
     * payment type into the trip's own list and into qtds and valores, and then rewrites all nine
     * group totals of registroResumo from those arrays. It runs once per trip with the same
     * arrays, so after the last trip the totals hold the group sums. Rows are filtered by idCaixa
     * in register mode and by dataVenda otherwise.
     */
    private void MontaResumoViagensFechamento(boolean relatorioCaixa, FechamentoOperador registroResumo, int[] qtds, float[] valores, ViagensFechmento viagensFechmento, Viagens[] viagens, int idCaixa, String dataVenda) {

        if(viagens[0] != null) {

            // With selecionarDataViagem on, the label reads date - time -
            // idLinha-nomeLinha(service); otherwise the date is left out. An empty service
            // description is shown as Convencional.
            if(Utilitario.LeBoolean(context,"parametros", "selecionarDataViagem", false))
                viagensFechmento.setDescViagem(Utilitario.FormataData(viagens[0].getDataViagem()) + " - " + Utilitario.FormataHora(viagens[0].getHoraViagem()) + " - " + viagens[0].getIdLinha() + "-" + viagens[0].getNomeLinha() + "("
                    + (viagens[0].getDescServico().equals("") ? "Convencional" : viagens[0].getDescServico()) + ")");
            else
                viagensFechmento.setDescViagem(Utilitario.FormataHora(viagens[0].getHoraViagem()) + " - " + viagens[0].getIdLinha() + "-" + viagens[0].getNomeLinha() + "("
                        + (viagens[0].getDescServico().equals("") ? "Convencional" : viagens[0].getDescServico()) + ")");

            String sql;

            if(relatorioCaixa){
                // Register mode also groups by ID_BANDEIRA, so one payment type can yield several
                // cursor rows, each giving a list entry with the same description, one per
                // ID_BANDEIRA value. The date-mode query does not split by it.
                sql = "SELECT ID_VIAGEM, TIPO_PGTO, SUM(VALOR) as VALOR, COUNT(*) as QTD, TIPO_CARTAO FROM " + TABELA + " WHERE " + ID_VIAGEM + " = " + viagens[0].getIdViagem() + " AND " + ID_CAIXA + " = " + idCaixa + " AND " + VOUCHER + " = 0 GROUP BY " + ID_VIAGEM + ", " + TIPO_PGTO + ", " + ID_BANDEIRA + ", " + TIPO_CARTAO + " ORDER BY " + ID_VIAGEM;
            }
            else {
                sql = "SELECT ID_VIAGEM, TIPO_PGTO, SUM(VALOR) as VALOR, COUNT(*) as QTD, TIPO_CARTAO FROM " + TABELA + " WHERE " + ID_VIAGEM + " = " + viagens[0].getIdViagem() + " AND " + DATA_VENDA + " = '" + dataVenda + "' AND " + VOUCHER + " = 0 GROUP BY " + ID_VIAGEM + ", " + TIPO_PGTO + ", " + TIPO_CARTAO + " ORDER BY " + ID_VIAGEM;
            }

            SQLiteDatabase  db = getWritableDatabase();

            Cursor cursor = db.rawQuery(sql, null);

            int qtdViagem = 0;
            float valorViagem = 0;

            while (cursor.moveToNext()) {

                FormaPgto formaPgto = new FormaPgto();
                // Maps TIPO_PGTO to an array slot: 0 to 1, 1 to 2, 2 to 3, 3 to 8 when TIPO_CARTAO
                // is 1 and to 4 otherwise, both 5 and 8 to 5, 6 to 7, and 7 to 6. Any other code
                // matches no case, so its entry gets no description, but the row still counts in
                // slot 0 and in the trip total.
                switch (cursor.getInt(cursor.getColumnIndexOrThrow(TIPO_PGTO))) {
                    case 0:
                        formaPgto.setDescricao("Dinheiro");
                        qtds[1] += cursor.getInt(cursor.getColumnIndexOrThrow("QTD"));
                        valores[1] += cursor.getFloat(cursor.getColumnIndexOrThrow(VALOR));
                        break;
                    case 1:
                        formaPgto.setDescricao("Vale Transporte");
                        qtds[2] += cursor.getInt(cursor.getColumnIndexOrThrow("QTD"));
                        valores[2] += cursor.getFloat(cursor.getColumnIndexOrThrow(VALOR));
                        break;
                    case 2:
                        formaPgto.setDescricao("Voucher");
                        qtds[3] += cursor.getInt(cursor.getColumnIndexOrThrow("QTD"));
                        valores[3] += cursor.getFloat(cursor.getColumnIndexOrThrow(VALOR));
                        break;
                    case 3:
                        if (cursor.getInt(cursor.getColumnIndexOrThrow(TIPO_CARTAO)) == 1) {
                            formaPgto.setDescricao("Cartao Debito");
                            qtds[8] += cursor.getInt(cursor.getColumnIndexOrThrow("QTD"));
                            valores[8] += cursor.getFloat(cursor.getColumnIndexOrThrow(VALOR));
                        } else {
                            formaPgto.setDescricao("Cartao Credito");
                            qtds[4] += cursor.getInt(cursor.getColumnIndexOrThrow("QTD"));
                            valores[4] += cursor.getFloat(cursor.getColumnIndexOrThrow(VALOR));
                        }
                        break;
                    case 5:
                    case 8:
                        formaPgto.setDescricao("Cortesia");
                        qtds[5] += cursor.getInt(cursor.getColumnIndexOrThrow("QTD"));
                        valores[5] += cursor.getFloat(cursor.getColumnIndexOrThrow(VALOR));
                        break;
                    case 6:
                        formaPgto.setDescricao("PIX");
                        qtds[7] += cursor.getInt(cursor.getColumnIndexOrThrow("QTD"));
                        valores[7] += cursor.getFloat(cursor.getColumnIndexOrThrow(VALOR));
                        break;
                    case 7:
                        formaPgto.setDescricao("Bilhetagem");
                        qtds[6] += cursor.getInt(cursor.getColumnIndexOrThrow("QTD"));
                        valores[6] += cursor.getFloat(cursor.getColumnIndexOrThrow(VALOR));
                        break;
                }

                // Worked example: a trip with 2 cash tickets totalling 50.0 and 1 credit ticket of
                // 30.0 adds 2 and 50.0 to slot 1, 1 and 30.0 to slot 4, and 3 and 80.0 to slot 0.
                // The trip total becomes 3 tickets and 80.0, and a second trip adds onto the same
                // slots.
                qtdViagem += cursor.getInt(cursor.getColumnIndexOrThrow("QTD"));
                qtds[0] += cursor.getInt(cursor.getColumnIndexOrThrow("QTD"));
                valorViagem += cursor.getFloat(cursor.getColumnIndexOrThrow(VALOR));
                valores[0] += cursor.getFloat(cursor.getColumnIndexOrThrow(VALOR));

                formaPgto.setQtd(cursor.getInt(cursor.getColumnIndexOrThrow("QTD")));
                formaPgto.setValor(cursor.getFloat(cursor.getColumnIndexOrThrow(VALOR)));

                viagensFechmento.getListaFormaPgto().add(formaPgto);
            }
            cursor.close();

            // The trip total covers only this trip's rows, while the totals set below come from
            // the group arrays.
            FormaPgto formaPgto = new FormaPgto();
            formaPgto.setDescricao("Total");
            formaPgto.setQtd(qtdViagem);
            formaPgto.setValor(valorViagem);

            viagensFechmento.setTotalViagem(formaPgto);

            // Each call replaces the nine group totals with new objects. Earlier ones are dropped,
            // not merged, which is why they must be built from the cumulative arrays.
            formaPgto = new FormaPgto();
            formaPgto.setDescricao("Valor Total");
            formaPgto.setQtd(qtds[0]);
            formaPgto.setValor(valores[0]);

            registroResumo.setTotalFechamento(formaPgto);

            formaPgto = new FormaPgto();
            formaPgto.setDescricao("Dinheiro");
            formaPgto.setQtd(qtds[1]);
            formaPgto.setValor(valores[1]);
            registroResumo.setTotalFechamentoDinheiro(formaPgto);

            formaPgto = new FormaPgto();
            formaPgto.setDescricao("Vale Transporte");
            formaPgto.setQtd(qtds[2]);
            formaPgto.setValor(valores[2]);
            registroResumo.setTotalFechamentoVT(formaPgto);

            formaPgto = new FormaPgto();
            formaPgto.setDescricao("Voucher");
            formaPgto.setQtd(qtds[3]);
            formaPgto.setValor(valores[3]);
            registroResumo.setTotalFechamentoVoucher(formaPgto);

            formaPgto = new FormaPgto();
            formaPgto.setDescricao("Cartão Credito");
            formaPgto.setQtd(qtds[4]);
            formaPgto.setValor(valores[4]);
            registroResumo.setTotalFechamentoCartao(formaPgto);

            formaPgto = new FormaPgto();
            formaPgto.setDescricao("Cortesia");
            formaPgto.setQtd(qtds[5]);
            formaPgto.setValor(valores[5]);
            registroResumo.setTotalFechamentoCortesia(formaPgto);

            formaPgto = new FormaPgto();
            formaPgto.setDescricao("Bilhetagem");
            formaPgto.setQtd(qtds[6]);
            formaPgto.setValor(valores[6]);
            registroResumo.setTotalFechamentoOtimo(formaPgto);

            formaPgto = new FormaPgto();
            formaPgto.setDescricao("PIX");
            formaPgto.setQtd(qtds[7]);
            formaPgto.setValor(valores[7]);
            registroResumo.setTotalFechamentoPIX(formaPgto);

            formaPgto = new FormaPgto();
            formaPgto.setDescricao("Cartão Debito");
            formaPgto.setQtd(qtds[8]);
            formaPgto.setValor(valores[8]);
            registroResumo.setTotalFechamentoCartaoDebito(formaPgto);

            // Only trips that were found are added to the report's trip list.
            registroResumo.getListaViagensFechmento().add(viagensFechmento);
        }
        else {
            // The trip was not found, even after loading. All nine group totals are set from the
            // running arrays, which hold the sums of earlier trips (zero if none), and nothing is
            // added to the trip list.
            FormaPgto formaPgto = new FormaPgto();
            formaPgto.setDescricao("Valor Total");
            formaPgto.setQtd(qtds[0]);
            formaPgto.setValor(valores[0]);

            registroResumo.setTotalFechamento(formaPgto);

            formaPgto = new FormaPgto();
            formaPgto.setDescricao("Dinheiro");
            formaPgto.setQtd(qtds[1]);
            formaPgto.setValor(valores[1]);
            registroResumo.setTotalFechamentoDinheiro(formaPgto);

            formaPgto = new FormaPgto();
            formaPgto.setDescricao("Vale Transporte");
            formaPgto.setQtd(qtds[2]);
            formaPgto.setValor(valores[2]);
            registroResumo.setTotalFechamentoVT(formaPgto);

            formaPgto = new FormaPgto();
            formaPgto.setDescricao("Voucher");
            formaPgto.setQtd(qtds[3]);
            formaPgto.setValor(valores[3]);
            registroResumo.setTotalFechamentoVoucher(formaPgto);

            formaPgto = new FormaPgto();
            formaPgto.setDescricao("Cartão Credito");
            formaPgto.setQtd(qtds[4]);
            formaPgto.setValor(valores[4]);
            registroResumo.setTotalFechamentoCartao(formaPgto);

            formaPgto = new FormaPgto();
            formaPgto.setDescricao("Cortesia");
            formaPgto.setQtd(qtds[5]);
            formaPgto.setValor(valores[5]);
            registroResumo.setTotalFechamentoCortesia(formaPgto);

            formaPgto = new FormaPgto();
            formaPgto.setDescricao("Bilhetagem");
            formaPgto.setQtd(qtds[6]);
            formaPgto.setValor(valores[6]);
            registroResumo.setTotalFechamentoOtimo(formaPgto);

            formaPgto = new FormaPgto();
            formaPgto.setDescricao("PIX");
            formaPgto.setQtd(qtds[7]);
            formaPgto.setValor(valores[7]);
            registroResumo.setTotalFechamentoPIX(formaPgto);

            formaPgto = new FormaPgto();
            formaPgto.setDescricao("Cartão Debito");
            formaPgto.setQtd(qtds[8]);
            formaPgto.setValor(valores[8]);
            registroResumo.setTotalFechamentoCartaoDebito(formaPgto);

        }
    }

    /**
     * Returns every row, highest ID first.
     */
    public ArrayList<Passagens> selectAllPassagens(){
        return selectAllPassagens(false, 0, 0);
    }

    /**
     * With localmente true, returns rows with SINCRONIZADO = 0 and PASSAGEM_PASS_COLO 0 or NULL;
     * with false, returns every row.
     */
    public ArrayList<Passagens> selectAllPassagens(Boolean localmente){
        return selectAllPassagens(localmente, 0, 0);
    }

    /**
     * Loads tickets under the chosen filter, highest ID first. The filter is picked in three
     * passes, and each later match replaces the earlier one: localmente alone; a trip ID above 0,
     * with the origin added when idOrigem is above 0; and both together, which drops the
     * PASSAGEM_PASS_COLO condition. idOrigem is ignored unless idViagem is above 0. Example:
     * (true, 10, 0) ends as SINCRONIZADO = 0 and ID_VIAGEM = 10.
     */
    public ArrayList<Passagens> selectAllPassagens(Boolean localmente, Integer idViagem, Integer idOrigem){

        // Every column read in the loop must be listed here, since getColumnIndexOrThrow fails for
        // a column the query did not select. DATA_AUTORIZACAO, QRCODE, ACRESCIMO and
        // QTD_REIMPRESSAO are neither listed nor read, so the objects returned here do not carry
        // them; RetornaPassagem reads the first three.
        String[] campos = {ID,
                ID_ESTABELECIMENTO,
                ID_VIAGEM,
                DATA_PARTIDA,
                HORA_PARTIDA,
                ID_ORIGEM,
                ID_DESTINO,
                EMBARQUE,
                SEGURO,
                EXCESSO,
                SERIE,
                NUM_PASSAGEM,
                DATA_PGTO,
                TIPO_PGTO,
                VALOR,
                VALOR_PAGO,
                ID_BANDEIRA,
                TIPO_CARTAO,
                PARCELAS,
                CARTAO,
                NSU,
                NUM_VALE,
                ID_GERENCIAMENTO,
                NUM_VOUCHER,
                DESC_CORTESIA,
                POLTRONA,
                SINCRONIZADO,
                PROTOCOLO,
                CHAVE,
                CSTAT,
                XML_BASE64,
                DATA_EMBARQUE,
                NOME_CLIENTE,
                TIPO_DOCUMENTO,
                DOCUMENTO_CLIENTE,
                CPF_CLIENTE,
                TIPO_PASSAGEIRO,
                ID_OPERADOR,
                NOME_OPERADOR,
                VALOR_TARIFA,
                VALOR_TX,
                VALOR_SEGURO,
                VALOR_PEDAGIO,
                PERC_DESCONTO,
                CODIGO_ORIGEM,
                CODIGO_DESTINO,
                CODIGO_DESCONTO,
                AUTORIZACAO,
                DATA_VENDA,
                VOUCHER,
                DESCONTO,
                ID_CAIXA,
                MENSAGEM2,
                DATA_TARIFA,
                ID_DESCONTO,
                DESC_ORIGEM, DESC_DESTINO,
                UF_ORIGEM, UF_DESTINO,
                ID_LINHA, NOME_LINHA,
                TIPO_CARRO, SERIE_V,
                NUM_PASSAGEM_V,
                NOME_PASS_COLO, CPF_PASS_COLO, DOC_PASS_COLO, DATA_NASC_PASS_COLO,
                NUM_PASSAGEM_PASS_COLO,
                PASSAGEM_PASS_COLO, MESMA_VIAGEM, VOUCHER_COM_POLTRONA,
                SERIE_NAO_FISCAL, CHAVE_BLOCO, TARIFA_ALTERADA, NUMERO_BENEFICIO, ALIQUOTA_ICMS, VALOR_ICMS,
                ID_ESTABELECIMENTO_V,
                DATA_NASCIMENTO, OUTROS, VALOR_OUTROS, MENSAGEM, MENSAGEM3,
                SAC
        };

        // An empty selection with null arguments adds no WHERE clause, so all rows come back when
        // no filter applies.
        String selection = "";
        String[] selectionArgs = null;

        if(localmente) {
            selection = SINCRONIZADO + " = ? and ((" + PASSAGEM_PASS_COLO + " = ?) or (" + PASSAGEM_PASS_COLO + " is null))";
            selectionArgs = new String[]{String.valueOf(0), String.valueOf(0)};
        }

        if(idViagem > 0) {
            if(idOrigem > 0) {
                selection = ID_VIAGEM + " = ? " + " and " + ID_ORIGEM + " = ?";
                selectionArgs = new String[]{String.valueOf(idViagem), String.valueOf(idOrigem)};
            }
            else {
                selection = ID_VIAGEM + " = ? ";
                selectionArgs = new String[]{String.valueOf(idViagem)};
            }
        }

        if(localmente) {
            if (idViagem > 0) {
                if (idOrigem > 0) {
                    selection = SINCRONIZADO + " = ? and " + ID_VIAGEM + " = ? " + " and " + ID_ORIGEM + " = ?";
                    selectionArgs = new String[]{String.valueOf(0), String.valueOf(idViagem), String.valueOf(idOrigem)};
                } else {
                    selection = SINCRONIZADO + " = ? and " + ID_VIAGEM + " = ?";
                    selectionArgs = new String[]{String.valueOf(0), String.valueOf(idViagem)};
                }
            }
        }

        SQLiteDatabase db = getWritableDatabase();

        // There is no GROUP BY, HAVING or LIMIT. Ordering by ID DESC lists the highest IDs first.
        Cursor cursor = db.query(TABELA, campos, selection, selectionArgs, null, null, ID + " DESC", null);

        ArrayList<Passagens> passagensArrayList = new ArrayList<Passagens>();

        while (cursor.moveToNext()){
            Passagens passagens = new Passagens();

            passagens.setId(cursor.getInt(cursor.getColumnIndexOrThrow(ID)));
            passagens.setIdEstabelecimento(cursor.getInt(cursor.getColumnIndexOrThrow(ID_ESTABELECIMENTO)));
            passagens.setIdViagem(cursor.getInt(cursor.getColumnIndexOrThrow(ID_VIAGEM)));
            passagens.setDataPartida(cursor.getString(cursor.getColumnIndexOrThrow(DATA_PARTIDA)));
            passagens.setHoraPartida(cursor.getString(cursor.getColumnIndexOrThrow(HORA_PARTIDA)));
            passagens.setIdOrigem(cursor.getInt(cursor.getColumnIndexOrThrow(ID_ORIGEM)));
            passagens.setIdDestino(cursor.getInt(cursor.getColumnIndexOrThrow(ID_DESTINO)));
            passagens.setEmbarque(cursor.getString(cursor.getColumnIndexOrThrow(EMBARQUE)));
            passagens.setSeguro(cursor.getString(cursor.getColumnIndexOrThrow(SEGURO)));
            passagens.setExcesso(cursor.getString(cursor.getColumnIndexOrThrow(EXCESSO)));
            passagens.setSerie(cursor.getInt(cursor.getColumnIndexOrThrow(SERIE)));
            passagens.setNumPassagem(cursor.getInt(cursor.getColumnIndexOrThrow(NUM_PASSAGEM)));
            passagens.setDataPgto(cursor.getString(cursor.getColumnIndexOrThrow(DATA_PGTO)));
            passagens.setTipoPgto(cursor.getInt(cursor.getColumnIndexOrThrow(TIPO_PGTO)));
            passagens.setValor(cursor.getFloat(cursor.getColumnIndexOrThrow(VALOR)));
            passagens.setValorPago(cursor.getFloat(cursor.getColumnIndexOrThrow(VALOR_PAGO)));
            passagens.setValorTarifa(cursor.getFloat(cursor.getColumnIndexOrThrow(VALOR_TARIFA)));
            passagens.setValorTx(cursor.getFloat(cursor.getColumnIndexOrThrow(VALOR_TX)));
            passagens.setValorSeguro(cursor.getFloat(cursor.getColumnIndexOrThrow(VALOR_SEGURO)));
            passagens.setValorPedagio(cursor.getFloat(cursor.getColumnIndexOrThrow(VALOR_PEDAGIO)));
            passagens.setIdBandeira(cursor.getInt(cursor.getColumnIndexOrThrow(ID_BANDEIRA)));
            passagens.setTipoCartao(cursor.getInt(cursor.getColumnIndexOrThrow(TIPO_CARTAO)));
            passagens.setParcelas(cursor.getInt(cursor.getColumnIndexOrThrow(PARCELAS)));
            passagens.setCartao(cursor.getString(cursor.getColumnIndexOrThrow(CARTAO)));
            passagens.setNsu(cursor.getString(cursor.getColumnIndexOrThrow(NSU)));
            passagens.setNumVale(cursor.getString(cursor.getColumnIndexOrThrow(NUM_VALE)));
            passagens.setIdGerenciamento(cursor.getInt(cursor.getColumnIndexOrThrow(ID_GERENCIAMENTO)));
            passagens.setNumVoucher(cursor.getInt(cursor.getColumnIndexOrThrow(NUM_VOUCHER)));
            passagens.setDescCortesia(cursor.getString(cursor.getColumnIndexOrThrow(DESC_CORTESIA)));

            passagens.setPoltrona(cursor.getInt(cursor.getColumnIndexOrThrow(POLTRONA)));
            passagens.setSincronizado(cursor.getInt(cursor.getColumnIndexOrThrow(SINCRONIZADO)));
            passagens.setDataEmbarque(cursor.getString(cursor.getColumnIndexOrThrow(DATA_EMBARQUE)));

            passagens.setProtocolo(cursor.getString(cursor.getColumnIndexOrThrow(PROTOCOLO)));
            passagens.setChaveBPe(cursor.getString(cursor.getColumnIndexOrThrow(CHAVE)));
            passagens.setcStat(cursor.getInt(cursor.getColumnIndexOrThrow(CSTAT)));
            passagens.setXmlBase64(cursor.getString(cursor.getColumnIndexOrThrow(XML_BASE64)));

            passagens.setNomeCliente(cursor.getString(cursor.getColumnIndexOrThrow(NOME_CLIENTE)));
            passagens.setTipoDocumento(cursor.getInt(cursor.getColumnIndexOrThrow(TIPO_DOCUMENTO)));
            passagens.setDocumentoCliente(cursor.getString(cursor.getColumnIndexOrThrow(DOCUMENTO_CLIENTE)));
            passagens.setCpfCliente(cursor.getString(cursor.getColumnIndexOrThrow(CPF_CLIENTE)));
            passagens.setTipoPassageiro(cursor.getInt(cursor.getColumnIndexOrThrow(TIPO_PASSAGEIRO)));
            passagens.setIdOperador(cursor.getInt(cursor.getColumnIndexOrThrow(ID_OPERADOR)));
            passagens.setNomeOperador(cursor.getString(cursor.getColumnIndexOrThrow(NOME_OPERADOR)));

            passagens.setPercDesconto(cursor.getDouble(cursor.getColumnIndexOrThrow(PERC_DESCONTO)));
            passagens.setCodigoOrigem(cursor.getInt(cursor.getColumnIndexOrThrow(CODIGO_ORIGEM)));
            passagens.setCodigoDestino(cursor.getInt(cursor.getColumnIndexOrThrow(CODIGO_DESTINO)));
            passagens.setCodigoDesconto(cursor.getInt(cursor.getColumnIndexOrThrow(CODIGO_DESCONTO)));

            passagens.setAutorizacao(cursor.getString(cursor.getColumnIndexOrThrow(AUTORIZACAO)));

            passagens.setDataVenda(cursor.getString(cursor.getColumnIndexOrThrow(DATA_VENDA)));

            passagens.setVoucher(cursor.getInt(cursor.getColumnIndexOrThrow(VOUCHER)));

            passagens.setDesconto(cursor.getDouble(cursor.getColumnIndexOrThrow(DESCONTO)));

            passagens.setIdCaixa(cursor.getInt(cursor.getColumnIndexOrThrow(ID_CAIXA)));
            passagens.setMensagem2(cursor.getString(cursor.getColumnIndexOrThrow(MENSAGEM2)));
            passagens.setDataTarifa(cursor.getString(cursor.getColumnIndexOrThrow(DATA_TARIFA)));
            passagens.setIdDesconto(cursor.getInt(cursor.getColumnIndexOrThrow(ID_DESCONTO)));

            passagens.setDescOrigem(cursor.getString(cursor.getColumnIndexOrThrow(DESC_ORIGEM)));
            passagens.setDescDestino(cursor.getString(cursor.getColumnIndexOrThrow(DESC_DESTINO)));
            passagens.setUfOrigem(cursor.getString(cursor.getColumnIndexOrThrow(UF_ORIGEM)));
            passagens.setUfDestino(cursor.getString(cursor.getColumnIndexOrThrow(UF_DESTINO)));
            passagens.setIdLinha(cursor.getString(cursor.getColumnIndexOrThrow(ID_LINHA)));
            passagens.setNomeLinha(cursor.getString(cursor.getColumnIndexOrThrow(NOME_LINHA)));
            passagens.setTipoCarro(cursor.getString(cursor.getColumnIndexOrThrow(TIPO_CARRO)));

            passagens.setSerieV(cursor.getString(cursor.getColumnIndexOrThrow(SERIE_V)));
            passagens.setNumPassagemV(cursor.getInt(cursor.getColumnIndexOrThrow(NUM_PASSAGEM_V)));
            passagens.setPassagemPassageiroColo(cursor.getInt(cursor.getColumnIndexOrThrow(PASSAGEM_PASS_COLO)));
            passagens.setMesmaViagem(cursor.getInt(cursor.getColumnIndexOrThrow(MESMA_VIAGEM)));
            passagens.setVoucherComPotlrona(cursor.getInt(cursor.getColumnIndexOrThrow(VOUCHER_COM_POLTRONA)));

            passagens.setSerieNaoFiscal(cursor.getString(cursor.getColumnIndexOrThrow(SERIE_NAO_FISCAL)));
            passagens.setChaveBloco(cursor.getString(cursor.getColumnIndexOrThrow(CHAVE_BLOCO)));

            passagens.setTarifaAlterada(cursor.getInt(cursor.getColumnIndexOrThrow(TARIFA_ALTERADA)));
            passagens.setNumeroBeneficio(cursor.getString(cursor.getColumnIndexOrThrow(NUMERO_BENEFICIO)));
            passagens.setAliquotaIcms(cursor.getDouble(cursor.getColumnIndexOrThrow(ALIQUOTA_ICMS)));
            passagens.setValorIcms(cursor.getDouble(cursor.getColumnIndexOrThrow(VALOR_ICMS)));

            passagens.setIdEstabelecimentoV(cursor.getInt(cursor.getColumnIndexOrThrow(ID_ESTABELECIMENTO_V)));
            passagens.setDataNascimento(cursor.getString(cursor.getColumnIndexOrThrow(DATA_NASCIMENTO)));
            passagens.setOutros(cursor.getString(cursor.getColumnIndexOrThrow(OUTROS)));
            passagens.setValorOutros(cursor.getDouble(cursor.getColumnIndexOrThrow(VALOR_OUTROS)));

            passagens.setMensagem(cursor.getString(cursor.getColumnIndexOrThrow(MENSAGEM)));
            passagens.setMensagem3(cursor.getString(cursor.getColumnIndexOrThrow(MENSAGEM3)));

            passagens.setSac(cursor.getString(cursor.getColumnIndexOrThrow(SAC)));

            if(cursor.getString(cursor.getColumnIndexOrThrow(NOME_PASS_COLO)) != null) {
                passagens.setPassageiroColo(new PassageiroColo());
                passagens.getPassageiroColo().setNome(cursor.getString(cursor.getColumnIndexOrThrow(NOME_PASS_COLO)));
                passagens.getPassageiroColo().setCpf(cursor.getString(cursor.getColumnIndexOrThrow(CPF_PASS_COLO)));
                passagens.getPassageiroColo().setDocumento(cursor.getString(cursor.getColumnIndexOrThrow(DOC_PASS_COLO)));
                passagens.getPassageiroColo().setDataNascimento(cursor.getString(cursor.getColumnIndexOrThrow(DATA_NASC_PASS_COLO)));
                passagens.getPassageiroColo().setNumeroPassagem(cursor.getInt(cursor.getColumnIndexOrThrow(NUM_PASSAGEM_PASS_COLO)));
                passagens.getPassageiroColo().setPoltrona(cursor.getInt(cursor.getColumnIndexOrThrow(POLTRONA)));
            }

            passagensArrayList.add(passagens);
        }
        cursor.close();

        return passagensArrayList;
    }
}
