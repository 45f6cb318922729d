/*
 * Declares a Retrofit call that POSTs a QtdDescontoGenericoViagemDocEnvio to
 * retornaQtdDescontoGenericoVendidosViagem and returns the reply body as an unparsed String for
 * the caller to read.
 */
package br.com.dorsario.praxiolunavendaembarcada.InterfaceServico;

import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.QtdDescontoGenericoViagemDocEnvio;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface DescontoGenericoService {
    @Headers("Content-Type:application/json")
    @POST("retornaQtdDescontoGenericoVendidosViagem")
    Call<String> retornaQtdDescontoGenericoVendidosViagem(@Body QtdDescontoGenericoViagemDocEnvio envio);
}
