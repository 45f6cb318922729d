package br.com.alvonia.ppcomp.exceptions;

import br.com.alvonia.ppcomp.PPCompException;

/**
 * The contactless card application is not authorised.
 */
public class PPCompCTLSSAppNautException extends PPCompException {

	public PPCompCTLSSAppNautException() {
		super(PP_CTLSSAPPNAUT, "PP_CTLSSAPPNAUT");
	}
}
