/*
 * Models the envelope of a JSON reply that carries a list of LocalidadeDocRetorno under
 * ListaLocalidades, with the same status and spare-value keys as ListaLinhaDocRetorno. Gson fills
 * every field from its annotated key in a single fromJson call and leaves null any key that is
 * absent.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListaLocalidadeDocRetorno {

    @SerializedName("Advertencia")
    @Expose
    private Boolean advertencia;
    /**
     * IdErro and the two message fields are String: Gson also accepts a JSON number here and
     * stores its text, but a JSON object or array under these keys makes the parse fail.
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
    /**
     * Element type is LocalidadeDocRetorno; an empty JSON array yields an empty list and a missing
     * key yields null.
     */
    @SerializedName("ListaLocalidades")
    @Expose
    private List<LocalidadeDocRetorno> listaLocalidades = null;
    @SerializedName("Sucesso")
    @Expose
    private Boolean sucesso;
    /**
     * Xml and VarStr stay Object, so they accept any JSON shape without failing the parse.
     */
    @SerializedName("Xml")
    @Expose
    private Object xml;
    @SerializedName("VarStr")
    @Expose
    private Object varStr;
    @SerializedName("VarInt")
    @Expose
    private Integer varInt;
    @SerializedName("VarFloat")
    @Expose
    private Double varFloat;
    @SerializedName("Strings")
    @Expose
    private List<Object> strings = null;
    @SerializedName("Integers")
    @Expose
    private List<Object> integers = null;
    @SerializedName("Floats")
    @Expose
    private List<Object> floats = null;

    public ListaLocalidadeDocRetorno(){}

    /**
     * Hands back the list Gson built, not a copy, so changes made through it alter this object's
     * contents.
     */
    public List<LocalidadeDocRetorno> getListaLocalidades() {
        return listaLocalidades;
    }

    public void setListaLocalidades(List<LocalidadeDocRetorno> listaLocalidades) {
        this.listaLocalidades = listaLocalidades;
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
     * Null when the reply has no Sucesso key, so unbox it only after a null check or test it with
     * Boolean.TRUE.equals.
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
