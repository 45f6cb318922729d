/*
 * Holds four RJ strings; each getter returns what its setter last stored, with no parsing or
 * checks.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo RJ do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class RJ extends Tags {

    /**
     * All four start empty, so reading a value before its setter runs gives an empty string, not
     * null.
     */
    private String chaveConHomoRJ = "";
    private String chaveConProdRJ = "";
    private String homoRJ = "";
    private String prodRJ = "";

    /**
     * Passes four element-name pairs to the inherited tag method; each second name is a field name
     * here with its first letter capitalised, e.g. HomoRJ for homoRJ.
     */
    public RJ() {
        tag("Homologacao", "HomoRJ");
        tag("Producao", "ProdRJ");
        tag("ChaveConsultaHomologacao", "ChaveConHomoRJ");
        tag("ChaveConsultaProducao", "ChaveConProdRJ");
    }

    public String getChaveConHomoRJ() {
        return chaveConHomoRJ;
    }

    public void setChaveConHomoRJ(String chaveConHomoRJ) {
        this.chaveConHomoRJ = chaveConHomoRJ;
    }

    public String getChaveConProdRJ() {
        return chaveConProdRJ;
    }

    public void setChaveConProdRJ(String chaveConProdRJ) {
        this.chaveConProdRJ = chaveConProdRJ;
    }

    public String getHomoRJ() {
        return homoRJ;
    }

    public void setHomoRJ(String homoRJ) {
        this.homoRJ = homoRJ;
    }

    public String getProdRJ() {
        return prodRJ;
    }

    public void setProdRJ(String prodRJ) {
        this.prodRJ = prodRJ;
    }
}
