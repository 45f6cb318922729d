package br.com.dorsario.praxiolunavendaembarcada;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PatternMatcher;

import com.getnet.pagamento.PagamentoDeeplinkStandIn;
import com.usdk.apiservice.DeviceServiceStandInBinding;

import org.robolectric.shadows.ShadowPackageManager;

/**
 * Robolectric runs this in place of VendaEmbarcadaApplication (its "Test" + name lookup), and installs the terminal's
 * other apps as the device holds them: the USDK device service, which the Application binds at start, and the Getnet
 * payment app's deep link activity (getnet://pagamento/v3/payment), both stand-ins here.
 */
public class TestVendaEmbarcadaApplication extends VendaEmbarcadaApplication {
    @Override
    public void onCreate() {
        DeviceServiceStandInBinding.registrar(this);
        ComponentName pagamento = new ComponentName("com.getnet.pagamento", PagamentoDeeplinkStandIn.class.getName());
        IntentFilter deepLink = new IntentFilter(Intent.ACTION_VIEW);
        deepLink.addCategory(Intent.CATEGORY_DEFAULT);
        deepLink.addDataScheme("getnet");
        deepLink.addDataAuthority("pagamento", null);
        deepLink.addDataPath("/v3/payment", PatternMatcher.PATTERN_LITERAL);
        ShadowPackageManager pm = shadowOf(getPackageManager());
        pm.addActivityIfNotPresent(pagamento);
        pm.addIntentFilterForActivity(pagamento, deepLink);
        super.onCreate();
    }
}
