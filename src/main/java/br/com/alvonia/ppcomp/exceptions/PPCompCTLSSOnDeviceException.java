package br.com.alvonia.ppcomp.exceptions;

import br.com.alvonia.ppcomp.PPCompException;

/**
 * The holder must be verified on the phone; present it again.
 */
public class PPCompCTLSSOnDeviceException extends PPCompException {

	public PPCompCTLSSOnDeviceException() {
		super(PP_CTLSSONDEVICE, "PP_CTLSSONDEVICE");
	}
}
