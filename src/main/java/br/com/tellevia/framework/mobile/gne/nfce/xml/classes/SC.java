/*
 * Holds four SC strings; each getter returns what its setter last stored, with no parsing or
 * checks.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo SC do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class SC extends Tags {

    /**
     * Each field defaults to an empty string, so an untouched value reads as empty, never null.
     */
    private String chaveConHomoSC = "";
    private String chaveConProdSC = "";
    private String homoSC = "";
    private String prodSC = "";

    /**
     * Gives the inherited tag method four element-name pairs; each second name is a field name
     * with its first letter capitalised, e.g. ChaveConProdSC for chaveConProdSC.
     */
    public SC() {
        tag("Homologacao", "HomoSC");
        tag("Producao", "ProdSC");
        tag("ChaveConsultaHomologacao", "ChaveConHomoSC");
        tag("ChaveConsultaProducao", "ChaveConProdSC");
    }

    public String getChaveConHomoSC() {
        return chaveConHomoSC;
    }

    public void setChaveConHomoSC(String chaveConHomoSC) {
        this.chaveConHomoSC = chaveConHomoSC;
    }

    public String getChaveConProdSC() {
        return chaveConProdSC;
    }

    public void setChaveConProdSC(String chaveConProdSC) {
        this.chaveConProdSC = chaveConProdSC;
    }

    public String getHomoSC() {
        return homoSC;
    }

    public void setHomoSC(String homoSC) {
        this.homoSC = homoSC;
    }

    public String getProdSC() {
        return prodSC;
    }

    public void setProdSC(String prodSC) {
        this.prodSC = prodSC;
    }
}
