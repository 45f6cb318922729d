package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * There is no IdSessaoOp key here, unlike the session-based requests in this package; only the
 * fields below are sent.
 */
public class NaoEmbarqueDocEnvio {

    @SerializedName("Motivo")
    @Expose

    private String motivo;
    @SerializedName("Protocolo")
    @Expose
    private String protocolo;
    @SerializedName("ChaveBPe")
    @Expose
    private String chaveBPe;
    @SerializedName("UFEmpresa")
    @Expose
    private String uFEmpresa;
    /**
     * CNPJ values are kept as String, so leading zeros and the exact digits set go out unchanged.
     * A fourteen-digit CNPJ would not fit in an Integer, whose limit is 2147483647.
     */
    @SerializedName("CNPJPrincipal")
    @Expose
    private String cNPJPrincipal;
    @SerializedName("NumeroSerieCertificado")
    @Expose
    private String numeroSerieCertificado;
    @SerializedName("CNPJEmpresa")
    @Expose
    private String cNPJEmpresa;
    /**
     * Boxed Integer: if never set, the key is omitted under default Gson settings rather than sent
     * as 0.
     */
    @SerializedName("AmbienteBPe")
    @Expose
    private Integer ambienteBPe;

    /**
     * @return The motivo
     */
    public String getMotivo() {
        return motivo;
    }

    /**
     * @param motivo The Motivo
     */
    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    /**
     * @return The protocolo
     */
    public String getProtocolo() {
        return protocolo;
    }

    /**
     * @param protocolo The Protocolo
     */
    public void setProtocolo(String protocolo) {
        this.protocolo = protocolo;
    }

    /**
     * @return The chaveBPe
     */
    public String getChaveBPe() {
        return chaveBPe;
    }

    /**
     * @param chaveBPe The ChaveBPe
     */
    public void setChaveBPe(String chaveBPe) {
        this.chaveBPe = chaveBPe;
    }

    /**
     * @return The uFEmpresa
     */
    public String getUFEmpresa() {
        return uFEmpresa;
    }

    /**
     * @param uFEmpresa The UFEmpresa
     */
    public void setUFEmpresa(String uFEmpresa) {
        this.uFEmpresa = uFEmpresa;
    }

    /**
     * @return The CNPJPrincipal
     */
    public String getCNPJPrincipal() {
        return cNPJPrincipal;
    }

    /**
     * @param cNPJPrincipal The CNPJPrincipal
     */
    public void setCNPJPrincipal(String cNPJPrincipal) {
        this.cNPJPrincipal = cNPJPrincipal;
    }

    /**
     * @return The NumeroSerieCertificado
     */
    public String getNumeroSerieCertificado() {
        return numeroSerieCertificado;
    }

    /**
     * @param numeroSerieCertificado The NumeroSerieCertificado
     */
    public void setNumeroSerieCertificado(String numeroSerieCertificado) {
        this.numeroSerieCertificado = numeroSerieCertificado;
    }

    /**
     * @return The CNPJEmpresa
     */
    public String getCNPJEmpresa() {
        return cNPJEmpresa;
    }

    /**
     * @param cNPJEmpresa The CNPJEmpresa
     */
    public void setCNPJEmpresa(String cNPJEmpresa) {
        this.cNPJEmpresa = cNPJEmpresa;
    }

    /**
     * @return The AmbienteBPe
     */
    public Integer getAmbienteBPe() {
        return ambienteBPe;
    }

    /**
     * @param ambienteBPe The AmbienteBPe
     */
    public void setAmbienteBPe(Integer ambienteBPe) {
        this.ambienteBPe = ambienteBPe;
    }

}
