/*
 * Declares a Retrofit call that POSTs a ConfigPosDocEnvio to the relative Listar path, so the
 * Retrofit base URL decides which endpoint answers.
 */
package br.com.dorsario.praxiolunavendaembarcada.InterfaceServico;

import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.ConfigPosDocEnvio;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ConfigPosService {
    @Headers("Content-Type:application/json")
    @POST("Listar")
    Call<String> Listar(@Body ConfigPosDocEnvio envio);
}
