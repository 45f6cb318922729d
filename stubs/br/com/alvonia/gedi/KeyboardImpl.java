// Stand-in for the GEDI secure keyboard: the on-screen buttons handed over with Set become the
// keys, and each press is queued for keyGet (which the pinpad reads the PIN through).
package br.com.alvonia.gedi;

import android.view.View;
import android.widget.Button;

import br.com.alvonia.gedi.enums.GEDI_KBD_e_Key;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.structs.GEDI_KBD_st_Info;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class KeyboardImpl extends KeyboardBase {

    private static final BlockingQueue<GEDI_KBD_e_Key> pressed = new LinkedBlockingQueue<>();

    private final GEDI gedi;

    public KeyboardImpl(GEDI gedi) {
        this.gedi = gedi;
    }

    @Override
    public void Set(GEDI_KBD_st_Info info) {
        // Keys of an earlier keyboard that nobody read do not leak into the new entry.
        pressed.clear();
        bind(info.btn0, GEDI_KBD_e_Key.KEY_0);
        bind(info.btn1, GEDI_KBD_e_Key.KEY_1);
        bind(info.btn2, GEDI_KBD_e_Key.KEY_2);
        bind(info.btn3, GEDI_KBD_e_Key.KEY_3);
        bind(info.btn4, GEDI_KBD_e_Key.KEY_4);
        bind(info.btn5, GEDI_KBD_e_Key.KEY_5);
        bind(info.btn6, GEDI_KBD_e_Key.KEY_6);
        bind(info.btn7, GEDI_KBD_e_Key.KEY_7);
        bind(info.btn8, GEDI_KBD_e_Key.KEY_8);
        bind(info.btn9, GEDI_KBD_e_Key.KEY_9);
        bind(info.btnCancel, GEDI_KBD_e_Key.KEY_CANCEL);
        bind(info.btnClear, GEDI_KBD_e_Key.KEY_CLEAR);
        bind(info.btnEnter, GEDI_KBD_e_Key.KEY_ENTER);
    }

    private void bind(Button button, final GEDI_KBD_e_Key key) {
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pressed.add(key);
                }
            });
        }
    }

    @Override
    public int keyGet(int[] iKey, int iTimeout, boolean bBeepKey) {
        try {
            GEDI_KBD_e_Key key = pressed.poll(iTimeout, TimeUnit.MILLISECONDS);
            if (key == null) {
                return GEDI_e_Ret.KBD_TIMEOUT.getValue();
            }
            if (bBeepKey) {
                gedi.getAUDIO().Beep();
            }
            iKey[0] = key.getValue();
            return GEDI_e_Ret.OK.getValue();
        } catch (Exception e) {
            return GEDI_e_Ret.KBD_TIMEOUT.getValue();
        }
    }
}
