/*
 * Holds one record read from or written to JSON with Gson: each private field is bound to a fixed
 * JSON key by its annotation, and Gson fills or reads the fields by reflection, not through the
 * accessors. The class has no logic of its own, so every getter returns the stored value and every
 * setter overwrites it. Nested objects and lists are built by Gson from the same-package types
 * they are declared with. Nothing checks consistency between fields, so any two values, such as
 * the amounts, can disagree.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson creates instances through the implicit no-argument constructor, so field initializers run
 * first. A JSON key with no matching field is ignored. A field whose key is absent keeps its
 * initial value, which is null for every wrapper, object and list field and 0 for the single
 * primitive. When written with Gson's default settings, null fields are left out of the output.
 */
public class ListaPassagem {

    @SerializedName("TipoBpe")
    @Expose
    private Integer tipoBpe;

    @SerializedName("TipoSubstituicao")
    @Expose
    private Integer tipoSubstituicao;

    /**
     * Amount fields are boxed Double, so an absent or null key leaves null rather than 0.0.
     * Callers that unbox, for example into a double local or through arithmetic, must check for
     * null first or get a NullPointerException.
     */
    @SerializedName("ValorBruto")
    @Expose
    private Double valorBruto;

    @SerializedName("ValorPago")
    @Expose
    private Double valorPago;

    @SerializedName("TipoDesconto")
    @Expose
    private Integer tipoDesconto;

    @SerializedName("DescricaoDesconto")
    @Expose
    private String descricaoDesconto;

    @SerializedName("CodigoCst")
    @Expose
    private String codigoCst;

    @SerializedName("ReducaoBaseIcms")
    @Expose
    private Double reducaoBaseIcms;

    @SerializedName("BaseIcms")
    @Expose
    private Double baseIcms;

    @SerializedName("TotalTributos")
    @Expose
    private Double totalTributos;

    @SerializedName("NomeLinha")
    @Expose
    private String nomeLinha;

    /**
     * For String fields, Gson's string adapter also accepts a JSON number or boolean and stores
     * its text, so a value of 12 arrives here as "12" instead of failing.
     */
    @SerializedName("IdLinha")
    @Expose
    private String idLinha;

    @SerializedName("Origem")
    @Expose
    private String origem;

    @SerializedName("Destino")
    @Expose
    private String destino;

    /**
     * Date and time are kept as raw text and nothing here parses them, so their format is exactly
     * what the JSON carries, and comparing or sorting them has to parse these strings first.
     */
    @SerializedName("DataPartida")
    @Expose
    private String dataPartida;

    @SerializedName("HoraPartida")
    @Expose
    private String horaPartida;

    @SerializedName("Poltrona")
    @Expose
    private Integer poltrona;

    @SerializedName("DiaSemana")
    @Expose
    private String diaSemana;

    @SerializedName("Plataforma")
    @Expose
    private String plataforma;

    @SerializedName("Operador")
    @Expose
    private String operador;

    @SerializedName("DataVenda")
    @Expose
    private String dataVenda;

    @SerializedName("NumPassagem")
    @Expose
    private Integer numPassagem;

    @SerializedName("ValorTarifa")
    @Expose
    private Double valorTarifa;

    @SerializedName("Seguro")
    @Expose
    private Double seguro;

    @SerializedName("IdVeiculo")
    @Expose
    private String idVeiculo;

    @SerializedName("TaxaEmbarque")
    @Expose
    private Double taxaEmbarque;

    @SerializedName("ExecessoBagagem")
    @Expose
    private Double execessoBagagem;

    /**
     * Fields typed Object take whatever JSON shape arrives: Gson yields a String, Double, Boolean,
     * a List or a LinkedTreeMap for an object, or null. Callers must check the runtime type before
     * casting, because the same key can produce different classes from one payload to the next.
     */
    @SerializedName("Localizador")
    @Expose
    private Object localizador;

    @SerializedName("Desconto")
    @Expose
    private Double desconto;

    @SerializedName("IdViagem")
    @Expose
    private Integer idViagem;

    @SerializedName("CodigoLinha")
    @Expose
    private String codigoLinha;

    @SerializedName("TipoCarro")
    @Expose
    private String tipoCarro;

    @SerializedName("Agencia")
    @Expose
    private Integer agencia;

    @SerializedName("NomeAgencia")
    @Expose
    private String nomeAgencia;

    @SerializedName("Agente")
    @Expose
    private String agente;

    @SerializedName("Mensagem1")
    @Expose
    private String mensagem1;

    @SerializedName("Mensagem2")
    @Expose
    private String mensagem2;

    @SerializedName("Mensagem3")
    @Expose
    private String mensagem3;

    @SerializedName("Embarque")
    @Expose
    private String embarque;

    @SerializedName("Desembarque")
    @Expose
    private String desembarque;

    @SerializedName("PasseLivre")
    @Expose
    private Integer passeLivre;

    /**
     * The key string must match the JSON exactly as written here, since renaming it to any other
     * spelling stops Gson from binding this field.
     */
    @SerializedName("Sentindo")
    @Expose
    private Integer sentindo;

    @SerializedName("NomeCliente")
    @Expose
    private String nomeCliente;

    /**
     * The only primitive field, so it starts at 0. Gson leaves a primitive untouched when the key
     * is absent or its value is JSON null, which makes 0 indistinguishable from a missing value.
     * Unlike the boxed fields, it is also never left out when the object is serialized with
     * default settings.
     */
    @SerializedName("TipoDocumento")
    @Expose
    private int tipoDocumento;

    @SerializedName("DocCliente")
    @Expose
    private String docCliente;

    @SerializedName("CpfCliente")
    @Expose
    private String cpfCliente;

    @SerializedName("AliquotaIcms")
    @Expose
    private Double aliquotaIcms;

    @SerializedName("ValorIcms")
    @Expose
    private Double valorIcms;

    @SerializedName("FormaPgto")
    @Expose
    private String formaPgto;

    /**
     * Typed Object, unlike formaPgto, which is a String, so the two payment-form keys can hold
     * different JSON shapes and need different handling by callers.
     */
    @SerializedName("FormaPgto2")
    @Expose
    private Object formaPgto2;

    @SerializedName("Extra")
    @Expose
    private Integer extra;

    @SerializedName("TipoGratuidade")
    @Expose
    private String tipoGratuidade;

    @SerializedName("AliquotaOutrosTrib")
    @Expose
    private Double aliquotaOutrosTrib;

    @SerializedName("ValorOutrosTrib")
    @Expose
    private Double valorOutrosTrib;

    @SerializedName("AliquotaAproximadoTrib")
    @Expose
    private Double aliquotaAproximadoTrib;

    @SerializedName("ValorAproximadoTrib")
    @Expose
    private Double valorAproximadoTrib;

    @SerializedName("Documento")
    @Expose
    private Object documento;

    @SerializedName("Pedagio")
    @Expose
    private Double pedagio;

    @SerializedName("CodigoOrigem")
    @Expose
    private Integer codigoOrigem;

    @SerializedName("CodigoDestino")
    @Expose
    private Integer codigoDestino;

    /**
     * Bound to the key spelled as shown, with the same exact-match rule as every other key, so
     * this spelling must stay in step with the JSON.
     */
    @SerializedName("TipoPasagem")
    @Expose
    private Integer tipoPasagem;

    @SerializedName("UfDestino")
    @Expose
    private String ufDestino;

    @SerializedName("ValorPgto")
    @Expose
    private Double valorPgto;

    @SerializedName("ValorPgto2")
    @Expose
    private Double valorPgto2;

    @SerializedName("QtdParcelas")
    @Expose
    private Integer qtdParcelas;

    @SerializedName("UfOrigem")
    @Expose
    private String ufOrigem;

    @SerializedName("IdCidadeOrigem")
    @Expose
    private Integer idCidadeOrigem;

    @SerializedName("IdCidadeDestino")
    @Expose
    private Integer idCidadeDestino;

    @SerializedName("MotivoDesconto")
    @Expose
    private String motivoDesconto;

    @SerializedName("CodigoDesconto")
    @Expose
    private Integer codigoDesconto;

    @SerializedName("Modalidade")
    @Expose
    private Integer modalidade;

    @SerializedName("Categoria")
    @Expose
    private Integer categoria;

    @SerializedName("TipoViagem")
    @Expose
    private Integer tipoViagem;

    @SerializedName("TipoServico")
    @Expose
    private Integer tipoServico;

    @SerializedName("PercDesconto")
    @Expose
    private Double percDesconto;

    @SerializedName("AliquotaLinha")
    @Expose
    private Double aliquotaLinha;

    @SerializedName("TipoAliquota")
    @Expose
    private String tipoAliquota;

    /**
     * Gson builds this nested object from a JSON object under the key using the same-package type;
     * an absent or null key leaves the reference null, so callers must check before reaching into
     * it.
     */
    @SerializedName("ImpostosAproximados")
    @Expose
    private ImpostosAproximados impostosAproximados;

    @SerializedName("TipoPassageiro")
    @Expose
    private Integer tipoPassageiro;

    /**
     * Explicitly null, the same as the default, so a payload without this key yields a null list
     * rather than an empty one. Gson builds each element as a DadosPagamento, and a JSON array of
     * zero items gives an empty list, not null.
     */
    @SerializedName("DadosPagamento")
    @Expose
    private List<DadosPagamento> dadosPagamento = null;

    @SerializedName("TipoPagamento")
    @Expose
    private Integer tipoPagamento;

    @SerializedName("SerieBloco")
    @Expose
    private String serieBloco;

    @SerializedName("CreditoDebito")
    @Expose
    private Integer creditoDebito;

    /**
     * The key starts with two capitals, so its exact form differs from the Java field name. This
     * one field is read and written by two accessor pairs further down, and both reach the same
     * value.
     */
    @SerializedName("IDEstabelecimento")
    @Expose
    private Integer iDEstabelecimento;

    @SerializedName("ValorRecebido")
    @Expose
    private Double valorRecebido;

    /**
     * Declared with the same type as dadosEstabEmissor, but each is bound to its own key, so the
     * two are filled independently and may be both present, one, or neither.
     */
    @SerializedName("DadosEstabelecimento")
    @Expose
    private DadosEstabelecimento dadosEstabelecimento;

    @SerializedName("EmailEmpresa")
    @Expose
    private String emailEmpresa;

    @SerializedName("DadosBilheteEmbarque")
    @Expose
    private Object dadosBilheteEmbarque;

    @SerializedName("DadosInternet")
    @Expose
    private DadosInternet dadosInternet;

    @SerializedName("ChaveBPe")
    @Expose
    private String chaveBPe;

    /**
     * Stored as a String, while the field under the plain Xml key is an Object, so each can carry
     * different JSON and they are never kept in sync here.
     */
    @SerializedName("XmlBPe")
    @Expose
    private String xmlBPe;

    @SerializedName("IdEstabelecimentoEmissor")
    @Expose
    private Integer idEstabelecimentoEmissor;

    @SerializedName("Xml")
    @Expose
    private Object xml;

    @SerializedName("IdErro")
    @Expose
    private String idErro;

    @SerializedName("Mensagem")
    @Expose
    private String mensagem;

    @SerializedName("MensagemDetalhada")
    @Expose
    private Object mensagemDetalhada;

    /**
     * The element type is Object, so each entry is built by Gson's generic handling: strings stay
     * String, numbers become Double and objects become LinkedTreeMap.
     */
    @SerializedName("Strings")
    @Expose
    private List<Object> strings = null;

    /**
     * Despite the key, elements are typed Object and so go through Gson's generic number handling:
     * a JSON array [1, 2] arrives as the Double values 1.0 and 2.0, and casting an element to
     * Integer throws ClassCastException.
     */
    @SerializedName("Integers")
    @Expose
    private List<Object> integers = null;

    @SerializedName("Floats")
    @Expose
    private List<Object> floats = null;

    @SerializedName("VarStr")
    @Expose
    private Object varStr;

    /**
     * As a boxed Integer, a JSON whole number such as 3, or 3.0, is accepted, but a fractional
     * value such as 3.5 makes Gson fail the whole parse with a JsonSyntaxException rather than
     * truncate it.
     */
    @SerializedName("VarInt")
    @Expose
    private Integer varInt;

    @SerializedName("VarFloat")
    @Expose
    private Double varFloat;

    /**
     * Boxed Boolean, so it has three states: true, false, or null when the key is absent. A check
     * written as if (getSucesso()) unboxes and throws NullPointerException in the null case.
     */
    @SerializedName("Sucesso")
    @Expose
    private Boolean sucesso;

    @SerializedName("Advertencia")
    @Expose
    private Boolean advertencia;

    @SerializedName("DadosEstabEmissor")
    @Expose
    private DadosEstabelecimento dadosEstabEmissor;

    @SerializedName("IdExcesso")
    @Expose
    private Integer idExcesso;

    @SerializedName("PassagemPassageiroColo")
    @Expose
    private Integer passagemPassageiroColo;

    @SerializedName("ChaveBloco")
    @Expose
    private String chaveBloco;

    @SerializedName("Acrescimo")
    @Expose
    private Double acrescimo;

    @SerializedName("Outros")
    @Expose
    private Double outros;

    @SerializedName("Sac")
    @Expose
    private String sac;

    /**
     * Getters and setters hand the stored reference straight through with no copy, check or
     * conversion, so the value read is exactly what Gson or the last setter stored.
     */
    public Integer getTipoBpe() {
        return tipoBpe;
    }

    public void setTipoBpe(Integer tipoBpe) {
        this.tipoBpe = tipoBpe;
    }

    public Integer getTipoSubstituicao() {
        return tipoSubstituicao;
    }

    public void setTipoSubstituicao(Integer tipoSubstituicao) {
        this.tipoSubstituicao = tipoSubstituicao;
    }

    public Double getValorBruto() {
        return valorBruto;
    }

    public void setValorBruto(Double valorBruto) {
        this.valorBruto = valorBruto;
    }

    public Double getValorPago() {
        return valorPago;
    }

    public void setValorPago(Double valorPago) {
        this.valorPago = valorPago;
    }

    public Integer getTipoDesconto() {
        return tipoDesconto;
    }

    public void setTipoDesconto(Integer tipoDesconto) {
        this.tipoDesconto = tipoDesconto;
    }

    public String getDescricaoDesconto() {
        return descricaoDesconto;
    }

    public void setDescricaoDesconto(String descricaoDesconto) {
        this.descricaoDesconto = descricaoDesconto;
    }

    public String getCodigoCst() {
        return codigoCst;
    }

    public void setCodigoCst(String codigoCst) {
        this.codigoCst = codigoCst;
    }

    public Double getReducaoBaseIcms() {
        return reducaoBaseIcms;
    }

    public void setReducaoBaseIcms(Double reducaoBaseIcms) {
        this.reducaoBaseIcms = reducaoBaseIcms;
    }

    public Double getBaseIcms() {
        return baseIcms;
    }

    public void setBaseIcms(Double baseIcms) {
        this.baseIcms = baseIcms;
    }

    public Double getTotalTributos() {
        return totalTributos;
    }

    public void setTotalTributos(Double totalTributos) {
        this.totalTributos = totalTributos;
    }

    public String getNomeLinha() {
        return nomeLinha;
    }

    public void setNomeLinha(String nomeLinha) {
        this.nomeLinha = nomeLinha;
    }

    public String getIdLinha() {
        return idLinha;
    }

    public void setIdLinha(String idLinha) {
        this.idLinha = idLinha;
    }

    public String getOrigem() {
        return origem;
    }

    public void setOrigem(String origem) {
        this.origem = origem;
    }

    public String getDestino() {
        return destino;
    }

    public void setDestino(String destino) {
        this.destino = destino;
    }

    public String getDataPartida() {
        return dataPartida;
    }

    public void setDataPartida(String dataPartida) {
        this.dataPartida = dataPartida;
    }

    public String getHoraPartida() {
        return horaPartida;
    }

    public void setHoraPartida(String horaPartida) {
        this.horaPartida = horaPartida;
    }

    public Integer getPoltrona() {
        return poltrona;
    }

    public void setPoltrona(Integer poltrona) {
        this.poltrona = poltrona;
    }

    public String getDiaSemana() {
        return diaSemana;
    }

    public void setDiaSemana(String diaSemana) {
        this.diaSemana = diaSemana;
    }

    public String getPlataforma() {
        return plataforma;
    }

    public void setPlataforma(String plataforma) {
        this.plataforma = plataforma;
    }

    public String getOperador() {
        return operador;
    }

    public void setOperador(String operador) {
        this.operador = operador;
    }

    public String getDataVenda() {
        return dataVenda;
    }

    public void setDataVenda(String dataVenda) {
        this.dataVenda = dataVenda;
    }

    public Integer getNumPassagem() {
        return numPassagem;
    }

    public void setNumPassagem(Integer numPassagem) {
        this.numPassagem = numPassagem;
    }

    public Double getValorTarifa() {
        return valorTarifa;
    }

    public void setValorTarifa(Double valorTarifa) {
        this.valorTarifa = valorTarifa;
    }

    public Double getSeguro() {
        return seguro;
    }

    public void setSeguro(Double seguro) {
        this.seguro = seguro;
    }

    public String getIdVeiculo() {
        return idVeiculo;
    }

    public void setIdVeiculo(String idVeiculo) {
        this.idVeiculo = idVeiculo;
    }

    public Double getTaxaEmbarque() {
        return taxaEmbarque;
    }

    public void setTaxaEmbarque(Double taxaEmbarque) {
        this.taxaEmbarque = taxaEmbarque;
    }

    public Double getExecessoBagagem() {
        return execessoBagagem;
    }

    public void setExecessoBagagem(Double execessoBagagem) {
        this.execessoBagagem = execessoBagagem;
    }

    public Object getLocalizador() {
        return localizador;
    }

    public void setLocalizador(Object localizador) {
        this.localizador = localizador;
    }

    public Double getDesconto() {
        return desconto;
    }

    public void setDesconto(Double desconto) {
        this.desconto = desconto;
    }

    public Integer getIdViagem() {
        return idViagem;
    }

    public void setIdViagem(Integer idViagem) {
        this.idViagem = idViagem;
    }

    public String getCodigoLinha() {
        return codigoLinha;
    }

    public void setCodigoLinha(String codigoLinha) {
        this.codigoLinha = codigoLinha;
    }

    public String getTipoCarro() {
        return tipoCarro;
    }

    public void setTipoCarro(String tipoCarro) {
        this.tipoCarro = tipoCarro;
    }

    public Integer getAgencia() {
        return agencia;
    }

    public void setAgencia(Integer agencia) {
        this.agencia = agencia;
    }

    public String getNomeAgencia() {
        return nomeAgencia;
    }

    public void setNomeAgencia(String nomeAgencia) {
        this.nomeAgencia = nomeAgencia;
    }

    public String getAgente() {
        return agente;
    }

    public void setAgente(String agente) {
        this.agente = agente;
    }

    public String getMensagem1() {
        return mensagem1;
    }

    public void setMensagem1(String mensagem1) {
        this.mensagem1 = mensagem1;
    }

    public String getMensagem2() {
        return mensagem2;
    }

    public void setMensagem2(String mensagem2) {
        this.mensagem2 = mensagem2;
    }

    public String getMensagem3() {
        return mensagem3;
    }

    public void setMensagem3(String mensagem3) {
        this.mensagem3 = mensagem3;
    }

    public String getEmbarque() {
        return embarque;
    }

    public void setEmbarque(String embarque) {
        this.embarque = embarque;
    }

    public String getDesembarque() {
        return desembarque;
    }

    public void setDesembarque(String desembarque) {
        this.desembarque = desembarque;
    }

    public Integer getPasseLivre() {
        return passeLivre;
    }

    public void setPasseLivre(Integer passeLivre) {
        this.passeLivre = passeLivre;
    }

    public Integer getSentindo() {
        return sentindo;
    }

    public void setSentindo(Integer sentindo) {
        this.sentindo = sentindo;
    }

    public String getNomeCliente() {
        return nomeCliente;
    }

    public void setNomeCliente(String nomeCliente) {
        this.nomeCliente = nomeCliente;
    }

    /**
     * Returns a primitive int, so the result is never null; a 0 can mean either an actual 0 or a
     * key that was absent or null.
     */
    public int getTipoDocumento() {
        return tipoDocumento;
    }

    public void setTipoDocumento(int tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    public String getDocCliente() {
        return docCliente;
    }

    public void setDocCliente(String docCliente) {
        this.docCliente = docCliente;
    }

    public String getCpfCliente() {
        return cpfCliente;
    }

    public void setCpfCliente(String cpfCliente) {
        this.cpfCliente = cpfCliente;
    }

    public Double getAliquotaIcms() {
        return aliquotaIcms;
    }

    public void setAliquotaIcms(Double aliquotaIcms) {
        this.aliquotaIcms = aliquotaIcms;
    }

    public Double getValorIcms() {
        return valorIcms;
    }

    public void setValorIcms(Double valorIcms) {
        this.valorIcms = valorIcms;
    }

    public String getFormaPgto() {
        return formaPgto;
    }

    public void setFormaPgto(String formaPgto) {
        this.formaPgto = formaPgto;
    }

    public Object getFormaPgto2() {
        return formaPgto2;
    }

    public void setFormaPgto2(Object formaPgto2) {
        this.formaPgto2 = formaPgto2;
    }

    public Integer getExtra() {
        return extra;
    }

    public void setExtra(Integer extra) {
        this.extra = extra;
    }

    public String getTipoGratuidade() {
        return tipoGratuidade;
    }

    public void setTipoGratuidade(String tipoGratuidade) {
        this.tipoGratuidade = tipoGratuidade;
    }

    public Double getAliquotaOutrosTrib() {
        return aliquotaOutrosTrib;
    }

    public void setAliquotaOutrosTrib(Double aliquotaOutrosTrib) {
        this.aliquotaOutrosTrib = aliquotaOutrosTrib;
    }

    public Double getValorOutrosTrib() {
        return valorOutrosTrib;
    }

    public void setValorOutrosTrib(Double valorOutrosTrib) {
        this.valorOutrosTrib = valorOutrosTrib;
    }

    public Double getAliquotaAproximadoTrib() {
        return aliquotaAproximadoTrib;
    }

    public void setAliquotaAproximadoTrib(Double aliquotaAproximadoTrib) {
        this.aliquotaAproximadoTrib = aliquotaAproximadoTrib;
    }

    public Double getValorAproximadoTrib() {
        return valorAproximadoTrib;
    }

    public void setValorAproximadoTrib(Double valorAproximadoTrib) {
        this.valorAproximadoTrib = valorAproximadoTrib;
    }

    public Object getDocumento() {
        return documento;
    }

    public void setDocumento(Object documento) {
        this.documento = documento;
    }

    public Double getPedagio() {
        return pedagio;
    }

    public void setPedagio(Double pedagio) {
        this.pedagio = pedagio;
    }

    public Integer getCodigoOrigem() {
        return codigoOrigem;
    }

    public void setCodigoOrigem(Integer codigoOrigem) {
        this.codigoOrigem = codigoOrigem;
    }

    public Integer getCodigoDestino() {
        return codigoDestino;
    }

    public void setCodigoDestino(Integer codigoDestino) {
        this.codigoDestino = codigoDestino;
    }

    public Integer getTipoPasagem() {
        return tipoPasagem;
    }

    public void setTipoPasagem(Integer tipoPasagem) {
        this.tipoPasagem = tipoPasagem;
    }

    public String getUfDestino() {
        return ufDestino;
    }

    public void setUfDestino(String ufDestino) {
        this.ufDestino = ufDestino;
    }

    public Double getValorPgto() {
        return valorPgto;
    }

    public void setValorPgto(Double valorPgto) {
        this.valorPgto = valorPgto;
    }

    public Double getValorPgto2() {
        return valorPgto2;
    }

    public void setValorPgto2(Double valorPgto2) {
        this.valorPgto2 = valorPgto2;
    }

    public Integer getQtdParcelas() {
        return qtdParcelas;
    }

    public void setQtdParcelas(Integer qtdParcelas) {
        this.qtdParcelas = qtdParcelas;
    }

    public String getUfOrigem() {
        return ufOrigem;
    }

    public void setUfOrigem(String ufOrigem) {
        this.ufOrigem = ufOrigem;
    }

    public Integer getIdCidadeOrigem() {
        return idCidadeOrigem;
    }

    public void setIdCidadeOrigem(Integer idCidadeOrigem) {
        this.idCidadeOrigem = idCidadeOrigem;
    }

    public Integer getIdCidadeDestino() {
        return idCidadeDestino;
    }

    public void setIdCidadeDestino(Integer idCidadeDestino) {
        this.idCidadeDestino = idCidadeDestino;
    }

    public String getMotivoDesconto() {
        return motivoDesconto;
    }

    public void setMotivoDesconto(String motivoDesconto) {
        this.motivoDesconto = motivoDesconto;
    }

    public Integer getCodigoDesconto() {
        return codigoDesconto;
    }

    public void setCodigoDesconto(Integer codigoDesconto) {
        this.codigoDesconto = codigoDesconto;
    }

    public Integer getModalidade() {
        return modalidade;
    }

    public void setModalidade(Integer modalidade) {
        this.modalidade = modalidade;
    }

    public Integer getCategoria() {
        return categoria;
    }

    public void setCategoria(Integer categoria) {
        this.categoria = categoria;
    }

    public Integer getTipoViagem() {
        return tipoViagem;
    }

    public void setTipoViagem(Integer tipoViagem) {
        this.tipoViagem = tipoViagem;
    }

    public Integer getTipoServico() {
        return tipoServico;
    }

    public void setTipoServico(Integer tipoServico) {
        this.tipoServico = tipoServico;
    }

    public Double getPercDesconto() {
        return percDesconto;
    }

    public void setPercDesconto(Double percDesconto) {
        this.percDesconto = percDesconto;
    }

    public Double getAliquotaLinha() {
        return aliquotaLinha;
    }

    public void setAliquotaLinha(Double aliquotaLinha) {
        this.aliquotaLinha = aliquotaLinha;
    }

    public String getTipoAliquota() {
        return tipoAliquota;
    }

    public void setTipoAliquota(String tipoAliquota) {
        this.tipoAliquota = tipoAliquota;
    }

    public ImpostosAproximados getImpostosAproximados() {
        return impostosAproximados;
    }

    public void setImpostosAproximados(ImpostosAproximados impostosAproximados) {
        this.impostosAproximados = impostosAproximados;
    }

    public Integer getTipoPassageiro() {
        return tipoPassageiro;
    }

    public void setTipoPassageiro(Integer tipoPassageiro) {
        this.tipoPassageiro = tipoPassageiro;
    }

    public Integer getTipoPagamento() {
        return tipoPagamento;
    }

    public void setTipoPagamento(Integer tipoPagamento) {
        this.tipoPagamento = tipoPagamento;
    }

    public String getSerieBloco() {
        return serieBloco;
    }

    public void setSerieBloco(String serieBloco) {
        this.serieBloco = serieBloco;
    }

    public Integer getCreditoDebito() {
        return creditoDebito;
    }

    public void setCreditoDebito(Integer creditoDebito) {
        this.creditoDebito = creditoDebito;
    }

    /**
     * Reads the same field as getiDEstabelecimento further down; either accessor pair can be used
     * and they always agree, since neither holds a separate copy.
     */
    public Integer getIDEstabelecimento() {
        return iDEstabelecimento;
    }

    public void setIDEstabelecimento(Integer iDEstabelecimento) {
        this.iDEstabelecimento = iDEstabelecimento;
    }

    public Double getValorRecebido() {
        return valorRecebido;
    }

    public void setValorRecebido(Double valorRecebido) {
        this.valorRecebido = valorRecebido;
    }

    public DadosEstabelecimento getDadosEstabelecimento() {
        return dadosEstabelecimento;
    }

    public void setDadosEstabelecimento(DadosEstabelecimento dadosEstabelecimento) {
        this.dadosEstabelecimento = dadosEstabelecimento;
    }

    public String getEmailEmpresa() {
        return emailEmpresa;
    }

    public void setEmailEmpresa(String emailEmpresa) {
        this.emailEmpresa = emailEmpresa;
    }

    public Object getDadosBilheteEmbarque() {
        return dadosBilheteEmbarque;
    }

    public void setDadosBilheteEmbarque(Object dadosBilheteEmbarque) {
        this.dadosBilheteEmbarque = dadosBilheteEmbarque;
    }

    public DadosInternet getDadosInternet() {
        return dadosInternet;
    }

    public void setDadosInternet(DadosInternet dadosInternet) {
        this.dadosInternet = dadosInternet;
    }

    public String getChaveBPe() {
        return chaveBPe;
    }

    public void setChaveBPe(String chaveBPe) {
        this.chaveBPe = chaveBPe;
    }

    public String getXmlBPe() {
        return xmlBPe;
    }

    public void setXmlBPe(String xmlBPe) {
        this.xmlBPe = xmlBPe;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this object. It may be null when the key was absent, so callers must check before iterating.
     */
    public List<DadosPagamento> getDadosPagamento() {
        return dadosPagamento;
    }

    public void setDadosPagamento(List<DadosPagamento> dadosPagamento) {
        this.dadosPagamento = dadosPagamento;
    }

    public Integer getIdEstabelecimentoEmissor() {
        return idEstabelecimentoEmissor;
    }

    public void setIdEstabelecimentoEmissor(Integer idEstabelecimentoEmissor) {
        this.idEstabelecimentoEmissor = idEstabelecimentoEmissor;
    }

    public Object getXml() {
        return xml;
    }

    public void setXml(Object xml) {
        this.xml = xml;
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

    public Object getMensagemDetalhada() {
        return mensagemDetalhada;
    }

    public void setMensagemDetalhada(Object mensagemDetalhada) {
        this.mensagemDetalhada = mensagemDetalhada;
    }

    /**
     * Same list reference as the field, possibly null; the elements keep the runtime types Gson
     * chose, so casts must match those types.
     */
    public List<Object> getStrings() {
        return strings;
    }

    public void setStrings(List<Object> strings) {
        this.strings = strings;
    }

    public List<Object> getIntegers() {
        return integers;
    }

    public void setIntegers(List<Object> integers) {
        this.integers = integers;
    }

    public List<Object> getFloats() {
        return floats;
    }

    public void setFloats(List<Object> floats) {
        this.floats = floats;
    }

    public Object getVarStr() {
        return varStr;
    }

    public void setVarStr(Object varStr) {
        this.varStr = varStr;
    }

    public Integer getVarInt() {
        return varInt;
    }

    public void setVarInt(Integer varInt) {
        this.varInt = varInt;
    }

    public Double getVarFloat() {
        return varFloat;
    }

    public void setVarFloat(Double varFloat) {
        this.varFloat = varFloat;
    }

    /**
     * Returns the wrapper as stored, so null comes back when the key was absent; compare with
     * Boolean.TRUE.equals(...) to avoid unboxing null.
     */
    public Boolean getSucesso() {
        return sucesso;
    }

    public void setSucesso(Boolean sucesso) {
        this.sucesso = sucesso;
    }

    public Boolean getAdvertencia() {
        return advertencia;
    }

    public void setAdvertencia(Boolean advertencia) {
        this.advertencia = advertencia;
    }

    /**
     * Second accessor pair for iDEstabelecimento, differing from the earlier pair only in the
     * letter case of its name. Writes through either setter are seen by both getters.
     */
    public Integer getiDEstabelecimento() {
        return iDEstabelecimento;
    }

    public void setiDEstabelecimento(Integer iDEstabelecimento) {
        this.iDEstabelecimento = iDEstabelecimento;
    }

    public DadosEstabelecimento getDadosEstabEmissor() {
        return dadosEstabEmissor;
    }

    public void setDadosEstabEmissor(DadosEstabelecimento dadosEstabEmissor) {
        this.dadosEstabEmissor = dadosEstabEmissor;
    }

    public Integer getIdExcesso() {
        return idExcesso;
    }

    public void setIdExcesso(Integer idExcesso) {
        this.idExcesso = idExcesso;
    }

    public Integer getPassagemPassageiroColo() {
        return passagemPassageiroColo;
    }

    public void setPassagemPassageiroColo(Integer passagemPassageiroColo) {
        this.passagemPassageiroColo = passagemPassageiroColo;
    }

    public String getChaveBloco() {
        return chaveBloco;
    }

    public void setChaveBloco(String chaveBloco) {
        this.chaveBloco = chaveBloco;
    }

    public Double getAcrescimo() {
        return acrescimo;
    }

    public void setAcrescimo(Double acrescimo) {
        this.acrescimo = acrescimo;
    }

    public Double getOutros() {
        return outros;
    }

    public void setOutros(Double outros) {
        this.outros = outros;
    }

    public String getSac() {
        return sac;
    }

    /**
     * Last setter; like all the others it stores the argument as is, so null is accepted and
     * simply clears the value.
     */
    public void setSac(String sac) {
        this.sac = sac;
    }

}
