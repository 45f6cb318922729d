/*
 * Holds seven NFC-e values, such as the access key, protocol and QR code URL, as strings that
 * start empty. Its constructor names three file tags that differ from the property names.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.auxiliar;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo Aux_XmlNfce do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class Aux_XmlNfce extends Tags {

    private String chaveAcesso = "";
    private String emissaoOff = "";
    private String msgLeiImposto = "";
    private String naoReenvioCont = "";
    private String protocolo = "";
    private String rangeCtg = "";
    private String urlQRCode = "";

    /**
     * Each call pairs a file tag with a property: ProtocoloAutorizacao goes to
     * getProtocolo/setProtocolo, MsgLeiDoImposto to MsgLeiImposto, and EmissaoOffLine to
     * EmissaoOff. ChaveAcesso, NaoReenvioCont, RangeCtg and UrlQRCode have no pairing.
     */
    public Aux_XmlNfce() {
        tag("ProtocoloAutorizacao", "Protocolo");
        tag("MsgLeiDoImposto", "MsgLeiImposto");
        tag("EmissaoOffLine", "EmissaoOff");
    }

    public String getChaveAcesso() {
        return chaveAcesso;
    }

    public void setChaveAcesso(String chaveAcesso) {
        this.chaveAcesso = chaveAcesso;
    }

    public String getEmissaoOff() {
        return emissaoOff;
    }

    public void setEmissaoOff(String emissaoOff) {
        this.emissaoOff = emissaoOff;
    }

    public String getMsgLeiImposto() {
        return msgLeiImposto;
    }

    public void setMsgLeiImposto(String msgLeiImposto) {
        this.msgLeiImposto = msgLeiImposto;
    }

    public String getNaoReenvioCont() {
        return naoReenvioCont;
    }

    public void setNaoReenvioCont(String naoReenvioCont) {
        this.naoReenvioCont = naoReenvioCont;
    }

    public String getProtocolo() {
        return protocolo;
    }

    public void setProtocolo(String protocolo) {
        this.protocolo = protocolo;
    }

    public String getRangeCtg() {
        return rangeCtg;
    }

    public void setRangeCtg(String rangeCtg) {
        this.rangeCtg = rangeCtg;
    }

    public String getUrlQRCode() {
        return urlQRCode;
    }

    /**
     * Stores the text as given; nothing here trims or checks it.
     */
    public void setUrlQRCode(String urlQRCode) {
        this.urlQRCode = urlQRCode;
    }
}
