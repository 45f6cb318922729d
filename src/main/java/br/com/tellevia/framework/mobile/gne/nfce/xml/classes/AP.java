/*
 * Holds four string values for AP, all starting empty: Homologacao and Producao values and their
 * two ChaveConsulta counterparts.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo AP do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class AP extends Tags {

    private String chaveConHomoAP = "";
    private String chaveConProdAP = "";
    private String homoAP = "";
    private String prodAP = "";

    /**
     * Registers the four unsuffixed file tags against the AP-suffixed properties; for example,
     * Homologacao reaches HomoAP and ChaveConsultaProducao reaches ChaveConProdAP. The same tag
     * names serve here as in the other groups of this shape.
     */
    public AP() {
        tag("Homologacao", "HomoAP");
        tag("Producao", "ProdAP");
        tag("ChaveConsultaHomologacao", "ChaveConHomoAP");
        tag("ChaveConsultaProducao", "ChaveConProdAP");
    }

    public String getChaveConHomoAP() {
        return chaveConHomoAP;
    }

    public void setChaveConHomoAP(String chaveConHomoAP) {
        this.chaveConHomoAP = chaveConHomoAP;
    }

    public String getChaveConProdAP() {
        return chaveConProdAP;
    }

    public void setChaveConProdAP(String chaveConProdAP) {
        this.chaveConProdAP = chaveConProdAP;
    }

    public String getHomoAP() {
        return homoAP;
    }

    public void setHomoAP(String homoAP) {
        this.homoAP = homoAP;
    }

    public String getProdAP() {
        return prodAP;
    }

    public void setProdAP(String prodAP) {
        this.prodAP = prodAP;
    }
}
