/*
 * Holds four PB strings; each getter returns what its setter last stored, with no parsing or
 * checks.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo PB do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class PB extends Tags {

    /**
     * All four start empty, so a value read before its setter runs is an empty string rather than
     * null.
     */
    private String chaveConHomoPB = "";
    private String chaveConProdPB = "";
    private String homoPB = "";
    private String prodPB = "";

    /**
     * Hands four element-name pairs to the inherited tag method; the second name of each pair is a
     * field here with a capital first letter, e.g. ProdPB for prodPB.
     */
    public PB() {
        tag("Homologacao", "HomoPB");
        tag("Producao", "ProdPB");
        tag("ChaveConsultaHomologacao", "ChaveConHomoPB");
        tag("ChaveConsultaProducao", "ChaveConProdPB");
    }

    public String getChaveConHomoPB() {
        return chaveConHomoPB;
    }

    public void setChaveConHomoPB(String chaveConHomoPB) {
        this.chaveConHomoPB = chaveConHomoPB;
    }

    public String getChaveConProdPB() {
        return chaveConProdPB;
    }

    public void setChaveConProdPB(String chaveConProdPB) {
        this.chaveConProdPB = chaveConProdPB;
    }

    public String getHomoPB() {
        return homoPB;
    }

    public void setHomoPB(String homoPB) {
        this.homoPB = homoPB;
    }

    public String getProdPB() {
        return prodPB;
    }

    public void setProdPB(String prodPB) {
        this.prodPB = prodPB;
    }
}
