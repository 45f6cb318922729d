/*
 * Runs the fare history call in Utilitario against an in-process HTTP server that records each
 * request body and answers with whatever the resposta field holds. Mode 1, the start of shift,
 * stores the whole history through HistoricoTarifasConvenioDAO and keeps it when the answer is an
 * error. Mode 0 checks a voucher's fare against the fare in force on its sale date. Results arrive
 * through callbacks, so each call is waited on by idling the main looper until the callback fills
 * a one-element array.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import br.com.dorsario.praxiolunavendaembarcada.DAO.HistoricoTarifasConvenioDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.HistoricoTarifas;

/**
 * Fare history (start of shift, voucher check) against a local back office answering
 * POST /cli/HISTORICO_TARIFAS/Listar.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoricoTarifasTest {

    private HttpServer servidor;
    /**
     * Filled on the server's handler thread and read by the test, hence the lock in the handler.
     * JUnit makes a new instance per test, so index 0 is the first request of the running test.
     */
    private final List<String> pedidos = new ArrayList<>();

    /**
     * Two fares for the same line and stretch, 40.0 and then 45.5 from a later validity start; the
     * voucher test relies on this to pick the fare in force on a given date.
     */
    private static final String HISTORICO = "{\"IdErro\":\"\",\"oObj\":["
            + "{\"ID_CODIGO_LINHA\":7,\"CODIGO_ORIGEM\":1,\"CODIGO_DESTINO\":2,\"DT_INI_VALID\":\"2026-01-01T00:00:00\",\"TARIFA\":40.0,"
            + "\"TX_EMB_IDA\":2.0,\"SEGURO\":0.0,\"PEDAGIO\":3.0,\"DESCONTO\":0.0,\"EXCESSO_BAGAGEM\":0.0,\"ID_MOEDA\":1,\"ID_GERENCIAMENTO\":5},"
            + "{\"ID_CODIGO_LINHA\":7,\"CODIGO_ORIGEM\":1,\"CODIGO_DESTINO\":2,\"DT_INI_VALID\":\"2026-06-01T00:00:00\",\"TARIFA\":45.5,"
            + "\"TX_EMB_IDA\":2.0,\"SEGURO\":0.0,\"PEDAGIO\":3.0,\"DESCONTO\":0.0,\"EXCESSO_BAGAGEM\":0.0,\"ID_MOEDA\":1,\"ID_GERENCIAMENTO\":5}]}";

    /** What the back office answers; an expired session's reply carries no oObj. */
    private volatile String resposta = HISTORICO;

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Before
    public void sobeServidor() throws Exception {
        // Port 0 takes a free port, which the url saved below reads back. The cliente value "cli"
        // matches the first segment of the served path.
        servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        servidor.createContext("/cli/HISTORICO_TARIFAS/Listar", troca -> {
            synchronized (pedidos) {
                pedidos.add(new String(troca.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
            byte[] corpo = resposta.getBytes(StandardCharsets.UTF_8);
            troca.sendResponseHeaders(200, corpo.length);
            try (OutputStream out = troca.getResponseBody()) {
                out.write(corpo);
            }
        });
        servidor.start();
        PreferenceManager.getDefaultSharedPreferences(app()).edit()
                .putString("url", "http://127.0.0.1:" + servidor.getAddress().getPort())
                .putString("cliente", "cli").commit();
    }

    @After
    public void paraServidor() {
        servidor.stop(0);
    }

    private static Boolean espera(Boolean[] resposta) throws InterruptedException {
        long limite = System.currentTimeMillis() + 10000;
        // Polls for up to 10 seconds, idling the main looper each round so that callbacks posted
        // to the main thread can run. On timeout it returns null, which fails the callers'
        // assertions.
        while (resposta[0] == null && System.currentTimeMillis() < limite) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return resposta[0];
    }

    /** The start-of-shift request (no line, mode 1), as the shift opening makes it; its answer. */
    private static Boolean inicioDoTurno() throws InterruptedException {
        final Boolean[] retorno = new Boolean[1];
        // In mode 1 the request carries an empty CondicaoWhere, as the first test checks, so the
        // whole history comes back; the zero and empty arguments are what the shift opening
        // passes.
        Utilitario.RetornaHistoricoTarifas(0, 0, 0, "", 0d, app(), 1, new Utilitario.RetornaHistoricoTarifasCallback() {
            @Override
            public void onResponse(Boolean finalizado) {
                retorno[0] = finalizado;
            }
        });
        return espera(retorno);
    }

    @Test
    public void inicioDoTurnoGuardaOHistoricoLocal() throws Exception {
        assertEquals(Boolean.TRUE, inicioDoTurno());

        ArrayList<HistoricoTarifas> guardado = new HistoricoTarifasConvenioDAO(app()).selectAllHistoricoTarifasConvenio();
        assertEquals(2, guardado.size());
        assertEquals(7, guardado.get(0).ID_CODIGO_LINHA);
        assertTrue(pedidos.get(0).contains("\"CondicaoWhere\":\"\""));
    }

    @Test
    public void respostaDeErroNoInicioDoTurnoMantemOHistoricoLocal() throws Exception {
        assertEquals(Boolean.TRUE, inicioDoTurno());

        // The next shift's request meets an expired session: the stored fares stay.
        resposta = "{\"IdErro\":\"SES001\",\"Mensagem\":\"Sessão do operador inválida ou expirada\",\"Sucesso\":false}";
        assertFalse(inicioDoTurno());
        assertEquals(2, new HistoricoTarifasConvenioDAO(app()).selectAllHistoricoTarifasConvenio().size());
    }

    @Test
    public void voucherConfereComATarifaVigenteNaDataDaVenda() throws Exception {
        final Boolean[] antes = new Boolean[1];
        Utilitario.RetornaHistoricoTarifas(7, 1, 2, "2026-03-10T09:00:00", 40.0, app(), 0, new br.com.dorsario.praxiolunavendaembarcada.ComunicacaoFragmento.iRetornoDialog() {
            @Override
            public void retornoSuperUser(boolean resultado) {
                antes[0] = resultado;
            }
        });
        // A sale dated between the two validity starts at 40.0 matches the older fare, so the
        // check returns true; the later sale at 40.0 meets the 45.5 fare and fails.
        assertEquals(Boolean.TRUE, espera(antes));

        // Sold after the June change at the old fare: divergent.
        final Boolean[] depois = new Boolean[1];
        Utilitario.RetornaHistoricoTarifas(7, 1, 2, "2026-07-01", 40.0, app(), 0, new br.com.dorsario.praxiolunavendaembarcada.ComunicacaoFragmento.iRetornoDialog() {
            @Override
            public void retornoSuperUser(boolean resultado) {
                depois[0] = resultado;
            }
        });
        assertFalse(espera(depois));
        String condicao = new com.google.gson.Gson().fromJson(pedidos.get(0), com.google.gson.JsonObject.class).get("CondicaoWhere").getAsString();
        // The condition covers both directions of the stretch, so a trip from 2 to 1 finds the
        // same fares as one from 1 to 2.
        assertEquals("ID_CODIGO_LINHA = 7 AND (CODIGO_ORIGEM = 1 AND CODIGO_DESTINO = 2 OR CODIGO_ORIGEM = 2 AND CODIGO_DESTINO = 1)", condicao);
    }
}
