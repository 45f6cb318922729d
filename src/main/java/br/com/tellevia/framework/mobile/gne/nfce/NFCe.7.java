package br.com.tellevia.framework.mobile.gne.nfce;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;

/**
 * Builds the tax groups for an NFC-e item. Each method follows the same steps: check the note
 * state, check which fields are required or depend on others, normalize decimal separators,
 * validate length and mode per field, then pass name/value pairs to a setter. Success always
 * returns 1. Every failure throws TelleviaException, so callers never see another return value.
 */
public class NFCe extends Utils {

	/**
	 * pszValores is positional and must hold at least 13 entries (orig, CSOSN, modBC, ... pFCPST),
	 * because the loop below reads index 12. A shorter array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public int fnConfigIcmsSN900(String[] pszValores) {

		// Nothing is set unless the state check for 21 returns 1. Otherwise the exception carries
		// the code that the check returned.
		if (fnVerificarEstadoNota(21) != 1)
			throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

		String pszMsgInvalidoModBC = "Se a tag modBC for preenchida, a tag pICMS tambem deve ser preenchida";
		String pszMsgInvalidoModBCST = "Se a tag modBCST for preenchida, as tags vBCST e pICMSST tambem devem ser preenchidas";
		String pszMsgInvalidoCredSN = "Quando pCredSN for preenchido, vCredICMSSN tambem deve ser preenchido";
		String pszMsgInvalidoOrigCST = "Tag orig e CST sempre devem ser preenchidas";

		// These dependency checks run on the raw values, before separators are normalized. The
		// orig/CST check comes last, so input that breaks several rules reports the first one that
		// fails here.
		if (!fnTaVazio(pszValores[2]) && (fnTaVazio(pszValores[4])))
			throw new TelleviaException(-99, pszMsgInvalidoModBC);
		// A filled modBCST (index 5) requires both vBCST (8) and pICMSST (9).
		if (!fnTaVazio(pszValores[5]) && ((fnTaVazio(pszValores[8])) || fnTaVazio(pszValores[9])))
			throw new TelleviaException(-99, pszMsgInvalidoModBCST);
		// A filled pCredSN (10) requires vCredICMSSN (11).
		if (!fnTaVazio(pszValores[10]) && (fnTaVazio(pszValores[11])))
			throw new TelleviaException(-99, pszMsgInvalidoCredSN);
		if (fnTaVazio(pszValores[0]) || fnTaVazio(pszValores[1]))
			throw new TelleviaException(-99, pszMsgInvalidoOrigCST);

		// This overwrites the caller's array elements, so the caller sees the normalized strings
		// after the call, even if validation then throws.
		for (int iInd = 0; iInd < pszValores.length; iInd++)
			pszValores[iInd] = fnTratarSeparadorDecimais(pszValores[iInd]);


		String[] Variaveis = { "pszOrig", "pszCSOSN", "pszModBC", "pszpRedBC", "pszpICMS", "pszModBCST", "pszpMVAST",
				"pszpRedBCST", "pszvBCST", "pszpICMSST", "pszpCredSN", "pszvCredICMSSN", "pszpFCPST" };

		// Variaveis, maxLength, modoChecagem and pszValores are parallel arrays, and index i
		// describes the same field in all four. Reordering one without the others pairs values
		// with the wrong limits and names.
		int[] maxLength = { 1, 3, 1, 8, 8, 1, 8, 8, 8, 16, 8, 16, 8 };
		int[] modoChecagem = { 1, 3, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0 };

		// Validation runs after normalization, so the length limits apply to the normalized text.
		if (fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength) != 1)
			throw new TelleviaException(fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength), "Erro ao validar parametros de ICMSSN900");
		
		

		// The size is one header entry plus the 13 entries of Variaveis. If a field is added to
		// Variaveis, this size and the loop bound must grow with it.
		String[] pszCampos = new String[14];

		for (int i = 0; i < 14; i++) {
			// Entry 0 holds the group header, and entry i pairs Variaveis[i-1] with
			// pszValores[i-1]. For example, i = 1 gives "pszOrig" + D_CERQUILHA + pszValores[0],
			// and i = 13 gives "pszpFCPST" + D_CERQUILHA + pszValores[12].
			if (i == 0)
				pszCampos[i] = "pszImpostoICMS" + D_CERQUILHA + "ICMSSN900";
			else
				pszCampos[i] = Variaveis[i - 1] + D_CERQUILHA + pszValores[i - 1];
		}

		setImpostoICMS(pszCampos);

		return 1;

	}

	public int fnConfigPisAliq(String[] pszValores) {

		if (fnVerificarEstadoNota(21) != 1)
			throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

		String pszMsgInvalido = "Quantidade de parametros informados e invalido para PISAliq";
		// Both CST and the rate must be filled, even though the message speaks of the parameter
		// count.
		if (fnTaVazio(pszValores[0]) || fnTaVazio(pszValores[1]))
			throw new TelleviaException(-99, pszMsgInvalido);


		for (int iInd = 0; iInd < pszValores.length; iInd++)
			pszValores[iInd] = fnTratarSeparadorDecimais(pszValores[iInd]);


		String[] Variaveis = { "pszCST", "pszpPIS" };

		int[] maxLength = { 2, 6 };
		int[] modoChecagem = { 2, 1 };

		if (fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength) != 1) {
			fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength);
			throw new TelleviaException("Erro ao validar parametros de PISAliq");
		}


		// The size is one header entry plus the two fields, CST and pPIS.
		String[] pszCampos = new String[3];

		for (int i = 0; i < 3; i++) {
			if (i == 0)
				pszCampos[i] = "pszImpostoPIS" + D_CERQUILHA + "PISAliq";
			else
				pszCampos[i] = Variaveis[i - 1] + D_CERQUILHA + pszValores[i - 1];
		}

		setImpostoPIS(pszCampos);

		return 1;

	}

	public int fnConfigPisQtde(String[] pszValores) {

		if (fnVerificarEstadoNota(21) != 1)
			throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

		String pszMsgInvalido = "Quantidade de parametros informados e invalido para PISQtde";
		if (fnTaVazio(pszValores[0]) || fnTaVazio(pszValores[1]))
			throw new TelleviaException(-99, pszMsgInvalido);

		for (int iInd = 0; iInd < pszValores.length; iInd++)
			pszValores[iInd] = fnTratarSeparadorDecimais(pszValores[iInd]);

		String[] Variaveis = { "pszCST", "pszvAliqProd" };

		int[] maxLength = { 2, 14 };
		int[] modoChecagem = { 2, 1 };

		if (fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength) != 1)
			throw new TelleviaException(fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength), "Erro ao validar parametros de PISQtde");


		String[] pszCampos = new String[3];

		for (int i = 0; i < 3; i++) {
			if (i == 0)
				pszCampos[i] = "pszImpostoPIS" + D_CERQUILHA + "PISQtde";
			else
				pszCampos[i] = Variaveis[i - 1] + D_CERQUILHA + pszValores[i - 1];
		}

		setImpostoPIS(pszCampos);

		return 1;

	}

	public int fnConfigPisNT(String[] pszValores) {

		if (fnVerificarEstadoNota(21) != 1)
			throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

		String pszMsgInvalido = "Quantidade de parametros informados e invalido para PISNT";
		// Only the CST at index 0 is required and used. Any extra entries are ignored.
		if (fnTaVazio(pszValores[0]))
			throw new TelleviaException(-99, pszMsgInvalido);


		String[] Variaveis = { "pszCST" };

		int[] maxLength = { 2 };
		int[] modoChecagem = { 2 };

		if (fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength) != 1)
			throw new TelleviaException(fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength), "Erro ao validar parametros de PISNT");


		String[] pszCampos = new String[2];

		for (int i = 0; i < 2; i++) {
			if (i == 0)
				pszCampos[i] = "pszImpostoPIS" + D_CERQUILHA + "PISNT";
			else
				pszCampos[i] = Variaveis[i - 1] + D_CERQUILHA + pszValores[i - 1];
		}

		setImpostoPIS(pszCampos);

		return 1;

	}

	public int fnConfigPisOutr(String[] pszValores) {

		if (fnVerificarEstadoNota(21) != 1)
			throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

		String pszMsgInvalido = "Quantidade de parametros informados e invalido para PISOutr";
		// CST is required, and pPIS (1) and vAliqProd (2) may not both be filled. Leaving both
		// empty passes this check. The array needs at least 3 entries.
		if (fnTaVazio(pszValores[0]) || (!fnTaVazio(pszValores[1]) && !fnTaVazio(pszValores[2])))
			throw new TelleviaException(-99, pszMsgInvalido);



		for (int iInd = 0; iInd < pszValores.length; iInd++)
			pszValores[iInd] = fnTratarSeparadorDecimais(pszValores[iInd]);

		String[] Variaveis = { "pszCST", "pszpPIS", "pszvAliqProd" };

		int[] maxLength = { 2, 6, 14 };
		int[] modoChecagem = { 2, 0, 0 };

		if (fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength) != 1)
			throw new TelleviaException(fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength), "Erro ao validar parametros de PISOutr");


		String[] pszCampos = new String[4];

		for (int i = 0; i < 4; i++) {
			if (i == 0)
				pszCampos[i] = "pszImpostoPIS" + D_CERQUILHA + "PISOutr";
			else
				pszCampos[i] = Variaveis[i - 1] + D_CERQUILHA + pszValores[i - 1];
		}

		setImpostoPIS(pszCampos);

		return 1;

	}

	public int fnConfigPissn(String[] pszValores) {

		if (fnVerificarEstadoNota(21) != 1)
			throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

		String pszMsgInvalido = "Quantidade de parametros informados e invalido para PISSN";
		if (fnTaVazio(pszValores[0]))
			throw new TelleviaException(-99, pszMsgInvalido);


		for (int iInd = 0; iInd < pszValores.length; iInd++)
			pszValores[iInd] = fnTratarSeparadorDecimais(pszValores[iInd]);

		String[] Variaveis = { "pszCST" };

		int[] maxLength = { 2 };
		int[] modoChecagem = { 2 };

		if (fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength) != 1)
			throw new TelleviaException(fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength), "Erro ao validar parametros de PISSN");


		String[] pszCampos = new String[2];

		for (int i = 0; i < 2; i++) {
			if (i == 0)
				pszCampos[i] = "pszImpostoPIS" + D_CERQUILHA + "PISSN";
			else
				pszCampos[i] = Variaveis[i - 1] + D_CERQUILHA + pszValores[i - 1];
		}

		setImpostoPIS(pszCampos);

		return 1;

	}

	public int fnConfigPisst(String[] pszValores) {

		if (fnVerificarEstadoNota(21) != 1)
			throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

		String pszMsgInvalido = "Quantidade de parametros informados e invalido para PISST";
		// At least one of pPIS (0) and vAliqProd (1) must be filled, and both may be. The message
		// mentions the parameter count, but the check only tests for empty values.
		if (fnTaVazio(pszValores[0]) && fnTaVazio(pszValores[1]))
			throw new TelleviaException(-99, pszMsgInvalido);


		for (int iInd = 0; iInd < pszValores.length; iInd++)
			pszValores[iInd] = fnTratarSeparadorDecimais(pszValores[iInd]);

		String[] Variaveis = { "pszpPIS", "pszvAliqProd"  };

		int[] maxLength = { 8, 16  };
		int[] modoChecagem = { 1, 1  };

		if (fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength) != 1) {
			fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength);
			throw new TelleviaException("Erro ao validar parametros de PISST");
		}


		String[] pszCampos = new String[3];

		for (int i = 0; i < 3; i++) {
			// The header is pszImpostoPISST, not pszImpostoPIS, and the pairs go to
			// setImpostoPISST instead of setImpostoPIS.
			if (i == 0)
				pszCampos[i] = "pszImpostoPISST" + D_CERQUILHA + "PISST";
			else
				pszCampos[i] = Variaveis[i - 1] + D_CERQUILHA + ((pszValores[i - 1]==null)?"":pszValores[i - 1]);
		}

		setImpostoPISST(pszCampos);

		return 1;

	}

	public int fnConfigCofinsAliq(String[] pszValores) {

		if (fnVerificarEstadoNota(21) != 1)
			throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

		String pszMsgInvalido = "Quantidade de parametros informados e invalido para COFINSAliq";
		if (fnTaVazio(pszValores[0]) || fnTaVazio(pszValores[1]))
			throw new TelleviaException(-99, pszMsgInvalido);


		for (int iInd = 0; iInd < pszValores.length; iInd++)
			pszValores[iInd] = fnTratarSeparadorDecimais(pszValores[iInd]);


		String[] Variaveis = { "pszCST", "pszpCOFINS" };

		int[] maxLength = { 2, 6 };
		int[] modoChecagem = { 2, 1 };

		if (fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength) != 1)
			throw new TelleviaException(fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength), "Erro ao validar parametros de COFINSAliq");


		String[] pszCampos = new String[3];

		for (int i = 0; i < 3; i++) {
			if (i == 0)
				pszCampos[i] = "pszImpostoCOFINS" + D_CERQUILHA + "COFINSAliq";
			else
				pszCampos[i] = Variaveis[i - 1] + D_CERQUILHA + pszValores[i - 1];
		}

		setImpostoCOFINS(pszCampos);

		return 1;

	}

	public int fnConfigCofinsQtde(String[] pszValores) {

		if (fnVerificarEstadoNota(21) != 1)
			throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

		String pszMsgInvalido = "Quantidade de parametros informados e invalido para COFINSQtde";
		if (fnTaVazio(pszValores[0]) || fnTaVazio(pszValores[1]))
			throw new TelleviaException(-99, pszMsgInvalido);


		for (int iInd = 0; iInd < pszValores.length; iInd++)
			pszValores[iInd] = fnTratarSeparadorDecimais(pszValores[iInd]);


		String[] Variaveis = { "pszCST", "pszvAliqProd" };

		int[] maxLength = { 2, 14 };
		int[] modoChecagem = { 2, 1 };

		if (fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength) != 1)
			throw new TelleviaException(fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength), "Erro ao validar parametros de COFINSQtde");


		String[] pszCampos = new String[3];

		for (int i = 0; i < 3; i++) {
			if (i == 0)
				pszCampos[i] = "pszImpostoCOFINS" + D_CERQUILHA + "COFINSQtde";
			else
				pszCampos[i] = Variaveis[i - 1] + D_CERQUILHA + pszValores[i - 1];
		}

		setImpostoCOFINS(pszCampos);

		return 1;

	}

	public int fnConfigCofinsNT(String[] pszValores) {

		if (fnVerificarEstadoNota(21) != 1)
			throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

		String pszMsgInvalido = "Quantidade de parametros informados e invalido para COFINSNT";
		if (fnTaVazio(pszValores[0]))
			throw new TelleviaException(-99, pszMsgInvalido);


		String[] Variaveis = { "pszCST" };

		int[] maxLength = { 2 };
		int[] modoChecagem = { 2 };

		if (fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength) != 1)
			throw new TelleviaException(fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength), "Erro ao validar parametros de COFINSNT");


		String[] pszCampos = new String[2];

		for (int i = 0; i < 2; i++) {
			if (i == 0)
				pszCampos[i] = "pszImpostoCOFINS" + D_CERQUILHA + "COFINSNT";
			else
				pszCampos[i] = Variaveis[i - 1] + D_CERQUILHA + pszValores[i - 1];
		}

		setImpostoCOFINS(pszCampos);

		return 1;

	}

	public int fnConfigCofinsOutr(String[] pszValores) {

		if (fnVerificarEstadoNota(21) != 1)
			throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

		String pszMsgInvalido = "Quantidade de parametros informados e invalido para COFINSOutr";
		// CST is required, and pCOFINS (1) and vAliqProd (2) may not both be filled. Leaving both
		// empty passes this check.
		if (fnTaVazio(pszValores[0]) || (!fnTaVazio(pszValores[1]) && !fnTaVazio(pszValores[2])))
			throw new TelleviaException(-99, pszMsgInvalido);


		for (int iInd = 0; iInd < pszValores.length; iInd++)
			pszValores[iInd] = fnTratarSeparadorDecimais(pszValores[iInd]);


		String[] Variaveis = { "pszCST", "pszpCOFINS", "pszvAliqProd" };

		int[] maxLength = { 2, 6, 14 };
		int[] modoChecagem = { 2, 0, 0 };

		if (fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength) != 1)
			throw new TelleviaException(fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength), "Erro ao validar parametros de COFINSOutr");


		String[] pszCampos = new String[4];

		for (int i = 0; i < 4; i++) {
			if (i == 0)
				pszCampos[i] = "pszImpostoCOFINS" + D_CERQUILHA + "COFINSOutr";
			else
				pszCampos[i] = Variaveis[i - 1] + D_CERQUILHA + pszValores[i - 1];
		}

		setImpostoCOFINS(pszCampos);

		return 1;

	}

	public int fnConfigCofinssn(String[] pszValores) {

		if (fnVerificarEstadoNota(21) != 1)
			throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

		String pszMsgInvalido = "Quantidade de parametros informados a invalido para COFINSSN";
		if (fnTaVazio(pszValores[0]))
			throw new TelleviaException(-99, pszMsgInvalido);


		String[] Variaveis = { "pszCST" };

		int[] maxLength = { 2 };
		int[] modoChecagem = { 2 };

		if (fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength) != 1)
			throw new TelleviaException(fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength), "Erro ao validar parametros de COFINSSN");


		String[] pszCampos = new String[2];

		for (int i = 0; i < 2; i++) {
			if (i == 0)
				pszCampos[i] = "pszImpostoCOFINS" + D_CERQUILHA + "COFINSSN";
			else
				pszCampos[i] = Variaveis[i - 1] + D_CERQUILHA + pszValores[i - 1];
		}

		setImpostoCOFINS(pszCampos);

		return 1;

	}

	public int fnConfigCofinsst(String[] pszValores) {

		if (fnVerificarEstadoNota(21) != 1)
			throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

		String pszMsgInvalido = "Quantidade de parametros informados e invalido para COFINSST";
		// At least one of pCOFINS (0) and vAliqProd (1) must be filled, and both may be.
		if (fnTaVazio(pszValores[0]) && fnTaVazio(pszValores[1]))
			throw new TelleviaException(-99, pszMsgInvalido);


		for (int iInd = 0; iInd < pszValores.length; iInd++)
			pszValores[iInd] = fnTratarSeparadorDecimais(pszValores[iInd]);

		String[] Variaveis = { "pszpCOFINS", "pszvAliqProd" };

		int[] maxLength = { 8, 16  };
		int[] modoChecagem = { 1, 1  };

		if (fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength) != 1)
			throw new TelleviaException(fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength), "Erro ao validar parametros de COFINSST");


		String[] pszCampos = new String[3];

		for (int i = 0; i < 3; i++) {
			if (i == 0)
				pszCampos[i] = "pszImpostoCOFINSST" + D_CERQUILHA + "COFINSST";
			else
				pszCampos[i] = Variaveis[i - 1] + D_CERQUILHA + ((pszValores[i - 1]==null)?"":pszValores[i - 1]);
		}

		setImpostoCOFINSST(pszCampos);

		return 1;

	}

	public int fnConfigIssqn(String[] pszValores) {

		if (fnVerificarEstadoNota(21) != 1)
			throw new TelleviaException(fnVerificarEstadoNota(21), "NFCe fora do estado necessario para configurar imposto");

		String pszMsgInvalido = "Quantidade de parametros informados e invalido.";
		// cMunFG (3), cListServ (4), indISS (10) and indIncentivo (15) are required. The array
		// must hold 16 entries, because validation and pair building read up to index 15.
		if (fnTaVazio(pszValores[3]) || fnTaVazio(pszValores[4]) || fnTaVazio(pszValores[10]) || fnTaVazio(pszValores[15]))
			throw new TelleviaException(-99, pszMsgInvalido);


		for (int iInd = 0; iInd < pszValores.length; iInd++)
			pszValores[iInd] = fnTratarSeparadorDecimais(pszValores[iInd]);

		String[] Variaveis = { "pszvBC", "pszvAliq", "pszvISSQN", "pszcMunFG", "pszcListServ", "pszvDeducao", "pszvOutro", "pszvDescIncond", "pszvDescCond", "pszvISSRet", "pszindISS", "pszcServico", "pszcMun", "pszcPais", "psznProcesso", "pszindIncentivo" };

		int[] maxLength = { 15, 9, 15, 7, 5, 15, 15, 15, 15, 15, 2, 20, 7, 4, 30, 1 };
		int[] modoChecagem = { 1, 1, 1, 7, 5, 1, 1, 1, 1, 1, 1, 1, 7, 4, 1, 1 };

		if (fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength) != 1)
			throw new TelleviaException(fnValidarParametro(Variaveis, pszValores, modoChecagem, maxLength), "Erro ao validar parametros de ISSQN");


		// The size is one header entry plus the 16 ISSQN fields.
		String[] pszCampos = new String[17];

		for (int i = 0; i < 17; i++) {
			if (i == 0)
				pszCampos[i] = "pszImpostoISS" + D_CERQUILHA + "ISSQN";
			else
				pszCampos[i] = Variaveis[i - 1] + D_CERQUILHA + pszValores[i - 1];
		}

		setImpostoISS(pszCampos);

		return 1;

	}

}
