/*
 * Holds one line record as Gson reads it from a JSON reply. Each @SerializedName gives the exact,
 * case-sensitive JSON key a field binds to, so renaming a Java field is harmless but changing the
 * annotation string breaks the mapping. Every field is a wrapper or reference type, so a key
 * absent from the JSON or sent as null leaves its field null, and callers must null-check before
 * unboxing. ListaLinhaDocRetorno carries a list of these under its oObj key. Carregar copies a
 * fixed subset of fields from another instance into this one, and the getters and setters only
 * read and write single fields.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListaLinha {

    /**
     * Integer fields take a whole JSON number: Gson reads 2.0 as 2 and a quoted "2" as 2, but a
     * fraction such as 1.5 raises a parse error.
     */
    @SerializedName("Situacao")
    @Expose
    private Integer situacao;
    /**
     * Fields typed Object take whatever shape the JSON holds: with Gson's default handling a
     * number arrives as Double, text as String, an array as a List and an object as a map, so
     * readers must check the runtime type before casting.
     */
    @SerializedName("CobraTaxaLinha")
    @Expose
    private Object cobraTaxaLinha;
    @SerializedName("IdGerenciamento")
    @Expose
    private Object idGerenciamento;
    @SerializedName("BloqDescontoManual")
    @Expose
    private Integer bloqDescontoManual;
    @SerializedName("LastUpDate")
    @Expose
    private Object lastUpDate;
    /**
     * Double, unlike the Integer fields around it, so a fractional value such as 12.5 keeps its
     * decimals.
     */
    @SerializedName("AliquotaICMS")
    @Expose
    private Double aliquotaICMS;
    /**
     * IDLinha is bound as a String while IDCodigoLinha below is an Integer; a JSON number under
     * IDLinha is still accepted and stored as its text.
     */
    @SerializedName("IDLinha")
    @Expose
    private String iDLinha;
    @SerializedName("BlocoEletronico")
    @Expose
    private Integer blocoEletronico;
    @SerializedName("Servico")
    @Expose
    private Object servico;
    @SerializedName("ObservacoesAux")
    @Expose
    private String observacoesAux;
    @SerializedName("IDCodigoLinha")
    @Expose
    private Integer iDCodigoLinha;
    /**
     * PermMarcarLinhasDif and PermMarcarLinDif further down are distinct JSON keys with distinct
     * fields; setting one never changes the other.
     */
    @SerializedName("PermMarcarLinhasDif")
    @Expose
    private Integer permMarcarLinhasDif;
    @SerializedName("DescServico")
    @Expose
    private String descServico;
    @SerializedName("PermitiWeb")
    @Expose
    private Integer permitiWeb;
    @SerializedName("IdOrgao")
    @Expose
    private Object idOrgao;
    /**
     * The TxEmb and Pedagio fields are Integer, so the JSON must hold whole numbers for them; a
     * value like 3.75 makes the whole fromJson call fail, not just this field.
     */
    @SerializedName("TxEmbIdoso50")
    @Expose
    private Integer txEmbIdoso50;
    @SerializedName("Nome")
    @Expose
    private String nome;
    @SerializedName("TxEmbTergipBh")
    @Expose
    private Integer txEmbTergipBh;
    @SerializedName("TxEmbIdoso100")
    @Expose
    private Integer txEmbIdoso100;
    @SerializedName("PedagioIdoso50")
    @Expose
    private Integer pedagioIdoso50;
    @SerializedName("Tipo")
    @Expose
    private Integer tipo;
    @SerializedName("PedagioIdoso100")
    @Expose
    private Integer pedagioIdoso100;
    @SerializedName("PermitirVendaWeb")
    @Expose
    private Integer permitirVendaWeb;
    @SerializedName("IdEstabelecimento")
    @Expose
    private Integer idEstabelecimento;
    @SerializedName("TipoAliquota")
    @Expose
    private Object tipoAliquota;
    @SerializedName("AliquotaIss")
    @Expose
    private Object aliquotaIss;
    @SerializedName("Observacoes")
    @Expose
    private String observacoes;
    @SerializedName("TxEmbPasseLivre")
    @Expose
    private Integer txEmbPasseLivre;
    @SerializedName("Trechos")
    @Expose
    private Object trechos;
    @SerializedName("PermMarcarLinDif")
    @Expose
    private Integer permMarcarLinDif;
    @SerializedName("CodigoLinha")
    @Expose
    private String codigoLinha;
    /**
     * Capitalised unlike its neighbours, but Gson binds it through the annotation key, and code
     * reaches it only via getBlocoBarco and setBlocoBarco.
     */
    @SerializedName("BlocoBarco")
    @Expose
    private Integer BlocoBarco;
    @SerializedName("TxEmbMilitar100")
    @Expose
    private Integer txEmbMilitar100;
    /**
     * Nested JSON object parsed into a DadosEstabelecimento; null when the key is missing or null
     * in the reply.
     */
    @SerializedName("DadosEstabelecimento")
    @Expose
    private DadosEstabelecimento dadosEstabelecimento;

    @SerializedName("TxEmbAcompanhantePl")
    @Expose
    private Integer txEmbAcompanhantePl;
    @SerializedName("PedagioAcompanhantePl")
    @Expose
    private Integer pedagioAcompanhantePl;
    /**
     * The TxembJov keys use a lowercase e, unlike the TxEmb keys above; the annotation strings
     * must match the JSON exactly.
     */
    @SerializedName("TxembJov50")
    @Expose
    private Integer txembJov50;
    @SerializedName("PedagioJov50")
    @Expose
    private Integer pedagioJov50;
    @SerializedName("TxembJov100")
    @Expose
    private Integer txembJov100;
    @SerializedName("PedagioJov100")
    @Expose
    private Integer pedagioJov100;

    /**
     * Gson calls this no-argument constructor when building an instance, so all fields start null
     * before the JSON values are applied.
     */
    public ListaLinha(){}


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
     * Returns the raw Gson value, which may be null, a Double, a String or another shape depending
     * on the JSON.
     */
    public Object getAliquotaIss() {
        return aliquotaIss;
    }

    public void setAliquotaIss(Object aliquotaIss) {
        this.aliquotaIss = aliquotaIss;
    }

    public Double getAliquotaICMS() {
        return aliquotaICMS;
    }

    public void setAliquotaICMS(Double aliquotaICMS) {
        this.aliquotaICMS = aliquotaICMS;
    }

    public Integer getTipo() {
        return tipo;
    }

    public void setTipo(Integer tipo) {
        this.tipo = tipo;
    }

    public Object getIdOrgao() {
        return idOrgao;
    }

    public void setIdOrgao(Object idOrgao) {
        this.idOrgao = idOrgao;
    }

    public Integer getPermitirVendaWeb() {
        return permitirVendaWeb;
    }

    public void setPermitirVendaWeb(Integer permitirVendaWeb) {
        this.permitirVendaWeb = permitirVendaWeb;
    }

    public Object getServico() {
        return servico;
    }

    public void setServico(Object servico) {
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

    public Object getLastUpDate() {
        return lastUpDate;
    }

    public void setLastUpDate(Object lastUpDate) {
        this.lastUpDate = lastUpDate;
    }

    public Object getIdGerenciamento() {
        return idGerenciamento;
    }

    public void setIdGerenciamento(Object idGerenciamento) {
        this.idGerenciamento = idGerenciamento;
    }

    /**
     * Trechos is untyped, so a JSON array here becomes a List of maps rather than typed objects,
     * and each element must be read by key.
     */
    public Object getTrechos() {
        return trechos;
    }

    public void setTrechos(Object trechos) {
        this.trechos = trechos;
    }

    public Object getCobraTaxaLinha() {
        return cobraTaxaLinha;
    }

    public void setCobraTaxaLinha(Object cobraTaxaLinha) {
        this.cobraTaxaLinha = cobraTaxaLinha;
    }

    public Integer getPermMarcarLinDif() {
        return permMarcarLinDif;
    }

    public void setPermMarcarLinDif(Integer permMarcarLinDif) {
        this.permMarcarLinDif = permMarcarLinDif;
    }

    public Object getTipoAliquota() {
        return tipoAliquota;
    }

    public void setTipoAliquota(Object tipoAliquota) {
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

    public Integer getBlocoEletronico() {
        return blocoEletronico;
    }

    public void setBlocoEletronico(Integer blocoEletronico) {
        this.blocoEletronico = blocoEletronico;
    }

    /**
     * Overwrites 21 fields of this object with the values from linha, nulls included, so a field
     * that is null in linha becomes null here. Fields not listed, such as Situacao, CodigoLinha,
     * Tipo, Observacoes and the Object-typed ones, keep their current values. A null linha throws
     * NullPointerException at the first getter, before anything has been changed.
     */
    public void Carregar(ListaLinha linha) {

        setIDCodigoLinha(linha.getIDCodigoLinha());
        setIDLinha(linha.getIDLinha());
        setNome(linha.getNome());
        setTxEmbIdoso100(linha.getTxEmbIdoso100());
        setTxEmbIdoso50(linha.getTxEmbIdoso50());
        setTxEmbPasseLivre(linha.getTxEmbPasseLivre());
        setPedagioIdoso50(linha.getPedagioIdoso50());
        setPedagioIdoso100(linha.getPedagioIdoso100());
        setIdEstabelecimento(linha.getIdEstabelecimento());
        // Assigns the same DadosEstabelecimento reference, so both objects then share one instance
        // and a change made through either is seen by the other.
        setDadosEstabelecimento(linha.getDadosEstabelecimento());
        setBlocoEletronico(linha.getBlocoEletronico());
        setBlocoBarco(linha.getBlocoBarco());
        setBloqDescontoManual(linha.getBloqDescontoManual());
        setTxEmbMilitar100(linha.getTxEmbMilitar100());
        setAliquotaICMS(linha.getAliquotaICMS());

        setTxEmbAcompanhantePl(linha.getTxEmbAcompanhantePl());
        setPedagioAcompanhantePl(linha.getPedagioAcompanhantePl());
        setTxembJov50(linha.getTxembJov50());
        setPedagioJov50(linha.getPedagioJov50());
        setTxembJov100(linha.getTxembJov100());
        setPedagioJov100(linha.getPedagioJov100());

    }

    public Integer getBloqDescontoManual() {
        return bloqDescontoManual;
    }

    public void setBloqDescontoManual(Integer bloqDescontoManual) {
        this.bloqDescontoManual = bloqDescontoManual;
    }

    public Integer getTxEmbMilitar100() {
        return txEmbMilitar100;
    }

    public void setTxEmbMilitar100(Integer txEmbMilitar100) {
        this.txEmbMilitar100 = txEmbMilitar100;
    }

    public Integer getBlocoBarco() {
        return BlocoBarco;
    }

    /**
     * No this prefix is needed because the parameter blocoBarco differs in case from the field
     * BlocoBarco.
     */
    public void setBlocoBarco(Integer blocoBarco) {
        BlocoBarco = blocoBarco;
    }

    public Integer getTxEmbAcompanhantePl() {
        return txEmbAcompanhantePl;
    }

    public void setTxEmbAcompanhantePl(Integer txEmbAcompanhantePl) {
        this.txEmbAcompanhantePl = txEmbAcompanhantePl;
    }

    public Integer getPedagioAcompanhantePl() {
        return pedagioAcompanhantePl;
    }

    public void setPedagioAcompanhantePl(Integer pedagioAcompanhantePl) {
        this.pedagioAcompanhantePl =pedagioAcompanhantePl;
    }

    public Integer getTxembJov50() {
        return txembJov50;
    }

    public void setTxembJov50(Integer txembJov50) {
        this.txembJov50 = txembJov50;
    }

    public Integer getTxembJov100() {
        return txembJov100;
    }

    public void setTxembJov100(Integer txembJov100) {
        this.txembJov100 = txembJov100;
    }

    public Integer getPedagioJov50() {
        return pedagioJov50;
    }

    public void setPedagioJov50(Integer pedagioJov50) {
        this.pedagioJov50 = pedagioJov50;
    }

    public Integer getPedagioJov100() {
        return pedagioJov100;
    }

    public void setPedagioJov100(Integer pedagioJov100) {
        this.pedagioJov100 = pedagioJov100;
    }
}
