/*
 * Holds idEstabelecimento, serie and numPassagem like PassagensReimpressa, but with a String data
 * in place of qtd; all are read and written only through accessors, with no checks.
 */
package br.com.dorsario.praxiolunavendaembarcada.DTO;

public class Reimpressao {

    /**
     * Stored as text with no parsing or format check, so any String, including null, is accepted.
     */
    private String data;
    private int idEstabelecimento;
    private String serie;
    private int numPassagem;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getIdEstabelecimento() {
        return idEstabelecimento;
    }

    public void setIdEstabelecimento(int idEstabelecimento) {
        this.idEstabelecimento = idEstabelecimento;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public int getNumPassagem() {
        return numPassagem;
    }

    public void setNumPassagem(int numPassagem) {
        this.numPassagem = numPassagem;
    }
}
