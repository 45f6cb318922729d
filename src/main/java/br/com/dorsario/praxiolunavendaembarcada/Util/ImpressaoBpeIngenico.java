/*
 * Builds and prints receipts on an Ingenico printer: the BP-e auxiliary ticket, the boarding
 * coupon in full and short form, the operator closing report, the trip manifest and the
 * excess-baggage receipt. Each print method takes the PrinterIngenico singleton and queues text
 * lines, separators and QR codes in the order they should appear on paper. It then calls start
 * with a listener that reports success or failure to the caller's callback. The ticket prints read
 * the first ListaPassagem of the passage held since construction, so the constructor used decides
 * which methods have data. Preference flags under "parametros" and the PassagemBO operator and
 * parameter singletons switch whole sections on or off.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

import android.content.Context;
import android.graphics.Typeface;
import android.os.RemoteException;
import android.text.Layout;

import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.EstabelecimentosDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.ExcessoBagagens;
import br.com.dorsario.praxiolunavendaembarcada.DTO.FechamentoOperador;
import br.com.dorsario.praxiolunavendaembarcada.DTO.FormaPgto;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Passageiros;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Passagens;
import br.com.dorsario.praxiolunavendaembarcada.DTO.PassagensReimpressa;
import br.com.dorsario.praxiolunavendaembarcada.DTO.TotalTipoPassageiro;
import br.com.dorsario.praxiolunavendaembarcada.DTO.ViagensFechmento;
import br.com.dorsario.praxiolunavendaembarcada.DTO.VoucherEstab;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.BPeDadosEmissao;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.DadosEstabelecimento;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaPassagem;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ManifestoPassageirosDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.Passageiro;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.Result;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.TotaisLocalidade;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.VendaPassagemDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.usdk.apiservice.aidl.printer.OnPrintListener;

import java.io.IOException;
import java.util.Calendar;
import java.util.Objects;

import timber.log.Timber;

import usdk.printer.VectorFormat;
import usdk.printer.VectorPrinting;

/**
 * Implements IntImpressaoBPe for the Ingenico terminal. An instance is configured by its
 * constructor and then asked to print one kind of document. No print buffer is held by the
 * instance; all queued content lives on PrinterIngenico.getInstance() until start is called.
 */
public class ImpressaoBpeIngenico implements IntImpressaoBPe {
    /**
     * Used for string resources and for every preference read or write. The closing report also
     * writes its result flag through it.
     */
    private Context context;

    /**
     * Looks up the establishment whose data heads several receipts, by the id stored in the
     * "Estabelecimento" preferences.
     */
    private EstabelecimentosDAO estabelecimentosDAO;

    /**
     * Baggage event printed by ImprimirExcessoBagagem. Only the baggage constructor sets it, so
     * that method needs an instance built with that constructor.
     */
    private ExcessoBagagens excessoBagagens;

    private Result result;

    /**
     * Sale document whose first ListaPassagem feeds every ticket and coupon print. It stays null
     * for the context-only and baggage constructors, so those instances cannot run the ticket
     * prints.
     */
    private VendaPassagemDocRetorno passagem;

    /**
     * Authorization data for the BP-e. When it is non-null, the prints use the emitter
     * establishment, the protocol, the authorization date and its QR code. When it is null, the
     * ticket is printed as issued in contingency and the QR code is built locally.
     */
    private BPeDadosEmissao dadosEmissao;

    /**
     * When true, a "reprinted" label is added near the end of the ticket and of both coupons.
     */
    private boolean reimpressao;

    /**
     * Read from the "parametros" preferences in the constructors. When true, origin, destination,
     * date and seat lines use the bold highlight format instead of the normal one.
     */
    private boolean destacarInformacaoImpressao;
    /**
     * True when the ticket belongs to a non-fiscal electronic block rather than a BP-e. This
     * switches the number label to "Bilhete:", hides the fiscal header and contingency banners,
     * and uses the block key as the QR content.
     */
    private final Boolean blocoEletronico;


    /**
     * Presets accepted by setFontSpec. A value outside these three leaves the printer settings
     * unchanged.
     */
    private static final int FONT_SIZE_SMALL = 0;

    private static final int FONT_SIZE_NORMAL = 1;

    private static final int FONT_SIZE_LARGE = 2;

    /**
     * Passed as the first argument to VectorPrinting.init in every constructor.
     */
    private static final int NORMAL_PAPER_WIDTH = 384;


    /**
     * Builds the ticket document from a Passagens record, with impressaoReduzida fixed to false.
     * Apart from that flag it matches the five-argument constructor.
     */
    public ImpressaoBpeIngenico(Passagens passagem, BPeDadosEmissao dadosEmissao, Context context, boolean reimpressao) {
        this.context = context;
        // Block mode comes from the non-fiscal series. A null series or the value "-1" means BP-e,
        // and any other value, for example "3", means an electronic block. The flag is computed
        // before the next line because MontadaPassagemDocRetorno takes it as an argument.
        blocoEletronico = passagem.getSerieNaoFiscal() != null && !passagem.getSerieNaoFiscal().equals("-1");
        // Converts the Passagens row into the same VendaPassagemDocRetorno shape that the third
        // constructor receives ready-made, so that all print methods read one structure.
        this.passagem = Utilitario.MontadaPassagemDocRetorno(context, passagem, false, blocoEletronico);
        this.dadosEmissao = dadosEmissao;
        this.reimpressao = reimpressao;
        estabelecimentosDAO = new EstabelecimentosDAO(context);
        destacarInformacaoImpressao = Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "destacarInformacaoImpressao", false);
        // Every constructor initialises the vector renderer with the same width and the default
        // regular and bold typefaces before any addVectorText call. An instance built by any
        // constructor is therefore ready to render.
        VectorPrinting.init(NORMAL_PAPER_WIDTH, Typeface.DEFAULT, Typeface.DEFAULT_BOLD);
    }

    /**
     * Same as the first constructor, but forwards impressaoReduzida to MontadaPassagemDocRetorno.
     * This lets the caller ask for the reduced form of the assembled document.
     */
    public ImpressaoBpeIngenico(Passagens passagem, BPeDadosEmissao dadosEmissao, Context context, boolean reimpressao, boolean impressaoReduzida) {
        this.context = context;
        blocoEletronico = passagem.getSerieNaoFiscal() != null && !passagem.getSerieNaoFiscal().equals("-1");
        this.passagem = Utilitario.MontadaPassagemDocRetorno(context, passagem, impressaoReduzida, blocoEletronico);
        this.dadosEmissao = dadosEmissao;
        this.reimpressao = reimpressao;
        estabelecimentosDAO = new EstabelecimentosDAO(context);
        destacarInformacaoImpressao = Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "destacarInformacaoImpressao", false);
        VectorPrinting.init(NORMAL_PAPER_WIDTH, Typeface.DEFAULT, Typeface.DEFAULT_BOLD);
    }

    /**
     * Takes an already assembled sale document. The list must have at least one element, because
     * block mode is read from its first entry here.
     */
    public ImpressaoBpeIngenico(VendaPassagemDocRetorno passagem, BPeDadosEmissao dadosEmissao, Context context, boolean reimpressao) {
        this.passagem = passagem;
        this.context = context;
        // A non-null, non-empty block key marks an electronic block ticket. Here the test is on
        // the key rather than on the series used by the Passagens constructors.
        blocoEletronico = passagem.getListaPassagem().get(0).getChaveBloco() != null && !passagem.getListaPassagem().get(0).getChaveBloco().equals("");
        this.dadosEmissao = dadosEmissao;
        this.reimpressao = reimpressao;
        estabelecimentosDAO = new EstabelecimentosDAO(context);
        destacarInformacaoImpressao = Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "destacarInformacaoImpressao", false);
        VectorPrinting.init(NORMAL_PAPER_WIDTH, Typeface.DEFAULT, Typeface.DEFAULT_BOLD);
    }

    /**
     * Context-only instance for prints that do not read the ticket fields, namely the closing
     * report and the trip manifest. Block mode is fixed to false.
     */
    public ImpressaoBpeIngenico(Context context) {
        this.context = context;
        blocoEletronico = false;
        estabelecimentosDAO = new EstabelecimentosDAO(context);
        destacarInformacaoImpressao = Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "destacarInformacaoImpressao", false);
        VectorPrinting.init(NORMAL_PAPER_WIDTH, Typeface.DEFAULT, Typeface.DEFAULT_BOLD);
    }

    /**
     * Instance for the excess-baggage receipt. It does not read the destacarInformacaoImpressao
     * preference, so that flag keeps its default of false.
     */
    public ImpressaoBpeIngenico(ExcessoBagagens excessoBagagens, Result result, Context context) {
        this.context = context;
        blocoEletronico = false;
        this.excessoBagagens = excessoBagagens;
        this.result = result;
        estabelecimentosDAO = new EstabelecimentosDAO(context);
        VectorPrinting.init(NORMAL_PAPER_WIDTH, Typeface.DEFAULT, Typeface.DEFAULT_BOLD);
    }

    /**
     * Prints the auxiliary ticket. The order is: the establishment header, the fiscal banners,
     * trip data, the fare breakdown, payments, the access-key query, passenger identity, the
     * discount type, number and authorization, QR codes, messages, and the agent and version
     * footer. Success or failure is reported once through callback.onResponse with an empty
     * message.
     */
    @Override
    public void Imprimir(ImprimirCallback callback) {
        // Singleton printer whose queue collects everything added below. Nothing is printed until
        // start is called at the end of the method.
        final PrinterIngenico printer = PrinterIngenico.getInstance();
        long startTime = Calendar.getInstance().getTimeInMillis();
        // Read before the try block. If the document list is empty or passagem is null, the
        // exception leaves this method without the callback being called.
        ListaPassagem listaPassagem = passagem.getListaPassagem().get(0);
        try {
            // Four formats are reused throughout the method: a centred title, normal text, and
            // left- and centre-aligned highlight text. The two-argument VectorFormat constructor
            // takes no alignment, so the alignment field is set after it.
            VectorFormat vFormatTitleCenter = new VectorFormat(32, true);
            vFormatTitleCenter.alignment = Layout.Alignment.ALIGN_CENTER;
            VectorFormat vFormatNormalCenter = new VectorFormat(Layout.Alignment.ALIGN_CENTER);
            VectorFormat vFormatNormalLeft = new VectorFormat(Layout.Alignment.ALIGN_NORMAL);
            VectorFormat vFormatHighlightLeft = new VectorFormat(26, true);
            vFormatHighlightLeft.alignment = Layout.Alignment.ALIGN_NORMAL;
            VectorFormat vFormatHighlightCenter = new VectorFormat(26, true);
            vFormatHighlightCenter.alignment = Layout.Alignment.ALIGN_CENTER;
            // When the "estabEmissor" preference is on, the ticket's own establishment data is
            // printed first. The issuing-company block chosen below follows it, so two headers can
            // appear.
            if (Utilitario.LeBoolean(context, "parametros", "estabEmissor", false)) {
                printer.addVectorText(listaPassagem.getDadosEstabelecimento().getRazaoSocial(), vFormatHighlightCenter);
                printer.addVectorText(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(listaPassagem.getDadosEstabelecimento().getCnpj()), vFormatNormalCenter);
                printer.addVectorText("I.E.: " + listaPassagem.getDadosEstabelecimento().getIEstadual(), vFormatNormalCenter);
                printer.addVectorText(listaPassagem.getDadosEstabelecimento().getEndereco() + ", " + listaPassagem.getDadosEstabelecimento().getNumero(), vFormatNormalCenter);
                printer.addVectorText(listaPassagem.getDadosEstabelecimento().getBairro() + " " + listaPassagem.getDadosEstabelecimento().getNomeCidade() + "-" + listaPassagem.getDadosEstabelecimento().getUf(), vFormatNormalCenter);
            }
            // The header source is chosen in three tiers. With authorization data, the emitter
            // stored on the ticket is used. Otherwise the DAO is asked for the establishment in
            // preferences. If that lookup fails, the operator's company record is used.
            if (dadosEmissao != null) {
                printer.addVectorText(listaPassagem.getDadosEstabEmissor().getRazaoSocial(), vFormatTitleCenter);
                printer.addVectorText(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(listaPassagem.getDadosEstabEmissor().getCnpj()), vFormatNormalCenter);
                printer.addVectorText("I.E.: " + listaPassagem.getDadosEstabEmissor().getIEstadual(), vFormatNormalCenter);
                printer.addVectorText(listaPassagem.getDadosEstabEmissor().getEndereco() + ", " + listaPassagem.getDadosEstabEmissor().getNumero(), vFormatNormalCenter);
                printer.addVectorText(listaPassagem.getDadosEstabEmissor().getBairro() + " " + listaPassagem.getDadosEstabEmissor().getNomeCidade() + "-" + listaPassagem.getDadosEstabEmissor().getUf(), vFormatNormalCenter);
            } else {
                // The establishment id comes from the "idEstabelecimentoLinha" preference. It
                // defaults to the id of the operator's own establishment when that preference is
                // unset.
                DadosEstabelecimento dadosEstabelecimento = estabelecimentosDAO.retornaEstabelecimento(
                        Utilitario.LeInteiro(context, "Estabelecimento", "idEstabelecimentoLinha",
                                PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento()));
                if (dadosEstabelecimento != null) {
                    printer.addVectorText(dadosEstabelecimento.getRazaoSocial(), vFormatTitleCenter);
                    printer.addVectorText(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(dadosEstabelecimento.getCnpj()), vFormatNormalCenter);
                    printer.addVectorText("I.E.: " + dadosEstabelecimento.getIEstadual(), vFormatNormalCenter);
                    printer.addVectorText(dadosEstabelecimento.getEndereco() + ", " + dadosEstabelecimento.getNumero(), vFormatNormalCenter);
                    printer.addVectorText(dadosEstabelecimento.getBairro() + " " + dadosEstabelecimento.getNomeCidade() + "-" + dadosEstabelecimento.getUf(), vFormatNormalCenter);
                } else {
                    // Fallback when the DAO returns null. The company data of the logged-in
                    // operator from PassagemBO fills the same five header lines.
                    printer.addVectorText(PassagemBO.operadorGetInstance().getEmpresaXml().getRazaoSocial(), vFormatTitleCenter);
                    printer.addVectorText(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(PassagemBO.operadorGetInstance().getEmpresaXml().getCnpj()), vFormatNormalCenter);
                    printer.addVectorText("I.E.: " + PassagemBO.operadorGetInstance().getEmpresaXml().getIEstadual(), vFormatNormalCenter);
                    printer.addVectorText(PassagemBO.operadorGetInstance().getEmpresaXml().getEndereco() + ", " + PassagemBO.operadorGetInstance().getEmpresaXml().getNumero(), vFormatNormalCenter);
                    printer.addVectorText(PassagemBO.operadorGetInstance().getEmpresaXml().getBairro() + " " + PassagemBO.operadorGetInstance().getEmpresaXml().getNomeCidade() + "-" + PassagemBO.operadorGetInstance().getEmpresaXml().getUf(), vFormatNormalCenter);
                }
            }
            // Fiscal header lines are printed only for BP-e tickets; block tickets skip the
            // document title and both banners.
            if (!blocoEletronico) {
                printer.addVectorText("Documento Auxiliar de Bilhete de Passagem Eletronico", vFormatHighlightCenter);
                if (dadosEmissao == null) {
                    printer.addVectorText("EMITIDA EM CONTINGÊNCIA", vFormatHighlightCenter);
                    printer.addVectorText("Pendente de autorização", vFormatHighlightCenter);
                }
                // An environment value of 2 adds the homologation warning at the top. The footer
                // checks the same value again, so such tickets carry the warning twice.
                if (PassagemBO.parametrosaGetInstance().getAmbienteProducao() == 2) {
                    printer.addVectorText("EMITIDA EM AMBIENTE DE  HOMOLOGAÇÃO - SEM VALOR FISCAL", vFormatHighlightCenter);
                }
            }

            // Both branches print the same four lines and differ only in format. A change to one
            // branch's text should be repeated in the other.
            if (destacarInformacaoImpressao) {
                printer.addVectorText("Origem: " + listaPassagem.getOrigem() + "(" + listaPassagem.getUfOrigem() + ")", vFormatHighlightLeft);
                printer.addVectorText("Destino: " + listaPassagem.getDestino() + "(" + listaPassagem.getUfDestino() + ")", vFormatHighlightLeft);
                printer.addVectorText("Data: " + Utilitario.FormataData(listaPassagem.getDataPartida()) + " Horário: " + Utilitario.FormataHora(listaPassagem.getHoraPartida()), vFormatHighlightLeft);
                // A seat number of 99 is printed as an empty value, leaving only the "Poltrona:"
                // label.
                printer.addVectorText("Poltrona: " + (listaPassagem.getPoltrona() == 99 ? "" : listaPassagem.getPoltrona()) + " Plataforma: " + listaPassagem.getPlataforma(), vFormatHighlightLeft);
            } else {
                printer.addVectorText("Origem: " + listaPassagem.getOrigem() + "(" + listaPassagem.getUfOrigem() + ")", vFormatNormalLeft);
                printer.addVectorText("Destino: " + listaPassagem.getDestino() + "(" + listaPassagem.getUfDestino() + ")", vFormatNormalLeft);
                printer.addVectorText("Data: " + Utilitario.FormataData(listaPassagem.getDataPartida()) + " Horário: " + Utilitario.FormataHora(listaPassagem.getHoraPartida()), vFormatNormalLeft);
                printer.addVectorText("Poltrona: " + (listaPassagem.getPoltrona() == 99 ? "" : listaPassagem.getPoltrona()) + " Plataforma: " + listaPassagem.getPlataforma(), vFormatNormalLeft);
            }
            printer.addVectorText("Linha: " + listaPassagem.getCodigoLinha() + " - " + listaPassagem.getNomeLinha(), vFormatNormalLeft);
            printer.addVectorText(Utilitario.retornaDescTipoServico(listaPassagem.getTipoServico()), vFormatNormalLeft);
            double valorTotal;

            // Each fare component that is null becomes 0.00. This lets the sums below run without
            // unboxing a null.
            double tarifa = listaPassagem.getValorTarifa() == null ? 0.00 : listaPassagem.getValorTarifa();
            double pedagio = listaPassagem.getPedagio() == null ? 0.00 : listaPassagem.getPedagio();
            double taxaEmbarque = listaPassagem.getTaxaEmbarque() == null ? 0.00 : listaPassagem.getTaxaEmbarque();
            double seguro = listaPassagem.getSeguro() == null ? 0.00 : listaPassagem.getSeguro();
            // "Outros" folds three values into one line: excess baggage, surcharge and other
            // charges. For example, 10.00 + 2.50 + 0.00 gives 12.50.
            double outrosValores = (listaPassagem.getExecessoBagagem() == null ? 0.00 : listaPassagem.getExecessoBagagem()) +
                    (listaPassagem.getAcrescimo() == null ? 0.00 : listaPassagem.getAcrescimo()) + //somandos acrescimo
                    (listaPassagem.getOutros() == null ? 0.00 : listaPassagem.getOutros());
            double desconto = listaPassagem.getDesconto() == null ? 0.00 : listaPassagem.getDesconto();

            // The two-string form of addVectorText is used for label and value pairs. The values
            // are formatted by FormataValor with its second argument false.
            printer.addVectorText("Tarifa", Utilitario.FormataValor(tarifa, false));
            printer.addVectorText("Pedagio", Utilitario.FormataValor(pedagio, false));
            printer.addVectorText("Tx. Embarque", Utilitario.FormataValor(taxaEmbarque, false));
            printer.addVectorText("Seguro", Utilitario.FormataValor(seguro, false));
            printer.addVectorText("Outros", Utilitario.FormataValor(outrosValores, false));

            // The total excludes the discount. For example, fare 50 + toll 5 + boarding fee 3 +
            // insurance 2 + others 0 gives 60.00. A discount of 10 then makes "Valor a Pagar"
            // 50.00 on the line below.
            valorTotal = (tarifa + pedagio + taxaEmbarque + seguro + outrosValores);
            printer.addVectorText("Valor Total", Utilitario.FormataValor(valorTotal, false));
            printer.addVectorText("Desconto " + context.getString(R.string.prefixo), Utilitario.FormataValor(desconto, false));
            printer.addVectorText("Valor a Pagar " + context.getString(R.string.prefixo), Utilitario.FormataValor(valorTotal - desconto, false));

            // The first payment method is always printed. The second is printed only when its
            // amount is present and positive.
            printer.addVectorText("FORMA DE PAGAMENTO", vFormatHighlightLeft);
            printer.addVectorText(listaPassagem.getFormaPgto(), Utilitario.FormataValor(listaPassagem.getValorPgto(), false));
            // A positive second amount with a null second payment type would throw on toString.
            // The outer catch would then report failure.
            if ((listaPassagem.getValorPgto2() != null) && (listaPassagem.getValorPgto2() > 0)) {
                printer.addVectorText(listaPassagem.getFormaPgto2().toString(), Utilitario.FormataValor(listaPassagem.getValorPgto2(), false));
            }
            //Consulta chave acesso BPE
            if (!blocoEletronico) {
                // The query address comes from the ticket establishment's state, through
                // CaminhoBPe in Consulta mode for the current environment.
                printer.addVectorText("Consulte pela Chave de Acesso em", vFormatNormalLeft);
                // This reads getDadosEstabelecimento without the estabEmissor guard used in the
                // header. That establishment record must therefore be present on every BP-e
                // ticket.
                printer.addVectorText(Utilitario.CaminhoBPe(listaPassagem.getDadosEstabelecimento().getUf(), TipoCaminhoBPe.Consulta, PassagemBO.parametrosaGetInstance().getAmbienteProducao()), vFormatNormalLeft);
                // The printed access key is the authorized one when authorization data exists.
                // Otherwise it is the key stored on the ticket for contingency issue.
                if (dadosEmissao != null) {
                    printer.addVectorText(dadosEmissao.getChave(), vFormatNormalLeft);
                } else {
                    printer.addVectorText(listaPassagem.getChaveBPe(), vFormatNormalLeft);
                }
            }

            // A null or empty customer name prints the "not identified" banner and skips document
            // and CPF lines entirely.
            if (listaPassagem.getNomeCliente() != null && !listaPassagem.getNomeCliente().equals("")) {
                printer.addVectorText("PASSAGEIRO - NOME: " + listaPassagem.getNomeCliente(), vFormatNormalLeft);
                String labelDocumento;

                // Document type codes 2 to 5 have their own labels. Every other value, including
                // 1, is printed as RG.
                switch (listaPassagem.getTipoDocumento()) {
                    case 2:
                        labelDocumento = "Título de Eleitor";
                        break;
                    case 3:
                        labelDocumento = "Passaporte";
                        break;
                    case 4:
                        labelDocumento = "CNH";
                        break;
                    case 5:
                        labelDocumento = "Outros";
                        break;
                    default:
                        labelDocumento = "RG";
                        break;
                }
                printer.addVectorText("PASSAGEIRO - " + labelDocumento + ": " + listaPassagem.getDocCliente(), vFormatNormalLeft);
                // The CPF line appears only for a non-empty CPF and is formatted with FormataCPF.
                // The boarding coupon prints the CPF unformatted.
                if (listaPassagem.getCpfCliente() != null && !listaPassagem.getCpfCliente().equals("")) {
                    printer.addVectorText("PASSAGEIRO - " + context.getString(R.string.cpf) + ": " + Utilitario.FormataCPF(listaPassagem.getCpfCliente()), vFormatNormalLeft);
                }
            } else {
                printer.addVectorText("PASSAGEIRO NÃO IDENTIFICADO", vFormatHighlightCenter);
            }
            //Tipos de Desconto
            String tipoDesconto = "";
            // The passenger type code chooses the discount label. Type 0 gets "Tarifa Promocional"
            // only when the discount is above zero. Codes not listed, such as 6, 7 or 18, leave
            // the label empty. The same mapping is repeated in ImprimirCupomEmbarque, and both
            // must be kept in step.
            switch (listaPassagem.getTipoPassageiro()) {
                case 0:
                    if (desconto > 0) {
                        tipoDesconto = "Tarifa Promocional";
                    }
                    break;
                case 1:
                    tipoDesconto = "Idoso";
                    break;
                case 2:
                    tipoDesconto = "Deficiente";
                    break;
                case 3:
                    tipoDesconto = "Criança";
                    break;
                case 4:
                case 5:
                case 15:
                    tipoDesconto = "Profissional em Deslocamento";
                    break;
                case 8:
                case 14:
                    tipoDesconto = "Outros";
                    break;
                case 9:
                case 12:
                case 20:
                    tipoDesconto = "Estudante";
                    break;
                case 10:
                case 11:
                    tipoDesconto = "Jovem";
                    break;
                case 13:
                    tipoDesconto = "Animal Domestico";
                    break;
                case 16:
                    tipoDesconto = "Profissional da Empresa";
                    break;
                case 17:
                    tipoDesconto = "Acordo Coletivo";
                    break;
                case 19:
                    tipoDesconto = "Aposentado Pensionista";
                    break;
                case 21:
                    tipoDesconto = "VT";
                    break;
                case 22:
                    tipoDesconto = "Militar Forcas Armadas";
                    break;
                case 23:
                    tipoDesconto = "Oficial de Justiça";
                    break;

            }

            // An empty label means the discount line is omitted rather than printed blank.
            if (!(tipoDesconto.equals(""))) {
                printer.addVectorText("TIPO DE DESCONTO: " + tipoDesconto, vFormatNormalLeft);
            }

            // The ticket number goes through PadLeftZeros with width 9. Block tickets are labelled
            // "Bilhete:" and BP-e tickets "BPe nº".
            printer.addVectorText((blocoEletronico ? "Bilhete: " : "BPe nº ") + Utilitario.PadLeftZeros(listaPassagem.getNumPassagem().toString(), 9) + " Serie: " + listaPassagem.getSerieBloco(), vFormatHighlightLeft);
            // The authorized branch prints the protocol and authorization date. The emission time
            // is the current device time, not a stored value, so a reprint shows when it was
            // printed.
            if (dadosEmissao != null) {
                printer.addVectorText("Protocolo de Autorização: " + dadosEmissao.getProtocolo(), vFormatNormalLeft);
                printer.addVectorText("Data de Autorização: " + dadosEmissao.getDataAutorizacao(), vFormatNormalLeft);
                printer.addVectorText("Data Emissao: " + Utilitario.FormataDataHora(Utilitario.DataHoraAtual()), vFormatNormalLeft);
                // Unlike the header check, this warning does not look at block mode. It is printed
                // whenever authorization data exists and the environment is 2.
                if (PassagemBO.parametrosaGetInstance().getAmbienteProducao() == 2) {
                    printer.addVectorText("EMITIDA EM AMBIENTE DE  HOMOLOGAÇÃO - SEM VALOR FISCAL", vFormatHighlightCenter);
                }

                // The QR content is taken as-is from the authorization data. The numeric arguments
                // are the same in every QR call in this class.
                printer.addQrCode(1, 300, 2, dadosEmissao.getQrCode());
                // With "qrCodeMonitriip" on, a second QR code is added. Its content is the access
                // key followed by the string built by geraChaveMonitriip from the trip, fare and
                // discount fields.
                if (Utilitario.LeBoolean(context, "parametros", "qrCodeMonitriip", false)) {
                    printer.addText(0, "");
                    printer.addVectorText("LOG MONITRIIP", vFormatHighlightCenter);

                    String chaveMonitriip = Utilitario.geraChaveMonitriip(listaPassagem.getNumPassagem(), listaPassagem.getCodigoLinha(),
                            listaPassagem.getDataPartida(), listaPassagem.getHoraPartida(),
                            listaPassagem.getCodigoDesconto(), listaPassagem.getValorTarifa(), listaPassagem.getPercDesconto(), 0,
                            listaPassagem.getCodigoOrigem(), listaPassagem.getCodigoDestino());

                    // In the authorized branch the prefix is the authorized key. The contingency
                    // branch below uses the ticket's own BP-e key.
                    printer.addQrCode(1, 300, 2, dadosEmissao.getChave() + chaveMonitriip);
                }
            } else {
                // Without authorization data the ticket prints as issued in contingency. Block
                // tickets skip both contingency warnings and the homologation warning, but still
                // get the emission time and a QR code.
                printer.addVectorText("Data Emissao: " + Utilitario.FormataDataHora(Utilitario.DataHoraAtual()), vFormatNormalLeft);

                if (!blocoEletronico) {
                    printer.addVectorText("EMITIDA EM CONTINGÊNCIA", vFormatHighlightCenter);
                    printer.addVectorText("Pendente de autorização", vFormatHighlightCenter);
                }

                if (!blocoEletronico && PassagemBO.parametrosaGetInstance().getAmbienteProducao() == 2) {
                    printer.addVectorText("EMITIDA EM AMBIENTE DE  HOMOLOGAÇÃO - SEM VALOR FISCAL", vFormatHighlightCenter);
                }


                // Block tickets encode their block key directly. BP-e tickets encode the QR
                // address for the state and environment, followed by "chBPe=" and the key and then
                // "&tpAmb=" and the environment; with environment 2 the content ends in
                // "&tpAmb=2".
                String qrCode = blocoEletronico ? listaPassagem.getChaveBloco() : Utilitario.CaminhoBPe(listaPassagem.getDadosEstabelecimento().getUf(), TipoCaminhoBPe.QrCode, PassagemBO.parametrosaGetInstance().getAmbienteProducao()) + "chBPe=" + listaPassagem.getChaveBPe() + "&tpAmb=" + PassagemBO.parametrosaGetInstance().getAmbienteProducao();
                printer.addQrCode(1, 300, 2, qrCode);

                if (Utilitario.LeBoolean(context, "parametros", "qrCodeMonitriip", false)) {
                    printer.addText(0, "");
                    printer.addVectorText("LOG MONITRIIP", vFormatHighlightCenter);

                    String chaveMonitriip = Utilitario.geraChaveMonitriip(listaPassagem.getNumPassagem(), listaPassagem.getCodigoLinha(),
                            listaPassagem.getDataPartida(), listaPassagem.getHoraPartida(),
                            listaPassagem.getCodigoDesconto(), listaPassagem.getValorTarifa(), listaPassagem.getPercDesconto(), 0,
                            listaPassagem.getCodigoOrigem(), listaPassagem.getCodigoDestino());

                    // For block tickets this still uses getChaveBPe, not the block key used by the
                    // main QR code above.
                    printer.addQrCode(1, 300, 2, listaPassagem.getChaveBPe() + chaveMonitriip);
                }
                // Marks that the BP-e was issued offline; block tickets do not print it.
                if (!blocoEletronico) {
                    printer.addVectorText("Passsagem emitida sem acesso a internet", vFormatHighlightLeft);
                }
            }
            // The approximate-tax message is printed only when the tax object, its message and a
            // positive total are all present. A zero total hides the line.
            if ((listaPassagem.getImpostosAproximados() != null) &&
                    (listaPassagem.getImpostosAproximados().getMsgInpostoAprox() != null) &&
                    (listaPassagem.getImpostosAproximados().getImpostoTotal() > 0)) {
                printer.addVectorText(listaPassagem.getImpostosAproximados().getMsgInpostoAprox() +
                        " Fonte: " + listaPassagem.getImpostosAproximados().getFonte(), vFormatHighlightCenter);
            }

            // Passenger types 1 and 2, labelled Idoso and Deficiente above, get the notice about
            // arriving early to board. Accents are stripped before printing.
            if (listaPassagem.getTipoPassageiro() == 1 || listaPassagem.getTipoPassageiro() == 2) {
                printer.addVectorText(Utilitario.removerAcentos("O beneficiário de gratuidade deve comparecer ao ponto de embarque até 30(trinta) minutos antes da hora marcada para o início da viagem"), vFormatHighlightLeft);
            }

            // Up to three free-text messages and the customer-service text are each printed only
            // when non-null and non-empty, with accents removed.
            if ((listaPassagem.getMensagem1() != null) && (!listaPassagem.getMensagem1().isEmpty())) {
                printer.addVectorText(Utilitario.removerAcentos(listaPassagem.getMensagem1()), vFormatNormalCenter);
            }

            if ((listaPassagem.getMensagem2() != null) && (!listaPassagem.getMensagem2().isEmpty())) {
                printer.addVectorText(Utilitario.removerAcentos(listaPassagem.getMensagem2()), vFormatNormalCenter);
            }

            if ((listaPassagem.getMensagem3() != null) && (!listaPassagem.getMensagem3().isEmpty())) {
                printer.addVectorText(Utilitario.removerAcentos(listaPassagem.getMensagem3()), vFormatNormalCenter);
            }

            if ((listaPassagem.getSac() != null) && (!listaPassagem.getSac().isEmpty())) {
                printer.addVectorText(Utilitario.removerAcentos(listaPassagem.getSac()), vFormatNormalCenter);
            }

            // The agent name is the logged-in operator from PassagemBO, not a field of the ticket.
            printer.addVectorText("Agente: " + PassagemBO.operadorGetInstance().getNome(), vFormatHighlightCenter);
            if (reimpressao) {
                printer.addText(0, "");
                printer.addVectorText("Passagem reimpressa", vFormatHighlightCenter);
            }

            // The version text comes from the "NUMERACAO" preferences and prints empty when it is
            // unset. It is followed by five empty lines that end the receipt.
            printer.addText(0, "");
            printer.addVectorText("Versão: " + Utilitario.LeString(context, "NUMERACAO", "VERSAO", ""), vFormatNormalCenter);
            printer.addText(0, "");//linha vazia
            printer.addText(0, "");//linha vazia
            printer.addText(0, "");//linha vazia
            printer.addText(0, "");//linha vazia
            printer.addText(0, "");//linha vazia

            // Logs how many milliseconds it took to queue the layout, measured from startTime.
            Timber.d("Printer: Prepare done [" + (Calendar.getInstance().getTimeInMillis() - startTime) + "]ms");

            // Sends the queued content to the printer. The outcome arrives asynchronously in the
            // listener, so this method returns before printing ends.
            printer.start(new OnPrintListener.Stub() {
                @Override
                public void onFinish() throws RemoteException {
                    callback.onResponse(true, "");
                }

                @Override
                public void onError(int error) throws RemoteException {
                    // The printer's error code is discarded; the caller receives only false and an
                    // empty message.
                    callback.onResponse(false, "");
                }
            });
        } catch (Exception e) {
            // Any exception while building the layout is logged to Crashlytics with its message
            // and stack trace, then reported as a failed print.
            FirebaseCrashlytics.getInstance().log("Impressao Exception: " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            callback.onResponse(false, "");
        }
    }

    /**
     * Prints the non-fiscal boarding coupon. It covers the issuer header, the sale and trip data,
     * the discount type, the fare and ICMS values, payments, the passenger and boarding status,
     * the ticket number, messages and QR codes. The result goes to callback.onResponse as a single
     * boolean.
     */
    @Override
    public void ImprimirCupomEmbarque(ImprimirCupomEmbarqueCallback callback) {
        final PrinterIngenico printer = PrinterIngenico.getInstance();
        long startTime = Calendar.getInstance().getTimeInMillis();
        // Like Imprimir, the first list element is read before the try block. An empty list throws
        // to the caller without a callback.
        ListaPassagem listaPassagem = passagem.getListaPassagem().get(0);
        try {
            VectorFormat vFormatTitleCenter = new VectorFormat(32, true);
            vFormatTitleCenter.alignment = Layout.Alignment.ALIGN_CENTER;
            VectorFormat vFormatNormalCenter = new VectorFormat(Layout.Alignment.ALIGN_CENTER);
            VectorFormat vFormatHighlightLeft = new VectorFormat(26, true);
            vFormatHighlightLeft.alignment = Layout.Alignment.ALIGN_NORMAL;
            VectorFormat vFormatHighlightCenter = new VectorFormat(26, true);
            vFormatHighlightCenter.alignment = Layout.Alignment.ALIGN_CENTER;

            // The coupon starts with fixed "boarding coupon" and "non-fiscal" titles, before any
            // establishment data.
            printer.addVectorText("CUPOM EMBARQUE", vFormatHighlightCenter);
            printer.addVectorText("CUPOM NÃO FISCAL", vFormatHighlightCenter);
            // The optional ticket-establishment block here uses normal centred text, whereas
            // Imprimir prints the company name as highlight.
            if (Utilitario.LeBoolean(context, "parametros", "estabEmissor", false)) {
                printer.addVectorText(listaPassagem.getDadosEstabelecimento().getRazaoSocial(), vFormatNormalCenter);
                printer.addVectorText(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(listaPassagem.getDadosEstabelecimento().getCnpj()), vFormatNormalCenter);
                printer.addVectorText("I.E.: " + listaPassagem.getDadosEstabelecimento().getIEstadual(), vFormatNormalCenter);
                printer.addVectorText(listaPassagem.getDadosEstabelecimento().getEndereco() + ", " + listaPassagem.getDadosEstabelecimento().getNumero(), vFormatNormalCenter);
                printer.addVectorText(listaPassagem.getDadosEstabelecimento().getBairro() + " " + listaPassagem.getDadosEstabelecimento().getNomeCidade() + "-" + listaPassagem.getDadosEstabelecimento().getUf(), vFormatNormalCenter);
            }

            // The dashed text line separates the header blocks. It is added with addText rather
            // than the vector separator that the closing report uses.
            printer.addText(0, "_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _");

            // The header uses the same three-tier source as Imprimir (emitter, DAO lookup,
            // operator company), but every line is in normal format.
            if (dadosEmissao != null) {
                printer.addVectorText(listaPassagem.getDadosEstabEmissor().getRazaoSocial(), vFormatNormalCenter);
                printer.addVectorText(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(listaPassagem.getDadosEstabEmissor().getCnpj()), vFormatNormalCenter);
                printer.addVectorText("I.E.: " + listaPassagem.getDadosEstabEmissor().getIEstadual(), vFormatNormalCenter);
                printer.addVectorText(listaPassagem.getDadosEstabEmissor().getEndereco() + ", " + listaPassagem.getDadosEstabEmissor().getNumero(), vFormatNormalCenter);
                printer.addVectorText(listaPassagem.getDadosEstabEmissor().getBairro() + " " + listaPassagem.getDadosEstabEmissor().getNomeCidade() + "-" + listaPassagem.getDadosEstabEmissor().getUf(), vFormatNormalCenter);
            } else {
                DadosEstabelecimento dadosEstabelecimento = estabelecimentosDAO.retornaEstabelecimento(
                        Utilitario.LeInteiro(context, "Estabelecimento", "idEstabelecimentoLinha",
                                PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento()));
                if (dadosEstabelecimento != null) {
                    printer.addVectorText(dadosEstabelecimento.getRazaoSocial(), vFormatNormalCenter);
                    printer.addVectorText(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(dadosEstabelecimento.getCnpj()), vFormatNormalCenter);
                    printer.addVectorText("I.E.: " + dadosEstabelecimento.getIEstadual(), vFormatNormalCenter);
                    printer.addVectorText(dadosEstabelecimento.getEndereco() + ", " + dadosEstabelecimento.getNumero(), vFormatNormalCenter);
                    printer.addVectorText(dadosEstabelecimento.getBairro() + " " + dadosEstabelecimento.getNomeCidade() + "-" + dadosEstabelecimento.getUf(), vFormatNormalCenter);
                } else {
                    printer.addVectorText(PassagemBO.operadorGetInstance().getEmpresaXml().getRazaoSocial(), vFormatNormalCenter);
                    printer.addVectorText(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(PassagemBO.operadorGetInstance().getEmpresaXml().getCnpj()), vFormatNormalCenter);
                    printer.addVectorText("I.E.: " + PassagemBO.operadorGetInstance().getEmpresaXml().getIEstadual(), vFormatNormalCenter);
                    printer.addVectorText(PassagemBO.operadorGetInstance().getEmpresaXml().getEndereco() + ", " + PassagemBO.operadorGetInstance().getEmpresaXml().getNumero(), vFormatNormalCenter);
                    printer.addVectorText(PassagemBO.operadorGetInstance().getEmpresaXml().getBairro() + " " + PassagemBO.operadorGetInstance().getEmpresaXml().getNomeCidade() + "-" + PassagemBO.operadorGetInstance().getEmpresaXml().getUf(), vFormatNormalCenter);
                }
            }
            printer.addText(0, "_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _");
            // The sale date is printed as stored, without going through FormataData, unlike the
            // trip date below.
            printer.addVectorText("Data Venda: " + listaPassagem.getDataVenda(), vFormatNormalCenter);
            printer.addVectorText("Prefixo: " + listaPassagem.getIdLinha(), vFormatNormalCenter);
            printer.addVectorText("Linha: " + listaPassagem.getNomeLinha(), vFormatNormalCenter);
            // Origin and destination include the locality codes here. destacarInformacaoImpressao
            // chooses bold or normal, as on the ticket.
            if (destacarInformacaoImpressao) {
                printer.addVectorText("Origem: " + listaPassagem.getCodigoOrigem() + "-" + listaPassagem.getOrigem() + " UF: " + listaPassagem.getUfOrigem(), vFormatHighlightCenter);
                printer.addVectorText("Destino: " + listaPassagem.getCodigoDestino() + "-" + listaPassagem.getDestino() + " UF: " + listaPassagem.getUfDestino(), vFormatHighlightCenter);
            } else {
                printer.addVectorText("Origem: " + listaPassagem.getCodigoOrigem() + "-" + listaPassagem.getOrigem() + " UF: " + listaPassagem.getUfOrigem(), vFormatNormalCenter);
                printer.addVectorText("Destino: " + listaPassagem.getCodigoDestino() + "-" + listaPassagem.getDestino() + " UF: " + listaPassagem.getUfDestino(), vFormatNormalCenter);
            }
            printer.addVectorText("Data Viagem: " + Utilitario.FormataData(listaPassagem.getDataPartida()) + " Horário: " + Utilitario.FormataHora(listaPassagem.getHoraPartida()), vFormatHighlightCenter);
            // Seat 99 prints blank, as on the full ticket.
            printer.addVectorText("Poltrona: " + (listaPassagem.getPoltrona() == 99 ? "" : listaPassagem.getPoltrona()), vFormatHighlightCenter);
            printer.addVectorText(Utilitario.retornaDescTipoServico(listaPassagem.getTipoServico()), vFormatHighlightCenter);

            // The discount is needed before the type switch, because type 0 gets a label only when
            // it is positive.
            double desconto = listaPassagem.getDesconto() == null ? 0.00 : listaPassagem.getDesconto();
            String tipoDesconto = "";
            switch (listaPassagem.getTipoPassageiro()) {
                case 0:
                    if (desconto > 0) {
                        tipoDesconto = "Tarifa Promocional";
                    }
                    break;
                case 1:
                    tipoDesconto = "Idoso";
                    break;
                case 2:
                    tipoDesconto = "Deficiente";
                    break;
                case 3:
                    tipoDesconto = "Criança";
                    break;
                case 4:
                case 5:
                case 15:
                    tipoDesconto = "Profissional em Deslocamento";
                    break;
                case 8:
                case 14:
                    tipoDesconto = "Outros";
                    break;
                case 9:
                case 12:
                case 20:
                    tipoDesconto = "Estudante";
                    break;
                case 10:
                case 11:
                    tipoDesconto = "Jovem";
                    break;
                case 13:
                    tipoDesconto = "Animal Domestico";
                    break;
                case 16:
                    tipoDesconto = "Profissional da Empresa";
                    break;
                case 17:
                    tipoDesconto = "Acordo Coletivo";
                    break;
                case 19:
                    tipoDesconto = "Aposentado Pensionista";
                    break;
                case 21:
                    tipoDesconto = "VT";
                    break;
                case 22:
                    tipoDesconto = "Militar Forcas Armadas";
                    break;
                case 23:
                    tipoDesconto = "Oficial de Justiça";
                    break;

            }

            // Trip type 1 is printed as "Extra". A null or any other value is printed as "Normal".
            // The discount label is appended even when empty.
            if (listaPassagem.getTipoViagem() != null && listaPassagem.getTipoViagem() == 1) {
                printer.addVectorText("Tipo Viagem: Extra Tipo Pas.: " + tipoDesconto, vFormatNormalCenter);
            } else {
                printer.addVectorText("Tipo Viagem: Normal Tipo Pas.: " + tipoDesconto, vFormatNormalCenter);
            }
            // The number is printed unpadded here, unlike the nine-digit form on the ticket.
            printer.addVectorText("Serie: " + listaPassagem.getSerieBloco() + " Bilhete: " + listaPassagem.getNumPassagem(), vFormatNormalCenter);
            // A null discount reason prints an empty value instead of "null".
            printer.addVectorText("Motivo Desc.: " + (listaPassagem.getMotivoDesconto() == null ? "" : listaPassagem.getMotivoDesconto()), vFormatNormalCenter);
            printer.addText(0, "_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _");

            double tarifa = listaPassagem.getValorTarifa() == null ? 0.00 : listaPassagem.getValorTarifa();
            double pedagio = listaPassagem.getPedagio() == null ? 0.00 : listaPassagem.getPedagio();
            double taxaEmbarque = listaPassagem.getTaxaEmbarque() == null ? 0.00 : listaPassagem.getTaxaEmbarque();
            double seguro = listaPassagem.getSeguro() == null ? 0.00 : listaPassagem.getSeguro();
            double outrosValores = (listaPassagem.getExecessoBagagem() == null ? 0.00 : listaPassagem.getExecessoBagagem()) +
                    (listaPassagem.getAcrescimo() == null ? 0.00 : listaPassagem.getAcrescimo()) + //somandos acrescimo
                    (listaPassagem.getOutros() == null ? 0.00 : listaPassagem.getOutros());
            // A missing ICMS value prints the currency prefix resource followed by "0.00".
            // Otherwise the formatted value is followed by the rate in parentheses.
            String impostoIcms = listaPassagem.getValorIcms() == null ?
                    context.getString(R.string.prefixo) + "0.00" :
                    Utilitario.FormataValor(listaPassagem.getValorIcms()) + " (" + listaPassagem.getAliquotaIcms() + ")";

            // These lines use the one-argument FormataValor. The payment lines below pass false as
            // a second argument, as the ticket does.
            printer.addVectorText("Tarifa: " + Utilitario.FormataValor(tarifa), vFormatNormalCenter);
            printer.addVectorText("Desconto: " + Utilitario.FormataValor(desconto), vFormatNormalCenter);
            printer.addVectorText("ICMS: " + impostoIcms, vFormatNormalCenter);
            printer.addVectorText("Pedagio: " + Utilitario.FormataValor(pedagio), vFormatNormalCenter);
            printer.addVectorText("Taxa Embarq.: " + Utilitario.FormataValor(taxaEmbarque), vFormatNormalCenter);
            // The coupon total does not subtract the discount. For example, fare 50 + toll 5 + fee
            // 3 + insurance 2 + others 0 prints 60.00 even when a discount of 10 is shown above
            // it.
            printer.addVectorText("Valor Total: " + Utilitario.FormataValor(tarifa + pedagio + taxaEmbarque + seguro + outrosValores), vFormatNormalCenter);

            printer.addText(0, "_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _");
            printer.addVectorText("Forma de Pagamento", vFormatHighlightCenter);
            // Payment lines merge method and amount into one centred string instead of the label
            // and value pair used on the ticket.
            printer.addVectorText(listaPassagem.getFormaPgto() + ": " + Utilitario.FormataValor(listaPassagem.getValorPgto(), false), vFormatNormalCenter);
            if ((listaPassagem.getValorPgto2() != null) && (listaPassagem.getValorPgto2() > 0)) {
                printer.addVectorText(listaPassagem.getFormaPgto2().toString() + ": " + Utilitario.FormataValor(listaPassagem.getValorPgto2(), false), vFormatNormalCenter);
            }
            printer.addText(0, "_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _");

            if (listaPassagem.getNomeCliente() != null && !listaPassagem.getNomeCliente().equals("")) {
                // The "naoEmbarque" preference flips the status after the name between "NAO
                // EMBARQUE" and "EMBARCADO". The CPF below is printed unformatted.
                printer.addVectorText("Passageiro: " + listaPassagem.getNomeCliente() + " - " + (Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "naoEmbarque", false) ? "NAO EMBARQUE" : "EMBARCADO"), vFormatNormalCenter);
                printer.addVectorText("Documento: " + listaPassagem.getDocCliente(), vFormatNormalCenter);
                if (listaPassagem.getCpfCliente() != null && !listaPassagem.getCpfCliente().equals("")) {
                    printer.addVectorText(context.getString(R.string.cpf) + ": " + listaPassagem.getCpfCliente(), vFormatNormalCenter);
                }
            } else {
                printer.addVectorText("Passageiro não identificado", vFormatNormalCenter);
            }
            printer.addVectorText("Agente: " + PassagemBO.operadorGetInstance().getNome(), vFormatNormalCenter);
            // The tax message prints whenever it exists. A positive total only adds an empty line
            // before it, which differs from the ticket, where a zero total hides the message.
            if (listaPassagem.getImpostosAproximados() != null && listaPassagem.getImpostosAproximados().getMsgInpostoAprox() != null) {
                if (listaPassagem.getImpostosAproximados().getImpostoTotal() > 0) {
                    printer.addText(0, "");
                }
                printer.addVectorText(listaPassagem.getImpostosAproximados().getMsgInpostoAprox() +
                        " Fonte: " + listaPassagem.getImpostosAproximados().getFonte(), vFormatNormalCenter);
            }
            printer.addText(0, "");

            // Block tickets use "Bilhete:" and BP-e tickets "BPe nº". The current device date and
            // time follow on the next line.
            printer.addVectorText((blocoEletronico ? "Bilhete: " : "BPe nº ") + listaPassagem.getNumPassagem() + " Série: " + listaPassagem.getSerieBloco(), vFormatNormalCenter);
            printer.addVectorText(Utilitario.FormataDataHora(Utilitario.DataHoraAtual()), vFormatNormalCenter);
            printer.addText(0, "");

            // Same gratuity notice as the ticket, for passenger types 1 and 2.
            if (listaPassagem.getTipoPassageiro() == 1 || listaPassagem.getTipoPassageiro() == 2) {
                printer.addVectorText(Utilitario.removerAcentos("O beneficiário de gratuidade deve comparecer ao ponto de embarque até 30(trinta) minutos antes da hora marcada para o início da viagem"), vFormatHighlightLeft);
            }

            if ((listaPassagem.getMensagem1() != null) && (!listaPassagem.getMensagem1().isEmpty())) {
                printer.addVectorText(Utilitario.removerAcentos(listaPassagem.getMensagem1()), vFormatNormalCenter);
            }

            if ((listaPassagem.getMensagem2() != null) && (!listaPassagem.getMensagem2().isEmpty())) {
                printer.addVectorText(Utilitario.removerAcentos(listaPassagem.getMensagem2()), vFormatNormalCenter);
            }

            if ((listaPassagem.getMensagem3() != null) && (!listaPassagem.getMensagem3().isEmpty())) {
                printer.addVectorText(Utilitario.removerAcentos(listaPassagem.getMensagem3()), vFormatNormalCenter);
            }
            printer.addText(0, "");

            // The QR logic mirrors the end of Imprimir. The authorized QR is used when
            // authorization data exists. Otherwise the block key or the locally built query URL is
            // used, and an optional Monitriip QR code is added in both cases.
            if (dadosEmissao != null) {
                printer.addQrCode(1, 300, 2, dadosEmissao.getQrCode());
                if (Utilitario.LeBoolean(context, "parametros", "qrCodeMonitriip", false)) {
                    printer.addText(0, "");
                    printer.addVectorText("LOG MONITRIIP", vFormatHighlightCenter);

                    String chaveMonitriip = Utilitario.geraChaveMonitriip(listaPassagem.getNumPassagem(), listaPassagem.getCodigoLinha(),
                            listaPassagem.getDataPartida(), listaPassagem.getHoraPartida(),
                            listaPassagem.getCodigoDesconto(), listaPassagem.getValorTarifa(), listaPassagem.getPercDesconto(), 0,
                            listaPassagem.getCodigoOrigem(), listaPassagem.getCodigoDestino());

                    printer.addQrCode(1, 300, 2, dadosEmissao.getChave() + chaveMonitriip);
                }
            } else {
                // The contingency QR content is built the same way as in Imprimir; a change to the
                // URL format must be made in both places.
                String qrCode = blocoEletronico ? listaPassagem.getChaveBloco() : Utilitario.CaminhoBPe(listaPassagem.getDadosEstabelecimento().getUf(), TipoCaminhoBPe.QrCode, PassagemBO.parametrosaGetInstance().getAmbienteProducao()) + "chBPe=" + listaPassagem.getChaveBPe() + "&tpAmb=" + PassagemBO.parametrosaGetInstance().getAmbienteProducao();
                printer.addQrCode(1, 300, 2, qrCode);
                if (Utilitario.LeBoolean(context, "parametros", "qrCodeMonitriip", false)) {
                    printer.addText(0, "");
                    printer.addVectorText("LOG MONITRIIP", vFormatHighlightCenter);

                    String chaveMonitriip = Utilitario.geraChaveMonitriip(listaPassagem.getNumPassagem(), listaPassagem.getCodigoLinha(),
                            listaPassagem.getDataPartida(), listaPassagem.getHoraPartida(),
                            listaPassagem.getCodigoDesconto(), listaPassagem.getValorTarifa(), listaPassagem.getPercDesconto(), 0,
                            listaPassagem.getCodigoOrigem(), listaPassagem.getCodigoDestino());

                    printer.addQrCode(1, 300, 2, listaPassagem.getChaveBPe() + chaveMonitriip);
                }
            }

            // The reprint label says "Cupom reimpresso" here, while the ticket says "Passagem
            // reimpressa".
            if (reimpressao) {
                printer.addText(0, "");
                printer.addVectorText("Cupom reimpresso", vFormatHighlightCenter);
            }

            printer.addText(0, "");//linha vazia
            printer.addText(0, "");//linha vazia
            printer.addText(0, "");//linha vazia
            printer.addText(0, "");//linha vazia
            printer.addText(0, "");//linha vazia

            Timber.d("Printer: Prepare done [" + (Calendar.getInstance().getTimeInMillis() - startTime) + "]ms");

            // Only a boolean reaches the caller; the printer error code is ignored.
            printer.start(new OnPrintListener.Stub() {

                @Override
                public void onFinish() throws RemoteException {
                    callback.onResponse(true);
                }

                @Override
                public void onError(int error) throws RemoteException {
                    callback.onResponse(false);
                }
            });
        } catch (Exception e) {
            // Unlike Imprimir, a layout exception here is not logged; the caller only receives
            // false.
            callback.onResponse(false);
        }
    }

    /**
     * Prints a short boarding coupon. It shows the number, dates, line, an itemised fare with a
     * net total, the passenger, the route and seat, the agency name and the agent. It has no
     * establishment header, payment lines or QR code.
     */
    @Override
    public void ImprimirCupomEmbarqueResumido(ImprimirCupomEmbarqueResumidoCallback callback) {
        final PrinterIngenico printer = PrinterIngenico.getInstance();
        long startTime = Calendar.getInstance().getTimeInMillis();
        ListaPassagem listaPassagem = passagem.getListaPassagem().get(0);
        try {
            VectorFormat vFormatTitleCenter = new VectorFormat(32, true);
            vFormatTitleCenter.alignment = Layout.Alignment.ALIGN_CENTER;
            VectorFormat vFormatNormalCenter = new VectorFormat(Layout.Alignment.ALIGN_CENTER);
            VectorFormat vFormatHighlightLeft = new VectorFormat(26, true);
            vFormatHighlightLeft.alignment = Layout.Alignment.ALIGN_NORMAL;
            VectorFormat vFormatHighlightCenter = new VectorFormat(26, true);
            vFormatHighlightCenter.alignment = Layout.Alignment.ALIGN_CENTER;

            printer.addVectorText("CUPOM EMBARQUE", vFormatHighlightCenter);
            printer.addVectorText("CUPOM NÃO FISCAL", vFormatHighlightCenter);

            // Series and number come first, right after the titles. The emission time is the
            // current device time.
            printer.addVectorText("Serie: " + listaPassagem.getSerieBloco() + " Bilhete: " + listaPassagem.getNumPassagem(), vFormatNormalCenter);
            printer.addVectorText("Data Viagem: " + Utilitario.FormataData(listaPassagem.getDataPartida()) + " " + Utilitario.FormataHora(listaPassagem.getHoraPartida()), vFormatNormalCenter);
            printer.addVectorText("Data Emissao: " + Utilitario.FormataDataHora(Utilitario.DataHoraAtual()), vFormatNormalCenter);
            printer.addVectorText("Prefixo: " + listaPassagem.getIdLinha(), vFormatNormalCenter);
            printer.addVectorText("Linha: " + listaPassagem.getNomeLinha(), vFormatNormalCenter);

            // Null fare components count as zero, as in the other ticket prints.
            double tarifa = listaPassagem.getValorTarifa() == null ? 0.00 : listaPassagem.getValorTarifa();
            double pedagio = listaPassagem.getPedagio() == null ? 0.00 : listaPassagem.getPedagio();
            double taxaEmbarque = listaPassagem.getTaxaEmbarque() == null ? 0.00 : listaPassagem.getTaxaEmbarque();
            double seguro = listaPassagem.getSeguro() == null ? 0.00 : listaPassagem.getSeguro();
            double outrosValores = (listaPassagem.getExecessoBagagem() == null ? 0.00 : listaPassagem.getExecessoBagagem()) +
                    (listaPassagem.getAcrescimo() == null ? 0.00 : listaPassagem.getAcrescimo()) + //somandos acrescimo
                    (listaPassagem.getOutros() == null ? 0.00 : listaPassagem.getOutros());
            double desconto = listaPassagem.getDesconto() == null ? 0.00 : listaPassagem.getDesconto();
            // Unlike the full coupon, this total subtracts the discount. For example, 50 + 5 + 3 +
            // 2 + 0 - 10 prints 50.00.
            double total = tarifa + pedagio + taxaEmbarque + seguro + outrosValores - desconto;

            printer.addVectorText("Tarifa: " + Utilitario.FormataValor(tarifa), vFormatNormalCenter);
            printer.addVectorText("Taxa Embarque: " + Utilitario.FormataValor(taxaEmbarque), vFormatNormalCenter);
            printer.addVectorText("Pedágio: " + Utilitario.FormataValor(pedagio), vFormatNormalCenter);
            printer.addVectorText("Seguro: " + Utilitario.FormataValor(seguro), vFormatNormalCenter);
            printer.addVectorText("Outros: " + Utilitario.FormataValor(outrosValores), vFormatNormalCenter);
            printer.addVectorText("Desconto: " + Utilitario.FormataValor(desconto), vFormatNormalCenter);
            printer.addVectorText("Total: " + Utilitario.FormataValor(total), vFormatNormalCenter);

            // A null or empty name prints the unaccented "nao identificado" text.
            if (listaPassagem.getNomeCliente() != null && !listaPassagem.getNomeCliente().equals("")) {
                printer.addVectorText("Passageiro: " + listaPassagem.getNomeCliente(), vFormatNormalCenter);
            } else {
                printer.addVectorText("Passageiro nao identificado", vFormatNormalCenter);
            }
            printer.addVectorText("Origem: " + listaPassagem.getCodigoOrigem() + " - " + listaPassagem.getOrigem(), vFormatNormalCenter);
            printer.addVectorText("Destino: " + listaPassagem.getCodigoDestino() + " - " + listaPassagem.getDestino(), vFormatNormalCenter);
            // The raw seat value is printed here, so 99 is not blanked as it is on the other
            // prints.
            printer.addVectorText("Poltrona: " + listaPassagem.getPoltrona(), vFormatNormalCenter);

            // The agency is the nome fantasia of the establishment found through the preference
            // id. It falls back to the operator company's nome fantasia when the lookup returns
            // null.
            DadosEstabelecimento dadosEstabelecimento = estabelecimentosDAO.retornaEstabelecimento(
                    Utilitario.LeInteiro(context, "Estabelecimento", "idEstabelecimentoLinha",
                            PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento()));
            if (dadosEstabelecimento != null) {
                printer.addVectorText("Agência: " + dadosEstabelecimento.getNomeFantasia(), vFormatNormalCenter);
            } else {
                printer.addVectorText("Agência: " + PassagemBO.operadorGetInstance().getEmpresaXml().getNomeFantasia(), vFormatNormalCenter);
            }

            printer.addVectorText("Agente: " + PassagemBO.operadorGetInstance().getNome(), vFormatNormalCenter);
            // Reprints add "Cupom reimpresso" after the agent line, before the five closing empty
            // lines.
            if (reimpressao) {
                printer.addText(0, "");
                printer.addVectorText("Cupom reimpresso", vFormatHighlightCenter);
            }

            printer.addText(0, "");//linha vazia
            printer.addText(0, "");//linha vazia
            printer.addText(0, "");//linha vazia
            printer.addText(0, "");//linha vazia
            printer.addText(0, "");//linha vazia

            Timber.d("Printer: Prepare done [" + (Calendar.getInstance().getTimeInMillis() - startTime) + "]ms");

            // Success and failure map to onResponse true and false. Exceptions during layout also
            // give false.
            printer.start(new OnPrintListener.Stub() {

                @Override
                public void onFinish() throws RemoteException {
                    callback.onResponse(true);
                }

                @Override
                public void onError(int error) throws RemoteException {
                    callback.onResponse(false);
                }
            });
        } catch (Exception e) {
            // Layout exceptions are swallowed here and reported only as false, without logging.
            callback.onResponse(false);
        }
    }

    /**
     * Prints the operator closing report in the copy given by via. It lists cash-register and
     * operator data, series ranges, vouchers, reprints, per-trip payment tables, totals by payment
     * method, passenger-type totals, commission, excess baggage and unsynchronised boardings. The
     * result is stored in the "FECHAMENTO"/"PERMITEFECHAMENTO" preference and passed to the
     * callback.
     */
    @Override
    public void ImprimirFechamento(FechamentoOperador fechamentoOperador, int via, String versao, ImprimirFechamentoCallback callback) {
        String nomeEmpresa;
        // The lookup runs outside the try block. A failure here, or in the operator singleton,
        // throws to the caller without the callback or the preference write.
        DadosEstabelecimento dadosEstabelecimento = estabelecimentosDAO.retornaEstabelecimento(
                Utilitario.LeInteiro(context, "Estabelecimento", "idEstabelecimentoLinha",
                        PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento()));
        // The title falls back to the operator establishment's nome fantasia when the DAO finds
        // nothing or when the quantity list is empty. The size check needs getQtdPassagens to be
        // non-null.
        if (dadosEstabelecimento == null || fechamentoOperador.getQtdPassagens().size() <= 0) {
            nomeEmpresa = PassagemBO.operadorGetInstance().getEstabelecimentoXml().getNomeFantasia();
        } else {
            nomeEmpresa = dadosEstabelecimento.getNomeFantasia();
        }

        // From here on, any exception clears PERMITEFECHAMENTO and reports false.
        try {
            final PrinterIngenico printer = PrinterIngenico.getInstance();
            long startTime = Calendar.getInstance().getTimeInMillis();
            VectorFormat vFormatTitleCenter = new VectorFormat(32, true);
            vFormatTitleCenter.alignment = Layout.Alignment.ALIGN_CENTER;
            VectorFormat vFormatNormalCenter = new VectorFormat(Layout.Alignment.ALIGN_CENTER);
            VectorFormat vFormatNormalLeft = new VectorFormat(Layout.Alignment.ALIGN_NORMAL);
            VectorFormat vFormatHighlightLeft = new VectorFormat(26, true);
            vFormatHighlightLeft.alignment = Layout.Alignment.ALIGN_NORMAL;
            VectorFormat vFormatHighlightCenter = new VectorFormat(26, true);
            vFormatHighlightCenter.alignment = Layout.Alignment.ALIGN_CENTER;

            // Vector separators frame the title block; the tables further down use 32-character
            // text rules instead.
            printer.addVectorText(nomeEmpresa, vFormatTitleCenter);
            printer.addVectorSeparator();
            printer.addVectorText("Fechamento Operador", vFormatHighlightCenter);
            printer.addVectorSeparator();
            // A via of 0 prints the operator's copy; every other value prints the company's copy.
            printer.addVectorText(via == 0 ? "Via Operador" : "Via Empresa", vFormatNormalLeft);
            printer.addVectorSeparator();

            printer.addVectorText("Caixa: " + fechamentoOperador.getIdCaixa(), vFormatNormalLeft);
            printer.addVectorText("Data Abertura: " + Utilitario.FormataDataHora(fechamentoOperador.getDataAbertura()), vFormatNormalLeft);
            // The opening time uses the full date-time format and the closing time the format
            // without seconds.
            printer.addVectorText("Data Fechamento:" + Utilitario.FormataDataHoraSemSegundos(fechamentoOperador.getDataFechamento()), vFormatNormalLeft);
            // With the "relatorioCaixa" preference on, the movement date line is omitted.
            if (!(Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "relatorioCaixa", false))) {
                printer.addVectorText("Data Movimento: " + fechamentoOperador.getDataMovimento(), vFormatNormalLeft);
            }
            printer.addVectorText("Operador: " + fechamentoOperador.getIdOperador() + " - " + fechamentoOperador.getOperador(), vFormatNormalLeft);

            // The series, quantity, first and last number lists are read by the same index. Each
            // of the other three must be at least as long as getSeries, or get(i) throws and the
            // whole report fails.
            for (int i = 0; i < fechamentoOperador.getSeries().size(); i++) {
                printer.addVectorText("Serie: " + fechamentoOperador.getSeries().get(i), vFormatNormalLeft);
                printer.addVectorText("Qtd. Passagens: " + fechamentoOperador.getQtdPassagens().get(i) + " de " +
                        fechamentoOperador.getPassInicial().get(i) + " a " +
                        fechamentoOperador.getPassFinal().get(i), vFormatNormalLeft);
            }
            // Only the first excess-baggage record's count is printed; an empty list prints "0".
            printer.addVectorText(Utilitario.removerAcentos("Qtd. Excessos de Bagagens: " +
                    (fechamentoOperador.getListaExcessoBagagem().size() > 0 ?
                            fechamentoOperador.getListaExcessoBagagem().get(0).getQtdExcessosBagagens() : "0")), vFormatNormalLeft);

            // The confirmed-boardings count is kept in the "NUMERACAO"/"QTDEMBARQUE" preference,
            // and the line is added only when it is above zero.
            if (Utilitario.LeInteiro(context, "NUMERACAO", "QTDEMBARQUE", 0) > 0) {
                printer.addText(0, "Qtd. Embarques confirmados: " + Utilitario.LeInteiro(context, "NUMERACAO", "QTDEMBARQUE", 0));
            }

            // The voucher total line appears only when at least one voucher was printed.
            if (fechamentoOperador.getTotalVouchers() > 0) {
                printer.addText(0, "Vouchers Impressos: " + fechamentoOperador.getTotalVouchers());
            }
            // With "DesmembrarVoucherImpEstabelecimento" on, one line per establishment follows
            // with its voucher quantity, prefixed by ">".
            if (Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "DesmembrarVoucherImpEstabelecimento", false)) {
                for (VoucherEstab voucherEstab : fechamentoOperador.getListaVoucherEstab()) {
                    printer.addText(0, "> Estab " + voucherEstab.getIdEstabelecimento() + ": " + voucherEstab.getQtd());
                }
            }

            printer.addVectorSeparator();
            // The reprint table prints only for a non-null, non-empty list. Its columns are padded
            // to 8, 8, 9 and 7 characters, which matches the 7+1+7+1+8+1+7 underscore rule of 32
            // characters when no value is longer.
            if (fechamentoOperador.getListaReimpressao() != null && fechamentoOperador.getListaReimpressao().size() > 0) {
                printer.addText(0, "");//linha vazia
                printer.addVectorText("Passagens Reimpressas", vFormatHighlightCenter);
                printer.addText(0, " Estab.  Serie   Numero    Qtd  ");
                printer.addText(0, "_______ _______ ________ _______");
                for (PassagensReimpressa passagensReimpressa : fechamentoOperador.getListaReimpressao()) {
                    // Establishment, series and number are padded on the right with spaces, and
                    // the quantity is padded on the left with zeros, to fill the 7-character
                    // column.
                    printer.addText(0, Utilitario.PadRightSpaces(Integer.toString(passagensReimpressa.getIdEstabelecimento()), 8) +
                            Utilitario.PadRightSpaces(passagensReimpressa.getSerie(), 8) +
                            Utilitario.PadRightSpaces(Integer.toString(passagensReimpressa.getNumPassagem()), 9) +
                            Utilitario.PadLeftZeros(Integer.toString(passagensReimpressa.getQtd()), 7));
                }
            }

            // A null trip list skips the "Passagens" section entirely, while an empty list still
            // prints its title.
            if (fechamentoOperador.getListaViagensFechmento() != null) {
                printer.addText(0, "");//linha vazia
                printer.addVectorText("Passagens", vFormatHighlightCenter);
                for (ViagensFechmento viagensFechmento : fechamentoOperador.getListaViagensFechmento()) {
                    printer.addText(0, "");//linha vazia

                    // setFontSpec sets the printer's text size settings before the fixed-width
                    // rows, which are added with addText.
                    setFontSpec(FONT_SIZE_NORMAL);
                    printer.addVectorText(viagensFechmento.getDescViagem(), vFormatNormalLeft);
                    // The payment tables use three columns of 19, 3 and 10 characters. They add up
                    // to the 32 characters of the "18 + 3 + 9" underscore rule with its two
                    // spaces, as long as no value is longer.
                    printer.addText(0, " Forma Pagamento   Qtd   Valor  ");
                    printer.addText(0, "__________________ ___ _________");
                    for (FormaPgto formaPgto : viagensFechmento.getListaFormaPgto()) {
                        // Each row pads the description plus ": " on the right to 19 characters,
                        // the quantity with zeros to 3, and the formatted value with spaces to 10.
                        printer.addText(0, Utilitario.PadRightSpaces(formaPgto.getDescricao() + ": ", 19) +
                                Utilitario.PadLeftZeros(String.valueOf(formaPgto.getQtd()), 3) +
                                Utilitario.PadLeftSpaces(Utilitario.FormataValor(formaPgto.getValor()), 10));
                    }
                    printer.addText(0, "__________________ ___ _________");
                    // The trip's total row follows the rule and uses the same 19/3/10 layout as
                    // the rows above.
                    printer.addText(0, Utilitario.PadRightSpaces(viagensFechmento.getTotalViagem().getDescricao() + ": ", 19) +
                            Utilitario.PadLeftZeros(String.valueOf(viagensFechmento.getTotalViagem().getQtd()), 3) +
                            Utilitario.PadLeftSpaces(Utilitario.FormataValor(viagensFechmento.getTotalViagem().getValor()), 10));
                }
            }
            printer.addText(0, "");//linha vazia
            printer.addText(0, "__________________ ___ _________");
            // Each payment-method total prints only when its value is above zero. The value is not
            // checked for null, so all eight totals must be set on fechamentoOperador.
            if (fechamentoOperador.getTotalFechamentoDinheiro().getValor() > 0) {
                printer.addText(0, Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoDinheiro().getDescricao() + ": ", 19) +
                        Utilitario.PadLeftZeros(String.valueOf(fechamentoOperador.getTotalFechamentoDinheiro().getQtd()), 3) +
                        Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoDinheiro().getValor()), 10));
            }
            if (fechamentoOperador.getTotalFechamentoVT().getValor() > 0) {
                printer.addText(0, Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoVT().getDescricao() + ": ", 19) +
                        Utilitario.PadLeftZeros(String.valueOf(fechamentoOperador.getTotalFechamentoVT().getQtd()), 3) +
                        Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoVT().getValor()), 10));
            }
            if (fechamentoOperador.getTotalFechamentoVoucher().getValor() > 0) {
                printer.addText(0, Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoVoucher().getDescricao() + ": ", 19) +
                        Utilitario.PadLeftZeros(String.valueOf(fechamentoOperador.getTotalFechamentoVoucher().getQtd()), 3) +
                        Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoVoucher().getValor()), 10));
            }
            if (fechamentoOperador.getTotalFechamentoCartao().getValor() > 0) {
                printer.addText(0, Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoCartao().getDescricao() + ": ", 19) +
                        Utilitario.PadLeftZeros(String.valueOf(fechamentoOperador.getTotalFechamentoCartao().getQtd()), 3) +
                        Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoCartao().getValor()), 10));
            }
            if (fechamentoOperador.getTotalFechamentoCartaoDebito().getValor() > 0) {
                printer.addText(0, Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoCartaoDebito().getDescricao() + ": ", 19) +
                        Utilitario.PadLeftZeros(String.valueOf(fechamentoOperador.getTotalFechamentoCartaoDebito().getQtd()), 3) +
                        Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoCartaoDebito().getValor()), 10));
            }
            if (fechamentoOperador.getTotalFechamentoCortesia().getValor() > 0) {
                printer.addText(0, Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoCortesia().getDescricao() + ": ", 19) +
                        Utilitario.PadLeftZeros(String.valueOf(fechamentoOperador.getTotalFechamentoCortesia().getQtd()), 3) +
                        Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoCortesia().getValor()), 10));
            }
            if (fechamentoOperador.getTotalFechamentoOtimo().getValor() > 0) {
                printer.addText(0, Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoOtimo().getDescricao() + ": ", 19) +
                        Utilitario.PadLeftZeros(String.valueOf(fechamentoOperador.getTotalFechamentoOtimo().getQtd()), 3) +
                        Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoOtimo().getValor()), 10));
            }
            if (fechamentoOperador.getTotalFechamentoPIX().getValor() > 0) {
                printer.addText(0, Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoPIX().getDescricao() + ": ", 19) +
                        Utilitario.PadLeftZeros(String.valueOf(fechamentoOperador.getTotalFechamentoPIX().getQtd()), 3) +
                        Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoPIX().getValor()), 10));
            }
            // The grand total is highlighted only when there is no excess baggage. With excess
            // present it prints as plain text, and the combined total further down is highlighted
            // instead.
            if (fechamentoOperador.getListaExcessoBagagem() != null && fechamentoOperador.getListaExcessoBagagem().size() > 0) {
                printer.addText(0, Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamento().getDescricao() + ": ", 19) +
                        Utilitario.PadLeftZeros(String.valueOf(fechamentoOperador.getTotalFechamento().getQtd()), 3) +
                        Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamento().getValor()), 10));
            } else {
                // Same 19/3/10 columns as the other totals, but rendered through addVectorText, so
                // the alignment depends on the vector renderer's spacing.
                printer.addVectorText(Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamento().getDescricao() + ": ", 19)
                        + Utilitario.PadLeftZeros(String.valueOf(fechamentoOperador.getTotalFechamento().getQtd()), 3)
                        + Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamento().getValor()), 10), vFormatHighlightLeft);
            }

            // Passenger-type totals are printed only for a non-empty list, between two full-width
            // rules.
            if (fechamentoOperador.getListaTotalTipoPassageiro() != null && fechamentoOperador.getListaTotalTipoPassageiro().size() > 0) {
                printer.addText(0, "________________________________");
                float totalValor = 0;
                int totalPassageiro = 0;
                // The loop adds up quantities and values to print a final "TOTAL PASSAGENS" row.
                // For example, types with 3 for 150.00 and 2 for 40.00 give 005 and 190.00.
                for (TotalTipoPassageiro tipoPassageiro : fechamentoOperador.getListaTotalTipoPassageiro()) {
                    printer.addText(0, Utilitario.PadRightSpaces(tipoPassageiro.getNomeTipoPassageiro() + ": ", 19) +
                            Utilitario.PadLeftZeros(String.valueOf(tipoPassageiro.getQtdTipoPassageiro()), 3) +
                            Utilitario.PadLeftSpaces(Utilitario.FormataValor(tipoPassageiro.getTotalTipoPassageiro()), 10));
                    totalPassageiro += tipoPassageiro.getQtdTipoPassageiro();
                    // Values are added as float, so the sum can differ by fractions of a cent from
                    // adding the same values in double.
                    totalValor += tipoPassageiro.getTotalTipoPassageiro();
                }
                printer.addText(0, Utilitario.PadRightSpaces("TOTAL PASSAGENS: ", 19) +
                        Utilitario.PadLeftZeros(String.valueOf(totalPassageiro), 3) +
                        Utilitario.PadLeftSpaces(Utilitario.FormataValor(totalValor), 10));
                printer.addText(0, "________________________________");
            }

            // A commission is printed only when the operator's rate is above zero.
            if (PassagemBO.operadorGetInstance().getComissao() > 0) {
                // The rate is a percentage of the grand total. For example, a total of 200.00 at
                // 10 gives a commission of 20.00 and a net value of 180.00.
                float totalComissao = (fechamentoOperador.getTotalFechamento().getValor() * PassagemBO.operadorGetInstance().getComissao()) / 100;
                float valorLiquido = (fechamentoOperador.getTotalFechamento().getValor() - totalComissao);

                // The rate itself is written into the quantity column in place of a count.
                printer.addText(0, Utilitario.PadRightSpaces("Comissao: ", 19) +
                        Utilitario.PadLeftZeros(PassagemBO.operadorGetInstance().getComissao().toString(), 3) +
                        Utilitario.PadLeftSpaces(Utilitario.FormataValor(totalComissao), 10));

                printer.addText(0, Utilitario.PadRightSpaces("Valor Líquido: ", 19) +
                        Utilitario.PadLeftSpaces("", 3) +
                        Utilitario.PadLeftSpaces(Utilitario.FormataValor(valorLiquido), 10));
            }

            // The excess-baggage section works only on the first record of the list. It prints
            // that record's payment table, its optional commission, and the combined per-method
            // totals.
            if (fechamentoOperador.getListaExcessoBagagem() != null && fechamentoOperador.getListaExcessoBagagem().size() > 0) {
                printer.addText(0, "");//linha vazia
                printer.addVectorText("Excessos de Bagagens", vFormatHighlightCenter);
                printer.addText(0, "");//linha vazia
                setFontSpec(FONT_SIZE_NORMAL);
                // This table uses columns of 17, 3, 3 and 9 characters with a space between
                // quantity and volume, and the text is stripped of accents.
                printer.addText(0, " Forma Pagamento Qtd Vol Valor  ");
                printer.addText(0, "________________ ___ ___ _______");
                for (FormaPgto formaPgto : fechamentoOperador.getListaExcessoBagagem().get(0).getListaFormaPgtoExcesso()) {
                    // Each row shows method, quantity, volume and value, in that order.
                    printer.addText(0, Utilitario.removerAcentos(Utilitario.PadRightSpaces(formaPgto.getDescricao() + ": ", 17) +
                            Utilitario.PadLeftZeros(String.valueOf(formaPgto.getQtd()), 3) + " " +
                            Utilitario.PadLeftZeros(String.valueOf(formaPgto.getVolume()), 3) +
                            Utilitario.PadLeftSpaces(Utilitario.FormataValor(formaPgto.getValor()), 9)));
                }
                printer.addText(0, "________________ ___ ___ _______");
                printer.addText(0, Utilitario.removerAcentos(Utilitario.PadRightSpaces(fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getDescricao() + ": ", 17) +
                        Utilitario.PadLeftZeros(String.valueOf(fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getQtd()), 3) + " " +
                        Utilitario.PadLeftZeros(String.valueOf(fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getVolume()), 3) +
                        Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor()), 9)));
                printer.addText(0, "");//linha vazia

                // Excess commission requires both a positive operator rate and the
                // "ApurarComissaoExcessoBagagem" preference.
                if ((PassagemBO.operadorGetInstance().getComissao() > 0) && Utilitario.LeBoolean(context, "parametros", "ApurarComissaoExcessoBagagem", false)) {
                    // Same percentage rule as above, applied to the excess payment total. For
                    // example, 40.00 at 10 gives 4.00 commission and 36.00 net.
                    float totalComissaoExc = ((fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor() * PassagemBO.operadorGetInstance().getComissao()) / 100);
                    float valorLiquidoExc = ((fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor() - totalComissaoExc));

                    // The percent sign is appended to the rate before it is padded to the
                    // 3-character column.
                    printer.addText(0, Utilitario.removerAcentos(Utilitario.PadRightSpaces("Comissão Exc.: ", 17) +
                            Utilitario.PadLeftZeros(PassagemBO.operadorGetInstance().getComissao() + "%", 3) +
                            Utilitario.PadLeftSpaces(Utilitario.FormataValor(totalComissaoExc), 9)));

                    printer.addText(0, Utilitario.PadRightSpaces("Valor Líquido: ", 17) +
                            Utilitario.PadLeftSpaces("", 3) +
                            Utilitario.PadLeftSpaces(Utilitario.FormataValor(valorLiquidoExc), 9));
                }
                // The combined section has two columns, 19 and 13 characters wide, totalling 32.
                printer.addText(0, "_____________________ __________");
                // For each payment method, the passage total and the excess total are added and
                // printed together. The line appears when either of the two is above zero. For
                // example, cash 100.00 with excess cash 20.00 prints 120.00.
                if (fechamentoOperador.getTotalFechamentoDinheiro().getValor() > 0 || fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoDinheiro().getValor() > 0) {
                    printer.addText(0, Utilitario.removerAcentos(Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoDinheiro().getDescricao() + ": ", 19) +
                            Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoDinheiro().getValor() + fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoDinheiro().getValor()), 13)));
                }
                if (fechamentoOperador.getTotalFechamentoVT().getValor() > 0 || fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoVT().getValor() > 0) {
                    printer.addText(0, Utilitario.removerAcentos(Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoVT().getDescricao() + ": ", 19) +
                            Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoVT().getValor() + fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoVT().getValor()), 13)));
                }
                if (fechamentoOperador.getTotalFechamentoVoucher().getValor() > 0 || fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoVoucher().getValor() > 0) {
                    printer.addText(0, Utilitario.removerAcentos(Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoVoucher().getDescricao() + ": ", 19) +
                            Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoVoucher().getValor() + fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoVoucher().getValor()), 13)));
                }
                if (fechamentoOperador.getTotalFechamentoCartao().getValor() > 0 || fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoCartao().getValor() > 0) {
                    printer.addText(0, Utilitario.removerAcentos(Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoCartao().getDescricao() + ": ", 19) +
                            Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoCartao().getValor() + fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoCartao().getValor()), 13)));
                }
                if (fechamentoOperador.getTotalFechamentoCartaoDebito().getValor() > 0 || fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoCartaoDebito().getValor() > 0) {
                    printer.addText(0, Utilitario.removerAcentos(Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoCartaoDebito().getDescricao() + ": ", 19) +
                            Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoCartaoDebito().getValor() + fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoCartaoDebito().getValor()), 13)));
                }
                if (fechamentoOperador.getTotalFechamentoCortesia().getValor() > 0 || fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoCortesia().getValor() > 0) {
                    printer.addText(0, Utilitario.removerAcentos(Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoCortesia().getDescricao() + ": ", 19) +
                            Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoCortesia().getValor() + fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoCortesia().getValor()), 13)));
                }
                if (fechamentoOperador.getTotalFechamentoOtimo().getValor() > 0 || fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoOtimo().getValor() > 0) {
                    printer.addText(0, Utilitario.removerAcentos(Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoOtimo().getDescricao() + ": ", 19) +
                            Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoOtimo().getValor() + fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoOtimo().getValor()), 13)));
                }
                if (fechamentoOperador.getTotalFechamentoPIX().getValor() > 0 || fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoPIX().getValor() > 0) {
                    printer.addText(0, Utilitario.removerAcentos(Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoPIX().getDescricao() + ": ", 19) +
                            Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoPIX().getValor() + fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoPIX().getValor()), 13)));
                }
                // The highlighted grand total adds the passage total to the excess total and takes
                // its label from the excess record's total.
                printer.addVectorText(Utilitario.removerAcentos(Utilitario.PadRightSpaces(fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamento().getDescricao() + ": ", 19) +
                        Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamento().getValor() + fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamento().getValor()), 13)), vFormatHighlightLeft);

                // The commission is recomputed here for the combined net figure. The rate is
                // applied separately to the passage total and to the excess total.
                if ((PassagemBO.operadorGetInstance().getComissao() > 0) && Utilitario.LeBoolean(context, "parametros", "ApurarComissaoExcessoBagagem", false)) {
                    float totalComissao = (fechamentoOperador.getTotalFechamento().getValor() * PassagemBO.operadorGetInstance().getComissao()) / 100;
                    float valorLiquido = fechamentoOperador.getTotalFechamento().getValor() - totalComissao;

                    float totalComissaoExc = ((fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor() * PassagemBO.operadorGetInstance().getComissao()) / 100);
                    float valorLiquidoExc = ((fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor() - totalComissaoExc));
                    // The net total adds the two net values. For example, 200.00 and 40.00 at 10
                    // give 180.00 + 36.00 = 216.00.
                    valorLiquido = valorLiquido + valorLiquidoExc;

                    printer.addVectorText(Utilitario.removerAcentos(Utilitario.PadRightSpaces("Valor Total Líquido: ", 19) +
                            Utilitario.PadLeftSpaces(Utilitario.FormataValor(valorLiquido), 11)), vFormatHighlightLeft);
                }
            }
            // A non-null list of boardings that failed to synchronise gets its own section,
            // showing series, number, key and the error message for each passenger.
            if (fechamentoOperador.getListaPassageirosNotSync() != null) {
                printer.addText(0, "");//linha vazia
                printer.addVectorText("Embarques nao sincronizados", vFormatHighlightCenter);
                for (Passageiros passageiro : fechamentoOperador.getListaPassageirosNotSync()) {
                    printer.addText(0, "");

                    // The BP-e key is used when present. A null or empty one falls back to the
                    // block key.
                    String chaveBPe = (passageiro.getChaveBPe() == null || passageiro.getChaveBPe().equals("")) ? passageiro.getChaveBloco() : passageiro.getChaveBPe();
                    try {
                        // Series and number are cut from fixed positions of the key. With exactly
                        // 44 characters, the series is characters 22 to 24 and the number 25 to
                        // 33. With a longer key, the series is 22 to 26 and the number 27 to 35.
                        String serieBPe = chaveBPe.substring(22, chaveBPe.length() > 44 ? 27 : 25);
                        // The regex "0*" at the start removes leading zeros, so "005" becomes "5".
                        // A series made only of zeros ends up empty.
                        serieBPe = serieBPe.replaceFirst("0*", "");
                        // The number is cut the same way and passed to removeLeadingZeroes.
                        String numBPe = Utilitario.removeLeadingZeroes(chaveBPe.substring(chaveBPe.length() > 44 ? 27 : 25, chaveBPe.length() > 44 ? 36 : 34));
                        printer.addVectorText("Serie: " + serieBPe + " Passagem: " + numBPe, vFormatNormalLeft);
                    } catch (Exception e) {
                        // A key that is null or too short throws here. The exception is caught so
                        // that the key and the reason are still printed without the series line.
                        e.printStackTrace();
                    }
                    // Printed outside the inner try, so even an unparsable key appears, possibly
                    // as "null".
                    printer.addVectorText("Chave: " + chaveBPe, vFormatNormalLeft);
                    printer.addVectorText("Motivo: " + passageiro.getMsgErro(), vFormatNormalLeft);
                }
            }

            printer.addText(0, "");//linha vazia
            printer.addVectorText("Versão: " + versao, vFormatNormalCenter);

            printer.addText(0, "");//linha vazia
            printer.addText(0, "");//linha vazia
            printer.addText(0, "");//linha vazia
            printer.addText(0, "");//linha vazia
            printer.addText(0, "");//linha vazia

            Timber.d("Printer: Prepare done [" + (Calendar.getInstance().getTimeInMillis() - startTime) + "]ms");

            // PERMITEFECHAMENTO records whether the closing report reached paper. It is written as
            // true only on onFinish, and as false on a printer error or on a layout exception.
            printer.start(new OnPrintListener.Stub() {
                @Override
                public void onFinish() throws RemoteException {
                    // The flag is written before the callback, so code running in the callback
                    // already sees the new value.
                    Utilitario.GravaBoolean(context, "FECHAMENTO", "PERMITEFECHAMENTO", true);
                    callback.onResponse(true);
                }

                @Override
                public void onError(int error) throws RemoteException {
                    Utilitario.GravaBoolean(context, "FECHAMENTO", "PERMITEFECHAMENTO", false);
                    callback.onResponse(false);
                }
            });
        } catch (Exception e) {
            // A layout failure clears the same flag as a printer error, so the preference never
            // keeps a true from an earlier run after a failed print.
            Utilitario.GravaBoolean(context, "FECHAMENTO", "PERMITEFECHAMENTO", false);
            callback.onResponse(false);
        }
    }

    /**
     * Full or summarised manifest, depending on Resumido. No result is reported to the caller.
     */
    @Override
    public void ImprimirMapaViagem(ManifestoPassageirosDocRetorno manifestoPassageiros, Boolean Resumido) {
        MontaManifestoIngenico(manifestoPassageiros, Resumido, false);
    }

    /**
     * Second summary layout, which lists embarkation and disembarkation counts for each locality.
     * It is not part of the interface method.
     */
    public void ImprimirMapaViagemResumidoModelo2(ManifestoPassageirosDocRetorno manifestoPassageiros) {
        MontaManifestoIngenico(manifestoPassageiros, false, true);
    }

    /**
     * Shared manifest builder. ResumidoModelo2 wins over Resumido. The detailed passenger list is
     * printed only when both are false.
     */
    private void MontaManifestoIngenico(ManifestoPassageirosDocRetorno manifestoPassageiros, Boolean Resumido, boolean ResumidoModelo2) {
        try {
            final PrinterIngenico printer = PrinterIngenico.getInstance();
            long startTime = Calendar.getInstance().getTimeInMillis();
            VectorFormat vFormatTitleCenter = new VectorFormat(32, true);
            vFormatTitleCenter.alignment = Layout.Alignment.ALIGN_CENTER;
            VectorFormat vFormatNormalCenter = new VectorFormat(Layout.Alignment.ALIGN_CENTER);
            VectorFormat vFormatNormalLeft = new VectorFormat(Layout.Alignment.ALIGN_NORMAL);
            VectorFormat vFormatHighlightLeft = new VectorFormat(26, true);
            vFormatHighlightLeft.alignment = Layout.Alignment.ALIGN_NORMAL;
            VectorFormat vFormatHighlightCenter = new VectorFormat(26, true);
            vFormatHighlightCenter.alignment = Layout.Alignment.ALIGN_CENTER;

            // The company name from the manifest is printed with accents removed, as are the
            // locality and passenger names below.
            printer.addVectorText(Utilitario.removerAcentos(manifestoPassageiros.getManifestoPassageiros().getEmpresa()), vFormatHighlightCenter);

            printer.addText(0, "");
            // Either summary mode adds " - Resumido" to the title.
            printer.addVectorText("Mapa de Viagem" + ((Resumido || ResumidoModelo2) ? " - Resumido" : ""), vFormatHighlightCenter);
            // Model 2 prints, for each locality, its origin name, embarkation count,
            // disembarkation count and total quantity, separated by full-width rules.
            if (ResumidoModelo2) {
                for (TotaisLocalidade totaisLocalidade : manifestoPassageiros.getManifestoPassageiros().getTotaisLocalidades()) {
                    printer.addText(0, "________________________________");
                    printer.addVectorText("Origem: " + Utilitario.removerAcentos(totaisLocalidade.getLocalidade()), vFormatNormalLeft);
                    printer.addVectorText("Embarque: " + totaisLocalidade.getQtdEmbarque(), vFormatNormalLeft);
                    printer.addVectorText("Desembarque: " + totaisLocalidade.getQtdDesembarque(), vFormatNormalLeft);
                    printer.addVectorText("Quantidade: " + totaisLocalidade.getQtd(), vFormatNormalLeft);
                }
            } else {
                // The plain summary prints one block per locality and destination pair, with its
                // quantity.
                if (Resumido) {
                    for (TotaisLocalidade totaisLocalidade : manifestoPassageiros.getManifestoPassageiros().getTotaisLocalidades()) {
                        printer.addText(0, "________________________________");
                        printer.addVectorText("Origem: " + Utilitario.removerAcentos(totaisLocalidade.getLocalidade()), vFormatNormalLeft);
                        printer.addVectorText("Destino: " + Utilitario.removerAcentos(totaisLocalidade.getDescDestino()), vFormatNormalLeft);
                        printer.addVectorText("Quantidade: " + totaisLocalidade.getQtd(), vFormatNormalLeft);
                    }
                } else {
                    // The detailed form prints agency, line, date and vehicle once. It then prints
                    // one block per passenger with name, document, seat, series, number and the
                    // embarkation and disembarkation points.
                    printer.addText(0, "");
                    printer.addVectorText("Agência: " + manifestoPassageiros.getManifestoPassageiros().getAgencia(), vFormatNormalLeft);
                    printer.addVectorText("Linha: " + manifestoPassageiros.getManifestoPassageiros().getLinha(), vFormatNormalLeft);
                    printer.addVectorText("Data: " + Utilitario.FormataData(manifestoPassageiros.getManifestoPassageiros().getData()) + " " +
                            manifestoPassageiros.getManifestoPassageiros().getHora(), vFormatNormalLeft);
                    printer.addVectorText("Carro: " + manifestoPassageiros.getManifestoPassageiros().getCarro(), vFormatNormalLeft);
                    for (Passageiro passageiro : manifestoPassageiros.getManifestoPassageiros().getPassageiros()) {
                        printer.addText(0, "________________________________");
                        printer.addVectorText("Nome: " + Utilitario.removerAcentos(passageiro.getNome()), vFormatNormalLeft);
                        printer.addVectorText("Doc: " + passageiro.getDocumento() + " - Poltrona: " + passageiro.getPoltrona(), vFormatNormalLeft);
                        printer.addVectorText("Série: " + passageiro.getSerie() + " - Passagem: " + passageiro.getNumPassagem(), vFormatNormalLeft);
                        printer.addVectorText("Emb: " + passageiro.getEmbarque(), vFormatNormalLeft);
                        printer.addVectorText("Desemb: " + passageiro.getDesembarque(), vFormatNormalLeft);
                        // With "infoAdicionaisMapaViagem" on, each passenger also shows the sale
                        // date and time, the selling operator and the amount paid.
                        if (Utilitario.LeBoolean(context, "parametros", "infoAdicionaisMapaViagem", false)) {
                            printer.addVectorText("Data/Hora: " + Utilitario.FormataData(passageiro.getDataVenda()) + " " + passageiro.getHoraVenda(), vFormatNormalLeft);
                            printer.addVectorText("Operador: " + Utilitario.removerAcentos(passageiro.getOperadorVenda()), vFormatNormalLeft);
                            printer.addVectorText("Valor: " + Utilitario.FormataValor(passageiro.getValorPago(), false), vFormatNormalLeft);
                        }
                    }
                }
            }
            printer.addText(0, "");
            // The count is the size of the passenger list, even in the summary modes where that
            // list is not printed.
            printer.addVectorText("Total Passageiro: " + manifestoPassageiros.getManifestoPassageiros().getPassageiros().size(), vFormatNormalLeft);
            printer.addText(0, "");
            printer.addVectorText("Versão: " + Utilitario.LeString(context, "NUMERACAO", "VERSAO", ""), vFormatNormalCenter);
            printer.addText(0, "");//linha vazia
            printer.addText(0, "");//linha vazia
            printer.addText(0, "");//linha vazia
            printer.addText(0, "");//linha vazia
            printer.addText(0, "");//linha vazia

            Timber.d("Printer: Prepare done [" + (Calendar.getInstance().getTimeInMillis() - startTime) + "]ms");

            // Both listener methods are empty, so neither the end of printing nor a printer error
            // reaches any caller.
            printer.start(new OnPrintListener.Stub() {

                @Override
                public void onFinish() throws RemoteException {

                }

                @Override
                public void onError(int error) throws RemoteException {

                }
            });


        } catch (RemoteException e) {
            // Only RemoteException and IOException are caught; any other exception, for example
            // from a null list, leaves this method.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints the excess-baggage receipt from the excessoBagagens field. It has a company header,
     * an optional establishment block, the trip and passenger, the event number linked to the
     * BP-e, and the volume, value and payment method.
     */
    @Override
    public void ImprimirExcessoBagagem(ImprimirCallback callback) {
        final PrinterIngenico printer = PrinterIngenico.getInstance();
        long startTime = Calendar.getInstance().getTimeInMillis();
        try {
            VectorFormat vFormatNormalLeft = new VectorFormat(Layout.Alignment.ALIGN_NORMAL);

            // The header always uses the operator's company record, with every piece passed
            // through removerAcentos.
            printer.addVectorText(Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getNomeFantasia()), vFormatNormalLeft);
            printer.addVectorText(Utilitario.removerAcentos(Utilitario.FormataCNPJ(PassagemBO.operadorGetInstance().getEmpresaXml().getCnpj())) + "  " + Utilitario.removerAcentos("I.E.: " + PassagemBO.operadorGetInstance().getEmpresaXml().getIEstadual()), vFormatNormalLeft);
            printer.addVectorText(Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getEndereco() + ", " + PassagemBO.operadorGetInstance().getEmpresaXml().getNumero()) + " " + Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getBairro()), vFormatNormalLeft);
            printer.addVectorText(Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getNomeCidade() + "-" + PassagemBO.operadorGetInstance().getEmpresaXml().getUf()), vFormatNormalLeft);
            printer.addVectorText(Utilitario.removerAcentos("Fone: " + PassagemBO.operadorGetInstance().getEmpresaXml().getTelefone()), vFormatNormalLeft);
            printer.addText(0, "");

            // The establishment block prints only when the DAO finds the establishment for the
            // preference id. Nothing replaces it when the lookup returns null.
            DadosEstabelecimento dadosEstabelecimento = estabelecimentosDAO.retornaEstabelecimento(
                    Utilitario.LeInteiro(context, "Estabelecimento", "idEstabelecimentoLinha",
                            PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento()));
            if (dadosEstabelecimento != null) {
                printer.addVectorText(Utilitario.removerAcentos(Utilitario.FormataCNPJ(dadosEstabelecimento.getCnpj())) + " " + Utilitario.removerAcentos(dadosEstabelecimento.getNomeFantasia()), vFormatNormalLeft);
                printer.addVectorText(Utilitario.removerAcentos(dadosEstabelecimento.getEndereco() + ", " + dadosEstabelecimento.getNumero()) + " " + Utilitario.removerAcentos(dadosEstabelecimento.getBairro()), vFormatNormalLeft);
                printer.addText(0, "");
            }

            printer.addVectorText("Emissao: " + Utilitario.FormataDataHora(Utilitario.DataHoraAtual()), vFormatNormalLeft);
            printer.addVectorText("Agente: " + PassagemBO.operadorGetInstance().getNome(), vFormatNormalLeft);
            printer.addText(0, "");

            printer.addVectorText("Origem: " + excessoBagagens.getDescOrigem() + " (" + excessoBagagens.getUfOrigem() + ")", vFormatNormalLeft);
            printer.addVectorText("Destino: " + excessoBagagens.getDescDestino() + " (" + excessoBagagens.getUfDestino() + ")", vFormatNormalLeft);
            printer.addVectorText("Prefixo: " + excessoBagagens.getIdLinha(), vFormatNormalLeft);
            printer.addVectorText("Linha: " + excessoBagagens.getNomeLinha() + " (" + excessoBagagens.getTipoCarro() + ")", vFormatNormalLeft);
            printer.addVectorText("Data: " + Utilitario.FormataData(excessoBagagens.getDataPartida()) + " Horario: " + Utilitario.FormataHora(excessoBagagens.getHoraPartida()), vFormatNormalLeft);
            // Seat 99 prints blank, matching the ticket.
            printer.addVectorText("Poltrona: " + (excessoBagagens.getPoltrona() == 99 ? "" : excessoBagagens.getPoltrona()), vFormatNormalLeft);
            printer.addVectorText("Passageiro: " + excessoBagagens.getNomeCliente(), vFormatNormalLeft);
            printer.addText(0, "");

            printer.addVectorText("Evento", vFormatNormalLeft);
            printer.addVectorText("Descricao: Excesso Bagagem", vFormatNormalLeft);
            // A positive event id is printed as the number. Zero or a negative id prints the
            // contingency label instead.
            if (excessoBagagens.getIdExcesso() > 0) {
                printer.addVectorText("Numero: " + excessoBagagens.getIdExcesso(), vFormatNormalLeft);
            } else {
                printer.addVectorText("Numero: Contigencia", vFormatNormalLeft);
            }

            printer.addVectorText("Vinculado ao BP-e: ", vFormatNormalLeft);
            printer.addVectorText("Serie: " + excessoBagagens.getSerieBloco(), vFormatNormalLeft);
            printer.addVectorText("Passagem: " + excessoBagagens.getNumPassagem(), vFormatNormalLeft);

            printer.addVectorText("Volume: " + excessoBagagens.getVolumeBagagem(), vFormatNormalLeft);
            printer.addVectorText("Valor: " + Utilitario.FormataValor(excessoBagagens.getValorBagagem(), false), vFormatNormalLeft);
            // The payment text is derived from the payment type and the card type by
            // retornaFormaPagamento.
            printer.addVectorText("Forma de Pagamento: " + Utilitario.retornaFormaPagamento(excessoBagagens.getTipoPgto(), excessoBagagens.getTipoCartao()), vFormatNormalLeft);
            printer.addText(0, "");
            printer.addText(0, "");
            printer.addText(0, "");
            printer.addText(0, "");

            Timber.d("Printer: Prepare done [" + (Calendar.getInstance().getTimeInMillis() - startTime) + "]ms");

            // The result goes to the same ImprimirCallback type as the ticket, with an empty
            // message.
            printer.start(new OnPrintListener.Stub() {
                @Override
                public void onFinish() throws RemoteException {
                    callback.onResponse(true,"");
                }

                @Override
                public void onError(int error) throws RemoteException {
                    callback.onResponse(false,"");
                }
            });
        } catch (Exception e) {
            // Failures are logged to Crashlytics before false is reported, as in Imprimir.
            FirebaseCrashlytics.getInstance().log("Impressao Exception: " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            callback.onResponse(false,"");
        }
    }

    /**
     * Applies one of three presets to the printer singleton: four values for character size and
     * scale. SMALL and NORMAL differ in size only, and LARGE keeps NORMAL's sizes with the scales
     * raised to 4. The calls can throw RemoteException, which callers must handle.
     */
    private void setFontSpec(int fontSize) throws RemoteException {
        // A value outside the three constants matches no case and changes nothing.
        switch (fontSize) {
            case FONT_SIZE_SMALL:
                PrinterIngenico.getInstance().setHzSize(1);
                PrinterIngenico.getInstance().setHzScale(1);
                PrinterIngenico.getInstance().setAscSize(3);
                PrinterIngenico.getInstance().setAscScale(1);
                break;
            case FONT_SIZE_NORMAL:
                PrinterIngenico.getInstance().setHzSize(2);
                PrinterIngenico.getInstance().setHzScale(1);
                PrinterIngenico.getInstance().setAscSize(4);
                PrinterIngenico.getInstance().setAscScale(1);
                break;
            case FONT_SIZE_LARGE:
                PrinterIngenico.getInstance().setHzSize(2);
                PrinterIngenico.getInstance().setHzScale(4);
                PrinterIngenico.getInstance().setAscSize(4);
                PrinterIngenico.getInstance().setAscScale(4);
                break;
        }
    }
}
