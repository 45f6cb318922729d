/*
 * Stores four text values for the ES group in string fields that default to "". Setters assign the
 * argument unchanged and getters return it. The constructor makes four calls to the inherited tag
 * method, one name pair for each field, before any setter can run.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo ES do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class ES extends Tags {

    private String chaveConHomoES = "";
    private String chaveConProdES = "";
    private String homoES = "";
    private String prodES = "";

    /**
     * Each pair follows the field names: Producao goes with ProdES, which is the field prodES with
     * its first letter in upper case.
     */
    public ES() {
        tag("Homologacao", "HomoES");
        tag("Producao", "ProdES");
        tag("ChaveConsultaHomologacao", "ChaveConHomoES");
        tag("ChaveConsultaProducao", "ChaveConProdES");
    }

    public String getChaveConHomoES() {
        return chaveConHomoES;
    }

    public void setChaveConHomoES(String chaveConHomoES) {
        this.chaveConHomoES = chaveConHomoES;
    }

    public String getChaveConProdES() {
        return chaveConProdES;
    }

    public void setChaveConProdES(String chaveConProdES) {
        this.chaveConProdES = chaveConProdES;
    }

    public String getHomoES() {
        return homoES;
    }

    public void setHomoES(String homoES) {
        this.homoES = homoES;
    }

    public String getProdES() {
        return prodES;
    }

    public void setProdES(String prodES) {
        this.prodES = prodES;
    }
}
