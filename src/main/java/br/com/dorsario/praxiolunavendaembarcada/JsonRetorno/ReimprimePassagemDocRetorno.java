/*
 * Models a JSON reply with a ListaPassagem payload under "PassRetorno", plus the shared status
 * fields and generic value slots. Gson fills the private fields by reflection through their
 * @SerializedName keys. Several fields are typed Object or List<Object>, so their runtime types
 * depend on what the JSON carries. The boxed fields stay null when their key is absent.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReimprimePassagemDocRetorno {

    /**
     * This payload is decoded through the ListaPassagem class. It is null when the key is missing
     * or holds JSON null, so check it before use.
     */
    @SerializedName("PassRetorno")
    @Expose
    private ListaPassagem passRetorno;
    /**
     * Because this is declared as Object, Gson maps a JSON string to String, a number to Double by
     * default, an object to LinkedTreeMap and an array to ArrayList. Check the runtime type before
     * casting. For example, "Xml": "<a/>" gives a String, while "Xml": {} gives an empty map.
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
     * All three lists are List<Object>, so even "Integers" yields Double elements under Gson's
     * default. For example, [3] arrives as 3.0, and casting that element to Integer throws
     * ClassCastException.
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
     * Like Xml, this is typed Object, so its runtime type follows the JSON value rather than being
     * fixed to String.
     */
    @SerializedName("VarStr")
    @Expose
    private Object varStr;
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

    public ListaPassagem getPassRetorno() {
        return passRetorno;
    }

    public void setPassRetorno(ListaPassagem passRetorno) {
        this.passRetorno = passRetorno;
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
