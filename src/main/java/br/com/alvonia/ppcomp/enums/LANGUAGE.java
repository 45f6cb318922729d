package br.com.alvonia.ppcomp.enums;

/**
 * Languages of the pinpad's own messages.
 */
public enum LANGUAGE {
	PORTUGUESE(0),
	ENGLISH(1),
	SPANISH(2);

	private final int value;

	LANGUAGE(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
