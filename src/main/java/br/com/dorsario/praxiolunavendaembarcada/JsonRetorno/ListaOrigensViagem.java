/*
 * Holds one entry of the ListaOrigensViagem array, a numeric IdLocalidade and its Descricao text,
 * bound by Gson through the annotated keys; either stays null when the reply omits it.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListaOrigensViagem {

    @SerializedName("IdLocalidade")
    @Expose
    private Integer idLocalidade;
    @SerializedName("Descricao")
    @Expose
    private String descricao;

    public ListaOrigensViagem(){}

    public Integer getIdLocalidade() {
        return idLocalidade;
    }

    public void setIdLocalidade(Integer idLocalidade) {
        this.idLocalidade = idLocalidade;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
}
