package br.com.tellevia.framework.mobile;

import br.com.tellevia.framework.mobile.comunicacao.AComunicacao;
import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfce.NFCe;
import br.com.tellevia.framework.mobile.gne.nfse.NFSe;
import br.com.tellevia.framework.mobile.gne.sat.Sat;

import com.google.zxing.WriterException;
import java.util.Map;

/**
 * This is the entry point for SAT and NFSe. Each public call logs on entry at level 1 and on exit
 * at level 16. When TRATAEXCECAO is "FALSE", errors come back as return codes; otherwise the
 * TelleviaException is rethrown.
 */
public class TelleviaMobile
{
	private Map<String, String> mpConstFramework;
	private StringBuilder empPK_Nfse;
	private StringBuilder empCO_Nfse;
	private StringBuilder empCK_Nfse;
	
	private boolean iniciadoNFCe = false;
	private boolean iniciadoNFSe = false;
	private boolean iniciadoSAT = false; 
	private NFSe ns;
	private Sat sat;
	private AComunicacao comm;


	public int tCFeEnviar_SAT(String xml) throws TelleviaException {
		log(1, "tCFeEnviar_SAT(" + xml + ")");
		int erro = -99;
		
		try
		{
			if (xml == null)
				throw new TelleviaException(-99, "Erro encontrado: Parametros invalidos ou ponteiro nulo de parametro");
			
			if (!iniciadoSAT)
				construtorSAT();
			sat.GerarXmlAuxiliar();
			
			// Text containing "><" is treated as inline XML. Anything else must name an .xml file,
			// whose contents are read in its place.
			if (!xml.contains("><"))
			{
				if (xml.contains(".xml"))
					xml = Utils.fnLerArquivoTexto(xml);
				else
					throw new TelleviaException(-99, "Erro encontrado: Parametros invalidos ou ponteiro nulo de parametro");
			}
			
			erro = envioSATDadosXMLAuxiliar(xml, 0);
			
			// -51 from the send means the printer is out of paper.
			if (erro == -51)
				throw new TelleviaException(erro, "Erro encontrado: Erro na impressao do CFe. Impressora sem papel");
		}
		catch (TelleviaException ex)
		{
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
			{
				log(16, "tCFeEnviar_SAT(" + ex.getMessage() + ")");
				throw ex;
			}
			else
				erro = ex.getCode();
		}

		log(16, "tCFeEnviar_SAT(" + erro + ")");
		return erro;
	}
	
	/**
	 * With pszTipoCupom "1" gerarArquivoFormatado_Sat is used, with "2"
	 * gerarArquivoFormatadoCanc_Sat; any other value fails with -99. An empty formatted text skips
	 * printing.
	 */
	public int iImprimirCFe_SAT(String xml, String pszTipoCupom) throws TelleviaException
	{
		int ret = -99;
		log(1, "iImprimirCFe_SAT(" + xml + ", " + pszTipoCupom + ")");

		try
		{
			if ((xml == null) || (pszTipoCupom == null))
				throw new TelleviaException(-99, "Erro encontrado: Parametros invalidos ou ponteiro nulo de parametro");

			if (!iniciadoSAT)
				construtorSAT();
			sat.GerarXmlAuxiliar();
			
			int iApagar = -1;
			String caminho = "";

			if (xml.contains("><")) {
				caminho = "temp";
				// Inline XML is written to temp.xml. iApagar is 1 only when that file was written,
				// and every exit below deletes it in that case.
				iApagar = Utils.fnGravarLocalArquivo(xml, caminho, ".xml", "", 2);
				caminho = caminho + ".xml";
			} else if (xml.contains(".xml"))
				caminho = xml;
			else
				throw new TelleviaException(-99, "Erro encontrado: Parametros invalidos ou ponteiro nulo de parametro");

			StringBuffer arquivoFormatado = new StringBuffer();

			if (pszTipoCupom.equals("1"))
				sat.gerarArquivoFormatado_Sat(caminho, arquivoFormatado);
			else if (pszTipoCupom.equals("2"))
				sat.gerarArquivoFormatadoCanc_Sat(caminho, arquivoFormatado);
			else {
				if (iApagar == 1)
					Utils.fnApagarLocalArquivo(caminho);
				throw new TelleviaException(-99, "Erro encontrado: Parametros invalidos ou ponteiro nulo de parametro");
			}

			if (iApagar == 1)
				Utils.fnApagarLocalArquivo(caminho);

			// Nothing to print: report the result of writing the temporary file
			if (arquivoFormatado.length() <= 0) {
				log(16, "iImprimirCFe_SAT(" + iApagar + ")");
				// iApagar is -1 when the caller passed a file path.
				return iApagar;
			}

			int retImpressora = fnVerificaImpressora();

			if (retImpressora != 0)
				throw new TelleviaException(0, "Erro encontrado: Erro na impressao do CFe. Falha na comunicacao com a impressora");

			String pszTipoImp = Utils.pesquisarValor("CONFIGURACAO\\Impressora", 2);
			int retEnvio = 0;
			
			// These two models get accent-free text, and the logo is printed separately in place
			// of the empty BMP tag.
			if(pszTipoImp.equals("DARUMADR2100") || pszTipoImp.equals("DRM380"))
			{	
				arquivoFormatado = new StringBuffer(Utils.retirarAcentuacao(arquivoFormatado.toString()));

				if(arquivoFormatado.toString().contains("<BMP></BMP>")) {					
					fnImprimirLogoBMP();
					arquivoFormatado = new StringBuffer(arquivoFormatado.toString().replace("<BMP></BMP>", ""));
				}
				
				if(!Utils.pesquisarValor("CONFIGURACAO\\QrcodeBMP", 1).equals("1")) {
					retEnvio = enviarComando(arquivoFormatado.toString());
				} else {
					
					// The QR code is printed as a bitmap in place of the QRCODEBMP marker
					int iTamPosicao     = arquivoFormatado.indexOf("QRCODEBMP");
					StringBuilder arq1  = new StringBuilder(arquivoFormatado.substring(0, iTamPosicao));
					// The offset 9 is the length of "QRCODEBMP", so arq2 starts right after the
					// marker.
					StringBuilder arq2  = new StringBuilder(arquivoFormatado.substring(iTamPosicao+9));
					
					String qrCode 		= Utils.pesquisarValor("PROD\\urlQRCode", 2);
					
					// The result of this first send is not checked; only the last send decides
					// retEnvio.
					enviarComando(arq1.toString());
					try {					
						// If the QR code cannot be encoded, the receipt is still printed without
						// it.
						fnImprimirQrcodeBMP(qrCode);
					} catch (com.google.zxing.WriterException e) {
					}
					retEnvio = enviarComando(arq2.toString());
				}
			
			}else {
				enviarComando(arquivoFormatado.toString());
			
				// Only the result of this final command decides retEnvio.
				retEnvio = enviarComando("\033m");
			}
			
			// Over Bluetooth there is no wait for the print to finish: a send result of 0 maps to
			// 1 and anything else maps to 0. Other links wait, and -51 means out of paper.
			if (comm.getPszTipoComunicacao().equals("BLUETOOTH")) {
				if (retEnvio == 0)
					ret = 1;
				else
					ret = 0;
			} else {
				ret = comm.fnAguardarTerminoImpressao();
				if (ret == -51)
					throw new TelleviaException(ret, "Erro encontrado: Erro na impressao do CFe. Impressora sem papel");
			}
		}
		catch (TelleviaException ex)
		{
			if (mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
			{
				log(16, "iImprimirCFe_SAT(" + ex.getCode() + ")");
				return ex.getCode();
			}
			else
			{
				log(16, "iImprimirCFe_SAT(" + ex.getMessage() + ")");
				throw ex;
			}
		}
		log(16, "iImprimirCFe_SAT(" + ret + ")");
		return ret;
	}
		
	/**
	 * The NFSe object is created once, on the first NFSe call, and reused after that.
	 */
	private void construtorNFSe(){
			ns = new  NFSe();
			iniciadoNFSe = true;
	}
	

	public int RegAlterarValor_NFSe(String pszCaminhoCompletoTag,
			String pszConteudoRegistro) throws TelleviaException {
		
		log(1, "RegAlterarValor_NFSe(" + pszCaminhoCompletoTag + ", "
				+ pszConteudoRegistro + ")");

		int ret = -1;
		try {

			if (!iniciadoNFSe) {
				construtorNFSe();
			}

			ns.GerarXmlAuxiliar();


			ret = ns.RegAlterarValor(pszCaminhoCompletoTag, pszConteudoRegistro,
					0);

			log(16, "RegAlterarValor_NFSe(" + ret + ", Tag: "
					+ pszCaminhoCompletoTag + " | Valor: "
					+ pszConteudoRegistro + ")");
			return ret;

		} catch (TelleviaException ex) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "RegAlterarValor_NFSe(" + ex.getMessage() + ")");
				throw ex;
			} else {
				// ret is still -1 if RegAlterarValor threw, so -1 is returned while NFCe.erro is
				// logged.
				log(16, "RegAlterarValor_NFSe(" + NFCe.erro + ")");
				return ret;
			}
		}

	}

	/**
	 * pszConteudoRegistro is an output buffer filled with the tag's value.
	 */
	public int RegRetornarValor_NFSe(String pszCaminhoCompletoTag,
			char[] pszConteudoRegistro) throws TelleviaException {

		log(1, "RegRetornarValor_NFSe(" + pszCaminhoCompletoTag + ", "
				+ ")");

		int ret = -1;
		try {

			if (!iniciadoNFSe) {
				construtorNFSe();
			}

			ns.GerarXmlAuxiliar();


			ret = ns.retornarValorTag(pszCaminhoCompletoTag, pszConteudoRegistro,
					0);

			log(16, "RegRetornarValor_NFSe(" + ret + ", Tag: "
					+ pszCaminhoCompletoTag + " | Retorno: "
					+ Utils.fnCharToString(pszConteudoRegistro) + ")");
			return ret;

		} catch (TelleviaException ex) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "RegRetornarValor_NFSe(" + ex.getMessage() + ")");
				throw ex;
			} else {
				log(16, "RegRetornarValor_NFSe(" + NFCe.erro + ")"); 
				return ret;
			}
		}

	}

	public int aCFAbrir_NFSe(String pszTipoEmitente, String pszCPFDestinatario,
			String pszNomeDestinatario, String pszCNPJTomador, String pszSCISCS,
			String pszCNPJEmitente, String pszBairro, String pszCidade,
			String pszUF, String pszNomeFantasiaEmitente, String pszNomeRazaoSocialEmitente,
			String pszNomeCidadeEmitente) throws TelleviaException {
	
	int ret = -1;
	log(1, "aCFAbrir_NFSe(" + pszTipoEmitente + ", "
			+ pszCPFDestinatario + ", " + pszCNPJTomador + ", "
			+ pszSCISCS + ", " + pszCNPJEmitente + ", " + pszBairro + ", "
			+ pszCidade + ", " + pszUF + ", " + pszNomeFantasiaEmitente + ", "
			+  pszNomeRazaoSocialEmitente + ", " + 
			pszNomeCidadeEmitente + ")");

	try {

		if (!iniciadoNFSe) {
			construtorNFSe();
		}
		ns.GerarXmlAuxiliar();
		String [] sValidadas = {pszTipoEmitente, pszCPFDestinatario,
								pszNomeDestinatario, pszCNPJTomador,
								pszSCISCS, pszCNPJEmitente, pszBairro,
								pszCidade, pszUF, pszNomeFantasiaEmitente,
								pszNomeRazaoSocialEmitente, pszNomeCidadeEmitente};		
		
		ret = ns.abrirNFSePersistencia(sValidadas);
		log(16, "aCFAbrir_NFSe(" + ret + ")");
		return ret;

	} catch (TelleviaException ex) {
		if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
			log(16, "aCFAbrir_NFSe(" + ex.getMessage() + ")");
			throw ex;
		} else {
			log(16, "aCFAbrir_NFSe(" + ex.getCode() + ")");
			return ex.getCode();
		}
	}

}	

	
	public int acfVender_NFSe(String pszTipoEmitente, String pszCPFDestinatario,
			String pszNomeDestinatario, String pszCNPJTomador, String pszSCISCS,
			String pszCNPJEmitente, String pszBairro, String pszCidade,
			String pszUF, String pszNomeFantasiaEmitente, String pszNomeRazaoSocialEmitente,
			String pszNomeCidadeEmitente,String pszNomeFantasia) throws TelleviaException {

		log(1, "acfVender_NFSe(" + pszTipoEmitente + ", "
				+ pszCPFDestinatario + ", " + pszNomeDestinatario + ", "
				+ pszCNPJTomador + ", " + pszSCISCS + ", " + pszCNPJEmitente
				+ ", " + pszBairro + ", " + pszCidade + ", " + pszUF + ", "
				+ pszNomeFantasiaEmitente + ", " + pszNomeRazaoSocialEmitente
				+ ", " + pszNomeCidadeEmitente + ", " + pszNomeFantasia +")");

		try {

			if (!iniciadoNFSe) {
				construtorNFSe();
			}
			ns.GerarXmlAuxiliar();
			String [] sValidadas = {pszTipoEmitente, pszCPFDestinatario,
									pszNomeDestinatario, pszCNPJTomador,
									pszSCISCS, pszCNPJEmitente, pszBairro,
									pszCidade, pszUF, pszNomeFantasiaEmitente,
									pszNomeRazaoSocialEmitente, pszNomeCidadeEmitente,
									pszNomeFantasia};
			
			int iRet = ns.venderNFCePersistencia(sValidadas);

			log(16, "acfVender_NFSe(" + iRet + ")");
			return iRet;
		}

		catch (TelleviaException ex) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "acfVender_NFSe(" + ex.getMessage() + ")");
				throw ex;
			}
			else
			{
				log(16, "acfVender_NFSe(" + NFCe.erro + ")");
				// The code returned is NFCe.erro, not the exception's own code.
				return NFCe.erro;
			}
		}
	}
	

	/**
	 * Closes the RPS and sends it, optionally keeping a copy of the XML. It then polls until the
	 * document is confirmed, advances the RPS number and prints the layout.
	 */
	public int tcfEncerrar_NFSe(String pszCPF) throws TelleviaException {
		
		log(1, "tcfEncerrar_NFSe(" + pszCPF + ")");
		int ret = -1;
		try {

			if (!iniciadoNFSe) {
				construtorNFSe();
			}
			ns.GerarXmlAuxiliar(); 

			// This one-element array holds the web service reply as an output parameter.
			String[] pszMsgRetorno = new String[1];

			ns.encerrarNFSePersistencia(pszCPF);
			
			String xmlEnvio = ns.gerarXmlEnvio(); 
			
			// Only this exact UTF-8 declaration followed by CRLF is stripped; after that all CRLFs
			// are removed.
			xmlEnvio = xmlEnvio.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n", "");
			xmlEnvio = xmlEnvio.replace("\r\n", "");	

			String HistoricoXML = Utils.pesquisarValor("NFSe\\HistoricoXML", 0);
			boolean bHist = HistoricoXML.equals("1");
			
			if (bHist){
				log(16, "HistoricoXML [ 1 ]");

				String NumeroRPS = Utils.fnRetornarValorTagXML(xmlEnvio, "RPSNumero");
				String SerieRPS = Utils.fnRetornarValorTagXML(xmlEnvio, "RPSSerie");
				String EmpCNPJ = Utils.fnRetornarValorTagXML(xmlEnvio, "CNPJ_prest");

				// The file name is CNPJ_Number_Series, e.g. "111", "15" and "A" give
				// "111_15_A.xml".
				String nomeArquivoXML = EmpCNPJ + "_" + NumeroRPS + "_" + SerieRPS;

				log(16, "Nome do arquivo gravado [ " + nomeArquivoXML + ".xml ]");
				Utils.fnGravarLocalArquivo(xmlEnvio, nomeArquivoXML, ".xml", "", 0);
			}
				
			// This must run before any send, because wsEnviarCupomNFSe and fnConsultaNFSe read
			// these three builders.
			memorizarInformacoesEnvioNfse();
			
			ret = wsEnviarCupomNFSe(xmlEnvio, empPK_Nfse.toString(),
					empCO_Nfse.toString(), empCK_Nfse.toString(), pszMsgRetorno, "",
					true, false);
			
			String[] pszMensagemRetorno = new String[1];
			pszMensagemRetorno[0] = "";
			
			int iRetorno = ns.fnVerificarRetornoWebServiceNFSe(pszMsgRetorno[0], pszMensagemRetorno); 
			
			String strUltimoRpsEmitido = "";

			// A result of 1 means the service accepted the RPS. Any other result sets NFSe.erro to
			// -1 and throws with the service's message.
			if (iRetorno == 1) 
			{
				int iTimeoutRet = 0;
				String xmlRetCon = "", sDocSitCodigo = "";

				strUltimoRpsEmitido = NFSe.pesquisarValor("NFSe\\rpsNumero", 0);
				String strRpsSerie = NFSe.pesquisarValor("NFSe\\rpsSerie", 0);
				
				// Start and end are the same RPS number, so the query covers a single document.
				String xmlCon = ns.consultaNFSe("NUM", strUltimoRpsEmitido, strUltimoRpsEmitido, strRpsSerie, ""); 
				xmlCon = xmlCon.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n", ""); 
				xmlCon = xmlCon.replace("\r\n", "");
				
				// NFSe\TimeoutRet is a count of attempts, each followed by a 3-second pause, so 10
				// waits about 30 seconds at most. With 0 the loop never runs and the call fails
				// with -1. A non-numeric value throws NumberFormatException, which the
				// TelleviaException handler below does not catch.
				iTimeoutRet = Integer.valueOf(NFSe.pesquisarValor("NFSe\\TimeoutRet", 0));

				// Poll the service until the document reaches situation 100
				for (int iTentativa = 0; iTentativa < iTimeoutRet; iTentativa++) { 
					xmlRetCon = fnConsultaNFSe(xmlCon, "<ParametrosConsulta><Situacao>S</Situacao><XMLCompleto>N</XMLCompleto><XMLLink>S</XMLLink><PDFBase64>N</PDFBase64><PDFLink>N</PDFLink><Eventos>S</Eventos></ParametrosConsulta>");
					
					// A null reply retries at once, without the 3-second pause.
					if (xmlRetCon == null) 
						continue;

					sDocSitCodigo = Utils.fnRetornarValorTagXML(xmlRetCon, "DocSitCodigo"); 
					if (sDocSitCodigo.trim().equals("100")) 
						break;

					// An interrupt only cuts the current pause short; polling goes on.
					try { 
						Thread.sleep(3000); 
					} catch (InterruptedException e) { 
					}
				}

				if(sDocSitCodigo.trim().equals("100"))
				{
					// The RPS counter moves on only once the document has reached situation 100,
					// e.g. "41" is stored back as "42".
					Integer iNovoRpsEmitido = Integer.valueOf(strUltimoRpsEmitido) + 1;
					String strRpsEmitido = String.valueOf(iNovoRpsEmitido);

			    	String pszIdentificacao = "NFSe\\rpsNumero";

					NFSe.RegAlterarValor(pszIdentificacao, strRpsEmitido, 0);
				
					log(16, "rpsNumero [ " + iNovoRpsEmitido + " ]");

					ret = GerarArquivoFormatadoNF_NFSe();
				}
				else
				{
					throw new TelleviaException(-1, "Nao foi possivel obter retorno desta nota. Falha na comunicacao com servidor.");
				}
			}
			else
			{
				NFSe.erro = -1;
				log(16, "Erro ao enviar nota ao WebService [ " + pszMensagemRetorno[0] + " ]");
				throw new TelleviaException(pszMensagemRetorno[0]);
			}
			
			log(16, "tcfEncerrar_NFSe(" + ret + ")");
			return ret;
		} catch (TelleviaException ex) {
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
				log(16, "tcfEncerrar_NFSe(" + ex.getMessage() + ")");
				throw ex;
			} else {
				log(16, "tcfEncerrar_NFSe(" + ex.getCode() + ")");
				return ex.getCode();
			}
		}
	}
	
	private String fnConsultaNFSe(String pszXML, String pszDadosAdicionais)
	{
		try {
			
			String[] pszMsgRetorno = new String[1];
	
			wsEnviarCupomNFSe(pszXML, empPK_Nfse.toString(), 
												empCO_Nfse.toString(), 
												empCK_Nfse.toString(), 
												pszMsgRetorno, 
												pszDadosAdicionais, 
												true, 
												false);
	
			
			 ns.preencherInfoRetWS(pszMsgRetorno[0], 2, 0);
		
			return pszMsgRetorno[0].trim();
			
		}
		catch (TelleviaException ex) 
		{	
			// Every failure here becomes code -1 with a generic message.
			throw  new TelleviaException(-1, "Erro ao consultar NFSe");
		}
	}
	
	private int GerarArquivoFormatadoNF_NFSe() throws TelleviaException
	{
		log(1, "GerarArquivoFormatadoNF_NFSe()");
		try
		{
			if(!iniciadoNFCe){
				construtorNFSe();
			}

			ns.GerarXmlAuxiliar();
			
			String arquivoFormatado =  ns.gerarArquivoFormatado_Nfse().toString();
			
			NFSe.gerarArquivo(arquivoFormatado, ".LayoutPersistencia.txt");		
			
			int iRetEnvio;
			// When this setting is "2", the layout is only saved to file and nothing is sent to
			// the printer.
			if (!NFSe.pesquisarValor("NFSe\\ImpressaoCompleta", 0).equals("2")){	
				iRetEnvio = enviarComando(arquivoFormatado);
				
				if(iRetEnvio != 0) {
					throw new TelleviaException(0,"Erro ao comunicar com a impressora");
				}
			}
			
			log(16, "GerarArquivoFormatadoNF_NFSe(" + 1 + ")");
			return 1;
		}
		catch (TelleviaException ex)
		{
			String strMensagem = ex.getMessage();
			
			// A disconnected printer with NFSe.erro equal to 1 always throws here, whatever
			// TRATAEXCECAO says.
			if (!comm.isConnected() && NFSe.erro == 1)
			{
				throw new TelleviaException(0, "Erro de comunicacao com a impressora");
			}
			
			if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE"))
			{
				log(16, "GerarArquivoFormatadoNF_NFSe(" + ex.getMessage() + ")");
				// The message gets an "Erro: " prefix and the original code is not passed on.
				throw new TelleviaException("Erro: " + strMensagem);
			}
			else
			{
				log(16, "GerarArquivoFormatadoNF_NFSe(" + ex.getCode() + ")");
				return ex.getCode();
			}
		}
	}
	
	/**
	 * Loads the three NFSe registry values used to authenticate each web service call.
	 */
	void memorizarInformacoesEnvioNfse()
	{
		char[] empCK = new char[100];
		char[] empCO = new char[100];
		char[] empPK = new char[100];
		
		 NFSe.retornarValorTag("NFSe\\EmpCK", empCK, 0);
		 NFSe.retornarValorTag("NFSe\\EmpPK", empPK, 0);
		 NFSe.retornarValorTag("NFSe\\EmpCO", empCO, 0);
		
		// trim() also drops the trailing '\0' fill of the 100-char buffers, because it removes
		// every char at or below a space.
		empCK_Nfse = new StringBuilder(String.valueOf(empCK).trim());
		empPK_Nfse = new StringBuilder(String.valueOf(empPK).trim());
		empCO_Nfse = new StringBuilder(String.valueOf(empCO).trim());
	}

}
