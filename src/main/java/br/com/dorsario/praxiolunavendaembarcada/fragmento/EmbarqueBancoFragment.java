/*
 * Shows a titled list of passenger records that have not been synchronized, loaded once from local
 * storage into a RecyclerView with divider lines between rows.
 */
package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dorsario.praxiolunavendaembarcada.Adapter.AdapterEmbarque;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassageirosDAO;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoFragmento;

public class EmbarqueBancoFragment extends Fragment {


    private RecyclerView recyclerViewEmbarqueBanco;

    private TextView TextViewTitulo;

    /**
     * Set to the boarding-fragment type and not changed anywhere in this class.
     */
    private TipoFragmento tipo = TipoFragmento.EMBARQUE_FRAGMENT;
    private AdapterEmbarque adapterEmbarque;

    public EmbarqueBancoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_embarque_banco, container, false);
        recyclerViewEmbarqueBanco = (RecyclerView) v.findViewById(R.id.recycler_view_embarque_banco);
        TextViewTitulo = (TextView) v.findViewById(R.id.TextViewTitulo);

        LinearLayoutManager linearLayoutManagerEmbarqueBanco = new LinearLayoutManager(EmbarqueBancoFragment.this.getActivity());
        recyclerViewEmbarqueBanco.setLayoutManager(linearLayoutManagerEmbarqueBanco);
        // The title comes from the string resource for unsynchronized boardings.
        TextViewTitulo.setText(getActivity().getString(R.string.embarques_n_o_sincronizados));

        PassageirosDAO passageirosDAO = new PassageirosDAO(getActivity());

        // The DAO is queried once with the argument 3 while the view is built; the list is not
        // reloaded until the view is created again.
        this.adapterEmbarque = new AdapterEmbarque(passageirosDAO.selectAllPassageiros(3), getActivity());

        recyclerViewEmbarqueBanco.setAdapter(this.adapterEmbarque);

        // A vertical divider matching the linear layout separates the passenger rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        recyclerViewEmbarqueBanco.addItemDecoration(dividerItemDecoration);


        return v;
    }

}
