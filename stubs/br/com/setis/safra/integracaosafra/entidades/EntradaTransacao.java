// Stand-in for the Safra payment SDK's br.com.setis.safra.integracaosafra.entidades.EntradaTransacao (vendor SDK, not
// served): amount in cents, operation and the caller's identifier of the transaction.
package br.com.setis.safra.integracaosafra.entidades;

public class EntradaTransacao {

    private final long valorCentavos;
    private final Operacoes operacao;
    private final String identificador;

    public EntradaTransacao(long valorCentavos, Operacoes operacao, String identificador) {
        this.valorCentavos = valorCentavos;
        this.operacao = operacao;
        this.identificador = identificador;
    }

    public long obtemValorTotal() {
        return valorCentavos;
    }

    public Operacoes obtemOperacao() {
        return operacao;
    }

    public String obtemIdentificador() {
        return identificador;
    }
}
