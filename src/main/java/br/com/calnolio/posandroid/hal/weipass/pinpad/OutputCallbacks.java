/*
 * Receives display, clear and menu callbacks from the ppcomp pinpad layer and turns them into
 * PinpadCallbacks events, GEDI contactless LED changes, PIN echo updates and a blocking menu
 * prompt. Text maps exact flag values to an event number, an LED action or the PIN keyboard. It
 * then tracks the echo length across calls in pinEchoLength, isClear and wasCancelBefore, so a
 * growing echo is reported each time and a shrinking one only once. MenuStart stores the title the
 * next MenuShow uses. setPinpadCallbacks must be called before callbacks arrive, since the
 * handlers use pinpadCallbacks without a null check.
 */
package br.com.calnolio.posandroid.hal.weipass.pinpad;

import android.content.Context;
import android.util.Log;

import br.com.alvonia.gedi.GEDI;
import br.com.alvonia.gedi.enums.GEDI_LED_e_Id;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.IGEDI;
import br.com.alvonia.ppcomp.IPPCompDSPCallbacks;
import br.com.calnolio.posandroid.hal.api.bc.PinpadCallbacks;

import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicLong;

public class OutputCallbacks implements IPPCompDSPCallbacks {
    String mMenuTitle = "";
    int mSelectedItem;
    /**
     * Stays -1 until the first empty echo with flag 0x200; after that it holds the length of the
     * last echoed PIN text.
     */
    int pinEchoLength = -1;
    /**
     * Set once a shrinking echo has been reported, so repeated shrinks send a single empty entry.
     */
    boolean isClear = false;
    String TAG = "ALVONIA_LOG";
    AlvoniaPinpad pinpad;
    PinpadCallbacks pinpadCallbacks;
    Context context;
    IGEDI iGedi = null;
    /**
     * Set by Clear after it sends an empty entry and reset when Text reports a change, so Clear
     * reports at most once between echo updates.
     */
    boolean wasCancelBefore;

    OutputCallbacks(AlvoniaPinpad pinpad){
        this.pinpad = pinpad;
        wasCancelBefore = false;
        iGedi = GEDI.getInstance(context);
        if(iGedi == null) {
            // If getInstance gives null, an anonymous GEDI subclass keeps iGedi non-null for the
            // LED calls.
            iGedi = new GEDI() {
            };
        }
    }

    @Override
    public void Text(long lFlags, String txt1, String sTxt2) {
        Log.d(TAG, "lFlags = " + lFlags + " txt1 = " + txt1 + " txt2 = " + sTxt2);
        // Flags are compared as exact values, not bit masks. A value matching no branch still
        // reaches the echo logic below.
        if (lFlags == 0x21002L) {
            pinpadCallbacks.onEvent(2, "");
        } else if (lFlags == 0x48) {
            //Acender o LED azul do contactless.
            try {
                iGedi.getLED().Set(GEDI_LED_e_Id.GEDI_LED_ID_CONTACTLESS_BLUE, true);
                Log.d("LED", "LED BLUE");
            } catch (GediException e) {
                e.printStackTrace();
            }
        } else if (lFlags == 0x50104L) {
            pinpadCallbacks.onEvent(6, "");
        } else if (lFlags == 0x1003L) {
            pinpadCallbacks.onEvent(16, "");
        } else if (lFlags == 0x80004L) {
            pinpadCallbacks.onEvent(9, "");
        } else if (lFlags == 0x90000L) {
            pinpadCallbacks.onEvent(8, "");
        } else if (lFlags == 0x11000) {
            pinpadCallbacks.onEvent(1, "");
        } else if (lFlags == 0x44) {
            //Acender o LED laranja do contactless.
            try {
                iGedi.getLED().Set(GEDI_LED_e_Id.GEDI_LED_ID_CONTACTLESS_ORANGE, true);
                Log.d("LED", "LED ORANGE");
            } catch (GediException e) {
                e.printStackTrace();
            }
        } else if (lFlags == 0xB1001L) {
            pinpadCallbacks.onEvent(12, "");
        } else if (lFlags == 0x41) {
            //Acender o LED vermelho do contactless.
            try {
                iGedi.getLED().Set(GEDI_LED_e_Id.GEDI_LED_ID_CONTACTLESS_RED, true);
                Log.d("RED", "LED RED");
            } catch (GediException e) {
                e.printStackTrace();
            }
        } else if (lFlags == 0xD0000L) {
            //Envia a terceira linha de "txt1".
            String[] texto = txt1.split("\r");
            pinpadCallbacks.onEvent(5, texto[2]);
        } else if (lFlags == 0x42) {
            //Acender o LED verde do contactless.
            try {
                iGedi.getLED().Set(GEDI_LED_e_Id.GEDI_LED_ID_CONTACTLESS_GREEN, true);
                Log.d("GREEN", "LED GREEN");
            } catch (GediException e) {
                e.printStackTrace();
            }
        } else if (lFlags == 0x40) {
            //Apagar todos os LEDs do contactless.
            try {
                iGedi.getLED().Set(GEDI_LED_e_Id.GEDI_LED_ID_CONTACTLESS_ALL, false);
                Log.d("ALL", "LED ALL");
            } catch (GediException e) {
                e.printStackTrace();
            }
        } else if (lFlags == 0x31003L) {
            pinpadCallbacks.onEvent(3, "");
        } else if (lFlags == 0x100 || lFlags == 0x0 || lFlags == 0xB0101L) {
            pinpadCallbacks.onEvent(0, txt1);
        } else if (lFlags == 0xC1081L) {
            pinpadCallbacks.onEvent(13, "");
        } else if (lFlags == 0xC1082L) {
            pinpadCallbacks.onEvent(14, "");
        } else if (lFlags == 0x60004L) {
            pinpadCallbacks.onEvent(7, sTxt2);
        } else if (lFlags == 0xE0000L) {
            //Solicita para entrar com o PIN e exibe o teclado.
            if (sTxt2.length() == 0) {
                pinpadCallbacks.onEvent(15, "");
            } else {
                pinpadCallbacks.onEvent(15, sTxt2);
            }
            pinpad.showKBD();
        }

        // Worked case: from -1, an empty 0x200 echo sets the length to 0. "*" then reports ("*",
        // 0, 1) and "**" reports ("**", 0, 2). "" then sends one empty entry and sets the length
        // back to 0.
        if (lFlags == 0x200 && sTxt2.length() == 0 && pinEchoLength == -1) {
            isClear = false;
            pinEchoLength = sTxt2.length();
        } else if (pinEchoLength == sTxt2.length()) {
            mMenuTitle = "";
        } else if (lFlags == 0x200 && sTxt2.length() >= 0 && pinEchoLength != -1) {
            if (pinEchoLength <= sTxt2.length()) {
                isClear = false;
                wasCancelBefore = false;
                pinpadCallbacks.onShowPinEntry(sTxt2, 0, sTxt2.length());
            } else if (pinEchoLength > sTxt2.length()) {
                if (!isClear) {
                    wasCancelBefore = false;
                    pinpadCallbacks.onShowPinEntry("", 0, 0);
                    isClear = true;
                }
            }
            pinEchoLength = sTxt2.length();

            // Needs PinKBDActivity to have published its references. runOnUiThread is used because
            // Android views may only be changed on the UI thread.
            if (PinKBDReferencesHelper.instance().getPinKBDReferences().getTextView() != null) {
                PinKBDReferencesHelper.instance().getPinKBDReferences().getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PinKBDReferencesHelper.instance().getPinKBDReferences().getTextView().setText(sTxt2);
                    }
                });
            }

        }
    }

    @Override
    public void Clear() {
        // Sends one empty PIN entry once some PIN has been echoed; wasCancelBefore blocks repeats
        // until Text reports a change.
        if(!wasCancelBefore && pinEchoLength > 0) {
            pinpadCallbacks.onShowPinEntry("", 0, 0);
            wasCancelBefore = true;
        }
    }

    @Override
    public int MenuStart(String strTitle, AtomicLong atomicLong) {
        // Stores the title for the next MenuShow, writes the mask into the caller's AtomicLong,
        // sends event 4 and returns the constant 100.
        final long lMenuFlagMask = 0x400000L;
        this.mMenuTitle = strTitle;
        atomicLong.set(lMenuFlagMask);
        pinpadCallbacks.onEvent(4, "");
        return 100;
    }

    @Override
    public int MenuShow(long lFlags, List<String> list, int nTimeExpired) {
        // The semaphore starts with zero permits, so acquire blocks this thread until setResult
        // releases it. The result code is ignored and only selectedItem is kept. If the wait is
        // interrupted, the previously stored mSelectedItem is returned.
        Semaphore semaphore = new Semaphore(0);
        PinpadCallbacks.MenuResult menuResult = new PinpadCallbacks.MenuResult() {
            @Override
            public void setResult(int result, int selectedItem) {
                mSelectedItem = selectedItem;
                semaphore.release();
            }
        };
        PinpadCallbacks.MenuItem[] itemMenuItems = new PinpadCallbacks.MenuItem[list.size()];
        for(int i = 0; i < list.size(); i ++){
            PinpadCallbacks.MenuItem menuItem = new PinpadCallbacks.MenuItem(
                    list.get(i),
                    ""
            );
            itemMenuItems[i] = menuItem;
        }
        pinpadCallbacks.onShowMenu(0,
                mMenuTitle, itemMenuItems,
                menuResult);
        try {
            semaphore.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return mSelectedItem;
    }

    public void setPinpadCallbacks(PinpadCallbacks pinpadCallbacks) {
        this.pinpadCallbacks = pinpadCallbacks;
    }

    public int getPinEchoLength() {
        return pinEchoLength;
    }

    /**
     * Lets the pinpad reset tracking, for example to -1 so that the next empty 0x200 echo starts a
     * new entry.
     */
    public void setPinEchoLength(int pinEchoLength) {
        this.pinEchoLength = pinEchoLength;
    }
}
