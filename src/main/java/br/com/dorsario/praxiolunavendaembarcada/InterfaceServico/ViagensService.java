/*
 * Declares four Retrofit POST calls, one per Alterar path, each sending its own request document
 * as JSON and returning the reply body as a String.
 */
package br.com.dorsario.praxiolunavendaembarcada.InterfaceServico;

import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.AlterarEmpresaDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.AlterarFilialDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.AlterarMotoristaDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.AlterarVeiculoDocEnvio;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ViagensService {
    /**
     * Here the method names match their POST paths exactly, unlike PartidasService, so the server
     * path can be read straight from the method.
     */
    @Headers("Content-Type:application/json")
    @POST("AlterarEmpresa")
    Call<String> AlterarEmpresa(@Body AlterarEmpresaDocEnvio envio);

    @Headers("Content-Type:application/json")
    @POST("AlterarFilial")
    Call<String> AlterarFilial(@Body AlterarFilialDocEnvio envio);

    @Headers("Content-Type:application/json")
    @POST("AlterarVeiculo")
    Call<String> AlterarVeiculo(@Body AlterarVeiculoDocEnvio envio);

    @Headers("Content-Type:application/json")
    @POST("AlterarMotorista")
    Call<String> AlterarMotorista(@Body AlterarMotoristaDocEnvio envio);
}
