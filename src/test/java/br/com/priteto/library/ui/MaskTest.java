/*
 * Checks the text watcher that inserts a mask's literal characters while digits are typed into an
 * EditText.
 */
package br.com.priteto.library.ui;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MaskTest {

    @Test
    public void insereAMascaraEnquantoSeDigita() {
        EditText cpf = new EditText(RuntimeEnvironment.getApplication());
        cpf.addTextChangedListener(Mask.insert("###.###.###-##", cpf));

        // Each append fires the watcher separately, as typing would, so separators are inserted as
        // the text grows.
        for (char c : "12345678909".toCharArray()) {
            cpf.append(String.valueOf(c));
        }
        assertEquals("123.456.789-09", cpf.getText().toString());

        // while the text shrinks the literal characters are not put back
        cpf.getText().delete(cpf.length() - 1, cpf.length());
        // The expected value keeps only the ten remaining digits, with the separators gone.
        assertEquals("1234567890", cpf.getText().toString());
    }
}
