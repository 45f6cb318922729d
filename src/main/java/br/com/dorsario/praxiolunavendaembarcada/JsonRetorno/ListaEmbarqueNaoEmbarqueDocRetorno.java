/*
 * Maps one JSON object through Gson onto status keys such as Sucesso, Advertencia and IdErro, plus
 * the ListaRegistroEmbarqueNaoEmbarque array. Unlike the other reply classes here it has no Xml,
 * Strings, Integers or Floats fields, so Gson skips those keys if they arrive, and VarStr is typed
 * String.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListaEmbarqueNaoEmbarqueDocRetorno {

    /**
     * Boxed, so it is null when Advertencia is absent; unboxing it directly would throw
     * NullPointerException.
     */
    @SerializedName("Advertencia")
    @Expose
    private Boolean advertencia;
    @SerializedName("IdErro")
    @Expose
    private String idErro;
    @SerializedName("Mensagem")
    @Expose
    private String mensagem;
    @SerializedName("MensagemDetalhada")
    @Expose
    private String mensagemDetalhada;
    @SerializedName("Sucesso")
    @Expose
    private Boolean sucesso;
    @SerializedName("VarFloat")
    @Expose
    private Double varFloat;
    @SerializedName("VarInt")
    @Expose
    private Integer varInt;
    /**
     * Typed String: a number 12 reads as "12", but a JSON object or array here makes Gson throw
     * JsonSyntaxException.
     */
    @SerializedName("VarStr")
    @Expose
    private String varStr;
    /**
     * Null when the key is absent, empty for []; each array element becomes one
     * ListaRegistroEmbarqueNaoEmbarque.
     */
    @SerializedName("ListaRegistroEmbarqueNaoEmbarque")
    @Expose
    private List<ListaRegistroEmbarqueNaoEmbarque> listaRegistroEmbarqueNaoEmbarque = null;

    /**
     * Returns the stored list, not a copy; changes through it alter this object.
     */
    public List<ListaRegistroEmbarqueNaoEmbarque> getListaRegistroEmbarqueNaoEmbarque() {
        return listaRegistroEmbarqueNaoEmbarque;
    }

    public void setListaRegistroEmbarqueNaoEmbarque(List<ListaRegistroEmbarqueNaoEmbarque> listaRegistroEmbarqueNaoEmbarque) {
        this.listaRegistroEmbarqueNaoEmbarque = listaRegistroEmbarqueNaoEmbarque;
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
