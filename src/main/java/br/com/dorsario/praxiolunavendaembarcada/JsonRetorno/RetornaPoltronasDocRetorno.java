/*
 * Holds one JSON reply as a Gson data object: Integer counts, nested ParametrosEntrada and
 * LaypoltronaXml objects, untyped values, and status fields such as IdErro, Mensagem, Sucesso and
 * Advertencia. Gson sets the private fields directly by reflection, so the setters are not called
 * during parsing. Nothing is checked or derived here. Every field is a reference type, so each one
 * holds either the payload value or null when its key is absent.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetornaPoltronasDocRetorno {

    @SerializedName("ParametrosEntrada")
    @Expose
    private ParametrosEntrada parametrosEntrada;
    /**
     * Integer keys such as QtdDisponivel take whole JSON numbers. Both 3 and 3.0 give 3, while 3.5
     * makes Gson throw JsonSyntaxException instead of rounding.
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
    /**
     * This field is declared as Object, so its runtime type follows the JSON: a string becomes
     * String, any number becomes Double, an object becomes a map and an array becomes a list.
     * Callers must check the type before casting.
     */
    @SerializedName("Caption")
    @Expose
    private Object caption;
    /**
     * This Boolean wrapper stays null when the key is missing, so unboxing getMarcada() in a
     * condition throws NullPointerException in that case.
     */
    @SerializedName("Marcada")
    @Expose
    private Boolean marcada;
    @SerializedName("LaypoltronaXml")
    @Expose
    private LaypoltronaXml laypoltronaXml;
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
    private String mensagemDetalhada;
    /**
     * The explicit null initializer is the same as the default. When Strings is absent, the getter
     * returns null rather than an empty list.
     */
    @SerializedName("Strings")
    @Expose
    private List<Object> strings = null;
    @SerializedName("Integers")
    @Expose
    private List<Object> integers = null;
    /**
     * Elements of these untyped lists are converted like the Object fields. A JSON 2 inside
     * Integers comes back as the Double 2.0, not as an Integer.
     */
    @SerializedName("Floats")
    @Expose
    private List<Object> floats = null;
    @SerializedName("VarStr")
    @Expose
    private Object varStr;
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

    public Object getCaption() {
        return caption;
    }

    public void setCaption(Object caption) {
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
