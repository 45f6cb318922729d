/*
 * Holds a single EstabPermitidos integer for Gson. Because the field is boxed, default Gson output
 * omits it while it is null.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IObj {

    @SerializedName("EstabPermitidos")
    @Expose
    private Integer estabPermitidos;

    public Integer getEstabPermitidos() {
        return estabPermitidos;
    }

    public void setEstabPermitidos(Integer estabPermitidos) {
        this.estabPermitidos = estabPermitidos;
    }
}
