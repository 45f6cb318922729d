/*
 * Immutable hour, minute and second returned by Settings.getSelfExamTime. The constructor stores
 * the values without range checks.
 */
package br.com.calnolio.posandroid.hal.api.settings;

/**
 * A time of day.
 */
public class TimeData {

    private final int hour;
    private final int minute;
    private final int second;

    public TimeData(int hour, int minute, int second) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }
}
