/*
 * Holds the Email group's conta, porta, senha and servidor as plain strings with getters and
 * setters, all starting empty. Only servidor gets a tag pair in the constructor.
 */
package br.com.tellevia.framework.mobile.gne.nfce.xml.classes;

import br.com.tellevia.framework.mobile.gne.Tags;

/** Valores do grupo Email do arquivo de configuracao GNE_Framework.xml / da venda aberta. */
public class Email extends Tags {

    private String conta = "";
    /**
     * porta stays text, so a value such as "25" is neither parsed nor range-checked here.
     */
    private String porta = "";
    private String senha = "";
    private String servidor = "";

    /**
     * The pair is ServidorSMTP with Servidor, the field name servidor with its first letter
     * raised; conta, porta and senha get no pair.
     */
    public Email() {
        tag("ServidorSMTP", "Servidor");
    }

    public String getConta() {
        return conta;
    }

    public void setConta(String conta) {
        this.conta = conta;
    }

    public String getPorta() {
        return porta;
    }

    public void setPorta(String porta) {
        this.porta = porta;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public String getServidor() {
        return servidor;
    }

    public void setServidor(String servidor) {
        this.servidor = servidor;
    }
}
