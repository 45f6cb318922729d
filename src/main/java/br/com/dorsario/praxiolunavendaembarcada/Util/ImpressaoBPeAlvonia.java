/*
 * Prints bus-ticket documents on a GEDI printer: the ticket receipt (Imprimir), a boarding coupon,
 * the operator's cash closing report, the trip passenger map and an excess-baggage receipt. A
 * constructor captures the data one kind of printout needs, such as the ticket, emission data or
 * baggage event, so an instance is built for one printout and then the matching print method is
 * called. Each drawing method gets the printer handle from iGedi and sends text lines through
 * tPRNTR.DrawString and barcodes through tPRNTR.DrawBarCode. It then feeds blank space, calls
 * Output, and reports the outcome through its callback; the trip map only logs failures. The
 * methods share the ticket, emission data, blocoEletronico and highlight flag fixed at
 * construction, plus the printer handle that each call reassigns.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

import android.content.Context;
import android.util.Log;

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
import br.com.alvonia.gedi.GEDI;
import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_BarCodeType;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.IGEDI;
import br.com.alvonia.gedi.interfaces.IPRNTR;

import java.util.Objects;

/**
 * Alvonia GEDI implementation of the ticket, coupon, closing, trip-map and excess-baggage
 * printouts.
 */
public class ImpressaoBPeAlvonia implements IntImpressaoBPe {
    /**
     * Used for string resources, preference reads through Utilitario, the DAO and GEDI lookups;
     * every constructor sets it before anything else reads it.
     */
    private Context context;
    /**
     * Set only by the constructor that takes ExcessoBagagens, and read only by
     * ImprimirExcessoBagagem, so that method needs an instance built with that constructor.
     */
    private ExcessoBagagens excessoBagagens;
    private Result result;
    /**
     * Ticket being printed. Imprimir and ImprimirCupomEmbarque read only the first entry of its
     * list, so the list must hold at least one entry or those methods throw
     * IndexOutOfBoundsException.
     */
    private VendaPassagemDocRetorno passagem;
    /**
     * Looks up the establishment whose name and fiscal data head the ticket, coupon, closing
     * report and baggage receipt when no emission data is present.
     */
    private EstabelecimentosDAO estabelecimentosDAO;
    /**
     * Authorization data for the ticket. When it is null, the ticket and coupon take the
     * contingency path: the header comes from the local establishment lookup, and the QR payload
     * is built from the ticket's own key.
     */
    private BPeDadosEmissao dadosEmissao;
    /**
     * When true, the ticket and coupon each end with a reprint banner after an extra blank feed.
     */
    private boolean reimpressao;

    // Tamanho da fonte de impressão
    private int fontSize = 20;
    /**
     * Larger size used for the coupon's highlighted trip lines, the coupon's service-type line and
     * the closing report's establishment name. The ticket reaches the same 30 by adding 10 to
     * fontSize instead.
     */
    private int fontSize30 = 30;

    /**
     * Printer handle. Each print method reassigns it from the GEDI instance at the start and then
     * passes it to every drawing call in that method.
     */
    IPRNTR iprntr  ;
    /**
     * Stays null after the context-only constructor. Imprimir, ImprimirCupomEmbarque and
     * ImprimirExcessoBagagem call getPRNTR on it directly, while ImprimirFechamento and
     * MontaManifestoAlvonia first fetch a fresh instance themselves.
     */
    IGEDI iGedi = null;
    /**
     * Fixed at construction. When true, the ticket skips the auxiliary-document and contingency
     * banners and the key lookup section, labels the number "Bilhete", and uses the block key as
     * its QR payload.
     */
    private final Boolean blocoEletronico;
    /**
     * Read from the "parametros" preference "destacarInformacaoImpressao", default false. When
     * set, origin, destination, date and seat are drawn larger and with the heading flag on both
     * the ticket and the coupon.
     */
    private boolean destacarInformacaoImpressao;

    /**
     * Builds an instance with only context, DAO and highlight flag. GEDI is initialised but iGedi
     * is left null, so this instance fits ImprimirFechamento and the trip-map methods, which look
     * the GEDI instance up themselves.
     */
    public ImpressaoBPeAlvonia (Context context){
        this.context = context;
        blocoEletronico = false;
        estabelecimentosDAO = new EstabelecimentosDAO(context);
        // Objects.requireNonNull throws NullPointerException at this point for a null context,
        // before the preference read runs.
        destacarInformacaoImpressao =
                Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros","destacarInformacaoImpressao",false);
        // GEDI.init is called in every constructor, and in the others it runs before
        // GEDI.getInstance.
        GEDI.init(context);
    }

    /**
     * Instance for the excess-baggage receipt. This constructor never reads the highlight
     * preference, so destacarInformacaoImpressao keeps its default false here.
     */
    public ImpressaoBPeAlvonia(ExcessoBagagens excessoBagagens, Result result, Context context) {
        this.context = context;
        blocoEletronico = false;
        this.excessoBagagens = excessoBagagens;
        this.result = result;
        estabelecimentosDAO = new EstabelecimentosDAO(context);
        GEDI.init(context);
        iGedi = GEDI.getInstance(this.context);
    }

    /**
     * Converts a stored Passagens into the printable ticket through
     * Utilitario.MontadaPassagemDocRetorno, with incluirDados fixed to false and the computed
     * blocoEletronico passed along.
     */
    public ImpressaoBPeAlvonia(Passagens passagens, BPeDadosEmissao dadosEmissao, Context context, boolean reimpressao) {
        this.context = context;
        // A non-fiscal series means a block ticket. For example, a series of null or "-1" gives
        // false, and "1" gives true.
        blocoEletronico = passagens.getSerieNaoFiscal() != null && !passagens.getSerieNaoFiscal().equals("-1");
        this.passagem = Utilitario.MontadaPassagemDocRetorno(context, passagens, false, blocoEletronico);
        this.dadosEmissao = dadosEmissao;
        this.reimpressao = reimpressao;

        estabelecimentosDAO = new EstabelecimentosDAO(context);
        destacarInformacaoImpressao =
                Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros","destacarInformacaoImpressao",false);
        GEDI.init(context);
        iGedi = GEDI.getInstance(this.context);
    }
    /**
     * Same as the four-argument Passagens constructor, except that the caller chooses the
     * incluirDados flag handed to MontadaPassagemDocRetorno.
     */
    public ImpressaoBPeAlvonia(Passagens passagens, BPeDadosEmissao dadosEmissao, Context context, boolean reimpressao, boolean incluirDados) {
        this.context = context;
        blocoEletronico = passagens.getSerieNaoFiscal() != null && !passagens.getSerieNaoFiscal().equals("-1");
        this.passagem = Utilitario.MontadaPassagemDocRetorno(context, passagens, incluirDados, blocoEletronico);
        this.dadosEmissao = dadosEmissao;
        this.reimpressao = reimpressao;

        estabelecimentosDAO = new EstabelecimentosDAO(context);
        destacarInformacaoImpressao =
                Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros","destacarInformacaoImpressao",false);
        GEDI.init(context);
        iGedi = GEDI.getInstance(this.context);
    }

    /**
     * Uses an already built ticket as is.
     */
    public ImpressaoBPeAlvonia(VendaPassagemDocRetorno passagem, BPeDadosEmissao dadosEmissao, Context context, boolean reimpressao) {
        this.passagem = passagem;
        this.context = context;
        // Here block mode is decided by the first list entry's block key, not by a series. An
        // empty list throws IndexOutOfBoundsException at this point. A null or empty key gives
        // false, and any other key gives true.
        blocoEletronico = passagem.getListaPassagem().get(0).getChaveBloco() != null &&
                !passagem.getListaPassagem().get(0).getChaveBloco().equals("");
        this.dadosEmissao = dadosEmissao;
        this.reimpressao = reimpressao;

        estabelecimentosDAO = new EstabelecimentosDAO(context);
        destacarInformacaoImpressao =
                Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros","destacarInformacaoImpressao",false);
        GEDI.init(context);
        iGedi = GEDI.getInstance(this.context);
    }

    /**
     * Prints the ticket receipt for the first entry of passagem, in this order: header, trip data,
     * values, payment, key lookup, passenger, discount type, number, authorization or contingency
     * block with QR code, then notices, agent and version. Only GediException is caught, and then
     * the callback gets false. Any other runtime exception, such as a null field on the ticket,
     * propagates to the caller without a callback.
     */
    @Override
    public void Imprimir(ImprimirCallback callback) {
        ListaPassagem passagem = this.passagem.getListaPassagem().get(0);
        try{
            // Requires iGedi to have been set by a constructor that calls GEDI.getInstance. After
            // the context-only constructor this line throws NullPointerException.
            iprntr =  iGedi.getPRNTR();
            // When the "estabEmissor" preference is set, the ticket's own establishment block is
            // printed first. A blank feed follows it, ahead of the emitter header below.
            if (Utilitario.LeBoolean(context, "parametros", "estabEmissor", false)) {
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, fontSize, passagem.getDadosEstabelecimento().getRazaoSocial());
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(passagem.getDadosEstabelecimento().getCnpj()));
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize,  "I.E.: " + passagem.getDadosEstabelecimento().getIEstadual());
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize,  passagem.getDadosEstabelecimento().getEndereco() + ", " + passagem.getDadosEstabelecimento().getNumero());
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize,  passagem.getDadosEstabelecimento().getBairro() + " " + passagem.getDadosEstabelecimento().getNomeCidade() + "-" + passagem.getDadosEstabelecimento().getUf());
                iprntr.Init();
                iprntr.DrawBlankLine(10);
            }
            // Chooses the header source. With emission data, the emitter stored on the ticket is
            // used. Without it, the establishment from the local DAO is used, and if that is
            // missing, the operator's company data.
            if(dadosEmissao != null){
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, (fontSize+10), passagem.getDadosEstabEmissor().getRazaoSocial());
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(passagem.getDadosEstabEmissor().getCnpj()));
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize,  "I.E.: " + passagem.getDadosEstabEmissor().getIEstadual());
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize,  passagem.getDadosEstabEmissor().getEndereco() + ", " + passagem.getDadosEstabEmissor().getNumero());
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize,  passagem.getDadosEstabEmissor().getBairro() + " " + passagem.getDadosEstabEmissor().getNomeCidade() + "-" + passagem.getDadosEstabEmissor().getUf());
            }
            else {
                DadosEstabelecimento estabelecimento = null;
                // The lookup id comes from the "Estabelecimento"/"idEstabelecimentoLinha"
                // preference, defaulting to the operator's establishment id, so a stored line
                // establishment overrides the operator's own.
                estabelecimento = estabelecimentosDAO.retornaEstabelecimento(
                        Utilitario.LeInteiro(context,"Estabelecimento","idEstabelecimentoLinha", PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento()));
                if (estabelecimento != null) {
                    tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, (fontSize+10), estabelecimento.getRazaoSocial());
                    tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(estabelecimento.getCnpj()));
                    tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize,  "I.E.: " + estabelecimento.getIEstadual());
                    tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize,  estabelecimento.getEndereco() + ", " + estabelecimento.getNumero());
                    tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize,  estabelecimento.getBairro() + " " + estabelecimento.getNomeCidade() + "-" + estabelecimento.getUf());
                }else{
                    // Fallback when the DAO returns null for that id. All five header lines then
                    // come from PassagemBO's company data.
                    tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, (fontSize+10), PassagemBO.operadorGetInstance().getEmpresaXml().getRazaoSocial());
                    tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(PassagemBO.operadorGetInstance().getEmpresaXml().getCnpj()));
                    tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize,  "I.E.: " + PassagemBO.operadorGetInstance().getEmpresaXml().getIEstadual());
                    tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize,  PassagemBO.operadorGetInstance().getEmpresaXml().getEndereco() + ", " + PassagemBO.operadorGetInstance().getEmpresaXml().getNumero());
                    tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize,  PassagemBO.operadorGetInstance().getEmpresaXml().getBairro() + " " + PassagemBO.operadorGetInstance().getEmpresaXml().getNomeCidade() + "-" + PassagemBO.operadorGetInstance().getEmpresaXml().getUf());
                }
            }
            // Fiscal banners are drawn only for non-block tickets. Block tickets print no
            // auxiliary-document title, no contingency notice and no homologation banner here.
            if (!blocoEletronico) {
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, fontSize, "Documento Auxiliar de Bilhete de Passagem Eletronico");
                // A missing dadosEmissao is what marks the ticket as issued in contingency and
                // still pending authorization.
                if(dadosEmissao == null){
                    tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, fontSize, "EMITIDA EM CONTINGÊNCIA");
                    tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, fontSize, "Pendente de autorização");
                }
                // An environment value of 2 draws the no-fiscal-value homologation banner. For
                // non-block tickets this banner appears again in the authorization or contingency
                // section below.
                if (PassagemBO.parametrosaGetInstance().getAmbienteProducao() == 2)
                    tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, fontSize, "EMITIDA EM AMBIENTE DE  HOMOLOGAÇÃO - SEM VALOR FISCAL");

            }
            // The highlighted and plain branches print the same four lines; only the size (30
            // against 20) and the heading flag differ.
            if (destacarInformacaoImpressao){
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", true, false, false, (fontSize+10), "Origem: " + passagem.getOrigem() + "(" + passagem.getUfOrigem() + ")");
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", true, false, false, (fontSize+10), "Destino: " + passagem.getDestino() + "(" + passagem.getUfDestino() + ")");
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", true, false, false, (fontSize+10), "Data: " + Utilitario.FormataData(passagem.getDataPartida()) + " Horário: " + Utilitario.FormataHora(passagem.getHoraPartida()));
                // Seat 99 prints as an empty seat number, so the line reads "Poltrona:
                // Plataforma: ..." in that case.
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", true, false, false, (fontSize+10), "Poltrona: " + (passagem.getPoltrona() == 99 ? "" : passagem.getPoltrona()) + " Plataforma: " + passagem.getPlataforma());
            }else {
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Origem: " + passagem.getOrigem() + "(" + passagem.getUfOrigem() + ")");
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Destino: " + passagem.getDestino() + "(" + passagem.getUfDestino() + ")");
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Data: " + Utilitario.FormataData(passagem.getDataPartida()) + " Horário: " + Utilitario.FormataHora(passagem.getHoraPartida()));
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Poltrona: " + (passagem.getPoltrona() == 99 ? "" : passagem.getPoltrona()) + " Plataforma: " + passagem.getPlataforma());

            }
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Linha: "+ passagem.getCodigoLinha() + " - " + passagem.getNomeLinha());
            // The service type code is turned into text by Utilitario.retornaDescTipoServico and
            // printed on its own line.
            String tipoServicoText = Utilitario.retornaDescTipoServico(passagem.getTipoServico());
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, tipoServicoText);

            double valorTarifa,pedagio,taxaEmbarque,seguro,outros,desconto;

            // Each null amount counts as 0, so the totals below still add up when the ticket lacks
            // a component.
            valorTarifa = passagem.getValorTarifa() == null ? 0 : passagem.getValorTarifa();
            pedagio = passagem.getPedagio() == null ? 0 : passagem.getPedagio();
            taxaEmbarque = passagem.getTaxaEmbarque() == null ? 0 : passagem.getTaxaEmbarque();
            seguro = passagem.getSeguro() == null ? 0 : passagem.getSeguro();

            // The single "Outros" line folds together excess baggage, surcharge and other charges.
            // For example, 4 + 1 + 0 prints 5.
            outros = (passagem.getExecessoBagagem() == null ? 0 : passagem.getExecessoBagagem()) +
                    (passagem.getAcrescimo() == null ? 0 : passagem.getAcrescimo()) +
                    (passagem.getOutros() == null ? 0 : passagem.getOutros());

            desconto = passagem.getDesconto() == null ? 0 : passagem.getDesconto();

            // The FiraMono font is monospaced, and the label width 22 plus value width 10 make
            // 32-character rows, so the amounts line up in one column.
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize, Utilitario.PadRightSpaces("Tarifa",22) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(valorTarifa,false),10));
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize, Utilitario.PadRightSpaces("Pedagio",22) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(pedagio,false),10));
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize, Utilitario.PadRightSpaces("Tx. Embarque",22) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(taxaEmbarque,false),10));
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize, Utilitario.PadRightSpaces("Seguro",22) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(seguro,false),10));
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize, Utilitario.PadRightSpaces("Outros",22) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(outros,false),10));

            // The total before discount includes insurance. For example, tarifa 50, pedágio 5,
            // taxa 3, seguro 2 and outros 0 give 60.
            double valorTotal = valorTarifa + pedagio + taxaEmbarque + seguro + outros;

            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize, Utilitario.PadRightSpaces("Valor Total " + context.getString(R.string.prefixo) ,22) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(valorTotal,false),10));
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize, Utilitario.PadRightSpaces("Desconto " + context.getString(R.string.prefixo) ,22) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(desconto,false),10));
            // Amount due is total minus discount. Continuing the example, a desconto of 10 gives
            // 50. The printed discount line shows the same 10.
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize, Utilitario.PadRightSpaces("Valor a Pagar " + context.getString(R.string.prefixo) ,22) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(valorTotal - desconto,false),10));

            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", true, false, false, fontSize, "FORMA DE PAGAMENTO");
            // The first payment amount is unboxed with doubleValue, so getValorPgto must not be
            // null. The second payment line is optional.
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize, Utilitario.PadRightSpaces(passagem.getFormaPgto(),22) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(passagem.getValorPgto().doubleValue(),false),10));

            // The second payment line is drawn only when its value is present and greater than
            // zero, so a second method at 0 does not show.
            if(passagem.getValorPgto2() != null && passagem.getValorPgto2() > 0){
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize, Utilitario.PadRightSpaces(passagem.getFormaPgto2().toString(),22) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(passagem.getValorPgto2().doubleValue(),false),10));
            }

            // The consultation address comes from Utilitario.CaminhoBPe, using the establishment's
            // UF and the current environment, and is followed by the access key.
            if(!blocoEletronico){
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", true, false, false, fontSize, "Consulte pela Chave de Acesso em");
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, Utilitario.CaminhoBPe(passagem.getDadosEstabelecimento().getUf(), TipoCaminhoBPe.Consulta, PassagemBO.parametrosaGetInstance().getAmbienteProducao()));

                // An authorized ticket shows the key returned in the emission data. A contingency
                // ticket shows the key stored on the ticket.
                if(dadosEmissao != null)
                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", true, false, false, fontSize, dadosEmissao.getChave());
                else tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", true, false, false, fontSize, passagem.getChaveBPe());


            }

            // A passenger counts as identified when the name is non-null and non-empty; otherwise
            // a single centered "not identified" line replaces the document lines.
            if(passagem.getNomeCliente() != null && !passagem.getNomeCliente().equals("")) {
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "PASSAGEIRO - NOME: " + passagem.getNomeCliente());

                String docCliente;
                // The default label shares case 1's body, so any document type other than 2
                // through 5, such as 0 or 9, prints as "RG".
                switch (passagem.getTipoDocumento()) {
                    default:
                    case 1:
                        docCliente = "RG";
                        break;
                    case 2:
                        docCliente = "Título de Eleitor";
                        break;
                    case 3:
                        docCliente = "Passaporte";
                        break;
                    case 4:
                        docCliente = "CNH";
                        break;
                    case 5:
                        docCliente = "Outros";
                        break;
                }
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "PASSAGEIRO - " + docCliente + ": " + passagem.getDocCliente());
                // The CPF line is added only when a CPF exists, and it is formatted here by
                // Utilitario.FormataCPF. The coupon prints the CPF unformatted.
                if (passagem.getCpfCliente() != null && !passagem.getCpfCliente().equals("")) {
                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "PASSAGEIRO - " + context.getString(R.string.cpf) + ": " + Utilitario.FormataCPF(passagem.getCpfCliente()));
                }
            }
            else tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, fontSize, "PASSAGEIRO NÃO IDENTIFICADO");



            String tipoPassageiroText;
            // The default label is placed among the cases, but Java uses it only when no case
            // matches. Codes 6, 7 and 18, and any other unlisted code, give an empty label, and
            // the line below is then skipped.
            switch (passagem.getTipoPassageiro()) {
                // Code 0 is labelled "Tarifa Promocional" only when a discount exists. For
                // example, 0 with desconto 5 prints that label, and 0 with desconto 0 prints
                // nothing.
                case 0:
                    tipoPassageiroText = (desconto > 0 ? "Tarifa Promocional" : "");
                    break;
                case 1:
                    tipoPassageiroText = "Idoso";
                    break;
                case 2:
                    tipoPassageiroText = "Deficiente";
                    break;
                case 3:
                    tipoPassageiroText = "Criança";
                    break;
                case 4:
                case 5:
                case 15:
                    tipoPassageiroText = "Profissional em Deslocamento";
                    break;
                case 9:
                case 12:
                case 20:
                    tipoPassageiroText = "Estudante";
                    break;
                case 10:
                case 11:
                    tipoPassageiroText = "Jovem";
                    break;
                case 16:
                    tipoPassageiroText = "Profissional da Empresa";
                    break;
                case 13:
                    tipoPassageiroText = "Animal Domestico";
                    break;
                case 17:
                    tipoPassageiroText = "Acordo Coletivo";
                    break;
                default:
                    tipoPassageiroText = "";
                    break;
                case 8:
                case 14:
                    tipoPassageiroText = "Outros";
                    break;
                case 19:
                    tipoPassageiroText = "Aposentado Pensionista";
                    break;
                case 21:
                    tipoPassageiroText = "VT";
            }

            if(!tipoPassageiroText.equals(""))
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "TIPO DE DESCONTO: " + tipoPassageiroText);

            // The number is left-padded with zeros to 9 digits. For example, 1234 prints as "BPe
            // nº 000001234 Serie: ..." or, for a block ticket, "Bilhete: 000001234 ...".
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", true, false, false, fontSize, (blocoEletronico ? "Bilhete: " : "BPe nº ") + Utilitario.PadLeftZeros(passagem.getNumPassagem().toString(), 9) + " Serie: " + passagem.getSerieBloco());

            // Authorized path: it prints the protocol, the authorization date, the current device
            // date-time as emission date, and the QR code taken from the emission data.
            if(dadosEmissao != null){
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Protocolo de Autorização: " + dadosEmissao.getProtocolo());
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Data de Autorização: " + dadosEmissao.getDataAutorizacao());

                // The emission date is the device clock at print time, not a stored sale time, so
                // a reprint shows the reprint moment.
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Data Emissao: " + Utilitario.FormataDataHora(Utilitario.DataHoraAtual()));

                if (PassagemBO.parametrosaGetInstance().getAmbienteProducao() == 2)
                    tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, fontSize, "EMITIDA EM AMBIENTE DE  HOMOLOGAÇÃO - SEM VALOR FISCAL");

                // The same barcode type value is used for every barcode in this class, and both
                // sides are sized 300 by 300.
                GEDI_PRNTR_e_BarCodeType barCodeType = GEDI_PRNTR_e_BarCodeType.valueOf(11);
                iprntr.Init();
                tPRNTR.DrawBarCode(iprntr, barCodeType, 300, 300, dadosEmissao.getQrCode());
                // When the "qrCodeMonitriip" preference is set, a second barcode follows. Its
                // payload is the key with a string from Utilitario.geraChaveMonitriip appended,
                // built from the trip, fare and discount fields and a fixed 0 argument.
                if (Utilitario.LeBoolean(context, "parametros", "qrCodeMonitriip", false)) {
                    iprntr.DrawBlankLine(10);
                    tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, fontSize, "LOG MONITRIIP");
                    barCodeType = GEDI_PRNTR_e_BarCodeType.valueOf(11);

                    String qrCodeMonitriip = Utilitario.geraChaveMonitriip(passagem.getNumPassagem(),
                            passagem.getCodigoLinha(),
                            passagem.getDataPartida(),
                            passagem.getHoraPartida(),
                            passagem.getCodigoDesconto(),
                            passagem.getValorTarifa(),
                            passagem.getPercDesconto(),
                            0,
                            passagem.getCodigoOrigem(),
                            passagem.getCodigoDestino());
                    iprntr.Init();
                    // The authorized path prefixes the key returned in the emission data. The
                    // contingency path below prefixes the ticket's stored BPe key.
                    tPRNTR.DrawBarCode(iprntr, barCodeType, 300, 300, dadosEmissao.getChave() + qrCodeMonitriip);
                }

            }else{
                // Contingency path: the same emission-date line is followed by the homologation
                // and pending-authorization banners for non-block tickets only.
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Data Emissao: " + Utilitario.FormataDataHora(Utilitario.DataHoraAtual()));

                if (!blocoEletronico)
                    if (PassagemBO.parametrosaGetInstance().getAmbienteProducao() == 2)
                        tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, fontSize, "EMITIDA EM AMBIENTE DE  HOMOLOGAÇÃO - SEM VALOR FISCAL");

                if (!blocoEletronico) {
                    tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, fontSize, "EMITIDA EM CONTINGÊNCIA");
                    tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, fontSize, "Pendente de autorização");
                }

                GEDI_PRNTR_e_BarCodeType barCodeType = GEDI_PRNTR_e_BarCodeType.valueOf(11);

                // For a block ticket the payload is the block key alone. Otherwise it is the QR
                // address for the UF and environment plus query parameters. For example, with
                // environment 2 it ends in "?chBPe=" followed by the key and then "&tpAmb=2".
                String bpe = (blocoEletronico
                        ? passagem.getChaveBloco()
                        : Utilitario.CaminhoBPe(passagem.getDadosEstabelecimento().getUf(), TipoCaminhoBPe.QrCode, PassagemBO.parametrosaGetInstance().getAmbienteProducao()) + "?chBPe="
                        + passagem.getChaveBPe() + "&tpAmb="
                        + PassagemBO.parametrosaGetInstance().getAmbienteProducao());

                iprntr.Init();
                tPRNTR.DrawBarCode(iprntr, barCodeType, 300, 300, bpe);
                if (Utilitario.LeBoolean(context, "parametros", "qrCodeMonitriip", false)) {
                    iprntr.DrawBlankLine(10);
                    tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, fontSize, "LOG MONITRIIP");
                    barCodeType = GEDI_PRNTR_e_BarCodeType.valueOf(11);

                    String qrCodeMonitriip = Utilitario.geraChaveMonitriip(passagem.getNumPassagem(),
                            passagem.getCodigoLinha(),
                            passagem.getDataPartida(),
                            passagem.getHoraPartida(),
                            passagem.getCodigoDesconto(),
                            passagem.getValorTarifa(),
                            passagem.getPercDesconto(),
                            0,
                            passagem.getCodigoOrigem(),
                            passagem.getCodigoDestino());
                    iprntr.Init();
                    // The MONITRIIP payload here uses the stored BPe key even for block tickets,
                    // whose main QR payload used the block key.
                    tPRNTR.DrawBarCode(iprntr, barCodeType, 300, 300, passagem.getChaveBPe() + qrCodeMonitriip);
                }
                if (!blocoEletronico)
                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", true, false, false, fontSize, "Passsagem emitida sem acesso a internet");
            }

            // The approximate-tax line needs the tax object, its message and a total above zero.
            // For example, a total of 0 suppresses the line even when a message is present.
            if (passagem.getImpostosAproximados() != null
                    && passagem.getImpostosAproximados().getMsgInpostoAprox() != null
                    && passagem.getImpostosAproximados().getImpostoTotal() > 0d)
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, fontSize,
                                passagem.getImpostosAproximados().getMsgInpostoAprox() + " " +
                                "Fonte: " + passagem.getImpostosAproximados().getFonte());

            // Passenger types 1 and 2 get the gratuity arrival notice, with accents removed by
            // Utilitario.removerAcentos before printing.
            if ((passagem.getTipoPassageiro() == 1 || passagem.getTipoPassageiro() == 2))
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, fontSize, Utilitario.removerAcentos("O beneficiário de gratuidade deve comparecer ao ponto de embarque até 30(trinta) minutos antes da hora marcada para o início da viagem"));

            // The three free-text messages and the SAC line are each printed only when non-null
            // and non-empty, and each has its accents removed first.
            if (passagem.getMensagem1() != null && !passagem.getMensagem1().isEmpty()) {
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, Utilitario.removerAcentos(passagem.getMensagem1()));
            }

            if (passagem.getMensagem2() != null && !passagem.getMensagem2().isEmpty()) {
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, Utilitario.removerAcentos(passagem.getMensagem2()));
            }

            if (passagem.getMensagem3() != null && !passagem.getMensagem3().isEmpty()) {
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, Utilitario.removerAcentos(passagem.getMensagem3()));
            }

            if (passagem.getSac() != null && !passagem.getSac().isEmpty()) {
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, Utilitario.removerAcentos(passagem.getSac()));
            }

            // The agent name comes from the operator singleton in PassagemBO, not from the ticket
            // data.
            tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, fontSize, "Agente: " + PassagemBO.operadorGetInstance().getNome());

            // The reprint banner gets its own blank feed before it, so it sits apart from the
            // agent line.
            if (reimpressao){
                iprntr.DrawBlankLine(120);
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, fontSize, "Passagem reimpressa");
            }
            // Above the version line is a fixed feed, and the version itself comes from the
            // "NUMERACAO"/"VERSAO" preference, defaulting to an empty string.
            iprntr.DrawBlankLine(120);
            // EXIBE A VERSÃO DO APP
            tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, "Versão: " + Utilitario.LeString(context, "NUMERACAO", "VERSAO", ""));

            // The closing pattern of Init plus two blank feeds before Output is shared by every
            // printout in this class.
            iprntr.Init();
            iprntr.DrawBlankLine(120);
            iprntr.DrawBlankLine(120);

            // Success is reported only after Output returns without a GediException, and the
            // message passed is empty in both outcomes.
            iprntr.Output();
            callback.onResponse(true, "");
        }
        catch (GediException e){
            // On a printer error the callback gets false before the stack trace and log entry are
            // written.
            callback.onResponse(false, "");
            e.printStackTrace();
            Log.e("Alvonia: ", "printCustomInvoice = " + e);
        }
    }

    /**
     * Prints the non-fiscal boarding coupon for the first ticket entry. It repeats the ticket's
     * header rules and QR logic, but differs in layout, shows ICMS, and subtracts the discount
     * inside its total. It requires iGedi to have been set by a constructor.
     */
    @Override
    public void ImprimirCupomEmbarque(ImprimirCupomEmbarqueCallback callback) {
        ListaPassagem passagem = this.passagem.getListaPassagem().get(0);
        try{
            iprntr = iGedi.getPRNTR();

            // Both titles print for every coupon, ahead of the optional line establishment block
            // controlled by "estabEmissor".
            tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, fontSize, "CUPOM EMBARQUE");
            tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, fontSize, "CUPOM NAO FISCAL");
            if (Utilitario.LeBoolean(context, "parametros", "estabEmissor", false)) {
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, passagem.getDadosEstabelecimento().getRazaoSocial());
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(passagem.getDadosEstabelecimento().getCnpj()));
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize,  "I.E.: " + passagem.getDadosEstabelecimento().getIEstadual());
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize,  passagem.getDadosEstabelecimento().getEndereco() + ", " + passagem.getDadosEstabelecimento().getNumero());
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize,  passagem.getDadosEstabelecimento().getBairro() + " " + passagem.getDadosEstabelecimento().getNomeCidade() + "-" + passagem.getDadosEstabelecimento().getUf());
                iprntr.Init();
                iprntr.DrawBlankLine(10);
            }
            // The underscore rule separates the coupon sections and is repeated after the header,
            // the discount reason, the values and the payment block.
            tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, "_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _");

            // Same emitter selection as the ticket: emission data first, then the DAO
            // establishment, then the operator's company. Here all of it is drawn at normal size
            // without the heading flag.
            if(dadosEmissao != null){
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, passagem.getDadosEstabEmissor().getRazaoSocial());
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(passagem.getDadosEstabEmissor().getCnpj()));
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize,  "I.E.: " + passagem.getDadosEstabEmissor().getIEstadual());
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize,  passagem.getDadosEstabEmissor().getEndereco() + ", " + passagem.getDadosEstabEmissor().getNumero());
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize,  passagem.getDadosEstabEmissor().getBairro() + " " + passagem.getDadosEstabEmissor().getNomeCidade() + "-" + passagem.getDadosEstabEmissor().getUf());
            }
            else {
                DadosEstabelecimento estabelecimento = null;
                estabelecimento = estabelecimentosDAO.retornaEstabelecimento(
                        Utilitario.LeInteiro(context,"Estabelecimento","idEstabelecimentoLinha", PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento()));
                if (estabelecimento != null) {
                    tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, estabelecimento.getRazaoSocial());
                    tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(estabelecimento.getCnpj()));
                    tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize,  "I.E.: " + estabelecimento.getIEstadual());
                    tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize,  estabelecimento.getEndereco() + ", " + estabelecimento.getNumero());
                    tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize,  estabelecimento.getBairro() + " " + estabelecimento.getNomeCidade() + "-" + estabelecimento.getUf());
                }else{
                    tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, PassagemBO.operadorGetInstance().getEmpresaXml().getRazaoSocial());
                    tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(PassagemBO.operadorGetInstance().getEmpresaXml().getCnpj()));
                    tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize,  "I.E.: " + PassagemBO.operadorGetInstance().getEmpresaXml().getIEstadual());
                    tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize,  PassagemBO.operadorGetInstance().getEmpresaXml().getEndereco() + ", " + PassagemBO.operadorGetInstance().getEmpresaXml().getNumero());
                    tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize,  PassagemBO.operadorGetInstance().getEmpresaXml().getBairro() + " " + PassagemBO.operadorGetInstance().getEmpresaXml().getNomeCidade() + "-" + PassagemBO.operadorGetInstance().getEmpresaXml().getUf());
                }
            }

            tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, "_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _");
            // The sale date is printed as stored on the ticket, without the FormataData call used
            // for the trip date.
            tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, "Data Venda: " + passagem.getDataVenda());
            // "Prefixo" shows the ticket's line id, while the line name follows with accents
            // removed.
            tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, "Prefixo: " + passagem.getIdLinha());
            tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, Utilitario.removerAcentos("Linha: " + passagem.getNomeLinha()));

            // Highlighted mode draws all four trip lines at fontSize30 with the heading flag.
            // Plain mode uses fontSize and sets the heading flag only on the date and seat lines.
            if(destacarInformacaoImpressao) {
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, fontSize30, Utilitario.removerAcentos("Origem: " + passagem.getCodigoOrigem() + "-" + passagem.getOrigem() + " UF: " + passagem.getUfOrigem()));
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, fontSize30, Utilitario.removerAcentos("Destino: " + passagem.getCodigoDestino() + "-" + passagem.getDestino() + " UF: " + passagem.getUfDestino()));
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, fontSize30, Utilitario.removerAcentos("Data Viagem: " + Utilitario.FormataData(passagem.getDataPartida()) + " Horário: " + Utilitario.FormataHora(passagem.getHoraPartida())));
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, fontSize30, Utilitario.removerAcentos("Poltrona: " + (passagem.getPoltrona() == 99 ? "" : passagem.getPoltrona()) ));
            }
            else{
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, Utilitario.removerAcentos("Origem: " + passagem.getCodigoOrigem() + "-" + passagem.getOrigem() + " UF: " + passagem.getUfOrigem()));
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, Utilitario.removerAcentos("Destino: " + passagem.getCodigoDestino() + "-" + passagem.getDestino() + " UF: " + passagem.getUfDestino()));
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, fontSize, Utilitario.removerAcentos("Data Viagem: " + Utilitario.FormataData(passagem.getDataPartida()) + " Horário: " + Utilitario.FormataHora(passagem.getHoraPartida())));
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, fontSize, Utilitario.removerAcentos("Poltrona: " + (passagem.getPoltrona() == 99 ? "" : passagem.getPoltrona()) ));
            }
            String tipoServicoText = Utilitario.retornaDescTipoServico(passagem.getTipoServico());
            // The service type line is drawn at fontSize30 with the heading flag whether or not
            // highlighting is on.
            tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, fontSize30, Utilitario.removerAcentos(tipoServicoText));


            String tipoPassageiroText;

            // The discount is read before the switch because passenger type 0 depends on it. It is
            // reused later in the values block and the total.
            double desconto = passagem.getDesconto() == null ? 0 : passagem.getDesconto();
            // Same type-to-label mapping as in Imprimir, with the default placed among the cases.
            // Here an empty label still prints, as "Tipo Pas.: " with nothing after it.
            switch (passagem.getTipoPassageiro()) {
                case 0:
                    tipoPassageiroText = (desconto > 0 ? "Tarifa Promocional" : "");
                    break;
                case 1:
                    tipoPassageiroText = "Idoso";
                    break;
                case 2:
                    tipoPassageiroText = "Deficiente";
                    break;
                case 3:
                    tipoPassageiroText = "Criança";
                    break;
                case 4:
                case 5:
                case 15:
                    tipoPassageiroText = "Profissional em Deslocamento";
                    break;
                case 9:
                case 12:
                case 20:
                    tipoPassageiroText = "Estudante";
                    break;
                case 10:
                case 11:
                    tipoPassageiroText = "Jovem";
                    break;
                case 16:
                    tipoPassageiroText = "Profissional da Empresa";
                    break;
                case 13:
                    tipoPassageiroText = "Animal Domestico";
                    break;
                case 17:
                    tipoPassageiroText = "Acordo Coletivo";
                    break;
                default:
                    tipoPassageiroText = "";
                    break;
                case 8:
                case 14:
                    tipoPassageiroText = "Outros";
                    break;
                case 19:
                    tipoPassageiroText = "Aposentado Pensionista";
                    break;
                case 21:
                    tipoPassageiroText = "VT";
            }

            // A trip type of exactly 1 prints "Extra". Null or any other value prints "Normal".
            if (passagem.getTipoViagem() != null && passagem.getTipoViagem() == 1)
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, Utilitario.removerAcentos("Tipo Viagem: Extra Tipo Pas.: " + tipoPassageiroText));
            else
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, Utilitario.removerAcentos("Tipo Viagem: Normal Tipo Pas.: " + tipoPassageiroText));

            // The series and number are printed unpadded here, unlike the ticket's 9-digit zero
            // padding.
            tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, Utilitario.removerAcentos("Serie: " + passagem.getSerieBloco() + " Bilhete: " + passagem.getNumPassagem()));
            // A null discount reason prints as an empty value rather than the text "null".
            tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, Utilitario.removerAcentos("Motivo Desc.: " + (passagem.getMotivoDesconto() == null ? "" : passagem.getMotivoDesconto())));
            tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, "_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _");

            // Null components count as 0, as on the ticket. Insurance has no line of its own on
            // the coupon but is still added into the total.
            double valorTarifa, pedagio, taxaEmbarque, seguro, outros;
            valorTarifa = passagem.getValorTarifa() == null ? 0 : passagem.getValorTarifa();
            pedagio = passagem.getPedagio() == null ? 0 : passagem.getPedagio();
            taxaEmbarque = passagem.getTaxaEmbarque() == null ? 0 : passagem.getTaxaEmbarque();
            seguro = passagem.getSeguro() == null ? 0 : passagem.getSeguro();

            outros = (passagem.getExecessoBagagem() == null ? 0 : passagem.getExecessoBagagem()) +
                    (passagem.getAcrescimo() == null ? 0 : passagem.getAcrescimo()) +
                    (passagem.getOutros() == null ? 0 : passagem.getOutros());

            // With no ICMS value, the text is the currency prefix resource followed by "0.00".
            // Otherwise it is the formatted value followed by the rate, e.g. a value with rate 12
            // ends in " (12%)".
            String valorIcms = (passagem.getValorIcms() == null
                    ? context.getString(R.string.prefixo) + "0.00" : Utilitario.FormataValor(passagem.getValorIcms().doubleValue()) + " (" + passagem.getAliquotaIcms() + "%)");

            tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, "Tarifa: " + Utilitario.FormataValor(valorTarifa));
            tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, "Desconto: " + Utilitario.FormataValor(desconto));
            tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, "ICMS: " + valorIcms);
            tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, "Pedagio: " + Utilitario.FormataValor(pedagio));
            tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, "Taxa Embarq.: " + Utilitario.FormataValor(taxaEmbarque));
            tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, "Outros: " + Utilitario.FormataValor(outros));

            // The coupon total is net of discount. For example, tarifa 50, pedágio 5, taxa 3,
            // seguro 2 and outros 0 with desconto 10 print 50, where the ticket's "Valor Total"
            // would print 60.
            double valorTotal = valorTarifa + pedagio + taxaEmbarque + seguro + outros - desconto;

            tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, "Valor Total: " + Utilitario.FormataValor(valorTotal));
            tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, "_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _");
            tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, fontSize, "Forma de Pagamento");
            // The primary payment value must be non-null because it is unboxed here.
            tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, passagem.getFormaPgto() + ": " + Utilitario.FormataValor(passagem.getValorPgto().doubleValue(),false));


            // The secondary payment prints only when present and above zero, like on the ticket.
            if(passagem.getValorPgto2() != null){
                if( passagem.getValorPgto2() > 0)
                    tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, passagem.getFormaPgto2().toString() + ": " + Utilitario.FormataValor(passagem.getValorPgto2().doubleValue(),false));
            }


            tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, "_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _");

            // After the name, the "naoEmbarque" preference decides whether the status reads "NAO
            // EMBARQUE" or "EMBARCADO". The document number is printed without a type label.
            if(passagem.getNomeCliente() != null && !passagem.getNomeCliente().equals("")){
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, "Passageiro: " + passagem.getNomeCliente()+ " - " + (Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "naoEmbarque",false) ? "NAO EMBARQUE" : "EMBARCADO"));
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, "Documento: " + passagem.getDocCliente());
                    // The CPF is printed as stored, without FormataCPF.
                    if (passagem.getCpfCliente() != null && !passagem.getCpfCliente().equals("")) {
                    tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, context.getString(R.string.cpf) + ": " + passagem.getCpfCliente());
                }
            }
            else
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, "Passageiro não identificado");

            tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, "Agente: " + PassagemBO.operadorGetInstance().getNome());

            // Same approximate-tax condition as the ticket, but drawn without the heading flag.
            if (passagem.getImpostosAproximados() != null
                    && passagem.getImpostosAproximados().getMsgInpostoAprox() != null
                    && passagem.getImpostosAproximados().getImpostoTotal() > 0d)
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize,
                                passagem.getImpostosAproximados().getMsgInpostoAprox() + " " +
                                "Fonte: " + passagem.getImpostosAproximados().getFonte());

            tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, " ");
            // The number label switches on blocoEletronico as on the ticket, and the line is
            // followed by the current device date-time.
            tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, (blocoEletronico ? "Bilhete: " : "BPe N: ") + passagem.getNumPassagem() + " Série: " + passagem.getSerieBloco());

            tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, Utilitario.FormataDataHora(Utilitario.DataHoraAtual()));
            tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, " ");

            // The gratuity notice and the three messages follow the ticket's rules, but the SAC
            // line is not printed on the coupon.
            if ((passagem.getTipoPassageiro() == 1 || passagem.getTipoPassageiro() == 2))
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, fontSize, Utilitario.removerAcentos("O beneficiário de gratuidade deve comparecer ao ponto de embarque até 30(trinta) minutos antes da hora marcada para o início da viagem"));

            if (passagem.getMensagem1() != null && !passagem.getMensagem1().isEmpty()) {
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, Utilitario.removerAcentos(passagem.getMensagem1()));
            }

            if (passagem.getMensagem2() != null && !passagem.getMensagem2().isEmpty()) {
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, Utilitario.removerAcentos(passagem.getMensagem2()));
            }

            if (passagem.getMensagem3() != null && !passagem.getMensagem3().isEmpty()) {
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, Utilitario.removerAcentos(passagem.getMensagem3()));
            }

            tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, " ");

            // Barcode selection matches the ticket: the emission QR code when authorized,
            // otherwise the block key or the built QR address, with the optional MONITRIIP code
            // after either.
            if(dadosEmissao != null) {
                GEDI_PRNTR_e_BarCodeType barCodeType = GEDI_PRNTR_e_BarCodeType.valueOf(11);
                iprntr.Init();
                tPRNTR.DrawBarCode(iprntr, barCodeType, 300, 300, dadosEmissao.getQrCode());
                if (Utilitario.LeBoolean(context, "parametros", "qrCodeMonitriip", false)) {
                    iprntr.DrawBlankLine(10);
                    tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, fontSize, "LOG MONITRIIP");
                    barCodeType = GEDI_PRNTR_e_BarCodeType.valueOf(11);

                    String qrCodeMonitriip = Utilitario.geraChaveMonitriip(passagem.getNumPassagem(),
                            passagem.getCodigoLinha(),
                            passagem.getDataPartida(),
                            passagem.getHoraPartida(),
                            passagem.getCodigoDesconto(),
                            passagem.getValorTarifa(),
                            passagem.getPercDesconto(),
                            0,
                            passagem.getCodigoOrigem(),
                            passagem.getCodigoDestino());
                    iprntr.Init();
                    tPRNTR.DrawBarCode(iprntr, barCodeType, 300, 300, dadosEmissao.getChave() + qrCodeMonitriip);
                }
            }
            else {
                GEDI_PRNTR_e_BarCodeType barCodeType = GEDI_PRNTR_e_BarCodeType.valueOf(11);

                // Same payload rule as the ticket's contingency path: the block key alone, or the
                // UF/environment address plus the chBPe and tpAmb query parameters.
                String bpe = (blocoEletronico
                        ? passagem.getChaveBloco()
                        : Utilitario.CaminhoBPe(passagem.getDadosEstabelecimento().getUf(), TipoCaminhoBPe.QrCode, PassagemBO.parametrosaGetInstance().getAmbienteProducao()) + "?chBPe="
                        + passagem.getChaveBPe() + "&tpAmb="
                        + PassagemBO.parametrosaGetInstance().getAmbienteProducao());

                iprntr.Init();
                tPRNTR.DrawBarCode(iprntr, barCodeType, 300, 300, bpe);
                if (Utilitario.LeBoolean(context, "parametros", "qrCodeMonitriip", false)) {
                    iprntr.DrawBlankLine(10);
                    tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, fontSize, "LOG MONITRIIP");
                    barCodeType = GEDI_PRNTR_e_BarCodeType.valueOf(11);

                    String qrCodeMonitriip = Utilitario.geraChaveMonitriip(passagem.getNumPassagem(),
                            passagem.getCodigoLinha(),
                            passagem.getDataPartida(),
                            passagem.getHoraPartida(),
                            passagem.getCodigoDesconto(),
                            passagem.getValorTarifa(),
                            passagem.getPercDesconto(),
                            0,
                            passagem.getCodigoOrigem(),
                            passagem.getCodigoDestino());
                    iprntr.Init();
                    tPRNTR.DrawBarCode(iprntr, barCodeType, 300, 300,  passagem.getChaveBPe() + qrCodeMonitriip);
                }
            }

            // The coupon's reprint banner reads "Cupom reimpresso" and gets its own blank feed.
            if(reimpressao) {
                iprntr.DrawBlankLine(120);
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, fontSize, "Cupom reimpresso");
            }


            // Final feed and Output, then the boolean-only callback reports true.
            iprntr.Init();
            iprntr.DrawBlankLine(120);
            iprntr.DrawBlankLine(120);

            iprntr.Output();
            callback.onResponse(true);
        }catch (GediException e) {
            // Only GediException reaches this handler, which reports false. Other exceptions
            // propagate without a callback.
            callback.onResponse(false);
            e.printStackTrace();
            Log.e("Alvonia: ", "printCustomInvoice = " + e);
        }
    }

    @Override
    public void ImprimirCupomEmbarqueResumido(ImprimirCupomEmbarqueResumidoCallback callback) {

    }

    /**
     * Prints the operator closing report. It shows caixa and dates, series ranges, counts,
     * reprinted tickets, per-trip payment tables, totals per payment method and per passenger
     * type, and commission. An excess-baggage section combines baggage totals with ticket totals,
     * and unsynchronised boardings close the report. The FECHAMENTO/PERMITEFECHAMENTO preference
     * records whether printing succeeded.
     */
    @Override
    public void ImprimirFechamento(FechamentoOperador operador, int via, String versao, ImprimirFechamentoCallback callback) {

        // The DAO lookup happens outside the try block, so a failure here propagates without
        // touching the preference or the callback.
        DadosEstabelecimento estabelecimento = null;
        estabelecimento = estabelecimentosDAO.retornaEstabelecimento(
                Utilitario.LeInteiro(context,"Estabelecimento","idEstabelecimentoLinha", PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento()));

        // The DAO establishment's trade name is used only when it exists and the closing has at
        // least one series count. Otherwise the operator's own establishment name is used.
        String nomeEstab = estabelecimento != null && operador.getQtdPassagens().size() > 0
                ? estabelecimento.getNomeFantasia()
               : PassagemBO.operadorGetInstance().getEstabelecimentoXml().getNomeFantasia();

        // Fetches its own GEDI instance, so this method also works on the context-only constructor
        // where iGedi starts null.
        iGedi = GEDI.getInstance(context);
        try {
            iprntr = iGedi.getPRNTR();
            iprntr.Init();
            tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, fontSize30, nomeEstab);
            iprntr.Init();
            iprntr.DrawBlankLine(10);
            // The title uses a literal size of 25, between the body size and fontSize30.
            tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, 25, "Fechamento Operador");
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "\n");

            // A via of 0 prints "Via Operador". Any other value, e.g. 1, prints "Via Empresa".
            String viaText = "Via " + (via == 0 ? "Operador" : "Empresa");
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, viaText);
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "\n");

            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Caixa: " + operador.getIdCaixa());
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Data Abertura: " + Utilitario.FormataDataHora(operador.getDataAbertura()));
            // Opening uses FormataDataHora while closing uses FormataDataHoraSemSegundos, so the
            // two dates differ in precision.
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Data Fechamento:" + Utilitario.FormataDataHoraSemSegundos(operador.getDataFechamento()));


            // The movement date is shown only when the "relatorioCaixa" preference is false, its
            // default.
            if (!Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "relatorioCaixa", false))
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Data Movimento: " + operador.getDataMovimento());

            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Operador: "+ operador.getIdOperador() + " - " + operador.getOperador());

            // Series, quantities, first and last numbers are parallel lists read by the same
            // index, so each must hold at least as many entries as getSeries or the loop throws.
            // For example, "Qtd. Passagens: 3 de 10 a 12".
            for (int i = 0; i < operador.getSeries().size(); i++) {
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Serie: " + operador.getSeries().get(i));
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Qtd. Passagens: " + operador.getQtdPassagens().get(i) + " de " + operador.getPassInicial().get(i) + " a " + operador.getPassFinal().get(i));
            }
            // The baggage count comes from the first entry of the excess list, and "0" is printed
            // when the list is empty.
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, Utilitario.removerAcentos("Qtd. Excessos de Bagagens: " + (operador.getListaExcessoBagagem().size() > 0 ? operador.getListaExcessoBagagem().get(0).getQtdExcessosBagagens() : "0")));

            // Confirmed boardings are read from the "NUMERACAO"/"QTDEMBARQUE" preference twice,
            // once for the test and once for the text, and the line is skipped at 0.
            if (Utilitario.LeInteiro(context, "NUMERACAO", "QTDEMBARQUE", 0) > 0)
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize, "Qtd. Embarques confirmados: " + Utilitario.LeInteiro(context, "NUMERACAO", "QTDEMBARQUE", 0));

            if (operador.getTotalVouchers() > 0)
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize, "Vouchers Impressos: " + operador.getTotalVouchers());

            // With "DesmembrarVoucherImpEstabelecimento" set, one line per establishment gives its
            // voucher count, even when the total voucher line above was skipped.
            if (Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "DesmembrarVoucherImpEstabelecimento", false))
                for (VoucherEstab voucherEstab: operador.getListaVoucherEstab())
                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize, "> Estab " + voucherEstab.getIdEstabelecimento() + ": " + voucherEstab.getQtd());

            // The reprint table is drawn only for a non-null, non-empty list.
            if (operador.getListaReimpressao() != null && operador.getListaReimpressao().size() > 0) {
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "\n");
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, fontSize, "Passagens Reimpressas");

                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize, " Estab.  Serie   Numero    Qtd  ");
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize, "_______ _______ ________ _______");

                // Column widths 8, 8, 9 and 7 sum to the 32 characters of the rule line above. The
                // quantity is zero-padded, e.g. 2 becomes "0000002".
                for (PassagensReimpressa reimpressa : operador.getListaReimpressao())
                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize,
                            Utilitario.PadRightSpaces(Integer.toString(reimpressa.getIdEstabelecimento()), 8)
                                    + Utilitario.PadRightSpaces(reimpressa.getSerie(), 8)
                                    + Utilitario.PadRightSpaces(Integer.toString(reimpressa.getNumPassagem()), 9)
                                    + Utilitario.PadLeftZeros(Integer.toString(reimpressa.getQtd()), 7));
            }
            // Only null is tested here, so an empty trip list still prints the "Passagens" title
            // with no trips under it.
            if (operador.getListaViagensFechmento() != null) {
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "\n");
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, fontSize, "Passagens");

                // Each trip prints its description, a table of payment methods and a total row
                // taken from getTotalViagem.
                for (ViagensFechmento viagensFechmento : operador.getListaViagensFechmento()) {
                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "\n");
                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, viagensFechmento.getDescViagem());

                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize, " Forma Pagamento   Qtd   Valor  ");
                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize, "__________________ ___ _________");

                    // Rows are label 19 wide, zero-padded count of 3 and value 10 wide, 32 in all.
                    // For example, a count of 7 prints as "007".
                    for (FormaPgto formaPgto : viagensFechmento.getListaFormaPgto())
                        tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize,
                                Utilitario.PadRightSpaces(formaPgto.getDescricao() + ": ", 19)
                                        + Utilitario.PadLeftZeros(String.valueOf(formaPgto.getQtd()), 3)
                                        + Utilitario.PadLeftSpaces(Utilitario.FormataValor(formaPgto.getValor()), 10));

                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize, "__________________ ___ _________");
                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize,
                            Utilitario.PadRightSpaces(viagensFechmento.getTotalViagem().getDescricao() + ": ", 19)
                                    + Utilitario.PadLeftZeros(String.valueOf(viagensFechmento.getTotalViagem().getQtd()), 3)
                                    + Utilitario.PadLeftSpaces(Utilitario.FormataValor(viagensFechmento.getTotalViagem().getValor()), 10));
                }
            }
            // After the trip tables comes the overall block: one line per payment method with a
            // value above zero, then the grand total.
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "\n");
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize, "__________________ ___ _________");
            // Each per-method total line is skipped when its value is 0 or less, so only methods
            // actually used appear.
            if (operador.getTotalFechamentoDinheiro().getValor() > 0)
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize,
                        Utilitario.PadRightSpaces(operador.getTotalFechamentoDinheiro().getDescricao() + ": ", 19)
                                + Utilitario.PadLeftZeros(String.valueOf(operador.getTotalFechamentoDinheiro().getQtd()), 3)
                                + Utilitario.PadLeftSpaces(Utilitario.FormataValor(operador.getTotalFechamentoDinheiro().getValor()), 10));

            if (operador.getTotalFechamentoVT().getValor() > 0)
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize,
                        Utilitario.PadRightSpaces(operador.getTotalFechamentoVT().getDescricao() + ": ", 19)
                                + Utilitario.PadLeftZeros(String.valueOf(operador.getTotalFechamentoVT().getQtd()), 3)
                                + Utilitario.PadLeftSpaces(Utilitario.FormataValor(operador.getTotalFechamentoVT().getValor()), 10));

            if (operador.getTotalFechamentoVoucher().getValor() > 0)
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize,
                        Utilitario.PadRightSpaces(operador.getTotalFechamentoVoucher().getDescricao() + ": ", 19)
                                + Utilitario.PadLeftZeros(String.valueOf(operador.getTotalFechamentoVoucher().getQtd()), 3)
                                + Utilitario.PadLeftSpaces(Utilitario.FormataValor(operador.getTotalFechamentoVoucher().getValor()), 10));


            if (operador.getTotalFechamentoCartao().getValor() > 0)
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize,
                        Utilitario.PadRightSpaces(operador.getTotalFechamentoCartao().getDescricao() + ": ", 19)
                                + Utilitario.PadLeftZeros(String.valueOf(operador.getTotalFechamentoCartao().getQtd()), 3)
                                + Utilitario.PadLeftSpaces(Utilitario.FormataValor(operador.getTotalFechamentoCartao().getValor()), 10));

            if (operador.getTotalFechamentoCartaoDebito().getValor() > 0)
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize,
                        Utilitario.PadRightSpaces(operador.getTotalFechamentoCartaoDebito().getDescricao() + ": ", 19)
                                + Utilitario.PadLeftZeros(String.valueOf(operador.getTotalFechamentoCartaoDebito().getQtd()), 3)
                                + Utilitario.PadLeftSpaces(Utilitario.FormataValor(operador.getTotalFechamentoCartaoDebito().getValor()), 10));

            if (operador.getTotalFechamentoCortesia().getValor() > 0)
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize,
                        Utilitario.PadRightSpaces(operador.getTotalFechamentoCortesia().getDescricao() + ": ", 19)
                                + Utilitario.PadLeftZeros(String.valueOf(operador.getTotalFechamentoCortesia().getQtd()), 3)
                                + Utilitario.PadLeftSpaces(Utilitario.FormataValor(operador.getTotalFechamentoCortesia().getValor()), 10));

            if (operador.getTotalFechamentoOtimo().getValor() > 0)
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize,
                        Utilitario.PadRightSpaces(operador.getTotalFechamentoOtimo().getDescricao() + ": ", 19)
                                + Utilitario.PadLeftZeros(String.valueOf(operador.getTotalFechamentoOtimo().getQtd()), 3)
                                + Utilitario.PadLeftSpaces(Utilitario.FormataValor(operador.getTotalFechamentoOtimo().getValor()), 10));

            if (operador.getTotalFechamentoPIX().getValor() > 0)
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize,
                        Utilitario.PadRightSpaces(operador.getTotalFechamentoPIX().getDescricao() + ": ", 19)
                                + Utilitario.PadLeftZeros(String.valueOf(operador.getTotalFechamentoPIX().getQtd()), 3)
                                + Utilitario.PadLeftSpaces(Utilitario.FormataValor(operador.getTotalFechamentoPIX().getValor()), 10));

            // With excess baggage present the ticket total is printed plain, because a combined
            // total with the heading flag follows in the baggage section. Without baggage this
            // line is the final total and carries the heading flag.
            if (operador.getListaExcessoBagagem() != null && operador.getListaExcessoBagagem().size() > 0) {

                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize,
                        Utilitario.PadRightSpaces(operador.getTotalFechamento().getDescricao() + ": ", 19)
                                + Utilitario.PadLeftZeros(String.valueOf(operador.getTotalFechamento().getQtd()), 3)
                                + Utilitario.PadLeftSpaces(Utilitario.FormataValor(operador.getTotalFechamento().getValor()), 10));
            } else
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", true, false, false, fontSize,
                        Utilitario.PadRightSpaces(operador.getTotalFechamento().getDescricao() + ": ", 19)
                                + Utilitario.PadLeftZeros(String.valueOf(operador.getTotalFechamento().getQtd()), 3)
                                + Utilitario.PadLeftSpaces(Utilitario.FormataValor(operador.getTotalFechamento().getValor()), 10));

            // A subtotal per passenger type follows when the list is non-empty, ending in a summed
            // "TOTAL PASSAGENS" row.
            if (operador.getListaTotalTipoPassageiro() != null && operador.getListaTotalTipoPassageiro().size() > 0) {
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize, "________________________________");

                int qtd = 0; float total = 0;

                for (TotalTipoPassageiro totalTipoPassageiro: operador.getListaTotalTipoPassageiro()) {
                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize,
                            Utilitario.PadRightSpaces(totalTipoPassageiro.getNomeTipoPassageiro() + ": ", 19)
                                    + Utilitario.PadLeftZeros(String.valueOf(totalTipoPassageiro.getQtdTipoPassageiro()), 3)
                                    + Utilitario.PadLeftSpaces(Utilitario.FormataValor(totalTipoPassageiro.getTotalTipoPassageiro()), 10));
                    // Quantities and values accumulate across the loop, e.g. types with 3 and 2
                    // tickets worth 150 and 60 give 005 and 210.
                    qtd = qtd + totalTipoPassageiro.getQtdTipoPassageiro();
                    total = total + totalTipoPassageiro.getTotalTipoPassageiro();
                }

                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize,
                        Utilitario.PadRightSpaces("TOTAL PASSAGENS: ", 19)
                                + Utilitario.PadLeftZeros(String.valueOf(qtd), 3)
                                + Utilitario.PadLeftSpaces(Utilitario.FormataValor(total), 10));
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize, "________________________________");

            }

            // The commission block appears only when the operator's commission percentage is above
            // zero.
            if (PassagemBO.operadorGetInstance().getComissao() > 0) {

                // Commission is the closing total times the percentage over 100, and the net is
                // the remainder. For example, a total of 200 at 10 gives 20 commission and 180
                // net.
                float valorComissao = (operador.getTotalFechamento().getValor() * PassagemBO.operadorGetInstance().getComissao() / 100);
                float valorLiquido = operador.getTotalFechamento().getValor() - valorComissao;

                // The percentage column shows the rate with a "%" sign, zero-padded to 3
                // characters, e.g. 5 becomes "05%".
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize,
                        Utilitario.PadRightSpaces("Comissão: ", 19)
                                + Utilitario.PadLeftZeros(PassagemBO.operadorGetInstance().getComissao() + "%", 3)
                                + Utilitario.PadLeftSpaces(Utilitario.FormataValor(valorComissao), 8));

                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize,
                        Utilitario.PadRightSpaces("Valor Líquido: ", 19)
                                + Utilitario.PadLeftSpaces(" ", 3)
                                + Utilitario.PadLeftSpaces(Utilitario.FormataValor(valorLiquido), 10));

            }

            // The baggage section reads only the first entry of the excess list, for both its
            // payment table and all its totals.
            if (operador.getListaExcessoBagagem() != null && operador.getListaExcessoBagagem().size() > 0) {
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "\n");
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, fontSize, "Excessos de Bagagens");
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "\n");

                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize, " Forma Pagamento Qtd Vol Valor  ");
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize, "________________ ___ ___ _______");

                // Baggage rows hold payment method, count, volume and value, and the text has its
                // accents removed before drawing.
                for (FormaPgto formaPgtoExcesso : operador.getListaExcessoBagagem().get(0).getListaFormaPgtoExcesso())
                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize,
                            Utilitario.removerAcentos(Utilitario.PadRightSpaces(formaPgtoExcesso.getDescricao() + ": ", 17)
                                    + Utilitario.PadLeftZeros(String.valueOf(formaPgtoExcesso.getQtd()), 3) + " "
                                    + Utilitario.PadLeftZeros(String.valueOf(formaPgtoExcesso.getVolume()), 3)
                                    + Utilitario.PadLeftSpaces(Utilitario.FormataValor(formaPgtoExcesso.getValor()), 9)));

                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize, "________________ ___ ___ _______");
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize,
                        Utilitario.removerAcentos(Utilitario.PadRightSpaces(operador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getDescricao() + ": ", 17)
                                + Utilitario.PadLeftZeros(String.valueOf(operador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getQtd()), 3) + " "
                                + Utilitario.PadLeftZeros(String.valueOf(operador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getVolume()), 3)
                                + Utilitario.PadLeftSpaces(Utilitario.FormataValor(operador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor()), 9)));

                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "\n");

                // Commission on baggage is shown only when the operator has a commission and
                // "ApurarComissaoExcessoBagagem" is set. It uses the same percentage applied to
                // the baggage payment total.
                if (PassagemBO.operadorGetInstance().getComissao() > 0 && Utilitario.LeBoolean(context, "parametros", "ApurarComissaoExcessoBagagem", false)) {
                    // For example, baggage worth 50 at 10 gives 5 commission and 45 net.
                    float valorComissao = (operador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor() * PassagemBO.operadorGetInstance().getComissao() / 100);
                    float valorLiquido = operador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor() - valorComissao;

                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize,
                            Utilitario.removerAcentos(Utilitario.PadRightSpaces("Comissão Exc.: ", 17)
                                    + Utilitario.PadLeftZeros(PassagemBO.operadorGetInstance().getComissao() + "%", 3) + " "
                                    + Utilitario.PadLeftSpaces(Utilitario.FormataValor(valorComissao), 9)));

                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize,
                            Utilitario.removerAcentos(Utilitario.PadRightSpaces("Valor Líquido: ", 17)
                                    + Utilitario.PadLeftSpaces(" ", 3)
                                    + Utilitario.PadLeftSpaces(Utilitario.FormataValor(valorLiquido), 9)));
                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "\n");
                }

                // From here each payment method prints the sum of its ticket and baggage totals,
                // shown when either part is above zero.
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize, "_____________________ __________");

                // For example, cash of 120 from tickets and 30 from baggage prints 150. Cash of 0
                // from tickets with 30 from baggage still prints, as 30.
                if (operador.getTotalFechamentoDinheiro().getValor() > 0 ||
                        operador.getListaExcessoBagagem().get(0).getTotalFechamentoDinheiro().getValor() > 0)
                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize,
                            Utilitario.removerAcentos(Utilitario.PadRightSpaces(operador.getTotalFechamentoDinheiro().getDescricao() + ": ", 19)
                                    + Utilitario.PadLeftSpaces((Utilitario.FormataValor(operador.getTotalFechamentoDinheiro().getValor() +
                                            operador.getListaExcessoBagagem().get(0).getTotalFechamentoDinheiro().getValor())), 13)));

                if (operador.getTotalFechamentoVT().getValor() > 0 ||
                        operador.getListaExcessoBagagem().get(0).getTotalFechamentoVT().getValor() > 0)
                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize,
                            Utilitario.removerAcentos(Utilitario.PadRightSpaces(operador.getTotalFechamentoVT().getDescricao() + ": ", 19)
                                    + Utilitario.PadLeftSpaces((Utilitario.FormataValor(operador.getTotalFechamentoVT().getValor() +
                                            operador.getListaExcessoBagagem().get(0).getTotalFechamentoVT().getValor())), 13)));

                if (operador.getTotalFechamentoVoucher().getValor() > 0 ||
                        operador.getListaExcessoBagagem().get(0).getTotalFechamentoVoucher().getValor() > 0)
                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize,
                            Utilitario.removerAcentos(Utilitario.PadRightSpaces(operador.getTotalFechamentoVoucher().getDescricao() + ": ", 19)
                                    + Utilitario.PadLeftSpaces((Utilitario.FormataValor(operador.getTotalFechamentoVoucher().getValor() +
                                            operador.getListaExcessoBagagem().get(0).getTotalFechamentoVoucher().getValor())), 13)));

                if (operador.getTotalFechamentoCartao().getValor() > 0 ||
                        operador.getListaExcessoBagagem().get(0).getTotalFechamentoCartao().getValor() > 0)
                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize,
                            Utilitario.removerAcentos(Utilitario.PadRightSpaces(operador.getTotalFechamentoCartao().getDescricao() + ": ", 19)
                                    + Utilitario.PadLeftSpaces((Utilitario.FormataValor(operador.getTotalFechamentoCartao().getValor() +
                                            operador.getListaExcessoBagagem().get(0).getTotalFechamentoCartao().getValor())), 13)));

                if (operador.getTotalFechamentoCartaoDebito().getValor() > 0 ||
                        operador.getListaExcessoBagagem().get(0).getTotalFechamentoCartaoDebito().getValor() > 0)
                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize,
                            Utilitario.removerAcentos(Utilitario.PadRightSpaces(operador.getTotalFechamentoCartaoDebito().getDescricao() + ": ", 19)
                                    + Utilitario.PadLeftSpaces((Utilitario.FormataValor(operador.getTotalFechamentoCartaoDebito().getValor() +
                                            operador.getListaExcessoBagagem().get(0).getTotalFechamentoCartaoDebito().getValor())), 13)));

                if (operador.getTotalFechamentoCortesia().getValor() > 0 ||
                        operador.getListaExcessoBagagem().get(0).getTotalFechamentoCortesia().getValor() > 0)
                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize,
                            Utilitario.removerAcentos(Utilitario.PadRightSpaces(operador.getTotalFechamentoCortesia().getDescricao() + ": ", 19)
                                    + Utilitario.PadLeftSpaces((Utilitario.FormataValor(operador.getTotalFechamentoCortesia().getValor() +
                                            operador.getListaExcessoBagagem().get(0).getTotalFechamentoCortesia().getValor())), 13)));

                if (operador.getTotalFechamentoOtimo().getValor() > 0 ||
                        operador.getListaExcessoBagagem().get(0).getTotalFechamentoOtimo().getValor() > 0)
                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize,
                            Utilitario.removerAcentos(Utilitario.PadRightSpaces(operador.getTotalFechamentoOtimo().getDescricao() + ": ", 19)
                                    + Utilitario.PadLeftSpaces((Utilitario.FormataValor(operador.getTotalFechamentoOtimo().getValor() +
                                            operador.getListaExcessoBagagem().get(0).getTotalFechamentoOtimo().getValor())), 13)));

                if (operador.getTotalFechamentoPIX().getValor() > 0 ||
                            operador.getListaExcessoBagagem().get(0).getTotalFechamentoPIX().getValor() > 0)
                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize,
                            Utilitario.removerAcentos(Utilitario.PadRightSpaces(operador.getTotalFechamentoPIX().getDescricao() + ": ", 19)
                                    + Utilitario.PadLeftSpaces((Utilitario.FormataValor(operador.getTotalFechamentoPIX().getValor() +
                                            operador.getListaExcessoBagagem().get(0).getTotalFechamentoPIX().getValor())), 13)));

                // The combined grand total is the ticket closing total plus the baggage closing
                // total, drawn with the heading flag. It is labelled with the baggage total's own
                // description.
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", true, false, false, fontSize,
                        Utilitario.removerAcentos(Utilitario.PadRightSpaces(operador.getListaExcessoBagagem().get(0).getTotalFechamento().getDescricao() + ": ", 19)
                                + Utilitario.PadLeftSpaces((Utilitario.FormataValor(operador.getTotalFechamento().getValor() +
                                        operador.getListaExcessoBagagem().get(0).getTotalFechamento().getValor())), 13)));

                // Combined net value, printed only under the same two conditions as the baggage
                // commission above.
                if (PassagemBO.operadorGetInstance().getComissao() > 0 && Utilitario.LeBoolean(context, "parametros", "ApurarComissaoExcessoBagagem", false)) {

                    float valorComissao = (operador.getTotalFechamento().getValor() * PassagemBO.operadorGetInstance().getComissao() / 100);
                    float valorLiquido = operador.getTotalFechamento().getValor() - valorComissao;

                    // The first commission covers tickets and is replaced here by the baggage
                    // commission. For example, tickets 200 and baggage 50 at 10 give 180 + 45 =
                    // 225.
                    valorComissao = (operador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor() * PassagemBO.operadorGetInstance().getComissao() / 100);
                    valorLiquido = valorLiquido + (operador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor() - valorComissao);

                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", true, false, false, fontSize,
                            Utilitario.removerAcentos(Utilitario.PadRightSpaces("Valor Total Líquido: ", 19)
                                    + Utilitario.PadLeftSpaces(Utilitario.FormataValor(valorLiquido), 11)));
                }

            }

            // A section is printed for each boarding not yet synchronised, with its key, series
            // and number, and the stored error message.
            if(operador.getListaPassageirosNotSync() != null){
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "\n");
                tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, fontSize, "Embarques nao sincronizados");

                for(Passageiros passageiros : operador.getListaPassageirosNotSync()) {
                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "\n");
                    // The BPe key is preferred. The block key is used when the BPe key is null or
                    // empty.
                    String chaveBilhete = passageiros.getChaveBPe() != null && !passageiros.getChaveBPe().equals("") ? passageiros.getChaveBPe() : passageiros.getChaveBloco();
                    try {
                        // Series and number are cut from fixed positions that depend on key
                        // length. Keys longer than 44 use 22–27 and 27–36, and others use 22–25
                        // and 25–34. replaceFirst("0*") strips leading zeros, e.g. "001" becomes
                        // "1" and "000" becomes empty.
                        tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Serie: " + chaveBilhete.substring(22, chaveBilhete.length() > 44 ? 27 : 25).replaceFirst("0*","") + " Passagem: " + Utilitario.removeLeadingZeroes(chaveBilhete.substring(chaveBilhete.length() > 44 ? 27 : 25,chaveBilhete.length() > 44 ? 36 : 34)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Chave: " + chaveBilhete);
                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Motivo: " + passageiros.getMsgErro());
                }
            }
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "\n");
            tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize, "Versao: " + versao);
            // The report is sent with this first Output. The blank feed after it is drawn and sent
            // as a second job.
            iprntr.Output();

            iprntr.Init();
            iprntr.DrawBlankLine(120);
            iprntr.Output();

            // The preference is set to true only after both outputs succeed.
            Utilitario.GravaBoolean(context, "FECHAMENTO", "PERMITEFECHAMENTO", true);
            callback.onResponse(true);
        } catch (GediException e) {
            // A printer error stores false instead, and the callback gets false. Other exceptions
            // propagate with the preference unchanged.
            Utilitario.GravaBoolean(context, "FECHAMENTO", "PERMITEFECHAMENTO", false);
            callback.onResponse(false);
        }
    }

    /**
     * Delegates to MontaManifestoAlvonia without the model-2 layout, so resumido picks between the
     * full and the destination summary layouts.
     */
    @Override
    public void ImprimirMapaViagem(ManifestoPassageirosDocRetorno result, Boolean resumido) {
        MontaManifestoAlvonia(result, resumido, false);
    }


    /**
     * Model-2 summary: per-locality boarding and alighting counts, regardless of the resumido
     * flag.
     */
    public void ImprimirMapaViagemResumidoModelo2(ManifestoPassageirosDocRetorno result) {
        MontaManifestoAlvonia(result, false, true);
    }

    /**
     * Prints the trip passenger map in one of three layouts, with model 2 checked first, then
     * resumido, then the full list. Failures are only logged, because this method has no callback.
     */
    private void MontaManifestoAlvonia(ManifestoPassageirosDocRetorno result, Boolean resumido, boolean resumidoModelo2) {

        // Fetches its own GEDI instance, so it also works on the context-only constructor.
        iGedi = GEDI.getInstance(context);
        try {
            iprntr = iGedi.getPRNTR();
            iprntr.Init();
            tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, 25, Utilitario.removerAcentos(result.getManifestoPassageiros().getEmpresa()));
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "\n");
            // The " - Resumido" suffix appears for either summary layout.
            tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", true, false, false, 25, "Mapa de Viagem" + (resumido || resumidoModelo2 ? " - Resumido" : ""));

            // Model-2 rows show each locality with its boarding, alighting and total counts.
            if(resumidoModelo2){
                for(TotaisLocalidade localidade : result.getManifestoPassageiros().getTotaisLocalidades()){

                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize, "________________________________");
                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Origem: " + Utilitario.removerAcentos(localidade.getLocalidade()));
                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Embarque: " + localidade.getQtdEmbarque());
                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Desembarque: " + localidade.getQtdDesembarque());
                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Quantidade: "+ localidade.getQtd());
                }
            } else if (resumido){
                // Summary rows show origin, destination and count per locality entry.
                for(TotaisLocalidade localidade : result.getManifestoPassageiros().getTotaisLocalidades()){
                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize, "________________________________");
                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Origem: " + Utilitario.removerAcentos(localidade.getLocalidade()));
                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Destino: " + Utilitario.removerAcentos(localidade.getDescDestino()));
                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Quantidade: "+ localidade.getQtd());
                }
            }
            else{
                // The full layout first prints agency, line, date with hour, and bus, then one
                // block per passenger.
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "\n");
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Agência: " + result.getManifestoPassageiros().getAgencia());
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Linha: " + result.getManifestoPassageiros().getLinha());
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Data: " + Utilitario.FormataData(result.getManifestoPassageiros().getData()) + " " + result.getManifestoPassageiros().getHora());
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Carro: " + result.getManifestoPassageiros().getCarro());

                // Each passenger block shows name, document, seat, series and number, and boarding
                // and alighting points.
                for(Passageiro passageiro : result.getManifestoPassageiros().getPassageiros()){
                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "FiraMono.otf", false, false, false, fontSize, "________________________________");
                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Nome: " + Utilitario.removerAcentos(passageiro.getNome()));
                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Doc: " + passageiro.getDocumento() + " - Poltrona: "+ passageiro.getPoltrona());
                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Série: " + passageiro.getSerie() + " - Passagem: "+ passageiro.getNumPassagem());
                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Emb: " + passageiro.getEmbarque());
                    tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Desemb: " + passageiro.getDesembarque());
                    // With "infoAdicionaisMapaViagem" set, the sale date-time, selling operator
                    // and amount paid are added. The amount is unboxed, so it must be non-null.
                    if (Utilitario.LeBoolean(context, "parametros", "infoAdicionaisMapaViagem", false)) {
                        tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Data/Hora: " + Utilitario.FormataData(passageiro.getDataVenda()) + " " + passageiro.getHoraVenda());
                        tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Operador: " + Utilitario.removerAcentos(passageiro.getOperadorVenda()));
                        tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Valor: " + Utilitario.FormataValor(passageiro.getValorPago().doubleValue(), false));
                    }

                }

            }

            // The final count is the size of the passenger list in all three layouts, including
            // the summary ones, which print no passenger rows.
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "\n");
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Total Passageiro: "+ result.getManifestoPassageiros().getPassageiros().size());

            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "\n");
            tPRNTR.DrawString(context, iprntr, "CENTER", 0, 0, "NORMAL", false, false, false, fontSize,  "Versão: " + Utilitario.LeString(context,"NUMERACAO", "VERSAO", ""));
            iprntr.Init();
            iprntr.DrawBlankLine(120);
            iprntr.DrawBlankLine(120);
            iprntr.Output();
        } catch (GediException e) {
            // A printer error is only logged, and the caller gets no signal that the map was not
            // printed.
            e.printStackTrace();
            Log.e("Alvonia: ", "printCustomInvoice = " + e);
        }
    }



    /**
     * Prints the excess-baggage receipt: company header, optional establishment, emission data,
     * trip data, the event with its linked ticket, volume, value and payment. It reads
     * excessoBagagens, so it needs the baggage constructor, which also sets iGedi.
     */
    @Override
    public void ImprimirExcessoBagagem(ImprimirCallback callback) {
        try {
            iprntr = iGedi.getPRNTR();
            // The company header comes from PassagemBO's operator data with accents removed, and
            // includes a phone line that the ticket header lacks.
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getNomeFantasia()));
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, Utilitario.removerAcentos(Utilitario.FormataCNPJ(PassagemBO.operadorGetInstance().getEmpresaXml().getCnpj())) + "  " + Utilitario.removerAcentos("I.E.: " + PassagemBO.operadorGetInstance().getEmpresaXml().getIEstadual()));
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getEndereco() + ", " + PassagemBO.operadorGetInstance().getEmpresaXml().getNumero()) + " " + Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getBairro()));
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getNomeCidade() + "-" + PassagemBO.operadorGetInstance().getEmpresaXml().getUf()));
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, Utilitario.removerAcentos("Fone: " + PassagemBO.operadorGetInstance().getEmpresaXml().getTelefone()));
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "\n");

            // The establishment block is printed only when the DAO finds the configured id. Unlike
            // the ticket, there is no fallback here, because the company block above is always
            // printed.
            DadosEstabelecimento estabelecimento = null;
            estabelecimento = estabelecimentosDAO.retornaEstabelecimento(
                    Utilitario.LeInteiro(context,"Estabelecimento","idEstabelecimentoLinha", PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento()));

            if (estabelecimento != null ) {
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, Utilitario.removerAcentos(Utilitario.FormataCNPJ(estabelecimento.getCnpj())) + " " + Utilitario.removerAcentos(estabelecimento.getNomeFantasia()));
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, Utilitario.removerAcentos(estabelecimento.getEndereco() + ", " + estabelecimento.getNumero()) + " " + Utilitario.removerAcentos(estabelecimento.getBairro()));
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "\n");
            }

            // The emission time is the device clock at print time.
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Emissao: "+ Utilitario.FormataDataHora(Utilitario.DataHoraAtual()));
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Agente: "+PassagemBO.operadorGetInstance().getNome());
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "\n");
            // Trip data comes entirely from the baggage record, not from a ticket.
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Origem: "+ excessoBagagens.getDescOrigem() + " (" + excessoBagagens.getUfOrigem() + ")");
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Destino: "+ excessoBagagens.getDescDestino() + " (" + excessoBagagens.getUfDestino() + ")");
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Prefixo: "+ excessoBagagens.getIdLinha());
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Linha: "+ excessoBagagens.getNomeLinha() + " (" + excessoBagagens.getTipoCarro() + ")");
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Data: "+ Utilitario.FormataData(excessoBagagens.getDataPartida()) + " Horario: " + Utilitario.FormataHora(excessoBagagens.getHoraPartida()));
            // Seat 99 prints as empty, as on the ticket and coupon.
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Poltrona: "+ (excessoBagagens.getPoltrona() == 99 ? "" : excessoBagagens.getPoltrona()));
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Passageiro: "+ excessoBagagens.getNomeCliente());

            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "\n");
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Evento");
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Descricao: Excesso Bagagem");
            // A positive event id is printed as the number. Zero or negative prints the
            // "Contigencia" text in its place.
            if (excessoBagagens.getIdExcesso() > 0)
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Numero: " + excessoBagagens.getIdExcesso());
            else
                tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Numero: " + "Contigencia");

            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Vinculado ao BP-e: ");
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Serie: " + excessoBagagens.getSerieBloco());
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Passagem: " + excessoBagagens.getNumPassagem());
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Volume: " + excessoBagagens.getVolumeBagagem());
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Valor: " + Utilitario.FormataValor(excessoBagagens.getValorBagagem(), false));

            // Payment text comes from Utilitario.retornaFormaPagamento, using the payment type and
            // the card type.
            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "Forma de Pagamento: "
                    + Utilitario.retornaFormaPagamento(excessoBagagens.getTipoPgto(), excessoBagagens.getTipoCartao()));

            tPRNTR.DrawString(context, iprntr, "LEFT", 0, 0, "NORMAL", false, false, false, fontSize, "\n");
            // Same closing sequence as the other printouts: Init, two blank feeds, then Output.
            iprntr.Init();
            iprntr.DrawBlankLine(120);
            iprntr.DrawBlankLine(120);

            iprntr.Output();
            callback.onResponse(true, "");
        }
        catch (GediException e){
            // A printer error reports false with an empty message. Other exceptions, such as the
            // NullPointerException from a null excessoBagagens, propagate without a callback.
            callback.onResponse(false, "");
            e.printStackTrace();
            Log.e("Alvonia: ", "printCustomInvoice = " + e);
        }
    }
}
