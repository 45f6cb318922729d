/*
 * Keeps the passenger list in its own SQLite database, one row per passenger with trip, seat,
 * ticket key or block key, personal data, boarding flag, sync status and error text. Rows come in
 * one at a time through salvarPassageiro or in bulk through incluirListaPassageiros. They are read
 * back by key or by row ID through the shared passageiro mapper, or as a list through
 * selectAllPassageiros. Updates either rewrite a whole row or touch a single column: boarding,
 * sync status or error message. onUpgrade adds the columns that older schema versions lack instead
 * of dropping data. PermiteFechamentoOperador refuses operator closing while any row has
 * SINCRONIZADO 3.
 */
package br.com.dorsario.praxiolunavendaembarcada.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import br.com.dorsario.praxiolunavendaembarcada.DTO.Passageiros;

import java.util.ArrayList;

public class PassageirosDAO extends SQLiteOpenHelper {

    private static final String NOME_BANCO = "DBVendaEmbarcadaPassageiros.db";
    /**
     * Devices holding a database at versions 1 to 3 go through onUpgrade when this helper opens
     * it.
     */
    private static final int VERSION = 4;
    private static final String TABELA = "PASSAGEIROS";
    private static final String ID = "ID_PASSAGEIRO";
    private static final String ID_VIAGEM = "ID_VIAGEM";
    private static final String CHAVE_BPE = "CHAVE_BPE";
    private static final String POLTRONA = "POLTRONA";
    private static final String SINCRONIZADO = "SINCRONIZADO";
    private static final String DESC_ORIGEM = "DESC_ORIGEM";
    private static final String DESC_DESTINO = "DESC_DESTINO";
    private static final String NOME = "NOME";
    private static final String DOCUMENTO = "DOCUMENTO";
    private static final String CPF = "CPF";
    private static final String EMBARCADO = "EMBARCADO";
    private static final String MENSAGEM_ERRO = "MENSAGEM_ERRO";
    private static final String ID_VIAGEM_EMBARQUE = "ID_VIAGEM_EMBARQUE";
    private static final String CHAVE_BLOCO = "CHAVE_BLOCO";

    public PassageirosDAO(Context context) {
        super(context, NOME_BANCO, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // ID_PASSAGEIRO is autoincremented and is the only unique column, so the same ticket key
        // can be stored more than once.
        String sql = "CREATE TABLE "+TABELA+" ( "+
                ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
                ID_VIAGEM+" INTEGER,"+
                CHAVE_BPE+" TEXT,"+
                POLTRONA+" INTEGER,"+
                SINCRONIZADO+" INTEGER,"+
                DESC_ORIGEM+" TEXT,"+
                DESC_DESTINO+" TEXT,"+
                NOME+" TEXT,"+
                DOCUMENTO+" TEXT,"+
                CPF+" TEXT,"+
                EMBARCADO+" TEXT,"+
                MENSAGEM_ERRO+" TEXT,"+
                ID_VIAGEM_EMBARQUE+" INTEGER,"+
                CHAVE_BLOCO+" TEXT);";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Each case adds what that version lacked and then breaks to the shared CHAVE_BLOCO step.
        // From version 2, for example, it adds ID_VIAGEM_EMBARQUE, then CHAVE_BLOCO. Because that
        // step runs for every accepted case, raising VERSION above 4 would send version-4
        // databases to the default branch.
        switch (oldVersion) {
            case 1:
                db.execSQL("ALTER TABLE "+TABELA+" ADD COLUMN "+MENSAGEM_ERRO+" TEXT;");
                db.execSQL("ALTER TABLE "+TABELA+" ADD COLUMN "+ID_VIAGEM_EMBARQUE+" INTEGER;");
                break;
            case 2:
                db.execSQL("ALTER TABLE "+TABELA+" ADD COLUMN "+ID_VIAGEM_EMBARQUE+" INTEGER;");
                break;
            case 3:
                break;
            default:
                // onUpgrade runs only when the stored version is below VERSION, so any value
                // outside 1 to 3 ends up here and aborts the open.
                throw new IllegalStateException(
                        "onUpgrade() em oldVersion desconhecida " + oldVersion);
        }

        // Versions 1 to 3 all lacked CHAVE_BLOCO, and SQLite rejects ADD COLUMN for a column that
        // already exists.
        db.execSQL("ALTER TABLE "+TABELA+" ADD COLUMN "+CHAVE_BLOCO+" TEXT;");
    }

    /**
     * Inserts only the optional fields that hold a value, so an empty or null key, an empty text
     * or an ID_VIAGEM_EMBARQUE of 0 or less leaves the column NULL. Returns the new rowid, or -1
     * if the insert fails.
     */
    public long salvarPassageiro(Passageiros passageiro){

        ContentValues values = new ContentValues();
        values.put(ID_VIAGEM,passageiro.getIdViagem());
        // A null or empty CHAVE_BPE stays NULL, so lookups by key cannot match it by accident.
        if (!(passageiro.getChaveBPe() == null)){
            if (!passageiro.getChaveBPe().equals("")) {
                values.put(CHAVE_BPE, passageiro.getChaveBPe());
            }
        }

        if (!(passageiro.getChaveBloco() == null)){
            if (!(passageiro.getChaveBloco().equals(""))) {
                values.put(CHAVE_BLOCO, passageiro.getChaveBloco());
            }
        }

        values.put(POLTRONA,passageiro.getPoltrona());
        values.put(SINCRONIZADO,passageiro.getSincronizado());
        values.put(DESC_ORIGEM,passageiro.getDescOrigem());
        values.put(DESC_DESTINO,passageiro.getDescDestino());

        // Only a positive trip ID is stored, so 0 means "not set" and stays NULL.
        if (passageiro.getIdViagemEmbarque() > 0){
            values.put(ID_VIAGEM_EMBARQUE,passageiro.getIdViagemEmbarque());
        }

        // getNome, getDocumento, getCpf, getEmbarcado and getMsgErro are dereferenced without a
        // null check, so they must return a string, possibly empty.
        if (!passageiro.getNome().equals("")){
            values.put(NOME,passageiro.getNome());
        }

        if (!passageiro.getDocumento().equals("")){
            values.put(DOCUMENTO,passageiro.getDocumento());
        }

        if (!passageiro.getCpf().equals("")){
            values.put(CPF,passageiro.getCpf());
        }

        if (!passageiro.getEmbarcado().equals("")){
            values.put(EMBARCADO,passageiro.getEmbarcado());
        }

        if (!passageiro.getMsgErro().equals("")){
            values.put(MENSAGEM_ERRO,passageiro.getMsgErro());
        }

        SQLiteDatabase db = getWritableDatabase();

        return db.insert(TABELA,null,values);
    }

    /**
     * Unlike salvarPassageiro, this writes every column as given, so an empty string is stored as
     * "" and a zero stays 0, not NULL. The row is matched by ID, and the count of changed rows is
     * returned, which is 0 when the ID is absent.
     */
    public long alterarPassageiro(Passageiros passageiro){

        ContentValues values = new ContentValues();
        values.put(ID_VIAGEM,passageiro.getIdViagem());
        values.put(CHAVE_BPE,passageiro.getChaveBPe());
        values.put(POLTRONA,passageiro.getPoltrona());
        values.put(SINCRONIZADO,passageiro.getSincronizado());
        values.put(DESC_ORIGEM,passageiro.getDescOrigem());
        values.put(DESC_DESTINO,passageiro.getDescDestino());
        values.put(NOME,passageiro.getNome());
        values.put(DOCUMENTO,passageiro.getDocumento());
        values.put(CPF,passageiro.getCpf());
        values.put(EMBARCADO,passageiro.getEmbarcado());
        values.put(MENSAGEM_ERRO,passageiro.getMsgErro());
        values.put(ID_VIAGEM_EMBARQUE,passageiro.getIdViagemEmbarque());
        values.put(CHAVE_BLOCO,passageiro.getChaveBloco());

        SQLiteDatabase db = getWritableDatabase();

        String where = ID+"=?";
        String[] args = {String.valueOf(passageiro.getIdPassageiro())};

        return db.update(TABELA,values,where,args);
    }

    /**
     * The lookup matches CHAVE_BPE or CHAVE_BLOCO, and the update targets the row found, by its ID.
     * The returned object holds the values read before the update, so its EMBARCADO is the old one.
     */
    public Passageiros embarcaPassageiro(String chaveBPe) {

        Passageiros passageiro = RetornaPassageiro(chaveBPe);

        if (passageiro != null) {
            //UPDATE PASSAGEIROS SET EMBARCADO = 1 WHERE ID_PASSAGEIRO = ID;
            ContentValues values = new ContentValues();
            // EMBARCADO is a TEXT column, so SQLite stores this 1 as the text '1'. That non-empty
            // value is what makes excluirTodosPassageiros(true) keep the row.
            values.put(EMBARCADO, 1);

            SQLiteDatabase db = getWritableDatabase();

            String where = ID + "=?";
            String[] args = {String.valueOf(passageiro.getIdPassageiro())};

            // The update count is ignored; a key with no match returns null and writes nothing.
            db.update(TABELA, values, where, args);// Efetua a alteração no banco de dados
        }

        return passageiro;
    }

    /**
     * With Embarcados false the empty where deletes every row. With true, only rows whose
     * EMBARCADO is NULL or empty are deleted. Returns the count deleted.
     */
    public long excluirTodosPassageiros(boolean Embarcados){

        String where = "";
        SQLiteDatabase db;
        String[] args = null;

        // incluirListaPassageiros uses this form, so boarded passengers survive a reload of the
        // list.
        if (Embarcados){
            where = "(" + EMBARCADO + " IS NULL OR " + EMBARCADO + " = ?) ";
            args = new String[]{""};
        }

        db = getWritableDatabase();
        return db.delete(TABELA,where,args);
    }

    /**
     * Allowed only when no row has SINCRONIZADO 3: two such rows give QTD 2 and return false.
     * COUNT(*) always yields one row, so the moveToFirst check is only a guard.
     */
    public boolean PermiteFechamentoOperador(){

        boolean permitir;

        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery("select COUNT(*) QTD from "+TABELA+" where "+SINCRONIZADO+" = 3",null);

        permitir = cursor.moveToFirst() == false || cursor.getInt(cursor.getColumnIndex("QTD")) <= 0;
        cursor.close();

        return permitir;
    }

    /**
     * Writes only SINCRONIZADO for the row with this ID, leaving other columns as they are, and
     * returns the count of rows changed.
     */
    public long atualizaSincronizado(Passageiros passageiro){

        ContentValues values = new ContentValues();
        values.put(SINCRONIZADO,passageiro.getSincronizado());

        SQLiteDatabase db = getWritableDatabase();

        String where = ID+"=?";
        String[] args = {String.valueOf(passageiro.getIdPassageiro())};

        return db.update(TABELA,values,where,args);
    }

    /**
     * Same pattern as atualizaSincronizado, but for MENSAGEM_ERRO only.
     */
    public long atualizaMsgErro(Passageiros passageiro){

        ContentValues values = new ContentValues();
        values.put(MENSAGEM_ERRO,passageiro.getMsgErro());

        SQLiteDatabase db = getWritableDatabase();

        String where = ID+"=?";
        String[] args = {String.valueOf(passageiro.getIdPassageiro())};

        return db.update(TABELA,values,where,args);
    }

    public Passageiros RetornaPassageiro(String chaveBPe){
        // select * from TABELA where CHAVE_BPE = chaveBPe or CHAVE_BLOCO = chaveBPe
        String chave = DatabaseUtils.sqlEscapeString(String.valueOf(chaveBPe));
        // sqlEscapeString wraps the key in single quotes and doubles any quote inside it, so the
        // key is inlined as a literal. A null key becomes the text 'null'. If several rows match,
        // the query has no ORDER BY and passageiro takes whichever comes first.
        return passageiro("select * from "+TABELA+" where ("+CHAVE_BPE+" = "+chave+ " OR "+CHAVE_BLOCO+ " = " + chave + ")");
    }

    public Passageiros RetornaPassageiroViagem(String chaveBPe, int IdViagem){
        // select * from TABELA where (CHAVE_BPE = chaveBPe or CHAVE_BLOCO = chaveBPe) and ID_VIAGEM = IdViagem
        String chave = DatabaseUtils.sqlEscapeString(String.valueOf(chaveBPe));
        // This narrows the same key match to one trip; the int trip ID is concatenated directly.
        return passageiro("select * from "+TABELA+" where ("+CHAVE_BPE+" = "+chave+ " OR " + CHAVE_BLOCO + " = " + chave + ") and " + ID_VIAGEM + " = " + IdViagem);
    }

    public Passageiros RetornaPassageiro(int IdPassageiro){
        // ID is unique, so at most one row matches.
        return passageiro("select * from "+TABELA+" where "+ID+" = "+IdPassageiro);
    }

    /**
     * Runs any raw query and maps only its first row, closing the cursor on both paths and
     * returning null when nothing matches. The query must return every column read below, since
     * getColumnIndex gives -1 for a missing name.
     */
    public Passageiros passageiro(String sql){

        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = db.rawQuery(sql,null); // executa um sql de consulta

        if(cursor.moveToFirst()){ //verificar se houve retorno no resulset

            Passageiros p = new Passageiros();
            p.setIdPassageiro(cursor.getInt(cursor.getColumnIndex(ID))); // armazenar os dados de retorno na nossa classe modelo
            p.setIdViagem(cursor.getInt(cursor.getColumnIndex(ID_VIAGEM)));
            p.setChaveBPe(cursor.getString(cursor.getColumnIndex(CHAVE_BPE)));
            p.setPoltrona(cursor.getInt(cursor.getColumnIndex(POLTRONA)));
            p.setSincronizado(cursor.getInt(cursor.getColumnIndex(SINCRONIZADO)));
            p.setDescOrigem(cursor.getString(cursor.getColumnIndex(DESC_ORIGEM)));
            p.setDescDestino(cursor.getString(cursor.getColumnIndex(DESC_DESTINO)));
            p.setNome(cursor.getString(cursor.getColumnIndex(NOME)));
            p.setDocumento(cursor.getString(cursor.getColumnIndex(DOCUMENTO)));
            p.setCpf(cursor.getString(cursor.getColumnIndex(CPF)));
            p.setEmbarcado(cursor.getString(cursor.getColumnIndex(EMBARCADO)));
            p.setMsgErro(cursor.getString(cursor.getColumnIndex(MENSAGEM_ERRO)));
            p.setIdViagemEmbarque(cursor.getInt(cursor.getColumnIndex(ID_VIAGEM_EMBARQUE)));
            p.setChaveBloco(cursor.getString(cursor.getColumnIndex(CHAVE_BLOCO)));

            cursor.close();
            return p;
        }
        cursor.close();
        return null;
    }

    /**
     * The deletion keeps boarded rows, and each passenger is then inserted separately, with no
     * transaction, through salvarPassageiro; a failed insert returns -1 and is ignored here. A
     * null limparAntes throws on unboxing. Since only ID is unique, a passenger already stored
     * gets a second row.
     */
    public void incluirListaPassageiros(ArrayList<Passageiros> lstPassageiro, Boolean limparAntes) {

        if (limparAntes) {
            excluirTodosPassageiros(true);
        }

        for (Passageiros p : lstPassageiro) {
            salvarPassageiro(p);
        }
    }

    /**
     * A positive aSincronizado keeps only rows with that status; 0 or less returns every row. Rows
     * are ordered by ID, and an empty table yields an empty list. A null argument throws on
     * unboxing.
     */
    public ArrayList<Passageiros> selectAllPassageiros(Integer aSincronizado) {

        String orderBy = ID;
        String where = "";
        SQLiteDatabase db;
        String[] args = null;

        if (aSincronizado > 0) {
            where = SINCRONIZADO + " = ? ";
            args = new String[]{String.valueOf(aSincronizado)};
        }


        Cursor cursor = null;
        String[] colunas = {ID, ID_VIAGEM, CHAVE_BPE, POLTRONA, SINCRONIZADO, DESC_ORIGEM, DESC_DESTINO, NOME,
                DOCUMENTO, CPF, EMBARCADO, MENSAGEM_ERRO, ID_VIAGEM_EMBARQUE, CHAVE_BLOCO};

        db = getWritableDatabase();
        cursor = db.query(TABELA, colunas, where, args, null, null, orderBy, null);

        ArrayList<Passageiros> result = new ArrayList<>();
        // The cursor starts before the first row, so moveToNext visits every row, including the
        // first.
        while (cursor.moveToNext()) {
            Passageiros p = new Passageiros();
            p.setIdPassageiro(cursor.getInt(cursor.getColumnIndex(ID)));
            p.setIdViagem(cursor.getInt(cursor.getColumnIndex(ID_VIAGEM)));
            p.setChaveBPe(cursor.getString(cursor.getColumnIndex(CHAVE_BPE)));
            p.setPoltrona(cursor.getInt(cursor.getColumnIndex(POLTRONA)));
            p.setSincronizado(cursor.getInt(cursor.getColumnIndex(SINCRONIZADO)));
            p.setDescOrigem(cursor.getString(cursor.getColumnIndex(DESC_ORIGEM)));
            p.setDescDestino(cursor.getString(cursor.getColumnIndex(DESC_DESTINO)));
            p.setNome(cursor.getString(cursor.getColumnIndex(NOME)));
            p.setDocumento(cursor.getString(cursor.getColumnIndex(DOCUMENTO)));
            p.setCpf(cursor.getString(cursor.getColumnIndex(CPF)));
            p.setEmbarcado(cursor.getString(cursor.getColumnIndex(EMBARCADO)));
            p.setMsgErro(cursor.getString(cursor.getColumnIndex(MENSAGEM_ERRO)));
            p.setIdViagemEmbarque(cursor.getInt(cursor.getColumnIndex(ID_VIAGEM_EMBARQUE)));
            p.setChaveBloco(cursor.getString(cursor.getColumnIndex(CHAVE_BLOCO)));

            result.add(p);
        }
        cursor.close();
        return result;
    }
}
