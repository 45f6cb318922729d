/*
 * Prints BP-e passenger tickets, boarding coupons (full and summarized), operator closing reports,
 * trip manifests, a test line and excess-baggage receipts on a Bluetooth receipt printer. Most
 * output goes through the shared WorkService work thread. Each such print method checks
 * impressoraConectada, calls start, then builds every printed line with setText followed by write,
 * and ends with liberarImpressora. Each of those helpers wraps its arguments in a Bundle and
 * passes a numbered WorkThread command through enviarComando. A static handler slot keeps one
 * MHandler per printer object registered with WorkService. Excess-baggage receipts instead open
 * their own BluetoothPrinter connection to the device chosen by ObterDispositivo.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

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
import br.com.dorsario.praxiolunavendaembarcada.lvrenyang.WorkService;
import br.com.dorsario.praxiolunavendaembarcada.lvrenyang.WorkThread;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

/**
 * One instance carries the data for one kind of document, chosen by the constructor used. Every
 * constructor ends by calling registrarHandler, and the print methods then read the fields set
 * here. Ticket and coupon results go back through the IntImpressaoBPe callback types. The manifest
 * and test prints return nothing and report problems only through a Toast.
 */
public class ImpressaoBPeBluetooth implements IntImpressaoBPe {
    /**
     * Source of the first ListaPassagem item read by Imprimir and both boarding-coupon methods. It
     * is null when the object is built from only an Activity or from excess-baggage data. In that
     * case those three methods throw before reaching any callback.
     */
    private VendaPassagemDocRetorno passagem;
    /**
     * Receipt data read only by ImprimirExcessoBagagem. It is set only by the excess-baggage
     * constructor.
     */
    private ExcessoBagagens excessoBagagens;
    protected Activity activity;
    /**
     * Authorization data for the BP-e. When it is non-null, the emitter block comes from the
     * ticket's own emitter data and the QR code comes from getQrCode. When it is null, the ticket
     * is printed as a contingency document and the QR URL is assembled locally.
     */
    private BPeDadosEmissao dadosEmissao;
    /**
     * reimpressao adds a "reprinted" line at the end of tickets and coupons.
     * destacarInformacaoImpressao is the destaque flag for the origin, destination, date and seat
     * lines. reduzirImpressao picks the column widths of Imprimir's value table.
     */
    private boolean reimpressao, destacarInformacaoImpressao, reduzirImpressao;
    /**
     * Local lookup used by every document header that falls back from the ticket's own emitter
     * data to the establishment stored in preferences.
     */
    private EstabelecimentosDAO estabelecimentosDAO;
    /**
     * True when the ticket belongs to a non-fiscal electronic block rather than a BP-e. In that
     * case the ticket number reads "Bilhete", the contingency, homologation and consult-key lines
     * are left out, and the QR code holds just the block key.
     */
    private final Boolean blocoEletronico;
    private Result result;
    /**
     * The MHandler added to WorkService for this object. It is assigned on the UI thread by
     * registrarHandler and cleared by liberarImpressora.
     */
    private Handler mHandler;
    /**
     * Shared by all instances so that registering a new printer object first removes the previous
     * object's handler from WorkService. This leaves at most one handler from this class
     * registered.
     */
    private static Handler handlerRegistrado;
    private BluetoothAdapter btAdapter;
    /**
     * Set only by the excess-baggage constructor. It is the device ImprimirExcessoBagagem hands to
     * BluetoothPrinter, and it stays null for every other constructor.
     */
    protected BluetoothDevice mBtDevice;

    /**
     * The paired device chosen for this sale (or for the excess-baggage sale), falling back to the
     * other one when it has none. Null when no printer was chosen or there is no adapter.
     */
    protected static BluetoothDevice ObterDispositivo(boolean excesso) {
        // The MAC of the requested sale is tried first, and a null or empty value falls back to
        // the other sale. For example, an excess-baggage print with no MAC of its own uses the MAC
        // saved for the ticket sale.
        String mac = excesso ? PassagemBO.excessoBagagemGetInstance().getMacImpressora()
                : PassagemBO.passagemVendaGetInstance().getMacImpressora();
        if (mac == null || mac.equals(""))
            mac = excesso ? PassagemBO.passagemVendaGetInstance().getMacImpressora()
                    : PassagemBO.excessoBagagemGetInstance().getMacImpressora();
        // getDefaultAdapter returns null on hardware without Bluetooth, so that case, and a MAC
        // still empty after the fallback, both end with null rather than an exception.
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        if (btAdapter == null || mac == null || mac.equals(""))
            return null;
        // getRemoteDevice rejects a malformed address with IllegalArgumentException, which is
        // turned into null here. Callers must therefore cope with a null device.
        try {
            return btAdapter.getRemoteDevice(mac);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * For documents that need no ticket data: the closing report, manifests and the test print.
     * blocoEletronico is fixed to false and passagem stays null.
     */
    public ImpressaoBPeBluetooth(Activity activity) {
        this.activity = activity;
        blocoEletronico = false;
        estabelecimentosDAO = new EstabelecimentosDAO(activity);
        // Objects.requireNonNull makes a null Activity fail here with a NullPointerException,
        // before anything is registered with WorkService. The flag is read from the "parametros"
        // preferences and defaults to false.
        this.destacarInformacaoImpressao = Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "destacarInformacaoImpressao", false);
        // Comes last so that all fields are already assigned when the handler is created. The
        // handler itself is created later, on the UI thread.
        registrarHandler();
    }

    /**
     * Builds the printable ticket from a stored Passagens record. reduzirImpressao is passed to
     * MontadaPassagemDocRetorno as false.
     */
    public ImpressaoBPeBluetooth(Passagens passagens, BPeDadosEmissao dadosEmissao, Activity activity, boolean reimpressao) {
        this.activity = activity;
        // Only a non-fiscal series other than "-1" marks an electronic block. For example, a null
        // series or "-1" gives false, while "5" gives true. The result is also passed to
        // MontadaPassagemDocRetorno.
        blocoEletronico = passagens.getSerieNaoFiscal() != null && !passagens.getSerieNaoFiscal().equals("-1");
        // The record is assembled into a VendaPassagemDocRetorno here, once. All later print calls
        // read this assembled copy.
        this.passagem = Utilitario.MontadaPassagemDocRetorno(activity, passagens, false, blocoEletronico);
        this.dadosEmissao = dadosEmissao;
        this.reimpressao = reimpressao;
        estabelecimentosDAO = new EstabelecimentosDAO(activity);
        this.destacarInformacaoImpressao = Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "destacarInformacaoImpressao", false);
        registrarHandler();
    }

    /**
     * Same as the previous constructor, except that the caller's reduzirImpressao choice is passed
     * to MontadaPassagemDocRetorno instead of false.
     */
    public ImpressaoBPeBluetooth(Passagens passagens, BPeDadosEmissao dadosEmissao, Activity activity, boolean reimpressao, boolean reduzirImpressao) {
        this.activity = activity;
        blocoEletronico = passagens.getSerieNaoFiscal() != null && !passagens.getSerieNaoFiscal().equals("-1");
        this.passagem = Utilitario.MontadaPassagemDocRetorno(activity, passagens, reduzirImpressao, blocoEletronico);
        this.dadosEmissao = dadosEmissao;
        this.reimpressao = reimpressao;
        estabelecimentosDAO = new EstabelecimentosDAO(activity);
        this.destacarInformacaoImpressao = Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "destacarInformacaoImpressao", false);
        registrarHandler();
    }

    /**
     * Takes an already assembled ticket list, such as one returned by a sale. The list must hold
     * at least one item because the first item is read right away.
     */
    public ImpressaoBPeBluetooth(VendaPassagemDocRetorno listaPassagem, BPeDadosEmissao dadosEmissao, Activity activity,
                                 boolean reimpressao) {
        this.passagem = listaPassagem;
        this.activity = activity;
        // Here the electronic block is detected from the first item's block key instead of a
        // series: any non-null, non-empty chaveBloco counts. An empty list makes get(0) throw
        // IndexOutOfBoundsException.
        blocoEletronico = passagem.getListaPassagem().get(0).getChaveBloco() != null &&
                !passagem.getListaPassagem().get(0).getChaveBloco().equals("");
        this.dadosEmissao = dadosEmissao;
        this.reimpressao = reimpressao;
        estabelecimentosDAO = new EstabelecimentosDAO(activity);
        this.destacarInformacaoImpressao = Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "destacarInformacaoImpressao", false);
        registrarHandler();
    }

    /**
     * Prepares an excess-baggage receipt. The target device is resolved now, from the
     * excess-baggage sale's MAC with the ticket sale's MAC as fallback, so a printer chosen later
     * is not picked up by this instance.
     */
    public ImpressaoBPeBluetooth(ExcessoBagagens excessoBagagens, Result result, Activity activity) {
        this.activity = activity;
        blocoEletronico = false;
        this.excessoBagagens = excessoBagagens;
        this.result = result;
        mBtDevice = ObterDispositivo(true);
        estabelecimentosDAO = new EstabelecimentosDAO(activity);
        this.destacarInformacaoImpressao = Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "destacarInformacaoImpressao", false);
        registrarHandler();
    }

    /**
     * Both addBytes and the Bundle fields below only keep the last value built by the matching
     * helper. Each call creates a fresh Bundle before sending it, so no Bundle is reused between
     * commands.
     */
    private byte[] addBytes;
    private Bundle dataWrite, dataTextOut, dataLineHeight, dataAlign, dataRightSpace, dataCP;
    /**
     * Sent with every text command as the encoding name. Text is passed through
     * Utilitario.removerAcentos before most setText calls because accented letters are outside
     * US-ASCII.
     */
    private static String encoding = "US-ASCII";
    /**
     * charset and codepage are both 0 and are sent by start as the two parameters of the
     * charset/codepage command.
     */
    private static int charset = 0;
    private static int codepage = 0;
    private static int nFontStyle = 0;
    /**
     * These are sent unchanged with every text command as the font size and the width and height
     * scale. No method here changes them.
     */
    private static int nScaleTimesWidth = 0;
    private static int nScaleTimesHeight = 0;
    private static int nFontSize = 0;
    /**
     * Values passed as the estilo argument of setText. Every call in this class uses NORMAL.
     */
    private static int NORMAL = 0;
    private static int GRANDE = 1;
    /**
     * Values passed to setAlign. The ticket methods switch between LEFT and CENTER line by line.
     * RIGHT is never passed.
     */
    private static int LEFT = 0;
    private static int CENTER = 1;
    private static int RIGHT = 2;
    private static int nTextAlign = 0;
    /**
     * Value placed in the CMD_LINE_HEIGHT bundle by setLineHeight.
     */
    private static int nLineHeight = 32;
    private static int nRightSpace = 0;

    /**
     * Prints the BP-e or electronic-block ticket. The sections run in order: header, contingency
     * notes, trip, value table, payment, consult key, passenger, discount type, number and
     * authorization, QR codes, messages, agent and version. The callback is called once per call
     * that gets past the first lines. It gets true only when every command was sent and
     * liberarImpressora ran, and false with an empty message otherwise.
     */
    @Override
    public void Imprimir(final ImprimirCallback callback) {
        // These lines run outside every try block. A null passagem or an empty list therefore
        // throws to the caller without calling the callback. Only the first item of the list is
        // printed.
        final List<ListaPassagem> listaPassagem = passagem.getListaPassagem();
        Boolean sucesso = false;
        ListaPassagem passagem = listaPassagem.get(0);
        // The outer catch covers impressoraConectada, which throws when WorkService has no work
        // thread. That case is reported as a failure rather than propagated.
        try {
            if (impressoraConectada()) {
                // start has its own try, so a failure in the first command returns false before
                // any layout command is sent.
                try {
                    start();
                } catch (Exception erro) {
                    callback.onResponse(sucesso, "");
                    return;
                }
                try {
                    // Right spacing, line height and centered alignment are set before the header
                    // so that every following command uses them until changed.
                    setRightSpace(0);
                    setLineHeight(20);
                    setAlign(CENTER);
                    // With the "estabEmissor" preference on, the ticket's own establishment is
                    // printed first. That block has a CNPJ plus trade-name line, then company
                    // name, CNPJ, state registration and address, and ends with a blank line. The
                    // emitter block follows either way.
                    if (Utilitario.LeBoolean(this.activity, "parametros", "estabEmissor", false)) {
                        setText(Utilitario.removerAcentos(Utilitario.FormataCNPJ(passagem.getDadosEstabelecimento().getCnpj())
                                + " " + passagem.getDadosEstabelecimento().getNomeFantasia()) + "\n", NORMAL, true);
                        write();
                        setText(Utilitario.removerAcentos(passagem.getDadosEstabelecimento().getEndereco() + ", " +
                                passagem.getDadosEstabelecimento().getNumero()) + "\n", NORMAL, false);
                        write();
                        setText(Utilitario.removerAcentos(passagem.getDadosEstabelecimento().getBairro() + " " +
                                passagem.getDadosEstabelecimento().getNomeCidade() + "-" +
                                passagem.getDadosEstabelecimento().getUf()) + "\n", NORMAL, false);
                        write();
                        setText(Utilitario.removerAcentos(passagem.getDadosEstabelecimento().getRazaoSocial()) + "\n", NORMAL, true);
                        write();
                        setText(Utilitario.removerAcentos(activity.getString(R.string.cnpj) + ": " +
                                Utilitario.FormataCNPJ(passagem.getDadosEstabelecimento().getCnpj())) + "\n", NORMAL, false);
                        write();
                        setText(Utilitario.removerAcentos("I.E.: " + passagem.getDadosEstabelecimento().getIEstadual()) + "\n", NORMAL, false);
                        write();
                        setText(Utilitario.removerAcentos(passagem.getDadosEstabelecimento().getEndereco() + ", " +
                                passagem.getDadosEstabelecimento().getNumero()) + "\n", NORMAL, false);
                        write();
                        setText(Utilitario.removerAcentos(passagem.getDadosEstabelecimento().getBairro() + " " +
                                passagem.getDadosEstabelecimento().getNomeCidade() + "-" +
                                passagem.getDadosEstabelecimento().getUf()) + "\n\n", NORMAL, false);
                        write();
                    }
                    // Picks the emitter block. With authorization data, the ticket's
                    // getDadosEstabEmissor is used. Without it, the establishment saved in
                    // preferences is looked up locally, and if that lookup finds nothing, the
                    // operator's company data is used.
                    if (dadosEmissao != null) {
                        setText(Utilitario.removerAcentos(passagem.getDadosEstabEmissor().getRazaoSocial()) + "\n", NORMAL, true);
                        write();
                        setText(Utilitario.removerAcentos(activity.getString(R.string.cnpj) + ": " +
                                Utilitario.FormataCNPJ(passagem.getDadosEstabEmissor().getCnpj())) + "\n", NORMAL, false);
                        write();
                        setText(Utilitario.removerAcentos("I.E.: " + passagem.getDadosEstabEmissor().getIEstadual()) + "\n", NORMAL, false);
                        write();
                        setText(Utilitario.removerAcentos(passagem.getDadosEstabEmissor().getEndereco() + ", " +
                                passagem.getDadosEstabEmissor().getNumero()) + "\n", NORMAL, false);
                        write();
                        setText(Utilitario.removerAcentos(passagem.getDadosEstabEmissor().getBairro() + " " +
                                passagem.getDadosEstabEmissor().getNomeCidade() + "-" +
                                passagem.getDadosEstabEmissor().getUf()) + "\n", NORMAL, false);
                        write();
                    } else {
                        // The id comes from the "Estabelecimento"/"idEstabelecimentoLinha"
                        // preference. When that preference is missing, the operator's own
                        // establishment id is used. retornaEstabelecimento may return null, which
                        // selects the company fallback below.
                        DadosEstabelecimento dadosEstabelecimento =
                                estabelecimentosDAO.retornaEstabelecimento(
                                        Utilitario.LeInteiro(activity, "Estabelecimento", "idEstabelecimentoLinha",
                                                PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento()));
                        if (dadosEstabelecimento != null) {
                            setText(Utilitario.removerAcentos(dadosEstabelecimento.getRazaoSocial()) + "\n", NORMAL, true);
                            write();
                            setText(Utilitario.removerAcentos(activity.getString(R.string.cnpj) + ": " +
                                    Utilitario.FormataCNPJ(dadosEstabelecimento.getCnpj())) + "\n", NORMAL, false);
                            write();
                            setText(Utilitario.removerAcentos("I.E.: " + dadosEstabelecimento.getIEstadual()) + "\n", NORMAL, false);
                            write();
                            setText(Utilitario.removerAcentos(dadosEstabelecimento.getEndereco() + ", " +
                                    dadosEstabelecimento.getNumero()) + "\n", NORMAL, false);
                            write();
                            setText(Utilitario.removerAcentos(dadosEstabelecimento.getBairro() + " " +
                                    dadosEstabelecimento.getNomeCidade() + "-" +
                                    dadosEstabelecimento.getUf()) + "\n", NORMAL, false);
                            write();
                        } else {
                            setText(Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getRazaoSocial()) + "\n", NORMAL, true);
                            write();
                            setText(Utilitario.removerAcentos(activity.getString(R.string.cnpj) + ": " +
                                    Utilitario.FormataCNPJ(PassagemBO.operadorGetInstance().getEmpresaXml().getCnpj())) + "\n", NORMAL, false);
                            write();
                            setText(Utilitario.removerAcentos("I.E.: " + PassagemBO.operadorGetInstance().getEmpresaXml().getIEstadual()) + "\n", NORMAL, false);
                            write();
                            setText(Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getEndereco() + ", " +
                                    PassagemBO.operadorGetInstance().getEmpresaXml().getNumero()) + "\n", NORMAL, false);
                            write();
                            setText(Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getBairro() + " " +
                                    PassagemBO.operadorGetInstance().getEmpresaXml().getNomeCidade() + "-" +
                                    PassagemBO.operadorGetInstance().getEmpresaXml().getUf()) + "\n", NORMAL, false);
                            write();
                        }
                    }
                    // Fiscal notices apply only to BP-e tickets. Without authorization data the
                    // ticket is marked as contingency pending authorization. An ambienteProducao
                    // of 2 adds the no-fiscal-value homologation notice.
                    if (!blocoEletronico) {
                        if (dadosEmissao == null) {
                            setText("EMITIDA EM CONTINGENCIA\n", NORMAL, true);
                            write();
                            setText("Pendente de autorizacao\n", NORMAL, true);
                            write();
                        }
                        if (PassagemBO.parametrosaGetInstance().getAmbienteProducao() == 2) {
                            setText("EMITIDA EM AMBIENTE DE  HOMOLOGACAO - SEM VALOR FISCAL\n", NORMAL, true);
                            write();
                        }
                    }
                    // Declared before the value table because the discount-type switch further
                    // down reads it for passenger type 0.
                    double descontos = 0d;
                    setAlign(LEFT);
                    // Trip lines are bold only when the destacarInformacaoImpressao preference is
                    // on. The line and service-type lines that follow are never bold.
                    setText(Utilitario.removerAcentos("Origem: " +
                            passagem.getOrigem() + "(" + passagem.getUfOrigem() + ")") + "\n", NORMAL, destacarInformacaoImpressao);
                    write();
                    setText(Utilitario.removerAcentos("Destino: " +
                            passagem.getDestino() + "(" + passagem.getUfDestino() + ")") + "\n", NORMAL, destacarInformacaoImpressao);
                    write();
                    setText(Utilitario.removerAcentos("Data: " +
                            Utilitario.FormataData(passagem.getDataPartida()) + " Horário: " + Utilitario.FormataHora(passagem.getHoraPartida())) + "\n", NORMAL, destacarInformacaoImpressao);
                    write();
                    // Seat 99 is printed as an empty seat number. For example, "Poltrona:
                    // Plataforma: 3" for seat 99, but "Poltrona: 12 Plataforma: 3" for seat 12.
                    setText(Utilitario.removerAcentos("Poltrona: " + (passagem.getPoltrona() == 99 ? "" : passagem.getPoltrona()) +
                            " Plataforma: " + passagem.getPlataforma()) + "\n", NORMAL, destacarInformacaoImpressao);
                    write();
                    setText(Utilitario.removerAcentos("Linha: " +
                            passagem.getCodigoLinha() + " - " + passagem.getNomeLinha()) + "\n", NORMAL, false);
                    write();
                    setText(Utilitario.removerAcentos(Utilitario.retornaDescTipoServico(passagem.getTipoServico())) + "\n", NORMAL, false);
                    write();
                    // Each amount that is null is read as zero so the sums below never hit a null
                    // unboxing.
                    double tarifa = passagem.getValorTarifa() == null ? 0.00d : passagem.getValorTarifa();
                    double pedagio = passagem.getPedagio() == null ? 0.00d : passagem.getPedagio();
                    double taxaEmbarque = passagem.getTaxaEmbarque() == null ? 0.00d : passagem.getTaxaEmbarque();
                    double seguro = passagem.getSeguro() == null ? 0.00d : passagem.getSeguro();
                    // Excess baggage, surcharge and other charges share the single "Outros" row.
                    // For example, 4.00 + 1.50 + 0 prints 5.50.
                    double outros = 0;
                    outros += passagem.getExecessoBagagem() == null ? 0.00d : passagem.getExecessoBagagem();
                    outros += passagem.getAcrescimo() == null ? 0.00d : passagem.getAcrescimo();
                    outros += passagem.getOutros() == null ? 0.00d : passagem.getOutros();
                    descontos = passagem.getDesconto() == null ? 0.00d : passagem.getDesconto();

                    // Widths passed to the padding helpers for value rows. When reduzirImpressao
                    // is false, the label gets 20 and the value 10, a 30-column row. When it is
                    // true, they get 25 and 15, a 40-column row.
                    int tamanhoFonte = reduzirImpressao ? 15 : 10;
                    int tamanhoTitulo = reduzirImpressao ? 25 : 20;

                    setAlign(CENTER);
                    setText(Utilitario.removerAcentos(Utilitario.PadRightSpaces("Tarifa", tamanhoTitulo) +
                            Utilitario.PadLeftSpaces(Utilitario.FormataValor(tarifa, false), tamanhoFonte)) + "\n", NORMAL, false);
                    write();
                    setText(Utilitario.removerAcentos(Utilitario.PadRightSpaces("Pedagio", tamanhoTitulo) +
                            Utilitario.PadLeftSpaces(Utilitario.FormataValor(pedagio, false), tamanhoFonte)) + "\n", NORMAL, false);
                    write();
                    setText(Utilitario.removerAcentos(Utilitario.PadRightSpaces("Tx. Embarque", tamanhoTitulo) +
                            Utilitario.PadLeftSpaces(Utilitario.FormataValor(taxaEmbarque, false), tamanhoFonte)) + "\n", NORMAL, false);
                    write();
                    setText(Utilitario.removerAcentos(Utilitario.PadRightSpaces("Seguro", tamanhoTitulo) +
                            Utilitario.PadLeftSpaces(Utilitario.FormataValor(seguro, false), tamanhoFonte)) + "\n", NORMAL, false);
                    write();
                    setText(Utilitario.removerAcentos(Utilitario.PadRightSpaces("Outros", tamanhoTitulo) +
                            Utilitario.PadLeftSpaces(Utilitario.FormataValor(outros, false), tamanhoFonte)) + "\n", NORMAL, false);
                    write();
                    // Gross total of the five rows. For example, tarifa 50.00, pedagio 2.50,
                    // taxaEmbarque 3.00, seguro 1.20 and outros 0 give 56.70. With a discount of
                    // 6.70, the "Valor a Pagar" row shows 50.00.
                    double totalBruto = tarifa + pedagio + taxaEmbarque + seguro + outros;
                    setText(Utilitario.removerAcentos(Utilitario.PadRightSpaces("Valor Total " + activity.getString(R.string.prefixo), tamanhoTitulo) +
                            Utilitario.PadLeftSpaces(Utilitario.FormataValor(totalBruto, false), tamanhoFonte)) + "\n", NORMAL, false);
                    write();
                    setText(Utilitario.removerAcentos(Utilitario.PadRightSpaces("Desconto " + activity.getString(R.string.prefixo), tamanhoTitulo) +
                            Utilitario.PadLeftSpaces(Utilitario.FormataValor(descontos, false), tamanhoFonte)) + "\n", NORMAL, false);
                    write();

                    setText(Utilitario.removerAcentos(Utilitario.PadRightSpaces("Valor a Pagar " + activity.getString(R.string.prefixo), tamanhoTitulo) +
                            Utilitario.PadLeftSpaces(Utilitario.FormataValor(totalBruto - descontos, false), tamanhoFonte)) + "\n", NORMAL, false);
                    write();

                    setText("FORMA DE PAGAMENTO\n", NORMAL, false);
                    write();
                    // The first payment line always prints, using getFormaPgto and getValorPgto as
                    // given without a null check.
                    setText(Utilitario.removerAcentos(Utilitario.PadRightSpaces(passagem.getFormaPgto(), tamanhoTitulo) +
                            Utilitario.PadLeftSpaces(Utilitario.FormataValor(passagem.getValorPgto(), false), tamanhoFonte)) + "\n", NORMAL, false);
                    write();
                    // A second payment line appears only for a non-null value above zero. A split
                    // of 30.00 cash and 20.00 card prints two lines, while a second value of 0
                    // prints none.
                    if (passagem.getValorPgto2() != null) {
                        if (passagem.getValorPgto2() > 0) {
                            setText(Utilitario.removerAcentos(Utilitario.PadRightSpaces(passagem.getFormaPgto2().toString(), tamanhoTitulo) +
                                    Utilitario.PadLeftSpaces(Utilitario.FormataValor(passagem.getValorPgto2(), false), tamanhoFonte)) + "\n", NORMAL, false);
                            write();
                        }
                    }
                    // BP-e tickets show where to look up the access key. The consult address comes
                    // from CaminhoBPe for the establishment's UF and the current environment. The
                    // key printed is the authorized one when present, and otherwise the key stored
                    // on the ticket.
                    if (!blocoEletronico) {
                        setText(Utilitario.removerAcentos("Consulte pela Chave de Acesso em") + "\n", NORMAL, false);
                        write();
                        setText(Utilitario.removerAcentos(Utilitario.CaminhoBPe(passagem.getDadosEstabelecimento().getUf(),
                                TipoCaminhoBPe.Consulta, PassagemBO.parametrosaGetInstance().getAmbienteProducao())) + "\n", NORMAL, false);
                        write();
                        if (dadosEmissao != null) {
                            setText(Utilitario.removerAcentos(dadosEmissao.getChave()) + "\n", NORMAL, false);
                            write();
                        } else {
                            setText(Utilitario.removerAcentos(passagem.getChaveBPe()) + "\n", NORMAL, false);
                            write();
                        }
                    }
                    // An identified passenger needs a non-null, non-empty name. Both the null case
                    // and the empty case print the same "not identified" line and skip the
                    // document and CPF lines.
                    if (passagem.getNomeCliente() != null) {
                        if (!passagem.getNomeCliente().equals("")) {
                            setText(Utilitario.removerAcentos("PASSAGEIRO - NOME: " + passagem.getNomeCliente()) + "\n", NORMAL, false);
                            write();
                            String tipoDocPass;
                            // Document codes 2 to 5 have their own labels. Any other code,
                            // including 1 or an unexpected value, is printed as RG.
                            switch (passagem.getTipoDocumento()) {
                                case 2:
                                    tipoDocPass = "Título de Eleitor";
                                    break;
                                case 3:
                                    tipoDocPass = "Passaporte";
                                    break;
                                case 4:
                                    tipoDocPass = "CNH";
                                    break;
                                case 5:
                                    tipoDocPass = "Outros";
                                    break;
                                default:
                                    tipoDocPass = "RG";
                                    break;
                            }
                            setText(Utilitario.removerAcentos("PASSAGEIRO - " + tipoDocPass + ": " + passagem.getDocCliente()) + "\n", NORMAL, false);
                            write();
                            // The CPF line is added only when a non-null, non-empty CPF exists,
                            // formatted by Utilitario.FormataCPF.
                            if (passagem.getCpfCliente()!=null){
                                if (!passagem.getCpfCliente().equals("")){
                                    setText(Utilitario.removerAcentos("PASSAGEIRO - " + activity.getString(R.string.cpf) + ": " + Utilitario.FormataCPF(passagem.getCpfCliente())) + "\n",
                                            NORMAL, false);
                                    write();
                                }
                            }
                        } else {
                            setText(Utilitario.removerAcentos("PASSAGEIRO NÃO IDENTIFICADO") + "\n", NORMAL, false);
                            write();
                        }
                    } else {
                        setText(Utilitario.removerAcentos("PASSAGEIRO NÃO IDENTIFICADO") + "\n", NORMAL, false);
                        write();
                    }
                    // Maps the passenger type code to the discount label. Several codes share a
                    // label, such as 9, 12 and 20 for students. Codes absent from the switch, such
                    // as 6, 7 or 18, leave the label empty, so no discount line prints.
                    String tipoPassageiro = "";
                    switch (passagem.getTipoPassageiro()) {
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
                        case 8:
                        case 14:
                            tipoPassageiro = "Outros";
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
                        // Type 0 is a regular passenger: it is labelled a promotional fare only
                        // when some discount was applied. For example, a 0.00 discount prints
                        // nothing, while 5.00 prints "Tarifa Promocional".
                        case 0:
                            if (descontos > 0)
                                tipoPassageiro = "Tarifa Promocional";
                            break;
                    }
                    if (!tipoPassageiro.equals("")) {
                        setText(Utilitario.removerAcentos("TIPO DE DESCONTO: " + tipoPassageiro) + "\n", NORMAL, false);
                        write();
                    }

                    setAlign(LEFT);
                    // The label depends on the ticket kind, and the number goes through
                    // PadLeftZeros with width 9 before the series is appended. The line is always
                    // bold.
                    setText(Utilitario.removerAcentos((blocoEletronico ? "Bilhete: " : "BPe nº ") +
                            Utilitario.PadLeftZeros(passagem.getNumPassagem().toString(), 9) +
                            " Serie: " + passagem.getSerieBloco()) + "\n", NORMAL, true);
                    write();
                    // Authorized tickets print protocol, authorization date and the local print
                    // time. The QR code comes ready from the authorization data. The homologation
                    // notice can appear here a second time.
                    if (dadosEmissao != null) {
                        setText(Utilitario.removerAcentos("Protocolo de Autorização: " +
                                dadosEmissao.getProtocolo()) + "\n", NORMAL, false);
                        write();
                        setText(Utilitario.removerAcentos("Data de Autorização: " +
                                dadosEmissao.getDataAutorizacao()) + "\n", NORMAL, false);
                        write();
                        setText(Utilitario.removerAcentos("Data Emissao: " +
                                Utilitario.FormataDataHora(Utilitario.DataHoraAtual())) + "\n", NORMAL, false);
                        write();
                        setAlign(CENTER);
                        if (PassagemBO.parametrosaGetInstance().getAmbienteProducao() == 2) {
                            setText(Utilitario.removerAcentos("EMITIDA EM AMBIENTE DE  HOMOLOGAÇÃO - SEM VALOR FISCAL") + "\n", NORMAL, true);
                            write();
                        }
                        writeQrCode(dadosEmissao.getQrCode());
                        // The optional "qrCodeMonitriip" preference adds a second QR code. It
                        // holds the authorized key followed by the string geraChaveMonitriip
                        // builds from the ticket number, line, departure, discount, fare and
                        // locality codes.
                        if (Utilitario.LeBoolean(activity, "parametros", "qrCodeMonitriip", false)) {
                            setText("\n", NORMAL, true);
                            write();
                            setText("LOG MONITRIIP\n", NORMAL, true);
                            write();
                            String chaveMonitriip = Utilitario.geraChaveMonitriip(
                                    passagem.getNumPassagem(), passagem.getCodigoLinha(), passagem.getDataPartida(), passagem.getHoraPartida(),
                                    passagem.getCodigoDesconto(), passagem.getValorTarifa(), passagem.getPercDesconto(), 0,
                                    passagem.getCodigoOrigem(), passagem.getCodigoDestino());
                            writeQrCode(dadosEmissao.getChave() + chaveMonitriip);
                        }
                    } else {
                        // Unauthorized tickets show only the local print time. The notices and QR
                        // code are built from the ticket itself.
                        setText(Utilitario.removerAcentos("Data Emissao: " +
                                Utilitario.FormataDataHora(Utilitario.DataHoraAtual())) + "\n", NORMAL, false);
                        write();
                        setAlign(CENTER);
                        // The homologation notice needs both a BP-e ticket and ambienteProducao 2.
                        // An electronic block never prints it.
                        if (!blocoEletronico && PassagemBO.parametrosaGetInstance().getAmbienteProducao() == 2) {
                            setText(Utilitario.removerAcentos("EMITIDA EM AMBIENTE DE  HOMOLOGAÇÃO - SEM VALOR FISCAL") + "\n", NORMAL, true);
                            write();
                        }
                        if (!blocoEletronico) {
                            setText("EMITIDA EM CONTINGENCIA\n", NORMAL, true);
                            write();
                            setText("Pendente de autorizacao\n", NORMAL, true);
                            write();
                        }
                        // The conditional binds looser than the string concatenation. An
                        // electronic block therefore encodes only its block key, while a BP-e
                        // encodes the whole QR URL with the chBPe and tpAmb query values appended.
                        writeQrCode(blocoEletronico ? passagem.getChaveBloco() : Utilitario.CaminhoBPe(passagem.getDadosEstabelecimento().getUf(),
                                TipoCaminhoBPe.QrCode, PassagemBO.parametrosaGetInstance().getAmbienteProducao()) + "chBPe=" + passagem.getChaveBPe() + "&tpAmb=" +
                                PassagemBO.parametrosaGetInstance().getAmbienteProducao());
                        if (Utilitario.LeBoolean(activity, "parametros", "qrCodeMonitriip", false)) {
                            setText("\n", NORMAL, true);
                            write();
                            setText("LOG MONITRIIP\n", NORMAL, true);
                            write();
                            String chaveMonitriip = Utilitario.geraChaveMonitriip(
                                    passagem.getNumPassagem(), passagem.getCodigoLinha(), passagem.getDataPartida(), passagem.getHoraPartida(),
                                    passagem.getCodigoDesconto(), passagem.getValorTarifa(), passagem.getPercDesconto(), 0,
                                    passagem.getCodigoOrigem(), passagem.getCodigoDestino());
                            // The Monitriip code here starts from the key stored on the ticket,
                            // because no authorized key exists on this path.
                            writeQrCode(passagem.getChaveBPe() + chaveMonitriip);
                        }
                        setText("\n", NORMAL, true);
                        write();
                        if (!blocoEletronico) {
                            setText("Passsagem emitida sem acesso a internet\n", NORMAL, true);
                            write();
                        }
                    }
                    // The approximate-tax message prints only when the tax data exists, has a
                    // message and a total above zero. A zero total skips it even with a message
                    // present.
                    if (passagem.getImpostosAproximados() != null) {
                        if (passagem.getImpostosAproximados().getMsgInpostoAprox() != null &&
                                passagem.getImpostosAproximados().getImpostoTotal() > 0) {
                            setText("\n", NORMAL, true);
                            write();
                            setText(Utilitario.removerAcentos(passagem.getImpostosAproximados().getMsgInpostoAprox() +
                                    " Fonte: " + passagem.getImpostosAproximados().getFonte()) + "\n", NORMAL, false);
                            write();
                        }
                    }
                    // Passenger types 1 and 2 (labelled Idoso and Deficiente above) get the fixed
                    // boarding-deadline notice in bold.
                    if (passagem.getTipoPassageiro() == 1 || passagem.getTipoPassageiro() == 2) {
                        setText(Utilitario.removerAcentos("O beneficiário de gratuidade deve comparecer ao ponto de embarque até 30(trinta) minutos antes da hora marcada para o início da viagem") + "\n", NORMAL, true);
                        write();
                    }
                    //mensagem parametrizadas
                    if (passagem.getMensagem1() != null && !passagem.getMensagem1().isEmpty()) {
                        // Each configured message and the SAC text print only when non-null and
                        // non-empty, in the order shown.
                        setText(Utilitario.removerAcentos(passagem.getMensagem1()) + "\n", NORMAL, false);
                        write();
                    }
                    if (passagem.getMensagem2() != null && !passagem.getMensagem2().isEmpty()) {
                        setText(Utilitario.removerAcentos(passagem.getMensagem2()) + "\n", NORMAL, false);
                        write();
                    }
                    if (passagem.getMensagem3() != null && !passagem.getMensagem3().isEmpty()) {
                        setText(Utilitario.removerAcentos(passagem.getMensagem3()) + "\n", NORMAL, false);
                        write();
                    }
                    if (passagem.getSac() != null && !passagem.getSac().isEmpty()) {
                        setText(Utilitario.removerAcentos(passagem.getSac()) + "\n", NORMAL, false);
                        write();
                    }
                    // The agent name comes from the logged-in operator, not from the ticket data.
                    setText(Utilitario.removerAcentos("Agente: " + PassagemBO.operadorGetInstance().getNome()) + "\n", NORMAL, true);
                    write();
                    if (reimpressao) {
                        setText("\n", NORMAL, true);
                        write();
                        setText("Passagem reimpressa\n", NORMAL, true);
                        write();
                    }
                    setText("\n", NORMAL, true);
                    write();
                    // The app version is read from the "NUMERACAO"/"VERSAO" preference, empty if
                    // absent. The trailing newlines feed blank paper after the last line.
                    setText(Utilitario.removerAcentos("Versão: " + Utilitario.LeString(activity, "NUMERACAO", "VERSAO", "")) + "\n\n\n\n", NORMAL, false);
                    write();
                    // Reached only when every command above was sent. Success is recorded only
                    // after the handler is released.
                    liberarImpressora();
                    sucesso = true;
                } catch (Exception erro) {
                    callback.onResponse(sucesso, "");
                    return;
                }
            } else {
                callback.onResponse(sucesso, "");
                return;
            }
        } catch (Exception erro) {
            callback.onResponse(sucesso, "");
            return;
        }
        // Reached only from the success path, since every failure branch above returns after its
        // own callback.
        callback.onResponse(sucesso, "");
        return;
    }

    /**
     * Prints the non-fiscal boarding coupon for the first ticket item. Unlike Imprimir, a failure
     * in start is caught by the single surrounding try. Every exception, or a disconnected
     * printer, yields onResponse(false), and a full run yields onResponse(true). The same
     * null-passagem precondition applies, because the list is read outside the try.
     */
    @Override
    public void ImprimirCupomEmbarque(final ImprimirCupomEmbarqueCallback callback) {
        final List<ListaPassagem> listaPassagem = passagem.getListaPassagem();
        Boolean sucesso = false;
        ListaPassagem passagem = listaPassagem.get(0);
        try {
            if (impressoraConectada()) {
                start();
                setRightSpace(0);
                setLineHeight(20);
                setAlign(CENTER);
                setText("CUPOM EMBARQUE\n", NORMAL, true);
                write();
                setText("CUPOM NAO FISCAL\n", NORMAL, true);
                write();
                // With "estabEmissor" on, the ticket's establishment block opens the coupon,
                // ending with a blank line. The dashed separator and the emitter block follow
                // either way.
                if (Utilitario.LeBoolean(this.activity, "parametros", "estabEmissor", false)) {
                    setText(Utilitario.removerAcentos(passagem.getDadosEstabelecimento().getRazaoSocial()) + "\n", NORMAL, true);
                    write();
                    setText(Utilitario.removerAcentos(activity.getString(R.string.cnpj) + ": " +
                            Utilitario.FormataCNPJ(passagem.getDadosEstabelecimento().getCnpj())) + "\n", NORMAL, false);
                    write();
                    setText(Utilitario.removerAcentos("I.E.: " + passagem.getDadosEstabelecimento().getIEstadual()) + "\n", NORMAL, false);
                    write();
                    setText(Utilitario.removerAcentos(passagem.getDadosEstabelecimento().getEndereco() + ", " +
                            passagem.getDadosEstabelecimento().getNumero()) + "\n", NORMAL, false);
                    write();
                    setText(Utilitario.removerAcentos(passagem.getDadosEstabelecimento().getBairro() + " " +
                            passagem.getDadosEstabelecimento().getNomeCidade() + "-" +
                            passagem.getDadosEstabelecimento().getUf()) + "\n\n", NORMAL, false);
                    write();
                }
                setAlign(LEFT);
                setText("_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _\n", NORMAL, false);
                write();
                setAlign(CENTER);
                // Emitter selection follows the same order as in Imprimir. The authorization data
                // selects the ticket's emitter. Otherwise the establishment id from preferences is
                // looked up, and if that fails, the operator's company data is used.
                if (dadosEmissao != null) {
                    setText(Utilitario.removerAcentos(passagem.getDadosEstabEmissor().getRazaoSocial()) + "\n", NORMAL, true);
                    write();
                    setText(Utilitario.removerAcentos(activity.getString(R.string.cnpj) + ": " +
                            Utilitario.FormataCNPJ(passagem.getDadosEstabEmissor().getCnpj())) + "\n", NORMAL, false);
                    write();
                    setText(Utilitario.removerAcentos("I.E.: " + passagem.getDadosEstabEmissor().getIEstadual()) + "\n", NORMAL, false);
                    write();
                    setText(Utilitario.removerAcentos(passagem.getDadosEstabEmissor().getEndereco() + ", " +
                            passagem.getDadosEstabEmissor().getNumero()) + "\n", NORMAL, false);
                    write();
                    setText(Utilitario.removerAcentos(passagem.getDadosEstabEmissor().getBairro() + " " +
                            passagem.getDadosEstabEmissor().getNomeCidade() + "-" +
                            passagem.getDadosEstabEmissor().getUf()) + "\n", NORMAL, false);
                    write();
                } else {
                    DadosEstabelecimento dadosEstabelecimento =
                            estabelecimentosDAO.retornaEstabelecimento(
                                    Utilitario.LeInteiro(activity, "Estabelecimento", "idEstabelecimentoLinha",
                                            PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento()));
                    if (dadosEstabelecimento != null) {
                        setText(Utilitario.removerAcentos(dadosEstabelecimento.getRazaoSocial()) + "\n", NORMAL, true);
                        write();
                        setText(Utilitario.removerAcentos(activity.getString(R.string.cnpj) + ": " +
                                Utilitario.FormataCNPJ(dadosEstabelecimento.getCnpj())) + "\n", NORMAL, false);
                        write();
                        setText(Utilitario.removerAcentos("I.E.: " + dadosEstabelecimento.getIEstadual()) + "\n", NORMAL, false);
                        write();
                        setText(Utilitario.removerAcentos(dadosEstabelecimento.getEndereco() + ", " +
                                dadosEstabelecimento.getNumero()) + "\n", NORMAL, false);
                        write();
                        setText(Utilitario.removerAcentos(dadosEstabelecimento.getBairro() + " " +
                                dadosEstabelecimento.getNomeCidade() + "-" +
                                dadosEstabelecimento.getUf()) + "\n", NORMAL, false);
                        write();
                    } else {
                        setText(Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getRazaoSocial()) + "\n", NORMAL, true);
                        write();
                        setText(Utilitario.removerAcentos(activity.getString(R.string.cnpj) + ": " +
                                Utilitario.FormataCNPJ(PassagemBO.operadorGetInstance().getEmpresaXml().getCnpj())) + "\n", NORMAL, false);
                        write();
                        setText(Utilitario.removerAcentos("I.E.: " + PassagemBO.operadorGetInstance().getEmpresaXml().getIEstadual()) + "\n", NORMAL, false);
                        write();
                        setText(Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getEndereco() + ", " +
                                PassagemBO.operadorGetInstance().getEmpresaXml().getNumero()) + "\n", NORMAL, false);
                        write();
                        setText(Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getBairro() + " " +
                                PassagemBO.operadorGetInstance().getEmpresaXml().getNomeCidade() + "-" +
                                PassagemBO.operadorGetInstance().getEmpresaXml().getUf()) + "\n", NORMAL, false);
                        write();
                    }
                }
                setAlign(LEFT);
                setText("_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _\n", NORMAL, false);
                write();
                setAlign(CENTER);
                // Sale date is printed exactly as stored, without a formatting helper. Prefixo
                // shows the line id.
                setText("Data Venda: " + passagem.getDataVenda() + "\n", NORMAL, false);
                write();
                setText("Prefixo: " + passagem.getIdLinha() + "\n", NORMAL, false);
                write();
                setText(Utilitario.removerAcentos("Linha: " + passagem.getNomeLinha()) + "\n", NORMAL, false);
                write();
                // Origin and destination lines include the locality codes as well as the names.
                // Like the date and seat lines, they are bold only when
                // destacarInformacaoImpressao is on.
                setText(Utilitario.removerAcentos("Origem: " + passagem.getCodigoOrigem() + "-" +
                        passagem.getOrigem() + " UF: " + passagem.getUfOrigem()) + "\n", NORMAL, destacarInformacaoImpressao);
                write();
                setText(Utilitario.removerAcentos("Destino: " + passagem.getCodigoDestino() + "-" +
                        passagem.getDestino() + " UF: " + passagem.getUfDestino()) + "\n", NORMAL, destacarInformacaoImpressao);
                write();
                setText(Utilitario.removerAcentos("Data Viagem: " + Utilitario.FormataData(passagem.getDataPartida())
                        + " Horário: " + Utilitario.FormataHora(passagem.getHoraPartida())) + "\n", NORMAL, destacarInformacaoImpressao);
                write();
                setText("Poltrona: " + (passagem.getPoltrona() == 99 ? "" : passagem.getPoltrona()) + "\n", NORMAL, destacarInformacaoImpressao);
                write();
                setText(Utilitario.removerAcentos(Utilitario.retornaDescTipoServico(passagem.getTipoServico())) + "\n", NORMAL, true);
                write();
                String tipoPassageiro = "";
                // Read here because the passenger-type switch needs it for type 0. The value table
                // below reuses it.
                double descontos = passagem.getDesconto() == null ? 0.00d : passagem.getDesconto();
                switch (passagem.getTipoPassageiro()) {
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
                    case 8:
                    case 14:
                        tipoPassageiro = "Outros";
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
                    case 0:
                        if (descontos > 0)
                            tipoPassageiro = "Tarifa Promocional";
                        break;
                }
                // A trip type of 1 prints "Extra". A null or any other value prints "Normal". The
                // discount label from the switch is appended and may be empty.
                if (passagem.getTipoViagem() != null && passagem.getTipoViagem() == 1) {
                    setText(Utilitario.removerAcentos("Tipo Viagem: Extra Tipo Pas.: " + tipoPassageiro) + "\n", NORMAL, false);
                    write();
                } else {
                    setText(Utilitario.removerAcentos("Tipo Viagem: Normal Tipo Pas.: " + tipoPassageiro) + "\n", NORMAL, false);
                    write();
                }
                setText(Utilitario.removerAcentos("Serie: " + passagem.getSerieBloco() + " Bilhete: "
                        + passagem.getNumPassagem()) + "\n", NORMAL, false);
                write();
                // A null discount reason prints as an empty value rather than "null".
                setText(Utilitario.removerAcentos("Motivo Desc.: " +
                        (passagem.getMotivoDesconto() == null ? "" : passagem.getMotivoDesconto())) + "\n", NORMAL, false);
                write();
                setAlign(LEFT);
                setText("_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _\n", NORMAL, false);
                write();
                setAlign(CENTER);
                double tarifa = passagem.getValorTarifa() == null ? 0.00d : passagem.getValorTarifa();
                double pedagio = passagem.getPedagio() == null ? 0.00d : passagem.getPedagio();
                double taxaEmbarque = passagem.getTaxaEmbarque() == null ? 0.00d : passagem.getTaxaEmbarque();
                double seguro = passagem.getSeguro() == null ? 0.00d : passagem.getSeguro();
                double outros = 0;
                outros += passagem.getExecessoBagagem() == null ? 0.00d : passagem.getExecessoBagagem();
                outros += passagem.getAcrescimo() == null ? 0.00d : passagem.getAcrescimo();
                outros += passagem.getOutros() == null ? 0.00d : passagem.getOutros();
                // Without ICMS data, the currency prefix string followed by "0.00" is printed.
                // Otherwise the formatted value is followed by the rate in parentheses.
                String icms = passagem.getValorIcms() == null ? activity.getString(R.string.prefixo) + "0.00" :
                        Utilitario.FormataValor(passagem.getValorIcms()) + " (" + passagem.getAliquotaIcms() + ")";
                setText(Utilitario.removerAcentos("Tarifa: " + Utilitario.FormataValor(tarifa)) + "\n", NORMAL, false);
                write();
                setText(Utilitario.removerAcentos("Desconto: " + Utilitario.FormataValor(descontos)) + "\n", NORMAL, false);
                write();
                setText(Utilitario.removerAcentos("ICMS: " + icms) + "\n", NORMAL, false);
                write();
                setText(Utilitario.removerAcentos("Pedagio: " + Utilitario.FormataValor(pedagio)) + "\n", NORMAL, false);
                write();
                setText(Utilitario.removerAcentos("Taxa Embarq.: " + Utilitario.FormataValor(taxaEmbarque)) + "\n", NORMAL, false);
                write();
                setText(Utilitario.removerAcentos("Outros: " + Utilitario.FormataValor(outros)) + "\n", NORMAL, false);
                write();
                // Unlike the ticket, this total already subtracts the discount. For example,
                // tarifa 50.00, pedagio 2.50 and taxa 3.00 with a 5.50 discount print "Valor
                // Total" 50.00. Seguro is added to the total but has no row of its own on this
                // coupon.
                double totalBruto = tarifa + pedagio + taxaEmbarque + seguro + outros - descontos;
                setText(Utilitario.removerAcentos("Valor Total: " + Utilitario.FormataValor(totalBruto)) + "\n", NORMAL, false);
                write();
                setAlign(LEFT);
                setText("_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _\n", NORMAL, false);
                write();
                setAlign(CENTER);
                setText("Forma de Pagamento\n", NORMAL, true);
                write();
                setText(Utilitario.removerAcentos(passagem.getFormaPgto() + ": " +
                        Utilitario.FormataValor(passagem.getValorPgto(), false)) + "\n", NORMAL, false);
                write();
                // The second payment prints only for a non-null value above zero, as on the
                // ticket.
                if (passagem.getValorPgto2() != null) {
                    if (passagem.getValorPgto2() > 0) {
                        setText(passagem.getFormaPgto2().toString() + ": " +
                                Utilitario.FormataValor(passagem.getValorPgto2(), false) + "\n", NORMAL, false);
                        write();
                    }
                }
                setAlign(LEFT);
                setText("_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _\n", NORMAL, false);
                write();
                setAlign(CENTER);
                // Identified passengers get a boarding status taken from the "naoEmbarque"
                // preference: "NAO EMBARQUE" when it is on, "EMBARCADO" otherwise. An empty or
                // null name prints the not-identified line and skips the document and CPF lines.
                if (passagem.getNomeCliente() != null && !passagem.getNomeCliente().equals("")) {
                    setText("Passageiro: " + passagem.getNomeCliente() + " - " +
                            (Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "naoEmbarque", false) ?
                                    "NAO EMBARQUE" : "EMBARCADO") + "\n", NORMAL, false);
                    write();
                    setText("Documento: " + passagem.getDocCliente() + "\n", NORMAL, false);
                    write();
                    if (passagem.getCpfCliente() != null) {
                        if (!passagem.getCpfCliente().equals("")) {
                            setText(activity.getString(R.string.cpf) + ": " + passagem.getCpfCliente() + "\n", NORMAL, false);
                            write();
                        }
                    }
                } else {
                    setText("Passageiro nao identificado\n", NORMAL, false);
                    write();
                }
                setText("Agente: " + PassagemBO.operadorGetInstance().getNome() + "\n", NORMAL, false);
                write();
                if (passagem.getImpostosAproximados() != null) {
                    if (passagem.getImpostosAproximados().getMsgInpostoAprox() != null &&
                            passagem.getImpostosAproximados().getImpostoTotal() > 0) {
                        setText("\n", NORMAL, false);
                        write();
                        setText(passagem.getImpostosAproximados().getMsgInpostoAprox() + " Fonte: " +
                                passagem.getImpostosAproximados().getFonte() + "\n", NORMAL, false);
                        write();
                    }
                }
                setText("\n", NORMAL, false);
                write();
                // The footer repeats number and series with the ticket-kind label, followed by the
                // local print time.
                setText((blocoEletronico ? "Bilhete: " : "BPe N: ") + passagem.getNumPassagem() +
                        " Série: " + passagem.getSerieBloco() + "\n", NORMAL, false);
                write();
                setText(Utilitario.FormataDataHora(Utilitario.DataHoraAtual()) + "\n", NORMAL, false);
                write();
                setText("\n", NORMAL, false);
                write();
                if (passagem.getTipoPassageiro() == 1 || passagem.getTipoPassageiro() == 2) {
                    setText(Utilitario.removerAcentos("O beneficiário de gratuidade deve comparecer ao ponto de embarque " +
                            "até 30(trinta) minutos antes da hora marcada para o início da viagem") + "\n", NORMAL, true);
                    write();
                }
                if (passagem.getMensagem1() != null && !passagem.getMensagem1().isEmpty()) {
                    setText(Utilitario.removerAcentos(passagem.getMensagem1()) + "\n", NORMAL, false);
                    write();
                }
                if (passagem.getMensagem2() != null && !passagem.getMensagem2().isEmpty()) {
                    setText(Utilitario.removerAcentos(passagem.getMensagem2()) + "\n", NORMAL, false);
                    write();
                }
                if (passagem.getMensagem3() != null && !passagem.getMensagem3().isEmpty()) {
                    setText(Utilitario.removerAcentos(passagem.getMensagem3()) + "\n", NORMAL, false);
                    write();
                }
                setText("\n", NORMAL, false);
                write();
                // QR selection matches Imprimir. The authorized code is used when there is
                // authorization data. Otherwise an electronic block prints its block key and a
                // BP-e prints the assembled consult URL. The Monitriip code is optional in both
                // cases.
                if (dadosEmissao != null) {
                    writeQrCode(dadosEmissao.getQrCode());
                    if (Utilitario.LeBoolean(activity, "parametros", "qrCodeMonitriip", false)) {
                        setText("\n", NORMAL, true);
                        write();
                        setText("LOG MONITRIIP\n", NORMAL, true);
                        write();
                        String chaveMonitriip = Utilitario.geraChaveMonitriip(
                                passagem.getNumPassagem(), passagem.getCodigoLinha(), passagem.getDataPartida(), passagem.getHoraPartida(),
                                passagem.getCodigoDesconto(), passagem.getValorTarifa(), passagem.getPercDesconto(), 0,
                                passagem.getCodigoOrigem(), passagem.getCodigoDestino());
                        writeQrCode(dadosEmissao.getChave() + chaveMonitriip);
                    }
                } else {
                    writeQrCode(blocoEletronico ? passagem.getChaveBloco() : Utilitario.CaminhoBPe(passagem.getDadosEstabelecimento().getUf(),
                            TipoCaminhoBPe.QrCode, PassagemBO.parametrosaGetInstance().getAmbienteProducao()) + "chBPe=" + passagem.getChaveBPe() + "&tpAmb=" +
                            PassagemBO.parametrosaGetInstance().getAmbienteProducao());
                    if (Utilitario.LeBoolean(activity, "parametros", "qrCodeMonitriip", false)) {
                        setText("\n", NORMAL, true);
                        write();
                        setText("LOG MONITRIIP\n", NORMAL, true);
                        write();
                        String chaveMonitriip = Utilitario.geraChaveMonitriip(
                                passagem.getNumPassagem(), passagem.getCodigoLinha(), passagem.getDataPartida(), passagem.getHoraPartida(),
                                passagem.getCodigoDesconto(), passagem.getValorTarifa(), passagem.getPercDesconto(), 0,
                                passagem.getCodigoOrigem(), passagem.getCodigoDestino());
                        writeQrCode(passagem.getChaveBPe() + chaveMonitriip);
                    }
                }
                // Reprints are marked "Cupom reimpresso", distinct from the ticket's "Passagem
                // reimpressa".
                if (reimpressao) {
                    setText("\n", NORMAL, true);
                    write();
                    setText(Utilitario.removerAcentos("Cupom reimpresso") + "\n", NORMAL, true);
                    write();
                }
                setText("\n\n\n\n", NORMAL, true);
                write();
                liberarImpressora();
                sucesso = true;
            } else {
                callback.onResponse(sucesso);
                return;
            }
        } catch (Exception erro) {
            callback.onResponse(sucesso);
            return;
        }
        // Reached only after liberarImpressora, so true here always means every command was handed
        // to the work thread.
        callback.onResponse(sucesso);
        return;
    }

    /**
     * Prints a shorter boarding coupon with every line bold. It holds number, departure, print
     * time, line, value breakdown, passenger, localities, seat, agency and agent. Failure handling
     * and the null-passagem precondition are the same as for the full coupon.
     */
    @Override
    public void ImprimirCupomEmbarqueResumido(final ImprimirCupomEmbarqueResumidoCallback callback) {
        final List<ListaPassagem> listaPassagem = passagem.getListaPassagem();
        Boolean sucesso = false;
        ListaPassagem passagem = listaPassagem.get(0);
        try {
            if (impressoraConectada()) {
                start();
                setRightSpace(0);
                setLineHeight(20);
                setAlign(CENTER);
                setText("CUPOM EMBARQUE RESUMIDO\n", NORMAL, true);
                write();
                setText("CUPOM NAO FISCAL\n", NORMAL, true);
                write();
                setAlign(CENTER);
                setText(Utilitario.removerAcentos("Serie: " + passagem.getSerieBloco() + " Bilhete: "
                        + passagem.getNumPassagem()) + "\n", NORMAL, true);
                write();
                setText(Utilitario.removerAcentos("Data Viagem: " +
                        Utilitario.FormataData(passagem.getDataPartida()) + " " + Utilitario.FormataHora(passagem.getHoraPartida())) + "\n", NORMAL, true);
                write();
                setAlign(LEFT);
                setText("Data Emissao: " + Utilitario.FormataDataHora(Utilitario.DataHoraAtual()) + "\n", NORMAL, true);
                write();
                setAlign(CENTER);
                setText("Prefixo: " + passagem.getIdLinha() + "\n", NORMAL, true);
                write();
                setText(Utilitario.removerAcentos("Linha: " + passagem.getNomeLinha()) + "\n", NORMAL, true);
                write();
                // Nulls become zero as on the other documents. Excess baggage, surcharge and other
                // charges are merged into "Outros".
                double tarifa = passagem.getValorTarifa() == null ? 0.00d : passagem.getValorTarifa();
                double pedagio = passagem.getPedagio() == null ? 0.00d : passagem.getPedagio();
                double taxaEmbarque = passagem.getTaxaEmbarque() == null ? 0.00d : passagem.getTaxaEmbarque();
                double seguro = passagem.getSeguro() == null ? 0.00d : passagem.getSeguro();
                double outros = 0;
                outros += passagem.getExecessoBagagem() == null ? 0.00d : passagem.getExecessoBagagem();
                outros += passagem.getAcrescimo() == null ? 0.00d : passagem.getAcrescimo();
                outros += passagem.getOutros() == null ? 0.00d : passagem.getOutros();
                double desconto = passagem.getDesconto() == null ? 0.00d : passagem.getDesconto();
                setText(Utilitario.removerAcentos("Tarifa: " + Utilitario.FormataValor(tarifa)) + "\n", NORMAL, true);
                write();
                setText(Utilitario.removerAcentos("Taxa Embarque: " + Utilitario.FormataValor(taxaEmbarque)) + "\n", NORMAL, true);
                write();
                setText(Utilitario.removerAcentos("Pedágio: " + Utilitario.FormataValor(pedagio)) + "\n", NORMAL, true);
                write();
                setText(Utilitario.removerAcentos("Seguro: " + Utilitario.FormataValor(seguro)) + "\n", NORMAL, true);
                write();
                setText(Utilitario.removerAcentos("Outros: " + Utilitario.FormataValor(outros)) + "\n", NORMAL, true);
                write();
                setText(Utilitario.removerAcentos("Desconto: " + Utilitario.FormataValor(desconto)) + "\n", NORMAL, true);
                write();
                // Net total after discount, including seguro. For example, tarifa 40.00, taxa
                // 2.00, pedagio 1.00, seguro 0.50, outros 0 and a discount of 3.50 print 40.00.
                double totalBruto = tarifa + pedagio + taxaEmbarque + seguro + outros - desconto;
                setText(Utilitario.removerAcentos("Total: " + Utilitario.FormataValor(totalBruto)) + "\n", NORMAL, true);
                write();
                if (passagem.getNomeCliente() != null && !passagem.getNomeCliente().equals("")) {
                    setText("Passageiro: " + passagem.getNomeCliente() + "\n", NORMAL, true);
                    write();
                } else {
                    setText("Passageiro nao identificado\n", NORMAL, true);
                    write();
                }
                setAlign(LEFT);
                setText(Utilitario.removerAcentos("Origem: " + passagem.getCodigoOrigem() + " - " +
                        passagem.getOrigem()) + "\n", NORMAL, true);
                write();
                setText(Utilitario.removerAcentos("Destino: " + passagem.getCodigoDestino() + " - " +
                        passagem.getDestino()) + "\n", NORMAL, true);
                write();
                setAlign(CENTER);
                setText(Utilitario.removerAcentos("Poltrona: " + (passagem.getPoltrona() == 99 ? "" : passagem.getPoltrona())) + "\n", NORMAL, true);
                write();
                // The agency name is the looked-up establishment's trade name, or the operator
                // company's trade name when the lookup returns null.
                DadosEstabelecimento dadosEstabelecimento =
                        estabelecimentosDAO.retornaEstabelecimento(
                                Utilitario.LeInteiro(activity, "Estabelecimento", "idEstabelecimentoLinha",
                                        PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento()));
                if (dadosEstabelecimento != null) {
                    setText(Utilitario.removerAcentos("Agência: " +
                            dadosEstabelecimento.getNomeFantasia()) + "\n", NORMAL, true);
                    write();
                } else {
                    setText(Utilitario.removerAcentos("Agência: " +
                            PassagemBO.operadorGetInstance().getEmpresaXml().getNomeFantasia()) + "\n", NORMAL, true);
                    write();
                }
                setText("Agente: " + PassagemBO.operadorGetInstance().getNome() + "\n", NORMAL, true);
                write();
                if (reimpressao) {
                    setText("\n", NORMAL, true);
                    write();
                    setText(Utilitario.removerAcentos("Cupom reimpresso") + "\n", NORMAL, true);
                    write();
                }
                setText("\n\n\n\n", NORMAL, true);
                write();
                liberarImpressora();
                sucesso = true;
            } else {
                callback.onResponse(sucesso);
                return;
            }
        } catch (Exception erro) {
            callback.onResponse(sucesso);
            return;
        }
        callback.onResponse(sucesso);
        return;
    }

    /**
     * Prints the operator's closing report. It lists cash-register data, series ranges, reprints,
     * per-trip payment tables, totals by payment form, passenger-type totals, commission, excess
     * baggage and unsynchronized boardings. The result is written to the
     * "FECHAMENTO"/"PERMITEFECHAMENTO" preference as well as sent to the callback: true only after
     * a full print, false on any failure or when the printer is disconnected.
     */
    @Override
    public void ImprimirFechamento(final FechamentoOperador operador, int via,
                                   String versao, final ImprimirFechamentoCallback callback) {
        try {
            if (impressoraConectada()) {
                try {
                    start();
                    setRightSpace(0);
                    setLineHeight(20);
                    setAlign(CENTER);
                    // Resolved once at the top because only the title line uses it.
                    DadosEstabelecimento estabelecimento =
                            estabelecimentosDAO.retornaEstabelecimento(Utilitario.LeInteiro(activity, "Estabelecimento", "idEstabelecimentoLinha",
                                    PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento()));
                    // The looked-up establishment name is used only when the lookup succeeded and
                    // the operator has at least one series count. Otherwise the operator's own
                    // establishment name is printed. For example, a report with no tickets uses
                    // the operator's establishment even if the lookup found one.
                    setText(Utilitario.removerAcentos(estabelecimento != null && operador.getQtdPassagens().size() > 0 ?
                            estabelecimento.getNomeFantasia() :
                            PassagemBO.operadorGetInstance().getEstabelecimentoXml().getNomeFantasia()) + "\n\n", NORMAL, true);
                    write();
                    setText(Utilitario.removerAcentos("Fechamento Operador") + "\n\n", NORMAL, true);
                    write();
                    setAlign(LEFT);
                    // Only via 0 is the operator copy. Any other value, such as 1 or 2, prints
                    // "Via Empresa".
                    setText(Utilitario.removerAcentos(via == 0 ? "Via Operador" : "Via Empresa") + "\n", NORMAL, false);
                    write();
                    setText(Utilitario.removerAcentos("Caixa: " + operador.getIdCaixa()) + "\n", NORMAL, false);
                    write();
                    setText(Utilitario.removerAcentos("Data Abertura: " + Utilitario.FormataDataHora(operador.getDataAbertura())) + "\n", NORMAL, false);
                    write();
                    setText(Utilitario.removerAcentos("Data Fechamento:" + Utilitario.FormataDataHoraSemSegundos(operador.getDataFechamento())) + "\n", NORMAL, false);
                    write();
                    // The movement date is left out when the "relatorioCaixa" preference is on.
                    if (!Utilitario.LeBoolean(Objects.requireNonNull(activity), "parametros", "relatorioCaixa", false)) {
                        setText(Utilitario.removerAcentos("Data Movimento: " + operador.getDataMovimento()) + "\n", NORMAL, false);
                        write();
                    }
                    setText(Utilitario.removerAcentos("Operador: " +
                            operador.getIdOperador() + " - " + operador.getOperador()) + "\n", NORMAL, false);
                    write();
                    // getSeries, getQtdPassagens, getPassInicial and getPassFinal are read at the
                    // same index. The last three must hold at least as many items as the series
                    // list, or the index error is caught and the report fails. For example, series
                    // "1" with 3 tickets from 101 to 103 prints "Qtd. Passagens: 3 de 101 a 103".
                    for (int i = 0; i < operador.getSeries().size(); i++) {
                        setText("Serie: " + operador.getSeries().get(i) + "\n", NORMAL, false);
                        write();
                        setText(Utilitario.removerAcentos("Qtd. Passagens: " +
                                String.valueOf(operador.getQtdPassagens().get(i)) + " de " +
                                String.valueOf(operador.getPassInicial().get(i)) + " a " +
                                String.valueOf(operador.getPassFinal().get(i))) + "\n", NORMAL, false);
                        write();
                    }
                    // Only the first excess-baggage summary is read. An empty list prints 0, and a
                    // null list throws, which the catch reports as a failed closing.
                    setText(Utilitario.removerAcentos("Qtd. Excessos de Bagagens: " +
                            (operador.getListaExcessoBagagem().size() > 0 ?
                                    operador.getListaExcessoBagagem().get(0).getQtdExcessosBagagens() : 0)) + "\n", NORMAL, false);
                    write();
                    // Confirmed boardings come from the "NUMERACAO"/"QTDEMBARQUE" preference and
                    // print only when above zero.
                    if (Utilitario.LeInteiro(activity, "NUMERACAO", "QTDEMBARQUE", 0) > 0) {
                        setText("Qtd. Embarques confirmados: " +
                                Utilitario.LeInteiro(activity, "NUMERACAO", "QTDEMBARQUE", 0) + "\n", NORMAL, false);
                        write();
                    }
                    if (operador.getTotalVouchers() > 0) {
                        setText("Vouchers Impressos: " + operador.getTotalVouchers() + "\n", NORMAL, false);
                        write();
                    }
                    // With "DesmembrarVoucherImpEstabelecimento" on, each VoucherEstab adds one
                    // line with its establishment id and quantity.
                    if (Utilitario.LeBoolean(activity, "parametros", "DesmembrarVoucherImpEstabelecimento", false)) {
                        for (VoucherEstab voucherEstab : operador.getListaVoucherEstab()) {
                            setText("> Estab " + voucherEstab.getIdEstabelecimento() + ": " + voucherEstab.getQtd() + "\n", NORMAL, false);
                            write();
                        }
                    }
                    // The reprint table prints only for a non-null, non-empty list. Each row uses
                    // widths 8, 8 and 9 plus a zero-padded quantity of width 7, matching the
                    // 32-character header and underline. For example, establishment 12, series
                    // "A1", number 345 and quantity 2 fill those columns in that order.
                    if (operador.getListaReimpressao() != null) {
                        if (operador.getListaReimpressao().size() > 0) {
                            setText("\n", NORMAL, true);
                            write();
                            setAlign(CENTER);
                            setText(Utilitario.removerAcentos("Passagens Reimpressas") + "\n", NORMAL, true);
                            write();
                            setAlign(LEFT);
                            setText(Utilitario.removerAcentos(" Estab.  Serie   Numero    Qtd  ") + "\n", NORMAL, false);
                            write();
                            setText(Utilitario.removerAcentos("_______ _______ ________ _______") + "\n", NORMAL, false);
                            write();
                            for (PassagensReimpressa passagensReimpressa : operador.getListaReimpressao()) {
                                setText(Utilitario.removerAcentos(Utilitario.PadRightSpaces(Integer.toString(passagensReimpressa.getIdEstabelecimento()), 8) +
                                        Utilitario.PadRightSpaces(passagensReimpressa.getSerie(), 8) +
                                        Utilitario.PadRightSpaces(Integer.toString(passagensReimpressa.getNumPassagem()), 9) +
                                        Utilitario.PadLeftZeros(Integer.toString(passagensReimpressa.getQtd()), 7)) + "\n", NORMAL, false);
                                write();
                            }
                        }
                    }
                    // A non-null trip list prints one block per trip: a description, a
                    // payment-form table and the trip total. An empty but non-null list still
                    // prints the "Passagens" title.
                    if (operador.getListaViagensFechmento() != null) {
                        setText("\n", NORMAL, true);
                        write();
                        setAlign(CENTER);
                        setText(Utilitario.removerAcentos("Passagens") + "\n", NORMAL, true);
                        write();
                        setAlign(LEFT);
                        for (ViagensFechmento viagensFechmento : operador.getListaViagensFechmento()) {
                            setText("\n", NORMAL, true);
                            write();
                            setText(Utilitario.removerAcentos(viagensFechmento.getDescViagem()) + "\n", NORMAL, false);
                            write();
                            setText(Utilitario.removerAcentos(" Forma Pagamento   Qtd   Valor  ") + "\n", NORMAL, false);
                            write();
                            setText("_________________ ___ _________\n", NORMAL, false);
                            write();
                            for (FormaPgto formaPgto : viagensFechmento.getListaFormaPgto()) {
                                // Each row is a label padded to 18, a quantity zero-padded to 3
                                // and a value padded to 12. For example, cash with quantity 5 and
                                // 250.00 puts "005" between the label and the amount.
                                setText(Utilitario.removerAcentos(Utilitario.PadRightSpaces(formaPgto.getDescricao() + ": ", 18) +
                                        Utilitario.PadLeftZeros(String.valueOf(formaPgto.getQtd()), 3) +
                                        Utilitario.PadLeftSpaces(Utilitario.FormataValor(formaPgto.getValor()), 12)) + "\n", NORMAL, false);
                                write();
                            }
                            setText("_________________ ___ __________\n", NORMAL, false);
                            write();
                            setText(Utilitario.removerAcentos(Utilitario.PadRightSpaces(viagensFechmento.getTotalViagem().getDescricao() + ": ", 18) +
                                    Utilitario.PadLeftZeros(String.valueOf(viagensFechmento.getTotalViagem().getQtd()), 3) +
                                    Utilitario.PadLeftSpaces(Utilitario.FormataValor(viagensFechmento.getTotalViagem().getValor()), 12)) + "\n", NORMAL, false);
                            write();
                        }
                    }
                    setText("\n", NORMAL, true);
                    write();
                    setText("_________________ ___ __________\n", NORMAL, false);
                    write();
                    // Each payment-form total prints only when its value is above zero, so unused
                    // forms take no paper. Every form uses the same 18/3/12 row layout.
                    if (operador.getTotalFechamentoDinheiro().getValor() > 0) {
                        setText(Utilitario.removerAcentos(Utilitario.PadRightSpaces(operador.getTotalFechamentoDinheiro().getDescricao() + ": ", 18) +
                                Utilitario.PadLeftZeros(String.valueOf(operador.getTotalFechamentoDinheiro().getQtd()), 3) +
                                Utilitario.PadLeftSpaces(Utilitario.FormataValor(operador.getTotalFechamentoDinheiro().getValor()), 12)) + "\n", NORMAL, false);
                        write();
                    }
                    if (operador.getTotalFechamentoVT().getValor() > 0) {
                        setText(Utilitario.removerAcentos(Utilitario.PadRightSpaces(operador.getTotalFechamentoVT().getDescricao() + ": ", 18) +
                                Utilitario.PadLeftZeros(String.valueOf(operador.getTotalFechamentoVT().getQtd()), 3) +
                                Utilitario.PadLeftSpaces(Utilitario.FormataValor(operador.getTotalFechamentoVT().getValor()), 12)) + "\n", NORMAL, false);
                        write();
                    }
                    if (operador.getTotalFechamentoVoucher().getValor() > 0) {
                        setText(Utilitario.removerAcentos(Utilitario.PadRightSpaces(operador.getTotalFechamentoVoucher().getDescricao() + ": ", 18) +
                                Utilitario.PadLeftZeros(String.valueOf(operador.getTotalFechamentoVoucher().getQtd()), 3) +
                                Utilitario.PadLeftSpaces(Utilitario.FormataValor(operador.getTotalFechamentoVoucher().getValor()), 12)) + "\n", NORMAL, false);
                        write();
                    }
                    if (operador.getTotalFechamentoCartao().getValor() > 0) {
                        setText(Utilitario.removerAcentos(Utilitario.PadRightSpaces(operador.getTotalFechamentoCartao().getDescricao() + ": ", 18) +
                                Utilitario.PadLeftZeros(String.valueOf(operador.getTotalFechamentoCartao().getQtd()), 3) +
                                Utilitario.PadLeftSpaces(Utilitario.FormataValor(operador.getTotalFechamentoCartao().getValor()), 12)) + "\n", NORMAL, false);
                        write();
                    }
                    if (operador.getTotalFechamentoCartaoDebito().getValor() > 0) {
                        setText(Utilitario.removerAcentos(Utilitario.PadRightSpaces(operador.getTotalFechamentoCartaoDebito().getDescricao() + ": ", 18) +
                                Utilitario.PadLeftZeros(String.valueOf(operador.getTotalFechamentoCartaoDebito().getQtd()), 3) +
                                Utilitario.PadLeftSpaces(Utilitario.FormataValor(operador.getTotalFechamentoCartaoDebito().getValor()), 12)) + "\n", NORMAL, false);
                        write();
                    }
                    if (operador.getTotalFechamentoCortesia().getValor() > 0) {
                        setText(Utilitario.removerAcentos(Utilitario.PadRightSpaces(operador.getTotalFechamentoCortesia().getDescricao() + ": ", 18) +
                                Utilitario.PadLeftZeros(String.valueOf(operador.getTotalFechamentoCortesia().getQtd()), 3) +
                                Utilitario.PadLeftSpaces(Utilitario.FormataValor(operador.getTotalFechamentoCortesia().getValor()), 12)) + "\n", NORMAL, false);
                        write();
                    }
                    if (operador.getTotalFechamentoOtimo().getValor() > 0) {
                        setText(Utilitario.removerAcentos(Utilitario.PadRightSpaces(operador.getTotalFechamentoOtimo().getDescricao() + ": ", 18) +
                                Utilitario.PadLeftZeros(String.valueOf(operador.getTotalFechamentoOtimo().getQtd()), 3) +
                                Utilitario.PadLeftSpaces(Utilitario.FormataValor(operador.getTotalFechamentoOtimo().getValor()), 12)) + "\n", NORMAL, false);
                        write();
                    }
                    if (operador.getTotalFechamentoPIX().getValor() > 0) {
                        setText(Utilitario.removerAcentos(Utilitario.PadRightSpaces(operador.getTotalFechamentoPIX().getDescricao() + ": ", 18) +
                                Utilitario.PadLeftZeros(String.valueOf(operador.getTotalFechamentoPIX().getQtd()), 3) +
                                Utilitario.PadLeftSpaces(Utilitario.FormataValor(operador.getTotalFechamentoPIX().getValor()), 12)) + "\n", NORMAL, false);
                        write();
                    }
                    // The grand total row is the same in both branches except for bold. It is bold
                    // only when there is no excess baggage, because the combined total printed in
                    // the excess section then takes the bold line.
                    if (operador.getListaExcessoBagagem() != null && operador.getListaExcessoBagagem().size() > 0) {
                        setText(Utilitario.removerAcentos(Utilitario.PadRightSpaces(operador.getTotalFechamento().getDescricao() + ": ", 18) +
                                Utilitario.PadLeftZeros(String.valueOf(operador.getTotalFechamento().getQtd()), 3) +
                                Utilitario.PadLeftSpaces(Utilitario.FormataValor(operador.getTotalFechamento().getValor()), 12)) + "\n", NORMAL, false);
                        write();
                    } else {
                        setText(Utilitario.removerAcentos(Utilitario.PadRightSpaces(operador.getTotalFechamento().getDescricao() + ": ", 18) +
                                Utilitario.PadLeftZeros(String.valueOf(operador.getTotalFechamento().getQtd()), 3) +
                                Utilitario.PadLeftSpaces(Utilitario.FormataValor(operador.getTotalFechamento().getValor()), 12)) + "\n", NORMAL, true);
                        write();
                    }
                    // Passenger-type rows are summed into a passenger count and a float value for
                    // the "TOTAL PASSAGENS" row. For example, 3 seniors at 0.00 and 10 regular at
                    // 500.00 give 13 and 500.00.
                    if (operador.getListaTotalTipoPassageiro() != null) {
                        if (operador.getListaTotalTipoPassageiro().size() > 0) {
                            setText("_______________________________\n", NORMAL, false);
                            int totalPassageiros = 0;
                            float totalValor = 0;
                            for (TotalTipoPassageiro totalTipoPassageiro : operador.getListaTotalTipoPassageiro()) {
                                setText(Utilitario.removerAcentos(Utilitario.PadRightSpaces(totalTipoPassageiro.getNomeTipoPassageiro() + ": ", 18) +
                                        Utilitario.PadLeftZeros(String.valueOf(totalTipoPassageiro.getQtdTipoPassageiro()), 3) +
                                        Utilitario.PadLeftSpaces(Utilitario.FormataValor(totalTipoPassageiro.getTotalTipoPassageiro()), 12)) + "\n", NORMAL, false);
                                write();
                                totalPassageiros += totalTipoPassageiro.getQtdTipoPassageiro();
                                totalValor += totalTipoPassageiro.getTotalTipoPassageiro();
                            }
                            setText(Utilitario.removerAcentos(Utilitario.PadRightSpaces("TOTAL PASSAGENS: ", 18) +
                                    Utilitario.PadLeftZeros(String.valueOf(totalPassageiros), 3) +
                                    Utilitario.PadLeftSpaces(Utilitario.FormataValor(totalValor), 12)) + "\n", NORMAL, false);
                            setText("_______________________________\n", NORMAL, false);
                        }
                    }
                    // Commission is a percentage of the grand total. For example, 1000.00 at 5
                    // gives 50.00 commission and 950.00 net. With commission 0 or below, both
                    // lines are skipped.
                    if (PassagemBO.operadorGetInstance().getComissao() > 0) {
                        float valorComissao = (operador.getTotalFechamento().getValor() * PassagemBO.operadorGetInstance().getComissao()) / 100;
                        float valorLiquido = operador.getTotalFechamento().getValor() - (valorComissao);
                        setText(Utilitario.removerAcentos(Utilitario.PadRightSpaces("Comissão: ", 18) +
                                Utilitario.PadLeftZeros(PassagemBO.operadorGetInstance().getComissao() + "%", 3) +
                                Utilitario.PadLeftSpaces(Utilitario.FormataValor(valorComissao), 10)) + "\n", NORMAL, false);
                        write();
                        setText(Utilitario.removerAcentos(Utilitario.PadRightSpaces("Valor Líquido: ", 18) +
                                Utilitario.PadLeftSpaces(" ", 3) +
                                Utilitario.PadLeftSpaces(Utilitario.FormataValor(valorLiquido), 12)) + "\n", NORMAL, false);
                        write();
                    }

                    // The excess section needs a non-null, non-empty list and reads only its first
                    // summary. Its rows add a volume column, using widths 16, 3, 3 and 11.
                    if (operador.getListaExcessoBagagem() != null && operador.getListaExcessoBagagem().size() > 0) {
                        setText("\n", NORMAL, true);
                        write();
                        setAlign(CENTER);
                        setText(Utilitario.removerAcentos("Excessos de Bagagens") + "\n", NORMAL, true);
                        write();
                        setAlign(LEFT);
                        setText("\n", NORMAL, true);
                        write();
                        setText(Utilitario.removerAcentos(" Forma Pagamento Qtd Vol Valor  ") + "\n", NORMAL, false);
                        write();
                        setText(Utilitario.removerAcentos("________________ ___ ___ _______") + "\n", NORMAL, false);
                        write();
                        for (FormaPgto formaPgtoExcesso : operador.getListaExcessoBagagem().get(0).getListaFormaPgtoExcesso()) {
                            setText(Utilitario.removerAcentos(Utilitario.PadRightSpaces(formaPgtoExcesso.getDescricao() + ": ", 16) +
                                    Utilitario.PadLeftZeros(String.valueOf(formaPgtoExcesso.getQtd()), 3) + " " +
                                    Utilitario.PadLeftZeros(String.valueOf(formaPgtoExcesso.getVolume()), 3) +
                                    Utilitario.PadLeftSpaces(Utilitario.FormataValor(formaPgtoExcesso.getValor()), 11)) + "\n", NORMAL, false);
                            write();
                        }
                        setText(Utilitario.removerAcentos("________________ ___ ___ _______") + "\n", NORMAL, false);
                        write();
                        setText(Utilitario.removerAcentos(Utilitario.PadRightSpaces(operador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getDescricao() + ": ", 16) +
                                Utilitario.PadLeftZeros(String.valueOf(operador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getQtd()), 3) + " " +
                                Utilitario.PadLeftZeros(String.valueOf(operador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getVolume()), 3) +
                                Utilitario.PadLeftSpaces(Utilitario.FormataValor(operador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor()), 11)) + "\n", NORMAL, false);
                        write();
                        setText("\n", NORMAL, true);
                        write();
                        // Commission on excess baggage needs both a positive operator commission
                        // and the "ApurarComissaoExcessoBagagem" preference. It is computed the
                        // same way, on the excess total.
                        if (PassagemBO.operadorGetInstance().getComissao() > 0 && Utilitario.LeBoolean(activity, "parametros", "ApurarComissaoExcessoBagagem", false)) {
                            float valorComissao = operador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor() * PassagemBO.operadorGetInstance().getComissao() / 100;
                            float valorLiquido = operador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor() - (valorComissao);
                            setText(Utilitario.removerAcentos(Utilitario.PadRightSpaces("Comissão Exc.: ", 18) + Utilitario.PadLeftZeros(PassagemBO.operadorGetInstance().getComissao() + "%", 3)
                                    + Utilitario.PadLeftSpaces(Utilitario.FormataValor(valorComissao), 10)) + "\n", NORMAL, false);
                            setText(Utilitario.removerAcentos(Utilitario.PadRightSpaces("Valor Líquido: ", 18) + Utilitario.PadLeftSpaces(" ", 3)
                                    + Utilitario.PadLeftSpaces(Utilitario.FormataValor(valorLiquido), 10)) + "\n", NORMAL, false);
                            write();
                        }
                        setText("\n", NORMAL, true);
                        write();
                        setText(Utilitario.removerAcentos("_____________________ __________") + "\n", NORMAL, false);
                        write();
                        // Combined totals per payment form add the ticket value and the excess
                        // value. A form prints if either part is above zero. For example, 300.00
                        // cash from tickets plus 40.00 from excess prints 340.00 with no quantity
                        // column.
                        if (operador.getTotalFechamentoDinheiro().getValor() > 0 || (operador.getListaExcessoBagagem().get(0)).getTotalFechamentoDinheiro().getValor() > 0) {
                            setText(Utilitario.removerAcentos(Utilitario.PadRightSpaces(operador.getTotalFechamentoDinheiro().getDescricao() + ": ", 18) +
                                    Utilitario.PadLeftSpaces(Utilitario.FormataValor(operador.getTotalFechamentoDinheiro().getValor() + (operador.getListaExcessoBagagem().get(0)).getTotalFechamentoDinheiro().getValor()), 15)) + "\n", NORMAL, false);
                            write();
                        }
                        if (operador.getTotalFechamentoVT().getValor() > 0 || (operador.getListaExcessoBagagem().get(0)).getTotalFechamentoVT().getValor() > 0) {
                            setText(Utilitario.removerAcentos(Utilitario.PadRightSpaces(operador.getTotalFechamentoVT().getDescricao() + ": ", 18) +
                                    Utilitario.PadLeftSpaces(Utilitario.FormataValor(operador.getTotalFechamentoVT().getValor() + (operador.getListaExcessoBagagem().get(0)).getTotalFechamentoVT().getValor()), 15)) + "\n", NORMAL, false);
                            write();
                        }
                        if (operador.getTotalFechamentoVoucher().getValor() > 0 || (operador.getListaExcessoBagagem().get(0)).getTotalFechamentoVoucher().getValor() > 0) {
                            setText(Utilitario.removerAcentos(Utilitario.PadRightSpaces(operador.getTotalFechamentoVoucher().getDescricao() + ": ", 18) +
                                    Utilitario.PadLeftSpaces(Utilitario.FormataValor(operador.getTotalFechamentoVoucher().getValor() + (operador.getListaExcessoBagagem().get(0)).getTotalFechamentoVoucher().getValor()), 15)) + "\n", NORMAL, false);
                            write();
                        }
                        if (operador.getTotalFechamentoCartao().getValor() > 0 || (operador.getListaExcessoBagagem().get(0)).getTotalFechamentoCartao().getValor() > 0) {
                            setText(Utilitario.removerAcentos(Utilitario.PadRightSpaces(operador.getTotalFechamentoCartao().getDescricao() + ": ", 18) +
                                    Utilitario.PadLeftSpaces(Utilitario.FormataValor(operador.getTotalFechamentoCartao().getValor() + (operador.getListaExcessoBagagem().get(0)).getTotalFechamentoCartao().getValor()), 15)) + "\n", NORMAL, false);
                            write();
                        }
                        if (operador.getTotalFechamentoCartaoDebito().getValor() > 0 || (operador.getListaExcessoBagagem().get(0)).getTotalFechamentoCartaoDebito().getValor() > 0) {
                            setText(Utilitario.removerAcentos(Utilitario.PadRightSpaces(operador.getTotalFechamentoCartaoDebito().getDescricao() + ": ", 18) +
                                    Utilitario.PadLeftSpaces(Utilitario.FormataValor(operador.getTotalFechamentoCartaoDebito().getValor() + (operador.getListaExcessoBagagem().get(0)).getTotalFechamentoCartaoDebito().getValor()), 15)) + "\n", NORMAL, false);
                            write();
                        }
                        if (operador.getTotalFechamentoCortesia().getValor() > 0 || (operador.getListaExcessoBagagem().get(0)).getTotalFechamentoCortesia().getValor() > 0) {
                            setText(Utilitario.removerAcentos(Utilitario.PadRightSpaces(operador.getTotalFechamentoCortesia().getDescricao() + ": ", 18) +
                                    Utilitario.PadLeftSpaces(Utilitario.FormataValor(operador.getTotalFechamentoCortesia().getValor() + (operador.getListaExcessoBagagem().get(0)).getTotalFechamentoCortesia().getValor()), 15)) + "\n", NORMAL, false);
                            write();
                        }
                        if (operador.getTotalFechamentoOtimo().getValor() > 0 || (operador.getListaExcessoBagagem().get(0)).getTotalFechamentoOtimo().getValor() > 0) {
                            setText(Utilitario.removerAcentos(Utilitario.PadRightSpaces(operador.getTotalFechamentoOtimo().getDescricao() + ": ", 18) +
                                    Utilitario.PadLeftSpaces(Utilitario.FormataValor(operador.getTotalFechamentoOtimo().getValor() + (operador.getListaExcessoBagagem().get(0)).getTotalFechamentoOtimo().getValor()), 15)) + "\n", NORMAL, false);
                            write();
                        }
                        if (operador.getTotalFechamentoPIX().getValor() > 0 || (operador.getListaExcessoBagagem().get(0)).getTotalFechamentoPIX().getValor() > 0) {
                            setText(Utilitario.removerAcentos(Utilitario.PadRightSpaces(operador.getTotalFechamentoPIX().getDescricao() + ": ", 18) +
                                    Utilitario.PadLeftSpaces(Utilitario.FormataValor(operador.getTotalFechamentoPIX().getValor() + (operador.getListaExcessoBagagem().get(0)).getTotalFechamentoPIX().getValor()), 15)) + "\n", NORMAL, false);
                            write();
                        }
                        // Label comes from the excess summary's total. The value is the ticket
                        // grand total plus the excess grand total, printed bold.
                        setText(Utilitario.removerAcentos(Utilitario.PadRightSpaces((operador.getListaExcessoBagagem().get(0)).getTotalFechamento().getDescricao() + ": ", 18) +
                                Utilitario.PadLeftSpaces(Utilitario.FormataValor(operador.getTotalFechamento().getValor() + (operador.getListaExcessoBagagem().get(0)).getTotalFechamento().getValor()), 15)) + "\n", NORMAL, true);
                        write();
                    }
                    // Unsynchronized boardings print whenever the list is non-null, each with
                    // series and number when they can be parsed, then the key and the sync error
                    // message.
                    if (operador.getListaPassageirosNotSync() != null) {
                        setText("\n", NORMAL, false);
                        write();
                        setAlign(CENTER);
                        setText(Utilitario.removerAcentos("Embarques nao sincronizados") + "\n", NORMAL, true);
                        write();
                        setAlign(LEFT);
                        for (Passageiros passageiros : operador.getListaPassageirosNotSync()) {
                            setText("\n", NORMAL, false);
                            write();
                            // The BP-e key is used when present. An electronic block falls back to
                            // its block key.
                            String chaveBPe = ((passageiros.getChaveBPe() != null && !passageiros.getChaveBPe().equals("")) ? passageiros.getChaveBPe() : passageiros.getChaveBloco());
                            try {
                                // Series and number are cut from fixed positions of the key, with
                                // leading zeros dropped. A 44-character key gives series from
                                // characters 22 to 24 and number from 25 to 33. A longer key
                                // shifts both: series from 22 to 26 and number from 27 to 35.
                                String serie = "Serie: " + chaveBPe.substring(22, (chaveBPe.length() > 44 ? 27 : 25)).replaceFirst("0*", "");
                                String bilhete = "Passagem: " + (Utilitario.removeLeadingZeroes(chaveBPe.substring((chaveBPe.length() > 44 ? 27 : 25), (chaveBPe.length() > 44 ? 36 : 34))));

                                setText(serie + " " + bilhete + "\n", NORMAL, false);
                                write();
                            } catch (Exception erro) {
                                // A short or null key only loses the series/number line. The key
                                // and reason lines below still print, so one bad entry does not
                                // fail the closing.
                                erro.printStackTrace();
                            }
                            setText(Utilitario.removerAcentos("Chave: " + chaveBPe) + "\n", NORMAL, false);
                            write();
                            setText(Utilitario.removerAcentos("Motivo: " + passageiros.getMsgErro()) + "\n", NORMAL, false);
                            write();
                        }
                    }
                    setText("\n", NORMAL, false);
                    write();
                    setAlign(CENTER);
                    setText(Utilitario.removerAcentos("Versão: " + versao) + "\n\n\n\n", NORMAL, false);
                    write();
                    liberarImpressora();
                    // Written only after a full print. Every failure path below writes false
                    // instead, so the stored flag reflects the last attempt.
                    Utilitario.GravaBoolean(activity, "FECHAMENTO", "PERMITEFECHAMENTO", true);
                    callback.onResponse(true);
                } catch (Exception erro) {
                    Utilitario.GravaBoolean(activity, "FECHAMENTO", "PERMITEFECHAMENTO", false);
                    callback.onResponse(false);
                }
            } else {
                Utilitario.GravaBoolean(activity, "FECHAMENTO", "PERMITEFECHAMENTO", false);
                callback.onResponse(false);
            }
        } catch (Exception erro) {
            Utilitario.GravaBoolean(activity, "FECHAMENTO", "PERMITEFECHAMENTO", false);
            callback.onResponse(false);
        }
    }

    /**
     * Full or summarized manifest through the shared builder, never with the second summarized
     * layout.
     */
    @Override
    public void ImprimirMapaViagem(ManifestoPassageirosDocRetorno manifestoPassageirosRetorno, Boolean resumido) {
        MontaManifestoBluetooth(manifestoPassageirosRetorno, resumido, false);
    }

    /**
     * Second summarized layout: per-locality boarding and alighting counts instead of
     * destinations.
     */
    public void ImprimirMapaViagemResumidoModelo2(ManifestoPassageirosDocRetorno manifestoPassageirosRetorno) {
        MontaManifestoBluetooth(manifestoPassageirosRetorno, false, true);
    }

    /**
     * Prints a trip manifest in one of three layouts. The second summarized layout wins over
     * resumido when both are set. There is no callback: a disconnected printer or any exception
     * only shows a Toast, posted to the UI thread so the builder can run on a worker thread.
     */
    private void MontaManifestoBluetooth(ManifestoPassageirosDocRetorno manifestoPassageirosRetorno, Boolean resumido, boolean modelo2) {
        try {
            // Captured for the per-passenger preference check so the loop reads the same Activity
            // reference throughout.
            final Activity act = this.activity;
            if (impressoraConectada()) {
                start();
                setRightSpace(0);
                setLineHeight(20);
                setAlign(CENTER);
                setText(Utilitario.removerAcentos(manifestoPassageirosRetorno.getManifestoPassageiros().getEmpresa()) + "\n", NORMAL, true);
                write();
                // Either summarized layout appends "- Resumido" to the title.
                setText(Utilitario.removerAcentos("Mapa de Viagem" + (resumido || modelo2 ? " - Resumido" : "")) + "\n\n", NORMAL, true);
                write();
                setAlign(LEFT);
                if (modelo2) {
                    // One block per locality with boarding, alighting and total counts.
                    for (TotaisLocalidade totaisLocalidade : manifestoPassageirosRetorno.getManifestoPassageiros().getTotaisLocalidades()) {
                        setText(Utilitario.removerAcentos("________________________________") + "\n", NORMAL, false);
                        write();
                        setText("Origem: " + Utilitario.removerAcentos(totaisLocalidade.getLocalidade()) + "\n", NORMAL, false);
                        write();
                        setText("Embarque: " + totaisLocalidade.getQtdEmbarque() + "\n", NORMAL, false);
                        write();
                        setText("Desembarque: " + totaisLocalidade.getQtdDesembarque() + "\n", NORMAL, false);
                        write();
                        setText("Quantidade: " + totaisLocalidade.getQtd() + "\n", NORMAL, false);
                        write();
                    }
                } else if (resumido) {
                    // One block per locality with its destination description and count.
                    for (TotaisLocalidade totaisLocalidade : manifestoPassageirosRetorno.getManifestoPassageiros().getTotaisLocalidades()) {
                        setText(Utilitario.removerAcentos("________________________________") + "\n", NORMAL, false);
                        write();
                        setText("Origem: " + Utilitario.removerAcentos(totaisLocalidade.getLocalidade()) + "\n", NORMAL, false);
                        write();
                        setText("Destino: " + Utilitario.removerAcentos(totaisLocalidade.getDescDestino()) + "\n", NORMAL, false);
                        write();
                        setText("Quantidade: " + totaisLocalidade.getQtd() + "\n", NORMAL, false);
                        write();
                    }
                } else {
                    // The full layout prints agency, line, date with time, vehicle, then one block
                    // per passenger. Sale date, hour, operator and amount are added when the
                    // "infoAdicionaisMapaViagem" preference is on.
                    setText("\n", NORMAL, false);
                    write();
                    setText(Utilitario.removerAcentos("Agência: " + manifestoPassageirosRetorno.getManifestoPassageiros().getAgencia()) + "\n", NORMAL, false);
                    write();
                    setText(Utilitario.removerAcentos("Linha: " + manifestoPassageirosRetorno.getManifestoPassageiros().getLinha()) + "\n", NORMAL, false);
                    write();
                    setText(Utilitario.removerAcentos("Data: " + Utilitario.FormataData(manifestoPassageirosRetorno.getManifestoPassageiros().getData()) + " " +
                            manifestoPassageirosRetorno.getManifestoPassageiros().getHora()) + "\n", NORMAL, false);
                    write();
                    setText(Utilitario.removerAcentos("Carro: " + manifestoPassageirosRetorno.getManifestoPassageiros().getCarro()) + "\n", NORMAL, false);
                    write();
                    for (Passageiro passageiro : manifestoPassageirosRetorno.getManifestoPassageiros().getPassageiros()) {
                        setText(Utilitario.removerAcentos("________________________________") + "\n", NORMAL, false);
                        write();
                        setText(Utilitario.removerAcentos("Nome: " + passageiro.getNome()) + "\n", NORMAL, false);
                        write();
                        setText(Utilitario.removerAcentos("Doc: " + passageiro.getDocumento() + " - Poltrona: " + passageiro.getPoltrona()) + "\n", NORMAL, false);
                        write();
                        setText(Utilitario.removerAcentos("Série: " + passageiro.getSerie() + " - Passagem: " + passageiro.getNumPassagem()) + "\n", NORMAL, false);
                        write();
                        setText(Utilitario.removerAcentos("Emb: " + passageiro.getEmbarque()) + "\n", NORMAL, false);
                        write();
                        setText(Utilitario.removerAcentos("Desemb: " + passageiro.getDesembarque()) + "\n", NORMAL, false);
                        write();
                        if (Utilitario.LeBoolean(act, "parametros", "infoAdicionaisMapaViagem", false)) {
                            setText("Data/Hora: " + Utilitario.FormataData(passageiro.getDataVenda()) + " " + passageiro.getHoraVenda() + "\n", NORMAL, false);
                            write();
                            setText("Operador: " + Utilitario.removerAcentos(passageiro.getOperadorVenda()) + "\n", NORMAL, false);
                            write();
                            setText("Valor: " + Utilitario.FormataValor(passageiro.getValorPago(), false) + "\n", NORMAL, false);
                            write();
                        }
                    }
                }
                setText("\n", NORMAL, false);
                write();
                // The count is the size of the passenger list in every layout, including both
                // summarized ones.
                setText("Total Passageiro: " + manifestoPassageirosRetorno.getManifestoPassageiros().getPassageiros().size() + "\n\n", NORMAL, false);
                write();
                setAlign(CENTER);
                setText(Utilitario.removerAcentos("Versão: " + Utilitario.LeString(activity, "NUMERACAO", "VERSAO", "")) + "\n\n\n\n", NORMAL, false);
                write();
                // Reached only after the whole manifest was sent. On the error paths the handler
                // stays registered.
                liberarImpressora();
            } else {
                // Nothing is printed and the caller gets no result other than this Toast. The
                // screens call this from a worker thread, so the Toast is posted to the UI thread.
                activity.runOnUiThread(() -> Toast.makeText(activity, "Impressora não está conectada", Toast.LENGTH_SHORT).show());
            }
        } catch (
                Exception erro) {
            // The exception message, which may be null, is shown as the Toast text.
            activity.runOnUiThread(() -> Toast.makeText(activity, erro.getMessage(), Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * Prints one bold test line. A failure to query the connection counts as disconnected. The
     * one-second sleep runs on the caller's thread between the check and the print.
     */
    public void TestarImpressao() {
        boolean conectado = false;
        try {
            conectado = impressoraConectada();
        } catch (Exception erro) {
            // falha ao consultar a conexão: tratada como impressora desconectada
        }
        try {
            Thread.sleep(1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (conectado) {
                start();
                setRightSpace(0);
                setLineHeight(20);
                setAlign(LEFT);
                setText("Teste de impressao: OK" + "\n\n\n\n", NORMAL, true);
                write();
                liberarImpressora();
            } else {
                // Toast.makeText is called directly, so the calling thread must have a Looper, as
                // the UI thread does. Otherwise showing the Toast throws, and that exception is
                // not caught here.
                Toast.makeText(activity, "Impressora não está conectada, tente novamente.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception erro) {
            Toast.makeText(activity, erro.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Prints the excess-baggage receipt through BluetoothPrinter, a separate connection to
     * mBtDevice, instead of WorkService. The callback is called from the connection listener: true
     * after the receipt and finish(), false when the connection fails. It needs the excess-baggage
     * constructor, since only that one sets excessoBagagens and mBtDevice.
     */
    @Override
    public void ImprimirExcessoBagagem(final ImprimirCallback callback) {
        final BluetoothPrinter mPrinter = new BluetoothPrinter(mBtDevice);
        mPrinter.connectPrinter(new BluetoothPrinter.PrinterConnectListener() {
            @Override
            public void onConnected() {
                // Bold is switched off and alignment set to 102 before every text line, so each
                // line is printed with the same settings regardless of earlier state.
                mPrinter.setBold(false);
                mPrinter.setAlign(102);
                // The header always uses the operator's company data. The establishment block
                // below is added only when the local lookup returns one.
                mPrinter.printText(Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getNomeFantasia()));
                mPrinter.addNewLine();
                mPrinter.setBold(false);
                mPrinter.setAlign(102);
                mPrinter.printText(Utilitario.removerAcentos(Utilitario.FormataCNPJ(PassagemBO.operadorGetInstance().getEmpresaXml().getCnpj())) + "  " + Utilitario.removerAcentos("I.E.: " + PassagemBO.operadorGetInstance().getEmpresaXml().getIEstadual()));
                mPrinter.addNewLine();
                mPrinter.setBold(false);
                mPrinter.setAlign(102);
                mPrinter.printText(Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getEndereco() + ", " + PassagemBO.operadorGetInstance().getEmpresaXml().getNumero()) + " " + Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getBairro()));
                mPrinter.addNewLine();
                mPrinter.setBold(false);
                mPrinter.setAlign(102);
                mPrinter.printText(Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getNomeCidade() + "-" + PassagemBO.operadorGetInstance().getEmpresaXml().getUf()));
                mPrinter.addNewLine();
                mPrinter.setBold(false);
                mPrinter.setAlign(102);
                mPrinter.printText(Utilitario.removerAcentos("Fone: " + PassagemBO.operadorGetInstance().getEmpresaXml().getTelefone()));
                mPrinter.addNewLine();
                mPrinter.addNewLine();
                DadosEstabelecimento dadosEstabelecimento =
                        estabelecimentosDAO.retornaEstabelecimento(Utilitario.LeInteiro(activity, "Estabelecimento", "idEstabelecimentoLinha",
                                PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento()));
                if (dadosEstabelecimento != null) {
                    mPrinter.setBold(false);
                    mPrinter.setAlign(102);
                    mPrinter.printText(Utilitario.removerAcentos(Utilitario.FormataCNPJ(dadosEstabelecimento.getCnpj())) + " " + Utilitario.removerAcentos(dadosEstabelecimento.getNomeFantasia()));
                    mPrinter.addNewLine();
                    mPrinter.setBold(false);
                    mPrinter.setAlign(102);
                    mPrinter.printText(Utilitario.removerAcentos(dadosEstabelecimento.getEndereco() + ", " + dadosEstabelecimento.getNumero()) + " " + Utilitario.removerAcentos(dadosEstabelecimento.getBairro()));
                    mPrinter.addNewLine();
                    mPrinter.addNewLine();
                }
                mPrinter.setBold(false);
                mPrinter.setAlign(102);
                mPrinter.printText("Emissao: " + Utilitario.FormataDataHora(Utilitario.DataHoraAtual()));
                mPrinter.addNewLine();
                mPrinter.setBold(false);
                mPrinter.setAlign(102);
                mPrinter.printText("Agente: " + PassagemBO.operadorGetInstance().getNome());
                mPrinter.addNewLine();
                mPrinter.addNewLine();
                mPrinter.setBold(false);
                mPrinter.setAlign(102);
                mPrinter.printText("Origem: " + excessoBagagens.getDescOrigem() + " (" + excessoBagagens.getUfOrigem() + ")");
                mPrinter.addNewLine();
                mPrinter.setBold(false);
                mPrinter.setAlign(102);
                mPrinter.printText("Destino: " + excessoBagagens.getDescDestino() + " (" + excessoBagagens.getUfDestino() + ")");
                mPrinter.addNewLine();
                mPrinter.setBold(false);
                mPrinter.setAlign(102);
                mPrinter.printText("Prefixo: " + excessoBagagens.getIdLinha());
                mPrinter.addNewLine();
                mPrinter.setBold(false);
                mPrinter.setAlign(102);
                mPrinter.printText("Linha: " + excessoBagagens.getNomeLinha() + " (" + excessoBagagens.getTipoCarro() + ")");
                mPrinter.addNewLine();
                mPrinter.setBold(false);
                mPrinter.setAlign(102);
                mPrinter.printText("Data: " + Utilitario.FormataData(excessoBagagens.getDataPartida()) + " Horario: " + Utilitario.FormataHora(excessoBagagens.getHoraPartida()));
                mPrinter.addNewLine();
                mPrinter.setBold(false);
                mPrinter.setAlign(102);
                // Seat 99 prints as blank, as on the tickets.
                mPrinter.printText("Poltrona: " + (excessoBagagens.getPoltrona() == 99 ? "" : excessoBagagens.getPoltrona()));
                mPrinter.addNewLine();
                mPrinter.setBold(false);
                mPrinter.setAlign(102);
                mPrinter.printText("Passageiro: " + excessoBagagens.getNomeCliente());
                mPrinter.addNewLine();
                mPrinter.addNewLine();
                mPrinter.setBold(false);
                mPrinter.setAlign(102);
                mPrinter.printText("Evento");
                mPrinter.addNewLine();
                mPrinter.setBold(false);
                mPrinter.setAlign(102);
                mPrinter.printText("Descricao: Excesso Bagagem");
                mPrinter.addNewLine();
                mPrinter.setBold(false);
                mPrinter.setAlign(102);
                // A positive excess id prints the number. Zero or a negative id prints the
                // contingency label instead.
                if (excessoBagagens.getIdExcesso() > 0) {
                    mPrinter.printText("Numero: " + excessoBagagens.getIdExcesso());
                } else {
                    mPrinter.printText("Numero: Contigencia");
                }
                mPrinter.addNewLine();
                mPrinter.setBold(false);
                mPrinter.setAlign(102);
                mPrinter.printText("Vinculado ao BP-e: ");
                mPrinter.addNewLine();
                mPrinter.setBold(false);
                mPrinter.setAlign(102);
                mPrinter.printText("Serie: " + excessoBagagens.getSerieBloco());
                mPrinter.addNewLine();
                mPrinter.setBold(false);
                mPrinter.setAlign(102);
                mPrinter.printText("Passagem: " + excessoBagagens.getNumPassagem());
                mPrinter.addNewLine();
                mPrinter.setBold(false);
                mPrinter.setAlign(102);
                mPrinter.printText("Volume: " + excessoBagagens.getVolumeBagagem());
                mPrinter.addNewLine();
                mPrinter.setBold(false);
                mPrinter.setAlign(102);
                mPrinter.printText("Valor: " + Utilitario.FormataValor(excessoBagagens.getValorBagagem(), false));
                mPrinter.addNewLine();
                mPrinter.setBold(false);
                mPrinter.setAlign(102);
                // The payment label is built from both the payment type and the card type by
                // Utilitario.retornaFormaPagamento.
                mPrinter.printText("Forma de Pagamento: " + Utilitario.retornaFormaPagamento(excessoBagagens.getTipoPgto(), excessoBagagens.getTipoCartao()));
                mPrinter.addNewLine();
                mPrinter.addNewLine();
                mPrinter.addNewLine();
                mPrinter.addNewLine();
                try {
                    // The listener thread waits 4.5 seconds after the last line before finish()
                    // runs and success is reported. The wait is not cut short if the sleep is
                    // interrupted.
                    Thread.sleep(4500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mPrinter.finish();
                callback.onResponse(true, "");
            }

            @Override
            public void onFailed() {
                // A failed connection reports false with an empty message and prints nothing.
                callback.onResponse(false, "");
            }
        });
    }

    /**
     * First command of every WorkService print. It sends charset and codepage, both 0, as intpara1
     * and intpara2.
     */
    public void start() {
        dataCP = new Bundle();
        dataCP.putInt("intpara1", charset);
        dataCP.putInt("intpara2", codepage);
        enviarComando(WorkThread.CMD_CHARSET_CODEPAGE, dataCP);
    }

    /**
     * Alignment applies to the text commands sent after it, which is why the print methods switch
     * it between sections.
     */
    public void setAlign(int alinhamento) {
        dataAlign = new Bundle();
        dataAlign.putInt("intpara1", alinhamento);
        enviarComando(WorkThread.CMD_ALIGN, dataAlign);
    }

    public void setRightSpace(int espaco) {
        dataRightSpace = new Bundle();
        dataRightSpace.putInt("intpara1", espaco);
        enviarComando(WorkThread.CMD_RIGHT_SPACE, dataRightSpace);
    }

    /**
     * Sent once per print, right after start and setRightSpace.
     */
    public void setLineHeight(int i) {
        dataLineHeight = new Bundle();
        dataLineHeight.putInt("intpara1", nLineHeight);
        enviarComando(WorkThread.CMD_LINE_HEIGHT, dataLineHeight);
    }

    /**
     * Packs one line into a CMD_TEXT_OUT bundle with the US-ASCII encoding name, the fixed size
     * and scale values, and the estilo argument. The print methods follow each call with write.
     */
    public void setText(String texto, int estilo, boolean destaque) {
        dataTextOut = new Bundle();
        dataTextOut.putString("strpara1", texto);
        dataTextOut.putString("strpara2", encoding);
        dataTextOut.putInt("intpara1", nFontSize);
        dataTextOut.putInt("intpara2", estilo);
        dataTextOut.putInt("intpara3", nScaleTimesWidth);
        dataTextOut.putInt("intpara4", nScaleTimesHeight);
        // destaque selects 8 for the fifth integer parameter, and false sends 0.
        dataTextOut.putInt("intpara5", destaque ? 8 : 0);
        enviarComando(WorkThread.CMD_TEXT_OUT, dataTextOut);
    }

    /**
     * Sends CMD_WRITE with an empty byte array, offset 0 and length 0, built fresh on each call.
     */
    public void write() {
        addBytes = new byte[] {};
        dataWrite = new Bundle();
        dataWrite.putByteArray("bytespara1", addBytes);
        dataWrite.putInt("intpara1", 0);
        dataWrite.putInt("intpara2", addBytes.length);
        enviarComando(WorkThread.CMD_WRITE, dataWrite);
    }

    /**
     * Sends the content as strpara1 with the fixed integers 6, 10 and 4 as the three QR
     * parameters.
     */
    public void writeQrCode(String conteudo) {
        Bundle dataQRCode;
        dataQRCode = new Bundle();
        dataQRCode.putString("strpara1", conteudo);
        dataQRCode.putInt("intpara1", 6);
        dataQRCode.putInt("intpara2", 10);
        dataQRCode.putInt("intpara3", 4);
        enviarComando(WorkThread.CMD_QRCODE, dataQRCode);
    }

    /**
     * Creation and registration run on the UI thread, so the Handler is bound to the main Looper.
     * When the constructor runs on another thread, this is only posted, and mHandler may still be
     * null until the UI thread runs it.
     */
    protected void registrarHandler() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mHandler = null;
                // Each registration replaces any earlier handler of this object with a new
                // MHandler.
                mHandler = new MHandler(activity);
                // Remove todos os objetos messages pendentes da message queue
                mHandler.removeCallbacksAndMessages(null);
                // Stays registered until a print method that completes calls
                // WorkService.delHandler, or the next printer object registers its own.
                if (handlerRegistrado != null)
                    WorkService.delHandler(handlerRegistrado);
                WorkService.addHandler(mHandler);
                handlerRegistrado = mHandler;
            }
        });
    }

    /**
     * Whether the shared work thread holds a printer connection; throws when there is no thread.
     */
    protected boolean impressoraConectada() {
        return WorkService.workThread.isConnected();
    }

    /**
     * Ends a completed print: the handler leaves WorkService.
     */
    protected void liberarImpressora() {
        // Removes this object's handler from WorkService and clears the field. It runs only at the
        // end of completed prints, so failed prints leave the handler registered until the next
        // printer object replaces it.
        WorkService.delHandler(mHandler);
        mHandler = null;
    }

    /**
     * Hands one numbered command with its parameters to the work thread.
     */
    protected void enviarComando(int comando, Bundle parametros) {
        // Commands run on the static WorkService.workThread, shared by every instance. Without a
        // work thread this throws, and the print methods' catch blocks turn that into a failure.
        WorkService.workThread.handleCmd(comando, parametros);
    }

    /**
     * Static nested class, so it holds no reference to the printer object. The Activity is held
     * only through a WeakReference, which does not keep it reachable.
     */
    static class MHandler extends Handler {
        WeakReference<Activity> mActivity;

        MHandler(Activity activity) {
            mActivity = new WeakReference<Activity>(activity);
        }

        /**
         * Messages posted by the work thread are received and ignored. Print results are decided
         * by the print methods themselves.
         */
        @Override
        public void handleMessage(Message msg) {
        }
    }
}
