/*
 * Keeps trip records (Viagens) in a local SQLite database, one row per trip keyed by the trip id.
 * The class is its own open helper: the constructor fixes the file name and schema version,
 * Android calls onCreate for a new file or onUpgrade when the stored version is lower, and then
 * every method works through getWritableDatabase. salvarViagem inserts only when RetornaViagem
 * finds no row with that id, the alterar methods overwrite a whole row or a few columns by id, and
 * selectAllViagens reads rows filtered by line. excluirTodasViagens empties the table, keeping
 * trips marked as having tickets unless it is forced. The column-name constants are shared by the
 * create, upgrade, write and read code, so all of them address the same schema.
 */
package br.com.dorsario.praxiolunavendaembarcada.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import br.com.dorsario.praxiolunavendaembarcada.DTO.Viagens;

import java.util.ArrayList;

public class ViagensDAO extends SQLiteOpenHelper {

    /**
     * Schema version handed to SQLiteOpenHelper; raising it makes Android call onUpgrade with the
     * old number, so each raise needs a matching new case there and the same column added in
     * onCreate.
     */
    private static final int VERSION = 10;
    private static final String TABELA = "VIAGENS";
    private static final String ID = "ID_VIAGEM";
    private static final String ID_CODIGO_LINHA = "ID_CODIGO_LINHA";
    private static final String HORA_VIAGEM = "HORA_VIAGEM";
    private static final String ID_LINHA = "ID_LINHA";
    private static final String CODIGO_LINHA = "CODIGO_LINHA";
    private static final String NOME_LINHA = "NOME_LINHA";
    private static final String SENTIDO = "SENTIDO";
    private static final String TIPO_SERVICO = "TIPO_SERVICO";
    private static final String DESC_SERVICO = "DESC_SERVICO";
    private static final String TX_EMB_IDOSO50 = "TX_EMB_IDOSO50";
    private static final String TX_EMB_IDOSO100 = "TX_EMB_IDOSO100";
    private static final String TX_EMB_PASSELIVRE = "TX_EMB_PASSELIVRE";
    private static final String PEDAGIO_IDOSO50 = "PEDAGIO_IDOSO50";
    private static final String PEDAGIO_IDOSO100 = "PEDAGIO_IDOSO100";
    private static final String ID_VEICULO = "ID_VEICULO";
    private static final String PLACA_VEICULO = "PLACA_VEICULO";
    private static final String MOTORISTA = "MOTORISTA";
    private static final String EMPRESA = "EMPRESA";
    private static final String FILIAL = "FILIAL";
    private static final String DATA_VIAGEM = "DATA_VIAGEM";
    private static final String ANDARES = "ANDARES";
    private static final String EXISTE_PASSAGEM = "EXISTE_PASSAGEM";
    private static final String ID_TIPO_VEICULO = "ID_TIPO_VEICULO";
    private static final String TXEMB_MILITAR100 = "TXEMB_MILITAR100";
    private static final String OBRIGA_NASCIMENTO = "OBRIGA_NASCIMENTO";
    private static final String IDADE_MAX_COLO = "IDADE_MAX_COLO";
    /**
     * File name of this table's own database; the helper opens or creates this file in the app's
     * database directory.
     */
    private static final String NOME_BANCO = "DBVendaEmbarcadaViagens.db";

    public ViagensDAO(Context context) {
        super(context, NOME_BANCO, null, VERSION);
    }

    /**
     * Runs only when the database file does not yet exist, so this statement must always hold the
     * full current schema; devices that already have the file get new columns only through
     * onUpgrade.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "CREATE TABLE " + TABELA +
                " ( " +
                ID + " INTEGER PRIMARY KEY, " + //1
                ID_CODIGO_LINHA + " INTEGER," + //2
                HORA_VIAGEM + " TEXT," + //3
                ID_LINHA + " TEXT," + //4
                CODIGO_LINHA + " TEXT," + //5
                NOME_LINHA + " TEXT," + //6
                SENTIDO + " INTEGER," + // 7
                TIPO_SERVICO + " INTEGER," +//8
                DESC_SERVICO + " TEXT," + // 9
                TX_EMB_IDOSO50 + " INTEGER," + // 10
                TX_EMB_IDOSO100 + " INTEGER," + // 11
                TX_EMB_PASSELIVRE + " INTEGER," + // 12
                PEDAGIO_IDOSO50 + " INTEGER," + // 13
                PEDAGIO_IDOSO100 + " INTEGER," + // 14
                ID_VEICULO + " TEXT," + // 15
                PLACA_VEICULO + " TEXT," + // 16
                MOTORISTA + " TEXT," +// 17
                EMPRESA + " TEXT," +// 18
                FILIAL + " TEXT," +// 19
                DATA_VIAGEM + " TEXT," +//20
                ANDARES + " INTEGER," +//21
                EXISTE_PASSAGEM + " INTEGER," +//22
                ID_TIPO_VEICULO + " INTEGER," +//23
                TXEMB_MILITAR100 + " INTEGER," +//24
                OBRIGA_NASCIMENTO + " INTEGER," +//25
                IDADE_MAX_COLO + " INTEGER" +//26
                ");";
        db.execSQL(sql);
    }

    /**
     * Cases have no break and fall through on purpose: an old version runs its own step and every
     * later one up to the break after case 9. For example oldVersion 6 adds ID_TIPO_VEICULO,
     * TXEMB_MILITAR100, OBRIGA_NASCIMENTO and IDADE_MAX_COLO, and oldVersion 1 runs every ALTER
     * down to the last.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 1:
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + ID_VEICULO + " TEXT;");
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + PLACA_VEICULO + " TEXT;");
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + MOTORISTA + " TEXT;");
            case 2:
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + EMPRESA + " TEXT;");
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + FILIAL + " TEXT;");
            case 3:
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + DATA_VIAGEM + " TEXT;");
            case 4:
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + ANDARES + " INTEGER;");
                // Adding a column that already exists throws SQLiteException; catching and logging
                // it lets the chain go on instead of aborting the upgrade.
                try {
                    db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + EXISTE_PASSAGEM + " INTEGER;");
                } catch (SQLiteException erro) {
                    Log.w(EXISTE_PASSAGEM, "Altering " + TABELA + ": " + erro.getMessage());
                }
            // Also adds EXISTE_PASSAGEM, so a database upgraded from version 4 meets this
            // statement a second time; the catch absorbs the duplicate-column error.
            case 5:
                try {
                    db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + EXISTE_PASSAGEM + " INTEGER;");
                } catch (SQLiteException erro) {
                    Log.w(EXISTE_PASSAGEM, "Altering " + TABELA + ": " + erro.getMessage());
                }
            case 6:
                try {
                    db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + ID_TIPO_VEICULO + " INTEGER;");
                } catch (SQLiteException erro) {
                    Log.w(ID_TIPO_VEICULO, "Altering " + TABELA + ": " + erro.getMessage());
                }
            case 7:
                try {
                    db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + TXEMB_MILITAR100 + " INTEGER;");
                } catch (SQLiteException erro) {
                    Log.w(TXEMB_MILITAR100, "Altering " + TABELA + ": " + erro.getMessage());
                }
            case 8:
                try {
                    db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + OBRIGA_NASCIMENTO + " INTEGER;");
                } catch (SQLiteException erro) {
                    Log.w(OBRIGA_NASCIMENTO, "Altering " + TABELA + ": " + erro.getMessage());
                }
            case 9:
                try {
                    db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN " + IDADE_MAX_COLO + " INTEGER;");
                } catch (SQLiteException erro) {
                    Log.w(OBRIGA_NASCIMENTO, "Altering " + TABELA + ": " + erro.getMessage());
                }
                // The only break sits after the last step, so every upgrade path ends here once
                // the newest column is added.
                break;
            default:
                // Any oldVersion without a case, such as 0, stops the upgrade with an exception
                // rather than leaving the table in an unknown state.
                throw new IllegalStateException("onUpgrade() em oldVersion desconhecida " + oldVersion);
        }
    }

    /**
     * Insert-if-absent: looks the trip up by id first and inserts only when none is found. Returns
     * the new row id from insert (equal to the trip id here, since ID is the rowid, or -1 if the
     * insert fails), or the id of the row already stored; an existing row is left unchanged, so
     * use alterarViagem to refresh it.
     */
    public long salvarViagem(Viagens viagens) {

        Viagens viagem_aux;

        viagem_aux = RetornaViagem(
                viagens.getIdViagem());

        if (viagem_aux == null) {

            // Every column is written, including ID, so the stored key is the trip's own id and
            // not one SQLite picks.
            ContentValues dados = new ContentValues();
            dados.put(ID, viagens.getIdViagem());
            dados.put(ID_CODIGO_LINHA, viagens.getIdCodigoLinha());
            dados.put(HORA_VIAGEM, viagens.getHoraViagem());
            dados.put(ID_LINHA, viagens.getIdLinha());
            dados.put(CODIGO_LINHA, viagens.getCodigoLinha());
            dados.put(NOME_LINHA, viagens.getNomeLinha());
            dados.put(SENTIDO, viagens.getSentido());
            dados.put(DESC_SERVICO, viagens.getDescServico());
            dados.put(TIPO_SERVICO, viagens.getTipoServico());
            dados.put(TX_EMB_IDOSO50, viagens.getTxEmbIdoso50());
            dados.put(TX_EMB_IDOSO100, viagens.getTxEmbIdoso100());
            dados.put(TX_EMB_PASSELIVRE, viagens.getTxEmbPasseLivre());
            dados.put(PEDAGIO_IDOSO50, viagens.getPedagioIdoso50());
            dados.put(PEDAGIO_IDOSO100, viagens.getPedagioIdoso100());
            dados.put(ID_VEICULO, viagens.getIdVeiculo());
            dados.put(PLACA_VEICULO, viagens.getPlacaVeiculo());
            dados.put(MOTORISTA, viagens.getMotorista());
            dados.put(EMPRESA, viagens.getEmpresa());
            dados.put(FILIAL, viagens.getFilial());
            dados.put(DATA_VIAGEM, viagens.getDataViagem());
            dados.put(ANDARES, viagens.getAndares());
            dados.put(EXISTE_PASSAGEM, viagens.getExistePassagem());
            dados.put(ID_TIPO_VEICULO, viagens.getIdTipoVeiculo());
            dados.put(TXEMB_MILITAR100, viagens.getTxEmbMilitar100());
            dados.put(OBRIGA_NASCIMENTO, viagens.getObrigaNascimento());
            dados.put(IDADE_MAX_COLO, viagens.getIdadeMaxColo());

            long idInsercao = getWritableDatabase().insert(TABELA, null, dados);
            return idInsercao;
        } else {
            return viagem_aux.getIdViagem();
        }

    }

    /**
     * Replaces every column of the row whose ID equals the trip's id and returns the count of
     * updated rows, 0 when no such trip exists; no row is inserted in that case.
     */
    public long alterarViagem(Viagens viagens) {
        ContentValues dados = new ContentValues();
        dados.put(ID, viagens.getIdViagem());
        dados.put(ID_CODIGO_LINHA, viagens.getIdCodigoLinha());
        dados.put(HORA_VIAGEM, viagens.getHoraViagem());
        dados.put(ID_LINHA, viagens.getIdLinha());
        dados.put(CODIGO_LINHA, viagens.getCodigoLinha());
        dados.put(NOME_LINHA, viagens.getNomeLinha());
        dados.put(SENTIDO, viagens.getSentido());
        dados.put(DESC_SERVICO, viagens.getDescServico());
        dados.put(TIPO_SERVICO, viagens.getTipoServico());
        dados.put(TX_EMB_IDOSO50, viagens.getTxEmbIdoso50());
        dados.put(TX_EMB_IDOSO100, viagens.getTxEmbIdoso100());
        dados.put(TX_EMB_PASSELIVRE, viagens.getTxEmbPasseLivre());
        dados.put(PEDAGIO_IDOSO50, viagens.getPedagioIdoso50());
        dados.put(PEDAGIO_IDOSO100, viagens.getPedagioIdoso100());
        dados.put(ID_VEICULO, viagens.getIdVeiculo());
        dados.put(PLACA_VEICULO, viagens.getPlacaVeiculo());
        dados.put(MOTORISTA, viagens.getMotorista());
        dados.put(EMPRESA, viagens.getEmpresa());
        dados.put(FILIAL, viagens.getFilial());
        dados.put(DATA_VIAGEM, viagens.getDataViagem());
        dados.put(ANDARES, viagens.getAndares());
        dados.put(EXISTE_PASSAGEM, viagens.getExistePassagem());
        dados.put(ID_TIPO_VEICULO, viagens.getIdTipoVeiculo());
        dados.put(TXEMB_MILITAR100, viagens.getTxEmbMilitar100());
        dados.put(OBRIGA_NASCIMENTO, viagens.getObrigaNascimento());
        dados.put(IDADE_MAX_COLO, viagens.getIdadeMaxColo());

        String condicao = ID + " = ?";
        String[] args = {String.valueOf(viagens.getIdViagem())};

        return getWritableDatabase().update(TABELA, dados, condicao, args);
    }

    /**
     * Partial update touching only the vehicle columns; the other columns keep their values. ID is
     * written with the same value the WHERE clause matches, so the key does not change. Returns
     * the updated row count, 0 for an unknown trip.
     */
    public long alterarVeiculo(
            int idViagem,
            String idVeiculo,
            String placaVeiculo,
            int idTipoVeiculo) {

        ContentValues dados = new ContentValues();

        dados.put(ID, idViagem);
        dados.put(ID_VEICULO, idVeiculo);
        dados.put(PLACA_VEICULO, placaVeiculo);
        dados.put(ID_TIPO_VEICULO, idTipoVeiculo);

        String condicao = ID + " = ?";

        String[] args = {String.valueOf(idViagem)};

        return getWritableDatabase().update(TABELA, dados, condicao, args);

    }

    /**
     * Updates only the MOTORISTA column of one trip; returns 1 when the trip exists and 0
     * otherwise, since ID is unique.
     */
    public long alterarMotorista(
            int idViagem,
            String motorista) {

        ContentValues dados = new ContentValues();

        dados.put(ID, idViagem);
        dados.put(MOTORISTA, motorista);

        String condicao = ID + " = ?";

        String[] args = {String.valueOf(idViagem)};

        return getWritableDatabase().update(TABELA, dados, condicao, args);

    }

    /**
     * Updates only the EMPRESA column of one trip; returns the updated row count.
     */
    public long alterarEmpresa(
            int idViagem,
            String empresa) {

        ContentValues dados = new ContentValues();

        dados.put(ID, idViagem);
        dados.put(EMPRESA, empresa);

        String condicao = ID + " = ?";

        String[] args = {String.valueOf(idViagem)};

        return getWritableDatabase().update(TABELA, dados, condicao, args);

    }

    /**
     * Updates only the FILIAL column of one trip; returns the updated row count.
     */
    public long alterarFilial(
            int idViagem,
            String filial) {

        ContentValues dados = new ContentValues();

        dados.put(ID, idViagem);
        dados.put(FILIAL, filial);

        String condicao = ID + " = ?";

        String[] args = {String.valueOf(idViagem)};

        return getWritableDatabase().update(TABELA, dados, condicao, args);

    }

    /**
     * Sets EXISTE_PASSAGEM to 1 for the trip, which is the value excluirTodasViagens checks when
     * it keeps rows. There is no call here that sets it back.
     */
    public long alterarExistePassagem(
            int idViagem) {

        ContentValues dados = new ContentValues();

        dados.put(ID, idViagem);
        dados.put(EXISTE_PASSAGEM, 1);

        String condicao = ID + " = ?";

        String[] args = {String.valueOf(idViagem)};

        return getWritableDatabase().update(TABELA, dados, condicao, args);

    }

    /**
     * Returns the number of rows deleted. With forcada true the null condition deletes every row.
     */
    public long excluirTodasViagens(boolean forcada) {

        String condicao = null;

        if (!forcada) {
            // Rows where EXISTE_PASSAGEM is NULL are kept as well, because NULL <> 1 is not true
            // in SQL, so only rows holding some other value are removed.
            condicao = EXISTE_PASSAGEM + " <> 1";
        }

        // sem forcar, preserva as viagens que ja tem passagem
        return getWritableDatabase().delete(TABELA, condicao, null);

    }

    /**
     * Returns a filled Viagens for the matching row, or null when no row has this id; salvarViagem
     * relies on that null to decide whether to insert.
     */
    public Viagens RetornaViagem(int idViagem) {

        Viagens viagens = null;

        // idViagem is an int, so joining it into the SQL text can only produce a number.
        String sql = "select * from " + TABELA + " where " + ID + " = " + idViagem;

        Cursor c = null;

        try {

            c = getWritableDatabase().rawQuery(sql, null);

            // ID is unique, so at most one row exists and only the first is read.
            if (c.moveToFirst()) {

                viagens = new Viagens();

                // Columns are found by name, not position, so the order in which ALTER TABLE
                // appended them on upgraded databases does not matter. A column missing from the
                // table gives index -1.
                viagens.setIdViagem(c.getInt(c.getColumnIndex(ID)));
                viagens.setIdCodigoLinha(c.getInt(c.getColumnIndex(ID_CODIGO_LINHA)));
                viagens.setHoraViagem(c.getString(c.getColumnIndex(HORA_VIAGEM)));
                viagens.setIdLinha(c.getString(c.getColumnIndex(ID_LINHA)));
                viagens.setCodigoLinha(c.getString(c.getColumnIndex(CODIGO_LINHA)));
                viagens.setNomeLinha(c.getString(c.getColumnIndex(NOME_LINHA)));
                viagens.setSentido(c.getInt(c.getColumnIndex(SENTIDO)));
                viagens.setDescServico(c.getString(c.getColumnIndex(DESC_SERVICO)));
                viagens.setTipoServico(c.getInt(c.getColumnIndex(TIPO_SERVICO)));
                viagens.setTxEmbIdoso50(c.getInt(c.getColumnIndex(TX_EMB_IDOSO50)));
                viagens.setTxEmbIdoso100(c.getInt(c.getColumnIndex(TX_EMB_IDOSO100)));
                viagens.setTxEmbPasseLivre(c.getInt(c.getColumnIndex(TX_EMB_PASSELIVRE)));
                viagens.setPedagioIdoso50(c.getInt(c.getColumnIndex(PEDAGIO_IDOSO50)));
                viagens.setPedagioIdoso100(c.getInt(c.getColumnIndex(PEDAGIO_IDOSO100)));
                viagens.setIdVeiculo(c.getString(c.getColumnIndex(ID_VEICULO)));
                viagens.setPlacaVeiculo(c.getString(c.getColumnIndex(PLACA_VEICULO)));
                viagens.setMotorista(c.getString(c.getColumnIndex(MOTORISTA)));
                viagens.setEmpresa(c.getString(c.getColumnIndex(EMPRESA)));
                viagens.setFilial(c.getString(c.getColumnIndex(FILIAL)));
                viagens.setDataViagem(c.getString(c.getColumnIndex(DATA_VIAGEM)));
                viagens.setAndares(c.getInt(c.getColumnIndex(ANDARES)));
                viagens.setExistePassagem(c.getInt(c.getColumnIndex(EXISTE_PASSAGEM)));
                viagens.setIdTipoVeiculo(c.getInt(c.getColumnIndex(ID_TIPO_VEICULO)));
                viagens.setTxEmbMilitar100(c.getInt(c.getColumnIndex(TXEMB_MILITAR100)));
                viagens.setObrigaNascimento(c.getInt(c.getColumnIndex(OBRIGA_NASCIMENTO)));
                viagens.setIdadeMaxColo(c.getInt(c.getColumnIndex(IDADE_MAX_COLO)));

            }

        } finally {
            // Closing in finally frees the cursor even when reading a column throws.
            if (c != null) {
                c.close();
            }
        }

        return viagens;
    }

    /**
     * Builds one of three queries: when idLinhaMontagem is not null it wins and matches any of its
     * comma-separated ids; otherwise a positive idLinha matches that single line; otherwise every
     * trip is returned. Always returns a list, empty when nothing matches, unless the query itself
     * throws.
     */
    public ArrayList<Viagens> selectAllViagens(int idLinha, String idLinhaMontagem) {

        String sql = null;
        String[] args = null;

        if (idLinhaMontagem != null) {
            // One "?" marker and one trimmed argument per piece. For "12, 15" this gives markers
            // "?,?" and args {"12", "15"}, so the query reads ID_CODIGO_LINHA in (?,?). An empty
            // string splits into a single empty piece and thus one empty argument.
            String[] ids = idLinhaMontagem.split(",");
            StringBuilder marcadores = new StringBuilder();
            args = new String[ids.length];
            for (int i = 0; i < ids.length; i++) {
                if (i > 0) {
                    marcadores.append(",");
                }
                marcadores.append("?");
                args[i] = ids[i].trim();
            }
            sql = "select * from " + TABELA + " where " + ID_CODIGO_LINHA + " in (" + marcadores + ")";
        } else {
            if (idLinha > 0) {
                // idLinha is an int, so it goes straight into the SQL text and args stays null, as
                // rawQuery accepts for a query with no markers.
                sql = "select * from " + TABELA + " where " + ID_CODIGO_LINHA + " = " + idLinha;
            } else {
                sql = "select * from " + TABELA;
            }
        }

        Cursor c = null;
        ArrayList<Viagens> listaViagens = null;

        try {

            // The list is created only after the query opens, so an exception from rawQuery leaves
            // the method with nothing returned and the cursor, if any, closed.
            c = getWritableDatabase().rawQuery(sql, args);

            listaViagens = new ArrayList<>();

            // moveToNext starts before the first row, so this loop visits every row once and makes
            // a new Viagens for each, read by column name just as in RetornaViagem.
            while (c.moveToNext()) {

                Viagens viagens = new Viagens();

                viagens.setIdViagem(c.getInt(c.getColumnIndex(ID)));
                viagens.setIdCodigoLinha(c.getInt(c.getColumnIndex(ID_CODIGO_LINHA)));
                viagens.setHoraViagem(c.getString(c.getColumnIndex(HORA_VIAGEM)));
                viagens.setIdLinha(c.getString(c.getColumnIndex(ID_LINHA)));
                viagens.setCodigoLinha(c.getString(c.getColumnIndex(CODIGO_LINHA)));
                viagens.setNomeLinha(c.getString(c.getColumnIndex(NOME_LINHA)));
                viagens.setSentido(c.getInt(c.getColumnIndex(SENTIDO)));
                viagens.setDescServico(c.getString(c.getColumnIndex(DESC_SERVICO)));
                viagens.setTipoServico(c.getInt(c.getColumnIndex(TIPO_SERVICO)));
                viagens.setTxEmbIdoso50(c.getInt(c.getColumnIndex(TX_EMB_IDOSO50)));
                viagens.setTxEmbIdoso100(c.getInt(c.getColumnIndex(TX_EMB_IDOSO100)));
                viagens.setTxEmbPasseLivre(c.getInt(c.getColumnIndex(TX_EMB_PASSELIVRE)));
                viagens.setPedagioIdoso50(c.getInt(c.getColumnIndex(PEDAGIO_IDOSO50)));
                viagens.setPedagioIdoso100(c.getInt(c.getColumnIndex(PEDAGIO_IDOSO100)));
                viagens.setIdVeiculo(c.getString(c.getColumnIndex(ID_VEICULO)));
                viagens.setPlacaVeiculo(c.getString(c.getColumnIndex(PLACA_VEICULO)));
                viagens.setMotorista(c.getString(c.getColumnIndex(MOTORISTA)));
                viagens.setEmpresa(c.getString(c.getColumnIndex(EMPRESA)));
                viagens.setFilial(c.getString(c.getColumnIndex(FILIAL)));
                viagens.setDataViagem(c.getString(c.getColumnIndex(DATA_VIAGEM)));
                viagens.setAndares(c.getInt(c.getColumnIndex(ANDARES)));
                viagens.setExistePassagem(c.getInt(c.getColumnIndex(EXISTE_PASSAGEM)));
                viagens.setIdTipoVeiculo(c.getInt(c.getColumnIndex(ID_TIPO_VEICULO)));
                viagens.setTxEmbMilitar100(c.getInt(c.getColumnIndex(TXEMB_MILITAR100)));
                viagens.setObrigaNascimento(c.getInt(c.getColumnIndex(OBRIGA_NASCIMENTO)));
                viagens.setIdadeMaxColo((c.getInt(c.getColumnIndex(IDADE_MAX_COLO))));

                listaViagens.add(viagens);
            }

        } finally {
            // Same cleanup as RetornaViagem: the cursor is closed whether the loop ends normally
            // or throws.
            if (c != null) {
                c.close();
            }
        }

        return listaViagens;
    }

}
