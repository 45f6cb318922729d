/*
 * Holds qBCProd, vAliqProd and vCIDE as strings that start empty, with no alternate tag names
 * registered.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo CideAuxiliar do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class CideAuxiliar extends Tags {

    /**
     * The accessors keep the lower-case first letter (getqBCProd, getvCIDE), so any lookup by name
     * must match that spelling or ignore case.
     */
    private String qBCProd = "";
    private String vAliqProd = "";
    private String vCIDE = "";

    public String getqBCProd() {
        return qBCProd;
    }

    public void setqBCProd(String qBCProd) {
        this.qBCProd = qBCProd;
    }

    public String getvAliqProd() {
        return vAliqProd;
    }

    public void setvAliqProd(String vAliqProd) {
        this.vAliqProd = vAliqProd;
    }

    public String getvCIDE() {
        return vCIDE;
    }

    public void setvCIDE(String vCIDE) {
        this.vCIDE = vCIDE;
    }
}
