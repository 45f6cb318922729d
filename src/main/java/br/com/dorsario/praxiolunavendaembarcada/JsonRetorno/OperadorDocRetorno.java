/*
 * Holds an operator reply decoded by Gson, where each field takes the JSON key named in its
 * @SerializedName. The keys EstabelecimentoXml, GaragemXml and EmpresaXml are nested objects,
 * which Gson builds into the declared field types. Most fields are boxed types, so an absent key
 * leaves them null. The two primitive fields, idCaixa and obrigaCadastroPos, default to 0 and
 * false instead. Carregar lets an existing instance take over another instance's values in place,
 * so any code already holding this object sees the new data. The @Expose marks only have an effect
 * when the Gson instance is built to exclude fields without them.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OperadorDocRetorno {

    /**
     * A boxed Integer, so a reply without IdOperador leaves null here and callers that unbox it
     * need a null check first.
     */
    @SerializedName("IdOperador")
    @Expose
    private Integer idOperador;
    @SerializedName("IdSessaoOp")
    @Expose
    private String idSessaoOp;
    @SerializedName("Nome")
    @Expose
    private String nome;
    /**
     * The JSON key Super is stored in _super because super is a Java keyword, and getSuper and
     * setSuper expose it under the plain name.
     */
    @SerializedName("Super")
    @Expose
    private Integer _super;
    @SerializedName("TempoSessao")
    @Expose
    private Integer tempoSessao;
    /**
     * IdErro and Mensagem come in the same object as the operator data, so one decode yields both
     * the data and any error code and text.
     */
    @SerializedName("IdErro")
    @Expose
    private String idErro;
    @SerializedName("Mensagem")
    @Expose
    private String mensagem;
    /**
     * Gson picks the nested type from the field's declaration, not from the key, so
     * EstabelecimentoXml is built as DadosEstabelecimento.
     */
    @SerializedName("EstabelecimentoXml")
    @Expose
    private DadosEstabelecimento estabelecimentoXml;
    @SerializedName("GaragemXml")
    @Expose
    private GaragemXml garagemXml;
    @SerializedName("EmpresaXml")
    @Expose
    private EmpresaXml empresaXml;
    @SerializedName("Comissao")
    @Expose
    private Float comissao;
    /**
     * This is a primitive int, so an absent or null IdCaixa leaves 0, and 0 cannot be told apart
     * from a missing value.
     */
    @SerializedName("IdCaixa")
    @Expose
    private int idCaixa;
    /**
     * MaxDescManual is a Double and takes fractional values. DescontoPercentual is an Integer, so
     * a value such as 12.5 under that key makes the decode fail.
     */
    @SerializedName("MaxDescManual")
    @Expose
    private Double maxDescManual;
    @SerializedName("DescontoPercentual")
    @Expose
    private Integer descontoPercentual;

    /**
     * This is kept as a String, not a boolean, so whatever flag text the reply sends is stored
     * unchanged.
     */
    @SerializedName("PermDescManualOperador")
    @Expose
    private String permDescManualOperador;

    /**
     * This is a primitive boolean, so an absent ObrigaCadastroPos reads as false.
     */
    @SerializedName("ObrigaCadastroPos")
    @Expose
    private boolean obrigaCadastroPos;

    public Integer getIdOperador() {
        return idOperador;
    }

    public void setIdOperador(Integer idOperador) {
        this.idOperador = idOperador;
    }

    public String getIdSessaoOp() {
        return idSessaoOp;
    }

    public void setIdSessaoOp(String idSessaoOp) {
        this.idSessaoOp = idSessaoOp;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Integer getSuper() {
        return _super;
    }

    public void setSuper(Integer _super) {
        this._super = _super;
    }

    public Integer getTempoSessao() {
        return tempoSessao;
    }

    public void setTempoSessao(Integer tempoSessao) {
        this.tempoSessao = tempoSessao;
    }

    public String getIdErro() {
        return idErro;
    }

    public void setIdErro(String idErro) {
        this.idErro = idErro;
    }

    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    public DadosEstabelecimento getEstabelecimentoXml() {

        return this.estabelecimentoXml;
    }

    public void setEstabelecimentoXml(DadosEstabelecimento estabelecimentoXml) {
        this.estabelecimentoXml = estabelecimentoXml;
    }

    public GaragemXml getGaragemXml() {
        return garagemXml;
    }

    public void setGaragemXml(GaragemXml garagemXml) {
        this.garagemXml = garagemXml;
    }

    public EmpresaXml getEmpresaXml() {
        return empresaXml;
    }

    public void setEmpresaXml(EmpresaXml empresaXml) {
        this.empresaXml = empresaXml;
    }

    public Float getComissao() {
        return comissao;
    }

    public void setComissao(Float comissao) {
        this.comissao = comissao;
    }

    public int getIdCaixa() {
        return idCaixa;
    }

    public void setIdCaixa(int idCaixa) {
        this.idCaixa = idCaixa;
    }

    public Double getMaxDescManual() {
        return maxDescManual;
    }

    public void setMaxDescManual(Double maxDescManual) {

        this.maxDescManual = maxDescManual;
    }

    public Integer getDescontoPercentual() {
        return descontoPercentual;
    }

    public void setDescontoPercentual(Integer descontoPercentual) {

        this.descontoPercentual = descontoPercentual;
    }

    public String getPermDescManualOperador() {
        return permDescManualOperador;
    }

    public void setPermDescManualOperador(String permDescManualOperador) {
        this.permDescManualOperador = permDescManualOperador;
    }

    public boolean isObrigaCadastroPos() {
        return obrigaCadastroPos;
    }

    public void setObrigaCadastroPos(boolean obrigaCadastroPos) {
        this.obrigaCadastroPos = obrigaCadastroPos;
    }

    /**
     * Overwrites every field with the matching value from _xml, nulls included. The nested objects
     * are copied by reference, so both instances share them afterwards. A null _xml throws
     * NullPointerException on the first getter, before any field of this instance is changed.
     */
    public void Carregar(OperadorDocRetorno _xml) {
        this.setEstabelecimentoXml(_xml.getEstabelecimentoXml());
        this.setGaragemXml(_xml.getGaragemXml());
        this.setEmpresaXml(_xml.getEmpresaXml());
        this.setIdErro(_xml.getIdErro());
        this.setIdOperador(_xml.getIdOperador());
        this.setIdSessaoOp(_xml.getIdSessaoOp());
        this.setMensagem(_xml.getMensagem());
        this.setNome(_xml.getNome());
        this.setSuper(_xml.getSuper());
        this.setTempoSessao(_xml.getTempoSessao());
        this.setComissao(_xml.getComissao());
        this.setIdCaixa(_xml.getIdCaixa());
        this.setDescontoPercentual(_xml.getDescontoPercentual());
        this.setMaxDescManual(_xml.getMaxDescManual());
        this.setPermDescManualOperador(_xml.getPermDescManualOperador());
        this.setObrigaCadastroPos(_xml.isObrigaCadastroPos());
    }

}
