/*
 * Holds only a session identifier, which Gson writes under IdSessaoOp. Until setIdSessaoOp is
 * called it stays null, and default Gson settings drop it.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigPosDocEnvio{

    @SerializedName("IdSessaoOp")
    @Expose
    private String idSessaoOp;

    public String getIdSessaoOp() {
        return idSessaoOp;
    }

    public void setIdSessaoOp(String idSessaoOp) {
        this.idSessaoOp = idSessaoOp;
    }

}
