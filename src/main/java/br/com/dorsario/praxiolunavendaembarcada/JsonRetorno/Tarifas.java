/*
 * Maps a fare block whose amounts are mostly primitive float, plus a Double for TarifaVolta, a
 * text start date and an optional nested block of the same type. That nesting lets a chain of
 * earlier fares be read from one JSON object. Gson writes the fields directly, so the setters
 * matter only to Java callers. Several setters take an Integer and widen it to float.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tarifas {

    /**
     * Primitive float fields default to 0.0 when the key is absent, so a missing amount cannot be
     * told apart from a zero one. JSON numbers are read as double and narrowed, so 12.34 is kept
     * as the nearest float.
     */
    @SerializedName("ValorTarifa")
    @Expose
    private float valorTarifa;
    @SerializedName("TarifaVolta")
    @Expose
    private Double tarifaVolta;
    @SerializedName("Seguro")
    @Expose
    private float seguro;
    @SerializedName("Pedagio")
    @Expose
    private float pedagio;
    @SerializedName("TxEmbIda")
    @Expose
    private float txEmbIda;
    @SerializedName("TxEmbVolta")
    @Expose
    private float txEmbVolta;
    @SerializedName("Desconto")
    @Expose
    private float desconto;
    @SerializedName("Excesso")
    @Expose
    private float excesso;
    @SerializedName("DifValorTarifa")
    @Expose
    private float difValorTarifa;
    /**
     * Kept as the raw text from the payload, with no date parsing or format check.
     */
    @SerializedName("DtIniValid")
    @Expose
    private String DtIniValid;
    /**
     * Same type nested inside itself. Each level is null when the JSON has no deeper
     * TarifaAnterior object, so walking the chain needs a null check at each step.
     */
    @SerializedName("TarifaAnterior")
    @Expose
    private Tarifas TarifaAnterior;
    @SerializedName("OutrosIda")
    @Expose
    private float OutrosIda;
    @SerializedName("OutrosVolta")
    @Expose
    private float OutrosVolta;

    public float getValorTarifa() {
        return valorTarifa;
    }

    public void setValorTarifa(float valorTarifa) {
        this.valorTarifa = valorTarifa;
    }

    public Double getTarifaVolta() {
        return tarifaVolta;
    }

    public void setTarifaVolta(Double tarifaVolta) {
        this.tarifaVolta = tarifaVolta;
    }

    public float getSeguro() {
        return seguro;
    }

    public void setSeguro(float seguro) {
        this.seguro = seguro;
    }

    public float getPedagio() {
        return pedagio;
    }

    /**
     * Casts the Integer to float, so only whole amounts can be set this way: setPedagio(7) makes
     * getPedagio() return 7.0. A null argument throws NullPointerException while unboxing.
     * setTxEmbIda, setDesconto, setExcesso and setDifValorTarifa behave the same way.
     */
    public void setPedagio(Integer valor) {
        this.pedagio = (float)valor;
    }

    public float getTxEmbIda() {
        return txEmbIda;
    }

    public void setTxEmbIda(Integer valor) {
        this.txEmbIda = (float) valor;
    }

    public float getTxEmbVolta() {
        return txEmbVolta;
    }

    public void setTxEmbVolta(float txEmbVolta) {
        this.txEmbVolta = txEmbVolta;
    }

    public float getDesconto() {
        return desconto;
    }

    public void setDesconto(Integer valor) {
        this.desconto = (float)valor;
    }

    public float getExcesso() {
        return excesso;
    }

    public void setExcesso(Integer valor) {
        this.excesso = (float) valor;
    }

    public float getDifValorTarifa() {
        return difValorTarifa;
    }

    public void setDifValorTarifa(Integer valor) {
        this.difValorTarifa = (float) valor;
    }

    public String getDtIniValid() {
        return DtIniValid;
    }

    public void setDtIniValid(String dtIniValid) {
        this.DtIniValid = dtIniValid;
    }

    public Tarifas getTarifaAnterior() {
        return TarifaAnterior;
    }

    public void setTarifaAnterior(Tarifas TarifaAnterior) {
        this.TarifaAnterior = TarifaAnterior;
    }

    public float getOutrosIda() {
        return OutrosIda;
    }

    public void setOutrosIda(float OutrosIda) {
        this.OutrosIda = OutrosIda;
    }

    public float getOutrosVolta() {
        return OutrosVolta;
    }

    public void setOutrosVolta(float OutrosVolta) {
        this.OutrosVolta = OutrosVolta;
    }
}
