// Stand-in for the Stone POS SDK's br.com.calnolio.pay.core.PAL (vendor SDK, not served): finish ends the payment
// SDK session (stone.utils.Stone), as the app does when the operator closes the day.
package br.com.calnolio.pay.core;

import stone.utils.Stone;

public final class PAL {

    public static void finish() {
        Stone.encerrarSessao();
    }
}
