package br.com.alvonia.gedi;

import br.com.alvonia.gedi.interfaces.ICL;

/**
 * Base of the ICL module; the device implementation extends it.
 */
public abstract class ContactlessBase implements ICL {
}
