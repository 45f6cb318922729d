/*
 * Holds four string values read from JSON under the keys Xml, Descricao, Cstat and Protocolo. Gson
 * fills them by reflection on the annotated fields.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("Xml")
    @Expose
    private String xml;

    @SerializedName("Descricao")
    @Expose
    private String descricao;

    /**
     * This stays a String even if the JSON sends a number, because Gson's String adapter converts
     * numeric tokens to text, so compare it as text.
     */
    @SerializedName("Cstat")
    @Expose
    private String cstat;

    @SerializedName("Protocolo")
    @Expose
    private String protocolo;



    public String getCstat() {
        return cstat;
    }

    public void setCstat(String cstat) {
        this.cstat = cstat;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getXml() {
        return xml;
    }

    public void setXml(String xml) {
        this.xml = xml;
    }

    public String getProtocolo() {
        return protocolo;
    }

    public void setProtocolo(String protocolo) {
        this.protocolo = protocolo;
    }
}
