package lib.internal.core.util;

import android.util.Log;

/**
 * Tagged logger of the pinpad library.
 */
public class LoggerWrapper {

	private final String tag;

	public LoggerWrapper(String tag) {
		this.tag = tag;
	}

	public void debug(String message) {
		Log.d(tag, message);
	}

	public void info(String message) {
		Log.i(tag, message);
	}

	public void error(String message, Throwable throwable) {
		Log.e(tag, message, throwable);
	}
}
