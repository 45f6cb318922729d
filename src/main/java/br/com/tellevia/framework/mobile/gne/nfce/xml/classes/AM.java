/*
 * Holds four string values for AM, all starting empty: an environment pair, Homologacao and
 * Producao, and the ChaveConsulta pair that goes with it.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo AM do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class AM extends Tags {

    private String chaveConHomoAM = "";
    private String chaveConProdAM = "";
    private String homoAM = "";
    private String prodAM = "";

    /**
     * Routes the generic tag names to the AM-suffixed fields; for example, tag Producao lands in
     * setProdAM and ChaveConsultaHomologacao in setChaveConHomoAM. Code can therefore read any of
     * these groups with one set of tag names.
     */
    public AM() {
        tag("Homologacao", "HomoAM");
        tag("Producao", "ProdAM");
        tag("ChaveConsultaHomologacao", "ChaveConHomoAM");
        tag("ChaveConsultaProducao", "ChaveConProdAM");
    }

    public String getChaveConHomoAM() {
        return chaveConHomoAM;
    }

    public void setChaveConHomoAM(String chaveConHomoAM) {
        this.chaveConHomoAM = chaveConHomoAM;
    }

    public String getChaveConProdAM() {
        return chaveConProdAM;
    }

    public void setChaveConProdAM(String chaveConProdAM) {
        this.chaveConProdAM = chaveConProdAM;
    }

    public String getHomoAM() {
        return homoAM;
    }

    public void setHomoAM(String homoAM) {
        this.homoAM = homoAM;
    }

    public String getProdAM() {
        return prodAM;
    }

    public void setProdAM(String prodAM) {
        this.prodAM = prodAM;
    }
}
