package br.com.alvonia.gedi;

import br.com.alvonia.gedi.enums.GEDI_INFO_e_ControlNumber;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.IINFO;

import java.nio.charset.StandardCharsets;

/**
 * Base of the IINFO module; the device implementation extends it. The int methods are the native
 * side's entry points: texts come back NUL-terminated in the caller's buffer, and the result is 0
 * or a GEDI_e_Ret code.
 */
public abstract class InfoBase implements IINFO {

    public abstract int firmwareVersionGet(byte[] szVersion);

    public abstract int productNameGet(byte[] szName);

    public abstract int moduleVersionGet(int iModule, byte[] szVersion);

    public abstract int moduleVersionGetEng(int iModule, byte[] szVersion);

    public abstract int controlNumberSet(int iWhich, byte[] szNumber);

    final int controlNumberGet(int iWhich, byte[] szNumber) {
        GEDI_INFO_e_ControlNumber[] which = GEDI_INFO_e_ControlNumber.values();
        if (iWhich < 0 || iWhich >= which.length) {
            return GEDI_e_Ret.NOT_AVAILABLE.getValue();
        }
        try {
            return copyString(ControlNumberGet(which[iWhich]), szNumber);
        } catch (GediException e) {
            return e.getCode();
        }
    }

    /** Copies the text with its terminating NUL; NOT_AVAILABLE when it does not fit. */
    protected static int copyString(String text, byte[] buffer) {
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        if (bytes.length >= buffer.length) {
            return GEDI_e_Ret.NOT_AVAILABLE.getValue();
        }
        System.arraycopy(bytes, 0, buffer, 0, bytes.length);
        buffer[bytes.length] = 0;
        return 0;
    }
}
