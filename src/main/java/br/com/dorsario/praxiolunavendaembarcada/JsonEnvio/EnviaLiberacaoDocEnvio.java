/*
 * Describes one JSON request that combines several fields. These are a session identifier,
 * FusoHorario, IdViagem, HoraPartida, IdEstabelecimentoVenda, LocalidadeEmbarque and
 * LocalidadeDesembarque, IdOrigem and IdDestino, an IdCaixa, and a list of PassagemEnviaLiberacao
 * entries under PassagemXml. Gson walks that list and serialises each element with the element
 * type's own mapping. IdCaixa is the only Integer here, so it appears as a bare number while every
 * other value is quoted text.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EnviaLiberacaoDocEnvio {

    @SerializedName("IdSessaoOp")
    @Expose
    private String idSessaoOp;
    @SerializedName("FusoHorario")
    @Expose
    private String fusoHorario;
    /**
     * IdViagem, IdEstabelecimentoVenda, IdOrigem and IdDestino are Strings here, although
     * DesmarcaPoltronaDocEnvio sends IdViagem as an Integer. A numeric id must be turned into text
     * before being set, and it is then quoted in the JSON.
     */
    @SerializedName("IdViagem")
    @Expose
    private String idViagem;
    @SerializedName("HoraPartida")
    @Expose
    private String horaPartida;
    @SerializedName("IdEstabelecimentoVenda")
    @Expose
    private String idEstabelecimentoVenda;
    @SerializedName("LocalidadeEmbarque")
    @Expose
    private String localidadeEmbarque;
    @SerializedName("LocalidadeDesembarque")
    @Expose
    private String localidadeDesembarque;
    /**
     * This starts as null, not an empty list. If setPassagemXml is never called, default Gson
     * leaves PassagemXml out, whereas an empty list would be sent as []. The setter stores the
     * given list itself, so changes made to that list later still appear when it is serialised.
     */
    @SerializedName("PassagemXml")
    @Expose
    private List<PassagemEnviaLiberacao> passagemXml = null;
    @SerializedName("IdOrigem")
    @Expose
    private String idOrigem;
    @SerializedName("IdDestino")
    @Expose
    private String idDestino;
    @SerializedName("IdCaixa")
    @Expose
    private Integer idCaixa;

    public String getIdSessaoOp() {
        return idSessaoOp;
    }

    public void setIdSessaoOp(String idSessaoOp) {
        this.idSessaoOp = idSessaoOp;
    }

    public String getFusoHorario() {
        return fusoHorario;
    }

    public void setFusoHorario(String fusoHorario) {
        this.fusoHorario = fusoHorario;
    }

    public String getIdViagem() {
        return idViagem;
    }

    public void setIdViagem(String idViagem) {
        this.idViagem = idViagem;
    }

    public String getHoraPartida() {
        return horaPartida;
    }

    public void setHoraPartida(String horaPartida) {
        this.horaPartida = horaPartida;
    }

    public String getIdEstabelecimentoVenda() {
        return idEstabelecimentoVenda;
    }

    public void setIdEstabelecimentoVenda(String idEstabelecimentoVenda) {
        this.idEstabelecimentoVenda = idEstabelecimentoVenda;
    }

    public String getLocalidadeEmbarque() {
        return localidadeEmbarque;
    }

    public void setLocalidadeEmbarque(String localidadeEmbarque) {
        this.localidadeEmbarque = localidadeEmbarque;
    }

    public String getLocalidadeDesembarque() {
        return localidadeDesembarque;
    }

    public void setLocalidadeDesembarque(String localidadeDesembarque) {
        this.localidadeDesembarque = localidadeDesembarque;
    }

    public List<PassagemEnviaLiberacao> getPassagemXml() {
        return passagemXml;
    }

    public void setPassagemXml(List<PassagemEnviaLiberacao> passagemXml) {
        this.passagemXml = passagemXml;
    }

    public String getIdOrigem() {
        return idOrigem;
    }

    public void setIdOrigem(String idOrigem) {
        this.idOrigem = idOrigem;
    }

    public String getIdDestino() {
        return idDestino;
    }

    public void setIdDestino(String idDestino) {
        this.idDestino = idDestino;
    }

    public Integer getIdCaixa() {
        return idCaixa;
    }

    public void setIdCaixa(Integer idCaixa) {
        this.idCaixa = idCaixa;
    }

}
