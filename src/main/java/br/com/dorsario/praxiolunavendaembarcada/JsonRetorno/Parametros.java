/*
 * Holds a flat set of settings that Gson reads from a JSON response, each field matched to the key
 * named in its @SerializedName, with one plain getter and setter pair per field and no logic
 * between them. Gson fills the fields by reflection when the response is parsed, and the rest of
 * the program then reads them through the getters. Nothing here validates, converts or defaults a
 * value. All fields but four are Strings, so callers parse numbers, flags and times themselves,
 * and any key absent from the response leaves its field null.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Parametros {

    /**
     * These two keys start with "@" and carry XML namespace attribute names, so the JSON here
     * mirrors attributes of an XML document. The "@" must stay in the annotation, or the keys stop
     * matching and both fields remain null.
     */
    @SerializedName("@xmlns:xsd")
    @Expose
    private String xmlnsXsd;
    @SerializedName("@xmlns:xsi")
    @Expose
    private String xmlnsXsi;
    /**
     * The time limits are kept as the raw text of the response, and no unit is fixed in this
     * class. A caller comparing one against a clock must parse it first, for example "30" through
     * Integer.parseInt giving 30, and must handle null when the key is missing.
     */
    @SerializedName("TempoLimiteReserva")
    @Expose
    private String tempoLimiteReserva;
    /**
     * The annotation string must match the response key letter for letter, including its spelling
     * "Trasnf". The field and accessor names are free to change, because Gson matches on the
     * annotation only.
     */
    @SerializedName("TempoLimiteTrasnf")
    @Expose
    private String tempoLimiteTrasnf;
    @SerializedName("TempoLimiteCancel")
    @Expose
    private String tempoLimiteCancel;
    /**
     * For any String field, a JSON number or boolean sent by the response is stored as its text,
     * so true becomes "true" and 2 becomes "2". A nested object or array under a String field
     * makes Gson throw while parsing, and the whole object is lost, not just this field.
     */
    @SerializedName("GravaEmbarqueDesembarque")
    @Expose
    private String gravaEmbarqueDesembarque;
    @SerializedName("AtualizarSitPassagem")
    @Expose
    private String atualizarSitPassagem;
    @SerializedName("TempoLimiteExibirViagensAposHorario")
    @Expose
    private String tempoLimiteExibirViagensAposHorario;
    @SerializedName("TempoLimiteReservaDefic")
    @Expose
    private String tempoLimiteReservaDefic;
    @SerializedName("TempoLimiteBloq")
    @Expose
    private String tempoLimiteBloq;
    @SerializedName("ConfirmarVeiculoMotorista")
    @Expose
    private String confirmarVeiculoMotorista;
    @SerializedName("ValidadePassagem")
    @Expose
    private String validadePassagem;
    /**
     * A seat count arriving as text. Code that does arithmetic with it must parse it and decide
     * what to do when the value is null or not numeric, because this class accepts either without
     * complaint.
     */
    @SerializedName("NumeroPoltronasDefic")
    @Expose
    private String numeroPoltronasDefic;
    @SerializedName("AceitaValeTransporte")
    @Expose
    private String aceitaValeTransporte;
    @SerializedName("VoucherSentidoOposto")
    @Expose
    private String voucherSentidoOposto;
    @SerializedName("ClienteSemCPF")
    @Expose
    private String clienteSemCPF;
    @SerializedName("FixarEstabelecimentoVenda")
    @Expose
    private String fixarEstabelecimentoVenda;
    @SerializedName("GerenciaTempoExibeViagem")
    @Expose
    private String gerenciaTempoExibeViagem;
    @SerializedName("ObrigatorioDadosDoCliente")
    @Expose
    private String obrigatorioDadosDoCliente;
    @SerializedName("ObrigatorioDadosDoClientePassagem")
    @Expose
    private String obrigatorioDadosDoClientePassagem;
    @SerializedName("ObrigatorioDadosDoClienteIdoso")
    @Expose
    private String obrigatorioDadosDoClienteIdoso;
    @SerializedName("ObrigatorioDadosDoClientePasseLivre")
    @Expose
    private String obrigatorioDadosDoClientePasseLivre;
    @SerializedName("GravarClienteAutomVenda")
    @Expose
    private String gravarClienteAutomVenda;
    @SerializedName("UtilizarSolicitacaoDevolucao")
    @Expose
    private String utilizarSolicitacaoDevolucao;
    @SerializedName("NaoPermitevenderReserva")
    @Expose
    private String naoPermitevenderReserva;
    @SerializedName("UtilizarConsignacaoOperador")
    @Expose
    private String utilizarConsignacaoOperador;
    @SerializedName("MostrarSomenteEstabOperador")
    @Expose
    private String mostrarSomenteEstabOperador;
    @SerializedName("ObrigEstabEmissorLib")
    @Expose
    private String obrigEstabEmissorLib;
    /**
     * Typed Object so that the response may put any JSON shape under this key without breaking the
     * parse. Gson then yields a LinkedTreeMap for an object, an ArrayList for an array, a String,
     * a Boolean, or a Double for any number, so 5 arrives as 5.0. A missing key or a JSON null
     * gives null, so callers check the runtime type before casting.
     */
    @SerializedName("Mensagem")
    @Expose
    private Object mensagem;
    @SerializedName("PermitirVendaLinhasOutroEstab")
    @Expose
    private String permitirVendaLinhasOutroEstab;
    @SerializedName("PermitirVendaSemPoltrona")
    @Expose
    private String permitirVendaSemPoltrona;
    @SerializedName("DeficienteVenda")
    @Expose
    private String deficienteVenda;
    @SerializedName("Idoso50Lei15182")
    @Expose
    private String idoso50Lei15182;
    @SerializedName("Idoso100Venda")
    @Expose
    private String idoso100Venda;
    @SerializedName("TransferirSaldoCaixa")
    @Expose
    private String transferirSaldoCaixa;
    @SerializedName("UtilizaDevolucaoFormaPgto")
    @Expose
    private String utilizaDevolucaoFormaPgto;
    /**
     * Read exactly like Mensagem. Narrowing this to String would make parsing fail whenever the
     * response sends an object or array under this key.
     */
    @SerializedName("Mensagem1")
    @Expose
    private Object mensagem1;
    @SerializedName("SelecionarTipoPassageiro")
    @Expose
    private String selecionarTipoPassageiro;
    @SerializedName("UtilizaRotinaSolicitacaoDevolucao")
    @Expose
    private String utilizaRotinaSolicitacaoDevolucao;
    /**
     * Same shape rules as Mensagem and Mensagem1. Each of the three keys is kept separately, and
     * nothing here merges or orders them.
     */
    @SerializedName("Mensagem2")
    @Expose
    private Object mensagem2;
    @SerializedName("ObrigatorioUtilizarCaixa")
    @Expose
    private String obrigatorioUtilizarCaixa;
    @SerializedName("ObrigatorioUtilizarFecharAgencia")
    @Expose
    private String obrigatorioUtilizarFecharAgencia;
    /**
     * The two reserved-seat counts are independent strings. Nothing here checks that they are
     * numeric or relates them to NumeroPoltronasDefic, so any limit across them is up to the
     * caller.
     */
    @SerializedName("QtdPoltronasReservaIdoso50")
    @Expose
    private String qtdPoltronasReservaIdoso50;
    @SerializedName("QtdPoltronasReservaIdoso100")
    @Expose
    private String qtdPoltronasReservaIdoso100;
    /**
     * Gson maps the nested JSON object under this key into a RegDadosBPe instance instead of a
     * string. A missing key or a JSON null leaves this field null, so readers null-check it before
     * going further into it.
     */
    @SerializedName("RegDadosBPe")
    @Expose
    private RegDadosBPe regDadosBPe;
    @SerializedName("SenhaSuprimentoRetirada")
    @Expose
    private String senhaSuprimentoRetirada;
    @SerializedName("DescontoGenerico")
    @Expose
    private String descontoGenerico;
    @SerializedName("NaoCobraTaxaGratuidade")
    @Expose
    private String naoCobraTaxaGratuidade;
    @SerializedName("NaoCobraTaxaGratuidade50")
    @Expose
    private String naoCobraTaxaGratuidade50;
    @SerializedName("PermitirDescontoPorHorario")
    @Expose
    private String permitirDescontoPorHorario;
    @SerializedName("CodPagSeguro")
    @Expose
    private String codPagSeguro;
    @SerializedName("SenhaDesmarcarPassagem")
    @Expose
    private String senhaDesmarcarPassagem;
    @SerializedName("ApiIdVTEletronicoMobile")
    @Expose
    private String apiIdVTEletronicoMobile;
    @SerializedName("ApiKeyVTEletronicoMobile")
    @Expose
    private String apiKeyVTEletronicoMobile;
    @SerializedName("ProducaoVTEletronicoMobile")
    @Expose
    private String producaoVTEletronicoMobile;
    @SerializedName("PerguntaSegurancaOnline")
    @Expose
    private String perguntaSegurancaOnline;
    @SerializedName("PerguntaSegurancaOffline")
    @Expose
    private String perguntaSegurancaOffline;
    @SerializedName("AlteracaoTarifaBilhetagem")
    @Expose
    private String alteracaoTarifaBilhetagem;
    @SerializedName("BlocoEletronicoAgencia")
    @Expose
    private String blocoEletronicoAgencia;
    /**
     * The field name begins with a capital letter, unlike its neighbours. Parsing is unaffected
     * because Gson matches the annotation key, not the field name.
     */
    @SerializedName("AlterarVT")
    @Expose
    private String AlterarVT;
    /**
     * The Java name differs from the key. The value sent as "UtilizarTarifaDiferenciadaPos" is
     * stored here and read through getGerenciamentoTarifaPos, so searches for this setting by its
     * JSON key must follow the annotation.
     */
    @SerializedName("UtilizarTarifaDiferenciadaPos")
    @Expose
    private String gerenciamentoTarifaPos;
    /**
     * The value is exactly what the response sends under "NaoExibirVoucher3Meses". No inversion or
     * conversion is applied on the way into exibeVoucherTempo, whatever its Java name suggests.
     */
    @SerializedName("NaoExibirVoucher3Meses")
    @Expose
    private String exibeVoucherTempo;
    /**
     * Holds "TempoLimiteNaoExibirVoucher". It is easy to confuse with exibeVoucherTempo just
     * above, because the two names use the same words in swapped order, so check the annotation
     * before wiring either one.
     */
    @SerializedName("TempoLimiteNaoExibirVoucher")
    @Expose
    private String tempoExibeVoucher;
    @SerializedName("SenhaMarcarVoucher")
    @Expose
    private String senhaMarcarVoucher;
    /**
     * Kept as text, so whatever number format the response uses reaches callers unchanged. Callers
     * parse it before comparing it with any amount.
     */
    @SerializedName("ValorLimiteVT")
    @Expose
    private String valorLimiteVt;
    /**
     * "ParcelasPOS" and "QtdParcelasPOS" arrive as separate keys and are stored independently.
     * Nothing here keeps them consistent, so a count can be present while the other field is null.
     */
    @SerializedName("ParcelasPOS")
    @Expose
    private String parcelasPos;
    @SerializedName("QtdParcelasPOS")
    @Expose
    private String qtdParcelasPos;
    @SerializedName("DescontoManualPos")
    @Expose
    private String descontoManualPos;
    @SerializedName("PermiteDescontoManual")
    @Expose
    private String permiteDescontoManual;
    @SerializedName("UltVendaVTeletronico")
    @Expose
    private String ultVendaVTeletronico;
    /**
     * A general key and a POS-specific key are stored side by side. Each getter returns only its
     * own field, and neither falls back to the other when null.
     */
    @SerializedName("Venda99SomenteCrianca")
    @Expose
    private String venda99SomenteCrianca;
    @SerializedName("Venda99SomenteCriancaPOS")
    @Expose
    private String venda99SomenteCriancaPOS;
    @SerializedName("SolicitarSenhaCancelarPassagem")
    @Expose
    private String solicitarSenhaCancelarPassagem;
    @SerializedName("SolicitarSenhaReimprimirPassagem")
    @Expose
    private String solicitarSenhaReimprimirPassagem;
    @SerializedName("SolicitarSenhaDesmarcPassagem")
    @Expose
    private String solicitarSenhaDesmarcPassagem;
    /**
     * The two POS flags are read independently. A missing key yields null, not a default, so
     * callers decide how null compares with the values they test for.
     */
    @SerializedName("NaoCobraTxEmbIdoso50Pos")
    @Expose
    private String naoCobraTxEmbIdoso50Pos;
    @SerializedName("NaoCobraTxEmbJovem50Pos")
    @Expose
    private String naoCobraTxEmbJovem50Pos;

    /**
     * Each getter returns the stored reference as is, which is null when the response lacked the
     * key. Each setter only replaces the field in this object, and nothing in this class sends the
     * new value anywhere.
     */
    public String getXmlnsXsd() {
        return xmlnsXsd;
    }

    public void setXmlnsXsd(String xmlnsXsd) {
        this.xmlnsXsd = xmlnsXsd;
    }

    public String getXmlnsXsi() {
        return xmlnsXsi;
    }

    public void setXmlnsXsi(String xmlnsXsi) {
        this.xmlnsXsi = xmlnsXsi;
    }

    public String getSolicitarSenhaCancelarPassagem() {
        return solicitarSenhaCancelarPassagem;
    }

    public void setSolicitarSenhaCancelarPassagem(String solicitarSenhaCancelarPassagem) {
        this.solicitarSenhaCancelarPassagem = solicitarSenhaCancelarPassagem;
    }

    public String getSolicitarSenhaReimprimirPassagem() {
        return solicitarSenhaReimprimirPassagem;
    }

    public void setSolicitarSenhaReimprimirPassagem(String solicitarSenhaReimprimirPassagem) {
        this.solicitarSenhaReimprimirPassagem = solicitarSenhaReimprimirPassagem;
    }

    public String getSolicitarSenhaDesmarcPassagem() {
        return solicitarSenhaDesmarcPassagem;
    }

    public void setSolicitarSenhaDesmarcPassagem(String solicitarSenhaDesmarcPassagem) {
        this.solicitarSenhaDesmarcPassagem = solicitarSenhaDesmarcPassagem;
    }

    public String getMostrarSomenteEstabOperador() {
        return mostrarSomenteEstabOperador;
    }

    public void setMostrarSomenteEstabOperador(String mostrarSomenteEstabOperador) {
        this.mostrarSomenteEstabOperador = mostrarSomenteEstabOperador;
    }

    public String getClienteSemCPF() {
        return clienteSemCPF;
    }

    public void setClienteSemCPF(String clienteSemCPF) {
        this.clienteSemCPF = clienteSemCPF;
    }

    public String getUtilizarSolicitacaoDevolucao() {
        return utilizarSolicitacaoDevolucao;
    }

    public void setUtilizarSolicitacaoDevolucao(String utilizarSolicitacaoDevolucao) {
        this.utilizarSolicitacaoDevolucao = utilizarSolicitacaoDevolucao;
    }

    public String getPermitirVendaSemPoltrona() {
        return permitirVendaSemPoltrona;
    }

    public void setPermitirVendaSemPoltrona(String permitirVendaSemPoltrona) {
        this.permitirVendaSemPoltrona = permitirVendaSemPoltrona;
    }

    public String getAceitaValeTransporte() {
        return aceitaValeTransporte;
    }

    public void setAceitaValeTransporte(String aceitaValeTransporte) {
        this.aceitaValeTransporte = aceitaValeTransporte;
    }

    public String getFixarEstabelecimentoVenda() {
        return fixarEstabelecimentoVenda;
    }

    public void setFixarEstabelecimentoVenda(String fixarEstabelecimentoVenda) {
        this.fixarEstabelecimentoVenda = fixarEstabelecimentoVenda;
    }

    public String getPermitirVendaLinhasOutroEstab() {
        return permitirVendaLinhasOutroEstab;
    }

    public void setPermitirVendaLinhasOutroEstab(String permitirVendaLinhasOutroEstab) {
        this.permitirVendaLinhasOutroEstab = permitirVendaLinhasOutroEstab;
    }

    public String getGravarClienteAutomVenda() {
        return gravarClienteAutomVenda;
    }

    public void setGravarClienteAutomVenda(String gravarClienteAutomVenda) {
        this.gravarClienteAutomVenda = gravarClienteAutomVenda;
    }

    public String getPermitirDescontoPorHorario() {
        return permitirDescontoPorHorario;
    }

    public void setPermitirDescontoPorHorario(String permitirDescontoPorHorario) {
        this.permitirDescontoPorHorario = permitirDescontoPorHorario;
    }

    /**
     * Returns the raw text of the reservation time limit. Turning it into a duration, and handling
     * a blank or non-numeric value, happens in the caller.
     */
    public String getTempoLimiteReserva() {
        return tempoLimiteReserva;
    }

    public void setTempoLimiteReserva(String tempoLimiteReserva) {
        this.tempoLimiteReserva = tempoLimiteReserva;
    }

    public String getTempoLimiteTrasnf() {
        return tempoLimiteTrasnf;
    }

    public void setTempoLimiteTrasnf(String tempoLimiteTrasnf) {
        this.tempoLimiteTrasnf = tempoLimiteTrasnf;
    }

    public String getTempoLimiteCancel() {
        return tempoLimiteCancel;
    }

    public void setTempoLimiteCancel(String tempoLimiteCancel) {
        this.tempoLimiteCancel = tempoLimiteCancel;
    }

    public String getAtualizarSitPassagem() {
        return atualizarSitPassagem;
    }

    public void setAtualizarSitPassagem(String atualizarSitPassagem) {
        this.atualizarSitPassagem = atualizarSitPassagem;
    }

    public String getTempoLimiteBloq() {
        return tempoLimiteBloq;
    }

    public void setTempoLimiteBloq(String tempoLimiteBloq) {
        this.tempoLimiteBloq = tempoLimiteBloq;
    }

    public String getTempoLimiteReservaDefic() {
        return tempoLimiteReservaDefic;
    }

    public void setTempoLimiteReservaDefic(String tempoLimiteReservaDefic) {
        this.tempoLimiteReservaDefic = tempoLimiteReservaDefic;
    }

    /**
     * Returns text, not an int. A caller doing "seats used < limit" must parse this and guard
     * against null, or it will fail at the comparison.
     */
    public String getNumeroPoltronasDefic() {
        return numeroPoltronasDefic;
    }

    public void setNumeroPoltronasDefic(String numeroPoltronasDefic) {
        this.numeroPoltronasDefic = numeroPoltronasDefic;
    }

    public String getTempoLimiteExibirViagensAposHorario() {
        return tempoLimiteExibirViagensAposHorario;
    }

    public void setTempoLimiteExibirViagensAposHorario(String tempoLimiteExibirViagensAposHorario) {
        this.tempoLimiteExibirViagensAposHorario = tempoLimiteExibirViagensAposHorario;
    }

    public String getValidadePassagem() {
        return validadePassagem;
    }

    public void setValidadePassagem(String validadePassagem) {
        this.validadePassagem = validadePassagem;
    }

    public String getGravaEmbarqueDesembarque() {
        return gravaEmbarqueDesembarque;
    }

    public void setGravaEmbarqueDesembarque(String gravaEmbarqueDesembarque) {
        this.gravaEmbarqueDesembarque = gravaEmbarqueDesembarque;
    }

    public String getSenhaDesmarcarPassagem() {
        return senhaDesmarcarPassagem;
    }

    public void setSenhaDesmarcarPassagem(String senhaDesmarcarPassagem) {
        this.senhaDesmarcarPassagem = senhaDesmarcarPassagem;
    }

    public String getUtilizaRotinaSolicitacaoDevolucao() {
        return utilizaRotinaSolicitacaoDevolucao;
    }

    public void setUtilizaRotinaSolicitacaoDevolucao(String utilizaRotinaSolicitacaoDevolucao) {
        this.utilizaRotinaSolicitacaoDevolucao = utilizaRotinaSolicitacaoDevolucao;
    }

    public String getObrigatorioUtilizarCaixa() {
        return obrigatorioUtilizarCaixa;
    }

    public void setObrigatorioUtilizarCaixa(String obrigatorioUtilizarCaixa) {
        this.obrigatorioUtilizarCaixa = obrigatorioUtilizarCaixa;
    }

    /**
     * Returns whatever Gson built for this key. Casting it straight to String fails when the
     * response held an object, array, number or boolean, so check with instanceof first.
     */
    public Object getMensagem() {
        return mensagem;
    }

    public void setMensagem(Object mensagem) {
        this.mensagem = mensagem;
    }

    public Object getMensagem1() {
        return mensagem1;
    }

    public void setMensagem1(Object mensagem1) {
        this.mensagem1 = mensagem1;
    }

    public Object getMensagem2() {
        return mensagem2;
    }

    public void setMensagem2(Object mensagem2) {
        this.mensagem2 = mensagem2;
    }

    public String getSelecionarTipoPassageiro() {
        return selecionarTipoPassageiro;
    }

    public void setSelecionarTipoPassageiro(String selecionarTipoPassageiro) {
        this.selecionarTipoPassageiro = selecionarTipoPassageiro;
    }

    public String getTransferirSaldoCaixa() {
        return transferirSaldoCaixa;
    }

    public void setTransferirSaldoCaixa(String transferirSaldoCaixa) {
        this.transferirSaldoCaixa = transferirSaldoCaixa;
    }

    public String getUtilizaDevolucaoFormaPgto() {
        return utilizaDevolucaoFormaPgto;
    }

    public void setUtilizaDevolucaoFormaPgto(String utilizaDevolucaoFormaPgto) {
        this.utilizaDevolucaoFormaPgto = utilizaDevolucaoFormaPgto;
    }

    public String getSenhaSuprimentoRetirada() {
        return senhaSuprimentoRetirada;
    }

    public void setSenhaSuprimentoRetirada(String senhaSuprimentoRetirada) {
        this.senhaSuprimentoRetirada = senhaSuprimentoRetirada;
    }

    public String getNaoPermitevenderReserva() {
        return naoPermitevenderReserva;
    }

    public void setNaoPermitevenderReserva(String naoPermitevenderReserva) {
        this.naoPermitevenderReserva = naoPermitevenderReserva;
    }

    public String getUtilizarConsignacaoOperador() {
        return utilizarConsignacaoOperador;
    }

    public void setUtilizarConsignacaoOperador(String utilizarConsignacaoOperador) {
        this.utilizarConsignacaoOperador = utilizarConsignacaoOperador;
    }

    public String getQtdPoltronasReservaIdoso50() {
        return qtdPoltronasReservaIdoso50;
    }

    public void setQtdPoltronasReservaIdoso50(String qtdPoltronasReservaIdoso50) {
        this.qtdPoltronasReservaIdoso50 = qtdPoltronasReservaIdoso50;
    }

    public String getQtdPoltronasReservaIdoso100() {
        return qtdPoltronasReservaIdoso100;
    }

    public void setQtdPoltronasReservaIdoso100(String qtdPoltronasReservaIdoso100) {
        this.qtdPoltronasReservaIdoso100 = qtdPoltronasReservaIdoso100;
    }

    public String getDeficienteVenda() {
        return deficienteVenda;
    }

    public void setDeficienteVenda(String deficienteVenda) {
        this.deficienteVenda = deficienteVenda;
    }

    public String getIdoso50Lei15182() {
        return idoso50Lei15182;
    }

    public void setIdoso50Lei15182(String idoso50Lei15182) {
        this.idoso50Lei15182 = idoso50Lei15182;
    }

    public String getIdoso100Venda() {
        return idoso100Venda;
    }

    public void setIdoso100Venda(String idoso100Venda) {
        this.idoso100Venda = idoso100Venda;
    }

    /**
     * Returns the nested block or null. Chained reads such as getRegDadosBPe() followed by a
     * getter on the result need a null check in between.
     */
    public RegDadosBPe getRegDadosBPe() {
        return regDadosBPe;
    }

    public void setRegDadosBPe(RegDadosBPe regDadosBPe) {
        this.regDadosBPe = regDadosBPe;
    }

    public String getGerenciaTempoExibeViagem() {
        return gerenciaTempoExibeViagem;
    }

    public void setGerenciaTempoExibeViagem(String gerenciaTempoExibeViagem) {
        this.gerenciaTempoExibeViagem = gerenciaTempoExibeViagem;
    }

    public String getPermiteDescontoManual() {
        return permiteDescontoManual;
    }

    public void setPermiteDescontoManual(String permiteDescontoManual) {
        this.permiteDescontoManual = permiteDescontoManual;
    }

    public String getObrigEstabEmissorLib() {
        return obrigEstabEmissorLib;
    }

    public void setObrigEstabEmissorLib(String obrigEstabEmissorLib) {
        this.obrigEstabEmissorLib = obrigEstabEmissorLib;
    }

    public String getDescontoGenerico() {
        return descontoGenerico;
    }

    public void setDescontoGenerico(String descontoGenerico) {
        this.descontoGenerico = descontoGenerico;
    }

    public String getObrigatorioUtilizarFecharAgencia() {
        return obrigatorioUtilizarFecharAgencia;
    }

    public void setObrigatorioUtilizarFecharAgencia(String obrigatorioUtilizarFecharAgencia) {
        this.obrigatorioUtilizarFecharAgencia = obrigatorioUtilizarFecharAgencia;
    }

    public String getNaoCobraTaxaGratuidade() {
        return naoCobraTaxaGratuidade;
    }

    public void setNaoCobraTaxaGratuidade(String naoCobraTaxaGratuidade) {
        this.naoCobraTaxaGratuidade = naoCobraTaxaGratuidade;
    }

    public String getNaoCobraTaxaGratuidade50() {
        return naoCobraTaxaGratuidade50;
    }

    public void setNaoCobraTaxaGratuidade50(String naoCobraTaxaGratuidade50) {
        this.naoCobraTaxaGratuidade50 = naoCobraTaxaGratuidade50;
    }

    public String getObrigatorioDadosDoCliente() {
        return obrigatorioDadosDoCliente;
    }

    public void setObrigatorioDadosDoCliente(String obrigatorioDadosDoCliente) {
        this.obrigatorioDadosDoCliente = obrigatorioDadosDoCliente;
    }

    public String getObrigatorioDadosDoClientePassagem() {
        return obrigatorioDadosDoClientePassagem;
    }

    public void setObrigatorioDadosDoClientePassagem(String obrigatorioDadosDoClientePassagem) {
        this.obrigatorioDadosDoClientePassagem = obrigatorioDadosDoClientePassagem;
    }

    public String getObrigatorioDadosDoClienteIdoso() {
        return obrigatorioDadosDoClienteIdoso;
    }

    public void setObrigatorioDadosDoClienteIdoso(String obrigatorioDadosDoClienteIdoso) {
        this.obrigatorioDadosDoClienteIdoso = obrigatorioDadosDoClienteIdoso;
    }

    public String getObrigatorioDadosDoClientePasseLivre() {
        return obrigatorioDadosDoClientePasseLivre;
    }

    public void setObrigatorioDadosDoClientePasseLivre(String obrigatorioDadosDoClientePasseLivre) {
        this.obrigatorioDadosDoClientePasseLivre = obrigatorioDadosDoClientePasseLivre;
    }

    public String getCodPagSeguro() {
        return codPagSeguro;
    }

    public void setCodPagSeguro(String codPagSeguro) {
        this.codPagSeguro = codPagSeguro;
    }

    public String getConfirmarVeiculoMotorista() {
        return confirmarVeiculoMotorista;
    }

    public void setConfirmarVeiculoMotorista(String confirmarVeiculoMotorista) {
        this.confirmarVeiculoMotorista = confirmarVeiculoMotorista;
    }

    public String getApiIdVTEletronicoMobile() {
        return apiIdVTEletronicoMobile;
    }

    public void setApiIdVTEletronicoMobile(String apiIdVTEletronicoMobile) {
        this.apiIdVTEletronicoMobile = apiIdVTEletronicoMobile;
    }

    public String getApiKeyVTEletronicoMobile() {
        return apiKeyVTEletronicoMobile;
    }

    public void setApiKeyVTEletronicoMobile(String apiKeyVTEletronicoMobile) {
        this.apiKeyVTEletronicoMobile = apiKeyVTEletronicoMobile;
    }

    public String getProducaoVTEletronicoMobile() {
        return producaoVTEletronicoMobile;
    }

    public void setProducaoVTEletronicoMobile(String producaoVTEletronicoMobile) {
        this.producaoVTEletronicoMobile = producaoVTEletronicoMobile;
    }

    public String getPerguntaSegurancaOnline() {
        return perguntaSegurancaOnline;
    }

    public void setPerguntaSegurancaOnline(String perguntaSegurancaOnline) {
        this.perguntaSegurancaOnline = perguntaSegurancaOnline;
    }

    public String getPerguntaSegurancaOffline() {
        return perguntaSegurancaOffline;
    }

    public void setPerguntaSegurancaOffline(String perguntaSegurancaOffline) {
        this.perguntaSegurancaOffline = perguntaSegurancaOffline;
    }

    public String getAlteracaoTarifaBilhetagem() {
        return alteracaoTarifaBilhetagem;
    }

    public void setAlteracaoTarifaBilhetagem(String alteracaoTarifaBilhetagem) {
        this.alteracaoTarifaBilhetagem = alteracaoTarifaBilhetagem;
    }

    public String getVoucherSentidoOposto() {
        return voucherSentidoOposto;
    }

    public void setVoucherSentidoOposto(String voucherSentidoOposto) {
        this.voucherSentidoOposto = voucherSentidoOposto;
    }

    public String getBlocoEletronicoAgencia() {
        return blocoEletronicoAgencia;
    }

    public void setBlocoEletronicoAgencia(String blocoEletronicoAgencia) {
        this.blocoEletronicoAgencia = blocoEletronicoAgencia;
    }

    /**
     * Returns the capitalised field AlterarVT. The accessor names follow the usual
     * lowercase-after-prefix form, so callers never see the capital.
     */
    public String getAlterarVT() {
        return AlterarVT;
    }

    /**
     * Assigns without "this." because the parameter alterarVT differs from the field AlterarVT in
     * case, so nothing shadows the field. Renaming the parameter to match the field exactly would
     * turn this into a self-assignment.
     */
    public void setAlterarVT(String alterarVT) {
        AlterarVT = alterarVT;
    }

    /**
     * The value was sent under "UtilizarTarifaDiferenciadaPos". This getter name is only the Java
     * side of that mapping.
     */
    public String getGerenciamentoTarifaPos() {
        return gerenciamentoTarifaPos;
    }

    public void setGerenciamentoTarifaPos(String gerenciamentoTarifaPos) {
        this.gerenciamentoTarifaPos = gerenciamentoTarifaPos;
    }

    /**
     * Returns the value of "NaoExibirVoucher3Meses", unchanged.
     */
    public String getExibeVoucherTempo() {
        return exibeVoucherTempo;
    }

    public void setExibeVoucherTempo(String exibeVoucherTempo) {
        this.exibeVoucherTempo = exibeVoucherTempo;
    }

    /**
     * Returns the value of "TempoLimiteNaoExibirVoucher". Do not swap it with
     * getExibeVoucherTempo, whose name uses the same words in another order.
     */
    public String getTempoExibeVoucher() {
        return tempoExibeVoucher;
    }

    public void setTempoExibeVoucher(String tempoExibeVoucher) {
        this.tempoExibeVoucher = tempoExibeVoucher;
    }

    public String getSenhaMarcarVoucher() {
        return senhaMarcarVoucher;
    }

    public void setSenhaMarcarVoucher(String senhaMarcarVoucher) {
        this.senhaMarcarVoucher = senhaMarcarVoucher;
    }

    /**
     * Returns the raw text of "ValorLimiteVT". Parsing and rounding are left to the caller.
     */
    public String getValorLimiteVt() {
        return valorLimiteVt;
    }

    public void setValorLimiteVt(String valorLimiteVt) {
        this.valorLimiteVt = valorLimiteVt;
    }

    public String getParcelasPos() {
        return parcelasPos;
    }

    public void setParcelasPos(String parcelasPos) {
        this.parcelasPos = parcelasPos;
    }

    /**
     * Returns the instalment count as text. Code that builds a list of options from it must parse
     * the value and handle null, zero or a non-numeric value itself.
     */
    public String getQtdParcelasPos() {
        return qtdParcelasPos;
    }

    public void setQtdParcelasPos(String qtdParcelasPos) {
        this.qtdParcelasPos = qtdParcelasPos;
    }

    public String getDescontoManualPos() {
        return descontoManualPos;
    }

    public void setDescontoManualPos(String descontoManualPos) {
        this.descontoManualPos = descontoManualPos;
    }

    public String getUltVendaVTeletronico() {
        return ultVendaVTeletronico;
    }

    public void setUltVendaVTeletronico(String ultVendaVTeletronico) {
        this.ultVendaVTeletronico = ultVendaVTeletronico;
    }

    public String getVenda99SomenteCrianca() {
        return venda99SomenteCrianca;
    }

    public void setVenda99SomenteCrianca(String venda99SomenteCrianca) {
        this.venda99SomenteCrianca = venda99SomenteCrianca;
    }

    public String getVenda99SomenteCriancaPOS() {
        return venda99SomenteCriancaPOS;
    }

    public void setVenda99SomenteCriancaPOS(String venda99SomenteCriancaPOS) {
        this.venda99SomenteCriancaPOS = venda99SomenteCriancaPOS;
    }

    public String getNaoCobraTxEmbIdoso50Pos() {
        return naoCobraTxEmbIdoso50Pos;
    }

    public void setNaoCobraTxEmbIdoso50Pos(String naoCobraTxEmbIdoso50Pos) {
        this.naoCobraTxEmbIdoso50Pos = naoCobraTxEmbIdoso50Pos;
    }

    public String getNaoCobraTxEmbJovem50Pos() {
        return naoCobraTxEmbJovem50Pos;
    }

    /**
     * This and the other setters exist for code that builds or adjusts an instance by hand. Gson
     * parsing fills the same fields without going through them.
     */
    public void setNaoCobraTxEmbJovem50Pos(String naoCobraTxEmbJovem50Pos) {
        this.naoCobraTxEmbJovem50Pos = naoCobraTxEmbJovem50Pos;
    }
}
