/*
 * Carries a session identifier plus two numeric ids, IDOrigem and IDEstabelecimento, for Gson to
 * write as a flat JSON object.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DestinoDocEnvio{

    @SerializedName("IdSessaoOp")
    @Expose
    private String idSessaoOp;
    /**
     * These keys use an upper-case ID prefix, unlike IdSessaoOp. The field is named iDOrigem so
     * the accessors come out as getIDOrigem and setIDOrigem, while the annotation string alone
     * fixes the JSON key.
     */
    @SerializedName("IDOrigem")
    @Expose
    private Integer iDOrigem;
    @SerializedName("IDEstabelecimento")
    @Expose
    private Integer iDEstabelecimento;

    public String getIdSessaoOp() {
        return idSessaoOp;
    }

    public void setIdSessaoOp(String idSessaoOp) {
        this.idSessaoOp = idSessaoOp;
    }

    public Integer getIDEstabelecimento() {
        return iDEstabelecimento;
    }

    public void setIDEstabelecimento(Integer iDEstabelecimento) {
        this.iDEstabelecimento = iDEstabelecimento;
    }

    public Integer getIDOrigem() {
        return iDOrigem;
    }

    public void setIDOrigem(Integer iDOrigem) {
        this.iDOrigem = iDOrigem;
    }

}
