// Stand-in for the Safra payment SDK's br.com.setis.safra.integracaosafra.entidades.RequestApi (vendor SDK, not
// served): a request to the payment app wrapping one transaction input.
package br.com.setis.safra.integracaosafra.entidades;

public class RequestApi {

    private final EntradaTransacao entradaTransacao;

    public RequestApi(EntradaTransacao entradaTransacao) {
        this.entradaTransacao = entradaTransacao;
    }

    public EntradaTransacao obtemEntradaTransacao() {
        return entradaTransacao;
    }
}
