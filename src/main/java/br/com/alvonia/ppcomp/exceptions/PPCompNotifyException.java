package br.com.alvonia.ppcomp.exceptions;

import br.com.alvonia.ppcomp.PPCompException;

/**
 * Not a failure: the pinpad has a message to show while the command goes on.
 */
public class PPCompNotifyException extends PPCompException {

	private final String msgNotify;

	public PPCompNotifyException(String msgNotify) {
		super(PP_NOTIFY, "PP_NOTIFY");
		this.msgNotify = msgNotify;
	}

	public String getMsgNotify() {
		return msgNotify;
	}
}
