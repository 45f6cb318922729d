/*
 * Holds the reply to a vehicle-listing call in the same shape as the operator reply: status
 * fields, generic scalar and list slots, and the records under the JSON key oObj, here typed as
 * OObj vehicle entries. Gson fills the fields by their @SerializedName keys, and @Expose keeps
 * them when unannotated fields are excluded. The class only stores what Gson reads and does no
 * checks of its own.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListarVeiculosRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListarVeiculosDocRetorno {

    /**
     * Left null when the reply has no oObj key, so callers must test for null before iterating; an
     * empty JSON array gives an empty list instead.
     */
    @SerializedName("oObj")
    @Expose
    private List<OObj> oObj = null;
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
     * Declared as List<Object>, so with Gson's default settings numeric entries come back as
     * Double values.
     */
    @SerializedName("Floats")
    @Expose
    private List<Object> floats = null;
    @SerializedName("VarStr")
    @Expose
    private String varStr;
    /**
     * VarInt and VarFloat are boxed, holding null when absent rather than 0.
     */
    @SerializedName("VarInt")
    @Expose
    private Integer varInt;
    @SerializedName("VarFloat")
    @Expose
    private Double varFloat;
    /**
     * Boxed Boolean: a missing Sucesso or Advertencia key leaves null, and auto-unboxing that
     * value throws NullPointerException.
     */
    @SerializedName("Sucesso")
    @Expose
    private Boolean sucesso;
    @SerializedName("Advertencia")
    @Expose
    private Boolean advertencia;

    public List<OObj> getOObj() {
        return oObj;
    }

    public void setOObj(List<OObj> oObj) {
        this.oObj = oObj;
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
