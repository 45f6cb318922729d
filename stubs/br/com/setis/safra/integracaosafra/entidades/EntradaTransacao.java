// Stand-in for the Safra payment SDK's br.com.setis.safra.integracaosafra.entidades.EntradaTransacao (vendor SDK, not
// served): the amount in cents (the operation and the caller's identifier of the transaction are not kept).
package br.com.setis.safra.integracaosafra.entidades;

public class EntradaTransacao {

    private final long valorCentavos;

    public EntradaTransacao(long valorCentavos, Operacoes operacao, String identificador) {
        this.valorCentavos = valorCentavos;
    }

    public long obtemValorTotal() {
        return valorCentavos;
    }
}
