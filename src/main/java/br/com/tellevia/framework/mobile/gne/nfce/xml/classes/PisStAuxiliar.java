/*
 * Holds five unparsed strings, the pPIS/vBC pair, the qBCProd/vAliqProd pair and vPIS; unlike
 * every other Pis class here, it has no CST field.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo PisStAuxiliar do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class PisStAuxiliar extends Tags {

    /**
     * Every field starts as an empty string and changes only through its setter.
     */
    private String pPIS = "";
    private String qBCProd = "";
    private String vAliqProd = "";
    private String vBC = "";
    private String vPIS = "";

    public String getpPIS() {
        return pPIS;
    }

    public void setpPIS(String pPIS) {
        this.pPIS = pPIS;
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

    public String getvPIS() {
        return vPIS;
    }

    public void setvPIS(String vPIS) {
        this.vPIS = vPIS;
    }
}
