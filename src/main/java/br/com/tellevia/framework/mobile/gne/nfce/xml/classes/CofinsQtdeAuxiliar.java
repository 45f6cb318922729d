/*
 * Holds CST, qBCProd, vAliqProd and vCOFINS as strings that start empty. It matches
 * CofinsAliqAuxiliar, but with qBCProd and vAliqProd in place of pCOFINS and vBC.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo CofinsQtdeAuxiliar do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class CofinsQtdeAuxiliar extends Tags {

    private String CST = "";
    private String qBCProd = "";
    private String vAliqProd = "";
    private String vCOFINS = "";

    public String getCST() {
        return CST;
    }

    public void setCST(String CST) {
        this.CST = CST;
    }

    /**
     * The accessor keeps the lower-case q (getqBCProd), so a name lookup must use that spelling or
     * ignore case.
     */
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

    public String getvCOFINS() {
        return vCOFINS;
    }

    public void setvCOFINS(String vCOFINS) {
        this.vCOFINS = vCOFINS;
    }
}
