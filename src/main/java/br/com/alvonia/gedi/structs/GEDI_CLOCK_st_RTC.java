package br.com.alvonia.gedi.structs;

/**
 * Real-time clock value: year as an offset from 2000, month 1-12, day, hour, minute, second and
 * day of week (0 = Sunday).
 */
public class GEDI_CLOCK_st_RTC {
    public byte bYear;
    public byte bMonth;
    public byte bDay;
    public byte bHour;
    public byte bMinute;
    public byte bSecond;
    public byte bDoW;

    public GEDI_CLOCK_st_RTC() {
    }

    public GEDI_CLOCK_st_RTC(byte bYear, byte bMonth, byte bDay, byte bHour, byte bMinute, byte bSecond, byte bDoW) {
        this.bYear = bYear;
        this.bMonth = bMonth;
        this.bDay = bDay;
        this.bHour = bHour;
        this.bMinute = bMinute;
        this.bSecond = bSecond;
        this.bDoW = bDoW;
    }
}
