/*
 * Carries CST, qBCProd, vAliqProd and vPIS as unparsed strings; it has the qBCProd/vAliqProd pair
 * but no pPIS or vBC field.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo PisQtdeAuxiliar do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class PisQtdeAuxiliar extends Tags {

    /**
     * All four default to empty strings, so a getter never yields null unless a setter stored it.
     */
    private String CST = "";
    private String qBCProd = "";
    private String vAliqProd = "";
    private String vPIS = "";

    public String getCST() {
        return CST;
    }

    public void setCST(String CST) {
        this.CST = CST;
    }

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

    public String getvPIS() {
        return vPIS;
    }

    public void setvPIS(String vPIS) {
        this.vPIS = vPIS;
    }
}
