/*
 * Records whether a first-use mark exists, in its own SQLite database with a single-column table.
 * salvarPrimeiroUso inserts a row with PRIMEIRO_USO set to 1. RetornaPrimeiroUso returns true once
 * any row exists, whatever that value is. Each save adds another row, since the ID is assigned
 * automatically.
 */
package br.com.dorsario.praxiolunavendaembarcada.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PrimeiroUsoDAO extends SQLiteOpenHelper {

    private static final String NOME_BANCO = "DBVendaEmbarcadaPrimeiroUso.db";
    private static final int VERSION = 1;
    private static final String TABELA = "PRIMEIROUSO";
    private static final String ID = "ID";
    private static final String PRIMEIRO_USO = "PRIMEIRO_USO";

    public PrimeiroUsoDAO(Context context) {
        super(context, NOME_BANCO, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // An INTEGER PRIMARY KEY aliases the rowid, so inserts that omit ID get the next rowid.
        String sql = "CREATE TABLE "+TABELA+" ( "+
                ID+" INTEGER PRIMARY KEY, "+
                PRIMEIRO_USO+" INTEGER);";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String sql = "DROP TABLE IF EXISTS "+TABELA;
        db.execSQL(sql);
        onCreate(db);
    }

    public long salvarPrimeiroUso(){

        ContentValues values = new ContentValues();
        values.put(PRIMEIRO_USO,1);

        SQLiteDatabase db = getWritableDatabase();

        // Returns the new rowid, or -1 if the insert fails.
        return db.insert(TABELA,null,values);
    }

    public boolean RetornaPrimeiroUso(){

        Cursor c = null;
        boolean primeiroUso = false;

        try{

        c = getWritableDatabase().rawQuery("select * from "+TABELA,null);

        // The presence of any row is enough: the stored PRIMEIRO_USO value is never read.
        if (c.moveToFirst()){
            primeiroUso = true;
        }

        }finally {
            if (c != null) {
                c.close();
            }
        }

        return primeiroUso;
    }
}
