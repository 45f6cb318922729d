/*
 * Holds four string values for CE, all starting empty: Homologacao and Producao values plus two
 * matching ChaveConsulta values.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo CE do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class CE extends Tags {

    private String chaveConHomoCE = "";
    private String chaveConProdCE = "";
    private String homoCE = "";
    private String prodCE = "";

    /**
     * Points the four unsuffixed file tags at the CE-suffixed fields; for example, Homologacao is
     * stored by setHomoCE and ChaveConsultaProducao by setChaveConProdCE. The same four names
     * therefore address this group and its siblings.
     */
    public CE() {
        tag("Homologacao", "HomoCE");
        tag("Producao", "ProdCE");
        tag("ChaveConsultaHomologacao", "ChaveConHomoCE");
        tag("ChaveConsultaProducao", "ChaveConProdCE");
    }

    public String getChaveConHomoCE() {
        return chaveConHomoCE;
    }

    public void setChaveConHomoCE(String chaveConHomoCE) {
        this.chaveConHomoCE = chaveConHomoCE;
    }

    public String getChaveConProdCE() {
        return chaveConProdCE;
    }

    public void setChaveConProdCE(String chaveConProdCE) {
        this.chaveConProdCE = chaveConProdCE;
    }

    public String getHomoCE() {
        return homoCE;
    }

    public void setHomoCE(String homoCE) {
        this.homoCE = homoCE;
    }

    public String getProdCE() {
        return prodCE;
    }

    public void setProdCE(String prodCE) {
        this.prodCE = prodCE;
    }
}
