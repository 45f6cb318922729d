/*
 * Holds one trip's data as a mutable bean: trip and line identifiers, hour and date as Strings,
 * service fields, vehicle, driver, company and branch names, and int fields such as the txEmb and
 * Pedagio values, existePassagem, obrigaNascimento and idadeMaxColo. Every field is read and
 * written only through its getter and setter, with no validation and no derived value, so a new
 * Viagens reads 0 for each int and null for each String until set. idViagem, idLinha, nomeLinha
 * and idVeiculo share names and types with fields of Passagens.
 */
package br.com.dorsario.praxiolunavendaembarcada.DTO;

public class Viagens {

    private int idViagem;
    /**
     * idCodigoLinha is an int, while idLinha and codigoLinha below are Strings; the class keeps
     * all three independent and never derives one from another.
     */
    private int idCodigoLinha;
    /**
     * horaViagem and dataViagem stay separate Strings with no parsing, so combining them into a
     * point in time is left to callers.
     */
    private String horaViagem;
    private String idLinha;
    private String codigoLinha;
    private String nomeLinha;
    private int sentido;
    private String descServico;
    private int tipoServico;
    private String agente;
    /**
     * These txEmb and Pedagio fields are plain ints with no range check; their declared order
     * differs from the order of their accessors, which has no effect on behavior.
     */
    private int txEmbIdoso100;
    private int txEmbMilitar100;
    private int txEmbIdoso50;
    private int txEmbPasseLivre;
    /**
     * PedagioIdoso100, PedagioIdoso50 and Andares start with a capital letter; their setters
     * assign without this because the lowercase parameter names do not shadow them.
     */
    private int PedagioIdoso100;
    private int PedagioIdoso50;
    private String idVeiculo;
    private String placaVeiculo;
    private String motorista;
    private String empresa;
    private String filial;
    private String dataViagem;
    private int Andares;
    /**
     * An int rather than a boolean, like obrigaNascimento, so any int value is accepted, not just
     * 0 and 1.
     */
    private int existePassagem;
    private int idTipoVeiculo;
    private int obrigaNascimento;
    /**
     * Stored with no link to any birth date; nothing here compares it with a passenger's age.
     */
    private int idadeMaxColo;

    public int getIdViagem() {
        return idViagem;
    }

    public void setIdViagem(int idViagem) {
        this.idViagem = idViagem;
    }

    public int getIdCodigoLinha() {
        return idCodigoLinha;
    }

    public void setIdCodigoLinha(int idCodigoLinha) {
        this.idCodigoLinha = idCodigoLinha;
    }

    public String getHoraViagem() {
        return horaViagem;
    }

    public void setHoraViagem(String horaViagem) {
        this.horaViagem = horaViagem;
    }

    public String getIdLinha() {
        return idLinha;
    }

    public void setIdLinha(String idLinha) {
        this.idLinha = idLinha;
    }

    public String getCodigoLinha() {
        return codigoLinha;
    }

    public void setCodigoLinha(String codigoLinha) {
        this.codigoLinha = codigoLinha;
    }

    public String getNomeLinha() {
        return nomeLinha;
    }

    public void setNomeLinha(String nomeLinha) {
        this.nomeLinha = nomeLinha;
    }

    public int getSentido() {
        return sentido;
    }

    public void setSentido(int sentido) {
        this.sentido = sentido;
    }

    public String getDescServico() {
        return descServico;
    }

    public void setDescServico(String descServico) {
        this.descServico = descServico;
    }

    public int getTipoServico() {
        return tipoServico;
    }

    public void setTipoServico(int tipoServico) {
        this.tipoServico = tipoServico;
    }

    public void setAgente(String agente) {
        this.agente = agente;
    }

    public String getAgente() {
        return agente;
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

    public int getPedagioIdoso50() {
        return PedagioIdoso50;
    }

    public void setPedagioIdoso50(int pedagioIdoso50) {
        PedagioIdoso50 = pedagioIdoso50;
    }

    public int getPedagioIdoso100() {
        return PedagioIdoso100;
    }

    public void setPedagioIdoso100(int pedagioIdoso100) {
        PedagioIdoso100 = pedagioIdoso100;
    }

    public String getIdVeiculo() {
        return idVeiculo;
    }

    public void setIdVeiculo(String idVeiculo) {
        this.idVeiculo = idVeiculo;
    }

    public String getPlacaVeiculo() {
        return placaVeiculo;
    }

    public void setPlacaVeiculo(String placaVeiculo) {
        this.placaVeiculo = placaVeiculo;
    }

    public String getMotorista() {
        return motorista;
    }

    public void setMotorista(String motorista) {
        this.motorista = motorista;
    }

    public String getEmpresa() {
        return empresa;
    }

    public void setEmpresa(String empresa) {
        this.empresa = empresa;
    }

    public String getFilial() {
        return filial;
    }

    public void setFilial(String filial) {
        this.filial = filial;
    }

    public String getDataViagem() {
        return dataViagem;
    }

    public void setDataViagem(String dataViagem) {
        this.dataViagem = dataViagem;
    }

    public int getAndares() {
        return Andares;
    }

    public void setAndares(int andares) {
        Andares = andares;
    }

    public int getExistePassagem() {
        return existePassagem;
    }

    public void setExistePassagem(int existePassagem) {
        this.existePassagem = existePassagem;
    }

    public int getIdTipoVeiculo() {
        return idTipoVeiculo;
    }

    public void setIdTipoVeiculo(int idTipoVeiculo) {
        this.idTipoVeiculo = idTipoVeiculo;
    }

    public int getTxEmbMilitar100() {
        return txEmbMilitar100;
    }

    public void setTxEmbMilitar100(int txEmbMilitar100) {
        this.txEmbMilitar100 = txEmbMilitar100;
    }

    public int getObrigaNascimento() {
        return obrigaNascimento;
    }

    public void setObrigaNascimento(int obrigaNascimento) {
        this.obrigaNascimento = obrigaNascimento;
    }

    public int getIdadeMaxColo() {
        return idadeMaxColo;
    }

    public void setIdadeMaxColo(int idadeMaxColo) {
        this.idadeMaxColo = idadeMaxColo;
    }
}
