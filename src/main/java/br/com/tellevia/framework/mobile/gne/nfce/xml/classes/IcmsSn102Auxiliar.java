package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo IcmsSn102Auxiliar do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class IcmsSn102Auxiliar extends Tags {

    private String CSOSN = "";
    private String orig = "";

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
}
