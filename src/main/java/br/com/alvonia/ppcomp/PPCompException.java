/*
 * Pairs a pinpad return code with a short text, and turns a command's int result into an
 * exception. checkResult returns for PP_OK, throws a dedicated exception type for PP_NOTIFY,
 * PP_CANCEL, PP_TABEXP and the eight contactless codes, and for every other code builds a plain
 * PPCompException whose text comes from describe. Implementing IPPCompConstants lets both switches
 * use the code names unqualified.
 */
package br.com.alvonia.ppcomp;

import br.com.alvonia.ppcomp.exceptions.PPCompCTLSSAppNautException;
import br.com.alvonia.ppcomp.exceptions.PPCompCTLSSAppNavException;
import br.com.alvonia.ppcomp.exceptions.PPCompCTLSSCommErrException;
import br.com.alvonia.ppcomp.exceptions.PPCompCTLSSIfChgException;
import br.com.alvonia.ppcomp.exceptions.PPCompCTLSSInvalidatException;
import br.com.alvonia.ppcomp.exceptions.PPCompCTLSSMultipleException;
import br.com.alvonia.ppcomp.exceptions.PPCompCTLSSOnDeviceException;
import br.com.alvonia.ppcomp.exceptions.PPCompCTLSSProblemsException;
import br.com.alvonia.ppcomp.exceptions.PPCompCancelException;
import br.com.alvonia.ppcomp.exceptions.PPCompNotifyException;
import br.com.alvonia.ppcomp.exceptions.PPCompTabExpException;

/**
 * A pinpad command that did not end with PP_OK, with the pinpad's return code.
 */
public class PPCompException extends Exception implements IPPCompConstants {

	private final int errorCode;
	/**
	 * Kept apart from the message so callers can get the text without the appended code.
	 */
	private final String description;

	public PPCompException(int errorCode, String description) {
		// The message joins text and code: text "PP_TIMEOUT" with code 12 gives "PP_TIMEOUT (12)".
		super(description + " (" + errorCode + ")");
		this.errorCode = errorCode;
		this.description = description;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Throws the exception that matches a command's return code; returns for PP_OK.
	 */
	public static void checkResult(int result) throws PPCompException {
		switch (result) {
			case PP_OK:
				return;
			case PP_NOTIFY:
				// The notify exception gets an empty text and is not given the code.
				throw new PPCompNotifyException("");
			case PP_CANCEL:
				throw new PPCompCancelException();
			case PP_TABEXP:
				throw new PPCompTabExpException();
			case PP_CTLSSMULTIPLE:
				throw new PPCompCTLSSMultipleException();
			case PP_CTLSSCOMMERR:
				throw new PPCompCTLSSCommErrException();
			case PP_CTLSSINVALIDAT:
				throw new PPCompCTLSSInvalidatException();
			case PP_CTLSSPROBLEMS:
				throw new PPCompCTLSSProblemsException();
			case PP_CTLSSAPPNAV:
				throw new PPCompCTLSSAppNavException();
			case PP_CTLSSAPPNAUT:
				throw new PPCompCTLSSAppNautException();
			case PP_CTLSSONDEVICE:
				throw new PPCompCTLSSOnDeviceException();
			case PP_CTLSSIFCHG:
				throw new PPCompCTLSSIfChgException();
			default:
				// Codes without a case of their own, PP_PROCESSING among them, land here: 42 gives
				// the message "PP_ERRPIN (42)" and getErrorCode 42.
				throw new PPCompException(result, describe(result));
		}
	}

	static String describe(int result) {
		switch (result) {
			case PP_PROCESSING: return "PP_PROCESSING";
			case PP_INVCALL: return "PP_INVCALL";
			case PP_INVPARM: return "PP_INVPARM";
			case PP_TIMEOUT: return "PP_TIMEOUT";
			case PP_ALREADYOPEN: return "PP_ALREADYOPEN";
			case PP_NOTOPEN: return "PP_NOTOPEN";
			case PP_TABERR: return "PP_TABERR";
			case PP_NOAPPLIC: return "PP_NOAPPLIC";
			case PP_COMMERR: return "PP_COMMERR";
			case PP_INTERR: return "PP_INTERR";
			case PP_MCDATAERR: return "PP_MCDATAERR";
			case PP_ERRPIN: return "PP_ERRPIN";
			case PP_NOCARD: return "PP_NOCARD";
			// A code not listed, including one no constant defines, is named PP_ERROR; its number
			// still stays in the exception's code and message.
			default: return "PP_ERROR";
		}
	}
}
