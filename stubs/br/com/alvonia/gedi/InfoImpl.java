// Stand-in for the GEDI device information module: control numbers are kept in memory, the serial
// number starting as the system's serial (system property "gedi.serial" overrides it); versions and
// product name come from the system build.
package br.com.alvonia.gedi;

import android.os.Build;

import br.com.alvonia.gedi.enums.GEDI_INFO_e_ControlNumber;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.Map;

public class InfoImpl extends InfoBase {

    private static final Map<GEDI_INFO_e_ControlNumber, String> numbers = new EnumMap<>(GEDI_INFO_e_ControlNumber.class);

    static {
        numbers.put(GEDI_INFO_e_ControlNumber.SN, System.getProperty("gedi.serial", Build.SERIAL));
    }

    private final GEDI gedi;

    public InfoImpl(GEDI gedi) {
        this.gedi = gedi;
    }

    @Override
    public String ControlNumberGet(GEDI_INFO_e_ControlNumber which) throws GediException {
        synchronized (numbers) {
            String value = numbers.get(which);
            if (value == null) {
                throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
            }
            return value;
        }
    }

    @Override
    public int controlNumberSet(int iWhich, byte[] szNumber) {
        GEDI_INFO_e_ControlNumber[] which = GEDI_INFO_e_ControlNumber.values();
        if (iWhich < 0 || iWhich >= which.length) {
            return GEDI_e_Ret.NOT_AVAILABLE.getValue();
        }
        int end = 0;
        while (end < szNumber.length && szNumber[end] != 0) {
            end++;
        }
        synchronized (numbers) {
            numbers.put(which[iWhich], new String(szNumber, 0, end, StandardCharsets.US_ASCII));
        }
        return GEDI_e_Ret.OK.getValue();
    }

    @Override
    public int firmwareVersionGet(byte[] szVersion) {
        return copyString(Build.DISPLAY == null ? "" : Build.DISPLAY, szVersion);
    }

    @Override
    public int productNameGet(byte[] szName) {
        return copyString(Build.MODEL == null ? "" : Build.MODEL, szName);
    }

    /** Every module runs the driver set's version. */
    @Override
    public int moduleVersionGet(int iModule, byte[] szVersion) {
        return copyString(gedi.VersionGet(), szVersion);
    }

    @Override
    public int moduleVersionGetEng(int iModule, byte[] szVersion) {
        return moduleVersionGet(iModule, szVersion);
    }
}
