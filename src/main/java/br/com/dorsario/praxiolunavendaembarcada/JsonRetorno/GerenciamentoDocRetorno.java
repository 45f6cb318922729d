/*
 * Maps one JSON response envelope for Gson. Each private field binds to the exact, case-sensitive
 * key in its @SerializedName. The getters and setters only read and replace those fields, with no
 * checks or copies. An Xml payload sits beside IdErro, Mensagem and MensagemDetalhada, three
 * loosely typed lists, three single values and two Boolean flags. A key absent from the JSON
 * leaves its field null.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GerenciamentoDocRetorno {

    @SerializedName("Xml")
    @Expose
    private Xml xml;
    @SerializedName("IdErro")
    @Expose
    private String idErro;
    @SerializedName("Mensagem")
    @Expose
    private String mensagem;
    @SerializedName("MensagemDetalhada")
    @Expose
    private String mensagemDetalhada;
    /**
     * With Object elements, Gson by default turns a JSON number into a Double, a string into a
     * String and an object into a map, so an element 3 comes back as 3.0.
     */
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
     * A value of 2 or 2.0 parses into 2, but a fractional value such as 1.5 under VarInt makes the
     * whole read fail instead of truncating.
     */
    @SerializedName("VarInt")
    @Expose
    private Integer varInt;
    /**
     * Declared Double, so a fractional JSON number under VarFloat parses.
     */
    @SerializedName("VarFloat")
    @Expose
    private Double varFloat;
    /**
     * Boxed, so a missing key gives null, and unboxing that null into a boolean throws
     * NullPointerException.
     */
    @SerializedName("Sucesso")
    @Expose
    private Boolean sucesso;
    @SerializedName("Advertencia")
    @Expose
    private Boolean advertencia;

    public Xml getXml() {
        return xml;
    }

    public void setXml(Xml xml) {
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

    /**
     * Returns the stored list itself, so changes made through it alter this envelope.
     */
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
