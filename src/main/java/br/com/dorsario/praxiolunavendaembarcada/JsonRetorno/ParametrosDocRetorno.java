/*
 * Holds the same envelope shape as OutDocRetorno, with different field types. Xml is decoded
 * straight into XmlParametros. IdErro, Mensagem and MensagemDetalhada are untyped Objects.
 * Integers is List<Object>, so a JSON 3 in that list arrives as the Double 3.0.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ParametrosDocRetorno {

    /**
     * Because the field is typed, Gson builds an XmlParametros directly, instead of the plain map
     * that an Object field would get.
     */
    @SerializedName("Xml")
    @Expose
    private XmlParametros xml;
    /**
     * IdErro is an Object, so a text code arrives as a String and a numeric one as a Double. For
     * example, an IdErro of 5 comes back as 5.0, and its toString gives "5.0".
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
    @SerializedName("Strings")
    @Expose
    private List<Object> strings = null;
    /**
     * Unlike OutDocRetorno, whole numbers in this list arrive as Double, not Integer, so reading
     * them as Integer needs a conversion.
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
     * VarInt is an Integer, so a fractional VarInt makes the decode fail.
     */
    @SerializedName("VarInt")
    @Expose
    private Integer varInt;
    /**
     * Declared Double, so a fractional VarFloat deserializes.
     */
    @SerializedName("VarFloat")
    @Expose
    private Double varFloat;
    /**
     * These are boxed Booleans, so an absent Sucesso or Advertencia is null and must be checked
     * before unboxing.
     */
    @SerializedName("Sucesso")
    @Expose
    private Boolean sucesso;
    @SerializedName("Advertencia")
    @Expose
    private Boolean advertencia;

    public XmlParametros getXml() {
        return xml;
    }

    public void setXml(XmlParametros xml) {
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
