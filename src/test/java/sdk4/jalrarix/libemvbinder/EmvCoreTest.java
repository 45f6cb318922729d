/*
 * Exercises EmvCore against the BinderPoolService registered by EmvServiceBinding. The tests check
 * that AID and CAPK data round-trip through the kernel, that null input is refused before any call
 * reaches the service, that option flags are stored as spParams, and that EMVCallbackHelper parses
 * an AID candidate list. Each EmvCore is built through EmvServiceBinding.offMainThread, and
 * assertions read service.kernel directly.
 */
package sdk4.jalrarix.libemvbinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jalrarix.sdk4.emv.service.BinderPoolService;
import sdk4.jalrarix.libemvbinder.utils.ByteUtil;

@RunWith(RobolectricTestRunner.class)
public class EmvCoreTest {

    private Context context;
    private BinderPoolService service;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The service is kept so tests can inspect what its kernel stored.
        service = EmvServiceBinding.registerService();
    }

    @Test
    public void configuracaoDeAidECapkChegaAoKernelEVoltaPeloGetAidGetCapk() throws Exception {
        EmvCore core = EmvServiceBinding.offMainThread(() -> new EmvCore(context));

        EmvAppList app = new EmvAppList(context);
        app.setAID("A0000000041010");
        app.setCL_TransLimit(20000L);
        app.setCL_CVMLimit(7500L);
        app.setTermCapab(0xE0F8C8);
        // A return of 0 means the kernel took the entry.
        assertEquals(0, core.addAID(app.toByteArray()));

        CAPK capk = new CAPK(context);
        capk.setRID("A000000004");
        capk.setKeyID("F1");
        capk.setModul("C0FFEE");
        assertEquals(0, core.addCAPK(capk.toByteArray()));
        assertEquals(0, core.setTermConfig(new byte[]{0x22, (byte) 0xE0, (byte) 0xF8, (byte) 0xC8}));

        // 512 bytes is the buffer each read copies an entry into; len is a one-element array the
        // call fills with a length.
        byte[] buf = new byte[512];
        int[] len = new int[1];
        assertEquals(0, core.getAID(0, buf, len));
        EmvAppList lido = new EmvAppList(context);
        // Parsing the bytes back must give the same AID, contactless CVM limit and terminal
        // capabilities that were set.
        lido.parseByteArray(buf);
        assertEquals("A0000000041010", lido.getAID());
        assertEquals(7500L, lido.getCL_CVMLimit());
        assertEquals(0xE0F8C8, lido.getTermCapab());

        assertEquals(0, core.getCAPK(0, buf, len));
        CAPK capkLido = new CAPK(context);
        capkLido.parseByteArray(buf);
        assertEquals("F1", capkLido.getKeyID());

        assertEquals(0, core.delAllAID());
        // Once delAllAID has run, index 0 no longer exists and getAID returns non-zero.
        assertNotEquals(0, core.getAID(0, buf, len));
    }

    @Test
    public void entradaNulaVoltaErroSemChamarOServico() throws Exception {
        EmvCore core = EmvServiceBinding.offMainThread(() -> new EmvCore(context));

        // Each null argument returns ERROR, and the kernel's aids and tlv stay empty, which proves
        // nothing was sent.
        assertEquals(EmvCore.ERROR, core.addAID(null));
        assertEquals(EmvCore.ERROR, core.addCAPK(null));
        assertEquals(EmvCore.ERROR, core.setTLV(0x9A, null));
        assertEquals(0, service.kernel.aids.size());
        assertEquals(0, service.kernel.tlv.size());
    }

    @Test
    public void flagsDeOpcaoVaoComoIdTamanhoValor() throws Exception {
        EmvCore core = EmvServiceBinding.offMainThread(() -> new EmvCore(context));

        core.SetInquiry(true);
        core.enablePINPypass(false);
        core.setWTX(new byte[]{0x12, 0x34}, 2);

        // The flags land under spParams keys 5, 7 and 4, as a one-byte 1, a one-byte 0 and the raw
        // WTX bytes.
        org.junit.Assert.assertArrayEquals(new byte[]{1}, service.kernel.spParams.get(5));
        org.junit.Assert.assertArrayEquals(new byte[]{0}, service.kernel.spParams.get(7));
        org.junit.Assert.assertArrayEquals(new byte[]{0x12, 0x34}, service.kernel.spParams.get(4));
        // A 300-byte WTX value is refused with ERROR.
        assertEquals(EmvCore.ERROR, core.setWTX(new byte[300], 300));
    }

    @Test
    public void dezCandidatosNoByteDeContagem0x0AVoltamDezNomes() {
        // timeout 30, try count 1, count 0x0A, then "APP0".."APP9" separated by 00 0A
        StringBuilder hex = new StringBuilder("1E010A");
        for (int i = 0; i < 10; i++) {
            // i > 0 keeps a separator from coming before the first name, and 0x30 + i gives the
            // digits '0' to '9'.
            hex.append(i > 0 ? "000A" : "").append("415050").append(Integer.toHexString(0x30 + i));
        }
        byte[] dados = ByteUtil.hexString2Bytes(hex.toString());

        // Both parsers must find all ten names from count byte 0x0A; the last one is "APP9" and
        // the timeout byte 0x1E reads as 30.
        assertEquals(10, EMVCallbackHelper.getAidCandidateList(dados).length);
        EMVCallbackHelper.callbackAIDListBean lista = EMVCallbackHelper.getAidCandidateListEx(dados);
        assertEquals(10, lista.getAidStrArray().length);
        assertEquals("APP9", lista.getAidStrArray()[9]);
        assertEquals(30, lista.getTimeout());
    }
}
