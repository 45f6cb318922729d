/*
 * Holds a session identifier and a nested IObjExcessoBagagem object, which Gson writes under the
 * JSON keys IdSessaoOp and iObj. Both fields start null and change only through their setters.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AtualizaXmlExcessoBagagemDocEnvio {

    @SerializedName("IdSessaoOp")
    @Expose
    private String idSessaoOp;
    /**
     * The key begins with a lowercase i, unlike IdSessaoOp. The field name can change freely, but
     * this annotation string fixes the JSON key exactly.
     */
    @SerializedName("iObj")
    @Expose
    private IObjExcessoBagagem iObj;

    public String getIdSessaoOp() {
        return idSessaoOp;
    }

    public void setIdSessaoOp(String idSessaoOp) {
        this.idSessaoOp = idSessaoOp;
    }

    public IObjExcessoBagagem getIObj() {
        return iObj;
    }

    public void setIObj(IObjExcessoBagagem iObj) {
        this.iObj = iObj;
    }

}
