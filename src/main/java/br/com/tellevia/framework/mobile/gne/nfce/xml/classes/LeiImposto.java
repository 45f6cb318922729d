/*
 * Holds four text values on a Tags subclass, each starting as an empty string and set or read only
 * through plain accessors.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo LeiImposto do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class LeiImposto extends Tags {

    private String colunasArq = "";
    private String habilitar = "";
    private String localArq = "";
    private String sepadorArq = "";

    /**
     * Makes three inherited tag calls per new instance, each pairing a longer name with the
     * capitalized form of a field, as "ColunasArquivo" with "ColunasArq" for colunasArq; habilitar
     * gets no such call.
     */
    public LeiImposto() {
        tag("ColunasArquivo", "ColunasArq");
        tag("LocalArquivoNCM", "LocalArq");
        tag("SeparadorArquivo", "SepadorArq");
    }

    public String getColunasArq() {
        return colunasArq;
    }

    public void setColunasArq(String colunasArq) {
        this.colunasArq = colunasArq;
    }

    public String getHabilitar() {
        return habilitar;
    }

    public void setHabilitar(String habilitar) {
        this.habilitar = habilitar;
    }

    public String getLocalArq() {
        return localArq;
    }

    public void setLocalArq(String localArq) {
        this.localArq = localArq;
    }

    public String getSepadorArq() {
        return sepadorArq;
    }

    public void setSepadorArq(String sepadorArq) {
        this.sepadorArq = sepadorArq;
    }
}
