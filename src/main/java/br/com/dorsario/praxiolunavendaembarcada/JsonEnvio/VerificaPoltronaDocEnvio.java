/*
 * Holds the values sent as one JSON object, with the keys named in each @SerializedName, from
 * IdViagem to IdSessaoOp. Callers fill it through the setters in any order, and a Gson instance
 * turns it into JSON. No method reads or checks another field, so nothing ties one value to
 * another. Every field is boxed, so an unset one stays null, and Gson's default settings leave
 * null fields out of the output rather than writing them.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerificaPoltronaDocEnvio {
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
     * The Java name and the key both keep the lowercase d in Locdestino, and Gson matches keys
     * case-sensitively, so a key spelled IdLocDestino would not map here.
     */
    @SerializedName("IdLocdestino")
    @Expose
    private Integer idLocdestino;
    @SerializedName("IdPoltrona")
    @Expose
    private Integer idPoltrona;
    /**
     * Bloqueia and VerificarSugestao are Integer rather than Boolean, so Gson writes them as
     * numbers such as 1, not as true.
     */
    @SerializedName("Bloqueia")
    @Expose
    private Integer bloqueia;
    @SerializedName("Andar")
    @Expose
    private Integer andar;
    @SerializedName("VerificarSugestao")
    @Expose
    private Integer verificarSugestao;
    @SerializedName("IdSessaoOp")
    @Expose
    private String idSessaoOp;

    public String getIdSessaoOp() {
        return idSessaoOp;
    }

    public void setIdSessaoOp(String idSessaoOp) {
        this.idSessaoOp = idSessaoOp;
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

    public Integer getIdPoltrona() {
        return idPoltrona;
    }

    public void setIdPoltrona(Integer idPoltrona) {
        this.idPoltrona = idPoltrona;
    }

    public Integer getBloqueia() {
        return bloqueia;
    }

    public void setBloqueia(Integer bloqueia) {
        this.bloqueia = bloqueia;
    }

    public Integer getVerificarSugestao() {
        return verificarSugestao;
    }

    public void setVerificarSugestao(Integer verificarSugestao) {
        this.verificarSugestao = verificarSugestao;
    }

}
