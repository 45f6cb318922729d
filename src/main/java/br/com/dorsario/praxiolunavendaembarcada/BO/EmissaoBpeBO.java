/*
 * Moves a locally stored sale through the backend and onto paper. GravaPassagemRetarguarda posts a
 * Passagens record, and GravaVoucherRetarguarda posts a voucher through the release request; each
 * accepted document then goes to EmitirBpe. EmitirBpe requests the electronic document, keeps its
 * key, protocol, QR code and Base64 XML, reports them with GravaDadosRetornoBPe, and prints
 * through a printer class picked by Utilitario.ObterTipoDispositivo. When emission or the backend
 * call fails, ImprimirContingencia prints from the record without emission data instead. Every
 * request uses Retrofit's blocking execute(), so these entry points must run off the Android main
 * thread, while dialogs and progress text go through runOnUiThread. Results come back only through
 * the one-method callback interfaces, and the sincronizacao and marcarVoucher flags fixed at
 * construction decide which branches run.
 */
package br.com.dorsario.praxiolunavendaembarcada.BO;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.widget.Toast;

import br.com.dorsario.praxiolunavendaembarcada.DAO.PassagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Passagens;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.AutumnService;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.ServicoImpressao;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.VendaPassagemService;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.AtualizaDadosBPeDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.GravaLiberacaoDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.IObjLog;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.LogAuditDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.PassagemGravaLiberacao;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.ReimprimePassagemDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.BPeDadosEmissao;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.EmissaoBPeRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.GravaLiberacaoDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaPassagem;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.LogAuditDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.OutDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ReimprimePassagemDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.VendaPassagemDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Util.ImpressaoBPeBluetooth;
import br.com.dorsario.praxiolunavendaembarcada.Util.ImpressaoBPeBluetoothTellevia;
import br.com.dorsario.praxiolunavendaembarcada.Util.ImpressaoBPeBluetoothGenerica;
import br.com.dorsario.praxiolunavendaembarcada.Util.ImpressaoBPeAlvonia;
import br.com.dorsario.praxiolunavendaembarcada.Util.ImpressaoBpeBematech;
import br.com.dorsario.praxiolunavendaembarcada.Util.ImpressaoBpeCieloLio;
import br.com.dorsario.praxiolunavendaembarcada.Util.ImpressaoBpeGetnet;
import br.com.dorsario.praxiolunavendaembarcada.Util.ImpressaoBpeIngenico;
import br.com.dorsario.praxiolunavendaembarcada.Util.ImpressaoBpePagSeguro;
import br.com.dorsario.praxiolunavendaembarcada.Util.ImpressaoBpeSafra;
import br.com.dorsario.praxiolunavendaembarcada.Util.ImpressaoBpeStone;
import br.com.dorsario.praxiolunavendaembarcada.Util.ImprimirCallback;
import br.com.dorsario.praxiolunavendaembarcada.Util.ImprimirCupomEmbarqueCallback;
import br.com.dorsario.praxiolunavendaembarcada.Util.ImprimirCupomEmbarqueResumidoCallback;
import br.com.dorsario.praxiolunavendaembarcada.Util.MsgInformation;
import br.com.dorsario.praxiolunavendaembarcada.Util.ProcessaReimpressaoTask;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoWebService;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoWebServiceBpe;
import br.com.dorsario.praxiolunavendaembarcada.Util.UltimaPassagem;
import br.com.dorsario.praxiolunavendaembarcada.Util.UtilPoltronas;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;
import br.com.dorsario.praxiolunavendaembarcada.lvrenyang.WorkService;
import br.com.dorsario.praxiolunavendaembarcada.lvrenyang.WorkThread;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solsavio.mobipix.onboard.sdk.MobiPixOnboard;
import com.solsavio.mobipix.onboard.sdk.OnboardCallback;
import com.solsavio.mobipix.onboard.sdk.dto.MobiPixResponseDTO;
import com.solsavio.mobipix.onboard.sdk.dto.VoidTransactionResponseDTO;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

import stone.application.interfaces.StoneCallbackInterface;
import stone.providers.CancellationProvider;

/**
 * Each instance shares one Activity, one ProgressDialog, one PassagensDAO and the sair flag across
 * all its methods, and the static mHandler is shared by every instance. Two flows running at once
 * on one instance would therefore write the same dialog and the same retry state.
 */
public class EmissaoBpeBO {

    /**
     * Supplies the preferences read through Utilitario, the string resources, the dialogs and the
     * UI thread used by runOnUiThread. Most paths use it without a null check, and the
     * Objects.requireNonNull calls throw NullPointerException if it is null.
     */
    private Activity activity;
    /**
     * Status dialog whose message is replaced at each stage: recording, sending, printing and
     * contingency. Error paths and the marcarVoucher ending dismiss it, and only one of those
     * dismissals checks it for null first.
     */
    private ProgressDialog progressDialog;
    private int qtdPoltronas;
    /**
     * Local table access built in the constructor. It reads, updates status and block key, inserts
     * and deletes Passagens rows; GravaDadosRetornoBPe opens a separate PassagensDAO instead.
     */
    private PassagensDAO passagensDAO;
    /**
     * Synchronisation mode. Records are sent with posSinc 1, several server errors are answered as
     * success, and GravaVoucherRetarguarda neither rolls back nor shows dialogs.
     * ImprimirContingencia prints nothing and answers true at once.
     */
    private boolean sincronizacao;
    /**
     * Shared parser for GravaPassagemRetarguarda and EmitirBpe; the other request methods build
     * their own Gson for each call.
     */
    private Gson gson;
    /**
     * Voucher mode. EmitirBpe keeps the emission data off the local table, prints contingency from
     * the server document rather than the local record, and dismisses the dialog at the end.
     * GravaDadosRetornoBPe leaves the row's synchronised flag alone, and contingency printer
     * classes receive the flag as their last argument.
     */
    private boolean marcarVoucher;
    /**
     * Re-read from BluetoothAdapter.getDefaultAdapter() whenever a printer-choice dialog is built.
     * A null adapter, on hardware without Bluetooth, leaves the dialog with no entries.
     */
    private BluetoothAdapter btAdapter;
    /**
     * Static, so a single MHandler is created and passed to WorkService.addHandler the first time
     * any instance needs the reconnect dialog. Every later dialog reuses that same handler.
     */
    private static Handler mHandler;
    /**
     * Outcome of the generic Bluetooth retry loop in ImprimirContingencia. The print callback
     * writes it on a worker thread, and the loop reads it after wait() returns.
     */
    private boolean sair = false;

    /**
     * Convenience form with qtdPoltronas 0 and marcarVoucher false. Emission data is therefore
     * written to the local table, and contingency prints use the local record.
     */
    public EmissaoBpeBO(Activity activity, ProgressDialog progressDialog, boolean sincronizacao) {
        this(activity, progressDialog, 0, sincronizacao, false);
    }

    /**
     * Stores the flags for the life of the instance, since no method changes them. The DAO and
     * Gson built here are reused by the flows below.
     */
    public EmissaoBpeBO(Activity activity, ProgressDialog progressDialog, int qtdPoltronas, boolean sincronizacao, boolean marcarVoucher) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.qtdPoltronas = qtdPoltronas;
        // One DAO per instance, built from the activity, serves every local read and write except
        // GravaDadosRetornoBPe's.
        passagensDAO = new PassagensDAO(activity);
        gson = new Gson();
        this.sincronizacao = sincronizacao;
        this.marcarVoucher = marcarVoucher;
    }

    /**
     * Answer of GravaPassagemRetarguarda. On printing paths it arrives from a printer callback, so
     * it may run on a different thread from the one that made the call.
     */
    public interface GravaPassagemRetarguardaCallback {
        void onResponse(Boolean sucesso);
    }

    /**
     * Loads the Passagens row by id and posts it as JSON to the sale service. When the reply has
     * no error, it saves the returned number and block key, then emits the electronic document or,
     * for a non-fiscal series, prints in contingency. Transport errors, non-200 codes and empty
     * bodies also print in contingency. On a server error it either prints, reports true during
     * synchronisation, or asks ConsultaPassagem; a false answer there refunds, deletes the row and
     * frees the seat. registraSemEmissao becomes the record's contigencia flag.
     */
    public void GravaPassagemRetarguarda(final int idPassagem, boolean registraSemEmissao, final GravaPassagemRetarguardaCallback callback) {
        // Built before any branch, so the seat can still be released from inside the
        // ConsultaPassagem callback when the sale is undone.
        final UtilPoltronas utilPoltronas = new UtilPoltronas(activity);
        // An unknown id answers false at once, before the progress text changes or any request is
        // made.
        final Passagens passagens = passagensDAO.RetornaPassagem(idPassagem);
        if (passagens == null) {
            callback.onResponse(false);
            return;
        }
        // Applied to the loaded object, not yet to the table. Synchronisation sends posSinc 1 and
        // seat 99 in place of the stored seat.
        if (sincronizacao) {
            passagens.setPosSinc(1);
            passagens.setPoltrona(99);
        }
        // With the naoEmbarque preference on (default false), the payload carries posNaoEmbarque
        // 1. requireNonNull throws NullPointerException if no activity was given.
        if (Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "naoEmbarque", false)) {
            passagens.setPosNaoEmbarque(1);
        }
        // This method runs on a worker thread, so the dialog text is posted to the UI thread
        // instead of being set directly.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.setMessage(activity.getString(R.string.gravandoPassagem));
            }
        });
        // VENDAPASSAGEM selects the sale service, the same one GravaVoucherRetarguarda,
        // GravaDadosRetornoBPe and ConsultaPassagem use.
        Retrofit retrofit = Utilitario.ObterRetrofitServico(activity, TipoWebService.VENDAPASSAGEM);
        // PassagemBO.JsonPassagemVenda turns the record into the request body. It runs outside the
        // try below, so an exception there reaches the caller instead of leading to a contingency
        // print.
        JSONObject jsonObject = PassagemBO.JsonPassagemVenda(passagens);
        Call<String> Chamada = retrofit.create(VendaPassagemService.class).VendaPassagem(
                jsonObject.toString());
        try {
            // Blocks this thread until the server answers. IOException is caught at the bottom and
            // leads to a contingency print.
            Response<String> resposta = Chamada.execute();
            if (resposta.code() == 200) {
                final String result = resposta.body();
                // A null or empty body is handled like no answer at all and goes to contingency
                // printing.
                if (result != null && !result.equals("")) {
                    try {
                        // The reply may be a JSON array or a single object. The array form is
                        // tried first; if Gson throws, the body is parsed again below and added to
                        // this still-empty list, so the loop serves both shapes.
                        List<VendaPassagemDocRetorno> lDoc = new ArrayList<>();
                        try {
                            lDoc = gson.fromJson(result, new TypeToken<List<VendaPassagemDocRetorno>>() {
                            }.getType());
                        } catch (Exception socketEx) {
                            // Fallback for a single-object reply. A body that fits neither shape
                            // throws here and ends in the catch that answers false.
                            VendaPassagemDocRetorno dload = gson.fromJson(result,
                                    new TypeToken<VendaPassagemDocRetorno>() {
                                    }.getType());
                            lDoc.add(dload);
                        }
                        // Each returned document answers the callback on its own, so a reply array
                        // with two documents would answer the caller twice.
                        for (final VendaPassagemDocRetorno doc : lDoc) {
                            // Accepted when the document's idErro is empty and the first
                            // per-ticket entry, if any, also has an empty idErro. Example: "" with
                            // an empty list passes, "" with entries [""] passes, "" with entries
                            // ["X"] goes to the error branch. A null idErro or a null list throws
                            // and ends in the catch that answers false.
                            if (doc.getIdErro().equals("") && (doc.getListaPassagem().size() <= 0
                                    || doc.getListaPassagem().get(0).getIdErro().equals(""))) {
                                // The row is marked synchronised and given the server's number
                                // before emission or printing starts. It therefore reflects the
                                // accepted sale even if a later step fails.
                                passagens.setSincronizado(1);
                                if (doc.getListaPassagem().size() > 0)
                                    passagens.setNumPassagem(doc.getListaPassagem().get(0).getNumPassagem());
                                passagensDAO.atualizaSincronizado(passagens);

                                // Set after the database update, so it travels on the in-memory
                                // object to EmitirBpe and ImprimirContingencia.
                                passagens.setContigencia(registraSemEmissao);

                                // The block key is optional. It is stored only when the first
                                // per-ticket entry has a non-null, non-empty value.
                                if (doc.getListaPassagem().size() > 0 && doc.getListaPassagem().get(0).getChaveBloco() != null && !doc.getListaPassagem().get(0).getChaveBloco().equals("")) {
                                    passagens.setChaveBloco(doc.getListaPassagem().get(0).getChaveBloco());
                                    passagensDAO.atualizaChaveBloco(passagens);
                                }
                                // With sincronizarSemEmissao on, synchronisation stops once the
                                // backend has the sale: the callback gets true and nothing is
                                // emitted or printed for this document.
                                if (sincronizacao && Utilitario.LeBoolean(activity, "parametros", "sincronizarSemEmissao", false)) {
                                    callback.onResponse(true);
                                    continue;
                                }
                                else {
                                    // A null series or "-1" sends the sale to electronic emission
                                    // with the server document. Any other non-fiscal series prints
                                    // straight away from the local record.
                                    if (passagens.getSerieNaoFiscal() == null || passagens.getSerieNaoFiscal().equals("-1")) {
                                        EmitirBpe(doc, passagens, new EmitirBpeCallback() {
                                            @Override
                                            public void onResponse(Boolean sucesso) {
                                                callback.onResponse(sucesso);
                                            }
                                        });
                                    }
                                    else {
                                        // The printer's error text is dropped here; only sucesso
                                        // reaches the caller.
                                        ImprimirContingencia(null, passagens, new ImprimirCallback() {
                                            @Override
                                            public void onResponse(Boolean sucesso, String error) {
                                                callback.onResponse(sucesso);
                                            }
                                        });
                                    }
                                }
                            } else {
                                // During synchronisation, VEN078 counts as success: the row is
                                // marked synchronised and true is reported, with no print.
                                if (sincronizacao && doc.getIdErro().equals("VEN078")) {
                                    passagens.setSincronizado(1);
                                    passagensDAO.atualizaSincronizado(passagens);
                                    callback.onResponse(true);
                                } else {
                                    // The error code and text come from the first per-ticket entry
                                    // when the list has one, otherwise from the document itself.
                                    // Both are shown in a dialog once the branch below has run.
                                    String idErro = doc.getListaPassagem().size() > 0 ? doc.getListaPassagem().get(0).getIdErro() : doc.getIdErro();
                                    String msg = doc.getListaPassagem().size() > 0 ? doc.getListaPassagem().get(0).getMensagem() : doc.getMensagem();
                                    // Sem consulta da passagem: erro de sessão, sincronização ou pagamento tipo 3 fora dos dispositivos 7 e 9
                                    if (doc.getIdErro().equals("SES001") || doc.getIdErro().equals("SES002") || sincronizacao || (passagens.getTipoPgto() == 3 && !(Utilitario.ObterTipoDispositivo(activity) == 7 || Utilitario.ObterTipoDispositivo(activity) == 9))) {
                                        // Outside synchronisation these errors still lead to a
                                        // contingency print. During synchronisation true is
                                        // reported and nothing prints.
                                        if (sincronizacao == false) {
                                            ImprimirContingencia(null, passagens, new ImprimirCallback() {
                                                @Override
                                                public void onResponse(Boolean sucesso, String error) {
                                                    callback.onResponse(sucesso);
                                                }
                                            });
                                        }
                                        else {
                                            callback.onResponse(true);
                                        }
                                    } else {
                                        // ConsultaPassagem runs synchronously on this thread, and
                                        // its reprint lookup decides the outcome. false leads to a
                                        // refund and a local rollback; true leads to a contingency
                                        // print.
                                        ConsultaPassagem(passagens, new ConsultaPassagemCallback() {
                                            @Override
                                            public void onResponse(Boolean sucesso) {
                                                // false covers both a server error code and a failed
                                                // lookup. A non-200 reply or an IOException in
                                                // ConsultaPassagem therefore also undoes the sale.
                                                if (!sucesso) {
                                                    // The refund only runs when an NSU was stored;
                                                    // without one, the rollback below still happens.
                                                    if (passagens.getNsu() != null && !passagens.getNsu().equals("")) {
                                                        try {
                                                            // Payment type 1 is voided through MobiPixOnboard
                                                            // with the stored NSU. The result only shows a
                                                            // toast, and the rollback below does not depend on
                                                            // it.
                                                            if (passagens.getTipoPgto() == 1) {
                                                                MobiPixOnboard.getInstance().voidTransaction(activity, passagens.getNsu(), new OnboardCallback<MobiPixResponseDTO<VoidTransactionResponseDTO>>() {
                                                                    @Override
                                                                    public void onSuccess(MobiPixResponseDTO<VoidTransactionResponseDTO> voidTransactionResponseDTOMobiPixResponseDTO) {
                                                                        Toast.makeText(activity, "Pagamento estornado.", Toast.LENGTH_LONG).show();
                                                                    }

                                                                    @Override
                                                                    public void onError(MobiPixResponseDTO<VoidTransactionResponseDTO> voidTransactionResponseDTOMobiPixResponseDTO) {
                                                                        Toast.makeText(activity, "Erro no estorno do pagamento.", Toast.LENGTH_LONG).show();
                                                                    }
                                                                });
                                                            } else if (passagens.getTipoPgto() == 3) {
                                                                // Payment type 3 is cancelled with the transaction
                                                                // object held by PassagemBO's shared sale instance,
                                                                // not one read from this record. That instance must
                                                                // still describe the sale being undone.
                                                                final CancellationProvider cancellationProvider =
                                                                        new CancellationProvider(activity, PassagemBO.passagemVendaGetInstance().getTransactionObject());

                                                                // As with the void above, success or failure only
                                                                // produces a toast.
                                                                cancellationProvider.setConnectionCallback(new StoneCallbackInterface() {
                                                                    @Override
                                                                    public void onSuccess() {
                                                                        Toast.makeText(activity, "Pagamento estornado.", Toast.LENGTH_LONG).show();
                                                                    }

                                                                    @Override
                                                                    public void onError() {
                                                                        Toast.makeText(activity, "Erro no estorno do pagamento.", Toast.LENGTH_LONG).show();
                                                                    }
                                                                });

                                                                // This call control the cancellation transaction flow and provide the callback
                                                                cancellationProvider.execute();
                                                            }
                                                        } catch (Exception e) {
                                                            // A refund exception is shown as a toast on the UI
                                                            // thread and does not stop the rollback that
                                                            // follows.
                                                            activity.runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
                                                                }
                                                            });
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                    // Rollback: the row is deleted and the
                                                    // NUMERACAO/PASSAGEM counter goes back by one, so a
                                                    // stored 120 becomes 119.
                                                    passagensDAO.excluirPassagem(passagens);
                                                    int Passagem = Utilitario.LeInteiro(activity, "NUMERACAO", "PASSAGEM", 0);
                                                    Passagem--;
                                                    Utilitario.GravaInteiro(activity, "NUMERACAO", "PASSAGEM", Passagem);
                                                    // Releasing the seat touches views, so it is posted
                                                    // to the UI thread. The false answer below can reach
                                                    // the caller before it runs.
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            utilPoltronas.DesmarcaPoltrona(passagens.getPoltrona());
                                                        }
                                                    });
                                                    // The caller hears false at once, while the seat
                                                    // release and the error dialog are still queued on
                                                    // the UI thread.
                                                    callback.onResponse(false);
                                                } else {
                                                    // A true lookup prints the record in contingency;
                                                    // synchronisation just reports true.
                                                    if (sincronizacao == false) {
                                                        ImprimirContingencia(null, passagens, new ImprimirCallback() {
                                                            @Override
                                                            public void onResponse(Boolean sucesso, String error) {
                                                                callback.onResponse(sucesso);
                                                            }
                                                        });
                                                    }
                                                    else {
                                                        callback.onResponse(true);
                                                    }
                                                }
                                            }
                                        });
                                    }
                                    // Shown for every error that reaches this branch, including
                                    // synchronisation errors and those sent to ConsultaPassagem.
                                    // Since that lookup is synchronous, the dialog is posted after
                                    // its callback has already answered.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            new MsgInformation(activity, activity.getString(R.string.app_name),
                                                    idErro + " - " + msg).Execute();
                                        }
                                    });
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Parse or handling errors, such as a null idErro, dismiss the dialog,
                        // show the exception text and answer false without any print.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                new MsgInformation(activity, activity.getString(R.string.app_name),
                                        e.getMessage()).Execute();
                            }
                        });
                        callback.onResponse(false);
                    }
                } else {
                    // Empty body: the contingency message appears only outside synchronisation.
                    // The print is attempted in both modes, and ImprimirContingencia itself
                    // answers true during synchronisation.
                    if (sincronizacao == false) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.setMessage(activity.getString(R.string.aguardeImpressaoContingencia));
                            }
                        });
                    }
                    ImprimirContingencia(null, passagens, new ImprimirCallback() {
                        @Override
                        public void onResponse(Boolean sucesso, String error) {
                            callback.onResponse(sucesso);
                        }
                    });
                }
            } else {
                // Any status other than 200, including other 2xx codes, is treated as no answer
                // and prints in contingency.
                if (sincronizacao == false) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.setMessage(activity.getString(R.string.aguardeImpressaoContingencia));
                        }
                    });
                }
                // Same fallback and optional message as the empty-body case.
                ImprimirContingencia(null, passagens, new ImprimirCallback() {
                    @Override
                    public void onResponse(Boolean sucesso, String error) {
                        callback.onResponse(sucesso);
                    }
                });
            }
        } catch (IOException e) {
            // IOException covers timeouts and refused connections; the outcome matches a non-200
            // reply.
            if (sincronizacao == false) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.setMessage(activity.getString(R.string.aguardeImpressaoContingencia));
                    }
                });
            }
            ImprimirContingencia(null, passagens, new ImprimirCallback() {
                @Override
                public void onResponse(Boolean sucesso, String error) {
                    callback.onResponse(sucesso);
                }
            });
        }
    }

    /**
     * Undoes a voucher the backend rejected: steps PASSAGEM back through Utilitario.IDAnterior,
     * decrements NUMERACAO/VOUCHER and deletes the row. When getPassageiroColo() is set, PASSAGEM
     * is stepped back a second time and the companion row is deleted too. Example: a voucher with
     * a companion moves PASSAGEM back twice and VOUCHER once.
     */
    private void ExcluiPassagem(Passagens passagens) {
        // IDAnterior steps the PASSAGEM sequence back. The VOUCHER counter below is decremented by
        // hand, so 8 becomes 7.
        Utilitario.IDAnterior(activity, "PASSAGEM");
        int idVoucher = Utilitario.LeInteiro(activity, "NUMERACAO", "VOUCHER", 0);
        idVoucher--;
        Utilitario.GravaInteiro(activity, "NUMERACAO", "VOUCHER", idVoucher);
        passagensDAO.excluirPassagem(passagens);
        // Only an attached companion causes the second step back.
        if(passagens.getPassageiroColo() != null){
            Utilitario.IDAnterior(activity, "PASSAGEM");
            // The companion is looked up by its number and the parent's series, with an empty
            // third argument. If no such row exists, p is null and only the counters change.
            Passagens p = passagensDAO.RetornaPassagem(passagens.getPassageiroColo().getNumeroPassagem(), passagens.getSerie(), "");
            if(p != null){
                passagensDAO.excluirPassagem(p);
            }
        }
    }

    public interface GravaVoucherRetarguardaCallback {
        void onResponse(Boolean sucesso);
    }

    /**
     * Posts one voucher as a GravaLiberacao request. For every ticket the server returns, it
     * updates or creates the local row, then emits or prints it, waiting on a worker thread each
     * time. The callback receives true on every path, errors included. Outside synchronisation, a
     * rejection or failure instead rolls the voucher back with ExcluiPassagem and shows a message.
     * The voucher object is changed in place along the way.
     */
    public void GravaVoucherRetarguarda(final Passagens voucher, boolean registraSemEmissao, final GravaPassagemRetarguardaCallback gravaVoucherRetarguardaCallback) {
        // The whole method sits inside one try, so an exception while building the request also
        // ends in the rollback catch at the bottom.
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.setMessage(activity.getString(R.string.gravandoVoucher));
                }
            });

            // Captured once and used only for the time-zone field below.
            String dataHoraAtual = Utilitario.DataHoraAtual(true);
            PassagemGravaLiberacao itemJson = new PassagemGravaLiberacao();
            itemJson.setIdEstabelecimento(voucher.getIdEstabelecimento());
            // A numeric series of -1 sends getSerieNaoFiscal() in its place. Any other series is
            // sent as its decimal string, so 12 becomes "12".
            itemJson.setSerieBloco(voucher.getSerie() == -1 ? voucher.getSerieNaoFiscal() : String.valueOf(voucher.getSerie()));
            itemJson.setNumPassagem(voucher.getNumPassagem());
            itemJson.setPoltrona(voucher.getPoltrona());
            itemJson.setSerieV(voucher.getSerieV());
            itemJson.setNumPassagemV(voucher.getNumPassagemV());
            itemJson.setNomeCli(voucher.getNomeCliente());
            itemJson.setTipoDocumento(voucher.getTipoDocumento());
            itemJson.setIdentidadeCli(voucher.getDocumentoCliente());
            itemJson.setCpfCnpjCli(voucher.getCpfCliente());
            // The companion is sent only when present; otherwise that field keeps its default.
            if (voucher.getPassageiroColo() != null)
                itemJson.setPassageiroColo(voucher.getPassageiroColo());

            // The service takes a list, but only this single item is sent.
            ArrayList<PassagemGravaLiberacao> listaItemJson = new ArrayList<>();
            listaItemJson.add(itemJson);

            GravaLiberacaoDocEnvio gravaLiberacaoDocEnvio = new GravaLiberacaoDocEnvio();
            // The session and cash-register ids come from PassagemBO's shared operator instance,
            // which must be populated before this call.
            gravaLiberacaoDocEnvio.setIdSessaoOp(PassagemBO.operadorGetInstance().getIdSessaoOp());
            // Keeps all but the last two characters of the timestamp and appends ":00", so a value
            // ending in "-0300" ends in "-03:00". A value shorter than two characters throws and
            // ends in the outer catch.
            gravaLiberacaoDocEnvio.setFusoHorario(dataHoraAtual.substring(0, dataHoraAtual.length() - 2) + ":00");
            gravaLiberacaoDocEnvio.setIdViagem(voucher.getIdViagem());
            gravaLiberacaoDocEnvio.setHoraPartida(voucher.getHoraPartida());
            gravaLiberacaoDocEnvio.setLocalidadeEmbarque(voucher.getDescOrigem());
            gravaLiberacaoDocEnvio.setLocalidadeDesembarque(voucher.getDescDestino());
            gravaLiberacaoDocEnvio.setIdOrigem(voucher.getIdOrigem());
            gravaLiberacaoDocEnvio.setIdDestino(voucher.getIdDestino());
            gravaLiberacaoDocEnvio.setPosMesmaViagem(voucher.getMesmaViagem());
            gravaLiberacaoDocEnvio.setIdCaixa(PassagemBO.operadorGetInstance().getIdCaixa());
            gravaLiberacaoDocEnvio.setPassagemXml(listaItemJson);

            try {
                // Drops the last five characters of the boarding date. A value of four characters
                // or fewer, or null, throws here, and the catch sends the value unchanged, null
                // included.
                gravaLiberacaoDocEnvio.setDataEmbarque(voucher.getDataEmbarque().substring(0, voucher.getDataEmbarque().length() - 5));
            } catch (Exception e) {
                gravaLiberacaoDocEnvio.setDataEmbarque(voucher.getDataEmbarque());
            }

            // posNaoEmbarque 1 is added only when the naoEmbarque preference is on.
            if (Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "naoEmbarque", false)) {
                gravaLiberacaoDocEnvio.setPosNaoEmbarque(1);
            }

            // Synchronisation adds posSinc 1 and, from sincronizarSemEmissao, posSemEmissao 1 or
            // 0. The same preference later skips emission for each returned ticket.
            if (sincronizacao) {
                gravaLiberacaoDocEnvio.setPosSinc(1);
                gravaLiberacaoDocEnvio.setPosSemEmissao(Utilitario.LeBoolean(activity, "parametros", "sincronizarSemEmissao", false) ? 1 : 0);
            }

            // Same sale service as GravaPassagemRetarguarda, but through its GravaLiberacao
            // request.
            Retrofit retrofit = Utilitario.ObterRetrofitServico(activity, TipoWebService.VENDAPASSAGEM);

            Call<String> call = retrofit
                    .create(VendaPassagemService.class)
                    .GravaLiberacao(gravaLiberacaoDocEnvio);

            // Blocking call on the current thread. IOException and any other exception are handled
            // by the outer catch.
            Response<String> resposta = call.execute();
            if (resposta.code() == 200) {
                String result = resposta.body();
                // A null or empty body is treated as no answer and rolls the voucher back.
                if (result != null && !result.equals("")) {
                    Gson gson = new Gson();
                    try {
                        final GravaLiberacaoDocRetorno gravaLiberacaoDocRetorno = gson.fromJson(result, GravaLiberacaoDocRetorno.class);
                        // An empty mensagem is accepted. A null one throws NullPointerException
                        // and reaches the catch that rolls the voucher back.
                        if (gravaLiberacaoDocRetorno.getMensagem().equals("")) {
                            // The reply may list several tickets for one voucher. Each is wrapped
                            // in its own single-entry VendaPassagemDocRetorno, the type EmitirBpe
                            // and the printer classes take.
                            for (ListaPassagem passagem : gravaLiberacaoDocRetorno.getPassagens()) {

                                VendaPassagemDocRetorno doc = new VendaPassagemDocRetorno();
                                doc.setListaPassagem(new ArrayList<ListaPassagem>());
                                doc.getListaPassagem().add(passagem);

                                // The local match uses the returned number and the voucher's
                                // numeric series.
                                Passagens passagemBanco = passagensDAO.RetornaPassagem(passagem.getNumPassagem(), voucher.getSerie(), "");
                                // With no local row and passagemPassageiroColo 1, the companion
                                // exists only on the server. The voucher object itself is
                                // rewritten as that companion: its number, seat, name and
                                // documents, desconto equal to the fare, and every amount zero.
                                // excesso, seguro and embarque become "N", and it is saved as a
                                // new synchronised row whose id goes back on voucher.
                                if (passagemBanco == null && passagem.getPassagemPassageiroColo() == 1) {
                                    voucher.setPassagemPassageiroColo(1);
                                    voucher.setNumPassagem(voucher.getPassageiroColo().getNumeroPassagem());
                                    voucher.setPoltrona(voucher.getPassageiroColo().getPoltrona());
                                    voucher.setNomeCliente(voucher.getPassageiroColo().getNome());
                                    voucher.setDocumentoCliente(voucher.getPassageiroColo().getDocumento());
                                    voucher.setCpfCliente(voucher.getPassageiroColo().getCpf());
                                    // desconto takes the whole valorTarifa while valor and
                                    // valorPago are 0, so the stored companion shows the full fare
                                    // as discount.
                                    voucher.setDesconto(voucher.getValorTarifa());
                                    voucher.setChaveBPe(passagem.getChaveBPe());
                                    voucher.setChaveBloco(passagem.getChaveBloco());
                                    // Cleared so the saved companion row has no companion of its
                                    // own.
                                    voucher.setPassageiroColo(null);
                                    voucher.setTipoPassageiro(1);
                                    // percDesconto is stored as a percentage: 1.0 * 100 = 100.0.
                                    voucher.setPercDesconto(1.0D * 100);
                                    voucher.setExcesso("N");
                                    voucher.setSeguro("N");
                                    voucher.setValorSeguro(0d);
                                    voucher.setValorPedagio(0d);
                                    voucher.setEmbarque("N");
                                    voucher.setValorTx(0d);
                                    voucher.setValorPago(0d);
                                    voucher.setValor(0d);
                                    voucher.setSincronizado(1);
                                    // salvarPassagem returns a long that is narrowed to int for
                                    // the id.
                                    voucher.setId((int) passagensDAO.salvarPassagem(voucher));
                                } else {
                                    // Here the row must exist: a null passagemBanco throws
                                    // NullPointerException, and the catch rolls the voucher back
                                    // outside synchronisation. For a stored companion, voucher
                                    // takes that row's number and id so emission addresses it.
                                    if (passagem.getPassagemPassageiroColo() == 1) {
                                        voucher.setNumPassagem(passagem.getNumPassagem());
                                        voucher.setId(passagemBanco.getId());
                                    }
                                    // Marks the matching row synchronised, whether or not it is
                                    // the companion.
                                    passagemBanco.setSincronizado(1);
                                    passagensDAO.atualizaSincronizado(passagemBanco);
                                    // A non-empty block key goes both onto voucher, for the
                                    // emission step, and into the stored row.
                                    if (passagem.getChaveBloco() != null && !passagem.getChaveBloco().equals("")) {
                                        voucher.setChaveBloco(passagem.getChaveBloco());
                                        passagemBanco.setChaveBloco(passagem.getChaveBloco());
                                        passagensDAO.atualizaChaveBloco(passagemBanco);
                                    }
                                }
                                // Set on voucher at every iteration and read by EmitirBpe when it
                                // builds the emission JSON.
                                voucher.setContigencia(registraSemEmissao);
                                // Both persisted UltimaPassagem lists, the default one and
                                // "ultimaPErroVenda", are overwritten with an empty list for every
                                // ticket. Each emission or contingency print below therefore
                                // starts them afresh.
                                ArrayList<UltimaPassagem> ultimaPassagems = new ArrayList<>();
                                Utilitario.GravaObjeto(Objects.requireNonNull(activity), ultimaPassagems, ultimaPassagems.getClass());
                                Utilitario.GravaObjeto(Objects.requireNonNull(activity), ultimaPassagems, ultimaPassagems.getClass(), "ultimaPErroVenda");
                                // Skips emission and printing for this ticket; after the loop, the
                                // backup and the true answer still happen.
                                if (sincronizacao && Utilitario.LeBoolean(activity, "parametros", "sincronizarSemEmissao", false)) {
                                    continue;
                                }
                                // A null or "-1" non-fiscal series emits the electronic document;
                                // any other series prints the server document in contingency.
                                if (voucher.getSerieNaoFiscal() == null || voucher.getSerieNaoFiscal().equals("-1")) {
                                    // EmitirBpe runs on a new thread while this one waits on the
                                    // Thread object. If EmitirBpe returns before calling back, the
                                    // worker's end also wakes the wait, because a terminating
                                    // Thread calls notifyAll on itself.
                                    Thread worker = new Thread(() -> {
                                        // Captured inside the lambda, so it is the worker thread,
                                        // not the waiting one; the callback's notify therefore
                                        // wakes the wait below.
                                        Thread threadOld = Thread.currentThread();
                                        EmitirBpe(doc, voucher, new EmitirBpeCallback() {
                                            @Override
                                            public void onResponse(Boolean sucesso) {
                                                // notify requires the monitor of the object being
                                                // notified, hence the synchronized block on that
                                                // same Thread object.
                                                synchronized (threadOld) {
                                                    threadOld.notify();
                                                }
                                            }
                                        });
                                    });

                                    // Started before the synchronized block below; the block's
                                    // isAlive() check covers a worker that has already finished.
                                    worker.start();

                                    synchronized (worker) {
                                        // The lock is held across isAlive() and wait(), so a
                                        // notify cannot fall between the check and the wait. A
                                        // finished worker skips the wait.
                                        if (worker.isAlive()) worker.wait();
                                    }
                                }
                                else {
                                    // ImprimirContingencia receives the server document with
                                    // passagens null, so the printer classes print from doc. The
                                    // wait works as for emission.
                                    Thread worker = new Thread(() -> {
                                        Thread threadOld = Thread.currentThread();
                                        ImprimirContingencia(doc, null, new ImprimirCallback() {
                                            @Override
                                            public void onResponse(Boolean sucesso, String error) {
                                                synchronized (threadOld) {
                                                    threadOld.notify();
                                                }
                                            }
                                        });
                                    });

                                    worker.start();

                                    synchronized (worker) {
                                        if (worker.isAlive()) worker.wait();
                                    }
                                }
                            }
                            // After all tickets, device types 0, 2, 3, 6 and 7 copy the database
                            // into a backup; other types skip it. Each comparison calls
                            // ObterTipoDispositivo again.
                            if (Utilitario.ObterTipoDispositivo(activity) == 0
                                    || Utilitario.ObterTipoDispositivo(activity) == 6
                                    || Utilitario.ObterTipoDispositivo(activity) == 3
                                    || Utilitario.ObterTipoDispositivo(activity) == 2
                                    || Utilitario.ObterTipoDispositivo(activity) == 7) {
                                // The source and target names are passed straight to
                                // Utilitario.GeraBackup.
                                Utilitario.GeraBackup("DBVendaEmbarcadaPassagens", "BKPPassagens");
                            }

                            // Reached after every ticket, including those skipped by
                            // sincronizarSemEmissao.
                            gravaVoucherRetarguardaCallback.onResponse(true);
                        } else {
                            // A non-empty mensagem rejects the voucher. Outside synchronisation it
                            // is rolled back and the message is shown; during synchronisation
                            // nothing is undone or shown.
                            if (sincronizacao == false) {
                                // Rollback before the message: the counters are stepped back and
                                // the row deleted, including any companion row.
                                ExcluiPassagem(voucher);

                                final GravaLiberacaoDocRetorno gravaLiberacaoDocRetorno1 = gravaLiberacaoDocRetorno;
                                progressDialog.dismiss();
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        new MsgInformation(activity, activity.getString(R.string.app_name),
                                                gravaLiberacaoDocRetorno1.getMensagem()).Execute();
                                    }
                                });
                            }
                            // true is reported even after a rejection, so the caller cannot tell
                            // success from failure by this answer.
                            gravaVoucherRetarguardaCallback.onResponse(true);
                        }
                    } catch (Exception socketEx) {
                        // Reached by parse errors, database errors and an interrupted wait. The
                        // handling matches a rejection, with the exception text as the message.
                        if (sincronizacao == false) {
                            ExcluiPassagem(voucher);
                            final Exception erroW = socketEx;
                            progressDialog.dismiss();
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new MsgInformation(activity, activity.getString(R.string.app_name),
                                            erroW.getMessage()).Execute();
                                }
                            });
                        }
                        gravaVoucherRetarguardaCallback.onResponse(true);
                    }
                } else {
                    // Empty body: outside synchronisation the voucher is rolled back with a fixed
                    // message.
                    if (sincronizacao == false) {
                        ExcluiPassagem(voucher);
                        progressDialog.dismiss();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new MsgInformation(activity, activity.getString(R.string.app_name),
                                        "Não foi possível obter o retorno do servidor").Execute();
                            }
                        });
                    }
                    gravaVoucherRetarguardaCallback.onResponse(true);
                }
            } else {
                // Non-200 reply: the same rollback, with the erroSemResposta text.
                if (sincronizacao == false) {
                    ExcluiPassagem(voucher);
                    progressDialog.dismiss();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new MsgInformation(activity, activity.getString(R.string.app_name),
                                    activity.getString(R.string.erroSemResposta)).Execute();
                        }
                    });
                }
                gravaVoucherRetarguardaCallback.onResponse(true);
            }
        } catch (final Exception erroRetaguarda) {
            // Also catches failures while building the request, such as the time-zone substring,
            // and IOException from the call. The erroRetaguarda text is prefixed to the exception
            // message.
            if (sincronizacao == false) {
                ExcluiPassagem(voucher);
                progressDialog.dismiss();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new MsgInformation(activity, activity.getString(R.string.app_name),
                                activity.getString(R.string.erroRetaguarda) + erroRetaguarda.getMessage()).Execute();
                    }
                });
            }
            gravaVoucherRetarguardaCallback.onResponse(true);
        }
    }

    /**
     * sucesso reports the printing outcome, not the emission: a rejected emission that prints in
     * contingency still answers true.
     */
    public interface EmitirBpeCallback {
        void onResponse(Boolean sucesso);
    }

    /**
     * Sends doc through PassagemBO.JsonPassagemBPe to the emission service and copies the first
     * returned entry into voucher. It reports that entry with GravaDadosRetornoBPe and prints
     * normally when its status is 100. Any other status, an empty list, a null parse, a non-200
     * reply or an exception prints in contingency instead: from doc with marcarVoucher, from the
     * local voucher otherwise. voucher must not be null, since its contingency flag is read while
     * building the request.
     */
    public void EmitirBpe(final VendaPassagemDocRetorno doc, final Passagens voucher, EmitirBpeCallback emitirBpeCallback) {
        // Runs on the calling worker thread; only the text change is posted to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.setMessage(activity.getString(R.string.enviandoBPe));
            }
        });
        try {
            // Uses the ENVIAR_BPE endpoint of the TipoWebServiceBpe set, separate from the sale
            // service.
            Retrofit retrofit = Utilitario.ObterRetrofitServico(activity, TipoWebServiceBpe.ENVIAR_BPE);
            // The contingency flag on voucher, which the two Grava methods set from
            // registraSemEmissao, goes into the emission JSON.
            Call<String> Chamada = retrofit.create(ServicoImpressao.class).EnviarBPe(
                    PassagemBO.JsonPassagemBPe(doc, voucher.isContigencia()).toString());
            // Blocking call. Any exception reaches the catch at the end, which prints in
            // contingency.
            Response<String> resposta = Chamada.execute();
            if (resposta.code() == 200) {
                String result = resposta.body();
                // Gson answers null for a null or empty body, and the check below sends that case
                // to contingency printing.
                EmissaoBPeRetorno emissao = gson.fromJson(result, new TypeToken<EmissaoBPeRetorno>() {
                }.getType());
                if (emissao != null && emissao.getBPeDadosEmissao().size() > 0) {
                    // Only the first entry is used; any further entries are ignored.
                    final BPeDadosEmissao dados = emissao.getBPeDadosEmissao().get(0);
                    voucher.setProtocolo(dados.getProtocolo());
                    voucher.setChaveBPe(dados.getChave());
                    voucher.setcStat(dados.getCstat());
                    voucher.setDataAutorizacao(dados.getDataAutorizacao());
                    voucher.setQrCode(dados.getQrCode());

                    // The XML is kept as Base64 without line breaks (NO_WRAP). Its bytes come from
                    // String.getBytes(), which uses Android's default charset, UTF-8.
                    voucher.setXmlBase64(Base64.encodeToString(dados.getXML().getBytes(), Base64.NO_WRAP));
                    voucher.setDataEmissao(dados.getDataEmissao());
                    // With marcarVoucher, the emission data stays on the in-memory voucher and
                    // reaches only the server below, not the local table.
                    if (!marcarVoucher)
                        passagensDAO.salvaDadosBPe(voucher);

                    // Runs synchronously before printing, and its answer is ignored. A failure
                    // there shows its own message but does not stop the print.
                    GravaDadosRetornoBPe(voucher, new GravaDadosRetornoBPeCallback() {
                        @Override
                        public void onResponse(Boolean b) {

                        }
                    });

                    // 100 is the only status that leads to normal printing. Every other value
                    // falls to the contingency branch further down, after the data above was
                    // already saved and sent.
                    if (dados.getCstat() == 100) {
                        // The printing message is set only outside synchronisation and only when
                        // sale printing is enabled.
                        if (!sincronizacao && Utilitario.LeBoolean(activity, "IMPRESSAO", "VENDA", true)) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.setMessage(activity.getString(R.string.aguardeImpressao));
                                }
                            });
                        }
                        // Synchronisation ends here with success, after the data was saved and
                        // reported but before any print or history entry.
                        if (sincronizacao) {
                            emitirBpeCallback.onResponse(true);
                            return;
                        }
                        // A tipo 0 entry built from doc and the emission data. The same object is
                        // added to both lists, so the print callbacks can remove it again.
                        UltimaPassagem ultimaPassagem = new UltimaPassagem();
                        ultimaPassagem.setTipo(0);
                        ultimaPassagem.setPassagem(doc);
                        ultimaPassagem.setDadosEmissao(dados);
                        ArrayList<UltimaPassagem> ultimaPassagems = new ArrayList<>();
                        ArrayList<UltimaPassagem> ultimaPassagemsErroVenda = new ArrayList<>();
                        // Both lists are read back from storage before appending. A null result
                        // would make the add() calls throw, and the catch at the end would then
                        // print in contingency.
                        ultimaPassagems = (ArrayList<UltimaPassagem>) Utilitario.LeObjeto(activity, ultimaPassagems.getClass());
                        ultimaPassagemsErroVenda = (ArrayList<UltimaPassagem>) Utilitario.LeObjeto(activity, ultimaPassagemsErroVenda.getClass(), "ultimaPErroVenda");

                        // The print callbacks for device types 3, 7 and 9 remove this entry from
                        // "ultimaPErroVenda" after a successful print. On other types, and after
                        // failures, it stays there.
                        final ArrayList<UltimaPassagem> finalUltimaP = ultimaPassagemsErroVenda;

                        // The entry is appended to both lists, and both are written back before
                        // printing starts. It therefore stays in "ultimaPErroVenda" if the process
                        // stops mid-print.
                        ultimaPassagems.add(ultimaPassagem);
                        ultimaPassagemsErroVenda.add(ultimaPassagem);
                        Utilitario.GravaObjeto(activity, ultimaPassagems, ultimaPassagems.getClass());
                        Utilitario.GravaObjeto(activity, ultimaPassagemsErroVenda, ultimaPassagemsErroVenda.getClass(), "ultimaPErroVenda");
                        // Every new print resets qtdReimpressaoUltimaVenda to 0.
                        Utilitario.GravaInteiro(activity, "parametros", "qtdReimpressaoUltimaVenda", 0);
                        // IMPRESSAO/VENDA defaults to true. When it is false, nothing is printed
                        // and the else below answers true, with the history already written.
                        if (Utilitario.LeBoolean(activity, "IMPRESSAO", "VENDA", true)) {
                            // The device type picks the printer class, and types 0 to 9 each have
                            // a case. Any other value matches none, so emitirBpeCallback is never
                            // called.
                            switch (Utilitario.ObterTipoDispositivo(activity)) {
                                case 0:
                                    // Impressão via Bematech
                                    final ImpressaoBpeBematech impressaoBpeBematech = new ImpressaoBpeBematech(doc, dados, activity, false);
                                    // For this type the coupon follows the ticket whatever the
                                    // ticket result. When a coupon is printed, its result replaces
                                    // the ticket's.
                                    impressaoBpeBematech.Imprimir(new ImprimirCallback() {
                                        @Override
                                        public void onResponse(Boolean sucesso, String error) {
                                            // imprimirCupomEmbarque takes precedence over
                                            // ImprimirCupomEmbarqueResumido when both are on. The
                                            // 1 s pause runs on whichever thread delivered the
                                            // ticket callback.
                                            if(Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "imprimirCupomEmbarque", false)) {
                                                try{
                                                    Thread.sleep(1000);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                // The coupon callback's result is what the caller
                                                // receives.
                                                impressaoBpeBematech.ImprimirCupomEmbarque(new ImprimirCupomEmbarqueCallback() {
                                                    @Override
                                                    public void onResponse(Boolean sucesso) {
                                                        emitirBpeCallback.onResponse(sucesso);
                                                    }
                                                });
                                            }
                                            else if(Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "ImprimirCupomEmbarqueResumido", false))
                                            {
                                                try{
                                                    Thread.sleep(1000);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                impressaoBpeBematech.ImprimirCupomEmbarqueResumido(new ImprimirCupomEmbarqueResumidoCallback() {
                                                    @Override
                                                    public void onResponse(Boolean sucesso) {
                                                        emitirBpeCallback.onResponse(sucesso);
                                                    }
                                                });
                                            }
                                            else
                                            {
                                                // With no coupon configured, the ticket's own result
                                                // is passed on.
                                                emitirBpeCallback.onResponse(sucesso);
                                            }
                                        }
                                    });
                                    break;
                                case 1:
                                    // Impressão via Alvonia
                                    final ImpressaoBPeAlvonia impressaoBPeAlvonia = new ImpressaoBPeAlvonia(doc, dados, activity, false);
                                    // Type 1 follows the type 0 sequence with its own printer
                                    // class and a 1 s pause.
                                    impressaoBPeAlvonia.Imprimir(new ImprimirCallback() {
                                        @Override
                                        public void onResponse(Boolean sucesso, String error) {
                                            if(Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "imprimirCupomEmbarque", false)) {
                                                try{
                                                    Thread.sleep(1000);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                impressaoBPeAlvonia.ImprimirCupomEmbarque(new ImprimirCupomEmbarqueCallback() {
                                                    @Override
                                                    public void onResponse(Boolean sucesso) {
                                                        emitirBpeCallback.onResponse(sucesso);
                                                    }
                                                });
                                            }
                                            else if(Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "ImprimirCupomEmbarqueResumido", false))
                                            {
                                                try{
                                                    Thread.sleep(1000);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                impressaoBPeAlvonia.ImprimirCupomEmbarqueResumido(new ImprimirCupomEmbarqueResumidoCallback() {
                                                    @Override
                                                    public void onResponse(Boolean sucesso) {
                                                        emitirBpeCallback.onResponse(sucesso);
                                                    }
                                                });
                                            }
                                            else
                                            {
                                                emitirBpeCallback.onResponse(sucesso);
                                            }
                                        }
                                    });
                                    break;
                                case 3:
                                case 7:
                                    // Impressão via Ingenico
                                    final ImpressaoBpeIngenico impressaoBpeIngenico = new ImpressaoBpeIngenico(doc, dados, activity, false);
                                    // Types 3 and 7 share this class. Unlike types 0 and 1, a
                                    // failed ticket skips the coupon, offers a reprint dialog and
                                    // answers false.
                                    impressaoBpeIngenico.Imprimir(new ImprimirCallback() {
                                        @Override
                                        public void onResponse(Boolean sucesso, String error) {
                                            if (sucesso) {
                                                // After a successful print the entry leaves the
                                                // persisted error list, so for these types
                                                // "ultimaPErroVenda" keeps only failed prints.
                                                finalUltimaP.remove(ultimaPassagem);
                                                Utilitario.GravaObjeto(activity, finalUltimaP, finalUltimaP.getClass(), "ultimaPErroVenda");
                                                if (Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "imprimirCupomEmbarque", false)) {
                                                    try{
                                                        // These types pause 2 s before the coupon, where
                                                        // most others pause 1 s.
                                                        Thread.sleep(2000);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    impressaoBpeIngenico.ImprimirCupomEmbarque(new ImprimirCupomEmbarqueCallback() {
                                                        @Override
                                                        public void onResponse(Boolean sucesso) {
                                                            emitirBpeCallback.onResponse(sucesso);
                                                        }
                                                    });
                                                }
                                                else if(Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "ImprimirCupomEmbarqueResumido", false))
                                                {
                                                    try{
                                                        Thread.sleep(2000);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    impressaoBpeIngenico.ImprimirCupomEmbarqueResumido(new ImprimirCupomEmbarqueResumidoCallback() {
                                                        @Override
                                                        public void onResponse(Boolean sucesso) {
                                                            emitirBpeCallback.onResponse(sucesso);
                                                        }
                                                    });
                                                }
                                                else
                                                {
                                                    emitirBpeCallback.onResponse(sucesso);
                                                }
                                            } else {
                                                // NaoSolicitarReimpressaoFalha set to true
                                                // suppresses the dialog; false is answered either
                                                // way.
                                                if (Utilitario.LeBoolean(activity, "parametros", "NaoSolicitarReimpressaoFalha", false) == false) {
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // The progress dialog is closed before the question
                                                            // appears.
                                                            if (progressDialog.isShowing()) progressDialog.dismiss();
                                                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                                            builder.setTitle("Erro na impressão, verifique o papel. Deseja reimprimir ?");
                                                            builder.setPositiveButton("SIM", new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int id) {
                                                                    // The reprint task is built with the two-argument
                                                                    // constructor and true; the type 4 and Bluetooth
                                                                    // paths use the one-argument form.
                                                                    new ProcessaReimpressaoTask(activity, true).execute();
                                                                }
                                                            });
                                                            builder.setNegativeButton("NÃO", new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int id) {
                                                                }
                                                            });
                                                            builder.show();
                                                        }
                                                    });
                                                }
                                                // Answered right after the dialog is posted, without
                                                // waiting for the user's choice.
                                                emitirBpeCallback.onResponse(false);
                                            }
                                        }
                                    });
                                    break;
                                case 9:
                                    // Impressão via Stone
                                    final ImpressaoBpeStone impressaoBpeStone = new ImpressaoBpeStone(doc, dados, activity, false);
                                    // Type 9 follows the type 3/7 pattern, including removal from
                                    // the error list, with a 1 s pause before the coupon.
                                    impressaoBpeStone.Imprimir(new ImprimirCallback() {
                                        @Override
                                        public void onResponse(Boolean sucesso, String error) {
                                            if (sucesso) {
                                                finalUltimaP.remove(ultimaPassagem);
                                                Utilitario.GravaObjeto(activity, finalUltimaP, finalUltimaP.getClass(), "ultimaPErroVenda");
                                                if (Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "imprimirCupomEmbarque", false)) {
                                                    try{
                                                        Thread.sleep(1000);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    impressaoBpeStone.ImprimirCupomEmbarque(new ImprimirCupomEmbarqueCallback() {
                                                        @Override
                                                        public void onResponse(Boolean sucesso) {
                                                            emitirBpeCallback.onResponse(sucesso);
                                                        }
                                                    });
                                                }
                                                else if(Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "ImprimirCupomEmbarqueResumido", false))
                                                {
                                                    try{
                                                        Thread.sleep(1000);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    impressaoBpeStone.ImprimirCupomEmbarqueResumido(new ImprimirCupomEmbarqueResumidoCallback() {
                                                        @Override
                                                        public void onResponse(Boolean sucesso) {
                                                            emitirBpeCallback.onResponse(sucesso);
                                                        }
                                                    });
                                                }
                                                else
                                                {
                                                    emitirBpeCallback.onResponse(sucesso);
                                                }
                                            } else {
                                                if (Utilitario.LeBoolean(activity, "parametros", "NaoSolicitarReimpressaoFalha", false) == false) {
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (progressDialog.isShowing()) progressDialog.dismiss();
                                                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                                            builder.setTitle("Erro na impressão, verifique o papel. Deseja reimprimir ?");
                                                            builder.setPositiveButton("SIM", new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int id) {
                                                                    new ProcessaReimpressaoTask(activity, true).execute();
                                                                }
                                                            });
                                                            builder.setNegativeButton("NÃO", new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int id) {
                                                                }
                                                            });
                                                            builder.show();
                                                        }
                                                    });
                                                }
                                                emitirBpeCallback.onResponse(false);
                                            }
                                        }
                                    });
                                    break;
                                case 8:
                                    // Impressão via Safra
                                    final ImpressaoBpeSafra impressaoBpeSafra = new ImpressaoBpeSafra(doc, dados, activity, false);
                                    // Type 8 follows the type 0 pattern: no result check before
                                    // the coupon and a 1 s pause.
                                    impressaoBpeSafra.Imprimir(new ImprimirCallback() {
                                        @Override
                                        public void onResponse(Boolean sucesso, String error) {
                                            if(Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "imprimirCupomEmbarque", false)) {
                                                try{
                                                    Thread.sleep(1000);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                impressaoBpeSafra.ImprimirCupomEmbarque(new ImprimirCupomEmbarqueCallback() {
                                                    @Override
                                                    public void onResponse(Boolean sucesso) {
                                                        emitirBpeCallback.onResponse(sucesso);
                                                    }
                                                });
                                            }
                                            else if(Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "ImprimirCupomEmbarqueResumido", false))
                                            {
                                                try{
                                                    Thread.sleep(1000);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                impressaoBpeSafra.ImprimirCupomEmbarqueResumido(new ImprimirCupomEmbarqueResumidoCallback() {
                                                    @Override
                                                    public void onResponse(Boolean sucesso) {
                                                        emitirBpeCallback.onResponse(sucesso);
                                                    }
                                                });
                                            }
                                            else
                                            {
                                                emitirBpeCallback.onResponse(sucesso);
                                            }
                                        }
                                    });
                                    break;
                                case 4:
                                    // Impressão via Cielo
                                    final ImpressaoBpeCieloLio impressaoBpeCieloLio = new ImpressaoBpeCieloLio(doc, dados, activity, false);
                                    // Type 4 checks the ticket result like types 3, 7 and 9, but
                                    // leaves the entry in the error list even after success.
                                    impressaoBpeCieloLio.Imprimir(new ImprimirCallback() {
                                        @Override
                                        public void onResponse(Boolean sucesso, String error) {
                                            if (sucesso) {
                                                if (Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "imprimirCupomEmbarque", false)) {
                                                    try{
                                                        Thread.sleep(1000);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    impressaoBpeCieloLio.ImprimirCupomEmbarque(new ImprimirCupomEmbarqueCallback() {
                                                        @Override
                                                        public void onResponse(Boolean sucesso) {
                                                            emitirBpeCallback.onResponse(sucesso);
                                                        }
                                                    });
                                                } else if (Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "ImprimirCupomEmbarqueResumido", false)) {
                                                    try{
                                                        Thread.sleep(1000);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    impressaoBpeCieloLio.ImprimirCupomEmbarqueResumido(new ImprimirCupomEmbarqueResumidoCallback() {
                                                        @Override
                                                        public void onResponse(Boolean sucesso) {
                                                            emitirBpeCallback.onResponse(sucesso);
                                                        }
                                                    });
                                                } else {
                                                    emitirBpeCallback.onResponse(sucesso);
                                                }
                                            } else {
                                                // On failure with a connection available, the
                                                // printer's error text is sent to the audit log by a
                                                // blocking request on this callback thread, before
                                                // the dialog is posted.
                                                if (Utilitario.VerificaConexao(activity)) {
                                                    GravaLogServico(error);
                                                }
                                                if (Utilitario.LeBoolean(activity, "parametros", "NaoSolicitarReimpressaoFalha", false) == false) {
                                                    activity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (progressDialog.isShowing()) progressDialog.dismiss();
                                                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                                            builder.setTitle("Erro na impressão, deseja reimprimir ?");
                                                            builder.setPositiveButton("SIM", new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int id) {
                                                                    // This reprint uses the one-argument
                                                                    // ProcessaReimpressaoTask constructor, unlike types
                                                                    // 3, 7 and 9.
                                                                    new ProcessaReimpressaoTask(activity).execute();
                                                                }
                                                            });
                                                            builder.setNegativeButton("NÃO", new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int id) {
                                                                }
                                                            });
                                                            builder.show();
                                                        }
                                                    });
                                                }
                                                emitirBpeCallback.onResponse(false);
                                            }
                                        }
                                    });
                                    break;
                                case 5:
                                    // Impressão via Getnet
                                    final ImpressaoBpeGetnet impressaoBpeGetnet = new ImpressaoBpeGetnet(doc, dados, activity, false);
                                    // Type 5 follows the type 0 pattern but pauses 2 s before
                                    // either coupon.
                                    impressaoBpeGetnet.Imprimir(new ImprimirCallback() {
                                        @Override
                                        public void onResponse(Boolean sucesso, String error) {
                                            if(Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "imprimirCupomEmbarque", false)) {
                                                try{
                                                    Thread.sleep(2000);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                impressaoBpeGetnet.ImprimirCupomEmbarque(new ImprimirCupomEmbarqueCallback() {
                                                    @Override
                                                    public void onResponse(Boolean sucesso) {
                                                        emitirBpeCallback.onResponse(sucesso);
                                                    }
                                                });
                                            }
                                            else if(Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "ImprimirCupomEmbarqueResumido", false))
                                            {
                                                try{
                                                    Thread.sleep(2000);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                impressaoBpeGetnet.ImprimirCupomEmbarqueResumido(new ImprimirCupomEmbarqueResumidoCallback() {
                                                    @Override
                                                    public void onResponse(Boolean sucesso) {
                                                        emitirBpeCallback.onResponse(sucesso);
                                                    }
                                                });
                                            }
                                            else
                                            {
                                                emitirBpeCallback.onResponse(sucesso);
                                            }
                                        }
                                    });
                                    break;
                                case 6:
                                    // Impressão via PagSeguro
                                    final ImpressaoBpePagSeguro impressaoBpePagSeguro = new ImpressaoBpePagSeguro(doc, dados, activity, false);
                                    // Type 6 follows the type 0 pattern with a 1 s pause.
                                    impressaoBpePagSeguro.Imprimir(new ImprimirCallback() {
                                        @Override
                                        public void onResponse(Boolean sucesso, String error) {
                                            if(Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "imprimirCupomEmbarque", false)) {
                                                try{
                                                    Thread.sleep(1000);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                impressaoBpePagSeguro.ImprimirCupomEmbarque(new ImprimirCupomEmbarqueCallback() {
                                                    @Override
                                                    public void onResponse(Boolean sucesso) {
                                                        emitirBpeCallback.onResponse(sucesso);
                                                    }
                                                });
                                            }
                                            else if(Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "ImprimirCupomEmbarqueResumido", false))
                                            {
                                                try{
                                                    Thread.sleep(1000);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                impressaoBpePagSeguro.ImprimirCupomEmbarqueResumido(new ImprimirCupomEmbarqueResumidoCallback() {
                                                    @Override
                                                    public void onResponse(Boolean sucesso) {
                                                        emitirBpeCallback.onResponse(sucesso);
                                                    }
                                                });
                                            }
                                            else
                                            {
                                                emitirBpeCallback.onResponse(sucesso);
                                            }
                                        }
                                    });
                                    break;
                                case 2:
                                    // Bluetooth type 1 selects the Tellevia class, type 2 the
                                    // ImpressaoBPeBluetooth class, and any other value the generic
                                    // class.
                                    if (Utilitario.ObterTipoDispositivoBluetooth(activity) == 1) {
                                        // Impressão via Bluetooth Tellevia
                                        final ImpressaoBPeBluetoothTellevia impressaoBPeBluetoothTellevia = new ImpressaoBPeBluetoothTellevia(doc, dados, activity, false);
                                        // With a coupon, the caller hears back no sooner than 5.5
                                        // + 1 + 5.5 = 12 s after the ticket callback; without one,
                                        // after 5.5 s.
                                        impressaoBPeBluetoothTellevia.Imprimir(new ImprimirCallback() {
                                            @Override
                                            public void onResponse(Boolean sucesso, String error) {
                                                try {
                                                    // Tellevia waits 5.5 seconds after the ticket, and
                                                    // again after the coupon, before continuing. It does
                                                    // not check the ticket result.
                                                    Thread.sleep(5500);
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }
                                                if(Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "imprimirCupomEmbarque", false)) {
                                                    try{
                                                        Thread.sleep(1000);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    impressaoBPeBluetoothTellevia.ImprimirCupomEmbarque(new ImprimirCupomEmbarqueCallback() {
                                                        @Override
                                                        public void onResponse(Boolean sucesso) {
                                                            try {
                                                                Thread.sleep(5500);
                                                            } catch (Exception ex) {
                                                                ex.printStackTrace();
                                                            }
                                                            emitirBpeCallback.onResponse(sucesso);
                                                        }
                                                    });
                                                }
                                                else if(Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "ImprimirCupomEmbarqueResumido", false))
                                                {
                                                    try{
                                                        Thread.sleep(1000);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    impressaoBPeBluetoothTellevia.ImprimirCupomEmbarqueResumido(new ImprimirCupomEmbarqueResumidoCallback() {
                                                        @Override
                                                        public void onResponse(Boolean sucesso) {
                                                            try {
                                                                Thread.sleep(5500);
                                                            } catch (Exception ex) {
                                                                ex.printStackTrace();
                                                            }
                                                            emitirBpeCallback.onResponse(sucesso);
                                                        }
                                                    });
                                                }
                                                else
                                                {
                                                    emitirBpeCallback.onResponse(sucesso);
                                                }

                                            }
                                        });
                                    } else if (Utilitario.ObterTipoDispositivoBluetooth(activity) == 2)
                                    {
                                        // Exceptions thrown while building the printer or starting
                                        // Imprimir go to the catch below, which answers false and
                                        // offers the same reconnect dialog.
                                        try {
                                            final ImpressaoBPeBluetooth impressaoBPeBluetooth = new ImpressaoBPeBluetooth(doc, dados, activity, false);
                                            impressaoBPeBluetooth.Imprimir(new ImprimirCallback() {
                                                @Override
                                                public void onResponse(Boolean sucesso, String error) {
                                                    // Only a successful ticket waits 5.5 s and may print
                                                    // a coupon; a coupon adds 1 s before it and 5.5 s
                                                    // after it.
                                                    if (sucesso) {
                                                        try {
                                                            Thread.sleep(5500);
                                                        } catch (Exception ex) {
                                                            ex.printStackTrace();
                                                        }
                                                        if(Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "imprimirCupomEmbarque", false)) {
                                                            try{
                                                                Thread.sleep(1000);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                            impressaoBPeBluetooth.ImprimirCupomEmbarque(new ImprimirCupomEmbarqueCallback() {
                                                                @Override
                                                                public void onResponse(Boolean sucesso) {
                                                                    try {
                                                                        Thread.sleep(5500);
                                                                    } catch (Exception ex) {
                                                                        ex.printStackTrace();
                                                                    }
                                                                    emitirBpeCallback.onResponse(sucesso);
                                                                }
                                                            });
                                                        }
                                                        else if(Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "ImprimirCupomEmbarqueResumido", false))
                                                        {
                                                            try{
                                                                Thread.sleep(1000);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                            impressaoBPeBluetooth.ImprimirCupomEmbarqueResumido(new ImprimirCupomEmbarqueResumidoCallback() {
                                                                @Override
                                                                public void onResponse(Boolean sucesso) {
                                                                    try {
                                                                        Thread.sleep(5500);
                                                                    } catch (Exception ex) {
                                                                        ex.printStackTrace();
                                                                    }
                                                                    emitirBpeCallback.onResponse(sucesso);
                                                                }
                                                            });
                                                        }
                                                        else
                                                        {
                                                            emitirBpeCallback.onResponse(sucesso);
                                                        }
                                                    } else {
                                                        // false is answered before the dialog is posted, so
                                                        // the reconnect choice happens after the caller
                                                        // already has its answer.
                                                        emitirBpeCallback.onResponse(false);
                                                        if (Utilitario.LeBoolean(activity, "parametros", "NaoSolicitarReimpressaoFalha", false) == false) {
                                                            activity.runOnUiThread(new Runnable() {
                                                                public void run() {
                                                                    // mHandler is created once, on the UI thread, and
                                                                    // handed to WorkService.addHandler; later failures
                                                                    // skip this block.
                                                                    if (mHandler == null) {
                                                                        mHandler = null;
                                                                        mHandler = new MHandler(activity);
                                                                        mHandler.removeCallbacksAndMessages(null);
                                                                        WorkService.addHandler(mHandler);
                                                                    }

                                                                    // The shared WorkService.workThread is created and
                                                                    // started only when absent. It is then given 1 s,
                                                                    // slept on the UI thread, before its state is read.
                                                                    if (WorkService.workThread == null) {
                                                                        WorkService.workThread = new WorkThread(mHandler, activity);
                                                                        WorkService.workThread.start();
                                                                        try {
                                                                            Thread.sleep(1000);
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }

                                                                    // An exception from isConnected() is swallowed and
                                                                    // read as not connected.
                                                                    boolean IsConnected = false;
                                                                    try {
                                                                        IsConnected = WorkService.workThread.isConnected();
                                                                    } catch (Exception exx) {}
                                                                    // When the work thread is already connected, nothing
                                                                    // is shown, so no reprint is offered from here.
                                                                    if (!IsConnected) {
                                                                        // The adapter is looked up again here, on the UI
                                                                        // thread, each time a dialog is needed.
                                                                        btAdapter = BluetoothAdapter.getDefaultAdapter();
                                                                        final ArrayList<String> bluetoothTypes = new ArrayList<String>();
                                                                        final ArrayList<String> bluetoothAdress = new ArrayList<String>();
                                                                        if (btAdapter != null) {
                                                                            // Paired devices fill two parallel lists, names and
                                                                            // addresses, so the tapped position selects both.
                                                                            Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();
                                                                            if (pairedDevices.size() > 0) {
                                                                                for (BluetoothDevice device : pairedDevices) {
                                                                                    bluetoothTypes.add(device.getName());
                                                                                    bluetoothAdress.add(device.getAddress());
                                                                                }
                                                                            }
                                                                        }
                                                                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                                                        builder.setTitle("Erro na impressão, verifique a impressora bluetooth. ");
                                                                        // With no paired devices, or no adapter, the dialog
                                                                        // shows only its title.
                                                                        builder.setItems(bluetoothTypes.toArray(new String[bluetoothTypes.size()]), new DialogInterface.OnClickListener() {
                                                                            public void onClick(DialogInterface dialog, int pos) {
                                                                                // The choice is stored on PassagemBO's shared sale
                                                                                // instance, which later reprints read from.
                                                                                PassagemBO.passagemVendaGetInstance().setImpressora(pos);
                                                                                PassagemBO.passagemVendaGetInstance().setMacImpressora(bluetoothAdress.get(pos));
                                                                                PassagemBO.passagemVendaGetInstance().setNomeImpressora(bluetoothTypes.get(pos));
                                                                                // The work thread is asked to connect to the chosen
                                                                                // address.
                                                                                WorkService.workThread.connectBt(bluetoothAdress.get(pos));
                                                                                try {
                                                                                    Thread.sleep(1000);
                                                                                } catch (Exception e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                                // The reprint starts after a fixed 1 s pause on the
                                                                                // UI thread, whether or not the connection is ready
                                                                                // by then.
                                                                                new ProcessaReimpressaoTask(activity).execute();
                                                                            }
                                                                        });
                                                                        builder.create().show();
                                                                    }
                                                                }
                                                            });
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                        catch (Exception e)
                                        {
                                            // Gives the same answer and dialog as a failed print
                                            // above, for failures while starting the print.
                                            emitirBpeCallback.onResponse(false);
                                            if (Utilitario.LeBoolean(activity, "parametros", "NaoSolicitarReimpressaoFalha", false) == false) {
                                                activity.runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        if (mHandler == null) {
                                                            mHandler = null;
                                                            mHandler = new MHandler(activity);
                                                            mHandler.removeCallbacksAndMessages(null);
                                                            WorkService.addHandler(mHandler);
                                                        }

                                                        if (WorkService.workThread == null) {
                                                            WorkService.workThread = new WorkThread(mHandler, activity);
                                                            WorkService.workThread.start();
                                                            try {
                                                                Thread.sleep(1000);
                                                            } catch (Exception ex) {
                                                                ex.printStackTrace();
                                                            }
                                                        }

                                                        boolean IsConnected = false;
                                                        try {
                                                            IsConnected = WorkService.workThread.isConnected();
                                                        } catch (Exception exx) {}
                                                        if (!IsConnected) {
                                                            btAdapter = BluetoothAdapter.getDefaultAdapter();
                                                            final ArrayList<String> bluetoothTypes = new ArrayList<String>();
                                                            final ArrayList<String> bluetoothAdress = new ArrayList<String>();
                                                            if (btAdapter != null) {
                                                                Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();
                                                                if (pairedDevices.size() > 0) {
                                                                    for (BluetoothDevice device : pairedDevices) {
                                                                        bluetoothTypes.add(device.getName());
                                                                        bluetoothAdress.add(device.getAddress());
                                                                    }
                                                                }
                                                            }
                                                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                                            builder.setTitle("Erro na impressão, verifique a impressora bluetooth.");
                                                            builder.setItems(bluetoothTypes.toArray(new String[bluetoothTypes.size()]), new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int pos) {
                                                                    PassagemBO.passagemVendaGetInstance().setImpressora(pos);
                                                                    PassagemBO.passagemVendaGetInstance().setMacImpressora(bluetoothAdress.get(pos));
                                                                    PassagemBO.passagemVendaGetInstance().setNomeImpressora(bluetoothTypes.get(pos));
                                                                    WorkService.workThread.connectBt(bluetoothAdress.get(pos));
                                                                    try {
                                                                        Thread.sleep(1000);
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                    new ProcessaReimpressaoTask(activity).execute();
                                                                }
                                                            });
                                                            builder.create().show();
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    } else {
                                        // Impressão via genérica BT
                                        try {
                                            // Generic Bluetooth class, used for every Bluetooth
                                            // subtype other than 1 and 2.
                                            final ImpressaoBPeBluetoothGenerica impressaoBPeBluetoothGenerica = new ImpressaoBPeBluetoothGenerica(doc, dados, activity, false);
                                            impressaoBPeBluetoothGenerica.Imprimir(new ImprimirCallback() {
                                                @Override
                                                public void onResponse(Boolean sucesso, String error) {
                                                    // Only a successful ticket leads to a coupon;
                                                    // failures go to the printer-choice dialog.
                                                    if (sucesso) {
                                                        if (Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "imprimirCupomEmbarque", false)) {
                                                            try{
                                                                Thread.sleep(1000);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                            impressaoBPeBluetoothGenerica.ImprimirCupomEmbarque(new ImprimirCupomEmbarqueCallback() {
                                                                @Override
                                                                public void onResponse(Boolean sucesso) {
                                                                    emitirBpeCallback.onResponse(sucesso);
                                                                }
                                                            });
                                                        } else {
                                                            // The else pauses 1 s before it even reads the
                                                            // summary flag, so a ticket with no coupon still
                                                            // waits 1 s before the answer.
                                                            try
                                                            {
                                                                Thread.sleep(1000);
                                                            } catch (Exception ex) {
                                                                ex.printStackTrace();
                                                            }
                                                            if (Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "ImprimirCupomEmbarqueResumido", false)) {
                                                                impressaoBPeBluetoothGenerica.ImprimirCupomEmbarqueResumido(new ImprimirCupomEmbarqueResumidoCallback() {
                                                                    @Override
                                                                    public void onResponse(Boolean sucesso) {
                                                                        emitirBpeCallback.onResponse(sucesso);
                                                                    }
                                                                });
                                                            } else {
                                                                emitirBpeCallback.onResponse(sucesso);
                                                            }
                                                        }
                                                    } else {
                                                        // Unlike subtype 2, a failure here makes no
                                                        // WorkService connection; the dialog only stores the
                                                        // chosen printer and starts the reprint.
                                                        emitirBpeCallback.onResponse(false);
                                                        if (Utilitario.LeBoolean(activity, "parametros", "NaoSolicitarReimpressaoFalha", false) == false) {
                                                            activity.runOnUiThread(new Runnable() {
                                                                public void run() {
                                                                    // The adapter and the paired list are rebuilt for
                                                                    // each dialog.
                                                                    btAdapter = BluetoothAdapter.getDefaultAdapter();
                                                                    final ArrayList<String> bluetoothTypes = new ArrayList<String>();
                                                                    final ArrayList<String> bluetoothAdress = new ArrayList<String>();
                                                                    if (btAdapter != null) {
                                                                        Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();
                                                                        if (pairedDevices.size() > 0) {
                                                                            for (BluetoothDevice device : pairedDevices) {

                                                                                bluetoothTypes.add(device.getName());
                                                                                bluetoothAdress.add(device.getAddress());
                                                                            }
                                                                        }
                                                                    }
                                                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                                                    builder.setTitle("Erro na impressão, verifique a impressora bluetooth.");
                                                                    builder.setItems(bluetoothTypes.toArray(new String[bluetoothTypes.size()]), new DialogInterface.OnClickListener() {
                                                                        public void onClick(DialogInterface dialog, int pos) {
                                                                            PassagemBO.passagemVendaGetInstance().setImpressora(pos);
                                                                            PassagemBO.passagemVendaGetInstance().setMacImpressora(bluetoothAdress.get(pos));
                                                                            PassagemBO.passagemVendaGetInstance().setNomeImpressora(bluetoothTypes.get(pos));
                                                                            // The reprint starts immediately, with no explicit
                                                                            // connect step for this class.
                                                                            new ProcessaReimpressaoTask(activity).execute();
                                                                        }
                                                                    });
                                                                    builder.create().show();
                                                                }
                                                            });
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                        catch (Exception e)
                                        {
                                            // Failures while starting the print get the same
                                            // answer and dialog.
                                            emitirBpeCallback.onResponse(false);
                                            if (Utilitario.LeBoolean(activity, "parametros", "NaoSolicitarReimpressaoFalha", false) == false) {
                                                activity.runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        btAdapter = BluetoothAdapter.getDefaultAdapter();
                                                        final ArrayList<String> bluetoothTypes = new ArrayList<String>();
                                                        final ArrayList<String> bluetoothAdress = new ArrayList<String>();
                                                        if (btAdapter != null) {
                                                            Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();
                                                            if (pairedDevices.size() > 0) {
                                                                for (BluetoothDevice device : pairedDevices) {

                                                                    bluetoothTypes.add(device.getName());
                                                                    bluetoothAdress.add(device.getAddress());
                                                                }
                                                            }
                                                        }
                                                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                                        builder.setTitle("Erro na impressão, verifique a impressora bluetooth.");
                                                        builder.setItems(bluetoothTypes.toArray(new String[bluetoothTypes.size()]), new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int pos) {
                                                                PassagemBO.passagemVendaGetInstance().setImpressora(pos);
                                                                PassagemBO.passagemVendaGetInstance().setMacImpressora(bluetoothAdress.get(pos));
                                                                PassagemBO.passagemVendaGetInstance().setNomeImpressora(bluetoothTypes.get(pos));
                                                                new ProcessaReimpressaoTask(activity).execute();
                                                            }
                                                        });
                                                        builder.create().show();
                                                    }
                                                });
                                            }
                                        }
                                    }
                                    break;
                            }
                        } else {
                            // Printing disabled: success is reported at once, with both history
                            // lists already written.
                            emitirBpeCallback.onResponse(true);
                        }
                        // With marcarVoucher, the dialog is dismissed once the print calls above
                        // return; a print that completes later through its callback is not waited
                        // for.
                        if (marcarVoucher) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                            });
                        }
                    } else {
                        // Status other than 100: marcarVoucher decides whether the contingency
                        // copy comes from the server document or from the local voucher.
                        if (marcarVoucher) {
                            if (!sincronizacao) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.setMessage(activity.getString(R.string.aguardeImpressaoContingencia));
                                    }
                                });
                            }
                            // With marcarVoucher the server document is printed, and its result is
                            // passed on unchanged.
                            ImprimirContingencia(doc, null, new ImprimirCallback() {
                                @Override
                                public void onResponse(Boolean sucesso, String error) {
                                    emitirBpeCallback.onResponse(sucesso);
                                }
                            });
                            // Dismissal is posted right after ImprimirContingencia returns, even
                            // if its print completes later.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss();
                                }
                            });
                        } else {
                            // Without marcarVoucher, the local voucher is printed. The message is
                            // set only outside synchronisation and with printing on.
                            if (sincronizacao == false && Utilitario.LeBoolean(activity, "IMPRESSAO", "VENDA", true)) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressDialog.setMessage(activity.getString(R.string.aguardeImpressaoContingencia));
                                    }
                                });
                            }
                            // Local-record print; the printer's error text is dropped.
                            ImprimirContingencia(null, voucher, new ImprimirCallback() {
                                @Override
                                public void onResponse(Boolean sucesso, String error) {
                                    emitirBpeCallback.onResponse(sucesso);
                                }
                            });
                        }
                        return;
                    }
                } else {
                    // Empty emission list or a null parse: the same contingency choice as a
                    // non-100 status.
                    if (marcarVoucher) {
                        if (!sincronizacao) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.setMessage(activity.getString(R.string.aguardeImpressaoContingencia));
                                }
                            });
                        }
                        ImprimirContingencia(doc, null, new ImprimirCallback() {
                            @Override
                            public void onResponse(Boolean sucesso, String error) {
                                emitirBpeCallback.onResponse(sucesso);
                            }
                        });
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                            }
                        });
                    } else {
                        if (sincronizacao == false && Utilitario.LeBoolean(activity, "IMPRESSAO", "VENDA", true)) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.setMessage(activity.getString(R.string.aguardeImpressaoContingencia));
                                }
                            });
                        }
                        ImprimirContingencia(null, voucher, new ImprimirCallback() {
                            @Override
                            public void onResponse(Boolean sucesso, String error) {
                                emitirBpeCallback.onResponse(sucesso);
                            }
                        });
                    }
                    return;
                }
            } else {
                // Non-200 reply: the same contingency choice, but no dismissal follows on this
                // path.
                if (marcarVoucher) {
                    if (!sincronizacao) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.setMessage(activity.getString(R.string.aguardeImpressaoContingencia));
                            }
                        });
                    }
                    ImprimirContingencia(doc, null, new ImprimirCallback() {
                        @Override
                        public void onResponse(Boolean sucesso, String error) {
                            emitirBpeCallback.onResponse(sucesso);
                        }
                    });
                } else {
                    if (sincronizacao == false && Utilitario.LeBoolean(activity, "IMPRESSAO", "VENDA", true)) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.setMessage(activity.getString(R.string.aguardeImpressaoContingencia));
                            }
                        });
                    }
                    ImprimirContingencia(null, voucher, new ImprimirCallback() {
                        @Override
                        public void onResponse(Boolean sucesso, String error) {
                            emitirBpeCallback.onResponse(sucesso);
                        }
                    });
                }
                return;
            }
        } catch (final Exception erroConexao) {
            // Reached by exceptions from building the request, the call, parsing, and also the
            // status-100 printing setup above; all end in the same contingency choice.
            if (marcarVoucher) {
                if (!sincronizacao) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.setMessage(activity.getString(R.string.aguardeImpressaoContingencia));
                        }
                    });
                }
                ImprimirContingencia(doc, null, new ImprimirCallback() {
                    @Override
                    public void onResponse(Boolean sucesso, String error) {
                        emitirBpeCallback.onResponse(sucesso);
                    }
                });
            } else {
                if (sincronizacao == false && Utilitario.LeBoolean(activity, "IMPRESSAO", "VENDA", true)) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.setMessage(activity.getString(R.string.aguardeImpressaoContingencia));
                        }
                    });
                }
                ImprimirContingencia(null, voucher, new ImprimirCallback() {
                    @Override
                    public void onResponse(Boolean sucesso, String error) {
                        emitirBpeCallback.onResponse(sucesso);
                    }
                });
            }
            return;
        }
    }

    /**
     * Prints without emission data, since the second printer argument is null. It prints from doc
     * when passagens is null and otherwise from the local record. Outside synchronisation it first
     * appends the entry to both history lists, as EmitirBpe does, then dispatches on device type.
     * During synchronisation nothing is printed or recorded, and true is answered at once.
     */
    public void ImprimirContingencia(VendaPassagemDocRetorno doc, final Passagens passagens, ImprimirCallback imprimirCallback) {
        // Synchronisation skips the whole body except the true answer at the end.
        if (sincronizacao == false) {
            UltimaPassagem ultimaPassagem = new UltimaPassagem();
            // With passagens null the entry is tipo 0 and holds doc; otherwise it is tipo 1 and
            // holds the local record.
            if (passagens == null) {
                ultimaPassagem.setTipo(0);
                ultimaPassagem.setPassagem(doc);
            } else {
                // An unsynchronised record whose getVoucherComPotlrona() is 0 prints with seat 99,
                // changed in memory only. Example: seat 12 with sincronizado 0 and flag 0 becomes
                // 99; seat 12 with sincronizado 1 stays 12.
                if(passagens.getPoltrona() != 99 && passagens.getSincronizado() == 0 && passagens.getVoucherComPotlrona() == 0){
                    passagens.setPoltrona(99);
                }
                // tipo 1 entries carry the local record through setPassagemContigencia.
                ultimaPassagem.setTipo(1);
                ultimaPassagem.setPassagemContigencia(passagens);
            }
            ArrayList<UltimaPassagem> ultimaPassagems = new ArrayList<>();
            ArrayList<UltimaPassagem> ultimaPassagemsErroVenda = new ArrayList<>();
            ultimaPassagems = (ArrayList<UltimaPassagem>) Utilitario.LeObjeto(activity, ultimaPassagems.getClass(), "");
            ultimaPassagemsErroVenda = (ArrayList<UltimaPassagem>) Utilitario.LeObjeto(activity, ultimaPassagemsErroVenda.getClass(), "ultimaPErroVenda");

            // Kept for the type 3, 7 and 9 callbacks, which drop the entry from "ultimaPErroVenda"
            // after a successful print.
            final ArrayList<UltimaPassagem> finalUltimaP = ultimaPassagemsErroVenda;


            // Appended to both lists and written back before printing, as in EmitirBpe.
            ultimaPassagems.add(ultimaPassagem);
            ultimaPassagemsErroVenda.add(ultimaPassagem);
            Utilitario.GravaObjeto(activity, ultimaPassagems, ultimaPassagems.getClass());
            Utilitario.GravaObjeto(activity, ultimaPassagemsErroVenda, ultimaPassagemsErroVenda.getClass(), "ultimaPErroVenda");
            Utilitario.GravaInteiro(activity, "parametros", "qtdReimpressaoUltimaVenda", 0);
            // Same printing switch as EmitirBpe. With printing off, the else answers true after
            // the history was written.
            if (Utilitario.LeBoolean(activity, "IMPRESSAO", "VENDA", true)) {
                // Types 0 to 9 each have a case; any other value leaves imprimirCallback
                // unanswered.
                switch (Utilitario.ObterTipoDispositivo(activity)) {
                    case 0:
                        // Impressão via Bematech
                        final ImpressaoBpeBematech impressaoBpeBematech;
                        // With passagens null, the class is built from the server document with no
                        // emission data.
                        if (passagens == null) {
                            impressaoBpeBematech = new ImpressaoBpeBematech(doc, null, activity, false);
                        } else {
                            // A local record is built with marcarVoucher as the extra argument.
                            impressaoBpeBematech = new ImpressaoBpeBematech(passagens, null, activity, false, marcarVoucher);
                        }
                        impressaoBpeBematech.Imprimir(new ImprimirCallback() {
                            @Override
                            public void onResponse(Boolean sucesso, String error) {
                                if(Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "imprimirCupomEmbarque", false)) {
                                    try{
                                        Thread.sleep(1000);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    impressaoBpeBematech.ImprimirCupomEmbarque(new ImprimirCupomEmbarqueCallback() {
                                        @Override
                                        public void onResponse(Boolean sucesso) {
                                            imprimirCallback.onResponse(sucesso, "");
                                        }
                                    });
                                }
                                else if(Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "ImprimirCupomEmbarqueResumido", false))
                                {
                                    try{
                                        Thread.sleep(1000);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    impressaoBpeBematech.ImprimirCupomEmbarqueResumido(new ImprimirCupomEmbarqueResumidoCallback() {
                                        @Override
                                        public void onResponse(Boolean sucesso) {
                                            imprimirCallback.onResponse(sucesso, "");
                                        }
                                    });
                                }
                                else
                                {
                                    // Type 0 passes "" as the error on every path, even when no
                                    // coupon is printed.
                                    imprimirCallback.onResponse(sucesso, "");
                                }
                            }
                        });
                        break;
                    case 1:
                        // Impressão via Alvonia
                        final ImpressaoBPeAlvonia impressaoBPeAlvonia;
                        if (passagens == null) {
                            impressaoBPeAlvonia = new ImpressaoBPeAlvonia(doc, null, activity, false);
                        } else {
                            impressaoBPeAlvonia = new ImpressaoBPeAlvonia(passagens, null, activity, false, marcarVoucher);
                        }
                        impressaoBPeAlvonia.Imprimir(new ImprimirCallback() {
                            @Override
                            public void onResponse(Boolean sucesso, String error) {
                                if(Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "imprimirCupomEmbarque", false)) {
                                    try{
                                        Thread.sleep(1000);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    impressaoBPeAlvonia.ImprimirCupomEmbarque(new ImprimirCupomEmbarqueCallback() {
                                        @Override
                                        public void onResponse(Boolean sucesso) {
                                            imprimirCallback.onResponse(sucesso, "");
                                        }
                                    });
                                }
                                else if(Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "ImprimirCupomEmbarqueResumido", false))
                                {
                                    try{
                                        Thread.sleep(1000);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    impressaoBPeAlvonia.ImprimirCupomEmbarqueResumido(new ImprimirCupomEmbarqueResumidoCallback() {
                                        @Override
                                        public void onResponse(Boolean sucesso) {
                                            imprimirCallback.onResponse(sucesso, "");
                                        }
                                    });
                                }
                                else
                                {
                                    // Type 1 passes the printer's own error text on when no coupon
                                    // is printed.
                                    imprimirCallback.onResponse(sucesso, error);
                                }
                            }
                        });
                        break;
                    case 3:
                    case 7:
                        // Impressão via Ingenico
                        final ImpressaoBpeIngenico impressaoBpeIngenico;
                        if (passagens == null) {
                            impressaoBpeIngenico = new ImpressaoBpeIngenico(doc, null, activity, false);
                        } else {
                            impressaoBpeIngenico = new ImpressaoBpeIngenico(passagens, null, activity, false, marcarVoucher);
                        }
                        // Pauses 1 s before the coupon here, where EmitirBpe pauses 2 s for the
                        // same types.
                        impressaoBpeIngenico.Imprimir(new ImprimirCallback() {
                            @Override
                            public void onResponse(Boolean sucesso, String error) {
                                if (sucesso) {
                                    // Removed by reference from the in-memory list, and the
                                    // shortened list is written back.
                                    finalUltimaP.remove(ultimaPassagem);
                                    Utilitario.GravaObjeto(activity, finalUltimaP, finalUltimaP.getClass(), "ultimaPErroVenda");
                                    if (Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "imprimirCupomEmbarque", false)) {
                                        try{
                                            Thread.sleep(1000);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        impressaoBpeIngenico.ImprimirCupomEmbarque(new ImprimirCupomEmbarqueCallback() {
                                            @Override
                                            public void onResponse(Boolean sucesso) {
                                                imprimirCallback.onResponse(sucesso, "");
                                            }
                                        });
                                    }
                                    else if(Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "ImprimirCupomEmbarqueResumido", false))
                                    {
                                        try{
                                            Thread.sleep(1000);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        impressaoBpeIngenico.ImprimirCupomEmbarqueResumido(new ImprimirCupomEmbarqueResumidoCallback() {
                                            @Override
                                            public void onResponse(Boolean sucesso) {
                                                imprimirCallback.onResponse(sucesso, "");
                                            }
                                        });
                                    }
                                    else
                                    {
                                        imprimirCallback.onResponse(sucesso, error);
                                    }
                                } else {
                                    // The dialog is posted with a lambda here; it behaves like
                                    // EmitirBpe's.
                                    if (Utilitario.LeBoolean(activity, "parametros", "NaoSolicitarReimpressaoFalha", false) == false) {
                                        activity.runOnUiThread(() -> {
                                            if (progressDialog.isShowing()) progressDialog.dismiss();
                                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                            builder.setTitle("Erro na impressão, verifique o papel. Deseja reimprimir ?");
                                            builder.setPositiveButton("SIM", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    new ProcessaReimpressaoTask(activity, true).execute();
                                                }
                                            });
                                            builder.setNegativeButton("NÃO", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                }
                                            });
                                            builder.show();
                                        });
                                    }
                                    // The printer's error text is passed back with false, after
                                    // the dialog was posted.
                                    imprimirCallback.onResponse(false, error);
                                }
                            }
                        });
                        break;
                    case 9:
                        // Impressão via Stone
                        final ImpressaoBpeStone impressaoBpeStone;
                        if (passagens == null) {
                            impressaoBpeStone = new ImpressaoBpeStone(doc, null, activity, false);
                        } else {
                            impressaoBpeStone = new ImpressaoBpeStone(passagens, null, activity, false, marcarVoucher);
                        }
                        // Type 9 mirrors types 3 and 7 here, including removal from the error
                        // list.
                        impressaoBpeStone.Imprimir(new ImprimirCallback() {
                            @Override
                            public void onResponse(Boolean sucesso, String error) {
                                if (sucesso) {
                                    finalUltimaP.remove(ultimaPassagem);
                                    Utilitario.GravaObjeto(activity, finalUltimaP, finalUltimaP.getClass(), "ultimaPErroVenda");
                                    if (Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "imprimirCupomEmbarque", false)) {
                                        try{
                                            Thread.sleep(1000);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        impressaoBpeStone.ImprimirCupomEmbarque(new ImprimirCupomEmbarqueCallback() {
                                            @Override
                                            public void onResponse(Boolean sucesso) {
                                                imprimirCallback.onResponse(sucesso, "");
                                            }
                                        });
                                    }
                                    else if(Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "ImprimirCupomEmbarqueResumido", false))
                                    {
                                        try{
                                            Thread.sleep(1000);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        impressaoBpeStone.ImprimirCupomEmbarqueResumido(new ImprimirCupomEmbarqueResumidoCallback() {
                                            @Override
                                            public void onResponse(Boolean sucesso) {
                                                imprimirCallback.onResponse(sucesso, "");
                                            }
                                        });
                                    }
                                    else
                                    {
                                        imprimirCallback.onResponse(sucesso, error);
                                    }
                                } else {
                                    if (Utilitario.LeBoolean(activity, "parametros", "NaoSolicitarReimpressaoFalha", false) == false) {
                                        activity.runOnUiThread(() -> {
                                            if (progressDialog.isShowing()) progressDialog.dismiss();
                                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                            builder.setTitle("Erro na impressão, verifique o papel. Deseja reimprimir ?");
                                            builder.setPositiveButton("SIM", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    new ProcessaReimpressaoTask(activity, true).execute();
                                                }
                                            });
                                            builder.setNegativeButton("NÃO", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                }
                                            });
                                            builder.show();
                                        });
                                    }
                                    imprimirCallback.onResponse(false, error);
                                }
                            }
                        });
                        break;
                    case 8:
                        // Impressão via Safra
                        final ImpressaoBpeSafra impressaoBpeSafra;
                        if (passagens == null) {
                            impressaoBpeSafra = new ImpressaoBpeSafra(doc, null, activity, false);
                        } else {
                            impressaoBpeSafra = new ImpressaoBpeSafra(passagens, null, activity, false, marcarVoucher);
                        }
                        // Type 8: no result check before the coupon, and a 1 s pause.
                        impressaoBpeSafra.Imprimir(new ImprimirCallback() {
                            @Override
                            public void onResponse(Boolean sucesso, String error) {
                                if(Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "imprimirCupomEmbarque", false)) {
                                    try{
                                        Thread.sleep(1000);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    impressaoBpeSafra.ImprimirCupomEmbarque(new ImprimirCupomEmbarqueCallback() {
                                        @Override
                                        public void onResponse(Boolean sucesso) {
                                            imprimirCallback.onResponse(sucesso, "");
                                        }
                                    });
                                }
                                else if(Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "ImprimirCupomEmbarqueResumido", false))
                                {
                                    try{
                                        Thread.sleep(1000);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    impressaoBpeSafra.ImprimirCupomEmbarqueResumido(new ImprimirCupomEmbarqueResumidoCallback() {
                                        @Override
                                        public void onResponse(Boolean sucesso) {
                                            imprimirCallback.onResponse(sucesso, "");
                                        }
                                    });
                                }
                                else
                                {
                                    imprimirCallback.onResponse(sucesso, error);
                                }
                            }
                        });
                        break;
                    case 4:
                        // Impressão via Cielo
                        final ImpressaoBpeCieloLio impressaoBpeCieloLio;
                        if (passagens == null) {
                            impressaoBpeCieloLio = new ImpressaoBpeCieloLio(doc, null, activity, false);
                        } else {
                            impressaoBpeCieloLio = new ImpressaoBpeCieloLio(passagens, null, activity, false, marcarVoucher);
                        }
                        // Type 4 checks the result and logs failures to the audit service when
                        // connected, but does not remove the history entry.
                        impressaoBpeCieloLio.Imprimir(new ImprimirCallback() {
                            @Override
                            public void onResponse(Boolean sucesso, String error) {
                                if (sucesso) {
                                    if(Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "imprimirCupomEmbarque", false)) {
                                        try{
                                            Thread.sleep(1000);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        impressaoBpeCieloLio.ImprimirCupomEmbarque(new ImprimirCupomEmbarqueCallback() {
                                            @Override
                                            public void onResponse(Boolean sucesso) {
                                                imprimirCallback.onResponse(sucesso, "");
                                            }
                                        });
                                    }
                                    else if(Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "ImprimirCupomEmbarqueResumido", false))
                                    {
                                        try{
                                            Thread.sleep(1000);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        impressaoBpeCieloLio.ImprimirCupomEmbarqueResumido(new ImprimirCupomEmbarqueResumidoCallback() {
                                            @Override
                                            public void onResponse(Boolean sucesso) {
                                                imprimirCallback.onResponse(sucesso, "");
                                            }
                                        });
                                    }
                                    else
                                    {
                                        imprimirCallback.onResponse(sucesso, error);
                                    }
                                } else {
                                    if (Utilitario.VerificaConexao(activity)) {
                                        GravaLogServico(error);
                                    }
                                    if (Utilitario.LeBoolean(activity, "parametros", "NaoSolicitarReimpressaoFalha", false) == false) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (progressDialog.isShowing()) progressDialog.dismiss();
                                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                                builder.setTitle("Erro na impressão, deseja reimprimir ?");
                                                builder.setPositiveButton("SIM", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        new ProcessaReimpressaoTask(activity).execute();
                                                    }
                                                });
                                                builder.setNegativeButton("NÃO", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                    }
                                                });
                                                builder.show();
                                            }
                                        });
                                    }
                                    imprimirCallback.onResponse(false, error);
                                }
                            }
                        });
                        break;
                    case 5:
                        // Impressão via Getnet
                        final ImpressaoBpeGetnet impressaoBpeGetnet;
                        if (passagens == null) {
                            impressaoBpeGetnet = new ImpressaoBpeGetnet(doc, null, activity, false);
                        } else {
                            impressaoBpeGetnet = new ImpressaoBpeGetnet(passagens, null, activity, false, marcarVoucher);
                        }
                        // Type 5 pauses 2 s before either coupon, as in EmitirBpe.
                        impressaoBpeGetnet.Imprimir(new ImprimirCallback() {
                            @Override
                            public void onResponse(Boolean sucesso, String error) {
                                if(Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "imprimirCupomEmbarque", false)) {
                                    try{
                                        Thread.sleep(2000);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    impressaoBpeGetnet.ImprimirCupomEmbarque(new ImprimirCupomEmbarqueCallback() {
                                        @Override
                                        public void onResponse(Boolean sucesso) {
                                            imprimirCallback.onResponse(sucesso, "");
                                        }
                                    });
                                }
                                else if(Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "ImprimirCupomEmbarqueResumido", false))
                                {
                                    try{
                                        Thread.sleep(2000);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    impressaoBpeGetnet.ImprimirCupomEmbarqueResumido(new ImprimirCupomEmbarqueResumidoCallback() {
                                        @Override
                                        public void onResponse(Boolean sucesso) {
                                            imprimirCallback.onResponse(sucesso, "");
                                        }
                                    });
                                }
                                else
                                {
                                    imprimirCallback.onResponse(sucesso, error);
                                }
                            }
                        });
                        break;
                    case 6:
                        // Impressão via PagSeguro
                        final ImpressaoBpePagSeguro impressaoBpePagSeguro;
                        if (passagens == null) {
                            impressaoBpePagSeguro = new ImpressaoBpePagSeguro(doc, null, activity, false);
                        } else {
                            impressaoBpePagSeguro = new ImpressaoBpePagSeguro(passagens, null, activity, false, marcarVoucher);
                        }
                        // Type 6 follows the type 0 pattern with a 1 s pause.
                        impressaoBpePagSeguro.Imprimir(new ImprimirCallback() {
                            @Override
                            public void onResponse(Boolean sucesso, String error) {
                                if(Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "imprimirCupomEmbarque", false)) {
                                    try{
                                        Thread.sleep(1000);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    impressaoBpePagSeguro.ImprimirCupomEmbarque(new ImprimirCupomEmbarqueCallback() {
                                        @Override
                                        public void onResponse(Boolean sucesso) {
                                            imprimirCallback.onResponse(sucesso, "");
                                        }
                                    });
                                }
                                else if(Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "ImprimirCupomEmbarqueResumido", false))
                                {
                                    try{
                                        Thread.sleep(1000);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    impressaoBpePagSeguro.ImprimirCupomEmbarqueResumido(new ImprimirCupomEmbarqueResumidoCallback() {
                                        @Override
                                        public void onResponse(Boolean sucesso) {
                                            imprimirCallback.onResponse(sucesso, "");
                                        }
                                    });
                                }
                                else
                                {
                                    imprimirCallback.onResponse(sucesso, error);
                                }
                            }
                        });
                        break;
                    case 2:
                        if (Utilitario.ObterTipoDispositivoBluetooth(activity) == 1) {
                            // Impressão via Bluetooth Tellevia
                            final ImpressaoBPeBluetoothTellevia impressaoBPeBluetoothTellevia;
                            if (passagens == null) {
                                impressaoBPeBluetoothTellevia = new ImpressaoBPeBluetoothTellevia(doc, null, activity, false);
                            } else {
                                impressaoBPeBluetoothTellevia = new ImpressaoBPeBluetoothTellevia(passagens, null, activity, false, marcarVoucher);
                            }
                            // Without a coupon, the printer's error text is passed on after the
                            // 5.5 s pause; with a coupon, the error becomes "".
                            impressaoBPeBluetoothTellevia.Imprimir(new ImprimirCallback() {
                                @Override
                                public void onResponse(Boolean sucesso, String error) {
                                    try {
                                        // Tellevia waits 5.5 seconds after the ticket, and again
                                        // after a coupon, whatever the ticket result.
                                        Thread.sleep(5500);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    if(Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "imprimirCupomEmbarque", false)) {
                                        try{
                                            Thread.sleep(1000);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        impressaoBPeBluetoothTellevia.ImprimirCupomEmbarque(new ImprimirCupomEmbarqueCallback() {
                                            @Override
                                            public void onResponse(Boolean sucesso) {
                                                try {
                                                    Thread.sleep(5500);
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }
                                                imprimirCallback.onResponse(sucesso, "");
                                            }
                                        });
                                    }
                                    else if(Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "ImprimirCupomEmbarqueResumido", false))
                                    {
                                        try{
                                            Thread.sleep(1000);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        impressaoBPeBluetoothTellevia.ImprimirCupomEmbarqueResumido(new ImprimirCupomEmbarqueResumidoCallback() {
                                            @Override
                                            public void onResponse(Boolean sucesso) {
                                                try {
                                                    Thread.sleep(5500);
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }
                                                imprimirCallback.onResponse(sucesso, "");
                                            }
                                        });
                                    }
                                    else
                                    {
                                        imprimirCallback.onResponse(sucesso, error);
                                    }
                                }
                            });
                        } else if (Utilitario.ObterTipoDispositivoBluetooth(activity) == 2)
                        {
                            // Subtype 2 wraps the print in try, so exceptions while building the
                            // class or starting Imprimir reach the catch below.
                            try {
                                // Impressão via Bluetooth LVRenyang
                                final ImpressaoBPeBluetooth impressaoBPeBluetooth;
                                if (passagens == null) {
                                    impressaoBPeBluetooth = new ImpressaoBPeBluetooth(doc, null, activity, false);
                                } else {
                                    impressaoBPeBluetooth = new ImpressaoBPeBluetooth(passagens, null, activity, false, marcarVoucher);
                                }
                                impressaoBPeBluetooth.Imprimir(new ImprimirCallback() {
                                    @Override
                                    public void onResponse(Boolean sucesso, String error) {
                                        // A successful ticket waits 5.5 s, and a coupon adds 1 s
                                        // before it and 5.5 s after it, as in EmitirBpe.
                                        if (sucesso) {
                                            try {
                                                Thread.sleep(5500);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                            if(Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "imprimirCupomEmbarque", false)) {
                                                try{
                                                    Thread.sleep(1000);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                impressaoBPeBluetooth.ImprimirCupomEmbarque(new ImprimirCupomEmbarqueCallback() {
                                                    @Override
                                                    public void onResponse(Boolean sucesso) {
                                                        try {
                                                            Thread.sleep(5500);
                                                        } catch (Exception ex) {
                                                            ex.printStackTrace();
                                                        }
                                                        imprimirCallback.onResponse(sucesso, "");
                                                    }
                                                });
                                            }
                                            else if(Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "ImprimirCupomEmbarqueResumido", false))
                                            {
                                                try{
                                                    Thread.sleep(1000);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                impressaoBPeBluetooth.ImprimirCupomEmbarqueResumido(new ImprimirCupomEmbarqueResumidoCallback() {
                                                    @Override
                                                    public void onResponse(Boolean sucesso) {
                                                        try {
                                                            Thread.sleep(5500);
                                                        } catch (Exception ex) {
                                                            ex.printStackTrace();
                                                        }
                                                        imprimirCallback.onResponse(sucesso, "");
                                                    }
                                                });
                                            }
                                            else
                                            {
                                                imprimirCallback.onResponse(sucesso, error);
                                            }
                                        } else {
                                            // Failed print of an unsynchronised local record. With
                                            // an NSU and payment type 1, the printer-choice dialog
                                            // is offered; any other such record is rolled back.
                                            if (passagens != null && passagens.getSincronizado() == 0) {
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // This branch ignores NaoSolicitarReimpressaoFalha;
                                                        // only the case below, for synchronised records or
                                                        // server documents, checks it.
                                                        if ((passagens.getNsu() != null & passagens.getTipoPgto() == 1) && !passagens.getNsu().equals("")) {
                                                            if (mHandler == null) {
                                                                mHandler = null;
                                                                mHandler = new MHandler(activity);
                                                                mHandler.removeCallbacksAndMessages(null);
                                                                WorkService.addHandler(mHandler);
                                                            }

                                                            if (WorkService.workThread == null) {
                                                                WorkService.workThread = new WorkThread(mHandler, activity);
                                                                WorkService.workThread.start();
                                                                try {
                                                                    Thread.sleep(1000);
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }

                                                            boolean IsConnected = false;
                                                            try {
                                                                IsConnected = WorkService.workThread.isConnected();
                                                            } catch (Exception exx) {
                                                            }
                                                            if (!IsConnected) {
                                                                btAdapter = BluetoothAdapter.getDefaultAdapter();
                                                                final ArrayList<String> bluetoothTypes = new ArrayList<String>();
                                                                final ArrayList<String> bluetoothAdress = new ArrayList<String>();
                                                                if (btAdapter != null) {
                                                                    Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();
                                                                    if (pairedDevices.size() > 0) {
                                                                        for (BluetoothDevice device : pairedDevices) {
                                                                            bluetoothTypes.add(device.getName());
                                                                            bluetoothAdress.add(device.getAddress());
                                                                        }
                                                                    }
                                                                }
                                                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                                                builder.setTitle("Erro na impressão, verifique a impressora bluetooth.");
                                                                builder.setItems(bluetoothTypes.toArray(new String[bluetoothTypes.size()]), new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog, int pos) {
                                                                        PassagemBO.passagemVendaGetInstance().setImpressora(pos);
                                                                        PassagemBO.passagemVendaGetInstance().setMacImpressora(bluetoothAdress.get(pos));
                                                                        PassagemBO.passagemVendaGetInstance().setNomeImpressora(bluetoothTypes.get(pos));
                                                                        WorkService.workThread.connectBt(bluetoothAdress.get(pos));
                                                                        try {
                                                                            Thread.sleep(1000);
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                        new ProcessaReimpressaoTask(activity).execute();
                                                                    }
                                                                });
                                                                builder.create().show();
                                                            }
                                                        } else {
                                                            // Rollback without refund or seat release: the row
                                                            // is deleted, NUMERACAO/PASSAGEM goes back by one,
                                                            // and the user is told to repeat the sale.
                                                            passagensDAO.excluirPassagem(passagens);
                                                            int Passagem = Utilitario.LeInteiro(activity, "NUMERACAO", "PASSAGEM", 0);
                                                            Passagem--;
                                                            Utilitario.GravaInteiro(activity, "NUMERACAO", "PASSAGEM", Passagem);
                                                            // MsgInformation is shown directly, since this block
                                                            // already runs on the UI thread.
                                                            new MsgInformation(activity, "Erro na impressão", "Passagem não registrada, repita o processo").Execute();
                                                        }
                                                    }
                                                });
                                            } else {
                                                // Synchronised records, and prints of a server
                                                // document, get the reconnect dialog unless
                                                // NaoSolicitarReimpressaoFalha is on.
                                                if (Utilitario.LeBoolean(activity, "parametros", "NaoSolicitarReimpressaoFalha", false) == false) {
                                                    activity.runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            if (mHandler == null) {
                                                                mHandler = null;
                                                                mHandler = new MHandler(activity);
                                                                mHandler.removeCallbacksAndMessages(null);
                                                                WorkService.addHandler(mHandler);
                                                            }

                                                            if (WorkService.workThread == null) {
                                                                WorkService.workThread = new WorkThread(mHandler, activity);
                                                                WorkService.workThread.start();
                                                                try {
                                                                    Thread.sleep(1000);
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }

                                                            boolean IsConnected = false;
                                                            try {
                                                                IsConnected = WorkService.workThread.isConnected();
                                                            } catch (Exception exx) {
                                                            }
                                                            if (!IsConnected) {
                                                                btAdapter = BluetoothAdapter.getDefaultAdapter();
                                                                final ArrayList<String> bluetoothTypes = new ArrayList<String>();
                                                                final ArrayList<String> bluetoothAdress = new ArrayList<String>();
                                                                if (btAdapter != null) {
                                                                    Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();
                                                                    if (pairedDevices.size() > 0) {
                                                                        for (BluetoothDevice device : pairedDevices) {
                                                                            bluetoothTypes.add(device.getName());
                                                                            bluetoothAdress.add(device.getAddress());
                                                                        }
                                                                    }
                                                                }
                                                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                                                builder.setTitle("Erro na impressão, verifique a impressora bluetooth.");
                                                                builder.setItems(bluetoothTypes.toArray(new String[bluetoothTypes.size()]), new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog, int pos) {
                                                                        PassagemBO.passagemVendaGetInstance().setImpressora(pos);
                                                                        PassagemBO.passagemVendaGetInstance().setMacImpressora(bluetoothAdress.get(pos));
                                                                        PassagemBO.passagemVendaGetInstance().setNomeImpressora(bluetoothTypes.get(pos));
                                                                        WorkService.workThread.connectBt(bluetoothAdress.get(pos));
                                                                        try {
                                                                            Thread.sleep(1000);
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                        new ProcessaReimpressaoTask(activity).execute();
                                                                    }
                                                                });
                                                                builder.create().show();
                                                            }
                                                        }
                                                    });
                                                }
                                            }
                                            // Answers false with an empty error, after the UI work
                                            // has been posted.
                                            imprimirCallback.onResponse(false, "");
                                        }
                                    }
                                });
                            }
                            catch (Exception e)
                            {
                                // Exceptions while starting the print take the same route, then
                                // answer false with an empty error.
                                if (passagens != null && passagens.getSincronizado() == 0) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if ((passagens.getNsu() != null & passagens.getTipoPgto() == 1) && !passagens.getNsu().equals("")) {
                                                if (mHandler == null) {
                                                    mHandler = null;
                                                    mHandler = new MHandler(activity);
                                                    mHandler.removeCallbacksAndMessages(null);
                                                    WorkService.addHandler(mHandler);
                                                }

                                                if (WorkService.workThread == null) {
                                                    WorkService.workThread = new WorkThread(mHandler, activity);
                                                    WorkService.workThread.start();
                                                    try {
                                                        Thread.sleep(1000);
                                                    } catch (Exception exx) {
                                                        exx.printStackTrace();
                                                    }
                                                }

                                                boolean IsConnected = false;
                                                try {
                                                    IsConnected = WorkService.workThread.isConnected();
                                                } catch (Exception exx) {
                                                }
                                                if (!IsConnected) {
                                                    btAdapter = BluetoothAdapter.getDefaultAdapter();
                                                    final ArrayList<String> bluetoothTypes = new ArrayList<String>();
                                                    final ArrayList<String> bluetoothAdress = new ArrayList<String>();
                                                    if (btAdapter != null) {
                                                        Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();
                                                        if (pairedDevices.size() > 0) {
                                                            for (BluetoothDevice device : pairedDevices) {
                                                                bluetoothTypes.add(device.getName());
                                                                bluetoothAdress.add(device.getAddress());
                                                            }
                                                        }
                                                    }
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                                    builder.setTitle("Erro na impressão, verifique a impressora bluetooth.");
                                                    builder.setItems(bluetoothTypes.toArray(new String[bluetoothTypes.size()]), new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int pos) {
                                                            PassagemBO.passagemVendaGetInstance().setImpressora(pos);
                                                            PassagemBO.passagemVendaGetInstance().setMacImpressora(bluetoothAdress.get(pos));
                                                            PassagemBO.passagemVendaGetInstance().setNomeImpressora(bluetoothTypes.get(pos));
                                                            WorkService.workThread.connectBt(bluetoothAdress.get(pos));
                                                            try {
                                                                Thread.sleep(1000);
                                                            } catch (Exception exx) {
                                                                exx.printStackTrace();
                                                            }
                                                            new ProcessaReimpressaoTask(activity).execute();
                                                        }
                                                    });
                                                    builder.create().show();
                                                }
                                            } else {
                                                passagensDAO.excluirPassagem(passagens);
                                                int Passagem = Utilitario.LeInteiro(activity, "NUMERACAO", "PASSAGEM", 0);
                                                Passagem--;
                                                Utilitario.GravaInteiro(activity, "NUMERACAO", "PASSAGEM", Passagem);
                                                new MsgInformation(activity, "Erro na impressão", "Passagem não registrada, repita o processo").Execute();
                                            }
                                        }
                                    });
                                }
                                else {
                                    // Same reconnect handling as in the failure branch, for
                                    // synchronised records or server documents.
                                    if (Utilitario.LeBoolean(activity, "parametros", "NaoSolicitarReimpressaoFalha", false) == false) {
                                        activity.runOnUiThread(new Runnable() {
                                            public void run() {

                                                if (mHandler == null) {
                                                    mHandler = null;
                                                    mHandler = new MHandler(activity);
                                                    mHandler.removeCallbacksAndMessages(null);
                                                    WorkService.addHandler(mHandler);
                                                }

                                                if (WorkService.workThread == null) {
                                                    WorkService.workThread = new WorkThread(mHandler, activity);
                                                    WorkService.workThread.start();
                                                    try {
                                                        Thread.sleep(1000);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                boolean IsConnected = false;
                                                try {
                                                    IsConnected = WorkService.workThread.isConnected();
                                                } catch (Exception exx) {
                                                }
                                                if (!IsConnected) {
                                                    btAdapter = BluetoothAdapter.getDefaultAdapter();
                                                    final ArrayList<String> bluetoothTypes = new ArrayList<String>();
                                                    final ArrayList<String> bluetoothAdress = new ArrayList<String>();
                                                    if (btAdapter != null) {
                                                        Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();
                                                        if (pairedDevices.size() > 0) {
                                                            for (BluetoothDevice device : pairedDevices) {

                                                                bluetoothTypes.add(device.getName());
                                                                bluetoothAdress.add(device.getAddress());
                                                            }
                                                        }
                                                    }
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                                    builder.setTitle("Erro na impressão, verifique a impressora bluetooth.");
                                                    builder.setItems(bluetoothTypes.toArray(new String[bluetoothTypes.size()]), new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int pos) {
                                                            PassagemBO.passagemVendaGetInstance().setImpressora(pos);
                                                            PassagemBO.passagemVendaGetInstance().setMacImpressora(bluetoothAdress.get(pos));
                                                            PassagemBO.passagemVendaGetInstance().setNomeImpressora(bluetoothTypes.get(pos));
                                                            WorkService.workThread.connectBt(bluetoothAdress.get(pos));
                                                            try {
                                                                Thread.sleep(1000);
                                                            } catch (Exception ex) {
                                                                ex.printStackTrace();
                                                            }
                                                            new ProcessaReimpressaoTask(activity).execute();
                                                        }
                                                    });
                                                    builder.create().show();
                                                }
                                            }
                                        });
                                    }
                                }
                                imprimirCallback.onResponse(false, "");
                            }
                        } else {
                            // Impressão via genérica BT
                            try
                            {
                                // The only printer path here that retries on its own.
                                final ImpressaoBPeBluetoothGenerica impressaoBPeBluetoothGenerica;
                                if (passagens == null) {
                                    impressaoBPeBluetoothGenerica = new ImpressaoBPeBluetoothGenerica(doc, null, activity, false);
                                } else {
                                    impressaoBPeBluetoothGenerica = new ImpressaoBPeBluetoothGenerica(passagens, null, activity, false, marcarVoucher);
                                }
                                // Reset so that a success from an earlier call on this instance
                                // does not end the loop.
                                sair = false;
                                // Up to four attempts, for values 0 to 3, and the loop ends at the
                                // first success. Example: fail, fail, succeed gives three print
                                // jobs and one true answer, while four failures lead to the
                                // dialogs below.
                                for(int tentativas_reimpressao = 0; tentativas_reimpressao <= 3 ;tentativas_reimpressao++) {
                                    // Each attempt runs on its own thread.
                                    Thread worker = new Thread(() -> {
                                        // Captured inside the worker, so the notify calls and the
                                        // wait below use the same Thread object.
                                        Thread threadOld = Thread.currentThread();
                                        // Imprimir is called from the worker. Its callback
                                        // notifies the same object whichever thread delivers it.
                                        impressaoBPeBluetoothGenerica.Imprimir(new ImprimirCallback() {
                                            @Override
                                            public void onResponse(Boolean sucesso, String error) {
                                                // A failed attempt records false and wakes the
                                                // waiter; the next attempt starts at once, with no
                                                // pause.
                                                if (!sucesso) {
                                                    sair = false;
                                                    synchronized (threadOld) {
                                                        threadOld.notify();
                                                    }
                                                }
                                                else {
                                                    // sair is set before the coupon, so the loop stops
                                                    // on ticket success whatever the coupon's result.
                                                    sair = true;
                                                    // The coupon choice works as on the other printers,
                                                    // with a 1 s pause; only its completion, not its
                                                    // result, reaches the waiting loop.
                                                    if(Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "imprimirCupomEmbarque", false)) {
                                                        try{
                                                            Thread.sleep(1000);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        impressaoBPeBluetoothGenerica.ImprimirCupomEmbarque(new ImprimirCupomEmbarqueCallback() {
                                                            @Override
                                                            public void onResponse(Boolean sucesso) {
                                                                synchronized (threadOld) {
                                                                    threadOld.notify();
                                                                }
                                                            }
                                                        });
                                                    }
                                                    else if(Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "ImprimirCupomEmbarqueResumido", false))
                                                    {
                                                        try{
                                                            Thread.sleep(1000);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        impressaoBPeBluetoothGenerica.ImprimirCupomEmbarqueResumido(new ImprimirCupomEmbarqueResumidoCallback() {
                                                            @Override
                                                            public void onResponse(Boolean sucesso) {
                                                                synchronized (threadOld) {
                                                                    threadOld.notify();
                                                                }
                                                            }
                                                        });
                                                    }
                                                    else
                                                        {
                                                        // With no coupon, the loop is woken at once.
                                                        synchronized (threadOld) {
                                                            threadOld.notify();
                                                        }
                                                    }
                                                }
                                            }
                                        });
                                    });

                                    // Started outside the lock that the wait below takes.
                                    worker.start();

                                    synchronized (worker) {
                                        // Waits while holding the worker's monitor. It returns on
                                        // the callback's notify or when the worker thread ends,
                                        // since a terminating Thread calls notifyAll on itself.
                                        worker.wait();
                                    }

                                    // Leaves the loop after a successful ticket; a failure goes on
                                    // to the next attempt.
                                    if(sair) break;
                                }

                                // Success answers true with an empty error; the coupon result is
                                // not passed on.
                                if(sair) {
                                    imprimirCallback.onResponse(true, "");
                                }
                                else {
                                    // After four failures, an unsynchronised local record with an
                                    // NSU and payment type 1 gets the printer-choice dialog, and
                                    // any other unsynchronised record is rolled back. Everything
                                    // else gets the dialog unless NaoSolicitarReimpressaoFalha is
                                    // on. No WorkService connection is made on this path.
                                    if (passagens != null && passagens.getSincronizado() == 0) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The non-short-circuit & evaluates both operands. A
                                                // null NSU still makes the left side false, so the
                                                // && skips the equals() call.
                                                if ((passagens.getNsu() != null & passagens.getTipoPgto() == 1) && !passagens.getNsu().equals("")) {
                                                    btAdapter = BluetoothAdapter.getDefaultAdapter();
                                                    final ArrayList<String> bluetoothTypes = new ArrayList<String>();
                                                    final ArrayList<String> bluetoothAdress = new ArrayList<String>();
                                                    if (btAdapter != null) {
                                                        Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();
                                                        if (pairedDevices.size() > 0) {
                                                            for (BluetoothDevice device : pairedDevices) {

                                                                bluetoothTypes.add(device.getName());
                                                                bluetoothAdress.add(device.getAddress());
                                                            }
                                                        }
                                                    }
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                                    builder.setTitle("Erro na impressão, verifique a impressora bluetooth.");
                                                    builder.setItems(bluetoothTypes.toArray(new String[bluetoothTypes.size()]), new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int pos) {
                                                            PassagemBO.passagemVendaGetInstance().setImpressora(pos);
                                                            PassagemBO.passagemVendaGetInstance().setMacImpressora(bluetoothAdress.get(pos));
                                                            PassagemBO.passagemVendaGetInstance().setNomeImpressora(bluetoothTypes.get(pos));
                                                            new ProcessaReimpressaoTask(activity).execute();
                                                        }
                                                    });
                                                    builder.create().show();
                                                } else {
                                                    // Rollback without refund, as in the subtype 2 path.
                                                    passagensDAO.excluirPassagem(passagens);
                                                    int Passagem = Utilitario.LeInteiro(activity, "NUMERACAO", "PASSAGEM", 0);
                                                    Passagem--;
                                                    Utilitario.GravaInteiro(activity, "NUMERACAO", "PASSAGEM", Passagem);
                                                    new MsgInformation(activity, "Erro na impressão", "Passagem não registrada, repita o processo").Execute();
                                                }
                                            }
                                        });
                                    } else {
                                        // Synchronised records, and prints of a server document,
                                        // get the dialog unless NaoSolicitarReimpressaoFalha is
                                        // on.
                                        if (Utilitario.LeBoolean(activity, "parametros", "NaoSolicitarReimpressaoFalha", false) == false) {
                                            activity.runOnUiThread(new Runnable() {
                                                public void run() {
                                                    btAdapter = BluetoothAdapter.getDefaultAdapter();
                                                    final ArrayList<String> bluetoothTypes = new ArrayList<String>();
                                                    final ArrayList<String> bluetoothAdress = new ArrayList<String>();
                                                    if (btAdapter != null) {
                                                        Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();
                                                        if (pairedDevices.size() > 0) {
                                                            for (BluetoothDevice device : pairedDevices) {

                                                                bluetoothTypes.add(device.getName());
                                                                bluetoothAdress.add(device.getAddress());
                                                            }
                                                        }
                                                    }
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                                    builder.setTitle("Erro na impressão, verifique a impressora bluetooth.");
                                                    builder.setItems(bluetoothTypes.toArray(new String[bluetoothTypes.size()]), new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int pos) {
                                                            PassagemBO.passagemVendaGetInstance().setImpressora(pos);
                                                            PassagemBO.passagemVendaGetInstance().setMacImpressora(bluetoothAdress.get(pos));
                                                            PassagemBO.passagemVendaGetInstance().setNomeImpressora(bluetoothTypes.get(pos));
                                                            new ProcessaReimpressaoTask(activity).execute();
                                                        }
                                                    });
                                                    builder.create().show();
                                                }
                                            });
                                        }
                                    }
                                    // After four failed attempts, answers false with an empty
                                    // error.
                                    imprimirCallback.onResponse(false, "");
                                }
                            }
                            catch (Exception e) {
                                // Exceptions, including InterruptedException from wait, follow the
                                // same route as four failures.
                                if (passagens != null && passagens.getSincronizado() == 0) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if ((passagens.getNsu() != null & passagens.getTipoPgto() == 1) && !passagens.getNsu().equals("")) {
                                                btAdapter = BluetoothAdapter.getDefaultAdapter();
                                                final ArrayList<String> bluetoothTypes = new ArrayList<String>();
                                                final ArrayList<String> bluetoothAdress = new ArrayList<String>();
                                                if (btAdapter != null) {
                                                    Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();
                                                    if (pairedDevices.size() > 0) {
                                                        for (BluetoothDevice device : pairedDevices) {
                                                            bluetoothTypes.add(device.getName());
                                                            bluetoothAdress.add(device.getAddress());
                                                        }
                                                    }
                                                }
                                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                                builder.setTitle("Erro na impressão, verifique a impressora bluetooth.");
                                                builder.setItems(bluetoothTypes.toArray(new String[bluetoothTypes.size()]), new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int pos) {
                                                        PassagemBO.passagemVendaGetInstance().setImpressora(pos);
                                                        PassagemBO.passagemVendaGetInstance().setMacImpressora(bluetoothAdress.get(pos));
                                                        PassagemBO.passagemVendaGetInstance().setNomeImpressora(bluetoothTypes.get(pos));
                                                        new ProcessaReimpressaoTask(activity).execute();
                                                    }
                                                });
                                                builder.create().show();
                                            } else {
                                                passagensDAO.excluirPassagem(passagens);
                                                int Passagem = Utilitario.LeInteiro(activity, "NUMERACAO", "PASSAGEM", 0);
                                                Passagem--;
                                                Utilitario.GravaInteiro(activity, "NUMERACAO", "PASSAGEM", Passagem);
                                                new MsgInformation(activity, "Erro na impressão", "Passagem não registrada, repita o processo").Execute();
                                            }
                                        }
                                    });
                                } else {
                                    if (Utilitario.LeBoolean(activity, "parametros", "NaoSolicitarReimpressaoFalha", false) == false) {
                                        activity.runOnUiThread(new Runnable() {
                                            public void run() {
                                                btAdapter = BluetoothAdapter.getDefaultAdapter();
                                                final ArrayList<String> bluetoothTypes = new ArrayList<String>();
                                                final ArrayList<String> bluetoothAdress = new ArrayList<String>();
                                                if (btAdapter != null) {
                                                    Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();
                                                    if (pairedDevices.size() > 0) {
                                                        for (BluetoothDevice device : pairedDevices) {

                                                            bluetoothTypes.add(device.getName());
                                                            bluetoothAdress.add(device.getAddress());
                                                        }
                                                    }
                                                }
                                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                                builder.setTitle("Erro na impressão, verifique a impressora bluetooth.");
                                                builder.setItems(bluetoothTypes.toArray(new String[bluetoothTypes.size()]), new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int pos) {
                                                        PassagemBO.passagemVendaGetInstance().setImpressora(pos);
                                                        PassagemBO.passagemVendaGetInstance().setMacImpressora(bluetoothAdress.get(pos));
                                                        PassagemBO.passagemVendaGetInstance().setNomeImpressora(bluetoothTypes.get(pos));
                                                        new ProcessaReimpressaoTask(activity).execute();
                                                    }
                                                });
                                                builder.create().show();
                                            }
                                        });
                                    }
                                }
                                // Only this catch passes the exception message back as the error.
                                imprimirCallback.onResponse(false, e.getMessage());
                            }
                        }
                        break;
                }
            } else {
                // Sale printing disabled: answers true, with the history already written.
                imprimirCallback.onResponse(true, "");
            }
        } else {
            // Synchronisation: answers true at once, with no history entry and no print.
            imprimirCallback.onResponse(true, "");
        }
    }

    /**
     * Handler with an empty handleMessage, so anything delivered to it is dropped.
     */
    static class MHandler extends Handler { // Define a subclass

        /**
         * Weak, so the static mHandler field does not keep the activity alive after it is gone.
         */
        WeakReference<Activity> mActivity;

        MHandler(Activity activity) {
            mActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }

    /**
     * Sends the emission results on passagens (protocol, key, Base64 XML, status and emission
     * date) to the AtualizaDadosBPe service, with qtd 0, tipo 0, situacao 1 and cstatConsulta 0.
     * Unless marcarVoucher is set, it then marks the row synchronised through a new PassagensDAO.
     * It blocks the calling thread, and every failure shows a message and answers false.
     */
    private void GravaDadosRetornoBPe(Passagens passagens, GravaDadosRetornoBPeCallback gravaDadosRetornoBPeCallback) {
        try {
            final AtualizaDadosBPeDocEnvio doc = new AtualizaDadosBPeDocEnvio();
            // The session comes from PassagemBO's shared operator; establishment, series string
            // and number below identify the row.
            doc.setIdSessaoOp(PassagemBO.operadorGetInstance().getIdSessaoOp());
            doc.setIdEstabelecimento(passagens.getIdEstabelecimento());
            // The numeric series is sent as its decimal string; unlike GravaVoucherRetarguarda,
            // there is no substitution for -1.
            doc.setSerieBloco(Integer.toString(passagens.getSerie()));
            doc.setNumPassagem(passagens.getNumPassagem());
            doc.setProtocolo(passagens.getProtocolo());
            // qtd, tipo, situacao and cstatConsulta are fixed; only the emission fields vary from
            // call to call.
            doc.setQtd(0);
            doc.setTipo(0);
            doc.setXmlBese64(passagens.getXmlBase64());
            doc.setChave(passagens.getChaveBPe());
            doc.setSituacao(1);
            doc.setCstat(passagens.getcStat());
            doc.setCstatConsulta(0);
            try {
                // A null or empty emission date leaves the field unset.
                if(passagens.getDataEmissao() != null && !passagens.getDataEmissao().equals("")) {
                    // The pattern is chosen by length: more than ten characters parses as
                    // "dd/MM/yyyy HH:mm", ten or fewer as "dd/MM/yyyy", so a 16-character value
                    // takes the first. SimpleDateFormat is lenient by default, so out-of-range
                    // fields roll over instead of failing.
                    SimpleDateFormat formatoDataEmissao = passagens.getDataEmissao().length() > 10 ? new SimpleDateFormat("dd/MM/yyyy HH:mm", new Locale("pt", "BR")): new SimpleDateFormat("dd/MM/yyyy", new Locale("pt", "BR"));
                    doc.setDataEmissao(Utilitario.DataHoraAtual(formatoDataEmissao.parse(passagens.getDataEmissao()), true));
                }
            } catch (Exception ex) {
                // A parse failure is logged to Firebase Crashlytics, and the request is still sent
                // without the date.
                FirebaseCrashlytics.getInstance().log("Data Emissão GravaDadosRetornoBPe");
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
            String dataHoraAtual = Utilitario.DataHoraAtual(true);
            // Same time-zone derivation as in GravaVoucherRetarguarda.
            doc.setFusoHorario(dataHoraAtual.substring(0, dataHoraAtual.length() - 2) + ":00");

            Retrofit retrofit = Utilitario.ObterRetrofitServico(activity, TipoWebService.VENDAPASSAGEM);
            Call<String> Chamada = retrofit.create(VendaPassagemService.class).AtualizaDadosBPe(doc);
            // Blocking call on EmitirBpe's thread, so printing waits for it.
            Response<String> resposta = Chamada.execute();
            if (resposta.code() == 200) {
                final String result = resposta.body();
                if (result != null && !result.equals("")) {
                    Gson gson = new Gson();
                    try {
                        // Success only requires the body to parse as OutDocRetorno; its fields are
                        // not read.
                        OutDocRetorno retorno = gson.fromJson(result, new TypeToken<OutDocRetorno>() {
                        }.getType());

                        // Without marcarVoucher, the row is marked synchronised here, after
                        // EmitirBpe has already written the emission data with salvaDadosBPe.
                        if(marcarVoucher == false){
                            passagens.setSincronizado(1);
                            // A new DAO is opened here instead of the instance field, with the
                            // same activity.
                            PassagensDAO passagensDAO = new PassagensDAO(activity);
                            passagensDAO.atualizaSincronizado(passagens);
                        }
                        // true is answered only after the parse and, when it applies, the local
                        // update.
                        gravaDadosRetornoBPeCallback.onResponse(true);
                    } catch (Exception socketEx) {

                        final Exception erroW = socketEx;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new MsgInformation(activity, activity.getString(R.string.app_name),
                                        erroW.getMessage()).Execute();
                            }
                        });
                        gravaDadosRetornoBPeCallback.onResponse(false);
                    }
                } else {
                    // An empty body shows the fixed "Não foi possível encontrar as viagens" text
                    // and answers false.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new MsgInformation(activity, activity.getString(R.string.app_name),
                                    "Não foi possível encontrar as viagens").Execute();
                        }
                    });
                    gravaDadosRetornoBPeCallback.onResponse(false);
                }
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new MsgInformation(activity, activity.getString(R.string.app_name),
                                activity.getString(R.string.erroSemResposta)).Execute();
                    }
                });
                gravaDadosRetornoBPeCallback.onResponse(false);
            }
        } catch (final Exception erroConexao) {
            // Exceptions, IOException included, show the erroConexao text followed by the
            // exception message.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new MsgInformation(activity, activity.getString(R.string.app_name),
                            activity.getString(R.string.erroConexao) + " : " + erroConexao.getMessage()).Execute();
                }
            });
            gravaDadosRetornoBPeCallback.onResponse(false);
        }
    }

    /**
     * Posts one audit record to the LOGAUDIT service for a failed type 4 print, with the printer's
     * error text appended to a fixed prefix. It blocks the calling thread, the parsed reply is not
     * used, and problems only produce a message dialog.
     */
    private void GravaLogServico(String error) {
        try {
            LogAuditDocEnvio doc = new LogAuditDocEnvio();
            // The session and the operator id below both come from PassagemBO's shared operator
            // instance.
            doc.setIdSessaoOp(PassagemBO.operadorGetInstance().getIdSessaoOp());

            // Fixed values fill most of the record: tipo 2, system "WINVR.EXE", table "POS" and
            // the identifier string. Only the operator, the time and the record text vary.
            IObjLog ojbLog = new IObjLog();
            ojbLog.setTipo(2);
            ojbLog.setSistema("WINVR.EXE");
            ojbLog.setIdOperador(PassagemBO.operadorGetInstance().getIdOperador());
            ojbLog.setDataHora(Utilitario.DataHoraAtual());
            ojbLog.setTabela("POS");
            ojbLog.setIdentificador("CIELO");
            // The record text is the fixed prefix plus the printer's error, which may be empty.
            ojbLog.setRecord("Erro impressão cielo: " + error);
            doc.setIObj(ojbLog);

            // Uses the LOGAUDIT endpoint and AutumnService, separate from the sale service.
            Retrofit retrofit = Utilitario.ObterRetrofitServico(activity, TipoWebService.LOGAUDIT);
            Call<String> Chamada = retrofit.create(AutumnService.class).LogAudit(doc);
            // Blocking call; on the type 4 failure path, it delays the reprint dialog until it
            // returns.
            Response<String> resposta = Chamada.execute();
            if (resposta.code() == 200) {
                final String result = resposta.body();
                if (result != null && !result.equals("")) {
                    Gson gson = new Gson();
                    try {
                        // Parsed only to detect a malformed reply; a failure shows its message.
                        LogAuditDocRetorno documentoRetorno = gson.fromJson(result, new TypeToken<LogAuditDocRetorno>() {
                        }.getType());
                    } catch (Exception socketEx) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new MsgInformation(activity, activity.getString(R.string.app_name),
                                        socketEx.getMessage()).Execute();
                            }
                        });
                    }
                } else {
                    // An empty body shows the same fixed text as GravaDadosRetornoBPe's empty-body
                    // case.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new MsgInformation(activity, activity.getString(R.string.app_name),
                                    "Não foi possível encontrar as viagens").Execute();
                        }
                    });
                }
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new MsgInformation(activity, activity.getString(R.string.app_name),
                                activity.getString(R.string.erroSemResposta)).Execute();
                    }
                });
            }
        } catch (final Exception erroConexao) {
            // Connection failures only show a message; nothing is retried.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new MsgInformation(activity, activity.getString(R.string.app_name),
                            activity.getString(R.string.erroConexao) + " : " + erroConexao.getMessage()).Execute();
                }
            });
        }
    }

    /**
     * Answered synchronously on the calling thread, before ConsultaPassagem returns.
     */
    public interface ConsultaPassagemCallback {
        void onResponse(Boolean sucesso);
    }

    /**
     * Answered synchronously, before GravaDadosRetornoBPe returns.
     */
    public interface GravaDadosRetornoBPeCallback {
        void onResponse(Boolean sucesso);
    }

    /**
     * Asks the ReimprimePassagem service for the record's series and number, with establishment 0.
     * It answers true only when the reply parses and its idErro is empty, while non-200 codes,
     * empty bodies and IOException answer false. A parse error or a null idErro throws to the
     * caller instead; in GravaPassagemRetarguarda that reaches the catch that answers false.
     */
    public void ConsultaPassagem(final Passagens passagem, ConsultaPassagemCallback consultaPassagemCallback) {
        Retrofit retrofit = Utilitario.ObterRetrofitServico(activity, TipoWebService.VENDAPASSAGEM);
        ReimprimePassagemDocEnvio reimprimePassagemDocEnvio = new ReimprimePassagemDocEnvio();

        reimprimePassagemDocEnvio.setIdSessaoOp(PassagemBO.operadorGetInstance().getIdSessaoOp());
        // The establishment is always sent as 0, and the session comes from PassagemBO's shared
        // operator.
        reimprimePassagemDocEnvio.setIdEstabelecimento(0);
        reimprimePassagemDocEnvio.setSerieBloco(Integer.toString(passagem.getSerie()));
        reimprimePassagemDocEnvio.setNumPassagem(passagem.getNumPassagem());

        // Uses the reprint request as a lookup; nothing is printed here.
        Call<String> Chamada = retrofit.create(VendaPassagemService.class).ReimprimePassagem(reimprimePassagemDocEnvio);

        try {
            // Blocks the calling thread; in GravaPassagemRetarguarda, that is the same thread that
            // posted the sale.
            Response<String> resposta = Chamada.execute();
            if (resposta.code() == 200) {
                String result = resposta.body();
                if (result != null && !result.equals("")) {
                    Gson gson = new Gson();
                    ReimprimePassagemDocRetorno reimprimePassagemDocRetorno = gson.fromJson(result, new TypeToken<ReimprimePassagemDocRetorno>() {
                    }.getType());

                    // An empty idErro answers true; any non-empty code answers false.
                    consultaPassagemCallback.onResponse(reimprimePassagemDocRetorno.getIdErro().equals(""));
                } else {
                    // An empty body answers false.
                    consultaPassagemCallback.onResponse(false);
                }
            } else {
                consultaPassagemCallback.onResponse(false);
            }
        } catch (IOException e) {
            // Only IOException is caught here; other exceptions from the call reach the caller.
            consultaPassagemCallback.onResponse(false);
        }
    }
}
