/*
 * Request body for a departures list, carrying only a session key, a trip id, a free-text
 * CondicaoWhere and a FusoHorario string. Unlike the other list requests it has no paging fields,
 * and each field left unset stays null and is normally omitted from the JSON.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListaPartidasDocEnvio {
    @SerializedName("IdSessaoOp")
    @Expose
    private String idSessaoOp;
    @SerializedName("IdViagem")
    @Expose
    private Integer idViagem;
    @SerializedName("CondicaoWhere")
    @Expose
    private String condicaoWhere;
    @SerializedName("FusoHorario")
    @Expose
    private String fusoHorario;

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

    public String getCondicaoWhere() {
        return condicaoWhere;
    }

    public void setCondicaoWhere(String condicaoWhere) {
        this.condicaoWhere = condicaoWhere;
    }

    public String getFusoHorario() {
        return fusoHorario;
    }

    public void setFusoHorario(String fusoHorario) {
        this.fusoHorario = fusoHorario;
    }

}
