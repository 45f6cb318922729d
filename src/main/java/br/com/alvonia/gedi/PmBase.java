package br.com.alvonia.gedi;

import br.com.alvonia.gedi.interfaces.IPM;

/**
 * Base of the IPM module; the device implementation extends it.
 */
public abstract class PmBase implements IPM {
}
