/*
 * Wraps one VendasXmlEnvio under the key VendasXmlEnvio, producing JSON of the form
 * {"VendasXmlEnvio":{...}}. If the field is left null, default Gson output is {}.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VendaPassagemDocEnvio {

    @SerializedName("VendasXmlEnvio")
    @Expose
    private VendasXmlEnvio vendasXmlEnvio;

    public VendasXmlEnvio getVendasXmlEnvio() {
        return vendasXmlEnvio;
    }

    public void setVendasXmlEnvio(VendasXmlEnvio vendasXmlEnvio) {
        this.vendasXmlEnvio = vendasXmlEnvio;
    }

}
