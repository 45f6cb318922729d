/*
 * Holds eighteen text values in a mutable Tags subclass, each field starting as an empty string
 * and touched only by its own getter and setter. The fields are every field of IcmsSn201Auxiliar
 * plus modBC, pICMS, pRedBC, vBC and vICMS. Nothing here checks, converts or recomputes values, so
 * related pairs such as vBC and vICMS stay independent until each setter is called.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo IcmsSn900Auxiliar do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class IcmsSn900Auxiliar extends Tags {

    /**
     * Defaulting to "" means a getter returns an empty string, not null, for any field never set.
     */
    private String CSOSN = "";
    private String modBC = "";
    private String modBCST = "";
    private String orig = "";
    private String pCredSN = "";
    private String pFCPST = "";
    private String pICMS = "";
    private String pICMSST = "";
    private String pMVAST = "";
    private String pRedBC = "";
    private String pRedBCST = "";
    private String vBC = "";
    private String vBCFCPST = "";
    private String vBCST = "";
    private String vCredICMSSN = "";
    private String vFCPST = "";
    private String vICMS = "";
    private String vICMSST = "";

    public String getCSOSN() {
        return CSOSN;
    }

    public void setCSOSN(String CSOSN) {
        this.CSOSN = CSOSN;
    }

    /**
     * modBC and modBCST use a capitalized accessor name (getModBC), whereas the rest keep the
     * field's lowercase first letter, as in getpRedBC or getvCredICMSSN.
     */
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

    public String getorig() {
        return orig;
    }

    public void setorig(String orig) {
        this.orig = orig;
    }

    public String getpCredSN() {
        return pCredSN;
    }

    public void setpCredSN(String pCredSN) {
        this.pCredSN = pCredSN;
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

    /**
     * A rate kept as text, such as "12.00" or "12,00", comes back exactly as stored; no decimal
     * separator is enforced.
     */
    public void setpICMS(String pICMS) {
        this.pICMS = pICMS;
    }

    public String getpICMSST() {
        return pICMSST;
    }

    public void setpICMSST(String pICMSST) {
        this.pICMSST = pICMSST;
    }

    public String getpMVAST() {
        return pMVAST;
    }

    public void setpMVAST(String pMVAST) {
        this.pMVAST = pMVAST;
    }

    public String getpRedBC() {
        return pRedBC;
    }

    public void setpRedBC(String pRedBC) {
        this.pRedBC = pRedBC;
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

    /**
     * Does not update vICMS, so setvBC("100.00") followed by getvICMS() still returns the earlier
     * value, or "" if none was set.
     */
    public void setvBC(String vBC) {
        this.vBC = vBC;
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

    public String getvCredICMSSN() {
        return vCredICMSSN;
    }

    public void setvCredICMSSN(String vCredICMSSN) {
        this.vCredICMSSN = vCredICMSSN;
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

    /**
     * Passing null stores null, and getvICMSST() then returns null rather than the initial empty
     * string.
     */
    public void setvICMSST(String vICMSST) {
        this.vICMSST = vICMSST;
    }
}
