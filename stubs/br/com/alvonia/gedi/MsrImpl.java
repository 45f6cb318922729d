// Stand-in for the GEDI magnetic stripe reader: the terminal's cards are read through the pinpad
// (PPCompNative), so this reader never has a swipe to give.
package br.com.alvonia.gedi;

import br.com.alvonia.gedi.enums.GEDI_e_Ret;

public class MsrImpl extends MsrBase {

    public MsrImpl(GEDI gedi) {
    }

    @Override
    public int msrRead(byte[] track1, int[] track1Length, byte[] track2, int[] track2Length, byte[] track3, int[] track3Length) {
        track1Length[0] = 0;
        track2Length[0] = 0;
        track3Length[0] = 0;
        return GEDI_e_Ret.NOT_AVAILABLE.getValue();
    }

    @Override
    public int lastErrorGet(int[] lastError, int[] statusMsr1, int[] statusMsr23) {
        lastError[0] = GEDI_e_Ret.NOT_AVAILABLE.getValue();
        statusMsr1[0] = 0;
        statusMsr23[0] = 0;
        return GEDI_e_Ret.OK.getValue();
    }
}
