package br.com.alvonia.gedi;

import br.com.alvonia.gedi.interfaces.ISMART;

/**
 * Base of the ISMART module; the device implementation extends it.
 */
public abstract class SmartBase implements ISMART {
}
