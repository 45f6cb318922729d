/*
 * Wraps the seat-control web service used during a sale. It checks and reserves a seat, releases
 * one seat or all seats of the operator session, and fetches the seat map. Each public call reads
 * the operator session and, where needed, the current trip and departure from PassagemBO. It then
 * shows a non-cancelable spinner on the stored Context and sends the request asynchronously
 * through Retrofit to the CONTROLEPOLTRONA service. VerificaPoltrona and RetornaPoltronas report
 * through a callback, turning every network or parse problem into a return object carrying a
 * message. The two release methods have no callback and only show a MsgInformation dialog on
 * error.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

import android.app.ProgressDialog;
import android.content.Context;

import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.PoltronaService;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.DesmarcaPoltronaDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.RetornaPoltronasDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.VerificaPoltronaDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.PoltronaDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.RetornaPoltronasDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.R;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Every method shows ProgressDialog and MsgInformation dialogs on the stored Context, so it must
 * be a Context that can display dialogs, such as an Activity.
 */
public class UtilPoltronas {

    /**
     * Used for dialogs and string resources, for the connectivity and offline checks in
     * LimpaPoltronas, and to build the Retrofit instance.
     */
    private Context context;

    public UtilPoltronas(Context context)
    {
        this.context = context;
    }

    /**
     * Receives the outcome of VerificaPoltrona. On any failure after the request is sent it gets a
     * PoltronaDocRetorno with marcada false and a message instead of an exception.
     */
    public interface ApiCallback {
        void onResponse(PoltronaDocRetorno poltronaDocRetorno);
    }


    /**
     * Receives the outcome of RetornaPoltronas. It is also called from the setup catch block, so
     * the caller always gets an answer from this method.
     */
    public interface RetornaPoltronasCallBack{
        void onResponse(RetornaPoltronasDocRetorno returnApi);
    }



    /**
     * Does nothing unless PassagemBO reports a selected seat. The server release is skipped when
     * there is no connection or the "offline" flag in the "login" preferences is true, but the
     * local seat list is cleared in every case.
     */
    public void LimpaPoltronas()
    {
        //verifica se tem poltrona selecionada e se o pc não esta em offline
        //se sim desmarca poltrona
        PassagemBO passagemBO = new PassagemBO();
        if(passagemBO.PoltronaSelecionada())
        {
            //verifica se tem conexão e se não esta em modo offline
            if(Utilitario.VerificaConexao(this.context) && !Utilitario.LeBoolean(this.context, "login", "offline", false))
                DesmarcaTodasPoltronas();

            // This clear runs right after DesmarcaTodasPoltronas is enqueued, not after its
            // response. The local list is therefore empty even if the server release later fails.
            PassagemBO.passagemVendaGetInstance().getListaPoltrona().clear();

        }
    }

    /**
     * Sends bloqueia and verificarSugestao both as 1 for the given seat on the current trip and
     * leg. The callback runs once on each path after enqueue. If building the request throws, it
     * is never called and only an error dialog appears.
     */
    public void VerificaPoltrona(Integer IdPoltrona,final ApiCallback apiCallback)
    {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(this.context.getResources().getString(R.string.verificandoPoltrona));
        progressDialog.setTitle(this.context.getResources().getString(R.string.app_name));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        // Non-cancelable so the user cannot close the spinner while the request is pending. Each
        // response path below dismisses it.
        progressDialog.setCancelable(false);
        try{
            VerificaPoltronaDocEnvio envio = new VerificaPoltronaDocEnvio();
            envio.setIdSessaoOp(PassagemBO.operadorGetInstance().getIdSessaoOp());
            envio.setIdViagem(PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem());
            envio.setIdPoltrona(IdPoltrona);
            envio.setIdLocOrigem(PassagemBO.passagemVendaGetInstance().getPartidas().getIdOrigem());
            envio.setIdLocdestino(PassagemBO.passagemVendaGetInstance().getPartidas().getIdDestino());
            envio.setBloqueia(1);
            envio.setVerificarSugestao(1);

            Retrofit retrofit = Utilitario.ObterRetrofitServico(context, TipoWebService.CONTROLEPOLTRONA);
            PoltronaService service = retrofit.create(PoltronaService.class);

            service.VerificaPoltrona(envio).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Only HTTP 200 is parsed. Any other status gets the same fixed failure
                    // message as a network failure.
                    if (response.code() == 200) {
                        String jsonString = response.body();
                        // A 200 with an empty body counts as a failed check, not as an empty
                        // result.
                        if(!jsonString.equals("")){
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            PoltronaDocRetorno retorno;
                            // If Gson cannot map the body, the caller still gets a result: marcada
                            // false, with the parser's exception message as the text.
                            try{
                                retorno = gson.fromJson(jsonString, PoltronaDocRetorno.class);
                            }
                            catch (Exception e){
                                progressDialog.dismiss();
                                retorno = new PoltronaDocRetorno();
                                retorno.setMarcada(false);
                                retorno.setMensagem(e.getMessage());
                            }
                            apiCallback.onResponse(retorno);
                        }
                        else{
                            progressDialog.dismiss();
                            PoltronaDocRetorno retorno = new PoltronaDocRetorno();
                            retorno.setMarcada(false);
                            retorno.setMensagem("Não foi possível verificar a poltrona");
                            apiCallback.onResponse(retorno);
                        }

                        // On the parsed path the dialog is closed only here, after the callback
                        // has run. The other branches already dismissed it before calling back.
                        progressDialog.dismiss();
                    }
                    else{
                        progressDialog.dismiss();
                        PoltronaDocRetorno retorno = new PoltronaDocRetorno();
                        retorno.setMarcada(false);
                        retorno.setMensagem("Não foi possível verificar a poltrona");
                        apiCallback.onResponse(retorno);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    progressDialog.dismiss();
                    PoltronaDocRetorno retorno = new PoltronaDocRetorno();
                    retorno.setMarcada(false);
                    retorno.setMensagem("Não foi possível verificar a poltrona");
                    // The call is cancelled before the failure is reported to the caller.
                    call.cancel();
                    apiCallback.onResponse(retorno);
                }
            });

        }catch (Exception e){
            progressDialog.dismiss();
            new MsgInformation(
                    this.context,
                    this.context.getResources().getString(R.string.app_name),
                    this.context.getResources().getString(R.string.erroConexao) + " : " + e.getMessage()).Execute();
        }
    }

    /**
     * Releases one seat on the current trip for the operator session. The caller cannot learn the
     * outcome; a non-200 status or network failure only shows the erroSemResposta dialog.
     */
    public void DesmarcaPoltrona(Integer IdPoltrona){
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(this.context.getResources().getString(R.string.desmarcaPoltrona));
        progressDialog.setTitle(this.context.getResources().getString(R.string.app_name));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        progressDialog.setCancelable(false);
        try{
            DesmarcaPoltronaDocEnvio desmarcaPoltronaDocEnvio = new DesmarcaPoltronaDocEnvio();
            desmarcaPoltronaDocEnvio.setIdSessaoOp(PassagemBO.operadorGetInstance().getIdSessaoOp());
            desmarcaPoltronaDocEnvio.setIdViagem(PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem());
            desmarcaPoltronaDocEnvio.setIdPoltrona(IdPoltrona);


            Retrofit retrofit = Utilitario.ObterRetrofitServico(context, TipoWebService.CONTROLEPOLTRONA);
            PoltronaService service = retrofit.create(PoltronaService.class);

            service.DesmarcaPoltrona(desmarcaPoltronaDocEnvio).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Any 200 is taken as success; the body is not read.
                    if (response.code() != 200) {
                        new MsgInformation(
                                context,
                                context.getString(R.string.app_name),
                                context.getString(R.string.erroSemResposta)
                        ).Execute();
                    }
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A network failure shows the same message as a non-200 status, and the
                    // spinner closes in both cases.
                    new MsgInformation(
                            context,
                            context.getString(R.string.app_name),
                            context.getString(R.string.erroSemResposta)
                    ).Execute();
                    progressDialog.dismiss();
                }
            });

        }catch (Exception e){
            progressDialog.dismiss();
            new MsgInformation(
                    this.context,
                    this.context.getResources().getString(R.string.app_name),
                    this.context.getResources().getString(R.string.erroConexao) + " : " + e.getMessage()).Execute();
        }
    }

    /**
     * Sends only the operator session id, with no trip or seat, to the DesmarcaTodas endpoint.
     * Errors are reported only through dialogs, the same way as in DesmarcaPoltrona.
     */
    public void DesmarcaTodasPoltronas(){
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(this.context.getResources().getString(R.string.desmarcaPoltrona));
        progressDialog.setTitle(this.context.getResources().getString(R.string.app_name));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        progressDialog.setCancelable(false);
        try{
            DesmarcaPoltronaDocEnvio desmarcaPoltronaDocEnvio = new DesmarcaPoltronaDocEnvio();
            // No other request field is set, so the session id alone identifies what the service
            // releases.
            desmarcaPoltronaDocEnvio.setIdSessaoOp(PassagemBO.operadorGetInstance().getIdSessaoOp());


            Retrofit retrofit = Utilitario.ObterRetrofitServico(context, TipoWebService.CONTROLEPOLTRONA);
            PoltronaService service = retrofit.create(PoltronaService.class);

            service.DesmarcaTodas(desmarcaPoltronaDocEnvio).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.code() != 200) {
                        new MsgInformation(
                                context,
                                context.getString(R.string.app_name),
                                context.getString(R.string.erroSemResposta)
                        ).Execute();
                    }
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    new MsgInformation(
                            context,
                            context.getString(R.string.app_name),
                            context.getString(R.string.erroSemResposta)
                    ).Execute();
                    progressDialog.dismiss();
                }
            });

        }catch (Exception e){
            progressDialog.dismiss();
            new MsgInformation(
                    this.context,
                    this.context.getResources().getString(R.string.app_name),
                    this.context.getResources().getString(R.string.erroConexao) + " : " + e.getMessage()).Execute();
        }
    }

    /**
     * Fetches the seat list for the current trip, vehicle type and leg for the given andar value.
     * Unlike VerificaPoltrona, the callback is also called when request setup fails.
     */
    public void RetornaPoltronas(int andar, final RetornaPoltronasCallBack callback){
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(this.context.getResources().getString(R.string.retornaPoltronas));
        progressDialog.setTitle(this.context.getResources().getString(R.string.app_name));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        progressDialog.setCancelable(false);
        try{
            RetornaPoltronasDocEnvio envio = new RetornaPoltronasDocEnvio();
            envio.setIdSessaoOp(PassagemBO.operadorGetInstance().getIdSessaoOp());
            envio.setIdViagem(PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem());
            envio.setIdTipoVeiculo(PassagemBO.passagemVendaGetInstance().getViagem().getIdTipoVeiculo());
            envio.setIdLocOrigem(PassagemBO.passagemVendaGetInstance().getPartidas().getIdOrigem());
            envio.setIdLocdestino(PassagemBO.passagemVendaGetInstance().getPartidas().getIdDestino());
            envio.setVerificarSugestao(1);
            envio.setAndar(andar);

            // The fuso horario field is built by dropping the last two characters of
            // DataHoraAtual(true) and appending ":00". For example, a value ending in "-0300"
            // would be sent ending in "-03:00".
            String data = Utilitario.DataHoraAtual(true);
            // A value shorter than two characters would throw here, and the outer catch reports it
            // as a failed fetch.
            data = data.substring(0,data.length() -2);
            data = data + ":00";

            envio.setFusoHorario(data);


            Retrofit retrofit = Utilitario.ObterRetrofitServico(context, TipoWebService.CONTROLEPOLTRONA);
            PoltronaService service = retrofit.create(PoltronaService.class);

            service.RetornaPoltronas(envio).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.code() == 200) {
                        String jsonString = response.body();
                        // As in VerificaPoltrona, an empty 200 body is reported as a failure with
                        // sucesso false.
                        if(!jsonString.equals("")){
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            RetornaPoltronasDocRetorno retorno;
                            try{
                                // When parsing fails, only the message is set. Sucesso keeps
                                // whatever default RetornaPoltronasDocRetorno has, unlike the
                                // other failure paths, which set it to false.
                                retorno = gson.fromJson(jsonString, RetornaPoltronasDocRetorno.class);
                            }
                            catch (Exception e){
                                progressDialog.dismiss();
                                retorno = new RetornaPoltronasDocRetorno();
                                retorno.setMensagem(e.getMessage());
                            }
                            callback.onResponse(retorno);
                        }
                        else{
                            progressDialog.dismiss();
                            RetornaPoltronasDocRetorno retorno = new RetornaPoltronasDocRetorno();
                            retorno.setSucesso(false);
                            retorno.setMensagem("Não foi possível buscar as poltronas");
                            callback.onResponse(retorno);
                        }

                        // On the parsed path the dialog closes after the callback returns. The
                        // earlier branches close it before calling back.
                        progressDialog.dismiss();
                    }
                    else{
                        progressDialog.dismiss();
                        RetornaPoltronasDocRetorno retorno = new RetornaPoltronasDocRetorno();
                        retorno.setSucesso(false);
                        retorno.setMensagem("Não foi possível buscar as poltronas");
                        callback.onResponse(retorno);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    progressDialog.dismiss();
                    RetornaPoltronasDocRetorno retorno = new RetornaPoltronasDocRetorno();
                    retorno.setSucesso(false);
                    retorno.setMensagem("Não foi possível buscar as poltronas");
                    // The call is cancelled before the fixed failure result is passed back.
                    call.cancel();
                    callback.onResponse(retorno);
                }
            });

        }catch (Exception e){
            progressDialog.dismiss();
            RetornaPoltronasDocRetorno retorno = new RetornaPoltronasDocRetorno();
            retorno.setSucesso(false);
            retorno.setMensagem("Não foi possível buscar as poltronas");
            callback.onResponse(retorno);
            new MsgInformation(
                    this.context,
                    this.context.getResources().getString(R.string.app_name),
                    this.context.getResources().getString(R.string.erroConexao) + " : " + e.getMessage()).Execute();
        }
    }

}
