// Stand-in for the Safra payment SDK's br.com.setis.safra.integracaosafra.entidades.SaidaTransacao (vendor SDK, not
// served): result code (1 approved, negative codes refused), NSU, authorisation code and instalments.
package br.com.setis.safra.integracaosafra.entidades;

public class SaidaTransacao {

    private final int resultadoTransacao;
    private final String nsuTransacao;
    private final String aut;
    private final int numeroParcelas;

    public SaidaTransacao(int resultadoTransacao, String nsuTransacao, String aut, int numeroParcelas) {
        this.resultadoTransacao = resultadoTransacao;
        this.nsuTransacao = nsuTransacao;
        this.aut = aut;
        this.numeroParcelas = numeroParcelas;
    }

    public int obtemResultadoTransacao() {
        return resultadoTransacao;
    }

    public String obtemNsuTransacao() {
        return nsuTransacao;
    }

    public String obtemAut() {
        return aut;
    }

    public int obtemNumeroParcelas() {
        return numeroParcelas;
    }
}
