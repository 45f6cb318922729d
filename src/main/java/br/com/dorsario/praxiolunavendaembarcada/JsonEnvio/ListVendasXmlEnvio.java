/*
 * Carries one sale request as a JSON body: a session key, the sale point, trip, departure time,
 * origin and destination, three text values, a BPe number and two nested lists of PassagemXml and
 * PagamentoXml items. Gson takes each JSON key from @SerializedName and, when built to honor
 * @Expose, writes only annotated fields. The accessors store and return fields with no checks, so
 * the caller fills the object before it is serialized.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListVendasXmlEnvio {
    @SerializedName("IdSessaoOp")
    @Expose
    private String idSessaoOp;
    @SerializedName("IdEstabelecimentoVenda")
    @Expose
    private Integer idEstabelecimentoVenda;
    @SerializedName("IdViagem")
    @Expose
    private Integer idViagem;
    /**
     * Departure time is kept as a String and sent unchanged, so its format is whatever the caller
     * sets; nothing here parses or checks it.
     */
    @SerializedName("HoraPartida")
    @Expose
    private String horaPartida;
    @SerializedName("IdOrigem")
    @Expose
    private Integer idOrigem;
    @SerializedName("IdDestino")
    @Expose
    private Integer idDestino;
    @SerializedName("Embarque")
    @Expose
    private String embarque;
    @SerializedName("Seguro")
    @Expose
    private String seguro;
    @SerializedName("Excesso")
    @Expose
    private String excesso;
    /**
     * The field is bPe but the JSON key is BPe, so renaming the field or getBPe/setBPe leaves the
     * wire name unchanged.
     */
    @SerializedName("BPe")
    @Expose
    private Integer bPe;
    /**
     * Both lists start null; with Gson's default settings a null field is omitted, so the
     * PassagemXml and PagamentoXml keys appear only after a setter stores a list.
     */
    @SerializedName("PassagemXml")
    @Expose
    private List<PassagemXml> passagemXml = null;
    @SerializedName("PagamentoXml")
    @Expose
    private List<PagamentoXml> pagamentoXml = null;

    public String getIdSessaoOp() {
        return idSessaoOp;
    }

    public void setIdSessaoOp(String idSessaoOp) {
        this.idSessaoOp = idSessaoOp;
    }

    public Integer getIdEstabelecimentoVenda() {
        return idEstabelecimentoVenda;
    }

    public void setIdEstabelecimentoVenda(Integer idEstabelecimentoVenda) {
        this.idEstabelecimentoVenda = idEstabelecimentoVenda;
    }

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

    public List<PassagemXml> getPassagemXml() {
        return passagemXml;
    }

    /**
     * Stores the caller's list reference as is, so items added to that list later still appear
     * when this object is serialized.
     */
    public void setPassagemXml(List<PassagemXml> passagemXml) {
        this.passagemXml = passagemXml;
    }

    public List<PagamentoXml> getPagamentoXml() {
        return pagamentoXml;
    }

    public void setPagamentoXml(List<PagamentoXml> pagamentoXml) {
        this.pagamentoXml = pagamentoXml;
    }

    public Integer getBPe() {
        return bPe;
    }

    public void setBPe(Integer bPe) {
        this.bPe = bPe;
    }


}
