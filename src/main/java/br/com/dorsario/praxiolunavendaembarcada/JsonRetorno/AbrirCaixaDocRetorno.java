/*
 * Receives a JSON response object parsed by Gson, each field filled from the key in its
 * @SerializedName. All fields are boxed types, so a field whose key is missing is left null. The
 * class pairs the key group IdCaixa to ValorFechamento with the status group IdErro to
 * Advertencia, which the other response classes in this package repeat. Getters return the stored
 * value as is, so callers reading Sucesso or Advertencia must handle null before unboxing, or a
 * NullPointerException follows.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AbrirCaixaDocRetorno {

    @SerializedName("IdCaixa")
    @Expose
    private Integer idCaixa;
    @SerializedName("DataAbertura")
    @Expose
    private String dataAbertura;
    /**
     * ValorAbertura and ValorFechamento are Double, so a response value of 150.75 is read as
     * 150.75, unlike the Integer ValorAbertura used in the request object VerificarCaixaDocEnvio.
     */
    @SerializedName("ValorAbertura")
    @Expose
    private Double valorAbertura;
    @SerializedName("Maquina")
    @Expose
    private String maquina;
    @SerializedName("ValorFechamento")
    @Expose
    private Double valorFechamento;
    /**
     * IdErro is a String, so a numeric JSON value such as 12 is still accepted, because Gson reads
     * a number into a String field as its text.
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
    @SerializedName("VarStr")
    @Expose
    private String varStr;
    @SerializedName("VarInt")
    @Expose
    private Integer varInt;
    /**
     * Declared Double. A fractional value such as 1.5 parses as well as a whole one.
     */
    @SerializedName("VarFloat")
    @Expose
    private Double varFloat;
    /**
     * Sucesso and Advertencia are separate Boolean values, so a response can set both, either or
     * neither; nothing here derives one from the other.
     */
    @SerializedName("Sucesso")
    @Expose
    private Boolean sucesso;
    @SerializedName("Advertencia")
    @Expose
    private Boolean advertencia;

    public Integer getIdCaixa() {
        return idCaixa;
    }

    public void setIdCaixa(Integer idCaixa) {
        this.idCaixa = idCaixa;
    }

    public String getDataAbertura() {
        return dataAbertura;
    }

    public void setDataAbertura(String dataAbertura) {
        this.dataAbertura = dataAbertura;
    }

    public Double getValorAbertura() {
        return valorAbertura;
    }

    public void setValorAbertura(Double valorAbertura) {
        this.valorAbertura = valorAbertura;
    }

    public String getMaquina() {
        return maquina;
    }

    public void setMaquina(String maquina) {
        this.maquina = maquina;
    }

    public Double getValorFechamento() {
        return valorFechamento;
    }

    public void setValorFechamento(Double valorFechamento) {
        this.valorFechamento = valorFechamento;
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
