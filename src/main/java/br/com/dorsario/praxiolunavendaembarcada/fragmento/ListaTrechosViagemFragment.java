/*
 * Shows the stops or segments ("partidas") of the trip in the current sale, read from the local
 * PartidasDAO and displayed in a RecyclerView through AdapterListaTrechosViagem. The host
 * activity's ComunicacaoFragmento listener is set in onAttach, passed to the adapter in
 * onCreateView and cleared in onDetach.
 */
package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dorsario.praxiolunavendaembarcada.Adapter.AdapterListaTrechosViagem;
import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.ComunicacaoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PartidasDAO;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;

import java.util.Objects;

public class ListaTrechosViagemFragment extends Fragment {
    private TipoFragmento tipo = TipoFragmento.LISTA_TRECHOS_VIAGEM;
    private ComunicacaoFragmento comunicacaoFragmentoListener;
    private RecyclerView.Adapter adapterListaTrechosViagem;
    private RecyclerView recyclerViewListaTrechosViagem;

    public ListaTrechosViagemFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_lista_trechos_viagem, container, false);

        PartidasDAO partidasDAO = new PartidasDAO(getContext());

        recyclerViewListaTrechosViagem = convertView.findViewById(R.id.recycler_view_lista_trechos_viagem);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerViewListaTrechosViagem.setLayoutManager(layoutManager);

        // The list depends on the trechoUltimaVenda parameter and on the IDViagem of the trip held
        // by PassagemBO's current sale, so a sale with a trip must exist before this view is
        // created. requireNonNull throws if the fragment has no activity.
        adapterListaTrechosViagem = new AdapterListaTrechosViagem(partidasDAO.RetornaListaPartidas(Utilitario.LeBoolean(Objects.requireNonNull(getActivity()), "parametros", "trechoUltimaVenda", false), PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem(), 0), getActivity(), comunicacaoFragmentoListener);
        recyclerViewListaTrechosViagem.setAdapter(adapterListaTrechosViagem);
        recyclerViewListaTrechosViagem.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        return convertView;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement ComunicacaoFragmento; any other context gets a
            // ClassCastException with an explanatory message.
            comunicacaoFragmentoListener = (ComunicacaoFragmento) context;
        }
        catch (ClassCastException e){

            throw new ClassCastException(context.toString() + " deve implementar a interface ComunicacaoFragmento");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from holding the activity after it is
        // detached.
        comunicacaoFragmentoListener = null;
    }
}
