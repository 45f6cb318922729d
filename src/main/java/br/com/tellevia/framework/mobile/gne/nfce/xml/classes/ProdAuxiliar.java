/*
 * Holds nine product strings, CEST, CFOP, CNPJFab, indEscala, indTot, NCM, cBenef, cEAN and
 * cEANTrib, each returned as last set with no format or length check, so any leading zeros in a
 * code are kept because the value stays text.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo ProdAuxiliar do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class ProdAuxiliar extends Tags {

    /**
     * All nine default to the empty string, so an untouched field reads as empty rather than null.
     */
    private String CEST = "";
    private String CFOP = "";
    private String CNPJFab = "";
    private String indEscala = "";
    private String indTot = "";
    private String NCM = "";
    private String cBenef = "";
    private String cEAN = "";
    private String cEANTrib = "";

    public String getCEST() {
        return CEST;
    }

    public void setCEST(String CEST) {
        this.CEST = CEST;
    }

    public String getCFOP() {
        return CFOP;
    }

    public void setCFOP(String CFOP) {
        this.CFOP = CFOP;
    }

    public String getCNPJFab() {
        return CNPJFab;
    }

    public void setCNPJFab(String CNPJFab) {
        this.CNPJFab = CNPJFab;
    }

    public String getIndEscala() {
        return indEscala;
    }

    public void setIndEscala(String indEscala) {
        this.indEscala = indEscala;
    }

    public String getIndTot() {
        return indTot;
    }

    public void setIndTot(String indTot) {
        this.indTot = indTot;
    }

    public String getNCM() {
        return NCM;
    }

    public void setNCM(String NCM) {
        this.NCM = NCM;
    }

    /**
     * Accessor names keep the field's own case after get or set: indEscala gives getIndEscala, but
     * fields whose second letter is upper case, such as cBenef, cEAN and cEANTrib, give getcBenef,
     * getcEAN and getcEANTrib.
     */
    public String getcBenef() {
        return cBenef;
    }

    public void setcBenef(String cBenef) {
        this.cBenef = cBenef;
    }

    public String getcEAN() {
        return cEAN;
    }

    public void setcEAN(String cEAN) {
        this.cEAN = cEAN;
    }

    public String getcEANTrib() {
        return cEANTrib;
    }

    public void setcEANTrib(String cEANTrib) {
        this.cEANTrib = cEANTrib;
    }
}
