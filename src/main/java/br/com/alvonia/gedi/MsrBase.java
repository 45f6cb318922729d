package br.com.alvonia.gedi;

import br.com.alvonia.gedi.interfaces.IMSR;

/**
 * Base of the IMSR module; the device implementation extends it.
 */
public abstract class MsrBase implements IMSR {
}
