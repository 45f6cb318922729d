/*
 * Checks the Mifare from WeipassDeviceProvider against a card simulated by ContactlessImpl:
 * detection, an authenticated write and read-back, and refusal of a wrong key. leitorComCartao
 * starts detection, presents the card, and returns the reader once detection is done. retiraCartao
 * powers the reader off and removes the card after every test, because the card is placed through
 * static calls on ContactlessImpl.
 */
package br.com.calnolio.posandroid.hal.weipass.mifare;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.alvonia.gedi.ContactlessImpl;
import br.com.calnolio.posandroid.hal.api.mifare.Mifare;
import br.com.calnolio.posandroid.hal.api.mifare.MifareCardCallback;
import br.com.calnolio.posandroid.hal.api.mifare.MifareKeyType;
import br.com.calnolio.posandroid.hal.weipass.provider.WeipassDeviceProvider;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AlvoniaMifareTest {

    private static final byte[] UID = {0x04, (byte) 0xA1, 0x22, 0x5B};
    /**
     * Every byte is -1, that is 0xFF; the simulated card accepts it as key A for sector 2.
     */
    private static final byte[] CHAVE_PADRAO = {-1, -1, -1, -1, -1, -1};

    private Mifare mifare;

    private Mifare leitorComCartao() throws InterruptedException {
        Map<String, Object> props = new HashMap<>();
        props.put("KEY_CONTEXT", RuntimeEnvironment.getApplication());
        // Kept in the field so that retiraCartao can power the reader off even when a test fails
        // midway.
        mifare = new WeipassDeviceProvider().getMifare(props);
        final byte[][] detectado = new byte[1][];
        // Counted down on error as well as on success, so a failed detection ends the wait at once
        // and fails the UID check instead of running out the five seconds.
        final CountDownLatch fim = new CountDownLatch(1);
        mifare.detectCards(new MifareCardCallback() {
            @Override
            public void onSuccess(byte[] uid) {
                detectado[0] = uid;
                fim.countDown();
            }

            @Override
            public void onError(int errorCode) {
                fim.countDown();
            }
        });
        // The card arrives while the reader is polling.
        Thread.sleep(200);
        ContactlessImpl.presentCard(new ContactlessImpl.MifareCard(UID));
        assertTrue(fim.await(5, TimeUnit.SECONDS));
        assertArrayEquals(UID, detectado[0]);
        return mifare;
    }

    @After
    public void retiraCartao() {
        if (mifare != null) {
            mifare.powerOff();
        }
        ContactlessImpl.removeCard();
    }

    @Test
    public void detectaLeEGravaBloco() throws Exception {
        Mifare leitor = leitorComCartao();
        // The text is exactly 16 ASCII bytes; copyOf fixes the array at the 16-byte block size
        // either way.
        byte[] dados = Arrays.copyOf("PASSE 0001 SALDO".getBytes(StandardCharsets.US_ASCII), 16);

        assertEquals(0, leitor.authenticateSector(MifareKeyType.TypeA, CHAVE_PADRAO, (byte) 2));
        assertEquals(0, leitor.writeBlock((byte) 2, (byte) 1, dados));
        byte[] lido = new byte[16];
        assertEquals(0, leitor.readBlock((byte) 2, (byte) 1, lido));

        assertArrayEquals(dados, lido);
    }

    @Test
    public void chaveErradaNaoAutenticaENaoLe() throws Exception {
        Mifare leitor = leitorComCartao();

        assertEquals(-63, leitor.authenticateSector(MifareKeyType.TypeB, new byte[]{1, 2, 3, 4, 5, 6}, (byte) 0));
        assertEquals(-63, leitor.readBlock((byte) 0, (byte) 1, new byte[16]));
    }
}
