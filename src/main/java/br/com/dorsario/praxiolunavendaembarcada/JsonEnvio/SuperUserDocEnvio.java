/*
 * Gson-mapped object of four String fields keyed IdSessaoOp, Operador, Senha and Rotina, with
 * accessors that only store and return them. Each value is written into the JSON exactly as set. A
 * field left null is omitted by Gson's default settings, so an object with only Operador set
 * yields a one-key JSON object.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SuperUserDocEnvio {

    @SerializedName("IdSessaoOp")
    @Expose
    private String idSessaoOp;
    @SerializedName("Operador")
    @Expose
    private String operador;
    @SerializedName("Senha")
    @Expose
    private String senha;
    @SerializedName("Rotina")
    @Expose
    private String rotina;

    public String getIdSessaoOp() {
        return idSessaoOp;
    }

    public void setIdSessaoOp(String idSessaoOp) {
        this.idSessaoOp = idSessaoOp;
    }

    public String getOperador() {
        return operador;
    }

    public void setOperador(String operador) {
        this.operador = operador;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public String getRotina() {
        return rotina;
    }

    public void setRotina(String rotina) {
        this.rotina = rotina;
    }

}
