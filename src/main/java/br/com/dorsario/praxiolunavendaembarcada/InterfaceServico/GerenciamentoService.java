/*
 * Declares a Retrofit call that POSTs a GerenciamentoDocEnvio as JSON to the gerenciamento path
 * and hands back the reply body as a String.
 */
package br.com.dorsario.praxiolunavendaembarcada.InterfaceServico;

import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.GerenciamentoDocEnvio;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface GerenciamentoService {
    @Headers("Content-Type:application/json")
    @POST("gerenciamento")
    Call<String> gerenciamento(@Body GerenciamentoDocEnvio envio);
}
