/*
 * Runs the Pinpad from AlvoniaDeviceProvider against simulated hardware: PPCompNative swipes and
 * taps cards, the PIN keyboard runs as a Robolectric activity, and AudioImpl and LedImpl record
 * beeps and LEDs. Results reach resultados through the callback given to getCard or getPIN, and
 * proximo takes them in order. Display requests go to a Tela. Each getCard returns 0 and queues a
 * status-2 result before any card is presented.
 */
package br.com.calnolio.posandroid.hal.weipass.pinpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.alvonia.gedi.AudioImpl;
import br.com.alvonia.gedi.LedImpl;
import br.com.alvonia.gedi.enums.GEDI_LED_e_Id;
import br.com.alvonia.ppcomp.IPPCompConstants;
import br.com.alvonia.ppcomp.PPComp;
import br.com.alvonia.ppcomp.PPCompException;
import br.com.alvonia.ppcomp.PPCompNative;
import br.com.calnolio.posandroid.hal.alvonia.provider.AlvoniaDeviceProvider;
import br.com.calnolio.posandroid.hal.api.bc.Pinpad;
import br.com.calnolio.posandroid.hal.api.bc.PinpadCallbacks;
import br.com.calnolio.posandroid.hal.api.bc.PinpadResult;
import br.com.calnolio.posandroid.hal.weipass.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AlvoniaPinpadTest {

    /** What the pinpad asked the application to show. */
    static class Tela implements PinpadCallbacks {
        /**
         * These are copy-on-write lists because callbacks add to them while the test thread scans
         * them in polling loops. An event is stored as event:message, so event 15 with SENHA:
         * reads 15:SENHA:.
         */
        final List<String> eventos = new CopyOnWriteArrayList<>();
        final List<String> ecos = new CopyOnWriteArrayList<>();

        @Override
        public void onEvent(int event, String message) {
            eventos.add(event + ":" + message);
        }

        @Override
        public void onShowPinEntry(String text, int x, int y) {
            ecos.add(text);
        }

        @Override
        public void onShowMenu(int type, String title, MenuItem[] items, MenuResult menuResult) {
        }

        @Override
        public void onAbort() {
            eventos.add("abort");
        }
    }

    private final BlockingQueue<PinpadResult> resultados = new LinkedBlockingQueue<>();

    private PinpadResult proximo() throws InterruptedException {
        // Each wait is bounded at ten seconds; a null from poll fails with a message instead of
        // hanging.
        PinpadResult resultado = resultados.poll(10, TimeUnit.SECONDS);
        assertNotNull("pinpad answered nothing", resultado);
        return resultado;
    }

    private static Pinpad pinpad(Tela tela) {
        Map<String, Object> props = new HashMap<>();
        props.put("KEY_CONTEXT", RuntimeEnvironment.getApplication());
        Map<String, Object> runtime = new HashMap<>();
        runtime.put("PIN_KBD_LAYOUT_ID", R.layout.layout_pin_hal_alvonia);
        return new AlvoniaDeviceProvider().getPinpad(props, runtime, tela);
    }

    @Test
    public void leCartaoESenhaNoTecladoDaTela() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Tela tela = new Tela();
        Pinpad pinpad = pinpad(tela);
        assertEquals(0, pinpad.open());

        assertEquals(0, pinpad.getCard("00", resultados::add));
        assertEquals(2, proximo().getStatus());
        PPCompNative.swipeCard("B4111111111111111^SILVA/JOAO              ^2812101000000000000",
                "4111111111111111=28121010000000000000");
        PinpadResult cartao = proximo();
        assertEquals("GCR", cartao.getCommand());
        assertEquals(0, cartao.getStatus());
        // Data starts with 00 for a swipe, where the tap test sees 06. The fragment checked is 16,
        // then the 16-digit PAN, then three spaces.
        assertTrue(cartao.getData().startsWith("00"));
        assertTrue(cartao.getData().contains("164111111111111111   "));

        // The pinpad waits about one second for its keyboard; the first inflation under Robolectric
        // takes longer, so the layout is loaded once beforehand.
        Robolectric.buildActivity(PinKBDActivity.class,
                new Intent().putExtra("PIN_KBD_LAYOUT_ID", R.layout.layout_pin_hal_alvonia)).setup().get().finish();
        // Clears the references the warm-up activity left, so the ones read after getPIN belong to
        // the keyboard the pinpad opens.
        PinKBDReferencesHelper.instance().resetValues();

        assertEquals(0, pinpad.getPIN("", resultados::add));
        // The pinpad opens the on-screen keyboard and binds its keys.
        Intent teclado = null;
        // Up to 100 checks, 10 ms apart, since the intent may not have been started yet when
        // getPIN returns.
        for (int i = 0; i < 100 && teclado == null; i++) {
            teclado = shadowOf(app).getNextStartedActivity();
            if (teclado == null) {
                Thread.sleep(10);
            }
        }
        assertNotNull(teclado);
        // Built by hand from the captured intent, since Robolectric only records started
        // activities and does not run them.
        PinKBDActivity activity = Robolectric.buildActivity(PinKBDActivity.class, teclado).setup().get();
        PinKBDReferences teclas = PinKBDReferencesHelper.instance().getPinKBDReferences();
        // performClick does nothing before the pinpad attaches its listeners, so the test waits up
        // to 2 s for Enter to get one.
        for (int i = 0; i < 200 && !teclas.getBtnEnter().hasOnClickListeners(); i++) {
            Thread.sleep(10);
        }
        teclas.getBtn1().performClick();
        teclas.getBtn2().performClick();
        teclas.getBtn3().performClick();
        teclas.getBtn4().performClick();
        // Waiting for **** in tela.ecos shows that the pinpad took all four digits before the
        // label is read.
        for (int i = 0; i < 200 && !tela.ecos.contains("****"); i++) {
            Thread.sleep(10);
        }
        // The echo reaches the keyboard's label through the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("****", ((TextView) activity.getWindow().getDecorView().findViewWithTag("lblDigits")).getText().toString());
        teclas.getBtnEnter().performClick();

        PinpadResult senha = proximo();
        assertEquals("GPN", senha.getCommand());
        assertEquals(0, senha.getStatus());
        // ISO 9564 format 0: 041234FFFFFFFFFF xor 0000111111111111
        assertEquals("041225EEEEEEEEEE", senha.getData());
        assertTrue(tela.eventos.contains("15:SENHA:"));
        // After the result the pinpad closes its keyboard.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void comandoRecusadoPeloPinpadChegaComoErro() {
        PPComp ppComp = PPComp.getInstance(RuntimeEnvironment.getApplication());
        // Called directly on the instance from PPComp.getInstance, with no Pinpad opened; the
        // unknown command XYZ makes PP_SendCmd throw a PPCompException carrying PP_INVCALL.
        PPCompException erro = assertThrows(PPCompException.class, () -> ppComp.PP_SendCmd("XYZ"));
        assertEquals(IPPCompConstants.PP_INVCALL, erro.getErrorCode());
    }

    @Test
    public void abortarCancelaLeituraDeCartao() throws Exception {
        Tela tela = new Tela();
        Pinpad pinpad = pinpad(tela);
        assertEquals(0, pinpad.open());
        assertEquals(0, pinpad.getCard("00", resultados::add));
        assertEquals(2, proximo().getStatus());

        // abort comes while getCard waits for a card; the pending read ends with status 13, and
        // the Tela records onAbort as abort.
        pinpad.abort();

        PinpadResult resultado = proximo();
        assertEquals(13, resultado.getStatus());
        assertTrue(tela.eventos.contains("abort"));
    }

    @Test
    public void cartaoPorAproximacaoAcendeLedVerdeEApita() throws Exception {
        Pinpad pinpad = pinpad(new Tela());
        assertEquals(0, pinpad.open());
        int bipes = AudioImpl.getBeepCount();
        assertEquals(0, pinpad.getCard("00", resultados::add));
        assertEquals(2, proximo().getStatus());

        PPCompNative.tapCard("5555666677778884=30011010000000000000");

        PinpadResult cartao = proximo();
        assertEquals(0, cartao.getStatus());
        assertTrue(cartao.getData().startsWith("06"));
        assertTrue(LedImpl.isOn(GEDI_LED_e_Id.GEDI_LED_ID_CONTACTLESS_GREEN));
        // The beep may come after the result, so the count is polled for up to 2 s, and exactly
        // one more beep is expected.
        for (int i = 0; i < 200 && AudioImpl.getBeepCount() == bipes; i++) {
            Thread.sleep(10);
        }
        assertEquals(bipes + 1, AudioImpl.getBeepCount());
    }

    @Test
    public void tabelasDesatualizadasAvisamEALeituraContinua() throws Exception {
        Pinpad pinpad = pinpad(new Tela());
        assertEquals(0, pinpad.open());
        // Tables of acquirer 01, version 1226120000.
        assertEquals(0, pinpad.tableLoadInit("011226120000"));
        assertEquals(0, pinpad.tableLoadRec("0141A0000000041010"));
        assertEquals(0, pinpad.tableLoadEnd());

        // Acquirer 01, application 99, R$ 42,50 on 17/12/26 10:15, with older tables (1226110000).
        assertEquals(0, pinpad.getCard("0199000000004250261217101500" + "1226110000", resultados::add));
        assertEquals(2, proximo().getStatus());
        // The outdated version adds a status-20 result after the usual status 2; the read still
        // waits for a card and ends in GCR with status 0.
        assertEquals(20, proximo().getStatus());
        PPCompNative.swipeCard("", "4111111111111111=28121010000000000000");

        PinpadResult cartao = proximo();
        assertEquals("GCR", cartao.getCommand());
        assertEquals(0, cartao.getStatus());
    }
}
