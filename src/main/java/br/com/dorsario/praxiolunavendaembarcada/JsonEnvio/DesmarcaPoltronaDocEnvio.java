/*
 * Bundles a session identifier with IdViagem and IdPoltrona numbers into one JSON body. Each value
 * is set independently through its own setter.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DesmarcaPoltronaDocEnvio {

    @SerializedName("IdSessaoOp")
    @Expose
    private String idSessaoOp;
    /**
     * Both ids are Integer, so they are written as bare JSON numbers. An id left unset stays null
     * and is omitted by default Gson rather than sent as 0.
     */
    @SerializedName("IdViagem")
    @Expose
    private Integer idViagem;
    @SerializedName("IdPoltrona")
    @Expose
    private Integer idPoltrona;

    public String getIdSessaoOp() {
        return idSessaoOp;
    }

    public void setIdSessaoOp(String idSessaoOp) {
        this.idSessaoOp = idSessaoOp;
    }

    public Integer getIdViagem() {
        return idViagem;
    }

    public void setIdViagem(Integer idViagem) {
        this.idViagem = idViagem;
    }

    public Integer getIdPoltrona() {
        return idPoltrona;
    }

    public void setIdPoltrona(Integer idPoltrona) {
        this.idPoltrona = idPoltrona;
    }

}
