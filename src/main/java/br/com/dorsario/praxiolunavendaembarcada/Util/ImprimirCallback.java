/*
 * Callback reporting a print result as a Boolean success flag and a message, passed to
 * IntImpressaoBPe's Imprimir and ImprimirExcessoBagagem.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

public interface ImprimirCallback {

    void onResponse(Boolean sucesso, String mensagem);

}
