/*
 * Declares a Retrofit call that POSTs a RelManifestoPassageirosDocEnvio to RelManifestoPassageiros
 * and returns the reply body as an unparsed String.
 */
package br.com.dorsario.praxiolunavendaembarcada.InterfaceServico;

import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.RelManifestoPassageirosDocEnvio;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RelatorioService {
    @Headers("Content-Type:application/json")
    @POST("RelManifestoPassageiros")
    Call<String> RelManifestoPassageiros(@Body RelManifestoPassageirosDocEnvio envio);

}
