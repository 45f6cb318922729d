/*
 * Builds and prints this app's receipts on the printer reached through the SDK's PrinterManager:
 * the BPe or electronic-block ticket, a full and a short non-fiscal boarding coupon, the
 * operator's closing report, the trip manifest and the excess-baggage voucher. Each constructor
 * decides which data an instance holds. Ticket and coupon methods read the sale document,
 * ImprimirExcessoBagagem reads the baggage record, and the report and manifest methods receive
 * their data as arguments. Most methods call setStyles, fill a list of PrinterCielo entries, reset
 * the shared cursor posicao and pass the list to ImprimirRecursive, which sends one entry and
 * queues the next from the printer listener's callback. Where a callback is given, it is answered
 * after a fixed Thread.sleep pause, except in ImprimirAntigo, which issues every print call
 * directly and answers at once.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

import android.content.Context;
import android.graphics.Bitmap;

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

import cielo.sdk.order.PrinterListener;
import cielo.sdk.printer.PrinterManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static br.com.dorsario.praxiolunavendaembarcada.Util.TipoCaminhoBPe.Consulta;
import static br.com.dorsario.praxiolunavendaembarcada.Util.TipoCaminhoBPe.QrCode;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.CaminhoBPe;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.DataHoraAtual;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.FormataCNPJ;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.FormataCPF;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.FormataData;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.FormataDataHora;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.FormataDataHoraSemSegundos;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.FormataHora;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.FormataValor;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.LeBoolean;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.LeInteiro;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.LeString;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.PadLeftSpaces;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.PadLeftZeros;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.PadRightSpaces;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.removeLeadingZeroes;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.removerAcentos;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.retornaDescTipoServico;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.retornaFormaPagamento;
import static java.util.Objects.requireNonNull;

/**
 * State is split between fields fixed at construction (context, DAO, print flags, sale or baggage
 * data) and fields rewritten on every print run (posicao, printerManager, printerListener).
 * Because the per-run fields are shared, one instance can only drive one list through
 * ImprimirRecursive at a time; starting a second run resets posicao under the first.
 */
public class ImpressaoBpeCieloLio implements IntImpressaoBPe {

    /**
     * Read once at construction from preference "parametros"/"destacarInformacaoImpressao",
     * default false. When true, the ticket prints origin, destination, date and seat with the
     * size-30 bold style instead of size 20, and its number line in size-30 bold; the full coupon
     * switches the same four lines to size-30 bold as well.
     */
    private final boolean destacarInformacaoImpressao;
    /**
     * True when the sale is an electronic block rather than a BPe. It removes the DABPE heading,
     * the homologação and contingency banners and the query-key lines, labels the number
     * "Bilhete:" instead of "BPe nº"/"BPe N:", and makes the block key the QR content.
     * Constructors that carry no sale set it to false.
     */
    private final Boolean blocoEletronico;

    /**
     * Used to fetch the establishment whose id is stored under
     * "Estabelecimento"/"idEstabelecimentoLinha", and by ImprimirAntigo to list all establishments
     * and take the first one.
     */
    private final EstabelecimentosDAO estabelecimentosDAO;

    /**
     * The nine style maps stay empty until setStyles fills them, so every method that builds lines
     * calls setStyles before adding its first entry; an entry built with an unfilled map would
     * carry no alignment, typeface or size.
     */
    private final HashMap<String, Integer> alignLeft20 = new HashMap<>();
    private final HashMap<String, Integer> alignLeft30 = new HashMap<>();
    private final HashMap<String, Integer> alignCenter20 = new HashMap<>();
    private final HashMap<String, Integer> alignCenter30 = new HashMap<>();
    /**
     * Only used as the third column style of the three-column amount rows, so the formatted amount
     * is set flush right while the label column is left-aligned.
     */
    private final HashMap<String, Integer> alignRight20 = new HashMap<>();

    /**
     * The bold variants differ from their plain counterparts only in the typeface value set in
     * setStyles.
     */
    private final HashMap<String, Integer> alignLeft20Bold = new HashMap<>();
    private final HashMap<String, Integer> alignLeft30Bold = new HashMap<>();
    private final HashMap<String, Integer> alignCenter20Bold = new HashMap<>();
    private final HashMap<String, Integer> alignCenter30Bold = new HashMap<>();

    /**
     * Used for preferences, string resources, the DAO and every PrinterManager this class creates;
     * the constructors pass it through requireNonNull, so it cannot be null.
     */
    private final Context context;
    /**
     * The sale document; ticket and coupon methods read only its first ListaPassagem item. Only
     * the three ticket constructors set it, so on instances from the other constructors it is null
     * and those methods fail on their first line.
     */
    private VendaPassagemDocRetorno passagem;

    /**
     * Index of the next list entry ImprimirRecursive sends. Each print method sets it to 0 before
     * the first send, and each listener callback advances it by one.
     */
    private Integer posicao;
    /**
     * When true, ticket and coupon footers add a "Passagem reimpressa" or "Cupom reimpresso" line
     * after a blank line.
     */
    private boolean reimpressao;
    /**
     * Authorization data. Non-null selects the authorized layout: issuer block from
     * getDadosEstabEmissor, protocol and authorization date, and its QR content. Null selects the
     * contingency layout with a locally built QR and the "Pendente de autorização" banner.
     */
    private BPeDadosEmissao dadosEmissao;
    /**
     * Set only by the (ExcessoBagagens, Result, Context) constructor and read only by
     * ImprimirExcessoBagagem.
     */
    private ExcessoBagagens excessoBagagens;
    private Result result;
    /**
     * Milliseconds ImprimirFechamento waits before answering its callback. The ticket and baggage
     * constructors set 0, the (Context, Integer) constructor sets the caller's value, and the
     * Context-only constructor leaves it null; Thread.sleep unboxes it, so ImprimirFechamento
     * needs an instance built with a value.
     */
    private Integer sleep;
    /**
     * Replaced with a new PrinterManager at the start of each list run, and repeatedly inside
     * ImprimirAntigo.
     */
    private PrinterManager printerManager;
    /**
     * Rebuilt on every ImprimirRecursive call so each listener closes over the list and the
     * fechamento flag of the run in progress.
     */
    private PrinterListener printerListener;


    /**
     * Converts a stored Passagens sale into the document form through MontadaPassagemDocRetorno,
     * forwarding params unchanged. The sale counts as an electronic block when its non-fiscal
     * series is set and differs from "-1"; a null series or "-1" gives the BPe layout.
     */
    public ImpressaoBpeCieloLio(Passagens passagem,
                                BPeDadosEmissao dadosEmissao,
                                Context context,
                                boolean reimpressao,
                                boolean params) {
        this.context = context;

        // The fourth argument repeats the block test used for blocoEletronico below, so the built
        // document and the flag agree on which kind of sale this is.
        this.passagem = Utilitario.MontadaPassagemDocRetorno(
                context,
                passagem,
                params,
                passagem.getSerieNaoFiscal() != null && !passagem.getSerieNaoFiscal().equals("-1"));

        // Same test as the argument above: for example a series "5" gives true, while null or "-1"
        // gives false.
        blocoEletronico = passagem.getSerieNaoFiscal() != null && !passagem.getSerieNaoFiscal().equals("-1");
        this.dadosEmissao = dadosEmissao;
        this.reimpressao = reimpressao;

        // Each constructor builds its own DAO from the context, so all print methods can look up
        // establishments whichever constructor was used.
        estabelecimentosDAO = new EstabelecimentosDAO(context);
        // requireNonNull makes a null context fail here with NullPointerException instead of later
        // inside a print method; the flag defaults to false when the preference is absent.
        destacarInformacaoImpressao = Utilitario.LeBoolean(requireNonNull(context),
                "parametros", "destacarInformacaoImpressao", false);

        // A zero pause means ImprimirFechamento on this instance answers right after the first
        // line is sent.
        this.posicao = 0;
        this.sleep = 0;
    }


    /**
     * Same as the five-argument constructor with params fixed to false when building the document.
     */
    public ImpressaoBpeCieloLio(Passagens passagem,
                                BPeDadosEmissao dadosEmissao,
                                Context context,
                                boolean reimpressao) {
        this.context = context;

        // The block test is evaluated here for the document build and again below for the flag, so
        // both always see the same series value.
        this.passagem = Utilitario.MontadaPassagemDocRetorno(
                context,
                passagem,
                false,
                passagem.getSerieNaoFiscal() != null && !passagem.getSerieNaoFiscal().equals("-1"));

        // A series of "-1" marks a BPe sale here, exactly as in the other Passagens constructor.
        blocoEletronico = passagem.getSerieNaoFiscal() != null && !passagem.getSerieNaoFiscal().equals("-1");
        this.dadosEmissao = dadosEmissao;
        this.reimpressao = reimpressao;

        estabelecimentosDAO = new EstabelecimentosDAO(context);
        destacarInformacaoImpressao = Utilitario.LeBoolean(requireNonNull(context),
                "parametros", "destacarInformacaoImpressao", false);

        this.posicao = 0;
        this.sleep = 0;
    }

    /**
     * Takes an already built document, so the block test looks at the first item instead: non-null
     * and non-empty chaveBloco means an electronic block. The list must hold at least one item, or
     * get(0) throws IndexOutOfBoundsException.
     */
    public ImpressaoBpeCieloLio(VendaPassagemDocRetorno passagem,
                                BPeDadosEmissao dadosEmissao,
                                Context context,
                                boolean reimpressao) {
        this.passagem = passagem;

        this.context = context;
        // An empty string and null both give the BPe layout; any other key text gives the block
        // layout.
        blocoEletronico = passagem.getListaPassagem().get(0).getChaveBloco() != null && !passagem.getListaPassagem().get(0).getChaveBloco().equals("");
        this.dadosEmissao = dadosEmissao;
        this.reimpressao = reimpressao;

        estabelecimentosDAO = new EstabelecimentosDAO(context);
        destacarInformacaoImpressao = Utilitario.LeBoolean(requireNonNull(context),
                "parametros", "destacarInformacaoImpressao", false);

        this.posicao = 0;
        this.sleep = 0;
    }

    /**
     * Instance for the excess-baggage voucher only: passagem stays null, blocoEletronico is false
     * and the pause for ImprimirFechamento is 0.
     */
    public ImpressaoBpeCieloLio(ExcessoBagagens excessoBagagens, Result result, Context context) {
        // No sale is carried, so the BPe-versus-block distinction does not apply and is fixed to
        // false.
        blocoEletronico = false;
        this.context = context;
        this.excessoBagagens = excessoBagagens;
        this.result = result;

        estabelecimentosDAO = new EstabelecimentosDAO(context);
        destacarInformacaoImpressao = Utilitario.LeBoolean(requireNonNull(context),
                "parametros", "destacarInformacaoImpressao", false);

        this.posicao = 0;
        this.sleep = 0;
    }

    /**
     * Instance for reports; timeSleep becomes the pause ImprimirFechamento waits after sending its
     * first line.
     */
    public ImpressaoBpeCieloLio(Context context, Integer timeSleep) {
        blocoEletronico = false;
        this.context = context;

        estabelecimentosDAO = new EstabelecimentosDAO(context);
        destacarInformacaoImpressao = Utilitario.LeBoolean(requireNonNull(context),
                "parametros", "destacarInformacaoImpressao", false);

        this.posicao = 0;

        // Stored as given; a null timeSleep makes the pause in ImprimirFechamento fail on
        // unboxing.
        this.sleep = timeSleep;
    }

    /**
     * Instance for reports that need no pause value, such as the trip manifest, which never reads
     * sleep.
     */
    public ImpressaoBpeCieloLio(Context context) {
        blocoEletronico = false;
        this.context = context;

        estabelecimentosDAO = new EstabelecimentosDAO(context);
        destacarInformacaoImpressao = Utilitario.LeBoolean(requireNonNull(context),
                "parametros", "destacarInformacaoImpressao", false);

        // sleep is not assigned here, so it keeps its default null.
        this.posicao = 0;
    }


    /**
     * Prints the ticket for the first item of passagem. The whole list is built before anything is
     * sent, so an exception while building (for example missing establishment data) leaves the
     * printer untouched and reports false with the exception message. Otherwise it blocks the
     * calling thread for a fixed pause and then reports true; per-line listener outcomes are only
     * logged and never reach imprimirCallback.
     */
    @Override
    public void Imprimir(ImprimirCallback imprimirCallback) {

        // Only the first item is printed; any further items in the document are ignored by this
        // method.
        ListaPassagem passagem = this.passagem.getListaPassagem().get(0);
        // Entries are printed in list order, so the order of the add calls below is the order of
        // lines on paper.
        List<PrinterCielo> listPrinterCielo = new ArrayList<>();

        try {
            // Fills the style maps before the first entry refers to them.
            setStyles();
            // The estabEmissor preference adds the sale's own establishment block above the issuer
            // block; both blocks are printed when it is on.
            if (LeBoolean(context, "parametros", "estabEmissor", false)) {
                listPrinterCielo.add(new PrinterCielo(passagem.getDadosEstabelecimento().getRazaoSocial(), alignCenter20Bold));
                listPrinterCielo.add(new PrinterCielo(context.getString(R.string.cnpj) + ": " + FormataCNPJ(passagem.getDadosEstabelecimento().getCnpj()), alignCenter20));
                listPrinterCielo.add(new PrinterCielo("I.E.: " + passagem.getDadosEstabelecimento().getIEstadual(), alignCenter20));
                listPrinterCielo.add(new PrinterCielo(passagem.getDadosEstabelecimento().getEndereco() + ", " + passagem.getDadosEstabelecimento().getNumero(), alignCenter20));
                listPrinterCielo.add(new PrinterCielo(passagem.getDadosEstabelecimento().getBairro() + " " + passagem.getDadosEstabelecimento().getNomeCidade() + "-" + passagem.getDadosEstabelecimento().getUf(), alignCenter20));
            }
            // Authorized tickets name the issuer from the document; otherwise the local
            // establishment, or failing that the operator's company, is printed.
            if (dadosEmissao != null) {
                listPrinterCielo.add(new PrinterCielo(passagem.getDadosEstabEmissor().getRazaoSocial(), alignCenter30Bold));
                listPrinterCielo.add(new PrinterCielo(context.getString(R.string.cnpj) + ": " + FormataCNPJ(passagem.getDadosEstabEmissor().getCnpj()), alignCenter20));

                listPrinterCielo.add(new PrinterCielo("I.E.: " + passagem.getDadosEstabEmissor().getIEstadual(), alignCenter20));
                listPrinterCielo.add(new PrinterCielo(passagem.getDadosEstabEmissor().getEndereco() + ", " + passagem.getDadosEstabEmissor().getNumero(), alignCenter20));
                listPrinterCielo.add(new PrinterCielo(passagem.getDadosEstabEmissor().getBairro() + " " + passagem.getDadosEstabEmissor().getNomeCidade() + "-" + passagem.getDadosEstabEmissor().getUf(), alignCenter20));
            } else {
                // The id comes from preference "Estabelecimento"/"idEstabelecimentoLinha", falling
                // back to the operator's establishment id when unset; a null result from the DAO
                // falls through to the company data below.
                DadosEstabelecimento estabelecimento = estabelecimentosDAO.retornaEstabelecimento(
                        Utilitario.LeInteiro(context, "Estabelecimento", "idEstabelecimentoLinha", PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento())
                );
                // With a stored establishment its data heads the ticket; otherwise the operator's
                // EmpresaXml supplies the same five lines.
                if (estabelecimento != null) {
                    listPrinterCielo.add(new PrinterCielo(estabelecimento.getRazaoSocial(), alignCenter30Bold));
                    listPrinterCielo.add(new PrinterCielo(context.getString(R.string.cnpj) + ": " + FormataCNPJ(estabelecimento.getCnpj()), alignCenter20));

                    listPrinterCielo.add(new PrinterCielo("I.E.: " + estabelecimento.getIEstadual(), alignCenter20));
                    listPrinterCielo.add(new PrinterCielo(estabelecimento.getEndereco() + ", " + estabelecimento.getNumero(), alignCenter20));
                    listPrinterCielo.add(new PrinterCielo(estabelecimento.getBairro() + " " + estabelecimento.getNomeCidade() + "-" + estabelecimento.getUf(), alignCenter20));

                } else {
                    listPrinterCielo.add(new PrinterCielo(PassagemBO.operadorGetInstance().getEmpresaXml().getRazaoSocial(), alignCenter30Bold));
                    listPrinterCielo.add(new PrinterCielo(context.getString(R.string.cnpj) + ": " + FormataCNPJ(PassagemBO.operadorGetInstance().getEmpresaXml().getCnpj()), alignCenter20));

                    listPrinterCielo.add(new PrinterCielo("I.E.: " + PassagemBO.operadorGetInstance().getEmpresaXml().getIEstadual(), alignCenter20));
                    listPrinterCielo.add(new PrinterCielo(PassagemBO.operadorGetInstance().getEmpresaXml().getEndereco() + ", " + PassagemBO.operadorGetInstance().getEmpresaXml().getNumero(), alignCenter20));
                    listPrinterCielo.add(new PrinterCielo(PassagemBO.operadorGetInstance().getEmpresaXml().getBairro() + " " + PassagemBO.operadorGetInstance().getEmpresaXml().getNomeCidade() + "-" + PassagemBO.operadorGetInstance().getEmpresaXml().getUf(), alignCenter20));
                }
            }
            // Block tickets skip the DABPE heading and both banners.
            if (!blocoEletronico) {
                listPrinterCielo.add(new PrinterCielo("Documento Auxiliar de", alignCenter20Bold));
                listPrinterCielo.add(new PrinterCielo("Bilhete de Passagem Eletronico", alignCenter20Bold));
                // No authorization data means the ticket was issued in contingency, so the
                // pending-authorization banner is added under the heading.
                if (dadosEmissao == null) {
                    listPrinterCielo.add(new PrinterCielo("EMITIDA EM", alignCenter30Bold));
                    listPrinterCielo.add(new PrinterCielo("CONTINGÊNCIA", alignCenter30Bold));
                    listPrinterCielo.add(new PrinterCielo("Pendente de autorização", alignCenter30Bold));
                }
                // An environment value of 2 adds the homologação banner, stating the document has
                // no fiscal value.
                if (PassagemBO.parametrosaGetInstance().getAmbienteProducao() == 2) {
                    listPrinterCielo.add(new PrinterCielo("EMITIDA EM AMBIENTE DE", alignCenter30Bold));
                    listPrinterCielo.add(new PrinterCielo("HOMOLOGAÇÃO - SEM", alignCenter30Bold));
                    listPrinterCielo.add(new PrinterCielo("VALOR FISCAL", alignCenter30Bold));
                }
            }

            // The flag only changes the style of these four lines; their text is identical in both
            // branches.
            if (!destacarInformacaoImpressao) {
                listPrinterCielo.add(new PrinterCielo("Origem: " + passagem.getOrigem() + "(" + passagem.getUfOrigem() + ")", alignLeft20));
                listPrinterCielo.add(new PrinterCielo("Destino: " + passagem.getDestino() + "(" + passagem.getUfDestino() + ")", alignLeft20));
                listPrinterCielo.add(new PrinterCielo("Data: " + FormataData(passagem.getDataPartida()) + " Horário: " + FormataHora(passagem.getHoraPartida()), alignLeft20));
                // A seat of 99 prints nothing after "Poltrona: "; any other seat number prints as
                // is.
                listPrinterCielo.add(new PrinterCielo("Poltrona: " + (passagem.getPoltrona() == 99 ? "" : passagem.getPoltrona()) + " Plataforma: " + passagem.getPlataforma(), alignLeft20));
            } else {
                listPrinterCielo.add(new PrinterCielo("Origem: " + passagem.getOrigem() + "(" + passagem.getUfOrigem() + ")", alignLeft30Bold));
                listPrinterCielo.add(new PrinterCielo("Destino: " + passagem.getDestino() + "(" + passagem.getUfDestino() + ")", alignLeft30Bold));
                listPrinterCielo.add(new PrinterCielo("Data: " + FormataData(passagem.getDataPartida()) + " Horário: " + FormataHora(passagem.getHoraPartida()), alignLeft30Bold));
                listPrinterCielo.add(new PrinterCielo("Poltrona: " + (passagem.getPoltrona() == 99 ? "" : passagem.getPoltrona()) + " Plataforma: " + passagem.getPlataforma(), alignLeft30Bold));
            }

            // Line and service type stay at size 20 whatever the highlight flag says.
            listPrinterCielo.add(new PrinterCielo("Linha: " + passagem.getCodigoLinha() + " - " + passagem.getNomeLinha(), alignLeft20));
            // retornaDescTipoServico turns the service type code into the text printed on its own
            // line.
            String descTipoPassagem = retornaDescTipoServico(passagem.getTipoServico());
            listPrinterCielo.add(new PrinterCielo(descTipoPassagem, alignLeft20));

            // Each component defaults to 0.0 when null, so the sums below never unbox a null
            // value.
            double tarifa = passagem.getValorTarifa() == null ? 0.0 : passagem.getValorTarifa();
            double pedagio = passagem.getPedagio() == null ? 0.0 : passagem.getPedagio();
            double txEmb = passagem.getTaxaEmbarque() == null ? 0.0 : passagem.getTaxaEmbarque();
            double seguro = passagem.getSeguro() == null ? 0.0 : passagem.getSeguro();

            // Excess baggage, surcharge and other fees are merged into the single "Outros" row;
            // for example 4.00 baggage, 1.50 surcharge and a null others give 5.50.
            double outros = (
                    (passagem.getExecessoBagagem() == null ? 0 : passagem.getExecessoBagagem()) +
                            (passagem.getAcrescimo() == null ? 0 : passagem.getAcrescimo()) +
                            (passagem.getOutros() == null ? 0 : passagem.getOutros())
            );
            // The discount is not part of the gross total; it is shown separately and subtracted
            // only for "Valor a Pagar".
            double desconto = passagem.getDesconto() == null ? 0.0 : passagem.getDesconto();

            // One style per column, in the same order as the three strings of every amount row:
            // label left, empty middle, amount right.
            List<Map<String, Integer>> alinhamentosColunas = new ArrayList<>();
            alinhamentosColunas.add(alignLeft20);
            alinhamentosColunas.add(alignCenter20);
            alinhamentosColunas.add(alignRight20);

            // Each row has three cells; the middle one is always empty and only keeps the amount
            // in the right-aligned third column.
            String[] valorTarifa = {"Tarifa", "", FormataValor(tarifa, false)};
            String[] valorPedagio = {"Pedagio", "", FormataValor(pedagio, false)};
            String[] valorTxEmb = {"Tx. Embarque", "", FormataValor(txEmb, false)};
            String[] valorSeguro = {"Seguro", "", FormataValor(seguro, false)};
            String[] valorOutros = {"Outros", "", FormataValor(outros, false)};
            // These three rows are filled after the total is computed, since their amounts depend
            // on it.
            String[] valorTotal = new String[3];
            String[] valorDesconto = new String[3];
            String[] valorAPagar = new String[3];

            listPrinterCielo.add(new PrinterCielo(valorTarifa, alinhamentosColunas));
            listPrinterCielo.add(new PrinterCielo(valorPedagio, alinhamentosColunas));
            listPrinterCielo.add(new PrinterCielo(valorTxEmb, alinhamentosColunas));
            listPrinterCielo.add(new PrinterCielo(valorSeguro, alinhamentosColunas));
            listPrinterCielo.add(new PrinterCielo(valorOutros, alinhamentosColunas));

            // Gross total of all five components; for example tarifa 50.00, pedágio 5.00, taxa
            // 3.00, seguro 2.00 and outros 1.00 give 61.00.
            double total = tarifa + pedagio + txEmb + seguro + outros;

            // The label carries the currency prefix from the string resources, so the amount cell
            // itself is formatted without it.
            valorTotal[0] = "Valor Total " + context.getString(R.string.prefixo);
            valorTotal[1] = "";
            valorTotal[2] = FormataValor(total, false);

            valorDesconto[0] = "Desconto " + context.getString(R.string.prefixo);
            valorDesconto[1] = "";
            valorDesconto[2] = FormataValor(desconto, false);

            valorAPagar[0] = "Valor a Pagar " + context.getString(R.string.prefixo);
            valorAPagar[1] = "";
            // Net amount due; with the 61.00 gross total and a 10.00 discount this prints 51.00.
            valorAPagar[2] = FormataValor((total - desconto), false);

            listPrinterCielo.add(new PrinterCielo(valorTotal, alinhamentosColunas));
            listPrinterCielo.add(new PrinterCielo(valorDesconto, alinhamentosColunas));
            listPrinterCielo.add(new PrinterCielo(valorAPagar, alinhamentosColunas));

            // The first payment line is always printed; a second one follows only when a second
            // amount above zero exists.
            listPrinterCielo.add(new PrinterCielo("FORMA DE PAGAMENTO", alignCenter20Bold));
            // The payment form text goes in the left cell and its amount in the right cell, using
            // the same column styles as the price rows.
            String[] formaPgto = {passagem.getFormaPgto(), "", FormataValor(passagem.getValorPgto(), false)};
            listPrinterCielo.add(new PrinterCielo(formaPgto, alinhamentosColunas));

            // A null or zero second amount means the sale had a single payment form.
            if (passagem.getValorPgto2() != null && passagem.getValorPgto2() > 0) {
                // getFormaPgto2 is dereferenced with toString, so any sale with a second amount
                // above zero must also carry its second payment form.
                String[] formaPgto2 = {passagem.getFormaPgto2().toString(), "", FormataValor(passagem.getValorPgto2(), false)};

                listPrinterCielo.add(new PrinterCielo(formaPgto2, alinhamentosColunas));
            }
            // BPe tickets print the query URL for the issuer's state and environment, followed by
            // the access key.
            if (!blocoEletronico) {
                listPrinterCielo.add(new PrinterCielo("Consulte pela Chave de Acesso em", alignLeft20));
                // CaminhoBPe is called with the Consulta path type here and with the QrCode type
                // when the QR text is built below.
                listPrinterCielo.add(new PrinterCielo(CaminhoBPe(
                                passagem.getDadosEstabelecimento().getUf(),
                                Consulta,
                                PassagemBO.parametrosaGetInstance().getAmbienteProducao()
                        ),
                        alignLeft20)
                );
                // The key comes from the authorization when present, otherwise from the locally
                // stored chaveBPe.
                if (dadosEmissao != null) {
                    listPrinterCielo.add(new PrinterCielo(dadosEmissao.getChave(), alignLeft20));
                } else {
                    listPrinterCielo.add(new PrinterCielo(passagem.getChaveBPe(), alignLeft20));
                }
            }
            // A passenger counts as identified when the name is non-null and non-empty; then name,
            // document and, when present, CPF are printed.
            if (passagem.getNomeCliente() != null && !passagem.getNomeCliente().equals("")) {
                listPrinterCielo.add(new PrinterCielo("PASSAGEIRO - NOME: " + passagem.getNomeCliente(), alignLeft20));
                String tipoDoc;
                // default sits before case 1 with no break, so any code other than 2 to 5 labels
                // the document "RG"; for example code 7 prints "PASSAGEIRO - RG: ...".
                switch (passagem.getTipoDocumento()) {
                    default:
                    case 1:
                        tipoDoc = "RG";
                        break;
                    case 2:
                        tipoDoc = "Título de Eleitor";
                        break;
                    case 3:
                        tipoDoc = "Passaporte";
                        break;
                    case 4:
                        tipoDoc = "CNH";
                        break;
                    case 5:
                        tipoDoc = "Outros";
                        break;
                }

                listPrinterCielo.add(new PrinterCielo("PASSAGEIRO - " + tipoDoc + ": " + passagem.getDocCliente(), alignLeft20));

                // The CPF line is added only for a non-empty CPF and is formatted by FormataCPF;
                // the document number above is printed raw.
                if (passagem.getCpfCliente() != null && !passagem.getCpfCliente().equals("")) {
                    listPrinterCielo.add(new PrinterCielo("PASSAGEIRO - " + context.getString(R.string.cpf) + ": " + FormataCPF(passagem.getCpfCliente()), alignLeft20));
                }
            } else {
                // An unnamed passenger gets this one centred line and no document or CPF lines.
                listPrinterCielo.add(new PrinterCielo("PASSAGEIRO NÃO IDENTIFICADO", alignCenter20));
            }
            String tipoPassageiro;
            // Maps the passenger type code to a discount label. Codes without a case, such as 6, 7
            // or 18, fall to default and give an empty label, so no discount line is printed.
            switch (passagem.getTipoPassageiro()) {
                default:
                    tipoPassageiro = "";
                    break;
                case 0:
                    // Type 0 gets a label only when a discount was applied; for example a 0 type
                    // with a 5.00 discount prints "Tarifa Promocional".
                    tipoPassageiro = desconto > 0 ? "Tarifa Promocional" : "";
                    break;
                case 1:
                    tipoPassageiro = "Idoso";
                    break;
                case 2:
                    tipoPassageiro = "Deficiente";
                    break;
                case 3:
                    tipoPassageiro = "Criança";
                    break;
                case 4:
                case 5:
                case 15:
                    tipoPassageiro = "Profissional em Deslocamento";
                    break;
                case 8:
                case 14:
                    tipoPassageiro = "Outros";
                    break;
                case 9:
                case 12:
                case 20:
                    tipoPassageiro = "Estudante";
                    break;
                case 10:
                case 11:
                    tipoPassageiro = "Jovem";
                    break;
                case 13:
                    tipoPassageiro = "Animal Domestico";
                    break;
                case 16:
                    tipoPassageiro = "Profissional da Empresa";
                    break;
                case 17:
                    tipoPassageiro = "Acordo Coletivo";
                    break;
                case 19:
                    tipoPassageiro = "Aposentado Pensionista";
                    break;
                case 21:
                    tipoPassageiro = "VT";
                    break;
                case 22:
                    tipoPassageiro = "Militar Forcas Armadas";
                    break;
                case 23:
                    tipoPassageiro = "Oficial de Justiça";
            }
            // An empty label skips the discount line entirely.
            if (!tipoPassageiro.equals("")) {
                listPrinterCielo.add(new PrinterCielo("TIPO DE DESCONTO: " + tipoPassageiro, alignCenter20));
            }

            // The number goes through PadLeftZeros with width 9 and the style follows the
            // highlight flag; blocks are labelled "Bilhete: " and BPe sales "BPe nº ".
            listPrinterCielo.add(new PrinterCielo((blocoEletronico ? "Bilhete: " : "BPe nº ")
                    + PadLeftZeros(passagem.getNumPassagem().toString(), 9) + " Serie: "
                    + passagem.getSerieBloco(), !destacarInformacaoImpressao ? alignLeft20Bold : alignLeft30Bold));

            // Authorized path: protocol, authorization date, print-time emission date and the
            // authorization QR.
            if (dadosEmissao != null) {
                listPrinterCielo.add(new PrinterCielo("Protocolo de Autorização: " + dadosEmissao.getProtocolo(), alignLeft20));
                listPrinterCielo.add(new PrinterCielo("Data de Autorização: " + dadosEmissao.getDataAutorizacao(), alignLeft20));
                // The emission date is taken from DataHoraAtual() when this list is built, not
                // from the stored sale.
                listPrinterCielo.add(new PrinterCielo("Data Emissao: " + FormataDataHora(DataHoraAtual()), alignLeft20));
                // For authorized tickets the homologação banner appears here, below the
                // authorization data.
                if (PassagemBO.parametrosaGetInstance().getAmbienteProducao() == 2) {
                    listPrinterCielo.add(new PrinterCielo("EMITIDA EM AMBIENTE DE", alignCenter30Bold));
                    listPrinterCielo.add(new PrinterCielo("HOMOLOGAÇÃO - SEM", alignCenter30Bold));
                    listPrinterCielo.add(new PrinterCielo("VALOR FISCAL", alignCenter30Bold));
                }
                // The one-argument entry carries the QR content from the authorization unchanged.
                listPrinterCielo.add(new PrinterCielo(dadosEmissao.getQrCode()));

                // The qrCodeMonitriip preference adds a second block: a blank line, a "LOG
                // MONITRIIP" heading and another one-argument entry.
                if (LeBoolean(context, "parametros", "qrCodeMonitriip", false)) {
                    listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
                    listPrinterCielo.add(new PrinterCielo("LOG MONITRIIP", alignCenter30Bold));
                    // Built from the sale's number, line, departure, discount code, fare, discount
                    // percentage and origin and destination codes, with 0 passed in the eighth
                    // position.
                    String concatenaQRCode = Utilitario.geraChaveMonitriip(
                            passagem.getNumPassagem(),
                            passagem.getCodigoLinha(),
                            passagem.getDataPartida(),
                            passagem.getHoraPartida(),
                            passagem.getCodigoDesconto(),
                            passagem.getValorTarifa(),
                            passagem.getPercDesconto(),
                            0,
                            passagem.getCodigoOrigem(),
                            passagem.getCodigoDestino()
                    );
                    // The authorization key is placed in front of the generated string to form the
                    // second entry's content.
                    listPrinterCielo.add(new PrinterCielo(dadosEmissao.getChave() + concatenaQRCode));
                }
            } else {
                // Contingency path: no protocol or authorization date exist, so only the emission
                // date is printed.
                listPrinterCielo.add(new PrinterCielo("Data Emissao: " + FormataDataHora(DataHoraAtual()), alignLeft20));
                // Block tickets skip the homologação and contingency banners in this path too.
                if (!blocoEletronico) {
                    if (PassagemBO.parametrosaGetInstance().getAmbienteProducao() == 2) {
                        listPrinterCielo.add(new PrinterCielo("EMITIDA EM AMBIENTE DE", alignCenter30Bold));
                        listPrinterCielo.add(new PrinterCielo("HOMOLOGAÇÃO - SEM", alignCenter30Bold));
                        listPrinterCielo.add(new PrinterCielo("VALOR FISCAL", alignCenter30Bold));
                    }
                }
                // BPe contingency tickets repeat the pending-authorization banner in the footer
                // area.
                if (!blocoEletronico) {
                    listPrinterCielo.add(new PrinterCielo("EMITIDA EM", alignCenter30Bold));
                    listPrinterCielo.add(new PrinterCielo("CONTINGÊNCIA", alignCenter30Bold));
                    listPrinterCielo.add(new PrinterCielo("Pendente de autorização", alignCenter30Bold));
                }
                // For a BPe the QR text is the state's QR URL followed by "chBPe=" and the local
                // key and "&tpAmb=" and the environment; for environment 2 it ends in "&tpAmb=2".
                // A block ticket uses its block key alone.
                String textoQrCode;
                if (!blocoEletronico) {
                    textoQrCode = CaminhoBPe(
                            passagem.getDadosEstabelecimento().getUf(), QrCode,
                            PassagemBO.parametrosaGetInstance().getAmbienteProducao()
                    ) + "chBPe=" + passagem.getChaveBPe() + "&tpAmb=" + PassagemBO.parametrosaGetInstance().getAmbienteProducao();
                } else {
                    // Block tickets carry no BPe key, so the block key becomes the whole QR
                    // content.
                    textoQrCode = passagem.getChaveBloco();
                }
                listPrinterCielo.add(new PrinterCielo(textoQrCode));
                // Same MONITRIIP block as in the authorized path, read from the same preference.
                if (LeBoolean(context, "parametros", "qrCodeMonitriip", false)) {
                    listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
                    listPrinterCielo.add(new PrinterCielo("LOG MONITRIIP", alignCenter30Bold));
                    String concatenaQRCode = Utilitario.geraChaveMonitriip(
                            passagem.getNumPassagem(),
                            passagem.getCodigoLinha(),
                            passagem.getDataPartida(),
                            passagem.getHoraPartida(),
                            passagem.getCodigoDesconto(),
                            passagem.getValorTarifa(),
                            passagem.getPercDesconto(),
                            0,
                            passagem.getCodigoOrigem(),
                            passagem.getCodigoDestino()
                    );
                    // Here the local chaveBPe prefixes the generated string, since no
                    // authorization key exists.
                    listPrinterCielo.add(new PrinterCielo(passagem.getChaveBPe() + concatenaQRCode));
                }
                // The offline notice is added for BPe contingency tickets only.
                if (!blocoEletronico)
                    listPrinterCielo.add(new PrinterCielo("Passsagem emitida sem acesso a internet", alignCenter20));
            }
            // The tax message prints only when the tax data, its message and a total above zero
            // are all present; a zero total omits it.
            if (passagem.getImpostosAproximados() != null) {
                if (passagem.getImpostosAproximados().getMsgInpostoAprox() != null
                        && passagem.getImpostosAproximados().getImpostoTotal() > 0) {
                    listPrinterCielo.add(new PrinterCielo(
                            passagem.getImpostosAproximados().getMsgInpostoAprox() + " Fonte: " + passagem.getImpostosAproximados().getFonte(), alignCenter20Bold));
                }
            }

            // Passenger types 1 and 2 (the Idoso and Deficiente labels above) get the gratuity
            // notice; removerAcentos strips accents from it before printing, as with the messages
            // below.
            if (passagem.getTipoPassageiro() == 1 || passagem.getTipoPassageiro() == 2) {
                listPrinterCielo.add(new PrinterCielo(removerAcentos("O beneficiário de gratuidade deve comparecer ao ponto de embarque até 30(trinta) minutos antes da hora marcada para o início da viagem"), alignCenter20Bold));
            }
            // The three free messages and the SAC text are each printed only when non-null and
            // non-empty, in this fixed order.
            if (passagem.getMensagem1() != null) {
                if (!passagem.getMensagem1().isEmpty()) {
                    listPrinterCielo.add(new PrinterCielo(removerAcentos(passagem.getMensagem1()), alignCenter20));
                }
            }
            if (passagem.getMensagem2() != null) {
                if (!passagem.getMensagem2().isEmpty()) {
                    listPrinterCielo.add(new PrinterCielo(removerAcentos(passagem.getMensagem2()), alignCenter20));
                }
            }
            if (passagem.getMensagem3() != null) {
                if (!passagem.getMensagem3().isEmpty()) {
                    listPrinterCielo.add(new PrinterCielo(removerAcentos(passagem.getMensagem3()), alignCenter20));
                }
            }
            // The SAC text gets the same accent removal as the messages.
            if (passagem.getSac() != null) {
                if (!passagem.getSac().isEmpty()) {
                    listPrinterCielo.add(new PrinterCielo(removerAcentos(passagem.getSac()), alignCenter20));
                }
            }

            // The agent is the current operator's name from the singleton, not a field of the
            // sale.
            listPrinterCielo.add(new PrinterCielo("Agente: " + PassagemBO.operadorGetInstance().getNome(), alignCenter30Bold));

            // Reprints add a blank line and the reprint notice.
            if (reimpressao) {
                listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
                listPrinterCielo.add(new PrinterCielo("Passagem reimpressa", alignCenter20Bold));
            }
            // The version comes from preference "NUMERACAO"/"VERSAO" (empty when unset); the six
            // blank lines after it feed paper past the last text.
            listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
            listPrinterCielo.add(new PrinterCielo("Versão: " + LeString(context, "NUMERACAO", "VERSAO", ""), alignCenter20));
            listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
            listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
            listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
            listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
            listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
            listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
            // The cursor must be back at 0 and a manager must exist before the chain starts,
            // because ImprimirRecursive reads both.
            this.posicao = 0;
            // A new manager is created for every run rather than kept from an earlier one.
            printerManager = new PrinterManager(context);
            // Only entry 0 is sent here; every later entry is sent from the listener callback of
            // the one before, and this call returns right after the first send.
            ImprimirRecursive(listPrinterCielo, false);
            // The pause blocks the calling thread: 20 s when the MONITRIIP QR is queued, else 17
            // s. An interruption is logged to Crashlytics and success is still reported.
            try {
                Thread.sleep(LeBoolean(context, "parametros", "qrCodeMonitriip", false) ? 20000 : 17000);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log("Try Sleep da impressão Cielo: ");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            // True is reported once the pause ends, whatever the listener callbacks recorded for
            // individual lines.
            imprimirCallback.onResponse(true, "");
        } catch (Exception e) {
            // Any exception while building or starting the run is logged and reported as failure
            // with its message.
            FirebaseCrashlytics.getInstance().log("Try da impressão Cielo: ");
            FirebaseCrashlytics.getInstance().recordException(e);
            imprimirCallback.onResponse(false, e.getMessage());
        }
    }

    /**
     * Sends the entry at posicao and returns; each listener callback advances posicao and, while
     * entries remain, calls this method again, so lines go out in order with at most one pending.
     * Errors and paper-out also advance, so a failed line is skipped. It needs printerManager set
     * and posicao inside the list; an empty list throws IndexOutOfBoundsException. With fechamento
     * true, PERMITEFECHAMENTO is rewritten on every callback, so it ends with the last line's
     * result: success, error, success gives true.
     */
    public void ImprimirRecursive(List<PrinterCielo> listPrinterCielo, Boolean fechamento) {
        // A fresh listener per call captures this run's list and fechamento value.
        printerListener = null;
        printerListener = new PrinterListener() {
            @Override
            public void onError(Throwable throwable) {
                // For the closing report a failed line forbids the closing until a later line
                // succeeds.
                if (fechamento) {
                    Utilitario.GravaBoolean(context, "FECHAMENTO", "PERMITEFECHAMENTO", false);
                }
                FirebaseCrashlytics.getInstance().log("onError da impressão Cielo: ");
                FirebaseCrashlytics.getInstance().recordException(throwable);
                // The cursor advances even on error, so the failing entry is dropped and the rest
                // still print.
                posicao++;
                // The chain ends when the cursor reaches the list size; no further call is made
                // after the last entry.
                if (posicao < listPrinterCielo.size()) {
                    ImprimirRecursive(listPrinterCielo, fechamento);
                }
            }

            @Override
            public void onPrintSuccess() {
                // A successful line re-allows the closing, so only the last line's outcome decides
                // the final flag value.
                if (fechamento) {
                    Utilitario.GravaBoolean(context, "FECHAMENTO", "PERMITEFECHAMENTO", true);
                }
                posicao++;

                if (posicao < listPrinterCielo.size()) {
                    ImprimirRecursive(listPrinterCielo, fechamento);
                }
            }

            @Override
            public void onWithoutPaper() {
                // Paper-out is treated like an error: the closing is forbidden and the chain moves
                // on to the next entry.
                if (fechamento) {
                    Utilitario.GravaBoolean(context, "FECHAMENTO", "PERMITEFECHAMENTO", false);
                }
                posicao++;
                if (posicao < listPrinterCielo.size()) {
                    ImprimirRecursive(listPrinterCielo, fechamento);
                }
            }
        };

        // The first non-null field decides the call: text, then image, then columns, then QR. An
        // entry with none of them sends nothing, so no callback arrives and the chain stops there.
        if (listPrinterCielo.get(posicao).getTexto() != null) {
            printerManager.printText(((listPrinterCielo.get(posicao).getTexto())), listPrinterCielo.get(posicao).getStyle(), printerListener);
        } else if (listPrinterCielo.get(posicao).getImagem() != null) {
            printerManager.printImage(listPrinterCielo.get(posicao).getImagem(), listPrinterCielo.get(posicao).getStyle(), printerListener);
            // The bitmap is recycled right after printImage returns, so the same entry cannot be
            // drawn again.
            listPrinterCielo.get(posicao).getImagem().recycle();
        } else if (listPrinterCielo.get(posicao).getListTexto() != null) {
            printerManager.printMultipleColumnText(listPrinterCielo.get(posicao).getListTexto(), listPrinterCielo.get(posicao).getListStyle(), printerListener);
        } else if (listPrinterCielo.get(posicao).getQrCode() != null) {
            // QR entries are sent with the fixed arguments 0 and 360 and no style map.
            printerManager.printQrCode(listPrinterCielo.get(posicao).getQrCode(), 0, 360, printerListener);
        }
    }

    /**
     * Prints the ticket by calling PrinterManager directly for each line in one pass, with no list
     * or cursor. Its listeners only record errors, and the callback reports true as soon as the
     * last call is issued, with no pause. It always prints the DABPE heading, uses the first
     * stored establishment, prints only Mensagem2 and renders QR codes as 512x512 bitmaps.
     */
    public void ImprimirAntigo(ImprimirCallback imprimirCallback) {
        // Only the first item of the document is printed, as in Imprimir.
        ListaPassagem passagem = this.passagem.getListaPassagem().get(0);

        try {
            // The manager and listener are replaced several times below; each replacement's
            // listener also only logs errors, and later calls go to the new manager.
            printerManager = new PrinterManager(context);
            printerListener = new PrinterListener() {
                @Override
                public void onError(Throwable throwable) {
                    FirebaseCrashlytics.getInstance().recordException(throwable);
                }

                @Override
                public void onPrintSuccess() {

                }

                @Override
                public void onWithoutPaper() {

                }
            };
            // The style maps must be filled before the first printText call refers to them.
            setStyles();
            // Same estabEmissor block as in Imprimir, sent straight to the printer.
            if (LeBoolean(context, "parametros", "estabEmissor", false)) {
                printerManager.printText(passagem.getDadosEstabelecimento().getRazaoSocial(), alignCenter20Bold, printerListener);
                printerManager.printText(context.getString(R.string.cnpj) + ": " + FormataCNPJ(passagem.getDadosEstabelecimento().getCnpj()), alignCenter20, printerListener);

                printerManager.printText("I.E.: " + passagem.getDadosEstabelecimento().getIEstadual(), alignCenter20, printerListener);
                printerManager.printText(passagem.getDadosEstabelecimento().getEndereco() + ", " + passagem.getDadosEstabelecimento().getNumero(), alignCenter20, printerListener);
                printerManager.printText(passagem.getDadosEstabelecimento().getBairro() + " " + passagem.getDadosEstabelecimento().getNomeCidade() + "-" + passagem.getDadosEstabelecimento().getUf(), alignCenter20, printerListener);
            }
            // Authorized tickets print the issuer block from the document; otherwise the first
            // stored establishment or the company is used.
            if (dadosEmissao != null) {
                printerManager.printText(passagem.getDadosEstabEmissor().getRazaoSocial(), alignCenter30Bold, printerListener);
                printerManager.printText(context.getString(R.string.cnpj) + ": " + FormataCNPJ(passagem.getDadosEstabEmissor().getCnpj()), alignCenter20, printerListener);

                printerManager.printText("I.E.: " + passagem.getDadosEstabEmissor().getIEstadual(), alignCenter20, printerListener);
                printerManager.printText(passagem.getDadosEstabEmissor().getEndereco() + ", " + passagem.getDadosEstabEmissor().getNumero(), alignCenter20, printerListener);
                printerManager.printText(passagem.getDadosEstabEmissor().getBairro() + " " + passagem.getDadosEstabEmissor().getNomeCidade() + "-" + passagem.getDadosEstabEmissor().getUf(), alignCenter20, printerListener);
            } else {
                // Unlike Imprimir, this takes the first row of all stored establishments instead
                // of the one whose id is stored in preferences; an empty table falls back to the
                // operator's company.
                List<DadosEstabelecimento> dadosEstabelecimentos = estabelecimentosDAO.selectAllEstabelecimentos();
                if (dadosEstabelecimentos.size() > 0) {
                    printerManager.printText(dadosEstabelecimentos.get(0).getRazaoSocial(), alignCenter30Bold, printerListener);
                    printerManager.printText(context.getString(R.string.cnpj) + ": " + FormataCNPJ(dadosEstabelecimentos.get(0).getCnpj()), alignCenter20, printerListener);

                    printerManager.printText("I.E.: " + dadosEstabelecimentos.get(0).getIEstadual(), alignCenter20, printerListener);
                    printerManager.printText(dadosEstabelecimentos.get(0).getEndereco() + ", " + dadosEstabelecimentos.get(0).getNumero(), alignCenter20, printerListener);
                    printerManager.printText(dadosEstabelecimentos.get(0).getBairro() + " " + dadosEstabelecimentos.get(0).getNomeCidade() + "-" + dadosEstabelecimentos.get(0).getUf(), alignCenter20, printerListener);

                } else {
                    printerManager.printText(PassagemBO.operadorGetInstance().getEmpresaXml().getRazaoSocial(), alignCenter30Bold, printerListener);
                    printerManager.printText(context.getString(R.string.cnpj) + ": " + FormataCNPJ(PassagemBO.operadorGetInstance().getEmpresaXml().getCnpj()), alignCenter20, printerListener);

                    printerManager.printText("I.E.: " + PassagemBO.operadorGetInstance().getEmpresaXml().getIEstadual(), alignCenter20, printerListener);
                    printerManager.printText(PassagemBO.operadorGetInstance().getEmpresaXml().getEndereco() + ", " + PassagemBO.operadorGetInstance().getEmpresaXml().getNumero(), alignCenter20, printerListener);
                    printerManager.printText(PassagemBO.operadorGetInstance().getEmpresaXml().getBairro() + " " + PassagemBO.operadorGetInstance().getEmpresaXml().getNomeCidade() + "-" + PassagemBO.operadorGetInstance().getEmpresaXml().getUf(), alignCenter20, printerListener);
                }
            }
            // The heading is printed for blocks and BPe sales alike, since this method never reads
            // blocoEletronico.
            printerManager.printText("Documento Auxiliar de", alignCenter20Bold, printerListener);
            printerManager.printText("Bilhete de Passagem Eletronico", alignCenter20Bold, printerListener);
            if (dadosEmissao == null) {
                printerManager.printText("EMITIDA EM", alignCenter30Bold, printerListener);
                printerManager.printText("CONTINGÊNCIA", alignCenter30Bold, printerListener);
                printerManager.printText("Pendente de autorização", alignCenter30Bold, printerListener);
            }
            // Environment 2 prints the homologação banner, as in Imprimir.
            if (PassagemBO.parametrosaGetInstance().getAmbienteProducao() == 2) {
                printerManager.printText("EMITIDA EM AMBIENTE DE", alignCenter30Bold, printerListener);
                printerManager.printText("HOMOLOGAÇÃO - SEM", alignCenter30Bold, printerListener);
                printerManager.printText("VALOR FISCAL", alignCenter30Bold, printerListener);
            }
            // Highlighted route lines use size-30 bold; the plain branch uses size 20.
            if (destacarInformacaoImpressao) {
                printerManager.printText("Origem: " + passagem.getOrigem() + "(" + passagem.getUfOrigem() + ")", alignLeft30Bold, printerListener);
                printerManager.printText("Destino: " + passagem.getDestino() + "(" + passagem.getUfDestino() + ")", alignLeft30Bold, printerListener);
                printerManager.printText("Data: " + FormataData(passagem.getDataPartida()) + " Horário: " + FormataHora(passagem.getHoraPartida()), alignLeft30Bold, printerListener);
                // The seat is printed as stored, so 99 appears as a number here.
                printerManager.printText("Poltrona: " + passagem.getPoltrona() + " Plataforma: " + passagem.getPlataforma(), alignLeft30Bold, printerListener);
            } else {
                printerManager.printText("Origem: " + passagem.getOrigem() + "(" + passagem.getUfOrigem() + ")", alignLeft20, printerListener);
                printerManager.printText("Destino: " + passagem.getDestino() + "(" + passagem.getUfDestino() + ")", alignLeft20, printerListener);
                printerManager.printText("Data: " + FormataData(passagem.getDataPartida()) + " Horário: " + FormataHora(passagem.getHoraPartida()), alignLeft20, printerListener);
                printerManager.printText("Poltrona: " + passagem.getPoltrona() + " Plataforma: " + passagem.getPlataforma(), alignLeft20, printerListener);
            }


            printerManager.printText("Linha: " + passagem.getCodigoLinha() + " - " + passagem.getNomeLinha(), alignLeft20, printerListener);

            String descTipoPassagem = retornaDescTipoServico(passagem.getTipoServico());
            printerManager.printText(descTipoPassagem, alignLeft20, printerListener);
            // Null components count as 0, the same rule as in Imprimir.
            double tarifa = passagem.getValorTarifa() == null ? 0 : passagem.getValorTarifa();
            double pedagio = passagem.getPedagio() == null ? 0 : passagem.getPedagio();
            double txEmb = passagem.getTaxaEmbarque() == null ? 0 : passagem.getTaxaEmbarque();
            double seguro = passagem.getSeguro() == null ? 0 : passagem.getSeguro();


            double outros = (
                    (passagem.getExecessoBagagem() == null ? 0 : passagem.getExecessoBagagem()) +
                            (passagem.getAcrescimo() == null ? 0 : passagem.getAcrescimo()) +
                            (passagem.getOutros() == null ? 0 : passagem.getOutros()));

            double desconto = passagem.getDesconto() == null ? 0 : passagem.getDesconto();

            // Column styles for the three-cell rows: label, empty middle, amount.
            List<Map<String, Integer>> mapa = new ArrayList<>();
            mapa.add(alignLeft20);
            mapa.add(alignCenter20);
            mapa.add(alignRight20);

            String[] valorTotal = new String[3];
            String[] valorDesconto = new String[3];
            String[] valorAPagar = new String[3];
            String[] valorTarifa = {"Tarifa", "", FormataValor(tarifa, false)};
            String[] valorPedagio = {"Pedagio", "", FormataValor(pedagio, false)};
            String[] valorTxEmb = {"Tx. Embarque", "", FormataValor(txEmb, false)};
            String[] valorSeguro = {"Seguro", "", FormataValor(seguro, false)};
            String[] valorOutros = {"Outros", "", FormataValor(outros, false)};

            // A new manager and listener are created before the price rows; the rows below go to
            // this instance.
            printerManager = new PrinterManager(context);
            printerListener = new PrinterListener() {
                @Override
                public void onError(Throwable throwable) {
                    FirebaseCrashlytics.getInstance().recordException(throwable);
                }

                @Override
                public void onPrintSuccess() {

                }

                @Override
                public void onWithoutPaper() {

                }
            };
            // Each price row is one multi-column call with the three column styles.
            printerManager.printMultipleColumnText(valorTarifa, mapa, printerListener);
            printerManager.printMultipleColumnText(valorPedagio, mapa, printerListener);
            printerManager.printMultipleColumnText(valorTxEmb, mapa, printerListener);
            printerManager.printMultipleColumnText(valorSeguro, mapa, printerListener);
            printerManager.printMultipleColumnText(valorOutros, mapa, printerListener);

            // Gross total before discount; the net "Valor a Pagar" below subtracts the discount.
            double total = tarifa + pedagio + txEmb + seguro + outros;

            valorTotal[0] = "Valor Total " + context.getString(R.string.prefixo);
            valorTotal[1] = "";
            valorTotal[2] = FormataValor(total, false);

            valorDesconto[0] = "Desconto " + context.getString(R.string.prefixo);
            valorDesconto[1] = "";
            valorDesconto[2] = FormataValor(desconto, false);

            valorAPagar[0] = "Valor a Pagar " + context.getString(R.string.prefixo);
            valorAPagar[1] = "";
            valorAPagar[2] = FormataValor((total - desconto), false);

            printerManager.printMultipleColumnText(valorTotal, mapa, printerListener);
            printerManager.printMultipleColumnText(valorDesconto, mapa, printerListener);
            printerManager.printMultipleColumnText(valorAPagar, mapa, printerListener);
            // Another new manager and listener before the payment heading.
            printerManager = new PrinterManager(context);
            printerListener = new PrinterListener() {
                @Override
                public void onError(Throwable throwable) {
                    FirebaseCrashlytics.getInstance().recordException(throwable);
                }

                @Override
                public void onPrintSuccess() {

                }

                @Override
                public void onWithoutPaper() {

                }
            };
            // The payment heading here is left-aligned bold at size 20.
            printerManager.printText("FORMA DE PAGAMENTO", alignLeft20Bold, printerListener);
            printerManager = new PrinterManager(context);
            printerListener = new PrinterListener() {
                @Override
                public void onError(Throwable throwable) {
                    FirebaseCrashlytics.getInstance().recordException(throwable);
                }

                @Override
                public void onPrintSuccess() {

                }

                @Override
                public void onWithoutPaper() {

                }
            };
            // First payment form and amount, in the same column layout as the prices.
            String[] formaPgto = {passagem.getFormaPgto(), "", FormataValor(passagem.getValorPgto(), false)};
            printerManager.printMultipleColumnText(formaPgto, mapa, printerListener);

            // A second payment prints only with an amount above zero, and its form must then be
            // non-null.
            if (passagem.getValorPgto2() != null && passagem.getValorPgto2() > 0) {
                String[] formaPgto2 = {passagem.getFormaPgto2().toString(), "", FormataValor(passagem.getValorPgto2(), false)};

                printerManager.printMultipleColumnText(formaPgto2, mapa, printerListener);
            }

            // New manager and listener before the query-key block.
            printerManager = new PrinterManager(context);
            printerListener = new PrinterListener() {
                @Override
                public void onError(Throwable throwable) {
                    FirebaseCrashlytics.getInstance().recordException(throwable);
                }

                @Override
                public void onPrintSuccess() {

                }

                @Override
                public void onWithoutPaper() {

                }
            };

            // The query URL and key are printed for every sale here, blocks included.
            printerManager.printText("Consulte pela Chave de Acesso em", alignLeft20, printerListener);
            printerManager.printText(CaminhoBPe(
                            passagem.getDadosEstabelecimento().getUf(),
                            Consulta,
                            PassagemBO.parametrosaGetInstance().getAmbienteProducao()
                    ),
                    alignLeft20, printerListener);
            // The key comes from the authorization when present, otherwise from the stored
            // chaveBPe.
            if (dadosEmissao != null) {
                printerManager.printText(dadosEmissao.getChave(), alignLeft20, printerListener);
            } else {
                printerManager.printText(passagem.getChaveBPe(), alignLeft20, printerListener);
            }

            // Identified passengers print name, document and optional CPF; an unnamed one gets a
            // single centred line.
            if (passagem.getNomeCliente() != null && !passagem.getNomeCliente().equals("")) {
                printerManager.printText("PASSAGEIRO - NOME: " + passagem.getNomeCliente(), alignLeft20, printerListener);
                String tipoDoc;
                // default precedes case 1 without a break, so unknown codes print "RG".
                switch (passagem.getTipoDocumento()) {
                    default:
                    case 1:
                        tipoDoc = "RG";
                        break;
                    case 2:
                        tipoDoc = "Título de Eleitor";
                        break;
                    case 3:
                        tipoDoc = "Passaporte";
                        break;
                    case 4:
                        tipoDoc = "CNH";
                        break;
                    case 5:
                        tipoDoc = "Outros";
                        break;
                }

                printerManager.printText("PASSAGEIRO - " + tipoDoc + ": " + passagem.getDocCliente(), alignLeft20, printerListener);

                if (passagem.getCpfCliente() != null && !passagem.getCpfCliente().equals(""))
                    printerManager.printText("PASSAGEIRO - " + context.getString(R.string.cpf) + ": " + FormataCPF(passagem.getCpfCliente()), alignLeft20, printerListener);

            } else {
                printerManager.printText("PASSAGEIRO NÃO IDENTIFICADO", alignCenter20, printerListener);
            }

            // Same passenger-type mapping as in Imprimir; unmapped codes and an undiscounted type
            // 0 print no discount line.
            String tipoPassageiro;
            switch (passagem.getTipoPassageiro()) {
                default:
                    tipoPassageiro = "";
                    break;
                case 0:
                    tipoPassageiro = desconto > 0 ? "Tarifa Promocional" : "";
                    break;
                case 1:
                    tipoPassageiro = "Idoso";
                    break;
                case 2:
                    tipoPassageiro = "Deficiente";
                    break;
                case 3:
                    tipoPassageiro = "Criança";
                    break;
                case 4:
                case 5:
                case 15:
                    tipoPassageiro = "Profissional em Deslocamento";
                    break;
                case 8:
                case 14:
                    tipoPassageiro = "Outros";
                    break;
                case 9:
                case 12:
                case 20:
                    tipoPassageiro = "Estudante";
                    break;
                case 10:
                case 11:
                    tipoPassageiro = "Jovem";
                    break;
                case 13:
                    tipoPassageiro = "Animal Domestico";
                    break;
                case 16:
                    tipoPassageiro = "Profissional da Empresa";
                    break;
                case 17:
                    tipoPassageiro = "Acordo Coletivo";
                    break;
                case 19:
                    tipoPassageiro = "Aposentado Pensionista";
                    break;
                case 21:
                    tipoPassageiro = "VT";
                    break;
                case 22:
                    tipoPassageiro = "Militar Forcas Armadas";
                    break;
                case 23:
                    tipoPassageiro = "Oficial de Justiça";
            }
            if (!tipoPassageiro.equals("")) {
                printerManager.printText("TIPO DE DESCONTO: " + tipoPassageiro, alignCenter20, printerListener);
            }

            // Always labelled "BPe nº" in size-30 bold, whatever the block flag or highlight
            // setting.
            printerManager.printText("BPe nº " + PadLeftZeros(passagem.getNumPassagem().toString(), 9) + " Serie: " + passagem.getSerieBloco(), alignLeft30Bold, printerListener);

            // Authorized path prints protocol and dates, the agent and the authorization QR as an
            // image.
            if (dadosEmissao != null) {
                printerManager.printText("Protocolo de Autorização: " + dadosEmissao.getProtocolo(), alignLeft20, printerListener);
                printerManager.printText("Data de Autorização: " + dadosEmissao.getDataAutorizacao(), alignLeft20, printerListener);
                printerManager.printText("Data Emissao: " + FormataDataHora(DataHoraAtual()), alignLeft20, printerListener);
                if (PassagemBO.parametrosaGetInstance().getAmbienteProducao() == 2) {
                    printerManager.printText("EMITIDA EM AMBIENTE DE", alignCenter30Bold, printerListener);
                    printerManager.printText("HOMOLOGAÇÃO - SEM", alignCenter30Bold, printerListener);
                    printerManager.printText("VALOR FISCAL", alignCenter30Bold, printerListener);
                }
                // Here the agent comes from the sale's getAgente, while the contingency branch
                // prints the operator's name.
                printerManager.printText("Agente: " + passagem.getAgente(), alignCenter30Bold, printerListener);
                // The QR text is rendered locally by QRCodeUtil into a 512x512 bitmap and printed
                // as an image, unlike the QR entries of Imprimir.
                Bitmap bitmap = QRCodeUtil.encodeAsBitmap(dadosEmissao.getQrCode(), 512, 512);
                // New manager and listener before the image call.
                printerManager = new PrinterManager(context);
                printerListener = new PrinterListener() {
                    @Override
                    public void onError(Throwable throwable) {
                        FirebaseCrashlytics.getInstance().recordException(throwable);
                    }

                    @Override
                    public void onPrintSuccess() {

                    }

                    @Override
                    public void onWithoutPaper() {

                    }
                };
                // The bitmap is printed with the size-30 centre style.
                printerManager.printImage(bitmap, alignCenter30, printerListener);

                // The qrCodeMonitriip preference adds a second QR image after a "LOG MONITRIIP"
                // heading.
                if (LeBoolean(context, "parametros", "qrCodeMonitriip", false)) {
                    printerManager = new PrinterManager(context);
                    printerListener = new PrinterListener() {
                        @Override
                        public void onError(Throwable throwable) {
                            FirebaseCrashlytics.getInstance().recordException(throwable);
                        }

                        @Override
                        public void onPrintSuccess() {

                        }

                        @Override
                        public void onWithoutPaper() {

                        }
                    };
                    printerManager.printText(" ", alignCenter20, printerListener);
                    printerManager.printText("LOG MONITRIIP", alignCenter30Bold, printerListener);
                    printerManager = new PrinterManager(context);
                    printerListener = new PrinterListener() {
                        @Override
                        public void onError(Throwable throwable) {
                            FirebaseCrashlytics.getInstance().recordException(throwable);
                        }

                        @Override
                        public void onPrintSuccess() {

                        }

                        @Override
                        public void onWithoutPaper() {

                        }
                    };
                    String concatenaQRCode = Utilitario.geraChaveMonitriip(
                            passagem.getNumPassagem(),
                            passagem.getCodigoLinha(),
                            passagem.getDataPartida(),
                            passagem.getHoraPartida(),
                            passagem.getCodigoDesconto(),
                            passagem.getValorTarifa(),
                            passagem.getPercDesconto(),
                            0,
                            passagem.getCodigoOrigem(),
                            passagem.getCodigoDestino()
                    );
                    // The authorization key prefixes the generated MONITRIIP string before
                    // encoding.
                    Bitmap bitmapLog = QRCodeUtil.encodeAsBitmap(dadosEmissao.getChave() + concatenaQRCode, 512, 512);
                    printerManager.printImage(bitmapLog, alignCenter30, printerListener);
                }
            } else {
                // Contingency path: emission date, optional homologação banner, agent and
                // pending-authorization banner.
                printerManager.printText("Data Emissao: " + FormataDataHora(DataHoraAtual()), alignLeft20, printerListener);
                if (PassagemBO.parametrosaGetInstance().getAmbienteProducao() == 2) {
                    printerManager.printText("EMITIDA EM AMBIENTE DE", alignCenter30Bold, printerListener);
                    printerManager.printText("HOMOLOGAÇÃO - SEM", alignCenter30Bold, printerListener);
                    printerManager.printText("VALOR FISCAL", alignCenter30Bold, printerListener);
                }
                // In contingency the agent is the operator's name from the singleton.
                printerManager.printText("Agente: " + PassagemBO.operadorGetInstance().getNome(), alignCenter30Bold, printerListener);
                printerManager.printText("EMITIDA EM", alignCenter30Bold, printerListener);
                printerManager.printText("CONTINGÊNCIA", alignCenter30Bold, printerListener);
                printerManager.printText("Pendente de autorização", alignCenter30Bold, printerListener);
                // Same contingency QR text as Imprimir's BPe case: state QR URL, "chBPe=" with the
                // local key and "&tpAmb=" with the environment, rendered to a 512x512 bitmap.
                Bitmap bitmap = QRCodeUtil.encodeAsBitmap(CaminhoBPe(passagem.getDadosEstabelecimento().getUf(), QrCode,
                        PassagemBO.parametrosaGetInstance().getAmbienteProducao()) + "chBPe=" + passagem.getChaveBPe() + "&tpAmb=" + PassagemBO.parametrosaGetInstance().getAmbienteProducao(), 512, 512);
                printerManager = new PrinterManager(context);
                printerListener = new PrinterListener() {
                    @Override
                    public void onError(Throwable throwable) {
                        FirebaseCrashlytics.getInstance().recordException(throwable);
                    }

                    @Override
                    public void onPrintSuccess() {

                    }

                    @Override
                    public void onWithoutPaper() {

                    }
                };
                printerManager.printImage(bitmap, alignCenter30, printerListener);

                if (LeBoolean(context, "parametros", "qrCodeMonitriip", false)) {
                    printerManager = new PrinterManager(context);
                    printerListener = new PrinterListener() {
                        @Override
                        public void onError(Throwable throwable) {
                            FirebaseCrashlytics.getInstance().recordException(throwable);
                        }

                        @Override
                        public void onPrintSuccess() {

                        }

                        @Override
                        public void onWithoutPaper() {

                        }
                    };
                    printerManager.printText(" ", alignCenter20, printerListener);
                    printerManager.printText("LOG MONITRIIP", alignCenter30Bold, printerListener);
                    printerManager = new PrinterManager(context);
                    printerListener = new PrinterListener() {
                        @Override
                        public void onError(Throwable throwable) {
                            FirebaseCrashlytics.getInstance().recordException(throwable);
                        }

                        @Override
                        public void onPrintSuccess() {

                        }

                        @Override
                        public void onWithoutPaper() {

                        }
                    };
                    String concatenaQRCode = Utilitario.geraChaveMonitriip(
                            passagem.getNumPassagem(),
                            passagem.getCodigoLinha(),
                            passagem.getDataPartida(),
                            passagem.getHoraPartida(),
                            passagem.getCodigoDesconto(),
                            passagem.getValorTarifa(),
                            passagem.getPercDesconto(),
                            0,
                            passagem.getCodigoOrigem(),
                            passagem.getCodigoDestino()
                    );
                    // In contingency the local chaveBPe prefixes the MONITRIIP string.
                    Bitmap bitmapLog = QRCodeUtil.encodeAsBitmap(passagem.getChaveBPe() + concatenaQRCode, 512, 512);
                    printerManager.printImage(bitmapLog, alignCenter30, printerListener);
                }

                // New manager and listener before the offline notice.
                printerManager = new PrinterManager(context);
                printerListener = new PrinterListener() {
                    @Override
                    public void onError(Throwable throwable) {
                        FirebaseCrashlytics.getInstance().recordException(throwable);
                    }

                    @Override
                    public void onPrintSuccess() {

                    }

                    @Override
                    public void onWithoutPaper() {

                    }
                };
                // The offline notice is printed for every contingency sale in this method.
                printerManager.printText("Passsagem emitida sem acesso a internet", alignCenter20, printerListener);
            }

            // The tax message is printed only when the data and message exist and the total is
            // above zero.
            if (passagem.getImpostosAproximados() != null) {
                if (passagem.getImpostosAproximados().getMsgInpostoAprox() != null) {
                    if (passagem.getImpostosAproximados().getImpostoTotal() > 0) {
                        printerManager = new PrinterManager(context);
                        printerListener = new PrinterListener() {
                            @Override
                            public void onError(Throwable throwable) {
                                FirebaseCrashlytics.getInstance().recordException(throwable);
                            }

                            @Override
                            public void onPrintSuccess() {

                            }

                            @Override
                            public void onWithoutPaper() {

                            }
                        };
                        printerManager.printText(
                                passagem.getImpostosAproximados().getMsgInpostoAprox() + " Fonte: " + passagem.getImpostosAproximados().getFonte(), alignCenter20Bold, printerListener);
                    }
                }
            }
            // Only Mensagem2 is printed here, preceded by a blank line, and only when non-null and
            // non-empty.
            if (passagem.getMensagem2() != null && !passagem.getMensagem2().equals("")) {
                printerManager.printText(" ", alignCenter20, printerListener);
                printerManager.printText(passagem.getMensagem2(), alignCenter20, printerListener);
            }

            // Reprints add the reprint notice after a blank line.
            if (reimpressao) {
                printerManager.printText(" ", alignCenter20, printerListener);
                printerManager.printText("Passagem reimpressa", alignCenter20Bold, printerListener);
            }
            // Version line from "NUMERACAO"/"VERSAO", then six blank lines to feed paper.
            printerManager.printText(" ", alignCenter20, printerListener);
            printerManager.printText("Versão: " + LeString(context, "NUMERACAO", "VERSAO", ""), alignCenter20, printerListener);
            printerManager.printText(" ", alignCenter20, printerListener);
            printerManager.printText(" ", alignCenter20, printerListener);
            printerManager.printText(" ", alignCenter20, printerListener);
            printerManager.printText(" ", alignCenter20, printerListener);
            printerManager.printText(" ", alignCenter20, printerListener);
            printerManager.printText(" ", alignCenter20, printerListener);
            // Success is reported as soon as the last call is issued; listener outcomes are not
            // awaited.
            imprimirCallback.onResponse(true, "");
        } catch (Exception e) {
            // A failure reports the exception message and is then recorded in Crashlytics.
            imprimirCallback.onResponse(false, e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Prints the full non-fiscal boarding coupon for the first item of passagem. Building the list
     * sits outside the try, so an exception there reaches the caller instead of the callback; only
     * the send and the pause are covered. After the first send it waits 20 s with the MONITRIIP QR
     * or 17 s without, then reports true.
     */
    @Override
    public void ImprimirCupomEmbarque(ImprimirCupomEmbarqueCallback imprimirCupomEmbarqueCallback) {
        // Only the first item is printed; the rest of the list is ignored.
        List<ListaPassagem> passagens = passagem.getListaPassagem();
        ListaPassagem passagem = passagens.get(0);
        List<PrinterCielo> listPrinterCielo = new ArrayList<>();

        // Styles must exist before the first entry is added.
        setStyles();
        listPrinterCielo.add(new PrinterCielo("CUPOM EMBARQUE", alignCenter20Bold));
        listPrinterCielo.add(new PrinterCielo("CUPOM NAO FISCAL", alignCenter20Bold));
        // The sale's own establishment block appears only with the estabEmissor preference, in
        // plain size 20.
        if (LeBoolean(context, "parametros", "estabEmissor", false)) {
            listPrinterCielo.add(new PrinterCielo(passagem.getDadosEstabelecimento().getRazaoSocial(), alignCenter20));
            listPrinterCielo.add(new PrinterCielo(context.getString(R.string.cnpj) + ": " + FormataCNPJ(passagem.getDadosEstabelecimento().getCnpj()), alignCenter20));

            listPrinterCielo.add(new PrinterCielo("I.E.: " + passagem.getDadosEstabelecimento().getIEstadual(), alignCenter20));
            listPrinterCielo.add(new PrinterCielo(passagem.getDadosEstabelecimento().getEndereco() + ", " + passagem.getDadosEstabelecimento().getNumero(), alignCenter20));
            listPrinterCielo.add(new PrinterCielo(passagem.getDadosEstabelecimento().getBairro() + " " + passagem.getDadosEstabelecimento().getNomeCidade() + "-" + passagem.getDadosEstabelecimento().getUf(), alignCenter20));
        }
        // Dashed separator lines divide the coupon into its sections.
        listPrinterCielo.add(new PrinterCielo("_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _", alignCenter20));

        // Issuer from the authorization data, else the stored establishment, else the operator's
        // company, as on the ticket but in plain size 20.
        if (dadosEmissao != null) {
            listPrinterCielo.add(new PrinterCielo(passagem.getDadosEstabEmissor().getRazaoSocial(), alignCenter20));
            listPrinterCielo.add(new PrinterCielo(context.getString(R.string.cnpj) + ": " + FormataCNPJ(passagem.getDadosEstabEmissor().getCnpj()), alignCenter20));

            listPrinterCielo.add(new PrinterCielo("I.E.: " + passagem.getDadosEstabEmissor().getIEstadual(), alignCenter20));
            listPrinterCielo.add(new PrinterCielo(passagem.getDadosEstabEmissor().getEndereco() + ", " + passagem.getDadosEstabEmissor().getNumero(), alignCenter20));
            listPrinterCielo.add(new PrinterCielo(passagem.getDadosEstabEmissor().getBairro() + " " + passagem.getDadosEstabEmissor().getNomeCidade() + "-" + passagem.getDadosEstabEmissor().getUf(), alignCenter20));
        } else {
            // Id from preference "Estabelecimento"/"idEstabelecimentoLinha", defaulting to the
            // operator's establishment id.
            DadosEstabelecimento estabelecimento = estabelecimentosDAO.retornaEstabelecimento(
                    Utilitario.LeInteiro(context, "Estabelecimento", "idEstabelecimentoLinha", PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento())
            );
            if (estabelecimento != null) {
                listPrinterCielo.add(new PrinterCielo(estabelecimento.getRazaoSocial(), alignCenter20));
                listPrinterCielo.add(new PrinterCielo(context.getString(R.string.cnpj) + ": " + FormataCNPJ(estabelecimento.getCnpj()), alignCenter20));

                listPrinterCielo.add(new PrinterCielo("I.E.: " + estabelecimento.getIEstadual(), alignCenter20));
                listPrinterCielo.add(new PrinterCielo(estabelecimento.getEndereco() + ", " + estabelecimento.getNumero(), alignCenter20));
                listPrinterCielo.add(new PrinterCielo(estabelecimento.getBairro() + " " + estabelecimento.getNomeCidade() + "-" + estabelecimento.getUf(), alignCenter20));

            } else {
                listPrinterCielo.add(new PrinterCielo(PassagemBO.operadorGetInstance().getEmpresaXml().getRazaoSocial(), alignCenter20));
                listPrinterCielo.add(new PrinterCielo(context.getString(R.string.cnpj) + ": " + FormataCNPJ(PassagemBO.operadorGetInstance().getEmpresaXml().getCnpj()), alignCenter20));

                listPrinterCielo.add(new PrinterCielo("I.E.: " + PassagemBO.operadorGetInstance().getEmpresaXml().getIEstadual(), alignCenter20));
                listPrinterCielo.add(new PrinterCielo(PassagemBO.operadorGetInstance().getEmpresaXml().getEndereco() + ", " + PassagemBO.operadorGetInstance().getEmpresaXml().getNumero(), alignCenter20));
                listPrinterCielo.add(new PrinterCielo(PassagemBO.operadorGetInstance().getEmpresaXml().getBairro() + " " + PassagemBO.operadorGetInstance().getEmpresaXml().getNomeCidade() + "-" + PassagemBO.operadorGetInstance().getEmpresaXml().getUf(), alignCenter20));
            }
        }

        listPrinterCielo.add(new PrinterCielo("_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _", alignCenter20));
        // The sale date is printed as returned by getDataVenda, without formatting.
        listPrinterCielo.add(new PrinterCielo("Data Venda: " + passagem.getDataVenda(), alignCenter20));
        // The prefix printed is the line id, not the line code used on the ticket.
        listPrinterCielo.add(new PrinterCielo("Prefixo: " + passagem.getIdLinha(), alignCenter20));
        listPrinterCielo.add(new PrinterCielo(removerAcentos("Linha: " + passagem.getNomeLinha()), alignCenter20));

        // Highlighted coupons print route, date and seat in size-30 bold; plain ones use size 20,
        // with date and seat bold.
        if (destacarInformacaoImpressao) {
            listPrinterCielo.add(new PrinterCielo(removerAcentos("Origem: " + passagem.getCodigoOrigem() + "-" + passagem.getOrigem() + " UF: " + passagem.getUfOrigem()), alignCenter30Bold));
            listPrinterCielo.add(new PrinterCielo(removerAcentos("Destino: " + passagem.getCodigoDestino() + "-" + passagem.getDestino() + " UF: " + passagem.getUfDestino()), alignCenter30Bold));
            listPrinterCielo.add(new PrinterCielo(removerAcentos("Data Viagem: " + FormataData(passagem.getDataPartida()) + " Horário: " + FormataHora(passagem.getHoraPartida())), alignCenter30Bold));
            // A seat of 99 prints empty, as on the ticket.
            listPrinterCielo.add(new PrinterCielo(removerAcentos("Poltrona: " + (passagem.getPoltrona() == 99 ? "" : passagem.getPoltrona())), alignCenter30Bold));
        } else {
            listPrinterCielo.add(new PrinterCielo(removerAcentos("Origem: " + passagem.getCodigoOrigem() + "-" + passagem.getOrigem() + " UF: " + passagem.getUfOrigem()), alignCenter20));
            listPrinterCielo.add(new PrinterCielo(removerAcentos("Destino: " + passagem.getCodigoDestino() + "-" + passagem.getDestino() + " UF: " + passagem.getUfDestino()), alignCenter20));
            listPrinterCielo.add(new PrinterCielo(removerAcentos("Data Viagem: " + FormataData(passagem.getDataPartida()) + " Horário: " + FormataHora(passagem.getHoraPartida())), alignCenter20Bold));
            listPrinterCielo.add(new PrinterCielo(removerAcentos("Poltrona: " + (passagem.getPoltrona() == 99 ? "" : passagem.getPoltrona())), alignCenter20Bold));
        }

        // The service type text is printed in size-30 bold whatever the highlight flag.
        String passagemTipo = retornaDescTipoServico(passagem.getTipoServico());
        listPrinterCielo.add(new PrinterCielo(removerAcentos(passagemTipo), alignCenter30Bold));
        // The discount is read before the switch because the type 0 label depends on it.
        double desconto = passagem.getDesconto() == null ? 0 : passagem.getDesconto();
        String tipoPassageiro;
        // Same mapping as on the ticket; codes with no case give an empty label.
        switch (passagem.getTipoPassageiro()) {
            default:
                tipoPassageiro = "";
                break;
            case 0:
                tipoPassageiro = desconto > 0 ? "Tarifa Promocional" : "";
                break;
            case 1:
                tipoPassageiro = "Idoso";
                break;
            case 2:
                tipoPassageiro = "Deficiente";
                break;
            case 3:
                tipoPassageiro = "Criança";
                break;
            case 4:
            case 5:
            case 15:
                tipoPassageiro = "Profissional em Deslocamento";
                break;
            case 8:
            case 14:
                tipoPassageiro = "Outros";
                break;
            case 9:
            case 12:
            case 20:
                tipoPassageiro = "Estudante";
                break;
            case 10:
            case 11:
                tipoPassageiro = "Jovem";
                break;
            case 13:
                tipoPassageiro = "Animal Domestico";
                break;
            case 16:
                tipoPassageiro = "Profissional da Empresa";
                break;
            case 17:
                tipoPassageiro = "Acordo Coletivo";
                break;
            case 19:
                tipoPassageiro = "Aposentado Pensionista";
                break;
            case 21:
                tipoPassageiro = "VT";
                break;
            case 22:
                tipoPassageiro = "Militar Forcas Armadas";
                break;
            case 23:
                tipoPassageiro = "Oficial de Justiça";
        }

        // Trip type 1 prints "Extra"; null or any other value prints "Normal". The passenger label
        // is appended even when empty, leaving "Tipo Pas.: " with nothing after it.
        if (passagem.getTipoViagem() != null && passagem.getTipoViagem() == 1) {

            listPrinterCielo.add(new PrinterCielo(removerAcentos("Tipo Viagem: Extra Tipo Pas.: " + tipoPassageiro), alignCenter20));
        } else {
            listPrinterCielo.add(new PrinterCielo(removerAcentos("Tipo Viagem: Normal Tipo Pas.: " + tipoPassageiro), alignCenter20));
        }
        // The ticket number is printed as stored here, without zero padding.
        listPrinterCielo.add(new PrinterCielo(
                removerAcentos("Serie: " + passagem.getSerieBloco() + " Bilhete: " + passagem.getNumPassagem()),
                alignCenter20));
        // A null discount reason prints the label with nothing after it.
        listPrinterCielo.add(new PrinterCielo(removerAcentos("Motivo Desc.: " + (passagem.getMotivoDesconto() == null ? "" : passagem.getMotivoDesconto())), alignCenter20));

        listPrinterCielo.add(new PrinterCielo("_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _", alignCenter20));

        // Null components count as 0 before the sums.
        double tarifa = passagem.getValorTarifa() == null ? 0 : passagem.getValorTarifa();
        double pedagio = passagem.getPedagio() == null ? 0 : passagem.getPedagio();
        double txEmb = passagem.getTaxaEmbarque() == null ? 0 : passagem.getTaxaEmbarque();
        double seguro = passagem.getSeguro() == null ? 0 : passagem.getSeguro();

        double outros = (
                (passagem.getExecessoBagagem() == null ? 0 : passagem.getExecessoBagagem()) +
                        (passagem.getAcrescimo() == null ? 0 : passagem.getAcrescimo()) +
                        (passagem.getOutros() == null ? 0 : passagem.getOutros())
        );

        // A null ICMS value prints the currency prefix with "0.00"; otherwise the formatted value
        // is followed by the rate in parentheses, for example " (12)" for a rate of 12.
        String valorIcms = passagem.getValorIcms() == null ? context.getString(R.string.prefixo) + "0.00" : FormataValor(passagem.getValorIcms()) + " (" + passagem.getAliquotaIcms() + ")";
        // Unlike the ticket's gross "Valor Total", this total is already net of discount; with
        // 61.00 of components and a 10.00 discount it prints 51.00.
        double total = tarifa + pedagio + txEmb + seguro + outros - desconto;

        // FormataValor is called with one argument here, while the payment lines below pass false
        // as a second argument.
        listPrinterCielo.add(new PrinterCielo("Tarifa: " + FormataValor(tarifa), alignCenter20));
        listPrinterCielo.add(new PrinterCielo("Desconto: " + FormataValor(desconto), alignCenter20));
        listPrinterCielo.add(new PrinterCielo("ICMS: " + valorIcms, alignCenter20));

        listPrinterCielo.add(new PrinterCielo("Pedagio: " + FormataValor(pedagio), alignCenter20));
        listPrinterCielo.add(new PrinterCielo("Taxa Embarq.: " + FormataValor(txEmb), alignCenter20));
        listPrinterCielo.add(new PrinterCielo("Outros: " + FormataValor(outros), alignCenter20));
        listPrinterCielo.add(new PrinterCielo("Valor Total: " + FormataValor((total)), alignCenter20));

        listPrinterCielo.add(new PrinterCielo("_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _", alignCenter20));

        // First payment form always, second only with an amount above zero.
        listPrinterCielo.add(new PrinterCielo("Forma de Pagamento", alignCenter20Bold));
        listPrinterCielo.add(new PrinterCielo(passagem.getFormaPgto() + ": " + FormataValor(passagem.getValorPgto(), false), alignCenter20));

        // The second payment form must be non-null whenever its amount is above zero, since
        // toString is called on it.
        if (passagem.getValorPgto2() != null && passagem.getValorPgto2() > 0) {
            listPrinterCielo.add(new PrinterCielo(passagem.getFormaPgto2().toString() + ": " + FormataValor(passagem.getValorPgto2(), false), alignCenter20));
        }
        listPrinterCielo.add(new PrinterCielo("_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _", alignCenter20));

        // Identified passengers get name, status, document and optional CPF; the CPF is printed
        // raw, without FormataCPF.
        if (passagem.getNomeCliente() != null && !passagem.getNomeCliente().equals("")) {
            // The naoEmbarque preference switches the status text between "NAO EMBARQUE" and
            // "EMBARCADO".
            listPrinterCielo.add(new PrinterCielo("Passageiro: " + passagem.getNomeCliente() + " - " + (LeBoolean(requireNonNull(context), "parametros", "naoEmbarque", false) ? "NAO EMBARQUE" : "EMBARCADO"), alignCenter20));

            listPrinterCielo.add(new PrinterCielo("Documento: " + passagem.getDocCliente(), alignCenter20));
            if (passagem.getCpfCliente() != null && !passagem.getCpfCliente().equals(""))
                listPrinterCielo.add(new PrinterCielo(context.getString(R.string.cpf) + ": " + passagem.getCpfCliente(), alignCenter20));
        } else {
            listPrinterCielo.add(new PrinterCielo("Passageiro não identificado", alignCenter20));

        }
        // The agent is the operator's name from the singleton.
        listPrinterCielo.add(new PrinterCielo("Agente: " + PassagemBO.operadorGetInstance().getNome(), alignCenter20));
        // The blank line needs a total above zero, but the message itself is printed whenever it
        // is non-null, even with a zero total.
        if (passagem.getImpostosAproximados() != null) {
            if (passagem.getImpostosAproximados().getMsgInpostoAprox() != null) {
                if (passagem.getImpostosAproximados().getImpostoTotal() > 0) {
                    listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
                }
                listPrinterCielo.add(new PrinterCielo(
                        passagem.getImpostosAproximados().getMsgInpostoAprox() + " Fonte: " + passagem.getImpostosAproximados().getFonte(), alignCenter20));
            }
        }
        listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));

        // "Bilhete: " for blocks, "BPe N: " otherwise, followed by the unpadded number and the
        // series.
        listPrinterCielo.add(new PrinterCielo((blocoEletronico ? "Bilhete: " : "BPe N: ") + passagem.getNumPassagem() + " Série: " + passagem.getSerieBloco(), alignCenter20));
        // Print-time date and time from DataHoraAtual().
        listPrinterCielo.add(new PrinterCielo(FormataDataHora(DataHoraAtual()), alignCenter20));
        listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));

        // Types 1 and 2 get the gratuity notice, as on the ticket.
        if (passagem.getTipoPassageiro() == 1 || passagem.getTipoPassageiro() == 2) {
            listPrinterCielo.add(new PrinterCielo(removerAcentos("O beneficiário de gratuidade deve comparecer ao ponto de embarque até 30(trinta) minutos antes da hora marcada para o início da viagem"), alignCenter20Bold));
        }

        // The three messages print only when non-null and non-empty; the SAC text is not printed
        // on the coupon.
        if (passagem.getMensagem1() != null) {
            if (!passagem.getMensagem1().isEmpty()) {
                listPrinterCielo.add(new PrinterCielo(removerAcentos(passagem.getMensagem1()), alignCenter20));
            }
        }
        if (passagem.getMensagem2() != null) {
            if (!passagem.getMensagem2().isEmpty()) {
                listPrinterCielo.add(new PrinterCielo(removerAcentos(passagem.getMensagem2()), alignCenter20));
            }
        }
        if (passagem.getMensagem3() != null) {
            if (!passagem.getMensagem3().isEmpty()) {
                listPrinterCielo.add(new PrinterCielo(removerAcentos(passagem.getMensagem3()), alignCenter20));
            }
        }
        // A blank line separates the messages from the QR block.
        listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));

        // Authorized coupons use the authorization QR; otherwise the block key or the contingency
        // URL is used, as on the ticket.
        if (dadosEmissao != null) {
            listPrinterCielo.add(new PrinterCielo(dadosEmissao.getQrCode()));

            if (LeBoolean(context, "parametros", "qrCodeMonitriip", false)) {
                listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
                listPrinterCielo.add(new PrinterCielo("LOG MONITRIIP", alignCenter30Bold));
                String concatenaQRCode = Utilitario.geraChaveMonitriip(
                        passagem.getNumPassagem(),
                        passagem.getCodigoLinha(),
                        passagem.getDataPartida(),
                        passagem.getHoraPartida(),
                        passagem.getCodigoDesconto(),
                        passagem.getValorTarifa(),
                        passagem.getPercDesconto(),
                        0,
                        passagem.getCodigoOrigem(),
                        passagem.getCodigoDestino()
                );
                listPrinterCielo.add(new PrinterCielo(dadosEmissao.getChave() + concatenaQRCode));
            }
        } else {
            // Blocks use the block key alone; BPe sales use the state QR URL with "chBPe=", the
            // local key, "&tpAmb=" and the environment.
            String textoQrCode = blocoEletronico ? passagem.getChaveBloco() :
                    CaminhoBPe(passagem.getDadosEstabelecimento().getUf(), QrCode, PassagemBO.parametrosaGetInstance().getAmbienteProducao()) + "chBPe=" + passagem.getChaveBPe() + "&tpAmb=" + PassagemBO.parametrosaGetInstance().getAmbienteProducao();
            listPrinterCielo.add(new PrinterCielo(textoQrCode));
            if (LeBoolean(context, "parametros", "qrCodeMonitriip", false)) {
                listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
                listPrinterCielo.add(new PrinterCielo("LOG MONITRIIP", alignCenter30Bold));
                String concatenaQRCode = Utilitario.geraChaveMonitriip(
                        passagem.getNumPassagem(),
                        passagem.getCodigoLinha(),
                        passagem.getDataPartida(),
                        passagem.getHoraPartida(),
                        passagem.getCodigoDesconto(),
                        passagem.getValorTarifa(),
                        passagem.getPercDesconto(),
                        0,
                        passagem.getCodigoOrigem(),
                        passagem.getCodigoDestino()
                );
                listPrinterCielo.add(new PrinterCielo(passagem.getChaveBPe() + concatenaQRCode));
            }
        }

        // Reprints add "Cupom reimpresso" after a blank line.
        if (reimpressao) {
            listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
            listPrinterCielo.add(new PrinterCielo("Cupom reimpresso", alignCenter20Bold));
        }
        // Six blank lines feed the paper after the last content line.
        listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
        listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
        listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
        listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
        listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
        listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));

        // Only sending and waiting are inside this try; the list is already complete here.
        try {
            // The cursor and manager must be reset before ImprimirRecursive reads them.
            this.posicao = 0;
            printerManager = new PrinterManager(context);
            ImprimirRecursive(listPrinterCielo, false);
            try {
                // Same pause rule as the ticket: 20 s with the MONITRIIP QR, otherwise 17 s.
                Thread.sleep(LeBoolean(context, "parametros", "qrCodeMonitriip", false) ? 20000 : 17000);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log("Try Sleep da impressão Cielo: ");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            // True is reported after the pause, whatever individual lines reported to the
            // listener.
            imprimirCupomEmbarqueCallback.onResponse(true);
        } catch (Exception ex) {
            // A failure is printed to the log and Crashlytics and reported as false, with no
            // message passed on.
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Try da impressão Cielo (Cupom): ");
            FirebaseCrashlytics.getInstance().recordException(ex);
            imprimirCupomEmbarqueCallback.onResponse(false);
        }
    }

    /**
     * Prints the short boarding coupon for the first item of passagem: number, dates, line,
     * prices, passenger, route, seat, agency and agent, with no issuer header and no QR. As in the
     * full coupon, building happens outside the try; after the first send it waits 12 s and
     * reports true.
     */
    @Override
    public void ImprimirCupomEmbarqueResumido(ImprimirCupomEmbarqueResumidoCallback imprimirCupomEmbarqueResumidoCallback) {
        // Only the first item is read.
        List<ListaPassagem> passagens = passagem.getListaPassagem();
        ListaPassagem passagem = passagens.get(0);
        List<PrinterCielo> listPrinterCielo = new ArrayList<>();

        // Styles are filled before any entry refers to them.
        setStyles();
        listPrinterCielo.add(new PrinterCielo("CUPOM EMBARQUE RESUMIDO", alignCenter20Bold));
        listPrinterCielo.add(new PrinterCielo("CUPOM NAO FISCAL", alignCenter20Bold));

        // Series and unpadded ticket number, accents removed.
        listPrinterCielo.add(new PrinterCielo(
                removerAcentos("Serie: " + passagem.getSerieBloco() + " Bilhete: " + passagem.getNumPassagem()),
                alignCenter20
        ));
        listPrinterCielo.add(new PrinterCielo(
                removerAcentos("Data Viagem: " + FormataData(passagem.getDataPartida()) + " " + FormataHora(passagem.getHoraPartida())),
                alignLeft20
        ));
        // Emission date is the print-time value from DataHoraAtual().
        listPrinterCielo.add(new PrinterCielo("Data Emissao: " + FormataDataHora(DataHoraAtual()), alignLeft20));

        // Prefix is the line id, as on the full coupon.
        listPrinterCielo.add(new PrinterCielo("Prefixo: " + passagem.getIdLinha(), alignCenter20));
        listPrinterCielo.add(new PrinterCielo(removerAcentos("Linha: " + passagem.getNomeLinha()), alignCenter20));

        // Null components count as 0.
        double tarifa = passagem.getValorTarifa() == null ? 0 : passagem.getValorTarifa();
        double pedagio = passagem.getPedagio() == null ? 0 : passagem.getPedagio();
        double txEmb = passagem.getTaxaEmbarque() == null ? 0 : passagem.getTaxaEmbarque();
        double seguro = passagem.getSeguro() == null ? 0 : passagem.getSeguro();

        double outros = (
                (passagem.getExecessoBagagem() == null ? 0 : passagem.getExecessoBagagem()) +
                        (passagem.getAcrescimo() == null ? 0 : passagem.getAcrescimo()) +
                        (passagem.getOutros() == null ? 0 : passagem.getOutros())
        );

        double desconto = passagem.getDesconto() == null ? 0 : passagem.getDesconto();
        // Net total after discount; for example 50.00 fare, 3.00 fee, 5.00 toll, no insurance or
        // others and a 10.00 discount give 48.00.
        double total = tarifa + pedagio + txEmb + seguro + outros - desconto;

        // Each price line is printed even when its amount is zero.
        listPrinterCielo.add(new PrinterCielo(removerAcentos("Tarifa: " + FormataValor(tarifa)), alignCenter20));
        listPrinterCielo.add(new PrinterCielo(removerAcentos("Taxa Embarque: " + FormataValor(txEmb)), alignCenter20));
        listPrinterCielo.add(new PrinterCielo(removerAcentos("Pedágio: " + FormataValor(pedagio)), alignCenter20));
        listPrinterCielo.add(new PrinterCielo(removerAcentos("Seguro: " + FormataValor(seguro)), alignCenter20));
        listPrinterCielo.add(new PrinterCielo(removerAcentos("Outros: " + FormataValor((outros))), alignCenter20));
        listPrinterCielo.add(new PrinterCielo(removerAcentos("Desconto: " + FormataValor(desconto)), alignCenter20));
        listPrinterCielo.add(new PrinterCielo(removerAcentos("Total: " + FormataValor(total)), alignCenter20));

        // An unnamed passenger prints "Passageiro nao identificado" instead of a name.
        if (passagem.getNomeCliente() != null && !passagem.getNomeCliente().equals("")) {
            listPrinterCielo.add(new PrinterCielo("Passageiro: " + passagem.getNomeCliente(), alignCenter20));
        } else {
            listPrinterCielo.add(new PrinterCielo("Passageiro nao identificado", alignCenter20));
        }

        listPrinterCielo.add(new PrinterCielo(removerAcentos("Origem: " + passagem.getCodigoOrigem() + " - " + passagem.getOrigem()), alignLeft20));
        listPrinterCielo.add(new PrinterCielo(removerAcentos("Destino: " + passagem.getCodigoDestino() + " - " + passagem.getDestino()), alignLeft20));
        // A seat of 99 prints empty.
        listPrinterCielo.add(new PrinterCielo(removerAcentos("Poltrona: " + (passagem.getPoltrona() != 99 ? passagem.getPoltrona() : "")), alignCenter20));

        // The agency is the stored establishment whose id sits in preferences, defaulting to the
        // operator's establishment id.
        DadosEstabelecimento estabelecimento = estabelecimentosDAO.retornaEstabelecimento(
                Utilitario.LeInteiro(context, "Estabelecimento", "idEstabelecimentoLinha", PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento())
        );

        // A missing establishment falls back to the company's fantasy name.
        if (estabelecimento != null) {
            listPrinterCielo.add(new PrinterCielo(removerAcentos("Agência: " + estabelecimento.getNomeFantasia()), alignLeft20));
        } else {
            listPrinterCielo.add(new PrinterCielo(removerAcentos("Agência: " + PassagemBO.operadorGetInstance().getEmpresaXml().getNomeFantasia()), alignLeft20));
        }
        // The agent is the operator's name.
        listPrinterCielo.add(new PrinterCielo("Agente: " + PassagemBO.operadorGetInstance().getNome(), alignLeft20));

        if (reimpressao) {
            listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
            listPrinterCielo.add(new PrinterCielo("Cupom reimpresso", alignCenter20Bold));
        }
        listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
        listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
        listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
        listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
        listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
        listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));

        // Only the send and the pause are in the try.
        try {
            this.posicao = 0;
            printerManager = new PrinterManager(context);
            ImprimirRecursive(listPrinterCielo, false);
            try {
                // The short coupon waits a fixed 12 s, shorter than the full coupon's 17 or 20 s.
                Thread.sleep(12000);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log("Try Sleep da impressão Cielo: ");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            // True after the pause, independent of listener outcomes.
            imprimirCupomEmbarqueResumidoCallback.onResponse(true);
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlytics.getInstance().log("Try da impressão Cielo (Cupom): ");
            FirebaseCrashlytics.getInstance().recordException(ex);
            imprimirCupomEmbarqueResumidoCallback.onResponse(false);
        }
    }

    /**
     * Prints the operator's closing report: header, series counts, vouchers, reprints, per-trip
     * payment tables, per-payment totals, passenger types, commission, excess baggage and
     * unsynchronized boardings. It runs ImprimirRecursive with fechamento true, so the
     * PERMITEFECHAMENTO flag ends with the last line's outcome, then waits sleep milliseconds and
     * reports true.
     */
    @Override
    public void ImprimirFechamento(FechamentoOperador fechamentoOperador,
                                   int Via,
                                   String versao,
                                   ImprimirFechamentoCallback imprimirFechamentoCallback) {


        // InformaçÕes do estabelecimento
        DadosEstabelecimento estabelecimento = estabelecimentosDAO.retornaEstabelecimento(
                Utilitario.LeInteiro(context, "Estabelecimento", "idEstabelecimentoLinha", PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento())
        );
        // Unlike the ticket methods, this needs no sale document; all data comes from
        // fechamentoOperador and preferences.
        List<PrinterCielo> listPrinterCielo = new ArrayList<>();
        // The stored establishment's fantasy name is used only when it exists and at least one
        // series count is present; otherwise the operator's establishment name is printed.
        String nomeAgencia = (estabelecimento != null && fechamentoOperador.getQtdPassagens().size() > 0) ? estabelecimento.getNomeFantasia() : PassagemBO.operadorGetInstance().getEstabelecimentoXml().getNomeFantasia();
        // Styles are filled after the lookup but before the first entry.
        setStyles();
        listPrinterCielo.add(new PrinterCielo(nomeAgencia, alignCenter30Bold));
        listPrinterCielo.add(new PrinterCielo("Fechamento Operador", alignCenter30));
        // Via 0 prints the operator copy; any other value prints the company copy.
        listPrinterCielo.add(new PrinterCielo(Via == 0 ? "Via Operador" : "Via Empresa", alignLeft30));
        listPrinterCielo.add(new PrinterCielo("Caixa: " + fechamentoOperador.getIdCaixa(), alignLeft30));
        listPrinterCielo.add(new PrinterCielo("Data Abertura:", alignLeft30));
        listPrinterCielo.add(new PrinterCielo(FormataDataHora(fechamentoOperador.getDataAbertura()), alignLeft30));
        listPrinterCielo.add(new PrinterCielo("Data Fechamento:", alignLeft30));
        // The closing date is formatted without seconds, while the opening date above keeps them.
        listPrinterCielo.add(new PrinterCielo(FormataDataHoraSemSegundos(fechamentoOperador.getDataFechamento()), alignLeft30));
        // The relatorioCaixa preference hides the movement date lines.
        if (!Utilitario.LeBoolean(requireNonNull(context), "parametros", "relatorioCaixa", false)) {
            listPrinterCielo.add(new PrinterCielo("Data Movimento:", alignLeft30));
            listPrinterCielo.add(new PrinterCielo(fechamentoOperador.getDataMovimento(), alignLeft30));
        }
        // Operator id and name joined by " - ".
        listPrinterCielo.add(new PrinterCielo("Operador: " + fechamentoOperador.getIdOperador() + " - " + fechamentoOperador.getOperador(), alignLeft30));


        // Series, counts, first and last numbers are read by the same index i, so the last three
        // lists must be at least as long as the series list.
        for (int i = 0; i < fechamentoOperador.getSeries().size(); i++) {
            listPrinterCielo.add(new PrinterCielo("Serie: " + fechamentoOperador.getSeries().get(i), alignLeft30));
            // For example count 12, first 101 and last 112 print "Qtd. Passagens: 12 de 101 a
            // 112".
            listPrinterCielo.add(new PrinterCielo("Qtd. Passagens: " + fechamentoOperador.getQtdPassagens().get(i) + " de " + fechamentoOperador.getPassInicial().get(i) + " a " + fechamentoOperador.getPassFinal().get(i), alignLeft20));
        }

        // Only the first excess-baggage summary is read; an empty list leaves the count at 0.
        int qtdExcesso = 0;
        if (fechamentoOperador.getListaExcessoBagagem().size() > 0) {
            qtdExcesso = fechamentoOperador.getListaExcessoBagagem().get(0).getQtdExcessosBagagens();
        }

        // The excess count line is always printed, 0 included.
        listPrinterCielo.add(new PrinterCielo(removerAcentos("Qtd. Excessos de Bagagens: " + qtdExcesso), alignLeft20));

        // The confirmed boardings line appears only when the stored count
        // "NUMERACAO"/"QTDEMBARQUE" is above zero.
        if (Utilitario.LeInteiro(context, "NUMERACAO", "QTDEMBARQUE", 0) > 0) {

            listPrinterCielo.add(new PrinterCielo("Qtd. Embarques confirmados: " + LeInteiro(context, "NUMERACAO", "QTDEMBARQUE", 0), alignLeft20));
        }
        // The voucher total prints only when above zero.
        if (fechamentoOperador.getTotalVouchers() > 0) {
            listPrinterCielo.add(new PrinterCielo("Vouchers Impressos: " + fechamentoOperador.getTotalVouchers(), alignLeft20));
        }
        // The DesmembrarVoucherImpEstabelecimento preference adds one line per establishment with
        // its voucher count.
        if (LeBoolean(requireNonNull(context), "parametros", "DesmembrarVoucherImpEstabelecimento", false)) {
            for (VoucherEstab voucherEstab : fechamentoOperador.getListaVoucherEstab()) {
                listPrinterCielo.add(new PrinterCielo("> Estab " + voucherEstab.getIdEstabelecimento() + ": " + voucherEstab.getQtd(), alignLeft20));
            }
        }

        // The reprint table prints only for a non-null, non-empty list.
        if (fechamentoOperador.getListaReimpressao() != null) {
            if (fechamentoOperador.getListaReimpressao().size() > 0) {
                listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
                listPrinterCielo.add(new PrinterCielo("Passagens Reimpressas", alignCenter20Bold));
                // Header text spaced to match the padded row cells below.
                listPrinterCielo.add(new PrinterCielo(" Estab.  Serie   Numero    Qtd  ", alignCenter20));
                listPrinterCielo.add(new PrinterCielo("_______ _______ ________ _______", alignCenter20));
                for (PassagensReimpressa passagensReimpressa : fechamentoOperador.getListaReimpressao()) {
                    // Each row pads establishment, series and number with PadRightSpaces to widths
                    // 8, 8 and 9 and passes the quantity to PadLeftZeros with width 7.
                    listPrinterCielo.add(new PrinterCielo(
                            // Estabelecimento
                            PadRightSpaces(Integer.toString(passagensReimpressa.getIdEstabelecimento()), 8) +
                                    // Serie
                                    PadRightSpaces(passagensReimpressa.getSerie(), 8) +
                                    // Numero
                                    PadRightSpaces(Integer.toString(passagensReimpressa.getNumPassagem()), 9) +
                                    // Quantidade
                                    PadLeftZeros(Integer.toString(passagensReimpressa.getQtd()), 7)
                            , alignCenter20
                            )
                    );
                }
            }
        }

        // A non-null trip list adds a "Passagens" section with one payment table per trip, even if
        // the list is empty.
        if (fechamentoOperador.getListaViagensFechmento() != null) {
            listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
            listPrinterCielo.add(new PrinterCielo("Passagens", alignCenter20Bold));

            // Each trip gets a blank line, its description, a column header and an underline.
            for (ViagensFechmento viagensFechmento : fechamentoOperador.getListaViagensFechmento()) {
                listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
                listPrinterCielo.add(new PrinterCielo(viagensFechmento.getDescViagem(), alignCenter20));
                // Header text aligned by hand with the padded payment rows below.
                listPrinterCielo.add(new PrinterCielo("  Forma Pagamento   Qtd   Valor  ", alignLeft20));
                listPrinterCielo.add(new PrinterCielo("____________________ ____ __________", alignLeft20));

                // Each row is the description plus ": " padded to 30, the quantity through
                // PadLeftZeros width 3 and the value through PadLeftSpaces width 10.
                for (FormaPgto formaPgto : viagensFechmento.getListaFormaPgto()) {
                    listPrinterCielo.add(new PrinterCielo(
                            PadRightSpaces(formaPgto.getDescricao() + ": ", 30)
                                    + PadLeftZeros(String.valueOf(formaPgto.getQtd()), 3)
                                    + PadLeftSpaces(FormataValor(formaPgto.getValor()), 10)
                            , alignLeft20
                            )
                    );
                }
                // The underline separates the payment rows from the trip total.
                listPrinterCielo.add(new PrinterCielo("____________________ ____ __________", alignLeft20));
                // The trip total pads its label to 33 instead of 30.
                listPrinterCielo.add(new PrinterCielo(
                        PadRightSpaces(viagensFechmento.getTotalViagem().getDescricao() + ": ", 33)
                                + PadLeftZeros(String.valueOf(viagensFechmento.getTotalViagem().getQtd()), 3)
                                + PadLeftSpaces(FormataValor(viagensFechmento.getTotalViagem().getValor()), 10)
                        , alignLeft20
                        )
                );
            }
        }

        // Separator before the report's per-payment totals.
        listPrinterCielo.add(new PrinterCielo("____________________ ____ __________", alignLeft20));

        // Each payment kind is printed only when its value is above zero; zero and negative totals
        // are omitted. The same 30/3/10 layout applies to every kind below.
        if (fechamentoOperador.getTotalFechamentoDinheiro().getValor() > 0) {
            listPrinterCielo.add(new PrinterCielo(
                    (PadRightSpaces(fechamentoOperador.getTotalFechamentoDinheiro().getDescricao() + ": ", 30) +
                            PadLeftZeros(String.valueOf(fechamentoOperador.getTotalFechamentoDinheiro().getQtd()), 3)) +
                            PadLeftSpaces(FormataValor(fechamentoOperador.getTotalFechamentoDinheiro().getValor()), 10)
                    , alignLeft20
                    )
            );
        }

        if (fechamentoOperador.getTotalFechamentoVT().getValor() > 0) {
            listPrinterCielo.add(new PrinterCielo(
                    (PadRightSpaces(fechamentoOperador.getTotalFechamentoVT().getDescricao() + ": ", 30) +
                            PadLeftZeros(String.valueOf(fechamentoOperador.getTotalFechamentoVT().getQtd()), 3)) +
                            PadLeftSpaces(FormataValor(fechamentoOperador.getTotalFechamentoVT().getValor()), 10)
                    , alignLeft20
                    )
            );
        }

        if (fechamentoOperador.getTotalFechamentoVoucher().getValor() > 0) {
            listPrinterCielo.add(new PrinterCielo(
                    (PadRightSpaces(fechamentoOperador.getTotalFechamentoVoucher().getDescricao() + ": ", 30) +
                            PadLeftZeros(String.valueOf(fechamentoOperador.getTotalFechamentoVoucher().getQtd()), 3)) +
                            PadLeftSpaces(FormataValor(fechamentoOperador.getTotalFechamentoVoucher().getValor()), 10)
                    , alignLeft20
                    )
            );
        }

        if (fechamentoOperador.getTotalFechamentoCartao().getValor() > 0) {
            listPrinterCielo.add(new PrinterCielo(
                    (PadRightSpaces(fechamentoOperador.getTotalFechamentoCartao().getDescricao() + ": ", 30) +
                            PadLeftZeros(String.valueOf(fechamentoOperador.getTotalFechamentoCartao().getQtd()), 3)) +
                            PadLeftSpaces(FormataValor(fechamentoOperador.getTotalFechamentoCartao().getValor()), 10)
                    , alignLeft20
                    )
            );
        }

        if (fechamentoOperador.getTotalFechamentoCartaoDebito().getValor() > 0) {
            listPrinterCielo.add(new PrinterCielo(
                    (PadRightSpaces(fechamentoOperador.getTotalFechamentoCartaoDebito().getDescricao() + ": ", 30) +
                            PadLeftZeros(String.valueOf(fechamentoOperador.getTotalFechamentoCartaoDebito().getQtd()), 3)) +
                            PadLeftSpaces(FormataValor(fechamentoOperador.getTotalFechamentoCartaoDebito().getValor()), 10)
                    , alignLeft20
                    )
            );
        }

        if (fechamentoOperador.getTotalFechamentoCortesia().getValor() > 0) {
            listPrinterCielo.add(new PrinterCielo(
                    (PadRightSpaces(fechamentoOperador.getTotalFechamentoCortesia().getDescricao() + ": ", 30) +
                            PadLeftZeros(String.valueOf(fechamentoOperador.getTotalFechamentoCortesia().getQtd()), 3)) +
                            PadLeftSpaces(FormataValor(fechamentoOperador.getTotalFechamentoCortesia().getValor()), 10)
                    , alignLeft20
                    )
            );
        }

        if (fechamentoOperador.getTotalFechamentoOtimo().getValor() > 0) {
            listPrinterCielo.add(new PrinterCielo(
                    (PadRightSpaces(fechamentoOperador.getTotalFechamentoOtimo().getDescricao() + ": ", 30) +
                            PadLeftZeros(String.valueOf(fechamentoOperador.getTotalFechamentoOtimo().getQtd()), 3)) +
                            PadLeftSpaces(FormataValor(fechamentoOperador.getTotalFechamentoOtimo().getValor()), 10)
                    , alignLeft20
                    )
            );
        }

        // PIX is the last payment kind checked before the grand total.
        if (fechamentoOperador.getTotalFechamentoPIX().getValor() > 0) {
            listPrinterCielo.add(new PrinterCielo(
                    (PadRightSpaces(fechamentoOperador.getTotalFechamentoPIX().getDescricao() + ": ", 30) +
                            PadLeftZeros(String.valueOf(fechamentoOperador.getTotalFechamentoPIX().getQtd()), 3)) +
                            PadLeftSpaces(FormataValor(fechamentoOperador.getTotalFechamentoPIX().getValor()), 10)
                    , alignLeft20
                    )
            );
        }

        // With excess baggage present this total is printed plain at size 20, since the combined
        // total later in the report takes the bold size-30 style; without excess baggage this line
        // is the bold grand total. Its label is padded to 17.
        if ((fechamentoOperador.getListaExcessoBagagem() != null && fechamentoOperador.getListaExcessoBagagem().size() > 0)) {
            listPrinterCielo.add(new PrinterCielo(
                    (PadRightSpaces(fechamentoOperador.getTotalFechamento().getDescricao() + ": ", 17) +
                            PadLeftZeros(String.valueOf(fechamentoOperador.getTotalFechamento().getQtd()), 3)) +
                            PadLeftSpaces(FormataValor(fechamentoOperador.getTotalFechamento().getValor()), 10)
                    , alignLeft20
                    )
            );
        } else {
            // No excess-baggage data: this is the final total, in bold size 30.
            listPrinterCielo.add(new PrinterCielo(
                    (PadRightSpaces(fechamentoOperador.getTotalFechamento().getDescricao() + ": ", 17) +
                            PadLeftZeros(String.valueOf(fechamentoOperador.getTotalFechamento().getQtd()), 3)) +
                            PadLeftSpaces(FormataValor(fechamentoOperador.getTotalFechamento().getValor()), 10)
                    , alignLeft30Bold
                    )
            );
        }

        // The passenger-type summary prints only for a non-null, non-empty list.
        if (fechamentoOperador.getListaTotalTipoPassageiro() != null && fechamentoOperador.getListaTotalTipoPassageiro().size() > 0) {
            listPrinterCielo.add(new PrinterCielo("____________________________________", alignLeft20));
            int qtdPassageirosTotal = 0;
            // Quantities sum as int and values as float across all types.
            float valorPassageiroTotal = 0;
            for (TotalTipoPassageiro totalTipoPassageiro : fechamentoOperador.getListaTotalTipoPassageiro()) {
                listPrinterCielo.add(new PrinterCielo((PadRightSpaces(totalTipoPassageiro.getNomeTipoPassageiro() + ": ", 30)
                                + PadLeftZeros(String.valueOf(totalTipoPassageiro.getQtdTipoPassageiro()), 3)
                                + PadLeftSpaces(FormataValor(totalTipoPassageiro.getTotalTipoPassageiro()), 10))
                        , alignLeft20
                        )
                );
                // For example 3 passengers at 150.00 and 2 at 80.00 give a final line of 5 and
                // 230.00.
                qtdPassageirosTotal = qtdPassageirosTotal + totalTipoPassageiro.getQtdTipoPassageiro();
                valorPassageiroTotal = valorPassageiroTotal + totalTipoPassageiro.getTotalTipoPassageiro();
            }
            // The summary total is printed before the closing underline.
            listPrinterCielo.add(new PrinterCielo((PadRightSpaces("TOTAL PASSAGENS: ", 30) + PadLeftZeros(String.valueOf(qtdPassageirosTotal), 3) +
                    PadLeftSpaces(FormataValor(valorPassageiroTotal), 10)), alignLeft20));
            listPrinterCielo.add(new PrinterCielo("____________________________________", alignLeft20));
        }

        // Commission lines appear only when the operator's percentage is above zero.
        if (PassagemBO.operadorGetInstance().getComissao() > 0) {
            // Commission is the grand total times the percentage over 100; a 200.00 total at 10
            // gives 20.00.
            float comissao = (fechamentoOperador.getTotalFechamento().getValor() * PassagemBO.operadorGetInstance().getComissao()) / 100;
            // Net amount is the total minus commission; 200.00 minus 20.00 gives 180.00.
            float totalLiquido = fechamentoOperador.getTotalFechamento().getValor() - comissao;


            // The percentage is printed with a "%" sign through PadLeftZeros width 3 and the
            // amount through PadLeftSpaces width 8.
            listPrinterCielo.add(new PrinterCielo(
                    PadRightSpaces("Comissão: ", 30)
                            + PadLeftZeros((PassagemBO.operadorGetInstance().getComissao() + "%"), 3)
                            + PadLeftSpaces(FormataValor(comissao), 8)
                    , alignLeft20
                    )
            );

            // A padded blank replaces the percentage column on the net amount line.
            listPrinterCielo.add(new PrinterCielo(
                    PadRightSpaces("Valor Líquido: ", 30)
                            + PadLeftSpaces(" ", 3)
                            + PadLeftSpaces(FormataValor(totalLiquido), 10)
                    , alignLeft20
                    )
            );
        }


        // The excess-baggage section prints only for a non-null, non-empty list and reads only its
        // first summary.
        if (fechamentoOperador.getListaExcessoBagagem() != null && fechamentoOperador.getListaExcessoBagagem().size() > 0) {
            listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
            listPrinterCielo.add(new PrinterCielo("Excessos de Bagagens", alignCenter20Bold));
            listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
            listPrinterCielo.add(new PrinterCielo("  Forma Pagamento  Qtd  Vol  Valor  ", alignLeft20));
            listPrinterCielo.add(new PrinterCielo("_________________  ___  ___  _______", alignLeft20));

            // Each row pads the description to 28, then quantity and volume through PadLeftZeros
            // width 3 and the value through PadLeftSpaces width 9.
            for (FormaPgto formaPgto : fechamentoOperador.getListaExcessoBagagem().get(0).getListaFormaPgtoExcesso()) {
                listPrinterCielo.add(new PrinterCielo(removerAcentos(
                        PadRightSpaces(formaPgto.getDescricao() + ": ", 28)
                                + PadLeftZeros(String.valueOf(formaPgto.getQtd()), 3) + " "
                                + PadLeftZeros(String.valueOf(formaPgto.getVolume()), 3)
                                + PadLeftSpaces(FormataValor(formaPgto.getValor()), 9)
                        ), alignLeft20
                        )
                );
            }

            listPrinterCielo.add(new PrinterCielo("_________________  ___  ___  _______", alignLeft20));

            // Total excess row, same widths as the rows above.
            listPrinterCielo.add(new PrinterCielo(
                    removerAcentos(PadRightSpaces(fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getDescricao() + ": ", 28)
                            + PadLeftZeros(String.valueOf(fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getQtd()), 3) + " "
                            + PadLeftZeros(String.valueOf(fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getVolume()), 3)
                            + PadLeftSpaces(FormataValor(fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor()), 9)
                    ), alignLeft20
                    )
            );
            listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));

            // Excess commission needs both a percentage above zero and the
            // ApurarComissaoExcessoBagagem preference.
            if ((PassagemBO.operadorGetInstance().getComissao() > 0) && Utilitario.LeBoolean(context, "parametros", "ApurarComissaoExcessoBagagem", false)) {
                // Same formula as the ticket commission, applied to the excess total: 50.00 at 10
                // gives 5.00 and a net 45.00.
                float comissaoExcesso = (fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor() * PassagemBO.operadorGetInstance().getComissao()) / 100;

                float totalLiquidoExcesso = fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor() - comissaoExcesso;


                listPrinterCielo.add(new PrinterCielo(
                        removerAcentos(
                                PadRightSpaces("Comissão Exc.: ", 28)
                                        + PadLeftZeros((PassagemBO.operadorGetInstance().getComissao() + "%"), 3) + " "
                                        + PadLeftSpaces(FormataValor(comissaoExcesso), 8)
                        ), alignLeft20
                        )
                );

                listPrinterCielo.add(new PrinterCielo(
                        PadRightSpaces("Valor Líquido: ", 28)
                                + PadLeftSpaces(" ", 3)
                                + PadLeftSpaces(FormataValor(totalLiquidoExcesso), 8)
                        , alignLeft20
                        )
                );

            }

            // Below this line each payment kind shows tickets plus excess baggage combined.
            listPrinterCielo.add(new PrinterCielo("_______________________ ____________", alignLeft20));
            // Printed when either the ticket or the excess value is above zero; 100.00 cash in
            // tickets and 15.00 cash in excess print 115.00 under the ticket total's description.
            if ((fechamentoOperador.getTotalFechamentoDinheiro().getValor() > 0) ||
                    fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoDinheiro().getValor() > 0) {
                listPrinterCielo.add(new PrinterCielo(
                        removerAcentos(PadRightSpaces(fechamentoOperador.getTotalFechamentoDinheiro().getDescricao() + ": ", 30)
                                + PadLeftSpaces(FormataValor(fechamentoOperador.getTotalFechamentoDinheiro().getValor() +
                                fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoDinheiro().getValor()), 13)
                        ), alignLeft20));
            }

            if ((fechamentoOperador.getTotalFechamentoVT().getValor() > 0) ||
                    fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoVT().getValor() > 0) {
                listPrinterCielo.add(new PrinterCielo(
                        removerAcentos(PadRightSpaces(fechamentoOperador.getTotalFechamentoVT().getDescricao() + ": ", 30)
                                + PadLeftSpaces(FormataValor(fechamentoOperador.getTotalFechamentoVT().getValor() +
                                fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoVT().getValor()), 13)
                        ), alignLeft20));
            }

            if ((fechamentoOperador.getTotalFechamentoVoucher().getValor() > 0) ||
                    fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoVoucher().getValor() > 0) {
                listPrinterCielo.add(new PrinterCielo(
                        removerAcentos(PadRightSpaces(fechamentoOperador.getTotalFechamentoVoucher().getDescricao() + ": ", 30)
                                + PadLeftSpaces(FormataValor(fechamentoOperador.getTotalFechamentoVoucher().getValor() +
                                fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoVoucher().getValor()), 13)
                        ), alignLeft20));
            }

            if ((fechamentoOperador.getTotalFechamentoCartao().getValor() > 0) ||
                    fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoCartao().getValor() > 0) {
                listPrinterCielo.add(new PrinterCielo(
                        removerAcentos(PadRightSpaces(fechamentoOperador.getTotalFechamentoCartao().getDescricao() + ": ", 30)
                                + PadLeftSpaces(FormataValor(fechamentoOperador.getTotalFechamentoCartao().getValor() +
                                fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoCartao().getValor()), 13)
                        ), alignLeft20));
            }

            if ((fechamentoOperador.getTotalFechamentoCartaoDebito().getValor() > 0) ||
                    fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoCartaoDebito().getValor() > 0) {
                listPrinterCielo.add(new PrinterCielo(
                        removerAcentos(PadRightSpaces(fechamentoOperador.getTotalFechamentoCartaoDebito().getDescricao() + ": ", 30)
                                + PadLeftSpaces(FormataValor(fechamentoOperador.getTotalFechamentoCartaoDebito().getValor() +
                                fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoCartaoDebito().getValor()), 13)
                        ), alignLeft20));
            }

            if ((fechamentoOperador.getTotalFechamentoCortesia().getValor() > 0) ||
                    fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoCortesia().getValor() > 0) {
                listPrinterCielo.add(new PrinterCielo(
                        removerAcentos(PadRightSpaces(fechamentoOperador.getTotalFechamentoCortesia().getDescricao() + ": ", 30)
                                + PadLeftSpaces(FormataValor(fechamentoOperador.getTotalFechamentoCortesia().getValor() +
                                fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoCortesia().getValor()), 13)
                        ), alignLeft20));
            }

            if ((fechamentoOperador.getTotalFechamentoOtimo().getValor() > 0) ||
                    fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoOtimo().getValor() > 0) {
                listPrinterCielo.add(new PrinterCielo(
                        removerAcentos(PadRightSpaces(fechamentoOperador.getTotalFechamentoOtimo().getDescricao() + ": ", 30)
                                + PadLeftSpaces(FormataValor(fechamentoOperador.getTotalFechamentoOtimo().getValor() +
                                fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoOtimo().getValor()), 13)
                        ), alignLeft20));
            }

            if ((fechamentoOperador.getTotalFechamentoPIX().getValor() > 0) ||
                    fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoPIX().getValor() > 0) {
                listPrinterCielo.add(new PrinterCielo(
                        removerAcentos(PadRightSpaces(fechamentoOperador.getTotalFechamentoPIX().getDescricao() + ": ", 30)
                                + PadLeftSpaces(FormataValor(fechamentoOperador.getTotalFechamentoPIX().getValor() +
                                fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoPIX().getValor()), 13)
                        ), alignLeft20));
            }


            // Combined grand total of tickets and excess baggage, in bold size 30.
            listPrinterCielo.add(new PrinterCielo(removerAcentos(
                    PadRightSpaces(fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamento().getDescricao() + ": ", 30)
                            + PadLeftSpaces(FormataValor(fechamentoOperador.getTotalFechamento().getValor() +
                            fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamento().getValor()), 13)
                    ), alignLeft30Bold));
        }
        // A non-null list of unsynchronized boardings adds a section with one block per passenger.
        if (fechamentoOperador.getListaPassageirosNotSync() != null) {
            listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
            listPrinterCielo.add(new PrinterCielo("Embarques nao sincronizados", alignCenter20Bold));
            for (Passageiros passSync : fechamentoOperador.getListaPassageirosNotSync()) {
                listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
                // The BPe key is used when non-empty; otherwise the block key.
                String chave = passSync.getChaveBPe() != null && !passSync.getChaveBPe().equals("") ? passSync.getChaveBPe() : passSync.getChaveBloco();
                // A key that is null or too short for the substrings throws here; the catch skips
                // only the series and number line, and the key and reason lines still print.
                try {
                    // Keys longer than 44 characters take the series from characters 22 to 26 and
                    // the number from 27 to 35; shorter keys take 22 to 24 and 25 to 33. Leading
                    // zeros are stripped from both, so a series "005" prints "5".
                    listPrinterCielo.add(new PrinterCielo("Serie: " + chave.substring(22, chave.length() > 44 ? 27 : 25).replaceFirst("0*", "") + " Passagem: " + removeLeadingZeroes(chave.substring(chave.length() > 44 ? 27 : 25, chave.length() > 44 ? 36 : 34)), alignLeft20));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The full key is printed whether or not the line above succeeded.
                listPrinterCielo.add(new PrinterCielo("Chave: " + chave, alignLeft20));
                listPrinterCielo.add(new PrinterCielo("Motivo: " + passSync.getMsgErro(), alignLeft20));
            }
        }
        listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
        // The version comes from the caller's argument, not from preferences as in the other
        // documents.
        listPrinterCielo.add(new PrinterCielo("Versao: " + versao, alignCenter20));
        listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
        listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
        listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
        listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
        listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
        listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));

        // Only the send and the pause sit in this try; the list is already complete.
        try {
            this.posicao = 0;
            printerManager = new PrinterManager(context);
            // fechamento true makes every listener callback write PERMITEFECHAMENTO.
            ImprimirRecursive(listPrinterCielo, true);
            try {
                // The pause comes from the sleep field, so its length depends on which constructor
                // built this instance.
                Thread.sleep(sleep);
            } catch (InterruptedException e) {
                FirebaseCrashlytics.getInstance().log("Try Sleep da impressão Cielo (Fechamento): ");
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
            // True is reported after the pause; whether the closing is allowed is left in the
            // PERMITEFECHAMENTO preference.
            imprimirFechamentoCallback.onResponse(true);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any other failure is logged and reported as false.
            FirebaseCrashlytics.getInstance().log("Try da impressão Cielo (Fechamento): ");
            FirebaseCrashlytics.getInstance().recordException(ex);
            imprimirFechamentoCallback.onResponse(false);
        }
    }

    /**
     * Full manifest when resumido is false, origin-destination summary when true; both go through
     * MontaManifestoCielo with the new model off.
     */
    @Override
    public void ImprimirMapaViagem(ManifestoPassageirosDocRetorno MapaLinhaDoc, Boolean resumido) {

        MontaManifestoCielo(MapaLinhaDoc, resumido, false);
    }

    /**
     * Second summary model: per-locality boarding and landing counts instead of origin-destination
     * pairs.
     */
    public void ImprimirMapaViagemResumidoModelo2(ManifestoPassageirosDocRetorno MapaLinhaDoc) {
        MontaManifestoCielo(MapaLinhaDoc, false, true);

    }

    /**
     * Builds one of three manifest layouts; novoModelo wins over resumido when both are set. No
     * callback and no pause exist: the method returns right after the first line is sent, and
     * failures are only logged.
     */
    private void MontaManifestoCielo(ManifestoPassageirosDocRetorno MapaLinhaDoc, Boolean resumido, boolean novoModelo) {
        List<PrinterCielo> listPrinterCielo = new ArrayList<>();


        // Styles must be filled before the first entry below.
        setStyles();
        listPrinterCielo.add(new PrinterCielo(MapaLinhaDoc.getManifestoPassageiros().getEmpresa(), alignCenter30));
        listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
        // Either summary layout adds " - Resumido" to the title.
        listPrinterCielo.add(new PrinterCielo("Mapa de Viagem" + (resumido || novoModelo ? " - Resumido" : ""), alignCenter30));

        // Per-locality summary: boarding, landing and total quantity per origin.
        if (novoModelo) {

            // One block per locality, each opened by an underline.
            for (TotaisLocalidade totaisLocalidade : MapaLinhaDoc.getManifestoPassageiros().getTotaisLocalidades()) {
                listPrinterCielo.add(new PrinterCielo("____________________________________", alignLeft20));

                listPrinterCielo.add(new PrinterCielo("Origem: " + removerAcentos(totaisLocalidade.getLocalidade()), alignLeft20));
                listPrinterCielo.add(new PrinterCielo("Embarque: " + totaisLocalidade.getQtdEmbarque(), alignLeft20));
                listPrinterCielo.add(new PrinterCielo("Desembarque: " + totaisLocalidade.getQtdDesembarque(), alignLeft20));
                listPrinterCielo.add(new PrinterCielo("Quantidade: " + totaisLocalidade.getQtd(), alignLeft20));
            }
        } else if (resumido) {

            // Origin-destination summary: one block per pair with its quantity.
            for (TotaisLocalidade totaisLocalidade : MapaLinhaDoc.getManifestoPassageiros().getTotaisLocalidades()) {
                listPrinterCielo.add(new PrinterCielo("____________________________________", alignLeft20));
                listPrinterCielo.add(new PrinterCielo("Origem: " + removerAcentos(totaisLocalidade.getLocalidade()), alignLeft20));
                listPrinterCielo.add(new PrinterCielo("Destino: " + removerAcentos(totaisLocalidade.getDescDestino()), alignLeft20));
                listPrinterCielo.add(new PrinterCielo("Quantidade: " + totaisLocalidade.getQtd(), alignLeft20));
            }
        } else {
            // Full layout: trip header, then one block per passenger.
            listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
            listPrinterCielo.add(new PrinterCielo("Agência: " + MapaLinhaDoc.getManifestoPassageiros().getAgencia(), alignLeft20));
            listPrinterCielo.add(new PrinterCielo("Linha: " + MapaLinhaDoc.getManifestoPassageiros().getLinha(), alignLeft20));
            listPrinterCielo.add(new PrinterCielo("Data: " + FormataData(MapaLinhaDoc.getManifestoPassageiros().getData()) + " " + MapaLinhaDoc.getManifestoPassageiros().getHora(), alignLeft20));
            listPrinterCielo.add(new PrinterCielo("Carro: " + MapaLinhaDoc.getManifestoPassageiros().getCarro(), alignLeft20));

            // Each passenger block lists name, document, seat, series, number, boarding and
            // landing points.
            for (Passageiro passageiro : MapaLinhaDoc.getManifestoPassageiros().getPassageiros()) {
                listPrinterCielo.add(new PrinterCielo("____________________________________", alignLeft20));

                listPrinterCielo.add(new PrinterCielo("Nome: " + passageiro.getNome(), alignLeft20));

                listPrinterCielo.add(new PrinterCielo("Doc: " + passageiro.getDocumento() + " - Poltrona: " + passageiro.getPoltrona(), alignLeft20));
                listPrinterCielo.add(new PrinterCielo("Série: " + passageiro.getSerie() + " - Passagem: " + passageiro.getNumPassagem(), alignLeft20));
                listPrinterCielo.add(new PrinterCielo("Emb: " + passageiro.getEmbarque(), alignLeft20));
                listPrinterCielo.add(new PrinterCielo("Desemb: " + passageiro.getDesembarque(), alignLeft20));

                // The infoAdicionaisMapaViagem preference adds sale date and time, operator and
                // paid amount per passenger.
                if (LeBoolean(context, "parametros", "infoAdicionaisMapaViagem", false)) {
                    listPrinterCielo.add(new PrinterCielo("Data/Hora: " + FormataData(passageiro.getDataVenda()) + " " + passageiro.getHoraVenda(), alignLeft20));
                    listPrinterCielo.add(new PrinterCielo("Operador: " + removerAcentos(passageiro.getOperadorVenda()), alignLeft20));
                    listPrinterCielo.add(new PrinterCielo("Valor: " + FormataValor(passageiro.getValorPago(), false), alignLeft20));
                }
            }
        }
        listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
        // The total counts the passenger list in every layout, including the summaries that do not
        // list passengers.
        listPrinterCielo.add(new PrinterCielo("Total Passageiro: " + MapaLinhaDoc.getManifestoPassageiros().getPassageiros().size(), alignLeft20));
        listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
        // Version from "NUMERACAO"/"VERSAO", then four blank lines.
        listPrinterCielo.add(new PrinterCielo("Versão: " + LeString(context, "NUMERACAO", "VERSAO", ""), alignCenter20));
        listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
        listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
        listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
        listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));

        // Start of the chain; nothing waits for it to finish.
        try {
            posicao = 0;
            printerManager = new PrinterManager(context);
            ImprimirRecursive(listPrinterCielo, false);
        } catch (Exception e) {
            // Failures while starting are only logged to Crashlytics and the stack trace.
            FirebaseCrashlytics.getInstance().log("Try da impressão Cielo (Mapa Viagem): ");
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Prints the excess-baggage voucher from the excessoBagagens field, so it needs the
     * (ExcessoBagagens, Result, Context) constructor; on other instances the field is null, the
     * first read throws and the callback reports false with the message. After the first send it
     * waits 5.5 s and reports true.
     */
    @Override
    public void ImprimirExcessoBagagem(ImprimirCallback imprimirCallback) {
        List<PrinterCielo> listPrinterCielo = new ArrayList<>();

        // Building and sending are both inside this try, so any failure reaches the callback.
        try {
            setStyles();
            // The company header always comes from the operator's EmpresaXml, with accents
            // removed.
            listPrinterCielo.add(new PrinterCielo(removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getNomeFantasia()), alignLeft20));
            listPrinterCielo.add(new PrinterCielo(removerAcentos(FormataCNPJ(PassagemBO.operadorGetInstance().getEmpresaXml().getCnpj())) + "  " + removerAcentos("I.E.: " + PassagemBO.operadorGetInstance().getEmpresaXml().getIEstadual()), alignLeft20));
            listPrinterCielo.add(new PrinterCielo(removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getEndereco() + ", " + PassagemBO.operadorGetInstance().getEmpresaXml().getNumero()) + " " + removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getBairro()), alignLeft20));

            listPrinterCielo.add(new PrinterCielo(removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getNomeCidade() + "-" + PassagemBO.operadorGetInstance().getEmpresaXml().getUf()), alignLeft20));
            listPrinterCielo.add(new PrinterCielo(removerAcentos("Fone: " + PassagemBO.operadorGetInstance().getEmpresaXml().getTelefone()), alignLeft20));

            listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));

            // The establishment lines follow only when the id stored in preferences matches a
            // stored establishment.
            DadosEstabelecimento estabelecimento = estabelecimentosDAO.retornaEstabelecimento(
                    Utilitario.LeInteiro(context, "Estabelecimento", "idEstabelecimentoLinha", PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento())
            );

            // A missing establishment adds no lines and no blank separator.
            if (estabelecimento != null) {
                listPrinterCielo.add(new PrinterCielo(removerAcentos(FormataCNPJ(estabelecimento.getCnpj())) + " " + removerAcentos(estabelecimento.getNomeFantasia()), alignLeft20));
                listPrinterCielo.add(new PrinterCielo(removerAcentos(estabelecimento.getEndereco() + ", " + estabelecimento.getNumero()) + " " + removerAcentos(estabelecimento.getBairro()), alignLeft20));
                listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
            }

            // Emission date is the print-time value from DataHoraAtual().
            listPrinterCielo.add(new PrinterCielo("Emissao: " + FormataDataHora(DataHoraAtual()), alignLeft20));
            listPrinterCielo.add(new PrinterCielo("Agente: " + PassagemBO.operadorGetInstance().getNome(), alignLeft20));

            listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));


            // Route, line, departure, seat and passenger come from the baggage record.
            listPrinterCielo.add(new PrinterCielo("Origem: " + excessoBagagens.getDescOrigem() + " (" + excessoBagagens.getUfOrigem() + ")", alignLeft20));
            listPrinterCielo.add(new PrinterCielo("Destino: " + excessoBagagens.getDescDestino() + " (" + excessoBagagens.getUfDestino() + ")", alignLeft20));

            listPrinterCielo.add(new PrinterCielo("Prefixo: " + excessoBagagens.getIdLinha(), alignLeft20));
            listPrinterCielo.add(new PrinterCielo("Linha: " + excessoBagagens.getNomeLinha() + " (" + excessoBagagens.getTipoCarro() + ")", alignLeft20));


            listPrinterCielo.add(new PrinterCielo("Data: " + FormataData(excessoBagagens.getDataPartida()) + " Horario: " + FormataHora(excessoBagagens.getHoraPartida()), alignLeft20));
            // A seat of 99 prints empty, as on the tickets.
            listPrinterCielo.add(new PrinterCielo("Poltrona: " + (excessoBagagens.getPoltrona() == 99 ? "" : excessoBagagens.getPoltrona()), alignLeft20));
            listPrinterCielo.add(new PrinterCielo("Passageiro: " + excessoBagagens.getNomeCliente(), alignLeft20));

            listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
            listPrinterCielo.add(new PrinterCielo("Evento", alignLeft20));
            listPrinterCielo.add(new PrinterCielo("Descricao: Excesso Bagagem", alignLeft20));

            // An id above zero prints the voucher number; zero or less prints "Contigencia".
            if (excessoBagagens.getIdExcesso() > 0)
                listPrinterCielo.add(new PrinterCielo("Numero: " + excessoBagagens.getIdExcesso(), alignLeft20));
            else
                listPrinterCielo.add(new PrinterCielo("Numero: Contigencia", alignLeft20));

            // The series and ticket number below identify the BP-e this baggage belongs to.
            listPrinterCielo.add(new PrinterCielo("Vinculado ao BP-e: ", alignLeft20));

            listPrinterCielo.add(new PrinterCielo("Serie: " + excessoBagagens.getSerieBloco(), alignLeft20));
            listPrinterCielo.add(new PrinterCielo("Passagem: " + excessoBagagens.getNumPassagem(), alignLeft20));
            listPrinterCielo.add(new PrinterCielo("Volume: " + excessoBagagens.getVolumeBagagem(), alignLeft20));
            // The baggage value is printed with FormataValor's false variant.
            listPrinterCielo.add(new PrinterCielo("Valor: " + FormataValor(excessoBagagens.getValorBagagem(), false), alignLeft20));
            // Payment text comes from retornaFormaPagamento with the payment type and card type.
            listPrinterCielo.add(new PrinterCielo("Forma de Pagamento: " + retornaFormaPagamento(excessoBagagens.getTipoPgto(), excessoBagagens.getTipoCartao()), alignLeft20));

            // Six blank lines feed the paper after the last line.
            listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
            listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
            listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
            listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
            listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));
            listPrinterCielo.add(new PrinterCielo(" ", alignCenter20));

            // The cursor and manager are reset before the chain starts.
            this.posicao = 0;
            printerManager = new PrinterManager(context);
            ImprimirRecursive(listPrinterCielo, false);
            try {
                // Fixed 5.5 s pause before success is reported.
                Thread.sleep(5500);
            } catch (InterruptedException e) {
                FirebaseCrashlytics.getInstance().log("Try Sleep da impressão Cielo (Excesso): ");
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            }
            // True after the pause, independent of listener outcomes.
            imprimirCallback.onResponse(true, "");
        } catch (Exception e) {
            // Failures anywhere above are logged and reported with their message.
            FirebaseCrashlytics.getInstance().log("Try da impressão Cielo (Excesso): ");
            FirebaseCrashlytics.getInstance().recordException(e);
            imprimirCallback.onResponse(false, e.getMessage());
        }
    }

    // Alinhamento: 1 = esquerda, 0 = centro, 2 = direita; fonte: 0 = normal, 1 = negrito
    private void setStyles() {
        // Each call puts the same values again, so calling it before every document leaves the
        // maps unchanged after the first time.
        alignLeft20.put("key_attributes_align", 1);
        alignLeft20.put("key_attributes_typeface", 0);
        alignLeft20.put("key_attributes_textsize", 20);

        // Left, plain, size 30: used for the closing report's header lines.
        alignLeft30.put("key_attributes_align", 1);
        alignLeft30.put("key_attributes_typeface", 0);
        alignLeft30.put("key_attributes_textsize", 30);

        // Centre, plain, size 20: the most used style, including every blank feed line.
        alignCenter20.put("key_attributes_align", 0);
        alignCenter20.put("key_attributes_typeface", 0);
        alignCenter20.put("key_attributes_textsize", 20);

        alignCenter30.put("key_attributes_align", 0);
        alignCenter30.put("key_attributes_typeface", 0);
        alignCenter30.put("key_attributes_textsize", 30);

        // Right-aligned plain size 20, used only as the amount column.
        alignRight20.put("key_attributes_align", 2);
        alignRight20.put("key_attributes_typeface", 0);
        alignRight20.put("key_attributes_textsize", 20);

        // Left bold size 20: the ticket number line when not highlighted, and the payment heading
        // in ImprimirAntigo.
        alignLeft20Bold.put("key_attributes_align", 1);
        alignLeft20Bold.put("key_attributes_typeface", 1);
        alignLeft20Bold.put("key_attributes_textsize", 20);

        alignLeft30Bold.put("key_attributes_align", 1);
        alignLeft30Bold.put("key_attributes_typeface", 1);
        alignLeft30Bold.put("key_attributes_textsize", 30);

        // Centre bold size 20: section headings and notices.
        alignCenter20Bold.put("key_attributes_align", 0);
        alignCenter20Bold.put("key_attributes_typeface", 1);
        alignCenter20Bold.put("key_attributes_textsize", 20);

        // Centre bold size 30: issuer names, banners, the agent line and the MONITRIIP heading.
        alignCenter30Bold.put("key_attributes_align", 0);
        alignCenter30Bold.put("key_attributes_typeface", 1);
        alignCenter30Bold.put("key_attributes_textsize", 30);
    }
}
