/*
 * Keeps a local SQLite copy of operator records, each with a password, an establishment id and
 * discount settings, so an operator can be found by name and password. OperadorDAO opens the
 * database at schema version 4, creates the single OPERADOR table on first use and upgrades a
 * version 3 file by adding columns. Writes take an OperadorDocRetorno plus a password and
 * establishment id passed separately. Reads rebuild OperadorDocRetorno objects and wrap the stored
 * establishment id in a new DadosEstabelecimento.
 */
package br.com.dorsario.praxiolunavendaembarcada.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.DadosEstabelecimento;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.OperadorDocRetorno;

import java.util.ArrayList;

public class OperadorDAO extends SQLiteOpenHelper
{
	private static final String NOME_BANCO = "DBVendaEmbarcadaOperador.db";
	private static final String TABELA = "OPERADOR";
	private static final String ID = "ID_OPERADOR";
	private static final String NOME = "NOME";
	private static final String SENHA = "SENHA";
	private static final String SUPER = "SUPER";
	private static final String COMISSAO = "COMISSAO";
	private static final String ID_CAIXA = "ID_CAIXA";
	private static final String ID_ESTABELECIMENTO = "ID_ESTABELECIMENTO";
	private static final String ID_SESSAO = "ID_SESSAO";
	private static final String DESCONTO_PERCENTUAL = "DESCONTO_PERCENTUAL";
	private static final String MAX_DESCONTO = "MAX_DESCONTO";
	private static final String DESCONTO_MANUAL = "DESCONTO_MANUAL";
	/**
	 * Raising this makes the helper call onUpgrade with the file's old version, and onUpgrade
	 * accepts only 3, so each new version needs its own case there.
	 */
	private static final int VERSION = 4;

	public OperadorDAO(Context context)
	{
		super(context, NOME_BANCO, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// ID_OPERADOR is declared INTEGER PRIMARY KEY, so it is the rowid and two rows can't share
		// an operator id. Reads look columns up by name, so the order here does not matter to
		// them.
		db.execSQL("CREATE TABLE " + TABELA + " ( " + ID + " INTEGER PRIMARY KEY, " +
				NOME + " TEXT," +
				SENHA + " TEXT," +
				SUPER + " INTEGER," +
				COMISSAO + " REAL," +
				ID_CAIXA + " INTEGER, " +
				ID_ESTABELECIMENTO + " INTEGER, " +
				ID_SESSAO + " TEXT," +
				DESCONTO_PERCENTUAL + " INTEGER," +
				MAX_DESCONTO + " REAL," +
				DESCONTO_MANUAL + " TEXT" +
				");");

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// A version 3 file gains the three discount columns and then matches the version 4 layout,
		// with NULL in those columns for existing rows. Any other old version, say 2, throws and
		// the database can't be opened.
		switch (oldVersion)
		{
		case 3:
			db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN "
					+ DESCONTO_PERCENTUAL + " INTEGER;");
			db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN "
					+ MAX_DESCONTO + " REAL;");
			db.execSQL("ALTER TABLE " + TABELA + " ADD COLUMN "
					+ DESCONTO_MANUAL + " TEXT;");
			break;
		default: throw new IllegalStateException(
				"onUpgrade() em oldVersion desconhecida " + oldVersion);
		}
	}

	/**
	 * The password comes from the Senha argument, not from the operador object. insert returns the
	 * new row id, or -1 when the row can't be written, for example when that operator id already
	 * exists.
	 */
	public long salvarOperador(OperadorDocRetorno operador, String Senha, int idEstabelecimento)
	{
		ContentValues values = new ContentValues();

		values.put(ID, operador.getIdOperador());
		values.put(NOME, operador.getNome());
		values.put(SENHA, Senha);
		values.put(SUPER, operador.getSuper());
		values.put(COMISSAO, operador.getComissao());
		values.put(ID_CAIXA, operador.getIdCaixa());
		values.put(ID_ESTABELECIMENTO, idEstabelecimento);
		values.put(ID_SESSAO, operador.getIdSessaoOp());
		values.put(DESCONTO_PERCENTUAL, operador.getDescontoPercentual());
		values.put(MAX_DESCONTO, operador.getMaxDescManual());
		values.put(DESCONTO_MANUAL, operador.getPermDescManualOperador());

		return getWritableDatabase().insert(TABELA, null, values);
	}
	
	/**
	 * Rewrites every column of the row whose ID_OPERADOR equals the operator's id and returns how
	 * many rows changed. That is 0 when no such row exists, and no row is inserted in that case.
	 */
	public long alterarOperador(OperadorDocRetorno operador, String Senha, int idEstabelecimento)
	{

		ContentValues values = new ContentValues();

		values.put(ID, operador.getIdOperador());
		values.put(NOME, operador.getNome());
		values.put(SENHA, Senha);
		values.put(SUPER, operador.getSuper());
		values.put(COMISSAO, operador.getComissao());
		values.put(ID_CAIXA, operador.getIdCaixa());
		values.put(ID_ESTABELECIMENTO, idEstabelecimento);
		values.put(ID_SESSAO, operador.getIdSessaoOp());
		values.put(DESCONTO_PERCENTUAL, operador.getDescontoPercentual());
		values.put(MAX_DESCONTO, operador.getMaxDescManual());
		values.put(DESCONTO_MANUAL, operador.getPermDescManualOperador());
		String ID_OPERADOR[] = {String.valueOf(operador.getIdOperador())};
		String whereClause = "ID_OPERADOR=?";
		return  getWritableDatabase().update(TABELA, values, whereClause, ID_OPERADOR);

	}

	/**
	 * Deletes every operator row and returns the number removed.
	 */
	public long excluirTodosOperadores()
	{
		return getWritableDatabase().delete(TABELA, null, null);
	}

	/**
	 * The name is trimmed and upper-cased before matching, so " op1 " is searched as "OP1". Since
	 * SQLite = on text is case-sensitive, only rows stored in upper case can match. The password
	 * must match exactly. Returns the first matching row, or null when none matches.
	 */
	public OperadorDocRetorno RetornaOperador(String nome, String senha)
	{
		nome = nome.trim().toUpperCase();
		String Sql = "select * from "+ TABELA + " where " + NOME + " = ? and " + SENHA + " = ?";
		Cursor cursor=null;

		try {
			// String.valueOf turns a null password into the text "null" instead of passing a null
			// bind argument.
			cursor = getWritableDatabase().rawQuery(Sql, new String[] {nome, String.valueOf(senha)});
			if (cursor.moveToFirst()) {

				OperadorDocRetorno operador=new OperadorDocRetorno();

				operador.setIdOperador(cursor.getInt(cursor.getColumnIndex(ID)));
				// The name can't be null here, because the row was matched on it with =.
				operador.setNome(cursor.getString(cursor.getColumnIndex(NOME)).toUpperCase());
				operador.setSuper(cursor.getInt(cursor.getColumnIndex(SUPER)));
				operador.setComissao(cursor.getFloat(cursor.getColumnIndex(COMISSAO)));
				operador.setIdCaixa(cursor.getInt(cursor.getColumnIndex(ID_CAIXA)));
				operador.setIdSessaoOp((cursor.getString(cursor.getColumnIndex(ID_SESSAO))));
				operador.setDescontoPercentual(cursor.getInt(cursor.getColumnIndex(DESCONTO_PERCENTUAL)));
				operador.setMaxDescManual(cursor.getDouble(cursor.getColumnIndex(MAX_DESCONTO)));
				operador.setPermDescManualOperador(cursor.getString(cursor.getColumnIndex(DESCONTO_MANUAL)));

				// Only the establishment id is stored, so the DadosEstabelecimento returned holds
				// nothing else.
				DadosEstabelecimento estabelecimento = new DadosEstabelecimento();
				estabelecimento.setIDEstabelecimento(cursor.getInt(cursor.getColumnIndex(ID_ESTABELECIMENTO)));
				operador.setEstabelecimentoXml(estabelecimento);

				return operador;
			}
		} finally {
			// Runs on both the found and the not-found path, including after the return inside the
			// try.
			if (cursor != null) {
				cursor.close();
			}
		}

		return null;
		}

	public ArrayList<OperadorDocRetorno> selectAllOperadores()
	{
		// SENHA is left out of the column list, so listed operators carry no password. The lookup
		// by name and password above never sets it either.
		String[] colunas = new String[] {ID, NOME, SUPER, COMISSAO,ID_ESTABELECIMENTO,ID_CAIXA,ID_SESSAO,DESCONTO_PERCENTUAL,
				 MAX_DESCONTO,DESCONTO_MANUAL};
		Cursor cursor = getWritableDatabase().query(TABELA, colunas, null, null, null, null, null, null);
		ArrayList<OperadorDocRetorno> operador = new ArrayList<>();

		while (cursor.moveToNext())
		{
			OperadorDocRetorno operadorRetorno = new OperadorDocRetorno();
			operadorRetorno.setIdOperador(cursor.getInt(cursor.getColumnIndex(ID)));
			operadorRetorno.setNome(cursor.getString(cursor.getColumnIndex(NOME)).toUpperCase());
			operadorRetorno.setSuper(cursor.getInt(cursor.getColumnIndex(SUPER)));
			operadorRetorno.setComissao(cursor.getFloat(cursor.getColumnIndex(COMISSAO)));
			operadorRetorno.setIdCaixa(cursor.getInt(cursor.getColumnIndex(ID_CAIXA)));
			operadorRetorno.setIdSessaoOp((cursor.getString(cursor.getColumnIndex(ID_SESSAO))));
			operadorRetorno.setDescontoPercentual(cursor.getInt(cursor.getColumnIndex(DESCONTO_PERCENTUAL)));
			operadorRetorno.setMaxDescManual(cursor.getDouble(cursor.getColumnIndex(MAX_DESCONTO)));
						operadorRetorno.setPermDescManualOperador(cursor.getString(cursor.getColumnIndex(DESCONTO_MANUAL)));

			DadosEstabelecimento estabelecimento = new DadosEstabelecimento();
			estabelecimento.setIDEstabelecimento(cursor.getInt(cursor.getColumnIndex(ID_ESTABELECIMENTO)));
			operadorRetorno.setEstabelecimentoXml(estabelecimento);

			operador.add(operadorRetorno);
		}
		// An empty table skips the loop and returns an empty list, never null.
		cursor.close();

		return operador;
	}
}
