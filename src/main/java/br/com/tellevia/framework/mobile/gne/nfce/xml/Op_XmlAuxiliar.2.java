package br.com.tellevia.framework.mobile.gne.nfce.xml;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
import br.com.tellevia.framework.mobile.gne.Tags;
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

/**
 * Holds one shared helper object per tag, fetched from Objetos once, when this class is first
 * loaded. The fields are public, static and not final, so every caller sees the same instances.
 * Any code that reassigns a field changes what escolherObj returns from then on.
 */
public class Op_XmlAuxiliar {

    //aplicações Objetos auxiliares INÍCIO
    public static ConfiguracaoAuxiliar o_c = (ConfiguracaoAuxiliar) Objetos.getInstance(1);
    /**
     * The keys passed to getInstance are not in field order (1, 45, 3, 73 here). Each cast must
     * match the type stored under that key. A mismatch throws ClassCastException inside the static
     * initializer, which makes the whole class fail to load.
     */
    public static Email o_e = (Email) Objetos.getInstance(45);
    public static MsgPromocional o_m = (MsgPromocional) Objetos.getInstance(3);
    public static LeiImposto o_imp = (LeiImposto) Objetos.getInstance(73);

    /**
     * The state helpers below take keys 46 to 72, one per field, in the order written. Adding,
     * removing or reordering a field must keep each key paired with its own type.
     */
    public static Aux_XmlNfce o_n = (Aux_XmlNfce) Objetos.getInstance(2);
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

    /**
     * The invoice helpers use keys 4 to 10 in field order. The ICMS helpers that follow count down
     * from 38 to 22, so their keys cannot be inferred from their position.
     */
    public static Aux_XmlIde o_i = (Aux_XmlIde) Objetos.getInstance(4);
	public static EmitAuxiliar o_em = (EmitAuxiliar) Objetos.getInstance(5);
	public static EnderEmitAuxiliar o_endem = (EnderEmitAuxiliar) Objetos.getInstance(6);
    public static ProdAuxiliar o_p = (ProdAuxiliar) Objetos.getInstance(7);
	public static MedAuxiliar o_med = (MedAuxiliar) Objetos.getInstance(8);
	public static CombAuxiliar o_comb = (CombAuxiliar) Objetos.getInstance(9);
	public static CideAuxiliar o_cide = (CideAuxiliar) Objetos.getInstance(10);
    /**
     * For these ICMS fields, o_00 (key 38) through o_900 (key 22) are the defaults that
     * escolherObj returns when the matching filled helper has a blank origin.
     */
    public static Icms00Auxiliar o_00 = (Icms00Auxiliar) Objetos.getInstance(38);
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


    // Maps a tag name to its auxiliary object; for tax groups the filled helper wins over the default
    public static Tags escolherObj(String s){
        // t is assigned on every path, because the final else throws. The method therefore never
        // returns null for an unknown name.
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
        // The result is the shared instance itself, not a copy, so writes made through it persist
        // for later calls with the same tag.
        return t;
    }

}
