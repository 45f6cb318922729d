/*
 * Renders each printed document (ticket, boarding coupon, short coupon, operator closing report,
 * trip manifest and excess-baggage receipt) as text drawn onto ReceiptBuilder images, then sends
 * those images to a PosPrintProvider. Every line of text goes through AdicionarConteudoImagem,
 * which cuts it into chunks sized to the font. The main image is cut by splitBitmap into slices no
 * taller than 590 pixels before it is queued; the QR code, monitoring QR and observation images
 * follow it whole. The constructors fix the shared state (passagem, dadosEmissao, reimpressao,
 * blocoEletronico, excessoBagagens), and each print method reads only the fields its constructor
 * filled, so the constructor must match the method that will be called. Results reach callers
 * through the callback's onResponse and, on errors, through Firebase Crashlytics logs.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint.Align;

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
import br.com.calnolio.posandroid.providers.PosPrintProvider;

import com.github.danielfelgar.drawreceiptlib.ReceiptBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;
import java.util.Objects;

import stone.application.interfaces.StoneCallbackInterface;

import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.CaminhoBPe;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.DataHoraAtual;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.FormataDataHora;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.FormataDataHoraSemSegundos;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.FormataValor;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.LeBoolean;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.LeInteiro;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.LeString;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.PadLeftSpaces;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.PadLeftZeros;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.PadRightSpaces;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.geraChaveMonitriip;
import static br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.removerAcentos;

/**
 * Implements IntImpressaoBPe by drawing text with RobotoMono fonts into ReceiptBuilder images 380
 * units wide. Ticket-based methods (Imprimir, ImprimirCupomEmbarque,
 * ImprimirCupomEmbarqueResumido) read passagem, which only the ticket constructors set.
 * ImprimirExcessoBagagem reads excessoBagagens, which only the excess-baggage constructor sets.
 * ImprimirFechamento and the manifest methods take their data as arguments, so the Context-only
 * constructor is enough for them.
 */
public class ImpressaoBpeStone implements IntImpressaoBPe {

    /**
     * Larger text size used for headings and highlighted trip data; AdicionarConteudoImagem maps a
     * size of 30 to 21 characters per printed row.
     */
    private static final int FONTE_MEDIA = 30;
    /**
     * Default text size; AdicionarConteudoImagem maps a size of 20 to 32 characters per printed
     * row, which is why the columned value rows below are built to 31 characters.
     */
    private static final int FONTE_NORMAL = 20;
    /**
     * Gives the local establishment records used as a fallback header when no authorised issuer
     * data is present, and gives the agency name in the short coupon.
     */
    private final EstabelecimentosDAO estabelecimentosDAO;
    private final Context context;
    /**
     * True when the ticket is an electronic block ticket rather than a BP-e; it switches the
     * number label ("Bilhete" or "BPe nº"), hides the auxiliary-document title, contingency and
     * test-environment notices, and makes the QR code carry the block key instead of the
     * consultation URL.
     */
    private final boolean blocoEletronico;
    /**
     * Short aliases for the two alignments passed to AdicionarConteudoImagem throughout the class.
     */
    private static final Align left = Align.LEFT, center = Align.CENTER;
    /**
     * Ticket return document; its first ListaPassagem entry is the only one any print method
     * reads. The Context-only and excess-baggage constructors leave it null.
     */
    private VendaPassagemDocRetorno passagem;
    /**
     * Authorisation data; when it is null the ticket is printed on the contingency path, with
     * "EMITIDA EM CONTINGENCIA" notices and a QR code built locally from the ticket key.
     */
    private BPeDadosEmissao dadosEmissao;
    /**
     * When true, the ticket and coupons add a reprint notice to the observations image, and
     * Imprimir also logs print errors to Crashlytics.
     */
    private boolean reimpressao;
    /**
     * Excess-baggage event printed by ImprimirExcessoBagagem; it is set only by the constructor
     * that takes ExcessoBagagens.
     */
    private ExcessoBagagens excessoBagagens;
    /**
     * Read from the "parametros" preferences with default false; when true, origin, destination,
     * date, time and seat are printed at FONTE_MEDIA instead of FONTE_NORMAL.
     */
    private boolean destacarInformacaoImpressao;

    /**
     * Constructor for printing reports whose data comes in as method arguments (closing report,
     * manifest). passagem, dadosEmissao and excessoBagagens stay null and blocoEletronico is
     * false.
     */
    public ImpressaoBpeStone(Context context) {
        this.context = context;
        this.blocoEletronico = false;
        this.estabelecimentosDAO = new EstabelecimentosDAO(context);
        // Objects.requireNonNull throws NullPointerException at construction time if the context
        // is null, before the preference lookup.
        this.destacarInformacaoImpressao =  Utilitario.LeBoolean(Objects.requireNonNull(context),
                "parametros", "destacarInformacaoImpressao", false);
    }

    /**
     * Builds the ticket document from a stored Passagens record, with the regional flag passed as
     * false to Utilitario.MontadaPassagemDocRetorno.
     */
    public ImpressaoBpeStone(Passagens passagens, BPeDadosEmissao dadosEmissao, Context context, boolean reimpressao) {
        this.context = context;
        // A non-null non-fiscal series other than "-1" marks an electronic block ticket; a null
        // series or "-1" means a BP-e. The flag is computed before the document is built because
        // it is passed into MontadaPassagemDocRetorno.
        this.blocoEletronico = passagens.getSerieNaoFiscal() != null && !passagens.getSerieNaoFiscal().equals("-1");
        // The built document becomes passagem; the print methods read only the first entry of its
        // ListaPassagem.
        this.passagem = Utilitario.MontadaPassagemDocRetorno(context, passagens, false, this.blocoEletronico);
        this.dadosEmissao = dadosEmissao;
        this.reimpressao = reimpressao;
        this.estabelecimentosDAO = new EstabelecimentosDAO(context);
        this.destacarInformacaoImpressao = Utilitario.LeBoolean(Objects.requireNonNull(context),
                "parametros", "destacarInformacaoImpressao", false);
    }

    /**
     * Same as the previous constructor, except that the caller chooses the indicadorRegional flag
     * forwarded to MontadaPassagemDocRetorno.
     */
    public ImpressaoBpeStone(Passagens passagens, BPeDadosEmissao dadosEmissao, Context context, boolean reimpressao,
                             boolean indicadorRegional) {
        this.context = context;
        this.blocoEletronico = passagens.getSerieNaoFiscal() != null && !passagens.getSerieNaoFiscal().equals("-1");
        this.passagem = Utilitario.MontadaPassagemDocRetorno(context, passagens, indicadorRegional, this.blocoEletronico);
        this.dadosEmissao = dadosEmissao;
        this.reimpressao = reimpressao;
        this.estabelecimentosDAO = new EstabelecimentosDAO(context);
        this.destacarInformacaoImpressao = Utilitario.LeBoolean(Objects.requireNonNull(context),
                "parametros", "destacarInformacaoImpressao", false);
    }

    /**
     * Uses a ready return document as is. The list inside it must have at least one entry, because
     * the constructor reads get(0) at once.
     */
    public ImpressaoBpeStone(VendaPassagemDocRetorno passagem, BPeDadosEmissao dadosEmissao, Context context,
                             boolean reimpressao) {
        this.passagem = passagem;
        this.context = context;
        // Here the block flag comes from the document itself: a first entry whose block key is
        // neither null nor empty is treated as an electronic block ticket.
        this.blocoEletronico = this.passagem.getListaPassagem().get(0).getChaveBloco() != null &&
                !this.passagem.getListaPassagem().get(0).getChaveBloco().equals("");
        this.dadosEmissao = dadosEmissao;
        this.reimpressao = reimpressao;
        this.estabelecimentosDAO = new EstabelecimentosDAO(context);
        this.destacarInformacaoImpressao = Utilitario.LeBoolean(Objects.requireNonNull(context),
                "parametros", "destacarInformacaoImpressao", false);
    }

    /**
     * Constructor for ImprimirExcessoBagagem. destacarInformacaoImpressao keeps its default false,
     * the Result argument is not stored, and passagem stays null, so the ticket methods cannot be
     * used with this instance.
     */
    public ImpressaoBpeStone(ExcessoBagagens excessoBagagens, Result result, Context context) {
        this.context = context;
        this.blocoEletronico = false;
        this.excessoBagagens = excessoBagagens;
        this.estabelecimentosDAO = new EstabelecimentosDAO(context);
    }

    /**
     * Prints a ticket: either the BP-e auxiliary document or an electronic block ticket, depending
     * on blocoEletronico, and an authorised or contingency version, depending on dadosEmissao.
     * Content goes into four builders: main text, QR code, monitoring QR and observations. They
     * are printed in that order, whatever order the content was added in.
     */
    @Override
    public void Imprimir(final ImprimirCallback callback) {
        // Only the first ticket entry is printed; an empty list throws IndexOutOfBoundsException
        // here.
        ListaPassagem passagemRetorno = passagem.getListaPassagem().get(0);
        // The main builder is the only one split into slices before printing, so all
        // variable-length text that can grow tall goes here or into builderObservacoes.
        ReceiptBuilder builder = new ReceiptBuilder(380);
        builder.setMargin(0, 0);

        // Receives the single 300x300 QR bitmap added further down; it is printed right after the
        // main slices.
        ReceiptBuilder builderQrCode = new ReceiptBuilder(380);
        builderQrCode.setMargin(0, 0);

        ReceiptBuilder builderMonitriip = new ReceiptBuilder(380);
        builderMonitriip.setMargin(0, 0);


        // Collects the closing notes (taxes, gratuity notice, messages, customer service text,
        // reprint mark and version); it is printed last.
        ReceiptBuilder builderObservacoes = new ReceiptBuilder(380);
        builderObservacoes.setMargin(0, 0);

        // With the "estabEmissor" preference on, the ticket's own establishment data heads the
        // ticket. The block for the issuer or fallback company below still runs, so both headers
        // can appear.
        if (Utilitario.LeBoolean(this.context, "parametros", "estabEmissor", false)) {
            AdicionarConteudoImagem(builder, removerAcentos(passagemRetorno.getDadosEstabelecimento().getRazaoSocial()),
                "fonts/RobotoMono-Bold.ttf", center, FONTE_MEDIA);
            AdicionarConteudoImagem(builder, removerAcentos(context.getString(R.string.cnpj) + ": "
                + Utilitario.FormataCNPJ(passagemRetorno.getDadosEstabelecimento().getCnpj())),
                "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
            AdicionarConteudoImagem(builder, removerAcentos("I.E.: " +
                passagemRetorno.getDadosEstabelecimento().getIEstadual()), "fonts/RobotoMono-Regular.ttf", center,
                FONTE_NORMAL);
            AdicionarConteudoImagem(builder, removerAcentos(passagemRetorno.getDadosEstabelecimento().getEndereco() + ", " +
                passagemRetorno.getDadosEstabelecimento().getNumero()),
                "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
            AdicionarConteudoImagem(builder, removerAcentos(passagemRetorno.getDadosEstabelecimento().getBairro() + " " +
                passagemRetorno.getDadosEstabelecimento().getNomeCidade() + "-" +
                passagemRetorno.getDadosEstabelecimento().getUf()),
                "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        } if (this.dadosEmissao != null) {
            // Reached through a separate if, not an else-if: when authorisation data exists, the
            // issuer establishment (getDadosEstabEmissor) is printed. Without authorisation data,
            // the else branch picks the first local establishment or the operator's company.
            AdicionarConteudoImagem(builder, removerAcentos(passagemRetorno.getDadosEstabEmissor().getRazaoSocial()),
                "fonts/RobotoMono-Bold.ttf", center, FONTE_MEDIA);
            AdicionarConteudoImagem(builder, removerAcentos(context.getString(R.string.cnpj) + ": "
                + Utilitario.FormataCNPJ(passagemRetorno.getDadosEstabEmissor().getCnpj())),
                "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
            AdicionarConteudoImagem(builder, removerAcentos("I.E.: " +
                    passagemRetorno.getDadosEstabEmissor().getIEstadual()), "fonts/RobotoMono-Regular.ttf", center,
                    FONTE_NORMAL);
            AdicionarConteudoImagem(builder, removerAcentos(passagemRetorno.getDadosEstabEmissor().getEndereco() + ", " +
                passagemRetorno.getDadosEstabEmissor().getNumero()),
                "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
            AdicionarConteudoImagem(builder, removerAcentos(passagemRetorno.getDadosEstabEmissor().getBairro() + " " +
                    passagemRetorno.getDadosEstabEmissor().getNomeCidade() + "-" + passagemRetorno.getDadosEstabEmissor()
                    .getUf()), "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        } else {
            // Fallback header when there is no authorisation data: the first record returned by
            // the DAO is used. An empty list falls through to the operator's company data.
            List<DadosEstabelecimento> listEstab = estabelecimentosDAO.selectAllEstabelecimentos();
            if (!listEstab.isEmpty()) {
                AdicionarConteudoImagem(builder, removerAcentos(listEstab.get(0).getRazaoSocial()),
                        "fonts/RobotoMono-Bold.ttf", center, FONTE_MEDIA);
                AdicionarConteudoImagem(builder, removerAcentos(context.getString(R.string.cnpj) + ": "
                        + Utilitario.FormataCNPJ(listEstab.get(0).getCnpj())),
                        "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
                AdicionarConteudoImagem(builder, removerAcentos("I.E.: " + listEstab.get(0).getIEstadual()),
                        "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
                AdicionarConteudoImagem(builder, removerAcentos(listEstab.get(0).getEndereco() + ", " +
                                listEstab.get(0).getNumero()),
                        "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
                AdicionarConteudoImagem(builder, removerAcentos(listEstab.get(0).getBairro() + " " +
                                listEstab.get(0).getNomeCidade() + "-" + listEstab.get(0).getUf()),
                        "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
            } else {
                // Last fallback: the company data held by the PassagemBO operator singleton.
                AdicionarConteudoImagem(builder,
                        removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getRazaoSocial()),
                        "fonts/RobotoMono-Bold.ttf", center, FONTE_MEDIA);
                AdicionarConteudoImagem(builder, removerAcentos(context.getString(R.string.cnpj) + ": "
                        + Utilitario.FormataCNPJ(PassagemBO.operadorGetInstance().getEmpresaXml().getCnpj())),
                        "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
                AdicionarConteudoImagem(builder, removerAcentos("I.E.: " +
                                PassagemBO.operadorGetInstance().getEmpresaXml().getIEstadual()), "fonts/RobotoMono-Regular.ttf",
                        center, FONTE_NORMAL);
                AdicionarConteudoImagem(builder, removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().
                                getEndereco() + ", " + PassagemBO.operadorGetInstance().getEmpresaXml().getNumero()),
                        "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
                AdicionarConteudoImagem(builder, removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().
                                getBairro() + " " + PassagemBO.operadorGetInstance().getEmpresaXml().getNomeCidade() +
                                "-" + PassagemBO.operadorGetInstance().getEmpresaXml().getUf()),
                        "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
            }
        }
        // Electronic block tickets skip the auxiliary-document title and both notices below,
        // because each of them belongs to the BP-e path.
        if (!blocoEletronico) {
            AdicionarConteudoImagem(builder, "Documento Auxiliar de", "fonts/RobotoMono-Bold.ttf", center, FONTE_MEDIA);
            AdicionarConteudoImagem(builder, "Bilhete de Passagem", "fonts/RobotoMono-Bold.ttf", center, FONTE_MEDIA);
            AdicionarConteudoImagem(builder, "Eletronico", "fonts/RobotoMono-Bold.ttf", center, FONTE_MEDIA);
            // With no authorisation data, the ticket is marked as issued in contingency and
            // pending authorisation.
            if (this.dadosEmissao == null) {
                AdicionarConteudoImagem(builder, "EMITIDA EM CONTINGENCIA", "fonts/RobotoMono-Bold.ttf", center, FONTE_NORMAL);
                AdicionarConteudoImagem(builder, "Pendente de autorizacao", "fonts/RobotoMono-Bold.ttf", center, FONTE_NORMAL);
            }
            // An ambiente value of 2 prints the three-line test-environment banner. The same
            // banner is repeated further down, inside whichever authorisation branch applies.
            if (PassagemBO.parametrosaGetInstance().getAmbienteProducao() == 2) {
                AdicionarConteudoImagem(builder, removerAcentos("EMITIDA EM AMBIENTE DE"), "fonts/RobotoMono-Bold.ttf",
                        center, FONTE_MEDIA);
                AdicionarConteudoImagem(builder, removerAcentos("HOMOLOGAÇÃO"), "fonts/RobotoMono-Bold.ttf", center,
                        FONTE_MEDIA);
                AdicionarConteudoImagem(builder, removerAcentos("SEM VALOR FISCAL"), "fonts/RobotoMono-Bold.ttf", center,
                        FONTE_MEDIA);
            }
        }
        // The two branches print the same five trip lines and differ only in text size: 30 wraps
        // at 21 characters, 20 at 32.
        if (destacarInformacaoImpressao) {
            AdicionarConteudoImagem(builder, removerAcentos("Origem: " + passagemRetorno.getOrigem() + "" +
                            "(" + passagemRetorno.getUfOrigem() + ")"),
                    "fonts/RobotoMono-Regular.ttf", left, FONTE_MEDIA);
            AdicionarConteudoImagem(builder, removerAcentos("Destino: " + passagemRetorno.getDestino() + "" +
                            "(" + passagemRetorno.getUfDestino() + ")"),
                    "fonts/RobotoMono-Regular.ttf", left, FONTE_MEDIA);
            AdicionarConteudoImagem(builder, removerAcentos("Data: " +
                    Utilitario.FormataData(passagemRetorno.getDataPartida())),
                    "fonts/RobotoMono-Regular.ttf", left, FONTE_MEDIA);
            AdicionarConteudoImagem(builder, removerAcentos("Horário: " +
                    Utilitario.FormataHora(passagemRetorno.getHoraPartida())),
                    "fonts/RobotoMono-Regular.ttf", left, FONTE_MEDIA);
            // A seat number of 99 prints as blank after "Poltrona: ".
            AdicionarConteudoImagem(builder, removerAcentos("Poltrona: " +
                    (passagemRetorno.getPoltrona() == 99 ? "" : passagemRetorno.getPoltrona()) + " Plataforma: "
                    + passagemRetorno.getPlataforma()), "fonts/RobotoMono-Regular.ttf", left, FONTE_MEDIA);
        } else {
            AdicionarConteudoImagem(builder, removerAcentos("Origem: " + passagemRetorno.getOrigem() + "" +
                            "(" + passagemRetorno.getUfOrigem() + ")"),
                    "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            AdicionarConteudoImagem(builder, removerAcentos("Destino: " + passagemRetorno.getDestino() + "" +
                            "(" + passagemRetorno.getUfDestino() + ")"),
                    "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            AdicionarConteudoImagem(builder, removerAcentos("Data: " +
                            Utilitario.FormataData(passagemRetorno.getDataPartida())),
                    "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            AdicionarConteudoImagem(builder, removerAcentos("Horário: " +
                            Utilitario.FormataHora(passagemRetorno.getHoraPartida())),
                    "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            AdicionarConteudoImagem(builder, removerAcentos("Poltrona: " +
                            (passagemRetorno.getPoltrona() == 99 ? "" : passagemRetorno.getPoltrona()) + " Plataforma: "
                            + passagemRetorno.getPlataforma()), "fonts/RobotoMono-Regular.ttf",
                    left, FONTE_NORMAL);
        }
        // Line code and name are printed regardless of the highlight setting, at normal size and
        // left-aligned.
        AdicionarConteudoImagem(builder, removerAcentos("Linha: " + passagemRetorno.getCodigoLinha() + " - " +
                passagemRetorno.getNomeLinha()), "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, removerAcentos(Utilitario.retornaDescTipoServico(passagemRetorno.getTipoServico())),
                "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        // Valores
        double valorTarifa = passagemRetorno.getValorTarifa() == null ? 0 : passagemRetorno.getValorTarifa();
        // Each amount is unboxed with null treated as 0, so a missing value prints as zero and the
        // sums below cannot throw on null.
        double valorPedagio = passagemRetorno.getPedagio() == null ? 0 : passagemRetorno.getPedagio();
        double valorTaxaEmbarque = passagemRetorno.getTaxaEmbarque() == null ? 0 : passagemRetorno.getTaxaEmbarque();
        double valorSeguro = passagemRetorno.getSeguro() == null ? 0 : passagemRetorno.getSeguro();

        // "Outros" folds three amounts into one row: excess baggage + surcharge + other charges.
        // For example 4.00 + 1.00 + 0.50 prints as 5.50.
        double valorOutros = (passagemRetorno.getExecessoBagagem() == null ? 0 : passagemRetorno.getExecessoBagagem())
                + (passagemRetorno.getAcrescimo() == null ? 0 : passagemRetorno.getAcrescimo()) +
                (passagemRetorno.getOutros() == null ? 0 : passagemRetorno.getOutros());
        double valorDesconto = passagemRetorno.getDesconto() == null ? 0 : passagemRetorno.getDesconto();

        // A one-character "\n" passes once through AdicionarConteudoImagem and serves as a spacer
        // row.
        AdicionarConteudoImagem(builder, "\n", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        // Each value row asks for a label width of 21 and an amount width of 10, 31 characters in
        // all, one under the 32-character wrap used at FONTE_NORMAL, so rows that fit those widths
        // print on one line.
        AdicionarConteudoImagem(builder, removerAcentos(PadRightSpaces("Tarifa", 21) +
                        PadLeftSpaces(FormataValor(valorTarifa, false), 10)),
                "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, removerAcentos(PadRightSpaces("Pedagio", 21) + PadLeftSpaces(FormataValor(valorPedagio, false), 10)),
                "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, removerAcentos(PadRightSpaces("Tx. Embarque", 21) + PadLeftSpaces(FormataValor(valorTaxaEmbarque, false), 10)),
                "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, removerAcentos(PadRightSpaces("Seguro", 21) +
                        PadLeftSpaces(FormataValor(valorSeguro,false), 10)),
                "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, removerAcentos(PadRightSpaces("Outros", 21) + PadLeftSpaces(FormataValor(valorOutros, false),
                10)), "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        // The gross total excludes the discount. Example: fare 50 + toll 5 + boarding fee 3 +
        // insurance 2 + other 0 = 60.
        double valorTotalGeral = valorTarifa + valorPedagio + valorTaxaEmbarque + valorSeguro + valorOutros;
        AdicionarConteudoImagem(builder, removerAcentos(PadRightSpaces("Valor Total " + context.getString(R.string.prefixo), 21) +
                        PadLeftSpaces(FormataValor(valorTotalGeral, false), 10)), "fonts/RobotoMono-Regular.ttf",
                left, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, removerAcentos(PadRightSpaces("Desconto " + context.getString(R.string.prefixo),
                        21) + PadLeftSpaces(FormataValor(valorDesconto, false), 10)),
                "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        // The amount to pay is the gross total minus the discount; with the numbers above and a
        // discount of 10, it prints 50.
        AdicionarConteudoImagem(builder, removerAcentos(PadRightSpaces("Valor a Pagar " + context.getString(R.string.prefixo),
                        21) + PadLeftSpaces(FormataValor(valorTotalGeral - valorDesconto, false),
                        10)), "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        // Fim do Bloco Valores
        AdicionarConteudoImagem(builder, removerAcentos("FORMA DE PAGAMENTO"), "fonts/RobotoMono-Bold.ttf", left, FONTE_NORMAL);
        // Formas de Pagamento
        AdicionarConteudoImagem(builder, removerAcentos(PadRightSpaces(passagemRetorno.getFormaPgto(), 21) +
                        PadLeftSpaces(FormataValor(passagemRetorno.getValorPgto(), false), 10)),
                "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);

        // The second payment line appears only when its amount is present and positive.
        // getFormaPgto2() must then be non-null, because toString() is called on it.
        if (passagemRetorno.getValorPgto2() != null && passagemRetorno.getValorPgto2() > 0)
            AdicionarConteudoImagem(builder, removerAcentos(PadRightSpaces(passagemRetorno.getFormaPgto2().toString(), 21) +
                            PadLeftSpaces(FormataValor(passagemRetorno.getValorPgto2(), false), 10)),
                    "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        // Fim formas de pagamento

        // chave de acesso
        if (!blocoEletronico) {
            // The access-key block is for BP-e only; electronic block tickets print no
            // consultation address or key.
            AdicionarConteudoImagem(builder, removerAcentos("Consulte pela Chave de"), "fonts/RobotoMono-Regular.ttf", center,
                    FONTE_NORMAL);
            AdicionarConteudoImagem(builder, removerAcentos("Acesso em"), "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
            // The consultation address comes from CaminhoBPe using the UF of the ticket's
            // establishment, the Consulta path type and the current environment value.
            AdicionarConteudoImagem(builder, removerAcentos(CaminhoBPe(passagemRetorno.getDadosEstabelecimento().getUf(),
                    TipoCaminhoBPe.Consulta, PassagemBO.parametrosaGetInstance().getAmbienteProducao())),
                    "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            // The authorised key from dadosEmissao takes priority; in contingency the key stored
            // on the ticket is printed instead.
            if (this.dadosEmissao != null)
                AdicionarConteudoImagem(builder, this.dadosEmissao.getChave(), "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            else
                AdicionarConteudoImagem(builder, passagemRetorno.getChaveBPe(), "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        }
        // Fim chave de Acesso

        // Dados do Passageiro
        builder.addParagraph();
        // A non-empty customer name prints the name, document and optional CPF; a null or empty
        // name prints the two-line "not identified" notice instead.
        if (passagemRetorno.getNomeCliente() != null && !passagemRetorno.getNomeCliente().equals("")) {
            AdicionarConteudoImagem(builder, removerAcentos("PASSAGEIRO - NOME: " + passagemRetorno.getNomeCliente()),
                    "fonts/RobotoMono-Bold.ttf", center, FONTE_NORMAL);
            String tipoDocumento;
            // Document type codes 2 to 5 have their own labels; 1 and any unknown code print as
            // "RG".
            switch (passagemRetorno.getTipoDocumento()) {
                case 1:
                default:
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
            AdicionarConteudoImagem(builder, removerAcentos("PASSAGEIRO - " + tipoDocumento + ": " + passagemRetorno.getDocCliente()),
                    "fonts/RobotoMono-Bold.ttf", center, FONTE_NORMAL);
            // The CPF line is added only when a CPF is present and non-empty; it is formatted
            // through Utilitario.FormataCPF.
            if (passagemRetorno.getCpfCliente() != null && !passagemRetorno.getCpfCliente().equals(""))
                AdicionarConteudoImagem(builder, removerAcentos("PASSAGEIRO - " + context.getString(R.string.cpf) + ": "
                        + Utilitario.FormataCPF(passagemRetorno.getCpfCliente())),
                        "fonts/RobotoMono-Bold.ttf", center, FONTE_NORMAL);
        } else {
            // The notice is split over two rows so that each row stays short at FONTE_NORMAL.
            AdicionarConteudoImagem(builder, removerAcentos("PASSAGEIRO NÃO"), "fonts/RobotoMono-Bold.ttf", center, FONTE_NORMAL);
            AdicionarConteudoImagem(builder, removerAcentos("IDENTIFICADO"), "fonts/RobotoMono-Bold.ttf", center, FONTE_NORMAL);
        }
        String tipoPassageiro;

        // Maps the passenger type code to the discount label printed below. Codes with no case
        // give an empty label, which suppresses the line. This table is separate from the one in
        // ImprimirCupomEmbarque.
        switch (passagemRetorno.getTipoPassageiro()) {
            case 0:
                // Type 0 is labelled "Tarifa Promocional" only when a discount was applied; with
                // no discount it stays empty and nothing is printed.
                tipoPassageiro = valorDesconto > 0 ? "Tarifa Promocional" : "";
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
                tipoPassageiro = "Profissional em Deslocamento";
                break;
            case 8:
                tipoPassageiro = "Outros";
                break;
            case 10:
            case 11:
                tipoPassageiro = "Jovem";
                break;
            case 9:
            case 12:
                tipoPassageiro = "Estudante";
                break;
            case 13:
                tipoPassageiro = "Animal Domestico";
                break;
            case 14:
                tipoPassageiro = "Acordo Coletivo";
                break;
            case 15:
                tipoPassageiro = "Profissional da Empresa";
                break;
            case 21:
                tipoPassageiro = "VT";
                break;
            case 19:
                tipoPassageiro = "Aposentado Pensionista";
                break;
            case 20:
                tipoPassageiro = "Estudante";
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
        // The "TIPO DE DESCONTO" row is skipped for an empty label. After it comes the number row,
        // which uses width 9 and the "Bilhete: " or "BPe nº " prefix according to blocoEletronico.
        if (!tipoPassageiro.equals("")) {
            AdicionarConteudoImagem(builder, removerAcentos("TIPO DE DESCONTO: " + tipoPassageiro),
                    "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        }
        // Fim Dados do Passageiro
        AdicionarConteudoImagem(builder, removerAcentos((blocoEletronico ? "Bilhete: " : "BPe nº ")
                        + PadLeftZeros(passagemRetorno.getNumPassagem().toString(), 9) + " Serie: "
                        + passagemRetorno.getSerieBloco()), "fonts/RobotoMono-Bold.ttf", left, FONTE_NORMAL);
        // The authorised path prints the protocol and authorisation date from dadosEmissao and
        // builds the QR code from the QR content returned with the authorisation.
        if (this.dadosEmissao != null) {
            AdicionarConteudoImagem(builder, removerAcentos("Protocolo de Autorização: " + this.dadosEmissao.getProtocolo()),
                    "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            AdicionarConteudoImagem(builder, removerAcentos("Data de Autorização:"), "fonts/RobotoMono-Regular.ttf", left,
                    FONTE_NORMAL);
            AdicionarConteudoImagem(builder, removerAcentos(this.dadosEmissao.getDataAutorizacao()), "fonts/RobotoMono-Regular.ttf",
                    left, FONTE_NORMAL);
            AdicionarConteudoImagem(builder, "Data Emissao:", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            // The issue date printed here is the current device time from DataHoraAtual at print
            // time, not a stored value, so a reprint shows the reprint time.
            AdicionarConteudoImagem(builder, FormataDataHora(DataHoraAtual()), "fonts/RobotoMono-Regular.ttf", left,
                    FONTE_NORMAL);
            // This test-environment banner sits inside the authorised branch and is not limited to
            // BP-e. The contingency branch below repeats it only for non-block tickets.
            if (PassagemBO.parametrosaGetInstance().getAmbienteProducao() == 2) {
                AdicionarConteudoImagem(builder, removerAcentos("EMITIDA EM AMBIENTE DE"), "fonts/RobotoMono-Bold.ttf",
                        center, FONTE_MEDIA);
                AdicionarConteudoImagem(builder, removerAcentos("HOMOLOGAÇÃO"), "fonts/RobotoMono-Bold.ttf", center,
                        FONTE_MEDIA);
                AdicionarConteudoImagem(builder, removerAcentos("SEM VALOR FISCAL"), "fonts/RobotoMono-Bold.ttf", center,
                        FONTE_MEDIA);
            }
            // The QR image is 300x300 and goes to its own builder, so it is never cut by the main
            // image's slicing.
            Bitmap bitmap = QRCodeUtil.encodeAsBitmap(this.dadosEmissao.getQrCode(), 300, 300);
            builderQrCode.setAlign(center).setColor(Color.BLACK).addParagraph().addImage(bitmap);
            // With the "qrCodeMonitriip" preference on, a second QR code headed "LOG MONITRIIP" is
            // added to builderMonitriip.
            if(Utilitario.LeBoolean(this.context,"parametros", "qrCodeMonitriip", false))
            {
                AdicionarConteudoImagem(builderMonitriip, "\n", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
                AdicionarConteudoImagem(builderMonitriip, "LOG MONITRIIP", "fonts/RobotoMono-Bold.ttf", center, FONTE_NORMAL);
                // The monitoring suffix is built from ticket number, line, departure date and
                // time, discount code, fare, discount percentage, a literal 0 and the origin and
                // destination codes.
                String chaveMonitriip = geraChaveMonitriip(passagemRetorno.getNumPassagem(),passagemRetorno.getCodigoLinha(),passagemRetorno.getDataPartida(),
                        passagemRetorno.getHoraPartida(),passagemRetorno.getCodigoDesconto(),passagemRetorno.getValorTarifa(),passagemRetorno.getPercDesconto(),0,
                        passagemRetorno.getCodigoOrigem(),passagemRetorno.getCodigoDestino());
                // On the authorised path the second QR content is the authorised key followed
                // directly by the monitoring suffix, with no separator.
                Bitmap bitmapMonitriip = QRCodeUtil.encodeAsBitmap(this.dadosEmissao.getChave() + chaveMonitriip, 300, 300);
                builderMonitriip.setAlign(center).setColor(Color.BLACK).addParagraph().addImage(bitmapMonitriip);
            }
        } else {
            // Contingency path: date and time go on one row, unlike the two rows on the authorised
            // path.
            AdicionarConteudoImagem(builder, "Data Emissao: " + FormataDataHora(DataHoraAtual()), "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            // Nested ifs: the test banner needs both a BP-e ticket and an ambiente value of 2.
            if(!blocoEletronico)
                if (PassagemBO.parametrosaGetInstance().getAmbienteProducao() == 2) {
                    AdicionarConteudoImagem(builder, removerAcentos("EMITIDA EM AMBIENTE DE"), "fonts/RobotoMono-Bold.ttf",
                            center, FONTE_MEDIA);
                    AdicionarConteudoImagem(builder, removerAcentos("HOMOLOGAÇÃO"), "fonts/RobotoMono-Bold.ttf",
                            center, FONTE_MEDIA);
                    AdicionarConteudoImagem(builder, removerAcentos("SEM VALOR FISCAL"), "fonts/RobotoMono-Bold.ttf",
                            center, FONTE_MEDIA);
                }
            if (!blocoEletronico) {
                AdicionarConteudoImagem(builder, "EMITIDA EM CONTINGENCIA", "fonts/RobotoMono-Bold.ttf", center, FONTE_NORMAL);
                AdicionarConteudoImagem(builder, "Pendente de autorizacao", "fonts/RobotoMono-Bold.ttf", center, FONTE_NORMAL);
            }
            // QR content: a block ticket encodes its block key as is. A BP-e encodes the QR path
            // from CaminhoBPe followed by "chBPe=" plus the ticket key and "&tpAmb=" plus the
            // environment value.
            Bitmap bitmap = QRCodeUtil.encodeAsBitmap(
                    (blocoEletronico ? passagemRetorno.getChaveBloco() :
                            CaminhoBPe(passagemRetorno.getDadosEstabelecimento().getUf(), TipoCaminhoBPe.QrCode,
                                    PassagemBO.parametrosaGetInstance().getAmbienteProducao()) + "chBPe=" + passagemRetorno.getChaveBPe() +
                                    "&tpAmb=" + PassagemBO.parametrosaGetInstance().getAmbienteProducao()), 300, 300);
            builderQrCode.setAlign(center).setColor(Color.BLACK).addParagraph().addImage(bitmap);
            if(Utilitario.LeBoolean(this.context,"parametros", "qrCodeMonitriip", false))
            {
                AdicionarConteudoImagem(builderMonitriip, "\n", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
                AdicionarConteudoImagem(builderMonitriip, "LOG MONITRIIP", "fonts/RobotoMono-Bold.ttf", center, FONTE_NORMAL);
                String chaveMonitriip = geraChaveMonitriip(passagemRetorno.getNumPassagem(),passagemRetorno.getCodigoLinha(),passagemRetorno.getDataPartida(),
                    passagemRetorno.getHoraPartida(),passagemRetorno.getCodigoDesconto(),passagemRetorno.getValorTarifa(),passagemRetorno.getPercDesconto(),0,
                    passagemRetorno.getCodigoOrigem(),passagemRetorno.getCodigoDestino());
                // In contingency the monitoring QR uses the ticket's stored BP-e key instead of an
                // authorised key, still followed by the monitoring suffix.
                Bitmap bitmapMonitriip = QRCodeUtil.encodeAsBitmap(passagemRetorno.getChaveBPe() + chaveMonitriip, 300, 300);
                builderMonitriip.setAlign(center).setColor(Color.BLACK).addParagraph().addImage(bitmapMonitriip);
            }
            if(!blocoEletronico){
                // Only BP-e contingency tickets get the offline-issue note in the observations.
                AdicionarConteudoImagem(builderObservacoes, removerAcentos("Passsagem emitida sem acesso a internet"), "fonts/RobotoMono-Bold.ttf",
                        center, FONTE_NORMAL);
            }

        }

        // The approximate-tax line needs a tax object, a non-null message and a total above zero;
        // the message is followed by " Fonte: " and its source.
        if (passagemRetorno.getImpostosAproximados() != null && passagemRetorno.getImpostosAproximados().getMsgInpostoAprox() != null
                && passagemRetorno.getImpostosAproximados().getImpostoTotal() > 0) {
            AdicionarConteudoImagem(builderObservacoes, removerAcentos(passagemRetorno.getImpostosAproximados().getMsgInpostoAprox() + " Fonte: " +
                    passagemRetorno.getImpostosAproximados().getFonte()), "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        }
        // Passenger types 1 and 2 receive the boarding-time notice for free-fare beneficiaries.
        if(passagemRetorno.getTipoPassageiro() == 1 || passagemRetorno.getTipoPassageiro() == 2) {
            AdicionarConteudoImagem(builderObservacoes, removerAcentos("O beneficiário de gratuidade deve comparecer ao ponto de embarque até 30(trinta) minutos antes da hora marcada para o início da viagem"),
                    "fonts/RobotoMono-Bold.ttf", center, FONTE_NORMAL);
        }
        // Each of the three free-text messages prints only when non-null and non-empty.
        if(passagemRetorno.getMensagem1() != null && !passagemRetorno.getMensagem1().isEmpty())
            AdicionarConteudoImagem(builderObservacoes, removerAcentos(passagemRetorno.getMensagem1()),
                    "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        if(passagemRetorno.getMensagem2() != null && !passagemRetorno.getMensagem2().isEmpty())
            AdicionarConteudoImagem(builderObservacoes, removerAcentos(passagemRetorno.getMensagem2()),
                    "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);

        if(passagemRetorno.getMensagem3() != null && !passagemRetorno.getMensagem3().isEmpty())
            AdicionarConteudoImagem(builderObservacoes, removerAcentos(passagemRetorno.getMensagem3()),
                    "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        // Customer-service text follows the same rule: skipped when null or empty.
        if(passagemRetorno.getSac() != null && !passagemRetorno.getSac().isEmpty())
            AdicionarConteudoImagem(builderObservacoes, removerAcentos(passagemRetorno.getSac()),
                    "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        // "Agente: " is added to the main builder, so it prints above the QR code even though it
        // is added after the observations.
        AdicionarConteudoImagem(builder, "Agente: ", "fonts/RobotoMono-Bold.ttf", center, FONTE_NORMAL);
        // A reprint adds two spacer rows and then the "Passagem reimpressa" mark to the
        // observations image.
        if (reimpressao) {
            AdicionarConteudoImagem(builderObservacoes, "\n", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            AdicionarConteudoImagem(builderObservacoes, "\n", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            AdicionarConteudoImagem(builderObservacoes, removerAcentos("Passagem reimpressa"), "fonts/RobotoMono-Bold.ttf",
                    center, FONTE_NORMAL);
        }
        AdicionarConteudoImagem(builderObservacoes, "\n", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        // The version comes from the "NUMERACAO"/"VERSAO" preference, with an empty default.
        AdicionarConteudoImagem(builderObservacoes, removerAcentos("Versão: " + LeString(context, "NUMERACAO", "VERSAO", "")),
                "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);

        // The printer collects bitmaps in the order addBitmap is called and prints them on
        // execute().
        PosPrintProvider printer = new PosPrintProvider(context);

        // The main image is built once and then cut into slices, each no taller than lineHeight.
        Bitmap bitmap = builder.build();
        int parts = 1;
        int lineHeight = 590;
        int maxHeight = bitmap.getHeight();
        // totalParts is the ceiling of height/590. For example a height of 1200 gives 1200/590 = 2
        // with remainder 20, so 3 parts; 1770 gives exactly 3 with remainder 0, so it stays 3.
        int totalParts = maxHeight / lineHeight;
        if (maxHeight % lineHeight > 0) {
            totalParts++;
        }

        // One column and totalParts rows, so bitmapParts[0] holds the vertical slices from top to
        // bottom. With 1200 pixels and 3 parts, each slice is 400 tall.
        Bitmap[][] bitmapParts = splitBitmap(bitmap, parts, totalParts);
        for (int i = 0; i < bitmapParts[0].length; i++) {
            printer.addBitmap(bitmapParts[0][i]);
        }

        // Order on paper: main slices, QR code, monitoring QR, observations. A builder that
        // received no content is still built and queued.
        printer.addBitmap(builderQrCode.build());
        printer.addBitmap(builderMonitriip.build());
        printer.addBitmap(builderObservacoes.build());
        try {
            // The callback is registered before execute(). onSuccess reports true with an empty
            // message; onError reports false and logs to Crashlytics only for reprints.
            printer.setConnectionCallback(new StoneCallbackInterface() {
                @Override
                public void onSuccess() {
                    callback.onResponse(true, "");
                }

                @Override
                public void onError() {
                    callback.onResponse(false, "");
                    // Only reprint failures are recorded, as a new Exception with a fixed log
                    // message, because the error callback gives no exception of its own.
                    if (reimpressao) {
                        FirebaseCrashlytics.getInstance().log("onError reimpressão Stone");
                        FirebaseCrashlytics.getInstance().recordException(new Exception());
                    }
                }
            });
            printer.execute();
        } catch (Exception e) {
            // An exception from registering the callback or from execute() is only logged here;
            // neither callback branch runs for it, so the caller receives no onResponse.
            FirebaseCrashlytics.getInstance().log("catch impressão Stone");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Cuts a bitmap into a columns x rows grid of equal cells taken with Bitmap.createBitmap,
     * indexed [column][row]. Cell size is the integer quotient of width and height by the counts,
     * so both counts must be positive or the division throws.
     */
    public Bitmap[][] splitBitmap(Bitmap originalBitmap, int columns, int rows) {
        Bitmap[][] bitmapParts = new Bitmap[columns][rows];

        // Every caller here passes one column, so partWidth is the full width.
        int partWidth = originalBitmap.getWidth() / columns;
        int partHeight = originalBitmap.getHeight() / rows;

        for (int x = 0; x < columns; x++) {
            for (int y = 0; y < rows; y++) {
                // The cell at (x, y) starts at x*partWidth, y*partHeight. For example, y = 2 with
                // partHeight 400 starts at pixel row 800.
                bitmapParts[x][y] = Bitmap.createBitmap(originalBitmap, x * partWidth, y * partHeight, partWidth, partHeight);
            }
        }

        return bitmapParts;
    }

    /**
     * Prints the operator's cash-closing report in a single builder: header, series ranges,
     * counters, per-trip tables, totals by payment kind, passenger-type totals, commission, an
     * optional excess-baggage section with combined totals, and unsynchronised boardings. via
     * selects the copy label; versao is printed at the end.
     */
    @Override
    public void ImprimirFechamento(final FechamentoOperador listaFechamento, int via, String versao,
                                   final ImprimirFechamentoCallback callback) {
        String nomeFantasia;
        List<DadosEstabelecimento> listEstab = this.estabelecimentosDAO.selectAllEstabelecimentos();
        // The local establishment's trade name is used only when there are local records and the
        // closing has ticket counts; otherwise the name comes from the operator's establishment
        // data.
        if (!listEstab.isEmpty() && !listaFechamento.getQtdPassagens().isEmpty())
            nomeFantasia = listEstab.get(0).getNomeFantasia();
        else
            nomeFantasia = PassagemBO.operadorGetInstance().getEstabelecimentoXml().getNomeFantasia();

        ReceiptBuilder builder = new ReceiptBuilder(380);
        builder.setMargin(0, 0);

        AdicionarConteudoImagem(builder, removerAcentos(nomeFantasia), "fonts/RobotoMono-Bold.ttf", center, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "\n", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "Fechamento Operador", "fonts/RobotoMono-Bold.ttf", center, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "\n", "fonts/RobotoMono-Bold.ttf", left, FONTE_NORMAL);
        // via 0 prints "Via Operador"; any other value prints "Via Empresa".
        AdicionarConteudoImagem(builder, via == 0 ? "Via Operador" : "Via Empresa", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "\n", "fonts/RobotoMono-Bold.ttf", left, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "Caixa: ", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, String.valueOf(listaFechamento.getIdCaixa()), "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "Data Abertura: ", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, FormataDataHora(listaFechamento.getDataAbertura()), "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "Data Fechamento: ", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, FormataDataHoraSemSegundos(listaFechamento.getDataFechamento()), "fonts/RobotoMono-Regular.ttf",
                left, FONTE_NORMAL);
        // The movement date is printed only when the "relatorioCaixa" preference is off.
        if(!LeBoolean(Objects.requireNonNull(context), "parametros", "relatorioCaixa", false)) {
            AdicionarConteudoImagem(builder, "Data Movimento: " + listaFechamento.getDataMovimento(),
                    "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        }
        AdicionarConteudoImagem(builder, "Operador: " + listaFechamento.getIdOperador() + " - " + listaFechamento.getOperador(),
                "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        // Series, counts, first numbers and last numbers are parallel lists indexed by i, so the
        // three count lists must be at least as long as the series list. Each series prints as "N
        // de first a last".
        for (int i =0; i<listaFechamento.getSeries().size();i++){
            AdicionarConteudoImagem(builder, "Serie: " + listaFechamento.getSeries().get(i), "fonts/RobotoMono-Regular.ttf",
                    left, FONTE_NORMAL);
            AdicionarConteudoImagem(builder, "Qtd. Passagens: ", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            AdicionarConteudoImagem(builder, listaFechamento.getQtdPassagens().get(i) + " de "
                    + listaFechamento.getPassInicial().get(i) + " a " +
                    listaFechamento.getPassFinal().get(i), "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        }
        // The excess count comes from the first excess entry; an empty list prints "0".
        // getListaExcessoBagagem() must be non-null here, because isEmpty() is called on it
        // directly.
        AdicionarConteudoImagem(builder, removerAcentos("Qtd. Excessos de Bagagens: " + (listaFechamento.getListaExcessoBagagem().isEmpty() ?
                        "0" :
                        listaFechamento.getListaExcessoBagagem().get(0).getQtdExcessosBagagens())),
                "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        // The confirmed-boarding count is read from the "NUMERACAO"/"QTDEMBARQUE" preference and
        // printed only when above 0; the value is read twice.
        if (LeInteiro(context, "NUMERACAO", "QTDEMBARQUE", 0) > 0)
            AdicionarConteudoImagem(builder, "Qtd. Embarques confirmados: " + LeInteiro(context, "NUMERACAO", "QTDEMBARQUE", 0),
                    "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        if (listaFechamento.getTotalVouchers() > 0)
            AdicionarConteudoImagem(builder, "Vouchers Impressos: " + listaFechamento.getTotalVouchers(),
                    "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        // With "DesmembrarVoucherImpEstabelecimento" on, voucher counts are also listed per
        // establishment. getListaVoucherEstab() must then be non-null for the for-each loop.
        if(Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "DesmembrarVoucherImpEstabelecimento", false)) {
            for (VoucherEstab voucherEstab : listaFechamento.getListaVoucherEstab()) {
                AdicionarConteudoImagem(builder, "> Estab " + voucherEstab.getIdEstabelecimento() + ": " + voucherEstab.getQtd(), "fonts/RobotoMono-Regular.ttf", left,
                        FONTE_NORMAL);
            }
        }
        // The reprint table is printed only for a non-null, non-empty list.
        if (listaFechamento.getListaReimpressao() != null && !listaFechamento.getListaReimpressao().isEmpty()) {
            AdicionarConteudoImagem(builder, "\n", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            AdicionarConteudoImagem(builder, "Passagens Reimpressas", "fonts/RobotoMono-Bold.ttf", center, FONTE_NORMAL);
            // Header and underline give the column layout; the underline is 7 + 1 + 6 + 1 + 10 + 1
            // + 5 = 31 characters.
            AdicionarConteudoImagem(builder, "Estab   Serie    Numero    Qtd", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            AdicionarConteudoImagem(builder, "_______ ______ __________ _____", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            for (PassagensReimpressa reimpressa : listaFechamento.getListaReimpressao()) {
                // Each reprint row asks for widths 8, 7, 11 and 5 (31 in all): establishment,
                // series and number are right-padded, and the count is zero-padded on the left.
                AdicionarConteudoImagem(builder,
                        PadRightSpaces(Integer.toString(reimpressa.getIdEstabelecimento()), 8) +
                                PadRightSpaces(reimpressa.getSerie(), 7) + PadRightSpaces(Integer.toString(reimpressa.getNumPassagem()), 11) +
                                PadLeftZeros(Integer.toString(reimpressa.getQtd()), 5),
                        "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            }
        }
        // Per-trip tables are printed only when the trip list is non-null; each trip gets its
        // description, a header, one row per payment kind and a total row.
        if (listaFechamento.getListaViagensFechmento() != null) {
            AdicionarConteudoImagem(builder, "\n", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            AdicionarConteudoImagem(builder, "Passagens", "fonts/RobotoMono-Bold.ttf", center, FONTE_NORMAL);
            for (ViagensFechmento viagemFechamento : listaFechamento.getListaViagensFechmento()) {
                AdicionarConteudoImagem(builder, "\n", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
                AdicionarConteudoImagem(builder, viagemFechamento.getDescViagem(), "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
                AdicionarConteudoImagem(builder, "Forma Pgto.   Qtd  Valor", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
                AdicionarConteudoImagem(builder, "_______________ ___ ___________", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
                // Rows ask for 16 + 3 + 12 = 31 characters: description with ": ", quantity
                // zero-padded to 3, and amount padded on the left to 12.
                for (FormaPgto formaPgto : viagemFechamento.getListaFormaPgto()) {
                    AdicionarConteudoImagem(builder,
                            PadRightSpaces(formaPgto.getDescricao() + ": ", 16) + PadLeftZeros(String.valueOf(formaPgto.getQtd()), 3)
                                    + PadLeftSpaces(FormataValor(formaPgto.getValor()), 12),
                            "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
                }
                AdicionarConteudoImagem(builder, "_______________ ___ ___________", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
                // The trip total uses the same 16/3/12 layout as its payment rows, below a second
                // underline.
                AdicionarConteudoImagem(builder, PadRightSpaces(viagemFechamento.getTotalViagem().getDescricao() + ": ", 16)
                                + PadLeftZeros(String.valueOf(viagemFechamento.getTotalViagem().getQtd()), 3)
                                + PadLeftSpaces(FormataValor(viagemFechamento.getTotalViagem().getValor()), 12),
                        "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            }
        }
        AdicionarConteudoImagem(builder, "\n", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "_______________ ___ ___________", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        // Each overall payment-kind total (cash, VT, voucher, card, debit, courtesy, Otimo, PIX)
        // prints only when its amount is above 0. Each getter must return a non-null object,
        // because getValor() is called before the check.
        if (listaFechamento.getTotalFechamentoDinheiro().getValor() > 0) {
            AdicionarConteudoImagem(builder,
                    PadRightSpaces(listaFechamento.getTotalFechamentoDinheiro().getDescricao() + ": ", 16) +
                            PadLeftZeros(String.valueOf(listaFechamento.getTotalFechamentoDinheiro().getQtd()), 3) +
                            PadLeftSpaces(FormataValor(listaFechamento.getTotalFechamentoDinheiro().getValor()), 12),
                    "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        }

        if (listaFechamento.getTotalFechamentoVT().getValor() > 0) {
            AdicionarConteudoImagem(builder,
                    PadRightSpaces(listaFechamento.getTotalFechamentoVT().getDescricao() + ": ", 16) +
                            PadLeftZeros(String.valueOf(listaFechamento.getTotalFechamentoVT().getQtd()), 3) +
                            PadLeftSpaces(FormataValor(listaFechamento.getTotalFechamentoVT().getValor()), 12),
                    "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        }

        if (listaFechamento.getTotalFechamentoVoucher().getValor() > 0) {
            AdicionarConteudoImagem(builder,
                    PadRightSpaces(listaFechamento.getTotalFechamentoVoucher().getDescricao() + ": ", 16) +
                            PadLeftZeros(String.valueOf(listaFechamento.getTotalFechamentoVoucher().getQtd()), 3) +
                            PadLeftSpaces(FormataValor(listaFechamento.getTotalFechamentoVoucher().getValor()), 12),
                    "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        }

        if (listaFechamento.getTotalFechamentoCartao().getValor() > 0) {
            AdicionarConteudoImagem(builder,
                    PadRightSpaces(listaFechamento.getTotalFechamentoCartao().getDescricao() + ": ", 16) +
                            PadLeftZeros(String.valueOf(listaFechamento.getTotalFechamentoCartao().getQtd()), 3) +
                            PadLeftSpaces(FormataValor(listaFechamento.getTotalFechamentoCartao().getValor()), 12),
                    "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        }

        if (listaFechamento.getTotalFechamentoCartaoDebito().getValor() > 0) {
            AdicionarConteudoImagem(builder,
                    PadRightSpaces(listaFechamento.getTotalFechamentoCartaoDebito().getDescricao() + ": ", 16) +
                            PadLeftZeros(String.valueOf(listaFechamento.getTotalFechamentoCartaoDebito().getQtd()), 3) +
                            PadLeftSpaces(FormataValor(listaFechamento.getTotalFechamentoCartaoDebito().getValor()), 12),
                    "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        }

        if (listaFechamento.getTotalFechamentoCortesia().getValor() > 0) {
            AdicionarConteudoImagem(builder,
                    PadRightSpaces(listaFechamento.getTotalFechamentoCortesia().getDescricao() + ": ", 16) +
                            PadLeftZeros(String.valueOf(listaFechamento.getTotalFechamentoCortesia().getQtd()), 3) +
                            PadLeftSpaces(FormataValor(listaFechamento.getTotalFechamentoCortesia().getValor()), 12),
                    "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        }
        if (listaFechamento.getTotalFechamentoOtimo().getValor() > 0) {
            AdicionarConteudoImagem(builder,
                    PadRightSpaces(listaFechamento.getTotalFechamentoOtimo().getDescricao() + ": ", 16) +
                            PadLeftZeros(String.valueOf(listaFechamento.getTotalFechamentoOtimo().getQtd()), 3) +
                            PadLeftSpaces(FormataValor(listaFechamento.getTotalFechamentoOtimo().getValor()), 12),
                    "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        }

        if (listaFechamento.getTotalFechamentoPIX().getValor() > 0) {
            AdicionarConteudoImagem(builder,
                    PadRightSpaces(listaFechamento.getTotalFechamentoPIX().getDescricao() + ": ", 16) +
                            PadLeftZeros(String.valueOf(listaFechamento.getTotalFechamentoPIX().getQtd()), 3) +
                            PadLeftSpaces(FormataValor(listaFechamento.getTotalFechamentoPIX().getValor()), 12),
                    "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        }

        // Both branches print the same overall total row; only the font differs. Without excess
        // data it is bold, because it is the final figure; with excess data the combined total
        // printed later is the bold one.
        if (listaFechamento.getListaExcessoBagagem() != null && !listaFechamento.getListaExcessoBagagem().isEmpty()) {
            AdicionarConteudoImagem(builder,
                    PadRightSpaces(listaFechamento.getTotalFechamento().getDescricao()
                                    + ": ", 16) +
                            PadLeftZeros(String.valueOf(listaFechamento.getTotalFechamento().getQtd()), 3)
                            + PadLeftSpaces(FormataValor(listaFechamento.getTotalFechamento().getValor()), 12),
                    "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        } else {
            AdicionarConteudoImagem(builder,
                    PadRightSpaces(listaFechamento.getTotalFechamento().getDescricao()
                                    + ": ", 16) +
                            PadLeftZeros(String.valueOf(listaFechamento.getTotalFechamento().getQtd()), 3)
                            + PadLeftSpaces(FormataValor(listaFechamento.getTotalFechamento().getValor()), 12),
                    "fonts/RobotoMono-Bold.ttf", left, FONTE_NORMAL);
        }

        // Passenger-type totals print only when the list is non-null and has entries; they are
        // followed by a computed "TOTAL PASSAGENS" row.
        if (listaFechamento.getListaTotalTipoPassageiro() != null && listaFechamento.getListaTotalTipoPassageiro().size() > 0) {
            AdicionarConteudoImagem(builder, "_______________________________", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            int total = 0;
            float valorTotal = 0;
            for (TotalTipoPassageiro totalTipoPassageiro : listaFechamento.getListaTotalTipoPassageiro()) {
                AdicionarConteudoImagem(builder,
                        PadRightSpaces(totalTipoPassageiro.getNomeTipoPassageiro() + ": ", 16)
                                + PadLeftZeros(String.valueOf(totalTipoPassageiro.getQtdTipoPassageiro()), 3)
                                + PadLeftSpaces(FormataValor(totalTipoPassageiro.getTotalTipoPassageiro()), 12),
                        "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
                // Counts are summed as int and amounts as float. For example types with 3 at 30.0
                // and 2 at 15.0 give 5 and 45.0.
                total += totalTipoPassageiro.getQtdTipoPassageiro();
                valorTotal += totalTipoPassageiro.getTotalTipoPassageiro();
            }
            AdicionarConteudoImagem(builder,
                    PadRightSpaces("TOTAL PASSAGENS: ", 16)
                            + PadLeftZeros(String.valueOf(total), 3)
                            + PadLeftSpaces(FormataValor(valorTotal), 12),
                    "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            AdicionarConteudoImagem(builder, "_______________________________", "fonts/RobotoMono-Regular.ttf", left,
                    FONTE_NORMAL);
        }

        // Commission applies only when the operator's percentage is above 0. The percentage is
        // applied to the overall ticket total, not to the per-type sum above.
        if (PassagemBO.operadorGetInstance().getComissao() > 0) {
            // Commission = total x percentage / 100. Example: 1000 at 10 gives 100, and the net
            // value below is 1000 - 100 = 900.
            float valorComissao = (listaFechamento.getTotalFechamento().getValor() * PassagemBO.operadorGetInstance().getComissao()) / 100;
            float valorLiquido = listaFechamento.getTotalFechamento().getValor() - valorComissao;
            AdicionarConteudoImagem(builder,
                    PadRightSpaces("Comissão: ", 16)
                            + PadLeftZeros(PassagemBO.operadorGetInstance().getComissao() + "%", 3)
                            + PadLeftSpaces(FormataValor(valorComissao), 10),
                    "fonts/RobotoMono-Bold.ttf", left, FONTE_NORMAL);
            // The net row pads a blank into the 3-character quantity column so that the amount
            // lines up under the commission amount.
            AdicionarConteudoImagem(builder,
                    PadRightSpaces("Valor Líquido: ", 16) + PadLeftSpaces(" ", 3)
                            + PadLeftSpaces(FormataValor(valorLiquido), 12),
                    "fonts/RobotoMono-Bold.ttf", left, FONTE_NORMAL);
        }


        // The excess-baggage section, including the combined totals that follow, uses only the
        // first entry of the excess list.
        if (listaFechamento.getListaExcessoBagagem() != null && !listaFechamento.getListaExcessoBagagem().isEmpty()) {
            AdicionarConteudoImagem(builder, "\n", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            AdicionarConteudoImagem(builder, "Excessos de Bagagens", "fonts/RobotoMono-Bold.ttf", center, FONTE_NORMAL);
            AdicionarConteudoImagem(builder, "\n", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            AdicionarConteudoImagem(builder, "Forma Pgto    Qtd Vol   Valor  ", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            AdicionarConteudoImagem(builder, "_____________ ___ ___ _________", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            // Excess rows use 14 + 3 + 1 + 3 + 10 = 31 characters. Quantity comes before volume,
            // as in the header.
            for (FormaPgto formaPgto : listaFechamento.getListaExcessoBagagem().get(0).getListaFormaPgtoExcesso()) {
                AdicionarConteudoImagem(builder,
                        removerAcentos(PadRightSpaces(formaPgto.getDescricao() + ": ", 14) +
                                PadLeftZeros(String.valueOf(formaPgto.getQtd()), 3) + " "
                                + PadLeftZeros(String.valueOf(formaPgto.getVolume()), 3)
                                + PadLeftSpaces(FormataValor(formaPgto.getValor()), 10)),
                        "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            }
            AdicionarConteudoImagem(builder, "_____________ ___ ___ _________", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            // Excess total row in the same 14/3/1/3/10 layout as the rows above, taken from the
            // first entry's getTotalFormaPgto().
            AdicionarConteudoImagem(builder, removerAcentos(PadRightSpaces(listaFechamento.getListaExcessoBagagem().get(0).getTotalFormaPgto().getDescricao()
                            + ": ", 14) + PadLeftZeros(String.valueOf(listaFechamento.getListaExcessoBagagem().get(0).getTotalFormaPgto().getQtd())
                            , 3) + " " + PadLeftZeros(String.valueOf(listaFechamento.getListaExcessoBagagem().get(0).getTotalFormaPgto().getVolume()), 3) +
                    PadLeftSpaces(FormataValor(listaFechamento.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor()), 10)),
                    "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            AdicionarConteudoImagem(builder, "\n", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);


            // Excess commission needs both a positive operator percentage and the
            // "ApurarComissaoExcessoBagagem" preference. It uses the same percentage on the excess
            // getTotalFormaPgto() amount: 200 at 10 gives 20 and a net value of 180.
            if (PassagemBO.operadorGetInstance().getComissao() > 0 && Utilitario.LeBoolean(context, "parametros",
                    "ApurarComissaoExcessoBagagem", false)) {
                // Computed in float, like the ticket commission.
                float valorComissaoExcesso = (listaFechamento.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor() *
                    PassagemBO.operadorGetInstance().getComissao()) / 100;
                float valorLiquidoExcesso = listaFechamento.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor() -
                        valorComissaoExcesso;

                AdicionarConteudoImagem(builder,
                        removerAcentos(PadRightSpaces("Comissão Exc.: ", 14)
                                + PadLeftZeros(PassagemBO.operadorGetInstance().getComissao() + "%", 3) + " "
                                + PadLeftSpaces(FormataValor(valorComissaoExcesso), 10)),
                        "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
                AdicionarConteudoImagem(builder,
                        removerAcentos(PadRightSpaces("Valor Líquido: ", 16) + PadLeftSpaces(" ", 3)
                                + PadLeftSpaces(FormataValor(valorLiquidoExcesso), 10)),
                        "fonts/RobotoMono-Bold.ttf", left, FONTE_NORMAL);
                AdicionarConteudoImagem(builder, "\n", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            }

            // Combined totals follow: each payment kind adds the ticket amount and the first
            // excess entry's amount, in a 19 + 12 layout.
            AdicionarConteudoImagem(builder, "__________________ ____________", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            // A combined row prints when either side is positive. Example: cash tickets 200 and
            // cash excess 30 print 230; tickets 0 and excess 30 still print 30.
            if (listaFechamento.getTotalFechamentoDinheiro().getValor() > 0 || listaFechamento.getListaExcessoBagagem().get(0).getTotalFechamentoDinheiro().getValor() > 0) {
                AdicionarConteudoImagem(builder,
                        removerAcentos(PadRightSpaces(listaFechamento.getTotalFechamentoDinheiro().getDescricao() +
                                ": ", 19) + PadLeftSpaces(FormataValor(listaFechamento.getTotalFechamentoDinheiro().getValor() +
                                listaFechamento.getListaExcessoBagagem().get(0).getTotalFechamentoDinheiro().getValor()), 12)),
                        "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            }

            if (listaFechamento.getTotalFechamentoVT().getValor() > 0 || listaFechamento.getListaExcessoBagagem().get(0).getTotalFechamentoVT().getValor() > 0) {
                AdicionarConteudoImagem(builder,
                        removerAcentos(PadRightSpaces(listaFechamento.getTotalFechamentoVT().getDescricao() +
                                ": ", 19) + PadLeftSpaces(FormataValor(listaFechamento.getTotalFechamentoVT().getValor() +
                                listaFechamento.getListaExcessoBagagem().get(0).getTotalFechamentoVT().getValor()), 12)),
                        "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            }

            if (listaFechamento.getTotalFechamentoVoucher().getValor() > 0 || listaFechamento.getListaExcessoBagagem().get(0).getTotalFechamentoVoucher().getValor() > 0) {
                AdicionarConteudoImagem(builder,
                        removerAcentos(PadRightSpaces(listaFechamento.getTotalFechamentoVoucher().getDescricao() +
                                ": ", 19) + PadLeftSpaces(FormataValor(listaFechamento.getTotalFechamentoVoucher().getValor() +
                                listaFechamento.getListaExcessoBagagem().get(0).getTotalFechamentoVoucher().getValor()), 12)),
                        "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            }

            if (listaFechamento.getTotalFechamentoCartao().getValor() > 0 || listaFechamento.getListaExcessoBagagem().get(0).getTotalFechamentoCartao().getValor() > 0) {
                AdicionarConteudoImagem(builder,
                        removerAcentos(PadRightSpaces(listaFechamento.getTotalFechamentoCartao().getDescricao() +
                                ": ", 19) + PadLeftSpaces(FormataValor(listaFechamento.getTotalFechamentoCartao().getValor() +
                                listaFechamento.getListaExcessoBagagem().get(0).getTotalFechamentoCartao().getValor()), 12)),
                        "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            }

            if (listaFechamento.getTotalFechamentoCartaoDebito().getValor() > 0 || listaFechamento.getListaExcessoBagagem().get(0).getTotalFechamentoCartaoDebito().getValor() > 0) {
                AdicionarConteudoImagem(builder,
                        removerAcentos(PadRightSpaces(listaFechamento.getTotalFechamentoCartaoDebito().getDescricao() +
                                ": ", 19) + PadLeftSpaces(FormataValor(listaFechamento.getTotalFechamentoCartaoDebito().getValor() +
                                listaFechamento.getListaExcessoBagagem().get(0).getTotalFechamentoCartaoDebito().getValor()), 12)),
                        "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            }

            if (listaFechamento.getTotalFechamentoCortesia().getValor() > 0 || listaFechamento.getListaExcessoBagagem().get(0).getTotalFechamentoCortesia().getValor() > 0) {
                AdicionarConteudoImagem(builder,
                        removerAcentos(PadRightSpaces(listaFechamento.getTotalFechamentoCortesia().getDescricao() +
                                ": ", 19) + PadLeftSpaces(FormataValor(listaFechamento.getTotalFechamentoCortesia().getValor() +
                                listaFechamento.getListaExcessoBagagem().get(0).getTotalFechamentoCortesia().getValor()), 12)),
                        "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            }
            if (listaFechamento.getTotalFechamentoOtimo().getValor() > 0 || listaFechamento.getListaExcessoBagagem().get(0).getTotalFechamentoOtimo().getValor() > 0) {
                AdicionarConteudoImagem(builder,
                        removerAcentos(PadRightSpaces(listaFechamento.getTotalFechamentoOtimo().getDescricao() +
                                ": ", 19) + PadLeftSpaces(FormataValor(listaFechamento.getTotalFechamentoOtimo().getValor() +
                                listaFechamento.getListaExcessoBagagem().get(0).getTotalFechamentoOtimo().getValor()), 12)),
                        "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            }
            if (listaFechamento.getTotalFechamentoPIX().getValor() > 0 || listaFechamento.getListaExcessoBagagem().get(0).getTotalFechamentoPIX().getValor() > 0) {
                AdicionarConteudoImagem(builder,
                        removerAcentos(PadRightSpaces(listaFechamento.getTotalFechamentoPIX().getDescricao() +
                                ": ", 19) + PadLeftSpaces(FormataValor(listaFechamento.getTotalFechamentoPIX().getValor() +
                                listaFechamento.getListaExcessoBagagem().get(0).getTotalFechamentoPIX().getValor()), 12)),
                        "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            }

                // The bold grand total takes its label from the excess entry's
                // getTotalFechamento(), and its amount is the ticket total plus that excess total.
                AdicionarConteudoImagem(builder,
                        removerAcentos(PadRightSpaces(listaFechamento.getListaExcessoBagagem().get(0).getTotalFechamento()
                                        .getDescricao() + ": ", 19)
                                + PadLeftSpaces(FormataValor(listaFechamento.getTotalFechamento().getValor() +
                                listaFechamento.getListaExcessoBagagem().get(0).getTotalFechamento().getValor()), 12)),
                        "fonts/RobotoMono-Bold.ttf", left, FONTE_NORMAL);
            // The combined net value repeats both commission calculations. Example: tickets 1000
            // and excess getTotalFormaPgto 100 at 10% give 900 + 90 = 990.
            if (PassagemBO.operadorGetInstance().getComissao() > 0 && Utilitario.LeBoolean(context, "parametros",
                    "ApurarComissaoExcessoBagagem", false)) {

                // The ticket-side commission is recomputed here instead of reusing the value from
                // the earlier block, because that value is local to its own if.
                float valorComissao = (listaFechamento.getTotalFechamento().getValor() * PassagemBO.operadorGetInstance().getComissao()) / 100;
                float valorLiquido = listaFechamento.getTotalFechamento().getValor() - valorComissao;

                float valorComissaoExcesso = (listaFechamento.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor() *
                    PassagemBO.operadorGetInstance().getComissao()) / 100;
                float valorLiquidoExcesso = listaFechamento.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor() -
                        valorComissaoExcesso;

                // Only the combined net value is printed in this block; the separate net values
                // are not repeated.
                AdicionarConteudoImagem(builder,
                    removerAcentos(PadRightSpaces("Valor Total Líquido: ", 19)
                    + PadLeftSpaces(FormataValor(valorLiquido + valorLiquidoExcesso), 12)),
                    "fonts/RobotoMono-Bold.ttf", left, FONTE_NORMAL);
            }
        }
        // Boardings not yet synchronised are listed when the list is non-null; each shows series
        // and number taken from the key, the full key and the error message.
        if (listaFechamento.getListaPassageirosNotSync() != null) {
            AdicionarConteudoImagem(builder, "\n", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            AdicionarConteudoImagem(builder, "Embarques nao sincronizados", "fonts/RobotoMono-Bold.ttf", center, FONTE_NORMAL);
            for (Passageiros passageiros : listaFechamento.getListaPassageirosNotSync()) {
                AdicionarConteudoImagem(builder, "\n", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
                // The BP-e key is preferred; when it is null or empty the block key is used
                // instead.
                String chave = (passageiros.getChaveBPe() != null && !passageiros.getChaveBPe().equals("")) ?
                        passageiros.getChaveBPe() : passageiros.getChaveBloco();
                try {
                    // Series and number are cut by position: a key longer than 44 characters uses
                    // [22,27) and [27,36), otherwise [22,25) and [25,34). replaceFirst("0*", "")
                    // strips leading zeros from the series, so "005" prints "5" and "000" prints
                    // an empty series.
                    AdicionarConteudoImagem(builder, "Serie: "
                            + chave.substring(22, chave.length() > 44 ? 27 : 25)
                            .replaceFirst("0*", "")
                            + " Passagem: "
                            + Utilitario.removeLeadingZeroes(chave.substring(chave.length() > 44 ? 27 : 25, chave.length() > 44 ? 36 : 34)), "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
                } catch (Exception e) {
                    // A key that is null or too short throws inside this try; the stack trace is
                    // printed, and the key and reason rows below are still added.
                    e.printStackTrace();
                }
                // Printed for every entry, even when the series/number row above failed; a null
                // key prints as "Chave: null".
                AdicionarConteudoImagem(builder, "Chave: " + chave, "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
                AdicionarConteudoImagem(builder, "Motivo: " + passageiros.getMsgErro(), "fonts/RobotoMono-Regular.ttf",
                        left, FONTE_NORMAL);
            }
        }
        AdicionarConteudoImagem(builder, "\n", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        // The version here is the argument passed by the caller, unlike the ticket, whose version
        // comes from preferences.
        AdicionarConteudoImagem(builder, "Versao: " + versao, "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        PosPrintProvider printer = new PosPrintProvider(context);
        Bitmap bitmap = builder.build();
        int parts = 1;
        int lineHeight = 590;
        int maxHeight = bitmap.getHeight();
        int totalParts = maxHeight / lineHeight;
        if (maxHeight % lineHeight > 0) {
            totalParts++;
        }

        // Same slicing as in Imprimir: the report is one tall image queued as slices no taller
        // than 590 pixels, and this report has no QR or observation images.
        Bitmap[][] bitmapParts = splitBitmap(bitmap, parts, totalParts);
        for (int i = 0; i < bitmapParts[0].length; i++) {
            printer.addBitmap(bitmapParts[0][i]);
        }
        try {
            // onSuccess reports true. onError reports false and always logs to Crashlytics here,
            // unlike Imprimir, which logs only for reprints.
            printer.setConnectionCallback(new StoneCallbackInterface() {
                @Override
                public void onSuccess() {
                    callback.onResponse(true);
                }

                @Override
                public void onError() {
                    // The callback is called before logging, so the caller learns of the failure
                    // even if logging is slow.
                    callback.onResponse(false);
                    FirebaseCrashlytics.getInstance().log("onError impressão Stone");
                    FirebaseCrashlytics.getInstance().recordException(new Exception());
                }
            });
            printer.execute();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("catch impressão Stone");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Full or summary manifest, chosen by resumido; the second summary layout is reached only
     * through ImprimirMapaViagemResumidoModelo2.
     */
    @Override
    public void ImprimirMapaViagem(ManifestoPassageirosDocRetorno manifesto, Boolean resumido) {
        MontaManifestoStone(manifesto, resumido, false);
    }

    /**
     * Prints the second summary layout: per locality, the boarding, drop-off and total counts.
     */
    public void ImprimirMapaViagemResumidoModelo2(ManifestoPassageirosDocRetorno manifesto) {
        MontaManifestoStone(manifesto, false, true);
    }

    /**
     * Builds and prints the trip manifest. resumidoModelo2 is checked first, then resumido, then
     * the full listing. resumido is a Boolean that is unboxed, so it must not be null. No callback
     * exists: success is ignored and errors are only logged.
     */
    private void MontaManifestoStone(ManifestoPassageirosDocRetorno manifesto, Boolean resumido, boolean resumidoModelo2) {
        ReceiptBuilder builder = new ReceiptBuilder(380);

        builder.setMargin(0, 0);

        AdicionarConteudoImagem(builder, removerAcentos(manifesto.getManifestoPassageiros().getEmpresa()), "fonts/RobotoMono-Bold.ttf", center, FONTE_MEDIA);
        AdicionarConteudoImagem(builder, "\n", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        // Either summary flag adds " - Resumido" to the title.
        AdicionarConteudoImagem(builder, "Mapa de Viagem" + (resumido || resumidoModelo2 ? " - Resumido" : ""), "fonts/RobotoMono-Bold.ttf", center, FONTE_MEDIA);

        // Summary layout 2: one block per locality with embarque, desembarque and quantidade
        // counts.
        if(resumidoModelo2){
            for (TotaisLocalidade totaisLocalidade : manifesto.getManifestoPassageiros().getTotaisLocalidades()) {
                AdicionarConteudoImagem(builder, "___________________________", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
                AdicionarConteudoImagem(builder, "Origem: " + removerAcentos(totaisLocalidade.getLocalidade()), "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
                AdicionarConteudoImagem(builder, "Embarque: " + totaisLocalidade.getQtdEmbarque(), "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
                AdicionarConteudoImagem(builder, "Desembarque: " + totaisLocalidade.getQtdDesembarque(), "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
                AdicionarConteudoImagem(builder, "Quantidade: " + totaisLocalidade.getQtd(), "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            }
        } else if (resumido) {
            // Summary layout 1: one block per locality with origin, destination and quantity.
            for (TotaisLocalidade totaisLocalidade : manifesto.getManifestoPassageiros().getTotaisLocalidades()) {
                AdicionarConteudoImagem(builder, "___________________________", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
                AdicionarConteudoImagem(builder, "Origem: " + removerAcentos(totaisLocalidade.getLocalidade()), "fonts/RobotoMono-Regular.ttf",
                        left, FONTE_NORMAL);
                AdicionarConteudoImagem(builder, "Destino: " + removerAcentos(totaisLocalidade.getDescDestino()), "fonts/RobotoMono-Regular.ttf",
                        left, FONTE_NORMAL);
                AdicionarConteudoImagem(builder, "Quantidade: " + totaisLocalidade.getQtd(), "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            }
        } else {
            // The full layout prints the agency, line, date and time, and vehicle header, then one
            // block per passenger.
            AdicionarConteudoImagem(builder, "\n", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            AdicionarConteudoImagem(builder, "Agencia: " + manifesto.getManifestoPassageiros().getAgencia(), "fonts/RobotoMono-Regular.ttf",
                    left, FONTE_NORMAL);
            AdicionarConteudoImagem(builder, "Linha: " + manifesto.getManifestoPassageiros().getLinha(), "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            AdicionarConteudoImagem(builder, "Data: " + Utilitario.FormataData(manifesto.getManifestoPassageiros().getData()) +
                            " " + manifesto.getManifestoPassageiros().getHora(), "fonts/RobotoMono-Regular.ttf",
                    left, FONTE_NORMAL);
            AdicionarConteudoImagem(builder, "Carro: " + manifesto.getManifestoPassageiros().getCarro(), "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            // Each passenger shows name, document and seat, series and ticket number, and boarding
            // and drop-off points.
            for (Passageiro passageiro : manifesto.getManifestoPassageiros().getPassageiros()) {
                AdicionarConteudoImagem(builder, "___________________________", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
                AdicionarConteudoImagem(builder, "Nome: " + removerAcentos(passageiro.getNome()), "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
                AdicionarConteudoImagem(builder, "Doc: " + passageiro.getDocumento() + " - Poltrona: " + passageiro.getPoltrona(),
                        "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
                AdicionarConteudoImagem(builder, "Série: " + passageiro.getSerie() + " - Passagem: " + passageiro.getNumPassagem(),
                        "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
                AdicionarConteudoImagem(builder, "Emb: " + passageiro.getEmbarque(), "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
                AdicionarConteudoImagem(builder, "Desemb: " + passageiro.getDesembarque(), "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
                // With the "infoAdicionaisMapaViagem" preference on, sale date and time, selling
                // operator and amount paid are added to each passenger block.
                if (LeBoolean(context, "parametros", "infoAdicionaisMapaViagem", false)) {
                    AdicionarConteudoImagem(builder, "Data/Hora: " + Utilitario.FormataData(passageiro.getDataVenda()) +
                            " " + passageiro.getHoraVenda(), "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
                    AdicionarConteudoImagem(builder, "Operador: " + removerAcentos(passageiro.getOperadorVenda()),
                        "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
                    AdicionarConteudoImagem(builder, "Valor: " + FormataValor(passageiro.getValorPago(), false),
                        "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
                }
            }
        }
        AdicionarConteudoImagem(builder, "\n", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        // The total is the size of the passenger list in every mode, so getPassageiros() must be
        // non-null even for the summary layouts.
        AdicionarConteudoImagem(builder, "Total Passageiro: " + manifesto.getManifestoPassageiros().getPassageiros().size(),
                "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "\n", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, removerAcentos("Versão: " + LeString(context, "NUMERACAO", "VERSAO", "")),
                "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        PosPrintProvider printer = new PosPrintProvider(context);

        Bitmap bitmap = builder.build();
        int parts = 1;
        int lineHeight = 590;
        int maxHeight = bitmap.getHeight();
        int totalParts = maxHeight / lineHeight;
        if (maxHeight % lineHeight > 0) {
            totalParts++;
        }

        Bitmap[][] bitmapParts = splitBitmap(bitmap, parts, totalParts);
        for (int i = 0; i < bitmapParts[0].length; i++) {
            printer.addBitmap(bitmapParts[0][i]);
        }
        try {
            // The success callback is empty because the manifest has no caller callback to notify.
            printer.setConnectionCallback(new StoneCallbackInterface() {
                @Override
                public void onSuccess() {

                }

                // Errors are logged to Crashlytics with a new Exception carrying a fixed log
                // message.
                @Override
                public void onError() {
                    FirebaseCrashlytics.getInstance().log("onError impressão Stone");
                    FirebaseCrashlytics.getInstance().recordException(new Exception());
                }
            });
            printer.execute();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("catch impressão Stone");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Prints a non-fiscal boarding coupon for the first ticket entry: issuer header, trip data,
     * passenger type, value breakdown with ICMS, payment, passenger, number and messages, then the
     * QR and optional monitoring QR. It uses the same four-builder layout as Imprimir, but
     * messages go into the main image.
     */
    @Override
    public void ImprimirCupomEmbarque(ImprimirCupomEmbarqueCallback callback) {
        ListaPassagem passagemRetorno = passagem.getListaPassagem().get(0);

        ReceiptBuilder builder = new ReceiptBuilder(380);
        builder.setMargin(0, 0);

        ReceiptBuilder builderQrCode = new ReceiptBuilder(380);
        builderQrCode.setMargin(0, 0);

        ReceiptBuilder builderMonitriip = new ReceiptBuilder(380);
        builderMonitriip.setMargin(0, 0);

        ReceiptBuilder builderObservacoes = new ReceiptBuilder(380);
        builderObservacoes.setMargin(0, 0);

        // The two title rows open every coupon, before any establishment data.
        AdicionarConteudoImagem(builder, "CUPOM EMBARQUE", "fonts/RobotoMono-Bold.ttf", center, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "CUPOM NAO FISCAL", "fonts/RobotoMono-Bold.ttf", center, FONTE_NORMAL);

        // As in Imprimir, the "estabEmissor" preference prints the ticket's establishment first,
        // and the block after the separator can print establishment data again.
        if (Utilitario.LeBoolean(this.context, "parametros", "estabEmissor", false)) {
            AdicionarConteudoImagem(builder, removerAcentos(passagemRetorno.getDadosEstabelecimento().getRazaoSocial()),
                "fonts/RobotoMono-Bold.ttf", center, FONTE_MEDIA);
            AdicionarConteudoImagem(builder, removerAcentos(context.getString(R.string.cnpj) + ": "
                + Utilitario.FormataCNPJ(passagemRetorno.getDadosEstabelecimento().getCnpj())),
                "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
            AdicionarConteudoImagem(builder, removerAcentos("I.E.: " + passagemRetorno.getDadosEstabelecimento().getIEstadual()),
                "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
            AdicionarConteudoImagem(builder, removerAcentos(passagemRetorno.getDadosEstabelecimento().getEndereco() + ", " +
                passagemRetorno.getDadosEstabelecimento().getNumero()),
                "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
            AdicionarConteudoImagem(builder, removerAcentos(passagemRetorno.getDadosEstabelecimento().getBairro() + " " +
                passagemRetorno.getDadosEstabelecimento().getNomeCidade() + "-" +
                passagemRetorno.getDadosEstabelecimento().getUf()),
                "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        }

        // The dashed separator is 32 characters, the full width of a FONTE_NORMAL row.
        AdicionarConteudoImagem(builder, "_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ ", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);

        // With authorisation data, this coupon prints the ticket's own establishment
        // (getDadosEstabelecimento), not the issuer data that Imprimir uses in the same case.
        if (this.dadosEmissao != null) {
            AdicionarConteudoImagem(builder, removerAcentos(passagemRetorno.getDadosEstabelecimento().getRazaoSocial()),
                "fonts/RobotoMono-Bold.ttf", center, FONTE_MEDIA);
            AdicionarConteudoImagem(builder, removerAcentos(context.getString(R.string.cnpj) + ": "
                + Utilitario.FormataCNPJ(passagemRetorno.getDadosEstabelecimento().getCnpj())),
                "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
            AdicionarConteudoImagem(builder, removerAcentos("I.E.: " + passagemRetorno.getDadosEstabelecimento().getIEstadual()),
                "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
            AdicionarConteudoImagem(builder, removerAcentos(passagemRetorno.getDadosEstabelecimento().getEndereco() + ", " +
                passagemRetorno.getDadosEstabelecimento().getNumero()),
                "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
            AdicionarConteudoImagem(builder, removerAcentos(passagemRetorno.getDadosEstabelecimento().getBairro() + " " +
                passagemRetorno.getDadosEstabelecimento().getNomeCidade() + "-" +
                passagemRetorno.getDadosEstabelecimento().getUf()),
                "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        } else {
            // Without authorisation data, the first local establishment is used, falling back to
            // the ticket's establishment data when the DAO returns nothing.
            List<DadosEstabelecimento> listEstab = estabelecimentosDAO.selectAllEstabelecimentos();
            if (!listEstab.isEmpty()) {
                AdicionarConteudoImagem(builder, removerAcentos(listEstab.get(0).getRazaoSocial()),
                        "fonts/RobotoMono-Bold.ttf", center, FONTE_MEDIA);
                AdicionarConteudoImagem(builder, removerAcentos(context.getString(R.string.cnpj) + ": "
                        + Utilitario.FormataCNPJ(listEstab.get(0).getCnpj())),
                        "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
                AdicionarConteudoImagem(builder, removerAcentos("I.E.: " + listEstab.get(0).getIEstadual()),
                        "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
                AdicionarConteudoImagem(builder, removerAcentos(listEstab.get(0).getEndereco() + ", " +
                                listEstab.get(0).getNumero()),
                        "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
                AdicionarConteudoImagem(builder, removerAcentos(listEstab.get(0).getBairro() + " " +
                                listEstab.get(0).getNomeCidade() + "-" + listEstab.get(0).getUf()),
                        "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
            } else {
                // Fallback when no local establishment exists: the ticket's own establishment
                // data, not the operator's company as in Imprimir.
                AdicionarConteudoImagem(builder,
                        removerAcentos(passagemRetorno.getDadosEstabelecimento().getRazaoSocial()),
                        "fonts/RobotoMono-Bold.ttf", center, FONTE_MEDIA);
                AdicionarConteudoImagem(builder, removerAcentos(context.getString(R.string.cnpj) + ": "
                        + Utilitario.FormataCNPJ(passagemRetorno.getDadosEstabelecimento().getCnpj())),
                        "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
                AdicionarConteudoImagem(builder, removerAcentos("I.E.: " +
                                passagemRetorno.getDadosEstabelecimento().getIEstadual()), "fonts/RobotoMono-Regular.ttf", center,
                        FONTE_NORMAL);
                AdicionarConteudoImagem(builder, removerAcentos(passagemRetorno.getDadosEstabelecimento().getEndereco() + ", " +
                                passagemRetorno.getDadosEstabelecimento().getNumero()),
                        "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
                AdicionarConteudoImagem(builder, removerAcentos(passagemRetorno.getDadosEstabelecimento().getBairro() + " " +
                                passagemRetorno.getDadosEstabelecimento().getNomeCidade() + "-" +
                                passagemRetorno.getDadosEstabelecimento().getUf()),
                        "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
            }
        }

        AdicionarConteudoImagem(builder, "_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ ", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);

        // The sale date is printed as stored, with no formatting call.
        AdicionarConteudoImagem(builder, "Data Venda: " + passagemRetorno.getDataVenda(), "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "Prefixo: " + passagemRetorno.getIdLinha(), "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, removerAcentos("Linha: " + passagemRetorno.getNomeLinha()), "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        // Highlighting enlarges origin, destination, date and time and seat to FONTE_MEDIA, which
        // wraps at 21 characters, so long names take more rows.
        if (destacarInformacaoImpressao) {
            AdicionarConteudoImagem(builder, removerAcentos("Origem: " + passagemRetorno.getCodigoOrigem() + "-" +
                passagemRetorno.getOrigem() + " UF: " + passagemRetorno.getUfOrigem()), "fonts/RobotoMono-Regular.ttf",
                    center,
                    FONTE_MEDIA);
            AdicionarConteudoImagem(builder, removerAcentos("Destino: " + passagemRetorno.getCodigoDestino() + "-" +
                passagemRetorno.getDestino() + " UF: " + passagemRetorno.getUfDestino()), "fonts/RobotoMono-Regular.ttf",
                    center,
                    FONTE_MEDIA);
            AdicionarConteudoImagem(builder, removerAcentos("Data Viagem:"), "fonts/RobotoMono-Bold.ttf", center, FONTE_MEDIA);
            AdicionarConteudoImagem(builder, Utilitario.FormataData(passagemRetorno.getDataPartida()) + " Horário: " +
                            Utilitario.FormataHora(passagemRetorno.getHoraPartida()), "fonts/RobotoMono-Bold.ttf",
                    center, FONTE_MEDIA);
            AdicionarConteudoImagem(builder, removerAcentos("Poltrona: " +
                            (passagemRetorno.getPoltrona() == 99 ? "" : passagemRetorno.getPoltrona())), "fonts/RobotoMono-Bold.ttf",
                    center, FONTE_MEDIA);
        } else {
            AdicionarConteudoImagem(builder, removerAcentos("Origem: " + passagemRetorno.getCodigoOrigem() + "-" +
                    passagemRetorno.getOrigem() + " UF: " + passagemRetorno.getUfOrigem()), "fonts/RobotoMono-Regular.ttf",
                    center,
                    FONTE_NORMAL);
            AdicionarConteudoImagem(builder, removerAcentos("Destino: " + passagemRetorno.getCodigoDestino() + "-" +
                    passagemRetorno.getDestino() + " UF: " + passagemRetorno.getUfDestino()), "fonts/RobotoMono-Regular.ttf",
                    center,
                    FONTE_NORMAL);
            AdicionarConteudoImagem(builder, removerAcentos("Data Viagem:"), "fonts/RobotoMono-Bold.ttf", center, FONTE_NORMAL);
            AdicionarConteudoImagem(builder, Utilitario.FormataData(passagemRetorno.getDataPartida()) + " Horário: " +
                            Utilitario.FormataHora(passagemRetorno.getHoraPartida()), "fonts/RobotoMono-Bold.ttf",
                    center, FONTE_NORMAL);
            AdicionarConteudoImagem(builder, removerAcentos("Poltrona: " +
                            (passagemRetorno.getPoltrona() == 99 ? "" : passagemRetorno.getPoltrona())), "fonts/RobotoMono-Bold.ttf",
                    center, FONTE_NORMAL);
        }

        // The service type is printed bold at FONTE_MEDIA whatever the highlight setting.
        AdicionarConteudoImagem(builder, removerAcentos(Utilitario.retornaDescTipoServico(passagemRetorno.getTipoServico())), "fonts/RobotoMono-Bold.ttf", center, FONTE_MEDIA);
        String tipoPassageiro;
        // The discount is read before the type table because type 0 depends on it; null counts as
        // 0.
        double desconto = passagemRetorno.getDesconto() == null ? 0 : passagemRetorno.getDesconto();
        // Passenger type table for the coupon, kept separate from Imprimir's. Unknown codes give
        // an empty label, but the " Tipo Pas.: " row below is printed anyway.
        switch (passagemRetorno.getTipoPassageiro()) {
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
            case 9:
            case 20:
            case 12:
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
            case 8:
            case 14:
                tipoPassageiro = "Outros";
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
        // A trip type of 1 prints "Extra"; null or any other value prints "Normal".
        if(passagemRetorno.getTipoViagem() != null && passagemRetorno.getTipoViagem() == 1){
            AdicionarConteudoImagem(builder, removerAcentos("Tipo Viagem: Extra"),
                    "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        } else {
            AdicionarConteudoImagem(builder, removerAcentos("Tipo Viagem: Normal"),
                    "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        }
        // Unlike Imprimir, this row is printed even when the label is empty.
        AdicionarConteudoImagem(builder, removerAcentos(" Tipo Pas.: " + tipoPassageiro), "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, removerAcentos("Serie: " + passagemRetorno.getSerieBloco() +
                " Bilhete: " + passagemRetorno.getNumPassagem()), "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        // A null discount reason prints as an empty text after the label.
        AdicionarConteudoImagem(builder, removerAcentos("Motivo Desc.: " + (passagemRetorno.getMotivoDesconto() == null
                ? "" : passagemRetorno.getMotivoDesconto())), "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ ", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);

        double valorTarifa = passagemRetorno.getValorTarifa() == null ? 0 : passagemRetorno.getValorTarifa();
        double valorPedagio = passagemRetorno.getPedagio() == null ? 0 : passagemRetorno.getPedagio();
        double valorTaxaEmbarque = passagemRetorno.getTaxaEmbarque() == null ? 0 : passagemRetorno.getTaxaEmbarque();
        double valorSeguro = passagemRetorno.getSeguro() == null ? 0 : passagemRetorno.getSeguro();
        double valorOutros = (passagemRetorno.getExecessoBagagem() == null ? 0 : passagemRetorno.getExecessoBagagem()) +
                (passagemRetorno.getAcrescimo() == null ? 0 : passagemRetorno.getAcrescimo()) +
                (passagemRetorno.getOutros() == null ? 0 : passagemRetorno.getOutros());

        String valorIcms;

        // Without an ICMS value the row shows the currency prefix and "0.00". Otherwise the
        // formatted value is followed by the rate, e.g. a value of 3.60 at a rate of 12 prints the
        // value then " (12%)".
        if (passagemRetorno.getValorIcms() == null) {
            valorIcms = context.getString(R.string.prefixo) + "0.00";
        } else {
            valorIcms = Utilitario.FormataValor(passagemRetorno.getValorIcms()) + " (" + passagemRetorno.getAliquotaIcms() + "%)";
        }
        AdicionarConteudoImagem(builder, "Tarifa: " + Utilitario.FormataValor(valorTarifa), "fonts/" +
                "RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "Desconto: " + Utilitario.FormataValor(desconto), "fonts/" +
                "RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "ICMS: " + valorIcms, "fonts/"+
                "RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "Pedagio: " + Utilitario.FormataValor(valorPedagio), "fonts/" +
                "RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "Taxa Embarq.: " + Utilitario.FormataValor(valorTaxaEmbarque), "fonts/" +
                "RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "Outros: " + Utilitario.FormataValor(valorOutros), "fonts/" +
                "RobotoMono-Regular.ttf", center, FONTE_NORMAL);

        // The coupon prints a single net total: fare + toll + fee + insurance + other - discount.
        // Example: 50 + 5 + 3 + 2 + 0 - 10 = 50.
        AdicionarConteudoImagem(builder, "Valor Total: " + Utilitario.FormataValor(valorTarifa + valorPedagio +
                        valorTaxaEmbarque + valorSeguro + valorOutros - desconto), "fonts/" +
                "RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ ", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "Forma de Pagamento", "fonts/RobotoMono-Bold.ttf", center, FONTE_NORMAL);
        // The payment lines are centred "label: amount" text, not the fixed-width columns used in
        // Imprimir.
        AdicionarConteudoImagem(builder, passagemRetorno.getFormaPgto() + ": " +
                FormataValor(passagemRetorno.getValorPgto(), false),
                "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        if (passagemRetorno.getValorPgto2() != null && passagemRetorno.getValorPgto2() > 0)
            AdicionarConteudoImagem(builder, passagemRetorno.getFormaPgto2().toString() + ": " +
                            FormataValor(passagemRetorno.getValorPgto2(), false),
                    "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ ", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        // Identified passengers show a status chosen by the "naoEmbarque" preference: "NÃO
        // EMBARQUE" when it is on, "EMBARCADO" otherwise.
        if (passagemRetorno.getNomeCliente() != null && !passagemRetorno.getNomeCliente().equals("")) {
            // This text is not passed through removerAcentos, so the accented status is drawn as
            // given.
            AdicionarConteudoImagem(builder, "Passageiro: " + passagemRetorno.getNomeCliente() + " - " +
                            (LeBoolean(Objects.requireNonNull(context), "parametros", "naoEmbarque", false) ? "NÃO EMBARQUE"
                                    : "EMBARCADO"), "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
            AdicionarConteudoImagem(builder, "Documento: " + passagemRetorno.getDocCliente(), "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
            if (passagemRetorno.getCpfCliente() != null && !passagemRetorno.getCpfCliente().equals(""))
                AdicionarConteudoImagem(builder, context.getString(R.string.cpf) + ": " +
                        passagemRetorno.getCpfCliente(), "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        } else
            AdicionarConteudoImagem(builder, "Passageiro não identificado", "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        // The agent name comes from the PassagemBO operator singleton.
        AdicionarConteudoImagem(builder, "Agente: " + PassagemBO.operadorGetInstance().getNome(), "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        if (passagemRetorno.getImpostosAproximados() != null && passagemRetorno.getImpostosAproximados().getMsgInpostoAprox() != null
                && passagemRetorno.getImpostosAproximados().getImpostoTotal() > 0) {
            AdicionarConteudoImagem(builder, "\n", "fonts/RobotoMono-Bold.ttf", left, FONTE_NORMAL);
            AdicionarConteudoImagem(builder, passagemRetorno.getImpostosAproximados().getMsgInpostoAprox() + " Fonte: " +
                    passagemRetorno.getImpostosAproximados().getFonte(), "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        }
        AdicionarConteudoImagem(builder, "\n", "fonts/RobotoMono-Bold.ttf", left, FONTE_NORMAL);
        // Here the number is printed without the 9-digit zero padding used in Imprimir.
        AdicionarConteudoImagem(builder, (blocoEletronico ? "Bilhete: " : "BPe nº ") + passagemRetorno.getNumPassagem() +
                        " Série: " + passagemRetorno.getSerieBloco(),
                "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, FormataDataHora(DataHoraAtual()), "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "\n", "fonts/RobotoMono-Bold.ttf", left, FONTE_NORMAL);
        // Types 1 and 2 get the same gratuity boarding notice as the ticket, but in the main
        // image.
        if(passagemRetorno.getTipoPassageiro() == 1 || passagemRetorno.getTipoPassageiro() == 2) {
            AdicionarConteudoImagem(builder, removerAcentos("O beneficiário de gratuidade deve comparecer ao ponto de embarque até 30(trinta) minutos antes da hora marcada para o início da viagem"),
                    "fonts/RobotoMono-Bold.ttf", center, FONTE_NORMAL);
        }
        if(passagemRetorno.getMensagem1() != null && !passagemRetorno.getMensagem1().isEmpty())
            AdicionarConteudoImagem(builder, removerAcentos(passagemRetorno.getMensagem1()),
                    "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        if(passagemRetorno.getMensagem2() != null && !passagemRetorno.getMensagem2().isEmpty())
            AdicionarConteudoImagem(builder, removerAcentos(passagemRetorno.getMensagem2()),
                    "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        if(passagemRetorno.getMensagem3() != null && !passagemRetorno.getMensagem3().isEmpty())
            AdicionarConteudoImagem(builder, removerAcentos(passagemRetorno.getMensagem3()),
                    "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "\n", "fonts/RobotoMono-Bold.ttf", left, FONTE_NORMAL);
        // QR selection matches Imprimir: authorised QR content when dadosEmissao exists; otherwise
        // the block key, or the locally built BP-e consultation URL with "chBPe=" and "tpAmb=".
        if (this.dadosEmissao != null) {
            Bitmap bitmap = QRCodeUtil.encodeAsBitmap(this.dadosEmissao.getQrCode(), 300, 300);
            builderQrCode.setAlign(center).addParagraph().addImage(bitmap);
            if(Utilitario.LeBoolean(this.context,"parametros", "qrCodeMonitriip", false))
            {
                AdicionarConteudoImagem(builderMonitriip, "\n", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
                AdicionarConteudoImagem(builderMonitriip, "LOG MONITRIIP", "fonts/RobotoMono-Bold.ttf", center, FONTE_NORMAL);
                String chaveMonitriip = geraChaveMonitriip(passagemRetorno.getNumPassagem(),passagemRetorno.getCodigoLinha(),passagemRetorno.getDataPartida(),
                        passagemRetorno.getHoraPartida(),passagemRetorno.getCodigoDesconto(),passagemRetorno.getValorTarifa(),passagemRetorno.getPercDesconto(),0,
                        passagemRetorno.getCodigoOrigem(),passagemRetorno.getCodigoDestino());
                Bitmap bitmapMonitriip = QRCodeUtil.encodeAsBitmap(this.dadosEmissao.getChave() + chaveMonitriip, 300, 300);
                builderMonitriip.setAlign(center).addParagraph().addImage(bitmapMonitriip);
            }
        } else {
            // Contingency QR content: block key for block tickets, otherwise the CaminhoBPe QR
            // path + "chBPe=" + key + "&tpAmb=" + environment value.
            Bitmap bitmap = QRCodeUtil.encodeAsBitmap((blocoEletronico ? passagemRetorno.getChaveBloco() :
                    CaminhoBPe(passagemRetorno.getDadosEstabelecimento().getUf(), TipoCaminhoBPe.QrCode,
                    PassagemBO.parametrosaGetInstance().getAmbienteProducao()) + "chBPe=" + passagemRetorno.getChaveBPe() + "&" +
                    "tpAmb=" + PassagemBO.parametrosaGetInstance().getAmbienteProducao()), 300, 300);
            builderQrCode.setAlign(center).addParagraph().addImage(bitmap);
            if(Utilitario.LeBoolean(this.context,"parametros", "qrCodeMonitriip", false))
            {
                AdicionarConteudoImagem(builderMonitriip, "\n", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
                AdicionarConteudoImagem(builderMonitriip, "LOG MONITRIIP", "fonts/RobotoMono-Bold.ttf", center, FONTE_NORMAL);
                String chaveMonitriip = geraChaveMonitriip(passagemRetorno.getNumPassagem(),passagemRetorno.getCodigoLinha(),passagemRetorno.getDataPartida(),
                        passagemRetorno.getHoraPartida(),passagemRetorno.getCodigoDesconto(),passagemRetorno.getValorTarifa(),passagemRetorno.getPercDesconto(),0,
                        passagemRetorno.getCodigoOrigem(),passagemRetorno.getCodigoDestino());
                Bitmap bitmapMonitriip = QRCodeUtil.encodeAsBitmap(passagemRetorno.getChaveBPe() + chaveMonitriip, 300, 300);
                builderMonitriip.setAlign(center).addParagraph().addImage(bitmapMonitriip);
            }
        }
        // The reprint mark is the only content of builderObservacoes in this method.
        if (reimpressao) {
            AdicionarConteudoImagem(builderObservacoes, "\n", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            AdicionarConteudoImagem(builderObservacoes, removerAcentos("Cupom reimpresso"), "fonts/RobotoMono-Bold.ttf", center, FONTE_NORMAL);
        }
        PosPrintProvider printer = new PosPrintProvider(context);

        // Same slicing as in Imprimir: the main image is split into slices no taller than 590
        // pixels.
        Bitmap bitmap = builder.build();
        int parts = 1;
        int lineHeight = 590;
        int maxHeight = bitmap.getHeight();
        int totalParts = maxHeight / lineHeight;
        if (maxHeight % lineHeight > 0) {
            totalParts++;
        }

        Bitmap[][] bitmapParts = splitBitmap(bitmap, parts, totalParts);
        for (int i = 0; i < bitmapParts[0].length; i++) {
            printer.addBitmap(bitmapParts[0][i]);
        }

        // Queue order: main slices, QR code, monitoring QR, observations (the reprint mark).
        printer.addBitmap(builderQrCode.build());
        printer.addBitmap(builderMonitriip.build());
        printer.addBitmap(builderObservacoes.build());
        try {
            printer.setConnectionCallback(new StoneCallbackInterface() {
                @Override
                public void onSuccess() {
                    callback.onResponse(true);
                }

                @Override
                public void onError() {
                    callback.onResponse(false);
                    FirebaseCrashlytics.getInstance().log("onError impressão Stone");
                    FirebaseCrashlytics.getInstance().recordException(new Exception());
                }
            });
            printer.execute();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("catch impressão Stone");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Prints a short coupon: ticket identifiers, dates, line, value breakdown and total,
     * passenger, origin and destination, seat, agency and agent. It has no establishment header,
     * no messages and no QR content.
     */
    @Override
    public void ImprimirCupomEmbarqueResumido(ImprimirCupomEmbarqueResumidoCallback callback) {
        ListaPassagem passagemRetorno = passagem.getListaPassagem().get(0);
        ReceiptBuilder builder = new ReceiptBuilder(380);
        builder.setMargin(0, 0);

        ReceiptBuilder builderQrCode = new ReceiptBuilder(380);
        builderQrCode.setMargin(0, 0);

        ReceiptBuilder builderMonitriip = new ReceiptBuilder(380);
        builderMonitriip.setMargin(0, 0);

        ReceiptBuilder builderObservacoes = new ReceiptBuilder(380);
        builderObservacoes.setMargin(0, 0);

        // The same two title rows as the full coupon; this coupon adds the issue time near the
        // top.
        AdicionarConteudoImagem(builder, "CUPOM EMBARQUE", "fonts/RobotoMono-Bold.ttf", center, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "CUPOM NAO FISCAL", "fonts/RobotoMono-Bold.ttf", center, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "Data Venda: " + passagemRetorno.getDataVenda(), "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "Serie: " + passagemRetorno.getSerieBloco() + " Bilhete: " + passagemRetorno.getNumPassagem(),
                "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "Data Viagem: " + Utilitario.FormataData(passagemRetorno.getDataPartida()) + " " +
                Utilitario.FormataHora(passagemRetorno.getHoraPartida()), "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        // The issue time is the device time at print time, as in the other methods.
        AdicionarConteudoImagem(builder, "Data Emissao: " + FormataDataHora(DataHoraAtual()), "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "Prefixo: " + passagemRetorno.getIdLinha(), "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "Linha: " + passagemRetorno.getNomeLinha(), "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);

        double valorTarifa = passagemRetorno.getValorTarifa() == null ? 0 : passagemRetorno.getValorTarifa();
        double valorPedagio = passagemRetorno.getPedagio() == null ? 0 : passagemRetorno.getPedagio();
        double valorTaxaEmbarque = passagemRetorno.getTaxaEmbarque() == null ? 0 : passagemRetorno.getTaxaEmbarque();
        double valorSeguro = passagemRetorno.getSeguro() == null ? 0 : passagemRetorno.getSeguro();
        double valorOutros = (passagemRetorno.getExecessoBagagem() == null ? 0 : passagemRetorno.getExecessoBagagem()) +
                (passagemRetorno.getAcrescimo() == null ? 0 : passagemRetorno.getAcrescimo()) +
                (passagemRetorno.getOutros() == null ? 0 : passagemRetorno.getOutros());
        double valorDesconto = passagemRetorno.getDesconto() == null ? 0 : passagemRetorno.getDesconto();
        // The total is computed once before printing. Example: 40 + 4 + 2 + 1 + 0 - 5 = 42.
        double valorTotal = valorTarifa + valorPedagio + valorTaxaEmbarque + valorSeguro + valorOutros - valorDesconto;

        AdicionarConteudoImagem(builder, "Tarifa: " + Utilitario.FormataValor(valorTarifa), "fonts/" +
                "RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "Taxa Embarque: " + Utilitario.FormataValor(valorTaxaEmbarque), "fonts/" +
                "RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "Pedágio: " + Utilitario.FormataValor(valorPedagio), "fonts/" +
                "RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "Seguro: " + Utilitario.FormataValor(valorSeguro), "fonts/" +
                "RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "Outros: " + Utilitario.FormataValor(valorOutros), "fonts/" +
                "RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "Desconto: " + Utilitario.FormataValor(valorDesconto), "fonts/" +
                "RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "Total: " + Utilitario.FormataValor(valorTotal), "fonts/" +
                "RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        if (passagemRetorno.getNomeCliente() != null && !passagemRetorno.getNomeCliente().equals("")) {
            AdicionarConteudoImagem(builder, "Passageiro: " + passagemRetorno.getNomeCliente(),
                    "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        } else {
            AdicionarConteudoImagem(builder, "Passageiro nao identificado", "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        }
        AdicionarConteudoImagem(builder, "Origem: " + passagemRetorno.getCodigoOrigem() + " - " + passagemRetorno.getOrigem(),
                "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "Destino: " + passagemRetorno.getCodigoDestino() + " - " + passagemRetorno.getDestino(),
                "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "Poltrona: " + passagemRetorno.getPoltrona(), "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        // The agency is looked up by the id stored under
        // "Estabelecimento"/"idEstabelecimentoLinha". When that preference is absent, the
        // operator's establishment id is used as the default.
        DadosEstabelecimento estabelecimento = estabelecimentosDAO.retornaEstabelecimento(LeInteiro(context,
                "Estabelecimento", "idEstabelecimentoLinha", PassagemBO.operadorGetInstance().
                        getEstabelecimentoXml().getIDEstabelecimento()));
        // When the lookup returns null, the agency name falls back to the trade name of the
        // operator's company.
        if (estabelecimento == null) {
            AdicionarConteudoImagem(builder, "Agência: " + PassagemBO.operadorGetInstance().getEmpresaXml().getNomeFantasia(),
                    "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        } else {
            AdicionarConteudoImagem(builder, "Agência: " + estabelecimento.getNomeFantasia(), "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        }
        AdicionarConteudoImagem(builder, "Agente: " + PassagemBO.operadorGetInstance().getNome(), "fonts/RobotoMono-Regular.ttf", center, FONTE_NORMAL);
        // The reprint mark goes to builderObservacoes, which prints after the empty QR and
        // monitoring images.
        if (reimpressao) {
            AdicionarConteudoImagem(builderObservacoes, "\n", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            AdicionarConteudoImagem(builderObservacoes, removerAcentos("Cupom reimpresso"), "fonts/RobotoMono-Bold.ttf", center, FONTE_NORMAL);
        }
        // Slicing, queueing and callbacks follow the same pattern as ImprimirCupomEmbarque.
        PosPrintProvider printer = new PosPrintProvider(context);
        Bitmap bitmap = builder.build();
        int parts = 1;
        int lineHeight = 590;
        int maxHeight = bitmap.getHeight();
        int totalParts = maxHeight / lineHeight;
        if (maxHeight % lineHeight > 0) {
            totalParts++;
        }

        Bitmap[][] bitmapParts = splitBitmap(bitmap, parts, totalParts);
        for (int i = 0; i < bitmapParts[0].length; i++) {
            printer.addBitmap(bitmapParts[0][i]);
        }
        // builderQrCode and builderMonitriip receive no content in this method but are still built
        // and queued, keeping the same queue order as the other ticket prints.
        printer.addBitmap(builderQrCode.build());
        printer.addBitmap(builderMonitriip.build());
        printer.addBitmap(builderObservacoes.build());
        try {
            printer.setConnectionCallback(new StoneCallbackInterface() {
                @Override
                public void onSuccess() {
                    callback.onResponse(true);
                }

                @Override
                public void onError() {
                    callback.onResponse(false);
                    FirebaseCrashlytics.getInstance().log("onError impressão Stone");
                    FirebaseCrashlytics.getInstance().recordException(new Exception());
                }
            });
            printer.execute();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("catch impressão Stone");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Prints the excess-baggage receipt from excessoBagagens: operator company header, optional
     * local establishment, issue time and agent, trip data, event data with the linked ticket,
     * volume, value and payment method. It requires the instance built with ExcessoBagagens.
     */
    @Override
    public void ImprimirExcessoBagagem(ImprimirCallback callback) {
        ReceiptBuilder builder = new ReceiptBuilder(380);
        builder.setMargin(0, 0);

        // The company header is left-aligned and compact: CNPJ and I.E. share a row, as do address
        // and district.
        AdicionarConteudoImagem(builder, removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getNomeFantasia()),
            "fonts/RobotoMono-Bold.ttf", left, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, removerAcentos(Utilitario.FormataCNPJ(PassagemBO.operadorGetInstance().getEmpresaXml().
                getCnpj())) + "  " + removerAcentos("I.E.: " + PassagemBO.operadorGetInstance().getEmpresaXml().
                getIEstadual()), "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getEndereco() + ", " +
                PassagemBO.operadorGetInstance().getEmpresaXml().getNumero()) + " " + removerAcentos(PassagemBO.operadorGetInstance().
                getEmpresaXml().getBairro()), "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getNomeCidade() + "-" +
                PassagemBO.operadorGetInstance().getEmpresaXml().getUf()), "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, removerAcentos("Fone: " + PassagemBO.operadorGetInstance().getEmpresaXml().getTelefone()),
                "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "\n", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);

        // When local establishments exist, the first one's CNPJ, trade name and address are added
        // under the company.
        List<DadosEstabelecimento> listEstab = estabelecimentosDAO.selectAllEstabelecimentos();
        if (!listEstab.isEmpty()) {
            AdicionarConteudoImagem(builder, removerAcentos(Utilitario.FormataCNPJ(listEstab.get(0).getCnpj())) + " " + removerAcentos(listEstab.get(0).getNomeFantasia()),
                    "fonts/RobotoMono-Bold.ttf", left, FONTE_NORMAL);
            AdicionarConteudoImagem(builder, removerAcentos(listEstab.get(0).getEndereco() + ", " + listEstab.get(0).getNumero()) + " " + removerAcentos(listEstab.get(0).getBairro()),
                    "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
            AdicionarConteudoImagem(builder, "\n", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        }

        AdicionarConteudoImagem(builder, "Emissao: " + FormataDataHora(DataHoraAtual()), "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "Agente: " + PassagemBO.operadorGetInstance().getNome(), "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "\n", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        // Origin and destination print as description followed by UF in parentheses.
        AdicionarConteudoImagem(builder, "Origem: " + excessoBagagens.getDescOrigem() + " (" + excessoBagagens.getUfOrigem() +
                ")", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "Destino: " + excessoBagagens.getDescDestino() + " (" + excessoBagagens.getUfDestino() +
                ")", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "Prefixo: " + excessoBagagens.getIdLinha(), "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "Linha: " + excessoBagagens.getNomeLinha() + " (" + excessoBagagens.getTipoCarro() +
                ")", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "Data: " + Utilitario.FormataData(excessoBagagens.getDataPartida()) + " Horario: " +
                Utilitario.FormataHora(excessoBagagens.getHoraPartida()), "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "Poltrona: " + (excessoBagagens.getPoltrona() == 99 ? "" : excessoBagagens.getPoltrona()),
                "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "Passageiro: " + excessoBagagens.getNomeCliente(), "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "\n", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "Evento", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "Descricao: Excesso Bagagem", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        // A positive event id prints as the number; 0 or a negative id prints "Numero:
        // Contigencia".
        if (excessoBagagens.getIdExcesso() > 0)
            AdicionarConteudoImagem(builder, "Numero: " + excessoBagagens.getIdExcesso(), "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        else
            AdicionarConteudoImagem(builder, "Numero: Contigencia", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "Vinculado ao BP-e: ", "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "Serie: " + excessoBagagens.getSerieBloco(), "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "Passagem: " + excessoBagagens.getNumPassagem(), "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "Volume: " + excessoBagagens.getVolumeBagagem(), "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        AdicionarConteudoImagem(builder, "Valor: " + Utilitario.FormataValor(excessoBagagens.getValorBagagem(), false),
                "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        // The payment label is resolved by Utilitario.retornaFormaPagamento from the payment type
        // and card type.
        AdicionarConteudoImagem(builder, "Forma de Pagamento: " + Utilitario.retornaFormaPagamento(excessoBagagens.getTipoPgto(),
                excessoBagagens.getTipoCartao()), "fonts/RobotoMono-Regular.ttf", left, FONTE_NORMAL);
        // Slicing and callbacks follow the same pattern as the ticket: the receipt is one image,
        // split into slices no taller than 590 pixels, with onResponse(true/false, "").
        PosPrintProvider printer = new PosPrintProvider(context);
        Bitmap bitmap = builder.build();
        int parts = 1;
        int lineHeight = 590;
        int maxHeight = bitmap.getHeight();
        int totalParts = maxHeight / lineHeight;
        if (maxHeight % lineHeight > 0) {
            totalParts++;
        }

        Bitmap[][] bitmapParts = splitBitmap(bitmap, parts, totalParts);
        for (int i = 0; i < bitmapParts[0].length; i++) {
            printer.addBitmap(bitmapParts[0][i]);
        }
        try {
            printer.setConnectionCallback(new StoneCallbackInterface() {
                @Override
                public void onSuccess() {
                    callback.onResponse(true, "");
                }

                @Override
                public void onError() {
                    callback.onResponse(false, "");
                    FirebaseCrashlytics.getInstance().log("onError impressão Stone");
                    FirebaseCrashlytics.getInstance().recordException(new Exception());
                }
            });
            printer.execute();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("catch impressão Stone");
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Adds one text item to a builder, cut into chunks whose length depends on the font size;
     * every chunk gets the same alignment, black colour, size and typeface and is followed by
     * addLine(0). An empty string adds nothing. conteudo must be non-null because its length is
     * read first.
     */
    private void AdicionarConteudoImagem(ReceiptBuilder builder, String conteudo, String fonte, Align align, int tamanhoFonte) {
        // Characters per row by text size: up to 10 gives 59, up to 20 gives 32, up to 30 gives
        // 21, up to 40 gives 16, up to 50 gives 13, up to 60 gives 11, up to 70 gives 9, up to 80
        // gives 8, and above that 7.
        int limit;
        if (tamanhoFonte <= 10)
            limit = 59;
        else if (tamanhoFonte <= 20)
            limit = 32;
        else if (tamanhoFonte <= 30)
            limit = 21;
        else if (tamanhoFonte <= 40)
            limit = 16;
        else if (tamanhoFonte <= 50)
            limit = 13;
        else if (tamanhoFonte <= 60)
            limit = 11;
        else if (tamanhoFonte <= 70)
            limit = 9;
        else if (tamanhoFonte <= 80)
            limit = 8;
        else
            limit = 7;

        // Each pass consumes up to limit characters. For example, a 45-character text at size 20
        // (limit 32) prints 32 characters and then 13, so 2 rows; 32 characters exactly print as 1
        // row.
        while (conteudo.length() > 0) {
            // The remainder is taken before the current chunk, both with the same cut point
            // min(length, limit). When length <= limit the remainder is empty and the loop ends
            // after this pass.
            String fimConteudo = conteudo.substring(conteudo.length() > limit ? limit : conteudo.length());
            String conteudoAtual = conteudo.substring(0, conteudo.length() > limit ? limit : conteudo.length());

            // Style is set again on each chunk, because the builder keeps the last style and other
            // calls in this class change it between items.
            builder.setAlign(align).setColor(Color.BLACK).setTextSize(tamanhoFonte).
                    setTypeface(context, fonte).addText(conteudoAtual, true);

            // A zero-argument line follows each chunk; every text chunk, including a one-character
            // "\n" spacer, gets one.
            int y = 0;
            builder.addLine(y);
            // Continue with the unprinted rest; since each pass removes at least one character,
            // the loop ends after ceil(length / limit) passes.
            conteudo = fimConteudo;
        }
    }
}
