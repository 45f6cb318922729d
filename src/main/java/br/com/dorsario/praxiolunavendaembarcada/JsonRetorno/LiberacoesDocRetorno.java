/*
 * Maps one JSON object onto fields through Gson, each field taking the key named in its
 * @SerializedName, so a Java field may be renamed freely but editing an annotation string breaks
 * that key's mapping. Error and status keys sit beside loosely typed slots and the oObj list of
 * LiberacaoXml entries. Keys missing from the JSON leave their field null, keys with no matching
 * field are skipped, and the accessors only read or replace fields.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiberacoesDocRetorno {

    /**
     * Typed Object, so with default Gson settings a JSON object here becomes a map, an array a
     * list, a number a Double and text a String; test the runtime type before casting.
     */
    @SerializedName("Xml")
    @Expose
    private Object xml;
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
    /**
     * Elements of a List<Object> take that same untyped path, so an entry 7 in Integers reads back
     * as the Double 7.0, not an Integer.
     */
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
     * Whole numbers such as 3 fit, but a fractional value such as 1.5 makes Gson throw
     * JsonSyntaxException and the whole object fails to parse.
     */
    @SerializedName("VarInt")
    @Expose
    private Integer varInt;
    /**
     * Holds whole or fractional numbers. A value such as 1.5 under VarFloat parses.
     */
    @SerializedName("VarFloat")
    @Expose
    private Double varFloat;
    /**
     * Boxed, so it is null when Sucesso is absent; unboxing it straight into a condition would
     * then throw NullPointerException.
     */
    @SerializedName("Sucesso")
    @Expose
    private Boolean sucesso;
    @SerializedName("Advertencia")
    @Expose
    private Boolean advertencia;
    /**
     * The key is the lower-case oObj; null when absent, empty for [], and each array element
     * becomes one LiberacaoXml.
     */
    @SerializedName("oObj")
    @Expose
    private List<LiberacaoXml> oObj = null;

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

    /**
     * Returns the stored list itself, so edits through it change this object.
     */
    public List<LiberacaoXml> getoObj() {
        return oObj;
    }

    public void setoObj(List<LiberacaoXml> oObj) {
        this.oObj = oObj;
    }

}
