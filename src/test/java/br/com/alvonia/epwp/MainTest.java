package br.com.alvonia.epwp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import br.com.alvonia.epwp.util.CAPKData;
import br.com.alvonia.epwp.util.TerminalSettings;
import br.com.alvonia.epwp.util.Utils;
import jalrarix.sdk4.emv.service.BinderPoolService;
import sdk4.jalrarix.libemvbinder.CAPK;
import sdk4.jalrarix.libemvbinder.EmvAppList;
import sdk4.jalrarix.libemvbinder.EmvCore;
import sdk4.jalrarix.libemvbinder.EmvParam;
import sdk4.jalrarix.libemvbinder.EmvServiceBinding;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    private static final String PAN = "5413330089010434";
    private static final String TRACK2 = "5413330089010434D2512201000000000F";

    private Context context;
    private BinderPoolService service;

    /**
     * What Main.init(Context) sets up, without its native Main.init() (no native library here).
     */
    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        service = EmvServiceBinding.registerService();
        TerminalSettings.settingsData = new byte[3][];
        Main.context = context;
        Main.emv = EmvServiceBinding.offMainThread(() -> new EmvCore(context));
        Main.ts = new TerminalSettings(context, Main.emv);
        Main.capkData = new CAPKData(context, Main.emv);
    }

    /** AID and CA key loaded through the EMV client, as the terminal settings would. */
    private void loadMastercardConfig() throws Exception {
        EmvAppList app = new EmvAppList(context);
        app.setAID("A0000000041010");
        app.setCL_FloorLimit(5000L);
        app.setCL_TransLimit(20000L);
        app.setCL_CVMLimit(7500L);
        Main.emv.addAID(app.toByteArray());

        CAPK capk = new CAPK(context);
        capk.setRID("A000000004");
        capk.setKeyID("F1");
        capk.setModul("A0B1C2D3");
        capk.setExponent("03");
        Main.emv.addCAPK(capk.toByteArray());
    }

    private void presentCard() {
        Map<Integer, byte[]> card = new HashMap<>();
        card.put(0x4F, Utils.hexStringToByteArray("A0000000041010"));
        card.put(0x5A, Utils.hexStringToByteArray(PAN));
        card.put(0x57, Utils.hexStringToByteArray(TRACK2));
        card.put(0x5F24, Utils.hexStringToByteArray("251231"));
        card.put(0x8F, new byte[]{(byte) 0xF1});
        service.presentCard(card);
    }

    /** Header (type, exponent, amount, other amount, currency, 4 bytes) then a template with 9A and 9F21. */
    private static byte[] transactionInput(String amountBcd) {
        return Utils.hexStringToByteArray("0002" + amountBcd + "000000000000" + "0986" + "00000000"
                + "700B" + "9A03261217" + "9F2103101500");
    }

    @Test
    public void transacaoSemContatoChegaAoResultadoComTlvsETrilha() throws Exception {
        loadMastercardConfig();
        presentCard();

        assertEquals(0, Main.combinationSelection(transactionInput("000000001500")));
        assertEquals(0, Main.kernelActivation());

        byte[] start = new byte[8];
        byte[] fields = new byte[6];
        byte[] msg = new byte[22];
        assertEquals(0, Main.getOutcome(start, fields, msg));
        assertEquals(0x10, start[0]);           // approved
        assertEquals(0x03, msg[0]);             // "Approved"
        assertArrayEquals(new byte[]{0x09, (byte) 0x86}, Arrays.copyOfRange(msg, 20, 22));

        byte[] buf = new byte[64];
        int[] len = new int[1];
        assertEquals(0, Main.getTLV(0x9F02, buf, len)); // amount given through Callback 0xB03
        assertEquals("000000001500", Utils.byteArrayToHexString(buf, len[0]));
        assertEquals(0, Main.getTLV(0x9A, buf, len));
        assertEquals("261217", Utils.byteArrayToHexString(buf, len[0]));
        assertEquals(0, Main.getTLV(0x5A, buf, len));
        assertEquals(PAN, Utils.byteArrayToHexString(buf, len[0]));
        assertEquals(0, Main.getTLV(0x9F6B, buf, len)); // track 2: kernel hex text back to bytes
        assertEquals(TRACK2, Utils.byteArrayToHexString(buf, len[0]));
    }

    @Test
    public void selecaoSemCartaoNoCampoDevolve40() throws Exception {
        loadMastercardConfig();

        assertEquals(40, Main.combinationSelection(transactionInput("000000001500")));
    }

    @Test
    public void getTlvSemDadoDevolve24ETag84CaiPara4F() throws Exception {
        loadMastercardConfig();
        presentCard();
        assertEquals(0, Main.combinationSelection(transactionInput("000000001500")));

        byte[] buf = new byte[64];
        int[] len = {5};
        assertEquals(24, Main.getTLV(0x9F10, buf, len));
        assertEquals(0, len[0]);

        service.kernel.tlv.remove(0x84);
        assertEquals(0, Main.getTLV(0x84, buf, len));
        assertEquals("A0000000041010", Utils.byteArrayToHexString(buf, len[0]));
    }

    @Test
    public void addAidGravaParametrosDoTerminalEGuardaATabela() throws Exception {
        byte[] table = {0x01, 0x02, 0x03};
        Main.addAID(0, table);

        byte[] buf = new byte[1024];
        int[] len = new int[1];
        Main.emv.getParam(buf, len);
        EmvParam param = new EmvParam(context);
        param.parseByteArray(buf);
        assertEquals(0xE0F8C8, param.getTermCapab());
        assertEquals(1, param.getSupportPSESel());
        assertEquals(0L, param.getTransType());
        assertArrayEquals(table, Utils.read(new File(context.getFilesDir(), "0"), 100));
    }

    @Test
    public void deleteConfsApagaSoOsGruposDaMascara() throws Exception {
        loadMastercardConfig();
        Main.setPID(new byte[]{0x01, 0x02});
        Main.setExceptPAN(Utils.hexStringToByteArray(PAN));
        Main.setCAPKRevoke(Utils.hexStringToByteArray("A000000004"), 0xF1, new byte[]{0x00, 0x10, 0x00});

        assertEquals(0, Main.deleteConfs((byte) 0x05)); // AIDs and PIDs

        assertTrue(service.kernel.aids.isEmpty());
        assertTrue(service.kernel.pids.isEmpty());
        assertEquals(1, service.kernel.capks.size());
        assertEquals(1, service.kernel.exceptPans.size());
        assertEquals(1, service.kernel.revokedKeys.size());
    }
}
