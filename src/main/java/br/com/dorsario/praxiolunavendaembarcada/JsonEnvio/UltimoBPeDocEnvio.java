/*
 * Gson-mapped object with three fields keyed IdSessaoOp, SerieBPe and SerieNaoFiscal, each with a
 * plain getter and setter.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UltimoBPeDocEnvio {

    @SerializedName("IdSessaoOp")
    @Expose
    private String idSessaoOp;
    /**
     * SerieBPe is an Integer and goes out as a JSON number, while SerieNaoFiscal is a String and
     * goes out quoted, so a value of 1 appears as 1 in the first and "1" in the second.
     */
    @SerializedName("SerieBPe")
    @Expose
    private Integer serieBPe;
    @SerializedName("SerieNaoFiscal")
    @Expose
    private String serieNaoFiscal;

    public String getIdSessaoOp() {
        return idSessaoOp;
    }

    public void setIdSessaoOp(String idSessaoOp) {
        this.idSessaoOp = idSessaoOp;
    }

    public Integer getSerieBPe() {
        return serieBPe;
    }

    public void setSerieBPe(Integer serieBPe) {
        this.serieBPe = serieBPe;
    }

    public String getSerieNaoFiscal() {
        return serieNaoFiscal;
    }

    public void setSerieNaoFiscal(String serieNaoFiscal) {
        this.serieNaoFiscal = serieNaoFiscal;
    }

}
