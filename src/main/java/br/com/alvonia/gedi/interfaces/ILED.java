/*
 * LedBase.ledSet turns the native LED call into Set.
 */
package br.com.alvonia.gedi.interfaces;

import br.com.alvonia.gedi.enums.GEDI_LED_e_Id;
import br.com.alvonia.gedi.exceptions.GediException;

public interface ILED {

    void Set(GEDI_LED_e_Id id, boolean on) throws GediException;
}
