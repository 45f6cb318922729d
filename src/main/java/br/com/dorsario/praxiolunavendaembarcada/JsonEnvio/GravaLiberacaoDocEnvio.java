/*
 * Gathers trip, boarding, origin, destination and IdCaixa values, plus a list of
 * PassagemGravaLiberacao entries, into one object that Gson turns into a single JSON document with
 * capitalised keys. The class does no work of its own: callers set each field and then serialize.
 * Gson writes the nested list element by element, using the PassagemGravaLiberacao mapping. Dates
 * and times travel as plain strings, so their format is whatever the caller puts in.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GravaLiberacaoDocEnvio {

    @SerializedName("IdSessaoOp")
    @Expose
    private String idSessaoOp;
    @SerializedName("IdViagem")
    @Expose
    private Integer idViagem;
    /**
     * HoraPartida, FusoHorario and DataEmbarque are plain Strings with no parsing or validation
     * here, so the caller alone decides their format and must keep them consistent with each
     * other.
     */
    @SerializedName("HoraPartida")
    @Expose
    private String horaPartida;
    @SerializedName("FusoHorario")
    @Expose
    private String fusoHorario;
    @SerializedName("DataEmbarque")
    @Expose
    private String dataEmbarque;
    @SerializedName("LocalidadeEmbarque")
    @Expose
    private String localidadeEmbarque;
    @SerializedName("LocalidadeDesembarque")
    @Expose
    private String localidadeDesembarque;
    @SerializedName("IdOrigem")
    @Expose
    private Integer idOrigem;
    @SerializedName("IdDestino")
    @Expose
    private Integer idDestino;
    /**
     * The four Pos fields are boxed Integers. With Gson's default settings, a field left null is
     * dropped from the output rather than sent as 0, so the receiver sees a missing key.
     */
    @SerializedName("PosSinc")
    @Expose
    private Integer posSinc;
    @SerializedName("PosMesmaViagem")
    @Expose
    private Integer posMesmaViagem;
    @SerializedName("PosSemEmissao")
    @Expose
    private Integer posSemEmissao;
    @SerializedName("PosNaoEmbarque")
    @Expose
    private Integer posNaoEmbarque;
    @SerializedName("IdCaixa")
    @Expose
    private Integer idCaixa;
    /**
     * Starts as null. Under Gson's default settings, which skip nulls, an unset list produces no
     * PassagemXml key at all, while an empty list produces an empty JSON array. The setter stores
     * the caller's list reference, so later changes to that list show up in what Gson writes.
     */
    @SerializedName("PassagemXml")
    @Expose
    private List<PassagemGravaLiberacao> passagemXml = null;

    public Integer getIdViagem() {
        return idViagem;
    }

    public void setIdViagem(Integer idViagem) {
        this.idViagem = idViagem;
    }

    public String getHoraPartida() {
        return horaPartida;
    }

    public void setHoraPartida(String horaPartida) {
        this.horaPartida = horaPartida;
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

    public List<PassagemGravaLiberacao> getPassagemXml() {
        return passagemXml;
    }

    public void setPassagemXml(List<PassagemGravaLiberacao> passagemXml) {
        this.passagemXml = passagemXml;
    }

    public Integer getIdOrigem() {
        return idOrigem;
    }

    public void setIdOrigem(Integer idOrigem) {
        this.idOrigem = idOrigem;
    }

    public Integer getIdDestino() {
        return idDestino;
    }

    public void setIdDestino(Integer idDestino) {
        this.idDestino = idDestino;
    }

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

    public Integer getPosMesmaViagem() {
        return posMesmaViagem;
    }

    public void setPosMesmaViagem(Integer posMesmaViagem) {
        this.posMesmaViagem = posMesmaViagem;
    }

    public Integer getIdCaixa() {
        return idCaixa;
    }

    public void setIdCaixa(Integer idCaixa) {
        this.idCaixa = idCaixa;
    }

    public Integer getPosSinc() {
        return posSinc;
    }

    public void setPosSinc(Integer posSinc) {
        this.posSinc = posSinc;
    }

    public Integer getPosSemEmissao() {
        return posSemEmissao;
    }

    public void setPosSemEmissao(Integer posSemEmissao) {
        this.posSemEmissao = posSemEmissao;
    }

    public String getDataEmbarque() {
        return dataEmbarque;
    }

    public void setDataEmbarque(String dataEmbarque) {
        this.dataEmbarque = dataEmbarque;
    }

    public Integer getPosNaoEmbarque() {
        return posNaoEmbarque;
    }

    public void setPosNaoEmbarque(Integer posNaoEmbarque) {
        this.posNaoEmbarque = posNaoEmbarque;
    }
}
