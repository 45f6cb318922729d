/*
 * Holds four text values on a Tags subclass, each field starting as an empty string and changed
 * only by its own setter, without checks.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo MA do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class MA extends Tags {

    private String chaveConHomoMA = "";
    private String chaveConProdMA = "";
    private String homoMA = "";
    private String prodMA = "";

    /**
     * Makes four inherited tag calls per new instance, pairing "Homologacao", "Producao",
     * "ChaveConsultaHomologacao" and "ChaveConsultaProducao" with HomoMA, ProdMA, ChaveConHomoMA
     * and ChaveConProdMA, the capitalized forms of the four fields.
     */
    public MA() {
        tag("Homologacao", "HomoMA");
        tag("Producao", "ProdMA");
        tag("ChaveConsultaHomologacao", "ChaveConHomoMA");
        tag("ChaveConsultaProducao", "ChaveConProdMA");
    }

    public String getChaveConHomoMA() {
        return chaveConHomoMA;
    }

    public void setChaveConHomoMA(String chaveConHomoMA) {
        this.chaveConHomoMA = chaveConHomoMA;
    }

    public String getChaveConProdMA() {
        return chaveConProdMA;
    }

    public void setChaveConProdMA(String chaveConProdMA) {
        this.chaveConProdMA = chaveConProdMA;
    }

    public String getHomoMA() {
        return homoMA;
    }

    public void setHomoMA(String homoMA) {
        this.homoMA = homoMA;
    }

    public String getProdMA() {
        return prodMA;
    }

    public void setProdMA(String prodMA) {
        this.prodMA = prodMA;
    }
}
