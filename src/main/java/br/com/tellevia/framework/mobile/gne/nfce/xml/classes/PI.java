/*
 * Holds four PI strings; each getter returns what its setter last stored, with no parsing or
 * checks.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo PI do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class PI extends Tags {

    /**
     * All four start empty, so reading a value before its setter runs gives an empty string, not
     * null.
     */
    private String chaveConHomoPI = "";
    private String chaveConProdPI = "";
    private String homoPI = "";
    private String prodPI = "";

    /**
     * Passes four element-name pairs to the inherited tag method; each second name is a field name
     * here with its first letter capitalised, e.g. HomoPI for homoPI.
     */
    public PI() {
        tag("Homologacao", "HomoPI");
        tag("Producao", "ProdPI");
        tag("ChaveConsultaHomologacao", "ChaveConHomoPI");
        tag("ChaveConsultaProducao", "ChaveConProdPI");
    }

    public String getChaveConHomoPI() {
        return chaveConHomoPI;
    }

    public void setChaveConHomoPI(String chaveConHomoPI) {
        this.chaveConHomoPI = chaveConHomoPI;
    }

    public String getChaveConProdPI() {
        return chaveConProdPI;
    }

    public void setChaveConProdPI(String chaveConProdPI) {
        this.chaveConProdPI = chaveConProdPI;
    }

    public String getHomoPI() {
        return homoPI;
    }

    public void setHomoPI(String homoPI) {
        this.homoPI = homoPI;
    }

    public String getProdPI() {
        return prodPI;
    }

    public void setProdPI(String prodPI) {
        this.prodPI = prodPI;
    }
}
