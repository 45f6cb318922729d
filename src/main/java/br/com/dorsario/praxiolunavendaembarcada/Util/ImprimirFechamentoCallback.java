/*
 * Callback with only a Boolean success flag, passed to IntImpressaoBPe.ImprimirFechamento.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

public interface ImprimirFechamentoCallback {

    void onResponse(Boolean sucesso);

}
