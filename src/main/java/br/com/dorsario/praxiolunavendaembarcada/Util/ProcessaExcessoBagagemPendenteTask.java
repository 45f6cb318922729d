/*
 * Sends pending excess-baggage records to the sales web service on a background thread, behind a
 * progress dialog the user cannot dismiss. Each record from ExcessoBagagemDAO is first checked
 * with a verification request. Most outcomes lead to filling in missing emission data and
 * recording the item through EmissaoExcessoBagagemBO on a helper thread, which the task joins.
 * VNE005 and VNE006 mark the record synchronized without recording it, while SES001 or SES002 show
 * a dialog and end the run. The tinhaPendencia flag set in doInBackground picks the toast in
 * onPostExecute.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import br.com.dorsario.praxiolunavendaembarcada.BO.EmissaoExcessoBagagemBO;
import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.ExcessoBagagemDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.ExcessoBagagens;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.VendaPassagemService;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.VerificaPassagemExcessoBagagemDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.VerificaPassagemExcessoBagagemDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ProcessaExcessoBagagemPendenteTask extends AsyncTask<Void, Void, Void> {

    private Activity activity;
    private ProgressDialog progressDialog;
    /**
     * True unless the DAO returns no records; read by onPostExecute.
     */
    private boolean tinhaPendencia;

    public ProcessaExcessoBagagemPendenteTask(Activity act){
        this.activity = act;
        tinhaPendencia = true;
        this.progressDialog = new ProgressDialog(this.activity);
        this.progressDialog.setCancelable(false);
    }

    @Override
    protected void onPreExecute() {
        this.progressDialog.setTitle(this.activity.getString(R.string.app_name));
        this.progressDialog.setMessage(this.activity.getString(R.string.enviandoExcessosPendente));
        this.progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            ExcessoBagagemDAO dao = new ExcessoBagagemDAO(this.activity);
            // An exception not caught per record below, such as an InterruptedException from join,
            // ends the loop through the outer catch.
            ArrayList<ExcessoBagagens> result = dao.selectAllExcessosBagagens(true);
            if (result.size()>0)
            {
                Retrofit retrofit;
                Call<String> call;

                for (final ExcessoBagagens p : result) {
                    // A Retrofit instance is obtained for each record, and the call below runs
                    // synchronously off the UI thread.
                    retrofit = Utilitario.ObterRetrofitServico(this.activity,TipoWebService.VENDAPASSAGEM);
                    VerificaPassagemExcessoBagagemDocEnvio envio = new VerificaPassagemExcessoBagagemDocEnvio();
                    envio.setIdSessaoOp(PassagemBO.operadorGetInstance().getIdSessaoOp());
                    // The establishment id comes from the operator's establishment data held by
                    // PassagemBO.
                    envio.setIdEstabelecimento(PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento());
                    envio.setSerieBloco(p.getSerieBloco());
                    // The passage number is sent as text, e.g. 1234 becomes "1234".
                    envio.setNumPassagem(String.valueOf(p.getNumPassagem()));

                    call = retrofit.create(VendaPassagemService.class).VerificaPassagemExcessoBagagem(envio);
                    try {
                        Response<String> response = call.execute();
                        String ret ;
                        // Non-200 responses and empty bodies leave the record untouched.
                        if (response.code()== 200) {
                            ret = response.body();
                            if(!ret.equals("")){
                                Gson gson = new Gson();
                                Type listType = new TypeToken<VerificaPassagemExcessoBagagemDocRetorno>() {}.getType();
                                VerificaPassagemExcessoBagagemDocRetorno verificaRetorno = gson.fromJson(ret, listType);
                                // Every outcome except VNE005, VNE006 and the session codes goes
                                // on to recording, including other error codes. Only those two
                                // codes, and the session codes, reach the else branch.
                                if(verificaRetorno.getSucesso() || !(verificaRetorno.getIdErro().equals("VNE005") || verificaRetorno.getIdErro().equals("VNE006")
                                        || verificaRetorno.getIdErro().equals("SES001") || verificaRetorno.getIdErro().equals("SES002"))){
                                    // Emission data from the check is stored only when the record
                                    // has no main CNPJ yet, so existing data is not overwritten.
                                    if(p.getcNPJPrincipal() == null)
                                        dao.atualizaDadosEmissao(verificaRetorno,p.getId());

                                    // Aguarda o callback da gravação antes de seguir para o próximo excesso
                                    Thread t2 = new Thread(() -> {
                                        Thread currThread = Thread.currentThread();

                                        // The check's sucesso flag is passed through, so recording
                                        // runs both for successful checks and for the other error
                                        // codes that reach this branch.
                                        new EmissaoExcessoBagagemBO(this.activity, progressDialog, true).GravaExcessoBagagemRetarguarda(p.getId(), true, verificaRetorno.getSucesso(), new EmissaoExcessoBagagemBO.GravaPassagemRetarguardaCallback() {
                                                    @Override
                                                    public void onResponse(Boolean success) {
                                                        synchronized (currThread) {
                                                            currThread.notify();
                                                        }
                                                    }
                                                });
                                    });
                                    // join returns once t2's lambda has returned. The callback's
                                    // notify targets the same thread object, but join keeps
                                    // waiting while the thread is alive.
                                    t2.start();
                                    t2.join();
                                }
                                else {
                                    // Session errors stop the whole run: the remaining records are
                                    // not sent, and onPostExecute still runs with tinhaPendencia
                                    // true.
                                    if(verificaRetorno.getIdErro().equals("SES001") || verificaRetorno.getIdErro().equals("SES002")){
                                        this.activity.runOnUiThread(new Runnable() {
                                            public void run() {
                                                new MsgInformation(activity, activity.getString(R.string.app_name), verificaRetorno.getMensagem()).Execute();
                                            }
                                        });
                                        return null;
                                    }
                                    else{
                                        // VNE005 or VNE006 mark the record synchronized without
                                        // recording it.
                                        p.setSincronizado(1);
                                        dao.atualizaSincronizado(p);
                                    }
                                }
                            }
                        }
                    } catch (IOException e) {
                        // An I/O failure is reported for this record, and the loop moves on to the
                        // next one.
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(activity, activity.getString(R.string.ocorreuErroExcessosPendente) + e.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            } else {
                // Cleared so that onPostExecute shows no success toast and drops the trailing
                // period.
                tinhaPendencia = false;
                this.activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(activity, activity.getString(R.string.naoExisteExcessosPendente), Toast.LENGTH_LONG).show();
                    }
                });
            }
        } catch (Exception ex) {
            this.activity.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(activity, activity.getString(R.string.ocorreuErroExcessosPendente) + ex.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                // Success needs pending work and PermiteFechamentoOperador returning true. Failure
                // shows whenever that check is false, with a period when there were records. With
                // no records and closing allowed, no toast appears.
                if(tinhaPendencia && new ExcessoBagagemDAO(activity).PermiteFechamentoOperador())
                    Toast.makeText(activity, activity.getString(R.string.sucessoSincronizacao), Toast.LENGTH_LONG).show();
                else if(!new ExcessoBagagemDAO(activity).PermiteFechamentoOperador()){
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
