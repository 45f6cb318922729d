/*
 * Lets the operator record excess-baggage entries against already-sold tickets, keep them in a
 * list shared through PassagemBO, and continue to the payment step. Adding an entry runs in this
 * order: field validation, a duplicate check in the adapter, then a check of the ticket. The
 * ticket check goes to the sale web service when there is a connection, and to the local database
 * otherwise, or when the server answers VNE005 or SEMRESPOSTA. Both checks report through the same
 * one-method callback, and only a successful result becomes an ExcessoBagagem row. Swiping a row
 * removes it with an undo option.
 */
package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dorsario.praxiolunavendaembarcada.Adapter.AdapterExcessoBagagem;
import br.com.dorsario.praxiolunavendaembarcada.Adapter.SwipeToDeleteCallback;
import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.ComunicacaoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.DAO.ExcessoBagagemDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.ExcessoBagagem;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Passagens;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.VendaPassagemService;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.VerificaPassagemExcessoBagagemDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaPassagem;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.VerificaPassagemExcessoBagagemDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Util.MoneyTextWatcher;
import br.com.dorsario.praxiolunavendaembarcada.Util.MsgInformation;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoWebService;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The hosting activity must implement ComunicacaoFragmento, because onAttach casts the context to
 * it and the Prosseguir button uses it to move to the next step.
 */
public class ExcessoBagagemFragment extends Fragment {

    /**
     * Root layout used as the anchor for every snackbar on this screen.
     */
    private ConstraintLayout fragmentListaExcessoBagagem;
    private EditText editSerie, editNumeroPassagem, editVolume, editValor;
    private Button buttonProsseguir;
    private ImageButton buttonAddExcessoBagagem;
    private RecyclerView recyclerView;
    /**
     * Built over the excess-baggage list held by the PassagemBO singleton, the same list the
     * Prosseguir button checks for emptiness.
     */
    private AdapterExcessoBagagem adapterExcessoBagagem;
    private ComunicacaoFragmento comunicacaoFragmentoListener;

    private TipoFragmento tipo = TipoFragmento.EXCESSO_BAGAGEM_FRAGMENT;
    /**
     * Step requested from the host when the operator continues, namely the payment-method screen.
     */
    private TipoFragmento formaPgto = TipoFragmento.FORMA_PGTO;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_excesso_bagagem, container, false);

        editSerie = view.findViewById(R.id.editSerie);
        editNumeroPassagem = view.findViewById(R.id.editNumeroPassagem);
        editVolume = view.findViewById(R.id.editVolume);
        editValor = view.findViewById(R.id.editValor);
        // The watcher keeps the value field in currency format while typing, so it is read back
        // with Utilitario.parseToBigDecimal and not parsed as a plain number.
        MoneyTextWatcher moneyTextWatcher = new MoneyTextWatcher(editValor);
        editValor.addTextChangedListener(moneyTextWatcher);
        // Starts the field at zero formatted in the default locale's currency, which the add check
        // treats as "no value entered".
        editValor.setText(NumberFormat.getCurrencyInstance().format(0));

        buttonProsseguir = view.findViewById(R.id.buttonProsseguir);
        buttonAddExcessoBagagem = view.findViewById(R.id.buttonAddExcessoBagagem);

        View layoutView = inflater.inflate(R.layout.custom_dialog, container, false);
        Dialog dialog = new Dialog(requireActivity());
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(layoutView);
        dialog.setCancelable(false);

        fragmentListaExcessoBagagem = view.findViewById(R.id.fragmentListaExcessoBagagem);
        recyclerView = view.findViewById(R.id.listaExcessoBagagem);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The list comes from the PassagemBO singleton, not from this fragment, so entries already
        // added are shown again whenever the view is rebuilt.
        adapterExcessoBagagem = new AdapterExcessoBagagem(PassagemBO.excessoBagagemGetInstance().getListaExcessoBagagem(), getActivity());
        recyclerView.setAdapter(adapterExcessoBagagem);
        // Must run after the adapter is created, because the swipe callback reads
        // adapterExcessoBagagem and the row list through it.
        enableSwipeToDeleteAndUndo();

        buttonAddExcessoBagagem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Series and ticket number must be non-blank after trimming, volume must be
                // non-empty, and the parsed value must differ from zero parsed the same way. For
                // example, an untouched value field holding the formatted zero fails here and
                // shows the snackbar.
                if (!editSerie.getText().toString().trim().equals("") && !editNumeroPassagem.getText().toString().trim().equals("") &&
                        !editVolume.getText().toString().equals("") && !Utilitario.parseToBigDecimal(editValor.getText().toString(), Locale.getDefault()).
                        equals(Utilitario.parseToBigDecimal("0,00", Locale.getDefault()))) {
                    // A false result means this series and number are already in the list and
                    // leads to the toast below. The series is upper-cased here and in every later
                    // use, so "ab" and "AB" count as the same ticket.
                    if (adapterExcessoBagagem.verificaExcessoPassagem(editSerie.getText().toString().trim().toUpperCase(), editNumeroPassagem.getText().toString().trim())) {
                        if (Utilitario.VerificaConexao(requireActivity())) {
                            // The entry is built inside the callback from the fields as they read
                            // at that moment. The progress dialog that blocks input meanwhile is
                            // what keeps them equal to the values that were checked.
                            VerificaPassagemExcessoBagagem(editSerie.getText().toString().trim().toUpperCase(), editNumeroPassagem.getText().toString().trim(), new VerificaPassagemExcessoBagagemCallback() {
                                @Override
                                public void onResponse(VerificaPassagemExcessoBagagemDocRetorno response) {
                                    if (response.getSucesso()) {
                                        ExcessoBagagem excessoBagagem = new ExcessoBagagem(editSerie.getText().toString().trim().toUpperCase(), editNumeroPassagem.getText().toString().trim(),
                                                Integer.parseInt(editVolume.getText().toString()), Utilitario.parseToBigDecimal(editValor.getText().toString(), Locale.getDefault()).doubleValue(), response);
                                        adapterExcessoBagagem.addItem(excessoBagagem);
                                        LimpaCamposExcessoBagagem();
                                    } else {
                                        // For these two codes the ticket is looked up locally
                                        // instead. The server's code and message are passed on, so
                                        // a failed local lookup after SEMRESPOSTA shows the
                                        // connection message and not "ticket not found".
                                        if (response.getIdErro().equals("VNE005") || response.getIdErro().equals("SEMRESPOSTA")) {
                                            // Integer.parseInt on the trimmed ticket number, since
                                            // the local lookup takes the number as an int.
                                            VerificaPassagemExcessoBagagemOffline(editSerie.getText().toString().trim().toUpperCase(), Integer.parseInt(editNumeroPassagem.getText().toString().trim()), response.getIdErro(), response.getMensagem(), new VerificaPassagemExcessoBagagemCallback() {
                                                @Override
                                                public void onResponse(VerificaPassagemExcessoBagagemDocRetorno response) {
                                                    if (response.getSucesso()) {
                                                        ExcessoBagagem excessoBagagem = new ExcessoBagagem(editSerie.getText().toString().trim().toUpperCase(), editNumeroPassagem.getText().toString().trim(),
                                                                Integer.parseInt(editVolume.getText().toString()), Utilitario.parseToBigDecimal(editValor.getText().toString(), Locale.getDefault()).doubleValue(), response);
                                                        adapterExcessoBagagem.addItem(excessoBagagem);
                                                        LimpaCamposExcessoBagagem();
                                                    } else {
                                                        // Fields are cleared on failure too, so the operator
                                                        // starts the next entry from an empty form.
                                                        LimpaCamposExcessoBagagem();
                                                        new MsgInformation(getActivity(), requireActivity().getString(R.string.app_name), response.getMensagem()).Execute();
                                                    }
                                                }
                                            });
                                        } else {
                                            LimpaCamposExcessoBagagem();
                                            new MsgInformation(getActivity(), requireActivity().getString(R.string.app_name), response.getMensagem()).Execute();
                                        }
                                    }
                                }
                            });
                        } else {
                            // Offline path: the empty error code makes a missing local ticket
                            // report "Passagem não encontrada.".
                            VerificaPassagemExcessoBagagemOffline(editSerie.getText().toString().trim().toUpperCase(), Integer.parseInt(editNumeroPassagem.getText().toString().trim()), "", "", new VerificaPassagemExcessoBagagemCallback() {
                                @Override
                                public void onResponse(VerificaPassagemExcessoBagagemDocRetorno response) {
                                    if (response.getSucesso()) {
                                        ExcessoBagagem excessoBagagem = new ExcessoBagagem(editSerie.getText().toString().trim().toUpperCase(), editNumeroPassagem.getText().toString().trim(),
                                                Integer.parseInt(editVolume.getText().toString()), Utilitario.parseToBigDecimal(editValor.getText().toString(), Locale.getDefault()).doubleValue(), response);
                                        adapterExcessoBagagem.addItem(excessoBagagem);
                                        LimpaCamposExcessoBagagem();
                                    } else {
                                        LimpaCamposExcessoBagagem();
                                        new MsgInformation(getActivity(), requireActivity().getString(R.string.app_name), response.getMensagem()).Execute();
                                    }
                                }
                            });
                        }
                    } else {
                        // Duplicate ticket in the current list: the form is cleared and nothing is
                        // queried.
                        LimpaCamposExcessoBagagem();
                        Toast.makeText(getActivity(), "Não é permitido dois lançamentos para a mesma passagem.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Snackbar.make(fragmentListaExcessoBagagem, "Preencha todos os dados solicitados", Snackbar.LENGTH_SHORT).show();
                }
            }
        });

        buttonProsseguir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one entry is required before moving on.
                if (PassagemBO.excessoBagagemGetInstance().getListaExcessoBagagem().size() == 0) {
                    Snackbar.make(fragmentListaExcessoBagagem, getString(R.string.msgNaoInfExcessoBagagem), Snackbar.LENGTH_SHORT).show();
                } else {
                    comunicacaoFragmentoListener.proximoFragmento(formaPgto);
                }
            }
        });

        return view;
    }

    /**
     * Lets the operator remove a row by swiping it, with an undo action that puts the row back.
     */
    private void enableSwipeToDeleteAndUndo() {
        SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(getContext()) {
            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // Position and item are captured before removal, because the undo action needs
                // both to put the row back where it was.
                final int position = viewHolder.getAdapterPosition();
                final ExcessoBagagem item = adapterExcessoBagagem.getListaExcessoBagagem().get(position);

                adapterExcessoBagagem.removeItem(position);

                Snackbar snackbar = Snackbar.make(fragmentListaExcessoBagagem, getString(R.string.excessoBagagemRemovidoComSucesso), Snackbar.LENGTH_SHORT);
                snackbar.setAction(getString(R.string.desfazer), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reinserts the same object at its old index and scrolls so the restored
                        // row is visible.
                        adapterExcessoBagagem.restoreItem(item, position);
                        recyclerView.scrollToPosition(position);
                    }
                });

                snackbar.setActionTextColor(Color.YELLOW);
                snackbar.show();
            }
        };

        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeToDeleteCallback);
        // The swipe handling only takes effect once the helper is attached to this RecyclerView.
        itemTouchhelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Asks the server whether this ticket can receive excess baggage. The progress dialog is
     * dismissed on every path before the callback runs. Every outcome other than a non-empty 200
     * JSON body becomes sucesso=false with idErro "SEMRESPOSTA", so the caller gets exactly one
     * result it can fall back from; a reply that arrives after the screen was left is dropped.
     */
    private void VerificaPassagemExcessoBagagem(String SerieBPe, String NumPassagem, VerificaPassagemExcessoBagagemCallback callback) {
        // The spinner blocks the screen while the request runs, and it cannot be dismissed by the
        // user.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getActivity().getResources().getString(R.string.verificandoPassagem));
        progressDialog.setTitle(getActivity().getResources().getString(R.string.app_name));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        progressDialog.setCancelable(false);

        try {
            VerificaPassagemExcessoBagagemDocEnvio passagemExcessoBagagem = new VerificaPassagemExcessoBagagemDocEnvio();
            // Session id and establishment id come from the operator held by PassagemBO, so an
            // operator session must already exist. If it does not, the catch below reports the
            // error.
            passagemExcessoBagagem.setIdSessaoOp(PassagemBO.operadorGetInstance().getIdSessaoOp());
            passagemExcessoBagagem.setIdEstabelecimento(PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento());
            passagemExcessoBagagem.setSerieBloco(SerieBPe);
            passagemExcessoBagagem.setNumPassagem(NumPassagem);

            // The service returns the raw body as a String, which is then parsed with Gson by hand
            // so that bad bodies can be handled here.
            VendaPassagemService vendaPassagemService = Utilitario.ObterRetrofitServico(getActivity(), TipoWebService.VENDAPASSAGEM).create(VendaPassagemService.class);
            // Asynchronous call. On Android, Retrofit delivers onResponse and onFailure on the
            // main thread, which lets them touch the dialog and views directly.
            vendaPassagemService.VerificaPassagemExcessoBagagem(passagemExcessoBagagem).enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    progressDialog.dismiss();
                    if (getActivity() == null) {
                        return;
                    }
                    // Any status other than 200, including 4xx and 5xx, is treated as "no answer"
                    // and not read further.
                    int status = response.code();
                    if (status == 200) {
                        String responseString = response.body();
                        if (responseString != null && !responseString.equals("")) {
                            Gson gson = new Gson();
                            // Only a 200 reply with a non-null, non-empty body reaches Gson. A body
                            // that is not this JSON (a proxy's HTML page) counts as no answer.
                            VerificaPassagemExcessoBagagemDocRetorno retorno;
                            try {
                                retorno = gson.fromJson(responseString, VerificaPassagemExcessoBagagemDocRetorno.class);
                            } catch (JsonSyntaxException e) {
                                retorno = new VerificaPassagemExcessoBagagemDocRetorno();
                                retorno.setMensagem(getActivity().getString(R.string.erroSemResposta));
                                retorno.setSucesso(false);
                                retorno.setIdErro("SEMRESPOSTA");
                            }
                            callback.onResponse(retorno);
                        } else {
                            VerificaPassagemExcessoBagagemDocRetorno retornoErro = new VerificaPassagemExcessoBagagemDocRetorno();
                            retornoErro.setMensagem(getActivity().getString(R.string.erroSemResposta));
                            retornoErro.setSucesso(false);
                            retornoErro.setIdErro("SEMRESPOSTA");
                            callback.onResponse(retornoErro);
                        }
                    } else {
                        VerificaPassagemExcessoBagagemDocRetorno retornoErro = new VerificaPassagemExcessoBagagemDocRetorno();
                        retornoErro.setMensagem(getActivity().getString(R.string.erroSemResposta));
                        retornoErro.setSucesso(false);
                        retornoErro.setIdErro("SEMRESPOSTA");
                        callback.onResponse(retornoErro);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    progressDialog.dismiss();
                    if (getActivity() == null) {
                        return;
                    }
                    VerificaPassagemExcessoBagagemDocRetorno retornoErro = new VerificaPassagemExcessoBagagemDocRetorno();
                    // Adds the exception message to the standard no-answer text, for example a
                    // timeout description.
                    retornoErro.setMensagem(getActivity().getResources().getString(R.string.erroSemResposta) + " - " + t.getMessage());
                    retornoErro.setSucesso(false);
                    retornoErro.setIdErro("SEMRESPOSTA");
                    callback.onResponse(retornoErro);
                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();
            VerificaPassagemExcessoBagagemDocRetorno retorno = new VerificaPassagemExcessoBagagemDocRetorno();
            retorno.setMensagem(getActivity().getString(R.string.erroConexao) + " : " + e.getMessage());
            retorno.setSucesso(false);
            retorno.setIdErro("SEMRESPOSTA");
            callback.onResponse(retorno);
        }
    }

    /**
     * Checks the ticket against the local database and builds the same reply shape the server
     * sends. On success, passRetorno is filled from the stored ticket. The callback runs
     * synchronously before the method returns.
     */
    private void VerificaPassagemExcessoBagagemOffline(String serieBPe, int numPassagem, String idErro, String mensagemErro, VerificaPassagemExcessoBagagemCallback callback) {
        int bpe = 0;
        String serie = "";

        // A numeric series is taken as a BPe number with an empty series; anything else is taken
        // as a series with BPe 0. For example, "12" gives bpe=12 and serie="", while "AB" gives
        // bpe=0 and serie="AB".
        if (Utilitario.isInteger(serieBPe)) {
            bpe = Integer.parseInt(serieBPe);
        } else {
            serie = serieBPe;
        }

        VerificaPassagemExcessoBagagemDocRetorno retorno = new VerificaPassagemExcessoBagagemDocRetorno();

        // A null result means the ticket is not stored on this device.
        Passagens passagens = new PassagensDAO(getActivity()).RetornaPassagem(numPassagem, bpe, serie);

        if (passagens != null) {
            ExcessoBagagemDAO excessoBagagemDAO = new ExcessoBagagemDAO(getActivity());
            // A true result means an excess-baggage record already exists for this ticket. The
            // check uses the original series string, not the split bpe and serie values.
            if (!excessoBagagemDAO.VerificaExcessoBagagem(numPassagem, serieBPe)) {
                retorno.setMensagem("");
                retorno.setSucesso(true);
                // Replies built offline always carry environment 0.
                retorno.setAmbienteBPe(0);
                // Copies the stored ticket's route, line, departure, seat and client fields into
                // the structure the server reply would hold, so ExcessoBagagem gets the same data
                // either way.
                ListaPassagem listaPassagem = new ListaPassagem();
                listaPassagem.setOrigem(passagens.getDescOrigem());
                listaPassagem.setDestino(passagens.getDescDestino());
                listaPassagem.setUfOrigem(passagens.getUfOrigem());
                listaPassagem.setUfDestino(passagens.getUfDestino());
                listaPassagem.setIdLinha(passagens.getIdLinha());
                listaPassagem.setNomeLinha(passagens.getNomeLinha());
                listaPassagem.setTipoCarro(passagens.getTipoCarro());
                listaPassagem.setDataPartida(passagens.getDataPartida());
                listaPassagem.setHoraPartida(passagens.getHoraPartida());
                listaPassagem.setPoltrona(passagens.getPoltrona());
                // A missing client name is replaced with a fixed placeholder and not stored as
                // null.
                String nomeCliente = passagens.getNomeCliente() != null ? passagens.getNomeCliente() : "Não informado";
                listaPassagem.setNomeCliente(nomeCliente);
                listaPassagem.setIDEstabelecimento(passagens.getIdEstabelecimento());
                retorno.setPassRetorno(listaPassagem);
            } else {
                retorno.setMensagem("Essa passagem já contém lançamento de excesso de bagagem.");
                retorno.setSucesso(false);
            }
        } else {
            // On the failure paths idErro is left unset. Callers here only read getSucesso and
            // getMensagem from this reply.
            retorno.setMensagem(idErro.equals("SEMRESPOSTA") ? mensagemErro : "Passagem não encontrada.");
            retorno.setSucesso(false);
        }

        callback.onResponse(retorno);
    }

    private void LimpaCamposExcessoBagagem() {
        editSerie.setText("");
        editNumeroPassagem.setText("");
        editVolume.setText("");
        // Restores the same starting state as onCreateView, including the formatted zero value
        // that the add check rejects.
        editValor.setText(NumberFormat.getCurrencyInstance().format(0));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The cast fails with ClassCastException when the context does not implement the
            // interface. It is rethrown with a message naming the required interface.
            comunicacaoFragmentoListener = (ComunicacaoFragmento) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " deve implementar a interface ComunicacaoFragmento");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment does not keep a reference to the old activity.
        comunicacaoFragmentoListener = null;
    }

    /**
     * Single result channel shared by the online and offline checks, so the add button handles
     * both outcomes with the same code.
     */
    public interface VerificaPassagemExcessoBagagemCallback {
        void onResponse(VerificaPassagemExcessoBagagemDocRetorno response);
    }
}
