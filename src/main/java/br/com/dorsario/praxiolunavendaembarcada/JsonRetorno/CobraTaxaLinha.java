/*
 * Carries six Integer values from JSON, keyed TxEmbIdoso50, TxEmbIdoso100, TxEmbIdosoPasseLivre,
 * PedagioIdoso50, PedagioIdoso100 and TxEmbMilitar100, each with a getter and setter and no logic
 * between them. Being wrapper types, each reads null when its key is absent, so unboxing into int
 * without a check throws NullPointerException.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CobraTaxaLinha {

    /**
     * A JSON true or false under any of these keys is not a number and makes Gson's integer
     * parsing fail, so the sending side must supply numeric values.
     */
    @SerializedName("TxEmbIdoso50")
    @Expose
    private Integer txEmbIdoso50;
    @SerializedName("TxEmbIdoso100")
    @Expose
    private Integer txEmbIdoso100;
    @SerializedName("TxEmbIdosoPasseLivre")
    @Expose
    private Integer txEmbIdosoPasseLivre;
    @SerializedName("PedagioIdoso50")
    @Expose
    private Integer pedagioIdoso50;
    @SerializedName("PedagioIdoso100")
    @Expose
    private Integer pedagioIdoso100;
    @SerializedName("TxEmbMilitar100")
    @Expose
    private Integer txEmbMilitar100;

    public Integer getTxEmbIdoso50() {
        return txEmbIdoso50;
    }

    public void setTxEmbIdoso50(Integer txEmbIdoso50) {
        this.txEmbIdoso50 = txEmbIdoso50;
    }

    public Integer getTxEmbIdoso100() {
        return txEmbIdoso100;
    }

    public void setTxEmbIdoso100(Integer txEmbIdoso100) {
        this.txEmbIdoso100 = txEmbIdoso100;
    }

    public Integer getTxEmbIdosoPasseLivre() {
        return txEmbIdosoPasseLivre;
    }

    public void setTxEmbIdosoPasseLivre(Integer txEmbIdosoPasseLivre) {
        this.txEmbIdosoPasseLivre = txEmbIdosoPasseLivre;
    }

    public Integer getPedagioIdoso50() {
        return pedagioIdoso50;
    }

    public void setPedagioIdoso50(Integer pedagioIdoso50) {
        this.pedagioIdoso50 = pedagioIdoso50;
    }

    public Integer getPedagioIdoso100() {
        return pedagioIdoso100;
    }

    public void setPedagioIdoso100(Integer pedagioIdoso100) {
        this.pedagioIdoso100 = pedagioIdoso100;
    }

    public Integer getTxEmbMilitar100() {
        return txEmbMilitar100;
    }

    public void setTxEmbMilitar100(Integer txEmbMilitar100) {
        this.txEmbMilitar100 = txEmbMilitar100;
    }

}
