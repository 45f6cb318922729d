/*
 * Keeps the departures of trips in a local SQLite table, PARTIDAS, and moves them between that
 * table and Partidas objects. SQLiteOpenHelper decides when the schema is built: onCreate creates
 * the full table on a fresh install, and onUpgrade adds columns one step at a time on older
 * installs, so the two must end with the same set of columns. salvarPartida inserts a departure,
 * alterarPartida updates one by ID_PARTIDA, and excluirTodasPartidas empties the table.
 * RetornaListaPartidas and RetornaPartida filter by ID_VIAGEM and copy each column back into a
 * Partidas; when _trechoAngular is true, both ask TrechoUltimaVendaDAO, through the stored
 * Context, for a date and hour that set the earliest departure returned.
 * RetornaLocalidadesPartidas lists the places a trip's departures use as origin or destination.
 */
package br.com.dorsario.praxiolunavendaembarcada.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import br.com.dorsario.praxiolunavendaembarcada.DTO.Localidades;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Partidas;
import br.com.dorsario.praxiolunavendaembarcada.DTO.TrechoUltimaVenda;

import java.util.ArrayList;

/**
 * The database file is not opened in the constructor; it is opened on the first
 * getWritableDatabase call. At that point SQLiteOpenHelper compares the stored schema version with
 * VERSION and calls onCreate or onUpgrade inside a transaction before any query runs.
 */
public class PartidasDAO extends SQLiteOpenHelper {
    /**
     * Every PartidasDAO instance opens this same database file, so separate instances see the same
     * rows.
     */
    private static final String NOME_BANCO="DBVendaEmbarcadaPartidas.db";
    /**
     * onUpgrade receives the installed version as oldVersion and has cases for 1 through 15. With
     * VERSION at 16, every older install therefore reaches a case; for example, an install at 14
     * runs case 14 and then case 15. An install already at 16 does not call onUpgrade.
     */
    private static final int VERSION=16;
    private static final String TABELA = "PARTIDAS";
    /**
     * Kept only so the read methods can build a TrechoUltimaVendaDAO with the same Context.
     */
    private Context context;

    /**
     * These constants name the columns in the CREATE TABLE text, the ContentValues keys and the
     * cursor lookups. The ALTER TABLE statements in onUpgrade and a few filters in the queries
     * spell names such as ID_VIAGEM, DATA_PARTIDA and HORA_PARTIDA as literals, so a rename has to
     * change those strings as well.
     */
    private static final String ID = "ID_PARTIDA";
    private static final String ID_CODIGO_LINHA = "ID_CODIGO_LINHA";
    private static final String SENTIDO = "SENTIDO";
    private static final String ID_ORIGEM = "ID_ORIGEM";
    private static final String DESC_ORIGEM = "DESC_ORIGEM";
    private static final String DATA_PARTIDA = "DATA_PARTIDA";
    private static final String HORA_PARTIDA = "HORA_PARTIDA";
    private static final String ID_DESTINO = "ID_DESTINO";
    private static final String DESC_DESTINO = "DESC_DESTINO";
    private static final String DATA_CHEGADA="DATA_CHEGADA";
    private static final String CONTROLA_POLTRONA = "CONTROLA_POLTRONA";
    private static final String CONTROLA_CLIENTE = "CONTROLA_CLIENTE";
    private static final String IMPRIME_HORARIO = "IMPRIME_HORARIO";
    private static final String VALOR_TARIFA = "VALOR_TARIFA";
    private static final String VALOR_SEGURO = "VALOR_SEGURO";
    private static final String VALOR_PEDAGIO = "VALOR_PEDAGIO";
    private static final String VALOR_TX_EMB = "VALOR_TX_EMB";
    private static final String VALOR_DESCONTO = "VALOR_DESCONTO";
    private static final String TX_EMB_IDOSO50 = "TX_EMB_IDOSO50";
    private static final String TX_EMB_IDOSO100 = "TX_EMB_IDOSO100";
    private static final String TX_EMB_PASSELIVRE = "TX_EMB_PASSELIVRE";
    private static final String PEDAGIO_IDOSO100 = "PEDAGIO_IDOSO100";
    private static final String PEDAGIO_IDOSO50 = "PEDAGIO_IDOSO50";
    private static final String CCLI = "CCLI";
    private static final String CPOL = "CPOL";
    private static final String ARREDONDAMENTO = "ARREDONDAMENTO";
    private static final String VALOR_BILHETAGEM = "VALOR_BILHETAGEM";
    private static final String TXEMB_IDOSODEF = "TXEMB_IDOSODEF";
    private static final String MENSAGEM = "MENSAGEM";
    private static final String DATA_TARIFA = "DATA_TARIFA";
    private static final String ID_VIAGEM = "ID_VIAGEM";
    private static final String DESCONTO_GENERICO = "DESCONTO_GENERICO";
    private static final String ID_DESCONTO = "ID_DESCONTO";
    private static final String QTD_DESCONTO_POLTRONAS = "QTD_DESCONTO_POLTRONAS";
    private static final String VALOR_TARIFA_ANTERIOR="VALOR_TARIFA_ANTERIOR";
    private static final String VALOR_SEGURO_ANTERIOR="VALOR_SEGURO_ANTERIOR";
    private static final String VALOR_PEDAGIO_ANTERIOR="VALOR_PEDAGIO_ANTERIOR";
    private static final String VALOR_TX_EMB_ANTERIOR="VALOR_TX_EMB_ANTERIOR";
    private static final String VALOR_DESCONTO_ANTERIOR="VALOR_DESCONTO_ANTERIOR";

    private static final String ID_GERENCIAMENTO_PAGAMENTO="ID_GERENCIAMENTO_PAGAMENTO";
    private static final String TXEMB50_IDOSO50 = "TXEMB50_IDOSO50";
    private static final String TXEMB50_DEF50 = "TXEMB50_DEF50";
    private static final String TXEMB50_ESTUD50 = "TXEMB50_ESTUD50";
    private static final String TXEMB50_JOV50 = "TXEMB50_JOV50";
    private static final String TXEMB_MILITAR100 = "TXEMB_MILITAR100";

    private static final String DESCONTO_OPERADOR = "DESCONTO_OPERADOR";
    private static final String OUTROS = "OUTROS";
    private static final String OUTROS_ANTERIOR = "OUTROS_ANTERIOR";
    private static final String MENSAGEM2 = "MENSAGEM2";
    private static final String MENSAGEM3 = "MENSAGEM3";
    private static final String SAC = "SAC";

    /**
     * A null CursorFactory makes SQLiteOpenHelper use the default cursors that rawQuery returns
     * below.
     */
    public PartidasDAO(Context context) {
        super(context, NOME_BANCO, null, VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Called only when the database has no schema version yet, so the table has to list every
        // column up to version 16 at once; after it runs, no upgrade step runs. Because of IF NOT
        // EXISTS, an existing PARTIDAS table is left unchanged rather than causing an error.
        String query = "CREATE TABLE IF NOT EXISTS "+TABELA+" ( "
                +ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "
                +ID_CODIGO_LINHA+" INTEGER, "
                +SENTIDO+" INTEGER, "
                +ID_ORIGEM+" INTEGER, "
                +DESC_ORIGEM+" TEXT, "
                +DATA_PARTIDA+" TEXT, "
                +HORA_PARTIDA+" TEXT, "
                +ID_DESTINO+" INTEGER, "
                +DESC_DESTINO+" TEXT, "
                +DATA_CHEGADA+" TEXT, "
                +CONTROLA_POLTRONA+" INTEGER, "
                +CONTROLA_CLIENTE+" INTEGER, "
                +IMPRIME_HORARIO+" INTEGER, "
                +VALOR_TARIFA+" REAL, "
                +VALOR_SEGURO+" REAL, "
                +VALOR_PEDAGIO+" REAL, "
                +VALOR_TX_EMB+" REAL, "
                +VALOR_DESCONTO+" REAL,"
                +VALOR_TARIFA_ANTERIOR+" REAL, "
                +VALOR_SEGURO_ANTERIOR+" REAL, "
                +VALOR_PEDAGIO_ANTERIOR+" REAL, "
                +VALOR_TX_EMB_ANTERIOR+" REAL, "
                +VALOR_DESCONTO_ANTERIOR+" REAL,"
                +TX_EMB_IDOSO50+" INTEGER,"
                +TX_EMB_IDOSO100+" INTEGER,"
                +TX_EMB_PASSELIVRE+" INTEGER,"
                +PEDAGIO_IDOSO100+" INTEGER,"
                +PEDAGIO_IDOSO50+" INTEGER,"
                +ARREDONDAMENTO+" INTEGER,"
                +CCLI+" INTEGER,"
                +CPOL+" INTEGER,"
                +VALOR_BILHETAGEM+" INTEGER,"
                +TXEMB_IDOSODEF+" INTEGER,"
                +MENSAGEM+" TEXT, "
                +DATA_TARIFA+" TEXT, "
                +ID_VIAGEM+" INTEGER, "
                +DESCONTO_GENERICO+" REAL,"
                +ID_DESCONTO+" INTEGER,"
                +QTD_DESCONTO_POLTRONAS+" INTEGER,"
                +ID_GERENCIAMENTO_PAGAMENTO+" INTEGER, "
                +TXEMB50_IDOSO50+" INTEGER, "
                +TXEMB50_DEF50+" INTEGER, "
                +TXEMB50_ESTUD50+" INTEGER, "
                +TXEMB50_JOV50+" INTEGER, "
                +TXEMB_MILITAR100+" INTEGER, "
                +DESCONTO_OPERADOR+" INTEGER, "
                +OUTROS+" REAL, "
                +OUTROS_ANTERIOR+" REAL, "
                +MENSAGEM2+" TEXT, "
                +MENSAGEM3+" TEXT, "
                +SAC+" TEXT"
                +");";

        // execSQL runs one statement and returns nothing. Any error is thrown as an exception,
        // which rolls back the creation transaction.
        db.execSQL(query);
    }

    /**
     * Runs inside the transaction SQLiteOpenHelper opens for upgrades, so an exception that
     * escapes this method rolls back every ALTER that already ran and leaves the stored version
     * unchanged. The next open then tries the upgrade again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the first three cases use this builder. setLength(0) empties it after each execute,
        // so the next case's append starts a new statement instead of adding to the old one.
        StringBuilder sql = new StringBuilder();

        // Cases before 15 have no break, so an install at version n runs its own step and every
        // later one through case 15. A new column needs a new case here, the same column in
        // onCreate, and a higher VERSION.
        switch (oldVersion) {
            case 1:
                sql.append("ALTER TABLE PARTIDAS ADD COLUMN CCLI INTEGER;");
                db.execSQL(sql.toString());
                sql.setLength(0);
            case 2:
                sql.append("ALTER TABLE PARTIDAS ADD COLUMN CPOL INTEGER;");
                db.execSQL(sql.toString());
                sql.setLength(0);
            case 3:
                sql.append("ALTER TABLE PARTIDAS ADD COLUMN ARREDONDAMENTO INTEGER;");
                db.execSQL(sql.toString());
            // Case 4 has no statements, so installs at version 4 or 5 both start at the
            // VALOR_BILHETAGEM step.
            case 4:
            case 5:
                // SQLite rejects ADD COLUMN when the column already exists. Catching
                // SQLiteException here turns that case into a warning tagged with the column name,
                // and the fall-through to later cases continues.
                try {
                    db.execSQL("ALTER TABLE PARTIDAS ADD COLUMN VALOR_BILHETAGEM INTEGER;");
                }catch (SQLiteException e) {
                    Log.w(VALOR_BILHETAGEM, "Altering "+TABELA +": "+e.getMessage());
                }
            case 6:
                db.execSQL("ALTER TABLE PARTIDAS ADD COLUMN TXEMB_IDOSODEF INTEGER;");
            case 7:
                db.execSQL("ALTER TABLE PARTIDAS ADD COLUMN MENSAGEM TEXT;");
            case 8:
                // DATA_TARIFA and ID_VIAGEM each have their own try block, so if one column
                // already exists the other is still added.
                try {
                    db.execSQL("ALTER TABLE PARTIDAS ADD COLUMN DATA_TARIFA TEXT;");
                }catch (SQLiteException e) {
                    Log.w(DATA_TARIFA, "Altering "+TABELA +": "+e.getMessage());
                }
                try {
                    db.execSQL("ALTER TABLE PARTIDAS ADD COLUMN ID_VIAGEM INTEGER;");
                }catch (SQLiteException e) {
                    Log.w(ID_VIAGEM, "Altering "+TABELA +": "+e.getMessage());
                }
            case 9:
                db.execSQL("ALTER TABLE PARTIDAS ADD COLUMN DESCONTO_GENERICO REAL;");
                db.execSQL("ALTER TABLE PARTIDAS ADD COLUMN ID_DESCONTO INTEGER;");
                db.execSQL("ALTER TABLE PARTIDAS ADD COLUMN QTD_DESCONTO_POLTRONAS INTEGER;");
            case 10:
                db.execSQL("ALTER TABLE PARTIDAS ADD COLUMN VALOR_TARIFA_ANTERIOR REAL;");
                db.execSQL("ALTER TABLE PARTIDAS ADD COLUMN VALOR_SEGURO_ANTERIOR REAL;");
                db.execSQL("ALTER TABLE PARTIDAS ADD COLUMN VALOR_PEDAGIO_ANTERIOR REAL;");
                db.execSQL("ALTER TABLE PARTIDAS ADD COLUMN VALOR_TX_EMB_ANTERIOR REAL;");
                db.execSQL("ALTER TABLE PARTIDAS ADD COLUMN VALOR_DESCONTO_ANTERIOR REAL;");
            // An install at version 8 or earlier has already added ID_VIAGEM in case 8 and falls
            // through to this case. The second ADD COLUMN then fails and is only logged. An
            // install at 9, 10 or 11 gets ID_VIAGEM here.
            case 11:
                try {
                    db.execSQL("ALTER TABLE PARTIDAS ADD COLUMN ID_VIAGEM INTEGER;");
                }catch (SQLiteException e) {
                    Log.w(ID_VIAGEM, "Altering "+TABELA +": "+e.getMessage());
                }
            // From this case on there is no try/catch, so if any of these columns already exists,
            // the whole upgrade fails and rolls back.
            case 12:
                db.execSQL("ALTER TABLE PARTIDAS ADD COLUMN ID_GERENCIAMENTO_PAGAMENTO INTEGER;");
            case 13:
                db.execSQL("ALTER TABLE PARTIDAS ADD COLUMN TXEMB50_IDOSO50 INTEGER;");
                db.execSQL("ALTER TABLE PARTIDAS ADD COLUMN TXEMB50_DEF50 INTEGER;");
                db.execSQL("ALTER TABLE PARTIDAS ADD COLUMN TXEMB50_ESTUD50 INTEGER;");
                db.execSQL("ALTER TABLE PARTIDAS ADD COLUMN TXEMB50_JOV50 INTEGER;");
            case 14:
                db.execSQL("ALTER TABLE PARTIDAS ADD COLUMN TXEMB_MILITAR100 INTEGER;");
            case 15:
                db.execSQL("ALTER TABLE PARTIDAS ADD COLUMN DESCONTO_OPERADOR INTEGER;");
                db.execSQL("ALTER TABLE PARTIDAS ADD COLUMN OUTROS REAL;");
                db.execSQL("ALTER TABLE PARTIDAS ADD COLUMN OUTROS_ANTERIOR REAL;");
                db.execSQL("ALTER TABLE PARTIDAS ADD COLUMN MENSAGEM2 TEXT;");
                db.execSQL("ALTER TABLE PARTIDAS ADD COLUMN MENSAGEM3 TEXT;");
                db.execSQL("ALTER TABLE PARTIDAS ADD COLUMN SAC TEXT;");
                break;
            // Reached only when oldVersion is outside 1 to 15. The exception escapes the upgrade
            // transaction, so the database stays at its old version and the open fails.
            default:
                throw new IllegalStateException("onUpgrade() em oldVersion desconhecida "+oldVersion);
        }
    }

    /**
     * ID_PARTIDA is left out of the values, so SQLite assigns the next AUTOINCREMENT id. The
     * method returns that new row id, or -1 if the insert fails. Each getter's value goes into the
     * column named by the matching constant.
     */
    public long salvarPartida(Partidas _partidas){
        ContentValues cv = new ContentValues();
        cv.put(ID_CODIGO_LINHA, _partidas.getIdCodigoLinha());
        cv.put(SENTIDO, _partidas.getSetindo());
        cv.put(ID_ORIGEM, _partidas.getIdOrigem());
        cv.put(DESC_ORIGEM, _partidas.getDescOrigem());
        cv.put(DATA_PARTIDA, _partidas.getDataPartida());
        cv.put(HORA_PARTIDA, _partidas.getHoraPartida());
        cv.put(ID_DESTINO, _partidas.getIdDestino());
        cv.put(DESC_DESTINO, _partidas.getDescDestino());
        cv.put(DATA_CHEGADA,_partidas.getDataChegada());
        cv.put(CONTROLA_POLTRONA, _partidas.getControlaPoltrona());
        cv.put(CONTROLA_CLIENTE, _partidas.getControlaCliente());
        cv.put(IMPRIME_HORARIO, _partidas.getImprimeHorario());
        cv.put(VALOR_TARIFA, _partidas.getValorTarifa());
        cv.put(VALOR_SEGURO, _partidas.getValorSeguro());
        cv.put(VALOR_PEDAGIO, _partidas.getValorPegagio());
        cv.put(VALOR_TX_EMB, _partidas.getValorTxEmb());
        cv.put(VALOR_DESCONTO, _partidas.getValorDesconto());
        cv.put(TX_EMB_IDOSO50, _partidas.getTxEmbIdoso50());
        cv.put(TX_EMB_IDOSO100, _partidas.getTxEmbIdoso100());
        cv.put(TX_EMB_PASSELIVRE, _partidas.getTxEmbPasseLivre());
        cv.put(PEDAGIO_IDOSO100, _partidas.getPedagioIdoso100());
        cv.put(PEDAGIO_IDOSO50, _partidas.getPedagioIdoso50());
        cv.put(CCLI, _partidas.getCCLI());
        cv.put(CPOL, _partidas.getCPOL());
        cv.put(ARREDONDAMENTO, _partidas.getArredondamento());
        cv.put(VALOR_BILHETAGEM, _partidas.getValorBilhetagem());
        cv.put(MENSAGEM, _partidas.getMensagem());
        cv.put(DATA_TARIFA, _partidas.getDataTarifa());
        cv.put(ID_VIAGEM, _partidas.getIdViagem());
        cv.put(DESCONTO_GENERICO, _partidas.getDescontoGenerico());
        cv.put(ID_DESCONTO, _partidas.getIdDesconto());
        cv.put(QTD_DESCONTO_POLTRONAS, _partidas.getQtdDescontoPoltronas());
        cv.put(VALOR_TARIFA_ANTERIOR, _partidas.getValorTarifaAnterior());
        cv.put(VALOR_SEGURO_ANTERIOR, _partidas.getValorSeguroAnterior());
        cv.put(VALOR_PEDAGIO_ANTERIOR, _partidas.getValorPegagioAnterior());
        cv.put(VALOR_TX_EMB_ANTERIOR, _partidas.getValorTxEmbAnterior());
        cv.put(VALOR_DESCONTO_ANTERIOR, _partidas.getValorDescontoAnterior());
        cv.put(ID_GERENCIAMENTO_PAGAMENTO, _partidas.getIdGerenciamentoPagamento());
        cv.put(TXEMB50_IDOSO50, _partidas.getTxEmb50Idoso50());
        cv.put(TXEMB50_DEF50, _partidas.getTxEmb50Def50());
        cv.put(TXEMB50_ESTUD50, _partidas.getTxEmb50Estud50());
        cv.put(TXEMB50_JOV50, _partidas.getTxEmb50Jov50());
        cv.put(TXEMB_MILITAR100, _partidas.getTxEmbMilitar100());
        cv.put(DESCONTO_OPERADOR, _partidas.getDescontoOperador());
        cv.put(OUTROS, _partidas.getOutros());
        cv.put(OUTROS_ANTERIOR, _partidas.getOutrosAnterior());
        cv.put(MENSAGEM2, _partidas.getMensagem2());
        cv.put(MENSAGEM3, _partidas.getMensagem3());
        cv.put(SAC, _partidas.getSac());
        // This is the first database access on a new instance, so this call may also trigger
        // onCreate or onUpgrade before the insert.
        return this.getWritableDatabase().insert(TABELA, null, cv);
    }

    /**
     * Writes the same column set as salvarPartida to the row whose ID_PARTIDA equals
     * getIdPartida(). ID_PARTIDA is the primary key, so the returned count of changed rows is 1
     * when the id exists and 0 when it does not. In that second case nothing is inserted.
     */
    public long alterarPartida(Partidas _partidas){
        ContentValues cv = new ContentValues();
        cv.put(ID_CODIGO_LINHA, _partidas.getIdCodigoLinha());
        cv.put(SENTIDO, _partidas.getSetindo());
        cv.put(ID_ORIGEM, _partidas.getIdOrigem());
        cv.put(DESC_ORIGEM, _partidas.getDescOrigem());
        cv.put(DATA_PARTIDA, _partidas.getDataPartida());
        cv.put(HORA_PARTIDA, _partidas.getHoraPartida());
        cv.put(ID_DESTINO, _partidas.getIdDestino());
        cv.put(DESC_DESTINO, _partidas.getDescDestino());
        cv.put(DATA_CHEGADA,_partidas.getDataChegada());
        cv.put(CONTROLA_POLTRONA, _partidas.getControlaPoltrona());
        cv.put(CONTROLA_CLIENTE, _partidas.getControlaCliente());
        cv.put(IMPRIME_HORARIO, _partidas.getImprimeHorario());
        cv.put(VALOR_TARIFA, _partidas.getValorTarifa());
        cv.put(VALOR_SEGURO, _partidas.getValorSeguro());
        cv.put(VALOR_PEDAGIO, _partidas.getValorPegagio());
        cv.put(VALOR_TX_EMB, _partidas.getValorTxEmb());
        cv.put(VALOR_DESCONTO, _partidas.getValorDesconto());
        cv.put(TX_EMB_IDOSO50, _partidas.getTxEmbIdoso50());
        cv.put(TX_EMB_IDOSO100, _partidas.getTxEmbIdoso100());
        cv.put(TX_EMB_PASSELIVRE, _partidas.getTxEmbPasseLivre());
        cv.put(PEDAGIO_IDOSO100, _partidas.getPedagioIdoso100());
        cv.put(PEDAGIO_IDOSO50, _partidas.getPedagioIdoso50());
        cv.put(CCLI, _partidas.getCCLI());
        cv.put(CPOL, _partidas.getCPOL());
        cv.put(ARREDONDAMENTO, _partidas.getArredondamento());
        cv.put(VALOR_BILHETAGEM, _partidas.getValorBilhetagem());
        cv.put(MENSAGEM, _partidas.getMensagem());
        cv.put(DATA_TARIFA, _partidas.getDataTarifa());
        cv.put(ID_VIAGEM, _partidas.getIdViagem());
        cv.put(DESCONTO_GENERICO, _partidas.getDescontoGenerico());
        cv.put(ID_DESCONTO, _partidas.getIdDesconto());
        cv.put(QTD_DESCONTO_POLTRONAS, _partidas.getQtdDescontoPoltronas());
        cv.put(VALOR_TARIFA_ANTERIOR, _partidas.getValorTarifaAnterior());
        cv.put(VALOR_SEGURO_ANTERIOR, _partidas.getValorSeguroAnterior());
        cv.put(VALOR_PEDAGIO_ANTERIOR, _partidas.getValorPegagioAnterior());
        cv.put(VALOR_TX_EMB_ANTERIOR, _partidas.getValorTxEmbAnterior());
        cv.put(VALOR_DESCONTO_ANTERIOR, _partidas.getValorDescontoAnterior());
        cv.put(ID_GERENCIAMENTO_PAGAMENTO, _partidas.getIdGerenciamentoPagamento());
        cv.put(TXEMB50_IDOSO50, _partidas.getTxEmb50Idoso50());
        cv.put(TXEMB50_DEF50, _partidas.getTxEmb50Def50());
        cv.put(TXEMB50_ESTUD50, _partidas.getTxEmb50Estud50());
        cv.put(TXEMB50_JOV50, _partidas.getTxEmb50Jov50());
        cv.put(TXEMB_MILITAR100, _partidas.getTxEmbMilitar100());
        cv.put(DESCONTO_OPERADOR, _partidas.getDescontoOperador());
        cv.put(OUTROS, _partidas.getOutros());
        cv.put(OUTROS_ANTERIOR, _partidas.getOutrosAnterior());
        cv.put(MENSAGEM2, _partidas.getMensagem2());
        cv.put(MENSAGEM3, _partidas.getMensagem3());
        cv.put(SAC, _partidas.getSac());
        // The id travels as a bound string argument to the single ? in the WHERE clause; for
        // example, id 42 becomes "42" and matches ID_PARTIDA = 42.
        String arg = _partidas.getIdPartida()+"";
        String where = ID +"=?";
        String[] whereArgs = {arg};
        return this.getWritableDatabase().update(TABELA, cv, where, whereArgs);
    }

    /**
     * A null WHERE clause removes all rows but keeps the table. With AUTOINCREMENT, SQLite keeps
     * its highest-used id, so later inserts do not reuse ids from deleted rows.
     */
    public long excluirTodasPartidas(){
        return this.getWritableDatabase().delete(TABELA, null, null);
    }

    /**
     * Returns every departure of the trip, sorted by departure date and then hour. It returns an
     * empty list, not null, when no row matches. The last-sale filter is added only when
     * _trechoAngular is true, and the origin filter only when _origem is positive.
     */
    public ArrayList<Partidas> RetornaListaPartidas(boolean _trechoAngular, int _idViagem, int _origem){
        // The trip id and origin are integers written straight into the SQL text. Only the three
        // last-sale bounds use ? placeholders, and queryArgs stays null when those bounds are not
        // added.
        String query = "select * from " + TABELA + " where ID_VIAGEM = " + _idViagem;
        String[] queryArgs = null;

        // The filter is applied only when a last-sale record exists for this trip and both its
        // date and hour are non-empty; otherwise all departures of the trip are returned. A kept
        // row has a later DATA_PARTIDA, or the same DATA_PARTIDA with HORA_PARTIDA at or after the
        // last-sale hour. For example, on the same date an hour equal to the last-sale hour is
        // kept.
        if (_trechoAngular) {
            TrechoUltimaVendaDAO trechoUltimaVendadao = new TrechoUltimaVendaDAO(this.context);
            TrechoUltimaVenda trechoUltimaVenda = trechoUltimaVendadao.RetornaTrechoUltimaVenda(_idViagem);
            if (trechoUltimaVenda != null && !trechoUltimaVenda.getDataPartida().equals("") && !trechoUltimaVenda.getHoraPartida().equals("")) {
                    query += " and (DATA_PARTIDA > ? " +
                            "or (DATA_PARTIDA = ? and HORA_PARTIDA >= ?))";
                    // The three values fill the placeholders in the order they appear in the
                    // condition: date for the greater-than test, date for the equality test, then
                    // hour. Both columns are TEXT, so the comparisons use string order and follow
                    // time order only while every value has the same fixed-width sortable layout.
                    queryArgs = new String[]{trechoUltimaVenda.getDataPartida(), trechoUltimaVenda.getDataPartida(), trechoUltimaVenda.getHoraPartida()};
            }
        }

        // An origin of 0 or below means no origin filter, and all origins of the trip are
        // returned.
        if (_origem > 0)
            query += " and ID_ORIGEM = " + _origem;

        // Sorting is by the text of the two columns, the same string order the last-sale filter
        // uses.
        query += " order by " + DATA_PARTIDA + ", " + HORA_PARTIDA;

        // If rawQuery throws, cursor is still null, so the finally block has nothing to close and
        // the exception reaches the caller without a list being returned.
        ArrayList<Partidas> lista = null;
        Cursor cursor = null;
        Partidas partida = null;

        try {
            cursor = this.getWritableDatabase().rawQuery(query, queryArgs);
            lista = new ArrayList<>();
            // A new cursor is positioned before the first row, so moveToNext visits each row
            // exactly once. With no rows, the loop body never runs and the list stays empty.
            while (cursor.moveToNext()) {
                partida = new Partidas();

                // Columns are found by name from select *, not by position. This matters because
                // onCreate and the ALTER steps in onUpgrade put the columns in different orders,
                // so the same column can sit at a different index on a fresh install than on an
                // upgraded one.
                partida.setIdPartida(cursor.getInt(cursor.getColumnIndex(ID)));
                partida.setIdCodigoLinha(cursor.getInt(cursor.getColumnIndex(ID_CODIGO_LINHA)));
                partida.setSetindo(cursor.getInt(cursor.getColumnIndex(SENTIDO)));
                partida.setIdOrigem(cursor.getInt(cursor.getColumnIndex(ID_ORIGEM)));
                partida.setDescOrigem(cursor.getString(cursor.getColumnIndex(DESC_ORIGEM)));
                partida.setDataPartida(cursor.getString(cursor.getColumnIndex(DATA_PARTIDA)));
                partida.setHoraPartida(cursor.getString(cursor.getColumnIndex(HORA_PARTIDA)));
                partida.setIdDestino(cursor.getInt(cursor.getColumnIndex(ID_DESTINO)));
                partida.setDescDestino(cursor.getString(cursor.getColumnIndex(DESC_DESTINO)));
                partida.setDataChegada(cursor.getString(cursor.getColumnIndex(DATA_CHEGADA)));
                partida.setControlaPoltrona(cursor.getInt(cursor.getColumnIndex(CONTROLA_POLTRONA)));
                partida.setControlaCliente(cursor.getInt(cursor.getColumnIndex(CONTROLA_CLIENTE)));
                partida.setImprimeHorario(cursor.getInt(cursor.getColumnIndex(IMPRIME_HORARIO)));
                // REAL columns are read back as float, so values with more precision than a float
                // holds are rounded.
                partida.setValorTarifa(cursor.getFloat(cursor.getColumnIndex(VALOR_TARIFA)));
                partida.setValorSeguro(cursor.getFloat(cursor.getColumnIndex(VALOR_SEGURO)));
                partida.setValorPegagio(cursor.getFloat(cursor.getColumnIndex(VALOR_PEDAGIO)));
                partida.setValorTxEmb(cursor.getFloat(cursor.getColumnIndex(VALOR_TX_EMB)));
                partida.setValorDesconto(cursor.getFloat(cursor.getColumnIndex(VALOR_DESCONTO)));
                partida.setTxEmbIdoso50(cursor.getInt(cursor.getColumnIndex(TX_EMB_IDOSO50)));
                partida.setTxEmbIdoso100(cursor.getInt(cursor.getColumnIndex(TX_EMB_IDOSO100)));
                partida.setTxEmbPasseLivre(cursor.getInt(cursor.getColumnIndex(TX_EMB_PASSELIVRE)));
                partida.setPedagioIdoso50(cursor.getInt(cursor.getColumnIndex(PEDAGIO_IDOSO50)));
                partida.setPedagioIdoso100(cursor.getInt(cursor.getColumnIndex(PEDAGIO_IDOSO100)));
                partida.setCCLI(cursor.getInt(cursor.getColumnIndex(CCLI)));
                partida.setCPOL(cursor.getInt(cursor.getColumnIndex(CPOL)));
                partida.setArredondamento(cursor.getInt(cursor.getColumnIndex(ARREDONDAMENTO)));
                partida.setValorBilhetagem(cursor.getInt(cursor.getColumnIndex(VALOR_BILHETAGEM)));
                partida.setMensagem(cursor.getString(cursor.getColumnIndex(MENSAGEM)));
                partida.setDataTarifa(cursor.getString(cursor.getColumnIndex(DATA_TARIFA)));
                partida.setIdViagem(cursor.getInt(cursor.getColumnIndex(ID_VIAGEM)));
                partida.setDescontoGenerico(cursor.getFloat(cursor.getColumnIndex(DESCONTO_GENERICO)));
                partida.setIdDesconto(cursor.getInt(cursor.getColumnIndex(ID_DESCONTO)));
                partida.setQtdDescontoPoltronas(cursor.getInt(cursor.getColumnIndex(QTD_DESCONTO_POLTRONAS)));
                partida.setValorTarifaAnterior(cursor.getFloat(cursor.getColumnIndex(VALOR_TARIFA_ANTERIOR)));
                partida.setValorSeguroAnterior(cursor.getFloat(cursor.getColumnIndex(VALOR_SEGURO_ANTERIOR)));
                partida.setValorPegagioAnterior(cursor.getFloat(cursor.getColumnIndex(VALOR_PEDAGIO_ANTERIOR)));
                partida.setValorTxEmbAnterior(cursor.getFloat(cursor.getColumnIndex(VALOR_TX_EMB_ANTERIOR)));
                partida.setValorDescontoAnterior(cursor.getFloat(cursor.getColumnIndex(VALOR_DESCONTO_ANTERIOR)));
                partida.setIdGerenciamentoPagamento(cursor.getInt(cursor.getColumnIndex(ID_GERENCIAMENTO_PAGAMENTO)));
                partida.setTxEmb50Idoso50(cursor.getInt(cursor.getColumnIndex(TXEMB50_IDOSO50)));
                partida.setTxEmb50Def50(cursor.getInt(cursor.getColumnIndex(TXEMB50_DEF50)));
                partida.setTxEmb50Estud50(cursor.getInt(cursor.getColumnIndex(TXEMB50_ESTUD50)));
                partida.setTxEmb50Jov50(cursor.getInt(cursor.getColumnIndex(TXEMB50_JOV50)));
                partida.setTxEmbMilitar100(cursor.getInt(cursor.getColumnIndex(TXEMB_MILITAR100)));
                partida.setDescontoOperador(cursor.getInt(cursor.getColumnIndex(DESCONTO_OPERADOR)));
                partida.setOutros(cursor.getFloat(cursor.getColumnIndex(OUTROS)));
                partida.setOutrosAnterior(cursor.getFloat(cursor.getColumnIndex(OUTROS_ANTERIOR)));
                partida.setMensagem2(cursor.getString(cursor.getColumnIndex(MENSAGEM2)));
                partida.setMensagem3(cursor.getString(cursor.getColumnIndex(MENSAGEM3)));
                partida.setSac(cursor.getString(cursor.getColumnIndex(SAC)));

                lista.add(partida);
            }

        } finally {
            // Closing in finally releases the cursor even when building a Partidas throws partway
            // through a row.
            if (cursor != null)
                cursor.close();
        }

        return lista;
    }

    /**
     * Applies the same trip and last-sale filters as RetornaListaPartidas, plus an exact origin
     * and destination, and returns only the first matching row. There is no ORDER BY, so when
     * several departures match, SQLite chooses which one comes first. The method returns null when
     * no row matches.
     */
    public Partidas RetornaPartida(int _origem, int _destino, int _idViagem, boolean _trechoAngular){
        String query = "select * from " + TABELA + " where " + ID_ORIGEM + " = " + _origem +
                " and " + ID_DESTINO + " = " + _destino + " and ID_VIAGEM = " + _idViagem;
        String[] queryArgs = null;

        if (_trechoAngular) {
            TrechoUltimaVendaDAO trechoUltimaVendadao = new TrechoUltimaVendaDAO(this.context);
            TrechoUltimaVenda trechoUltimaVenda = trechoUltimaVendadao.RetornaTrechoUltimaVenda(_idViagem);
            if (trechoUltimaVenda != null && !trechoUltimaVenda.getDataPartida().equals("") && !trechoUltimaVenda.getHoraPartida().equals("")) {
                    query += " and (DATA_PARTIDA > ? " +
                            "or (DATA_PARTIDA = ? and HORA_PARTIDA >= ?))";
                    queryArgs = new String[]{trechoUltimaVenda.getDataPartida(), trechoUltimaVenda.getDataPartida(), trechoUltimaVenda.getHoraPartida()};
            }
        }

        Cursor cursor = null;
        Partidas partida = null;

        try {
            cursor = this.getWritableDatabase().rawQuery(query, queryArgs);
            // moveToFirst returns false on an empty result, so partida stays null and is returned
            // as null.
            if (cursor.moveToFirst()){
                partida = new Partidas();
                partida.setIdPartida(cursor.getInt(cursor.getColumnIndex(ID)));
                partida.setIdCodigoLinha(cursor.getInt(cursor.getColumnIndex(ID_CODIGO_LINHA)));
                partida.setSetindo(cursor.getInt(cursor.getColumnIndex(SENTIDO)));
                partida.setIdOrigem(cursor.getInt(cursor.getColumnIndex(ID_ORIGEM)));
                partida.setDescOrigem(cursor.getString(cursor.getColumnIndex(DESC_ORIGEM)));
                partida.setDataPartida(cursor.getString(cursor.getColumnIndex(DATA_PARTIDA)));
                partida.setHoraPartida(cursor.getString(cursor.getColumnIndex(HORA_PARTIDA)));
                partida.setIdDestino(cursor.getInt(cursor.getColumnIndex(ID_DESTINO)));
                partida.setDescDestino(cursor.getString(cursor.getColumnIndex(DESC_DESTINO)));
                partida.setDataChegada(cursor.getString(cursor.getColumnIndex(DATA_CHEGADA)));
                partida.setControlaPoltrona(cursor.getInt(cursor.getColumnIndex(CONTROLA_POLTRONA)));
                partida.setControlaCliente(cursor.getInt(cursor.getColumnIndex(CONTROLA_CLIENTE)));
                partida.setImprimeHorario(cursor.getInt(cursor.getColumnIndex(IMPRIME_HORARIO)));
                partida.setValorTarifa(cursor.getFloat(cursor.getColumnIndex(VALOR_TARIFA)));
                partida.setValorSeguro(cursor.getFloat(cursor.getColumnIndex(VALOR_SEGURO)));
                partida.setValorPegagio(cursor.getFloat(cursor.getColumnIndex(VALOR_PEDAGIO)));
                partida.setValorTxEmb(cursor.getFloat(cursor.getColumnIndex(VALOR_TX_EMB)));
                partida.setValorDesconto(cursor.getFloat(cursor.getColumnIndex(VALOR_DESCONTO)));
                partida.setTxEmbIdoso50(cursor.getInt(cursor.getColumnIndex(TX_EMB_IDOSO50)));
                partida.setTxEmbIdoso100(cursor.getInt(cursor.getColumnIndex(TX_EMB_IDOSO100)));
                partida.setTxEmbPasseLivre(cursor.getInt(cursor.getColumnIndex(TX_EMB_PASSELIVRE)));
                partida.setPedagioIdoso50(cursor.getInt(cursor.getColumnIndex(PEDAGIO_IDOSO50)));
                partida.setPedagioIdoso100(cursor.getInt(cursor.getColumnIndex(PEDAGIO_IDOSO100)));
                partida.setCCLI(cursor.getInt(cursor.getColumnIndex(CCLI)));
                partida.setCPOL(cursor.getInt(cursor.getColumnIndex(CPOL)));
                partida.setArredondamento(cursor.getInt(cursor.getColumnIndex(ARREDONDAMENTO)));
                partida.setValorBilhetagem(cursor.getInt(cursor.getColumnIndex(VALOR_BILHETAGEM)));
                partida.setMensagem(cursor.getString(cursor.getColumnIndex(MENSAGEM)));
                partida.setDataTarifa(cursor.getString(cursor.getColumnIndex(DATA_TARIFA)));
                partida.setIdViagem(cursor.getInt(cursor.getColumnIndex(ID_VIAGEM)));
                partida.setDescontoGenerico(cursor.getFloat(cursor.getColumnIndex(DESCONTO_GENERICO)));
                partida.setIdDesconto(cursor.getInt(cursor.getColumnIndex(ID_DESCONTO)));
                partida.setQtdDescontoPoltronas(cursor.getInt(cursor.getColumnIndex(QTD_DESCONTO_POLTRONAS)));
                partida.setValorTarifaAnterior(cursor.getFloat(cursor.getColumnIndex(VALOR_TARIFA_ANTERIOR)));
                partida.setValorSeguroAnterior(cursor.getFloat(cursor.getColumnIndex(VALOR_SEGURO_ANTERIOR)));
                partida.setValorPegagioAnterior(cursor.getFloat(cursor.getColumnIndex(VALOR_PEDAGIO_ANTERIOR)));
                partida.setValorTxEmbAnterior(cursor.getFloat(cursor.getColumnIndex(VALOR_TX_EMB_ANTERIOR)));
                partida.setValorDescontoAnterior(cursor.getFloat(cursor.getColumnIndex(VALOR_DESCONTO_ANTERIOR)));
                partida.setIdGerenciamentoPagamento(cursor.getInt(cursor.getColumnIndex(ID_GERENCIAMENTO_PAGAMENTO)));
                partida.setTxEmb50Idoso50(cursor.getInt(cursor.getColumnIndex(TXEMB50_IDOSO50)));
                partida.setTxEmb50Def50(cursor.getInt(cursor.getColumnIndex(TXEMB50_DEF50)));
                partida.setTxEmb50Estud50(cursor.getInt(cursor.getColumnIndex(TXEMB50_ESTUD50)));
                partida.setTxEmb50Jov50(cursor.getInt(cursor.getColumnIndex(TXEMB50_JOV50)));
                partida.setTxEmbMilitar100(cursor.getInt(cursor.getColumnIndex(TXEMB_MILITAR100)));
                partida.setDescontoOperador(cursor.getInt(cursor.getColumnIndex(DESCONTO_OPERADOR)));
                partida.setOutros(cursor.getFloat(cursor.getColumnIndex(OUTROS)));
                partida.setOutrosAnterior(cursor.getFloat(cursor.getColumnIndex(OUTROS_ANTERIOR)));
                partida.setMensagem2(cursor.getString(cursor.getColumnIndex(MENSAGEM2)));
                partida.setMensagem3(cursor.getString(cursor.getColumnIndex(MENSAGEM3)));
                partida.setSac(cursor.getString(cursor.getColumnIndex(SAC)));
            }

        } finally {
            if (cursor != null)
                cursor.close();
        }

        return partida;
    }

    /**
     * Collects (id, description) pairs from ID_ORIGEM/DESC_ORIGEM and from ID_DESTINO/DESC_DESTINO
     * of one trip. UNION already removes repeated pairs, so departures A→B and B→C yield A, B and
     * C once each. A place id stored with two different descriptions appears twice, because
     * uniqueness applies to the pair. The result has no set order and is an empty list when the
     * trip has no departures.
     */
    public ArrayList<Localidades> RetornaLocalidadesPartidas(int idviagem){
        String query =
                "select distinct LOCALIDADES.ID_LOCALIDADE, LOCALIDADES.DESCRICAO " +
                        "from (select "+ID_ORIGEM+" as ID_LOCALIDADE, "+DESC_ORIGEM+" as DESCRICAO from "+TABELA+" where "+ID_VIAGEM+" = ? union " +
                        "select "+ID_DESTINO+" as ID_LOCALIDADE, "+DESC_DESTINO+" as DESCRICAO from "+TABELA+" where "+ID_VIAGEM+" = ?) as LOCALIDADES";

        Cursor cursor = null;
        Localidades localidades = null;
        ArrayList<Localidades> lista = null;

        try {
            // The same trip id is bound twice, once for the ? in each branch of the union.
            cursor = this.getWritableDatabase().rawQuery(query, new String[]{String.valueOf(idviagem), String.valueOf(idviagem)});
            lista = new ArrayList<>();
            while (cursor.moveToNext()) {
                localidades = new Localidades();

                // getColumnIndexOrThrow raises IllegalArgumentException if the ID_LOCALIDADE or
                // DESCRICAO alias is missing from the result, instead of returning an invalid
                // index.
                localidades.setIdLocalidade(cursor.getInt(cursor.getColumnIndexOrThrow("ID_LOCALIDADE")));
                localidades.setDescricao(cursor.getString(cursor.getColumnIndexOrThrow("DESCRICAO")));

                lista.add(localidades);
            }

        } finally {
            if (cursor != null)
                cursor.close();
        }

        return lista;
    }
}
