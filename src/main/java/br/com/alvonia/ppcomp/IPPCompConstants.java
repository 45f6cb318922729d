package br.com.alvonia.ppcomp;

/**
 * Return codes of the pinpad commands (ABECS numbering) and the configuration parameter tags the
 * library sets itself.
 */
public interface IPPCompConstants {
	int PP_OK = 0;
	int PP_PROCESSING = 1;
	int PP_NOTIFY = 2;
	int PP_INVCALL = 10;
	int PP_INVPARM = 11;
	int PP_TIMEOUT = 12;
	int PP_CANCEL = 13;
	int PP_ALREADYOPEN = 14;
	int PP_NOTOPEN = 15;
	int PP_TABEXP = 20;
	int PP_TABERR = 21;
	int PP_NOAPPLIC = 22;
	int PP_COMMERR = 31;
	int PP_INTERR = 40;
	int PP_MCDATAERR = 41;
	int PP_ERRPIN = 42;
	int PP_NOCARD = 43;
	int PP_CTLSSMULTIPLE = 80;
	int PP_CTLSSCOMMERR = 81;
	int PP_CTLSSINVALIDAT = 82;
	int PP_CTLSSPROBLEMS = 83;
	int PP_CTLSSAPPNAV = 84;
	int PP_CTLSSAPPNAUT = 85;
	int PP_CTLSSONDEVICE = 86;
	int PP_CTLSSIFCHG = 87;

	/** Configuration parameter tag of the PIN entry timeout, in seconds (3 digits). */
	String PARAM_PIN_TIMEOUT = "PTMO";
	/** Configuration parameter tag of the display language (2 digits). */
	String PARAM_LANGUAGE = "LANG";
}
