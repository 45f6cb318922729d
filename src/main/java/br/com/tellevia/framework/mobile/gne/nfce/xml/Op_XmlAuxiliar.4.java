package br.com.tellevia.framework.mobile.gne.nfce.xml;

import android.os.Environment;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfce.xml.auxiliar.Aux_XmlIde;
import br.com.tellevia.framework.mobile.gne.nfce.xml.auxiliar.Aux_XmlNfce;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.AC;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.AL;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.AM;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.AP;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.BA;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.CE;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.CideAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.CombAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.ConfiguracaoAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.DF;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.ES;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.Email;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.EmitAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.EnderEmitAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.GO;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.Icms00Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.Icms10Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.Icms20Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.Icms30Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.Icms40Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.Icms51Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.Icms60Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.Icms70Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.Icms90Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.IcmsPartAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.IcmsSn101Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.IcmsSn102Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.IcmsSn201Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.IcmsSn202Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.IcmsSn500Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.IcmsSn900Auxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.IcmsStAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.LeiImposto;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.MA;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.MG;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.MS;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.MT;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.MedAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.MsgPromocional;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PA;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PB;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PE;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PI;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PR;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PisStAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.ProdAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.RJ;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.RN;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.RO;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.RR;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.RS;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.SC;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.SE;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.SP;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.TO;

import java.io.File;

import org.jdom2.Content;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;

/*
 * Reads the GNE framework XML settings and fills the auxiliary objects for
 * configuration, emitter, products and taxes.
 * Members used here but declared elsewhere in the class:
 *   public static PisAliqAuxiliar o_aliq
 *   public static PisQtdeAuxiliar o_qtde
 *   public static PisNtAuxiliar o_nt
 *   public static PisOutrAuxiliar o_outr
 *   public static CofinsAliqAuxiliar o_caliq
 *   public static CofinsQtdeAuxiliar o_cqtde
 *   public static CofinsNtAuxiliar o_cnt
 *   public static CofinsOutrAuxiliar o_coutr
 *   public static CofinsStAuxiliar o_cst
 *   public static IssQnAuxiliar o_qn
 *   public static NT o_ntAuxi
 *   public static InfRespTecAuxiliar o_infRespTec
 *   public static void registrarInfoXmlAuxiliar() throws TelleviaException
 */
public class Op_XmlAuxiliar {

    /**
     * These holders are fetched from Objetos by fixed index once, during class initialisation, and
     * are shared through public static fields. Each cast must match the type Objetos returns for
     * that index. A mismatch throws ClassCastException during class initialisation, and the whole
     * class then fails to load.
     */
    public static ConfiguracaoAuxiliar o_c = (ConfiguracaoAuxiliar)Objetos.getInstance(1);
    public static Email o_e = (Email)Objetos.getInstance(45);
    public static MsgPromocional o_m = (MsgPromocional)Objetos.getInstance(3);
    public static Aux_XmlNfce o_n = (Aux_XmlNfce)Objetos.getInstance(2);

    public static AC o_ac = (AC)Objetos.getInstance(46);
    public static AL o_al = (AL)Objetos.getInstance(47);
    public static AP o_ap = (AP)Objetos.getInstance(48);
    public static AM o_am = (AM)Objetos.getInstance(49);
    public static BA o_ba = (BA)Objetos.getInstance(50);
    public static CE o_ce = (CE)Objetos.getInstance(51);
    public static DF o_df = (DF)Objetos.getInstance(52);
    public static ES o_es = (ES)Objetos.getInstance(53);
    public static GO o_go = (GO)Objetos.getInstance(54);
    public static MA o_ma = (MA)Objetos.getInstance(55);
    public static MT o_mt = (MT)Objetos.getInstance(56);
    public static MS o_ms = (MS)Objetos.getInstance(57);
    public static MG o_mg = (MG)Objetos.getInstance(58);
    public static PR o_pr = (PR)Objetos.getInstance(59);
    public static PB o_pb = (PB)Objetos.getInstance(60);
    public static PA o_pa = (PA)Objetos.getInstance(61);
    public static PE o_pe = (PE)Objetos.getInstance(62);
    public static PI o_pi = (PI)Objetos.getInstance(63);
    public static RJ o_rj = (RJ)Objetos.getInstance(64);
    public static RN o_rn = (RN)Objetos.getInstance(65);
    public static RS o_rs = (RS)Objetos.getInstance(66);
    public static RO o_ro = (RO)Objetos.getInstance(67);
    public static RR o_rr = (RR)Objetos.getInstance(68);
    public static SC o_sc = (SC)Objetos.getInstance(69);
    public static SE o_se = (SE)Objetos.getInstance(70);
    public static SP o_sp = (SP)Objetos.getInstance(71);
    public static TO o_to = (TO)Objetos.getInstance(72);

    public static Aux_XmlIde o_i = (Aux_XmlIde)Objetos.getInstance(4);
    public static EmitAuxiliar o_em = (EmitAuxiliar)Objetos.getInstance(5);
    public static EnderEmitAuxiliar o_endem = (EnderEmitAuxiliar)Objetos.getInstance(6);
    public static ProdAuxiliar o_p = (ProdAuxiliar)Objetos.getInstance(7);
    public static MedAuxiliar o_med = (MedAuxiliar)Objetos.getInstance(8);
    public static CombAuxiliar o_comb = (CombAuxiliar)Objetos.getInstance(9);
    public static CideAuxiliar o_cide = (CideAuxiliar)Objetos.getInstance(10);
    public static Icms00Auxiliar o_00 = (Icms00Auxiliar)Objetos.getInstance(38);
    public static Icms10Auxiliar o_10 = (Icms10Auxiliar)Objetos.getInstance(37);
    public static Icms20Auxiliar o_20 = (Icms20Auxiliar)Objetos.getInstance(36);
    public static Icms30Auxiliar o_30 = (Icms30Auxiliar)Objetos.getInstance(35);
    public static Icms40Auxiliar o_40 = (Icms40Auxiliar)Objetos.getInstance(34);
    public static Icms51Auxiliar o_51 = (Icms51Auxiliar)Objetos.getInstance(33);
    public static Icms60Auxiliar o_60 = (Icms60Auxiliar)Objetos.getInstance(32);
    public static Icms70Auxiliar o_70 = (Icms70Auxiliar)Objetos.getInstance(31);
    public static Icms90Auxiliar o_90 = (Icms90Auxiliar)Objetos.getInstance(30);
    public static IcmsPartAuxiliar o_part = (IcmsPartAuxiliar)Objetos.getInstance(29);
    public static IcmsStAuxiliar o_sst = (IcmsStAuxiliar)Objetos.getInstance(28);
    public static IcmsSn101Auxiliar o_101 = (IcmsSn101Auxiliar)Objetos.getInstance(27);
    public static IcmsSn102Auxiliar o_102 = (IcmsSn102Auxiliar)Objetos.getInstance(26);
    public static IcmsSn201Auxiliar o_201 = (IcmsSn201Auxiliar)Objetos.getInstance(25);
    public static IcmsSn202Auxiliar o_202 = (IcmsSn202Auxiliar)Objetos.getInstance(24);
    public static IcmsSn500Auxiliar o_500 = (IcmsSn500Auxiliar)Objetos.getInstance(23);
    public static IcmsSn900Auxiliar o_900 = (IcmsSn900Auxiliar)Objetos.getInstance(22);
    /**
     * o_st holds PIS ST. ICMS ST is o_sst, and COFINS ST is o_cst.
     */
    public static PisStAuxiliar o_st = (PisStAuxiliar)Objetos.getInstance(17);


    public static void lerXmlAuxiliar() {
        // Reading runs only while four fields are all blank after trimming (printer, tax-law
        // message, cNF and emitter CNPJ), or when Utils.bLerGNE forces it. A full pass gives each
        // of the four a non-empty default when its tag is absent. After one good read, later calls
        // return at once unless the flag is set. A file that supplies all four as empty elements
        // leaves them blank, so the next call reads the file again. Whitespace-only values count
        // as blank because of the trim.
        if ((o_c.getImpressora().trim().isEmpty() && o_n.getMsgLeiImposto().trim().isEmpty() &&
                o_i.getcNF().trim().isEmpty() && o_em.getCNPJ().trim().isEmpty()) ||
                Utils.bLerGNE) {
            SAXBuilder informacao = new SAXBuilder();
            Xml_ElementosEnvioNFCe o_elementoNfce = (Xml_ElementosEnvioNFCe)Objetos.getInstance(42);
            try {
                Document arqXml;
                Element xml;

                // Tries the external SD card first, then the default external storage
                try {
                    // The first path is tried first. Any exception there, whether the file is
                    // missing, unreadable or malformed, falls back to the default external
                    // storage. An error on the fallback path goes to the outer catch. As a result,
                    // a malformed file on the first path never surfaces as an error if the
                    // fallback file parses.
                    arqXml = informacao.build(new File("/storage/extSdCard", "GNE_Framework.xml"));
                } catch (Exception e) {
                    // Environment.getExternalStorageDirectory() is the platform's primary external
                    // storage. The file name must match the one passed to Utils.verificaArqErro in
                    // the catch.
                    arqXml = informacao.build(new File(Environment.getExternalStorageDirectory(), "GNE_Framework.xml"));
                }

                // The root element's name is never checked. Any root works as long as it has the
                // sections read below.
                xml = arqXml.getRootElement();
                // These resets must come before any group is scanned. verificarTipoImposto is only
                // called while the choice is "", so a choice left from an earlier read would block
                // every group in this read. The file's current content would then be ignored for
                // the choice.
                Utils.escolha_cofins = "";
                Utils.escolha_icms = "";
                Utils.escolha_iss = "";
                Utils.escolha_pis = "";
                //CONFIGURACAO
                Element filho = xml.getChild("CONFIGURACAO");
                // getChildText returns null only when the child element is absent. An element that
                // is present but empty yields "", and "" replaces the default. For example, a
                // missing EmpCO gives "001", but "<EmpCO/>" gives "". Text is stored as written,
                // without trimming. Every read below follows the same rule. If the CONFIGURACAO
                // section itself is absent, filho is null and this line throws
                // NullPointerException, which goes to the catch below.
                o_c.setEmpPK(filho.getChildText("EmpPK") == null ? "" : filho.getChildText("EmpPK"));
                o_c.setEmpCK((filho.getChildText("EmpCK") == null ? "" : filho.getChildText("EmpCK")));
                o_c.setEmpCO(filho.getChildText("EmpCO") == null ? "001" : filho.getChildText("EmpCO"));
                o_c.setModelo(filho.getChildText("Modelo") == null ? "NFC-e" : filho.getChildText("Modelo"));
                o_c.setTipoNF(filho.getChildText("TipoNF") == null ? "1" : filho.getChildText("TipoNF"));
                o_c.setTipoAmbiente(filho.getChildText("TipoAmbiente") == null ? "3" : filho.getChildText("TipoAmbiente"));
                o_c.setEstadoCFe(filho.getChildText("EstadoCFe") == null ? "0" : filho.getChildText("EstadoCFe"));
                // This default is non-empty, and the field is the first one the guard checks.
                o_c.setImpressora(filho.getChildText("Impressora") == null ? "TELLEVIA" : filho.getChildText("Impressora"));
                o_c.setIdToken(filho.getChildText("IdToken") == null ? "000001" : filho.getChildText("IdToken"));
                o_c.setToken(filho.getChildText("Token") == null ? "0000011111111120140001" : filho.getChildText("Token"));
                o_c.setCancInutiliza(filho.getChildText("CancInutilizaAutomatico") == null ? "1" : filho.getChildText("CancInutilizaAutomatico"));
                o_c.setSalvarPDF(filho.getChildText("SalvarDanfePDF") == null ? "0" : filho.getChildText("SalvarDanfePDF"));
                o_c.setSalvarXML(filho.getChildText("SalvarXMLPDF") == null ? "0" : filho.getChildText("SalvarXMLPDF"));
                o_c.setHistoricoXML(filho.getChildText("HistoricoXML") == null ? "0" : filho.getChildText("HistoricoXML"));
                o_c.setLayoutImpressao(filho.getChildText("LayoutImpressao") == null ? "0" : filho.getChildText("LayoutImpressao"));
                o_c.setImpCompleta(filho.getChildText("ImpressaoCompleta") == null ? "1" : filho.getChildText("ImpressaoCompleta"));
                o_c.setAjustarValor(filho.getChildText("AjustarValorFPgto") == null ? "0" : filho.getChildText("AjustarValorFPgto"));
                o_c.setNumAuto(filho.getChildText("NumeracaoAutomatica") == null ? "1" : filho.getChildText("NumeracaoAutomatica"));
                o_c.setQrcodeBMP(filho.getChildText("QrcodeBMP") == null ? "0" : filho.getChildText("QrcodeBMP"));
                o_c.setAvisoCont(filho.getChildText("AvisoContingencia") == null ? "0" : filho.getChildText("AvisoContingencia"));
                o_c.setHabSat(filho.getChildText("HabilitarSAT") == null ? "0" : filho.getChildText("HabilitarSAT"));
                o_c.setEndServ(filho.getChildText("EnderecoServidor") == null ? "" : filho.getChildText("EnderecoServidor"));
                o_c.setTroco(filho.getChildText("TrocoUltimaNFCe") == null ? "0" : filho.getChildText("TrocoUltimaNFCe"));

                //EMAIL
                o_e.setServidor(filho.getChild("EMAIL").getChildText("ServidorSMTP") == null ? "" : filho.getChild("EMAIL").getChildText("ServidorSMTP"));
                o_e.setConta(filho.getChild("EMAIL").getChildText("Conta") == null ? "" : filho.getChild("EMAIL").getChildText("Conta"));
                o_e.setSenha(filho.getChild("EMAIL").getChildText("Senha") == null ? "" : filho.getChild("EMAIL").getChildText("Senha"));
                o_e.setPorta(filho.getChild("EMAIL").getChildText("Porta") == null ? "" : filho.getChild("EMAIL").getChildText("Porta"));

                // These reads follow the EMAIL block but still refer to CONFIGURACAO's own
                // children.
                o_c.setArredondarTruncar(filho.getChildText("ArredondarTruncar") == null ? "A" : filho.getChildText("ArredondarTruncar"));
                o_c.setLocalArquivos(filho.getChildText("LocalArquivos") == null ? "" : filho.getChildText("LocalArquivos"));
                o_c.setLocalLogo(filho.getChildText("LocalLogo") == null ? "" : filho.getChildText("LocalLogo"));
                o_c.setVersaoQRCode(filho.getChildText("VersaoQRCode") == null ? "" : filho.getChildText("VersaoQRCode"));

                //NT
                o_ntAuxi.setVersaoNT(filho.getChild("NT") == null ? "0" : filho.getChild("NT").getChildText("VersaoNT"));

                // An absent SerieContingencia defaults to "N". It is read after the NT check, so
                // NT's absence does not affect it.
                o_c.setSerieContingencia(filho.getChildText("SerieContingencia") == null ? "N" : filho.getChildText("SerieContingencia"));


                //NFCE
                filho = xml.getChild("NFCE");
                o_n.setChaveAcesso(filho.getChildText("ChaveAcesso") == null ? "" : filho.getChildText("ChaveAcesso"));
                o_n.setProtocolo(filho.getChildText("ProtocoloAutorizacao") == null ? "" : filho.getChildText("ProtocoloAutorizacao"));
                o_n.setUrlQRCode(filho.getChildText("urlQRCode") == null ? "" : filho.getChildText("urlQRCode"));
                // This default is non-empty and the field is one of the four in the guard. An
                // absent tag therefore also closes the guard for later calls.
                o_n.setMsgLeiImposto(filho.getChildText("MsgLeiDoImposto") == null ? "Informacao dos Tributos Totais Incidentes (Lei Federal 12.741/2012)" : filho.getChildText("MsgLeiDoImposto"));
                o_n.setNaoReenvioCont(filho.getChildText("NaoReenvioCont") == null ? "0" : filho.getChildText("NaoReenvioCont"));
                o_n.setEmissaoOff(filho.getChildText("EmissaoOffLine") == null ? "0" : filho.getChildText("EmissaoOffLine"));
                // The default is kept as one string with ";" between its two numbers. It is not
                // split or validated here.
                o_n.setRangeCtg(filho.getChildText("RangeCtg") == null ? "890;989" : filho.getChildText("RangeCtg"));

                //MENSAGEM PROMOCIONAL
                o_m.setImprimir(filho.getChild("MSGPROMOCIONAL").getChildText("Imprimir") == null ? "0" : filho.getChild("MSGPROMOCIONAL").getChildText("Imprimir"));
                o_m.setTitulo(filho.getChild("MSGPROMOCIONAL").getChildText("Titulo") == null ? "Mensagem Promocional" : filho.getChild("MSGPROMOCIONAL").getChildText("Titulo"));
                o_m.setQtdLinhas(filho.getChild("MSGPROMOCIONAL").getChildText("QtdLinhas") == null ? "4" : filho.getChild("MSGPROMOCIONAL").getChildText("QtdLinhas"));

                //LEI
                LeiImposto o_leiImposto = (LeiImposto) Objetos.getInstance(73);
                // LeiImposto is fetched from Objetos at this point rather than held in a static
                // field. Its four values come from NFCE's LEIDOIMPOSTO child.
                o_leiImposto.setHabilitar(filho.getChild("LEIDOIMPOSTO").getChildText("Habilitar") == null ? "0" : filho.getChild("LEIDOIMPOSTO").getChildText("Habilitar"));
                // The default is a ";"-separated list of six entries. It is stored as text, and
                // this separator is separate from SeparadorArquivo below.
                o_leiImposto.setColunasArq(filho.getChild("LEIDOIMPOSTO").getChildText("ColunasArquivo") == null ? "0;4;5;6;7;1" : filho.getChild("LEIDOIMPOSTO").getChildText("ColunasArquivo"));
                // The default path is relative. It is stored as given, without checking that the
                // file exists.
                o_leiImposto.setLocalArq(filho.getChild("LEIDOIMPOSTO").getChildText("LocalArquivoNCM") == null ? "INTERNO/IBPTAX.csv" : filho.getChild("LEIDOIMPOSTO").getChildText("LocalArquivoNCM"));
                // An empty SeparadorArquivo element stores "" in place of the ";" default.
                o_leiImposto.setSepadorArq(filho.getChild("LEIDOIMPOSTO").getChildText("SeparadorArquivo") == null ? ";" : filho.getChild("LEIDOIMPOSTO").getChildText("SeparadorArquivo"));

                //URLS
                filho = xml.getChild("URLS");
                // All 27 state elements under URLS must be present, even if they are empty. Each
                // one is dereferenced before its text is read. Only some states get built-in query
                // URLs when a tag is absent; the rest default to "". An empty element replaces a
                // built-in default with "".
                o_ac.setHomoAC(filho.getChild("AC").getChildText("Homologacao") == null ? "http://hml.sefaznet.ac.gov.br" : filho.getChild("AC").getChildText("Homologacao"));
                o_ac.setProdAC(filho.getChild("AC").getChildText("Producao") == null ? "http://www.sefaznet.ac.gov.br/nfe/NFe.jsp?opc=3" : filho.getChild("AC").getChildText("Producao"));
                o_ac.setChaveConHomoAC(filho.getChild("AC").getChildText("ChaveConsultaHomologacao") == null ? "" : filho.getChild("AC").getChildText("ChaveConsultaHomologacao"));
                o_ac.setChaveConProdAC(filho.getChild("AC").getChildText("ChaveConsultaProducao") == null ? "" : filho.getChild("AC").getChildText("ChaveConsultaProducao"));

                o_al.setHomoAL(filho.getChild("AL").getChildText("Homologacao") == null ? "" : filho.getChild("AL").getChildText("Homologacao"));
                o_al.setProdAL(filho.getChild("AL").getChildText("Producao") == null ? "" : filho.getChild("AL").getChildText("Producao"));
                o_al.setChaveConHomoAL(filho.getChild("AL").getChildText("ChaveConsultaHomologacao") == null ? "" : filho.getChild("AL").getChildText("ChaveConsultaHomologacao"));
                o_al.setChaveConProdAL(filho.getChild("AL").getChildText("ChaveConsultaProducao") == null ? "" : filho.getChild("AL").getChildText("ChaveConsultaProducao"));

                o_ap.setHomoAP(filho.getChild("AP").getChildText("Homologacao") == null ? "" : filho.getChild("AP").getChildText("Homologacao"));
                o_ap.setProdAP(filho.getChild("AP").getChildText("Producao") == null ? "" : filho.getChild("AP").getChildText("Producao"));
                o_ap.setChaveConHomoAP(filho.getChild("AP").getChildText("ChaveConsultaHomologacao") == null ? "" : filho.getChild("AP").getChildText("ChaveConsultaHomologacao"));
                o_ap.setChaveConProdAP(filho.getChild("AP").getChildText("ChaveConsultaProducao") == null ? "" : filho.getChild("AP").getChildText("ChaveConsultaProducao"));

                // AM is one of the states whose four values all have built-in defaults, including
                // both query-key URLs.
                o_am.setHomoAM(filho.getChild("AM").getChildText("Homologacao") == null ? "http://homnfce.sefaz.am.gov.br/nfceweb/consultarNFCe.jsp" : filho.getChild("AM").getChildText("Homologacao"));
                o_am.setProdAM(filho.getChild("AM").getChildText("Producao") == null ? "http://sistemas.sefaz.am.gov.br/nfceweb/consultarNFCe.jsp" : filho.getChild("AM").getChildText("Producao"));
                o_am.setChaveConHomoAM(filho.getChild("AM").getChildText("ChaveConsultaHomologacao") == null ? "http://homnfce.sefaz.am.gov.br/nfceweb/formConsulta.do" : filho.getChild("AM").getChildText("ChaveConsultaHomologacao"));
                o_am.setChaveConProdAM(filho.getChild("AM").getChildText("ChaveConsultaProducao") == null ? "http://sistemas.sefaz.am.gov.br/nfceweb/formConsulta.do" : filho.getChild("AM").getChildText("ChaveConsultaProducao"));

                o_ba.setHomoBA(filho.getChild("BA").getChildText("Homologacao") == null ? "" : filho.getChild("BA").getChildText("Homologacao"));
                o_ba.setProdBA(filho.getChild("BA").getChildText("Producao") == null ? "" : filho.getChild("BA").getChildText("Producao"));
                o_ba.setChaveConHomoBA(filho.getChild("BA").getChildText("ChaveConsultaHomologacao") == null ? "" : filho.getChild("BA").getChildText("ChaveConsultaHomologacao"));
                o_ba.setChaveConProdBA(filho.getChild("BA").getChildText("ChaveConsultaProducao") == null ? "" : filho.getChild("BA").getChildText("ChaveConsultaProducao"));

                o_ce.setHomoCE(filho.getChild("CE").getChildText("Homologacao") == null ? "" : filho.getChild("CE").getChildText("Homologacao"));
                o_ce.setProdCE(filho.getChild("CE").getChildText("Producao") == null ? "" : filho.getChild("CE").getChildText("Producao"));
                o_ce.setChaveConHomoCE(filho.getChild("CE").getChildText("ChaveConsultaHomologacao") == null ? "" : filho.getChild("CE").getChildText("ChaveConsultaHomologacao"));
                o_ce.setChaveConProdCE(filho.getChild("CE").getChildText("ChaveConsultaProducao") == null ? "" : filho.getChild("CE").getChildText("ChaveConsultaProducao"));

                o_df.setHomoDF(filho.getChild("DF").getChildText("Homologacao") == null ? "http://dec.fazenda.df.gov.br/ConsultarNFCe.aspx" : filho.getChild("DF").getChildText("Homologacao"));
                o_df.setProdDF(filho.getChild("DF").getChildText("Producao") == null ? "http://dec.fazenda.df.gov.br/ConsultarNFCe.aspx" : filho.getChild("DF").getChildText("Producao"));
                o_df.setChaveConHomoDF(filho.getChild("DF").getChildText("ChaveConsultaHomologacao") == null ? "" : filho.getChild("DF").getChildText("ChaveConsultaHomologacao"));
                o_df.setChaveConProdDF(filho.getChild("DF").getChildText("ChaveConsultaProducao") == null ? "" : filho.getChild("DF").getChildText("ChaveConsultaProducao"));

                o_es.setHomoES(filho.getChild("ES").getChildText("Homologacao") == null ? "" : filho.getChild("ES").getChildText("Homologacao"));
                o_es.setProdES(filho.getChild("ES").getChildText("Producao") == null ? "" : filho.getChild("ES").getChildText("Producao"));
                o_es.setChaveConHomoES(filho.getChild("ES").getChildText("ChaveConsultaHomologacao") == null ? "" : filho.getChild("ES").getChildText("ChaveConsultaHomologacao"));
                o_es.setChaveConProdES(filho.getChild("ES").getChildText("ChaveConsultaProducao") == null ? "" : filho.getChild("ES").getChildText("ChaveConsultaProducao"));

                o_go.setHomoGO(filho.getChild("GO").getChildText("Homologacao") == null ? "" : filho.getChild("GO").getChildText("Homologacao"));
                o_go.setProdGO(filho.getChild("GO").getChildText("Producao") == null ? "" : filho.getChild("GO").getChildText("Producao"));
                o_go.setChaveConHomoGO(filho.getChild("GO").getChildText("ChaveConsultaHomologacao") == null ? "" : filho.getChild("GO").getChildText("ChaveConsultaHomologacao"));
                o_go.setChaveConProdGO(filho.getChild("GO").getChildText("ChaveConsultaProducao") == null ? "" : filho.getChild("GO").getChildText("ChaveConsultaProducao"));

                o_ma.setHomoMA(filho.getChild("MA").getChildText("Homologacao") == null ? "http://www.hom.nfce.sefaz.ma.gov.br/portal/consultarNFCe.jsp" : filho.getChild("MA").getChildText("Homologacao"));
                o_ma.setProdMA(filho.getChild("MA").getChildText("Producao") == null ? "http://www.nfce.sefaz.ma.gov.br/portal/consultarNFCe.jsp" : filho.getChild("MA").getChildText("Producao"));
                o_ma.setChaveConHomoMA(filho.getChild("MA").getChildText("ChaveConsultaHomologacao") == null ? "" : filho.getChild("MA").getChildText("ChaveConsultaHomologacao"));
                o_ma.setChaveConProdMA(filho.getChild("MA").getChildText("ChaveConsultaProducao") == null ? "" : filho.getChild("MA").getChildText("ChaveConsultaProducao"));

                o_mt.setHomoMT(filho.getChild("MT").getChildText("Homologacao") == null ? "http://homologacao.sefaz.mt.gov.br/nfce/consultanfce" : filho.getChild("MT").getChildText("Homologacao"));
                o_mt.setProdMT(filho.getChild("MT").getChildText("Producao") == null ? "http://www.sefaz.mt.gov.br/nfce/consultanfce" : filho.getChild("MT").getChildText("Producao"));
                o_mt.setChaveConHomoMT(filho.getChild("MT").getChildText("ChaveConsultaHomologacao") == null ? "" : filho.getChild("MT").getChildText("ChaveConsultaHomologacao"));
                o_mt.setChaveConProdMT(filho.getChild("MT").getChildText("ChaveConsultaProducao") == null ? "" : filho.getChild("MT").getChildText("ChaveConsultaProducao"));

                o_ms.setHomoMS(filho.getChild("MS").getChildText("Homologacao") == null ? "" : filho.getChild("MS").getChildText("Homologacao"));
                o_ms.setProdMS(filho.getChild("MS").getChildText("Producao") == null ? "" : filho.getChild("MS").getChildText("Producao"));
                o_ms.setChaveConHomoMS(filho.getChild("MS").getChildText("ChaveConsultaHomologacao") == null ? "" : filho.getChild("MS").getChildText("ChaveConsultaHomologacao"));
                o_ms.setChaveConProdMS(filho.getChild("MS").getChildText("ChaveConsultaProducao") == null ? "" : filho.getChild("MS").getChildText("ChaveConsultaProducao"));

                o_mg.setHomoMG(filho.getChild("MG").getChildText("Homologacao") == null ? "" : filho.getChild("MG").getChildText("Homologacao"));
                o_mg.setProdMG(filho.getChild("MG").getChildText("Producao") == null ? "" : filho.getChild("MG").getChildText("Producao"));
                o_mg.setChaveConHomoMG(filho.getChild("MG").getChildText("ChaveConsultaHomologacao") == null ? "" : filho.getChild("MG").getChildText("ChaveConsultaHomologacao"));
                o_mg.setChaveConProdMG(filho.getChild("MG").getChildText("ChaveConsultaProducao") == null ? "" : filho.getChild("MG").getChildText("ChaveConsultaProducao"));

                o_pr.setHomoPR(filho.getChild("PR").getChildText("Homologacao") == null ? "" : filho.getChild("PR").getChildText("Homologacao"));
                o_pr.setProdPR(filho.getChild("PR").getChildText("Producao") == null ? "" : filho.getChild("PR").getChildText("Producao"));
                o_pr.setChaveConHomoPR(filho.getChild("PR").getChildText("ChaveConsultaHomologacao") == null ? "" : filho.getChild("PR").getChildText("ChaveConsultaHomologacao"));
                o_pr.setChaveConProdPR(filho.getChild("PR").getChildText("ChaveConsultaProducao") == null ? "" : filho.getChild("PR").getChildText("ChaveConsultaProducao"));

                o_pb.setHomoPB(filho.getChild("PB").getChildText("Homologacao") == null ? "" : filho.getChild("PB").getChildText("Homologacao"));
                o_pb.setProdPB(filho.getChild("PB").getChildText("Producao") == null ? "" : filho.getChild("PB").getChildText("Producao"));
                o_pb.setChaveConHomoPB(filho.getChild("PB").getChildText("ChaveConsultaHomologacao") == null ? "" : filho.getChild("PB").getChildText("ChaveConsultaHomologacao"));
                o_pb.setChaveConProdPB(filho.getChild("PB").getChildText("ChaveConsultaProducao") == null ? "" : filho.getChild("PB").getChildText("ChaveConsultaProducao"));

                o_pa.setHomoPA(filho.getChild("PA").getChildText("Homologacao") == null ? "" : filho.getChild("PA").getChildText("Homologacao"));
                o_pa.setProdPA(filho.getChild("PA").getChildText("Producao") == null ? "" : filho.getChild("PA").getChildText("Producao"));
                o_pa.setChaveConHomoPA(filho.getChild("PA").getChildText("ChaveConsultaHomologacao") == null ? "" : filho.getChild("PA").getChildText("ChaveConsultaHomologacao"));
                o_pa.setChaveConProdPA(filho.getChild("PA").getChildText("ChaveConsultaProducao") == null ? "" : filho.getChild("PA").getChildText("ChaveConsultaProducao"));

                o_pe.setHomoPE(filho.getChild("PE").getChildText("Homologacao") == null ? "" : filho.getChild("PE").getChildText("Homologacao"));
                o_pe.setProdPE(filho.getChild("PE").getChildText("Producao") == null ? "" : filho.getChild("PE").getChildText("Producao"));
                o_pe.setChaveConHomoPE(filho.getChild("PE").getChildText("ChaveConsultaHomologacao") == null ? "" : filho.getChild("PE").getChildText("ChaveConsultaHomologacao"));
                o_pe.setChaveConProdPE(filho.getChild("PE").getChildText("ChaveConsultaProducao") == null ? "" : filho.getChild("PE").getChildText("ChaveConsultaProducao"));

                o_pi.setHomoPI(filho.getChild("PI").getChildText("Homologacao") == null ? "" : filho.getChild("PI").getChildText("Homologacao"));
                o_pi.setProdPI(filho.getChild("PI").getChildText("Producao") == null ? "" : filho.getChild("PI").getChildText("Producao"));
                o_pi.setChaveConHomoPI(filho.getChild("PI").getChildText("ChaveConsultaHomologacao") == null ? "" : filho.getChild("PI").getChildText("ChaveConsultaHomologacao"));
                o_pi.setChaveConProdPI(filho.getChild("PI").getChildText("ChaveConsultaProducao") == null ? "" : filho.getChild("PI").getChildText("ChaveConsultaProducao"));

                o_rj.setHomoRJ(filho.getChild("RJ").getChildText("Homologacao") == null ? "http://www4.fazenda.rj.gov.br/consultaNFCe/QRCode" : filho.getChild("RJ").getChildText("Homologacao"));
                o_rj.setProdRJ(filho.getChild("RJ").getChildText("Producao") == null ? "http://www4.fazenda.rj.gov.br/consultaNFCe/QRCode" : filho.getChild("RJ").getChildText("Producao"));
                o_rj.setChaveConHomoRJ(filho.getChild("RJ").getChildText("ChaveConsultaHomologacao") == null ? "" : filho.getChild("RJ").getChildText("ChaveConsultaHomologacao"));
                o_rj.setChaveConProdRJ(filho.getChild("RJ").getChildText("ChaveConsultaProducao") == null ? "" : filho.getChild("RJ").getChildText("ChaveConsultaProducao"));

                o_rn.setHomoRN(filho.getChild("RN").getChildText("Homologacao") == null ? "http://nfce.set.rn.gov.br/portalDFE/NFCe/ConsultaNFCe.aspx" : filho.getChild("RN").getChildText("Homologacao"));
                o_rn.setProdRN(filho.getChild("RN").getChildText("Producao") == null ? "http://www.nfe.rn.gov.br/portal/consultarNFCe.jsp" : filho.getChild("RN").getChildText("Producao"));
                o_rn.setChaveConHomoRN(filho.getChild("RN").getChildText("ChaveConsultaHomologacao") == null ? "" : filho.getChild("RN").getChildText("ChaveConsultaHomologacao"));
                o_rn.setChaveConProdRN(filho.getChild("RN").getChildText("ChaveConsultaProducao") == null ? "" : filho.getChild("RN").getChildText("ChaveConsultaProducao"));

                o_rs.setHomoRS(filho.getChild("RS").getChildText("Homologacao") == null ? "https://www.sefaz.rs.gov.br/NFCE/NFCE-COM.aspx" : filho.getChild("RS").getChildText("Homologacao"));
                o_rs.setProdRS(filho.getChild("RS").getChildText("Producao") == null ? "https://www.sefaz.rs.gov.br/NFCE/NFCE-COM.aspx" : filho.getChild("RS").getChildText("Producao"));
                o_rs.setChaveConHomoRS(filho.getChild("RS").getChildText("ChaveConsultaHomologacao") == null ? "" : filho.getChild("RS").getChildText("ChaveConsultaHomologacao"));
                o_rs.setChaveConProdRS(filho.getChild("RS").getChildText("ChaveConsultaProducao") == null ? "" : filho.getChild("RS").getChildText("ChaveConsultaProducao"));

                o_ro.setHomoRO(filho.getChild("RO").getChildText("Homologacao") == null ? "" : filho.getChild("RO").getChildText("Homologacao"));
                o_ro.setProdRO(filho.getChild("RO").getChildText("Producao") == null ? "" : filho.getChild("RO").getChildText("Producao"));
                o_ro.setChaveConHomoRO(filho.getChild("RO").getChildText("ChaveConsultaHomologacao") == null ? "" : filho.getChild("RO").getChildText("ChaveConsultaHomologacao"));
                o_ro.setChaveConProdRO(filho.getChild("RO").getChildText("ChaveConsultaProducao") == null ? "" : filho.getChild("RO").getChildText("ChaveConsultaProducao"));

                o_rr.setHomoRR(filho.getChild("RR").getChildText("Homologacao") == null ? "" : filho.getChild("RR").getChildText("Homologacao"));
                o_rr.setProdRR(filho.getChild("RR").getChildText("Producao") == null ? "" : filho.getChild("RR").getChildText("Producao"));
                o_rr.setChaveConHomoRR(filho.getChild("RR").getChildText("ChaveConsultaHomologacao") == null ? "" : filho.getChild("RR").getChildText("ChaveConsultaHomologacao"));
                o_rr.setChaveConProdRR(filho.getChild("RR").getChildText("ChaveConsultaProducao") == null ? "" : filho.getChild("RR").getChildText("ChaveConsultaProducao"));

                o_sc.setHomoSC(filho.getChild("SC").getChildText("Homologacao") == null ? "" : filho.getChild("SC").getChildText("Homologacao"));
                o_sc.setProdSC(filho.getChild("SC").getChildText("Producao") == null ? "" : filho.getChild("SC").getChildText("Producao"));
                o_sc.setChaveConHomoSC(filho.getChild("SC").getChildText("ChaveConsultaHomologacao") == null ? "" : filho.getChild("SC").getChildText("ChaveConsultaHomologacao"));
                o_sc.setChaveConProdSC(filho.getChild("SC").getChildText("ChaveConsultaProducao") == null ? "" : filho.getChild("SC").getChildText("ChaveConsultaProducao"));

                o_se.setHomoSE(filho.getChild("SE").getChildText("Homologacao") == null ? "http://www.hom.nfe.se.gov.br/portal/consultarNFCe.jsp" : filho.getChild("SE").getChildText("Homologacao"));
                o_se.setProdSE(filho.getChild("SE").getChildText("Producao") == null ? "http://www.nfe.se.gov.br/portal/consultarNFCe.jsp" : filho.getChild("SE").getChildText("Producao"));
                o_se.setChaveConHomoSE(filho.getChild("SE").getChildText("ChaveConsultaHomologacao") == null ? "" : filho.getChild("SE").getChildText("ChaveConsultaHomologacao"));
                o_se.setChaveConProdSE(filho.getChild("SE").getChildText("ChaveConsultaProducao") == null ? "" : filho.getChild("SE").getChildText("ChaveConsultaProducao"));

                o_sp.setHomoSP(filho.getChild("SP").getChildText("Homologacao") == null ? "https://www.homologacao.nfce.fazenda.sp.gov.br/NFCeConsultaPublica/Paginas/ConsultaQRCode.aspx" : filho.getChild("SP").getChildText("Homologacao"));
                o_sp.setProdSP(filho.getChild("SP").getChildText("Producao") == null ? "https://www.nfce.fazenda.sp.gov.br/NFCeConsultaPublica/Paginas/ConsultaQRCode.aspx" : filho.getChild("SP").getChildText("Producao"));
                o_sp.setChaveConHomoSP(filho.getChild("SP").getChildText("ChaveConsultaHomologacao") == null ? "" : filho.getChild("SP").getChildText("ChaveConsultaHomologacao"));
                o_sp.setChaveConProdSP(filho.getChild("SP").getChildText("ChaveConsultaProducao") == null ? "" : filho.getChild("SP").getChildText("ChaveConsultaProducao"));

                o_to.setHomoTO(filho.getChild("TO").getChildText("Homologacao") == null ? "" : filho.getChild("TO").getChildText("Homologacao"));
                o_to.setProdTO(filho.getChild("TO").getChildText("Producao") == null ? "" : filho.getChild("TO").getChildText("Producao"));
                o_to.setChaveConHomoTO(filho.getChild("TO").getChildText("ChaveConsultaHomologacao") == null ? "" : filho.getChild("TO").getChildText("ChaveConsultaHomologacao"));
                o_to.setChaveConProdTO(filho.getChild("TO").getChildText("ChaveConsultaProducao") == null ? "" : filho.getChild("TO").getChildText("ChaveConsultaProducao"));

                //IDENTIFICACAO
                filho = xml.getChild("IDE");
                // The IDE defaults are all non-empty. cNF is one of the four guard fields, so an
                // absent cNF also counts as filled for the next call.
                o_i.setcUF(filho.getChildText("cUF") == null ? "43" : filho.getChildText("cUF"));
                o_i.setcNF(filho.getChildText("cNF") == null ? "17102544" : filho.getChildText("cNF"));
                o_i.setnNF(filho.getChildText("nNF") == null ? "1" : filho.getChildText("nNF"));
                o_i.setNatOP(filho.getChildText("natOP") == null ? "Venda" : filho.getChildText("natOP"));
                o_i.setIndPag(filho.getChildText("indPag") == null ? "0" : filho.getChildText("indPag"));
                o_i.setMod(filho.getChildText("Mod") == null ? "65" : filho.getChildText("Mod"));
                o_i.setSerie(filho.getChildText("Serie") == null ? "1" : filho.getChildText("Serie"));
                o_i.setTpNF(filho.getChildText("tpNF") == null ? "1" : filho.getChildText("tpNF"));
                o_i.setIdDest(filho.getChildText("idDest") == null ? "1" : filho.getChildText("idDest"));
                o_i.setcMunFG(filho.getChildText("cMunFG") == null ? "4321808" : filho.getChildText("cMunFG"));
                o_i.setTpImp(filho.getChildText("tpImp") == null ? "4" : filho.getChildText("tpImp"));
                o_i.setTpEmis(filho.getChildText("tpEmis") == null ? "1" : filho.getChildText("tpEmis"));
                o_i.setFinNfe(filho.getChildText("finNfe") == null ? "1" : filho.getChildText("finNfe"));
                o_i.setIndFinal(filho.getChildText("indFinal") == null ? "1" : filho.getChildText("indFinal"));
                o_i.setIndPres(filho.getChildText("indPres") == null ? "1" : filho.getChildText("indPres"));
                o_i.setVerProc(filho.getChildText("verProc") == null ? "1.0" : filho.getChildText("verProc"));
                o_i.setxJust(filho.getChildText("xJust") == null ? "Envio em contingencia por falha de comunicacao com servidor Sefaz" : filho.getChildText("xJust"));
                o_i.setCtgSerie(filho.getChildText("ctgSerie") == null ? "0" : filho.getChildText("ctgSerie"));
                o_i.setCtgNNF(filho.getChildText("ctgNNF") == null ? "0" : filho.getChildText("ctgNNF"));

                //EMIT
                filho = xml.getChild("EMIT");
                // CNPJ and CPF are both set and both get non-empty defaults. Nothing here chooses
                // between them. CNPJ also feeds the guard.
                o_em.setCNPJ((filho.getChildText("CNPJ") == null ? "11111111111111" : filho.getChildText("CNPJ")));
                o_em.setCPF((filho.getChildText("CPF") == null ? "22222222222" : filho.getChildText("CPF")));
                o_em.setxNome((filho.getChildText("xNome") == null ? "Razao Social" : filho.getChildText("xNome")));
                o_em.setIE((filho.getChildText("IE") == null ? "11111111111111" : filho.getChildText("IE")));
                o_em.setIM((filho.getChildText("IM") == null ? "" : filho.getChildText("IM")));
                o_em.setCRT((filho.getChildText("CRT") == null ? "1" : filho.getChildText("CRT")));

                //ENDEREMIT
                o_endem.setxLgr((filho.getChild("ENDEREMIT").getChildText("xLgr") == null ? "Logradouro" : filho.getChild("ENDEREMIT").getChildText("xLgr")));
                o_endem.setNro((filho.getChild("ENDEREMIT").getChildText("Nro") == null ? "001" : filho.getChild("ENDEREMIT").getChildText("Nro")));
                o_endem.setxBairro((filho.getChild("ENDEREMIT").getChildText("xBairro") == null ? "Bairro" : filho.getChild("ENDEREMIT").getChildText("xBairro")));
                // This default matches the cMunFG default in IDE. Both are stored as plain strings
                // and are not checked against each other.
                o_endem.setcMun((filho.getChild("ENDEREMIT").getChildText("cMun") == null ? "4321808" : filho.getChild("ENDEREMIT").getChildText("cMun")));
                o_endem.setxMun((filho.getChild("ENDEREMIT").getChildText("xMun") == null ? "Municipio" : filho.getChild("ENDEREMIT").getChildText("xMun")));
                // The address UF default is independent of the cUF default in IDE. Nothing here
                // keeps the two consistent.
                o_endem.setUF((filho.getChild("ENDEREMIT").getChildText("UF") == null ? "SP" : filho.getChild("ENDEREMIT").getChildText("UF")));
                o_endem.setCEP((filho.getChild("ENDEREMIT").getChildText("CEP") == null ? "11111111" : filho.getChild("ENDEREMIT").getChildText("CEP")));

                //PROD
                filho = xml.getChild("PROD");
                o_p.setNCM((filho.getChildText("NCM") == null ? "01061200" : filho.getChildText("NCM")));
                o_p.setCEST((filho.getChildText("CEST") == null ? "" : filho.getChildText("CEST")));
                o_p.setIndEscala((filho.getChildText("indEscala") == null ? "" : filho.getChildText("indEscala")));
                o_p.setCNPJFab((filho.getChildText("CNPJFab") == null ? "" : filho.getChildText("CNPJFab")));
                o_p.setcBenef((filho.getChildText("cBenef") == null ? "" : filho.getChildText("cBenef")));
                o_p.setCFOP((filho.getChildText("CFOP") == null ? "5102" : filho.getChildText("CFOP")));
                // The null test is inverted compared with the lines around it, but an absent
                // indTot still gives "1".
                o_p.setIndTot((filho.getChildText("indTot") != null ? filho.getChildText("indTot"): "1"));
                o_p.setcEAN((filho.getChildText("cEAN") == null ? "" : filho.getChildText("cEAN")));
                o_p.setcEANTrib((filho.getChildText("cEANTrib") == null ? "" : filho.getChildText("cEANTrib")));

                //MED
                o_med.setcProdANVISA((filho.getChild("MED").getChildText("cProdANVISA") == null ? "" : filho.getChild("MED").getChildText("cProdANVISA")));
                o_med.setnLote((filho.getChild("MED").getChildText("nLote") == null ? "" : filho.getChild("MED").getChildText("nLote")));
                o_med.setqLote((filho.getChild("MED").getChildText("qLote") == null ? "" : filho.getChild("MED").getChildText("qLote")));
                o_med.setdFab((filho.getChild("MED").getChildText("dFab") == null ? "" : filho.getChild("MED").getChildText("dFab")));
                o_med.setdVal((filho.getChild("MED").getChildText("dVal") == null ? "" : filho.getChild("MED").getChildText("dVal")));
                o_med.setvPMC((filho.getChild("MED").getChildText("vPMC") == null ? "" : filho.getChild("MED").getChildText("vPMC")));

                //COMB
                o_comb.setcProdANP((filho.getChild("COMB").getChildText("cProdANP") == null ? "" : filho.getChild("COMB").getChildText("cProdANP")));
                o_comb.setDescANP((filho.getChild("COMB").getChildText("descANP") == null ? "" : filho.getChild("COMB").getChildText("descANP")));
                o_comb.setpGLP((filho.getChild("COMB").getChildText("pGLP") == null ? "" : filho.getChild("COMB").getChildText("pGLP")));
                o_comb.setpGNn((filho.getChild("COMB").getChildText("pGNn") == null ? "" : filho.getChild("COMB").getChildText("pGNn")));
                o_comb.setpGNi((filho.getChild("COMB").getChildText("pGNi") == null ? "" : filho.getChild("COMB").getChildText("pGNi")));
                o_comb.setvPart((filho.getChild("COMB").getChildText("vPart") == null ? "" : filho.getChild("COMB").getChildText("vPart")));
                o_comb.setCODIF((filho.getChild("COMB").getChildText("CODIF") == null ? "" : filho.getChild("COMB").getChildText("CODIF")));
                o_comb.setqTemp((filho.getChild("COMB").getChildText("qTemp") == null ? "" : filho.getChild("COMB").getChildText("qTemp")));
                o_comb.setUFCons((filho.getChild("COMB").getChildText("UFCons") == null ? "" : filho.getChild("COMB").getChildText("UFCons")));

                //CIDE
                o_cide.setqBCProd((filho.getChild("CIDE").getChildText("qBCProd") == null ? "" : filho.getChild("CIDE").getChildText("qBCProd")));
                o_cide.setvAliqProd((filho.getChild("CIDE").getChildText("vAliqProd") == null ? "" : filho.getChild("CIDE").getChildText("vAliqProd")));
                o_cide.setvCIDE((filho.getChild("CIDE").getChildText("vCIDE") == null ? "" : filho.getChild("CIDE").getChildText("vCIDE")));

                //infRespTec
                filho = xml.getChild("infRespTec");
                // infRespTec is a direct child of the root, not of EMIT or PROD. If it is absent,
                // filho is null and this line throws into the catch.
                o_infRespTec.setCNPJ(filho.getChildText("CNPJ") == null ? "" : filho.getChildText("CNPJ"));
                o_infRespTec.setCNPJ(filho.getChildText("xContato") == null ? "" : filho.getChildText("xContato"));
                o_infRespTec.setCNPJ(filho.getChildText("email") == null ? "" : filho.getChildText("email"));
                o_infRespTec.setCNPJ(filho.getChildText("Fone") == null ? "" : filho.getChildText("Fone"));
                o_infRespTec.setCNPJ(filho.getChildText("idCSRT") == null ? "" : filho.getChildText("idCSRT"));
                o_infRespTec.setCNPJ(filho.getChildText("CSRT") == null ? "" : filho.getChildText("CSRT"));

                //ICMS00
                filho = xml.getChild("IMPOSTO").getChild("ICMS").getChild("ICMS00");
                // Only ICMS00 has non-empty defaults: orig "0", CST "00" and modBC "3". Every
                // other ICMS group defaults to "". The inverted null test gives the same result as
                // the others. These defaults do not affect the group choice, because
                // verificarTipoImposto reads the XML text rather than o_00.
                o_00.setorig((filho.getChildText("orig") != null ? filho.getChildText("orig"): "0"));
                o_00.setCST((filho.getChildText("CST") == null ? "00" : filho.getChildText("CST")));
                o_00.setModBC((filho.getChildText("modBC") == null ? "3" : filho.getChildText("modBC")));
                o_00.setvBC((filho.getChildText("vBC") == null ? "" : filho.getChildText("vBC")));
                o_00.setpICMS((filho.getChildText("pICMS") == null ? "" : filho.getChildText("pICMS")));
                o_00.setvICMS((filho.getChildText("vICMS") == null ? "" : filho.getChildText("vICMS")));
                o_00.setpFCP((filho.getChildText("pFCP") == null ? "" : filho.getChildText("pFCP")));
                o_00.setvFCP((filho.getChildText("vFCP") == null ? "" : filho.getChildText("vFCP")));
                // Groups in a family are tested in the order they are read, and once one holds
                // text the family's remaining groups are skipped. If ICMS00 and ICMS40 both carry
                // values, "ICMS00" is kept and ICMS40 is never tested. Moving a block changes
                // which group wins. The same first-filled-wins rule applies to every ICMS, PIS and
                // COFINS block below.
                if (Utils.escolha_icms.equals("")) {
                    verificarTipoImposto("ICMS", "ICMS00", filho);
                }

                //ICMS10
                filho = xml.getChild("IMPOSTO").getChild("ICMS").getChild("ICMS10");
                // From ICMS10 on, every field defaults to "". A group that is present but has no
                // text leaves its holder filled with blanks.
                o_10.setorig((filho.getChildText("orig") == null ? "" : filho.getChildText("orig")));
                o_10.setCST((filho.getChildText("CST") == null ? "" : filho.getChildText("CST")));
                o_10.setModBC((filho.getChildText("modBC") == null ? "" : filho.getChildText("modBC")));
                o_10.setvBC((filho.getChildText("vBC") == null ? "" : filho.getChildText("vBC")));
                o_10.setpICMS((filho.getChildText("pICMS") == null ? "" : filho.getChildText("pICMS")));
                o_10.setvICMS((filho.getChildText("vICMS") == null ? "" : filho.getChildText("vICMS")));
                o_10.setvBCFCP((filho.getChildText("vBCFCP") == null ? "" : filho.getChildText("vBCFCP")));
                o_10.setpFCP((filho.getChildText("pFCP") == null ? "" : filho.getChildText("pFCP")));
                o_10.setvFCP((filho.getChildText("vFCP") == null ? "" : filho.getChildText("vFCP")));
                o_10.setModBCST((filho.getChildText("modBCST") == null ? "" : filho.getChildText("modBCST")));
                o_10.setpMVAST((filho.getChildText("pMVAST") == null ? "" : filho.getChildText("pMVAST")));
                o_10.setpRedBCST((filho.getChildText("pRedBCST") == null ? "" : filho.getChildText("pRedBCST")));
                o_10.setvBCST((filho.getChildText("vBCST") == null ? "" : filho.getChildText("vBCST")));
                o_10.setpICMSST((filho.getChildText("pICMSST") == null ? "" : filho.getChildText("pICMSST")));
                o_10.setvICMSST((filho.getChildText("vICMSST") == null ? "" : filho.getChildText("vICMSST")));
                o_10.setvBCFCPST((filho.getChildText("vBCFCPST") == null ? "" : filho.getChildText("vBCFCPST")));
                o_10.setpFCPST((filho.getChildText("pFCPST") == null ? "" : filho.getChildText("pFCPST")));
                o_10.setvFCPST((filho.getChildText("vFCPST") == null ? "" : filho.getChildText("vFCPST")));
                if (Utils.escolha_icms.equals("")) {
                    verificarTipoImposto("ICMS", "ICMS10", filho);
                }

                //ICMS20
                filho = xml.getChild("IMPOSTO").getChild("ICMS").getChild("ICMS20");
                o_20.setorig((filho.getChildText("orig") == null ? "" : filho.getChildText("orig")));
                o_20.setCST((filho.getChildText("CST") == null ? "" : filho.getChildText("CST")));
                o_20.setModBC((filho.getChildText("modBC") == null ? "" : filho.getChildText("modBC")));
                // The tag read here is pRedBC. Only the setter name differs.
                o_20.setpRedBC20((filho.getChildText("pRedBC") == null ? "" : filho.getChildText("pRedBC")));
                o_20.setvBC((filho.getChildText("vBC") == null ? "" : filho.getChildText("vBC")));
                o_20.setpICMS((filho.getChildText("pICMS") == null ? "" : filho.getChildText("pICMS")));
                o_20.setvICMS((filho.getChildText("vICMS") == null ? "" : filho.getChildText("vICMS")));
                o_20.setvBCFCP((filho.getChildText("vBCFCP") == null ? "" : filho.getChildText("vBCFCP")));
                o_20.setpFCP((filho.getChildText("pFCP") == null ? "" : filho.getChildText("pFCP")));
                o_20.setvFCP((filho.getChildText("vFCP") == null ? "" : filho.getChildText("vFCP")));
                o_20.setvICMSDeson((filho.getChildText("vICMSDeson") == null ? "" : filho.getChildText("vICMSDeson")));
                o_20.setmotDesICMS((filho.getChildText("motDesICMS") == null ? "" : filho.getChildText("motDesICMS")));
                if (Utils.escolha_icms.equals("")) {
                    verificarTipoImposto("ICMS", "ICMS20", filho);
                }

                //ICMS30
                filho = xml.getChild("IMPOSTO").getChild("ICMS").getChild("ICMS30");
                o_30.setorig((filho.getChildText("orig") == null ? "" : filho.getChildText("orig")));
                o_30.setCST((filho.getChildText("CST") == null ? "" : filho.getChildText("CST")));
                o_30.setModBCST((filho.getChildText("modBCST") == null ? "" : filho.getChildText("modBCST")));
                o_30.setpMVAST((filho.getChildText("pMVAST") == null ? "" : filho.getChildText("pMVAST")));
                o_30.setpRedBCST((filho.getChildText("pRedBCST") == null ? "" : filho.getChildText("pRedBCST")));
                o_30.setvBCST((filho.getChildText("vBCST") == null ? "" : filho.getChildText("vBCST")));
                o_30.setpICMSST((filho.getChildText("pICMSST") == null ? "" : filho.getChildText("pICMSST")));
                o_30.setvICMSST((filho.getChildText("vICMSST") == null ? "" : filho.getChildText("vICMSST")));
                o_30.setvBCFCPST((filho.getChildText("vBCFCPST") == null ? "" : filho.getChildText("vBCFCPST")));
                o_30.setpFCPST((filho.getChildText("pFCPST") == null ? "" : filho.getChildText("pFCPST")));
                o_30.setvFCPST((filho.getChildText("vFCPST") == null ? "" : filho.getChildText("vFCPST")));
                o_30.setvICMSDeson((filho.getChildText("vICMSDeson") == null ? "" : filho.getChildText("vICMSDeson")));
                o_30.setmotDesICMS((filho.getChildText("motDesICMS") == null ? "" : filho.getChildText("motDesICMS")));
                if (Utils.escolha_icms.equals("")) {
                    verificarTipoImposto("ICMS", "ICMS30", filho);
                }

                //ICMS40
                filho = xml.getChild("IMPOSTO").getChild("ICMS").getChild("ICMS40");
                o_40.setorig((filho.getChildText("orig") == null ? "" : filho.getChildText("orig")));
                o_40.setCST((filho.getChildText("CST") == null ? "" : filho.getChildText("CST")));
                o_40.setvICMSDeson((filho.getChildText("vICMSDeson") == null ? "" : filho.getChildText("vICMSDeson")));
                // This setter is spelled with a capital M, unlike the setmotDesICMS used in the
                // other groups. The tag read is the same.
                o_40.setMotDesICMS((filho.getChildText("motDesICMS") == null ? "" : filho.getChildText("motDesICMS")));
                if (Utils.escolha_icms.equals("")) {
                    verificarTipoImposto("ICMS", "ICMS40", filho);
                }

                //ICMS51
                filho = xml.getChild("IMPOSTO").getChild("ICMS").getChild("ICMS51");
                o_51.setorig((filho.getChildText("orig") == null ? "" : filho.getChildText("orig")));
                o_51.setCST((filho.getChildText("CST") == null ? "" : filho.getChildText("CST")));
                o_51.setModBC((filho.getChildText("modBC") == null ? "" : filho.getChildText("modBC")));
                o_51.setpRedBC((filho.getChildText("pRedBC") == null ? "" : filho.getChildText("pRedBC")));
                o_51.setvBC((filho.getChildText("vBC") == null ? "" : filho.getChildText("vBC")));
                o_51.setpICMS((filho.getChildText("pICMS") == null ? "" : filho.getChildText("pICMS")));
                o_51.setvICMSOp((filho.getChildText("vICMSOp") == null ? "" : filho.getChildText("vICMSOp")));
                o_51.setpDif((filho.getChildText("pDif") == null ? "" : filho.getChildText("pDif")));
                o_51.setvICMSDif((filho.getChildText("vICMSDif") == null ? "" : filho.getChildText("vICMSDif")));
                o_51.setvICMS((filho.getChildText("vICMS") == null ? "" : filho.getChildText("vICMS")));
                o_51.setvBCFCP((filho.getChildText("vBCFCP") == null ? "" : filho.getChildText("vBCFCP")));
                o_51.setpFCP((filho.getChildText("pFCP") == null ? "" : filho.getChildText("pFCP")));
                o_51.setvFCP((filho.getChildText("vFCP") == null ? "" : filho.getChildText("vFCP")));
                if (Utils.escolha_icms.equals("")) {
                    verificarTipoImposto("ICMS", "ICMS51", filho);
                }

                //ICMS60
                filho = xml.getChild("IMPOSTO").getChild("ICMS").getChild("ICMS60");
                o_60.setorig((filho.getChildText("orig") == null ? "" : filho.getChildText("orig")));
                o_60.setCST((filho.getChildText("CST") == null ? "" : filho.getChildText("CST")));
                o_60.setvBCSTRet((filho.getChildText("vBCSTRet") == null ? "" : filho.getChildText("vBCSTRet")));
                o_60.setpST((filho.getChildText("pST") == null ? "" : filho.getChildText("pST")));
                o_60.setvICMSSubstituto((filho.getChildText("vICMSSubstituto") == null ? "" : filho.getChildText("vICMSSubstituto")));
                o_60.setvICMSSTRet((filho.getChildText("vICMSSTRet") == null ? "" : filho.getChildText("vICMSSTRet")));
                o_60.setvBCFCPSTRet((filho.getChildText("vBCFCPSTRet") == null ? "" : filho.getChildText("vBCFCPSTRet")));
                o_60.setpFCPSTRet((filho.getChildText("pFCPSTRet") == null ? "" : filho.getChildText("pFCPSTRet")));
                o_60.setvFCPSTRet((filho.getChildText("vFCPSTRet") == null ? "" : filho.getChildText("vFCPSTRet")));
                o_60.setpRedBCEfet((filho.getChildText("pRedBCEfet") == null ? "" : filho.getChildText("pRedBCEfet")));
                o_60.setvBCEfet((filho.getChildText("vBCEfet") == null ? "" : filho.getChildText("vBCEfet")));
                o_60.setpICMSEfet((filho.getChildText("pICMSEfet") == null ? "" : filho.getChildText("pICMSEfet")));
                o_60.setvICMSEfet((filho.getChildText("vICMSEfet") == null ? "" : filho.getChildText("vICMSEfet")));
                if (Utils.escolha_icms.equals("")) {
                    verificarTipoImposto("ICMS", "ICMS60", filho);
                }

                //ICMS70
                filho = xml.getChild("IMPOSTO").getChild("ICMS").getChild("ICMS70");
                o_70.setorig((filho.getChildText("orig") == null ? "" : filho.getChildText("orig")));
                o_70.setCST((filho.getChildText("CST") == null ? "" : filho.getChildText("CST")));
                o_70.setModBC((filho.getChildText("modBC") == null ? "" : filho.getChildText("modBC")));
                o_70.setpRedBC((filho.getChildText("pRedBC") == null ? "" : filho.getChildText("pRedBC")));
                o_70.setvBC((filho.getChildText("vBC") == null ? "" : filho.getChildText("vBC")));
                o_70.setpICMS((filho.getChildText("pICMS") == null ? "" : filho.getChildText("pICMS")));
                o_70.setvICMS((filho.getChildText("vICMS") == null ? "" : filho.getChildText("vICMS")));
                o_70.setvBCFCP((filho.getChildText("vBCFCP") == null ? "" : filho.getChildText("vBCFCP")));
                o_70.setpFCP((filho.getChildText("pFCP") == null ? "" : filho.getChildText("pFCP")));
                o_70.setvFCP((filho.getChildText("vFCP") == null ? "" : filho.getChildText("vFCP")));
                o_70.setModBCST((filho.getChildText("modBCST") == null ? "" : filho.getChildText("modBCST")));
                o_70.setpMVAST((filho.getChildText("pMVAST") == null ? "" : filho.getChildText("pMVAST")));
                o_70.setpRedBCST((filho.getChildText("pRedBCST") == null ? "" : filho.getChildText("pRedBCST")));
                o_70.setvBCST((filho.getChildText("vBCST") == null ? "" : filho.getChildText("vBCST")));
                o_70.setpICMSST((filho.getChildText("pICMSST") == null ? "" : filho.getChildText("pICMSST")));
                o_70.setvICMSST((filho.getChildText("vICMSST") == null ? "" : filho.getChildText("vICMSST")));
                o_70.setvBCFCPST((filho.getChildText("vBCFCPST") == null ? "" : filho.getChildText("vBCFCPST")));
                o_70.setpFCPST((filho.getChildText("pFCPST") == null ? "" : filho.getChildText("pFCPST")));
                o_70.setvFCPST((filho.getChildText("vFCPST") == null ? "" : filho.getChildText("vFCPST")));
                o_70.setvICMSDeson((filho.getChildText("vICMSDeson") == null ? "" : filho.getChildText("vICMSDeson")));
                o_70.setmotDesICMS((filho.getChildText("motDesICMS") == null ? "" : filho.getChildText("motDesICMS")));
                if (Utils.escolha_icms.equals("")) {
                    verificarTipoImposto("ICMS", "ICMS70", filho);
                }

                //ICMS90
                filho = xml.getChild("IMPOSTO").getChild("ICMS").getChild("ICMS90");
                o_90.setorig((filho.getChildText("orig") == null ? "" : filho.getChildText("orig")));
                o_90.setCST((filho.getChildText("CST") == null ? "" : filho.getChildText("CST")));
                o_90.setModBC((filho.getChildText("modBC") == null ? "" : filho.getChildText("modBC")));
                o_90.setvBC((filho.getChildText("vBC") == null ? "" : filho.getChildText("vBC")));
                o_90.setpRedBC((filho.getChildText("pRedBC") == null ? "" : filho.getChildText("pRedBC")));
                o_90.setpICMS((filho.getChildText("pICMS") == null ? "" : filho.getChildText("pICMS")));
                o_90.setvICMS((filho.getChildText("vICMS") == null ? "" : filho.getChildText("vICMS")));
                o_90.setvBCFCP((filho.getChildText("vBCFCP") == null ? "" : filho.getChildText("vBCFCP")));
                o_90.setpFCP((filho.getChildText("pFCP") == null ? "" : filho.getChildText("pFCP")));
                o_90.setvFCP((filho.getChildText("vFCP") == null ? "" : filho.getChildText("vFCP")));
                o_90.setModBCST((filho.getChildText("modBCST") == null ? "" : filho.getChildText("modBCST")));
                o_90.setpMVAST((filho.getChildText("pMVAST") == null ? "" : filho.getChildText("pMVAST")));
                o_90.setpRedBCST((filho.getChildText("pRedBCST") == null ? "" : filho.getChildText("pRedBCST")));
                o_90.setvBCST((filho.getChildText("vBCST") == null ? "" : filho.getChildText("vBCST")));
                o_90.setpICMSST((filho.getChildText("pICMSST") == null ? "" : filho.getChildText("pICMSST")));
                o_90.setvICMSST((filho.getChildText("vICMSST") == null ? "" : filho.getChildText("vICMSST")));
                o_90.setvBCFCPST((filho.getChildText("vBCFCPST") == null ? "" : filho.getChildText("vBCFCPST")));
                o_90.setpFCPST((filho.getChildText("pFCPST") == null ? "" : filho.getChildText("pFCPST")));
                o_90.setvFCPST((filho.getChildText("vFCPST") == null ? "" : filho.getChildText("vFCPST")));
                o_90.setvICMSDeson((filho.getChildText("vICMSDeson") == null ? "" : filho.getChildText("vICMSDeson")));
                o_90.setmotDesICMS((filho.getChildText("motDesICMS") == null ? "" : filho.getChildText("motDesICMS")));
                if (Utils.escolha_icms.equals("")) {
                    verificarTipoImposto("ICMS", "ICMS90", filho);
                }

                //ICMSPART
                filho = xml.getChild("IMPOSTO").getChild("ICMS").getChild("ICMSPart");
                o_part.setorig((filho.getChildText("orig") == null ? "" : filho.getChildText("orig")));
                o_part.setCST((filho.getChildText("CST") == null ? "" : filho.getChildText("CST")));
                o_part.setModBC((filho.getChildText("modBC") == null ? "" : filho.getChildText("modBC")));
                o_part.setvBC((filho.getChildText("vBC") == null ? "" : filho.getChildText("vBC")));
                o_part.setpRedBC((filho.getChildText("pRedBC") == null ? "" : filho.getChildText("pRedBC")));
                o_part.setpICMS((filho.getChildText("pICMS") == null ? "" : filho.getChildText("pICMS")));
                o_part.setvICMS((filho.getChildText("vICMS") == null ? "" : filho.getChildText("vICMS")));
                o_part.setModBCST((filho.getChildText("modBCST") == null ? "" : filho.getChildText("modBCST")));
                o_part.setpMVAST((filho.getChildText("pMVAST") == null ? "" : filho.getChildText("pMVAST")));
                o_part.setpRedBCST((filho.getChildText("pRedBCST") == null ? "" : filho.getChildText("pRedBCST")));
                o_part.setvBCST((filho.getChildText("vBCST") == null ? "" : filho.getChildText("vBCST")));
                o_part.setpICMSST((filho.getChildText("pICMSST") == null ? "" : filho.getChildText("pICMSST")));
                o_part.setvICMSST((filho.getChildText("vICMSST") == null ? "" : filho.getChildText("vICMSST")));
                o_part.setpBCOp((filho.getChildText("pBCOp") == null ? "" : filho.getChildText("pBCOp")));
                o_part.setUFST((filho.getChildText("UFST") == null ? "" : filho.getChildText("UFST")));
                if (Utils.escolha_icms.equals("")) {
                    // The stored choice is "ICMSPART" in upper case, while the tag is "ICMSPart".
                    // Code that compares Utils.escolha_icms must use the upper-case form. The
                    // other groups pass their tag name unchanged.
                    verificarTipoImposto("ICMS", "ICMSPART", filho);
                }

                //ICMSST
                filho = xml.getChild("IMPOSTO").getChild("ICMS").getChild("ICMSST");
                o_sst.setorig((filho.getChildText("orig") == null ? "" : filho.getChildText("orig")));
                o_sst.setCST((filho.getChildText("CST") == null ? "" : filho.getChildText("CST")));
                o_sst.setvBCSTRet((filho.getChildText("vBCSTRet") == null ? "" : filho.getChildText("vBCSTRet")));
                o_sst.setvICMSSTRet((filho.getChildText("vICMSSTRet") == null ? "" : filho.getChildText("vICMSSTRet")));
                o_sst.setvBCSTDest((filho.getChildText("vBCSTDest") == null ? "" : filho.getChildText("vBCSTDest")));
                o_sst.setvICMSSTDest((filho.getChildText("vICMSSTDest") == null ? "" : filho.getChildText("vICMSSTDest")));
                if (Utils.escolha_icms.equals("")) {
                    verificarTipoImposto("ICMS", "ICMSST", filho);
                }

                //SN101
                filho = xml.getChild("IMPOSTO").getChild("ICMS").getChild("ICMSSN101");
                // The Simples Nacional groups carry CSOSN instead of CST. They compete in the same
                // ICMS ranking, after ICMSST.
                o_101.setorig((filho.getChildText("orig") == null ? "" : filho.getChildText("orig")));
                o_101.setCSOSN((filho.getChildText("CSOSN") == null ? "" : filho.getChildText("CSOSN")));
                o_101.setpCredSN((filho.getChildText("pCredSN") == null ? "" : filho.getChildText("pCredSN")));
                o_101.setvCredICMSSN((filho.getChildText("vCredICMSSN") == null ? "" : filho.getChildText("vCredICMSSN")));
                if (Utils.escolha_icms.equals("")) {
                    verificarTipoImposto("ICMS", "ICMSSN101", filho);
                }

                //SN102
                filho = xml.getChild("IMPOSTO").getChild("ICMS").getChild("ICMSSN102");
                o_102.setorig((filho.getChildText("orig") == null ? "" : filho.getChildText("orig")));
                o_102.setCSOSN((filho.getChildText("CSOSN") == null ? "" : filho.getChildText("CSOSN")));
                if (Utils.escolha_icms.equals("")) {
                    verificarTipoImposto("ICMS", "ICMSSN102", filho);
                }

                //SN201
                filho = xml.getChild("IMPOSTO").getChild("ICMS").getChild("ICMSSN201");
                o_201.setorig((filho.getChildText("orig") == null ? "" : filho.getChildText("orig")));
                o_201.setCSOSN((filho.getChildText("CSOSN") == null ? "" : filho.getChildText("CSOSN")));
                o_201.setModBCST((filho.getChildText("modBCST") == null ? "" : filho.getChildText("modBCST")));
                o_201.setpMVAST((filho.getChildText("pMVAST") == null ? "" : filho.getChildText("pMVAST")));
                o_201.setpRedBCST((filho.getChildText("pRedBCST") == null ? "" : filho.getChildText("pRedBCST")));
                o_201.setvBCST((filho.getChildText("vBCST") == null ? "" : filho.getChildText("vBCST")));
                o_201.setpICMSST((filho.getChildText("pICMSST") == null ? "" : filho.getChildText("pICMSST")));
                o_201.setvICMSST((filho.getChildText("vICMSST") == null ? "" : filho.getChildText("vICMSST")));
                o_201.setvBCFCPST((filho.getChildText("vBCFCPST") == null ? "" : filho.getChildText("vBCFCPST")));
                o_201.setpFCPST((filho.getChildText("pFCPST") == null ? "" : filho.getChildText("pFCPST")));
                o_201.setvFCPST((filho.getChildText("vFCPST") == null ? "" : filho.getChildText("vFCPST")));
                o_201.setpCredSN((filho.getChildText("pCredSN") == null ? "" : filho.getChildText("pCredSN")));
                o_201.setvCredICMSSN((filho.getChildText("vCredICMSSN") == null ? "" : filho.getChildText("vCredICMSSN")));
                if (Utils.escolha_icms.equals("")) {
                    verificarTipoImposto("ICMS", "ICMSSN201", filho);
                }

                //SN202
                filho = xml.getChild("IMPOSTO").getChild("ICMS").getChild("ICMSSN202");
                o_202.setorig((filho.getChildText("orig") == null ? "" : filho.getChildText("orig")));
                o_202.setCSOSN((filho.getChildText("CSOSN") == null ? "" : filho.getChildText("CSOSN")));
                o_202.setModBCST((filho.getChildText("modBCST") == null ? "" : filho.getChildText("modBCST")));
                o_202.setpMVAST((filho.getChildText("pMVAST") == null ? "" : filho.getChildText("pMVAST")));
                o_202.setpRedBCST((filho.getChildText("pRedBCST") == null ? "" : filho.getChildText("pRedBCST")));
                o_202.setvBCST((filho.getChildText("vBCST") == null ? "" : filho.getChildText("vBCST")));
                o_202.setpICMSST((filho.getChildText("pICMSST") == null ? "" : filho.getChildText("pICMSST")));
                o_202.setvICMSST((filho.getChildText("vICMSST") == null ? "" : filho.getChildText("vICMSST")));
                o_202.setvBCFCPST((filho.getChildText("vBCFCPST") == null ? "" : filho.getChildText("vBCFCPST")));
                o_202.setpFCPST((filho.getChildText("pFCPST") == null ? "" : filho.getChildText("pFCPST")));
                o_202.setvFCPST((filho.getChildText("vFCPST") == null ? "" : filho.getChildText("vFCPST")));
                if (Utils.escolha_icms.equals("")) {
                    verificarTipoImposto("ICMS", "ICMSSN202", filho);
                }

                //SN500
                filho = xml.getChild("IMPOSTO").getChild("ICMS").getChild("ICMSSN500");
                // o_500 uses setOrig while the other groups use setorig. The tag read is still
                // orig.
                o_500.setOrig((filho.getChildText("orig") == null ? "" : filho.getChildText("orig")));
                o_500.setCSOSN((filho.getChildText("CSOSN") == null ? "" : filho.getChildText("CSOSN")));
                o_500.setvBCSTRet((filho.getChildText("vBCSTRet") == null ? "" : filho.getChildText("vBCSTRet")));
                o_500.setpST((filho.getChildText("pST") == null ? "" : filho.getChildText("pST")));
                o_500.setvICMSSubstituto((filho.getChildText("vICMSSubstituto") == null ? "" : filho.getChildText("vICMSSubstituto")));
                o_500.setvICMSSTRet((filho.getChildText("vICMSSTRet") == null ? "" : filho.getChildText("vICMSSTRet")));
                o_500.setvBCFCPSTRet((filho.getChildText("vBCFCPSTRet") == null ? "" : filho.getChildText("vBCFCPSTRet")));
                o_500.setpFCPSTRet((filho.getChildText("pFCPSTRet") == null ? "" : filho.getChildText("pFCPSTRet")));
                o_500.setvFCPSTRet((filho.getChildText("vFCPSTRet") == null ? "" : filho.getChildText("vFCPSTRet")));
                o_500.setpRedBCEfet((filho.getChildText("pRedBCEfet") == null ? "" : filho.getChildText("pRedBCEfet")));
                o_500.setvBCEfet((filho.getChildText("vBCEfet") == null ? "" : filho.getChildText("vBCEfet")));
                o_500.setpICMSEfet((filho.getChildText("pICMSEfet") == null ? "" : filho.getChildText("pICMSEfet")));
                o_500.setvICMSEfet((filho.getChildText("vICMSEfet") == null ? "" : filho.getChildText("vICMSEfet")));
                if (Utils.escolha_icms.equals("")) {
                    verificarTipoImposto("ICMS", "ICMSSN500", filho);
                }

                //SN900
                filho = xml.getChild("IMPOSTO").getChild("ICMS").getChild("ICMSSN900");
                o_900.setorig((filho.getChildText("orig") == null ? "" : filho.getChildText("orig")));
                o_900.setCSOSN((filho.getChildText("CSOSN") == null ? "" : filho.getChildText("CSOSN")));
                o_900.setModBC((filho.getChildText("modBC") == null ? "" : filho.getChildText("modBC")));
                o_900.setvBC((filho.getChildText("vBC") == null ? "" : filho.getChildText("vBC")));
                o_900.setpRedBC((filho.getChildText("pRedBC") == null ? "" : filho.getChildText("pRedBC")));
                o_900.setpICMS((filho.getChildText("pICMS") == null ? "" : filho.getChildText("pICMS")));
                o_900.setvICMS((filho.getChildText("vICMS") == null ? "" : filho.getChildText("vICMS")));
                o_900.setModBCST((filho.getChildText("modBCST") == null ? "" : filho.getChildText("modBCST")));
                o_900.setpMVAST((filho.getChildText("pMVAST") == null ? "" : filho.getChildText("pMVAST")));
                o_900.setpRedBCST((filho.getChildText("pRedBCST") == null ? "" : filho.getChildText("pRedBCST")));
                o_900.setvBCST((filho.getChildText("vBCST") == null ? "" : filho.getChildText("vBCST")));
                o_900.setpICMSST((filho.getChildText("pICMSST") == null ? "" : filho.getChildText("pICMSST")));
                o_900.setvICMSST((filho.getChildText("vICMSST") == null ? "" : filho.getChildText("vICMSST")));
                o_900.setvBCFCPST((filho.getChildText("vBCFCPST") == null ? "" : filho.getChildText("vBCFCPST")));
                o_900.setpFCPST((filho.getChildText("pFCPST") == null ? "" : filho.getChildText("pFCPST")));
                o_900.setvFCPST((filho.getChildText("vFCPST") == null ? "" : filho.getChildText("vFCPST")));
                o_900.setpCredSN((filho.getChildText("pCredSN") == null ? "" : filho.getChildText("pCredSN")));
                o_900.setvCredICMSSN((filho.getChildText("vCredICMSSN") == null ? "" : filho.getChildText("vCredICMSSN")));
                if (Utils.escolha_icms.equals("")) {
                    verificarTipoImposto("ICMS", "ICMSSN900", filho);
                }

                //PISALIQ
                filho = xml.getChild("IMPOSTO").getChild("PIS").getChild("PISALIQ");
                o_aliq.setCST((filho.getChildText("CST") == null ? "" : filho.getChildText("CST")));
                o_aliq.setvBC((filho.getChildText("vBC") == null ? "" : filho.getChildText("vBC")));
                o_aliq.setpPIS((filho.getChildText("pPIS") == null ? "" : filho.getChildText("pPIS")));
                o_aliq.setvPIS((filho.getChildText("vPIS") == null ? "" : filho.getChildText("vPIS")));
                if (Utils.escolha_pis.equals("")) {
                    verificarTipoImposto("PIS", "PISALIQ", filho);
                }

                //PISQTDE
                filho = xml.getChild("IMPOSTO").getChild("PIS").getChild("PISQTDE");
                o_qtde.setCST((filho.getChildText("CST") == null ? "" : filho.getChildText("CST")));
                o_qtde.setqBCProd((filho.getChildText("qBCProd") == null ? "" : filho.getChildText("qBCProd")));
                o_qtde.setvAliqProd((filho.getChildText("vAliqProd") == null ? "" : filho.getChildText("vAliqProd")));
                o_qtde.setvPIS((filho.getChildText("vPIS") == null ? "" : filho.getChildText("vPIS")));
                if (Utils.escolha_pis.equals("")) {
                    verificarTipoImposto("PIS", "PISQTDE", filho);
                }

                //PISNT
                filho = xml.getChild("IMPOSTO").getChild("PIS").getChild("PISNT");
                // PISNT carries only CST. The group counts as filled exactly when CST has text.
                o_nt.setCST((filho.getChildText("CST") == null ? "" : filho.getChildText("CST")));
                if (Utils.escolha_pis.equals("")) {
                    verificarTipoImposto("PIS", "PISNT", filho);
                }

                //PISOUTR
                filho = xml.getChild("IMPOSTO").getChild("PIS").getChild("PISOUTR");
                o_outr.setCST((filho.getChildText("CST") == null ? "" : filho.getChildText("CST")));
                o_outr.setvBC((filho.getChildText("vBC") == null ? "" : filho.getChildText("vBC")));
                o_outr.setpPIS((filho.getChildText("pPIS") == null ? "" : filho.getChildText("pPIS")));
                o_outr.setqBCProd((filho.getChildText("qBCProd") == null ? "" : filho.getChildText("qBCProd")));
                o_outr.setvAliqProd((filho.getChildText("vAliqProd") == null ? "" : filho.getChildText("vAliqProd")));
                o_outr.setvPIS((filho.getChildText("vPIS") == null ? "" : filho.getChildText("vPIS")));
                if (Utils.escolha_pis.equals("")) {
                    verificarTipoImposto("PIS", "PISOUTR", filho);
                }

                //PISST
                filho = xml.getChild("IMPOSTO").getChild("PIS").getChild("PISST");
                // The PISST block reads no CST. The group is still chosen whenever any of its
                // children has text.
                o_st.setvBC((filho.getChildText("vBC") == null ? "" : filho.getChildText("vBC")));
                o_st.setpPIS((filho.getChildText("pPIS") == null ? "" : filho.getChildText("pPIS")));
                o_st.setqBCProd((filho.getChildText("qBCProd") == null ? "" : filho.getChildText("qBCProd")));
                o_st.setvAliqProd((filho.getChildText("vAliqProd") == null ? "" : filho.getChildText("vAliqProd")));
                o_st.setvPIS((filho.getChildText("vPIS") == null ? "" : filho.getChildText("vPIS")));
                if (Utils.escolha_pis.equals("")) {
                    verificarTipoImposto("PIS", "PISST", filho);
                }

                //COFINSALIQ
                filho = xml.getChild("IMPOSTO").getChild("COFINS").getChild("COFINSALIQ");
                o_caliq.setCST((filho.getChildText("CST") == null ? "" : filho.getChildText("CST")));
                o_caliq.setvBC((filho.getChildText("vBC") == null ? "" : filho.getChildText("vBC")));
                o_caliq.setpCOFINS((filho.getChildText("pCOFINS") == null ? "" : filho.getChildText("pCOFINS")));
                o_caliq.setvCOFINS((filho.getChildText("vCOFINS") == null ? "" : filho.getChildText("vCOFINS")));
                if (Utils.escolha_cofins.equals("")) {
                    verificarTipoImposto("COFINS", "COFINSALIQ", filho);
                }

                //COFINSQTDE
                filho = xml.getChild("IMPOSTO").getChild("COFINS").getChild("COFINSQTDE");
                o_cqtde.setCST((filho.getChildText("CST") == null ? "" : filho.getChildText("CST")));
                o_cqtde.setqBCProd((filho.getChildText("qBCProd") == null ? "" : filho.getChildText("qBCProd")));
                o_cqtde.setvAliqProd((filho.getChildText("vAliqProd") == null ? "" : filho.getChildText("vAliqProd")));
                o_cqtde.setvCOFINS((filho.getChildText("vCOFINS") == null ? "" : filho.getChildText("vCOFINS")));
                if (Utils.escolha_cofins.equals("")) {
                    verificarTipoImposto("COFINS", "COFINSQTDE", filho);
                }

                //COFINSNT
                filho = xml.getChild("IMPOSTO").getChild("COFINS").getChild("COFINSNT");
                // COFINSNT, like PISNT, is judged only on its CST text.
                o_cnt.setCST((filho.getChildText("CST") == null ? "" : filho.getChildText("CST")));
                if (Utils.escolha_cofins.equals("")) {
                    verificarTipoImposto("COFINS", "COFINSNT", filho);
                }

                //COFINSOUTR
                filho = xml.getChild("IMPOSTO").getChild("COFINS").getChild("COFINSOUTR");
                o_coutr.setCST((filho.getChildText("CST") == null ? "" : filho.getChildText("CST")));
                o_coutr.setvBC((filho.getChildText("vBC") == null ? "" : filho.getChildText("vBC")));
                o_coutr.setpCOFINS((filho.getChildText("pCOFINS") == null ? "" : filho.getChildText("pCOFINS")));
                o_coutr.setqBCProd((filho.getChildText("qBCProd") == null ? "" : filho.getChildText("qBCProd")));
                o_coutr.setvAliqProd((filho.getChildText("vAliqProd") == null ? "" : filho.getChildText("vAliqProd")));
                o_coutr.setvCOFINS((filho.getChildText("vCOFINS") == null ? "" : filho.getChildText("vCOFINS")));
                if (Utils.escolha_cofins.equals("")) {
                    verificarTipoImposto("COFINS", "COFINSOUTR", filho);
                }

                //COFINSST
                filho = xml.getChild("IMPOSTO").getChild("COFINS").getChild("COFINSST");
                // The COFINSST block reads no CST. The choice depends on the value children alone.
                o_cst.setvBC((filho.getChildText("vBC") == null ? "" : filho.getChildText("vBC")));
                o_cst.setpCOFINS((filho.getChildText("pCOFINS") == null ? "" : filho.getChildText("pCOFINS")));
                o_cst.setqBCProd((filho.getChildText("qBCProd") == null ? "" : filho.getChildText("qBCProd")));
                o_cst.setvAliqProd((filho.getChildText("vAliqProd") == null ? "" : filho.getChildText("vAliqProd")));
                o_cst.setvCOFINS((filho.getChildText("vCOFINS") == null ? "" : filho.getChildText("vCOFINS")));
                if (Utils.escolha_cofins.equals("")) {
                    verificarTipoImposto("COFINS", "COFINSST", filho);
                }

                //ISSQN
                filho = xml.getChild("IMPOSTO").getChild("ISSQN");
                // These values are stored as read. None are parsed as numbers here.
                o_qn.setvBC((filho.getChildText("vBC") == null ? "" : filho.getChildText("vBC")));
                o_qn.setvAliq((filho.getChildText("vAliq") == null ? "" : filho.getChildText("vAliq")));
                o_qn.setvISSQN((filho.getChildText("vISSQN") == null ? "" : filho.getChildText("vISSQN")));
                o_qn.setcMunFG((filho.getChildText("cMunFG") == null ? "" : filho.getChildText("cMunFG")));
                o_qn.setcListServ((filho.getChildText("cListServ") == null ? "" : filho.getChildText("cListServ")));
                o_qn.setvDeducao((filho.getChildText("vDeducao") == null ? "" : filho.getChildText("vDeducao")));
                o_qn.setvOutro((filho.getChildText("vOutro") == null ? "" : filho.getChildText("vOutro")));
                o_qn.setvDescIncond((filho.getChildText("vDescIncond") == null ? "" : filho.getChildText("vDescIncond")));
                o_qn.setvDescCond((filho.getChildText("vDescCond") == null ? "" : filho.getChildText("vDescCond")));
                o_qn.setvISSRet((filho.getChildText("vISSRet") == null ? "" : filho.getChildText("vISSRet")));
                o_qn.setIndISS((filho.getChildText("indISS") == null ? "" : filho.getChildText("indISS")));
                o_qn.setcServico((filho.getChildText("cServico") == null ? "" : filho.getChildText("cServico")));
                o_qn.setcMun((filho.getChildText("cMun") == null ? "" : filho.getChildText("cMun")));
                o_qn.setcPais((filho.getChildText("cPais") == null ? "" : filho.getChildText("cPais")));
                o_qn.setnProcesso((filho.getChildText("nProcesso") == null ? "" : filho.getChildText("nProcesso")));
                o_qn.setIndIncentivo((filho.getChildText("indIncentivo") == null ? "" : filho.getChildText("indIncentivo")));
                // escolha_iss was reset at the top, so this check always passes in a completed
                // read. It is kept in the same form as the other families.
                if (Utils.escolha_iss.equals("")) {
                    verificarTipoImposto("ISS", "ISSQN", filho);
                }
            } catch (Exception ex) {
                // Every failure in the read lands here: the file missing on both paths, malformed
                // XML, an absent section (getChild returns null, and the next call throws), or a
                // tax group with no content. After verificaArqErro and registrarInfoXmlAuxiliar,
                // the method calls itself and the guard is evaluated again. Setters that ran
                // before the failure keep their values. If the printer field was already filled,
                // the retry only reads when Utils.bLerGNE is set.
                Utils.verificaArqErro("GNE_Framework.xml");
                registrarInfoXmlAuxiliar();
                lerXmlAuxiliar();
            }
        }
    }

    /**
     * Records, per tax family, the name of the first group whose XML holds any text. imposto
     * selects which Utils field to set: "PIS", "ICMS", "COFINS" or "ISS". Any other value sets
     * nothing. escolha is stored exactly as passed. The check looks only at filho's XML text,
     * never at the values the setters received, so defaults applied by the caller do not make a
     * group count as filled.
     */
    static void verificarTipoImposto(String imposto, String escolha, Element filho) {
        Xml_ElementosEnvioNFCe o_elementoNfce = (Xml_ElementosEnvioNFCe)Objetos.getInstance(42);
        // This is the text of filho itself. The first content node's parent is filho, and getValue
        // joins the text of every descendant with the tags removed. Only "\n" and " " are then
        // removed, so tabs survive. A group whose empty children are indented with tabs therefore
        // counts as filled. For example, "<PISNT>\n  <CST></CST>\n</PISNT>" becomes "" and is not
        // chosen, while "<CST>01</CST>" becomes "01" and is chosen. Values from several children
        // are joined: orig "0" plus CST "00" gives "000". An element with no content at all, such
        // as "<PISNT/>", makes get(0) throw IndexOutOfBoundsException. That exception is not
        // caught here and reaches the catch in lerXmlAuxiliar.
        String existeImposto = ((Content) filho.getContent().get(0)).getParentElement().getValue().replace("\n", "").replace(" ", "");

        // An empty result leaves the family's choice as it was, so the caller's next group gets
        // its turn.
        if (!existeImposto.equals("")) {
            if (imposto.equals("PIS")) {
                Utils.escolha_pis = escolha;
            } else if (imposto.equals("ICMS")) {
                Utils.escolha_icms = escolha;
            } else if (imposto.equals("COFINS")) {
                Utils.escolha_cofins = escolha;
            } else if (imposto.equals("ISS")) {
                Utils.escolha_iss = escolha;
            }
        }
    }
}
