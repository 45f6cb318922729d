// Stand-in helper (no vendor counterpart): the acquirer behind the card-payment stand-ins in stubs/
// (Stone, Cielo LIO, Getnet, Safra, PagSeguro). It approves the amount it is given and records the payment under a new NSU with an
// authorisation code derived from NSU and amount. Refused: an amount of 0 or less ("VALOR INVALIDO") and a marked
// amount whose cents are 99, e.g. 10.99 ("TRANSACAO NEGADA"). The card "inserted" has the brand named by the
// system property "stubs.card.brand" (default MASTERCARD). cancelar(nsu) undoes a recorded, not yet undone payment.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Adquirente {

    public static final class Pagamento {
        public final String nsu;
        public final String autorizacao;
        public final long valorCentavos;
        public final int parcelas;
        public final String bandeira;
        public boolean desfeito;

        Pagamento(String nsu, String autorizacao, long valorCentavos, int parcelas, String bandeira) {
            this.nsu = nsu;
            this.autorizacao = autorizacao;
            this.valorCentavos = valorCentavos;
            this.parcelas = parcelas;
            this.bandeira = bandeira;
        }
    }

    private static final Map<String, Pagamento> pagamentos = new LinkedHashMap<>();
    private static long ultimoNsu = 0;

    /** The reason the amount is refused, or null when it is approved. */
    public static String motivoRecusa(long valorCentavos) {
        if (valorCentavos <= 0)
            return "VALOR INVALIDO";
        if (valorCentavos % 100 == 99)
            return "TRANSACAO NEGADA";
        return null;
    }

    /** Records an approved payment; call only when motivoRecusa gave null. */
    public static synchronized Pagamento aprovar(long valorCentavos, int parcelas) {
        long numero = ++ultimoNsu;
        String nsu = String.format("%06d", numero);
        String autorizacao = String.format("%06d", (numero * 7919 + valorCentavos) % 1000000);
        Pagamento p = new Pagamento(nsu, autorizacao, valorCentavos, Math.max(parcelas, 1),
                System.getProperty("stubs.card.brand", "MASTERCARD"));
        pagamentos.put(nsu, p);
        return p;
    }

    public static synchronized Pagamento pagamento(String nsu) {
        return nsu == null ? null : pagamentos.get(nsu);
    }

    /** Undoes a recorded payment; false when it is unknown or already undone. */
    public static synchronized boolean cancelar(String nsu) {
        Pagamento p = pagamento(nsu);
        if (p == null || p.desfeito)
            return false;
        p.desfeito = true;
        return true;
    }
}
