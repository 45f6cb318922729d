/*
 * Stores departure date and time strings against an ID_VIAGEM value in a separate SQLite database
 * file. Rows get an auto-incremented ID, and ID_VIAGEM is not a key, so the schema allows several
 * rows for the same value. Callers insert with salvarTrechoUltimaVenda, change the date and time
 * with atualizaTrechoUltimaVenda, and read one ID_VIAGEM or all rows back as TrechoUltimaVenda
 * objects. Both reads close their cursors in finally blocks, and excluirTodosRegistros empties the
 * table.
 */
package br.com.dorsario.praxiolunavendaembarcada.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import br.com.dorsario.praxiolunavendaembarcada.DTO.TrechoUltimaVenda;

import java.util.ArrayList;
import java.util.List;

public class TrechoUltimaVendaDAO extends SQLiteOpenHelper {

    /**
     * The table lives in its own database file, and raising VERSION makes onUpgrade drop the table
     * along with its data.
     */
    private final static String NOME_BANCO = "DBVendaEmbarcadaTrechoUltimaVenda.db";
    private final static String TABELA = "TRECHO_ULTIMA_VENDA";
    private final static int VERSION = 1;

    private final static String ID = "ID";
    private final static String ID_VIAGEM = "ID_VIAGEM";
    private final static String DATA_PARTIDA = "DATA_PARTIDA";
    private final static String HORA_PARTIDA = "HORA_PARTIDA";

    //Construtor
    public TrechoUltimaVendaDAO(Context context) {
        super(context, NOME_BANCO, null, VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT stops ID values from being reused after deletes. ID_VIAGEM carries no
        // UNIQUE constraint.
        String sql = "CREATE TABLE " + TABELA + " ( "
                + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + ID_VIAGEM + " INTEGER, "
                + DATA_PARTIDA + " TEXT, "
                + HORA_PARTIDA + " TEXT"
                + ");";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops all stored rows rather than migrating them.
        String sql = "DROP TABLE IF EXISTS " + TABELA;
        db.execSQL(sql);
        onCreate(db);
    }


    //////////////////////////////////////////////////////////////////////////////////////////////
    // Método inserir informação na tabela
    //////////////////////////////////////////////////////////////////////////////////////////////
    public long salvarTrechoUltimaVenda(Integer idViagem, String dataPartida, String horaPartida) {
        ContentValues valores = new ContentValues();
        // A null idViagem is stored as SQL NULL. The date and time go in as text exactly as given,
        // with no format check. insertOrThrow throws SQLException on failure and otherwise returns
        // the new ID.
        valores.put(ID_VIAGEM, idViagem);
        valores.put(DATA_PARTIDA, dataPartida);
        valores.put(HORA_PARTIDA, horaPartida);
        SQLiteDatabase db = getWritableDatabase();
        return db.insertOrThrow(TABELA, null, valores);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // Método altera informações gravadas na tabela
    //////////////////////////////////////////////////////////////////////////////////////////////
    public long atualizaTrechoUltimaVenda(Integer idViagem, String dataPartida, String horaPartida) {
        ContentValues valores = new ContentValues();
        valores.put(DATA_PARTIDA, dataPartida);
        valores.put(HORA_PARTIDA, horaPartida);
        // String.valueOf on a null Integer gives the text "null", which matches no row. The update
        // changes every row with that ID_VIAGEM and returns how many changed; 0 means no row has
        // it, and no row is inserted in that case.
        String[] args = {String.valueOf(idViagem)};
        SQLiteDatabase db = getWritableDatabase();
        return db.update(TABELA, valores, "ID_VIAGEM=?", args);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // Método exclui todos os registros na tabela
    //////////////////////////////////////////////////////////////////////////////////////////////
    public long excluirTodosRegistros() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row in the table.
        return db.delete(TABELA, null, null);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // Método retorna registro específico pelo id da viagem
    //////////////////////////////////////////////////////////////////////////////////////////////
    public TrechoUltimaVenda RetornaTrechoUltimaVenda(int id) {
        //SELECT
        String sql = "select * from " + TABELA + " where ID_VIAGEM = " + id;

        Cursor cursor = null;

        try {
            SQLiteDatabase db = getWritableDatabase();
            // The int id is concatenated into the SQL. With no ORDER BY, when several rows share
            // the ID_VIAGEM, the one returned is whichever SQLite yields first.
            cursor = db.rawQuery(sql, null);
            // Returns null when no row matches, and the finally block still closes the cursor
            // after either return.
            if (cursor.moveToFirst()) {
                TrechoUltimaVenda ultimaVenda = new TrechoUltimaVenda();
                ultimaVenda.setId(cursor.getInt(cursor.getColumnIndex(ID)));
                ultimaVenda.setIdViagem(cursor.getInt(cursor.getColumnIndex(ID_VIAGEM)));
                ultimaVenda.setDataPartida(cursor.getString(cursor.getColumnIndex(DATA_PARTIDA)));
                ultimaVenda.setHoraPartida(cursor.getString(cursor.getColumnIndex(HORA_PARTIDA)));
                return ultimaVenda;
            } else {
                return null;
            }

        } finally {
            if (cursor != null)
                cursor.close();
        }

    }


    public List<TrechoUltimaVenda> RetornaListaTrechoUltimaVenda() {

        // Without an ORDER BY, the rows come back in whatever order SQLite yields them.
        String sql = "select * from " + TABELA;
        Cursor cursor = null;

        try {
            SQLiteDatabase db = getWritableDatabase();
            cursor = db.rawQuery(sql, null);

            List<TrechoUltimaVenda> lista = new ArrayList<TrechoUltimaVenda>();
            TrechoUltimaVenda ultimaVenda = null;

            // Each row becomes a new object filled from all four columns. An empty table gives an
            // empty list rather than null.
            while (cursor.moveToNext()) {
                ultimaVenda = new TrechoUltimaVenda();
                ultimaVenda.setId(cursor.getInt(cursor.getColumnIndex(ID)));
                ultimaVenda.setIdViagem(cursor.getInt(cursor.getColumnIndex(ID_VIAGEM)));
                ultimaVenda.setDataPartida(cursor.getString(cursor.getColumnIndex(DATA_PARTIDA)));
                ultimaVenda.setHoraPartida(cursor.getString(cursor.getColumnIndex(HORA_PARTIDA)));
                lista.add(ultimaVenda);
            }

            return lista;

        } finally {
            if (cursor != null)
                cursor.close();
        }

    }

}
