/*
 * Declares a Retrofit call that POSTs a LogAuditDocEnvio as JSON to LogAudit and yields the
 * response body as a String.
 */
package br.com.dorsario.praxiolunavendaembarcada.InterfaceServico;

import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.LogAuditDocEnvio;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AutumnService {
    @Headers("Content-Type:application/json")
    @POST("LogAudit")
    Call<String> LogAudit(@Body LogAuditDocEnvio envio);
}
