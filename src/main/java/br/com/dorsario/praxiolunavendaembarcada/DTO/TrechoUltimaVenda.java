/*
 * Mutable holder of one row. Departure date and time are kept as two separate strings, and no
 * format is checked here.
 */
package br.com.dorsario.praxiolunavendaembarcada.DTO;

/**
 * Segment of the last sale for a trip (TRECHO_ULTIMA_VENDA).
 */
public class TrechoUltimaVenda {

    private int id;
    private int idViagem;
    /**
     * Kept as the text it was given; comparing departures needs this value together with
     * horaPartida.
     */
    private String dataPartida;
    private String horaPartida;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIdViagem() {
        return idViagem;
    }

    public void setIdViagem(int idViagem) {
        this.idViagem = idViagem;
    }

    public String getDataPartida() {
        return dataPartida;
    }

    public void setDataPartida(String dataPartida) {
        this.dataPartida = dataPartida;
    }

    public String getHoraPartida() {
        return horaPartida;
    }

    public void setHoraPartida(String horaPartida) {
        this.horaPartida = horaPartida;
    }

}
