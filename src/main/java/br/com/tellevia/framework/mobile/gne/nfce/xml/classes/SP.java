/*
 * Holds four SP strings; each getter returns what its setter last stored, with no parsing or
 * checks.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo SP do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class SP extends Tags {

    /**
     * All four start empty, so a value read before its setter runs is an empty string rather than
     * null.
     */
    private String chaveConHomoSP = "";
    private String chaveConProdSP = "";
    private String homoSP = "";
    private String prodSP = "";

    /**
     * Hands four element-name pairs to the inherited tag method; the second name of each pair is a
     * field here with a capital first letter, e.g. ProdSP for prodSP.
     */
    public SP() {
        tag("Homologacao", "HomoSP");
        tag("Producao", "ProdSP");
        tag("ChaveConsultaHomologacao", "ChaveConHomoSP");
        tag("ChaveConsultaProducao", "ChaveConProdSP");
    }

    public String getChaveConHomoSP() {
        return chaveConHomoSP;
    }

    public void setChaveConHomoSP(String chaveConHomoSP) {
        this.chaveConHomoSP = chaveConHomoSP;
    }

    public String getChaveConProdSP() {
        return chaveConProdSP;
    }

    public void setChaveConProdSP(String chaveConProdSP) {
        this.chaveConProdSP = chaveConProdSP;
    }

    public String getHomoSP() {
        return homoSP;
    }

    public void setHomoSP(String homoSP) {
        this.homoSP = homoSP;
    }

    public String getProdSP() {
        return prodSP;
    }

    public void setProdSP(String prodSP) {
        this.prodSP = prodSP;
    }
}
