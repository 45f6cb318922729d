/*
 * Pairs a session id with an establishment id for a Gson request body. Each accessor only reads or
 * writes its field.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrigensDocEnvio {

    @SerializedName("IdSessaoOp")
    @Expose
    private String idSessaoOp;
    /**
     * The key uses an uppercase D, IDEstabelecimento, while other request types in this package
     * send IdEstabelecimento. The annotation, not the field name, fixes this spelling.
     */
    @SerializedName("IDEstabelecimento")
    @Expose
    private Integer iDEstabelecimento;

    /**
     * @return The idSessaoOp
     */
    public String getIdSessaoOp() {
        return idSessaoOp;
    }

    /**
     * @param idSessaoOp The IdSessaoOp
     */
    public void setIdSessaoOp(String idSessaoOp) {
        this.idSessaoOp = idSessaoOp;
    }

    /**
     * @return The iDEstabelecimento
     */
    public Integer getIDEstabelecimento() {
        return iDEstabelecimento;
    }

    /**
     * @param iDEstabelecimento The IDEstabelecimento
     */
    public void setIDEstabelecimento(Integer iDEstabelecimento) {
        this.iDEstabelecimento = iDEstabelecimento;
    }

}
