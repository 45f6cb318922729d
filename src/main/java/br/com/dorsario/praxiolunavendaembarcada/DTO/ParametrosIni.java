/*
 * Mutable holder of one row with no checks. valor is kept as text whatever tipo holds, so any
 * reader must convert it itself.
 */
package br.com.dorsario.praxiolunavendaembarcada.DTO;

/**
 * One PARAMETROS_INI row: section, identifier, type, value as text, counter.
 */
public class ParametrosIni {

    private String secao;
    private String identificador;
    /**
     * Only stored here; nothing in this class converts or checks valor based on it.
     */
    private int tipo;
    private String valor;
    private int cont;

    public String getSecao() {
        return secao;
    }

    public void setSecao(String secao) {
        this.secao = secao;
    }

    public String getIdentificador() {
        return identificador;
    }

    public void setIdentificador(String identificador) {
        this.identificador = identificador;
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public int getCont() {
        return cont;
    }

    public void setCont(int cont) {
        this.cont = cont;
    }

}
