/*
 * A PPCompException preset to PP_CTLSSPROBLEMS, passing the code with its name spelled out as
 * text.
 */
package br.com.alvonia.ppcomp.exceptions;

import br.com.alvonia.ppcomp.PPCompException;

/**
 * The contactless card has problems.
 */
public class PPCompCTLSSProblemsException extends PPCompException {

	public PPCompCTLSSProblemsException() {
		super(PP_CTLSSPROBLEMS, "PP_CTLSSPROBLEMS");
	}
}
