/*
 * Describes one passenger on a BPe as a JSON object: two trip ids, the BPe key, origin and
 * destination descriptions, seat, name, document, CPF and a ChaveBloco value. The getters and
 * setters only move values in and out of fields.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListaPassageiroBPe {
    @SerializedName("IdViagem")
    @Expose
    private Integer idViagem;
    /**
     * The key is ChaveBPe with a capital P, while ListaEmbarqueNaoEmbarqueDocEnvio uses ChaveBpe;
     * Gson matches keys case-sensitively, so the two are not interchangeable.
     */
    @SerializedName("ChaveBPe")
    @Expose
    private String chaveBPe;
    @SerializedName("DescOrigem")
    @Expose
    private String descOrigem;
    @SerializedName("DescDestino")
    @Expose
    private String descDestino;
    /**
     * Poltrona is an Integer, so a seat label containing letters cannot be stored here; it is
     * written as a JSON number.
     */
    @SerializedName("Poltrona")
    @Expose
    private Integer poltrona;
    @SerializedName("NomePassageiro")
    @Expose
    private String nomePassageiro;
    @SerializedName("DocPassageiro")
    @Expose
    private String docPassageiro;
    /**
     * DocPassageiro and CpfPassageiro are separate Strings; nothing here formats, masks or
     * validates them.
     */
    @SerializedName("CpfPassageiro")
    @Expose
    private String cpfPassageiro;
    /**
     * IdViagemEmbarque is a second trip id alongside IdViagem; the class keeps them independent
     * and never compares them.
     */
    @SerializedName("IdViagemEmbarque")
    @Expose
    private Integer idViagemEmbarque;
    @SerializedName("ChaveBloco")
    @Expose
    private String chaveBloco;

    public Integer getIdViagem() {
        return idViagem;
    }

    public void setIdViagem(Integer idViagem) {
        this.idViagem = idViagem;
    }

    public String getChaveBPe() {
        return chaveBPe;
    }

    public void setChaveBPe(String chaveBPe) {
        this.chaveBPe = chaveBPe;
    }

    public String getDescOrigem() {
        return descOrigem;
    }

    public void setDescOrigem(String descOrigem) {
        this.descOrigem = descOrigem;
    }

    public String getDescDestino() {
        return descDestino;
    }

    public void setDescDestino(String descDestino) {
        this.descDestino = descDestino;
    }

    public Integer getPoltrona() {
        return poltrona;
    }

    public void setPoltrona(Integer poltrona) {
        this.poltrona = poltrona;
    }

    public String getNomePassageiro() {
        return nomePassageiro;
    }

    public void setNomePassageiro(String nomePassageiro) {
        this.nomePassageiro = nomePassageiro;
    }

    public String getDocPassageiro() {
        return docPassageiro;
    }

    public void setDocPassageiro(String docPassageiro) {
        this.docPassageiro = docPassageiro;
    }

    public String getCpfPassageiro() {
        return cpfPassageiro;
    }

    public void setCpfPassageiro(String cpfPassageiro) {
        this.cpfPassageiro = cpfPassageiro;
    }

    public Integer getIdViagemEmbarque() {
        return idViagemEmbarque;
    }

    public void setIdViagemEmbarque(Integer idViagemEmbarque) {
        this.idViagemEmbarque = idViagemEmbarque;
    }

    public String getChaveBloco() {
        return chaveBloco;
    }

    public void setChaveBloco(String chaveBloco) {
        this.chaveBloco = chaveBloco;
    }

}
