package br.com.tellevia.framework.mobile;
import android.util.Log;

import br.com.tellevia.framework.mobile.comunicacao.AComunicacao;
import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfce.NFCe;
import br.com.tellevia.framework.mobile.gne.sat.Sat;

import com.google.zxing.WriterException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Map;

/**
 * All TelleviaMobile services / methods / functions
 */
public class TelleviaMobile {	
	private Sat 			   sat;
	/**
	 * Checked before each SAT operation so that construtorSAT runs while it is false.
	 */
	private boolean			   iniciadoSAT = false;
    private  Map<String,String> mpConstFramework;
	private AComunicacao 	   comm;

	/* Sends the sale data to the SAT, prints the formatted receipt and, depending on
	   CONFIGURACAO\EnviarXML, sends the XML or stores it as contingency (.ctgSAT). */
	private int envioSATDadosXMLAuxiliar(String xmlEntrada, int idSessao)throws TelleviaException{
	
		try{
			if(!iniciadoSAT)
				 construtorSAT();
			
			sat.GerarXmlAuxiliar();
	        sat.abrirComunicacao(this.getContext());
	        sat.fnVersaoDadosEnt_SAT_Tellevia();
			// Filled by the layout generator below and later sent to the printer.
			StringBuffer strLayout = new StringBuffer();
			String strRetorno = sat.enviarDados(xmlEntrada, idSessao);
			int intRetorno = 2;						
			
			String cNomeArquivo = Utils.pesquisarValor("CONFIGURACAO\\chaveConsulta",2);				

			if(Utils.pesquisarValor("CONFIGURACAO\\CopiaSeguranca",2).equals("2"))
			{
				// When CopiaSeguranca is "2" the file name drops "CFe" and gains an "AD" prefix.
				// For example, chaveConsulta "CFeABC" gives "ADABC.xml"; any other value gives
				// "CFeABC.xml".
				cNomeArquivo = "AD"+cNomeArquivo.replace("CFe", "")+".xml";
			}
			else
			{
				cNomeArquivo = cNomeArquivo+".xml";
			}
			sat.gerarArquivoFormatado_Sat(cNomeArquivo, strLayout);
			String strLayoutEnvio;
			if (Utils.pesquisarValor("CONFIGURACAO\\ImpressaoCompleta",1).equals("2"))
			{
				 // ImpressaoCompleta "2" skips printing and counts it as printed (1).
				 intRetorno = 1;
			}
			else
			{
				String cImpressora = Utils.pesquisarValor("CONFIGURACAO\\Impressora",2);
				// These two printers receive the layout with accents removed.
				if(cImpressora.equals("DARUMADR2100") || cImpressora.equals("DRM380"))
				{
					

					strLayoutEnvio = Utils.retirarAcentuacao(strLayout.toString());	
				}
				else
				{
					strLayoutEnvio = strLayout.toString();	
				}
				// A status other than 0 aborts printing with code 0, which with TRATAEXCECAO
				// "FALSE" is also the return value.
				int nStatusImp = fnVerificaImpressora();
				if(nStatusImp == 0)
				{
					int nResult = 0;
					if(cImpressora.equals("DARUMADR2100") || cImpressora.equals("DRM380") )
					{
						// The logo is printed before the text, and the marker is then removed so
						// the printer never receives it.
						if(strLayoutEnvio.contains("<BMP></BMP>"))
						{
							fnImprimirLogoBMP();
							strLayoutEnvio = strLayoutEnvio.replace("<BMP></BMP>", "");
						}
						if(Utils.pesquisarValor("CONFIGURACAO\\QrcodeBMP",1).equals("1"))
						{
							// The layout must contain QRCODEBMP here, because indexOf returns -1
							// otherwise and substring(0, -1) throws. The 9 skips the marker's own
							// nine characters, so neither part sends it as text.
							int nPosicaoQrcodeBMP = strLayoutEnvio.indexOf("QRCODEBMP");
							String cString1 = strLayoutEnvio.substring(0, nPosicaoQrcodeBMP);
							String cString2 = strLayoutEnvio.substring(nPosicaoQrcodeBMP+9);
							String cURLQrcode = Utils.pesquisarValor("PROD\\urlQRCode",2);
							enviarComando(cString1);
							// A WriterException is swallowed, so the rest of the receipt still
							// prints without the QR code. Only the part after the code sets
							// nResult.
							try{
								fnImprimirQrcodeBMP(cURLQrcode);								
							}catch(WriterException ex){
							}
							nResult = enviarComando(cString2);								
						}
						else
						{
							nResult = enviarComando(strLayoutEnvio);						
						}
					}
					else
					{
						enviarComando(strLayoutEnvio);
						nResult = enviarComando("\033m");
					}
					// Over Bluetooth nothing waits for the print to finish. A send result of 0
					// becomes 1 (printed) and anything else becomes 0.
					if (!(comm.getPszTipoComunicacao().equals("BLUETOOTH")))
					{
						intRetorno = comm.fnAguardarTerminoImpressao();
					}
					else
					{
						if(nResult ==0)
						{
							intRetorno = 1;
						}
						else
						{
							intRetorno = 0;
						}
					}
				}
				else
				{
					throw new TelleviaException(0, "Erro encontrado: Erro na impressao do CFe. Falha na comunicacao com a impressora");
				}
			}
			
			String cEnviarXML = Utils.pesquisarValor("CONFIGURACAO\\EnviarXML", 2);
			// "1" sends the XML. A send result of -14 or -16 stores the SAT response as a .ctgSAT
			// file for later sending. That returns 2 when printing returned 1, otherwise the print
			// result. Any other send result is returned only when printing returned 1.
			if(cEnviarXML.equals("1"))
			{
				int nRetornoEnvioXML = this.tEnviarXML_SAT_Tellevia(cNomeArquivo);
				if((nRetornoEnvioXML == (-14)) || (nRetornoEnvioXML == (-16)) )
				{
					Utils.gerarArquivoSAT(strRetorno,cNomeArquivo.replace(".xml", ".ctgSAT"));
					if(intRetorno == 1)
					{
						return (2);
					}
					else
					{
						return intRetorno;
					}
				}
				else
				{
					if(intRetorno == 1)
					{
						return nRetornoEnvioXML;
					}
					else
					{
						return intRetorno;
					}
				}
			}
			else if(cEnviarXML.equals("2"))
			{
				// "2" always stores the response as contingency and returns 2, whatever the print
				// result was.
				Utils.gerarArquivoSAT(strRetorno,cNomeArquivo.replace(".xml", ".ctgSAT"));
				return 2;
			}
			else
			{
				if(intRetorno == 1)
				{
					return intRetorno;
				}
				else
				{
					return intRetorno;
				}
			}
		}catch(TelleviaException e){
			// The map must hold TRATAEXCECAO. Any value other than "FALSE" rethrows, and "FALSE"
			// turns the exception into its code.
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
				throw e;
			}else{
				return e.getCode();
			}
		}        
        
	}

	/**
	 * Sends a fiscal document XML to the SAT.
		 * @param  cNomePath		name of the XML file to send.
		 * @throws TelleviaException            an exception with the appropriate error message in case of failure.
		 */
	public int tEnviarXML_SAT_Tellevia(String cNomePath)throws TelleviaException{
        log(1, "tEnviarXML_SAT_Tellevia(" + cNomePath + ")");
        try{
			int nRetorno;
			if(!iniciadoSAT)
				 construtorSAT();
			
            sat.GerarXmlAuxiliar();
			nRetorno = sat.fnEnviarXML_SAT(cNomePath, this.getContext(), getTimeout());
			
			log(16, "tEnviarXML_SAT_Tellevia("+nRetorno+")");
			return nRetorno;
		}catch(TelleviaException e){
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
	        	log(16, "tEnviarXML_SAT_Tellevia(" + e.getMessage() + ")");
				throw e;
			}else{
	            log(16, "tEnviarXML_SAT_Tellevia("+ e.getCode()+")");
				return e.getCode();
			}
		}			
	}
	
	/**
	 * Cancels the last sale and prints the cancellation receipt.
	 * If ptIdLoja is empty and CONFIGURACAO\EstadoCFe is between 1 and 4, only EstadoCFe is reset and 1 is returned.
	 * @param  ptIdLoja optional, passed on to the SAT cancellation
	 * @throws TelleviaException            an exception with the appropriate error message in case of failure.
	 */
	private int cancelarUltimaVenda_SAT(String ptIdLoja) throws TelleviaException{
		try{
			if(!iniciadoSAT)
				 construtorSAT();
	    			
			if(ptIdLoja.isEmpty())
			{
				// A non-numeric EstadoCFe throws NumberFormatException, which the TelleviaException
				// catch below does not handle.
				int intEstadoCFe = Integer.valueOf(Utils.pesquisarValor("CONFIGURACAO\\EstadoCFe",1));
				// States 1 to 4 with no ptIdLoja are reset to 0 and reported as 1 without
				// contacting the SAT.
				if((intEstadoCFe > 0) && (intEstadoCFe < 5))
				{
					Utils.RegAlterarValor("CONFIGURACAO\\EstadoCFe", "0",1);
					return 1;
				}
			}

	        sat.GerarXmlAuxiliar();
	        sat.abrirComunicacao(this.getContext());
	        sat.fnVersaoDadosEnt_SAT_Tellevia();
			String strRetorno = sat.cancelarUltimaVenda(ptIdLoja);

			// A response containing D_PIPE is an error; its pipes become "-" in the message.
			if( strRetorno.contains(Utils.D_PIPE))
			{
				throw new TelleviaException(-1,strRetorno.replace(Utils.D_PIPE, "-"));
			}
			else
			{
				StringBuffer strLayout = new StringBuffer();
				int intRetorno = 2;

				String cNomeArquivo = Utils.pesquisarValor("CONFIGURACAO\\chaveConsulta",2);
			
				if(Utils.pesquisarValor("CONFIGURACAO\\CopiaSeguranca",2).equals("2"))
				{
					cNomeArquivo = "AD"+cNomeArquivo.replace("CFe", "")+".xml";
				}
				else
				{
					cNomeArquivo = cNomeArquivo+".xml";
				}
				String strLayoutEnvio;
			
				sat.gerarArquivoFormatadoCanc_Sat(cNomeArquivo, strLayout);
				if (Utils.pesquisarValor("CONFIGURACAO\\ImpressaoCompleta",1).equals("2"))
				{
					intRetorno = 1;
				}
				else
				{
					String cImpressora = Utils.pesquisarValor("CONFIGURACAO\\Impressora",2);
					if(cImpressora.equals("DARUMADR2100") || cImpressora.equals("DRM380"))
					{
						

						strLayoutEnvio = Utils.retirarAcentuacao(strLayout.toString());	
					}
					else
					{
						strLayoutEnvio = strLayout.toString();	
					}
					int nStatusImp = fnVerificaImpressora();
					if(nStatusImp == 0)
					{
						int nResult = 0;
						if(cImpressora.equals("DARUMADR2100") || cImpressora.equals("DRM380") )
						{
							if(strLayoutEnvio.contains("<BMP></BMP>"))
							{
								fnImprimirLogoBMP();
								strLayoutEnvio = strLayoutEnvio.replace("<BMP></BMP>", "");
							}
							if(Utils.pesquisarValor("CONFIGURACAO\\QrcodeBMP",1).equals("1"))
							{
								int nPosicaoQrcodeBMP = strLayoutEnvio.indexOf("QRCODEBMP");
								String cString1 = strLayoutEnvio.substring(0, nPosicaoQrcodeBMP);
								String cString2 = strLayoutEnvio.substring(nPosicaoQrcodeBMP+9);
								String cURLQrcode = Utils.pesquisarValor("PROD\\urlQRCode",2);
								enviarComando(cString1);
								try{
									fnImprimirQrcodeBMP(cURLQrcode);								
								}catch(WriterException ex){
								}
								nResult = enviarComando(cString2);								
							}
							else
							{
								nResult = enviarComando(strLayoutEnvio);						
							}
						}
						else
						{
							enviarComando(strLayoutEnvio);
							nResult = enviarComando("\033m");
						}
						if (!(comm.getPszTipoComunicacao().equals("BLUETOOTH")))
						{
							intRetorno = comm.fnAguardarTerminoImpressao();
						}
						else
						{
							if(nResult ==0)
							{
								intRetorno = 1;
							}
							else
							{
								intRetorno = 0;
							}
						}
					}
					else
					{
						throw new TelleviaException(0, "Erro encontrado: Erro na impressao do CFe. Falha na comunicacao com a impressora");
					}
				}
				String cEnviarXML = Utils.pesquisarValor("CONFIGURACAO\\EnviarXML", 2);
				if(cEnviarXML.equals("1"))
				{
					int nRetornoEnvioXML = this.tEnviarXML_SAT_Tellevia(cNomeArquivo);
					// In contingency the stored content is the cancellation response from the SAT.
					if((nRetornoEnvioXML == (-14)) || (nRetornoEnvioXML == (-16)) )
					{
						Utils.gerarArquivoSAT(strRetorno,cNomeArquivo.replace(".xml", ".ctgSAT"));
						if(intRetorno == 1)
						{
							return (2);
						}
						else
						{
							return intRetorno;
						}
					}
					else
					{
						if(intRetorno == 1)
						{
							return nRetornoEnvioXML;
						}
						else
						{
							return intRetorno;
						}
					}
				}
				else if(cEnviarXML.equals("2"))
				{
					Utils.gerarArquivoSAT(strRetorno,cNomeArquivo.replace(".xml", ".ctgSAT"));
					return 2;
				}
				else
				{
					if(intRetorno == 1)
					{
						return intRetorno;
					}
					else
					{
						return intRetorno;
					}
				}
			}
	    }catch(TelleviaException e){
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
				throw e;
			}else{
				return e.getCode();
			}
	    }
	}

	/**
	 * Reprints the receipt of a sale or cancellation CFe stored on the device.
	 * The CFe can be selected by its number and the SAT series number, by its access key, or by both.
	 * If nothing is informed, the CFe of the last access key (CONFIGURACAO\chaveConsulta) is reprinted.
	 * @param  pszNumeroCfe, Optional, number of the CFe that will be reprinted
	 * @param  pszSerieSat,  Optional, SAT series number
	 * @param  pszNomeArquivo, Optional, access key contained in the CFe file name
	 * @throws TelleviaException            an exception with the appropriate error message in case of failure.
	 */
	private int reimpressao_SAT(String pszNumeroCfe,String pszSerieSat,String pszNomeArquivo) throws TelleviaException{
		int intRetorno = 0;
		String cNomeXML;
		if(!iniciadoSAT)
			 construtorSAT();

		// Only the names are used here. Each entry must be a path whose CFe part sits at the
		// positions read below.
		String[] arquivos = NFCe.lerArquivosMesmaExt(".xml", new ArrayList<>());
		StringBuffer strLayoutEnvio = new StringBuffer();

		// Null entries and names without "CFe" become "" so the loops below can call contains and
		// substring on every entry.
		for(int k =0; k< arquivos.length;k++)
		{
			if(arquivos[k] == null)
			{
				arquivos[k] = "";
			}
			else
			{
				if(!arquivos[k].contains("CFe") )
				{
					arquivos[k] = "";
				}
			}
		}
		cNomeXML = "";
		if(!pszNomeArquivo.trim().isEmpty())
		{
			for(int i =0; i<arquivos.length ; i++)
			{
				if(arquivos[i].contains(pszNomeArquivo))
				{
					cNomeXML = arquivos[i];
					break;
				}
			}
			if(cNomeXML.trim().isEmpty())
			{
				throw new TelleviaException(-52,"Nenhum arquivo encontrado referente a chave de acesso " + pszNomeArquivo);
			}
			
		}

		
		// Four modes are possible: nothing given (last chaveConsulta), all three given, only the
		// key given, or number and series given.
		if(pszSerieSat.trim().isEmpty() && pszNumeroCfe.trim().isEmpty() && pszNomeArquivo.trim().isEmpty())
		{
			String cArquivoChave = Utils.pesquisarValor("CONFIGURACAO\\chaveConsulta",2);

			for(int i =0; i<arquivos.length ; i++)
			{
				if(arquivos[i].contains(cArquivoChave))
				{
					cNomeXML = arquivos[i];
					break;
				}
			}
			if(cNomeXML.trim().isEmpty())
			{
				throw new TelleviaException(-52,"Nenhum arquivo encontrado referente a chave de acesso " + pszNomeArquivo);
			}
			else
			{
				byte[] bCFe;
				bCFe = null;
				try
				{
					bCFe = Utils.lerArquivoBytes(cNomeXML);
				}
				catch (TelleviaException e ){
					throw new TelleviaException (-52, "Erro ao carregar arquivo CFe: "+ cNomeXML);
				}
				String cBytePFX;
				try
				{
					// ISO-8859-1 is always supported by the Java platform and maps each byte to
					// one char, so the tag search sees the whole file.
					cBytePFX = new String(bCFe, "ISO-8859-1");
				}
				catch (UnsupportedEncodingException e)
				{
					throw new TelleviaException(-1,"Erro ao converter array de bytes"+ cNomeXML+ " em string: " +e.toString());
				}
				// "<CFe>" does not match "<CFeCanc>", so checking it first still sends
				// cancellations to the other branch.
				if(cBytePFX.contains("<CFe>"))
				{
					sat.gerarArquivoFormatado_Sat(cNomeXML, strLayoutEnvio);
					Log.d("Layout Gerado", "OK");
				}
				else
				{
					if(cBytePFX.contains("<CFeCanc>"))
					{
						sat.gerarArquivoFormatadoCanc_Sat(cNomeXML, strLayoutEnvio);
						Log.d("Layout Gerado", "OK");
					}
					else
					{
						throw new TelleviaException(-1,"XML correspondente ao CFe "+cNomeXML+" fora da especificacao: Tag <CFe> ou <CFeCanc> nao encontrada");
					}
				}
			}

		}
		else if(!pszSerieSat.trim().isEmpty() && !pszNumeroCfe.trim().isEmpty() && !pszNomeArquivo.trim().isEmpty())
		{
			// The series is name characters 25 to 33 (nine chars) and the number is 34 to 39 (six
			// chars), so the name must be at least 40 characters long.
			String cSerieAux = cNomeXML.substring(25,34);
			String cNumeroAux = cNomeXML.substring(34,40);

			if(!pszNumeroCfe.equals(cNumeroAux )|| !pszSerieSat.equals(cSerieAux) || !cNomeXML.contains(pszNomeArquivo))
			{
				throw new TelleviaException(-52,"Parametros informados nao conferem com CFes do dispositivo: Serie e/ou Numero e/ou Chave de Acesso");
			}
			else
			{
				byte[] bCFe;
				bCFe = null;
				try
				{
					bCFe = Utils.lerArquivoBytes(cNomeXML);
				}
				catch (TelleviaException e ){
					throw new TelleviaException (-52, "Erro ao carregar arquivo CFe: "+ cNomeXML);
				}
				String cBytePFX;
				try
				{
					cBytePFX = new String(bCFe, "ISO-8859-1");
				}
				catch (UnsupportedEncodingException e)
				{
					throw new TelleviaException(-1,"Erro ao converter array de bytes"+ cNomeXML+ " em string: " +e.toString());
				}
				if(cBytePFX.contains("<CFe>"))
				{
					sat.gerarArquivoFormatado_Sat(cNomeXML, strLayoutEnvio);
					Log.d("Layout Gerado", "OK");
				}
				else
				{
					if(cBytePFX.contains("<CFeCanc>"))
					{
						sat.gerarArquivoFormatadoCanc_Sat(cNomeXML, strLayoutEnvio);
						Log.d("Layout Gerado", "OK");
					}
					else
					{
						throw new TelleviaException(-1,"XML correspondente ao CFe "+cNomeXML+" fora da especificacao: Tag <CFe> ou <CFeCanc> nao encontrada");
					}
				}
			}
		}
		else if(pszSerieSat.trim().isEmpty() && pszNumeroCfe.trim().isEmpty() && !pszNomeArquivo.trim().isEmpty())
		{
			byte[] bCFe;
			bCFe = null;
			try
			{
				bCFe = Utils.lerArquivoBytes(cNomeXML);
			}
			catch (TelleviaException e ){
				throw new TelleviaException (-52, "Erro ao carregar CFe "+ pszNomeArquivo);
			}
			String cBytePFX;
			try
			{
				cBytePFX = new String(bCFe, "ISO-8859-1");
			}
			catch (UnsupportedEncodingException e)
			{
				throw new TelleviaException(-1,"Erro ao converter array de bytes"+ pszNomeArquivo+ " em string: " +e.toString());
			}
			if(cBytePFX.contains("<CFe>"))
			{
				sat.gerarArquivoFormatado_Sat(cNomeXML, strLayoutEnvio);
				Log.d("Layout Gerado", "OK");
			}
			else
			{
				if(cBytePFX.contains("<CFeCanc>"))
				{
					sat.gerarArquivoFormatadoCanc_Sat(cNomeXML, strLayoutEnvio);
					Log.d("Layout Gerado", "OK");
				}
				else
				{
					throw new TelleviaException(-1,"XML correspondente ao CFe "+pszNomeArquivo+" fora da especificacao: Tag <CFe> ou <CFeCanc> nao encontrada");
				}
			}
		}
		else if(pszNumeroCfe.trim().isEmpty() || pszSerieSat.trim().isEmpty() ||pszNomeArquivo.trim().isEmpty() )
		{
			if(pszNumeroCfe.trim().isEmpty() || pszSerieSat.trim().isEmpty() )
			{
				throw new TelleviaException(-99,"Parametros informados incorretamente");
			}
			else
			{
				for(int i =0; i<arquivos.length ; i++)
				{
					if(!arquivos[i].isEmpty())
					{
						String cNumero = arquivos[i].substring(34,40);
						String cSerie = arquivos[i].substring(25,34);
						
						if(cNumero.equals(pszNumeroCfe) && cSerie.equals(pszSerieSat))
						{
							cNomeXML = arquivos[i];
							break;
						}
					}				
				}
				if(cNomeXML.isEmpty())
				{
					throw new TelleviaException(-52,"Parametros informados nao conferem com CFes do dispositivo: Serie e/ou Numero");
				}
				else
				{
					byte[] bCFe1;
					bCFe1 = null;
					try
					{
						bCFe1 = Utils.lerArquivoBytes(cNomeXML);
					}
					catch (TelleviaException e ){
						throw new TelleviaException (-52, "Erro ao carregar arquivo CFe: "+ cNomeXML);
					}
					String cBytePFX;
					try
					{
						cBytePFX = new String(bCFe1, "ISO-8859-1");
					}
					catch (UnsupportedEncodingException e)
					{
						throw new TelleviaException(-1,"Erro ao converter array de bytes"+ cNomeXML+ " em string: " +e.toString());
					}
					if(cBytePFX.contains("<CFe>"))
					{
						sat.gerarArquivoFormatado_Sat(cNomeXML, strLayoutEnvio);
						Log.d("Layout Gerado", "OK");
					}
					else
					{
						if(cBytePFX.contains("<CFeCanc>"))
						{
							sat.gerarArquivoFormatadoCanc_Sat(cNomeXML, strLayoutEnvio);
							Log.d("Layout Gerado", "OK");
						}
						else
						{
							throw new TelleviaException(-1,"XML correspondente ao CFe "+cNomeXML+" fora da especificacao: Tag <CFe> ou <CFeCanc> nao encontrada");
						}
					}
				}
			}		
		}
	
		String cImpressora = Utils.pesquisarValor("CONFIGURACAO\\Impressora",2);
		String strLayoutParaEnviar;
		if(cImpressora.equals("DARUMADR2100") || cImpressora.equals("DRM380"))
		{
			strLayoutParaEnviar = Utils.retirarAcentuacao(strLayoutEnvio.toString());	
		}
		else
		{
			strLayoutParaEnviar = strLayoutEnvio.toString();	
		}
		int nStatusImp = fnVerificaImpressora();
		int nResult =0;
		if(nStatusImp == 0)
		{
			String cQRCodeBMP = Utils.pesquisarValor("CONFIGURACAO\\QrcodeBMP",1);
			// Unlike sale and cancellation, a reprint does no logo handling. Without the QR split,
			// "\033m" follows the layout for every printer and alone sets nResult.
			if((cImpressora.equals("DARUMADR2100") || cImpressora.equals("DRM380")) && cQRCodeBMP.equals("1"))
			{
				int nPosicaoQrcodeBMP = strLayoutParaEnviar.indexOf("QRCODEBMP");
				String cString1 = strLayoutParaEnviar.substring(0, nPosicaoQrcodeBMP);
				String cString2 = strLayoutParaEnviar.substring(nPosicaoQrcodeBMP+9);
				String cURLQrcode = Utils.pesquisarValor("PROD\\urlQRCode",2);
				enviarComando(cString1);
				try{
					fnImprimirQrcodeBMP(cURLQrcode);								
				}catch(WriterException ex){
				}
				nResult = enviarComando(cString2);								
			}
			else
			{
				nResult = enviarComando(strLayoutParaEnviar);
				nResult = enviarComando("\033m");
			}
			// This returns 1 when the last send gave 0 and 0 otherwise. A non-zero printer status
			// is returned as is rather than thrown, and this method never consults TRATAEXCECAO.
			if(nResult ==0)
			{
				intRetorno = 1;
			}
			return intRetorno;
		}
		else
		{
			return nStatusImp;
		}
	}
	/**
	 * Returns the number of sales stored in contingency (.ctgSAT files).
	 * @return  the number of documents in contingency, or the error code when exceptions are not thrown.
	 * @throws TelleviaException            an exception with the appropriate error message in case of failure.
	 */
	public int rNumDocsContingencia_SAT() throws TelleviaException{
        log(1, "rNumDocsContingencia_SAT()");		        
        try{			
			if(!iniciadoSAT)
				 construtorSAT();

			sat.GerarXmlAuxiliar();
			int nResult = 0;
			// Only the size matters; the entries are not read.
			ArrayList cmArquivos = new ArrayList();
			Utils.lerArquivosMesmaExt(".ctgSAT",cmArquivos);		
		
			nResult = cmArquivos.size();
			// No contingency files is reported as code 0. With TRATAEXCECAO "FALSE" this returns
			// 0, the same as a count of zero.
			if (nResult == 0){
				throw new TelleviaException(0, "Nenhum arquivo encontrado");
			}			
			 log(16, "rNumDocsContingencia_SAT("+nResult+")");
			return nResult;

		}catch(TelleviaException e){
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
	        	log(16, "rNumDocsContingencia_SAT(" + e.getMessage() + ")");
				throw e;
			}else{
				log(16, "rNumDocsContingencia_SAT("+e.getCode()+")");
				return e.getCode();
			}
		}				
	}
	/**
	 * Sends the fiscal documents stored in contingency (.ctgSAT files) to the SAT.
	 * @param  intNumeroDocumentos  number of documents to send; 0 sends all of them.
	 * @return  the result of the last sending, or the error code when exceptions are not thrown.
	 * @throws TelleviaException            an exception with the appropriate error message in case of failure.
	 */
	public int tEnviarContingencia_SAT(int intNumeroDocumentos) throws TelleviaException{
		int nRetorno = 0;
		// -1 is what would be returned if the code before the reset to 0 ends without an
		// exception.
		int nResult = -1;
        log(1, "tEnviarContingencia_SAT(" + intNumeroDocumentos + ")");		        
        try{


			if(!iniciadoSAT)
				 construtorSAT();

			String[] filenames;
			sat.GerarXmlAuxiliar();
			ArrayList cmArquivos = new ArrayList();
			filenames = Sat.lerArquivosMesmaExt(".ctgSAT",cmArquivos);		

			nResult = 0;
		
			if(cmArquivos.size() == 0)
			{
				throw new TelleviaException(0, "Nao existem notas em contingencia");
			}
			else
			{
				// 0 means every stored file.
				if(intNumeroDocumentos == 0)
				{
					intNumeroDocumentos = cmArquivos.size();
				}
				// The array holds intNumeroDocumentos entries. With 5 files and a request of 2,
				// storing index 2 throws ArrayIndexOutOfBoundsException, which the empty catch
				// absorbs, so only the first 2 are decoded. With 3 files and a request of 5,
				// entries 3 and 4 stay null and are skipped below.
				String[] dados = new String[intNumeroDocumentos];
				for(int aux = 0; aux<cmArquivos.size(); aux++)
				{
					try
					{
						// Each entry is cast to the file's bytes. A failed cast or decode leaves
						// that slot null, so it is skipped.
						dados[aux] = new String((byte[])cmArquivos.get(aux),"ISO-8859-1");
					}
					catch (Exception e){
					}
				}

				nRetorno = -1;
				// nRetorno keeps only the last document's result, and stays -1 when nothing was
				// sent.
				for(int i =0; i< intNumeroDocumentos; i++)
				{
					if ((dados[i] != null))
						nRetorno = sat.fnEnviarXML_SAT(dados[i], this.getContext(), getTimeout());
				}
				// The contingency files are checked only when the last sending returned 1.
				if(nRetorno == 1)
				{
					int cTipoAmbiente = Integer.valueOf(Utils.pesquisarValor("CONFIGURACAO\\TipoAmbiente",1));
					sat.fnVerificaRetornoCont_SAT(intNumeroDocumentos, cTipoAmbiente,  filenames);
				}
			}	
			// With no file name array the result stays 0 even after sending.
			if(filenames != null){
				nResult = nRetorno;
			}
			log(16, "tEnviarContingencia_SAT("+nResult+")");
			return nResult;

		}catch(TelleviaException e){
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")){
	        	log(16, "tEnviarContingencia_SAT(" + e.getMessage() + ")");
				throw e;
			}else{
				log(16, "tEnviarContingencia_SAT("+e.getCode()+")");
				return e.getCode();
			}
		}				
	}
}
