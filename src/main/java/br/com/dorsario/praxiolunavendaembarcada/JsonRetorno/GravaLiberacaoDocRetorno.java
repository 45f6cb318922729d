/*
 * Receives a JSON response envelope through Gson, shaped like the other DocRetorno classes but
 * with Xml left as Object and an extra Passagens list of ListaPassagem. Every field binds to the
 * exact key in its @SerializedName. The accessors only assign and return references. Missing keys
 * leave fields null, including the lists, so iterating a list whose key was absent throws
 * NullPointerException.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GravaLiberacaoDocRetorno {

    /**
     * Declared Object, so Gson keeps whatever JSON sits under Xml: by default a string becomes a
     * String, an object a map, an array a list and a number a Double.
     */
    @SerializedName("Xml")
    @Expose
    private Object xml;
    /**
     * Each element binds to ListaPassagem, and an element whose values have the wrong JSON type
     * for that binding makes the whole parse fail.
     */
    @SerializedName("Passagens")
    @Expose
    private List<ListaPassagem> passagens = null;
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
    private List<Object> strings = null;
    @SerializedName("Integers")
    @Expose
    private List<Object> integers = null;
    @SerializedName("Floats")
    @Expose
    private List<Object> floats = null;
    @SerializedName("VarStr")
    @Expose
    private Object varStr;
    /**
     * A whole value such as 4.0 parses into 4, while 4.5 fails the read.
     */
    @SerializedName("VarInt")
    @Expose
    private Integer varInt;
    /**
     * Double type: whole and fractional numbers both parse here.
     */
    @SerializedName("VarFloat")
    @Expose
    private Double varFloat;
    @SerializedName("Sucesso")
    @Expose
    private Boolean sucesso;
    /**
     * Boxed, so null when absent; auto-unboxing a null throws NullPointerException.
     */
    @SerializedName("Advertencia")
    @Expose
    private Boolean advertencia;

    /**
     * Returns the stored list, not a copy, so edits through it change this envelope.
     */
    public List<ListaPassagem> getPassagens() {
        return passagens;
    }

    public void setPassagens(List<ListaPassagem> passagens) {
        this.passagens = passagens;
    }

    public Object getXml() {
        return xml;
    }

    public void setXml(Object xml) {
        this.xml = xml;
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

    public List<Object> getStrings() {
        return strings;
    }

    public void setStrings(List<Object> strings) {
        this.strings = strings;
    }

    public List<Object> getIntegers() {
        return integers;
    }

    public void setIntegers(List<Object> integers) {
        this.integers = integers;
    }

    public List<Object> getFloats() {
        return floats;
    }

    public void setFloats(List<Object> floats) {
        this.floats = floats;
    }

    public Object getVarStr() {
        return varStr;
    }

    public void setVarStr(Object varStr) {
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
