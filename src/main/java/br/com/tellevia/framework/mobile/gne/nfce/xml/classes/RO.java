/*
 * Holds four RO strings; each getter returns what its setter last stored, with no parsing or
 * checks.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo RO do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class RO extends Tags {

    /**
     * Each field defaults to an empty string, so an untouched value reads as empty, never null.
     */
    private String chaveConHomoRO = "";
    private String chaveConProdRO = "";
    private String homoRO = "";
    private String prodRO = "";

    /**
     * Gives the inherited tag method four element-name pairs; each second name is a field name
     * with its first letter capitalised, e.g. ChaveConHomoRO for chaveConHomoRO.
     */
    public RO() {
        tag("Homologacao", "HomoRO");
        tag("Producao", "ProdRO");
        tag("ChaveConsultaHomologacao", "ChaveConHomoRO");
        tag("ChaveConsultaProducao", "ChaveConProdRO");
    }

    public String getChaveConHomoRO() {
        return chaveConHomoRO;
    }

    public void setChaveConHomoRO(String chaveConHomoRO) {
        this.chaveConHomoRO = chaveConHomoRO;
    }

    public String getChaveConProdRO() {
        return chaveConProdRO;
    }

    public void setChaveConProdRO(String chaveConProdRO) {
        this.chaveConProdRO = chaveConProdRO;
    }

    public String getHomoRO() {
        return homoRO;
    }

    public void setHomoRO(String homoRO) {
        this.homoRO = homoRO;
    }

    public String getProdRO() {
        return prodRO;
    }

    public void setProdRO(String prodRO) {
        this.prodRO = prodRO;
    }
}
