/*
 * Builds receipts for the Safra printer integration and sends them to the printer. There are six
 * kinds: the ticket auxiliary document, a full and a short boarding coupon, the operator closing
 * report, trip manifests and an excess-baggage receipt. Each constructor stores the data one
 * family of methods needs, along with the highlight flag, an establishment DAO and the shared
 * integration object taken from PassagemBO. Every printing method queues text lines and bitmaps on
 * the integration's PrinterIntegracao and then calls print once. The listener passed to print
 * turns the printer outcome into the caller's callback. Exceptions raised while composing are
 * logged to Crashlytics and, where a callback exists, reported as failure; the closing report's
 * catch instead stores a flag before reporting failure.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

import android.app.Activity;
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
import br.com.dorsario.praxiolunavendaembarcada.Safra.IntegracaoSafra;
import br.com.setis.safra.integracaosafra.PrinterIntegracao;
import br.com.setis.safra.integracaosafra.listeners.PrinterListener;
import br.com.setis.safra.integracaosafra.printer.PrinterStatus;
import br.com.setis.safra.integracaosafra.printer.PrinterTextAlignment;
import br.com.setis.safra.integracaosafra.printer.PrinterTextSize;
import br.com.setis.safra.integracaosafra.printer.PrinterTextStyle;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;
import java.util.Objects;

/**
 * Each instance serves one purpose. The ticket constructors fill passagem and dadosEmissao for
 * Imprimir and the two coupon methods, while the ExcessoBagagens constructor fills excessoBagagens
 * for ImprimirExcessoBagagem. ImprimirFechamento and the manifest methods take their data as
 * arguments, so they can run on an instance built with the Activity-only constructor, which still
 * sets context, the DAO and the integration they use.
 */
public class ImpressaoBpeSafra implements IntImpressaoBPe {
    private static final String TAG = "MainActivity";
    /**
     * Every constructor fetches this from PassagemBO.RetornaIntegracaoSafra(). Each printing
     * method asks it for the PrinterIntegracao that receives the queued lines, so every receipt
     * printed through this object goes to the same integration.
     */
    public IntegracaoSafra integracaoSafra;
    /**
     * Supplies the string resources (CNPJ, CPF and currency labels) and the stored parameters read
     * while printing. ImprimirFechamento also writes its result flag through it.
     */
    private Activity context;
    private Result result;
    private EstabelecimentosDAO estabelecimentosDAO;
    private boolean reimpressao;
    /**
     * When true, the route block (origin, destination, date and time, seat) prints LARGE and bold
     * instead of MEDIUM. The ExcessoBagagens constructor never reads the stored flag, so the field
     * keeps its default of false there.
     */
    private boolean destacarInformacaoImpressao;
    /**
     * Authorization data for the ticket. When it is null, the receipts print the contingency
     * banners, take the issuer header from local data and build the QR content locally. When it is
     * present, they use its key, protocol, date and QR string.
     */
    private BPeDadosEmissao dadosEmissao;
    /**
     * Final flag that marks a non-fiscal ticket. It suppresses the BPe title, the consultation
     * address and the access key. It also changes the number prefix from "BPe" to "Bilhete" and
     * makes the locally built QR code encode the block key.
     */
    private final Boolean blocoEletronico;
    /**
     * Ticket in response form. Every ticket receipt reads only the first entry of its
     * ListaPassagem.
     */
    private VendaPassagemDocRetorno passagem;
    /**
     * Set only by the ExcessoBagagens constructor and read only by ImprimirExcessoBagagem.
     */
    private ExcessoBagagens excessoBagagens;
    /**
     * Rule line for the per-trip payment tables in the closing report. Its segments are 18, 3 and
     * 9 underscores separated by spaces, 32 characters in all. That matches rows made of a label
     * padded to 19, a count left-padded with zeros to 3 and a value padded to 10 (19 + 3 + 10 =
     * 32).
     */
    public static final String ESPACAMENTO_FORMA = "__________________ ___ _________";
    /**
     * Rule line for the excess-baggage table. Its segments are 16, 3, 3 and 7 underscores with
     * single spaces, 32 characters in all, and they sit under the Forma Pagamento, Qtd, Vol and
     * Valor header.
     */
    public static final String ESPACAMENTO_FORMA_QTD = "________________ ___ ___ _______";

    /**
     * Builds a printer with no ticket data, for the closing report and the manifests. The flag
     * read goes through Objects.requireNonNull, so a null Activity throws NullPointerException in
     * this constructor at the latest.
     */
    public ImpressaoBpeSafra(Activity context) {
        this.context = context;
        // There is no ticket here, so the non-fiscal flag is fixed at false.
        blocoEletronico = false;
        estabelecimentosDAO = new EstabelecimentosDAO(context);
        destacarInformacaoImpressao = Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "destacarInformacaoImpressao", false);
        // The integration is fetched once per instance, and every later print call on this object
        // reuses it.
        integracaoSafra = PassagemBO.RetornaIntegracaoSafra();

    }

    /**
     * Builds from a stored ticket. Utilitario.MontadaPassagemDocRetorno converts the Passagens row
     * into the VendaPassagemDocRetorno shape that the online constructor receives directly. Its
     * apos_embarque argument is passed as false here.
     */
    public ImpressaoBpeSafra(Passagens passagemBanco, BPeDadosEmissao dadosEmissao, Activity context, boolean reimpressao) {
        this.context = context;
        // A stored ticket counts as non-fiscal when serieNaoFiscal is present and is not the
        // string "-1". For example, null or "-1" gives false and "5" gives true. The flag is
        // computed before the conversion call because it is one of that call's arguments.
        blocoEletronico = passagemBanco.getSerieNaoFiscal() != null
                && !passagemBanco.getSerieNaoFiscal().equals("-1") ? true : false;
        passagem = Utilitario.MontadaPassagemDocRetorno(context, passagemBanco, false, blocoEletronico);
        this.dadosEmissao = dadosEmissao;
        this.reimpressao = reimpressao;
        estabelecimentosDAO = new EstabelecimentosDAO(context);
        destacarInformacaoImpressao = Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "destacarInformacaoImpressao", false);
        integracaoSafra = PassagemBO.RetornaIntegracaoSafra();

    }

    /**
     * Same as the four-argument stored-ticket constructor, except that apos_embarque is forwarded
     * to MontadaPassagemDocRetorno instead of false.
     */
    public ImpressaoBpeSafra(Passagens passagemBanco, BPeDadosEmissao dadosEmissao, Activity context, boolean reimpressao, boolean apos_embarque) {
        this.context = context;

        blocoEletronico = passagemBanco.getSerieNaoFiscal() != null
                && !passagemBanco.getSerieNaoFiscal().equals("-1") ? true : false;
        // The conversion receives both the caller's apos_embarque and the non-fiscal flag computed
        // just above.
        passagem = Utilitario.MontadaPassagemDocRetorno(context, passagemBanco, apos_embarque, blocoEletronico);
        this.dadosEmissao = dadosEmissao;
        this.reimpressao = reimpressao;
        estabelecimentosDAO = new EstabelecimentosDAO(context);
        destacarInformacaoImpressao = Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "destacarInformacaoImpressao", false);
        integracaoSafra = PassagemBO.RetornaIntegracaoSafra();

    }

    /**
     * Builds from a ticket that is already in response form. The list must have an entry at index
     * 0, because the non-fiscal test reads it right here and an empty list throws
     * IndexOutOfBoundsException.
     */
    public ImpressaoBpeSafra(VendaPassagemDocRetorno passagem, BPeDadosEmissao dadosEmissao, Activity context, boolean reimpressao) {
        this.passagem = passagem;
        this.context = context;
        // The test here is that the first entry carries a non-null, non-empty chaveBloco. This
        // differs from the serieNaoFiscal test used by the stored-ticket constructors, so the same
        // ticket reaches the flag by different data depending on the constructor.
        blocoEletronico = passagem.getListaPassagem().get(0).getChaveBloco() != null
                && !passagem.getListaPassagem().get(0).getChaveBloco().equals("") ? true : false;
        this.dadosEmissao = dadosEmissao;
        this.reimpressao = reimpressao;

        estabelecimentosDAO = new EstabelecimentosDAO(context);
        destacarInformacaoImpressao = Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "destacarInformacaoImpressao", false);
        integracaoSafra = PassagemBO.RetornaIntegracaoSafra();

    }

    /**
     * Builds for ImprimirExcessoBagagem only. passagem and dadosEmissao stay null, and
     * destacarInformacaoImpressao keeps its default of false, so the ticket and coupon methods
     * have no ticket to read on such an instance.
     */
    public ImpressaoBpeSafra(ExcessoBagagens excessoBagagemBanco, Result passagem, Activity context) {
        this.context = context;
        blocoEletronico = false;
        this.excessoBagagens = excessoBagagemBanco;
        this.result = passagem;
        estabelecimentosDAO = new EstabelecimentosDAO(context);
        integracaoSafra = PassagemBO.RetornaIntegracaoSafra();
    }


    /**
     * Prints the ticket auxiliary document in a fixed order: issuer headers, title and status
     * banners, route and line, fare breakdown, payments, consultation key, passenger, discount
     * type, number and authorization, QR codes, tax and fixed messages, agent, reprint mark and
     * version. The callback receives true with an empty message when the printer reports output,
     * and false with an empty message on any failure.
     */
    @Override
    public void Imprimir(ImprimirCallback callback) {
        PrinterIntegracao p = integracaoSafra.getPrinterIntegracao();
        // passagem must be set and its list must have an entry. This lookup, and the integration
        // lookup above it, run before the try, so a failure here propagates to the caller instead
        // of reaching the callback.
        ListaPassagem itemPassagem = passagem.getListaPassagem().get(0);
        try {
            double valorVenda;
            // Optional first header with the ticket's own establishment, controlled by the stored
            // parameter estabEmissor. It prints in addition to the issuer header that follows, not
            // instead of it, so a receipt can carry two establishment blocks.
            if (Utilitario.LeBoolean(context, "parametros", "estabEmissor", false)) {
                p.addStringLine(Utilitario.removerAcentos(itemPassagem.getDadosEstabelecimento().getRazaoSocial()), PrinterTextSize.MEDIUM, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
                p.addStringLine(Utilitario.removerAcentos(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(itemPassagem.getDadosEstabelecimento().getCnpj())), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
                p.addStringLine(Utilitario.removerAcentos("I.E.: " + itemPassagem.getDadosEstabelecimento().getIEstadual()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
                p.addStringLine(Utilitario.removerAcentos(itemPassagem.getDadosEstabelecimento().getEndereco() + ", " + itemPassagem.getDadosEstabelecimento().getNumero()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
                p.addStringLine(Utilitario.removerAcentos(itemPassagem.getDadosEstabelecimento().getBairro() + " " + itemPassagem.getDadosEstabelecimento().getNomeCidade() + "-" + itemPassagem.getDadosEstabelecimento().getUf()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);

            }
            // Chooses the issuer header source in this order: the issuer data on the ticket when
            // authorization data exists, otherwise the first locally stored establishment,
            // otherwise the company from the operator's XML. All three sources print the same five
            // lines: name in large bold, CNPJ, I.E., street and number, and district with city and
            // UF.
            if (dadosEmissao != null) {
                p.addStringLine(Utilitario.removerAcentos(itemPassagem.getDadosEstabEmissor().getRazaoSocial()), PrinterTextSize.LARGE, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
                p.addStringLine(Utilitario.removerAcentos(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(itemPassagem.getDadosEstabEmissor().getCnpj())), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
                p.addStringLine(Utilitario.removerAcentos("I.E.: " + itemPassagem.getDadosEstabEmissor().getIEstadual()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
                p.addStringLine(Utilitario.removerAcentos(itemPassagem.getDadosEstabEmissor().getEndereco() + ", " + itemPassagem.getDadosEstabEmissor().getNumero()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
                p.addStringLine(Utilitario.removerAcentos(itemPassagem.getDadosEstabEmissor().getBairro() + " " + itemPassagem.getDadosEstabEmissor().getNomeCidade() + "-" + itemPassagem.getDadosEstabEmissor().getUf()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
            } else {
                // Only index 0 is used, so any further stored establishments are ignored.
                List<DadosEstabelecimento> listaEstabelecimento = estabelecimentosDAO.selectAllEstabelecimentos();
                if (listaEstabelecimento.size() > 0) {
                    p.addStringLine(Utilitario.removerAcentos(listaEstabelecimento.get(0).getRazaoSocial()), PrinterTextSize.LARGE, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
                    p.addStringLine(Utilitario.removerAcentos(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(listaEstabelecimento.get(0).getCnpj())), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
                    p.addStringLine(Utilitario.removerAcentos("I.E.: " + listaEstabelecimento.get(0).getIEstadual()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
                    p.addStringLine(Utilitario.removerAcentos(listaEstabelecimento.get(0).getEndereco() + ", " + listaEstabelecimento.get(0).getNumero()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
                    p.addStringLine(Utilitario.removerAcentos(listaEstabelecimento.get(0).getBairro() + " " + listaEstabelecimento.get(0).getNomeCidade() + "-" + listaEstabelecimento.get(0).getUf()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
                } else {
                    // Last fallback when no establishment is stored locally. Each field is read
                    // again through PassagemBO.operadorGetInstance().getEmpresaXml().
                    p.addStringLine(Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getRazaoSocial()), PrinterTextSize.LARGE, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
                    p.addStringLine(Utilitario.removerAcentos(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(PassagemBO.operadorGetInstance().getEmpresaXml().getCnpj())), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
                    p.addStringLine(Utilitario.removerAcentos("I.E.: " + PassagemBO.operadorGetInstance().getEmpresaXml().getIEstadual()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
                    p.addStringLine(Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getEndereco() + ", " + PassagemBO.operadorGetInstance().getEmpresaXml().getNumero()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
                    p.addStringLine(Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getBairro() + " " + PassagemBO.operadorGetInstance().getEmpresaXml().getNomeCidade() + "-" + PassagemBO.operadorGetInstance().getEmpresaXml().getUf()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
                }

            }
            // Fiscal tickets get the BPe title. An unauthorized fiscal ticket also gets the
            // contingency banner here, plus a homologation banner when getAmbienteProducao()
            // returns 2. Both banners can appear a second time further down, next to the QR code.
            if (!blocoEletronico) {
                p.addStringLine("Documento Auxiliar de Bilhete de Passagem Eletronico", PrinterTextSize.MEDIUM, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
                if (dadosEmissao == null) {
                    p.addStringLine("EMITIDA EM CONTINGENCIA", PrinterTextSize.MEDIUM, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
                    p.addStringLine("Pendente de autorizacao", PrinterTextSize.MEDIUM, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
                }
                if (PassagemBO.parametrosaGetInstance().getAmbienteProducao() == 2) {
                    p.addStringLine(Utilitario.removerAcentos("EMITIDA EM AMBIENTE DE  HOMOLOGAÇÃO - SEM VALOR FISCAL"), PrinterTextSize.LARGE, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
                }
            }

            // The flag only changes size and style. The four route lines carry the same text
            // either way.
            if (destacarInformacaoImpressao) {
                p.addStringLine(Utilitario.removerAcentos("Origem: " + itemPassagem.getOrigem() + "(" + itemPassagem.getUfOrigem() + ")"), PrinterTextSize.LARGE, PrinterTextStyle.BOLD, PrinterTextAlignment.LEFT, false);
                p.addStringLine(Utilitario.removerAcentos("Destino: " + itemPassagem.getDestino() + "(" + itemPassagem.getUfDestino() + ")"), PrinterTextSize.LARGE, PrinterTextStyle.BOLD, PrinterTextAlignment.LEFT, false);
                p.addStringLine(Utilitario.removerAcentos("Data: " + Utilitario.FormataData(itemPassagem.getDataPartida()) + " Horário: " + Utilitario.FormataHora(itemPassagem.getHoraPartida())), PrinterTextSize.LARGE, PrinterTextStyle.BOLD, PrinterTextAlignment.LEFT, false);
                // A seat value of 99 prints as blank after "Poltrona: ", and any other value
                // prints as stored. The same substitution is repeated in the non-highlighted
                // branch.
                p.addStringLine(Utilitario.removerAcentos("Poltrona: " + ((itemPassagem.getPoltrona() == 99) ? "" : itemPassagem.getPoltrona()) + " Plataforma: " + itemPassagem.getPlataforma()), PrinterTextSize.LARGE, PrinterTextStyle.BOLD, PrinterTextAlignment.LEFT, false);
            } else {
                p.addStringLine(Utilitario.removerAcentos("Origem: " + itemPassagem.getOrigem() + "(" + itemPassagem.getUfOrigem() + ")"), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                p.addStringLine(Utilitario.removerAcentos("Destino: " + itemPassagem.getDestino() + "(" + itemPassagem.getUfDestino() + ")"), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                p.addStringLine(Utilitario.removerAcentos("Data: " + Utilitario.FormataData(itemPassagem.getDataPartida()) + " Horário: " + Utilitario.FormataHora(itemPassagem.getHoraPartida())), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                p.addStringLine(Utilitario.removerAcentos("Poltrona: " + ((itemPassagem.getPoltrona() == 99) ? "" : itemPassagem.getPoltrona()) + " Plataforma: " + itemPassagem.getPlataforma()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            }
            // Line code and name come next, then the service description from
            // Utilitario.retornaDescTipoServico. This receipt does not use the coupon's own switch
            // for the service text.
            p.addStringLine(Utilitario.removerAcentos("Linha: " + itemPassagem.getCodigoLinha() + " - " + itemPassagem.getNomeLinha()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(Utilitario.removerAcentos(Utilitario.retornaDescTipoServico(itemPassagem.getTipoServico())), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);

            // Each fare component defaults to 0 when null, so a missing field adds nothing to the
            // totals instead of failing when the value is unboxed.
            double tarifa = (itemPassagem.getValorTarifa() == null ? 0 : itemPassagem.getValorTarifa());
            double pedagio = (itemPassagem.getPedagio() == null ? 0 : itemPassagem.getPedagio());
            double taxaEmbarque = (itemPassagem.getTaxaEmbarque() == null ? 0 : itemPassagem.getTaxaEmbarque());
            double seguro = (itemPassagem.getSeguro() == null ? 0 : itemPassagem.getSeguro());
            // The "Outros" row is the sum of three fields: excess baggage, surcharge and other
            // charges. For example, 5.00 + 0.50 + 1.00 prints as 6.50, and none of the three has a
            // row of its own.
            double outros = (itemPassagem.getExecessoBagagem() == null ? 0 : itemPassagem.getExecessoBagagem());
            outros = outros + (itemPassagem.getAcrescimo() == null ? 0 : itemPassagem.getAcrescimo());
            outros = outros + (itemPassagem.getOutros() == null ? 0 : itemPassagem.getOutros());
            // The discount stays separate from outros. It gets its own row and is subtracted only
            // in Valor a Pagar.
            double desconto = (itemPassagem.getDesconto() == null ? 0 : itemPassagem.getDesconto());

            // Each amount row is the label padded to 28 followed by the value padded to 10, so the
            // values line up in one right-hand column. The same 28 + 10 layout is used through
            // Valor a Pagar and the payment rows.
            p.addStringLine(Utilitario.removerAcentos(Utilitario.PadRightSpaces("Tarifa", 28) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(tarifa, false), 10)), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(Utilitario.removerAcentos(Utilitario.PadRightSpaces("Pedagio", 28) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(pedagio, false), 10)), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(Utilitario.removerAcentos(Utilitario.PadRightSpaces("Tx. Embarque", 28) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(taxaEmbarque, false), 10)), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(Utilitario.removerAcentos(Utilitario.PadRightSpaces("Seguro", 28) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(seguro, false), 10)), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(Utilitario.removerAcentos(Utilitario.PadRightSpaces("Outros", 28) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(outros, false), 10)), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);

            // Gross value, before the discount. With tarifa 50.00, pedagio 2.50, taxa 3.00, seguro
            // 1.00 and outros 0.50, it is 57.00. Valor a Pagar then subtracts the discount, so a
            // 10.00 discount prints 47.00.
            valorVenda = tarifa + pedagio + taxaEmbarque + seguro + outros;

            // The three total labels append the R.string.prefixo resource. The coupon uses the
            // same resource as its ICMS default text.
            p.addStringLine(Utilitario.removerAcentos(Utilitario.PadRightSpaces("Valor Total " + context.getString(R.string.prefixo), 28) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(valorVenda, false), 10)), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(Utilitario.removerAcentos(Utilitario.PadRightSpaces("Desconto " + context.getString(R.string.prefixo), 28) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(desconto, false), 10)), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(Utilitario.removerAcentos(Utilitario.PadRightSpaces("Valor a Pagar " + context.getString(R.string.prefixo), 28) + Utilitario.PadLeftSpaces(Utilitario.FormataValor((valorVenda - desconto), false), 10)), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(Utilitario.removerAcentos("FORMA DE PAGAMENTO"), PrinterTextSize.MEDIUM, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
            // The first payment method and value always print, even when the value is zero.
            p.addStringLine(Utilitario.removerAcentos(Utilitario.PadRightSpaces(itemPassagem.getFormaPgto(), 28) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(itemPassagem.getValorPgto(), false), 10)), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            // A second payment line appears only when valorPgto2 is present and positive.
            // getFormaPgto2() is then called with toString(), so it must be non-null in that case.
            if (itemPassagem.getValorPgto2() != null && itemPassagem.getValorPgto2() > 0) {
                p.addStringLine(Utilitario.removerAcentos(Utilitario.PadRightSpaces(itemPassagem.getFormaPgto2().toString(), 28) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(itemPassagem.getValorPgto2(), false), 10)), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            }
            // Fiscal tickets print the consultation address for the establishment's UF and the
            // current environment, then the access key. The key is the authorized one from
            // dadosEmissao when present, otherwise the key stored on the ticket.
            if (!blocoEletronico) {
                p.addStringLine(Utilitario.removerAcentos("Consulte pela Chave de Acesso em"), PrinterTextSize.MEDIUM, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
                p.addStringLine(Utilitario.removerAcentos(Utilitario.CaminhoBPe(itemPassagem.getDadosEstabelecimento().getUf(), TipoCaminhoBPe.Consulta, PassagemBO.parametrosaGetInstance().getAmbienteProducao())), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                if (dadosEmissao != null) {
                    p.addStringLine(dadosEmissao.getChave(), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                } else
                    p.addStringLine(itemPassagem.getChaveBPe(), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            }
            // Imprime dados do cliente
            if (itemPassagem.getNomeCliente() == null || itemPassagem.getNomeCliente().equals("")) {
                // An absent or empty name prints only this line, and the document and CPF lines
                // are skipped entirely.
                p.addStringLine(Utilitario.removerAcentos("PASSAGEIRO NÃO IDENTIFICADO"), PrinterTextSize.MEDIUM, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
            } else {
                p.addStringLine(Utilitario.removerAcentos("PASSAGEIRO - NOME: " + itemPassagem.getNomeCliente()), PrinterTextSize.MEDIUM, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
                // Label for the document number. Codes 0 and 1 both print "RG", and codes outside
                // 0 to 5 also keep the initial "RG" because the switch has no default.
                String tipoDocumento = "RG";
                switch (itemPassagem.getTipoDocumento()) {
                    case 0:
                        tipoDocumento = "RG";
                        break;
                    case 1:
                        tipoDocumento = "RG";
                        break;
                    case 2:
                        tipoDocumento = "Título de Eleitor";
                        break;
                    case 3:
                        tipoDocumento = "Passaporte";
                        break;
                    case 4:
                        tipoDocumento = "CNH";
                        break;
                    case 5:
                        tipoDocumento = "Outros";
                        break;
                }
                p.addStringLine(Utilitario.removerAcentos("PASSAGEIRO - " + tipoDocumento + ": " + itemPassagem.getDocCliente()), PrinterTextSize.MEDIUM, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
                // The CPF line prints only for a non-null, non-empty CPF, formatted by
                // Utilitario.FormataCPF.
                if (itemPassagem.getCpfCliente() != null && !itemPassagem.getCpfCliente().equals("")) {

                    p.addStringLine(Utilitario.removerAcentos("PASSAGEIRO - " + context.getString(R.string.cpf) + ": " + Utilitario.FormataCPF(itemPassagem.getCpfCliente())), PrinterTextSize.MEDIUM, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
                }
            }
            // Imprime tipo desconto e numero da passagem
            String tipoDesconto = "";
            // Maps the passenger type to the printed discount label. Type 0 is labelled "Tarifa
            // Promocional" only when a discount is present. Codes not listed, for example 6, 7 or
            // 18, leave the label empty, which suppresses the line below.
            switch (itemPassagem.getTipoPassageiro()) {
                case 0:
                    if (desconto > 0)
                        tipoDesconto = "Tarifa Promocional";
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
                case 22:
                    tipoDesconto = "Militar Forcas Armadas";
                    break;
                case 23:
                    tipoDesconto = "Oficial de Justiça";
                    break;
                case 21:
                    tipoDesconto = "VT";
                    break;
            }
            // Printed only when the switch produced a label.
            if (!tipoDesconto.equals(""))
                p.addStringLine(Utilitario.removerAcentos("TIPO DE DESCONTO: " + tipoDesconto), PrinterTextSize.MEDIUM, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);

            // The number is left-padded with zeros to nine digits, so 1234 prints as 000001234.
            // The prefix follows blocoEletronico, and the series printed is getSerieBloco() in
            // both cases.
            p.addStringLine(Utilitario.removerAcentos((blocoEletronico ? "Bilhete: " : "BPe nº ") + Utilitario.PadLeftZeros(itemPassagem.getNumPassagem().toString(), 9) + " Serie: " + itemPassagem.getSerieBloco()), PrinterTextSize.MEDIUM, PrinterTextStyle.BOLD, PrinterTextAlignment.LEFT, false);
            // With authorization data, the receipt shows the protocol and authorization date from
            // dadosEmissao, the current time as emission time, and a QR code built from the QR
            // string in dadosEmissao.
            if (dadosEmissao != null) {
                p.addStringLine(Utilitario.removerAcentos("Protocolo de Autorização: " + dadosEmissao.getProtocolo()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                p.addStringLine(Utilitario.removerAcentos("Data de Autorização: " + dadosEmissao.getDataAutorizacao()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);

                // Emission time is the moment of printing, taken from Utilitario.DataHoraAtual(),
                // so a reprint shows the time of the reprint.
                p.addStringLine("Data Emissao: " + Utilitario.FormataDataHora(Utilitario.DataHoraAtual()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);

                // This repeats the homologation banner near the QR code. It is not gated on
                // blocoEletronico here, so a non-fiscal ticket with authorization data also gets
                // it when the value is 2.
                if (PassagemBO.parametrosaGetInstance().getAmbienteProducao() == 2) {
                    p.addStringLine(Utilitario.removerAcentos("EMITIDA EM AMBIENTE DE  HOMOLOGAÇÃO - SEM VALOR FISCAL"), PrinterTextSize.LARGE, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
                }
                // Encoded at 240 by 240. If QRCodeUtil returns null, the code is left off and
                // printing continues.
                Bitmap qr = QRCodeUtil.encodeAsBitmap(dadosEmissao.getQrCode(), 240, 240);
                if (qr != null) {
                    p.addBitmap(qr, PrinterTextAlignment.CENTER);
                }
                // Optional second QR code, controlled by the stored parameter qrCodeMonitriip. Its
                // content is the authorized key concatenated with the string from
                // Utilitario.geraChaveMonitriip. That string is built from the ticket number,
                // line, departure date and time, discount code, fare, discount percentage, a seat
                // type fixed at 0, and the origin and destination codes.
                if (Utilitario.LeBoolean(context, "parametros", "qrCodeMonitriip", false)) {
                    p.addStringLine(" ",PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                    p.addStringLine("LOG MONITRIIP",PrinterTextSize.LARGE, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
                    int tipoAssento = 0;
                    String chaveMonitrip = Utilitario.geraChaveMonitriip(itemPassagem.getNumPassagem(), itemPassagem.getCodigoLinha(), itemPassagem.getDataPartida(), itemPassagem.getHoraPartida(), itemPassagem.getCodigoDesconto(), itemPassagem.getValorTarifa(), itemPassagem.getPercDesconto(), tipoAssento, itemPassagem.getCodigoOrigem(), itemPassagem.getCodigoDestino());
                    Bitmap qrMonitrip = QRCodeUtil.encodeAsBitmap(dadosEmissao.getChave()+chaveMonitrip, 240, 240);
                    if (qrMonitrip != null) {
                        p.addBitmap(qrMonitrip, PrinterTextAlignment.CENTER);
                    }
                }
            } else {
                // Without authorization data, the receipt shows the emission time, the banners for
                // fiscal tickets and a QR code built locally from ticket data.
                p.addStringLine("Data Emissao: " + Utilitario.FormataDataHora(Utilitario.DataHoraAtual()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                if (!blocoEletronico && PassagemBO.parametrosaGetInstance().getAmbienteProducao() == 2) {
                    p.addStringLine(Utilitario.removerAcentos("EMITIDA EM AMBIENTE DE  HOMOLOGAÇÃO - SEM VALOR FISCAL"), PrinterTextSize.LARGE, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
                }
                if (!blocoEletronico) {
                    // Second contingency banner for an unauthorized fiscal ticket, so it appears
                    // both under the title and here.
                    p.addStringLine("EMITIDA EM CONTINGENCIA", PrinterTextSize.MEDIUM, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
                    p.addStringLine("Pendente de autorizacao", PrinterTextSize.MEDIUM, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
                }
                // For non-fiscal tickets the QR content is the block key. For fiscal ones it is
                // the QR address for the UF and environment, followed by "chBPe=" and the stored
                // key, then "&tpAmb=" and the same environment value. The environment therefore
                // affects both the address choice and the query.
                Bitmap qr = QRCodeUtil.encodeAsBitmap(blocoEletronico ? itemPassagem.getChaveBloco() :
                        Utilitario.CaminhoBPe(itemPassagem.getDadosEstabelecimento().getUf(), TipoCaminhoBPe.QrCode, PassagemBO.parametrosaGetInstance().getAmbienteProducao()) + "chBPe=" + itemPassagem.getChaveBPe() + "&tpAmb=" + PassagemBO.parametrosaGetInstance().getAmbienteProducao(), 240, 240);
                if (qr != null) {
                    p.addBitmap(qr, PrinterTextAlignment.CENTER);
                }
                if (Utilitario.LeBoolean(context, "parametros", "qrCodeMonitriip", false)) {
                    p.addStringLine(" ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                    p.addStringLine("LOG MONITRIIP", PrinterTextSize.LARGE, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
                    int tipoAssento = 0;
                    String chaveMonitrip = Utilitario.geraChaveMonitriip(itemPassagem.getNumPassagem(), itemPassagem.getCodigoLinha(), itemPassagem.getDataPartida(), itemPassagem.getHoraPartida(), itemPassagem.getCodigoDesconto(), itemPassagem.getValorTarifa(), itemPassagem.getPercDesconto(), tipoAssento, itemPassagem.getCodigoOrigem(), itemPassagem.getCodigoDestino());
                    // Same MONITRIIP content as above, but prefixed with the ticket's stored key
                    // because no authorized key exists. This bitmap is left-aligned, while the
                    // other QR codes in this method are centered.
                    Bitmap qrMonitrip = QRCodeUtil.encodeAsBitmap(itemPassagem.getChaveBPe()+chaveMonitrip, 240, 240);
                    if (qrMonitrip != null) {
                        p.addBitmap(qrMonitrip, PrinterTextAlignment.LEFT);
                    }
                }
                // Closing notice printed only for fiscal tickets without authorization data.
                if (!blocoEletronico) {
                    p.addStringLine(Utilitario.removerAcentos("Passsagem emitida sem acesso a internet"), PrinterTextSize.MEDIUM, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
                }
            }
            //Valor Aproximado de Tributos
            if (itemPassagem.getImpostosAproximados() != null) {
                // The approximate-tax message prints only when the message exists and the tax
                // total is above zero. The full coupon prints the message whenever it exists.
                if ((itemPassagem.getImpostosAproximados().getMsgInpostoAprox() != null) && (itemPassagem.getImpostosAproximados().getImpostoTotal() > 0)) {
                    p.addStringLine(itemPassagem.getImpostosAproximados().getMsgInpostoAprox() + " Fonte: " + itemPassagem.getImpostosAproximados().getFonte(), PrinterTextSize.MEDIUM, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
                }
            }

            // Types 1 and 2, labelled Idoso and Deficiente by the switch above, get the notice
            // about early arrival for beneficiaries.
            if (itemPassagem.getTipoPassageiro() == 1 || itemPassagem.getTipoPassageiro() == 2) {
                p.addStringLine(Utilitario.removerAcentos("O beneficiário de gratuidade deve comparecer ao ponto de embarque até 30(trinta) minutos antes da hora marcada para o início da viagem"), PrinterTextSize.MEDIUM, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
            }

            // Up to three free-text messages and the customer-service text follow. Each one is
            // skipped when null or empty.
            if (itemPassagem.getMensagem1() != null && !itemPassagem.getMensagem1().isEmpty()) {
                p.addStringLine(Utilitario.removerAcentos(itemPassagem.getMensagem1()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
            }
            if (itemPassagem.getMensagem2() != null && !itemPassagem.getMensagem2().isEmpty()) {
                p.addStringLine(Utilitario.removerAcentos(itemPassagem.getMensagem2()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
            }

            if (itemPassagem.getMensagem3() != null && !itemPassagem.getMensagem3().isEmpty()) {
                p.addStringLine(Utilitario.removerAcentos(itemPassagem.getMensagem3()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
            }
            if (itemPassagem.getSac() != null && !itemPassagem.getSac().isEmpty()) {
                p.addStringLine(Utilitario.removerAcentos(itemPassagem.getSac()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
            }
            // The agent is the name of the operator held by PassagemBO, not a field of the ticket.
            p.addStringLine("Agente: " +PassagemBO.operadorGetInstance().getNome(),PrinterTextSize.LARGE, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);

            // A reprint is marked only by this text, and the rest of the layout is identical.
            if (reimpressao) {
                p.addStringLine(" ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                p.addStringLine("Passagem reimpressa", PrinterTextSize.MEDIUM, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
            }
            // Blank line before the version. The trailing blank lines after it add paper below the
            // last printed text.
            p.addStringLine(" ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            // The application version comes from the NUMERACAO store under key VERSAO, and is
            // blank if unset.
            p.addStringLine("Versão: " + Utilitario.LeString(context, "NUMERACAO", "VERSAO", ""), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
            p.addStringLine(" ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(" ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(" ",PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(" ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(" ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            // print is called once, after every line is queued. The listener reports true on
            // eventoSaida whatever PrinterStatus it carries, and reports false on eventoException
            // after logging to Crashlytics.
            p.print(new PrinterListener() {
                @Override
                public void eventoSaida(PrinterStatus printerStatus) {
                    callback.onResponse(true, "");
                }

                @Override
                public void eventoException(Exception e) {
                    FirebaseCrashlytics.getInstance().log("Impressao Exception: " + e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                    callback.onResponse(false, "");
                }
            });
        } catch (Exception e) {
            // Errors while composing, such as a null nested field, are logged and reported as
            // false with an empty message.
            FirebaseCrashlytics.getInstance().log("Impressao Exception: " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            callback.onResponse(false, "");
        }


    }

    /**
     * Prints the full non-fiscal boarding coupon from the same ticket data as Imprimir. It uses
     * dashed separators, a fare breakdown without a Valor a Pagar line, an ICMS line, the
     * passenger's boarding status and QR codes. The callback receives only a success flag.
     */
    @Override
    public void ImprimirCupomEmbarque(ImprimirCupomEmbarqueCallback callback) {
        PrinterIntegracao p = integracaoSafra.getPrinterIntegracao();
        // Same precondition as in Imprimir: the first list entry is read before the try.
        ListaPassagem item = passagem.getListaPassagem().get(0);
        try {
            // The two fixed titles always print first, before any establishment data.
            p.addStringLine("CUPOM EMBARQUE", PrinterTextSize.MEDIUM, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
            p.addStringLine("CUPOM NÃO FISCAL", PrinterTextSize.MEDIUM, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
            // Header selection matches Imprimir: the optional own-establishment block, then issuer
            // data, the first stored establishment or the operator's company. Every header line
            // here is medium and normal weight.
            if (Utilitario.LeBoolean(context, "parametros", "estabEmissor", false)) {
                p.addStringLine(Utilitario.removerAcentos(item.getDadosEstabelecimento().getRazaoSocial()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
                p.addStringLine(Utilitario.removerAcentos(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(item.getDadosEstabelecimento().getCnpj())), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
                p.addStringLine(Utilitario.removerAcentos("I.E.: " + item.getDadosEstabelecimento().getIEstadual()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
                p.addStringLine(Utilitario.removerAcentos(item.getDadosEstabelecimento().getEndereco() + ", " + item.getDadosEstabelecimento().getNumero()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
                p.addStringLine(Utilitario.removerAcentos(item.getDadosEstabelecimento().getBairro() + " " + item.getDadosEstabelecimento().getNomeCidade() + "-" + item.getDadosEstabelecimento().getUf()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
            }
            // Dashed separator between the two header blocks. The same string divides the later
            // sections.
            p.addStringLine("_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            if (dadosEmissao != null) {
                p.addStringLine(Utilitario.removerAcentos(item.getDadosEstabEmissor().getRazaoSocial()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
                p.addStringLine(Utilitario.removerAcentos(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(item.getDadosEstabEmissor().getCnpj())), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
                p.addStringLine(Utilitario.removerAcentos("I.E.: " + item.getDadosEstabEmissor().getIEstadual()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
                p.addStringLine(Utilitario.removerAcentos(item.getDadosEstabEmissor().getEndereco() + ", " + item.getDadosEstabEmissor().getNumero()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
                p.addStringLine(Utilitario.removerAcentos(item.getDadosEstabEmissor().getBairro() + " " + item.getDadosEstabEmissor().getNomeCidade() + "-" + item.getDadosEstabEmissor().getUf()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
            } else {
                List<DadosEstabelecimento> listaEstabelecimento = estabelecimentosDAO.selectAllEstabelecimentos();
                if (listaEstabelecimento.size() > 0) {
                    p.addStringLine(Utilitario.removerAcentos(listaEstabelecimento.get(0).getRazaoSocial()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
                    p.addStringLine(Utilitario.removerAcentos(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(listaEstabelecimento.get(0).getCnpj())), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
                    p.addStringLine(Utilitario.removerAcentos("I.E.: " + listaEstabelecimento.get(0).getIEstadual()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
                    p.addStringLine(Utilitario.removerAcentos(listaEstabelecimento.get(0).getEndereco() + ", " + listaEstabelecimento.get(0).getNumero()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
                    p.addStringLine(Utilitario.removerAcentos(listaEstabelecimento.get(0).getBairro() + " " + listaEstabelecimento.get(0).getNomeCidade() + "-" + listaEstabelecimento.get(0).getUf()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
                } else {
                    p.addStringLine(Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getRazaoSocial()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
                    p.addStringLine(Utilitario.removerAcentos(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(PassagemBO.operadorGetInstance().getEmpresaXml().getCnpj())), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
                    p.addStringLine(Utilitario.removerAcentos("I.E.: " + PassagemBO.operadorGetInstance().getEmpresaXml().getIEstadual()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
                    p.addStringLine(Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getEndereco() + ", " + PassagemBO.operadorGetInstance().getEmpresaXml().getNumero()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
                    p.addStringLine(Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getBairro() + " " + PassagemBO.operadorGetInstance().getEmpresaXml().getNomeCidade() + "-" + PassagemBO.operadorGetInstance().getEmpresaXml().getUf()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
                }
            }

            p.addStringLine("_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            // The sale date prints exactly as getDataVenda() returns it, without the FormataData
            // conversion applied to departure dates.
            p.addStringLine("Data Venda: " + item.getDataVenda(), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
            // The Prefixo label shows the line id from getIdLinha, while Linha shows the line
            // name.
            p.addStringLine("Prefixo: " + item.getIdLinha(), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
            p.addStringLine(Utilitario.removerAcentos("Linha: " + item.getNomeLinha()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);

            // Route lines here put the stop code before the name, as in "Origem: <code>-<name> UF:
            // <uf>". The flag again only changes size between LARGE and MEDIUM, and both branches
            // are bold.
            if (destacarInformacaoImpressao) {
                p.addStringLine(Utilitario.removerAcentos("Origem: " + item.getCodigoOrigem() + "-" + item.getOrigem() + " UF: " + item.getUfOrigem()), PrinterTextSize.LARGE, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
                p.addStringLine(Utilitario.removerAcentos("Destino: " + item.getCodigoDestino() + "-" + item.getDestino() + " UF: " + item.getUfDestino()), PrinterTextSize.LARGE, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
                p.addStringLine(Utilitario.removerAcentos("Data Viagem: " + Utilitario.FormataData(item.getDataPartida()) + " Horário: " + Utilitario.FormataHora(item.getHoraPartida())), PrinterTextSize.LARGE, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
                p.addStringLine(Utilitario.removerAcentos("Poltrona: " + ((item.getPoltrona() == 99) ? "" : item.getPoltrona())), PrinterTextSize.LARGE, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
            } else {
                p.addStringLine(Utilitario.removerAcentos("Origem: " + item.getCodigoOrigem() + "-" + item.getOrigem() + " UF: " + item.getUfOrigem()), PrinterTextSize.MEDIUM, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
                p.addStringLine(Utilitario.removerAcentos("Destino: " + item.getCodigoDestino() + "-" + item.getDestino() + " UF: " + item.getUfDestino()), PrinterTextSize.MEDIUM, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
                p.addStringLine(Utilitario.removerAcentos("Data Viagem: " + Utilitario.FormataData(item.getDataPartida()) + " Horário: " + Utilitario.FormataHora(item.getHoraPartida())), PrinterTextSize.MEDIUM, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
                p.addStringLine(Utilitario.removerAcentos("Poltrona: " + ((item.getPoltrona() == 99) ? "" : item.getPoltrona())), PrinterTextSize.MEDIUM, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
            }

            String descTipoServico;
            // Service type text. Codes 2 to 7 have their own labels, and every other value falls
            // to CONVENCIONAL COM SANITARIO. Imprimir takes its text from
            // Utilitario.retornaDescTipoServico, so a change here does not affect that receipt.
            switch (item.getTipoServico()) {
                case 2:
                    descTipoServico = "Tipo Serviço: CONVENCIONAL SEM SANITARIO";
                    break;
                case 3:
                    descTipoServico = "Tipo Serviço: SEMILEITO";
                    break;
                case 4:
                    descTipoServico = "Tipo Serviço: LEITO COM AR";
                    break;
                case 5:
                    descTipoServico = "Tipo Serviço: LEITO SEM AR";
                    break;
                case 6:
                    descTipoServico = "Tipo Serviço: EXECUTIVO";
                    break;
                case 7:
                    descTipoServico = "Tipo Serviço: SEMIURBANO";
                    break;
                default:
                    descTipoServico = "Tipo Serviço: CONVENCIONAL COM SANITARIO";

            }
            // Printed large and bold whatever destacarInformacaoImpressao holds.
            p.addStringLine(Utilitario.removerAcentos(descTipoServico), PrinterTextSize.LARGE, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);

            String tipoDescontoPassageiro = "";
            // The discount is read before the switch because type 0 depends on it.
            double desconto = (item.getDesconto() == null ? 0 : item.getDesconto());

            // Same code-to-label mapping as Imprimir. An unlisted code leaves the label empty, but
            // unlike Imprimir the line below is still printed, with nothing after "Tipo Pas.: ".
            switch (item.getTipoPassageiro()) {
                case 0:
                    if (desconto > 0)
                        tipoDescontoPassageiro = "Tarifa Promocional";
                    break;
                case 1:
                    tipoDescontoPassageiro = "Idoso";
                    break;
                case 2:
                    tipoDescontoPassageiro = "Deficiente";
                    break;
                case 3:
                    tipoDescontoPassageiro = "Criança";
                    break;
                case 4:
                case 5:
                case 15:
                    tipoDescontoPassageiro = "Profissional em Deslocamento";
                    break;
                case 8:
                case 14:
                    tipoDescontoPassageiro = "Outros";
                    break;
                case 9:
                case 12:
                case 20:
                    tipoDescontoPassageiro = "Estudante";
                    break;
                case 10:
                case 11:
                    tipoDescontoPassageiro = "Jovem";
                    break;
                case 13:
                    tipoDescontoPassageiro = "Animal Domestico";
                    break;
                case 16:
                    tipoDescontoPassageiro = "Profissional da Empresa";
                    break;
                case 17:
                    tipoDescontoPassageiro = "Acordo Coletivo";
                    break;
                case 19:
                    tipoDescontoPassageiro = "Aposentado Pensionista";
                    break;
                case 22:
                    tipoDescontoPassageiro = "Militar Forcas Armadas";
                    break;
                case 23:
                    tipoDescontoPassageiro = "Oficial de Justiça";
                    break;
                case 21:
                    tipoDescontoPassageiro = "VT";
                    break;
            }
            // tipoViagem 1 prints Extra, and null or any other value prints Normal. The null check
            // comes first so that an absent Integer is never unboxed.
            if (item.getTipoViagem() != null && item.getTipoViagem() == 1) {
                p.addStringLine(Utilitario.removerAcentos("Tipo Viagem: Extra Tipo Pas.: " + tipoDescontoPassageiro), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
            } else {
                p.addStringLine(Utilitario.removerAcentos("Tipo Viagem: Normal Tipo Pas.: " + tipoDescontoPassageiro), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
            }
            // The number prints as stored here, without the nine-digit zero padding used in
            // Imprimir.
            p.addStringLine(Utilitario.removerAcentos("Serie: " + item.getSerieBloco() + " Bilhete: " + item.getNumPassagem()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);

            // A null reason prints as empty text rather than "null".
            p.addStringLine(Utilitario.removerAcentos("Motivo Desc.: " + (item.getMotivoDesconto() == null ? "" : item.getMotivoDesconto())), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
            p.addStringLine("_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);

            // Fare components follow the same null-to-zero rule as Imprimir. Seguro and outros
            // enter the total but have no row of their own on this coupon.
            double tarifa = (item.getValorTarifa() == null ? 0 : item.getValorTarifa());
            double pedagio = (item.getPedagio() == null ? 0 : item.getPedagio());
            double taxaEmbarque = (item.getTaxaEmbarque() == null ? 0 : item.getTaxaEmbarque());
            double seguro = (item.getSeguro() == null ? 0 : item.getSeguro());
            double outros = (item.getExecessoBagagem() == null ? 0 : item.getExecessoBagagem());
            outros = outros + (item.getAcrescimo() == null ? 0 : item.getAcrescimo());
            outros = outros + (item.getOutros() == null ? 0 : item.getOutros());

            // The ICMS text defaults to the currency prefix resource followed by "0.00" when no
            // value exists. Otherwise it is the formatted amount followed by the rate in
            // parentheses, so a rate of 12 adds " (12)".
            String textoIcms = context.getString(R.string.prefixo) + "0.00";
            if (item.getValorIcms() != null) {
                textoIcms = Utilitario.FormataValor(item.getValorIcms());
                textoIcms += " (" + item.getAliquotaIcms() + ")";
            }
            p.addStringLine("Tarifa: " + Utilitario.FormataValor(tarifa), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
            p.addStringLine("Desconto: " + Utilitario.FormataValor(desconto), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
            p.addStringLine("ICMS: " + textoIcms, PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
            p.addStringLine("Pedagio: " + Utilitario.FormataValor(pedagio), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
            p.addStringLine("Taxa Embarq.: " + Utilitario.FormataValor(taxaEmbarque), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);

            // Valor Total here is gross, because the discount printed above is not subtracted.
            // With tarifa 40.00, pedagio 1.50 and taxa 2.00, it prints 43.50 even with a 5.00
            // discount.
            double valorVenda = tarifa + pedagio + taxaEmbarque + seguro + outros;

            p.addStringLine("Valor Total: " + Utilitario.FormataValor(valorVenda), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);

            p.addStringLine("_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine("Forma de Pagamento", PrinterTextSize.MEDIUM, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);

            // Payment lines use the form "<method>: <value>". The second line appears only for a
            // positive valorPgto2, and getFormaPgto2() must then be non-null.
            p.addStringLine(item.getFormaPgto() + ": " + Utilitario.FormataValor(item.getValorPgto(), false), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
            if (item.getValorPgto2() != null && item.getValorPgto2() > 0) {
                p.addStringLine(item.getFormaPgto2().toString() + ": " + Utilitario.FormataValor(item.getValorPgto2(), false), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
            }

            p.addStringLine("_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);

            // Imprime dados do cliente
            if (item.getNomeCliente() == null || item.getNomeCliente().equals("")) {
                p.addStringLine("Passageiro não identificado", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
            } else {
                // After the name, the stored parameter naoEmbarque chooses between "NÃO EMBARQUE"
                // and "EMBARCADO". The choice is the same for every coupon and is not read from
                // the ticket.
                p.addStringLine("Passageiro: " + item.getNomeCliente() + " - " + (Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros",
                        "naoEmbarque", false) ? "NÃO EMBARQUE" : "EMBARCADO"), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);

                // The document prints without a type label, and the CPF below prints unformatted,
                // unlike in Imprimir.
                p.addStringLine("Documento: " + item.getDocCliente(), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
                if (item.getCpfCliente() != null && !item.getCpfCliente().equals("")) {
                    p.addStringLine(context.getString(R.string.cpf) + " " + item.getCpfCliente(), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
                }
            }
            // Agent name from the operator held by PassagemBO, as on the ticket receipt.
            p.addStringLine("Agente: " + PassagemBO.operadorGetInstance().getNome(), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);

            // Unlike Imprimir, the tax message prints whenever it exists. The impostoTotal test
            // only decides whether a blank line goes before it.
            if (item.getImpostosAproximados() != null) {
                if (item.getImpostosAproximados().getMsgInpostoAprox() != null) {
                    if (item.getImpostosAproximados().getImpostoTotal() > 0) {
                        p.addStringLine(" ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                    }
                    p.addStringLine(item.getImpostosAproximados().getMsgInpostoAprox() + " Fonte: " + item.getImpostosAproximados().getFonte(), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
                }
            }

            p.addStringLine(" ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            // The number and series appear a second time, with the BPe or Bilhete prefix, followed
            // by the time of printing.
            p.addStringLine((blocoEletronico ? "Bilhete: " : "BPe N: ") + item.getNumPassagem() + " Série: " + item.getSerieBloco(), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
            p.addStringLine(Utilitario.FormataDataHora(Utilitario.DataHoraAtual()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
            p.addStringLine(" ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);

            // Same beneficiary notice as on the ticket receipt, for types 1 and 2.
            if (item.getTipoPassageiro() == 1 || item.getTipoPassageiro() == 2)

                p.addStringLine(Utilitario.removerAcentos("O beneficiário de gratuidade deve comparecer ao ponto de embarque até 30(trinta) minutos antes da hora marcada para o início da viagem"), PrinterTextSize.MEDIUM, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);

            // Free-text messages, each skipped when null or empty. The coupon has no
            // customer-service line.
            if (item.getMensagem1() != null && !item.getMensagem1().isEmpty()) {
                p.addStringLine(Utilitario.removerAcentos(item.getMensagem1()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
            }
            if (item.getMensagem2() != null && !item.getMensagem2().isEmpty()) {
                p.addStringLine(Utilitario.removerAcentos(item.getMensagem2()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
            }

            if (item.getMensagem3() != null && !item.getMensagem3().isEmpty()) {
                p.addStringLine(Utilitario.removerAcentos(item.getMensagem3()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
            }
            p.addStringLine(" ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);

            // Mirrors Imprimir's QR choice: the authorized QR string when dadosEmissao exists,
            // otherwise the block key or the locally built BPe address. The optional MONITRIIP
            // code is centered in both branches here.
            if (dadosEmissao != null) {
                Bitmap qr = QRCodeUtil.encodeAsBitmap(dadosEmissao.getQrCode(), 240, 240);
                if (qr != null) {
                    p.addBitmap(qr, PrinterTextAlignment.CENTER);
                }
                if (Utilitario.LeBoolean(context, "parametros", "qrCodeMonitriip", false)) {
                    p.addStringLine(" ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                    p.addStringLine("LOG MONITRIIP", PrinterTextSize.LARGE, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
                    int tipoAssento = 0;
                    String chaveMonitrip = Utilitario.geraChaveMonitriip(item.getNumPassagem(), item.getCodigoLinha(), item.getDataPartida(), item.getHoraPartida(), item.getCodigoDesconto(), item.getValorTarifa(), item.getPercDesconto(), tipoAssento, item.getCodigoOrigem(),item.getCodigoDestino());
                    Bitmap qrMonitrip = QRCodeUtil.encodeAsBitmap(dadosEmissao.getChave()+chaveMonitrip, 240, 240);
                    if (qrMonitrip != null) {
                        p.addBitmap(qrMonitrip, PrinterTextAlignment.CENTER);
                    }
                }
            } else {
                // The local QR content is built exactly as in Imprimir: the block key for
                // non-fiscal tickets, otherwise the QR address followed by chBPe and tpAmb.
                Bitmap qr = QRCodeUtil.encodeAsBitmap(blocoEletronico ? item.getChaveBloco() :
                        Utilitario.CaminhoBPe(item.getDadosEstabelecimento().getUf(), TipoCaminhoBPe.QrCode, PassagemBO.parametrosaGetInstance().getAmbienteProducao()) + "chBPe=" + item.getChaveBPe() + "&tpAmb=" + PassagemBO.parametrosaGetInstance().getAmbienteProducao(), 240, 240);
                if (qr != null) {
                    p.addBitmap(qr, PrinterTextAlignment.CENTER);
                }
                if (Utilitario.LeBoolean(context, "parametros", "qrCodeMonitriip", false)) {
                    p.addStringLine(" ",PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                    p.addStringLine("LOG MONITRIIP",PrinterTextSize.LARGE, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
                    int tipoAssento = 0;
                    String chaveMonitrip = Utilitario.geraChaveMonitriip(item.getNumPassagem(), item.getCodigoLinha(), item.getDataPartida(), item.getHoraPartida(), item.getCodigoDesconto(), item.getValorTarifa(), item.getPercDesconto(), tipoAssento, item.getCodigoOrigem(),item.getCodigoDestino());
                    Bitmap qrMonitrip = QRCodeUtil.encodeAsBitmap(item.getChaveBPe()+chaveMonitrip, 240, 240);
                    if (qrMonitrip != null) {
                        p.addBitmap(qrMonitrip, PrinterTextAlignment.CENTER);
                    }
                }
            }
            // The reprint mark reads "Cupom reimpresso" instead of the passage wording used in
            // Imprimir.
            if (reimpressao) {
                p.addStringLine(" ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                p.addStringLine(Utilitario.removerAcentos("Cupom reimpresso"), PrinterTextSize.MEDIUM, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
            }
            p.addStringLine(" ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(" ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(" ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(" ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(" ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            // Single print call with the same success and failure handling as Imprimir, reduced to
            // a boolean.
            p.print(new PrinterListener() {
                @Override
                public void eventoSaida(PrinterStatus printerStatus) {
                    callback.onResponse(true);
                }

                @Override
                public void eventoException(Exception e) {
                    FirebaseCrashlytics.getInstance().log("Impressao Exception: " + e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                    callback.onResponse(false);
                }
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("Impressao Exception: " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            callback.onResponse(false);
        }


    }

    /**
     * Prints a short boarding coupon: number, dates, line, fare breakdown with a net total,
     * passenger name, stops, seat, agency and agent. It has no establishment header and no QR
     * code. The callback receives only a success flag.
     */
    @Override
    public void ImprimirCupomEmbarqueResumido(ImprimirCupomEmbarqueResumidoCallback callback) {
        PrinterIntegracao p = integracaoSafra.getPrinterIntegracao();
        ListaPassagem item = passagem.getListaPassagem().get(0);
        try {
            p.addStringLine("CUPOM EMBARQUE", PrinterTextSize.MEDIUM, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
            p.addStringLine("CUPOM NÃO FISCAL", PrinterTextSize.MEDIUM, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);

            // Series and number print as stored, without padding.
            p.addStringLine("Serie: " + item.getSerieBloco() + " Bilhete: " + item.getNumPassagem(), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
            // Departure date and time come first, then the emission time, which is the moment of
            // printing.
            p.addStringLine("Data Viagem: " + Utilitario.FormataData(item.getDataPartida()) + " " + Utilitario.FormataHora(item.getHoraPartida()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine("Data Emissao: " + Utilitario.FormataDataHora(Utilitario.DataHoraAtual()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine("Prefixo: " + item.getIdLinha(), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
            p.addStringLine("Linha: " + item.getNomeLinha(), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);

            // Same null-to-zero defaults for each component as the other ticket receipts.
            double tarifa = (item.getValorTarifa() == null ? 0 : item.getValorTarifa());
            double pedagio = (item.getPedagio() == null ? 0 : item.getPedagio());
            double taxaEmbarque = (item.getTaxaEmbarque() == null ? 0 : item.getTaxaEmbarque());
            double seguro = (item.getSeguro() == null ? 0 : item.getSeguro());
            double outros = (item.getExecessoBagagem() == null ? 0 : item.getExecessoBagagem());
            outros = outros + (item.getAcrescimo() == null ? 0 : item.getAcrescimo());
            outros = outros + (item.getOutros() == null ? 0 : item.getOutros());
            double desconto = (item.getDesconto() == null ? 0 : item.getDesconto());
            // Unlike the other ticket receipts, the Total here is net of discount. For example,
            // tarifa 30.00 + pedagio 2.00 + taxa 1.00 + seguro 0 + outros 0 − desconto 6.00 prints
            // 27.00.
            double valorVenda = tarifa + pedagio + taxaEmbarque + seguro + outros - desconto;
            p.addStringLine("Tarifa: " + Utilitario.FormataValor(tarifa), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
            p.addStringLine("Taxa Embarque: " + Utilitario.FormataValor(taxaEmbarque), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
            p.addStringLine("Pedágio: " + Utilitario.FormataValor(pedagio), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
            p.addStringLine("Seguro: " + Utilitario.FormataValor(seguro), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
            p.addStringLine("Outros: " + Utilitario.FormataValor(outros), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
            p.addStringLine("Desconto: " + Utilitario.FormataValor(desconto), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
            p.addStringLine("Total: " + Utilitario.FormataValor(valorVenda), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);

            // An absent or empty name prints the unidentified line, and no document line follows
            // in either case.
            if (item.getNomeCliente() == null || item.getNomeCliente().equals("")) {
                p.addStringLine("Passageiro nao identificado", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
            } else {
                p.addStringLine("Passageiro: " + item.getNomeCliente(), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
            }

            p.addStringLine("Origem: " + item.getCodigoOrigem() + " - " + item.getOrigem(), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine("Destino: " + item.getCodigoDestino() + " - " + item.getDestino(), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            // The seat prints as stored, without the blank substitution for 99 used in the other
            // receipts.
            p.addStringLine("Poltrona: " + item.getPoltrona(), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);

            // Agency lookup. The establishment id comes from the Estabelecimento store under key
            // idEstabelecimentoLinha, defaulting to the operator's XML establishment id. If the
            // DAO returns null, the company's fantasy name prints instead.
            DadosEstabelecimento estabelecimento = estabelecimentosDAO.retornaEstabelecimento(Utilitario.LeInteiro(context, "Estabelecimento", "idEstabelecimentoLinha", PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento()));
            if (estabelecimento != null) {
                p.addStringLine("Agência: " + estabelecimento.getNomeFantasia(), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            } else {
                p.addStringLine("Agência: " + PassagemBO.operadorGetInstance().getEmpresaXml().getNomeFantasia(), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            }
            p.addStringLine("Agente: " + PassagemBO.operadorGetInstance().getNome(), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);

            // Same reprint mark as the full coupon.
            if (reimpressao) {
                p.addStringLine(" ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                p.addStringLine(Utilitario.removerAcentos("Cupom reimpresso"), PrinterTextSize.MEDIUM, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
            }
            p.addStringLine(" ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(" ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(" ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(" ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(" ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            // Single print call. Success and failure reach the callback as in the full coupon.
            p.print(new PrinterListener() {
                @Override
                public void eventoSaida(PrinterStatus printerStatus) {
                    callback.onResponse(true);
                }

                @Override
                public void eventoException(Exception e) {
                    FirebaseCrashlytics.getInstance().log("Impressao Exception: " + e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                    callback.onResponse(false);
                }
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("Impressao Exception: " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            callback.onResponse(false);
        }
    }

    /**
     * Prints the operator closing report for the given FechamentoOperador. It covers the heading
     * and copy label, cash-box data, series ranges, counters, reprints, per-trip payment tables,
     * totals by payment method, totals by passenger type, commission, an excess-baggage section
     * and unsynchronized boardings. via 0 prints Via Operador, and any other value prints Via
     * Empresa.
     */
    @Override
    public void ImprimirFechamento(FechamentoOperador fechamento, int via, String versao, ImprimirFechamentoCallback callback) {
        String nomeEstabelecimento = "";
        // These lookups run before the try. An exception from the DAO or from getQtdPassagens
        // therefore reaches the caller without touching the callback or the stored flag.
        List<DadosEstabelecimento> listaEstabelecimento = estabelecimentosDAO.selectAllEstabelecimentos();
        // The heading uses the first stored establishment only when one exists and the report has
        // series counts. Otherwise it uses the operator's XML establishment.
        if (listaEstabelecimento.size() > 0 && fechamento.getQtdPassagens().size() > 0) {
            nomeEstabelecimento = listaEstabelecimento.get(0).getNomeFantasia();
        } else {
            nomeEstabelecimento = PassagemBO.operadorGetInstance().getEstabelecimentoXml().getNomeFantasia();
        }
        try {
            PrinterIntegracao p = integracaoSafra.getPrinterIntegracao();
            // Establishment name and report title print extra large. The rest of the report uses
            // LARGE.
            p.addStringLine(Utilitario.removerAcentos(nomeEstabelecimento), PrinterTextSize.EXTRA_LARGE, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
            p.addStringLine(" ", PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine("Fechamento Operador", PrinterTextSize.EXTRA_LARGE, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
            p.addStringLine(" ", PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(via == 0 ? "Via Operador" : "Via Empresa", PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);

            p.addStringLine(" ", PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine("Caixa: " + fechamento.getIdCaixa(), PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine("Data Abertura: " + Utilitario.FormataDataHora(fechamento.getDataAbertura()), PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine("Data Fechamento:" + Utilitario.FormataDataHoraSemSegundos(fechamento.getDataFechamento()), PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            // The movement date is left out when the stored parameter relatorioCaixa is true.
            if (!Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "relatorioCaixa", false)) {
                p.addStringLine("Data Movimento: " + fechamento.getDataMovimento(), PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            }
            p.addStringLine("Operador: " + fechamento.getIdOperador() + " - " + fechamento.getOperador(), PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            int i;
            // getSeries, getQtdPassagens, getPassInicial and getPassFinal are parallel lists
            // indexed by i. Each must have at least as many entries as getSeries, or the
            // IndexOutOfBoundsException ends the report in the catch below. A sample row is "Qtd.
            // Passagens: 12 de 101 a 112".
            for (i = 0; i < fechamento.getSeries().size(); i++) {
                p.addStringLine("Serie: " + fechamento.getSeries().get(i), PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                p.addStringLine("Qtd. Passagens: " + fechamento.getQtdPassagens().get(i) + " de " + fechamento.getPassInicial().get(i) + " a " + fechamento.getPassFinal().get(i), PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            }
            // Only the first excess-baggage summary is read, and an empty list prints 0.
            p.addStringLine(Utilitario.removerAcentos("Qtd. Excessos de Bagagens: " + (!fechamento.getListaExcessoBagagem().isEmpty() ? fechamento.getListaExcessoBagagem().get(0).getQtdExcessosBagagens() : "0")), PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            // Confirmed boardings come from the NUMERACAO store under key QTDEMBARQUE and print
            // only when positive.
            if (Utilitario.LeInteiro(context, "NUMERACAO", "QTDEMBARQUE", 0) > 0) {
                p.addStringLine("Qtd. Embarques confirmados: " + Utilitario.LeInteiro(context, "NUMERACAO", "QTDEMBARQUE", 0), PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            }
            // The voucher count prints only when positive.
            if (fechamento.getTotalVouchers() > 0) {
                p.addStringLine("Vouchers Impressos: " + fechamento.getTotalVouchers(), PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            }
            // When DesmembrarVoucherImpEstabelecimento is set, one line per establishment follows,
            // with its voucher quantity.
            if (Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "DesmembrarVoucherImpEstabelecimento", false)) {
                for (VoucherEstab voucherEstab : fechamento.getListaVoucherEstab()) {
                    p.addStringLine("> Estab " + voucherEstab.getIdEstabelecimento() + ": " + voucherEstab.getQtd(), PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                }
            }
            // Reprint table. Establishment, series and number are padded right to 8, 8 and 9, and
            // the count is left-padded with zeros to 7, giving 32 characters under a rule of 7, 7,
            // 8 and 7 underscores. The table is skipped when the list is null or empty.
            if (fechamento.getListaReimpressao() != null) {
                if (!fechamento.getListaReimpressao().isEmpty()) {
                    p.addStringLine(" ", PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                    p.addStringLine("Passagens Reimpressas", PrinterTextSize.LARGE, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
                    p.addStringLine(" Estab.  Serie   Numero    Qtd  ", PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                    p.addStringLine("_______ _______ ________ _______", PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                    for (PassagensReimpressa passagensReimpressa : fechamento.getListaReimpressao()) {
                        p.addStringLine(Utilitario.PadRightSpaces(Integer.toString(passagensReimpressa.getIdEstabelecimento()), 8) + Utilitario.PadRightSpaces(passagensReimpressa.getSerie(), 8) + Utilitario.PadRightSpaces(Integer.toString(passagensReimpressa.getNumPassagem()), 9) + Utilitario.PadLeftZeros(Integer.toString(passagensReimpressa.getQtd()), 7), PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                    }
                }
            }


            // For each trip, the report prints its description, one row per payment method and
            // then the trip's own total row. Each row is 19 + 3 + 10 characters, framed by
            // ESPACAMENTO_FORMA.
            if (fechamento.getListaViagensFechmento() != null) {
                p.addStringLine(" ", PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                p.addStringLine("Passagens", PrinterTextSize.LARGE, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
                for (ViagensFechmento viagensFechmento : fechamento.getListaViagensFechmento()) {
                    p.addStringLine(" ", PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                    p.addStringLine(viagensFechmento.getDescViagem(), PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
                    p.addStringLine(" Forma Pagamento   Qtd   Valor  ", PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                    p.addStringLine(ESPACAMENTO_FORMA, PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                    for (FormaPgto fpgp : viagensFechmento.getListaFormaPgto()) {
                        p.addStringLine(Utilitario.PadRightSpaces(fpgp.getDescricao() + ": ", 19) + Utilitario.PadLeftZeros(String.valueOf(fpgp.getQtd()), 3) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(fpgp.getValor()), 10), PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                    }
                    p.addStringLine(ESPACAMENTO_FORMA, PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                    p.addStringLine(Utilitario.PadRightSpaces(viagensFechmento.getTotalViagem().getDescricao() + ": ", 19) + Utilitario.PadLeftZeros(String.valueOf(viagensFechmento.getTotalViagem().getQtd()), 3) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(viagensFechmento.getTotalViagem().getValor()), 10), PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                }
            }
            p.addStringLine(" ", PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(ESPACAMENTO_FORMA, PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            // Totals by payment method. Each of the eight method totals prints only when its value
            // is above zero, so a method with no sales takes no line.
            if (fechamento.getTotalFechamentoDinheiro().getValor() > 0) {
                p.addStringLine(Utilitario.PadRightSpaces(fechamento.getTotalFechamentoDinheiro().getDescricao() + ": ", 19) + Utilitario.PadLeftZeros(String.valueOf(fechamento.getTotalFechamentoDinheiro().getQtd()), 3) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamento.getTotalFechamentoDinheiro().getValor()), 10), PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            }
            if (fechamento.getTotalFechamentoVT().getValor() > 0) {
                p.addStringLine(Utilitario.PadRightSpaces(fechamento.getTotalFechamentoVT().getDescricao() + ": ", 19) + Utilitario.PadLeftZeros(String.valueOf(fechamento.getTotalFechamentoVT().getQtd()), 3) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamento.getTotalFechamentoVT().getValor()), 10), PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            }
            if (fechamento.getTotalFechamentoVoucher().getValor() > 0) {
                p.addStringLine(Utilitario.PadRightSpaces(fechamento.getTotalFechamentoVoucher().getDescricao() + ": ", 19) + Utilitario.PadLeftZeros(String.valueOf(fechamento.getTotalFechamentoVoucher().getQtd()), 3) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamento.getTotalFechamentoVoucher().getValor()), 10), PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            }
            if (fechamento.getTotalFechamentoCartao().getValor() > 0) {
                p.addStringLine(Utilitario.PadRightSpaces(fechamento.getTotalFechamentoCartao().getDescricao() + ": ", 19) + Utilitario.PadLeftZeros(String.valueOf(fechamento.getTotalFechamentoCartao().getQtd()), 3) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamento.getTotalFechamentoCartao().getValor()), 10), PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            }
            if (fechamento.getTotalFechamentoCartaoDebito().getValor() > 0) {
                p.addStringLine(Utilitario.PadRightSpaces(fechamento.getTotalFechamentoCartaoDebito().getDescricao() + ": ", 19) + Utilitario.PadLeftZeros(String.valueOf(fechamento.getTotalFechamentoCartaoDebito().getQtd()), 3) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamento.getTotalFechamentoCartaoDebito().getValor()), 10), PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            }
            if (fechamento.getTotalFechamentoCortesia().getValor() > 0) {
                p.addStringLine(Utilitario.PadRightSpaces(fechamento.getTotalFechamentoCortesia().getDescricao() + ": ", 19) + Utilitario.PadLeftZeros(String.valueOf(fechamento.getTotalFechamentoCortesia().getQtd()), 3) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamento.getTotalFechamentoCortesia().getValor()), 10), PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            }
            if (fechamento.getTotalFechamentoOtimo().getValor() > 0) {
                p.addStringLine(Utilitario.PadRightSpaces(fechamento.getTotalFechamentoOtimo().getDescricao() + ": ", 19) + Utilitario.PadLeftZeros(String.valueOf(fechamento.getTotalFechamentoOtimo().getQtd()), 3) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamento.getTotalFechamentoOtimo().getValor()), 10), PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            }
            if (fechamento.getTotalFechamentoPIX().getValor() > 0) {
                p.addStringLine(Utilitario.PadRightSpaces(fechamento.getTotalFechamentoPIX().getDescricao() + ": ", 19) + Utilitario.PadLeftZeros(String.valueOf(fechamento.getTotalFechamentoPIX().getQtd()), 3) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamento.getTotalFechamentoPIX().getValor()), 10), PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            }
            // The overall total always prints. It is bold only when there is no excess-baggage
            // section, because that section ends with its own bold combined total.
            if ((fechamento.getListaExcessoBagagem() != null && !fechamento.getListaExcessoBagagem().isEmpty())) {
                p.addStringLine(Utilitario.PadRightSpaces(fechamento.getTotalFechamento().getDescricao() + ": ", 19) + Utilitario.PadLeftZeros(String.valueOf(fechamento.getTotalFechamento().getQtd()), 3) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamento.getTotalFechamento().getValor()), 10), PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            } else {
                p.addStringLine(Utilitario.PadRightSpaces(fechamento.getTotalFechamento().getDescricao() + ": ", 19) + Utilitario.PadLeftZeros(String.valueOf(fechamento.getTotalFechamento().getQtd()), 3) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamento.getTotalFechamento().getValor()), 10), PrinterTextSize.LARGE, PrinterTextStyle.BOLD, PrinterTextAlignment.LEFT, false);
            }

            // Totals by passenger type, followed by their own sum. The sums are accumulated here
            // from the rows, not read from the report. For rows of 3 × 90.00 and 1 × 45.00, the
            // TOTAL PASSAGENS line shows 004 and 135.00.
            if (fechamento.getListaTotalTipoPassageiro() != null) {
                if (fechamento.getListaTotalTipoPassageiro().size() > 0) {
                    int qtdPassageiro = 0;
                    float valorTotalPassageiro = 0;
                    p.addStringLine("________________________________", PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                    for (TotalTipoPassageiro totalTipoPassageiro : fechamento.getListaTotalTipoPassageiro()) {
                        p.addStringLine(Utilitario.PadRightSpaces(totalTipoPassageiro.getNomeTipoPassageiro() + ": ", 19) + Utilitario.PadLeftZeros(String.valueOf(totalTipoPassageiro.getQtdTipoPassageiro()), 3) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(totalTipoPassageiro.getTotalTipoPassageiro()), 10), PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                        qtdPassageiro += totalTipoPassageiro.getQtdTipoPassageiro();
                        valorTotalPassageiro += totalTipoPassageiro.getTotalTipoPassageiro();
                    }

                    p.addStringLine(Utilitario.PadRightSpaces("TOTAL PASSAGENS: ", 19) + Utilitario.PadLeftZeros(String.valueOf(qtdPassageiro), 3) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(valorTotalPassageiro), 10), PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                    p.addStringLine("________________________________", PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                }
            }

            // Commission applies when the operator's rate is positive: commission = total × rate /
            // 100, and net = total − commission. With a total of 500.00 and a rate of 10, it
            // prints 50.00 and 450.00. Both values are float.
            if (PassagemBO.operadorGetInstance().getComissao() > 0) {
                float ValorComissao = fechamento.getTotalFechamento().getValor() * PassagemBO.operadorGetInstance().getComissao() / 100;
                float ValorLiquido = fechamento.getTotalFechamento().getValor() - ValorComissao;
                // The rate goes into the three-character field with a % sign, and the commission
                // amount is padded to 8. The net line leaves that field blank and pads its value
                // to 10.
                p.addStringLine(Utilitario.PadRightSpaces("Comissão: ", 19) + Utilitario.PadLeftZeros(PassagemBO.operadorGetInstance().getComissao() + "%", 3) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(ValorComissao), 8), PrinterTextSize.LARGE, PrinterTextStyle.BOLD, PrinterTextAlignment.LEFT, false);
                p.addStringLine(Utilitario.PadRightSpaces("Valor Líquido: ", 19) + Utilitario.PadLeftSpaces(" ", 3) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(ValorLiquido), 10), PrinterTextSize.LARGE, PrinterTextStyle.BOLD, PrinterTextAlignment.LEFT, false);
            }
            // Excess-baggage section, driven by the first ExcessoBagagem summary. It prints that
            // summary's payment table with quantity and volume columns, its total, an optional
            // commission on excess, then combined totals per payment method and an overall
            // combined total.
            if ((fechamento.getListaExcessoBagagem() != null && !fechamento.getListaExcessoBagagem().isEmpty())) {
                p.addStringLine(" ", PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                p.addStringLine("Excessos de Bagagens", PrinterTextSize.LARGE, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
                p.addStringLine(" ", PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                p.addStringLine(" Forma Pagamento Qtd Vol Valor  ", PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                p.addStringLine(ESPACAMENTO_FORMA_QTD, PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                for (FormaPgto fpgp : fechamento.getListaExcessoBagagem().get(0).getListaFormaPgtoExcesso()) {
                    // Each row is the label padded to 17, quantity and volume each left-padded
                    // with zeros to 3 with a space between, and the value padded to 9. The whole
                    // row passes through Utilitario.removerAcentos.
                    p.addStringLine(Utilitario.removerAcentos(Utilitario.PadRightSpaces(fpgp.getDescricao() + ": ", 17) + Utilitario.PadLeftZeros(String.valueOf(fpgp.getQtd()), 3) + " " + Utilitario.PadLeftZeros(String.valueOf(fpgp.getVolume()), 3) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(fpgp.getValor()), 9)), PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                }
                p.addStringLine(ESPACAMENTO_FORMA_QTD, PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                // Total row of the excess table, from the summary's getTotalFormaPgto, in the same
                // column layout.
                p.addStringLine(Utilitario.removerAcentos(Utilitario.PadRightSpaces(fechamento.getListaExcessoBagagem().get(0).getTotalFormaPgto().getDescricao() + ": ", 17) + Utilitario.PadLeftZeros(String.valueOf(fechamento.getListaExcessoBagagem().get(0).getTotalFormaPgto().getQtd()), 3) + " " + Utilitario.PadLeftZeros(String.valueOf(fechamento.getListaExcessoBagagem().get(0).getTotalFormaPgto().getVolume()), 3) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamento.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor()), 9)), PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                p.addStringLine(" ", PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                p.addStringLine(ESPACAMENTO_FORMA_QTD, PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                // Commission on excess shows only when the operator has a rate and
                // ApurarComissaoExcessoBagagem is set. With an excess total of 100.00 and a rate
                // of 10, it prints 10.00 commission and 90.00 net.
                if (PassagemBO.operadorGetInstance().getComissao() > 0
                        && Utilitario.LeBoolean(context, "parametros", "ApurarComissaoExcessoBagagem", false)) {
                    float ValorComissaoExc = (fechamento.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor() * PassagemBO.operadorGetInstance().getComissao() / 100);
                    float ValorLiquidoExc = (fechamento.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor() - ValorComissaoExc);
                    p.addStringLine(
                            Utilitario.removerAcentos(Utilitario.PadRightSpaces("Comissão Exc.: ", 17)
                                    + Utilitario.PadLeftZeros(PassagemBO.operadorGetInstance().getComissao() + "%", 3)
                                    + " " + Utilitario.PadLeftSpaces(Utilitario.FormataValor(ValorComissaoExc), 9)),
                            PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                    p.addStringLine(
                            " ",
                            PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                    p.addStringLine(
                            Utilitario.removerAcentos(Utilitario.PadRightSpaces("Valor Líquido: ", 17)
                                    + Utilitario.PadLeftSpaces(" ", 3) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(ValorLiquidoExc), 9)),
                            PrinterTextSize.LARGE, PrinterTextStyle.BOLD, PrinterTextAlignment.LEFT, false);
                    p.addStringLine(" ", PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                    p.addStringLine(ESPACAMENTO_FORMA_QTD, PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                }

                // Each combined line adds the passage total and the excess total for the same
                // method, and prints when either one is positive. For example, 300.00 cash in
                // passages plus 40.00 cash in excess prints 340.00. The label comes from the
                // passage-side total, and the value is padded to 13.
                if (fechamento.getTotalFechamentoDinheiro().getValor() > 0 || fechamento.getListaExcessoBagagem().get(0).getTotalFechamentoDinheiro().getValor() > 0) {
                    p.addStringLine(Utilitario.removerAcentos(Utilitario.PadRightSpaces(fechamento.getTotalFechamentoDinheiro().getDescricao() + ": ", 19) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamento.getTotalFechamentoDinheiro().getValor() + fechamento.getListaExcessoBagagem().get(0).getTotalFechamentoDinheiro().getValor()), 13)), PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                }
                if (fechamento.getTotalFechamentoVT().getValor() > 0 || fechamento.getListaExcessoBagagem().get(0).getTotalFechamentoVT().getValor() > 0) {
                    p.addStringLine(Utilitario.removerAcentos(Utilitario.PadRightSpaces(fechamento.getTotalFechamentoVT().getDescricao() + ": ", 19) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamento.getTotalFechamentoVT().getValor() + fechamento.getListaExcessoBagagem().get(0).getTotalFechamentoVT().getValor()), 13)), PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                }
                if (fechamento.getTotalFechamentoVoucher().getValor() > 0 || fechamento.getListaExcessoBagagem().get(0).getTotalFechamentoVoucher().getValor() > 0) {
                    p.addStringLine(Utilitario.removerAcentos(Utilitario.PadRightSpaces(fechamento.getTotalFechamentoVoucher().getDescricao() + ": ", 19) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamento.getTotalFechamentoVoucher().getValor() + fechamento.getListaExcessoBagagem().get(0).getTotalFechamentoVoucher().getValor()), 13)), PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                }
                if (fechamento.getTotalFechamentoCartao().getValor() > 0 || fechamento.getListaExcessoBagagem().get(0).getTotalFechamentoCartao().getValor() > 0) {
                    p.addStringLine(Utilitario.removerAcentos(Utilitario.PadRightSpaces(fechamento.getTotalFechamentoCartao().getDescricao() + ": ", 19) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamento.getTotalFechamentoCartao().getValor() + fechamento.getListaExcessoBagagem().get(0).getTotalFechamentoCartao().getValor()), 13)), PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                }
                if (fechamento.getTotalFechamentoCartaoDebito().getValor() > 0 || fechamento.getListaExcessoBagagem().get(0).getTotalFechamentoCartaoDebito().getValor() > 0) {
                    p.addStringLine(Utilitario.removerAcentos(Utilitario.PadRightSpaces(fechamento.getTotalFechamentoCartaoDebito().getDescricao() + ": ", 19) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamento.getTotalFechamentoCartaoDebito().getValor() + fechamento.getListaExcessoBagagem().get(0).getTotalFechamentoCartaoDebito().getValor()), 13)), PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                }
                if (fechamento.getTotalFechamentoCortesia().getValor() > 0 || fechamento.getListaExcessoBagagem().get(0).getTotalFechamentoCortesia().getValor() > 0) {
                    p.addStringLine(Utilitario.removerAcentos(Utilitario.PadRightSpaces(fechamento.getTotalFechamentoCortesia().getDescricao() + ": ", 19) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamento.getTotalFechamentoCortesia().getValor() + fechamento.getListaExcessoBagagem().get(0).getTotalFechamentoCortesia().getValor()), 13)), PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                }
                if (fechamento.getTotalFechamentoOtimo().getValor() > 0 || fechamento.getListaExcessoBagagem().get(0).getTotalFechamentoOtimo().getValor() > 0) {
                    p.addStringLine(Utilitario.removerAcentos(Utilitario.PadRightSpaces(fechamento.getTotalFechamentoOtimo().getDescricao() + ": ", 19) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamento.getTotalFechamentoOtimo().getValor() + fechamento.getListaExcessoBagagem().get(0).getTotalFechamentoOtimo().getValor()), 13)), PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                }
                if (fechamento.getTotalFechamentoPIX().getValor() > 0 || fechamento.getListaExcessoBagagem().get(0).getTotalFechamentoPIX().getValor() > 0) {
                    p.addStringLine(Utilitario.removerAcentos(Utilitario.PadRightSpaces(fechamento.getTotalFechamentoPIX().getDescricao() + ": ", 19) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamento.getTotalFechamentoPIX().getValor() + fechamento.getListaExcessoBagagem().get(0).getTotalFechamentoPIX().getValor()), 13)), PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                }
                // Combined grand total: the passage total plus the excess summary's total,
                // labelled with the excess summary's description. It always prints in this
                // section.
                p.addStringLine(Utilitario.removerAcentos(Utilitario.PadRightSpaces(fechamento.getListaExcessoBagagem().get(0).getTotalFechamento().getDescricao() + ": ", 19) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamento.getTotalFechamento().getValor() + fechamento.getListaExcessoBagagem().get(0).getTotalFechamento().getValor()), 13)), PrinterTextSize.LARGE, PrinterTextStyle.BOLD, PrinterTextAlignment.LEFT, false);
                // Overall net when both conditions hold: passage net plus excess net, each reduced
                // by the same rate. With 500.00 in passages, 100.00 in excess and a rate of 10, it
                // is 450.00 + 90.00 = 540.00.
                if (PassagemBO.operadorGetInstance().getComissao() > 0
                        && Utilitario.LeBoolean(context, "parametros", "ApurarComissaoExcessoBagagem", false)) {
                    float ValorComissao = fechamento.getTotalFechamento().getValor() * PassagemBO.operadorGetInstance().getComissao() / 100;
                    float ValorLiquido = fechamento.getTotalFechamento().getValor() - ValorComissao;
                    float ValorComissaoExcTotal = (fechamento.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor() * PassagemBO.operadorGetInstance().getComissao() / 100);
                    float ValorLiquidoTotal = ValorLiquido + (fechamento.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor() - ValorComissaoExcTotal);
                    p.addStringLine(
                            Utilitario.removerAcentos(Utilitario.PadRightSpaces("Valor Total Líquido: ", 19) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(ValorLiquidoTotal), 11)),
                            PrinterTextSize.LARGE, PrinterTextStyle.BOLD, PrinterTextAlignment.LEFT, false);
                }
            }

            // Boardings not synchronized. Each entry prints the series and number taken from its
            // key, then the key itself and the error message. The key is the BPe key when
            // non-empty, otherwise the block key.
            if (fechamento.getListaPassageirosNotSync() != null) {
                p.addStringLine(" ", PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                p.addStringLine("Embarques nao sincronizados", PrinterTextSize.LARGE, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
                for (Passageiros passageiros : fechamento.getListaPassageirosNotSync()) {
                    p.addStringLine(" ", PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                    String chave = passageiros.getChaveBPe() != null && !passageiros.getChaveBPe().equals("") ? passageiros.getChaveBPe() : passageiros.getChaveBloco();
                    try {
                        // Series and number are sliced from fixed positions in the key. For a key
                        // of 44 characters or fewer, the series is characters 22 to 24 and the
                        // number 25 to 33; for a longer key, they are 22 to 26 and 27 to 35.
                        // Leading zeros are stripped, so a series "001" prints as "1". A key that
                        // is too short or null throws, and only this line is skipped.
                        p.addStringLine("Serie: " + chave.substring(22, (chave.length() > 44 ? 27 : 25)).replaceFirst("0*", "") + " Passagem: " + Utilitario.removeLeadingZeroes(chave.substring((chave.length() > 44 ? 27 : 25), (chave.length() > 44 ? 36 : 34))), PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                    } catch (Exception error) {
                        error.printStackTrace();
                    }
                    // The full key always prints, even when the slicing above failed.
                    p.addStringLine("Chave: " + chave, PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                    p.addStringLine("Motivo: " + passageiros.getMsgErro(), PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                }
            }
            p.addStringLine(" ", PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            // The version here comes from the versao argument, not from the NUMERACAO store used
            // by the other receipts.
            p.addStringLine("Versao: " + versao, PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.CENTER, false);
            p.addStringLine(" ", PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(" ", PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(" ", PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(" ", PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(" ", PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            // FECHAMENTO/PERMITEFECHAMENTO is written true only after the printer reports output,
            // and false on a printer exception. In both cases it is written before the callback
            // runs, so the callback sees the updated value.
            p.print(new PrinterListener() {
                @Override
                public void eventoSaida(PrinterStatus printerStatus) {
                    Utilitario.GravaBoolean(context, "FECHAMENTO", "PERMITEFECHAMENTO", true);
                    callback.onResponse(true);
                }

                @Override
                public void eventoException(Exception e) {
                    Utilitario.GravaBoolean(context, "FECHAMENTO", "PERMITEFECHAMENTO", false);
                    FirebaseCrashlytics.getInstance().log("Impressao Exception: " + e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                    callback.onResponse(false);
                }
            });
        } catch (Exception e) {
            // A composing exception also stores false and reports failure, but without the
            // Crashlytics logging that the listener does.
            Utilitario.GravaBoolean(context, "FECHAMENTO", "PERMITEFECHAMENTO", false);
            callback.onResponse(false);
        }
    }

    /**
     * Prints the full manifest, or the per-locality grouping when agrupaDestino is true. A null
     * agrupaDestino throws when it is unboxed inside MontaManifestoSafra's try, where the
     * exception is only logged.
     */
    @Override
    public void ImprimirMapaViagem(ManifestoPassageirosDocRetorno viagem, Boolean agrupaDestino) {
        MontaManifestoSafra(viagem, agrupaDestino, false);
    }

    /**
     * Short manifest with embarkation and disembarkation counts per locality. It goes through the
     * same layout method with resumido set.
     */
    public void ImprimirMapaViagemResumidoModelo2(ManifestoPassageirosDocRetorno viagem) {
        MontaManifestoSafra(viagem, false, true);
    }

    /**
     * Shared manifest layout. resumido takes precedence over agrupaDestino when both are true. The
     * success handler is empty and failures are only logged, so callers get no signal of whether
     * the map printed.
     */
    private void MontaManifestoSafra(ManifestoPassageirosDocRetorno viagem, Boolean agrupaDestino, boolean resumido) {
        try {
            PrinterIntegracao p = integracaoSafra.getPrinterIntegracao();
            p.addStringLine(Utilitario.removerAcentos(viagem.getManifestoPassageiros().getEmpresa()), PrinterTextSize.LARGE, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
            p.addStringLine(" ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            // Both short modes add " - Resumido" to the title.
            p.addStringLine("Mapa de Viagem".concat((agrupaDestino || resumido) ? " - Resumido" : ""), PrinterTextSize.LARGE, PrinterTextStyle.BOLD, PrinterTextAlignment.CENTER, false);
            if (resumido) {
                // getTotaisLocalidades drives both short modes. The full mode lists getPassageiros
                // instead.
                for (TotaisLocalidade totaisLocalidades : viagem.getManifestoPassageiros().getTotaisLocalidades()) {
                    p.addStringLine("________________________________", PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                    p.addStringLine("Origem: " + Utilitario.removerAcentos(totaisLocalidades.getLocalidade()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                    p.addStringLine("Embarque: " + totaisLocalidades.getQtdEmbarque(), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                    p.addStringLine("Desembarque: " + totaisLocalidades.getQtdDesembarque(), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                    p.addStringLine("Quantidade: " + totaisLocalidades.getQtd(), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                }
            } else if (agrupaDestino) {
                for (TotaisLocalidade totaisLocalidades : viagem.getManifestoPassageiros().getTotaisLocalidades()) {
                    p.addStringLine("________________________________", PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                    p.addStringLine("Origem: " + Utilitario.removerAcentos(totaisLocalidades.getLocalidade()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                    p.addStringLine("Destino: " + Utilitario.removerAcentos(totaisLocalidades.getDescDestino()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                    p.addStringLine("Quantidade: " + totaisLocalidades.getQtd(), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                }
            } else {
                // The full mode opens with agency, line, date with time, and vehicle from the
                // manifest.
                p.addStringLine(" ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                p.addStringLine("Agencia: " + viagem.getManifestoPassageiros().getAgencia(), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                p.addStringLine("Linha: " + viagem.getManifestoPassageiros().getLinha(), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                p.addStringLine("Data: " + Utilitario.FormataData(viagem.getManifestoPassageiros().getData()) + " " + viagem.getManifestoPassageiros().getHora(), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                p.addStringLine("Carro: " + viagem.getManifestoPassageiros().getCarro(), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                for (Passageiro passageiro : viagem.getManifestoPassageiros().getPassageiros()) {
                    p.addStringLine("________________________________", PrinterTextSize.LARGE, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                    p.addStringLine("Nome: " + Utilitario.removerAcentos(passageiro.getNome()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                    p.addStringLine("Doc: " + passageiro.getDocumento() + " - Poltrona: " + passageiro.getPoltrona(), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                    p.addStringLine("Série: " + passageiro.getSerie() + " - Passagem: " + passageiro.getNumPassagem(), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                    p.addStringLine("Emb: " + passageiro.getEmbarque(), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                    p.addStringLine("Desemb: " + passageiro.getDesembarque(), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                    // When infoAdicionaisMapaViagem is set, each passenger also gets sale date and
                    // time, selling operator and amount paid.
                    if (Utilitario.LeBoolean(context, "parametros", "infoAdicionaisMapaViagem", false)) {
                        p.addStringLine("Data/Hora: " + Utilitario.FormataData(passageiro.getDataVenda()) + " " + passageiro.getHoraVenda(), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                        p.addStringLine("Operador: " + Utilitario.removerAcentos(passageiro.getOperadorVenda()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                        p.addStringLine("Valor: " + Utilitario.FormataValor(passageiro.getValorPago(), false), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                    }
                }
            }
            p.addStringLine(" ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            // The total counts the passenger list in every mode, including the short ones that do
            // not print the list.
            p.addStringLine("Total Passageiro: " + viagem.getManifestoPassageiros().getPassageiros().size(), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(" ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);

            p.addStringLine(Utilitario.removerAcentos("Versão: " + Utilitario.LeString(context, "NUMERACAO", "VERSAO", "")), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(" ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(" ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(" ",PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(" ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(" ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);

            // The empty eventoSaida means a successful print has no effect beyond the paper
            // output.
            p.print(new PrinterListener() {
                @Override
                public void eventoSaida(PrinterStatus printerStatus) {
                }

                @Override
                public void eventoException(Exception e) {
                    FirebaseCrashlytics.getInstance().log("Impressao Exception: " + e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("Impressao Exception: " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
    }

    /**
     * Prints the excess-baggage receipt from excessoBagagens, so the instance must come from the
     * ExcessoBagagens constructor. Company data always comes from the operator's XML, and the
     * first stored establishment, when there is one, adds a second block. The callback gets true
     * with an empty message on success.
     */
    @Override
    public void ImprimirExcessoBagagem(ImprimirCallback callback) {
        PrinterIntegracao p = integracaoSafra.getPrinterIntegracao();

        try {
            p.addStringLine(Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getNomeFantasia()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            // CNPJ and I.E. share one line here, and the CNPJ prints without a label.
            p.addStringLine(Utilitario.removerAcentos(Utilitario.FormataCNPJ(PassagemBO.operadorGetInstance().getEmpresaXml().getCnpj())) + "  " + Utilitario.removerAcentos("I.E.: " + PassagemBO.operadorGetInstance().getEmpresaXml().getIEstadual()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getEndereco() + ", " + PassagemBO.operadorGetInstance().getEmpresaXml().getNumero()) + " " + Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getBairro()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getNomeCidade() + "-" + PassagemBO.operadorGetInstance().getEmpresaXml().getUf()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(Utilitario.removerAcentos("Fone: " + PassagemBO.operadorGetInstance().getEmpresaXml().getTelefone()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(" ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            // Only the first stored establishment is used, and the block is omitted when none is
            // stored.
            List<DadosEstabelecimento> listaEstabelecimento = estabelecimentosDAO.selectAllEstabelecimentos();
            if (listaEstabelecimento.size() > 0) {
                p.addStringLine(Utilitario.removerAcentos(Utilitario.FormataCNPJ(listaEstabelecimento.get(0).getCnpj())) + " " + Utilitario.removerAcentos(listaEstabelecimento.get(0).getNomeFantasia()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                p.addStringLine(Utilitario.removerAcentos(listaEstabelecimento.get(0).getEndereco() + ", " + listaEstabelecimento.get(0).getNumero()) + " " + Utilitario.removerAcentos(listaEstabelecimento.get(0).getBairro()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
                p.addStringLine(" ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            }
            // Emission time is the moment of printing, and the agent is the current operator.
            p.addStringLine("Emissao: " + Utilitario.FormataDataHora(Utilitario.DataHoraAtual()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine("Agente: " + PassagemBO.operadorGetInstance().getNome(), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(" ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            // Trip data comes entirely from the ExcessoBagagens record, not from a ticket.
            p.addStringLine("Origem: " + excessoBagagens.getDescOrigem() + " (" + excessoBagagens.getUfOrigem() + ")", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine("Destino: " + excessoBagagens.getDescDestino() + " (" + excessoBagagens.getUfDestino() + ")", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine("Prefixo: " + excessoBagagens.getIdLinha(), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine("Linha: " + excessoBagagens.getNomeLinha() + " (" + excessoBagagens.getTipoCarro() + ")", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine("Data: " + Utilitario.FormataData(excessoBagagens.getDataPartida()) + " Horario: " + Utilitario.FormataHora(excessoBagagens.getHoraPartida()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            // A seat of 99 prints as blank, as in the ticket receipts.
            p.addStringLine("Poltrona: " + (excessoBagagens.getPoltrona() == 99 ? "" : excessoBagagens.getPoltrona()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine("Passageiro: " + excessoBagagens.getNomeCliente(), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(" ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine("Evento", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine("Descricao: Excesso Bagagem", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            // A positive idExcesso prints as the receipt number. Zero or a negative value prints
            // the contingency word instead.
            if (excessoBagagens.getIdExcesso() > 0) {
                p.addStringLine("Numero: " + excessoBagagens.getIdExcesso(), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            } else {
                p.addStringLine("Numero: Contigencia", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            }

            // The linked ticket is identified by its series and number from the same record.
            p.addStringLine("Vinculado ao BP-e: ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine("Serie: " + excessoBagagens.getSerieBloco(), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine("Passagem: " + excessoBagagens.getNumPassagem(), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine("Volume: " + excessoBagagens.getVolumeBagagem(), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine("Valor: " + Utilitario.FormataValor(excessoBagagens.getValorBagagem(), false), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            // The payment text is resolved from payment type and card type by
            // Utilitario.retornaFormaPagamento.
            p.addStringLine("Forma de Pagamento: " + Utilitario.retornaFormaPagamento(excessoBagagens.getTipoPgto(), excessoBagagens.getTipoCartao()), PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(" ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(" ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(" ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            p.addStringLine(" ", PrinterTextSize.MEDIUM, PrinterTextStyle.NORMAL, PrinterTextAlignment.LEFT, false);
            // Unlike Imprimir, a printer exception passes its message to the callback. A composing
            // exception still passes an empty string.
            p.print(new PrinterListener() {
                @Override
                public void eventoSaida(PrinterStatus printerStatus) {
                    callback.onResponse(true, "");
                }

                @Override
                public void eventoException(Exception e) {
                    FirebaseCrashlytics.getInstance().log("Impressao Exception: " + e.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(e);
                    e.printStackTrace();
                    callback.onResponse(false, e.getMessage());
                }
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("Impressao Exception: " + e.getMessage());
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            callback.onResponse(false, "");
        }
    }
}
