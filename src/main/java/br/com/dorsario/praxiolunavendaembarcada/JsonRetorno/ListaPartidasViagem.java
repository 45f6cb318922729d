/*
 * Describes one trip departure, read by Gson from an element of the ListaPartidasViagem array.
 * Each entry holds route and direction codes, origin and destination, times, fares, localities,
 * messages and discount data. The class has fields and plain accessors only, and nothing here is
 * computed or checked. Dates and times are kept as the raw JSON strings, while fares and
 * localities are nested objects of the Tarifas and Localidade types. Wire names come from each
 * @SerializedName, so renaming a Java field keeps the format, but changing an annotation string
 * breaks the mapping.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListaPartidasViagem {
    @SerializedName("CCLI")
    @Expose
    private int CCLI;

    /**
     * Returns the boxed code, which may be null. Compare it with equals, not ==, because == on two
     * Integer objects compares references once values fall outside the small cached range.
     */
    public Integer getIdCodigoLinha() {
        return idCodigoLinha;
    }

    public void setIdCodigoLinha(Integer idCodigoLinha) {
        this.idCodigoLinha = idCodigoLinha;
    }

    /**
     * Boxed Integer fields like this one are null when their key is absent. Only CCLI, CPOL,
     * Arredondamento, ValorBilhetagem and Desconto fall back to zero.
     */
    @SerializedName("IdCodigoLinha")
    @Expose
    private Integer idCodigoLinha;

    @SerializedName("Sentido")
    @Expose
    private Integer sentido;

    @SerializedName("IdOrigem")
    @Expose
    private Integer idOrigem;

    @SerializedName("DescOrigem")
    @Expose
    private String descOrigem;

    /**
     * Kept as the text sent in the JSON, with no date parsing here, so the format is whatever the
     * server supplies; DataChegada and HoraPartida are handled the same way.
     */
    @SerializedName("DataPartida")
    @Expose
    private String dataPartida;

    @SerializedName("IdDestino")
    @Expose
    private Integer idDestino;

    @SerializedName("DescDestino")
    @Expose
    private String descDestino;

    @SerializedName("DataChegada")
    @Expose
    private String dataChegada;

    @SerializedName("ControlaPoltrona")
    @Expose
    private Integer controlaPoltrona;

    @SerializedName("ControlaCliente")
    @Expose
    private Integer controlaCliente;

    @SerializedName("ImprimeHorario")
    @Expose
    private Integer imprimeHorario;

    /**
     * Mapped from a nested JSON object into a Tarifas instance, and null when the key is absent.
     */
    @SerializedName("Tarifas")
    @Expose
    private Tarifas tarifas;

    @SerializedName("HoraPartida")
    @Expose
    private String horaPartida;

    /**
     * The plural key maps to one Localidade field, not to a list.
     */
    @SerializedName("Localidades")
    @Expose
    private Localidade localidades;

    @SerializedName("CPOL")
    @Expose
    private int CPOL;

    @SerializedName("Arredondamento")
    @Expose
    private int arredondamento;

    @SerializedName("ValorBilhetagem")
    @Expose
    private int ValorBilhetagem;

    @SerializedName("Mensagem")
    @Expose
    private String mensagem;

    @SerializedName("IdViagem")
    @Expose
    private Integer idViagem;

    /**
     * A float, so fractional discounts are kept, unlike the int fields. A float holds about seven
     * significant digits, so a value such as 0.1 is stored approximately.
     */
    @SerializedName("Desconto")
    @Expose
    private float desconto;

    @SerializedName("IdDesconto")
    @Expose
    private Integer idDesconto;

    @SerializedName("QtdDescontoPoltronas")
    @Expose
    private Integer qtdDescontoPoltronas;

    @SerializedName("DescontoOperador")
    @Expose
    private Integer descontoOperador;

    /**
     * Mensagem, Mensagem2 and Mensagem3 are independent keys: each is null when absent, and none
     * falls back to another.
     */
    @SerializedName("Mensagem2")
    @Expose
    private String mensagem2;

    @SerializedName("Mensagem3")
    @Expose
    private String mensagem3;

    @SerializedName("Sac")
    @Expose
    private String sac;

    public Integer getSentido() {
        return sentido;
    }

    public void setSentido(Integer sentido) {
        this.sentido = sentido;
    }

    public Integer getIdOrigem() {
        return idOrigem;
    }

    public void setIdOrigem(Integer idOrigem) {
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

    public Integer getIdDestino() {
        return idDestino;
    }

    public void setIdDestino(Integer idDestino) {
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

    public Integer getControlaPoltrona() {
        return controlaPoltrona;
    }

    public void setControlaPoltrona(Integer controlaPoltrona) {
        this.controlaPoltrona = controlaPoltrona;
    }

    public Integer getControlaCliente() {
        return controlaCliente;
    }

    public void setControlaCliente(Integer controlaCliente) {
        this.controlaCliente = controlaCliente;
    }

    public Integer getImprimeHorario() {
        return imprimeHorario;
    }

    public void setImprimeHorario(Integer imprimeHorario) {
        this.imprimeHorario = imprimeHorario;
    }

    public Tarifas getTarifas() {
        return tarifas;
    }

    public void setTarifas(Tarifas tarifas) {
        this.tarifas = tarifas;
    }

    public String getHoraPartida() {
        return horaPartida;
    }

    public void setHoraPartida(String horaPartida) {
        this.horaPartida = horaPartida;
    }

    public Localidade getLocalidades() {
        return localidades;
    }

    public void setLocalidades(Localidade localidades) {
        this.localidades = localidades;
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

    /**
     * Assigns the capitalized field directly. No this is needed because the lowercase parameter
     * name does not shadow it, and the field's casing has no effect on the JSON key, which comes
     * from the annotation.
     */
    public void setValorBilhetagem(int valorBilhetagem) {
        ValorBilhetagem = valorBilhetagem;
    }

    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    public Integer getIdViagem() {
        return idViagem;
    }

    public void setIdViagem(Integer idViagem) {
        this.idViagem = idViagem;
    }

    public float getDesconto() {
        return desconto;
    }

    public void setDesconto(float desconto) {
        this.desconto = desconto;
    }

    public Integer getIdDesconto() {
        return idDesconto;
    }

    public void setIdDesconto(Integer idDesconto) {
        this.idDesconto = idDesconto;
    }

    public Integer getQtdDescontoPoltronas() {
        return qtdDescontoPoltronas;
    }

    public void setQtdDescontoPoltronas(Integer qtdDescontoPoltronas) {
        this.qtdDescontoPoltronas = qtdDescontoPoltronas;
    }

    public Integer getDescontoOperador() {
        return descontoOperador;
    }

    public void setDescontoOperador(Integer descontoOperador) {
        this.descontoOperador = descontoOperador;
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
