/*
 * Wraps the reply of a trip-listing call: status and message fields around a list of ListaViagen
 * entries that Gson decodes from the JSON ListaViagens array. Each field is bound to its key
 * through @SerializedName and marked @Expose. The accessors only read or replace fields, with no
 * checks.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListaViagensDocRetorno {

    @SerializedName("Xml")
    @Expose
    private Object xml;
    @SerializedName("IdErro")
    @Expose
    private Object idErro;
    @SerializedName("Mensagem")
    @Expose
    private Object mensagem;
    @SerializedName("MensagemDetalhada")
    @Expose
    private Object mensagemDetalhada;
    /**
     * Strings, Integers and Floats are List<Object>, so Gson decodes their elements by JSON shape,
     * and by default a JSON number inside arrives as a Double, not an Integer.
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
     * VarInt and VarFloat use wrapper types, so they stay null when the key is absent instead of
     * defaulting to 0.
     */
    @SerializedName("VarInt")
    @Expose
    private Integer varInt;
    @SerializedName("VarFloat")
    @Expose
    private Double varFloat;
    /**
     * Sucesso and Advertencia are nullable Boolean flags, and a reply lacking them gives null,
     * which fails if unboxed in a condition.
     */
    @SerializedName("Sucesso")
    @Expose
    private Boolean sucesso;
    @SerializedName("Advertencia")
    @Expose
    private Boolean advertencia;
    /**
     * Left null when the reply has no ListaViagens key, and each element becomes a ListaViagen, so
     * callers should check for null before iterating.
     */
    @SerializedName("ListaViagens")
    @Expose
    private List<ListaViagen> listaViagens = null;


    /**
     * Hands back the decoded list itself, so edits made through it change this reply.
     */
    public List<ListaViagen> getListaViagens() {
        return listaViagens;
    }

    public void setListaViagens(List<ListaViagen> listaViagens) {
        this.listaViagens = listaViagens;
    }

    public Object getXml() {
        return xml;
    }

    public void setXml(Object xml) {
        this.xml = xml;
    }

    public Object getIdErro() {
        return idErro;
    }

    public void setIdErro(Object idErro) {
        this.idErro = idErro;
    }

    public Object getMensagem() {
        return mensagem;
    }

    public void setMensagem(Object mensagem) {
        this.mensagem = mensagem;
    }

    public Object getMensagemDetalhada() {
        return mensagemDetalhada;
    }

    public void setMensagemDetalhada(Object mensagemDetalhada) {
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
