/*
 * Holds one departure entry decoded by Gson from JSON keys such as IDViagem, DataPartida and
 * HoraPartida. Dates and times are kept as raw strings, so decoding neither parses nor checks
 * them, and any comparison or sorting needs parsing in whatever format the reply uses. The control
 * fields are Integers, not booleans, and Localidade is a nested object built into its own type.
 * Every field is boxed or a reference, so an absent key leaves null.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Partida {

    /**
     * The key IDViagem maps to iDViagem, which is read through getIDViagem. A reply without it
     * leaves null.
     */
    @SerializedName("IDViagem")
    @Expose
    private Integer iDViagem;
    /**
     * DataPartida and HoraPartida are separate raw strings. Combining them into one instant is up
     * to the caller.
     */
    @SerializedName("DataPartida")
    @Expose
    private String dataPartida;
    @SerializedName("HoraPartida")
    @Expose
    private String horaPartida;
    /**
     * Sentido is kept as an Integer code and is not interpreted here.
     */
    @SerializedName("Sentido")
    @Expose
    private Integer sentido;
    @SerializedName("Plataforma")
    @Expose
    private String plataforma;
    @SerializedName("HoraChegada")
    @Expose
    private String horaChegada;
    /**
     * ControlaPoltrona, ControlaPassageiros and ControlaCliente are Integers. A JSON true or false
     * under these keys makes the decode fail instead of mapping to 1 or 0.
     */
    @SerializedName("ControlaPoltrona")
    @Expose
    private Integer controlaPoltrona;
    @SerializedName("ControlaPassageiros")
    @Expose
    private Integer controlaPassageiros;
    @SerializedName("ControlaCliente")
    @Expose
    private Integer controlaCliente;
    /**
     * Gson builds the nested Localidade object from the field's declared type. It is null when the
     * key is absent.
     */
    @SerializedName("Localidade")
    @Expose
    private Localidade localidade;
    @SerializedName("DataChegada")
    @Expose
    private String dataChegada;
    @SerializedName("Obs")
    @Expose
    private String obs;
    /**
     * HoraTolerancia is a raw string like the other times, so it is never checked against
     * HoraPartida here.
     */
    @SerializedName("HoraTolerancia")
    @Expose
    private String horaTolerancia;

    /**
     * DataExibirViagem and HoraExibirViagem are stored apart from DataPartida and HoraPartida, and
     * nothing here derives one pair from the other.
     */
    @SerializedName("DataExibirViagem")
    @Expose
    private String dataExibirViagem;
    @SerializedName("HoraExibirViagem")
    @Expose
    private String horaExibirViagem;
    /**
     * QtdPoltronaBloqueio is an Integer, so a missing count is null rather than 0, and callers
     * must tell the two apart before doing arithmetic.
     */
    @SerializedName("QtdPoltronaBloqueio")
    @Expose
    private Integer qtdPoltronaBloqueio;

    public Integer getIDViagem() {
        return iDViagem;
    }

    public void setIDViagem(Integer iDViagem) {
        this.iDViagem = iDViagem;
    }

    public String getDataPartida() {
        return dataPartida;
    }

    public void setDataPartida(String dataPartida) {
        this.dataPartida = dataPartida;
    }

    public String getHoraPartida() {
        return horaPartida;
    }

    public void setHoraPartida(String horaPartida) {
        this.horaPartida = horaPartida;
    }

    public Integer getSentido() {
        return sentido;
    }

    public void setSentido(Integer sentido) {
        this.sentido = sentido;
    }

    public String getPlataforma() {
        return plataforma;
    }

    public void setPlataforma(String plataforma) {
        this.plataforma = plataforma;
    }

    public String getHoraChegada() {
        return horaChegada;
    }

    public void setHoraChegada(String horaChegada) {
        this.horaChegada = horaChegada;
    }

    public Integer getControlaPoltrona() {
        return controlaPoltrona;
    }

    public void setControlaPoltrona(Integer controlaPoltrona) {
        this.controlaPoltrona = controlaPoltrona;
    }

    public Integer getControlaPassageiros() {
        return controlaPassageiros;
    }

    public void setControlaPassageiros(Integer controlaPassageiros) {
        this.controlaPassageiros = controlaPassageiros;
    }

    public Integer getControlaCliente() {
        return controlaCliente;
    }

    public void setControlaCliente(Integer controlaCliente) {
        this.controlaCliente = controlaCliente;
    }

    public Localidade getLocalidade() {
        return localidade;
    }

    public void setLocalidade(Localidade localidade) {
        this.localidade = localidade;
    }

    public String getDataChegada() {
        return dataChegada;
    }

    public void setDataChegada(String dataChegada) {
        this.dataChegada = dataChegada;
    }

    public String getObs() {
        return obs;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }

    public String getHoraTolerancia() {
        return horaTolerancia;
    }

    public void setHoraTolerancia(String horaTolerancia) {
        this.horaTolerancia = horaTolerancia;
    }

    public String getDataExibirViagem() {
        return dataExibirViagem;
    }

    public void setDataExibirViagem(String dataExibirViagem) {
        this.dataExibirViagem = dataExibirViagem;
    }

    public String getHoraExibirViagem() {
        return horaExibirViagem;
    }

    public void setHoraExibirViagem(String horaExibirViagem) {
        this.horaExibirViagem = horaExibirViagem;
    }

    public Integer getQtdPoltronaBloqueio() {
        return qtdPoltronaBloqueio;
    }

    public void setQtdPoltronaBloqueio(Integer qtdPoltronaBloqueio) {
        this.qtdPoltronaBloqueio = qtdPoltronaBloqueio;
    }
}
