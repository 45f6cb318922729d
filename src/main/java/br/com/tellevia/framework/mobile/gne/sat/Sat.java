/*
 * Picks a SAT implementation from the configured brand and forwards sale, cancellation and status
 * calls to it. It also sends XML through a web-service client, builds the CFeCanc cancellation
 * document and drives Layout for printable output. abrirComunicacao must run before enviarDados,
 * cancelarUltimaVenda or ConsultarStatusOperacional, because only it fills objSat. State is shared
 * mostly through configuration read with pesquisarValor and written with RegAlterarValor under
 * TIPO_SAT: the stored consultation key, the data-entry version and the printer model. Each
 * formatting call builds a new Layout, and one static helper serves every instance.
 */
package br.com.tellevia.framework.mobile.gne.sat;

import android.content.Context;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.sat.xml.Objetos;
import br.com.tellevia.framework.mobile.gne.sat.xml.Op_XmlAuxiliar;
import br.com.tellevia.framework.mobile.webservice.ComunicacaoWS;

import java.util.Arrays;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.output.XMLOutputter;

public class Sat extends Utils {
    
    /**
     * Static, so every instance shares one helper taken from the Objetos factory; GerarXmlAuxiliar
     * only delegates to it.
     */
    public static Op_XmlAuxiliar xmlAuxi= (Op_XmlAuxiliar) Objetos.getInstance(6);
    
    private ComunicacaoWS WS;
    /**
     * Stays null until abrirComunicacao finds a known brand; every method that forwards to it
     * dereferences it without a check.
     */
    private Interface_Sat objSat = null;
    private Layout objLayout = null;
	
    public Sat() {
        WS = new ComunicacaoWS();
    }

    private ComunicacaoWS getComunicacaoWS() {
        return WS;
    }
	
    private Interface_Sat getObjSat() {
        return objSat;
    }
	
    private void setObjSat(Interface_Sat aObjSat) {
        objSat = aObjSat;
    }
    
    public Layout getObjLayout() {
        return objLayout;
    }

    public void setObjLayout(Layout objLayout) {
        this.objLayout = objLayout;
    }
	
    /**
     * Only "URANO" and "TELLEVIA" are recognised; any other value leaves objSat as it was, which is
     * null until a brand has matched.
     */
    private void fnIdentificarSAT() {

            // The comparison is exact and case-sensitive, so "urano" or a value with spaces
            // matches neither branch.
            String marcaSat = pesquisarValor("CONFIGURACAO\\marcaSAT", TIPO_SAT);

            if (marcaSat.equals("URANO")) {
                    setObjSat(new Urano());
            } else if (marcaSat.equals("TELLEVIA")) {
                    setObjSat(new Tellevia());
            }
    }
	
    /**
     * pszPathXML can take three forms, tested in order: inline XML (contains "><"), a path
     * (contains "/") and a bare file name (contains ".xml"). Inline XML is tested first because
     * its closing tags also contain "/". Example: "/sdcard/sat/venda.xml" splits into file name
     * "venda.xml" and directory "/sdcard/sat/". Empty or unmatched input throws
     * D_RET_PONTEIRO_NULO, and an empty file read throws D_RET_ERRO_ARQUIVO.
     */
    private int fnEnviarXML(String pszPathXML, Context pCont, int TPCON) throws TelleviaException {
        // Paired with the fnSairFuncao call on return under the same name; the arguments are
        // turned into strings for it.
        fnAbrirFuncao("fnEnviarXML_SAT", pszPathXML, pCont + "", TPCON + "");
        fnAuditar("Verificando XML de envio");
        if (fnTaVazio(pszPathXML)) {
                throw new TelleviaException(D_RET_PONTEIRO_NULO, "Erro encontrado: Parametros invalidos ou ponteiro nulo de parametro [ pszPathXML ]");
        }
        //Ler o xml informado no parametro			
        String conteudo = "";		
        if(pszPathXML.contains("><")){			
                //xml como string			
                conteudo = pszPathXML.replace("\r\n", "");			
        }else if(pszPathXML.contains("/")){			
                //xml como path			
                String[] arr = pszPathXML.split("/");			
                String fileName = arr[arr.length - 1];			
                String path = pszPathXML.replace(fileName, "");			
                conteudo = fnLerLocalArquivo(fileName,path,TIPO_SAT);			
                if(fnTaVazio(conteudo)){			
                        throw new TelleviaException(D_RET_ERRO_ARQUIVO, "Erro encontrado: Erros ao gravar/ler em arquivo temporario de XML [ " + pszPathXML + " ]");			
                }			
                // Removes the UTF-8 declaration line and then every CRLF, so the web service gets
                // the document on one line. A declaration ending in a bare LF is not matched by
                // the first replace.
                conteudo = conteudo.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n", "").replace("\r\n", "");			
        }else if(pszPathXML.contains(".xml")){			
                //nome do xml de envio			
                conteudo = fnLerLocalArquivo(pszPathXML, "",TIPO_SAT);			
                if(fnTaVazio(conteudo)){			
                        throw new TelleviaException(D_RET_ERRO_ARQUIVO, "Erro encontrado: Erros ao gravar/ler em arquivo temporario de XML [ " + pszPathXML + " ]");			
                }			
                conteudo = conteudo.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n", "").replace("\r\n", "");			
        }else{			
                throw new TelleviaException(D_RET_PONTEIRO_NULO, "Erro encontrado: Parametros invalidos ou ponteiro nulo de parametro [ pszPathXML ]");			
        }		

        // The web-service result is passed through fnSairFuncao, and what that returns becomes
        // this method's result.
        return fnSairFuncao("fnEnviarXML_SAT",getComunicacaoWS().fnEnviarXmlSat(conteudo, pCont, TPCON));

    }
    
    public int fnEnviarXML_SAT(String pszPathXML, Context pCont, int TPCON) throws TelleviaException {
        return fnEnviarXML(pszPathXML, pCont, TPCON);
    }
	
	/**
	 * The brand is read again on every call. This throws only while no brand has ever matched;
	 * after a match, an unknown brand keeps the earlier implementation.
	 */
	public boolean abrirComunicacao(Context ctx) {
		fnIdentificarSAT();
		if (getObjSat() == null) {
			throw new TelleviaException(D_RET_PONTEIRO_NULO, "Erro encontrado: Parametros invalidos ou ponteiro nulo de parametro [ marcaSAT ]");
		}
		return getObjSat().abreComunicacao(ctx);
    }

    /**
     * Needs abrirComunicacao first; tipoDeConexao is handed to the implementation unchanged.
     */
    public String enviarDados(String conteudo, int tipoDeConexao) {
        return getObjSat().enviaDados(conteudo, tipoDeConexao);
    }

    public String cancelarUltimaVenda(String chave) {
        // The declaration plus CRLF written by XMLOutputter is stripped so only the CFeCanc
        // element is sent. EnvioSAT.xml is deleted and then rewritten with that text before the
        // SAT call, so it holds the latest request even if the call fails.
        String xml = gerarXmlCancelamentoUltimaVenda(chave);
        xml = xml.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n","");
        Utils.apagarArquivo("EnvioSAT.xml");
        Utils.gerarArquivo(xml, "EnvioSAT.xml");
        return getObjSat().cancelaUltimaVenda(xml);
    }	

    /**
     * A non-empty key gets the "CFe" prefix and is saved as the stored key; an empty one reuses
     * the stored key. Example: "35190..." becomes "CFe35190..." and is written to
     * CONFIGURACAO\chaveConsulta, which Urano then reads for the cancel call.
     */
    public String gerarXmlCancelamentoUltimaVenda(String chaveConsulta) {

        if (!chaveConsulta.isEmpty()) {
                chaveConsulta = "CFe" + chaveConsulta;
                RegAlterarValor("CONFIGURACAO\\chaveConsulta", chaveConsulta, TIPO_SAT);
        } else {
                chaveConsulta = pesquisarValor("CONFIGURACAO\\chaveConsulta", TIPO_SAT);
        }

        Document itenXML = new Document();
        Element cfeCanc = new Element("CFeCanc");
        Element infCFe = new Element("infCFe");
        Element ide = new Element("ide");
        Element CNPJ1 = new Element("CNPJ");
        Element signAC = new Element("signAC");
        Element numeroCaixa = new Element("numeroCaixa");
        Element emit = new Element("emit");
        Element dest = new Element("dest");
        Element CPF = new Element("CPF");
        Element CNPJ2 = new Element("CNPJ");
        Element total = new Element("total");
        Element infAdic = new Element("infAdic");

        // Children are appended in document order. total and infAdic are added after the dest
        // decision so they always follow it, giving ide, emit, dest (if kept), total, infAdic;
        // emit, total and infAdic stay empty.
        cfeCanc.addContent(infCFe);
        infCFe.setAttribute("chCanc", chaveConsulta);
        infCFe.addContent(ide);
        ide.addContent(CNPJ1);
        ide.addContent(signAC);
        ide.addContent(numeroCaixa);
        infCFe.addContent(emit);
        infCFe.addContent(dest);
        
        // dest is kept only for data-entry version "0.06" with a CPF configured. An 11-character
        // value becomes CPF, a 14-character one becomes CNPJ, and any other length leaves an empty
        // dest. "NAO INFORMADO" or any other version removes dest entirely.
        String versao = pesquisarValor("CONFIGURACAO\\VersaoDadosEnt", TIPO_SAT);
        if(versao.equals("0.06")){
            String cpf = pesquisarValor("CONFIGURACAO\\CPF", TIPO_SAT);
            if(!cpf.equals("NAO INFORMADO")){
                if(cpf.length() == 11){
                    dest.addContent(CPF);
                    CPF.setText(cpf);
                }else if (cpf.length() == 14){
                    dest.addContent(CNPJ2);
                    CNPJ2.setText(cpf);
                }
            }else{
                infCFe.removeContent(dest);
            }
        } else {
            infCFe.removeContent(dest);
        }
        
        // The ide values are copied from the IDENTIFICACAO_CFE configuration section.
        CNPJ1.setText(pesquisarValor("IDENTIFICACAO_CFE\\CNPJ", TIPO_SAT));
        signAC.setText(pesquisarValor("IDENTIFICACAO_CFE\\signAC", TIPO_SAT));
        numeroCaixa.setText(pesquisarValor("IDENTIFICACAO_CFE\\numeroCaixa", TIPO_SAT));
        infCFe.addContent(total);
        infCFe.addContent(infAdic);
        itenXML.setRootElement(cfeCanc);
        XMLOutputter xmlOut = new XMLOutputter();

        // Uses the default XMLOutputter format, so the string begins with the XML declaration,
        // which cancelarUltimaVenda removes.
        return xmlOut.outputString(itenXML);
    }
        
     /**
      * A new Layout replaces objLayout on every call, and inicializaProcesso with mode 0 must run
      * before xmlVenda. Afterwards getObjLayout returns the layout built here.
      */
     public void gerarArquivoFormatado_Sat(String arquivoNome, StringBuffer cfeXml) {

        objLayout= new Layout();

        String modeloImpressora = pesquisarValor("CONFIGURACAO\\Impressora", TIPO_SAT);
            
        getObjLayout().inicializaProcesso(modeloImpressora, arquivoNome, 0);
        getObjLayout().xmlVenda(cfeXml);
         
    }
     
     /**
      * Same sequence as the sale version, but with mode 1 and xmlCancelamento for cancellation
      * documents.
      */
     public void gerarArquivoFormatadoCanc_Sat(String arquivoNome, StringBuffer cfeXml) {

        objLayout= new Layout();

        String modeloImpressora = pesquisarValor("CONFIGURACAO\\Impressora", TIPO_SAT);
            
        getObjLayout().inicializaProcesso(modeloImpressora, arquivoNome, 1);
        getObjLayout().xmlCancelamento(cfeXml);
         
    }    
     
    public void GerarXmlAuxiliar() throws TelleviaException{
        xmlAuxi.GerarXmlAuxiliar();
    }
        
    /**
     * Indices up to 7 refresh the SAT info before the array is read. On a TelleviaException, indices
     * below 8 set erro to 0 and any other index sets it to -99.
     */
    public String retornarInfoEstendida(String indice){
        String retornoInfoEst;
        int indi;
        try {
            // Non-numeric input, including empty or null, raises NumberFormatException, which sets
            // erro to D_RET_PONTEIRO_NULO before the exception is thrown.
            indi = Integer.valueOf(indice);
        } catch (NumberFormatException e) {
            Utils.erro = D_RET_PONTEIRO_NULO;
            throw new TelleviaException("Parametro invalido ou ponteiro nulo de parametro");
        }

        try {
            if (indi <= 7){
                preencherInfoRetSAT();
            }
            // Negative numbers pass indi <= 7, so preencherInfoRetSAT still runs before the array
            // read fails. For example, "-1" refreshes and then hits
            // ArrayIndexOutOfBoundsException. Indices above 7 return whatever the array already
            // holds.
            retornoInfoEst = indicesInfoEstSAT[indi];
        } catch (ArrayIndexOutOfBoundsException e) {
            Utils.erro = D_RET_PONTEIRO_NULO;
            throw new TelleviaException("Parametro invalido ou ponteiro nulo de parametro");
        } catch (TelleviaException e) {
            if(indi < 8 && !indice.equals("")){
                Utils.erro = 0;
                throw new TelleviaException("Erro encontrado durante a execucao do metodo.");
            }else{
                Utils.erro = D_RET_PONTEIRO_NULO;
                throw new TelleviaException("Parametro invalido ou ponteiro nulo de parametro");
            }
        }
        return retornoInfoEst;
     }
        
    /**
     * Needs abrirComunicacao first; the result is the implementation's state code.
     */
    public int ConsultarStatusOperacional(){
        return getObjSat().ConsultarStatusOperacional(); 
    }
        
    /**
     * retWS[9] is read on every pass, so every file gets the same verdict. On success each
     * temporary file is deleted; otherwise erro is set to -1. TelleviaException messages are
     * gathered and thrown together at the end.
     */
    public void fnVerificaRetornoCont_SAT(int qtdXml, int qtdEnviada, String[] chaveArquivoTMP) {
        boolean statusNota = false;
        int serro = 0;
        // One slot per file is enough because each pass adds at most one message.
        String[] erros = new String[qtdXml];
        
        for (int cont = 0; cont < qtdXml; cont++) {
            try {
                int cStat = Integer.parseInt(retWS[9].toString());
                // These five cStat values count as authorised; any other value marks a failure.
                if (cStat == 100 || cStat == 101 || cStat == 102 || cStat == 109 || cStat == 150) {
                    statusNota = true;
                } else {
                    statusNota = false;
                }
                
                if (statusNota == true) {
                    // chaveArquivoTMP needs at least qtdXml entries. A null entry skips the
                    // deletion but still counts as authorised.
                    String pszNomeArquivoXML = chaveArquivoTMP[cont];
                    if (pszNomeArquivoXML != null) {
                        fnApagarLocalArquivo(pszNomeArquivoXML);
                    }
                } else {
                    erro = -1;
                }
            } catch (TelleviaException e) {
                erros[serro] = chaveArquivoTMP[cont] + "-" + e.getMessage();
                serro++;
                continue;
            }
        }
        if (serro > 0) {
            String strErros = "";
            for (int i = 0; i < serro; i++) {
                // Messages are joined as "key-message|" pairs, so two failures give
                // "k1-msgA|k2-msgB|", trailing separator included.
                strErros = strErros + erros[i] + "|";
            }
            throw new TelleviaException("Alguma(s) nota(s) nao foram autorizada(s). Chave(s) de acesso(s) e retorno WS: " + strErros);
        }
    }


    /**
     * Only an empty value or the "xx.xx" placeholder triggers the status query. With the Urano
     * implementation, a successful query stores the version reported by the SAT.
     */
    public void fnVersaoDadosEnt_SAT_Tellevia() {
        String versaoDadosEnt = pesquisarValor("CONFIGURACAO\\VersaoDadosEnt", TIPO_SAT);


        if (fnTaVazio(versaoDadosEnt) || versaoDadosEnt.equals("xx.xx")) {
            ConsultarStatusOperacional();
        }
    }
   
    /**
     * Commands "1" to "6" map to stored configuration values, which fnStringToChar copies into
     * pszValor. The result is 1 when a value was found and 0 when the lookup gave null. Any other
     * command, including "0" or "7", throws with code -99.
     */
    public int fnInfoEstendida_SAT(String xsComando, char[] pszValor) {
        String valor = "";
        if (xsComando.equals("1")) { //nNF
                valor = pesquisarValor("IDENTIFICACAO_CFE\\nNF", TIPO_SAT);
        } else if (xsComando.equals("2")) { //nSerie
                valor = pesquisarValor("IDENTIFICACAO_CFE\\nSerie", TIPO_SAT);
        } else if (xsComando.equals("3")) { //dhEmi
                valor = pesquisarValor("IDENTIFICACAO_CFE\\DataHoraEmissao", TIPO_SAT);
        } else if (xsComando.equals("4")) { //chave de consulta
                valor = pesquisarValor("CONFIGURACAO\\chaveConsulta", TIPO_SAT);
        } else if (xsComando.equals("5")) { //urlQRCode
                valor = pesquisarValor("PROD\\urlQRCode", TIPO_SAT);
        } else if (xsComando.equals("6")) { //vTotCFe
                valor = pesquisarValor("IDENTIFICACAO_CFE\\vTotalCfe", TIPO_SAT);
        } else {
                throw new TelleviaException(-99, "Erro encontrado: Indice invalido/nulo para InfoEstendida");
        }

        if (valor != null) {
                fnStringToChar(valor, pszValor);
                return 1;
        } else {
                return 0;
        }
    }
	

}
