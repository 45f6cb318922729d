package br.com.tellevia.framework.mobile.gne.nfce;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.imp.Tellevia;
import br.com.tellevia.framework.mobile.gne.imp.Tellevia_2100;
import br.com.tellevia.framework.mobile.gne.imp.Datec_350;
import br.com.tellevia.framework.mobile.gne.nfce.xml.Objetos;
import br.com.tellevia.framework.mobile.gne.nfce.xml.Op_XmlAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.Op_XmlCanc;
import br.com.tellevia.framework.mobile.gne.nfce.xml.Op_XmlConsulta;
import br.com.tellevia.framework.mobile.gne.nfce.xml.Op_XmlContingencia;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

public class NFCe extends Utils {
    
    /**
     * This is static, so one auxiliary XML handler is shared by every instance.
     */
    public static Op_XmlAuxiliar xmlAuxi = (Op_XmlAuxiliar) Objetos.getInstance(74);
    Layout objlay;
    private HashMap<String, String> parametrosAdicionais = new HashMap<String, String>();

    //Preenche as informacoes obtidas no retorno da requisicao do web service
    public int fnPreencherInfoEstendida() {
        String buff = fnLerArquivoTexto("RetornoWS.xml");

        // A discard acknowledgement returns 1 before the empty check. Nothing is read or stored.
        if (buff.contains("Solicitação de descarte de documento recebido")) {

            return 1;
        }

        if (fnTaVazio(buff)) {
            throw new TelleviaException(-52, "Erro ao ler XML de retorno do webservice");

        } else {
            String resposta = fnRetornarValorTagXML(buff, "SitCodigo");

            if (resposta.equals("100")) {
                setInfoEstendida(2, fnRetornarValorTagXML(buff, "DocNumero"));
                setInfoEstendida(3, fnRetornarValorTagXML(buff, "DocChaAcesso"));
                String tmpProto = fnRetornarValorTagXML(buff, "DocProtocolo");
                RegAlterarValor("NFCE\\ProtocoloAutorizacao", tmpProto, 1);
                setInfoEstendida(4, tmpProto);
                setInfoEstendida(5, fnRetornarValorTagXML(buff, "DocSerie"));
                setInfoEstendida(6, fnRetornarValorTagXML(buff, "DocDhAut"));
                setInfoEstendida(7, fnRetornarValorTagXML(buff, "DocDigestValue"));


                String bufferTMP = fnLerArquivoTexto("EnvioWS.xml");

                if (fnTaVazio(bufferTMP)) {
                    throw new TelleviaException(-52, "Erro ao ler XML de retorno do webservice");
                }

                String tagTotal = fnRetornarValorTagXML(bufferTMP, "total");

                // Total and tax come from the sent XML's total group, not from the response. So
                // EnvioWS.xml must still hold the request that produced this response.
                setInfoEstendida(1, fnRetornarValorTagXML(tagTotal, "vNF"));
                setInfoEstendida(9, fnRetornarValorTagXML(tagTotal, "vTotTrib"));

            } else if (resposta.equals("101")) {
                setInfoEstendida(1, "");
                setInfoEstendida(2, "");
                setInfoEstendida(3, "");
                setInfoEstendida(4, "");
                setInfoEstendida(5, "");
                setInfoEstendida(6, "");
                setInfoEstendida(7, "");
                setInfoEstendida(8, "");
                // On code 101, slot 9 holds the protocol, while on 100 it holds vTotTrib. Readers
                // of slot 9 must check the code.
                setInfoEstendida(9, fnRetornarValorTagXML(buff, "DocProtocolo"));
            } else {
                // Only codes with both a Codigo= and a Descricao= marker throw. Without them the
                // method falls through and returns 1.
                int icodErro = buff.indexOf("Codigo=");
                int fcodErro = buff.indexOf(";");

                if (icodErro != -1 && fcodErro != -1) {
                    int codErro = fnTrataRetornoNFCe(buff.substring(icodErro + 7, fcodErro));
                    int iDescErro = buff.indexOf("Descricao=");
                    int fDescErro = buff.indexOf(";", iDescErro);
                    if (iDescErro != -1 && fDescErro != -1) {
                        String descErro = buff.substring(iDescErro + 10, fDescErro);
                        throw new TelleviaException(codErro, descErro);
                    }
                }
            }

            if (pesquisarValor("CONFIGURACAO\\SalvarXMLPDF", 1).equals("1")) {
                String[] res = XmlBase64ParaUtf_Completo(fnRetornarValorTagXML(buff, "DocXMLBase64"));

                // res[2] names the PDF. When it is null, no XML PDF is written.
                if (res[2] != null) {
                    gerarPdf(res[0], res[2] + "_XML");
                }

            }

            return 1;
        }
    }

    //Retorna o estado atual da NFCe
    public int fnRetornarEstadoNFCe() {
        // Only TelleviaException is mapped to -1. A stored non-numeric state is not caught here.
        try {
            return Integer.valueOf(pesquisarValor("CONFIGURACAO\\EstadoCFe", 1));
        } catch (TelleviaException e) {
            throw new TelleviaException(-1, "Erro ao verificar estado da nota");
        }
    }

    
    //Gera a string de consulta de Nota Fiscal Eletronica
    public String fnGerarConsulta(String tipoConsulta, String valInicial, String valFinal, String serie, String chave, int numNota) {
        Op_XmlConsulta xmlCons = new Op_XmlConsulta();
        String strFormConsulta = "";
        String strCnpj = pesquisarValor("EMIT\\CNPJ", 1);
        String strTipoAmbiente = pesquisarValor("CONFIGURACAO\\TipoAmbiente", 1);

        if (tipoConsulta.equals("DATA")) {
            // Dates must be ddMMyyyy with at least 8 characters. They are rearranged to
            // yyyy-MM-dd, starting at 00:00:01 and ending at 23:59:59.
            if( valInicial.trim().isEmpty() || valFinal.trim().isEmpty() ){
                throw new TelleviaException(-99, "Para consulta por DATA deve ser informado valor da data inicial e final do intervalo de pesquisa");
            }
            
            strFormConsulta = xmlCons.preencherXmlConsultaNFCe("NFCe", "0", "0", "0", "",
                    valInicial.substring(4, 8) + "-" + valInicial.substring(2, 4) + "-" + valInicial.substring(0, 2) + "T00:00:01",
                    valFinal.substring(4, 8) + "-" + valFinal.substring(2, 4) + "-" + valFinal.substring(0, 2) + "T23:59:59", strCnpj, strTipoAmbiente);
            
        } else if (tipoConsulta.equals("CHAVE")) {
            if( chave.trim().isEmpty() ){
                throw new TelleviaException(-99, "Para consulta por CHAVE DE ACESSO deve ser informado a chave de acesso");
            }
            
            strFormConsulta = xmlCons.preencherXmlConsultaNFCe("NFCe", "0", "0", "0", chave, "", "", strCnpj, strTipoAmbiente);
        } else if (tipoConsulta.equals("NUM")) {
            if( valInicial.trim().isEmpty() ||  valFinal.trim().isEmpty() || serie.trim().isEmpty() ){
                throw new TelleviaException(-99, "Para consulta por NUM deve ser informado valor inicial, final e a serie a consultar");
            }
            
            strFormConsulta = xmlCons.preencherXmlConsultaNFCe("NFCe", valInicial, valFinal, serie, "", "", "", strCnpj, strTipoAmbiente);

        } else {
            strFormConsulta = xmlCons.preencherXmlConsultaNFCe("NFCe", "0", "0", "", "", "", "", strCnpj, strTipoAmbiente);
        }
        return strFormConsulta;
    }

    //Retorna de acordo com os parametros informados a nota em contingencia desejada
    public String fnConsultarContingencia(String numNota, String serieNota, String chaveAcesso) {
        try {
            // A count of 0 decrypts every .ctg file. Element 0 of the result holds the decrypted
            // texts; element 1 holds the file names.
            String[] resCtg = procuraDescripto(0, ".ctg").get(0);

            SAXBuilder sb = new SAXBuilder();
            for (int i = 0; i < resCtg.length; i++) {
                String desc = resCtg[i].trim().replace("\r", "").replace("\n", "");
                Document doc = sb.build(new StringReader(desc));
                Element root = doc.getRootElement();

                Element e = (Element) root.getChildren().get(0);

                // JDOM's Attribute.toString() gives [Attribute: Id="NFe..."], so the wrapper text
                // and the NFe prefix are stripped to leave the bare key.
                String chaveExtraida = e.getAttribute("Id").toString().replace("NFe", "").replace("[Attribute: Id=\"", "").replace("\"]", "");

                // The access key's digits 22–24 are the series and 25–33 the note number, per the
                // standard NF-e key layout. A non-numeric slice throws and is rethrown as -1.
                int nota = Integer.valueOf(chaveExtraida.substring(25, 34)).intValue();
                int serie = Integer.valueOf(chaveExtraida.substring(22, 25)).intValue();

                // A matching key wins. Otherwise number and series must both be given and both
                // match. If nothing matches, the method returns null.
                if (chaveExtraida.equals(chaveAcesso)) {
                    return desc;
                } else if (!numNota.isEmpty() && !serieNota.isEmpty() && nota == Integer.valueOf(numNota).intValue() && serie == Integer.valueOf(serieNota).intValue()) {
                    return desc;
                }

            }

        } catch (Exception e) {
            throw new TelleviaException(-1, e.getMessage());
        }
        return null;
    }

    //Retorna a URL a ser impressa no QRCODE
    public int fnUrlQrCode(char[] urlTeste) {
        int res = retornarValorTag("NFCE\\urlQRCode", urlTeste, 1);
        // Any result other than 1 is thrown with its own code.
        if (res != 1) {
            throw new TelleviaException(res, "Erro ao retornar URL do QRCODE");
        }
        return res;
    }

    public int fnMensagemPromocional(String mensagemPromo_Contingencia, String mensagemPromo_NormalMode) {

        try {

            if (mensagemPromo_Contingencia.equals("") && mensagemPromo_NormalMode.equals("")) {
                throw new TelleviaException(-99, "Pelo menos um parametro deve ser preenchido");
            }

            // Messages longer than 5000 characters are dropped without an error. Both messages
            // live in parametrosAdicionais until the next formatted DANFE.
            if (!mensagemPromo_Contingencia.equals("") && (mensagemPromo_Contingencia.length() >= 1 && mensagemPromo_Contingencia.length() <= 5000)) {
                parametrosAdicionais.put("MSGCONT", mensagemPromo_Contingencia);
            }

            if (!mensagemPromo_NormalMode.equals("") && (mensagemPromo_NormalMode.length() >= 1 && mensagemPromo_NormalMode.length() <= 5000)) {
                parametrosAdicionais.put("MSGPROMO", mensagemPromo_NormalMode);
            }

            return 1;
        } catch (TelleviaException e) {
            throw new TelleviaException(-100, e.getMessage());
        }

    }

    //Realiza o tratamento de status da impressora conforme o modelo
    public int fnStatusImpressora(String conexao, String modelo) {
        

        // Only TELLEVIA, DATEC250, DATEC350 and DARUMADR2100 are mapped to a status reader.
        HashMap<String, String> stPrinter = (modelo.equals("TELLEVIA") ? new Tellevia()
                : (modelo.equals("DATEC250") || modelo.equals("DATEC350")) ? new Datec_350()
                : modelo.equals("DARUMADR2100") ? new Tellevia_2100() : null).identificaStatus(conexao);
        
        // Order matters here. No paper (-51) overrides everything. Low paper (-49) applies only
        // when the printer already reported OPERACIONAL.
        int retorno = (stPrinter.get("IMP").equals("OPERACIONAL")) ? 1 : 0;
        retorno = (stPrinter.get("PAPEL") != null && stPrinter.get("PAPEL").equals("POUCO") && retorno != 0) ? -49 : retorno;
        retorno = (stPrinter.get("PAPEL") != null && stPrinter.get("PAPEL").equals("SEM")) ? -51 : retorno;
    

        
        return retorno;
    }

    //Separa as informacoes de contingencia unitaria
    public int fnSepararInfoContingenciaUnit(String retorno, char[] cnpj, char[] serie, char[] numeroSerie, char[] protocolo, char[] chaveAcesso, char[] status) {

        String strCNPJ = pesquisarValor("EMIT\\CNPJ", 1);
        String strSerie = fnRetornarValorTagXML(retorno, "DocSerie");
        String strNumeroSerie = fnRetornarValorTagXML(retorno, "DocNumero");
        String sstrProtocolo = fnRetornarValorTagXML(retorno, "DocProtocolo");
        String strChaveAcesso = fnRetornarValorTagXML(retorno, "DocChaAcesso");
        String strStatus = fnRetornarValorTagXML(retorno, "SitCodigo");

        // Empty values leave the caller's arrays untouched. The method always returns 1.
        if (!fnTaVazio(strCNPJ)) {
            fnStringToChar(strCNPJ, cnpj);
        }

        if (!fnTaVazio(strSerie)) {
            fnStringToChar(strSerie, serie);
        }

        if (!fnTaVazio(strNumeroSerie)) {
            fnStringToChar(strNumeroSerie, numeroSerie);
        }

        if (!fnTaVazio(sstrProtocolo)) {
            fnStringToChar(sstrProtocolo, protocolo);
        }

        if (!fnTaVazio(strChaveAcesso)) {
            fnStringToChar(strChaveAcesso, chaveAcesso);
        }

        if (!fnTaVazio(strStatus)) {
            fnStringToChar(strStatus, status);
        }

        return 1;
    }

   
    
     //Trata a tabela de NCM
    public static String[][] fnTratarTabelaNCM() {
        String caminhoIbpt = pesquisarValor("NFCE\\LEIDOIMPOSTO\\LocalArquivoNCM", 1);
        String resIbpt = fnLerArquivoIBPTAX(caminhoIbpt);
        String[] vet = resIbpt.split("\r\n");
        String[][] retorno = new String[vet.length][12];

        // An empty first line means no table was read. The array is returned with every cell null.
        if (fnTaVazio(vet[0])) {
            return retorno;
        }

        // Row 0 is the header and is skipped, so retorno[0] stays all null. Every row has exactly
        // 12 fields, and missing ones come out as "".
        for (int i = 1; i < vet.length; i++) {
            String tmp = vet[i];
            for (int j = 0; j < 12; j++) {
                int pos = tmp.indexOf(";");

                // When no ';' is left, indexOf gives -1 and pos becomes 0, so the field is empty
                // and tmp stays as it is. For "12;ab;", the first field is "12" and tmp becomes
                // "ab;".
                if (pos + 1 <= tmp.length()) {
                    pos = pos + 1;
                }

                retorno[i][j] = tmp.substring(0, pos);

                retorno[i][j] = retorno[i][j].replace(";", "");

                tmp = tmp.substring(pos);

            }
        }
        return retorno;
    }

   
    
    //Gera Danfe da NFCe
    public void gerarArquivoFormatado_Nfce(String strXML, String chaveAcesso, StringBuffer spool_formatado, String modelo, String tipoGNE, int VIA) {
        objlay = new Layout();

        objlay.inicializaProcesso(modelo, strXML, "", chaveAcesso);
        // Index 7 of retIde is read as the emission type. Type 9 (offline contingency) prints the
        // layout twice, with the flag false and then true, separated by a dashed line.
        int tipoEmissao = Integer.valueOf(objlay.retIde.get(7));

        if (tipoEmissao == 9) {
            objlay.fnGerarLayoutNFCe(spool_formatado, parametrosAdicionais, VIA, false);
            spool_formatado.append("\n------------------------------------------------\n");
            objlay.fnGerarLayoutNFCe(spool_formatado, parametrosAdicionais, VIA, true);
        } else {
            objlay.fnGerarLayoutNFCe(spool_formatado, parametrosAdicionais, VIA, false);
        }

        // The old file is deleted first so the last DANFE file holds only this spool.
        apagarArquivo("ultimaDanfe.bin");

        gerarArquivo(String.valueOf(spool_formatado), "ultimaDanfe.bin");

        if (pesquisarValor("CONFIGURACAO\\SalvarDanfePDF", 1).equals("1")) {
            StringBuffer spoolPDF = new StringBuffer();
            String refChaveAcesso = pesquisarValor("NFCE\\ChaveAcesso", 1);
            String qrp = pesquisarValor("NFCE\\urlQRCode",1);

            if (tipoEmissao == 9) {
                objlay.fnGerarLayoutNFCePDF(spoolPDF, parametrosAdicionais, VIA, false);
                objlay.fnGerarLayoutNFCePDF(spoolPDF, parametrosAdicionais, VIA, true);
            } else {
                objlay.fnGerarLayoutNFCePDF(spoolPDF, parametrosAdicionais, VIA, false);
            }

            String nomePDF = refChaveAcesso + "_DANFE";

            gerarPdf(spoolPDF.toString(), nomePDF,qrp,tipoEmissao);
        }
        
        
        // Promotional messages are reset after each DANFE, so they apply to one print only.
        parametrosAdicionais = new HashMap<String, String>();
    }
    
    public String gerarQRCodeNFCe(String xml,String urlQrCode,String chaveAcesso,String modelo){
        objlay = new Layout();
        
        String result = "";
        
        // A QR code is produced only for these webservice status codes. Any other value of
        // retWS[9] throws -1.
        if (retWS[9].equals("100") || retWS[9].equals("101") || retWS[9].equals("102") || retWS[9].equals("105") || retWS[9].equals("109") || retWS[9].equals("150")) {
            int in = objlay.inicializaProcesso(modelo, xml, urlQrCode, chaveAcesso);
            result = objlay.gerarQRCodeXMl(in);
        } else {
            throw new TelleviaException(-1, "Erro ao gerar QRCODE");
        }
        
        return result;
    }
    
    //Gera Danfe da NFCe sem formatacao para PDF
    public String gerarArquivoFormatadoPDF_Nfce(String strXML, String chaveAcesso, StringBuffer spool_formatado) {
        objlay = new Layout();

        int inicio = objlay.inicializaProcesso("TELLEVIA", strXML, "", chaveAcesso);


        String result = "";

        result = objlay.xmlVendaSemFormatacao(spool_formatado, 1, inicio, parametrosAdicionais);


        if (result.isEmpty()) {
            throw new TelleviaException(-1, "Erro ao gerar PDF");
        }



        return result;
    }



    //Gera o layout de cancelamento da NFCe
    public int cancelarNFCe(String numeroSerie, String serieNota, String chaveAcesso, String protocolo, StringBuffer spool, String modelo, boolean isOffline) {
        String[] parametros = {numeroSerie, serieNota, chaveAcesso, protocolo};


        int contInexistente = 0;
        int contPreenchido = 0;

        for (int i = 0; i < parametros.length; i++) {
            if (fnTaVazio(parametros[i])) {
                contInexistente++;
            } else {
                contPreenchido++;
            }
        }

        objlay = new Layout();
        objlay.inicializaProcesso(modelo);



        //ONLINE
        if (!isOffline) {
            // Online needs 3 or 4 parameters, or none, in which case the values come from the
            // registry. A count of 1 or 2 throws -99.
            if (contPreenchido == 4 || contPreenchido == 3) {
                objlay.fnGerarLayoutCancelamentoNFCe(spool, numeroSerie, serieNota, chaveAcesso, protocolo, isOffline);

            } else if (contInexistente == 4) {
                String num_nota = pesquisarValor("IDE\\nNF", 1);
                String serie = pesquisarValor("IDE\\Serie", 1);
                String protocolo_autoriz = pesquisarValor("NFCE\\ProtocoloAutorizacao", 1);
                String chave_acesso = pesquisarValor("NFCE\\ChaveAcesso", 1);

                objlay.fnGerarLayoutCancelamentoNFCe(spool, num_nota, serie, chave_acesso, protocolo_autoriz, false);

                if (spool.length() == 0) {
                    throw new TelleviaException(-1, "Erro ao gerar layout de impressao de cancelamento");
                }
            } else {
                throw new TelleviaException(-99, "Favor preencher os parametros corretamente");
            }

            //OFFLINE
        } else {
            //2 ou 3 parametros preenchidos
            if (contPreenchido == 3 || contPreenchido == 2) {
                objlay.fnGerarLayoutCancelamentoNFCe(spool, numeroSerie, serieNota, chaveAcesso, "", true);
                //Nenhum parametro  
            } else if (contInexistente == 4) {

                String num_nota = pesquisarValor("IDE\\nNF", 1);
                String serie = pesquisarValor("IDE\\Serie", 1);
                String chave_acesso = pesquisarValor("NFCE\\ChaveAcesso", 1);

                objlay.fnGerarLayoutCancelamentoNFCe(spool, num_nota, serie, chave_acesso, "", true);

                if (spool.length() == 0) {
                    throw new TelleviaException(-1, "Erro ao gerar layout de impressao de cancelamento");
                }

            }


        }

        if (pesquisarValor("CONFIGURACAO\\SalvarDanfePDF", 1).equals("1")) {
            StringBuffer spoolPDF = new StringBuffer();
            String nomePDF = pesquisarValor("EMIT\\CNPJ", 1) + numeroSerie + serieNota + "_DANFE";

            // The PDF is built from the parameters as passed, not from the registry values used
            // above when they were all empty.
            objlay.fnGerarLayoutCancelamentoNFCePDF(spoolPDF, numeroSerie, serieNota, chaveAcesso, protocolo, isOffline);

            gerarPdf(spoolPDF.toString(), nomePDF, "", 5);

        }

            apagarArquivo("ultimaDanfe.bin");
            gerarArquivo(String.valueOf(spool), "ultimaDanfe.bin");
        
        return 1;
    }
    
    public String[] trataLayoutNonus(String out){
        String[] result = new String[4];
        
        // "QR Code" is 7 characters, so result[0] ends just after the first label.
        result[0] = out.substring(0, out.indexOf("QR Code")+ 7);
        
        int in = out.indexOf("--------------------------");
        
        if(in != -1){
            in += 27;
            String qrcode = out.substring(in);
            int lastin = qrcode.indexOf("QR Code") + 7;
            
            result[2] = qrcode.substring(0,lastin);
            result[3] = qrcode.substring(lastin);
        }else{
            in = out.length();
        }
        
        result[1] = out.substring(result[0].length(), in).replace("--------------------------", "");
        return result;
    }
    
     //Gerar danfe de uma nota fiscal preenchida com informacoes parciais ou totais
    public int gerarArquivoFormatadoCancNFCe(String xml_cfe_canc, String xml_cfe_enviado, StringBuffer spool, String modelo, boolean isOffLine) {
        Op_XmlCanc objCanc = new Op_XmlCanc();
        Document doc = objCanc.fnLerXmlCanc(xml_cfe_canc);
        String[] arr = objCanc.separarInfo(doc);

        String protocolo = null;
        if (xml_cfe_enviado != null) {
            xml_cfe_enviado = xml_cfe_enviado.replace("\r\n", "").trim();
            int iProtocolo = xml_cfe_enviado.indexOf("<nProt>");
            int fProtocolo = xml_cfe_enviado.indexOf("</nProt>");

            if (iProtocolo != -1 && fProtocolo != -1) {
                // The substring starts at the opening tag, so the tag text is stripped to leave
                // just the number.
                protocolo = xml_cfe_enviado.substring(iProtocolo, fProtocolo).replace("<nProt>", "");
            } else {
                protocolo = "0";
            }
            // With no nProt, the extended info is refreshed from RetornoWS.xml and the protocol is
            // taken from DocProtocolo instead.
            if (protocolo.equals("0")) {

                fnPreencherInfoEstendida();

                protocolo = fnRetornarValorTagXML(xml_cfe_enviado, "DocProtocolo");

            }
        }

        // arr[0] is the number, arr[1] the series and arr[3] the access key, in the order
        // cancelarNFCe expects. A missing key is filled from the sent XML.
        if (arr[3] == null && xml_cfe_enviado != null) {
            arr[3] = fnRetornarValorTagXML(xml_cfe_enviado, "DocChaAcesso");
        }

        int tmpRet = 0;

        if (!isOffLine) {
            tmpRet = cancelarNFCe(arr[0], arr[1], arr[3], protocolo, spool, modelo, isOffLine);

        } else {
            // Offline cancellation never carries a protocol.
            tmpRet = cancelarNFCe(arr[0], arr[1], arr[3], "", spool, modelo, isOffLine);

        }

        // cancelarNFCe has already written this spool to the same file. This writes it again
        // without deleting first.
        gerarArquivo(String.valueOf(spool), "ultimaDanfe.bin");


        return tmpRet;
    }

   

    //Inicializa o XML Auxiliar
    public void GerarXmlAuxiliar() throws TelleviaException{
       
       xmlAuxi.GerarXmlAuxiliar();
            
        
    }
    
     //Verifica o estado atual da maquina
    protected static void verificarMaquinStatus(String estadoDemanda) throws TelleviaException {
        // The auxiliary XML is reloaded before each state check so the check sees the current
        // file.
        Op_XmlAuxiliar.lerXmlAuxiliar();
        xmlAuxi.maquinaStatus(estadoDemanda);
    }

  

   
    
      //Registra o estado da nota como contigencia
    public String contingenciaCanc(String xml_cfe_canc) {
        Op_XmlCanc objCanc = new Op_XmlCanc();
        Document xmlCanc = objCanc.fnLerXmlCanc(xml_cfe_canc);
        XMLOutputter xmlOut = new XMLOutputter();
        // The state is set to 6 before the XML is checked. It stays set even if the exception
        // below is thrown.
        RegAlterarValor("CONFIGURACAO\\EstadoCFe", "6", 1);

        String[] arr = objCanc.separarInfo(xmlCanc);
        // XMLOutputter's default line separator is \r\n. The declaration is removed only in that
        // exact form.
        String resultXML = xmlOut.outputString(xmlCanc).replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n", "");

        if( resultXML.isEmpty() ){
            throw new TelleviaException(-1, "Erro ao XML de cancelamento em contingencia");
        }
        
        // The file is named arr[2]_arr[1]arr[0].ctgCanc. arr[2] is also passed as the encryption
        // key argument.
        fnCriptografarContOff(resultXML, arr[2] + "_" + arr[1] + arr[0] + ".ctgCanc", arr[2]);

        return resultXML;
    }

    //Retorna o codigo de uma string de resposta retornada pelo webservice
    public int verificaCodigo(int cons, String sequencial) {

        try {
            Document doc = null;
            
            SAXBuilder sb = new SAXBuilder();
            
            // Types 1 and 2 are single-rooted documents. Other responses are wrapped in <migrate>
            // so that several top-level elements parse.
            if (cons == 1 || cons == 2) {
                doc = sb.build(new StringReader(sequencial));
            } else {
                doc = sb.build(new StringReader("<migrate>" + sequencial + "</migrate>"));
            }
                        
            Element rootElement = doc.getRootElement();
            
            Element filho = rootElement.getChild("Situacao");
                        
            String codigo = filho.getChildText("SitCodigo");
            
            return Integer.valueOf(codigo);
            

        } catch (Exception e) {
            throw new TelleviaException(-1, "Erro ao verificar codigo do retorno do webservice");
        }

    }

    
    //Separa as informacoes da nota para fazer a contingencia
    public void separarInfoCont(String xmlcontingencia, String retorno, int cons, char[] cnpj, char[] inscEstadual, char[] serie, char[] protocolo, char[] chaveAcesso, char[] status) {
        Op_XmlContingencia obj_xml = new Op_XmlContingencia();

        obj_xml.sepraraInfoXML(xmlcontingencia, cnpj, inscEstadual, serie);

        SAXBuilder sb = new SAXBuilder();
        try {
            Document doc;
            Element rootElement; 
            char[] tmpChave;
            if (cons == 1 || cons == 2) {
                doc = sb.build(new StringReader(retorno));
                rootElement = doc.getRootElement();
                // For types 1 and 2 the key comes from the response. Otherwise it comes from the
                // stored NFCE\ChaveAcesso.
                tmpChave = rootElement.getChildText("DocChaAcesso").toCharArray();
            } else {
                doc = sb.build(new StringReader("<migrate>" + retorno + "</migrate>"));
                rootElement = doc.getRootElement();
                
                tmpChave = pesquisarValor("NFCE\\ChaveAcesso", 1).trim().toCharArray();
            }

            char[] tmpStatus = rootElement.getChild("Situacao").getChildText("SitCodigo").toCharArray();
            char[] tmpProtocolo = rootElement.getChildText("DocProtocolo").toCharArray();

            String result = String.valueOf(tmpStatus);
            
            // The protocol is copied only for codes 100, 101, 102 and 150. For other codes, the
            // protocol array is left as the caller passed it.
            if (result.equals("100") || result.equals("101") || result.equals("102") || result.equals("150")) {
                fnCharToChar(tmpProtocolo, protocolo);
            }

            fnCharToChar(tmpStatus, status);
            fnCharToChar(tmpChave, chaveAcesso);

        } catch (Exception e) {
        }
    }

    //Retorna o primeiro arquivo de contingencia descriptografado
    public String[] procuraDescripto(String extencaoArquivo) {

        ArrayList<byte[]> txtcriptografarle = new ArrayList<byte[]>();
        
        String[] strProc = lerArquivosMesmaExt(extencaoArquivo, txtcriptografarle);

        // Exception code 0 means there are no contingency files, not a failure.
        if (strProc[0] == null) {
            throw new TelleviaException(0, "Nao existem notas em contingencia");
        }
        
        String cnpjPdv = pesquisarValor("EMIT\\CNPJ", 1);
        String[] auxArrProc = new String[2];

        // Only the first file is decrypted, using the emitter CNPJ as key. It is returned as
        // [text, file name].
        String descpt = fnDescriptografarContOff(txtcriptografarle.get(0), cnpjPdv);
        auxArrProc[0] = descpt;
        auxArrProc[1] = strProc[0];

        return auxArrProc;
    }
    
    
    //Retorna os arquivos de contingencia descriptografados
    public ArrayList<String[]> procuraDescripto(int qtdNota, String extencaoArquivo) {        
        
        ArrayList<byte[]> txtcriptografarle = new ArrayList<byte[]>();
        ArrayList<String[]> retorno = new ArrayList<String[]>();
        
        String[] strProc = lerArquivosMesmaExt(extencaoArquivo, txtcriptografarle);

        if (strProc[0] == null) {
            throw new TelleviaException(0, "Nao existem notas em contingencia");
        }

        String cnpjPdv = pesquisarValor("EMIT\\CNPJ", 1);

        
        
        // 0, or a count above the number of files, means all files. The name array is returned
        // whole, not cut to qtdNota.
        if (qtdNota == 0 || qtdNota > txtcriptografarle.size() ) {
            qtdNota = txtcriptografarle.size();
        }
        
        String[] descpt = new String[qtdNota];
        
        for (int i = 0; i < qtdNota; i++) {
            descpt[i] = fnDescriptografarContOff(txtcriptografarle.get(i), cnpjPdv);
        }
        
        retorno.add(descpt);
        retorno.add(strProc);
        
        return retorno;
    }
}
