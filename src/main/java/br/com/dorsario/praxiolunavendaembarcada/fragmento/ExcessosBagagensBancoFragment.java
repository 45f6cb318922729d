/*
 * Lists the excess-baggage records stored in the local database, with a count and a currency total
 * above the list. A boolean passed through the fragment arguments picks the title, and is passed
 * to both DAO queries so the list and the total cover the same set: records not yet synchronized,
 * or records sold. The flag is read from the arguments before anything is queried.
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

import br.com.dorsario.praxiolunavendaembarcada.Adapter.AdapterExcessos;
import br.com.dorsario.praxiolunavendaembarcada.DAO.ExcessoBagagemDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.ExcessoBagagens;
import br.com.dorsario.praxiolunavendaembarcada.R;

import java.text.NumberFormat;
import java.util.ArrayList;

public class ExcessosBagagensBancoFragment extends Fragment {
    private boolean notSync;
    private RecyclerView recyclerViewExcessosBanco;
    private AdapterExcessos adapterExcessos;
    private TextView TextViewTitulo, TextViewTotal, TextViewValorTotal;

    /**
     * Puts the flag in the arguments Bundle, which the framework keeps when it recreates the
     * fragment. Plain constructor fields would not survive that.
     */
    public static ExcessosBagagensBancoFragment newInstance(boolean notSync) {
        Bundle args = new Bundle();
        args.putBoolean("notSync", notSync);
        ExcessosBagagensBancoFragment fragment = new ExcessosBagagensBancoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without arguments, notSync keeps its default of false.
     */
    private void readBundle(Bundle bundle) {
        if (bundle != null) {
            notSync = bundle.getBoolean("notSync");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_excessos_bagagens, container, false);

        recyclerViewExcessosBanco = view.findViewById(R.id.recycler_view_excessos_banco);

        TextViewTitulo = view.findViewById(R.id.TextViewTitulo);
        TextViewTotal = view.findViewById(R.id.textViewTotal3);
        TextViewValorTotal = view.findViewById(R.id.textViewValorTotal);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerViewExcessosBanco.setLayoutManager(layoutManager);

        // Must run before the title and the queries, because all of them depend on notSync.
        readBundle(getArguments());

        if (notSync)
            TextViewTitulo.setText(getActivity().getString(R.string.list_excessos_nao_sincronizado));
        else
            TextViewTitulo.setText(getActivity().getString(R.string.list_excessos_vendido));

        ArrayList<ExcessoBagagens> listaExcessos = new ExcessoBagagemDAO(getActivity()).selectAllExcessosBagagens(notSync);

        // The count is the size of the fetched list, while the total comes from a separate DAO
        // query filtered by the same flag.
        TextViewTotal.setText("Total de Excessos: " + listaExcessos.size());
        // The total is formatted as currency in the device's default locale.
        TextViewValorTotal.setText("Valor Total: " + NumberFormat.getCurrencyInstance().format(new ExcessoBagagemDAO(getActivity()).RetornaValorTotalExcessosBagagens(notSync)));

        adapterExcessos = new AdapterExcessos(listaExcessos, getActivity());
        recyclerViewExcessosBanco.setAdapter(adapterExcessos);
        // Adds a divider line between rows.
        recyclerViewExcessosBanco.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));

        return view;
    }
}
