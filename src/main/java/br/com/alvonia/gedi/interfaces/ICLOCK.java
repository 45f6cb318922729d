/*
 * Clock module: reads and sets the real-time clock, reads and sets the scheduled reboot time as
 * text, and sets the time zone.
 */
package br.com.alvonia.gedi.interfaces;

import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_CLOCK_st_RTC;

import java.util.TimeZone;

public interface ICLOCK {

    GEDI_CLOCK_st_RTC RTCFGet() throws GediException;

    GEDI_CLOCK_st_RTC RTCGet() throws GediException;

    void RTCSet(GEDI_CLOCK_st_RTC rtc) throws GediException;

    String ScheduledRebootGet() throws Exception;

    void ScheduledRebootSet(String time) throws Exception;

    /**
     * Reports its outcome as a boolean rather than throwing.
     */
    boolean TimeZoneSet(TimeZone timeZone);
}
