/*
 * Fixes the PPCompException code to PP_CTLSSINVALIDAT and pairs it with that constant's name as a
 * string.
 */
package br.com.alvonia.ppcomp.exceptions;

import br.com.alvonia.ppcomp.PPCompException;

/**
 * The contactless card is invalidated.
 */
public class PPCompCTLSSInvalidatException extends PPCompException {

	public PPCompCTLSSInvalidatException() {
		super(PP_CTLSSINVALIDAT, "PP_CTLSSINVALIDAT");
	}
}
