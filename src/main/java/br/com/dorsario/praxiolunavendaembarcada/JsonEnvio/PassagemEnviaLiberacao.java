/*
 * Carries one ticket's release data as a Gson request body: establishment, block series, ticket
 * number, seat, a second series and ticket number, client name, document type, identity and
 * CPF/CNPJ. Each field is set independently through its setter with no validation. Any field left
 * null is omitted from default Gson output.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PassagemEnviaLiberacao {

    /**
     * Declared as a String, so setIdEstabelecimento("12") is written as "IdEstabelecimento":"12",
     * quoted, whereas an Integer field would write the bare number 12.
     */
    @SerializedName("IdEstabelecimento")
    @Expose
    private String idEstabelecimento;
    @SerializedName("SerieBloco")
    @Expose
    private String serieBloco;
    /**
     * NumPassagem is an Integer, but NumPassagemV and Poltrona are Strings. The ticket number
     * therefore goes out as a JSON number while those two go out quoted.
     */
    @SerializedName("NumPassagem")
    @Expose
    private Integer numPassagem;
    @SerializedName("Poltrona")
    @Expose
    private String poltrona;
    @SerializedName("SerieV")
    @Expose
    private String serieV;
    @SerializedName("NumPassagemV")
    @Expose
    private String numPassagemV;
    @SerializedName("NomeCli")
    @Expose
    private String nomeCli;
    /**
     * Document type is free text here, and nothing in this class checks it against the identity or
     * CPF/CNPJ values.
     */
    @SerializedName("TipoDocumento")
    @Expose
    private String tipoDocumento;
    @SerializedName("IdentidadeCli")
    @Expose
    private String identidadeCli;
    @SerializedName("CpfCnpjCli")
    @Expose
    private String cpfCnpjCli;

    public String getIdEstabelecimento() {
        return idEstabelecimento;
    }

    public void setIdEstabelecimento(String idEstabelecimento) {
        this.idEstabelecimento = idEstabelecimento;
    }

    public String getSerieBloco() {
        return serieBloco;
    }

    public void setSerieBloco(String serieBloco) {
        this.serieBloco = serieBloco;
    }

    public Integer getNumPassagem() {
        return numPassagem;
    }

    public void setNumPassagem(Integer numPassagem) {
        this.numPassagem = numPassagem;
    }

    public String getPoltrona() {
        return poltrona;
    }

    public void setPoltrona(String poltrona) {
        this.poltrona = poltrona;
    }

    public String getSerieV() {
        return serieV;
    }

    public void setSerieV(String serieV) {
        this.serieV = serieV;
    }

    public String getNumPassagemV() {
        return numPassagemV;
    }

    public void setNumPassagemV(String numPassagemV) {
        this.numPassagemV = numPassagemV;
    }

    public String getNomeCli() {
        return nomeCli;
    }

    public void setNomeCli(String nomeCli) {
        this.nomeCli = nomeCli;
    }

    public String getTipoDocumento() {
        return tipoDocumento;
    }

    public void setTipoDocumento(String tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    public String getIdentidadeCli() {
        return identidadeCli;
    }

    public void setIdentidadeCli(String identidadeCli) {
        this.identidadeCli = identidadeCli;
    }

    public String getCpfCnpjCli() {
        return cpfCnpjCli;
    }

    public void setCpfCnpjCli(String cpfCnpjCli) {
        this.cpfCnpjCli = cpfCnpjCli;
    }
}
