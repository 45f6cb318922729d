/*
 * Card kinds: none, credit or debit; plain constants with no data.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

public enum TipoCartao {
    NENHUM, CREDITO, DEBITO
}
