/*
 * Maps a JSON record with keys NumSeriePos, Descricao, SerieBpe and SerieNf onto fields through
 * @SerializedName, exposing them by getters and setters. It extends OClass with itself as the type
 * argument.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CadastroPosRetorno extends OClass<CadastroPosRetorno>{

    @SerializedName("NumSeriePos")
    @Expose

    private String numSeriePos;
    @SerializedName("Descricao")
    @Expose
    private String descricao;
    /**
     * SerieBpe is read as an Integer while SerieNf is a String, so a fractional JSON number such
     * as 1.5 fails parsing here but would be kept as the text "1.5" under SerieNf.
     */
    @SerializedName("SerieBpe")
    @Expose
    private Integer serieBpe;
    @SerializedName("SerieNf")
    @Expose
    private String serieNf;

    public String getNumSeriePos() {
        return numSeriePos;
    }

    public void setNumSeriePos(String numSeriePos) {
        this.numSeriePos = numSeriePos;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Integer getSerieBpe() {
        return serieBpe;
    }

    public void setSerieBpe(Integer serieBpe) {
        this.serieBpe = serieBpe;
    }

    public String getSerieNf() {
        return serieNf;
    }

    public void setSerieNf(String serieNf) {
        this.serieNf = serieNf;
    }
}
