/*
 * Holds the reply to a seat request: the Marcada flag plus IdErro and Mensagem. Marcada is a boxed
 * Boolean, so an absent key leaves null, and it must be checked before unboxing.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PoltronaDocRetorno {

    @SerializedName("Marcada")
    @Expose
    private Boolean marcada;
    @SerializedName("IdErro")
    @Expose
    private String idErro;
    @SerializedName("Mensagem")
    @Expose
    private String mensagem;

    public Boolean getMarcada() {
        return marcada;
    }

    public void setMarcada(Boolean marcada) {
        this.marcada = marcada;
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

}
