/*
 * Lets the operator pick seats for the current trip sale, price each one and move on to the next
 * step of the sale. All sale data is read from and written back to the shared PassagemBO instances
 * (trip, departure, line, parameters and operator), and the chosen seats live in the sale's seat
 * list shown by the adapter. onCreateView sets the discount mode, loads free seats from the server
 * into the seat field, sets the checkboxes from parameters and an optional liberação JSON, and
 * wires the buttons. Adding a seat flows from the add button through discount checks and price
 * calculation to adicionaPoltrona, which checks the seat online or falls back to seat 99 and
 * prices special passenger types on the server or locally. Discount state (idDesconto, desconto,
 * qtdDescontoPoltronas) is shared between onCreateView, the add path, swipe-to-delete with undo
 * and the server count query.
 */
package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dorsario.praxiolunavendaembarcada.Adapter.AdapterPoltrona;
import br.com.dorsario.praxiolunavendaembarcada.Adapter.AdapterSelectPoltronas;
import br.com.dorsario.praxiolunavendaembarcada.Adapter.SwipeToDeleteCallback;
import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.ComunicacaoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.DAO.LocalidadesDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.ParametrosDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.ValorTipoPassageiro;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.DescontoGenericoService;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.VendaPassagemService;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.QtdDescontoGenericoViagemDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.ValorTipoPassageiroDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.LiberacaoXml;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.LiberacoesDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.Poltrona;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.PoltronaDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.PoltronaXmlRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.QtdDescontoGenericoViagemDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.RetornaPoltronasDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ValorTipoPassageiroDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Util.MoneyTextWatcher;
import br.com.dorsario.praxiolunavendaembarcada.Util.MsgInformation;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoPassageiro;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoWebService;
import br.com.dorsario.praxiolunavendaembarcada.Util.UtilPoltronas;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link PoltronasFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PoltronasFragment extends Fragment {
    private ImageView imageViewPoltrona;
    private TextInputEditText editDesconto;
    private TextInputLayout textInputLayoutDesconto;
    private RecyclerView recyclerView;
    /**
     * tipoPassageiro is the type for the next seat added; 0 is the normal type and is set back to
     * 0 after each add. qtdDescontoPoltronas counts seats that used the generic discount; -1 is
     * its starting value when no count applies.
     */
    private int tipoPassageiro = 0, idDesconto = 0, qtdDescontoPoltronas = -1;
    /**
     * desconto is the discount taken off each new seat's price. descontoOperador, when above zero,
     * switches the add button into operator-discount mode and is also the largest value the
     * operator may type.
     */
    private float desconto = 0, descontoOperador = 0;
    private Dialog dialogNumeroBeneficio;
    private TextView textViewHorario, textViewOrigem, textViewDestino, textViewTarifa;
    private Button buttonNext, btn_confirma, btn_closeNumeroBeneficio, btn_fechar;
    private AdapterPoltrona adapterPoltrona;
    private CheckBox checkBoxInformaPassageiro, checkBoxTxEmb, checkBoxSeguro, checkBoxTxDesconto;
    /**
     * These two values are passed to the host's proximoFragmento by the next button: tipo when the
     * passenger-data checkbox is checked, tipoPagamento otherwise.
     */
    private TipoFragmento tipo = TipoFragmento.POLTRONA;
    private TipoFragmento tipoPagamento = TipoFragmento.PASSAGEIRO;
    private ConstraintLayout fragmentListaPoltrona, constraintLayout10;
    private CardView cardViewPartida;
    private ImageButton buttonAddPoltrona, buttonTipoPassageiro;
    /**
     * Set only from the fragment arguments; when not null the screen works in liberação mode,
     * where the parsed liberacoesDocRetorno supplies taxes and discount and qtdLiberacao caps how
     * many seats can be added.
     */
    private String jsonLiberacao = null;
    private LiberacoesDocRetorno liberacoesDocRetorno = null;
    private int qtdLiberacao = 0;
    private EditText editTextNumeroBeneficio;
    /**
     * Free seats from the server, filled by the floor callbacks and used as the data of
     * adapterSelectPoltronas behind the seat number field.
     */
    private List<PoltronaXmlRetorno> listPoltronasDisp = new ArrayList<>();
    private AdapterSelectPoltronas adapterSelectPoltronas;
    private AutoCompleteTextView autoCompleteNumeroPoltrona;

    /**
     * Host activity cast in onAttach and cleared in onDetach; the next button uses it to ask the
     * host to show the following screen.
     */
    private ComunicacaoFragmento comunicacaoFragmentoListener;
    /**
     * Lets adicionaPoltrona receive the server-priced values for a special passenger type once the
     * Retrofit call answers.
     */
    public interface TipoPassageiroCallback {
        void onResponse(ValorTipoPassageiroDocRetorno retorno);
    }
    /**
     * Same idea for the offline price, which ValorTipoPassageiroContigencia computes and hands
     * back synchronously.
     */
    public interface TipoPassageiroContigenciaCallback {
        void onResponse(ValorTipoPassageiro retorno);
    }

    /**
     * The framework needs a public no-argument constructor to recreate the fragment, which is why
     * data comes in through newInstance and the arguments Bundle.
     */
    public PoltronasFragment() {
        // Required empty public constructor
    }

    /**
     * Storing the JSON in the arguments Bundle keeps it across fragment recreation; readBundle
     * reads it back in onCreateView. A null value means the normal sale flow.
     */
    public static PoltronasFragment newInstance(String jsonLiberacao) {
        Bundle args = new Bundle();
        args.putString("jsonLiberacao", jsonLiberacao);

        PoltronasFragment fragment = new PoltronasFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null Bundle leaves jsonLiberacao as it was, which for a new instance is null.
     */
    private void readBundle(Bundle bundle) {
        if (bundle != null) {
            jsonLiberacao = bundle.getString("jsonLiberacao");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_poltronas, container, false);
        // Must run before the discount and seat-loading checks below, since both test
        // jsonLiberacao.
        readBundle(getArguments());

        buttonNext = (Button) v.findViewById(R.id.buttonNext);
        autoCompleteNumeroPoltrona = (AutoCompleteTextView) v.findViewById(R.id.autoCompleteNumeroPoltrona);
        buttonAddPoltrona = (ImageButton) v.findViewById(R.id.buttonAddPoltrona);
        buttonTipoPassageiro = (ImageButton) v.findViewById(R.id.buttonTipoPassageiro);
        imageViewPoltrona = (ImageView) v.findViewById(R.id.imageViewPoltrona);
        editDesconto = (TextInputEditText) v.findViewById(R.id.editDesconto);
        textInputLayoutDesconto = (TextInputLayout) v.findViewById(R.id.textInputLayoutDesconto);
        // MoneyTextWatcher formats typed input as money; the add button parses this text back with
        // the default locale.
        editDesconto.addTextChangedListener(new MoneyTextWatcher(editDesconto));

        // The manual discount field is shown only when the line does not block manual discount
        // (flag 0), the parameters enable it (DescontoManualPos 1) and the operator permission is
        // the string "true". Otherwise the field is hidden and constraintLayout10 is stretched to
        // fill its parent.
        if (PassagemBO.linhaGetInstance().getBloqDescontoManual() != null && PassagemBO.linhaGetInstance().getBloqDescontoManual() == 0 &&
                PassagemBO.parametrosaGetInstance() != null &&
                PassagemBO.parametrosaGetInstance().getDescontoManualPos() == 1 &&  //desconto manual deverá ser configurado no parâmetro
                PassagemBO.operadorGetInstance().getPermDescManualOperador() != null &&
                PassagemBO.operadorGetInstance().getPermDescManualOperador().equals("true")) { //permissão dado ao operador
            textInputLayoutDesconto.setVisibility(View.VISIBLE);
        }else{
            textInputLayoutDesconto.setVisibility(View.INVISIBLE);
            constraintLayout10 = (ConstraintLayout) v.findViewById(R.id.constraintLayout10);
            constraintLayout10.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
        }

        // Fare breakdown dialog, built once per view from its own layout. With
        // setCancelable(false) the back key and outside taps do not close it; it opens from the
        // trip card and closes through its close button.
        View view = inflater.inflate(R.layout.custom_dialog, container, false);
        Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(view);
        dialog.setCancelable(false);

        TextView textViewValorTarifa = (TextView) view.findViewById(R.id.textViewValorTarifa);
        textViewValorTarifa.setText(NumberFormat.getCurrencyInstance().format(PassagemBO.passagemVendaGetInstance().getPartidas().getValorTarifa()));

        // Picks the discount mode. The generic discount idDesconto applies when there is no
        // liberação, the departure has one and either its cap is -1 (no cap), the operator
        // discount flag is 1, or the local count of seats already sold with it is below the cap.
        // Example: cap 2 and local count 1 gives 1 < 2, so the discount is applied.
        if(jsonLiberacao == null && PassagemBO.passagemVendaGetInstance().getPartidas().getIdDesconto() > 0
                && (PassagemBO.passagemVendaGetInstance().getPartidas().getQtdDescontoPoltronas() == -1
                || PassagemBO.passagemVendaGetInstance().getPartidas().getDescontoOperador() == 1
                || new PassagensDAO(getActivity()).QtdDescontoGenerico(PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem(),
                PassagemBO.passagemVendaGetInstance().getPartidas().getIdDesconto()) < PassagemBO.passagemVendaGetInstance().getPartidas().getQtdDescontoPoltronas()  )) {

            idDesconto = PassagemBO.passagemVendaGetInstance().getPartidas().getIdDesconto();
            // Operator mode: descontoOperador is the most the operator may type, and desconto
            // starts from the departure's own discount value.
            if(PassagemBO.passagemVendaGetInstance().getPartidas().getDescontoOperador() == 1){
                descontoOperador = PassagemBO.passagemVendaGetInstance().getPartidas().getDescontoGenerico();
                desconto = PassagemBO.passagemVendaGetInstance().getPartidas().getValorDesconto();
            }else{
                // Capped generic mode starts the counter from the local database; when online and
                // capped, the server's sold count is then added to it asynchronously by
                // retornaQtdDescontoGenericoVendidosViagem.
                qtdDescontoPoltronas = new PassagensDAO(getActivity()).QtdDescontoGenerico(PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem(),
                        PassagemBO.passagemVendaGetInstance().getPartidas().getIdDesconto());
                if(Utilitario.VerificaConexao(requireActivity()) && PassagemBO.passagemVendaGetInstance().getPartidas().getQtdDescontoPoltronas() != -1)
                    retornaQtdDescontoGenericoVendidosViagem(idDesconto);
                // Takes the larger of the generic and plain discounts but never more than the
                // fare. Example: generic 10, plain 5, fare 8 gives max 10, then min 8.
                desconto = Math.min((Math.max(PassagemBO.passagemVendaGetInstance().getPartidas().getDescontoGenerico(), PassagemBO.passagemVendaGetInstance().getPartidas().getValorDesconto())), PassagemBO.passagemVendaGetInstance().getPartidas().getValorTarifa());
            }

            ((TextView) view.findViewById(R.id.textViewValorDesconto)).setText(NumberFormat.getCurrencyInstance().format(desconto));
        }
        else{
            // Without a generic discount only the departure's plain discount applies, and the
            // counter and operator limit are reset so the add path skips both checks.
            desconto = PassagemBO.passagemVendaGetInstance().getPartidas().getValorDesconto();
            idDesconto = 0;
            qtdDescontoPoltronas = -1;
            descontoOperador= 0;
            ((TextView) view.findViewById(R.id.textViewValorDesconto)).setText(NumberFormat.getCurrencyInstance().format(desconto));
        }

        ((TextView) view.findViewById(R.id.textViewValorEmbarque)).setText(NumberFormat.getCurrencyInstance().format(PassagemBO.passagemVendaGetInstance().getPartidas().getValorTxEmb()));
        ((TextView) view.findViewById(R.id.textViewValorSeguro)).setText(NumberFormat.getCurrencyInstance().format(PassagemBO.passagemVendaGetInstance().getPartidas().getValorSeguro()));
        ((TextView) view.findViewById(R.id.textViewValorPedagio)).setText(NumberFormat.getCurrencyInstance().format(PassagemBO.passagemVendaGetInstance().getPartidas().getValorPegagio()));
        ((TextView) view.findViewById(R.id.textViewValorOutros)).setText(NumberFormat.getCurrencyInstance().format(PassagemBO.passagemVendaGetInstance().getPartidas().getOutros()));

        // The list is a field, so it is emptied before the floor callbacks append, otherwise a
        // second onCreateView on the same instance would list seats twice.
        listPoltronasDisp.clear();
        // Free seats are loaded only when a connection exists and either this is not a liberação
        // or the parameter enviarPassagensServidorSincronizacao is off.
        if (Utilitario.VerificaConexao(getActivity()) && (jsonLiberacao == null ||
                !Utilitario.LeBoolean(getActivity(), "parametros", "enviarPassagensServidorSincronizacao", false))) {
            // For a vehicle whose model has 2 floors the second floor is fetched first; every
            // outcome of that call goes on to RetornaPoltronasPrimeiroAndar, which builds the
            // adapter with both floors' seats. Other vehicles fetch only the first floor.
            if (PassagemBO.passagemVendaGetInstance().getViagem().getTipoVeiculo() != null && PassagemBO.passagemVendaGetInstance().getViagem().getTipoVeiculo().getModeloVeiculo().getAndares() == 2){
                UtilPoltronas utilPoltronas = new UtilPoltronas(getActivity());
                utilPoltronas.RetornaPoltronas(2, new UtilPoltronas.RetornaPoltronasCallBack() {
                    @Override
                    public void onResponse(RetornaPoltronasDocRetorno response) {
                        if (response.getSucesso() && response.getLaypoltronaXml() != null) {
                            if (response.getLaypoltronaXml().getPoltronaXmlRetorno().size() > 0) {
                                for (PoltronaXmlRetorno poltronaMarcada : response.getLaypoltronaXml().getPoltronaXmlRetorno()) {
                                    // Only seats with situation 0, 4 or 5 are offered in the seat
                                    // list; any other situation is left out.
                                    if (poltronaMarcada.getSituacao() == 0 || poltronaMarcada.getSituacao() == 4 || poltronaMarcada.getSituacao() == 5) {
                                        listPoltronasDisp.add(poltronaMarcada);
                                    }
                                }
                                RetornaPoltronasPrimeiroAndar();
                            } else {
                                RetornaPoltronasPrimeiroAndar();
                            }
                        } else {
                            RetornaPoltronasPrimeiroAndar();
                        }
                    }
                });
            }
            else{
                RetornaPoltronasPrimeiroAndar();
            }
        }

        // With carregarPadraoPoltrona99 on, the seat field starts with 99 and the add button keeps
        // it there after adding seat 99.
        if (Utilitario.LeBoolean(requireActivity(), "parametros", "carregarPadraoPoltrona99", false))
            autoCompleteNumeroPoltrona.setText("99");
        else
            autoCompleteNumeroPoltrona.setText("");

        imageViewPoltrona.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dropdown opens only once the first-floor callback has created an adapter
                // with at least one seat; before that, or when the load failed or found nothing,
                // the field falls back to 99.
                if (adapterSelectPoltronas != null && adapterSelectPoltronas.getCount() > 0) {
                    autoCompleteNumeroPoltrona.showDropDown();
                } else {
                    autoCompleteNumeroPoltrona.setText("99");
                    autoCompleteNumeroPoltrona.requestFocus();
                    Toast.makeText(getActivity(), "Não foi possível carregar as poltronas disponíveis", Toast.LENGTH_LONG).show();
                }
            }
        });

        cardViewPartida = (CardView) v.findViewById(R.id.cardViewPartida);
        cardViewPartida.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.show();
            }
        });

        Button buttonClose = (Button) view.findViewById(R.id.btn_close);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        textViewHorario = (TextView) v.findViewById(R.id.textViewHorario);
        // Shows characters 11 to 15 of the departure date string, which is the hour and minute
        // when the value is in the form yyyy-MM-dd HH:mm; a string shorter than 16 characters
        // throws StringIndexOutOfBoundsException.
        textViewHorario.setText(PassagemBO.passagemVendaGetInstance().getPartidas().getDataPartida().substring(11, 16));
        textViewOrigem = (TextView) v.findViewById(R.id.textViewDescOrigem);
        textViewOrigem.setText(PassagemBO.passagemVendaGetInstance().getPartidas().getDescOrigem());
        textViewDestino = (TextView) v.findViewById(R.id.textViewDestino);
        textViewDestino.setText(PassagemBO.passagemVendaGetInstance().getPartidas().getDescDestino());


        // Origin and destination are looked up in the local database only to compare their UF
        // values below.
        LocalidadesDAO localidadesDAO = new LocalidadesDAO(getActivity());
        String UForigem = localidadesDAO.RetornaLocalidade(PassagemBO.passagemVendaGetInstance().getPartidas().getIdOrigem()).getUf();
        String UFdestino = localidadesDAO.RetornaLocalidade(PassagemBO.passagemVendaGetInstance().getPartidas().getIdDestino()).getUf();

        checkBoxInformaPassageiro = (CheckBox) v.findViewById(R.id.checkBoxSelecionaCliente);
        // Passenger data is optional for a trip inside one UF and forced on for a trip between
        // UFs; the checks after this can only force it on, never release it.
        if (UForigem.equals(UFdestino)) {
            checkBoxInformaPassageiro.setChecked(false);
            checkBoxInformaPassageiro.setEnabled(true);
        } else {
            checkBoxInformaPassageiro.setChecked(true);
            checkBoxInformaPassageiro.setEnabled(false);
        }

        // Forced on when both the CCLI and ControlaCliente flags of the departure are 1.
        if (PassagemBO.passagemVendaGetInstance().getPartidas().getCCLI() == 1 && PassagemBO.passagemVendaGetInstance().getPartidas().getControlaCliente() == 1) {
            checkBoxInformaPassageiro.setChecked(true);
            checkBoxInformaPassageiro.setEnabled(false);
        }

        ParametrosDAO parametrosDAO = new ParametrosDAO(getActivity());
        // Also forced on when the parameters require customer data for every ticket or the trip
        // requires a birth date.
        if (parametrosDAO.RetornaParametro().getObrigatorioDadosDoClientePassagem() == 1 || PassagemBO.passagemVendaGetInstance().getViagem().getObrigaNascimento() == 1) {
            checkBoxInformaPassageiro.setChecked(true);
            checkBoxInformaPassageiro.setEnabled(false);
        }

        textViewTarifa = (TextView) v.findViewById(R.id.textViewTarifa);
        // Summary price for one normal seat: fare plus boarding tax, toll, others and insurance,
        // minus the discount chosen above. It ignores the checkboxes, so it shows the full price
        // even when tax or insurance will not be charged.
        Float valorTarifa = PassagemBO.passagemVendaGetInstance().getPartidas().getValorTarifa() + PassagemBO.passagemVendaGetInstance().getPartidas().getValorTxEmb() +
                PassagemBO.passagemVendaGetInstance().getPartidas().getValorPegagio() + PassagemBO.passagemVendaGetInstance().getPartidas().getOutros() +
                PassagemBO.passagemVendaGetInstance().getPartidas().getValorSeguro() - desconto;
        // Rounds to the nearest 0.05. Example: 12.37 / 0.05 = 247.4, rounds to 247, times 0.05
        // gives 12.35.
        if (PassagemBO.passagemVendaGetInstance().getPartidas().getArredondamento() == 1) {
            valorTarifa = (float) (Math.round(valorTarifa / 0.05) * 0.05);
        }
        textViewTarifa.setText(NumberFormat.getCurrencyInstance().format(valorTarifa));

        fragmentListaPoltrona = (ConstraintLayout) v.findViewById(R.id.fragmentListaPoltrona);
        recyclerView = (RecyclerView) v.findViewById(R.id.listaPassageiros);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        // The adapter shows the sale's shared seat list, so seats chosen before this view was
        // created are shown again.
        adapterPoltrona = new AdapterPoltrona(PassagemBO.passagemVendaGetInstance().getListaPoltrona(), getActivity());
        recyclerView.setAdapter(adapterPoltrona);
        enableSwipeToDeleteAndUndo();

        // Rebuilds the discount state from seats already in the sale: each discounted seat
        // restores idDesconto, raises the counter by one and resets desconto to the capped generic
        // value. Example: counter 1 from the database and two discounted seats in the list gives
        // 3.
        for (Poltrona poltronaSelecionada : PassagemBO.passagemVendaGetInstance().getListaPoltrona()) {
            if (poltronaSelecionada.getIdDesconto() > 0) {
                idDesconto = poltronaSelecionada.getIdDesconto();
                qtdDescontoPoltronas++;
                desconto = Math.min((Math.max(PassagemBO.passagemVendaGetInstance().getPartidas().getDescontoGenerico(), PassagemBO.passagemVendaGetInstance().getPartidas().getValorDesconto())), PassagemBO.passagemVendaGetInstance().getPartidas().getValorTarifa());
            }

            // Types 4 to 7 force passenger data on whenever any of the three customer-data
            // parameters is 1.
            if ((poltronaSelecionada.getTipoPassageiro() == 4 || poltronaSelecionada.getTipoPassageiro() == 5 || poltronaSelecionada.getTipoPassageiro() == 6 || poltronaSelecionada.getTipoPassageiro() == 7) &&
                    (parametrosDAO.RetornaParametro().getObrigatorioDadosDoClientePassagem() == 1 || parametrosDAO.RetornaParametro().getObrigatorioDadosDoClienteIdoso() == 1 || parametrosDAO.RetornaParametro().getObrigatorioDadosDoClientePasseLivre() == 1)) {
                checkBoxInformaPassageiro.setChecked(true);
                checkBoxInformaPassageiro.setEnabled(false);
            }
        }

        checkBoxTxEmb = (CheckBox) v.findViewById(R.id.checkBoxTxEmb);
        // A departure without a boarding tax disables the checkbox and leaves it as the layout
        // sets it; with a tax and taxaEmbarqueVenda on it is checked and locked so the tax is
        // always charged.
        if (PassagemBO.passagemVendaGetInstance().getPartidas().getValorTxEmb() <= 0) {
            checkBoxTxEmb.setEnabled(false);
        } else if (Utilitario.LeBoolean(requireActivity(), "parametros", "taxaEmbarqueVenda", false)) {
            checkBoxTxEmb.setChecked(true);
            checkBoxTxEmb.setEnabled(false);
        }

        checkBoxSeguro = (CheckBox) v.findViewById(R.id.checkBoxTxSeguro);
        // The second check can only apply when insurance is above zero, so it never re-enables the
        // box disabled here.
        if (PassagemBO.passagemVendaGetInstance().getPartidas().getValorSeguro() <= 0) {
            checkBoxSeguro.setChecked(false);
            checkBoxSeguro.setEnabled(false);
        }
        if (Utilitario.LeBoolean(getActivity(), "parametros", "seguroVenda", false) && PassagemBO.passagemVendaGetInstance().getPartidas().getValorSeguro() > 0) {
            checkBoxSeguro.setChecked(true);
            checkBoxSeguro.setEnabled(true);
        }

        // Hides the passenger type chooser when the "vender" preference of the tipopassageiro
        // group is false; the default is true, so it is shown unless turned off.
        if (!Utilitario.LeBoolean(getActivity(), "tipopassageiro", "vender", true)) {
            buttonTipoPassageiro.setVisibility(View.INVISIBLE);
            buttonTipoPassageiro.setEnabled(false);
        }

        checkBoxTxDesconto = (CheckBox) v.findViewById(R.id.checkBoxTxDesconto);
        // The percentage discount option is shown with the configured percentage in its label, and
        // the insurance box gets a shorter label to make room. It starts unchecked; when hidden it
        // is also disabled so it cannot be checked.
        if (Utilitario.LeBoolean(getActivity(), "parametros", "aplicarPercDescontoVenda", false)) {
            checkBoxSeguro.setText("Seg");
            checkBoxTxDesconto.setText("Desc " + Utilitario.LeString(getActivity(), "parametros", "percDescontoVenda", "") + "%");
            checkBoxTxDesconto.setVisibility(View.VISIBLE);
            checkBoxTxDesconto.setChecked(false);
        } else {
            checkBoxTxDesconto.setVisibility(View.INVISIBLE);
            checkBoxTxDesconto.setEnabled(false);
        }

        // Liberação mode: the JSON is parsed once and the number of liberações becomes the seat
        // limit. The type chooser and percentage discount are hidden, passenger data is forced on,
        // and tax and insurance follow only the first liberação. An empty liberação list makes
        // get(0) throw IndexOutOfBoundsException.
        if (jsonLiberacao != null) {
            liberacoesDocRetorno = new Gson().fromJson(jsonLiberacao, LiberacoesDocRetorno.class);
            qtdLiberacao = liberacoesDocRetorno.getoObj().size();
            buttonTipoPassageiro.setVisibility(View.INVISIBLE);
            checkBoxTxDesconto.setVisibility(View.INVISIBLE);
            buttonTipoPassageiro.setEnabled(false);
            checkBoxInformaPassageiro.setChecked(true);
            checkBoxInformaPassageiro.setEnabled(false);

            if (liberacoesDocRetorno.getoObj().get(0).getPassagem().getTaxaEmbarque() > 0) {
                checkBoxTxEmb.setChecked(true);
                checkBoxTxEmb.setEnabled(false);
            } else {
                checkBoxTxEmb.setChecked(false);
                checkBoxTxEmb.setEnabled(false);
            }

            if (liberacoesDocRetorno.getoObj().get(0).getPassagem().getSeguro() > 0) {
                checkBoxSeguro.setChecked(true);
                checkBoxSeguro.setEnabled(false);
            } else {
                checkBoxSeguro.setChecked(false);
                checkBoxSeguro.setEnabled(false);
            }
            // Pedágio and desconto from the first liberação overwrite the shared partidas values.
            // This runs after the summary and the breakdown dialog were filled, so those still
            // show the earlier values. Later reads of partidas, such as the pedágio on add, see
            // the new ones, and the desconto field is refreshed from the new value.
            PassagemBO.passagemVendaGetInstance().getPartidas().setValorPegagio(Float.valueOf(Double.toString(liberacoesDocRetorno.getoObj().get(0).getPassagem().getPedagio())));
            PassagemBO.passagemVendaGetInstance().getPartidas().setValorDesconto(Float.valueOf(Double.toString(liberacoesDocRetorno.getoObj().get(0).getPassagem().getDesconto())));
            desconto = PassagemBO.passagemVendaGetInstance().getPartidas().getValorDesconto();
        }

        buttonAddPoltrona.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // aplicarIdDesconto goes into each new Poltrona; it turns false only in operator
                // mode when the typed discount is 0. descontoDigitado is the manual discount typed
                // for this seat, 0 when the field is empty.
                boolean aplicarIdDesconto = true;
                float descontoDigitado = 0;

                // Manual discount rules are checked only for the normal type; for any other type
                // the typed value stays 0 and only the desconto field reduces the price.
                if(tipoPassageiro == 0){
                    // Java groups this as (parameter on and permission "true") or operator limit
                    // above zero, so an operator discount alone is enough to enter the checks.
                    if (PassagemBO.parametrosaGetInstance().getDescontoManualPos() == 1 &&
                            "true".equals(PassagemBO.operadorGetInstance().getPermDescManualOperador()) || //desconto manual deverá ser configurado no parâmetro
                            descontoOperador > 0
                    )
                    {
                        Double maxDescManual = PassagemBO.operadorGetInstance().getMaxDescManual();
                        double descontoManual = maxDescManual;
                        int descontoPercentual = PassagemBO.operadorGetInstance().getDescontoPercentual();
                        float valorTarifa = PassagemBO.passagemVendaGetInstance().getPartidas().getValorTarifa();

                        if (!editDesconto.getText().toString().isEmpty())
                            descontoDigitado = (float) Utilitario.parseToBigDecimal(editDesconto.getText().toString(), Locale.getDefault()).doubleValue();

                        // A typed discount larger than the fare stops the add; the price computed
                        // later never goes below the extra fees because of this check.
                        if(descontoDigitado > valorTarifa){
                            Snackbar.make(fragmentListaPoltrona, "Valor do Desconto maior do que o valor da Tarifa.", Snackbar.LENGTH_LONG).show();
                            buttonNext.requestFocus();
                            return;
                        }

                        // Operator mode resets desconto to the plain departure discount for this
                        // seat. A typed 0 keeps that plain discount but marks the seat with
                        // aplicarIdDesconto false; any typed value above descontoOperador stops
                        // the add.
                        if (descontoOperador > 0) {
                            desconto = PassagemBO.passagemVendaGetInstance().getPartidas().getValorDesconto();

                            if (descontoDigitado == 0)
                                aplicarIdDesconto = false;
                            else {
                                if (descontoDigitado <= descontoOperador) {
                                    aplicarIdDesconto = true;
                                } else {
                                    Snackbar.make(fragmentListaPoltrona, "Desconto máximo parametrizado do operador atingido.", Snackbar.LENGTH_LONG).show();
                                    buttonNext.requestFocus();
                                    return;
                                }
                            }

                        }else{
                            // Percentage limit: the typed value is taken as a share of the fare.
                            // Example: fare 50, typed 10 is 20%; with a limit of 15 the add stops
                            // and the field is set to 50 * 15 / 100 = 7.50.
                            if (descontoPercentual > 0) {
                                if ((descontoDigitado / valorTarifa) * 100 > descontoManual) {
                                    Snackbar.make(fragmentListaPoltrona, "Desconto máximo parametrizado atingido, favor procurar o setor responsável.", Snackbar.LENGTH_LONG).show();
                                    editDesconto.setText(String.format("%.2f", ((valorTarifa * (float) descontoManual) / 100)));
                                    buttonNext.requestFocus();
                                    return;
                                }
                            } else {
                                // Absolute limit: the typed value is compared with the limit in
                                // money, and on excess the field is set to the limit itself.
                                if (descontoDigitado > descontoManual) {
                                    Snackbar.make(fragmentListaPoltrona, "Desconto máximo parametrizado atingido, favor procurar o setor responsável.", Snackbar.LENGTH_LONG).show();
                                    editDesconto.setText(String.format("%.2f", maxDescManual));
                                    buttonNext.requestFocus();
                                    return;
                                }
                            }
                        }

                    }
                }

                // In liberação mode no more seats can be added than there are liberações. The
                // limiteQuantidadePoltronas parameter caps every sale; an empty value means no
                // cap, and a value that is not a whole number makes parseInt throw.
                if (jsonLiberacao != null && adapterPoltrona.getItemCount() == qtdLiberacao) {
                    Snackbar.make(fragmentListaPoltrona, R.string.quantidadeVoucher, Snackbar.LENGTH_LONG).show();
                    buttonNext.requestFocus();
                } else if (!Utilitario.LeString(requireActivity(), "parametros", "limiteQuantidadePoltronas", "").equals("") && adapterPoltrona.getItemCount() == Integer.parseInt(Utilitario.LeString(requireActivity(), "parametros", "limiteQuantidadePoltronas", ""))) {
                    Snackbar.make(fragmentListaPoltrona, R.string.quantidadePoltronas, Snackbar.LENGTH_LONG).show();
                    buttonNext.requestFocus();
                } else if (!autoCompleteNumeroPoltrona.getText().toString().trim().equals("")) {
                    // The seat field must hold only digits here; parseInt throws
                    // NumberFormatException on any other text.
                    int numPoltrona = Integer.parseInt(autoCompleteNumeroPoltrona.getText().toString());
                    String txEmb = (checkBoxTxEmb.isChecked()) ? "S" : "N";
                    String seguro = (checkBoxSeguro.isChecked()) ? "S" : "N";
                    String aplicarTxDesconto = (checkBoxTxDesconto.isChecked()) ? "S" : "N";

                    // Caps the generic discount per trip when getQtdDescontoPoltronas() is not -1,
                    // where -1 means no cap. Once the count reaches the cap, idDesconto drops to 0
                    // and desconto falls back to the plain valorDesconto. Example: cap 2 with 2
                    // already counted clears it. With idDesconto at 0, this block is skipped for
                    // later seats until a swipe-remove restores it. The count rises only when
                    // adicionaPoltrona really adds the seat.
                    if(descontoOperador == 0 && idDesconto > 0 && PassagemBO.passagemVendaGetInstance().getPartidas().getQtdDescontoPoltronas() != -1){
                        if (qtdDescontoPoltronas >= PassagemBO.passagemVendaGetInstance().getPartidas().getQtdDescontoPoltronas()) {
                            idDesconto = 0;
                            desconto = PassagemBO.passagemVendaGetInstance().getPartidas().getValorDesconto();
                        }
                    }

                    // Held in a one-element array so the listeners and callbacks below, which need
                    // effectively final variables, can read the price computed here.
                    double[] valorPoltrona = new double[1];
                    // Seat price before discount: fare, the toll adjusted for the passenger type
                    // by Utilitario.RetornaPedagioTipoPassageiro, the checked tax and insurance,
                    // and others.
                    valorPoltrona[0] = PassagemBO.passagemVendaGetInstance().getPartidas().getValorTarifa() + Utilitario.RetornaPedagioTipoPassageiro(getActivity(), tipoPassageiro, PassagemBO.passagemVendaGetInstance().getPartidas().getValorPegagio()) +
                            ((txEmb.equals("S")) ? PassagemBO.passagemVendaGetInstance().getPartidas().getValorTxEmb() : 0) + ((seguro.equals("S")) ? PassagemBO.passagemVendaGetInstance().getPartidas().getValorSeguro() : 0) +
                            PassagemBO.passagemVendaGetInstance().getPartidas().getOutros();

                    // The percentage discount replaces the other discounts for this seat. Example:
                    // fare 40 and percDescontoVenda 10 take off 4. An empty or non-numeric
                    // percentage makes parseDouble throw.
                    if (aplicarTxDesconto.equals("S")) {
                        double descontoInferior = (double)PassagemBO.passagemVendaGetInstance().getPartidas().getValorTarifa() * Double.parseDouble(Utilitario.LeString(getActivity(), "parametros", "percDescontoVenda", "")) / 100;
                        valorPoltrona[0] = valorPoltrona[0] - descontoInferior;
                    } else if (descontoOperador > 0 && descontoDigitado > desconto) {
                        desconto = descontoDigitado;
                        valorPoltrona[0] = valorPoltrona[0] - desconto;
                    } else {
                        // Otherwise the larger of the preset and the typed discount is taken off.
                        valorPoltrona[0] = valorPoltrona[0] - (Math.max(desconto, descontoDigitado));
                    }

                    // Rounds the seat price to 0.05 and moves the rounding difference into the
                    // departure's shared fare. Example: fare 30 and price 37.37 give 37.35, and
                    // the fare becomes 30 - 0.02 = 29.98. The fare is adjusted again on each
                    // rounded add.
                    if (PassagemBO.passagemVendaGetInstance().getPartidas().getArredondamento() == 1) {
                        double valor = valorPoltrona[0];
                        double valorTotal = (double)(Math.round(valor / 0.05) * 0.05);
                        float valorDiferenca = PassagemBO.passagemVendaGetInstance().getPartidas().getValorTarifa();
                        valorPoltrona[0] = valorTotal ;
                        PassagemBO.passagemVendaGetInstance().getPartidas().setValorTarifa(valorDiferenca - ((float) (valor - valorTotal)));
                    }

                    // When informarNumeroBeneficio is on and this is not a liberação, the listed
                    // benefit types must enter a benefit number first; the seat is then added from
                    // the confirm button instead of here.
                    if (Utilitario.LeBoolean(getActivity(), "parametros", "informarNumeroBeneficio", false) && jsonLiberacao == null &&
                            (tipoPassageiro == 2 || tipoPassageiro == 3 || tipoPassageiro == 4 || tipoPassageiro == 5 || tipoPassageiro == 6 || tipoPassageiro == 7 ||
                                    tipoPassageiro == 8 || tipoPassageiro == 9  || tipoPassageiro == 10 || tipoPassageiro == 11 || tipoPassageiro == 12 || tipoPassageiro == 14 ||
                                    tipoPassageiro == 15 || tipoPassageiro == 16 || tipoPassageiro == 19 || tipoPassageiro == 20)){
                        //Mostra Popup Número do Beneficio
                        dialogNumeroBeneficio = new Dialog(getActivity());
                        dialogNumeroBeneficio.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        dialogNumeroBeneficio.setCancelable(false);
                        dialogNumeroBeneficio.setContentView(R.layout.custom_numero_beneficio);
                        editTextNumeroBeneficio = (EditText) dialogNumeroBeneficio.findViewById(R.id.editTextNumeroBeneficio);
                        btn_confirma = (Button) dialogNumeroBeneficio.findViewById(R.id.buttonConfirmar);
                        btn_fechar = (Button) dialogNumeroBeneficio.findViewById(R.id.buttonFechar);
                        btn_closeNumeroBeneficio = (Button) dialogNumeroBeneficio.findViewById(R.id.btn_closeNumeroBeneficio);
                        // Closing the dialog adds nothing and drops the chosen type back to
                        // normal, so a new add starts from type 0.
                        btn_closeNumeroBeneficio.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tipoPassageiro = 0;
                                editTextNumeroBeneficio.setText("");
                                dialogNumeroBeneficio.dismiss();
                            }
                        });
                        btn_fechar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                tipoPassageiro = 0;
                                editTextNumeroBeneficio.setText("");
                                dialogNumeroBeneficio.dismiss();
                            }
                        });
                        editTextNumeroBeneficio.setText("");
                        // Copy taken for the anonymous listener, which needs an effectively final
                        // variable.
                        final boolean finalAplicarIdDesconto = aplicarIdDesconto;
                        btn_confirma.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A number is accepted when it has at least two characters after
                                // trimming; shorter input shows a message and keeps the dialog
                                // open.
                                if (editTextNumeroBeneficio.getText().toString().trim().length() >= 2 && !editTextNumeroBeneficio.getText().toString().trim().equals("")) {
                                    adicionaPoltrona(numPoltrona, txEmb, seguro, valorPoltrona, editTextNumeroBeneficio.getText().toString().trim(), finalAplicarIdDesconto);
                                    dialogNumeroBeneficio.dismiss();
                                } else {
                                    Toast.makeText(getActivity(), "Número do Benefício inválido.", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        dialogNumeroBeneficio.show();
                    } else {
                        adicionaPoltrona(numPoltrona, txEmb, seguro, valorPoltrona, null, aplicarIdDesconto);
                    }
                    // The field is cleared unless the 99 default is on and seat 99 was just added.
                    // This runs right after the dialog is shown, without waiting for it to be
                    // confirmed.
                    if (!Utilitario.LeBoolean(requireActivity(), "parametros", "carregarPadraoPoltrona99", false) || numPoltrona != 99)
                        autoCompleteNumeroPoltrona.setText("");

                    Utilitario.hideKeyboardFrom(getContext(), getView());

                } else {
                    Snackbar.make(fragmentListaPoltrona, R.string.msgNaoAddPoltrona, Snackbar.LENGTH_LONG).show();
                    autoCompleteNumeroPoltrona.requestFocus();
                }
            }
        });

        buttonTipoPassageiro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the menu from the preferences of the tipopassageiro group: each type is
                // listed only when its own key is true, and types whose id matches none of these
                // keys are never offered.
                List listTipo = new ArrayList();
                for (TipoPassageiro tipoPassageiro : TipoPassageiro.values()) {
                    if (Utilitario.LeBoolean(getActivity(), "tipopassageiro", "crianca100", false) && tipoPassageiro.idPassageiro() == 1)
                        listTipo.add(tipoPassageiro.toString());
                    if (Utilitario.LeBoolean(getActivity(), "tipopassageiro", "policiacivil100", false) && tipoPassageiro.idPassageiro() == 2)
                        listTipo.add(tipoPassageiro.toString());
                    if (Utilitario.LeBoolean(getActivity(), "tipopassageiro", "policiamilitar100", false) && tipoPassageiro.idPassageiro() == 3)
                        listTipo.add(tipoPassageiro.toString());
                    if (Utilitario.LeBoolean(getActivity(), "tipopassageiro", "idoso100", false) && tipoPassageiro.idPassageiro() == 4)
                        listTipo.add(tipoPassageiro.toString());
                    if (Utilitario.LeBoolean(getActivity(), "tipopassageiro", "idoso50", false) && tipoPassageiro.idPassageiro() == 5)
                        listTipo.add(tipoPassageiro.toString());
                    if (Utilitario.LeBoolean(getActivity(), "tipopassageiro", "deficiente50", false) && tipoPassageiro.idPassageiro() == 6)
                        listTipo.add(tipoPassageiro.toString());
                    if (Utilitario.LeBoolean(getActivity(), "tipopassageiro", "deficiente100", false) && tipoPassageiro.idPassageiro() == 7)
                        listTipo.add(tipoPassageiro.toString());
                    if (Utilitario.LeBoolean(getActivity(), "tipopassageiro", "professor100", false) && tipoPassageiro.idPassageiro() == 8)
                        listTipo.add(tipoPassageiro.toString());
                    if (Utilitario.LeBoolean(getActivity(), "tipopassageiro", "estudante50", false) && tipoPassageiro.idPassageiro() == 9)
                        listTipo.add(tipoPassageiro.toString());
                    if (Utilitario.LeBoolean(getActivity(), "tipopassageiro", "jovem50", false) && tipoPassageiro.idPassageiro() == 10)
                        listTipo.add(tipoPassageiro.toString());
                    if (Utilitario.LeBoolean(getActivity(), "tipopassageiro", "jovem100", false) && tipoPassageiro.idPassageiro() == 11)
                        listTipo.add(tipoPassageiro.toString());
                    if (Utilitario.LeBoolean(getActivity(), "tipopassageiro", "estudante100", false) && tipoPassageiro.idPassageiro() == 12)
                        listTipo.add(tipoPassageiro.toString());
                    if (Utilitario.LeBoolean(getActivity(), "tipopassageiro", "animalDomestico", false) && tipoPassageiro.idPassageiro() == 13)
                        listTipo.add(tipoPassageiro.toString());
                    if (Utilitario.LeBoolean(getActivity(), "tipopassageiro", "acompanhantePasseLivre", false) && tipoPassageiro.idPassageiro() == 14)
                        listTipo.add(tipoPassageiro.toString());
                    if (Utilitario.LeBoolean(getActivity(), "tipopassageiro", "profissionalDeslocamento", false) && tipoPassageiro.idPassageiro() == 15)
                        listTipo.add(tipoPassageiro.toString());
                    if (Utilitario.LeBoolean(getActivity(), "tipopassageiro", "profissionalEmpresa", false) && tipoPassageiro.idPassageiro() == 16)
                        listTipo.add(tipoPassageiro.toString());
                    if (Utilitario.LeBoolean(getActivity(), "tipopassageiro", "aposentado40", false) && tipoPassageiro.idPassageiro() == 19)
                        listTipo.add(tipoPassageiro.toString());
                    if (Utilitario.LeBoolean(getActivity(), "tipopassageiro", "estudante30", false) && tipoPassageiro.idPassageiro() == 20)
                        listTipo.add(tipoPassageiro.toString());
                    if (Utilitario.LeBoolean(getActivity(), "tipopassageiro", "vt40", false) && tipoPassageiro.idPassageiro() == 21)
                        listTipo.add(tipoPassageiro.toString());
                    if (Utilitario.LeBoolean(getActivity(), "tipopassageiro", "militarForcasArmadas30", false) && tipoPassageiro.idPassageiro() == 22)
                        listTipo.add(tipoPassageiro.toString());
                    if (Utilitario.LeBoolean(getActivity(), "tipopassageiro", "oficialJustica", false) && tipoPassageiro.idPassageiro() == 23)
                        listTipo.add(tipoPassageiro.toString());
                }
                // The raw list holds only the String labels added above, so the cast to String[]
                // holds.
                final String[] listTipoPassageiros = (String[]) listTipo.toArray(new String[listTipo.size()]);

                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
                builder.setTitle("Tipo Passageiro");
                builder.setItems(listTipoPassageiros, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The label is mapped back to its id with TipoPassageiro.idTipoPassageiro;
                        // the choice lasts until a seat is added or the benefit dialog is closed.
                        tipoPassageiro = TipoPassageiro.idTipoPassageiro(Arrays.asList(listTipoPassageiros).get(which));
                        ParametrosDAO parametrosDAO = new ParametrosDAO(getActivity());

                        // Same rule as in onCreateView: choosing one of types 4 to 7 forces
                        // passenger data on when a customer-data parameter is 1.
                        if ((tipoPassageiro == 4 || tipoPassageiro == 5 || tipoPassageiro == 6 || tipoPassageiro == 7) &&
                                (parametrosDAO.RetornaParametro().getObrigatorioDadosDoClientePassagem() == 1 ||
                                        parametrosDAO.RetornaParametro().getObrigatorioDadosDoClienteIdoso() == 1 ||
                                        parametrosDAO.RetornaParametro().getObrigatorioDadosDoClientePasseLivre() == 1)) {
                            checkBoxInformaPassageiro.setChecked(true);
                            checkBoxInformaPassageiro.setEnabled(false);
                        }
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });

        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving on needs at least one seat in the sale.
                if (PassagemBO.passagemVendaGetInstance().getListaPoltrona().size() == 0) {
                    Snackbar.make(fragmentListaPoltrona, getString(R.string.msgNaoInfPoltrona), Snackbar.LENGTH_LONG).show();
                } else if (jsonLiberacao != null) {
                    liberacoesDocRetorno.getoObj().get(0).getPassagem().setPoltrona(((Poltrona)adapterPoltrona.getListaPoltrona().get(0)).getPoltrona());
                    liberacoesDocRetorno.getoObj().get(0).getPassagem().setIdViagem(PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem());
                    liberacoesDocRetorno.getoObj().get(0).getPassagem().setHoraPartida(PassagemBO.passagemVendaGetInstance().getPartidas().getHoraPartida());
                    liberacoesDocRetorno.getoObj().get(0).getPassagem().setDataPartida(PassagemBO.passagemVendaGetInstance().getPartidas().getDataPartida());
                    liberacoesDocRetorno.getoObj().get(0).getPassagem().setLocalidadeEmbarque(PassagemBO.passagemVendaGetInstance().getPartidas().getDescOrigem());
                    liberacoesDocRetorno.getoObj().get(0).getPassagem().setLocalidadeDesembarque(PassagemBO.passagemVendaGetInstance().getPartidas().getDescDestino());
                    liberacoesDocRetorno.getoObj().get(0).getPassagem().setIDCodigoLinha(PassagemBO.passagemVendaGetInstance().getPartidas().getIdCodigoLinha());

                    // This local variable shadows the field of the same name; the field keeps the
                    // original JSON.
                    String jsonLiberacao = new Gson().toJson(liberacoesDocRetorno);

                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_content, PassageirosFragment.newInstance(jsonLiberacao));
                    fragmentTransaction.commit();
                } else {
                    // Companion rule: types 6 and 7 count as deficientes and type 14 as
                    // acompanhante, and each companion needs a deficiente. Example: 2 companions
                    // and 1 deficiente stop at the second check.
                    boolean acompanhante = false, deficiente =  false;
                    int qtdAcompanhante = 0, qtdDeficiente = 0;
                    for (Poltrona poltronaSelecionada : adapterPoltrona.getListaPoltrona()) {
                        if (poltronaSelecionada.getTipoPassageiro() == 6 || poltronaSelecionada.getTipoPassageiro() == 7){
                            deficiente = true;
                            qtdDeficiente++;
                        }else if (poltronaSelecionada.getTipoPassageiro() == 14){
                            acompanhante = true;
                            qtdAcompanhante++;
                        }
                    }
                    if (!deficiente && acompanhante) {
                        Toast.makeText(getActivity(), "Venda de acompanhante de deficiente somente com o deficiente.", Toast.LENGTH_LONG).show();
                        return;
                    }
                    else if(qtdAcompanhante > qtdDeficiente){
                        Toast.makeText(getActivity(), "Quantidade de Acompanhante deve ser igual ou menor que deficiente.", Toast.LENGTH_LONG).show();
                        return;
                    }

                    // The host decides which screen each TipoFragmento value leads to.
                    if (checkBoxInformaPassageiro.isChecked())
                        comunicacaoFragmentoListener.proximoFragmento(tipo);
                    else
                        comunicacaoFragmentoListener.proximoFragmento(tipoPagamento);
                }
            }
        });

        autoCompleteNumeroPoltrona.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter or the Done action adds the typed seat. An empty field returns true so the
                // event is consumed; otherwise false lets the default handling continue after the
                // add.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    if (autoCompleteNumeroPoltrona.getText().toString().equals("")) {
                        Toast.makeText(getActivity(), getString(R.string.informar_numero_poltron), Toast.LENGTH_LONG).show();
                        return true;
                    } else {
                        buttonAddPoltrona.callOnClick();
                    }
                }
                return false;
            }
        });
        return v;
    }

    /**
     * Counts a discounted seat only in capped generic mode without an operator discount, before
     * handing the seat to the adapter; this is where the cap counter grows on each real add.
     */
    private void adicionaItemPoltrona(Poltrona poltrona) {
        if (descontoOperador == 0 && poltrona.getIdDesconto() > 0 && PassagemBO.passagemVendaGetInstance().getPartidas().getQtdDescontoPoltronas() != -1)
            qtdDescontoPoltronas++;
        adapterPoltrona.addItem(poltrona);
    }

    // Método para adicionar uma Poltrona
    private void adicionaPoltrona(final int numPoltrona, final String txEmb, final String seguro, final double[] valorPoltrona, final String numeroBeneficio, final boolean aplicarIdDesconto) {
        // The branches run in order: a seat other than 99 already in the list is refused first.
        // Online, with a number other than 99 and without enviarPassagensServidorSincronizacao,
        // the server checks and marks the seat. When the server does not mark it, the operator may
        // still sell it as seat 99 from the snackbar action. The last branch adds seat 99 whatever
        // number was typed, for example seat 12 offline is added as 99.
        if (!adapterPoltrona.verificaPoltrona(numPoltrona) && numPoltrona != 99) {
            Toast.makeText(getActivity(), "Poltrona já adicionada", Toast.LENGTH_LONG).show();
        }
        else if (Utilitario.VerificaConexao(getActivity()) && numPoltrona != 99 && !Utilitario.LeBoolean(getActivity(), "parametros", "enviarPassagensServidorSincronizacao", false)) {
            UtilPoltronas utilPoltronas = new UtilPoltronas(getActivity());
            utilPoltronas.VerificaPoltrona(numPoltrona, new UtilPoltronas.ApiCallback() {
                @Override
                public void onResponse(PoltronaDocRetorno response) {
                    // A seat marked by the server is added with its own number. The normal type
                    // uses the price already computed; other types take value, tax and insurance
                    // from ValorTipoPassageiro, whose callback reads the tipoPassageiro field when
                    // it runs.
                    if (response.getMarcada()) {
                        if (tipoPassageiro == 0) {
                            Poltrona p1 = new Poltrona(numPoltrona, txEmb, seguro, valorPoltrona[0], tipoPassageiro, idDesconto, desconto, numeroBeneficio, aplicarIdDesconto);
                            adicionaItemPoltrona(p1);
                            tipoPassageiro = 0;
                        } else {
                            ValorTipoPassageiro(tipoPassageiro, txEmb, seguro, new TipoPassageiroCallback() {
                                @Override
                                public void onResponse(ValorTipoPassageiroDocRetorno retorno) {
                                    Poltrona p1 = new Poltrona(numPoltrona, retorno.getTxEmbarque(), retorno.getTxSeguro(), retorno.getValor(), tipoPassageiro, idDesconto, desconto, numeroBeneficio, aplicarIdDesconto);
                                    adicionaItemPoltrona(p1);
                                    tipoPassageiro = 0;
                                }
                            });
                        }
                    } else {
                        // When seat 99 is limited to type 1 by parameter, the fallback is not
                        // offered at all for other types.
                        if(tipoPassageiro != 1 && PassagemBO.parametrosaGetInstance().getVenda99SomenteCrianca() == 1){
                            Toast.makeText(getActivity(), "Venda Poltrona 99 apenas para Criança 100%", Toast.LENGTH_LONG).show();
                        }else{
                            Snackbar snackbar = Snackbar.make(fragmentListaPoltrona, response.getMensagem(), Snackbar.LENGTH_LONG);

                            snackbar.setAction(getString(R.string.semPoltrona), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (tipoPassageiro == 0) {
                                        Poltrona p1 = new Poltrona(99, txEmb, seguro, valorPoltrona[0], tipoPassageiro, idDesconto, desconto, numeroBeneficio, aplicarIdDesconto);
                                        adicionaItemPoltrona(p1);
                                        tipoPassageiro = 0;
                                    } else {
                                        ValorTipoPassageiro(tipoPassageiro, txEmb, seguro, new TipoPassageiroCallback() {
                                            @Override
                                            public void onResponse(ValorTipoPassageiroDocRetorno retorno) {
                                                Poltrona p1 = new Poltrona(99, retorno.getTxEmbarque(), retorno.getTxSeguro(), retorno.getValor(), tipoPassageiro, idDesconto, desconto, numeroBeneficio, aplicarIdDesconto);
                                                adicionaItemPoltrona(p1);
                                                tipoPassageiro = 0;
                                            }
                                        });
                                    }
                                }
                            });
                            snackbar.setActionTextColor(Color.YELLOW);
                            snackbar.show();
                        }
                    }
                }
            });
        }
        else if(Utilitario.VerificaConexao(getActivity()) && PassagemBO.passagemVendaGetInstance().getPartidas().getCPOL() == 1 && PassagemBO.passagemVendaGetInstance().getPartidas().getControlaPoltrona() == 1 &&
                Utilitario.LeBoolean(getActivity(), "parametros", "verificaPoltrona", false) && !Utilitario.LeBoolean(getActivity(), "parametros", "enviarPassagensServidorSincronizacao", false)){
            Toast.makeText(getActivity(), "Não é possível vender poltrona 99", Toast.LENGTH_LONG).show();
        }
        else if(tipoPassageiro != 1 && PassagemBO.parametrosaGetInstance().getVenda99SomenteCrianca() == 1 && Utilitario.VerificaConexao(getActivity())){
            Toast.makeText(getActivity(), "Venda Poltrona 99 apenas para Criança 100%", Toast.LENGTH_LONG).show();
        }
        else {
            // Fallback when offline, or when the sync parameter is on: seat 99 is added, and
            // special types are priced locally by ValorTipoPassageiroContigencia instead of the
            // server.
            if (tipoPassageiro == 0) {
                Poltrona p1 = new Poltrona(99, txEmb, seguro, valorPoltrona[0], tipoPassageiro, idDesconto, desconto, numeroBeneficio, aplicarIdDesconto);
                adicionaItemPoltrona(p1);
                tipoPassageiro = 0;
            } else {
                ValorTipoPassageiroContigencia(tipoPassageiro, txEmb, seguro, new TipoPassageiroContigenciaCallback() {
                    @Override
                    public void onResponse(ValorTipoPassageiro retorno) {
                        Poltrona p1 = new Poltrona(99, retorno.getTxEmbarque(), retorno.getTxSeguro(), retorno.getValor(), tipoPassageiro, idDesconto, desconto, numeroBeneficio, aplicarIdDesconto);
                        adicionaItemPoltrona(p1);
                        tipoPassageiro = 0;
                    }
                });
            }
        }
    }

    /**
     * Loads first-floor seats and then builds the dropdown adapter from everything in
     * listPoltronasDisp, including second-floor seats added earlier. Each of the three outcomes
     * sets up the adapter the same way, and only when the list is not empty, so a failed or empty
     * load leaves the field without suggestions.
     */
    private void RetornaPoltronasPrimeiroAndar() {
        UtilPoltronas utilPoltronas = new UtilPoltronas(getActivity());
        utilPoltronas.RetornaPoltronas(1, new UtilPoltronas.RetornaPoltronasCallBack() {
            @Override
            public void onResponse(RetornaPoltronasDocRetorno response) {
                if (response.getSucesso() && response.getLaypoltronaXml() != null) {
                    if (response.getLaypoltronaXml().getPoltronaXmlRetorno().size() > 0) {
                        for (PoltronaXmlRetorno poltronaMarcada : response.getLaypoltronaXml().getPoltronaXmlRetorno()) {
                            if (poltronaMarcada.getSituacao() == 0 || poltronaMarcada.getSituacao() == 4 || poltronaMarcada.getSituacao() == 5) {
                                listPoltronasDisp.add(poltronaMarcada);
                            }
                        }
                        if (listPoltronasDisp.size() > 0) {
                            autoCompleteNumeroPoltrona.setThreshold(1);//will start working from first character
                            // A new adapter is created on each call over the same list, replacing
                            // any earlier one on the field.
                            adapterSelectPoltronas = new AdapterSelectPoltronas(getActivity(), R.layout.activity_main, R.id.lbl_name, listPoltronasDisp);
                            autoCompleteNumeroPoltrona.setAdapter(adapterSelectPoltronas);//setting the adapter data into the AutoCompleteTextView
                        }
                    } else {
                        if (listPoltronasDisp.size() > 0) {
                            autoCompleteNumeroPoltrona.setThreshold(1);//will start working from first character
                            adapterSelectPoltronas = new AdapterSelectPoltronas(getActivity(), R.layout.activity_main, R.id.lbl_name, listPoltronasDisp);
                            autoCompleteNumeroPoltrona.setAdapter(adapterSelectPoltronas);//setting the adapter data into the AutoCompleteTextView
                        }
                    }
                } else {
                    if (listPoltronasDisp.size() > 0) {
                        autoCompleteNumeroPoltrona.setThreshold(1);//will start working from first character
                        adapterSelectPoltronas = new AdapterSelectPoltronas(getActivity(), R.layout.activity_main, R.id.lbl_name, listPoltronasDisp);
                        autoCompleteNumeroPoltrona.setAdapter(adapterSelectPoltronas);//setting the adapter data into the AutoCompleteTextView
                    }
                }
            }
        });
    }

    // Implementação para remover uma poltrona através de um swipe
    private void enableSwipeToDeleteAndUndo() {
        // Swiping releases the seat on the server when online, removes it from the list and gives
        // a snackbar with an undo action.
        SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(getContext()) {
            @Override
            public void onSwiped(@NonNull androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int direction) {
                final int position = viewHolder.getAdapterPosition();
                final Poltrona item = adapterPoltrona.getListaPoltrona().get(position);

                if (Utilitario.VerificaConexao(getActivity())){
                    UtilPoltronas utilPoltronas = new UtilPoltronas(getActivity());
                    utilPoltronas.DesmarcaPoltrona(item.getPoltrona());
                }

                adapterPoltrona.removeItem(position);
                // Removing a discounted seat in capped mode lowers the counter and restores
                // idDesconto and the capped desconto. Example: cap 2 with 2 counted had cleared
                // idDesconto on add; one removal gives 1 and the next seat gets the discount
                // again.
                if (item.getIdDesconto() > 0 && PassagemBO.passagemVendaGetInstance().getPartidas().getQtdDescontoPoltronas() != -1) {
                    qtdDescontoPoltronas--;
                    idDesconto = item.getIdDesconto();
                    desconto = Math.min((Math.max(PassagemBO.passagemVendaGetInstance().getPartidas().getDescontoGenerico(), PassagemBO.passagemVendaGetInstance().getPartidas().getValorDesconto())), PassagemBO.passagemVendaGetInstance().getPartidas().getValorTarifa());
                }
                Snackbar snackbar = Snackbar.make(fragmentListaPoltrona, getString(R.string.poltronaRemovidaComSucesso), Snackbar.LENGTH_LONG);

                snackbar.setAction(getString(R.string.desfazer), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Undo online asks the server to mark the seat again and restores it at
                        // its old position only if the server agrees; offline it is restored at
                        // once. Both paths recount the discount as when the seat was first added.
                        if (Utilitario.VerificaConexao(getActivity())) {
                            UtilPoltronas utilPoltronas = new UtilPoltronas(getActivity());
                            utilPoltronas.VerificaPoltrona(item.getPoltrona(), new UtilPoltronas.ApiCallback() {
                                @Override
                                public void onResponse(PoltronaDocRetorno response) {
                                    if (response.getMarcada()) {
                                        if (item.getIdDesconto() > 0 && PassagemBO.passagemVendaGetInstance().getPartidas().getQtdDescontoPoltronas() != -1) {
                                            qtdDescontoPoltronas++;
                                            idDesconto = item.getIdDesconto();
                                            desconto = Math.min((Math.max(PassagemBO.passagemVendaGetInstance().getPartidas().getDescontoGenerico(), PassagemBO.passagemVendaGetInstance().getPartidas().getValorDesconto())), PassagemBO.passagemVendaGetInstance().getPartidas().getValorTarifa());
                                        }
                                        adapterPoltrona.restoreItem(item, position);
                                    } else {
                                        Toast.makeText(getActivity(), response.getMensagem(), Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                        } else {
                            if (item.getIdDesconto() > 0 && PassagemBO.passagemVendaGetInstance().getPartidas().getQtdDescontoPoltronas() != -1) {
                                qtdDescontoPoltronas++;
                                idDesconto = item.getIdDesconto();
                                desconto = Math.min((Math.max(PassagemBO.passagemVendaGetInstance().getPartidas().getDescontoGenerico(), PassagemBO.passagemVendaGetInstance().getPartidas().getValorDesconto())), PassagemBO.passagemVendaGetInstance().getPartidas().getValorTarifa());
                            }
                            adapterPoltrona.restoreItem(item, position);
                        }
                        // Runs as soon as undo is tapped; online the restore itself happens later
                        // in the callback.
                        recyclerView.scrollToPosition(position);
                    }
                });

                snackbar.setActionTextColor(Color.YELLOW);
                snackbar.show();

            }
        };

        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeToDeleteCallback);
        itemTouchhelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            comunicacaoFragmentoListener = (ComunicacaoFragmento) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " deve implementar a interface ComunicacaoFragmento");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the fragment no longer holds the activity after it is
        // detached.
        comunicacaoFragmentoListener = null;
    }

    // Chama a API para retornar a tarifa, tx embarque e seguro
    public void ValorTipoPassageiro(int tipoPassageiro, String txEmb, String seguro, final TipoPassageiroCallback callback) {
        // Asks the server for the price of one passenger of the given type on the trip's origin
        // and destination, passing the tax and insurance choices. The callback runs only on HTTP
        // 200 with a non-empty body; on any other answer, on failure or on an exception while
        // building the call, a message is shown and no seat is added.
        try {
            ValorTipoPassageiroDocEnvio retornaValorTipoPassageiro = new ValorTipoPassageiroDocEnvio();

            retornaValorTipoPassageiro.setIdSessaoOp(PassagemBO.operadorGetInstance().getIdSessaoOp());
            retornaValorTipoPassageiro.setIdViagem(PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem());
            retornaValorTipoPassageiro.setCodigoOrigem(PassagemBO.passagemVendaGetInstance().getPartidas().getIdOrigem());
            retornaValorTipoPassageiro.setCodigoDestino(PassagemBO.passagemVendaGetInstance().getPartidas().getIdDestino());
            retornaValorTipoPassageiro.setTipoPassageiro(tipoPassageiro);
            retornaValorTipoPassageiro.setQtdPassageiros(1);
            retornaValorTipoPassageiro.setTxEmbarque(txEmb);
            retornaValorTipoPassageiro.setTxSeguro(seguro);


            Retrofit retrofit = Utilitario.ObterRetrofitServico(getActivity(), TipoWebService.VENDAPASSAGEM);
            VendaPassagemService service = retrofit.create(VendaPassagemService.class);
            Call<String> call = service.RetornaValorTipoPassageiro(retornaValorTipoPassageiro);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.code() == 200) {
                        String res = response.body();
                        if (!res.equals("")) {
                            ValorTipoPassageiroDocRetorno retornaTipoPassageiro = new Gson().fromJson(res, ValorTipoPassageiroDocRetorno.class);
                            callback.onResponse(retornaTipoPassageiro);
                            // This tipoPassageiro is the parameter; type 1 forces passenger data
                            // on after the seat has been added by the callback.
                            if (tipoPassageiro == 1) {
                                checkBoxInformaPassageiro.setChecked(true);
                                checkBoxInformaPassageiro.setEnabled(false);
                            }
                        } else {
                            new MsgInformation(getActivity(), getActivity().getString(R.string.app_name), getActivity().getString(R.string.erroSemResposta)).Execute();
                        }
                    } else {
                        new MsgInformation(getActivity(), getActivity().getString(R.string.app_name), getActivity().getString(R.string.erroSemResposta)).Execute();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    new MsgInformation(getActivity(), getActivity().getResources().getString(R.string.app_name), getActivity().getResources().getString(R.string.erroSemResposta) + " - " + t.getMessage()).Execute();
                }
            });
        } catch (Exception ex) {
            new MsgInformation(getActivity(), getActivity().getString(R.string.app_name), getActivity().getString(R.string.erroConexao) + " : " + ex.getMessage()).Execute();
        }
    }

    // Caso não tenha conexão, consulta a tarifa e realiza o rateio
    public void ValorTipoPassageiroContigencia(int tipoPassageiro, String txEmb, String seguro, final TipoPassageiroContigenciaCallback callback) {

        // Offline price for one passenger. The tax flag starts at "N" and becomes "S" only in
        // branches that charge the tax, while insurance echoes the choice made. rateio accumulates
        // the value by type; a type without a case here, and type 1, stay at 0 before rounding.
        ParametrosDAO parametrosDAO = new ParametrosDAO(getActivity());
        ValorTipoPassageiro valorTipoPassageiro = new ValorTipoPassageiro();
        valorTipoPassageiro.setTxEmbarque("N");
        valorTipoPassageiro.setTxSeguro(seguro);
        Double rateio = 0.0;
        switch (tipoPassageiro) {
            case 0: { // Normal
                // Normal type: full fare with the checked tax and insurance, plus toll, minus the
                // current desconto.
                rateio += PassagemBO.passagemVendaGetInstance().getPartidas().getValorTarifa();
                if (txEmb.equals("S")) {
                    rateio += PassagemBO.passagemVendaGetInstance().getPartidas().getValorTxEmb();
                    valorTipoPassageiro.setTxEmbarque("S");
                }
                if (seguro.equals("S")) {
                    rateio += PassagemBO.passagemVendaGetInstance().getPartidas().getValorSeguro();
                }
                rateio += (PassagemBO.passagemVendaGetInstance().getPartidas().getValorPegagio() - desconto);
            }
            break;
            case 1: { // Criança
                // Type 1 only forces passenger data on; no amount is added, so the seat value is
                // 0.
                checkBoxInformaPassageiro.setChecked(true);
                checkBoxInformaPassageiro.setEnabled(false);
            }
            break;
            case 2: // Polícia Civil
            case 12: // Estudante 100%
            case 8: // Professor
            case 11: // Jovem 100%
            case 13: // Animal de estimação
            case 14: // Acompanhante passe livre
            case 15: // Profissional do deslocamento
            case 16: // Profissional da empresa
                // Free types pay no fare. The tax and toll are charged only when the parameter
                // NaoCobraTaxaGratuidade is 0, and the line flags can waive them for types 11 and
                // 14 only. Example: type 11 with TxembJov100 at 1 gives (false or false), so no
                // tax even when checked.
                if (parametrosDAO.RetornaParametro().getNaoCobraTaxaGratuidade() == 0 && (PassagemBO.linhaGetInstance().getTxembJov100() == 0 || tipoPassageiro != 11) && (PassagemBO.linhaGetInstance().getTxEmbAcompanhantePl() == 0 || tipoPassageiro != 14)) {
                    if (txEmb.equals("S")) {
                        valorTipoPassageiro.setTxEmbarque("S");
                        rateio += PassagemBO.passagemVendaGetInstance().getPartidas().getValorTxEmb();
                    }
                }
                if (parametrosDAO.RetornaParametro().getNaoCobraTaxaGratuidade() == 0 && (PassagemBO.linhaGetInstance().getPedagioJov100() == 0 || tipoPassageiro != 11) && (PassagemBO.linhaGetInstance().getPedagioAcompanhantePl() == 0 || tipoPassageiro != 14)){
                    rateio += PassagemBO.passagemVendaGetInstance().getPartidas().getValorPegagio();
                }

                if (seguro.equals("S")) {
                    rateio += PassagemBO.passagemVendaGetInstance().getPartidas().getValorSeguro();
                }
                break;
            case 3: // Polícia Militar
            case 23: // Oficial de justiça
                // With NaoCobraTaxaGratuidade at 0 the toll is charged, and the checked tax too,
                // except that type 3 skips the tax when the line flag TxEmbMilitar100 is 1; type
                // 23 always passes that test.
                if (parametrosDAO.RetornaParametro().getNaoCobraTaxaGratuidade() == 0) {
                    if (PassagemBO.linhaGetInstance().getTxEmbMilitar100() == 0 || tipoPassageiro == 23) {
                        if (txEmb.equals("S")) {
                            valorTipoPassageiro.setTxEmbarque("S");
                            rateio += PassagemBO.passagemVendaGetInstance().getPartidas().getValorTxEmb();
                        }
                    }
                    rateio += PassagemBO.passagemVendaGetInstance().getPartidas().getValorPegagio();
                }

                if (seguro.equals("S")) {
                    rateio += PassagemBO.passagemVendaGetInstance().getPartidas().getValorSeguro();
                }
                break;
            case 4: // Idoso 100%
                // Tax and toll here depend only on the departure flag being 1 and the line flag
                // being 0; the txEmb choice is not read, so the tax can be charged with the box
                // unchecked.
                if (PassagemBO.passagemVendaGetInstance().getPartidas().getTxEmbIdoso100() == 1 && PassagemBO.linhaGetInstance().getTxEmbIdoso100() == 0) {
                    rateio += PassagemBO.passagemVendaGetInstance().getPartidas().getValorTxEmb();
                    valorTipoPassageiro.setTxEmbarque("S");
                }

                if (PassagemBO.passagemVendaGetInstance().getPartidas().getPedagioIdoso100() == 1 && PassagemBO.linhaGetInstance().getPedagioIdoso100() == 0) {
                    rateio += PassagemBO.passagemVendaGetInstance().getPartidas().getValorPegagio();
                }

                if (seguro.equals("S")) {
                    rateio += PassagemBO.passagemVendaGetInstance().getPartidas().getValorSeguro();
                }
                break;
            case 5: { // Idoso 50%
                // Half fare rounded to cents. Example: fare 41.00 gives 20.50. The tax, when due,
                // is halved if TxEmb50Idoso50 is 1 and the tax is above zero, so a tax of 3 adds
                // 1.50.
                rateio = (double) Math.round((PassagemBO.passagemVendaGetInstance().getPartidas().getValorTarifa() * 0.50) / 0.01) * 0.01;
                if (PassagemBO.passagemVendaGetInstance().getPartidas().getTxEmbIdoso50() == 1 && PassagemBO.parametrosaGetInstance().getNaoCobraTxEmbIdoso50Pos() == 0 && PassagemBO.linhaGetInstance().getTxEmbIdoso50() == 0) {
                    if (PassagemBO.passagemVendaGetInstance().getPartidas().getTxEmb50Idoso50() == 1 && PassagemBO.passagemVendaGetInstance().getPartidas().getValorTxEmb() > 0) {
                        rateio += PassagemBO.passagemVendaGetInstance().getPartidas().getValorTxEmb() / 2;
                    } else {
                        rateio += PassagemBO.passagemVendaGetInstance().getPartidas().getValorTxEmb();
                    }
                    valorTipoPassageiro.setTxEmbarque("S");
                }

                if (PassagemBO.passagemVendaGetInstance().getPartidas().getPedagioIdoso50() == 1 && PassagemBO.linhaGetInstance().getPedagioIdoso50() == 0)
                    rateio += PassagemBO.passagemVendaGetInstance().getPartidas().getValorPegagio();

                if (seguro.equals("S"))
                    rateio += PassagemBO.passagemVendaGetInstance().getPartidas().getValorSeguro();
            }
            break;
            case 6: { // Deficiente
                // Half fare plus the passe-livre tax, halved when TxEmb50Def50 is 1; this type
                // pays no toll.
                rateio = (double) Math.round((PassagemBO.passagemVendaGetInstance().getPartidas().getValorTarifa() * 0.50) / 0.01) * 0.01;
                if (PassagemBO.passagemVendaGetInstance().getPartidas().getTxEmbPasseLivre() == 1 && PassagemBO.linhaGetInstance().getTxEmbPasseLivre() == 0) {
                    if (PassagemBO.passagemVendaGetInstance().getPartidas().getTxEmb50Def50() == 1 && PassagemBO.passagemVendaGetInstance().getPartidas().getValorTxEmb() > 0) {
                        rateio += PassagemBO.passagemVendaGetInstance().getPartidas().getValorTxEmb() / 2;
                    } else {
                        rateio += PassagemBO.passagemVendaGetInstance().getPartidas().getValorTxEmb();
                    }
                    valorTipoPassageiro.setTxEmbarque("S");
                }

                if (seguro.equals("S")) {
                    rateio += PassagemBO.passagemVendaGetInstance().getPartidas().getValorSeguro();
                }
                break;
            }
            case 7: { // Deficiente 100%
                // No fare; only the passe-livre tax under the same flags, and the checked
                // insurance.
                if (PassagemBO.passagemVendaGetInstance().getPartidas().getTxEmbPasseLivre() == 1 && PassagemBO.linhaGetInstance().getTxEmbPasseLivre() == 0) {
                    rateio += PassagemBO.passagemVendaGetInstance().getPartidas().getValorTxEmb();
                    valorTipoPassageiro.setTxEmbarque("S");
                }
                if (seguro.equals("S")) {
                    rateio += PassagemBO.passagemVendaGetInstance().getPartidas().getValorSeguro();
                }
                break;
            }
            case 9: // Estudante
            case 10: { // Jovem
                rateio = (double) Math.round((PassagemBO.passagemVendaGetInstance().getPartidas().getValorTarifa() * 0.50) / 0.01) * 0.01;
                // Half fare. Since and binds before or, a student (type 9) passes whenever
                // NaoCobraTaxaGratuidade50 is 0, while a jovem (type 10) also needs the line flag
                // TxembJov50 and the parameter NaoCobraTxEmbJovem50Pos both at 0. The tax is
                // halved by the flag that matches the type.
                if (parametrosDAO.RetornaParametro().getNaoCobraTaxaGratuidade50() == 0 && (PassagemBO.linhaGetInstance().getTxembJov50() == 0 && PassagemBO.parametrosaGetInstance().getNaoCobraTxEmbJovem50Pos() == 0 || tipoPassageiro != 10)) {
                    if (txEmb.equals("S")) {
                        valorTipoPassageiro.setTxEmbarque("S");
                        if ((PassagemBO.passagemVendaGetInstance().getPartidas().getTxEmb50Estud50() == 1 && tipoPassageiro == 9) || (PassagemBO.passagemVendaGetInstance().getPartidas().getTxEmb50Jov50() == 1 && tipoPassageiro == 10)) {
                            rateio += PassagemBO.passagemVendaGetInstance().getPartidas().getValorTxEmb() / 2;
                        } else {
                            rateio += PassagemBO.passagemVendaGetInstance().getPartidas().getValorTxEmb();
                        }
                    }
                }

                if (parametrosDAO.RetornaParametro().getNaoCobraTaxaGratuidade50() == 0 && (PassagemBO.linhaGetInstance().getPedagioJov50() == 0 || tipoPassageiro != 10))
                    rateio += PassagemBO.passagemVendaGetInstance().getPartidas().getValorPegagio();

                if (seguro.equals("S"))
                    rateio += PassagemBO.passagemVendaGetInstance().getPartidas().getValorSeguro();
            }
            break;
            case 19: // Aposentado 40%
            case 21: { // Vale transporte 40%
                // Pays 60% of the fare, rounded to cents, plus toll and the checked tax and
                // insurance. Example: fare 50 gives 30.00.
                rateio = (double) Math.round((PassagemBO.passagemVendaGetInstance().getPartidas().getValorTarifa() * 0.60) / 0.01) * 0.01;
                rateio += PassagemBO.passagemVendaGetInstance().getPartidas().getValorPegagio();

                if (seguro.equals("S"))
                    rateio += PassagemBO.passagemVendaGetInstance().getPartidas().getValorSeguro();

                if (txEmb.equals("S")) {
                    rateio += PassagemBO.passagemVendaGetInstance().getPartidas().getValorTxEmb();
                    valorTipoPassageiro.setTxEmbarque("S");
                }
            }
            break;
            case 20: // Estudante 30%
            case 22: { // Militar/Força armada 30%
                // Pays 70% of the fare the same way. Example: fare 50 gives 35.00.
                rateio = (double) Math.round((PassagemBO.passagemVendaGetInstance().getPartidas().getValorTarifa() * 0.70) / 0.01) * 0.01;
                rateio += PassagemBO.passagemVendaGetInstance().getPartidas().getValorPegagio();

                if (seguro.equals("S"))
                    rateio += PassagemBO.passagemVendaGetInstance().getPartidas().getValorSeguro();

                if (txEmb.equals("S")) {
                    rateio += PassagemBO.passagemVendaGetInstance().getPartidas().getValorTxEmb();
                    valorTipoPassageiro.setTxEmbarque("S");
                }
            }
            break;
        }

        // Applies the same 0.05 rounding as the add button, then hands the result to the callback
        // right away on the calling thread.
        rateio = PassagemBO.passagemVendaGetInstance().getPartidas().getArredondamento() == 1 ? (Math.round(rateio / 0.05) * 0.05) : rateio;
        valorTipoPassageiro.setValor(rateio);
        callback.onResponse(valorTipoPassageiro);
    }

    /**
     * Adds the number of seats already sold with this generic discount on the trip, as counted by
     * the server, to qtdDescontoPoltronas. The value arrives after the screen is built, so seats
     * added before the answer are checked against the smaller count. On a failed call, an
     * unsuccessful reply or an exception, nothing is added and no message is shown.
     */
    public void retornaQtdDescontoGenericoVendidosViagem(int idDesconto) {
        try {
            // The spinner cannot be cancelled and is closed in both callbacks; an exception while
            // building the call leaves it open.
            final ProgressDialog progressDialog = new ProgressDialog(requireActivity());
            progressDialog.setMessage(requireActivity().getResources().getString(R.string.verif_qtd_desconto_viagem));
            progressDialog.setTitle(requireActivity().getResources().getString(R.string.app_name));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
            progressDialog.setCancelable(false);

            QtdDescontoGenericoViagemDocEnvio qtdDescontoGenericoViagemDocEnvio = new QtdDescontoGenericoViagemDocEnvio();
            qtdDescontoGenericoViagemDocEnvio.setIdSessaoOp(PassagemBO.operadorGetInstance().getIdSessaoOp());
            qtdDescontoGenericoViagemDocEnvio.setIdViagem(PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem());
            qtdDescontoGenericoViagemDocEnvio.setIdDesconto(idDesconto);
            // The request asks only for the sold count; no seats are being reserved, so the
            // selected quantity sent is 0.
            qtdDescontoGenericoViagemDocEnvio.setQtdSelecionada(0);


            Retrofit retrofit = Utilitario.ObterRetrofitServico(getActivity(), TipoWebService.DESCONTO_GENERICO);
            DescontoGenericoService service = retrofit.create(DescontoGenericoService.class);
            Call<String> call = service.retornaQtdDescontoGenericoVendidosViagem(qtdDescontoGenericoViagemDocEnvio);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    if (response.code() == 200) {
                        String res = response.body();
                        if (res != null && !res.equals("")) {
                            QtdDescontoGenericoViagemDocRetorno qtdDescontoGenericoViagemDocRetorno = new Gson().fromJson(res, QtdDescontoGenericoViagemDocRetorno.class);
                            if (qtdDescontoGenericoViagemDocRetorno.getSucesso()) {
                                // Example: a local count of 1 and a server count of 3 give 4,
                                // which the add path then compares with the departure's cap.
                                qtdDescontoPoltronas += qtdDescontoGenericoViagemDocRetorno.getoObj().getQtdVendidos();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            });
        } catch (Exception ex) {
        }
    }

}
