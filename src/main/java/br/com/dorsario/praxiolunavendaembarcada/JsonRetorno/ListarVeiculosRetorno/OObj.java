/*
 * One vehicle entry of the vehicle-listing reply, mapping upper-case JSON keys such as ID_VEICULO,
 * PLACA and LUGARES onto fields exposed through getters and setters.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListarVeiculosRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OObj {  //Veiculo

    /**
     * The vehicle id is kept as a String, unlike ID_TIPO_VEICULO and ID_CIDADE, which are
     * Integers; Gson's default string adapter also accepts a JSON number here and stores its text.
     */
    @SerializedName("ID_VEICULO")
    @Expose
    private String iDVEICULO;
    @SerializedName("TIPO")
    @Expose
    private String tIPO;
    @SerializedName("PLACA")
    @Expose
    private String pLACA;
    /**
     * LUGARES, SITUACAO and the two id fields are boxed Integers, so a missing key leaves null and
     * unboxing it to int throws NullPointerException.
     */
    @SerializedName("LUGARES")
    @Expose
    private Integer lUGARES;
    @SerializedName("SITUACAO")
    @Expose
    private Integer sITUACAO;
    @SerializedName("ID_TIPO_VEICULO")
    @Expose
    private Integer iDTIPOVEICULO;
    @SerializedName("CIDADE")
    @Expose
    private String cIDADE;
    @SerializedName("ID_CIDADE")
    @Expose
    private Integer iDCIDADE;
    /**
     * The timestamp is stored as the raw text from the reply; no date parsing happens here, so any
     * comparison or formatting must parse it first.
     */
    @SerializedName("LASTUPDATE")
    @Expose
    private String lASTUPDATE;

    public String getIDVEICULO() {
        return iDVEICULO;
    }

    public void setIDVEICULO(String iDVEICULO) {
        this.iDVEICULO = iDVEICULO;
    }

    public String getTIPO() {
        return tIPO;
    }

    public void setTIPO(String tIPO) {
        this.tIPO = tIPO;
    }

    public String getPLACA() {
        return pLACA;
    }

    public void setPLACA(String pLACA) {
        this.pLACA = pLACA;
    }

    public Integer getLUGARES() {
        return lUGARES;
    }

    public void setLUGARES(Integer lUGARES) {
        this.lUGARES = lUGARES;
    }

    public Integer getSITUACAO() {
        return sITUACAO;
    }

    public void setSITUACAO(Integer sITUACAO) {
        this.sITUACAO = sITUACAO;
    }

    public Integer getIDTIPOVEICULO() {
        return iDTIPOVEICULO;
    }

    public void setIDTIPOVEICULO(Integer iDTIPOVEICULO) {
        this.iDTIPOVEICULO = iDTIPOVEICULO;
    }

    public String getCIDADE() {
        return cIDADE;
    }

    public void setCIDADE(String cIDADE) {
        this.cIDADE = cIDADE;
    }

    public Integer getIDCIDADE() {
        return iDCIDADE;
    }

    public void setIDCIDADE(Integer iDCIDADE) {
        this.iDCIDADE = iDCIDADE;
    }

    public String getLASTUPDATE() {
        return lASTUPDATE;
    }

    public void setLASTUPDATE(String lASTUPDATE) {
        this.lASTUPDATE = lASTUPDATE;
    }
}
