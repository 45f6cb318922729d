/*
 * Shows the on-screen PIN keyboard and hands its views to PinKBDReferencesHelper so
 * OutputCallbacks can update the digit label. onCreate inflates a layout only when the intent
 * carries a nonzero PIN_KBD_LAYOUT_ID. It finds the buttons and label by their string tags and
 * wraps them, with the activity, in a PinKBDReferences. onStart then publishes that object.
 */
package br.com.calnolio.posandroid.hal.weipass.pinpad;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.calnolio.posandroid.hal.weipass.R;

public class PinKBDActivity extends Activity {
	private static final String TAG = PinKBDActivity.class.getName();

	PinKBDReferences pinKBDReferences;
	final String MODEL_GPOS700_MINI = "GPOS700 MINI";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate: start");
		super.onCreate(savedInstanceState);

		// A stray touch outside the window does not dismiss the keyboard.
		setFinishOnTouchOutside(false);

		int keyboardLayout =
				getIntent().getIntExtra("PIN_KBD_LAYOUT_ID", 0);

		// With the extra missing or 0, no layout is set and pinKBDReferences stays null, and
		// onStart publishes that null.
		if (keyboardLayout != 0) {
			// Build.MODEL must equal the constant exactly, case and space included, to select the
			// mini layout.
			if (Build.MODEL.equals(MODEL_GPOS700_MINI)) {
				setContentView(R.layout.layout_pin_hal_alvonia_mini);
			} else {
				setContentView(R.layout.layout_pin_hal_alvonia);
			}

			View parentView = getWindow().getDecorView().getRootView();

			// findViewWithTag compares tags with equals, so each layout tag must match its string
			// resource; a missing view becomes null inside PinKBDReferences.
			Button btn0 = parentView.findViewWithTag(getString(R.string.btn0Tag));
			Button btn1 = parentView.findViewWithTag(getString(R.string.btn1Tag));
			Button btn2 = parentView.findViewWithTag(getString(R.string.btn2Tag));
			Button btn3 = parentView.findViewWithTag(getString(R.string.btn3Tag));
			Button btn4 = parentView.findViewWithTag(getString(R.string.btn4Tag));
			Button btn5 = parentView.findViewWithTag(getString(R.string.btn5Tag));
			Button btn6 = parentView.findViewWithTag(getString(R.string.btn6Tag));
			Button btn7 = parentView.findViewWithTag(getString(R.string.btn7Tag));
			Button btn8 = parentView.findViewWithTag(getString(R.string.btn8Tag));
			Button btn9 = parentView.findViewWithTag(getString(R.string.btn9Tag));
			Button btnClear = parentView.findViewWithTag(getString(R.string.btnClearTag));
			Button btnCancel = parentView.findViewWithTag(getString(R.string.btnCancelTag));
			Button btnEnter = parentView.findViewWithTag(getString(R.string.btnEnterTag));
			TextView lblDigits = parentView.findViewWithTag(getString(R.string.lblDigitsTag));

			pinKBDReferences = new PinKBDReferences(
					btn0,
					btn1,
					btn2,
					btn3,
					btn4,
					btn5,
					btn6,
					btn7,
					btn8,
					btn9,
					btnCancel,
					btnClear,
					btnEnter,
					this,
					lblDigits);
		}

		Log.d(TAG, "onCreate: end");
	}

	@Override
	public void onStart() {
		super.onStart();
		// Publishing here rather than in onCreate registers this activity's references again each
		// time it starts.
		PinKBDReferencesHelper.instance().setPinKBDReferences(pinKBDReferences);
		Log.d(TAG, "onStart: start");
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.d(TAG, "onStop: stop");
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Zero for both animations removes the transition when the activity pauses.
		overridePendingTransition(0, 0);
	}

}
