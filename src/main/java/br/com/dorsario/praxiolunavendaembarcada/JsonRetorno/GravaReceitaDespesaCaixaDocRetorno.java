/*
 * Carries a JSON envelope read by Gson: a ReceitasDespesas list plus the error text, value lists,
 * single values and flags the other DocRetorno classes carry. Every field binds to its exact
 * @SerializedName key, and absent keys leave fields null. The accessors only read and replace
 * fields, handing back the stored lists without copying. Xml and VarStr are typed differently from
 * the sibling classes, which changes what JSON those keys accept.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Envelope whose Strings, Integers and ReceitasDespesas are typed more strictly than in the other
 * DocRetorno classes, so mismatched JSON there fails to parse instead of being kept as Object.
 */
public class GravaReceitaDespesaCaixaDocRetorno {

    /**
     * Declared as a list, so the JSON under Xml must be an array or null; a lone object or string
     * there makes parsing fail. Elements follow the Object rules, so numbers come back as Double
     * by default.
     */
    @SerializedName("Xml")
    @Expose
    private List<Object> xml = null;
    @SerializedName("ReceitasDespesas")
    @Expose
    private List<ReceitasDespesa> receitasDespesas = null;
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
     * A number element such as 7 is read as the text "7", because Gson's String reading accepts
     * numbers; a JSON object element makes the read fail.
     */
    @SerializedName("Strings")
    @Expose
    private List<String> strings = null;
    /**
     * An element 3 parses, but 3.5 fails the whole read; no rounding takes place.
     */
    @SerializedName("Integers")
    @Expose
    private List<Integer> integers = null;
    /**
     * Untyped elements, as in the other DocRetorno classes: each number reads as Double, so a
     * fractional element such as 2.5 keeps its fraction.
     */
    @SerializedName("Floats")
    @Expose
    private List<Object> floats = null;
    /**
     * Typed String here, where the sibling classes use Object: a number such as 12 arrives as
     * "12", and a JSON object under VarStr makes parsing fail.
     */
    @SerializedName("VarStr")
    @Expose
    private String varStr;
    @SerializedName("VarInt")
    @Expose
    private Integer varInt;
    @SerializedName("VarFloat")
    @Expose
    private Double varFloat;
    /**
     * Boxed; null when the key is missing, and unboxing that null throws NullPointerException.
     */
    @SerializedName("Sucesso")
    @Expose
    private Boolean sucesso;
    @SerializedName("Advertencia")
    @Expose
    private Boolean advertencia;

    public List<Object> getXml() {
        return xml;
    }

    public void setXml(List<Object> xml) {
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
     * Returns the stored list, or null when ReceitasDespesas was absent, so check for null before
     * looping.
     */
    public List<ReceitasDespesa> getReceitasDespesas() {
        return receitasDespesas;
    }

    public void setReceitasDespesas(List<ReceitasDespesa> receitasDespesas) {
        this.receitasDespesas = receitasDespesas;
    }

}
