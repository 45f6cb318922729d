/*
 * Holds four text values, each empty until its setter runs, with getters returning exactly the
 * last text stored.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo MT do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class MT extends Tags {

    /**
     * The two chave fields and the two plain fields are independent; setting prodMT leaves
     * chaveConProdMT unchanged.
     */
    private String chaveConHomoMT = "";
    private String chaveConProdMT = "";
    private String homoMT = "";
    private String prodMT = "";

    /**
     * The four tag calls mirror those of MA, MG and MS, except that each second name ends in MT,
     * so "Homologacao" pairs with "HomoMT" (field homoMT) and "ChaveConsultaProducao" with
     * "ChaveConProdMT".
     */
    public MT() {
        tag("Homologacao", "HomoMT");
        tag("Producao", "ProdMT");
        tag("ChaveConsultaHomologacao", "ChaveConHomoMT");
        tag("ChaveConsultaProducao", "ChaveConProdMT");
    }

    public String getChaveConHomoMT() {
        return chaveConHomoMT;
    }

    public void setChaveConHomoMT(String chaveConHomoMT) {
        this.chaveConHomoMT = chaveConHomoMT;
    }

    public String getChaveConProdMT() {
        return chaveConProdMT;
    }

    public void setChaveConProdMT(String chaveConProdMT) {
        this.chaveConProdMT = chaveConProdMT;
    }

    public String getHomoMT() {
        return homoMT;
    }

    public void setHomoMT(String homoMT) {
        this.homoMT = homoMT;
    }

    public String getProdMT() {
        return prodMT;
    }

    public void setProdMT(String prodMT) {
        this.prodMT = prodMT;
    }
}
