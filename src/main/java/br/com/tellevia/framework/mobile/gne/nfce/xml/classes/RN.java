/*
 * Holds four RN strings; each getter returns what its setter last stored, with no parsing or
 * checks.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo RN do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class RN extends Tags {

    /**
     * All four start empty, so a value read before its setter runs is an empty string rather than
     * null.
     */
    private String chaveConHomoRN = "";
    private String chaveConProdRN = "";
    private String homoRN = "";
    private String prodRN = "";

    /**
     * Hands four element-name pairs to the inherited tag method; the second name of each pair is a
     * field here with a capital first letter, e.g. ProdRN for prodRN.
     */
    public RN() {
        tag("Homologacao", "HomoRN");
        tag("Producao", "ProdRN");
        tag("ChaveConsultaHomologacao", "ChaveConHomoRN");
        tag("ChaveConsultaProducao", "ChaveConProdRN");
    }

    public String getChaveConHomoRN() {
        return chaveConHomoRN;
    }

    public void setChaveConHomoRN(String chaveConHomoRN) {
        this.chaveConHomoRN = chaveConHomoRN;
    }

    public String getChaveConProdRN() {
        return chaveConProdRN;
    }

    public void setChaveConProdRN(String chaveConProdRN) {
        this.chaveConProdRN = chaveConProdRN;
    }

    public String getHomoRN() {
        return homoRN;
    }

    public void setHomoRN(String homoRN) {
        this.homoRN = homoRN;
    }

    public String getProdRN() {
        return prodRN;
    }

    public void setProdRN(String prodRN) {
        this.prodRN = prodRN;
    }
}
