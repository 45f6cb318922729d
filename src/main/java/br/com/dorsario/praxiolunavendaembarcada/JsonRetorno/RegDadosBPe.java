/*
 * Holds a settings record read from JSON: six text settings (UtilizaBPe, AmbienteProducao,
 * SerieBPe, TARBPe, Certificado, VerificaEmpresa) and five integer SSL settings. Gson fills each
 * private field by reflection from its @SerializedName key. The accessors return and store values
 * unchanged, with no validation or conversion.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegDadosBPe {
    /**
     * The flag-like settings are Strings, not Booleans, so comparisons must match the exact text
     * the JSON carries. A missing key gives null.
     */
    @SerializedName("UtilizaBPe")
    @Expose
    private String utilizaBPe;
    @SerializedName("AmbienteProducao")
    @Expose
    private String ambienteProducao;
    @SerializedName("SerieBPe")
    @Expose
    private String serieBPe;
    /**
     * The field name starts in lower case while the key and accessors use TARBPe. Gson takes the
     * key from the annotation, so the Java field name does not affect the JSON.
     */
    @SerializedName("TARBPe")
    @Expose
    private String tARBPe;
    /**
     * This is stored as a plain String exactly as decoded, and this class does nothing further
     * with it.
     */
    @SerializedName("Certificado")
    @Expose
    private String certificado;
    @SerializedName("VerificaEmpresa")
    @Expose
    private String verificaEmpresa;
    @SerializedName("SSLType")
    @Expose
    private Integer SSLType;
    @SerializedName("SSLLib")
    @Expose
    private Integer SSLLib;
    @SerializedName("SSLHttpLib")
    @Expose
    private Integer SSLHttpLib;
    @SerializedName("SSLCryptLib")
    @Expose
    private Integer SSLCryptLib;
    @SerializedName("SSLXmlSignLib")
    @Expose
    private Integer SSLXmlSignLib;

    public String getUtilizaBPe() {
        return utilizaBPe;
    }

    public void setUtilizaBPe(String utilizaBPe) {
        this.utilizaBPe = utilizaBPe;
    }

    public String getAmbienteProducao() {
        return ambienteProducao;
    }

    public void setAmbienteProducao(String ambienteProducao) {
        this.ambienteProducao = ambienteProducao;
    }

    public String getSerieBPe() {
        return serieBPe;
    }

    public void setSerieBPe(String serieBPe) {
        this.serieBPe = serieBPe;
    }

    public String getTARBPe() {
        return tARBPe;
    }

    public void setTARBPe(String tARBPe) {
        this.tARBPe = tARBPe;
    }

    public String getCertificado() {
        return certificado;
    }

    public void setCertificado(String certificado) {
        this.certificado = certificado;
    }

    public String getVerificaEmpresa() {
        return verificaEmpresa;
    }

    public void setVerificaEmpresa(String verificaEmpresa) {
        this.verificaEmpresa = verificaEmpresa;
    }

    public Integer getSSLType() {
        return SSLType;
    }

    public void setSSLType(Integer SSLType) {
        this.SSLType = SSLType;
    }

    public Integer getSSLLib() {
        return SSLLib;
    }

    public void setSSLLib(Integer SSLLib) {
        this.SSLLib = SSLLib;
    }

    public Integer getSSLHttpLib() {
        return SSLHttpLib;
    }

    public void setSSLHttpLib(Integer SSLHttpLib) {
        this.SSLHttpLib = SSLHttpLib;
    }

    public Integer getSSLCryptLib() {
        return SSLCryptLib;
    }

    public void setSSLCryptLib(Integer SSLCryptLib) {
        this.SSLCryptLib = SSLCryptLib;
    }

    public Integer getSSLXmlSignLib() {
        return SSLXmlSignLib;
    }

    public void setSSLXmlSignLib(Integer SSLXmlSignLib) {
        this.SSLXmlSignLib = SSLXmlSignLib;
    }
}
