/*
 * Holds the twelve Icms20Auxiliar text values behind plain getters and setters, each field
 * starting as "". The constructor makes a single tag call for the field pRedBC20, and the other
 * eleven fields get no pair. As in the other Icms groups, no value is computed from another.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo Icms20Auxiliar do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class Icms20Auxiliar extends Tags {

    private String CST = "";
    private String modBC = "";
    private String motDesICMS = "";
    private String orig = "";
    private String pFCP = "";
    private String pICMS = "";
    /**
     * The 20 suffix sets this field's name apart from pRedBC, which the constructor passes as the
     * first name of its tag pair.
     */
    private String pRedBC20 = "";
    private String vBC = "";
    private String vBCFCP = "";
    private String vFCP = "";
    private String vICMS = "";
    private String vICMSDeson = "";

    public Icms20Auxiliar() {
        tag("pRedBC", "pRedBC20");
    }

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
     * The accessors here are getmotDesICMS and setmotDesICMS with a lower-case m, while modBC is
     * exposed as getModBC.
     */
    public String getmotDesICMS() {
        return motDesICMS;
    }

    public void setmotDesICMS(String motDesICMS) {
        this.motDesICMS = motDesICMS;
    }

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

    public String getpRedBC20() {
        return pRedBC20;
    }

    /**
     * Assigns pRedBC20 only and makes no tag call, so the pairing set up in the constructor stays
     * as it was.
     */
    public void setpRedBC20(String pRedBC20) {
        this.pRedBC20 = pRedBC20;
    }

    public String getvBC() {
        return vBC;
    }

    public void setvBC(String vBC) {
        this.vBC = vBC;
    }

    public String getvBCFCP() {
        return vBCFCP;
    }

    public void setvBCFCP(String vBCFCP) {
        this.vBCFCP = vBCFCP;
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

    /**
     * vICMSDeson is kept apart from vICMS, so setting one leaves the other untouched.
     */
    public String getvICMSDeson() {
        return vICMSDeson;
    }

    public void setvICMSDeson(String vICMSDeson) {
        this.vICMSDeson = vICMSDeson;
    }
}
