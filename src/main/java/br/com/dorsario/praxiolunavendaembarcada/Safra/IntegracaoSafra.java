/*
 * Wraps a Gerenciador for one Activity: the constructor stores the automation data,
 * realizaRegistro builds the Gerenciador, and only then may realizaTransacao and
 * getPrinterIntegracao be called.
 */
package br.com.dorsario.praxiolunavendaembarcada.Safra;

import android.app.Activity;

import br.com.setis.safra.integracaosafra.Gerenciador;
import br.com.setis.safra.integracaosafra.PrinterIntegracao;
import br.com.setis.safra.integracaosafra.entidades.DadosAutomacao;
import br.com.setis.safra.integracaosafra.entidades.RequestApi;
import br.com.setis.safra.integracaosafra.listeners.TransacaoListenerCallback;

public class IntegracaoSafra {

    private final Activity context;
    /**
     * Static, so every constructor call overwrites the data shared by all instances, and
     * realizaRegistro uses whatever was stored last.
     */
    private static DadosAutomacao dadosAutomacao;
    /**
     * Null until realizaRegistro runs; calling realizaTransacao or getPrinterIntegracao earlier
     * throws NullPointerException.
     */
    private Gerenciador gerenciador;

    public IntegracaoSafra(Activity activity, DadosAutomacao dados) {
        this.context = activity;
        IntegracaoSafra.dadosAutomacao = dados;
    }
    public void realizaRegistro() {
         gerenciador = new Gerenciador(context, dadosAutomacao);
    }

    public void realizaTransacao(RequestApi requestApi, TransacaoListenerCallback listener) {
        gerenciador.realizaTransacao(requestApi, listener);
    }

    public PrinterIntegracao getPrinterIntegracao() {
        return gerenciador.getPrinterIntegracao();
    }

}
