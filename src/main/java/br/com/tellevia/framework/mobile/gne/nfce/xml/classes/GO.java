/*
 * Holds the GO group's four string settings behind getters and setters. The setters perform no
 * checks, so null or blank input is stored and later returned as given. Creating an instance calls
 * the inherited tag method four times, once per field.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo GO do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class GO extends Tags {

    private String chaveConHomoGO = "";
    private String chaveConProdGO = "";
    private String homoGO = "";
    private String prodGO = "";

    /**
     * The calls run Homologacao, Producao, then the two ChaveConsulta names. Each second argument
     * is the matching field name with an upper-case first letter, such as HomoGO for homoGO.
     */
    public GO() {
        tag("Homologacao", "HomoGO");
        tag("Producao", "ProdGO");
        tag("ChaveConsultaHomologacao", "ChaveConHomoGO");
        tag("ChaveConsultaProducao", "ChaveConProdGO");
    }

    public String getChaveConHomoGO() {
        return chaveConHomoGO;
    }

    public void setChaveConHomoGO(String chaveConHomoGO) {
        this.chaveConHomoGO = chaveConHomoGO;
    }

    public String getChaveConProdGO() {
        return chaveConProdGO;
    }

    public void setChaveConProdGO(String chaveConProdGO) {
        this.chaveConProdGO = chaveConProdGO;
    }

    public String getHomoGO() {
        return homoGO;
    }

    public void setHomoGO(String homoGO) {
        this.homoGO = homoGO;
    }

    public String getProdGO() {
        return prodGO;
    }

    public void setProdGO(String prodGO) {
        this.prodGO = prodGO;
    }
}
