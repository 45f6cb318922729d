/*
 * Carries a session identifier and a Bandeiras string under the JSON keys IdSessaoOp and
 * Bandeiras. Neither field is checked, and both stay null until set.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BandeirasCartoesDocEnvio{

    @SerializedName("IdSessaoOp")
    @Expose
    private String idSessaoOp;
    /**
     * Bandeiras is a single String rather than a list, so several values must already be packed
     * into that one text before it is set.
     */
    @SerializedName("Bandeiras")
    @Expose
    private String bandeiras;

    public String getIdSessaoOp() {
        return idSessaoOp;
    }

    public void setIdSessaoOp(String idSessaoOp) {
        this.idSessaoOp = idSessaoOp;
    }

    public String getBandeiras() {
        return bandeiras;
    }

    public void setBandeiras(String bandeiras) {
        this.bandeiras = bandeiras;
    }

}
