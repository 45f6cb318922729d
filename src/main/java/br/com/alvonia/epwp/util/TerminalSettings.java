/*
 * Keeps three settings blobs, read from files in the app's files directory, and loads them into
 * the EmvCore. applySettings clears every AID, then parses and applies the blobs in order 0, 1, 2.
 * updateIfDifferent expects calls with indexes 0, 1, 2 in sequence. Index 0 resets the changed
 * flag, each differing blob is stored, saved and sets the flag, and the call with index 2 or
 * higher reapplies everything if anything changed.
 */
package br.com.alvonia.epwp.util;

import android.content.Context;
import android.os.RemoteException;

import common.strings.builder.outline.StringBuilderOutline;

import br.com.alvonia.epwp.Defines;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import sdk4.jalrarix.libemvbinder.EmvCore;

public class TerminalSettings implements Defines {
	public static final String logTag = StringBuilderOutline.create("")
					.append(TerminalSettings.class.getSimpleName()).toString();

	public Context context;
	public EmvCore core;

	/**
	 * This array is static, so every instance shares it, and each new instance's constructor
	 * overwrites it from the files.
	 */
	public static byte[][] settingsData = new byte[3][];
	public static boolean changed = false;

	public TerminalSettings(Context context, EmvCore core) {
		this.context = context;
		this.core = core;

		readData();
	}

	public final void applySettings() throws RemoteException {
		core.delAllAID();
		TSData.setSettings(TSData.parseTS(settingsData[0]), context, core);
		TSData.setSettings(TSData.parseTS(settingsData[1]), context, core);
		TSData.setSettings(TSData.parseTS(settingsData[2]), context, core);
	}

	public void readData() {
		try {
			File file;

			file = new File(context.getFilesDir().getAbsolutePath() + File.separator + "");
			settingsData[0] = Utils.read(file, 10000);

			file = new File(context.getFilesDir().getAbsolutePath() + File.separator + "");
			settingsData[1] = Utils.read(file, 10000);

			file = new File(context.getFilesDir().getAbsolutePath() + File.separator + "");
			settingsData[2] = Utils.read(file, 10000);

			// An exception from any earlier read skips applying, which leaves core's AIDs as they
			// were.
			applySettings();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateIfDifferent(int index, byte[] values) {
		try {
			if (index == 0)
				changed = false;
			if (!Arrays.equals(values, settingsData[index])) {
				Utils.byteArrayToHexString(settingsData[index]);
				Utils.byteArrayToHexString(values);

				settingsData[index] = values;
				saveSetting(index);
				changed = true;
			}

			// For example, the calls (0,a), (1,b), (2,c) where only b differs set changed at index
			// 1 and apply all three at index 2. A call with index 2 alone keeps any changed flag
			// left from earlier calls.
			if (index >= 2) {
				if (changed)
					applySettings();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void saveSetting(int index) {
		try {
			FileOutputStream fos = new FileOutputStream(
							context.getFilesDir().getAbsolutePath() + File.separator + "" + index);
			fos.write(settingsData[index]);
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
