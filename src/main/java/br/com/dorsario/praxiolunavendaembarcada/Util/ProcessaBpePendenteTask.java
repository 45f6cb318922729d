/*
 * Sends locally stored passages to the sales web service on a background thread, behind a progress
 * dialog the user cannot dismiss. Each record from PassagensDAO with voucher flag 1 is first
 * checked through a reprint request. It is marked synchronized when the server reports no error,
 * and is otherwise recorded through EmissaoBpeBO. Other records go straight to EmissaoBpeBO by id.
 * Records are handled one after another, with the task thread blocking until each recording helper
 * thread signals, and the tinhaPendencia flag set in doInBackground picks the final toast in
 * onPostExecute.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import br.com.dorsario.praxiolunavendaembarcada.BO.EmissaoBpeBO;
import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Passagens;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.VendaPassagemService;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.ReimprimePassagemDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ReimprimePassagemDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

 public class ProcessaBpePendenteTask extends AsyncTask<Void, Void, Void> {

    private Activity activity;
    private ProgressDialog progressDialog;
    /**
     * Starts true and is cleared only when the DAO returns no records, so onPostExecute can tell
     * an empty run from a run that had work.
     */
    private boolean tinhaPendencia;

    public ProcessaBpePendenteTask(Activity act){
        this.activity = act;
        tinhaPendencia = true;
        this.progressDialog = new ProgressDialog(this.activity);
        // Created here so onPreExecute, the recording callbacks and onPostExecute all share one
        // dialog.
        this.progressDialog.setCancelable(false);
    }

     @Override
    protected void onPreExecute() {
        this.progressDialog.setTitle(activity.getString(R.string.app_name));
        this.progressDialog.setMessage(activity.getString(R.string.enviandoBpePendente));
        this.progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            PassagensDAO dao = new PassagensDAO(activity);
            // Any exception thrown below and not caught per record, including an
            // InterruptedException from waiting on a helper thread, lands in the outer catch and
            // stops the loop, so later records stay unsent for this run.
            ArrayList<Passagens> result = dao.selectAllPassagens(true);
            if (result.size()>0)
            {
                Call<String> call;

                for (final Passagens p : result) {
                    // Voucher records are checked with a reprint request before anything is
                    // recorded; every other voucher value takes the else branch below.
                    if(p.getVoucher() == 1)
                    {
                        // A Retrofit instance is obtained for each record, and call.execute runs
                        // synchronously, which is possible because doInBackground runs off the UI
                        // thread.
                        Retrofit retrofit = Utilitario.ObterRetrofitServico(this.activity,TipoWebService.VENDAPASSAGEM);
                        ReimprimePassagemDocEnvio envio = new ReimprimePassagemDocEnvio();
                        envio.setIdSessaoOp(PassagemBO.operadorGetInstance().getIdSessaoOp());
                        // parseInt("0") yields 0, so the establishment id sent is always zero.
                        envio.setIdEstabelecimento(Integer.parseInt("0"));
                        // The non-fiscal series is preferred; when it is null or "-1" the numeric
                        // series is sent as text, e.g. serie 5 becomes "5".
                        if(p.getSerieNaoFiscal() != null && !p.getSerieNaoFiscal().equals("-1"))
                            envio.setSerieBloco(p.getSerieNaoFiscal());
                        else
                            envio.setSerieBloco(Integer.toString(p.getSerie()));
                        envio.setNumPassagem(p.getNumPassagem());
                        envio.setNumPassagemV(p.getNumPassagemV());

                        call = retrofit.create(VendaPassagemService.class).ReimprimePassagem(envio);
                        try {
                            Response<String> response = call.execute();
                            String ret ;
                            // Non-200 responses and empty bodies leave the record untouched.
                            if (response.code()== 200) {
                                ret = response.body();
                                if(!ret.equals("")){
                                    Gson gson = new Gson();
                                    java.lang.reflect.Type listType = new TypeToken<ReimprimePassagemDocRetorno>() {}.getType();
                                    ReimprimePassagemDocRetorno voucherEnviarDados = gson.fromJson(ret, listType);
                                    // An empty idErro means the server accepted the voucher: the
                                    // flag is set on the object and persisted through a fresh DAO.
                                    if(voucherEnviarDados.getIdErro().equals("")){
                                        p.setSincronizado(1);
                                        new PassagensDAO(activity).atualizaSincronizado(p);
                                    } else {
                                        // Aguarda o callback da gravação antes de seguir para a próxima passagem
                                        Thread t2 = new Thread(() -> {
                                            Thread currThread = Thread.currentThread();

                                            // Runs inside t2, so currThread is t2 itself, and the
                                            // callback notifies on the same object the task thread
                                            // waits on.
                                            new EmissaoBpeBO(activity, progressDialog, true).GravaVoucherRetarguarda(p, true, new EmissaoBpeBO.GravaPassagemRetarguardaCallback() {
                                                @Override
                                                public void onResponse(Boolean success) {
                                                    synchronized (currThread) {
                                                        currThread.notify();
                                                    }
                                                }
                                            });
                                        });
                                        // start is called while the task thread holds t2's
                                        // monitor, so the helper cannot reach notify until wait
                                        // releases the lock, and the signal cannot arrive before
                                        // the wait. The Java runtime also notifies a thread's own
                                        // monitor when that thread ends, so wait also returns if
                                        // t2 finishes first.
                                        synchronized (t2) {
                                            t2.start();
                                            t2.wait();
                                        }
                                    }
                                }

                            }
                        } catch (IOException e) {
                            // A network failure for one record is reported on the UI thread, and
                            // the loop moves on to the next record.
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(activity, activity.getString(R.string.ocorreuErroBPePendente) + e.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                    else{
                        // Aguarda o callback da gravação antes de seguir para a próxima passagem
                        Thread t = new Thread(() -> {
                            Thread currThread = Thread.currentThread();

                            // Non-voucher records skip the server check and are recorded by id,
                            // with the same start-and-wait handshake as the voucher branch.
                            new EmissaoBpeBO(activity, progressDialog, true).GravaPassagemRetarguarda(p.getId(), true, new EmissaoBpeBO.GravaPassagemRetarguardaCallback() {
                                @Override
                                public void onResponse(Boolean success) {
                                    synchronized (currThread) {
                                        currThread.notify();
                                    }
                                }
                            });
                        });
                        synchronized (t) {
                            t.start();
                            t.wait();
                        }
                    }
                }
            } else {
                // Cleared so that onPostExecute shows no success toast and drops the trailing
                // period from the failure message.
                tinhaPendencia = false;
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(activity, activity.getString(R.string.naoExistePassagemPendente), Toast.LENGTH_LONG).show();
                    }
                });
            }
        } catch (Exception ex) {
            // Toasts must be shown on the UI thread; the exception text is appended to the error
            // message.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(activity, activity.getString(R.string.ocorreuErroBPePendente) + ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Success needs both pending work and PermiteFechamentoOperador returning true.
                // Failure shows whenever that check is false, with a period appended when there
                // were records. With no records and closing allowed, no toast appears.
                if(tinhaPendencia && new PassagensDAO(activity).PermiteFechamentoOperador())
                    Toast.makeText(activity, activity.getString(R.string.sucessoSincronizacao), Toast.LENGTH_LONG).show();
                else if(!new PassagensDAO(activity).PermiteFechamentoOperador()){
                    String complemento = tinhaPendencia? ".":"";
                    Toast.makeText(activity, activity.getString(R.string.falhaSincronizacao) + complemento, Toast.LENGTH_LONG).show();
                }
            }
        });
        // isShowing guards against dismissing a dialog that is no longer shown.
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }
}
