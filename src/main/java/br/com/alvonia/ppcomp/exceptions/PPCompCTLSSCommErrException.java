package br.com.alvonia.ppcomp.exceptions;

import br.com.alvonia.ppcomp.PPCompException;

/**
 * Communication with the contactless card failed.
 */
public class PPCompCTLSSCommErrException extends PPCompException {

	public PPCompCTLSSCommErrException() {
		super(PP_CTLSSCOMMERR, "PP_CTLSSCOMMERR");
	}
}
