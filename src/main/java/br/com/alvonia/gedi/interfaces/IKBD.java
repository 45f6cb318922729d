package br.com.alvonia.gedi.interfaces;

import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_KBD_st_Info;

/**
 * Secure keyboard: Set hands the driver the on-screen buttons to read the PIN from.
 */
public interface IKBD {

    void Set(GEDI_KBD_st_Info info) throws GediException;
}
