/*
 * Carries twelve values that Gson maps to a JSON object under the capitalized keys given by
 * @SerializedName, each read and written through a plain getter and setter with no checks. Apart
 * from "IdViagem" and "Empresa", its keys and types match the shared block from "IdSessaoOp" to
 * "FusoHorario" declared by the other classes in this package, so code that fills one of them can
 * fill this the same way.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AlterarEmpresaDocEnvio {

    /**
     * Integer rather than int, so an unset id stays null and default Gson leaves the key out
     * rather than sending 0.
     */
    @SerializedName("IdViagem")
    @Expose
    private Integer idViagem;
    /**
     * An empty string is still written as "Empresa":"", because default Gson omits only null
     * values.
     */
    @SerializedName("Empresa")
    @Expose
    private String empresa;
    @SerializedName("IdSessaoOp")
    @Expose
    private String idSessaoOp;
    @SerializedName("QtdPorPagina")
    @Expose
    private Integer qtdPorPagina;
    @SerializedName("RegistroInicial")
    @Expose
    private Integer registroInicial;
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
    /**
     * Null, true and false are distinct here, so a caller that needs false in the JSON must set it
     * explicitly.
     */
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
     * These accessors come last though the field is second; their position has no effect on the
     * JSON, since Gson reads fields by reflection and never calls getters.
     */
    public String getEmpresa() {
        return empresa;
    }

    public void setEmpresa(String empresa) {
        this.empresa = empresa;
    }
}
