/*
 * Groups four Retrofit POST calls that share one base URL. Each call sends its own request
 * document as JSON and returns the reply body as a String. The caller chooses synchronous execute
 * or asynchronous enqueue on the returned Call.
 */
package br.com.dorsario.praxiolunavendaembarcada.InterfaceServico;

import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.AbrirCaixaDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.FecharCaixaDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.GravaReceitaDespesaCaixaDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.VerificarCaixaDocEnvio;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Each returned Call can run only once, so resending the same request needs clone.
 */
public interface ControleCaixaService {
    @Headers("Content-Type:application/json")
    @POST("abrirCaixa")
    Call<String> abrirCaixa(@Body AbrirCaixaDocEnvio envio);

    @Headers("Content-Type:application/json")
    @POST("fecharCaixa")
    Call<String> fecharCaixa(@Body FecharCaixaDocEnvio envio);

    @Headers("Content-Type:application/json")
    @POST("gravaReceitaDespesaCaixa")
    Call<String> gravaReceitaDespesaCaixa(@Body GravaReceitaDespesaCaixaDocEnvio envio);

    @Headers("Content-Type:application/json")
    @POST("verificarCaixa")
    Call<String> verificarCaixa(@Body VerificarCaixaDocEnvio envio);
}
