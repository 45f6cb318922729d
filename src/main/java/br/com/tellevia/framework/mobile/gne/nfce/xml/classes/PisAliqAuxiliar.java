/*
 * Carries CST, pPIS, vBC and vPIS as strings stored exactly as given, with no parsing or rounding,
 * so their numeric format is up to whoever sets them.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo PisAliqAuxiliar do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class PisAliqAuxiliar extends Tags {

    /**
     * Each starts empty, and unlike the state group classes no constructor registers element names
     * through tag.
     */
    private String CST = "";
    private String pPIS = "";
    private String vBC = "";
    private String vPIS = "";

    public String getCST() {
        return CST;
    }

    public void setCST(String CST) {
        this.CST = CST;
    }

    public String getpPIS() {
        return pPIS;
    }

    public void setpPIS(String pPIS) {
        this.pPIS = pPIS;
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
