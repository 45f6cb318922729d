/*
 * Holds five values as strings that start empty: pCOFINS, qBCProd, vAliqProd, vBC and vCOFINS.
 * Unlike the other COFINS groups shown, this class has no CST field, so there is no getCST/setCST
 * here.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo CofinsStAuxiliar do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class CofinsStAuxiliar extends Tags {

    private String pCOFINS = "";
    private String qBCProd = "";
    private String vAliqProd = "";
    private String vBC = "";
    private String vCOFINS = "";

    public String getpCOFINS() {
        return pCOFINS;
    }

    public void setpCOFINS(String pCOFINS) {
        this.pCOFINS = pCOFINS;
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

    public String getvBC() {
        return vBC;
    }

    public void setvBC(String vBC) {
        this.vBC = vBC;
    }

    public String getvCOFINS() {
        return vCOFINS;
    }

    /**
     * Stores the text exactly as given, without trimming or number checks.
     */
    public void setvCOFINS(String vCOFINS) {
        this.vCOFINS = vCOFINS;
    }
}
