package br.com.alvonia.gedi.exceptions;

import br.com.alvonia.gedi.enums.GEDI_e_Ret;

/**
 * Failure of a GEDI driver call, carrying the driver's return code.
 */
public class GediException extends Exception {

    private final int code;

    public GediException(GEDI_e_Ret ret) {
        this(ret, ret.name(), null);
    }

    public GediException(int code) {
        this(code, "GEDI error " + code, null);
    }

    public GediException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public GediException(GEDI_e_Ret ret, String message, Throwable cause) {
        this(ret.getValue(), message, cause);
    }

    /**
     * @return the return code as a constant, or null for a code no constant names
     */
    public GEDI_e_Ret getErrorCode() {
        return GEDI_e_Ret.valueOf(code);
    }

    public int getCode() {
        return code;
    }
}
