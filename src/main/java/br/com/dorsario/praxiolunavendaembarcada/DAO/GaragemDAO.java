/*
 * Keeps garage records in a separate SQLite file, in a single four-column table keyed by the
 * garage id the caller supplies. salvarGaragem and alterarGaragem write rows, excluirTodasGaragens
 * clears them, RetornaGaragem hands back one garage and selectAllGaragens returns all of them.
 */
package br.com.dorsario.praxiolunavendaembarcada.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.GaragemXml;

import java.util.ArrayList;

public class GaragemDAO extends SQLiteOpenHelper {
    private static final String NOME_BANCO = "DBVendaEmbarcadaGaragem.db";
    private static final String TABELA = "GARAGEM";
    private static final String ID_GARAGEM = "ID_GARAGEM";
    private static final String DESCRICAO = "DESCRICAO";
    private static final String SITUACAO = "SITUACAO";
    private static final String CODIGO_EXTERNO = "CODIGO_EXTERNO";
    /**
     * Any increase of this number triggers onUpgrade, which drops the table along with its data.
     */
    private static final int VERSION = 1;

    public GaragemDAO(Context context) {
        super(context, NOME_BANCO, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String SQL = "CREATE TABLE " + TABELA + " ( "
                + ID_GARAGEM + " INTEGER PRIMARY KEY, "
                + DESCRICAO + " TEXT, "
                + SITUACAO + " INTEGER, "
                + CODIGO_EXTERNO + " INTEGER"
                + ");";

        db.execSQL(SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The upgrade drops and recreates the table, so every stored garage is lost and must be
        // saved again.
        db.execSQL("DROP TABLE IF EXISTS " + TABELA);
        onCreate(db);
    }

    public long salvarGaragem(GaragemXml garagens) {
        ContentValues values = new ContentValues();
        values.put(ID_GARAGEM, garagens.getIDGaragem());
        values.put(DESCRICAO, garagens.getDescricao());
        values.put(SITUACAO, garagens.getSituacao());
        values.put(CODIGO_EXTERNO, garagens.getCodigoExterno());

        SQLiteDatabase db = getWritableDatabase();
        // A plain insert returns -1 instead of throwing when the row is rejected, for example on a
        // duplicate ID_GARAGEM, so callers must check the result.
        return db.insert(TABELA, null, values);
    }
    /**
     * Overwrites all four columns of the row with the same id. It returns the number of rows
     * changed, which is 0 when the id is not stored, because update never inserts a row.
     */
    public long alterarGaragem(GaragemXml garagens) {
        ContentValues values = new ContentValues();
        values.put(ID_GARAGEM, garagens.getIDGaragem());
        values.put(DESCRICAO, garagens.getDescricao());
        values.put(SITUACAO, garagens.getSituacao());
        values.put(CODIGO_EXTERNO, garagens.getCodigoExterno());

        String idString = String.valueOf(garagens.getIDGaragem());
        String where = ID_GARAGEM + "=?";
        String[] whereArgs = {idString};

        SQLiteDatabase db = getWritableDatabase();
        return db.update(TABELA, values, where, whereArgs);
    }

    public long excluirTodasGaragens(){
        SQLiteDatabase db = getWritableDatabase();
        return db.delete(TABELA, null, null);
    }


    /**
     * Reads the table with no filter and no order, so it returns the first row SQLite yields, or
     * null when the table is empty. When several garages are stored, this query does not fix which
     * one comes back.
     */
    public GaragemXml RetornaGaragem(){
        String SQL = "select * from "  + TABELA;
        SQLiteDatabase db = getWritableDatabase();
        GaragemXml retornoGaragem;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(SQL, null);
            retornoGaragem = new GaragemXml();
            if(cursor.moveToFirst() == true){
                retornoGaragem.setIDGaragem(cursor.getInt(cursor.getColumnIndex(ID_GARAGEM)));
                retornoGaragem.setDescricao(cursor.getString(cursor.getColumnIndex(DESCRICAO)));
                retornoGaragem.setSituacao(cursor.getInt(cursor.getColumnIndex(SITUACAO)));
                retornoGaragem.setCodigoExterno(cursor.getInt(cursor.getColumnIndex(CODIGO_EXTERNO)));

                return retornoGaragem;
            }
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return null;
    }
    /**
     * Lists the four columns explicitly and returns one object per row, in no guaranteed order; an
     * empty table gives an empty list.
     */
    public ArrayList<GaragemXml> selectAllGaragens(){
        String[] columns = {ID_GARAGEM, DESCRICAO, SITUACAO, CODIGO_EXTERNO};

        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor =
                db.query(TABELA, columns, null, null, null, null, null, null);
        ArrayList<GaragemXml> list = new ArrayList<GaragemXml>();
        while (cursor.moveToNext()) {
            GaragemXml retornoGaragen = new GaragemXml();
            retornoGaragen.setIDGaragem(cursor.getInt(cursor.getColumnIndex(ID_GARAGEM)));
            retornoGaragen.setDescricao(cursor.getString(cursor.getColumnIndex(DESCRICAO)));
            retornoGaragen.setSituacao(cursor.getInt(cursor.getColumnIndex(SITUACAO)));
            retornoGaragen.setCodigoExterno(cursor.getInt(cursor.getColumnIndex(CODIGO_EXTERNO)));

            list.add(retornoGaragen);
        }
        cursor.close();
        return list;
    }

}
