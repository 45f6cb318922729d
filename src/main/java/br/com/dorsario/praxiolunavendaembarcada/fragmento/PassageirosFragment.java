/*
 * Shows the seats of the current sale from the `PassagemBO` singleton in a list so passenger data
 * can be entered, and validates them when the button is pressed. When the `jsonLiberacao` argument
 * is present, the fragment runs in voucher mode. It parses the JSON into a `LiberacoesDocRetorno`,
 * fills the first seat with that client's name, CPF and document, relabels the button "Imprimir"
 * and stores a true "voucherEmAberto" flag. When the argument is absent, it stores false. On
 * click, the code returned by `VerificaPassageiros` decides the next step. Success either writes
 * the edits back and runs `ProcessaGravaLiberacaoTask`, or asks the host activity, which
 * `onAttach` requires to implement `ComunicacaoFragmento`, to move to the next fragment.
 */
package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dorsario.praxiolunavendaembarcada.Adapter.AdapterPassageiros;
import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.ComunicacaoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.LiberacoesDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.Poltrona;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Util.ProcessaGravaLiberacaoTask;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Objects;

public class PassageirosFragment extends Fragment {

    /**
     * Passed to `proximoFragmento` so the host can tell which step has just finished.
     */
    private TipoFragmento tipo = TipoFragmento.PASSAGEIRO;
    private ComunicacaoFragmento comunicacaoFragmentoListener;
    private AdapterPassageiros adapterPassageiros;

    private RecyclerView recyclerView;
    private ConstraintLayout fragmentListaPassageiros;
    private Spinner spinner;
    private Button buttonNext;

    /**
     * Stays null when no arguments were set or the key is absent, and null selects the normal sale
     * flow in both `onCreateView` and the click handler.
     */
    private String jsonLiberacao = null;
    /**
     * Only assigned in voucher mode; the click handler reads it only under the same `jsonLiberacao
     * != null` check, so the two stay in step.
     */
    private LiberacoesDocRetorno liberacoesDocRetorno = null;

    public PassageirosFragment() {
        // Required empty public constructor
    }

    // recebe a string json no parametro jsonLiberacao
    public static PassageirosFragment newInstance(String jsonLiberacao) {
        // The key written here must match the key `readBundle` reads back.
        Bundle args = new Bundle();
        args.putString("jsonLiberacao", jsonLiberacao);
        PassageirosFragment fragment = new PassageirosFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A null bundle leaves `jsonLiberacao` unchanged.
     */
    private void readBundle(Bundle bundle) {
        if (bundle != null) {
            jsonLiberacao = bundle.getString("jsonLiberacao");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_passageiros, container, false);

        readBundle(getArguments());

        buttonNext           = view.findViewById(R.id.buttonNext);
        fragmentListaPassageiros = view.findViewById(R.id.frameLayoutListaPassageiros);
        recyclerView         = view.findViewById(R.id.listaPassageiros);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // In voucher mode, index 0 of this list and of `getoObj()` are read unchecked, so both
        // must hold at least one entry or `get(0)` throws `IndexOutOfBoundsException`.
        ArrayList<Poltrona> listaPoltronas = PassagemBO.passagemVendaGetInstance().getListaPoltrona();

        // se tiver algo no json liberacao coloca os dados do cliente na lista poltronas.
        if(jsonLiberacao != null){
            // `getActivity()` must be non-null here; `requireNonNull` turns a detached fragment
            // into an immediate `NullPointerException` rather than a later failure.
            Utilitario.GravaBoolean(Objects.requireNonNull(getActivity()), "voucher", "voucherEmAberto", true);

            liberacoesDocRetorno = new Gson().fromJson(jsonLiberacao , LiberacoesDocRetorno.class);
            buttonNext.setText("Imprimir");

            // Only the first seat is prefilled, always from the first release entry.
            listaPoltronas.get(0).setNomeCliente(liberacoesDocRetorno.getoObj().get(0).getPassagem().getNomeCliente());

            // valida se o cpf é maior que 11 digitos e zera ele pois não é cpf.
            listaPoltronas.get(0).setCpfCliente(liberacoesDocRetorno.getoObj().get(0).getPassagem().getCpfCnpj().length() > 11 ? "" : liberacoesDocRetorno.getoObj().get(0).getPassagem().getCpfCnpj());

            // The document is copied as-is, with no length check like the one applied to the CPF.
            listaPoltronas.get(0).setDocumentoCliente(liberacoesDocRetorno.getoObj().get(0).getPassagem().getDocCliente());
        }else{
            Utilitario.GravaBoolean(Objects.requireNonNull(getActivity()), "voucher", "voucherEmAberto", false);
        }

        adapterPassageiros = new AdapterPassageiros( listaPoltronas , getActivity() );

        recyclerView.setAdapter(adapterPassageiros);

        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Poltrona> listaPoltronas;
                // Return code 1 means the passengers are valid and each negative code selects one
                // message. Any other value matches no case, so the click does nothing.
                switch (PassagemBO.passagemVendaGetInstance().VerificaPassageiros()) {
                    case 1:
                        if( jsonLiberacao != null ){
                            // atualiza os dados do cliente do json.
                            listaPoltronas = PassagemBO.passagemVendaGetInstance().getListaPoltrona();
                            // The edited name, CPF and document are copied back into the same
                            // release object before the task receives it. A CPF left blank
                            // keeps the original value when that value was not shown as a CPF.
                            liberacoesDocRetorno.getoObj().get(0).getPassagem().setNomeCliente(listaPoltronas.get(0).getNomeCliente() );
                            String cpfOriginal = liberacoesDocRetorno.getoObj().get(0).getPassagem().getCpfCnpj();
                            String cpfEditado = listaPoltronas.get(0).getCpfCliente();
                            // Worked cases: a 14-character original with a blank edit keeps the
                            // 14-character value. An 11-character original with a blank edit
                            // stores the blank. Any non-empty edit replaces the original.
                            liberacoesDocRetorno.getoObj().get(0).getPassagem().setCpfCnpj((cpfEditado == null || cpfEditado.isEmpty()) && cpfOriginal.length() > 11 ? cpfOriginal : cpfEditado );
                            liberacoesDocRetorno.getoObj().get(0).getPassagem().setDocCliente(listaPoltronas.get(0).getDocumentoCliente() );
                            ProcessaGravaLiberacaoTask task = new ProcessaGravaLiberacaoTask( getActivity(), liberacoesDocRetorno, true, false );
                            task.execute( );
                        }else{
                            // Normal sale: hands control to the host activity instead of saving
                            // anything here.
                            comunicacaoFragmentoListener.proximoFragmento(tipo);
                        }
                        break;
                    case -2:
                        Snackbar.make(fragmentListaPassageiros, getString(R.string.msgPassageiroCPFInvalido), Snackbar.LENGTH_LONG).show();
                        break;
                    case -1:
                        Snackbar.make(fragmentListaPassageiros, getString(R.string.msgPassageiroNaoInformado), Snackbar.LENGTH_LONG).show();
                        break;
                    case -3:
                        Snackbar.make(fragmentListaPassageiros, getString(R.string.msgDocumentoInvalido) , Snackbar.LENGTH_LONG).show();
                        break;
                    case -4:
                        Snackbar.make(fragmentListaPassageiros, getString(R.string.msgNomePassageiroInvalido) , Snackbar.LENGTH_LONG).show();
                        break;
                    case -5:
                        Snackbar.make(fragmentListaPassageiros, getString(R.string.msgNomePassageiroInvalido2) , Snackbar.LENGTH_LONG).show();
                        break;
                    case -6:
                        Snackbar.make(fragmentListaPassageiros, getString(R.string.a_data_de_nascimento_deve_ser_informada) , Snackbar.LENGTH_LONG).show();
                        break;
                    case -7:
                        // The age limit is read from the current trip at click time and
                        // concatenated into the message.
                        Snackbar.make(fragmentListaPassageiros, "Somente poderão crianças no colo menores de " + PassagemBO.passagemVendaGetInstance().getViagem().getIdadeMaxColo() + " ano(s) de idade." , Snackbar.LENGTH_LONG).show();
                        break;
                }
            }
        });

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host context must implement `ComunicacaoFragmento`; otherwise the cast fails and
            // is rethrown with a message naming the context.
            comunicacaoFragmentoListener = (ComunicacaoFragmento) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " deve implementar a interface ComunicacaoFragmento");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to the activity after detaching.
        comunicacaoFragmentoListener = null;
    }
}
