/*
 * Carries a session id, a line code and a condition string as one request body. Gson maps each
 * field to the key in its @SerializedName, and a boxed field that is never set stays null.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocalidadeDocEnvio {

    @SerializedName("IdSessaoOp")
    @Expose
    private String idSessaoOp;
    @SerializedName("IdCodigoLinha")
    @Expose
    private Integer idCodigoLinha;
    /**
     * The JSON key comes from the annotation, so renaming this capitalized field leaves the wire
     * name unchanged.
     */
    @SerializedName("CondicaoWhere")
    @Expose
    private String CondicaoWhere;

    public String getIdSessaoOp() {
        return idSessaoOp;
    }

    public void setIdSessaoOp(String idSessaoOp) {
        this.idSessaoOp = idSessaoOp;
    }

    public Integer getIdCodigoLinha() {
        return idCodigoLinha;
    }

    public void setIdCodigoLinha(Integer idCodigoLinha) {
        this.idCodigoLinha = idCodigoLinha;
    }

    public String getCondicaoWhere() {
        return CondicaoWhere;
    }

    public void setCondicaoWhere(String condicaoWhere) {
        this.CondicaoWhere = condicaoWhere;
    }

}
