/*
 * Keeps one shared set of NFC-e settings and tax-group values in static fields, and moves them
 * between those objects and GNE_Framework.xml through the JDOM element holder gs. GerarXmlAuxiliar
 * writes a file of defaults when neither storage location gives a parseable file. lerXmlAuxiliar
 * loads the file into the shared objects and records in Utils the first non-empty group of each
 * tax family. registrarInfoXmlAuxiliar copies the objects back into gs and saves them.
 * alteraImpVenda parses one product's tax string into per-product helpers, which escolherObj
 * prefers over the file values, and then replaces those helpers with empty ones.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml;

import android.os.Environment;
import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;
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
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.CofinsAliqAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.CofinsNtAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.CofinsOutrAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.CofinsQtdeAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.CofinsSnAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.CofinsStAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.CombAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.ConfiguracaoAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.DF;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.ES;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.ElementosXmlAuxiliar;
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
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.InfRespTecAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.IssQnAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.LeiImposto;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.MA;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.MG;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.MS;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.MT;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.MedAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.MsgPromocional;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.NT;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PA;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PB;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PE;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PI;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PR;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PisAliqAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PisNtAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PisOutrAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PisQtdeAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PisSnAuxiliar;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import org.jdom2.Content;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;

/**
 * The tax and settings fields are static, so the instance methods here, such as
 * fnLimparEstruturaAuxiliar and alteraImpVenda, act on state shared by every instance and by the
 * static methods alike.
 */
public class Op_XmlAuxiliar {

    /*************************************************************
     * *************** Instancias compartilhadas da NFe *********
     * ***********************************************************
     * Obtidas de Objetos.getInstance e compartilhadas entre as classes.
     * */
    ///-------- Classes Auxiliares Principais
    public static ElementosXmlAuxiliar gs = (ElementosXmlAuxiliar) Objetos.getInstance(39);
    /**
     * These static initialisers run in textual order when the class is first used, so each
     * Objetos.getInstance call happens once, at class load. An exception from any of them fails
     * class initialisation with ExceptionInInitializerError, and each cast must match the type
     * getInstance returns for its number, or loading fails with ClassCastException.
     */
    public static ConfiguracaoAuxiliar o_c = (ConfiguracaoAuxiliar) Objetos.getInstance(1);
    /**
     * o_e holds the SMTP values that lerXmlAuxiliar reads from the EMAIL child of CONFIGURACAO and
     * that registrarInfoXmlAuxiliar writes back into gs.
     */
    public static Email o_e = (Email) Objetos.getInstance(45);
    /**
     * o_m is filled from the MSGPROMOCIONAL element nested inside NFCE, not from a top-level
     * element of the file.
     */
    public static MsgPromocional o_m = (MsgPromocional) Objetos.getInstance(3);
    /**
     * o_imp is the source registrarInfoXmlAuxiliar uses for the Habilitar, ColunasArquivo,
     * LocalArquivoNCM and SeparadorArquivo elements.
     */
    public static LeiImposto o_imp = (LeiImposto) Objetos.getInstance(73);

    /**
     * o_n carries the NFCE values, among them MsgLeiImposto, one of the four fields whose
     * blankness tells lerXmlAuxiliar that the file has not been loaded yet.
     */
    public static Aux_XmlNfce o_n = (Aux_XmlNfce) Objetos.getInstance(2);


    ///-------- Classes auxiliares para o Uf
    public static AC o_ac = (AC) Objetos.getInstance(46);
    /**
     * Each state object holds four values read from its element under URLS: Homologacao, Producao
     * and the two ChaveConsulta entries. escolherObj returns it for the state's two-letter tag.
     */
    public static AL o_al = (AL) Objetos.getInstance(47);
    public static AP o_ap = (AP) Objetos.getInstance(48);

    public static AM o_am = (AM) Objetos.getInstance(49);
    public static BA o_ba = (BA) Objetos.getInstance(50);
    public static CE o_ce = (CE) Objetos.getInstance(51);

    public static DF o_df = (DF) Objetos.getInstance(52);
    public static ES o_es = (ES) Objetos.getInstance(53);
    public static GO o_go = (GO) Objetos.getInstance(54);

    public static MA o_ma = (MA) Objetos.getInstance(55);
    public static MT o_mt = (MT) Objetos.getInstance(56);
    public static MS o_ms = (MS) Objetos.getInstance(57);
    public static MG o_mg = (MG) Objetos.getInstance(58);


    /**
     * The order of these declarations only fixes the order of the getInstance calls; escolherObj
     * maps tags to fields by name, not by position.
     */
    public static PR o_pr = (PR) Objetos.getInstance(59);
    public static PB o_pb = (PB) Objetos.getInstance(60);
    public static PA o_pa = (PA) Objetos.getInstance(61);
    public static PE o_pe = (PE) Objetos.getInstance(62);
    public static PI o_pi = (PI) Objetos.getInstance(63);

    public static RJ o_rj = (RJ) Objetos.getInstance(64);
    public static RN o_rn = (RN) Objetos.getInstance(65);
    public static RS o_rs = (RS) Objetos.getInstance(66);
    public static RO o_ro = (RO) Objetos.getInstance(67);
    public static RR o_rr = (RR) Objetos.getInstance(68);

    public static SC o_sc = (SC) Objetos.getInstance(69);
    public static SE o_se = (SE) Objetos.getInstance(70);
    public static SP o_sp = (SP) Objetos.getInstance(71);
    /**
     * Apart from NT, the 27 state objects are what escolherObj returns for two-letter inputs, and
     * the match is case sensitive, so a lower-case code such as sp is rejected with
     * TelleviaException.
     */
    public static TO o_to = (TO) Objetos.getInstance(72);

    //-------- Classes Principais
    public static Aux_XmlIde o_i = (Aux_XmlIde) Objetos.getInstance(4);
    /**
     * o_i and o_em supply two of lerXmlAuxiliar's guard fields, cNF and CNPJ. They also feed
     * gerarChaveAcesso with cUF, model, series, number, emission type and CNPJ.
     */
    public static EmitAuxiliar o_em = (EmitAuxiliar) Objetos.getInstance(5);
    public static EnderEmitAuxiliar o_endem = (EnderEmitAuxiliar) Objetos.getInstance(6);
    /**
     * o_p is loaded from PROD, and MED, COMB and CIDE are read from children of that same element.
     */
    public static ProdAuxiliar o_p = (ProdAuxiliar) Objetos.getInstance(7);

    ///-------- Classes Auxiliares Prod
    public static MedAuxiliar o_med = (MedAuxiliar) Objetos.getInstance(8);
    public static CombAuxiliar o_comb = (CombAuxiliar) Objetos.getInstance(9);
    public static CideAuxiliar o_cide = (CideAuxiliar) Objetos.getInstance(10);
    //ICMS
    public static Icms00Auxiliar o_00 = (Icms00Auxiliar) Objetos.getInstance(38);
    /**
     * These file-level ICMS objects are what escolherObj falls back to when the matching *_aux
     * helper has a blank origin. lerXmlAuxiliar refills them from IMPOSTO/ICMS on every full read.
     */
    public static Icms10Auxiliar o_10 = (Icms10Auxiliar) Objetos.getInstance(37);
    public static Icms20Auxiliar o_20 = (Icms20Auxiliar) Objetos.getInstance(36);
    public static Icms30Auxiliar o_30 = (Icms30Auxiliar) Objetos.getInstance(35);
    public static Icms40Auxiliar o_40 = (Icms40Auxiliar) Objetos.getInstance(34);
    public static Icms51Auxiliar o_51 = (Icms51Auxiliar) Objetos.getInstance(33);
    public static Icms60Auxiliar o_60 = (Icms60Auxiliar) Objetos.getInstance(32);
    public static Icms70Auxiliar o_70 = (Icms70Auxiliar) Objetos.getInstance(31);
    public static Icms90Auxiliar o_90 = (Icms90Auxiliar) Objetos.getInstance(30);
    public static IcmsPartAuxiliar o_part = (IcmsPartAuxiliar) Objetos.getInstance(29);
    /**
     * o_sst and the helper ICMS_sst_aux serve the ICMSST tag, and ICMSST is also the string stored
     * as the ICMS choice for that group.
     */
    public static IcmsStAuxiliar o_sst = (IcmsStAuxiliar) Objetos.getInstance(28);
    public static IcmsSn101Auxiliar o_101 = (IcmsSn101Auxiliar) Objetos.getInstance(27);
    public static IcmsSn102Auxiliar o_102 = (IcmsSn102Auxiliar) Objetos.getInstance(26);
    public static IcmsSn201Auxiliar o_201 = (IcmsSn201Auxiliar) Objetos.getInstance(25);
    public static IcmsSn202Auxiliar o_202 = (IcmsSn202Auxiliar) Objetos.getInstance(24);
    public static IcmsSn500Auxiliar o_500 = (IcmsSn500Auxiliar) Objetos.getInstance(23);
    public static IcmsSn900Auxiliar o_900 = (IcmsSn900Auxiliar) Objetos.getInstance(22);
    //PIS
    public static PisStAuxiliar o_st = (PisStAuxiliar) Objetos.getInstance(17);
    /**
     * The getInstance numbers of the PIS objects are not in field order: o_st uses 17 and o_sn
     * uses 76. A number therefore cannot be inferred from its neighbours when a field is added.
     */
    public static PisAliqAuxiliar o_aliq = (PisAliqAuxiliar) Objetos.getInstance(20);
    public static PisQtdeAuxiliar o_qtde = (PisQtdeAuxiliar) Objetos.getInstance(19);
    public static PisNtAuxiliar o_nt = (PisNtAuxiliar) Objetos.getInstance(18);
    public static PisOutrAuxiliar o_outr = (PisOutrAuxiliar) Objetos.getInstance(21);
    /**
     * Among the methods here, only alteraImpVenda's PISSN branch writes o_sn. lerXmlAuxiliar does
     * not read a PISSN section, and registrarInfoXmlAuxiliar does not save one.
     */
    public static PisSnAuxiliar o_sn = (PisSnAuxiliar) Objetos.getInstance(76);
    //COFINS
    public static CofinsAliqAuxiliar o_caliq = (CofinsAliqAuxiliar) Objetos.getInstance(16);
    public static CofinsQtdeAuxiliar o_cqtde = (CofinsQtdeAuxiliar) Objetos.getInstance(15);
    public static CofinsNtAuxiliar o_cnt = (CofinsNtAuxiliar) Objetos.getInstance(14);
    public static CofinsOutrAuxiliar o_coutr = (CofinsOutrAuxiliar) Objetos.getInstance(13);
    public static CofinsStAuxiliar o_cst = (CofinsStAuxiliar) Objetos.getInstance(12);
    /**
     * o_csn is likewise written only by the COFINSSN branch of alteraImpVenda among the methods
     * here.
     */
    public static CofinsSnAuxiliar o_csn = (CofinsSnAuxiliar) Objetos.getInstance(77);
    //ISSQN
    public static IssQnAuxiliar o_qn = (IssQnAuxiliar) Objetos.getInstance(11);
    //NT
    public static NT o_ntAuxi = (NT) Objetos.getInstance(75);

    //Info tecnico
    public static InfRespTecAuxiliar o_infRespTec = (InfRespTecAuxiliar) Objetos.getInstance(78);

    /*************************************************************
     * ********* Estruturas auxiliares dos produtos *************
     * ***********************************************************
     * Para limpar as estruturas eh so usar o fnLimparEstruturaAuxiliar - dados do produto! */
    public static Icms00Auxiliar ICMS_00_aux = new Icms00Auxiliar();
    /**
     * The *_aux helpers start as freshly constructed objects and are filled only by alteraImpVenda
     * for the product at hand. Because they are static, a new product needs
     * fnLimparEstruturaAuxiliar first, or escolherObj would keep choosing the previous product's
     * helper.
     */
    public static Icms10Auxiliar ICMS_10_aux = new Icms10Auxiliar();
    public static Icms20Auxiliar ICMS_20_aux = new Icms20Auxiliar();
    public static Icms30Auxiliar ICMS_30_aux = new Icms30Auxiliar();
    public static Icms40Auxiliar ICMS_40_aux = new Icms40Auxiliar();
    public static Icms51Auxiliar ICMS_51_aux = new Icms51Auxiliar();
    public static Icms60Auxiliar ICMS_60_aux = new Icms60Auxiliar();
    public static Icms70Auxiliar ICMS_70_aux = new Icms70Auxiliar();
    public static Icms90Auxiliar ICMS_90_aux = new Icms90Auxiliar();
    public static IcmsStAuxiliar ICMS_sst_aux = new IcmsStAuxiliar();
    public static IcmsSn101Auxiliar ICMS_101_aux = new IcmsSn101Auxiliar();
    public static IcmsSn102Auxiliar ICMS_102_aux = new IcmsSn102Auxiliar();
    public static IcmsSn201Auxiliar ICMS_201_aux = new IcmsSn201Auxiliar();
    public static IcmsSn202Auxiliar ICMS_202_aux = new IcmsSn202Auxiliar();
    public static IcmsSn500Auxiliar ICMS_500_aux = new IcmsSn500Auxiliar();
    public static IcmsSn900Auxiliar ICMS_900_aux = new IcmsSn900Auxiliar();
    //ICMS PART
    public static IcmsPartAuxiliar ICMS_part_aux = new IcmsPartAuxiliar();

    //PIS
    public static PisNtAuxiliar PIS_nt_aux = new PisNtAuxiliar();
    public static PisStAuxiliar PIS_st_aux = new PisStAuxiliar();
    public static PisSnAuxiliar PIS_sn_aux = new PisSnAuxiliar();
    public static PisAliqAuxiliar PIS_aliq_aux = new PisAliqAuxiliar();
    public static PisQtdeAuxiliar PIS_qtde_aux = new PisQtdeAuxiliar();
    public static PisOutrAuxiliar PIS_outr_aux = new PisOutrAuxiliar();
    //COFINS
    public static CofinsNtAuxiliar COFINS_nt_aux = new CofinsNtAuxiliar();
    public static CofinsStAuxiliar COFINS_st_aux = new CofinsStAuxiliar();
    public static CofinsSnAuxiliar COFINS_sn_aux = new CofinsSnAuxiliar();
    public static CofinsAliqAuxiliar COFINS_aliq_aux = new CofinsAliqAuxiliar();
    public static CofinsQtdeAuxiliar COFINS_qtde_aux = new CofinsQtdeAuxiliar();
    public static CofinsOutrAuxiliar COFINS_outr_aux = new CofinsOutrAuxiliar();
    //NF
    ArrayList<String> retEmit = new ArrayList<String>();
    ArrayList<String> retEnderEmit = new ArrayList<String>();
    ArrayList<String> retDest = new ArrayList<String>();
    ArrayList<String> retDet = new ArrayList<String>();

    ArrayList<String> retImp = new ArrayList<String>();
    ArrayList<String> retPag = new ArrayList<String>();
    ArrayList<String> retIde = new ArrayList<String>();
    ArrayList<ArrayList<String>> listaPag = new ArrayList<ArrayList<String>>();
    ArrayList<ArrayList<String>> listaVendas = new ArrayList<ArrayList<String>>();


    /**
     * Método para limpar toda a estrutura auxiliar do ProdAuxiliar dos produtos por isso da limpar
     * todas as estruturas filhas mesmo que nao seja usadas
     */
    public void fnLimparEstruturaAuxiliar() {
        // Assigning new objects instead of clearing fields means any code still holding an old
        // helper keeps its values; only the static fields point at the empty ones.
        ICMS_00_aux = new Icms00Auxiliar();
        ICMS_10_aux = new Icms10Auxiliar();
        ICMS_20_aux = new Icms20Auxiliar();
        ICMS_30_aux = new Icms30Auxiliar();
        ICMS_40_aux = new Icms40Auxiliar();
        ICMS_51_aux = new Icms51Auxiliar();
        ICMS_60_aux = new Icms60Auxiliar();
        ICMS_70_aux = new Icms70Auxiliar();
        ICMS_90_aux = new Icms90Auxiliar();
        ICMS_sst_aux = new IcmsStAuxiliar();
        ICMS_101_aux = new IcmsSn101Auxiliar();
        ICMS_102_aux = new IcmsSn102Auxiliar();
        ICMS_201_aux = new IcmsSn201Auxiliar();
        ICMS_202_aux = new IcmsSn202Auxiliar();
        ICMS_500_aux = new IcmsSn500Auxiliar();
        ICMS_900_aux = new IcmsSn900Auxiliar();

        // ICMS_part_aux is reset here too, so a Part group from the previous product does not
        // survive into the next escolherObj lookup.
        ICMS_part_aux = new IcmsPartAuxiliar();

        //PIS
        PIS_nt_aux = new PisNtAuxiliar();
        // Since these are static fields, one call from any instance clears the helpers for every
        // instance and for the static escolherObj. The shared o_* objects, including o_sn, o_csn
        // and o_qn, are not reset here.
        PIS_sn_aux = new PisSnAuxiliar();
        PIS_st_aux = new PisStAuxiliar();
        PIS_aliq_aux = new PisAliqAuxiliar();
        PIS_qtde_aux = new PisQtdeAuxiliar();
        PIS_outr_aux = new PisOutrAuxiliar();
        //COFINS
        COFINS_nt_aux = new CofinsNtAuxiliar();
        COFINS_sn_aux = new CofinsSnAuxiliar();
        COFINS_st_aux = new CofinsStAuxiliar();
        COFINS_aliq_aux = new CofinsAliqAuxiliar();
        COFINS_qtde_aux = new CofinsQtdeAuxiliar();
        COFINS_outr_aux = new CofinsOutrAuxiliar();
    }



    // Maps a tag name to its auxiliary object; for tax groups the filled helper wins over the default
    public static Tags escolherObj(String s){
        // The chain is checked from top to bottom, so tags near its end, such as infRespTec, cost
        // the most comparisons. A new tag needs its own branch before the final else, or it is
        // rejected.
        Tags t;
        // Matching uses String.equals, so it is exact and case sensitive. "ICMSPart" and
        // "infRespTec" must be passed with that mixed case, and "icms00" is rejected. A null
        // argument throws NullPointerException at this first comparison, not TelleviaException. For
        // ICMS groups, the filled helper is returned only when its origin is non-blank after trim,
        // so a value of only spaces counts as empty. For PIS and COFINS groups the test uses the
        // CST instead. The ST variants fall back to the default only when both the rate and the
        // per-unit amount are blank, so either one alone selects the filled helper. ICMSSN500
        // reads its origin through getOrig rather than getorig.
        if(s.equals("CONFIGURACAO")) t = o_c;
        else if(s.equals("EMAIL")) t = o_e;
        else if(s.equals("NFCE")) t = o_n;
        else if(s.equals("AC")) t = o_ac;
        else if(s.equals("AL")) t = o_al;
        else if(s.equals("AP")) t = o_ap;
        else if(s.equals("AM")) t = o_am;
        else if(s.equals("BA")) t = o_ba;
        else if(s.equals("CE")) t = o_ce;
        else if(s.equals("DF")) t = o_df;
        else if(s.equals("ES")) t = o_es;
        else if(s.equals("GO")) t = o_go;
        else if(s.equals("MA")) t = o_ma;
        else if(s.equals("MT")) t = o_mt;
        else if(s.equals("MS")) t = o_ms;
        else if(s.equals("MG")) t = o_mg;
        else if(s.equals("PR")) t = o_pr;
        else if(s.equals("PB")) t = o_pb;
        else if(s.equals("PA")) t = o_pa;
        else if(s.equals("PE")) t = o_pe;
        else if(s.equals("PI")) t = o_pi;
        else if(s.equals("RJ")) t = o_rj;
        else if(s.equals("RN")) t = o_rn;
        else if(s.equals("RS")) t = o_rs;
        else if(s.equals("RO")) t = o_ro;
        else if(s.equals("RR")) t = o_rr;
        else if(s.equals("SC")) t = o_sc;
        else if(s.equals("SE")) t = o_se;
        else if(s.equals("SP")) t = o_sp;
        else if(s.equals("TO")) t = o_to;
        else if(s.equals("MSGPROMOCIONAL")) t = o_m;
        else if(s.equals("LEIDOIMPOSTO")) t = o_imp;

        else if(s.equals("IDE")) t = o_i;
        else if(s.equals("EMIT")) t = o_em;
        else if(s.equals("ENDEREMIT")) t = o_endem;
        else if(s.equals("PROD")) t = o_p;
        else if(s.equals("MED")) t = o_med;
        else if(s.equals("COMB")) t = o_comb;
        else if(s.equals("CIDE")) t = o_cide;
        //icms
        else if(s.equals("ICMS00"))	t = ICMS_00_aux.getorig().trim().isEmpty() ? o_00 : ICMS_00_aux;
        else if(s.equals("ICMS10")) t = ICMS_10_aux.getorig().trim().isEmpty() ? o_10 : ICMS_10_aux;
        else if(s.equals("ICMS20")) t = ICMS_20_aux.getorig().trim().isEmpty() ? o_20 : ICMS_20_aux;
        else if(s.equals("ICMS30")) t = ICMS_30_aux.getorig().trim().isEmpty() ? o_30 : ICMS_30_aux;
        else if(s.equals("ICMS40")) t = ICMS_40_aux.getorig().trim().isEmpty() ? o_40 : ICMS_40_aux;
        else if(s.equals("ICMS51")) t = ICMS_51_aux.getorig().trim().isEmpty() ? o_51 : ICMS_51_aux;
        else if(s.equals("ICMS60")) t = ICMS_60_aux.getorig().trim().isEmpty() ? o_60 : ICMS_60_aux;
        else if(s.equals("ICMS70")) t = ICMS_70_aux.getorig().trim().isEmpty() ? o_70 : ICMS_70_aux;
        else if(s.equals("ICMS90")) t = ICMS_90_aux.getorig().trim().isEmpty() ? o_90 : ICMS_90_aux;
        else if(s.equals("ICMSPart")) t = ICMS_part_aux.getorig().trim().isEmpty() ? o_part : ICMS_part_aux;
        else if(s.equals("ICMSST")) t = ICMS_sst_aux.getorig().trim().isEmpty() ? o_sst : ICMS_sst_aux;
        else if(s.equals("ICMSSN101")) t = ICMS_101_aux.getorig().trim().isEmpty() ? o_101 : ICMS_101_aux;
        else if(s.equals("ICMSSN102")) t = ICMS_102_aux.getorig().trim().isEmpty() ? o_102 : ICMS_102_aux;
        else if(s.equals("ICMSSN201")) t = ICMS_201_aux.getorig().trim().isEmpty() ? o_201 : ICMS_201_aux;
        else if(s.equals("ICMSSN202")) t = ICMS_202_aux.getorig().trim().isEmpty() ? o_202 : ICMS_202_aux;
        else if(s.equals("ICMSSN500")) t = ICMS_500_aux.getOrig().trim().isEmpty() ? o_500 : ICMS_500_aux;
        else if(s.equals("ICMSSN900")) t = ICMS_900_aux.getorig().trim().isEmpty() ? o_900 : ICMS_900_aux;

        else if(s.equals("PISALIQ")) t = PIS_aliq_aux.getCST().trim().isEmpty() ? o_aliq : PIS_aliq_aux;
        else if(s.equals("PISQTDE")) t = PIS_qtde_aux.getCST().trim().isEmpty() ? o_qtde : PIS_qtde_aux;
        else if(s.equals("PISNT"))	t = PIS_nt_aux.getCST().trim().isEmpty() ? o_nt : PIS_nt_aux;
        else if(s.equals("PISOUTR")) t = PIS_outr_aux.getCST().trim().isEmpty() ? o_outr : PIS_outr_aux;
        else if(s.equals("PISST")) t = PIS_st_aux.getpPIS().trim().isEmpty() && PIS_st_aux.getvAliqProd().trim().isEmpty() ? o_st : PIS_st_aux;
        else if(s.equals("PISSN")) t = PIS_sn_aux.getCST().trim().isEmpty() ? o_sn : PIS_sn_aux;

        else if(s.equals("COFINSALIQ")) t = COFINS_aliq_aux.getCST().trim().isEmpty() ? o_caliq : COFINS_aliq_aux;
        else if(s.equals("COFINSQTDE")) t = COFINS_qtde_aux.getCST().trim().isEmpty() ? o_cqtde : COFINS_qtde_aux;
        else if(s.equals("COFINSNT")) t = COFINS_nt_aux.getCST().trim().isEmpty() ? o_cnt : COFINS_nt_aux;
        else if(s.equals("COFINSOUTR")) t = COFINS_outr_aux.getCST().trim().isEmpty() ? o_coutr : COFINS_outr_aux;
        else if(s.equals("COFINSST")) t = COFINS_st_aux.getpCOFINS().trim().isEmpty() && COFINS_st_aux.getvAliqProd().trim().isEmpty() ? o_cst : COFINS_st_aux;
        else if(s.equals("COFINSSN")) t = COFINS_sn_aux.getCST().trim().isEmpty() ? o_csn : COFINS_sn_aux;

        else if(s.equals("ISSQN")) t = o_qn;
        else if(s.equals("NT")) t = o_ntAuxi;
        else if(s.equals("infRespTec")) t = o_infRespTec;

        else
            throw new TelleviaException("Tag nao encontrada: " + s);
        // The value returned is the shared instance itself, not a copy, so a caller that sets
        // values on it changes what every later lookup and every save sees.
        return t;
    }

    /**
     * Ensures that a readable GNE_Framework.xml exists. The parsed document is discarded, so build
     * serves only as a test. A file that exists but fails to parse counts the same as a missing
     * one and is overwritten with defaults. The SD-card path is tried before the default external
     * storage directory, the same order lerXmlAuxiliar reads in.
     */
    public void GerarXmlAuxiliar(){

        File xml=null;
        // One SAXBuilder is reused for both attempts. Each build opens and parses the file again
        // and throws on a missing file or malformed XML.
        SAXBuilder build = new SAXBuilder();
        try{
            // The fixed SD-card path comes first. On a device without it, build throws and control
            // moves to the external storage attempt.
            xml = new File("/storage/extSdCard","GNE_Framework.xml");
            build.build(xml);
        }catch(Exception e) {
            try{
                // Environment.getExternalStorageDirectory gives the root of the device's primary
                // external storage, and the same file name is looked up there.
                xml = new File(Environment.getExternalStorageDirectory(),"GNE_Framework.xml");
                build.build(xml);
            }catch(Exception f){
                // vinculaxml runs before any default is set, as it also does before the save in
                // registrarInfoXmlAuxiliar. The setText calls below need gs's element fields to be
                // non-null.
                gs.vinculaxml();

                // Each JDOM setText replaces the whole content of its element. Elements not set
                // here, such as EmpPK, the EMAIL fields, LocalLogo or IM, keep whatever text gs
                // already holds when the file is written.
                gs.impressora.setText("TELLEVIA");
                gs.EmpCO.setText("001");
                gs.Modelo.setText("NFC-e");
                gs.TipoNF.setText("1");
                gs.TipoAmbiente.setText("3");
                gs.EstadoCFe.setText("0");
                gs.idToken.setText("000001");
                gs.Token.setText("0000011111111120140001");
                // CancInutilizaAutomatico and the flags after it are written as the text 0 or 1.
                // lerXmlAuxiliar reads them back as strings and falls back to the same values when
                // a child is missing.
                gs.CancInutilizaAutomatico.setText("1");
                gs.SalvarDanfePDF.setText("0");
                gs.SalvarXMLPDF.setText("0");
                gs.historicoXML.setText("0");
                gs.ImpressaoCompleta.setText("1");
                gs.NumeracaoAutomatica.setText("1");
                gs.QrcodeBMP.setText("0");
                gs.AjustarValorFPgto.setText("0");
                gs.AvisoContingencia.setText("0");
                gs.HabilitarSAT.setText("0");
                // EnderecoServidor and LocalArquivos are written empty, matching their fallbacks
                // on reading. Both therefore start out as empty strings, whether the file is new
                // or the children are absent.
                gs.EnderecoServidor.setText("");
                // NaoReenvioCont and EmissaoOffLine are set among the configuration defaults here,
                // but lerXmlAuxiliar reads them from the NFCE element into o_n.
                gs.NaoReenvioCont.setText("0");
                gs.EmissaoOffLine.setText("0");
                // ArredondarTruncar gets the single letter A, the same fallback lerXmlAuxiliar
                // uses when that child is missing.
                gs.ArredondarTruncar.setText("A");
                gs.LocalArquivos.setText("");
                gs.LayoutImpressao.setText("0");
                gs.VersaoQRCode.setText("2");
                // versaoNT is written as 400 here, while lerXmlAuxiliar substitutes 0 only when
                // the whole NT element is absent.
                gs.versaoNT.setText("400");
                gs.trocoNFCe.setText("0");
                // With SerieContingencia N, gerarChaveAcesso keeps to the normal series and
                // number, since it switches only for S together with tpEmis 9.
                gs.SerieContingencia.setText("N");

                // The tax-law message is the same text lerXmlAuxiliar substitutes for a missing
                // MsgLeiDoImposto, so the guard field it feeds is non-empty in a fresh file.
                gs.MsgLeiDoImposto.setText("Informacao dos Tributos Totais Incidentes (Lei Federal 12.741/2012)");
                gs.Habilitar.setText("0");
                // ColunasArquivo and RangeCtg are kept as semicolon-separated strings. Nothing in
                // this class splits them, so their format is checked only by whatever code
                // consumes them.
                gs.ColunasArquivo.setText("0;4;5;6;7;1");
                gs.LocalArquivoNCM.setText("INTERNO/IBPTAX.csv");
                gs.SeparadorArquivo.setText(";");
                gs.Imprimir.setText("0");

                gs.Titulo.setText("Mensagem Promocional");
                // QtdLinhas names a count but is stored as text, and lerXmlAuxiliar hands it to
                // setQtdLinhas without parsing it.
                gs.QtdLinhas.setText("4");
                gs.RangeCtg.setText("890;989");

                // Each state receives four addresses in the same order: homoXX, prodXX,
                // ChaveConHomoXX and ChaveConProdXX. This matches the groups
                // registrarInfoXmlAuxiliar writes for each state.
                gs.homoAC.setText("http://www.hml.sefaznet.ac.gov.br/nfce/qrcode");
                gs.prodAC.setText("http://www.sefaznet.ac.gov.br/nfce/qrcode");
                gs.ChaveConHomoAC.setText("http://www.sefaznet.ac.gov.br/nfce/consulta");
                gs.ChaveConProdAC.setText("http://www.sefaznet.ac.gov.br/nfce/consulta");

                gs.homoAL.setText("http://nfce.sefaz.al.gov.br/QRCode/consultarNFCe.jsp");
                gs.prodAL.setText("http://nfce.sefaz.al.gov.br/QRCode/consultarNFCe.jsp");
                gs.ChaveConHomoAL.setText("http://www.sefaz.al.gov.br/nfce/consulta");
                gs.ChaveConProdAL.setText("http://www.sefaz.al.gov.br/nfce/consulta");

                gs.homoAP.setText("https://www.sefaz.ap.gov.br/nfcehml/nfce.php");
                gs.prodAP.setText("https://www.sefaz.ap.gov.br/nfce/nfcep.php");
                gs.ChaveConHomoAP.setText("http://www.sefaz.ap.gov.br/nfce/consulta");
                gs.ChaveConProdAP.setText("http://www.sefaz.ap.gov.br/nfce/consulta");

                gs.homoBA.setText("http://hnfe.sefaz.ba.gov.br/servicos/nfce/modulos/geral/NFCEC_consulta_chave_acesso.aspx");
                gs.prodBA.setText("http://nfe.sefaz.ba.gov.br/servicos/nfce/modulos/geral/NFCEC_consulta_chave_acesso.aspx");
                gs.ChaveConHomoBA.setText("http://hinternet.sefaz.ba.gov.br/nfce/consulta");
                gs.ChaveConProdBA.setText("http://www.sefaz.ba.gov.br/nfce/consulta");

                gs.homoCE.setText("http://nfceh.sefaz.ce.gov.br/pages/ShowNFCe.html");
                gs.prodCE.setText("http://nfceh.sefaz.ce.gov.br/pages/ShowNFCe.html");
                gs.ChaveConHomoCE.setText("http://www.sefaz.ce.gov.br/nfce/consulta");
                gs.ChaveConProdCE.setText("http://www.sefaz.ce.gov.br/nfce/consulta");

                gs.homoES.setText("http://homologacao.sefaz.es.gov.br/ConsultaNFCe/qrcode.aspx");
                gs.prodES.setText("http://app.sefaz.es.gov.br/ConsultaNFCe");
                gs.ChaveConHomoES.setText("http://www.sefaz.es.gov.br/nfce/consulta");
                gs.ChaveConProdES.setText("http://www.sefaz.es.gov.br/nfce/consulta");

                gs.homoGO.setText("http://homolog.sefaz.go.gov.br/nfeweb/sites/nfce/danfeNFCe");
                gs.prodGO.setText("http://nfe.sefaz.go.gov.br/nfeweb/sites/nfce/danfeNFCe");
                gs.ChaveConHomoGO.setText("http://www.sefaz.go.gov.br/nfce/consulta");
                gs.ChaveConProdGO.setText("http://www.sefaz.go.gov.br/nfce/consulta");

                gs.homoMG.setText("http://nfce.fazenda.mg.gov.br/portalnfce/sistema/qrcode.xhtml");
                // JDOM's getChildText returns an empty string, not null, for an element with no
                // text. A value saved empty, like this one, is therefore read back as empty
                // instead of being replaced by a fallback.
                gs.prodMG.setText("");
                gs.ChaveConHomoMG.setText("http://www.fazenda.mg.gov.br/nfce/consulta");
                gs.ChaveConProdMG.setText("http://www.fazenda.mg.gov.br/nfce/consulta");

                gs.homoMS.setText("http://www.dfe.ms.gov.br/nfce/qrcode");
                gs.prodMS.setText("http://www.dfe.ms.gov.br/nfce/qrcode");
                gs.ChaveConHomoMS.setText("http://www.dfe.ms.gov.br/nfce/");
                gs.ChaveConProdMS.setText("http://www.dfe.ms.gov.br/nfce/");

                gs.homoPB.setText("http://www.receita.pb.gov.br/nfcehom");
                gs.prodPB.setText("http://www.receita.pb.gov.br/nfce");
                gs.ChaveConHomoPB.setText("http://www.receita.pb.gov.br/nfcehom");
                gs.ChaveConProdPB.setText("http://www.receita.pb.gov.br/nfce/consulta");

                gs.homoPE.setText("http://nfcehomolog.sefaz.pe.gov.br/nfce-web/consultarNFCe");
                gs.prodPE.setText("http://nfce.sefaz.pe.gov.br/nfce-web/consultarNFCe");
                gs.ChaveConHomoPE.setText("http://nfce.sefaz.pe.gov.br/nfce/consulta");
                gs.ChaveConProdPE.setText("http://nfce.sefaz.pe.gov.br/nfce/consulta");

                gs.homoPI.setText("http://webas.sefaz.pi.gov.br/nfceweb-homologacao/consultarNFCe.jsf");
                gs.prodPI.setText("http://webas.sefaz.pi.gov.br/nfceweb/consultarNFCe.jsf");
                gs.ChaveConHomoPI.setText("http://www.sefaz.pi.gov.br/nfce/consulta");
                gs.ChaveConProdPI.setText("http://www.sefaz.pi.gov.br/nfce/consulta");

                gs.homoRO.setText("http://www.nfce.sefin.ro.gov.br/consultanfce/consulta.jsp");
                gs.prodRO.setText("http://www.nfce.sefin.ro.gov.br/consultanfce/consulta.jsp");
                gs.ChaveConHomoRO.setText("http://www.sefin.ro.gov.br/nfce/consulta");
                gs.ChaveConProdRO.setText("http://www.sefin.ro.gov.br/nfce/consulta");

                gs.homoRR.setText("http://200.174.88.103:8080/nfce/servlet/qrcode");
                gs.prodRR.setText("https://www.sefaz.rr.gov.br/nfce/servlet/qrcode");
                gs.ChaveConHomoRR.setText("http://www.sefaz.rr.gov.br/nfce/consulta");
                gs.ChaveConProdRR.setText("http://www.sefaz.rr.gov.br/nfce/consulta");

                gs.homoTO.setText("http://homologacao.sefaz.to.gov.br/nfce/qrcode");
                gs.prodTO.setText("http://www.sefaz.to.gov.br/nfce/qrcode");
                gs.ChaveConHomoTO.setText("http://www.sefaz.to.gov.br/nfce/consulta");
                gs.ChaveConProdTO.setText("http://www.sefaz.to.gov.br/nfce/consulta");

                gs.homoAM.setText("http://homnfce.sefaz.am.gov.br/nfceweb/consultarNFCe.jsp");
                gs.prodAM.setText("http://sistemas.sefaz.am.gov.br/nfceweb/consultarNFCe.jsp");
                gs.ChaveConHomoAM.setText("http://www.sefaz.am.gov.br/nfce/consulta");
                gs.ChaveConProdAM.setText("http://www.sefaz.am.gov.br/nfce/consulta");

                gs.homoMA.setText("http://homologacao.sefaz.ma.gov.br/portal/consultarNFCe.jsp");
                gs.prodMA.setText("http://nfce.sefaz.ma.gov.br/portal/consultarNFCe.jsp");
                gs.ChaveConHomoMA.setText("http://www.sefaz.ma.gov.br/nfce/consulta");
                gs.ChaveConProdMA.setText("http://www.sefaz.ma.gov.br/nfce/consulta");

                gs.homoMT.setText("http://homologacao.sefaz.mt.gov.br/nfce/consultanfce");
                gs.prodMT.setText("http://www.sefaz.mt.gov.br/nfce/consultanfce");
                gs.ChaveConHomoMT.setText("http://www.sefaz.mt.gov.br/nfce/consulta");
                gs.ChaveConProdMT.setText("http://www.sefaz.mt.gov.br/nfce/consulta");

                gs.homoRN.setText("http://hom.nfce.set.rn.gov.br/consultarNFCe.aspx");
                gs.prodRN.setText("http://nfce.set.rn.gov.br/consultarNFCe.aspx");
                gs.ChaveConHomoRN.setText("http://www.set.rn.gov.br/nfce/consulta");
                gs.ChaveConProdRN.setText("http://www.set.rn.gov.br/nfce/consulta");

                gs.homoRS.setText("https://www.sefaz.rs.gov.br/NFCE/NFCE-COM.aspx");
                gs.prodRS.setText("https://www.sefaz.rs.gov.br/NFCE/NFCE-COM.aspx");
                gs.ChaveConHomoRS.setText("http://www.sefaz.rs.gov.br/nfce/consulta");
                gs.ChaveConProdRS.setText("http://www.sefaz.rs.gov.br/nfce/consulta");

                gs.homoSE.setText("http://www.hom.nfe.se.gov.br/nfce/qrcode");
                gs.prodSE.setText("http://www.nfce.se.gov.br/nfce/qrcode");
                gs.ChaveConHomoSE.setText("http://www.hom.nfe.se.gov.br/nfce/consulta");
                gs.ChaveConProdSE.setText("http://www.nfce.se.gov.br/nfce/consulta");

                gs.homoSP.setText("https://www.homologacao.nfce.fazenda.sp.gov.br/qrcode");
                gs.prodSP.setText("https://www.nfce.fazenda.sp.gov.br/qrcode");
                gs.ChaveConHomoSP.setText("https://www.homologacao.nfce.fazenda.sp.gov.br/consulta");
                gs.ChaveConProdSP.setText("https://www.nfce.fazenda.sp.gov.br/consulta");

                gs.homoDF.setText("http://dec.fazenda.df.gov.br/ConsultarNFCe.aspx");
                gs.prodDF.setText("http://www.fazenda.df.gov.br/nfce/qrcode");
                gs.ChaveConHomoDF.setText("http://www.fazenda.df.gov.br/nfce/consulta");
                gs.ChaveConProdDF.setText("http://www.fazenda.df.gov.br/nfce/consulta");

                gs.homoRJ.setText("http://www4.fazenda.rj.gov.br/consultaNFCe/QRCode");
                gs.prodRJ.setText("http://www4.fazenda.rj.gov.br/consultaNFCe/QRCode");
                gs.ChaveConHomoRJ.setText("http://www.fazenda.rj.gov.br/nfce/consulta");
                gs.ChaveConProdRJ.setText("http://www.fazenda.rj.gov.br/nfce/consulta");

                gs.homoPR.setText("http://www.fazenda.pr.gov.br/nfce/qrcode");
                gs.prodPR.setText("http://www.fazenda.pr.gov.br/nfce/qrcode");
                gs.ChaveConHomoPR.setText("http://www.fazenda.pr.gov.br/nfce/consulta");
                gs.ChaveConProdPR.setText("http://www.fazenda.pr.gov.br/nfce/consulta");

                gs.homoPA.setText("https://appnfc.sefa.pa.gov.br/portal-homologacao/view/consultas/nfce/nfceForm.seam");
                gs.prodPA.setText("https://appnfc.sefa.pa.gov.br/portal/view/consultas/nfce/nfceForm.seam");
                gs.ChaveConHomoPA.setText("http://www.sefa.pa.gov.br/nfce/consulta");
                gs.ChaveConProdPA.setText("http://www.sefa.pa.gov.br/nfce/consulta");

                // The IDE defaults equal the fallbacks lerXmlAuxiliar uses for missing children,
                // so a fresh file and a file lacking these children load the same values.
                gs.cUF.setText("43");
                // gerarChaveAcesso does not use this stored cNF; it derives its own eight-digit
                // cNF from month and number.
                gs.cNF.setText("17102544");
                // With nNF 1 and Serie 1, gerarChaveAcesso formats them as 000000001 and 001
                // inside the key.
                gs.nNF.setText("1");
                gs.natOP.setText("Venda");
                gs.indPag.setText("0");
                gs.Mod.setText("65");
                gs.Serie.setText("1");
                gs.tpNF.setText("1");
                gs.idDest.setText("1");
                gs.cMunFG.setText("4321808");
                gs.tpImp.setText("4");
                gs.tpEmis.setText("1");
                gs.finNfe.setText("1");
                gs.indFinal.setText("1");
                gs.indPres.setText("1");
                gs.verProc.setText("1.0");
                gs.xJust.setText("Envio em contingencia por falha de comunicacao com servidor Sefaz");
                gs.ctgSerie.setText("0");
                gs.ctgNNF.setText("0");
                // The EMIT and ENDEREMIT defaults also match lerXmlAuxiliar's fallbacks.
                // gerarChaveAcesso puts the CNPJ text into the key unchanged, so its length sets
                // the key length.
                gs.CNPJ.setText("11111111111111");
                gs.CPF.setText("22222222222");
                gs.xNome.setText("Razao Social");
                gs.xLgr.setText("Logradouro");
                gs.Nro.setText("001");
                gs.xBairro.setText("Bairro");
                gs.cMun.setText("4321808");
                gs.xMun.setText("Municipio");
                gs.UF.setText("SP");
                gs.CEP.setText("11111111");
                gs.IE.setText("11111111111111");
                gs.CRT.setText("1");
                // PROD gets only NCM, CFOP and indTot, and orig, CST and modBC are the only ICMS
                // values set. They match the ICMS00 fallbacks 0, 00 and 3 in lerXmlAuxiliar.
                gs.NCM.setText("01061200");
                gs.CFOP.setText("5102");
                gs.indTot.setText("1");
                gs.orig.setText("0");
                gs.CST.setText("00");
                gs.modBC.setText("3");

                // The file is written once, after every default is in gs. Only the bare file name
                // is passed, so the target directory is not chosen in this method.
                Utils.gravarArquivoXml(gs.FRAMEWORKGNE, "GNE_Framework.xml");
            }
        }
    }


    /**
     * Loads GNE_Framework.xml into the shared objects section by section and picks one group per
     * tax family. A missing child falls back to a default, but a missing section or nested element
     * makes getChild return null and the next call throw. Any exception is handled by flagging the
     * file, writing the current objects back and calling this method again.
     */
    public static void lerXmlAuxiliar() {
        // The file is read only when printer, tax-law message, cNF and CNPJ are all blank after
        // trim, or when Utils.bLerGNE is set. Once any of them holds text, later calls return at
        // once unless fnAtualizaGNE forces a reread.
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
                    // Here a parse failure of the SD-card file also falls through to the second
                    // location, and a failure there reaches the outer catch.
                    arqXml = informacao.build(new File("/storage/extSdCard", "GNE_Framework.xml"));
                } catch (Exception e) {
                    arqXml = informacao.build(new File(Environment.getExternalStorageDirectory(), "GNE_Framework.xml"));
                }

                // Every section below is looked up from this root by element name, and the names
                // are case sensitive, so for example infRespTec must match exactly.
                xml = arqXml.getRootElement();
                // The four choices are cleared before reading, so the first non-empty group of
                // each family, in the order the sections are read below, wins; ICMS00 is tested
                // first and ICMSSN900 last.
                Utils.escolha_cofins = "";
                Utils.escolha_icms = "";
                Utils.escolha_iss = "";
                Utils.escolha_pis = "";
                //CONFIGURACAO
                Element filho = xml.getChild("CONFIGURACAO");
                // filho is reused for each section. Within it, getChildText gives null for a
                // missing child and the ternary supplies the default, which for EmpPK is an empty
                // string.
                o_c.setEmpPK(filho.getChildText("EmpPK") == null ? "" : filho.getChildText("EmpPK"));
                o_c.setEmpCK((filho.getChildText("EmpCK") == null ? "" : filho.getChildText("EmpCK")));
                // These fallbacks equal the values GerarXmlAuxiliar writes for a new file, for
                // example EmpCO 001 and Modelo NFC-e, so a missing child behaves like a freshly
                // generated one.
                o_c.setEmpCO(filho.getChildText("EmpCO") == null ? "001" : filho.getChildText("EmpCO"));
                o_c.setModelo(filho.getChildText("Modelo") == null ? "NFC-e" : filho.getChildText("Modelo"));
                o_c.setTipoNF(filho.getChildText("TipoNF") == null ? "1" : filho.getChildText("TipoNF"));
                o_c.setTipoAmbiente(filho.getChildText("TipoAmbiente") == null ? "3" : filho.getChildText("TipoAmbiente"));
                // EstadoCFe has to remain an integer string, because maquinaStatus passes it to
                // Integer.valueOf. An empty element would give an empty value, which throws
                // NumberFormatException there.
                o_c.setEstadoCFe(filho.getChildText("EstadoCFe") == null ? "0" : filho.getChildText("EstadoCFe"));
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
                // The element names read here do not always match the setter or gs names, for
                // example TrocoUltimaNFCe versus setTroco and CancInutilizaAutomatico versus
                // setCancInutiliza. The names given to getChildText are the ones the file must
                // use.
                o_c.setTroco(filho.getChildText("TrocoUltimaNFCe") == null ? "0" : filho.getChildText("TrocoUltimaNFCe"));

                //EMAIL
                o_e.setServidor(filho.getChild("EMAIL").getChildText("ServidorSMTP") == null ? "" : filho.getChild("EMAIL").getChildText("ServidorSMTP"));
                o_e.setConta(filho.getChild("EMAIL").getChildText("Conta") == null ? "" : filho.getChild("EMAIL").getChildText("Conta"));
                o_e.setSenha(filho.getChild("EMAIL").getChildText("Senha") == null ? "" : filho.getChild("EMAIL").getChildText("Senha"));
                o_e.setPorta(filho.getChild("EMAIL").getChildText("Porta") == null ? "" : filho.getChild("EMAIL").getChildText("Porta"));

                // These CONFIGURACAO children are read after EMAIL. A missing EMAIL element
                // therefore leaves them with their earlier in-memory values when the catch writes
                // the file.
                o_c.setArredondarTruncar(filho.getChildText("ArredondarTruncar") == null ? "A" : filho.getChildText("ArredondarTruncar"));
                o_c.setLocalArquivos(filho.getChildText("LocalArquivos") == null ? "" : filho.getChildText("LocalArquivos"));
                o_c.setLocalLogo(filho.getChildText("LocalLogo") == null ? "" : filho.getChildText("LocalLogo"));
                // VersaoQRCode falls back to an empty string here, while GerarXmlAuxiliar writes 2
                // into a new file.
                o_c.setVersaoQRCode(filho.getChildText("VersaoQRCode") == null ? "" : filho.getChildText("VersaoQRCode"));

                //NT
                o_ntAuxi.setVersaoNT(filho.getChild("NT") == null ? "0" : filho.getChild("NT").getChildText("VersaoNT"));

                // SerieContingencia falls back to N, and gerarChaveAcesso compares it with S
                // exactly, so a lower-case s does not select the ctg numbering.
                o_c.setSerieContingencia(filho.getChildText("SerieContingencia") == null ? "N" : filho.getChildText("SerieContingencia"));


                //NFCE
                filho = xml.getChild("NFCE");
                // NFCE is a top-level element separate from CONFIGURACAO. Its access key, protocol
                // and QR code URL fall back to empty strings.
                o_n.setChaveAcesso(filho.getChildText("ChaveAcesso") == null ? "" : filho.getChildText("ChaveAcesso"));
                o_n.setProtocolo(filho.getChildText("ProtocoloAutorizacao") == null ? "" : filho.getChildText("ProtocoloAutorizacao"));
                o_n.setUrlQRCode(filho.getChildText("urlQRCode") == null ? "" : filho.getChildText("urlQRCode"));
                // When MsgLeiDoImposto is missing, this non-empty fallback alone is enough to make
                // the guard at the top skip later reads.
                o_n.setMsgLeiImposto(filho.getChildText("MsgLeiDoImposto") == null ? "Informacao dos Tributos Totais Incidentes (Lei Federal 12.741/2012)" : filho.getChildText("MsgLeiDoImposto"));
                o_n.setNaoReenvioCont(filho.getChildText("NaoReenvioCont") == null ? "0" : filho.getChildText("NaoReenvioCont"));
                o_n.setEmissaoOff(filho.getChildText("EmissaoOffLine") == null ? "0" : filho.getChildText("EmissaoOffLine"));
                // RangeCtg falls back to the same string that GerarXmlAuxiliar writes for a new
                // file.
                o_n.setRangeCtg(filho.getChildText("RangeCtg") == null ? "890;989" : filho.getChildText("RangeCtg"));

                //MENSAGEM PROMOCIONAL
                o_m.setImprimir(filho.getChild("MSGPROMOCIONAL").getChildText("Imprimir") == null ? "0" : filho.getChild("MSGPROMOCIONAL").getChildText("Imprimir"));
                o_m.setTitulo(filho.getChild("MSGPROMOCIONAL").getChildText("Titulo") == null ? "Mensagem Promocional" : filho.getChild("MSGPROMOCIONAL").getChildText("Titulo"));
                o_m.setQtdLinhas(filho.getChild("MSGPROMOCIONAL").getChildText("QtdLinhas") == null ? "4" : filho.getChild("MSGPROMOCIONAL").getChildText("QtdLinhas"));

                //LEI
                LeiImposto o_leiImposto = (LeiImposto) Objetos.getInstance(73);
                // LEIDOIMPOSTO's four fallbacks match the defaults that GerarXmlAuxiliar writes.
                o_leiImposto.setHabilitar(filho.getChild("LEIDOIMPOSTO").getChildText("Habilitar") == null ? "0" : filho.getChild("LEIDOIMPOSTO").getChildText("Habilitar"));
                o_leiImposto.setColunasArq(filho.getChild("LEIDOIMPOSTO").getChildText("ColunasArquivo") == null ? "0;4;5;6;7;1" : filho.getChild("LEIDOIMPOSTO").getChildText("ColunasArquivo"));
                o_leiImposto.setLocalArq(filho.getChild("LEIDOIMPOSTO").getChildText("LocalArquivoNCM") == null ? "INTERNO/IBPTAX.csv" : filho.getChild("LEIDOIMPOSTO").getChildText("LocalArquivoNCM"));
                o_leiImposto.setSepadorArq(filho.getChild("LEIDOIMPOSTO").getChildText("SeparadorArquivo") == null ? ";" : filho.getChild("LEIDOIMPOSTO").getChildText("SeparadorArquivo"));

                //URLS
                filho = xml.getChild("URLS");
                // URLS has one child per state. Each lookup is made twice, once for the null test
                // and once for the value, and a missing state element throws at its first getChild
                // call.
                o_ac.setHomoAC(filho.getChild("AC").getChildText("Homologacao") == null ? "http://hml.sefaznet.ac.gov.br" : filho.getChild("AC").getChildText("Homologacao"));
                o_ac.setProdAC(filho.getChild("AC").getChildText("Producao") == null ? "http://www.sefaznet.ac.gov.br/nfe/NFe.jsp?opc=3" : filho.getChild("AC").getChildText("Producao"));
                o_ac.setChaveConHomoAC(filho.getChild("AC").getChildText("ChaveConsultaHomologacao") == null ? "" : filho.getChild("AC").getChildText("ChaveConsultaHomologacao"));
                o_ac.setChaveConProdAC(filho.getChild("AC").getChildText("ChaveConsultaProducao") == null ? "" : filho.getChild("AC").getChildText("ChaveConsultaProducao"));

                // Most states fall back to empty strings. AC, AM, DF, MA, MT, RJ, RN, RS, SE and
                // SP have non-empty fallbacks for their Homologacao and Producao entries, and only
                // AM also has them for both consultation keys.
                o_al.setHomoAL(filho.getChild("AL").getChildText("Homologacao") == null ? "" : filho.getChild("AL").getChildText("Homologacao"));
                o_al.setProdAL(filho.getChild("AL").getChildText("Producao") == null ? "" : filho.getChild("AL").getChildText("Producao"));
                o_al.setChaveConHomoAL(filho.getChild("AL").getChildText("ChaveConsultaHomologacao") == null ? "" : filho.getChild("AL").getChildText("ChaveConsultaHomologacao"));
                o_al.setChaveConProdAL(filho.getChild("AL").getChildText("ChaveConsultaProducao") == null ? "" : filho.getChild("AL").getChildText("ChaveConsultaProducao"));

                o_ap.setHomoAP(filho.getChild("AP").getChildText("Homologacao") == null ? "" : filho.getChild("AP").getChildText("Homologacao"));
                o_ap.setProdAP(filho.getChild("AP").getChildText("Producao") == null ? "" : filho.getChild("AP").getChildText("Producao"));
                o_ap.setChaveConHomoAP(filho.getChild("AP").getChildText("ChaveConsultaHomologacao") == null ? "" : filho.getChild("AP").getChildText("ChaveConsultaHomologacao"));
                o_ap.setChaveConProdAP(filho.getChild("AP").getChildText("ChaveConsultaProducao") == null ? "" : filho.getChild("AP").getChildText("ChaveConsultaProducao"));

                // The AM fallbacks are fixed addresses that differ from the ones GerarXmlAuxiliar
                // writes for that state. A file lacking these children loads values unlike those
                // of a freshly generated file.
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

                // SC is read here and saved by registrarInfoXmlAuxiliar, so its element must exist
                // under URLS even though every fallback is empty.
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
                // cUF, Mod, Serie and nNF read here are the raw text that gerarChaveAcesso later
                // concatenates or parses. Serie and nNF must hold digits only for Integer.valueOf
                // there.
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
                // tpEmis is copied into the key as written and compared with 9 in
                // gerarChaveAcesso. A value with surrounding spaces would neither match nor keep
                // the key at its expected length.
                o_i.setTpEmis(filho.getChildText("tpEmis") == null ? "1" : filho.getChildText("tpEmis"));
                o_i.setFinNfe(filho.getChildText("finNfe") == null ? "1" : filho.getChildText("finNfe"));
                o_i.setIndFinal(filho.getChildText("indFinal") == null ? "1" : filho.getChildText("indFinal"));
                o_i.setIndPres(filho.getChildText("indPres") == null ? "1" : filho.getChildText("indPres"));
                o_i.setVerProc(filho.getChildText("verProc") == null ? "1.0" : filho.getChildText("verProc"));
                o_i.setxJust(filho.getChildText("xJust") == null ? "Envio em contingencia por falha de comunicacao com servidor Sefaz" : filho.getChildText("xJust"));
                // ctgSerie and ctgNNF fall back to 0. gerarChaveAcesso uses them only when tpEmis
                // is 9 and SerieContingencia is S.
                o_i.setCtgSerie(filho.getChildText("ctgSerie") == null ? "0" : filho.getChildText("ctgSerie"));
                o_i.setCtgNNF(filho.getChildText("ctgNNF") == null ? "0" : filho.getChildText("ctgNNF"));

                //EMIT
                filho = xml.getChild("EMIT");
                // The EMIT fallbacks are digit strings. The CNPJ text goes into the access key
                // unchanged, and any non-digit in it makes the check-digit loop in
                // gerarChaveAcesso throw.
                o_em.setCNPJ((filho.getChildText("CNPJ") == null ? "11111111111111" : filho.getChildText("CNPJ")));
                o_em.setCPF((filho.getChildText("CPF") == null ? "22222222222" : filho.getChildText("CPF")));
                o_em.setxNome((filho.getChildText("xNome") == null ? "Razao Social" : filho.getChildText("xNome")));
                o_em.setIE((filho.getChildText("IE") == null ? "11111111111111" : filho.getChildText("IE")));
                // IM is the one EMIT child without a non-empty fallback.
                o_em.setIM((filho.getChildText("IM") == null ? "" : filho.getChildText("IM")));
                o_em.setCRT((filho.getChildText("CRT") == null ? "1" : filho.getChildText("CRT")));

                //ENDEREMIT
                o_endem.setxLgr((filho.getChild("ENDEREMIT").getChildText("xLgr") == null ? "Logradouro" : filho.getChild("ENDEREMIT").getChildText("xLgr")));
                o_endem.setNro((filho.getChild("ENDEREMIT").getChildText("Nro") == null ? "001" : filho.getChild("ENDEREMIT").getChildText("Nro")));
                o_endem.setxBairro((filho.getChild("ENDEREMIT").getChildText("xBairro") == null ? "Bairro" : filho.getChild("ENDEREMIT").getChildText("xBairro")));
                o_endem.setcMun((filho.getChild("ENDEREMIT").getChildText("cMun") == null ? "4321808" : filho.getChild("ENDEREMIT").getChildText("cMun")));
                o_endem.setxMun((filho.getChild("ENDEREMIT").getChildText("xMun") == null ? "Municipio" : filho.getChild("ENDEREMIT").getChildText("xMun")));
                o_endem.setUF((filho.getChild("ENDEREMIT").getChildText("UF") == null ? "SP" : filho.getChild("ENDEREMIT").getChildText("UF")));
                o_endem.setCEP((filho.getChild("ENDEREMIT").getChildText("CEP") == null ? "11111111" : filho.getChild("ENDEREMIT").getChildText("CEP")));

                //PROD
                filho = xml.getChild("PROD");
                // Only NCM, CFOP and indTot have non-empty fallbacks in PROD. The indTot test is
                // written the other way round and gives the same result.
                o_p.setNCM((filho.getChildText("NCM") == null ? "01061200" : filho.getChildText("NCM")));
                o_p.setCEST((filho.getChildText("CEST") == null ? "" : filho.getChildText("CEST")));
                o_p.setIndEscala((filho.getChildText("indEscala") == null ? "" : filho.getChildText("indEscala")));
                o_p.setCNPJFab((filho.getChildText("CNPJFab") == null ? "" : filho.getChildText("CNPJFab")));
                o_p.setcBenef((filho.getChildText("cBenef") == null ? "" : filho.getChildText("cBenef")));
                o_p.setCFOP((filho.getChildText("CFOP") == null ? "5102" : filho.getChildText("CFOP")));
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
                // infRespTec is read from the root under that exact mixed-case name, and all six
                // of its fields fall back to empty.
                o_infRespTec.setCNPJ(filho.getChildText("CNPJ") == null ? "" : filho.getChildText("CNPJ"));
                o_infRespTec.setContato(filho.getChildText("xContato") == null ? "" : filho.getChildText("xContato"));
                o_infRespTec.setEmail(filho.getChildText("email") == null ? "" : filho.getChildText("email"));
                o_infRespTec.setFone(filho.getChildText("Fone") == null ? "" : filho.getChildText("Fone"));
                o_infRespTec.setIdCSRT(filho.getChildText("idCSRT") == null ? "" : filho.getChildText("idCSRT"));
                o_infRespTec.setCSRT(filho.getChildText("CSRT") == null ? "" : filho.getChildText("CSRT"));

                //ICMS00
                filho = xml.getChild("IMPOSTO").getChild("ICMS").getChild("ICMS00");
                // Only ICMS00 has non-empty fallbacks (orig 0, CST 00, modBC 3); every later ICMS
                // group falls back to empty strings. These defaults affect o_00 only, not the
                // group choice, which verificarTipoImposto bases on the element's own text.
                o_00.setorig((filho.getChildText("orig") != null ? filho.getChildText("orig"): "0"));
                o_00.setCST((filho.getChildText("CST") == null ? "00" : filho.getChildText("CST")));
                o_00.setModBC((filho.getChildText("modBC") == null ? "3" : filho.getChildText("modBC")));
                o_00.setvBC((filho.getChildText("vBC") == null ? "" : filho.getChildText("vBC")));
                o_00.setpICMS((filho.getChildText("pICMS") == null ? "" : filho.getChildText("pICMS")));
                o_00.setvICMS((filho.getChildText("vICMS") == null ? "" : filho.getChildText("vICMS")));
                o_00.setpFCP((filho.getChildText("pFCP") == null ? "" : filho.getChildText("pFCP")));
                o_00.setvFCP((filho.getChildText("vFCP") == null ? "" : filho.getChildText("vFCP")));
                // The choice test runs after the fields are copied, so o_00 is filled whether or
                // not ICMS00 becomes the chosen group.
                if (Utils.escolha_icms.equals("")) {
                    verificarTipoImposto("ICMS", "ICMS00", filho);
                }

                //ICMS10
                filho = xml.getChild("IMPOSTO").getChild("ICMS").getChild("ICMS10");
                // The ICMS groups are read in a fixed order. The first whose element holds text
                // besides spaces and newlines becomes Utils.escolha_icms; later groups are still
                // loaded but are not tested once a choice exists.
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
                // The pRedBC child of ICMS20 goes to setpRedBC20, which registrarInfoXmlAuxiliar
                // reads back through getpRedBC20.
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
                // ICMS30 has no modBC, vBC or pICMS fields. It carries only the ST fields plus
                // vICMSDeson and motDesICMS.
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
                // ICMS40 uses setMotDesICMS with a capital M, unlike the setmotDesICMS of the
                // other groups.
                o_40.setvICMSDeson((filho.getChildText("vICMSDeson") == null ? "" : filho.getChildText("vICMSDeson")));
                o_40.setMotDesICMS((filho.getChildText("motDesICMS") == null ? "" : filho.getChildText("motDesICMS")));
                if (Utils.escolha_icms.equals("")) {
                    verificarTipoImposto("ICMS", "ICMS40", filho);
                }

                //ICMS51
                filho = xml.getChild("IMPOSTO").getChild("ICMS").getChild("ICMS51");
                // Besides the base and FCP fields, ICMS51 adds vICMSOp, pDif and vICMSDif.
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
                // ICMS60 reads the Ret and Efet fields, and ICMSSN500 below reads the same eleven
                // names after its CSOSN.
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
                // ICMS70 combines the base, FCP, ST, vICMSDeson and motDesICMS fields, 21 setters
                // in all.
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
                // ICMS90 reads the same 21 children as ICMS70, with vBC read before pRedBC.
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
                // ICMSPart adds pBCOp and UFST and has no FCP fields.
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
                    // The stored choice is the tag name "ICMSPart", the form escolherObj accepts.
                    verificarTipoImposto("ICMS", "ICMSPart", filho);
                }

                //ICMSST
                filho = xml.getChild("IMPOSTO").getChild("ICMS").getChild("ICMSST");
                // Besides orig and CST, ICMSST carries only the vBCSTRet, vICMSSTRet, vBCSTDest
                // and vICMSSTDest values.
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
                // From here on the SN groups store CSOSN where the earlier groups store CST.
                o_101.setorig((filho.getChildText("orig") == null ? "" : filho.getChildText("orig")));
                o_101.setCSOSN((filho.getChildText("CSOSN") == null ? "" : filho.getChildText("CSOSN")));
                o_101.setpCredSN((filho.getChildText("pCredSN") == null ? "" : filho.getChildText("pCredSN")));
                o_101.setvCredICMSSN((filho.getChildText("vCredICMSSN") == null ? "" : filho.getChildText("vCredICMSSN")));
                if (Utils.escolha_icms.equals("")) {
                    verificarTipoImposto("ICMS", "ICMSSN101", filho);
                }

                //SN102
                filho = xml.getChild("IMPOSTO").getChild("ICMS").getChild("ICMSSN102");
                // ICMSSN102 has only orig and CSOSN, so its element counts as filled whenever
                // either of them has text.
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
                // ICMSSN202 repeats the ST fields of ICMSSN201 without pCredSN and vCredICMSSN.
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
                // ICMSSN500 uses setOrig with a capital O, and escolherObj and
                // registrarInfoXmlAuxiliar call the matching getOrig.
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
                // ICMSSN900 reads 18 children, the most of any SN group, joining the base, ST and
                // credit fields.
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
                // The PIS groups are read from IMPOSTO/PIS and compete only with each other for
                // Utils.escolha_pis, starting with PISALIQ.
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
                // PISNT has only a CST. A PISNT element with CST text is therefore chosen unless
                // PISALIQ or PISQTDE was already non-empty.
                o_nt.setCST((filho.getChildText("CST") == null ? "" : filho.getChildText("CST")));
                if (Utils.escolha_pis.equals("")) {
                    verificarTipoImposto("PIS", "PISNT", filho);
                }

                //PISOUTR
                filho = xml.getChild("IMPOSTO").getChild("PIS").getChild("PISOUTR");
                // PISOUTR carries both the percentage pair and the quantity pair, six setters
                // including CST.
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
                // PISST has no CST setter, so whether its element is non-empty depends only on the
                // text of its other children.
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
                // COFINS mirrors the PIS layout under IMPOSTO/COFINS, with pCOFINS and vCOFINS in
                // place of pPIS and vPIS.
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
                // Like PISST, COFINSST has no CST and is the last group tested in its family.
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
                // ISSQN sits directly under IMPOSTO and is the only ISS group, so escolha_iss
                // becomes ISSQN whenever this element holds any text.
                o_qn.setvBC((filho.getChildText("vBC") == null ? "" : filho.getChildText("vBC")));
                o_qn.setvAliq((filho.getChildText("vAliq") == null ? "" : filho.getChildText("vAliq")));
                o_qn.setvISSQN((filho.getChildText("vISSQN") == null ? "" : filho.getChildText("vISSQN")));
                // This cMunFG belongs to ISSQN and is separate from the IDE value of the same
                // name; it falls back to empty, not to the IDE default.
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
                if (Utils.escolha_iss.equals("")) {
                    verificarTipoImposto("ISS", "ISSQN", filho);
                }
            } catch (Exception ex) {
                // verificaArqErro gets only the file name. The objects, filled up to the failing
                // line, are then written to the file by registrarInfoXmlAuxiliar, and the sections
                // after the failure keep their earlier in-memory values.
                Utils.verificaArqErro("GNE_Framework.xml");
                registrarInfoXmlAuxiliar();
                // The nested call passes the guard again. If the partial read left any guard field
                // non-blank and bLerGNE is false, it returns without reading.
                lerXmlAuxiliar();
            }
        }
    }

    /**
     * Records escolha as its family's chosen group when filho has text. get(0) returns the first
     * content node, and getParentElement leads back to filho, so the test uses filho's whole text
     * value. That value joins the text of all descendants with newlines and spaces removed but not
     * tabs, so an element holding only a tab still counts. An element with no content at all makes
     * get(0) throw IndexOutOfBoundsException.
     */
    static void verificarTipoImposto(String imposto, String escolha, Element filho) {
        Xml_ElementosEnvioNFCe o_elementoNfce = (Xml_ElementosEnvioNFCe)Objetos.getInstance(42);
        String existeImposto = ((Content) filho.getContent().get(0)).getParentElement().getValue().replace("\n", "").replace(" ", "");

        // An imposto name other than PIS, ICMS, COFINS or ISS, compared case-sensitively, matches
        // no branch, so nothing is recorded.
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
                                // Instancia ICMS - SN 500

    /**
     * Copies every auxiliary value into gs and then saves gs.FRAMEWORKGNE as GNE_Framework.xml.
     * Each JDOM setText replaces all content of its element, so running the method again with the
     * same inputs gives the same text. This makes the retry in the outer catch start over from a
     * consistent state. Any exception from the copy steps or the fallback save is not passed on.
     * It leads to verificaArqErro and then a fresh call, so callers only see a TelleviaException
     * raised by that later call or by the error check.
     */
    public static void registrarInfoXmlAuxiliar() throws TelleviaException  {

        // Values are copied in section order: configuration with the SMTP fields in between, NFCE
        // and the promotional message, tax law, state URLs, IDE, EMIT and ENDEREMIT, PROD with
        // MED, COMB and CIDE, infRespTec, then ICMS, PIS, COFINS and ISSQN.
        try {
            // All values come from the shared o_* objects, never from the *_aux helpers, so
            // per-product tax values that alteraImpVenda puts into helpers are not saved to the
            // file.
            gs.EmpPK.setText(o_c.getEmpPK());

            gs.EmpCK.setText(o_c.getEmpCK());

            // Each getter's text is written unchanged, with no trimming or formatting, so what the
            // getter returns is exactly what the file will hold.
            gs.EmpCO.setText(o_c.getEmpCO());

            gs.Modelo.setText(o_c.getModelo());

            gs.TipoNF.setText(o_c.getTipoNF());

            gs.TipoAmbiente.setText(o_c.getTipoAmbiente());

            gs.EstadoCFe.setText(o_c.getEstadoCFe());

            gs.impressora.setText(o_c.getImpressora());

            gs.idToken.setText(o_c.getIdToken());

            gs.Token.setText(o_c.getToken());

            gs.CancInutilizaAutomatico.setText(o_c.getCancInutiliza());

            gs.SalvarDanfePDF.setText(o_c.getSalvarPDF());

            gs.LayoutImpressao.setText(o_c.getLayoutImpressao());

            gs.SalvarXMLPDF.setText(o_c.getSalvarXML());

            gs.historicoXML.setText(o_c.getHistoricoXML());

            gs.ImpressaoCompleta.setText(o_c.getImpCompleta());

            gs.AjustarValorFPgto.setText(o_c.getAjustarValor());

            gs.NumeracaoAutomatica.setText(o_c.getNumAuto());

            gs.QrcodeBMP.setText(o_c.getQrcodeBMP());

            gs.AvisoContingencia.setText(o_c.getAvisoCont());

            gs.HabilitarSAT.setText(o_c.getHabSat());

            gs.EnderecoServidor.setText(o_c.getEndServ());

            gs.trocoNFCe.setText(o_c.getTroco());

            // The SMTP values, Senha included, are written from o_e as ordinary element text.
            gs.ServidorSMTP.setText(o_e.getServidor());

            gs.Conta.setText(o_e.getConta());

            gs.Senha.setText(o_e.getSenha());

            gs.Porta.setText(o_e.getPorta());

            gs.ArredondarTruncar.setText(o_c.getArredondarTruncar());

            gs.LocalArquivos.setText(o_c.getLocalArquivos());

            gs.LocalLogo.setText(o_c.getLocalLogo());

            gs.VersaoQRCode.setText(o_c.getVersaoQRCode());

            // versaoNT comes from o_ntAuxi, which lerXmlAuxiliar fills from the NT child of
            // CONFIGURACAO.
            gs.versaoNT.setText(o_ntAuxi.getVersaoNT());

            gs.SerieContingencia.setText(o_c.getSerieContingencia());

            // chaveAcesso, protocolo and urlQRCode make the round trip through o_n, and this
            // method saves whatever o_n holds at the moment of the call.
            gs.chaveAcesso.setText(o_n.getChaveAcesso());

            gs.protocolo.setText(o_n.getProtocolo());

            gs.urlQRCode.setText(o_n.getUrlQRCode());

            gs.NaoReenvioCont.setText(o_n.getNaoReenvioCont());

            gs.EmissaoOffLine.setText(o_n.getEmissaoOff());

            gs.MsgLeiDoImposto.setText(o_n.getMsgLeiImposto());

            gs.RangeCtg.setText(o_n.getRangeCtg());

            gs.Imprimir.setText(o_m.getImprimir());

            gs.Titulo.setText(o_m.getTitulo());

            gs.QtdLinhas.setText(o_m.getQtdLinhas());

            gs.Habilitar.setText(o_imp.getHabilitar());

            gs.ColunasArquivo.setText(o_imp.getColunasArq());

            gs.LocalArquivoNCM.setText(o_imp.getLocalArq());

            gs.SeparadorArquivo.setText(o_imp.getSepadorArq());

            // The state addresses follow, 27 states with four elements each, in the same order as
            // the state fields are declared.
            gs.homoAC.setText(o_ac.getHomoAC());

            gs.prodAC.setText(o_ac.getProdAC());

            gs.ChaveConHomoAC.setText(o_ac.getChaveConHomoAC());

            gs.ChaveConProdAC.setText(o_ac.getChaveConProdAC());

            gs.homoAL.setText(o_al.getHomoAL());

            gs.prodAL.setText(o_al.getProdAL());

            gs.ChaveConHomoAL.setText(o_al.getChaveConHomoAL());

            gs.ChaveConProdAL.setText(o_al.getChaveConProdAL());

            gs.homoAP.setText(o_ap.getHomoAP());

            gs.prodAP.setText(o_ap.getProdAP());

            gs.ChaveConHomoAP.setText(o_ap.getChaveConHomoAP());

            gs.ChaveConProdAP.setText(o_ap.getChaveConProdAP());

            gs.homoAM.setText(o_am.getHomoAM());

            gs.prodAM.setText(o_am.getProdAM());

            gs.ChaveConHomoAM.setText(o_am.getChaveConHomoAM());

            gs.ChaveConProdAM.setText(o_am.getChaveConProdAM());

            gs.homoBA.setText(o_ba.getHomoBA());

            gs.prodBA.setText(o_ba.getProdBA());

            gs.ChaveConHomoBA.setText(o_ba.getChaveConHomoBA());

            gs.ChaveConProdBA.setText(o_ba.getChaveConProdBA());

            gs.homoCE.setText(o_ce.getHomoCE());

            gs.prodCE.setText(o_ce.getProdCE());

            gs.ChaveConHomoCE.setText(o_ce.getChaveConHomoCE());

            gs.ChaveConProdCE.setText(o_ce.getChaveConProdCE());

            gs.homoDF.setText(o_df.getHomoDF());

            gs.prodDF.setText(o_df.getProdDF());

            gs.ChaveConHomoDF.setText(o_df.getChaveConHomoDF());

            gs.ChaveConProdDF.setText(o_df.getChaveConProdDF());

            gs.homoES.setText(o_es.getHomoES());

            gs.prodES.setText(o_es.getProdES());

            gs.ChaveConHomoES.setText(o_es.getChaveConHomoES());

            gs.ChaveConProdES.setText(o_es.getChaveConProdES());

            gs.homoGO.setText(o_go.getHomoGO());

            gs.prodGO.setText(o_go.getProdGO());

            gs.ChaveConHomoGO.setText(o_go.getChaveConHomoGO());

            gs.ChaveConProdGO.setText(o_go.getChaveConProdGO());

            gs.homoMA.setText(o_ma.getHomoMA());

            gs.prodMA.setText(o_ma.getProdMA());

            gs.ChaveConHomoMA.setText(o_ma.getChaveConHomoMA());

            gs.ChaveConProdMA.setText(o_ma.getChaveConProdMA());

            gs.homoMT.setText(o_mt.getHomoMT());

            gs.prodMT.setText(o_mt.getProdMT());

            gs.ChaveConHomoMT.setText(o_mt.getChaveConHomoMT());

            gs.ChaveConProdMT.setText(o_mt.getChaveConProdMT());

            gs.homoMS.setText(o_ms.getHomoMS());

            gs.prodMS.setText(o_ms.getProdMS());

            gs.ChaveConHomoMS.setText(o_ms.getChaveConHomoMS());

            gs.ChaveConProdMS.setText(o_ms.getChaveConProdMS());

            gs.homoMG.setText(o_mg.getHomoMG());

            gs.prodMG.setText(o_mg.getProdMG());

            gs.ChaveConHomoMG.setText(o_mg.getChaveConHomoMG());

            gs.ChaveConProdMG.setText(o_mg.getChaveConProdMG());

            gs.homoPR.setText(o_pr.getHomoPR());

            gs.prodPR.setText(o_pr.getProdPR());

            gs.ChaveConHomoPR.setText(o_pr.getChaveConHomoPR());

            gs.ChaveConProdPR.setText(o_pr.getChaveConProdPR());

            gs.homoPB.setText(o_pb.getHomoPB());

            gs.prodPB.setText(o_pb.getProdPB());

            gs.ChaveConHomoPB.setText(o_pb.getChaveConHomoPB());

            gs.ChaveConProdPB.setText(o_pb.getChaveConProdPB());

            gs.homoPA.setText(o_pa.getHomoPA());

            gs.prodPA.setText(o_pa.getProdPA());

            gs.ChaveConHomoPA.setText(o_pa.getChaveConHomoPA());

            gs.ChaveConProdPA.setText(o_pa.getChaveConProdPA());

            gs.homoPE.setText(o_pe.getHomoPE());

            gs.prodPE.setText(o_pe.getProdPE());

            gs.ChaveConHomoPE.setText(o_pe.getChaveConHomoPE());

            gs.ChaveConProdPE.setText(o_pe.getChaveConProdPE());

            gs.homoPI.setText(o_pi.getHomoPI());

            gs.prodPI.setText(o_pi.getProdPI());

            gs.ChaveConHomoPI.setText(o_pi.getChaveConHomoPI());

            gs.ChaveConProdPI.setText(o_pi.getChaveConProdPI());

            gs.homoRJ.setText(o_rj.getHomoRJ());

            gs.prodRJ.setText(o_rj.getProdRJ());

            gs.ChaveConHomoRJ.setText(o_rj.getChaveConHomoRJ());

            gs.ChaveConProdRJ.setText(o_rj.getChaveConProdRJ());

            gs.homoRN.setText(o_rn.getHomoRN());

            gs.prodRN.setText(o_rn.getProdRN());

            gs.ChaveConHomoRN.setText(o_rn.getChaveConHomoRN());

            gs.ChaveConProdRN.setText(o_rn.getChaveConProdRN());

            gs.homoRS.setText(o_rs.getHomoRS());

            gs.prodRS.setText(o_rs.getProdRS());

            gs.ChaveConHomoRS.setText(o_rs.getChaveConHomoRS());

            gs.ChaveConProdRS.setText(o_rs.getChaveConProdRS());

            gs.homoRO.setText(o_ro.getHomoRO());

            gs.prodRO.setText(o_ro.getProdRO());

            gs.ChaveConHomoRO.setText(o_ro.getChaveConHomoRO());

            gs.ChaveConProdRO.setText(o_ro.getChaveConProdRO());

            gs.homoRR.setText(o_rr.getHomoRR());

            gs.prodRR.setText(o_rr.getProdRR());

            gs.ChaveConHomoRR.setText(o_rr.getChaveConHomoRR());

            gs.ChaveConProdRR.setText(o_rr.getChaveConProdRR());

            gs.homoSC.setText(o_sc.getHomoSC());

            gs.prodSC.setText(o_sc.getProdSC());

            gs.ChaveConHomoSC.setText(o_sc.getChaveConHomoSC());

            gs.ChaveConProdSC.setText(o_sc.getChaveConProdSC());

            gs.homoSE.setText(o_se.getHomoSE());

            gs.prodSE.setText(o_se.getProdSE());

            gs.ChaveConHomoSE.setText(o_se.getChaveConHomoSE());

            gs.ChaveConProdSE.setText(o_se.getChaveConProdSE());

            gs.homoSP.setText(o_sp.getHomoSP());

            gs.prodSP.setText(o_sp.getProdSP());

            gs.ChaveConHomoSP.setText(o_sp.getChaveConHomoSP());

            gs.ChaveConProdSP.setText(o_sp.getChaveConProdSP());

            gs.homoTO.setText(o_to.getHomoTO());

            gs.prodTO.setText(o_to.getProdTO());

            gs.ChaveConHomoTO.setText(o_to.getChaveConHomoTO());

            gs.ChaveConProdTO.setText(o_to.getChaveConProdTO());

            // The cNF saved here is o_i's value. gerarChaveAcesso passes its derived cNF to
            // Utils.RegAlterarValor instead of setting it on o_i.
            gs.cUF.setText(o_i.getcUF());

            gs.cNF.setText(o_i.getcNF());

            gs.nNF.setText(o_i.getnNF());

            gs.natOP.setText(o_i.getNatOP());

            gs.indPag.setText(o_i.getIndPag());

            gs.Mod.setText(o_i.getMod());

            gs.Serie.setText(o_i.getSerie());

            gs.tpNF.setText(o_i.getTpNF());

            gs.idDest.setText(o_i.getIdDest());

            gs.cMunFG.setText(o_i.getcMunFG());

            gs.tpImp.setText(o_i.getTpImp());

            gs.tpEmis.setText(o_i.getTpEmis());

            gs.finNfe.setText(o_i.getFinNfe());

            gs.indFinal.setText(o_i.getIndFinal());

            gs.indPres.setText(o_i.getIndPres());

            gs.verProc.setText(o_i.getVerProc());

            gs.xJust.setText(o_i.getxJust());

            gs.ctgSerie.setText(o_i.getCtgSerie());

            gs.ctgNNF.setText(o_i.getCtgNNF());

            gs.CNPJ.setText(o_em.getCNPJ());

            gs.CPF.setText(o_em.getCPF());

            gs.xNome.setText(o_em.getxNome());

            gs.IE.setText(o_em.getIE());

            gs.IM.setText(o_em.getIM());

            gs.CRT.setText(o_em.getCRT());

            gs.xLgr.setText(o_endem.getxLgr());

            gs.Nro.setText(o_endem.getNro());

            gs.xBairro.setText(o_endem.getxBairro());

            gs.cMun.setText(o_endem.getcMun());

            gs.xMun.setText(o_endem.getxMun());

            gs.UF.setText(o_endem.getUF());

            gs.CEP.setText(o_endem.getCEP());

            gs.NCM.setText(o_p.getNCM());

            gs.CEST.setText(o_p.getCEST());

            gs.indEscala.setText(o_p.getIndEscala());

            gs.CNPJFab.setText(o_p.getCNPJFab());

            gs.cBenef.setText(o_p.getcBenef());

            gs.CFOP.setText(o_p.getCFOP());

            gs.indTot.setText(o_p.getIndTot());

            gs.cEAN.setText(o_p.getcEAN());

            gs.cEANTrib.setText(o_p.getcEANTrib());

            gs.cProdANVISA.setText(o_med.getcProdANVISA());

            gs.nLote.setText(o_med.getnLote());

            gs.qLote.setText(o_med.getqLote());

            gs.dFab.setText(o_med.getdFab());

            gs.dVal.setText(o_med.getdVal());

            gs.vPMC.setText(o_med.getvPMC());

            gs.cProdANP.setText(o_comb.getcProdANP());

            gs.descANP.setText(o_comb.getDescANP());

            gs.pGLP.setText(o_comb.getpGLP());

            gs.pGNn.setText(o_comb.getpGNn());

            gs.pGNi.setText(o_comb.getpGNi());

            gs.vPart.setText(o_comb.getvPart());

            gs.CODIF.setText(o_comb.getCODIF());

            gs.qTemp.setText(o_comb.getqTemp());

            gs.UFCons.setText(o_comb.getUFCons());

            gs.qBCProd.setText(o_cide.getqBCProd());

            gs.vAliqProd.setText(o_cide.getvAliqProd());

            gs.vCIDE.setText(o_cide.getvCIDE());

            // The infRespTec fields of gs carry an irt prefix, while the children read from the
            // file are CNPJ, xContato, email, Fone, idCSRT and CSRT.
            gs.irtCNPJ.setText(o_infRespTec.getCNPJ());

            gs.irtxContato.setText(o_infRespTec.getContato());

            gs.irtemail.setText(o_infRespTec.getEmail());

            gs.irtFone.setText(o_infRespTec.getFone());

            gs.irtidCSRT.setText(o_infRespTec.getIdCSRT());

            gs.irtCSRT.setText(o_infRespTec.getCSRT());

            // ICMS00's gs fields have no suffix (orig, CST, modBC). The fields of every other ICMS
            // group carry a suffix such as 10, PART, ST or SN900.
            gs.orig.setText(o_00.getorig());

            gs.CST.setText(o_00.getCST());

            gs.modBC.setText(o_00.getModBC());

            gs.vBC.setText(o_00.getvBC());

            gs.pICMS.setText(o_00.getpICMS());

            gs.vICMS.setText(o_00.getvICMS());

            gs.pFCP.setText(o_00.getpFCP());

            gs.vFCP.setText(o_00.getvFCP());

            // ICMS10 is saved from o_10, which lerXmlAuxiliar loads from the file, so this writes
            // back the file's own values plus any direct changes to o_10.
            gs.orig10.setText(o_10.getorig());

            gs.CST10.setText(o_10.getCST());

            gs.modBC10.setText(o_10.getModBC());

            gs.vBC10.setText(o_10.getvBC());

            gs.pICMS10.setText(o_10.getpICMS());

            gs.vICMS10.setText(o_10.getvICMS());

            gs.vBCFCP10.setText(o_10.getvBCFCP());

            gs.pFCP10.setText(o_10.getpFCP());

            gs.vFCP10.setText(o_10.getvFCP());

            gs.modBCST10.setText(o_10.getModBCST());

            gs.pMVAST10.setText(o_10.getpMVAST());

            gs.pRedBCST10.setText(o_10.getpRedBCST());

            gs.vBCST10.setText(o_10.getvBCST());

            gs.pICMSST10.setText(o_10.getpICMSST());

            gs.vICMSST10.setText(o_10.getvICMSST());

            gs.vBCFCPST10.setText(o_10.getvBCFCPST());

            gs.pFCPST10.setText(o_10.getpFCPST());

            gs.vFCPST10.setText(o_10.getvFCPST());

            gs.orig20.setText(o_20.getorig());

            gs.CST20.setText(o_20.getCST());

            gs.modBC20.setText(o_20.getModBC());

            gs.vBC20.setText(o_20.getvBC());

            gs.pICMS20.setText(o_20.getpICMS());

            gs.vICMS20.setText(o_20.getvICMS());

            gs.vBCFCP20.setText(o_20.getvBCFCP());

            gs.pFCP20.setText(o_20.getpFCP());

            gs.vFCP20.setText(o_20.getvFCP());

            gs.pRedBC20.setText(o_20.getpRedBC20());

            gs.vICMSDeson20.setText(o_20.getvICMSDeson());

            gs.motDesICMS20.setText(o_20.getmotDesICMS());

            gs.orig30.setText(o_30.getorig());

            gs.CST30.setText(o_30.getCST());

            gs.modBCST30.setText(o_30.getModBCST());

            gs.pMVAST30.setText(o_30.getpMVAST());

            gs.pRedBCST30.setText(o_30.getpRedBCST());

            gs.vBCST30.setText(o_30.getvBCST());

            gs.pICMSST30.setText(o_30.getpICMSST());

            gs.vICMSST30.setText(o_30.getvICMSST());

            gs.vBCFCPST30.setText(o_30.getvBCFCPST());

            gs.pFCPST30.setText(o_30.getpFCPST());

            gs.vFCPST30.setText(o_30.getvFCPST());

            gs.vICMSDeson30.setText(o_30.getvICMSDeson());

            gs.motDesICMS30.setText(o_30.getmotDesICMS());

            gs.orig40.setText(o_40.getorig());

            gs.CST40.setText(o_40.getCST());

            gs.vICMSDeson40.setText(o_40.getvICMSDeson());

            gs.motDesICMS40.setText(o_40.getMotDesICMS());

            gs.orig51.setText(o_51.getorig());

            gs.CST51.setText(o_51.getCST());

            gs.modBC51.setText(o_51.getModBC());

            gs.pRedBC51.setText(o_51.getpRedBC());

            gs.vBC51.setText(o_51.getvBC());

            gs.pICMS51.setText(o_51.getpICMS());

            gs.vICMSOp51.setText(o_51.getvICMSOp());

            gs.pDif51.setText(o_51.getpDif());

            // vICMSDif is the one ICMS51 field of gs without the 51 suffix.
            gs.vICMSDif.setText(o_51.getvICMSDif());

            gs.vICMS51.setText(o_51.getvICMS());

            gs.vBCFCP51.setText(o_51.getvBCFCP());

            gs.pFCP51.setText(o_51.getpFCP());

            gs.vFCP51.setText(o_51.getvFCP());

            gs.orig60.setText(o_60.getorig());

            gs.CST60.setText(o_60.getCST());

            gs.vBCSTRet60.setText(o_60.getvBCSTRet());

            gs.pST60.setText(o_60.getpST());

            gs.vICMSSubstituto60.setText(o_60.getvICMSSubstituto());

            gs.vICMSSTRet60.setText(o_60.getvICMSSTRet());

            gs.vBCFCPSTRet60.setText(o_60.getvBCFCPSTRet());

            gs.pFCPSTRet60.setText(o_60.getpFCPSTRet());

            gs.vFCPSTRet60.setText(o_60.getvFCPSTRet());

            gs.pRedBCEfet60.setText(o_60.getpRedBCEfet());

            gs.vBCEfet60.setText(o_60.getvBCEfet());

            gs.pICMSEfet60.setText(o_60.getpICMSEfet());

            gs.vICMSEfet60.setText(o_60.getvICMSEfet());

            gs.orig70.setText(o_70.getorig());

            gs.CST70.setText(o_70.getCST());

            gs.modBC70.setText(o_70.getModBC());

            gs.vBC70.setText(o_70.getvBC());

            gs.pICMS70.setText(o_70.getpICMS());

            gs.vICMS70.setText(o_70.getvICMS());

            gs.vBCFCP70.setText(o_70.getvBCFCP());

            gs.pFCP70.setText(o_70.getpFCP());

            gs.vFCP70.setText(o_70.getvFCP());

            gs.modBCST70.setText(o_70.getModBCST());

            gs.pMVAST70.setText(o_70.getpMVAST());

            gs.pRedBCST70.setText(o_70.getpRedBCST());

            gs.vBCST70.setText(o_70.getvBCST());

            gs.pICMSST70.setText(o_70.getpICMSST());

            gs.vICMSST70.setText(o_70.getvICMSST());

            gs.vBCFCPST70.setText(o_70.getvBCFCPST());

            gs.pFCPST70.setText(o_70.getpFCPST());

            gs.vFCPST70.setText(o_70.getvFCPST());

            gs.pRedBC70.setText(o_70.getpRedBC());

            gs.vICMSDeson70.setText(o_70.getvICMSDeson());

            gs.motDesICMS70.setText(o_70.getmotDesICMS());

            gs.orig90.setText(o_90.getorig());

            gs.CST90.setText(o_90.getCST());

            gs.modBC90.setText(o_90.getModBC());

            gs.vBC90.setText(o_90.getvBC());

            gs.pRedBC90.setText(o_90.getpRedBC());

            gs.pICMS90.setText(o_90.getpICMS());

            gs.vICMS90.setText(o_90.getvICMS());

            gs.vBCFCP90.setText(o_90.getvBCFCP());

            gs.pFCP90.setText(o_90.getpFCP());

            gs.vFCP90.setText(o_90.getvFCP());

            gs.modBCST90.setText(o_90.getModBCST());

            gs.pMVAST90.setText(o_90.getpMVAST());

            gs.pRedBCST90.setText(o_90.getpRedBCST());

            gs.vBCST90.setText(o_90.getvBCST());

            gs.pICMSST90.setText(o_90.getpICMSST());

            gs.vICMSST90.setText(o_90.getvICMSST());

            gs.vBCFCPST90.setText(o_90.getvBCFCPST());

            gs.pFCPST90.setText(o_90.getpFCPST());

            gs.vFCPST90.setText(o_90.getvFCPST());

            gs.vICMSDeson90.setText(o_90.getvICMSDeson());

            gs.motDesICMS90.setText(o_90.getmotDesICMS());

            gs.origPART.setText(o_part.getorig());

            gs.CSTPART.setText(o_part.getCST());

            gs.modBCPART.setText(o_part.getModBC());

            gs.vBCPART.setText(o_part.getvBC());

            gs.pICMSPART.setText(o_part.getpICMS());

            gs.vICMSPART.setText(o_part.getvICMS());

            gs.modBCSTPART.setText(o_part.getModBCST());

            gs.pMVASTPART.setText(o_part.getpMVAST());

            gs.pRedBCSTPART.setText(o_part.getpRedBCST());

            gs.vBCSTPART.setText(o_part.getvBCST());

            gs.pICMSSTPART.setText(o_part.getpICMSST());

            gs.vICMSSTPART.setText(o_part.getvICMSST());

            gs.pRedBCPART.setText(o_part.getpRedBC());

            gs.pBCOpPART.setText(o_part.getpBCOp());

            gs.UFSTPART.setText(o_part.getUFST());

            gs.origST.setText(o_sst.getorig());

            gs.CSTST.setText(o_sst.getCST());

            gs.vBCSTRetST.setText(o_sst.getvBCSTRet());

            gs.vICMSSTRetST.setText(o_sst.getvICMSSTRet());

            gs.vBCSTDestST.setText(o_sst.getvBCSTDest());

            gs.vICMSSTDestST.setText(o_sst.getvICMSSTDest());

            gs.origSN101.setText(o_101.getorig());

            gs.CSOSNSN101.setText(o_101.getCSOSN());

            gs.pCredSNSN101.setText(o_101.getpCredSN());

            gs.vCredICMSSNSN101.setText(o_101.getvCredICMSSN());

            gs.origSN102.setText(o_102.getorig());

            gs.CSOSN102.setText(o_102.getCSOSN());

            gs.origSN201.setText(o_201.getorig());

            gs.CSOSNSN201.setText(o_201.getCSOSN());

            gs.modBCSTSN201.setText(o_201.getModBCST());

            gs.pMVASTSN201.setText(o_201.getpMVAST());

            gs.pRedBCSTSN201.setText(o_201.getpRedBCST());

            gs.vBCSTSN201.setText(o_201.getvBCST());

            gs.pICMSSTSN201.setText(o_201.getpICMSST());

            gs.vICMSSTSN201.setText(o_201.getvICMSST());

            gs.vBCFCPSTSN201.setText(o_201.getvBCFCPST());

            gs.pFCPSTSN201.setText(o_201.getpFCPST());

            gs.vFCPSTSN201.setText(o_201.getvFCPST());

            gs.pCredSNSN201.setText(o_201.getpCredSN());

            gs.vCredICMSSNSN201.setText(o_201.getvCredICMSSN());

            // The SN202 values are written in a different order from the other groups, with
            // orig202 in the middle. The order has no effect, since each setText targets its own
            // element.
            gs.CSOSNSN202.setText(o_202.getCSOSN());

            gs.modBCSTSN202.setText(o_202.getModBCST());

            gs.pMVASTSN202.setText(o_202.getpMVAST());

            gs.pRedBCSTSN202.setText(o_202.getpRedBCST());

            gs.pICMSSTSN202.setText(o_202.getpICMSST());

            gs.vICMSSTSN202.setText(o_202.getvICMSST());

            gs.orig202.setText(o_202.getorig());

            gs.vBCSTSN202.setText(o_202.getvBCST());

            gs.vBCFCPSTSN202.setText(o_202.getvBCFCPST());

            gs.pFCPSTSN202.setText(o_202.getpFCPST());

            gs.vFCPSTSN202.setText(o_202.getvFCPST());

            gs.origSN500.setText(o_500.getOrig());

            gs.CSOSNSN500.setText(o_500.getCSOSN());

            gs.vBCSTRetSN500.setText(o_500.getvBCSTRet());

            gs.pSTSN500.setText(o_500.getpST());

            gs.vICMSSubstitutoSN500.setText(o_500.getvICMSSubstituto());

            gs.vICMSSTRetSN500.setText(o_500.getvICMSSTRet());

            gs.vBCFCPSTRetSN500.setText(o_500.getvBCFCPSTRet());

            gs.pFCPSTRetSN500.setText(o_500.getpFCPSTRet());

            gs.vFCPSTRetSN500.setText(o_500.getvFCPSTRet());

            gs.pRedBCEfetSN500.setText(o_500.getpRedBCEfet());

            gs.vBCEfetSN500.setText(o_500.getvBCEfet());

            gs.pICMSEfetSN500.setText(o_500.getpICMSEfet());

            gs.vICMSEfetSN500.setText(o_500.getvICMSEfet());

            gs.origSN900.setText(o_900.getorig());

            gs.CSOSNSN900.setText(o_900.getCSOSN());

            gs.modBCSN900.setText(o_900.getModBC());

            gs.vBCSN900.setText(o_900.getvBC());

            gs.pRedBCSN900.setText(o_900.getpRedBC());

            gs.pICMSSN900.setText(o_900.getpICMS());

            gs.vICMSSN900.setText(o_900.getvICMS());

            gs.modBCSTSN900.setText(o_900.getModBCST());

            gs.pMVASTSN900.setText(o_900.getpMVAST());

            gs.pRedBCSTSN900.setText(o_900.getpRedBCST());

            gs.vBCSTSN900.setText(o_900.getvBCST());

            gs.pICMSSTSN900.setText(o_900.getpICMSST());

            gs.vICMSSTSN900.setText(o_900.getvICMSST());

            gs.vBCFCPSTSN900.setText(o_900.getvBCFCPST());

            gs.pFCPSTSN900.setText(o_900.getpFCPST());

            gs.vFCPSTSN900.setText(o_900.getvFCPST());

            gs.pCredSNSN900.setText(o_900.getpCredSN());

            gs.vCredICMSSNSN900.setText(o_900.getvCredICMSSN());

            // pisAliq and pisQtde are fetched again with the same numbers as o_aliq and o_qtde,
            // instead of using those fields.
            PisAliqAuxiliar pisAliq = (PisAliqAuxiliar) Objetos.getInstance(20);

            gs.CSTALIQ.setText(pisAliq.getCST());

            gs.vBCALIQ.setText(pisAliq.getvBC());

            gs.pPISALIQ.setText(pisAliq.getpPIS());

            gs.vPISALIQ.setText(pisAliq.getvPIS());

            PisQtdeAuxiliar pisQtde = (PisQtdeAuxiliar) Objetos.getInstance(19);

            gs.CSTQTDE.setText(pisQtde.getCST());

            gs.vPISQTDE.setText(pisQtde.getvPIS());

            gs.qBCProdQTDE.setText(pisQtde.getqBCProd());

            gs.vAliqProdQTDE.setText(pisQtde.getvAliqProd());

            // PISNT and COFINSNT save only their CST, the single field lerXmlAuxiliar reads for
            // them.
            gs.CSTSNT.setText(o_nt.getCST());

            gs.CSTPISOUTR.setText(o_outr.getCST());

            gs.vBCPISOUTR.setText(o_outr.getvBC());

            gs.pPISPISOUTR.setText(o_outr.getpPIS());

            gs.vPISPISOUTR.setText(o_outr.getvPIS());

            gs.qBCProdPISOUTR.setText(o_outr.getqBCProd());

            gs.vAliqProdPISOUTR.setText(o_outr.getvAliqProd());

            // PISST saves five values and no CST, as in lerXmlAuxiliar.
            gs.vBCPISST.setText(o_st.getvBC());

            gs.pPISPISST.setText(o_st.getpPIS());

            gs.vPISPISST.setText(o_st.getvPIS());

            gs.qBCProdPISST.setText(o_st.getqBCProd());

            gs.vAliqProdPISST.setText(o_st.getvAliqProd());

            // The COFINS values are taken from the o_c* fields directly, unlike the PIS ALIQ and
            // QTDE values fetched again above.
            gs.CSTCOFINSALIQ.setText(o_caliq.getCST());

            gs.vBCCOFINSALIQ.setText(o_caliq.getvBC());

            gs.pCOFINSCOFINSALIQ.setText(o_caliq.getpCOFINS());

            gs.vCOFINSCOFINSALIQ.setText(o_caliq.getvCOFINS());

            gs.CSTCOFINSQTDE.setText(o_cqtde.getCST());

            gs.vCOFINSCOFINSQTDE.setText(o_cqtde.getvCOFINS());

            gs.qBCProdCOFINSQTDE.setText(o_cqtde.getqBCProd());

            gs.vAliqProdCONFISQTDE.setText(o_cqtde.getvAliqProd());

            gs.CSTCOFINSNT.setText(o_cnt.getCST());

            gs.CSTCOFINOUTR.setText(o_coutr.getCST());

            gs.vBCCOFINOUTR.setText(o_coutr.getvBC());

            gs.pCOFINSCOFINSOUTR.setText(o_coutr.getpCOFINS());

            gs.vAliqProdCOFINSOUTR.setText(o_coutr.getvAliqProd());

            gs.vCONFISCONFISOUTR.setText(o_coutr.getvCOFINS());

            gs.qBCProdCOFINSOUTR.setText(o_coutr.getqBCProd());

            gs.vBCCOFINSST.setText(o_cst.getvBC());

            gs.pCOFINSCOFINSST.setText(o_cst.getpCOFINS());

            gs.vAliqProdCOFINSST.setText(o_cst.getvAliqProd());

            gs.vCOFINSCOFINSST.setText(o_cst.getvCOFINS());

            gs.qBCProdCOFINSST.setText(o_cst.getqBCProd());

            // All 16 ISSQN values are saved from o_qn. alteraImpVenda writes ISSQN data into o_qn
            // itself, so those values can be saved here, unlike the helper-held groups.
            gs.vBCSQN.setText(o_qn.getvBC());

            gs.vAliqSQN.setText(o_qn.getvAliq());

            gs.vISSQNSQN.setText(o_qn.getvISSQN());

            gs.cMunFgSQN.setText(o_qn.getcMunFG());

            gs.cListServSQN.setText(o_qn.getcListServ());

            gs.vDeducaoSQN.setText(o_qn.getvDeducao());

            gs.vOutroSQN.setText(o_qn.getvOutro());

            gs.vDescIncondSQN.setText(o_qn.getvDescIncond());

            gs.vDescCondSQN.setText(o_qn.getvDescCond());

            gs.vISSRetSQN.setText(o_qn.getvISSRet());

            gs.indISSSQN.setText(o_qn.getIndISS());

            gs.cServicoSQN.setText(o_qn.getcServico());

            gs.cMunSQN.setText(o_qn.getcMun());

            gs.cPaisSQN.setText(o_qn.getcPais());

            gs.nProcessoSQN.setText(o_qn.getnProcesso());

            gs.indIncentivoSQN.setText(o_qn.getIndIncentivo());

            try {

                // vinculaxml and the write share one try, so a failure in either sends control to
                // the copy-and-save fallback below.
                gs.vinculaxml();
                Utils.gravarArquivoXml(gs.FRAMEWORKGNE, "GNE_Framework.xml");

            } catch (Exception e) {

                // Saves a detached copy when the element is still attached to a document
                Element elementoCopia = gs.FRAMEWORKGNE.clone();
                elementoCopia.detach();
                Utils.gravarArquivoXml(elementoCopia, "GNE_Framework.xml");
            }

        } catch (Exception e) {

            Utils.verificaArqErro("GNE_Framework.xml");
            // The retry reads every source object again, so any value changed in the meantime is
            // picked up. Its outcome, including any TelleviaException, becomes the outcome of this
            // call.
            registrarInfoXmlAuxiliar();
        }

    }

	/**
	 * Applies one product's tax string to the *_aux helpers and to the shared o_qn, o_sn and
	 * o_csn. Each group's first field names it after D_CERQUILHA, and each recognised group stores
	 * its name as its family's choice in Utils. The file is then read again if the guard allows,
	 * the helpers are replaced by empty ones, and the PIS, COFINS and ISS choices are cleared.
	 */
	public void alteraImpVenda(String[] vetorTagsProdutos, String[] vetorDadosProdutos,String impostosProduto,
			int cod_operacao, Xml_ElementosEnvioNFCe o_xml, String chave_backup)
	{
		try
		{
			// If the guard in lerXmlAuxiliar skips the read, the Utils choices keep whatever
			// values they already had.
			lerXmlAuxiliar();
			// A blank tax string makes fnAtualizaGNE save the shared objects and force a reread,
			// which resets all four choices from the file.
			if(impostosProduto.trim().isEmpty())
				fnAtualizaGNE();
			
				
			// The result of escolherObj is not stored here. A stored name it does not recognise
			// makes it throw before any helper is changed, and the catch below rethrows that.
			if(!Utils.escolha_icms.equals(""))
				escolherObj(Utils.escolha_icms);
			if(!Utils.escolha_pis.equals(""))
				escolherObj(Utils.escolha_pis); 
			if(!Utils.escolha_cofins.equals(""))
				escolherObj(Utils.escolha_cofins); 
			if(!Utils.escolha_iss.equals(""))
				escolherObj(Utils.escolha_iss);
			
				
				String arrayImpostos[];
				
				if(impostosProduto!=null)
				{
					// cada grupo de imposto vem separado por "I@M@P" e seus campos por pipe
					arrayImpostos=impostosProduto.split("I@M@P");
					String vetorProd[];
					String tag="",campo="";
					
					
					// Groups are handled in the order they appear. When two groups of one family
					// appear, the later one overwrites the family's choice, while both helpers
					// keep their values.
					for(int cont=0; cont <arrayImpostos.length; cont ++)
					{
						// Empty pieces, such as the one split returns when the string starts with
						// the separator, are skipped; split drops trailing empty pieces on its
						// own.
						if(arrayImpostos[cont].equals(""))continue;
						
						// The family is found by substring, tested in this order: ICMS, PIS,
						// D_CERQUILHA followed by COFINS, then ISS. A group whose text contains
						// ICMS anywhere goes to the ICMS branch.
						if(arrayImpostos[cont].contains("ICMS"))
						{
							// The backslash escapes the first character of Utils.D_PIPE, so split
							// treats it literally rather than as regular-expression syntax.
							vetorProd = arrayImpostos[cont].split("\\" + Utils.D_PIPE);
							// tag is the first field with D_CERQUILHA plus ICMS removed: a first
							// field of D_CERQUILHA and ICMS00 gives 00, and one ending in
							// ICMSSN101 gives SN101. A tag matching no branch changes nothing.
							tag = vetorProd[0].replace(Utils.D_CERQUILHA+"ICMS","");
							
							if(tag.equals("00"))
							{
								// Every branch passes a psz-prefixed key and the group's split
								// fields to Utils.procurarTagPersistencia for each value it
								// copies.
								escolherObj("ICMS00");
								Utils.escolha_icms = "ICMS00";
								
								// ICMS00 takes only orig, CST, modBC and pICMS from the string;
								// vBC, vICMS and the FCP values stay as the fresh helper has them.
								ICMS_00_aux.setorig(Utils.procurarTagPersistencia("pszOrig",vetorProd));
								ICMS_00_aux.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
								ICMS_00_aux.setModBC(Utils.procurarTagPersistencia("pszModBC",vetorProd));
								ICMS_00_aux.setpICMS(Utils.procurarTagPersistencia("pszpICMS",vetorProd));
							}
							else if(tag.equals("10"))
							{
								escolherObj("ICMS10");
								Utils.escolha_icms = "ICMS10";
								
								ICMS_10_aux.setorig(Utils.procurarTagPersistencia("pszOrig",vetorProd));
								ICMS_10_aux.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
								ICMS_10_aux.setModBC(Utils.procurarTagPersistencia("pszModBC",vetorProd));
								ICMS_10_aux.setpICMS(Utils.procurarTagPersistencia("pszpICMS",vetorProd));
								ICMS_10_aux.setModBCST(Utils.procurarTagPersistencia("pszModBCST",vetorProd));
								// pMVAST and pRedBCST are set only when the looked-up text is
								// non-blank; otherwise the helper keeps its earlier value. The
								// lookup runs twice, once into campo for the test and once for the
								// setter.
								if(!(campo=Utils.procurarTagPersistencia("pszpMVAST",vetorProd)).trim().isEmpty())
									ICMS_10_aux.setpMVAST(Utils.procurarTagPersistencia("pszpMVAST",vetorProd));
									
								// This is the same non-blank test written as two statements, with
								// campo holding the first lookup.
								campo =Utils.procurarTagPersistencia("pszpRedBCST",vetorProd);
								if(!campo.trim().isEmpty())
									ICMS_10_aux.setpRedBCST(Utils.procurarTagPersistencia("pszpRedBCST",vetorProd));
									
								ICMS_10_aux.setvBCST(Utils.procurarTagPersistencia("pszvBCST",vetorProd));
								ICMS_10_aux.setpICMSST(Utils.procurarTagPersistencia("pszpICMSST",vetorProd));
							}
							else if(tag.equals("20"))
							{
								
								escolherObj("ICMS20");
								Utils.escolha_icms = "ICMS20";
								// The reduction percentage of ICMS20 goes to setpRedBC20.
								// vICMSDeson and motDesICMS are each kept only when non-blank, and
								// the two are tested independently.
								ICMS_20_aux.setorig(Utils.procurarTagPersistencia("pszOrig",vetorProd));
								ICMS_20_aux.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
								ICMS_20_aux.setModBC(Utils.procurarTagPersistencia("pszModBC",vetorProd));
								ICMS_20_aux.setpRedBC20(Utils.procurarTagPersistencia("pszpRedBC",vetorProd));
								ICMS_20_aux.setpICMS(Utils.procurarTagPersistencia("pszpICMS",vetorProd));
								
								if(!(campo=Utils.procurarTagPersistencia("pszvICMSDeson",vetorProd)).trim().isEmpty())
									ICMS_20_aux.setvICMSDeson(Utils.procurarTagPersistencia("pszvICMSDeson",vetorProd));
									
								campo=Utils.procurarTagPersistencia("pszmotDesICMS",vetorProd);
								if(!campo.trim().isEmpty())
									ICMS_20_aux.setmotDesICMS(Utils.procurarTagPersistencia("pszmotDesICMS",vetorProd));
							}
							else if(tag.equals("30"))
							{
								escolherObj("ICMS30");
								Utils.escolha_icms = "ICMS30";
								// ICMS30 copies its ST values unconditionally, except pMVAST,
								// pRedBCST, vICMSDeson and motDesICMS, which each need non-blank
								// text.
								ICMS_30_aux.setorig(Utils.procurarTagPersistencia("pszOrig",vetorProd));
								ICMS_30_aux.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
								ICMS_30_aux.setModBCST(Utils.procurarTagPersistencia("pszModBCST",vetorProd));
								
								if(!(campo=Utils.procurarTagPersistencia("pszpMVAST",vetorProd)).trim().isEmpty())
									ICMS_30_aux.setpMVAST(Utils.procurarTagPersistencia("pszpMVAST",vetorProd));
								
								
								if(!(campo=Utils.procurarTagPersistencia("pszpRedBCST",vetorProd)).trim().isEmpty())
									ICMS_30_aux.setpRedBCST(Utils.procurarTagPersistencia("pszpRedBCST",vetorProd));
									
								
								ICMS_30_aux.setvBCST(Utils.procurarTagPersistencia("pszvBCST",vetorProd));
								ICMS_30_aux.setpICMSST(Utils.procurarTagPersistencia("pszpICMSST",vetorProd));
	
								if(!(campo=Utils.procurarTagPersistencia("pszvICMSDeson",vetorProd)).trim().isEmpty())
									ICMS_30_aux.setvICMSDeson(Utils.procurarTagPersistencia("pszvICMSDeson",vetorProd));
								
								campo=Utils.procurarTagPersistencia("pszmotDesICMS",vetorProd);
								if(!campo.trim().isEmpty())
									ICMS_30_aux.setmotDesICMS(Utils.procurarTagPersistencia("pszmotDesICMS",vetorProd));
							}
							else if(tag.equals("40"))
							{
								escolherObj("ICMS40");
								Utils.escolha_icms = "ICMS40";
								// Both optional values are looked up once into locals and written
								// only when non-blank. The trim-and-equals test on motDesICMS is
								// the same check as isEmpty.
								String vICMSDeson = Utils.procurarTagPersistencia("pszvICMSDeson",vetorProd);
								String motDesICMS = Utils.procurarTagPersistencia("pszmotDesICMS",vetorProd);
								
								ICMS_40_aux.setorig(Utils.procurarTagPersistencia("pszOrig",vetorProd));
								ICMS_40_aux.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
								
								if(!motDesICMS.trim().equals(""))
									ICMS_40_aux.setMotDesICMS(motDesICMS);
								if (!vICMSDeson.trim().isEmpty())
									ICMS_40_aux.setvICMSDeson(vICMSDeson);
							}
							else if(tag.equals("51"))
							{
								escolherObj("ICMS51");
								Utils.escolha_icms = "ICMS51";
								
								// For ICMS51 only orig and CST are copied unconditionally. modBC,
								// pRedBC, pICMS, vICMSOp, pDif and vICMSDif are each copied only
								// when non-blank.
								ICMS_51_aux.setorig(Utils.procurarTagPersistencia("pszOrig",vetorProd));
								ICMS_51_aux.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
								
								if(!(campo=Utils.procurarTagPersistencia("pszModBC",vetorProd)).trim().isEmpty()){
									ICMS_51_aux.setModBC(Utils.procurarTagPersistencia("pszModBC",vetorProd));
								}
								
								if(!(campo=Utils.procurarTagPersistencia("pszpRedBC",vetorProd)).trim().isEmpty()){
									ICMS_51_aux.setpRedBC(Utils.procurarTagPersistencia("pszpRedBC",vetorProd));
								}
								
								if(!(campo=Utils.procurarTagPersistencia("pszpICMS",vetorProd)).trim().isEmpty()){
									
									ICMS_51_aux.setpICMS(Utils.procurarTagPersistencia("pszpICMS",vetorProd));
								}
								if(!(campo=Utils.procurarTagPersistencia("pszvICMSOp",vetorProd)).trim().isEmpty()){
									
									ICMS_51_aux.setvICMSOp(Utils.procurarTagPersistencia("pszvICMSOp",vetorProd));
								}
								if(!(campo=Utils.procurarTagPersistencia("pszpDif",vetorProd)).trim().isEmpty()){
									
									ICMS_51_aux.setpDif(Utils.procurarTagPersistencia("pszpDif",vetorProd));
								}
								
								if(!(campo=Utils.procurarTagPersistencia("pszvICMSDif",vetorProd)).trim().isEmpty()){
									
									ICMS_51_aux.setvICMSDif(Utils.procurarTagPersistencia("pszvICMSDif",vetorProd));
								}
							}
							else if(tag.equals("60"))
							{
								escolherObj("ICMS60");
								Utils.escolha_icms = "ICMS60";
								// ICMS60 copies vBCSTRet and vICMSSTRet only when non-blank, and
								// its Efet fields are not taken from the string at all.
								String vBCSTRet = Utils.procurarTagPersistencia("pszvBCSTRet",vetorProd);
								String vICMSSTRet = Utils.procurarTagPersistencia("pszvICMSSTRet",vetorProd);
								
								ICMS_60_aux.setorig(Utils.procurarTagPersistencia("pszOrig",vetorProd));
								ICMS_60_aux.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
								if(!vBCSTRet.trim().equals(""))
									ICMS_60_aux.setvBCSTRet(vBCSTRet);
								if(!vICMSSTRet.trim().equals(""))
									ICMS_60_aux.setvICMSSTRet(vICMSSTRet);
							}
							else if(tag.equals("70"))
							{
								escolherObj("ICMS70");
								Utils.escolha_icms = "ICMS70";
								
								// ICMS70 copies its base and ST values directly and treats pMVAST,
								// pRedBCST, vICMSDeson and motDesICMS as optional, each tested on
								// its own.
								ICMS_70_aux.setorig(Utils.procurarTagPersistencia("pszOrig",vetorProd));
								ICMS_70_aux.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
								ICMS_70_aux.setModBC(Utils.procurarTagPersistencia("pszModBC",vetorProd));
								ICMS_70_aux.setpRedBC(Utils.procurarTagPersistencia("pszpRedBC",vetorProd));
								ICMS_70_aux.setpICMS(Utils.procurarTagPersistencia("pszpICMS",vetorProd));
								
								
								ICMS_70_aux.setModBCST(Utils.procurarTagPersistencia("pszModBCST",vetorProd));
								
								
								if(!(campo=Utils.procurarTagPersistencia("pszpMVAST",vetorProd)).trim().isEmpty())
									ICMS_70_aux.setpMVAST(Utils.procurarTagPersistencia("pszpMVAST",vetorProd));
									
								if(!(campo=Utils.procurarTagPersistencia("pszpRedBCST",vetorProd)).trim().isEmpty())
									ICMS_70_aux.setpRedBCST(Utils.procurarTagPersistencia("pszpRedBCST",vetorProd));
									
								
								ICMS_70_aux.setvBCST(Utils.procurarTagPersistencia("pszvBCST",vetorProd));
								ICMS_70_aux.setpICMSST(Utils.procurarTagPersistencia("pszpICMSST",vetorProd));
								
								
								if(!(campo=Utils.procurarTagPersistencia("pszvICMSDeson",vetorProd)).trim().isEmpty())
									ICMS_70_aux.setvICMSDeson(Utils.procurarTagPersistencia("pszvICMSDeson",vetorProd));
								
								
								if(!(campo=Utils.procurarTagPersistencia("pszmotDesICMS",vetorProd)).trim().isEmpty())
									ICMS_70_aux.setmotDesICMS(Utils.procurarTagPersistencia("pszmotDesICMS",vetorProd));
									
							}
							else if(tag.equals("90"))
							{
								escolherObj("ICMS90");
								Utils.escolha_icms = "ICMS90";
								
								ICMS_90_aux.setorig(Utils.procurarTagPersistencia("pszOrig",vetorProd));
								ICMS_90_aux.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
								
								// ICMS90 nests its tests: pRedBC and pICMS are read only when
								// modBC is non-blank, and pICMS is then copied even if blank. With
								// modBC 3 and no pRedBC, modBC and pICMS are set and pRedBC keeps
								// its old value.
								if(!(campo=Utils.procurarTagPersistencia("pszModBC",vetorProd)).trim().isEmpty())
								{
									ICMS_90_aux.setModBC(Utils.procurarTagPersistencia("pszModBC",vetorProd));
									
									
									if(!(campo=Utils.procurarTagPersistencia("pszpRedBC",vetorProd)).trim().isEmpty())
										ICMS_90_aux.setpRedBC(Utils.procurarTagPersistencia("pszpRedBC",vetorProd));
									
									
									ICMS_90_aux.setpICMS(Utils.procurarTagPersistencia("pszpICMS",vetorProd));
								
								}
								
								// The ST values are considered only when modBCST is non-blank, and
								// inside that block each of them is optional again.
								if(!(campo=Utils.procurarTagPersistencia("pszModBCST",vetorProd)).trim().isEmpty())
								{
									
									ICMS_90_aux.setModBCST(Utils.procurarTagPersistencia("pszModBCST",vetorProd));
									
									
									
									if(!(campo=Utils.procurarTagPersistencia("pszpMVAST",vetorProd)).trim().isEmpty())
										ICMS_90_aux.setpMVAST(Utils.procurarTagPersistencia("pszpMVAST",vetorProd));
										
									
									if(!(campo=Utils.procurarTagPersistencia("pszpRedBCST",vetorProd)).trim().isEmpty())
										ICMS_90_aux.setpRedBCST(Utils.procurarTagPersistencia("pszpRedBCST",vetorProd));
									
									
									if(!(campo=Utils.procurarTagPersistencia("pszvBCST",vetorProd)).trim().isEmpty())
										ICMS_90_aux.setvBCST(Utils.procurarTagPersistencia("pszvBCST",vetorProd));
									
									
									if(!(campo=Utils.procurarTagPersistencia("pszpICMSST",vetorProd)).trim().isEmpty())
										ICMS_90_aux.setpICMSST(Utils.procurarTagPersistencia("pszpICMSST",vetorProd));
								
								}
								
								// motDesICMS is copied only together with a non-blank vICMSDeson,
								// and then without a blank test of its own.
								if(!(campo=Utils.procurarTagPersistencia("pszvICMSDeson",vetorProd)).trim().isEmpty())
								{
									ICMS_90_aux.setvICMSDeson(Utils.procurarTagPersistencia("pszvICMSDeson",vetorProd));
									ICMS_90_aux.setmotDesICMS(Utils.procurarTagPersistencia("pszmotDesICMS",vetorProd));
								}
								
							}
							else if(tag.equals("Part"))
							{
								// For the Part tag only pRedBC, pMVAST and pRedBCST are optional;
								// pBCOp, UFST and the remaining values are copied as found.
								escolherObj("ICMSPart");
								Utils.escolha_icms = "ICMSPart";
								
								ICMS_part_aux.setorig(Utils.procurarTagPersistencia("pszOrig",vetorProd));
								ICMS_part_aux.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
								
								ICMS_part_aux.setModBC(Utils.procurarTagPersistencia("pszModBC",vetorProd));
								
								if(!(campo=Utils.procurarTagPersistencia("pszpRedBC",vetorProd)).trim().isEmpty()){
									ICMS_part_aux.setpRedBC(Utils.procurarTagPersistencia("pszpRedBC",vetorProd));
								}
								
								ICMS_part_aux.setpICMS(Utils.procurarTagPersistencia("pszpICMS",vetorProd));
								
								ICMS_part_aux.setModBCST(Utils.procurarTagPersistencia("pszModBCST",vetorProd));
								
								
								
								if(!(campo=Utils.procurarTagPersistencia("pszpMVAST",vetorProd)).trim().isEmpty()){
									ICMS_part_aux.setpMVAST(Utils.procurarTagPersistencia("pszpMVAST",vetorProd));
								}
								
								
								if(!(campo=Utils.procurarTagPersistencia("pszpRedBCST",vetorProd)).trim().isEmpty()){
									ICMS_part_aux.setpRedBCST(Utils.procurarTagPersistencia("pszpRedBCST",vetorProd));
								}
								
								
								ICMS_part_aux.setvBCST(Utils.procurarTagPersistencia("pszvBCST",vetorProd));
								
								
								ICMS_part_aux.setpICMSST(Utils.procurarTagPersistencia("pszpICMSST",vetorProd));
								
							
								ICMS_part_aux.setpBCOp(Utils.procurarTagPersistencia("pszpBCOp",vetorProd));
								
								
								ICMS_part_aux.setUFST(Utils.procurarTagPersistencia("pszUFST",vetorProd));
							}
							else if(tag.equals("ST"))
							{
								escolherObj("ICMSST");
								Utils.escolha_icms = "ICMSST";
								
								// ICMSST copies all six of its fields as found, with no blank
								// tests.
								ICMS_sst_aux.setorig(Utils.procurarTagPersistencia("pszOrig",vetorProd));
								ICMS_sst_aux.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
								ICMS_sst_aux.setvBCSTRet(Utils.procurarTagPersistencia("pszvBCSTRet",vetorProd));
								ICMS_sst_aux.setvICMSSTRet(Utils.procurarTagPersistencia("pszvICMSSTRet",vetorProd));
								ICMS_sst_aux.setvBCSTDest(Utils.procurarTagPersistencia("pszvBCSTDest",vetorProd));
								ICMS_sst_aux.setvICMSSTDest(Utils.procurarTagPersistencia("pszvICMSSTDest",vetorProd));
								
							}
							else if(tag.equals("SN101"))
							{
								escolherObj("ICMSSN101");
								Utils.escolha_icms = "ICMSSN101";
								
								// SN101 copies orig, CSOSN, pCredSN and vCredICMSSN without blank
								// tests.
								ICMS_101_aux.setorig(Utils.procurarTagPersistencia("pszOrig",vetorProd));
								ICMS_101_aux.setCSOSN(Utils.procurarTagPersistencia("pszCSOSN",vetorProd));
								ICMS_101_aux.setpCredSN(Utils.procurarTagPersistencia("pszpCredSN",vetorProd));
								ICMS_101_aux.setvCredICMSSN(Utils.procurarTagPersistencia("pszvCredICMSSN",vetorProd));
							}
							else if(tag.equals("SN102"))
							{
								escolherObj("ICMSSN102");
								Utils.escolha_icms = "ICMSSN102";
								ICMS_102_aux.setorig(Utils.procurarTagPersistencia("pszOrig",vetorProd));
								ICMS_102_aux.setCSOSN(Utils.procurarTagPersistencia("pszCSOSN",vetorProd));
								
							}
							else if(tag.equals("SN201"))
							{
								escolherObj("ICMSSN201");
								Utils.escolha_icms = "ICMSSN201";
								
								// SN201 makes only pMVAST and pRedBCST optional; everything else,
								// including pCredSN and vCredICMSSN, is copied as found.
								ICMS_201_aux.setorig(Utils.procurarTagPersistencia("pszOrig",vetorProd));
								ICMS_201_aux.setCSOSN(Utils.procurarTagPersistencia("pszCSOSN",vetorProd));
								ICMS_201_aux.setModBCST(Utils.procurarTagPersistencia("pszModBCST",vetorProd));
								
								
								if(!(campo = Utils.procurarTagPersistencia("pszpMVAST",vetorProd)).trim().isEmpty())
									ICMS_201_aux.setpMVAST(Utils.procurarTagPersistencia("pszpMVAST",vetorProd));
								
								
								if(!(campo = Utils.procurarTagPersistencia("pszpRedBCST",vetorProd)).trim().isEmpty())
									ICMS_201_aux.setpRedBCST(Utils.procurarTagPersistencia("pszpRedBCST",vetorProd));
								
							
								ICMS_201_aux.setvBCST(Utils.procurarTagPersistencia("pszvBCST",vetorProd));
								
								
								ICMS_201_aux.setpICMSST(Utils.procurarTagPersistencia("pszpICMSST",vetorProd));
								
								
								ICMS_201_aux.setpCredSN(Utils.procurarTagPersistencia("pszpCredSN",vetorProd));
								
								
								ICMS_201_aux.setvCredICMSSN(Utils.procurarTagPersistencia("pszvCredICMSSN",vetorProd));
								
							}
							else if(tag.equals("SN202"))
							{
								escolherObj("ICMSSN202");
								Utils.escolha_icms = "ICMSSN202";
								
								// SN202 follows SN201 without the two credit fields.
								ICMS_202_aux.setorig(Utils.procurarTagPersistencia("pszOrig",vetorProd));
								
								ICMS_202_aux.setCSOSN(Utils.procurarTagPersistencia("pszCSOSN",vetorProd));
								ICMS_202_aux.setModBCST(Utils.procurarTagPersistencia("pszModBCST",vetorProd));
								
								if(!(campo = Utils.procurarTagPersistencia("pszpMVAST",vetorProd)).trim().isEmpty())
									ICMS_202_aux.setpMVAST(Utils.procurarTagPersistencia("pszpMVAST",vetorProd));
								
								if(!(campo = Utils.procurarTagPersistencia("pszpRedBCST",vetorProd)).trim().isEmpty())
									ICMS_202_aux.setpRedBCST(Utils.procurarTagPersistencia("pszpRedBCST",vetorProd));
								
								
								ICMS_202_aux.setvBCST(Utils.procurarTagPersistencia("pszvBCST",vetorProd));
								
								ICMS_202_aux.setpICMSST(Utils.procurarTagPersistencia("pszpICMSST",vetorProd));
							}
							else if(tag.equals("SN500"))
							{
								escolherObj("ICMSSN500");
									Utils.escolha_icms = "ICMSSN500";
								// SN500 writes orig through setOrig and takes only CSOSN, vBCSTRet
								// and vICMSSTRet besides it, all without blank tests.
								ICMS_500_aux.setOrig(Utils.procurarTagPersistencia("pszOrig",vetorProd));
								ICMS_500_aux.setCSOSN(Utils.procurarTagPersistencia("pszCSOSN",vetorProd));
								
								
								ICMS_500_aux.setvBCSTRet(Utils.procurarTagPersistencia("pszvBCSTRet",vetorProd));
								
								
								ICMS_500_aux.setvICMSSTRet(Utils.procurarTagPersistencia("pszvICMSSTRet",vetorProd));
								
							}
							else if(tag.equals("SN900"))
							{
								escolherObj("ICMSSN900");
								Utils.escolha_icms = "ICMSSN900";
								
								ICMS_900_aux.setorig(Utils.procurarTagPersistencia("pszOrig",vetorProd));
								ICMS_900_aux.setCSOSN(Utils.procurarTagPersistencia("pszCSOSN",vetorProd));
								
								// SN900 nests modBC and modBCST the same way ICMS90 does, and adds
								// a third block in which vCredICMSSN is copied only with a
								// non-blank pCredSN.
								if(!(campo=Utils.procurarTagPersistencia("pszModBC",vetorProd)).trim().isEmpty())
								{
									
									ICMS_900_aux.setModBC(Utils.procurarTagPersistencia("pszModBC",vetorProd));
									
									
									if(!(campo=Utils.procurarTagPersistencia("pszpRedBC",vetorProd)).trim().isEmpty())
										ICMS_900_aux.setpRedBC(Utils.procurarTagPersistencia("pszpRedBC",vetorProd));
										
									
									ICMS_900_aux.setpICMS(Utils.procurarTagPersistencia("pszpICMS",vetorProd));
								}
								
								if(!(campo=Utils.procurarTagPersistencia("pszModBCST",vetorProd)).trim().isEmpty())
								{	
									ICMS_900_aux.setModBCST(Utils.procurarTagPersistencia("pszModBCST",vetorProd));
									if(!(campo=Utils.procurarTagPersistencia("pszpMVAST",vetorProd)).trim().isEmpty())
										ICMS_900_aux.setpMVAST(Utils.procurarTagPersistencia("pszpMVAST",vetorProd));
									
									if(!(campo=Utils.procurarTagPersistencia("pszpRedBCST",vetorProd)).trim().isEmpty())
										ICMS_900_aux.setpRedBCST(Utils.procurarTagPersistencia("pszpRedBCST",vetorProd));
									
									
									ICMS_900_aux.setvBCST(Utils.procurarTagPersistencia("pszvBCST",vetorProd));
							
									
									ICMS_900_aux.setpICMSST(Utils.procurarTagPersistencia("pszpICMSST",vetorProd));
								}
								
								if(!(campo=Utils.procurarTagPersistencia("pszpCredSN",vetorProd)).trim().isEmpty())
								{
									ICMS_900_aux.setpCredSN(Utils.procurarTagPersistencia("pszpCredSN",vetorProd));
									
									
									
									ICMS_900_aux.setvCredICMSSN(Utils.procurarTagPersistencia("pszvCredICMSSN",vetorProd));
								}
							}
							
						}
						else if(arrayImpostos[cont].contains("PIS"))
						{
							// A group containing PIS but not ICMS lands here. The prefix removed
							// is D_CERQUILHA plus PIS, so a first field ending in PISALIQ yields
							// the tag ALIQ.
							vetorProd = arrayImpostos[cont].split("\\" + Utils.D_PIPE);
							
							tag = vetorProd[0].replace(Utils.D_CERQUILHA+"PIS","");
							if(tag.equals("ALIQ"))
							{
								escolherObj("PISALIQ");
								Utils.escolha_pis = "PISALIQ";
								
								// PISALIQ takes only CST and pPIS; vBC and vPIS are not read from
								// the string.
								PIS_aliq_aux.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
								PIS_aliq_aux.setpPIS(Utils.procurarTagPersistencia("pszpPIS",vetorProd));
								
							}
							else if(tag.equals("QTDE"))
							{
								escolherObj("PISQTDE");
								Utils.escolha_pis = "PISQTDE";
								
								// PISQTDE takes CST and vAliqProd but not qBCProd or vPIS.
								PIS_qtde_aux.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
								PIS_qtde_aux.setvAliqProd(Utils.procurarTagPersistencia("pszvAliqProd",vetorProd));
								
							}
							else if(tag.equals("NT"))
							{
								escolherObj("PISNT");
								Utils.escolha_pis = "PISNT";
								PIS_nt_aux.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
								
							}
							else if(tag.equals("OUTR"))
							{
								escolherObj("PISOUTR");
								Utils.escolha_pis = "PISOUTR";
								// pPIS and vAliqProd are looked up once into locals and each
								// copied only when non-blank, after the CST is set.
								String pPIS = Utils.procurarTagPersistencia("pszpPIS",vetorProd);
								String vAliqProd = Utils.procurarTagPersistencia("pszvAliqProd",vetorProd);
								
								
								PIS_outr_aux.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
								if(!pPIS.trim().equals(""))
									PIS_outr_aux.setpPIS(pPIS);
								if(!vAliqProd.trim().equals(""))
									PIS_outr_aux.setvAliqProd(vAliqProd);
								

							}
							else if(tag.equals("SN"))
							{
								escolherObj("PISSN");
								Utils.escolha_pis = "PISSN";
								// The CST goes to the shared o_sn. fnLimparEstruturaAuxiliar later
								// replaces PIS_sn_aux but leaves o_sn holding this value.
								o_sn.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
							}
						}
						else if(arrayImpostos[cont].contains(Utils.D_CERQUILHA + "COFINS"))
						{
							// Unlike the ICMS and PIS tests, this one needs D_CERQUILHA directly
							// before COFINS. A group naming COFINS without it is tested for ISS
							// next.
							vetorProd = arrayImpostos[cont].split("\\" + Utils.D_PIPE);
							tag = vetorProd[0].replace(Utils.D_CERQUILHA +"COFINS","");
							if(tag.equals("ALIQ"))
							{
								escolherObj("COFINSALIQ");
								Utils.escolha_cofins = "COFINSALIQ";
								
								COFINS_aliq_aux.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
								COFINS_aliq_aux.setpCOFINS(Utils.procurarTagPersistencia("pszpCOFINS",vetorProd));
							}
							else if(tag.equals("QTDE"))
							{
								escolherObj("COFINSQTDE");
								Utils.escolha_cofins = "COFINSQTDE";
								
								COFINS_qtde_aux.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
								COFINS_qtde_aux.setvAliqProd(Utils.procurarTagPersistencia("pszvAliqProd",vetorProd));
								
							}
							else if(tag.equals("NT"))
							{
								escolherObj("COFINSNT");
								Utils.escolha_cofins = "COFINSNT";
								COFINS_nt_aux.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
								
							}
							else if(tag.equals("OUTR"))
							{
								escolherObj("COFINSOUTR");
								Utils.escolha_cofins = "COFINSOUTR";
								// COFINSOUTR sets its CST before looking up the optional pCOFINS
								// and vAliqProd, whereas PISOUTR looks them up first; the outcome
								// is the same.
								COFINS_outr_aux.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
								String pCOFINS = Utils.procurarTagPersistencia("pszpCOFINS",vetorProd);
								String vAliqProd = Utils.procurarTagPersistencia("pszvAliqProd",vetorProd);
								
								if(!pCOFINS.trim().equals(""))
									COFINS_outr_aux.setpCOFINS(pCOFINS);
								if(!vAliqProd.trim().equals(""))
									COFINS_outr_aux.setvAliqProd(vAliqProd);
								
							}
							else if(tag.equals("SN"))
							{
								escolherObj("COFINSSN");
								Utils.escolha_cofins = "COFINSSN";
								// As in the PISSN branch, the COFINSSN CST is stored on the shared
								// o_csn rather than on a helper.
								o_csn.setCST(Utils.procurarTagPersistencia("pszCST",vetorProd));
								
							}
						}
						else if(arrayImpostos[cont].contains("ISS"))
						{
							// Groups that reach this test contain ISS. Tag QN selects ISSQN, and
							// any other tag is ignored.
							vetorProd = arrayImpostos[cont].split("\\" + Utils.D_PIPE);
							
							tag = vetorProd[0].replace(Utils.D_CERQUILHA+"ISS","");
							
							if(tag.equals("QN"))
							{
								escolherObj("ISSQN");
								Utils.escolha_iss = "ISSQN";
								
								// ISSQN values go straight to the shared o_qn. vBC, vAliq, vISSQN,
								// cMunFG, cListServ, indISS and indIncentivo are copied as found,
								// and the other nine only when non-blank.
								o_qn.setvBC(Utils.procurarTagPersistencia("pszvBC",vetorProd));
								o_qn.setvAliq(Utils.procurarTagPersistencia("pszvAliq",vetorProd));
								o_qn.setvISSQN(Utils.procurarTagPersistencia("pszvISSQN",vetorProd));
								o_qn.setcMunFG(Utils.procurarTagPersistencia("pszcMunFG",vetorProd));
								o_qn.setcListServ(Utils.procurarTagPersistencia("pszcListServ",vetorProd));
		
								
								
								// These optional tests call procurarTagPersistencia twice each and
								// do not assign campo.
								if(!Utils.procurarTagPersistencia("pszvDeducao",vetorProd).trim().isEmpty())
									o_qn.setvDeducao(Utils.procurarTagPersistencia("pszvDeducao",vetorProd));
								
								
								
								if(!Utils.procurarTagPersistencia("pszvOutro",vetorProd).trim().isEmpty())
									o_qn.setvOutro(Utils.procurarTagPersistencia("pszvOutro",vetorProd));
								
								
								if(!Utils.procurarTagPersistencia("pszvDescIncond",vetorProd).trim().isEmpty())
									o_qn.setvDescIncond(Utils.procurarTagPersistencia("pszvDescIncond",vetorProd));
								
								
								
								
								if(!Utils.procurarTagPersistencia("pszvDescCond",vetorProd).trim().isEmpty())
									o_qn.setvDescCond(Utils.procurarTagPersistencia("pszvDescCond",vetorProd));
								
								
								
								
								if(!Utils.procurarTagPersistencia("pszvISSRet",vetorProd).trim().isEmpty())
									o_qn.setvISSRet(Utils.procurarTagPersistencia("pszvISSRet",vetorProd));
								
								
								o_qn.setIndISS(Utils.procurarTagPersistencia("pszindISS",vetorProd));
								
								
								if(!Utils.procurarTagPersistencia("pszcServico",vetorProd).trim().isEmpty())
									o_qn.setcServico(Utils.procurarTagPersistencia("pszcServico",vetorProd));
								
								
								if(!Utils.procurarTagPersistencia("pszcMun",vetorProd).trim().isEmpty())
									o_qn.setcMun(Utils.procurarTagPersistencia("pszcMun",vetorProd));
								
								
								if(!Utils.procurarTagPersistencia("pszcPais",vetorProd).trim().isEmpty())
									o_qn.setcPais(Utils.procurarTagPersistencia("pszcPais",vetorProd));
								
								if(!Utils.procurarTagPersistencia("psznProcesso",vetorProd).trim().isEmpty())
									o_qn.setnProcesso(Utils.procurarTagPersistencia("psznProcesso",vetorProd));
								

								o_qn.setIndIncentivo(Utils.procurarTagPersistencia("pszindIncentivo",vetorProd));
							}
						}
					}
				}
			
				
				// This second read passes the lerXmlAuxiliar guard again. Only a first-time or
				// forced read refreshes the shared objects and resets all four choices.
				lerXmlAuxiliar();
				// The helpers are replaced after the reread, so values parsed from impostosProduto
				// into them do not outlive this call, while o_sn, o_csn and o_qn keep theirs.
				fnLimparEstruturaAuxiliar();
				// escolha_icms keeps the value set by the loop or by the last full read;
				// lerXmlAuxiliar clears it only when it actually reads the file.
				Utils.escolha_cofins = "";
				Utils.escolha_iss = "";
				Utils.escolha_pis = "";
				
				return;
		}
		catch (Exception e)
		{
			// Any failure here is rethrown as TelleviaException carrying only the original message.
			// This includes a null impostosProduto, a null lookup result, or an error from
			// escolherObj. The cause and stack trace are dropped, and a NullPointerException may
			// give a null message.
			throw new TelleviaException(e.getMessage());
		}
		
	}

    /**
     * Builds a new access key from the shared IDE and EMIT values and returns it with a check
     * digit appended. The year and month digits come from the device clock, and the eight-digit
     * cNF, derived from month and number, is passed to Utils.RegAlterarValor before the digit is
     * computed.
     */
    public String gerarChaveAcesso() {
        // The read runs first, so the key uses file values if the guard allows a load and
        // otherwise uses what the objects already hold.
        lerXmlAuxiliar();

        // The pattern yy-MM gives a string such as YY-03 for month 03. Removing the dash gives
        // YY03 for the key, and the part after the dash is reused below as the month.
        String sDataHoraFormatada = new SimpleDateFormat("yy-MM").format(new Date(System.currentTimeMillis()));
        String sDataHora = sDataHoraFormatada.replace("-", "");
        // valido starts at 0, which is also the start index for the cNF substring. The same
        // variable later accumulates the weighted sum and finally holds the check digit.
        int valido = 0;
        Double mesMaisNNF;
        Double baseCNF;
        int _serie;
        int _nnf;

        // The ctg numbering is used only when tpEmis is exactly 9 and SerieContingencia is exactly
        // S. If either value differs, even by case or spaces, the normal nNF and Serie are used.
        if (o_i.getTpEmis().equals("9") && o_c.getSerieContingencia().equals("S")) {
            // Integer.valueOf throws NumberFormatException on blank or non-digit text, for example
            // an empty ctgNNF, and that exception leaves this method unhandled.
            _nnf = Integer.valueOf(o_i.getCtgNNF()).intValue();
            _serie = Integer.valueOf(o_i.getCtgSerie()).intValue();
        } else {
            _nnf = Integer.valueOf(o_i.getnNF()).intValue();
            _serie = Integer.valueOf(o_i.getSerie()).intValue();
        }
        // baseCNF is (month + nNF) * nNF. For March and nNF 10 that is 13 * 10 = 130, so cNF becomes
        // "00000130". Longer results keep only their first eight digits.
        mesMaisNNF = Double.valueOf(String.valueOf(Double.valueOf(String.valueOf(sDataHoraFormatada.split("\\-")[1]))+_nnf));
        // mesMaisNNF is the month parsed as a double plus nNF, passed through String and back. For
        // month 12 and nNF 9999 it is 10011.0, and baseCNF is 10011 * 9999 = 100099989.
        baseCNF = mesMaisNNF * _nnf;

        // %08.0f pads to eight digits with no decimals. 100099989 has nine digits, so substring
        // from 0 to 8 keeps 10009998.
        String gerarCNF = String.format("%08.0f", new Object[]{baseCNF}).substring(valido, 8);

        // With a two-character cUF, a 14-character CNPJ and a two-character model, the body is
        // 2+4+14+2+3+9+1+8 = 43 characters, and the check digit makes 44. %03d and %09d only pad,
        // so a series above 999 or a longer nNF widens the key.
        String newChaveAcesso = o_i.getcUF() + sDataHora + o_em.getCNPJ() + o_i.getMod()
                + String.format("%03d", new Object[]{Integer.valueOf(_serie)})
                + String.format("%09d", new Object[]{Integer.valueOf(_nnf)})
                + o_i.getTpEmis()
                + gerarCNF;

        // The new cNF is stored under IDE\cNF before the check digit is computed, so it is saved
        // even if the loop below throws.
        Utils.RegAlterarValor("IDE\\cNF", gerarCNF, Utils.TIPO_NFCE);

        // Every character of the key must be a decimal digit, since each is parsed with
        // Integer.valueOf; a letter or a punctuation mark in the CNPJ throws
        // NumberFormatException.
        char[] digits = newChaveAcesso.toCharArray();
        // d has room for 100 products, more than a 43-character body needs; a key longer than 100
        // characters would throw ArrayIndexOutOfBoundsException.
        int[] d = new int[100];

        // Modulo 11 check digit: weights 2..9 cycling from the rightmost digit
        int num = 2;
        int i;
        int j = 0;
        // For a body ending in 1 2 3, the 3 is weighted 2, the 2 weighted 3 and the 1 weighted 4.
        // The ninth digit from the right starts the cycle again at 2.
        for (i = digits.length - 1; i >= 0; --i) {
            d[j] = Integer.valueOf(String.valueOf(digits[i])).intValue() * num;
            if (num == 9) {
                num = 2;
            } else {
                ++num;
            }
            ++j;
        }

        // Summing only digits.length entries adds exactly the products written above; the rest of
        // d stays zero.
        for (i = 0; i < digits.length; ++i) {
            valido += d[i];
        }

        String cod = new String();

        // Remainders 0 and 1 give a check digit of 0, and otherwise the digit is 11 minus the
        // remainder. A sum of 250 leaves 8, giving 3, and a sum of 254 leaves 1, giving 0.
        int dig = valido % 11;
        if ((dig == 0) || (dig == 1)) {
            // In both branches dig is overwritten with the sum and only valido carries the result;
            // in the else branch dig % 11 recomputes the same remainder.
            dig = valido;
            valido = 0;
        } else {
            dig = valido;
            valido = 11 - dig % 11;
        }
        // The digit is appended through string concatenation and is always one character, since it
        // lies between 0 and 9.
        cod = newChaveAcesso + valido;
        return cod;
    }

    /**
     * maqStatus is a comma-separated list of accepted states. Throws TelleviaException unless the
     * current EstadoCFe matches one of them as text.
     */
    public void maquinaStatus(String maqStatus) {
        String STATUS_CAIXA = "";
        String valor = o_c.getEstadoCFe();
        // Integer.valueOf throws NumberFormatException for a blank or non-numeric EstadoCFe before
        // any comparison. A number outside 0 to 6 leaves STATUS_CAIXA empty, so a rejection
        // message then ends right after the dash.
        switch (Integer.valueOf(valor)) {
            case 0:
               STATUS_CAIXA = "CF-e em estado inativo";
               break;
            case 1:
               STATUS_CAIXA = "CF-e aberto";
               break;
            case 2:
               STATUS_CAIXA = "CF-e em estado de venda";
               break;
            case 3:
               STATUS_CAIXA = "CF-e em estado de totalizacao";
               break;
            case 4:
               STATUS_CAIXA = "CF-e em estado de pagamento";
               break;
            case 5:
               STATUS_CAIXA = "CF-e encerrado";
               break;
            case 6:
               STATUS_CAIXA = "CF-e em estado de cancelamento";
               break;
        }

        int ret = 0;
        boolean flag = false;

        // The comparison is on text, not numbers. With maqStatus 1,2 a state of 2 passes, but a
        // list written with a space after the comma rejects 2, because that piece is a space
        // followed by 2. A trailing comma is dropped by split, so a single value plus comma takes
        // the one-value branch.
        String[] _status = maqStatus.split(",");

        // Both branches apply the same membership rule; the single-value branch simply handles a
        // list of length one.
        if (_status.length > 1) {
            for (ret = 0; ret < _status.length; ret++) {
                // flag can only turn true, and the loop keeps going after a match, with ret reused
                // as the index.
                if (_status[ret].equals(valor)) {
                    flag = true;
                }
            }
            if (flag == false) {
                throw new TelleviaException("Status atual - "+STATUS_CAIXA);
            }
        } else {
            if (!_status[0].equals(valor)) {
                throw new TelleviaException("Status atual - "+STATUS_CAIXA);
            }
        }
    }

    /**
     * Saves the shared objects to GNE_Framework.xml and reads the file straight back, so the
     * objects reflect what was written and the four tax choices are recomputed from the file.
     */
    public void fnAtualizaGNE() {
        try {
            // bLerGNE is set around the register and read calls. Any exception from them is
            // rethrown as TelleviaException.
            Utils.bLerGNE = true;
            // bLerGNE has to be true before lerXmlAuxiliar runs, so that its guard allows the read
            // even though the guard fields are already filled. In this class, only that guard
            // tests the flag.
            registrarInfoXmlAuxiliar();
            lerXmlAuxiliar();
            // Clearing the flag returns later reads to the normal rule, under which lerXmlAuxiliar
            // reads only when all four guard fields are blank.
            Utils.bLerGNE = false;
        }
        catch (Exception ex) {
            throw new TelleviaException("Nao foi possivel atualizar a GNE_Framework.xml");
        }
    }
}
