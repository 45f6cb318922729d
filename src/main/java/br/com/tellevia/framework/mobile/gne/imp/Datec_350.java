package br.com.tellevia.framework.mobile.gne.imp;

/** Modelos Datec 250/350: status pelo GS r 1 (bits 0-1 pouco papel, bits 2-3 sem papel). */
public class Datec_350 extends Tellevia {

    public Datec_350() {
        status = "\u001dr\u0001";
        bitsPoucoPapel = 0x03;
        bitsSemPapel = 0x0C;
        mascaraFixa = 0x90;
        valorFixo = 0x00;
    }
}
