/*
 * Maps a JSON pair keyed ID_GERENCIAMENTO and DESCRICAO to an id and a description with getters
 * and setters.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Gerenciamento {

    /**
     * A primitive int, unlike the wrapper ids elsewhere: a missing key or a JSON null leaves the
     * default 0, so 0 cannot be told apart from an absent id.
     */
    @SerializedName("ID_GERENCIAMENTO")
    @Expose
    private int iDGERENCIAMENTO;
    @SerializedName("DESCRICAO")
    @Expose
    private String dESCRICAO;

    public int getIDGERENCIAMENTO() {
        return iDGERENCIAMENTO;
    }

    public void setIDGERENCIAMENTO(int iDGERENCIAMENTO) {
        this.iDGERENCIAMENTO = iDGERENCIAMENTO;
    }

    public String getDESCRICAO() {
        return dESCRICAO;
    }

    public void setDESCRICAO(String dESCRICAO) {
        this.dESCRICAO = dESCRICAO;
    }

}
