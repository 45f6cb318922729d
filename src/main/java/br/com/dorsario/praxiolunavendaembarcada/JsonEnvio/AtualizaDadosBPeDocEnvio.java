/*
 * Holds fourteen values that Gson maps to a JSON object; unlike most of the other classes in this
 * package it has none of the keys from "QtdPorPagina" to "Ordenacao". Seven fields are Integers
 * and seven are Strings, and every setter stores its argument without any range, format or
 * allowed-value check. Any field left null is left out of the JSON under default Gson settings, so
 * only the values the caller sets reach the output.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AtualizaDadosBPeDocEnvio {

    /**
     * The same "IdSessaoOp" key and String type as in the other classes here, so code filling it
     * there can fill it here the same way.
     */
    @SerializedName("IdSessaoOp")
    @Expose
    private String idSessaoOp;
    @SerializedName("IdEstabelecimento")
    @Expose
    private Integer idEstabelecimento;
    @SerializedName("SerieBloco")
    @Expose
    private String serieBloco;
    @SerializedName("Protocolo")
    @Expose
    private String protocolo;
    /**
     * Neither this nor "Qtd" is bounded, so zero or a negative count is serialized unchanged.
     */
    @SerializedName("NumPassagem")
    @Expose
    private Integer numPassagem;
    @SerializedName("Qtd")
    @Expose
    private Integer qtd;
    /**
     * "Tipo", "Situacao", "CstatConsulta" and "Cstat" are bare Integers, and this class attaches
     * no allowed set to them, so any value, including null, passes through.
     */
    @SerializedName("Tipo")
    @Expose
    private Integer tipo;
    @SerializedName("Chave")
    @Expose
    private String chave;
    @SerializedName("Situacao")
    @Expose
    private Integer situacao;
    /**
     * "CstatConsulta" and "Cstat" are separate keys; setting one never fills the other.
     */
    @SerializedName("CstatConsulta")
    @Expose
    private Integer cstatConsulta;
    @SerializedName("Cstat")
    @Expose
    private Integer cstat;
    /**
     * Gson binds this only to the exact key "XmlBese64", so the spelling must stay as written; the
     * String may be long, and Gson writes it in one piece.
     */
    @SerializedName("XmlBese64")
    @Expose
    private String xmlBese64;
    @SerializedName("FusoHorario")
    @Expose
    private String fusoHorario;
    /**
     * Date kept as plain text, so its format and how it relates to "FusoHorario" are left to the
     * caller.
     */
    @SerializedName("DataEmissao")
    @Expose
    private String dataEmissao;


    public String getIdSessaoOp() {
        return idSessaoOp;
    }

    public void setIdSessaoOp(String idSessaoOp) {
        this.idSessaoOp = idSessaoOp;
    }

    public Integer getIdEstabelecimento() {
        return idEstabelecimento;
    }

    public void setIdEstabelecimento(Integer idEstabelecimento) {
        this.idEstabelecimento = idEstabelecimento;
    }


    public String getSerieBloco() {
        return serieBloco;
    }

    public void setSerieBloco(String serieBloco) {
        this.serieBloco = serieBloco;
    }

    public String getProtocolo() {
        return protocolo;
    }

    public void setProtocolo(String protocolo) {
        this.protocolo = protocolo;
    }

    public Integer getNumPassagem() {
        return numPassagem;
    }

    public void setNumPassagem(Integer numPassagem) {
        this.numPassagem = numPassagem;
    }

    public Integer getQtd() {
        return qtd;
    }

    public void setQtd(Integer qtd) {
        this.qtd = qtd;
    }

    public Integer getTipo() {
        return tipo;
    }

    public void setTipo(Integer tipo) {
        this.tipo = tipo;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public Integer getSituacao() {
        return situacao;
    }

    public void setSituacao(Integer situacao) {
        this.situacao = situacao;
    }

    public Integer getCstatConsulta() {
        return cstatConsulta;
    }

    public void setCstatConsulta(Integer cstatConsulta) {
        this.cstatConsulta = cstatConsulta;
    }

    public Integer getCstat() {
        return cstat;
    }

    public void setCstat(Integer cstat) {
        this.cstat = cstat;
    }

    public String getXmlBese64() {
        return xmlBese64;
    }

    public void setXmlBese64(String xmlBese64) {
        this.xmlBese64 = xmlBese64;
    }

    public String getFusoHorario() {
        return fusoHorario;
    }

    public void setFusoHorario(String fusoHorario) {
        this.fusoHorario = fusoHorario;
    }

    public String getDataEmissao() {
        return dataEmissao;
    }

    /**
     * Like every setter here, it replaces the old value outright, and null removes "DataEmissao"
     * from default Gson output.
     */
    public void setDataEmissao(String dataEmissao) {
        this.dataEmissao = dataEmissao;
    }
}
