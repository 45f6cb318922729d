/*
 * Collects a session, an establishment, a page size and starting record, free-form condition,
 * field, search and ordering strings, a sync flag, a time zone, a voucher value, client name and
 * document fields, and an IdLiberacao. Gson serializes each field under the key in its annotation.
 * Nothing here combines or validates these values, so their meaning comes from whoever reads the
 * JSON.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiberacoesDocEnvio {

    @SerializedName("IdSessaoOp")
    @Expose
    private String idSessaoOp;
    @SerializedName("IdEstabelecimento")
    @Expose
    private Integer idEstabelecimento;
    /**
     * QtdPorPagina and RegistroInicial are set separately by the caller. Nothing here derives one
     * from the other or checks that either is positive.
     */
    @SerializedName("QtdPorPagina")
    @Expose
    private Integer qtdPorPagina;
    @SerializedName("RegistroInicial")
    @Expose
    private Integer registroInicial;
    /**
     * CondicaoWhere, CamposSelect, CamposBusca, Busca and Ordenacao are raw strings passed through
     * unchanged. Gson escapes them only as JSON text, so any syntax inside them is the caller's
     * responsibility.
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
    /**
     * A boxed Boolean has three states: true, false or null. Default Gson leaves null out of the
     * output, so an unset flag is not the same as false on the wire.
     */
    @SerializedName("Sincronizacao")
    @Expose
    private Boolean sincronizacao;
    @SerializedName("FusoHorario")
    @Expose
    private String fusoHorario;
    /**
     * VoucherVencido is an Integer rather than a Boolean, so the caller sends a number and the
     * reader decides what each value means.
     */
    @SerializedName("VoucherVencido")
    @Expose
    private Integer voucherVencido;
    /**
     * NomeCli, DocumentoCli and CpfCli are plain strings with no formatting applied here. Any of
     * them left null is dropped from default Gson output.
     */
    @SerializedName("NomeCli")
    @Expose
    private String nomeCli;
    @SerializedName("DocumentoCli")
    @Expose
    private String documentoCli;
    @SerializedName("CpfCli")
    @Expose
    private String cpfCli;
    /**
     * Boxed, so a null IdLiberacao is omitted under default Gson settings and the JSON has no such
     * key.
     */
    @SerializedName("IdLiberacao")
    @Expose
    private Integer idLiberacao;

    public Integer getIdLiberacao() {
        return idLiberacao;
    }

    public void setIdLiberacao(Integer idLiberacao) {
        this.idLiberacao = idLiberacao;
    }

    public String getNomeCli() {
        return nomeCli;
    }

    public void setNomeCli(String nomeCli) {
        this.nomeCli = nomeCli;
    }

    public String getDocumentoCli() {
        return documentoCli;
    }

    public void setDocumentoCli(String documentoCli) {
        this.documentoCli = documentoCli;
    }

    public String getCpfCli() {
        return cpfCli;
    }

    public void setCpfCli(String cpfCli) {
        this.cpfCli = cpfCli;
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

    public Integer getVoucherVencido() {
        return voucherVencido;
    }

    public void setVoucherVencido(Integer voucherVencido) {
        this.voucherVencido = voucherVencido;
    }
}
