/*
 * Combines several groups under one JSON body. These are a session identifier, ticket lookup
 * fields (NumeroPassagem, SerieBloco, BlocoEletronico), a paged query block, and fields such as
 * Descricao, XMLCTe, ProtoNaoEmbarque, IdEstabelecimento and Cstat. Gson maps each field to the
 * key in its @SerializedName, so Java names may change but those strings must not. Every field is
 * a boxed type or a String, so a field never set stays null. Under Gson's default settings a null
 * field is left out of the output entirely rather than sent as null or zero.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckoutViagemDocEnvio {

    @SerializedName("IdSessaoOp")
    @Expose
    private String idSessaoOp;
    /**
     * NumeroPassagem is an Integer, so it goes out as an unquoted JSON number. It cannot hold
     * values above 2147483647, while SerieBloco next to it is sent as quoted text.
     */
    @SerializedName("NumeroPassagem")
    @Expose
    private Integer numeroPassagem;
    @SerializedName("SerieBloco")
    @Expose
    private String serieBloco;
    /**
     * QtdPorPagina and RegistroInicial are sent as independent numbers. Nothing here checks that
     * either is positive, so zero or negative values go out unchanged, and null ones are dropped
     * under default Gson settings.
     */
    @SerializedName("QtdPorPagina")
    @Expose
    private Integer qtdPorPagina;
    @SerializedName("RegistroInicial")
    @Expose
    private Integer registroInicial;
    /**
     * CondicaoWhere, CamposSelect, CamposBusca, Busca and Ordenacao are free text stored exactly
     * as set. This class does no checking; Gson only escapes quotes and control characters when
     * writing them as JSON strings.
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
     * This is a Boolean rather than a boolean, so it has three states: true, false, and null.
     * Default Gson omits the null state from the output instead of sending false.
     */
    @SerializedName("Sincronizacao")
    @Expose
    private Boolean sincronizacao;
    /**
     * FusoHorario is kept as a String with no parsing, so whatever format is set reaches the JSON
     * unchanged.
     */
    @SerializedName("FusoHorario")
    @Expose
    private String fusoHorario;
    @SerializedName("BlocoEletronico")
    @Expose
    private Integer blocoEletronico;
    @SerializedName("Descricao")
    @Expose
    private String descricao;
    /**
     * The field is named xMLCTe so the accessors read getXMLCTe and setXMLCTe. The JSON key XMLCTe
     * comes from the annotation, not from this name.
     */
    @SerializedName("XMLCTe")
    @Expose
    private String xMLCTe;
    @SerializedName("ProtoNaoEmbarque")
    @Expose
    private String protoNaoEmbarque;
    @SerializedName("IdEstabelecimento")
    @Expose
    private Integer idEstabelecimento;
    /**
     * Cstat is a boxed Integer, so an unset value stays null instead of becoming 0, and is absent
     * from the JSON rather than sent as zero.
     */
    @SerializedName("Cstat")
    @Expose
    private Integer cstat;

    /**
     * The accessors follow a different order from the fields. Each one only reads or replaces its
     * own field, with no conversion or side effect, so order of calls does not matter.
     */
    public String getSerieBloco() {
        return serieBloco;
    }

    public void setSerieBloco(String serieBloco) {
        this.serieBloco = serieBloco;
    }

    public Integer getNumeroPassagem() {
        return numeroPassagem;
    }

    public void setNumeroPassagem(Integer numeroPassagem) {
        this.numeroPassagem = numeroPassagem;
    }

    public Integer getIdEstabelecimento() {
        return idEstabelecimento;
    }

    public void setIdEstabelecimento(Integer idEstabelecimento) {
        this.idEstabelecimento = idEstabelecimento;
    }

    public Integer getCstat() {
        return cstat;
    }

    public void setCstat(Integer cstat) {
        this.cstat = cstat;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getXMLCTe() {
        return xMLCTe;
    }

    public void setXMLCTe(String xMLCTe) {
        this.xMLCTe = xMLCTe;
    }

    public String getProtoNaoEmbarque() {
        return protoNaoEmbarque;
    }

    public void setProtoNaoEmbarque(String protoNaoEmbarque) {
        this.protoNaoEmbarque = protoNaoEmbarque;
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

    public Integer getBlocoEletronico() {
        return blocoEletronico;
    }

    public void setBlocoEletronico(Integer blocoEletronico) {
        this.blocoEletronico = blocoEletronico;
    }

}
