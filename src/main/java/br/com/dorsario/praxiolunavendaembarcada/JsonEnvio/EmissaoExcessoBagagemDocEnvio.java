/*
 * Gathers the values for one JSON request: Protocolo and ChaveBPe strings, UFEmpresa, CNPJEmpresa,
 * CNPJPrincipal, NumeroSerieCertificado, VolumeBagagem, ValorBagagem and a numeric AmbienteBPe.
 * Unlike most bodies in this package, it has no IdSessaoOp field. The class requires none of its
 * fields and sets each one independently. A value never set is therefore not an error here; it
 * only shows up as an absent key in the JSON under default Gson settings.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmissaoExcessoBagagemDocEnvio {

    @SerializedName("Protocolo")
    @Expose
    private String protocolo;
    @SerializedName("ChaveBPe")
    @Expose
    private String chaveBPe;
    @SerializedName("UFEmpresa")
    @Expose
    private String uFEmpresa;
    @SerializedName("CNPJEmpresa")
    @Expose
    private String cNPJEmpresa;
    @SerializedName("CNPJPrincipal")
    @Expose
    private String cNPJPrincipal;
    @SerializedName("NumeroSerieCertificado")
    @Expose
    private String numeroSerieCertificado;
    /**
     * VolumeBagagem and ValorBagagem are Strings, not numbers. Whatever formatting they are given,
     * such as a comma or a point as the decimal mark, reaches the JSON unchanged and quoted.
     */
    @SerializedName("VolumeBagagem")
    @Expose
    private String volumeBagagem;
    @SerializedName("ValorBagagem")
    @Expose
    private String valorBagagem;
    /**
     * AmbienteBPe is the only numeric field in this class, so it is the only value written without
     * quotes.
     */
    @SerializedName("AmbienteBPe")
    @Expose
    private Integer ambienteBPe;

    public String getProtocolo() {
        return protocolo;
    }

    public void setProtocolo(String protocolo) {
        this.protocolo = protocolo;
    }

    public String getChaveBPe() {
        return chaveBPe;
    }

    public void setChaveBPe(String chaveBPe) {
        this.chaveBPe = chaveBPe;
    }

    public String getUFEmpresa() {
        return uFEmpresa;
    }

    public void setUFEmpresa(String uFEmpresa) {
        this.uFEmpresa = uFEmpresa;
    }

    public String getCNPJEmpresa() {
        return cNPJEmpresa;
    }

    public void setCNPJEmpresa(String cNPJEmpresa) {
        this.cNPJEmpresa = cNPJEmpresa;
    }

    public String getCNPJPrincipal() {
        return cNPJPrincipal;
    }

    public void setCNPJPrincipal(String cNPJPrincipal) {
        this.cNPJPrincipal = cNPJPrincipal;
    }

    public String getNumeroSerieCertificado() {
        return numeroSerieCertificado;
    }

    public void setNumeroSerieCertificado(String numeroSerieCertificado) {
        this.numeroSerieCertificado = numeroSerieCertificado;
    }

    public String getVolumeBagagem() {
        return volumeBagagem;
    }

    public void setVolumeBagagem(String volumeBagagem) {
        this.volumeBagagem = volumeBagagem;
    }

    public String getValorBagagem() {
        return valorBagagem;
    }

    public void setValorBagagem(String valorBagagem) {
        this.valorBagagem = valorBagagem;
    }

    public Integer getAmbienteBPe() {
        return ambienteBPe;
    }

    public void setAmbienteBPe(Integer ambienteBPe) {
        this.ambienteBPe = ambienteBPe;
    }

}
