package br.com.tellevia.framework.mobile;
import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfce.NFCe;
import java.util.ArrayList;
import java.util.Map;

import org.kobjects.base64.Base64;

/**
 * Every public method lazily builds the NFCe instance on its first call, using iniciadoNFCe, and
 * calls GerarXmlAuxiliar before each operation. The only exceptions are the SAT branches, which
 * return without calling it.
 */
public class TelleviaMobile {
    private NFCe nf;
    
    private boolean iniciadoNFCe = false;
    
    private Map<String, String> mpConstFramework;
    private StringBuilder nomeImpressora_Nfce;
    
    public int rCFVerificarStatus_NFCe() throws TelleviaException {
		log(1, "rCFVerificarStatus_NFCe()");

		try {
			if (!iniciadoNFCe) {
				construtorNFCe();
			}

			nf.GerarXmlAuxiliar();
			int iResult = nf.fnRetornarEstadoNFCe();
			log(16, "rCFVerificarStatus_NFCe(Estado atual: " + iResult +")");
			return iResult;
		} catch (TelleviaException erro) {
			// Only the exact string FALSE turns the exception into a returned code. Any other
			// value, including lowercase false, rethrows. Every public method here follows this
			// rule.
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "rCFVerificarStatus_NFCe(" + erro.getMessage() + ")");
				throw erro;
			} else {
				log(16, "rCFVerificarStatus_NFCe(" + String.valueOf(erro.getCode()) + ")");
				return erro.getCode();
			}
		}
	}
    
    public int iCFImprimir_NFCe(String caminho, String numRelatorio, String versao, int qtdVias, int ecf)
			throws TelleviaException {
		log(1, "iCFImprimir_NFCe(" + caminho + ", " + numRelatorio + ", " + versao + ", " + qtdVias
				+ ", " + ecf + ")");
		int iResult;
		try {
			// Empty arquivo means the parametrized print runs with no separate file name.
			iResult = iCFImprimirParametrizado_NFCe(caminho, numRelatorio, versao, qtdVias, ecf, "");
		} catch (TelleviaException erro) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "iCFImprimir_NFCe(Erro: " + erro.getMessage() + ")");
				throw erro;
			}
			log(16, "iCFImprimir_NFCe(" + String.valueOf(erro.getCode()) + ")");
			return erro.getCode();
		}
		
		log(16, "iCFImprimir_NFCe("+iResult+")");
		return iResult;
	}
    
    /**
    * Retorna informacoes estendidas da NFC-e (ou do SAT, quando habilitado) no array informado.
    */
   public int rInfoEstendida_NFCe(String numRelatorio, char[] resposta) throws TelleviaException {
	   log(1, "rInfoEstendida_NFCe(" + numRelatorio + ", )");

	   // The SAT branch runs before the try and before construtorNFCe, so its exceptions bypass
	   // the TRATAEXCECAO handling and NFCe is never built on this path.
	   if (Utils.pesquisarValor("CONFIGURACAO\\HabilitarSAT", 1).equals("1")) {
		   int retorno = rInfoEstendida_SAT(numRelatorio, resposta);
		   log(16, "rInfoEstendida_NFCe(" + retorno + ")");
		   return retorno;
	   }

	   try {
		   if (!iniciadoNFCe) {
			   construtorNFCe();
		   }

		   nf.GerarXmlAuxiliar();
		   int retorno = nf.fnRetornarInfoEstendida(numRelatorio, resposta);
		   log(16,  "rInfoEstendida_NFCe(" + retorno + ",  Indice: " + numRelatorio + " | Retorno: " + Utils.fnCharToString(resposta) + ")");
		   return retorno;
	   } catch (TelleviaException erro) {
		   if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
			   log(16, "rInfoEstendida_NFCe(" + erro.getMessage() + ")");
			   throw erro;
		   } else {
			   log(16, "rInfoEstendida_NFCe(" + String.valueOf(erro.getCode()) + ")");
			   return erro.getCode();
		   }
	   }
   }
   
   /**
    * This method has no throws clause yet rethrows TelleviaException, so that exception is unchecked
    * and callers are not forced to catch it. tDescartarNota_NFCe relies on the same thing.
    */
   public int tCFCancelarOffLine_NFCe(String SerieCFDe, String numeroCupom, String serieECF,
		   String msg) {
	   String imp;

	   String sMensagemLog = "tCFCancelarOffLine_NFCe(";
	   sMensagemLog += SerieCFDe + ", ";
	   sMensagemLog += numeroCupom + ", ";
	   sMensagemLog += serieECF + ", ";
	   sMensagemLog += msg + ")";

	   int iResult = 1;
	   log(1, sMensagemLog);

	   try {
		   if (!iniciadoNFCe) {
			   construtorNFCe();
		   }
		   nf.GerarXmlAuxiliar();

		   // gera o xml de cancelamento para impressao
		   String Comando = nf.fnGerarCancelamentoContingencia(SerieCFDe, numeroCupom, serieECF, msg);
		   imp = Utils.pesquisarValor("CONFIGURACAO\\Impressora", 1);
		   // Accents are removed only for these two printer models. Other printers receive the
		   // text unchanged.
		   if (imp.equals("DARUMADR2100") || imp.equals("DRM380")) {
			   Comando = Utils.retirarAcentuacao(Comando);
		   }

		   // imprime direto apenas quando a impressao completa nao estiver no modo 2
		   if (!Utils.pesquisarValor("CONFIGURACAO\\ImpressaoCompleta", 1).equals("2")) {
			   // The logo is printed separately first, and the empty BMP tag is removed so it is
			   // not sent to the printer as text.
			   if (Comando.contains("<BMP></BMP>")) {
				   fnImprimirLogoBMP();
				   Comando = Comando.replace("<BMP></BMP>", "");
			   }

			   // A send result of -1 turns the return value into 0. Any other send result keeps 1.
			   if (enviarComando(Comando) == -1) {
				   iResult = 0;
			   }
		   }

		   log(16, "tCFCancelarOffLine_NFCe(" + iResult + ")");
		   return iResult;
	   } catch (TelleviaException erro) {
		   if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
			   log(16, "tCFCancelarOffLine_NFCe(" + erro.getMessage() + ")");
			   throw erro;
		   } else {
			   log(16, "tCFCancelarOffLine_NFCe(" + String.valueOf(erro.getCode()) + ")");
			   return erro.getCode();
		   }
	   }
   }
   
   /**
    * Cancela a NFC-e informada (ou a ultima venda do SAT, quando habilitado).
    */
   public int tCFCancelar_NFCe(String SerieCFDe, String numeroCupom, String serieECF,
		   String msgAtual, String msgNova) throws TelleviaException {
	   String sMensagemLog = "tCFCancelar_NFCe(";
	   sMensagemLog += SerieCFDe + ", ";
	   sMensagemLog += numeroCupom + ", ";
	   sMensagemLog += serieECF + ", ";
	   sMensagemLog += msgAtual + ", ";
	   sMensagemLog += msgNova + ")";
	   int iResult = 1;
	   log(1, sMensagemLog);

	   try {
		   if (!iniciadoNFCe) {
			   construtorNFCe();
		   }
		   // Unlike rInfoEstendida_NFCe, the SAT check here runs after construtorNFCe and inside
		   // the try, so SAT errors follow the TRATAEXCECAO rule.
		   if (Utils.pesquisarValor("CONFIGURACAO\\HabilitarSAT", 1).equals("1")) {
			   log(16, "HabilitarSAT [ 1 ]");
			   int retorno = cancelarUltimaVenda_SAT(serieECF);
			   log(16, "tCFCancelar_NFCe(" + retorno + ")");
			   return retorno;
		   }

		   nf.GerarXmlAuxiliar();
		   String xmlRetorno[] = new String[1];
		   String xmlGerado = nf.fnGerarCancelamento(SerieCFDe, numeroCupom, serieECF, msgAtual, msgNova);
		   setTipoEnvio("CANC");

			// An empty generated XML skips sending and printing, and the method returns 1.
			if (!xmlGerado.isEmpty()) {
				envioWSDadosXMLAuxiliar(xmlGerado, "", xmlRetorno, true, true);
				if (Utils.pesquisarValor("CONFIGURACAO\\HistoricoXML", 1).trim().equals("1")) {
					log(16, "HistoricoXML [ 1 ]");
					String valor = Utils.fnRetornarValorTagXML(xmlRetorno[0].trim(), "DocXMLBase64");
					// The XML file is written only when the reply carries a non-blank DocXMLBase64
					// value.
					if (!valor.trim().isEmpty()) {
						byte[] decoded = Base64.decode(valor);
						String xmlDecoded = new String(decoded);
						// The file name is Canc followed by the DocChaAcesso value, written with a
						// .xml extension.
						String nomeNota = "Canc"
								+ Utils.fnRetornarValorTagXML(xmlRetorno[0].trim(), "DocChaAcesso");
						log(16, "Resposta do webservice OK, gravando arquivo [ " + nomeNota
								+ ".xml ]");
						Utils.fnGravarLocalArquivo(xmlDecoded, nomeNota, ".xml", "",
								1);

					}
				}

				if (Utils.pesquisarValor("CONFIGURACAO\\SalvarXMLPDF", 1).equals("1")) {
					// The name is the emitter CNPJ followed by DocNumero, DocSerie and _XML. For
					// number 15 and series 1 it is the CNPJ followed by 151_XML.
					String numeroSerie = Utils.pesquisarValor("EMIT\\CNPJ", 1)
							+ Utils.fnRetornarValorTagXML(xmlRetorno[0].trim(), "DocNumero")
							+ Utils.fnRetornarValorTagXML(xmlRetorno[0].trim(), "DocSerie")
							+ "_XML";

					Utils.gerarPdf(xmlRetorno[0].trim(), numeroSerie);
				}

				String imp = Utils.pesquisarValor("CONFIGURACAO\\Impressora", 1);
				iResult = GerarArquivoFormatadoCanc_NFCe("XMl_Cancelamento.xml", xmlRetorno[0], imp, false);
				
				// EstadoCFe is set to 6 before the printer result is checked, so a failed print
				// still leaves the state recorded as 6.
				NFCe.RegAlterarValor("CONFIGURACAO\\EstadoCFe", "6", 1);
				if (iResult != 1) {
					// Thrown inside the try, so with TRATAEXCECAO set to FALSE the caller gets
					// code 0 instead of this exception.
					throw new TelleviaException(0, "Falha na comunicacao com a impressora");
				}

				// Utils.retWS is read only after envioWSDadosXMLAuxiliar has run, so this call
				// must stay after the send.
				iResult = NFCe.fnTrataRetornoNFCe(Utils.retWS[9]);				
			}
			log(16, "tCFCancelar_NFCe(" + iResult + ")");
			return iResult;
		} catch (TelleviaException erro) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "tCFCancelar_NFCe(" + erro.getMessage() + ")");
				throw erro;
			} else {
				log(16, "tCFCancelar_NFCe(" + String.valueOf(erro.getCode()) + ")");
				return erro.getCode();
			}
		}
	}
   
   public int tDescartarNota_NFCe(String NumeroNFe, String Serie, String FlagDescarte) {
		log(1, "tDescartarNota_NFCe(" + NumeroNFe + ", " + Serie + ", " + FlagDescarte + ")");
		int iResult;
		try {
			if (!iniciadoNFCe) {
				construtorNFCe();
			}

			// Branch order matters. A flag containing C with ';' in both number and series always
			// takes the substitution path. A ';' in only one of the two is rejected before the
			// plain CI or empty-flag check is reached.
			if (((FlagDescarte.contains("C") || FlagDescarte.contains("CI")) &&
				(NumeroNFe.contains(";") && Serie.contains(";")))) {

				// Descarte paths return -1 after sending, not a value taken from the web service
				// reply.
				iResult = -1;
				String Comando = nf.fnGerarDescarteSubstituicao(NumeroNFe, Serie);
				envioWSDadosXMLAuxiliar(Comando, "", null, false, false);
			} else if ((NumeroNFe.contains(";") && !Serie.contains(";")) ||
					(!NumeroNFe.contains(";") && Serie.contains(";"))) {

					throw new TelleviaException(-99,
							"Erro encontrado: Parametros para substituicao NNF [" + NumeroNFe + "] e/ou Serie [" + Serie
							+ "] invalidos");

			} else if (FlagDescarte.equals("CI") || FlagDescarte.equals("")) {
				iResult = -1;
				String Comando = nf.fnGerarDescarte(NumeroNFe, Serie);
				envioWSDadosXMLAuxiliar(Comando, "", null, false, false);
			}
			// deve-se cancelar o(s) XML(s) informado(s) 

			else if (FlagDescarte.equals("C")){	
				iResult = tCFCancelar_NFCe(NumeroNFe, Serie, "", "", "Cancelado por entrada em contingencia");
			}
			// deve-se inutilizar o(s) XML(s) na SEFAZ 

			else if (FlagDescarte.equals("I")) {
				// NumeroNFe is passed as both start and end, so exactly one number is voided.
				iResult = tCFInutilizar_NFCe(NumeroNFe, NumeroNFe, Serie, "Inutilizado por entrada em contingencia");
			} else {
				throw new TelleviaException(-99, "Erro encontrado: Opcao invalida/nula");
			}

			log(16, "tDescartarNota_NFCe(" + iResult + ")");
			return iResult;
		} catch (TelleviaException ex) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "tDescartarNota_NFCe(" + ex.getMessage() + ")");
				throw ex;
			} else {
				log(16, "tDescartarNota_NFCe(" + String.valueOf(ex.getCode()) + ")");
				return ex.getCode();
			}
		}
	}
   
   /**
    * Inutiliza na SEFAZ o intervalo de notas informado, da serie indicada.
    */
   public int tCFInutilizar_NFCe(String NumInicio, String NumFim, String Serie, String xMotivo) throws TelleviaException
	{
		String sMensagemLog = "tCFInutilizar_NFCe(";
		sMensagemLog += NumInicio + ", ";
		sMensagemLog += NumFim + ", ";
		sMensagemLog += Serie + ", ";
		sMensagemLog += xMotivo + ")";
		int iResult;
		log(1, sMensagemLog);

		try
		{
			if (! iniciadoNFCe)
			{
				construtorNFCe();
			}

			nf.GerarXmlAuxiliar();
			// Only the first element is read; its SitCodigo tag decides the result.
			String[] aRetorno = new String[100];
			String sMsg = nf.fnGerarInutilizacao(NumInicio, NumFim, Serie, xMotivo);
			envioWSDadosXMLAuxiliar(sMsg, "", aRetorno, false, true);
			iResult = NFCe.fnTrataRetornoNFCe(Utils.fnRetornarValorTagXML(aRetorno[0], "SitCodigo"));
			log(16, "tCFInutilizar_NFCe(" + iResult + ", Inutilizacao nota " + NumInicio + " a nota " + NumFim +
					" da serie " + Serie +  ")");
			return iResult;
		}
		catch (TelleviaException e)
		{
			if (! mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
			{
				log(16, "tCFInutilizar_NFCe(" + e.getMessage() + ")");
				throw e;
			}

			log(16, "tCFInutilizar_NFCe(" + String.valueOf(e.getCode()) + ")");
			return e.getCode();
		}
	}
   
   /**
    * Encerra a NFC-e e gera o XML, ou entra em contingencia quando a emissao off-line estiver habilitada.
    */
   public int tCFEncerrar_NFCe(String aDados) throws TelleviaException  {
	   log(1, "tCFEncerrar_NFCe(" + aDados+")");
	   int iResult=0;
	   try {
		   if (!iniciadoNFCe) {
			   construtorNFCe();
		   }

		   nf.GerarXmlAuxiliar();
		   iResult = nf.fnEncerrarNFCePersistencia(aDados);
		   setTipoEnvio("NFCE");
		   // Contingency or XML generation runs only when persistence returned 1. Any other
		   // persistence result is returned as is.
		   if (iResult == 1) {
			   if (NFCe.pesquisarValor("NFCE\\EmissaoOffLine", 1).equals("1")) {
				   iResult = fnIniciarContingencia(-14, "");
			   } 
			   else {
				   // tpEmis 9 selects fnGerarXML(2); every other value selects fnGerarXML(1).
				   if(Utils.pesquisarValor("IDE\\tpEmis",1).equals("9"))
				   {iResult = fnGerarXML(2);}
				   
				   else iResult = fnGerarXML(1);
			   }
		   }
	   } 
	   catch (TelleviaException e) {        
		   if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
			   {
				   log(16, "tCFEncerrar_NFCe("+e.getMessage()+")");
				   throw e;
			   }
		   else
			   {
				   log(16, "tCFEncerrar_NFCe("+String.valueOf(e.getCode())+")");
				   return e.getCode();                
			   }
	   }
	   log(16, "tCFEncerrar_NFCe("+iResult+")");
	   return iResult;
   }
   
   /**
    * Encerra a NFC-e com configuracao de mensagem e gera o XML, ou entra em contingencia quando a
    * emissao off-line estiver habilitada.
    */
   public int tCFEncerrarConfigMsg_NFCe(String aDados, String aMsg) throws TelleviaException  {
	   log(1, "tCFEncerrarConfigMsg_NFCe(" + aDados + ", " + aMsg + ")");
	   int iResult=0;
	   try {
		   if (!iniciadoNFCe) {
			   construtorNFCe();
		   }

		   nf.GerarXmlAuxiliar();
		   String[] aParametros = {aDados, aMsg};
		   iResult = nf.fnEncerrarNFCeConfigMsgPersistencia(aParametros);
		   setTipoEnvio("NFCE");
		   if (iResult == 1) {
			   // Same flow as tCFEncerrar_NFCe: the offline flag is checked first, then tpEmis.
			   if (NFCe.pesquisarValor("NFCE\\EmissaoOffLine", 1).equals("1")) {
				   iResult = fnIniciarContingencia(-14, "");
			   } 
			   else {
				   if(Utils.pesquisarValor("IDE\\tpEmis",1).equals("9"))
				   {iResult = fnGerarXML(2);}
				   
				   else iResult = fnGerarXML(1);
			   }
		   }
	   } 
	   catch (TelleviaException e) {        
		   if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
			   {
				   log(16, "tCFEncerrarConfigMsg_NFCe("+e.getMessage()+")");
				   throw e;
			   }
		   else
			   {
				   log(16, "tCFEncerrarConfigMsg_NFCe("+String.valueOf(e.getCode())+")");
				   return e.getCode();                
			   }
	   }
	   log(16, "tCFEncerrarConfigMsg_NFCe("+iResult+")");
	   return iResult;
   }
   
 /**
  * Retorna a quantidade de documentos em contingencia (arquivos .ctg).
  *
  * @return quantidade de arquivos, ou -1 em caso de erro tratado
  */
 public int rNumDocsContingencia_NFCe()
 {
     log(1, "rNumDocsContingencia_NFCe()");
     int iResult;

     try
     {
         if (! iniciadoNFCe)
         {
             construtorNFCe();
         }

         nf.GerarXmlAuxiliar();
         ArrayList<String> arquivoList = new ArrayList<String>();
     	// The count is the number of files with this extension; it is 0 when there are none.
     	NFCe.lerArquivosMesmaExt(".ctg",arquivoList);
         iResult = arquivoList.size();

         log(16, "rNumDocsContingencia_NFCe(" + iResult + ")");
         return iResult;
     }
     catch (TelleviaException e)
     {        
		 if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
		 {
			 log(16, "rNumDocsContingencia_NFCe(" + e.getMessage() + ")");
			 throw e;
		 }
         
		 // Unlike the other methods, a handled error returns -1 rather than the exception code, so
		 // -1 is distinguishable from a count of zero.
		 log(16, "rNumDocsContingencia_NFCe(-1)");
		 return -1;
     }
 }

/**
  * Retorna a quantidade de cancelamentos em contingencia (arquivos .ctgCanc).
  *
  * @return quantidade de arquivos, ou -1 em caso de erro tratado
  */
 public int rNumDocsContingenciaCanc_NFCe(){
     log(1, "rNumDocsContingenciaCanc_NFCe()");
     int iResult;
     try
     {
         if (! iniciadoNFCe)
         {
             construtorNFCe();
         }
         nf.GerarXmlAuxiliar();
         ArrayList<String> arquivoList = new ArrayList<String>();
         NFCe.lerArquivosMesmaExt(".ctgCanc",arquivoList);
         iResult = arquivoList.size();
         log(16, "rNumDocsContingenciaCanc_NFC("+iResult+")");
         return iResult;
     }
     catch (TelleviaException e)
     {        
		 if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
		 {
			 log(16, "rNumDocsContingenciaCanc_NFCe(" + e.getMessage() + ")");
			 throw e;
		 }
         log(16, "rNumDocsContingenciaCanc_NFC(-1)");
         return -1;
     }
 }
 
 /**
  * Enviar mensagens promocionais ao Consumidor Final inseridas na NF-CE. 
  */
	public int aCFMsgPromocional_NFCe(String msgComercial, String infoCompl) throws TelleviaException  {
		log(1, "aCFMsgPromocional_NFCe(" + msgComercial + ", " + infoCompl + ")");
		int iResult;
		try {
			if (!iniciadoNFCe) {
					   construtorNFCe();
			}
			nf.GerarXmlAuxiliar();
			iResult = nf.fnMensagemPromocional(msgComercial, infoCompl);

			log(16, "aCFMsgPromocional_NFCe("+iResult+")");
		}
		catch (TelleviaException e) {
			if (! mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
					   log(16, "aCFMsgPromocional_NFCe("+e.getMessage()+")");
					   throw e;
			}

			log(16, "aCFMsgPromocional_NFCe("+String.valueOf(e.getCode())+")");
			return e.getCode();
		}
		return iResult;
	}
	
   // ecf 1 imprime a NFC-e e ecf 5 imprime o cancelamento; os demais valores retornam -1
   public int iCFImprimirParametrizado_NFCe(String caminho, String numRelatorio, String versao, int qtdVias,
		   int ecf, String arquivo) throws TelleviaException {
	   log(1, "iCFImprimirParametrizado_NFCe(" + caminho + ", " + numRelatorio + ", " +
			   "" + versao + ", " + qtdVias + ", " + ecf + ", " + arquivo + ")");
	   int iResult;
	   try {
		   if (!iniciadoNFCe) {
			   construtorNFCe();
		   }
		   StringBuffer buffer = new StringBuffer();
		   nf.GerarXmlAuxiliar();
		   // Called before nomeImpressora_Nfce is read on the next line and in both print
		   // branches.
		   memorizarInformacoesEnvioNfce();
		   // Parameter validation runs before ecf is checked, so an unsupported ecf value still
		   // goes through validation before returning -1.
		   String arquivoFinal = nf.fnValidarParamentrosImpressao(caminho, numRelatorio, versao, qtdVias, nomeImpressora_Nfce.toString(), ecf, arquivo);
		   // The ecf 1 path uses this resolved path, while ecf 5 passes the raw caminho.
		   String numRelatorioTemp = Utils.fnVerificarPathArquivoXML(caminho, 1);

		   if (ecf == 1) {
			   iResult = GerarArquivoFormatadoNF_NFCe(numRelatorioTemp, arquivoFinal, 48, 1, buffer, nomeImpressora_Nfce.toString(), versao);
		   } 
		   else if (ecf == 5) {
			   iResult = GerarArquivoFormatadoCanc_NFCe(caminho, arquivoFinal, nomeImpressora_Nfce.toString(), false);
		   } 
		   else {
			   iResult = -1;
		   }

		   log(16, "iCFImprimirParametrizado_NFCe("+iResult+")");
		   return iResult;
	   } catch (TelleviaException e) {
		   if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
			   log(16, "iCFImprimirParametrizado_NFCe(" + e.getMessage() + ")");
			   throw e;
		   } else {
			   log(16, "iCFImprimirParametrizado_NFCe(" + String.valueOf(e.getCode()) + ")");
			   return e.getCode();
		   }
	   }
   }
}
