/*
 * Holds the eight Icms00Auxiliar text values, each defaulting to "" with a getter and a setter
 * that stores the argument unchanged. Nothing is computed: setting vBC to "100.00" and pICMS to
 * "18.00" leaves vICMS at "" until setvICMS is called, so callers must keep the figures consistent
 * themselves.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo Icms00Auxiliar do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class Icms00Auxiliar extends Tags {

    private String CST = "";
    private String modBC = "";
    private String orig = "";
    /**
     * Rates are text, so "2.00" and "2" stay distinct strings and no rounding happens here.
     */
    private String pFCP = "";
    private String pICMS = "";
    private String vBC = "";
    private String vFCP = "";
    private String vICMS = "";

    public String getCST() {
        return CST;
    }

    public void setCST(String CST) {
        this.CST = CST;
    }

    public String getModBC() {
        return modBC;
    }

    public void setModBC(String modBC) {
        this.modBC = modBC;
    }

    /**
     * The accessor keeps the field's lower-case start (getorig), while modBC is exposed as
     * getModBC.
     */
    public String getorig() {
        return orig;
    }

    public void setorig(String orig) {
        this.orig = orig;
    }

    public String getpFCP() {
        return pFCP;
    }

    public void setpFCP(String pFCP) {
        this.pFCP = pFCP;
    }

    public String getpICMS() {
        return pICMS;
    }

    public void setpICMS(String pICMS) {
        this.pICMS = pICMS;
    }

    public String getvBC() {
        return vBC;
    }

    public void setvBC(String vBC) {
        this.vBC = vBC;
    }

    public String getvFCP() {
        return vFCP;
    }

    public void setvFCP(String vFCP) {
        this.vFCP = vFCP;
    }

    public String getvICMS() {
        return vICMS;
    }

    public void setvICMS(String vICMS) {
        this.vICMS = vICMS;
    }
}
