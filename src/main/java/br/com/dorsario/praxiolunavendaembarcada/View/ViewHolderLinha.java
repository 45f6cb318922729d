/*
 * Keeps the two text views and the check box of one row, found by id when the holder is built.
 */
package br.com.dorsario.praxiolunavendaembarcada.View;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.dorsario.praxiolunavendaembarcada.R;

public class ViewHolderLinha extends RecyclerView.ViewHolder {
    private final TextView textViewIdLinha;
    private final TextView textViewLinha;
    /**
     * The getter returns the check box itself, not its state, so callers read and set the checked
     * state and listeners on it directly. Since holders are reused, a listener set for one
     * position stays attached when the holder is bound to another.
     */
    private final CheckBox checkBoxLinha;

    public ViewHolderLinha(View view) {
        super(view);

        textViewIdLinha = (TextView) view.findViewById(R.id.textViewIdLinha);
        textViewLinha = (TextView) view.findViewById(R.id.textViewLinha);
        checkBoxLinha = (CheckBox) view.findViewById(R.id.checkBoxLinha);
    }

    public TextView getTextViewIdLinha() {
        return textViewIdLinha;
    }

    public TextView getTextViewLinha() {
        return textViewLinha;
    }

    public CheckBox getCheckBoxLinha() {
        return checkBoxLinha;
    }
}
