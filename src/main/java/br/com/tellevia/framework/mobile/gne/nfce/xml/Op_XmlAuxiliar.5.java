package br.com.tellevia.framework.mobile.gne.nfce.xml;

import br.com.tellevia.framework.mobile.exception.TelleviaException;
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
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PisAliqAuxiliar;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.PisQtdeAuxiliar;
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
import org.jdom2.Element;

/*
 * Copies the auxiliary XML data held in the static helper objects into the
 * text fields of the GNE framework element, then saves that element to the
 * framework XML file.
 */
public class Op_XmlAuxiliar {

    /**
     * Every value below is written into a child of this element, so its fields must exist before
     * registrarInfoXmlAuxiliar runs. The cast fails during class initialization if the object at
     * this index is not an ElementosXmlAuxiliar, and the class then cannot be used.
     */
    public static ElementosXmlAuxiliar gs = (ElementosXmlAuxiliar) Objetos.getInstance(39);                             // Instancia Path xml GNE_Framework
    /**
     * These static fields take their objects once, when the class is loaded. If the object at an
     * index is later replaced, these fields keep the old one unless they are reassigned. They are
     * public and non-final, so any caller can reassign them, and the copy method reads whatever
     * each field holds at call time.
     */
    public static ConfiguracaoAuxiliar o_c = (ConfiguracaoAuxiliar) Objetos.getInstance(1);                             // Instancia Configuracao
    public static Email o_e = (Email) Objetos.getInstance(45);                                                          // Instancia Email
    public static MsgPromocional o_m = (MsgPromocional) Objetos.getInstance(3);                                         // Instancia Mensagem Promocional
    public static LeiImposto o_imp = (LeiImposto) Objetos.getInstance(73);                                              // Instancia lei do imposto
    public static Aux_XmlNfce o_n = (Aux_XmlNfce) Objetos.getInstance(2);                                               // Instancia NFCe

    /**
     * Each object from here to o_to covers one state and gives four values to the copy method.
     * Adding a state needs a field here, a matching group of setText calls below, and the matching
     * fields in gs.
     */
    public static AC o_ac = (AC) Objetos.getInstance(46);                                                               // Instancia Web Service AC
    public static AL o_al = (AL) Objetos.getInstance(47);                                                               // Instancia Web Service AL
    public static AP o_ap = (AP) Objetos.getInstance(48);                                                               // Instancia Web Service AP
    public static AM o_am = (AM) Objetos.getInstance(49);                                                               // Instancia Web Service AM
    public static BA o_ba = (BA) Objetos.getInstance(50);                                                               // Instancia Web Service BA
    public static CE o_ce = (CE) Objetos.getInstance(51);                                                               // Instancia Web Service CE
    public static DF o_df = (DF) Objetos.getInstance(52);                                                               // Instancia Web Service DF
    public static ES o_es = (ES) Objetos.getInstance(53);                                                               // Instancia Web Service ES
    public static GO o_go = (GO) Objetos.getInstance(54);                                                               // Instancia Web Service GO
    public static MA o_ma = (MA) Objetos.getInstance(55);                                                               // Instancia Web Service MA
    public static MT o_mt = (MT) Objetos.getInstance(56);                                                               // Instancia Web Service MT
    public static MS o_ms = (MS) Objetos.getInstance(57);                                                               // Instancia Web Service MS
    public static MG o_mg = (MG) Objetos.getInstance(58);                                                               // Instancia Web Service MG
    public static PR o_pr = (PR) Objetos.getInstance(59);                                                               // Instancia Web Service PR
    public static PB o_pb = (PB) Objetos.getInstance(60);                                                               // Instancia Web Service PB
    public static PA o_pa = (PA) Objetos.getInstance(61);                                                               // Instancia Web Service PA
    public static PE o_pe = (PE) Objetos.getInstance(62);                                                               // Instancia Web Service PE
    public static PI o_pi = (PI) Objetos.getInstance(63);                                                               // Instancia Web Service PI
    public static RJ o_rj = (RJ) Objetos.getInstance(64);                                                               // Instancia Web Service RJ
    public static RN o_rn = (RN) Objetos.getInstance(65);                                                               // Instancia Web Service RN
    public static RS o_rs = (RS) Objetos.getInstance(66);                                                               // Instancia Web Service RS
    public static RO o_ro = (RO) Objetos.getInstance(67);                                                               // Instancia Web Service RO
    public static RR o_rr = (RR) Objetos.getInstance(68);                                                               // Instancia Web Service RR
    public static SC o_sc = (SC) Objetos.getInstance(69);                                                               // Instancia Web Service SC
    public static SE o_se = (SE) Objetos.getInstance(70);                                                               // Instancia Web Service SE
    public static SP o_sp = (SP) Objetos.getInstance(71);                                                               // Instancia Web Service SP
    public static TO o_to = (TO) Objetos.getInstance(72);                                                               // Instancia Web Service TO

    public static Aux_XmlIde o_i = (Aux_XmlIde) Objetos.getInstance(4);                                                 // Instancia Identificação (Ide)
    public static EmitAuxiliar o_em = (EmitAuxiliar) Objetos.getInstance(5);                                            // Instancia Emitente
    public static EnderEmitAuxiliar o_endem = (EnderEmitAuxiliar) Objetos.getInstance(6);                               // Instancia Endereço Emitente
    public static ProdAuxiliar o_p = (ProdAuxiliar) Objetos.getInstance(7);                                             // Instancia Produtos e Serviços
    public static MedAuxiliar o_med = (MedAuxiliar) Objetos.getInstance(8);                                             // Instancia Medicamento
    public static CombAuxiliar o_comb = (CombAuxiliar) Objetos.getInstance(9);                                          // Instancia Combustivel
    public static CideAuxiliar o_cide = (CideAuxiliar) Objetos.getInstance(10);                                         // Instancia CIDE

    /**
     * These indexes run downward while the CST numbers run upward, so each index must stay paired
     * with its own class. A wrong pair only shows up as a cast failure when the class loads.
     */
    public static Icms00Auxiliar o_00 = (Icms00Auxiliar) Objetos.getInstance(38);                                       // Instancia ICMS - CST=00
    public static Icms10Auxiliar o_10 = (Icms10Auxiliar) Objetos.getInstance(37);                                       // Instancia ICMS - CST=10
    public static Icms20Auxiliar o_20 = (Icms20Auxiliar) Objetos.getInstance(36);                                       // Instancia ICMS - CST=20
    public static Icms30Auxiliar o_30 = (Icms30Auxiliar) Objetos.getInstance(35);                                       // Instancia ICMS - CST=30
    public static Icms40Auxiliar o_40 = (Icms40Auxiliar) Objetos.getInstance(34);                                       // Instancia ICMS - CST=40
    public static Icms51Auxiliar o_51 = (Icms51Auxiliar) Objetos.getInstance(33);                                       // Instancia ICMS - CST=51
    public static Icms60Auxiliar o_60 = (Icms60Auxiliar) Objetos.getInstance(32);                                       // Instancia ICMS - CST=60
    public static Icms70Auxiliar o_70 = (Icms70Auxiliar) Objetos.getInstance(31);                                       // Instancia ICMS - CST=70
    public static Icms90Auxiliar o_90 = (Icms90Auxiliar) Objetos.getInstance(30);                                       // Instancia ICMS - CST=90
    public static IcmsPartAuxiliar o_part = (IcmsPartAuxiliar) Objetos.getInstance(29);                                 // Instancia ICMS - Part
    public static IcmsStAuxiliar o_sst = (IcmsStAuxiliar) Objetos.getInstance(28);                                      // Instancia ICMS - ST
    public static IcmsSn101Auxiliar o_101 = (IcmsSn101Auxiliar) Objetos.getInstance(27);                                // Instancia ICMS - SN 101
    public static IcmsSn102Auxiliar o_102 = (IcmsSn102Auxiliar) Objetos.getInstance(26);                                // Instancia ICMS - SN 102
    public static IcmsSn201Auxiliar o_201 = (IcmsSn201Auxiliar) Objetos.getInstance(25);                                // Instancia ICMS - SN 201
    public static IcmsSn202Auxiliar o_202 = (IcmsSn202Auxiliar) Objetos.getInstance(24);                                // Instancia ICMS - SN 202
    public static IcmsSn500Auxiliar o_500 = (IcmsSn500Auxiliar) Objetos.getInstance(23);                                // Instancia ICMS - SN 500

    /**
     * Copies every auxiliary value into gs and then saves gs.FRAMEWORKGNE as GNE_Framework.xml.
     * Each JDOM setText replaces all content of its element, so running the method again with the
     * same inputs gives the same text. This makes the retry in the outer catch start over from a
     * consistent state. Any exception from the copy steps or the fallback save is not passed on.
     * It leads to verificaArqErro and then a fresh call, so callers only see a TelleviaException
     * raised by that later call or by the error check.
     */
    public static void registrarInfoXmlAuxiliar() throws TelleviaException  {

        try {
            // Configuration values come from o_c. The email values that follow come from o_e.
            // After that, the copying goes back to o_c, so check which object supplies a field
            // before adding or moving one.
            gs.EmpPK.setText(o_c.getEmpPK());

            gs.EmpCK.setText(o_c.getEmpCK());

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

            // These values come from o_e and are written into the framework file as plain element
            // text, the same way as every other value.
            gs.ServidorSMTP.setText(o_e.getServidor());

            gs.Conta.setText(o_e.getConta());

            gs.Senha.setText(o_e.getSenha());

            gs.Porta.setText(o_e.getPorta());

            gs.ArredondarTruncar.setText(o_c.getArredondarTruncar());

            gs.LocalArquivos.setText(o_c.getLocalArquivos());

            gs.LocalLogo.setText(o_c.getLocalLogo());

            gs.VersaoQRCode.setText(o_c.getVersaoQRCode());

            gs.versaoNT.setText(o_ntAuxi.getVersaoNT());

            gs.SerieContingencia.setText(o_c.getSerieContingencia());

            // These values come from the NFCe object o_n, not from the configuration.
            gs.chaveAcesso.setText(o_n.getChaveAcesso());

            gs.protocolo.setText(o_n.getProtocolo());

            gs.urlQRCode.setText(o_n.getUrlQRCode());

            gs.NaoReenvioCont.setText(o_n.getNaoReenvioCont());

            gs.EmissaoOffLine.setText(o_n.getEmissaoOff());

            gs.MsgLeiDoImposto.setText(o_n.getMsgLeiImposto());

            gs.RangeCtg.setText(o_n.getRangeCtg());

            // The next three values come from o_m.
            gs.Imprimir.setText(o_m.getImprimir());

            gs.Titulo.setText(o_m.getTitulo());

            gs.QtdLinhas.setText(o_m.getQtdLinhas());

            // The next four values come from o_imp.
            gs.Habilitar.setText(o_imp.getHabilitar());

            gs.ColunasArquivo.setText(o_imp.getColunasArq());

            gs.LocalArquivoNCM.setText(o_imp.getLocalArq());

            gs.SeparadorArquivo.setText(o_imp.getSepadorArq());

            // Each state gives four values in the same order, and each goes to a gs field ending
            // in that state's abbreviation. Keep the getter and the field suffix on the same state
            // when editing a block.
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

            // These values come from the ide object o_i.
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

            // Both CNPJ and CPF are copied as given. The code here does not choose between them.
            gs.CNPJ.setText(o_em.getCNPJ());

            gs.CPF.setText(o_em.getCPF());

            gs.xNome.setText(o_em.getxNome());

            gs.IE.setText(o_em.getIE());

            gs.IM.setText(o_em.getIM());

            gs.CRT.setText(o_em.getCRT());

            // These values come from the emitter address object o_endem.
            gs.xLgr.setText(o_endem.getxLgr());

            gs.Nro.setText(o_endem.getNro());

            gs.xBairro.setText(o_endem.getxBairro());

            gs.cMun.setText(o_endem.getcMun());

            gs.xMun.setText(o_endem.getxMun());

            gs.UF.setText(o_endem.getUF());

            gs.CEP.setText(o_endem.getCEP());

            // These values come from the product object o_p.
            gs.NCM.setText(o_p.getNCM());

            gs.CEST.setText(o_p.getCEST());

            gs.indEscala.setText(o_p.getIndEscala());

            gs.CNPJFab.setText(o_p.getCNPJFab());

            gs.cBenef.setText(o_p.getcBenef());

            gs.CFOP.setText(o_p.getCFOP());

            gs.indTot.setText(o_p.getIndTot());

            gs.cEAN.setText(o_p.getcEAN());

            gs.cEANTrib.setText(o_p.getcEANTrib());

            // These values come from the medicine object o_med.
            gs.cProdANVISA.setText(o_med.getcProdANVISA());

            gs.nLote.setText(o_med.getnLote());

            gs.qLote.setText(o_med.getqLote());

            gs.dFab.setText(o_med.getdFab());

            gs.dVal.setText(o_med.getdVal());

            gs.vPMC.setText(o_med.getvPMC());

            // These values come from the fuel object o_comb.
            gs.cProdANP.setText(o_comb.getcProdANP());

            gs.descANP.setText(o_comb.getDescANP());

            gs.pGLP.setText(o_comb.getpGLP());

            gs.pGNn.setText(o_comb.getpGNn());

            gs.pGNi.setText(o_comb.getpGNi());

            gs.vPart.setText(o_comb.getvPart());

            gs.CODIF.setText(o_comb.getCODIF());

            gs.qTemp.setText(o_comb.getqTemp());

            gs.UFCons.setText(o_comb.getUFCons());

            // These values come from the CIDE object o_cide.
            gs.qBCProd.setText(o_cide.getqBCProd());

            gs.vAliqProd.setText(o_cide.getvAliqProd());

            gs.vCIDE.setText(o_cide.getvCIDE());

            gs.irtCNPJ.setText(o_infRespTec.getCNPJ());

            gs.irtxContato.setText(o_infRespTec.getContato());

            gs.irtemail.setText(o_infRespTec.getEmail());

            gs.irtFone.setText(o_infRespTec.getFone());

            gs.irtidCSRT.setText(o_infRespTec.getIdCSRT());

            gs.irtCSRT.setText(o_infRespTec.getCSRT());

            // The CST=00 group writes to the unsuffixed fields such as orig, CST and vBC. The
            // other ICMS groups write to fields with a 10, 20 or similar suffix. A new group must
            // not reuse the plain names.
            gs.orig.setText(o_00.getorig());

            gs.CST.setText(o_00.getCST());

            gs.modBC.setText(o_00.getModBC());

            gs.vBC.setText(o_00.getvBC());

            gs.pICMS.setText(o_00.getpICMS());

            gs.vICMS.setText(o_00.getvICMS());

            gs.pFCP.setText(o_00.getpFCP());

            gs.vFCP.setText(o_00.getvFCP());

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

            // This field has no 51 suffix, but it takes its value from the CST=51 object.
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

            // The Part group uses the PART suffix on every field it writes.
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

            // The ST group uses the ST suffix, so CSTST and vBCSTRetST belong here and not to CST
            // 60 or SN 500.
            gs.origST.setText(o_sst.getorig());

            gs.CSTST.setText(o_sst.getCST());

            gs.vBCSTRetST.setText(o_sst.getvBCSTRet());

            gs.vICMSSTRetST.setText(o_sst.getvICMSSTRet());

            gs.vBCSTDestST.setText(o_sst.getvBCSTDest());

            gs.vICMSSTDestST.setText(o_sst.getvICMSSTDest());

            // From here on, the Simples Nacional groups use CSOSN instead of CST, and their fields
            // carry an SN-number suffix.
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

            gs.CSOSNSN202.setText(o_202.getCSOSN());

            gs.modBCSTSN202.setText(o_202.getModBCST());

            gs.pMVASTSN202.setText(o_202.getpMVAST());

            gs.pRedBCSTSN202.setText(o_202.getpRedBCST());

            gs.pICMSSTSN202.setText(o_202.getpICMSST());

            gs.vICMSSTSN202.setText(o_202.getvICMSST());

            // This orig field is named orig202 rather than origSN202, and it is written after the
            // ST values. The order makes no difference, because each call sets a separate element.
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

            // Unlike the static fields, this object is looked up on each call, so it always
            // reflects the object held at index 20 at that moment. The cast fails here, inside the
            // try, if that index holds another type.
            PisAliqAuxiliar pisAliq = (PisAliqAuxiliar) Objetos.getInstance(20);

            gs.CSTALIQ.setText(pisAliq.getCST());

            gs.vBCALIQ.setText(pisAliq.getvBC());

            gs.pPISALIQ.setText(pisAliq.getpPIS());

            gs.vPISALIQ.setText(pisAliq.getvPIS());

            // This is also looked up per call, from index 19. A failed cast here also falls
            // through to the outer catch and the retry.
            PisQtdeAuxiliar pisQtde = (PisQtdeAuxiliar) Objetos.getInstance(19);

            gs.CSTQTDE.setText(pisQtde.getCST());

            gs.vPISQTDE.setText(pisQtde.getvPIS());

            gs.qBCProdQTDE.setText(pisQtde.getqBCProd());

            gs.vAliqProdQTDE.setText(pisQtde.getvAliqProd());

            // The PIS groups that follow use the ALIQ, QTDE, PISOUTR and PISST suffixes. The
            // COFINS groups after them use COFINS-based suffixes, except vAliqProdCONFISQTDE and
            // vCONFISCONFISOUTR, which keep their own spelling.
            gs.CSTSNT.setText(o_nt.getCST());

            gs.CSTPISOUTR.setText(o_outr.getCST());

            gs.vBCPISOUTR.setText(o_outr.getvBC());

            gs.pPISPISOUTR.setText(o_outr.getpPIS());

            gs.vPISPISOUTR.setText(o_outr.getvPIS());

            gs.qBCProdPISOUTR.setText(o_outr.getqBCProd());

            gs.vAliqProdPISOUTR.setText(o_outr.getvAliqProd());

            gs.vBCPISST.setText(o_st.getvBC());

            gs.pPISPISST.setText(o_st.getpPIS());

            gs.vPISPISST.setText(o_st.getvPIS());

            gs.qBCProdPISST.setText(o_st.getqBCProd());

            gs.vAliqProdPISST.setText(o_st.getvAliqProd());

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

            // The ISSQN values all go to fields ending in SQN.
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

            // A save failure is handled here first, so the values set above are not copied a
            // second time just because the first write failed.
            try {

                // vinculaxml runs before the first write only. If it or the write throws, the
                // fallback below saves without calling it again.
                gs.vinculaxml();
                Utils.gravarArquivoXml(gs.FRAMEWORKGNE, "GNE_Framework.xml");

            } catch (Exception e) {

                // Saves a detached copy when the element is still attached to a document
                Element elementoCopia = gs.FRAMEWORKGNE.clone();
                // The clone carries every text value set above, so the fallback file holds the
                // same values as the first attempt would have. If this write also throws, the
                // exception reaches the outer catch.
                elementoCopia.detach();
                Utils.gravarArquivoXml(elementoCopia, "GNE_Framework.xml");
            }

        } catch (Exception e) {

            // The error check gets the same file name that both saves use, and only then is the
            // whole copy repeated.
            Utils.verificaArqErro("GNE_Framework.xml");
            // The retry reads every source object again, so any value changed in the meantime is
            // picked up. Its outcome, including any TelleviaException, becomes the outcome of this
            // call.
            registrarInfoXmlAuxiliar();
        }

    }
	

}
