package lib.internal.core.util;

import br.com.alvonia.ppcomp.IPPCompConstants;
import br.com.alvonia.ppcomp.PPCompBase;
import br.com.alvonia.ppcomp.enums.LANGUAGE;

import java.util.Locale;

/**
 * Sets the language of the pinpad's messages once the library is initialized.
 */
public class SelectLanguageThread extends Thread {

	private final PPCompBase base;
	private final LANGUAGE language;

	public SelectLanguageThread(PPCompBase base, LANGUAGE language) {
		this.base = base;
		this.language = language;
	}

	@Override
	public void run() {
		try {
			base.mInitializeThread.join();
			base.PP_ChangeParameter(IPPCompConstants.PARAM_LANGUAGE + String.format(Locale.ROOT, "%02d", language.getValue()));
		} catch (Exception e) {
			PPCompBase.logger.error("Language not selected", e);
		}
	}
}
