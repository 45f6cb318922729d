/*
 * Crypto module with one call, RNG, taking a size and returning bytes.
 */
package br.com.alvonia.gedi.interfaces;

import br.com.alvonia.gedi.exceptions.GediException;

public interface ICRYPT {

    byte[] RNG(int size) throws GediException;
}
