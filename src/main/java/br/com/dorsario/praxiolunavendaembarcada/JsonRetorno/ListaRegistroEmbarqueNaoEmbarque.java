/*
 * Maps one record read by Gson whose keys cover a passenger name and seat, origin and destination
 * codes and names, a boarding time, a reason, protocol numbers, and company, certificate and BPe
 * key data. Every field is a String or a boxed Integer, so any key absent from the JSON leaves its
 * field null, and callers must check before use. The class has only fields and plain accessors,
 * with no validation or logic. Wire names come from each @SerializedName, so Java fields can be
 * renamed, but the annotation strings must match the JSON.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListaRegistroEmbarqueNaoEmbarque {
    @SerializedName("Motivo")
    @Expose
    private String motivo;

    @SerializedName("Protocolo")
    @Expose
    private String protocolo;



    /**
     * Kept as a String, so the value is carried exactly as sent, including any leading zeros and
     * lengths beyond any integer type; the CNPJ and certificate serial fields are held the same
     * way.
     */
    @SerializedName("ChaveBPE")
    @Expose
    private String chaveBPE;

    @SerializedName("IdEstabelecimento")
    @Expose
    private Integer idEstabelecimento;

    /**
     * The accessors are named getUFEmpresa and setUFEmpresa. Gson reads the field and its
     * annotation, not the accessor names, so this casing, like that of cNPJPrincipal and
     * cNPJEmpresa, does not change the JSON.
     */
    @SerializedName("UFEmpresa")
    @Expose
    private String uFEmpresa;

    @SerializedName("SerieBloco")
    @Expose
    private String serieBloco;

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
     * Boxed, so it is null when absent, and unboxing it to int without a check throws
     * NullPointerException; this holds for every Integer field in the class.
     */
    @SerializedName("AmbienteBPe")
    @Expose
    private Integer ambienteBPe;

    @SerializedName("NumeroPassagem")
    @Expose
    private Integer numeroPassagem;

    @SerializedName("ChaveBloco")
    @Expose
    private String chaveBloco;

    /**
     * A JSON value with a fraction, or one outside int range, makes Gson fail the whole parse
     * instead of rounding.
     */
    @SerializedName("Poltrona")
    @Expose
    private Integer poltrona;

    @SerializedName("CodigoOrigem")
    @Expose
    private Integer codigoOrigem;

    @SerializedName("CodigoDestino")
    @Expose
    private Integer codigoDestino;

    /**
     * Stored as the raw JSON string with no date or time parsing here, so its format is set only
     * by whatever produces the JSON.
     */
    @SerializedName("DataHoraEmbarque")
    @Expose
    private String dataHoraEmbarque;

    @SerializedName("Origem")
    @Expose
    private String origem;

    @SerializedName("Destino")
    @Expose
    private String destino;

    @SerializedName("Nome")
    @Expose
    private String nome;

    /**
     * Read from a key separate from Protocolo, so each is filled independently and either may be
     * null.
     */
    @SerializedName("ProtocoloNaoEmbarque")
    @Expose
    private String protocoloNaoEmbarque;

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public String getProtocolo() {
        return protocolo;
    }

    public void setProtocolo(String protocolo) {
        this.protocolo = protocolo;
    }

    public String getChaveBPE() {
        return chaveBPE;
    }

    public void setChaveBPE(String chaveBPE) {
        this.chaveBPE = chaveBPE;
    }

    public String getUFEmpresa() {
        return uFEmpresa;
    }

    public void setUFEmpresa(String uFEmpresa) {
        this.uFEmpresa = uFEmpresa;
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

    public String getCNPJEmpresa() {
        return cNPJEmpresa;
    }

    public void setCNPJEmpresa(String cNPJEmpresa) {
        this.cNPJEmpresa = cNPJEmpresa;
    }

    public Integer getAmbienteBPe() {
        return ambienteBPe;
    }

    public void setAmbienteBPe(Integer ambienteBPe) {
        this.ambienteBPe = ambienteBPe;
    }

    public Integer getNumeroPassagem() {
        return numeroPassagem;
    }

    public void setNumeroPassagem(Integer numeroPassagem) {
        this.numeroPassagem = numeroPassagem;
    }

    public String getSerieBloco() {
        return serieBloco;
    }

    public void setSerieBloco(String serieBloco) {
        this.serieBloco = serieBloco;
    }

    public Integer getIdEstabelecimento() {
        return idEstabelecimento;
    }

    public void setIdEstabelecimento(Integer idEstabelecimento) {
        this.idEstabelecimento = idEstabelecimento;
    }

    public Integer getPoltrona() {
        return poltrona;
    }

    public void setPoltrona(Integer poltrona) {
        this.poltrona = poltrona;
    }

    public Integer getCodigoOrigem() {
        return codigoOrigem;
    }

    public void setCodigoOrigem(Integer codigoOrigem) {
        this.codigoOrigem = codigoOrigem;
    }

    public Integer getCodigoDestino() {
        return codigoDestino;
    }

    public void setCodigoDestino(Integer codigoDestino) {
        this.codigoDestino = codigoDestino;
    }

    public String getDataHoraEmbarque() {
        return dataHoraEmbarque;
    }

    public void setDataHoraEmbarque(String dataHoraEmbarque) {
        this.dataHoraEmbarque = dataHoraEmbarque;
    }

    public String getOrigem() {
        return origem;
    }

    public void setOrigem(String origem) {
        this.origem = origem;
    }

    public String getDestino() {
        return destino;
    }

    public void setDestino(String destino) {
        this.destino = destino;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getProtocoloNaoEmbarque() {
        return protocoloNaoEmbarque;
    }

    public void setProtocoloNaoEmbarque(String protocoloNaoEmbarque) {
        this.protocoloNaoEmbarque = protocoloNaoEmbarque;
    }

    public String getChaveBloco() {
        return chaveBloco;
    }

    public void setChaveBloco(String chaveBloco) {
        this.chaveBloco = chaveBloco;
    }

}
