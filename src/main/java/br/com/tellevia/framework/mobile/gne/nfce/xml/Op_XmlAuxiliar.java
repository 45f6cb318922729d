package br.com.tellevia.framework.mobile.gne.nfce.xml;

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
import java.util.ArrayList;

/**
 * Holds the objects the NFC-e XML is built from, as public static fields. Static fields are filled
 * once, in the order written, when the class is first loaded, and every Op_XmlAuxiliar instance
 * and every caller shares them. Only the ret and lista lists further down belong to a single
 * instance.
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
     * Each getInstance index must return an object of the type it is cast to. A wrong index throws
     * ClassCastException during static initialization, so the class fails with
     * ExceptionInInitializerError and is unusable for the rest of the run.
     */
    public static ConfiguracaoAuxiliar o_c = (ConfiguracaoAuxiliar) Objetos.getInstance(1);
    public static Email o_e = (Email) Objetos.getInstance(45);
    public static MsgPromocional o_m = (MsgPromocional) Objetos.getInstance(3);
    public static LeiImposto o_imp = (LeiImposto) Objetos.getInstance(73);

    /**
     * The index numbers do not follow the order of the declarations. When adding a field, take the
     * index from what Objetos returns for that type, not from its neighbours here.
     */
    public static Aux_XmlNfce o_n = (Aux_XmlNfce) Objetos.getInstance(2);


    ///-------- Classes auxiliares para o Uf
    public static AC o_ac = (AC) Objetos.getInstance(46);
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
    public static TO o_to = (TO) Objetos.getInstance(72);

    //-------- Classes Principais
    public static Aux_XmlIde o_i = (Aux_XmlIde) Objetos.getInstance(4);
    public static EmitAuxiliar o_em = (EmitAuxiliar) Objetos.getInstance(5);
    public static EnderEmitAuxiliar o_endem = (EnderEmitAuxiliar) Objetos.getInstance(6);
    public static ProdAuxiliar o_p = (ProdAuxiliar) Objetos.getInstance(7);

    ///-------- Classes Auxiliares Prod
    public static MedAuxiliar o_med = (MedAuxiliar) Objetos.getInstance(8);
    public static CombAuxiliar o_comb = (CombAuxiliar) Objetos.getInstance(9);
    public static CideAuxiliar o_cide = (CideAuxiliar) Objetos.getInstance(10);
    //ICMS
    public static Icms00Auxiliar o_00 = (Icms00Auxiliar) Objetos.getInstance(38);
    /**
     * In the ICMS block the indices count down from 38 to 22 as the declarations go down. Keep
     * each cast paired with its own index if lines are reordered.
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
    public static IcmsStAuxiliar o_sst = (IcmsStAuxiliar) Objetos.getInstance(28);
    public static IcmsSn101Auxiliar o_101 = (IcmsSn101Auxiliar) Objetos.getInstance(27);
    public static IcmsSn102Auxiliar o_102 = (IcmsSn102Auxiliar) Objetos.getInstance(26);
    public static IcmsSn201Auxiliar o_201 = (IcmsSn201Auxiliar) Objetos.getInstance(25);
    public static IcmsSn202Auxiliar o_202 = (IcmsSn202Auxiliar) Objetos.getInstance(24);
    public static IcmsSn500Auxiliar o_500 = (IcmsSn500Auxiliar) Objetos.getInstance(23);
    public static IcmsSn900Auxiliar o_900 = (IcmsSn900Auxiliar) Objetos.getInstance(22);
    //PIS
    public static PisStAuxiliar o_st = (PisStAuxiliar) Objetos.getInstance(17);
    public static PisAliqAuxiliar o_aliq = (PisAliqAuxiliar) Objetos.getInstance(20);
    public static PisQtdeAuxiliar o_qtde = (PisQtdeAuxiliar) Objetos.getInstance(19);
    public static PisNtAuxiliar o_nt = (PisNtAuxiliar) Objetos.getInstance(18);
    public static PisOutrAuxiliar o_outr = (PisOutrAuxiliar) Objetos.getInstance(21);
    /**
     * The Simples Nacional PIS holder sits at 76, apart from the other PIS indices (17 to 21). Its
     * COFINS counterpart sits at 77.
     */
    public static PisSnAuxiliar o_sn = (PisSnAuxiliar) Objetos.getInstance(76);
    //COFINS
    public static CofinsAliqAuxiliar o_caliq = (CofinsAliqAuxiliar) Objetos.getInstance(16);
    public static CofinsQtdeAuxiliar o_cqtde = (CofinsQtdeAuxiliar) Objetos.getInstance(15);
    public static CofinsNtAuxiliar o_cnt = (CofinsNtAuxiliar) Objetos.getInstance(14);
    public static CofinsOutrAuxiliar o_coutr = (CofinsOutrAuxiliar) Objetos.getInstance(13);
    public static CofinsStAuxiliar o_cst = (CofinsStAuxiliar) Objetos.getInstance(12);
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
     * These product structures are created with new here. They are not the o_ instances obtained
     * from Objetos above, so writing to one never changes the other.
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
    /**
     * Instance fields with package access. Each Op_XmlAuxiliar object has its own set, and
     * fnLimparEstruturaAuxiliar does not reset them.
     */
    ArrayList<String> retEnderEmit = new ArrayList<String>();
    ArrayList<String> retDest = new ArrayList<String>();
    ArrayList<String> retDet = new ArrayList<String>();

    ArrayList<String> retImp = new ArrayList<String>();
    ArrayList<String> retPag = new ArrayList<String>();
    ArrayList<String> retIde = new ArrayList<String>();
    /**
     * Holds one list of strings per entry, unlike the flat ret lists above.
     */
    ArrayList<ArrayList<String>> listaPag = new ArrayList<ArrayList<String>>();
    ArrayList<ArrayList<String>> listaVendas = new ArrayList<ArrayList<String>>();


    /**
     * Método para limpar toda a estrutura auxiliar do ProdAuxiliar dos produtos por isso da limpar
     * todas as estruturas filhas mesmo que nao seja usadas
     */
    public void fnLimparEstruturaAuxiliar() {
        // Replaces every product structure with a fresh object instead of clearing the old one in
        // place. Any code that kept a reference to an old object still sees its old data, so it
        // must read the field again after this call. The method is an instance method but assigns
        // static fields, so calling it on any instance resets the structures for all callers. The
        // o_ objects from Objetos and this instance's lists are left untouched.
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

        // Reset along with the rest even if the current product does not use it, so data from a
        // previous item cannot carry into the next one.
        ICMS_part_aux = new IcmsPartAuxiliar();

        //PIS
        PIS_nt_aux = new PisNtAuxiliar();
        // The order of these assignments has no effect, since each creates an independent object.
        // Every static structure declared above must have a matching line here, or its values will
        // survive from one product to the next.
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

}
