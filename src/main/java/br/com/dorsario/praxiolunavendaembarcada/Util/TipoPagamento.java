/*
 * Seven payment methods, including cash, card, voucher and PIX; no data.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

public enum TipoPagamento {
    DINHEIRO,
    CARTAO,
    VOUCHER,
    VT,
    OTIMO,
    CORTESIA,
    PIX
}
