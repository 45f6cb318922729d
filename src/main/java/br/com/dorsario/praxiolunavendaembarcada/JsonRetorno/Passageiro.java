/*
 * Maps one passenger entry of a manifest answer from JSON through Gson, with one getter and setter
 * per field and no logic of its own. Sale date and time arrive as two separate strings and stay
 * text; seat and ticket number are Integer and the amount paid a Double, each null when its key is
 * absent.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One passenger row of the trip manifest (ManifestoPassageiros.Passageiros).
 */
public class Passageiro {

    @SerializedName("Nome")
    @Expose
    private String nome;
    @SerializedName("Documento")
    @Expose
    private String documento;
    /**
     * Integer, so a seat missing from the JSON is null; unboxing it into an int without a check
     * throws NullPointerException.
     */
    @SerializedName("Poltrona")
    @Expose
    private Integer poltrona;
    @SerializedName("Serie")
    @Expose
    private String serie;
    @SerializedName("NumPassagem")
    @Expose
    private Integer numPassagem;
    @SerializedName("Embarque")
    @Expose
    private String embarque;
    @SerializedName("Desembarque")
    @Expose
    private String desembarque;
    /**
     * DataVenda and HoraVenda are independent strings with no format enforced here; code that
     * joins or parses them must handle null and whatever layout the server sends.
     */
    @SerializedName("DataVenda")
    @Expose
    private String dataVenda;
    @SerializedName("HoraVenda")
    @Expose
    private String horaVenda;
    /**
     * Double is binary floating point, so cents are not held exactly: 0.1 + 0.2 gives
     * 0.30000000000000004, and summing many ValorPago values can drift in the last digits before
     * rounding.
     */
    @SerializedName("ValorPago")
    @Expose
    private Double valorPago;
    @SerializedName("OperadorVenda")
    @Expose
    private String operadorVenda;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getDocumento() {
        return documento;
    }

    public void setDocumento(String documento) {
        this.documento = documento;
    }

    public Integer getPoltrona() {
        return poltrona;
    }

    public void setPoltrona(Integer poltrona) {
        this.poltrona = poltrona;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public Integer getNumPassagem() {
        return numPassagem;
    }

    public void setNumPassagem(Integer numPassagem) {
        this.numPassagem = numPassagem;
    }

    public String getEmbarque() {
        return embarque;
    }

    public void setEmbarque(String embarque) {
        this.embarque = embarque;
    }

    public String getDesembarque() {
        return desembarque;
    }

    public void setDesembarque(String desembarque) {
        this.desembarque = desembarque;
    }

    public String getDataVenda() {
        return dataVenda;
    }

    public void setDataVenda(String dataVenda) {
        this.dataVenda = dataVenda;
    }

    public String getHoraVenda() {
        return horaVenda;
    }

    public void setHoraVenda(String horaVenda) {
        this.horaVenda = horaVenda;
    }

    public Double getValorPago() {
        return valorPago;
    }

    public void setValorPago(Double valorPago) {
        this.valorPago = valorPago;
    }

    public String getOperadorVenda() {
        return operadorVenda;
    }

    public void setOperadorVenda(String operadorVenda) {
        this.operadorVenda = operadorVenda;
    }

}
