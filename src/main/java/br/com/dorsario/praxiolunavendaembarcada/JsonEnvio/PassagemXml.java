/*
 * Carries four values, IdEstabelecimento, SerieBloco, NumPassagem and Poltrona, as a Gson-mapped
 * object. Each private field is read from or written to the JSON key named in its @SerializedName,
 * and the getters and setters only store and return the field without checks. The three numeric
 * fields are boxed Integer, so any left unset stay null, and Gson's default settings leave null
 * fields out of the JSON they write.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PassagemXml {

    @SerializedName("IdEstabelecimento")
    @Expose
    private Integer idEstabelecimento;
    @SerializedName("SerieBloco")
    @Expose
    private String serieBloco;
    @SerializedName("NumPassagem")
    @Expose
    private Integer numPassagem;
    @SerializedName("Poltrona")
    @Expose
    private Integer poltrona;

    public Integer getIdEstabelecimento() {
        return idEstabelecimento;
    }

    public void setIdEstabelecimento(Integer idEstabelecimento) {
        this.idEstabelecimento = idEstabelecimento;
    }

    public String getSerieBloco() {
        return serieBloco;
    }

    public void setSerieBloco(String serieBloco) {
        this.serieBloco = serieBloco;
    }

    public Integer getNumPassagem() {
        return numPassagem;
    }

    public void setNumPassagem(Integer numPassagem) {
        this.numPassagem = numPassagem;
    }

    public Integer getPoltrona() {
        return poltrona;
    }

    public void setPoltrona(Integer poltrona) {
        this.poltrona = poltrona;
    }

}
