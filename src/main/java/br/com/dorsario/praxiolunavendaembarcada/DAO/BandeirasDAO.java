/*
 * Keeps card brand records in a private SQLite database file of their own, through
 * SQLiteOpenHelper. Each brand is one row in BANDEIRAS. Each write method copies the fields of a
 * Bandeiras object into ContentValues and then runs one insert, update or delete. The read methods
 * map cursor rows back into new Bandeiras objects. Nothing is cached between calls: each call
 * opens the database through the helper and then reads or writes the table directly.
 */
package br.com.dorsario.praxiolunavendaembarcada.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import br.com.dorsario.praxiolunavendaembarcada.DTO.Bandeiras;

import java.util.ArrayList;

public class BandeirasDAO extends SQLiteOpenHelper {
    private static final String TABELA = "BANDEIRAS";//nome tabela
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices that already have the
     * file, and onUpgrade drops every stored brand.
     */
    private static final int VERSION = 1;//caso necessário alterar essa opção a tabela será removida e recriada
    private static final String NOME_BANCO = "DBVendaEmbarcadaBandeiras.db";

    private static final String ID = "ID_BANDEIRA";
    private static final String DESCRICAO = "DESCRICAO";
    private static final String TIPO_CARTAO = "TIPO_CARTAO";
    private static final String IMG_BANDEIRA = "IMG_BANDEIRA";
    private static final String FORMATO = "FORMATO";

    public BandeirasDAO(Context context) {
        super(context, NOME_BANCO, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {// cria a tabela
            // Runs once, when getWritableDatabase first creates the file. ID_BANDEIRA as INTEGER
            // PRIMARY KEY is the rowid alias, so rows inserted without an ID get the next free
            // key.
            db.execSQL("CREATE TABLE " + TABELA + " ( " +
                    ID + " INTEGER PRIMARY KEY, " +
                    DESCRICAO + " TEXT," +
                    TIPO_CARTAO + " INTEGER," +
                    IMG_BANDEIRA + " BLOB," +
                    FORMATO + " TEXT" + ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { //remove e recria a tabela quando o banco de dados é redefinido
        String sql = "DROP TABLE IF EXISTS " + TABELA;
        db.execSQL(sql);
        onCreate(db);
    }

    /**
     * ID_BANDEIRA is not put, so SQLite assigns the key. The result is the new row id, or -1 when
     * the insert fails.
     */
    public long salvarBandeira(Bandeiras bandeiras){
        ContentValues cv = new ContentValues();
        cv.put(DESCRICAO, bandeiras.DESCRICAO);
        cv.put(TIPO_CARTAO, bandeiras.TIPO_CARTAO);
        cv.put(IMG_BANDEIRA, bandeiras.IMG_BANDEIRA);
        cv.put(FORMATO, bandeiras.FORMATO);
        SQLiteDatabase db = getWritableDatabase();
        return db.insert(TABELA, null, cv);
    }

    public long alterarBandeira(Bandeiras bandeiras){
        ContentValues cv = new ContentValues();
        cv.put(DESCRICAO, bandeiras.DESCRICAO);
        cv.put(TIPO_CARTAO, bandeiras.TIPO_CARTAO);
        cv.put(IMG_BANDEIRA, bandeiras.IMG_BANDEIRA);
        cv.put(FORMATO, bandeiras.FORMATO);

        // The ID is bound to the "?" in the where clause. For example, ID 7 gives ID_BANDEIRA=7.
        // The result is the number of rows changed, and 0 when no row has that ID.
        String[] args = {String.valueOf(bandeiras.ID_BANDEIRA)};

        SQLiteDatabase db = getWritableDatabase();
        return db.update(TABELA, cv, ID+"=?", args);
    }

    public long excluirTodasBandeiras(){
        SQLiteDatabase db = getWritableDatabase();
        // A null where clause removes every row and returns how many rows were removed.
        return db.delete(TABELA, null, null);
    }

    public Bandeiras RetornaBandeirsa(int ID_BANDEIRA){
        String _sql = "select * from BANDEIRAS where ID_BANDEIRA = "  + ID_BANDEIRA;
        SQLiteDatabase db = getWritableDatabase();
        Cursor c = db.rawQuery(_sql,null);
        // The object is built before the lookup, so a missing ID returns a Bandeiras with default
        // field values, not null.
        Bandeiras bandeira = new Bandeiras();
        if (c.moveToFirst()){
            bandeira.ID_BANDEIRA = c.getInt(c.getColumnIndex(ID));
            bandeira.DESCRICAO = c.getString(c.getColumnIndex(DESCRICAO));
            bandeira.TIPO_CARTAO = c.getInt(c.getColumnIndex(TIPO_CARTAO));
            bandeira.IMG_BANDEIRA = c.getString(c.getColumnIndex(IMG_BANDEIRA));
            bandeira.FORMATO = c.getString(c.getColumnIndex(FORMATO));
        }

        c.close();
        return bandeira;
    }

    public ArrayList<Bandeiras> selectAllBandeiras(){
        String[] columns = {ID, DESCRICAO, TIPO_CARTAO, IMG_BANDEIRA, FORMATO};
        SQLiteDatabase db = getWritableDatabase();
        // Sorting on upper() orders descriptions without regard to case, so "visa" and "VISA" fall
        // together.
        String orderBy = "upper(descricao)";

        Cursor cursor = db.query(TABELA, columns, null, null, null,null, orderBy, null);
        ArrayList<Bandeiras> lstBandeiras = new ArrayList<Bandeiras>();

        // The cursor starts before the first row, so moveToNext visits every row. An empty table
        // yields an empty list.
        while (cursor.moveToNext()){
            Bandeiras bandeira = new Bandeiras();
            bandeira.ID_BANDEIRA = cursor.getInt(cursor.getColumnIndex(ID));
            bandeira.DESCRICAO = cursor.getString(cursor.getColumnIndex(DESCRICAO));
            bandeira.TIPO_CARTAO = cursor.getInt(cursor.getColumnIndex(TIPO_CARTAO));
            bandeira.IMG_BANDEIRA = cursor.getString(cursor.getColumnIndex(IMG_BANDEIRA));
            bandeira.FORMATO = cursor.getString(cursor.getColumnIndex(FORMATO));
            lstBandeiras.add(bandeira);

        }

        cursor.close();
        return lstBandeiras;
    }

}
