/*
 * Declares a Retrofit call that POSTs a CadastroPosDocEnvio, wrapped in the generic IClass, to the
 * Obter path and returns the reply body as a String.
 */
package br.com.dorsario.praxiolunavendaembarcada.InterfaceServico;

import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.CadastroPosDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.IClass;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface CadastroPosService {
    @Headers("Content-Type:application/json")
    @POST("Obter")
    Call<String> getCadastroPos(@Body IClass<CadastroPosDocEnvio> envio);
}
