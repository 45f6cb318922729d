/*
 * Tests InfoManager under Robolectric. Merchant settings come from the CieloTerminalProvider
 * content provider, where they are parsed from a JSON string in the MERCHANT_DATA column. The
 * battery level is derived from the sticky ACTION_BATTERY_CHANGED broadcast.
 */
package cielo.sdk.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.BatteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cielo.orders.domain.Settings;
import cielo.terminal.CieloTerminalProvider;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InfoManagerTest {

    @Test
    public void leOsDadosDoEstabelecimentoDoProvedorDoTerminal() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(CieloTerminalProvider.class, CieloTerminalProvider.MERCHANT_AUTHORITY);
        Uri merchantInfo = Uri.parse("content://cielo.merchant.consult.provider/merchantInfo");

        // With nothing stored yet, getSettings still returns a Settings object, whose merchant
        // code is null.
        assertNull("sem dados o terminal dá Settings vazio", new InfoManager().getSettings(app).getMerchantCode());

        ContentValues dados = new ContentValues();
        // The JSON fields merchantCode and logicNumber come back through getMerchantCode and
        // getLogicNumber.
        dados.put("MERCHANT_DATA", "{\"merchantCode\":\"1020304050\",\"logicNumber\":\"12345678-9\"}");
        app.getContentResolver().insert(merchantInfo, dados);
        Settings settings = new InfoManager().getSettings(app);

        assertEquals("1020304050", settings.getMerchantCode());
        assertEquals("12345678-9", settings.getLogicNumber());
    }

    @Test
    public void nivelDaBateria() {
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast is sticky, so it stays available to InfoManager after it has been sent.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 100));

        // Level 45 over scale 100 gives 45 / 100 = 0.45.
        assertEquals(0.45f, new InfoManager().getBatteryLevel(app), 0.0001f);
    }
}
