/*
 * Checks that the clock from GEDI.getInstance changes the time zone: TimeZoneSet must return true,
 * and the JVM default TimeZone must then report the requested ID.
 */
package br.com.alvonia.gedi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class ClockTest {

    @Test
    public void trocaOFusoHorario() {
        assertTrue(GEDI.getInstance(RuntimeEnvironment.getApplication()).getCLOCK()
                .TimeZoneSet(TimeZone.getTimeZone("America/Cuiaba")));

        assertEquals("America/Cuiaba", TimeZone.getDefault().getID());
    }
}
