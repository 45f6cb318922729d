package br.com.tellevia.framework.mobile.gne.nfce;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Utils;
import java.util.ArrayList;
import java.util.HashMap;

public class NFCe extends Utils {

    private HashMap<String, String> parametrosAdicionais = new HashMap<>();

    public String fnRetornarDescarteSubstituicao() {

        ArrayList listArqCont = new ArrayList();
        String[] VpFileExists = lerArquivosMesmaExt(".tmp", listArqCont);
        String VsCNPEmitente = pesquisarValor("EMIT\\CNPJ", 1);
        String VsParametroAdic = "";

        if (!fnTaVazio(getNNFSubstituicao()) && !fnTaVazio(getSerieSubstituicao())) {
            VsParametroAdic = "<SubstituirDocumento>" + "<CNPJ_emit>" + VsCNPEmitente + "</CNPJ_emit>" + "<nNF>"
                    + getNNFSubstituicao() + "</nNF>" + "<serie>" + getSerieSubstituicao() + "</serie>" + "</SubstituirDocumento>";
        } else {
            if (listArqCont.size() > 0) {
                VsParametroAdic = fnDescriptografarContOff((byte[]) listArqCont.get(0), VsCNPEmitente).trim();
            }
        }

        if (!fnTaVazio(VpFileExists[0])) {
            fnApagarLocalArquivo(VpFileExists[0]);
        }

        fnLimparParametrosSubstituicao();
        return VsParametroAdic;
    }

    public String fnIniciarContingencia(boolean bContingencia) {
        String VsXMLEnvio = "";
        RegAlterarValor("IDE\\tpEmis", "9", 1);
        String VsCNPEmitente = pesquisarValor("EMIT\\CNPJ", 1);
        String VsChaveAcesso = montarChaveAcesso();
        setInfoEstendida(3, VsChaveAcesso);
        VsXMLEnvio = fnGerarXMLEnvio(2);

        if (pesquisarValor("CONFIGURACAO\\SalvarXMLPDF", 1).equals("1")) {
            gerarPdf(VsXMLEnvio, VsChaveAcesso + "_XML");
        }

        if (bContingencia) {
            fnCriptografarContOff(VsXMLEnvio, VsChaveAcesso + ".ctg", VsCNPEmitente);
        }

        if (Utils.pesquisarValor("CONFIGURACAO\\HistoricoXML", 1).trim().equals("1")
                && !VsXMLEnvio.trim().isEmpty()) {
            Utils.fnGravarLocalArquivo(VsXMLEnvio, VsChaveAcesso, ".xml", "", 1);
        }

        if (Utils.pesquisarValor("CONFIGURACAO\\SerieContingencia", 1).equals("S")) {
            if (pesquisarValor("CONFIGURACAO\\NumeracaoAutomatica", 1).equals("1")) {
                log(16, "Numeracao Automatica [ 1 ]");
                int VpNNFCtg = Integer.valueOf(fnRetornarValorTagXML(VsXMLEnvio, "nNF")) + 1;
                RegAlterarValor("IDE\\ctgNNF", VpNNFCtg + "", 1);
                log(16, "Numero da proxima nota contingencia [ " + VpNNFCtg + " ]");
            }
        }

        return VsXMLEnvio;
    }

    public void fnCriptografarContOff(String ipXMLEnvio, String ipCaminhoCriptografia, String ipCNPJEmitente) {
        byte BArrXML[] = ipXMLEnvio.getBytes();
        byte BArrKey[] = ipCNPJEmitente.getBytes();
        int indexKey = 0;
        byte BArrCrypt[] = new byte[BArrXML.length];

        for (int i = 0; i < BArrXML.length; i++) {
            int auxXML = BArrXML[i];

            if (indexKey == BArrKey.length) {
                indexKey = 0;
            }

            byte auxKey = BArrKey[indexKey++];

            // Criptografa a letra.
            auxXML += 87;
            auxXML += (auxKey - 3);

            BArrCrypt[i] = (byte) auxXML;
        }

        // Cria o arquivo.
        gerarArquivoBytes(BArrCrypt, ipCaminhoCriptografia);

    }

    public static String fnDescriptografarContOff(byte[] ipXMLEnvio, String ipCNPJEmitente) {
        String VsXMLEnvio = null;
        byte BArrKey[] = ipCNPJEmitente.getBytes();
        byte BArrDecrypt[] = new byte[ipXMLEnvio.length + 10];
        int indexKey = 0;
        int i;

        for (i = 0; i < ipXMLEnvio.length; i++) {
            int auxXML = ipXMLEnvio[i];

            if (indexKey == BArrKey.length) {
                indexKey = 0;
            }

            byte auxKey = BArrKey[indexKey++];

            // Decriptografa a letra.
            auxXML -= 87;
            auxXML -= (auxKey - 3);

            BArrDecrypt[i] = (byte) auxXML;
        }

        try {
            VsXMLEnvio = new String(BArrDecrypt, "ISO-8859-1");
        } catch (Exception e) {
            e.getMessage();
        }

        VsXMLEnvio = VsXMLEnvio.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n", "");

        return VsXMLEnvio;
    }

    public String fnGerarCancelamento(String IpNNF, String IpSerie, String IpChaveAcesso, String IpDataEmissao,
                                      String IpJustificativa) throws TelleviaException {
        String VsXMLCancelamento = "";

        if (fnVerificarEstadoNota() >= 1 && fnVerificarEstadoNota() <= 4) {
            // Encerramento: atualiza o estado para Emissao de Cupom fiscal (6).
            RegAlterarValor("CONFIGURACAO\\EstadoCFe", "6", 1);
            throw new TelleviaException(1, "Encerramento realizado com sucesso");
        }

        String VsJustificativa = Utils.fnTratarCaracteresEspeciais(IpJustificativa, 1);

        // Verifica se os parametros estao vazios
        if (fnTaVazio(IpNNF) && fnTaVazio(IpSerie) && fnTaVazio(IpChaveAcesso) && fnTaVazio(IpDataEmissao)
                && fnTaVazio(VsJustificativa)) {
            // Obtem o valor da ultima NFCe
            int ViNuloNovaNFCe = Integer.valueOf(pesquisarValor("IDE\\nNF", 1)) - 1;
            String VsSerie = pesquisarValor("IDE\\Serie", 1);
            String VsNFCeNova = pesquisarValor("NFCE\\ChaveAcesso", 1);

            VsXMLCancelamento = fnGerarXMLCancelamento(ViNuloNovaNFCe + "", VsSerie, VsNFCeNova, "", VsJustificativa, false);
        } else if (fnTaVazio(IpNNF) && fnTaVazio(IpSerie) && fnTaVazio(IpChaveAcesso)) {
            // NNF, serie e chave vazios, mas outros parametros preenchidos
            throw new TelleviaException(-99, "Erro na quantidade de parametros informados");
        } else {
            // Usa os parametros informados
            VsXMLCancelamento = fnGerarXMLCancelamento(IpNNF, IpSerie, IpChaveAcesso, IpDataEmissao, VsJustificativa,
                    false);
        }

        // Return VsXMLCancelamento
        return VsXMLCancelamento;
    }

    public String fnGerarCancelamentoContingencia(String IpNNF, String IpSerie, String IpChaveAcesso,
                                                  String IpJustificativa) {

        String VsXMLCancelamento = "";
        String VsNumeroCancelado = IpNNF;
        String VsSerie = IpSerie;
        String VsChaNavagadorCanc = IpChaveAcesso;

        if (fnVerificarEstadoNota() >= 1 && fnVerificarEstadoNota() <= 4) {
            // Encerramento: atualiza o estado para Emissao de Cupom fiscal (6).
            RegAlterarValor("CONFIGURACAO\\EstadoCFe", "6", 1);
            throw new TelleviaException(1, "Encerramento realizado com sucesso");
        }

        String VsJustificativa = Utils.fnTratarCaracteresEspeciais(IpJustificativa, 1);

        // Verifica se os parametros estao vazios
        if (fnTaVazio(IpNNF) && fnTaVazio(IpSerie) && fnTaVazio(IpChaveAcesso)) {
            // Obtem o valor da ultima NFCe
            int ViNuloNovaNFCe = Integer.valueOf(pesquisarValor("IDE\\nNF", 1)) - 1;
            VsNumeroCancelado = ViNuloNovaNFCe + "";

            VsSerie = pesquisarValor("IDE\\Serie", 1);
            VsChaNavagadorCanc = pesquisarValor("NFCE\\ChaveAcesso", 1);

            VsXMLCancelamento = fnGerarXMLCancelamento(VsNumeroCancelado, VsSerie, VsChaNavagadorCanc, "", VsJustificativa,
                    true);
        } else {
            VsXMLCancelamento = fnGerarXMLCancelamento(VsNumeroCancelado, VsSerie, VsChaNavagadorCanc, "", VsJustificativa,
                    true);
        }

        if (pesquisarValor("CONFIGURACAO\\HistoricoXML", 1).trim().equals("1") && VsXMLCancelamento != null) {
            fnGravarLocalArquivo(VsXMLCancelamento, "Canc" + fnRetornarValorTagXML(VsXMLCancelamento, "ChaAcesso"),
                    ".xml", "", 1);
        }

        if (Utils.pesquisarValor("CONFIGURACAO\\SalvarXMLPDF", 1).equals("1")) {
            gerarPdf(VsXMLCancelamento,
                    Utils.pesquisarValor("EMIT\\CNPJ", 1) + VsNumeroCancelado + VsSerie + "_XML");
        }

        // Cria e criptografa o arquivo.
        String VsCNPJ = pesquisarValor("EMIT\\CNPJ", 1);

        String VsModelo = pesquisarValor("CONFIGURACAO\\Impressora", 1);

        StringBuffer sbRetornoCancelarNF = new StringBuffer();
        fnCriptografarContOff(VsXMLCancelamento, VsCNPJ + "_" + VsSerie + VsNumeroCancelado + ".ctgCanc", VsCNPJ);

        cancelarNFCe(VsNumeroCancelado, VsSerie, VsChaNavagadorCanc, "", sbRetornoCancelarNF, VsModelo, true);

        // Retorna o resultado do cancelamento
        return sbRetornoCancelarNF.toString();
    }

    public String fnGerarInutilizacao(String IpNNFInicial, String IpNNFFinal, String IpSerie, String IpJustificativa) {
        String VsXMLInutilizacao = "";
        // Cria um StringBuffer para preencher o XML de Envio.
        StringBuffer sbInutilizacao = new StringBuffer();

        sbInutilizacao.append("<Inutilizacao>");
        sbInutilizacao.append("<ModeloDocumento>").append("NFCe").append("</ModeloDocumento>");

        // Verifica se os parametros obrigatorios foram preenchidos
        if (fnTaVazio(IpNNFInicial) || fnTaVazio(IpNNFFinal) || fnTaVazio(IpSerie) || fnTaVazio(IpJustificativa)) {
            throw new TelleviaException(-99, "Parametros obrigatorios nao preenchidos");

        }

        String VsTipoAmbiente = pesquisarValor("CONFIGURACAO\\TipoAmbiente", 1);
        String CnpjEmissor = pesquisarValor("EMIT\\CNPJ", 1);
        String VsJustificativa = Utils.fnTratarCaracteresEspeciais(IpJustificativa, 1);
        String NumeroInicial = IpNNFInicial;
        String NumeroFinal = IpNNFFinal;
        String VsVersao = pesquisarValor("CONFIGURACAO\\NT\\VersaoNT", 1);

        sbInutilizacao.append("<Versao>").append(VsVersao.equals("15002") ? "3.10" : VsVersao).append("</Versao>");
        sbInutilizacao.append("<CnpjEmissor>").append(CnpjEmissor).append("</CnpjEmissor>");
        sbInutilizacao.append("<tpAmb>").append(VsTipoAmbiente).append("</tpAmb>");
        sbInutilizacao.append("<NumeroInicial>").append(NumeroInicial).append("</NumeroInicial>");
        sbInutilizacao.append("<NumeroFinal>").append(NumeroFinal).append("</NumeroFinal>");
        sbInutilizacao.append("<Serie>").append(IpSerie).append("</Serie>");
        sbInutilizacao.append("<Justificativa>").append(VsJustificativa).append("</Justificativa>");
        sbInutilizacao.append("</Inutilizacao>");

        String sCampo = sbInutilizacao.toString();

        VsXMLInutilizacao = sCampo;
        apagarArquivo("XML_Inutilizacao.xml");
        gerarArquivo(VsXMLInutilizacao, "XML_Inutilizacao.xml");
        // Return VsXMLInutilizacao
        return VsXMLInutilizacao;
    }

    public String fnGerarDescarte(String IpNNF, String IpSerie) {

        String VsXMLDescarte = "";
        StringBuffer sbDescarte = new StringBuffer();

        sbDescarte.append("<DescartarDocumento>");
        sbDescarte.append("<ModeloDocumento>").append("NFCe").append("</ModeloDocumento>");

        // Verifica se os parametros obrigatorios foram preenchidos
        if (fnTaVazio(IpNNF) || fnTaVazio(IpSerie)) {
            throw new TelleviaException(-99, "Parametros obrigatorios nao preenchidos");

        }

        String VsTipoAmbiente = pesquisarValor("CONFIGURACAO\\TipoAmbiente", 1);
        String CnpjEmissor = pesquisarValor("EMIT\\CNPJ", 1);
        String NumeroNF = IpNNF;
        String VsSerie = IpSerie;

        sbDescarte.append("<tpAmb>").append(VsTipoAmbiente).append("</tpAmb>");
        sbDescarte.append("<CNPJ_emit>").append(CnpjEmissor).append("</CNPJ_emit>");
        sbDescarte.append("<Numero>").append(NumeroNF).append("</Numero>");
        sbDescarte.append("<Serie>").append(VsSerie).append("</Serie>");
        sbDescarte.append("</DescartarDocumento>");

        VsXMLDescarte = sbDescarte.toString();
        apagarArquivo("EnvioWS.xml");
        gerarArquivo(VsXMLDescarte, "EnvioWS.xml");

        // Return VsXMLDescarte
        return VsXMLDescarte;
    }

    public String fnGerarDescarteSubstituicao(String IpNNF, String IpSerie) {

        String VsXMLDescarte = "";
        String[] vsNNF = null;
        String[] vsSerie = null;
        StringBuffer sbDescarte = new StringBuffer();

        sbDescarte.append("<DescartarDocumento>");
        sbDescarte.append("<ModeloDocumento>").append("NFCe").append("</ModeloDocumento>");

        // Verifica se os parametros obrigatorios foram preenchidos
        if (fnTaVazio(IpNNF) || fnTaVazio(IpSerie)) {
            throw new TelleviaException(-99,
                    "Erro encontrado: Parametros obrigatorios nao informados [NNF ou Serie]");

        }

        String VsTipoAmbiente = pesquisarValor("CONFIGURACAO\\TipoAmbiente", 1);
        String CnpjEmissor = pesquisarValor("EMIT\\CNPJ", 1);

        // Formato esperado: "numero;numeroSubstituto" e "serie;serieSubstituta"
        vsNNF = IpNNF.split("\\;");
        String NumeroNF = vsNNF[0];
        String NumeroSubstituicao = vsNNF[1];

        vsSerie = IpSerie.split("\\;");
        String VsSerie = vsSerie[0];
        String VsSerieSubst = vsSerie[1];

        if (fnTaVazio(NumeroSubstituicao) || fnTaVazio(VsSerieSubst)) {
            throw new TelleviaException(-99,
                    "Erro encontrado: Parametros obrigatorios de substituicao nao informados [NNF ou Serie]");
        } else {
            if (!NumeroNF.matches("^[0-9]{1,9}$")
                    || !NumeroSubstituicao.matches("^[0-9]{1,9}$")) {
                throw new TelleviaException(-99,
                        "Erro encontrado: Valor de NNF [" + NumeroNF + "] ou NNF substituita ["
                                + NumeroSubstituicao + "] invalido");
            } else if (!VsSerie.matches("^[0-9]{1,3}$")
                    || !VsSerieSubst.matches("^[0-9]{1,3}$")) {
                throw new TelleviaException(-99,
                        "Erro encontrado: Valor de Serie [" + VsSerie + "] ou Serie substituta [" + VsSerieSubst
                                + "] invalido");
            }
        }

        sbDescarte.append("<tpAmb>").append(VsTipoAmbiente).append("</tpAmb>");
        sbDescarte.append("<CNPJ_emit>").append(CnpjEmissor).append("</CNPJ_emit>");
        sbDescarte.append("<Numero>").append(NumeroNF).append("</Numero>");
        sbDescarte.append("<Serie>").append(VsSerie).append("</Serie>");
        sbDescarte.append("<NumeroSubstituta>").append(NumeroSubstituicao).append("</NumeroSubstituta>");
        sbDescarte.append("<SerieSubstituta>").append(VsSerieSubst).append("</SerieSubstituta>");

        sbDescarte.append("</DescartarDocumento>");

        VsXMLDescarte = sbDescarte.toString();
        apagarArquivo("EnvioWS.xml");
        gerarArquivo(VsXMLDescarte, "EnvioWS.xml");

        // Return VsXMLDescarte
        return VsXMLDescarte;
    }

    public String fnRetornarInformacao(String IpXMLRetorno, String IpIndice) {
        String VsIndice = IpIndice;
        int iIndice = Integer.valueOf(VsIndice);
        String vsSeparadores[];
        String OpVsXML = "";
        StringBuilder sbXML = new StringBuilder();

        if (iIndice == 1) {

            sbXML.append("<DocSitDescricao>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocSitDescricao"))
                    .append("</DocSitDescricao>");
            OpVsXML = sbXML.toString();

        } else if (iIndice == 2) {

            sbXML.append("<DocSitCodigo>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocSitCodigo"))
                    .append("</DocSitCodigo>");
            OpVsXML = sbXML.toString();

        } else if (iIndice == 3) {

            sbXML.append("<DocXMLLink>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocXMLLink"))
                    .append("</DocXMLLink>");
            OpVsXML = sbXML.toString();

        } else if (iIndice == 4) {

            sbXML.append("<DocDataEmissao>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocDataEmissao"))
                    .append("</DocDataEmissao>");
            OpVsXML = sbXML.toString();

        } else if (iIndice == 5) {

            sbXML.append("<DocCNPJDestinatario>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocCNPJDestinatario"))
                    .append("</DocCNPJDestinatario>");
            OpVsXML = sbXML.toString();

        } else if (iIndice == 6) {

            sbXML.append("<DocNomeDestinatario>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocNomeDestinatario"))
                    .append("</DocNomeDestinatario>");
            OpVsXML = sbXML.toString();

        } else if (iIndice == 7) {

            sbXML.append("<DocVlrTotal>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocVlrTotal"))
                    .append("</DocVlrTotal>");
            OpVsXML = sbXML.toString();

        } else if (iIndice == 8) {

            sbXML.append("<DocModelo>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocModelo"))
                    .append("</DocModelo>");
            OpVsXML = sbXML.toString();

        } else if (iIndice == 9) {

            sbXML.append("<DocNumero>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocNumero"))
                    .append("</DocNumero>");
            OpVsXML = sbXML.toString();

        } else if (iIndice == 10) {

            sbXML.append("<DocSerie>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocSerie"))
                    .append("</DocSerie>");
            OpVsXML = sbXML.toString();

        } else if (iIndice == 11) {

            sbXML.append("<DocChaAcesso>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocChaAcesso"))
                    .append("</DocChaAcesso>");
            OpVsXML = sbXML.toString();

        } else if (iIndice == 12) {

            sbXML.append("<dhRecbto>").append(fnRetornarValorTagXML(IpXMLRetorno, "dhRecbto"))
                    .append("</dhRecbto>");
            OpVsXML = sbXML.toString();

        } else if (iIndice == 13) {

            sbXML.append("<DocSitDescricao>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocSitDescricao"))
                    .append("</DocSitDescricao>");
            sbXML.append("<DocSitCodigo>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocSitCodigo"))
                    .append("</DocSitCodigo>");
            sbXML.append("<DocXMLLink>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocXMLLink"))
                    .append("</DocXMLLink>");
            sbXML.append("<DocDataEmissao>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocDataEmissao"))
                    .append("</DocDataEmissao>");
            sbXML.append("<DocCNPJDestinatario>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocCNPJDestinatario"))
                    .append("</DocCNPJDestinatario>");
            sbXML.append("<DocNomeDestinatario>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocNomeDestinatario"))
                    .append("</DocNomeDestinatario>");
            sbXML.append("<DocVlrTotal>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocVlrTotal"))
                    .append("</DocVlrTotal>");
            sbXML.append("<DocModelo>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocModelo"))
                    .append("</DocModelo>");
            sbXML.append("<DocNumero>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocNumero"))
                    .append("</DocNumero>");
            sbXML.append("<DocSerie>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocSerie"))
                    .append("</DocSerie>");
            sbXML.append("<DocChaAcesso>").append(fnRetornarValorTagXML(IpXMLRetorno, "DocChaAcesso"))
                    .append("</DocChaAcesso>");
            sbXML.append("<dhRecbto>").append(fnRetornarValorTagXML(IpXMLRetorno, "dhRecbto"))
                    .append("</dhRecbto>");
            OpVsXML = sbXML.toString();

        } else if (iIndice == 14) {
            vsSeparadores = separarXmlRet64(IpXMLRetorno);
            gerarPdf(vsSeparadores[0], vsSeparadores[2] + "_XML");
            OpVsXML = "";

        } else if (iIndice == 15) {
            StringBuffer nomeArquivo = new StringBuffer();
            vsSeparadores = separarXmlRet64(IpXMLRetorno);
            apagarArquivo("EnvioWSConsulta.xml");
            gerarArquivo(vsSeparadores[0].trim(), "EnvioWSConsulta.xml");
            String StADRA = gerarArquivoFormatadoPDF_Nfce("EnvioWSConsulta.xml", vsSeparadores[1].trim(), nomeArquivo);
            gerarPdf(nomeArquivo.toString(), vsSeparadores[2].trim() + "_DANFE", StADRA, 1);
            OpVsXML = "";

        } else if (iIndice == 16) {
            OpVsXML = "<DocProtocolo>" + fnRetornarValorTagXML(IpXMLRetorno, "DocProtocolo") + "</" + "DocProtocolo" + ">";

        } else if (iIndice == 17) {
            vsSeparadores = separarXmlRet64(IpXMLRetorno);

            String path = vsSeparadores[2] + "";

            if (vsSeparadores[4].equals("101")) {
                IpXMLRetorno = vsSeparadores[0] + "\n\n\n" + vsSeparadores[3];
            } else {
                IpXMLRetorno = vsSeparadores[0];
            }

            OpVsXML = IpXMLRetorno + D_PIPE + path;

        } else {
            throw new TelleviaException(-11,
                    "Erro ao procurar indice e/ou indice inexistente");
        }

        return OpVsXML;
    }

    public String fnValidarParamentrosImpressao(String IpPaginaCodigo, String lpcDadosCfNFCe, String lpVBPrinter, int ipImprimirAdicional,
                                                String lpcChaveCFNFCe, int ipDANFE_MSG2, String lpcParamAdic) {
        String VsPathXML = lpcDadosCfNFCe;
        // Verifica se os parametros informados sao validos
        if (lpVBPrinter.length() <= 500 && lpcParamAdic.length() <= 500
                && String.valueOf(ipDANFE_MSG2).length() <= 2 && String.valueOf(ipImprimirAdicional).length() <= 2
                && !IpPaginaCodigo.trim().equals("")) {

            if (ipDANFE_MSG2 >= 1 && ipDANFE_MSG2 <= 5) {
                // Vai validar os parametros adicionais
                if (!lpcParamAdic.trim().equals("")) {
                    String[] parametros = lpcParamAdic.split("\\;");
                    // Laco para preencher o HASH Map
                    for (String param : parametros) {
                        if (param.toUpperCase().contains("VALORPGTO")) {
                            parametrosAdicionais.put("VALORPGTO", param.split("\\=")[1]);
                        } else if (param.toUpperCase().contains("TROCO")) {
                            parametrosAdicionais.put("TROCO", param.split("\\=")[1]);
                            RegAlterarValor("CONFIGURACAO\\TrocoUltimaNFCe", param.split("\\=")[1], 1);

                        } else if (param.toUpperCase().contains("TXTLIVRE")) {
                            parametrosAdicionais.put("TXTLIVRE", param.split("\\=")[1]);

                        } else if (param.toUpperCase().contains("QTDLINHAS")) {
                            parametrosAdicionais.put("QTDLINHAS", param.split("\\=")[1]);

                        } else if (param.toUpperCase().contains("LEIIMP")) {
                            parametrosAdicionais.put("LEIIMP", param.split("\\=")[1]);
                        }

                    }

                }

                // Verifica o path do XML se ele foi ou nao preenchido.
                if (lpcDadosCfNFCe.trim().contains("><") || lpcDadosCfNFCe.trim().equals("")
                        || lpcDadosCfNFCe.trim().equals("OFFLINE")) {
                    VsPathXML = lpcDadosCfNFCe;
                } else {
                    VsPathXML = fnVerificarPathArquivoXML(lpcDadosCfNFCe, 1);

                }
                // Parametro iTipoNF invalido
            } else {
                throw new TelleviaException("Valor iTipoNF apenas entre 1 e 5.");
            }
        } else {
            throw new TelleviaException("Erro no preenchimento dos parametros.");
        }

        return VsPathXML;
    }

    public int fnSeparaInformacaoCancelamento(String IpXMLCancelamento, String IpXMLRetorno, int IiPrintDANFE,
                                              char[] IpcCNPJEmitente, char[] IpcSerie, char[] IpcNumNot, char[] IpcChaveAcesso, char[] IpcProtCancel,
                                              char[] IpcStatus) {
        String VpCNPJEmitente;
        String VpSerie;
        String VpNumNot;
        String VpChaveAcesso;
        String VpProtCancel;
        String VpStatus;

        if (!(IiPrintDANFE == 1 || IiPrintDANFE == 2)) {
            throw new TelleviaException(-1, "Erro ao efetuar leitura do XML de cancelamento");
        }

        VpCNPJEmitente = fnRetornarValorTagXML(IpXMLCancelamento, "NtfCnpjEmissor");
        VpChaveAcesso = fnRetornarValorTagXML(IpXMLCancelamento, "ChaAcesso");
        VpNumNot = fnRetornarValorTagXML(IpXMLRetorno, "DocNumero");
        VpSerie = fnRetornarValorTagXML(IpXMLRetorno, "DocSerie");
        VpProtCancel = fnRetornarValorTagXML(IpXMLRetorno, "DocProtocolo");
        VpStatus = fnRetornarValorTagXML(IpXMLRetorno, "SitCodigo");

        fnStringToChar(VpCNPJEmitente, IpcCNPJEmitente);
        fnStringToChar(VpChaveAcesso, IpcChaveAcesso);
        fnStringToChar(VpSerie, IpcSerie);
        fnStringToChar(VpNumNot, IpcNumNot);
        fnStringToChar(VpProtCancel, IpcProtCancel);
        fnStringToChar(VpStatus, IpcStatus);

        return 1;

    }

    public int fnAvisoErro(StringBuilder IpcCodigo, StringBuilder IpcDescricao) {
        if (fnTaVazio(retWS[9]) || fnTaVazio(retWS[5])) {
            throw new TelleviaException(-1, "Erro ao retornar codigo e descricao");
        } else {
            IpcCodigo.append(retWS[9]);

            IpcDescricao.append(retWS[5]);
        }


        return 1;
    }

    public int fnVerificarRetornoContingencia(String IpRetornoTXT, String IpRetornoWS, String IpChaveAcesso,
                                              int IiPrintDANFE) {

        int viCodigo = -1;
        String vpConteudoAnterior = "";

        try {
            vpConteudoAnterior = fnLerArquivoTexto("RetornoWSContingencia.txt");

        } catch (TelleviaException e) {
            vpConteudoAnterior = "";
        }

        // Le o IiCodigo de retorno
        viCodigo = verificaCodigo(IiPrintDANFE, IpRetornoWS);
        // Codigos de retorno aceitos
        if (viCodigo == 100 || viCodigo == 101
                || viCodigo == 102 || viCodigo == 105
                || viCodigo == 109 || viCodigo == 150) {

            // Vamos apagar o arquivo apos o retorno com sucesso
            fnApagarLocalArquivo(IpChaveAcesso);
            fnApagarLocalArquivo(IpChaveAcesso.replace(".ctg", ".ctgParam"));
            if (viCodigo == 105 || viCodigo == 150) {

                viCodigo = 3;
            } else {
                viCodigo = 1;
            }

            // Vamos gravar o retorno para termos registrado o que aconteceu.
            // Ja colocamos a quebra de linha.
            gerarArquivo(vpConteudoAnterior + IpRetornoWS + "\n", "RetornoWSContingencia.txt");

            // Retorno de erro
        } else {
            // Erro ao executar Metodo
            throw new TelleviaException(-1, "Erro encontrado: Erro ao executar o metodo");

        }
        return viCodigo;
    }

    public int fnVerificarRetornoContingencia(int iNumeroRetornos, int IiPrintDANFE, String[] IpRetornoWS,
                                              String[] IpChaveAcesso, StringBuffer osRetornoWS) {

        int viCodigo = -1;
        String[] vsErros = new String[iNumeroRetornos];
        String vpConteudoAnterior = "";
        int iContadorErro = 0;

        // Loop por todos os XMLs
        for (int i = 0; i < iNumeroRetornos; i++) {
            try {
                // Le o IiCodigo de retorno
                int viCodigoRetorno = verificaCodigo(IiPrintDANFE, IpRetornoWS[i]);
                // Codigos de retorno aceitos
                if (viCodigoRetorno == 100
                        || viCodigoRetorno == 101
                        || viCodigoRetorno == 102
                        || viCodigoRetorno == 105
                        || viCodigoRetorno == 109
                        || viCodigoRetorno == 150) {
                    // Vamos apagar o arquivo apos o retorno com sucesso.
                    fnApagarLocalArquivo(IpChaveAcesso[i]);
                    fnApagarLocalArquivo(IpChaveAcesso[i].replace(".ctg", ".ctgParam"));

                    if (viCodigoRetorno == 105 || viCodigoRetorno == 150) {
                        viCodigo = 3;
                    } else {
                        viCodigo = 1;
                    }

                    // Retorno de erro
                } else {
                    // Erro ao executar Metodo
                    throw new TelleviaException(-1, "Erro encontrado: Erro ao executar o metodo");

                }
            } catch (TelleviaException egenEx) {
                // Vamos gravar o erro e/ou avisos de condicao entre os registros.
                vsErros[iContadorErro] = IpChaveAcesso[i] + "-" + egenEx.getMessage();
                iContadorErro++;
            }
            vpConteudoAnterior = vpConteudoAnterior + IpRetornoWS[i];
        }

        // Vamos gravar o retorno para termos registrado o que aconteceu.
        gerarArquivo(vpConteudoAnterior, "RetornoWSContingencia.txt");
        StringBuffer vsErroGravacao = new StringBuffer();

        // Vamos verificar se houve algum erro para retornar ao usuario.
        if (iContadorErro > 0) {
            for (int i = 0; i < iContadorErro; i++) {
                vsErroGravacao.append(vsErros[i]).append("|");
            }

            osRetornoWS.append(vsErroGravacao.toString());
            osRetornoWS.append("\n");
        }

        return viCodigo;
    }

    public int fnRetornarInfoEstendida(String IpIndiceInfo, char[] IpcInfoEstendida) {

        if (!fnTaVazio(IpIndiceInfo)) {
            int iArrIndice = Integer.valueOf(IpIndiceInfo);

            if (getInfoEstendida(iArrIndice) == null) {
                fnPreencherInfoEstendida();
            }

            String vsInfoEstendida = getInfoEstendida(iArrIndice);

            if (fnTaVazio(vsInfoEstendida)) {
                throw new TelleviaException(-99,
                        "Indice para InfoEstendida vazio");
            } else {
                fnStringToChar(vsInfoEstendida, IpcInfoEstendida);
            }

        } else {
            throw new TelleviaException(-99,
                    "Parametro invalido e/ou ponteiro nulo");
        }


        return 1;
    }

}
