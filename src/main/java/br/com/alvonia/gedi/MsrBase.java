package br.com.alvonia.gedi;

import br.com.alvonia.gedi.interfaces.IMSR;

/**
 * Base of the IMSR module (magnetic stripe reader); the device implementation extends it. The int
 * methods are the native side's entry points and return 0 or a GEDI_e_Ret code.
 */
public abstract class MsrBase implements IMSR {

    public abstract int msrRead(byte[] track1, int[] track1Length, byte[] track2, int[] track2Length,
                                byte[] track3, int[] track3Length);

    public abstract int lastErrorGet(int[] lastError, int[] statusMsr1, int[] statusMsr23);
}
