/*
 * Keeps four text fields, all starting empty and exposed by plain getters and setters that store
 * whatever is passed, null included.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo MG do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class MG extends Tags {

    private String chaveConHomoMG = "";
    private String chaveConProdMG = "";
    private String homoMG = "";
    private String prodMG = "";

    /**
     * Each construction calls the inherited tag four times with the same first names used by MA,
     * MS and MT, but with second names ending in MG, such as "HomoMG" for homoMG and
     * "ChaveConProdMG" for chaveConProdMG.
     */
    public MG() {
        tag("Homologacao", "HomoMG");
        tag("Producao", "ProdMG");
        tag("ChaveConsultaHomologacao", "ChaveConHomoMG");
        tag("ChaveConsultaProducao", "ChaveConProdMG");
    }

    public String getChaveConHomoMG() {
        return chaveConHomoMG;
    }

    public void setChaveConHomoMG(String chaveConHomoMG) {
        this.chaveConHomoMG = chaveConHomoMG;
    }

    public String getChaveConProdMG() {
        return chaveConProdMG;
    }

    public void setChaveConProdMG(String chaveConProdMG) {
        this.chaveConProdMG = chaveConProdMG;
    }

    public String getHomoMG() {
        return homoMG;
    }

    public void setHomoMG(String homoMG) {
        this.homoMG = homoMG;
    }

    public String getProdMG() {
        return prodMG;
    }

    public void setProdMG(String prodMG) {
        this.prodMG = prodMG;
    }
}
