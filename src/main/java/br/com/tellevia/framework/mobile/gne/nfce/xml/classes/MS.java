/*
 * Stores four text values that begin as empty strings and are replaced only by the matching
 * setter, with no conversion or checking.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo MS do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class MS extends Tags {

    private String chaveConHomoMS = "";
    private String chaveConProdMS = "";
    private String homoMS = "";
    private String prodMS = "";

    /**
     * Runs four inherited tag calls when built, each linking a name such as "Producao" or
     * "ChaveConsultaHomologacao" to the capitalized field name with an MS suffix, like "ProdMS"
     * for prodMS or "ChaveConHomoMS" for chaveConHomoMS.
     */
    public MS() {
        tag("Homologacao", "HomoMS");
        tag("Producao", "ProdMS");
        tag("ChaveConsultaHomologacao", "ChaveConHomoMS");
        tag("ChaveConsultaProducao", "ChaveConProdMS");
    }

    public String getChaveConHomoMS() {
        return chaveConHomoMS;
    }

    public void setChaveConHomoMS(String chaveConHomoMS) {
        this.chaveConHomoMS = chaveConHomoMS;
    }

    public String getChaveConProdMS() {
        return chaveConProdMS;
    }

    public void setChaveConProdMS(String chaveConProdMS) {
        this.chaveConProdMS = chaveConProdMS;
    }

    public String getHomoMS() {
        return homoMS;
    }

    public void setHomoMS(String homoMS) {
        this.homoMS = homoMS;
    }

    public String getProdMS() {
        return prodMS;
    }

    public void setProdMS(String prodMS) {
        this.prodMS = prodMS;
    }
}
