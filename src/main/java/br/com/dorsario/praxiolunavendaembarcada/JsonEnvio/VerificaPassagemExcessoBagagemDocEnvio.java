/*
 * Gson-mapped object with IdSessaoOp, IdEstabelecimento, SerieBloco and NumPassagem, each having a
 * getter and setter that only store and return the field.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerificaPassagemExcessoBagagemDocEnvio {

    @SerializedName("IdSessaoOp")
    @Expose
    private String idSessaoOp;
    @SerializedName("IdEstabelecimento")
    @Expose
    private Integer idEstabelecimento;
    @SerializedName("SerieBloco")
    @Expose
    private String serieBloco;
    /**
     * NumPassagem is a String here, while PassagemXml and ReimprimePassagemDocEnvio use Integer
     * for the same key, so 123 is written as "123" in quotes. Copying between them needs
     * String.valueOf or Integer.valueOf, and the latter throws NumberFormatException on
     * non-numeric text.
     */
    @SerializedName("NumPassagem")
    @Expose
    private String numPassagem;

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

    public String getNumPassagem() {
        return numPassagem;
    }

    public void setNumPassagem(String numPassagem) {
        this.numPassagem = numPassagem;
    }

    public String getIdSessaoOp() {
        return idSessaoOp;
    }

    public void setIdSessaoOp(String idSessaoOp) {
        this.idSessaoOp = idSessaoOp;
    }

}
