/*
 * A plain holder handed to IKBD.Set: the constructor only stores each argument in the matching
 * public field, so the fields can also be replaced afterwards.
 */
package br.com.alvonia.gedi.structs;

import android.app.Activity;
import android.widget.Button;

/**
 * On-screen buttons that act as the secure PIN keyboard, and the activity showing them.
 */
public class GEDI_KBD_st_Info {
    public Button btn0;
    public Button btn1;
    public Button btn2;
    public Button btn3;
    public Button btn4;
    public Button btn5;
    public Button btn6;
    public Button btn7;
    public Button btn8;
    public Button btn9;
    public Button btnCancel;
    public Button btnClear;
    public Button btnEnter;
    /**
     * The constructor does not check that any argument is non-null or that the buttons belong to
     * this activity.
     */
    public Activity activity;

    /**
     * Parameters follow the field order: ten digit buttons, then cancel, clear and enter, then the
     * activity; all thirteen buttons share one type, so swapping two still compiles.
     */
    public GEDI_KBD_st_Info(Button btn0, Button btn1, Button btn2, Button btn3, Button btn4, Button btn5,
                            Button btn6, Button btn7, Button btn8, Button btn9, Button btnCancel,
                            Button btnClear, Button btnEnter, Activity activity) {
        this.btn0 = btn0;
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.btn3 = btn3;
        this.btn4 = btn4;
        this.btn5 = btn5;
        this.btn6 = btn6;
        this.btn7 = btn7;
        this.btn8 = btn8;
        this.btn9 = btn9;
        this.btnCancel = btnCancel;
        this.btnClear = btnClear;
        this.btnEnter = btnEnter;
        this.activity = activity;
    }
}
