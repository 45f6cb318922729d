/*
 * Holds four PE strings; each getter returns what its setter last stored, with no parsing or
 * checks.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo PE do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class PE extends Tags {

    /**
     * Each field defaults to an empty string, so an untouched value reads as empty, never null.
     */
    private String chaveConHomoPE = "";
    private String chaveConProdPE = "";
    private String homoPE = "";
    private String prodPE = "";

    /**
     * Gives the inherited tag method four element-name pairs; each second name is a field name
     * with its first letter capitalised, e.g. ChaveConHomoPE for chaveConHomoPE.
     */
    public PE() {
        tag("Homologacao", "HomoPE");
        tag("Producao", "ProdPE");
        tag("ChaveConsultaHomologacao", "ChaveConHomoPE");
        tag("ChaveConsultaProducao", "ChaveConProdPE");
    }

    public String getChaveConHomoPE() {
        return chaveConHomoPE;
    }

    public void setChaveConHomoPE(String chaveConHomoPE) {
        this.chaveConHomoPE = chaveConHomoPE;
    }

    public String getChaveConProdPE() {
        return chaveConProdPE;
    }

    public void setChaveConProdPE(String chaveConProdPE) {
        this.chaveConProdPE = chaveConProdPE;
    }

    public String getHomoPE() {
        return homoPE;
    }

    public void setHomoPE(String homoPE) {
        this.homoPE = homoPE;
    }

    public String getProdPE() {
        return prodPE;
    }

    public void setProdPE(String prodPE) {
        this.prodPE = prodPE;
    }
}
