package br.com.alvonia.ppcomp.exceptions;

import br.com.alvonia.ppcomp.PPCompException;

/**
 * Use another interface (insert or swipe the card).
 */
public class PPCompCTLSSIfChgException extends PPCompException {

	public PPCompCTLSSIfChgException() {
		super(PP_CTLSSIFCHG, "PP_CTLSSIFCHG");
	}
}
