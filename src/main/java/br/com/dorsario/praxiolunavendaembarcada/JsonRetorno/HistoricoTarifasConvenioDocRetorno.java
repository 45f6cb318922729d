/*
 * Reads a JSON envelope through Gson, with the oObj list as its payload next to error, value-list
 * and flag keys. Each field binds to its exact, case-sensitive @SerializedName key. The accessors
 * only read and replace fields, and lists are handed back uncopied. IdErro and MensagemDetalhada
 * are Object here rather than String, so the runtime type they return depends on the JSON type
 * received.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoricoTarifasConvenioDocRetorno {

    /**
     * The key is "oObj" as written; Gson matches names exactly, so a key "OObj" in the JSON would
     * leave this null.
     */
    @SerializedName("oObj")
    @Expose
    private List<OObj> oObj = null;
    @SerializedName("Xml")
    @Expose
    private Object xml;
    /**
     * As Object, a JSON string gives a String, but a number such as 5 gives the Double 5.0 by
     * default, so a cast to String can throw ClassCastException.
     */
    @SerializedName("IdErro")
    @Expose
    private Object idErro;
    @SerializedName("Mensagem")
    @Expose
    private String mensagem;
    /**
     * The same Object rules apply as for IdErro, and a JSON null arrives as Java null.
     */
    @SerializedName("MensagemDetalhada")
    @Expose
    private Object mensagemDetalhada;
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
     * A value of 2 or 2.0 parses into 2, while 2.5 makes the read fail.
     */
    @SerializedName("VarInt")
    @Expose
    private Integer varInt;
    /**
     * Double, so a fractional VarFloat value parses.
     */
    @SerializedName("VarFloat")
    @Expose
    private Double varFloat;
    /**
     * Boxed, so absence gives null; unboxing that null throws NullPointerException.
     */
    @SerializedName("Sucesso")
    @Expose
    private Boolean sucesso;
    @SerializedName("Advertencia")
    @Expose
    private Boolean advertencia;

    /**
     * Returns the stored list itself, or null if oObj was absent.
     */
    public List<OObj> getOObj() {
        return oObj;
    }

    public void setOObj(List<OObj> oObj) {
        this.oObj = oObj;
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

    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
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
