/*
 * Declares a Retrofit call that POSTs a ListarVeiculosDocEnvio to the relative Listar path, which
 * several interfaces share, so the base URL picks the endpoint.
 */
package br.com.dorsario.praxiolunavendaembarcada.InterfaceServico;

import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.ListarVeiculosDocEnvio;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface VeiculoService {

    @Headers("Content-Type:application/json")
    @POST("Listar")
    Call<String> Listar(@Body ListarVeiculosDocEnvio envio);

}
