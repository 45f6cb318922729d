/*
 * Shows the VT payment screen for either a ticket sale or an excess-baggage charge, choosing the
 * record by whether the excess-baggage list has entries. The pay button requires a non-empty
 * voucher number and permitirPagar. It then marks the record as VT with that number, clears the
 * card fields and hands the record to PassagemBO. For ticket sales where getAlterarVt is 1, an
 * editable per-seat fare lets the user change every seat's value. Each edit recomputes the seats'
 * VT fare, checks it against the configured limit, and sets permitirPagar and msgDiferenca, which
 * the pay button reads.
 */
package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

public class PgtoValeFragment extends Fragment {

    private EditText editTextNovaTarifa;
    private TextView textViewValorTotal;
    private ComunicacaoFragmento comunicacaoFragmentoListener;
    private TipoFragmento tipo = TipoFragmento.PGTO_VT;
    private ConstraintLayout fragmentPgtoVale;
    private boolean excessoBagagem = false;
    /**
     * Written by the fare watcher and read by the pay button; permitirPagar stays true if the fare
     * is never edited. msgDiferenca marks that the last failure came from the VT limit check, so
     * the toast adds the limit.
     */
    private boolean permitirPagar = true;
    private boolean msgDiferenca = false;

    public PgtoValeFragment() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View pgtoValeView = inflater.inflate(R.layout.fragment_pgto_vale, container, false);

        // Stores true under BACK/VT when the screen opens; the fare watcher sets it to false after
        // any edit.
        Utilitario.GravaBoolean(requireActivity(), "BACK", "VT", true);
        excessoBagagem = PassagemBO.excessoBagagemGetInstance().getListaExcessoBagagem() != null && PassagemBO.excessoBagagemGetInstance().getListaExcessoBagagem().size() > 0;

        fragmentPgtoVale = pgtoValeView.findViewById(R.id.frameLayoutPgtoVale);
        textViewValorTotal = pgtoValeView.findViewById(R.id.textViewValorTotal);
        if (excessoBagagem)
            textViewValorTotal.setText(NumberFormat.getCurrencyInstance().format(PassagemBO.excessoBagagemGetInstance().ValorTotalExcessoBagagem()));
        else
            textViewValorTotal.setText(NumberFormat.getCurrencyInstance().format(PassagemBO.passagemVendaGetInstance().ValorTotalPoltrona()));
        EditText editTextValeTransporte = pgtoValeView.findViewById(R.id.editTextNumVale);
        Button buttonPagar = pgtoValeView.findViewById(R.id.buttonPagar);
        buttonPagar.setOnClickListener(v -> {
            String val = editTextValeTransporte.getText().toString();
            if (val.equals("")) {
                Snackbar snackbar = Snackbar.make(fragmentPgtoVale, getString(R.string.erroNumVale), Snackbar.LENGTH_LONG);
                snackbar.show();
                return;
            }
            // Payment is blocked when the last fare edit failed; the limit is appended only when
            // that failure came from the limit check.
            if (!permitirPagar) {
                Toast.makeText(requireActivity(), "Valor não permitido!" + (msgDiferenca ? " Valor Limite: " + PassagemBO.parametrosaGetInstance().getValorLimiteVt() : ""), Toast.LENGTH_SHORT).show();
                return;
            }
            if (excessoBagagem) {
                PassagemBO.excessoBagagemGetInstance().setTipoPagamento(TipoPagamento.VT);
                PassagemBO.excessoBagagemGetInstance().setNumVale(editTextValeTransporte.getText().toString());
                PassagemBO.excessoBagagemGetInstance().setTipoCartao(TipoCartao.NENHUM);
                PassagemBO.excessoBagagemGetInstance().setIdBandeira(0);
                PassagemBO.excessoBagagemGetInstance().setParcelas(0);
                PassagemBO.excessoBagagemGetInstance().setCartao("");
                PassagemBO.excessoBagagemGetInstance().setNsu("");
                PassagemBO.ProcessaExcessoBagagem(getActivity());
            } else {
                PassagemBO.passagemVendaGetInstance().setTipoPagamento(TipoPagamento.VT);
                PassagemBO.passagemVendaGetInstance().setNumVale(editTextValeTransporte.getText().toString());
                PassagemBO.passagemVendaGetInstance().setTipoCartao(TipoCartao.NENHUM);
                PassagemBO.passagemVendaGetInstance().setIdBandeira(0);
                PassagemBO.passagemVendaGetInstance().setParcelas(0);
                PassagemBO.passagemVendaGetInstance().setCartao("");
                PassagemBO.passagemVendaGetInstance().setNsu("");
                PassagemBO.ProcessaVenda(getActivity());
            }
        });

        // The fare field is editable only for ticket sales when getAlterarVt is 1, and it is
        // disabled if any seat has a passenger type other than 0 or 21.
        if (PassagemBO.parametrosaGetInstance().getAlterarVt() == 1 && !excessoBagagem) {
            editTextNovaTarifa = pgtoValeView.findViewById(R.id.editTextNovaTarifa);
            editTextNovaTarifa.setEnabled(true);
            for (Poltrona poltrona : PassagemBO.passagemVendaGetInstance().getListaPoltrona()) {
                if (poltrona.getTipoPassageiro() != 0 && poltrona.getTipoPassageiro() != 21) {
                    editTextNovaTarifa.setEnabled(false);
                    break;
                }
            }
            // The initial value is the average per seat; for example, a R$ 90,00 total over 3
            // seats shows R$ 30,00. It is set before the recalculating watcher is added, so
            // opening the screen changes no seat.
            editTextNovaTarifa.addTextChangedListener(new MoneyTextWatcher(editTextNovaTarifa));
            editTextNovaTarifa.setText(NumberFormat.getCurrencyInstance().format(PassagemBO.passagemVendaGetInstance().ValorTotalPoltrona() / PassagemBO.passagemVendaGetInstance().getListaPoltrona().size()));
            editTextNovaTarifa.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    BigDecimal valor = Utilitario.parseToBigDecimal(s.toString(), Locale.getDefault());
                    // The entered amount is applied to each seat in turn, not split among them.
                    for (Poltrona po : PassagemBO.passagemVendaGetInstance().getListaPoltrona()) {
                        // The VT fare is the entered value minus the boarding tax and insurance
                        // (each only when flagged "S"), the toll and the seat discount; for
                        // example, 30,00 − (2,00 + 1,00 + 0,50) − 0 = 26,50.
                        final double tarifa = valor.doubleValue() - ((po.getTxEmbarque().equals("S") ? PassagemBO.passagemVendaGetInstance().getPartidas().getValorTxEmb() : 0F) +
                                (po.getSeguro().equals("S") ? PassagemBO.passagemVendaGetInstance().getPartidas().getValorSeguro() : 0F) + PassagemBO.passagemVendaGetInstance().getPartidas().getValorPegagio()) - po.getDesconto();
                        // The difference from the seat's backed-up value, rounded to cents; for
                        // example, a backup of 30,00 and a new value of 27,50 give 2,50, which
                        // blocks payment when the limit is 2,00.
                        double diff = Math.round((po.getValorBkp() - valor.doubleValue()) / 0.01) * 0.01;
                        msgDiferenca = false;
                        if (tarifa > 0) {
                            // The limit applies only when it is positive, and in both directions:
                            // the edit is refused when the absolute difference exceeds it. A break
                            // leaves later seats unchanged, while earlier seats keep the new
                            // value.
                            if (PassagemBO.parametrosaGetInstance().getValorLimiteVt() > 0 && ((diff > 0 && diff > PassagemBO.parametrosaGetInstance().getValorLimiteVt()) || (diff < 0 && diff < PassagemBO.parametrosaGetInstance().getValorLimiteVt() * -1))) {
                                permitirPagar = false;
                                msgDiferenca = true;
                                break;
                            }
                            permitirPagar = true;
                            po.setTarifaVt(tarifa);
                            po.setValor(valor.doubleValue());
                            po.setTarifaAlterada(1);
                        } else {
                            // A zero or negative VT fare is refused, with a snackbar showing the
                            // entered value and the computed fare.
                            Snackbar snackbar = Snackbar.make(fragmentPgtoVale, "Valor " + valor.doubleValue() + " não permitido, Valor Poltrona: " + tarifa, Snackbar.LENGTH_LONG);
                            snackbar.show();
                            permitirPagar = false;
                            break;
                        }
                    }
                    // The total is redisplayed from ValorTotalPoltrona after the seats have been
                    // updated.
                    textViewValorTotal.setText(NumberFormat.getCurrencyInstance().format(PassagemBO.passagemVendaGetInstance().ValorTotalPoltrona()));
                    Utilitario.GravaBoolean(requireActivity(), "BACK", "VT", false);
                }
            });

        } else {
            // Otherwise the fare field is hidden but keeps its space, since INVISIBLE (unlike
            // GONE) still takes part in layout.
            TextInputLayout textInputLayoutNovaTarifa = pgtoValeView.findViewById(R.id.textInputLayoutNovaTarifa);
            textInputLayoutNovaTarifa.setHint("");
            textInputLayoutNovaTarifa.setVisibility(View.INVISIBLE);
        }
        return pgtoValeView;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement ComunicacaoFragmento, or attaching fails with a
            // ClassCastException that names the context.
            comunicacaoFragmentoListener = (ComunicacaoFragmento) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " deve implementar a interface ComunicacaoFragmento");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference that was set in onAttach.
        comunicacaoFragmentoListener = null;
    }
}
