/*
 * Request body for a line list query: session key, paging values, the same query-text fields used
 * by the other list requests, a Sincronizacao flag and a nested IObj object under the key iObj.
 * The accessors just read and store fields, and unset boxed fields stay null and are normally left
 * out of the JSON.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListaLinhaDocEnvio {
    @SerializedName("IdSessaoOp")
    @Expose
    private String idSessaoOp;
    /**
     * No paging rule is enforced here; the values are written as given.
     */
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
    @SerializedName("Sincronizacao")
    @Expose
    private Boolean sincronizacao;
    @SerializedName("iObj")
    @Expose
    private IObj iObj;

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

    public IObj getiObj() {
        return iObj;
    }

    /**
     * Stores the given IObj reference itself, so later changes to that object still show up when
     * this request is serialized.
     */
    public void setiObj(IObj iObj) {
        this.iObj = iObj;
    }

}
