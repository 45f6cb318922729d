/*
 * Lists tickets stored in the local database, either those not yet synchronized or those already
 * sold, chosen by the `notSync` argument. `onCreateView` first reads the argument, then sets the
 * matching title. It then loads the tickets through `PassagensDAO` and shows their count and a
 * currency-formatted total, and binds them to `AdapterPassagem`. The adapter also receives the
 * flag.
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

import br.com.dorsario.praxiolunavendaembarcada.Adapter.AdapterPassagem;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.R;

import java.text.NumberFormat;
import java.util.ArrayList;

public class PassagemBancoFragment extends Fragment {

    /**
     * Defaults to false when no arguments were given, which selects the sold-tickets list.
     */
    private boolean notSync;
    private AdapterPassagem adapterPassagem;
    private RecyclerView recyclerViewPassagemBanco;
    private TextView TextViewTitulo;
    private TextView TextViewTotal;
    private TextView TextViewValorTotal;

    public PassagemBancoFragment() {
        // Required empty public constructor
    }

    // recebe um boolean no parametro notSync para separa lista de passagem sincronizadas e não sincronizadas.
    public static PassagemBancoFragment newInstance(boolean notSync) {
        Bundle args = new Bundle();
        // Key must match the one `readBundle` reads.
        args.putBoolean("notSync", notSync);
        PassagemBancoFragment fragment = new PassagemBancoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void readBundle(Bundle bundle) {
        if (bundle != null) {
            notSync = bundle.getBoolean("notSync");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_passagem_banco, container, false);

        recyclerViewPassagemBanco = view.findViewById(R.id.recycler_view_passagem_banco);

        TextViewTitulo = view.findViewById(R.id.TextViewTitulo);
        TextViewTotal = view.findViewById(R.id.textViewTotal3);
        TextViewValorTotal =  view.findViewById(R.id.textViewValorTotal);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerViewPassagemBanco.setLayoutManager(layoutManager);

        // Must run before the title branch and the DAO queries, since both depend on `notSync`.
        this.readBundle(getArguments());

        // Raw `ArrayList` as returned by `selectAllPassagens`; it is passed straight to the
        // adapter.
        ArrayList listaPassagens;

        if(notSync){
            TextViewTitulo.setText( getActivity().getString(R.string.list_passagens_nao_sincronizada) );
        }else{
            TextViewTitulo.setText( getActivity().getString(R.string.list_passagens_vendida) );
        }

        // carrega as passagens
        listaPassagens = new PassagensDAO( this.getActivity() ).selectAllPassagens( notSync );

        // The count is the size of the loaded list, so it matches the rows shown.
        TextViewTotal.setText("Total de Passagens: " + listaPassagens.size() );
        // The total comes from a separate DAO query with the same notSync filter, not from summing
        // listaPassagens. It is formatted in the device locale's currency.
        TextViewValorTotal.setText("Valor Total: " + NumberFormat.getCurrencyInstance().format( new PassagensDAO( this.getActivity() ).RetornaValorTotalPassagens( notSync )) );

        adapterPassagem = new AdapterPassagem( listaPassagens, getActivity() , notSync );
        recyclerViewPassagemBanco.setAdapter( adapterPassagem );
        // Added to the newly inflated `RecyclerView`, so each view creation gets exactly one
        // divider.
        recyclerViewPassagemBanco.addItemDecoration( new DividerItemDecoration( getActivity(), DividerItemDecoration.VERTICAL) );

        return view;
    }
}
