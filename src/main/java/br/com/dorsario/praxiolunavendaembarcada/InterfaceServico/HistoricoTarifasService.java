/*
 * Declares a Retrofit call that POSTs a HistoricoTarifasDocEnvio to the relative Listar path;
 * other interfaces here also use Listar, so only the base URL picks the endpoint.
 */
package br.com.dorsario.praxiolunavendaembarcada.InterfaceServico;

import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.HistoricoTarifasDocEnvio;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface HistoricoTarifasService {
    @Headers("Content-Type:application/json")
    @POST("Listar")
    Call<String> HistoricoTarifas(@Body HistoricoTarifasDocEnvio envio);
}
