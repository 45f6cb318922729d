package br.com.alvonia.gedi;

import br.com.alvonia.gedi.interfaces.ICL;

/**
 * Base of the ICL module; the device implementation extends it. The int methods are the native
 * side's entry points for ISO 14443-4 (EMV contactless) cards and return 0 or a GEDI_e_Ret code.
 */
public abstract class ContactlessBase implements ICL {

    public abstract int resetEmv(byte[] atr, int[] atrLength);

    public abstract int sendApdu(byte[] in, int inLength, byte[] out, int[] outLength);
}
