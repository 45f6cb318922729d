// Stand-in for the payment service of the PagSeguro terminal app (package br.com.obnelia.pagseguro.plugpagservice),
// which the PlugPag wrapper binds to. It answers each request Message with the reply Intents the wrapper reads:
// PLUG_PAG_UPDATE_ACTION updates (events, print results) and one PLUG_PAG_POST_OPERATION_ACTION with the result.
// Payments go through the stand-in acquirer (standin.Adquirente), which refuses 0 and amounts whose cents are 99 and
// gives the NSU (also the transaction id) and the authorisation code (the transaction code); a void undoes the payment
// there. What it prints is written under files/plugpag-impressos.
package br.com.obnelia.pagseguro.plugpagservice.payment;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import standin.Adquirente;

/**
 * Handles each request inside a single main-thread call and replies before reading the next, so a
 * payment here reads no card, waits for no PIN and contacts no acquirer over the network. The
 * terminal's payment service, by contrast, waits for the cardholder at the reader and PIN pad
 * before it answers.
 */
public class PlugPagService extends Service {

    static final String ACTION_UPDATE = "br.com.obnelia.pagseguro.PLUG_PAG_UPDATE_ACTION";
    static final String ACTION_POST_OPERATION = "br.com.obnelia.pagseguro.PLUG_PAG_POST_OPERATION_ACTION";

    static final int OPERATION_PAYMENT = 1;
    static final int OPERATION_REFUND = 2;
    static final int OPERATION_ACTIVATE = 4;
    static final int OPERATION_DEACTIVATE = 5;
    static final int OPERATION_INVALIDATE_AUTHENTICATION = 8;
    static final int OPERATION_CALCULATE_INSTALLMENTS = 9;
    static final int OPERATION_CHECK_AUTHENTICATION = 10;
    static final int OPERATION_ABORT = 13;
    static final int OPERATION_PRINT = 16;
    static final int OPERATION_QUERY_LAST_APPROVED_TRANSACTION = 17;

    static final int RET_OK = 0;
    static final int ERROR = -1;
    static final int NO_TRANSACTION_DATA = -1018;
    static final int AUTHENTICATION_FAILED = -1033;
    static final int MIN_PRINTER_STEPS = 70;
    static final int MAX_INSTALLMENTS = 12;
    static final int MIN_INSTALLMENT_CENTS = 500;

    static final int EVENT_CODE_CUSTOM_MESSAGE = -2;
    static final int EVENT_CODE_DIGIT_PASSWORD = 16;

    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                atende(msg.what, (Intent) msg.obj, msg.replyTo);
            } catch (RemoteException e) {
                // the caller is gone: nobody waits for this reply
            }
        }
    });

    private String codigoAtivacao;
    private final List<Transacao> transacoes = new ArrayList<>();
    private int impressos;

    /** A payment as the service keeps it. */
    private static class Transacao {
        String codigo;
        String id;
        String nsu;
        String referencia;
        int valor;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    private void atende(int operacao, Intent pedido, Messenger resposta) throws RemoteException {
        Intent fim = new Intent(ACTION_POST_OPERATION);
        switch (operacao) {
            case OPERATION_ACTIVATE: {
                String codigo = pedido.getStringExtra("PP_ACTIVATION_CODE");
                if (codigo == null || codigo.trim().isEmpty()) {
                    erro(fim, AUTHENTICATION_FAILED, "CODIGO DE ATIVACAO INVALIDO");
                } else {
                    codigoAtivacao = codigo;
                    fim.putExtra("PP_RESULT", RET_OK);
                }
                break;
            }
            case OPERATION_DEACTIVATE:
            case OPERATION_INVALIDATE_AUTHENTICATION:
                codigoAtivacao = null;
                fim.putExtra("PP_RESULT", RET_OK);
                break;
            case OPERATION_CHECK_AUTHENTICATION:
                fim.putExtra("PP_RETURN", codigoAtivacao != null);
                break;
            case OPERATION_PAYMENT:
                paga(pedido, resposta, fim);
                break;
            case OPERATION_REFUND:
                cancela(pedido, resposta, fim);
                break;
            case OPERATION_QUERY_LAST_APPROVED_TRANSACTION: {
                Transacao ultima = null;
                for (Transacao t : transacoes) {
                    ultima = t;
                }
                if (ultima == null) {
                    erro(fim, NO_TRANSACTION_DATA, "SEM TRANSACAO");
                } else {
                    dados(fim, ultima).putExtra("PP_RESULT", RET_OK);
                }
                break;
            }
            case OPERATION_CALCULATE_INSTALLMENTS:
                fim.putExtra("PP_INSTALLMENTS", parcelas(Integer.parseInt(pedido.getStringExtra("PP_PAYMENT_AMOUNT"))));
                break;
            case OPERATION_ABORT:
                // every request is answered before the next one is read, so nothing is left running
                fim.putExtra("PP_RESULT", RET_OK);
                break;
            case OPERATION_PRINT:
                imprimeArquivo(pedido, resposta, fim);
                break;
            default:
                erro(fim, ERROR, "OPERACAO NAO SUPORTADA: " + operacao);
        }
        envia(resposta, operacao, fim);
    }

    private void paga(Intent pedido, Messenger resposta, Intent fim) throws RemoteException {
        int valor = pedido.getIntExtra("PP_PAYMENT_AMOUNT", 0);
        int parcelas = pedido.getIntExtra("PP_INSTALLMENTS", 1);
        if (codigoAtivacao == null) {
            erro(fim, AUTHENTICATION_FAILED, "TERMINAL NAO ATIVADO");
            return;
        }
        if (parcelas < 1 || parcelas > MAX_INSTALLMENTS || valor / parcelas < MIN_INSTALLMENT_CENTS && parcelas > 1) {
            erro(fim, ERROR, "VALOR OU PARCELAS INVALIDOS");
            return;
        }
        evento(resposta, EVENT_CODE_CUSTOM_MESSAGE, "VALOR: " + reais(valor));
        // Sends all four PIN-digit events at once, with no key pressed. On the terminal, each such
        // event follows a digit the cardholder types on the PIN pad.
        for (int i = 0; i < 4; i++) {
            evento(resposta, EVENT_CODE_DIGIT_PASSWORD, null);
        }
        String recusa = Adquirente.motivoRecusa(valor);
        if (recusa != null) {
            erro(fim, ERROR, recusa);
            return;
        }
        Adquirente.Pagamento p = Adquirente.aprovar(valor, parcelas);
        Transacao t = new Transacao();
        t.nsu = p.nsu;
        t.codigo = p.autorizacao;
        t.id = p.nsu;
        t.referencia = pedido.getStringExtra("PP_USER_REFERENCE");
        t.valor = valor;
        transacoes.add(t);
        if (pedido.getBooleanExtra("PP_PRINT_RECEIPT", false)) {
            imprimeComprovante(resposta, "VENDA", t);
        }
        dados(fim, t).putExtra("PP_RESULT", RET_OK).putExtra("PP_MESSAGE", "TRANSACAO APROVADA");
    }

    private void cancela(Intent pedido, Messenger resposta, Intent fim) throws RemoteException {
        String codigo = pedido.getStringExtra("PP_TRANSACTION_CODE");
        String id = pedido.getStringExtra("PP_TRANSACTION_ID");
        for (Transacao t : transacoes) {
            if (t.codigo.equals(codigo) && t.id.equals(id)) {
                if (!Adquirente.cancelar(t.nsu)) {
                    erro(fim, ERROR, "TRANSACAO JA CANCELADA");
                    return;
                }
                if (pedido.getBooleanExtra("PP_PRINT_RECEIPT", false)) {
                    imprimeComprovante(resposta, "CANCELAMENTO", t);
                }
                dados(fim, t).putExtra("PP_RESULT", RET_OK).putExtra("PP_MESSAGE", "CANCELAMENTO APROVADO");
                return;
            }
        }
        erro(fim, NO_TRANSACTION_DATA, "TRANSACAO NAO ENCONTRADA");
    }

    /** Installment options for an amount in cents: 1 to 12, each at least R$ 5,00. */
    private static String[] parcelas(int valor) {
        List<String> opcoes = new ArrayList<>();
        for (int n = 1; n <= MAX_INSTALLMENTS && (n == 1 || valor / n >= MIN_INSTALLMENT_CENTS); n++) {
            opcoes.add(n + "x de " + reais((valor + n - 1) / n));
        }
        return opcoes.toArray(new String[0]);
    }

    private void imprimeArquivo(Intent pedido, Messenger resposta, Intent fim) throws RemoteException {
        File arquivo = new File(pedido.getStringExtra("PP_PRINTER_FILE_PATH"));
        int passos = Math.max(pedido.getIntExtra("PP_PRINTER_STEPS", 0), MIN_PRINTER_STEPS);
        Intent impressao = new Intent(ACTION_UPDATE).putExtra("PP_ACTION", "PP_ACTION_PRINT").putExtra("PP_STEP", passos);
        try {
            guarda(arquivo.getName(), Files.readAllBytes(arquivo.toPath()));
            impressao.putExtra("PP_RESULT", RET_OK).putExtra("PP_ERROR_CODE", "0000")
                    .putExtra("PP_ERROR_MESSAGE", "IMPRESSAO CONCLUIDA");
        } catch (IOException e) {
            impressao.putExtra("PP_RESULT", ERROR).putExtra("PP_ERROR_CODE", String.valueOf(ERROR))
                    .putExtra("PP_ERROR_MESSAGE", "ARQUIVO NAO ENCONTRADO: " + arquivo);
        }
        envia(resposta, OPERATION_PRINT, impressao);
        fim.putExtras(impressao);
    }

    private void imprimeComprovante(Messenger resposta, String titulo, Transacao t) throws RemoteException {
        String texto = titulo + "\nNSU " + t.nsu + "\nCODIGO " + t.codigo + "\nVALOR " + reais(t.valor) + "\n";
        Intent impressao = new Intent(ACTION_UPDATE).putExtra("PP_ACTION", "PP_ACTION_PRINT").putExtra("PP_STEP", MIN_PRINTER_STEPS);
        try {
            guarda(titulo.toLowerCase(Locale.ROOT) + "-" + t.nsu + ".txt", texto.getBytes(StandardCharsets.UTF_8));
            impressao.putExtra("PP_RESULT", RET_OK).putExtra("PP_ERROR_CODE", "0000");
        } catch (IOException e) {
            impressao.putExtra("PP_RESULT", ERROR).putExtra("PP_ERROR_CODE", String.valueOf(ERROR))
                    .putExtra("PP_ERROR_MESSAGE", e.getMessage());
        }
        envia(resposta, OPERATION_PRINT, impressao);
    }

    /** What the printer printed, in order, under files/plugpag-impressos. */
    private void guarda(String nome, byte[] conteudo) throws IOException {
        File pasta = new File(getFilesDir(), "plugpag-impressos");
        pasta.mkdirs();
        impressos++;
        try (FileOutputStream out = new FileOutputStream(new File(pasta, String.format(Locale.ROOT, "%03d-%s", impressos, nome)))) {
            out.write(conteudo);
        }
    }

    private static Intent dados(Intent intent, Transacao t) {
        return intent.putExtra("PP_TRANSACTION_CODE", t.codigo)
                .putExtra("PP_TRANSACTION_ID", t.id)
                .putExtra("PP_HOST_NSU", t.nsu)
                .putExtra("PP_USER_REFERENCE", t.referencia)
                .putExtra("PP_PAYMENT_AMOUNT", t.valor)
                .putExtra("PP_ERROR_CODE", "0000");
    }

    private static void erro(Intent intent, int resultado, String mensagem) {
        intent.putExtra("PP_RESULT", resultado)
                .putExtra("PP_ERROR_CODE", String.valueOf(resultado))
                .putExtra("PP_MESSAGE", mensagem)
                .putExtra("PP_ERROR_MESSAGE", mensagem);
    }

    private static void evento(Messenger resposta, int codigo, String mensagem) throws RemoteException {
        Intent update = new Intent(ACTION_UPDATE).putExtra("PP_ACTION", "PP_ACTION_UPDATE_MESSAGE")
                .putExtra("PP_CODE", codigo).putExtra("PP_MESSAGE", mensagem);
        envia(resposta, 0, update);
    }

    private static void envia(Messenger resposta, int operacao, Intent intent) throws RemoteException {
        resposta.send(Message.obtain(null, operacao, 0, 0, intent));
    }

    private static String reais(int centavos) {
        return String.format(Locale.ROOT, "R$ %d,%02d", centavos / 100, centavos % 100);
    }
}
