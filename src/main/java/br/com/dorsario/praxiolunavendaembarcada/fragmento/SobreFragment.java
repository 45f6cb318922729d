/*
 * Shows an about screen: it inflates the fragment_sobre layout, fills the name, phone and policy
 * text views with fixed strings, and fills the version view with the value Utilitario.LeString
 * returns for NUMERACAO and VERSAO. On attach it requires the host context to implement
 * ComunicacaoFragmento and keeps it as a listener until detach.
 */
package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.dorsario.praxiolunavendaembarcada.ComunicacaoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;

public class SobreFragment extends Fragment {

    /**
     * Set in onAttach from the host context; null before attach and after detach.
     */
    private ComunicacaoFragmento comunicacaoFragmentoListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sobre, container, false);

        ((TextView) view.findViewById(R.id.textViewNome)).setText("Cedro Sistemas");
        ((TextView) view.findViewById(R.id.textViewTelefone)).setText("Telefone: +55 (00) 0000-0000");
        ((TextView) view.findViewById(R.id.textViewPolitica)).setText("Esse produto só pode ser utilizado como parte da plataforma Orbita de vendas de passagens fornecida pela empresa Veltrano. Termo de uso constante no contrato de utilização da plataforma Orbita.");
        ((TextView) view.findViewById(R.id.textViewVersao)).setText("Versão: " + Utilitario.LeString(getActivity(), "NUMERACAO", "VERSAO", ""));

        // Inflating with false leaves it to the fragment manager to add the returned view to the
        // container.
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails as soon as the fragment is attached to a host lacking the interface, and
        // the rethrown message names that host.
        try {
            comunicacaoFragmentoListener = (ComunicacaoFragmento) context;
        } catch (ClassCastException castException) {
            throw new ClassCastException(context.toString()
                    + " deve implementar a interface ComunicacaoFragmento");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference stops the fragment from keeping the detached host alive.
        comunicacaoFragmentoListener = null;
    }

}
