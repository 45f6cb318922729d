/*
 * Holds six text values behind plain getters and setters on a Tags subclass, each field starting
 * as an empty string, with no validation or conversion on set.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo IcmsStAuxiliar do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class IcmsStAuxiliar extends Tags {

    private String CST = "";
    private String orig = "";
    /**
     * The Dest and Ret values are separate fields with no link between them; setting vBCSTRet
     * leaves vBCSTDest as it was.
     */
    private String vBCSTDest = "";
    private String vBCSTRet = "";
    private String vICMSSTDest = "";
    private String vICMSSTRet = "";

    public String getCST() {
        return CST;
    }

    public void setCST(String CST) {
        this.CST = CST;
    }

    public String getorig() {
        return orig;
    }

    public void setorig(String orig) {
        this.orig = orig;
    }

    public String getvBCSTDest() {
        return vBCSTDest;
    }

    public void setvBCSTDest(String vBCSTDest) {
        this.vBCSTDest = vBCSTDest;
    }

    public String getvBCSTRet() {
        return vBCSTRet;
    }

    public void setvBCSTRet(String vBCSTRet) {
        this.vBCSTRet = vBCSTRet;
    }

    public String getvICMSSTDest() {
        return vICMSSTDest;
    }

    public void setvICMSSTDest(String vICMSSTDest) {
        this.vICMSSTDest = vICMSSTDest;
    }

    public String getvICMSSTRet() {
        return vICMSSTRet;
    }

    /**
     * Stores null as given, so the getter can return null after this call.
     */
    public void setvICMSSTRet(String vICMSSTRet) {
        this.vICMSSTRet = vICMSSTRet;
    }
}
