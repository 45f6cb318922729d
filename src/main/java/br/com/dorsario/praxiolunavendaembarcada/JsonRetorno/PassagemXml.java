/*
 * Holds the values of one JSON object as a plain data holder bound to Gson: each private field is
 * tied to a case-sensitive JSON key by @SerializedName and marked with @Expose, and each public
 * getter and setter only reads or overwrites that one field. Data enters either through Gson,
 * which fills the fields by reflection without calling the setters, or through the setters. It
 * leaves through the getters or through Gson serialization, which also reads the fields directly.
 * No method checks, converts or derives a value, and no field depends on another, so any mix of
 * nulls is a valid state and calls may come in any order. Every field is a reference type, so an
 * absent key, a JSON null or a property never set reads back as null.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Relies on the implicit public no-argument constructor, which Gson uses to build instances with
 * the field initializers run. If a constructor with parameters is added and no no-argument one is
 * kept, Gson allocates instances without running any initializer or constructor.
 */
public class PassagemXml {
    @SerializedName("NumeroPassagem")
    @Expose
    private Integer numeroPassagem;
    @SerializedName("SerieBloco")
    @Expose
    private String serieBloco;
    /**
     * Bound to its own key, separate from NumeroPassagem. Gson fills each of these only from its
     * own key, so a value in one says nothing about the other.
     */
    @SerializedName("NumeroPassagemVT")
    @Expose
    private Integer numeroPassagemVT;
    @SerializedName("SerieBlocoVT")
    @Expose
    private String serieBlocoVT;
    /**
     * Amounts held as Double follow binary floating point, so code that adds them can get 0.1 +
     * 0.2 = 0.30000000000000004. Unboxing a null in arithmetic, as in getValorTarifa() +
     * getTaxaEmbarque() when TaxaEmbarque was absent, throws NullPointerException.
     */
    @SerializedName("ValorTarifa")
    @Expose
    private Double valorTarifa;
    @SerializedName("TaxaEmbarque")
    @Expose
    private Double taxaEmbarque;
    @SerializedName("CodigoOrigem")
    @Expose
    private Integer codigoOrigem;
    @SerializedName("CodigoDestino")
    @Expose
    private Integer codigoDestino;
    @SerializedName("LocalidadeEmbarque")
    @Expose
    private String localidadeEmbarque;
    @SerializedName("LocalidadeDesembarque")
    @Expose
    private String localidadeDesembarque;
    /**
     * Bound to "NumeroPoltrona", a different key from "Poltrona" further down. The two fields are
     * filled and returned independently, and neither getter falls back to the other.
     */
    @SerializedName("NumeroPoltrona")
    @Expose
    private Integer numeroPoltrona;
    @SerializedName("Seguro")
    @Expose
    private Double seguro;
    @SerializedName("IDCodigoLinha")
    @Expose
    private Integer iDCodigoLinha;
    /**
     * Comparing getSituacao() with an int literal unboxes the value, which throws
     * NullPointerException when the key was missing. Objects.equals(getSituacao(), 1) returns
     * false in that case instead.
     */
    @SerializedName("Situacao")
    @Expose
    private Integer situacao;
    @SerializedName("Tipo")
    @Expose
    private Integer tipo;
    @SerializedName("IDEstabelecimento")
    @Expose
    private Integer iDEstabelecimento;
    /**
     * This field and idEstabelecimentoEmissor further down differ only in the case of their keys,
     * "IDEstabelecimentoEmissor" against "IdEstabelecimentoEmissor". Gson keeps them apart and
     * fills only the one whose spelling arrives. It rejects the class with
     * IllegalArgumentException if both annotations carry the same value.
     */
    @SerializedName("IDEstabelecimentoEmissor")
    @Expose
    private Integer iDEstabelecimentoEmissor;
    @SerializedName("IDEstabelecimentoDevolucao")
    @Expose
    private Integer iDEstabelecimentoDevolucao;
    /**
     * Date and time values are kept as the raw JSON text with no parsing. Whatever format the
     * payload uses passes through unchanged, and an impossible date is stored like any other
     * string.
     */
    @SerializedName("DataVenda")
    @Expose
    private String dataVenda;
    @SerializedName("HoraVenda")
    @Expose
    private String horaVenda;
    @SerializedName("ExcessoBagagem")
    @Expose
    private Double excessoBagagem;
    @SerializedName("Pedagio")
    @Expose
    private Double pedagio;
    @SerializedName("Desconto")
    @Expose
    private Double desconto;
    @SerializedName("IdViagem")
    @Expose
    private Integer idViagem;
    @SerializedName("IdViagemO")
    @Expose
    private Integer idViagemO;
    @SerializedName("Poltrona")
    @Expose
    private Integer poltrona;
    @SerializedName("IdOperador")
    @Expose
    private Integer idOperador;
    @SerializedName("TipoPgto")
    @Expose
    private Integer tipoPgto;
    @SerializedName("NomeCliente")
    @Expose
    private String nomeCliente;
    @SerializedName("DocCliente")
    @Expose
    private String docCliente;
    /**
     * Gson's String adapter also accepts a bare JSON number here and stores its text, so an
     * unquoted 12345 becomes "12345"; a JSON boolean becomes "true" or "false".
     */
    @SerializedName("CpfCnpj")
    @Expose
    private String cpfCnpj;
    @SerializedName("PercDesconto")
    @Expose
    private Double percDesconto;
    @SerializedName("DescDev")
    @Expose
    private Double descDev;
    @SerializedName("Documento")
    @Expose
    private String documento;
    @SerializedName("Email")
    @Expose
    private String email;
    /**
     * With element type Object, Gson builds each element from its JSON shape: objects become
     * LinkedTreeMap, arrays become ArrayList and numbers become Double, so an amount sent as 10
     * reads back as 10.0. A payload without the key leaves this list null, not empty.
     */
    @SerializedName("Pagamentos")
    @Expose
    private List<Object> pagamentos = null;
    /**
     * Gson's Boolean adapter also takes a quoted string through Boolean.parseBoolean, so "TRUE"
     * gives true and any other text, such as "1", gives false. A bare number here makes parsing
     * fail.
     */
    @SerializedName("SemDestino")
    @Expose
    private Boolean semDestino;
    @SerializedName("ValorDevolucao")
    @Expose
    private Double valorDevolucao;
    @SerializedName("IdCaixa")
    @Expose
    private Integer idCaixa;
    @SerializedName("NomeLocalOrigem")
    @Expose
    private String nomeLocalOrigem;
    @SerializedName("NomeLocalDestino")
    @Expose
    private String nomeLocalDestino;
    /**
     * Held as a String, unlike the Integer ids around it, so an unquoted 42 in the payload is
     * stored as "42" and a non-numeric value is accepted too.
     */
    @SerializedName("IdLinha")
    @Expose
    private String idLinha;
    @SerializedName("NomeLinha")
    @Expose
    private String nomeLinha;
    @SerializedName("TipoViagem")
    @Expose
    private Integer tipoViagem;
    @SerializedName("ValorCH")
    @Expose
    private Double valorCH;
    @SerializedName("QtdParcelas")
    @Expose
    private Integer qtdParcelas;
    @SerializedName("HoraPartida")
    @Expose
    private String horaPartida;
    @SerializedName("DataPartida")
    @Expose
    private String dataPartida;
    @SerializedName("DataCancelamento")
    @Expose
    private String dataCancelamento;
    @SerializedName("IdImpECF")
    @Expose
    private Integer idImpECF;
    @SerializedName("TipoRetorno")
    @Expose
    private Integer tipoRetorno;
    @SerializedName("IdVeiculo")
    @Expose
    private String idVeiculo;
    @SerializedName("SerieV")
    @Expose
    private String serieV;
    @SerializedName("NumeroV")
    @Expose
    private Integer numeroV;
    @SerializedName("ReducaoZ")
    @Expose
    private Integer reducaoZ;
    @SerializedName("TipoCartao")
    @Expose
    private Integer tipoCartao;
    @SerializedName("IdConsignacao")
    @Expose
    private Integer idConsignacao;
    /**
     * The key must match "NaoPemiteVendaVR" exactly as written, or the field stays null. The type
     * is Integer, so a JSON true or false here fails to parse.
     */
    @SerializedName("NaoPemiteVendaVR")
    @Expose
    private Integer naoPemiteVendaVR;
    @SerializedName("IdPedido")
    @Expose
    private Integer idPedido;
    @SerializedName("Fiscal")
    @Expose
    private Boolean fiscal;
    /**
     * A bean tool that follows java.beans.Introspector sees getCOO as a property named "COO" and
     * the field stays hidden. Gson works only from the field and its annotation, so the two naming
     * schemes never meet.
     */
    @SerializedName("COO")
    @Expose
    private Integer cOO;
    @SerializedName("DataHoraCupom")
    @Expose
    private String dataHoraCupom;
    @SerializedName("DataHoraEmbarque")
    @Expose
    private String dataHoraEmbarque;
    @SerializedName("IdBandeira")
    @Expose
    private Integer idBandeira;
    /**
     * Typed Integer, so 2.0 is accepted as 2 while a fractional value such as 1.5 makes Gson throw
     * JsonSyntaxException, unlike the Double amounts nearby.
     */
    @SerializedName("DifValorTarifa")
    @Expose
    private Integer difValorTarifa;
    @SerializedName("BPe")
    @Expose
    private Boolean bPe;
    @SerializedName("ValorRecebido")
    @Expose
    private Double valorRecebido;
    @SerializedName("TipoPgtoDev")
    @Expose
    private Integer tipoPgtoDev;
    @SerializedName("ChaveDABPE")
    @Expose
    private String chaveDABPE;
    @SerializedName("ProtocoloDABPE")
    @Expose
    private String protocoloDABPE;
    /**
     * Declared as Object, so Gson picks the runtime type from the JSON value: a string stays
     * String, an object becomes LinkedTreeMap, a number becomes Double and null stays null. On
     * writing, Gson serializes whatever runtime type was stored.
     */
    @SerializedName("ReciboCancel")
    @Expose
    private Object reciboCancel;
    @SerializedName("IdDesconto")
    @Expose
    private Integer idDesconto;
    @SerializedName("TipoDesconto")
    @Expose
    private Integer tipoDesconto;
    @SerializedName("NumInicial")
    @Expose
    private Integer numInicial;
    @SerializedName("NumFinal")
    @Expose
    private Integer numFinal;
    @SerializedName("MotivoCancelamento")
    @Expose
    private String motivoCancelamento;
    @SerializedName("Substituicao")
    @Expose
    private Integer substituicao;
    @SerializedName("NaoCompareceu")
    @Expose
    private Integer naoCompareceu;
    /**
     * Paired with iDEstabelecimentoEmissor above. Each getter returns only its own field, so a
     * caller reading this one sees null when the payload used the other spelling.
     */
    @SerializedName("IdEstabelecimentoEmissor")
    @Expose
    private Integer idEstabelecimentoEmissor;
    @SerializedName("IdMoeda")
    @Expose
    private Integer idMoeda;
    @SerializedName("TipoDocumento")
    @Expose
    private Integer tipoDocumento;
    @SerializedName("DifDev")
    @Expose
    private Integer difDev;
    @SerializedName("SerieBlocoD")
    @Expose
    private String serieBlocoD;
    @SerializedName("NumeroPassagemD")
    @Expose
    private Integer numeroPassagemD;
    @SerializedName("TotalICMS")
    @Expose
    private Double totalICMS;
    @SerializedName("AliquotaICMS")
    @Expose
    private Double aliquotaICMS;
    @SerializedName("TipoAplicacao")
    @Expose
    private Integer tipoAplicacao;
    @SerializedName("XmlBpe")
    @Expose
    private String xmlBpe;
    @SerializedName("NumVale")
    @Expose
    private String numVale;
    @SerializedName("NumReq")
    @Expose
    private Integer numReq;
    @SerializedName("IdGerenciamento")
    @Expose
    private Integer idGerenciamento;
    @SerializedName("UltimaPassagem")
    @Expose
    private Boolean ultimaPassagem;
    @SerializedName("NSU")
    @Expose
    private String nSU;
    @SerializedName("PrimeiraPassagem")
    @Expose
    private Boolean primeiraPassagem;
    @SerializedName("Xml")
    @Expose
    private String xml;
    @SerializedName("IdErro")
    @Expose
    private String idErro;
    /**
     * By default Gson leaves null fields out of its output, so a message never set is absent from
     * serialized JSON rather than written as null, unless serializeNulls is enabled.
     */
    @SerializedName("Mensagem")
    @Expose
    private String mensagem;
    @SerializedName("MensagemDetalhada")
    @Expose
    private String mensagemDetalhada;
    /**
     * Starts null like the other lists. Gson replaces it with a new list only when the key is
     * present, and an empty JSON array yields an empty list rather than null.
     */
    @SerializedName("Strings")
    @Expose
    private List<String> strings = null;
    /**
     * Elements follow the Integer parsing rules, so one fractional entry such as 3.5 fails the
     * whole document. A JSON null inside the array becomes a null element, which throws on
     * unboxing.
     */
    @SerializedName("Integers")
    @Expose
    private List<Integer> integers = null;
    /**
     * Each element is narrowed to float, about seven significant digits, so 1234567.89 is stored
     * as 1234567.875 and prints as 1234567.9.
     */
    @SerializedName("Floats")
    @Expose
    private List<Float> floats = null;
    @SerializedName("VarStr")
    @Expose
    private String varStr;
    @SerializedName("VarInt")
    @Expose
    private Integer varInt;
    @SerializedName("VarFloat")
    @Expose
    private Float varFloat;
    /**
     * The Boolean wrapper has three states. if (getSucesso()) throws NullPointerException when the
     * key is absent, while Boolean.TRUE.equals(getSucesso()) treats absence as false.
     */
    @SerializedName("Sucesso")
    @Expose
    private Boolean sucesso;
    @SerializedName("Advertencia")
    @Expose
    private Boolean advertencia;
    @SerializedName("BlocoEletronico")
    @Expose
    private Boolean blocoEletronico;
    @SerializedName("Acrescimo")
    @Expose
    private Double acrescimo;

    /**
     * Getters such as this one return the stored wrapper unchanged, null included. Gson never
     * calls them, so logic added here affects only Java callers and not the JSON.
     */
    public Integer getNumeroPassagem() {
        return numeroPassagem;
    }

    /**
     * Setters such as this one store the argument with no range or null check, so both -1 and null
     * are kept. Under Gson's default settings, a null is then left out of the output.
     */
    public void setNumeroPassagem(Integer numeroPassagem) {
        this.numeroPassagem = numeroPassagem;
    }

    public String getSerieBloco() {
        return serieBloco;
    }

    public void setSerieBloco(String serieBloco) {
        this.serieBloco = serieBloco;
    }

    public Integer getNumeroPassagemVT() {
        return numeroPassagemVT;
    }

    public void setNumeroPassagemVT(Integer numeroPassagemVT) {
        this.numeroPassagemVT = numeroPassagemVT;
    }

    public String getSerieBlocoVT() {
        return serieBlocoVT;
    }

    public void setSerieBlocoVT(String serieBlocoVT) {
        this.serieBlocoVT = serieBlocoVT;
    }

    public Double getValorTarifa() {
        return valorTarifa;
    }

    public void setValorTarifa(Double valorTarifa) {
        this.valorTarifa = valorTarifa;
    }

    public Double getTaxaEmbarque() {
        return taxaEmbarque;
    }

    public void setTaxaEmbarque(Double taxaEmbarque) {
        this.taxaEmbarque = taxaEmbarque;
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

    public String getLocalidadeEmbarque() {
        return localidadeEmbarque;
    }

    public void setLocalidadeEmbarque(String localidadeEmbarque) {
        this.localidadeEmbarque = localidadeEmbarque;
    }

    public String getLocalidadeDesembarque() {
        return localidadeDesembarque;
    }

    public void setLocalidadeDesembarque(String localidadeDesembarque) {
        this.localidadeDesembarque = localidadeDesembarque;
    }

    public Integer getNumeroPoltrona() {
        return numeroPoltrona;
    }

    public void setNumeroPoltrona(Integer numeroPoltrona) {
        this.numeroPoltrona = numeroPoltrona;
    }

    public Double getSeguro() {
        return seguro;
    }

    public void setSeguro(Double seguro) {
        this.seguro = seguro;
    }

    public Integer getIDCodigoLinha() {
        return iDCodigoLinha;
    }

    public void setIDCodigoLinha(Integer iDCodigoLinha) {
        this.iDCodigoLinha = iDCodigoLinha;
    }

    public Integer getSituacao() {
        return situacao;
    }

    public void setSituacao(Integer situacao) {
        this.situacao = situacao;
    }

    public Integer getTipo() {
        return tipo;
    }

    public void setTipo(Integer tipo) {
        this.tipo = tipo;
    }

    public Integer getIDEstabelecimento() {
        return iDEstabelecimento;
    }

    public void setIDEstabelecimento(Integer iDEstabelecimento) {
        this.iDEstabelecimento = iDEstabelecimento;
    }

    public Integer getIDEstabelecimentoEmissor() {
        return iDEstabelecimentoEmissor;
    }

    public void setIDEstabelecimentoEmissor(Integer iDEstabelecimentoEmissor) {
        this.iDEstabelecimentoEmissor = iDEstabelecimentoEmissor;
    }

    public Integer getIDEstabelecimentoDevolucao() {
        return iDEstabelecimentoDevolucao;
    }

    public void setIDEstabelecimentoDevolucao(Integer iDEstabelecimentoDevolucao) {
        this.iDEstabelecimentoDevolucao = iDEstabelecimentoDevolucao;
    }

    public String getDataVenda() {
        return dataVenda;
    }

    public void setDataVenda(String dataVenda) {
        this.dataVenda = dataVenda;
    }

    public String getHoraVenda() {
        return horaVenda;
    }

    public void setHoraVenda(String horaVenda) {
        this.horaVenda = horaVenda;
    }

    public Double getExcessoBagagem() {
        return excessoBagagem;
    }

    public void setExcessoBagagem(Double excessoBagagem) {
        this.excessoBagagem = excessoBagagem;
    }

    public Double getPedagio() {
        return pedagio;
    }

    public void setPedagio(Double pedagio) {
        this.pedagio = pedagio;
    }

    public Double getDesconto() {
        return desconto;
    }

    public void setDesconto(Double desconto) {
        this.desconto = desconto;
    }

    /**
     * Returns the "IdViagem" value only. "IdViagemO" is held in a separate field with its own
     * getter.
     */
    public Integer getIdViagem() {
        return idViagem;
    }

    public void setIdViagem(Integer idViagem) {
        this.idViagem = idViagem;
    }

    public Integer getIdViagemO() {
        return idViagemO;
    }

    public void setIdViagemO(Integer idViagemO) {
        this.idViagemO = idViagemO;
    }

    public Integer getPoltrona() {
        return poltrona;
    }

    public void setPoltrona(Integer poltrona) {
        this.poltrona = poltrona;
    }

    public Integer getIdOperador() {
        return idOperador;
    }

    public void setIdOperador(Integer idOperador) {
        this.idOperador = idOperador;
    }

    public Integer getTipoPgto() {
        return tipoPgto;
    }

    public void setTipoPgto(Integer tipoPgto) {
        this.tipoPgto = tipoPgto;
    }

    public String getNomeCliente() {
        return nomeCliente;
    }

    public void setNomeCliente(String nomeCliente) {
        this.nomeCliente = nomeCliente;
    }

    public String getDocCliente() {
        return docCliente;
    }

    public void setDocCliente(String docCliente) {
        this.docCliente = docCliente;
    }

    public String getCpfCnpj() {
        return cpfCnpj;
    }

    public void setCpfCnpj(String cpfCnpj) {
        this.cpfCnpj = cpfCnpj;
    }

    public Double getPercDesconto() {
        return percDesconto;
    }

    public void setPercDesconto(Double percDesconto) {
        this.percDesconto = percDesconto;
    }

    public Double getDescDev() {
        return descDev;
    }

    public void setDescDev(Double descDev) {
        this.descDev = descDev;
    }

    public String getDocumento() {
        return documento;
    }

    public void setDocumento(String documento) {
        this.documento = documento;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns the list object held by the field, so adding to or clearing it through the result
     * changes this instance and any later serialization. It returns null when the key was absent.
     */
    public List<Object> getPagamentos() {
        return pagamentos;
    }

    /**
     * Keeps the caller's list reference as is. Changes the caller makes to that list afterwards
     * also show here.
     */
    public void setPagamentos(List<Object> pagamentos) {
        this.pagamentos = pagamentos;
    }

    public Boolean getSemDestino() {
        return semDestino;
    }

    public void setSemDestino(Boolean semDestino) {
        this.semDestino = semDestino;
    }

    public Double getValorDevolucao() {
        return valorDevolucao;
    }

    public void setValorDevolucao(Double valorDevolucao) {
        this.valorDevolucao = valorDevolucao;
    }

    public Integer getIdCaixa() {
        return idCaixa;
    }

    public void setIdCaixa(Integer idCaixa) {
        this.idCaixa = idCaixa;
    }

    public String getNomeLocalOrigem() {
        return nomeLocalOrigem;
    }

    public void setNomeLocalOrigem(String nomeLocalOrigem) {
        this.nomeLocalOrigem = nomeLocalOrigem;
    }

    public String getNomeLocalDestino() {
        return nomeLocalDestino;
    }

    public void setNomeLocalDestino(String nomeLocalDestino) {
        this.nomeLocalDestino = nomeLocalDestino;
    }

    public String getIdLinha() {
        return idLinha;
    }

    public void setIdLinha(String idLinha) {
        this.idLinha = idLinha;
    }

    public String getNomeLinha() {
        return nomeLinha;
    }

    public void setNomeLinha(String nomeLinha) {
        this.nomeLinha = nomeLinha;
    }

    public Integer getTipoViagem() {
        return tipoViagem;
    }

    public void setTipoViagem(Integer tipoViagem) {
        this.tipoViagem = tipoViagem;
    }

    public Double getValorCH() {
        return valorCH;
    }

    public void setValorCH(Double valorCH) {
        this.valorCH = valorCH;
    }

    public Integer getQtdParcelas() {
        return qtdParcelas;
    }

    public void setQtdParcelas(Integer qtdParcelas) {
        this.qtdParcelas = qtdParcelas;
    }

    public String getHoraPartida() {
        return horaPartida;
    }

    public void setHoraPartida(String horaPartida) {
        this.horaPartida = horaPartida;
    }

    public String getDataPartida() {
        return dataPartida;
    }

    public void setDataPartida(String dataPartida) {
        this.dataPartida = dataPartida;
    }

    public String getDataCancelamento() {
        return dataCancelamento;
    }

    public void setDataCancelamento(String dataCancelamento) {
        this.dataCancelamento = dataCancelamento;
    }

    public Integer getIdImpECF() {
        return idImpECF;
    }

    public void setIdImpECF(Integer idImpECF) {
        this.idImpECF = idImpECF;
    }

    public Integer getTipoRetorno() {
        return tipoRetorno;
    }

    public void setTipoRetorno(Integer tipoRetorno) {
        this.tipoRetorno = tipoRetorno;
    }

    public String getIdVeiculo() {
        return idVeiculo;
    }

    public void setIdVeiculo(String idVeiculo) {
        this.idVeiculo = idVeiculo;
    }

    public String getSerieV() {
        return serieV;
    }

    public void setSerieV(String serieV) {
        this.serieV = serieV;
    }

    public Integer getNumeroV() {
        return numeroV;
    }

    public void setNumeroV(Integer numeroV) {
        this.numeroV = numeroV;
    }

    public Integer getReducaoZ() {
        return reducaoZ;
    }

    public void setReducaoZ(Integer reducaoZ) {
        this.reducaoZ = reducaoZ;
    }

    public Integer getTipoCartao() {
        return tipoCartao;
    }

    public void setTipoCartao(Integer tipoCartao) {
        this.tipoCartao = tipoCartao;
    }

    public Integer getIdConsignacao() {
        return idConsignacao;
    }

    public void setIdConsignacao(Integer idConsignacao) {
        this.idConsignacao = idConsignacao;
    }

    public Integer getNaoPemiteVendaVR() {
        return naoPemiteVendaVR;
    }

    public void setNaoPemiteVendaVR(Integer naoPemiteVendaVR) {
        this.naoPemiteVendaVR = naoPemiteVendaVR;
    }

    public Integer getIdPedido() {
        return idPedido;
    }

    public void setIdPedido(Integer idPedido) {
        this.idPedido = idPedido;
    }

    public Boolean getFiscal() {
        return fiscal;
    }

    public void setFiscal(Boolean fiscal) {
        this.fiscal = fiscal;
    }

    public Integer getCOO() {
        return cOO;
    }

    public void setCOO(Integer cOO) {
        this.cOO = cOO;
    }

    public String getDataHoraCupom() {
        return dataHoraCupom;
    }

    public void setDataHoraCupom(String dataHoraCupom) {
        this.dataHoraCupom = dataHoraCupom;
    }

    public String getDataHoraEmbarque() {
        return dataHoraEmbarque;
    }

    public void setDataHoraEmbarque(String dataHoraEmbarque) {
        this.dataHoraEmbarque = dataHoraEmbarque;
    }

    public Integer getIdBandeira() {
        return idBandeira;
    }

    public void setIdBandeira(Integer idBandeira) {
        this.idBandeira = idBandeira;
    }

    public Integer getDifValorTarifa() {
        return difValorTarifa;
    }

    public void setDifValorTarifa(Integer difValorTarifa) {
        this.difValorTarifa = difValorTarifa;
    }

    public Boolean getBPe() {
        return bPe;
    }

    public void setBPe(Boolean bPe) {
        this.bPe = bPe;
    }

    public Double getValorRecebido() {
        return valorRecebido;
    }

    public void setValorRecebido(Double valorRecebido) {
        this.valorRecebido = valorRecebido;
    }

    public Integer getTipoPgtoDev() {
        return tipoPgtoDev;
    }

    public void setTipoPgtoDev(Integer tipoPgtoDev) {
        this.tipoPgtoDev = tipoPgtoDev;
    }

    public String getChaveDABPE() {
        return chaveDABPE;
    }

    public void setChaveDABPE(String chaveDABPE) {
        this.chaveDABPE = chaveDABPE;
    }

    public String getProtocoloDABPE() {
        return protocoloDABPE;
    }

    public void setProtocoloDABPE(String protocoloDABPE) {
        this.protocoloDABPE = protocoloDABPE;
    }

    /**
     * The result's runtime type depends on the JSON shape that was read, so a cast needs an
     * instanceof check first to avoid ClassCastException.
     */
    public Object getReciboCancel() {
        return reciboCancel;
    }

    public void setReciboCancel(Object reciboCancel) {
        this.reciboCancel = reciboCancel;
    }

    public Integer getIdDesconto() {
        return idDesconto;
    }

    public void setIdDesconto(Integer idDesconto) {
        this.idDesconto = idDesconto;
    }

    public Integer getTipoDesconto() {
        return tipoDesconto;
    }

    public void setTipoDesconto(Integer tipoDesconto) {
        this.tipoDesconto = tipoDesconto;
    }

    public Integer getNumInicial() {
        return numInicial;
    }

    public void setNumInicial(Integer numInicial) {
        this.numInicial = numInicial;
    }

    public Integer getNumFinal() {
        return numFinal;
    }

    public void setNumFinal(Integer numFinal) {
        this.numFinal = numFinal;
    }

    public String getMotivoCancelamento() {
        return motivoCancelamento;
    }

    public void setMotivoCancelamento(String motivoCancelamento) {
        this.motivoCancelamento = motivoCancelamento;
    }

    public Integer getSubstituicao() {
        return substituicao;
    }

    public void setSubstituicao(Integer substituicao) {
        this.substituicao = substituicao;
    }

    public Integer getNaoCompareceu() {
        return naoCompareceu;
    }

    public void setNaoCompareceu(Integer naoCompareceu) {
        this.naoCompareceu = naoCompareceu;
    }

    public Integer getIdEstabelecimentoEmissor() {
        return idEstabelecimentoEmissor;
    }

    public void setIdEstabelecimentoEmissor(Integer idEstabelecimentoEmissor) {
        this.idEstabelecimentoEmissor = idEstabelecimentoEmissor;
    }

    public Integer getIdMoeda() {
        return idMoeda;
    }

    public void setIdMoeda(Integer idMoeda) {
        this.idMoeda = idMoeda;
    }

    public Integer getTipoDocumento() {
        return tipoDocumento;
    }

    public void setTipoDocumento(Integer tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    public Integer getDifDev() {
        return difDev;
    }

    public void setDifDev(Integer difDev) {
        this.difDev = difDev;
    }

    public String getSerieBlocoD() {
        return serieBlocoD;
    }

    public void setSerieBlocoD(String serieBlocoD) {
        this.serieBlocoD = serieBlocoD;
    }

    public Integer getNumeroPassagemD() {
        return numeroPassagemD;
    }

    public void setNumeroPassagemD(Integer numeroPassagemD) {
        this.numeroPassagemD = numeroPassagemD;
    }

    public Double getTotalICMS() {
        return totalICMS;
    }

    public void setTotalICMS(Double totalICMS) {
        this.totalICMS = totalICMS;
    }

    public Double getAliquotaICMS() {
        return aliquotaICMS;
    }

    public void setAliquotaICMS(Double aliquotaICMS) {
        this.aliquotaICMS = aliquotaICMS;
    }

    public Integer getTipoAplicacao() {
        return tipoAplicacao;
    }

    public void setTipoAplicacao(Integer tipoAplicacao) {
        this.tipoAplicacao = tipoAplicacao;
    }

    public String getXmlBpe() {
        return xmlBpe;
    }

    public void setXmlBpe(String xmlBpe) {
        this.xmlBpe = xmlBpe;
    }

    public String getNumVale() {
        return numVale;
    }

    public void setNumVale(String numVale) {
        this.numVale = numVale;
    }

    public Integer getNumReq() {
        return numReq;
    }

    public void setNumReq(Integer numReq) {
        this.numReq = numReq;
    }

    public Integer getIdGerenciamento() {
        return idGerenciamento;
    }

    public void setIdGerenciamento(Integer idGerenciamento) {
        this.idGerenciamento = idGerenciamento;
    }

    public Boolean getUltimaPassagem() {
        return ultimaPassagem;
    }

    public void setUltimaPassagem(Boolean ultimaPassagem) {
        this.ultimaPassagem = ultimaPassagem;
    }

    /**
     * Bean introspection turns this getter into a property named "NSU", because the first two
     * letters after "get" are both upper case.
     */
    public String getNSU() {
        return nSU;
    }

    public void setNSU(String nSU) {
        this.nSU = nSU;
    }

    public Boolean getPrimeiraPassagem() {
        return primeiraPassagem;
    }

    public void setPrimeiraPassagem(Boolean primeiraPassagem) {
        this.primeiraPassagem = primeiraPassagem;
    }

    public String getXml() {
        return xml;
    }

    public void setXml(String xml) {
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

    public String getMensagemDetalhada() {
        return mensagemDetalhada;
    }

    public void setMensagemDetalhada(String mensagemDetalhada) {
        this.mensagemDetalhada = mensagemDetalhada;
    }

    /**
     * Returns the list object held by the field, not a copy, or null when "Strings" was absent.
     */
    public List<String> getStrings() {
        return strings;
    }

    public void setStrings(List<String> strings) {
        this.strings = strings;
    }

    public List<Integer> getIntegers() {
        return integers;
    }

    /**
     * Stores the reference as given. A list that contains nulls is kept, and Gson writes those
     * entries out as JSON null.
     */
    public void setIntegers(List<Integer> integers) {
        this.integers = integers;
    }

    public List<Float> getFloats() {
        return floats;
    }

    public void setFloats(List<Float> floats) {
        this.floats = floats;
    }

    public String getVarStr() {
        return varStr;
    }

    public void setVarStr(String varStr) {
        this.varStr = varStr;
    }

    public Integer getVarInt() {
        return varInt;
    }

    public void setVarInt(Integer varInt) {
        this.varInt = varInt;
    }

    /**
     * Returns the float held from "VarFloat". A value read from JSON has already been rounded to
     * float precision, as in the Floats list above.
     */
    public Float getVarFloat() {
        return varFloat;
    }

    public void setVarFloat(Float varFloat) {
        this.varFloat = varFloat;
    }

    public Boolean getSucesso() {
        return sucesso;
    }

    /**
     * Accepts null as well as true and false, leaving the three-state value to be handled by
     * whoever reads it.
     */
    public void setSucesso(Boolean sucesso) {
        this.sucesso = sucesso;
    }

    public Boolean getAdvertencia() {
        return advertencia;
    }

    public void setAdvertencia(Boolean advertencia) {
        this.advertencia = advertencia;
    }

    public Boolean getBlocoEletronico() {
        return blocoEletronico;
    }

    public void setBlocoEletronico(Boolean blocoEletronico) {
        this.blocoEletronico = blocoEletronico;
    }

    public Double getAcrescimo() {
        return acrescimo;
    }

    /**
     * Stores the value with no rounding or sign check. A NaN or infinite Double is kept, and
     * Gson's default serialization then throws IllegalArgumentException unless special
     * floating-point values are allowed.
     */
    public void setAcrescimo(Double acrescimo) {
        this.acrescimo = acrescimo;
    }

}
