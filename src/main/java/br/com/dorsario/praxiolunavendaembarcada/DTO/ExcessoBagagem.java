/*
 * Holds one item: a block series, a number, a volume count, a value and the lookup result it came
 * from. The constructor sets all five fields at once. The setters can change any of them later
 * with no checks. ExcessoBagagemVenda sums valor across a list of these.
 */
package br.com.dorsario.praxiolunavendaembarcada.DTO;

import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.VerificaPassagemExcessoBagagemDocRetorno;

public class ExcessoBagagem
{
    private String serieBloco;
    private String numPassagem;
    private int volume;
    private double valor;
    /**
     * Only a reference to the caller's object is stored, so changes made to it elsewhere are seen
     * here too.
     */
    private VerificaPassagemExcessoBagagemDocRetorno passagem;

    /**
     * numPassage feeds numPassagem and Passagem feeds passagem. No argument is checked, so nulls
     * are stored as given.
     */
    public ExcessoBagagem(String serieBloco, String numPassage, int volume, double valor, VerificaPassagemExcessoBagagemDocRetorno Passagem)
    {
        this.serieBloco = serieBloco;
        this.numPassagem = numPassage;
        this.volume = volume;
        this.valor = valor;
        this.passagem = Passagem;
    }

    public String getSerieBloco() {
        return serieBloco;
    }

    public void setSerieBloco(String serieBloco) {
        this.serieBloco = serieBloco;
    }

    public String getNumPassagem() {
        return numPassagem;
    }

    public void setNumPassagem(String numPassagem) {
        this.numPassagem = numPassagem;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) 
    {
        this.volume = volume;
    }

    public double getValor() {
        return valor;
    }

    public void setValor(double valor) {
        this.valor = valor;
    }

    public VerificaPassagemExcessoBagagemDocRetorno getPassagem() {
        return passagem;
    }

    public void setPassagem(VerificaPassagemExcessoBagagemDocRetorno passagem) {
        this.passagem = passagem;
    }
}
