/*
 * Builds the printed receipts of a bus ticket sale app line by line and sends them to the device
 * printer obtained through APIProxy, reporting the outcome through callbacks. Each constructor
 * stores the context, resolves the printer and fills only the fields that one group of methods
 * reads. The ticket constructors set passagem, dadosEmissao, reimpressao and blocoEletronico for
 * Imprimir and the two boarding coupon methods, and the baggage constructor sets excessoBagagens
 * for ImprimirExcessoBagagem. Each print routine calls initPrinter and setLetterSpacing, appends
 * its rows, and ends with startPrint and a listener. Boolean flags from the "parametros"
 * preferences switch optional rows, larger fonts and extra QR codes.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;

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

import com.dorvovan.oaf.apiv3.APIProxy;
import com.dorvovan.oaf.apiv3.DeviceEngine;
import com.dorvovan.oaf.apiv3.device.printer.AlignEnum;
import com.dorvovan.oaf.apiv3.device.printer.DotMatrixFontEnum;
import com.dorvovan.oaf.apiv3.device.printer.FontEntity;
import com.dorvovan.oaf.apiv3.device.printer.OnPrintListener;
import com.dorvovan.oaf.apiv3.device.printer.Printer;

import java.util.Objects;

import static br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO.operadorGetInstance;
import static br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO.parametrosaGetInstance;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.CaminhoBPe;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.DataHoraAtual;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.FormataCNPJ;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.FormataCPF;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.FormataData;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.FormataDataHora;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.FormataDataHoraSemSegundos;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.FormataHora;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.FormataValor;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.GravaBoolean;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.PadLeftSpaces;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.PadLeftZeros;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.PadRightSpaces;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.geraChaveMonitriip;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.removeLeadingZeroes;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.removerAcentos;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.retornaDescTipoServico;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.retornaFormaPagamento;

/**
 * Prints ticket, boarding coupon, operator closing, trip map and excess-baggage receipts on the
 * device printer taken from the Dorvovan DeviceEngine. Every text line goes through appendPrnStr or
 * appendQRcode and is only sent to paper when startPrint runs at the end of each method.
 */
public class ImpressaoBpeBematech implements IntImpressaoBPe {
    private Context context;
    private VendaPassagemDocRetorno passagem;
    private ExcessoBagagens excessoBagagens;
    private Result result;
    private BPeDadosEmissao dadosEmissao;
    /**
     * When true, the ticket and coupon methods append a reprint notice just before printing; only
     * the ticket constructors set it, so it is false after the other constructors.
     */
    private boolean reimpressao;
    /**
     * Read from the "parametros" preferences in the ticket constructors and the context-only
     * constructor; when true, the trip rows (origin, destination, date and seat) use the bold
     * 16x32 font instead of 12x24. The baggage constructor never reads it, so it stays false
     * there.
     */
    private boolean destacarInformacaoImpressao;
    /**
     * Final, so every constructor must assign it exactly once. When true, the ticket is handled as
     * a "bloco" ticket rather than a fiscal BPe. That drops the DABPe title, the access key
     * section and the contingency and homologation notices, prints "Bilhete:" instead of "BPe",
     * and uses the bloco key as QR content.
     */
    private final Boolean blocoEletronico;
    private EstabelecimentosDAO estabelecimentosDAO;
    /**
     * A single Printer whose buffer is filled by appendPrnStr and appendQRcode. Each method starts
     * with initPrinter so that rows left from a previous receipt are not printed again.
     */
    private Printer printer;
    private DeviceEngine deviceEngine;

    /**
     * Regular 12x24 body font, used for most rows. The bold variants below mark headings and
     * highlighted values, and 16x48 is the largest, used for the establishment or company name at
     * the top.
     */
    private FontEntity fontAscMYuen12x24 = new FontEntity(DotMatrixFontEnum.ASC_MYuen_12X24,
            DotMatrixFontEnum.ASC_MYuen_12X24);
    private FontEntity fontAscMYuenBold12x24 = new FontEntity(DotMatrixFontEnum.ASC_MYuen_BOLD_12X24,
            DotMatrixFontEnum.ASC_MYuen_BOLD_12X24);
    private FontEntity fontAscMYuenBold16x32 = new FontEntity(DotMatrixFontEnum.ASC_MYuen_BOLD_16X32,
            DotMatrixFontEnum.ASC_MYuen_BOLD_16X32);
    private FontEntity fontAscMYuenBold16x48 = new FontEntity(DotMatrixFontEnum.ASC_MYuen_BOLD_16X48,
            DotMatrixFontEnum.ASC_MYuen_BOLD_16X48);

    /**
     * Context-only constructor for the methods that receive their data as arguments (operator
     * closing and trip map). It leaves passagem null and sets blocoEletronico to false.
     */
    public ImpressaoBpeBematech(Context context) {
        this.context = context;
        blocoEletronico = false;
        this.estabelecimentosDAO = new EstabelecimentosDAO(context);
        // requireNonNull makes a null context fail here with a NullPointerException, before any
        // preference lookup or printer setup.
        this.destacarInformacaoImpressao = Utilitario.LeBoolean(Objects.requireNonNull(context),
                "parametros",
                "destacarInformacaoImpressao", false);
        // The printer is resolved once per instance from the device engine and reused by every
        // print method of this object; the default typeface is set here and is not changed
        // elsewhere.
        deviceEngine = APIProxy.getDeviceEngine(context);
        printer = deviceEngine.getPrinter();
        printer.setTypeface(Typeface.DEFAULT);
    }

    /**
     * Constructor for the excess baggage receipt. It does not read destacarInformacaoImpressao, so
     * that field keeps its default false, and passagem stays null.
     */
    public ImpressaoBpeBematech(ExcessoBagagens excessoBagagens, Result result, Context context) {
        this.context = context;
        blocoEletronico = false;
        this.excessoBagagens = excessoBagagens;
        this.result = result;
        estabelecimentosDAO = new EstabelecimentosDAO(context);
        deviceEngine = APIProxy.getDeviceEngine(context);
        printer = deviceEngine.getPrinter();
        printer.setTypeface(Typeface.DEFAULT);
    }

    /**
     * Ticket constructor that builds the printable document from a Passagens record. It calls
     * MontadaPassagemDocRetorno with its assembly flag fixed to false.
     */
    public ImpressaoBpeBematech(Passagens passagens, BPeDadosEmissao dadosEmissao, Context context, boolean reimpressao) {
        this.context = context;
        // blocoEletronico is computed before the document is assembled because it is passed into
        // MontadaPassagemDocRetorno. A null series or the value "-1" gives false (fiscal layout);
        // any other series, for example "5", gives true.
        blocoEletronico = passagens.getSerieNaoFiscal() != null
                && !passagens.getSerieNaoFiscal().equals("-1");
        this.passagem = Utilitario.MontadaPassagemDocRetorno(context, passagens,
                false, blocoEletronico);
        this.dadosEmissao = dadosEmissao;
        this.reimpressao = reimpressao;
        this.estabelecimentosDAO = new EstabelecimentosDAO(context);
        this.destacarInformacaoImpressao = Utilitario.LeBoolean(Objects.requireNonNull(context),
                "parametros",
                "destacarInformacaoImpressao", false);
        deviceEngine = APIProxy.getDeviceEngine(context);
        printer = deviceEngine.getPrinter();
        printer.setTypeface(Typeface.DEFAULT);
    }

    /**
     * Same as the previous constructor, except that the caller chooses the flagMontagem argument
     * passed to MontadaPassagemDocRetorno.
     */
    public ImpressaoBpeBematech(Passagens passagens, BPeDadosEmissao dadosEmissao, Context context, boolean reimpressao, boolean flagMontagem) {
        this.context = context;
        blocoEletronico = passagens.getSerieNaoFiscal() != null
                && !passagens.getSerieNaoFiscal().equals("-1");
        this.passagem = Utilitario.MontadaPassagemDocRetorno(context, passagens, flagMontagem, blocoEletronico);
        this.dadosEmissao = dadosEmissao;
        this.reimpressao = reimpressao;
        this.estabelecimentosDAO = new EstabelecimentosDAO(context);
        this.destacarInformacaoImpressao = Utilitario.LeBoolean(Objects.requireNonNull(context),
                "parametros",
                "destacarInformacaoImpressao", false);
        deviceEngine = APIProxy.getDeviceEngine(context);
        printer = deviceEngine.getPrinter();
        printer.setTypeface(Typeface.DEFAULT);
    }

    /**
     * Ticket constructor for an already assembled document. Its list must hold at least one entry,
     * because blocoEletronico is read from the entry at index 0.
     */
    public ImpressaoBpeBematech(VendaPassagemDocRetorno passagem, BPeDadosEmissao dadosEmissao, Context context,
                                boolean reimpressao) {
        this.passagem = passagem;
        this.context = context;
        // Here the bloco mode comes from the first ticket's chaveBloco instead of a series. A null
        // or empty key gives the fiscal layout, and any other text gives the bloco layout.
        blocoEletronico = passagem.getListaPassagem().get(0).getChaveBloco() != null
                && !passagem.getListaPassagem().get(0).getChaveBloco().equals("");
        this.dadosEmissao = dadosEmissao;
        this.reimpressao = reimpressao;
        this.estabelecimentosDAO = new EstabelecimentosDAO(context);
        this.destacarInformacaoImpressao = Utilitario.LeBoolean(Objects.requireNonNull(context),
                "parametros",
                "destacarInformacaoImpressao", false);
        deviceEngine = APIProxy.getDeviceEngine(context);
        printer = deviceEngine.getPrinter();
        printer.setTypeface(Typeface.DEFAULT);
    }

    @Override
    public void Imprimir(final ImprimirCallback callback) {
        // Only the first entry of the document's ticket list is printed. Any further entries are
        // ignored, and an empty list makes get(0) throw.
        ListaPassagem dadosImpressao = passagem.getListaPassagem().get(0);
        DadosEstabelecimento dadosEstabelecimento;
        // initPrinter clears the printer buffer before the receipt is built. Letter spacing 5 is
        // then applied, as in every other print method here.
        printer.initPrinter();
        printer.setLetterSpacing(5);
        // When the estabEmissor flag is set, the issuing establishment's own data is printed first
        // in bold 12x24. This is in addition to, not instead of, the header block chosen below.
        if (Utilitario.LeBoolean(context, "parametros", "estabEmissor", false)) {
            //Dados estabelecimento que emitiu
            printer.appendPrnStr(removerAcentos(dadosImpressao.getDadosEstabelecimento().getRazaoSocial()), fontAscMYuenBold12x24, AlignEnum.CENTER);
            printer.appendPrnStr(removerAcentos(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(dadosImpressao.getDadosEstabelecimento().getCnpj())), fontAscMYuen12x24, AlignEnum.CENTER);
            printer.appendPrnStr(removerAcentos("I.E.: " + dadosImpressao.getDadosEstabelecimento().getIEstadual()), fontAscMYuen12x24, AlignEnum.CENTER);
            printer.appendPrnStr(removerAcentos(dadosImpressao.getDadosEstabelecimento().getEndereco() + ", " + dadosImpressao.getDadosEstabelecimento().getNumero()), fontAscMYuen12x24, AlignEnum.CENTER);
            printer.appendPrnStr(removerAcentos(dadosImpressao.getDadosEstabelecimento().getBairro() + " " + dadosImpressao.getDadosEstabelecimento().getNomeCidade() + "-" + dadosImpressao.getDadosEstabelecimento().getUf()), fontAscMYuen12x24, AlignEnum.CENTER);
        }
        // The header has three sources, tried in order. Authorized tickets (dadosEmissao present)
        // use the emitter data carried on the ticket. Otherwise the establishment is looked up in
        // the local database, and if that returns null the operator's company record is used.
        if (dadosEmissao != null) {
            printer.appendPrnStr(removerAcentos(dadosImpressao.getDadosEstabEmissor().getRazaoSocial()), fontAscMYuenBold16x48, AlignEnum.CENTER);
            printer.appendPrnStr(removerAcentos(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(dadosImpressao.getDadosEstabEmissor().getCnpj())), fontAscMYuen12x24, AlignEnum.CENTER);
            printer.appendPrnStr(removerAcentos("I.E.: " + dadosImpressao.getDadosEstabEmissor().getIEstadual()), fontAscMYuen12x24, AlignEnum.CENTER);
            printer.appendPrnStr(removerAcentos(dadosImpressao.getDadosEstabEmissor().getEndereco() + ", " + dadosImpressao.getDadosEstabEmissor().getNumero()), fontAscMYuen12x24, AlignEnum.CENTER);
            printer.appendPrnStr(removerAcentos(dadosImpressao.getDadosEstabEmissor().getBairro() + " " + dadosImpressao.getDadosEstabEmissor().getNomeCidade() + "-" + dadosImpressao.getDadosEstabEmissor().getUf()), fontAscMYuen12x24, AlignEnum.CENTER);
        } else {
            // The lookup key is the stored "idEstabelecimentoLinha" integer. When that preference
            // is absent, it falls back to the operator's own establishment id from the operator
            // singleton.
            dadosEstabelecimento = estabelecimentosDAO.retornaEstabelecimento(Utilitario.LeInteiro(context, "Estabelecimento",
                    "idEstabelecimentoLinha", operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento()));
            if (dadosEstabelecimento != null) {
                printer.appendPrnStr(removerAcentos(dadosEstabelecimento.getRazaoSocial()), fontAscMYuenBold16x48, AlignEnum.CENTER);
                printer.appendPrnStr(removerAcentos(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(dadosEstabelecimento.getCnpj())), fontAscMYuen12x24, AlignEnum.CENTER);
                printer.appendPrnStr(removerAcentos("I.E.: " + dadosEstabelecimento.getIEstadual()), fontAscMYuen12x24, AlignEnum.CENTER);
                printer.appendPrnStr(removerAcentos(dadosEstabelecimento.getEndereco() + ", " + dadosEstabelecimento.getNumero()), fontAscMYuen12x24, AlignEnum.CENTER);
                printer.appendPrnStr(removerAcentos(dadosEstabelecimento.getBairro() + " " + dadosEstabelecimento.getNomeCidade() + "-" + dadosEstabelecimento.getUf()), fontAscMYuen12x24, AlignEnum.CENTER);

            } else {
                printer.appendPrnStr(removerAcentos(operadorGetInstance().getEmpresaXml().getRazaoSocial()), fontAscMYuenBold16x48, AlignEnum.CENTER);
                printer.appendPrnStr(removerAcentos(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(operadorGetInstance().getEmpresaXml().getCnpj())), fontAscMYuen12x24, AlignEnum.CENTER);
                printer.appendPrnStr(removerAcentos("I.E.: " + operadorGetInstance().getEmpresaXml().getIEstadual()), fontAscMYuen12x24, AlignEnum.CENTER);
                printer.appendPrnStr(removerAcentos(operadorGetInstance().getEmpresaXml().getEndereco() + ", " + operadorGetInstance().getEmpresaXml().getNumero()), fontAscMYuen12x24, AlignEnum.CENTER);
                printer.appendPrnStr(removerAcentos(operadorGetInstance().getEmpresaXml().getBairro() + " " + operadorGetInstance().getEmpresaXml().getNomeCidade() + "-" + operadorGetInstance().getEmpresaXml().getUf()), fontAscMYuen12x24, AlignEnum.CENTER);
            }
        }
        // The DABPe title and the contingency notice are printed only for fiscal tickets. The
        // notice appears only when there is no authorization data (dadosEmissao == null).
        if (!blocoEletronico) {
            printer.appendPrnStr("Documento Auxiliar de Bilhete de Passagem Eletronico", fontAscMYuenBold12x24, AlignEnum.CENTER);
            if (dadosEmissao == null) {
                printer.appendPrnStr("EMITIDA EM CONTINGENCIA", fontAscMYuenBold12x24, AlignEnum.CENTER);
                printer.appendPrnStr("Pendente de autorizacao", fontAscMYuenBold12x24, AlignEnum.CENTER);
            }

            // An environment code of 2 prints the homologation banner in the header. The footer
            // prints it again in either branch, so on that environment a fiscal ticket shows the
            // banner twice.
            if (parametrosaGetInstance().getAmbienteProducao() == 2) {
                printer.appendPrnStr(removerAcentos("EMITIDA EM AMBIENTE DE  HOMOLOGAÇÃO - SEM VALOR FISCAL"), fontAscMYuenBold16x32, AlignEnum.CENTER);
            }
        }
        // Both branches print the same four trip rows and differ only in font. The highlighted
        // layout uses bold 16x32 for all four, while the normal layout uses regular 12x24 for
        // origin and destination and bold 12x24 for date and seat.
        if (destacarInformacaoImpressao) {
            //Corpo do bilhete
            printer.appendPrnStr(removerAcentos("Origem: " + dadosImpressao.getOrigem() + "(" + dadosImpressao.getUfOrigem() + ")"), fontAscMYuenBold16x32, AlignEnum.LEFT);
            printer.appendPrnStr(removerAcentos("Destino: " + dadosImpressao.getDestino() + "(" + dadosImpressao.getUfDestino() + ")"), fontAscMYuenBold16x32, AlignEnum.LEFT);
            printer.appendPrnStr(removerAcentos("Data: " + FormataData(dadosImpressao.getDataPartida()) + " Horário: " + FormataHora(dadosImpressao.getHoraPartida())), fontAscMYuenBold16x32, AlignEnum.LEFT);
            // A seat number of 99 prints as an empty value, so the row reads "Poltrona:
            // Plataforma: ..." with no seat shown.
            printer.appendPrnStr(removerAcentos("Poltrona: " + (dadosImpressao.getPoltrona() == 99 ? "" : dadosImpressao.getPoltrona()) + " Plataforma: " + dadosImpressao.getPlataforma()), fontAscMYuenBold16x32, AlignEnum.CENTER);
        } else {
            //Corpo do bilhete
            printer.appendPrnStr(removerAcentos("Origem: " + dadosImpressao.getOrigem() + "(" + dadosImpressao.getUfOrigem() + ")"), fontAscMYuen12x24, AlignEnum.LEFT);
            printer.appendPrnStr(removerAcentos("Destino: " + dadosImpressao.getDestino() + "(" + dadosImpressao.getUfDestino() + ")"), fontAscMYuen12x24, AlignEnum.LEFT);
            printer.appendPrnStr(removerAcentos("Data: " + FormataData(dadosImpressao.getDataPartida()) + " Horário: " + FormataHora(dadosImpressao.getHoraPartida())), fontAscMYuenBold12x24, AlignEnum.LEFT);
            printer.appendPrnStr(removerAcentos("Poltrona: " + (dadosImpressao.getPoltrona() == 99 ? "" : dadosImpressao.getPoltrona()) + " Plataforma: " + dadosImpressao.getPlataforma()), fontAscMYuenBold12x24, AlignEnum.CENTER);
        }
        printer.appendPrnStr(removerAcentos("Linha: " + dadosImpressao.getCodigoLinha() + " - " + dadosImpressao.getNomeLinha()), fontAscMYuen12x24, AlignEnum.CENTER);
        // The numeric service type is turned into a description by retornaDescTipoServico and
        // printed on its own centered row.
        String tipoServico = retornaDescTipoServico(dadosImpressao.getTipoServico());
        printer.appendPrnStr(removerAcentos(tipoServico), fontAscMYuen12x24, AlignEnum.CENTER);

        double iValorTarifaTotal = dadosImpressao.getValorTarifa() == null ? 0 : dadosImpressao.getValorTarifa();
        double iValorTaxaTotal = dadosImpressao.getPedagio() == null ? 0 : dadosImpressao.getPedagio();
        double iValorTaxaEmbarque = dadosImpressao.getTaxaEmbarque() == null ? 0 : dadosImpressao.getTaxaEmbarque();
        double iValorSeguro = dadosImpressao.getSeguro() == null ? 0 : dadosImpressao.getSeguro();
        //Declaração de valores
        double iValorOutros = (dadosImpressao.getExecessoBagagem() == null ? 0 : dadosImpressao.getExecessoBagagem()) +
                (dadosImpressao.getAcrescimo() == null ? 0 : dadosImpressao.getAcrescimo()) +
                (dadosImpressao.getOutros() == null ? 0 : dadosImpressao.getOutros());
        // Every null amount is treated as 0, so the sums below never unbox a null. The "Outros"
        // amount above groups excess baggage, acréscimo and outros into one figure, while desconto
        // is kept apart because it is only subtracted on the final "Valor a Pagar" row.
        double iDesconto = (dadosImpressao.getDesconto() == null ? 0 : dadosImpressao.getDesconto());

        // A newline row separates the trip description from the value table.
        printer.appendPrnStr("\n", fontAscMYuen12x24, AlignEnum.LEFT);

        //Imprimindo valores
        printer.appendPrnStr(removerAcentos(Utilitario.PadRightSpaces("Tarifa", 22) + PadLeftSpaces(Utilitario.FormataValor(iValorTarifaTotal, false), 10)), fontAscMYuen12x24, AlignEnum.LEFT);
        // Each value row pads its label on the right to 22 columns and its formatted value on the
        // left to 10 columns, giving 32 columns with the amounts aligned on the right.
        printer.appendPrnStr(removerAcentos(Utilitario.PadRightSpaces("Pedagio", 22) + PadLeftSpaces(Utilitario.FormataValor(iValorTaxaTotal, false), 10)), fontAscMYuen12x24, AlignEnum.LEFT);
        printer.appendPrnStr(removerAcentos(Utilitario.PadRightSpaces("Tx. Embarque", 22) + PadLeftSpaces(Utilitario.FormataValor(iValorTaxaEmbarque, false), 10)), fontAscMYuen12x24, AlignEnum.LEFT);
        printer.appendPrnStr(removerAcentos(Utilitario.PadRightSpaces("Seguro", 22) + PadLeftSpaces(Utilitario.FormataValor(iValorSeguro, false), 10)), fontAscMYuen12x24, AlignEnum.LEFT);
        printer.appendPrnStr(removerAcentos(Utilitario.PadRightSpaces("Outros", 22) + PadLeftSpaces(Utilitario.FormataValor(iValorOutros, false), 10)), fontAscMYuen12x24, AlignEnum.LEFT);

        //Imprimindo valores totais
        double ValorTotal = iValorTarifaTotal + iValorTaxaTotal + iValorTaxaEmbarque + iValorSeguro + iValorOutros;
        // Valor Total does not subtract the discount. For example, tarifa 50, pedágio 2, taxa 3,
        // seguro 1 and outros 4 give a total of 60. With desconto 10 the next rows print
        // "Desconto" 10 and "Valor a Pagar" 60 − 10 = 50.
        printer.appendPrnStr(removerAcentos(Utilitario.PadRightSpaces("Valor Total " + context.getString(R.string.prefixo), 22) + PadLeftSpaces(Utilitario.FormataValor(ValorTotal, false), 10)), fontAscMYuen12x24, AlignEnum.LEFT);
        printer.appendPrnStr(removerAcentos(Utilitario.PadRightSpaces("Desconto " + context.getString(R.string.prefixo), 22) + PadLeftSpaces(Utilitario.FormataValor(iDesconto, false), 10)), fontAscMYuen12x24, AlignEnum.LEFT);
        printer.appendPrnStr(removerAcentos(Utilitario.PadRightSpaces("Valor a Pagar " + context.getString(R.string.prefixo), 22) + PadLeftSpaces(Utilitario.FormataValor(ValorTotal - iDesconto, false), 10)), fontAscMYuen12x24, AlignEnum.LEFT);

        //Forma de pagamento
        printer.appendPrnStr(removerAcentos("FORMA DE PAGAMENTO"), fontAscMYuenBold12x24, AlignEnum.CENTER);
        // The first payment row shows the payment method text padded to 22 columns and the paid
        // amount padded to 10.
        printer.appendPrnStr(removerAcentos(Utilitario.PadRightSpaces(dadosImpressao.getFormaPgto(), 22) + PadLeftSpaces(Utilitario.FormataValor(dadosImpressao.getValorPgto(), false), 10)), fontAscMYuen12x24, AlignEnum.LEFT);

        // A second payment row appears only for split payments, that is, when valorPgto2 is
        // non-null and greater than zero. A second value of 0 or null prints nothing.
        if(dadosImpressao.getValorPgto2() != null && dadosImpressao.getValorPgto2() > 0) {
            printer.appendPrnStr(removerAcentos(Utilitario.PadRightSpaces(dadosImpressao.getFormaPgto2().toString(), 22) + PadLeftSpaces(Utilitario.FormataValor(dadosImpressao.getValorPgto2(), false), 10)), fontAscMYuen12x24, AlignEnum.LEFT);
        }

        //Chave de acesso
        if (!blocoEletronico) {
            // This block is for fiscal tickets only. It prints the consulta URL for the
            // establishment's UF and the current environment, then the access key. The key comes
            // from the authorization data when present, otherwise from the key stored on the
            // ticket in contingency.
            printer.appendPrnStr(removerAcentos("Consulte pela Chave de Acesso em"), fontAscMYuenBold12x24, AlignEnum.CENTER);
            printer.appendPrnStr(removerAcentos(CaminhoBPe(dadosImpressao.getDadosEstabelecimento().getUf(), TipoCaminhoBPe.Consulta, parametrosaGetInstance().getAmbienteProducao())), fontAscMYuen12x24, AlignEnum.LEFT);
            if (dadosEmissao != null) {
                printer.appendPrnStr(dadosEmissao.getChave(), fontAscMYuenBold12x24, AlignEnum.LEFT);
            } else {
                printer.appendPrnStr(dadosImpressao.getChaveBPe(), fontAscMYuenBold12x24, AlignEnum.LEFT);
            }
        }

        //Passageiro
        if (dadosImpressao.getNomeCliente() != null && !dadosImpressao.getNomeCliente().equals("")) {
            // The identified-passenger block is used only when the name is non-null and non-empty.
            // Otherwise a single "not identified" row is printed.
            printer.appendPrnStr(removerAcentos("PASSAGEIRO - NOME: " + dadosImpressao.getNomeCliente()), fontAscMYuenBold12x24, AlignEnum.CENTER);
            String tipoDoc;
            // The document type code selects the label. Code 1 and any code outside 2–5 print
            // "RG"; for example, code 7 also prints "RG".
            switch (dadosImpressao.getTipoDocumento()) {
                case 1:
                default:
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
            printer.appendPrnStr(removerAcentos("PASSAGEIRO - " + tipoDoc + ": " + dadosImpressao.getDocCliente()), fontAscMYuenBold12x24, AlignEnum.CENTER);
            // The CPF row is added only when a non-empty CPF is present, and FormataCPF formats it
            // before printing.
            if (dadosImpressao.getCpfCliente() != null && !dadosImpressao.getCpfCliente().equals("")) {
                printer.appendPrnStr(removerAcentos("PASSAGEIRO - " + context.getString(R.string.cpf) + ": " + FormataCPF(dadosImpressao.getCpfCliente())), fontAscMYuenBold12x24, AlignEnum.CENTER);
            }
        } else {
            printer.appendPrnStr(removerAcentos("PASSAGEIRO NÃO IDENTIFICADO"), fontAscMYuenBold12x24, AlignEnum.CENTER);
        }
        //Tipo passageiro
        String tipoPassageiro;
        // Maps the passenger type code to a discount label. Code 0 becomes "Tarifa Promocional"
        // only when desconto > 0, so code 0 with desconto 5 prints that label and code 0 with
        // desconto 0 prints nothing. Codes not listed (6, 7, 18 and others) give an empty label,
        // and an empty label suppresses the row below.
        switch (dadosImpressao.getTipoPassageiro()) {
            case 0:
                if (iDesconto > 0) {
                    tipoPassageiro = "Tarifa Promocional";
                } else {
                    tipoPassageiro = "";
                }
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
                break;
            default:
                tipoPassageiro = "";
                break;
        }
        if (!tipoPassageiro.equals("")) {
            printer.appendPrnStr(removerAcentos("TIPO DE DESCONTO: " + tipoPassageiro), fontAscMYuenBold12x24, AlignEnum.CENTER);
        }

        // The ticket number is left-padded with zeros to 9 digits, so 1234 prints as "000001234".
        // The label is "Bilhete:" in bloco mode and "BPe nº" otherwise, and the series always
        // comes from serieBloco.
        printer.appendPrnStr(removerAcentos((blocoEletronico ? "Bilhete: " : "BPe nº ") +
                        PadLeftZeros(dadosImpressao.getNumPassagem().toString(), 9) +
                        " Serie: " + dadosImpressao.getSerieBloco()),
                fontAscMYuenBold12x24, AlignEnum.LEFT);
        // Authorized branch: it prints the protocol and authorization date from the emission data,
        // then the current date and time as emission date. The QR content is taken unchanged from
        // the emission data.
        if (dadosEmissao != null) {
            printer.appendPrnStr(removerAcentos("Protocolo de Autorização: " + dadosEmissao.getProtocolo()), fontAscMYuen12x24, AlignEnum.LEFT);
            printer.appendPrnStr(removerAcentos("Data de Autorização: " + dadosEmissao.getDataAutorizacao()), fontAscMYuen12x24, AlignEnum.LEFT);
            printer.appendPrnStr("Data Emissao: " + FormataDataHora(DataHoraAtual()), fontAscMYuen12x24, AlignEnum.LEFT);

            if (parametrosaGetInstance().getAmbienteProducao() == 2) {
                printer.appendPrnStr(removerAcentos("EMITIDA EM AMBIENTE DE  HOMOLOGAÇÃO - SEM VALOR FISCAL"), fontAscMYuenBold16x32, AlignEnum.CENTER);
            }

            // QR codes in this class are appended with size 300 and centered.
            printer.appendQRcode(dadosEmissao.getQrCode(), 300, AlignEnum.CENTER);

            //Imprime qrCode monitriip baseado na linha no bpe
            if (Utilitario.LeBoolean(context, "parametros", "qrCodeMonitriip", false)) {
                // When the qrCodeMonitriip flag is set, a titled second QR code follows the fiscal
                // one, separated by a blank row.
                printer.appendPrnStr("\n", fontAscMYuen12x24, AlignEnum.LEFT);

                printer.appendPrnStr("LOG MONITRIIP", fontAscMYuenBold16x32, AlignEnum.CENTER);

                // The Monitriip suffix is built from the ticket number, line code, departure date
                // and time, discount code, fare, discount percentage, a fixed 0 and the origin and
                // destination codes.
                String chaveMonitriip = geraChaveMonitriip(dadosImpressao.getNumPassagem(), dadosImpressao.getCodigoLinha(),
                        dadosImpressao.getDataPartida(), dadosImpressao.getHoraPartida(), dadosImpressao.getCodigoDesconto(),
                        dadosImpressao.getValorTarifa(), dadosImpressao.getPercDesconto(), 0,
                        dadosImpressao.getCodigoOrigem(), dadosImpressao.getCodigoDestino());

                // In the authorized branch the second QR code is the authorized access key from
                // dadosEmissao followed directly by the Monitriip suffix, with no separator.
                printer.appendQRcode(dadosEmissao.getChave() + chaveMonitriip, 300, AlignEnum.CENTER);
            }
        } else {
            // Rodapé
            printer.appendPrnStr("Data Emissao: " + FormataDataHora(DataHoraAtual()), fontAscMYuen12x24, AlignEnum.LEFT);

            // This else branch is taken both by contingency fiscal tickets and by every bloco
            // ticket without emission data. That is why the homologation banner and the
            // contingency notices are guarded by !blocoEletronico here.
            if (!blocoEletronico && parametrosaGetInstance().getAmbienteProducao() == 2) {
                printer.appendPrnStr(removerAcentos("EMITIDA EM AMBIENTE DE  HOMOLOGAÇÃO - SEM VALOR FISCAL"), fontAscMYuenBold16x32, AlignEnum.CENTER);
            }

            if (!blocoEletronico) {
                printer.appendPrnStr("EMITIDA EM CONTINGENCIA", fontAscMYuenBold12x24, AlignEnum.CENTER);
                printer.appendPrnStr("Pendente de autorizacao", fontAscMYuenBold12x24, AlignEnum.CENTER);
            }

            // QR content without authorization data. Bloco tickets use their chaveBloco as is.
            // Fiscal tickets build the QrCode URL for their UF and environment, then append
            // "chBPe=" with the stored key and "&tpAmb=" with the environment; for example,
            // environment 2 makes the text end in "&tpAmb=2".
            String conteudoQrcode = blocoEletronico ? dadosImpressao.getChaveBloco() :
                    CaminhoBPe(dadosImpressao.getDadosEstabelecimento().getUf(), TipoCaminhoBPe.QrCode, parametrosaGetInstance().getAmbienteProducao())
                            + "chBPe=" + dadosImpressao.getChaveBPe() + "&tpAmb=" + parametrosaGetInstance().getAmbienteProducao();
            printer.appendQRcode(conteudoQrcode, 300, AlignEnum.CENTER);

            //Imprime qrCode monitriip baseado na linha no bpe
            if (Utilitario.LeBoolean(context, "parametros", "qrCodeMonitriip", false)) {
                printer.appendPrnStr("\n", fontAscMYuen12x24, AlignEnum.LEFT);

                printer.appendPrnStr("LOG MONITRIIP", fontAscMYuenBold16x32, AlignEnum.CENTER);

                String chaveMonitriip = geraChaveMonitriip(dadosImpressao.getNumPassagem(), dadosImpressao.getCodigoLinha(),
                        dadosImpressao.getDataPartida(), dadosImpressao.getHoraPartida(), dadosImpressao.getCodigoDesconto(),
                        dadosImpressao.getValorTarifa(), dadosImpressao.getPercDesconto(), 0,
                        dadosImpressao.getCodigoOrigem(), dadosImpressao.getCodigoDestino());

                // Without authorization data, the Monitriip QR uses the key stored on the ticket
                // instead of the authorized key.
                printer.appendQRcode(dadosImpressao.getChaveBPe() + chaveMonitriip, 300, AlignEnum.CENTER);
            }

            if (!blocoEletronico) {
                // The offline-sale notice is printed only for fiscal tickets issued without
                // authorization data.
                printer.appendPrnStr(removerAcentos("Passsagem emitida sem acesso a internet"), fontAscMYuenBold12x24, AlignEnum.CENTER);
            }
        }
        // The approximate tax message prints only when the tax object and its message are non-null
        // and the tax total is above zero. The source text is appended after "Fonte:".
        if (dadosImpressao.getImpostosAproximados() != null && dadosImpressao.getImpostosAproximados().getMsgInpostoAprox() != null &&
                dadosImpressao.getImpostosAproximados().getImpostoTotal() > 0) {
            printer.appendPrnStr(
                    removerAcentos(dadosImpressao.getImpostosAproximados().getMsgInpostoAprox() + " Fonte: " + dadosImpressao.getImpostosAproximados().getFonte()),
                    fontAscMYuen12x24,
                    AlignEnum.CENTER
            );
        }
        //Beneficiario de gratuidade deve comparecer ao ponto de embarque ate 30 minutos antes do inicio da viagem
        if (dadosImpressao.getTipoPassageiro() == 1 || dadosImpressao.getTipoPassageiro() == 2) {
            // Passenger types 1 and 2 receive the gratuity notice. These are the same codes the
            // switch above labels "Idoso" and "Deficiente".
            printer.appendPrnStr(removerAcentos("O beneficiário de gratuidade deve comparecer ao ponto de embarque até 30(trinta) minutos antes da hora marcada para o início da viagem"), fontAscMYuenBold12x24, AlignEnum.CENTER);
        }

        //Mensagens
        if (dadosImpressao.getMensagem1() != null && !dadosImpressao.getMensagem1().isEmpty()) {
            // Each of the three free-text messages and the SAC text is printed only when non-null
            // and non-empty, in a fixed order, with accents removed.
            printer.appendPrnStr(removerAcentos(dadosImpressao.getMensagem1()), fontAscMYuen12x24, AlignEnum.CENTER);
        }
        if (dadosImpressao.getMensagem2() != null && !dadosImpressao.getMensagem2().isEmpty()) {
            printer.appendPrnStr(removerAcentos(dadosImpressao.getMensagem2()), fontAscMYuen12x24, AlignEnum.CENTER);
        }
        if (dadosImpressao.getMensagem3() != null && !dadosImpressao.getMensagem3().isEmpty()) {
            printer.appendPrnStr(removerAcentos(dadosImpressao.getMensagem3()), fontAscMYuen12x24, AlignEnum.CENTER);
        }
        if (dadosImpressao.getSac() != null && !dadosImpressao.getSac().isEmpty()) {
            printer.appendPrnStr(removerAcentos(dadosImpressao.getSac()), fontAscMYuen12x24, AlignEnum.CENTER);
        }

        // The agent row uses the name of the current operator from the operator singleton, in bold
        // 16x32.
        printer.appendPrnStr("Agente: " + operadorGetInstance().getNome(), fontAscMYuenBold16x32, AlignEnum.CENTER);

        // The reprint marker is the last content row before the version line, preceded by a blank
        // row.
        if (reimpressao) {
            printer.appendPrnStr("\n", fontAscMYuen12x24, AlignEnum.LEFT);
            printer.appendPrnStr(removerAcentos("Passagem reimpressa"), fontAscMYuenBold12x24, AlignEnum.CENTER);
        }
        printer.appendPrnStr("\n", fontAscMYuen12x24, AlignEnum.LEFT);
        // The version text comes from the "NUMERACAO"/"VERSAO" preference and is empty when that
        // preference was never written.
        printer.appendPrnStr(removerAcentos("Versão: " + Utilitario.LeString(context, "NUMERACAO", "VERSAO", "")), fontAscMYuen12x24, AlignEnum.CENTER);


        // The callback reports success only for a zero result code. It is also called from
        // the printer listener directly, not posted to the UI thread.
        printer.startPrint(true, new OnPrintListener() {
            @Override
            public void onPrintResult(int i) {
                // The second argument of onResponse is always an empty string here, so callers
                // receive no error text beyond the success flag.
                callback.onResponse(i == 0, "");
            }
        });
    }

    /**
     * Prints the non-fiscal boarding coupon for the same ticket data as Imprimir. It reuses the
     * same header fallback, value fields and QR rules but lays out label-and-value rows centered.
     */
    @Override
    public void ImprimirCupomEmbarque(final ImprimirCupomEmbarqueCallback callback) {
        // As in Imprimir, only the first ticket in the list is printed, so the list must not be
        // empty.
        ListaPassagem dadosImpressao = passagem.getListaPassagem().get(0);
        DadosEstabelecimento dadosEstabelecimento;
        printer.initPrinter();
        printer.setLetterSpacing(5);
        //Cabeçalho
        printer.appendPrnStr("CUPOM EMBARQUE", fontAscMYuenBold12x24, AlignEnum.CENTER);
        printer.appendPrnStr("CUPOM NAO FISCAL", fontAscMYuenBold12x24, AlignEnum.CENTER);
        // With the estabEmissor flag, the issuing establishment's data is printed in regular
        // 12x24, unlike the bold name used on the ticket.
        if (Utilitario.LeBoolean(context, "parametros", "estabEmissor", false)) {
            printer.appendPrnStr(removerAcentos(dadosImpressao.getDadosEstabelecimento().getRazaoSocial()), fontAscMYuen12x24, AlignEnum.CENTER);
            printer.appendPrnStr(removerAcentos(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(dadosImpressao.getDadosEstabelecimento().getCnpj())), fontAscMYuen12x24, AlignEnum.CENTER);
            printer.appendPrnStr(removerAcentos("I.E.: " + dadosImpressao.getDadosEstabelecimento().getIEstadual()), fontAscMYuen12x24, AlignEnum.CENTER);
            printer.appendPrnStr(removerAcentos(dadosImpressao.getDadosEstabelecimento().getEndereco() + ", " + dadosImpressao.getDadosEstabelecimento().getNumero()), fontAscMYuen12x24, AlignEnum.CENTER);
            printer.appendPrnStr(removerAcentos(dadosImpressao.getDadosEstabelecimento().getBairro() + " " + dadosImpressao.getDadosEstabelecimento().getNomeCidade() + "-" + dadosImpressao.getDadosEstabelecimento().getUf()), fontAscMYuen12x24, AlignEnum.CENTER);
        }
        // Dashed rows divide the coupon into header, trip, values, payment and passenger sections.
        printer.appendPrnStr("_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _", fontAscMYuen12x24, AlignEnum.LEFT);
        // Same three-way header choice as Imprimir: emitter data when authorized, then the
        // database lookup, then the company record. Here every row uses the regular font.
        if (dadosEmissao != null) {
            printer.appendPrnStr(removerAcentos(dadosImpressao.getDadosEstabEmissor().getRazaoSocial()), fontAscMYuen12x24, AlignEnum.CENTER);
            printer.appendPrnStr(removerAcentos(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(dadosImpressao.getDadosEstabEmissor().getCnpj())), fontAscMYuen12x24, AlignEnum.CENTER);
            printer.appendPrnStr(removerAcentos("I.E.: " + dadosImpressao.getDadosEstabEmissor().getIEstadual()), fontAscMYuen12x24, AlignEnum.CENTER);
            printer.appendPrnStr(removerAcentos(dadosImpressao.getDadosEstabEmissor().getEndereco() + ", " + dadosImpressao.getDadosEstabEmissor().getNumero()), fontAscMYuen12x24, AlignEnum.CENTER);
            printer.appendPrnStr(removerAcentos(dadosImpressao.getDadosEstabEmissor().getBairro() + " " + dadosImpressao.getDadosEstabEmissor().getNomeCidade() + "-" + dadosImpressao.getDadosEstabEmissor().getUf()), fontAscMYuen12x24, AlignEnum.CENTER);

        } else {
            dadosEstabelecimento = estabelecimentosDAO.retornaEstabelecimento(Utilitario.LeInteiro(context, "Estabelecimento",
                    "idEstabelecimentoLinha", operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento()));
            if (dadosEstabelecimento != null) {
                printer.appendPrnStr(removerAcentos(dadosEstabelecimento.getRazaoSocial()), fontAscMYuen12x24, AlignEnum.CENTER);
                printer.appendPrnStr(removerAcentos(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(dadosEstabelecimento.getCnpj())), fontAscMYuen12x24, AlignEnum.CENTER);
                printer.appendPrnStr(removerAcentos("I.E.: " + dadosEstabelecimento.getIEstadual()), fontAscMYuen12x24, AlignEnum.CENTER);
                printer.appendPrnStr(removerAcentos(dadosEstabelecimento.getEndereco() + ", " + dadosEstabelecimento.getNumero()), fontAscMYuen12x24, AlignEnum.CENTER);
                printer.appendPrnStr(removerAcentos(dadosEstabelecimento.getBairro() + " " + dadosEstabelecimento.getNomeCidade() + "-" + dadosEstabelecimento.getUf()), fontAscMYuen12x24, AlignEnum.CENTER);

            } else {
                printer.appendPrnStr(removerAcentos(operadorGetInstance().getEmpresaXml().getRazaoSocial()), fontAscMYuen12x24, AlignEnum.CENTER);
                printer.appendPrnStr(removerAcentos(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(operadorGetInstance().getEmpresaXml().getCnpj())), fontAscMYuen12x24, AlignEnum.CENTER);
                printer.appendPrnStr(removerAcentos("I.E.: " + operadorGetInstance().getEmpresaXml().getIEstadual()), fontAscMYuen12x24, AlignEnum.CENTER);
                printer.appendPrnStr(removerAcentos(operadorGetInstance().getEmpresaXml().getEndereco() + ", " + operadorGetInstance().getEmpresaXml().getNumero()), fontAscMYuen12x24, AlignEnum.CENTER);
                printer.appendPrnStr(removerAcentos(operadorGetInstance().getEmpresaXml().getBairro() + " " + operadorGetInstance().getEmpresaXml().getNomeCidade() + "-" + operadorGetInstance().getEmpresaXml().getUf()), fontAscMYuen12x24, AlignEnum.CENTER);
            }
        }
        printer.appendPrnStr("_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _", fontAscMYuen12x24, AlignEnum.LEFT);
        // The sale date is printed exactly as stored, without passing through FormataData, while
        // "Prefixo" shows the line id rather than the line code.
        printer.appendPrnStr("Data Venda: " + dadosImpressao.getDataVenda(), fontAscMYuen12x24, AlignEnum.CENTER);
        printer.appendPrnStr("Prefixo: " + dadosImpressao.getIdLinha(), fontAscMYuen12x24, AlignEnum.CENTER);
        printer.appendPrnStr(removerAcentos("Linha: " + dadosImpressao.getNomeLinha()), fontAscMYuen12x24, AlignEnum.CENTER);
        // The highlight flag enlarges origin, destination and date to bold 16x32. The seat row
        // uses bold 16x32 in both layouts.
        if (destacarInformacaoImpressao) {
            //Informacoes em fonte grande
            printer.appendPrnStr(removerAcentos("Origem: " + dadosImpressao.getCodigoOrigem() + "-" + dadosImpressao.getOrigem() + " UF: " + dadosImpressao.getUfOrigem()), fontAscMYuenBold16x32, AlignEnum.CENTER);
            printer.appendPrnStr(removerAcentos("Destino: " + dadosImpressao.getCodigoDestino() + "-" + dadosImpressao.getDestino() + " UF: " + dadosImpressao.getUfDestino()), fontAscMYuenBold16x32, AlignEnum.CENTER);
            printer.appendPrnStr(removerAcentos("Data Viagem: " + FormataData(dadosImpressao.getDataPartida()) + " Horário: " + FormataHora(dadosImpressao.getHoraPartida())), fontAscMYuenBold16x32, AlignEnum.CENTER);
            printer.appendPrnStr(removerAcentos("Poltrona: " + (dadosImpressao.getPoltrona() == 99 ? "" : dadosImpressao.getPoltrona())), fontAscMYuenBold16x32, AlignEnum.CENTER);
        } else {
            printer.appendPrnStr(removerAcentos("Origem: " + dadosImpressao.getCodigoOrigem() + "-" + dadosImpressao.getOrigem() + " UF: " + dadosImpressao.getUfOrigem()), fontAscMYuen12x24, AlignEnum.CENTER);
            printer.appendPrnStr(removerAcentos("Destino: " + dadosImpressao.getCodigoDestino() + "-" + dadosImpressao.getDestino() + " UF: " + dadosImpressao.getUfDestino()), fontAscMYuen12x24, AlignEnum.CENTER);
            printer.appendPrnStr(removerAcentos("Data Viagem: " + FormataData(dadosImpressao.getDataPartida()) + " Horário: " + FormataHora(dadosImpressao.getHoraPartida())), fontAscMYuenBold12x24, AlignEnum.CENTER);
            printer.appendPrnStr(removerAcentos("Poltrona: " + (dadosImpressao.getPoltrona() == 99 ? "" : dadosImpressao.getPoltrona())), fontAscMYuenBold16x32, AlignEnum.CENTER);
        }
        // The service type description is printed in bold 16x32 here, larger than on the ticket.
        String tipoServico = retornaDescTipoServico(dadosImpressao.getTipoServico());
        printer.appendPrnStr(removerAcentos(tipoServico), fontAscMYuenBold16x32, AlignEnum.CENTER);
        // Same code-to-label mapping as in Imprimir, driven by the discount computed on the line
        // below. Here the label is always printed inside the "Tipo Viagem" row, even when it is
        // empty.
        String tipoPassageiro = "";
        double desconto = dadosImpressao.getDesconto() == null ? 0 : dadosImpressao.getDesconto();
        switch (dadosImpressao.getTipoPassageiro()) {
            case 0:
                if (desconto > 0) {
                    tipoPassageiro = "Tarifa Promocional";
                } else {
                    tipoPassageiro = "";
                }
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
                break;
            default:
                tipoPassageiro = "";
                break;
        }
        // A tipoViagem of 1 prints "Extra"; null or any other value prints "Normal".
        if (dadosImpressao.getTipoViagem() != null && dadosImpressao.getTipoViagem() == 1) {
            printer.appendPrnStr(removerAcentos("Tipo Viagem: Extra Tipo Pas.: " + tipoPassageiro), fontAscMYuen12x24, AlignEnum.CENTER);
        } else {
            printer.appendPrnStr(removerAcentos("Tipo Viagem: Normal Tipo Pas.: " + tipoPassageiro), fontAscMYuen12x24, AlignEnum.CENTER);
        }
        // Series and ticket number are printed without zero padding on this row.
        printer.appendPrnStr(removerAcentos("Serie: " + dadosImpressao.getSerieBloco() + " Bilhete: " + dadosImpressao.getNumPassagem()), fontAscMYuen12x24, AlignEnum.CENTER);
        // A null discount reason prints as an empty value rather than "null".
        printer.appendPrnStr(removerAcentos("Motivo Desc.: " + (dadosImpressao.getMotivoDesconto() == null ? "" : dadosImpressao.getMotivoDesconto())), fontAscMYuen12x24, AlignEnum.CENTER);
        printer.appendPrnStr("_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _", fontAscMYuen12x24, AlignEnum.LEFT);
        // Null amounts default to 0, as on the ticket, and the "Outros" sum above combines excess
        // baggage, acréscimo and outros.
        double iValorTarifaTotal = dadosImpressao.getValorTarifa() == null ? 0 : dadosImpressao.getValorTarifa();
        double iValorTaxaTotal = dadosImpressao.getPedagio() == null ? 0 : dadosImpressao.getPedagio();
        double iValorTaxaEmbarque = dadosImpressao.getTaxaEmbarque() == null ? 0 : dadosImpressao.getTaxaEmbarque();
        double iValorSeguro = dadosImpressao.getSeguro() == null ? 0 : dadosImpressao.getSeguro();

        //Declaração de valores
        double iValorOutros = (dadosImpressao.getExecessoBagagem() == null ? 0 : dadosImpressao.getExecessoBagagem()) +
                (dadosImpressao.getAcrescimo() == null ? 0 : dadosImpressao.getAcrescimo()) +
                (dadosImpressao.getOutros() == null ? 0 : dadosImpressao.getOutros());
        // ICMS text: when the value is null it is the currency prefix resource followed by "0.00".
        // Otherwise it is the formatted value followed by the rate in parentheses with a percent
        // sign.
        String valorIcms = dadosImpressao.getValorIcms() == null ? context.getString(R.string.prefixo) + "0.00"
                : Utilitario.FormataValor(dadosImpressao.getValorIcms()) + " (" + dadosImpressao.getAliquotaIcms() + "%)";

        //Imprimindo valores
        printer.appendPrnStr("Tarifa: " + Utilitario.FormataValor(iValorTarifaTotal), fontAscMYuen12x24, AlignEnum.CENTER);
        // These rows use the one-argument FormataValor, while the ticket uses the two-argument
        // form with false, so the money text may differ between the two receipts.
        printer.appendPrnStr("Desconto: " + Utilitario.FormataValor(desconto), fontAscMYuen12x24, AlignEnum.CENTER);
        printer.appendPrnStr("ICMS: " + valorIcms, fontAscMYuen12x24, AlignEnum.CENTER);
        printer.appendPrnStr("Pedagio: " + Utilitario.FormataValor(iValorTaxaTotal), fontAscMYuen12x24, AlignEnum.CENTER);
        printer.appendPrnStr("Taxa Embarq.: " + Utilitario.FormataValor(iValorTaxaEmbarque), fontAscMYuen12x24, AlignEnum.CENTER);
        printer.appendPrnStr("Outros: " + Utilitario.FormataValor(iValorOutros), fontAscMYuen12x24, AlignEnum.CENTER);

        //Imprimindo valores totais
        double ValorTotal = iValorTarifaTotal + iValorTaxaTotal + iValorTaxaEmbarque + iValorSeguro + iValorOutros - desconto;
        // Unlike the ticket, this total already subtracts the discount and includes seguro,
        // although no seguro row is printed here. Tarifa 50, pedágio 2, taxa 3, seguro 1, outros 4
        // and desconto 10 give 50.
        printer.appendPrnStr("Valor Total: " + Utilitario.FormataValor(ValorTotal), fontAscMYuen12x24, AlignEnum.CENTER);
        printer.appendPrnStr("_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _", fontAscMYuen12x24, AlignEnum.LEFT);
        //Forma de pagamento
        printer.appendPrnStr("Forma de Pagamento", fontAscMYuenBold12x24, AlignEnum.CENTER);
        // Payment rows read "method: amount", with a second row only when valorPgto2 is non-null
        // and positive.
        printer.appendPrnStr(dadosImpressao.getFormaPgto() + ": " + Utilitario.FormataValor(dadosImpressao.getValorPgto(), false), fontAscMYuen12x24, AlignEnum.CENTER);

        if(dadosImpressao.getValorPgto2() != null && dadosImpressao.getValorPgto2() > 0) {
            printer.appendPrnStr(dadosImpressao.getFormaPgto2().toString() + ": " + Utilitario.FormataValor(dadosImpressao.getValorPgto2(), false), fontAscMYuen12x24, AlignEnum.CENTER);
        }

        printer.appendPrnStr("_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _", fontAscMYuen12x24, AlignEnum.LEFT);
        //Passageiro
        if (dadosImpressao.getNomeCliente() != null && !dadosImpressao.getNomeCliente().equals("")) {
            // The passenger row ends in "NÃO EMBARQUE" when the naoEmbarque flag is set and
            // "EMBARCADO" otherwise. These passenger rows are not passed through removerAcentos.
            printer.appendPrnStr("Passageiro: " + dadosImpressao.getNomeCliente() + " - "
                    + (Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "naoEmbarque", false)
                    ? "NÃO EMBARQUE" : "EMBARCADO"), fontAscMYuen12x24, AlignEnum.CENTER);
            printer.appendPrnStr("Documento: " + dadosImpressao.getDocCliente(), fontAscMYuen12x24, AlignEnum.CENTER);
            if (dadosImpressao.getCpfCliente() != null && !dadosImpressao.getCpfCliente().equals("")) {
                // On the coupon the CPF is printed as stored, without FormataCPF.
                printer.appendPrnStr(context.getString(R.string.cpf) + " " + dadosImpressao.getCpfCliente(), fontAscMYuen12x24, AlignEnum.CENTER);
            }
        } else {
            printer.appendPrnStr("Passageiro não identificado", fontAscMYuen12x24, AlignEnum.CENTER);
        }
        printer.appendPrnStr("Agente: " + operadorGetInstance().getNome(), fontAscMYuen12x24, AlignEnum.CENTER);
        // Here the tax message prints whenever the message is non-null. The tax total above zero
        // only adds a blank row before it.
        if (dadosImpressao.getImpostosAproximados() != null && dadosImpressao.getImpostosAproximados().getMsgInpostoAprox() != null) {
            if(dadosImpressao.getImpostosAproximados().getImpostoTotal() > 0) {
                printer.appendPrnStr("\n", fontAscMYuenBold12x24, AlignEnum.LEFT);
            }
            printer.appendPrnStr(
                    dadosImpressao.getImpostosAproximados().getMsgInpostoAprox() + " Fonte: " + dadosImpressao.getImpostosAproximados().getFonte(),
                    fontAscMYuen12x24,
                    AlignEnum.CENTER
            );
        }
        printer.appendPrnStr("\n", fontAscMYuenBold12x24, AlignEnum.LEFT);
        //Numero
        printer.appendPrnStr((blocoEletronico ? "Bilhete: " : "BPe N: ") + dadosImpressao.getNumPassagem() + " Série: " + dadosImpressao.getSerieBloco(), fontAscMYuen12x24, AlignEnum.CENTER);
        // The printed date and time are the moment of printing, not the sale date.
        printer.appendPrnStr(FormataDataHora(DataHoraAtual()), fontAscMYuen12x24, AlignEnum.CENTER);

        printer.appendPrnStr("\n", fontAscMYuenBold12x24, AlignEnum.LEFT);

        //Beneficiario de gratuidade deve comparecer ao ponto de embarque ate 30 minutos antes do inicio da viagem
        if (dadosImpressao.getTipoPassageiro() == 1 || dadosImpressao.getTipoPassageiro() == 2) {
            // Same gratuity notice as on the ticket, for passenger types 1 and 2.
            printer.appendPrnStr(removerAcentos("O beneficiário de gratuidade deve comparecer ao ponto de embarque até 30(trinta) minutos antes da hora marcada para o início da viagem"), fontAscMYuenBold12x24, AlignEnum.CENTER);
        }

        //Mensagens
        if (dadosImpressao.getMensagem1() != null && !dadosImpressao.getMensagem1().isEmpty()) {
            printer.appendPrnStr(removerAcentos(dadosImpressao.getMensagem1()), fontAscMYuen12x24, AlignEnum.CENTER);
        }
        if (dadosImpressao.getMensagem2() != null && !dadosImpressao.getMensagem2().isEmpty()) {
            printer.appendPrnStr(removerAcentos(dadosImpressao.getMensagem2()), fontAscMYuen12x24, AlignEnum.CENTER);
        }
        if (dadosImpressao.getMensagem3() != null && !dadosImpressao.getMensagem3().isEmpty()) {
            printer.appendPrnStr(removerAcentos(dadosImpressao.getMensagem3()), fontAscMYuen12x24, AlignEnum.CENTER);
        }

        printer.appendPrnStr("\n", fontAscMYuenBold12x24, AlignEnum.LEFT);
        // The QR rules match Imprimir. With authorization data the emitted QR content is used,
        // plus an optional Monitriip QR with the authorized key. Without it, the bloco key or the
        // built consulta URL is used, plus an optional Monitriip QR with the stored key.
        if (dadosEmissao != null) {
            printer.appendQRcode(dadosEmissao.getQrCode(),
                    300,
                    AlignEnum.CENTER);

            //Imprime qrCode monitriip baseado na linha no bpe
            if (Utilitario.LeBoolean(context, "parametros", "qrCodeMonitriip", false)) {
                printer.appendPrnStr("\n", fontAscMYuen12x24, AlignEnum.LEFT);

                printer.appendPrnStr("LOG MONITRIIP", fontAscMYuenBold16x32, AlignEnum.CENTER);

                String chaveMonitriip = geraChaveMonitriip(dadosImpressao.getNumPassagem(), dadosImpressao.getCodigoLinha(),
                        dadosImpressao.getDataPartida(), dadosImpressao.getHoraPartida(), dadosImpressao.getCodigoDesconto(),
                        dadosImpressao.getValorTarifa(), dadosImpressao.getPercDesconto(), 0,
                        dadosImpressao.getCodigoOrigem(), dadosImpressao.getCodigoDestino());

                printer.appendQRcode(dadosEmissao.getChave() + chaveMonitriip, 300, AlignEnum.CENTER);
            }
        } else {
            String conteudoQrcode = blocoEletronico ? dadosImpressao.getChaveBloco() :
                    CaminhoBPe(dadosImpressao.getDadosEstabelecimento().getUf(), TipoCaminhoBPe.QrCode, parametrosaGetInstance().getAmbienteProducao())
                            + "chBPe=" + dadosImpressao.getChaveBPe() + "&tpAmb=" + parametrosaGetInstance().getAmbienteProducao();
            printer.appendQRcode(conteudoQrcode, 300, AlignEnum.CENTER);

            //Imprime qrCode monitriip baseado na linha no bpe
            if (Utilitario.LeBoolean(context, "parametros", "qrCodeMonitriip", false)) {
                printer.appendPrnStr("\n", fontAscMYuen12x24, AlignEnum.LEFT);

                printer.appendPrnStr("LOG MONITRIIP", fontAscMYuenBold16x32, AlignEnum.CENTER);

                String chaveMonitriip = geraChaveMonitriip(dadosImpressao.getNumPassagem(), dadosImpressao.getCodigoLinha(),
                        dadosImpressao.getDataPartida(), dadosImpressao.getHoraPartida(), dadosImpressao.getCodigoDesconto(),
                        dadosImpressao.getValorTarifa(), dadosImpressao.getPercDesconto(), 0,
                        dadosImpressao.getCodigoOrigem(), dadosImpressao.getCodigoDestino());

                printer.appendQRcode(dadosImpressao.getChaveBPe() + chaveMonitriip, 300, AlignEnum.CENTER);
            }
        }
        // The coupon's reprint marker reads "Cupom reimpresso" instead of the ticket's text.
        if (reimpressao) {
            printer.appendPrnStr("\n", fontAscMYuen12x24, AlignEnum.LEFT);
            printer.appendPrnStr(removerAcentos("Cupom reimpresso"), fontAscMYuenBold12x24, AlignEnum.CENTER);
        }

        // The result is posted to the UI thread with runOnUiThread. This requires the
        // constructor's context to be an Activity, otherwise the cast throws a ClassCastException
        // when the printer reports back.
        printer.startPrint(true, new OnPrintListener() {
            @Override
            public void onPrintResult(final int retCode) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success is reported only for result code 0; any other code gives false.
                        callback.onResponse(retCode == 0);
                    }
                });
            }
        });
    }

    /**
     * Prints a short boarding coupon with no establishment header. It shows series and number,
     * trip date, emission time, line, a value breakdown, passenger, route, seat, agency and agent.
     */
    @Override
    public void ImprimirCupomEmbarqueResumido(final ImprimirCupomEmbarqueResumidoCallback callback) {
        // Reads the first ticket entry only, like the other ticket methods.
        ListaPassagem dadosImpressao = passagem.getListaPassagem().get(0);
        DadosEstabelecimento dadosEstabelecimento;
        printer.initPrinter();
        printer.setLetterSpacing(5);
        printer.appendPrnStr("CUPOM EMBARQUE RESUMIDO", fontAscMYuenBold12x24, AlignEnum.CENTER);
        printer.appendPrnStr("CUPOM NAO FISCAL", fontAscMYuenBold12x24, AlignEnum.CENTER);
        // Series and number come first so the short coupon can be matched to its ticket at a
        // glance.
        printer.appendPrnStr(removerAcentos("Serie: " + dadosImpressao.getSerieBloco() + " Bilhete: " + dadosImpressao.getNumPassagem()), fontAscMYuen12x24, AlignEnum.CENTER);
        printer.appendPrnStr(removerAcentos("Data" +
                " Viagem: " +
                FormataData(dadosImpressao.getDataPartida()) +
                " " +
                FormataHora(dadosImpressao.getHoraPartida())), fontAscMYuen12x24, AlignEnum.CENTER);
        //Data emissao
        printer.appendPrnStr("Data Emissao: " + FormataDataHora(DataHoraAtual()), fontAscMYuen12x24, AlignEnum.LEFT);
        // As on the full coupon, "Prefixo" shows the line id.
        printer.appendPrnStr("Prefixo: " + dadosImpressao.getIdLinha(), fontAscMYuen12x24, AlignEnum.CENTER);
        printer.appendPrnStr(removerAcentos("Linha: " + dadosImpressao.getNomeLinha()), fontAscMYuen12x24, AlignEnum.CENTER);

        double iValorTarifaTotal = dadosImpressao.getValorTarifa() == null ? 0 : dadosImpressao.getValorTarifa();
        double iValorTaxaTotal = dadosImpressao.getPedagio() == null ? 0 : dadosImpressao.getPedagio();
        double iValorTaxaEmbarque = dadosImpressao.getTaxaEmbarque() == null ? 0 : dadosImpressao.getTaxaEmbarque();
        double iValorSeguro = dadosImpressao.getSeguro() == null ? 0 : dadosImpressao.getSeguro();
        double iValorOutros = (dadosImpressao.getExecessoBagagem() == null ? 0 : dadosImpressao.getExecessoBagagem()) +
                (dadosImpressao.getAcrescimo() == null ? 0 : dadosImpressao.getAcrescimo()) +
                (dadosImpressao.getOutros() == null ? 0 : dadosImpressao.getOutros());
        double iDesconto = (dadosImpressao.getDesconto() == null ? 0 : dadosImpressao.getDesconto());
        // This total subtracts the discount. With tarifa 50, pedágio 2, taxa 3, seguro 1, outros 4
        // and desconto 10 the "Total" row shows 50, matching the full coupon.
        double ValorTotal = iValorTarifaTotal + iValorTaxaTotal + iValorTaxaEmbarque + iValorSeguro + iValorOutros - iDesconto;

        //Valores
        printer.appendPrnStr(removerAcentos("Tarifa: " + Utilitario.FormataValor(iValorTarifaTotal)), fontAscMYuen12x24, AlignEnum.CENTER);
        // Each amount is printed centered as "label: value" through the one-argument FormataValor.
        printer.appendPrnStr(removerAcentos("Taxa Embarque: " + Utilitario.FormataValor(iValorTaxaEmbarque)), fontAscMYuen12x24, AlignEnum.CENTER);
        printer.appendPrnStr(removerAcentos("Pedágio: " + Utilitario.FormataValor(iValorTaxaTotal)), fontAscMYuen12x24, AlignEnum.CENTER);
        printer.appendPrnStr(removerAcentos("Seguro: " + Utilitario.FormataValor(iValorSeguro)), fontAscMYuen12x24, AlignEnum.CENTER);
        printer.appendPrnStr(removerAcentos("Outros: " + Utilitario.FormataValor(iValorOutros)), fontAscMYuen12x24, AlignEnum.CENTER);
        printer.appendPrnStr(removerAcentos("Desconto: " + Utilitario.FormataValor(iDesconto)), fontAscMYuen12x24, AlignEnum.CENTER);
        printer.appendPrnStr(removerAcentos("Total: " + Utilitario.FormataValor(ValorTotal)), fontAscMYuen12x24, AlignEnum.CENTER);
        // A missing or empty name prints the fixed "not identified" row instead.
        if (dadosImpressao.getNomeCliente() != null && !dadosImpressao.getNomeCliente().equals("")) {
            printer.appendPrnStr("Passageiro: " + dadosImpressao.getNomeCliente(), fontAscMYuen12x24, AlignEnum.CENTER);
        } else {
            printer.appendPrnStr("Passageiro nao identificado", fontAscMYuen12x24, AlignEnum.CENTER);
        }
        printer.appendPrnStr(removerAcentos("Origem: " + dadosImpressao.getCodigoOrigem() + " - " + dadosImpressao.getOrigem()), fontAscMYuen12x24, AlignEnum.LEFT);
        printer.appendPrnStr(removerAcentos("Destino: " + dadosImpressao.getCodigoDestino() + " - " + dadosImpressao.getDestino()), fontAscMYuen12x24, AlignEnum.LEFT);
        // Seat 99 prints as blank here too.
        printer.appendPrnStr(removerAcentos("Poltrona: " + (dadosImpressao.getPoltrona() == 99 ? "" : dadosImpressao.getPoltrona())), fontAscMYuen12x24, AlignEnum.CENTER);
        // The agency name uses the same lookup key as the headers elsewhere. When the database has
        // no matching record, the company's fantasy name is printed instead.
        dadosEstabelecimento = estabelecimentosDAO.retornaEstabelecimento(Utilitario.LeInteiro(context, "Estabelecimento",
                "idEstabelecimentoLinha", operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento()));
        if (dadosEstabelecimento != null) {
            printer.appendPrnStr(removerAcentos("Agência: " + dadosEstabelecimento.getNomeFantasia()), fontAscMYuen12x24, AlignEnum.LEFT);
        } else {
            printer.appendPrnStr(removerAcentos("Agência: " + operadorGetInstance().getEmpresaXml().getNomeFantasia()), fontAscMYuen12x24, AlignEnum.LEFT);
        }
        printer.appendPrnStr("Agente: " + operadorGetInstance().getNome(), fontAscMYuen12x24, AlignEnum.LEFT);

        // The same "Cupom reimpresso" marker as the full coupon closes the receipt when
        // reimpressao is set.
        if (reimpressao) {
            printer.appendPrnStr("\n", fontAscMYuen12x24, AlignEnum.LEFT);
            printer.appendPrnStr(removerAcentos("Cupom reimpresso"), fontAscMYuenBold12x24, AlignEnum.CENTER);
        }

        // As with the full coupon, the callback runs on the UI thread and the context must be an
        // Activity.
        printer.startPrint(true, new OnPrintListener() {
            @Override
            public void onPrintResult(final int retCode) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(retCode == 0);
                    }
                });
            }
        });
    }

    /**
     * Prints the operator's cash closing from a FechamentoOperador built elsewhere. It covers box
     * and dates, ticket ranges per series, reprints, per-trip payment breakdowns, totals per
     * payment form, per-passenger-type totals, commission, excess baggage and unsynced boardings.
     * It then stores the print result in a preference before calling back.
     */
    @Override
    public void ImprimirFechamento(final FechamentoOperador operador, int via, String versao, final ImprimirFechamentoCallback callback) {
        DadosEstabelecimento dadosEstabelecimento;
        String nomeFantasia;
        // The establishment lookup runs before initPrinter because its result only chooses the
        // name printed at the top.
        dadosEstabelecimento = estabelecimentosDAO.retornaEstabelecimento(Utilitario.LeInteiro(context, "Estabelecimento",
                "idEstabelecimentoLinha", operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento()));
        // The database name is used only when a record is found and the closing lists at least one
        // series quantity. For example, an empty quantity list prints the establishment name from
        // the operator's XML record even when the database has one.
        if (dadosEstabelecimento != null && operador.getQtdPassagens().size() > 0) {
            nomeFantasia = dadosEstabelecimento.getNomeFantasia();
        } else {
            nomeFantasia = operadorGetInstance().getEstabelecimentoXml().getNomeFantasia();
        }
        printer.initPrinter();
        printer.setLetterSpacing(5);
        //Nome fantasia
        printer.appendPrnStr(removerAcentos(nomeFantasia), fontAscMYuenBold16x48, AlignEnum.CENTER);

        printer.appendPrnStr("\n", fontAscMYuen12x24, AlignEnum.LEFT);
        printer.appendPrnStr("Fechamento Operador", fontAscMYuenBold16x32, AlignEnum.CENTER);
        printer.appendPrnStr("\n", fontAscMYuenBold12x24, AlignEnum.LEFT);

        // A via of 0 prints "Via Operador"; any other number prints "Via Empresa".
        printer.appendPrnStr(via == 0 ? "Via Operador" : "Via Empresa", fontAscMYuen12x24, AlignEnum.LEFT);
        printer.appendPrnStr("\n", fontAscMYuenBold12x24, AlignEnum.LEFT);

        printer.appendPrnStr("Caixa: " + operador.getIdCaixa(), fontAscMYuen12x24, AlignEnum.LEFT);
        printer.appendPrnStr("Data Abertura: " + FormataDataHora(operador.getDataAbertura()), fontAscMYuen12x24, AlignEnum.LEFT);
        // The closing date is formatted without seconds, while the opening date keeps the full
        // date-time format.
        printer.appendPrnStr("Data Fechamento:"
                        + FormataDataHoraSemSegundos(operador.getDataFechamento()),
                fontAscMYuen12x24, AlignEnum.LEFT);
        //Verifica se relatorioCaixa esta ativo
        if (!Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "relatorioCaixa", false)) {
            // The movement date row appears only when the relatorioCaixa flag is false, and it is
            // printed exactly as stored.
            printer.appendPrnStr("Data Movimento: "
                    + operador.getDataMovimento(), fontAscMYuen12x24, AlignEnum.LEFT);
        }
        printer.appendPrnStr("Operador: " + operador.getIdOperador() + " - " + operador.getOperador(),
                fontAscMYuen12x24, AlignEnum.LEFT);
        // Series, quantities, first numbers and last numbers are parallel lists read by the same
        // index, so the other three need at least as many entries as the series list. For example,
        // series "1", quantity 10, first 101 and last 110 print "Qtd. Passagens: 10 de 101 a 110".
        for (int i = 0; i < operador.getSeries().size(); i++) {
            printer.appendPrnStr("Serie: " + operador.getSeries().get(i),
                    fontAscMYuen12x24, AlignEnum.LEFT);
            printer.appendPrnStr("Qtd. Passagens: " +
                            operador.getQtdPassagens().get(i) + " de " +
                            operador.getPassInicial().get(i)+ " a " +
                            operador.getPassFinal().get(i),
                    fontAscMYuen12x24, AlignEnum.LEFT);
        }
        // The excess baggage count comes from the first baggage summary, or 0 when that list is
        // empty.
        printer.appendPrnStr(removerAcentos("Qtd. Excessos de Bagagens: "
                        + (operador.getListaExcessoBagagem().size() > 0
                        ? operador.getListaExcessoBagagem().get(0).getQtdExcessosBagagens()
                        : 0)),
                fontAscMYuen12x24, AlignEnum.LEFT);
        // The confirmed boarding count is read from "NUMERACAO"/"QTDEMBARQUE" and printed only
        // when greater than zero.
        if (Utilitario.LeInteiro(context, "NUMERACAO", "QTDEMBARQUE", 0) > 0) {
            printer.appendPrnStr("Qtd. Embarques confirmados: "
                            + Utilitario.LeInteiro(context, "NUMERACAO", "QTDEMBARQUE", 0),
                    fontAscMYuen12x24, AlignEnum.LEFT);
        }
        // The voucher count row is printed only when at least one voucher was printed.
        if (operador.getTotalVouchers() > 0) {
            printer.appendPrnStr("Vouchers Impressos: " + operador.getTotalVouchers(),
                    fontAscMYuen12x24, AlignEnum.LEFT);
        }
        // With the DesmembrarVoucherImpEstabelecimento flag, one row per establishment follows, in
        // the form "> Estab id: qty".
        if (Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "DesmembrarVoucherImpEstabelecimento", false)) {
            for(VoucherEstab voucherEstab: operador.getListaVoucherEstab()) {
                printer.appendPrnStr("> Estab " + voucherEstab.getIdEstabelecimento() + ": " +
                                voucherEstab.getQtd(),
                        fontAscMYuen12x24, AlignEnum.LEFT);
            }
        }
        //Imprime reimpressao caso gere reimpressao
        if (operador.getListaReimpressao() != null && operador.getListaReimpressao().size() > 0) {
            // The reprint table runs only for a non-null, non-empty reprint list.
            printer.appendPrnStr("\n", fontAscMYuen12x24, AlignEnum.LEFT);
            printer.appendPrnStr("Passagens Reimpressas", fontAscMYuenBold12x24, AlignEnum.CENTER);
            printer.appendPrnStr(" Estab.  Serie   Numero    Qtd  ", fontAscMYuen12x24, AlignEnum.LEFT);
            printer.appendPrnStr("_______ _______ ________ _______", fontAscMYuen12x24, AlignEnum.LEFT);
            for (PassagensReimpressa reimp : operador.getListaReimpressao()) {
                // Each reprint row uses columns of 8, 8, 9 and 7 characters (32 in all). Only the
                // quantity is zero-padded, so a quantity of 2 prints as "0000002".
                printer.appendPrnStr(PadRightSpaces(Integer.toString(reimp.getIdEstabelecimento()), 8) +
                                PadRightSpaces(reimp.getSerie(), 8) +
                                PadRightSpaces(Integer.toString(reimp.getNumPassagem()), 9) +
                                PadLeftZeros(Integer.toString(reimp.getQtd()), 7),
                        fontAscMYuen12x24, AlignEnum.LEFT);
            }
        }
        //Imprime detalhes
        if (operador.getListaViagensFechmento() != null) {
            // Per-trip detail prints only when the trip list is non-null. Each trip gets its
            // description, a heading, one row per payment form and a bold total row.
            printer.appendPrnStr("\n", fontAscMYuen12x24, AlignEnum.LEFT);
            printer.appendPrnStr("Passagens", fontAscMYuenBold12x24, AlignEnum.CENTER);


            for (ViagensFechmento viagem : operador.getListaViagensFechmento()) {
                printer.appendPrnStr("\n", fontAscMYuen12x24, AlignEnum.LEFT);
                printer.appendPrnStr(viagem.getDescViagem(), fontAscMYuen12x24, AlignEnum.CENTER);
                printer.appendPrnStr(" Forma Pagamento   Qtd   Valor  ", fontAscMYuen12x24, AlignEnum.LEFT);
                printer.appendPrnStr("__________________ ___ _________", fontAscMYuen12x24, AlignEnum.LEFT);
                for (FormaPgto formaPgto : viagem.getListaFormaPgto()) {
                    // Payment rows use a 19-column label, a quantity zero-padded to 3 and a value
                    // right-aligned in 10 columns. For example, 5 tickets print as "005".
                    printer.appendPrnStr(PadRightSpaces(formaPgto.getDescricao() + ": ", 19) +
                                    PadLeftZeros(String.valueOf(formaPgto.getQtd()), 3) +
                                    PadLeftSpaces(Utilitario.FormataValor(formaPgto.getValor()), 10),
                            fontAscMYuen12x24, AlignEnum.LEFT);
                }
                printer.appendPrnStr("__________________ ___ _________", fontAscMYuen12x24, AlignEnum.LEFT);
                printer.appendPrnStr(PadRightSpaces(viagem.getTotalViagem().getDescricao() + ": ", 19) +
                                PadLeftZeros(String.valueOf(viagem.getTotalViagem().getQtd()), 3) +
                                PadLeftSpaces(Utilitario.FormataValor(viagem.getTotalViagem().getValor()), 10),
                        fontAscMYuenBold12x24, AlignEnum.LEFT);
            }
        }
        printer.appendPrnStr("\n", fontAscMYuen12x24, AlignEnum.LEFT);
        printer.appendPrnStr("__________________ ___ _________", fontAscMYuen12x24, AlignEnum.LEFT);
        // Each closing total per payment form prints only when its value is above zero, so unused
        // payment forms leave no row.
        if (operador.getTotalFechamentoDinheiro().getValor() > 0) {
            printer.appendPrnStr(PadRightSpaces(operador.getTotalFechamentoDinheiro().getDescricao() + ": ", 19) +
                            PadLeftZeros(String.valueOf(operador.getTotalFechamentoDinheiro().getQtd()), 3) +
                            PadLeftSpaces(Utilitario.FormataValor(operador.getTotalFechamentoDinheiro().getValor()), 10),
                    fontAscMYuenBold12x24, AlignEnum.LEFT);
        }
        if (operador.getTotalFechamentoVT().getValor() > 0) {
            printer.appendPrnStr(PadRightSpaces(operador.getTotalFechamentoVT().getDescricao() + ": ", 19) +
                            PadLeftZeros(String.valueOf(operador.getTotalFechamentoVT().getQtd()), 3) +
                            PadLeftSpaces(Utilitario.FormataValor(operador.getTotalFechamentoVT().getValor()), 10),
                    fontAscMYuenBold12x24, AlignEnum.LEFT);
        }
        if (operador.getTotalFechamentoVoucher().getValor() > 0) {
            printer.appendPrnStr(PadRightSpaces(operador.getTotalFechamentoVoucher().getDescricao() + ": ", 19) +
                            PadLeftZeros(String.valueOf(operador.getTotalFechamentoVoucher().getQtd()), 3) +
                            PadLeftSpaces(Utilitario.FormataValor(operador.getTotalFechamentoVoucher().getValor()), 10),
                    fontAscMYuenBold12x24, AlignEnum.LEFT);
        }
        if (operador.getTotalFechamentoCartao().getValor() > 0) {
            printer.appendPrnStr(PadRightSpaces(operador.getTotalFechamentoCartao().getDescricao() + ": ", 19) +
                            PadLeftZeros(String.valueOf(operador.getTotalFechamentoCartao().getQtd()), 3) +
                            PadLeftSpaces(Utilitario.FormataValor(operador.getTotalFechamentoCartao().getValor()), 10),
                    fontAscMYuenBold12x24, AlignEnum.LEFT);
        }
        if (operador.getTotalFechamentoCartaoDebito().getValor() > 0) {
            printer.appendPrnStr(PadRightSpaces(operador.getTotalFechamentoCartaoDebito().getDescricao() + ": ", 19) +
                            PadLeftZeros(String.valueOf(operador.getTotalFechamentoCartaoDebito().getQtd()), 3) +
                            PadLeftSpaces(Utilitario.FormataValor(operador.getTotalFechamentoCartaoDebito().getValor()), 10),
                    fontAscMYuenBold12x24, AlignEnum.LEFT);
        }
        if (operador.getTotalFechamentoCortesia().getValor() > 0) {
            printer.appendPrnStr(PadRightSpaces(operador.getTotalFechamentoCortesia().getDescricao() + ": ", 19) +
                            PadLeftZeros(String.valueOf(operador.getTotalFechamentoCortesia().getQtd()), 3) +
                            PadLeftSpaces(Utilitario.FormataValor(operador.getTotalFechamentoCortesia().getValor()), 10),
                    fontAscMYuenBold12x24, AlignEnum.LEFT);
        }
        if (operador.getTotalFechamentoOtimo().getValor() > 0) {
            printer.appendPrnStr(PadRightSpaces(operador.getTotalFechamentoOtimo().getDescricao() + ": ", 19) +
                            PadLeftZeros(String.valueOf(operador.getTotalFechamentoOtimo().getQtd()), 3) +
                            PadLeftSpaces(Utilitario.FormataValor(operador.getTotalFechamentoOtimo().getValor()), 10),
                    fontAscMYuenBold12x24, AlignEnum.LEFT);
        }
        if (operador.getTotalFechamentoPIX().getValor() > 0) {
            printer.appendPrnStr(PadRightSpaces(operador.getTotalFechamentoPIX().getDescricao() + ": ", 19) +
                            PadLeftZeros(String.valueOf(operador.getTotalFechamentoPIX().getQtd()), 3) +
                            PadLeftSpaces(Utilitario.FormataValor(operador.getTotalFechamentoPIX().getValor()), 10),
                    fontAscMYuenBold12x24, AlignEnum.LEFT);
        }
        // The overall closing total is bold only when there is no excess baggage. With baggage it
        // stays regular, because the combined grand total printed later in the baggage section is
        // the bold one.
        if (operador.getListaExcessoBagagem() != null && operador.getListaExcessoBagagem().size() > 0) {
            printer.appendPrnStr(PadRightSpaces(operador.getTotalFechamento().getDescricao() + ": ", 19) +
                            PadLeftZeros(String.valueOf(operador.getTotalFechamento().getQtd()), 3) +
                            PadLeftSpaces(Utilitario.FormataValor(operador.getTotalFechamento().getValor()), 10),
                    fontAscMYuen12x24, AlignEnum.LEFT);
        } else {
            printer.appendPrnStr(PadRightSpaces(operador.getTotalFechamento().getDescricao() + ": ", 19) +
                            PadLeftZeros(String.valueOf(operador.getTotalFechamento().getQtd()), 3) +
                            PadLeftSpaces(Utilitario.FormataValor(operador.getTotalFechamento().getValor()), 10),
                    fontAscMYuenBold12x24, AlignEnum.LEFT);
        }

        //Imprime total por tipo de passageiro quando houver registros
        if (operador.getListaTotalTipoPassageiro() != null && operador.getListaTotalTipoPassageiro().size() > 0) {
            // Totals per passenger type appear only for a non-empty list. The quantity sum is kept
            // as an int and the value sum as a float for the final "TOTAL PASSAGENS" row.
            printer.appendPrnStr("________________________________", fontAscMYuen12x24, AlignEnum.LEFT);
            int totalQtdTipoPassageiros = 0;
            float totalValorTipoPassageiros = 0;
            for (TotalTipoPassageiro totalTipoPassageiro : operador.getListaTotalTipoPassageiro()) {
                printer.appendPrnStr(PadRightSpaces(totalTipoPassageiro.getNomeTipoPassageiro() + ": ", 19) +
                        PadLeftZeros(String.valueOf(totalTipoPassageiro.getQtdTipoPassageiro()), 3) +
                        PadLeftSpaces(Utilitario.FormataValor(totalTipoPassageiro.getTotalTipoPassageiro()), 10), fontAscMYuen12x24, AlignEnum.LEFT);
                totalQtdTipoPassageiros = totalQtdTipoPassageiros + totalTipoPassageiro.getQtdTipoPassageiro();
                totalValorTipoPassageiros = totalValorTipoPassageiros + totalTipoPassageiro.getTotalTipoPassageiro();
            }
            printer.appendPrnStr(PadRightSpaces("TOTAL PASSAGENS: ", 19) +
                    PadLeftZeros(String.valueOf(totalQtdTipoPassageiros), 3) +
                    PadLeftSpaces(Utilitario.FormataValor(totalValorTipoPassageiros), 10), fontAscMYuen12x24, AlignEnum.LEFT);
            printer.appendPrnStr("________________________________", fontAscMYuen12x24, AlignEnum.LEFT);
        }

        //Caso esteja configurado uma taxa de comissao para ser deduzida sera demonstrada aqui
        if (operadorGetInstance().getComissao() > 0) {
            // The commission is a percentage of the closing total. For example, a total of 200
            // with 10% gives 200 × 10 / 100 = 20, and the net row shows 200 − 20 = 180, both
            // computed in float.
            float comissao = operador.getTotalFechamento().getValor() * operadorGetInstance().getComissao() / 100;
            float liquido = operador.getTotalFechamento().getValor() - comissao;
            //Imprime comissao e valor liquido
            printer.appendPrnStr(PadRightSpaces("Comissão: ", 19) +
                            PadLeftZeros(operadorGetInstance().getComissao() + "%", 3) +
                            PadLeftSpaces(Utilitario.FormataValor(comissao), 8),
                    fontAscMYuenBold12x24, AlignEnum.LEFT);
            // The net row puts three spaces where the commission row shows the percentage, so its
            // value column starts at the same place.
            printer.appendPrnStr(PadRightSpaces("Valor Líquido: ", 19) +
                            PadLeftSpaces(" ", 3) +
                            PadLeftSpaces(FormataValor(liquido), 10),
                    fontAscMYuenBold12x24, AlignEnum.LEFT);
        }

        //Excesso de bagagens
        if (operador.getListaExcessoBagagem() != null && operador.getListaExcessoBagagem().size() > 0) {
            // The excess baggage section reads only the first element of the baggage summary list,
            // for the payment rows, the totals and all the sums below.
            printer.appendPrnStr("\n", fontAscMYuen12x24, AlignEnum.LEFT);
            printer.appendPrnStr("Excessos de Bagagens", fontAscMYuenBold12x24, AlignEnum.CENTER);
            printer.appendPrnStr("\n", fontAscMYuen12x24, AlignEnum.LEFT);
            // Baggage payment rows add a volume column, giving label 17, quantity 3, a space,
            // volume 3 and value 9, with quantity and volume zero-padded.
            printer.appendPrnStr(" Forma Pagamento Qtd Vol Valor  ", fontAscMYuen12x24, AlignEnum.LEFT);
            printer.appendPrnStr("________________ ___ ___ _______", fontAscMYuen12x24, AlignEnum.LEFT);
            for (FormaPgto formaPgto : operador.getListaExcessoBagagem().
                    get(0).getListaFormaPgtoExcesso()) {
                printer.appendPrnStr(Utilitario.removerAcentos(PadRightSpaces(formaPgto.getDescricao() + ": ", 17) +
                                PadLeftZeros(String.valueOf(formaPgto.getQtd()), 3) + " " +
                                PadLeftZeros(String.valueOf(formaPgto.getVolume()), 3) +
                                PadLeftSpaces(Utilitario.FormataValor(formaPgto.getValor()), 9)),
                        fontAscMYuen12x24, AlignEnum.LEFT);
            }
            printer.appendPrnStr("________________ ___ ___ _______", fontAscMYuen12x24, AlignEnum.LEFT);
            printer.appendPrnStr(Utilitario.removerAcentos(PadRightSpaces(operador.getListaExcessoBagagem().
                                    get(0).getTotalFormaPgto().getDescricao() + ": ", 17) +
                            PadLeftZeros(String.valueOf(operador.getListaExcessoBagagem().
                                    get(0).getTotalFormaPgto().getQtd()), 3) + " " +
                            PadLeftZeros(String.valueOf(operador.getListaExcessoBagagem().
                                    get(0).getTotalFormaPgto().getVolume()), 3) +
                            PadLeftSpaces(Utilitario.FormataValor(operador.getListaExcessoBagagem().
                                    get(0).getTotalFormaPgto().getValor()), 9)),
                    fontAscMYuen12x24, AlignEnum.LEFT);

            printer.appendPrnStr("\n", fontAscMYuen12x24, AlignEnum.LEFT);

            //Caso esteja configurado uma taxa de comissao para ser deduzida sera demonstrada aqui
            if (operadorGetInstance().getComissao() > 0 &&
                    Utilitario.LeBoolean(context, "parametros", "ApurarComissaoExcessoBagagem", false)) {
                // Baggage commission rows appear only when the operator has a commission and the
                // ApurarComissaoExcessoBagagem flag is set. The rate is applied to the baggage
                // total; for example, 50 × 10 / 100 = 5 of commission and 45 net.
                float comissao = operador.getListaExcessoBagagem().get(0).getTotalFormaPgto().
                        getValor() * operadorGetInstance().getComissao() / 100;
                float liquido = operador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor() - comissao;
                //Imprime comissao e valor liquido
                printer.appendPrnStr(PadRightSpaces("Comissão Exc.: ", 19) +
                                PadLeftZeros(operadorGetInstance().getComissao() + "%", 3) +
                                PadLeftSpaces(Utilitario.FormataValor(comissao), 8),
                        fontAscMYuenBold12x24, AlignEnum.LEFT);
                printer.appendPrnStr(PadRightSpaces("Valor Líquido: ", 19) +
                                PadLeftSpaces(" ", 3) +
                                PadLeftSpaces(FormataValor(liquido), 8),
                        fontAscMYuenBold12x24, AlignEnum.LEFT);
            }

            //Totais somando fechamento e excesso de bagagem
            printer.appendPrnStr("_____________________ __________", fontAscMYuen12x24, AlignEnum.LEFT);
            // Each combined row appears when either the ticket total or the baggage total for that
            // payment form is positive, and it prints their sum. For example, cash of 100 from
            // tickets and 20 from baggage prints 120, right-aligned in 13 columns after the
            // 19-column label.
            if (operador.getTotalFechamentoDinheiro().getValor() > 0 ||
                    operador.getListaExcessoBagagem().
                            get(0).getTotalFechamentoDinheiro().getValor() > 0) {
                printer.appendPrnStr(Utilitario.removerAcentos(PadRightSpaces(operador.getTotalFechamentoDinheiro().getDescricao() + ": ", 19) +
                                PadLeftSpaces(Utilitario.FormataValor(operador.
                                        getTotalFechamentoDinheiro().getValor() + operador.
                                        getListaExcessoBagagem().get(0).
                                        getTotalFechamentoDinheiro().getValor()), 13)),
                        fontAscMYuen12x24, AlignEnum.LEFT);
            }
            if (operador.getTotalFechamentoVT().getValor() > 0 ||
                    operador.getListaExcessoBagagem().
                            get(0).getTotalFechamentoVT().getValor() > 0) {
                printer.appendPrnStr(Utilitario.removerAcentos(PadRightSpaces(operador.getTotalFechamentoVT().getDescricao() + ": ", 19) +
                                PadLeftSpaces(Utilitario.FormataValor(operador.
                                        getTotalFechamentoVT().getValor() + operador.
                                        getListaExcessoBagagem().get(0).
                                        getTotalFechamentoVT().getValor()), 13)),
                        fontAscMYuen12x24, AlignEnum.LEFT);
            }
            if (operador.getTotalFechamentoVoucher().getValor() > 0 ||
                    operador.getListaExcessoBagagem().
                            get(0).getTotalFechamentoVoucher().getValor() > 0) {
                printer.appendPrnStr(Utilitario.removerAcentos(PadRightSpaces(operador.getTotalFechamentoVoucher().getDescricao() + ": ", 19) +
                                PadLeftSpaces(Utilitario.FormataValor(operador.
                                        getTotalFechamentoVoucher().getValor() + operador.
                                        getListaExcessoBagagem().get(0).
                                        getTotalFechamentoVoucher().getValor()), 13)),
                        fontAscMYuen12x24, AlignEnum.LEFT);
            }
            if (operador.getTotalFechamentoCartao().getValor() > 0 ||
                    operador.getListaExcessoBagagem().
                            get(0).getTotalFechamentoCartao().getValor() > 0) {
                printer.appendPrnStr(Utilitario.removerAcentos(PadRightSpaces(operador.getTotalFechamentoCartao().getDescricao() + ": ", 19) +
                                PadLeftSpaces(Utilitario.FormataValor(operador.
                                        getTotalFechamentoCartao().getValor() + operador.
                                        getListaExcessoBagagem().get(0).
                                        getTotalFechamentoCartao().getValor()), 13)),
                        fontAscMYuen12x24, AlignEnum.LEFT);
            }
            if (operador.getTotalFechamentoCartaoDebito().getValor() > 0 ||
                    operador.getListaExcessoBagagem().
                            get(0).getTotalFechamentoCartaoDebito().getValor() > 0) {
                printer.appendPrnStr(Utilitario.removerAcentos(PadRightSpaces(operador.getTotalFechamentoCartaoDebito().getDescricao() + ": ", 19) +
                                PadLeftSpaces(Utilitario.FormataValor(operador.
                                        getTotalFechamentoCartaoDebito().getValor() + operador.
                                        getListaExcessoBagagem().get(0).
                                        getTotalFechamentoCartaoDebito().getValor()), 13)),
                        fontAscMYuen12x24, AlignEnum.LEFT);
            }
            if (operador.getTotalFechamentoCortesia().getValor() > 0 ||
                    operador.getListaExcessoBagagem().
                            get(0).getTotalFechamentoCortesia().getValor() > 0) {
                printer.appendPrnStr(Utilitario.removerAcentos(PadRightSpaces(operador.getTotalFechamentoCortesia().getDescricao() + ": ", 19) +
                                PadLeftSpaces(Utilitario.FormataValor(operador.
                                        getTotalFechamentoCortesia().getValor() + operador.
                                        getListaExcessoBagagem().get(0).
                                        getTotalFechamentoCortesia().getValor()), 13)),
                        fontAscMYuen12x24, AlignEnum.LEFT);
            }
            if (operador.getTotalFechamentoOtimo().getValor() > 0 ||
                    operador.getListaExcessoBagagem().
                            get(0).getTotalFechamentoOtimo().getValor() > 0) {
                printer.appendPrnStr(Utilitario.removerAcentos(PadRightSpaces(operador.getTotalFechamentoOtimo().getDescricao() + ": ", 19) +
                                PadLeftSpaces(Utilitario.FormataValor(operador.
                                        getTotalFechamentoOtimo().getValor() + operador.
                                        getListaExcessoBagagem().get(0).
                                        getTotalFechamentoOtimo().getValor()), 13)),
                        fontAscMYuen12x24, AlignEnum.LEFT);
            }
            if (operador.getTotalFechamentoPIX().getValor() > 0 ||
                    operador.getListaExcessoBagagem().
                            get(0).getTotalFechamentoPIX().getValor() > 0) {
                printer.appendPrnStr(Utilitario.removerAcentos(PadRightSpaces(operador.getTotalFechamentoPIX().getDescricao() + ": ", 19) +
                                PadLeftSpaces(Utilitario.FormataValor(operador.
                                        getTotalFechamentoPIX().getValor() + operador.
                                        getListaExcessoBagagem().get(0).
                                        getTotalFechamentoPIX().getValor()), 13)),
                        fontAscMYuen12x24, AlignEnum.LEFT);
            }
            // The combined grand total takes its label from the baggage summary and its value from
            // the ticket closing total plus the baggage total.
            printer.appendPrnStr(Utilitario.removerAcentos(PadRightSpaces(operador.getListaExcessoBagagem().
                                    get(0).getTotalFechamento().getDescricao() + ": ", 19) +
                            PadLeftSpaces(Utilitario.FormataValor(operador.
                                    getTotalFechamento().getValor() + operador.
                                    getListaExcessoBagagem().get(0).getTotalFechamento().getValor()), 13)),
                    fontAscMYuenBold12x24, AlignEnum.LEFT);

            //Exibe valor total liquido considerado comissao para eventos de bagagem e passagem
            if (operadorGetInstance().getComissao() > 0 &&
                    Utilitario.LeBoolean(context, "parametros", "ApurarComissaoExcessoBagagem", false)) {
                // Net total with commission on both sides. With tickets 200, baggage 50 and 10%:
                // the ticket net is 200 − 20 = 180, liquidoExcessoBagagem holds the baggage
                // commission 50 × 10 / 100 = 5, and the final value is 180 + (50 − 5) = 225.
                float comissao = operador.getTotalFechamento().getValor() * operadorGetInstance().getComissao() / 100;
                float liquido = operador.getTotalFechamento().getValor() - comissao;
                float liquidoExcessoBagagem = operador.getListaExcessoBagagem().get(0).
                        getTotalFormaPgto().getValor() * operadorGetInstance().getComissao() / 100;
                liquido = liquido + (operador.getListaExcessoBagagem().get(0).
                        getTotalFormaPgto().getValor() - liquidoExcessoBagagem);
                //Imprime comissao e valor liquido
                printer.appendPrnStr(Utilitario.removerAcentos(PadRightSpaces("Valor Total Líquido: ", 19) +
                                PadLeftSpaces(Utilitario.FormataValor(liquido), 11)),
                        fontAscMYuenBold12x24, AlignEnum.LEFT);
            }
        }

        //Imprime embarques nao sincronizados
        if (operador.getListaPassageirosNotSync() != null) {
            // Unsynced boardings are listed only when the list is non-null. Each entry prints
            // series and number taken from its key, then the key itself and the error message.
            printer.appendPrnStr("\n", fontAscMYuen12x24, AlignEnum.LEFT);
            printer.appendPrnStr("Embarques nao sincronizados", fontAscMYuenBold12x24, AlignEnum.CENTER);
            for (Passageiros passageiro : operador.getListaPassageirosNotSync()) {
                printer.appendPrnStr("\n", fontAscMYuen12x24, AlignEnum.LEFT);
                // The BPe key is preferred when present and non-empty; otherwise the bloco key is
                // used.
                String chave = passageiro.getChaveBPe() != null && !passageiro.getChaveBPe().equals("") ?
                        passageiro.getChaveBPe() : passageiro.getChaveBloco();
                try {
                    // Series and number are cut from the key by position. Keys longer than 44
                    // characters use positions 22–26 for the series and 27–35 for the number;
                    // other keys use 22–24 and 25–33. Leading zeros are then stripped from both.
                    printer.appendPrnStr("Serie: " + chave.substring(22, chave.length() > 44 ? 27 : 25).replaceFirst("0*", "")
                            + " Passagem: " + removeLeadingZeroes(chave.substring(chave.length() > 44 ? 27 : 25, chave.length() > 44 ? 36 : 34)), fontAscMYuen12x24, AlignEnum.LEFT);
                } catch (Exception e) {
                    // A key too short or null fails only this row. The stack trace is printed, and
                    // the key and reason rows below are still appended.
                    e.printStackTrace();
                }
                //Chave do bpe
                printer.appendPrnStr("Chave: " + chave, fontAscMYuen12x24, AlignEnum.LEFT);
                printer.appendPrnStr("Motivo: " + passageiro.getMsgErro(), fontAscMYuen12x24, AlignEnum.LEFT);

            }
        }
        printer.appendPrnStr("\n", fontAscMYuen12x24, AlignEnum.LEFT);
        // The closing prints the version passed in by the caller, not the stored "VERSAO"
        // preference used by the other receipts.
        printer.appendPrnStr("Versao: " + versao, fontAscMYuen12x24, AlignEnum.CENTER);

        // The result is written to the "FECHAMENTO"/"PERMITEFECHAMENTO" preference before the
        // callback runs, so the callback already sees the new value. A failed print stores false,
        // and a code 0 stores true.
        printer.startPrint(true, new OnPrintListener() {
            @Override
            public void onPrintResult(final int retCode) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (retCode != 0)
                        {
                            GravaBoolean(context, "FECHAMENTO", "PERMITEFECHAMENTO", false);
                            callback.onResponse(false);
                        }
                        else
                        {
                            GravaBoolean(context, "FECHAMENTO", "PERMITEFECHAMENTO", true);
                            callback.onResponse(true);
                        }
                    }
                });
            }
        });

    }

    @Override
    public void ImprimirMapaViagem(ManifestoPassageirosDocRetorno docRetorno, Boolean comDestino) {
        // Full or per-destination trip map, chosen by comDestino, with resumido fixed to false.
        MontaManifestoBematech(docRetorno, comDestino, false);
    }

    public void ImprimirMapaViagemResumidoModelo2(ManifestoPassageirosDocRetorno docRetorno) {
        // Per-locality summary map: resumido is true and comDestino false, so the locality branch
        // is always taken.
        MontaManifestoBematech(docRetorno, false, true);
    }

    /**
     * Builds the trip map from the manifest in one of three layouts: per-locality boarding and
     * alighting counts, per origin–destination pair counts, or the full passenger list. All three
     * end with the passenger count and the version line.
     */
    private void MontaManifestoBematech(final ManifestoPassageirosDocRetorno docRetorno, Boolean comDestino, boolean resumido) {
        printer.initPrinter();
        printer.setLetterSpacing(5);
        //Empresa
        printer.appendPrnStr(removerAcentos(docRetorno.getManifestoPassageiros().getEmpresa()), fontAscMYuenBold16x32, AlignEnum.CENTER);

        printer.appendPrnStr("\n", fontAscMYuen12x24, AlignEnum.LEFT);
        // The title gets " - Resumido" when either comDestino or resumido is true, so only the
        // full passenger list is titled without it.
        printer.appendPrnStr("Mapa de Viagem".concat(comDestino || resumido ? " - Resumido" : ""),
                fontAscMYuenBold16x32, AlignEnum.CENTER);

        // The summary checks resumido before comDestino, so resumido wins when both are true.
        if (resumido) {
            for (TotaisLocalidade totaisLocalidade : docRetorno.getManifestoPassageiros().getTotaisLocalidades()) {
                printer.appendPrnStr("________________________________", fontAscMYuen12x24, AlignEnum.LEFT);
                printer.appendPrnStr("Origem: " + removerAcentos(totaisLocalidade.getLocalidade()),
                        fontAscMYuen12x24, AlignEnum.LEFT);
                printer.appendPrnStr("Embarque: " + totaisLocalidade.getQtdEmbarque(),
                        fontAscMYuen12x24, AlignEnum.LEFT);
                printer.appendPrnStr("Desembarque: " + totaisLocalidade.getQtdDesembarque(),
                        fontAscMYuen12x24, AlignEnum.LEFT);
                printer.appendPrnStr("Quantidade: " + totaisLocalidade.getQtd(),
                        fontAscMYuen12x24, AlignEnum.LEFT);
            }
        } else {
            if (comDestino) {
                for (TotaisLocalidade totaisLocalidade : docRetorno.getManifestoPassageiros().getTotaisLocalidades()) {
                    printer.appendPrnStr("________________________________", fontAscMYuen12x24, AlignEnum.LEFT);
                    printer.appendPrnStr("Origem: " + removerAcentos(totaisLocalidade.getLocalidade()),
                            fontAscMYuen12x24, AlignEnum.LEFT);
                    printer.appendPrnStr("Destino: " + removerAcentos(totaisLocalidade.getDescDestino()),
                            fontAscMYuen12x24, AlignEnum.LEFT);
                    printer.appendPrnStr("Quantidade: " + totaisLocalidade.getQtd(),
                            fontAscMYuen12x24, AlignEnum.LEFT);
                }
            } else {
                // Full layout: trip header rows (agency, line, date and time, vehicle), then one
                // separated block per passenger.
                printer.appendPrnStr("\n", fontAscMYuen12x24, AlignEnum.LEFT);
                printer.appendPrnStr("Agencia: " + docRetorno.getManifestoPassageiros()
                        .getAgencia(), fontAscMYuen12x24, AlignEnum.LEFT);
                printer.appendPrnStr("Linha: " + docRetorno.getManifestoPassageiros()
                        .getLinha(), fontAscMYuen12x24, AlignEnum.LEFT);
                printer.appendPrnStr("Data: " +
                        FormataData(docRetorno.getManifestoPassageiros()
                                .getData()) + " " +
                        docRetorno.getManifestoPassageiros().getHora(), fontAscMYuen12x24, AlignEnum.LEFT);
                printer.appendPrnStr("Carro: " + docRetorno.getManifestoPassageiros()
                        .getCarro(), fontAscMYuen12x24, AlignEnum.LEFT);
                for (Passageiro passageiro : docRetorno.getManifestoPassageiros()
                        .getPassageiros()) {
                    printer.appendPrnStr("________________________________", fontAscMYuen12x24, AlignEnum.LEFT);
                    printer.appendPrnStr("Nome: " + removerAcentos(passageiro.getNome()),
                            fontAscMYuen12x24, AlignEnum.LEFT);
                    printer.appendPrnStr("Doc: " + passageiro.getDocumento()
                            + " - Poltrona: " + passageiro.getPoltrona(), fontAscMYuen12x24, AlignEnum.LEFT);
                    printer.appendPrnStr("Série: " + passageiro.getSerie()
                            + " - Passagem: " + passageiro.getNumPassagem(), fontAscMYuen12x24, AlignEnum.LEFT);
                    printer.appendPrnStr("Emb: " +
                            passageiro.getEmbarque(), fontAscMYuen12x24, AlignEnum.LEFT);
                    printer.appendPrnStr("Desemb: " +
                            passageiro.getDesembarque(), fontAscMYuen12x24, AlignEnum.LEFT);
                    // Se estiver ativo ira imprimir as informacoes da venda
                    if (Utilitario.LeBoolean(context, "parametros", "infoAdicionaisMapaViagem", false)) {
                        // With the infoAdicionaisMapaViagem flag, each passenger block also shows
                        // sale date and time, the selling operator and the paid amount. The flag
                        // is read again for every passenger.
                        printer.appendPrnStr("Data/Hora: " +
                                FormataData(passageiro.getDataVenda()) + " " +
                                passageiro.getHoraVenda(), fontAscMYuen12x24, AlignEnum.LEFT);

                        printer.appendPrnStr("Operador: " +
                                removerAcentos(passageiro.getOperadorVenda()), fontAscMYuen12x24, AlignEnum.LEFT);

                        printer.appendPrnStr("Valor: " +
                                FormataValor(passageiro.getValorPago(), false), fontAscMYuen12x24, AlignEnum.LEFT);
                    }
                }
            }
        }
        printer.appendPrnStr("\n", fontAscMYuen12x24, AlignEnum.LEFT);
        // The total counts the passenger list in every layout, so the summary layouts also depend
        // on that list being filled.
        printer.appendPrnStr("Total Passageiro: " + docRetorno.getManifestoPassageiros().
                getPassageiros().size(), fontAscMYuen12x24, AlignEnum.LEFT);

        printer.appendPrnStr("\n", fontAscMYuen12x24, AlignEnum.LEFT);
        printer.appendPrnStr(removerAcentos("Versão: " + Utilitario.LeString(context, "NUMERACAO", "VERSAO", "")), fontAscMYuen12x24, AlignEnum.CENTER);

        // The map's print result is discarded: the listener posts an empty Runnable and no
        // callback is offered to callers.
        printer.startPrint(true, new OnPrintListener() {
            @Override
            public void onPrintResult(final int retCode) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });


    }

    /**
     * Prints the excess baggage receipt from the fields set by the baggage constructor. It shows
     * the company header, the establishment from the database when found, emission data, trip and
     * passenger data, the linked ticket, volume, value and payment method.
     */
    @Override
    public void ImprimirExcessoBagagem(final ImprimirCallback callback) {
        printer.initPrinter();
        printer.setLetterSpacing(5);
        //Cabeçalho
        printer.appendPrnStr(removerAcentos(operadorGetInstance().getEmpresaXml().getNomeFantasia()), fontAscMYuen12x24, AlignEnum.LEFT);
        // The top header always comes from the operator's company record, unlike the ticket, which
        // prefers the emitter or establishment.
        printer.appendPrnStr(removerAcentos(FormataCNPJ(operadorGetInstance().getEmpresaXml().getCnpj())) + "  " + removerAcentos("I.E.: " + operadorGetInstance().getEmpresaXml().getIEstadual()), fontAscMYuen12x24, AlignEnum.LEFT);
        printer.appendPrnStr(removerAcentos(operadorGetInstance().getEmpresaXml().getEndereco() + ", " + operadorGetInstance().getEmpresaXml().getNumero()) + " " + removerAcentos(operadorGetInstance().getEmpresaXml().getBairro()), fontAscMYuen12x24, AlignEnum.LEFT);
        printer.appendPrnStr(removerAcentos(operadorGetInstance().getEmpresaXml().getNomeCidade() + "-" + operadorGetInstance().getEmpresaXml().getUf()), fontAscMYuen12x24, AlignEnum.LEFT);
        printer.appendPrnStr(removerAcentos("Fone: " + operadorGetInstance().getEmpresaXml().getTelefone()), fontAscMYuen12x24, AlignEnum.LEFT);
        printer.appendPrnStr("\n", fontAscMYuen12x24, AlignEnum.LEFT);
        DadosEstabelecimento dadosEstabelecimento;
        // The establishment rows are added only when the database lookup returns a record;
        // otherwise the header goes straight to the emission rows.
        dadosEstabelecimento = estabelecimentosDAO.retornaEstabelecimento(Utilitario.LeInteiro(context, "Estabelecimento",
                "idEstabelecimentoLinha", operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento()));
        if (dadosEstabelecimento != null) {
            printer.appendPrnStr(removerAcentos(FormataCNPJ(dadosEstabelecimento.getCnpj())) + " " + removerAcentos(dadosEstabelecimento.getNomeFantasia()), fontAscMYuen12x24, AlignEnum.LEFT);
            printer.appendPrnStr(removerAcentos(dadosEstabelecimento.getEndereco() + ", " + dadosEstabelecimento.getNumero()) + " " + removerAcentos(dadosEstabelecimento.getBairro()), fontAscMYuen12x24, AlignEnum.LEFT);
            printer.appendPrnStr("\n", fontAscMYuen12x24, AlignEnum.LEFT);
        }
        printer.appendPrnStr("Emissao: " + FormataDataHora(DataHoraAtual()), fontAscMYuen12x24, AlignEnum.LEFT);
        printer.appendPrnStr("Agente: " + operadorGetInstance().getNome(), fontAscMYuen12x24, AlignEnum.LEFT);
        printer.appendPrnStr("\n", fontAscMYuen12x24, AlignEnum.LEFT);

        // Trip and passenger rows are printed without removerAcentos, so accented text reaches the
        // printer unchanged.
        printer.appendPrnStr("Origem: " + excessoBagagens.getDescOrigem() + " (" + excessoBagagens.getUfOrigem() + ")",
                fontAscMYuen12x24, AlignEnum.LEFT);
        printer.appendPrnStr("Destino: " + excessoBagagens.getDescDestino() + " (" + excessoBagagens.getUfDestino() + ")",
                fontAscMYuen12x24, AlignEnum.LEFT);
        printer.appendPrnStr("Prefixo: " + excessoBagagens.getIdLinha(),
                fontAscMYuen12x24, AlignEnum.LEFT);
        printer.appendPrnStr("Linha: " + excessoBagagens.getNomeLinha() + " (" + excessoBagagens.getTipoCarro() + ")",
                fontAscMYuen12x24, AlignEnum.LEFT);
        printer.appendPrnStr("Data: " + FormataData(excessoBagagens.getDataPartida()) + " Horario: " + FormataHora(excessoBagagens.getHoraPartida()),
                fontAscMYuen12x24, AlignEnum.LEFT);
        // Seat 99 prints as blank, as on the tickets.
        printer.appendPrnStr("Poltrona: " + (excessoBagagens.getPoltrona() == 99 ? "" : excessoBagagens.getPoltrona()),
                fontAscMYuen12x24, AlignEnum.LEFT);
        printer.appendPrnStr("Passageiro: " + excessoBagagens.getNomeCliente(),
                fontAscMYuen12x24, AlignEnum.LEFT);

        printer.appendPrnStr("\n", fontAscMYuen12x24, AlignEnum.LEFT);

        printer.appendPrnStr("Evento", fontAscMYuen12x24, AlignEnum.LEFT);
        printer.appendPrnStr("Descricao: Excesso Bagagem", fontAscMYuen12x24, AlignEnum.LEFT);
        // A positive idExcesso is printed as the event number. Zero or a negative value prints the
        // contingency label instead.
        if (excessoBagagens.getIdExcesso() > 0) {
            printer.appendPrnStr("Numero: " + excessoBagagens.getIdExcesso(), fontAscMYuen12x24, AlignEnum.LEFT);
        } else {
            printer.appendPrnStr("Numero: Contigencia", fontAscMYuen12x24, AlignEnum.LEFT);
        }
        // The series and ticket number that follow identify the ticket this baggage charge is
        // linked to.
        printer.appendPrnStr("Vinculado ao BP-e: ", fontAscMYuen12x24, AlignEnum.LEFT);
        printer.appendPrnStr("Serie: " + excessoBagagens.getSerieBloco(),
                fontAscMYuen12x24, AlignEnum.LEFT);
        printer.appendPrnStr("Passagem: " + excessoBagagens.getNumPassagem(),
                fontAscMYuen12x24, AlignEnum.LEFT);
        printer.appendPrnStr("Volume: " + excessoBagagens.getVolumeBagagem(),
                fontAscMYuen12x24, AlignEnum.LEFT);
        printer.appendPrnStr("Valor: " + FormataValor(excessoBagagens.getValorBagagem(), false),
                fontAscMYuen12x24, AlignEnum.LEFT);
        // The payment description is chosen from the payment type and card type by
        // retornaFormaPagamento.
        printer.appendPrnStr("Forma de Pagamento: " + retornaFormaPagamento(excessoBagagens.getTipoPgto(), excessoBagagens.getTipoCartao()),
                fontAscMYuen12x24, AlignEnum.LEFT);

        // Four trailing blank rows add paper after the last row of the receipt.
        printer.appendPrnStr("\n", fontAscMYuen12x24, AlignEnum.LEFT);
        printer.appendPrnStr("\n", fontAscMYuen12x24, AlignEnum.LEFT);
        printer.appendPrnStr("\n", fontAscMYuen12x24, AlignEnum.LEFT);
        printer.appendPrnStr("\n", fontAscMYuen12x24, AlignEnum.LEFT);

        printer.startPrint(true, new OnPrintListener() {
            @Override
            public void onPrintResult(final int retCode) {
                // The callback reports success only for a zero result code, and is not posted to
                // the UI thread.
                callback.onResponse(retCode == 0, "");
            }
        });
    }
}
