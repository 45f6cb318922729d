/*
 * Generic reply envelope whose oObj payload takes the type parameter Type, alongside
 * ParametrosEntrada, the error fields, the Sucesso and Advertencia flags and untyped scalar and
 * list slots. Gson fills oObj with a real Type instance only when the parse is given the full
 * parameterized type, for example through a TypeToken. With the raw class, oObj holds a Map or
 * List instead. Missing keys leave fields null, except that getSucesso turns a null flag into
 * false.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unchecked")
public class OClass <Type> {

    @SerializedName("ParametrosEntrada")
    @Expose
    private ParametrosEntrada parametrosEntrada;
    /**
     * Type is erased at runtime, so the concrete class stored here depends entirely on the type
     * Gson was given at parse time.
     */
    @SerializedName("oObj")
    @Expose
    private Type oObj;
    /**
     * Xml is Object, so its shape follows the JSON: a string stays a String and an object becomes
     * a Map.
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
    private List<Object> strings;
    /**
     * Untyped elements: a string stays a String and a number reads as Double, so an Integers entry
     * of 5 comes back as 5.0.
     */
    @SerializedName("Integers")
    @Expose
    private List<Object> integers;
    @SerializedName("Floats")
    @Expose
    private List<Object> floats;
    /**
     * Object: a text VarStr reads as a String, and a number reads as a Double.
     */
    @SerializedName("VarStr")
    @Expose
    private Object varStr;
    /**
     * Whole numbers only; a fractional VarInt makes the whole parse fail.
     */
    @SerializedName("VarInt")
    @Expose
    private Integer varInt;
    @SerializedName("VarFloat")
    @Expose
    private Double varFloat;
    @SerializedName("Sucesso")
    @Expose
    private Boolean sucesso;
    @SerializedName("Advertencia")
    @Expose
    private Boolean advertencia;

    public ParametrosEntrada getParametrosEntrada() {
        return parametrosEntrada;
    }

    public void setParametrosEntrada(ParametrosEntrada parametrosEntrada) {
        this.parametrosEntrada = parametrosEntrada;
    }

    /**
     * The result is cast to the caller's expected Type at the call site. If oObj was parsed
     * without the full type it is a Map, and that cast throws ClassCastException.
     */
    public Type getoObj() {
        return oObj;
    }

    public void setoObj(Type oObj) {
        this.oObj = oObj;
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

    /**
     * Returns a primitive, so the Boolean is unboxed. If Sucesso was missing or null in the JSON,
     * this call returns false.
     */
    public boolean getSucesso() {
        return sucesso != null && sucesso;
    }

    public void setSucesso(Boolean sucesso) {
        this.sucesso = sucesso;
    }

    /**
     * Unlike getSucesso, this returns the boxed value, so it can be null.
     */
    public Boolean getAdvertencia() {
        return advertencia;
    }

    public void setAdvertencia(Boolean advertencia) {
        this.advertencia = advertencia;
    }

}
