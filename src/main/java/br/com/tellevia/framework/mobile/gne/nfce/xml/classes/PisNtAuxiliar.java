package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo PisNtAuxiliar do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class PisNtAuxiliar extends Tags {

    private String CST = "";

    public String getCST() {
        return CST;
    }

    public void setCST(String CST) {
        this.CST = CST;
    }
}
