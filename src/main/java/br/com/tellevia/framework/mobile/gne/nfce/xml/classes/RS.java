/*
 * Holds four RS strings; each getter returns what its setter last stored, with no parsing or
 * checks.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo RS do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class RS extends Tags {

    /**
     * All four start empty, so a value read before its setter runs is an empty string rather than
     * null.
     */
    private String chaveConHomoRS = "";
    private String chaveConProdRS = "";
    private String homoRS = "";
    private String prodRS = "";

    /**
     * Hands four element-name pairs to the inherited tag method; the second name of each pair is a
     * field here with a capital first letter, e.g. ProdRS for prodRS.
     */
    public RS() {
        tag("Homologacao", "HomoRS");
        tag("Producao", "ProdRS");
        tag("ChaveConsultaHomologacao", "ChaveConHomoRS");
        tag("ChaveConsultaProducao", "ChaveConProdRS");
    }

    public String getChaveConHomoRS() {
        return chaveConHomoRS;
    }

    public void setChaveConHomoRS(String chaveConHomoRS) {
        this.chaveConHomoRS = chaveConHomoRS;
    }

    public String getChaveConProdRS() {
        return chaveConProdRS;
    }

    public void setChaveConProdRS(String chaveConProdRS) {
        this.chaveConProdRS = chaveConProdRS;
    }

    public String getHomoRS() {
        return homoRS;
    }

    public void setHomoRS(String homoRS) {
        this.homoRS = homoRS;
    }

    public String getProdRS() {
        return prodRS;
    }

    public void setProdRS(String prodRS) {
        this.prodRS = prodRS;
    }
}
