/*
 * Holds one manifest as Gson reads it: header fields such as Empresa, Linha, Carro and the
 * separate Data and Hora strings, plus a list of Passageiro entries and a list of TotaisLocalidade
 * entries. Each list's entries are parsed by their own class. @SerializedName ties each field to
 * its JSON key, and @Expose keeps the field in when Gson is set to skip unannotated fields. A key
 * absent from the JSON leaves its field null.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ManifestoPassageiros {

    @SerializedName("Empresa")
    @Expose
    private String empresa;
    @SerializedName("Origem")
    @Expose
    private String origem;
    @SerializedName("Agencia")
    @Expose
    private String agencia;
    @SerializedName("Linha")
    @Expose
    private String linha;
    @SerializedName("Carro")
    @Expose
    private String carro;
    /**
     * Boxed Integer: a missing key gives null, and a fractional value such as 2.5 makes the whole
     * parse fail.
     */
    @SerializedName("TipoVeiculo")
    @Expose
    private Integer tipoVeiculo;
    /**
     * Date and time arrive as two plain strings, and nothing here parses them or checks their
     * format.
     */
    @SerializedName("Data")
    @Expose
    private String data;
    @SerializedName("Passageiros")
    @Expose
    private List<Passageiro> passageiros = null;
    @SerializedName("TotaisLocalidades")
    @Expose
    private List<TotaisLocalidade> totaisLocalidades = null;
    @SerializedName("Hora")
    @Expose
    private String hora;

    public String getEmpresa() {
        return empresa;
    }

    public void setEmpresa(String empresa) {
        this.empresa = empresa;
    }

    public String getOrigem() {
        return origem;
    }

    public void setOrigem(String origem) {
        this.origem = origem;
    }

    public String getAgencia() {
        return agencia;
    }

    public void setAgencia(String agencia) {
        this.agencia = agencia;
    }

    public String getLinha() {
        return linha;
    }

    public void setLinha(String linha) {
        this.linha = linha;
    }

    public String getCarro() {
        return carro;
    }

    public void setCarro(String carro) {
        this.carro = carro;
    }

    public Integer getTipoVeiculo() {
        return tipoVeiculo;
    }

    public void setTipoVeiculo(Integer tipoVeiculo) {
        this.tipoVeiculo = tipoVeiculo;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this
     * manifest.
     */
    public List<Passageiro> getPassageiros() {
        return passageiros;
    }

    public void setPassageiros(List<Passageiro> passageiros) {
        this.passageiros = passageiros;
    }

    public List<TotaisLocalidade> getTotaisLocalidades() {
        return totaisLocalidades;
    }

    public void setTotaisLocalidades(List<TotaisLocalidade> totaisLocalidades) {
        this.totaisLocalidades = totaisLocalidades;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

}
