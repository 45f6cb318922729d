/*
 * Holds three text views of one row, found once by id in the constructor and exposed through
 * getters for the code that sets their text.
 */
package br.com.dorsario.praxiolunavendaembarcada.View;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.dorsario.praxiolunavendaembarcada.R;

public class ViewHolderListaTrechosViagem extends RecyclerView.ViewHolder {

    private final TextView textViewDataPartida;
    private final TextView textViewVlrTarifa;
    private final TextView textViewDescricaoTrecho;

    /**
     * All three lookups run against the row view passed in, so its layout must contain
     * textViewDataPartida, textViewVlrTarifa and textViewDescricaoTrecho. Any id that is not found
     * gives a null field.
     */
    public ViewHolderListaTrechosViagem(View view) {
        super(view);

        textViewDataPartida = (TextView) view.findViewById(R.id.textViewDataPartida);
        textViewVlrTarifa = (TextView) view.findViewById(R.id.textViewVlrTarifa);
        textViewDescricaoTrecho = (TextView) view.findViewById(R.id.textViewDescricaoTrecho);
    }

    public TextView getTextViewDataPartida() {
        return textViewDataPartida;
    }

    public TextView getTextViewVlrTarifa() {
        return textViewVlrTarifa;
    }

    public TextView getTextViewDescricaoTrecho() {
        return textViewDescricaoTrecho;
    }


}
