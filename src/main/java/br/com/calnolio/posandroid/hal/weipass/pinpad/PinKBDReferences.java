/*
 * Immutable bundle of the PIN keyboard's views, built once from fifteen constructor arguments in a
 * fixed order. It is the object PinKBDReferencesHelper stores for pinpad code to read. Every field
 * is final and is read only through a matching getter, so a new keyboard on screen means a new
 * instance rather than changes to this one.
 */
package br.com.calnolio.posandroid.hal.weipass.pinpad;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

/**
 * The on-screen PIN keyboard's views: the ten digit keys, cancel, clear, enter, the hosting
 * activity and the label that echoes the digits typed.
 */
public class PinKBDReferences {

	private final Button btn0;
	private final Button btn1;
	private final Button btn2;
	private final Button btn3;
	private final Button btn4;
	private final Button btn5;
	private final Button btn6;
	private final Button btn7;
	private final Button btn8;
	private final Button btn9;
	private final Button btnCancel;
	private final Button btnClear;
	private final Button btnEnter;
	/**
	 * Android allows these views to be changed only on the UI thread. Code outside the activity
	 * can reach that thread through this reference, for example with runOnUiThread.
	 */
	private final Activity activity;
	private final TextView textView;

	/**
	 * The first thirteen parameters are all Button, so the compiler cannot catch two of them being
	 * swapped. Keep the order: digits 0 to 9, then cancel, clear, enter.
	 */
	public PinKBDReferences(Button btn0, Button btn1, Button btn2, Button btn3, Button btn4, Button btn5,
							Button btn6, Button btn7, Button btn8, Button btn9, Button btnCancel,
							Button btnClear, Button btnEnter, Activity activity, TextView textView) {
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
		this.textView = textView;
	}

	public Button getBtn0() {
		return btn0;
	}

	public Button getBtn1() {
		return btn1;
	}

	public Button getBtn2() {
		return btn2;
	}

	public Button getBtn3() {
		return btn3;
	}

	public Button getBtn4() {
		return btn4;
	}

	public Button getBtn5() {
		return btn5;
	}

	public Button getBtn6() {
		return btn6;
	}

	public Button getBtn7() {
		return btn7;
	}

	public Button getBtn8() {
		return btn8;
	}

	public Button getBtn9() {
		return btn9;
	}

	public Button getBtnCancel() {
		return btnCancel;
	}

	public Button getBtnClear() {
		return btnClear;
	}

	public Button getBtnEnter() {
		return btnEnter;
	}

	public Activity getActivity() {
		return activity;
	}

	public TextView getTextView() {
		return textView;
	}
}
