package br.com.alvonia.ppcomp.exceptions;

import br.com.alvonia.ppcomp.PPCompException;

/**
 * Cancelled by the user or by an abort.
 */
public class PPCompCancelException extends PPCompException {

	public PPCompCancelException() {
		super(PP_CANCEL, "PP_CANCEL");
	}
}
