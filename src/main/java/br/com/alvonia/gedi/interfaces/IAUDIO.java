/*
 * Audio module of the driver set, with a single beep call.
 */
package br.com.alvonia.gedi.interfaces;

import br.com.alvonia.gedi.exceptions.GediException;

public interface IAUDIO {

    void Beep() throws GediException;
}
