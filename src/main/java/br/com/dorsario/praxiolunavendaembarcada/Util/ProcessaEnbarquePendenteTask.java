/*
 * Sends pending passenger boarding updates to the sales web service on a background thread, behind
 * a progress dialog the user cannot dismiss. PassageirosDAO supplies the passengers for argument
 * 3. Each one is posted with the operator's session id, a time zone value, either its block key or
 * its BPe key, and its trip ids when they are positive. The reply's idErro decides whether the
 * passenger is marked synchronized (1), marked failed (2) with a stored message, or left as it is
 * after a session-error toast. Calls are synchronous and one at a time, and tinhaPendencia picks
 * the final toast.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassageirosDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Passageiros;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.VendaPassagemService;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.AtualizaEmbarqueBPeDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaEmbarqueBPeDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ProcessaEnbarquePendenteTask extends AsyncTask<Void, Void, Void> {

    private Activity activity;
    private ProgressDialog progressDialog;
    /**
     * True unless the DAO returns no passengers; read by onPostExecute.
     */
    private boolean tinhaPendencia;

    public ProcessaEnbarquePendenteTask(Activity act){
        this.activity = act;
        tinhaPendencia = true;
        this.progressDialog = new ProgressDialog(this.activity);
        this.progressDialog.setCancelable(false);
    }

    @Override
    protected void onPreExecute() {
        this.progressDialog.setTitle(activity.getString(R.string.app_name));
        this.progressDialog.setMessage(activity.getString(R.string.enviandoEmbPendente));
        this.progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... voids) {
    try {
        PassageirosDAO dao = new PassageirosDAO(activity);
        // An exception not caught per passenger below ends the loop through the outer catch,
        // leaving the remaining passengers unsent this run.
        ArrayList<Passageiros> embarques = dao.selectAllPassageiros(3);

        if (embarques.size()>0)
        {
            for (final Passageiros p : embarques) {
                // The Retrofit instance and the service proxy are rebuilt for each passenger.
                Retrofit retrofit = Utilitario.ObterRetrofitServico(this.activity,TipoWebService.VENDAPASSAGEM);

                VendaPassagemService conn
                        = retrofit.create(VendaPassagemService.class);
                AtualizaEmbarqueBPeDocEnvio envio = new AtualizaEmbarqueBPeDocEnvio();
                envio.setIdSessaoOp(PassagemBO.operadorGetInstance().getIdSessaoOp());
                String dataHora = Utilitario.DataHoraAtual(true);
                // Drops the last two characters and appends ":00"; if the current value ended in
                // -0300, the value sent would end in -03:00.
                String dataHoraEndHour = dataHora.substring( 0 , dataHora.length()-2);
                envio.setFusoHorario(dataHoraEndHour + ":00");

                // Exactly one key is sent. A non-empty block key wins and the BPe key is blanked;
                // otherwise the BPe key is sent and the block key is blanked.
                if(p.getChaveBloco() != null && !p.getChaveBloco().equals(""))
                {
                    envio.setChaveBloco(p.getChaveBloco());
                    envio.setChaveDabpe("");
                }else{
                    envio.setChaveDabpe(p.getChaveBPe());
                    envio.setChaveBloco("");
                }

                // Trip ids of zero or less are left unset on the request.
                if(p.getIdViagem() >0 )
                    envio.setIdViagem(p.getIdViagem());

                if(p.getIdViagemEmbarque() >0 )
                    envio.setIdViagemEmbarque(p.getIdViagemEmbarque());

                Call<String> call = conn.AtualizaEmbarqueBPeRetornaPassageiro(envio);

                try {
                    Response<String> retorno = call.execute();
                    // Non-200 replies and null or empty bodies change nothing for this passenger.
                    if(retorno.code()== 200) {
                        String temp = retorno.body();

                        if(temp!=null && !temp.equals("")){
                            Gson gson = new Gson();
                            Type listType = new TypeToken<ListaEmbarqueBPeDocRetorno>() {}.getType();
                            final ListaEmbarqueBPeDocRetorno retornoEmbBpe = gson.fromJson(temp, listType);
                            // An empty idErro means the update was accepted. After each accepted
                            // passenger, UltimoID is called with "QTDEMBARQUE".
                            if(retornoEmbBpe.getIdErro().equals("")) {
                                p.setSincronizado(1);
                                new PassageirosDAO(activity).atualizaSincronizado(p);
                                Utilitario.UltimoID(this.activity, "QTDEMBARQUE");
                            }
                            else{
                                // Session errors only show the server message. The passenger keeps
                                // its sync state, and the loop continues with the next passenger.
                                if(retornoEmbBpe.getIdErro().equals("SES001") || retornoEmbBpe.getIdErro().equals("SES002")){
                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            Toast.makeText(activity, retornoEmbBpe.getMensagem(), Toast.LENGTH_LONG).show();
                                        }
                                    });
                                } else {
                                    // Any other error marks the passenger with state 2 and stores
                                    // a message built as idErro, " - ", mensagem, a space and
                                    // mensagemDetalhada, e.g. "E1 - Falha detalhe".
                                    p.setSincronizado(2);
                                    dao.atualizaSincronizado(p);
                                    p.setMsgErro(retornoEmbBpe.getIdErro() + " - " + retornoEmbBpe.getMensagem() + " " + retornoEmbBpe.getMensagemDetalhada());
                                    dao.atualizaMsgErro(p);
                                }
                            }
                        }
                    }
                } catch (IOException e) {
                    // An I/O failure is reported for this passenger, and the loop goes on.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(activity, activity.getString(R.string.ocorreuErroEmbarquePendente) + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        } else {
            // Cleared so that onPostExecute leaves the trailing period off its message.
            tinhaPendencia = false;
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(activity, activity.getString(R.string.naoExisteEmbarquesPendente), Toast.LENGTH_LONG).show();
                }
            });
        }
    }
    catch (Exception ex){
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(activity, activity.getString(R.string.ocorreuErroEmbarquePendente) + ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

    }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Every case other than pending work with closing allowed shows the failure toast.
                // That includes a run with no passengers, where the period is omitted.
                if(tinhaPendencia && new PassageirosDAO(activity).PermiteFechamentoOperador())
                    Toast.makeText(activity, activity.getString(R.string.sucessoSincronizacao), Toast.LENGTH_LONG).show();
                else {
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
