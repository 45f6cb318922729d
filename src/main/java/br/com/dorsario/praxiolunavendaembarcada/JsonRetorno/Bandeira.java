/*
 * Gson maps one JSON object into these six fields by the keys in their @SerializedName
 * annotations. Each field is boxed, so a missing key leaves null, and the getters and setters only
 * read and store.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bandeira {

    @SerializedName("IdBandeira")
    @Expose
    private Integer idBandeira;
    @SerializedName("Descricao")
    @Expose
    private String descricao;
    /**
     * TipoCartao and Situacao are stored as plain Integer codes, and nothing here checks them
     * against any set of allowed values.
     */
    @SerializedName("TipoCartao")
    @Expose
    private Integer tipoCartao;
    @SerializedName("Situacao")
    @Expose
    private Integer situacao;
    /**
     * ImgBandeira and Formato are kept as separate strings exactly as received, and ImgBandeira is
     * not decoded or converted here.
     */
    @SerializedName("ImgBandeira")
    @Expose
    private String imgBandeira;
    @SerializedName("Formato")
    @Expose
    private String formato;

    public Integer getIdBandeira() {
        return idBandeira;
    }

    public void setIdBandeira(Integer idBandeira) {
        this.idBandeira = idBandeira;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Integer getTipoCartao() {
        return tipoCartao;
    }

    public void setTipoCartao(Integer tipoCartao) {
        this.tipoCartao = tipoCartao;
    }

    public Integer getSituacao() {
        return situacao;
    }

    public void setSituacao(Integer situacao) {
        this.situacao = situacao;
    }

    public String getImgBandeira() {
        return imgBandeira;
    }

    public void setImgBandeira(String imgBandeira) {
        this.imgBandeira = imgBandeira;
    }

    public String getFormato() {
        return formato;
    }

    public void setFormato(String formato) {
        this.formato = formato;
    }
}
