// Stand-in for the mail server the framework sends the NFC-e notice to: a loopback SMTP server (plain
// SMTP, no TLS, no AUTH advertised) that accepts every message and keeps it (sender, recipients, data)
// for a run to read.
package fiscal.email;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ServidorSmtp {

    /** One message received. */
    public static class Mensagem {
        public String remetente;
        public final List<String> destinatarios = new ArrayList<String>();
        public String dados;
    }

    private final ServerSocket servidor;
    private final List<Mensagem> recebidas = new ArrayList<Mensagem>();
    private final Thread thread;

    private ServidorSmtp(ServerSocket servidor) {
        this.servidor = servidor;
        this.thread = new Thread(this::aceitar, "smtp-stand-in");
        this.thread.setDaemon(true);
        this.thread.start();
    }

    /** Starts on 127.0.0.1 at a free port. */
    public static ServidorSmtp iniciar() throws IOException {
        return new ServidorSmtp(new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1")));
    }

    public int porta() {
        return servidor.getLocalPort();
    }

    public synchronized List<Mensagem> getRecebidas() {
        return new ArrayList<Mensagem>(recebidas);
    }

    public void parar() {
        try {
            servidor.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private void aceitar() {
        while (!servidor.isClosed()) {
            // Clients are served one at a time on this single thread, so a second connection waits
            // in the backlog of 5 until the current client quits or drops, where a mail server
            // serves connections side by side.
            try (Socket s = servidor.accept()) {
                atender(s);
            } catch (IOException e) {
                // closed or client gone: wait for the next one
            }
        }
    }

    private void atender(Socket s) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
        OutputStream out = s.getOutputStream();
        responder(out, "220 localhost SMTP pronto");
        Mensagem atual = new Mensagem();
        String linha;
        while ((linha = in.readLine()) != null) {
            String cmd = linha.toUpperCase();
            if (cmd.startsWith("EHLO")) {
                responder(out, "250-localhost\r\n250 8BITMIME");
            } else if (cmd.startsWith("HELO")) {
                responder(out, "250 localhost");
            } else if (cmd.startsWith("MAIL FROM:")) {
                atual = new Mensagem();
                atual.remetente = endereco(linha);
                responder(out, "250 OK");
            } else if (cmd.startsWith("RCPT TO:")) {
                atual.destinatarios.add(endereco(linha));
                responder(out, "250 OK");
            } else if (cmd.equals("DATA")) {
                responder(out, "354 Termine com <CRLF>.<CRLF>");
                StringBuilder dados = new StringBuilder();
                while ((linha = in.readLine()) != null && !linha.equals(".")) {
                    dados.append(linha.startsWith("..") ? linha.substring(1) : linha).append("\r\n");
                }
                atual.dados = dados.toString();
                synchronized (this) {
                    recebidas.add(atual);
                }
                responder(out, "250 OK mensagem aceita");
            } else if (cmd.equals("QUIT")) {
                responder(out, "221 Tchau");
                return;
            } else if (cmd.equals("RSET") || cmd.equals("NOOP")) {
                responder(out, "250 OK");
            } else {
                responder(out, "502 Comando nao implementado");
            }
        }
    }

    private static String endereco(String linha) {
        int a = linha.indexOf('<');
        int b = linha.indexOf('>');
        return a >= 0 && b > a ? linha.substring(a + 1, b) : linha.substring(linha.indexOf(':') + 1).trim();
    }

    private static void responder(OutputStream out, String texto) throws IOException {
        out.write((texto + "\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }
}
