/*
 * Holds the ide group values as nineteen strings, each read and written through a plain
 * getter/setter pair. Every field starts as an empty string, so a getter returns null only after a
 * setter stored null. Unlike groups such as Aux_XmlNfce, it has no constructor calling tag, so no
 * alternate file tag names are registered for this group.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.auxiliar;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo Aux_XmlIde do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class Aux_XmlIde extends Tags {

    /**
     * ctgNNF and ctgSerie are kept apart from nNF and serie, so setting one pair leaves the other
     * unchanged.
     */
    private String ctgNNF = "";
    private String ctgSerie = "";
    private String finNfe = "";
    private String idDest = "";
    private String indFinal = "";
    private String indPag = "";
    private String indPres = "";
    private String mod = "";
    private String natOP = "";
    private String serie = "";
    private String tpEmis = "";
    private String tpImp = "";
    private String tpNF = "";
    private String verProc = "";
    private String cMunFG = "";
    private String cNF = "";
    private String cUF = "";
    private String nNF = "";
    private String xJust = "";

    public String getCtgNNF() {
        return ctgNNF;
    }

    public void setCtgNNF(String ctgNNF) {
        this.ctgNNF = ctgNNF;
    }

    public String getCtgSerie() {
        return ctgSerie;
    }

    public void setCtgSerie(String ctgSerie) {
        this.ctgSerie = ctgSerie;
    }

    public String getFinNfe() {
        return finNfe;
    }

    public void setFinNfe(String finNfe) {
        this.finNfe = finNfe;
    }

    public String getIdDest() {
        return idDest;
    }

    public void setIdDest(String idDest) {
        this.idDest = idDest;
    }

    public String getIndFinal() {
        return indFinal;
    }

    public void setIndFinal(String indFinal) {
        this.indFinal = indFinal;
    }

    public String getIndPag() {
        return indPag;
    }

    public void setIndPag(String indPag) {
        this.indPag = indPag;
    }

    public String getIndPres() {
        return indPres;
    }

    public void setIndPres(String indPres) {
        this.indPres = indPres;
    }

    public String getMod() {
        return mod;
    }

    public void setMod(String mod) {
        this.mod = mod;
    }

    public String getNatOP() {
        return natOP;
    }

    public void setNatOP(String natOP) {
        this.natOP = natOP;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getTpEmis() {
        return tpEmis;
    }

    public void setTpEmis(String tpEmis) {
        this.tpEmis = tpEmis;
    }

    public String getTpImp() {
        return tpImp;
    }

    public void setTpImp(String tpImp) {
        this.tpImp = tpImp;
    }

    public String getTpNF() {
        return tpNF;
    }

    public void setTpNF(String tpNF) {
        this.tpNF = tpNF;
    }

    public String getVerProc() {
        return verProc;
    }

    public void setVerProc(String verProc) {
        this.verProc = verProc;
    }

    /**
     * A field that starts with one lower-case letter before upper case keeps that letter in the
     * accessor name (getcMunFG, not getCMunFG). The same holds for cNF, cUF, nNF and xJust, so any
     * lookup by name must use that spelling or ignore case.
     */
    public String getcMunFG() {
        return cMunFG;
    }

    public void setcMunFG(String cMunFG) {
        this.cMunFG = cMunFG;
    }

    public String getcNF() {
        return cNF;
    }

    public void setcNF(String cNF) {
        this.cNF = cNF;
    }

    public String getcUF() {
        return cUF;
    }

    public void setcUF(String cUF) {
        this.cUF = cUF;
    }

    public String getnNF() {
        return nNF;
    }

    public void setnNF(String nNF) {
        this.nNF = nNF;
    }

    public String getxJust() {
        return xJust;
    }

    /**
     * Stores the value as given, with no trim or check; an empty string and null are both
     * accepted.
     */
    public void setxJust(String xJust) {
        this.xJust = xJust;
    }
}
