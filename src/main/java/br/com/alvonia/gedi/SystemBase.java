package br.com.alvonia.gedi;

import br.com.alvonia.gedi.interfaces.ISYS;

/**
 * Base of the ISYS module; the device implementation extends it.
 */
public abstract class SystemBase implements ISYS {
}
