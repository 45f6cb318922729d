/*
 * Receives a Gson-parsed JSON response made only of the status keys IdErro through Advertencia,
 * the same group AbrirCaixaDocRetorno carries, with no other payload. Each field is a boxed type
 * that stays null when its key is absent, and the getters hand values back unchanged.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AlterarEmpresaDocRetorno {
    @SerializedName("IdErro")
    @Expose
    private String idErro;
    @SerializedName("Mensagem")
    @Expose
    private String mensagem;
    @SerializedName("MensagemDetalhada")
    @Expose
    private String mensagemDetalhada;
    @SerializedName("VarStr")
    @Expose
    private String varStr;
    /**
     * VarInt is Integer, so a fractional value under this key makes Gson fail the whole parse
     * instead of truncating it.
     */
    @SerializedName("VarInt")
    @Expose
    private Integer varInt;
    /**
     * Double type: a fractional VarFloat such as 2.5 parses as well as a whole one.
     */
    @SerializedName("VarFloat")
    @Expose
    private Double varFloat;
    /**
     * A missing Sucesso comes back as null, so unboxing getSucesso() into a boolean without a null
     * check throws a NullPointerException.
     */
    @SerializedName("Sucesso")
    @Expose
    private Boolean sucesso;
    /**
     * Advertencia is read independently of Sucesso, and both may be true at once.
     */
    @SerializedName("Advertencia")
    @Expose
    private Boolean advertencia;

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
