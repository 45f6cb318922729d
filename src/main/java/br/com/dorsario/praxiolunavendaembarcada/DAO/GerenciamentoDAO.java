/*
 * Stores id and description pairs in their own SQLite file. They can be read back one at a time by
 * id, or as a filtered list sorted by description. incluirListaGerenciamento is the bulk path: it
 * can clear the table first and then inserts each item through salvarGerenciamento. An upgrade
 * drops and recreates the table, discarding its rows.
 */
package br.com.dorsario.praxiolunavendaembarcada.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import br.com.dorsario.praxiolunavendaembarcada.DTO.Gerenciamento;

import java.util.ArrayList;

public class GerenciamentoDAO extends SQLiteOpenHelper {
    private static final String NOME_BANCO = "DBVendaEmbarcadaGerenciamento.db";
    private static final String TABELA = "GERENCIAMENTO";
    private static final String ID = "ID_GERENCIAMENTO";
    private static final String DESCRICAO = "DESCRICAO";

    private static final int VERSION = 1;

    public GerenciamentoDAO(Context context) {
        super(context, NOME_BANCO, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String SQL = "CREATE TABLE " + TABELA + " ( "
                + ID + " INTEGER PRIMARY KEY, "
                + DESCRICAO + " TEXT" + ");";

        db.execSQL(SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABELA);
        onCreate(db);
    }
    public long salvarGerenciamento(Gerenciamento Gerenciamento) {
        ContentValues values = new ContentValues();
        values.put(ID, Gerenciamento.getIdGerenciamento());
        values.put(DESCRICAO, Gerenciamento.getDescricao());

        SQLiteDatabase db = getWritableDatabase();
        // Throws SQLException on a duplicate id instead of returning -1.
        return db.insertOrThrow(TABELA, null, values);
    }
    /**
     * Rewrites the row with the same id and returns the number of rows changed; 0 means the id was
     * not stored, and nothing is inserted.
     */
    public long alterarGerenciamento(Gerenciamento Gerenciamento) {
        ContentValues values = new ContentValues();
        values.put(ID, Gerenciamento.getIdGerenciamento());
        values.put(DESCRICAO, Gerenciamento.getDescricao());

        String idString = String.valueOf(Gerenciamento.getIdGerenciamento());
        String where = ID + "=?";
        String[] whereArgs = {idString};

        SQLiteDatabase db = getWritableDatabase();
        return db.update(TABELA, values, where, whereArgs);
    }

    public long excluirTodosGerenciamento(){
        SQLiteDatabase db = getWritableDatabase();
        return db.delete(TABELA, null, null);
    }

    /**
     * Returns the matching row or null; the cursor is closed on each of the two return paths.
     */
    public Gerenciamento RetornaGerenciamento(int IdGerenciamento){
        String sql = "select * from " + TABELA + " where " + ID + " = " + IdGerenciamento;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);

        if(cursor.moveToFirst() == true){
            Gerenciamento retornoGerenciamento = new Gerenciamento();
            retornoGerenciamento.setIdGerenciamento(cursor.getInt(cursor.getColumnIndex(ID)));
            retornoGerenciamento.setDescricao(cursor.getString(cursor.getColumnIndex(DESCRICAO)));

            cursor.close();
            return retornoGerenciamento;
        }
        cursor.close();
        return null;
    }

    /**
     * excluirAtuais is unboxed, so passing null throws NullPointerException. Each insert runs on
     * its own with no enclosing transaction. A duplicate id therefore throws partway through the
     * loop and leaves the earlier rows saved. Without clearing first, any id that is already
     * stored causes that throw.
     */
    public void incluirListaGerenciamento(ArrayList<Gerenciamento> arrGerenciamento, Boolean excluirAtuais){
        if (excluirAtuais) excluirTodosGerenciamento();
        for (Gerenciamento gerenciamento : arrGerenciamento){
            this.salvarGerenciamento(gerenciamento);
        }
    }

    public ArrayList<Gerenciamento> selectAllGerenciamentos(int idGerenciamento, boolean ambienteDemonstracao){

        String[] descricaoColumns = {ID, DESCRICAO};
        String where;
        String[] whereArgs;

        // id -98 is always left out; -99 is also left out unless ambienteDemonstracao is set
        if (!ambienteDemonstracao) {
            where = ID + " <> ? and " + ID + " <> ? ";
            // The ids are bound as strings, and the column's INTEGER affinity makes SQLite compare
            // them as numbers.
            whereArgs = new String[]{String.valueOf(-98), String.valueOf(-99)};
        } else {
            where = ID + " <> ? ";
            whereArgs = new String[]{String.valueOf(-98)};
        }

        SQLiteDatabase db = getWritableDatabase();
        // Sorting by upper(descricao) keeps values such as 'abc' and 'ABC' together. The lowercase
        // name still matches the DESCRICAO column because SQLite identifiers are case-insensitive.
        Cursor cursor = db.query(TABELA, descricaoColumns, where, whereArgs, null, null, "upper(descricao)", null);

        ArrayList<Gerenciamento> list = new ArrayList<Gerenciamento>();
        while (cursor.moveToNext()) {
            Gerenciamento dadosgerenciamento = new Gerenciamento();
            dadosgerenciamento.setIdGerenciamento(cursor.getInt(cursor.getColumnIndex(ID)));
            dadosgerenciamento.setDescricao(cursor.getString(cursor.getColumnIndex(DESCRICAO)));
            list.add(dadosgerenciamento);
        }
        cursor.close();
        return list;
    }
}
