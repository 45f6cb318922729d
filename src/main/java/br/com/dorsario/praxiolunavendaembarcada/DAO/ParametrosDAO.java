/*
 * Keeps a set of configuration flags, codes and numeric limits in a local SQLite table and
 * converts them to and from the Parametros object. The helper builds the full table on a fresh
 * install. On an older install, onUpgrade adds each missing column in version order.
 * salvarParametro inserts one row from the object's getters, excluirTodosParametros empties the
 * table, and RetornaParametro copies the first row the query returns into a new object. The
 * column-name constants are shared by the schema, the migrations, the insert and the read, so a
 * column's name has to match in all four places.
 */
package br.com.dorsario.praxiolunavendaembarcada.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import br.com.dorsario.praxiolunavendaembarcada.DTO.Parametros;

public class ParametrosDAO extends SQLiteOpenHelper {

    /**
     * Schema version passed to SQLiteOpenHelper. A database opened at a lower stored version goes
     * through onUpgrade, whose cases cover 1 through 17. Adding a column means raising this value,
     * adding the column to onCreate, adding a case for the previous version in onUpgrade, and
     * mapping it in both salvarParametro and RetornaParametro.
     */
    private static final int VERSION = 18;
    private static final String TABELA = "PARAMETROS";
    private static final String NOME_BANCO = "DBVendaEmbarcadaParametros.db";

    /**
     * Declared INTEGER PRIMARY KEY, so SQLite makes it an alias of the rowid. salvarParametro
     * never sets it, so each insert gets a new id from SQLite, and that id is the value insert
     * returns.
     */
    private static final String ID = "ID_PARAMETROS";
    private static final String UTILIZA_BPE = "UTILIZA_BPE";
    private static final String AMBIENTE_PRODUCAO = "AMBIENTE_PRODUCAO";
    private static final String SERIE_BPE = "SERIE_BPE";
    private static final String CERTIFICADO = "CERTIFICADO";
    private static final String TAR_BPE = "TAR_BPE";
    private static final String NAO_COBRA_TAXA_GRATUIDADE = "NAO_COBRA_TAXA_GRATUIDADE";
    private static final String NAO_COBRA_TAXA_GRATUIDADE50 = "NAO_COBRA_TAXA_GRATUIDADE50";
    private static final String OBRIGATORIADADOSIDOSOPLIVRE = "OBRIGATORIADADOSIDOSOPLIVRE";
    private static final String OBRIGATORIADADOSPASSAGEM = "OBRIGATORIADADOSPASSAGEM";
    private static final String OBRIGATORIADADOSIDOSO = "OBRIGATORIADADOSIDOSO";
    private static final String OBRIGATORIADADOSPASSELIVRE = "OBRIGATORIADADOSPASSELIVRE";
    private static final String COD_PAGSEGURO = "COD_PAGSEGURO";
    private static final String CONFIRMAR_VEICULO_MOTORISTA = "CONFIRMAR_VEICULO_MOTORISTA";
    private static final String APP_ID_VT_ELETRONICO = "APP_ID_VT_ELETRONICO";
    private static final String APP_KEY_VT_ELETRONICO = "APP_KEY_VT_ELETRONICO";
    private static final String PRODUCAO_VT_ELETRONICO = "PRODUCAO_VT_ELETRONICO";
    private static final String PERGUNTA_ONLINE_VT_ELETRONICO = "PERGUNTA_ONLINE_VT_ELETRONICO";
    private static final String PERGUNTA_OFFLINE_VT_ELETRONICO = "PERGUNTA_OFFLINE_VT_ELETRONICO";
    private static final String ALTERACAO_TARIFA_BILHETAGEM = "ALTERACAO_TARIFA_BILHETAGEM";
    private static final String VOUCHER_SENTIDO_OPOSTO = "VOUCHER_SENTIDO_OPOSTO";
    private static final String BLOCO_ELETRONICO_AGENCIA = "BLOCO_ELETRONICO_AGENCIA";
    private static final String ALTERAR_VT = "ALTERAR_VT";
    private static final String GERENCIAMENTO_TARIFA_POS = "GERENCIAMENTO_TARIFA_POS";
    private static final String EXIBE_VOUCHER_TEMPO = "EXIBE_VOUCHER_TEMPO";
    private static final String TEMPO_EXIBE_VOUCHER = "TEMPO_EXIBE_VOUCHER";
    private static final String SENHA_MARCAR_VOUCHER = "SENHA_MARCAR_VOUCHER";
    private static final String VALOR_LIMITE_VT = "VALOR_LIMITE_VT";
    private static final String PARCELAS_POS = "PARCELAS_POS";
    private static final String QTD_PARCELAS_POS = "QTD_PARCELAS_POS";
    private static final String DESCONTO_MANUAL_POS = "DESCONTO_MANUAL_POS";
    private static final String ULT_VENDA_VT_ELETRONICO = "ULT_VENDA_VT_ELETRONICO";
    private static final String SEM_POLTRONA_SOMENTE_CRIANCA = "SEM_POLTRONA_SOMENTE_CRIANCA";
    private static final String NAO_COBRA_TXEMB_IDOSO50 = "NAO_COBRA_TXEMB_IDOSO50";
    private static final String NAO_COBRA_TXEMB_JOVEM50 = "NAO_COBRA_TXEMB_JOVEM50";

    /**
     * The null factory gives the default cursors. Nothing is opened here; the file is opened or
     * created, and onCreate or onUpgrade runs, on the first getWritableDatabase call in the
     * methods below.
     */
    public ParametrosDAO(Context context) {
        super(context, NOME_BANCO, null, VERSION);
    }

    /**
     * Runs only when the database file has no version yet. It creates the table already at the
     * current VERSION with every column, so none of the onUpgrade migrations run on a fresh
     * install. Columns are declared in a different order from the migrations, which does not
     * matter because every read and write goes by column name.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL("CREATE TABLE " + TABELA + " ( " +
                    ID + " INTEGER PRIMARY KEY, " +
                    UTILIZA_BPE + " INTEGER," +
                    AMBIENTE_PRODUCAO + " INTEGER," +
                    SERIE_BPE + " INTEGER," +
                    CERTIFICADO + " TEXT," +
                    TAR_BPE + " TEXT," +
                    NAO_COBRA_TAXA_GRATUIDADE + " INTEGER," +
                    NAO_COBRA_TAXA_GRATUIDADE50 + " INTEGER," +
                    OBRIGATORIADADOSIDOSOPLIVRE + " INTEGER," +
                    OBRIGATORIADADOSPASSAGEM + " INTEGER," +
                    OBRIGATORIADADOSIDOSO + " INTEGER," +
                    OBRIGATORIADADOSPASSELIVRE + " INTEGER," +
                    COD_PAGSEGURO + " TEXT," +
                    CONFIRMAR_VEICULO_MOTORISTA + " INTEGER," +
                    ALTERACAO_TARIFA_BILHETAGEM + " INTEGER," +
                    APP_ID_VT_ELETRONICO + " TEXT," +
                    APP_KEY_VT_ELETRONICO + " TEXT," +
                    PRODUCAO_VT_ELETRONICO + " TEXT," +
                    PERGUNTA_ONLINE_VT_ELETRONICO + " TEXT," +
                    PERGUNTA_OFFLINE_VT_ELETRONICO + " TEXT," +
                    VOUCHER_SENTIDO_OPOSTO + " INTEGER," +
                    BLOCO_ELETRONICO_AGENCIA + " INTEGER," +
                    ALTERAR_VT + " INTEGER," +
                    GERENCIAMENTO_TARIFA_POS + " INTEGER," +
                    EXIBE_VOUCHER_TEMPO + " INTEGER," +
                    TEMPO_EXIBE_VOUCHER + " INTEGER," +
                    SENHA_MARCAR_VOUCHER + " INTEGER," +
                    VALOR_LIMITE_VT + " REAL," +
                    PARCELAS_POS + " INTEGER," +
                    QTD_PARCELAS_POS + " INTEGER," +
                    DESCONTO_MANUAL_POS + " INTEGER," +
                    ULT_VENDA_VT_ELETRONICO + " INTEGER," +
                    SEM_POLTRONA_SOMENTE_CRIANCA + " INTEGER," +
                    NAO_COBRA_TXEMB_IDOSO50 + " INTEGER," +
                    NAO_COBRA_TXEMB_JOVEM50 + " INTEGER" +
                    ");");
    }

    /**
     * SQLiteOpenHelper calls this when the stored version is below VERSION and runs it inside a
     * transaction. If any statement here throws, the upgrade is rolled back and the stored version
     * stays the same. For example, a device at version 15 enters at case 15 and falls through 16
     * and 17. That adds ULT_VENDA_VT_ELETRONICO, SEM_POLTRONA_SOMENTE_CRIANCA and the two
     * NAO_COBRA_TXEMB columns, then reaches the break.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion,
                          int newVersion) {
        // Each case falls through so every later migration is applied too
        switch (oldVersion){
            // Version 1 tables lack every column from COD_PAGSEGURO onward, so they run every case
            // down to 17. ALTERs without a try block propagate any SQLiteException and abort the
            // whole upgrade.
            case 1:
                sqLiteDatabase.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + COD_PAGSEGURO + " TEXT;");
                sqLiteDatabase.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + CONFIRMAR_VEICULO_MOTORISTA + " INTEGER;");
            case 2:
                sqLiteDatabase.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + APP_ID_VT_ELETRONICO + " TEXT;");
                sqLiteDatabase.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + APP_KEY_VT_ELETRONICO + " TEXT;");
            case 3:
                // These three columns are added again in case 8. A database that passes through
                // both cases gets them here first, so the case 8 attempts fail and are caught
                // there.
                sqLiteDatabase.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + PRODUCAO_VT_ELETRONICO + " TEXT;");
                sqLiteDatabase.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + PERGUNTA_ONLINE_VT_ELETRONICO + " TEXT;");
                sqLiteDatabase.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + PERGUNTA_OFFLINE_VT_ELETRONICO + " TEXT;");
            // From here down to case 8, each ALTER is wrapped so that a failure, such as a column
            // that already exists, is only logged as a warning. The fall-through then continues to
            // the next migration instead of aborting the upgrade.
            case 4:
                try {
                    sqLiteDatabase.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + ALTERACAO_TARIFA_BILHETAGEM + " INTEGER;");
                } catch (SQLiteException e) {
                    Log.w("ALTERACAO_TARIFA", "Altering " + TABELA + ": " + e.getMessage());
                }
            case 5:
                try {
                    sqLiteDatabase.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + VOUCHER_SENTIDO_OPOSTO + " INTEGER;");
                } catch (SQLiteException e) {
                    Log.w("VOUCHER_SENTIDO_OPOSTO", "Altering " + TABELA + ": " + e.getMessage());
                }
            case 6:
                try {
                    sqLiteDatabase.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + BLOCO_ELETRONICO_AGENCIA + " INTEGER;");
                } catch (SQLiteException e) {
                    Log.w("BLOCO_ELETRONICO_AG", "Altering " + TABELA + ": " + e.getMessage());
                }
            case 7:
                try {
                    sqLiteDatabase.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + ALTERAR_VT + " INTEGER;");
                } catch (SQLiteException e) {
                    Log.w("ALTERAR_VT", "Altering " + TABELA + ": " + e.getMessage());
                }
            // Repeats the case 3 columns for databases entering at version 8. For a database
            // coming from version 3 or earlier, each of these fails because the column already
            // exists, and the catch keeps that from stopping the chain.
            case 8:
                try {
                    sqLiteDatabase.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + PRODUCAO_VT_ELETRONICO + " TEXT;");
                } catch (SQLiteException e) {
                    Log.w("PRODUCAO_VT_ELETRONICO", "Altering " + TABELA + ": " + e.getMessage());
                }
                try {
                    sqLiteDatabase.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + PERGUNTA_ONLINE_VT_ELETRONICO + " TEXT;");
                } catch (SQLiteException e) {
                    Log.w("PERGUNTA_ONLINE_VT", "Altering " + TABELA + ": " + e.getMessage());
                }
                try {
                    sqLiteDatabase.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + PERGUNTA_OFFLINE_VT_ELETRONICO + " TEXT;");
                } catch (SQLiteException e) {
                    Log.w("PERGUNTA_OFFLINE_VT", "Altering " + TABELA + ": " + e.getMessage());
                }
            // This ALTER has no try block, so if GERENCIAMENTO_TARIFA_POS already exists the
            // upgrade throws and is rolled back.
            case 9:
                sqLiteDatabase.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + GERENCIAMENTO_TARIFA_POS + " INTEGER;");
            // Version 10 has no step of its own. It shares the case 11 steps, so both versions get
            // the three voucher columns.
            case 10:
            case 11:
                try {
                    sqLiteDatabase.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + EXIBE_VOUCHER_TEMPO + " INTEGER;");
                } catch (SQLiteException e) {
                    Log.w("EXIBE_VOUCHER_TEMPO", "Altering " + TABELA + ": " + e.getMessage());
                }
                try {
                    sqLiteDatabase.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + TEMPO_EXIBE_VOUCHER + " INTEGER;");
                } catch (SQLiteException e) {
                    Log.w("TEMPO_EXIBE_VOUCHER", "Altering " + TABELA + ": " + e.getMessage());
                }
                try {
                    sqLiteDatabase.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + SENHA_MARCAR_VOUCHER + " INTEGER;");
                } catch (SQLiteException e) {
                    Log.w("SENHA_MARCAR_VOUCHER", "Altering " + TABELA + ": " + e.getMessage());
                }
            // From here to the end the ALTERs run unguarded again. A column that already exists
            // makes the upgrade throw rather than skip.
            case 12:
                sqLiteDatabase.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + VALOR_LIMITE_VT + " REAL;");
            case 13:
                sqLiteDatabase.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + PARCELAS_POS + " INTEGER;");
                sqLiteDatabase.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + QTD_PARCELAS_POS + " INTEGER;");
            case 14:
                sqLiteDatabase.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + DESCONTO_MANUAL_POS + " INTEGER;");
            case 15:
                sqLiteDatabase.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + ULT_VENDA_VT_ELETRONICO + " INTEGER;");
            case 16:
                sqLiteDatabase.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + SEM_POLTRONA_SOMENTE_CRIANCA + " INTEGER;");
            case 17:
                sqLiteDatabase.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + NAO_COBRA_TXEMB_IDOSO50 + " INTEGER;");
                sqLiteDatabase.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + NAO_COBRA_TXEMB_JOVEM50 + " INTEGER;");
                // Stops after the last migration, so version 17 and everything that fell into it
                // end here instead of reaching default.
                break;

            // Only reached for a stored version outside 1 through 17. The exception rolls back the
            // upgrade, so the database cannot be opened until this switch handles that version.
            default:
                throw new IllegalStateException(
                        "onUpgrade() em oldVersion desconhecida " + oldVersion);
        }
    }

       /**
        * Maps every DTO getter to its column and inserts a new row, leaving any earlier rows in
        * place. Because RetornaParametro reads only the first row of an unordered query, clearing
        * the table with excluirTodosParametros before saving is what makes the saved values the
        * ones that are read back. The id is left for SQLite to assign.
        */
       public long salvarParametro(Parametros parametros){
        ContentValues values = new ContentValues();
        values.put(UTILIZA_BPE, parametros.getUtilizaBpe());
        values.put(AMBIENTE_PRODUCAO, parametros.getAmbienteProducao());
        values.put(SERIE_BPE, parametros.getSerieBPe());
        values.put(TAR_BPE, parametros.getTarBPe());
        values.put(CERTIFICADO, parametros.getCertificado());
        values.put(NAO_COBRA_TAXA_GRATUIDADE, parametros.getNaoCobraTaxaGratuidade());
        values.put(NAO_COBRA_TAXA_GRATUIDADE50, parametros.getNaoCobraTaxaGratuidade50());
        // OBRIGATORIADADOSIDOSOPLIVRE is filled from getObrigatorioDadosDoCliente, and
        // RetornaParametro writes it back through the matching setter. Both sides have to change
        // together if this pairing changes.
        values.put(OBRIGATORIADADOSIDOSOPLIVRE, parametros.getObrigatorioDadosDoCliente());
        values.put(OBRIGATORIADADOSPASSAGEM, parametros.getObrigatorioDadosDoClientePassagem());
        values.put(OBRIGATORIADADOSIDOSO, parametros.getObrigatorioDadosDoClienteIdoso());
        values.put(OBRIGATORIADADOSPASSELIVRE, parametros.getObrigatorioDadosDoClientePasseLivre());
        values.put(COD_PAGSEGURO, parametros.getCodPagSeguro());
        values.put(CONFIRMAR_VEICULO_MOTORISTA, parametros.getConfirmarVeiculoMotorista());
        values.put(APP_ID_VT_ELETRONICO, parametros.getApiIdVTEletronicoMobile());
        values.put(APP_KEY_VT_ELETRONICO, parametros.getApiKeyVTEletronicoMobile());
        values.put(PRODUCAO_VT_ELETRONICO, parametros.getProducaoVTEletronicoMobile());
        values.put(PERGUNTA_ONLINE_VT_ELETRONICO, parametros.getPerguntaSegurancaOnline());
        values.put(PERGUNTA_OFFLINE_VT_ELETRONICO, parametros.getPerguntaSegurancaOffline());
        values.put(ALTERACAO_TARIFA_BILHETAGEM, parametros.getAlteracaoTarifaBilhetagem());
        values.put(VOUCHER_SENTIDO_OPOSTO, parametros.getVoucherSentidoOposto());
        values.put(BLOCO_ELETRONICO_AGENCIA, parametros.getBlocoEletronicoAgencia());
        values.put(ALTERAR_VT, parametros.getAlterarVt());
        values.put(GERENCIAMENTO_TARIFA_POS, parametros.getGerenciamentoTarifaPos());
        values.put(EXIBE_VOUCHER_TEMPO, parametros.getExibeVoucherTempo());
        values.put(TEMPO_EXIBE_VOUCHER, parametros.getTempoExibeVoucher());
        values.put(SENHA_MARCAR_VOUCHER, parametros.getSenhaMarcarVoucher());
        values.put(VALOR_LIMITE_VT, parametros.getValorLimiteVt());
        values.put(PARCELAS_POS, parametros.getParcelasPos());
        values.put(QTD_PARCELAS_POS, parametros.getQtdParcelasPos());
        values.put(DESCONTO_MANUAL_POS, parametros.getDescontoManualPos());
        values.put(ULT_VENDA_VT_ELETRONICO, parametros.getUltVendaVTeletronico());
        // SEM_POLTRONA_SOMENTE_CRIANCA is paired with the Venda99SomenteCrianca getter. The read
        // side uses the same pairing.
        values.put(SEM_POLTRONA_SOMENTE_CRIANCA, parametros.getVenda99SomenteCrianca());
        values.put(NAO_COBRA_TXEMB_IDOSO50, parametros.getNaoCobraTxEmbIdoso50Pos());
        values.put(NAO_COBRA_TXEMB_JOVEM50, parametros.getNaoCobraTxEmbJovem50Pos());

        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, so callers
        // can check for -1 instead of catching an exception.
        return this.getWritableDatabase().insert(TABELA, null, values);
    }

    /**
     * Passing null as the where clause removes every row in the table. This is the step that
     * leaves room for a single fresh row from salvarParametro.
     */
    public long excluirTodosParametros() {
        SQLiteDatabase db = getWritableDatabase();
        return db.delete(TABELA, null, null);
    }

    /**
     * Always returns a non-null Parametros. When the table is empty, moveToFirst is false and the
     * caller gets the freshly constructed object with none of its setters called.
     */
    public Parametros RetornaParametro() {
        Cursor c =null;
        Parametros parametros = new Parametros();
        try {
            // Opening for write on a read means this call can also trigger onCreate or onUpgrade
            // the first time the helper is used.
            SQLiteDatabase db = this.getWritableDatabase();
            // There is no WHERE or ORDER BY, so when several rows exist, which one comes first is
            // not fixed by the query.
            String sql = "select * from " + TABELA;
             c = db.rawQuery(sql, null);

            // Only the first row is read. Each value is looked up by column name, so the SELECT *
            // column order has no effect.
            if (c.moveToFirst()) {
                parametros.setUtilizaBpe(c.getInt(c
                        .getColumnIndex(UTILIZA_BPE)));
                parametros.setAmbienteProducao(c.getInt(c
                        .getColumnIndex(AMBIENTE_PRODUCAO)));
                parametros.setSerieBPe(c.getInt(c
                        .getColumnIndex(SERIE_BPE)));
                parametros.setTarBPe(c.getString(c
                        .getColumnIndex(TAR_BPE)));
                parametros.setCertificado(c.getString(c
                        .getColumnIndex(CERTIFICADO)));
                parametros.setNaoCobraTaxaGratuidade(c.getInt(c
                        .getColumnIndex(NAO_COBRA_TAXA_GRATUIDADE)));
                parametros.setNaoCobraTaxaGratuidade50(c.getInt(c
                        .getColumnIndex(NAO_COBRA_TAXA_GRATUIDADE50)));
                parametros.setObrigatorioDadosDoCliente(c.getInt(c
                        .getColumnIndex(OBRIGATORIADADOSIDOSOPLIVRE)));
                parametros.setObrigatorioDadosDoClientePassagem(c.getInt(c.getColumnIndex(OBRIGATORIADADOSPASSAGEM)));
                parametros.setObrigatorioDadosDoClienteIdoso(c.getInt(c
                        .getColumnIndex(OBRIGATORIADADOSIDOSO)));
                parametros.setObrigatorioDadosDoClientePasseLivre(c.getInt(c
                        .getColumnIndex(OBRIGATORIADADOSPASSELIVRE)));
                parametros.setCodPagSeguro(c.getString(c
                        .getColumnIndex(COD_PAGSEGURO)));
                parametros.setConfirmarVeiculoMotorista(c.getInt(c.getColumnIndex(CONFIRMAR_VEICULO_MOTORISTA)));
                parametros.setApiIdVTEletronicoMobile(c.getString(c.getColumnIndex(APP_ID_VT_ELETRONICO)));
                parametros.setApiKeyVTEletronicoMobile(c.getString(c.getColumnIndex(APP_KEY_VT_ELETRONICO)));
                parametros.setProducaoVTEletronicoMobile(c.getString(c.getColumnIndex(PRODUCAO_VT_ELETRONICO)));
                parametros.setPerguntaSegurancaOnline(c.getString(c.getColumnIndex(PERGUNTA_ONLINE_VT_ELETRONICO)));
                parametros.setPerguntaSegurancaOffline(c.getString(c.getColumnIndex(PERGUNTA_OFFLINE_VT_ELETRONICO)));
                parametros.setAlteracaoTarifaBilhetagem(c.getInt(c.getColumnIndex(ALTERACAO_TARIFA_BILHETAGEM)));
                parametros.setVoucherSentidoOposto(c.getInt(c.getColumnIndex(VOUCHER_SENTIDO_OPOSTO)));
                parametros.setBlocoEletronicoAgencia(c.getInt(c.getColumnIndex(BLOCO_ELETRONICO_AGENCIA)));
                parametros.setAlterarVt(c.getInt(c.getColumnIndex(ALTERAR_VT)));
                parametros.setGerenciamentoTarifaPos(c.getInt(c.getColumnIndex(GERENCIAMENTO_TARIFA_POS)));
                parametros.setExibeVoucherTempo(c.getInt(c.getColumnIndex(EXIBE_VOUCHER_TEMPO)));
                parametros.setTempoExibeVoucher(c.getInt(c.getColumnIndex(TEMPO_EXIBE_VOUCHER)));
                parametros.setSenhaMarcarVoucher(c.getInt(c.getColumnIndex(SENHA_MARCAR_VOUCHER)));
                // VALOR_LIMITE_VT is stored as REAL but read with getFloat, so the value comes
                // back at float precision.
                parametros.setValorLimiteVt(c.getFloat(c.getColumnIndex(VALOR_LIMITE_VT)));
                parametros.setParcelasPos(c.getInt(c.getColumnIndex(PARCELAS_POS)));
                parametros.setQtdParcelasPos(c.getInt(c.getColumnIndex(QTD_PARCELAS_POS)));
                parametros.setDescontoManualPos(c.getInt(c.getColumnIndex(DESCONTO_MANUAL_POS)));
                parametros.setUltVendaVTeletronico(c.getInt(c.getColumnIndex(ULT_VENDA_VT_ELETRONICO)));
                parametros.setVenda99SomenteCrianca(c.getInt(c.getColumnIndex(SEM_POLTRONA_SOMENTE_CRIANCA)));
                parametros.setNaoCobraTxEmbIdoso50Pos(c.getInt(c.getColumnIndex(NAO_COBRA_TXEMB_IDOSO50)));
                parametros.setNaoCobraTxEmbJovem50Pos(c.getInt(c.getColumnIndex(NAO_COBRA_TXEMB_JOVEM50)));
            }
        } finally {
            // The cursor is closed in finally so it is released even if a column lookup or setter
            // throws. It stays null if rawQuery itself fails, hence the check.
            if (c != null){
                c.close();
            }
        }
        // The database handle is not closed here; SQLiteOpenHelper keeps it open for reuse by
        // later calls.
        return parametros;
    }

}
