/*
 * Gson binding target for one JSON response object: each private field is filled from the key
 * named in its @SerializedName, and the getters and setters only read or replace those fields. A
 * key missing from the JSON leaves its field null, because boxed types and the explicit null
 * initializers give no other default. Several fields are typed Object, so their Java type depends
 * on what the JSON holds, and callers must test with instanceof before casting. Valor is numeric,
 * while TxEmbarque and TxSeguro are kept as text.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ValorTipoPassageiroDocRetorno {

    @SerializedName("Advertencia")
    @Expose
    private Boolean advertencia;
    /**
     * Typed Object, unlike the String IdErro in VendaPassagemDocRetorno: with Gson's default
     * settings a JSON string stays a String, a number becomes a Double (7 arrives as 7.0) and a
     * nested object becomes a Map.
     */
    @SerializedName("IdErro")
    @Expose
    private Object idErro;
    @SerializedName("Mensagem")
    @Expose
    private Object mensagem;
    @SerializedName("MensagemDetalhada")
    @Expose
    private Object mensagemDetalhada;
    @SerializedName("Strings")
    @Expose
    private List<Object> strings = null;
    /**
     * Elements are plain Objects, so with Gson's default number handling an entry 3 in the
     * Integers array arrives as the Double 3.0, not an Integer.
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
     * Integer field: a fractional JSON value such as 2.5 makes Gson throw a JsonSyntaxException
     * for the whole response instead of rounding.
     */
    @SerializedName("VarInt")
    @Expose
    private Integer varInt;
    /**
     * Double here. A fractional JSON value such as 1.5 is accepted, and so is 1.
     */
    @SerializedName("VarFloat")
    @Expose
    private Double varFloat;
    @SerializedName("Sucesso")
    @Expose
    private Boolean sucesso;
    @SerializedName("Xml")
    @Expose
    private Object xml;
    /**
     * Stored as text: a JSON number here keeps its literal, so 4.5 is read as the String "4.5" and
     * any arithmetic needs an explicit parse.
     */
    @SerializedName("TxEmbarque")
    @Expose
    private String txEmbarque;
    @SerializedName("TxSeguro")
    @Expose
    private String txSeguro;
    @SerializedName("Valor")
    @Expose
    private Double valor;

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Object getXml() {
        return xml;
    }

    public void setXml(Object xml) {
        this.xml = xml;
    }

    public Object getIdErro() {
        return idErro;
    }

    public void setIdErro(Object idErro) {
        this.idErro = idErro;
    }

    public Object getMensagem() {
        return mensagem;
    }

    public void setMensagem(Object mensagem) {
        this.mensagem = mensagem;
    }

    public Object getMensagemDetalhada() {
        return mensagemDetalhada;
    }

    public void setMensagemDetalhada(Object mensagemDetalhada) {
        this.mensagemDetalhada = mensagemDetalhada;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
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

    public String getTxEmbarque() {
        return txEmbarque;
    }

    public void setTxEmbarque(String txEmbarque) {
        this.txEmbarque = txEmbarque;
    }

    public String getTxSeguro() {
        return txSeguro;
    }

    public void setTxSeguro(String txSeguro) {
        this.txSeguro = txSeguro;
    }

}
