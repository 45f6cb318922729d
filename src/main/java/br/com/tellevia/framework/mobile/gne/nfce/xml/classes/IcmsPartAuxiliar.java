/*
 * Keeps fifteen text values of one tax group in a mutable bean that extends Tags, with every
 * private field starting as an empty string. Each field is read and replaced only through its own
 * getter and setter, which do not convert, validate or trim. No accessor touches another field, so
 * calls may come in any order and the object holds the last text given for each field.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo IcmsPartAuxiliar do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class IcmsPartAuxiliar extends Tags {

    /**
     * Defaulting to "" instead of null means a getter called before its setter returns an empty
     * string, so an unset field and one set to "" look the same to callers.
     */
    private String CST = "";
    private String modBC = "";
    private String modBCST = "";
    private String UFST = "";
    private String orig = "";
    private String pBCOp = "";
    private String pICMS = "";
    private String pICMSST = "";
    private String pMVAST = "";
    private String pRedBC = "";
    private String pRedBCST = "";
    private String vBC = "";
    private String vBCST = "";
    private String vICMS = "";
    private String vICMSST = "";

    public String getCST() {
        return CST;
    }

    /**
     * Stores the reference as passed; after setCST(null), getCST() returns null, because nothing
     * restores the empty default.
     */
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

    public String getUFST() {
        return UFST;
    }

    public void setUFST(String UFST) {
        this.UFST = UFST;
    }

    /**
     * Accessor names here keep the field's lowercase first letter (getorig, getpICMS), while modBC
     * and modBCST use getModBC and getModBCST, so callers must use each exact spelling.
     */
    public String getorig() {
        return orig;
    }

    public void setorig(String orig) {
        this.orig = orig;
    }

    public String getpBCOp() {
        return pBCOp;
    }

    public void setpBCOp(String pBCOp) {
        this.pBCOp = pBCOp;
    }

    public String getpICMS() {
        return pICMS;
    }

    /**
     * Text such as "18,00" is kept with its comma untouched; any numeric format is whatever the
     * caller stored.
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

    public void setvBC(String vBC) {
        this.vBC = vBC;
    }

    public String getvBCST() {
        return vBCST;
    }

    public void setvBCST(String vBCST) {
        this.vBCST = vBCST;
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
