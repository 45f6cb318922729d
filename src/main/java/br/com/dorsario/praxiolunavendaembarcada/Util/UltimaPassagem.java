/*
 * Holds the last ticket either as the server's VendaPassagemDocRetorno or as a local Passagens
 * contingency record, together with BPe emission data and an int type. It is a plain mutable
 * holder with no validation. Nothing ties tipo to which form is filled, and setting one form
 * leaves the other as it was, so callers decide which field is current.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

import br.com.dorsario.praxiolunavendaembarcada.DTO.Passagens;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.BPeDadosEmissao;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.VendaPassagemDocRetorno;

public class UltimaPassagem {
    private int tipo;
    private VendaPassagemDocRetorno passagem;
    private Passagens passagemContigencia;
    private BPeDadosEmissao dadosEmissao;

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public Passagens getPassagemContigencia() {
        return passagemContigencia;
    }

    public void setPassagemContigencia(Passagens passagemContigencia) {
        this.passagemContigencia = passagemContigencia;
    }

    public VendaPassagemDocRetorno getPassagem() {
        return passagem;
    }

    public void setPassagem(VendaPassagemDocRetorno passagem) {
        this.passagem = passagem;
    }

    public BPeDadosEmissao getDadosEmissao() {
        return dadosEmissao;
    }

    public void setDadosEmissao(BPeDadosEmissao dadosEmissao) {
        this.dadosEmissao = dadosEmissao;
    }
}
