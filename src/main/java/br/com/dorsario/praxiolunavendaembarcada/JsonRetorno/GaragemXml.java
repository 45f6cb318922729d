/*
 * Maps one garage entry from JSON, keyed IDGaragem, Descricao, Situacao and CodigoExterno, to
 * fields with plain getters and setters and no checks of its own.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GaragemXml {

    @SerializedName("IDGaragem")
    @Expose
    private Integer iDGaragem;
    @SerializedName("Descricao")
    @Expose
    private String descricao;
    /**
     * Situacao and CodigoExterno are Integer, so a quoted number such as "2" still parses to 2
     * under Gson, but non-numeric text fails.
     */
    @SerializedName("Situacao")
    @Expose
    private Integer situacao;
    @SerializedName("CodigoExterno")
    @Expose
    private Integer codigoExterno;

    public Integer getIDGaragem() {
        return iDGaragem;
    }

    public void setIDGaragem(Integer iDGaragem) {
        this.iDGaragem = iDGaragem;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Integer getSituacao() {
        return situacao;
    }

    public void setSituacao(Integer situacao) {
        this.situacao = situacao;
    }

    public Integer getCodigoExterno() {
        return codigoExterno;
    }

    public void setCodigoExterno(Integer codigoExterno) {
        this.codigoExterno = codigoExterno;
    }

}
