/*
 * Shows a per-destination passenger count summary for the trip held in the PassagemBO singleton,
 * and lets the operator print it. onCreateView either loads the summary at once or, when the
 * "mapaViagemOrigemSel" preference is set, first asks for a boarding locality in a dialog. Both
 * paths end in carregaMapa, which calls setupRecycler when a connection exists and
 * MapaViagemResumidoOffline otherwise. Each loader builds a ManifestoPassageirosDocRetorno, stores
 * it in retornoManifesto and binds its totals list to the RecyclerView. The print button reads
 * only retornoManifesto and prints on a background thread with a printer class chosen by device
 * type.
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
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.dorsario.praxiolunavendaembarcada.Adapter.AdapterListaLocOrigens;
import br.com.dorsario.praxiolunavendaembarcada.Adapter.AdapterMapaViagemResumido;
import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PartidasDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Localidades;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.RelatorioService;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.RelManifestoPassageirosDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ManifestoPassageiros;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ManifestoPassageirosDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.Passageiro;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.TotaisLocalidade;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * State lives in instance fields: view references bound in onCreateView, the widgets of the origin
 * dialog, and retornoManifesto, which links the two loaders to the print button.
 */
public class MapaViagemResumidoFragment extends Fragment {

    private FloatingActionButton fabImprimir;
    private RecyclerView recyclerViewMapaViagemResumido;
    private TextView TextViewTitulo, TextViewDescOrigem, TextViewDescDestino, TextViewDescQtd, TextViewTotal;
    private TipoFragmento tipo = TipoFragmento.MAPA_VIAGEM_RESUMIDO_FRAGMENT;
    /**
     * The initializer runs before the fragment is attached. onCreateView reassigns the field from
     * getActivity(), and the Bluetooth print path hands this field to the handler and the
     * WorkThread.
     */
    private Activity activity = getActivity();
    /**
     * Set only by a successful load and null until then. The print button checks it before doing
     * anything else.
     */
    private ManifestoPassageirosDocRetorno retornoManifesto = null;
    /**
     * This field is static, so it outlives this fragment instance. The print path removes the
     * previous handler from WorkService before it creates and registers a new one, so this class
     * keeps one registration at a time.
     */
    private static Handler mHandler;
    private AutoCompleteTextView autoCompleteTextViewLocOrigens;
    private ImageView imageViewLocOrigens;
    /**
     * Holds the locality picked in the origin dialog's dropdown. It stays null if the operator
     * confirms without picking, and in that case origin 0 is sent.
     */
    private Localidades localSel = null;
    private Button btn_confirma, btn_fechar, btn_closeListaOrigens;
    private Dialog dialogListaLocOrigens;
    private AdapterListaLocOrigens adapterListaLocOrigens;
    private AdapterMapaViagemResumido adapterMapaViagemResumido;
    /**
     * Holds the default Bluetooth adapter, fetched each time the printer chooser is built.
     */
    private BluetoothAdapter btAdapter;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mapa_viagem_resumido, container, false);
        activity = getActivity();
        fabImprimir = (FloatingActionButton) view.findViewById(R.id.fabImprimir);
        // The listener reads retornoManifesto only at click time, so it can be wired before any
        // data exists.
        fabImprimir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Printing needs a loaded summary with at least one locality row. A null manifest
                // or an empty totals list goes to the error dialog in the else branch.
                if (retornoManifesto != null &&  retornoManifesto.getManifestoPassageiros().getTotaisLocalidades().size() > 0) {

                    // Only the "sim" button goes on to print; "não" just closes the dialog.
                    new AlertDialog.Builder(getContext())
                            .setTitle(getString(R.string.app_name))
                            .setMessage(getString(R.string.imprmir_mapa_viagem))
                            .setPositiveButton("sim", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // One progress dialog is created per confirmation and shared
                                    // by every branch below. Each branch shows it before printing.
                                    // Every branch except the generic Bluetooth printer also
                                    // dismisses it from the worker thread when printing ends.
                                    final ProgressDialog myDialog = new ProgressDialog(getActivity());
                                    myDialog.setMessage(getActivity().getResources().getString(R.string.aguardeImpressao));
                                    myDialog.setTitle(getActivity().getResources().getString(R.string.app_name));
                                    myDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                    // Device type 2 takes the Bluetooth path. Every other value
                                    // goes to the switch over built-in printers in the outer else
                                    // branch.
                                    if (Utilitario.ObterTipoDispositivo(getActivity()) == 2)
                                    {
                                        // Stays false unless Bluetooth type 2 finds an already
                                        // connected WorkThread. For every other Bluetooth type the
                                        // printer chooser is therefore shown on each print.
                                        boolean connected = false;
                                        if (Utilitario.ObterTipoDispositivoBluetooth(getActivity()) == 2) {
                                            // Swaps the static handler: the old one is removed
                                            // from WorkService, then a fresh
                                            // MapaViagemFragment.MHandler built on the current
                                            // activity is cleared of pending messages and
                                            // registered.
                                            if (mHandler != null)
                                                WorkService.delHandler(mHandler);
                                            mHandler = null;
                                            mHandler = new MapaViagemFragment.MHandler(activity);
                                            mHandler.removeCallbacksAndMessages(null);
                                            WorkService.addHandler(mHandler);
                                            // The work thread is created only when WorkService has
                                            // none, and is then shared through WorkService. After
                                            // starting it, the calling thread sleeps one second
                                            // before the connection is queried.
                                            if (null == WorkService.workThread) {
                                                WorkService.workThread = new WorkThread(mHandler, activity);
                                                WorkService.workThread.start();
                                                try {
                                                    Thread.sleep(1000);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            // Any exception from the connection check counts as
                                            // not connected, which leads to the printer chooser.
                                            try {
                                                connected = WorkService.workThread.isConnected();
                                            } catch (Exception ex) {
                                                connected = false;
                                            }
                                        }
                                        if (!connected)
                                        {
                                            // Get the local Bluetooth adapter
                                            btAdapter = BluetoothAdapter.getDefaultAdapter();

                                            // These raw lists run in parallel: index i holds the
                                            // name and the MAC of the same bonded device, so the
                                            // chooser's "which" index can look up both. With no
                                            // adapter or no bonded devices, the chooser opens with
                                            // no items.
                                            final ArrayList bluetoothTypes = new ArrayList();
                                            final ArrayList bluetoothAdress = new ArrayList();
                                        // If there are paired devices
                                            if (btAdapter != null) {
                                                Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();
                                                if (pairedDevices.size() > 0) {
                                                    for (BluetoothDevice dispositivo : pairedDevices) {
                                                        bluetoothTypes.add(dispositivo.getName());
                                                        bluetoothAdress.add(dispositivo.getAddress());
                                                    }
                                                }
                                            }
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                            builder.setTitle("Selecione a impressora");
                                            // The item array is built from the names list, so an
                                            // item's position is also its index into
                                            // bluetoothAdress.
                                            builder.setItems((String[])bluetoothTypes.toArray(new String[bluetoothTypes.size()]), new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Records the chosen printer's index, MAC and name
                                                    // in the PassagemBO singleton before any connection
                                                    // or printing starts.
                                                    PassagemBO.passagemVendaGetInstance().setImpressora(which);
                                                    PassagemBO.passagemVendaGetInstance().setMacImpressora((String) bluetoothAdress.get(which));
                                                    PassagemBO.passagemVendaGetInstance().setNomeImpressora((String) bluetoothTypes.get(which));
                                                    // Only Bluetooth type 2 opens a connection here,
                                                    // through the shared WorkThread, to the MAC at the
                                                    // chosen index. The other types get no connect call
                                                    // in this code.
                                                    if (Utilitario.ObterTipoDispositivoBluetooth(getActivity()) == 2) {
                                                        WorkService.workThread.connectBt((String) bluetoothAdress.get(which));
                                                    }
                                                    // The progress dialog appears only after a printer
                                                    // is picked. Dismissing the chooser without a pick
                                                    // prints nothing and never shows the dialog.
                                                    myDialog.show();
                                                    myDialog.setCancelable(false);
                                                    // Printing runs off the UI thread so that the
                                                    // progress dialog stays visible. getActivity() is
                                                    // read again inside run().
                                                    new Thread(new Runnable()
                                                    {
                                                        public void run() {
                                                            // Bluetooth type 1 prints through
                                                            // ImpressaoBPeBluetoothTellevia and type 2 through
                                                            // ImpressaoBPeBluetooth. Both then sleep 500 ms per
                                                            // locality row before dismissing, so 4 rows keep the
                                                            // dialog up for 2000 ms.
                                                            if (Utilitario.ObterTipoDispositivoBluetooth(getActivity()) == 1) {
                                                                new ImpressaoBPeBluetoothTellevia(getActivity()).ImprimirMapaViagem(retornoManifesto, true);
                                                                try {
                                                                    Thread.sleep(retornoManifesto.getManifestoPassageiros().getTotaisLocalidades().size() * 500);
                                                                } catch (InterruptedException e) {
                                                                    e.printStackTrace();
                                                                }
                                                                myDialog.dismiss();
                                                            } else if (Utilitario.ObterTipoDispositivoBluetooth(getActivity()) == 2) {
                                                                new ImpressaoBPeBluetooth(getActivity()).ImprimirMapaViagem(retornoManifesto, true);
                                                                try {
                                                                    Thread.sleep(retornoManifesto.getManifestoPassageiros().getTotaisLocalidades().size() * 500);
                                                                } catch (InterruptedException e) {
                                                                    e.printStackTrace();
                                                                }
                                                                myDialog.dismiss();
                                                            } else {
                                                                // Any other Bluetooth type uses the generic printer
                                                                // class, which receives the progress dialog. This
                                                                // branch does not dismiss the dialog itself.
                                                                new ImpressaoBPeBluetoothGenerica(getActivity(), myDialog).ImprimirMapaViagem(retornoManifesto, true);
                                                            }

                                                        }
                                                    }).start();

                                                }
                                            });
                                            builder.create().show();
                                        }
                                        else
                                        {
                                            // Reached only when Bluetooth type 2 already has a
                                            // connection. It skips the chooser and prints with the
                                            // same per-type dispatch and the same per-row wait as
                                            // the chooser callback.
                                            myDialog.show();
                                            myDialog.setCancelable(false);
                                            new Thread(new Runnable()
                                            {
                                                public void run() {
                                                    if (Utilitario.ObterTipoDispositivoBluetooth(getActivity()) == 1)
                                                    {
                                                        new ImpressaoBPeBluetoothTellevia(getActivity()).ImprimirMapaViagem(retornoManifesto, true);
                                                        try {
                                                            Thread.sleep(retornoManifesto.getManifestoPassageiros().getTotaisLocalidades().size() * 500);
                                                        } catch (InterruptedException e) {
                                                            e.printStackTrace();
                                                        }
                                                        myDialog.dismiss();
                                                    }
                                                    else if (Utilitario.ObterTipoDispositivoBluetooth(getActivity()) == 2) {
                                                        new ImpressaoBPeBluetooth(getActivity()).ImprimirMapaViagem(retornoManifesto, true);
                                                        try {
                                                            Thread.sleep(retornoManifesto.getManifestoPassageiros().getTotaisLocalidades().size() * 500);
                                                        } catch (InterruptedException e) {
                                                            e.printStackTrace();
                                                        }
                                                        myDialog.dismiss();
                                                    } else
                                                    {
                                                        new ImpressaoBPeBluetoothGenerica(getActivity(), myDialog).ImprimirMapaViagem(retornoManifesto, true);
                                                    }
                                                }
                                            }).start();
                                        }
                                    }
                                    else
                                    {
                                        // For devices that are not Bluetooth, the printer class is
                                        // chosen from ObterTipoDispositivo, which is read again
                                        // inside the thread.
                                        myDialog.show();
                                        myDialog.setCancelable(false);
                                        new Thread(new Runnable()
                                        {
                                            public void run()
                                            {
                                                // Values 3 and 7 both use ImpressaoBpeIngenico.
                                                // Value 2 never reaches this switch because it took
                                                // the Bluetooth branch. An unlisted value prints
                                                // nothing but still falls through to dismiss the
                                                // dialog.
                                                switch (Utilitario.ObterTipoDispositivo(getActivity()))
                                                {
                                                    case 0:
                                                        new ImpressaoBpeBematech(getActivity()).ImprimirMapaViagem(retornoManifesto, true);
                                                        break;
                                                    case 1:
                                                        new ImpressaoBPeAlvonia(getActivity()).ImprimirMapaViagem(retornoManifesto, true);
                                                        break;
                                                    case 3:
                                                        new ImpressaoBpeIngenico(getActivity()).ImprimirMapaViagem(retornoManifesto, true);
                                                        break;
                                                    case 4:
                                                        new ImpressaoBpeCieloLio(getActivity()).ImprimirMapaViagem(retornoManifesto, true);
                                                        break;
                                                    case 5:
                                                        new ImpressaoBpeGetnet(getActivity()).ImprimirMapaViagem(retornoManifesto, true);
                                                        break;
                                                    case 6:
                                                        new ImpressaoBpePagSeguro(getActivity()).ImprimirMapaViagem(retornoManifesto, true);
                                                        break;
                                                    case 7:
                                                        new ImpressaoBpeIngenico(getActivity()).ImprimirMapaViagem(retornoManifesto, true);
                                                        break;
                                                    case 8:
                                                        new ImpressaoBpeSafra(getActivity()).ImprimirMapaViagem(retornoManifesto, true);
                                                        break;
                                                    case 9:
                                                        new ImpressaoBpeStone(getActivity()).ImprimirMapaViagem(retornoManifesto, true);
                                                        break;
                                                    default:

                                                        break;
                                                }
                                                myDialog.dismiss();
                                            }
                                        }).start();
                                    }
                                }
                            })
                            .setNegativeButton("n\u00e3o", null)
                            .show();
                } else
                {
                    // Shown when no load has filled the manifest yet, or when the stored manifest
                    // has no locality rows.
                    new AlertDialog.Builder(getContext())
                            .setTitle(getString(R.string.app_name))
                            .setMessage(getString(R.string.erro_passageiro))
                            .setNeutralButton("Continuar", null)
                            .show();
                }
            }
        });
        // These header views are bound before any load starts, because both loaders write
        // TextViewTitulo and TextViewTotal.
        recyclerViewMapaViagemResumido = view.findViewById(R.id.recycler_view_mapa_viagem_resumido);
        TextViewTitulo = view.findViewById(R.id.TextViewTitulo);
        TextViewDescOrigem = view.findViewById(R.id.TextViewDescOrigem);
        TextViewDescDestino = view.findViewById(R.id.TextViewDescDestino);
        TextViewDescQtd = view.findViewById(R.id.TextViewDescQtd);
        TextViewTotal = view.findViewById(R.id.textViewTotal);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerViewMapaViagemResumido.setLayoutManager(layoutManager);

        TextViewTitulo.setText(getActivity().getString(R.string.list_mapa_viagem_resumido));

        // A trip must be loaded in PassagemBO before any data is requested. Every branch below,
        // and both loaders, read its IDViagem.
        if (PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem() != null)
        {
            // The "mapaViagemOrigemSel" flag in the "parametros" store decides whether the
            // operator picks a boarding locality first. With the default false, the map loads at
            // once with origin 0.
            if (Utilitario.LeBoolean(requireActivity(), "parametros", "mapaViagemOrigemSel", false)) {
                dialogListaLocOrigens = new Dialog(requireActivity());
                Objects.requireNonNull(dialogListaLocOrigens.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
                // The dialog cannot be cancelled, so it can only be left through the confirm,
                // close or X buttons, and each of them starts a load.
                dialogListaLocOrigens.setCancelable(false);
                dialogListaLocOrigens.setContentView(R.layout.custom_lista_origens_viagem);

                autoCompleteTextViewLocOrigens = (AutoCompleteTextView) dialogListaLocOrigens.findViewById(R.id.autoCompleteTextViewOrigens);
                // Starts with the text "Todas". If no dropdown item is picked, confirming sends
                // origin 0.
                autoCompleteTextViewLocOrigens.setText("Todas");
                // A threshold of 1 opens the suggestions after the first typed character.
                autoCompleteTextViewLocOrigens.setThreshold(1);
                // The suggestions are the localities that PartidasDAO returns for the current trip
                // id.
                adapterListaLocOrigens = new AdapterListaLocOrigens(requireActivity(), R.layout.activity_main, R.id.lbl_name, new PartidasDAO(requireActivity()).RetornaLocalidadesPartidas(PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem()));
                autoCompleteTextViewLocOrigens.setAdapter(adapterListaLocOrigens);
                imageViewLocOrigens = (ImageView) dialogListaLocOrigens.findViewById(R.id.imageViewOrigens);
                btn_confirma = (Button) dialogListaLocOrigens.findViewById(R.id.buttonConfirmar);
                btn_fechar = (Button) dialogListaLocOrigens.findViewById(R.id.buttonFechar);
                btn_closeListaOrigens = (Button) dialogListaLocOrigens.findViewById(R.id.btn_closeListaOrigens);

                // Closing without choosing shows a toast and loads with origin 0, the same request
                // as the path without a dialog.
                btn_fechar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogListaLocOrigens.dismiss();
                        Toast.makeText(requireActivity(),
                                "Nenhuma Localidade selecionada", Toast.LENGTH_LONG).show();
                        carregaMapa(0);
                    }
                });

                // The X button behaves exactly like the close button: dismiss, toast, then load
                // with origin 0.
                btn_closeListaOrigens.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogListaLocOrigens.dismiss();
                        Toast.makeText(requireActivity(),
                                "Nenhuma Localidade selecionada", Toast.LENGTH_LONG).show();
                        carregaMapa(0);
                    }
                });

                // Tapping the icon opens the whole suggestion list without any typing.
                imageViewLocOrigens.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        autoCompleteTextViewLocOrigens.showDropDown();
                    }
                });

                // Only a dropdown pick updates localSel. Typed text that matches no item leaves
                // the earlier pick, or null, in place.
                autoCompleteTextViewLocOrigens.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Localidades localidades = (Localidades) adapterListaLocOrigens.getItem(position);
                        if (localidades != null)
                        {
                            localSel = localidades;
                        }
                    }
                });

                // Confirm loads with the picked locality's id, or with 0 when none was picked.
                btn_confirma.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogListaLocOrigens.dismiss();
                        if (localSel != null)
                        {
                            carregaMapa(localSel.getIdLocalidade());
                        }
                        else
                        {
                            carregaMapa(0);
                        }
                    }
                });


                // No data loads until one of this dialog's buttons is pressed.
                dialogListaLocOrigens.show();
            }
            else
            {
                carregaMapa(0);
            }
        }
        else
        {
            TextViewTitulo.setText("\u00c9 necess\u00e1rio carregar uma viagem antes");
            TextViewTotal.setText("Total Passageiro: ");
        }

        return view;
    }
    /**
     * Picks the data source by connectivity and passes idOrigem unchanged to whichever loader
     * runs.
     */
    private void carregaMapa (final int idOrigem)
    {
        if (Utilitario.VerificaConexao(getActivity())) {
            setupRecycler(idOrigem);
        } else {
            MapaViagemResumidoOffline(idOrigem);
        }
    }

    /**
     * Asks the RELATORIOS service for the passenger manifest of the current session, trip and
     * origin. On success it adds the counts kept in the local database and binds the result. The
     * call is asynchronous, so this method returns while the progress dialog is still shown, and
     * the callbacks close it.
     */
    private void setupRecycler(final int idOrigem) {

        TextViewTitulo.setText(getActivity().getString(R.string.list_mapa_viagem_resumido));
        final ProgressDialog myDialog = new ProgressDialog(getActivity());
        myDialog.setMessage(getActivity().getResources().getString(R.string.buscandoPassageiros));
        myDialog.setTitle(getActivity().getResources().getString(R.string.app_name));
        myDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        myDialog.show();
        myDialog.setCancelable(false);
        try
        {
            // The request body takes the operator session id from one PassagemBO singleton, and
            // the trip id from the other plus the origin argument.
            RelManifestoPassageirosDocEnvio relManifestoPassageirosDocEnvio = new RelManifestoPassageirosDocEnvio();
            relManifestoPassageirosDocEnvio.setIdSessaoOp(PassagemBO.operadorGetInstance().getIdSessaoOp());
            relManifestoPassageirosDocEnvio.setIdViagem(PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem());
            relManifestoPassageirosDocEnvio.setIdOrigem(idOrigem);

            Retrofit retrofit = Utilitario.ObterRetrofitServico(getActivity(), TipoWebService.RELATORIOS);
            RelatorioService retorno = retrofit.create(RelatorioService.class);
            final Call<String> result = retorno.RelManifestoPassageiros(relManifestoPassageirosDocEnvio);
            result.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    myDialog.dismiss();
                    // The fragment may have been detached while the request ran. In that case the
                    // callback closes the dialog and stops.
                    if (getActivity() == null) {
                        return;
                    }
                    if (response.code() != 200){
                        // A non-200 reply falls back to the offline map with the origin the
                        // caller passed.
                        MapaViagemResumidoOffline(idOrigem);
                    }
                    else {

                        String strJson = response.body();
                        // An empty body shows a not-found message and leaves retornoManifesto as
                        // it was.
                        if (!strJson.equals("")) {
                            Gson gson = new Gson();
                            try {
                                ManifestoPassageirosDocRetorno manifestoPassageirosDocRetorno = gson.fromJson(strJson, ManifestoPassageirosDocRetorno.class);
                                // A non-empty IdErro means the server rejected the request. Its
                                // message is shown as a toast and nothing is bound.
                                if (manifestoPassageirosDocRetorno.getIdErro() != null && !manifestoPassageirosDocRetorno.getIdErro().equals("")) {
                                    Toast.makeText(getActivity(),manifestoPassageirosDocRetorno.getMensagem(),Toast.LENGTH_LONG).show();
                                } else {
                                   int retornoTotal = 0;
                                    // Local rows are read with flag true, whereas the offline
                                    // loader uses false. They are appended to the server's totals
                                    // as new rows, not merged by locality. The totals list is
                                    // created if the server sent none.
                                    final ArrayList<TotaisLocalidade> totaisLocalidadeBase = new PassagensDAO(getActivity()).RetornaQtdPassagensTrecho(true, PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem(), idOrigem);
                                    if (totaisLocalidadeBase.size() > 0) {
                                        for (TotaisLocalidade localidade : totaisLocalidadeBase) {
                                            TotaisLocalidade totaisLocalidade = new TotaisLocalidade();
                                            totaisLocalidade.setLocalidade(localidade.getLocalidade());
                                            totaisLocalidade.setDescDestino(localidade.getDescDestino());
                                            totaisLocalidade.setQtd(localidade.getQtd());
                                            retornoTotal += localidade.getQtd();
                                            if (manifestoPassageirosDocRetorno.getManifestoPassageiros().getTotaisLocalidades() != null) {
                                                manifestoPassageirosDocRetorno.getManifestoPassageiros().getTotaisLocalidades().add(totaisLocalidade);
                                            } else {
                                                manifestoPassageirosDocRetorno.getManifestoPassageiros().setTotaisLocalidades(new ArrayList<TotaisLocalidade>());
                                                manifestoPassageirosDocRetorno.getManifestoPassageiros().getTotaisLocalidades().add(totaisLocalidade);
                                            }
                                        }
                                    }
                                    // One empty Passageiro is appended per locally counted ticket,
                                    // so the passenger list size includes them. For example, 10
                                    // passengers from the server plus local rows of 3 and 2 give
                                    // retornoTotal 5 and a label of 15.
                                    if (retornoTotal > 0)
                                    {
                                        for (int i=0;i<retornoTotal;i++)
                                        {
                                            if( manifestoPassageirosDocRetorno.getManifestoPassageiros().getPassageiros() != null)
                                            {
                                                manifestoPassageirosDocRetorno.getManifestoPassageiros().getPassageiros().add(new Passageiro());
                                            }
                                            else
                                            {
                                                manifestoPassageirosDocRetorno.getManifestoPassageiros().setPassageiros(new ArrayList<Passageiro>());
                                                manifestoPassageirosDocRetorno.getManifestoPassageiros().getPassageiros().add(new Passageiro());
                                            }
                                        }
                                    }
                                    // The label counts the passenger list, not the sum of row
                                    // quantities, so server passengers and local placeholders are
                                    // counted together.
                                    TextViewTotal.setText("Total Passageiro: " + manifestoPassageirosDocRetorno.getManifestoPassageiros().getPassageiros().size());
                                    // Stored only after the merge, so the print button prints the
                                    // server rows and the local rows together.
                                    retornoManifesto = manifestoPassageirosDocRetorno;
                                    adapterMapaViagemResumido = new AdapterMapaViagemResumido(manifestoPassageirosDocRetorno.getManifestoPassageiros().getTotaisLocalidades(), getActivity());
                                    recyclerViewMapaViagemResumido.setAdapter(adapterMapaViagemResumido);
                                    recyclerViewMapaViagemResumido.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

                                }
                            } catch (Exception ex) {
                                // Parsing or merge errors are shown as a message, and
                                // retornoManifesto keeps its previous value.
                                new MsgInformation(getActivity(), getActivity().getString(R.string.app_name), ex.getMessage()).Execute();
                            }
                        } else
                        {
                            new MsgInformation(getActivity(), getActivity().getString(R.string.app_name), "N\u00e3o foi poss\u00edvel encontrar as viagens").Execute();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    myDialog.dismiss();
                    if (getActivity() == null) {
                        return;
                    }
                    // A network failure falls back to the offline map with the origin that was
                    // requested.
                    MapaViagemResumidoOffline(idOrigem);
                }
            });
        }
        catch (Exception ex)
        {
            // Errors while building the request or the call close the dialog and show a connection
            // error with the exception message. No offline fallback runs on this path.
            myDialog.dismiss();
            new MsgInformation(getActivity(), getActivity().getResources().getString(R.string.app_name), getActivity().getResources().getString(R.string.erroConexao) + " : " + ex.getMessage()).Execute();
        }
    }

    /**
     * Builds the summary only from local ticket counts, read with flag false, for the current trip
     * and origin. When rows exist, it creates a fresh manifest with the company trade name, one
     * copy of each row and one empty Passageiro per counted ticket, then binds it. With no rows it
     * only shows a toast.
     */
    private void MapaViagemResumidoOffline(int idOrigem)
    {
        TextViewTitulo.setText(getActivity().getString(R.string.list_mapa_viagem_resumido_offline));
        final ProgressDialog myDialog = new ProgressDialog(getActivity());
        myDialog.setMessage(getActivity().getResources().getString(R.string.buscandoPassageiros));
        myDialog.setTitle(getActivity().getResources().getString(R.string.app_name));
        myDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        myDialog.show();
        myDialog.setCancelable(false);
        final ArrayList<TotaisLocalidade> totaisLocalidadeBase = new PassagensDAO(getActivity()).RetornaQtdPassagensTrecho(false, PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem(), idOrigem);
        if (totaisLocalidadeBase.size() > 0)
        {
            myDialog.dismiss();
            ManifestoPassageirosDocRetorno manifestoPassageirosDocRetorno = new ManifestoPassageirosDocRetorno();
            ManifestoPassageiros manifestoPassageiros = new ManifestoPassageiros();
            // For example, rows with quantities 4 and 6 give retornoTotal 10, ten placeholder
            // passengers and the label "Total Passageiro: 10".
            int retornoTotal = 0;
            manifestoPassageiros.setEmpresa(PassagemBO.operadorGetInstance().getEmpresaXml().getNomeFantasia());
            List<TotaisLocalidade> listTotais = new ArrayList<TotaisLocalidade>();
            for (TotaisLocalidade totaisLocalidade : totaisLocalidadeBase)
            {
                // Each row is copied into a new TotaisLocalidade that keeps only the locality,
                // destination and quantity.
                TotaisLocalidade totaisLocalidade1 = new TotaisLocalidade();
                totaisLocalidade1.setLocalidade(totaisLocalidade.getLocalidade());
                totaisLocalidade1.setDescDestino(totaisLocalidade.getDescDestino());
                totaisLocalidade1.setQtd(totaisLocalidade.getQtd());
                retornoTotal += totaisLocalidade.getQtd();
                listTotais.add(totaisLocalidade1);
            }
            manifestoPassageiros.setTotaisLocalidades(listTotais);
            manifestoPassageiros.setPassageiros(new ArrayList<Passageiro>());
            for (int i = 0; i < retornoTotal; i++)
            {
                manifestoPassageiros.getPassageiros().add(new Passageiro());
            }
            // Unlike the online path, the label uses retornoTotal directly, which equals the
            // number of placeholders just added.
            TextViewTotal.setText("Total Passageiro: " + retornoTotal);
            manifestoPassageirosDocRetorno.setManifestoPassageiros(manifestoPassageiros);
            retornoManifesto = manifestoPassageirosDocRetorno;
            adapterMapaViagemResumido = new AdapterMapaViagemResumido(retornoManifesto.getManifestoPassageiros().getTotaisLocalidades(), getActivity());
            recyclerViewMapaViagemResumido.setAdapter(adapterMapaViagemResumido);
            recyclerViewMapaViagemResumido.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        }else {
            // With no local rows, retornoManifesto and the adapter keep any earlier load, so the
            // print button can still print that earlier summary.
            myDialog.dismiss();
            Toast toast = Toast.makeText(getActivity(), getString(R.string.erro_passageiro), Toast.LENGTH_LONG);
            toast.show();

        }
    }
}
