package br.com.tellevia.framework.mobile;

import br.com.tellevia.framework.mobile.comunicacao.AComunicacao;
import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfce.NFCe;
import br.com.tellevia.framework.mobile.gne.sat.Sat;
import java.util.Map;

/**
 * Classe principal da FW MOBILE
 */
public class TelleviaMobile {
	
    private NFCe               nf;
    private boolean 		   iniciadoNFCe 		 = false;    

    private Sat                sat;
    private boolean 		   iniciadoSAT   		 = false;
    
    private AComunicacao       comm;

    private Map<String,String> mpConstFramework;
    
    private StringBuilder      nomeImpressora_Nfce;
    
    private boolean            contingenciaOnline    = false;
    private boolean            contingenciaOffline   = false;

	/**
	 * Realiza a reimpressão de uma NFC-e. Com todos os parâmetros vazios, reimprime a última DANFE gravada.
	 * @param String strChave - Chave de acesso NFC-e.
	 * @param String strNumero - Numero da NFC-e.
	 * @param String strSerie - Numero de serie da NFC-e.
	 * @return 1 ou retorno de erro
	 * @throws TelleviaException
	 */
	public int iCFReImprimir_NFCe(String strChave, String strNumero, String strSerie) throws TelleviaException{
		
		log(1, "iCFReImprimir_NFCe(" + strChave + ", " + strNumero + ", " + strSerie + ")");
		String NFCeEnviadaReImp;
		int resultado = 1;
		try{
			
			// Every public entry point builds its backing object lazily on first use, then calls
			// GerarXmlAuxiliar before doing any work.
			if (!iniciadoNFCe)
				construtorNFCe();

			// When SAT is enabled the whole reprint goes to the SAT routine, after the NFC-e
			// object has already been built.
			if(Utils.pesquisarValor("CONFIGURACAO\\HabilitarSAT", 1).equals("1"))
				return reimpressao_SAT(strChave,strNumero,strSerie);
			
			// Parameters must not be null, since each is trimmed. Key plus number, or a series
			// alone, selects the query path; all three empty reprints the last stored DANFE; any
			// other mix ends in -99.
			if ((!strChave.trim().isEmpty() && !strNumero.trim().isEmpty()) || !strSerie.trim().isEmpty()){
				
				 nf.GerarXmlAuxiliar();
				 
				 String xmlEnvioCancelamento[] = new String[1];
				 StringBuffer buffer = new StringBuffer();

				 /*Faz uma consulta para trazer o xml da NFCe*/
				 String dadosConsultar              = nf.consultaNFCe_ReImprimir(strChave, strNumero, strSerie);
				 // Only a declaration followed by exactly CRLF is removed. With any other line
				 // ending the declaration stays in the payload.
				 String dadoConsultarSemCabecalho   = dadosConsultar.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n", "");
				 String parametroConsultar          = "<ParametrosConsulta>"+
					 												  "<Situacao>S</Situacao>"+
					 												  "<XMLCompleto>S</XMLCompleto>"+
					 												  "<XMLLink>S</XMLLink>"+
					 												  "<PDFBase64>N</PDFBase64>"+
					 												  "<PDFLink>N</PDFLink>"+
					 												  "<Eventos>S</Eventos>"+
			 		 					  							  		  "</ParametrosConsulta>";
				 // One-element array whose first element is later passed as the cancellation
				 // buffer when the note turns out to be cancelled.
				 String ad[] = envioWSDadosXMLAuxiliar(dadoConsultarSemCabecalho, parametroConsultar, xmlEnvioCancelamento, true, true);
				
			     // Element 0 holds the returned XML, element 3 the cancellation XML and element 4
			     // the status compared below.
			     String vetorRet[]          = nf.separarXmlRet64(ad[0]);
		         String xmlRetornoConsultar = vetorRet[0];

		         // The file is deleted and rewritten so the formatter reads only this query's
		         // result under the fixed name.
		         NFCe.apagarArquivo("EnvioWS.xml");
		         NFCe.gerarArquivo(xmlRetornoConsultar, "EnvioWS.xml");
		         
		         resultado = GerarArquivoFormatadoNF_NFCe("EnvioWS.xml",ad[0],48,0,buffer,nomeImpressora_Nfce.toString(),"");
		         
		         // On "101" a cancellation receipt is printed after the DANFE, and its result
		         // replaces the DANFE result.
		         if(vetorRet[4].equals("101")){
		        	 String xmlCanceladoReImp = vetorRet[3];
		        	 NFCe.gerarArquivo(xmlCanceladoReImp, "XMl_Cancelamento.xml");
		        	 resultado = GerarArquivoFormatadoCanc_NFCe("XMl_Cancelamento.xml", xmlEnvioCancelamento[0], nomeImpressora_Nfce.toString(), false);
		         }

			}else if (strChave.trim().isEmpty() && strNumero.trim().isEmpty() && strSerie.trim().isEmpty()){
				/* Realiza a leitura da ultima DANFE, caso todos os parâmetros sejam enviados vazios */
				String bufferNfceEnviada = Utils.fnLerArquivoTexto("ultimaDanfe.bin");
				int erro = 0;
				NFCeEnviadaReImp = bufferNfceEnviada;
				if(nomeImpressora_Nfce.toString().equals("DARUMADR2100") || nomeImpressora_Nfce.toString().equals("DRM380")){
					
					if (Utils.pesquisarValor("CONFIGURACAO\\QrcodeBMP", 1).equals("1")){
						
						String sBuffer 		 = bufferNfceEnviada;
						sBuffer 		 = sBuffer.replace("--------------------------", "");

						// The stored buffer must contain the marker. With indexOf at -1,
						// substring(0, -1) throws an unchecked exception that the TelleviaException
						// handler does not catch. The offset 9 is the length of "QRCODEBMP".
						int    posicao = sBuffer.indexOf("QRCODEBMP");
						String Str1    = sBuffer.substring(0, posicao);
						String Str2    = sBuffer.substring((posicao + 9));
						
						String urlQr = Utils.pesquisarValor("NFCE\\urlQRCode", 1);
						
						erro = enviarComando(Str1);
						try {
									 
							// A failure printing the QR bitmap is swallowed so the text after the
							// marker is still sent.
							erro = fnImprimirQrcodeBMP(urlQr);
									   	
						} catch (Exception e) {}
						
						// In contingency, or when a second marker remains, the remainder is split
						// again at the next marker. In contingency a second marker must therefore
						// be present.
						if( (contingenciaOffline || contingenciaOnline) || (Str2.contains("QRCODEBMP"))){
							
							posicao = Str2.indexOf("QRCODEBMP");
						    Str1    = Str2.substring(0, posicao);
						    Str2    = Str2.substring((posicao + 9));
							
							erro = enviarComando(Str1);
							try {
										 
								erro = fnImprimirQrcodeBMP(urlQr);
										   	
							} catch (Exception e) {}
							
							erro = enviarComando(Str2);
							
						}else{
							
							erro = enviarComando(Str2);
							
						}
						
					}else{
						
						NFCeEnviadaReImp = bufferNfceEnviada;
					   	erro = enviarComando(NFCeEnviadaReImp);
						
					}				
					
				}else{
					
					NFCeEnviadaReImp = bufferNfceEnviada;
				   	erro = enviarComando(NFCeEnviadaReImp);
					
				}
				
				// Only the last send's status is kept. Zero maps to success value 1, and any other
				// value is returned unchanged.
				resultado = (erro != 0) ? erro : 1;
			}else{

				resultado = -99;
				throw new TelleviaException(-99,"Parametros informados incorretamente");

			}			
			
		}catch(TelleviaException e){									

	    	// Any value other than "FALSE" rethrows. "FALSE" turns the exception into its code as
	    	// the return value. The map must hold the key, or get returns null and equals fails.
	    	if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){																	
					    		
	    		log(16, "iCFReImprimir_NFCe(" + e.getMessage() + ")");
	    		
				throw e;
				
			}else{								
					    		
	    		log(16, "iCFReImprimir_NFCe(" + e.getCode() + ")");
	    		
				return e.getCode();
				
			}
		}

	    log(16, "iCFReImprimir_NFCe(" + resultado + ")");
	    
		return resultado;
	}
	
	/**
	 * Retorna o status da impressora para a NFC‐e.
	 * @return 1 ou retorno de erro
	 * @throws TelleviaException
	 */
	public int rStatusImpressora_NFCe(){
		
        log(1, "rStatusImpressora_NFCe()");
        int retorno;
        try{
	        
			if (!iniciadoNFCe)
				construtorNFCe();

			nf.GerarXmlAuxiliar();
			
			String impressora  = NFCe.pesquisarValor("CONFIGURACAO\\Impressora", 1);
			String sComando    = nf.statusImp(impressora);
			String pszTipoImp  = comm.getPszTipoComunicacao();

			// Only the first returned char is decoded into status bits.
			char[] retornoStatus = new char[5];
			
			// -1 from the exchange means no reply and is reported as code 0.
			if(enviarResponderComando(sComando, retornoStatus)==-1)
				throw new  TelleviaException(0,"Falha na comunicacao com a impressora");
			
			String bitsStatus = Integer.toBinaryString(retornoStatus[0]);

			if(pszTipoImp.equals("BLUETOOTH")){

				// Over Bluetooth a space in the first status byte means the printer is in error.
				if(retornoStatus[0]==' ')
					throw new  TelleviaException(-51,"Impressora em erro");
					
				// The binary digits are read as a decimal number only so %08d can left-pad them
				// with zeros. For example, char 5 gives "101", then 101, then "00000101".
				Integer valor = Integer.valueOf(bitsStatus);
				valor = valor.intValue();
				bitsStatus = String.format("%08d", valor);

			}else if(pszTipoImp.equals("SERIAL")){
				// Keeps the digits from index 8 on, so the char must have at least 9 binary
				// digits. For example, 0xFF05 gives "1111111100000101", which becomes "00000101".
				bitsStatus = bitsStatus.substring(8, bitsStatus.length());
			}else if(pszTipoImp.equals("USB")){
				Integer valor = Integer.valueOf(bitsStatus);
				valor = valor.intValue();
				bitsStatus = String.format("%08d", valor);
			}

			// Any other connection type passes the binary string unpadded.
			retorno = nf.fnStatusImpressora(bitsStatus, impressora);
			
	    	log(16, "rStatusImpressora_NFCe(" + retorno + ")");	
			
			return retorno;
			
		}catch (TelleviaException e) {
			
	    	if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){																	
	    		
	    		log(16, "rStatusImpressora_NFCe(" + e.getMessage() + ")");
	    		
				throw e;
				
			}else{			
				
	    		log(16, "rStatusImpressora_NFCe(" + e.getCode() + ")");
	    		
				return e.getCode();
				
			}
		}	
	}	
	
	/**
	 * Verifica impressora.
	 * @return Código de erro
	 */
	private int fnVerificaImpressora() {
		
		int verificarStatusImpressora;
		String impressora;
		// With SAT enabled the printer name is read from store 2, otherwise from store 1.
		if(Utils.pesquisarValor("CONFIGURACAO\\HabilitarSAT", 1).equals("1"))
			impressora = Utils.pesquisarValor("CONFIGURACAO\\Impressora", 2);
		else
			impressora = Utils.pesquisarValor("CONFIGURACAO\\Impressora", 1);
		
		String  validarStatus     = Utils.fnStatusImpressora(impressora);
		char [] RetornoRespStatus = new char[5];
        String pszTipoImp = comm.getPszTipoComunicacao();

		verificarStatusImpressora = -1;

		boolean isDanfe80mm = pszTipoImp.equals("SOCKET");

		if( (isDanfe80mm) && (pszTipoImp.equals("BLUETOOTH")) ){
			
			if(comm.isConnected())
				verificarStatusImpressora = 0;
			else
				verificarStatusImpressora = -1;
			
		}else{

			// On a failed status exchange the link is closed and reopened once. The status is
			// asked again only if the reopen returns 0, and callers treat 0 as ready.
			verificarStatusImpressora  = enviarResponderComando(validarStatus, RetornoRespStatus);
			
			if(verificarStatusImpressora == -1){
				fecharComunicacao();
				verificarStatusImpressora  = iniciarComunicacao();
				if(verificarStatusImpressora == 0){
					verificarStatusImpressora  = enviarResponderComando(validarStatus, RetornoRespStatus);
				}
			}
			
		}
		
		return verificarStatusImpressora;
	}
			
	/**
	 * Imprime o layout a partir do buffer obtido com base no XML
	 * @param String strDadosXML 		   - Arquivo XML a ser impresso.
	 * @param String strBuffer 			   - Buffer com os dados da NFC-e
	 * @param int nQuebraLinha             - Quebra de linha
	 * @param int nSerialDaImp             - Serial da impressora
	 * @param StringBuffer strDadosImprimir - Recebe o layout gerado
	 * @param String nomeImpressora        - Nome da impressora em uso
	 * @param String parametros            - Parametros do layout
	 * @return 1 ou retorno de erro
	 * @throws TelleviaException 
	 */ 
	private int GerarArquivoFormatadoNF_NFCe(String strDadosXML, String strBuffer, int nQuebraLinha, int nSerialDaImp, StringBuffer strDadosImprimir, String nomeImpressora, String parametros) throws TelleviaException{
		
        log(1, "GerarArquivoFormatadoNF_NFCe(" + strDadosXML + ", , " + nQuebraLinha + ", " + nSerialDaImp + ", , " + nomeImpressora + ", " + parametros + ")");
        int retorno;
        try{
	        
			if (!iniciadoNFCe)
				construtorNFCe();
			
			nf.GerarXmlAuxiliar();
			
			nf.gerarArquivoFormatado_Nfce(strDadosXML, strBuffer, strDadosImprimir, nomeImpressora, parametros, nSerialDaImp);
			String sBuffer               = strDadosImprimir.toString();
			
			// The formatted layout is saved before any printing, so it is kept even if the printer
			// is unreachable.
			NFCe.gerarArquivo(sBuffer, ".LayoutPersistencia.txt");
			
			int    erro                  = 1;
			
			// This flag is read by iCFReImprimir_NFCe to split a second QR marker in the stored
			// DANFE.
			if(strBuffer.equals("OFFLINE"))
				contingenciaOffline = true;
			
			// With ImpressaoCompleta set to "2" nothing is sent to the printer and the method
			// returns 1.
			if(!Utils.pesquisarValor("CONFIGURACAO\\ImpressaoCompleta", 1).equals("2")){
				
				erro                     = fnVerificaImpressora();
				
				if(erro==0){
					
					 try {
						 
						// These models get the text without accents.
						if(nomeImpressora_Nfce.toString().equals("NONUS") || nomeImpressora_Nfce.toString().equals("DRM380") || nomeImpressora_Nfce.toString().equals("TELLEVIA250") || nomeImpressora_Nfce.toString().equals("TELLEVIA350") || nomeImpressora_Nfce.toString().equals("DARUMADR2100"))
							sBuffer = NFCe.retirarAcentuacao(sBuffer);
				
						int envio;
				
						if(nomeImpressora_Nfce.toString().equals("NONUS")){
							
							// The layout must contain "QTD." before "***". Text goes up to "QTD.",
							// the span between the markers follows, and then the QR bitmap is
							// sent.
							int indexLogo             = sBuffer.indexOf("***");
							int indexQrcode           = sBuffer.indexOf("QTD.");
							
							String dadosXml           = sBuffer.substring(0,indexQrcode);
							envio                     = enviarComando(dadosXml);
							
							// The pauses of 5000 ms separate chunks so the printer can take each
							// one before the next.
							Thread.sleep(5000);
							dadosXml                  = sBuffer.substring(indexQrcode,indexLogo);
							enviarComando(dadosXml);
							
							Thread.sleep(5000);
							enviarBitMapNonus(NFCe.fnLerArquivoTexto("ComandoQRCodeNonus.txt"));
							
							// A 48-dash separator marks a second copy of the receipt, printed with
							// the same marker sequence.
							int indexSeparador        = sBuffer.indexOf("------------------------------------------------");
							
							if(indexSeparador > -1){
								
								dadosXml                  = sBuffer.substring(indexLogo,indexSeparador);
								dadosXml                  = dadosXml.replace("*","");
								enviarComando(dadosXml);
								
								String dadosRestantes     = sBuffer.substring(indexSeparador);
								
								int indexLogoRestante     = dadosRestantes.indexOf("***");
								int indexQrcodeRestante   = dadosRestantes.indexOf("QTD.");
								
								dadosXml                  = dadosRestantes.substring(0,indexQrcodeRestante);
								dadosXml                  = dadosXml.replace("------------------------------------------------","");
								enviarComando(dadosXml);
								
								Thread.sleep(5000);
								dadosXml                  = dadosRestantes.substring(indexQrcodeRestante,indexLogoRestante);
								enviarComando(dadosXml);
								
								Thread.sleep(5000);
								enviarBitMapNonus(NFCe.fnLerArquivoTexto("ComandoQRCodeNonus.txt"));
								
								dadosXml                  = dadosRestantes.substring(indexLogoRestante,dadosRestantes.length());
								
								dadosXml                  = dadosXml.replace("***","");
								enviarComando(dadosXml);
								
							}else{
														
								dadosXml                  = sBuffer.substring(indexLogo,sBuffer.length());
								dadosXml                  = dadosXml.replace("***","");
								enviarComando(dadosXml);
								
							}
							
							// Four line feeds advance the paper after the last chunk.
							enviarComando("\n\n\n\n");
								
						} else if(nomeImpressora_Nfce.toString().equals("DASCOM")){
							
							String sBuffers[] = nf.trataLayoutNonus(sBuffer);
							envio             = enviarComando(sBuffers[0]);
							enviarBitMapNonus("QRCODEDASCOM.bmp");
							
							// A non-null third element holds a second copy printed with its own QR
							// bitmap. Otherwise the second element is sent with "***" and line
							// breaks removed.
							if(sBuffers[2] != null){
								
								enviarComando("\n");
								Thread.sleep(2000);
								enviarComando(sBuffers[2]);
								enviarBitMapNonus("QRCODEDASCOM.bmp");
								enviarComando("\n\n");
								
							}else{
								
								enviarComando(sBuffers[1].replace("***", "").replace("\n", "").replace("\r", ""));
								enviarComando("\n");
								
							}
							
						}else
							if(nomeImpressora_Nfce.toString().equals("DARUMADR2100") || nomeImpressora_Nfce.toString().equals("DRM380")){
								
								sBuffer = sBuffer.replace("------------------------------------------------", "");
							    
								// Each segment between logo tags is printed with the logo first.
								// envio starts at -1, so it stays -1 when every segment is empty.
								String sBuffers[] = sBuffer.split("\\<BMP></BMP>");
								
								if(sBuffers!=null){
									envio = -1;
									for (String dadosNfce : sBuffers) {
										
										if(!dadosNfce.isEmpty()){
											
											fnImprimirLogoBMP();
										  	
										  	dadosNfce = dadosNfce.replace("<BMP></BMP>", "");
										  	
										  	// In QR bitmap mode each segment must contain
										  	// "QRCODEBMP", and envio reflects only the send after
										  	// the QR.
										  	if (Utils.pesquisarValor("CONFIGURACAO\\QrcodeBMP", 1).equals("1")){
												
												int posicao = dadosNfce.indexOf("QRCODEBMP");
												String Str1 = dadosNfce.substring(0, posicao);
												String Str2 = dadosNfce.substring((posicao + 9));
												
												String urlQr = Utils.pesquisarValor("NFCE\\urlQRCode", 1);
												
												enviarComando(Str1);
												
												fnImprimirQrcodeBMP(urlQr);
												
												envio = enviarComando(Str2);
												
											}else{
												
												envio = enviarComando(dadosNfce);
												
											}
										  	
										}
										
									}
								}else
									envio = -1;
								
							}else
								envio = enviarComando(sBuffer.replace("------------------------------------------------", ""));
						
						if(envio == -1)
							throw new  TelleviaException(0,"Falha na comunicacao com a impressora");
						
						erro = 1;
						
					}catch (Exception e) {}
					
				}else
					throw new  TelleviaException(0,"Falha na comunicacao com a impressora");
				
			}
						
			log(16, "GerarArquivoFormatadoNF_NFCe(" + erro + ")");
			
			retorno = erro;
			
		}catch (TelleviaException e) {
			
	    	if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){																	
	    		
	    		log(16, "GerarArquivoFormatadoNF_NFCe(" + e.getMessage() + ")");
	    		
				throw e;
				
			}else{			
				
	    		log(16, "GerarArquivoFormatadoNF_NFCe(" + e.getCode() + ")");
	    		
				return e.getCode();
				
			}
		}	
		
		return retorno;
	}	
	
	/**
	 * Imprime os dados do cancelamento da NFC‐e a partir do buffer obtido com base no XML.
	 * @param String strDadosXML 	       - Arquivo XML a ser impresso.
	 * @param String strBuffer 	           - Buffer do cancelamento
	 * @param String strNomeImpressora     - Nome da impressora
	 * @param boolean existIe              - Elemento IE
	 * @return 1 ou retorno de erro
	 * @throws TelleviaException
	 */
	private int GerarArquivoFormatadoCanc_NFCe(String strDadosXML, String strBuffer, String strNomeImpressora, boolean existIe) throws TelleviaException{
		
        log(1, "GerarArquivoFormatadoCanc_NFCe(" + strDadosXML + ", , " + strNomeImpressora + ", " + existIe + ")");
       int retorno;
       try{
	        
			if (!iniciadoNFCe)
				construtorNFCe();
			
			nf.GerarXmlAuxiliar();
			
			StringBuffer strDadosImprimir = new StringBuffer();
			nf.gerarArquivoFormatadoCancNFCe(strDadosXML, strBuffer, strDadosImprimir, strNomeImpressora, existIe);
			
			String sBuffer;
			
			// For these printers accents are removed, and the logo is printed once before the text
			// and before the printer check.
			if(Utils.pesquisarValor("CONFIGURACAO\\Impressora", 1).equals("DARUMADR2100") || nomeImpressora_Nfce.toString().equals("DRM380")){
				
				sBuffer          = Utils.retirarAcentuacao(strDadosImprimir.toString());
        		if(sBuffer.contains("<BMP></BMP>")){
	        		fnImprimirLogoBMP();
	        	    sBuffer          = sBuffer.replace("<BMP></BMP>", "");
        		}
					
			}else
				sBuffer = strDadosImprimir.toString();
			
			int    erro;
			
			// As with the DANFE, "2" skips printing and the method still reports 1.
			if(!Utils.pesquisarValor("CONFIGURACAO\\ImpressaoCompleta", 1).equals("2")){
				
				erro = fnVerificaImpressora();
				
				if(erro==0){
					
					erro=enviarComando(sBuffer);
					if(erro == -1)
						throw new  TelleviaException(0,"Falha na comunicacao com a impressora");
				}else
					throw new  TelleviaException(0,"Falha na comunicacao com a impressora");
			}
			
			log(16, "GerarArquivoFormatadoCanc_NFCe(" + 1 + ")");
			
			retorno = 1;
			
		}catch (TelleviaException e) {
			
	    	if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){																	
	    		
	    		log(16, "GerarArquivoFormatadoCanc_NFCe(" + e.getMessage() + ")");
	    		
				throw e;
				
			}else{			
				
	    		log(16, "GerarArquivoFormatadoCanc_NFCe(" + e.getCode() + ")");
	    		
				return e.getCode();
				
			}
		}	
		
		return retorno;
	}	
			
	/**
	 * Retorna a URL do QR-Code da NFC‐e em formato char.
	 * @param strQrcode char[] - Recebe a URL montada
	 * @return retorno da consulta ou retorno de erro
	 * @throws TelleviaException
	 */
	public int rURLQrcode_NFCe(char[] strQrcode) throws TelleviaException{
		
        log(1, "rURLQrcode_NFCe()");
        int retorno;
        try{
	        
			if (!iniciadoNFCe)
				construtorNFCe();
			
			nf.GerarXmlAuxiliar();
			retorno = nf.fnUrlQrCode(strQrcode);
	        
		}catch (TelleviaException e) {
			
	    	if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){																	
	    		
	    		log(16, "rURLQrcode_NFCe(" + e.getMessage() + ")");
	    		
				throw e;
				
			}else{			
				
	    		log(16, "rURLQrcode_NFCe(" + e.getCode() + ")");
	    		
				return e.getCode();
				
			}
		}	
		
        log(16, "rURLQrcode_NFCe(" + retorno + ", " + Utils.fnCharToString(strQrcode) + ")");
        
        return retorno;
	}	
	
    /**
     * Gera o layout da resposta da transação TEF recebida via parâmetro e o encaminha para a impressora.
     * @param sRetornoTEF (String) - Buffer que contém a resposta da transação TEF.
     * @param iSupportaGraficos   - Parâmetro do tipo int repassado à geração do layout.
     * @param iTamanho            - Parâmetro do tipo int.
     * @param iTipo               - Parâmetro do tipo int.
     * @return retorno do envio ou retorno de erro
     * @throws TelleviaException 
     */
    public int iTEF_ImprimirResposta_NFCe(String sRetornoTEF, int iSupportaGraficos, int iTamanho, int iTipo){
    	
        log(1, "iTEF_ImprimirResposta_NFCe(" + sRetornoTEF + ", " + iSupportaGraficos + ", " + iTamanho + ", " + iTipo + ")");
        int retorno;
        try{
	        
			if (!iniciadoNFCe)
				construtorNFCe();
			
			nf.GerarXmlAuxiliar();
			
			String layout = nf.geraLayoutTef(sRetornoTEF, iSupportaGraficos);
			
			log(16,"Buffer gerado para impressao [ "+layout+" ]");
			
			retorno = enviarComando(layout);
			
		}catch (TelleviaException e) {
			
	    	if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){																	
	    		
	    		log(16, "iTEF_ImprimirResposta_NFCe(" + e.getMessage() + ")");
	    		
				throw e;
				
			}else{			
				
	    		log(16, "iTEF_ImprimirResposta_NFCe(" + e.getCode() + ")");
	    		
				return e.getCode();
				
			}
		}	
		
		log(16, "iTEF_ImprimirResposta_NFCe(" + retorno + ")");
		
		return retorno;
		
    }
    
	
	/**
	 * Gera o qr-code através da URL de consulta da mesma.
	 * @param strUrlQrcode String - URL de consulta da nota
	 * @param strDadosXML  String - Diretório aonde o arquivo será salvo
	 * @return 1 ou retorno de erro
	 * @throws  TelleviaException
	 */
	public int eGerarQrCode_NFCe(String strUrlQrcode, String strDadosXML){
		
        log(1, "eGerarQrCode_NFCe(" + strUrlQrcode + ", " + strDadosXML + ")");
        try{
	        
			if (!iniciadoNFCe)
				construtorNFCe();
			
			// The 650 limit applies before trimming, so surrounding spaces count toward it. The
			// image is generated at 400 x 400.
			if(strUrlQrcode.length() > 650 )
				throw new TelleviaException(-99,"Parametro strUrlQrcode deve conter no maximo 650 caracteres");

			NFCe.fnGerarQrCode(strUrlQrcode.trim(), strDadosXML, 400, 400);
			
		}catch (TelleviaException e) {
			
	    	if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){																	
	    		
	    		log(16, "eGerarQrCode_NFCe(" + e.getMessage() + ")");
	    		
				throw e;
				
			}else{			
				
	    		log(16, "eGerarQrCode_NFCe(" + e.getCode() + ")");
	    		
				return e.getCode();
				
			}
		}	
		
        log(16, "eGerarQrCode_NFCe(" + 1 + ")");
		
		return 1;
	}	
	
	/**
	 * Função que envia XML de NFCe para o email do destinatario
	 * @param strInfoEmail 
	 * @return 1 ou retorno de erro
	 * @throws TelleviaException
	 */
	public int tEnviarEmail_NFCe(String strInfoEmail){
		
        log(1, "tEnviarEmail_NFCe(" + strInfoEmail + ")");
        int retorno;
        try{
	        
			if (!iniciadoNFCe)
				construtorNFCe();
			
			nf.GerarXmlAuxiliar();
			
			retorno = nf.fnEnviarEmail(strInfoEmail);
			
		}catch (TelleviaException e) {
			
	    	if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
	    		
	    		log(16, "tEnviarEmail_NFCe(Erro: " + e.getMessage() + ")");
	    		
	    		throw e;
	    		
			}else{			
				
	    		log(16, "tEnviarEmail_NFCe(" + e.getCode() + ")");
	    		
				return e.getCode();
				
			}
		}
		
		log(16, "tEnviarEmail_NFCe(" + retorno + ")");
		
		return retorno;
	}
	
    /*################################    EQUIPAMENTOS SAT   ################################*/
	
	private void construtorSAT(){	    	
    	// Built on first SAT call, like the NFC-e object.
    	sat = new Sat();
    	iniciadoSAT = true;
	}
	
	/**
	 * Altera o valor de uma tag de configuração do SAT.
	 * @param strTag String
	 * @param strValor String
	 * @throws TelleviaException
	 */
	public int RegAlterarValor_SAT(String strTag, String strValor) throws TelleviaException{
		
        log(1, "RegAlterarValor_SAT(" + strTag + ", " + strValor + ")");
        
        int retorno;
        
        try{
	        
			if (!iniciadoSAT)
				construtorSAT();
			
			sat.GerarXmlAuxiliar();

			// Uses store 2, the same index read for the SAT printer key in fnVerificaImpressora.
			retorno =  Sat.RegAlterarValor(strTag, strValor, 2);

			log(16, "RegAlterarValor_SAT(" + retorno + ", Tag: "+ strTag + " | Valor: " + strValor +")");
			
		} catch (TelleviaException e) {			
	    	if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){																	
	    		
	    		log(16, "RegAlterarValor_SAT(" + e.getMessage() + ")");
	    		
				throw e;
				
			}else{			
				
	    		log(16, "RegAlterarValor_SAT(" + e.getCode() + ")");
	    		
				return e.getCode();
				
			}
		}
        
		return retorno;

	}
	
	 /**
	 * Retorna o valor de uma tag de configuração do SAT.
	 * @param strTag String
	 * @param strValor char[] - Recebe o valor da tag
	 * @throws TelleviaException
	 */
	public int RegRetornarValor_SAT(String strTag, char[] strValor) throws TelleviaException{
		
        log(1, "RegRetornarValor_SAT(" + strTag + ", )");
        
        int retorno;
        
        try{
	        
			if (!iniciadoSAT)
				construtorSAT();
			
			sat.GerarXmlAuxiliar();
			
			// The value is written into the caller's array and logged from it after the call.
			retorno =  Sat.retornarValorTag(strTag, strValor, 2);
										
			log(16, "RegRetornarValor_SAT(" + retorno + ", Tag: "+ strTag + " | Retorno: " + Utils.fnCharToString(strValor) +")");
			
		} catch (TelleviaException e) {			
	    	if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){																	
	    		
	    		log(16, "RegRetornarValor_SAT(" + e.getMessage() + ")");
	    		
				throw e;
				
			}else{			
				
	    		log(16, "RegRetornarValor_SAT(" + e.getCode() + ")");
	    		
				return e.getCode();
				
			}
		}
        
		return retorno;	
	}
	
    /**
     * Retorna informações estendidas do equipamento SAT.
     * @param strIndice String    - Indice da informação consultada
     * @param strRetorno char []  - Recebe a informação
     * @throws TelleviaException
     */
    private int rInfoEstendida_SAT(String strIndice, char[] strRetorno){
    	
		log(1, "rInfoEstendida_SAT(" + strIndice + ", )");
        int retorno;
        try{
	        
			if (!iniciadoSAT)
				construtorSAT();
			
			sat.GerarXmlAuxiliar();

			retorno = sat.fnInfoEstendida_SAT(strIndice, strRetorno);

		}catch (TelleviaException e) {			
	    	if(!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){																	
	    		
	    		log(16, "rInfoEstendida_SAT(" + e.getMessage() + ")");
	    		
				throw e;
				
			}else{			
				
	    		log(16, "rInfoEstendida_SAT(" + e.getCode() + ")");
	    		
				return e.getCode();
				
			}
		}
		
        log(16, "rInfoEstendida_SAT(" + retorno + ", Indice: "+ strIndice +" | Retorno: " + Utils.fnCharToString(strRetorno) + ")");
        
        return retorno;
    }

}
