package br.com.tellevia.framework.mobile.gne.nfce.xml;

import android.os.Environment;
import br.com.tellevia.framework.mobile.gne.Utils;
import br.com.tellevia.framework.mobile.gne.nfce.xml.classes.ElementosXmlAuxiliar;

import java.io.File;
import org.jdom2.input.SAXBuilder;

/**
 * Makes sure a GNE_Framework.xml exists. If no readable copy is found in either storage location,
 * it fills the shared gs elements with defaults and saves them under that name.
 */
public class Op_XmlAuxiliar{

    /**
     * Shared instance from Objetos. Every default below is written into its elements, so other
     * code holding gs sees these values once generation has run.
     */
    public static ElementosXmlAuxiliar gs =(ElementosXmlAuxiliar) Objetos.getInstance(39);

    /**
     * Checks the removable card path first, then primary external storage. Defaults are built and
     * saved only when both attempts throw. A file that parses is left exactly as it is.
     */
    public void GerarXmlAuxiliar(){

        File xml=null;
        // One builder serves both attempts. Each parsed document is discarded, so the build calls
        // only test that the file exists and is well-formed XML.
        SAXBuilder build = new SAXBuilder();
        try{
            // Any exception here, such as a missing file, an absent card or malformed XML, moves
            // on to the next location rather than stopping.
            xml = new File("/storage/extSdCard","GNE_Framework.xml");
            build.build(xml);
        }catch(Exception e) {
            try{
                // Second and last location. Any exception from this attempt leads to default
                // generation, even if a file is present but cannot be parsed.
                xml = new File(Environment.getExternalStorageDirectory(),"GNE_Framework.xml");
                build.build(xml);
            }catch(Exception f){
                // Called before every setText below, which all act on gs fields.
                gs.vinculaxml();

                // General settings. Every value is stored as text, including the "0"/"1" flags and
                // the single-letter options "A" and "N".
                gs.impressora.setText("TELLEVIA");
                gs.EmpCO.setText("001");
                gs.Modelo.setText("NFC-e");
                gs.TipoNF.setText("1");
                gs.TipoAmbiente.setText("3");
                gs.EstadoCFe.setText("0");
                gs.idToken.setText("000001");
                gs.Token.setText("0000011111111120140001");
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
                gs.EnderecoServidor.setText("");
                gs.NaoReenvioCont.setText("0");
                gs.EmissaoOffLine.setText("0");
                gs.ArredondarTruncar.setText("A");
                gs.LocalArquivos.setText("");
                gs.LayoutImpressao.setText("0");
                gs.VersaoQRCode.setText("2");
                gs.versaoNT.setText("400");
                gs.trocoNFCe.setText("0");
                gs.SerieContingencia.setText("N");

                // The column list holds six values separated by ';', the same character written to
                // SeparadorArquivo. Changing one of them without the other leaves the two out of
                // step.
                gs.MsgLeiDoImposto.setText("Informacao dos Tributos Totais Incidentes (Lei Federal 12.741/2012)");
                gs.Habilitar.setText("0");
                gs.ColunasArquivo.setText("0;4;5;6;7;1");
                gs.LocalArquivoNCM.setText("INTERNO/IBPTAX.csv");
                gs.SeparadorArquivo.setText(";");
                gs.Imprimir.setText("0");

                gs.Titulo.setText("Mensagem Promocional");
                gs.QtdLinhas.setText("4");
                // Two numbers joined by ';', here 890 and 989, in the same separator style as the
                // column list.
                gs.RangeCtg.setText("890;989");

                // Four URLs per state, always in this order: QR code for homologation, QR code for
                // production, then query address for homologation and for production. Empty
                // strings are written as given.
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
                gs.ChaveConProdSP.setText("http://www.fazenda.df.gov.br/nfce/consulta");

                gs.homoRJ.setText("http://www4.fazenda.rj.gov.br/consultaNFCe/QRCode");
                gs.prodRJ.setText("http://www4.fazenda.rj.gov.br/consultaNFCe/QRCode");
                gs.ChaveConHomoRJ.setText("http://www.fazenda.rj.gov.br/nfce/consulta");
                gs.ChaveConProdRJ.setText("http://www.fazenda.rj.gov.br/nfce/consulta");

                gs.homoPR.setText("http://www.fazenda.pr.gov.br/nfce/qrcode");
                gs.prodPR.setText("http://www.fazenda.pr.gov.br/nfce/qrcode");
                gs.ChaveConHomoPR.setText("http://www.fazenda.pr.gov.br/nfce/consulta");
                gs.ChaveConProdPR.setText("http://www.fazenda.pr.gov.br/nfce/consulta");

                gs.homoPA.setText("https://appnfc.sefa.pa.gov.br/portal-homologacao/view/consultas/nfce/nfceForm.seam");
                gs.ChaveConHomoPA.setText("https://appnfc.sefa.pa.gov.br/portal/view/consultas/nfce/nfceForm.seam");
                gs.prodPA.setText("http://www.sefa.pa.gov.br/nfce/consulta");
                gs.ChaveConProdPA.setText("http://www.sefa.pa.gov.br/nfce/consulta");

                // Identification, issuer and item defaults kept in the same file. Numeric codes
                // are stored as text, so leading zeros survive, for example Nro "001", CST "00"
                // and idToken "000001". Turning them into numbers would drop those zeros.
                gs.cUF.setText("43");
                gs.cNF.setText("17102544");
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
                gs.NCM.setText("01061200");
                gs.CFOP.setText("5102");
                gs.indTot.setText("1");
                gs.orig.setText("0");
                gs.CST.setText("00");
                gs.modBC.setText("3");

                // Saves the whole gs.FRAMEWORKGNE tree under the same file name both lookups
                // search for. The folder it goes to is decided by Utils.gravarArquivoXml. No
                // handler surrounds this call, so an exception thrown while writing leaves the
                // method.
                Utils.gravarArquivoXml(gs.FRAMEWORKGNE, "GNE_Framework.xml");
            }
        }
    }
}
