/*
 * Holds thirteen text values for one tax group in a Tags subclass, each field starting as an empty
 * string and reachable only through its own getter and setter. No accessor converts, validates or
 * derives one value from another, so vICMSSTRet, for example, is not computed from vBCSTRet and
 * pST.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo IcmsSn500Auxiliar do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class IcmsSn500Auxiliar extends Tags {

    /**
     * Defaulting to "" means a field that was never set reads back as an empty string rather than
     * null.
     */
    private String CSOSN = "";
    private String orig = "";
    private String pFCPSTRet = "";
    private String pICMSEfet = "";
    private String pRedBCEfet = "";
    private String pST = "";
    private String vBCEfet = "";
    private String vBCFCPSTRet = "";
    private String vBCSTRet = "";
    private String vFCPSTRet = "";
    private String vICMSEfet = "";
    private String vICMSSTRet = "";
    private String vICMSSubstituto = "";

    public String getCSOSN() {
        return CSOSN;
    }

    public void setCSOSN(String CSOSN) {
        this.CSOSN = CSOSN;
    }

    /**
     * Spelled getOrig and setOrig here, while every other class in this package that has an orig
     * field uses getorig and setorig; code calling these by name must use this capitalization.
     */
    public String getOrig() {
        return orig;
    }

    public void setOrig(String orig) {
        this.orig = orig;
    }

    public String getpFCPSTRet() {
        return pFCPSTRet;
    }

    public void setpFCPSTRet(String pFCPSTRet) {
        this.pFCPSTRet = pFCPSTRet;
    }

    public String getpICMSEfet() {
        return pICMSEfet;
    }

    public void setpICMSEfet(String pICMSEfet) {
        this.pICMSEfet = pICMSEfet;
    }

    public String getpRedBCEfet() {
        return pRedBCEfet;
    }

    public void setpRedBCEfet(String pRedBCEfet) {
        this.pRedBCEfet = pRedBCEfet;
    }

    public String getpST() {
        return pST;
    }

    public void setpST(String pST) {
        this.pST = pST;
    }

    public String getvBCEfet() {
        return vBCEfet;
    }

    public void setvBCEfet(String vBCEfet) {
        this.vBCEfet = vBCEfet;
    }

    public String getvBCFCPSTRet() {
        return vBCFCPSTRet;
    }

    public void setvBCFCPSTRet(String vBCFCPSTRet) {
        this.vBCFCPSTRet = vBCFCPSTRet;
    }

    public String getvBCSTRet() {
        return vBCSTRet;
    }

    public void setvBCSTRet(String vBCSTRet) {
        this.vBCSTRet = vBCSTRet;
    }

    public String getvFCPSTRet() {
        return vFCPSTRet;
    }

    public void setvFCPSTRet(String vFCPSTRet) {
        this.vFCPSTRet = vFCPSTRet;
    }

    public String getvICMSEfet() {
        return vICMSEfet;
    }

    public void setvICMSEfet(String vICMSEfet) {
        this.vICMSEfet = vICMSEfet;
    }

    public String getvICMSSTRet() {
        return vICMSSTRet;
    }

    /**
     * Stores the text unchanged; setvICMSSTRet("") returns the field to its initial state.
     */
    public void setvICMSSTRet(String vICMSSTRet) {
        this.vICMSSTRet = vICMSSTRet;
    }

    /**
     * Returns "" until setvICMSSubstituto is called, then exactly the text last passed.
     */
    public String getvICMSSubstituto() {
        return vICMSSubstituto;
    }

    public void setvICMSSubstituto(String vICMSSubstituto) {
        this.vICMSSubstituto = vICMSSubstituto;
    }
}
