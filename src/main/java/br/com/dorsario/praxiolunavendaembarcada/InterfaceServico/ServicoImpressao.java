/*
 * Declares three Retrofit POST calls: ExcessoBagagem and NaoEmbarque take typed request documents,
 * while EnviarBPe takes a ready-made String body.
 */
package br.com.dorsario.praxiolunavendaembarcada.InterfaceServico;

import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.EmissaoExcessoBagagemDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.NaoEmbarqueDocEnvio;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ServicoImpressao {

    /**
     * The String body is written by whichever registered converter accepts String, so the JSON
     * header alone does not decide how it is encoded.
     */
    @Headers("Content-Type:application/json")
    @POST("EnviarBPe")
    Call<String> EnviarBPe(@Body String envio);

    @Headers("Content-Type:application/json")
    @POST("ExcessoBagagem")
    Call<String> ExcessoBagagem(@Body EmissaoExcessoBagagemDocEnvio envio);

    @Headers("Content-Type:application/json")
    @POST("NaoEmbarque")
    Call<String> NaoEmbarque(@Body NaoEmbarqueDocEnvio envio);

}
