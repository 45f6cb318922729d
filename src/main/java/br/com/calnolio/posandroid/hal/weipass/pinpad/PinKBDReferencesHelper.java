package br.com.calnolio.posandroid.hal.weipass.pinpad;

/**
 * Process-wide holder of the PIN keyboard currently on screen. PinKBDActivity publishes its views
 * here when it starts; the pinpad reads them to bind the keys and clears them when the keyboard
 * closes.
 */
public class PinKBDReferencesHelper implements ConfigPinKBDReferences {

	private static final PinKBDReferencesHelper INSTANCE = new PinKBDReferencesHelper();

	private volatile PinKBDReferences pinKBDReferences;

	private PinKBDReferencesHelper() {
	}

	public static PinKBDReferencesHelper instance() {
		return INSTANCE;
	}

	@Override
	public void setPinKBDReferences(PinKBDReferences pinKBDReferences) {
		this.pinKBDReferences = pinKBDReferences;
	}

	public PinKBDReferences getPinKBDReferences() {
		return pinKBDReferences;
	}

	public void resetValues() {
		pinKBDReferences = null;
	}
}
