/*
 * Maps a TipoVeiculo JSON object for Gson: Integer identifier and model values, a description
 * string, a nested ModeloVeiculo object and three untyped Object fields, all behind plain
 * accessors.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TipoVeiculo {

    @SerializedName("IDTipoVeiculo")
    @Expose
    private Integer iDTipoVeiculo;
    /**
     * Lugares, TipoServico and LastUpdate are declared as Object, so Gson picks the runtime type
     * from the payload: String for text, Double for numbers, a map for objects and a list for
     * arrays. The value is null when the key is absent.
     */
    @SerializedName("Lugares")
    @Expose
    private Object lugares;
    @SerializedName("Modelo")
    @Expose
    private Integer modelo;
    @SerializedName("TipoServico")
    @Expose
    private Object tipoServico;
    @SerializedName("DescricaoTipoVeiculo")
    @Expose
    private String descricaoTipoVeiculo;
    @SerializedName("LastUpdate")
    @Expose
    private Object lastUpdate;
    /**
     * Null when the payload has no ModeloVeiculo object, since nothing here creates a default.
     */
    @SerializedName("ModeloVeiculo")
    @Expose
    private ModeloVeiculo modeloVeiculo;

    public Integer getIDTipoVeiculo() {
        return iDTipoVeiculo;
    }

    public void setIDTipoVeiculo(Integer iDTipoVeiculo) {
        this.iDTipoVeiculo = iDTipoVeiculo;
    }

    public Object getLugares() {
        return lugares;
    }

    public void setLugares(Object lugares) {
        this.lugares = lugares;
    }

    public Integer getModelo() {
        return modelo;
    }

    public void setModelo(Integer modelo) {
        this.modelo = modelo;
    }

    public Object getTipoServico() {
        return tipoServico;
    }

    public void setTipoServico(Object tipoServico) {
        this.tipoServico = tipoServico;
    }

    public String getDescricaoTipoVeiculo() {
        return descricaoTipoVeiculo;
    }

    public void setDescricaoTipoVeiculo(String descricaoTipoVeiculo) {
        this.descricaoTipoVeiculo = descricaoTipoVeiculo;
    }

    public Object getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(Object lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public ModeloVeiculo getModeloVeiculo() {
        return modeloVeiculo;
    }

    public void setModeloVeiculo(ModeloVeiculo modeloVeiculo) {
        this.modeloVeiculo = modeloVeiculo;
    }

}
