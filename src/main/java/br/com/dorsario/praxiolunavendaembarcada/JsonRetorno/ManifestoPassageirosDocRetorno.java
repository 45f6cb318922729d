/*
 * Wraps one manifest reply: the ManifestoPassageiros payload, the error fields IdErro, Mensagem
 * and MensagemDetalhada, the Sucesso and Advertencia flags, and the generic slots Strings,
 * Integers, Floats, VarStr, VarInt and VarFloat. Gson fills it in one pass, going down into
 * ManifestoPassageiros and from there into its lists. Every field is a boxed type or a reference,
 * so any key missing from the reply reads back as null.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ManifestoPassageirosDocRetorno {

    /**
     * Null when the reply has no ManifestoPassageiros key or sets it to null, so check it before
     * reading its fields.
     */
    @SerializedName("ManifestoPassageiros")
    @Expose
    private ManifestoPassageiros manifestoPassageiros;
    /**
     * A String, so Gson also accepts a JSON number here: an IdErro of 7 reads as "7".
     */
    @SerializedName("IdErro")
    @Expose
    private String idErro;
    @SerializedName("Mensagem")
    @Expose
    private String mensagem;
    @SerializedName("MensagemDetalhada")
    @Expose
    private String mensagemDetalhada;
    @SerializedName("Strings")
    @Expose
    private List<String> strings = null;
    /**
     * Each element must be a whole number, and a single element such as 1.5 makes the whole parse
     * fail.
     */
    @SerializedName("Integers")
    @Expose
    private List<Integer> integers = null;
    /**
     * Untyped elements: each number reads as Double, so an element such as 2.5 keeps its fraction
     * and 2 reads as 2.0.
     */
    @SerializedName("Floats")
    @Expose
    private List<Object> floats = null;
    @SerializedName("VarStr")
    @Expose
    private String varStr;
    /**
     * Same rule as Integers: a fractional VarInt makes the parse fail.
     */
    @SerializedName("VarInt")
    @Expose
    private Integer varInt;
    /**
     * Double, so whole and fractional numbers both deserialize here.
     */
    @SerializedName("VarFloat")
    @Expose
    private Double varFloat;
    /**
     * Boxed Boolean, unlike the primitive getter in OClass, so it is null when the key is absent.
     */
    @SerializedName("Sucesso")
    @Expose
    private Boolean sucesso;
    @SerializedName("Advertencia")
    @Expose
    private Boolean advertencia;

    public ManifestoPassageiros getManifestoPassageiros() {
        return manifestoPassageiros;
    }

    public void setManifestoPassageiros(ManifestoPassageiros manifestoPassageiros) {
        this.manifestoPassageiros = manifestoPassageiros;
    }

    public String getIdErro() {
        return idErro;
    }

    public void setIdErro(String idErro) {
        this.idErro = idErro;
    }

    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    public String getMensagemDetalhada() {
        return mensagemDetalhada;
    }

    public void setMensagemDetalhada(String mensagemDetalhada) {
        this.mensagemDetalhada = mensagemDetalhada;
    }

    public List<String> getStrings() {
        return strings;
    }

    public void setStrings(List<String> strings) {
        this.strings = strings;
    }

    public List<Integer> getIntegers() {
        return integers;
    }

    public void setIntegers(List<Integer> integers) {
        this.integers = integers;
    }

    public List<Object> getFloats() {
        return floats;
    }

    public void setFloats(List<Object> floats) {
        this.floats = floats;
    }

    public String getVarStr() {
        return varStr;
    }

    public void setVarStr(String varStr) {
        this.varStr = varStr;
    }

    public Integer getVarInt() {
        return varInt;
    }

    public void setVarInt(Integer varInt) {
        this.varInt = varInt;
    }

    public Double getVarFloat() {
        return varFloat;
    }

    public void setVarFloat(Double varFloat) {
        this.varFloat = varFloat;
    }

    /**
     * May return null, and using it directly in a condition, as in if (doc.getSucesso()), then
     * throws NullPointerException.
     */
    public Boolean getSucesso() {
        return sucesso;
    }

    public void setSucesso(Boolean sucesso) {
        this.sucesso = sucesso;
    }

    public Boolean getAdvertencia() {
        return advertencia;
    }

    public void setAdvertencia(Boolean advertencia) {
        this.advertencia = advertencia;
    }

}
