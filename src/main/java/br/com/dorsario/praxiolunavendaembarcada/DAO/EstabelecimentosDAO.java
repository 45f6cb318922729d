/*
 * Stores establishment records in their own SQLite database file through Android's
 * SQLiteOpenHelper, one row per DadosEstabelecimento. The column-name constants are shared by the
 * CREATE TABLE text, the ContentValues built for the insert and the cursor reads in both queries,
 * so a column added in one place must be added in all of them and in onUpgrade. Writes go through
 * salvarEstabelecimento and the two delete methods. Reads rebuild objects field by field in
 * retornaEstabelecimento and selectAllEstabelecimentos. Every method opens the database with
 * getWritableDatabase, which creates or upgrades the file on first use.
 */
package br.com.dorsario.praxiolunavendaembarcada.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.DadosEstabelecimento;

import java.util.ArrayList;

public class EstabelecimentosDAO extends SQLiteOpenHelper {

    /**
     * Each DAO in this package uses its own database file, so this name must stay distinct from
     * theirs; changing it makes the helper start over with a new, empty file.
     */
    private static final String NOME_BANCO = "DBVendaEmbarcadaEstabelecimentos.db";
    private static final String TABELA = "ESTABELECIMENTOS";
    private static final String ID_ESTABELECIMENTO  = "ID_ESTABELECIMENTO";
    private static final String RAZAO_SOCIAL  = "RAZAO_SOCIAL";
    private static final String NOME_FANTASIA  = "NOME_FANTASIA";
    private static final String CNPJ  = "CNPJ";
    private static final String ENDERECO  = "ENDERECO";
    private static final String UF  = "UF";
    private static final String INSCRICAO_MUNICIPAL  = "INSCRICAO_MUNICIPAL";
    private static final String INSCRICAO_ESTADUAL  = "INSCRICAO_ESTADUAL";
    private static final String TELEFONE  = "TELEFONE";
    private static final String ID_EMPRESA  = "ID_EMPRESA";
    private static final String NUMERO  = "NUMERO";
    private static final String COMPLEMENTO  = "COMPLEMENTO";
    private static final String BAIRRO  = "BAIRRO";
    private static final String ID_CIDADE  = "ID_CIDADE";
    private static final String NOME_CIDADE  = "NOME_CIDADE";
    private static final String CEP  = "CEP";
    private static final String CNAE  = "CNAE";
    private static final String CERTIFICADO  = "CERTIFICADO";
    private static final String ID_MOEDA  = "ID_MOEDA";
    private static final String AMBIENTE_PRODUCAO  = "AMBIENTE_PRODUCAO";
    private static final String TARBPE  = "TARBPE";
    private static final String BLOCO_ELETRONICO  = "BLOCO_ELETRONICO";
    private static final String BLOCO_BARCO = "BLOCO_BARCO";

    /**
     * The helper compares this with the version stored in the file. Raising it to 4 without adding
     * a case for oldVersion 3 in onUpgrade makes that upgrade reach the default branch and throw.
     */
    private static final int VERSION = 3;


    public EstabelecimentosDAO(Context context) {
        super(context, NOME_BANCO, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // ID_ESTABELECIMENTO is declared INTEGER PRIMARY KEY, which makes it SQLite's rowid alias:
        // ids come from the caller, and a second row with the same id is rejected.
        // AMBIENTE_PRODUCAO holds an integer flag (see the insert), and BLOCO_BARCO is the column
        // onUpgrade adds to older files.
        String SQL = "CREATE TABLE " + TABELA + " ( "
                + ID_ESTABELECIMENTO + " INTEGER PRIMARY KEY, "
                + RAZAO_SOCIAL  + " TEXT,"
                + NOME_FANTASIA  + " TEXT,"
                + CNPJ  + " TEXT,"
                + ENDERECO  + " TEXT,"
                + UF  + " TEXT,"
                + INSCRICAO_MUNICIPAL  + " TEXT,"
                + INSCRICAO_ESTADUAL  + " TEXT,"
                + TELEFONE  + " TEXT,"
                + ID_EMPRESA  + " INTEGER,"
                + NUMERO  + " TEXT,"
                + COMPLEMENTO  + " TEXT,"
                + BAIRRO  + " TEXT,"
                + ID_CIDADE  + " INTEGER,"
                + NOME_CIDADE  + " TEXT,"
                + CEP  + " TEXT,"
                + CNAE  + " TEXT,"
                + CERTIFICADO  + " TEXT,"
                + ID_MOEDA  + " INTEGER,"
                + AMBIENTE_PRODUCAO + " INTEGER,"
                + TARBPE + " TEXT,"
                + BLOCO_ELETRONICO + " INTEGER,"
                + BLOCO_BARCO + " INTEGER"
                + ");";

        // Runs only when the file is first created; files that already exist receive schema
        // changes through onUpgrade instead.
        db.execSQL(SQL);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // oldVersion is the version stored in the file. Versions 1 and 2 both fall through to the
        // same single ALTER, so either ends with BLOCO_BARCO added and the helper then marks the
        // file as version 3.
        switch(oldVersion) {
            case 1:
            case 2:
                db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN "
                        + BLOCO_BARCO + " INTEGER;");

                break;
            // Any other stored version throws, so opening the database fails rather than
            // continuing with a schema this code does not know.
            default:
                throw new IllegalStateException(
                        "onUpgrade() em oldVersion desconhecida " + oldVersion);
        }
    }

    /**
     * Copies every field of the object into one new row. The caller supplies the primary key, so
     * the object must already carry its id.
     */
    public long salvarEstabelecimento(DadosEstabelecimento Estabelecimentos){
        ContentValues values = new ContentValues();
        values.put(ID_ESTABELECIMENTO, Estabelecimentos.getIDEstabelecimento());
        values.put(RAZAO_SOCIAL, Estabelecimentos.getRazaoSocial());
        values.put(NOME_FANTASIA, Estabelecimentos.getNomeFantasia());
        values.put(CNPJ, Estabelecimentos.getCnpj());
        values.put(ENDERECO, Estabelecimentos.getEndereco());
        values.put(UF, Estabelecimentos.getUf());
        values.put(INSCRICAO_MUNICIPAL, Estabelecimentos.getIMunicipal());
        values.put(INSCRICAO_ESTADUAL, Estabelecimentos.getIEstadual());
        values.put(TELEFONE, Estabelecimentos.getTelefone());
        values.put(ID_EMPRESA, Estabelecimentos.getIdEmpresa());
        values.put(NUMERO, Estabelecimentos.getNumero());
        values.put(COMPLEMENTO, Estabelecimentos.getComplemento());
        values.put(BAIRRO, Estabelecimentos.getBairro());
        values.put(ID_CIDADE, Estabelecimentos.getIdCidade());
        values.put(NOME_CIDADE, Estabelecimentos.getNomeCidade());
        values.put(CEP, Estabelecimentos.getCep());
        values.put(CNAE, Estabelecimentos.getCnae());
        values.put(CERTIFICADO, Estabelecimentos.getCertificado());
        values.put(ID_MOEDA, Estabelecimentos.getIdMoeda());
        // The boolean is stored as 1 for true and 2 for false. Both readers below treat only 1 as
        // true, so a stored 2, or any other value, reads back as false.
        values.put(AMBIENTE_PRODUCAO, Estabelecimentos.getAmbienteProducao() ? 1 : 2);
        values.put(TARBPE, Estabelecimentos.getTARBPe());
        values.put(BLOCO_ELETRONICO, Estabelecimentos.getBlocoEletronico());
        values.put(BLOCO_BARCO, Estabelecimentos.getBlocoBarco());
        SQLiteDatabase db = getWritableDatabase();
        // insertOrThrow raises SQLException instead of returning -1, for example when the id
        // already exists. On success it returns the rowid, which equals the supplied id because
        // the key is INTEGER PRIMARY KEY: saving id 7 returns 7.
        return db.insertOrThrow(TABELA, null, values);
    }


    /**
     * Deletes the row whose id matches the object's id, bound as a string argument; a result of 0
     * means no row had that id.
     */
    public long excluirEstabelecimento(DadosEstabelecimento Estabelecimentos){

        String idString = String.valueOf(Estabelecimentos.getIDEstabelecimento());
        String where = ID_ESTABELECIMENTO + "=?";
        String[] whereArgs = {idString};
        SQLiteDatabase db = getWritableDatabase();
        return db.delete(TABELA, where, whereArgs);

    }

    /**
     * A null where clause deletes every row but keeps the table and its schema.
     */
    public long excluirTodasEstabelecimentos(){
        SQLiteDatabase db = getWritableDatabase();
        return db.delete(TABELA, null, null);
    }


    /**
     * Looks up one row by id, with the int placed directly into the SQL text. It returns null when
     * no row matches. The finally block closes the cursor on both the found and the not-found
     * paths, including the early return from inside try.
     */
    public DadosEstabelecimento retornaEstabelecimento (int id){
        String sql = "select * from " + TABELA + " where " + ID_ESTABELECIMENTO + " = " + id;
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql,null);
            // Only the first row is read; the primary key allows at most one match.
            if (cursor.moveToFirst() == true){
                DadosEstabelecimento retornoEmp = new DadosEstabelecimento();
                retornoEmp.setIDEstabelecimento(cursor.getInt(cursor.getColumnIndex(ID_ESTABELECIMENTO)));
                retornoEmp.setRazaoSocial(cursor.getString(cursor.getColumnIndex(RAZAO_SOCIAL)));
                retornoEmp.setNomeFantasia(cursor.getString(cursor.getColumnIndex(NOME_FANTASIA)));
                retornoEmp.setCnpj(cursor.getString(cursor.getColumnIndex(CNPJ)));
                retornoEmp.setEndereco(cursor.getString(cursor.getColumnIndex(ENDERECO)));
                retornoEmp.setUf(cursor.getString(cursor.getColumnIndex(UF)));
                retornoEmp.setIMunicipal(cursor.getString(cursor.getColumnIndex(INSCRICAO_MUNICIPAL)));
                retornoEmp.setIEstadual(cursor.getString(cursor.getColumnIndex(INSCRICAO_ESTADUAL)));
                retornoEmp.setTelefone(cursor.getString(cursor.getColumnIndex(TELEFONE)));
                retornoEmp.setIdEmpresa(cursor.getInt(cursor.getColumnIndex(ID_EMPRESA)));
                retornoEmp.setNumero(cursor.getString(cursor.getColumnIndex(NUMERO)));
                retornoEmp.setComplemento(cursor.getString(cursor.getColumnIndex(COMPLEMENTO)));
                retornoEmp.setBairro(cursor.getString(cursor.getColumnIndex(BAIRRO)));
                retornoEmp.setIdCidade(cursor.getInt(cursor.getColumnIndex(ID_CIDADE)));
                retornoEmp.setNomeCidade(cursor.getString(cursor.getColumnIndex(NOME_CIDADE)));
                retornoEmp.setCep(cursor.getString(cursor.getColumnIndex(CEP)));
                retornoEmp.setCnae(cursor.getString(cursor.getColumnIndex(CNAE)));
                retornoEmp.setCertificado(cursor.getString(cursor.getColumnIndex(CERTIFICADO)));
                retornoEmp.setIdMoeda(cursor.getInt(cursor.getColumnIndex(ID_MOEDA)));
                retornoEmp.setAmbienteProducao(cursor.getInt(cursor.getColumnIndex(AMBIENTE_PRODUCAO)) == 1);
                retornoEmp.setTARBPe(cursor.getString(cursor.getColumnIndex(TARBPE)));
                retornoEmp.setBlocoEletronico(cursor.getInt(cursor.getColumnIndex(BLOCO_ELETRONICO)));
                retornoEmp.setBlocoBarco(cursor.getInt(cursor.getColumnIndex(BLOCO_BARCO)));
                return retornoEmp;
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
     * Returns every row as a new object, in whatever order SQLite yields, since no ORDER BY is
     * given. An empty table gives an empty list, never null.
     */
    public ArrayList<DadosEstabelecimento> selectAllEstabelecimentos() {
        String[] columns = new String[]{"*"};
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query(TABELA, columns, null, null, null, null, null, null);
            ArrayList<DadosEstabelecimento> list = new ArrayList<DadosEstabelecimento>();
            // The cursor starts before the first row, so moveToNext visits each row once and
            // returns false after the last one.
            while (cursor.moveToNext()) {
                DadosEstabelecimento retornoEmp = new DadosEstabelecimento();
                retornoEmp.setIDEstabelecimento(cursor.getInt(cursor.getColumnIndex(ID_ESTABELECIMENTO)));
                retornoEmp.setRazaoSocial(cursor.getString(cursor.getColumnIndex(RAZAO_SOCIAL)));
                retornoEmp.setNomeFantasia(cursor.getString(cursor.getColumnIndex(NOME_FANTASIA)));
                retornoEmp.setCnpj(cursor.getString(cursor.getColumnIndex(CNPJ)));
                retornoEmp.setEndereco(cursor.getString(cursor.getColumnIndex(ENDERECO)));
                retornoEmp.setUf(cursor.getString(cursor.getColumnIndex(UF)));
                retornoEmp.setIMunicipal(cursor.getString(cursor.getColumnIndex(INSCRICAO_MUNICIPAL)));
                retornoEmp.setIEstadual(cursor.getString(cursor.getColumnIndex(INSCRICAO_ESTADUAL)));
                retornoEmp.setTelefone(cursor.getString(cursor.getColumnIndex(TELEFONE)));
                retornoEmp.setIdEmpresa(cursor.getInt(cursor.getColumnIndex(ID_EMPRESA)));
                retornoEmp.setNumero(cursor.getString(cursor.getColumnIndex(NUMERO)));
                retornoEmp.setComplemento(cursor.getString(cursor.getColumnIndex(COMPLEMENTO)));
                retornoEmp.setBairro(cursor.getString(cursor.getColumnIndex(BAIRRO)));
                retornoEmp.setIdCidade(cursor.getInt(cursor.getColumnIndex(ID_CIDADE)));
                retornoEmp.setNomeCidade(cursor.getString(cursor.getColumnIndex(NOME_CIDADE)));
                retornoEmp.setCep(cursor.getString(cursor.getColumnIndex(CEP)));
                retornoEmp.setCnae(cursor.getString(cursor.getColumnIndex(CNAE)));
                retornoEmp.setCertificado(cursor.getString(cursor.getColumnIndex(CERTIFICADO)));
                retornoEmp.setIdMoeda(cursor.getInt(cursor.getColumnIndex(ID_MOEDA)));
                retornoEmp.setAmbienteProducao(cursor.getInt(cursor.getColumnIndex(AMBIENTE_PRODUCAO)) == 1);
                retornoEmp.setTARBPe(cursor.getString(cursor.getColumnIndex(TARBPE)));
                retornoEmp.setBlocoEletronico(cursor.getInt(cursor.getColumnIndex(BLOCO_ELETRONICO)));
                retornoEmp.setBlocoBarco(cursor.getInt(cursor.getColumnIndex(BLOCO_BARCO)));
                list.add(retornoEmp);
            }
            // The list is returned from inside try, and finally still closes the cursor before the
            // caller receives the list.
            return list;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


}
