/*
 * Carries an operator name and a login flag with no logic. permiteLogin stays false, the Java
 * default, until setPermiteLogin is called.
 */
package br.com.dorsario.praxiolunavendaembarcada.DTO;

public class DadosOperdaorVenda 
{
    private String nomeOperador;
    private boolean permiteLogin;

    public boolean isPermiteLogin() {
        return permiteLogin;
    }

    public void setPermiteLogin(boolean permiteLogin) {
        this.permiteLogin = permiteLogin;
    }

    public String getNomeOperador() {
        return nomeOperador;
    }

    public void setNomeOperador(String nomeOperador) {
        this.nomeOperador = nomeOperador;
    }
}
