/*
 * Callback with only a Boolean success flag, passed to
 * IntImpressaoBPe.ImprimirCupomEmbarqueResumido.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

public interface ImprimirCupomEmbarqueResumidoCallback {

    void onResponse(Boolean sucesso);

}
