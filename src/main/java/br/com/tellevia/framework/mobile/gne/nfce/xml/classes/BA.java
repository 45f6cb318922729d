/*
 * Holds four string values for BA, all starting empty: a Homologacao/Producao pair and the
 * ChaveConsulta pair beside it.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo BA do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class BA extends Tags {

    private String chaveConHomoBA = "";
    private String chaveConProdBA = "";
    private String homoBA = "";
    private String prodBA = "";

    /**
     * Links each shared tag name to its BA-suffixed property; for example, tag Producao is read
     * with getProdBA and ChaveConsultaHomologacao with getChaveConHomoBA. One tag list therefore
     * covers BA and the sibling groups alike.
     */
    public BA() {
        tag("Homologacao", "HomoBA");
        tag("Producao", "ProdBA");
        tag("ChaveConsultaHomologacao", "ChaveConHomoBA");
        tag("ChaveConsultaProducao", "ChaveConProdBA");
    }

    public String getChaveConHomoBA() {
        return chaveConHomoBA;
    }

    public void setChaveConHomoBA(String chaveConHomoBA) {
        this.chaveConHomoBA = chaveConHomoBA;
    }

    public String getChaveConProdBA() {
        return chaveConProdBA;
    }

    public void setChaveConProdBA(String chaveConProdBA) {
        this.chaveConProdBA = chaveConProdBA;
    }

    public String getHomoBA() {
        return homoBA;
    }

    public void setHomoBA(String homoBA) {
        this.homoBA = homoBA;
    }

    public String getProdBA() {
        return prodBA;
    }

    public void setProdBA(String prodBA) {
        this.prodBA = prodBA;
    }
}
