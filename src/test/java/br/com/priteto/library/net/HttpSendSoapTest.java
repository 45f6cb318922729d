/*
 * Runs the SOAP client against a local HTTP server whose handler records each request's action and
 * body and echoes the sent name back inside a SaudaResult. A second case aims the client at a
 * closed port and expects a null result with a socket error type.
 */
package br.com.priteto.library.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpSendSoapTest {

    private HttpServer servidor;

    @After
    public void para() {
        if (servidor != null) {
            servidor.stop(0);
        }
    }

    @Test
    public void enviaAChamadaSoapEDevolveOResultado() throws Exception {
        List<String> pedidos = new ArrayList<>();
        // Port 0 lets the system choose a free port, which is read back through getAddress to
        // build the endpoint URL.
        servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        servidor.createContext("/ws", troca -> {
            String pedido = new String(troca.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Quotes are stripped so the check holds whether or not the client quotes the action
            // header.
            pedidos.add(troca.getRequestHeaders().getFirst("SOAPAction").replace("\"", "") + " " + pedido);
            // (?s) lets .* cross line breaks, and [^>]* accepts attributes on the element, so only
            // the name's text is kept.
            String nome = pedido.replaceAll("(?s).*<nome[^>]*>(.*)</nome>.*", "$1");
            byte[] resposta = ("<?xml version=\"1.0\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                    + "<soap:Body><SaudaResponse xmlns=\"http://exemplo/\"><SaudaResult>Ola " + nome
                    + "</SaudaResult></SaudaResponse></soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
            troca.sendResponseHeaders(200, resposta.length);
            try (OutputStream out = troca.getResponseBody()) {
                out.write(resposta);
            }
        });
        servidor.start();

        HttpSendSoap envio = new HttpSendSoap(RuntimeEnvironment.getApplication(), "http://exemplo/", "Sauda",
                "http://127.0.0.1:" + servidor.getAddress().getPort() + "/ws", "http://exemplo/Sauda");
        envio.addParam("nome", "Ana");
        envio.addParam("idade", 42);

        // The handler answers "Ola " plus the received name, so this proves the parameter went out
        // and the result text was read back.
        assertEquals("Ola Ana", envio.doSend());
        assertTrue(pedidos.get(0), pedidos.get(0).startsWith("http://exemplo/Sauda "));
        assertTrue(pedidos.get(0), pedidos.get(0).matches("(?s).*<idade[^>]*>42</idade>.*"));
    }

    @Test
    public void semServidorDevolveNuloComErroDeSocket() throws Exception {
        int porta;
        // Binding port 0 and closing at once leaves a port with nothing listening, so the
        // connection is refused.
        try (ServerSocket livre = new ServerSocket(0)) {
            porta = livre.getLocalPort();
        }
        HttpSendSoap envio = new HttpSendSoap(RuntimeEnvironment.getApplication(), "http://exemplo/", "Sauda",
                "http://127.0.0.1:" + porta + "/ws", "http://exemplo/Sauda");

        assertNull(envio.doSend());
        assertEquals(AbstractHttpSend.ErrorType.etSocketError, envio.getErrorType());
    }
}
