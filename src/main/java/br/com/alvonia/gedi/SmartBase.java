package br.com.alvonia.gedi;

import br.com.alvonia.gedi.interfaces.ISMART;

/**
 * Base of the ISMART module (contact chip card readers); the device implementation extends it. The
 * int methods are the native side's entry points and return 0 or a GEDI_e_Ret code.
 */
public abstract class SmartBase implements ISMART {

    public abstract int powerOff(int slot);

    public abstract int sendApdu(int slot, byte[] in, int inLength, byte[] out, int[] outLength);

    public abstract int status(int slot, int[] state);

    public abstract int resetEmv(int slot, int voltage, byte[] atr, int[] atrLength, int[] protocol);

    public abstract int warmResetEmv(int slot, int voltage, byte[] atr, int[] atrLength, int[] protocol);
}
