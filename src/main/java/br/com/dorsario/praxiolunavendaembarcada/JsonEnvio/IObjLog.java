/*
 * Describes one log entry as plain values: IdLog, Tipo, Sistema, operator id and name, DataHora,
 * Tabela, Identificador and Record. Gson maps each field to the capitalised key in its annotation.
 * The class does no formatting, so every value goes out exactly as set.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IObjLog {


    @SerializedName("IdLog")
    @Expose
    private Integer idLog;
    @SerializedName("Tipo")
    @Expose
    private Integer tipo;
    @SerializedName("Sistema")
    @Expose
    private String sistema;
    @SerializedName("IdOperador")
    @Expose
    private Integer idOperador;
    /**
     * DataHora is a String, not a date type, so Gson applies no date format. The caller must
     * supply the text in whatever layout the reader of the JSON expects.
     */
    @SerializedName("DataHora")
    @Expose
    private String dataHora;
    @SerializedName("Tabela")
    @Expose
    private String tabela;
    @SerializedName("Identificador")
    @Expose
    private String identificador;
    /**
     * Record holds its content as a single string. If that string contains JSON, Gson escapes it
     * as text rather than nesting it as an object.
     */
    @SerializedName("Record")
    @Expose
    private String record;
    /**
     * The key here is IdSessao, not the IdSessaoOp used by the other classes, so code filling the
     * session value for a log entry must target this name.
     */
    @SerializedName("IdSessao")
    @Expose
    private String idSessao;
    @SerializedName("NomeOperador")
    @Expose
    private String nomeOperador;


    public Integer getIdLog() {
        return idLog;
    }

    public void setIdLog(Integer idLog) {
        this.idLog = idLog;
    }

    public Integer getTipo() {
        return tipo;
    }

    public void setTipo(Integer tipo) {
        this.tipo = tipo;
    }

    public String getSistema() {
        return sistema;
    }

    public void setSistema(String sistema) {
        this.sistema = sistema;
    }

    public Integer getIdOperador() {
        return idOperador;
    }

    public void setIdOperador(Integer idOperador) {
        this.idOperador = idOperador;
    }

    public String getDataHora() {
        return dataHora;
    }

    public void setDataHora(String dataHora) {
        this.dataHora = dataHora;
    }

    public String getTabela() {
        return tabela;
    }

    public void setTabela(String tabela) {
        this.tabela = tabela;
    }

    public String getIdentificador() {
        return identificador;
    }

    public void setIdentificador(String identificador) {
        this.identificador = identificador;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public String getIdSessao() {
        return idSessao;
    }

    public void setIdSessao(String idSessao) {
        this.idSessao = idSessao;
    }

    public String getNomeOperador() {
        return nomeOperador;
    }

    public void setNomeOperador(String nomeOperador) {
        this.nomeOperador = nomeOperador;
    }



}
