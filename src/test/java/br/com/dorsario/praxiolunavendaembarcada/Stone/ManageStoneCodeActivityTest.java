/*
 * Checks the Stone Code screen against a stubbed Stone session. The session starts with one code
 * taken from a system property. The test activates a second code through the text field and add
 * button, then deactivates the first by tapping it in the list and confirming. Each step is
 * checked through the latest toast, the list adapter and the session's user model list.
 */
package br.com.dorsario.praxiolunavendaembarcada.Stone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import br.com.dorsario.praxiolunavendaembarcada.R;
import stone.utils.Stone;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ManageStoneCodeActivityTest {

    /**
     * Stone keeps its session in static state, so this marks 206192723 as not activated and ends
     * the session; otherwise the next test would start with that code already active.
     */
    @After
    public void encerra() {
        Stone.registrarAtivacao("206192723", false);
        Stone.encerrarSessao();
    }

    @Test
    public void ativaUmNovoStoneCodeEDesativaOTocadoNaLista() {
        // The property must be set before iniciarSessao reads it and cleared right after, so
        // 100200300 exists only in this session; that is why the list starts with exactly one
        // entry.
        System.setProperty("stubs.stone.codes", "100200300");
        try {
            Stone.iniciarSessao(null);
        } finally {
            System.clearProperty("stubs.stone.codes");
        }
        ManageStoneCodeActivity tela = Robolectric.buildActivity(ManageStoneCodeActivity.class).setup().get();
        ListView codigos = tela.findViewById(R.id.listViewStoneCodes);
        assertEquals(1, codigos.getAdapter().getCount());

        ((EditText) tela.findViewById(R.id.editTextNovoStoneCode)).setText("206192723");
        tela.findViewById(R.id.buttonAdicionarStoneCode).performClick();
        // The toast is posted through the main looper, and idling the looper runs that work before
        // the toast text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Stone Code ativado com sucesso", ShadowToast.getTextOfLatestToast());
        assertEquals("206192723", codigos.getAdapter().getItem(1));

        shadowOf(codigos).performItemClick(0);
        AlertDialog confirmacao = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirmacao.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Stone Code desativado", ShadowToast.getTextOfLatestToast());
        assertEquals(1, codigos.getAdapter().getCount());
        assertEquals("206192723", codigos.getAdapter().getItem(0));
        assertTrue(Stone.sessionApplication.getUserModelList().stream().noneMatch(u -> u.getStoneCode().equals("100200300")));
    }
}
