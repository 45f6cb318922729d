/*
 * Declares one callback, CarregaDialogDataViagem, taking a Context and Boolean flag.
 */
package br.com.dorsario.praxiolunavendaembarcada;

import android.content.Context;

public interface MainView {

    void CarregaDialogDataViagem(Context context, Boolean menu);


}
