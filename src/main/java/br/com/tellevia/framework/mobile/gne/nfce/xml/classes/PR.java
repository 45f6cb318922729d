/*
 * Holds four PR strings; each getter returns what its setter last stored, with no parsing or
 * checks.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo PR do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class PR extends Tags {

    /**
     * All four start empty, so a value read before its setter runs is an empty string rather than
     * null.
     */
    private String chaveConHomoPR = "";
    private String chaveConProdPR = "";
    private String homoPR = "";
    private String prodPR = "";

    /**
     * Hands four element-name pairs to the inherited tag method; the second name of each pair is a
     * field here with a capital first letter, e.g. ProdPR for prodPR.
     */
    public PR() {
        tag("Homologacao", "HomoPR");
        tag("Producao", "ProdPR");
        tag("ChaveConsultaHomologacao", "ChaveConHomoPR");
        tag("ChaveConsultaProducao", "ChaveConProdPR");
    }

    public String getChaveConHomoPR() {
        return chaveConHomoPR;
    }

    public void setChaveConHomoPR(String chaveConHomoPR) {
        this.chaveConHomoPR = chaveConHomoPR;
    }

    public String getChaveConProdPR() {
        return chaveConProdPR;
    }

    public void setChaveConProdPR(String chaveConProdPR) {
        this.chaveConProdPR = chaveConProdPR;
    }

    public String getHomoPR() {
        return homoPR;
    }

    public void setHomoPR(String homoPR) {
        this.homoPR = homoPR;
    }

    public String getProdPR() {
        return prodPR;
    }

    public void setProdPR(String prodPR) {
        this.prodPR = prodPR;
    }
}
