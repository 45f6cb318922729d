/*
 * Stores one record that Gson fills from JSON: numeric rates and amounts, descriptive strings and
 * a Tipo code, each keyed by the exact name in its @SerializedName. Nothing is computed or
 * cross-checked in this class. Missing keys leave their fields null.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImpostosAproximados {

    @SerializedName("CodigoNCM")
    @Expose
    private String codigoNCM;
    @SerializedName("Descricao")
    @Expose
    private String descricao;
    @SerializedName("Fonte")
    @Expose
    private String fonte;
    /**
     * Boxed Double, so null when absent, and arithmetic on it then unboxes and throws
     * NullPointerException. A quoted value such as "1.5" also parses, since Gson's number reading
     * accepts numbers given as strings.
     */
    @SerializedName("AliquotaNacional")
    @Expose
    private Double aliquotaNacional;
    @SerializedName("AliquotaImportado")
    @Expose
    private Double aliquotaImportado;
    @SerializedName("AliquotaEstadual")
    @Expose
    private Double aliquotaEstadual;
    @SerializedName("AliquotaMunicipal")
    @Expose
    private Double aliquotaMunicipal;
    /**
     * Gson matches keys exactly and case-sensitively, so this field fills only from the key
     * InpostoNacional as written; a key ImpostoNacional in the JSON would be ignored.
     */
    @SerializedName("InpostoNacional")
    @Expose
    private Double inpostoNacional;
    @SerializedName("ImpostoImportado")
    @Expose
    private Double impostoImportado;
    /**
     * The same exact-match rule applies: only the key InpostoEstadual fills this field.
     */
    @SerializedName("InpostoEstadual")
    @Expose
    private Double inpostoEstadual;
    @SerializedName("ImpostoMunicipal")
    @Expose
    private Double impostoMunicipal;
    /**
     * Taken as sent; nothing here compares it with the sum of the four amount fields.
     */
    @SerializedName("ImpostoTotal")
    @Expose
    private Double impostoTotal;
    /**
     * Declared Object, so by default a JSON string arrives as a String, null as null and an object
     * as a map.
     */
    @SerializedName("MsgInpostoAprox")
    @Expose
    private Object msgInpostoAprox;
    /**
     * Kept as raw text with no date parsing, so any format the JSON sends is stored unchanged.
     */
    @SerializedName("Data")
    @Expose
    private String data;
    @SerializedName("Latout")
    @Expose
    private String latout;
    /**
     * Integer, so 2 or 2.0 parse, but 2.5 fails the read.
     */
    @SerializedName("Tipo")
    @Expose
    private Integer tipo;

    public String getCodigoNCM() {
        return codigoNCM;
    }

    public void setCodigoNCM(String codigoNCM) {
        this.codigoNCM = codigoNCM;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getFonte() {
        return fonte;
    }

    public void setFonte(String fonte) {
        this.fonte = fonte;
    }

    /**
     * Accessors only return or assign the boxed value; none rounds it or checks its range.
     */
    public Double getAliquotaNacional() {
        return aliquotaNacional;
    }

    public void setAliquotaNacional(Double aliquotaNacional) {
        this.aliquotaNacional = aliquotaNacional;
    }

    public Double getAliquotaImportado() {
        return aliquotaImportado;
    }

    public void setAliquotaImportado(Double aliquotaImportado) {
        this.aliquotaImportado = aliquotaImportado;
    }

    public Double getAliquotaEstadual() {
        return aliquotaEstadual;
    }

    public void setAliquotaEstadual(Double aliquotaEstadual) {
        this.aliquotaEstadual = aliquotaEstadual;
    }

    public Double getAliquotaMunicipal() {
        return aliquotaMunicipal;
    }

    public void setAliquotaMunicipal(Double aliquotaMunicipal) {
        this.aliquotaMunicipal = aliquotaMunicipal;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getLatout() {
        return latout;
    }

    public void setLatout(String latout) {
        this.latout = latout;
    }

    public Integer getTipo() {
        return tipo;
    }

    public void setTipo(Integer tipo) {
        this.tipo = tipo;
    }

    public Double getInpostoNacional() {
        return inpostoNacional;
    }

    public void setInpostoNacional(Double inpostoNacional) {
        this.inpostoNacional = inpostoNacional;
    }

    public Double getImpostoImportado() {
        return impostoImportado;
    }

    public void setImpostoImportado(Double impostoImportado) {
        this.impostoImportado = impostoImportado;
    }

    public Double getInpostoEstadual() {
        return inpostoEstadual;
    }

    public void setInpostoEstadual(Double inpostoEstadual) {
        this.inpostoEstadual = inpostoEstadual;
    }

    public Double getImpostoMunicipal() {
        return impostoMunicipal;
    }

    public void setImpostoMunicipal(Double impostoMunicipal) {
        this.impostoMunicipal = impostoMunicipal;
    }

    public Double getImpostoTotal() {
        return impostoTotal;
    }

    public void setImpostoTotal(Double impostoTotal) {
        this.impostoTotal = impostoTotal;
    }

    public Object getMsgInpostoAprox() {
        return msgInpostoAprox;
    }

    public void setMsgInpostoAprox(Object msgInpostoAprox) {
        this.msgInpostoAprox = msgInpostoAprox;
    }
}
