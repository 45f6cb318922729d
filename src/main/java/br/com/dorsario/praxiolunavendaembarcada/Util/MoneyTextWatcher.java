/*
 * Reformats an EditText's contents as a currency string for a locale after every edit, holding the
 * field only through a weak reference so the watcher does not keep it alive. afterTextChanged
 * parses the raw text with Utilitario.parseToBigDecimal, formats the number with the locale's
 * currency format, writes the result back and moves the cursor to the end.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.NumberFormat;

public class MoneyTextWatcher implements TextWatcher {

    private final WeakReference<EditText> editTextWeakReference;
    private final java.util.Locale locale;

    public MoneyTextWatcher(EditText editText, java.util.Locale locale) {
        editTextWeakReference = new WeakReference<EditText>(editText);
        // A null locale falls back to the device default, the same as the one-argument
        // constructor.
        if(locale == null){
            locale = java.util.Locale.getDefault();
        }

        this.locale = locale;
    }

    public MoneyTextWatcher(EditText editText) {
        editTextWeakReference = new WeakReference<EditText>(editText);
        locale = java.util.Locale.getDefault();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable editable) {

        EditText editText = editTextWeakReference.get();

        if(editText == null) return;

        // Detaching before setText stops the write-back from re-entering afterTextChanged in an
        // endless loop; the watcher is attached again once the text is written.
        editText.removeTextChangedListener(this);

        BigDecimal parsed = Utilitario.parseToBigDecimal(editable.toString(), locale);

        String formatted = NumberFormat.getCurrencyInstance(locale).format(parsed);

        editText.setText(formatted);
        // The cursor is placed after the last character, so digits the user types next go at the
        // end.
        editText.setSelection(formatted.length());
        editText.addTextChangedListener(this);

    }

}
