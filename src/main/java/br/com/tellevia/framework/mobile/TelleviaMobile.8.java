package br.com.tellevia.framework.mobile;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfce.NFCe;
import java.util.HashMap;
import java.util.Map;

/**
 * Every public method calls construtorNFCe while iniciadoNFCe is false before using nf.
 */
public class TelleviaMobile {

	 private boolean iniciadoNFCe = false;

	 private StringBuilder empCK_Nfce;
	 private StringBuilder empCO_Nfce;
	 private StringBuilder empPK_Nfce;	
	 private StringBuilder tipoAmbiente_Nfce;
	 private StringBuilder nomeImpressora_Nfce;
	
	 private NFCe nf;
	
	 /**
	  * Read for the TRATAEXCECAO key, which decides whether TelleviaException is rethrown or turned
	  * into a return code.
	  */
	 private Map<String, String> mpConstFramework;

	/**
	 * Le e memoriza as informacoes de configuracao usadas no envio da NFC-e
	 */
	void memorizarInformacoesEnvioNfce () {
		// Fixed 100-char buffers receive the registry values. Unused positions stay '\0'.
		char chEmpCK[] = new char[100];
		char chEmpPK[] = new char[100];
		char chEmpCo[] = new char[100];
		char chTipoAmbiente[] = new char[100];
		char chNomeImpressora[] = new char[100];
		
		NFCe.retornarValorTag("CONFIGURACAO\\TipoAmbiente", chTipoAmbiente, 1);
		NFCe.retornarValorTag("CONFIGURACAO\\EmpCK", chEmpCK, 1);
		NFCe.retornarValorTag("CONFIGURACAO\\EmpPK", chEmpPK, 1);
		NFCe.retornarValorTag("CONFIGURACAO\\EmpCO", chEmpCo, 1);
		NFCe.retornarValorTag("CONFIGURACAO\\Impressora", chNomeImpressora, 1);

		// String.valueOf(char[]) keeps the whole 100-char buffer. trim() removes every char <= '
		// ', including the trailing '\0' fill, so a 3-char value becomes a 3-char string.
		empCK_Nfce = new StringBuilder(String.valueOf(chEmpCK).trim());
		empPK_Nfce = new StringBuilder(String.valueOf(chEmpPK).trim());
		empCO_Nfce = new StringBuilder(String.valueOf(chEmpCo).trim());
		tipoAmbiente_Nfce = new StringBuilder(String.valueOf(chTipoAmbiente).trim());

		nomeImpressora_Nfce = new StringBuilder(String.valueOf(chNomeImpressora).trim());
	}

	private String[] envioWSDadosXMLAuxiliar(String strXML, String strFormat, String[] retWS, boolean flagExtendida,
			boolean flagGrpAut) throws TelleviaException {
		
		if (!iniciadoNFCe) {
			construtorNFCe();
		}

		// Configuration is reread on every send, so registry changes made between calls take
		// effect on the next one.
		memorizarInformacoesEnvioNfce();
		
		// An empty or non-numeric TipoAmbiente makes Integer.valueOf throw NumberFormatException,
		// which the TelleviaException handlers of the public methods do not catch.
		int tpAmb = Integer.valueOf(tipoAmbiente_Nfce.toString()).intValue();
        // A single XML is sent as a one-element batch. The caller's retWS array is returned as
        // given, so its size (1, 100 or 50000 in this class) is set by the caller.
        wsEnviarCupomNFCe(new String[]{strXML}, empPK_Nfce.toString(), empCO_Nfce.toString(), empCK_Nfce.toString(),
                strFormat, "1.0", 1, retWS, tpAmb, flagExtendida, flagGrpAut);

        if (flagExtendida) {
            nf.fnPreencherInfoEstendida();
        }
		return retWS;
	}
	
	/**
	 * Here the answer array is sized by qtdDoc. With flagExtendida only the first answer,
	 * retWS[0], feeds preencherInfoRetWS.
	 */
	private String[] envioWSDadosXMLAuxiliar(String[] arrstrXML, String strFormat, int qtdDoc, boolean flagExtendida, boolean flagGrpAut) throws TelleviaException {
		if (!iniciadoNFCe) {
			construtorNFCe();
		}

		String[] retWS = new String[qtdDoc];
		
		memorizarInformacoesEnvioNfce();
		int tpAmb = Integer.valueOf(tipoAmbiente_Nfce.toString()).intValue();

        wsEnviarCupomNFCe(arrstrXML, empPK_Nfce.toString(), empCO_Nfce.toString(), empCK_Nfce.toString(),
                strFormat, "1.0", qtdDoc, retWS, tpAmb, flagExtendida, flagGrpAut);

		if (flagExtendida) {
			nf.preencherInfoRetWS(retWS[0], tpAmb, 1);
			
			// NFCe.retWS is the static field of NFCe, not the local retWS array. The protocol is
			// stored only when its second entry is non-empty, so an empty value leaves the stored
			// protocol unchanged.
			if (!NFCe.retWS[1].equals("")) {
				NFCe.RegAlterarValor("NFCE\\ProtocoloAutorizacao", NFCe.retWS[1], 1);
			}
		}
		return retWS;
	}	
	
	/**
	 * rAvisoErro_NFCe - Verifica se houve erro no arquivo XML. 
	 * @param chCod Retorno com o código do erro.
	 * @param chDescricao Retorno com a descrição do erro.
	 * @return codigo de retorno.
	 */
	public int rAvisoErro_NFCe(char[] chCod, char[] chDescricao) throws TelleviaException {
		int iRetorno = 1;
		
		log(1, "rAvisoErro_NFCe( , )");
		try {
			if (!iniciadoNFCe) {
				construtorNFCe();
			}
			
			nf.GerarXmlAuxiliar();
			StringBuilder sbCod = new StringBuilder();
			StringBuilder sbDescricao = new StringBuilder();
			
			iRetorno = nf.fnAvisoErro(sbCod, sbDescricao);
			Utils.fnStringToChar(String.valueOf(sbCod), chCod);
			Utils.fnStringToChar(String.valueOf(sbDescricao), chDescricao);
		} catch (TelleviaException exception) {
			// Any TRATAEXCECAO value other than "FALSE" rethrows the exception; "FALSE" returns
			// its code instead. A missing key makes get() return null and equals() throw
			// NullPointerException.
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "rAvisoErro_NFCe(" + exception.getMessage() + ")");
				throw exception;
			} else {
				iRetorno = exception.getCode();
				log(16, "rAvisoErro_NFCe(" + exception.getCode() + ")");
				return iRetorno;
			}
		}

		log(16, "rAvisoErro_NFCe(" + iRetorno + ", " + "Codigo: " + Utils.fnCharToString(chCod) + " | Descricao: "
				+ Utils.fnCharToString(chDescricao) + ")");

		return iRetorno;
	}
	
	/**
	 * eCompararDataHora_NFCe - Consulta o servidor, compara a data e hora informadas com as do servidor
	 * e atualiza as configuracoes recebidas na resposta.
	 * @param dthoraPC Data e hora para serem comparadas.
	 * @return codigo de retorno.
	 */
	public int eCompararDataHora_NFCe(char[] dthoraPC) throws TelleviaException {
		int iRetorno = 1;
		
		log(1, "eCompararDataHora_NFCe()");
		try {
			if (!iniciadoNFCe) {
				construtorNFCe();
			}

			nf.GerarXmlAuxiliar();
			String[] arrstrXMLRet = new String[1];

			// The XML declaration and the CRLF after it are removed before the consultation is
			// sent.
			String strXML = nf.fnGerarConsulta("", "", "", "", "", 0).replace(
					"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "\r\n", "");
			String strFormat = "<ParametrosConsulta><Situacao>S</Situacao><XMLCompleto>S</XMLCompleto><XMLLink>S</XMLLink><PDFBase64>N</PDFBase64><PDFLink>N</PDFLink><Eventos>S</Eventos></ParametrosConsulta>";
			arrstrXMLRet = envioWSDadosXMLAuxiliar(strXML, strFormat, arrstrXMLRet, false, true);

			nf.retornaConfHora(arrstrXMLRet[0], dthoraPC);
			
			String strTagLida = Utils.fnRetornarValorTagXML(arrstrXMLRet[0], "NTEmVigor");
			if (!strTagLida.trim().isEmpty()) {
				iRetorno = NFCe.RegAlterarValor("CONFIGURACAO\\NT\\VersaoNT", strTagLida, 1);
			} else {
				// -1 marks a missing NTEmVigor, but a later RegAlterarValor for VersaoQRCode
				// overwrites iRetorno. The result is the return of the last registry write
				// performed, or -1 only if VersaoQRCode is also empty.
				iRetorno = -1;
			}

			strTagLida = Utils.fnRetornarValorTagXML(arrstrXMLRet[0], "VersaoQRCode");
			if (!strTagLida.trim().isEmpty()) {
				iRetorno = NFCe.RegAlterarValor("CONFIGURACAO\\VersaoQRCode", strTagLida, 1);
			}

			// ResponsavelTecnico holds nested tags that are copied one by one. The returns of
			// these writes are ignored and do not change iRetorno.
			strTagLida = Utils.fnRetornarValorTagXML(arrstrXMLRet[0], "ResponsavelTecnico");
			if (!strTagLida.trim().isEmpty()) {
				Utils.RegAlterarValor("infRespTec\\CNPJ", Utils.fnRetornarValorTagXML(strTagLida, "CNPJ"), 1);
				Utils.RegAlterarValor("infRespTec\\xContato", Utils.fnRetornarValorTagXML(strTagLida, "Contato"), 1);
				Utils.RegAlterarValor("infRespTec\\email", Utils.fnRetornarValorTagXML(strTagLida, "Email"), 1);
				Utils.RegAlterarValor("infRespTec\\Fone", Utils.fnRetornarValorTagXML(strTagLida, "Fone"), 1);
				Utils.RegAlterarValor("infRespTec\\idCSRT", Utils.fnRetornarValorTagXML(strTagLida, "IdCSRT"), 1);
				Utils.RegAlterarValor("infRespTec\\CSRT", Utils.fnRetornarValorTagXML(strTagLida, "CSRT"), 1);
			}
			strTagLida = Utils.fnRetornarValorTagXML(arrstrXMLRet[0], "SerieContingencia");
			if (!strTagLida.trim().isEmpty()) {
				Utils.RegAlterarValor("CONFIGURACAO\\SerieContingencia", strTagLida, 1);
			}

		} catch (TelleviaException exception) {
			// Unlike the other methods, both "TRUE" and "FALSE" return the exception code here.
			// Any other TRATAEXCECAO value logs and rethrows.
			if (!mpConstFramework.get("TRATAEXCECAO").equals("TRUE")) {
				if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
					log(16, "eCompararDataHora_NFCe(" + exception.getMessage() + ")");
					throw exception;
				}				
			}
			iRetorno = exception.getCode();
			log(16, "eCompararDataHora_NFCe(" + exception.getCode() + ")");
			return iRetorno;
		}

		log(16, "eCompararDataHora_NFCe(" + iRetorno + ", " + Utils.fnCharToString(dthoraPC) + ")");
		return iRetorno;
	}
	
	public int confNumSeriesNF_NFCe(String strNserie, String strSerCtg) throws TelleviaException {
		int iRetorno = 1;
		
		log(1, "confNumSeriesNF_NFCe(" + strNserie + ", " + strSerCtg + ")");
		try {
			
			if (!iniciadoNFCe) {
				construtorNFCe();
			}

			// Both series are validated before any web service call. The first result other than 1
			// is returned as is.
			iRetorno = nf.fnVerificarSeries("Serie", strNserie);

			if (iRetorno != 1) {
				log(16, "confNumSeriesNF_NFCe(" + iRetorno + ")");
				return iRetorno;
			}

			iRetorno = nf.fnVerificarSeries("ctgSerie", strSerCtg);

			if (iRetorno != 1) {
				log(16, "confNumSeriesNF_NFCe(" + iRetorno + ")");
				return iRetorno;
			}

			String[] arrstrXMLRet = new String[1];
			String strXML = nf.fnGerarConsulta("NUM", "0", "0", strNserie, "", 1).replace(
					"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "\r\n", "");
			String strFormat = "<ParametrosConsulta><Situacao>S</Situacao><XMLCompleto>S</XMLCompleto><XMLLink>S</XMLLink><PDFBase64>N</PDFBase64><PDFLink>N</PDFLink><Eventos>S</Eventos></ParametrosConsulta>";

			arrstrXMLRet = envioWSDadosXMLAuxiliar(strXML, strFormat, arrstrXMLRet, true, true);

			// The primary series is updated before the contingency series is queried, so a failure
			// here stops before the second query.
			iRetorno = nf.fnAtualizarSerieNNF("Serie", strNserie, arrstrXMLRet[0]);

			if (iRetorno != 1) {
				log(16, "confNumSeriesNF_NFCe(" + iRetorno + ")");
				return iRetorno;
			}

			// A fresh array keeps the first query's answer from being read as the second one's.
			arrstrXMLRet = new String[1];
			strXML = nf.fnGerarConsulta("NUM", "0", "0", strSerCtg, "", 1).replace(
					"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "\r\n", "");

			arrstrXMLRet = envioWSDadosXMLAuxiliar(strXML, strFormat, arrstrXMLRet, true, true);

			iRetorno = nf.fnAtualizarSerieNNF("ctgSerie", strSerCtg, arrstrXMLRet[0]);

		} catch (TelleviaException exception) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "confNumSeriesNF_NFCe(" + exception.getMessage() + ")");
				throw exception;
			} else {
				iRetorno = exception.getCode();
				log(16, "confNumSeriesNF_NFCe(" + exception.getCode() + ")");
				return iRetorno;
			}
		}

		log(16, "confNumSeriesNF_NFCe(" + iRetorno + ")");

		return iRetorno;
	}

	public int rRetornarInformacao_NFCe(String strTpIntervalo, String strIntervalo1, String strIntervalo2,
			String strSerie, String strModalidade, String strNomeTag, char[] chResposta) throws TelleviaException {
		// Valores de tpIntervalo - DATA / CHAVE / NUM

		int iRetorno = 1;
		
		log(1, "rRetornarInformacao_NFCe(" + strTpIntervalo + ", " + strIntervalo1 + ", " + strIntervalo2
				+ ", " + strSerie + ", " + strModalidade + ", " + strNomeTag + ", " + ")");

		try {
			if (!iniciadoNFCe) {
				construtorNFCe();
			}
			if (!strTpIntervalo.equals("DATA") && !strTpIntervalo.equals("CHAVE")
					&& !strTpIntervalo.equals("NUM"))
				throw new TelleviaException(-99, "Deve ser informato um tipo de intervalo valido no "
						+ "parametro 'pszTipoIntervalo'.");
			nf.GerarXmlAuxiliar();
			
			// Room for up to 100 answers. The loops below stop at the first null slot.
			String[] arrstrXMLRet = new String[100];
			
			//Consulta
			String strXML = nf.fnGerarConsulta(strTpIntervalo, strIntervalo1, strIntervalo2, strSerie, strModalidade,1).replace(
					"<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "\r\n", "");
			String strFormat = "<ParametrosConsulta><Situacao>S</Situacao><XMLCompleto>S</XMLCompleto><XMLLink>S</XMLLink><PDFBase64>N</PDFBase64><PDFLink>N</PDFLink><Eventos>S</Eventos></ParametrosConsulta>";

			arrstrXMLRet = envioWSDadosXMLAuxiliar(strXML, strFormat, arrstrXMLRet, false, false);

			// A null first slot means the query returned no document. rRetornarInformacaoArq_NFCe
			// reports the same case as -14 instead.
			if (arrstrXMLRet[0] == null) // Nenhuma nota encontrada
				throw new TelleviaException(-1, "Erro ao pesquisar dados da(s) nota(s).");
			
			String strRetorno = "";
			String[] arrstrTags = null;
			
			// Formatar resposta
			for (String strresult : arrstrXMLRet) {
				if (strresult == null)
					break;

				strresult = strresult.trim();

				// Names joined by '+' are split and their values concatenated with no separator.
				// Each document then ends with ";". For "A+B" over two documents: "a1b1;a2b2;".
				if (strNomeTag.trim().contains("+"))
					arrstrTags = strNomeTag.split("\\+");
				else
					arrstrTags = null;

				if (arrstrTags != null) {
					for (String str : arrstrTags) {
						strRetorno = strRetorno + nf.fnRetornarInformacao(strresult, str);
					}
				} else {
					strRetorno = strRetorno + nf.fnRetornarInformacao(strresult, strNomeTag);
				}
				strRetorno = strRetorno + ";";

				// Set to 1 for each document read, so any answer found yields 1.
				iRetorno = 1;
			}
			
			Utils.fnStringToChar(strRetorno, chResposta);

		} catch (TelleviaException exception) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "rRetornarInformacao_NFCe(" + exception.getMessage() + ")");
				throw exception;
			} else {
				iRetorno = exception.getCode();
				log(16, "rRetornarInformacao_NFCe(" + exception.getCode() + ")");
				return iRetorno;
			}
		}

		log(16, "rRetornarInformacao_NFCe(" + iRetorno + ", " + "Retorno: " + Utils.fnCharToString(chResposta)
				+ ")");

		return iRetorno;
	}

	public int rRecuperarXML_NFCe(String strDtInicio, String strDtFim, String strTpAut, String strTpArmazenamento)
	throws TelleviaException {

		// Starts at -1 and becomes 1 only when at least one returned document has COD equal to
		// strTpAut, so -1 means nothing matched.
		int iRetorno = -1;
		
		log(1, "rRecuperarXML_NFCe(" + strDtInicio + ", " + strDtFim + ", " + strTpAut + ", " + strTpArmazenamento + ")");

		try {
			if (!iniciadoNFCe) {
				construtorNFCe();
			}
			nf.GerarXmlAuxiliar();
			// Room for up to 50000 answers. Scanning stops at the first null slot.
			String[] arrstrXMLRet = new String[50000];

			String strXML = nf.fnGerarConsulta("DATA", strDtInicio,
					strDtFim, "", "", 1).replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "\r\n", "");
			
			String strFormat = "<ParametrosConsulta><Situacao>S</Situacao><XMLCompleto>S</XMLCompleto><XMLLink>N</XMLLink><PDFBase64>N</PDFBase64><PDFLink>N</PDFLink><Eventos>N</Eventos></ParametrosConsulta>";
			arrstrXMLRet = envioWSDadosXMLAuxiliar(strXML, strFormat, arrstrXMLRet, false, true);
			
			for(int iIdxXML = 0; iIdxXML < arrstrXMLRet.length; iIdxXML++){
				String strresult = arrstrXMLRet[iIdxXML];

				if (strresult == null)
					break;

				HashMap<String, String> hmRetorno = nf.xmlBase64ParaUTF(strresult);

				if (hmRetorno.get("COD").equals(strTpAut)) {
					iRetorno = 1;
					// Only "INTERNO" selects the default folder. Each file is named by the
					// document's CHAVE plus ".xml".
					boolean boPastaPadrao = strTpArmazenamento.equals("INTERNO");
					nf.gravarArquivoTXTXml(hmRetorno.get("XML"), hmRetorno.get("CHAVE") + ".xml", boPastaPadrao);
				}
			}

		} catch (TelleviaException exception) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "rRecuperarXML_NFCe(" + exception.getMessage() + ")");
				throw exception;
			} else {
				iRetorno = exception.getCode();
				log(16, "rRecuperarXML_NFCe(" + exception.getCode() + ")");
				return iRetorno;
			}
		}

		log(16, "rRecuperarXML_NFCe(" + iRetorno + ")");

		return iRetorno;
	}
			
	public int eAtualizarEnviarXML_NFCe_Tellevia(String strCampo, String strValor, String strFlagEnviar)
	throws TelleviaException {
		
		int iRetorno = 1;

		log(1, "eAtualizarEnviarXML_NFCe_Tellevia(" + strCampo + ", " + strValor + ", " + strFlagEnviar + ")");

		try {
			if (!iniciadoNFCe) {
				construtorNFCe();
			}
			nf.GerarXmlAuxiliar();
			String strXMLAtualizado = nf.atualizarXML(strCampo, strValor);

			String[] arrstrXMLRet = new String[1];

			log(16, "XML atualizado para envio [ " + strXMLAtualizado + " ]");
			// Envio do XML atualizado
			if (strFlagEnviar.equals("1")) {
				String strFormat = "";
				// Here the declaration and every CRLF in the updated XML are removed, and an empty
				// format string is sent.
				arrstrXMLRet = envioWSDadosXMLAuxiliar(strXMLAtualizado.replace(
					"<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "").replace("\r\n", ""), strFormat, arrstrXMLRet, true, true);
			} else {
				iRetorno = -1;
			}

		} catch (TelleviaException exception) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "eAtualizarEnviarXML_NFCe_Tellevia(" + exception.getMessage() + ")");
				throw exception;
			} else {
				iRetorno = exception.getCode();
				log(16, "eAtualizarEnviarXML_NFCe_Tellevia(" + exception.getCode() + ")");
				return iRetorno;
			}
		}

		log(16, "eAtualizarEnviarXML_NFCe_Tellevia(" + iRetorno + ")");

		return iRetorno;

	}

    public int rRetornarInformacaoArq_NFCe(String strTpIntervalo, String strIntervalo1, String strIntervalo2,
                                           String strSerie, String strModalidade, String strNomeTagXML,
                                           String strPathArqResposta) throws TelleviaException {
        int iRetorno = 1;
        log(1, "rRetornarInformacaoArq_NFCe"
                + "(" + strTpIntervalo
                + ", " + strIntervalo1
                + ", " + strIntervalo2
                + ", " + strSerie
                + ", " + strModalidade
                + ", " + strNomeTagXML
                + ", " + strPathArqResposta + ")");

        try {
            if (!iniciadoNFCe) {
                construtorNFCe();
            }
            if (!strTpIntervalo.equals("DATA") && !strTpIntervalo.equals("CHAVE") && !strTpIntervalo.equals("NUM")) {
                throw new TelleviaException(-99, "Deve ser informado um tipo de intervalo valido no " +
                        "parametro 'pszTipoIntervalo'.");
            }
            if (strPathArqResposta.trim().isEmpty()) {
                throw new TelleviaException(-99, "O campo 'pszPathArqResposta' deve ser preenchido");
            }

            nf.GerarXmlAuxiliar();
            String[] arrstrXMLRet = new String[100];

            String strXML = nf.fnGerarConsulta(strTpIntervalo, strIntervalo1, strIntervalo2, strSerie, strModalidade,
                    1).replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + "\r\n", "");

            String strFormat = "<ParametrosConsulta>" +
                    "<Situacao>S</Situacao>" +
                    "<XMLCompleto>S</XMLCompleto>" +
                    "<XMLLink>S</XMLLink>" +
                    "<PDFBase64>N</PDFBase64>" +
                    "<PDFLink>N</PDFLink>" +
                    "<Eventos>S</Eventos>" +
                    "</ParametrosConsulta>";
            arrstrXMLRet = envioWSDadosXMLAuxiliar(strXML, strFormat, arrstrXMLRet, false, true);

            // A null first answer is reported as a communication error (-14), not as "no document
            // found".
            if (arrstrXMLRet[0] == null) {
                throw new TelleviaException(-14, "Erro de Comunicacao com o WebService");
            }

            String strNomeArquivo = "";
            String strDiretorio = "";

            // Tratar caminho/nome de arquivo para gravar resultados.
            String[] arrstrNomeArquivo = Utils.fnTratarStringCaminhoNomeArquivo(strPathArqResposta);
            // If the path cannot be split, directory and file name stay empty strings.
            if (arrstrNomeArquivo != null) {
                strDiretorio = arrstrNomeArquivo[0];
                strNomeArquivo = arrstrNomeArquivo[1];
            }

            // Formatar resposta
            String strRetorno = "";
            int tamArrX = arrstrXMLRet.length;
            for (int iIdxResp = 0; iIdxResp < tamArrX; iIdxResp++) {
                String strresult = arrstrXMLRet[iIdxResp];

                if (strresult == null)
                    break;
                strresult = strresult.trim();
                String[] arrstrTags = null;

                if (strNomeTagXML.trim().contains("+")) {
                    arrstrTags = strNomeTagXML.split("\\+");
                } else {
                    arrstrTags = null;
                }

                if (arrstrTags != null) {
                    for (String str : arrstrTags) {
                        strRetorno = strRetorno + nf.fnRetornarInformacao(strresult, str);
                    }
                } else {
                    strRetorno = strRetorno + nf.fnRetornarInformacao(strresult, strNomeTagXML);

                    String strNomeArquivoXML = "";
                    // With tag "17" the text before Utils.D_PIPE is written as an .xml file named
                    // by the text after it, and no .txt file is written (see the check after the
                    // loop).
                    if (strNomeTagXML.equals("17")) {
                        final String sep  = Utils.D_PIPE;
                        strNomeArquivoXML = strRetorno.split(sep)[1];
                        iRetorno = Utils.fnGravarLocalArquivo(strRetorno.split(sep)[0],
                                strNomeArquivoXML, ".xml", strDiretorio, 1);
                        if (iRetorno != 1) {
                            throw new TelleviaException(iRetorno, "Erro ao tentar gerar arquivo XML " );
                        }
                    }
                }
                // Results are separated by "; " here, unlike the ";" used by
                // rRetornarInformacao_NFCe.
                strRetorno = strRetorno + "; ";
            }

            if (!strNomeTagXML.equals("17")) {
                iRetorno = Utils.fnGravarLocalArquivo(strRetorno, strNomeArquivo, ".txt", strDiretorio, 1);
                if (iRetorno != 1) {
                    throw new TelleviaException(iRetorno, "Erro ao tentar gerar arquivo");
                }
            }

        } catch (TelleviaException exception) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "rRetornarInformacaoArq_NFCe("
                        + exception.getMessage() + ")");
                throw exception;
            } else {
                iRetorno = exception.getCode();
                log(16, "rRetornarInformacaoArq_NFCe"
                        + "(" + exception.getCode() + ")");
                return iRetorno;
            }
        }

        log(16, "rRetornarInformacaoArq_NFCe(" + iRetorno + ")");

        return iRetorno;
    }

	/**
	 * An emitter with UF "SP" is rejected with -301 before any contingency handling. -14 selects
	 * offline contingency, 108 and 109 online contingency with that code. Any other code returns
	 * -1 without action.
	 */
	private int fnIniciarContingencia(int iCodigoRetRemessa, String strNameFuc) throws TelleviaException {

		if (Utils.pesquisarValor("EMIT\\ENDEREMIT\\UF", 1).equals("SP")) {
			throw new TelleviaException(-301, "Erro encontrado: Emissao em contingencia bloqueada para o " +
					"emitente (SP)");
		}

		int iCodigoRet = -1;
		
		switch (iCodigoRetRemessa) {
		case -14:
			iCodigoRet = fnTratarContingenciaOffline();
			break;

		case 108:
			iCodigoRet = fnTratarContingenciaOnline(108, strNameFuc);
			break;

		case 109:
			iCodigoRet = fnTratarContingenciaOnline(109, strNameFuc);
			break;
		}
		
		return iCodigoRet;
	}
	
}
