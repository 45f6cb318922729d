/*
 * Holds a list of VoucherEstab entries and a separate qtdTotal, which the constructor sets up as
 * an empty list and zero.
 */
package br.com.dorsario.praxiolunavendaembarcada.DTO;

import java.util.ArrayList;

public class VoucherEstabFechamento {

    private ArrayList<VoucherEstab> voucherEstabs;
    private int qtdTotal;

    public VoucherEstabFechamento(){
        this.voucherEstabs = new ArrayList<>();
        // qtdTotal is not computed from the list: two entries with Qtd 3 and 4 still read 0 here
        // until setQtdTotal(7) is called.
        this.qtdTotal = 0;
    }

    /**
     * Returns the live list, so adds made through it change this object without touching qtdTotal.
     */
    public ArrayList<VoucherEstab> getVoucherEstabs() {
        return voucherEstabs;
    }

    public void setVoucherEstabs(ArrayList<VoucherEstab> voucherEstabs) {
        this.voucherEstabs = voucherEstabs;
    }

    public int getQtdTotal() {
        return qtdTotal;
    }

    public void setQtdTotal(int qtdTotal) {
        this.qtdTotal = qtdTotal;
    }
}
