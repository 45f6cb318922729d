package br.com.tellevia.framework.mobile;

import br.com.tellevia.framework.mobile.comunicacao.AComunicacao;
import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfce.NFCe;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * Every public method builds the NFCe on first use (iniciadoNFCe) and regenerates the auxiliary
 * XML before working.
 */
public class TelleviaMobile {
    private NFCe nf;
    private StringBuilder nomeImpressora_Nfce;
    private StringBuilder tipoAmbiente_Nfce;

    private boolean iniciadoNFCe = false;
    private boolean contingenciaOnline = false;
    private boolean contingenciaOffline = false;
    private Map<String, String> mpConstFramework;

    // Comunicacao
    private AComunicacao comm;	
	
	/**
	 * Stores the note, or its cancellation when tipoEnvio is CANC, for later sending and prints it
	 * as offline contingency.
	 */
	private int fnTratarContingenciaOffline() throws TelleviaException {
        String xml = "";
    	int retorno = 0;
        log(16, "Iniciando emissao em contingencia Offline");
        if (!this.iniciadoNFCe) {
        	construtorNFCe();
        }
        String[] retWebService = new String[1];
        StringBuffer dadosRetornados = new StringBuffer();

        //Faz gravacao do arquivo no diretorio de contingencia offline;
        if (this.getTipoEnvio().equals("CANC")) {
            this.nf.contingenciaCanc("XMl_Cancelamento.xml");
            retorno = GerarArquivoFormatadoCanc_NFCe("XMl_Cancelamento.xml", retWebService[0], this.nomeImpressora_Nfce.toString(), true);
        } else {
            xml = this.nf.fnIniciarContingencia(true);
            log(16, "XML gerado em contingencia [ " + xml + " ]");
            // 109 is visible only while the receipt is printed or if printing throws. Both the
            // normal path and a failed reconnect end with retWS[9] at -14 and the offline message
            // in retWS[5].
            NFCe.retWS[9] = "109";
            // Atualiza numero da nota para proximo
            if (NFCe.pesquisarValor("CONFIGURACAO\\SerieContingencia", 1).equals("N")
                    && NFCe.pesquisarValor("CONFIGURACAO\\NumeracaoAutomatica", 1).equals("1")) {
                log(16, "NumeracaoAutomatica [ 1 ]");
                int auxProxNum = Integer.valueOf(NFCe.pesquisarValor("IDE\\nNF", 1)) + 1;
                NFCe.RegAlterarValor("IDE\\nNF", String.valueOf(auxProxNum), 1);
                
                log(16, "Numero da proxima nota [ " + auxProxNum + " ]");
            }
            // A dropped Bluetooth printer is reconnected unless ImpressaoCompleta is "2". A failed
            // reconnect still leaves the note recorded as offline contingency and throws with code
            // 0.
            if (!NFCe.pesquisarValor("CONFIGURACAO\\ImpressaoCompleta", 1).equals("2")
                    && this.comm.getPszTipoComunicacao().equals("BLUETOOTH")
                    && (!(this.comm.isConnected()))) {
                try {
                    iniciarComunicacao();
                } catch (TelleviaException ex) {
                    NFCe.retWS[9] = "-14";
                    NFCe.retWS[5] = "Nota emitida em contingencia OffLine";
                    throw new TelleviaException(0, "Falha na comunicacao com a impressora.");
                }
            }
            retorno = GerarArquivoFormatadoNF_NFCe("EnvioWS.xml", "OFFLINE",
                    48, 1, dadosRetornados, this.nomeImpressora_Nfce.toString(), "");
            NFCe.retWS[9] = "-14";
            NFCe.retWS[5] = "Nota emitida em contingencia OffLine";
            this.contingenciaOffline = false;
        }        
        // With AvisoContingencia "1" this method never returns normally. Every result is thrown,
        // and 1 is turned into 2.
        if (Utils.pesquisarValor("CONFIGURACAO\\AvisoContingencia", 1).equals("1")) {
            retorno = ((retorno == 1) ? 2 : retorno);
            throw new TelleviaException(retorno, "Encerramento realizado em contingencia Offline");
        }
        return retorno;
    }
    
    private int fnPrepararRotina108(String[] retWebService) throws TelleviaException {
    	String naoReenvioCont = NFCe.pesquisarValor("NFCE\\NaoReenvioCont", 1);
    	int n = Integer.valueOf(NFCe.pesquisarValor("IDE\\nNF", 1));
    	
        // The discard re-reads nNF after this increment, so with auto-numbering on a stored 10
        // discards number 11. Any NaoReenvioCont other than "0" takes the discard path.
        if (NFCe.pesquisarValor("CONFIGURACAO\\NumeracaoAutomatica", 1).equals("1")) { // Verifica se deve numerar automaticamente
            NFCe.RegAlterarValor("IDE\\nNF", String.valueOf(n + 1), 1);
        }

        // Realiza tratamento de acordo com a flag
        return (naoReenvioCont.equals("0")) ?
    		fnIniciarContingencia(108, retWebService[0]) : tDescartarNota_NFCe(NFCe.pesquisarValor("IDE\\nNF", 1),
    				NFCe.pesquisarValor("IDE\\Serie", 1), "CI");
    }
    
    /**
     * Handles online contingency. Code 108 sends the contingency XML, while NaoReenvioCont "1"
     * stores a discard or a contingency file instead. The result is then printed.
     */
    private int fnTratarContingenciaOnline(int tpContingencia, String xml) throws TelleviaException {
    	log(16, "Iniciando emissao em contingencia Online");
        // Verifica se o framework foi instanciado
        if (!this.iniciadoNFCe) {
            construtorNFCe();
        }
        int retorno = -1;        
        // Reconecta a impressora bluetooth, se necessario
        if (!Utils.pesquisarValor("CONFIGURACAO\\ImpressaoCompleta", 1).equals("2")
                && this.comm.getPszTipoComunicacao().equals("BLUETOOTH")
                && (!(this.comm.isConnected()))) {
            try {
                retorno = iniciarComunicacao();
            } catch (TelleviaException ex) {
                Utils.retWS[9] = "-14";
                Utils.retWS[5] = "Nota emitida em contingencia OffLine";
                throw new TelleviaException(0, "Falha na comunicacao com a impressora.");
            }
        }
        memorizarInformacoesEnvioNfce();
        String[] retWebService = new String[1];
        StringBuffer dadosRetornados = new StringBuffer();
        // nNF, serie and CNPJ are read before any increment below, so the discard file name and
        // the SubstituirDocumento reference carry the number of the note being replaced. For
        // example, nNF 15 and serie 1 give "DescarteNum151.tmp".
        String nNF = Utils.pesquisarValor("IDE\\nNF", 1);
        String serie = Utils.pesquisarValor("IDE\\Serie", 1);
        String cnpj = Utils.pesquisarValor("EMIT\\CNPJ", 1);
               
        String naoReenvio = Utils.pesquisarValor("NFCE\\NaoReenvioCont", 1);
        String tpEmis = Utils.pesquisarValor("IDE\\tpEmis", 1);
        //EnviarContingencia Cancelamento
        if (this.getTipoEnvio().equals("CANC")) {
            iniciarContingenciaOnlineCanc(tpContingencia,xml);
        } else {        	
            if (naoReenvio.equals("1")) {
                if (tpEmis.equals("9")) {
                	this.nf.fnIniciarContingencia(true);
                	log(16, "Gravando arquivo em contingencia");
                }
                else{
                	log(16, "NaoReenvioCont [ 1 ]");
                	String arqDescarte = this.nf.fnGerarDescarte(nNF, serie);
                    nf.fnCriptografarContOff(arqDescarte, "DescarteNum" + nNF + serie + ".tmp", cnpj);
                    log(16, "Gerando descarte temporario para nota " + nNF + " da serie " + serie);
                    // tpEmis 9 makes the next call with NaoReenvioCont "1" take the branch above
                    // and only write the contingency file.
                    Utils.RegAlterarValor("IDE\\tpEmis", "9", 1);
                    retorno = 7;
                }      
                
            } else {
                // Only code 108 emits here; any other code with NaoReenvioCont not "1" goes
                // straight to printing. When CancInutilizaAutomatico is not "0", the send also
                // names the original nNF and serie to be replaced.
                if (tpContingencia == 108) {
                    this.contingenciaOnline = true;
                	Utils.RegAlterarValor("IDE\\nNF", ""
                            + (Integer.valueOf(nNF) + 1), 1);
                    String xmlFinal = this.nf.fnIniciarContingencia(false);
                    // Se desativada flag de cancelar automaticamente
                    if (Utils.pesquisarValor("CONFIGURACAO\\CancInutilizaAutomatico", 1).equals("0")) {
                    	envioWSDadosXMLAuxiliar(xmlFinal, "", retWebService, true, true);
                    } else {
                        String xmlAux = "<SubstituirDocumento><nNF>" + nNF + "</nNF><serie>" + serie + "</serie></SubstituirDocumento>";
                        envioWSDadosXMLAuxiliar(xmlFinal, xmlAux, retWebService, true, true);
                    }
                }
            }
        }
        // Code 7 means a discard was stored instead of a note, so nothing is printed. On the CANC
        // path retorno is still -1 here because the cancel result is not kept, so printing runs.
        if (retorno != 7) { // O retorno 7 indica que foi gerado um descarte
	        retorno = GerarArquivoFormatadoNF_NFCe("EnvioWS.xml", "OFFLINE", 48, 1,
	            dadosRetornados, this.nomeImpressora_Nfce.toString(), "");
        }
        if (Utils.pesquisarValor("CONFIGURACAO\\AvisoContingencia", 1).equals("1") && retorno == 1) {
            retorno = 3;
        }
        // With NumeracaoAutomatica "1" this adds to the increment already made on the 108 path, so
        // there nNF moves by two: 10 becomes 11 before the contingency XML is built and 12 here.
        // The CANC path never advances the number.
        if (Utils.pesquisarValor("CONFIGURACAO\\NumeracaoAutomatica", 1).equals("1") && !this.getTipoEnvio().equals("CANC")) {// Verifica se deve numerar automaticamente
        	log(16, "Numeracao Automatica [ 1 ]");
            int auxProxNum = Integer.valueOf(Utils.pesquisarValor("IDE\\nNF", 1)) + 1;
            Utils.RegAlterarValor("IDE\\nNF", "" + (auxProxNum), 1);
            log(16, "Numero da proxima nota [ " + auxProxNum + " ]");
        }
               
        this.setTipoEnvio(null);
        // Codes 1 and 3 (3 when AvisoContingencia is "1") and 7 (discard) are reported as
        // exceptions, so a normal return carries only other codes. tipoEnvio is cleared just
        // before, so it is reset for these too.
        if (retorno == 1 || retorno == 3) {
        	throw new TelleviaException(retorno, "Encerramento realizado em contingencia Online");
        }
        if (retorno == 7) {
            throw new TelleviaException(retorno, "Encerramento com descarte gerado");
        }
        return retorno;
    }
    
    /**
     * Cancels using the number, series and access key read from the NtfNumero, NtfSerie and
     * ChaAcesso tags of xml.
     */
    private int iniciarContingenciaOnlineCanc(int tpContingencia, String xml) {
    	int retorno = -1;
    	retorno = tCFCancelarOffLine_NFCe(Utils.fnRetornarValorTagXML(xml, "NtfNumero"),
    			Utils.fnRetornarValorTagXML(xml, "NtfSerie"),
    			Utils.fnRetornarValorTagXML(xml, "ChaAcesso"),
    			"Cancelamento de NFCe");
        return retorno;
    }

    /**
     * Fills pszInformacaoRetorno with the pszTipoInformacao item of a stored contingency note,
     * found by access key or by number plus series. Returns 1 when found and -1 when no stored
     * file matches, leaving the output untouched.
     */
    public int rRetornarInformacaoContingencia_NFCe(String pszChNfe,
            String pszNumero,
            String pszSerieNfe,
            String pszTipoInformacao,
            char[] pszInformacaoRetorno) throws TelleviaException {
        String metodo = "rRetornarInformacaoContingencia_NFCe(" + pszChNfe + ", " + pszNumero + ", " + pszSerieNfe + ", " + pszTipoInformacao + ", )";
        int iRetorno = 1;
        log(1, metodo);
        try {
            if (!this.iniciadoNFCe) {
                construtorNFCe();
            }
            this.nf.GerarXmlAuxiliar();
            //Verifica se os parâmetros estão com valores válidos
            if (pszChNfe.trim().isEmpty()
                    && (pszNumero.trim().isEmpty() || pszSerieNfe.trim().isEmpty())) {
                throw new TelleviaException(-99, "Deve ser informado a chave de acesso ou o numero e a serie para obter a informacao de alguma nota.");
            }
            if (pszTipoInformacao.trim().isEmpty()) {
                throw new TelleviaException(-99, "Deve ser informado o indice para informacao");
            }
            String arquivoContingencia = this.nf.fnConsultarContingencia(pszNumero, pszSerieNfe, pszChNfe);
            if (arquivoContingencia != null) {
            	Utils.fnCharToChar(this.nf.consultaInfoRetorno(arquivoContingencia, pszTipoInformacao, true), pszInformacaoRetorno);
            } else {
                iRetorno = -1;
            }
            log(16, "rRetornarInformacaoContingencia_NFCe(" + iRetorno + ", Retorno: " + Utils.fnCharToString(pszInformacaoRetorno) + ")");
            return iRetorno;
        } catch (TelleviaException e) {
            // Any TRATAEXCECAO value other than "FALSE" rethrows, while "FALSE" returns the
            // exception code. Every public method below follows the same rule.
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
            	log(16, "rRetornarInformacaoContingencia_NFCe(" + e.getMessage() + ")");
                throw e;
            } else {
                log(16, "rRetornarInformacaoContingencia_NFCe(" + e.getCode() + ")");
                return e.getCode();
            }
        }
    }
    
    
    
    /**
     * Sends stored .ctg notes to the WebService. iNumNotasEnviadas 0 sends all found. A positive
     * count must not exceed the number of files found, since the loop indexes the returned arrays
     * directly.
     */
    public int tEnviarContingenciaOffline_NFCe(int iNumNotasEnviadas) {
        log(1, "tEnviarContingenciaOffline_NFCe(" + iNumNotasEnviadas + ")");
        try {
            if (!this.iniciadoNFCe) {
                construtorNFCe();
            }
            this.nf.bEnvioContingenciaOffline = true;
            setTipoEnvio("CTG");
            this.nf.GerarXmlAuxiliar();  
            //Recupera path de todos os arquivos do framework
            ArrayList arquivos = nf.procuraDescripto(iNumNotasEnviadas, ".ctg");
            int numNotas;
            //Verifica se esta sendo solicitado o envio de todas as notas existentes
            if (iNumNotasEnviadas == 0) {
                numNotas = ((String[])arquivos.get(0)).length;
            } else {
                numNotas = iNumNotasEnviadas;
            }
            //Verifica se existe arquivo disponivel para envio.
            if (numNotas == 0 || ((String[])arquivos.get(0)).length == 0) {
                throw new TelleviaException(0, "Nao existem arquivo a serem enviados");
            }
            //Realiza a carga dos dados para realizar envio
            String[] listaXml = (String[])arquivos.get(0);
            String[] listaPath = (String[])arquivos.get(1);
            String[] pathUnitarioXml;
            String[] respostaWs;
            String xmlAux;
            String xmlEnvio;
            //Definindo indicadores de atuacao do framework
            StringBuffer dadosRetornados = new StringBuffer();
            int iRetorno = -1;
            int auxtcError = 0;
            // Realiza o envio do conteudo dos arquivos para o WebService, os de descarte
            // sao apagados apos o envio, sem verificacao do retorno
            for (int i = 0; i < numNotas; i++) {
                pathUnitarioXml = new String[]{listaPath[i]};
                respostaWs = new String[1];
                //Recupera parametros do arquivo
                byte[] bXmlParam = Utils.lerArquivoBytes(pathUnitarioXml[0].replace(".ctg", ".ctgParam"));
                String xParam = (bXmlParam != null) ? NFCe.fnDescriptografarContOff(bXmlParam, NFCe.pesquisarValor("EMIT\\CNPJ", 1)).trim() : "";
                xmlAux = listaXml[i];
                xmlEnvio = xmlAux.trim();
                envioWSDadosXMLAuxiliar(xmlEnvio, xParam, respostaWs, true, false);
                
                // Discard files are deleted right after sending, whatever the WebService answered,
                // and count as success.
                if (pathUnitarioXml[0].contains("Descarte")) {// Se for descarte, apaga o arquivo
                    NFCe.fnApagarLocalArquivo(pathUnitarioXml[0]);
                    iRetorno = 1;
                } else {// Se for envio normal
                    int tpAmb = Integer.valueOf(this.tipoAmbiente_Nfce.toString());
                    iRetorno = this.nf.fnVerificarRetornoContingencia(1, tpAmb, respostaWs, pathUnitarioXml, dadosRetornados);
                    // 3 is accepted like 1. Other codes are counted and the loop goes on to the
                    // next file.
                    if (iRetorno != 1 && iRetorno != 3) {	// Verifica se deu erro, e se foi erro de duplicidade
                        log(16, "### Arquivo com erro = " + pathUnitarioXml[0] + " ###");
                        auxtcError++;                        
                    }
                }
            }
            // Apos receber dados do WebService, atribui o tipoEnvio o valor null que significa que terminou o envio
            this.setTipoEnvio(null);
            this.nf.bEnvioContingenciaOffline = false;                      
            // Verifica se houve algum erro com algum arquivo dentro do envio ao WebService, se houve emite exception, nao retorna
            if (auxtcError > 0) {
                log(16, "### Quantidade de arquivos com erro = " + auxtcError + " ###");
                // The exception code is the result of the last note sent, not of the failing one.
                // With three files where the second fails and the third returns 1, the code is 1
                // and the text says 1 nota(s).
                throw new TelleviaException(iRetorno, auxtcError + " nota(s) nao enviada(s), recusada(s) pelo WebService\n"
                                                                + dadosRetornados.toString());
            } else {
                log(16, "tEnviarContingenciaOffline_NFCe(" + iRetorno + ")");
                return iRetorno;
            }
        } catch (TelleviaException e) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "tEnviarContingenciaOffline_NFCe(" + e.getMessage() + ")");
                throw e;
            } else {
                log(16, "tEnviarContingenciaOffline_NFCe(" + e.getCode() + ")");
                return e.getCode();
            }
        }
    }

    /**
     * Sends the single .ctg note chosen by procuraDescripto and fills saida1 to saida6 from the
     * WebService answer.
     */
    public int tEnvioUnitContingenciaOffLine_NFCe(char[] saida1, char[] saida2, char[] saida3, char[] saida4, char[] saida5, char[] saida6) {
        log(1, "tEnvioUnitContingenciaOffLine_NFCe( , , , , , , )");
        //Variaveis
        String[] listaInfo;
        String[] documento;
        String responseWS[];
        String xmlAux, xmlEnvio, xParam;
        byte[] bXmlParam;
        int iRetorno;
        try {
            if (!this.iniciadoNFCe) {
                construtorNFCe();
            }
            this.nf.bEnvioContingenciaOffline = true;
            this.setTipoEnvio("CTG");
            this.nf.GerarXmlAuxiliar();
            //Recupera o dados do arquivo para enviar
            responseWS = new String[1];
            listaInfo = this.nf.procuraDescripto(".ctg");
            //Recupera parametros do arquivo
            bXmlParam = Utils.lerArquivoBytes(listaInfo[1].replace(".ctg", ".ctgParam"));
            xParam = (bXmlParam != null) ? NFCe.fnDescriptografarContOff(bXmlParam, NFCe.pesquisarValor("EMIT\\CNPJ", 1)).trim() : "";
            //Recupera dados do xml
            xmlAux = listaInfo[0];
            xmlEnvio = xmlAux.trim();
            //Envia o XML para o WebService de recepcao.   
            documento = this.envioWSDadosXMLAuxiliar(xmlEnvio, xParam, responseWS, true, false);
            int tpAmb = Integer.valueOf(tipoAmbiente_Nfce.toString());            
            
            iRetorno = nf.fnSepararInfoContingenciaUnit(documento[0], saida1, saida2, saida3, saida4, saida5, saida6);
            if (iRetorno == 1) {
                // Only a successful parse of the answer goes on to the contingency check for the
                // stored file.
                iRetorno = this.nf.fnVerificarRetornoContingencia(listaInfo[0], documento[0], listaInfo[1], tpAmb);
            }
            // Apos receber dados do WebService, atribui o tipoEnvio o valor null que significa que terminou o envio
            this.setTipoEnvio(null);
            this.nf.bEnvioContingenciaOffline = false;
        } catch (TelleviaException e) {
            // For nonzero codes the outputs are refilled from the stored XML instead of the
            // answer, and saida5 is replaced by the file name up to its first dot. Code 0 leaves
            // the outputs as they were.
            if (e.getCode() != 0) {//Recuperar dados para exibicao do erro                
                listaInfo = this.nf.procuraDescripto(".ctg");
                xmlAux = listaInfo[0];
                this.nf.fnSepararInfoContingenciaUnit(xmlAux, saida1, saida2, saida3, saida4, saida5, saida6);
                String chave = listaInfo[1].split("\\.")[0];
                Utils.fnStringToChar(chave, saida5);
                iRetorno = e.getCode();
            }
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "tEnvioUnitContingenciaOffLine_NFCe(" + e.getMessage() + ")");
                throw e;
            } else {
                log(16, "tEnvioUnitContingenciaOffLine_NFCe(" + e.getCode() + ")");
                return e.getCode();
            }
        }
        String s_a1 = Utils.fnCharToString(saida1);
        String s_a2 = Utils.fnCharToString(saida2);
        String s_a3 = Utils.fnCharToString(saida3);
        String s_a4 = Utils.fnCharToString(saida4);
        String s_a5 = Utils.fnCharToString(saida5);
        String s_a6 = Utils.fnCharToString(saida6);
        log(16, "tEnvioUnitContingenciaOffLine_NFCe(" + iRetorno + ", " + s_a1 + ", " + s_a2 + ", " + s_a3 + ", " + s_a4 + ", " + s_a5 + ", " + s_a6 + ")");
        return iRetorno;
    }

    public int tEnvioUnitContingenciaCancOffLine_NFCe(char[] saida1, char[] saida2, char[] saida3, char[] saida4, char[] saida5, char[] saida6) {
        log(1, "tEnvioUnitContingenciaCancOffLine_NFCe( , , , , , , )");
        //Variaveis
        String[] listaInfo;
        String[] documento;
        String responseWS[];
        String xmlAux, xmlEnvio, xParam;
        int iRetorno;
        try {
            if (!this.iniciadoNFCe) {
                construtorNFCe();
            }
            this.nf.bEnvioContingenciaOffline = true;
            this.setTipoEnvio("CTG");
            this.nf.GerarXmlAuxiliar();
            //Recupera Dados para envio
            listaInfo = this.nf.procuraDescripto(".ctgCanc");
            responseWS = new String[1];
            //Trata os dados obtidos
            xmlAux = listaInfo[0];
            xmlEnvio = xmlAux.trim();
            // Cancellations have no .ctgParam file, so no auxiliary tags are sent.
            xParam = "";
            //Envia os dados para o webService:
            documento = this.envioWSDadosXMLAuxiliar(xmlEnvio, xParam, responseWS, true, false);
            int tpAmb = Integer.valueOf(tipoAmbiente_Nfce.toString());            
            
            iRetorno = nf.fnSepararInfoContingenciaUnit(documento[0], saida1, saida2, saida3, saida4, saida5, saida6);
            
            if (iRetorno == 1) {
                iRetorno = this.nf.fnVerificarRetornoContingencia(listaInfo[0], documento[0], listaInfo[1], tpAmb);
            }  
            // Apos receber dados do WebService, atribui o tipoEnvio o valor null que significa que terminou o envio
            this.setTipoEnvio(null);
            this.nf.bEnvioContingenciaOffline = false;
        } catch (TelleviaException e) {
            if (e.getCode() != 0) {
                //Recuperar dados xml
                listaInfo = this.nf.procuraDescripto(".ctgCanc");
                xmlAux = listaInfo[0];
                this.nf.fnSepararInfoContingenciaUnit(xmlAux, saida1, saida2, saida3, saida4, saida5, saida6);
                //Recuperar path Chave Acesso
                String chave = listaInfo[1].split("\\.")[0];
                Utils.fnStringToChar(chave, saida5);
                iRetorno = e.getCode();
            }
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "tEnvioUnitContingenciaCancOffLine_NFCe(" + e.getMessage() + ")");
                throw e;
            } else {
                log(16, "tEnvioUnitContingenciaCancOffLine_NFCe(" + e.getCode() + ")");
                return e.getCode();
            }
        }
        String s_a1 = Utils.fnCharToString(saida1);
        String s_a2 = Utils.fnCharToString(saida2);
        String s_a3 = Utils.fnCharToString(saida3);
        String s_a4 = Utils.fnCharToString(saida4);
        String s_a5 = Utils.fnCharToString(saida5);
        String s_a6 = Utils.fnCharToString(saida6);
        log(16, "tEnvioUnitContingenciaCancOffLine_NFCe(" + iRetorno + "," +
                s_a1 + ", " + s_a2 + ", " + s_a3 + ", " + s_a4 + ", " + s_a5 + ", " + s_a6 + ")");
        return iRetorno;
    }

    public int tEnviarContingenciaCancOffline_NFCe(int iNumNotasEnviadas) {
        log(1, "tEnviarContingenciaCancOffline_NFCe(" + iNumNotasEnviadas + ")");
        try {
            if (!this.iniciadoNFCe) {
                construtorNFCe();
            }
            //Sinaliza que o envio de contingencia offline esta em andamento
            this.nf.bEnvioContingenciaOffline = true;
            this.setTipoEnvio("CTG");
            this.nf.GerarXmlAuxiliar();
            //Declarando Variavels
            ArrayList listaInfo;
            int numNotas;
            listaInfo = this.nf.procuraDescripto(iNumNotasEnviadas, ".ctgCanc");
            
                //Verifica se esta sendo solicitado o envio de todas as notas existentes
            if (iNumNotasEnviadas == 0) {
                numNotas = ((String[])listaInfo.get(0)).length;
            } else {
                numNotas = iNumNotasEnviadas;
            }
            //Verifica se existe arquivo disponivel para envio.
            if (numNotas == 0 || ((String[])listaInfo.get(0)).length == 0) {
                throw new TelleviaException(0, "Nao existem arquivo a serem enviados");
            }
            //Recupera os dados do arquivo
            String[] listaXml = (String[])listaInfo.get(0);
            String[] listaPath = (String[])listaInfo.get(1);
            String[] pathUnitarioXml, responseWS, xmlCancTag;
            String  xmlAux, xmlEnvio;            
            //Define indicadores para armazenar respostas
            StringBuffer dadosRetornados = new StringBuffer();
            int iRetorno = -1;     
            int auxtcError = 0;            
            for (int i = 0; i < numNotas; i++) {
                //Recupera o dados do arquivo para enviar
                pathUnitarioXml = new String[]{listaPath[i]};
                //Recupera os valores xmlEnvio, Path do Arquivo;
                responseWS = new String[1];
                xmlAux = listaXml[i];
                //Atualiza a data do xml com a data atual
                xmlCancTag = new String[]{Utils.fnRetornarValorTagXML(listaXml[i], "EveDh")};                
                // EveDh is replaced by the current time before each send. In SimpleDateFormat, Z
                // yields an offset like -0300 whatever the letter count. The replace swaps every
                // occurrence of the old EveDh text in the XML, not only the one inside that tag.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
                Date data = new Date();                                
                xmlAux = xmlAux.replace(xmlCancTag[0], dateFormat.format(data)).trim();                
                xmlEnvio = xmlAux;                
                //Envia os dados para o WebService.
                this.envioWSDadosXMLAuxiliar(xmlEnvio, "", responseWS, true, false);                
                //Trata os dados enviados ao WebService.                
                int tpAmb = Integer.valueOf(this.tipoAmbiente_Nfce.toString());
                iRetorno = this.nf.fnVerificarRetornoContingencia(1, tpAmb, responseWS, pathUnitarioXml, dadosRetornados);
                // Unlike the .ctg batch, only 1 counts as success here, and 3 is counted as an
                // error.
                if (iRetorno != 1) {
                    log(16, "### Arquivo com erro = " + pathUnitarioXml[0] + " ###");
                    auxtcError++;
                }
            }
            // Apos receber dados do WebService, atribui o tipoEnvio o valor null que significa que terminou o envio
            this.setTipoEnvio(null);
            this.nf.bEnvioContingenciaOffline = false;
            // Verifica se houve algum erro com algum arquivo dentro do envio ao WebService, se houve emite exception, nao retorna
            if (auxtcError > 0) {
                log(16, "### Quantidade de arquivos com erro = " + auxtcError + " ###");
                throw new TelleviaException(iRetorno, auxtcError + " nota(s) nao enviada(s), recusada(s) pelo WebService\n" +
                                                                                      dadosRetornados.toString());
            } else {
                log(16, "tEnviarContingenciaCancOffline_NFCe(" + iRetorno + ")");
                return iRetorno;
            }
        } catch (TelleviaException ex) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "tEnviarContingenciaCancOffline_NFCe(" + ex.getMessage() + ")");
                throw ex;
            } else {
                log(16, "tEnviarContingenciaCancOffline_NFCe(" + ex.getCode() + ")");
                return ex.getCode();
            }
        }
    }

    /**
     * Sends a document given as XML text or as a path. The answer goes to pszRetorno (iTipoRetorno
     * 1) or to documentosRetorno.xml (2).
     */
    public int tEnviar_NFCe(String pszDocumentos,
            String pszDocumentosAdicionais,
            int iAuxiliar,
            int iTipoRetorno,
            char[] pszRetorno) {	
        String metodo = "tEnviar_NFCe(" + pszDocumentos + ", " + pszDocumentosAdicionais + ", " + iAuxiliar + ", " + iTipoRetorno + ", )";
        log(1, metodo);
        try {
            if (!this.iniciadoNFCe) {
                construtorNFCe();
            }
            this.nf.GerarXmlAuxiliar();
            String[] retorno = new String[1];
            String arquivo;

            // Verifica se pszDocumentos recebeu o conteudo do XML ou o path
            if (!pszDocumentos.contains("><")) {
                if (pszDocumentos.contains("/")) {// Se contiver no valor o caractere "/" considera
                	arquivo = NFCe.fnVerificarPathArquivoXML(pszDocumentos, 1);// que e o endereco do XML
                } else {
                    throw new TelleviaException(-99, "pszDocumentos esta vazia, nao foi possivel realizar o envio");
                }
            } else {// Se o conteudo do XML foi recebido, usa-o diretamente
            	arquivo = pszDocumentos;
            }

            String pszTagsAuxiliares;
            // Here an unrecognized value is not an error, and no auxiliary tags are sent.
            if (!pszDocumentosAdicionais.contains("><")) {// Verifica se pszDocumentosAdicionais recebeu o conteudo do XML ou o path
                if (pszDocumentosAdicionais.contains("/")) {// Se contiver no valor o caractere "/" considera
                    pszTagsAuxiliares = NFCe.fnVerificarPathArquivoXML(pszDocumentosAdicionais, 1);// que e o endereco do XML
                } else {
                    pszTagsAuxiliares = "";
                }
            } else {// Se o conteudo do XML foi recebido, usa-o diretamente
                pszTagsAuxiliares = pszDocumentosAdicionais;
            }
           
            this.envioWSDadosXMLAuxiliar(arquivo, pszTagsAuxiliares, retorno, false, true);
            // The document is already sent before iTipoRetorno is checked, so a wrong value fails
            // with -99 after the send.
            if (iTipoRetorno == 1) {            
            	String resposta = retorno[0].trim();
            	Utils.fnCharToChar(resposta.toCharArray(), pszRetorno);                
            } else if (iTipoRetorno == 2) {     	
            	this.nf.gravarArquivoTXTXml(retorno[0].trim(), "documentosRetorno.xml", true);
            } else {
                throw new TelleviaException(-99, "iTipoRetorno com valor errado, apenas 1 ou 2");
            }
        } catch (TelleviaException e) {
            if (!mpConstFramework.get("TRATAEXCECAO").equals("FALSE")) {
                log(16, "tEnviar_NFCe(" + e.getMessage() + ")");
                throw e;
            } else {
                log(16, "tEnviar_NFCe(" + e.getCode() + ")");
                return e.getCode();
            }
        }
        // pszRetorno is logged even when the answer went to the file.
        log(16, "tEnviar_NFCe(" + 1 + ", Retorno: " + Utils.fnCharToString(pszRetorno) + ")");
        return 1;
    }


}
