/*
 * Holds three text values, each starting as an empty string and set or read only through its
 * getter and setter.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo MsgPromocional do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class MsgPromocional extends Tags {

    /**
     * imprimir and qtdLinhas stay strings, so a value such as "3" is returned exactly as stored
     * and never turned into a flag or count here.
     */
    private String imprimir = "";
    private String qtdLinhas = "";
    private String titulo = "";

    public String getImprimir() {
        return imprimir;
    }

    public void setImprimir(String imprimir) {
        this.imprimir = imprimir;
    }

    public String getQtdLinhas() {
        return qtdLinhas;
    }

    public void setQtdLinhas(String qtdLinhas) {
        this.qtdLinhas = qtdLinhas;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }
}
