/*
 * Holds one passenger entry for a trip: ids, the BPe key, seat number, origin and destination
 * names, name, document and CPF, an embarcado value, an int sincronizado value and an error
 * message. The accessors only read and overwrite fields, with no validation. Unset strings
 * therefore read null and unset numbers read 0.
 */
package br.com.dorsario.praxiolunavendaembarcada.DTO;

public class Passageiros
{
    private int idPassageiro;
    private int idViagem;
    private String chaveBPe;
    private int poltrona;
    private String descOrigem;
    private String descDestino;
    private String nome;
    private String documento;
    private String cpf;
    /**
     * embarcado is a String rather than a boolean, and no set of accepted values is enforced here.
     * Callers comparing it must agree on the exact text.
     */
    private  String embarcado;
    private int sincronizado;
    /**
     * msgErro is a plain string with no link to sincronizado; clearing one does not reset the
     * other.
     */
    private String msgErro;
    /**
     * idViagemEmbarque is kept apart from idViagem. Setting either leaves the other unchanged, so
     * the two can hold different trips.
     */
    private int idViagemEmbarque;
    private String chaveBloco;

    public int getIdPassageiro() {
        return idPassageiro;
    }

    public void setIdPassageiro(int idPassageiro) {
        this.idPassageiro = idPassageiro;
    }

    public int getIdViagem() {
        return idViagem;
    }

    public void setIdViagem(int idViagem) {
        this.idViagem = idViagem;
    }

    public String getChaveBPe() {
        return chaveBPe;
    }

    public void setChaveBPe(String chaveBPe) {
        this.chaveBPe = chaveBPe;
    }

    public int getPoltrona() {
        return poltrona;
    }

    public void setPoltrona(int poltrona) {
        this.poltrona = poltrona;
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

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getDocumento() {
        return documento;
    }

    public void setDocumento(String documento) {
        this.documento = documento;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public String getEmbarcado() {
        return embarcado;
    }

    public void setEmbarcado(String embarcado) {
        this.embarcado = embarcado;
    }

    public int getSincronizado() {
        return sincronizado;
    }

    public void setSincronizado(int sincronizado) {
        this.sincronizado = sincronizado;
    }

    public String getMsgErro() {
        return msgErro;
    }

    public void setMsgErro(String msgErro) {
        this.msgErro = msgErro;
    }

    public int getIdViagemEmbarque() {
        return idViagemEmbarque;
    }

    public void setIdViagemEmbarque(int idViagemEmbarque) {
        this.idViagemEmbarque = idViagemEmbarque;
    }

    public String getChaveBloco() {
        return chaveBloco;
    }

    public void setChaveBloco(String chaveBloco) {
        this.chaveBloco = chaveBloco;
    }
}
