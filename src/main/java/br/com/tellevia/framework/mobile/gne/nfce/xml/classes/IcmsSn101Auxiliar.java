/*
 * Holds four text values, each starting as an empty string and changed only through its own
 * setter, which stores the argument without checks, so passing null to a setter makes the matching
 * getter return null afterwards.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo IcmsSn101Auxiliar do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class IcmsSn101Auxiliar extends Tags {

    private String CSOSN = "";
    private String orig = "";
    private String pCredSN = "";
    private String vCredICMSSN = "";

    public String getCSOSN() {
        return CSOSN;
    }

    public void setCSOSN(String CSOSN) {
        this.CSOSN = CSOSN;
    }

    public String getorig() {
        return orig;
    }

    public void setorig(String orig) {
        this.orig = orig;
    }

    /**
     * Returns "" until setpCredSN is called, and after that the exact text given.
     */
    public String getpCredSN() {
        return pCredSN;
    }

    public void setpCredSN(String pCredSN) {
        this.pCredSN = pCredSN;
    }

    public String getvCredICMSSN() {
        return vCredICMSSN;
    }

    public void setvCredICMSSN(String vCredICMSSN) {
        this.vCredICMSSN = vCredICMSSN;
    }
}
