/*
 * InfoBase.controlNumberGet copies this text into the native caller's buffer.
 */
package br.com.alvonia.gedi.interfaces;

import br.com.alvonia.gedi.enums.GEDI_INFO_e_ControlNumber;
import br.com.alvonia.gedi.exceptions.GediException;

public interface IINFO {

    String ControlNumberGet(GEDI_INFO_e_ControlNumber which) throws GediException;
}
