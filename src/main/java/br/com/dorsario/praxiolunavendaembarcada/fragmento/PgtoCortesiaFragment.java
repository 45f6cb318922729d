/*
 * Records a courtesy payment, with no card charge, for either a seat sale or an excess-baggage
 * charge, and lets the user pick a Bluetooth printer when the device-type checks call for it.
 * onCreateView shows the total and, on device type 2, may register a static handler with
 * WorkService and start its WorkThread, then offers a list of bonded devices if no printer
 * connection is found. The pay button requires a reason of at least four non-blank characters,
 * writes courtesy data into the chosen PassagemBO record and starts processing. onDetach removes
 * the handler from WorkService under the same device checks.
 */
package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.ComunicacaoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoCartao;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoPagamento;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;
import br.com.dorsario.praxiolunavendaembarcada.lvrenyang.WorkService;
import br.com.dorsario.praxiolunavendaembarcada.lvrenyang.WorkThread;

import com.google.android.material.snackbar.Snackbar;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Set;

/**
 * Like the card fragment, every write goes to the excess-baggage record or the seat-sale record
 * depending on excessoBagagem.
 */
public class PgtoCortesiaFragment extends Fragment {

    private TipoFragmento tipo = TipoFragmento.PGTO_CORTESIA;
    private ComunicacaoFragmento comunicacaoFragmentoListener;
    private BluetoothAdapter btAdapter;
    /**
     * Static, so it is shared by all instances: each new view replaces it and onDetach sets it to
     * null.
     */
    private static Handler mHandler;
    private boolean excessoBagagem = false;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState)
    {

        // setando o layout da fragment com o xml fragment_pgto_cortesia
        View view = inflater.inflate(R.layout.fragment_pgto_cortesia, container, false);

        // True only for a non-null, non-empty excess-baggage list.
        excessoBagagem = PassagemBO.excessoBagagemGetInstance().getListaExcessoBagagem() != null && PassagemBO.excessoBagagemGetInstance().getListaExcessoBagagem().size() > 0;

        final ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.fragmentPgtoCortesiaFragment);

        TextView textViewValorTotal = (TextView) view.findViewById(R.id.textViewValorTotal);

        if(excessoBagagem) {
            textViewValorTotal.setText(NumberFormat.getCurrencyInstance().format(PassagemBO.excessoBagagemGetInstance().ValorTotalExcessoBagagem()));
        } else {
            textViewValorTotal.setText(NumberFormat.getCurrencyInstance().format(PassagemBO.passagemVendaGetInstance().ValorTotalPoltrona()));
        }

        final EditText editTextDescCortesia = (EditText) view.findViewById(R.id.editTextDescCortesia);

        // The printer steps run only when both device-type checks return 2; with device type 2 but
        // another Bluetooth type, conectado stays false and the chooser always opens.
        if(Utilitario.ObterTipoDispositivo(getActivity()) == 2) {

            boolean conectado = false;

            if(Utilitario.ObterTipoDispositivoBluetooth(getActivity()) == 2) {

                // Any handler left from an earlier view is removed from WorkService before the new
                // one is registered, so only one is in the list.
                if (mHandler != null) {
                    WorkService.delHandler(mHandler);
                }
                mHandler = null;
                mHandler = new MHandler(this);
                mHandler.removeCallbacksAndMessages(null);        // é pra remover todos os callbacks e mensagens.
                WorkService.addHandler(mHandler);                            // adiciona este exemplo na lista de exibidores de mensagens de impressões.

                // A single WorkThread is kept in WorkService; it is created only when none exists,
                // and the creating thread then pauses for one second before the connection is
                // checked.
                if (WorkService.workThread == null) {
                    WorkService.workThread = new WorkThread(mHandler, getActivity());
                    WorkService.workThread.start();
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Any exception from isConnected is ignored and leaves conectado false, which
                // opens the printer chooser.
                try {
                    conectado = WorkService.workThread.isConnected();
                } catch (Exception e) {
                }
            }

            // With no Bluetooth adapter or no bonded devices both lists stay empty and the dialog
            // opens with a title and no items.
            if(!conectado) {

                btAdapter = BluetoothAdapter.getDefaultAdapter();
                final ArrayList<String> bluetoothType = new ArrayList<>();
                final ArrayList<String> bluetoothAdress = new ArrayList<>();
                if (btAdapter != null) {
                    // Names and addresses are added in the same order, so index which in the
                    // dialog refers to the same device in both lists.
                    Set<BluetoothDevice> bondedDevices = btAdapter.getBondedDevices();
                    if (bondedDevices.size() > 0) {
                        for (BluetoothDevice bluetoothDevice : bondedDevices) {
                            bluetoothType.add(bluetoothDevice.getName());
                            bluetoothAdress.add(bluetoothDevice.getAddress());
                        }
                    }
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Selecione a impressora");
                // The chosen index, MAC address and name are stored on the active record.
                builder.setItems(bluetoothType.toArray(new String[bluetoothType.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if(excessoBagagem) {
                            PassagemBO.excessoBagagemGetInstance().setImpressora(which);
                            PassagemBO.excessoBagagemGetInstance().setMacImpressora(bluetoothAdress.get(which));
                            PassagemBO.excessoBagagemGetInstance().setNomeImpressora(bluetoothType.get(which));
                        } else {
                            PassagemBO.passagemVendaGetInstance().setImpressora(which);
                            PassagemBO.passagemVendaGetInstance().setMacImpressora(bluetoothAdress.get(which));
                            PassagemBO.passagemVendaGetInstance().setNomeImpressora(bluetoothType.get(which));
                        }

                        // A connection is opened only for Bluetooth type 2; for other types the
                        // choice is just stored.
                        if(Utilitario.ObterTipoDispositivoBluetooth(getActivity()) == 2) {
                            WorkService.workThread.connectBt(bluetoothAdress.get(which));
                        }
                    }
                });

                builder.create().show();
            }
        }

        Button buttonPagar = (Button) view.findViewById(R.id.buttonPagar);

        // The check uses the trimmed text but the stored description is the text as typed: "  ab
        // " trims to "ab" (2 characters) and is refused, while "abcd" passes.
        buttonPagar.setOnClickListener(v -> {

            if(editTextDescCortesia == null || editTextDescCortesia.getText().toString().trim().equals("")) {
                Snackbar.make(constraintLayout, getString(R.string.erroMoticoCortesia), Snackbar.LENGTH_LONG).show();
            } else {
                if(editTextDescCortesia.getText().toString().trim().length() >= 4) {

                    // Card fields are cleared for a courtesy sale: no card type, brand 0, zero
                    // installments, empty card and NSU, before processing starts.
                    if(excessoBagagem) {
                        PassagemBO.excessoBagagemGetInstance().setTipoPagamento(TipoPagamento.CORTESIA);
                        PassagemBO.excessoBagagemGetInstance().setDescCortesia(editTextDescCortesia.getText().toString());

                        PassagemBO.excessoBagagemGetInstance().setTipoCartao(TipoCartao.NENHUM);
                        PassagemBO.excessoBagagemGetInstance().setIdBandeira(0);
                        PassagemBO.excessoBagagemGetInstance().setParcelas(0);
                        PassagemBO.excessoBagagemGetInstance().setCartao("");
                        PassagemBO.excessoBagagemGetInstance().setNsu("");

                        PassagemBO.ProcessaExcessoBagagem(getActivity());
                    } else {
                        PassagemBO.passagemVendaGetInstance().setTipoPagamento(TipoPagamento.CORTESIA);
                        PassagemBO.passagemVendaGetInstance().setDescCortesia(editTextDescCortesia.getText().toString());

                        PassagemBO.passagemVendaGetInstance().setTipoCartao(TipoCartao.NENHUM);
                        PassagemBO.passagemVendaGetInstance().setIdBandeira(0);
                        PassagemBO.passagemVendaGetInstance().setParcelas(0);
                        PassagemBO.passagemVendaGetInstance().setCartao("");
                        PassagemBO.passagemVendaGetInstance().setNsu("");

                        PassagemBO.ProcessaVenda(getActivity());
                    }

                } else {
                    Snackbar.make(constraintLayout, getString(R.string.erroTamamnhoMoticoCortesia), Snackbar.LENGTH_LONG).show();
                }
            }
        });

        return view;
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

    /**
     * The handler is removed from WorkService under the same device-type checks used when it was
     * added; the static field is set to null in every case.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        comunicacaoFragmentoListener = null;

        if(Utilitario.ObterTipoDispositivo(getActivity()) == 2) {
            if(Utilitario.ObterTipoDispositivoBluetooth(getActivity()) == 2) {
                WorkService.delHandler(mHandler);
            }
        }
        mHandler = null;
    }

    /**
     * Keeps the fragment only through a WeakReference, so the static handler does not keep a
     * detached fragment reachable; received messages are ignored.
     */
    static class MHandler extends Handler {
        WeakReference<PgtoCortesiaFragment> mActivity;

        MHandler(PgtoCortesiaFragment activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }
}
