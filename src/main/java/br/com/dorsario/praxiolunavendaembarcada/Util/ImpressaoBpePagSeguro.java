/*
 * Renders the fiscal ticket, boarding coupons, operator closing report, trip passenger map and
 * excess-baggage receipt as images, feeding text lines and QR bitmaps into a ReceiptBuilder
 * through AdicionarConteudoImagem. Each print method compresses the built bitmap to a JPEG at one
 * fixed path in the public Downloads folder, then starts a worker thread that runs printFile,
 * which prints that same file. The caller blocks on the worker's Thread object. printFile stores
 * the outcome in impressaoConcluida and notifies through threadPrincipal, and the caller passes
 * that outcome to its callback. The constructor used decides which fields are filled and so which
 * print methods have their data.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;

import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.EstabelecimentosDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.ExcessoBagagens;
import br.com.dorsario.praxiolunavendaembarcada.DTO.FechamentoOperador;
import br.com.dorsario.praxiolunavendaembarcada.DTO.FechamentoOperadorExcessoBagagem;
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
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPag;
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPrintResult;
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPrinterData;
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPagPrinterListener;

import com.github.danielfelgar.drawreceiptlib.ReceiptBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Objects;

/**
 * Implements IntImpressaoBPe for the PlugPag printer. Imprimir, ImprimirCupomEmbarque and
 * ImprimirCupomEmbarqueResumido read passagem, which only the ticket constructors fill.
 * ImprimirExcessoBagagem reads excessoBagagens, which only the baggage constructor fills. The
 * closing report and the trip map take their data as arguments and need only context.
 */
public class ImpressaoBpePagSeguro implements IntImpressaoBPe {
    /**
     * Ticket document being printed. The ticket methods read only the first element of its
     * getListaPassagem, so extra entries never reach the receipt.
     */
    private VendaPassagemDocRetorno passagem;
    /**
     * Authorization data for the ticket. When present, its key, protocol, authorization date and
     * QR payload are printed. When null, the receipt takes the contingency path: it prints the
     * pending-authorization text and builds its QR from the ticket's own key.
     */
    private BPeDadosEmissao dadosEmissao;
    /**
     * When true, the ticket and coupon layouts append a reprint notice at the end.
     */
    private boolean reimpressao;
    private Context context;
    private Result result;
    /**
     * Filled only by the baggage constructor and read only by ImprimirExcessoBagagem; it stays
     * null for every other constructor.
     */
    private ExcessoBagagens excessoBagagens;
    /**
     * Alignment shorthands passed to AdicionarConteudoImagem for each line.
     */
    private Paint.Align left = Paint.Align.LEFT;
    private Paint.Align center = Paint.Align.CENTER;
    private Paint.Align right = Paint.Align.RIGHT;
    /**
     * Default text size. In AdicionarConteudoImagem a size of 40 wraps text at 27 characters. The
     * value rows in Imprimir are a 17-character label plus a 10-character amount, and 17 + 10 = 27
     * fills exactly one printed line.
     */
    private int tamanho = 40;
    /**
     * Read from the 'parametros' preferences by the constructors that take a context and a ticket
     * or only a context. When true, trip data is printed at size 45 (22 characters per line)
     * instead of 40. The baggage constructor does not read it, so it stays false there.
     */
    private boolean destacarInformacaoImpressao;
    /**
     * True when the ticket belongs to an electronic block instead of a fiscal BPe. It switches the
     * title banners, the number label ('Bilhete' versus 'BPe nº') and the QR payload. Each ticket
     * constructor derives it differently, and the other two constructors set it false.
     */
    private final Boolean blocoEletronico;
    /**
     * Looks up the establishment whose id is stored under
     * 'Estabelecimento'/'idEstabelecimentoLinha'. A null result makes the layouts fall back to
     * operator, company or ticket data.
     */
    private EstabelecimentosDAO estabelecimentosDAO;
    /**
     * Each worker thread writes its own Thread object here just before it calls printFile. That is
     * the same object the calling method waits on, so the notify in printFile reaches that caller.
     */
    private Thread threadPrincipal;
    /**
     * Set by printFile: true only when the printer reported a result of 0.
     */
    private volatile boolean impressaoConcluida;

    /**
     * Context-only constructor: passagem and excessoBagagens stay null and blocoEletronico is
     * false. This instance fits the closing report and trip map, which get their data as
     * parameters.
     */
    public ImpressaoBpePagSeguro(Context context) {
        this.context = context;
        blocoEletronico = false;
        estabelecimentosDAO = new EstabelecimentosDAO(context);
        // requireNonNull makes a null context fail here with a NullPointerException before the
        // preference read. The flag defaults to false when the preference is absent.
        destacarInformacaoImpressao = Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "destacarInformacaoImpressao", false);
    }

    /**
     * Baggage constructor: only ImprimirExcessoBagagem has its data. destacarInformacaoImpressao
     * is not read here and keeps its default false.
     */
    public ImpressaoBpePagSeguro(ExcessoBagagens excessoBagagens, Result result, Context context) {
        this.context = context;
        blocoEletronico = false;
        this.excessoBagagens = excessoBagagens;
        this.result = result;
        estabelecimentosDAO = new EstabelecimentosDAO(context);
    }

    /**
     * Builds from a stored Passagens entity. The non-fiscal series decides the layout: null or
     * "-1" means a fiscal BPe, and any other value means an electronic block. Conversion through
     * MontadaPassagemDocRetorno is done with taxes not considered (false).
     */
    public ImpressaoBpePagSeguro(Passagens passagem, BPeDadosEmissao dadosEmissao, Context context, boolean reimpressa) {
        this.context = context;
        // Computed first because the conversion on the next line takes it as an argument. Example:
        // series "-1" gives false, and series "5" gives true.
        blocoEletronico = passagem.getSerieNaoFiscal() != null && !passagem.getSerieNaoFiscal().equals("-1");
        this.passagem = Utilitario.MontadaPassagemDocRetorno(context, passagem, false, blocoEletronico);
        this.dadosEmissao = dadosEmissao;
        reimpressao = reimpressa;
        estabelecimentosDAO = new EstabelecimentosDAO(context);
        destacarInformacaoImpressao = Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "destacarInformacaoImpressao", false);
    }

    /**
     * Same as the four-argument Passagens constructor, except that the caller chooses whether
     * MontadaPassagemDocRetorno considers taxes.
     */
    public ImpressaoBpePagSeguro(Passagens passagem, BPeDadosEmissao dadosEmissao, Context context, boolean reimpressa, boolean considerarImpostos) {
        this.context = context;
        blocoEletronico = passagem.getSerieNaoFiscal() != null && !passagem.getSerieNaoFiscal().equals("-1");
        this.passagem = Utilitario.MontadaPassagemDocRetorno(context, passagem, considerarImpostos, blocoEletronico);
        this.dadosEmissao = dadosEmissao;
        reimpressao = reimpressa;
        estabelecimentosDAO = new EstabelecimentosDAO(context);
        destacarInformacaoImpressao = Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "destacarInformacaoImpressao", false);
    }

    /**
     * Takes an already converted document. The block decision comes from the first ticket's
     * chaveBloco: non-null and non-empty means an electronic block. An empty ticket list makes
     * get(0) throw IndexOutOfBoundsException, so the document must hold at least one ticket.
     */
    public ImpressaoBpePagSeguro(VendaPassagemDocRetorno passagem, BPeDadosEmissao dadosEmissao, Context context, boolean reimpressa) {
        this.passagem = passagem;
        this.context = context;
        blocoEletronico = passagem.getListaPassagem().get(0).getChaveBloco() != null && !passagem.getListaPassagem().get(0).getChaveBloco().equals("");
        this.dadosEmissao = dadosEmissao;
        reimpressao = reimpressa;
        estabelecimentosDAO = new EstabelecimentosDAO(context);
        destacarInformacaoImpressao = Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "destacarInformacaoImpressao", false);
    }

    /**
     * Prints the fiscal ticket receipt in this order: issuer header, title and status banners,
     * trip data, value breakdown, payment, consultation key, passenger, discount type and number.
     * Then come authorization data with QR codes, messages, agent, reprint notice and version. The
     * callback receives false if the image cannot be written or the wait throws; otherwise it
     * receives the value printFile stored. The second callback argument is an empty string in
     * every case.
     */
    @Override
    public void Imprimir(ImprimirCallback impressaoCallback) {
        List<ListaPassagem> listaPassagem = passagem.getListaPassagem();
        Boolean imprimiu = false;
        // Only the first ticket of the document is rendered, and get(0) throws on an empty list.
        ListaPassagem p = listaPassagem.get(0);
        // Every layout in this class starts a builder with width 650 and zero margins.
        ReceiptBuilder receipt = new ReceiptBuilder(650);
        receipt.setMargin(0, 0);
        // With the 'estabEmissor' preference on, the ticket's own establishment block is printed
        // first. The block below is printed in every case, so two header blocks appear.
        if (Utilitario.LeBoolean(context, "parametros", "estabEmissor", false)) {
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(p.getDadosEstabelecimento().getRazaoSocial()), "fonts/RobotoMono-Bold.ttf", center, 50);
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(p.getDadosEstabelecimento().getCnpj())), "fonts/RobotoMono-Regular.ttf", center, tamanho);
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("I.E.: " + p.getDadosEstabelecimento().getIEstadual()), "fonts/RobotoMono-Regular.ttf", center, tamanho);
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(p.getDadosEstabelecimento().getEndereco() + ", " + p.getDadosEstabelecimento().getNumero()), "fonts/RobotoMono-Regular.ttf", center, tamanho);
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(p.getDadosEstabelecimento().getBairro() + " " + p.getDadosEstabelecimento().getNomeCidade() + "-" + p.getDadosEstabelecimento().getUf()), "fonts/RobotoMono-Regular.ttf", center, tamanho);
        }

        // Header source is chosen in order: first the issuer data carried by the ticket when
        // authorization data exists, then the establishment from the local database, then the
        // operator's company data from PassagemBO.
        if (dadosEmissao != null){
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(p.getDadosEstabEmissor().getRazaoSocial()), "fonts/RobotoMono-Bold.ttf", center, 50);
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(p.getDadosEstabEmissor().getCnpj())), "fonts/RobotoMono-Regular.ttf", center, tamanho);
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("I.E.: " + p.getDadosEstabEmissor().getIEstadual()), "fonts/RobotoMono-Regular.ttf", center, tamanho);
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(p.getDadosEstabEmissor().getEndereco() + ", " + p.getDadosEstabEmissor().getNumero()), "fonts/RobotoMono-Regular.ttf", center, tamanho);
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(p.getDadosEstabEmissor().getBairro() + " " + p.getDadosEstabEmissor().getNomeCidade() + "-" + p.getDadosEstabEmissor().getUf()), "fonts/RobotoMono-Regular.ttf", center, tamanho);
        } else {
            DadosEstabelecimento estab;
            // The stored line establishment id is read with the operator's own establishment id as
            // the default, so a missing preference looks up the operator's establishment.
            estab = estabelecimentosDAO.retornaEstabelecimento(Utilitario.LeInteiro(context, "Estabelecimento", "idEstabelecimentoLinha", PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento()));
            if (estab != null){
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(estab.getRazaoSocial()), "fonts/RobotoMono-Bold.ttf", center, 50);
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(estab.getCnpj())), "fonts/RobotoMono-Regular.ttf", center, tamanho);
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("I.E.: " + estab.getIEstadual()), "fonts/RobotoMono-Regular.ttf", center, tamanho);
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(estab.getEndereco() + ", " + estab.getNumero()), "fonts/RobotoMono-Regular.ttf", center, tamanho);
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(estab.getBairro() + " " + estab.getNomeCidade() + "-" + estab.getUf()), "fonts/RobotoMono-Regular.ttf", center, tamanho);
            } else {
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getRazaoSocial()), "fonts/RobotoMono-Bold.ttf", center, 50);
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(PassagemBO.operadorGetInstance().getEmpresaXml().getCnpj())), "fonts/RobotoMono-Regular.ttf", center, tamanho);
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("I.E.: " + PassagemBO.operadorGetInstance().getEmpresaXml().getIEstadual()), "fonts/RobotoMono-Regular.ttf", center, tamanho);
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getEndereco() + ", " + PassagemBO.operadorGetInstance().getEmpresaXml().getNumero()), "fonts/RobotoMono-Regular.ttf", center, tamanho);
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getBairro() + " " + PassagemBO.operadorGetInstance().getEmpresaXml().getNomeCidade() + "-" + PassagemBO.operadorGetInstance().getEmpresaXml().getUf()), "fonts/RobotoMono-Regular.ttf", center, tamanho);
            }
        }

        // The fiscal title and status banners are printed only for a BPe; electronic-block tickets
        // skip them.
        if (!blocoEletronico) {
            AdicionarConteudoImagem(receipt, "Documento Auxiliar de", "fonts/RobotoMono-Bold.ttf", center, 45);
            AdicionarConteudoImagem(receipt, "Bilhete de Passagem", "fonts/RobotoMono-Bold.ttf", center, 45);
            AdicionarConteudoImagem(receipt, "Eletronico", "fonts/RobotoMono-Bold.ttf", center, 45);

            // No authorization data means the BPe is printed as issued in contingency and pending
            // authorization.
            if (dadosEmissao == null) {
                AdicionarConteudoImagem(receipt, "EMITIDA EM CONTINGENCIA", "fonts/RobotoMono-Bold.ttf", center, tamanho);
                AdicionarConteudoImagem(receipt, "Pendente de autorizacao", "fonts/RobotoMono-Bold.ttf", center, tamanho);
            }
            // An environment value of 2 adds the homologation banner stating that the document has
            // no fiscal value.
            if (PassagemBO.parametrosaGetInstance().getAmbienteProducao()  == 2) {
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("EMITIDA EM AMBIENTE DE"), "fonts/RobotoMono-Bold.ttf", center, 45);
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("HOMOLOGAÇÃO"), "fonts/RobotoMono-Bold.ttf", center, 45);
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("SEM VALOR FISCAL"), "fonts/RobotoMono-Bold.ttf", center, 45);
            }


        }

        // Both branches print the same five lines; only the size differs. At 45 a line wraps at 22
        // characters instead of 27. 'Destino: SAO JOSE DOS CAMPOS(SP)' has 32 characters, so it
        // splits 22 + 10 when highlighted and 27 + 5 otherwise.
        if(destacarInformacaoImpressao) {
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("Origem: " + p.getOrigem() + "(" + p.getUfOrigem() + ")"), "fonts/RobotoMono-Regular.ttf", left, 45);
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("Destino: " + p.getDestino() + "(" + p.getUfDestino() + ")"), "fonts/RobotoMono-Regular.ttf", left, 45);
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("Data: " + Utilitario.FormataData(p.getDataPartida())), "fonts/RobotoMono-Regular.ttf", left, 45);
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("Horário: " + Utilitario.FormataHora(p.getHoraPartida())), "fonts/RobotoMono-Regular.ttf", left, 45);
            // Seat 99 is printed as an empty seat number; any other value is printed as it is.
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("Poltrona: " + (p.getPoltrona() == 99 ? "" : p.getPoltrona()) + " Plataforma: " + p.getPlataforma()), "fonts/RobotoMono-Regular.ttf", left, 45);
        }
        else {
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("Origem: " + p.getOrigem() + "(" + p.getUfOrigem() + ")"), "fonts/RobotoMono-Regular.ttf", left, tamanho);
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("Destino: " + p.getDestino() + "(" + p.getUfDestino() + ")"), "fonts/RobotoMono-Regular.ttf", left, tamanho);
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("Data: " + Utilitario.FormataData(p.getDataPartida())), "fonts/RobotoMono-Regular.ttf", left, tamanho);
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("Horário: " + Utilitario.FormataHora(p.getHoraPartida())), "fonts/RobotoMono-Regular.ttf", left, tamanho);
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("Poltrona: " + (p.getPoltrona() == 99 ? "" : p.getPoltrona()) + " Plataforma: " + p.getPlataforma()), "fonts/RobotoMono-Regular.ttf", left, tamanho);
        }
        AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("Linha: " + p.getCodigoLinha() + " - " + p.getNomeLinha()), "fonts/RobotoMono-Regular.ttf", left, tamanho);

        // Utilitario.retornaDescTipoServico turns the service type code into text, which is
        // printed centered.
        AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(Utilitario.retornaDescTipoServico(p.getTipoServico())), "fonts/RobotoMono-Regular.ttf", center, tamanho);

        // Each component is a nullable value and is treated as 0 when null, so a missing field
        // counts as zero in the totals.
        double valorTarifa, pedagio, taxaEmbarque, seguro, outros, valorSemDesconto, desconto;
        valorTarifa = p.getValorTarifa() == null ? 0 : p.getValorTarifa();
        pedagio = p.getPedagio() == null ? 0 : p.getPedagio();
        taxaEmbarque = p.getTaxaEmbarque() == null ? 0 : p.getTaxaEmbarque();
        seguro = p.getSeguro() == null ? 0 : p.getSeguro();
        // 'Outros' is a combined figure: excess baggage plus surcharge plus other charges.
        // Example: 5.00 + 2.00 + 1.00 prints 8.00 on the Outros line.
        outros = p.getExecessoBagagem() == null ? 0 : p.getExecessoBagagem();
        outros += p.getAcrescimo() == null ? 0 : p.getAcrescimo();
        outros += p.getOutros() == null ? 0 : p.getOutros();

        // The discount is kept apart: it is listed on its own line and subtracted only for 'Valor
        // a Pagar'.
        desconto = p.getDesconto() == null ? 0 : p.getDesconto();

        // A one-character newline string goes through AdicionarConteudoImagem like any text and
        // yields one spacer line.
        AdicionarConteudoImagem(receipt, "\n", "fonts/RobotoMono-Regular.ttf", left, tamanho);
        // Value rows pad the label on the right to 17 and the amount on the left to 10, so amounts
        // line up at the right edge of the 27-character line used at size 40.
        AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(Utilitario.PadRightSpaces("Tarifa", 17) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(valorTarifa, false), 10)), "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(Utilitario.PadRightSpaces("Pedagio", 17) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(pedagio, false), 10)), "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(Utilitario.PadRightSpaces("Tx. Embarque", 17) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(taxaEmbarque, false), 10)), "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(Utilitario.PadRightSpaces("Seguro", 17) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(seguro, false), 10)), "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(Utilitario.PadRightSpaces("Outros", 17) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(outros, false), 10)), "fonts/RobotoMono-Regular.ttf", left, tamanho);
        // Gross total before discount. Example: tariff 50.00, toll 2.50, boarding fee 3.00,
        // insurance 0 and other 1.50 give 57.00. With a 7.00 discount, the 'Valor a Pagar' line
        // shows 50.00.
        valorSemDesconto = valorTarifa + pedagio + taxaEmbarque + seguro + outros;
        AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(Utilitario.PadRightSpaces("Valor Total " + context.getString(R.string.prefixo), 17) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(valorSemDesconto, false), 10)), "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(Utilitario.PadRightSpaces("Desconto " + context.getString(R.string.prefixo), 17) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(desconto, false), 10)), "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(Utilitario.PadRightSpaces("Valor a Pagar " + context.getString(R.string.prefixo), 17) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(valorSemDesconto - desconto, false), 10)), "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("FORMA DE PAGAMENTO"), "fonts/RobotoMono-Bold.ttf", left, tamanho);
        // First payment form and its amount use the same 17 + 10 layout.
        AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(Utilitario.PadRightSpaces(p.getFormaPgto(), 17) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(p.getValorPgto(), false), 10)), "fonts/RobotoMono-Regular.ttf", left, tamanho);

        // A second payment form appears only for a split payment, that is, when its amount is
        // non-null and above zero.
        if (p.getValorPgto2() != null && p.getValorPgto2() > 0.00){
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(Utilitario.PadRightSpaces(p.getFormaPgto2().toString(), 17) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(p.getValorPgto2(), false), 10)), "fonts/RobotoMono-Regular.ttf", left, tamanho);
        }

        // Consultation block, printed only for a BPe: first the state's consultation address from
        // CaminhoBPe, then the access key. The key comes from the authorization data when present
        // and from the ticket otherwise.
        if (!blocoEletronico) {
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("Consulte pela Chave de"), "fonts/RobotoMono-Regular.ttf", center, tamanho);
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("Acesso em"), "fonts/RobotoMono-Regular.ttf", center, tamanho);
            // The address depends on the state of the ticket's establishment and on the configured
            // environment.
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(Utilitario.CaminhoBPe(p.getDadosEstabelecimento().getUf(), TipoCaminhoBPe.Consulta, PassagemBO.parametrosaGetInstance().getAmbienteProducao())), "fonts/RobotoMono-Regular.ttf", left, tamanho);
            if(dadosEmissao != null)
                AdicionarConteudoImagem(receipt, dadosEmissao.getChave(), "fonts/RobotoMono-Regular.ttf", left, tamanho);
            else
                AdicionarConteudoImagem(receipt, p.getChaveBPe(), "fonts/RobotoMono-Regular.ttf", left, tamanho);
        }
        // Starts a new paragraph in the builder before the passenger section.
        receipt.addParagraph();

        // An identified passenger has a non-null, non-empty name; otherwise the receipt states
        // that the passenger is not identified, over two lines.
        if (p.getNomeCliente() != null && !p.getNomeCliente().equals("")) {
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("PASSAGEIRO - NOME: " + p.getNomeCliente()), "fonts/RobotoMono-Bold.ttf", center, tamanho);
            int tipoDocumento = p.getTipoDocumento();
            // Document type codes map as follows: 2 is voter ID, 3 passport, 4 driver's licence
            // and 5 others. Any other code, such as 0 or 1, is labeled RG.
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("PASSAGEIRO - " + ((tipoDocumento == 2 ? "Título de Eleitor" : (tipoDocumento == 3 ? "Passaporte" : (tipoDocumento == 4 ? "CNH" : (tipoDocumento == 5 ? "Outros" : "RG")))))  + ": " + p.getDocCliente()), "fonts/RobotoMono-Bold.ttf", center, tamanho);

            // The CPF line is added only when a CPF is present, formatted by
            // Utilitario.FormataCPF.
            if (p.getCpfCliente() != null && !p.getCpfCliente().equals(""))
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("PASSAGEIRO - " + context.getString(R.string.cpf) +  ": " + Utilitario.FormataCPF(p.getCpfCliente())), "fonts/RobotoMono-Bold.ttf", center, tamanho);
        } else {
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("PASSAGEIRO NÃO"), "fonts/RobotoMono-Bold.ttf", center, tamanho);
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("IDENTIFICADO"), "fonts/RobotoMono-Bold.ttf", center, tamanho);
        }

        // Maps the passenger type code to a discount label. Codes not listed leave the label
        // empty, and an empty label suppresses the line below. Code 0 gets a label only with a
        // discount: type 0 with discount 7.00 prints 'Tarifa Promocional', and type 0 with no
        // discount prints nothing. ImprimirCupomEmbarque uses a different table for codes 14 to
        // 17.
        String tipoDesc = "";
        switch (p.getTipoPassageiro()) {
            case 1:
                tipoDesc = "Idoso";
                break;
            case 2:
                tipoDesc = "Deficiente";
                break;
            case 3:
                tipoDesc = "Criança";
                break;
            case 4:
            case 5:
                tipoDesc = "Profissional em Deslocamento";
                break;
            case 9:
            case 12:
            case 20:
                tipoDesc = "Estudante";
                break;
            case 10:
            case 11:
                tipoDesc = "Jovem";
                break;
            case 15:
                tipoDesc = "Profissional da Empresa";
                break;
            case 14:
                tipoDesc = "Acordo Coletivo";
                break;
            case 13:
                tipoDesc = "Animal Domestico";
                break;
            case 8:
                tipoDesc = "Outros";
                break;
            case 19:
                tipoDesc = "Aposentado Pensionista";
                break;
            case 21:
                tipoDesc = "VT";
                break;
            case 22:
                tipoDesc = "Militar Forcas Armadas";
                break;
            case 23:
                tipoDesc = "Oficial de Justiça";
                break;
            case 0:
                if(desconto > 0)
                    tipoDesc = "Tarifa Promocional";
                break;
        }

        if(!tipoDesc.equals(""))
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("TIPO DE DESCONTO: " + tipoDesc), "fonts/RobotoMono-Regular.ttf", center, tamanho);

        // The number is zero-padded to 9 digits, so 1234 becomes 000001234. It is labeled
        // 'Bilhete' for an electronic block and 'BPe nº' for a fiscal ticket, followed by the
        // block series.
        AdicionarConteudoImagem(receipt, Utilitario.removerAcentos((blocoEletronico ? "Bilhete: " : "BPe nº ") + Utilitario.PadLeftZeros(p.getNumPassagem().toString(), 9) + " Serie: " + p.getSerieBloco()), "fonts/RobotoMono-Bold.ttf", left, tamanho);

        // Authorized path: protocol and authorization date from the authorization data, then the
        // current device time as emission date. Environment 2 adds the homologation banner, and
        // the QR is built from the authorization QR payload.
        if (dadosEmissao != null) {
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("Protocolo de Autorização: " + dadosEmissao.getProtocolo()), "fonts/RobotoMono-Regular.ttf", left, tamanho);
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("Data de Autorização:"), "fonts/RobotoMono-Regular.ttf", left, tamanho);
            // The authorization date is printed as the authorization data holds it, on its own
            // line.
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(dadosEmissao.getDataAutorizacao()), "fonts/RobotoMono-Regular.ttf", left, tamanho);
            AdicionarConteudoImagem(receipt, "Data Emissao:", "fonts/RobotoMono-Regular.ttf", left, tamanho);
            // The emission date is the moment of printing, taken from DataHoraAtual, so a reprint
            // shows the reprint time.
            AdicionarConteudoImagem(receipt, Utilitario.FormataDataHora(Utilitario.DataHoraAtual()), "fonts/RobotoMono-Regular.ttf", left, tamanho);
            if (PassagemBO.parametrosaGetInstance().getAmbienteProducao()  == 2) {
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("EMITIDA EM AMBIENTE DE"), "fonts/RobotoMono-Bold.ttf", center, 45);
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("HOMOLOGAÇÃO"), "fonts/RobotoMono-Bold.ttf", center, 45);
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("SEM VALOR FISCAL"), "fonts/RobotoMono-Bold.ttf", center, 45);
            }
            // QR codes are encoded as 512x512 bitmaps and added as images in their own centered
            // paragraph.
            Bitmap bitmap = QRCodeUtil.encodeAsBitmap(dadosEmissao.getQrCode(), 512, 512);
            receipt.setAlign(center).setColor(Color.BLACK).addParagraph().addImage(bitmap);

            // With the 'qrCodeMonitriip' preference on, a second QR is added. Its content is the
            // access key followed by the code geraChaveMonitriip builds from the ticket's number,
            // line, departure, discount, tariff and origin and destination codes.
            if (Utilitario.LeBoolean(context, "parametros", "qrCodeMonitriip", false)) {
                AdicionarConteudoImagem(receipt, "\n", "fonts/RobotoMono-Regular.ttf", left, tamanho);
                AdicionarConteudoImagem(receipt, "LOG MONITRIIP", "fonts/RobotoMono-Bold.ttf", center, tamanho);
                String codMonK = Utilitario.geraChaveMonitriip(p.getNumPassagem(), p.getCodigoLinha(), p.getDataPartida(), p.getHoraPartida(), p.getCodigoDesconto(), p.getValorTarifa(), p.getPercDesconto(), 0, p.getCodigoOrigem(), p.getCodigoDestino());
                Bitmap bitmapMonitriip = QRCodeUtil.encodeAsBitmap(dadosEmissao.getChave() + codMonK, 512, 512);
                receipt.setAlign(center).setColor(Color.BLACK).addParagraph().addImage(bitmapMonitriip);
            }
        } else {
            // Taken when authorization data is null, whether the ticket is a contingency BPe or an
            // electronic block; the emission date and time share one line here.
            AdicionarConteudoImagem(receipt, "Data Emissao: " + Utilitario.FormataDataHora(Utilitario.DataHoraAtual()), "fonts/RobotoMono-Regular.ttf", left, tamanho);
            // The homologation banner and the contingency notice are limited to fiscal tickets.
            if (!blocoEletronico && PassagemBO.parametrosaGetInstance().getAmbienteProducao() == 2) {
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("EMITIDA EM AMBIENTE DE"), "fonts/RobotoMono-Bold.ttf", center, 45);
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("HOMOLOGAÇÃO"), "fonts/RobotoMono-Bold.ttf", center, 45);
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("SEM VALOR FISCAL"), "fonts/RobotoMono-Bold.ttf", center, 45);
            }

            if (!blocoEletronico) {
                AdicionarConteudoImagem(receipt, "EMITIDA EM CONTINGENCIA", "fonts/RobotoMono-Bold.ttf", center, tamanho);
                AdicionarConteudoImagem(receipt, "Pendente de autorizacao", "fonts/RobotoMono-Bold.ttf", center, tamanho);
            }

            // QR content for an electronic block is the block key as it is. For a BPe it is the
            // state's QR address, then 'chBPe=' with the ticket key, then '&tpAmb=' with the
            // environment value, so environment 2 ends the content with '&tpAmb=2'.
            Bitmap bitmap = QRCodeUtil.encodeAsBitmap(blocoEletronico ? p.getChaveBloco() : Utilitario.CaminhoBPe(p.getDadosEstabelecimento().getUf(), TipoCaminhoBPe.QrCode, PassagemBO.parametrosaGetInstance().getAmbienteProducao()) + "chBPe=" + p.getChaveBPe() + "&tpAmb=" + PassagemBO.parametrosaGetInstance().getAmbienteProducao(), 512, 512);
            receipt.setAlign(center).setColor(Color.BLACK).addParagraph().addImage(bitmap);

            if (Utilitario.LeBoolean(context, "parametros", "qrCodeMonitriip", false)) {
                AdicionarConteudoImagem(receipt, "\n", "fonts/RobotoMono-Regular.ttf", left, tamanho);
                AdicionarConteudoImagem(receipt, "LOG MONITRIIP", "fonts/RobotoMono-Bold.ttf", center, tamanho);
                String codMonK = Utilitario.geraChaveMonitriip(p.getNumPassagem(), p.getCodigoLinha(), p.getDataPartida(), p.getHoraPartida(), p.getCodigoDesconto(), p.getValorTarifa(), p.getPercDesconto(), 0, p.getCodigoOrigem(), p.getCodigoDestino());
                // Without authorization data, the Monitriip QR content starts with the ticket's
                // own BPe key.
                Bitmap bitmapMonitriip = QRCodeUtil.encodeAsBitmap(p.getChaveBPe() + codMonK, 512, 512);
                receipt.setAlign(center).setColor(Color.BLACK).addParagraph().addImage(bitmapMonitriip);
            }

            // Offline note, added for fiscal tickets only.
            if (!blocoEletronico)
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("Passsagem emitida sem acesso a internet"), "fonts/RobotoMono-Bold.ttf", center, tamanho);
        }

        // The approximate tax message, with its source, is printed only when a message exists and
        // the tax total is above zero.
        if (p.getImpostosAproximados() != null && p.getImpostosAproximados().getMsgInpostoAprox() != null && p.getImpostosAproximados().getImpostoTotal() > 0)
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(p.getImpostosAproximados().getMsgInpostoAprox() + " Fonte: " + p.getImpostosAproximados().getFonte()), "fonts/RobotoMono-Regular.ttf", center, tamanho);

        // Passenger types 1 and 2 get the gratuity notice about arriving 30 minutes before
        // departure.
        if (p.getTipoPassageiro() == 1 || p.getTipoPassageiro() == 2)
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("O beneficiário de gratuidade deve comparecer ao ponto de embarque até 30(trinta) minutos antes da hora marcada para o início da viagem"), "fonts/RobotoMono-Bold.ttf", center, tamanho);

        // Up to three free messages and the customer service text follow, each printed only when
        // non-null and non-empty.
        if (p.getMensagem1() != null && !p.getMensagem1().isEmpty())
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(p.getMensagem1()), "fonts/RobotoMono-Regular.ttf", center, tamanho);

        if (p.getMensagem2() != null && !p.getMensagem2().isEmpty())
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(p.getMensagem2()), "fonts/RobotoMono-Regular.ttf", center, tamanho);

        if (p.getMensagem3() != null && !p.getMensagem3().isEmpty())
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(p.getMensagem3()), "fonts/RobotoMono-Regular.ttf", center, tamanho);

        if (p.getSac() != null && !p.getSac().isEmpty())
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(p.getSac()), "fonts/RobotoMono-Regular.ttf", center, tamanho);

        // The agent name is the current operator's, from PassagemBO.
        AdicionarConteudoImagem(receipt, "Agente: " + PassagemBO.operadorGetInstance().getNome(), "fonts/RobotoMono-Bold.ttf", center, tamanho);

        // Two spacer lines set the reprint notice apart from the body.
        if (reimpressao) {
            AdicionarConteudoImagem(receipt, "\n", "fonts/RobotoMono-Regular.ttf", left, tamanho);
            AdicionarConteudoImagem(receipt, "\n", "fonts/RobotoMono-Regular.ttf", left, tamanho);
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("Passagem reimpressa"), "fonts/RobotoMono-Bold.ttf", center, tamanho);
        }

        AdicionarConteudoImagem(receipt, "\n", "fonts/RobotoMono-Regular.ttf", left, tamanho);
        // The version text comes from the 'NUMERACAO'/'VERSAO' preference and is empty when unset.
        AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("Versão: " + Utilitario.LeString(context, "NUMERACAO", "VERSAO", "")), "fonts/RobotoMono-Regular.ttf", center, tamanho);

        // The receipt is built to a bitmap and written as a quality-100 JPEG to the fixed
        // Downloads path that printFile reads. Try-with-resources closes the stream before
        // printing starts, so the file is complete when the worker opens it.
        try {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/PagSeguro.jpg");
            try (FileOutputStream saida = new FileOutputStream(file)) {
                receipt.build().compress(Bitmap.CompressFormat.JPEG, 100, saida);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure here reports false and ends the method without a print attempt.
            impressaoCallback.onResponse(imprimiu, "");
            return;
        }

        try {
            // The worker stores itself in threadPrincipal before printFile runs, because printFile
            // notifies threadPrincipal and the caller below waits on this same Thread object.
            Thread thread = new Thread(() -> {
                threadPrincipal = Thread.currentThread();
                printFile();
            });

            thread.start();

            // wait() returns when printFile calls notify after a result of 0. By Java's Thread
            // contract it also returns when the worker thread terminates, because a dying thread
            // calls notifyAll on itself. When the wait returns, imprimiu takes the result recorded
            // by printFile.
            synchronized (thread) {
                thread.wait();
            }
            // impressaoConcluida is volatile, so the value printFile wrote on the worker thread is
            // visible here.
            imprimiu = impressaoConcluida;
            impressaoCallback.onResponse(imprimiu, "");
        } catch (Exception e) {
            // Any exception, such as an interrupted wait, reports the initial false.
            impressaoCallback.onResponse(imprimiu, "");
        }
    }

    /**
     * Prints the operator closing report: header, register and operator data, per-series ticket
     * ranges, counters, and the reprint and per-trip tables. It continues with totals by payment
     * form, passenger-type totals, commission, an excess-baggage section with combined totals, and
     * boardings not yet synchronized. The print result is stored in the
     * 'FECHAMENTO'/'PERMITEFECHAMENTO' preference and passed to the callback.
     */
    @Override
    public void ImprimirFechamento(FechamentoOperador fechamentoOperador, int via, String versao, ImprimirFechamentoCallback callback) {
        DadosEstabelecimento estab;
        estab = estabelecimentosDAO.retornaEstabelecimento(Utilitario.LeInteiro(context, "Estabelecimento", "idEstabelecimentoLinha", PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento()));
        // The header uses the local establishment's trade name only when the lookup finds it and
        // the ticket-count list is not empty; otherwise it uses the operator establishment's trade
        // name.
        String estabNome = estab != null && fechamentoOperador.getQtdPassagens().size() > 0 ? estab.getNomeFantasia() : PassagemBO.operadorGetInstance().getEstabelecimentoXml().getNomeFantasia();

        ReceiptBuilder receipt = new ReceiptBuilder(650);
        receipt.setMargin(0, 0);
        AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(estabNome), "fonts/RobotoMono-Bold.ttf", center, tamanho);
        AdicionarConteudoImagem(receipt, "\n", "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, "Fechamento Operador", "fonts/RobotoMono-Bold.ttf", center, tamanho);
        AdicionarConteudoImagem(receipt, "\n", "fonts/RobotoMono-Bold.ttf", left, tamanho);
        // Via 0 prints the operator's copy; any other value prints the company's copy.
        String caption = via == 0 ? "Via Operador" : "Via Empresa";
        AdicionarConteudoImagem(receipt, caption, "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, "\n", "fonts/RobotoMono-Bold.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, "Caixa: " + fechamentoOperador.getIdCaixa(), "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, "Data Abertura: ", "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, Utilitario.FormataDataHora(fechamentoOperador.getDataAbertura()), "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, "Data Fechamento: ", "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, Utilitario.FormataDataHoraSemSegundos(fechamentoOperador.getDataFechamento()), "fonts/RobotoMono-Regular.ttf", left, tamanho);
        // The movement date appears only when the 'relatorioCaixa' preference is off.
        if (!Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "relatorioCaixa", false))
            AdicionarConteudoImagem(receipt, "Data Movimento: " + String.valueOf(fechamentoOperador.getDataMovimento()), "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, "Operador: " + fechamentoOperador.getIdOperador() + " - " + fechamentoOperador.getOperador(), "fonts/RobotoMono-Regular.ttf", left, tamanho);
        // Series, counts, first numbers and last numbers are parallel lists read at the same
        // index, so the other three must each hold at least as many entries as getSeries. Example:
        // count 10, first 101 and last 110 print '10 de 101 a 110'.
        for (int x = 0; x < fechamentoOperador.getSeries().size(); x++) {
            AdicionarConteudoImagem(receipt, "Serie: " + fechamentoOperador.getSeries().get(x), "fonts/RobotoMono-Regular.ttf", left, tamanho);
            AdicionarConteudoImagem(receipt, "Qtd. Passagens: ", "fonts/RobotoMono-Regular.ttf", left, tamanho);
            String conteudo = String.valueOf(fechamentoOperador.getQtdPassagens().get(x)) + " de " + String.valueOf(fechamentoOperador.getPassInicial().get(x)) + " a " + String.valueOf(fechamentoOperador.getPassFinal().get(x));
            AdicionarConteudoImagem(receipt, conteudo, "fonts/RobotoMono-Regular.ttf", left, tamanho);
        }
        // The excess-baggage count comes from the first entry of its list, or '0' when the list is
        // empty.
        AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("Qtd. Excessos de Bagagens: " + ((fechamentoOperador.getListaExcessoBagagem().size() > 0) ? fechamentoOperador.getListaExcessoBagagem().get(0).getQtdExcessosBagagens() : "0")), "fonts/RobotoMono-Regular.ttf", left, tamanho);

        // The confirmed-boardings counter is kept in the 'NUMERACAO' preferences and shown only
        // when positive.
        int qtdItensNaoSync = Utilitario.LeInteiro(context, "NUMERACAO", "QTDEMBARQUE", 0);

        if (qtdItensNaoSync > 0)
            AdicionarConteudoImagem(receipt, "Qtd. Embarques confirmados: " + qtdItensNaoSync, "fonts/RobotoMono-Regular.ttf", left, tamanho);

        if (fechamentoOperador.getTotalVouchers() > 0)
            AdicionarConteudoImagem(receipt, "Vouchers Impressos: " + fechamentoOperador.getTotalVouchers(), "fonts/RobotoMono-Regular.ttf", left, tamanho);

        // With 'DesmembrarVoucherImpEstabelecimento' on, the voucher count is also broken down per
        // establishment.
        if (Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "DesmembrarVoucherImpEstabelecimento", false)) {
            for (VoucherEstab voucher : fechamentoOperador.getListaVoucherEstab())
                AdicionarConteudoImagem(receipt, "> Estab " + voucher.getIdEstabelecimento() + ": " + voucher.getQtd(), "fonts/RobotoMono-Regular.ttf", left, tamanho);
        }

        // Reprint table columns are padded to 7, 7, 8 and 3 characters, 25 in all, within the 27
        // of one line. Example: establishment 12, series A, number 345 and quantity 2 print '12
        // A      345     002'.
        if (fechamentoOperador.getListaReimpressao() != null && fechamentoOperador.getListaReimpressao().size() > 0) {
            AdicionarConteudoImagem(receipt, "\n", "fonts/RobotoMono-Regular.ttf", left, tamanho);
            AdicionarConteudoImagem(receipt, "Passagens Reimpressas", "fonts/RobotoMono-Bold.ttf", center, tamanho);
            AdicionarConteudoImagem(receipt, "Estab  Serie  Numero   Qtd", "fonts/RobotoMono-Regular.ttf", left, tamanho);
            AdicionarConteudoImagem(receipt, "______ ______ _______  ___", "fonts/RobotoMono-Regular.ttf", left, tamanho);
            for (PassagensReimpressa p : fechamentoOperador.getListaReimpressao()) {
                String texto = Utilitario.PadRightSpaces(Integer.toString(p.getIdEstabelecimento()), 7);
                texto += Utilitario.PadRightSpaces(p.getSerie(), 7);
                texto += Utilitario.PadRightSpaces(Integer.toString(p.getNumPassagem()), 8);
                texto += Utilitario.PadLeftZeros(Integer.toString(p.getQtd()), 3);

                AdicionarConteudoImagem(receipt, texto, "fonts/RobotoMono-Regular.ttf", left, tamanho);
            }
        }

        // Each trip gets a description, one row per payment form and a total row. A row is a
        // description padded to 14, a zero-padded 3-digit quantity and an amount padded to 9, 26
        // characters in all.
        if (fechamentoOperador.getListaViagensFechmento() != null) {
            AdicionarConteudoImagem(receipt, "\n", "fonts/RobotoMono-Regular.ttf", left, tamanho);
            AdicionarConteudoImagem(receipt, "Passagens", "fonts/RobotoMono-Bold.ttf", center, tamanho);
            for (ViagensFechmento viagens : fechamentoOperador.getListaViagensFechmento()) {
                AdicionarConteudoImagem(receipt, "\n", "fonts/RobotoMono-Regular.ttf", left, tamanho);
                AdicionarConteudoImagem(receipt, viagens.getDescViagem(), "fonts/RobotoMono-Regular.ttf", center, tamanho);
                AdicionarConteudoImagem(receipt, "Forma Pgto.   Qtd  Valor", "fonts/RobotoMono-Regular.ttf", left, tamanho);
                AdicionarConteudoImagem(receipt, "_____________ ___ ________", "fonts/RobotoMono-Regular.ttf", left, tamanho);
                for (FormaPgto fPgto : viagens.getListaFormaPgto()) {
                    String valor = "";
                    valor = Utilitario.PadRightSpaces(fPgto.getDescricao() + ": ", 14);
                    valor += Utilitario.PadLeftZeros(String.valueOf(fPgto.getQtd()), 3);
                    valor += Utilitario.PadLeftSpaces(Utilitario.FormataValor(fPgto.getValor()), 9);
                    AdicionarConteudoImagem(receipt, valor, "fonts/RobotoMono-Regular.ttf", left, tamanho);
                }
                AdicionarConteudoImagem(receipt, "_____________ ___ ________", "fonts/RobotoMono-Regular.ttf", left, tamanho);
                FormaPgto formaPgto = viagens.getTotalViagem();
                String valor = "";
                valor = Utilitario.PadRightSpaces(formaPgto.getDescricao() + ": ", 14);
                valor += Utilitario.PadLeftZeros(String.valueOf(formaPgto.getQtd()), 3);
                valor += Utilitario.PadLeftSpaces(Utilitario.FormataValor(formaPgto.getValor()), 9);
                AdicionarConteudoImagem(receipt, valor, "fonts/RobotoMono-Regular.ttf", left, tamanho);
            }
        }

        AdicionarConteudoImagem(receipt, "\n", "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, "_____________ ___ ________", "fonts/RobotoMono-Regular.ttf", left, tamanho);

        // Overall totals by payment form follow. Each form's row is printed only when its amount
        // is above zero, in the same 14 + 3 + 9 layout, so a form with 0.00 leaves no row at all.
        if (fechamentoOperador.getTotalFechamentoDinheiro().getValor() > 0) {
            String texto = "";
            texto = Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoDinheiro().getDescricao() + ": ", 14);
            texto += Utilitario.PadLeftZeros(String.valueOf(fechamentoOperador.getTotalFechamentoDinheiro().getQtd()), 3);
            texto += Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoDinheiro().getValor()), 9);
            AdicionarConteudoImagem(receipt, texto, "fonts/RobotoMono-Regular.ttf", left, tamanho);
        }

        if (fechamentoOperador.getTotalFechamentoVT().getValor() > 0) {
            String texto = "";
            texto = Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoVT().getDescricao() + ": ", 14);
            texto += Utilitario.PadLeftZeros(String.valueOf(fechamentoOperador.getTotalFechamentoVT().getQtd()), 3);
            texto += Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoVT().getValor()), 9);
            AdicionarConteudoImagem(receipt, texto, "fonts/RobotoMono-Regular.ttf", left, tamanho);
        }

        if (fechamentoOperador.getTotalFechamentoVoucher().getValor() > 0) {
            String texto = "";
            texto = Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoVoucher().getDescricao() + ": ", 14);
            texto += Utilitario.PadLeftZeros(String.valueOf(fechamentoOperador.getTotalFechamentoVoucher().getQtd()), 3);
            texto += Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoVoucher().getValor()), 9);
            AdicionarConteudoImagem(receipt, texto, "fonts/RobotoMono-Regular.ttf", left, tamanho);
        }

        if (fechamentoOperador.getTotalFechamentoCartao().getValor() > 0) {
            String texto = "";
            texto = Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoCartao().getDescricao() + ": ", 14);
            texto += Utilitario.PadLeftZeros(String.valueOf(fechamentoOperador.getTotalFechamentoCartao().getQtd()), 3);
            texto += Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoCartao().getValor()), 9);
            AdicionarConteudoImagem(receipt, texto, "fonts/RobotoMono-Regular.ttf", left, tamanho);
        }

        if (fechamentoOperador.getTotalFechamentoCartaoDebito().getValor() > 0) {
            String texto = "";
            texto = Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoCartaoDebito().getDescricao() + ": ", 14);
            texto += Utilitario.PadLeftZeros(String.valueOf(fechamentoOperador.getTotalFechamentoCartaoDebito().getQtd()), 3);
            texto += Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoCartaoDebito().getValor()), 9);
            AdicionarConteudoImagem(receipt, texto, "fonts/RobotoMono-Regular.ttf", left, tamanho);
        }

        if (fechamentoOperador.getTotalFechamentoCortesia().getValor() > 0) {
            String texto = "";
            texto = Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoCortesia().getDescricao() + ": ", 14);
            texto += Utilitario.PadLeftZeros(String.valueOf(fechamentoOperador.getTotalFechamentoCortesia().getQtd()), 3);
            texto += Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoCortesia().getValor()), 9);
            AdicionarConteudoImagem(receipt, texto, "fonts/RobotoMono-Regular.ttf", left, tamanho);
        }

        if (fechamentoOperador.getTotalFechamentoOtimo().getValor() > 0) {
            String texto = "";
            texto = Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoOtimo().getDescricao() + ": ", 14);
            texto += Utilitario.PadLeftZeros(String.valueOf(fechamentoOperador.getTotalFechamentoOtimo().getQtd()), 3);
            texto += Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoOtimo().getValor()), 9);
            AdicionarConteudoImagem(receipt, texto, "fonts/RobotoMono-Regular.ttf", left, tamanho);
        }

        if (fechamentoOperador.getTotalFechamentoPIX().getValor() > 0) {
            String texto = "";
            texto = Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoPIX().getDescricao() + ": ", 14);
            texto += Utilitario.PadLeftZeros(String.valueOf(fechamentoOperador.getTotalFechamentoPIX().getQtd()), 3);
            texto += Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoPIX().getValor()), 9);
            AdicionarConteudoImagem(receipt, texto, "fonts/RobotoMono-Regular.ttf", left, tamanho);
        }

        // The general total is printed in both branches, which differ only in font. It is regular
        // when an excess-baggage section follows, where a combined total is printed bold, and bold
        // otherwise.
        if (fechamentoOperador.getListaExcessoBagagem() != null && fechamentoOperador.getListaExcessoBagagem().size() > 0) {
            String texto = "";
            texto = Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamento().getDescricao() + ": ", 14);
            texto += Utilitario.PadLeftZeros(String.valueOf(fechamentoOperador.getTotalFechamento().getQtd()), 3);
            texto += Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamento().getValor()), 9);
            AdicionarConteudoImagem(receipt, texto, "fonts/RobotoMono-Regular.ttf", left, tamanho);
        } else {
            String texto = "";
            texto = Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamento().getDescricao() + ": ", 14);
            texto += Utilitario.PadLeftZeros(String.valueOf(fechamentoOperador.getTotalFechamento().getQtd()), 3);
            texto += Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamento().getValor()), 9);
            AdicionarConteudoImagem(receipt, texto, "fonts/RobotoMono-Bold.ttf", left, tamanho);
        }

        // Passenger-type totals are summed while they are printed. Example: 3 tickets for 90.00
        // and 1 for 15.00 give a 'TOTAL PASSAGENS' row of 004 and 105.00. The sums are kept in a
        // float.
        if (fechamentoOperador.getListaTotalTipoPassageiro() != null && fechamentoOperador.getListaTotalTipoPassageiro().size() > 0) {
            AdicionarConteudoImagem(receipt, "__________________________", "fonts/RobotoMono-Regular.ttf", left, tamanho);

            int totalQtdPassageiros = 0;
            float totalValorPassageiros = 0f;
            for (TotalTipoPassageiro tipo : fechamentoOperador.getListaTotalTipoPassageiro()) {
                AdicionarConteudoImagem(receipt, Utilitario.PadRightSpaces(tipo.getNomeTipoPassageiro() + ": ", 14) + Utilitario.PadLeftZeros(String.valueOf(tipo.getQtdTipoPassageiro()), 3) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(tipo.getTotalTipoPassageiro()), 9), "fonts/RobotoMono-Regular.ttf", left, tamanho);
                totalQtdPassageiros += tipo.getQtdTipoPassageiro();
                totalValorPassageiros += tipo.getTotalTipoPassageiro();
            }
            AdicionarConteudoImagem(receipt, Utilitario.PadRightSpaces("TOTAL PASSAGENS: ", 14) + Utilitario.PadLeftZeros(String.valueOf(totalQtdPassageiros), 3) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(totalValorPassageiros), 9), "fonts/RobotoMono-Regular.ttf", left, tamanho);
            AdicionarConteudoImagem(receipt, "__________________________", "fonts/RobotoMono-Regular.ttf", left, tamanho);
        }

        // Commission is a percentage of the general total. Example: a total of 200.00 with
        // commission 10 gives 20.00 commission and 180.00 net.
        if (PassagemBO.operadorGetInstance().getComissao() > 0) {
            float vlCom = fechamentoOperador.getTotalFechamento().getValor() * PassagemBO.operadorGetInstance().getComissao() /100;
            float vlLiq = fechamentoOperador.getTotalFechamento().getValor() - vlCom;
            // The percentage text is zero-padded to 3 characters, so '5%' prints as '05%' and
            // '10%' is unchanged. The commission amount is padded to 7, while the net row below
            // pads its amount to 9.
            AdicionarConteudoImagem(receipt, Utilitario.PadRightSpaces("Comissão: ", 14) + Utilitario.PadLeftZeros(PassagemBO.operadorGetInstance().getComissao() + "%", 3) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(vlCom), 7), "fonts/RobotoMono-Bold.ttf", left, tamanho);
            AdicionarConteudoImagem(receipt, Utilitario.PadRightSpaces("Valor Líquido: ", 14) + Utilitario.PadLeftSpaces(" ", 3) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(vlLiq), 9), "fonts/RobotoMono-Bold.ttf", left, tamanho);
        }

        // Excess-baggage section; only the first entry of the list is read. A row is a description
        // padded to 11, a 3-digit quantity, a space, a 3-digit volume and an amount padded to 8,
        // 26 characters in all.
        if (fechamentoOperador.getListaExcessoBagagem() != null && fechamentoOperador.getListaExcessoBagagem().size() > 0) {
            AdicionarConteudoImagem(receipt, "\n", "fonts/RobotoMono-Regular.ttf", left, tamanho);
            AdicionarConteudoImagem(receipt, "Excessos de Bagagens", "fonts/RobotoMono-Bold.ttf", center, tamanho);
            AdicionarConteudoImagem(receipt, "\n", "fonts/RobotoMono-Regular.ttf", left, tamanho);
            AdicionarConteudoImagem(receipt, "Forma Pgto  Qtd Vol Valor ", "fonts/RobotoMono-Regular.ttf", left, tamanho);
            AdicionarConteudoImagem(receipt, "___________ ___ ___ ______", "fonts/RobotoMono-Regular.ttf", left, tamanho);
            // One row per payment form of the first excess entry, followed by that entry's total
            // row.
            for (FormaPgto fPgtoExcesso : fechamentoOperador.getListaExcessoBagagem().get(0).getListaFormaPgtoExcesso()) {
                String valor = "";
                valor = Utilitario.PadRightSpaces(fPgtoExcesso.getDescricao() + ": ", 11);
                valor += Utilitario.PadLeftZeros(String.valueOf(fPgtoExcesso.getQtd()), 3) + " ";
                valor += Utilitario.PadLeftZeros(String.valueOf(fPgtoExcesso.getVolume()), 3);
                valor += Utilitario.PadLeftSpaces(Utilitario.FormataValor(fPgtoExcesso.getValor()), 8);

                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(valor), "fonts/RobotoMono-Regular.ttf", left, tamanho);
            }
            AdicionarConteudoImagem(receipt, "___________ ___ ___ ______", "fonts/RobotoMono-Regular.ttf", left, tamanho);
            String valor = "";
            valor = Utilitario.PadRightSpaces(fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getDescricao() + ": ", 11);
            valor += Utilitario.PadLeftZeros(String.valueOf(fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getQtd()), 3) + " ";
            valor += Utilitario.PadLeftZeros(String.valueOf(fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getVolume()), 3);
            valor += Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor()), 8);
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(valor), "fonts/RobotoMono-Regular.ttf", left, tamanho);

            AdicionarConteudoImagem(receipt, "\n", "fonts/RobotoMono-Regular.ttf", left, tamanho);
            // Excess commission is shown only when the operator has a commission and
            // 'ApurarComissaoExcessoBagagem' is on. Example: an excess total of 50.00 at 10 gives
            // 5.00 commission and 45.00 net.
            if (PassagemBO.operadorGetInstance().getComissao() > 0 && Utilitario.LeBoolean(context, "parametros", "ApurarComissaoExcessoBagagem", false)) {
                float vlCom = fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor() * PassagemBO.operadorGetInstance().getComissao() /100;
                float vlLiq = fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor() - vlCom;
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(Utilitario.PadRightSpaces("Comissão Exc.: ", 11) + Utilitario.PadLeftZeros(PassagemBO.operadorGetInstance().getComissao() + "%", 3) + " " + Utilitario.PadLeftSpaces(Utilitario.FormataValor(vlCom), 8)), "fonts/RobotoMono-Regular.ttf", left, tamanho);
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(Utilitario.PadRightSpaces("Valor Líquido: ", 12) + Utilitario.PadLeftSpaces(" ", 3) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(vlLiq), 8)), "fonts/RobotoMono-Bold.ttf", left, tamanho);
                AdicionarConteudoImagem(receipt, "\n", "fonts/RobotoMono-Regular.ttf", left, tamanho);
            }

            // Each combined row adds the ticket total and the excess total for one payment form
            // and is printed when either is above zero. Example: cash of 100.00 from tickets and
            // 20.00 from excess prints 120.00. Labels are padded to 13 and amounts to 12.
            AdicionarConteudoImagem(receipt, "________________ _________", "fonts/RobotoMono-Regular.ttf", left, tamanho);
            if (fechamentoOperador.getTotalFechamentoDinheiro().getValor() > 0 || fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoDinheiro().getValor() > 0) {
                valor = "";
                valor = Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoDinheiro().getDescricao() + ": ", 13);
                valor += Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoDinheiro().getValor() + fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoDinheiro().getValor()), 12);
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(valor), "fonts/RobotoMono-Regular.ttf", left, tamanho);
            }
            if (fechamentoOperador.getTotalFechamentoVT().getValor() > 0 || fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoVT().getValor() > 0) {
                valor = "";
                valor = Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoVT().getDescricao() + ": ", 13);
                valor += Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoVT().getValor() + fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoVT().getValor()), 12);
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(valor), "fonts/RobotoMono-Regular.ttf", left, tamanho);
            }
            if (fechamentoOperador.getTotalFechamentoVoucher().getValor() > 0 || fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoVoucher().getValor() > 0) {
                valor = "";
                valor = Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoVoucher().getDescricao() + ": ", 13);
                valor += Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoVoucher().getValor() + fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoVoucher().getValor()), 12);
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(valor), "fonts/RobotoMono-Regular.ttf", left, tamanho);
            }
            if (fechamentoOperador.getTotalFechamentoCartao().getValor() > 0 || fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoCartao().getValor() > 0) {
                valor = "";
                valor = Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoCartao().getDescricao() + ": ", 13);
                valor += Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoCartao().getValor() + fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoCartao().getValor()), 12);
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(valor), "fonts/RobotoMono-Regular.ttf", left, tamanho);
            }
            if (fechamentoOperador.getTotalFechamentoCartaoDebito().getValor() > 0 || fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoCartaoDebito().getValor() > 0) {
                valor = "";
                valor = Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoCartaoDebito().getDescricao() + ": ", 13);
                valor += Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoCartaoDebito().getValor() + fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoCartaoDebito().getValor()), 12);
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(valor), "fonts/RobotoMono-Regular.ttf", left, tamanho);
            }
            if (fechamentoOperador.getTotalFechamentoCortesia().getValor() > 0 || fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoCortesia().getValor() > 0) {
                valor = "";
                valor = Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoCortesia().getDescricao() + ": ", 13);
                valor += Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoCortesia().getValor() + fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoCortesia().getValor()), 12);
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(valor), "fonts/RobotoMono-Regular.ttf", left, tamanho);
            }
            if (fechamentoOperador.getTotalFechamentoOtimo().getValor() > 0 || fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoOtimo().getValor() > 0) {
                valor = "";
                valor = Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoOtimo().getDescricao() + ": ", 13);
                valor += Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoOtimo().getValor() + fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoOtimo().getValor()), 12);
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(valor), "fonts/RobotoMono-Regular.ttf", left, tamanho);
            }
            if (fechamentoOperador.getTotalFechamentoPIX().getValor() > 0 || fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoPIX().getValor() > 0) {
                valor = "";
                valor = Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoPIX().getDescricao() + ": ", 13);
                valor += Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoPIX().getValor() + fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoPIX().getValor()), 12);
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(valor), "fonts/RobotoMono-Regular.ttf", left, tamanho);
            }
            // Grand total: the general ticket total plus the excess total, printed bold under the
            // excess total's description.
            valor = "";
            valor = Utilitario.PadRightSpaces(fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamento().getDescricao() + ": ", 13);
            valor += Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamento().getValor() + fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamento().getValor()), 12);
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(valor), "fonts/RobotoMono-Bold.ttf", left, tamanho);

            // Combined net is the ticket total less its commission plus the excess total less its
            // commission. Example at 10: 200.00 and 50.00 give 180.00 + 45.00 = 225.00.
            if (PassagemBO.operadorGetInstance().getComissao() > 0 && Utilitario.LeBoolean(context, "parametros", "ApurarComissaoExcessoBagagem", false)) {
                float vlCom = fechamentoOperador.getTotalFechamento().getValor() * PassagemBO.operadorGetInstance().getComissao() /100;
                float vlLiq = fechamentoOperador.getTotalFechamento().getValor() - vlCom;

                float vlComE = fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor() * PassagemBO.operadorGetInstance().getComissao() /100;
                vlLiq += fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor() - vlComE;

                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(Utilitario.PadRightSpaces("Valor Total Líquido: ", 13) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(vlLiq), 10)), "fonts/RobotoMono-Bold.ttf", left, tamanho);
            }
        }

        // Lists boardings not yet synchronized. Each one shows the series and number taken from
        // its key, then the key itself and the error message.
        if (fechamentoOperador.getListaPassageirosNotSync() != null) {
            AdicionarConteudoImagem(receipt, "\n", "fonts/RobotoMono-Regular.ttf", left, tamanho);
            AdicionarConteudoImagem(receipt, "Embarques nao sincronizados", "fonts/RobotoMono-Bold.ttf", center, tamanho);
            for (Passageiros p : fechamentoOperador.getListaPassageirosNotSync()) {
                AdicionarConteudoImagem(receipt, "\n", "fonts/RobotoMono-Regular.ttf", left, tamanho);
                // The BPe key is used when non-null and non-empty; otherwise the block key is
                // used.
                String chave = p.getChaveBPe() != null && !p.getChaveBPe().equals("") ? p.getChaveBPe() : p.getChaveBloco();
                try {
                    // Series and number are cut from fixed positions of the key. A key longer than
                    // 44 characters takes the series from index 22 up to 27 and the number from 27
                    // up to 36. Any other key takes 22 up to 25 and 25 up to 34. Leading zeros are
                    // stripped from both. A null or too-short key throws here; the catch skips
                    // only this line, and the key and reason still print.
                    AdicionarConteudoImagem(receipt, "Serie: " + chave.substring(22, (chave.length() > 44 ? 27 : 25)).replaceFirst("0*", "") + " Passagem: " + Utilitario.removeLeadingZeroes(chave.substring((chave.length() > 44 ? 27 : 25), (chave.length() > 44 ? 36 : 34))), "fonts/RobotoMono-Regular.ttf", left, tamanho);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                AdicionarConteudoImagem(receipt, "Chave: " + chave, "fonts/RobotoMono-Regular.ttf", left, tamanho);
                AdicionarConteudoImagem(receipt, "Motivo: " + p.getMsgErro(), "fonts/RobotoMono-Regular.ttf", left, tamanho);
            }
        }
        AdicionarConteudoImagem(receipt, "\n", "fonts/RobotoMono-Regular.ttf", left, tamanho);
        // The version comes from the caller here, not from preferences.
        AdicionarConteudoImagem(receipt, "Versao: " + versao, "fonts/RobotoMono-Regular.ttf", center, tamanho);

        try {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/PagSeguro.jpg");
            try (FileOutputStream saida = new FileOutputStream(file)) {
                receipt.build().compress(Bitmap.CompressFormat.JPEG, 100, saida);
            }
        } catch (Exception e) {
            // On a write failure the callback runs before the flag is cleared.
            e.printStackTrace();
            callback.onResponse(false);
            // PERMITEFECHAMENTO records whether the closing report printed. It is cleared on
            // failure and, after the wait returns, set from the result recorded by printFile.
            Utilitario.GravaBoolean(context, "FECHAMENTO", "PERMITEFECHAMENTO", false);
            return;
        }

        // Same worker-and-wait pattern as in Imprimir.
        try {
            Thread thread = new Thread(() -> {
                threadPrincipal = Thread.currentThread();
                printFile();
            });
            thread.start();

            synchronized (thread) {
                thread.wait();
            }
            // On this path the flag is stored before the callback runs, so code in the callback
            // can read the updated value.
            Utilitario.GravaBoolean(context, "FECHAMENTO", "PERMITEFECHAMENTO", impressaoConcluida);
            callback.onResponse(impressaoConcluida);
        } catch (Exception e) {
            // Any exception clears the flag and reports false.
            Utilitario.GravaBoolean(context, "FECHAMENTO", "PERMITEFECHAMENTO", false);
            callback.onResponse(false);
        }
    }

    /**
     * Prints the full trip map, or the locality summary when considerarLocalidades is true; no
     * result is reported.
     */
    @Override
    public void ImprimirMapaViagem(ManifestoPassageirosDocRetorno manifestoPassageiros, Boolean considerarLocalidades) {
        MontaManifestoPagSeguro(manifestoPassageiros, considerarLocalidades, false);
    }

    /**
     * Second summary model, with boarding and alighting counts per locality. The title still says
     * 'Resumido' because modelo2 is part of that condition.
     */
    public void ImprimirMapaViagemResumidoModelo2(ManifestoPassageirosDocRetorno manifestoPassageiros){
        MontaManifestoPagSeguro(manifestoPassageiros, false, true);
    }

    /**
     * Builds and prints the trip passenger map in one of three layouts, and modelo2 takes
     * precedence over considerarLocalidades. Unlike the other print methods, it has no callback
     * and drops any failure, so the caller never learns the print result.
     */
    public void MontaManifestoPagSeguro(ManifestoPassageirosDocRetorno manifestoPassageiros, Boolean considerarLocalidades, boolean modelo2) {
        ReceiptBuilder receipt = new ReceiptBuilder(650);
        receipt.setMargin(0, 0);
        AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(manifestoPassageiros.getManifestoPassageiros().getEmpresa()), "fonts/RobotoMono-Bold.ttf", center, 50);
        AdicionarConteudoImagem(receipt, "\n", "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, "Mapa de Viagem" + (considerarLocalidades || modelo2 ? " - Resumido" : ""), "fonts/RobotoMono-Bold.ttf", center, 50);
        if(modelo2){
            // Model 2 lists each locality's name, boardings, alightings and quantity.
            for(TotaisLocalidade totaisLocalidades : manifestoPassageiros.getManifestoPassageiros().getTotaisLocalidades()) {
                AdicionarConteudoImagem(receipt, "________________________________", "fonts/RobotoMono-Regular.ttf", left, tamanho);
                AdicionarConteudoImagem(receipt, "Origem: " + Utilitario.removerAcentos(totaisLocalidades.getLocalidade()), "fonts/RobotoMono-Regular.ttf", left, tamanho);
                AdicionarConteudoImagem(receipt, "Embarque: " + totaisLocalidades.getQtdEmbarque(), "fonts/RobotoMono-Regular.ttf", left, tamanho);
                AdicionarConteudoImagem(receipt, "Desembarque: " + totaisLocalidades.getQtdDesembarque(), "fonts/RobotoMono-Regular.ttf", left, tamanho);
                AdicionarConteudoImagem(receipt, "Quantidade: " + totaisLocalidades.getQtd(), "fonts/RobotoMono-Regular.ttf", left, tamanho);
            }
        }
        else if (considerarLocalidades) {
            // The locality summary lists origin, destination and quantity.
            for(TotaisLocalidade totaisLocalidades : manifestoPassageiros.getManifestoPassageiros().getTotaisLocalidades()) {
                AdicionarConteudoImagem(receipt, "___________________________", "fonts/RobotoMono-Regular.ttf", left, tamanho);
                AdicionarConteudoImagem(receipt, "Origem: " + Utilitario.removerAcentos(totaisLocalidades.getLocalidade()), "fonts/RobotoMono-Regular.ttf", left, tamanho);
                AdicionarConteudoImagem(receipt, "Destino: " + Utilitario.removerAcentos(totaisLocalidades.getDescDestino()), "fonts/RobotoMono-Regular.ttf", left, tamanho);
                AdicionarConteudoImagem(receipt, "Quantidade: " + totaisLocalidades.getQtd(), "fonts/RobotoMono-Regular.ttf", left, tamanho);
            }
        }
        else {
            // Full layout: the trip header, then one block per passenger.
            AdicionarConteudoImagem(receipt, "\n", "fonts/RobotoMono-Regular.ttf", left, tamanho);
            AdicionarConteudoImagem(receipt, "Agencia: " + manifestoPassageiros.getManifestoPassageiros().getAgencia(), "fonts/RobotoMono-Regular.ttf", left, tamanho);
            AdicionarConteudoImagem(receipt, "Linha: " + manifestoPassageiros.getManifestoPassageiros().getLinha(), "fonts/RobotoMono-Regular.ttf", left, tamanho);
            AdicionarConteudoImagem(receipt, "Data: " + Utilitario.FormataData(manifestoPassageiros.getManifestoPassageiros().getData()) + " " + manifestoPassageiros.getManifestoPassageiros().getHora(), "fonts/RobotoMono-Regular.ttf", left, tamanho);
            AdicionarConteudoImagem(receipt, "Carro: " + manifestoPassageiros.getManifestoPassageiros().getCarro(), "fonts/RobotoMono-Regular.ttf", left, tamanho);
            // Each passenger block shows name, document, seat, series, ticket number, boarding
            // point and alighting point.
            for(Passageiro passageiro : manifestoPassageiros.getManifestoPassageiros().getPassageiros()) {
                AdicionarConteudoImagem(receipt, "___________________________", "fonts/RobotoMono-Regular.ttf", left, tamanho);
                AdicionarConteudoImagem(receipt, "Nome: " + Utilitario.removerAcentos(passageiro.getNome()), "fonts/RobotoMono-Regular.ttf", left, tamanho);
                AdicionarConteudoImagem(receipt, "Doc: " + passageiro.getDocumento() + " - Poltrona: " + passageiro.getPoltrona(), "fonts/RobotoMono-Regular.ttf", left, tamanho);
                AdicionarConteudoImagem(receipt, "Série: " + passageiro.getSerie()+ " - Passagem: " + passageiro.getNumPassagem(), "fonts/RobotoMono-Regular.ttf", left, tamanho);
                AdicionarConteudoImagem(receipt, "Emb: " + passageiro.getEmbarque(), "fonts/RobotoMono-Regular.ttf", left, tamanho);
                AdicionarConteudoImagem(receipt, "Desemb: " + passageiro.getDesembarque(), "fonts/RobotoMono-Regular.ttf", left, tamanho);

                // With 'infoAdicionaisMapaViagem' on, each passenger also shows the sale date and
                // time, the selling operator and the amount paid.
                if (Utilitario.LeBoolean(context, "parametros", "infoAdicionaisMapaViagem", false)) {
                    AdicionarConteudoImagem(receipt, "Data/Hora: " + Utilitario.FormataData(passageiro.getDataVenda()) + " " + passageiro.getHoraVenda(), "fonts/RobotoMono-Regular.ttf", left, tamanho);
                    AdicionarConteudoImagem(receipt, "Operador: " + Utilitario.removerAcentos(passageiro.getOperadorVenda()), "fonts/RobotoMono-Regular.ttf", left, tamanho);
                    AdicionarConteudoImagem(receipt, "Valor: " +  Utilitario.FormataValor(passageiro.getValorPago(), false), "fonts/RobotoMono-Regular.ttf", left, tamanho);
                }
            }
        }
        AdicionarConteudoImagem(receipt, "\n", "fonts/RobotoMono-Regular.ttf", left, tamanho);
        // The total is the size of the passenger list in all three layouts, including the summary
        // ones that do not list passengers.
        AdicionarConteudoImagem(receipt, "Total Passageiro: " + manifestoPassageiros.getManifestoPassageiros().getPassageiros().size(), "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, "\n", "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("Versão: " + Utilitario.LeString(context, "NUMERACAO", "VERSAO", "")), "fonts/RobotoMono-Regular.ttf", center, tamanho);

        // Unlike the other print methods, a write failure here is only logged, and the print step
        // still runs against the same path.
        try {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/PagSeguro.jpg");
            try (FileOutputStream saida = new FileOutputStream(file)) {
                receipt.build().compress(Bitmap.CompressFormat.JPEG, 100, saida);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any exception from starting or waiting is discarded, and nothing is reported.
        try {
            Thread thread = new Thread(() -> {
                threadPrincipal = Thread.currentThread();
                printFile();
            });

            thread.start();

            synchronized (thread) {
                thread.wait();
            }
        } catch (Exception ignored){}
    }


    /**
     * Prints the non-fiscal boarding coupon: establishment header, trip, passenger type, values
     * including ICMS, payment, passenger and boarding status, and agent. It ends with messages,
     * the document number, the print time and QR codes. The callback receives false on a write
     * failure or exception, and otherwise the stored print result.
     */
    @Override
    public void ImprimirCupomEmbarque(ImprimirCupomEmbarqueCallback impressaoCallback) {
        List<ListaPassagem> listaPassagem = passagem.getListaPassagem();
        Boolean imprimiu = false;
        ListaPassagem p = listaPassagem.get(0);

        ReceiptBuilder receipt = new ReceiptBuilder(650);
        receipt.setMargin(0, 0);
        // The coupon opens with two fixed titles, one for the boarding coupon and one for the
        // non-fiscal status.
        AdicionarConteudoImagem(receipt, "CUPOM EMBARQUE", "fonts/RobotoMono-Bold.ttf", center, tamanho);
        AdicionarConteudoImagem(receipt, "CUPOM NAO FISCAL", "fonts/RobotoMono-Bold.ttf", center, tamanho);

        if (Utilitario.LeBoolean(context, "parametros", "estabEmissor", false)) {
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(p.getDadosEstabelecimento().getRazaoSocial()), "fonts/RobotoMono-Bold.ttf", center, 50);
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(p.getDadosEstabelecimento().getCnpj())), "fonts/RobotoMono-Regular.ttf", center, tamanho);
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("I.E.: " + p.getDadosEstabelecimento().getIEstadual()), "fonts/RobotoMono-Regular.ttf", center, tamanho);
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(p.getDadosEstabelecimento().getEndereco() + ", " + p.getDadosEstabelecimento().getNumero()), "fonts/RobotoMono-Regular.ttf", center, tamanho);
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(p.getDadosEstabelecimento().getBairro() + " " + p.getDadosEstabelecimento().getNomeCidade() + "-" + p.getDadosEstabelecimento().getUf()), "fonts/RobotoMono-Regular.ttf", center, tamanho);
        }

        AdicionarConteudoImagem(receipt, "_ _ _ _ _ _ _ _ _ _ _ _ _ _", "fonts/RobotoMono-Regular.ttf", left, tamanho);

        // Header block: the ticket's establishment when authorization data exists, otherwise the
        // local establishment from the database, otherwise the ticket's establishment again.
        // Unlike Imprimir, neither the issuer data nor the company data is used here.
        if (dadosEmissao != null){
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(p.getDadosEstabelecimento().getRazaoSocial()), "fonts/RobotoMono-Bold.ttf", center, 50);
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(p.getDadosEstabelecimento().getCnpj())), "fonts/RobotoMono-Regular.ttf", center, tamanho);
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("I.E.: " + p.getDadosEstabelecimento().getIEstadual()), "fonts/RobotoMono-Regular.ttf", center, tamanho);
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(p.getDadosEstabelecimento().getEndereco() + ", " + p.getDadosEstabelecimento().getNumero()), "fonts/RobotoMono-Regular.ttf", center, tamanho);
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(p.getDadosEstabelecimento().getBairro() + " " + p.getDadosEstabelecimento().getNomeCidade() + "-" + p.getDadosEstabelecimento().getUf()), "fonts/RobotoMono-Regular.ttf", center, tamanho);
        } else {
            DadosEstabelecimento estab;
            estab = estabelecimentosDAO.retornaEstabelecimento(Utilitario.LeInteiro(context, "Estabelecimento", "idEstabelecimentoLinha", PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento()));
            if (estab != null){
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(estab.getRazaoSocial()), "fonts/RobotoMono-Bold.ttf", center, 50);
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(estab.getCnpj())), "fonts/RobotoMono-Regular.ttf", center, tamanho);
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("I.E.: " + estab.getIEstadual()), "fonts/RobotoMono-Regular.ttf", center, tamanho);
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(estab.getEndereco() + ", " + estab.getNumero()), "fonts/RobotoMono-Regular.ttf", center, tamanho);
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(estab.getBairro() + " " + estab.getNomeCidade() + "-" + estab.getUf()), "fonts/RobotoMono-Regular.ttf", center, tamanho);
            } else {
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(p.getDadosEstabelecimento().getRazaoSocial()), "fonts/RobotoMono-Bold.ttf", center, 50);
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(p.getDadosEstabelecimento().getCnpj())), "fonts/RobotoMono-Regular.ttf", center, tamanho);
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("I.E.: " + p.getDadosEstabelecimento().getIEstadual()), "fonts/RobotoMono-Regular.ttf", center, tamanho);
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(p.getDadosEstabelecimento().getEndereco() + ", " + p.getDadosEstabelecimento().getNumero()), "fonts/RobotoMono-Regular.ttf", center, tamanho);
                AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(p.getDadosEstabelecimento().getBairro() + " " + p.getDadosEstabelecimento().getNomeCidade() + "-" + p.getDadosEstabelecimento().getUf()), "fonts/RobotoMono-Regular.ttf", center, tamanho);
            }
        }

        AdicionarConteudoImagem(receipt, "_ _ _ _ _ _ _ _ _ _ _ _ _ _", "fonts/RobotoMono-Regular.ttf", left, tamanho);
        // The sale date is printed as the ticket holds it, without formatting.
        AdicionarConteudoImagem(receipt, "Data Venda: " + p.getDataVenda(), "fonts/RobotoMono-Regular.ttf", center, tamanho);
        // The 'Prefixo' line shows the line id.
        AdicionarConteudoImagem(receipt, "Prefixo: " + p.getIdLinha(), "fonts/RobotoMono-Regular.ttf", center, tamanho);
        AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("Linha: " + p.getNomeLinha()), "fonts/RobotoMono-Regular.ttf", center, tamanho);

        // For the highlighted trip lines, size 45 wraps at 22 characters instead of 27.
        if (destacarInformacaoImpressao) {
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("Origem: " + p.getCodigoOrigem() + "-" + p.getOrigem() + " UF: " + p.getUfOrigem()), "fonts/RobotoMono-Regular.ttf", center, 45);
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("Destino: " + p.getCodigoDestino() + "-" + p.getDestino() + " UF: " + p.getUfDestino()), "fonts/RobotoMono-Regular.ttf", center, 45);
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("Data Viagem:"), "fonts/RobotoMono-Bold.ttf", center, 45);
            AdicionarConteudoImagem(receipt, Utilitario.FormataData(p.getDataPartida()) + " " + "Horário: " + Utilitario.FormataHora(p.getHoraPartida()), "fonts/RobotoMono-Bold.ttf", center, 45);
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("Poltrona: " + (p.getPoltrona() == 99 ? "" : p.getPoltrona())), "fonts/RobotoMono-Bold.ttf", center, 45);
        } else {
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("Origem: " + p.getCodigoOrigem() + "-" + p.getOrigem() + " UF: " + p.getUfOrigem()), "fonts/RobotoMono-Regular.ttf", center, tamanho);
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("Destino: " + p.getCodigoDestino() + "-" + p.getDestino() + " UF: " + p.getUfDestino()), "fonts/RobotoMono-Regular.ttf", center, tamanho);
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("Data Viagem:"), "fonts/RobotoMono-Bold.ttf", center, tamanho);
            AdicionarConteudoImagem(receipt, Utilitario.FormataData(p.getDataPartida()) + " " + "Horário: " + Utilitario.FormataHora(p.getHoraPartida()), "fonts/RobotoMono-Bold.ttf", center, tamanho);
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("Poltrona: " + (p.getPoltrona() == 99 ? "" : p.getPoltrona())), "fonts/RobotoMono-Bold.ttf", center, tamanho);
        }

        // The service type is printed at size 45 whatever the highlight setting.
        AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(Utilitario.retornaDescTipoServico(p.getTipoServico())), "fonts/RobotoMono-Bold.ttf", center, 45);

        double desconto = p.getDesconto() == null ? 0 : p.getDesconto();

        String tipoDesc = "";
        // Type labels differ from Imprimir's table for codes 14 to 17. Here 15 is 'Profissional em
        // Deslocamento', 16 'Profissional da Empresa', 17 'Acordo Coletivo' and 14 'Outros'.
        // Unlisted codes leave the label empty.
        switch (p.getTipoPassageiro()) {
            case 1:
                tipoDesc = "Idoso";
                break;
            case 2:
                tipoDesc = "Deficiente";
                break;
            case 3:
                tipoDesc = "Criança";
                break;
            case 4:
            case 5:
            case 15:
                tipoDesc = "Profissional em Deslocamento";
                break;
            case 9:
            case 12:
            case 20:
                tipoDesc = "Estudante";
                break;
            case 10:
            case 11:
                tipoDesc = "Jovem";
                break;
            case 16:
                tipoDesc = "Profissional da Empresa";
                break;
            case 17:
                tipoDesc = "Acordo Coletivo";
                break;
            case 13:
                tipoDesc = "Animal Domestico";
                break;
            case 8:
                tipoDesc = "Outros";
                break;
            case 14:
                tipoDesc = "Outros";
                break;
            case 19:
                tipoDesc = "Aposentado Pensionista";
                break;
            case 21:
                tipoDesc = "VT";
                break;
            case 22:
                tipoDesc = "Militar Forcas Armadas";
                break;
            case 23:
                tipoDesc = "Oficial de Justiça";
                break;
            case 0:
                if (desconto > 0)
                    tipoDesc = "Tarifa Promocional";
                break;
        }

        // Trip type 1 prints 'Extra'; null or any other value prints 'Normal'.
        if (p.getTipoViagem() != null && p.getTipoViagem() == 1)
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("Tipo Viagem: Extra"), "fonts/RobotoMono-Regular.ttf", center, tamanho);
        else
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("Tipo Viagem: Normal"), "fonts/RobotoMono-Regular.ttf", center, tamanho);

        // Unlike Imprimir, the type line is printed even when the label is empty.
        AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(" Tipo Pas.: " + tipoDesc), "fonts/RobotoMono-Regular.ttf", center, tamanho);
        AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("Serie: " + p.getSerieBloco() + " Bilhete: " + p.getNumPassagem()), "fonts/RobotoMono-Regular.ttf", center, tamanho);
        // A null discount reason prints as empty text.
        AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("Motivo Desc.: " + (p.getMotivoDesconto() == null ? "" : p.getMotivoDesconto())), "fonts/RobotoMono-Regular.ttf", center, tamanho);

        double valorTarifa, pedagio, taxaEmbarque, seguro, outros, valorSemDesconto;
        valorTarifa = p.getValorTarifa() == null ? 0 : p.getValorTarifa();
        pedagio = p.getPedagio() == null ? 0 : p.getPedagio();
        taxaEmbarque = p.getTaxaEmbarque() == null ? 0 : p.getTaxaEmbarque();
        seguro = p.getSeguro() == null ? 0 : p.getSeguro();
        outros = p.getExecessoBagagem() == null ? 0 : p.getExecessoBagagem();
        outros += p.getAcrescimo() == null ? 0 : p.getAcrescimo();
        outros += p.getOutros() == null ? 0 : p.getOutros();

        // With no ICMS value, the text is the currency prefix followed by '0.00'. Otherwise it is
        // the formatted value with the rate and a percent sign in parentheses.
        String icms = p.getValorIcms() == null ? context.getString(R.string.prefixo) + "0.00" :
                Utilitario.FormataValor(p.getValorIcms()) + " (" + p.getAliquotaIcms() + "%)";

        AdicionarConteudoImagem(receipt, "_ _ _ _ _ _ _ _ _ _ _ _ _ _", "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, "Tarifa: " + Utilitario.FormataValor(valorTarifa), "fonts/RobotoMono-Regular.ttf", center, tamanho);
        AdicionarConteudoImagem(receipt, "Desconto: " + Utilitario.FormataValor(desconto), "fonts/RobotoMono-Regular.ttf", center, tamanho);
        AdicionarConteudoImagem(receipt, "ICMS: " + icms, "fonts/RobotoMono-Regular.ttf", center, tamanho);
        AdicionarConteudoImagem(receipt, "Pedagio: " + Utilitario.FormataValor(pedagio), "fonts/RobotoMono-Regular.ttf", center, tamanho);
        AdicionarConteudoImagem(receipt, "Taxa Embarq.: " + Utilitario.FormataValor(taxaEmbarque), "fonts/RobotoMono-Regular.ttf", center, tamanho);
        AdicionarConteudoImagem(receipt, "Outros: " + Utilitario.FormataValor(outros), "fonts/RobotoMono-Regular.ttf", center, tamanho);

        // The total is all components, insurance included, minus the discount; insurance has no
        // line of its own in this layout. Example: 50.00 + 2.50 + 3.00 + 0 + 1.50 - 7.00 = 50.00.
        valorSemDesconto = valorTarifa + pedagio + taxaEmbarque + seguro + outros;
        AdicionarConteudoImagem(receipt, "Valor Total: " + Utilitario.FormataValor(valorSemDesconto - desconto), "fonts/RobotoMono-Regular.ttf", center, tamanho);

        AdicionarConteudoImagem(receipt, "_ _ _ _ _ _ _ _ _ _ _ _ _ _", "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, "Forma de Pagamento", "fonts/RobotoMono-Bold.ttf", center, tamanho);
        // The first payment form always prints; the second only when its amount is non-null and
        // above zero.
        AdicionarConteudoImagem(receipt, p.getFormaPgto() + ": " + Utilitario.FormataValor(p.getValorPgto(), false), "fonts/RobotoMono-Regular.ttf", center, tamanho);
        if (p.getValorPgto2() != null && p.getValorPgto2() > 0.00)
            AdicionarConteudoImagem(receipt, p.getFormaPgto2().toString() + ": " + Utilitario.FormataValor(p.getValorPgto2(), false), "fonts/RobotoMono-Regular.ttf", center, tamanho);
        AdicionarConteudoImagem(receipt, "_ _ _ _ _ _ _ _ _ _ _ _ _ _", "fonts/RobotoMono-Regular.ttf", left, tamanho);

        if (p.getNomeCliente() != null && !p.getNomeCliente().equals("")) {
            // The boarding status comes from the 'naoEmbarque' preference: on prints 'NÃO
            // EMBARQUE', off prints 'EMBARCADO'. Name and CPF are printed without accent removal
            // or CPF formatting.
            AdicionarConteudoImagem(receipt, "Passageiro: " + p.getNomeCliente() + " - " + (Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "naoEmbarque", false) ? "NÃO EMBARQUE" : "EMBARCADO"), "fonts/RobotoMono-Regular.ttf", center, tamanho);
            AdicionarConteudoImagem(receipt, "Documento: " + p.getDocCliente(), "fonts/RobotoMono-Regular.ttf", center, tamanho);

            if (p.getCpfCliente() != null && !p.getCpfCliente().equals(""))
                AdicionarConteudoImagem(receipt, context.getString(R.string.cpf) +  ": " + p.getCpfCliente(), "fonts/RobotoMono-Regular.ttf", center, tamanho);
        } else
            AdicionarConteudoImagem(receipt, "Passageiro não identificado", "fonts/RobotoMono-Regular.ttf", center, tamanho);
        AdicionarConteudoImagem(receipt, "Agente: " + PassagemBO.operadorGetInstance().getNome(), "fonts/RobotoMono-Regular.ttf", center, tamanho);

        // The tax message is printed whenever present; the spacer before it is added only when the
        // tax total is above zero.
        if (p.getImpostosAproximados() != null && p.getImpostosAproximados().getMsgInpostoAprox() != null) {
            if (p.getImpostosAproximados().getImpostoTotal() > 0)
                AdicionarConteudoImagem(receipt, "\n", "fonts/RobotoMono-Bold.ttf", left, tamanho);

            AdicionarConteudoImagem(receipt, p.getImpostosAproximados().getMsgInpostoAprox() + " Fonte: " + p.getImpostosAproximados().getFonte(), "fonts/RobotoMono-Regular.ttf", center, tamanho);

        }

        AdicionarConteudoImagem(receipt, "\n", "fonts/RobotoMono-Bold.ttf", left, tamanho);

        // The number is printed without zero padding, unlike in Imprimir.
        AdicionarConteudoImagem(receipt, (blocoEletronico ? "Bilhete: " : "BPe nº ") + p.getNumPassagem() + " Série: " + p.getSerieBloco(), "fonts/RobotoMono-Regular.ttf", center, tamanho);
        // The current device time is printed, so a reprint shows when it was reprinted.
        AdicionarConteudoImagem(receipt, Utilitario.FormataDataHora(Utilitario.DataHoraAtual()), "fonts/RobotoMono-Regular.ttf", center, tamanho);

        AdicionarConteudoImagem(receipt, "\n", "fonts/RobotoMono-Bold.ttf", left, tamanho);
        if (p.getTipoPassageiro() == 1 || p.getTipoPassageiro() == 2)
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("O beneficiário de gratuidade deve comparecer ao ponto de embarque até 30(trinta) minutos antes da hora marcada para o início da viagem"), "fonts/RobotoMono-Bold.ttf", center, tamanho);

        if (p.getMensagem1() != null && !p.getMensagem1().isEmpty())
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(p.getMensagem1()), "fonts/RobotoMono-Regular.ttf", center, tamanho);

        if (p.getMensagem2() != null && !p.getMensagem2().isEmpty())
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(p.getMensagem2()), "fonts/RobotoMono-Regular.ttf", center, tamanho);

        if (p.getMensagem3() != null && !p.getMensagem3().isEmpty())
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(p.getMensagem3()), "fonts/RobotoMono-Regular.ttf", center, tamanho);

        AdicionarConteudoImagem(receipt, "\n", "fonts/RobotoMono-Bold.ttf", left, tamanho);
        // QR codes follow the same rules as in Imprimir: the authorization payload when present,
        // otherwise the block key or the state QR address with key and environment. The Monitriip
        // QR is added when that preference is on.
        if (dadosEmissao != null){
            Bitmap bitmap = QRCodeUtil.encodeAsBitmap(dadosEmissao.getQrCode(), 512, 512);
            receipt.setAlign(center).addParagraph().addImage(bitmap);

            if (Utilitario.LeBoolean(context, "parametros", "qrCodeMonitriip", false)) {
                AdicionarConteudoImagem(receipt, "\n", "fonts/RobotoMono-Regular.ttf", left, tamanho);
                AdicionarConteudoImagem(receipt, "LOG MONITRIIP", "fonts/RobotoMono-Bold.ttf", center, tamanho);
                String codMonK = Utilitario.geraChaveMonitriip(p.getNumPassagem(), p.getCodigoLinha(), p.getDataPartida(), p.getHoraPartida(), p.getCodigoDesconto(), p.getValorTarifa(), p.getPercDesconto(), 0, p.getCodigoOrigem(), p.getCodigoDestino());
                Bitmap bitmapMonitriip = QRCodeUtil.encodeAsBitmap(dadosEmissao.getChave() + codMonK, 512, 512);
                receipt.setAlign(center).addParagraph().addImage(bitmapMonitriip);
            }
        } else {
            Bitmap bitmap = QRCodeUtil.encodeAsBitmap((blocoEletronico ? p.getChaveBloco() : Utilitario.CaminhoBPe(p.getDadosEstabelecimento().getUf(), TipoCaminhoBPe.QrCode, PassagemBO.parametrosaGetInstance().getAmbienteProducao()) + "chBPe=" + p.getChaveBPe() + "&tpAmb=" + PassagemBO.parametrosaGetInstance().getAmbienteProducao()), 512, 512);
            receipt.setAlign(center).addParagraph().addImage(bitmap);

            if (Utilitario.LeBoolean(context, "parametros", "qrCodeMonitriip", false)) {
                AdicionarConteudoImagem(receipt, "\n", "fonts/RobotoMono-Regular.ttf", left, tamanho);
                AdicionarConteudoImagem(receipt, "LOG MONITRIIP", "fonts/RobotoMono-Bold.ttf", center, tamanho);
                String codMonK = Utilitario.geraChaveMonitriip(p.getNumPassagem(), p.getCodigoLinha(), p.getDataPartida(), p.getHoraPartida(), p.getCodigoDesconto(), p.getValorTarifa(), p.getPercDesconto(), 0, p.getCodigoOrigem(), p.getCodigoDestino());
                Bitmap bitmapMonitriip = QRCodeUtil.encodeAsBitmap(p.getChaveBPe() + codMonK, 512, 512);
                receipt.setAlign(center).addParagraph().addImage(bitmapMonitriip);
            }
        }

        // The reprint notice reads 'Cupom reimpresso' in both coupon layouts.
        if (reimpressao) {
            AdicionarConteudoImagem(receipt, "\n", "fonts/RobotoMono-Regular.ttf", left, tamanho);
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("Cupom reimpresso"), "fonts/RobotoMono-Bold.ttf", center, tamanho);
        }

        // Written to the same fixed path and printed with the same worker pattern as the other
        // methods.
        try {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/PagSeguro.jpg");
            try (FileOutputStream saida = new FileOutputStream(file)) {
                receipt.build().compress(Bitmap.CompressFormat.JPEG, 100, saida);
            }
        } catch (Exception e) {
            e.printStackTrace();
            impressaoCallback.onResponse(imprimiu);
            return;
        }

        try {
            Thread thread = new Thread(() -> {
                threadPrincipal = Thread.currentThread();
                printFile();
            });

            thread.start();

            synchronized (thread) {
                thread.wait();
            }
            imprimiu = impressaoConcluida;
            impressaoCallback.onResponse(imprimiu);
        } catch (Exception e) {
            impressaoCallback.onResponse(imprimiu);
        }

    }

    /**
     * Prints the short boarding coupon: series and number, departure and emission dates, line,
     * value breakdown, passenger, origin and destination, seat, agency and agent. The callback
     * receives false on a write failure or exception, and otherwise the stored print result.
     */
    @Override
    public void ImprimirCupomEmbarqueResumido(ImprimirCupomEmbarqueResumidoCallback impressaoCallback) {
        List<ListaPassagem> listaPassagem = passagem.getListaPassagem();
        Boolean imprimiu = false;
        ListaPassagem p = listaPassagem.get(0);

        ReceiptBuilder receipt = new ReceiptBuilder(650);
        receipt.setMargin(0, 0);
        AdicionarConteudoImagem(receipt, "CUPOM EMBARQUE", "fonts/RobotoMono-Bold.ttf", center, tamanho);
        AdicionarConteudoImagem(receipt, "CUPOM NAO FISCAL", "fonts/RobotoMono-Bold.ttf", center, tamanho);
        // Series and ticket number come first in this short layout, without padding.
        AdicionarConteudoImagem(receipt, "Serie: " + p.getSerieBloco() + " Bilhete: " + p.getNumPassagem(), "fonts/RobotoMono-Regular.ttf", center, tamanho);
        AdicionarConteudoImagem(receipt, "Data Viagem: " + Utilitario.FormataData(p.getDataPartida()) + " " + Utilitario.FormataHora(p.getHoraPartida()), "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, "Data Emissao: " + Utilitario.FormataDataHora(Utilitario.DataHoraAtual()), "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, "Prefixo: " + p.getIdLinha(), "fonts/RobotoMono-Regular.ttf", center, tamanho);
        AdicionarConteudoImagem(receipt, "Linha: " + p.getNomeLinha(), "fonts/RobotoMono-Regular.ttf", center, tamanho);

        // Same null-to-zero rule as the other layouts, unboxed with doubleValue.
        double valorTarifa, pedagio, taxaEmbarque, seguro, outros, valorSemDesconto, desconto;
        valorTarifa = p.getValorTarifa() == null ? 0 : p.getValorTarifa().doubleValue();
        pedagio = p.getPedagio() == null ? 0 : p.getPedagio().doubleValue();
        taxaEmbarque = p.getTaxaEmbarque() == null ? 0 : p.getTaxaEmbarque().doubleValue();
        seguro = p.getSeguro() == null ? 0 : p.getSeguro().doubleValue();
        outros = p.getExecessoBagagem() == null ? 0 : p.getExecessoBagagem().doubleValue();
        outros += p.getAcrescimo() == null ? 0 : p.getAcrescimo().doubleValue();
        outros += p.getOutros() == null ? 0 : p.getOutros().doubleValue();

        desconto = p.getDesconto() == null ? 0 : p.getDesconto().doubleValue();

        valorSemDesconto = valorTarifa + pedagio + taxaEmbarque + seguro + outros;
        // Example: tariff 40.00, boarding fee 4.00, toll 1.00, no insurance or other charges and a
        // 5.00 discount give 45.00 gross and a total of 40.00.
        double valorTotal = valorSemDesconto - desconto;
        AdicionarConteudoImagem(receipt, "Tarifa: " + Utilitario.FormataValor(valorTarifa), "fonts/RobotoMono-Regular.ttf", center, tamanho);
        AdicionarConteudoImagem(receipt, "Taxa Embarque: " + Utilitario.FormataValor(taxaEmbarque), "fonts/RobotoMono-Regular.ttf", center, tamanho);
        AdicionarConteudoImagem(receipt, "Pedágio: " + Utilitario.FormataValor(pedagio), "fonts/RobotoMono-Regular.ttf", center, tamanho);
        AdicionarConteudoImagem(receipt, "Seguro: " + Utilitario.FormataValor(seguro), "fonts/RobotoMono-Regular.ttf", center, tamanho);
        AdicionarConteudoImagem(receipt, "Outros: " + Utilitario.FormataValor(outros), "fonts/RobotoMono-Regular.ttf", center, tamanho);
        AdicionarConteudoImagem(receipt, "Desconto: " + Utilitario.FormataValor(desconto), "fonts/RobotoMono-Regular.ttf", center, tamanho);
        AdicionarConteudoImagem(receipt, "Total: " + Utilitario.FormataValor(valorTotal), "fonts/RobotoMono-Regular.ttf", center, tamanho);

        if (p.getNomeCliente() != null && !p.getNomeCliente().equals(""))
            AdicionarConteudoImagem(receipt, "Passageiro: " + p.getNomeCliente(), "fonts/RobotoMono-Regular.ttf", center, tamanho);
        else
            AdicionarConteudoImagem(receipt, "Passageiro nao identificado", "fonts/RobotoMono-Regular.ttf", center, tamanho);


        AdicionarConteudoImagem(receipt, "Origem: " + p.getCodigoOrigem() + " - " + p.getOrigem(), "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, "Destino: " + p.getCodigoDestino() + " - " + p.getDestino(), "fonts/RobotoMono-Regular.ttf", left, tamanho);
        // The seat is printed as it is, so 99 shows as 99 here, unlike in the layouts that blank
        // it.
        AdicionarConteudoImagem(receipt, "Poltrona: " + p.getPoltrona(), "fonts/RobotoMono-Regular.ttf", center, tamanho);

        DadosEstabelecimento estab;
        estab = estabelecimentosDAO.retornaEstabelecimento(Utilitario.LeInteiro(context, "Estabelecimento", "idEstabelecimentoLinha", PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento()));

        // The agency is the local establishment's trade name, or the operator company's when the
        // lookup returns null.
        if(estab != null)
            AdicionarConteudoImagem(receipt, "Agência: " + estab.getNomeFantasia(), "fonts/RobotoMono-Regular.ttf", left, tamanho);
        else
            AdicionarConteudoImagem(receipt, "Agência: " + PassagemBO.operadorGetInstance().getEmpresaXml().getNomeFantasia(), "fonts/RobotoMono-Regular.ttf", left, tamanho);

        AdicionarConteudoImagem(receipt, "Agente: " + PassagemBO.operadorGetInstance().getNome(), "fonts/RobotoMono-Regular.ttf", center, tamanho);

        if (reimpressao) {
            AdicionarConteudoImagem(receipt, "\n", "fonts/RobotoMono-Regular.ttf", left, tamanho);
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("Cupom reimpresso"), "fonts/RobotoMono-Bold.ttf", center, tamanho);
        }

        try {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/PagSeguro.jpg");
            try (FileOutputStream saida = new FileOutputStream(file)) {
                receipt.build().compress(Bitmap.CompressFormat.JPEG, 100, saida);
            }
        } catch (Exception e){
            e.printStackTrace();
            impressaoCallback.onResponse(imprimiu);
            return;
        }

        try {
            Thread thread = new Thread(() -> {
                threadPrincipal = Thread.currentThread();
                printFile();
            });

            thread.start();

            synchronized (thread) {
                thread.wait();
            }
            imprimiu = impressaoConcluida;
            impressaoCallback.onResponse(imprimiu);
        } catch (Exception e){
            impressaoCallback.onResponse(imprimiu);
        }
    }

    /**
     * Prints the excess-baggage receipt from excessoBagagens, so the instance must come from the
     * baggage constructor. The company header comes first, then the local establishment when
     * found, then emission time, agent, trip, event and linked ticket data, volume, value and
     * payment form. The callback receives false on a write failure or exception, otherwise the
     * stored result, and always an empty second argument.
     */
    @Override
    public void ImprimirExcessoBagagem(ImprimirCallback impressaoCallback) {
        ReceiptBuilder receipt = new ReceiptBuilder(650);
        Boolean imprimiu = false;

        receipt.setMargin(0,0);
        // The company header uses the trade name and puts CNPJ and state registration on one line;
        // the CNPJ has no label here.
        AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getNomeFantasia()), "fonts/RobotoMono-Bold.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(Utilitario.FormataCNPJ(PassagemBO.operadorGetInstance().getEmpresaXml().getCnpj())) + "  " + Utilitario.removerAcentos("I.E.: " + PassagemBO.operadorGetInstance().getEmpresaXml().getIEstadual()), "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getEndereco() + ", " + PassagemBO.operadorGetInstance().getEmpresaXml().getNumero()) + " " + Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getBairro()), "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getNomeCidade() + "-" + PassagemBO.operadorGetInstance().getEmpresaXml().getUf()), "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, Utilitario.removerAcentos("Fone: " +  PassagemBO.operadorGetInstance().getEmpresaXml().getTelefone()), "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, "\n", "fonts/RobotoMono-Regular.ttf", left, tamanho);
        DadosEstabelecimento estab;
        estab = estabelecimentosDAO.retornaEstabelecimento(Utilitario.LeInteiro(context, "Estabelecimento", "idEstabelecimentoLinha", PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento()));
        if (estab != null){
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(Utilitario.FormataCNPJ(estab.getCnpj())) + " " + Utilitario.removerAcentos(estab.getNomeFantasia()), "fonts/RobotoMono-Bold.ttf", left, tamanho);
            AdicionarConteudoImagem(receipt, Utilitario.removerAcentos(estab.getEndereco() + ", " + estab.getNumero()) + " " + Utilitario.removerAcentos(estab.getBairro()), "fonts/RobotoMono-Regular.ttf", left, tamanho);
            AdicionarConteudoImagem(receipt, "\n", "fonts/RobotoMono-Regular.ttf", left, tamanho);
        }

        AdicionarConteudoImagem(receipt, "Emissao: " + Utilitario.FormataDataHora(Utilitario.DataHoraAtual()), "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, "Agente: " + PassagemBO.operadorGetInstance().getNome(), "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, "\n", "fonts/RobotoMono-Regular.ttf", left, tamanho);
        // Trip and passenger data are read from excessoBagagens; seat 99 is printed blank, as in
        // the ticket layout.
        AdicionarConteudoImagem(receipt, "Origem: " + excessoBagagens.getDescOrigem() + " (" + excessoBagagens.getUfOrigem() + ")", "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, "Destino: " + excessoBagagens.getDescDestino() + " (" + excessoBagagens.getUfDestino() + ")", "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, "Prefixo: " + excessoBagagens.getIdLinha(), "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, "Linha: " + excessoBagagens.getNomeLinha() + " (" + excessoBagagens.getTipoCarro() + ")", "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, "Data: " + Utilitario.FormataData(excessoBagagens.getDataPartida()) + " Horario: " + Utilitario.FormataHora(excessoBagagens.getHoraPartida()), "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, "Poltrona: " + (excessoBagagens.getPoltrona() == 99 ? "" : excessoBagagens.getPoltrona()), "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, "Passageiro: " + excessoBagagens.getNomeCliente(), "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, "\n", "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, "Evento", "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, "Descricao: Excesso Bagagem", "fonts/RobotoMono-Regular.ttf", left, tamanho);
        // A positive excess id is printed as the number; zero or a negative id prints the
        // contingency label.
        if (excessoBagagens.getIdExcesso() > 0)
            AdicionarConteudoImagem(receipt, "Numero: " + excessoBagagens.getIdExcesso(), "fonts/RobotoMono-Regular.ttf", left, tamanho);
        else
            AdicionarConteudoImagem(receipt, "Numero: Contigencia", "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, "Vinculado ao BP-e: ", "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, "Serie: " + excessoBagagens.getSerieBloco(), "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, "Passagem: " +excessoBagagens.getNumPassagem(), "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, "Volume: " + excessoBagagens.getVolumeBagagem(), "fonts/RobotoMono-Regular.ttf", left, tamanho);
        AdicionarConteudoImagem(receipt, "Valor: " + Utilitario.FormataValor(excessoBagagens.getValorBagagem(), false), "fonts/RobotoMono-Regular.ttf", left, tamanho);
        // Utilitario.retornaFormaPagamento derives the payment form text from the payment type and
        // the card type.
        AdicionarConteudoImagem(receipt, "Forma de Pagamento: " + Utilitario.retornaFormaPagamento(excessoBagagens.getTipoPgto(), excessoBagagens.getTipoCartao()), "fonts/RobotoMono-Regular.ttf", left, tamanho);

        try {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/PagSeguro.jpg");
            try (FileOutputStream saida = new FileOutputStream(file)) {
                receipt.build().compress(Bitmap.CompressFormat.JPEG, 100, saida);
            }
        } catch (Exception e){
            e.printStackTrace();
            impressaoCallback.onResponse(imprimiu, "");
            return;
        }

        try {
            Thread thread = new Thread(() -> {
                threadPrincipal = Thread.currentThread();
                printFile();
            });

            thread.start();

            synchronized (thread) {
                thread.wait();
            }
            imprimiu = impressaoConcluida;
            impressaoCallback.onResponse(imprimiu, "");
        } catch (Exception e){
            impressaoCallback.onResponse(imprimiu, "");
        }
    }

    /**
     * Runs on the worker thread that a print method starts. It clears the result flag, sends the
     * fixed Downloads JPEG to the printer through PlugPag and checks the returned result. Only a
     * result of 0 deletes the file, sets the flag and notifies the waiting caller. Any other
     * result leaves the flag false and sends no notify.
     */
    public void printFile() {
        // Cleared first, so a success from an earlier print cannot carry over into this one.
        impressaoConcluida = false;
        // A new PlugPag instance is created for every print.
        PlugPag plugPag = new PlugPag(context);
        PlugPagPrinterListener listener = new PlugPagPrinterListener() {
            @Override
            public void onError(PlugPagPrintResult plugPagPrintResult) {
                plugPagPrintResult.getMessage();
                plugPagPrintResult.getErrorCode();
            }

            @Override
            public void onSuccess(PlugPagPrintResult plugPagPrintResult) {
                plugPagPrintResult.getMessage();
                plugPagPrintResult.getErrorCode();
            }
        };
        plugPag.setPrinterListener(listener);

        // The path is rebuilt from the same expression the print methods use to write the image,
        // so the two must stay the same.
        PlugPagPrinterData printerData = new PlugPagPrinterData(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) +  "/PagSeguro.jpg", 4, 120);
        // The returned result object decides the outcome below.
        PlugPagPrintResult result = plugPag.printFromFile(printerData);

        // 0 indica impressão concluída
        if (result.getResult() == 0) {
            System.out.println("IMPRIMIU");
            String caminho = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/PagSeguro.jpg";
            File fdelete = new File(caminho);
            // The image is deleted only after a successful print. A failed delete is only logged,
            // and the print still counts as done.
            if (fdelete.delete()) {
                System.out.println("Deletado com sucesso!");
            } else {
                System.out.println("Erro ao deletar!");
            }
            // Set before the notify, so the woken caller reads true.
            impressaoConcluida = true;
            // notify requires holding the monitor of threadPrincipal; calling it outside this
            // block would throw IllegalMonitorStateException.
            synchronized (threadPrincipal){
                threadPrincipal.notify();
            }
        }
    }

    /**
     * Splits text into fixed-length chunks and adds each as its own line, with alignment, color,
     * size and font applied to every chunk. The chunk length depends only on the size. Example: at
     * size 40, a 60-character string becomes lines of 27, 27 and 6 characters. An empty string
     * adds nothing.
     */
    private void AdicionarConteudoImagem(ReceiptBuilder receipt, String texto, String fonte, Paint.Align alinhamento, int tam) {
        while (texto.length() > 0) {
            int numero = 0;

            // Size thresholds to characters per line: up to 10 gives 100, up to 20 gives 53, 30
            // gives 35, 40 gives 27, 50 gives 22, 60 gives 18, 70 gives 15 and 80 gives 13. Above
            // 80 gives 12. Sizes 45 and 50 both give 22.
            if(tam <= 10)
                numero = 100;
            else if(tam <= 20)
                numero = 53;
            else if(tam <= 30)
                numero = 35;
            else if(tam <= 40)
                numero = 27;
            else if(tam <= 50)
                numero = 22;
            else if(tam <= 60)
                numero = 18;
            else if(tam <= 70)
                numero = 15;
            else if(tam <= 80)
                numero = 13;
            else
                numero = 12;

            // Both cuts use the smaller of the length and the limit, so the last chunk may be
            // shorter, and the loop ends when the remainder is empty. Splits go by character count
            // and can fall in the middle of a word.
            String restante = texto.substring((texto.length() > numero ? numero : texto.length()), texto.length());
            String linha = texto.substring(0, texto.length() > numero ? numero : texto.length());
            // Style is set again for each chunk, so every line of a wrapped text keeps the same
            // alignment, color, size and font.
            receipt.setAlign(alinhamento).setColor(Color.BLACK).setTextSize(tam).setTypeface(context, fonte).addText(linha,true);
            receipt.addLine(0);
            texto = restante;
        }
    }

}
