/*
 * Holds the company record that Gson fills from a JSON answer and that the app reads back through
 * getters, with setters for building or changing it by hand. Each field is bound to the PascalCase
 * key named in its @SerializedName, so the Java field name can change without touching the JSON
 * binding. Every field is a reference type, so a key missing from the JSON leaves its field null
 * rather than empty or zero, and callers must check for null before use.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Company record sent with the login answer (EmpresaXml).
 */
public class EmpresaXml {

    @SerializedName("NomeFantasia")
    @Expose
    private String nomeFantasia;
    @SerializedName("RazaoSocial")
    @Expose
    private String razaoSocial;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("Uf")
    @Expose
    private String uf;
    /**
     * Kept as a String, so the text the server sends, leading zeros and punctuation included,
     * reaches callers unchanged; no format is checked here.
     */
    @SerializedName("Cnpj")
    @Expose
    private String cnpj;
    @SerializedName("IMunicipal")
    @Expose
    private String iMunicipal;
    @SerializedName("IEstadual")
    @Expose
    private String iEstadual;
    @SerializedName("Endereco")
    @Expose
    private String endereco;
    @SerializedName("Numero")
    @Expose
    private String numero;
    @SerializedName("Complemento")
    @Expose
    private String complemento;
    @SerializedName("Bairro")
    @Expose
    private String bairro;
    /**
     * The only numeric field: Integer, so an absent IdCidade stays null, and a value that is not a
     * whole number, such as 12.5 or an empty string, makes Gson fail the whole parse.
     */
    @SerializedName("IdCidade")
    @Expose
    private Integer idCidade;
    @SerializedName("NomeCidade")
    @Expose
    private String nomeCidade;
    @SerializedName("Cep")
    @Expose
    private String cep;
    @SerializedName("Telefone")
    @Expose
    private String telefone;
    /**
     * A plain String like the rest; no length or content is checked, so long text passes through
     * as received.
     */
    @SerializedName("PoliticaPrivacidade")
    @Expose
    private String politicaPrivacidade;

    public String getNomeFantasia() {
        return nomeFantasia;
    }

    public void setNomeFantasia(String nomeFantasia) {
        this.nomeFantasia = nomeFantasia;
    }

    public String getRazaoSocial() {
        return razaoSocial;
    }

    public void setRazaoSocial(String razaoSocial) {
        this.razaoSocial = razaoSocial;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUf() {
        return uf;
    }

    public void setUf(String uf) {
        this.uf = uf;
    }

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public String getIMunicipal() {
        return iMunicipal;
    }

    public void setIMunicipal(String iMunicipal) {
        this.iMunicipal = iMunicipal;
    }

    public String getIEstadual() {
        return iEstadual;
    }

    public void setIEstadual(String iEstadual) {
        this.iEstadual = iEstadual;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getComplemento() {
        return complemento;
    }

    public void setComplemento(String complemento) {
        this.complemento = complemento;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public Integer getIdCidade() {
        return idCidade;
    }

    public void setIdCidade(Integer idCidade) {
        this.idCidade = idCidade;
    }

    public String getNomeCidade() {
        return nomeCidade;
    }

    public void setNomeCidade(String nomeCidade) {
        this.nomeCidade = nomeCidade;
    }

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public String getPoliticaPrivacidade() {
        return politicaPrivacidade;
    }

    public void setPoliticaPrivacidade(String politicaPrivacidade) {
        this.politicaPrivacidade = politicaPrivacidade;
    }

}
