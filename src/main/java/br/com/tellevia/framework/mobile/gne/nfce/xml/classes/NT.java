package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo NT do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class NT extends Tags {

    private String versaoNT = "";

    public String getVersaoNT() {
        return versaoNT;
    }

    public void setVersaoNT(String versaoNT) {
        this.versaoNT = versaoNT;
    }
}
