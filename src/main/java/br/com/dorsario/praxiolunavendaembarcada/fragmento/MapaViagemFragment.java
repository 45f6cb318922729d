/*
 * Shows the passenger manifest for the trip loaded in PassagemBO and prints it on whichever
 * printer the device is configured for. onCreateView may first show a dialog for picking a
 * boarding origin, then calls carregaMapa, which asks the report web service when a connection
 * exists and otherwise builds the list from local tickets. Both loaders store their result in
 * retornoManifesto and bind it to the RecyclerView. The print button reads that same field, so
 * printing works only after a load has succeeded. Bluetooth printing also shares a static handler
 * and the WorkService work thread.
 */
package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dorsario.praxiolunavendaembarcada.Adapter.AdapterListaLocOrigens;
import br.com.dorsario.praxiolunavendaembarcada.Adapter.AdapterMapaViagem;
import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PartidasDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Localidades;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Passagens;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.RelatorioService;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.RelManifestoPassageirosDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ManifestoPassageiros;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ManifestoPassageirosDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.Passageiro;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Util.ImpressaoBPeBluetooth;
import br.com.dorsario.praxiolunavendaembarcada.Util.ImpressaoBPeBluetoothTellevia;
import br.com.dorsario.praxiolunavendaembarcada.Util.ImpressaoBPeBluetoothGenerica;
import br.com.dorsario.praxiolunavendaembarcada.Util.ImpressaoBPeAlvonia;
import br.com.dorsario.praxiolunavendaembarcada.Util.ImpressaoBpeBematech;
import br.com.dorsario.praxiolunavendaembarcada.Util.ImpressaoBpeCieloLio;
import br.com.dorsario.praxiolunavendaembarcada.Util.ImpressaoBpeGetnet;
import br.com.dorsario.praxiolunavendaembarcada.Util.ImpressaoBpeIngenico;
import br.com.dorsario.praxiolunavendaembarcada.Util.ImpressaoBpePagSeguro;
import br.com.dorsario.praxiolunavendaembarcada.Util.ImpressaoBpeSafra;
import br.com.dorsario.praxiolunavendaembarcada.Util.ImpressaoBpeStone;
import br.com.dorsario.praxiolunavendaembarcada.Util.MsgInformation;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoWebService;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;
import br.com.dorsario.praxiolunavendaembarcada.lvrenyang.WorkService;
import br.com.dorsario.praxiolunavendaembarcada.lvrenyang.WorkThread;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Expects PassagemBO to hold a current trip, operator session and line before the view is created.
 * All passenger data it shows and prints comes from retornoManifesto.
 */
public class MapaViagemFragment extends Fragment {

    /**
     * Print button; its listener does nothing useful until a manifest with at least one passenger
     * has been loaded.
     */
    private FloatingActionButton fabImprimir;
    private RecyclerView recycler_view_mapa_viagem;
    private TipoFragmento tipo = TipoFragmento.MAPA_VIAGEM_FRAGMENT;
    private TextView TextViewTitulo;
    private AdapterMapaViagem adapterMapaViagem;
    /**
     * Last manifest loaded, online or offline, read by the print threads. It stays null, or keeps
     * its previous value, when a load fails or finds no passengers.
     */
    private ManifestoPassageirosDocRetorno retornoManifesto = null;
    /**
     * Static, so one handler is shared by every instance of this fragment. Each Bluetooth print
     * with subtype 2 unregisters the old handler from WorkService before registering a new one.
     */
    private static android.os.Handler mHandler;
    /**
     * Captured when the fragment object is constructed, not refreshed later. It is handed to
     * MHandler and WorkThread.
     */
    private Activity activity = getActivity();
    private TextView TextViewData;
    private TextView TextViewTotal;
    private Dialog dialogListaLocOrigens;
    private AutoCompleteTextView autoCompleteTextViewLocOrigens;
    private ImageView imageViewLocOrigens;
    private Button btn_confirma;
    private Button btn_fechar;
    private AdapterListaLocOrigens adapterListaLocOrigens;
    /**
     * Origin picked in the filter dialog. Null means no pick was made, which the confirm button
     * turns into origin 0.
     */
    private Localidades localSel = null;
    private Button btn_closeListaOrigens;
    /**
     * Default Bluetooth adapter, looked up only when a printer has to be chosen from the paired
     * devices.
     */
    private BluetoothAdapter btAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Wires the print button first, then either loads the manifest or shows the origin filter
        // dialog, depending on whether a trip is loaded and on a stored setting.
        View rootview = inflater.inflate(R.layout.fragment_mapa_viagem, container, false);

        fabImprimir = rootview.findViewById(R.id.fabImprimir);
        fabImprimir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The manifest must exist and contain at least one passenger. Otherwise the else
                // branch only shows the erro_passageiro message.
                if(retornoManifesto != null && retornoManifesto.getManifestoPassageiros().getPassageiros().size() > 0) {
                    new AlertDialog.Builder(getContext())
                            .setTitle(getString(R.string.app_name))
                            .setMessage(getString(R.string.imprmir_mapa_viagem))
                            .setPositiveButton("sim", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The same progress dialog is shown by whichever print path
                                    // runs below. Depending on the printer class, it is closed
                                    // either by this code or by the generic printer.
                                    final ProgressDialog progressDialog = new ProgressDialog(getActivity());
                                    progressDialog.setMessage(getActivity().getResources().getString(R.string.aguardeImpressao));
                                    progressDialog.setTitle(getActivity().getResources().getString(R.string.app_name));
                                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

                                    // Device type 2 uses an external Bluetooth printer. Every
                                    // other type has a built-in printer, handled in the switch
                                    // further down.
                                    if (Utilitario.ObterTipoDispositivo(getActivity()) == 2) {
                                        boolean isConected = false;
                                        if (Utilitario.ObterTipoDispositivoBluetooth(getActivity()) == 2) {
                                            // Replaces any handler left by an earlier print so
                                            // that WorkService holds exactly one handler from this
                                            // fragment. removeCallbacksAndMessages(null) clears
                                            // anything queued on the new handler.
                                            if (mHandler != null)
                                                WorkService.delHandler(mHandler);
                                            mHandler = null;
                                            mHandler = new MapaViagemFragment.MHandler(activity);
                                            mHandler.removeCallbacksAndMessages(null);
                                            WorkService.addHandler(mHandler);
                                            // The work thread is created only once and kept in
                                            // WorkService's static field. After starting it, the
                                            // code waits one second before isConnected is queried
                                            // below.
                                            if (null == WorkService.workThread) {

                                                WorkService.workThread = new WorkThread(mHandler, activity);// Create
                                                // working
                                                // thread
                                                WorkService.workThread.start();
                                                try {
                                                    Thread.sleep(1000);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            try {
                                                // Any exception from the connection check counts as
                                                // not connected, which leads to the printer picker.
                                                isConected = WorkService.workThread.isConnected();

                                            } catch (Exception e) {
                                                isConected = false;
                                            }
                                        }



                                        // Reached for every Bluetooth subtype other than 2,
                                        // because isConected is only set inside the subtype 2
                                        // block. For subtype 2 it is reached when the work thread
                                        // reports no connection.
                                        if(!isConected){
                                            btAdapter = BluetoothAdapter.getDefaultAdapter();

                                            // list and listAdress are filled in the same loop, so
                                            // the same index gives a device's name and its MAC
                                            // address. The picker's item index relies on that.
                                            final ArrayList<String> list = new ArrayList<String>();
                                            final ArrayList<String> listAdress = new ArrayList<String>();
                                            // With no Bluetooth adapter, or no paired devices,
                                            // both lists stay empty and the picker opens with no
                                            // items to choose.
                                            if (btAdapter != null) {
                                                Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();
                                                if (pairedDevices.size() > 0) {
                                                    for (BluetoothDevice device : pairedDevices) {
                                                        list.add(device.getName());
                                                        listAdress.add(device.getAddress());

                                                    }
                                                }
                                            }
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                            builder.setTitle("Selecione a impressora");
                                            // The tapped item's position indexes both parallel
                                            // lists. For example, item 1 takes the second paired
                                            // device's name and address.
                                            builder.setItems(list.toArray(new String[list.size()]), new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int item) {
                                                    // Records the chosen printer's index, MAC and name
                                                    // on the shared PassagemBO sale instance before
                                                    // printing starts.
                                                    PassagemBO.passagemVendaGetInstance().setImpressora(item);
                                                    PassagemBO.passagemVendaGetInstance().setMacImpressora(listAdress.get(item));
                                                    PassagemBO.passagemVendaGetInstance().setNomeImpressora(list.get(item));

                                                    if(Utilitario.ObterTipoDispositivoBluetooth(getActivity()) == 2) {
                                                        // Only subtype 2 opens the connection here, through
                                                        // the WorkService thread. The other subtypes go
                                                        // straight to their printer classes.
                                                        WorkService.workThread.connectBt(listAdress.get(item));
                                                    }
                                                    // The progress dialog is made non-cancelable right
                                                    // after it is shown, so the user cannot dismiss it
                                                    // while the print thread runs.
                                                    progressDialog.show();
                                                    progressDialog.setCancelable(false);
                                                    // Printing runs off the UI thread. The chosen
                                                    // printer class receives the manifest already loaded
                                                    // in retornoManifesto.
                                                    Thread thread = new Thread(new Runnable() {
                                                        @Override
                                                        public void run() {

                                                            // Bluetooth subtype 1 prints through the Tellevia
                                                            // class, subtype 2 through the WorkService-connected
                                                            // class, and any other subtype through the generic
                                                            // class.
                                                            if(Utilitario.ObterTipoDispositivoBluetooth(getActivity()) == 1){
                                                                ImpressaoBPeBluetoothTellevia bluetoothTellevia = new ImpressaoBPeBluetoothTellevia(getActivity());
                                                                bluetoothTellevia.ImprimirMapaViagem(retornoManifesto, false);
                                                                try {
                                                                    // Waits 500 ms per passenger before closing the
                                                                    // progress dialog. For example, 12 passengers keep
                                                                    // it open for 6000 ms after ImprimirMapaViagem
                                                                    // returns.
                                                                    Thread.sleep(retornoManifesto.getManifestoPassageiros().getPassageiros().size()*500);
                                                                } catch (InterruptedException ie) {
                                                                    ie.printStackTrace();
                                                                }

                                                                progressDialog.dismiss();
                                                            }
                                                            else if(Utilitario.ObterTipoDispositivoBluetooth(getActivity()) == 2) {
                                                                ImpressaoBPeBluetooth bluetoothMunbyn = new ImpressaoBPeBluetooth(getActivity());
                                                                bluetoothMunbyn.ImprimirMapaViagem(retornoManifesto, false);
                                                                try {
                                                                    // Same per-passenger wait as the first subtype: 500
                                                                    // ms times the passenger count.
                                                                    Thread.sleep(retornoManifesto.getManifestoPassageiros().getPassageiros().size()*500);
                                                                } catch (InterruptedException ie) {
                                                                    ie.printStackTrace();
                                                                }
                                                                progressDialog.dismiss();
                                                            }
                                                            else{
                                                                // The generic printer receives the progress dialog
                                                                // in its constructor, and this branch never calls
                                                                // dismiss itself.
                                                                ImpressaoBPeBluetoothGenerica bMBematech = new ImpressaoBPeBluetoothGenerica(getActivity(), progressDialog);
                                                                bMBematech.ImprimirMapaViagem(retornoManifesto,false);
                                                            }
                                                        }
                                                    });
                                                    thread.start();
                                                }
                                            });
                                            AlertDialog alert = builder.create();
                                            alert.show();
                                        }
                                        else{
                                            // Already connected through WorkService, so the
                                            // printer picker is skipped and printing starts at
                                            // once with the current connection.
                                            progressDialog.show();
                                            progressDialog.setCancelable(false);
                                            // Same three-way choice by Bluetooth subtype as in the
                                            // picker path, without choosing a device first.
                                            Thread thread = new Thread(new Runnable() {
                                                @Override
                                                public void run() {

                                                    if(Utilitario.ObterTipoDispositivoBluetooth(getActivity()) == 1){
                                                        ImpressaoBPeBluetoothTellevia bluetoothTellevia = new ImpressaoBPeBluetoothTellevia(getActivity());
                                                        bluetoothTellevia.ImprimirMapaViagem(retornoManifesto, false);
                                                        try {
                                                            // Keeps the progress dialog up for 500 ms per
                                                            // passenger, for example 4 passengers give 2000 ms.
                                                            Thread.sleep(retornoManifesto.getManifestoPassageiros().getPassageiros().size()*500);
                                                        } catch (InterruptedException ie) {
                                                            ie.printStackTrace();
                                                        }

                                                        progressDialog.dismiss();
                                                    }
                                                    else if(Utilitario.ObterTipoDispositivoBluetooth(getActivity()) == 2) {
                                                        ImpressaoBPeBluetooth bluetoothMunbyn = new ImpressaoBPeBluetooth(getActivity());
                                                        bluetoothMunbyn.ImprimirMapaViagem(retornoManifesto, false);
                                                        try {
                                                            Thread.sleep(retornoManifesto.getManifestoPassageiros().getPassageiros().size()*500);
                                                        } catch (InterruptedException ie) {
                                                            ie.printStackTrace();
                                                        }
                                                        progressDialog.dismiss();
                                                    }
                                                    else{
                                                        // As in the picker path, this printer class gets the
                                                        // progress dialog and this branch does not dismiss
                                                        // it.
                                                        ImpressaoBPeBluetoothGenerica bMBematech = new ImpressaoBPeBluetoothGenerica(getActivity(), progressDialog);
                                                        bMBematech.ImprimirMapaViagem(retornoManifesto,false);
                                                    }
                                                }
                                            });
                                            thread.start();
                                        }
                                    } else {

                                        // Built-in printers need no device choice, so the progress
                                        // dialog appears at once.
                                        progressDialog.show();
                                        progressDialog.setCancelable(false);
                                        Thread thread = new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Picks the printer class from the device type.
                                                // Types 3 and 7 share the same class, and type 2
                                                // never gets here. A type with no case prints
                                                // nothing, but the dialog below is still dismissed.
                                                switch (Utilitario.ObterTipoDispositivo(getActivity())) {
                                                    case 0:
                                                        ImpressaoBpeBematech bematechManifesto = new ImpressaoBpeBematech(getActivity());
                                                        bematechManifesto.ImprimirMapaViagem(retornoManifesto, false);
                                                        break;
                                                    case 1:
                                                        ImpressaoBPeAlvonia gm = new ImpressaoBPeAlvonia(getActivity());
                                                        gm.ImprimirMapaViagem(retornoManifesto, false);
                                                        break;
                                                    case 4:
                                                        ImpressaoBpeCieloLio cn = new ImpressaoBpeCieloLio(getActivity());
                                                        cn.ImprimirMapaViagem(retornoManifesto, false);
                                                        break;
                                                    case 5:
                                                        ImpressaoBpeGetnet getnetManifesto = new ImpressaoBpeGetnet(getActivity());
                                                        getnetManifesto.ImprimirMapaViagem(retornoManifesto, false);
                                                        break;
                                                    case 6:
                                                        ImpressaoBpePagSeguro pagSeguroManifesto = new ImpressaoBpePagSeguro(getActivity());
                                                        pagSeguroManifesto.ImprimirMapaViagem(retornoManifesto, false);
                                                        break;
                                                    case 7:
                                                    case 3:
                                                        ImpressaoBpeIngenico bMingenico = new ImpressaoBpeIngenico(getActivity());
                                                        bMingenico.ImprimirMapaViagem(retornoManifesto, false);
                                                        break;
                                                    case 8:
                                                        ImpressaoBpeSafra bMsafra = new ImpressaoBpeSafra(getActivity());
                                                        bMsafra.ImprimirMapaViagem(retornoManifesto, false);
                                                        break;

                                                    case 9:
                                                        ImpressaoBpeStone stone = new ImpressaoBpeStone(getActivity());
                                                        stone.ImprimirMapaViagem(retornoManifesto, false);
                                                        break;

                                                }
                                                // Closes the dialog right after the print call
                                                // returns, with no per-passenger wait as in the
                                                // Bluetooth paths.
                                                progressDialog.dismiss();
                                            }
                                        });
                                        thread.start();
                                    }
                                }
                            })
                            .setNegativeButton("não", null)
                            .show();
                } else {
                    // Shown when no manifest has loaded or when it has no passengers.
                    new AlertDialog.Builder(getContext())
                            .setTitle(getString(R.string.app_name))
                            .setMessage(getString(R.string.erro_passageiro))
                            .setNeutralButton("Continuar", null)
                            .show();
                }
            }
        });

        recycler_view_mapa_viagem = rootview.findViewById(R.id.recycler_view_mapa_viagem);
        TextViewTitulo = rootview.findViewById(R.id.TextViewTitulo);
        TextViewData = rootview.findViewById(R.id.TextViewData);
        TextViewTotal = rootview.findViewById(R.id.textViewTotal);
        // A vertical linear layout lists the passengers one below the other.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler_view_mapa_viagem.setLayoutManager(layoutManager);

        TextViewTitulo.setText(getActivity().getString(R.string.list_mapa_viagem));
        // A trip ID is required. Without one, the screen only shows a prompt to load a trip and no
        // data is requested.
        if (PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem() != null) {
            // Shows the current device time with Brazilian Portuguese day and month names, for
            // example "qua, 5 jun" style text followed by HH:mm:ss.
            final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss", new Locale("pt", "BR"));
            TextViewData.setText(dateFormat.format(new Date()));
            // When the stored mapaViagemOrigemSel setting is true, the user picks a boarding
            // origin before loading. Otherwise every origin is loaded at once using 0.
            if (Utilitario.LeBoolean(requireActivity(), "parametros", "mapaViagemOrigemSel", false)) {
                dialogListaLocOrigens = new Dialog(requireActivity());
                // A transparent window background lets the custom layout's own shape show. The
                // dialog cannot be dismissed from outside, so one of its buttons must be used.
                Objects.requireNonNull(dialogListaLocOrigens.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                dialogListaLocOrigens.setCancelable(false);
                dialogListaLocOrigens.setContentView(R.layout.custom_lista_origens_viagem);

                autoCompleteTextViewLocOrigens = dialogListaLocOrigens.findViewById(R.id.autoCompleteTextViewOrigens);

                // The field starts with the "Todas" label while localSel is still null, which
                // matches the origin 0 that confirm sends when nothing is picked.
                autoCompleteTextViewLocOrigens.setText("Todas");
                // Suggestions appear after a single typed character.
                autoCompleteTextViewLocOrigens.setThreshold(1);

                final ArrayList<Localidades> locaisPartidas;
                // Offers only the localities that the local PartidasDAO returns as departures for
                // the current trip.
                locaisPartidas = new PartidasDAO(requireActivity()).RetornaLocalidadesPartidas(PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem());
                adapterListaLocOrigens = new AdapterListaLocOrigens(requireActivity(), R.layout.activity_main, R.id.lbl_name, locaisPartidas);
                autoCompleteTextViewLocOrigens.setAdapter(adapterListaLocOrigens);

                imageViewLocOrigens = dialogListaLocOrigens.findViewById(R.id.imageViewOrigens);
                btn_confirma = dialogListaLocOrigens.findViewById(R.id.buttonConfirmar);
                btn_fechar = dialogListaLocOrigens.findViewById(R.id.buttonFechar);
                btn_closeListaOrigens = dialogListaLocOrigens.findViewById(R.id.btn_closeListaOrigens);

                // Closing without a choice still loads the map, with origin 0, so the screen is
                // not left empty.
                btn_fechar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogListaLocOrigens.dismiss();
                        Toast.makeText(requireActivity(), "Nenhuma Localidade selecionada", Toast.LENGTH_LONG).show();
                        carregaMapa(0);
                    }
                });

                // The header close button behaves exactly like btn_fechar: it dismisses the
                // dialog, shows a toast and loads origin 0.
                btn_closeListaOrigens.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogListaLocOrigens.dismiss();
                        Toast.makeText(requireActivity(), "Nenhuma Localidade selecionada", Toast.LENGTH_LONG).show();
                        carregaMapa(0);
                    }
                });

                // The icon opens the full suggestion list without the user having to type.
                imageViewLocOrigens.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        autoCompleteTextViewLocOrigens.showDropDown();
                    }
                });

                // localSel changes only when a suggestion is tapped. Typing text without tapping
                // one leaves the earlier choice, or null, in place.
                autoCompleteTextViewLocOrigens.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Localidades aux = adapterListaLocOrigens.getItem(position);
                        if (aux != null)
                            localSel = aux;
                    }
                });

                // The dialog is dismissed before the load, which then shows its own progress
                // dialog.
                btn_confirma.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogListaLocOrigens.dismiss();

                        //Todas
                        if (localSel != null) {
                            carregaMapa(localSel.getIdLocalidade());
                        } else {
                            carregaMapa(0);
                        }
                    }
                });

                // The map is loaded only from the dialog's button handlers in this branch.
                dialogListaLocOrigens.show();
            } else {
                // With no origin filter configured, the map loads right away with origin 0.
                carregaMapa(0);
            }
        } else {
            TextViewData.setText("É necessário carregar uma viagem antes");
            TextViewTotal.setText("Total Passageiro: ");
        }
        return rootview;
    }

    /**
     * Uses the web report when Utilitario.VerificaConexao reports a connection, and otherwise uses
     * local tickets only. The online path can still fall back to the offline one when the request
     * fails.
     */
    private void carregaMapa(int idOrigem) {
        if (Utilitario.VerificaConexao(requireActivity())) {
            setupRecycler(idOrigem);
        } else {
            MapaViagemOffline(idOrigem);
        }

    }

    /**
     * Sends the session, trip and origin to the report service asynchronously. The callback then
     * merges in local tickets and binds the result.
     */
    private void setupRecycler(int idOrigem) {
        TextViewTitulo.setText(getActivity().getString(R.string.list_mapa_viagem));
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getActivity().getResources().getString(R.string.buscandoPassageiros));
        progressDialog.setTitle(getActivity().getResources().getString(R.string.app_name));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        progressDialog.setCancelable(false);

        try {

            // An origin of 0 comes from the "all origins" choices in the filter dialog.
            RelManifestoPassageirosDocEnvio envio = new RelManifestoPassageirosDocEnvio();
            envio.setIdSessaoOp(PassagemBO.operadorGetInstance().getIdSessaoOp());
            envio.setIdViagem(PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem());
            envio.setIdOrigem(idOrigem);

            // enqueue returns at once. The progress dialog stays up until onResponse or onFailure
            // runs on the callback.
            Utilitario.ObterRetrofitServico(getActivity(), TipoWebService.RELATORIOS)
                    .create(RelatorioService.class).RelManifestoPassageiros(envio)
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, final Response<String> response) {
                            // The dialog is dismissed before the getActivity check, so it is also
                            // closed when the fragment is no longer attached.
                            progressDialog.dismiss();
                            // A detached fragment has no activity, so the callback stops here
                            // instead of touching views or resources.
                            if (getActivity() == null) {
                                return;
                            }
                            if (response.code() == 200) {
                                final String retorno = response.body();
                                // An empty body is treated as "no trips found" instead of being
                                // parsed as JSON.
                                if (!retorno.equals("")) {
                                    Gson gson = new Gson();
                                    try {
                                        // A body that is not valid manifest JSON throws, and the
                                        // catch below shows the exception message.
                                        ManifestoPassageirosDocRetorno manifestoRetorno = gson.fromJson(retorno, ManifestoPassageirosDocRetorno.class);

                                        // A null or empty idErro means success. Any other value
                                        // shows the server's message and leaves the current list
                                        // as it is.
                                        if (manifestoRetorno.getIdErro() == null || manifestoRetorno.getIdErro().equals("")) {

                                            // Adds local tickets, selected with the first flag
                                            // true for the same trip and origin, so that sales
                                            // stored on the device show up next to the server's
                                            // passengers.
                                            List<Passagens> listPendentes = new PassagensDAO(getActivity()).selectAllPassagens(true, PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem(), idOrigem);

                                            if (listPendentes.size() > 0) {
                                                for (Passagens passagem : listPendentes) {
                                                    Passageiro passageiro = new Passageiro();

                                                    // Missing name or document becomes an empty string
                                                    // so that the row and the printout never show null.
                                                    passageiro.setNome(((passagem.getNomeCliente() != null) ? passagem.getNomeCliente() : ""));
                                                    passageiro.setDocumento(((passagem.getDocumentoCliente() != null) ? passagem.getDocumentoCliente() : ""));
                                                    passageiro.setPoltrona(passagem.getPoltrona());
                                                    passageiro.setSerie(String.valueOf(passagem.getSerie()));
                                                    passageiro.setNumPassagem(passagem.getNumPassagem());
                                                    passageiro.setEmbarque(passagem.getDescOrigem());
                                                    passageiro.setDesembarque(passagem.getDescDestino());
                                                    passageiro.setDataVenda(passagem.getDataEmbarque());
                                                    // Takes characters 11 through 15 of the boarding
                                                    // timestamp. In a layout like yyyy-MM-dd HH:mm:ss,
                                                    // that is HH:mm. A string shorter than 16 characters
                                                    // throws StringIndexOutOfBoundsException, which the
                                                    // catch below turns into a message.
                                                    passageiro.setHoraVenda(passagem.getDataEmbarque().substring(11, 16));
                                                    passageiro.setValorPago(passagem.getValor());
                                                    passageiro.setOperadorVenda(passagem.getNomeOperador());

                                                    // The server may send no passenger list at all. In
                                                    // that case a new list is created before the first
                                                    // local ticket is added.
                                                    if (manifestoRetorno.getManifestoPassageiros().getPassageiros() != null)
                                                        manifestoRetorno.getManifestoPassageiros().getPassageiros().add(passageiro);
                                                    else {
                                                        manifestoRetorno.getManifestoPassageiros().setPassageiros(new ArrayList<Passageiro>());
                                                        manifestoRetorno.getManifestoPassageiros().getPassageiros().add(passageiro);
                                                    }


                                                }
                                            }

                                            // The total counts server passengers plus the local
                                            // tickets appended above.
                                            TextViewTotal.setText("Total Passageiro: " + manifestoRetorno.getManifestoPassageiros().getPassageiros().size());
                                            // Stored before binding, so the print button uses
                                            // exactly the list being shown.
                                            retornoManifesto = manifestoRetorno;

                                            // Line and vehicle come from the manifest header. The
                                            // last argument is the stored infoAdicionaisMapaViagem
                                            // setting, read with a default of false.
                                            adapterMapaViagem = new AdapterMapaViagem(manifestoRetorno.getManifestoPassageiros().getPassageiros(),
                                                    getActivity(),
                                                    manifestoRetorno.getManifestoPassageiros().getLinha(),
                                                    manifestoRetorno.getManifestoPassageiros().getCarro(),
                                                    Utilitario.LeBoolean(requireActivity(), "parametros", "infoAdicionaisMapaViagem", false));
                                            recycler_view_mapa_viagem.setAdapter(adapterMapaViagem);
                                            recycler_view_mapa_viagem.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

                                        } else {
                                            Toast.makeText(getActivity(), manifestoRetorno.getMensagem().toString(), Toast.LENGTH_LONG).show();
                                        }
                                    } catch (Exception e) {
                                        new MsgInformation(getActivity(), getActivity().getString(R.string.app_name), e.getMessage()).Execute();
                                    }
                                } else {
                                    new MsgInformation(getActivity(), getActivity().getString(R.string.app_name), "Não foi possível encontrar as viagens").Execute();
                                }
                            } else {
                                // Any status other than 200 falls back to the local list with
                                // the origin the caller passed.
                                MapaViagemOffline(idOrigem);
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            if (getActivity() == null) {
                                return;
                            }
                            // Network failures also fall back to the local list with the
                            // requested origin.
                            MapaViagemOffline(idOrigem);
                        }
                    });

        } catch (Exception e) {
            progressDialog.dismiss();
            new MsgInformation(getActivity(), getActivity().getResources().getString(R.string.app_name), getActivity().getResources().getString(R.string.erroConexao) + " : " + e.getMessage()).Execute();
        }
    }

    /**
     * Builds the manifest only from the local ticket table, selected with the first flag false,
     * with header fields taken from the PassagemBO singletons. It also serves as the fallback when
     * the web request fails.
     */
    private void MapaViagemOffline(int idOrigem) {
        // The offline title tells the user that the list came from local data rather than the
        // server.
        TextViewTitulo.setText(getActivity().getString(R.string.list_mapa_viagem_offline));
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getActivity().getResources().getString(R.string.buscandoPassageiros));
        progressDialog.setTitle(getActivity().getResources().getString(R.string.app_name));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        progressDialog.setCancelable(false);

        List<Passagens> listPendentes = new PassagensDAO(getActivity()).selectAllPassagens(false, PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem(), idOrigem);
        // No local tickets means no manifest is built: only a toast is shown, and retornoManifesto
        // keeps whatever it held before.
        if (listPendentes.size() > 0) {
            progressDialog.dismiss();
            ManifestoPassageirosDocRetorno manifestoRetorno = new ManifestoPassageirosDocRetorno();
            ManifestoPassageiros manifesto = new ManifestoPassageiros();
            manifesto.setLinha(PassagemBO.linhaGetInstance().getNome());
            manifesto.setData(PassagemBO.passagemVendaGetInstance().getViagem().getDataViagem());
            // Turns the HHmm trip time into HH:mm, for example "1430" becomes "14:30". A value
            // shorter than four characters throws StringIndexOutOfBoundsException.
            manifesto.setHora(PassagemBO.passagemVendaGetInstance().getViagem().getHoraViagem().substring(0, 2) + ":" +
                    PassagemBO.passagemVendaGetInstance().getViagem().getHoraViagem().substring(2, 4));
            manifesto.setCarro(PassagemBO.passagemVendaGetInstance().getViagem().getIdVeiculo());
            manifesto.setEmpresa(PassagemBO.operadorGetInstance().getEmpresaXml().getNomeFantasia());
            manifesto.setAgencia(PassagemBO.operadorGetInstance().getEstabelecimentoXml().getNomeFantasia());

            // The same ticket-to-passenger mapping as in the online path: nulls in name and
            // document become empty strings, and the time of day is cut from characters 11 to 15.
            List<Passageiro> listaPassageiros = new ArrayList<>();
            for (Passagens passagem : listPendentes) {
                Passageiro passageiro = new Passageiro();

                passageiro.setNome(((passagem.getNomeCliente() != null) ? passagem.getNomeCliente() : ""));
                passageiro.setDocumento(((passagem.getDocumentoCliente() != null) ? passagem.getDocumentoCliente() : ""));
                passageiro.setPoltrona(passagem.getPoltrona());
                passageiro.setSerie(String.valueOf(passagem.getSerie()));
                passageiro.setNumPassagem(passagem.getNumPassagem());
                passageiro.setEmbarque(passagem.getDescOrigem());
                passageiro.setDesembarque(passagem.getDescDestino());
                passageiro.setDataVenda(passagem.getDataEmbarque());
                // Characters 11 through 15 of the boarding timestamp, which in a yyyy-MM-dd
                // HH:mm:ss layout is the HH:mm part.
                passageiro.setHoraVenda(passagem.getDataEmbarque().substring(11, 16));
                passageiro.setValorPago(passagem.getValor());
                passageiro.setOperadorVenda(passagem.getNomeOperador());
                listaPassageiros.add(passageiro);
            }
            manifesto.setPassageiros(listaPassageiros);
            manifestoRetorno.setManifestoPassageiros(manifesto);

            // Here the count is only the local tickets, since there is no server list to merge.
            TextViewTotal.setText("Total Passageiro: " + manifestoRetorno.getManifestoPassageiros().getPassageiros().size());

            // Stored before binding, as in the online path, so the print button reads the same
            // data the list shows.
            retornoManifesto = manifestoRetorno;
            adapterMapaViagem = new AdapterMapaViagem(manifestoRetorno.getManifestoPassageiros().getPassageiros(),
                    getActivity(),
                    manifestoRetorno.getManifestoPassageiros().getLinha(),
                    manifestoRetorno.getManifestoPassageiros().getCarro(),
                    Utilitario.LeBoolean(requireActivity(), "parametros", "infoAdicionaisMapaViagem", false));
            recycler_view_mapa_viagem.setAdapter(adapterMapaViagem);
            recycler_view_mapa_viagem.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        } else {
            progressDialog.dismiss();
            Toast.makeText(getActivity(), getString(R.string.erro_passageiro), Toast.LENGTH_LONG).show();

        }
    }

    /**
     * A static nested class holds no hidden reference to the fragment. It is the handler
     * registered with WorkService and given to WorkThread.
     */
    static class MHandler extends android.os.Handler {
        /**
         * A weak reference does not stop the activity from being garbage-collected while
         * WorkService still holds this handler.
         */
        WeakReference<Activity> mActivity;

        MHandler(Activity activity) {
            mActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
        }

    }

}
