/*
 * Holds six text values on a Tags subclass, each field starting as an empty string and read or
 * replaced only by its getter and setter, with no checks.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo InfRespTecAuxiliar do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class InfRespTecAuxiliar extends Tags {

    private String CNPJ = "";
    private String CSRT = "";
    private String contato = "";
    private String email = "";
    private String fone = "";
    private String idCSRT = "";

    /**
     * Each new instance makes one inherited tag call, pairing "xContato" with "Contato", the
     * capitalized form of the contato field behind getContato; the other five fields get no such
     * pairing here.
     */
    public InfRespTecAuxiliar() {
        tag("xContato", "Contato");
    }

    public String getCNPJ() {
        return CNPJ;
    }

    public void setCNPJ(String CNPJ) {
        this.CNPJ = CNPJ;
    }

    public String getCSRT() {
        return CSRT;
    }

    public void setCSRT(String CSRT) {
        this.CSRT = CSRT;
    }

    public String getContato() {
        return contato;
    }

    public void setContato(String contato) {
        this.contato = contato;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFone() {
        return fone;
    }

    public void setFone(String fone) {
        this.fone = fone;
    }

    public String getIdCSRT() {
        return idCSRT;
    }

    public void setIdCSRT(String idCSRT) {
        this.idCSRT = idCSRT;
    }
}
