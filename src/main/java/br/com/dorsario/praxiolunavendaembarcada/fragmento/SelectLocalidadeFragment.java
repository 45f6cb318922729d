/*
 * Lets the operator pick the origin and destination localities of the trip already held in
 * PassagemBO, by typing a numeric locality code, picking from autocomplete lists built from that
 * trip's partidas, or replaying the last stored sale. onCreateView calls
 * UtilPoltronas.LimpaPoltronas, builds the lists and listeners (adapterLocalidades), fills the
 * trip header (CarregaViagem) and wires the buttons. ProcBtnNext checks both codes and the device
 * clock, looks up the matching partida and stores it on the shared PassagemBO sale. It then asks
 * the host activity, through ComunicacaoFragmento, for the next screen. ProcBtnUltimaVenda reads
 * the stored last sale, fills both fields from it and hands it to ProcBtnNext.
 */
package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import br.com.dorsario.praxiolunavendaembarcada.Adapter.AdapterLocalidades;
import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.ComunicacaoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.DAO.CaixaDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.LocalidadesDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PartidasDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Localidades;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Partidas;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.Poltrona;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.Util.UltimaPassagem;
import br.com.dorsario.praxiolunavendaembarcada.Util.UtilPoltronas;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SelectLocalidadeFragment extends Fragment {

    /**
     * Distinct origin localities of the current trip's partidas, in first-seen order; backs
     * adapterOrigem.
     */
    private ArrayList<Localidades> listOrigem;
    /**
     * Distinct destination localities, built the same way as listOrigem; backs adapterDestino.
     */
    private ArrayList<Localidades> listDestino;
    /**
     * Holds the numeric origin code; ProcBtnNext parses this field, while the autocomplete next to
     * it only shows the description.
     */
    private EditText editTextOrigem;
    private EditText editTextDestino;
    private AutoCompleteTextView autoCompleteTextViewOrigem;
    private AutoCompleteTextView autoCompleteTextViewDestino;
    private AdapterLocalidades adapterOrigem;
    private AdapterLocalidades adapterDestino;
    private TextView textViewHorario;
    private TextView textViewLinha;
    private TextView textViewData;
    private TextView textViewObs;
    private ImageView imageViewOrigem;
    private ImageView imageViewDestino;
    private Button buttonNext;
    private Button buttonNextUltVenda;
    private Button buttonUltVendaVTEletronico;
    /**
     * Created in onCreateView and shown only by ProcBtnUltimaVenda; the failure paths of
     * ProcBtnNext and ProcBtnUltimaVenda dismiss it, and so does onDetach.
     */
    private ProgressDialog progressDialog;
    /**
     * Screen requested after a normal (non VT electronic) sale once the partida is found.
     */
    private TipoFragmento tipo = TipoFragmento.SELECT_LOCALIDADE;
    /**
     * Created inside adapterLocalidades, so every listener and ProcBtnUltimaVenda depend on that
     * method having run first.
     */
    private LocalidadesDAO localidadesDAO;
    private Activity activity;
    private CaixaDAO caixaDAO;
    private CardView cardViewViagem;
    private FloatingActionButton fabSelecionarViagem;

    /**
     * Set in onAttach and cleared in onDetach; every screen change goes through it.
     */
    private ComunicacaoFragmento comunicacaoFragmentoListener;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_select_localidade, container, false);


        // Stored first because the DAOs, UtilPoltronas and the dialog below are all built from
        // this activity.
        activity = getActivity();
        UtilPoltronas utilPoltronas = new UtilPoltronas(activity);
        utilPoltronas.LimpaPoltronas();

        // Must be looked up before adapterLocalidades runs, since that method attaches the
        // listener to this button.
        fabSelecionarViagem = view.findViewById(R.id.fabSelecionarViagem);

        editTextOrigem = view.findViewById(R.id.editTextOrigem);
        editTextDestino = view.findViewById(R.id.editTextDestino);
        autoCompleteTextViewOrigem = view.findViewById(R.id.autoCompleteTextViewOrigem);
        autoCompleteTextViewDestino = view.findViewById(R.id.autoCompleteTextViewDestino);

        // Needed by ProcBtnNext to read the opening date of the operator's cash register.
        caixaDAO = new CaixaDAO(activity);

        // Runs after the four input views are found, because it sets adapters and listeners on
        // them.
        adapterLocalidades(view);

        // Fills the trip header from the shared sale in PassagemBO.
        CarregaViagem(view);
        buttonNext = view.findViewById(R.id.buttonNext);
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A manual click passes no last sale, so ProcBtnNext takes the normal path and
                // requests the screen in tipo.
                ProcBtnNext(v, null, false, false);
            }
        });
        // Built here, before any button can be pressed, because both button handlers may use it.
        progressDialog = new ProgressDialog(activity);
        buttonNextUltVenda = view.findViewById(R.id.buttonNextUltVenda);
        buttonNextUltVenda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProcBtnUltimaVenda(v, false);
            }
        });

        buttonUltVendaVTEletronico = view.findViewById(R.id.buttonUltVendaVTEletronico);

        // The VT electronic replay button appears only when the stored pagamento/vteletronico flag
        // is true and the parameter getUltVendaVTeletronico equals 1; otherwise it is removed from
        // the layout.
        if(Utilitario.LeBoolean(activity,"pagamento", "vteletronico", false) && PassagemBO.parametrosaGetInstance().getUltVendaVTeletronico() == 1) {
            buttonUltVendaVTEletronico.setVisibility(View.VISIBLE);
            buttonUltVendaVTEletronico.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProcBtnUltimaVenda(v, true);
                }
            });
        } else
            buttonUltVendaVTEletronico.setVisibility(View.GONE);

        cardViewViagem = view.findViewById(R.id.cardViewViagem);
        // Tapping the trip card opens the list of trip segments.
        cardViewViagem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                comunicacaoFragmentoListener.proximoFragmento(TipoFragmento.LISTA_TRECHOS_VIAGEM);
            }
        });

        // A segment chosen on the segment list screen pre-fills both codes and descriptions;
        // resetting the static to null makes this happen once only.
        if(PassagemBO.partidasSelecionadaListaTrechos != null) {
            editTextOrigem.setText(String.valueOf(PassagemBO.partidasSelecionadaListaTrechos.getIdOrigem()));
            autoCompleteTextViewOrigem.setText(PassagemBO.partidasSelecionadaListaTrechos.getDescOrigem());
            editTextDestino.setText(String.valueOf(PassagemBO.partidasSelecionadaListaTrechos.getIdDestino()));
            autoCompleteTextViewDestino.setText(PassagemBO.partidasSelecionadaListaTrechos.getDescDestino());
            PassagemBO.partidasSelecionadaListaTrechos = null;
        }

        return view;
    }

    /**
     * ultimaPassagem is null and the two flags false for a manual click; ProcBtnUltimaVenda passes
     * the stored sale, whether it is a VT electronic replay, and whether origin and destination
     * lie in different UFs.
     */
    private void ProcBtnNext(View v, UltimaPassagem ultimaPassagem, boolean isUltimaVendaVTEletronico, boolean isVendaUfDiffeerentes) {
        //Valida as origem e destino
        if(!editTextOrigem.getText().toString().isEmpty() && !editTextDestino.getText().toString().isEmpty()) {

            // Blocks the sale when the cash register opening date, parsed with this pattern, is
            // later than the device clock.
            if(Utilitario.FormataStringDate(caixaDAO.RetornaCaixa(PassagemBO.operadorGetInstance().getIdCaixa()).getDataAbertura(), "yyyy-MM-dd'T'HH:mm:ssZ").after(new Date())) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                Snackbar snackbar = Snackbar.make(v,"Data do dispositivo atrasada.", Snackbar.LENGTH_LONG);
                snackbar.show();
                return;
            }

            PartidasDAO partidasDAO = new PartidasDAO(getContext());

            // Looks up the partida for the typed origin and destination on the current trip,
            // passing the trechoUltimaVenda preference, and stores the result on the shared sale
            // even when it is null.
            PassagemBO.passagemVendaGetInstance().setPartidas(partidasDAO.RetornaPartida(Integer.parseInt(editTextOrigem.getText().toString()), Integer.parseInt(editTextDestino.getText().toString()),
                    PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem(), Utilitario.LeBoolean(activity,"parametros", "trechoUltimaVenda",false)));

            // A null partida means this origin/destination pair does not exist for the trip; focus
            // returns to the origin code.
            if (PassagemBO.passagemVendaGetInstance().getPartidas() == null) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                Snackbar.make(v, "Trecho não encontrado ou não cadastrado para essa viagem.", Snackbar.LENGTH_LONG).show();
                editTextOrigem.requestFocus();
            } else {
                // The VT electronic replay skips seat choice by building one ready-made seat from
                // the new partida and the flags of the last sale.
                if(isUltimaVendaVTEletronico) {
                    String servTaxaEmb = "N";
                    String servSeguro = "N";

                    // Tipo 0 reads the first ticket of a regular sale; any other tipo reads the
                    // contingency record. A positive boarding fee or insurance in the last sale
                    // turns the matching flag to "S".
                    if (ultimaPassagem.getTipo() == 0) {
                        servTaxaEmb = ultimaPassagem.getPassagem().getListaPassagem().get(0).getTaxaEmbarque() > 0 ? "S" : "N";
                        if (ultimaPassagem.getPassagem().getListaPassagem().get(0).getSeguro() > 0)
                            servSeguro = "S";
                    } else {
                        servTaxaEmb = ultimaPassagem.getPassagemContigencia().getValorTx() > 0 ? "S" : "N";
                        if (ultimaPassagem.getPassagemContigencia().getValorSeguro() > 0)
                            servSeguro = "S";
                    }

                    // Fare plus toll, plus boarding fee and insurance only when flagged "S", minus
                    // discount. Example: tarifa 10.00, pedágio 1.50, taxa 2.00 with "S", seguro
                    // 0.30 with "N", desconto 0.50 gives 13.00.
                    double servValorLimagem = PassagemBO.passagemVendaGetInstance().getPartidas().getValorTarifa()
                            + PassagemBO.passagemVendaGetInstance().getPartidas().getValorPegagio()
                            + (servTaxaEmb.equals("S") ? PassagemBO.passagemVendaGetInstance().getPartidas().getValorTxEmb() : 0)
                            + (servSeguro.equals("S") ? PassagemBO.passagemVendaGetInstance().getPartidas().getValorSeguro() : 0)
                            - PassagemBO.passagemVendaGetInstance().getPartidas().getValorDesconto()
                            ;
                    // When arredondamento is 1 the value goes to the nearest multiple of 0.05:
                    // 13.12/0.05 = 262.4 rounds to 262, giving 13.10; 13.13 gives 262.6, then 263
                    // and 13.15.
                    if(PassagemBO.passagemVendaGetInstance().getPartidas().getArredondamento() == 1)
                        servValorLimagem = Math.round(servValorLimagem/0.05) * 0.05;

                    ArrayList<Poltrona> listaPoltronas = new ArrayList<Poltrona>();
                    // One Poltrona with first argument 99, carrying the two S/N flags, the
                    // computed value and the partida discount; it replaces any seat list on the
                    // sale.
                    listaPoltronas.add(new Poltrona(99, servTaxaEmb, servSeguro, servValorLimagem, 0, 0, PassagemBO.passagemVendaGetInstance().getPartidas().getValorDesconto(),"",true));
                    PassagemBO.passagemVendaGetInstance().setListaPoltrona(listaPoltronas);

                    // If origin and destination are in different UFs the flow goes to the seat
                    // screen; otherwise it goes straight to VT electronic payment.
                    comunicacaoFragmentoListener.proximoFragmento(isVendaUfDiffeerentes ? TipoFragmento.POLTRONA : TipoFragmento.PGTO_VT_ELETRONICO);
                } else
                    comunicacaoFragmentoListener.proximoFragmento(tipo);
            }
        } else {
            // Reached when either code field is empty; the dialog is dismissed in case
            // ProcBtnUltimaVenda opened it.
            if (progressDialog.isShowing())
                progressDialog.dismiss();

            Snackbar.make(v,"É necessário informar a localidade de origem e de destino", Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Disables buttonNext while it works; every exit path turns it back on, and the success path
     * does so just before calling ProcBtnNext.
     */
    private void ProcBtnUltimaVenda(View v, boolean isUltimaVendaVTEletronico) {

        buttonNext.setEnabled(false);

        // A spinner that can't be cancelled, shown until a failure path, or ProcBtnNext's failure
        // paths, or onDetach dismisses it.
        progressDialog.setMessage(activity.getResources().getString(R.string.aguarde));
        progressDialog.setTitle(activity.getResources().getString(R.string.app_name));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        progressDialog.setCancelable(false);

        Gson gson = new Gson();
        ArrayList aListUltimaPassagem = new ArrayList<>();
        // Reads the stored last-sale list by its ArrayList class; null or empty means no sale has
        // been saved.
        aListUltimaPassagem = (ArrayList) Utilitario.LeObjeto(activity, aListUltimaPassagem.getClass());

        if(aListUltimaPassagem == null || aListUltimaPassagem.isEmpty()) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();

            // Clears both codes so no half-filled pair remains after the failed replay.
            editTextOrigem.setText("");
            editTextDestino.setText("");
            buttonNext.setEnabled(true);
            Toast.makeText(activity, "Não existe uma última venda.", Toast.LENGTH_LONG).show();
            return;
        }

        // Only the first element is used. Serializing it to JSON and parsing it back turns
        // whatever element type LeObjeto returned into an UltimaPassagem.
        UltimaPassagem ultimaPassagem = gson.fromJson(gson.toJson(aListUltimaPassagem.get(0)), UltimaPassagem.class);

        String servOrigem;
        String servDestino;

        // Same split as in ProcBtnNext: tipo 0 takes codes from the first regular ticket, any
        // other tipo from the contingency record.
        if(ultimaPassagem.getTipo() == 0) {
            servOrigem = String.valueOf(ultimaPassagem.getPassagem().getListaPassagem().get(0).getCodigoOrigem());
            servDestino = String.valueOf(ultimaPassagem.getPassagem().getListaPassagem().get(0).getCodigoDestino());
        } else {
            servOrigem = String.valueOf(ultimaPassagem.getPassagemContigencia().getCodigoOrigem());
            servDestino = String.valueOf(ultimaPassagem.getPassagemContigencia().getCodigoDestino());
        }

        editTextOrigem.setText(servOrigem);
        editTextDestino.setText(servDestino);

        // The destination is resolved only after the origin is found; each lookup that fails
        // dismisses the dialog, re-enables buttonNext and clears only its own description.
        Localidades localidades = localidadesDAO.RetornaLocalidade(Integer.parseInt(servOrigem));
        if (localidades != null) {
            autoCompleteTextViewOrigem.setText(localidades.getDescricao());
            // Refreshes the origin suggestions after the text change.
            adapterOrigem.notifyDataSetChanged();

            Localidades localidadesDestino = localidadesDAO.RetornaLocalidade(Integer.parseInt(servDestino));
            if (localidadesDestino != null) {
                autoCompleteTextViewDestino.setText(localidadesDestino.getDescricao());
                adapterDestino.notifyDataSetChanged();

                buttonNext.setEnabled(true);

                // The last argument is true when the two localities have different UF values;
                // ProcBtnNext uses it only on the VT electronic path.
                ProcBtnNext(v, ultimaPassagem, isUltimaVendaVTEletronico, !(localidades.getUf().equals(localidadesDestino.getUf())));
            } else {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                buttonNext.setEnabled(true);
                Toast.makeText(activity, "Não foi possível localizar essa destino", Toast.LENGTH_LONG).show();
                autoCompleteTextViewDestino.setText("");
            }
        } else {
            if (progressDialog.isShowing())
                progressDialog.dismiss();

            buttonNext.setEnabled(true);
            Toast.makeText(activity, "Não foi possível localizar essa origem", Toast.LENGTH_LONG).show();
            autoCompleteTextViewOrigem.setText("");
        }
    }

    /**
     * Resolves the destination code into its description. It is shared by focus loss and the
     * Enter/Done key, so both behave the same way.
     */
    private void localizarDestinoPorCodigo() {
        try {
            // An empty code only shows a warning and leaves the description as it is.
            if (!editTextDestino.getText().toString().equals("")) {
                Localidades localidades = localidadesDAO.RetornaLocalidade(Integer.parseInt(editTextDestino.getText().toString()));
                if (localidades != null) {
                    autoCompleteTextViewDestino.setText(localidades.getDescricao());
                    adapterDestino.notifyDataSetChanged();
                } else {
                    Toast.makeText(activity, "Não foi possível localizar esse destino", Toast.LENGTH_LONG).show();
                    autoCompleteTextViewDestino.setText("");
                }
            } else
                Toast.makeText(activity, "É necessário selecionar uma destino", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Reached when the code is not a number, or the lookup throws; both the code and the
            // description are cleared.
            Toast.makeText(activity, "Código inválido", Toast.LENGTH_LONG).show();
            editTextDestino.setText("");
            autoCompleteTextViewDestino.setText("");
        }

    }

    /**
     * Builds the two suggestion lists from the current trip's partidas and wires all input
     * listeners, the dropdown icons and the new-trip button. It must run after the input views and
     * fabSelecionarViagem are found.
     */
    private void adapterLocalidades(View view) {
        localidadesDAO = new LocalidadesDAO(activity);

        listOrigem = new ArrayList<Localidades>();

        PartidasDAO partidasDAO = new PartidasDAO(activity);
        // Partidas of the current trip, with the trechoUltimaVenda preference and a final argument
        // of 0; both lists below come from this single result.
        List<Partidas> listPartidas = partidasDAO.RetornaListaPartidas(Utilitario.LeBoolean(activity,"parametros", "trechoUltimaVenda",false),
                PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem(), 0);

        boolean bJaExiste = false;

        //Popula a lista origem
        for (Partidas partidas : listPartidas) {
            bJaExiste = false;
            for (int i = 0; i < listOrigem.size(); i++) {
                if (listOrigem.get(i).getIdLocalidade() == partidas.getIdOrigem())
                    bJaExiste = true;
            }

            // Skips the lookup when the id is already listed; ids the DAO can't resolve are left
            // out as well.
            Localidades localidadeOrigem = bJaExiste ? null : localidadesDAO.RetornaLocalidade(partidas.getIdOrigem());
            if (localidadeOrigem != null)
                listOrigem.add(localidadeOrigem);
        }


        // Suggestions start after one typed character.
        autoCompleteTextViewOrigem.setThreshold(1);
        adapterOrigem = new AdapterLocalidades(activity, R.layout.activity_main, R.id.lbl_name, listOrigem);
        autoCompleteTextViewOrigem.setAdapter(adapterOrigem);
        // The icon opens the full origin list without any typing.
        imageViewOrigem = view.findViewById(R.id.imageViewOrigem);
        imageViewOrigem.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                autoCompleteTextViewOrigem.showDropDown();
            }
        });

        // When the origin code loses focus it is resolved to its description, with the same empty,
        // not-found and invalid-code handling as localizarDestinoPorCodigo.
        editTextOrigem.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    try {
                        if (!editTextOrigem.getText().toString().equals("")) {
                            Localidades localidades = localidadesDAO.RetornaLocalidade(Integer.parseInt(editTextOrigem.getText().toString()));
                            if (localidades != null) {
                                autoCompleteTextViewOrigem.setText(localidades.getDescricao());
                                adapterOrigem.notifyDataSetChanged();
                            } else {
                                Toast.makeText(activity, "Não foi possível localizar essa origem", Toast.LENGTH_LONG).show();
                                autoCompleteTextViewOrigem.setText("");
                            }
                        } else
                            Toast.makeText(activity, "É necessário selecionar uma origem", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        Toast.makeText(activity, "Código inválido", Toast.LENGTH_LONG).show();
                        editTextOrigem.setText("");
                        autoCompleteTextViewOrigem.setText("");
                    }
                }
            }
        });

        // Picking a suggestion writes its id into the code field, which is the value ProcBtnNext
        // actually uses.
        autoCompleteTextViewOrigem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Localidades localidades = adapterOrigem.getItem(position);

                if (localidades != null)
                    editTextOrigem.setText(String.valueOf(localidades.getIdLocalidade()));
            }
        });

        // Destination list, built with the same dedupe rule as the origin list.
        listDestino = new ArrayList<Localidades>();
        //Popula a lista Destino
        for (Partidas partidas : listPartidas) {
            bJaExiste = false;
            for (int i = 0; i < listDestino.size(); i++) {
                if (listDestino.get(i).getIdLocalidade() == partidas.getIdDestino())
                    bJaExiste = true;
            }

            Localidades localidadeDestino = bJaExiste ? null : localidadesDAO.RetornaLocalidade(partidas.getIdDestino());
            if (localidadeDestino != null)
                listDestino.add(localidadeDestino);
        }

        // Same one-character threshold as the origin field.
        autoCompleteTextViewDestino.setThreshold(1);
        adapterDestino = new AdapterLocalidades(activity, R.layout.activity_main, R.id.lbl_name, listDestino);
        autoCompleteTextViewDestino.setAdapter(adapterDestino);


        // The icon opens the full destination list.
        imageViewDestino = view.findViewById(R.id.imageViewDestino);
        imageViewDestino.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                autoCompleteTextViewDestino.showDropDown();
            }
        });

        // Losing focus on the destination code triggers the same lookup as pressing Enter.
        editTextDestino.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    localizarDestinoPorCodigo();
                }
            }
        });

        editTextDestino.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Key code 66 is Enter; the Done IME action also counts. Returning false lets the
                // default handling go on, such as moving focus.
                if ((event != null && event.getKeyCode() == 66) || actionId == EditorInfo.IME_ACTION_DONE) { //ENTER
                    localizarDestinoPorCodigo();
                }
                return false;
            }
        });

        // As with the origin, a picked destination writes its id into the code field.
        autoCompleteTextViewDestino.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Localidades localidades = adapterDestino.getItem(position);

                if (localidades != null)
                    editTextDestino.setText(String.valueOf(localidades.getIdLocalidade()));
            }
        });

        // After a yes, the trip id on the shared sale is cleared before going back to trip
        // selection; a no just closes the dialog.
        fabSelecionarViagem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(getContext())
                        .setTitle(getString(R.string.app_name))
                        .setMessage(getString(R.string.perguntaSelNovaViagem))
                        .setPositiveButton("sim", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PassagemBO.passagemVendaGetInstance().getViagem().setIDViagem(null);
                                comunicacaoFragmentoListener.proximoFragmento(TipoFragmento.VOLTAR_SELECIONAR_VIAGEM);
                            }
                        })
                        .setNegativeButton("não", null)
                        .show();
            }
        });
    }

    /**
     * Fills the header from the current trip; any missing or too-short part is shown as empty
     * text.
     */
    public void CarregaViagem(View view) {
        textViewHorario = view.findViewById(R.id.textViewHorario);
        textViewData = view.findViewById(R.id.textViewData);
        textViewLinha = view.findViewById(R.id.textViewLinha);
        textViewObs = view.findViewById(R.id.textViewObs);

        // Hours are stored as HHmm, so "1430" is shown as "14:30"; strings shorter than 4
        // characters are left blank.
        if (PassagemBO.passagemVendaGetInstance().getViagem() != null && PassagemBO.passagemVendaGetInstance().getViagem().getHoraViagem().length() >= 4)
            textViewHorario.setText(PassagemBO.passagemVendaGetInstance().getViagem().getHoraViagem().substring(0, 2) + ":" + PassagemBO.passagemVendaGetInstance().getViagem().getHoraViagem().substring(2, 4));
        else
            textViewHorario.setText("");

        // Requires at least 19 characters; characters 8–9, 5–6 and 0–3 are read as day, month and
        // year and shown as dd/MM/yyyy, followed by the line's service description.
        if (PassagemBO.passagemVendaGetInstance().getViagem().getDataViagem() != null && PassagemBO.passagemVendaGetInstance().getViagem().getDataViagem().length() >= 19 && PassagemBO.passagemVendaGetInstance().getViagem().getLinha().getDescServico() != null)
            textViewData.setText(PassagemBO.passagemVendaGetInstance().getViagem().getDataViagem().substring(8, 10) + "/"
                    + PassagemBO.passagemVendaGetInstance().getViagem().getDataViagem().substring(5, 7) + "/"
                    + PassagemBO.passagemVendaGetInstance().getViagem().getDataViagem().substring(0, 4) + " - " + PassagemBO.passagemVendaGetInstance().getViagem().getLinha().getDescServico());
        else
            textViewData.setText("");

        // Shown as "id - name" only when both values are present.
        if (PassagemBO.passagemVendaGetInstance().getViagem().getLinha().getIDLinha() != null && PassagemBO.passagemVendaGetInstance().getViagem().getLinha().getNome() != null)
            textViewLinha.setText(PassagemBO.passagemVendaGetInstance().getViagem().getLinha().getIDLinha() + " - " + PassagemBO.passagemVendaGetInstance().getViagem().getLinha().getNome());
        else
            textViewLinha.setText("");

        if (PassagemBO.passagemVendaGetInstance().getViagem().getLinha().getObservacoes() != null)
            textViewObs.setText(PassagemBO.passagemVendaGetInstance().getViagem().getLinha().getObservacoes());
        else
            textViewObs.setText("");
    }

    /**
     * The host activity must implement ComunicacaoFragmento; otherwise the cast fails and is
     * rethrown with a clearer message.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            comunicacaoFragmentoListener = (ComunicacaoFragmento) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " deve implementar a interface ComunicacaoFragmento");
        }
    }

    /**
     * Drops the listener so no screen change can reach a detached host, and closes the dialog if
     * it is still showing.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        comunicacaoFragmentoListener = null;

        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
