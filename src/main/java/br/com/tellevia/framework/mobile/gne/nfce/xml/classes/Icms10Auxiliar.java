/*
 * Holds the eighteen Icms10Auxiliar text values, pairing plain fields such as modBC, vBC and pICMS
 * with ST-suffixed counterparts like modBCST, vBCST and pICMSST. Each field starts as "" and is
 * reached only through its own getter and setter. No constructor is declared and nothing is
 * derived, so setting vBCST to "150.00" and pICMSST to "18.00" still leaves vICMSST empty until it
 * is set.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo Icms10Auxiliar do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class Icms10Auxiliar extends Tags {

    private String CST = "";
    private String modBC = "";
    /**
     * modBCST is separate from modBC, so writing one leaves the other as it was.
     */
    private String modBCST = "";
    private String orig = "";
    private String pFCP = "";
    private String pFCPST = "";
    private String pICMS = "";
    private String pICMSST = "";
    /**
     * pMVAST and pRedBCST appear only on the ST side; this class has no plain pRedBC field.
     */
    private String pMVAST = "";
    private String pRedBCST = "";
    private String vBC = "";
    /**
     * vBCFCP, vBCFCPST and vBCST are independent of vBC, and none of them is filled from another.
     */
    private String vBCFCP = "";
    private String vBCFCPST = "";
    private String vBCST = "";
    private String vFCP = "";
    private String vFCPST = "";
    private String vICMS = "";
    private String vICMSST = "";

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

    public String getModBCST() {
        return modBCST;
    }

    public void setModBCST(String modBCST) {
        this.modBCST = modBCST;
    }

    /**
     * The accessors are spelled getorig and setorig; in this class only modBC and modBCST get a
     * raised first letter in their accessors.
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

    public String getpFCPST() {
        return pFCPST;
    }

    public void setpFCPST(String pFCPST) {
        this.pFCPST = pFCPST;
    }

    public String getpICMS() {
        return pICMS;
    }

    public void setpICMS(String pICMS) {
        this.pICMS = pICMS;
    }

    public String getpICMSST() {
        return pICMSST;
    }

    /**
     * Stores the argument as given, so a null passed here is later returned by getpICMSST in place
     * of the "" default.
     */
    public void setpICMSST(String pICMSST) {
        this.pICMSST = pICMSST;
    }

    public String getpMVAST() {
        return pMVAST;
    }

    public void setpMVAST(String pMVAST) {
        this.pMVAST = pMVAST;
    }

    public String getpRedBCST() {
        return pRedBCST;
    }

    public void setpRedBCST(String pRedBCST) {
        this.pRedBCST = pRedBCST;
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

    public String getvBCFCPST() {
        return vBCFCPST;
    }

    public void setvBCFCPST(String vBCFCPST) {
        this.vBCFCPST = vBCFCPST;
    }

    public String getvBCST() {
        return vBCST;
    }

    public void setvBCST(String vBCST) {
        this.vBCST = vBCST;
    }

    public String getvFCP() {
        return vFCP;
    }

    public void setvFCP(String vFCP) {
        this.vFCP = vFCP;
    }

    public String getvFCPST() {
        return vFCPST;
    }

    public void setvFCPST(String vFCPST) {
        this.vFCPST = vFCPST;
    }

    public String getvICMS() {
        return vICMS;
    }

    public void setvICMS(String vICMS) {
        this.vICMS = vICMS;
    }

    public String getvICMSST() {
        return vICMSST;
    }

    public void setvICMSST(String vICMSST) {
        this.vICMSST = vICMSST;
    }
}
