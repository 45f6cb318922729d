package br.com.alvonia.gedi;

import br.com.alvonia.gedi.interfaces.IKMS;

/**
 * Base of the IKMS module; the device implementation extends it.
 */
public abstract class KmsBase implements IKMS {
}
