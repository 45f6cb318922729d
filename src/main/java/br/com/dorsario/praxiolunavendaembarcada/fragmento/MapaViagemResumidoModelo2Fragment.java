/*
 * Loads a per-locality summary of a trip's passengers into a RecyclerView and prints it on
 * whichever printer the device is configured for. When the view is created, the trip held by
 * PassagemBO is loaded with origin 0. With a connection, a report request goes to the RELATORIOS
 * web service and its totals are merged with locally stored sales. Without a connection, or when
 * the request fails or returns a non-200 status, the totals are rebuilt from the local database
 * alone. Both paths leave the result in retornoManifesto, which the print button reads, so
 * printing is refused until a load has produced at least one locality.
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
import br.com.dorsario.praxiolunavendaembarcada.Adapter.AdapterMapaViagemResumidoModelo2;
import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PartidasDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Localidades;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Partidas;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Keeps the loaded manifest in a field so the print action always uses what the last completed
 * load produced; each reload replaces it.
 */
public class MapaViagemResumidoModelo2Fragment extends Fragment {

    private TipoFragmento tipo = TipoFragmento.MAPA_VIAGEM_RESUMIDO_MODELO2_FRAGMENT;

    private FloatingActionButton fabImprimir;
    private RecyclerView recyclerViewMapaViagemResumidoModelo2;
    private AdapterMapaViagemResumidoModelo2 adapterMapaViagemResumidoModelo2;

    private AdapterListaLocOrigens adapterListaLocOrigens;
    private AutoCompleteTextView autoCompleteTextViewLocOrigens;

    /**
     * Set only after a load finishes building totals, online or offline; stays null until then,
     * which is what the print button checks before offering to print.
     */
    private ManifestoPassageirosDocRetorno retornoManifesto = null;
    private Localidades localSel = null;

    private ImageView imageViewLocOrigens;
    private TextView TextViewTitulo;
    private TextView TextViewDescOrigem;

    private TextView TextViewHorario;
    private TextView TextViewEmbarque;
    private TextView TextViewDesembarque;
    private TextView TextViewTotal;
    private TextView TextViewTotalPassageiro;
    private Dialog dialogListaLocOrigens;
    private Button btn_confirma, btn_fechar;
    private Button btn_closeListaOrigens;
    private BluetoothAdapter btAdapter;
    /**
     * Initialized while the fragment object is being constructed; the Bluetooth print path
     * reassigns it from getActivity() before handing it to the handler and the work thread.
     */
    private Activity activity = getActivity();
    /**
     * Static, so one handler is shared by every instance of this fragment; each Bluetooth type 2
     * print unregisters the previous one from WorkService before registering a new one, keeping a
     * single registration from this class.
     */
    private static Handler mHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_mapa_viagem_resumido_modelo2, container, false);

        fabImprimir = (FloatingActionButton) v.findViewById(R.id.fabImprimir);
        fabImprimir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Printing needs a loaded manifest with at least one locality row; anything else
                // falls to the error dialog below.
                if (retornoManifesto != null && retornoManifesto.getManifestoPassageiros().getTotaisLocalidades().size() > 0) {
                    new AlertDialog.Builder(MapaViagemResumidoModelo2Fragment.this.getContext())
                            .setTitle(getString(R.string.app_name))
                            .setMessage(getString(R.string.imprmir_mapa_viagem))
                            .setPositiveButton("sim", new DialogInterface.OnClickListener() {
                                // Runs on the UI thread, so the printing itself is pushed to new
                                // threads; the progress dialog created here is dismissed by those
                                // threads, or handed to the generic Bluetooth printer object
                                // instead.
                                public void onClick(DialogInterface dialog, int which) {
                                    final ProgressDialog progressDialog = new ProgressDialog(getActivity());
                                    progressDialog.setMessage(getActivity().getResources().getString(R.string.aguardeImpressao));
                                    progressDialog.setTitle(getActivity().getResources().getString(R.string.app_name));
                                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                    // Device type 2 is the Bluetooth route; every other value is
                                    // handled by the switch further down.
                                    if (Utilitario.ObterTipoDispositivo(getActivity()) == 2) {
                                        boolean connected;
                                        // Only Bluetooth type 2 uses the shared WorkService
                                        // thread, so only it can count as already connected; the
                                        // other Bluetooth types always go through the printer
                                        // picker.
                                        if (Utilitario.ObterTipoDispositivoBluetooth(getActivity()) == 2) {
                                            activity = getActivity();
                                            // Drops any handler registered by an earlier print so
                                            // WorkService does not keep delivering messages to a
                                            // stale one.
                                            if (mHandler != null)
                                                WorkService.delHandler(mHandler);
                                            mHandler = null;
                                            // The handler class comes from MapaViagemFragment and
                                            // is bound to the current activity; its pending
                                            // messages are cleared before it is registered.
                                            mHandler = new MapaViagemFragment.MHandler(activity);
                                            mHandler.removeCallbacksAndMessages(null);
                                            WorkService.addHandler(mHandler);
                                            // The work thread is kept in a static field of
                                            // WorkService, so it is created once and later prints
                                            // reuse it.
                                            if (null == WorkService.workThread) {
                                                WorkService.workThread = new WorkThread(mHandler, activity);
                                                WorkService.workThread.start();
                                                try {
                                                    // Gives the newly started thread a second before
                                                    // isConnected is queried on it.
                                                    Thread.sleep(1000);
                                                } catch (Exception ex) {
                                                    ex.printStackTrace();
                                                }
                                            }
                                            try {
                                                // Any exception while checking the connection counts
                                                // as not connected, which leads to the printer
                                                // picker.
                                                connected = WorkService.workThread.isConnected();
                                            } catch (Exception ex) {
                                                connected = false;
                                            }
                                        } else {
                                            connected = false;
                                        }
                                        if (!connected) {
                                            // Paired devices go into two parallel lists, names for
                                            // display and MAC addresses for connecting, so the
                                            // index tapped in the dialog selects the same device
                                            // in both; with no adapter or no paired devices the
                                            // dialog shows no items.
                                            btAdapter = BluetoothAdapter.getDefaultAdapter();
                                            List<String> listBluetooth = new ArrayList<String>();
                                            List<String> listBluetoothMac = new ArrayList<String>();
                                            if (btAdapter != null) {
                                                Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();
                                                if (pairedDevices.size() > 0) {
                                                    for (BluetoothDevice btDevice : pairedDevices) {
                                                        listBluetooth.add(btDevice.getName());
                                                        listBluetoothMac.add(btDevice.getAddress());
                                                    }
                                                }
                                            }
                                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                            builder.setTitle("Selecione a impressora");
                                            // Printing continues only after a device is tapped;
                                            // closing the picker without a choice prints nothing.
                                            builder.setItems(listBluetooth.toArray(new String[listBluetooth.size()]),
                                                    new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // The choice is stored in the PassagemBO singleton
                                                            // so other code reading it finds the same printer;
                                                            // only Bluetooth type 2 opens a connection at this
                                                            // point.
                                                            PassagemBO.passagemVendaGetInstance().setImpressora(which);
                                                            PassagemBO.passagemVendaGetInstance().setMacImpressora(listBluetoothMac.get(which));
                                                            PassagemBO.passagemVendaGetInstance().setNomeImpressora(listBluetooth.get(which));
                                                            if (Utilitario.ObterTipoDispositivoBluetooth(getActivity()) == 2) {
                                                                WorkService.workThread.connectBt(listBluetoothMac.get(which));
                                                            }

                                                            progressDialog.show();
                                                            progressDialog.setCancelable(false);
                                                            // The branch is chosen again from the Bluetooth type
                                                            // when the thread runs, and the printer call blocks
                                                            // this thread instead of the UI.
                                                            new Thread(new Runnable() {
                                                                public void run() {
                                                                    // For types 1 and 2 the dialog is closed after a
                                                                    // fixed wait of 500 ms per locality, for example 4
                                                                    // localities give 2000 ms, to let printing finish as
                                                                    // the comment below says.
                                                                    if (Utilitario.ObterTipoDispositivoBluetooth(getActivity()) == 1) {
                                                                        ImpressaoBPeBluetoothTellevia impressaoBPeBluetoothTellevia = new ImpressaoBPeBluetoothTellevia(getActivity());
                                                                        // Type 1 uses the full trip map call with true
                                                                        // rather than the summarized call used by the type 2
                                                                        // and generic branches.
                                                                        impressaoBPeBluetoothTellevia.ImprimirMapaViagem(retornoManifesto, true);
                                                                        // esperar finalizar a impresão
                                                                        try {
                                                                            Thread.sleep(500 * retornoManifesto.getManifestoPassageiros().getTotaisLocalidades().size());
                                                                        } catch (InterruptedException e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                        progressDialog.dismiss();
                                                                    }
                                                                    else if(Utilitario.ObterTipoDispositivoBluetooth(getActivity()) == 2) {
                                                                        ImpressaoBPeBluetooth impressaoWp = new ImpressaoBPeBluetooth(getActivity());
                                                                        impressaoWp.ImprimirMapaViagemResumidoModelo2(retornoManifesto);
                                                                        // esperar finalizar a impresão
                                                                        try {
                                                                            Thread.sleep(500 * retornoManifesto.getManifestoPassageiros().getTotaisLocalidades().size());
                                                                        } catch (InterruptedException e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                        progressDialog.dismiss();
                                                                    } else {
                                                                        // The generic printer receives the progress dialog
                                                                        // itself, and this branch does not dismiss it.
                                                                        ImpressaoBPeBluetoothGenerica impressaoWp = new ImpressaoBPeBluetoothGenerica(getActivity(), progressDialog);
                                                                        impressaoWp.ImprimirMapaViagemResumidoModelo2(retornoManifesto);
                                                                    }
                                                                }
                                                            }).start();
                                                        }
                                                    });
                                            // The picker is shown on the UI thread; everything
                                            // above inside the item listener runs only when a
                                            // device is tapped.
                                            AlertDialog dialog2 = builder.create();
                                            dialog2.show();
                                        } else {
                                            // Reached only when connected is true, which can
                                            // happen only after the Bluetooth type read above was
                                            // 2; the work thread already holds a connection, so no
                                            // picker is shown.
                                            progressDialog.show();
                                            progressDialog.setCancelable(false);
                                            new Thread(new Runnable() {
                                                public void run() {
                                                    if (Utilitario.ObterTipoDispositivoBluetooth(getActivity()) == 1) {
                                                        ImpressaoBPeBluetoothTellevia impressaoBPeBluetoothTellevia = new ImpressaoBPeBluetoothTellevia(getActivity());
                                                        impressaoBPeBluetoothTellevia.ImprimirMapaViagem(retornoManifesto, true);
                                                        // esperar finalizar a impresão
                                                        try {
                                                            Thread.sleep(500 * retornoManifesto.getManifestoPassageiros().getTotaisLocalidades().size());
                                                        } catch (InterruptedException e) {
                                                            e.printStackTrace();
                                                        }
                                                        progressDialog.dismiss();
                                                    }
                                                    else if(Utilitario.ObterTipoDispositivoBluetooth(getActivity()) == 2) {
                                                        ImpressaoBPeBluetooth impressaoWp = new ImpressaoBPeBluetooth(getActivity());
                                                        impressaoWp.ImprimirMapaViagemResumidoModelo2(retornoManifesto);
                                                        // esperar finalizar a impresão
                                                        try {
                                                            Thread.sleep(500 * retornoManifesto.getManifestoPassageiros().getTotaisLocalidades().size());
                                                        } catch (InterruptedException e) {
                                                            e.printStackTrace();
                                                        }
                                                        progressDialog.dismiss();
                                                    } else {
                                                        ImpressaoBPeBluetoothGenerica impressaoWp = new ImpressaoBPeBluetoothGenerica(getActivity(), progressDialog);
                                                        // In this branch the generic printer is called with
                                                        // the full trip map method and true, while the
                                                        // picker branch calls the summarized method.
                                                        impressaoWp.ImprimirMapaViagem(retornoManifesto, true);
                                                    }
                                                }
                                            }).start();
                                        }
                                    } else {
                                        // Non-Bluetooth devices print through a printer class
                                        // picked by device type.
                                        progressDialog.show();
                                        progressDialog.setCancelable(false);
                                        new Thread(new Runnable() {
                                            public void run() {
                                                // Types 3 and 7 share one printer class; a type with
                                                // no case prints nothing but still closes the dialog
                                                // below, and type 2 never reaches this switch
                                                // because of the check above.
                                                switch (Utilitario.ObterTipoDispositivo(getActivity())) {
                                                    case 0:
                                                        ImpressaoBpeBematech impressaoBematech = new ImpressaoBpeBematech(getActivity());
                                                        impressaoBematech.ImprimirMapaViagemResumidoModelo2(retornoManifesto);
                                                        break;
                                                    case 1:
                                                        ImpressaoBPeAlvonia impressaoWinpal = new ImpressaoBPeAlvonia(getActivity());
                                                        impressaoWinpal.ImprimirMapaViagemResumidoModelo2(retornoManifesto);
                                                        break;
                                                    case 3:
                                                        ImpressaoBpeIngenico impressaoWinpal2 = new ImpressaoBpeIngenico(getActivity());
                                                        impressaoWinpal2.ImprimirMapaViagemResumidoModelo2(retornoManifesto);
                                                        break;
                                                    case 7:
                                                        ImpressaoBpeIngenico impressaoWinpal3 = new ImpressaoBpeIngenico(getActivity());
                                                        impressaoWinpal3.ImprimirMapaViagemResumidoModelo2(retornoManifesto);
                                                        break;
                                                    case 4:
                                                        ImpressaoBpeCieloLio impressaoCieloLio = new ImpressaoBpeCieloLio(getActivity());
                                                        impressaoCieloLio.ImprimirMapaViagemResumidoModelo2(retornoManifesto);
                                                        break;
                                                    case 5:
                                                        ImpressaoBpeGetnet impressaoGetnet = new ImpressaoBpeGetnet(getActivity());
                                                        impressaoGetnet.ImprimirMapaViagemResumidoModelo2(retornoManifesto);
                                                        break;
                                                    case 6:
                                                        ImpressaoBpePagSeguro impressaoPagSeguro = new ImpressaoBpePagSeguro(getActivity());
                                                        impressaoPagSeguro.ImprimirMapaViagemResumidoModelo2(retornoManifesto);
                                                        break;
                                                    case 8:
                                                        ImpressaoBpeSafra impressaoSafra = new ImpressaoBpeSafra(getActivity());
                                                        impressaoSafra.ImprimirMapaViagemResumidoModelo2(retornoManifesto);
                                                        break;
                                                    case 9:
                                                        ImpressaoBpeStone impressaoStone = new ImpressaoBpeStone(getActivity());
                                                        impressaoStone.ImprimirMapaViagemResumidoModelo2(retornoManifesto);
                                                        break;
                                                }

                                                // Dismissed as soon as the printer call returns,
                                                // unlike the Bluetooth type 1 and 2 branches, which
                                                // wait a fixed time.
                                                progressDialog.dismiss();
                                            }
                                        }).start();
                                    }
                                }
                            })
                            .setNegativeButton("não", null)
                            .show();
                } else {
                    // Shown when no load has finished yet or the last one produced no locality
                    // rows.
                    new AlertDialog.Builder(MapaViagemResumidoModelo2Fragment.this.getContext())
                            .setTitle(getString(R.string.app_name))
                            .setMessage(getString(R.string.erro_passageiro))
                            .setNeutralButton("Continuar", null)
                            .show();
                }


            }
        });

        recyclerViewMapaViagemResumidoModelo2 = (RecyclerView) v.findViewById(R.id.recycler_view_mapa_viagem_resumido_modelo2);
        TextViewTitulo = (TextView) v.findViewById(R.id.TextViewTitulo);
        TextViewDescOrigem = (TextView) v.findViewById(R.id.TextViewDescOrigem);


        TextViewHorario = (TextView) v.findViewById(R.id.TextViewHorario);
        TextViewEmbarque = (TextView) v.findViewById(R.id.TextViewEmbarque);
        TextViewDesembarque = (TextView) v.findViewById(R.id.TextViewDesembarque);
        TextViewTotal = (TextView) v.findViewById(R.id.TextViewTotal);
        TextViewTotalPassageiro = (TextView) v.findViewById(R.id.textViewTotalPassageiro);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewMapaViagemResumidoModelo2.setLayoutManager(linearLayoutManager);

        TextViewTitulo.setText(getActivity().getString(R.string.list_mapa_viagem_resumido));

        // The trip must come from PassagemBO; without a trip ID nothing is loaded,
        // retornoManifesto stays null and printing is refused.
        if (PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem() != null) {
            carregaMapa(0);
        } else {
            TextViewTitulo.setText("É necessário carregar uma viagem antes");
            TextViewTotalPassageiro.setText("Total Passageiro: ");
        }

        return v;
    }

    /**
     * Chooses the online or offline load from the connection check; the online path can still fall
     * back to the offline one when the request fails.
     */
    private void carregaMapa(int idOrigem) {
        if (Utilitario.VerificaConexao(this.getActivity())) {
            setupRecycler(idOrigem);
        } else {
            MapaViagemResumidoModelo2Offline(idOrigem);
        }
    }

    /**
     * Sends the manifest request asynchronously and, on success, adds passages stored on this
     * device to the server's per-locality totals before showing them; the progress dialog stays up
     * until a callback runs.
     */
    private void setupRecycler(final int idOrigem) {
        TextViewTitulo.setText(getActivity().getString(R.string.list_mapa_viagem_resumido));
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getActivity().getResources().getString(R.string.buscandoPassageiros));
        progressDialog.setTitle(getActivity().getResources().getString(R.string.app_name));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        progressDialog.setCancelable(false);

        try {

            RelManifestoPassageirosDocEnvio relManifestoPassageirosDocEnvio = new RelManifestoPassageirosDocEnvio();
            // Session and trip ids come from the PassagemBO singletons, so an operator session and
            // a trip must exist before this runs.
            relManifestoPassageirosDocEnvio.setIdSessaoOp(PassagemBO.operadorGetInstance().getIdSessaoOp());

            relManifestoPassageirosDocEnvio.setIdViagem(PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem());
            relManifestoPassageirosDocEnvio.setIdOrigem(idOrigem);
            relManifestoPassageirosDocEnvio.setMapaviagem(1);

            // The call returns the raw body as a String, which is parsed with Gson in the callback
            // instead of by Retrofit.
            Retrofit retrofit = Utilitario.ObterRetrofitServico(getActivity(), TipoWebService.RELATORIOS);
            RelatorioService servico = retrofit.create(RelatorioService.class);
            Call<String> call = servico.RelManifestoPassageiros(relManifestoPassageirosDocEnvio);
            // Retrofit on Android delivers these callbacks on the main thread, so the views can be
            // updated directly inside them.
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> retorno) {
                    progressDialog.dismiss();
                    // The fragment may have been detached while the request was in flight; without
                    // an activity, the view updates below would fail.
                    if (getActivity() == null) {
                        return;
                    }
                    // Any status other than 200 falls back to the local computation with the
                    // origin the caller passed.
                    if (retorno.code() == 200) {
                        String resposta = retorno.body();
                        // An empty body is reported as an error instead of being parsed.
                        if (!resposta.equals("")) {
                            Gson gson = new Gson();
                            try {
                                final ManifestoPassageirosDocRetorno manifestoPassageirosDocRetorno = gson.fromJson(resposta, ManifestoPassageirosDocRetorno.class);
                                // A null or empty IdErro means success; otherwise the server
                                // message is shown in a toast and the previous list stays on
                                // screen.
                                if (manifestoPassageirosDocRetorno.getIdErro() == null || manifestoPassageirosDocRetorno.getIdErro().equals("")) {
                                    PassagensDAO passagensDAO = new PassagensDAO(getActivity());
                                    // Reads locally stored passages for this trip and origin with
                                    // the first argument true, while the offline path passes
                                    // false; each row carries an origin name, a destination
                                    // description and a boarding count.
                                    ArrayList<TotaisLocalidade> listaQtdPassagem = passagensDAO.RetornaQtdPassagensTrechoModelo2(true, PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem(), idOrigem);
                                    int totalTrecho = 0;
                                    // Each local row is merged into the server rows by name: its
                                    // origin adds boardings at the row with the same locality, and
                                    // its destination adds alightings at the row whose locality
                                    // equals the destination description. totalTrecho sums every
                                    // local boarding.
                                    if (listaQtdPassagem.size() > 0) {
                                        for (TotaisLocalidade qtd : listaQtdPassagem) {
                                            TotaisLocalidade totaisLocalidade = new TotaisLocalidade();
                                            totaisLocalidade.setLocalidade(qtd.getLocalidade());
                                            totaisLocalidade.setDescDestino(qtd.getDescDestino());
                                            totaisLocalidade.setQtdEmbarque(qtd.getQtdEmbarque());
                                            totalTrecho += qtd.getQtdEmbarque();
                                            if (manifestoPassageirosDocRetorno.getManifestoPassageiros().getTotaisLocalidades() != null) {
                                                for (int i = 0; i < manifestoPassageirosDocRetorno.getManifestoPassageiros().getTotaisLocalidades().size(); i++) {
                                                    // Example: server row A has 3 boardings and the
                                                    // local row from A to B has 2; A becomes 5
                                                    // boardings, and its balance is set to the same 5.
                                                    if (manifestoPassageirosDocRetorno.getManifestoPassageiros().getTotaisLocalidades().get(i).getLocalidade().equals(totaisLocalidade.getLocalidade())) {
                                                        int qtdEmbarque = manifestoPassageirosDocRetorno.getManifestoPassageiros().getTotaisLocalidades().get(i).getQtdEmbarque() + totaisLocalidade.getQtdEmbarque();
                                                        manifestoPassageirosDocRetorno.getManifestoPassageiros().getTotaisLocalidades().get(i).setQtdEmbarque(qtdEmbarque);
                                                        manifestoPassageirosDocRetorno.getManifestoPassageiros().getTotaisLocalidades().get(i).setQtd(qtdEmbarque);
                                                    }
                                                    // The boarding count is read from the row before i,
                                                    // so a matched destination must not be the first
                                                    // row. Example: after A was raised to 5, a B with 2
                                                    // alightings and a local count of 2 gets boardings
                                                    // 7, alightings 4 and balance 3.
                                                    if (manifestoPassageirosDocRetorno.getManifestoPassageiros().getTotaisLocalidades().get(i).getLocalidade().equals(totaisLocalidade.getDescDestino())) {
                                                        int qtdEmbarque = manifestoPassageirosDocRetorno.getManifestoPassageiros().getTotaisLocalidades().get(i - 1).getQtdEmbarque() + totaisLocalidade.getQtdEmbarque();
                                                        int qtdDesembarque = manifestoPassageirosDocRetorno.getManifestoPassageiros().getTotaisLocalidades().get(i).getQtdDesembarque() + totaisLocalidade.getQtdEmbarque();

                                                        manifestoPassageirosDocRetorno.getManifestoPassageiros().getTotaisLocalidades().get(i).setQtdDesembarque(qtdDesembarque);
                                                        manifestoPassageirosDocRetorno.getManifestoPassageiros().getTotaisLocalidades().get(i).setQtd(qtdEmbarque - qtdDesembarque);
                                                    }
                                                }
                                            } else {
                                                // When the server sent no totals, the first local
                                                // row starts a new list; later rows then see a
                                                // non-null list and merge through the branch above.
                                                manifestoPassageirosDocRetorno.getManifestoPassageiros().setTotaisLocalidades(new ArrayList<TotaisLocalidade>());
                                                manifestoPassageirosDocRetorno.getManifestoPassageiros().getTotaisLocalidades().add(totaisLocalidade);
                                            }
                                        }
                                    }
                                    // Adds one empty Passageiro per locally sold seat so the
                                    // passenger count includes them; for example 10 server
                                    // passengers plus local rows of 2 and 3 show 15.
                                    if (totalTrecho > 0) {
                                        for (int i = 0; i < totalTrecho; i++) {
                                            if (manifestoPassageirosDocRetorno.getManifestoPassageiros().getPassageiros() != null) {
                                                manifestoPassageirosDocRetorno.getManifestoPassageiros().getPassageiros().add(new Passageiro());
                                            } else {
                                                manifestoPassageirosDocRetorno.getManifestoPassageiros().setPassageiros(new ArrayList<Passageiro>());
                                                manifestoPassageirosDocRetorno.getManifestoPassageiros().getPassageiros().add(new Passageiro());
                                            }
                                        }
                                    }

                                    TextViewTotalPassageiro.setText("Total Passageiro: " + manifestoPassageirosDocRetorno.getManifestoPassageiros().getPassageiros().size());
                                    // Stored before the adapter is built, so the print button
                                    // works on exactly what is displayed.
                                    retornoManifesto = manifestoPassageirosDocRetorno;
                                    adapterMapaViagemResumidoModelo2 = new AdapterMapaViagemResumidoModelo2(manifestoPassageirosDocRetorno.getManifestoPassageiros().getTotaisLocalidades(), getActivity());
                                    recyclerViewMapaViagemResumidoModelo2.setAdapter(adapterMapaViagemResumidoModelo2);
                                    recyclerViewMapaViagemResumidoModelo2.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

                                } else {
                                    Toast.makeText(getActivity(), manifestoPassageirosDocRetorno.getMensagem(), Toast.LENGTH_LONG).show();
                                }

                            } catch (Exception ex) {
                                // Parse or merge failures are shown with the exception message;
                                // the progress dialog was already dismissed at the top of the
                                // callback.
                                MsgInformation msgInformation = new MsgInformation(getActivity(),
                                        getActivity().getString(R.string.app_name), ex.getMessage());
                                msgInformation.Execute();
                            }
                        } else {
                            MsgInformation msgInformation = new MsgInformation(getActivity(),
                                    getActivity().getString(R.string.app_name),
                                    "Não foi possível encontrar as viagens");
                            msgInformation.Execute();
                        }
                    } else {
                        MapaViagemResumidoModelo2Offline(idOrigem);
                    }
                }


                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    progressDialog.dismiss();
                    if (getActivity() == null) {
                        return;
                    }
                    // A network failure also falls back to local data for the requested origin.
                    MapaViagemResumidoModelo2Offline(idOrigem);
                }
            });

        } catch (Exception ex) {
            // Catches failures raised while building or enqueueing the request, before any
            // callback could run, so the dialog must be closed here.
            progressDialog.dismiss();
            MsgInformation msgInformation = new MsgInformation(getActivity(),
                    getActivity().getResources().getString(R.string.app_name),
                    getActivity().getResources().getString(R.string.erroConexao) + " : " + ex.getMessage());
            msgInformation.Execute();
        }
    }

    /**
     * Rebuilds per-locality totals from passages stored on this device. One pass accumulates
     * boardings and alightings per locality, a sort orders localities by time, and a final pass
     * recomputes the onboard balance as a running total. Runs synchronously on the calling thread.
     */
    private void MapaViagemResumidoModelo2Offline(int idOrigem) {
        // The offline title tells these totals apart from the merged server data.
        TextViewTitulo.setText(getActivity().getString(R.string.list_mapa_viagem_resumido_modelo2_offline));
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getActivity().getResources().getString(R.string.buscandoPassageiros));
        progressDialog.setTitle(getActivity().getResources().getString(R.string.app_name));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        progressDialog.setCancelable(false);

        Boolean despacho = false; // false: busca pela localidade de origem; true: pela localidade de destino
        // Boxed zero passed to the Integer setters below.
        Integer ZERO = 0;

        PassagensDAO passagensDAO = new PassagensDAO(getActivity());
        // Each row describes passages sold from one origin to one destination, with both ids,
        // names, a departure time and the count in QtdEmbarque.
        ArrayList<TotaisLocalidade> listaQtdPassagem = passagensDAO.RetornaQtdPassagensTrechoModelo2(despacho, PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem(), idOrigem);

        // With no local passages, only a toast is shown, and the previous list and
        // retornoManifesto are kept.
        if (listaQtdPassagem.size() > 0) {

            progressDialog.dismiss();
            ManifestoPassageirosDocRetorno manifestoPassageirosDocRetorno = new ManifestoPassageirosDocRetorno();
            // This object gets the company name and is the one attached at the end; the one set on
            // the document two lines below is only a placeholder until then.
            ManifestoPassageiros manifestoPassageiros = new ManifestoPassageiros();
            manifestoPassageiros.setEmpresa(PassagemBO.operadorGetInstance().getEmpresaXml().getNomeFantasia());
            manifestoPassageirosDocRetorno.setManifestoPassageiros(new ManifestoPassageiros());
            manifestoPassageirosDocRetorno.getManifestoPassageiros().setTotaisLocalidades(new ArrayList<TotaisLocalidade>());

            // One entry per locality id; origins and destinations share the list, so a locality
            // that is both appears once.
            ArrayList<TotaisLocalidade> listaTotais = new ArrayList<TotaisLocalidade>();

            for (TotaisLocalidade qtd : listaQtdPassagem) {
                // Looks up the row's origin among the entries already created, by IdLocalidade
                // since despacho is false.
                TotaisLocalidade total = findUsingIterator(qtd.getIdLocalidade(), listaTotais, despacho);

                if (total == null) {
                    // First time this origin appears: its boardings are the row count, it has no
                    // alightings yet, and its balance equals the boardings.
                    TotaisLocalidade totaisLocalidade = new TotaisLocalidade();
                    totaisLocalidade.setLocalidade(qtd.getLocalidade());
                    totaisLocalidade.setIdLocalidade(qtd.getIdLocalidade());
                    totaisLocalidade.setIdLocalidadeDestino(qtd.getIdLocalidadeDestino());
                    totaisLocalidade.setHoraPartida(qtd.getHoraPartida());
                    totaisLocalidade.setQtdEmbarque(qtd.getQtdEmbarque());
                    totaisLocalidade.setQtdDesembarque(ZERO);
                    totaisLocalidade.setQtd(qtd.getQtdEmbarque());
                    listaTotais.add(totaisLocalidade);
                } else {
                    // Origin seen before, as an origin or a destination: add the boardings, then
                    // look for an entry whose IdLocalidadeDestino is this origin to carry its
                    // balance forward; in this method only entries created for an origin get an
                    // IdLocalidadeDestino.
                    total.setQtdEmbarque(total.getQtdEmbarque() + qtd.getQtdEmbarque());
                    TotaisLocalidade verificaDispacho = findUsingIterator(qtd.getIdLocalidade(), listaTotais, true);

                    if (verificaDispacho != null) {
                        // These balances are provisional; the pass after the sort recomputes every
                        // one except the first.
                        total.setQtd(verificaDispacho.getQtd() + total.getQtdEmbarque() - total.getQtdDesembarque());
                    } else {
                        total.setQtd(total.getQtdEmbarque());
                    }
                }

                // Looks up the destination by IdLocalidade, so a locality already added as an
                // origin is reused rather than duplicated.
                TotaisLocalidade verificaDispacho = findUsingIterator(qtd.getIdLocalidadeDestino(), listaTotais, despacho);
                if (verificaDispacho == null) {
                    // New destination entry: no boardings, the row count as alightings and a zero
                    // balance; its time is taken from the first departure the trip lists for that
                    // locality.
                    TotaisLocalidade totaisLocalidade = new TotaisLocalidade();
                    totaisLocalidade.setLocalidade(qtd.getDescDestino());
                    totaisLocalidade.setIdLocalidade(qtd.getIdLocalidadeDestino());
                    totaisLocalidade.setQtdEmbarque(ZERO);
                    totaisLocalidade.setQtdDesembarque(qtd.getQtdEmbarque());
                    totaisLocalidade.setQtd(ZERO);
                    PartidasDAO daoPartidas = new PartidasDAO(getActivity());
                    List<Partidas> lista = daoPartidas.RetornaListaPartidas(false, PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem(), qtd.getIdLocalidadeDestino());
                    if (lista.size() > 0) {
                        totaisLocalidade.setHoraPartida(lista.get(0).getHoraPartida());
                    } else if (listaQtdPassagem.indexOf(qtd) == listaQtdPassagem.size() - 1) {
                        PartidasDAO daoP = new PartidasDAO(getActivity());
                        // Here 0 is passed as the locality, and the last element of the returned
                        // list supplies the arrival time, so that list must not be empty.
                        List<Partidas> listaP = daoP.RetornaListaPartidas(false, PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem(), 0);
                        totaisLocalidade.setHoraPartida(listaP.get(listaP.size() - 1).getDataChegada().substring(11, 16).replace(":", ""));
                        totaisLocalidade.setQtdDesembarque(qtd.getQtdEmbarque());
                    }

                    listaTotais.add(totaisLocalidade);
                } else {
                    // Existing destination: on the last row it takes the trip's arrival time and
                    // its balance becomes 0; otherwise the row count is added to its alightings
                    // and the balance recomputed. Example: an entry with 4 boardings and 1
                    // alighting plus a row of 2 gives alightings 3 and balance (4 + 2) - 3 = 3.
                    if (listaQtdPassagem.indexOf(qtd) == listaQtdPassagem.size() - 1) {
                        PartidasDAO daoP = new PartidasDAO(getActivity());
                        List<Partidas> listaP = daoP.RetornaListaPartidas(false, PassagemBO.passagemVendaGetInstance().getViagem().getIDViagem(), 0);
                        verificaDispacho.setHoraPartida(listaP.get(listaP.size() - 1).getDataChegada().substring(11, 16).replace(":", ""));
                        verificaDispacho.setQtdDesembarque(qtd.getQtdEmbarque() + verificaDispacho.getQtdDesembarque());
                        verificaDispacho.setQtd(ZERO);
                    } else {
                        verificaDispacho.setQtdDesembarque(qtd.getQtdEmbarque() + verificaDispacho.getQtdDesembarque());
                        verificaDispacho.setQtd((verificaDispacho.getQtdEmbarque() + qtd.getQtdEmbarque()) - verificaDispacho.getQtdDesembarque());
                    }

                }

            }

            // Integer.valueOf needs every HoraPartida to be a digit string such as "0905" or
            // "1430"; comparing them as numbers puts 905 before 1430, ordering localities by time.
            Collections.sort(listaTotais, new Comparator<TotaisLocalidade>() {
                @Override
                public int compare(TotaisLocalidade o1, TotaisLocalidade o2) {
                    return Integer.valueOf(o1.getHoraPartida()).compareTo(Integer.valueOf(o2.getHoraPartida()));
                }
            });
            // saldo acumulado de passageiros ao longo das localidades
            int qtd = 0;
            // The first entry keeps the balance from the loop, and each later one is the previous
            // balance plus its boardings minus its alightings. Example: A with 5 boardings stays
            // 5, B with 2 boardings and 3 alightings gives 4, and C with 4 alightings gives 0.
            for (int i = 0; i < listaTotais.size(); i++) {
                if (i != 0) {
                    listaTotais.get(i).setQtd(qtd + listaTotais.get(i).getQtdEmbarque() - listaTotais.get(i).getQtdDesembarque());
                }
                qtd = listaTotais.get(i).getQtd();
            }

            manifestoPassageiros.setTotaisLocalidades(listaTotais);
            // The offline manifest has no passenger records, so the total is always shown as 0.
            manifestoPassageiros.setPassageiros(new ArrayList<Passageiro>());
            TextViewTotalPassageiro.setText("Total Passageiro: " + "0");
            manifestoPassageirosDocRetorno.setManifestoPassageiros(manifestoPassageiros);
            // Stored before the adapter is set, so printing uses these totals until the next load
            // replaces them.
            retornoManifesto = manifestoPassageirosDocRetorno;
            adapterMapaViagemResumidoModelo2 = new AdapterMapaViagemResumidoModelo2(manifestoPassageirosDocRetorno.getManifestoPassageiros().getTotaisLocalidades(), getActivity());
            recyclerViewMapaViagemResumidoModelo2.setAdapter(adapterMapaViagemResumidoModelo2);
            recyclerViewMapaViagemResumidoModelo2.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        } else {
            progressDialog.dismiss();
            Toast.makeText(getActivity(), getString(R.string.erro_passageiro), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Linear search that returns the first entry whose IdLocalidade, or IdLocalidadeDestino when
     * despacho is true, equals localidadeId, or null if none does. Objects.equals makes a null id
     * match an entry whose field is null, and despacho is unboxed, so it must not be null.
     */
    public TotaisLocalidade findUsingIterator(Integer localidadeId, ArrayList<TotaisLocalidade> list, Boolean despacho) {

        Iterator<TotaisLocalidade> it = list.iterator();
        while (it.hasNext()) {
            TotaisLocalidade p = it.next();
            if (!despacho) {
                if (Objects.equals(p.getIdLocalidade(), localidadeId)) return p;
            } else {
                if (Objects.equals(p.getIdLocalidadeDestino(), localidadeId)) return p;
            }
        }
        return null;
    }


}
