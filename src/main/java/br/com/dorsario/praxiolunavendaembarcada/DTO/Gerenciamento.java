/*
 * Pairs a gerenciamento id with its description as a plain bean with no checks; the id starts at 0
 * and the description at null until set.
 */
package br.com.dorsario.praxiolunavendaembarcada.DTO;

public class Gerenciamento {

    private int idGerenciamento;
    private String descricao;

    public int getIdGerenciamento() {
        return idGerenciamento;
    }

    public void setIdGerenciamento(int idGerenciamento) {
        this.idGerenciamento = idGerenciamento;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

}
