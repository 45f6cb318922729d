/*
 * Tests IntegracaoSafra under Robolectric on a bare Activity. realizaRegistro must run before any
 * transaction or printer call. Transactions report to the shared listener, which records outcomes
 * in saidas and excecoes, and those results come through the main looper, so the tests idle it
 * before asserting. Printed lines are read back from PrintedOutput under "safra". The last test
 * shows that DadosAutomacao is held statically, so the most recently constructed instance decides
 * what registration uses.
 */
package br.com.dorsario.praxiolunavendaembarcada.Safra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import br.com.setis.safra.integracaosafra.PrinterIntegracao;
import br.com.setis.safra.integracaosafra.entidades.DadosAutomacao;
import br.com.setis.safra.integracaosafra.entidades.EntradaTransacao;
import br.com.setis.safra.integracaosafra.entidades.Operacoes;
import br.com.setis.safra.integracaosafra.entidades.RequestApi;
import br.com.setis.safra.integracaosafra.entidades.SaidaTransacao;
import br.com.setis.safra.integracaosafra.listeners.PrinterListener;
import br.com.setis.safra.integracaosafra.listeners.TransacaoListenerCallback;
import br.com.setis.safra.integracaosafra.printer.PrinterStatus;
import br.com.setis.safra.integracaosafra.printer.PrinterTextAlignment;
import br.com.setis.safra.integracaosafra.printer.PrinterTextSize;
import br.com.setis.safra.integracaosafra.printer.PrinterTextStyle;
import standin.PrintedOutput;

@RunWith(RobolectricTestRunner.class)
public class IntegracaoSafraTest {

    private Activity activity;
    /**
     * Filled by the listener. JUnit creates a new test instance for each method, so both lists
     * start empty in every test.
     */
    private final List<SaidaTransacao> saidas = new ArrayList<>();
    private final List<Exception> excecoes = new ArrayList<>();

    private final TransacaoListenerCallback listener = new TransacaoListenerCallback() {
        @Override
        public void transacaoFinalizada(SaidaTransacao saidaTransacao) {
            saidas.add(saidaTransacao);
        }

        @Override
        public void transacaoException(Exception exception) {
            excecoes.add(exception);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Wraps an amount in cents, so 4550 is 45.50, the operation, and a fixed "42" into the request
     * the integration accepts.
     */
    private static RequestApi venda(long centavos, Operacoes operacao) {
        return new RequestApi(new EntradaTransacao(centavos, operacao, "42"));
    }

    @Test
    public void vendaNoCartaoRegistradaVoltaAprovadaComNsuEAutorizacao() {
        IntegracaoSafra integracao = new IntegracaoSafra(activity, new DadosAutomacao("Praxio Luna", "Venda Embarcada", "1.0"));
        integracao.realizaRegistro();

        integracao.realizaTransacao(venda(4550, Operacoes.VENDA_CREDITO), listener);
        integracao.realizaTransacao(venda(1200, Operacoes.VENDA_DEBITO), listener);
        // The results are posted to the main looper, so idling it fires both callbacks before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(excecoes.isEmpty());
        assertEquals(2, saidas.size());
        for (SaidaTransacao s : saidas) {
            // Each approved sale reports result 1, an authorization code and a single instalment.
            assertEquals(1, s.obtemResultadoTransacao());
            assertNotNull(s.obtemAut());
            assertEquals(1, s.obtemNumeroParcelas());
        }
        // Different NSUs show that each transaction got its own number.
        assertNotEquals(saidas.get(0).obtemNsuTransacao(), saidas.get(1).obtemNsuTransacao());
    }

    @Test
    public void impressoraDaIntegracaoImprimeAsLinhas() {
        IntegracaoSafra integracao = new IntegracaoSafra(activity, new DadosAutomacao("Praxio Luna", "Venda Embarcada", "1.0"));
        integracao.realizaRegistro();
        // Cleared after registration so that only the two lines printed below are compared.
        PrintedOutput.clear();

        PrinterIntegracao p = integracao.getPrinterIntegracao();
        p.addStringLine("BILHETE DE PASSAGEM", PrinterTextSize.LARGE, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
        p.addStringLine("Poltrona 12", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
        final PrinterStatus[] status = new PrinterStatus[1];
        p.print(new PrinterListener() {
            @Override
            public void eventoSaida(PrinterStatus printerStatus) {
                status[0] = printerStatus;
            }

            @Override
            public void eventoException(Exception exception) {
                throw new AssertionError(exception);
            }
        });

        // No looper idle is needed here, because print delivers its status before returning.
        assertEquals(PrinterStatus.OK, status[0]);
        assertEquals(List.of("BILHETE DE PASSAGEM", "Poltrona 12"), PrintedOutput.lines("safra"));
    }

    @Test
    public void semRegistroNaoHaGerenciador() {
        IntegracaoSafra integracao = new IntegracaoSafra(activity, new DadosAutomacao("Praxio Luna", "Venda Embarcada", "1.0"));

        // Without realizaRegistro the integration has no manager, so both calls fail with
        // NullPointerException.
        assertThrows(NullPointerException.class, () -> integracao.realizaTransacao(venda(4550, Operacoes.VENDA_CREDITO), listener));
        assertThrows(NullPointerException.class, integracao::getPrinterIntegracao);
    }

    @Test
    public void registroUsaOsDadosDaUltimaIntegracaoCriada() {
        IntegracaoSafra primeira = new IntegracaoSafra(activity, new DadosAutomacao("Praxio Luna", "Venda Embarcada", "1.0"));
        // The automation data is static: this second instance replaces it with null for the first one too.
        new IntegracaoSafra(activity, null);
        // Registration now runs with the null data, so the transaction reaches only the listener's
        // exception path: no result and exactly one exception.
        primeira.realizaRegistro();

        primeira.realizaTransacao(venda(4550, Operacoes.VENDA_CREDITO), listener);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(saidas.isEmpty());
        assertEquals(1, excecoes.size());
    }
}
