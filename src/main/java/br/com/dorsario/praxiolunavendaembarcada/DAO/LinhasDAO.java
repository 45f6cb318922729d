/*
 * Keeps a local SQLite copy of line records in a table of its own database file, with one column
 * per ListaLinha field. SQLiteOpenHelper opens the file on the first getWritableDatabase call,
 * running onCreate for a new file or onUpgrade when the stored schema version is lower than
 * VERSION. Writes go through salvarLinha (insert), alterarLinha (update by code) and
 * excluirTodasLinhas (empty the table). Reads rebuild ListaLinha objects either for one code or
 * for a filtered, ordered set, and ID_CODIGO_LINHA is the key that ties them together.
 */
package br.com.dorsario.praxiolunavendaembarcada.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaLinha;

import java.util.ArrayList;

public class LinhasDAO extends SQLiteOpenHelper {

    /**
     * Schema version stored inside the database file; raise it together with a new onUpgrade case
     * whenever a column is added, or existing installs keep the old table layout.
     */
    private static final int VERSION = 6;
    private static final String TABELA = "LINHAS";
    /**
     * Each DAO has its own file, so this version number moves independently of the one in
     * LocalidadesDAO's database.
     */
    private static final String NOME_BANCO = "DBVendaEmbarcadaLinhas.db";

    /**
     * Column names shared by the CREATE statement, the ContentValues keys and the cursor lookups;
     * onUpgrade repeats some of them as literals, so a rename must change both places.
     */
    private static final String ID_CODIGO_LINHA = "ID_CODIGO_LINHA";
    private static final String ID_LINHA = "ID_LINHA";
    private static final String NOME = "NOME";
    private static final String TX_EMB_IDOSO_100 = "TX_EMB_IDOSO_100";
    private static final String TX_EMB_IDOSO_50 = "TX_EMB_IDOSO_50";
    private static final String TX_EMB_PASSE_LIVRE = "TX_EMB_PASSE_LIVRE";
    private static final String TX_PED_IDOSO_100 = "TX_PED_IDOSO_100";
    private static final String TX_PED_IDOSO_50 = "TX_PED_IDOSO_50";
    private static final String ID_ESTABELECIMENTO = "ID_ESTABELECIMENTO";
    private static final String DESC_SERVICO = "DESC_SERVICO";
    private static final String BLOCO_ELETRONICO = "BLOCO_ELETRONICO";
    private static final String BLOQ_DESCONTO_MANUAL = "BLOQ_DESCONTO_MANUAL";
    private static final String TX_EMB_MILITAR_100 = "TX_EMB_MILITAR_100";
    private static final String BLOCO_BARCO = "BLOCO_BARCO";

    private static final String ALIQUOTA_ICMS = "ALIQUOTA_ICMS";

    private static final String TXEMB_ACOMPANHANTEPL = "TXEMB_ACOMPANHANTEPL";
    private static final String PEDAGIO_ACOMPANHANTEPL = "PEDAGIO_ACOMPANHANTEPL";
    private static final String TXEMB_JOV50 = "TXEMB_JOV50";
    private static final String PEDAGIO_JOV50 = "PEDAGIO_JOV50";
    private static final String TXEMB_JOV100 = "TXEMB_JOV100";
    private static final String PEDAGIO_JOV100 = "PEDAGIO_JOV100";


    /**
     * The constructor touches no file; creation or upgrade happens on the first
     * getWritableDatabase call made by a method below.
     */
    public LinhasDAO(Context context) {
        super(context, NOME_BANCO, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Builds the full current layout directly, so a fresh install at VERSION 6 never passes
        // through onUpgrade, and any column added here also needs an ALTER in onUpgrade for
        // existing files. Declaring ID_CODIGO_LINHA as INTEGER PRIMARY KEY makes it the rowid, so
        // line codes are unique.
        String sql = "CREATE TABLE " + TABELA  +
                " ( " + ID_CODIGO_LINHA + " INTEGER PRIMARY KEY, " +
                ID_LINHA + " TEXT, " +
                NOME + " TEXT, " +
                TX_EMB_IDOSO_100 + " INTEGER, " +
                TX_EMB_IDOSO_50 + " INTEGER, " +
                TX_EMB_PASSE_LIVRE + " INTEGER, " +
                TX_PED_IDOSO_100 + " INTEGER, " +
                TX_PED_IDOSO_50 + " INTEGER," +
                ID_ESTABELECIMENTO + " INTEGER," +
                DESC_SERVICO + " TEXT," +
                BLOCO_ELETRONICO + " INTEGER," +
                BLOQ_DESCONTO_MANUAL + " INTEGER," +
                TX_EMB_MILITAR_100 + " INTEGER," +
                BLOCO_BARCO + " INTEGER," +
                ALIQUOTA_ICMS + " REAL," +
                TXEMB_ACOMPANHANTEPL + " INTEGER," +
                PEDAGIO_ACOMPANHANTEPL + " INTEGER," +
                TXEMB_JOV50 + " INTEGER," +
                PEDAGIO_JOV50 + " INTEGER," +
                TXEMB_JOV100 + " INTEGER," +
                PEDAGIO_JOV100 + " INTEGER" +
                ");";
        db.execSQL(sql);
    }

    /**
     * Runs only when the stored version is below VERSION and brings the table up to version 6 step
     * by step. Example: a file at version 3 enters case 3, adds TX_EMB_MILITAR_100 and
     * BLOCO_BARCO, then runs cases 4 and 5 before the break, ending with the same columns onCreate
     * would make.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each case falls through so every later column is added as well
        switch (oldVersion) {
            case 1:
                db.execSQL("ALTER TABLE LINHAS ADD COLUMN BLOCO_ELETRONICO INTEGER;");
            case 2:
                db.execSQL("ALTER TABLE LINHAS ADD COLUMN BLOQ_DESCONTO_MANUAL INTEGER;");
            case 3:
                db.execSQL("ALTER TABLE LINHAS ADD COLUMN TX_EMB_MILITAR_100 INTEGER;");
                db.execSQL("ALTER TABLE LINHAS ADD COLUMN BLOCO_BARCO INTEGER;");
            case 4:
                db.execSQL("ALTER TABLE LINHAS ADD COLUMN ALIQUOTA_ICMS REAL;");
            case 5:
                db.execSQL("ALTER TABLE LINHAS ADD COLUMN TXEMB_ACOMPANHANTEPL INTEGER;");
                db.execSQL("ALTER TABLE LINHAS ADD COLUMN PEDAGIO_ACOMPANHANTEPL INTEGER;");
                db.execSQL("ALTER TABLE LINHAS ADD COLUMN TXEMB_JOV50 INTEGER;");
                db.execSQL("ALTER TABLE LINHAS ADD COLUMN PEDAGIO_JOV50 INTEGER;");
                db.execSQL("ALTER TABLE LINHAS ADD COLUMN TXEMB_JOV100 INTEGER;");
                db.execSQL("ALTER TABLE LINHAS ADD COLUMN PEDAGIO_JOV100 INTEGER;");
            // A new version's ALTERs go under a new case label after case 5's statements and
            // before this break.
            break;
            default:
                // A starting version outside 1 to 5 has no step list here, so opening the database
                // fails with this exception.
                throw new IllegalStateException("onUpgrade() em oldVersion desconhecida " + oldVersion);

        }
    }

    /**
     * Inserts a new row and returns its rowid, which equals the line code because that column is
     * the rowid alias. It returns -1 when the insert fails, for example when the code already
     * exists, because SQLiteDatabase.insert reports such errors through its return value and does
     * not throw.
     */
    public long salvarLinha(ListaLinha linha) {
        ContentValues values = new ContentValues();
        values.put(ID_CODIGO_LINHA,linha.getIDCodigoLinha());
        values.put(ID_LINHA,linha.getIDLinha());
        values.put(NOME,linha.getNome());
        values.put(TX_EMB_IDOSO_100,linha.getTxEmbIdoso100());
        values.put(TX_EMB_IDOSO_50,linha.getTxEmbIdoso50());
        values.put(TX_EMB_PASSE_LIVRE,linha.getTxEmbPasseLivre());
        values.put(TX_PED_IDOSO_100,linha.getPedagioIdoso100());
        values.put(TX_PED_IDOSO_50,linha.getPedagioIdoso50());
        values.put(ID_ESTABELECIMENTO,linha.getIdEstabelecimento());
        // Null description, electronic-block and boat-block values are stored as empty text and 0,
        // so rows written by this method never hold NULL in those three columns.
        values.put(DESC_SERVICO, (linha.getDescServico() != null) ? linha.getDescServico() : "");
        values.put(BLOCO_ELETRONICO, (linha.getBlocoEletronico() != null) ? linha.getBlocoEletronico() : 0);
        values.put(BLOCO_BARCO, (linha.getBlocoBarco() != null) ? linha.getBlocoBarco() : 0);
        values.put(BLOQ_DESCONTO_MANUAL, linha.getBloqDescontoManual());
        values.put(TX_EMB_MILITAR_100, linha.getTxEmbMilitar100());
        values.put(ALIQUOTA_ICMS, linha.getAliquotaICMS());
        values.put(TXEMB_ACOMPANHANTEPL, linha.getTxEmbAcompanhantePl());
        values.put(PEDAGIO_ACOMPANHANTEPL, linha.getPedagioAcompanhantePl());
        values.put(TXEMB_JOV50, linha.getTxembJov50());
        values.put(TXEMB_JOV100, linha.getTxembJov100());
        values.put(PEDAGIO_JOV50, linha.getPedagioJov50());
        values.put(PEDAGIO_JOV100, linha.getPedagioJov100());

        SQLiteDatabase db = getWritableDatabase();

        return db.insert(TABELA, null, values);

    }

    /**
     * Rewrites every column of the row whose code matches the object's and returns the number of
     * rows changed: 1 on a match, or 0 when no row has that code, in which case nothing is
     * inserted. Unlike salvarLinha, it writes null descriptions and block flags as given.
     */
    public long alterarLinha(ListaLinha linha) {
        ContentValues values = new ContentValues();
        values.put(ID_CODIGO_LINHA,linha.getIDCodigoLinha());
        values.put(ID_LINHA,linha.getIDLinha());
        values.put(NOME,linha.getNome());
        values.put(TX_EMB_IDOSO_100,linha.getTxEmbIdoso100());
        values.put(TX_EMB_IDOSO_50,linha.getTxEmbIdoso50());
        values.put(TX_EMB_PASSE_LIVRE,linha.getTxEmbPasseLivre());
        values.put(TX_PED_IDOSO_100,linha.getPedagioIdoso100());
        values.put(TX_PED_IDOSO_50,linha.getPedagioIdoso50());
        values.put(ID_ESTABELECIMENTO,linha.getIdEstabelecimento());
        values.put(DESC_SERVICO,linha.getDescServico());
        values.put(BLOCO_ELETRONICO,linha.getBlocoEletronico());
        values.put(BLOCO_BARCO,linha.getBlocoBarco());
        values.put(BLOQ_DESCONTO_MANUAL, linha.getBloqDescontoManual());
        values.put(TX_EMB_MILITAR_100, linha.getTxEmbMilitar100());
        values.put(ALIQUOTA_ICMS, linha.getAliquotaICMS());
        values.put(TXEMB_ACOMPANHANTEPL, linha.getTxEmbAcompanhantePl());
        values.put(PEDAGIO_ACOMPANHANTEPL, linha.getPedagioAcompanhantePl());
        values.put(TXEMB_JOV50, linha.getTxembJov50());
        values.put(TXEMB_JOV100, linha.getTxembJov100());
        values.put(PEDAGIO_JOV50, linha.getPedagioJov50());
        values.put(PEDAGIO_JOV100, linha.getPedagioJov100());

        String where = ID_CODIGO_LINHA + "=?";
        // The code is bound as text; because the key column has integer affinity, SQLite converts
        // "12" to 12 before comparing, so it still matches the stored integer.
        String[] idLinha = {String.valueOf(linha.getIDCodigoLinha())};
        SQLiteDatabase db = getWritableDatabase();

        return db.update(TABELA, values, where, idLinha);

    }

    /**
     * Deletes every row while keeping the table, its columns and the schema version.
     */
    public long excluirTodasLinhas() {
        SQLiteDatabase db = getWritableDatabase();
        return db.delete(TABELA, null, null);
    }

    /**
     * Looks up one line by code and returns a filled ListaLinha, or null when no row matches. The
     * code is an int concatenated into the SQL, so only a number reaches the statement.
     */
    public ListaLinha RetornaLinha(int idCodigoLinha) {
        SQLiteDatabase db = getWritableDatabase();
        String CRIA_QUERY = "select * from LINHAS where ID_CODIGO_LINHA = " + idCodigoLinha;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(CRIA_QUERY, null);
            ListaLinha linha = new ListaLinha();
            if (cursor.moveToFirst()) {
                linha.setIDCodigoLinha(cursor.getInt(cursor.getColumnIndex(ID_CODIGO_LINHA)));
                linha.setIDLinha(cursor.getString(cursor.getColumnIndex(ID_LINHA)));
                linha.setNome(cursor.getString(cursor.getColumnIndex(NOME)));
                linha.setTxEmbIdoso100(cursor.getInt(cursor.getColumnIndex(TX_EMB_IDOSO_100)));
                linha.setTxEmbIdoso50(cursor.getInt(cursor.getColumnIndex(TX_EMB_IDOSO_50)));
                linha.setTxEmbPasseLivre(cursor.getInt(cursor.getColumnIndex(TX_EMB_PASSE_LIVRE)));
                linha.setPedagioIdoso100(cursor.getInt(cursor.getColumnIndex(TX_PED_IDOSO_100)));
                linha.setPedagioIdoso50(cursor.getInt(cursor.getColumnIndex(TX_PED_IDOSO_50)));
                linha.setIdEstabelecimento(cursor.getInt(cursor.getColumnIndex(ID_ESTABELECIMENTO)));
                linha.setDescServico(cursor.getString(cursor.getColumnIndex(DESC_SERVICO)));
                linha.setBlocoEletronico(cursor.getInt(cursor.getColumnIndex(BLOCO_ELETRONICO)));
                linha.setBlocoBarco(cursor.getInt(cursor.getColumnIndex(BLOCO_BARCO)));
                linha.setBloqDescontoManual(cursor.getInt(cursor.getColumnIndex(BLOQ_DESCONTO_MANUAL)));
                linha.setTxEmbMilitar100(cursor.getInt(cursor.getColumnIndex(TX_EMB_MILITAR_100)));
                linha.setAliquotaICMS(cursor.getDouble(cursor.getColumnIndex(ALIQUOTA_ICMS)));
                linha.setTxEmbAcompanhantePl(cursor.getInt(cursor.getColumnIndex(TXEMB_ACOMPANHANTEPL)));
                linha.setPedagioAcompanhantePl(cursor.getInt(cursor.getColumnIndex(PEDAGIO_ACOMPANHANTEPL)));
                linha.setTxembJov50(cursor.getInt(cursor.getColumnIndex(TXEMB_JOV50)));
                linha.setTxembJov100(cursor.getInt(cursor.getColumnIndex(TXEMB_JOV100)));
                linha.setPedagioJov50(cursor.getInt(cursor.getColumnIndex(PEDAGIO_JOV50)));
                linha.setPedagioJov100(cursor.getInt(cursor.getColumnIndex(PEDAGIO_JOV100)));

                return linha;
            }
            else
                return null;
        } finally {
            // The finally block closes the cursor on both return paths and when a read throws; the
            // null check covers a rawQuery that threw before the cursor was assigned.
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Returns every stored line, or only those whose codes appear in filtro, as new ListaLinha
     * objects in cursor order; an empty table or no match gives an empty list. filtro is spliced
     * into an IN clause, so "10,25" yields ID_CODIGO_LINHA in (10,25), and a null filtro throws at
     * equals. orderBy is a raw ORDER BY clause, and null leaves the order to SQLite.
     */
    public ArrayList<ListaLinha> selectAllLinhas(String filtro, String orderBy) {

        // Selects exactly the columns read in the loop below, so a new column must be added both
        // here and there.
        String[] colunas = {ID_CODIGO_LINHA,ID_LINHA,NOME,TX_EMB_IDOSO_100,TX_EMB_IDOSO_50,TX_EMB_PASSE_LIVRE,TX_PED_IDOSO_100,TX_PED_IDOSO_50,
                ID_ESTABELECIMENTO,DESC_SERVICO,BLOCO_ELETRONICO,BLOQ_DESCONTO_MANUAL,TX_EMB_MILITAR_100,BLOCO_BARCO,ALIQUOTA_ICMS,
                TXEMB_ACOMPANHANTEPL, PEDAGIO_ACOMPANHANTEPL, TXEMB_JOV50, TXEMB_JOV100, PEDAGIO_JOV50, PEDAGIO_JOV100};

        Cursor cursor;
        if (filtro.equals(""))
            cursor = getWritableDatabase().query(TABELA, colunas, null, null, null, null, orderBy, null);
        else
            cursor = getWritableDatabase().query(TABELA, colunas, ID_CODIGO_LINHA +" in (" + filtro + ")", null, null, null, orderBy, null);
        ArrayList<ListaLinha> linhas = new ArrayList<>();

        // The cursor starts before the first row, so the first moveToNext lands on row one and the
        // loop stops after the last row.
        while (cursor.moveToNext()) {
            ListaLinha linha = new ListaLinha();
            linha.setIDCodigoLinha(cursor.getInt(cursor.getColumnIndex(ID_CODIGO_LINHA)));
            linha.setIDLinha(cursor.getString(cursor.getColumnIndex(ID_LINHA)));
            linha.setNome(cursor.getString(cursor.getColumnIndex(NOME)));
            linha.setTxEmbIdoso100(cursor.getInt(cursor.getColumnIndex(TX_EMB_IDOSO_100)));
            linha.setTxEmbIdoso50(cursor.getInt(cursor.getColumnIndex(TX_EMB_IDOSO_50)));
            linha.setTxEmbPasseLivre(cursor.getInt(cursor.getColumnIndex(TX_EMB_PASSE_LIVRE)));
            linha.setPedagioIdoso100(cursor.getInt(cursor.getColumnIndex(TX_PED_IDOSO_100)));
            linha.setPedagioIdoso50(cursor.getInt(cursor.getColumnIndex(TX_PED_IDOSO_50)));
            linha.setIdEstabelecimento(cursor.getInt(cursor.getColumnIndex(ID_ESTABELECIMENTO)));
            linha.setDescServico(cursor.getString(cursor.getColumnIndex(DESC_SERVICO)));
            linha.setBlocoEletronico(cursor.getInt(cursor.getColumnIndex(BLOCO_ELETRONICO)));
            linha.setBlocoBarco(cursor.getInt(cursor.getColumnIndex(BLOCO_BARCO)));
            linha.setBloqDescontoManual(cursor.getInt(cursor.getColumnIndex(BLOQ_DESCONTO_MANUAL)));
            linha.setTxEmbMilitar100(cursor.getInt(cursor.getColumnIndex(TX_EMB_MILITAR_100)));
            linha.setAliquotaICMS(cursor.getDouble(cursor.getColumnIndex(ALIQUOTA_ICMS)));
            linha.setTxEmbAcompanhantePl(cursor.getInt(cursor.getColumnIndex(TXEMB_ACOMPANHANTEPL)));
            linha.setPedagioAcompanhantePl(cursor.getInt(cursor.getColumnIndex(PEDAGIO_ACOMPANHANTEPL)));
            linha.setTxembJov50(cursor.getInt(cursor.getColumnIndex(TXEMB_JOV50)));
            linha.setTxembJov100(cursor.getInt(cursor.getColumnIndex(TXEMB_JOV100)));
            linha.setPedagioJov50(cursor.getInt(cursor.getColumnIndex(PEDAGIO_JOV50)));
            linha.setPedagioJov100(cursor.getInt(cursor.getColumnIndex(PEDAGIO_JOV100)));

            linhas.add(linha);
        }
        cursor.close();

        return linhas;
    }
}
