package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.PassageiroColo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * All fields are boxed; any left null is omitted from the JSON under default Gson settings rather
 * than sent as 0 or empty.
 */
public class PassagemGravaLiberacao {

    @SerializedName("IdEstabelecimento")
    @Expose
    private Integer idEstabelecimento;
    /**
     * SerieBloco stays text in both liberation requests, so its value goes out quoted here as
     * well.
     */
    @SerializedName("SerieBloco")
    @Expose
    private String serieBloco;
    /**
     * Integer seat: a value like "05" has to be parsed before setting and goes out as 5, unlike
     * the String Poltrona in PassagemEnviaLiberacao.
     */
    @SerializedName("Poltrona")
    @Expose
    private Integer poltrona;
    @SerializedName("NumPassagem")
    @Expose
    private Integer numPassagem;
    @SerializedName("NomeCli")
    @Expose
    private String nomeCli;
    @SerializedName("IdentidadeCli")
    @Expose
    private String identidadeCli;
    @SerializedName("CpfCnpjCli")
    @Expose
    private String cpfCnpjCli;
    @SerializedName("SerieV")
    @Expose
    private String serieV;
    /**
     * NumPassagemV and TipoDocumento are Integers here but Strings in PassagemEnviaLiberacao, so
     * the same keys carry numbers rather than quoted text.
     */
    @SerializedName("NumPassagemV")
    @Expose
    private Integer numPassagemV;
    @SerializedName("TipoDocumento")
    @Expose
    private Integer tipoDocumento;
    /**
     * PassageiroColo comes from the JsonRetorno package. Gson writes it as a nested object using
     * that class's own field mappings, and a null value drops the key.
     */
    @SerializedName("PassageiroColo")
    @Expose
    private PassageiroColo passageiroColo;

    /**
     * @return The idEstabelecimento
     */
    public Integer getIdEstabelecimento() {
        return idEstabelecimento;
    }

    /**
     * @param idEstabelecimento The IdEstabelecimento
     */
    public void setIdEstabelecimento(Integer idEstabelecimento) {
        this.idEstabelecimento = idEstabelecimento;
    }

    /**
     * @return The serieBloco
     */
    public String getSerieBloco() {
        return serieBloco;
    }

    /**
     * @param serieBloco The SerieBloco
     */
    public void setSerieBloco(String serieBloco) {
        this.serieBloco = serieBloco;
    }

    /**
     * @return The poltrona
     */
    public Integer getPoltrona() {
        return poltrona;
    }

    /**
     * @param poltrona The Poltrona
     */
    public void setPoltrona(Integer poltrona) {
        this.poltrona = poltrona;
    }

    /**
     * @return The numPassagem
     */
    public Integer getNumPassagem() {
        return numPassagem;
    }

    /**
     * @param numPassagem The NumPassagem
     */
    public void setNumPassagem(Integer numPassagem) {
        this.numPassagem = numPassagem;
    }

    /**
     * @return The nomeCli
     */
    public String getNomeCli() {
        return nomeCli;
    }

    /**
     * @param nomeCli The NomeCli
     */
    public void setNomeCli(String nomeCli) {
        this.nomeCli = nomeCli;
    }

    /**
     * @return The identidadeCli
     */
    public String getIdentidadeCli() {
        return identidadeCli;
    }

    /**
     * @param identidadeCli The IdentidadeCli
     */
    public void setIdentidadeCli(String identidadeCli) {
        this.identidadeCli = identidadeCli;
    }

    /**
     * @return The cpfCnpjCli
     */
    public String getCpfCnpjCli() {
        return cpfCnpjCli;
    }

    /**
     * @param cpfCnpjCli The CpfCnpjCli
     */
    public void setCpfCnpjCli(String cpfCnpjCli) {
        this.cpfCnpjCli = cpfCnpjCli;
    }

    /**
     * @return The serieV
     */
    public String getSerieV() {
        return serieV;
    }

    /**
     * @param serieV The SerieV
     */
    public void setSerieV(String serieV) {
        this.serieV = serieV;
    }

    /**
     * @return The numPassagemV
     */
    public Integer getNumPassagemV() {
        return numPassagemV;
    }

    /**
     * @param numPassagemV The NumPassagemV
     */
    public void setNumPassagemV(Integer numPassagemV) {
        this.numPassagemV = numPassagemV;
    }

    /**
     * @return The tipoDocumento
     */
    public Integer getTipoDocumento() {
        return tipoDocumento;
    }

    /**
     * @param tipoDocumento The TipoDocumento
     */
    public void setTipoDocumento(Integer tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    /**
     * @return The passageiroColo
     */
    public PassageiroColo getPassageiroColo() {
        return passageiroColo;
    }

    /**
     * @param passageiroColo The PassageiroColo
     */
    public void setPassageiroColo(PassageiroColo passageiroColo) {
        this.passageiroColo = passageiroColo;
    }

}
