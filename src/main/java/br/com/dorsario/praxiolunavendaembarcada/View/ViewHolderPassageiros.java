/*
 * Holds the views of one row, found once by id in the constructor and handed out by getters: a
 * text view, four EditText fields and a spinner. The getters return the widgets themselves, so
 * callers read entered text and the spinner selection from them and set listeners on them
 * directly.
 */
package br.com.dorsario.praxiolunavendaembarcada.View;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.dorsario.praxiolunavendaembarcada.R;

public class ViewHolderPassageiros extends RecyclerView.ViewHolder {

    private final TextView textViewNumPoltrona;
    private final EditText editTextNomeCli;
    private final EditText editTextDocumentoCli;
    private final EditText editTextCpfCli;
    private final EditText editTextDataNascimento;
    private final Spinner spinner;

    public ViewHolderPassageiros(View view) {
        super(view);

        // The field is named textViewNumPoltrona but is looked up under the id textNumPoltrona,
        // without the View part, so the layout must use that id for the field to be non-null.
        textViewNumPoltrona = (TextView) view.findViewById(R.id.textNumPoltrona);
        editTextNomeCli = (EditText) view.findViewById(R.id.editTextNomeCli);
        editTextDocumentoCli = (EditText) view.findViewById(R.id.editTextDocumentoCli);
        editTextCpfCli = (EditText) view.findViewById(R.id.editTextCpfCli);
        editTextDataNascimento = (EditText) view.findViewById(R.id.editTextDataNascimento);
        spinner = (Spinner) view.findViewById(R.id.spinner);
    }

    public TextView getTextViewNumPoltrona() {
        return textViewNumPoltrona;
    }

    public EditText getEditTextNomeCli() { return editTextNomeCli; }

    public EditText getEditTextDocumentoCli() {
        return editTextDocumentoCli;
    }

    public EditText getEditTextCpfCli() { return editTextCpfCli; }

    public Spinner getSpinner() {
        return spinner;
    }

    public EditText getEditTextDataNascimento() {
        return editTextDataNascimento;
    }
}
