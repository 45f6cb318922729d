/*
 * Maps one JSON object onto fields through Gson, each field taking the key named in its
 * @SerializedName. Scalar values sit beside nested structures: a Trechos array of Trecho entries
 * plus single CobraTaxaLinha and DadosEstabelecimento objects, each built by Gson from the
 * matching JSON. Boxed fields stay null when their key is absent, while the two primitive float
 * fields fall back to 0.0f. Accessors only read or replace fields and validate nothing.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Linha {

    /**
     * Integer field: a quoted value such as "15" still parses to 15, while 1.5 makes Gson throw
     * JsonSyntaxException.
     */
    @SerializedName("IDCodigoLinha")
    @Expose
    private Integer iDCodigoLinha;
    /**
     * String field: a bare number such as 15 under IDLinha is read as the text "15".
     */
    @SerializedName("IDLinha")
    @Expose
    private String iDLinha;
    @SerializedName("Nome")
    @Expose
    private String nome;
    @SerializedName("Situacao")
    @Expose
    private Integer situacao;
    @SerializedName("IdEstabelecimento")
    @Expose
    private Integer idEstabelecimento;
    @SerializedName("CodigoLinha")
    @Expose
    private String codigoLinha;
    /**
     * PermMarcarLinhasDif and PermMarcarLinDif are different keys bound to different fields; JSON
     * that sends only one leaves the other null, and nothing copies between them.
     */
    @SerializedName("PermMarcarLinhasDif")
    @Expose
    private Integer permMarcarLinhasDif;
    /**
     * Primitive float, so an absent key leaves 0.0f and a missing value cannot be told from a real
     * zero; float keeps about seven significant digits, so 0.05 is stored as roughly 0.0500000007.
     */
    @SerializedName("AliquotaIss")
    @Expose
    private float aliquotaIss;
    @SerializedName("Tipo")
    @Expose
    private Integer tipo;
    @SerializedName("IdOrgao")
    @Expose
    private Integer idOrgao;
    /**
     * PermitirVendaWeb and PermitiWeb further down are likewise separate keys and fields, each
     * filled only from its own key.
     */
    @SerializedName("PermitirVendaWeb")
    @Expose
    private Integer permitirVendaWeb;
    @SerializedName("Servico")
    @Expose
    private String servico;
    /**
     * Like the other Integer fields, these reject fractions: 2.5 fails the whole parse, while 2 or
     * 2.0 reads as 2.
     */
    @SerializedName("TxEmbIdoso50")
    @Expose
    private Integer txEmbIdoso50;
    @SerializedName("TxEmbIdoso100")
    @Expose
    private Integer txEmbIdoso100;
    @SerializedName("TxEmbPasseLivre")
    @Expose
    private Integer txEmbPasseLivre;
    @SerializedName("PedagioIdoso100")
    @Expose
    private Integer pedagioIdoso100;
    @SerializedName("PedagioIdoso50")
    @Expose
    private Integer pedagioIdoso50;
    @SerializedName("Observacoes")
    @Expose
    private String observacoes;
    @SerializedName("ObservacoesAux")
    @Expose
    private String observacoesAux;
    @SerializedName("TxEmbTergipBh")
    @Expose
    private Integer txEmbTergipBh;
    /**
     * Kept as the raw text Gson reads, with no date parsing, so callers that compare or sort must
     * parse the format themselves.
     */
    @SerializedName("LastUpDate")
    @Expose
    private String lastUpDate;
    @SerializedName("IdGerenciamento")
    @Expose
    private Integer idGerenciamento;
    /**
     * Null when Trechos is absent, empty for []; each array element becomes one Trecho, and a
     * non-array value makes Gson throw.
     */
    @SerializedName("Trechos")
    @Expose
    private List<Trecho> trechos = null;
    /**
     * Nested object built by Gson; JSON null or a missing key leaves it null, so check it before
     * reading its fields.
     */
    @SerializedName("CobraTaxaLinha")
    @Expose
    private CobraTaxaLinha cobraTaxaLinha;
    @SerializedName("PermMarcarLinDif")
    @Expose
    private Integer permMarcarLinDif;
    /**
     * Same primitive float rules as aliquotaIss: absent means 0.0f and precision is about seven
     * significant digits.
     */
    @SerializedName("AliquotaICMS")
    @Expose
    private float aliquotaICMS;
    /**
     * String field: a numeric or boolean value is kept as its text, for example true becomes
     * "true".
     */
    @SerializedName("TipoAliquota")
    @Expose
    private String tipoAliquota;
    @SerializedName("DescServico")
    @Expose
    private String descServico;
    @SerializedName("PermitiWeb")
    @Expose
    private Integer permitiWeb;
    /**
     * Another nested object, with the same null rules as cobraTaxaLinha.
     */
    @SerializedName("DadosEstabelecimento")
    @Expose
    private DadosEstabelecimento dadosEstabelecimento;
    @SerializedName("TxEmbMilitar100")
    @Expose
    private Integer txEmbMilitar100;
    @SerializedName("BlocoEletronico")
    @Expose
    private Integer blocoEletronico;

    public Integer getIDCodigoLinha() {
        return iDCodigoLinha;
    }

    public void setIDCodigoLinha(Integer iDCodigoLinha) {
        this.iDCodigoLinha = iDCodigoLinha;
    }

    public String getIDLinha() {
        return iDLinha;
    }

    public void setIDLinha(String iDLinha) {
        this.iDLinha = iDLinha;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Integer getSituacao() {
        return situacao;
    }

    public void setSituacao(Integer situacao) {
        this.situacao = situacao;
    }

    public Integer getIdEstabelecimento() {
        return idEstabelecimento;
    }

    public void setIdEstabelecimento(Integer idEstabelecimento) {
        this.idEstabelecimento = idEstabelecimento;
    }

    public String getCodigoLinha() {
        return codigoLinha;
    }

    public void setCodigoLinha(String codigoLinha) {
        this.codigoLinha = codigoLinha;
    }

    public Integer getPermMarcarLinhasDif() {
        return permMarcarLinhasDif;
    }

    public void setPermMarcarLinhasDif(Integer permMarcarLinhasDif) {
        this.permMarcarLinhasDif = permMarcarLinhasDif;
    }

    /**
     * Returns 0.0f, never null, when AliquotaIss was missing.
     */
    public float getAliquotaIss() {
        return aliquotaIss;
    }

    public void setAliquotaIss(float aliquotaIss) {
        this.aliquotaIss = aliquotaIss;
    }

    public Integer getTipo() {
        return tipo;
    }

    public void setTipo(Integer tipo) {
        this.tipo = tipo;
    }

    public Integer getIdOrgao() {
        return idOrgao;
    }

    public void setIdOrgao(Integer idOrgao) {
        this.idOrgao = idOrgao;
    }

    public Integer getPermitirVendaWeb() {
        return permitirVendaWeb;
    }

    public void setPermitirVendaWeb(Integer permitirVendaWeb) {
        this.permitirVendaWeb = permitirVendaWeb;
    }

    public String getServico() {
        return servico;
    }

    public void setServico(String servico) {
        this.servico = servico;
    }

    public Integer getTxEmbIdoso50() {
        return txEmbIdoso50;
    }

    public void setTxEmbIdoso50(Integer txEmbIdoso50) {
        this.txEmbIdoso50 = txEmbIdoso50;
    }

    public Integer getTxEmbIdoso100() {
        return txEmbIdoso100;
    }

    public void setTxEmbIdoso100(Integer txEmbIdoso100) {
        this.txEmbIdoso100 = txEmbIdoso100;
    }

    public Integer getTxEmbPasseLivre() {
        return txEmbPasseLivre;
    }

    public void setTxEmbPasseLivre(Integer txEmbPasseLivre) {
        this.txEmbPasseLivre = txEmbPasseLivre;
    }

    public Integer getPedagioIdoso100() {
        return pedagioIdoso100;
    }

    public void setPedagioIdoso100(Integer pedagioIdoso100) {
        this.pedagioIdoso100 = pedagioIdoso100;
    }

    public Integer getPedagioIdoso50() {
        return pedagioIdoso50;
    }

    public void setPedagioIdoso50(Integer pedagioIdoso50) {
        this.pedagioIdoso50 = pedagioIdoso50;
    }

    public String getObservacoes() {
        return observacoes;
    }

    public void setObservacoes(String observacoes) {
        this.observacoes = observacoes;
    }

    public String getObservacoesAux() {
        return observacoesAux;
    }

    public void setObservacoesAux(String observacoesAux) {
        this.observacoesAux = observacoesAux;
    }

    public Integer getTxEmbTergipBh() {
        return txEmbTergipBh;
    }

    public void setTxEmbTergipBh(Integer txEmbTergipBh) {
        this.txEmbTergipBh = txEmbTergipBh;
    }

    public String getLastUpDate() {
        return lastUpDate;
    }

    public void setLastUpDate(String lastUpDate) {
        this.lastUpDate = lastUpDate;
    }

    public Integer getIdGerenciamento() {
        return idGerenciamento;
    }

    public void setIdGerenciamento(Integer idGerenciamento) {
        this.idGerenciamento = idGerenciamento;
    }

    /**
     * Returns the stored list, not a copy; adding or removing entries changes this object.
     */
    public List<Trecho> getTrechos() {
        return trechos;
    }

    public void setTrechos(List<Trecho> trechos) {
        this.trechos = trechos;
    }

    public CobraTaxaLinha getCobraTaxaLinha() {
        return cobraTaxaLinha;
    }

    public void setCobraTaxaLinha(CobraTaxaLinha cobraTaxaLinha) {
        this.cobraTaxaLinha = cobraTaxaLinha;
    }

    public Integer getPermMarcarLinDif() {
        return permMarcarLinDif;
    }

    public void setPermMarcarLinDif(Integer permMarcarLinDif) {
        this.permMarcarLinDif = permMarcarLinDif;
    }

    public float getAliquotaICMS() {
        return aliquotaICMS;
    }

    public void setAliquotaICMS(float aliquotaICMS) {
        this.aliquotaICMS = aliquotaICMS;
    }

    public String getTipoAliquota() {
        return tipoAliquota;
    }

    public void setTipoAliquota(String tipoAliquota) {
        this.tipoAliquota = tipoAliquota;
    }

    public String getDescServico() {
        return descServico;
    }

    public void setDescServico(String descServico) {
        this.descServico = descServico;
    }

    public Integer getPermitiWeb() {
        return permitiWeb;
    }

    public void setPermitiWeb(Integer permitiWeb) {
        this.permitiWeb = permitiWeb;
    }

    public DadosEstabelecimento getDadosEstabelecimento() {
        return dadosEstabelecimento;
    }

    public void setDadosEstabelecimento(DadosEstabelecimento dadosEstabelecimento) {
        this.dadosEstabelecimento = dadosEstabelecimento;
    }

    public Integer getTxEmbMilitar100() {
        return txEmbMilitar100;
    }

    public void setTxEmbMilitar100(Integer txEmbMilitar100) {
        this.txEmbMilitar100 = txEmbMilitar100;
    }

    public Integer getBlocoEletronico() {
        return blocoEletronico;
    }

    /**
     * Plain store; like every setter here it accepts null and checks nothing.
     */
    public void setBlocoEletronico(Integer blocoEletronico) {
        this.blocoEletronico = blocoEletronico;
    }

}
