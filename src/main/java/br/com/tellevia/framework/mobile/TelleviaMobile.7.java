package br.com.tellevia.framework.mobile;

import br.com.tellevia.framework.mobile.comunicacao.AComunicacao;
import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.exception.TelleviaWebServiceException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfce.NFCe;
import br.com.tellevia.framework.mobile.gne.sat.Sat;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class TelleviaMobile {
	
	private AComunicacao comm;

	private NFCe nf;
	private Sat sat;	
	private Map<String, String> mpConstFramework;

	private boolean iniciadoNFCe = false;
	private boolean iniciadoSAT = false;

	private boolean contingenciaOnline = false;
	private boolean contingenciaOffline = false;
	
	private StringBuilder nomeImpressora_Nfce;
	private StringBuilder empPK_Nfce;
	private StringBuilder empCO_Nfce;
	private StringBuilder empCK_Nfce;

	private int wsVerificaStatusNFCe(String[] documentos, String EmpPK, String EmpCO, String EmpCK, String Parametros, String Versao, int Qtd_Documentos, String[] resposta, int iCodAmbiente, boolean bVerificaTamanho, boolean bTrataExcecao) throws TelleviaWebServiceException
	{
		try
		{				
			log(1,"Verificacao de Status Web Service");
			// The hash is taken over the first document with every CRLF removed, before the loop
			// below rewrites documentos[0]. documentos must hold at least one element.
			String EmpCKMD5 = nf.gerarMD5(EmpCK,documentos[0].replaceAll("\r\n", "")); 
			String strInfoXML = nf.gerarXmlInfo(getContext(), 5, 10, 0, 1);	

			if(EmpPK == null || EmpPK.trim().equals("")){
				throw new TelleviaWebServiceException("O parametro de Chave da Empresa esta vazia ou invalida.");
			}
			if(EmpCO == null  || EmpCO.trim().equals("")){
				throw new TelleviaWebServiceException("O parametro de Identificacao de PDV esta vazio ou invalido.");
			}
			if(Versao == null  || Versao.trim().equals("")){
				throw new TelleviaWebServiceException("O parametro de Versao do GNE esta vazio ou invalido.");
			}
			if(Qtd_Documentos<= 0){
				throw new TelleviaWebServiceException("O parametro de Quantidade de Documentos esta invalido.");
			}
			String SOAP_ACTION = "InvoiCy/Execute";
			String NAMESPACE = "InvoiCy";
			String SEPARADOR = "";
			String URL = "https://app.invoicy.com.br/arecepcao.aspx?wsdl";

			String Prop_URL = Utils.pesquisarValor("CONFIGURACAO\\EnderecoServidor",1);
			
			HttpTransportSE ht;
						
			// A configured server address overrides the endpoint table. iCodAmbiente still decides
			// the element name used further down.
			if(!Prop_URL.equals(""))
			{
				ht = new HttpTransportSE(Prop_URL, getTimeout());
			}else{
				String URL_MOBILE[] = {"","https://app.invoicy.com.br/arecepcao.aspx?wsdl","https://homolog.invoicy.com.br/arecepcao.aspx?wsdl","https://simula.invoicy.com.br/awsrecepcaonfce.aspx?wsdl"};
				// iCodAmbiente selects the endpoint. A value outside 0..3 throws
				// ArrayIndexOutOfBoundsException, which lands in the generic catch below.
				URL = URL_MOBILE[iCodAmbiente];
				ht = new HttpTransportSE(URL, getTimeout());
			}
			
			SoapObject oRequisicao = new SoapObject(NAMESPACE, "Execute");
			SoapObject iInvoiCy = new SoapObject(NAMESPACE, "InvoiCy");
			
			SoapObject iInformacoes = new SoapObject(NAMESPACE, "Informacoes");
				iInformacoes.addProperty("Texto", strInfoXML);

			SoapObject iCabecalho = new SoapObject(NAMESPACE, "Cabecalho");
				iCabecalho.addProperty("EmpPK",EmpPK);
				iCabecalho.addProperty("EmpCK",EmpCKMD5);
				iCabecalho.addProperty("EmpCO",EmpCO);
				
				iInvoiCy.addProperty("Cabecalho",iCabecalho);
				iInvoiCy.addProperty("Informacoes",iInformacoes);
				
				SoapObject iDados = new SoapObject(NAMESPACE, "Dados");
				// documentos must hold at least Qtd_Documentos entries. Each entry is rewritten in
				// the caller's array: accents are removed and the text is cut at its first '\r'.
				for (int i = 0; i< Qtd_Documentos; i++)
				{
					SoapObject iDadosItem = new SoapObject(NAMESPACE, "DadosItem");
						documentos[i] = Utils.retirarAcentuacao(documentos[i]);
						int retornos = documentos[i].indexOf("\r");
						if (retornos ==-1)
						{
							SEPARADOR = documentos[i];
						}else{
							SEPARADOR = documentos[i].substring(0, retornos);
						}
						documentos[i] = SEPARADOR;					
						iDadosItem.addProperty("Documento",SEPARADOR);
						iDadosItem.addProperty("Parametros", Parametros);
					iDados.addProperty("DadosItem",iDadosItem);
				}
				iInvoiCy.addProperty("Dados",iDados);
			
			// Environment 3 wraps the same payload under a different element name from the other
			// environments.
			if (iCodAmbiente != 3)
			{
				oRequisicao.addProperty("Invoicyrecepcao",iInvoiCy);
			}else{
				oRequisicao.addProperty("Recepcaows",iInvoiCy);
			}
			
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			envelope.setOutputSoapObject(oRequisicao);
			// ksoap2 needs this flag to serialize in the style a .NET service expects.
			envelope.dotNet = true;
			
			//Iniciar o processo
			log(1,"Inicia verificacao");
			ht.call(SOAP_ACTION, envelope);
			Object result = (Object) envelope.getResponse();
			// A non-null reply that is not a SoapObject is not inspected and ends as success 0.
			if (result != null) {
				if (result instanceof SoapObject) {
					SoapObject oResposta = (SoapObject) result;
					SoapObject oMensagem = (SoapObject) oResposta.getProperty("Mensagem");
					SoapObject oRetorno = (SoapObject) oMensagem.getProperty("MensagemItem");
					SoapPrimitive sError = (SoapPrimitive) oRetorno.getProperty("Codigo");
					// "999" is treated as success. Any other code either throws with the server's
					// description or comes back as an int. A non-numeric code throws
					// NumberFormatException into the generic catch.
					if (!sError.toString().equals("999")) {
						if (bTrataExcecao) {
							SoapPrimitive sMsgErro = (SoapPrimitive) oRetorno.getProperty("Descricao");
							throw new TelleviaException(sMsgErro.toString());
						}else{
							//Verificacao de status do GNE
							return Integer.parseInt(sError.toString());
						}
					}
				}
			}else {
				throw new TelleviaWebServiceException("Erro ao pegar a resposta. Resposta NULA.");
			}
			
		}catch(TelleviaWebServiceException e){
			// TRATAEXCECAO must be present in mpConstFramework, or this throws
			// NullPointerException. Every value except "FALSE" rethrows.
			if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
				log(1,"Erro webservice");
				throw new TelleviaException("ERRO!");
			}
			return -1;
		}catch(Exception e){
			// Any exception whose text contains "500" anywhere returns 0, which the caller turns
			// into success.
			if(e.toString().contains("500")){
				return 0;//erro 500
			}
			// The status this returns is dropped. If it returns without throwing and TRATAEXCECAO
			// is not "FALSE", control falls through to the success return of 0.
			fnVerificarExceptionWS(e,bTrataExcecao);
			
			if(mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
				return -1;
			}
		}
		
		log(1,"Verificacao de Status feita com sucesso");
		return 0;
	}
	
	/**
	 * Sorts an exception by its message text. Most branches throw a TelleviaException that carries
	 * the status, and only a few return. bContingencia decides whether contingency may start.
	 */
	private int fnVerificarExceptionWS(Exception e, boolean bContingencia){
		int status = 1;
		log(1,"Verificando erro ao emitir a nota");
		log(16,"Exception retornada para tratamento = "+e.getMessage());
		
		String sNFC = "";
		String sSerie = "";
		String sCNPJEmit = "";
		String sCOD_UF = Utils.pesquisarValor("EMIT\\ENDEREMIT\\UF",1);
		// For emitters in SP this throws -301 before any classification, whatever the exception
		// was.
		if(sCOD_UF.equals("SP")){
			throw new TelleviaException(-301, "Erro encontrado: Emissao em contingencia bloqueada para o emitente (SP)");
		}
		
		String sServer = e.toString();
		
		// One reconnect attempt after a 300 ms pause. Any failure is ignored so classification
		// still runs.
		if(!comm.isConnected()){
			try{
				Thread.sleep(300);
				comm.iniciar();
			}catch(Exception err){
			}
		}
		
		if (Pattern.compile("(.*?)Unable to resolve host(.*?)").matcher(sServer).find()){
			if(!bContingencia)throw new TelleviaException(-14, sServer);
			contingenciaOffline = true;
			status = fnIniciarContingencia(-14,"");
			throw new TelleviaException(status, "Encerramento realizado em contingencia offline");
		}else if (sServer.contains("Encerramento com descarte gerado")){
			throw new TelleviaException(7, sServer);
		}else if (bContingencia && sServer.equals("illegal property: Documentos")){
			throw new TelleviaException(-1,"NFCe nao autorizada");					
		}
		else if (!(sServer.equals("HTTP request failed, HTTP status: 500"))){
			//TIMEOUT do servidor, resposta nao encontrada
			if (e.toString().contains("Read timed out") || e.toString().contains("I/O error during system call, Connection timed out") )
			{
				// On a timed-out cancellation, the cancel is repeated offline from the saved XML.
				// Status 1 is reported as -16 and returned without throwing.
				if(getTipoEnvio().equals("CANC")){
					log(16,"TIMEOUT do servidor, resposta nao encontrada");
					String sCanc = Utils.fnLerLocalArquivo("XMl_Cancelamento.xml", Utils.pesquisarValor("CONFIGURACAO\\LocalArquivos", 1), 1);
					status = tCFCancelarOffLine_NFCe(Utils.fnRetornarValorTagXML(sCanc, "NtfNumero"),
							Utils.fnRetornarValorTagXML(sCanc, "NtfSerie"),
							Utils.fnRetornarValorTagXML(sCanc, "ChaAcesso"),
							Utils.fnRetornarValorTagXML(sCanc, "EvexJust"));
					if(status==1){
						status = -16;
					}
						
					log(16,"Cancelamento gerado em contingencia offline");
				}else{					
					if(!nf.bEnvioContingenciaOffline){
						log(16,"TIMEOUT do servidor, resposta nao encontrada");

						// Reset only at the end of the other branch. On the NaoReenvioCont path
						// the flag stays true.
						contingenciaOnline = true;

						// sNFC holds the emitter CNPJ, sCNPJEmit the series and sSerie the
						// NumeracaoAutomatica flag; every use below follows these values, not the
						// names.
						sNFC = Utils.pesquisarValor("EMIT\\CNPJ",1);					
						String sNUN = Utils.pesquisarValor("IDE\\nNF",1);
						sCNPJEmit = Utils.pesquisarValor("IDE\\Serie",1);
						String sAviso = Utils.pesquisarValor("IDE\\tpEmis",1);
						sSerie = Utils.pesquisarValor("CONFIGURACAO\\NumeracaoAutomatica",1);
					
						// With NaoReenvioCont = 1, a note already in contingency (tpEmis 9) is
						// only written to file. Otherwise a discard record is stored and tpEmis is
						// forced to 9, giving status 7.
						if(Utils.pesquisarValor("NFCE\\NaoReenvioCont",1).equals("1"))
						{			
							if(sAviso.equals("9"))
							{//erro ao enviar XML em contingencia.

								nf.fnIniciarContingencia(true);
								
								// GNE gera arquivo contendo todo XML que nao foi possivel efetuar o envio.
								log(16,"Gravando arquivo em contingencia");
								status = GerarArquivoFormatadoNF_NFCe("EnvioWS.xml","OFFLINE",48, 1, new StringBuffer(), nomeImpressora_Nfce.toString(),"");									
							}
							else
							{
								//Gera descarte automatico.
							    //Modifica o valor da tag IDE\tpEmis para 9, gera o encerramento.
								log(16,"NaoReenvioCont [ 1 ]");
								String sDescarte = nf.fnGerarDescarte(sNUN, sCNPJEmit);
								nf.fnCriptografarContOff(sDescarte, "DescarteNum" + sNUN + sCNPJEmit + ".tmp", sNFC);
								log(16,"Gerando descarte temporario para nota " + sNUN + " da serie " + sCNPJEmit);
								Utils.RegAlterarValor("IDE\\tpEmis", "9", 1);
								status = 7;
							}
							if (sSerie.equals("1")){
								log(16,"Numeracao Automatica [ " + 1 + " ]");
								// nNF must be numeric, or Integer.valueOf throws
								// NumberFormatException.
								int iNumeroNFAtual = Integer.valueOf(sNUN).intValue();
								iNumeroNFAtual++;
								
								Utils.RegAlterarValor("IDE\\nNF", "" + iNumeroNFAtual, 1);
								log(16,"Numero da proxima nota [ " + iNumeroNFAtual + " ]");
							}
						}
						else
						{					
							// For tpEmis 1, the CNPJ, number and series of the note being replaced
							// go into an encrypted file named after the access key.
							if(sAviso.equals("1"))
							{							
								String sSubst = "",sCOD_NF = "";					
								
								sSubst += "<SubstituirDocumento>";
									sSubst += "<CNPJ_emit>";
										sSubst += sNFC;
									sSubst += "</CNPJ_emit>";
									
									sSubst += "<nNF>";
										sSubst += sNUN;
									sSubst += "</nNF>";
									
									sSubst += "<serie>";
										sSubst += sCNPJEmit;
									sSubst += "</serie>";
								sSubst += "</SubstituirDocumento>";
									
								String sNumeroNota = Utils.pesquisarValor("CONFIGURACAO\\SerieContingencia", 1);
								int iNumeroNFAtual = 0;
								//N - Nao possui
								if(sNumeroNota.equals("N")){
									iNumeroNFAtual = Integer.valueOf(sNUN).intValue();
									iNumeroNFAtual++;
									Utils.RegAlterarValor("IDE\\nNF", ""+iNumeroNFAtual, 1);
									log(16,"Alterando o numero da nota para geracao em contingencia..");
								}
								else{//Possui serie de contingencia cadastrada	
									iNumeroNFAtual = Integer.valueOf(sNUN).intValue();
								}							
							
								String sCanc = nf.fnIniciarContingencia(true);
								log(16,"Gerado arquivo de contingencia");
								log(16,"XML gerado em contingencia [ " + sCanc + " ]");
								
								sCOD_NF = Utils.pesquisarValor("NFCE\\ChaveAcesso", 1);
								
								nf.fnCriptografarContOff(sSubst, sCOD_NF + ".ctgParam", sNFC);
								
								log(16,"Gerado arquivo com parametros de substituicao de nota");
						
								if (sSerie.equals("1"))
								{
									log(16,"Numeracao Automatica [ " + 1 + " ]");
									iNumeroNFAtual++;
									
									Utils.RegAlterarValor("IDE\\nNF", "" + iNumeroNFAtual, 1);	
									log(16,"Numero da proxima nota [ " + iNumeroNFAtual + " ]");
								}
							}
							else
							{
								int iNumeroNFAtual = Integer.valueOf(sNUN);
								nf.fnIniciarContingencia(true);
								
								log(16,"Gravando arquivo em contingencia");
								
								if(sSerie.equals("1")){//NumeracaoAutomatica do arquivo de configuracao								
									log(16,"Numeracao Automatica [ " + 1 + " ]");
									iNumeroNFAtual++;
									
									Utils.RegAlterarValor("IDE\\nNF", ""+iNumeroNFAtual, 1);
									log(16,"Numero da proxima nota [ " + iNumeroNFAtual + " ]");
								}
							}								
							//Gerar arquivo contendo XML que nao foi possivel efetuar o envio.
							status = GerarArquivoFormatadoNF_NFCe("EnvioWS.xml","OFFLINE",48, 1, new StringBuffer(), nomeImpressora_Nfce.toString(),"");
							contingenciaOnline = false;
						}
						if(Utils.pesquisarValor("CONFIGURACAO\\AvisoContingencia",1).equals("1"))
						{
							if(status == 1){
								status = 5; // Trocar o retorno para erro em contingencia, por causa flag
							}
						}						
						// Always thrown; callers read the status from the exception code.
						throw new TelleviaException(status, "Encerramento realizado em Contingencia Offline devido Timeout de conexao");	
					}
					else{
						// When an offline send is already in progress, -16 is returned instead of
						// throwing.
						status = -16;
					}
				}
			}
			else if(sServer.contains("O Stream nao pode ser fechado corretamente") || sServer.toString().contains("SSL handshake aborted")){
				contingenciaOffline = true;
				status = fnIniciarContingencia(-14,"");
				throw new TelleviaException(status, "Encerramento realizado em contingencia offline");
			}
			else{
				//Se N existir alguma configuração obrigatória
				//ou em tags obrigatórias do XML, sera retornado este erro
				Pattern DUCLICADO = Pattern.compile("O parametro de (.*?) esta vazia ou (.*?)");
				Matcher DUCLICItem = DUCLICADO.matcher(e.toString());
				if (DUCLICItem.find()){
					return -99;
				}
				else{
					// Without permission for contingency, -14 is returned rather than thrown.
					if(!bContingencia){
						status = -14;
					}else{
						if (Pattern.compile("(.*?)SocketTimeoutException(.*?)").matcher(e.toString()).find())
						{
							contingenciaOffline = true;
							//TIMEOUT do servidor, resposta nao encontrada
							status = fnIniciarContingencia(-14, "");
							throw new TelleviaException(status, "Encerramento realizado em contingencia offline");
						}
						else if (Pattern.compile("(.*?)Network is unreachable(.*?)").matcher(e.toString()).find())
						{
							contingenciaOffline = true;
							status = fnIniciarContingencia(-14, "");
							throw new TelleviaException(status, "Encerramento realizado em contingencia offline");
						}
						else
						{
							// The status is 3 when AvisoContingencia is 1, otherwise 1.
							status = Utils.pesquisarValor("CONFIGURACAO\\AvisoContingencia",1).equals("1")?3:1;
							throw new TelleviaException(status, "Encerramento realizado em contingencia online");
						}
					}
				}
			}
		}
		return status;
	}

	/**
	 * Checks the SAT when HabilitarSAT is 1, otherwise sends a probe document to the web service.
	 * Server codes come back as ints and are remapped. A result of 0 is reported as 1.
	 */
	public int rStatusWS_NFCe()
	{
		log(1,"rStatusWS_NFCe()");
		int iRetorno = 1;
		try
		{
			if(!iniciadoNFCe){
				construtorNFCe();
			}
			//Parametros do Sistema
			if(Utils.pesquisarValor("CONFIGURACAO\\HabilitarSAT",1).equals("1"))
			{
				if(!iniciadoSAT){
					construtorSAT();
				}
				
				sat.abrirComunicacao(getContext());
				int iRetorno_SAT = sat.ConsultarStatusOperacional();
				
				log(16,"Status retornado pelo SAT [ " + iRetorno_SAT + " ]");
				// Any SAT status other than 10000 is thrown with that status as the code.
				if (iRetorno_SAT != 10000)
				{
					throw new TelleviaException(iRetorno_SAT, "Erro de Comunicacao com o SAT");
				}		
			}
			else
			{
				nf.GerarXmlAuxiliar();
				
				String sDocs = "<teste>testaComunicacao</teste>";
				String [] sResposta = new String[2];
				
				
				memorizarInformacoesEnvioNfce();
					
				// TipoAmbiente must be numeric; it also indexes the endpoint table.
				int iCodAmbiente 	=	Integer.valueOf(Utils.pesquisarValor("CONFIGURACAO\\TipoAmbiente", 1));
				// With the last flag false, server codes return as ints so the mapping below can
				// apply.
				iRetorno = wsVerificaStatusNFCe(new String[] {sDocs}, 
													empPK_Nfce.toString(), empCO_Nfce.toString(), empCK_Nfce.toString(), "", "1.0", 1, sResposta, iCodAmbiente, false, false);
				if(iRetorno == 606)
				{
					iRetorno = -8;
				}
				else if(iRetorno == 607)
				{
					iRetorno = -9;
				}
				else if(iRetorno == 203)
				{
					iRetorno = -2;
				}
			}
		}catch(TelleviaException e){
			if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
				log(16,"rStatusWS_NFCe (" +e.getMessage()+ ")");
				throw e;
			}else{
				log(16,"rStatusWS_NFCe("+e.getCode()+")");
				return e.getCode();
			}
		}
		
		if(iRetorno == 0){
			iRetorno = 1;
		}
		
		log(16,"rStatusWS_NFCe("+iRetorno+")");
		
		return iRetorno;
	}

	/**
	 * The first array must hold at least 10 chars for the dd-mm-yyyy date. A date not in
	 * yyyy-mm-dd form, with two-digit day and month, throws an index exception, which this method
	 * does not catch.
	 */
	public int rValidadeCertificado_NFCe(char[] cData_Validade_Certificados, char[] cDias_Validade_Certificados) throws TelleviaException, UnsupportedEncodingException
	{
		log(1,"rValidadeCertificado_NFCe( , )");
		int iRetorno = 1;
		try
		{
			if(!iniciadoNFCe){
				construtorNFCe();
			}
			//Parametros do Sistema
			String sCodAmbiente = NFCe.pesquisarValor("CONFIGURACAO\\TipoAmbiente", 1);
			String sCNPJEmit = NFCe.pesquisarValor("EMIT\\CNPJ", 1);
			String cUF = NFCe.pesquisarValor("IDE\\cUF" ,1);
			String sVersao = Utils.pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1);
			
			// Other VersaoNT values are sent unchanged.
			if (sVersao.equals("15002"))
				sVersao = "3.10";
			else if (sVersao.equals("400"))
				sVersao = "4.00";
			
			String strValidarNFCe = ""
			+ "<Consulta>"
			+ "<ModeloDocumento>NFCe</ModeloDocumento>"
			+ "<Versao>"+sVersao+"</Versao>"
			+ "<tpAmb>"+sCodAmbiente+"</tpAmb>"
			+ "<CnpjEmissor>"+sCNPJEmit+"</CnpjEmissor>"
			+ "<NumeroInicial>0</NumeroInicial>"
			+ "<NumeroFinal>0</NumeroFinal>"
			+ "<Serie></Serie>"
			+ "<ChaveAcesso></ChaveAcesso>"
			+ "<DataEmissaoInicial></DataEmissaoInicial>"
			+ "<DataEmissaoFinal></DataEmissaoFinal>"																				
			+ "<dhUF>"+cUF+"</dhUF>"
			+ "</Consulta>";
				
			String[] sResposta = new String[2];
				
			iRetorno = wsEnviarCupomNFCe(new String[] {strValidarNFCe}, 
											empPK_Nfce.toString(), empCO_Nfce.toString(), empCK_Nfce.toString(),"", "1.0", 1, sResposta, Integer.parseInt(sCodAmbiente), true, true);
		
			// Only 1 counts as success. The certificate data is read from RetornoWS.xml, not from
			// the return value.
			if(iRetorno == 1){
				
				//Ler o arquivo de retorno do webservice
				byte[] bRetornoWS = Utils.lerArquivoBytes("RetornoWS.xml");
				// The reply file is decoded as ISO-8859-1.
				String sRetornoWS = new String(bRetornoWS, "ISO-8859-1");

				String sCertDtaVencimento = Utils.fnRetornarValorTagXML(sRetornoWS, "CertDtaVencimento");
				String sCertDiasValido = Utils.fnRetornarValorTagXML(sRetornoWS, "CertDiasValido");
				
				if(sCertDtaVencimento.isEmpty() || sCertDiasValido.isEmpty()){
					throw new TelleviaException(-1, "Erro no retorno do WebService: Tags CertDtaVencimento e/ou CertDiasValido nao encontrada");
				}
				
				//Formatar a data de yyyy-mm-dd para dd-mm-yyyy
				String sDia = sCertDtaVencimento.split("-")[2];
				String sMes = sCertDtaVencimento.split("-")[1];
				String sAno = sCertDtaVencimento.split("-")[0];
				
				cData_Validade_Certificados[0] = sDia.charAt(0);
		    	cData_Validade_Certificados[1] = sDia.charAt(1);
		    	cData_Validade_Certificados[2] = '-';
		    	cData_Validade_Certificados[3] = sMes.charAt(0);
		    	cData_Validade_Certificados[4] = sMes.charAt(1);
		    	cData_Validade_Certificados[5] = '-';
		    	cData_Validade_Certificados[6] = sAno.charAt(0);
		    	cData_Validade_Certificados[7] = sAno.charAt(1);
		    	cData_Validade_Certificados[8] = sAno.charAt(2);
		    	cData_Validade_Certificados[9] = sAno.charAt(3);
				
		    	Utils.fnStringToChar(sCertDiasValido, cDias_Validade_Certificados);
			}
			else{
				throw new TelleviaException(-1, "Erro na consulta ao WebService");				
			}
		}catch(TelleviaException e){
			if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
				log(16,"rValidadeCertificado_NFCe("+e.getMessage()+")");
				throw e;
			}else{
				log(16,"rValidadeCertificado_NFCe("+e.getCode()+")");
				return e.getCode();
			}
		}
		
		if(iRetorno == 0){
			iRetorno = 1;
		}
		
		log(16,"rValidadeCertificado_NFCe("+iRetorno+")");
		return iRetorno;
	}	

}
