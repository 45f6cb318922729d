/*
 * Holds the reply Gson builds from a JSON document carrying a list of Bandeira entries plus a
 * status block of Sucesso, Advertencia, IdErro, Mensagem, MensagemDetalhada, Xml and the Var and
 * list slots; each field is bound to its JSON key by @SerializedName and exposed through a plain
 * getter and setter. Many slots are typed Object or List<Object>, so their Java types depend on
 * the JSON token rather than on the declaration. Any key absent from the document leaves its field
 * null.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BandeirasCartoesDocRetorno {

    /**
     * Elements are built as Bandeira from the list's generic type; a missing "Bandeiras" key
     * leaves this null rather than empty, so callers must check before iterating.
     */
    @SerializedName("Bandeiras")
    @Expose
    private List<Bandeira> bandeiras = null;
    @SerializedName("Strings")
    @Expose
    private List<Object> strings = null;
    /**
     * Elements go through Gson's generic Object handling, so with default settings a JSON array
     * [1, 2] arrives as the Double values 1.0 and 2.0 despite the key name.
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
     * Typed Object here, so with default Gson settings a numeric id such as 5 is read as the
     * Double 5.0 and a quoted one as a String; the sibling reply classes declare this key as
     * String instead.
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
    @SerializedName("Xml")
    @Expose
    private Object xml;

    public List<Bandeira> getBandeiras() {
        return bandeiras;
    }

    public void setBandeiras(List<Bandeira> bandeiras) {
        this.bandeiras = bandeiras;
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
