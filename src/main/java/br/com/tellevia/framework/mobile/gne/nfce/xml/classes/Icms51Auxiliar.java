/*
 * Holds the thirteen Icms51Auxiliar text values with one getter and setter each; every field
 * starts as "" and no constructor is declared. Three fields, vICMSOp, vICMSDif and vICMS, sit side
 * by side with no arithmetic between them. After setting vICMSOp to "18.00" and pDif to "100",
 * vICMSDif and vICMS both still read "".
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo Icms51Auxiliar do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class Icms51Auxiliar extends Tags {

    private String CST = "";
    private String modBC = "";
    private String orig = "";
    /**
     * pDif is kept as text and a value like "33.33" is not parsed, so any range limit is left to
     * the caller.
     */
    private String pDif = "";
    private String pFCP = "";
    private String pICMS = "";
    /**
     * Here the field and its accessors are named pRedBC, with no tag call, unlike pRedBC20 in
     * Icms20Auxiliar.
     */
    private String pRedBC = "";
    private String vBC = "";
    private String vBCFCP = "";
    private String vFCP = "";
    private String vICMS = "";
    private String vICMSDif = "";
    private String vICMSOp = "";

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

    public String getorig() {
        return orig;
    }

    public void setorig(String orig) {
        this.orig = orig;
    }

    public String getpDif() {
        return pDif;
    }

    public void setpDif(String pDif) {
        this.pDif = pDif;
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

    public String getpRedBC() {
        return pRedBC;
    }

    public void setpRedBC(String pRedBC) {
        this.pRedBC = pRedBC;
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

    public String getvICMSDif() {
        return vICMSDif;
    }

    /**
     * Stores the argument as is; no check ties it to vICMSOp or pDif.
     */
    public void setvICMSDif(String vICMSDif) {
        this.vICMSDif = vICMSDif;
    }

    public String getvICMSOp() {
        return vICMSOp;
    }

    public void setvICMSOp(String vICMSOp) {
        this.vICMSOp = vICMSOp;
    }
}
