/*
 * Holds the two text views and the image view of one list row, found by id when the holder is
 * built, so code that fills the row reads them through getters instead of searching the view tree
 * on every bind.
 */
package br.com.dorsario.praxiolunavendaembarcada.View;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.dorsario.praxiolunavendaembarcada.R;

public class ViewHolderEmbarqueBanco extends RecyclerView.ViewHolder {

    private final TextView textViewViagem;
    private final TextView textViewChave;
    private final ImageView imageViewSync;

    /**
     * Each lookup searches only the given row view and its descendants. findViewById gives null
     * when no descendant has the id, and a cast to the wrong widget type throws
     * ClassCastException.
     */
    public ViewHolderEmbarqueBanco(View view) {
        super(view);

        textViewViagem = (TextView) view.findViewById(R.id.textViewViagem);
        textViewChave = (TextView) view.findViewById(R.id.textViewChave);
        imageViewSync = (ImageView) view.findViewById(R.id.imageViewSync);
    }

    public TextView getTextViewViagem() {
        return textViewViagem;
    }

    public TextView getTextViewChave() {
        return textViewChave;
    }

    public ImageView getImageViewSync() {
        return imageViewSync;
    }

}
