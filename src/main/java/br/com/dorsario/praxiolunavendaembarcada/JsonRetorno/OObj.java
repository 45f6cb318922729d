/*
 * Holds one record keyed by upper-case JSON names such as ID_CODIGO_LINHA, CODIGO_ORIGEM,
 * CODIGO_DESTINO and TARIFA, with amounts as Double, identifiers as Integer and a few Object
 * slots. Several amounts come with a separate VOLTA key, as TARIFA with TARIFA_VOLTA and
 * TX_EMB_IDA with TX_EMB_VOLTA; each is read on its own and nothing here combines them. Gson maps
 * fields by their @SerializedName keys, so renaming a Java field or getter leaves the JSON format
 * unchanged, while editing a key string changes it. Any key missing from the JSON leaves its field
 * null.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OObj {

    @SerializedName("ID_CODIGO_LINHA")
    @Expose
    private Integer iDCODIGOLINHA;
    @SerializedName("CODIGO_ORIGEM")
    @Expose
    private Integer cODIGOORIGEM;
    @SerializedName("CODIGO_DESTINO")
    @Expose
    private Integer cODIGODESTINO;
    /**
     * Kept as the raw string from the JSON, with no date parsing or format check here.
     */
    @SerializedName("DT_INI_VALID")
    @Expose
    private String dTINIVALID;
    /**
     * Double amounts hold binary fractions, so 0.1 is stored approximately and 0.1 + 0.2 sums to
     * 0.30000000000000004. A missing key gives null, which throws NullPointerException if unboxed
     * in arithmetic.
     */
    @SerializedName("TARIFA")
    @Expose
    private Double tARIFA;
    @SerializedName("TX_EMB_IDA")
    @Expose
    private Double tXEMBIDA;
    @SerializedName("TX_EMB_VOLTA")
    @Expose
    private Double tXEMBVOLTA;
    @SerializedName("SEGURO")
    @Expose
    private Double sEGURO;
    @SerializedName("PEDAGIO")
    @Expose
    private Double pEDAGIO;
    @SerializedName("DESCONTO")
    @Expose
    private Double dESCONTO;
    @SerializedName("EXCESSO_BAGAGEM")
    @Expose
    private Double eXCESSOBAGAGEM;
    @SerializedName("TARIFA_VOLTA")
    @Expose
    private Double tARIFAVOLTA;
    /**
     * Object, so its type follows the JSON: a string stays a String, a number becomes a Double,
     * and a null or absent key leaves null.
     */
    @SerializedName("HASH_P2")
    @Expose
    private Object hASHP2;
    @SerializedName("HASH_P2_VOLTA")
    @Expose
    private Object hASHP2VOLTA;
    /**
     * LASTUPDATE is also Object, so a text value reads as a String, not as a parsed date.
     */
    @SerializedName("LASTUPDATE")
    @Expose
    private Object lASTUPDATE;
    /**
     * Integer fields reject fractional input, so an ID_MOEDA of 1.5 makes the whole parse fail.
     */
    @SerializedName("ID_MOEDA")
    @Expose
    private Integer iDMOEDA;
    @SerializedName("ID_GERENCIAMENTO")
    @Expose
    private Integer iDGERENCIAMENTO;
    @SerializedName("PEDAGIO_VOLTA")
    @Expose
    private Double pEDAGIO_VOLTA;
    @SerializedName("OUTROS_IDA")
    @Expose
    private Double OUTROS_IDA;
    @SerializedName("OUTROS_VOLTA")
    @Expose
    private Double OUTROS_VOLTA;

    public Integer getIDCODIGOLINHA() {
        return iDCODIGOLINHA;
    }

    public void setIDCODIGOLINHA(Integer iDCODIGOLINHA) {
        this.iDCODIGOLINHA = iDCODIGOLINHA;
    }

    public Integer getCODIGOORIGEM() {
        return cODIGOORIGEM;
    }

    public void setCODIGOORIGEM(Integer cODIGOORIGEM) {
        this.cODIGOORIGEM = cODIGOORIGEM;
    }

    public Integer getCODIGODESTINO() {
        return cODIGODESTINO;
    }

    public void setCODIGODESTINO(Integer cODIGODESTINO) {
        this.cODIGODESTINO = cODIGODESTINO;
    }

    public String getDTINIVALID() {
        return dTINIVALID;
    }

    public void setDTINIVALID(String dTINIVALID) {
        this.dTINIVALID = dTINIVALID;
    }

    public Double getTARIFA() {
        return tARIFA;
    }

    public void setTARIFA(Double tARIFA) {
        this.tARIFA = tARIFA;
    }

    public Double getTXEMBIDA() {
        return tXEMBIDA;
    }

    public void setTXEMBIDA(Double tXEMBIDA) {
        this.tXEMBIDA = tXEMBIDA;
    }

    public Double getTXEMBVOLTA() {
        return tXEMBVOLTA;
    }

    public void setTXEMBVOLTA(Double tXEMBVOLTA) {
        this.tXEMBVOLTA = tXEMBVOLTA;
    }

    public Double getSEGURO() {
        return sEGURO;
    }

    public void setSEGURO(Double sEGURO) {
        this.sEGURO = sEGURO;
    }

    public Double getPEDAGIO() {
        return pEDAGIO;
    }

    public void setPEDAGIO(Double pEDAGIO) {
        this.pEDAGIO = pEDAGIO;
    }

    public Double getDESCONTO() {
        return dESCONTO;
    }

    public void setDESCONTO(Double dESCONTO) {
        this.dESCONTO = dESCONTO;
    }

    public Double getEXCESSOBAGAGEM() {
        return eXCESSOBAGAGEM;
    }

    public void setEXCESSOBAGAGEM(Double eXCESSOBAGAGEM) {
        this.eXCESSOBAGAGEM = eXCESSOBAGAGEM;
    }

    public Double getTARIFAVOLTA() {
        return tARIFAVOLTA;
    }

    public void setTARIFAVOLTA(Double tARIFAVOLTA) {
        this.tARIFAVOLTA = tARIFAVOLTA;
    }

    public Object getHASHP2() {
        return hASHP2;
    }

    public void setHASHP2(Object hASHP2) {
        this.hASHP2 = hASHP2;
    }

    public Object getHASHP2VOLTA() {
        return hASHP2VOLTA;
    }

    public void setHASHP2VOLTA(Object hASHP2VOLTA) {
        this.hASHP2VOLTA = hASHP2VOLTA;
    }

    public Object getLASTUPDATE() {
        return lASTUPDATE;
    }

    public void setLASTUPDATE(Object lASTUPDATE) {
        this.lASTUPDATE = lASTUPDATE;
    }

    public Integer getIDMOEDA() {
        return iDMOEDA;
    }

    public void setIDMOEDA(Integer iDMOEDA) {
        this.iDMOEDA = iDMOEDA;
    }

    /**
     * Getter names follow the field spelling, so getiDGERENCIAMENTO and getpEDAGIO_VOLTA have a
     * lower-case letter after get, unlike the other getters.
     */
    public Integer getiDGERENCIAMENTO() {
        return iDGERENCIAMENTO;
    }

    public void setiDGERENCIAMENTO(Integer iDGERENCIAMENTO) {
        this.iDGERENCIAMENTO = iDGERENCIAMENTO;
    }

    public Double getpEDAGIO_VOLTA() {
        return pEDAGIO_VOLTA;
    }

    public void setpEDAGIO_VOLTA(Double pEDAGIO_VOLTA) {
        this.pEDAGIO_VOLTA = pEDAGIO_VOLTA;
    }

    public Double getOUTROS_IDA() {
        return OUTROS_IDA;
    }

    public void setOUTROS_IDA(Double OUTROS_IDA) {
        this.OUTROS_IDA = OUTROS_IDA;
    }

    public Double getOUTROS_VOLTA() {
        return OUTROS_VOLTA;
    }

    public void setOUTROS_VOLTA(Double OUTROS_VOLTA) {
        this.OUTROS_VOLTA = OUTROS_VOLTA;
    }

}
