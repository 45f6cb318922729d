/*
 * Holds four string values for AC, all starting empty: a Homologacao/Producao pair and a matching
 * pair of ChaveConsulta values.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo AC do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class AC extends Tags {

    private String chaveConHomoAC = "";
    private String chaveConProdAC = "";
    private String homoAC = "";
    private String prodAC = "";

    /**
     * Maps the unsuffixed file tags to the AC-suffixed properties; for example, tag Producao
     * reaches getProdAC/setProdAC and ChaveConsultaHomologacao reaches ChaveConHomoAC. As a
     * result, AC and its sibling groups answer to the same four tag names.
     */
    public AC() {
        tag("Homologacao", "HomoAC");
        tag("Producao", "ProdAC");
        tag("ChaveConsultaHomologacao", "ChaveConHomoAC");
        tag("ChaveConsultaProducao", "ChaveConProdAC");
    }

    public String getChaveConHomoAC() {
        return chaveConHomoAC;
    }

    public void setChaveConHomoAC(String chaveConHomoAC) {
        this.chaveConHomoAC = chaveConHomoAC;
    }

    public String getChaveConProdAC() {
        return chaveConProdAC;
    }

    public void setChaveConProdAC(String chaveConProdAC) {
        this.chaveConProdAC = chaveConProdAC;
    }

    public String getHomoAC() {
        return homoAC;
    }

    public void setHomoAC(String homoAC) {
        this.homoAC = homoAC;
    }

    public String getProdAC() {
        return prodAC;
    }

    public void setProdAC(String prodAC) {
        this.prodAC = prodAC;
    }
}
