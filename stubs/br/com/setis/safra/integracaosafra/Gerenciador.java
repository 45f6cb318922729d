// Stand-in for the Safra payment SDK's br.com.setis.safra.integracaosafra.Gerenciador (vendor SDK, not served): the
// link to the terminal's payment app. realizaTransacao runs the sale through the stand-in acquirer
// (standin.Adquirente) and answers transacaoFinalizada on the main thread: approved -> result 1 with NSU,
// authorisation code and 1 instalment (the request carries none); amount 0 or less -> -2073, marked amount (cents
// 99) -> -2074 (refused). Without automation data (DadosAutomacao) or request it answers transacaoException.
package br.com.setis.safra.integracaosafra;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import br.com.setis.safra.integracaosafra.entidades.DadosAutomacao;
import br.com.setis.safra.integracaosafra.entidades.EntradaTransacao;
import br.com.setis.safra.integracaosafra.entidades.RequestApi;
import br.com.setis.safra.integracaosafra.entidades.SaidaTransacao;
import br.com.setis.safra.integracaosafra.listeners.TransacaoListenerCallback;
import standin.Adquirente;

public class Gerenciador {

    public static final int APROVADA = 1;
    public static final int VALOR_INVALIDO = -2073;
    public static final int NEGADA = -2074;

    private final DadosAutomacao dadosAutomacao;
    private final PrinterIntegracao printerIntegracao = new PrinterIntegracao();

    public Gerenciador(Activity activity, DadosAutomacao dadosAutomacao) {
        this.dadosAutomacao = dadosAutomacao;
    }

    public void realizaTransacao(RequestApi requestApi, TransacaoListenerCallback listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (dadosAutomacao == null || requestApi == null || requestApi.obtemEntradaTransacao() == null) {
                listener.transacaoException(new IllegalStateException("Automacao nao registrada ou requisicao vazia"));
                return;
            }
            EntradaTransacao entrada = requestApi.obtemEntradaTransacao();
            long valor = entrada.obtemValorTotal();
            if (Adquirente.motivoRecusa(valor) != null) {
                listener.transacaoFinalizada(new SaidaTransacao(valor <= 0 ? VALOR_INVALIDO : NEGADA, null, null, 0));
                return;
            }
            Adquirente.Pagamento p = Adquirente.aprovar(valor, 1);
            listener.transacaoFinalizada(new SaidaTransacao(APROVADA, p.nsu, p.autorizacao, p.parcelas));
        });
    }

    public PrinterIntegracao getPrinterIntegracao() {
        return printerIntegracao;
    }
}
