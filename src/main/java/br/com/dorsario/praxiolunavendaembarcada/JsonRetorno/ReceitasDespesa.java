/*
 * Models a JSON reply made of the common status fields (error id, messages, success and warning
 * flags), an "Xml" list, and generic slots for string, integer and float lists and single values.
 * Gson fills the private fields by reflection from their @SerializedName keys, and the setters and
 * getters are plain accessors. Because every field is a boxed type or a reference, a key missing
 * from the JSON leaves its field null.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReceitasDespesa {

    /**
     * Because the type is List<Object>, Gson picks each element's Java type from its JSON form.
     * Strings become String, numbers become Double by default, objects become LinkedTreeMap and
     * arrays become ArrayList. Callers must inspect each element's type before casting.
     */
    @SerializedName("Xml")
    @Expose
    private List<Object> xml = null;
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
    private List<String> strings = null;
    @SerializedName("Integers")
    @Expose
    private List<Integer> integers = null;
    /**
     * Unlike the Integers list, this is List<Object>, so under Gson's default number handling its
     * numbers come back as Double, not Float.
     */
    @SerializedName("Floats")
    @Expose
    private List<Object> floats = null;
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
     * Success and warning are separate nullable flags. Nothing here derives one from the other or
     * from IdErro.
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

}
