/*
 * Tests two parts of the Network from AlvoniaDeviceProvider. configureApn is checked through
 * Gandi's ApnListGet and JalraRixManager's preferred APN. getAppsNetworkStats is fed by proxies
 * that contabilidadeDeTrafego registers with ShadowServiceManager under NETWORK_STATS_SERVICE
 * before the Network is built. configureApn succeeds once a SIM operator and subscriber are set;
 * without them it returns false and leaves the APN list unchanged.
 */
package br.com.calnolio.posandroid.hal.weipass.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.net.INetworkStatsService;
import android.net.INetworkStatsSession;
import android.net.NetworkStats;
import android.net.NetworkTemplate;
import android.os.Binder;
import android.os.JalraRixManager;
import android.provider.Telephony;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import br.com.alvonia.gandi.Gandi;
import br.com.calnolio.posandroid.hal.alvonia.provider.AlvoniaDeviceProvider;
import br.com.calnolio.posandroid.hal.api.network.ApnInfo;
import br.com.calnolio.posandroid.hal.api.network.AppNetworkStats;
import br.com.calnolio.posandroid.hal.api.network.Network;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AlvoniaNetworkTest {

    /**
     * Returns the first ContentValues whose APN column equals nome exactly, case included, or null
     * when none does.
     */
    private static ContentValues apn(List<ContentValues> apns, String nome) {
        for (ContentValues cv : apns) {
            if (nome.equals(cv.getAsString(Telephony.Carriers.APN))) {
                return cv;
            }
        }
        return null;
    }

    /**
     * The system's traffic accounting ("netstats"), answering for one uid: 1000 bytes in and 200
     * out on Wi-Fi, 3000 in and 400 out on mobile, split evenly over partes buckets (one per set).
     */
    private static void contabilidadeDeTrafego(final int uid, final int partes) {
        // Both proxies answer by method name only: asBinder gets a fresh Binder, and any other
        // method the handler does not name returns null.
        final INetworkStatsSession sessao = (INetworkStatsSession) Proxy.newProxyInstance(
                INetworkStatsSession.class.getClassLoader(), new Class<?>[]{INetworkStatsSession.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("getSummaryForAllUid")) {
                        // Wi-Fi and mobile come through the same method. The template's match rule
                        // picks the Wi-Fi figures (1000 in, 200 out); any other rule gets the
                        // mobile ones (3000 in, 400 out).
                        boolean wifi = ((NetworkTemplate) args[0]).getMatchRule() == NetworkTemplate.MATCH_WIFI;
                        NetworkStats stats = new NetworkStats(System.currentTimeMillis(), partes);
                        // Each set index gets an equal share by integer division, so partes = 2
                        // gives two buckets of 500/100 on Wi-Fi and 1500/200 on mobile.
                        // insertEntry's result is assigned back to stats.
                        for (int set = 0; set < partes; set++) {
                            stats = stats.insertEntry("if0", uid, set, NetworkStats.TAG_NONE,
                                    (wifi ? 1000 : 3000) / partes, 10, (wifi ? 200 : 400) / partes, 4, 0);
                        }
                        return stats;
                    }
                    if (method.getName().equals("getTaggedSummaryForAllUid")) {
                        // Tagged summaries come back empty, so tagged figures add nothing to the
                        // totals.
                        return new NetworkStats(System.currentTimeMillis(), 0);
                    }
                    return method.getName().equals("asBinder") ? new Binder() : null;
                });
        INetworkStatsService servico = (INetworkStatsService) Proxy.newProxyInstance(
                INetworkStatsService.class.getClassLoader(), new Class<?>[]{INetworkStatsService.class},
                (proxy, method, args) -> {
                    if (method.getName().startsWith("openSession")) {
                        return sessao;
                    }
                    return method.getName().equals("asBinder") ? new Binder() : null;
                });
        ShadowServiceManager.addBinderService(Context.NETWORK_STATS_SERVICE, INetworkStatsService.class, servico);
    }

    @Test
    public void configuraApnELeEstatisticas() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        contabilidadeDeTrafego(app.getApplicationInfo().uid, 1);
        // The subscriber id and SIM operator give configureApn a SIM to configure for; 72405
        // splits into MCC 724 and MNC 05, as asserted below.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("724050000000001");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("72405");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Map<String, Object> props = new HashMap<>();
        props.put("KEY_CONTEXT", app);
        Network network = new AlvoniaDeviceProvider().getNetwork(props);

        assertTrue(network.configureApn(new ApnInfo("onibus.claro.com.br", "CLARO ONIBUS", "claro", "claro")));

        List<ContentValues> apns = Gandi.getInstance(app).ApnListGet();
        ContentValues configurada = apn(apns, "onibus.claro.com.br");
        assertNotNull(configurada);
        assertEquals("724", configurada.getAsString(Telephony.Carriers.MCC));
        assertEquals("05", configurada.getAsString(Telephony.Carriers.MNC));
        // The preferred APN is reported as the row's _id in decimal text, so the integer id is
        // turned into a String before comparing.
        assertEquals(String.valueOf(configurada.getAsInteger(Telephony.Carriers._ID)), JalraRixManager.getPreferredApn());

        // The same APN again, in other case, is switched to and not added twice.
        assertTrue(network.configureApn(new ApnInfo("ONIBUS.CLARO.COM.BR", "CLARO ONIBUS", "claro", "claro")));
        // apns was read before the second configureApn, so equal sizes show that the upper-case
        // name matched the existing row.
        assertEquals(apns.size(), Gandi.getInstance(app).ApnListGet().size());

        List<AppNetworkStats> stats = network.getAppsNetworkStats();
        // One entry, named by the package of the uid the fake reports for. Its totals add both
        // kinds: tx 200 + 400 = 600 and rx 1000 + 3000 = 4000.
        assertEquals(1, stats.size());
        AppNetworkStats app0 = stats.get(0);
        assertEquals(app.getPackageName(), app0.getPackageName());
        assertEquals(200, app0.getWifiTxBytes());
        assertEquals(1000, app0.getWifiRxBytes());
        assertEquals(400, app0.getMobileTxBytes());
        assertEquals(3000, app0.getMobileRxBytes());
        assertEquals(600, app0.getTxBytes());
        assertEquals(4000, app0.getRxBytes());
    }

    @Test
    public void somaOsBaldesDoMesmoApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        contabilidadeDeTrafego(app.getApplicationInfo().uid, 2);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Map<String, Object> props = new HashMap<>();
        props.put("KEY_CONTEXT", app);

        // With two buckets per kind, 500 + 500 Wi-Fi rx and 1500 + 1500 mobile rx give the
        // asserted 1000 and 4000 only if the Network sums buckets that share a uid.
        AppNetworkStats app0 = new AlvoniaDeviceProvider().getNetwork(props).getAppsNetworkStats().get(0);

        assertEquals(1000, app0.getWifiRxBytes());
        assertEquals(4000, app0.getRxBytes());
    }

    @Test
    public void semChipNaoConfiguraApn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, Object> props = new HashMap<>();
        props.put("KEY_CONTEXT", app);
        // No SIM operator or subscriber is set in this test. The count is taken first because the
        // list may already hold rows, and it must not change.
        int antes = Gandi.getInstance(app).ApnListGet().size();

        assertFalse(new AlvoniaDeviceProvider().getNetwork(props).configureApn(new ApnInfo("sem.chip", "NENHUMA", "", "")));

        assertEquals(antes, Gandi.getInstance(app).ApnListGet().size());
    }
}
