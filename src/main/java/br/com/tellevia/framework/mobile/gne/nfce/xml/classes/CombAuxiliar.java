/*
 * Holds nine values, including cProdANP, descANP, CODIF and UFCons, as strings that start empty.
 * Each is reached under its own name, since no alternate tags are registered.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo CombAuxiliar do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class CombAuxiliar extends Tags {

    /**
     * CODIF and UFCons begin with capitals, so their accessors are getCODIF and getUFCons. By
     * contrast, cProdANP, pGLP, pGNi, pGNn, qTemp and vPart keep a lower-case letter after get or
     * set, as in getcProdANP.
     */
    private String CODIF = "";
    private String descANP = "";
    private String UFCons = "";
    private String cProdANP = "";
    private String pGLP = "";
    private String pGNi = "";
    private String pGNn = "";
    private String qTemp = "";
    private String vPart = "";

    public String getCODIF() {
        return CODIF;
    }

    public void setCODIF(String CODIF) {
        this.CODIF = CODIF;
    }

    public String getDescANP() {
        return descANP;
    }

    public void setDescANP(String descANP) {
        this.descANP = descANP;
    }

    public String getUFCons() {
        return UFCons;
    }

    public void setUFCons(String UFCons) {
        this.UFCons = UFCons;
    }

    public String getcProdANP() {
        return cProdANP;
    }

    public void setcProdANP(String cProdANP) {
        this.cProdANP = cProdANP;
    }

    public String getpGLP() {
        return pGLP;
    }

    public void setpGLP(String pGLP) {
        this.pGLP = pGLP;
    }

    public String getpGNi() {
        return pGNi;
    }

    public void setpGNi(String pGNi) {
        this.pGNi = pGNi;
    }

    public String getpGNn() {
        return pGNn;
    }

    public void setpGNn(String pGNn) {
        this.pGNn = pGNn;
    }

    public String getqTemp() {
        return qTemp;
    }

    public void setqTemp(String qTemp) {
        this.qTemp = qTemp;
    }

    public String getvPart() {
        return vPart;
    }

    /**
     * Stores the value as given; an empty string or null is accepted.
     */
    public void setvPart(String vPart) {
        this.vPart = vPart;
    }
}
