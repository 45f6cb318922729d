/*
 * Builds the main menu: four cards that each pass a TipoFragmento to the host through
 * ComunicacaoFragmento.proximoFragmento. Every time the view is built, it first clears the seat
 * selection, emptying only the PassagemBO list when opened with marcarVoucher and calling
 * UtilPoltronas.LimpaPoltronas otherwise. The terms and privacy links appear only with a
 * connection. Boolean preferences in "parametros" set which cards show and how their containers
 * are sized, and the boarding-check setting can then override them when the operator's getIdCaixa
 * is -1.
 */
package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.ComunicacaoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.Util.UtilPoltronas;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;

public class PrincipalFragment extends Fragment {

    private ComunicacaoFragmento comunicacaoFragmentoListener;
    private CardView cardViewVenda;
    private CardView cardViewEmbarque;
    private CardView cardViewVoucher;
    private CardView cardViewExcessoBagagem;
    /**
     * Stays false when no arguments were set, because readBundle only assigns it when a bundle is
     * present.
     */
    private Boolean marcarVoucher = false;
    private TextView termoUso;
    private TextView politicaPrivacidade;

    /**
     * The flag goes into the fragment's arguments rather than a field, so it is still there when
     * the framework recreates the fragment.
     */
    public static PrincipalFragment newInstance(boolean marcarVoucher){

        Bundle args = new Bundle();
        args.putBoolean("marcarVoucher", marcarVoucher);
        PrincipalFragment fragment = new PrincipalFragment();
        fragment.setArguments(args);
        return(fragment);
    }

    private void readBundle(Bundle bundle){
        if(bundle != null)
            marcarVoucher = bundle.getBoolean("marcarVoucher");
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState){

        View view = inflater.inflate(R.layout.fragment_principal, container, false);

        // The arguments are read in onCreateView, so the flag and the seat clearing below run
        // again each time the view is rebuilt.
        readBundle(getArguments());

        if(marcarVoucher)
            PassagemBO.passagemVendaGetInstance().getListaPoltrona().clear();
        else
            new UtilPoltronas(getActivity()).LimpaPoltronas();

        termoUso = (TextView) view.findViewById(R.id.textViewTermoPrin);
        politicaPrivacidade = (TextView) view.findViewById(R.id.textViewPoliticaPrin);
        // Without a connection, both link views become INVISIBLE, which hides them but keeps their
        // space in the layout.
        if(Utilitario.VerificaConexao(requireActivity())){
            termoUso.setClickable(true);
            termoUso.setMovementMethod(LinkMovementMethod.getInstance());
            // The one-argument Html.fromHtml form is used below API level N (24); on newer levels
            // the flagged form is used. LinkMovementMethod makes the anchor respond to taps.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
                termoUso.setText(Html.fromHtml("<a href='https://www.vendor.example/downloaddocumentos/TermoDeUsoVendaEmbarcada.pdf'>Termo de Uso</a>", Html.FROM_HTML_MODE_COMPACT));
            else
                termoUso.setText(Html.fromHtml("<a href='https://www.vendor.example/downloaddocumentos/TermoDeUsoVendaEmbarcada.pdf'>Termo de Uso</a>"));
            // The checks run left to right and stop at the first true one, so no getter runs on a
            // null operator or EmpresaXml; a null or empty policy address hides the link.
            if(PassagemBO.operadorGetInstance() == null || PassagemBO.operadorGetInstance().getEmpresaXml() == null || PassagemBO.operadorGetInstance().getEmpresaXml().getPoliticaPrivacidade() == null || PassagemBO.operadorGetInstance().getEmpresaXml().getPoliticaPrivacidade().equals("")){
                politicaPrivacidade.setVisibility(View.INVISIBLE);
            }else{
                politicaPrivacidade.setClickable(true);
                politicaPrivacidade.setMovementMethod(LinkMovementMethod.getInstance());
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
                    politicaPrivacidade.setText(Html.fromHtml("<a href='" + PassagemBO.operadorGetInstance().getEmpresaXml().getPoliticaPrivacidade() + "'>Política de Privacidade</a>", Html.FROM_HTML_MODE_COMPACT));
                else
                    politicaPrivacidade.setText(Html.fromHtml("<a href='" + PassagemBO.operadorGetInstance().getEmpresaXml().getPoliticaPrivacidade() + "'>Política de Privacidade</a>"));

            }
        }else{
            termoUso.setVisibility(View.INVISIBLE);
            politicaPrivacidade.setVisibility(View.INVISIBLE);
        }

        cardViewVenda = (CardView) view.findViewById(R.id.cardViewVenda);
        cardViewVenda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sale card passes TipoFragmento.PRINCIPAL, while each of the other cards
                // passes its own type.
                comunicacaoFragmentoListener.proximoFragmento(TipoFragmento.PRINCIPAL);
            }
        });

        cardViewEmbarque = (CardView) view.findViewById(R.id.cardViewEmbarque);
        cardViewEmbarque.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comunicacaoFragmentoListener.proximoFragmento(TipoFragmento.BILHETE_EMBARQUE);
            }
        });

        cardViewVoucher = (CardView) view.findViewById(R.id.cardViewVoucher);
        cardViewVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comunicacaoFragmentoListener.proximoFragmento(TipoFragmento.MARCAR_VOUCHER);
            }
        });

        cardViewExcessoBagagem = (CardView) view.findViewById(R.id.cardViewExcessoBagagem);
        cardViewExcessoBagagem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comunicacaoFragmentoListener.proximoFragmento(TipoFragmento.EXCESSO_BAGAGEM_FRAGMENT);
            }
        });

        ConstraintLayout layoutVenda = (ConstraintLayout) view.findViewById(R.id.constraintLayout5);
        ViewGroup.LayoutParams layoutParamsVenda = layoutVenda.getLayoutParams();
        // The preference defaults to true, so a missing key shows the card. The shown height is
        // 170 dp converted to pixels and rounded: at density 2.0, 170 × 2 + 0.5 = 340.5, which
        // truncates to 340. Hiding sets the height to 0.
        if(Utilitario.LeBoolean(requireActivity(),"parametros", "vendaPassagem", true)) {
            layoutParamsVenda.height = (int) (170 * getContext().getResources().getDisplayMetrics().density + 0.5f);
            layoutVenda.setLayoutParams(layoutParamsVenda);
            cardViewVenda.setVisibility(View.VISIBLE);
        }else {
            layoutParamsVenda.height = 0;
            layoutVenda.setLayoutParams(layoutParamsVenda);
            cardViewVenda.setVisibility(View.INVISIBLE);
        }

        ConstraintLayout layoutEmbarque = (ConstraintLayout) view.findViewById(R.id.constraintLayout4);
        ViewGroup.LayoutParams layoutParamsEmbarque = layoutEmbarque.getLayoutParams();
        if(Utilitario.LeBoolean(requireActivity(),"parametros", "conferenciaEmbarque", true)) {
            // The boarding and voucher containers switch width instead of height: 0 when shown and
            // 1 when hidden.
            layoutParamsEmbarque.width = 0;
            layoutEmbarque.setLayoutParams(layoutParamsEmbarque);
            cardViewEmbarque.setVisibility(View.VISIBLE);
        }else {
            layoutParamsEmbarque.width = 1;
            layoutEmbarque.setLayoutParams(layoutParamsEmbarque);
            cardViewEmbarque.setVisibility(View.INVISIBLE);
        }

        ConstraintLayout layoutVoucher = (ConstraintLayout) view.findViewById(R.id.constraintLayout7);
        ViewGroup.LayoutParams layoutParamsVoucher = layoutVoucher.getLayoutParams();
        if(Utilitario.LeBoolean(requireActivity(),"parametros", "marcarVoucher", true)) {
            layoutParamsVoucher.width = 0;
            layoutVoucher.setLayoutParams(layoutParamsVoucher);
            cardViewVoucher.setVisibility(View.VISIBLE);
        }else {
            layoutParamsVoucher.width = 1;
            layoutVoucher.setLayoutParams(layoutParamsVoucher);
            cardViewVoucher.setVisibility(View.INVISIBLE);
        }

        // mostra só o embarque quando a conferência de embarque está configurada e não há caixa
        if(Utilitario.ObterConferenciaEmbarqueConfiguracoes(getActivity())){
            if(PassagemBO.operadorGetInstance().getIdCaixa() == -1){
                layoutParamsVenda.height = 0;
                layoutVenda.setLayoutParams(layoutParamsVenda);
                cardViewVenda.setVisibility(View.INVISIBLE);

                layoutParamsVoucher.width = 1;
                layoutVoucher.setLayoutParams(layoutParamsVoucher);
                cardViewVoucher.setVisibility(View.INVISIBLE);

                layoutParamsEmbarque.width = 0;
                layoutParamsEmbarque.height = (int) (170 * getContext().getResources().getDisplayMetrics().density + 0.5f);
                layoutEmbarque.setLayoutParams(layoutParamsEmbarque);
                cardViewEmbarque.setVisibility(View.VISIBLE);
            }
        }

        // The excess-baggage card only changes visibility; no container is resized, and the
        // boarding-check override above does not touch it.
        if(Utilitario.LeBoolean(requireActivity(),"parametros", "excessoBagagem", true)) {
            cardViewExcessoBagagem.setVisibility(View.VISIBLE);
        }else {
            cardViewExcessoBagagem.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    // Função para garantir que a actitivty contenha a nossa interface criada
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try
        {
            comunicacaoFragmentoListener = (ComunicacaoFragmento)context;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(context.toString() + " deve implementar a interface ComunicacaoFragmento");
        }
    }

    // Função onDetach. Quando o fragmento está sendo devastado, somos removidos do
    // Listener.
    @Override
    public void onDetach() {
        super.onDetach();

        comunicacaoFragmentoListener = null;
    }
}
