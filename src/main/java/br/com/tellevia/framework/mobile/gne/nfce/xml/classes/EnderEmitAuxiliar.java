/*
 * Keeps the seven EnderEmitAuxiliar text values in private fields that start as "". Each is read
 * and written through a plain accessor pair with no formatting or validation. No constructor is
 * declared, so no tag call is made.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo EnderEmitAuxiliar do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class EnderEmitAuxiliar extends Tags {

    /**
     * CEP is stored exactly as given, so a hyphen or spaces are neither added nor removed here.
     */
    private String CEP = "";
    private String nro = "";
    private String UF = "";
    /**
     * cMun and xMun are set separately, and nothing links one to the other.
     */
    private String cMun = "";
    private String xBairro = "";
    private String xLgr = "";
    private String xMun = "";

    public String getCEP() {
        return CEP;
    }

    public void setCEP(String CEP) {
        this.CEP = CEP;
    }

    public String getNro() {
        return nro;
    }

    public void setNro(String nro) {
        this.nro = nro;
    }

    public String getUF() {
        return UF;
    }

    public void setUF(String UF) {
        this.UF = UF;
    }

    /**
     * The accessor keeps the field's lower-case c after get, giving getcMun rather than getCMun.
     */
    public String getcMun() {
        return cMun;
    }

    public void setcMun(String cMun) {
        this.cMun = cMun;
    }

    public String getxBairro() {
        return xBairro;
    }

    public void setxBairro(String xBairro) {
        this.xBairro = xBairro;
    }

    public String getxLgr() {
        return xLgr;
    }

    public void setxLgr(String xLgr) {
        this.xLgr = xLgr;
    }

    public String getxMun() {
        return xMun;
    }

    public void setxMun(String xMun) {
        this.xMun = xMun;
    }
}
