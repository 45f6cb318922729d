/*
 * Holds the excess-baggage part of a closing: a total per payment kind for one cash register and
 * movement date, a count of excess-baggage items, and a list of FormaPgto entries.
 * FechamentoOperador keeps a list of these objects. This class is only a holder. Setters store the
 * given values, getters return the same references, and nothing here sums, checks or cross-matches
 * the totals against the list.
 */
package br.com.dorsario.praxiolunavendaembarcada.DTO;

import android.content.Context;

import java.util.ArrayList;

public class FechamentoOperadorExcessoBagagem {

    private int idCaixa;
    private String dataMovimento;
    /**
     * The same payment kinds as the operator closing: overall, VT, cash, voucher, card, courtesy,
     * Otimo, PIX and debit card, each null until set.
     */
    private FormaPgto totalFechamento;
    private FormaPgto totalFechamentoVT;
    private FormaPgto totalFechamentoDinheiro;
    private FormaPgto totalFechamentoVoucher;
    private FormaPgto totalFechamentoCartao;
    private FormaPgto totalFechamentoCortesia;
    private FormaPgto totalFechamentoOtimo;
    private FormaPgto totalFechamentoPIX;
    private FormaPgto totalFechamentoCartaoDebito;
    /**
     * Count of excess-baggage items, kept apart from the list below and not derived from its size.
     */
    private int qtdExcessosBagagens;

    /**
     * The only field the constructor allocates; the setter replaces it and leaves it null if given
     * null.
     */
    private ArrayList<FormaPgto> listaFormaPgtoExcesso;

    private FormaPgto totalFormaPgto;

    /**
     * The ctx argument is ignored. Only listaFormaPgtoExcesso is allocated, so every FormaPgto
     * field, including totalFormaPgto, starts null, and idCaixa and qtdExcessosBagagens start at
     * 0.
     */
    public FechamentoOperadorExcessoBagagem(Context ctx) {
        listaFormaPgtoExcesso = new ArrayList<FormaPgto>();
    }

    public FormaPgto getTotalFechamento() {
        return totalFechamento;
    }

    public void setTotalFechamento(FormaPgto totalFechamento) {
        this.totalFechamento = totalFechamento;
    }

    public FormaPgto getTotalFechamentoDinheiro() {
        return totalFechamentoDinheiro;
    }

    public void setTotalFechamentoDinheiro(FormaPgto totalFechamentoDinheiro) {
        this.totalFechamentoDinheiro = totalFechamentoDinheiro;
    }

    public FormaPgto getTotalFechamentoVT() {
        return totalFechamentoVT;
    }

    public void setTotalFechamentoVT(FormaPgto totalFechamentoVT) {
        this.totalFechamentoVT = totalFechamentoVT;
    }

    public FormaPgto getTotalFechamentoVoucher() {
        return totalFechamentoVoucher;
    }

    public void setTotalFechamentoVoucher(FormaPgto totalFechamentoVoucher) {
        this.totalFechamentoVoucher = totalFechamentoVoucher;
    }

    public FormaPgto getTotalFechamentoCartao() {
        return totalFechamentoCartao;
    }

    public void setTotalFechamentoCartao(FormaPgto totalFechamentoCartao) {
        this.totalFechamentoCartao = totalFechamentoCartao;
    }

    public FormaPgto getTotalFechamentoCortesia() {
        return totalFechamentoCortesia;
    }

    public void setTotalFechamentoCortesia(FormaPgto totalFechamentoCortesia) {
        this.totalFechamentoCortesia = totalFechamentoCortesia;
    }

    public FormaPgto getTotalFechamentoOtimo() {
        return totalFechamentoOtimo;
    }

    public void setTotalFechamentoOtimo(FormaPgto totalFechamentoOtimo) {
        this.totalFechamentoOtimo = totalFechamentoOtimo;
    }

    public int getQtdExcessosBagagens() {
        return qtdExcessosBagagens;
    }

    public void setQtdExcessosBagagens(int qtdExcessosBagagens) {
        this.qtdExcessosBagagens = qtdExcessosBagagens;
    }

    /**
     * Returns the live list, so additions made by a caller show up in this object.
     */
    public ArrayList<FormaPgto> getListaFormaPgtoExcesso() {
        return listaFormaPgtoExcesso;
    }

    public void setListaFormaPgtoExcesso(ArrayList<FormaPgto> listaFormaPgtoExcesso) {
        this.listaFormaPgtoExcesso = listaFormaPgtoExcesso;
    }

    public FormaPgto getTotalFormaPgto() {
        return totalFormaPgto;
    }

    public void setTotalFormaPgto(FormaPgto totalFormaPgto) {
        this.totalFormaPgto = totalFormaPgto;
    }

    public int getIdCaixa() {
        return idCaixa;
    }

    public void setIdCaixa(int idCaixa) {
        this.idCaixa = idCaixa;
    }

    public String getDataMovimento() {
        return dataMovimento;
    }

    public void setDataMovimento(String dataMovimento) {
        this.dataMovimento = dataMovimento;
    }

    public FormaPgto getTotalFechamentoPIX() {
        return totalFechamentoPIX;
    }

    public void setTotalFechamentoPIX(FormaPgto totalFechamentoPIX) {
        this.totalFechamentoPIX = totalFechamentoPIX;
    }

    public FormaPgto getTotalFechamentoCartaoDebito() {
        return totalFechamentoCartaoDebito;
    }

    public void setTotalFechamentoCartaoDebito(FormaPgto totalFechamentoCartaoDebito) {
        this.totalFechamentoCartaoDebito = totalFechamentoCartaoDebito;
    }
}
