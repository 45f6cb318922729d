/*
 * Second wrapping level holding one ListVendasXmlEnvio under that key. With VendaPassagemDocEnvio
 * around it, the JSON nests as {"VendasXmlEnvio":{"ListVendasXmlEnvio":{...}}}.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VendasXmlEnvio {

    @SerializedName("ListVendasXmlEnvio")
    @Expose
    private ListVendasXmlEnvio listVendasXmlEnvio;

    public ListVendasXmlEnvio getListVendasXmlEnvio() {
        return listVendasXmlEnvio;
    }

    public void setListVendasXmlEnvio(ListVendasXmlEnvio listVendasXmlEnvio) {
        this.listVendasXmlEnvio = listVendasXmlEnvio;
    }

}
