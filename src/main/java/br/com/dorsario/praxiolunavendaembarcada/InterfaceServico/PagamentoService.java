/*
 * Declares a Retrofit call that POSTs a BandeirasCartoesDocEnvio to BandeirasCartoes, the same
 * path and body type as BandeiraService.BandeirasCartoes but under another method name.
 */
package br.com.dorsario.praxiolunavendaembarcada.InterfaceServico;

import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.BandeirasCartoesDocEnvio;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface PagamentoService {

    @Headers("Content-Type:application/json")
    @POST("BandeirasCartoes")
    Call<String> Bandeiras(@Body BandeirasCartoesDocEnvio envio);

}
