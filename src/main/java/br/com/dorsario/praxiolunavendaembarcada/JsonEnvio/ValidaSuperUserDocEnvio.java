package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped flat object that shares ten keys with RelManifestoPassageirosDocEnvio (IdSessaoOp,
 * QtdPorPagina, RegistroInicial, CondicaoWhere, CamposSelect, CamposBusca, Busca, Ordenacao,
 * Sincronizacao, FusoHorario). It adds Operador, Senha and Rotina as Strings, Identificador as an
 * Integer and Justificativa as a String, fifteen fields in all. There is no nesting: every key
 * sits at the top level of one JSON object. The accessors only store and return values, so any mix
 * of filled and null fields can be sent. Under Gson's default settings the null fields are simply
 * absent from the output.
 */
public class ValidaSuperUserDocEnvio {

    @SerializedName("IdSessaoOp")
    @Expose
    private String idSessaoOp;
    /**
     * QtdPorPagina and RegistroInicial are boxed Integers with no range check. If a caller sets
     * only one of them, the other stays null, and default Gson output then contains just the one
     * that was set.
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
     * Sincronizacao is a boxed Boolean, so it can be true, false or null. Default Gson output
     * omits null instead of sending false.
     */
    @SerializedName("Sincronizacao")
    @Expose
    private Boolean sincronizacao;
    @SerializedName("FusoHorario")
    @Expose
    private String fusoHorario;

    /**
     * Operador, Senha and Rotina use the same keys and String types as SuperUserDocEnvio, so
     * values can be copied across field by field. The two classes share no supertype and have no
     * conversion method between them.
     */
    @SerializedName("Operador")
    @Expose
    private String operador;
    @SerializedName("Senha")
    @Expose
    private String senha;
    @SerializedName("Rotina")
    @Expose
    private String rotina;
    /**
     * Identificador is an Integer outside the paging pair. It is written as a JSON number and
     * stays null until set.
     */
    @SerializedName("Identificador")
    @Expose
    private Integer identificador;

    /**
     * Justificativa is a plain String. Its accessors, though written on one line, store and return
     * it like the rest.
     */
    @SerializedName("Justificativa")
    @Expose
    private String justificativa;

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

    public String getOperador() {
        return operador;
    }

    public void setOperador(String operador) {
        this.operador = operador;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public String getRotina() {
        return rotina;
    }

    public void setRotina(String rotina) {
        this.rotina = rotina;
    }

    public Integer getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Integer identificador) {
        this.identificador = identificador;
    }

    public String getJustificativa() { return justificativa; }

    public void setJustificativa(String justificativa) { this.justificativa = justificativa; }
}
