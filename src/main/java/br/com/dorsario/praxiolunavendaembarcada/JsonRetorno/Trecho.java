/*
 * Maps a Trecho JSON object through Gson. It holds mostly Integer codes, flags and amounts, plus
 * one description string, one Boolean and a nested Tarifa object, so it carries both a bare TARIFA
 * number and a full Tarifa block. Values go straight from the payload into the fields. The
 * accessors pass them through unchanged, with no validation or derived values.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Trecho {

    /**
     * Gson matches keys case-sensitively. TARIFA (a single Integer) and Tarifa (the nested Tarifa
     * object) are therefore separate keys and separate fields, and neither is filled from the
     * other.
     */
    @SerializedName("TARIFA")
    @Expose
    private Integer tARIFA;
    @SerializedName("IDCodigoLinha")
    @Expose
    private Integer iDCodigoLinha;
    @SerializedName("CodigoOrigem")
    @Expose
    private Integer codigoOrigem;
    @SerializedName("CodigoDestino")
    @Expose
    private Integer codigoDestino;
    /**
     * TxEmbIda through Desconto are whole-number amounts. A fractional JSON value such as 4.5
     * makes Gson throw JsonSyntaxException, and a missing key leaves null rather than 0.
     */
    @SerializedName("TxEmbIda")
    @Expose
    private Integer txEmbIda;
    @SerializedName("TxEmbVolta")
    @Expose
    private Integer txEmbVolta;
    @SerializedName("Seguro")
    @Expose
    private Integer seguro;
    @SerializedName("Pedagio")
    @Expose
    private Integer pedagio;
    @SerializedName("Desconto")
    @Expose
    private Integer desconto;
    @SerializedName("Sequencia")
    @Expose
    private Integer sequencia;
    /**
     * ControlaPoltrona, ControlaCliente and PermMarcarLinDif are Integer, not Boolean, so a JSON
     * true or false fails to parse into them. Callers get whatever number was sent, or null when
     * the key is absent.
     */
    @SerializedName("ControlaPoltrona")
    @Expose
    private Integer controlaPoltrona;
    @SerializedName("ControlaCliente")
    @Expose
    private Integer controlaCliente;
    @SerializedName("PermMarcarLinDif")
    @Expose
    private Integer permMarcarLinDif;
    @SerializedName("KmTotal")
    @Expose
    private Integer kmTotal;
    @SerializedName("Sentido")
    @Expose
    private Integer sentido;
    @SerializedName("Descricao")
    @Expose
    private String descricao;
    /**
     * Null when the payload has no Tarifa object, so getTarifa().getValorTarifa() needs a null
     * check first.
     */
    @SerializedName("Tarifa")
    @Expose
    private Tarifa tarifa;
    /**
     * The annotation value MultiTreccho is the exact JSON key read and written. Changing its
     * spelling changes which key is mapped.
     */
    @SerializedName("MultiTreccho")
    @Expose
    private Boolean multiTreccho;
    /**
     * No rule links CodigoMulti to the MultiTreccho flag, so either one may be null on its own.
     */
    @SerializedName("CodigoMulti")
    @Expose
    private Integer codigoMulti;
    /**
     * The three NaoVerif fields are Integer values passed through as sent, and each is null when
     * its key is absent.
     */
    @SerializedName("NaoVerifIdoso50")
    @Expose
    private Integer naoVerifIdoso50;
    @SerializedName("NaoVerifIdoso100")
    @Expose
    private Integer naoVerifIdoso100;
    @SerializedName("NaoVerifDeficiente")
    @Expose
    private Integer naoVerifDeficiente;

    public Integer getTARIFA() {
        return tARIFA;
    }

    public void setTARIFA(Integer tARIFA) {
        this.tARIFA = tARIFA;
    }

    public Integer getIDCodigoLinha() {
        return iDCodigoLinha;
    }

    public void setIDCodigoLinha(Integer iDCodigoLinha) {
        this.iDCodigoLinha = iDCodigoLinha;
    }

    public Integer getCodigoOrigem() {
        return codigoOrigem;
    }

    public void setCodigoOrigem(Integer codigoOrigem) {
        this.codigoOrigem = codigoOrigem;
    }

    public Integer getCodigoDestino() {
        return codigoDestino;
    }

    public void setCodigoDestino(Integer codigoDestino) {
        this.codigoDestino = codigoDestino;
    }

    public Integer getTxEmbIda() {
        return txEmbIda;
    }

    public void setTxEmbIda(Integer txEmbIda) {
        this.txEmbIda = txEmbIda;
    }

    public Integer getTxEmbVolta() {
        return txEmbVolta;
    }

    public void setTxEmbVolta(Integer txEmbVolta) {
        this.txEmbVolta = txEmbVolta;
    }

    public Integer getSeguro() {
        return seguro;
    }

    public void setSeguro(Integer seguro) {
        this.seguro = seguro;
    }

    public Integer getPedagio() {
        return pedagio;
    }

    public void setPedagio(Integer pedagio) {
        this.pedagio = pedagio;
    }

    public Integer getDesconto() {
        return desconto;
    }

    public void setDesconto(Integer desconto) {
        this.desconto = desconto;
    }

    public Integer getSequencia() {
        return sequencia;
    }

    public void setSequencia(Integer sequencia) {
        this.sequencia = sequencia;
    }

    public Integer getControlaPoltrona() {
        return controlaPoltrona;
    }

    public void setControlaPoltrona(Integer controlaPoltrona) {
        this.controlaPoltrona = controlaPoltrona;
    }

    public Integer getControlaCliente() {
        return controlaCliente;
    }

    public void setControlaCliente(Integer controlaCliente) {
        this.controlaCliente = controlaCliente;
    }

    public Integer getPermMarcarLinDif() {
        return permMarcarLinDif;
    }

    public void setPermMarcarLinDif(Integer permMarcarLinDif) {
        this.permMarcarLinDif = permMarcarLinDif;
    }

    public Integer getKmTotal() {
        return kmTotal;
    }

    public void setKmTotal(Integer kmTotal) {
        this.kmTotal = kmTotal;
    }

    public Integer getSentido() {
        return sentido;
    }

    public void setSentido(Integer sentido) {
        this.sentido = sentido;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Tarifa getTarifa() {
        return tarifa;
    }

    public void setTarifa(Tarifa tarifa) {
        this.tarifa = tarifa;
    }

    public Boolean getMultiTreccho() {
        return multiTreccho;
    }

    public void setMultiTreccho(Boolean multiTreccho) {
        this.multiTreccho = multiTreccho;
    }

    public Integer getCodigoMulti() {
        return codigoMulti;
    }

    public void setCodigoMulti(Integer codigoMulti) {
        this.codigoMulti = codigoMulti;
    }

    public Integer getNaoVerifIdoso50() {
        return naoVerifIdoso50;
    }

    public void setNaoVerifIdoso50(Integer naoVerifIdoso50) {
        this.naoVerifIdoso50 = naoVerifIdoso50;
    }

    public Integer getNaoVerifIdoso100() {
        return naoVerifIdoso100;
    }

    public void setNaoVerifIdoso100(Integer naoVerifIdoso100) {
        this.naoVerifIdoso100 = naoVerifIdoso100;
    }

    public Integer getNaoVerifDeficiente() {
        return naoVerifDeficiente;
    }

    public void setNaoVerifDeficiente(Integer naoVerifDeficiente) {
        this.naoVerifDeficiente = naoVerifDeficiente;
    }

}
