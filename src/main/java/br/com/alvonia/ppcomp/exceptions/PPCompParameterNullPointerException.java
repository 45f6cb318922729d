package br.com.alvonia.ppcomp.exceptions;

import br.com.alvonia.ppcomp.PPCompException;

/**
 * A command was given null where it needs a value.
 */
public class PPCompParameterNullPointerException extends PPCompException {

	public PPCompParameterNullPointerException() {
		super(PP_INVPARM, "PP_INVPARM");
	}
}
