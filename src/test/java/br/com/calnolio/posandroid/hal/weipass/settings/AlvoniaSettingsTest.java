/*
 * Checks that the Settings from WeipassDeviceProvider passes each change on to JalraRixManager,
 * whose static getters the test reads back. It also covers the system time, the JVM default time
 * zone, and a reboot counted by Robolectric's PowerManager shadow. A second test checks that a
 * screen-off timeout of 0 is stored as the largest int.
 */
package br.com.calnolio.posandroid.hal.weipass.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.JalraRixManager;
import android.os.PowerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.calnolio.posandroid.hal.api.settings.Settings;
import br.com.calnolio.posandroid.hal.api.settings.TimeData;
import br.com.calnolio.posandroid.hal.weipass.provider.WeipassDeviceProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class AlvoniaSettingsTest {

    @Test
    public void alteraConfiguracoesDoTerminal() {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, Object> props = new HashMap<>();
        props.put("KEY_CONTEXT", app);
        Settings settings = new WeipassDeviceProvider().getSettings(props);

        // Turning the status bar off returns true and leaves JalraRixManager's status bar mode at
        // 1.
        assertTrue(settings.enableStatusBar(false));
        assertEquals(1, JalraRixManager.getStatusbarMode());
        assertTrue(settings.toggleKeyCodeMenu(false));
        assertTrue(JalraRixManager.isKeyDisabled("MENU"));
        // Unlike the boolean setters around it, toggleHomeKeyFunction returns an int, 0 here;
        // passing true leaves HOME not disabled.
        assertEquals(0, settings.toggleHomeKeyFunction(true));
        assertFalse(JalraRixManager.isKeyDisabled("HOME"));
        assertTrue(settings.setScreenOffTimeout(30000));
        assertEquals(30000, JalraRixManager.getScreenTimeOut());

        // Hour 3, minute 5, second 0 are read back through getSelfExamTime, and setting them also
        // turns on the scheduled reboot.
        settings.setSelfExamTime(3, 5, 0);
        TimeData exame = settings.getSelfExamTime();
        assertEquals(3, exame.getHour());
        assertEquals(5, exame.getMinute());
        assertTrue(JalraRixManager.isScheduledRebootEnabled());

        assertTrue(settings.setSystemTime(1797500000000L));
        // The new zone becomes the JVM default, which the next line reads through
        // TimeZone.getDefault().
        assertTrue(settings.setTimeZone(TimeZone.getTimeZone("America/Cuiaba")));
        assertEquals("America/Cuiaba", TimeZone.getDefault().getID());

        // The reboot goes through the PowerManager system service, and its shadow counts exactly
        // one.
        settings.reboot();
        assertEquals(1, shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).getTimesRebooted());
    }

    @Test
    public void telaSemDesligarUsaMaiorTempoPossivel() {
        Map<String, Object> props = new HashMap<>();
        props.put("KEY_CONTEXT", RuntimeEnvironment.getApplication());
        Settings settings = new WeipassDeviceProvider().getSettings(props);

        // A timeout of 0 returns true and is stored as Integer.MAX_VALUE rather than 0.
        assertTrue(settings.setScreenOffTimeout(0));

        assertEquals(Integer.MAX_VALUE, JalraRixManager.getScreenTimeOut());
    }
}
