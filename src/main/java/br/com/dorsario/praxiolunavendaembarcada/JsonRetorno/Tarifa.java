/*
 * Maps a fare block of Integer amounts to and from JSON through Gson. It is the type of Trecho's
 * nested Tarifa field, and its accessors pass values through with no arithmetic between them.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tarifa {

    /**
     * Every amount is a whole number. A payload value of 12 or 12.0 is stored as 12, but 12.5
     * makes Gson fail with JsonSyntaxException. Fractional amounts fit the float fields of Tarifas
     * instead.
     */
    @SerializedName("ValorTarifa")
    @Expose
    private Integer valorTarifa;
    @SerializedName("TarifaVolta")
    @Expose
    private Integer tarifaVolta;
    @SerializedName("Seguro")
    @Expose
    private Integer seguro;
    @SerializedName("Pedagio")
    @Expose
    private Integer pedagio;
    @SerializedName("TxEmbIda")
    @Expose
    private Integer txEmbIda;
    @SerializedName("TxEmbVolta")
    @Expose
    private Integer txEmbVolta;
    /**
     * Each amount is null, not zero, when its key is missing. Adding getters such as
     * getValorTarifa() and getDesconto() unboxes them and throws NullPointerException in that
     * case.
     */
    @SerializedName("Desconto")
    @Expose
    private Integer desconto;
    @SerializedName("Excesso")
    @Expose
    private Integer excesso;
    @SerializedName("DifValorTarifa")
    @Expose
    private Integer difValorTarifa;

    public Integer getValorTarifa() {
        return valorTarifa;
    }

    public void setValorTarifa(Integer valorTarifa) {
        this.valorTarifa = valorTarifa;
    }

    public Integer getTarifaVolta() {
        return tarifaVolta;
    }

    public void setTarifaVolta(Integer tarifaVolta) {
        this.tarifaVolta = tarifaVolta;
    }

    public Integer getSeguro() {
        return seguro;
    }

    public void setSeguro(Integer seguro) {
        this.seguro = seguro;
    }

    public Integer getPedagio() {
        return pedagio;
    }

    public void setPedagio(Integer pedagio) {
        this.pedagio = pedagio;
    }

    public Integer getTxEmbIda() {
        return txEmbIda;
    }

    public void setTxEmbIda(Integer txEmbIda) {
        this.txEmbIda = txEmbIda;
    }

    public Integer getTxEmbVolta() {
        return txEmbVolta;
    }

    public void setTxEmbVolta(Integer txEmbVolta) {
        this.txEmbVolta = txEmbVolta;
    }

    public Integer getDesconto() {
        return desconto;
    }

    public void setDesconto(Integer desconto) {
        this.desconto = desconto;
    }

    public Integer getExcesso() {
        return excesso;
    }

    public void setExcesso(Integer excesso) {
        this.excesso = excesso;
    }

    public Integer getDifValorTarifa() {
        return difValorTarifa;
    }

    public void setDifValorTarifa(Integer difValorTarifa) {
        this.difValorTarifa = difValorTarifa;
    }

}
