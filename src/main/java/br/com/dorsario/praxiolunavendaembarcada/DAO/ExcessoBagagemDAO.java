/*
 * Keeps the device's excess-baggage sales in a local SQLite database with a single table that
 * holds each sale's route, customer, payment and BP-e emission data. A record is inserted once
 * with every column. It is then patched in parts: emission data, XML, and the sync flag with the
 * server-side excess ID. Each of those updates matches on the local ID column, so the object or id
 * passed in must carry the ID returned at insert. The SINCRONIZADO value links several methods:
 * rows stored with 0 block operator closing and feed the unsynced total and the unsynced listing.
 * The closing report groups rows by cash register or by sale date, then sums count, value and
 * volume per payment type.
 */
package br.com.dorsario.praxiolunavendaembarcada.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.ExcessoBagagens;
import br.com.dorsario.praxiolunavendaembarcada.DTO.FechamentoOperadorExcessoBagagem;
import br.com.dorsario.praxiolunavendaembarcada.DTO.FormaPgto;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.VerificaPassagemExcessoBagagemDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Extends SQLiteOpenHelper, so every method opens the database through getWritableDatabase(),
 * reads included. The first such call runs onCreate or onUpgrade before any query.
 */
public class ExcessoBagagemDAO extends SQLiteOpenHelper {

    /**
     * File name of the database owned by this helper; no other table is created in it.
     */
    private static final String NOME_BANCO = "DBVendaEmbarcadaExcessoBagagem.db";
    private static final String TABELA = "EXCESSOBAGAGEM";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs, and onUpgrade only
     * handles an old version of 1.
     */
    private static final int VERSION = 2;
    private static final String ID = "ID";
    /**
     * The constant SERIE_BLOCO names the text column SERIE_NOVA, which is the one insert, update
     * and both readers use for the series.
     */
    private static final String SERIE_BLOCO = "SERIE_NOVA";
    /**
     * The constant SERIE_ANTIGA names the integer column SERIE_BLOCO. In the shown code it is only
     * read, by VerificaExcessoBagagem, and never written or mapped back to the object.
     */
    private static final String SERIE_ANTIGA = "SERIE_BLOCO";
    private static final String NUM_PASSAGEM = "NUM_PASSAGEM";
    private static final String VOLUME_BAGAGEM = "VOLUME_BAGAGEM";
    private static final String PROTOCOLO = "PROTOCOLO";
    private static final String ID_ESTABELECIMENTO = "ID_ESTABELECIMENTO";
    private static final String CHAVE_BPE = "CHAVE_BPE";
    private static final String VALOR_BAGAGEM = "VALOR_BAGAGEM";
    private static final String UF_EMPRESA = "UF_EMPRESA";
    private static final String CNPJ_EMPRESA = "CNPJ_EMPRESA";
    private static final String CNPJ_PRINCIPAL = "CNPJ_PRINCIPAL";
    private static final String NUMERO_CERTIFICADO = "NUMERO_CERTIFICADO";
    private static final String AMBIENTE_BPE = "AMBIENTE_BPE";
    /**
     * Sync flag compared against 0 by the closing check, the unsynced total and the unsynced
     * listing. A row holding NULL here equals nothing in SQL, so it counts as neither synced nor
     * unsynced in those filters.
     */
    private static final String SINCRONIZADO = "SINCRONIZADO";
    private static final String XML_EXCESSO = "XML_EXCESSO";
    private static final String ORIGEM = "ORIGEM";
    private static final String DESTINO = "DESTINO";
    private static final String UF_ORIGEM = "UF_ORIGEM";
    private static final String UF_DESTINO = "UF_DESTINO";
    private static final String ID_LINHA = "ID_LINHA";
    private static final String NOME_LINHA = "NOME_LINHA";
    private static final String TIPO_CARRO = "TIPO_CARRO";
    private static final String DATA_PARTIDA = "DATA_PARTIDA";
    private static final String HORA_PARTIDA = "HORA_PARTIDA";
    private static final String POLTRONA = "POLTRONA";
    private static final String NOME_CLIENTE = "NOME_CLIENTE";
    private static final String ID_EXCESSO = "ID_EXCESSO";
    private static final String ID_BANDEIRA = "ID_BANDEIRA";
    /**
     * Only consulted when TIPO_PGTO is 3: a value of 1 puts the row under debit card, and anything
     * else puts it under credit card in the closing report.
     */
    private static final String TIPO_CARTAO = "TIPO_CARTAO";
    private static final String PARCELAS = "PARCELAS";
    private static final String CARTAO = "CARTAO";
    private static final String NSU = "NSU";
    private static final String NUM_VALE = "NUM_VALE";
    private static final String ID_GERENCIAMENTO = "ID_GERENCIAMENTO";
    private static final String NUM_VOUCHER = "NUM_VOUCHER";
    private static final String DESC_CORTESIA = "DESC_CORTESIA";
    private static final String DATA_PGTO = "DATA_PGTO";
    /**
     * Numeric payment code that RetornaFechamnetoOperador maps to buckets: 0, 1, 2, 3, 5, 6, 7 and
     * 8 have cases there. Any other code reaches only the general totals.
     */
    private static final String TIPO_PGTO = "TIPO_PGTO";
    /**
     * Grouping key of the closing report when the relatorioCaixa flag is on.
     */
    private static final String ID_CAIXA = "ID_CAIXA";
    /**
     * Grouping key of the closing report when the relatorioCaixa flag is off. The text is matched
     * exactly in the per-group query.
     */
    private static final String DATA_VENDA = "DATA_VENDA";


    /**
     * Kept for the closing report, which reads a flag through it and passes it to each
     * FechamentoOperadorExcessoBagagem.
     */
    private Context context;

    /**
     * The database is opened lazily by SQLiteOpenHelper, not here. Building the DAO does not touch
     * the file.
     */
    public ExcessoBagagemDAO(Context context){
        super(context, NOME_BANCO, null, VERSION);
        this.context = context;
    }

    /**
     * Runs only when the database file does not exist yet, so column changes here reach existing
     * installs only through onUpgrade.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // ID is INTEGER PRIMARY KEY, which in SQLite aliases the rowid. Inserts that omit it get a
        // value assigned by SQLite. Both series columns are created here, so fresh installs never
        // go through the ALTER in onUpgrade.
        String sql = "CREATE TABLE " + TABELA + " ( " +
                ID + " INTEGER PRIMARY KEY, " +
                SERIE_BLOCO + " TEXT, " +
                SERIE_ANTIGA + " INTEGER, " +
                NUM_PASSAGEM + " INTEGER, " +
                ID_ESTABELECIMENTO + " INTEGER, " +
                VOLUME_BAGAGEM + " INTEGER, " +
                VALOR_BAGAGEM + " REAL, " +
                PROTOCOLO + " TEXT, " +
                CHAVE_BPE + " TEXT, " +
                UF_EMPRESA + " TEXT, " +
                CNPJ_EMPRESA + " TEXT, " +
                CNPJ_PRINCIPAL + " TEXT, " +
                NUMERO_CERTIFICADO + " TEXT, " +
                AMBIENTE_BPE + " INTEGER, " +
                SINCRONIZADO + " INTEGER, " +
                XML_EXCESSO + " XML_EXCESSO, " +
                ORIGEM + " TEXT, " +
                DESTINO + " TEXT, " +
                UF_ORIGEM + " TEXT, " +
                UF_DESTINO + " TEXT, " +
                ID_LINHA + " TEXT, " +
                NOME_LINHA + " TEXT, " +
                TIPO_CARRO + " TEXT, " +
                DATA_PARTIDA + " TEXT, " +
                HORA_PARTIDA + " TEXT, " +
                POLTRONA + " INTEGER, " +
                NOME_CLIENTE + " TEXT, " +
                ID_EXCESSO + " INTEGER, " +
                ID_BANDEIRA + " INTEGER, " +
                DATA_PGTO + " TEXT, " +
                TIPO_PGTO + " INTEGER, " +
                TIPO_CARTAO + " INTEGER, " +
                PARCELAS + " INTEGER, " +
                CARTAO + " TEXT, " +
                NSU + " TEXT, " +
                NUM_VALE + " TEXT, " +
                ID_GERENCIAMENTO + " INTEGER, " +
                DESC_CORTESIA + " TEXT, " +
                NUM_VOUCHER + " INTEGER, " +
                ID_CAIXA + " INTEGER," +
                DATA_VENDA + " TEXT" +
        ");";

        // A failure here is thrown out of the first getWritableDatabase() call.
        db.execSQL(sql);
    }

    /**
     * Called by SQLiteOpenHelper when the stored version is lower than VERSION. Only version 1 has
     * a migration.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 tables lack the text series column. Adding it leaves existing rows with NULL
        // there, so those rows are found only through the old integer column in
        // VerificaExcessoBagagem.
        if (oldVersion == 1) {
            // Adiciona a nova coluna SERIE_NOVA à tabela EXCESSOBAGAGEM
            String sqlAdicionaSerieNova = "ALTER TABLE " + TABELA + " ADD COLUMN " + SERIE_BLOCO + " TEXT;";
            db.execSQL(sqlAdicionaSerieNova);
        }
    }

    /*function que salva o excesso de bagagem, retorna o id da linha inserida*/
    public long salvarExcessoBagagem(ExcessoBagagens excessoBagagens) {

        // ID is deliberately absent so SQLite assigns it. SERIE_ANTIGA is not written, so rows
        // saved here keep NULL in that column.
        ContentValues values = new ContentValues();
        values.put(SERIE_BLOCO, excessoBagagens.getSerieBloco());
        values.put(NUM_PASSAGEM, excessoBagagens.getNumPassagem());
        values.put(ID_ESTABELECIMENTO, excessoBagagens.getIdEstabelecimento());
        values.put(VOLUME_BAGAGEM, excessoBagagens.getVolumeBagagem());
        values.put(VALOR_BAGAGEM, excessoBagagens.getValorBagagem());
        values.put(PROTOCOLO, excessoBagagens.getProtocolo());
        values.put(CHAVE_BPE, excessoBagagens.getChaveBPe());
        values.put(UF_EMPRESA, excessoBagagens.getuFEmpresa());
        values.put(CNPJ_EMPRESA, excessoBagagens.getcNPJEmpresa());
        values.put(CNPJ_PRINCIPAL, excessoBagagens.getcNPJPrincipal());
        values.put(NUMERO_CERTIFICADO, excessoBagagens.getNumeroSerieCertificado());
        values.put(AMBIENTE_BPE, excessoBagagens.getAmbienteBPe());
        values.put(SINCRONIZADO, excessoBagagens.getSincronizado());
        values.put(XML_EXCESSO, excessoBagagens.getXmlBPe());
        values.put(ORIGEM, excessoBagagens.getDescOrigem());
        values.put(DESTINO, excessoBagagens.getDescDestino());
        values.put(UF_ORIGEM, excessoBagagens.getUfOrigem());
        values.put(UF_DESTINO, excessoBagagens.getUfDestino());
        values.put(ID_LINHA, excessoBagagens.getIdLinha());
        values.put(NOME_LINHA, excessoBagagens.getNomeLinha());
        values.put(TIPO_CARRO, excessoBagagens.getTipoCarro());
        values.put(DATA_PARTIDA, excessoBagagens.getDataPartida());
        values.put(HORA_PARTIDA, excessoBagagens.getHoraPartida());
        values.put(POLTRONA, excessoBagagens.getPoltrona());
        values.put(NOME_CLIENTE, excessoBagagens.getNomeCliente());
        values.put(ID_EXCESSO, excessoBagagens.getIdExcesso());
        values.put(ID_BANDEIRA, excessoBagagens.getIdBandeira());
        values.put(TIPO_CARTAO, excessoBagagens.getTipoCartao());
        values.put(PARCELAS, excessoBagagens.getParcelas());
        values.put(CARTAO, excessoBagagens.getCartao());
        values.put(NSU, excessoBagagens.getNsu());
        values.put(NUM_VALE, excessoBagagens.getNumVale());
        values.put(ID_GERENCIAMENTO, excessoBagagens.getIdGerenciamento());
        values.put(NUM_VOUCHER, excessoBagagens.getNumVoucher());
        values.put(DESC_CORTESIA, excessoBagagens.getDescCortesia());
        values.put(DATA_PGTO, excessoBagagens.getDataPgto());
        values.put(TIPO_PGTO, excessoBagagens.getTipoPgto());
        values.put(ID_CAIXA, excessoBagagens.getIdCaixa());
        values.put(DATA_VENDA, excessoBagagens.getDataVenda());
        // insertOrThrow throws on a constraint or SQL error instead of returning -1. On success it
        // returns the new rowid, which equals ID and is the key every later update and delete
        // needs.
        long registrosGravados = getWritableDatabase().insertOrThrow(TABELA, null, values);
        return registrosGravados;
    }

    /*function que altera o excesso de bagagem, retorna a quantidade de linhas afetadas*/
    public long alterarExcessoBagagem(ExcessoBagagens excessoBagagens) {

        // Same column set as salvarExcessoBagagem. Every stored field is overwritten with what the
        // object holds, so it must be fully loaded first, for example through
        // RetornaExcessoBagagem.
        ContentValues values = new ContentValues();
        values.put(SERIE_BLOCO, excessoBagagens.getSerieBloco());
        values.put(NUM_PASSAGEM, excessoBagagens.getNumPassagem());
        values.put(ID_ESTABELECIMENTO, excessoBagagens.getIdEstabelecimento());
        values.put(VOLUME_BAGAGEM, excessoBagagens.getVolumeBagagem());
        values.put(VALOR_BAGAGEM, excessoBagagens.getValorBagagem());
        values.put(PROTOCOLO, excessoBagagens.getProtocolo());
        values.put(CHAVE_BPE, excessoBagagens.getChaveBPe());
        values.put(UF_EMPRESA, excessoBagagens.getuFEmpresa());
        values.put(CNPJ_EMPRESA, excessoBagagens.getcNPJEmpresa());
        values.put(CNPJ_PRINCIPAL, excessoBagagens.getcNPJPrincipal());
        values.put(NUMERO_CERTIFICADO, excessoBagagens.getNumeroSerieCertificado());
        values.put(AMBIENTE_BPE, excessoBagagens.getAmbienteBPe());
        values.put(SINCRONIZADO, excessoBagagens.getSincronizado());
        values.put(XML_EXCESSO, excessoBagagens.getXmlBPe());
        values.put(ORIGEM, excessoBagagens.getDescOrigem());
        values.put(DESTINO, excessoBagagens.getDescDestino());
        values.put(UF_ORIGEM, excessoBagagens.getUfOrigem());
        values.put(UF_DESTINO, excessoBagagens.getUfDestino());
        values.put(ID_LINHA, excessoBagagens.getIdLinha());
        values.put(NOME_LINHA, excessoBagagens.getNomeLinha());
        values.put(TIPO_CARRO, excessoBagagens.getTipoCarro());
        values.put(DATA_PARTIDA, excessoBagagens.getDataPartida());
        values.put(HORA_PARTIDA, excessoBagagens.getHoraPartida());
        values.put(POLTRONA, excessoBagagens.getPoltrona());
        values.put(NOME_CLIENTE, excessoBagagens.getNomeCliente());
        values.put(ID_EXCESSO, excessoBagagens.getIdExcesso());
        values.put(ID_BANDEIRA, excessoBagagens.getIdBandeira());
        values.put(TIPO_CARTAO, excessoBagagens.getTipoCartao());
        values.put(PARCELAS, excessoBagagens.getParcelas());
        values.put(CARTAO, excessoBagagens.getCartao());
        values.put(NSU, excessoBagagens.getNsu());
        values.put(NUM_VALE, excessoBagagens.getNumVale());
        values.put(ID_GERENCIAMENTO, excessoBagagens.getIdGerenciamento());
        values.put(NUM_VOUCHER, excessoBagagens.getNumVoucher());
        values.put(DESC_CORTESIA, excessoBagagens.getDescCortesia());
        values.put(DATA_PGTO, excessoBagagens.getDataPgto());
        values.put(TIPO_PGTO, excessoBagagens.getTipoPgto());
        values.put(ID_CAIXA, excessoBagagens.getIdCaixa());
        values.put(DATA_VENDA, excessoBagagens.getDataVenda());
        // Matches on the object's local ID. It returns 0 when no row has that ID, since update
        // never inserts.
        long registrosAlterados = getWritableDatabase().update(TABELA, values, ID + "=?", new String[]{String.valueOf(excessoBagagens.getId())});
        return registrosAlterados;
    }

    /**
     * Passing a null where clause removes every row in the table, synced or not.
     */
    public long excluirTodosExcessosBagagens() {
        long linhasExcluidas = getWritableDatabase().delete(TABELA, null, null);
        return linhasExcluidas;
    }

    /*function que exclui o excesso de bagagem, retorna a quantidade linha apagadas no banco camada de persistencia*/
    public long excluirExcessosBagagem(ExcessoBagagens bloco) {
        // Only the ID of the passed object is used; all other fields are ignored. The result is 0
        // when the ID is not present.
        long linhasExcluidas = getWritableDatabase().delete(TABELA, ID + "=?", new String[]{String.valueOf(bloco.getId())});
        return linhasExcluidas;
    }

    /*function que so permite o fechamento quando nao ha excessos de bagagem nao sincronizados*/
    public boolean PermiteFechamentoOperador() {
        // COUNT(*) always yields exactly one row, even on an empty table. The answer therefore
        // rests on the count: for example 2 unsynced rows give false, and 0 give true.
        String sql = "select COUNT(*) QTD from " + TABELA + " where " + SINCRONIZADO + " = 0";
        Cursor cursor = getWritableDatabase().rawQuery(sql, null);
        try {
            // This branch is effectively always taken because of the single aggregate row. The
            // else branch is only a fallback.
            if (cursor.moveToFirst()){
                if (cursor.getInt(cursor.getColumnIndexOrThrow("QTD")) > 0)
                    return false;
                else return true;
            } else {
                return true;
            }
        } finally {
            // Closed in finally so the cursor is released on both return paths.
            cursor.close();
        }
    }

    /*function verifica se o excesso de bagagem ja existe no banco, para nao salvar um identico*/
    public Boolean VerificaExcessoBagagem(int numPassagem, String serieBlPe) {
        // Matches rows with the same ticket number and either series column. The text column is
        // upper-cased but the bound argument is not, so a series with letters matches only if the
        // caller passes it in upper case. The integer column is compared to the parsed series, or
        // to 0 when Utilitario.isInteger rejects it. For example, ticket 123 with series "5" looks
        // for NUM_PASSAGEM 123 and either SERIE_NOVA '5' or SERIE_BLOCO 5.
        String sql = "select * from " + TABELA + " where " + NUM_PASSAGEM + " = " + numPassagem + " " +
                "and (upper(" + SERIE_BLOCO + ") = ? or " + SERIE_ANTIGA + " = " + (Utilitario.isInteger(serieBlPe) ? Integer.parseInt(serieBlPe) : 0) + ")";
        // String.valueOf turns a null series into the text "null" rather than binding NULL.
        Cursor cursor = getWritableDatabase().rawQuery(sql, new String[]{String.valueOf(serieBlPe)});
        try {
            // Any match at all counts as a duplicate; the number of matching rows is not checked.
            if (cursor.moveToFirst())
                return true;
            else return false;
        } finally {
            cursor.close();
        }
    }

    /*function que grava os dados de emissao do BP-e no excesso de bagagem*/
    public void atualizaDadosEmissao(VerificaPassagemExcessoBagagemDocRetorno dadosRetorno, int idExcessoBagagem) {

        // Only the seven emission fields are set, so payment, route and sync data in the row stay
        // as they were.
        ContentValues values = new ContentValues();
        values.put(PROTOCOLO, dadosRetorno.getProtocolo());
        values.put(CHAVE_BPE, dadosRetorno.getChaveBPE());
        values.put(UF_EMPRESA, dadosRetorno.getUFEmpresa());
        values.put(CNPJ_EMPRESA, dadosRetorno.getCNPJEmpresa());
        values.put(CNPJ_PRINCIPAL, dadosRetorno.getCNPJPrincipal());
        values.put(NUMERO_CERTIFICADO, dadosRetorno.getNumeroSerieCertificado());
        values.put(AMBIENTE_BPE, dadosRetorno.getAmbienteBPe());


        // The affected-row count is discarded. An unknown idExcessoBagagem therefore goes
        // unnoticed by the caller.
        getWritableDatabase().update(TABELA, values, ID + "=?", new String[]{String.valueOf(idExcessoBagagem)});
    }

    /**
     * Writes the sync flag together with ID_EXCESSO from the object, keyed by the local ID. Rows
     * written with 0 keep blocking PermiteFechamentoOperador.
     */
    public  void atualizaSincronizado(ExcessoBagagens excessoBagagens){

        ContentValues values = new ContentValues();
        values.put(SINCRONIZADO, excessoBagagens.getSincronizado());
        values.put(ID_EXCESSO, excessoBagagens.getIdExcesso());

        // Only these two columns change; the rest of the row is untouched.
        getWritableDatabase().update(TABELA, values, ID + "=?", new String[]{String.valueOf(excessoBagagens.getId())});
    }
    /**
     * Stores only the XML column for the row whose local ID the object carries. The return value
     * is the number of rows changed, 0 or 1.
     */
    public long salvaDadosExcessoBagagem(ExcessoBagagens dadosExcessoBagagem) {

        ContentValues values = new ContentValues();
        values.put(XML_EXCESSO, dadosExcessoBagagem.getXmlBPe());

        // ID is the primary key, so at most one row can match.
        long registroAlterado = getWritableDatabase().update(TABELA, values, ID + "=?", new String[]{String.valueOf(dadosExcessoBagagem.getId())});
        return registroAlterado;
    }

    /*function que retorna a soma dos valores dos excessos de bagagem*/
    public float RetornaValorTotalExcessosBagagens(Boolean apenasNaoSincronizado) {

        // Both variants alias the sum with the column's own name so getColumnIndexOrThrow can find
        // it. SUM over no rows still returns one row whose value is NULL. The unsynced variant
        // skips rows where SINCRONIZADO is NULL.
        String sql = apenasNaoSincronizado ? "select SUM(" + VALOR_BAGAGEM + ") as " + VALOR_BAGAGEM + " from " + TABELA + " where " + SINCRONIZADO + " = 0"
                                           : "select SUM(" + VALOR_BAGAGEM + ") as " + VALOR_BAGAGEM + " from " + TABELA;
        Cursor cursor = getWritableDatabase().rawQuery(sql, null);
        // The sum is read as float, so the double produced by SQLite is narrowed to float
        // precision.
        if (cursor.moveToFirst()){
            return cursor.getFloat(cursor.getColumnIndexOrThrow(VALOR_BAGAGEM));
        } else {
            return 0;
        }
    }

    /**
     * Builds one closing summary per cash register or per sale date, depending on a stored flag.
     * For each group it runs a second query of per-payment-type aggregates. From those rows it
     * fills a detail list and fixed totals per payment bucket. Groups come in query order, so in
     * date mode they are sorted by DATA_VENDA text.
     */
    public ArrayList<FechamentoOperadorExcessoBagagem> RetornaFechamnetoOperador() {

        // Objects.requireNonNull throws NullPointerException when the DAO was built with a null
        // context. The flag defaults to false, meaning date grouping, when it was never stored.
        boolean isRelatorioCaixa = Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "relatorioCaixa", false);

        // Lists the distinct group keys. The DISTINCT is redundant with GROUP BY, but each row
        // still gives one key. Only date mode has an ORDER BY.
        String sqllAgruparForma = isRelatorioCaixa ? "SELECT DISTINCT(" + ID_CAIXA + ") as " + ID_CAIXA + " FROM " + TABELA + " GROUP BY " + ID_CAIXA
                                                   : "SELECT DISTINCT(" + DATA_VENDA + ") as " + DATA_VENDA + " FROM " + TABELA + " GROUP BY " + DATA_VENDA + " ORDER BY " + DATA_VENDA;
        Cursor cursorFormaPgto = getWritableDatabase().rawQuery(sqllAgruparForma, null);
        // Stays empty when the table has no rows, because the outer loop then never runs.
        ArrayList<FechamentoOperadorExcessoBagagem> listaFechamentoRetorno = new ArrayList<>();
        while (cursorFormaPgto.moveToNext()) {
            // One summary object per group key. All accumulators below start from zero for each
            // group, so totals never carry over between groups.
            FechamentoOperadorExcessoBagagem fechamento = new FechamentoOperadorExcessoBagagem(context);
            String sqlSomarTotais = "";

            float somaTotalGeral = 0;
            float somaTotalDinheiro = 0;
            float somaTotalVT = 0;
            float somaTotalVoucher = 0;
            float somaTotalCartaoCredito = 0;
            float somaTotalCortesia = 0;
            float somaTotalCartaoOtimo = 0;
            float somaTotalPix = 0;
            float somaTotalCartaoDebito = 0;

            int qtdTotalGeral = 0;
            int qtdTotalDinheiro = 0;
            int qtdTotalVT = 0;
            int qtdTotalVoucher = 0;
            int qtdTotalCartaoCredito = 0;
            int qtdTotalCortesia = 0;
            int qtdTotalCartaoOtimo = 0;
            int qtdTotalPix = 0;
            int qtdTotalCartaoDebito = 0;

            int volumeTotalGeral = 0;
            int volumeTotalDinheiro = 0;
            int volumeTotalVT = 0;
            int volumeTotalVoucher = 0;
            int volumeTotalCartaoCredito = 0;
            int volumeTotalCortesia = 0;
            int volumeTotalCartaoOtimo = 0;
            int volumeTotalPix = 0;
            int volumeTotalCartaoDebito = 0;

            // Caixa mode: the key is read with getInt, and the same key is embedded in the totals
            // query.
            if (isRelatorioCaixa) {
                fechamento.setIdCaixa(cursorFormaPgto.getInt(cursorFormaPgto.getColumnIndexOrThrow(ID_CAIXA)));

                // Filtered to one register and grouped by payment type and card type. Each result
                // row is therefore one distinct (TIPO_PGTO, TIPO_CARTAO) pair with its count,
                // volume and value.
                sqlSomarTotais = "SELECT " + TIPO_PGTO + ", " +
                        "SUM(" + VOLUME_BAGAGEM + ") as " + VOLUME_BAGAGEM + ", " +
                        "SUM(" + VALOR_BAGAGEM + ") as " + VALOR_BAGAGEM + ", " +
                        "COUNT(*) as QTD, " +
                        TIPO_CARTAO + " FROM " + TABELA + " WHERE " +
                        ID_CAIXA + " = " + cursorFormaPgto.getInt(cursorFormaPgto.getColumnIndexOrThrow(ID_CAIXA)) + " " +
                        "GROUP BY " + ID_CAIXA + ", " + TIPO_PGTO + ", " + TIPO_CARTAO + " " +
                        "ORDER BY " + ID_CAIXA;
            } else {
                // Date mode: the DATA_VENDA text becomes the movement date of the summary.
                fechamento.setDataMovimento(cursorFormaPgto.getString(cursorFormaPgto.getColumnIndexOrThrow(DATA_VENDA)));

                // Filtered to one sale date and embedded in single quotes. The grouping is by
                // DATA_PGTO, payment type and card type, so one payment type can produce several
                // rows when its payment dates differ within the same sale date.
                sqlSomarTotais = "SELECT " + TIPO_PGTO + ", " +
                        "SUM(" + VOLUME_BAGAGEM + ") as " + VOLUME_BAGAGEM + ", " +
                        "SUM(" + VALOR_BAGAGEM + ") as " + VALOR_BAGAGEM + ", " +
                        "COUNT(*) as QTD, " +
                        TIPO_CARTAO + " FROM " + TABELA + " WHERE " +
                        DATA_VENDA + " = '" + cursorFormaPgto.getString(cursorFormaPgto.getColumnIndexOrThrow(DATA_VENDA)) + "' " +
                        "GROUP BY " + DATA_PGTO + ", " + TIPO_PGTO + ", " + TIPO_CARTAO + " " +
                        "ORDER BY " + DATA_PGTO;
            }

            // Closed at the end of each group iteration, so only one totals cursor is open at a
            // time.
            Cursor cursorTotais = getWritableDatabase().rawQuery(sqlSomarTotais, null);

            // Each aggregated row adds to one bucket and to the general totals. It also becomes
            // its own FormaPgto entry in the detail list.
            while (cursorTotais.moveToNext()) {
                FormaPgto formaPgto = new FormaPgto();
                // Picks the bucket by payment code. Codes 5 and 8 both feed Cortesia, and code 7
                // feeds the bucket stored as Cartão Otimo while its detail row reads Bilhetagem.
                switch (cursorTotais.getInt(cursorTotais.getColumnIndexOrThrow(TIPO_PGTO))) {
                    case 0: {
                        formaPgto.setDescricao("Dinheiro");
                        qtdTotalDinheiro += cursorTotais.getInt(cursorTotais.getColumnIndexOrThrow("QTD"));
                        somaTotalDinheiro += cursorTotais.getFloat(cursorTotais.getColumnIndexOrThrow(VALOR_BAGAGEM));
                        volumeTotalDinheiro += cursorTotais.getInt(cursorTotais.getColumnIndexOrThrow(VOLUME_BAGAGEM));
                        break;
                    }
                    case 1: {
                        formaPgto.setDescricao("Vale Transporte");
                        qtdTotalVT += cursorTotais.getInt(cursorTotais.getColumnIndexOrThrow("QTD"));
                        somaTotalVT += cursorTotais.getFloat(cursorTotais.getColumnIndexOrThrow(VALOR_BAGAGEM));
                        volumeTotalVT += cursorTotais.getInt(cursorTotais.getColumnIndexOrThrow(VOLUME_BAGAGEM));
                        break;
                    }
                    case 2:{
                        formaPgto.setDescricao("Voucher");
                        qtdTotalVoucher += cursorTotais.getInt(cursorTotais.getColumnIndexOrThrow("QTD"));
                        somaTotalVoucher += cursorTotais.getFloat(cursorTotais.getColumnIndexOrThrow(VALOR_BAGAGEM));
                        volumeTotalVoucher += cursorTotais.getInt(cursorTotais.getColumnIndexOrThrow(VOLUME_BAGAGEM));
                        break;
                    }
                    // A card row is split by card type. For example, two debit sales of 10 and 15
                    // with volumes 1 and 2 arrive as one row with QTD 2, value 25 and volume 3,
                    // and all three add to the debit bucket.
                    case 3: {
                        if (cursorTotais.getInt(cursorTotais.getColumnIndexOrThrow(TIPO_CARTAO)) == 1) {
                            formaPgto.setDescricao("Cartao Debito");
                            qtdTotalCartaoDebito += cursorTotais.getInt(cursorTotais.getColumnIndexOrThrow("QTD"));
                            somaTotalCartaoDebito += cursorTotais.getFloat(cursorTotais.getColumnIndexOrThrow(VALOR_BAGAGEM));
                            volumeTotalCartaoDebito += cursorTotais.getInt(cursorTotais.getColumnIndexOrThrow(VOLUME_BAGAGEM));
                        } else {
                            formaPgto.setDescricao("Cartao Credito");
                            qtdTotalCartaoCredito += cursorTotais.getInt(cursorTotais.getColumnIndexOrThrow("QTD"));
                            somaTotalCartaoCredito += cursorTotais.getFloat(cursorTotais.getColumnIndexOrThrow(VALOR_BAGAGEM));
                            volumeTotalCartaoCredito += cursorTotais.getInt(cursorTotais.getColumnIndexOrThrow(VOLUME_BAGAGEM));
                        }
                        break;
                    }
                    // Shares the Cortesia accumulators with code 8, so the Cortesia total is the
                    // sum of both codes.
                    case 5: {
                        formaPgto.setDescricao("Cortesia");
                        qtdTotalCortesia += cursorTotais.getInt(cursorTotais.getColumnIndexOrThrow("QTD"));
                        somaTotalCortesia += cursorTotais.getFloat(cursorTotais.getColumnIndexOrThrow(VALOR_BAGAGEM));
                        volumeTotalCortesia += cursorTotais.getInt(cursorTotais.getColumnIndexOrThrow(VOLUME_BAGAGEM));
                        break;
                    }
                    case 6: {
                        formaPgto.setDescricao("PIX");
                        qtdTotalPix += cursorTotais.getInt(cursorTotais.getColumnIndexOrThrow("QTD"));
                        somaTotalPix += cursorTotais.getFloat(cursorTotais.getColumnIndexOrThrow(VALOR_BAGAGEM));
                        volumeTotalPix += cursorTotais.getInt(cursorTotais.getColumnIndexOrThrow(VOLUME_BAGAGEM));
                        break;
                    }
                    // Counted in the CartaoOtimo accumulators, which later become the Cartão Otimo
                    // total.
                    case 7: {
                        formaPgto.setDescricao("Bilhetagem");
                        qtdTotalCartaoOtimo += cursorTotais.getInt(cursorTotais.getColumnIndexOrThrow("QTD"));
                        somaTotalCartaoOtimo += cursorTotais.getFloat(cursorTotais.getColumnIndexOrThrow(VALOR_BAGAGEM));
                        volumeTotalCartaoOtimo += cursorTotais.getInt(cursorTotais.getColumnIndexOrThrow(VOLUME_BAGAGEM));
                        break;
                    }
                    // Same accumulators and description as code 5, so the detail list can show two
                    // separate Cortesia rows for one group.
                    case 8:{
                        formaPgto.setDescricao("Cortesia");
                        qtdTotalCortesia += cursorTotais.getInt(cursorTotais.getColumnIndexOrThrow("QTD"));
                        somaTotalCortesia += cursorTotais.getFloat(cursorTotais.getColumnIndexOrThrow(VALOR_BAGAGEM));
                        volumeTotalCortesia += cursorTotais.getInt(cursorTotais.getColumnIndexOrThrow(VOLUME_BAGAGEM));
                        break;
                    }
                    // A code without a case, such as 4, adds to no bucket. It still reaches the
                    // general totals and the detail list, with no description set.
                    default:
                        break;
                }
                // Added for every row whatever its code, so the general total can exceed the sum
                // of the named buckets. For example, debit 25 plus a code-4 row of 5 gives a
                // general total of 30.
                qtdTotalGeral += cursorTotais.getInt(cursorTotais.getColumnIndexOrThrow("QTD"));
                somaTotalGeral += cursorTotais.getFloat(cursorTotais.getColumnIndexOrThrow(VALOR_BAGAGEM));
                volumeTotalGeral += cursorTotais.getInt(cursorTotais.getColumnIndexOrThrow(VOLUME_BAGAGEM));
                // The detail entry carries this row's own aggregates, not the running bucket
                // totals.
                formaPgto.setQtd(cursorTotais.getInt(cursorTotais.getColumnIndexOrThrow("QTD")));
                formaPgto.setValor(cursorTotais.getFloat(cursorTotais.getColumnIndexOrThrow(VALOR_BAGAGEM)));
                formaPgto.setVolume(cursorTotais.getInt(cursorTotais.getColumnIndexOrThrow(VOLUME_BAGAGEM)));
                // The detail list belongs to the summary object, so entries accumulate in the
                // order of the totals query.
                fechamento.getListaFormaPgtoExcesso().add(formaPgto);
            }
            // Released before the summary objects are built, so a failure below leaves no totals
            // cursor open.
            cursorTotais.close();

            // Total and Valor Total Geral carry the same count, value and volume but are separate
            // objects set into different fields.
            FormaPgto totalFormaPgto = new FormaPgto();
            totalFormaPgto.setDescricao("Total");
            totalFormaPgto.setQtd(qtdTotalGeral);
            totalFormaPgto.setValor(somaTotalGeral);
            totalFormaPgto.setVolume(volumeTotalGeral);
            fechamento.setTotalFormaPgto(totalFormaPgto);
            // The excess count of the group equals the summed QTD of all its rows, codes without a
            // case included.
            fechamento.setQtdExcessosBagagens(qtdTotalGeral);

            // Same figures as the Total entry above, kept as its own object for the closing field.
            FormaPgto fechamentoTotalGeral = new FormaPgto();
            fechamentoTotalGeral.setDescricao("Valor Total Geral");
            fechamentoTotalGeral.setQtd(qtdTotalGeral);
            fechamentoTotalGeral.setValor(somaTotalGeral);
            fechamentoTotalGeral.setVolume(volumeTotalGeral);
            fechamento.setTotalFechamento(fechamentoTotalGeral);

            // The bucket totals below are always set, even when zero, so every field of the
            // summary is filled for each group.
            FormaPgto fechamentoDinheiro = new FormaPgto();
            fechamentoDinheiro.setDescricao("Dinheiro");
            fechamentoDinheiro.setQtd(qtdTotalDinheiro);
            fechamentoDinheiro.setValor(somaTotalDinheiro);
            fechamentoDinheiro.setVolume(volumeTotalDinheiro);
            fechamento.setTotalFechamentoDinheiro(fechamentoDinheiro);

            FormaPgto fechamentoVT = new FormaPgto();
            fechamentoVT.setDescricao("Vale Transporte");
            fechamentoVT.setQtd(qtdTotalVT);
            fechamentoVT.setValor(somaTotalVT);
            fechamentoVT.setVolume(volumeTotalVT);
            fechamento.setTotalFechamentoVT(fechamentoVT);

            FormaPgto fechamentoVoucher = new FormaPgto();
            fechamentoVoucher.setDescricao("Voucher");
            fechamentoVoucher.setQtd(qtdTotalVoucher);
            fechamentoVoucher.setValor(somaTotalVoucher);
            fechamentoVoucher.setVolume(volumeTotalVoucher);
            fechamento.setTotalFechamentoVoucher(fechamentoVoucher);

            // Credit covers code 3 rows whose card type is anything other than 1.
            FormaPgto fechamentoCartao = new FormaPgto();
            fechamentoCartao.setDescricao("Cartão Credito");
            fechamentoCartao.setQtd(qtdTotalCartaoCredito);
            fechamentoCartao.setValor(somaTotalCartaoCredito);
            fechamentoCartao.setVolume(volumeTotalCartaoCredito);
            fechamento.setTotalFechamentoCartao(fechamentoCartao);

            // Holds the combined figures of codes 5 and 8.
            FormaPgto fechamentoCortesia = new FormaPgto();
            fechamentoCortesia.setDescricao("Cortesia");
            fechamentoCortesia.setQtd(qtdTotalCortesia);
            fechamentoCortesia.setValor(somaTotalCortesia);
            fechamentoCortesia.setVolume(volumeTotalCortesia);
            fechamento.setTotalFechamentoCortesia(fechamentoCortesia);

            // Fed only by code 7 rows, which the detail list labels Bilhetagem.
            FormaPgto fechamentoCartaoOtimo = new FormaPgto();
            fechamentoCartaoOtimo.setDescricao("Cartão Otimo");
            fechamentoCartaoOtimo.setQtd(qtdTotalCartaoOtimo);
            fechamentoCartaoOtimo.setValor(somaTotalCartaoOtimo);
            fechamentoCartaoOtimo.setVolume(volumeTotalCartaoOtimo);
            fechamento.setTotalFechamentoOtimo(fechamentoCartaoOtimo);

            FormaPgto fechamentoPix = new FormaPgto();
            fechamentoPix.setDescricao("PIX");
            fechamentoPix.setQtd(qtdTotalPix);
            fechamentoPix.setValor(somaTotalPix);
            fechamentoPix.setVolume(volumeTotalPix);
            fechamento.setTotalFechamentoPIX(fechamentoPix);

            // Debit covers code 3 rows whose card type is exactly 1.
            FormaPgto fechamentoCartaoDebito = new FormaPgto();
            fechamentoCartaoDebito.setDescricao("Cartão Debito");
            fechamentoCartaoDebito.setQtd(qtdTotalCartaoDebito);
            fechamentoCartaoDebito.setValor(somaTotalCartaoDebito);
            fechamentoCartaoDebito.setVolume(volumeTotalCartaoDebito);
            fechamento.setTotalFechamentoCartaoDebito(fechamentoCartaoDebito);

            // Added after all its totals are set, so the caller receives complete summaries in
            // group order.
            listaFechamentoRetorno.add(fechamento);
        }

        // Closed after the last group, once every nested totals cursor has already been closed.
        cursorFormaPgto.close();
        return listaFechamentoRetorno;
    }

    /**
     * Loads one row into a new object, or returns null when the ID does not exist. Callers must
     * check for null before using the result.
     */
    public ExcessoBagagens RetornaExcessoBagagem(int id) {
        // ID is the primary key, so at most one row is returned.
        String sql = "select * from " + TABELA + " where " + ID + " = "+id;
        Cursor cursorExcesso = getWritableDatabase().rawQuery(sql, null);
        // Only the first row is mapped, which is enough given the unique key.
        if (cursorExcesso.moveToFirst()){
            ExcessoBagagens excesso = new ExcessoBagagens();
            excesso.setId(cursorExcesso.getInt(cursorExcesso.getColumnIndexOrThrow(ID)));
            // The object's series comes from the SERIE_NOVA column, which is NULL for rows kept
            // from a version 1 table. The integer column SERIE_ANTIGA is not mapped.
            excesso.setSerieBloco(cursorExcesso.getString(cursorExcesso.getColumnIndexOrThrow(SERIE_BLOCO)));
            excesso.setNumPassagem(cursorExcesso.getInt(cursorExcesso.getColumnIndexOrThrow(NUM_PASSAGEM)));

            excesso.setIdEstabelecimento(cursorExcesso.getInt(cursorExcesso.getColumnIndexOrThrow(ID_ESTABELECIMENTO)));
            excesso.setVolumeBagagem(cursorExcesso.getInt(cursorExcesso.getColumnIndexOrThrow(VOLUME_BAGAGEM)));
            // Read as double here, while the totals methods read the same column as float.
            excesso.setValorBagagem(cursorExcesso.getDouble(cursorExcesso.getColumnIndexOrThrow(VALOR_BAGAGEM)));
            excesso.setProtocolo(cursorExcesso.getString(cursorExcesso.getColumnIndexOrThrow(PROTOCOLO)));
            excesso.setChaveBPe(cursorExcesso.getString(cursorExcesso.getColumnIndexOrThrow(CHAVE_BPE)));
            excesso.setuFEmpresa(cursorExcesso.getString(cursorExcesso.getColumnIndexOrThrow(UF_EMPRESA)));
            excesso.setcNPJEmpresa(cursorExcesso.getString(cursorExcesso.getColumnIndexOrThrow(CNPJ_EMPRESA)));
            excesso.setcNPJPrincipal(cursorExcesso.getString(cursorExcesso.getColumnIndexOrThrow(CNPJ_PRINCIPAL)));
            excesso.setNumeroSerieCertificado(cursorExcesso.getString(cursorExcesso.getColumnIndexOrThrow(NUMERO_CERTIFICADO)));
            excesso.setAmbienteBPe(cursorExcesso.getInt(cursorExcesso.getColumnIndexOrThrow(AMBIENTE_BPE)));
            // The stored sync flag is copied as is, so an unsynced row comes back with 0.
            excesso.setSincronizado(cursorExcesso.getInt(cursorExcesso.getColumnIndexOrThrow(SINCRONIZADO)));
            excesso.setXmlBPe(cursorExcesso.getString(cursorExcesso.getColumnIndexOrThrow(XML_EXCESSO)));
            excesso.setDescOrigem(cursorExcesso.getString(cursorExcesso.getColumnIndexOrThrow(ORIGEM)));
            excesso.setDescDestino(cursorExcesso.getString(cursorExcesso.getColumnIndexOrThrow(DESTINO)));
            excesso.setUfOrigem(cursorExcesso.getString(cursorExcesso.getColumnIndexOrThrow(UF_ORIGEM)));
            excesso.setUfDestino(cursorExcesso.getString(cursorExcesso.getColumnIndexOrThrow(UF_DESTINO)));
            excesso.setIdLinha(cursorExcesso.getString(cursorExcesso.getColumnIndexOrThrow(ID_LINHA)));
            excesso.setNomeLinha(cursorExcesso.getString(cursorExcesso.getColumnIndexOrThrow(NOME_LINHA)));
            excesso.setTipoCarro(cursorExcesso.getString(cursorExcesso.getColumnIndexOrThrow(TIPO_CARRO)));
            excesso.setDataPartida(cursorExcesso.getString(cursorExcesso.getColumnIndexOrThrow(DATA_PARTIDA)));
            excesso.setHoraPartida(cursorExcesso.getString(cursorExcesso.getColumnIndexOrThrow(HORA_PARTIDA)));
            excesso.setPoltrona(cursorExcesso.getInt(cursorExcesso.getColumnIndexOrThrow(POLTRONA)));
            excesso.setNomeCliente(cursorExcesso.getString(cursorExcesso.getColumnIndexOrThrow(NOME_CLIENTE)));
            excesso.setIdExcesso(cursorExcesso.getInt(cursorExcesso.getColumnIndexOrThrow(ID_EXCESSO)));
            excesso.setIdBandeira(cursorExcesso.getInt(cursorExcesso.getColumnIndexOrThrow(ID_BANDEIRA)));
            excesso.setTipoCartao(cursorExcesso.getInt(cursorExcesso.getColumnIndexOrThrow(TIPO_CARTAO)));
            excesso.setParcelas(cursorExcesso.getInt(cursorExcesso.getColumnIndexOrThrow(PARCELAS)));
            excesso.setCartao(cursorExcesso.getString(cursorExcesso.getColumnIndexOrThrow(CARTAO)));
            excesso.setNsu(cursorExcesso.getString(cursorExcesso.getColumnIndexOrThrow(NSU)));
            excesso.setNumVale(cursorExcesso.getString(cursorExcesso.getColumnIndexOrThrow(NUM_VALE)));
            excesso.setIdGerenciamento(cursorExcesso.getInt(cursorExcesso.getColumnIndexOrThrow(ID_GERENCIAMENTO)));
            excesso.setNumVoucher(cursorExcesso.getInt(cursorExcesso.getColumnIndexOrThrow(NUM_VOUCHER)));
            excesso.setDescCortesia(cursorExcesso.getString(cursorExcesso.getColumnIndexOrThrow(DESC_CORTESIA)));
            excesso.setDataPgto(cursorExcesso.getString(cursorExcesso.getColumnIndexOrThrow(DATA_PGTO)));
            excesso.setTipoPgto(cursorExcesso.getInt(cursorExcesso.getColumnIndexOrThrow(TIPO_PGTO)));
            excesso.setIdCaixa(cursorExcesso.getInt(cursorExcesso.getColumnIndexOrThrow(ID_CAIXA)));
            excesso.setDataVenda(cursorExcesso.getString(cursorExcesso.getColumnIndexOrThrow(DATA_VENDA)));
            return excesso;
        } else {
            // Reached when no row has this ID.
            return null;
        }
    }

    /*function que retorna os excessos de bagagem, opcionalmente apenas os nao sincronizados*/
    public ArrayList<ExcessoBagagens> selectAllExcessosBagagens(Boolean apenasNaoSincronizado) {
        // Projection of every column mapped below. SERIE_ANTIGA is left out, matching
        // RetornaExcessoBagagem.
        String[] colunas = new String[]{
                ID,
                SERIE_BLOCO,
                NUM_PASSAGEM,
                ID_ESTABELECIMENTO,
                VOLUME_BAGAGEM,
                VALOR_BAGAGEM,
                PROTOCOLO,
                CHAVE_BPE,
                UF_EMPRESA,
                CNPJ_EMPRESA,
                CNPJ_PRINCIPAL,
                NUMERO_CERTIFICADO,
                AMBIENTE_BPE,
                SINCRONIZADO,
                XML_EXCESSO,
                ORIGEM,
                DESTINO,
                UF_ORIGEM,
                UF_DESTINO,
                ID_LINHA,
                NOME_LINHA,
                TIPO_CARRO,
                DATA_PARTIDA,
                HORA_PARTIDA,
                POLTRONA,
                NOME_CLIENTE,
                ID_EXCESSO,
                ID_BANDEIRA,
                TIPO_CARTAO,
                PARCELAS,
                CARTAO,
                NSU,
                NUM_VALE,
                ID_GERENCIAMENTO,
                NUM_VOUCHER,
                DESC_CORTESIA,
                DATA_PGTO,
                TIPO_PGTO,
                ID_CAIXA,
                DATA_VENDA
        };
        // An empty selection with null arguments leaves the query unfiltered. The Boolean is
        // unboxed here, so passing null throws NullPointerException.
        String where = "";
        String[] args = null;
        if (apenasNaoSincronizado) {
            where = SINCRONIZADO + " = ? ";
            args = new String[] { String.valueOf(0) };
        }
        // Ordered by ID descending, so the highest local IDs come first.
        Cursor cursorExcessos = getWritableDatabase().query(TABELA, colunas, where, args, null, null, ID + " DESC", null);

        ArrayList<ExcessoBagagens> listaExcesso = new ArrayList<>();
        // An empty result yields an empty list, never null.
        while (cursorExcessos.moveToNext()){
            ExcessoBagagens excesso = new ExcessoBagagens();
            // The mapping mirrors RetornaExcessoBagagem field for field, so a column added to one
            // must be added to the other and to the projection above.
            excesso.setId(cursorExcessos.getInt(cursorExcessos.getColumnIndexOrThrow(ID)));
            excesso.setSerieBloco(cursorExcessos.getString(cursorExcessos.getColumnIndexOrThrow(SERIE_BLOCO)));
            excesso.setNumPassagem(cursorExcessos.getInt(cursorExcessos.getColumnIndexOrThrow(NUM_PASSAGEM)));

            excesso.setIdEstabelecimento(cursorExcessos.getInt(cursorExcessos.getColumnIndexOrThrow(ID_ESTABELECIMENTO)));
            excesso.setVolumeBagagem(cursorExcessos.getInt(cursorExcessos.getColumnIndexOrThrow(VOLUME_BAGAGEM)));
            excesso.setValorBagagem(cursorExcessos.getDouble(cursorExcessos.getColumnIndexOrThrow(VALOR_BAGAGEM)));
            excesso.setProtocolo(cursorExcessos.getString(cursorExcessos.getColumnIndexOrThrow(PROTOCOLO)));
            excesso.setChaveBPe(cursorExcessos.getString(cursorExcessos.getColumnIndexOrThrow(CHAVE_BPE)));
            excesso.setuFEmpresa(cursorExcessos.getString(cursorExcessos.getColumnIndexOrThrow(UF_EMPRESA)));
            excesso.setcNPJEmpresa(cursorExcessos.getString(cursorExcessos.getColumnIndexOrThrow(CNPJ_EMPRESA)));
            excesso.setcNPJPrincipal(cursorExcessos.getString(cursorExcessos.getColumnIndexOrThrow(CNPJ_PRINCIPAL)));
            excesso.setNumeroSerieCertificado(cursorExcessos.getString(cursorExcessos.getColumnIndexOrThrow(NUMERO_CERTIFICADO)));
            excesso.setAmbienteBPe(cursorExcessos.getInt(cursorExcessos.getColumnIndexOrThrow(AMBIENTE_BPE)));
            excesso.setSincronizado(cursorExcessos.getInt(cursorExcessos.getColumnIndexOrThrow(SINCRONIZADO)));
            excesso.setXmlBPe(cursorExcessos.getString(cursorExcessos.getColumnIndexOrThrow(XML_EXCESSO)));
            excesso.setDescOrigem(cursorExcessos.getString(cursorExcessos.getColumnIndexOrThrow(ORIGEM)));
            excesso.setDescDestino(cursorExcessos.getString(cursorExcessos.getColumnIndexOrThrow(DESTINO)));
            excesso.setUfOrigem(cursorExcessos.getString(cursorExcessos.getColumnIndexOrThrow(UF_ORIGEM)));
            excesso.setUfDestino(cursorExcessos.getString(cursorExcessos.getColumnIndexOrThrow(UF_DESTINO)));
            excesso.setIdLinha(cursorExcessos.getString(cursorExcessos.getColumnIndexOrThrow(ID_LINHA)));
            excesso.setNomeLinha(cursorExcessos.getString(cursorExcessos.getColumnIndexOrThrow(NOME_LINHA)));
            excesso.setTipoCarro(cursorExcessos.getString(cursorExcessos.getColumnIndexOrThrow(TIPO_CARRO)));
            excesso.setDataPartida(cursorExcessos.getString(cursorExcessos.getColumnIndexOrThrow(DATA_PARTIDA)));
            excesso.setHoraPartida(cursorExcessos.getString(cursorExcessos.getColumnIndexOrThrow(HORA_PARTIDA)));
            excesso.setPoltrona(cursorExcessos.getInt(cursorExcessos.getColumnIndexOrThrow(POLTRONA)));
            excesso.setNomeCliente(cursorExcessos.getString(cursorExcessos.getColumnIndexOrThrow(NOME_CLIENTE)));
            excesso.setIdExcesso(cursorExcessos.getInt(cursorExcessos.getColumnIndexOrThrow(ID_EXCESSO)));
            excesso.setIdBandeira(cursorExcessos.getInt(cursorExcessos.getColumnIndexOrThrow(ID_BANDEIRA)));
            excesso.setTipoCartao(cursorExcessos.getInt(cursorExcessos.getColumnIndexOrThrow(TIPO_CARTAO)));
            excesso.setParcelas(cursorExcessos.getInt(cursorExcessos.getColumnIndexOrThrow(PARCELAS)));
            excesso.setCartao(cursorExcessos.getString(cursorExcessos.getColumnIndexOrThrow(CARTAO)));
            excesso.setNsu(cursorExcessos.getString(cursorExcessos.getColumnIndexOrThrow(NSU)));
            excesso.setNumVale(cursorExcessos.getString(cursorExcessos.getColumnIndexOrThrow(NUM_VALE)));
            excesso.setIdGerenciamento(cursorExcessos.getInt(cursorExcessos.getColumnIndexOrThrow(ID_GERENCIAMENTO)));
            excesso.setNumVoucher(cursorExcessos.getInt(cursorExcessos.getColumnIndexOrThrow(NUM_VOUCHER)));
            excesso.setDescCortesia(cursorExcessos.getString(cursorExcessos.getColumnIndexOrThrow(DESC_CORTESIA)));
            excesso.setDataPgto(cursorExcessos.getString(cursorExcessos.getColumnIndexOrThrow(DATA_PGTO)));
            excesso.setTipoPgto(cursorExcessos.getInt(cursorExcessos.getColumnIndexOrThrow(TIPO_PGTO)));
            excesso.setIdCaixa(cursorExcessos.getInt(cursorExcessos.getColumnIndexOrThrow(ID_CAIXA)));
            excesso.setDataVenda(cursorExcessos.getString(cursorExcessos.getColumnIndexOrThrow(DATA_VENDA)));

            listaExcesso.add(excesso);
        }

        // Each element is a new object; changing one does not touch the database until it is
        // passed to an update method.
        return listaExcesso;
    }

}
