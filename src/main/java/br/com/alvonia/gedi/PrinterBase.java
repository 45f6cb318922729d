package br.com.alvonia.gedi;

import br.com.alvonia.gedi.interfaces.IPRNTR;

/**
 * Base of the IPRNTR module; the device implementation extends it.
 */
public abstract class PrinterBase implements IPRNTR {
}
