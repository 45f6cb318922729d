/*
 * Maps one TotaisLocalidade JSON object through Gson. The time and date are kept as text, the
 * counts and place codes as Integer, and the names as strings. Plain accessors expose them, with
 * no logic relating one value to another.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TotaisLocalidade {

    /**
     * HoraPartida and Data are stored as the raw strings sent, with no parsing. Comparing them as
     * strings orders them correctly only if the payload uses a fixed-width format.
     */
    @SerializedName("HoraPartida")
    @Expose
    private String horaPartida;
    /**
     * Qtd, QtdEmbarque and QtdDesembarque are independent values. Nothing checks that Qtd matches
     * any combination of the other two, and each is null when its key is missing.
     */
    @SerializedName("QtdEmbarque")
    @Expose
    private Integer qtdEmbarque;
    @SerializedName("QtdDesembarque")
    @Expose
    private Integer qtdDesembarque;
    @SerializedName("Qtd")
    @Expose
    private Integer qtd;
    @SerializedName("Plataforma")
    @Expose
    private String plataforma;
    @SerializedName("Localidade")
    @Expose
    private String localidade;
    /**
     * IdLocalidade and IdLocalidadeDestino are Integer codes stored beside the Localidade and
     * DescDestino text. Nothing keeps a code and its text in step, so setting one leaves the other
     * unchanged.
     */
    @SerializedName("IdLocalidade")
    @Expose
    private Integer idLocalidade;
    @SerializedName("DescDestino")
    @Expose
    private String descDestino;
    @SerializedName("Data")
    @Expose
    private String data;
    @SerializedName("IdLocalidadeDestino")
    @Expose
    private Integer idLocalidadeDestino;

    public String getHoraPartida() {
        return horaPartida;
    }

    public void setHoraPartida(String horaPartida) {
        this.horaPartida = horaPartida;
    }

    public Integer getQtdEmbarque() {
        return qtdEmbarque;
    }

    public void setQtdEmbarque(Integer qtdEmbarque) {
        this.qtdEmbarque = qtdEmbarque;
    }

    public Integer getQtdDesembarque() {
        return qtdDesembarque;
    }

    public void setQtdDesembarque(Integer qtdDesembarque) {
        this.qtdDesembarque = qtdDesembarque;
    }

    public Integer getQtd() {
        return qtd;
    }

    public void setQtd(Integer qtd) {
        this.qtd = qtd;
    }

    public String getPlataforma() {
        return plataforma;
    }

    public void setPlataforma(String plataforma) {
        this.plataforma = plataforma;
    }

    public String getLocalidade() {
        return localidade;
    }

    public void setLocalidade(String localidade) {
        this.localidade = localidade;
    }

    public Integer getIdLocalidade() {
        return idLocalidade;
    }

    public void setIdLocalidade(Integer idLocalidade) {
        this.idLocalidade = idLocalidade;
    }

    public String getDescDestino() {
        return descDestino;
    }

    public void setDescDestino(String descDestino) {
        this.descDestino = descDestino;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Integer getIdLocalidadeDestino() {
        return idLocalidadeDestino;
    }

    public void setIdLocalidadeDestino(Integer idLocalidadeDestino) {
        this.idLocalidadeDestino = idLocalidadeDestino;
    }

}
