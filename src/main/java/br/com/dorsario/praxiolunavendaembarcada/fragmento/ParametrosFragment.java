/*
 * Builds a settings screen whose switches and number fields mirror stored flags and text values.
 * Each value is read when the view is created and written back when the user changes it. Controls
 * read their start value with Utilitario.LeBoolean or LeString, with a default, and persist
 * changes with GravaBoolean or GravaString, under one of three groups: "parametros", "pagamento"
 * or "tipopassageiro". A few listeners also set other switches and keys: line selection with
 * grouping and saving only the chosen trip, full versus summarized boarding coupon, trip date
 * selection with the non-boarding flag, and the discount switch with its percentage field. The
 * host activity is cast to ComunicacaoFragmento on attach and released on detach.
 */
package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import br.com.dorsario.praxiolunavendaembarcada.ComunicacaoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;

/**
 * Holds no setting in its own fields; every value shown lives in the storage that Utilitario reads
 * and writes, so each time the view is created it shows whatever was saved last, with no state
 * carried over from a previous view.
 */
public class ParametrosFragment extends Fragment {

    /**
     * Host activity seen through ComunicacaoFragmento; assigned in onAttach and set back to null
     * in onDetach, so it is non-null only while the fragment is attached.
     */
    private ComunicacaoFragmento comunicacaoFragmentoListener;

    /**
     * Wires the controls in one pass. For each one it first applies the stored value or default
     * and only then attaches the listener, so the initial setChecked or setText never triggers a
     * write. Listeners run on user changes and also on programmatic setChecked calls that change a
     * switch's state. That is how the coupled switches below cascade into each other's listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; attaching it here as well would make that later add fail because the
        // view would already have a parent.
        View view = inflater.inflate(R.layout.fragment_parametros, container, false);

        // Passage sale flag; like the next three switches it defaults to true when nothing has
        // been stored, while most settings further down default to false.
        Switch vendaPassagem = (Switch) view.findViewById(R.id.switchVendaPassagem);
        // requireActivity throws IllegalStateException when the fragment is not attached, which
        // does not happen during onCreateView; the listeners below use getActivity, which returns
        // null in that situation rather than throwing.
        vendaPassagem.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "vendaPassagem", true));
        // b is the new checked state and is stored unchanged under the same group and key the
        // initial value was read from, so the read and the write must use identical strings or the
        // switch would reload a different value than it saved.
        vendaPassagem.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "parametros", "vendaPassagem", b);
        });

        // The switch name and its key differ: switchEmbarque stores "conferenciaEmbarque", while
        // switchConferenciaEmbarque further down stores "embarque". The value is addressed only by
        // the key string, so renaming a view keeps the saved data, but changing a key makes the
        // switch start again from its default.
        Switch switchEmbarque = (Switch) view.findViewById(R.id.switchEmbarque);
        switchEmbarque.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "conferenciaEmbarque", true));
        switchEmbarque.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "parametros", "conferenciaEmbarque", b);
        });

        Switch switchMarcVoucher = (Switch) view.findViewById(R.id.switchMarcVoucher);
        switchMarcVoucher.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "marcarVoucher", true));
        switchMarcVoucher.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "parametros", "marcarVoucher", b);
        });

        // Last of the four leading switches that default to true; a fresh install therefore shows
        // passage sale, this boarding check, voucher marking and excess baggage already on.
        Switch switchExcessoBagagem = (Switch) view.findViewById(R.id.switchExcessoBagagem);
        switchExcessoBagagem.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "excessoBagagem", true));
        switchExcessoBagagem.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "parametros", "excessoBagagem", b);
        });

        // Stores under "embarque", not "conferenciaEmbarque"; the two keys belong to different
        // switches and have different defaults, false here and true above.
        Switch switchConferenciaEmbarque = (Switch) view.findViewById(R.id.switchConferenciaEmbarque);
        switchConferenciaEmbarque.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "embarque", false));
        switchConferenciaEmbarque.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "parametros", "embarque", b);
        });

        Switch switchConferenciaEmbarqueOffline = (Switch) view.findViewById(R.id.switchConferenciaEmbarqueOffline);
        switchConferenciaEmbarqueOffline.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "embarqueOffline", false));
        switchConferenciaEmbarqueOffline.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "parametros", "embarqueOffline", b);
        });


        Switch switchImpressaoEstabEmissor = (Switch) view.findViewById(R.id.switchImpressaoEstabEmissor);
        switchImpressaoEstabEmissor.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "estabEmissor", false));
        switchImpressaoEstabEmissor.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "parametros", "estabEmissor", b);
        });

        Switch switchImpressaoQrCodeMonitriip = (Switch) view.findViewById(R.id.switchImpressaoQrCodeMonitriip);
        switchImpressaoQrCodeMonitriip.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "qrCodeMonitriip", false));
        switchImpressaoQrCodeMonitriip.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "parametros", "qrCodeMonitriip", b);
        });

        Switch switchVerificaPoltrona = (Switch) view.findViewById(R.id.switchVerificaPoltrona);
        switchVerificaPoltrona.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "verificaPoltrona", false));
        switchVerificaPoltrona.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "parametros", "verificaPoltrona", b);
        });

        // One of the few later settings that default to true, so reprinting is on until the user
        // turns it off.
        Switch switchReimpressao = (Switch) view.findViewById(R.id.switchReimpressao);
        switchReimpressao.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "reimpressao", true));
        switchReimpressao.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "parametros", "reimpressao", b);
        });

        // This key begins with an uppercase letter, as do "AcenderLanternaQrCode",
        // "ImprimirCupomEmbarqueResumido" and a few others below; keys are passed exactly as
        // written, so their capitalisation has to be kept wherever the same value is read.
        Switch switchNaoSolicitarReimpressaoFalha = (Switch) view.findViewById(R.id.switchNaoSolicitarReimpressaoFalha);
        switchNaoSolicitarReimpressaoFalha.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "NaoSolicitarReimpressaoFalha", false));
        switchNaoSolicitarReimpressaoFalha.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "parametros", "NaoSolicitarReimpressaoFalha", b);
        });

        Switch switchLinhaEstab = (Switch) view.findViewById(R.id.switchLinhaEstab);
        switchLinhaEstab.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "linhaEstab", false));
        switchLinhaEstab.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "parametros", "linhaEstab", b);
        });

        // The key "trechoUltimaVenda" does not follow the view name; the key is what ties this
        // switch to its saved value.
        Switch switchVendaProximaPartida = (Switch) view.findViewById(R.id.switchVendaProximaPartida);
        switchVendaProximaPartida.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "trechoUltimaVenda", false));
        switchVendaProximaPartida.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "parametros", "trechoUltimaVenda", b);
        });

        // Stored under "voucherMesmaViagem", again a key unrelated to the view id.
        Switch switchVendaVoucherViagem = (Switch) view.findViewById(R.id.switchVendaVoucherViagem);
        switchVendaVoucherViagem.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "voucherMesmaViagem", false));
        switchVendaVoucherViagem.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "parametros", "voucherMesmaViagem", b);
        });

        // These three switches are looked up before any of their listeners is set because each
        // listener refers to the others; the lambdas can capture them since they are effectively
        // final locals.
        Switch switchSelecaoLinhas = (Switch) view.findViewById(R.id.switchSelecaoLinhas);
        Switch switchAgruparSelecaoLinhas = (Switch) view.findViewById(R.id.switchAgruparSelecaoLinhas);
        Switch switchSalvarApenasViagemSelecionada = (Switch) view.findViewById(R.id.switchSalvarApenasViagemSelecionada);


        // Turning line selection on stores only its own flag. Turning it off also clears
        // "agruparSelecaoLinhas" and pushes that false into the grouping switch, so grouping is
        // never left on while selection is off.
        switchSelecaoLinhas.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "selecaoLinhas", false));
        switchSelecaoLinhas.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                Utilitario.GravaBoolean(getActivity(), "parametros", "selecaoLinhas", b);
            } else {
                // Selection is stored as off before grouping is cleared, so when the grouping
                // switch's listener runs from the setChecked below, selection is already saved as
                // false.
                Utilitario.GravaBoolean(getActivity(), "parametros", "selecaoLinhas", b);
                Utilitario.GravaBoolean(getActivity(), "parametros", "agruparSelecaoLinhas", b);
                // Reads back the value just written instead of passing false; the result is the
                // same false, and setChecked fires the grouping listener's off-branch only if that
                // switch was on.
                switchAgruparSelecaoLinhas.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "agruparSelecaoLinhas", false));
            }
        });

        // Grouping requires selection and excludes saving only the selected trip. For example,
        // with selection off and save-only on, one tap on grouping leaves selecaoLinhas=true,
        // agruparSelecaoLinhas=true and salvarApenasViagemSelecionada=false, with both switches
        // updated. Turning grouping off stores agruparSelecaoLinhas false and sets
        // salvarApenasViagemSelecionada to true in storage without moving its switch.
        switchAgruparSelecaoLinhas.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "agruparSelecaoLinhas", false));
        switchAgruparSelecaoLinhas.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                // All three keys are written before either switch moves, so the listeners
                // triggered by the two setChecked calls only rewrite values that are already
                // stored.
                Utilitario.GravaBoolean(getActivity(), "parametros", "agruparSelecaoLinhas", b);
                Utilitario.GravaBoolean(getActivity(), "parametros", "selecaoLinhas", b);
                Utilitario.GravaBoolean(getActivity(), "parametros", "salvarApenasViagemSelecionada", false);
                // setChecked(true) fires the selection listener only if that switch was off, and
                // its on-branch just writes the same true again.
                switchSelecaoLinhas.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "selecaoLinhas", false));
                // If save-only was on, its listener now runs with b false, stores false and, since
                // b is false, leaves the grouping switch alone.
                switchSalvarApenasViagemSelecionada.setChecked(false);
            } else {
                Utilitario.GravaBoolean(getActivity(), "parametros", "salvarApenasViagemSelecionada", true);
                Utilitario.GravaBoolean(getActivity(), "parametros", "agruparSelecaoLinhas", b);
            }
        });

        // Save-only and grouping exclude each other from this side too: turning save-only on
        // clears grouping in storage and on screen. Turning it off changes nothing else.
        switchSalvarApenasViagemSelecionada.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "salvarApenasViagemSelecionada", false));
        switchSalvarApenasViagemSelecionada.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                Utilitario.GravaBoolean(getActivity(), "parametros", "agruparSelecaoLinhas", false);
                // If grouping was on, its off-branch runs here and writes
                // salvarApenasViagemSelecionada as true, which already matches b.
                switchAgruparSelecaoLinhas.setChecked(false);
            }
            // Written last, after any cascade from the grouping switch, so the stored value always
            // ends up equal to b.
            Utilitario.GravaBoolean(getActivity(), "parametros", "salvarApenasViagemSelecionada", b);
        });

        // This switch is also moved by the trip date selection switch further down, which copies
        // its own state into this key and then into this switch.
        Switch switchNaoEmbarque = (Switch) view.findViewById(R.id.switchNaoEmbarque);
        switchNaoEmbarque.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "naoEmbarque", false));
        switchNaoEmbarque.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "parametros", "naoEmbarque", b);
        });

        // The full and summarized boarding-coupon switches are fetched together because each one's
        // listener turns the other off; the summarized switch is wired near the end of this
        // method.
        Switch switchImprimirCupomEmbarque = (Switch) view.findViewById(R.id.switchImprimirCupomEmbarque);
        Switch switchImprimirCupomEmbarqueResumido = (Switch) view.findViewById(R.id.switchImprimirCupomEmbarqueResumido);

        switchImprimirCupomEmbarque.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "imprimirCupomEmbarque", false));
        switchImprimirCupomEmbarque.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "parametros", "imprimirCupomEmbarque", b);
        });

        // Full and summarized coupons exclude each other: turning full on stores the summarized
        // flag as false and unchecks its switch before storing its own true, while turning it off
        // only stores false.
        switchImprimirCupomEmbarque.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                Utilitario.GravaBoolean(getActivity(), "parametros", "ImprimirCupomEmbarqueResumido", false);
                // Unchecking the summarized switch runs its listener's off-branch, which stores
                // the same false a second time.
                switchImprimirCupomEmbarqueResumido.setChecked(false);
                Utilitario.GravaBoolean(getActivity(), "parametros", "imprimirCupomEmbarque", true);

            } else {
                Utilitario.GravaBoolean(getActivity(), "parametros", "imprimirCupomEmbarque", false);
            }
        });


        Switch switchAcenderLanternaQrCode = (Switch) view.findViewById(R.id.switchAcenderLanternaQrCode);
        switchAcenderLanternaQrCode.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "AcenderLanternaQrCode", false));
        switchAcenderLanternaQrCode.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "parametros", "AcenderLanternaQrCode", b);
        });

        Switch switchRelatorioCaixa = (Switch) view.findViewById(R.id.switchRelatorioCaixa);
        switchRelatorioCaixa.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "relatorioCaixa", false));
        switchRelatorioCaixa.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "parametros", "relatorioCaixa", b);
        });

        Switch switchSeguroVenda = (Switch) view.findViewById(R.id.switchSeguroVenda);
        switchSeguroVenda.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "seguroVenda", false));
        switchSeguroVenda.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "parametros", "seguroVenda", b);

        });

        Switch switchTaxaEmbarqueVenda = (Switch) view.findViewById(R.id.switchTaxaEmbarqueVenda);
        switchTaxaEmbarqueVenda.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "taxaEmbarqueVenda", false));
        switchTaxaEmbarqueVenda.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "parametros", "taxaEmbarqueVenda", b);

        });

        Switch switchCarregarPadraoPoltrona99 = (Switch) view.findViewById(R.id.switchCarregarPadraoPoltrona99);
        switchCarregarPadraoPoltrona99.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "carregarPadraoPoltrona99", false));
        switchCarregarPadraoPoltrona99.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "parametros", "carregarPadraoPoltrona99", b);

        });

        Switch switchListarVoucherAposViagem = (Switch) view.findViewById(R.id.switchListarVoucherAposViagem);
        switchListarVoucherAposViagem.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "listarVoucherAposViagem", false));
        switchListarVoucherAposViagem.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "parametros", "listarVoucherAposViagem", b);

        });

        // Trip date selection drives the non-boarding flag: both keys receive the same value b.
        // For example, turning this on stores selecionarDataViagem=true and naoEmbarque=true and
        // checks switchNaoEmbarque, whose own listener then writes true again. Changing
        // switchNaoEmbarque by hand does not affect this switch.
        Switch switchSelecionarDataViagem = (Switch) view.findViewById(R.id.switchSelecionarDataViagem);
        switchSelecionarDataViagem.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "selecionarDataViagem", false));
        switchSelecionarDataViagem.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "parametros", "selecionarDataViagem", b);
            Utilitario.GravaBoolean(getActivity(), "parametros", "naoEmbarque", b);

            // Reloads the just written value instead of using b directly; both give the same
            // state, and setChecked only fires the non-boarding listener when that state changes.
            switchNaoEmbarque.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "naoEmbarque", false));

        });

        Switch switchSelecionarGravarViagemEmbarque = (Switch) view.findViewById(R.id.switchSelecionarGravarViagemEmbarque);
        switchSelecionarGravarViagemEmbarque.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "selecionarGravarViagemEmbarque", false));
        switchSelecionarGravarViagemEmbarque.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "parametros", "selecionarGravarViagemEmbarque", b);

        });

        Switch switchSincronizarSemEmissao = (Switch) view.findViewById(R.id.switchSincronizarSemEmissao);
        switchSincronizarSemEmissao.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "sincronizarSemEmissao", false));
        switchSincronizarSemEmissao.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "parametros", "sincronizarSemEmissao", b);

        });

        Switch switchDestacarInformacaoImpressao = (Switch) view.findViewById(R.id.switchDestacarInformacaoImpressao);
        switchDestacarInformacaoImpressao.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "destacarInformacaoImpressao", false));
        switchDestacarInformacaoImpressao.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "parametros", "destacarInformacaoImpressao", b);

        });


        // The stored value is loaded and shown on every device, including those where the switch
        // is disabled just below.
        Switch switchReduzirImpressao = (Switch) view.findViewById(R.id.switchReduzirImpressao);
        switchReduzirImpressao.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "reduzirImpressao", false));
        switchReduzirImpressao.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "parametros", "reduzirImpressao", b);

        });

        // Only when ObterTipoDispositivo returns 2 does this switch stay editable; on any other
        // result it shows the saved value but cannot be changed from this screen.
        if (Utilitario.ObterTipoDispositivo(getActivity()) != 2) {
            switchReduzirImpressao.setEnabled(false);
        }

        Switch switchImprimirViaUnicaFechamento = (Switch) view.findViewById(R.id.switchImprimirViaUnicaFechamento);
        switchImprimirViaUnicaFechamento.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "imprimirViaUnicaFechamento", false));
        switchImprimirViaUnicaFechamento.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "parametros", "imprimirViaUnicaFechamento", b);

        });

        // The view id ends in a doubled "oo" while the stored key is
        // "enviarPassagensServidorSincronizacao"; only the key determines which value is saved and
        // read.
        Switch switchEnviarPassagensServidorSincronizacaoo = (Switch) view.findViewById(R.id.switchEnviarPassagensServidorSincronizacaoo);
        switchEnviarPassagensServidorSincronizacaoo.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "enviarPassagensServidorSincronizacao", false));
        switchEnviarPassagensServidorSincronizacaoo.setOnCheckedChangeListener((compoundButton, b) -> {
            // The new value is stored at once, before any dialog, so turning the switch off needs
            // no confirmation and turning it on is already saved while the dialog is open.
            Utilitario.GravaBoolean(getActivity(), "parametros", "enviarPassagensServidorSincronizacao", b);

            // Only the switch to on asks for confirmation; if the dialog is dismissed without
            // pressing a button, the true stored just above stays in place.
            if (b) {
                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                alert.setTitle("Atenção");
                alert.setMessage("Os vouchers marcados em contingência no POS ainda ficarão disponíveis no guichê até que o aplicativo sincronize as passagens");
                alert.setPositiveButton("Confirmar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The switch is already on, so setChecked(true) does not change its state
                        // and does not fire the listener again, which would otherwise open a
                        // second dialog.
                        switchEnviarPassagensServidorSincronizacaoo.setChecked(true);
                        Utilitario.GravaBoolean(requireActivity(), "parametros", "enviarPassagensServidorSincronizacao", true);
                    }
                });
                alert.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This does change the state, so the listener runs with b false, stores
                        // false and skips the dialog; the next line then writes the same false.
                        switchEnviarPassagensServidorSincronizacaoo.setChecked(false);
                        Utilitario.GravaBoolean(requireActivity(), "parametros", "enviarPassagensServidorSincronizacao", false);
                    }
                });
                // show returns immediately, so the listener finishes right away and the buttons
                // act later, on the same switch captured by the lambda.
                alert.show();
            }
        });

        // Seat quantity limit kept as free text; when nothing is stored it reads back as the empty
        // string.
        EditText editTextLimiteQtdePoltronas = (EditText) view.findViewById(R.id.editTextNumber2);
        editTextLimiteQtdePoltronas.setText(Utilitario.LeString(requireActivity(), "parametros", "limiteQuantidadePoltronas", ""));
        // Saves on every focus change, both on gaining and on losing focus, since b is ignored.
        // The raw text is stored without parsing or range checks, so whatever the field holds,
        // including an empty string, is what gets stored.
        editTextLimiteQtdePoltronas.setOnFocusChangeListener((view1, b) -> {
            Utilitario.GravaString(getActivity(), "parametros", "limiteQuantidadePoltronas", editTextLimiteQtdePoltronas.getText().toString());

        });

        Switch switchCarregarViagensD1 = (Switch) view.findViewById(R.id.switchCarregarViagensD1);
        switchCarregarViagensD1.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "carregarViagensD1", false));
        switchCarregarViagensD1.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "parametros", "carregarViagensD1", b);

        });

        // Maximum reprints of the last sale, kept as text and saved on focus change exactly like
        // the seat limit above.
        EditText editTextMaximoReimpUltimaVenda = (EditText) view.findViewById(R.id.editTextNumber3);
        editTextMaximoReimpUltimaVenda.setText(Utilitario.LeString(requireActivity(), "parametros", "maximoReimpressaoUltimaVenda", ""));
        editTextMaximoReimpUltimaVenda.setOnFocusChangeListener((view1, b) -> {
            Utilitario.GravaString(getActivity(), "parametros", "maximoReimpressaoUltimaVenda", editTextMaximoReimpUltimaVenda.getText().toString());

        });

        EditText editTextPercDescontoVenda = (EditText) view.findViewById(R.id.editTextNumber4);
        editTextPercDescontoVenda.setText(Utilitario.LeString(requireActivity(), "parametros", "percDescontoVenda", ""));
        // The field's enabled state comes from the stored "aplicarPercDescontoVenda" flag, read
        // before its switch is created, so field and switch agree as soon as the view appears.
        if (Utilitario.LeBoolean(getActivity(), "parametros", "aplicarPercDescontoVenda", false)) {
            editTextPercDescontoVenda.setEnabled(true); //Habilitado
        } else {
            editTextPercDescontoVenda.setEnabled(false); //Desabilitado
        }

        // Saved on focus change like the other text fields; a disabled field keeps both its text
        // and its stored value.
        editTextPercDescontoVenda.setOnFocusChangeListener((view1, b) -> {
            Utilitario.GravaString(getActivity(), "parametros", "percDescontoVenda", editTextPercDescontoVenda.getText().toString());
        });

        Switch switchAplicarPercDescontoVenda = (Switch) view.findViewById(R.id.switchAplicarPercDescontoVenda);
        switchAplicarPercDescontoVenda.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "aplicarPercDescontoVenda", false));
        // Stores the flag and enables or disables the percentage field in one step; turning it off
        // does not clear the stored percentage.
        switchAplicarPercDescontoVenda.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "parametros", "aplicarPercDescontoVenda", b);
            editTextPercDescontoVenda.setEnabled(b); //Habilita ou desabilita o campo EditText
        });

        Switch switchConfirmarImpressaoVenda = (Switch) view.findViewById(R.id.switchConfirmarImpressaoVenda);
        switchConfirmarImpressaoVenda.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "confirmarImpressaoVenda", false));
        switchConfirmarImpressaoVenda.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "parametros", "confirmarImpressaoVenda", b);
        });

        Switch switchInformarNumeroBeneficio = (Switch) view.findViewById(R.id.switchInformarNumeroBeneficio);
        switchInformarNumeroBeneficio.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "informarNumeroBeneficio", false));
        switchInformarNumeroBeneficio.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "parametros", "informarNumeroBeneficio", b);
        });

        Switch switchNaoRecarregarPartidasOnline = (Switch) view.findViewById(R.id.switchNaoRecarregarPartidasOnline);
        switchNaoRecarregarPartidasOnline.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "naoRecarregarPartidasOnline", false));
        switchNaoRecarregarPartidasOnline.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "parametros", "naoRecarregarPartidasOnline", b);
        });

        Switch switchOrdenarLinhaDescricao = (Switch) view.findViewById(R.id.switchOrdenarLinhaDescricao);
        switchOrdenarLinhaDescricao.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "ordenarLinhaDescricao", false));
        switchOrdenarLinhaDescricao.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "parametros", "ordenarLinhaDescricao", b);
        });

        // The view name begins with "Nao" but the key does not; the switch state b is stored
        // unchanged under "mapaViagemOrigemSel".
        Switch switchNaoMapaViagemOrigemSel = (Switch) view.findViewById(R.id.switchNaoMapaViagemOrigemSel);
        switchNaoMapaViagemOrigemSel.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "mapaViagemOrigemSel", false));
        switchNaoMapaViagemOrigemSel.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "parametros", "mapaViagemOrigemSel", b);
        });

        Switch switchBloqRelatoriosImpFechamento = (Switch) view.findViewById(R.id.switchBloqRelatoriosImpFechamento);
        switchBloqRelatoriosImpFechamento.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "bloqRelatoriosImpFechamento", false));
        switchBloqRelatoriosImpFechamento.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "parametros", "bloqRelatoriosImpFechamento", b);
        });

        Switch switchInfoAdicionaisMapaViagem = (Switch) view.findViewById(R.id.switchInfoAdicionaisMapaViagem);
        switchInfoAdicionaisMapaViagem.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "infoAdicionaisMapaViagem", false));
        switchInfoAdicionaisMapaViagem.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "parametros", "infoAdicionaisMapaViagem", b);
        });

        Switch switchExibirResumoTipoPassageiroFechamento = (Switch) view.findViewById(R.id.switchExibirResumoTipoPassageiroFechamento);
        switchExibirResumoTipoPassageiroFechamento.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "ExibirResumoTipoPassageiroFechamento", false));
        switchExibirResumoTipoPassageiroFechamento.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "parametros", "ExibirResumoTipoPassageiroFechamento", b);
        });

        Switch switchApurarComissaoExcessoBagagem = (Switch) view.findViewById(R.id.switchApurarComissaoExcessoBagagem);
        switchApurarComissaoExcessoBagagem.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "ApurarComissaoExcessoBagagem", false));
        switchApurarComissaoExcessoBagagem.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "parametros", "ApurarComissaoExcessoBagagem", b);
        });

        Switch switchCarregarBandeiraCartao = (Switch) view.findViewById(R.id.switchCarregarBandeiraCartao);
        // The card brand switch is wired only when ObterTipoDispositivo returns 4. Otherwise it is
        // hidden with INVISIBLE, which keeps its space in the layout, and it receives neither a
        // stored value nor a listener.
        if (Utilitario.ObterTipoDispositivo(requireActivity()) == 4) {
            switchCarregarBandeiraCartao.setVisibility(View.VISIBLE);
            switchCarregarBandeiraCartao.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "CarregarBandeiraCartao", false));
            switchCarregarBandeiraCartao.setOnCheckedChangeListener((compoundButton, b) -> {
                Utilitario.GravaBoolean(getActivity(), "parametros", "CarregarBandeiraCartao", b);
            });
        } else {
            switchCarregarBandeiraCartao.setVisibility(View.INVISIBLE);
        }

        Switch switchDesmembrarVoucherImpEstabelecimento = (Switch) view.findViewById(R.id.switchDesmembrarVoucherImpEstabelecimento);
        switchDesmembrarVoucherImpEstabelecimento.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "DesmembrarVoucherImpEstabelecimento", false));
        switchDesmembrarVoucherImpEstabelecimento.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "parametros", "DesmembrarVoucherImpEstabelecimento", b);
        });


        // Mirror of the full coupon listener: turning summarized on stores the full flag as false
        // and unchecks its switch before storing its own true. Turning it off only stores false.
        switchImprimirCupomEmbarqueResumido.setChecked(Utilitario.LeBoolean(requireActivity(), "parametros", "ImprimirCupomEmbarqueResumido", false));
        switchImprimirCupomEmbarqueResumido.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                Utilitario.GravaBoolean(requireActivity(), "parametros", "imprimirCupomEmbarque", false);
                // This fires the full coupon listener's off-branch, which only stores the same
                // false again.
                switchImprimirCupomEmbarque.setChecked(false);
                Utilitario.GravaBoolean(getActivity(), "parametros", "ImprimirCupomEmbarqueResumido", true);
            } else {
                Utilitario.GravaBoolean(getActivity(), "parametros", "ImprimirCupomEmbarqueResumido", false);
            }
        });

        //FORMAS DE PAGAMENTO
        Switch switchCartao = (Switch) view.findViewById(R.id.switchCartao);
        // Payment methods use their own group "pagamento" and each defaults to false, so no method
        // is enabled until it is switched on here.
        switchCartao.setChecked(Utilitario.LeBoolean(requireActivity(), "pagamento", "cartao", false));
        switchCartao.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "pagamento", "cartao", b);

        });

        Switch switchVoucher = (Switch) view.findViewById(R.id.switchVoucher);
        switchVoucher.setChecked(Utilitario.LeBoolean(getActivity(), "pagamento", "voucher", false));
        switchVoucher.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "pagamento", "voucher", b);

        });

        // The key is uppercase "VT", unlike the lowercase "vteletronico" of the electronic variant
        // below; each must be kept exactly as written.
        Switch switchVT = (Switch) view.findViewById(R.id.switchVT);
        switchVT.setChecked(Utilitario.LeBoolean(getActivity(), "pagamento", "VT", false));
        switchVT.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "pagamento", "VT", b);

        });

        Switch switchOtimo = (Switch) view.findViewById(R.id.switchOtimo);
        switchOtimo.setChecked(Utilitario.LeBoolean(getActivity(), "pagamento", "otimo", false));
        switchOtimo.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "pagamento", "otimo", b);

        });

        Switch switchCortesia = (Switch) view.findViewById(R.id.switchCortesia);
        switchCortesia.setChecked(Utilitario.LeBoolean(getActivity(), "pagamento", "cortesia", false));
        switchCortesia.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "pagamento", "cortesia", b);

        });

        Switch switchVTEletronico = (Switch) view.findViewById(R.id.switchVTEletronico);
        switchVTEletronico.setChecked(Utilitario.LeBoolean(getActivity(), "pagamento", "vteletronico", false));
        switchVTEletronico.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "pagamento", "vteletronico", b);

        });

        Switch switchPIX = (Switch) view.findViewById(R.id.switchPIX);
        switchPIX.setChecked(Utilitario.LeBoolean(getActivity(), "pagamento", "pix", false));
        switchPIX.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "pagamento", "pix", b);

        });


        // PARAMETROS TIPO PASSAGEIRO
        //Components
        ConstraintLayout layoutParametrosTipoPassageiro = (ConstraintLayout) view.findViewById(R.id.layoutParametrosTipoPassageiro);

        // Master switch for passenger types, stored as "vender" in group "tipopassageiro" and
        // defaulting to true; it shows or hides the panel that holds the per-type switches.
        Switch switchTipoPassageiro = (Switch) view.findViewById(R.id.switchTipoPassageiro);
        switchTipoPassageiro.setChecked(Utilitario.LeBoolean(getActivity(), "tipopassageiro", "vender", true));

        // Visibility is set here from the switch because its listener is not attached yet and
        // would not run for this initial value.
        if (switchTipoPassageiro.isChecked()) {
            layoutParametrosTipoPassageiro.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the panel's space in the layout; the switches inside still hold
            // their stored values and listeners while hidden.
            layoutParametrosTipoPassageiro.setVisibility(View.INVISIBLE);
        }

        switchTipoPassageiro.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "tipopassageiro", "vender", b);
            // Hiding the panel only changes visibility; none of the per-type flags below is
            // written.
            if (b) {
                layoutParametrosTipoPassageiro.setVisibility(View.VISIBLE);
            } else {
                layoutParametrosTipoPassageiro.setVisibility(View.INVISIBLE);

            }
        });

        // Each per-type switch reads and writes one key in "tipopassageiro" and defaults to false;
        // the keys are stored exactly as written, digits included.
        Switch switchDeficiente50 = (Switch) view.findViewById(R.id.switchDeficiente50);
        switchDeficiente50.setChecked(Utilitario.LeBoolean(getActivity(), "tipopassageiro", "deficiente50", false));
        switchDeficiente50.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "tipopassageiro", "deficiente50", b);
        });

        Switch switchDeficiente100 = (Switch) view.findViewById(R.id.switchDeficiente100);
        switchDeficiente100.setChecked(Utilitario.LeBoolean(getActivity(), "tipopassageiro", "deficiente100", false));
        switchDeficiente100.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "tipopassageiro", "deficiente100", b);
        });

        Switch switchIdoso50 = (Switch) view.findViewById(R.id.switchIdoso50);
        switchIdoso50.setChecked(Utilitario.LeBoolean(getActivity(), "tipopassageiro", "idoso50", false));
        switchIdoso50.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "tipopassageiro", "idoso50", b);
        });

        Switch switchIdoso100 = (Switch) view.findViewById(R.id.switchIdoso100);
        switchIdoso100.setChecked(Utilitario.LeBoolean(getActivity(), "tipopassageiro", "idoso100", false));
        switchIdoso100.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "tipopassageiro", "idoso100", b);
        });

        Switch switchJovem50 = (Switch) view.findViewById(R.id.switchJovem50);
        switchJovem50.setChecked(Utilitario.LeBoolean(getActivity(), "tipopassageiro", "jovem50", false));
        switchJovem50.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "tipopassageiro", "jovem50", b);
        });

        Switch switchJovem100 = (Switch) view.findViewById(R.id.switchJovem100);
        switchJovem100.setChecked(Utilitario.LeBoolean(getActivity(), "tipopassageiro", "jovem100", false));
        switchJovem100.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "tipopassageiro", "jovem100", b);
        });


        Switch switchEstudante50 = (Switch) view.findViewById(R.id.switchEstudante50);
        switchEstudante50.setChecked(Utilitario.LeBoolean(getActivity(), "tipopassageiro", "estudante50", false));
        switchEstudante50.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "tipopassageiro", "estudante50", b);
        });

        Switch switchEstudante100 = (Switch) view.findViewById(R.id.switchEstudante100);
        switchEstudante100.setChecked(Utilitario.LeBoolean(getActivity(), "tipopassageiro", "estudante100", false));
        switchEstudante100.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "tipopassageiro", "estudante100", b);
        });

        Switch switchCrianca100 = (Switch) view.findViewById(R.id.switchCrianca100);
        switchCrianca100.setChecked(Utilitario.LeBoolean(getActivity(), "tipopassageiro", "crianca100", false));
        switchCrianca100.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "tipopassageiro", "crianca100", b);
        });

        Switch switchProfessor100 = (Switch) view.findViewById(R.id.switchProfessor100);
        switchProfessor100.setChecked(Utilitario.LeBoolean(getActivity(), "tipopassageiro", "professor100", false));
        switchProfessor100.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "tipopassageiro", "professor100", b);
        });

        Switch switchPoliciaCivil100 = (Switch) view.findViewById(R.id.switchPoliciaCivil100);
        switchPoliciaCivil100.setChecked(Utilitario.LeBoolean(getActivity(), "tipopassageiro", "policiacivil100", false));
        switchPoliciaCivil100.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "tipopassageiro", "policiacivil100", b);
        });


        Switch switchPoliciaMilitar100 = (Switch) view.findViewById(R.id.switchPoliciaMilitar100);
        switchPoliciaMilitar100.setChecked(Utilitario.LeBoolean(getActivity(), "tipopassageiro", "policiamilitar100", false));
        switchPoliciaMilitar100.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "tipopassageiro", "policiamilitar100", b);
        });


        Switch switchAnimalDomestico = (Switch) view.findViewById(R.id.switchAnimalDomestico);
        switchAnimalDomestico.setChecked(Utilitario.LeBoolean(getActivity(), "tipopassageiro", "animalDomestico", false));
        switchAnimalDomestico.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "tipopassageiro", "animalDomestico", b);
        });


        Switch switchAcompanhantePasseLivre = (Switch) view.findViewById(R.id.switchAcompanhantePasseLivre);
        switchAcompanhantePasseLivre.setChecked(Utilitario.LeBoolean(getActivity(), "tipopassageiro", "acompanhantePasseLivre", false));
        switchAcompanhantePasseLivre.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "tipopassageiro", "acompanhantePasseLivre", b);
        });

        Switch switchProfissionalDeslocamento = (Switch) view.findViewById(R.id.switchProfissionalDeslocamento);
        switchProfissionalDeslocamento.setChecked(Utilitario.LeBoolean(getActivity(), "tipopassageiro", "profissionalDeslocamento", false));
        switchProfissionalDeslocamento.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "tipopassageiro", "profissionalDeslocamento", b);
        });

        Switch switchProfissionalEmpresa = (Switch) view.findViewById(R.id.switchProfissionalEmpresa);
        switchProfissionalEmpresa.setChecked(Utilitario.LeBoolean(getActivity(), "tipopassageiro", "profissionalEmpresa", false));
        switchProfissionalEmpresa.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "tipopassageiro", "profissionalEmpresa", b);
        });

        Switch switchAposentado40 = (Switch) view.findViewById(R.id.switchAposentado40);
        switchAposentado40.setChecked(Utilitario.LeBoolean(getActivity(), "tipopassageiro", "aposentado40", false));
        switchAposentado40.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "tipopassageiro", "aposentado40", b);
        });

        Switch switchEstudante30 = (Switch) view.findViewById(R.id.switchEstudante30);
        switchEstudante30.setChecked(Utilitario.LeBoolean(getActivity(), "tipopassageiro", "estudante30", false));
        switchEstudante30.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "tipopassageiro", "estudante30", b);
        });

        Switch switchVT40 = (Switch) view.findViewById(R.id.switchVT40);
        switchVT40.setChecked(Utilitario.LeBoolean(getActivity(), "tipopassageiro", "vt40", false));
        switchVT40.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "tipopassageiro", "vt40", b);
        });

        Switch switchMilitarForcasArmadas30 = (Switch) view.findViewById(R.id.switchMilitarForcasArmadas30);
        switchMilitarForcasArmadas30.setChecked(Utilitario.LeBoolean(getActivity(), "tipopassageiro", "militarForcasArmadas30", false));
        switchMilitarForcasArmadas30.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "tipopassageiro", "militarForcasArmadas30", b);
        });

        Switch switchOficialJustica = (Switch) view.findViewById(R.id.switchOficialJustica);
        switchOficialJustica.setChecked(Utilitario.LeBoolean(getActivity(), "tipopassageiro", "oficialJustica", false));
        switchOficialJustica.setOnCheckedChangeListener((compoundButton, b) -> {
            Utilitario.GravaBoolean(getActivity(), "tipopassageiro", "oficialJustica", b);
        });

        // The listeners set above capture the local view references, so they live exactly as long
        // as the returned view.
        return view;
    }

    /**
     * Requires the host to implement ComunicacaoFragmento; the cast runs at attach time, so a
     * wrong host fails at once with a message naming the context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            comunicacaoFragmentoListener = (ComunicacaoFragmento) context;
        } catch (ClassCastException e) {
            // Rethrows the same exception type, so callers see ClassCastException either way, only
            // with a clearer message; the original exception is not passed on as a cause.
            throw new ClassCastException(context.toString() + " deve implementar a interface ComunicacaoFragmento");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference keeps the fragment from holding the detached activity.
        comunicacaoFragmentoListener = null;
    }
}
