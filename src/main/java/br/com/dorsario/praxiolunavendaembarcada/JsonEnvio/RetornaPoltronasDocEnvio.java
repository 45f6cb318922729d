/*
 * Gson-mapped object of eight values. IdSessaoOp and FusoHorario are Strings, and IdViagem,
 * IdTipoVeiculo, IdLocOrigem, IdLocdestino, Andar and VerificarSugestao are boxed Integer. Each
 * accessor only stores or returns its field. Unset fields stay null and are left out under Gson's
 * default settings, so the JSON holds only the keys the caller filled.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RetornaPoltronasDocEnvio {

    @SerializedName("IdSessaoOp")
    @Expose
    private String idSessaoOp;
    @SerializedName("FusoHorario")
    @Expose
    private String fusoHorario;
    @SerializedName("IdViagem")
    @Expose
    private Integer idViagem;
    @SerializedName("IdTipoVeiculo")
    @Expose
    private Integer idTipoVeiculo;
    @SerializedName("IdLocOrigem")
    @Expose
    private Integer idLocOrigem;
    /**
     * The key is IdLocdestino with a lowercase d, unlike IdLocOrigem. Gson keys are
     * case-sensitive, so IdLocDestino in incoming JSON would not reach this field, and writing
     * always produces the lowercase form.
     */
    @SerializedName("IdLocdestino")
    @Expose
    private Integer idLocdestino;
    @SerializedName("Andar")
    @Expose
    private Integer andar;
    /**
     * VerificarSugestao is an Integer, not a Boolean, so it is written as a JSON number, and
     * incoming true or false would not parse into it.
     */
    @SerializedName("VerificarSugestao")
    @Expose
    private Integer verificarSugestao;

    public String getIdSessaoOp() {
        return idSessaoOp;
    }

    public void setIdSessaoOp(String idSessaoOp) {
        this.idSessaoOp = idSessaoOp;
    }

    public String getFusoHorario() {
        return fusoHorario;
    }

    public void setFusoHorario(String fusoHorario) {
        this.fusoHorario = fusoHorario;
    }

    public Integer getIdViagem() {
        return idViagem;
    }

    public void setIdViagem(Integer idViagem) {
        this.idViagem = idViagem;
    }

    public Integer getIdTipoVeiculo() {
        return idTipoVeiculo;
    }

    public void setIdTipoVeiculo(Integer idTipoVeiculo) {
        this.idTipoVeiculo = idTipoVeiculo;
    }

    public Integer getIdLocOrigem() {
        return idLocOrigem;
    }

    public void setIdLocOrigem(Integer idLocOrigem) {
        this.idLocOrigem = idLocOrigem;
    }

    public Integer getIdLocdestino() {
        return idLocdestino;
    }

    public void setIdLocdestino(Integer idLocdestino) {
        this.idLocdestino = idLocdestino;
    }

    public Integer getAndar() {
        return andar;
    }

    public void setAndar(Integer andar) {
        this.andar = andar;
    }

    public Integer getVerificarSugestao() { return verificarSugestao; }

    public void setVerificarSugestao(Integer verificarSugestao) { this.verificarSugestao = verificarSugestao; }

}
