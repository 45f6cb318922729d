/*
 * Shows a menu of report entries (unsynced and sold tickets, unsynced boardings, the trip map in
 * detail and in two summary styles, and sold and unsynced baggage excess) and turns each tap into
 * a request to the host activity to open the matching screen. The host is kept as a
 * ComunicacaoFragmento from onAttach until onDetach. onCreateView inflates the layout and binds
 * the eight text views. It then shows the boarding entry only when the "embarqueOffline"
 * preference is on, and finally wires the clicks through EventosComponente.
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
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;

public class RelatorioFragment extends Fragment {

    ///
    /// Declararções dos objetos deste formulário
    ///
    private TextView listPassagemNaoSincronizada;           // Lista todas as passagens em banco de dados não sincronizadas
    private TextView listPassagemVendidas;                  // Lista todas as passagens vendidas em banco de dados
    private TextView listEmbarqueNaoSincronizado;           // Lista embarques em banco de dados não sincronizados com a cloud
    private TextView listMapaViagem;                        // Detalhe do mapa de viagem
    private TextView listMapaViagemResumido;                // Resumo do mapa de viagem
    private TextView listMapaViagemResumidoModelo2;         // Resumo do mapa de viagem estilo 02
    private TextView listExcessosBagagensVendidas;          // Lista todos os excessos em banco de dados
    private TextView listExcessosBagagensNaoSincronizado;   // Lista todos os excessos em banco de dados não sincronizados

    /**
     * Host callback that does the actual fragment navigation; set in onAttach and null again after
     * onDetach, so click handlers only work while the fragment is attached.
     */
    private ComunicacaoFragmento comunicacaoFragmentoListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_relatorio, container, false);

        listPassagemNaoSincronizada     = view.findViewById(R.id.listPassagemNaoSincronizada);
        listPassagemVendidas            = view.findViewById(R.id.listPassagemVendidas);
        listEmbarqueNaoSincronizado     = view.findViewById(R.id.listEmbarqueNaoSincronizado);
        listMapaViagem                  = view.findViewById(R.id.listMapaViagem);
        listMapaViagemResumido          = view.findViewById(R.id.listMapaViagemResumido);
        listMapaViagemResumidoModelo2   = view.findViewById(R.id.listMapaViagemResumidoModelo2);
        listExcessosBagagensVendidas    = view.findViewById(R.id.listExcessosBagagensVendidas);
        listExcessosBagagensNaoSincronizado   = view.findViewById(R.id.listExcessosBagagensNaoSincronizado);

        // Carregar dados da preferencia para permitir o controle de exibição ou não do embarque no processo offline de viagem
        Boolean embarqueOffline = Utilitario.LeBoolean(getActivity(), "parametros", "embarqueOffline", false);
        // The preference defaults to false, so without a saved value the boarding entry is hidden.
        if (embarqueOffline){
            listEmbarqueNaoSincronizado.setVisibility(View.VISIBLE);
        }
        else {
            // INVISIBLE rather than GONE keeps the entry's space in the layout, so the other
            // entries do not move when offline boarding is off.
            listEmbarqueNaoSincronizado.setVisibility(View.INVISIBLE);
        }
        // Must run after the findViewById calls above, since it sets listeners on those fields and
        // would throw a NullPointerException on unbound views.
        EventosComponente();            // Executa a amarração do clique de todos os componentes

        return view;
    }

    ///
    /// Faz a amarração dos botões deste fragmento
    ///
    public void EventosComponente(){

        // Each handler only passes a TipoFragmento constant to the host; which screen is opened
        // for that constant is decided by the host's proximoFragmento.
        listPassagemNaoSincronizada.setOnClickListener(new View.OnClickListener() {
           @Override
            public void onClick(View v) {
               // The listener field is read at click time, not captured here, so a click arriving
               // after onDetach would dereference null.
               comunicacaoFragmentoListener.proximoFragmento(TipoFragmento.PASSAGEM_BANCO_FRAGMENT_NOT_SYNC);
           }
        });
        listPassagemVendidas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comunicacaoFragmentoListener.proximoFragmento(TipoFragmento.PASSAGEM_BANCO_FRAGMENT);
            }
        });
        // The listener is set even when the entry is hidden, so enabling the preference only needs
        // the visibility change in onCreateView.
        listEmbarqueNaoSincronizado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comunicacaoFragmentoListener.proximoFragmento(TipoFragmento.EMBARQUE_FRAGMENT);
            }
        });
        listMapaViagem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comunicacaoFragmentoListener.proximoFragmento(TipoFragmento.MAPA_VIAGEM_FRAGMENT);
            }
        });
        listMapaViagemResumido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comunicacaoFragmentoListener.proximoFragmento(TipoFragmento.MAPA_VIAGEM_RESUMIDO_FRAGMENT);
            }
        });
        listMapaViagemResumidoModelo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comunicacaoFragmentoListener.proximoFragmento(TipoFragmento.MAPA_VIAGEM_RESUMIDO_MODELO2_FRAGMENT);
            }
        });
        listExcessosBagagensVendidas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comunicacaoFragmentoListener.proximoFragmento(TipoFragmento.EXCESSO_BAGAGEM_BANCO_FRAGMENT);
            }
        });
        listExcessosBagagensNaoSincronizado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comunicacaoFragmentoListener.proximoFragmento(TipoFragmento.EXCESSO_BAGAGEM_BANCO_FRAGMENT_NOT_SYNC);
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Android calls onAttach before onCreateView, so the listener is in place before any click
        // handler can run.
        try {
            // A host that does not implement ComunicacaoFragmento fails here at attach time with a
            // message naming the context, instead of failing later on the first click.
            comunicacaoFragmentoListener =  (ComunicacaoFragmento) context;
        } catch (ClassCastException e) {throw new ClassCastException(context.toString() + " deve implementar a interface ComunicacaoFragmento");
        }
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference keeps the fragment from holding on to an activity it is no longer
        // attached to.
        comunicacaoFragmentoListener =  null;

    }
}
