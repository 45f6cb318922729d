/*
 * Stores cash register sessions in a SQLite database file of its own. Each row records when a
 * register was opened, by which operator, and on which machine and serial. Callers write rows with
 * explicit IDs, then look them up by register ID or by operator. PermiteLoginOperador uses the
 * same table to decide whether an operator may log in, based on rows held by other operators. The
 * lookups build SQL by joining the int argument into the text, and each closes its cursor in a
 * finally block.
 */
package br.com.dorsario.praxiolunavendaembarcada.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import br.com.dorsario.praxiolunavendaembarcada.DTO.Caixa;
import br.com.dorsario.praxiolunavendaembarcada.DTO.DadosOperdaorVenda;

public class CaixaDAO extends SQLiteOpenHelper {
    private static final String TABELA = "CAIXA";//nome tabela
    /**
     * Raising this number triggers onUpgrade, which drops the CAIXA table and loses every stored
     * session.
     */
    private static final int VERSION = 1;//caso necessário alterar essa opção a tabela será removida e recriada
    private static final String NOME_BANCO = "DBVendaEmbarcadaCaixa.db";

    private static final String ID = "ID_CAIXA";
    private static final String DATA_ABERTURA = "DATA_ABERTURA";
    private static final String ID_OPERADOR = "ID_OPERADOR";
    private static final String NOME_OPERADOR = "NOME_OPERADOR";
    private static final String MAQUINA = "MAQUINA";
    private static final String SERIE = "SERIE";



    public CaixaDAO(Context context) {
        super(context, NOME_BANCO, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {// cria a tabela
            // ID_CAIXA is the primary key, so two rows can never share a register ID.
            db.execSQL("CREATE TABLE " + TABELA + " ( " +
                    ID + " INTEGER PRIMARY KEY, " +
                    DATA_ABERTURA + " TEXT," +
                    ID_OPERADOR + " INTEGER," +
                    NOME_OPERADOR + " TEXT," +
                    MAQUINA + " TEXT," +
                    SERIE + " TEXT" + ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { //remove e recria a tabela quando o banco de dados é redefinido
        db.execSQL("DROP TABLE IF EXISTS " + TABELA);
        onCreate(db);
    }

    /**
     * The caller supplies the ID. insertOrThrow throws an SQLException when the insert fails, for
     * example on an ID that is already stored, instead of returning -1.
     */
    public long salvarCaixa(Caixa caixa){
        ContentValues cv = new ContentValues();
        cv.put(ID, caixa.getIdCaixa());
        cv.put(DATA_ABERTURA, caixa.getDataAbertura());
        cv.put(ID_OPERADOR, caixa.getIdOperador());
        cv.put(NOME_OPERADOR, caixa.getNomeOperador());
        cv.put(MAQUINA, caixa.getMaquina());
        cv.put(SERIE, caixa.getSerie());
        SQLiteDatabase db = getWritableDatabase();
        return db.insertOrThrow(TABELA, null, cv);
    }

    public long alterarCaixa(Caixa caixa){
        ContentValues cv = new ContentValues();
        // The ID is written with the same value used in the where clause, so the key itself never
        // changes. The result is the count of rows updated, and 0 when the ID is absent.
        cv.put(ID, caixa.getIdCaixa());
        cv.put(DATA_ABERTURA, caixa.getDataAbertura());
        cv.put(ID_OPERADOR, caixa.getIdOperador());
        cv.put(NOME_OPERADOR, caixa.getNomeOperador());
        cv.put(MAQUINA, caixa.getMaquina());
        cv.put(SERIE, caixa.getSerie());

        String[] args = {String.valueOf(caixa.getIdCaixa())};

        SQLiteDatabase db = getWritableDatabase();
        return db.update(TABELA, cv, ID+"=?", args);
    }

    public long excluirTodosCaixas(){
        SQLiteDatabase db = getWritableDatabase();
        return db.delete(TABELA, null, null);
    }

    /**
     * Returns null when no row has the ID. The finally block closes the cursor on both paths,
     * including the early return.
     */
    public Caixa RetornaCaixa(int id){
        String _sql = "select * from CAIXA where ID_CAIXA = "  + id;
        SQLiteDatabase db = getWritableDatabase();
        Cursor c = null;
        Caixa caixa;

        try {
            c = db.rawQuery(_sql,null);

            if (c.moveToFirst()){
                caixa = new Caixa();
                caixa.setIdCaixa(c.getInt(c.getColumnIndex(ID)));
                caixa.setDataAbertura(c.getString(c.getColumnIndex(DATA_ABERTURA)));
                caixa.setIdOperador(c.getInt(c.getColumnIndex(ID_OPERADOR)));
                caixa.setNomeOperador(c.getString(c.getColumnIndex(NOME_OPERADOR)));
                caixa.setMaquina(c.getString(c.getColumnIndex(MAQUINA)));
                caixa.setSerie(c.getString(c.getColumnIndex(SERIE)));
            }else{
                return null;
            }

        }finally {
            if(c != null){
                c.close();
            }
        }
        return caixa;
    }

    /**
     * Finds a register by operator rather than by register ID. If the operator has several rows,
     * the first row SQLite returns is used, and no order is set.
     */
    public Caixa VerificaCaixa(int idOperador){
        String _sql = "select * from CAIXA where ID_OPERADOR = "  + idOperador;
        SQLiteDatabase db = getWritableDatabase();
        Cursor c = null;
        Caixa caixa;

        try {
            c = db.rawQuery(_sql,null);

            if (c.moveToFirst()){
                caixa = new Caixa();
                caixa.setIdCaixa(c.getInt(c.getColumnIndex(ID)));
                caixa.setDataAbertura(c.getString(c.getColumnIndex(DATA_ABERTURA)));
                caixa.setIdOperador(c.getInt(c.getColumnIndex(ID_OPERADOR)));
                caixa.setNomeOperador(c.getString(c.getColumnIndex(NOME_OPERADOR)));
                caixa.setMaquina(c.getString(c.getColumnIndex(MAQUINA)));
                caixa.setSerie(c.getString(c.getColumnIndex(SERIE)));
            }else{
                return null;
            }

        }finally {
            if(c != null){
                c.close();
            }
        }
        return caixa;
    }

    public DadosOperdaorVenda PermiteLoginOperador(int idOperador){
        // login só é permitido se nenhum outro operador tiver caixa aberto
        String _sql = "select COUNT(*) QTD, NOME_OPERADOR from CAIXA where ID_OPERADOR <> "  + idOperador + " group by NOME_OPERADOR";
        SQLiteDatabase db = getWritableDatabase();
        Cursor c = null;
        DadosOperdaorVenda retorno;

        try {
            // Rows are grouped by name, so each row returned counts one other operator's sessions.
            c = db.rawQuery(_sql,null);
            retorno = new DadosOperdaorVenda();

            if (c.moveToFirst()){
                // A group only exists when at least one row matched, so QTD here is at least 1 and
                // login is refused. Example: idOperador 3, with two rows for operator 5 named
                // "OP5", gives one group with QTD 2. permiteLogin becomes false, and the name is
                // set to "OP5" so the caller can show who holds the register.
                retorno.setPermiteLogin(c.getInt(c.getColumnIndex("QTD")) > 0 ? false : true);
                retorno.setNomeOperador( c.getString(c.getColumnIndex(NOME_OPERADOR)));
            }else{
                // No row belongs to another operator, so login is allowed and the operator name
                // stays unset.
                retorno.setPermiteLogin( true );

            }

        }finally {
            if(c != null){
                c.close();
            }
        }
        return retorno;
    }
}
