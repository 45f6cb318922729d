/*
 * One operator record inside the oObj list of the operator-listing reply, mapping the JSON keys
 * NOME, ID_OPERADOR, Motorista, Filial and Empresa onto fields read through getters.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListarOperadoresRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OObjMotorista {

    @SerializedName("NOME")
    @Expose
    private String nOME;
    /**
     * The numeric fields are primitive ints, so a record lacking one of these keys reads back as 0
     * instead of null.
     */
    @SerializedName("ID_OPERADOR")
    @Expose
    private int iDOPERADOR;
    @SerializedName("Motorista")
    @Expose
    private int mOTORISTA;
    @SerializedName("Filial")
    @Expose
    private int fILIAL;
    @SerializedName("Empresa")
    @Expose
    private int eMPRESA;

    public String getNOME() {
        return nOME;
    }

    public void setNOME(String nOME) {
        this.nOME = nOME;
    }

    public int getIDOPERADOR() {
        return iDOPERADOR;
    }

    public void setIDOPERADOR(int iDOPERADOR) {
        this.iDOPERADOR = iDOPERADOR;
    }

    public int getMOTORISTA() {
        return mOTORISTA;
    }

    public void setMOTORISTA(int mOTORISTA) {
        this.mOTORISTA = mOTORISTA;
    }

    public int getFILIAL() {
        return fILIAL;
    }

    public void setFILIAL(int fILIAL) {
        this.fILIAL = fILIAL;
    }

    public int getEMPRESA() {
        return eMPRESA;
    }

    public void setEMPRESA(int eMPRESA) {
        this.eMPRESA = eMPRESA;
    }

}
