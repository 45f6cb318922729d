// Stand-in for the Safra payment SDK's br.com.setis.safra.integracaosafra.entidades.DadosAutomacao (vendor SDK, not
// served): who the calling application is (company, application, version).
package br.com.setis.safra.integracaosafra.entidades;

public class DadosAutomacao {

    private final String empresa;
    private final String aplicacao;
    private final String versao;

    public DadosAutomacao(String empresa, String aplicacao, String versao) {
        this.empresa = empresa;
        this.aplicacao = aplicacao;
        this.versao = versao;
    }

    public String obtemEmpresa() {
        return empresa;
    }

    public String obtemAplicacao() {
        return aplicacao;
    }

    public String obtemVersao() {
        return versao;
    }
}
