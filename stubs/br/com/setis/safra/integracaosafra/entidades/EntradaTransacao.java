// Stand-in for the Safra payment SDK's br.com.setis.safra.integracaosafra.entidades.EntradaTransacao (vendor SDK, not
// served): amount in cents and operation (the caller's identifier of the transaction is not kept).
package br.com.setis.safra.integracaosafra.entidades;

public class EntradaTransacao {

    private final long valorCentavos;
    private final Operacoes operacao;

    public EntradaTransacao(long valorCentavos, Operacoes operacao, String identificador) {
        this.valorCentavos = valorCentavos;
        this.operacao = operacao;
    }

    public long obtemValorTotal() {
        return valorCentavos;
    }

    public Operacoes obtemOperacao() {
        return operacao;
    }
}
