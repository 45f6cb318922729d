package br.com.alvonia.gedi;

import br.com.alvonia.gedi.enums.GEDI_LED_e_Id;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.ILED;

/**
 * Base of the ILED module; the device implementation extends it.
 */
public abstract class LedBase implements ILED {

    /**
     * Entry point for the native side: LED number (a GEDI_LED_e_Id ordinal) and state (0 off).
     * Returns 0 or the GediException code.
     */
    final int ledSet(int iLed, byte bState) {
        GEDI_LED_e_Id[] ids = GEDI_LED_e_Id.values();
        if (iLed < 0 || iLed >= ids.length) {
            return GEDI_e_Ret.NOT_AVAILABLE.getValue();
        }
        try {
            Set(ids[iLed], bState != 0);
        } catch (GediException e) {
            return e.getCode();
        }
        return 0;
    }
}
