/*
 * A public-field fare row for an origin–destination pair. It holds one-way and return amounts for
 * fare, boarding fee, toll and other charges, plus discount, insurance and excess baggage as
 * floats, and the linha, currency and validity-start string.
 */
package br.com.dorsario.praxiolunavendaembarcada.DTO;

public class HistoricoTarifas {

    public int ID_GERENCIAMENTO;
    public int CODIGO_ORIGEM;
    public int CODIGO_DESTINO;
    public float TARIFA;
    public float TARIFA_VOLTA;
    public float TX_EMBARQUE;
    public float TX_EMBARQUE_VOLTA;
    public float PEDAGIO;
    public float PEDAGIO_VOLTA;
    public float DESCONTO;
    public float SEGURO;
    public float OUTROS_IDA;
    public float OUTROS_VOLTA;
    public float EXCESSO_BAGAGEM;
    public int ID_CODIGO_LINHA;
    public String DT_INI_VALID;
    public int ID_MOEDA;

}
