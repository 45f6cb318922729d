/*
 * Stores configuration parameters in a dedicated SQLite database file, one row per pair of section
 * and identifier, each row holding an integer type, a text value and an integer counter. The
 * helper creates the table on first open, and on any version change it drops and recreates the
 * table, discarding stored rows. salvarParametroIni inserts a new row and alterarParametroIni
 * rewrites an existing row found by the same key pair. RetornaParametroIni reads one row back, or
 * returns null when none matches. Callers must choose between insert and update, because inserting
 * a key pair that already exists is rejected by the primary key.
 */
package br.com.dorsario.praxiolunavendaembarcada.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import br.com.dorsario.praxiolunavendaembarcada.DTO.ParametrosIni;

public class ParametrosIniDAO extends SQLiteOpenHelper {

    private static final String NOME_BANCO = "DBVendaEmbarcadaParametrosIni.db";
    private static final int VERSION = 1;
    private static final String TABELA = "PARAMETROS_INI";
    private static final String SECAO = "SECAO";
    private static final String IDENTIFICADOR = "IDENTIFICADOR";
    private static final String TIPO = "TIPO";
    private static final String VALOR = "VALOR";
    private static final String CONT = "CONT";

    public ParametrosIniDAO(Context context) {
        super(context, NOME_BANCO, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite primary key allows one row per (SECAO, IDENTIFICADOR) pair, so a second
        // insert of the same pair makes insert return -1 instead of overwriting.
        String sql = "CREATE TABLE "+TABELA+" ( "+
                SECAO+" TEXT, "+
                IDENTIFICADOR+" TEXT, "+
                TIPO+" INTEGER,"+
                VALOR+" TEXT,"+
                CONT+" INTEGER," +
                "PRIMARY KEY ("+SECAO+","+IDENTIFICADOR+")"+
                ");";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { // Função para atualizar a estrutura do banco de acordo com a nova versão.
        // With VERSION at 1 this only runs if the version is raised, and every saved parameter is
        // lost when it does.
        String sql = "DROP TABLE IF EXISTS "+TABELA;
        db.execSQL(sql);
        onCreate(db);
    }

    public long salvarParametroIni(ParametrosIni parametrosIni){

        ContentValues values = new ContentValues();
        values.put(SECAO,parametrosIni.getSecao());
        values.put(IDENTIFICADOR,parametrosIni.getIdentificador());
        values.put(TIPO,parametrosIni.getTipo());
        values.put(VALOR,parametrosIni.getValor());
        values.put(CONT,parametrosIni.getCont());

        SQLiteDatabase db = getWritableDatabase();

        // insert returns the new rowid, or -1 when the row is rejected, for example by a duplicate
        // key pair.
        return db.insert(TABELA,null,values);
    }

    public long alterarParametroIni(ParametrosIni parametrosIni){

        ContentValues values = new ContentValues();
        // The key columns are not written here, because they form the where clause below.
        values.put(TIPO,parametrosIni.getTipo());
        values.put(VALOR,parametrosIni.getValor());
        values.put(CONT,parametrosIni.getCont());

        SQLiteDatabase db = getWritableDatabase();

        String where = SECAO + "=? and "+IDENTIFICADOR+"=?";
        // String.valueOf turns a null key into the text "null", so a null section or identifier is
        // matched as that literal, not as SQL NULL.
        String[] args = {String.valueOf(parametrosIni.getSecao()), String.valueOf(parametrosIni.getIdentificador())};

        // Returns the number of rows changed, which is 0 when the key pair is not stored yet.
        return db.update(TABELA,values,where,args);
    }

    public ParametrosIni RetornaParametroIni(String secao,String identificador){

        Cursor c = null;
        ParametrosIni parametrosIni;

        try {

            String sql = "select * from "+TABELA+" where "+SECAO+" = ? and "+IDENTIFICADOR+" = ?";
            String[] args = {String.valueOf(secao), String.valueOf(identificador)};
            SQLiteDatabase db = getWritableDatabase();

            c = db.rawQuery(sql, args);

            // The primary key allows at most one matching row, so only the first row is read, and
            // an empty result falls through to null.
            if (c.moveToFirst()) {
                parametrosIni = new ParametrosIni();
                parametrosIni.setSecao(c.getString(c.getColumnIndex(SECAO)));
                parametrosIni.setIdentificador(c.getString(c.getColumnIndex(IDENTIFICADOR)));
                parametrosIni.setTipo(c.getInt(c.getColumnIndex(TIPO)));
                parametrosIni.setValor(c.getString(c.getColumnIndex(VALOR)));
                parametrosIni.setCont(c.getInt(c.getColumnIndex(CONT)));

                return parametrosIni;
            }
            return null;
        }finally {
            if (c != null) {
                c.close();
            }
        }
    }
}
