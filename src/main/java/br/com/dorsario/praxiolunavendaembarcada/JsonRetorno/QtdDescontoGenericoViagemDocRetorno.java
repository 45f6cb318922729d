/*
 * Wraps a QtdDescontoGenericoViagem payload under the "oObj" key together with the reply-level
 * error id, messages, success and warning flags. Gson decodes the payload and the status fields in
 * one pass, by reflection on the annotated fields.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QtdDescontoGenericoViagemDocRetorno {

    /**
     * This is null when the reply has no "oObj" key or sends JSON null, so check it before reading
     * the inner quota fields.
     */
    @SerializedName("oObj")
    @Expose
    private QtdDescontoGenericoViagem oObj;
    @SerializedName("IdErro")
    @Expose
    private String idErro;
    @SerializedName("Mensagem")
    @Expose
    private String mensagem;
    @SerializedName("MensagemDetalhada")
    @Expose
    private String mensagemDetalhada;
    @SerializedName("Sucesso")
    @Expose
    private Boolean sucesso;
    @SerializedName("Advertencia")
    @Expose
    private Boolean advertencia;

    /**
     * Gson does not use these accessor names, so renaming them leaves the JSON key unchanged.
     */
    public QtdDescontoGenericoViagem getoObj() {
        return oObj;
    }

    public void setoObj(QtdDescontoGenericoViagem oObj) {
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
