/*
 * Gson fills these fields from a JSON object by the key in each @SerializedName. All fields except
 * Cstat are strings kept exactly as received, and no dates or XML are parsed here.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BPeDadosEmissao {

    @SerializedName("DataAutorizacao")
    @Expose
    private String dataAutorizacao;
    @SerializedName("DataEmissao")
    @Expose
    private String dataEmissao;
    @SerializedName("Chave")
    @Expose
    private String chave;
    /**
     * The field is named xML while the accessors are getXML and setXML. Gson uses the field and
     * the XML key, not the accessor names.
     */
    @SerializedName("XML")
    @Expose
    private String xML;
    @SerializedName("Protocolo")
    @Expose
    private String protocolo;
    /**
     * Cstat is a primitive int, so it reads 0 when the key is missing or null, and its getter
     * never returns null. A 0 therefore cannot show whether the key was sent.
     */
    @SerializedName("Cstat")
    @Expose
    private int cstat;
    @SerializedName("Mensagem")
    @Expose
    private String mensagem;
    /**
     * CstatConsulta is a String while Cstat is an int, so one must be converted before the two can
     * be compared.
     */
    @SerializedName("CstatConsulta")
    @Expose
    private String cstatConsulta;
    @SerializedName("QrCode")
    @Expose
    private String qrCode;

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public String getXML() {
        return xML;
    }

    public void setXML(String xML) {
        this.xML = xML;
    }

    public String getProtocolo() {
        return protocolo;
    }

    public void setProtocolo(String protocolo) {
        this.protocolo = protocolo;
    }

    public int getCstat() {
        return cstat;
    }

    public void setCstat(int cstat) {
        this.cstat = cstat;
    }

    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    public String getCstatConsulta() {
        return cstatConsulta;
    }

    public void setCstatConsulta(String cstatConsulta) {
        this.cstatConsulta = cstatConsulta;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getDataAutorizacao() {
        return dataAutorizacao;
    }

    public void setDataAutorizacao(String dataAutorizacao) {
        this.dataAutorizacao = dataAutorizacao;
    }

    public String getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(String dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

}
