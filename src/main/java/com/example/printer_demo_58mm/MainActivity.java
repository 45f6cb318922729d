/*
 * Demo screen that lets the user queue one of four print jobs on a printer driven through
 * JBInterface: typed text, JBInterface.testPrinter, a QR code bitmap from assets, or an asset
 * image. Clicks on the UI thread only set pendingTest, throttled by preTime and curTime. A
 * background thread started in onCreate polls that field and does the printing. The printer is
 * initialised in onCreate and opened in onResume. Its power pin is cleared in onPause, and
 * onDestroy closes it and stops the polling loop.
 */
package com.example.printer_demo_58mm;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import br.com.dorsario.praxiolunavendaembarcada.R;

import com.ctrl.gpio.Ioctl;

public class MainActivity extends Activity implements Runnable {
	private EditText edit;
	private Spinner spinner;
	private ArrayAdapter<String> adapter;
	private int pre, cur;
	private ImageView delete;
	/**
	 * begin keeps the loop in run() going; bold is read by the worker thread when it prints text
	 * or runs testPrinter.
	 */
	private boolean begin, bold = false;
	// action requested by the UI thread, taken (reset) by the worker thread in run() before it
	// prints, so a request made while it prints is kept for the next round
	private volatile int pendingTest = TestNone;
	private static final int TestNone = 0;
	private static final int TestText = 1;
	private static final int TestLine = 2;
	private static final int TestQrcode = 3;
	private static final int TestImage = 4;

	private String languge;
	/**
	 * Millisecond timestamps cut to int; preTime holds the last accepted request time and stays 0
	 * until the first one, so the first click is never throttled.
	 */
	private int preTime, curTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		spinner = findViewById(R.id.TextViewTotal);
		edit = findViewById(R.id.et_content);
		delete = findViewById(R.id.clear_text);

		JBInterface.initPrinter();

		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, getResources()
						.getStringArray(R.array.total));
		spinner.setAdapter(adapter);

		Thread th = new Thread(this);
		// Set before start() so the loop in run() does not see false and exit at once.
		begin = true;
		th.start();

		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				languge = spinner.getSelectedItem().toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				edit.setText("");
			}
		});

	}

	/**
	 * Style buttons only change bold for later jobs; each print button queues its job unless the
	 * last accepted request was within 1000 ms.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.plain: // 正常
			bold = false;
			break;
		case R.id.bold: // 粗体
			bold = true;
			break;
		case R.id.printer:
			// Blank or whitespace-only input is refused before the throttle check, so it neither
			// queues a job nor moves preTime.
			if (TextUtils.isEmpty(edit.getText().toString().trim())) {
				Toast.makeText(this, "Please enter the words that you want to print!",Toast.LENGTH_SHORT).show();
			} else {
				curTime = (int) System.currentTimeMillis();
				// Example: accepted at t=5000, a click at t=5800 gives 800 <= 1000, so it is
				// refused and pendingTest is cleared, dropping any job the worker has not yet
				// taken; a click at t=6001 passes.
				if (preTime != 0 && curTime - preTime <= 1000) {
					pendingTest = TestNone;
					Toast.makeText(this, " Print frequency too fast!",Toast.LENGTH_SHORT).show();
					return;
				}
				pendingTest = TestText;
				preTime = curTime;
			}
			break;
		case R.id.printer2:
			curTime = (int) System.currentTimeMillis();
			if (preTime != 0 && curTime - preTime <= 1000) {
				pendingTest = TestNone;
				Toast.makeText(this, "Print frequency too fast!",Toast.LENGTH_SHORT).show();
				return;
			}
			pendingTest = TestLine;
			preTime = curTime;
			break;
		case R.id.printer3:
			curTime = (int) System.currentTimeMillis();
			if (preTime != 0 && curTime - preTime <= 1000) {
				pendingTest = TestNone;
				Toast.makeText(this, "Print frequency too fast!",Toast.LENGTH_SHORT).show();
				return;
			}
			pendingTest = TestQrcode;
			preTime = curTime;
			break;
		case R.id.printer4:
			curTime = (int) System.currentTimeMillis();
			if (preTime != 0 && curTime - preTime <= 1000) {
				pendingTest = TestNone;
				Toast.makeText(this, "Print frequency too fast!",Toast.LENGTH_SHORT).show();
				return;
			}
			pendingTest = TestImage;
			preTime = curTime;
			break;
		}
	}

	@Override
	protected void onDestroy() {
		JBInterface.closePrinter();
		// Clearing begin lets run() leave its loop at the next check, after its current sleep.
		begin = false;
		super.onDestroy();
	}

	@Override
	public void run() {
		while (begin) {
			try {
				// Polls pendingTest every 50 ms; only one job is held at a time, so the order of
				// the checks below does not pick between jobs.
				Thread.sleep(50);
				if (pendingTest == TestText) {
					pendingTest = TestNone;
					JBInterface.setBold(bold);
					// The field is read on the worker thread at print time, so edits made after
					// the click are what gets printed.
					JBInterface.printLatinText(edit.getText().toString());
					Thread.sleep(50);
					// Sets preTime to the latest click time stored by onClick, which may be the
					// time of a refused click.
					preTime = curTime;
				} else if (pendingTest == TestLine) {
					pendingTest = TestNone;
					JBInterface.setBold(bold);
					JBInterface.testPrinter();
					Thread.sleep(50);
					preTime = curTime;
				} else if (pendingTest == TestQrcode) {
					pendingTest = TestNone;
					JBInterface.printQRCodeImageInAssets(this, "qrcode.bmp");
					Thread.sleep(50);
					preTime = curTime;
				} else if (pendingTest == TestImage) {
					pendingTest = TestNone;
					JBInterface.printImageInAssets(this, "");
					Thread.sleep(50);
					preTime = curTime;
				} else {
					Thread.sleep(50);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public static void fun2(String s) {
		char[] a = s.toCharArray();
		System.out.println("\n\n汉字 ASCII\n----------------------");
		for (int i = 0; i < a.length; i++) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Drives JBInterface.PRINTER_POWER_PIN to 0 through Ioctl when the screen leaves the
		// foreground; onResume opens the printer again.
		Ioctl.activate(JBInterface.PRINTER_POWER_PIN, 0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JBInterface.openPrinter();
	}
}
