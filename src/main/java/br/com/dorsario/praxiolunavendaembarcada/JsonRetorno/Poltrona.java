/*
 * Holds one seat's sale data in memory: price, fees, passenger identity and discount. It has no
 * Gson annotations, so Gson, if it is used, would map the field names as written. The constructor
 * fixes the price, passenger type and discount, and it keeps a copy of the starting price in
 * valorBkp. Customer fields, tarifaVt, tipoDocumento and tarifaAlterada are set only through
 * setters, and until then they stay null or 0.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

public class Poltrona {

    private int poltrona;
    private String txEmbarque;
    private String seguro;
    private double valor;
    private double tarifaVt;
    private String nomeCliente;
    private String documentoCliente;
    private String cpfCliente;
    private String dataNascimento;
    private int tipoPassageiro;
    private int tipoDocumento;
    private int idDesconto;
    private double desconto;
    private String numeroBeneficio;
    /**
     * Starts equal to valor. setValor never updates it, so after a price change the two values
     * differ and the starting price stays available.
     */
    private double valorBkp;

    /**
     * Starts at 0 and changes only through setTarifaAlterada.
     */
    private int tarifaAlterada;

    /**
     * desconto and nrBeneficio are stored as passed. Only the discount id goes through the
     * permitirDesconto and passenger-type check.
     */
    public Poltrona(int poltrona, String txEmbarque, String seguro, double valor, int tipoPassageiro, int descontoId, double desconto,String nrBeneficio, boolean permitirDesconto) {
        this.poltrona = poltrona;
        this.txEmbarque = txEmbarque;
        this.seguro = seguro;
        this.valor = valor;
        this.valorBkp = valor;
        this.tipoPassageiro = tipoPassageiro;
        // o desconto só vale para o tipo de passageiro 0
        this.idDesconto = !permitirDesconto ? 0 : tipoPassageiro == 0 ? descontoId : 0;
        this.desconto = desconto;
        this.numeroBeneficio = nrBeneficio;
    }

    public int getPoltrona() {
        return poltrona;
    }

    public void setPoltrona(int poltrona) {
        this.poltrona = poltrona;
    }

    public String getTxEmbarque() {
        return txEmbarque;
    }

    public void setTxEmbarque(String txEmbarque) {
        this.txEmbarque = txEmbarque;
    }

    public String getSeguro() {
        return seguro;
    }

    public void setSeguro(String seguro) {
        this.seguro = seguro;
    }

    public double getValor() {
        return valor;
    }

    public void setValor(double valor) {
        this.valor = valor;
    }

    public String getNomeCliente() {
        return nomeCliente;
    }

    public void setNomeCliente(String nomeCliente) {
        this.nomeCliente = nomeCliente;
    }

    public String getDocumentoCliente() {
        return documentoCliente;
    }

    public void setDocumentoCliente(String documentoCliente) {
        this.documentoCliente = documentoCliente;
    }

    public String getCpfCliente() {
        return cpfCliente;
    }

    public void setCpfCliente(String cpfCliente) {
        this.cpfCliente = cpfCliente;
    }

    public int getTipoPassageiro() {
        return tipoPassageiro;
    }

    /**
     * Changing the type here does not re-run the constructor's discount rule, so idDesconto keeps
     * its earlier value.
     */
    public void setTipoPassageiro(int idTipoPassageiro) {
        this.tipoPassageiro = idTipoPassageiro;
    }

    public int getTipoDocumento() {
        return tipoDocumento;
    }

    public void setTipoDocumento(int tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    public int getIdDesconto() {
        return idDesconto;
    }

    /**
     * This sets the id directly and skips the permitirDesconto and passenger-type check done in
     * the constructor.
     */
    public void setIdDesconto(int idDesconto) {
        this.idDesconto = idDesconto;
    }

    public double getDesconto() {
        return desconto;
    }

    public void setDesconto(double desconto) {
        this.desconto = desconto;
    }

    public int getTarifaAlterada() {
        return tarifaAlterada;
    }

    public void setTarifaAlterada(int tarifaAlterada) {
        this.tarifaAlterada = tarifaAlterada;
    }

    public double getTarifaVt() {
        return tarifaVt;
    }

    public void setTarifaVt(double tarifaVt) {
        this.tarifaVt = tarifaVt;
    }

    public String getNumeroBeneficio() {
        return numeroBeneficio;
    }

    public void setNumeroBeneficio(String numeroBeneficio) {
        this.numeroBeneficio = numeroBeneficio;
    }

    public double getValorBkp() {
        return valorBkp;
    }

    public void setValorBkp(double valorBkp) {
        this.valorBkp = valorBkp;
    }

    public String getDataNascimento() {
        return dataNascimento;
    }

    public void setDataNascimento(String dataNascimento) {
        this.dataNascimento = dataNascimento;
    }
}
