/*
 * Gson-mapped object with thirteen fields: five boxed Integer (IdViagem, IdOrigem, QtdPorPagina,
 * RegistroInicial, Mapaviagem), seven String and one Boolean. Nothing in the class combines or
 * checks them; each accessor stores or returns one field, and whatever the caller has set is what
 * Gson writes. Fields left null are omitted under Gson's default settings, so a partially filled
 * object yields a JSON object with only those keys.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RelManifestoPassageirosDocEnvio {

    @SerializedName("IdViagem")
    @Expose
    private Integer idViagem;
    @SerializedName("IdOrigem")
    @Expose
    private Integer idOrigem;
    @SerializedName("IdSessaoOp")
    @Expose
    private String idSessaoOp;
    /**
     * QtdPorPagina and RegistroInicial are independent and have no range check, so values such as
     * 20 and 40, or a zero or negative number, are stored and sent exactly as given.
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
     * Sincronizacao is a boxed Boolean with three states: true, false or null. Gson's default
     * output omits the null state rather than sending false.
     */
    @SerializedName("Sincronizacao")
    @Expose
    private Boolean sincronizacao;
    @SerializedName("FusoHorario")
    @Expose
    private String fusoHorario;
    /**
     * The key is Mapaviagem with a lowercase v. Gson matches keys case-sensitively, so MapaViagem
     * would be a different key and would not fill this field.
     */
    @SerializedName("Mapaviagem")
    @Expose
    private Integer mapaviagem;

    public Integer getMapaviagem() { return mapaviagem; }

    public void setMapaviagem(Integer mapaviagem) { this.mapaviagem = mapaviagem; }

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
