/*
 * Callback with only a Boolean success flag, passed to IntImpressaoBPe.ImprimirCupomEmbarque.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

public interface ImprimirCupomEmbarqueCallback {

    void onResponse(Boolean sucesso);

}
