/*
 * Describes a vehicle model as Gson reads it. Only IdModelo, Andares and QtdPoltronas are typed as
 * Integer. The other fields are Object, so Gson picks their type from the JSON: a string becomes
 * String, a number Double, an object a Map and an array a List. Callers must test the runtime type
 * before casting, and a missing key leaves any field null.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModeloVeiculo {

    @SerializedName("IdModelo")
    @Expose
    private Integer idModelo;
    /**
     * A text Descricao reads as a String, but a numeric one such as 3 reads as the Double 3.0.
     */
    @SerializedName("Descricao")
    @Expose
    private Object descricao;
    @SerializedName("Layout")
    @Expose
    private Object layout;
    @SerializedName("Layout2")
    @Expose
    private Object layout2;
    @SerializedName("Andares")
    @Expose
    private Integer andares;
    @SerializedName("QtdPoltronas")
    @Expose
    private Integer qtdPoltronas;
    @SerializedName("TipoServico")
    @Expose
    private Object tipoServico;
    @SerializedName("Andar")
    @Expose
    private Object andar;
    /**
     * A JSON array here becomes a List whose objects are Maps keyed by the JSON names, with
     * numeric values as Double, so 12 reads as 12.0.
     */
    @SerializedName("ArrayOfPoltronaXmlRetorno")
    @Expose
    private Object arrayOfPoltronaXmlRetorno;
    @SerializedName("ArrayOfPoltronaXmlAndar2")
    @Expose
    private Object arrayOfPoltronaXmlAndar2;

    public Integer getIdModelo() {
        return idModelo;
    }

    public void setIdModelo(Integer idModelo) {
        this.idModelo = idModelo;
    }

    public Object getDescricao() {
        return descricao;
    }

    /**
     * Takes any Object, and when the model is serialized again, Gson writes whatever runtime type
     * was set.
     */
    public void setDescricao(Object descricao) {
        this.descricao = descricao;
    }

    public Object getLayout() {
        return layout;
    }

    public void setLayout(Object layout) {
        this.layout = layout;
    }

    public Object getLayout2() {
        return layout2;
    }

    public void setLayout2(Object layout2) {
        this.layout2 = layout2;
    }

    public Integer getAndares() {
        return andares;
    }

    public void setAndares(Integer andares) {
        this.andares = andares;
    }

    public Integer getQtdPoltronas() {
        return qtdPoltronas;
    }

    public void setQtdPoltronas(Integer qtdPoltronas) {
        this.qtdPoltronas = qtdPoltronas;
    }

    public Object getTipoServico() {
        return tipoServico;
    }

    public void setTipoServico(Object tipoServico) {
        this.tipoServico = tipoServico;
    }

    public Object getAndar() {
        return andar;
    }

    public void setAndar(Object andar) {
        this.andar = andar;
    }

    public Object getArrayOfPoltronaXmlRetorno() {
        return arrayOfPoltronaXmlRetorno;
    }

    public void setArrayOfPoltronaXmlRetorno(Object arrayOfPoltronaXmlRetorno) {
        this.arrayOfPoltronaXmlRetorno = arrayOfPoltronaXmlRetorno;
    }

    public Object getArrayOfPoltronaXmlAndar2() {
        return arrayOfPoltronaXmlAndar2;
    }

    public void setArrayOfPoltronaXmlAndar2(Object arrayOfPoltronaXmlAndar2) {
        this.arrayOfPoltronaXmlAndar2 = arrayOfPoltronaXmlAndar2;
    }

}
