/*
 * Keeps the company's registration data in a SQLite database file of its own, using EmpresaXml as
 * the carrier object in both directions. The EMPRESA table has no key column. Inserts just append
 * rows, and updates find rows by their CNPJ value. RetornaEmpresa reads one row, the first
 * returned, while selectAllEmpresas reads every row. Each method maps the fifteen columns to the
 * matching EmpresaXml getters and setters, so a column added to the table must also be added to
 * onCreate, both write methods and both read methods.
 */
package br.com.dorsario.praxiolunavendaembarcada.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.EmpresaXml;

import java.util.ArrayList;

public class EmpresaDAO extends SQLiteOpenHelper {
    private static final String TABELA = "EMPRESA";//nome tabela
    /**
     * Raising this number makes onUpgrade drop the EMPRESA table, and every stored company row is
     * lost.
     */
    private static final int VERSION = 1;//caso necessário alterar essa opção a tabela será removida e recriada
    private static final String NOME_BANCO = "DBVendaEmbarcadaEmpresa.db";


    private static final String NOME_FANTASIA = "NOME_FANTASIA";
    private static final String RAZAO_SOCIAL = "RAZAO_SOCIAL";
    private static final String EMAIL = "EMAIL";
    private static final String UF = "UF";
    /**
     * CNPJ is the only column alterarEmpresa uses to find rows. The table does not enforce that it
     * is unique.
     */
    private static final String CNPJ = "CNPJ";
    private static final String I_MUNICIPAL = "I_MUNICIPAL";
    private static final String I_ESTADUAL = "I_ESTADUAL";
    private static final String ENDERECO = "ENDERECO";
    private static final String NUMERO = "NUMERO";
    private static final String COMPLEMENTO = "COMPLEMENTO";
    private static final String BAIRRO = "BAIRRO";
    private static final String ID_CIDADE = "ID_CIDADE";
    private static final String NOME_CIDADE = "NOME_CIDADE";
    private static final String CEP = "CEP";
    private static final String TELEFONE = "TELEFONE";

    public EmpresaDAO(Context context) {
        super(context, NOME_BANCO, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {// cria a tabela
            // No PRIMARY KEY or UNIQUE constraint is declared, so the table accepts any number of
            // rows, including identical ones.
            db.execSQL("CREATE TABLE " + TABELA + " ( " +
                    NOME_FANTASIA + " TEXT, " +
                    RAZAO_SOCIAL + " TEXT, " +
                    EMAIL + " TEXT, " +
                    UF + " TEXT, " +
                    CNPJ + " TEXT, " +
                    I_MUNICIPAL + " TEXT, " +
                    I_ESTADUAL + " TEXT, " +
                    ENDERECO + " TEXT, " +
                    NUMERO + " TEXT, " +
                    COMPLEMENTO + " TEXT, " +
                    BAIRRO + " TEXT, " +
                    ID_CIDADE + " INTEGER, " +
                    NOME_CIDADE + " TEXT, " +
                    CEP + " TEXT, " +
                    TELEFONE + " TEXT" +
                    ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { //remove e recria a tabela quando o banco de dados é redefinido
        String sql = "DROP TABLE IF EXISTS " + TABELA;
        db.execSQL(sql);
        onCreate(db);
    }

    /**
     * Each call appends a new row, even when a row with the same CNPJ is already stored. The
     * result is the new rowid, or -1 when the insert fails.
     */
    public long salvarEmpresa(EmpresaXml empresa){
        ContentValues cv = new ContentValues();
        cv.put(NOME_FANTASIA, empresa.getNomeFantasia());
        cv.put(RAZAO_SOCIAL, empresa.getRazaoSocial());
        cv.put(EMAIL, empresa.getEmail());
        cv.put(UF, empresa.getUf());
        cv.put(CNPJ, empresa.getCnpj());
        cv.put(I_MUNICIPAL, empresa.getIMunicipal());
        cv.put(I_ESTADUAL, empresa.getIEstadual());
        cv.put(ENDERECO, empresa.getEndereco());
        cv.put(NUMERO, empresa.getNumero());
        cv.put(COMPLEMENTO, empresa.getComplemento());
        cv.put(BAIRRO, empresa.getBairro());
        cv.put(ID_CIDADE, empresa.getIdCidade());
        cv.put(NOME_CIDADE, empresa.getNomeCidade());
        cv.put(CEP, empresa.getCep());
        cv.put(TELEFONE, empresa.getTelefone());
        SQLiteDatabase db = getWritableDatabase();
        return db.insert(TABELA, null, cv);
    }

    public long alterarEmpresa(EmpresaXml empresa){
        ContentValues cv = new ContentValues();
        cv.put(NOME_FANTASIA, empresa.getNomeFantasia());
        cv.put(RAZAO_SOCIAL, empresa.getRazaoSocial());
        cv.put(EMAIL, empresa.getEmail());
        cv.put(UF, empresa.getUf());
        cv.put(CNPJ, empresa.getCnpj());
        cv.put(I_MUNICIPAL, empresa.getIMunicipal());
        cv.put(I_ESTADUAL, empresa.getIEstadual());
        cv.put(ENDERECO, empresa.getEndereco());
        cv.put(NUMERO, empresa.getNumero());
        cv.put(COMPLEMENTO, empresa.getComplemento());
        cv.put(BAIRRO, empresa.getBairro());
        cv.put(ID_CIDADE, empresa.getIdCidade());
        cv.put(NOME_CIDADE, empresa.getNomeCidade());
        cv.put(CEP, empresa.getCep());
        cv.put(TELEFONE, empresa.getTelefone());

        // Rows are matched on the CNPJ carried by the object. If that CNPJ differs from the stored
        // one, nothing is updated and 0 is returned. If several rows share the CNPJ, all of them
        // get every column rewritten.
        String[] args = {String.valueOf(empresa.getCnpj())};

        SQLiteDatabase db = getWritableDatabase();
        return db.update(TABELA, cv, CNPJ+"=?", args);
    }

    public long excluirTodasEmpresas(){
        SQLiteDatabase db = getWritableDatabase();
        // Deletes every row, since the where clause is null, and returns how many rows were
        // removed.
        return db.delete(TABELA, null, null);
    }

    public EmpresaXml RetornaEmpresa(){
        // No where or order by, so with several rows the one read is whichever SQLite returns
        // first.
        String _sql = "select * from EMPRESA";
        SQLiteDatabase db = getWritableDatabase();
        Cursor c = null;
        EmpresaXml empresa;

        try {
            c= db.rawQuery(_sql,null);
            // This object is created before the row check, but it is discarded on the null return
            // when the table is empty.
            empresa = new EmpresaXml();
            if (c.moveToFirst()){
                empresa.setNomeFantasia(c.getString(c.getColumnIndex(NOME_FANTASIA)));
                empresa.setRazaoSocial(c.getString(c.getColumnIndex(RAZAO_SOCIAL)));
                empresa.setEmail(c.getString(c.getColumnIndex(EMAIL)));
                empresa.setUf(c.getString(c.getColumnIndex(UF)));
                empresa.setCnpj(c.getString(c.getColumnIndex(CNPJ)));
                empresa.setIMunicipal(c.getString(c.getColumnIndex(I_MUNICIPAL)));
                empresa.setIEstadual(c.getString(c.getColumnIndex(I_ESTADUAL)));
                empresa.setEndereco(c.getString(c.getColumnIndex(ENDERECO)));
                empresa.setNumero(c.getString(c.getColumnIndex(NUMERO)));
                empresa.setComplemento(c.getString(c.getColumnIndex(COMPLEMENTO)));
                empresa.setBairro(c.getString(c.getColumnIndex(BAIRRO)));
                // ID_CIDADE is the only column read as an int, matching its INTEGER type in
                // onCreate.
                empresa.setIdCidade(c.getInt(c.getColumnIndex(ID_CIDADE)));
                empresa.setNomeCidade(c.getString(c.getColumnIndex(NOME_CIDADE)));
                empresa.setCep(c.getString(c.getColumnIndex(CEP)));
                empresa.setTelefone(c.getString(c.getColumnIndex(TELEFONE)));
            }else{
                return null;
            }
        }finally {
            // The finally block runs on both the null return and the normal return, so the cursor
            // is closed on both paths.
            if (c != null){
                c.close();
            }
        }
        return empresa;
    }

    public ArrayList<EmpresaXml> selectAllEmpresas(){
        // The column order here only selects which columns are returned. The values are read by
        // name through getColumnIndex, not by position.
        String[] columns = {NOME_FANTASIA, RAZAO_SOCIAL, EMAIL, UF, CNPJ, I_MUNICIPAL,
                I_ESTADUAL, ENDERECO, NUMERO, COMPLEMENTO, BAIRRO, ID_CIDADE, NOME_CIDADE, CEP, TELEFONE};
        SQLiteDatabase db = getWritableDatabase();
        // A null order leaves row order to SQLite, so callers should not rely on the list being in
        // insertion order.
        String orderBy = null;

        Cursor cursor = db.query(TABELA, columns, null, null, null,null, orderBy, null);
        ArrayList<EmpresaXml> empresaList = new ArrayList<EmpresaXml>();

        // Each row becomes a new EmpresaXml. An empty table yields an empty list, not null.
        while (cursor.moveToNext()){
            EmpresaXml empresa = new EmpresaXml();
            empresa.setNomeFantasia(cursor.getString(cursor.getColumnIndex(NOME_FANTASIA)));
            empresa.setRazaoSocial(cursor.getString(cursor.getColumnIndex(RAZAO_SOCIAL)));
            empresa.setEmail(cursor.getString(cursor.getColumnIndex(EMAIL)));
            empresa.setUf(cursor.getString(cursor.getColumnIndex(UF)));
            empresa.setCnpj(cursor.getString(cursor.getColumnIndex(CNPJ)));
            empresa.setIMunicipal(cursor.getString(cursor.getColumnIndex(I_MUNICIPAL)));
            empresa.setIEstadual(cursor.getString(cursor.getColumnIndex(I_ESTADUAL)));
            empresa.setEndereco(cursor.getString(cursor.getColumnIndex(ENDERECO)));
            empresa.setNumero(cursor.getString(cursor.getColumnIndex(NUMERO)));
            empresa.setComplemento(cursor.getString(cursor.getColumnIndex(COMPLEMENTO)));
            empresa.setBairro(cursor.getString(cursor.getColumnIndex(BAIRRO)));
            empresa.setIdCidade(cursor.getInt(cursor.getColumnIndex(ID_CIDADE)));
            empresa.setNomeCidade(cursor.getString(cursor.getColumnIndex(NOME_CIDADE)));
            empresa.setCep(cursor.getString(cursor.getColumnIndex(CEP)));
            empresa.setTelefone(cursor.getString(cursor.getColumnIndex(TELEFONE)));
            empresaList.add(empresa);
        }
        cursor.close();
        return empresaList;
    }

}
