/*
 * Keeps the four DF-group values as private string fields, each with a plain getter and setter.
 * Each field starts as an empty string, so a read before any write returns "" rather than null.
 * Building an instance first hands the inherited tag method one name pair per field, and nothing
 * else happens in the class.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo DF do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class DF extends Tags {

    private String chaveConHomoDF = "";
    private String chaveConProdDF = "";
    private String homoDF = "";
    private String prodDF = "";

    /**
     * The second name of each pair is the field name with its first letter raised: chaveConHomoDF
     * gives ChaveConHomoDF, passed beside ChaveConsultaHomologacao.
     */
    public DF() {
        tag("Homologacao", "HomoDF");
        tag("Producao", "ProdDF");
        tag("ChaveConsultaHomologacao", "ChaveConHomoDF");
        tag("ChaveConsultaProducao", "ChaveConProdDF");
    }

    public String getChaveConHomoDF() {
        return chaveConHomoDF;
    }

    public void setChaveConHomoDF(String chaveConHomoDF) {
        this.chaveConHomoDF = chaveConHomoDF;
    }

    public String getChaveConProdDF() {
        return chaveConProdDF;
    }

    public void setChaveConProdDF(String chaveConProdDF) {
        this.chaveConProdDF = chaveConProdDF;
    }

    public String getHomoDF() {
        return homoDF;
    }

    public void setHomoDF(String homoDF) {
        this.homoDF = homoDF;
    }

    public String getProdDF() {
        return prodDF;
    }

    public void setProdDF(String prodDF) {
        this.prodDF = prodDF;
    }
}
