package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Despite the name, only Gson annotations are used, so these mappings govern JSON keys. Each boxed
 * field left null is omitted under default Gson settings.
 */
public class PagamentoXml {

    @SerializedName("NumRequisicao")
    @Expose
    private Integer numRequisicao;
    @SerializedName("IdGerenciamento")
    @Expose
    private Integer idGerenciamento;
    /**
     * Sent verbatim as text. The date format is whatever the caller puts here; nothing in this
     * class checks it.
     */
    @SerializedName("DataPagamento")
    @Expose
    private String dataPagamento;
    @SerializedName("TipoPagamento")
    @Expose
    private Integer tipoPagamento;
    @SerializedName("QtdParcelas")
    @Expose
    private Integer qtdParcelas;
    @SerializedName("BandeiraCartao")
    @Expose
    private String bandeiraCartao;
    @SerializedName("NumBanco")
    @Expose
    private Integer numBanco;
    /**
     * NumCheque is an Integer, so leading zeros are lost ("000123" is sent as 123) and values
     * above 2147483647 cannot be held. NumValeTransporte and NumCartao are Strings and keep their
     * digits as set.
     */
    @SerializedName("NumCheque")
    @Expose
    private Integer numCheque;
    @SerializedName("NumValeTransporte")
    @Expose
    private String numValeTransporte;
    /**
     * IdBandeira (numeric) and BandeiraCartao (text) are separate keys, set independently; nothing
     * here ties one to the other.
     */
    @SerializedName("IdBandeira")
    @Expose
    private Integer idBandeira;
    @SerializedName("TipoCartao")
    @Expose
    private Integer tipoCartao;
    /**
     * Kept as String, so the formatting and leading zeros of a CPF or CNPJ go out exactly as
     * given.
     */
    @SerializedName("CpfCnpj")
    @Expose
    private String cpfCnpj;
    /**
     * NSU and NSUHost are separate keys, and both are text, so leading zeros survive.
     */
    @SerializedName("NSU")
    @Expose
    private String nSU;
    @SerializedName("DescCortesia")
    @Expose
    private String descCortesia;
    /**
     * Gson writes the double's own value as a JSON number, so an unrounded sum such as 0.1 + 0.2
     * is sent as 0.30000000000000004. Round to cents before setting.
     */
    @SerializedName("ValorDinheiro")
    @Expose
    private Double valorDinheiro;
    /**
     * ValorDinheiro and ValorPagamento are set independently; nothing here keeps them consistent.
     */
    @SerializedName("ValorPagamento")
    @Expose
    private Double valorPagamento;
    /**
     * The card number is held as a plain String and serialized exactly as set.
     */
    @SerializedName("NumCartao")
    @Expose
    private String numCartao;
    @SerializedName("NSUHost")
    @Expose
    private String nSUHost;
    @SerializedName("Autorizacao")
    @Expose
    private String autorizacao;

    /**
     * @return The numRequisicao
     */
    public Integer getNumRequisicao() {
        return numRequisicao;
    }

    /**
     * @param numRequisicao The NumRequisicao
     */
    public void setNumRequisicao(Integer numRequisicao) {
        this.numRequisicao = numRequisicao;
    }

    /**
     * @return The idGerenciamento
     */
    public Integer getIdGerenciamento() {
        return idGerenciamento;
    }

    /**
     * @param idGerenciamento The IdGerenciamento
     */
    public void setIdGerenciamento(Integer idGerenciamento) {
        this.idGerenciamento = idGerenciamento;
    }

    /**
     * @return The dataPagamento
     */
    public String getDataPagamento() {
        return dataPagamento;
    }

    /**
     * @param dataPagamento The DataPagamento
     */
    public void setDataPagamento(String dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    /**
     * @return The tipoPagamento
     */
    public Integer getTipoPagamento() {
        return tipoPagamento;
    }

    /**
     * @param tipoPagamento The TipoPagamento
     */
    public void setTipoPagamento(Integer tipoPagamento) {
        this.tipoPagamento = tipoPagamento;
    }

    /**
     * @return The qtdParcelas
     */
    public Integer getQtdParcelas() {
        return qtdParcelas;
    }

    /**
     * @param qtdParcelas The QtdParcelas
     */
    public void setQtdParcelas(Integer qtdParcelas) {
        this.qtdParcelas = qtdParcelas;
    }

    /**
     * @return The bandeiraCartao
     */
    public String getBandeiraCartao() {
        return bandeiraCartao;
    }

    /**
     * @param bandeiraCartao The BandeiraCartao
     */
    public void setBandeiraCartao(String bandeiraCartao) {
        this.bandeiraCartao = bandeiraCartao;
    }

    /**
     * @return The numBanco
     */
    public Integer getNumBanco() {
        return numBanco;
    }

    /**
     * @param numBanco The NumBanco
     */
    public void setNumBanco(Integer numBanco) {
        this.numBanco = numBanco;
    }

    /**
     * @return The numCheque
     */
    public Integer getNumCheque() {
        return numCheque;
    }

    /**
     * @param numCheque The NumCheque
     */
    public void setNumCheque(Integer numCheque) {
        this.numCheque = numCheque;
    }

    /**
     * @return The numValeTransporte
     */
    public String getNumValeTransporte() {
        return numValeTransporte;
    }

    /**
     * @param numValeTransporte The NumValeTransporte
     */
    public void setNumValeTransporte(String numValeTransporte) {
        this.numValeTransporte = numValeTransporte;
    }

    /**
     * @return The idBandeira
     */
    public Integer getIdBandeira() {
        return idBandeira;
    }

    /**
     * @param idBandeira The IdBandeira
     */
    public void setIdBandeira(Integer idBandeira) {
        this.idBandeira = idBandeira;
    }

    /**
     * @return The tipoCartao
     */
    public Integer getTipoCartao() {
        return tipoCartao;
    }

    /**
     * @param tipoCartao The TipoCartao
     */
    public void setTipoCartao(Integer tipoCartao) {
        this.tipoCartao = tipoCartao;
    }

    /**
     * @return The cpfCnpj
     */
    public String getCpfCnpj() {
        return cpfCnpj;
    }

    /**
     * @param cpfCnpj The CpfCnpj
     */
    public void setCpfCnpj(String cpfCnpj) {
        this.cpfCnpj = cpfCnpj;
    }

    /**
     * @return The nSU
     */
    public String getNSU() {
        return nSU;
    }

    /**
     * @param nSU The NSU
     */
    public void setNSU(String nSU) {
        this.nSU = nSU;
    }

    /**
     * @return The descCortesia
     */
    public String getDescCortesia() {
        return descCortesia;
    }

    /**
     * @param descCortesia The DescCortesia
     */
    public void setDescCortesia(String descCortesia) {
        this.descCortesia = descCortesia;
    }

    /**
     * @return The valorDinheiro
     */
    public Double getValorDinheiro() {
        return valorDinheiro;
    }

    /**
     * @param valorDinheiro The ValorDinheiro
     */
    public void setValorDinheiro(Double valorDinheiro) {
        this.valorDinheiro = valorDinheiro;
    }

    /**
     * @return The valorPagamento
     */
    public Double getValorPagamento() {
        return valorPagamento;
    }

    /**
     * @param valorPagamento The ValorPagamento
     */
    public void setValorPagamento(Double valorPagamento) {
        this.valorPagamento = valorPagamento;
    }

    /**
     * @return The numCartao
     */
    public String getNumCartao() {
        return numCartao;
    }

    /**
     * @param numCartao The NumCartao
     */
    public void setNumCartao(String numCartao) {
        this.numCartao = numCartao;
    }

    /**
     * @return The nSUHost
     */
    public String getNSUHost() {
        return nSUHost;
    }

    /**
     * @param nSUHost The NSUHost
     */
    public void setNSUHost(String nSUHost) {
        this.nSUHost = nSUHost;
    }

    /**
     * @return The autorizacao
     */
    public String getAutorizacao() {
        return autorizacao;
    }

    /**
     * @param autorizacao The Autorizacao
     */
    public void setAutorizacao(String autorizacao) {
        this.autorizacao = autorizacao;
    }

}
