/*
 * Declares five Retrofit POST calls that share one base URL. Each call sends a distinct request
 * document as JSON and returns the reply body as a String. The Java method names differ from the
 * paths they hit, so match calls to server endpoints by the POST path, not by the method name.
 */
package br.com.dorsario.praxiolunavendaembarcada.InterfaceServico;

import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.DestinoDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.ListaOrigensViagemDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.ListaPartidasDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.ListaViagemDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.OrigensDocEnvio;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface PartidasService {

    @Headers("Content-Type:application/json")
    @POST("ListaOrigensViagem")
    Call<String> retornaListaOrigensViagem(@Body ListaOrigensViagemDocEnvio envio);

    @Headers("Content-Type:application/json")
    @POST("ListaViagens")
    Call<String> retornaViagens(@Body ListaViagemDocEnvio envio);

    @Headers("Content-Type:application/json")
    @POST("Destinos")
    Call<String> retornaDestinos(@Body DestinoDocEnvio envio);

    @Headers("Content-Type:application/json")
    @POST("Origens")
    Call<String> retornaOrigens(@Body OrigensDocEnvio envio);

    /**
     * retornaPartidas posts to ListaTrechosViagem, not to a path named after the method.
     */
    @Headers("Content-Type:application/json")
    @POST("ListaTrechosViagem")
    Call<String> retornaPartidas(@Body ListaPartidasDocEnvio envio);

}
