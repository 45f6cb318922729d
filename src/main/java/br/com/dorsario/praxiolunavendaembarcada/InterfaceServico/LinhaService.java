/*
 * Declares a Retrofit call that POSTs a ListaLinhaDocEnvio to the relative Listar path; the
 * Retrofit base URL decides which Listar endpoint answers.
 */
package br.com.dorsario.praxiolunavendaembarcada.InterfaceServico;

import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.ListaLinhaDocEnvio;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LinhaService {

    @Headers("Content-Type:application/json")
    @POST("Listar")
    Call<String> Linhas(@Body ListaLinhaDocEnvio envio);

}
