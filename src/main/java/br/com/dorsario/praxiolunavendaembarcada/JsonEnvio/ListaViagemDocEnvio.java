/*
 * Request body for a trip list: session key, line code, trip date, a CondicaoWhere text, a
 * CarregarViagensD1 flag and a trip id. It mixes primitives with object types, which changes what
 * reaches the JSON when a field is never set.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ListaViagemDocEnvio {
    @SerializedName("IdSessaoOp")
    @Expose
    private String idSessaoOp;
    /**
     * idCodigoLinha, carregarViagensD1 and idViagem are primitives, so an unset one is still
     * written as 0 or false instead of being omitted, and the receiver cannot tell unset from
     * zero.
     */
    @SerializedName("IdCodigoLinha")
    @Expose
    private int idCodigoLinha;
    /**
     * Gson turns this Date into text using the date format of the Gson instance that serializes
     * it, so the wire format depends on that configuration.
     */
    @SerializedName("DataViagem")
    @Expose
    private Date dataViagem;
    /**
     * The field name is capitalized CondicaoWhere, which lets setCondicaoWhere assign it without
     * "this." because the parameter name differs in case.
     */
    @SerializedName("CondicaoWhere")
    @Expose
    private String CondicaoWhere;
    @SerializedName("CarregarViagensD1")
    @Expose
    private boolean carregarViagensD1;
    @SerializedName("IdViagem")
    @Expose
    private int idViagem;


    public ListaViagemDocEnvio() {
    }

    public String getIdSessaoOp() {
        return idSessaoOp;
    }

    public void setIdSessaoOp(String idSessaoOp) {
        this.idSessaoOp = idSessaoOp;
    }

    public Date getDataViagem() {
        return dataViagem;
    }

    public void setDataViagem(Date dataViagem) {
        this.dataViagem = dataViagem;
    }

    public int getIdCodigoLinha() {
        return idCodigoLinha;
    }

    public void setIdCodigoLinha(int idCodigoLinha) {
        this.idCodigoLinha = idCodigoLinha;
    }

    public String getCondicaoWhere() {
        return CondicaoWhere;
    }

    public void setCondicaoWhere(String condicaoWhere) {
        CondicaoWhere = condicaoWhere;
    }

    public boolean isCarregarViagensD1() {
        return carregarViagensD1;
    }

    public void setCarregarViagensD1(boolean carregarViagensD1) {
        this.carregarViagensD1 = carregarViagensD1;
    }

    public int getIdViagem() {
        return idViagem;
    }

    public void setIdViagem(int idViagem) {
        this.idViagem = idViagem;
    }
}
