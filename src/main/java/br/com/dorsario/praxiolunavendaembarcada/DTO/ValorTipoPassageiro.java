/*
 * Mutable holder with no validation. Both tax fields are flags stored as strings rather than
 * booleans, so callers compare their text.
 */
package br.com.dorsario.praxiolunavendaembarcada.DTO;

/**
 * Fare for a passenger type: value, boarding tax flag ("S"/"N") and insurance flag.
 */
public class ValorTipoPassageiro {

    /**
     * A double, unlike the float amounts in FormaPgto.
     */
    private double valor;
    private String txEmbarque;
    private String txSeguro;

    public double getValor() {
        return valor;
    }

    public void setValor(double valor) {
        this.valor = valor;
    }

    public String getTxEmbarque() {
        return txEmbarque;
    }

    public void setTxEmbarque(String txEmbarque) {
        this.txEmbarque = txEmbarque;
    }

    public String getTxSeguro() {
        return txSeguro;
    }

    public void setTxSeguro(String txSeguro) {
        this.txSeguro = txSeguro;
    }

}
