/*
 * Holds one ticket record as a mutable bean on top of PassagemBase: trip and route identifiers,
 * fare, tax, discount and payment amounts, client and operator fields, authorization fields such
 * as protocolo, chaveBPe, cStat and the Base64 XML string, plus a nested PassageiroColo reference.
 * Values go in and out only through the paired getters and setters, and no method computes,
 * validates or links one field from another, so every amount and code stays exactly as the caller
 * set it. Until set, numbers read 0, contigencia reads false, and every String and the
 * PassageiroColo read null.
 */
package br.com.dorsario.praxiolunavendaembarcada.DTO;

import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.PassageiroColo;

/**
 * Adds its fields to whatever state PassagemBase declares; nothing in this class reads the
 * inherited members.
 */
public class Passagens extends PassagemBase {

    /**
     * Capitalized field behind getQrCode/setQrCode: a mapper that works from field names sees
     * QrCode, while one that works from accessors sees qrCode, so renaming either side changes one
     * of those keys.
     */
    private String QrCode;
    /**
     * Read through isContigencia rather than a get accessor, following the boolean bean pattern; a
     * new Passagens starts with false.
     */
    private boolean contigencia;
    private String horaPartida;
    private int idViagem;
    private int idOrigem;
    private int idDestino;
    private int tipoCartao;
    private String embarque;
    private String seguro;
    private String excesso;
    /**
     * Its getter sits near the top and its setter after the XML accessors, but they pair the usual
     * way; valor is stored apart from valorPago, valorTarifa and the other amounts and is never
     * derived from them.
     */
    private double valor;
    private String protocolo;
    private String chaveBPe;
    /**
     * Accessors are getcStat and setcStat with a lowercase c, so bean introspection still yields
     * the property name cStat.
     */
    private int cStat;
    /**
     * Kept as the text given; the class neither encodes nor decodes it.
     */
    private String xmlBase64;
    private String dataAutorizacao;
    private String dataEmbarque;
    private String dataPartida;
    /**
     * Money fields here are double, so sums built from them carry binary rounding: adding 0.1 and
     * 0.2 read from two of them gives 0.30000000000000004.
     */
    private double valorPago;
    private String nomeCliente;
    private String documentoCliente;
    private String cpfCliente;
    /**
     * tipoPassageiro, tipoDocumento and tipoCartao are plain ints with no check against any set of
     * codes, so any int value is kept.
     */
    private int tipoPassageiro;
    private int idOperador;
    private String nomeOperador;
    private int tipoDocumento;
    private double valorTarifa;
    private double valorTx;
    private double valorSeguro;
    private double valorPedagio;
    /**
     * percDesconto and desconto below are independent doubles: a percDesconto of 10 with a
     * valorTarifa of 50 leaves desconto at 0 until a caller sets it to 5 itself.
     */
    private double percDesconto;
    private int codigoOrigem;
    private int codigoDestino;
    private int codigoDesconto;
    private int posSinc;
    private String dataVenda;
    private int voucher;
    private double desconto;
    /**
     * Capitalized like QrCode, with the same field-versus-accessor naming split.
     */
    private int PosNaoEmbarque;
    private int idCaixa;
    private String dataTarifa;
    private int idDesconto;
    private String descOrigem;
    private String descDestino;
    private String ufOrigem;
    private String ufDestino;
    /**
     * idLinha and idVeiculo are Strings here, matching the same-named String fields in Viagens,
     * while idViagem is an int in both, so these values copy between the two classes without
     * conversion.
     */
    private String idLinha;
    private String nomeLinha;
    private String tipoCarro;
    private String idVeiculo;
    private String serieV;
    private int numPassagemV;
    /**
     * The setter stores the reference passed in, so later changes the caller makes to that
     * PassageiroColo object show through getPassageiroColo; it starts null.
     */
    private PassageiroColo passageiroColo;
    /**
     * Separate int that no code here ties to passageiroColo: setting the object leaves this at 0,
     * and setting this leaves the object null.
     */
    private int PassagemPassageiroColo;
    private int mesmaViagem;
    private int voucherComPotlrona;
    private String chaveBloco;
    private int tarifaAlterada;
    /**
     * Capitalized field; same field-versus-accessor naming split as QrCode.
     */
    private String NumeroBeneficio;
    private String dataEmissao;
    /**
     * aliquotaIcms and valorIcms sit side by side but are never computed from each other or from
     * valorTarifa: an aliquota of 12 on a tarifa of 100 leaves valorIcms at 0 until it is set to
     * 12.
     */
    private double aliquotaIcms;
    private double valorIcms;
    private double acrescimo;
    private int idEstabelecimentoV;
    private String dataNascimento;
    private String outros;
    private double valorOutros;
    /**
     * Three fields in one declaration, each with its own accessor pair; all start null and are set
     * one by one.
     */
    private String mensagem, mensagem2, mensagem3;
    private String sac;

    /**
     * Leaves every field at its default and lets PassagemBase's no-argument constructor set up the
     * inherited state.
     */
    public Passagens() {
    }
    /**
     * Hands parent to PassagemBase's constructor and does nothing else; every field declared in
     * this class still starts at its default, so callers set them after construction.
     */
    public Passagens(PassagemBase parent) {
        super(parent);
    }

    public String getHoraPartida() {
        return horaPartida;
    }

    public void setHoraPartida(String horaPartida) {
        this.horaPartida = horaPartida;
    }

    public int getIdViagem() {
        return idViagem;
    }

    public void setIdViagem(int idViagem) {
        this.idViagem = idViagem;
    }

    public int getIdOrigem() {
        return idOrigem;
    }

    public void setIdOrigem(int idOrigem) {
        this.idOrigem = idOrigem;
    }

    public int getIdDestino() {
        return idDestino;
    }

    public void setIdDestino(int idDestino) {
        this.idDestino = idDestino;
    }

    public int getTipoCartao() {
        return tipoCartao;
    }

    public void setTipoCartao(int tipoCartao) {
        this.tipoCartao = tipoCartao;
    }

    public String getEmbarque() {
        return embarque;
    }

    public void setEmbarque(String embarque) {
        this.embarque = embarque;
    }

    public String getSeguro() {
        return seguro;
    }

    public void setSeguro(String seguro) {
        this.seguro = seguro;
    }

    public String getExcesso() {
        return excesso;
    }

    public void setExcesso(String excesso) {
        this.excesso = excesso;
    }

    public double getValor() {
        return valor;
    }

    public String getProtocolo() {
        return protocolo;
    }

    public void setProtocolo(String protocolo) {
        this.protocolo = protocolo;
    }

    public String getChaveBPe() {
        return chaveBPe;
    }

    public void setChaveBPe(String chaveBPe) {
        this.chaveBPe = chaveBPe;
    }

    public int getcStat() {
        return cStat;
    }

    public void setcStat(int cStat) {
        this.cStat = cStat;
    }

    public String getXmlBase64() {
        return xmlBase64;
    }

    public void setXmlBase64(String xmlBase64) {
        this.xmlBase64 = xmlBase64;
    }

    public void setValor(double valor) {
        this.valor = valor;
    }

    public String getDataAutorizacao() {
        return dataAutorizacao;
    }

    public void setDataAutorizacao(String dataAutorizacao) {
        this.dataAutorizacao = dataAutorizacao;
    }

    public String getQrCode() {
        return QrCode;
    }

    /**
     * Assigns without this: the parameter qrCode differs from the field QrCode in case, so it does
     * not shadow it and QrCode here names the field.
     */
    public void setQrCode(String qrCode) {
        QrCode = qrCode;
    }

    public String getDataEmbarque() {
        return dataEmbarque;
    }

    public void setDataEmbarque(String dataEmbarque) {
        this.dataEmbarque = dataEmbarque;
    }

    public String getDataPartida() {
        return dataPartida;
    }

    public void setDataPartida(String dataPartida) {
        this.dataPartida = dataPartida;
    }

    public double getValorPago() {
        return valorPago;
    }

    public void setValorPago(double valorPago) {
        this.valorPago = valorPago;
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

    public void setTipoPassageiro(int tipoPassageiro) {
        this.tipoPassageiro = tipoPassageiro;
    }

    public int getIdOperador() {
        return idOperador;
    }

    public void setIdOperador(int idOperador) {
        this.idOperador = idOperador;
    }

    public String getNomeOperador() {
        return nomeOperador;
    }

    public void setNomeOperador(String nomeOperador) {
        this.nomeOperador = nomeOperador;
    }

    public int getTipoDocumento() {
        return tipoDocumento;
    }

    public void setTipoDocumento(int tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    public double getValorTarifa() {
        return valorTarifa;
    }

    public void setValorTarifa(double valorTarifa) {
        this.valorTarifa = valorTarifa;
    }

    public double getValorTx() {
        return valorTx;
    }

    public void setValorTx(double valorTx) {
        this.valorTx = valorTx;
    }

    public double getValorSeguro() {
        return valorSeguro;
    }

    public void setValorSeguro(double valorSeguro) {
        this.valorSeguro = valorSeguro;
    }

    public double getValorPedagio() {
        return valorPedagio;
    }

    public void setValorPedagio(double valorPedagio) {
        this.valorPedagio = valorPedagio;
    }

    public boolean isContigencia() {
        return contigencia;
    }

    public void setContigencia(boolean contigencia) {
        this.contigencia = contigencia;
    }

    public double getPercDesconto() {
        return percDesconto;
    }

    public void setPercDesconto(double percDesconto) {
        this.percDesconto = percDesconto;
    }

    public int getCodigoOrigem() {
        return codigoOrigem;
    }

    public void setCodigoOrigem(int codigoOrigem) {
        this.codigoOrigem = codigoOrigem;
    }

    public int getCodigoDestino() {
        return codigoDestino;
    }

    public void setCodigoDestino(int codigoDestino) {
        this.codigoDestino = codigoDestino;
    }

    public int getCodigoDesconto() {
        return codigoDesconto;
    }

    public void setCodigoDesconto(int codigoDesconto) {
        this.codigoDesconto = codigoDesconto;
    }

    public int getPosSinc() {
        return posSinc;
    }

    public void setPosSinc(int posSinc) {
        this.posSinc = posSinc;
    }

    public String getDataVenda() {
        return dataVenda;
    }

    public void setDataVenda(String dataVenda) {
        this.dataVenda = dataVenda;
    }

    public int getVoucher() {
        return voucher;
    }

    public void setVoucher(int voucher) {
        this.voucher = voucher;
    }

    public double getDesconto() {
        return desconto;
    }

    public void setDesconto(double desconto) {
        this.desconto = desconto;
    }

    public int getPosNaoEmbarque() {
        return PosNaoEmbarque;
    }

    public void setPosNaoEmbarque(int posNaoEmbarque) {
        PosNaoEmbarque = posNaoEmbarque;
    }

    public int getIdCaixa() {
        return idCaixa;
    }

    public void setIdCaixa(int idCaixa) {
        this.idCaixa = idCaixa;
    }

    /**
     * Sits apart from getMensagem and getMensagem3 but reads the second field of the combined
     * declaration.
     */
    public String getMensagem2() {
        return mensagem2;
    }

    public void setMensagem2(String mensagem2) {
        this.mensagem2 = mensagem2;
    }

    public String getDataTarifa() {
        return dataTarifa;
    }

    public void setDataTarifa(String dataTarifa) {
        this.dataTarifa = dataTarifa;
    }

    public int getIdDesconto() {
        return idDesconto;
    }

    public void setIdDesconto(int idDesconto) {
        this.idDesconto = idDesconto;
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

    public String getUfOrigem() {
        return ufOrigem;
    }

    public void setUfOrigem(String ufOrigem) {
        this.ufOrigem = ufOrigem;
    }

    public String getUfDestino() {
        return ufDestino;
    }

    public void setUfDestino(String ufDestino) {
        this.ufDestino = ufDestino;
    }

    public String getIdLinha() {
        return idLinha;
    }

    public void setIdLinha(String idLinha) {
        this.idLinha = idLinha;
    }

    public String getNomeLinha() {
        return nomeLinha;
    }

    public void setNomeLinha(String nomeLinha) {
        this.nomeLinha = nomeLinha;
    }

    public String getTipoCarro() {
        return tipoCarro;
    }

    public void setTipoCarro(String tipoCarro) {
        this.tipoCarro = tipoCarro;
    }

    public String getIdVeiculo() {
        return idVeiculo;
    }

    public void setIdVeiculo(String idVeiculo) {
        this.idVeiculo = idVeiculo;
    }

    public String getSerieV() {
        return serieV;
    }

    public void setSerieV(String serieV) {
        this.serieV = serieV;
    }

    public int getNumPassagemV() {
        return numPassagemV;
    }

    public void setNumPassagemV(int numPassagemV) {
        this.numPassagemV = numPassagemV;
    }

    public PassageiroColo getPassageiroColo() {
        return passageiroColo;
    }

    public void setPassageiroColo(PassageiroColo passageiroColo) {
        this.passageiroColo = passageiroColo;
    }

    public int getPassagemPassageiroColo() {
        return PassagemPassageiroColo;
    }

    public void setPassagemPassageiroColo(int passagemPassageiroColo) {
        PassagemPassageiroColo = passagemPassageiroColo;
    }

    public int getMesmaViagem() {
        return mesmaViagem;
    }

    public void setMesmaViagem(int mesmaViagem) {
        this.mesmaViagem = mesmaViagem;
    }

    public int getVoucherComPotlrona() {
        return voucherComPotlrona;
    }

    public void setVoucherComPotlrona(int voucherComPotlrona) {
        this.voucherComPotlrona = voucherComPotlrona;
    }

    public String getChaveBloco() {
        return chaveBloco;
    }

    public void setChaveBloco(String chaveBloco) {
        this.chaveBloco = chaveBloco;
    }

    public int getTarifaAlterada() {
        return tarifaAlterada;
    }

    public void setTarifaAlterada(int tarifaAlterada) {
        this.tarifaAlterada = tarifaAlterada;
    }

    public String getNumeroBeneficio() {
        return NumeroBeneficio;
    }

    public void setNumeroBeneficio(String numeroBeneficio) {
        NumeroBeneficio = numeroBeneficio;
    }

    public String getDataEmissao() {
        return dataEmissao;
    }

    public void setDataEmissao(String dataEmissao) {
        this.dataEmissao = dataEmissao;
    }

    public double getAliquotaIcms() {
        return aliquotaIcms;
    }

    public void setAliquotaIcms(double aliquotaIcms) {
        this.aliquotaIcms = aliquotaIcms;
    }

    public double getValorIcms() {
        return valorIcms;
    }

    public void setValorIcms(double valorIcms) {
        this.valorIcms = valorIcms;
    }

    public double getAcrescimo() {
        return acrescimo;
    }

    public void setAcrescimo(double acrescimo) {
        this.acrescimo = acrescimo;
    }

    public int getIdEstabelecimentoV() {
        return idEstabelecimentoV;
    }

    public void setIdEstabelecimentoV(int idEstabelecimentoV) {
        this.idEstabelecimentoV = idEstabelecimentoV;
    }

    public String getDataNascimento() {
        return dataNascimento;
    }

    public void setDataNascimento(String dataNascimento) {
        this.dataNascimento = dataNascimento;
    }

    public String getOutros() {
        return outros;
    }

    public void setOutros(String outros) {
        this.outros = outros;
    }

    public double getValorOutros() {
        return valorOutros;
    }

    public void setValorOutros(double valorOutros) {
        this.valorOutros = valorOutros;
    }

    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    public String getMensagem3() {
        return mensagem3;
    }

    public void setMensagem3(String mensagem3) {
        this.mensagem3 = mensagem3;
    }

    public String getSac() {
        return sac;
    }

    public void setSac(String sac) {
        this.sac = sac;
    }
}
