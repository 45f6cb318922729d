package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.ComunicacaoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;

import java.text.NumberFormat;

/**
 * Payment-method choice shown after the passengers (or after the excess-baggage items). Cash is
 * always offered; every other method shows only when its "pagamento" flag is on, as the QR
 * configuration, ConfigPos and ParametrosFragment write them. A tap opens that method's payment
 * screen.
 */
public class FormaPgtoFragment extends Fragment {

    private TipoFragmento tipo = TipoFragmento.FORMA_PGTO;
    private ComunicacaoFragmento comunicacaoFragmentoListener;
    private boolean excessoBagagem = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // setando o layout da fragment com o xml fragment_forma_pgto
        View view = inflater.inflate(R.layout.fragment_forma_pgto, container, false);

        // As in the payment fragments, a non-empty excess baggage list means this payment is for
        // the excess baggage sale.
        excessoBagagem = PassagemBO.excessoBagagemGetInstance().getListaExcessoBagagem() != null && PassagemBO.excessoBagagemGetInstance().getListaExcessoBagagem().size() > 0;

        TextView textViewValorTotal = (TextView) view.findViewById(R.id.textViewValorTotal);
        if (excessoBagagem) {
            textViewValorTotal.setText(NumberFormat.getCurrencyInstance().format(PassagemBO.excessoBagagemGetInstance().ValorTotalExcessoBagagem()));
        } else {
            textViewValorTotal.setText(NumberFormat.getCurrencyInstance().format(PassagemBO.passagemVendaGetInstance().ValorTotalPoltrona()));
        }

        ConfiguraBotao(view, R.id.buttonDinheiro, true, TipoFragmento.PGTO_DINHEIRO);
        ConfiguraBotao(view, R.id.buttonCartao, Utilitario.LeBoolean(requireActivity(), "pagamento", "cartao", false), TipoFragmento.PGTO_CARTAO);
        ConfiguraBotao(view, R.id.buttonVoucher, Utilitario.LeBoolean(requireActivity(), "pagamento", "voucher", false), TipoFragmento.PGTO_VOUCHER);
        ConfiguraBotao(view, R.id.buttonVale, Utilitario.LeBoolean(requireActivity(), "pagamento", "VT", false), TipoFragmento.PGTO_VT);
        ConfiguraBotao(view, R.id.buttonCortesia, Utilitario.LeBoolean(requireActivity(), "pagamento", "cortesia", false), TipoFragmento.PGTO_CORTESIA);
        ConfiguraBotao(view, R.id.buttonBilhetagem, Utilitario.LeBoolean(requireActivity(), "pagamento", "otimo", false), TipoFragmento.PGTO_BILHETAGEM);
        ConfiguraBotao(view, R.id.buttonVTEletronico, Utilitario.LeBoolean(requireActivity(), "pagamento", "vteletronico", false), TipoFragmento.PGTO_VT_ELETRONICO);

        return view;
    }

    /**
     * Hides the button of a method that is off; an enabled one moves on to its payment screen.
     */
    private void ConfiguraBotao(View view, int idBotao, boolean habilitado, final TipoFragmento proximo) {
        Button botao = (Button) view.findViewById(idBotao);
        botao.setVisibility(habilitado ? View.VISIBLE : View.GONE);
        botao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (comunicacaoFragmentoListener != null)
                    comunicacaoFragmentoListener.proximoFragmento(proximo);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            comunicacaoFragmentoListener = (ComunicacaoFragmento) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " deve implementar a interface ComunicacaoFragmento");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        comunicacaoFragmentoListener = null;
    }
}
