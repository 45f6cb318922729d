package br.com.tellevia.framework.mobile.gne.imp;

/** Modelos DR2100 / DRM380: alinhamento pelo comando ESC j do modo nativo. */
public class Tellevia_2100 extends Tellevia {

    public Tellevia_2100() {
        centLiga = "\u001bj\u0001";
        centDesliga = "\u001bj\u0000";
    }
}
