/*
 * Holds four Icms40Auxiliar text values (CST, motDesICMS, orig, vICMSDeson), each starting as ""
 * with a plain getter and setter and no constructor.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo Icms40Auxiliar do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class Icms40Auxiliar extends Tags {

    private String CST = "";
    private String motDesICMS = "";
    private String orig = "";
    private String vICMSDeson = "";

    public String getCST() {
        return CST;
    }

    public void setCST(String CST) {
        this.CST = CST;
    }

    /**
     * Unlike the other Icms groups with this field, the accessors here are getMotDesICMS and
     * setMotDesICMS with an upper-case M.
     */
    public String getMotDesICMS() {
        return motDesICMS;
    }

    public void setMotDesICMS(String motDesICMS) {
        this.motDesICMS = motDesICMS;
    }

    public String getorig() {
        return orig;
    }

    public void setorig(String orig) {
        this.orig = orig;
    }

    public String getvICMSDeson() {
        return vICMSDeson;
    }

    public void setvICMSDeson(String vICMSDeson) {
        this.vICMSDeson = vICMSDeson;
    }
}
