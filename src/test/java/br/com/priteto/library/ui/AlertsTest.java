/*
 * Shows dialogs on a Robolectric activity and checks them: the yes/no/cancel alert must call only
 * the listener of the pressed button, and the about dialog must show the given texts, found by
 * walking its view tree.
 */
package br.com.priteto.library.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AlertsTest {

    @Test
    public void alertaSimNaoCancelaChamaOBotaoEscolhido() {
        // setup() takes the activity through its lifecycle, so dialogs have a window to attach to.
        Activity tela = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> escolhas = new ArrayList<>();

        AlertDialog alerta = Alerts.createAlertYesNoCancel(tela, "Confirma a venda?",
                (d, w) -> escolhas.add("sim"), (d, w) -> escolhas.add("nao"), (d, w) -> escolhas.add("cancela")).show();
        alerta.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // AlertDialog button clicks reach their listener through a message on the main looper, so
        // the looper is idled before checking.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("Confirma a venda?", shadowOf(alerta).getMessage().toString());
        assertEquals(List.of("nao"), escolhas);
    }

    @Test
    public void sobreMostraODonoEOContato() {
        Activity tela = Robolectric.buildActivity(Activity.class).setup().get();

        AboutPoweredBy.showAbout(tela, "Venda a bordo", "beta", "Empresa Exemplo", "contato@empresa.example");

        // The dialog is taken from Robolectric's record of the latest shown dialog.
        AlertDialog sobre = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        List<String> textos = new ArrayList<>();
        junta(sobre.getWindow().getDecorView(), textos);
        // contains compares whole strings, so each value must be the full text of one TextView.
        assertTrue(textos.toString(), textos.contains("Empresa Exemplo"));
        assertTrue(textos.toString(), textos.contains("contato@empresa.example"));
        assertTrue(textos.toString(), textos.contains("Venda a bordo"));
    }

    /**
     * Walks the tree depth first and adds every TextView's text, which includes subclasses such as
     * buttons.
     */
    private static void junta(View v, List<String> textos) {
        if (v instanceof TextView) {
            textos.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                junta(((ViewGroup) v).getChildAt(i), textos);
            }
        }
    }
}
