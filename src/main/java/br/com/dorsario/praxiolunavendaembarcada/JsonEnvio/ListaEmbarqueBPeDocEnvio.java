/*
 * Holds the two values sent for a BPe boarding list request, the session key IdSessaoOp and the
 * trip id IdViagem; both are boxed, so either one left unset is null and, with Gson's default
 * settings, dropped from the JSON.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListaEmbarqueBPeDocEnvio {
    @SerializedName("IdSessaoOp")
    @Expose
    private String idSessaoOp;
    @SerializedName("IdViagem")
    @Expose
    private Integer idViagem;

    /**
     * No args constructor for use in serialization
     */
    public ListaEmbarqueBPeDocEnvio() {
    }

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

}
