/*
 * Collects the fields of one JSON request keyed by IdCaixa. These are DataFechamento, a
 * ValorFechamento amount, IdOperador, Maquina, AcertoManual with a Justificativa, a list of
 * ReimpressoesCaixa entries and a ComissaoPos amount. Alongside them sit the same session and
 * paged-query fields found in CheckoutViagemDocEnvio. Gson maps each field to its annotated key.
 * Because every field is boxed or a reference, any field left unset stays null and is omitted
 * under default Gson settings.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FecharCaixaDocEnvio{

    @SerializedName("IdCaixa")
    @Expose
    private Integer idCaixa;
    /**
     * DataFechamento is a plain String, so its date format is whatever is built before setting it.
     * Nothing here parses or validates it.
     */
    @SerializedName("DataFechamento")
    @Expose
    private String dataFechamento;
    /**
     * ValorFechamento is a Float, which keeps only about seven significant digits. For example,
     * 16777217 is stored as 16777216.0, and 0.1 is held as a binary approximation that Gson writes
     * back as 0.1.
     */
    @SerializedName("ValorFechamento")
    @Expose
    private Float valorFechamento;
    @SerializedName("IdOperador")
    @Expose
    private Integer idOperador;
    @SerializedName("Maquina")
    @Expose
    private String maquina;
    /**
     * AcertoManual is an Integer, not a Boolean, so any whole number, or null, can be set and is
     * sent exactly as given.
     */
    @SerializedName("AcertoManual")
    @Expose
    private Integer acertoManual;
    @SerializedName("Justificativa")
    @Expose
    private String justificativa;
    /**
     * From IdSessaoOp through FusoHorario, the fields repeat key for key the session and query
     * fields of CheckoutViagemDocEnvio, so the two bodies share that part of their JSON shape.
     */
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
    @SerializedName("Sincronizacao")
    @Expose
    private Boolean sincronizacao;
    @SerializedName("FusoHorario")
    @Expose
    private String fusoHorario;
    /**
     * This starts as null rather than an empty list, so unless setReimpressoes is called, default
     * Gson omits Reimpressoes. The setter keeps the list passed in, so later edits to that list
     * are serialised too.
     */
    @SerializedName("Reimpressoes")
    @Expose
    private List<ReimpressoesCaixa> reimpressoes = null;
    /**
     * ComissaoPos is a Float like ValorFechamento and has the same precision limit of about seven
     * significant digits.
     */
    @SerializedName("ComissaoPos")
    @Expose
    private Float comissaoPos;

    public Integer getIdCaixa() {
        return idCaixa;
    }

    public void setIdCaixa(Integer idCaixa) {
        this.idCaixa = idCaixa;
    }

    public String getDataFechamento() {
        return dataFechamento;
    }

    public void setDataFechamento(String dataFechamento) {
        this.dataFechamento = dataFechamento;
    }

    public Float getValorFechamento() {
        return valorFechamento;
    }

    public void setValorFechamento(Float valorFechamento) {
        this.valorFechamento = valorFechamento;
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

    public Integer getAcertoManual() {
        return acertoManual;
    }

    public void setAcertoManual(Integer acertoManual) {
        this.acertoManual = acertoManual;
    }

    public String getJustificativa() {
        return justificativa;
    }

    public void setJustificativa(String justificativa) {
        this.justificativa = justificativa;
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

    public List<ReimpressoesCaixa> getReimpressoes() {
        return reimpressoes;
    }

    public void setReimpressoes(List<ReimpressoesCaixa> reimpressoes) {
        this.reimpressoes = reimpressoes;
    }

    public Float getComissaoPos() {
        return comissaoPos;
    }

    public void setComissaoPos(Float comissaoPos) {
        this.comissaoPos = comissaoPos;
    }

}
