/*
 * Carries idEstabelecimento, serie, numPassagem and qtd as a plain getter-and-setter bean with no
 * logic; the first three match the same-named fields and types in Reimpressao.
 */
package br.com.dorsario.praxiolunavendaembarcada.DTO;

public class PassagensReimpressa {

    private int idEstabelecimento;
    private String serie;
    private int numPassagem;
    /**
     * Plain int with no range check; starts at 0.
     */
    private int qtd;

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

    public int getQtd() {
        return qtd;
    }

    public void setQtd(int qtd) {
        this.qtd = qtd;
    }
}
