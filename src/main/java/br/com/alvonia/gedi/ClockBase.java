/*
 * Bridges the device clock to the byte-field RTC structure used by the clock interface. RTCGet
 * reads the current local time into byte fields, and RTCSet turns those fields back into epoch
 * milliseconds for the alarm service, which needs the Context given at construction; TimeZoneSet
 * uses the same service. The two final helpers wrap these calls in int status codes, 0 on success,
 * for callers that pass output arrays instead of catching exceptions.
 */
package br.com.alvonia.gedi;

import android.app.AlarmManager;
import android.content.Context;

import br.com.alvonia.Logger;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.ICLOCK;
import br.com.alvonia.gedi.structs.GEDI_CLOCK_st_RTC;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public abstract class ClockBase implements ICLOCK {

    private Logger logger = Logger.getLogger("c");

    protected Context context;

    /**
     * With no context, RTCSet fails with CLOCK_ERROR and TimeZoneSet returns false, since the null
     * dereference falls into their catch blocks.
     */
    protected ClockBase() {
    }

    protected ClockBase(Context c) {
        this.context = c;
    }

    @Override
    public GEDI_CLOCK_st_RTC RTCFGet() throws GediException {
        // Always fails with NOT_AVAILABLE unless a subclass overrides it.
        throw new GediException(GEDI_e_Ret.NOT_AVAILABLE.getValue());

    }

    @Override
    public GEDI_CLOCK_st_RTC RTCGet() throws GediException {
        GEDI_CLOCK_st_RTC rtc = new GEDI_CLOCK_st_RTC();
        try {
            Calendar c=GregorianCalendar.getInstance();
            // The year is kept as an offset from 2000, and the month is shifted from Calendar's
            // 0-based form, so 15 March 2024 gives bYear 24 and bMonth 3.
            rtc.bYear = (byte) (c.get(Calendar.YEAR) - 2000);
            rtc.bMonth = (byte) (c.get(Calendar.MONTH) + 1);
            rtc.bDay = (byte) c.get(Calendar.DAY_OF_MONTH);
            // Calendar counts Sunday as 1, so bDoW runs from 0 for Sunday to 6 for Saturday.
            rtc.bDoW = (byte) (c.get(Calendar.DAY_OF_WEEK) - 1);
            rtc.bHour = (byte) c.get(Calendar.HOUR_OF_DAY);
            rtc.bMinute = (byte) c.get(Calendar.MINUTE);
            rtc.bSecond = (byte) c.get(Calendar.SECOND);
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.CLOCK_ERROR, "[RTCGet] Error.", e);
        }
        return rtc;
    }

    @Override
    public void RTCSet(GEDI_CLOCK_st_RTC rtc) throws GediException {
        logger.info("[RTCSet] Init");
        try {
            Calendar c = Calendar.getInstance();
            // Reverses RTCGet's offsets, so bYear 24 and bMonth 3 become 2024 and Calendar month
            // 2. bDoW is not read, because the date already fixes the weekday.
            c.set(rtc.bYear + 2000, rtc.bMonth-1, rtc.bDay, rtc.bHour, rtc.bMinute, rtc.bSecond);
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setTime(c.getTimeInMillis());

        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.CLOCK_ERROR, "[RTCSet] Error.", e);
        }

    }

    @Override
    public String ScheduledRebootGet() throws Exception {
        return null;
    }

    @Override
    public void ScheduledRebootSet(String time) throws Exception {

    }

    @Override
    public boolean TimeZoneSet(TimeZone timeZone) {
        try {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setTimeZone(timeZone.getID());
            return true;
        } catch (Exception e) {
            logger.info("[TimeZoneSet] Error.");
            return false;
        }
    }


    final int setRtcFromBytes(byte bYear, byte bMonth, byte bDay, byte bHour, byte bMinute, byte bSecond, byte bDoW) {
        try {
            RTCSet(new GEDI_CLOCK_st_RTC(bYear, bMonth, bDay, bHour, bMinute, bSecond, bDoW));
        } catch (GediException e) {
            // Reports the exception's error code value instead of throwing; success gives 0.
            return e.getErrorCode().getValue();
        }
        return 0;
    }

    /**
     * Each output array receives its value at index 0. An empty array throws
     * ArrayIndexOutOfBoundsException, which this method does not catch.
     */
    final int getRtcToBytes(byte[] pbYear, byte[] pbMonth, byte[] pbDay, byte[] pbHour, byte[] pbMinute, byte[] pbSecond, byte[] pbDoW) {
        try {
            GEDI_CLOCK_st_RTC rtc = RTCGet();
            pbYear[0] = rtc.bYear;
            pbMonth[0] = rtc.bMonth;
            pbDay[0] = rtc.bDay;
            pbHour[0] = rtc.bHour;
            pbMinute[0] = rtc.bMinute;
            pbSecond[0] = rtc.bSecond;
            pbDoW[0] = rtc.bDoW;
        } catch (GediException e) {
            return e.getErrorCode().getValue();
        }
        return 0;
    }
}
