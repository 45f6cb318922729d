// Stand-in for the GEDI contact chip card readers: no card is ever inserted, so the slots report
// absent and card commands answer NOT_AVAILABLE.
package br.com.alvonia.gedi;

import br.com.alvonia.gedi.enums.GEDI_e_Ret;

public class SmartImpl extends SmartBase {

    /** Slot state: no card. */
    public static final int STATUS_ABSENT = 0;

    public SmartImpl(GEDI gedi) {
    }

    @Override
    public int powerOff(int slot) {
        return GEDI_e_Ret.OK.getValue();
    }

    @Override
    public int sendApdu(int slot, byte[] in, int inLength, byte[] out, int[] outLength) {
        outLength[0] = 0;
        return GEDI_e_Ret.NOT_AVAILABLE.getValue();
    }

    @Override
    public int status(int slot, int[] state) {
        state[0] = STATUS_ABSENT;
        return GEDI_e_Ret.OK.getValue();
    }

    @Override
    public int resetEmv(int slot, int voltage, byte[] atr, int[] atrLength, int[] protocol) {
        atrLength[0] = 0;
        return GEDI_e_Ret.NOT_AVAILABLE.getValue();
    }

    @Override
    public int warmResetEmv(int slot, int voltage, byte[] atr, int[] atrLength, int[] protocol) {
        return resetEmv(slot, voltage, atr, atrLength, protocol);
    }
}
