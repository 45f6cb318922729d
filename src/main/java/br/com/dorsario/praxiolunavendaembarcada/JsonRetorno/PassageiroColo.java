/*
 * Gson-bound record of a lap passenger tied to a ticket: the trip id, seat and ticket number link
 * it to the ticket that carries it, followed by the person's name, identity fields and birth date,
 * each null when its key is absent.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Lap passenger carried on a ticket (PassageiroColo of a voucher or of a local ticket).
 */
public class PassageiroColo {

    @SerializedName("IdViagem")
    @Expose
    private Integer idViagem;
    @SerializedName("Poltrona")
    @Expose
    private Integer poltrona;
    @SerializedName("NumeroPassagem")
    @Expose
    private Integer numeroPassagem;
    @SerializedName("Nome")
    @Expose
    private String nome;
    /**
     * Cpf and Documento are separate keys, so either may be present while the other is null;
     * nothing here requires at least one of them.
     */
    @SerializedName("Cpf")
    @Expose
    private String cpf;
    @SerializedName("Documento")
    @Expose
    private String documento;
    /**
     * Birth date is kept as the raw string from the JSON; no parsing or validation happens in this
     * class.
     */
    @SerializedName("DataNascimento")
    @Expose
    private String dataNascimento;

    public Integer getIdViagem() {
        return idViagem;
    }

    public void setIdViagem(Integer idViagem) {
        this.idViagem = idViagem;
    }

    public Integer getPoltrona() {
        return poltrona;
    }

    public void setPoltrona(Integer poltrona) {
        this.poltrona = poltrona;
    }

    public Integer getNumeroPassagem() {
        return numeroPassagem;
    }

    public void setNumeroPassagem(Integer numeroPassagem) {
        this.numeroPassagem = numeroPassagem;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public String getDocumento() {
        return documento;
    }

    public void setDocumento(String documento) {
        this.documento = documento;
    }

    public String getDataNascimento() {
        return dataNascimento;
    }

    public void setDataNascimento(String dataNascimento) {
        this.dataNascimento = dataNascimento;
    }

}
