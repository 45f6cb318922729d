package br.com.alvonia.gedi;

import br.com.alvonia.gedi.interfaces.IINFO;

/**
 * Base of the IINFO module; the device implementation extends it.
 */
public abstract class InfoBase implements IINFO {
}
