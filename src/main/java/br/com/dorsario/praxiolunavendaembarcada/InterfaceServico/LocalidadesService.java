/*
 * Declares two Retrofit calls that POST the same LocalidadeDocEnvio type to two paths,
 * ListaLocalidadesLinha and Localidades, and each returns the reply body as a String.
 */
package br.com.dorsario.praxiolunavendaembarcada.InterfaceServico;

import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.LocalidadeDocEnvio;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LocalidadesService {
    @Headers("Content-Type:application/json")
    @POST("ListaLocalidadesLinha")
    Call<String> ListaLocalidadesLinha(@Body LocalidadeDocEnvio envio);

    @Headers("Content-Type:application/json")
    @POST("Localidades")
    Call<String> Localidades(@Body LocalidadeDocEnvio envio);
}
