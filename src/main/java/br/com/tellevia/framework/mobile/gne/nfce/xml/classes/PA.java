/*
 * Holds four PA strings; each getter returns what its setter last stored, with no parsing or
 * checks.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo PA do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class PA extends Tags {

    /**
     * All four start empty, so reading a value before its setter runs gives an empty string, not
     * null.
     */
    private String chaveConHomoPA = "";
    private String chaveConProdPA = "";
    private String homoPA = "";
    private String prodPA = "";

    /**
     * Passes four element-name pairs to the inherited tag method; each second name is a field name
     * here with its first letter capitalised, e.g. HomoPA for homoPA.
     */
    public PA() {
        tag("Homologacao", "HomoPA");
        tag("Producao", "ProdPA");
        tag("ChaveConsultaHomologacao", "ChaveConHomoPA");
        tag("ChaveConsultaProducao", "ChaveConProdPA");
    }

    public String getChaveConHomoPA() {
        return chaveConHomoPA;
    }

    public void setChaveConHomoPA(String chaveConHomoPA) {
        this.chaveConHomoPA = chaveConHomoPA;
    }

    public String getChaveConProdPA() {
        return chaveConProdPA;
    }

    public void setChaveConProdPA(String chaveConProdPA) {
        this.chaveConProdPA = chaveConProdPA;
    }

    public String getHomoPA() {
        return homoPA;
    }

    public void setHomoPA(String homoPA) {
        this.homoPA = homoPA;
    }

    public String getProdPA() {
        return prodPA;
    }

    public void setProdPA(String prodPA) {
        this.prodPA = prodPA;
    }
}
