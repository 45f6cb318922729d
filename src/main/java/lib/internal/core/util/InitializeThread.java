package lib.internal.core.util;

import br.com.alvonia.gedi.GEDI;
import br.com.alvonia.ppcomp.PPCompBase;

/**
 * Prepares the pinpad library: gets the GEDI drivers for the keyboard and tells the native layer
 * where the library keeps its files.
 */
public class InitializeThread extends Thread {

	private final PPCompBase base;

	public InitializeThread(PPCompBase base) {
		this.base = base;
	}

	@Override
	public void run() {
		try {
			PPCompBase.setGedi(base, (GEDI) GEDI.getInstance(base.mContext));
			base.SetDirectory();
		} catch (Exception e) {
			PPCompBase.logger.error("PPComp initialization failed", e);
		}
	}
}
