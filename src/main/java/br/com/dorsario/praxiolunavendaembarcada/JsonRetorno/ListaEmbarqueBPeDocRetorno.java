/*
 * Maps one JSON object onto fields through Gson: error and status keys, loosely typed slots, and a
 * ListaPassageiroBPe array. The element class of that array comes from the JsonEnvio package, so
 * changes to that class also change how these entries parse. Each field takes the key in its
 * @SerializedName, absent keys leave fields null, and unknown keys are skipped.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.ListaPassageiroBPe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListaEmbarqueBPeDocRetorno {

    /**
     * Typed Object, so default Gson yields a map, list, Double, String or Boolean depending on the
     * JSON; check the runtime type before casting.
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
    /**
     * Strings, Integers and Floats are List<Object>, so a number in any of them arrives as Double;
     * 4 in Integers reads as 4.0.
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
    /**
     * Also Object rather than String: text arrives as String but a number arrives as Double.
     */
    @SerializedName("VarStr")
    @Expose
    private Object varStr;
    /**
     * A fractional value such as 1.5 makes Gson throw JsonSyntaxException and the whole parse
     * fails; 3 reads as 3.
     */
    @SerializedName("VarInt")
    @Expose
    private Integer varInt;
    /**
     * Whole or fractional numbers. A whole VarFloat such as 2 reads as 2.0.
     */
    @SerializedName("VarFloat")
    @Expose
    private Double varFloat;
    /**
     * Boxed and null when Sucesso is absent, so null-check before using it in a condition.
     */
    @SerializedName("Sucesso")
    @Expose
    private Boolean sucesso;
    @SerializedName("Advertencia")
    @Expose
    private Boolean advertencia;
    /**
     * The key matches the Java type name; null when absent, empty for [], one ListaPassageiroBPe
     * per array element.
     */
    @SerializedName("ListaPassageiroBPe")
    @Expose
    private List<ListaPassageiroBPe> listaPassageiroBPe = null;

    /**
     * Returns the stored list itself, so edits through it change this object.
     */
    public List<ListaPassageiroBPe> getListaPassageiroBPe() {
        return listaPassageiroBPe;
    }

    public void setListaPassageiroBPe(List<ListaPassageiroBPe> listaPassageiroBPe) {
        this.listaPassageiroBPe = listaPassageiroBPe;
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
