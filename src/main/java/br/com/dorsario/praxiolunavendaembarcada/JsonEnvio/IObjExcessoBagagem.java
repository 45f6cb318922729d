/*
 * Groups IdEstabeleciemnto, Serie, NumPassagem, ChaveBPe and XmlBPe as values that Gson maps to
 * the keys below. The class holds values only and performs no checks.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IObjExcessoBagagem {

    /**
     * The JSON key is spelled IdEstabeleciemnto, matching the field and its accessors. Gson
     * ignores keys it does not recognise, so JSON that uses any other spelling leaves this field
     * null.
     */
    @SerializedName("IdEstabeleciemnto")
    @Expose
    private Integer idEstabeleciemnto;
    @SerializedName("Serie")
    @Expose
    private String serie;
    @SerializedName("NumPassagem")
    @Expose
    private Integer numPassagem;
    @SerializedName("ChaveBPe")
    @Expose
    private String chaveBPe;
    /**
     * With default Gson settings, the angle brackets in the XML are escaped as Unicode sequences,
     * which any JSON parser turns back into the original characters.
     */
    @SerializedName("XmlBPe")
    @Expose
    private String xmlBPe;

    public Integer getIdEstabeleciemnto() {
        return idEstabeleciemnto;
    }

    public void setIdEstabeleciemnto(Integer idEstabeleciemnto) {
        this.idEstabeleciemnto = idEstabeleciemnto;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public Integer getNumPassagem() {
        return numPassagem;
    }

    public void setNumPassagem(Integer numPassagem) {
        this.numPassagem = numPassagem;
    }

    public String getChaveBPe() {
        return chaveBPe;
    }

    public void setChaveBPe(String chaveBPe) {
        this.chaveBPe = chaveBPe;
    }

    public String getXmlBPe() {
        return xmlBPe;
    }

    public void setXmlBPe(String xmlBPe) {
        this.xmlBPe = xmlBPe;
    }
}
