/*
 * Gson writes the three fields under the capitalized keys named in @SerializedName. @Expose only
 * has an effect when the Gson instance excludes fields that lack it.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonEnvio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request of OperadorService.efetuaLogin.
 */
public class LoginDocEnvio {

    @SerializedName("Nome")
    @Expose
    private String nome;
    /**
     * Stored and returned as given; this class does not alter or mask it.
     */
    @SerializedName("Senha")
    @Expose
    private String senha;
    @SerializedName("Cliente")
    @Expose
    private String cliente;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public String getCliente() {
        return cliente;
    }

    public void setCliente(String cliente) {
        this.cliente = cliente;
    }

}
