/*
 * Shows the cash payment screen for either a ticket sale or an excess-baggage charge, choosing
 * which PassagemBO record to use by whether the excess-baggage list has entries. onCreateView
 * displays the total, pre-fills the paid amount with it, and recomputes the change as paid minus
 * total on every edit. When the device type is 2 it also checks for a printer, using the static
 * WorkService handler and work thread when the Bluetooth type is also 2. If no printer is
 * connected or named, it offers a picker of paired Bluetooth devices. The pay button validates the
 * amounts, marks the record as cash with its card fields cleared, and hands it to PassagemBO;
 * onDetach unregisters the handler.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.ComunicacaoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Util.MoneyTextWatcher;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoCartao;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoPagamento;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;
import br.com.dorsario.praxiolunavendaembarcada.lvrenyang.WorkService;
import br.com.dorsario.praxiolunavendaembarcada.lvrenyang.WorkThread;

import com.google.android.material.snackbar.Snackbar;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

public class PgtoDinheiroFragment extends Fragment {

    private TextView textViewValorTotal;
    private TextView textViewValorTroco;
    private EditText editTextValorPago;
    private Button buttonPagar;
    private ComunicacaoFragmento comunicacaoFragmentoListener;
    private TipoFragmento tipo = TipoFragmento.PGTO_DINHEIRO;
    private ConstraintLayout fragmentPgtoDinheiro;
    /**
     * These amounts are kept in step by onCreateView and the second text watcher, which both set
     * valorTroco to valorPago minus valorTotal; the pay button reads whatever values were last
     * computed.
     */
    private BigDecimal valorPago;
    private BigDecimal valorTotal;
    private BigDecimal valorTroco;
    /**
     * Set once in onCreateView, and true only when the excess-baggage list is non-null and
     * non-empty; when true, every read and write uses the excess-baggage record instead of the
     * ticket sale.
     */
    private boolean excessoBagagem = false;
    private BluetoothAdapter btAdapter;
    private static String TAG = "ConnectBTMacActivity";
    /**
     * Static, so it outlives a single fragment instance; onCreateView replaces it and onDetach
     * sets it back to null.
     */
    private static Handler mHandler;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View pgtoDinheiroView = inflater.inflate(R.layout.fragment_pgto_dinheiro, container, false);
        excessoBagagem = PassagemBO.excessoBagagemGetInstance().getListaExcessoBagagem() != null && PassagemBO.excessoBagagemGetInstance().getListaExcessoBagagem().size() > 0;
        textViewValorTotal = pgtoDinheiroView.findViewById(R.id.textViewValorTotal);
        if (excessoBagagem)
            textViewValorTotal.setText(NumberFormat.getCurrencyInstance().format(PassagemBO.excessoBagagemGetInstance().ValorTotalExcessoBagagem()));
        else
            textViewValorTotal.setText(NumberFormat.getCurrencyInstance().format(PassagemBO.passagemVendaGetInstance().ValorTotalPoltrona()));
        textViewValorTroco = pgtoDinheiroView.findViewById(R.id.textViewValorTroco);
        editTextValorPago = pgtoDinheiroView.findViewById(R.id.editTextValorPago);
        // The currency formatter is attached before the text is set, so the pre-filled amount also
        // passes through it.
        editTextValorPago.addTextChangedListener(new MoneyTextWatcher(editTextValorPago));
        if (excessoBagagem)
            editTextValorPago.setText(NumberFormat.getCurrencyInstance().format(PassagemBO.excessoBagagemGetInstance().ValorTotalExcessoBagagem()));
        else
            editTextValorPago.setText(NumberFormat.getCurrencyInstance().format(PassagemBO.passagemVendaGetInstance().ValorTotalPoltrona()));
        // The change watcher is only added further down, so the initial paid amount and change are
        // computed here by hand; paid starts equal to the total, which gives zero change.
        if (excessoBagagem)
            valorPago = Utilitario.parseToBigDecimal(NumberFormat.getCurrencyInstance().format(PassagemBO.excessoBagagemGetInstance().ValorTotalExcessoBagagem()), Locale.getDefault());
        else
            valorPago = Utilitario.parseToBigDecimal(NumberFormat.getCurrencyInstance().format(PassagemBO.passagemVendaGetInstance().ValorTotalPoltrona()), Locale.getDefault());
        // The total is parsed back from the displayed text, so it matches the rounded currency
        // string the user sees.
        valorTotal = Utilitario.parseToBigDecimal(textViewValorTotal.getText().toString(), Locale.getDefault());
        valorTroco = valorPago.subtract(valorTotal);
        textViewValorTroco.setText(NumberFormat.getCurrencyInstance().format(valorTroco));
        fragmentPgtoDinheiro = pgtoDinheiroView.findViewById(R.id.fragmentPgtoDinheiroFragment);

        // Printer setup runs only when Utilitario reports device type 2; impresa stays 0 unless a
        // printer is found connected or already named, and 0 opens the picker below.
        if (Utilitario.ObterTipoDispositivo(getActivity()) == 2) {
            int impresa = 0;
            if (Utilitario.ObterTipoDispositivoBluetooth(getActivity()) == 2) {
                // The handler left by an earlier instance is removed from WorkService before this
                // instance's handler is registered, so the old one does not stay registered.
                if (mHandler != null)
                    WorkService.delHandler(mHandler);
                mHandler = new MHandler(this);
                mHandler.removeCallbacksAndMessages(null);
                WorkService.addHandler(mHandler);

                // The work thread is shared through WorkService and is created only if it does not
                // exist yet; the one-second sleep gives it time to start before isConnected is
                // queried.
                if (null == WorkService.workThread) {
                    WorkService.workThread = new WorkThread(mHandler, getActivity());
                    WorkService.workThread.start();
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Any exception thrown by isConnected is swallowed, which leaves impresa at 0 so
                // the picker is shown.
                try {
                    impresa = WorkService.workThread.isConnected() ? 1 : 0;
                } catch (Exception ignored) {
                }
            } else {
                // Without the shared thread, a non-empty printer name already stored on the active
                // record counts as a configured printer.
                if (excessoBagagem) {
                    if (PassagemBO.excessoBagagemGetInstance().getNomeImpressora() != null && !PassagemBO.excessoBagagemGetInstance().getNomeImpressora().equals(""))
                        impresa = 1;
                } else {
                    if (PassagemBO.passagemVendaGetInstance().getNomeImpressora() != null && !PassagemBO.passagemVendaGetInstance().getNomeImpressora().equals(""))
                        impresa = 1;
                }
            }
            if (impresa == 0) {
                btAdapter = BluetoothAdapter.getDefaultAdapter();
                // Names and MAC addresses are filled in the same loop, so the dialog's item index
                // picks the matching address; with no adapter or no paired devices, the dialog
                // lists no items.
                ArrayList<String> nameArray = new ArrayList<>();
                final ArrayList<String> macArray = new ArrayList<>();
                if (btAdapter != null) {
                    Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();
                    if (pairedDevices.size() > 0) {
                        for (BluetoothDevice bt : pairedDevices) {
                            nameArray.add(bt.getName());
                            macArray.add(bt.getAddress());
                        }
                    }
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Selecione a impressora");
                String[] devices = nameArray.toArray(new String[nameArray.size()]);
                builder.setItems(devices, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The choice (index, MAC and name) is stored on the record chosen by
                        // excessoBagagem, so in the branch without the shared thread a later visit
                        // finds the name and skips the picker.
                        if (excessoBagagem) {
                            PassagemBO.excessoBagagemGetInstance().setImpressora(which);
                            PassagemBO.excessoBagagemGetInstance().setMacImpressora(macArray.get(which));
                            PassagemBO.excessoBagagemGetInstance().setNomeImpressora(nameArray.get(which));

                        } else {
                            PassagemBO.passagemVendaGetInstance().setImpressora(which);
                            PassagemBO.passagemVendaGetInstance().setMacImpressora(macArray.get(which));
                            PassagemBO.passagemVendaGetInstance().setNomeImpressora(nameArray.get(which));
                        }

                        // With the shared thread, the thread is also asked to connect to the
                        // chosen device's MAC.
                        if (Utilitario.ObterTipoDispositivoBluetooth(getActivity()) == 2) {
                            WorkService.workThread.connectBt(macArray.get(which));
                        }
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        }

        editTextValorPago.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Change is recomputed on every edit; for example, a total of R$ 50,00 and a
                // payment of R$ 60,00 give R$ 10,00, while R$ 40,00 gives -R$ 10,00, which the pay
                // button rejects.
                valorPago = Utilitario.parseToBigDecimal(editable.toString(), Locale.getDefault());
                valorTotal = Utilitario.parseToBigDecimal(textViewValorTotal.getText().toString(), Locale.getDefault());
                valorTroco = valorPago.subtract(valorTotal);
                textViewValorTroco.setText(NumberFormat.getCurrencyInstance().format(valorTroco));
            }
        });
        buttonPagar = pgtoDinheiroView.findViewById(R.id.buttonPagar);
        buttonPagar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // A negative paid amount stops payment here; a paid amount below the total is caught
            // by the change check that follows.
            if (valorPago == null || valorPago.doubleValue() < 0) {
                    Snackbar snackbar = Snackbar.make(fragmentPgtoDinheiro, "É necessário informar o valor de pagamento", Snackbar.LENGTH_LONG);
                    snackbar.show();
                    return;
                }
                if (valorTroco == null || valorTroco.doubleValue() < 0) {
                    Snackbar snackbar = Snackbar.make(fragmentPgtoDinheiro, R.string.msgValidaTroco, Snackbar.LENGTH_LONG);
                    snackbar.show();
                    return;
                }
                // Cash payment clears the card fields (type NENHUM, IdBandeira 0, zero parcelas,
                // empty card and NSU) before processing. Excess baggage is processed at once,
                // while a ticket sale first goes through the print confirmation and is processed
                // only inside its onResponse callback.
                if (excessoBagagem) {
                    PassagemBO.excessoBagagemGetInstance().setTipoPagamento(TipoPagamento.DINHEIRO);
                    PassagemBO.excessoBagagemGetInstance().setTipoCartao(TipoCartao.NENHUM);
                    PassagemBO.excessoBagagemGetInstance().setIdBandeira(0);
                    PassagemBO.excessoBagagemGetInstance().setParcelas(0);
                    PassagemBO.excessoBagagemGetInstance().setCartao("");
                    PassagemBO.excessoBagagemGetInstance().setNsu("");
                    PassagemBO.ProcessaExcessoBagagem(getActivity());
                } else {
                    Utilitario.ConfirmaImpressao(getActivity(), excessoBagagem, new Utilitario.ConfirmaImpressao() {
                        @Override
                        public void onResponse(Boolean impressao) {

                            PassagemBO.passagemVendaGetInstance().setTipoPagamento(TipoPagamento.DINHEIRO);
                            PassagemBO.passagemVendaGetInstance().setTipoCartao(TipoCartao.NENHUM);
                            PassagemBO.passagemVendaGetInstance().setIdBandeira(0);
                            PassagemBO.passagemVendaGetInstance().setParcelas(0);
                            PassagemBO.passagemVendaGetInstance().setCartao("");
                            PassagemBO.passagemVendaGetInstance().setNsu("");
                            PassagemBO.ProcessaVenda(getActivity());
                        }
                    });
                }
            }
        });
        return pgtoDinheiroView;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // The host activity must implement ComunicacaoFragmento; if it doesn't, attaching fails
        // with a ClassCastException that names the context.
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
        // The handler is unregistered only under the same device type 2 and Bluetooth type 2
        // conditions that registered it, and then the static reference is dropped.
        if (Utilitario.ObterTipoDispositivo(getActivity()) == 2) {
            if (Utilitario.ObterTipoDispositivoBluetooth(getActivity()) == 2)
                WorkService.delHandler(mHandler);
        }
        mHandler = null;
    }

    /**
     * The handler holds the fragment only through a WeakReference, so while it sits in a static
     * field and in WorkService it does not keep the fragment in memory.
     */
    static class MHandler extends Handler {

        MHandler(PgtoDinheiroFragment frag) {
            mActivity = new WeakReference<PgtoDinheiroFragment>(frag);
        }


        WeakReference<PgtoDinheiroFragment> mActivity;

        @Override
        public void handleMessage(Message msg) {

        }
    }
}
