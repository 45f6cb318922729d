package br.com.calnolio.posandroid.hal.weipass.pinpad;

/**
 * Contract for objects that are handed a PinKBDReferences set from outside.
 */
public interface ConfigPinKBDReferences {

	/**
	 * Recebe as referências dos componentes do teclado de PIN.
	 * @param pinKBDReferences Referências do teclado de PIN.
	 */
	void setPinKBDReferences(PinKBDReferences pinKBDReferences);

}
