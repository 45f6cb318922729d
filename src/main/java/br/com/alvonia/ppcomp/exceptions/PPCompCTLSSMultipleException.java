package br.com.alvonia.ppcomp.exceptions;

import br.com.alvonia.ppcomp.PPCompException;

/**
 * More than one contactless card in the field.
 */
public class PPCompCTLSSMultipleException extends PPCompException {

	public PPCompCTLSSMultipleException() {
		super(PP_CTLSSMULTIPLE, "PP_CTLSSMULTIPLE");
	}
}
