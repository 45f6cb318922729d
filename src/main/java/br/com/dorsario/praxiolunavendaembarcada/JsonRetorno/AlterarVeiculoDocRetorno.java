/*
 * Gson reads a status-only JSON response into this class, matching each key exactly and
 * case-sensitively against the @SerializedName values. A key sent as sucesso in lowercase would
 * therefore be ignored and the field would stay null. The class has no payload beyond the shared
 * status group IdErro to Advertencia.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AlterarVeiculoDocRetorno {

    @SerializedName("IdErro")
    @Expose
    private String idErro;
    @SerializedName("Mensagem")
    @Expose
    private String mensagem;
    /**
     * MensagemDetalhada is stored as received, with no trimming or length limit applied.
     */
    @SerializedName("MensagemDetalhada")
    @Expose
    private String mensagemDetalhada;
    @SerializedName("VarStr")
    @Expose
    private String varStr;
    /**
     * VarInt holds values from Integer.MIN_VALUE to Integer.MAX_VALUE, and a larger number in the
     * JSON makes Gson throw instead of wrapping.
     */
    @SerializedName("VarInt")
    @Expose
    private Integer varInt;
    /**
     * Integral and fractional values both parse. For example, 3.25 reads as 3.25.
     */
    @SerializedName("VarFloat")
    @Expose
    private Double varFloat;
    @SerializedName("Sucesso")
    @Expose
    private Boolean sucesso;
    /**
     * Advertencia stays null, not false, when the key is missing, so
     * Boolean.TRUE.equals(getAdvertencia()) reads it without a NullPointerException.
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
