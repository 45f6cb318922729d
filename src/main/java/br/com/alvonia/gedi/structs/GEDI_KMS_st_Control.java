package br.com.alvonia.gedi.structs;

import br.com.alvonia.gedi.enums.GEDI_KBD_e_Key;

/**
 * Control of a secure PIN capture.
 */
public class GEDI_KMS_st_Control {

    /**
     * Told of each key pressed during the capture, and asked whether to cancel it.
     */
    public interface Callbacks {
        void onKeyPress(GEDI_KBD_e_Key key);

        boolean testCancel();
    }
}
