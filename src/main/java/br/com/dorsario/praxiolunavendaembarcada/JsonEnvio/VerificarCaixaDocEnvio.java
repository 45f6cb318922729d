/*
 * Carries the values for one JSON request object whose keys come from each @SerializedName
 * annotation, from EstabelecimentoEmissor to IdSessaoOp. Each setter only stores its argument,
 * with no validation, default or link between fields. A caller therefore sets only the values a
 * given request needs and leaves the rest null. With Gson's default settings, null fields are
 * skipped when writing, so unset keys are absent from the JSON rather than sent as null. The
 * @Expose marks matter only if the Gson instance is built to exclude unannotated fields, and every
 * field here carries one, so all are still included.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerificarCaixaDocEnvio {

    @SerializedName("EstabelecimentoEmissor")
    @Expose
    private Integer estabelecimentoEmissor;
    @SerializedName("Serie")
    @Expose
    private String serie;
    @SerializedName("IdEstabelecimento")
    @Expose
    private Integer idEstabelecimento;
    @SerializedName("IdCaixa")
    @Expose
    private Integer idCaixa;
    /**
     * RegistroInicial and QtdPorPagina are plain Integer values passed through as given. Nothing
     * here checks that they are positive or bounds them, so a caller that sets 0 or a negative
     * number sends exactly that.
     */
    @SerializedName("RegistroInicial")
    @Expose
    private Integer registroInicial;
    @SerializedName("QtdPorPagina")
    @Expose
    private Integer qtdPorPagina;
    /**
     * A boxed Boolean gives three states: null leaves the key out under Gson defaults, while true
     * and false are written as JSON booleans.
     */
    @SerializedName("Sincronizacao")
    @Expose
    private Boolean sincronizacao;
    /**
     * CamposSelect, CondicaoWhere, Ordenacao, CamposBusca and Busca are free text copied into the
     * JSON unchanged. Gson escapes quotes and control characters, but no other processing happens
     * here.
     */
    @SerializedName("CamposSelect")
    @Expose
    private String camposSelect;
    @SerializedName("CondicaoWhere")
    @Expose
    private String condicaoWhere;
    @SerializedName("Ordenacao")
    @Expose
    private String ordenacao;
    @SerializedName("FusoHorario")
    @Expose
    private String fusoHorario;
    @SerializedName("CamposBusca")
    @Expose
    private String camposBusca;
    @SerializedName("Busca")
    @Expose
    private String busca;
    /**
     * DataAbertura is a String, so its format is whatever the caller puts in; nothing here parses
     * or formats a date.
     */
    @SerializedName("DataAbertura")
    @Expose
    private String dataAbertura;
    /**
     * ValorAbertura is Integer here, so only whole numbers can be set, and the caller must round
     * or convert a fractional amount before setting it.
     */
    @SerializedName("ValorAbertura")
    @Expose
    private Integer valorAbertura;
    @SerializedName("IdOperador")
    @Expose
    private Integer idOperador;
    @SerializedName("Maquina")
    @Expose
    private String maquina;
    @SerializedName("IdSessaoOp")
    @Expose
    private String idSessaoOp;

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public Integer getEstabelecimentoEmissor() {
        return estabelecimentoEmissor;
    }

    public void setEstabelecimentoEmissor(Integer estabelecimentoEmissor) {
        this.estabelecimentoEmissor = estabelecimentoEmissor;
    }

    public Integer getIdCaixa() {
        return idCaixa;
    }

    public void setIdCaixa(Integer idCaixa) {
        this.idCaixa = idCaixa;
    }

    public String getDataAbertura() {
        return dataAbertura;
    }

    public void setDataAbertura(String dataAbertura) {
        this.dataAbertura = dataAbertura;
    }

    public Integer getValorAbertura() {
        return valorAbertura;
    }

    public void setValorAbertura(Integer valorAbertura) {
        this.valorAbertura = valorAbertura;
    }

    public Integer getIdOperador() {
        return idOperador;
    }

    public void setIdOperador(Integer idOperador) {
        this.idOperador = idOperador;
    }

    public String getMaquina() {
        return maquina;
    }

    public void setMaquina(String maquina) {
        this.maquina = maquina;
    }

    public Integer getIdEstabelecimento() {
        return idEstabelecimento;
    }

    public void setIdEstabelecimento(Integer idEstabelecimento) {
        this.idEstabelecimento = idEstabelecimento;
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
