package br.com.calnolio.posandroid.hal.landi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import br.com.calnolio.posandroid.hal.api.mifare.MifareCardCallback;
import br.com.calnolio.posandroid.hal.api.mifare.MifareKeyType;
import br.com.calnolio.posandroid.hal.api.network.ApnInfo;
import br.com.calnolio.posandroid.hal.landi.helper.DeviceHelperProvider;
import br.com.calnolio.posandroid.hal.landi.installer.LandiInstaller;
import br.com.calnolio.posandroid.hal.landi.mifare.LandiMifare;
import br.com.calnolio.posandroid.hal.landi.network.LandiNetwork;
import com.android.providers.telephony.TelephonyProvider;
import com.ingenico.lar.apos.DeviceHelper;
import com.ingenico.lar.apos.RfReaderStandIn;
import com.ingenico.lar.apos.TmsStandIn;

/**
 * Landi HAL jobs through the device-service stand-ins: install, Mifare read, APN.
 */
@RunWith(RobolectricTestRunner.class)
public class LandiJobsTest {

    /**
     * mifare1k copies this key into bytes 0–5 of every sector trailer, so it authenticates as key
     * A on any sector.
     */
    private static final byte[] KEY_A = {(byte) 0xA0, (byte) 0xA1, (byte) 0xA2, (byte) 0xA3, (byte) 0xA4, (byte) 0xA5};
    private static final byte[] UID = {0x04, 0x11, 0x22, 0x33};

    private Context context;
    private Map<String, Object> properties;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        properties = new HashMap<>();
        properties.put("KEY_CONTEXT", context);
        DeviceHelperProvider.INSTANCE.unbind();
    }

    @Test
    public void instalaPacoteEAutoridadeCertificadoraPeloTms() throws Exception {
        File apk = new File(context.getCacheDir(), "app.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[]{0x50, 0x4B, 0x03, 0x04});
        }
        // installSystemCertificationAuthority takes a directory and a bare name, and installs the
        // file named with that name plus .pkg from that directory. That is why root.pkg is created
        // here and why the recorded path ends in .pkg.
        File caDir = context.getCacheDir();
        new FileOutputStream(new File(caDir, "root.pkg")).close();
        LandiInstaller installer = new LandiInstaller(properties);

        assertEquals(0, installer.install(apk.getAbsolutePath()));
        assertEquals(0, installer.installSystemCertificationAuthority(caDir.getAbsolutePath(), "root"));
        // A missing file returns ERROR_FILE_NOT_FOUND and is not recorded, so the list below holds
        // exactly the two successful installs, in call order.
        assertEquals(TmsStandIn.ERROR_FILE_NOT_FOUND, installer.install(new File(caDir, "nao-existe.apk").getAbsolutePath()));

        TmsStandIn tms = (TmsStandIn) DeviceHelper.me().getTms();
        assertEquals(Arrays.asList(apk.getAbsolutePath(), new File(caDir, "root.pkg").getAbsolutePath()), tms.installed);
    }

    @Test
    public void removeAutoridadeCertificadoraInstalada() throws Exception {
        File ca = new File(context.getCacheDir(), "raiz.pkg");
        new FileOutputStream(ca).close();
        LandiInstaller installer = new LandiInstaller(properties);
        assertEquals(0, installer.installSystemCertificationAuthority(context.getCacheDir().getAbsolutePath(), "raiz"));

        assertEquals(0, installer.removeSystemCertificationAuthority(context.getCacheDir().getAbsolutePath(), "raiz"));
        TmsStandIn tms = (TmsStandIn) DeviceHelper.me().getTms();
        assertFalse(tms.installed.contains(ca.getAbsolutePath()));
    }

    /**
     * Builds a 1K card image of 64 blocks of 16 bytes, grouped as 16 sectors of 4. Each trailer
     * sits at block sector*4+3 and holds KEY_A in bytes 0–5 and 0xFF in bytes 10–15, where the
     * MIFARE Classic layout keeps key B. Absolute block 4 (sector 1, block 0) holds the ticket
     * text, and block 5 holds the value block.
     */
    private static byte[][] mifare1k() {
        byte[][] blocks = new byte[64][16];
        for (int sector = 0; sector < 16; sector++) {
            byte[] trailer = blocks[sector * 4 + 3];
            System.arraycopy(KEY_A, 0, trailer, 0, 6);
            Arrays.fill(trailer, 10, 16, (byte) 0xFF);
        }
        blocks[4] = "BILHETE 0001234 ".getBytes();
        // block 5: value block holding 100
        blocks[5] = new byte[]{100, 0, 0, 0, (byte) 0x9B, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 100, 0, 0, 0, 5, (byte) 0xFA, 5, (byte) 0xFA};
        return blocks;
    }

    @Test
    public void detectaCartaoMifareELeBlocoDoSetorAutenticado() throws Exception {
        LandiMifare mifare = new LandiMifare(properties);
        RfReaderStandIn reader = (RfReaderStandIn) DeviceHelper.me().getRfReader();
        final byte[][] detected = new byte[1][];
        mifare.detectCards(new MifareCardCallback() {
            @Override
            public void onSuccess(byte[] uid) {
                detected[0] = uid;
            }

            @Override
            public void onError(int code) {
                throw new AssertionError("onError " + code);
            }
        });
        reader.presentCard(UID, mifare1k());

        assertArrayEquals(UID, detected[0]);
        assertEquals(0, mifare.authenticateSector(MifareKeyType.TypeA, KEY_A, (byte) 1));
        byte[] data = new byte[16];
        assertEquals(0, mifare.readBlock((byte) 1, (byte) 0, data));
        assertEquals("BILHETE 0001234 ", new String(data));
    }

    @Test
    public void chaveErradaNaoAutenticaEIncrementoGravaOValor() throws Exception {
        LandiMifare mifare = new LandiMifare(properties);
        RfReaderStandIn reader = (RfReaderStandIn) DeviceHelper.me().getRfReader();
        reader.presentCard(UID, mifare1k());
        mifare.detectCards(new MifareCardCallback() {
            @Override
            public void onSuccess(byte[] uid) {
            }

            @Override
            public void onError(int code) {
            }
        });

        // KEY_A offered as TypeB meets the 0xFF bytes in the trailer and fails with -60, and the
        // read that follows the failed authentication also returns -60.
        assertEquals(-60, mifare.authenticateSector(MifareKeyType.TypeB, KEY_A, (byte) 1));
        assertEquals(-60, mifare.readBlock((byte) 1, (byte) 0, new byte[16]));

        assertEquals(0, mifare.authenticateSector(MifareKeyType.TypeA, KEY_A, (byte) 1));
        assertEquals(0, mifare.incrementValue((byte) 1, (byte) 1, (byte) 5));
        assertEquals(105, reader.block(5)[0]);
        assertEquals(0, mifare.decrementValue((byte) 1, (byte) 1, (byte) 10));
        assertEquals(95, reader.block(5)[0]);
    }

    @Test
    public void configuraApnNovaComoPreferidaEReusaAExistente() throws Exception {
        TelephonyProvider provider = Robolectric.buildContentProvider(TelephonyProvider.class).create(TelephonyProvider.AUTHORITY).get();
        // The SIM operator is the source of MCC and MNC: 72405 becomes mcc 724 and mnc 05, and
        // 72405 is kept whole as numeric.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("72405");
        LandiNetwork network = new LandiNetwork(properties);
        ApnInfo apn = new ApnInfo("bus.operadora.br", "Operadora", "user", "senha", null);

        // The second identical call reuses the first row instead of adding one: the query finds
        // one row, and its _id is the preferred id.
        assertTrue(network.configureApn(apn));
        assertTrue(network.configureApn(apn));

        Cursor c = context.getContentResolver().query(Uri.parse("content://telephony/carriers"),
                new String[]{"_id", "apn", "mcc", "mnc", "numeric"}, null, null, null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals(provider.preferredApnId, c.getLong(0));
        assertEquals("bus.operadora.br", c.getString(1));
        assertEquals("724", c.getString(2));
        assertEquals("05", c.getString(3));
        assertEquals("72405", c.getString(4));
        c.close();
    }

    @Test
    public void semSimNaoConfiguraApn() throws Exception {
        TelephonyProvider provider = Robolectric.buildContentProvider(TelephonyProvider.class).create(TelephonyProvider.AUTHORITY).get();
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("");

        // With an empty SIM operator there is nothing to split into MCC and MNC, so configureApn
        // returns false and preferredApnId is left at -1.
        assertFalse(new LandiNetwork(properties).configureApn(new ApnInfo("bus.operadora.br", "Operadora", null, null, null)));
        assertEquals(-1, provider.preferredApnId);
    }
}
