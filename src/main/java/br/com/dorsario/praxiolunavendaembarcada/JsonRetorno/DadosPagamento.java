/*
 * Package-private record of one payment as it appears in JSON: kind and amount, bank and document,
 * installment count, card brand and type, NSU, courtesy description, establishment, ticket series,
 * number and sequence, and payment date. Gson binds each field by the key in @SerializedName, so
 * getter names play no part in mapping, and renaming a Java field does not change its JSON key
 * while the annotation stays. Every field is a wrapper, String or Object type and stays null when
 * its key is absent.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

class DadosPagamento {
    @SerializedName("TipoPagamento")
    @Expose
    private Integer tipoPagamento;
    /**
     * Held as Double, so a JSON amount such as 10.10 carries binary floating-point error; adding
     * three of them gives 30.299999999999997 rather than 30.30.
     */
    @SerializedName("ValorPagamento")
    @Expose
    private Double valorPagamento;
    @SerializedName("Banco")
    @Expose
    private Integer banco;
    @SerializedName("Documento")
    @Expose
    private String documento;
    /**
     * NumVale, NumReq, CpfCnpj and PagoDinheiro are declared Object, so each keeps whatever JSON
     * token arrives: text as String, true or false as Boolean, and a bare number as Double, so
     * with default Gson settings 123 becomes 123.0.
     */
    @SerializedName("NumVale")
    @Expose
    private Object numVale;
    /**
     * Read as Integer, so an installment count of 3 parses while 3.5 is rejected by Gson with a
     * parse error instead of being cut to 3.
     */
    @SerializedName("QtdParcelas")
    @Expose
    private Integer qtdParcelas;
    @SerializedName("NumReq")
    @Expose
    private Object numReq;
    @SerializedName("IdGerenciamento")
    @Expose
    private Integer idGerenciamento;
    @SerializedName("IdBandeira")
    @Expose
    private Integer idBandeira;
    @SerializedName("TipoCartao")
    @Expose
    private Integer tipoCartao;
    @SerializedName("CpfCnpj")
    @Expose
    private Object cpfCnpj;
    @SerializedName("NSU")
    @Expose
    private String nSU;
    @SerializedName("DescCortesia")
    @Expose
    private String descCortesia;
    @SerializedName("PagoDinheiro")
    @Expose
    private Object pagoDinheiro;
    @SerializedName("IdEstabelecimento")
    @Expose
    private Integer idEstabelecimento;
    @SerializedName("SerieBloco")
    @Expose
    private String serieBloco;
    @SerializedName("NumPassagem")
    @Expose
    private Integer numPassagem;
    @SerializedName("Sequencia")
    @Expose
    private Integer sequencia;
    /**
     * Kept as the raw JSON string with no date parsing in this class, so its format is whatever
     * the sender writes and comparing two dates here means comparing text.
     */
    @SerializedName("DataPagamento")
    @Expose
    private String dataPagamento;

    public String getDataPagamento() {
        return dataPagamento;
    }

    public void setDataPagamento(String dataPagamento) {
        this.dataPagamento = dataPagamento;
    }

    public Integer getTipoPagamento() {
        return tipoPagamento;
    }

    public void setTipoPagamento(Integer tipoPagamento) {
        this.tipoPagamento = tipoPagamento;
    }

    public Double getValorPagamento() {
        return valorPagamento;
    }

    public void setValorPagamento(Double valorPagamento) {
        this.valorPagamento = valorPagamento;
    }

    public Integer getBanco() {
        return banco;
    }

    public void setBanco(Integer banco) {
        this.banco = banco;
    }

    public String getDocumento() {
        return documento;
    }

    public void setDocumento(String documento) {
        this.documento = documento;
    }

    public Object getNumVale() {
        return numVale;
    }

    public void setNumVale(Object numVale) {
        this.numVale = numVale;
    }

    public Integer getQtdParcelas() {
        return qtdParcelas;
    }

    public void setQtdParcelas(Integer qtdParcelas) {
        this.qtdParcelas = qtdParcelas;
    }

    public Object getNumReq() {
        return numReq;
    }

    public void setNumReq(Object numReq) {
        this.numReq = numReq;
    }

    /**
     * The accessors spell this idGerencimanto while the JSON key remains IdGerenciamento; Gson
     * goes by the field and its annotation, so the accessor spelling does not affect parsing.
     */
    public Integer getIdGerencimanto() {
        return idGerenciamento;
    }

    public void setIdGerencimanto(Integer idGerenciamento) {
        this.idGerenciamento = idGerenciamento;
    }

    public Integer getIdBandeira() {
        return idBandeira;
    }

    public void setIdBandeira(Integer idBandeira) {
        this.idBandeira = idBandeira;
    }

    public Integer getTipoCartao() {
        return tipoCartao;
    }

    public void setTipoCartao(Integer tipoCartao) {
        this.tipoCartao = tipoCartao;
    }

    public Object getCpfCnpj() {
        return cpfCnpj;
    }

    public void setCpfCnpj(Object cpfCnpj) {
        this.cpfCnpj = cpfCnpj;
    }

    public String getNSU() {
        return nSU;
    }

    public void setNSU(String nSU) {
        this.nSU = nSU;
    }

    public String getDescCortesia() {
        return descCortesia;
    }

    public void setDescCortesia(String descCortesia) {
        this.descCortesia = descCortesia;
    }

    public Object getPagoDinheiro() {
        return pagoDinheiro;
    }

    public void setPagoDinheiro(Object pagoDinheiro) {
        this.pagoDinheiro = pagoDinheiro;
    }

    public Integer getIdEstabelecimento() {
        return idEstabelecimento;
    }

    public void setIdEstabelecimento(Integer idEstabelecimento) {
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

    public Integer getSequencia() {
        return sequencia;
    }

    public void setSequencia(Integer sequencia) {
        this.sequencia = sequencia;
    }

}
