/*
 * Gson binding target for a response that carries the shared status and message fields plus a list
 * of ListaPassagem entries under ListaPassagem. Every field has @Expose and an explicit JSON key,
 * so parsing goes by those key strings rather than by field or getter names. Absent keys leave
 * fields null, and the accessors only read or replace the stored values.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VendaPassagemDocRetorno {

    /**
     * Typed String: a numeric IdErro such as 12 is kept as the text "12", while a JSON object
     * under this key makes parsing fail with a JsonSyntaxException.
     */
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
     * Double here, as in the other responses, so fractional values parse.
     */
    @SerializedName("VarFloat")
    @Expose
    private Double varFloat;
    @SerializedName("Sucesso")
    @Expose
    private Boolean sucesso;
    @SerializedName("Advertencia")
    @Expose
    private Boolean advertencia;
    /**
     * Null when the response has no ListaPassagem key and an empty list for []; code that iterates
     * it has to handle both cases.
     */
    @SerializedName("ListaPassagem")
    @Expose
    private List<ListaPassagem> listaPassagem = null;
    /**
     * Typed Object rather than this package's Xml class, so Gson yields a String, Map or List
     * depending on the JSON; nothing here converts it into Xml.
     */
    @SerializedName("Xml")
    @Expose
    private Object xml;

    /**
     * Hands out the live list, not a copy, so adding or removing entries through it changes this
     * response.
     */
    public List<ListaPassagem> getListaPassagem() {
        return listaPassagem;
    }

    public void setListaPassagem(List<ListaPassagem> listaPassagem) {
        this.listaPassagem = listaPassagem;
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
