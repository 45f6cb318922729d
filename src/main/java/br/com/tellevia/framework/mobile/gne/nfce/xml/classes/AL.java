/*
 * Holds four string values for AL, all starting empty: Homologacao and Producao values plus the
 * two ChaveConsulta values that match them.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo AL do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class AL extends Tags {

    private String chaveConHomoAL = "";
    private String chaveConProdAL = "";
    private String homoAL = "";
    private String prodAL = "";

    /**
     * Pairs the four shared file tags with the AL-suffixed properties; for example, Homologacao
     * reaches getHomoAL/setHomoAL and ChaveConsultaProducao reaches ChaveConProdAL. The same tag
     * names therefore work here as in AC or AM.
     */
    public AL() {
        tag("Homologacao", "HomoAL");
        tag("Producao", "ProdAL");
        tag("ChaveConsultaHomologacao", "ChaveConHomoAL");
        tag("ChaveConsultaProducao", "ChaveConProdAL");
    }

    public String getChaveConHomoAL() {
        return chaveConHomoAL;
    }

    public void setChaveConHomoAL(String chaveConHomoAL) {
        this.chaveConHomoAL = chaveConHomoAL;
    }

    public String getChaveConProdAL() {
        return chaveConProdAL;
    }

    public void setChaveConProdAL(String chaveConProdAL) {
        this.chaveConProdAL = chaveConProdAL;
    }

    public String getHomoAL() {
        return homoAL;
    }

    public void setHomoAL(String homoAL) {
        this.homoAL = homoAL;
    }

    public String getProdAL() {
        return prodAL;
    }

    public void setProdAL(String prodAL) {
        this.prodAL = prodAL;
    }
}
