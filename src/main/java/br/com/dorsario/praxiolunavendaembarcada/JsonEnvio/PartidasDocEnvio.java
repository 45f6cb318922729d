/*
 * Describes a departure query as a Gson request body: session id, origin and destination locality
 * codes, and a departure date. The date is held as java.util.Date rather than as text.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class PartidasDocEnvio {

    @SerializedName("IdSessaoOp")
    @Expose
    private String idSessaoOp;
    @SerializedName("LocalidadeOrigem")
    @Expose
    private Integer localidadeOrigem;
    @SerializedName("LocalidadeDestino")
    @Expose
    private Integer localidadeDestino;
    /**
     * Gson turns a Date into a string using its date format. That format is locale-dependent by
     * default unless the Gson instance was built with setDateFormat, so the wire text depends on
     * that configuration.
     */
    @SerializedName("DataPartida")
    @Expose
    private Date dataPartida;

    /**
     * @return The idSessaoOp
     */
    public String getIdSessaoOp() {
        return idSessaoOp;
    }

    /**
     * @param idSessaoOp The IdSessaoOp
     */
    public void setIdSessaoOp(String idSessaoOp) {
        this.idSessaoOp = idSessaoOp;
    }

    /**
     * @return The localidadeOrigem
     */
    public Integer getLocalidadeOrigem() {
        return localidadeOrigem;
    }

    /**
     * @param localidadeOrigem The LocalidadeOrigem
     */
    public void setLocalidadeOrigem(Integer localidadeOrigem) {
        this.localidadeOrigem = localidadeOrigem;
    }

    /**
     * @return The localidadeDestino
     */
    public Integer getLocalidadeDestino() {
        return localidadeDestino;
    }

    /**
     * @param localidadeDestino The LocalidadeDestino
     */
    public void setLocalidadeDestino(Integer localidadeDestino) {
        this.localidadeDestino = localidadeDestino;
    }

    /**
     * @return The dataPartida
     */
    public Date getDataPartida() {
        return dataPartida;
    }

    /**
     * @param dataPartida The DataPartida
     */
    public void setDataPartida(Date dataPartida) {
        // Stores the caller's Date reference itself, so changing that Date afterwards changes what
        // is later serialized.
        this.dataPartida = dataPartida;
    }

}
