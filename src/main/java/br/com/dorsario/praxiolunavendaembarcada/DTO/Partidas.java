/*
 * Carries the data for one departure as plain fields: origin and destination ids and names, line
 * and trip ids, and departure, arrival and fare dates as strings. It also holds the fare
 * components as float amounts, a parallel set of Anterior amounts, int flags and free-text
 * messages. Every getter returns its field unchanged and every setter overwrites it, with no
 * validation, conversion or cross-field update. Unset fields keep Java defaults, so numbers read 0
 * and strings read null until a caller sets them. PassagemVenda holds two independent references
 * of this type, partidas and partidasbkp.
 */
package br.com.dorsario.praxiolunavendaembarcada.DTO;

public class Partidas
{
    /**
     * idPartida, idCodigoLinha, idOrigem, idDestino and idViagem are plain ints. Nothing here
     * checks that they are positive or that they refer to existing records, and 0 is what an unset
     * id reads.
     */
    private int idPartida;
    /**
     * dataChegada, dataPartida, horaPartida and dataTarifa are stored as free strings. No format
     * is parsed or checked here, so any parsing and its failures happen in the code that reads
     * them.
     */
    private String dataChegada;
    /**
     * controlaPoltrona, controlaCliente and imprimeHorario are int values kept exactly as given.
     * What each value means is decided by the callers, and an unset one reads 0.
     */
    private int controlaPoltrona;
    private int controlaCliente;
    private int imprimeHorario;
    private int idCodigoLinha;
    /**
     * setindo is kept as an int exactly as set, with no range applied.
     */
    private int  setindo;
    private int  idOrigem;
    private String descOrigem;
    private int  idDestino;
    private String descDestino;
    private String dataPartida;
    private String horaPartida;
    /**
     * The fare components valorTarifa, valorSeguro, valorPegagio, valorDesconto and valorTxEmb are
     * float, so each amount is held as the nearest binary float. For example, 12.30f is not
     * exactly 12.30, and sums built from these values can differ from decimal arithmetic in the
     * low-order digits.
     */
    private float valorTarifa;
    private float valorSeguro;
    private float valorPegagio;
    private float valorDesconto;
    /**
     * txEmbIdoso50, txEmbIdoso100 and txEmbPasseLivre are stored as ints with no range check, like
     * the txEmb50 and txEmbMilitar100 fields further down.
     */
    private int txEmbIdoso50;
    private int txEmbIdoso100;
    private int txEmbPasseLivre;
    private float valorTxEmb;
    /**
     * PedagioIdoso100, PedagioIdoso50, CCLI, CPOL, ValorBilhetagem, Mensagem, DescontoGenerico,
     * Outros and OutrosAnterior start with a capital letter. Their setters therefore assign
     * without this., because the parameter name differs in case from the field.
     */
    private int PedagioIdoso100;
    private int PedagioIdoso50;
    private int CCLI;
    private int CPOL;
    private int arredondamento;
    /**
     * ValorBilhetagem is an int, unlike the float amounts, so a fractional value has to be
     * converted by the caller. Java will not narrow a float into it implicitly.
     */
    private int ValorBilhetagem;
    private String Mensagem;
    private String dataTarifa;
    /**
     * DescontoGenerico is a float amount separate from valorDesconto; setting one leaves the other
     * untouched.
     */
    private float DescontoGenerico;
    /**
     * idDesconto and qtdDescontoPoltronas are ints kept as set. Nothing here ties
     * qtdDescontoPoltronas to the number of seats anywhere else.
     */
    private int idDesconto;
    private int qtdDescontoPoltronas;
    private int idViagem;

    /**
     * The Anterior fields mirror valorTarifa, valorSeguro, valorPegagio, valorTxEmb and
     * valorDesconto, and OutrosAnterior mirrors Outros. No method copies one set into the other,
     * so callers that want both sets to agree must set each field themselves.
     */
    private float valorTarifaAnterior;
    private float valorSeguroAnterior;
    private float valorPegagioAnterior;
    private float valorTxEmbAnterior;
    private float valorDescontoAnterior;
    private int idGerenciamentoPagamento;
    /**
     * txEmb50Idoso50, txEmb50Def50, txEmb50Estud50, txEmb50Jov50 and txEmbMilitar100 are
     * independent int fields, each read and written only through its own accessor pair.
     */
    private int txEmb50Idoso50;
    private int txEmb50Def50;
    private int txEmb50Estud50;
    private int txEmb50Jov50;
    private int txEmbMilitar100;

    private int descontoOperador;
    private float Outros;
    private float OutrosAnterior;
    /**
     * Mensagem, mensagem2, mensagem3 and sac are separate strings. An unset one is returned as
     * null, not as an empty string.
     */
    private String mensagem2;
    private String mensagem3;
    private String sac;


    public int getIdPartida() {
        return idPartida;
    }

    public void setIdPartida(int idPartida) {
        this.idPartida = idPartida;
    }

    public int getIdCodigoLinha() {
        return idCodigoLinha;
    }

    public void setIdCodigoLinha(int idCodigoLinha) {
        this.idCodigoLinha = idCodigoLinha;
    }

    public int getSetindo() {
        return setindo;
    }

    public void setSetindo(int setindo) {
        this.setindo = setindo;
    }

    public int getIdOrigem() {
        return idOrigem;
    }

    public void setIdOrigem(int idOrigem) {
        this.idOrigem = idOrigem;
    }

    public String getDescOrigem() {
        return descOrigem;
    }

    public void setDescOrigem(String descOrigem) {
        this.descOrigem = descOrigem;
    }

    public String getDataPartida() {
        return dataPartida;
    }

    public void setDataPartida(String dataPartida) {
        this.dataPartida = dataPartida;
    }

    public int getIdDestino() {
        return idDestino;
    }

    public void setIdDestino(int idDestino) {
        this.idDestino = idDestino;
    }

    public String getDescDestino() {
        return descDestino;
    }

    public void setDescDestino(String descDestino) {
        this.descDestino = descDestino;
    }

    public String getDataChegada() {
        return dataChegada;
    }

    public void setDataChegada(String dataChegada) {
        this.dataChegada = dataChegada;
    }

    public int getControlaPoltrona() {
        return controlaPoltrona;
    }

    public void setControlaPoltrona(int controlaPoltrona) {
        this.controlaPoltrona = controlaPoltrona;
    }

    public int getControlaCliente() {
        return controlaCliente;
    }

    public void setControlaCliente(int controlaCliente) {
        this.controlaCliente = controlaCliente;
    }

    public int getImprimeHorario() {
        return imprimeHorario;
    }

    public void setImprimeHorario(int imprimeHorario) {
        this.imprimeHorario = imprimeHorario;
    }

    public float getValorTarifa() {
        return valorTarifa;
    }

    public void setValorTarifa(float valorTarifa) {
        this.valorTarifa = valorTarifa;
    }

    public float getValorSeguro() {
        return valorSeguro;
    }

    public void setValorSeguro(float valorSeguro) {
        this.valorSeguro = valorSeguro;
    }

    public float getValorPegagio() {
        return valorPegagio;
    }

    public void setValorPegagio(float valorPegagio) {
        this.valorPegagio = valorPegagio;
    }

    public float getValorTxEmb() {
        return valorTxEmb;
    }

    public void setValorTxEmb(float valorTxEmb) {
        this.valorTxEmb = valorTxEmb;
    }

    public float getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(float valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public String getHoraPartida() {
        return horaPartida;
    }

    public void setHoraPartida(String horaPartida) {
        this.horaPartida = horaPartida;
    }

    public int getTxEmbIdoso50() {
        return txEmbIdoso50;
    }

    public void setTxEmbIdoso50(int txEmbIdoso50) {
        this.txEmbIdoso50 = txEmbIdoso50;
    }

    public int getTxEmbIdoso100() {
        return txEmbIdoso100;
    }

    public void setTxEmbIdoso100(int txEmbIdoso100) {
        this.txEmbIdoso100 = txEmbIdoso100;
    }

    public int getTxEmbPasseLivre() {
        return txEmbPasseLivre;
    }

    public void setTxEmbPasseLivre(int txEmbPasseLivre) {
        this.txEmbPasseLivre = txEmbPasseLivre;
    }

    public int getPedagioIdoso100() {
        return PedagioIdoso100;
    }

    public void setPedagioIdoso100(int pedagioIdoso100) {
        // The parameter name starts lower-case and the field upper-case, so this plain assignment
        // reaches the field. Renaming the parameter to PedagioIdoso100 would make it assign to
        // itself, and the field would keep its old value; the same holds for the other capitalized
        // fields' setters.
        PedagioIdoso100 = pedagioIdoso100;
    }

    public int getPedagioIdoso50() {
        return PedagioIdoso50;
    }

    public void setPedagioIdoso50(int pedagioIdoso50) {
        PedagioIdoso50 = pedagioIdoso50;
    }

    public int getCCLI() {
        return CCLI;
    }

    public void setCCLI(int CCLI) {
        this.CCLI = CCLI;
    }

    public int getCPOL() {
        return CPOL;
    }

    public void setCPOL(int CPOL) {
        this.CPOL = CPOL;
    }

    public int getArredondamento() {
        return arredondamento;
    }

    public void setArredondamento(int arredondamento) {
        this.arredondamento = arredondamento;
    }

    public int getValorBilhetagem() {
        return ValorBilhetagem;
    }

    public void setValorBilhetagem(int valorBilhetagem) {
        ValorBilhetagem = valorBilhetagem;
    }

    public String getMensagem() {
        return Mensagem;
    }

    public void setMensagem(String mensagem) {
        Mensagem = mensagem;
    }

    public String getDataTarifa() {
        return dataTarifa;
    }

    public void setDataTarifa(String dataTarifa) {
        this.dataTarifa = dataTarifa;
    }

    public float getDescontoGenerico() {
        return DescontoGenerico;
    }

    public void setDescontoGenerico(float descontoGenerico) {
        DescontoGenerico = descontoGenerico;
    }

    public int getIdDesconto() {
        return idDesconto;
    }

    public void setIdDesconto(int idDesconto) {
        this.idDesconto = idDesconto;
    }

    public int getQtdDescontoPoltronas() {
        return qtdDescontoPoltronas;
    }

    public void setQtdDescontoPoltronas(int qtdDescontoPoltronas) {
        this.qtdDescontoPoltronas = qtdDescontoPoltronas;
    }

    public int getIdViagem() {
        return idViagem;
    }

    public void setIdViagem(int idViagem) {
        this.idViagem = idViagem;
    }

    public float getValorTarifaAnterior() {
        return valorTarifaAnterior;
    }

    public void setValorTarifaAnterior(float valorTarifaAnterior) {
        this.valorTarifaAnterior = valorTarifaAnterior;
    }

    public float getValorSeguroAnterior() {
        return valorSeguroAnterior;
    }

    public void setValorSeguroAnterior(float valorSeguroAnterior) {
        this.valorSeguroAnterior = valorSeguroAnterior;
    }

    public float getValorPegagioAnterior() {
        return valorPegagioAnterior;
    }

    public void setValorPegagioAnterior(float valorPegagioAnterior) {
        this.valorPegagioAnterior = valorPegagioAnterior;
    }

    public float getValorTxEmbAnterior() {
        return valorTxEmbAnterior;
    }

    public void setValorTxEmbAnterior(float valorTxEmbAnterior) {
        this.valorTxEmbAnterior = valorTxEmbAnterior;
    }

    public float getValorDescontoAnterior() {
        return valorDescontoAnterior;
    }

    public void setValorDescontoAnterior(float valorDescontoAnterior) {
        this.valorDescontoAnterior = valorDescontoAnterior;
    }

    public int getIdGerenciamentoPagamento() {
        return idGerenciamentoPagamento;
    }

    public void setIdGerenciamentoPagamento(int idGerenciamentoPagamento) {
        this.idGerenciamentoPagamento = idGerenciamentoPagamento;
    }

    public int getTxEmb50Idoso50() {
        return txEmb50Idoso50;
    }

    public void setTxEmb50Idoso50(int txEmb50Idoso50) {
        this.txEmb50Idoso50 = txEmb50Idoso50;
    }

    public int getTxEmb50Def50() {
        return txEmb50Def50;
    }

    public void setTxEmb50Def50(int txEmb50Def50) {
        this.txEmb50Def50 = txEmb50Def50;
    }

    public int getTxEmb50Estud50() {
        return txEmb50Estud50;
    }

    public void setTxEmb50Estud50(int txEmb50Estud50) {
        this.txEmb50Estud50 = txEmb50Estud50;
    }

    public int getTxEmb50Jov50() {
        return txEmb50Jov50;
    }

    public void setTxEmb50Jov50(int txEmb50Jov50) {
        this.txEmb50Jov50 = txEmb50Jov50;
    }

    public int getTxEmbMilitar100() {
        return txEmbMilitar100;
    }

    public void setTxEmbMilitar100(int txEmbMilitar100) {
        this.txEmbMilitar100 = txEmbMilitar100;
    }

    public int getDescontoOperador() {
        return descontoOperador;
    }

    public void setDescontoOperador(int descontoOperador) {
        this.descontoOperador = descontoOperador;
    }

    public float getOutros() {
        return Outros;
    }

    public void setOutros(float outros) {
        Outros = outros;
    }

    public float getOutrosAnterior() {
        return OutrosAnterior;
    }

    public void setOutrosAnterior(float outrosAnterior) {
        OutrosAnterior = outrosAnterior;
    }

    public String getMensagem2() {
        return mensagem2;
    }

    public void setMensagem2(String mensagem2) {
        this.mensagem2 = mensagem2;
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
