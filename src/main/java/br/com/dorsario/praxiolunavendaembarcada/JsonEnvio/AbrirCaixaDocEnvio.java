/*
 * Holds eighteen values that Gson maps to and from one JSON object, each field bound to a
 * capitalized key by @SerializedName. Callers fill it through the setters and hand it to a Gson
 * instance, or Gson fills it from JSON and the getters read it back. No value is checked,
 * converted or derived, since every setter stores its argument as is. Because every field also
 * carries @Expose, a Gson built with excludeFieldsWithoutExposeAnnotation still writes and reads
 * all of them.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Relies on the implicit no-argument constructor, which Gson uses when building an instance from
 * JSON, so every field starts null until a matching key or a setter fills it.
 */
public class AbrirCaixaDocEnvio {

    /**
     * Gson matches keys case-sensitively against the annotation string, not the field name, so
     * renaming the Java field is harmless but editing "IdCaixa" changes what is sent and accepted.
     */
    @SerializedName("IdCaixa")
    @Expose
    private Integer idCaixa;
    /**
     * Kept as a String, so no date parsing or formatting happens here and whatever text the caller
     * sets is written verbatim.
     */
    @SerializedName("DataAbertura")
    @Expose
    private String dataAbertura;
    /**
     * Boxed Double written as a JSON number, e.g. setValorAbertura(150.0) yields
     * "ValorAbertura":150.0, while a null value is dropped from the output under Gson's default
     * settings.
     */
    @SerializedName("ValorAbertura")
    @Expose
    private Double valorAbertura;
    @SerializedName("IdOperador")
    @Expose
    private Integer idOperador;
    @SerializedName("Maquina")
    @Expose
    private String maquina;
    @SerializedName("IdEstabelecimento")
    @Expose
    private Integer idEstabelecimento;
    @SerializedName("IdSessaoOp")
    @Expose
    private String idSessaoOp;
    /**
     * Neither this nor RegistroInicial is range-checked, so zero or a negative number is stored
     * and serialized unchanged.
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
    /**
     * Boolean rather than boolean gives three states: true, false and null, and default Gson omits
     * null instead of writing false.
     */
    @SerializedName("Sincronizacao")
    @Expose
    private Boolean sincronizacao;
    @SerializedName("FusoHorario")
    @Expose
    private String fusoHorario;
    @SerializedName("Serie")
    @Expose
    private String serie;
    /**
     * A key separate from "Serie"; the two are set independently and neither is copied into the
     * other.
     */
    @SerializedName("SerieNF")
    @Expose
    private String serieNF;


    /**
     * Returns the boxed value, which is null when no key or setter filled it, so unboxing it into
     * an int throws NullPointerException.
     */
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

    public Double getValorAbertura() {
        return valorAbertura;
    }

    public void setValorAbertura(Double valorAbertura) {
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

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getSerieNF() {
        return serieNF;
    }

    /**
     * Like every setter here, it overwrites the old value without checks, and passing null removes
     * the key from default Gson output.
     */
    public void setSerieNF(String serieNF) {
        this.serieNF = serieNF;
    }
}
