// Stand-in for the GEDI LEDs (the contactless indicator lights): keeps which LEDs are lit.
package br.com.alvonia.gedi;

import br.com.alvonia.gedi.enums.GEDI_LED_e_Id;

import java.util.EnumSet;
import java.util.Set;

public class LedImpl extends LedBase {

    private static final Set<GEDI_LED_e_Id> lit = EnumSet.noneOf(GEDI_LED_e_Id.class);

    public LedImpl(GEDI gedi) {
    }

    @Override
    public void Set(GEDI_LED_e_Id id, boolean on) {
        synchronized (lit) {
            // GEDI_LED_ID_CONTACTLESS_ALL is never recorded itself, so isOn for it always answers
            // false.
            if (id == GEDI_LED_e_Id.GEDI_LED_ID_CONTACTLESS_ALL) {
                lit.clear();
                if (on) {
                    lit.addAll(EnumSet.complementOf(EnumSet.of(GEDI_LED_e_Id.GEDI_LED_ID_CONTACTLESS_ALL)));
                }
            } else if (on) {
                lit.add(id);
            } else {
                lit.remove(id);
            }
        }
    }

    public static boolean isOn(GEDI_LED_e_Id id) {
        synchronized (lit) {
            return lit.contains(id);
        }
    }
}
