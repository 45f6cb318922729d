/*
 * Pairs an idEstabelecimento with an int Qtd; VoucherEstabFechamento keeps a list of these.
 */
package br.com.dorsario.praxiolunavendaembarcada.DTO;

public class VoucherEstab {

    private int idEstabelecimento;
    /**
     * Capitalized field; setQtd assigns it without this, since the parameter qtd differs in case.
     */
    private int Qtd;

    public int getIdEstabelecimento() {
        return idEstabelecimento;
    }

    public void setIdEstabelecimento(int idEstabelecimento) {
        this.idEstabelecimento = idEstabelecimento;
    }

    public int getQtd() {
        return Qtd;
    }

    public void setQtd(int qtd) {
        Qtd = qtd;
    }
}
