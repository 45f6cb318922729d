/*
 * Declares fourteen Retrofit POST calls that share one base URL, and each returns the raw reply
 * body as a String the caller must parse. Thirteen of them take typed request documents, which the
 * Retrofit instance's converter serializes. VendaPassagem alone takes a pre-built String body.
 * Each method yields a Call that sends nothing until execute or enqueue, and a Call can run only
 * once, so a retry needs clone.
 */
package br.com.dorsario.praxiolunavendaembarcada.InterfaceServico;

import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.AtualizaDadosBPeDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.AtualizaEmbarqueBPeDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.AtualizaXmlExcessoBagagemDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.CheckoutViagemDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.GravaLiberacaoDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.LiberacoesDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.ListaEmbarqueBPeDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.ListaEmbarqueNaoEmbarqueDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.ParametrosDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.ReimprimePassagemDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.UltimoBPeDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.ValorTipoPassageiroDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.VerificaPassagemExcessoBagagemDocEnvio;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface VendaPassagemService {

    /**
     * The caller builds the request text itself. How the String is written depends on which
     * registered converter accepts String, so changing the converter setup can change the bytes
     * sent.
     */
    @Headers("Content-Type:application/json")
    @POST("VendaPassagem")
    Call<String> VendaPassagem(@Body String envio);

    /**
     * A non-2xx reply still completes the Call with a Response whose isSuccessful is false and
     * whose body is null. Callers must check the status before reading the String.
     */
    @Headers("Content-Type:application/json")
    @POST("ListaEmbarqueBPe")
    Call<String> ListaEmbarqueBPe(@Body ListaEmbarqueBPeDocEnvio envio);

    @Headers("Content-Type:application/json")
    @POST("ReimprimePassagem")
    Call<String> ReimprimePassagem(@Body ReimprimePassagemDocEnvio envio);

    /**
     * Takes a ListaEmbarqueNaoEmbarqueDocEnvio, not the ListaEmbarqueBPeDocEnvio of the call
     * above, despite the similar names.
     */
    @Headers("Content-Type:application/json")
    @POST("ListaRegistroEmbarqueNaoEmbarque")
    Call<String> ListaRegistroEmbarqueNaoEmbarque(@Body ListaEmbarqueNaoEmbarqueDocEnvio envio);

    @Headers("Content-Type:application/json")
    @POST("AtualizaDadosBPe")
    Call<String> AtualizaDadosBPe(@Body AtualizaDadosBPeDocEnvio envio);

    @Headers("Content-Type:application/json")
    @POST("RetornaLiberacoes")
    Call<String> RetornaLiberacoes(@Body LiberacoesDocEnvio envio);

    @Headers("Content-Type:application/json")
    @POST("AtualizaEmbarqueBPeRetornaPassageiro")
    Call<String> AtualizaEmbarqueBPeRetornaPassageiro(@Body AtualizaEmbarqueBPeDocEnvio env);

    @Headers("Content-Type:application/json")
    @POST("CheckoutViagem")
    Call<String> CheckoutViagem(@Body CheckoutViagemDocEnvio envio);

    @Headers("Content-Type:application/json")
    @POST("RetornaParametros")
    Call<String> RetornaParametros(@Body ParametrosDocEnvio envio);

    /**
     * The path starts lowercase while the method name is capitalized; Retrofit builds the URL from
     * the annotation path, not from the method name.
     */
    @Headers("Content-Type:application/json")
    @POST("verificaPassagemExcessoBagagem")
    Call<String> VerificaPassagemExcessoBagagem(@Body VerificaPassagemExcessoBagagemDocEnvio env);

    @Headers("Content-Type:application/json")
    @POST("RetornaValorTipoPassageiro")
    Call<String> RetornaValorTipoPassageiro(@Body ValorTipoPassageiroDocEnvio env);

    @Headers("Content-Type:application/json")
    @POST("RetornaUltimoBPePOS")
    Call<String> RetornaUltimoBPePOS(@Body UltimoBPeDocEnvio env);

    @Headers("Content-Type:application/json")
    @POST("AtualizaXmlExcessoBagagem")
    Call<String> AtualizaXmlExcessoBagagem(@Body AtualizaXmlExcessoBagagemDocEnvio env);

    @Headers("Content-Type:application/json")
    @POST("GravaLiberacao")
    Call<String> GravaLiberacao(@Body GravaLiberacaoDocEnvio env);
}
