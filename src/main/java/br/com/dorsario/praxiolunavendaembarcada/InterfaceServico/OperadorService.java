/*
 * Declares two Retrofit POST calls: EfetuaLogin takes a LoginDocEnvio and ValidaSuperUser takes a
 * SuperUserDocEnvio. Both return the server's reply as an unparsed String for the caller to
 * interpret.
 */
package br.com.dorsario.praxiolunavendaembarcada.InterfaceServico;

import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.LoginDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.SuperUserDocEnvio;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface OperadorService {
    @Headers("Content-Type:application/json")
    @POST("EfetuaLogin")
    Call<String> efetuaLogin(@Body LoginDocEnvio envio);

    @Headers("Content-Type:application/json")
    @POST("ValidaSuperUser")
    Call<String> validaSuperUser(@Body SuperUserDocEnvio envio);

}
