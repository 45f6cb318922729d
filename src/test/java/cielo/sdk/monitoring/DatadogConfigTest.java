/*
 * Tests that setupDatadog initialises the Datadog SDK with data read from the terminal. It uses
 * the merchant settings from InfoManager and the serial number from the terminal-info authority of
 * CieloTerminalProvider. Before any data is inserted, getSerialNumber returns "undefined".
 */
package cielo.sdk.monitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.net.Uri;

import com.datadog.android.Datadog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cielo.sdk.info.InfoManager;
import cielo.terminal.CieloTerminalProvider;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DatadogConfigTest {

    @Test
    public void configuraOMonitoramentoComEstabelecimentoESerieDoTerminal() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(CieloTerminalProvider.class, CieloTerminalProvider.MERCHANT_AUTHORITY);
        Robolectric.setupContentProvider(CieloTerminalProvider.class, CieloTerminalProvider.TERMINAL_AUTHORITY);
        assertEquals("undefined", DatadogConfigKt.getSerialNumber(app));

        ContentValues merchant = new ContentValues();
        merchant.put("MERCHANT_DATA", "{\"merchantCode\":\"1020304050\",\"logicNumber\":\"12345678-9\"}");
        app.getContentResolver().insert(Uri.parse("content://cielo.merchant.consult.provider/merchantInfo"), merchant);
        ContentValues terminal = new ContentValues();
        terminal.put("SERIAL_NUMBER", "8000123456");
        app.getContentResolver().insert(Uri.parse("content://cielo.terminalInfo.consult.provider/terminalInfo"), terminal);

        // Settings are read only after both inserts, so they carry the inserted merchant data.
        DatadogConfigKt.setupDatadog(app, new InfoManager().getSettings(app));

        assertTrue(Datadog.isInitialized());
        // The user id joins the merchant code and the logic number with a dash: "1020304050" + "-"
        // + "12345678-9".
        assertEquals("1020304050-12345678-9", Datadog.INSTANCE.getUserId());
        // The serial number from the terminal provider is kept in the user's extra info under
        // "serialNumber".
        assertEquals("8000123456", Datadog.INSTANCE.getUserExtraInfo().get("serialNumber"));
        assertEquals("order-manager-sdk-library", Datadog.INSTANCE.getCredentials().getServiceName());
    }
}
