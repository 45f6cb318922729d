package lib.internal.core.util;

import br.com.alvonia.ppcomp.IPPCompConstants;
import br.com.alvonia.ppcomp.PPCompBase;

import java.util.Locale;

/**
 * Sets the PIN entry timeout once the library is initialized.
 */
public class PinTimeoutThread extends Thread {

	private final PPCompBase base;
	private final int duration;

	public PinTimeoutThread(PPCompBase base, int duration) {
		this.base = base;
		this.duration = duration;
	}

	@Override
	public void run() {
		try {
			base.mInitializeThread.join();
			base.PP_ChangeParameter(IPPCompConstants.PARAM_PIN_TIMEOUT + String.format(Locale.ROOT, "%03d", duration));
		} catch (Exception e) {
			PPCompBase.logger.error("PIN timeout not set", e);
		}
	}
}
