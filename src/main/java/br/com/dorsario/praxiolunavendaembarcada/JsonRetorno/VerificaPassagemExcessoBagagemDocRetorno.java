/*
 * Gson binding target for a wide response object: besides the shared status, message and generic
 * list fields it holds one nested ListaPassagem under PassRetorno, one nested ParametrosEntrada,
 * and a flat set of document, company, seat, route and passenger fields. Each field is filled from
 * the key in its @SerializedName, so the annotation strings, not the field or getter names, decide
 * what binds. Keys absent from the JSON leave fields null, and numeric codes are boxed Integers
 * that fail to parse on fractional or oversized input. The accessors only read or replace the
 * stored values.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VerificaPassagemExcessoBagagemDocRetorno {

    @SerializedName("IdErro")
    @Expose
    private String idErro;
    @SerializedName("Mensagem")
    @Expose
    private String mensagem;
    @SerializedName("MensagemDetalhada")
    @Expose
    private String mensagemDetalhada;
    @SerializedName("Strings")
    @Expose
    private List<Object> strings = null;
    @SerializedName("Integers")
    @Expose
    private List<Object> integers = null;
    @SerializedName("Floats")
    @Expose
    private List<Object> floats = null;
    /**
     * String here, while ValorTipoPassageiroDocRetorno uses Object: a JSON number is kept as its
     * literal text, but a JSON object or array under VarStr makes the parse fail.
     */
    @SerializedName("VarStr")
    @Expose
    private String varStr;
    @SerializedName("VarInt")
    @Expose
    private Integer varInt;
    /**
     * Double here. A fractional JSON value parses.
     */
    @SerializedName("VarFloat")
    @Expose
    private Double varFloat;
    /**
     * A single ListaPassagem object, not a list as in VendaPassagemDocRetorno; a JSON array under
     * PassRetorno makes Gson throw a JsonSyntaxException.
     */
    @SerializedName("PassRetorno")
    @Expose
    private ListaPassagem passRetorno;
    @SerializedName("Sucesso")
    @Expose
    private Boolean sucesso;
    /**
     * String, so an Xml value sent as a nested JSON object instead of text aborts parsing of the
     * whole response.
     */
    @SerializedName("Xml")
    @Expose
    private String xml;
    @SerializedName("Motivo")
    @Expose
    private String motivo;
    @SerializedName("Protocolo")
    @Expose
    private String protocolo;
    /**
     * Kept as a String, so a digit-only key keeps its leading zeros and full length, which an
     * Integer or Long field could not hold.
     */
    @SerializedName("ChaveBPE")
    @Expose
    private String chaveBPE;
    /**
     * The lowercase first letter exists only in the Java name; binding uses the "UFEmpresa" key,
     * so renaming the field or the getUFEmpresa accessor is harmless, but editing the annotation
     * string stops the value from being read.
     */
    @SerializedName("UFEmpresa")
    @Expose
    private String uFEmpresa;
    @SerializedName("CNPJPrincipal")
    @Expose
    private String cNPJPrincipal;
    @SerializedName("NumeroSerieCertificado")
    @Expose
    private String numeroSerieCertificado;
    @SerializedName("CNPJEmpresa")
    @Expose
    private String cNPJEmpresa;
    /**
     * Integer: a value such as 1.5 is rejected rather than truncated, and an absent key leaves
     * null, which throws NullPointerException if unboxed to int.
     */
    @SerializedName("AmbienteBPe")
    @Expose
    private Integer ambienteBPe;
    /**
     * Values above 2147483647 make Gson throw instead of wrapping around, because the field is an
     * Integer, not a Long.
     */
    @SerializedName("NumeroPassagem")
    @Expose
    private Integer numeroPassagem;
    @SerializedName("SerieBloco")
    @Expose
    private String serieBloco;
    @SerializedName("IdEstabelecimento")
    @Expose
    private Integer idEstabelecimento;
    @SerializedName("Poltrona")
    @Expose
    private Integer poltrona;
    @SerializedName("CodigoOrigem")
    @Expose
    private Integer codigoOrigem;
    @SerializedName("CodigoDestino")
    @Expose
    private Integer codigoDestino;
    /**
     * Plain text with no date parsing; callers that compare or format it must parse the string
     * themselves.
     */
    @SerializedName("DataHoraEmbarque")
    @Expose
    private String dataHoraEmbarque;
    @SerializedName("Origem")
    @Expose
    private String origem;
    @SerializedName("Destino")
    @Expose
    private String destino;
    @SerializedName("Nome")
    @Expose
    private String nome;
    @SerializedName("ProtocoloNaoEmbarque")
    @Expose
    private String protocoloNaoEmbarque;
    /**
     * Boxed Boolean: null when the key is absent, so a bare if (getAdvertencia()) throws
     * NullPointerException; compare with Boolean.TRUE.equals(...) instead.
     */
    @SerializedName("Advertencia")
    @Expose
    private Boolean advertencia;
    /**
     * Nested object bound by the same reflective rules; stays null unless the response includes a
     * ParametrosEntrada object.
     */
    @SerializedName("ParametrosEntrada")
    @Expose
    private ParametrosEntrada parametrosEntrada;

    public ParametrosEntrada getParametrosEntrada() {
        return parametrosEntrada;
    }

    public void setParametrosEntrada(ParametrosEntrada parametrosEntrada) {
        this.parametrosEntrada = parametrosEntrada;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public String getProtocolo() {
        return protocolo;
    }

    public void setProtocolo(String protocolo) {
        this.protocolo = protocolo;
    }

    public String getChaveBPE() {
        return chaveBPE;
    }

    public void setChaveBPE(String chaveBPE) {
        this.chaveBPE = chaveBPE;
    }

    public String getUFEmpresa() {
        return uFEmpresa;
    }

    public void setUFEmpresa(String uFEmpresa) {
        this.uFEmpresa = uFEmpresa;
    }

    public String getCNPJPrincipal() {
        return cNPJPrincipal;
    }

    public void setCNPJPrincipal(String cNPJPrincipal) {
        this.cNPJPrincipal = cNPJPrincipal;
    }

    public String getNumeroSerieCertificado() {
        return numeroSerieCertificado;
    }

    public void setNumeroSerieCertificado(String numeroSerieCertificado) {
        this.numeroSerieCertificado = numeroSerieCertificado;
    }

    public String getCNPJEmpresa() {
        return cNPJEmpresa;
    }

    public void setCNPJEmpresa(String cNPJEmpresa) {
        this.cNPJEmpresa = cNPJEmpresa;
    }

    public Integer getAmbienteBPe() {
        return ambienteBPe;
    }

    public void setAmbienteBPe(Integer ambienteBPe) {
        this.ambienteBPe = ambienteBPe;
    }

    public Integer getNumeroPassagem() {
        return numeroPassagem;
    }

    public void setNumeroPassagem(Integer numeroPassagem) {
        this.numeroPassagem = numeroPassagem;
    }

    public String getSerieBloco() {
        return serieBloco;
    }

    public void setSerieBloco(String serieBloco) {
        this.serieBloco = serieBloco;
    }

    public Integer getIdEstabelecimento() {
        return idEstabelecimento;
    }

    public void setIdEstabelecimento(Integer idEstabelecimento) {
        this.idEstabelecimento = idEstabelecimento;
    }

    public Integer getPoltrona() {
        return poltrona;
    }

    public void setPoltrona(Integer poltrona) {
        this.poltrona = poltrona;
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

    public String getDataHoraEmbarque() {
        return dataHoraEmbarque;
    }

    public void setDataHoraEmbarque(String dataHoraEmbarque) {
        this.dataHoraEmbarque = dataHoraEmbarque;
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

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getProtocoloNaoEmbarque() {
        return protocoloNaoEmbarque;
    }

    public void setProtocoloNaoEmbarque(String protocoloNaoEmbarque) {
        this.protocoloNaoEmbarque = protocoloNaoEmbarque;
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

    public Double getVarFloat() {
        return varFloat;
    }

    public void setVarFloat(Double varFloat) {
        this.varFloat = varFloat;
    }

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
     * Null when the response has no PassRetorno key, so callers check before reading any member of
     * the returned object.
     */
    public ListaPassagem getPassRetorno() {
        return passRetorno;
    }

    public void setPassRetorno(ListaPassagem passRetorno) {
        this.passRetorno = passRetorno;
    }
}
