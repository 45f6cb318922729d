package br.com.alvonia.gedi;

import br.com.alvonia.gedi.interfaces.IAUDIO;

/**
 * Base of the IAUDIO module; the device implementation extends it.
 */
public abstract class AudioBase implements IAUDIO {
}
