/*
 * Gson binding target for two nested objects: one under the literal key "?xml", question mark
 * included, so the JSON property must match exactly, and one under Parametros. Absent keys leave
 * nulls.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class XmlParametros {

    @SerializedName("?xml")
    @Expose
    private Xml_ xml;
    @SerializedName("Parametros")
    @Expose
    private Parametros parametros;

    public Xml_ getXml() {
        return xml;
    }

    public void setXml(Xml_ xml) {
        this.xml = xml;
    }

    public Parametros getParametros() {
        return parametros;
    }

    public void setParametros(Parametros parametros) {
        this.parametros = parametros;
    }

}
