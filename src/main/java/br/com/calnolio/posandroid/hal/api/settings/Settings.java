/*
 * Declares the terminal's system controls behind one abstract type, keeping the properties map as
 * given. Return types differ by method. Most switches report a boolean. toggleHomeKeyFunction and
 * addToWhiteList return an int code. reboot and setSelfExamTime return nothing.
 */
package br.com.calnolio.posandroid.hal.api.settings;

import android.content.Intent;

import java.util.Map;
import java.util.TimeZone;

/**
 * System settings of the terminal: system UI, keys, power, time and device information.
 */
public abstract class Settings {

    protected final Map<String, ?> properties;

    public Settings(Map<String, ?> properties) {
        this.properties = properties;
    }

    public Map<String, ?> getProperties() {
        return properties;
    }

    public abstract boolean enableStatusBar(boolean enable);

    public abstract boolean toggleKeyCodeMenu(boolean enable);

    public abstract int toggleHomeKeyFunction(boolean enable);

    public abstract Intent intentToSelfTestApp();

    public abstract boolean toggleWakeupMode(boolean wakeUpMode);

    public abstract void reboot();

    public abstract int addToWhiteList(String packageName);

    /**
     * Returns a TimeData. setSelfExamTime takes the same hour, minute and second as three separate
     * ints.
     */
    public abstract TimeData getSelfExamTime();

    public abstract void setSelfExamTime(int hour, int minute, int second);

    public abstract boolean disableSystemLauncher();

    public abstract DeviceInfoBuilder getDeviceInfoBuilder();

    public abstract boolean setSystemTime(long time);

    public abstract boolean setTimeZone(TimeZone timeZone);

    public abstract boolean setScreenOffTimeout(long millis);
}
