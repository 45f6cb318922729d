/*
 * Gson fills the fields from a JSON object, matching each one by its @SerializedName key. A key
 * spelled differently in an answer leaves its field null and raises no error. Each accessor only
 * reads or writes its field; nothing is checked, converted or derived. Because the holder serves
 * several answer shapes, callers should expect any field to be absent for a given source.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Establishment record (EstabelecimentoXml / DadosEstabelecimento / DadosEstabEmissor in the server's
 * answers). Boxed fields stay null when a key is absent.
 */
public class DadosEstabelecimento {

    /**
     * The key uses uppercase "ID", while IdCidade and IdEmpresa use "Id". Gson's name matching is
     * case-sensitive, so each key must match the server's text exactly.
     */
    @SerializedName("IDEstabelecimento")
    @Expose
    private Integer iDEstabelecimento;
    @SerializedName("RazaoSocial")
    @Expose
    private String razaoSocial;
    @SerializedName("NomeFantasia")
    @Expose
    private String nomeFantasia;
    /**
     * Kept as a String, so the digits are never parsed and leading zeros stay.
     */
    @SerializedName("Cnpj")
    @Expose
    private String cnpj;
    @SerializedName("IEstadual")
    @Expose
    private String iEstadual;
    @SerializedName("IMunicipal")
    @Expose
    private String iMunicipal;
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
    @SerializedName("IdCidade")
    @Expose
    private Integer idCidade;
    @SerializedName("NomeCidade")
    @Expose
    private String nomeCidade;
    @SerializedName("Uf")
    @Expose
    private String uf;
    /**
     * Also text, so leading zeros are kept.
     */
    @SerializedName("Cep")
    @Expose
    private String cep;
    @SerializedName("Telefone")
    @Expose
    private String telefone;
    @SerializedName("IdEmpresa")
    @Expose
    private Integer idEmpresa;
    @SerializedName("Cnae")
    @Expose
    private String cnae;
    /**
     * Held as the text received; nothing in this class decodes or reads it.
     */
    @SerializedName("Certificado")
    @Expose
    private String certificado;
    @SerializedName("IdMoeda")
    @Expose
    private Integer idMoeda;
    /**
     * Boxed, so an absent key (null) is distinct from false; using it directly in a condition
     * without a null check throws NullPointerException on unboxing.
     */
    @SerializedName("AmbienteProducao")
    @Expose
    private Boolean ambienteProducao;
    /**
     * The exact key is "TARBPe"; the field is kept as text as received.
     */
    @SerializedName("TARBPe")
    @Expose
    private String tARBPe;
    /**
     * Integer, so this stays null when the key is absent, and unboxing it to int then throws.
     */
    @SerializedName("BlocoEletronico")
    @Expose
    private Integer blocoEletronico;
    /**
     * Same as blocoEletronico: null when absent, and unsafe to unbox without a check.
     */
    @SerializedName("BlocoBarco")
    @Expose
    private Integer blocoBarco;

    /**
     * Gson reads and writes the fields directly, not through accessors, so renaming a getter or
     * setter does not change the JSON keys.
     */
    public Integer getIDEstabelecimento() {
        return iDEstabelecimento;
    }

    public void setIDEstabelecimento(Integer iDEstabelecimento) {
        this.iDEstabelecimento = iDEstabelecimento;
    }

    public String getRazaoSocial() {
        return razaoSocial;
    }

    public void setRazaoSocial(String razaoSocial) {
        this.razaoSocial = razaoSocial;
    }

    public String getNomeFantasia() {
        return nomeFantasia;
    }

    public void setNomeFantasia(String nomeFantasia) {
        this.nomeFantasia = nomeFantasia;
    }

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public String getIEstadual() {
        return iEstadual;
    }

    public void setIEstadual(String iEstadual) {
        this.iEstadual = iEstadual;
    }

    public String getIMunicipal() {
        return iMunicipal;
    }

    public void setIMunicipal(String iMunicipal) {
        this.iMunicipal = iMunicipal;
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

    public String getUf() {
        return uf;
    }

    public void setUf(String uf) {
        this.uf = uf;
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

    public Integer getIdEmpresa() {
        return idEmpresa;
    }

    public void setIdEmpresa(Integer idEmpresa) {
        this.idEmpresa = idEmpresa;
    }

    public String getCnae() {
        return cnae;
    }

    public void setCnae(String cnae) {
        this.cnae = cnae;
    }

    public String getCertificado() {
        return certificado;
    }

    public void setCertificado(String certificado) {
        this.certificado = certificado;
    }

    public Integer getIdMoeda() {
        return idMoeda;
    }

    public void setIdMoeda(Integer idMoeda) {
        this.idMoeda = idMoeda;
    }

    /**
     * Returns the boxed value, which may be null, so check it before treating it as true or false.
     */
    public Boolean getAmbienteProducao() {
        return ambienteProducao;
    }

    public void setAmbienteProducao(Boolean ambienteProducao) {
        this.ambienteProducao = ambienteProducao;
    }

    public String getTARBPe() {
        return tARBPe;
    }

    public void setTARBPe(String tARBPe) {
        this.tARBPe = tARBPe;
    }

    public Integer getBlocoEletronico() {
        return blocoEletronico;
    }

    public void setBlocoEletronico(Integer blocoEletronico) {
        this.blocoEletronico = blocoEletronico;
    }

    public Integer getBlocoBarco() {
        return blocoBarco;
    }

    public void setBlocoBarco(Integer blocoBarco) {
        this.blocoBarco = blocoBarco;
    }

}
