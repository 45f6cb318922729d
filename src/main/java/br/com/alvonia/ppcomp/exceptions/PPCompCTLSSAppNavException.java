package br.com.alvonia.ppcomp.exceptions;

import br.com.alvonia.ppcomp.PPCompException;

/**
 * The contactless card application is not available.
 */
public class PPCompCTLSSAppNavException extends PPCompException {

	public PPCompCTLSSAppNavException() {
		super(PP_CTLSSAPPNAV, "PP_CTLSSAPPNAV");
	}
}
