/*
 * Holds one ListaReceitaDespesa entry as a JSON object: a Historico text, a Tipo string, a Valor
 * amount, a Volume count, an establishment id, a SerieBloco and a passage number. Fields are only
 * stored and returned.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListaReceitaDespesa {
    @SerializedName("Historico")
    @Expose
    private String historico;
    @SerializedName("Tipo")
    @Expose
    private String tipo;
    /**
     * Valor is a Double, so amounts carry binary floating-point rounding, for example 0.1 + 0.2
     * gives 0.30000000000000004; any rounding to cents has to happen before setValor.
     */
    @SerializedName("Valor")
    @Expose
    private Double valor;
    @SerializedName("Volume")
    @Expose
    private Integer volume;
    /**
     * IdEstabelecimento is a String here, so it is written as a JSON string, whereas
     * ListVendasXmlEnvio sends IdEstabelecimentoVenda as a number.
     */
    @SerializedName("IdEstabelecimento")
    @Expose
    private String idEstabelecimento;
    @SerializedName("SerieBloco")
    @Expose
    private String serieBloco;
    @SerializedName("NumeroPassagem")
    @Expose
    private Integer numeroPassagem;

    public String getHistorico() {
        return historico;
    }

    public void setHistorico(String historico) {
        this.historico = historico;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Integer getVolume() {
        return volume;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }

    public String getIdEstabelecimento() {
        return idEstabelecimento;
    }

    public void setIdEstabelecimento(String idEstabelecimento) {
        this.idEstabelecimento = idEstabelecimento;
    }

    public String getSerieBloco() {
        return serieBloco;
    }

    public void setSerieBloco(String serieBloco) {
        this.serieBloco = serieBloco;
    }

    public Integer getNumeroPassagem() {
        return numeroPassagem;
    }

    public void setNumeroPassagem(Integer numeroPassagem) {
        this.numeroPassagem = numeroPassagem;
    }

}
