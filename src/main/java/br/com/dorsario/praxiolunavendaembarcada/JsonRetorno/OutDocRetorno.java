package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OutDocRetorno {

    /**
     * Xml is an Object, so a nested JSON object arrives here as a map rather than a typed class,
     * and it has to be converted again to get a typed value.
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
     * Strings and Floats are List<Object>, so their numeric items appear as Double and their text
     * items as String. Integers is List<Integer>, and a fractional item there makes the decode
     * fail. All three start as null, so an absent key leaves null, not an empty list.
     */
    @SerializedName("Strings")
    @Expose
    private List<Object> strings = null;
    @SerializedName("Integers")
    @Expose
    private List<Integer> integers = null;
    @SerializedName("Floats")
    @Expose
    private List<Object> floats = null;
    /**
     * VarStr is an Object, so a number sent under this key arrives as a Double, not as text.
     */
    @SerializedName("VarStr")
    @Expose
    private Object varStr;
    @SerializedName("VarInt")
    @Expose
    private Integer varInt;
    /**
     * VarFloat is declared Double, so whole and fractional JSON values deserialize into it.
     */
    @SerializedName("VarFloat")
    @Expose
    private Double varFloat;
    /**
     * Sucesso and Advertencia are Boolean, so an absent key leaves null, and unboxing it directly
     * in a condition throws NullPointerException.
     */
    @SerializedName("Sucesso")
    @Expose
    private Boolean sucesso;
    @SerializedName("Advertencia")
    @Expose
    private Boolean advertencia;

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
