package br.com.alvonia.gedi;

import br.com.alvonia.gedi.interfaces.IKBD;

/**
 * Base of the IKBD module; the device implementation extends it.
 */
public abstract class KeyboardBase implements IKBD {

    /**
     * Waits up to iTimeout ms for a key of the keyboard set with Set.
     *
     * @param iKey receives the key's GEDI_KBD_e_Key value in iKey[0]
     * @return GEDI_e_Ret OK, or KBD_TIMEOUT when no key came
     */
    public abstract int keyGet(int[] iKey, int iTimeout, boolean bBeepKey);
}
