/*
 * Holds thirteen values that Gson maps to and from a JSON object: "IdViagem", "IdVeiculo",
 * "IdTipoVeiculo" and the shared keys from "IdSessaoOp" to "FusoHorario" found in the other
 * classes of this package. Setters store arguments as given and getters hand them back, so the
 * object is only a container between calling code and Gson.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AlterarVeiculoDocEnvio {

    /**
     * Integer, so an unset trip id is null and dropped from default output rather than written as
     * 0.
     */
    @SerializedName("IdViagem")
    @Expose
    private Integer idViagem;
    /**
     * Declared String while the neighbouring ids are Integer, so Gson writes it quoted, e.g.
     * "IdVeiculo":"12"; when reading, Gson's String handling also accepts a bare JSON number here.
     */
    @SerializedName("IdVeiculo")
    @Expose
    private String idVeiculo;
    /**
     * Integer, so unlike IdVeiculo it is written as a bare JSON number such as "IdTipoVeiculo":3.
     */
    @SerializedName("IdTipoVeiculo")
    @Expose
    private Integer idTipoVeiculo;
    @SerializedName("IdSessaoOp")
    @Expose
    private String idSessaoOp;
    @SerializedName("QtdPorPagina")
    @Expose
    private Integer qtdPorPagina;
    @SerializedName("RegistroInicial")
    @Expose
    private Integer registroInicial;
    /**
     * Sent verbatim apart from Gson's JSON string escaping; nothing here inspects or builds its
     * contents.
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
    @SerializedName("Sincronizacao")
    @Expose
    private Boolean sincronizacao;
    @SerializedName("FusoHorario")
    @Expose
    private String fusoHorario;

    public Integer getIdViagem() {
        return idViagem;
    }

    public void setIdViagem(Integer idViagem) {
        this.idViagem = idViagem;
    }

    public String getIdVeiculo() {
        return idVeiculo;
    }

    public void setIdVeiculo(String idVeiculo) {
        this.idVeiculo = idVeiculo;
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

    /**
     * These accessors sit at the end though the field is third; serialization follows the fields,
     * not the accessors, so their position changes nothing.
     */
    public Integer getIdTipoVeiculo() {
        return idTipoVeiculo;
    }

    public void setIdTipoVeiculo(Integer idTipoVeiculo) {
        this.idTipoVeiculo = idTipoVeiculo;
    }
}
