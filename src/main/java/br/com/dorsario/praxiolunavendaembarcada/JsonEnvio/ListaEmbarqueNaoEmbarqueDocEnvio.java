/*
 * Request body for a boarding or non-boarding list query, combining generic query text
 * (CondicaoWhere, CamposSelect, CamposBusca, Busca, Ordenacao), paging numbers, a session key,
 * trip and origin ids, and record values such as Motivo, ChaveBpe and DataHora. Every field is a
 * String or a boxed type, so any field the caller leaves unset stays null and, under Gson's
 * default settings, is left out of the output rather than sent as zero or false. The accessors
 * only read and store fields.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListaEmbarqueNaoEmbarqueDocEnvio {
    /**
     * The query strings are forwarded verbatim; this class neither builds nor escapes them, so
     * whatever text the caller stores is what the receiver gets.
     */
    @SerializedName("CondicaoWhere")
    @Expose
    private String condicaoWhere;
    @SerializedName("CamposSelect")
    @Expose
    private String camposSelect;
    @SerializedName("CamposBusca")
    @Expose
    private String camposBusca;
    @SerializedName("Busca")
    @Expose
    private String busca;
    @SerializedName("Ordenacao")
    @Expose
    private String ordenacao;
    @SerializedName("IdSessaoOp")
    @Expose
    private String idSessaoOp;
    @SerializedName("IdViagem")
    @Expose
    private Integer idViagem;
    @SerializedName("IdOrigem")
    @Expose
    private Integer idOrigem;
    @SerializedName("Motivo")
    @Expose
    private String motivo;
    @SerializedName("ChaveBpe")
    @Expose
    private String chaveBpe;
    /**
     * DataHora is an Integer, so it goes out as a JSON number; a caller holding a date must turn
     * it into that number before calling setDataHora.
     */
    @SerializedName("DataHora")
    @Expose
    private Integer dataHora;
    /**
     * QtdPorPagina and RegistroInicial are passed through without range checks, so zero or
     * negative values reach the JSON as given, and null ones are omitted by default.
     */
    @SerializedName("QtdPorPagina")
    @Expose
    private Integer qtdPorPagina;
    @SerializedName("RegistroInicial")
    @Expose
    private Integer registroInicial;
    /**
     * The boxed Boolean has three states: true, false, or null, the last normally omitted from the
     * JSON instead of being sent as false.
     */
    @SerializedName("Sincronizacao")
    @Expose
    private Boolean sincronizacao;
    /**
     * FusoHorario is a free-form String; no time zone parsing or validation happens here.
     */
    @SerializedName("FusoHorario")
    @Expose
    private String fusoHorario;

    public Integer getIdViagem() {
        return idViagem;
    }

    public void setIdViagem(Integer idViagem) {
        this.idViagem = idViagem;
    }

    public Integer getIdOrigem() {
        return idOrigem;
    }

    public void setIdOrigem(Integer idOrigem) {
        this.idOrigem = idOrigem;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public String getChaveBpe() {
        return chaveBpe;
    }

    public void setChaveBpe(String chaveBpe) {
        this.chaveBpe = chaveBpe;
    }

    public Integer getDataHora() {
        return dataHora;
    }

    public void setDataHora(Integer dataHora) {
        this.dataHora = dataHora;
    }

    public String getIdSessaoOp() {
        return idSessaoOp;
    }

    public void setIdSessaoOp(String idSessaoOp) {
        this.idSessaoOp = idSessaoOp;
    }

    public Integer getQtdPorPagina() {
        return qtdPorPagina;
    }

    public void setQtdPorPagina(Integer qtdPorPagina) {
        this.qtdPorPagina = qtdPorPagina;
    }

    public Integer getRegistroInicial() {
        return registroInicial;
    }

    public void setRegistroInicial(Integer registroInicial) {
        this.registroInicial = registroInicial;
    }

    public String getCondicaoWhere() {
        return condicaoWhere;
    }

    public void setCondicaoWhere(String condicaoWhere) {
        this.condicaoWhere = condicaoWhere;
    }

    public String getCamposSelect() {
        return camposSelect;
    }

    public void setCamposSelect(String camposSelect) {
        this.camposSelect = camposSelect;
    }

    public String getCamposBusca() {
        return camposBusca;
    }

    public void setCamposBusca(String camposBusca) {
        this.camposBusca = camposBusca;
    }

    public String getBusca() {
        return busca;
    }

    public void setBusca(String busca) {
        this.busca = busca;
    }

    public String getOrdenacao() {
        return ordenacao;
    }

    public void setOrdenacao(String ordenacao) {
        this.ordenacao = ordenacao;
    }

    public Boolean getSincronizacao() {
        return sincronizacao;
    }

    public void setSincronizacao(Boolean sincronizacao) {
        this.sincronizacao = sincronizacao;
    }

    public String getFusoHorario() {
        return fusoHorario;
    }

    public void setFusoHorario(String fusoHorario) {
        this.fusoHorario = fusoHorario;
    }

}
