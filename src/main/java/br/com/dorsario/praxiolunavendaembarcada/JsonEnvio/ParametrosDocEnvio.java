/*
 * Sends a session id together with a boxed ParametrosExtras flag as one Gson body.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParametrosDocEnvio {

    @SerializedName("IdSessaoOp")
    @Expose
    private String idSessaoOp;
    /**
     * Unlike false, null leaves the ParametrosExtras key out of default Gson output, so the
     * receiver sees no flag at all.
     */
    @SerializedName("ParametrosExtras")
    @Expose
    private Boolean parametrosExtras;

    public String getIdSessaoOp() {
        return idSessaoOp;
    }

    public void setIdSessaoOp(String idSessaoOp) {
        this.idSessaoOp = idSessaoOp;
    }

    public Boolean getParametrosExtras() {
        return parametrosExtras;
    }

    public void setParametrosExtras(Boolean parametrosExtras) {
        this.parametrosExtras = parametrosExtras;
    }
}
