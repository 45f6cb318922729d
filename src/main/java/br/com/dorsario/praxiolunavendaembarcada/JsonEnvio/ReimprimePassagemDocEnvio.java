/*
 * Gson-mapped object carrying IdSessaoOp, IdEstabelecimento, SerieBloco, NumPassagem and
 * NumPassagemV, where each getter and setter only reads or writes its own field. The accessors for
 * IdSessaoOp and NumPassagemV are placed after the others, but Gson works on the fields, so that
 * placement has no effect on the JSON.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReimprimePassagemDocEnvio {

    @SerializedName("IdSessaoOp")
    @Expose
    private String idSessaoOp;
    @SerializedName("IdEstabelecimento")
    @Expose
    private Integer idEstabelecimento;
    @SerializedName("SerieBloco")
    @Expose
    private String serieBloco;
    @SerializedName("NumPassagem")
    @Expose
    private Integer numPassagem;
    /**
     * NumPassagemV is a separate key from NumPassagem. Both are boxed Integer, so either can be
     * null on its own and is then dropped by Gson's default settings.
     */
    @SerializedName("NumPassagemV")
    @Expose
    private Integer numPassagemV;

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


    public String getIdSessaoOp() {
        return idSessaoOp;
    }

    public void setIdSessaoOp(String idSessaoOp) {
        this.idSessaoOp = idSessaoOp;
    }

    public Integer getNumPassagemV() {
        return numPassagemV;
    }

    public void setNumPassagemV(Integer numPassagemV) {
        this.numPassagemV = numPassagemV;
    }

}
