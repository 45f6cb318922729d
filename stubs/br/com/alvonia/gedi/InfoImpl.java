// Stand-in for the GEDI device information module: control numbers are kept in memory, the serial
// number starting as the system's serial (system property "gedi.serial" overrides it).
package br.com.alvonia.gedi;

import android.os.Build;

import br.com.alvonia.gedi.enums.GEDI_INFO_e_ControlNumber;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;

import java.util.EnumMap;
import java.util.Map;

public class InfoImpl extends InfoBase {

    private static final Map<GEDI_INFO_e_ControlNumber, String> numbers = new EnumMap<>(GEDI_INFO_e_ControlNumber.class);

    static {
        numbers.put(GEDI_INFO_e_ControlNumber.SN, System.getProperty("gedi.serial", Build.SERIAL));
    }

    public InfoImpl(GEDI gedi) {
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

    /** Writes a control number, as the factory does. */
    public static void setControlNumber(GEDI_INFO_e_ControlNumber which, String value) {
        synchronized (numbers) {
            numbers.put(which, value);
        }
    }
}
