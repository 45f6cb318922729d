// Stand-in for the Safra payment SDK's br.com.setis.safra.integracaosafra.listeners.TransacaoListenerCallback (vendor
// SDK, not served).
package br.com.setis.safra.integracaosafra.listeners;

import br.com.setis.safra.integracaosafra.entidades.SaidaTransacao;

public interface TransacaoListenerCallback {
    void transacaoFinalizada(SaidaTransacao saidaTransacao);

    void transacaoException(Exception exception);
}
