/*
 * Names two BPe path kinds, Consulta and QrCode, with no data.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

public enum TipoCaminhoBPe {
    Consulta,
    QrCode
}
