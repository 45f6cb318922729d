/*
 * Gson binding target for a response that, beside the shared status and message fields, carries an
 * opening date as text, opening and closing amounts, a machine name, a numeric id and a nested
 * ParametrosEntrada. Fields are filled by the key string in each @SerializedName, and every
 * accessor only reads or replaces one field. A missing key leaves its field null, which lets
 * callers tell "not sent" apart from zero or false, as long as they check before unboxing.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VerificarCaixaDocRetorno {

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
     * String, not Object: a number under VarStr arrives as its literal text, while a JSON object
     * there aborts parsing.
     */
    @SerializedName("VarStr")
    @Expose
    private String varStr;
    @SerializedName("VarInt")
    @Expose
    private Integer varInt;
    /**
     * Double here as in the other responses, so whole and fractional values both parse.
     */
    @SerializedName("VarFloat")
    @Expose
    private Double varFloat;
    @SerializedName("Sucesso")
    @Expose
    private Boolean sucesso;
    @SerializedName("Advertencia")
    @Expose
    private Boolean advertencia;
    /**
     * Kept as text; a nested JSON object under Xml makes Gson throw a JsonSyntaxException for the
     * whole response.
     */
    @SerializedName("Xml")
    @Expose
    private String xml;
    /**
     * No date parsing happens; the value is exactly the text in the JSON and any comparison needs
     * an explicit parse.
     */
    @SerializedName("DataAbertura")
    @Expose
    private String dataAbertura;
    /**
     * Double: a whole JSON number 100 is read as 100.0 and 12.5 as 12.5; null when the key is
     * missing.
     */
    @SerializedName("ValorAbertura")
    @Expose
    private Double valorAbertura;
    /**
     * Null when absent, distinct from 0.0, so code that sums or compares it checks for null before
     * unboxing.
     */
    @SerializedName("ValorFechamento")
    @Expose
    private Double valorFechamento;
    @SerializedName("Maquina")
    @Expose
    private String maquina;
    /**
     * Integer: a fractional value is rejected, and an absent key gives null rather than 0.
     */
    @SerializedName("IdCaixa")
    @Expose
    private Integer idCaixa;
    /**
     * Nested object filled by the same reflective rules, left null when the JSON has no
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

    public Integer getIdCaixa() {
        return idCaixa;
    }

    public void setIdCaixa(Integer idCaixa) {
        this.idCaixa = idCaixa;
    }

    public String getDataAbertura() {
        return dataAbertura;
    }

    public void setDataAbertura(String dataAbertura) {
        this.dataAbertura = dataAbertura;
    }

    public Double getValorAbertura() {
        return valorAbertura;
    }

    public void setValorAbertura(Double valorAbertura) {
        this.valorAbertura = valorAbertura;
    }

    public String getMaquina() {
        return maquina;
    }

    public void setMaquina(String maquina) {
        this.maquina = maquina;
    }

    public Double getValorFechamento() {
        return valorFechamento;
    }

    public void setValorFechamento(Double valorFechamento) {
        this.valorFechamento = valorFechamento;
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
}
