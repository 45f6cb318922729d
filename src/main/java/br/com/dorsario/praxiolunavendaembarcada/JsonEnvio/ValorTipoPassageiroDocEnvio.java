/*
 * Gson-mapped object whose five numeric fields are primitive int, while IdSessaoOp, TxEmbarque and
 * TxSeguro are Strings. An int cannot be null, so a new object already holds 0 for IdViagem,
 * CodigoOrigem, CodigoDestino, TipoPassageiro and QtdPassageiros. Gson always writes those zeros,
 * so a caller who skips a setter sends 0 instead of omitting the key.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValorTipoPassageiroDocEnvio {

    @SerializedName("IdSessaoOp")
    @Expose
    private String idSessaoOp;
    /**
     * Unlike the boxed Integer fields elsewhere in this package, these int fields cannot express
     * an absent value. When Gson parses JSON where the key is missing or null, the field is left
     * at 0.
     */
    @SerializedName("IdViagem")
    @Expose
    private int idViagem;
    @SerializedName("CodigoOrigem")
    @Expose
    private int codigoOrigem;
    @SerializedName("CodigoDestino")
    @Expose
    private int codigoDestino;
    @SerializedName("TipoPassageiro")
    @Expose
    private int tipoPassageiro;
    @SerializedName("QtdPassageiros")
    @Expose
    private int qtdPassageiros;
    /**
     * TxEmbarque and TxSeguro are Strings, so a value such as "12.50" travels as quoted text
     * rather than a JSON number. No parsing or formatting happens here.
     */
    @SerializedName("TxEmbarque")
    @Expose
    private String txEmbarque;
    @SerializedName("TxSeguro")
    @Expose
    private String txSeguro;

    public String getIdSessaoOp() {
        return idSessaoOp;
    }

    public void setIdSessaoOp(String idSessaoOp) {
        this.idSessaoOp = idSessaoOp;
    }

    public int getIdViagem() {
        return idViagem;
    }

    public void setIdViagem(int idViagem) {
        this.idViagem = idViagem;
    }

    public int getCodigoOrigem() {
        return codigoOrigem;
    }

    public void setCodigoOrigem(int codigoOrigem) {
        this.codigoOrigem = codigoOrigem;
    }

    public int getCodigoDestino() {
        return codigoDestino;
    }

    public void setCodigoDestino(int codigoDestino) {
        this.codigoDestino = codigoDestino;
    }

    public int getTipoPassageiro() {
        return tipoPassageiro;
    }

    public void setTipoPassageiro(int tipoPassageiro) {
        this.tipoPassageiro = tipoPassageiro;
    }

    public int getQtdPassageiros() {
        return qtdPassageiros;
    }

    public void setQtdPassageiros(int qtdPassageiros) {
        this.qtdPassageiros = qtdPassageiros;
    }

    public String getTxEmbarque() {
        return txEmbarque;
    }

    public void setTxEmbarque(String txEmbarque) {
        this.txEmbarque = txEmbarque;
    }

    public String getTxSeguro() {
        return txSeguro;
    }

    public void setTxSeguro(String txSeguro) {
        this.txSeguro = txSeguro;
    }

}
