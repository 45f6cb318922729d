/*
 * Stores fare-history rows for agreements in a SQLite database of their own and reads them back as
 * HistoricoTarifas objects. Rows come in as OObj objects through insert or update, both of which
 * map the same seventeen columns. A route is keyed by line code plus origin and destination. The
 * lookup method returns the newest row already in force for a route, accepting either direction.
 * The schema is at version 3: onCreate builds every column directly, while onUpgrade adds the
 * later columns to older tables.
 */
package br.com.dorsario.praxiolunavendaembarcada.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import br.com.dorsario.praxiolunavendaembarcada.DTO.HistoricoTarifas;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.OObj;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class HistoricoTarifasConvenioDAO extends SQLiteOpenHelper {

    /**
     * A database file used only by this helper, so its version number evolves independently of
     * other tables in the app.
     */
    private static final String NOME_BANCO = "DBVendaEmbarcadaHistoricoTarifasConvenio.db";
    private static final String TABELA = "HISTORICO_TARIFAS_CONVENIO";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade with the stored version as oldVersion, so
     * each new value needs a matching branch there.
     */
    private static final int VERSION = 3;
    private static final String ID_CODIGO_LINHA = "ID_CODIGO_LINHA";
    private static final String CODIGO_ORIGEM = "CODIGO_ORIGEM";
    private static final String CODIGO_DESTINO = "CODIGO_DESTINO";
    private static final String DT_INI_VALID = "DT_INI_VALID";
    private static final String ID_MOEDA = "ID_MOEDA";
    private static final String ID_GERENCIAMENTO = "ID_GERENCIAMENTO";
    private static final String TARIFA = "TARIFA";
    private static final String SEGURO = "SEGURO";
    private static final String PEDAGIO = "PEDAGIO";
    private static final String DESCONTO = "DESCONTO";
    private static final String TX_EMBARQUE = "TX_EMBARQUE";
    private static final String EXCESSO_BAGAGEM = "EXCESSO_BAGAGEM";
    private static final String TARIFA_VOLTA = "TARIFA_VOLTA";
    private static final String PEDAGIO_VOLTA = "PEDAGIO_VOLTA";
    /**
     * The constant name differs from the stored column name "TX_EMB_VOLTA"; SQL and cursor lookups
     * use the string value.
     */
    private static final String TX_EMBARQUE_VOLTA = "TX_EMB_VOLTA";
    private static final String OUTROS_IDA = "OUTROS_IDA";
    private static final String OUTROS_VOLTA = "OUTROS_VOLTA";

    /**
     * Nothing is opened here; the file is created or upgraded on the first getWritableDatabase
     * call, which triggers onCreate or onUpgrade.
     */
    public HistoricoTarifasConvenioDAO(Context context) {
        super(context, NOME_BANCO, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String querysCreate;

        // There is no primary key or unique constraint, so repeated inserts for one route coexist
        // as separate rows. DT_INI_VALID is TEXT, so its ordering and comparisons in queries are
        // plain string comparisons.
        querysCreate = "CREATE TABLE " + TABELA + " ( " +
                ID_CODIGO_LINHA + " TEXT," +
                CODIGO_ORIGEM + " INTEGER," +
                CODIGO_DESTINO + " INTEGER," +
                DT_INI_VALID + " TEXT," +
                ID_MOEDA + " INTEGER," +
                ID_GERENCIAMENTO + " INTEGER," +
                TARIFA + " REAL," +
                SEGURO + " REAL," +
                PEDAGIO + " REAL," +
                DESCONTO + " REAL," +
                TX_EMBARQUE + " REAL," +
                EXCESSO_BAGAGEM + " REAL," +
                TARIFA_VOLTA + " REAL," +
                PEDAGIO_VOLTA + " REAL," +
                TX_EMBARQUE_VOLTA + " REAL, " +
                OUTROS_IDA + " REAL, " +
                OUTROS_VOLTA + " REAL);";

        db.execSQL( querysCreate );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Case 1 deliberately falls through into case 2, so a version-1 table first gains
        // TX_EMB_VOLTA and then continues with the steps shared by both.
        switch ( oldVersion ) {
            case 1:
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + TX_EMBARQUE_VOLTA + " REAL;");
            case 2:
                break;
            default:
                // Any oldVersion other than 1 or 2 stops the upgrade here, before any column is
                // added.
                throw new IllegalStateException(
                        "onUpgrade() em oldVersion desconhecida " + oldVersion);
        }

        // Reached from both version 1 and version 2, because neither had the two "outros" columns
        // that onCreate now builds.
        db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + OUTROS_IDA + " REAL;");
        db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + OUTROS_VOLTA + " REAL;");
    }

    /**
     * Copies every column from the parsed object into a new row. Because the table has no unique
     * key, saving the same route twice stores two rows.
     */
    public long salvarHistoricoTarifasConvenio(OObj historicoTarifas) {

        ContentValues valores = new ContentValues();

        valores.put(ID_CODIGO_LINHA, historicoTarifas.getIDCODIGOLINHA());
        valores.put(CODIGO_ORIGEM, historicoTarifas.getCODIGOORIGEM());
        valores.put(CODIGO_DESTINO, historicoTarifas.getCODIGODESTINO());
        valores.put(DT_INI_VALID, historicoTarifas.getDTINIVALID());
        valores.put(ID_MOEDA, historicoTarifas.getIDMOEDA());
        valores.put(ID_GERENCIAMENTO, historicoTarifas.getiDGERENCIAMENTO());
        valores.put(TARIFA, historicoTarifas.getTARIFA());
        valores.put(SEGURO, historicoTarifas.getSEGURO());
        valores.put(PEDAGIO, historicoTarifas.getPEDAGIO());
        valores.put(DESCONTO, historicoTarifas.getDESCONTO());
        valores.put(TX_EMBARQUE, historicoTarifas.getTXEMBIDA());
        valores.put(EXCESSO_BAGAGEM, historicoTarifas.getEXCESSOBAGAGEM());
        valores.put(TARIFA_VOLTA, historicoTarifas.getTARIFAVOLTA());
        valores.put(PEDAGIO_VOLTA, historicoTarifas.getpEDAGIO_VOLTA());
        valores.put(TX_EMBARQUE_VOLTA, historicoTarifas.getTXEMBVOLTA());
        valores.put(OUTROS_IDA, historicoTarifas.getOUTROS_IDA());
        valores.put(OUTROS_VOLTA, historicoTarifas.getOUTROS_VOLTA());

        // SQLiteDatabase.insert returns the new rowid, or -1 when the insert fails.
        return getWritableDatabase().insert(TABELA, null, valores);
    }

    public long alterarHistoricoTarifasConvenio(OObj historicoTarifas) {

        ContentValues valores = new ContentValues();

        valores.put(ID_CODIGO_LINHA, historicoTarifas.getIDCODIGOLINHA());
        valores.put(CODIGO_ORIGEM, historicoTarifas.getCODIGOORIGEM());
        valores.put(CODIGO_DESTINO, historicoTarifas.getCODIGODESTINO());
        valores.put(DT_INI_VALID, historicoTarifas.getDTINIVALID());
        valores.put(ID_MOEDA, historicoTarifas.getIDMOEDA());
        valores.put(ID_GERENCIAMENTO, historicoTarifas.getiDGERENCIAMENTO());
        valores.put(TARIFA, historicoTarifas.getTARIFA());
        valores.put(SEGURO, historicoTarifas.getSEGURO());
        valores.put(PEDAGIO, historicoTarifas.getPEDAGIO());
        valores.put(DESCONTO, historicoTarifas.getDESCONTO());
        valores.put(TX_EMBARQUE, historicoTarifas.getTXEMBIDA());
        valores.put(EXCESSO_BAGAGEM, historicoTarifas.getEXCESSOBAGAGEM());
        valores.put(TARIFA_VOLTA, historicoTarifas.getTARIFAVOLTA());
        valores.put(PEDAGIO_VOLTA, historicoTarifas.getpEDAGIO_VOLTA());
        valores.put(TX_EMBARQUE_VOLTA, historicoTarifas.getTXEMBVOLTA());
        valores.put(OUTROS_IDA, historicoTarifas.getOUTROS_IDA());
        valores.put(OUTROS_VOLTA, historicoTarifas.getOUTROS_VOLTA());

        // The argument order must match the three placeholders below: line, origin, destination.
        String[] args = {String.valueOf(historicoTarifas.getIDCODIGOLINHA()),
                String.valueOf(historicoTarifas.getCODIGOORIGEM()),
                String.valueOf(historicoTarifas.getCODIGODESTINO())
        };

        // Every row of that route in that direction is overwritten, including DT_INI_VALID,
        // whatever date each row held. The result is the number of rows changed; zero means no row
        // matched and nothing was inserted.
        return getWritableDatabase()
                .update(TABELA, valores, ID_CODIGO_LINHA + " = ? and " +
                        CODIGO_ORIGEM + " = ? and " +
                        CODIGO_DESTINO + " = ? ", args);
    }

    /**
     * Clears the table with no WHERE clause and returns the number of rows deleted.
     */
    public long excluirTodasHistoricoTarifasConvenio() {
        return getWritableDatabase().delete(TABELA, null, null);
    }

    /**
     * Builds one SQL string with the arguments inlined, then reads at most one row. It returns
     * null when nothing matches, and otherwise a fully filled HistoricoTarifas.
     */
    public HistoricoTarifas RetornaHistoricoTarifasConvenio(int idCodigoLinha, int codigoOrigem, int codigoDestino) {
        HistoricoTarifas historicoTarifas;

        SimpleDateFormat formatData = new SimpleDateFormat("yyyy-MM-dd", new Locale("pt", "BR"));

        String query = "select * from " + TABELA +
                " where " + ID_CODIGO_LINHA + " = " + idCodigoLinha;

        // Only rows already valid qualify. The cutoff is today's date with "T00:00:00" appended,
        // compared as text, so it works only for values stored in that same
        // "yyyy-MM-dd'T'HH:mm:ss" shape. A row starting at midnight today matches because the
        // strings are equal.
        query = query + " and " + DT_INI_VALID + " <= '" + formatData.format(new Date()) + "T00:00:00'";
        // aceita o trecho nos dois sentidos (origem/destino invertidos)
        query = query + " and (" + CODIGO_ORIGEM + " = " + codigoOrigem + " and " + CODIGO_DESTINO + " = " + codigoDestino;
        // AND binds tighter than OR, so the parenthesised condition reads (origin=a and
        // destination=b) or (origin=b and destination=a). With a=10 and b=20, rows stored as 10→20
        // or 20→10 both match.
        query = query + " or " + CODIGO_ORIGEM + " = " + codigoDestino + " and " + CODIGO_DESTINO + " = " + codigoOrigem + ")";

        // Descending text order on the start date, combined with LIMIT 1 below, keeps only the
        // most recent fare already in force.
        query = query + " order by " + DT_INI_VALID + " desc";

        Cursor cursor = null;

        query = query + " LIMIT 1";

        try {
            cursor = getWritableDatabase().rawQuery(query, null);

            historicoTarifas = new HistoricoTarifas();

            // When no row matches, the empty object built above is discarded and execution falls
            // through to return null.
            if (cursor.moveToFirst()) {

                historicoTarifas.ID_CODIGO_LINHA = cursor.getInt(cursor.getColumnIndex(ID_CODIGO_LINHA));
                historicoTarifas.CODIGO_ORIGEM = cursor.getInt(cursor.getColumnIndex(CODIGO_ORIGEM));
                historicoTarifas.CODIGO_DESTINO = cursor.getInt(cursor.getColumnIndex(CODIGO_DESTINO));
                historicoTarifas.DT_INI_VALID = cursor.getString(cursor.getColumnIndex(DT_INI_VALID));
                historicoTarifas.ID_MOEDA = cursor.getInt(cursor.getColumnIndex(ID_MOEDA));
                historicoTarifas.ID_GERENCIAMENTO = cursor.getInt(cursor.getColumnIndex(ID_GERENCIAMENTO));
                historicoTarifas.TARIFA = cursor.getFloat(cursor.getColumnIndex(TARIFA));
                historicoTarifas.SEGURO = cursor.getFloat(cursor.getColumnIndex(SEGURO));
                historicoTarifas.PEDAGIO = cursor.getFloat(cursor.getColumnIndex(PEDAGIO));
                historicoTarifas.DESCONTO = cursor.getFloat(cursor.getColumnIndex(DESCONTO));
                historicoTarifas.TX_EMBARQUE = cursor.getFloat(cursor.getColumnIndex(TX_EMBARQUE));
                historicoTarifas.EXCESSO_BAGAGEM = cursor.getFloat(cursor.getColumnIndex(EXCESSO_BAGAGEM));
                historicoTarifas.TARIFA_VOLTA = cursor.getFloat(cursor.getColumnIndex(TARIFA_VOLTA));
                historicoTarifas.PEDAGIO_VOLTA = cursor.getFloat(cursor.getColumnIndex(PEDAGIO_VOLTA));
                historicoTarifas.TX_EMBARQUE_VOLTA = cursor.getFloat(cursor.getColumnIndex(TX_EMBARQUE_VOLTA));
                historicoTarifas.OUTROS_IDA = cursor.getFloat(cursor.getColumnIndex(OUTROS_IDA));
                historicoTarifas.OUTROS_VOLTA = cursor.getFloat(cursor.getColumnIndex(OUTROS_VOLTA));

                return historicoTarifas;

            }
        } finally {
            // Runs on both the early return and the no-row path, so the cursor is closed before
            // the result leaves the method.
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }


    /**
     * Reads every row in the order SQLite returns it, with no date or route filter, mapping
     * columns the same way as the lookup method.
     */
    public ArrayList<HistoricoTarifas> selectAllHistoricoTarifasConvenio() {
        String[] colunas = {"*"};
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.query(TABELA,
                colunas,
                null,
                null,
                null, null, null, null
        );

        ArrayList<HistoricoTarifas> historicoTarifasConvenio = new ArrayList<>();

        // A fresh cursor sits before the first row, so moveToNext visits each row once and yields
        // an empty list for an empty table.
        while (cursor.moveToNext()) {
            HistoricoTarifas historicoTarifas = new HistoricoTarifas();

            historicoTarifas.ID_CODIGO_LINHA = cursor.getInt(cursor.getColumnIndex(ID_CODIGO_LINHA));
            historicoTarifas.CODIGO_ORIGEM = cursor.getInt(cursor.getColumnIndex(CODIGO_ORIGEM));
            historicoTarifas.CODIGO_DESTINO = cursor.getInt(cursor.getColumnIndex(CODIGO_DESTINO));
            historicoTarifas.DT_INI_VALID = cursor.getString(cursor.getColumnIndex(DT_INI_VALID));
            historicoTarifas.ID_MOEDA = cursor.getInt(cursor.getColumnIndex(ID_MOEDA));
            historicoTarifas.ID_GERENCIAMENTO = cursor.getInt(cursor.getColumnIndex(ID_GERENCIAMENTO));
            historicoTarifas.TARIFA = cursor.getFloat(cursor.getColumnIndex(TARIFA));
            historicoTarifas.SEGURO = cursor.getFloat(cursor.getColumnIndex(SEGURO));
            historicoTarifas.PEDAGIO = cursor.getFloat(cursor.getColumnIndex(PEDAGIO));
            historicoTarifas.DESCONTO = cursor.getFloat(cursor.getColumnIndex(DESCONTO));
            historicoTarifas.TX_EMBARQUE = cursor.getFloat(cursor.getColumnIndex(TX_EMBARQUE));
            historicoTarifas.EXCESSO_BAGAGEM = cursor.getFloat(cursor.getColumnIndex(EXCESSO_BAGAGEM));
            historicoTarifas.TARIFA_VOLTA = cursor.getFloat(cursor.getColumnIndex(TARIFA_VOLTA));
            historicoTarifas.PEDAGIO_VOLTA = cursor.getFloat(cursor.getColumnIndex(PEDAGIO_VOLTA));
            historicoTarifas.TX_EMBARQUE_VOLTA = cursor.getFloat(cursor.getColumnIndex(TX_EMBARQUE_VOLTA));
            historicoTarifas.OUTROS_IDA = cursor.getFloat(cursor.getColumnIndex(OUTROS_IDA));
            historicoTarifas.OUTROS_VOLTA = cursor.getFloat(cursor.getColumnIndex(OUTROS_VOLTA));

            historicoTarifasConvenio.add(historicoTarifas);
        }

        // Closed only after the loop finishes normally.
        cursor.close();

        return historicoTarifasConvenio;
    }
}
