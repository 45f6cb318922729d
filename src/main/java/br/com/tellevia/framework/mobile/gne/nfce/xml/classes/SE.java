/*
 * Holds four SE strings; each getter returns what its setter last stored, with no parsing or
 * checks.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo SE do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class SE extends Tags {

    /**
     * All four start empty, so reading a value before its setter runs gives an empty string, not
     * null.
     */
    private String chaveConHomoSE = "";
    private String chaveConProdSE = "";
    private String homoSE = "";
    private String prodSE = "";

    /**
     * Passes four element-name pairs to the inherited tag method; each second name is a field name
     * here with its first letter capitalised, e.g. HomoSE for homoSE.
     */
    public SE() {
        tag("Homologacao", "HomoSE");
        tag("Producao", "ProdSE");
        tag("ChaveConsultaHomologacao", "ChaveConHomoSE");
        tag("ChaveConsultaProducao", "ChaveConProdSE");
    }

    public String getChaveConHomoSE() {
        return chaveConHomoSE;
    }

    public void setChaveConHomoSE(String chaveConHomoSE) {
        this.chaveConHomoSE = chaveConHomoSE;
    }

    public String getChaveConProdSE() {
        return chaveConProdSE;
    }

    public void setChaveConProdSE(String chaveConProdSE) {
        this.chaveConProdSE = chaveConProdSE;
    }

    public String getHomoSE() {
        return homoSE;
    }

    public void setHomoSE(String homoSE) {
        this.homoSE = homoSE;
    }

    public String getProdSE() {
        return prodSE;
    }

    public void setProdSE(String prodSE) {
        this.prodSE = prodSE;
    }
}
