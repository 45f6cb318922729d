/*
 * Carries the six EmitAuxiliar text values, each in a private field initialised to "" and exposed
 * by a getter and a setter that assigns without checks. No constructor is declared, so unlike DF
 * or Email no tag call is made when an instance is built.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo EmitAuxiliar do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class EmitAuxiliar extends Tags {

    /**
     * CNPJ and CPF are independent fields, so nothing here stops both being set at once or both
     * left empty.
     */
    private String CNPJ = "";
    private String CPF = "";
    private String CRT = "";
    private String IE = "";
    private String IM = "";
    private String xNome = "";

    public String getCNPJ() {
        return CNPJ;
    }

    public void setCNPJ(String CNPJ) {
        this.CNPJ = CNPJ;
    }

    public String getCPF() {
        return CPF;
    }

    public void setCPF(String CPF) {
        this.CPF = CPF;
    }

    public String getCRT() {
        return CRT;
    }

    public void setCRT(String CRT) {
        this.CRT = CRT;
    }

    public String getIE() {
        return IE;
    }

    public void setIE(String IE) {
        this.IE = IE;
    }

    public String getIM() {
        return IM;
    }

    public void setIM(String IM) {
        this.IM = IM;
    }

    public String getxNome() {
        return xNome;
    }

    public void setxNome(String xNome) {
        this.xNome = xNome;
    }
}
