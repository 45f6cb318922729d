/*
 * Holds one parsed JSON reply about a seat. It carries the seat's counts, number, state, caption,
 * marked flag, a nested layout object and an XML string, plus status fields also seen in the other
 * reply classes: error id, messages, success and warning flags, and generic string, integer and
 * float slots. Gson fills the private fields by reflection through their @SerializedName keys, so
 * the getters and setters do not affect the JSON mapping. Every field is a boxed type or a
 * reference, so any key missing from the JSON leaves its field null.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PoltronaXmlRetorno {

    @SerializedName("ParametrosEntrada")
    @Expose
    private ParametrosEntrada parametrosEntrada;
    /**
     * This is a boxed Integer, so an absent key reads as null rather than 0. Unboxing it, for
     * example in an int comparison, then throws a NullPointerException.
     */
    @SerializedName("QtdDisponivel")
    @Expose
    private Integer qtdDisponivel;
    @SerializedName("QtdGratuidade")
    @Expose
    private Integer qtdGratuidade;
    @SerializedName("NumeroPoltrona")
    @Expose
    private Integer numeroPoltrona;
    @SerializedName("Situacao")
    @Expose
    private Integer situacao;
    @SerializedName("Caption")
    @Expose
    private String caption;
    /**
     * A reply without "Marcada" yields null, so test it with Boolean.TRUE.equals(...) rather than
     * unboxing it in an if.
     */
    @SerializedName("Marcada")
    @Expose
    private Boolean marcada;
    @SerializedName("LaypoltronaXml")
    @Expose
    private LaypoltronaXml laypoltronaXml;
    /**
     * This is kept as the raw JSON string. Gson does not parse its content as XML.
     */
    @SerializedName("Xml")
    @Expose
    private String xml;
    /**
     * The field is read as a String, but a JSON number under this key is still accepted, because
     * Gson's String adapter turns numeric tokens into text.
     */
    @SerializedName("IdErro")
    @Expose
    private String idErro;
    @SerializedName("Mensagem")
    @Expose
    private String mensagem;
    @SerializedName("MensagemDetalhada")
    @Expose
    private String mensagemDetalhada;
    /**
     * This explicit null matches the default. Gson replaces it only when the key is present, so
     * callers that iterate it must check for null first.
     */
    @SerializedName("Strings")
    @Expose
    private List<String> strings = null;
    @SerializedName("Integers")
    @Expose
    private List<Integer> integers = null;
    /**
     * Each array number is narrowed to Float, so values with more digits than a float holds lose
     * precision. The single VarFloat value below is kept as a Double.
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
    private Double varFloat;
    @SerializedName("Sucesso")
    @Expose
    private Boolean sucesso;
    @SerializedName("Advertencia")
    @Expose
    private Boolean advertencia;

    public ParametrosEntrada getParametrosEntrada() {
        return parametrosEntrada;
    }

    public void setParametrosEntrada(ParametrosEntrada parametrosEntrada) {
        this.parametrosEntrada = parametrosEntrada;
    }

    public Integer getQtdDisponivel() {
        return qtdDisponivel;
    }

    public void setQtdDisponivel(Integer qtdDisponivel) {
        this.qtdDisponivel = qtdDisponivel;
    }

    public Integer getQtdGratuidade() {
        return qtdGratuidade;
    }

    public void setQtdGratuidade(Integer qtdGratuidade) {
        this.qtdGratuidade = qtdGratuidade;
    }

    public Integer getNumeroPoltrona() {
        return numeroPoltrona;
    }

    public void setNumeroPoltrona(Integer numeroPoltrona) {
        this.numeroPoltrona = numeroPoltrona;
    }

    public Integer getSituacao() {
        return situacao;
    }

    public void setSituacao(Integer situacao) {
        this.situacao = situacao;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public Boolean getMarcada() {
        return marcada;
    }

    public void setMarcada(Boolean marcada) {
        this.marcada = marcada;
    }

    public LaypoltronaXml getLaypoltronaXml() {
        return laypoltronaXml;
    }

    public void setLaypoltronaXml(LaypoltronaXml laypoltronaXml) {
        this.laypoltronaXml = laypoltronaXml;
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

    public List<String> getStrings() {
        return strings;
    }

    public void setStrings(List<String> strings) {
        this.strings = strings;
    }

    public List<Integer> getIntegers() {
        return integers;
    }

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

}
