/*
 * Holds the ticket and payment fields shared by a sale. These are the establishment, series and
 * ticket number, payment date, type, card brand, installments, card text, NSU, authorization,
 * voucher and courtesy data, seat, sync value and the descontoBilhetagam discount. Besides the
 * empty constructor, a copy constructor duplicates every field of another instance. PassagemVenda
 * extends this class and reuses that constructor to build a sale from an existing base.
 */
package br.com.dorsario.praxiolunavendaembarcada.DTO;

public class PassagemBase
{
    private int id;
    private int idEstabelecimento;
    private int serie;
    private int numPassagem;
    private String dataPgto;
    /**
     * tipoPgto is an int held independently of the TipoPagamento enum in PassagemVenda.
     * InicializaVenda resets the enum to DINHEIRO but leaves tipoPgto as it was, so callers must
     * keep the two in step.
     */
    private int tipoPgto;
    private int idBandeira;
    private int parcelas;
    private String cartao;
    private String nsu;
    private String numVale;
    private int idGerenciamento;
    private int numVoucher;
    private String descCortesia;
    private int poltrona;
    /**
     * sincronizado is copied by the copy constructor, and InicializaVenda in PassagemVenda does
     * not reset it.
     */
    private int sincronizado;
    private String autorizacao;
    /**
     * The field is spelled descontoBilhetagam while its accessors use descontoBilhetagem. Code
     * that goes through the accessors never sees the field name, so search for both spellings when
     * renaming.
     */
    private double descontoBilhetagam;
    private String serieNaoFiscal;

    /**
     * Leaves every field at its Java default: ints 0, descontoBilhetagam 0.0 and strings null.
     */
    public PassagemBase(){

    }

    /**
     * Copies all nineteen fields one by one from baseOriginal, so String fields end up pointing at
     * the same immutable objects. A field added to the class must also be copied here, or copies
     * will carry its default. Passing null throws NullPointerException on the first read.
     */
    public PassagemBase(PassagemBase baseOriginal){
        this.id = baseOriginal.id;
        this.idEstabelecimento = baseOriginal.idEstabelecimento;
        this.serie = baseOriginal.serie;
        this.numPassagem = baseOriginal.numPassagem;
        this.dataPgto = baseOriginal.dataPgto;
        this.tipoPgto = baseOriginal.tipoPgto;
        this.idBandeira = baseOriginal.idBandeira;
        this.parcelas = baseOriginal.parcelas;
        this.cartao = baseOriginal.cartao;
        this.nsu = baseOriginal.nsu;
        this.numVale = baseOriginal.numVale;
        this.idGerenciamento = baseOriginal.idGerenciamento;
        this.numVoucher = baseOriginal.numVoucher;
        this.descCortesia = baseOriginal.descCortesia;
        this.poltrona = baseOriginal.poltrona;
        this.sincronizado = baseOriginal.sincronizado;
        this.autorizacao = baseOriginal.autorizacao;
        this.descontoBilhetagam = baseOriginal.descontoBilhetagam;
        this.serieNaoFiscal = baseOriginal.serieNaoFiscal;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIdEstabelecimento() {
        return idEstabelecimento;
    }

    public void setIdEstabelecimento(int idEstabelecimento) {
        this.idEstabelecimento = idEstabelecimento;
    }

    public int getSerie() {
        return serie;
    }

    public void setSerie(int serie) {
        this.serie = serie;
    }

    public int getNumPassagem() {
        return numPassagem;
    }

    public void setNumPassagem(int numPassagem) {
        this.numPassagem = numPassagem;
    }

    public String getDataPgto() {
        return dataPgto;
    }

    public void setDataPgto(String dataPgto) {
        this.dataPgto = dataPgto;
    }

    public int getTipoPgto() {
        return tipoPgto;
    }

    public void setTipoPgto(int tipoPgto) {
        this.tipoPgto = tipoPgto;
    }

    public int getIdBandeira() {
        return idBandeira;
    }

    public void setIdBandeira(int idBandeira) {
        this.idBandeira = idBandeira;
    }

    public int getParcelas() {
        return parcelas;
    }

    public void setParcelas(int parcelas) {
        this.parcelas = parcelas;
    }

    public String getCartao() {
        return cartao;
    }

    public void setCartao(String cartao) {
        this.cartao = cartao;
    }

    public String getNsu() {
        return nsu;
    }

    public void setNsu(String nsu) {
        this.nsu = nsu;
    }

    public int getPoltrona() {
        return poltrona;
    }

    public void setPoltrona(int poltrona) {
        this.poltrona = poltrona;
    }

    public int getSincronizado() {
        return sincronizado;
    }

    public void setSincronizado(int sincronizado) {
        this.sincronizado = sincronizado;
    }

    public String getNumVale() {
        return numVale;
    }

    public void setNumVale(String numVale) {
        this.numVale = numVale;
    }

    public int getIdGerenciamento() {
        return idGerenciamento;
    }

    public void setIdGerenciamento(int idGerenciamento) {
        this.idGerenciamento = idGerenciamento;
    }

    public int getNumVoucher() {
        return numVoucher;
    }

    public void setNumVoucher(int numVoucher) {
        this.numVoucher = numVoucher;
    }

    public String getDescCortesia() {
        return descCortesia;
    }

    public void setDescCortesia(String descCortesia) {
        this.descCortesia = descCortesia;
    }

    public String getAutorizacao() {
        return autorizacao;
    }

    public void setAutorizacao(String autorizacao) {
        this.autorizacao = autorizacao;
    }


    public double getDescontoBilhetagem() {
        return descontoBilhetagam;
    }

    public void setDescontoBilhetagem(double descontoBilhetagem) {
        this.descontoBilhetagam = descontoBilhetagem;
    }


    public String getSerieNaoFiscal() {
        return serieNaoFiscal;
    }

    public void setSerieNaoFiscal(String serieNaoFiscal) {
        this.serieNaoFiscal = serieNaoFiscal;
    }



}
