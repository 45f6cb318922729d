/*
 * Stores localities (id, description and UF) in a one-table SQLite file separate from the lines
 * database and maps rows to Localidades objects. Writes go through single inserts, updates by id
 * or the batch method incluirListaLocalidades. Reads return either one locality by id or all of
 * them sorted by description.
 */
package br.com.dorsario.praxiolunavendaembarcada.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import br.com.dorsario.praxiolunavendaembarcada.DTO.Localidades;

import java.util.ArrayList;

public class LocalidadesDAO extends SQLiteOpenHelper {

    private static final int VERSION = 1;
    private static final String TABELA = "LOCALIDADES";
    private static final String NOME_BANCO = "DBVendaEmbarcadaLocalidades.db";

    private static final String ID = "ID_LOCALIDADES";
    private static final String DESCRICAO = "DESCRICAO";
    private static final String UF = "UF";

    public LocalidadesDAO(Context context) {
        super(context, NOME_BANCO, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "CREATE TABLE " + TABELA +
                " ( " + ID + " INTEGER PRIMARY KEY, " +
                DESCRICAO + " TEXT,"+
                        UF + " TEXT); ";
        db.execSQL(sql);
    }


    /**
     * Drops the table and recreates it, discarding every stored locality; at VERSION 1 this runs
     * only after VERSION is raised.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String sql = "DROP TABLE IF EXISTS " + TABELA;
        db.execSQL(sql);
        onCreate(db);
    }

    /**
     * insertOrThrow raises SQLException instead of returning -1, for example when the id already
     * exists as primary key.
     */
    public long salvarLocalidade(Localidades localidade){
        ContentValues values = new ContentValues();
        values.put(ID, localidade.getIdLocalidade());
        values.put(DESCRICAO, localidade.getDescricao());
        values.put(UF, localidade.getUf());
        SQLiteDatabase db = getWritableDatabase();
        return db.insertOrThrow(TABELA, null, values);
    }

    /**
     * Returns 1 when the id matches an existing row and 0 otherwise; no row is inserted on a miss.
     */
    public long alterarLocalidade(Localidades localidade){
        ContentValues values = new ContentValues();
        values.put(ID, localidade.getIdLocalidade());
        values.put(DESCRICAO, localidade.getDescricao());
        values.put(UF, localidade.getUf());
        String where = ID +"=?";
        String[] idLocalidade = {String.valueOf(localidade.getIdLocalidade())};
        SQLiteDatabase db = getWritableDatabase();
        return db.update(TABELA, values, where, idLocalidade);
    }

    public long excluirTodasLocalidades() {
        SQLiteDatabase db = getWritableDatabase();
        return db.delete(TABELA, null, null);
    }

    /**
     * Returns null when no row has that id; the finally block closes the cursor on every path.
     */
    public Localidades RetornaLocalidade(int id) {
        SQLiteDatabase db = getWritableDatabase();
        String CRIA_QUERY = "select * from LOCALIDADES where ID_LOCALIDADES = " + id;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(CRIA_QUERY, null);
            if (cursor.moveToFirst()) {
                Localidades localidade = new Localidades();
                localidade.setIdLocalidade(cursor.getInt(cursor.getColumnIndex(ID)));
                localidade.setDescricao(cursor.getString(cursor.getColumnIndex(DESCRICAO)));
                localidade.setUf(cursor.getString(cursor.getColumnIndex(UF)));
                return localidade;
            }
            else
                return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    /**
     * Each insert commits on its own, so if one throws on a duplicate id the loop stops with the
     * earlier items already stored. With limpaAntes true the table is emptied first, which removes
     * clashes with previously stored rows; a null limpaAntes throws when it is unboxed.
     */
    public void incluirListaLocalidades(ArrayList<Localidades> localidades, Boolean limpaAntes) {
        if (limpaAntes)
            excluirTodasLocalidades();
        for (Localidades localidade : localidades)
            salvarLocalidade(localidade);
    }

    public ArrayList<Localidades> selectAllLocalidades() {

        String[] colunas = {ID, DESCRICAO, UF};

        // upper() makes the order ignore ASCII case, so "abc" and "Abd" compare as ABC and ABD;
        // SQLite's built-in upper leaves non-ASCII letters unchanged.
        Cursor cursor = getWritableDatabase().query(TABELA, colunas, null, null , null, null, "upper(descricao)", null);
        ArrayList<Localidades> localidades = new ArrayList<>();

        while (cursor.moveToNext()) {
            Localidades localidade = new Localidades();
            localidade.setIdLocalidade(cursor.getInt(cursor.getColumnIndex(ID)));
            localidade.setDescricao(cursor.getString(cursor.getColumnIndex(DESCRICAO)));
            localidade.setUf(cursor.getString(cursor.getColumnIndex(UF)));
            localidades.add(localidade);
        }
        cursor.close();

        return localidades;
    }
}
