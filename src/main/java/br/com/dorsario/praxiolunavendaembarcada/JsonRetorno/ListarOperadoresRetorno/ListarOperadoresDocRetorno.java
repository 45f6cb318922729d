/*
 * Holds the reply to an operator-listing call as Gson reads it: a status block (error id, message,
 * detailed message, success and warning flags), generic scalar and list slots, and the list of
 * operator records under the JSON key oObj. Each field is bound to its JSON key by @SerializedName
 * and marked @Expose, so it is kept when Gson is built to skip unannotated fields. Callers read
 * the result through the plain getters.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListarOperadoresRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListarOperadoresDocRetorno {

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
     * The JSON key is oObj but the field is named oObjMotorista, so the accessors getOObj and
     * setOObj follow the key; a reply without this key leaves the list null, not empty.
     */
    @SerializedName("oObj")
    @Expose
    private List<OObjMotorista> oObjMotorista = null;
    @SerializedName("Strings")
    @Expose
    private List<String> strings = null;
    @SerializedName("Integers")
    @Expose
    private List<Integer> integers = null;
    /**
     * Typed as Object, so with Gson's default settings each number in this list arrives as a
     * Double rather than a Float.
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
     * Sucesso and Advertencia are boxed Booleans and stay null when their key is missing, so
     * unboxing them straight into a boolean throws NullPointerException.
     */
    @SerializedName("Sucesso")
    @Expose
    private Boolean sucesso;
    @SerializedName("Advertencia")
    @Expose
    private Boolean advertencia;

    public List<OObjMotorista> getOObj() {
        return oObjMotorista;
    }

    public void setOObj(List<OObjMotorista> oObjMotorista) {
        this.oObjMotorista = oObjMotorista;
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
