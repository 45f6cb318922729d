package br.com.dorsario.praxiolunavendaembarcada;

/** Steps shared by the report, closing and menu tests. */
public final class RelatoriosNaRetaguarda {

    private RelatoriosNaRetaguarda() {
    }

    /** Taps a drawer item. */
    public static void menuLateral(MainActivity main, int id) {
        br.com.dorsario.praxiolunavendaembarcada.fragmento.VendaNaRetaguarda.menu(main, id);
    }
}
