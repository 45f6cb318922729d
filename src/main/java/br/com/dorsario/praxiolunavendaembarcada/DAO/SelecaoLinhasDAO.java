/*
 * Keeps a local SQLite table of selected lines, each keyed by its integer line code and stored
 * with a text line identifier and an operator number. Callers add lines one at a time with
 * salvarLinha, remove one or all of them, and read them back either singly by code or as a list
 * sorted by code. retornaOperador reads the operator column from those same rows. Every method
 * opens the database through the helper, which creates the table the first time the database is
 * opened.
 */
package br.com.dorsario.praxiolunavendaembarcada.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaLinha;

import java.util.ArrayList;

public class SelecaoLinhasDAO extends SQLiteOpenHelper {

    /**
     * The table lives in its own database file, and raising VERSION makes onUpgrade drop and
     * rebuild it.
     */
    private final static String NOME_BANCO = "DBVendaEmbarcadaSelecaoLinhas.db";
    private final static String TABELA = "SELECAO_LINHAS";
    private final static int VERSION = 1;

    private final static String ID_CODIGO_LINHA = "ID_CODIGO_LINHA";
    private final static String ID_LINHA = "ID_LINHA";
    private final static String ID_OPERADOR = "ID_OPERADOR";

    //Construtor
    public SelecaoLinhasDAO(Context context) {
        super(context, NOME_BANCO, null, VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // Declaring ID_CODIGO_LINHA as INTEGER PRIMARY KEY makes it the SQLite rowid, so each line
        // code can be stored only once.
        String sql = "CREATE TABLE " + TABELA + " ( "
                + ID_CODIGO_LINHA + " INTEGER PRIMARY KEY, "
                + ID_LINHA + " TEXT,"
                + ID_OPERADOR + " INTEGER"
                +");";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading discards every stored selection instead of migrating it; with VERSION at 1
        // this runs only after VERSION is raised.
        String sql = "DROP TABLE IF EXISTS " + TABELA;
        db.execSQL(sql);
        onCreate(db);
    }


    //////////////////////////////////////////////////////////////////////////////////////////////
    // Metodo inserir linhas na SELECAO_LINHAS
    //////////////////////////////////////////////////////////////////////////////////////////////
    public long salvarLinha(ListaLinha listaLinha, int IdOperador) {
        ContentValues valores = new ContentValues();
        // insertOrThrow raises an SQLException instead of returning -1 when the insert fails, for
        // example when the same line code is saved twice. On success the returned row id equals
        // the line code, because that column is the rowid.
        valores.put(ID_CODIGO_LINHA, listaLinha.getIDCodigoLinha());
        valores.put(ID_LINHA, listaLinha.getIDLinha());
        valores.put(ID_OPERADOR, IdOperador);
        SQLiteDatabase db = getWritableDatabase();
        return db.insertOrThrow(TABELA, null, valores);
    }

    public long excluirLinha(ListaLinha listaLinha) {
        String[] args = {String.valueOf(listaLinha.getIDCodigoLinha())};
        SQLiteDatabase db = getWritableDatabase();
        // Deletes by line code and returns how many rows were removed: 1 if the code was stored, 0
        // if not.
        return db.delete(TABELA, "ID_CODIGO_LINHA=?", args);
    }

    public long excluirTodasLinhas() {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABELA, null, null);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // Método retorna linha específica pelo id
    //////////////////////////////////////////////////////////////////////////////////////////////
    public ListaLinha retornaLinha(int id) {
        //SELECT
        String sql = "select * from " + TABELA + " where ID_CODIGO_LINHA = " + id;

        Cursor c = null;
        SQLiteDatabase db = getWritableDatabase();
        // The int id is concatenated into the SQL and only the first match is read. The operator
        // column is not copied into the returned object, and the result is null when the code is
        // absent.
        c = db.rawQuery(sql, null);
        if (c.moveToFirst()) {
            ListaLinha linha = new ListaLinha();
            linha.setIDLinha(c.getString(c.getColumnIndex(ID_LINHA)));
            linha.setIDCodigoLinha(c.getInt(c.getColumnIndex(ID_CODIGO_LINHA)));
            c.close();
            return linha;
        } else {
            c.close();
            return null;
        }
    }
    public int retornaOperador() {

        final String[] colunas = {ID_OPERADOR};
        SQLiteDatabase db = this.getWritableDatabase();
        // upper() turns the integer code into text, so rows sort as strings: codes 9 and 10 come
        // out as "10" then "9".
        Cursor c = db.query(TABELA, colunas, null, null, null, null, "upper(ID_CODIGO_LINHA)", null);

        int operador = 0;

        // The loop overwrites operador on every row, so the result is the operator of the row that
        // sorts last, and 0 when the table is empty.
        while (c.moveToNext()) {
             operador = c.getInt(c.getColumnIndex(ID_OPERADOR));
        }

        c.close();
        return operador;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // Método retorna lista de linhas cadastradas
    //////////////////////////////////////////////////////////////////////////////////////////////
    //Retorna do Banco de Dados
    public ArrayList<ListaLinha> selectAllLinhas() {
        final String[] colunas = {ID_CODIGO_LINHA, ID_LINHA};
        Cursor c = null;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // This uses the same textual order as retornaOperador, so codes 2, 10 and 100 are
            // listed as 10, 100, 2.
            c = db.query(TABELA, colunas, null, null, null, null, "upper(ID_CODIGO_LINHA)", null);
            ArrayList<ListaLinha> linhas = new ArrayList<ListaLinha>();
            ListaLinha linha = null;

            while (c.moveToNext()) {
                linha = new ListaLinha();
                linha.setIDCodigoLinha(c.getInt(c.getColumnIndex(ID_CODIGO_LINHA)));
                linha.setIDLinha(c.getString(c.getColumnIndex(ID_LINHA)));
                linhas.add(linha);
            }

            return linhas;

        } finally {
            // The finally block closes the cursor even if reading a row throws. An empty table
            // yields an empty list, never null.
            if (c != null)
                c.close();
        }
    }


}
