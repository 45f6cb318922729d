/*
 * Identifies a ticket block for a request by session id, block series and establishment id,
 * serialized by Gson under the annotated keys.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PassagemDocEnvio {

    @SerializedName("IdSessaoOp")
    @Expose
    private String idSessaoOp;
    @SerializedName("SerieBloco")
    @Expose
    private String serieBloco;
    /**
     * Integer here, so Gson writes a JSON number, whereas PassagemEnviaLiberacao sends the same
     * key as a string.
     */
    @SerializedName("IdEstabelecimento")
    @Expose
    private Integer idEstabelecimento;

    public String getIdSessaoOp() {
        return idSessaoOp;
    }

    public void setIdSessaoOp(String idSessaoOp) {
        this.idSessaoOp = idSessaoOp;
    }

    public String getSerieBloco() {
        return serieBloco;
    }

    public void setSerieBloco(String serieBloco) {
        this.serieBloco = serieBloco;
    }

    public Integer getIdEstabelecimento() {
        return idEstabelecimento;
    }

    public void setIdEstabelecimento(Integer idEstabelecimento) {
        this.idEstabelecimento = idEstabelecimento;
    }
}
