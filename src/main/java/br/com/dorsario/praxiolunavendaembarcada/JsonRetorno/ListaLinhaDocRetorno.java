/*
 * Models the envelope of a JSON reply whose payload under the oObj key is a list of ListaLinha,
 * and Gson fills all of it in one fromJson call. Sucesso and Advertencia are flags, while the
 * error fields and the Var, Strings, Integers and Floats slots carry extra values; each one is
 * left null when the reply omits its key.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListaLinhaDocRetorno {

    @SerializedName("Advertencia")
    @Expose
    private Boolean advertencia;
    /**
     * IdErro, Mensagem and MensagemDetalhada are Object here, while ListaLocalidadeDocRetorno
     * binds the same keys as String, so a text message comes back as a String held in an Object
     * and must be cast or converted with toString.
     */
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
     * An empty JSON array gives an empty list, while a missing or null key leaves this null, so
     * check for null before iterating.
     */
    @SerializedName("oObj")
    @Expose
    private List<ListaLinha> oObj = null;
    @SerializedName("Sucesso")
    @Expose
    private Boolean sucesso;
    @SerializedName("Xml")
    @Expose
    private Object xml;
    @SerializedName("VarStr")
    @Expose
    private Object varStr;
    @SerializedName("VarInt")
    @Expose
    private Integer varInt;
    /**
     * VarFloat is read as Double, as in ListaLocalidadeDocRetorno, so a fractional JSON number
     * here parses.
     */
    @SerializedName("VarFloat")
    @Expose
    private Double varFloat;
    /**
     * Elements of these lists are untyped, so numbers in Integers arrive as Double under Gson's
     * default handling, not as Integer.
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

    public ListaLinhaDocRetorno(){}

    public List<ListaLinha> getOObj() {
        return oObj;
    }

    public void setOObj(List<ListaLinha> oObj) {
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

    /**
     * Returns the boxed flag, which is null when the reply lacks Sucesso; using it directly in an
     * if statement then throws NullPointerException on unboxing.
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
