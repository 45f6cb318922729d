/*
 * Holds six text values on a Tags subclass, each field starting as an empty string and exposed
 * only through a plain getter and setter.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo MedAuxiliar do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class MedAuxiliar extends Tags {

    private String cProdANVISA = "";
    /**
     * Dates are kept as text with no parsing, so dFab and dVal accept any string, and nothing
     * checks that dVal comes after dFab.
     */
    private String dFab = "";
    private String dVal = "";
    private String nLote = "";
    /**
     * qLote is text too; a value like "10.5" is stored as written, not converted to a number.
     */
    private String qLote = "";
    private String vPMC = "";

    public String getcProdANVISA() {
        return cProdANVISA;
    }

    public void setcProdANVISA(String cProdANVISA) {
        this.cProdANVISA = cProdANVISA;
    }

    public String getdFab() {
        return dFab;
    }

    public void setdFab(String dFab) {
        this.dFab = dFab;
    }

    public String getdVal() {
        return dVal;
    }

    public void setdVal(String dVal) {
        this.dVal = dVal;
    }

    public String getnLote() {
        return nLote;
    }

    public void setnLote(String nLote) {
        this.nLote = nLote;
    }

    public String getqLote() {
        return qLote;
    }

    public void setqLote(String qLote) {
        this.qLote = qLote;
    }

    public String getvPMC() {
        return vPMC;
    }

    public void setvPMC(String vPMC) {
        this.vPMC = vPMC;
    }
}
