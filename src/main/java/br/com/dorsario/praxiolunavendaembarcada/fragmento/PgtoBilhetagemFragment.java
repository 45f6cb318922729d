/*
 * Payment screen for a ticket sale or an excess-baggage charge, paid by the ticketing card.
 * onCreateView picks the mode from whether the excess-baggage list is non-empty, then shows the
 * total, fills the amount field, and may register a printer handler with WorkService or ask which
 * paired Bluetooth printer to use. The switch and the field's watcher set valorPagar; the pay
 * button checks it against valorTotal, confirms, and writes the discount and payment fields into
 * the chosen PassagemBO object before processing. The static mHandler is shared by every instance:
 * onCreateView replaces it and onDetach unregisters and clears it.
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.ComunicacaoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.Poltrona;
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

public class PgtoBilhetagemFragment extends Fragment {
    private TipoFragmento tipo = TipoFragmento.PGTO_BILHETAGEM;
    private ComunicacaoFragmento comunicacaoFragmentoListener;
    private ConstraintLayout fragmentPgtoBilhetagem;
    private BluetoothAdapter btAdapter;
    private Button buttonPagar;
    private EditText editTextValorPagar;
    private Switch switchTarifaAnterior;
    private TextView textViewValorTotal;
    /**
     * Both amounts are parsed back from the on-screen currency text, so they hold exactly what the
     * user sees and compare without leftover fractions.
     */
    private BigDecimal valorTotal;
    private BigDecimal valorPagar;
    /**
     * Number of items the charge is spread over: excess-baggage entries or seats. It divides both
     * amounts when the discount is computed.
     */
    private int poltronas;
    private boolean excessoBagagem = false;
    private float valoTotal;
    private static Handler mHandler = null;

    public PgtoBilhetagemFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pgto_bilhetagem, container, false);
        boolean conectado = false;

        // A list that is present and non-empty puts the whole screen in excess-baggage mode. A
        // null or empty list selects the seat sale, so every later branch reads from that object
        // instead.
        excessoBagagem = PassagemBO.excessoBagagemGetInstance().getListaExcessoBagagem() != null && PassagemBO.excessoBagagemGetInstance().getListaExcessoBagagem().size() > 0;

        switchTarifaAnterior = (Switch) view.findViewById(R.id.switchTarifaAnterior);
        // The previous-fare switch only computes seat fares, so it is locked when the charge is
        // for excess baggage.
        if (excessoBagagem)
            switchTarifaAnterior.setEnabled(false);

        editTextValorPagar = (EditText) view.findViewById(R.id.editTextValorPagar);
        // A value of 0 lets the user type the amount and hides the switch. Any other value makes
        // the field read-only, so the amount can only come from the switch.
        if (PassagemBO.parametrosaGetInstance().getAlteracaoTarifaBilhetagem() == 0) {
            switchTarifaAnterior.setVisibility(View.INVISIBLE);
            editTextValorPagar.setEnabled(true);
            editTextValorPagar.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The watcher re-parses both amounts on every edit, so the pay button always
                    // sees the current text. It reads textViewValorTotal, which is only assigned
                    // further down; that works because the first setText that fires this watcher
                    // comes after that assignment.
                    valorPagar = Utilitario.parseToBigDecimal(s.toString(), Locale.getDefault());
                    valorTotal = Utilitario.parseToBigDecimal(textViewValorTotal.getText().toString(), Locale.getDefault());
                }
            });
        } else {
            editTextValorPagar.setEnabled(false);
        }


        textViewValorTotal = (TextView) view.findViewById(R.id.textViewValorTotal);
        if (excessoBagagem) {
            textViewValorTotal.setText(NumberFormat.getCurrencyInstance().format(PassagemBO.excessoBagagemGetInstance().ValorTotalExcessoBagagem()));
        } else {
            textViewValorTotal.setText(NumberFormat.getCurrencyInstance().format(PassagemBO.passagemVendaGetInstance().ValorTotalPoltrona()));
        }
        if (excessoBagagem) {
            // The money-formatting watcher is only needed while the field can be edited. It is
            // added before setText so the initial value passes through it too.
            if (PassagemBO.parametrosaGetInstance().getAlteracaoTarifaBilhetagem() == 0)
                editTextValorPagar.addTextChangedListener(new MoneyTextWatcher(editTextValorPagar));
            editTextValorPagar.setText(NumberFormat.getCurrencyInstance().format(PassagemBO.excessoBagagemGetInstance().ValorTotalExcessoBagagem()));
        } else {
            if (PassagemBO.parametrosaGetInstance().getAlteracaoTarifaBilhetagem() == 0)
                editTextValorPagar.addTextChangedListener(new MoneyTextWatcher(editTextValorPagar));
            editTextValorPagar.setText(NumberFormat.getCurrencyInstance().format(PassagemBO.passagemVendaGetInstance().ValorTotalPoltrona()));
        }
        // Formatting the total as currency and parsing it back rounds it to the currency's
        // displayed digits. valorPagar then starts equal to valorTotal, which is read from the
        // label, so paying the full amount passes the check in the pay button.
        if (excessoBagagem)
            valorPagar = Utilitario.parseToBigDecimal(NumberFormat.getCurrencyInstance().format(PassagemBO.excessoBagagemGetInstance().ValorTotalExcessoBagagem()), Locale.getDefault());
        else
            valorPagar = Utilitario.parseToBigDecimal(NumberFormat.getCurrencyInstance().format(PassagemBO.passagemVendaGetInstance().ValorTotalPoltrona()), Locale.getDefault());
        valorTotal = Utilitario.parseToBigDecimal(textViewValorTotal.getText().toString(), Locale.getDefault());
        if (excessoBagagem) {
            poltronas = PassagemBO.excessoBagagemGetInstance().getListaExcessoBagagem().size();
        } else {
            poltronas = PassagemBO.passagemVendaGetInstance().getListaPoltrona().size();
        }


        fragmentPgtoBilhetagem = (ConstraintLayout) view.findViewById(R.id.fragmentPgtoBilhetagemFragment);

        //Implementação bluetooth
        if (Utilitario.ObterTipoDispositivo(getActivity()) == 2) {
            if (Utilitario.ObterTipoDispositivoBluetooth(getActivity()) == 2) {
                // The handler is static, so one left by an earlier instance is unregistered first
                // to keep WorkService from holding a stale one.
                if (mHandler != null)
                    WorkService.delHandler(mHandler);
                mHandler = null;
                mHandler = new MHandler(this);
                mHandler.removeCallbacksAndMessages(null);
                WorkService.addHandler(mHandler);

                // The worker thread is shared through WorkService and is created only once. The
                // one-second sleep runs on the thread that builds the view and gives the new
                // thread time to start before its connection state is read.
                if (null == WorkService.workThread) {
                    WorkService.workThread = new WorkThread(mHandler, getActivity());
                    WorkService.workThread.start();
                    try {
                        Thread.sleep(1000);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // An exception leaves conectado false, which brings up the printer picker.
                try {
                    conectado = WorkService.workThread.isConnected();
                } catch (Exception e) {

                }
            }
            // conectado is also still false when the Bluetooth type is not 2, so the picker is always
            // shown in that case.
            if ((!conectado)) {
                // The picker uses two parallel lists filled in the same loop, so the index a click
                // gives points to the same device's name and address. Without an adapter, or with
                // no paired devices, the dialog opens with no items.
                btAdapter = BluetoothAdapter.getDefaultAdapter();
                final ArrayList bluetoothTypes = new ArrayList();
                final ArrayList bluetoothAdress = new ArrayList();
                if (btAdapter != null) {
                    Set<BluetoothDevice> pairedDevices = btAdapter.getBondedDevices();
                    if (pairedDevices.size() > 0) {
                        for (BluetoothDevice device : pairedDevices) {
                            // Nome e endereço das impressoras pareadas para a lista de seleção
                            bluetoothTypes.add(device.getName());
                            bluetoothAdress.add(device.getAddress());
                        }
                    }
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Selecione a impressora");
                builder.setItems((CharSequence[]) bluetoothTypes.toArray(new String[bluetoothTypes.size()]), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The 'which' argument contains the index position
                        // of the selected item
                        // Faz a conexão bluetooth
                        if (excessoBagagem) {
                            // The chosen printer index, address and name go to whichever object
                            // this payment is for, so the later processing can find the printer.
                            PassagemBO.excessoBagagemGetInstance().setImpressora(which);
                            PassagemBO.excessoBagagemGetInstance().setMacImpressora((String) bluetoothAdress.get(which));
                            PassagemBO.excessoBagagemGetInstance().setNomeImpressora((String) bluetoothTypes.get(which));
                        } else {
                            PassagemBO.passagemVendaGetInstance().setImpressora(which);
                            PassagemBO.passagemVendaGetInstance().setMacImpressora((String) bluetoothAdress.get(which));
                            PassagemBO.passagemVendaGetInstance().setNomeImpressora((String) bluetoothTypes.get(which));
                        }
                        // A connection is only opened for Bluetooth type 2, where the worker
                        // thread was set up above. For other types only the choice is stored.
                        if (Utilitario.ObterTipoDispositivoBluetooth(getActivity()) == 2) {
                            WorkService.workThread.connectBt((String) bluetoothAdress.get(which));
                        }
                    }
                });
                builder.create().show();
            }
        }

        switchTarifaAnterior.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each seat's previous fare is the previous fare plus the previous toll. Seats
                // with "S" for insurance or boarding fee add those previous values. For example,
                // two seats at 50 + 5, one of them insured at 2, gives 55 + 55 + 2 = 112.
                double valTarifa = PassagemBO.passagemVendaGetInstance().getPartidas().getValorTarifaAnterior() + PassagemBO.passagemVendaGetInstance().getPartidas().getValorPegagioAnterior();
                if (isChecked) {
                    double somaTarifaAnterior = 0;
                    for (Poltrona poltrona : PassagemBO.passagemVendaGetInstance().getListaPoltrona()) {
                        somaTarifaAnterior = somaTarifaAnterior + valTarifa;
                        if (poltrona.getSeguro().equals("S"))
                            somaTarifaAnterior = somaTarifaAnterior + PassagemBO.passagemVendaGetInstance().getPartidas().getValorSeguroAnterior();
                        if (poltrona.getTxEmbarque().equals("S"))
                            somaTarifaAnterior = somaTarifaAnterior + PassagemBO.passagemVendaGetInstance().getPartidas().getValorTxEmbAnterior();
                    }
                    // Formatting and re-parsing rounds the sum the same way as the initial amount.
                    // valorTotal is re-read so the comparison in the pay button uses the current
                    // label.
                    valorPagar = Utilitario.parseToBigDecimal(NumberFormat.getCurrencyInstance().format(somaTarifaAnterior), Locale.getDefault());
                    valorTotal = Utilitario.parseToBigDecimal(textViewValorTotal.getText().toString(), Locale.getDefault());
                } else {
                    valorTotal = Utilitario.parseToBigDecimal(textViewValorTotal.getText().toString(), Locale.getDefault());
                    // Turning the switch off goes back to paying the full displayed total.
                    valorPagar = valorTotal;
                }
                // The switch can only be used when the field is read-only, and no watcher is added
                // in that case. This setText just shows the amount, and valorPagar set above is
                // what the pay button uses.
                editTextValorPagar.setText(NumberFormat.getCurrencyInstance().format(valorPagar));
            }
        });

        buttonPagar = (Button) view.findViewById(R.id.buttonPagar);
        buttonPagar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing amount is rejected (null, for example when the text cannot be parsed).
                // Zero is allowed because the check is only for values below zero.
                if (valorPagar == null || valorPagar.doubleValue() < 0) {
                    Snackbar.make(fragmentPgtoBilhetagem, "É necessário informar o valor de pagamento", Snackbar.LENGTH_LONG).show();
                    return;
                }

                // Paying more than the total is refused. A lower amount is accepted and becomes a
                // per-item discount.
                if (valorPagar.doubleValue() > valorTotal.doubleValue()) {
                    Snackbar.make(fragmentPgtoBilhetagem, R.string.msgValidaValorPagar, Snackbar.LENGTH_LONG).show();
                    return;
                }

                AlertDialog.Builder builderConfirmar = new AlertDialog.Builder(getActivity());
                builderConfirmar.setTitle("Confirma?");
                builderConfirmar.setMessage("Valor à Pagar: R$" + valorPagar);
                builderConfirmar.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Desconto por poltrona: valor total por poltrona menos o valor pago por poltrona
                        double descontoBilhetagem;
                        // The per-item discount is the per-item total minus the rounded per-item
                        // payment. For example, with a total of 120, two seats and 100 paid, it is
                        // 60 minus the rounded 50, which is 10 when the rounding leaves 50
                        // unchanged.
                        descontoBilhetagem = valorTotal.doubleValue() / poltronas - Utilitario.Arredondamento(valorPagar.doubleValue()/poltronas);
                        if (excessoBagagem) {
                            PassagemBO.excessoBagagemGetInstance().setDescontoBilhetagem(descontoBilhetagem);
                            // Ticketing-card payments carry no card data, so the card type, brand
                            // id, installments, card number and NSU are set to empty values before
                            // processing.
                            PassagemBO.excessoBagagemGetInstance().setTipoPagamento(TipoPagamento.OTIMO);
                            PassagemBO.excessoBagagemGetInstance().setTipoCartao(TipoCartao.NENHUM);
                            PassagemBO.excessoBagagemGetInstance().setIdBandeira(0);
                            PassagemBO.excessoBagagemGetInstance().setParcelas(0);
                            PassagemBO.excessoBagagemGetInstance().setCartao("");
                            PassagemBO.excessoBagagemGetInstance().setNsu("");
                            // Processing starts only after every payment field above is set on the
                            // same object, so the order of these setters matters.
                            PassagemBO.ProcessaExcessoBagagem(getActivity());
                        } else {
                            PassagemBO.passagemVendaGetInstance().setDescontoBilhetagem(descontoBilhetagem);
                            PassagemBO.passagemVendaGetInstance().setTipoPagamento(TipoPagamento.OTIMO);
                            PassagemBO.passagemVendaGetInstance().setTipoCartao(TipoCartao.NENHUM);
                            PassagemBO.passagemVendaGetInstance().setIdBandeira(0);
                            PassagemBO.passagemVendaGetInstance().setParcelas(0);
                            PassagemBO.passagemVendaGetInstance().setCartao("");
                            PassagemBO.passagemVendaGetInstance().setNsu("");
                            PassagemBO.ProcessaVenda(getActivity());
                        }
                    }
                });
                builderConfirmar.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builderConfirmar.show();
            }
        });

        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ComunicacaoFragmento; any other host fails at attach
        // time.
        if (context instanceof ComunicacaoFragmento) {
            comunicacaoFragmentoListener = (ComunicacaoFragmento) context;
        } else {
            throw new ClassCastException(context.toString() + " deve implementar a interface ComunicacaoFragmento");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        comunicacaoFragmentoListener = null;
        //Implementação bluetooth
        if (Utilitario.ObterTipoDispositivo(getActivity()) == 2) {
            if (Utilitario.ObterTipoDispositivoBluetooth(getActivity()) == 2) {
                WorkService.delHandler(mHandler);
            }
        }
        mHandler = null;
    }

    /**
     * Static class with a weak reference, so the static mHandler does not keep a detached fragment
     * alive. handleMessage is empty, so messages WorkService sends to it have no effect on this
     * screen.
     */
    static class MHandler extends Handler {
        WeakReference<PgtoBilhetagemFragment> mActivity;

        MHandler(PgtoBilhetagemFragment activity) {
            mActivity = new WeakReference<PgtoBilhetagemFragment>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
        }
    }

}
