/*
 * Holds four RR strings; each getter returns what its setter last stored, with no parsing or
 * checks.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo RR do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class RR extends Tags {

    /**
     * All four start empty, so reading a value before its setter runs gives an empty string, not
     * null.
     */
    private String chaveConHomoRR = "";
    private String chaveConProdRR = "";
    private String homoRR = "";
    private String prodRR = "";

    /**
     * Passes four element-name pairs to the inherited tag method; each second name is a field name
     * here with its first letter capitalised, e.g. HomoRR for homoRR.
     */
    public RR() {
        tag("Homologacao", "HomoRR");
        tag("Producao", "ProdRR");
        tag("ChaveConsultaHomologacao", "ChaveConHomoRR");
        tag("ChaveConsultaProducao", "ChaveConProdRR");
    }

    public String getChaveConHomoRR() {
        return chaveConHomoRR;
    }

    public void setChaveConHomoRR(String chaveConHomoRR) {
        this.chaveConHomoRR = chaveConHomoRR;
    }

    public String getChaveConProdRR() {
        return chaveConProdRR;
    }

    public void setChaveConProdRR(String chaveConProdRR) {
        this.chaveConProdRR = chaveConProdRR;
    }

    public String getHomoRR() {
        return homoRR;
    }

    public void setHomoRR(String homoRR) {
        this.homoRR = homoRR;
    }

    public String getProdRR() {
        return prodRR;
    }

    public void setProdRR(String prodRR) {
        this.prodRR = prodRR;
    }
}
