/*
 * Declares four Retrofit POST calls that share one base URL; each sends a request document as JSON
 * and yields the reply body as a String.
 */
package br.com.dorsario.praxiolunavendaembarcada.InterfaceServico;

import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.DesmarcaPoltronaDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.RetornaPoltronasDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.VerificaPoltronaDocEnvio;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface PoltronaService {

    /**
     * This path begins with a lowercase letter, unlike its three siblings, and Retrofit sends it
     * exactly as written.
     */
    @Headers("Content-Type:application/json")
    @POST("retornaPoltronas")
    Call<String> RetornaPoltronas(@Body RetornaPoltronasDocEnvio envio);

    /**
     * Shares its body type with DesmarcaTodas below, so only the POST path tells the two requests
     * apart.
     */
    @Headers("Content-Type:application/json")
    @POST("DesmarcaPoltrona")
    Call<String> DesmarcaPoltrona(@Body DesmarcaPoltronaDocEnvio envio);

    @Headers("Content-Type:application/json")
    @POST("DesmarcaTodas")
    Call<String> DesmarcaTodas(@Body DesmarcaPoltronaDocEnvio envio);

    @Headers("Content-Type:application/json")
    @POST("VerificaPoltrona")
    Call<String> VerificaPoltrona(@Body VerificaPoltronaDocEnvio envio);

}
