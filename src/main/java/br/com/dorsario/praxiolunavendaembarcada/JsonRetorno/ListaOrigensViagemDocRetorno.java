/*
 * Models the envelope of a JSON reply whose ListaOrigensViagem array is read into
 * ListaOrigensViagem objects, with the same status keys as the other DocRetorno classes. It
 * declares no Xml, Strings, Integers or Floats fields, so Gson skips those keys without error if
 * the reply has them. Every field is boxed or a reference and starts null.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListaOrigensViagemDocRetorno {

    @SerializedName("Advertencia")
    @Expose
    private Boolean advertencia;
    /**
     * IdErro is String, unlike the Object typing in ListaLinhaDocRetorno; a numeric error id is
     * read and kept as its text.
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
     * The JSON key matches the element class name; an empty array gives an empty list and an
     * absent key leaves this null.
     */
    @SerializedName("ListaOrigensViagem")
    @Expose
    private List<ListaOrigensViagem> listaOrigensViagem = null;
    @SerializedName("Sucesso")
    @Expose
    private Boolean sucesso;
    /**
     * VarStr is String here, so a JSON object under it fails parsing. VarFloat below is Double,
     * so a fractional value there parses.
     */
    @SerializedName("VarStr")
    @Expose
    private String varStr;
    @SerializedName("VarInt")
    @Expose
    private Integer varInt;
    @SerializedName("VarFloat")
    @Expose
    private Double varFloat;

    public ListaOrigensViagemDocRetorno(){}

    public List<ListaOrigensViagem> getListaOrigensViagem() {
        return listaOrigensViagem;
    }

    public void setListaOrigensViagem(List<ListaOrigensViagem> listaOrigensViagem) {
        this.listaOrigensViagem = listaOrigensViagem;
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

    /**
     * Boxed and nullable, so check for null or use Boolean.TRUE.equals before treating it as true.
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

}
