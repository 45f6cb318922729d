/*
 * Binds a JSON envelope through Gson, with an oObj list of OObj as payload and the same error,
 * value-list and flag keys as the other DocRetorno classes. Field names and types match
 * HistoricoTarifasConvenioDocRetorno key for key, so the same JSON binds to either class. Fields
 * map by exact @SerializedName key, and missing keys stay null. The accessors assign and return
 * references without checks or copies.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoricoTarifasDocRetorno {

    @SerializedName("oObj")
    @Expose
    private List<OObj> oObj = null;
    /**
     * Object accepts any JSON here; with Gson's defaults an object becomes a map and an array a
     * list, so callers must inspect the runtime type.
     */
    @SerializedName("Xml")
    @Expose
    private Object xml;
    /**
     * Object, so a numeric IdErro such as 12 comes back as the Double 12.0 by default, not as
     * text.
     */
    @SerializedName("IdErro")
    @Expose
    private Object idErro;
    @SerializedName("Mensagem")
    @Expose
    private String mensagem;
    @SerializedName("MensagemDetalhada")
    @Expose
    private Object mensagemDetalhada;
    @SerializedName("Strings")
    @Expose
    private List<Object> strings = null;
    /**
     * Elements are not forced to be integers: by default an element 4 in this list reads back as
     * the Double 4.0.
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
    @SerializedName("VarInt")
    @Expose
    private Integer varInt;
    /**
     * Declared Double, so whole and fractional numbers both parse.
     */
    @SerializedName("VarFloat")
    @Expose
    private Double varFloat;
    /**
     * Null when absent; unboxing a missing value throws NullPointerException.
     */
    @SerializedName("Sucesso")
    @Expose
    private Boolean sucesso;
    @SerializedName("Advertencia")
    @Expose
    private Boolean advertencia;

    /**
     * Hands back the stored list, or null when oObj was missing.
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
