/*
 * Declares a Retrofit call that POSTs a ListarOperadoresDocEnvio to ListarN, a different path from
 * the Listar that the other listing interfaces use.
 */
package br.com.dorsario.praxiolunavendaembarcada.InterfaceServico;

import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.ListarOperadoresDocEnvio;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface OperadoresService {

    @Headers("Content-Type:application/json")
    @POST("ListarN")
    Call<String> Listar(@Body ListarOperadoresDocEnvio envio);

}
