/*
 * Gson-mapped record of four values keyed IdEstabelecimento, NumPassagem, Data and Serie, with
 * accessors that only store and return them and neither convert nor check anything.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReimpressoesCaixa {

    @SerializedName("IdEstabelecimento")
    @Expose
    private Integer idEstabelecimento;
    @SerializedName("NumPassagem")
    @Expose
    private Integer numPassagem;
    /**
     * Data is held as a raw String, so Gson copies whatever text the JSON carries and no date
     * parsing or format check happens here; a null Data is omitted by Gson's default settings.
     */
    @SerializedName("Data")
    @Expose
    private String data;
    @SerializedName("Serie")
    @Expose
    private String serie;

    public Integer getIdEstabelecimento() {
        return idEstabelecimento;
    }

    public void setIdEstabelecimento(Integer idEstabelecimento) {
        this.idEstabelecimento = idEstabelecimento;
    }

    public Integer getNumPassagem() {
        return numPassagem;
    }

    public void setNumPassagem(Integer numPassagem) {
        this.numPassagem = numPassagem;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

}
