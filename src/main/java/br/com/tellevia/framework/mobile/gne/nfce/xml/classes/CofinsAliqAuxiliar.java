/*
 * Holds CST, pCOFINS, vBC and vCOFINS as strings that start empty; no constructor registers other
 * tag names.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo CofinsAliqAuxiliar do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class CofinsAliqAuxiliar extends Tags {

    /**
     * The field name is all upper case, so the accessors are getCST/setCST, and the setter
     * parameter shadows the field, hence this.CST.
     */
    private String CST = "";
    private String pCOFINS = "";
    private String vBC = "";
    private String vCOFINS = "";

    public String getCST() {
        return CST;
    }

    public void setCST(String CST) {
        this.CST = CST;
    }

    public String getpCOFINS() {
        return pCOFINS;
    }

    public void setpCOFINS(String pCOFINS) {
        this.pCOFINS = pCOFINS;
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

    public void setvCOFINS(String vCOFINS) {
        this.vCOFINS = vCOFINS;
    }
}
