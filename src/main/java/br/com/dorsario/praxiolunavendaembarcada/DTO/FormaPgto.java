/*
 * Mutable holder with one getter and setter per field and no checks. An unset count or volume
 * reads 0, and an unset description reads null.
 */
package br.com.dorsario.praxiolunavendaembarcada.DTO;

/**
 * Total per payment kind in the closing reports: description, count, amount and (excess baggage) volume.
 */
public class FormaPgto {

    private String descricao;
    private int qtd;
    /**
     * Kept as a float, so sums of many amounts can drift in the last cents.
     */
    private float valor;
    private int volume;

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public int getQtd() {
        return qtd;
    }

    public void setQtd(int qtd) {
        this.qtd = qtd;
    }

    public float getValor() {
        return valor;
    }

    public void setValor(float valor) {
        this.valor = valor;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

}
