/*
 * Records, in its own SQLite database, one row per reprint event with establishment ID, passage
 * number, series and a date text. salvarReimpressao copies these from a Reimpressao object, while
 * inserirReimpressao builds them from arguments and stamps the current date and time itself.
 * RetornaReimpressoes reads every row into ReimpressoesCaixa objects, and excluirTodosRegistros
 * empties the table. Both inserts use insertOrThrow, so a failed write raises SQLException rather
 * than returning -1.
 */
package br.com.dorsario.praxiolunavendaembarcada.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import br.com.dorsario.praxiolunavendaembarcada.DTO.Reimpressao;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.ReimpressoesCaixa;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;

import java.util.ArrayList;
import java.util.List;

public class ReimpressaoDAO  extends SQLiteOpenHelper {

    private static final String NOME_BANCO = "DBVendaEmbarcadaReimpressoes.db";
    private static final int VERSION = 1;
    private static final String TABELA = "Reimpressao";
    private static final String ID_ESTABELECIMENTO = "ID_ESTABELECIMENTO";
    private static final String NUM_PASSAGEM = "NUM_PASSAGEM";
    private static final String SERIE = "SERIE";
    private static final String DATA = "DATA";

    public ReimpressaoDAO(Context context) {
        super(context, NOME_BANCO, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The autoincrement ID is written by SQLite only; no method sets it or reads it back.
        String sql = "CREATE TABLE " + TABELA +
                " ( ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                ID_ESTABELECIMENTO + " INTEGER, " +
                NUM_PASSAGEM + " INTEGER, " +
                SERIE + " TEXT, " +
                DATA + " TEXT);";
        db.execSQL(sql);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping and recreating the table loses any reprints not yet read out.
        String sql = "DROP TABLE IF EXISTS "+TABELA;
        db.execSQL(sql);
        onCreate(db);
    }

    public long salvarReimpressao(Reimpressao reimpressao) {

        ContentValues cv = new ContentValues();
        cv.put(ID_ESTABELECIMENTO, reimpressao.getIdEstabelecimento());
        cv.put(NUM_PASSAGEM, reimpressao.getNumPassagem());
        cv.put(DATA, reimpressao.getData());
        cv.put(SERIE, reimpressao.getSerie());

        SQLiteDatabase db = getWritableDatabase();

        // insertOrThrow raises SQLException on failure, so callers get either a valid rowid or an
        // exception.
        return db.insertOrThrow(TABELA,null,cv);
    }

    public long inserirReimpressao(int IdEstabelecimento, String Serie, int NumPassagemVenda) {

        ContentValues cv = new ContentValues();
        cv.put(ID_ESTABELECIMENTO, IdEstabelecimento);
        cv.put(NUM_PASSAGEM, NumPassagemVenda);
        // The date comes from the device clock at insert time, in whatever text form
        // Utilitario.DataHoraAtual produces.
        cv.put(DATA, Utilitario.DataHoraAtual());
        cv.put(SERIE, Serie);

        SQLiteDatabase db = getWritableDatabase();
        return db.insertOrThrow(TABELA,null,cv);
    }

    public long excluirTodosRegistros(){

        SQLiteDatabase db = getWritableDatabase();
        // A null where clause deletes every row, and the return value is the number deleted.
        return db.delete(TABELA,null,null);
    }

    public List<ReimpressoesCaixa> RetornaReimpressoes(){

        SQLiteDatabase db = getWritableDatabase();//abrir conexao com o resulset
        // There is no ORDER BY, so the list follows SQLite's scan order.
        Cursor cursor = db.rawQuery("select * from "+TABELA,null); // executa um sql de consulta

        List<ReimpressoesCaixa> lstReimpressoes = new ArrayList<>();

        if(cursor.moveToFirst()){ //verificar se houve retorno no resulset

            ReimpressoesCaixa r = new ReimpressoesCaixa();

            do {

                // A new object is created for each row so that list entries do not share one
                // instance; the one created before the loop is simply replaced.
                r = new ReimpressoesCaixa();
                r.setIdEstabelecimento(cursor.getInt(cursor.getColumnIndex(ID_ESTABELECIMENTO)));
                r.setData(cursor.getString(cursor.getColumnIndex(DATA)));
                r.setNumPassagem(cursor.getInt(cursor.getColumnIndex(NUM_PASSAGEM)));
                r.setSerie(cursor.getString(cursor.getColumnIndex(SERIE)));

                lstReimpressoes.add(r);
            }while (cursor.moveToNext());
        }
        // An empty table returns an empty list, not null.
        cursor.close();
        return lstReimpressoes;
    }
}
