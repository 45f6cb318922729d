/*
 * Holds four TO strings; each getter returns what its setter last stored, with no parsing or
 * checks.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo TO do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class TO extends Tags {

    /**
     * Each field defaults to an empty string, so an untouched value reads as empty, never null.
     */
    private String chaveConHomoTO = "";
    private String chaveConProdTO = "";
    private String homoTO = "";
    private String prodTO = "";

    /**
     * Gives the inherited tag method four element-name pairs; each second name is a field name
     * with its first letter capitalised, e.g. ChaveConHomoTO for chaveConHomoTO.
     */
    public TO() {
        tag("Homologacao", "HomoTO");
        tag("Producao", "ProdTO");
        tag("ChaveConsultaHomologacao", "ChaveConHomoTO");
        tag("ChaveConsultaProducao", "ChaveConProdTO");
    }

    public String getChaveConHomoTO() {
        return chaveConHomoTO;
    }

    public void setChaveConHomoTO(String chaveConHomoTO) {
        this.chaveConHomoTO = chaveConHomoTO;
    }

    public String getChaveConProdTO() {
        return chaveConProdTO;
    }

    public void setChaveConProdTO(String chaveConProdTO) {
        this.chaveConProdTO = chaveConProdTO;
    }

    public String getHomoTO() {
        return homoTO;
    }

    public void setHomoTO(String homoTO) {
        this.homoTO = homoTO;
    }

    public String getProdTO() {
        return prodTO;
    }

    public void setProdTO(String prodTO) {
        this.prodTO = prodTO;
    }
}
