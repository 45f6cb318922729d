// Stand-in for the Safra payment SDK's br.com.setis.safra.integracaosafra.entidades.DadosAutomacao (vendor SDK, not
// served): who the calling application is (company, application, version; taken and not kept).
package br.com.setis.safra.integracaosafra.entidades;

public class DadosAutomacao {

    public DadosAutomacao(String empresa, String aplicacao, String versao) {
    }
}
