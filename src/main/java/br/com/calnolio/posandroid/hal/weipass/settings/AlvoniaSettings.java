/*
 * Implements HAL device settings on Alvonia terminals by sending each request to one of three back
 * ends. Gandi handles the status bar, navigation buttons, daydream, power save, scheduled reboot,
 * launcher and screen timeout. GEDI supplies the serial number. Android's PackageManager,
 * PowerManager and AlarmManager handle the self-test intent, reboot, clock and time zone. The
 * context from "KEY_CONTEXT" serves all of them. Most methods catch exceptions and print the
 * trace, and those that return a value report failure as false, -1 or null.
 */
package br.com.calnolio.posandroid.hal.weipass.settings;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;

import br.com.alvonia.gandi.Gandi;
import br.com.alvonia.gandi.IGandi;
import br.com.alvonia.gandi.enums.NAVIGATION_BUTTON;
import br.com.alvonia.gedi.GEDI;
import br.com.alvonia.gedi.enums.GEDI_INFO_e_ControlNumber;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.IGEDI;
import br.com.alvonia.gedi.interfaces.IINFO;
import br.com.calnolio.posandroid.hal.api.settings.DeviceInfoBuilder;
import br.com.calnolio.posandroid.hal.api.settings.Settings;
import br.com.calnolio.posandroid.hal.api.settings.TimeData;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

public class AlvoniaSettings extends Settings {

    Context context;
    IGEDI iGedi = null;
    IINFO iInfo;
    IGandi iGandi;
    Map<String,Object> properties;
    /**
     * intentToSelfTestApp looks up the launch intent of this package.
     */
    String PACKAGE_NAME_APP_TEST_ALVONIA = "alvonia.com.br.gpos700_app_test";

    public AlvoniaSettings(Map<String, Object> props) {
        super(props);
        properties = props;
        context = ( Context) properties.get("KEY_CONTEXT");
        iGedi = GEDI.getInstance(context);
        // When GEDI.getInstance returns null, an empty anonymous GEDI subclass is put in its
        // place, so iGedi is never null when the device info builder later calls getINFO.
        if (iGedi == null) {
            iGedi = new GEDI() {};
        }
    }

    @Override
    public boolean enableStatusBar(boolean enable) {
        try{
            // Gandi is looked up on each call, and true is returned only when StatusBarEnable does
            // not throw.
            IGandi gandi = Gandi.getInstance(context);
            gandi.StatusBarEnable(enable);
            return true;

        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean toggleKeyCodeMenu(boolean enable) {
        try{
            IGandi gandi = Gandi.getInstance(context);
            gandi.NavigationButtonEnable(NAVIGATION_BUTTON.MENU_BUTTON, enable);
            return true;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public int toggleHomeKeyFunction(boolean enable) {

        try{
            IGandi gandi = Gandi.getInstance(context);
            gandi.NavigationButtonEnable(NAVIGATION_BUTTON.HOME_BUTTON, enable);

        }catch (Exception e){
            e.printStackTrace();
            return -1;
        }

        return 0;
    }

    @Override
    public Intent intentToSelfTestApp() {

        Intent intent = null;
        try{
            // getLaunchIntentForPackage gives null when the package is not installed or has no
            // launcher activity, so callers get null in that case as well as on an exception.
            intent = context.getPackageManager().getLaunchIntentForPackage(PACKAGE_NAME_APP_TEST_ALVONIA);
        }catch (Exception e){
            e.printStackTrace();
        }

        return intent;
    }

    @Override
    public boolean toggleWakeupMode(boolean wakeUpMode) {

        try{
            IGandi gandi = Gandi.getInstance(context);
            gandi.DaydreamEnable(wakeUpMode);
            return true;

        }catch (Exception e){
            e.printStackTrace();
            return false;
        }

    }

    @Override
    public void reboot() {

        try{
            PowerManager powerManager = ( PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // Passes a null reason string. A failure such as a SecurityException is caught and
            // printed, and the caller gets no signal that it happened.
            powerManager.reboot(null);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int addToWhiteList(String packageName) {

        try{
            IGandi gandi = Gandi.getInstance(context);
            // Returns 0 on success and -1 when the Gandi call throws.
            gandi.AppPowerSaveEnabled(packageName, false);

        }catch (Exception e){
            e.printStackTrace();
            return -1;
        }

        return 0;
    }

    @Override
    public TimeData getSelfExamTime() {

        TimeData timeData = null;

        try{
            IGandi gandi = Gandi.getInstance(context);
            // Only the text before the first comma is used, split on the colon. For example,
            // "3:05,..." yields hour 3, minute 5 and second 0. A null result gives null. Malformed
            // text, such as text with no colon or with non-digits, throws inside the try and also
            // gives null.
            String result = gandi.GetScheduledReboot();
            if(result != null) {
                String[] saResult = result.split(",");
                String[] saTime = saResult[0].split(":");
                String hour = saTime[0];
                String minute = saTime[1];
                timeData = new TimeData(Integer.parseInt(hour), Integer.parseInt(minute), 0);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return timeData;
    }

    @Override
    public void setSelfExamTime(int hour, int min, int sec) {

        try{
            IGandi gandi = Gandi.getInstance(context);
            // Seconds are dropped and no zero-padding is applied, so (3, 5, 0) is sent as "3:5";
            // Gandi adds the seven ",true" day flags itself.
            gandi.ScheduledRebootSet(hour + ":" + min);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean disableSystemLauncher() {
        try{
            IGandi gandi = Gandi.getInstance(context);
            gandi.LauncherEnabled(false);
            return true;

        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public DeviceInfoBuilder getDeviceInfoBuilder() {

        DeviceInfoBuilder deviceInfoBuilder;

        try {

            // The builder's methods run later, when the caller invokes them, outside this try.
            // getSerialNumber asks GEDI again on each call and returns null on a GediException.
            deviceInfoBuilder = new DeviceInfoBuilder() {
                @Override
                public String getSerialNumber() {

                    try {
                        iInfo = iGedi.getINFO();
                        return iInfo.ControlNumberGet(GEDI_INFO_e_ControlNumber.SN);
                    } catch (GediException e) {
                        e.printStackTrace();
                    }

                    return null;
                }

                @Override
                public String getManufacturerName() {
                    return "Alvonia";
                }

                @Override
                public String getModelName() {
                    return android.os.Build.MODEL;
                }

                @Override
                public String getOsBuildNumber() {

                    // The build number is cut out of Build.DISPLAY by fixed positions. For GPOS700
                    // the first 13 characters are dropped. For GPOS700X characters 26 to 35 are
                    // kept, and for GPOS700 MINI characters 37 to 46, ten each. Other models
                    // return DISPLAY whole. A shorter DISPLAY throws
                    // StringIndexOutOfBoundsException to the caller.
                    String sModel = android.os.Build.MODEL;
                    String sOsBuildNumber = android.os.Build.DISPLAY;

                    switch(sModel){
                        case "GPOS700":
                            sOsBuildNumber = sOsBuildNumber.substring(13);
                            break;
                        case "GPOS700X":
                            sOsBuildNumber = sOsBuildNumber.substring(26, 36);
                            break;
                        case "GPOS700 MINI":
                            sOsBuildNumber = sOsBuildNumber.substring(37, 47);
                            break;
                        default:
                            break;
                    }
                    return sOsBuildNumber;
                }

                @Override
                public String getSoSupportedExtension() {
                    return ".apk";
                }

                @Override
                public boolean isPosAndroid() {
                    return true;
                }

                @Override
                public String getKernelVersion() {
                    return "1.18";
                }
            };

        }
        catch(Exception e){
            e.printStackTrace();
            return null;
        }

        return deviceInfoBuilder;
    }

    @Override
    public boolean setSystemTime(long time) {
        try{
            Date date = new Date(time);
            // The Date and Calendar round trip returns the same epoch milliseconds that were
            // passed in, so AlarmManager.setTime receives time unchanged.
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.setTime(cal.getTimeInMillis());
            return true;
        }catch(Exception ex){
            ex.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean setTimeZone(TimeZone timeZone) {
        try{
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // The zone is passed by its ID string, such as "America/Sao_Paulo". A null timeZone
            // throws inside the try and returns false.
            alarmManager.setTimeZone(timeZone.getID());
            return true;
        }catch(Exception ex){
            ex.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean setScreenOffTimeout(long millis) {

        // Unlike the other methods, this one keeps the Gandi instance in the iGandi field.
        iGandi = Gandi.getInstance(context);

        // intValue keeps only the low 32 bits. So 4294967296L (2^32) becomes 0 and takes the
        // never-off path, and 2147483648L becomes negative.
        int result_millis = Long.valueOf(millis).intValue();

        // zero means the screen never turns off
        if(result_millis == 0){

            // Integer.MAX_VALUE milliseconds is about 24.8 days, the longest timeout an int can
            // carry.
            iGandi.ScreenTimeOutSet(Integer.MAX_VALUE);
            return true;
        }

        try{
            iGandi.ScreenTimeOutSet(result_millis);
            return true;
        }catch(Exception e){
            e.printStackTrace();
            return false;
        }
    }
}
