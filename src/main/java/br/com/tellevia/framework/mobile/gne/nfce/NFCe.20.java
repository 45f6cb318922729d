package br.com.tellevia.framework.mobile.gne.nfce;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.PersistenciaAuxiliar;
import br.com.tellevia.framework.mobile.gne.Utils;
import java.util.HashMap;

/**
 * Builds the NFCe persistence records step by step (transport, payments, closing), each step gated
 * by the note state in fnVerificarEstadoNota.
 */
public class NFCe extends Utils {

	PersistenciaAuxiliar objPersistenciaAuxiliar = new PersistenciaAuxiliar();
	private HashMap<String, String> parametrosAdicionais = new HashMap<String, String>();

	public int fnIdentificarTranspNFCePersistencia(String[] strParam) {

		// Transport can only be identified while the state is below 5, and encerrar sets state 5.
		if (fnVerificarEstadoNota() >= 5)
			throw new TelleviaException(-100,
					"NFCe fora do estado necessario para identificar transporte");

		// Validacao de Parametros
		String[] emp = { "pszCPF_CNPJ", "pszNome", "pszIE",
				"pszEndereco", "pszMunicipio", "pszUF" };
		int[] tamMaximo = { 14, 60, 14, 60, 60, 2 };
		int[] tamMinimo = { 11, 2, 2, 1, 1, 2 };

		// An IE (index 2) requires a UF (index 5).
		if (!fnTaVazio(strParam[2]) && fnTaVazio(strParam[5]))
			throw new TelleviaException(
					-99,
					"Campo UF e obrigatorio quando informado IE");
		
		// A transporter is only accepted when IDE indPres is 4.
		if (!pesquisarValor("IDE\\indPres", 1).equals("4"))
			throw new TelleviaException(-109,
									  "A tag indPres do grupo IDE deve " +
									  "ter o valor 4 para identificar transportadora");

		
		// Validation runs again only to get the error code for the exception.
		if (fnValidarParametro(emp, strParam, tamMinimo, tamMaximo) != 1) {
			int retorno = fnValidarParametro(emp, strParam, tamMinimo,
					tamMaximo);
			throw new TelleviaException(retorno,
					"Erro ao validar parametros de identificacao de transportadora");
		}

		// substitui caracteres especiais do XML
		for (int i = 0; i < strParam.length - 1; i++)
			strParam[i] = fnTratarCaracteresEspeciais(strParam[i], 1);

		// Each record is "name#value"; the order of emp must match the positions in strParam.
		String[] dadosEmit = new String[emp.length];
		for (int i = 0; i < dadosEmit.length; i++)
			dadosEmit[i] = emp[i] + D_CERQUILHA + strParam[i];

		// Record type 4 is transport, 5 is payment and 6 is closing.
		int iRetorno = objPersistenciaAuxiliar.fnGerarPersistencia(dadosEmit,
				4);

		return iRetorno;

	}

	// ==========================================//
	// ===================Pagamento=============//
	// ==========================================//

	public int fnPagarNFCePersistencia(String[] strParam)
			throws TelleviaException {

		int iRetorno;

		// The check's own return value becomes the exception code.
		if (fnVerificarEstadoNota(4) != 1)
			throw new TelleviaException(
					fnVerificarEstadoNota(4),
					"NFCe fora do estado necessario para pagar");

		// Validacao de Parametros
		String[] emp = { "pszFormaPgto", "pszValor" };
		int[] tamMaximo = { 20, 15 };
		int[] tamMinimo = { 1, 1 };

		// Validacao basica, nao existe parametro opcional
		for (String strParm : strParam) {
			// Payment has no optional parameter, so any empty entry is rejected.
			if (fnTaVazio(strParm)) {
				throw new TelleviaException(-99,
						"Erro na quantidade de parametros informados");
			}
		}

		if (fnValidarParametro(emp, strParam, tamMinimo, tamMaximo) != 1) {
			int retorno = fnValidarParametro(emp, strParam, tamMinimo,
					tamMaximo);
			throw new TelleviaException(retorno,
					"Erro ao validar parametros do pagamento");
		}

		// ajusta o separador decimal dos parametros
		for (int i = 0; i < strParam.length; i++) {
			strParam[i] = fnTratarSeparadorDecimais(strParam[i]);
		}

		// Forma de pagamento informada pela descricao: converte para o codigo de dois digitos
		if (strParam[0].length() > 2) {
			strParam[0] = fnFormatarValor("%02d", indicesPagamento(strParam[0]));
		}

		// realiza o calculo para verificar se existe troco
		double impValor = Double.valueOf(strParam[1]);
		// Adds this payment to the payments already persisted. Example: 30.00 paid before, 25.00
		// now, and vNF 50.00 gives 55.00 received and 5.00 change.
		double valorTotal = fnVerificarValorPago() + impValor;
		double vNF = Double.valueOf(objPersistenciaAuxiliar.fnRetornarValorPersistencia("03", "", "vNF"));
		// Total is cut to two decimals before comparing with vNF.
		double valorRecebido = arredondarTruncar(valorTotal, 2);

		String strTroco = "";
		double troco = 0;
		if (valorRecebido >= vNF) {
			troco = valorRecebido - vNF;
			strTroco = fnFormatarValor("%.2f", troco);
			RegAlterarValor("CONFIGURACAO\\TrocoUltimaNFCe", strTroco, 1);
						
			//V4.00 - Regras para informar o valor no pagamento
			impValor = Double.valueOf(strParam[1]) - troco;
			
			// Under NT 4.00 ("4.00" or "400"), vPag keeps the full amount handed over and the
			// change goes only in pszTroco. Otherwise vPag is reduced by the change: 55.00 - 5.00
			// = 50.00.
			if (pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1).matches("4\\.?00")) {
				impValor = Double.valueOf(strParam[1]);
			}
						
			RegAlterarValor("CONFIGURACAO\\EstadoCFe", "4", 1);

			// Slot 1 holds "-" when change is due and "+" when an amount is still missing. Slot 2
			// holds that amount.
			setInfoEstendida(1, "-");
			setInfoEstendida(2, strTroco);
		} else {
			// Amount still missing. Example: vNF 50.00 with 30.00 received leaves 20.00.
			double calculo = vNF - valorRecebido;
			strTroco = fnFormatarValor("%.2f", calculo);
			setInfoEstendida(1, "+");
			setInfoEstendida(2, strTroco);
		}

		strParam[1] = fnFormatarValor("%.2f", impValor);

		// Holds one extra slot for pszTroco, which is always written, with an empty value when
		// there is no change.
		String[] dadosEmit = new String[emp.length + 1];

		dadosEmit[0] = emp[0] + D_CERQUILHA + strParam[0];
		dadosEmit[1] = emp[1] + D_CERQUILHA + strParam[1];
		
		// The troco > 0 check is needed because an exact payment still formats as the non-empty
		// "0.00".
		if(!fnTaVazio(strTroco) && troco > 0)
			dadosEmit[2] = "pszTroco" + D_CERQUILHA + strTroco;
		else
			dadosEmit[2] = "pszTroco" + D_CERQUILHA;

		iRetorno = objPersistenciaAuxiliar.fnGerarPersistencia(dadosEmit,
				5);

		return iRetorno;
	}

	/**
	 * Sums vPag of persisted group 05 records 1..qtde. Returns 0 when no payment exists yet.
	 */
	private double fnVerificarValorPago() {
		double iRetorno = 0;
		
		int qtde = getContadorPagamento();

		if(qtde > 0) {
			for(int i = 1; i <= qtde; i++) {
				iRetorno += Double.valueOf(objPersistenciaAuxiliar
						.fnRetornarValorPersistencia(
								"05", i + "", "vPag"));
			}
			
		}

		return iRetorno;
	}
	
	public int fnPagarCartaoNFCePersistencia(String[] strParam)
			throws TelleviaException {

		if (fnVerificarEstadoNota(4) != 1)
			throw new TelleviaException(
					fnVerificarEstadoNota(4),
					"NFCe fora do estado necessario para pagar com cartao");

		int intRetorno;
		
		int parsed;
		String tCardType = strParam[0];
		
		//Conforme especificação, pode aceitar tanto o valor correspondente à tag como a descrição do tipo de Cartão.
		if (!tCardType.matches("[0-9]*")) {
			tCardType = fnFormatarValor("%02d", indicesPagamento(tCardType));//Valor como String de dois dígitos
			strParam[0] = tCardType;
		} else {
			parsed = Integer.valueOf(tCardType);
		
			tCardType = fnFormatarValor("%02d", parsed);//Valor como String de dois dígitos
			strParam[0] = tCardType;
		}
		// Only card codes 03 and 04 are accepted.
		if(!tCardType.equals("03") && !tCardType.equals("04")) {
			throw new TelleviaException(-99,
					"Erro ao pagar CF-e: Valores de 'Tipo de Cartao' fora da especificacao.");
		}
		
		//Verificando tipo de cartao e valor
		if (fnTaVazio(strParam[0]) || fnTaVazio(strParam[1])) {
			throw new TelleviaException(-123,
					"Erro ao pagar CF-e: Parametro obrigatorio nao preenchido.");
		}
		
		String strVersaoNT = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1);
		
		//Tipo de integracao: obrigatorio na versao 4.00
		if (fnTaVazio(strParam[2])) {
			// Integration type is mandatory only under NT 4.00. When given, it must be 1 or 2.
			if(strVersaoNT.matches("4\\.?00")) {
				throw new TelleviaException(-123, 
						  "Erro ao pagar CF-e: Parametro obrigatorio nao preenchido."); 
			}
		} else if(!strParam[2].equals("1") && !strParam[2].equals("2")) {
			throw new TelleviaException(-99,
					"Erro ao pagar CF-e: Valores de 'Tipo de Integracao' fora da especificacao.");
		}
		
		//Se o desenvolvedor passou a descrição do tipo de cartão no formato aceitável, será possível reconhecer 
		// o tipo pela string.
		String tipo = strParam[0].toUpperCase();
		tipo = retirarAcentuacao(tipo);
		if (!tipo.contains("CARTAO") && !tipo.equals("03") && !tipo.equals("04")) {
			throw new TelleviaException(-99,
					"Erro ao pagar CF-e: Valor de 'Tipo de cartao' fora da especificacao.");
		}

		//Verificando tag tBand para pagamento integrado
		if (strParam[2].equals("1") && !fnTaVazio(strParam[4])) {
			
			// A single-digit tBand is padded, so "2" becomes "02".
			if(strParam[4].length() < 2) {
				parsed = Integer.valueOf(strParam[4]);
			
				strParam[4] = fnFormatarValor("%02d", parsed);//String de dois dígitos
			}
			
			// Accepted tBand codes.
			String[] arBand = {"01", "02", "03", "04", "99"};
			boolean valido = false;
			for(String band : arBand) {
				if(strParam[4].equals(band)) {
					valido = true; 
					break;
				}
			}
			
			if(!valido) {
				throw new TelleviaException(-99,
					"Erro ao pagar CF-e: Valor da tag 'tBand' fora da especificacao.");
			}
		}
			
		// Validacao de Parametros
		String[] emp = { "pszTipoCartao", 
													   "pszValorPgto",
													   "pszTipoIntegracao",	 
													   "pszCNPJCred",
													   "pszCodBandeira",
													   "pszAutorizacao"												  
													   };
		// Sizes line up by position with emp. pszCNPJCred must be exactly 14 characters (min 14,
		// max 14).
		int[] tamMaximo = { 20,
							16,
							1,
							14,
							2,
							20,												  
							};
		int[] tamMinimo = { 1,
							1,
							1,
							14,
							1,
							1,
							};
		
		if (fnValidarParametro(emp, strParam, tamMinimo, tamMaximo) != 1) {
			int retorno = fnValidarParametro(emp, strParam, tamMinimo,
					tamMaximo);
			throw new TelleviaException(retorno,
					"Erro ao validar parametros do pagamento com cartao");
		}

		// ajusta o separador decimal dos parametros
		for (int i = 0; i < strParam.length; i++) { 
			strParam[i] = fnTratarSeparadorDecimais(strParam[i]);
		}
		
		// realiza o calculo para verificar se existe troco
		double impValor = Double.valueOf(strParam[1]);
		double valorTotal = fnVerificarValorPago() + impValor;
		
		double iMontante = Double.valueOf(objPersistenciaAuxiliar
				.fnRetornarValorPersistencia("03", "",
						"vNF"));

		valorTotal = arredondarTruncar(valorTotal, 2);

		String strTroco = "";
		
		double troco = 0;
		if (valorTotal >= iMontante) {
			troco = valorTotal - iMontante;
			strTroco = fnFormatarValor("%.2f", troco);
			RegAlterarValor("CONFIGURACAO\\TrocoUltimaNFCe", strTroco, 1);
			
			//V4.00 - Regras para informar o valor no pagamento
			impValor = Double.valueOf(strParam[1]) - troco;
			
			if (pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1).matches("4\\.?00")) {
				impValor = Double.valueOf(strParam[1]);
			}
						
			RegAlterarValor("CONFIGURACAO\\EstadoCFe", "4", 1);

			setInfoEstendida(1, "-");
			setInfoEstendida(2, strTroco);
		} else {
			double calculo = iMontante - valorTotal;
			strTroco = fnFormatarValor("%.2f", calculo);
			setInfoEstendida(1, "+");
			setInfoEstendida(2, strTroco);
		}

		strParam[1] = fnFormatarValor("%.2f", impValor);

		String[] dadosEmit = new String[emp.length + 1];
		// Copies all six parameters in order. The last slot is pszTroco.
		for (int i = 0; i < emp.length; i++)
			dadosEmit[i] = emp[i] + D_CERQUILHA + strParam[i];
		
		if(!fnTaVazio(strTroco) && troco > 0)
			dadosEmit[emp.length] = "pszTroco" + D_CERQUILHA + strTroco;
		else
			dadosEmit[emp.length] = "pszTroco" + D_CERQUILHA;

		intRetorno = objPersistenciaAuxiliar.fnGerarPersistencia(dadosEmit,
				5);

		return intRetorno;
	}

	/**
	 * Replaces the tPag code of the first group 05 payment that has the old code and matches the
	 * value.
	 */
	public int fnEstornarPagamentoNFCePersistencia(String strTipoPagamentoOld,
			String strTipoPagamentoNew, String strValor) {
		
		String strValorAux = fnTratarSeparadorDecimais(strValor);

		int iCodigoMPOld = indicesPagamento(strTipoPagamentoOld);
		int iCodigoMPNew = indicesPagamento(strTipoPagamentoNew);
		
		String sCodigoOld = fnFormatarValor("%02d", iCodigoMPOld);
		String sCodigoNovo = fnFormatarValor("%02d", iCodigoMPNew);
		
		double trocoAnterior = Double.valueOf(pesquisarValor("CONFIGURACAO\\TrocoUltimaNFCe", 1));
		double valor = Double.valueOf(strValorAux);

		int iRetorno = -1;
		int qtdMP = getContadorPagamento();
		
		for(int i = 1; i <= qtdMP; i++) {
			String exTpag = objPersistenciaAuxiliar.fnRetornarValorPersistencia(
							"05", i + "", "tPag");
			
			if (exTpag.equals(sCodigoOld)) {
				
				double exValorPag = Double.valueOf(objPersistenciaAuxiliar
					.fnRetornarValorPersistencia("05", i + "", "vPag"));
				
				if (exValorPag == valor) {
					iRetorno = objPersistenciaAuxiliar.fnAlterarValorPersistencia(
						"05", i + "", "tPag",	sCodigoNovo);
					break;
				}
				else if (exValorPag + trocoAnterior == valor) {
					iRetorno = objPersistenciaAuxiliar.fnAlterarValorPersistencia(
						"05", i + "", "tPag",	sCodigoNovo);
					break;
				}
			}
		}

		// When no record matched, iRetorno stays -1 and becomes the exception code.
		if (iRetorno != 1) {
			throw new TelleviaException(iRetorno, "Erro ao estornar meio pagamento");
		}

		iRetorno = objPersistenciaAuxiliar.fnAtualizarPersistencia();

		return iRetorno;
	}
	
	public int fnEncerrarNFCePersistencia(String strParam) throws TelleviaException {

		if (fnVerificarEstadoNota(5) != 1)
			throw new TelleviaException(
					fnVerificarEstadoNota(5),
					"NFCe fora do estado necessario para encerrar");

		
		// A "SUBSTITUIR=nNF;serie" suffix is cut from the text. Example: "Obrigado
		// SUBSTITUIR=123;1" leaves "Obrigado " with nNF "123" and serie "1".
		int iPosicaoIndice = strParam.indexOf("SUBSTITUIR=");
		if (iPosicaoIndice != -1) {
			String aux = strParam.substring(iPosicaoIndice);
			if (!fnTaVazio(aux)) {
				strParam = strParam.replace(aux, "");
				// Removes every ';' left in the remaining text, not only the one in the suffix.
				strParam = strParam.replace(";", "");
				
				aux = aux.replace("SUBSTITUIR=", "");

				setNNFSubstituicao(aux.split("\\;")[0]);
				setSerieSubstituicao(aux.split("\\;")[1]);
			}
		}
		
		String[] msgs = new String[] {strParam};
		// MSGCONT in parametrosAdicionais replaces the given text entirely.
		if (parametrosAdicionais.containsKey("MSGCONT"))
			msgs[0] = parametrosAdicionais
					.get("MSGCONT");

		// Validacao de Parametros
		String[] emp = { "pszInfoAdic" };
		int[] tamMaximo = { 5000 };
		int[] tamMinimo = { 0 };

		if (fnValidarParametro(emp, msgs, tamMinimo, tamMaximo) != 1) {
			int retorno = fnValidarParametro(emp, msgs, tamMinimo, tamMaximo);
			throw new TelleviaException(retorno,
					"Erro ao validar parametros do encerramento");
		}

		// substitui caracteres especiais do XML
		msgs[0] = fnTratarCaracteresEspeciais(msgs[0], 1);

		String[] dados = new String[emp.length];

		dados[0] = emp[0] + D_CERQUILHA + msgs[0];

		int iRetorno;

		iRetorno = objPersistenciaAuxiliar.fnGerarPersistencia(dados,
				6);

		// State 5 is written whatever fnGerarPersistencia returned.
		RegAlterarValor("CONFIGURACAO\\EstadoCFe",
				"5", 1);

		return iRetorno;
	}
	
	public int fnEncerrarNFCeConfigMsgPersistencia(String[] msgs) throws TelleviaException {
		
		if (fnVerificarEstadoNota(5) != 1)
			throw new TelleviaException(
					fnVerificarEstadoNota(5),
					"NFCe fora do estado necessario para encerrar");
		
		int iPosicaoIndice = msgs[0].indexOf("SUBSTITUIR=");
		if (iPosicaoIndice != -1) {
			String aux = msgs[0].substring(iPosicaoIndice);
			if (!fnTaVazio(aux)) {
				msgs[0] = msgs[0].replace(aux, "");
				msgs[0] = msgs[0].replace(";", "");
				
				aux = aux.replace("SUBSTITUIR=", "");

				setNNFSubstituicao(aux.split("\\;")[0]);
				setSerieSubstituicao(aux.split("\\;")[1]);
			}
		}

		if (parametrosAdicionais.containsKey("MSGCONT")) {
			msgs[0] = parametrosAdicionais
					.get("MSGCONT");
		}

		// Validacao de Parametros
		String[] emp = { "pszInfoAdic", "pszInfoFisco" };
		// Additional info is limited to 2000 characters here and fisco info to 5000. Both may be
		// empty.
		int[] tamMaximo = { 2000, 5000 };
		int[] tamMinimo = { 0, 0 };

		if (fnValidarParametro(emp, msgs, tamMinimo, tamMaximo) != 1) {
			int retorno = fnValidarParametro(emp, msgs, tamMinimo, tamMaximo);
			throw new TelleviaException(retorno,
					"Erro ao validar parametros do encerramento");
		}

		// substitui caracteres especiais do XML
		for (int i = 0; i < msgs.length - 1; i++)
			msgs[i] = fnTratarCaracteresEspeciais(msgs[i], 1);

		String[] dados = new String[msgs.length];

		dados[0] = emp[0] + D_CERQUILHA + msgs[0];
		dados[1] = emp[1] + D_CERQUILHA + msgs[1];

		int iRetorno;

		iRetorno = objPersistenciaAuxiliar.fnGerarPersistencia(dados,
				6);

		RegAlterarValor("CONFIGURACAO\\EstadoCFe",
				"5", 1);

		return iRetorno;
	}
}
