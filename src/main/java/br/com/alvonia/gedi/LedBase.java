package br.com.alvonia.gedi;

import br.com.alvonia.gedi.interfaces.ILED;

/**
 * Base of the ILED module; the device implementation extends it.
 */
public abstract class LedBase implements ILED {
}
