/*
 * Formats BPe tickets, boarding coupons, cashier closing reports, trip manifests and
 * excess-baggage receipts as plain text with layout markers, then sends each finished text to a
 * Bluetooth printer through the TelleviaMobile framework. Each constructor stores the data that
 * later print calls read (a ticket document or an excess-baggage record) and initializes the
 * shared framework object with the printer name kept by PassagemBO. Every print method builds its
 * whole text in a StringBuilder first, and only then starts communication and sends it as one
 * command. Ticket and coupon output branch on three things: whether the ticket was authorized
 * (dadosEmissao present), whether it belongs to an electronic block series (blocoEletronico), and
 * on preferences read through Utilitario.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

import android.content.Context;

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
import br.com.tellevia.framework.mobile.TelleviaMobile;

import java.util.Objects;

public class ImpressaoBPeBluetoothTellevia implements IntImpressaoBPe {

    private final static char ESC = 0x1B;
    /**
     * ASCII line feed (0x0A). PuloDeLinha reuses it as the row terminator in every text built
     * here.
     */
    private final static char LF = 0x0A;

    /**
     * One framework object shared by all instances, because the field is static. Each constructor
     * replaces it, so every instance prints through the connection set up by the most recently
     * constructed one. The print methods only call iniciarComunicacao, enviarComando and
     * fecharComunicacao on it; they never initialize it themselves.
     */
    private static TelleviaMobile mTelleviaMobileFrameWork = null;

    /**
     * Wraps a payload for QR printing. The payload is preceded by its length split into a low part
     * and a high part, so lengths above 255 characters can be sent. The result is meant to be
     * appended straight into a ticket text, between the alignment markers the callers place around
     * it.
     */
    private String imprimirQrCode(String strUrl){
        String strResultado = "";
        int iTamanho = strUrl.length();
        int iQlen = (iTamanho & 0x00FF) + 3;  // Function code extra bytes
        // The high part is the length divided by 256. A 300-character URL gives 300 & 0xFF = 44,
        // plus 3 = 47 for the low part, and 300 >> 8 = 1 for the high part.
        int iQlenH = iTamanho >> 8;

        // Both values are cast to char so they travel as single characters inside the String.
        // Because the left operand is already a String, they are concatenated rather than added
        // together as integers.
        strResultado = strResultado +
                ""+(char)iQlen+(char)iQlenH+""+strUrl+"";

        return strResultado;
    }

    /**
     * Layout markers spliced into the texts wherever alignment, bold or font should change. The
     * print methods only concatenate them, so the printer receives exactly what these constants
     * hold, at exactly the points where they are appended.
     */
    private static final String AlinhadoEsquerda    = "";
    private static final String AlinhadoCentro      = "";
    private static final String LigaNegrito         = "";
    private static final String DesligaNegrito      = "";
    private static final String FonteNormal         = "";
    private static final String Zera                = "";

    /**
     * Row separator appended after almost every printed line. It is a char, so appending it to a
     * String concatenates one line-feed character.
     */
    private static final char PuloDeLinha = LF;

    /**
     * Looks up the printing establishment by id. Ticket, coupon, closing and excess-baggage prints
     * use it, and fall back to company or operator data when the lookup returns null.
     */
    private EstabelecimentosDAO estabelecimentosDAO;
    private Context context;
    /**
     * Ticket document read by Imprimir and ImprimirCupomEmbarque through its first ListaPassagem
     * entry. Only the three ticket constructors set it, so those two methods need one of them.
     */
    private VendaPassagemDocRetorno passagem;
    private Result result;
    /**
     * Authorization data. When it is null the ticket prints as issued in contingency, and the
     * access key and QR payload are built from the ticket's own fields instead.
     */
    private BPeDadosEmissao dadosEmissao;
    /**
     * True when the ticket belongs to a non-fiscal electronic block series. It suppresses the
     * fiscal query lines and contingency notices, and switches the QR payload to the block key.
     */
    private final Boolean blocoEletronico;
    /**
     * Adds a reprint notice at the end of tickets and coupons. The Context-only and excess-baggage
     * constructors leave it false.
     */
    private boolean reimpressao;
    /**
     * Read from the "parametros" preferences. When true, the route lines are wrapped in the bold
     * markers. The excess-baggage constructor never reads it, so it stays false there.
     */
    private boolean destacarInformacaoImpressao;
    /**
     * Baggage record printed by ImprimirExcessoBagagem. Only the ExcessoBagagens constructor sets
     * it.
     */
    private ExcessoBagagens excessoBagagens;


    /**
     * Builds a printer-only instance with no ticket. Suited to ImprimirFechamento and
     * ImprimirMapaViagem, which take their data as arguments; Imprimir and ImprimirCupomEmbarque
     * would find passagem unset.
     */
    public ImpressaoBPeBluetoothTellevia(Context context){

        this.context = context;
        this.blocoEletronico = false;
        this.estabelecimentosDAO = new EstabelecimentosDAO(context);
        // A null context fails here with NullPointerException instead of inside LeBoolean,
        // although the DAO on the line above has already received it.
        this.destacarInformacaoImpressao = Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "destacarInformacaoImpressao", false);

        // The connection descriptor embeds the printer name stored on the PassagemBO sale
        // instance, plus a TIMEOUT of 2000. Initializing here overwrites the static framework
        // object shared by all instances.
        mTelleviaMobileFrameWork = TelleviaMobile.inicializar(context, "@BLUETOOTH(NAME="+ PassagemBO.passagemVendaGetInstance().getNomeImpressora()+ ";TIMEOUT=2000;)");
        // Framework options are set right after initialization and before any print method calls
        // iniciarComunicacao.
        mTelleviaMobileFrameWork.confParametros("@FRAMEWORK(TRATAEXCECAO=TRUE;LOGMEMORIA=500;)");
    }

    /**
     * Builds an instance from a stored Passagens record. The record is converted into the document
     * shape that the print methods read, with the montagem flag fixed to false.
     */
    public ImpressaoBPeBluetoothTellevia(Passagens passagem, BPeDadosEmissao dadosEmissao, Context context, boolean reimpressao) {

        this.context = context;
        // A non-fiscal series counts as an electronic block unless it is null or the text "-1".
        // For example, series "-1" gives false and series "7" gives true.
        this.blocoEletronico = passagem.getSerieNaoFiscal() != null && !passagem.getSerieNaoFiscal().equals("-1");
        // Conversion takes blocoEletronico, so this assignment has to follow the one above it.
        this.passagem = Utilitario.MontadaPassagemDocRetorno(context, passagem, false, blocoEletronico);
        this.dadosEmissao = dadosEmissao;
        this.reimpressao = reimpressao;
        this.estabelecimentosDAO = new EstabelecimentosDAO(context);
        this.destacarInformacaoImpressao = Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "destacarInformacaoImpressao", false);

        mTelleviaMobileFrameWork = TelleviaMobile.inicializar(context, "@BLUETOOTH(NAME="+ PassagemBO.passagemVendaGetInstance().getNomeImpressora()+ ";TIMEOUT=2000;)");
        mTelleviaMobileFrameWork.confParametros("@FRAMEWORK(TRATAEXCECAO=TRUE;LOGMEMORIA=500;)");
    }

    /**
     * Same as the four-argument Passagens constructor, except the caller chooses the montagem flag
     * passed to MontadaPassagemDocRetorno.
     */
    public ImpressaoBPeBluetoothTellevia(Passagens passagem, BPeDadosEmissao dadosEmissao, Context context, boolean reimpressao, boolean flagMontagem) {

        this.context = context;
        this.blocoEletronico = passagem.getSerieNaoFiscal() != null && !passagem.getSerieNaoFiscal().equals("-1");
        this.passagem = Utilitario.MontadaPassagemDocRetorno(context, passagem, flagMontagem, blocoEletronico);
        this.dadosEmissao = dadosEmissao;
        this.reimpressao = reimpressao;
        this.estabelecimentosDAO = new EstabelecimentosDAO(context);
        this.destacarInformacaoImpressao = Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "destacarInformacaoImpressao", false);

        mTelleviaMobileFrameWork = TelleviaMobile.inicializar(context, "@BLUETOOTH(NAME="+ PassagemBO.passagemVendaGetInstance().getNomeImpressora()+ ";TIMEOUT=2000;)");
        mTelleviaMobileFrameWork.confParametros("@FRAMEWORK(TRATAEXCECAO=TRUE;LOGMEMORIA=500;)");
    }

    /**
     * Uses an already built document as is. The electronic-block decision comes from the first
     * ListaPassagem entry, so the list must be non-empty or get(0) throws.
     */
    public ImpressaoBPeBluetoothTellevia(VendaPassagemDocRetorno passagem, BPeDadosEmissao dadosEmissao, Context context, boolean reimpressao) {

        this.passagem = passagem;
        this.context = context;
        // Any non-null, non-empty block key marks the ticket as an electronic block. A null key or
        // an empty key leaves it a fiscal BPe.
        this.blocoEletronico = passagem.getListaPassagem().get(0).getChaveBloco() != null && !passagem.getListaPassagem().get(0).getChaveBloco().equals("");
        this.dadosEmissao = dadosEmissao;
        this.reimpressao = reimpressao;
        this.estabelecimentosDAO = new EstabelecimentosDAO(context);
        this.destacarInformacaoImpressao = Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "destacarInformacaoImpressao", false);

        mTelleviaMobileFrameWork = TelleviaMobile.inicializar(context, "@BLUETOOTH(NAME="+ PassagemBO.passagemVendaGetInstance().getNomeImpressora()+ ";TIMEOUT=2000;)");
        mTelleviaMobileFrameWork.confParametros("@FRAMEWORK(TRATAEXCECAO=TRUE;LOGMEMORIA=500;)");
    }

    /**
     * Builds an instance for the excess-baggage receipt. blocoEletronico is forced to false, and
     * the printer name comes from the PassagemBO excess-baggage instance rather than the sale
     * instance.
     */
    public ImpressaoBPeBluetoothTellevia(ExcessoBagagens excessoBagagens, Result result, Context context) {

        this.context = context;
        this.blocoEletronico = false;
        this.excessoBagagens = excessoBagagens;
        this.result = result;
        this.estabelecimentosDAO = new EstabelecimentosDAO(context);

        mTelleviaMobileFrameWork = TelleviaMobile.inicializar(context, "@BLUETOOTH(NAME="+ PassagemBO.excessoBagagemGetInstance().getNomeImpressora()+ ";TIMEOUT=2000;)");
        mTelleviaMobileFrameWork.confParametros("@FRAMEWORK(TRATAEXCECAO=TRUE;LOGMEMORIA=500;)");
    }

    /**
     * Prints the full ticket. The order is: header, contingency or homologation notices, route,
     * fares, payments, fiscal query key, passenger, discount type, number and series,
     * authorization data and QR codes, messages, agent, version. The text is sent only after all
     * of it is built, so an exception while formatting escapes before the try and leaves the
     * callback uncalled.
     */
    @Override
    public void Imprimir(ImprimirCallback callback) {

        // Only the first entry of the document's ticket list is printed, even when the list holds
        // more.
        ListaPassagem passagem = this.passagem.getListaPassagem().get(0);

        StringBuilder textoImpressao = new StringBuilder("");

        // With the estabEmissor preference set, the ticket's own establishment block is printed
        // first. The issuer or local establishment block below is printed as well, so two header
        // blocks can appear.
        if(Utilitario.LeBoolean(context, "parametros", "estabEmissor", false)){

            textoImpressao.append(AlinhadoCentro + Utilitario.removerAcentos(passagem.getDadosEstabelecimento().getRazaoSocial()));
            textoImpressao.append(PuloDeLinha);
            textoImpressao.append(AlinhadoCentro + Utilitario.removerAcentos(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(passagem.getDadosEstabelecimento().getCnpj())));
            textoImpressao.append(PuloDeLinha);
            textoImpressao.append(AlinhadoCentro + Utilitario.removerAcentos(passagem.getDadosEstabelecimento().getIEstadual()+""));
            textoImpressao.append(PuloDeLinha);
            textoImpressao.append(AlinhadoCentro+ Utilitario.removerAcentos(passagem.getDadosEstabelecimento().getEndereco()+ ", " + passagem.getDadosEstabelecimento().getNumero()));
            textoImpressao.append(PuloDeLinha);
            textoImpressao.append(AlinhadoCentro+ Utilitario.removerAcentos(passagem.getDadosEstabelecimento().getBairro()+ " " + passagem.getDadosEstabelecimento().getNomeCidade() + "-"+ passagem.getDadosEstabelecimento().getUf() ));
            textoImpressao.append(AlinhadoEsquerda);
        }

        // Authorized tickets print the issuing establishment carried in the ticket. Unauthorized
        // ones fall back to a local lookup, then to the company data.
        if(this.dadosEmissao != null){

            textoImpressao.append(AlinhadoCentro + Utilitario.removerAcentos(passagem.getDadosEstabEmissor().getRazaoSocial()));
            textoImpressao.append(PuloDeLinha);
            textoImpressao.append(AlinhadoCentro + Utilitario.removerAcentos(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(passagem.getDadosEstabEmissor().getCnpj())));
            textoImpressao.append(PuloDeLinha);
            textoImpressao.append(AlinhadoCentro + Utilitario.removerAcentos(passagem.getDadosEstabEmissor().getIEstadual()+""));
            textoImpressao.append(PuloDeLinha);
            textoImpressao.append(AlinhadoCentro+ Utilitario.removerAcentos(passagem.getDadosEstabEmissor().getEndereco()+ ", " + passagem.getDadosEstabEmissor().getNumero()));
            textoImpressao.append(PuloDeLinha);
            textoImpressao.append(AlinhadoCentro+ Utilitario.removerAcentos(passagem.getDadosEstabEmissor().getBairro()+ " " + passagem.getDadosEstabEmissor().getNomeCidade() + "-"+ passagem.getDadosEstabEmissor().getUf() ));
            textoImpressao.append(AlinhadoEsquerda);
        }
        else{

            // The establishment id comes from the "idEstabelecimentoLinha" preference. When that
            // preference is absent, the operator's own establishment id is the default.
            DadosEstabelecimento estabelecimento = estabelecimentosDAO.retornaEstabelecimento(Utilitario.LeInteiro(context, "Estabelecimento", "idEstabelecimentoLinha", PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento()));

            if(estabelecimento != null){

                textoImpressao.append(AlinhadoCentro + Utilitario.removerAcentos(estabelecimento.getRazaoSocial()));
                textoImpressao.append(PuloDeLinha);
                textoImpressao.append(AlinhadoCentro + Utilitario.removerAcentos(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(estabelecimento.getCnpj())));
                textoImpressao.append(PuloDeLinha);
                textoImpressao.append(AlinhadoCentro + Utilitario.removerAcentos(estabelecimento.getIEstadual()+""));
                textoImpressao.append(PuloDeLinha);
                textoImpressao.append(AlinhadoCentro+ Utilitario.removerAcentos(estabelecimento.getEndereco()+ ", " + estabelecimento.getNumero()));
                textoImpressao.append(PuloDeLinha);
                textoImpressao.append(AlinhadoCentro+ Utilitario.removerAcentos(estabelecimento.getBairro()+ " " + estabelecimento.getNomeCidade() + "-"+ estabelecimento.getUf() ));
                textoImpressao.append(AlinhadoEsquerda);
            }
            else{

                textoImpressao.append(AlinhadoCentro + Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getRazaoSocial()));
                textoImpressao.append(PuloDeLinha);
                textoImpressao.append(AlinhadoCentro + Utilitario.removerAcentos(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(PassagemBO.operadorGetInstance().getEmpresaXml().getCnpj())));
                textoImpressao.append(PuloDeLinha);
                textoImpressao.append(AlinhadoCentro + Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getIEstadual()+""));
                textoImpressao.append(PuloDeLinha);
                textoImpressao.append(AlinhadoCentro+ Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getEndereco()+ ", " + PassagemBO.operadorGetInstance().getEmpresaXml().getNumero()));
                textoImpressao.append(PuloDeLinha);
                textoImpressao.append(AlinhadoCentro+ Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getBairro()+ " " + PassagemBO.operadorGetInstance().getEmpresaXml().getNomeCidade() + "-"+ PassagemBO.operadorGetInstance().getEmpresaXml().getUf() ));
                textoImpressao.append(AlinhadoEsquerda);
            }
        }

        // Fiscal notices apply only to BPe tickets, not to electronic-block tickets.
        if(!blocoEletronico){
            textoImpressao.append(AlinhadoCentro);
            if(dadosEmissao == null){
                textoImpressao.append("EMITIDA EM CONTINGENCIA" +PuloDeLinha+ "Pendente de autorizacao" + PuloDeLinha);
            }
            // Ambient code 2 marks a homologation environment, and the ticket is labeled as having
            // no fiscal value.
            if(PassagemBO.parametrosaGetInstance().getAmbienteProducao() == 2){
                textoImpressao.append("EMITIDA EM AMBIENTE DE HOMOLOGACAO - SEM VALOR FISCAL" + PuloDeLinha);
            }
        }

        textoImpressao.append(AlinhadoEsquerda);

        // Both branches print the same four route lines; this one brackets them with the bold on
        // and off markers.
        if(destacarInformacaoImpressao){
            textoImpressao.append(LigaNegrito);
            textoImpressao.append("Origem: " + passagem.getOrigem() + "("+ passagem.getUfOrigem() +")" + PuloDeLinha);
            textoImpressao.append("Destino: " + passagem.getDestino() + "("+ passagem.getUfDestino()+")" + PuloDeLinha);
            textoImpressao.append("Data: " + Utilitario.FormataData(passagem.getDataPartida()) + " Horario: "+ Utilitario.FormataHora(passagem.getHoraPartida()) + PuloDeLinha);
            // Seat number 99 is printed as blank; any other seat prints as is.
            textoImpressao.append("Poltrona: "+(passagem.getPoltrona() == 99 ? "" : passagem.getPoltrona()) + " Plataforma: "+passagem.getPlataforma());
            textoImpressao.append(DesligaNegrito);
        }
        else{
            textoImpressao.append("Origem: " + passagem.getOrigem() + "("+ passagem.getUfOrigem() +")" + PuloDeLinha);
            textoImpressao.append("Destino: " + passagem.getDestino() + "("+ passagem.getUfDestino()+")" + PuloDeLinha);
            textoImpressao.append("Data: " + Utilitario.FormataData(passagem.getDataPartida()) + " Horario: "+ Utilitario.FormataHora(passagem.getHoraPartida()) + PuloDeLinha);
            textoImpressao.append("Poltrona: "+(passagem.getPoltrona() == 99 ? "" : passagem.getPoltrona()) + " Plataforma: "+ passagem.getPlataforma() + PuloDeLinha);
        }

        textoImpressao.append("Linha: " + passagem.getCodigoLinha() + " - " + passagem.getNomeLinha() + PuloDeLinha);
        textoImpressao.append(Utilitario.retornaDescTipoServico(passagem.getTipoServico()));

        // Every amount treats null as 0, so a missing fee prints as zero and adds nothing to the
        // totals.
        double ValorTarifa = (passagem.getValorTarifa() == null ?  0 : passagem.getValorTarifa());
        double ValorPedagio = (passagem.getPedagio() == null ?  0 : passagem.getPedagio());
        double ValorTaxaEmb = (passagem.getTaxaEmbarque() == null ?  0 : passagem.getTaxaEmbarque());
        double ValorSeguro = (passagem.getSeguro() == null ?  0 : passagem.getSeguro());
        // "Outros" lumps together excess baggage, surcharge and other charges. For example, 5.00 +
        // 2.00 + null gives 7.00.
        double ValorOutros = ((passagem.getExecessoBagagem() == null ?  0 : passagem.getExecessoBagagem())
                + (passagem.getAcrescimo() == null ?  0 : passagem.getAcrescimo())
                + (passagem.getOutros() == null ?  0 : passagem.getOutros()));
        double ValorDesconto = (passagem.getDesconto() == null ?  0 : passagem.getDesconto());

        textoImpressao.append(FonteNormal);

        // The paired widths 22 and 10 line the labels and the formatted amounts up in two columns.
        textoImpressao.append(Utilitario.removerAcentos(Utilitario.PadRightSpaces("Tarifa", 22) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(ValorTarifa, false), 10)) + PuloDeLinha);
        textoImpressao.append(Utilitario.removerAcentos(Utilitario.PadRightSpaces("Pedagio", 22) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(ValorPedagio, false), 10)) + PuloDeLinha);
        textoImpressao.append(Utilitario.removerAcentos(Utilitario.PadRightSpaces("Tx. Embarque", 22) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(ValorTaxaEmb, false), 10)) + PuloDeLinha);
        textoImpressao.append(Utilitario.removerAcentos(Utilitario.PadRightSpaces("Seguro", 22) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(ValorSeguro, false), 10)) + PuloDeLinha);
        textoImpressao.append(Utilitario.removerAcentos(Utilitario.PadRightSpaces("Outros", 22) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(ValorOutros, false), 10)) + PuloDeLinha);

        // The total excludes the discount, which is shown on its own line. Tarifa 50 + pedagio
        // 2.50 + taxa 4 + seguro 1 + outros 0 gives 57.50; with a 10.00 discount the amount due
        // prints as 47.50.
        double ValorTot = ValorTarifa + ValorPedagio + ValorTaxaEmb + ValorSeguro + ValorOutros;
        textoImpressao.append(Utilitario.removerAcentos(Utilitario.PadRightSpaces("Valor Total "+context.getString(R.string.prefixo), 22) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(ValorTot, false), 10)) + PuloDeLinha);
        textoImpressao.append(Utilitario.removerAcentos(Utilitario.PadRightSpaces("Desconto "+context.getString(R.string.prefixo), 22) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(ValorDesconto, false), 10)) + PuloDeLinha);
        textoImpressao.append(Utilitario.removerAcentos(Utilitario.PadRightSpaces("Valor a Pagar "+context.getString(R.string.prefixo), 22) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(ValorTot-ValorDesconto, false), 10)));

        // First payment form and amount, in the same two-column layout.
        textoImpressao.append(Utilitario.removerAcentos(Utilitario.removerAcentos(Utilitario.PadRightSpaces(passagem.getFormaPgto(), 22) + Utilitario.PadLeftSpaces(Utilitario.FormataValor(passagem.getValorPgto(), false), 10))) + PuloDeLinha);

        // A second payment line appears only when a second amount exists and is positive. A 0 or
        // null amount prints nothing.
        if(passagem.getValorPgto2() != null && passagem.getValorPgto2() > 0){
            textoImpressao.append(Utilitario.removerAcentos(Utilitario.PadRightSpaces(passagem.getFormaPgto2().toString(), 22)  + Utilitario.PadLeftSpaces(Utilitario.FormataValor(passagem.getValorPgto2(), false), 10)) + PuloDeLinha);
        }

        // BPe tickets show where to query the access key. The URL depends on the establishment's
        // state and the production or homologation environment.
        if(!blocoEletronico){
            textoImpressao.append(Utilitario.removerAcentos("Consulte pela Chave de Acesso em")+ PuloDeLinha);
            textoImpressao.append(Utilitario.removerAcentos(Utilitario.CaminhoBPe(passagem.getDadosEstabelecimento().getUf(), TipoCaminhoBPe.Consulta, PassagemBO.parametrosaGetInstance().getAmbienteProducao())) + PuloDeLinha);

            // The key printed comes from the authorization when there is one, otherwise from the
            // ticket record.
            if(dadosEmissao != null){
                textoImpressao.append(dadosEmissao.getChave()+ PuloDeLinha);
            }
            else{
                textoImpressao.append(passagem.getChaveBPe() + PuloDeLinha);
            }
        }

        // A passenger counts as identified only by a non-null, non-empty name; otherwise a single
        // "not identified" line is printed.
        if(passagem.getNomeCliente() != null && !passagem.getNomeCliente().equals("")) {

            textoImpressao.append(Utilitario.removerAcentos("PASSAGEIRO - NOME: " + passagem.getNomeCliente()) + PuloDeLinha);

            String strTipoDoc = "";

            // Maps the document type code to a label. Codes 0, 1 and 4 and any unlisted code leave
            // the label blank, so only the prefix and document number print.
            switch (passagem.getTipoDocumento()) {
                case 0:
                    strTipoDoc = "";
                    break;
                case 1:
                    strTipoDoc = "";
                    break;
                case 2:
                    strTipoDoc = "Título de Eleitor";
                    break;
                case 3:
                    strTipoDoc = "Passaporte";
                    break;
                case 4:
                    strTipoDoc = "";
                    break;
                case 5:
                    strTipoDoc = "Outros";
                    break;
            }

            textoImpressao.append(Utilitario.removerAcentos("PASSAGEIRO - " + strTipoDoc + ": " + passagem.getDocCliente())+ PuloDeLinha);

            // The CPF line is added only when a CPF is present, formatted by FormataCPF.
            if (passagem.getCpfCliente() != null && !passagem.getCpfCliente().equals("")) {
                textoImpressao.append(Utilitario.removerAcentos("PASSAGEIRO - " + context.getString(R.string.cpf) + ": " + Utilitario.FormataCPF(passagem.getCpfCliente())) + PuloDeLinha);
            }
        }
        else{
            textoImpressao.append(Utilitario.removerAcentos("PASSAGEIRO NÃO IDENTIFICADO") + PuloDeLinha);
        }

        String TipoDesconto = "";

        // Maps the passenger type to a discount label. Type 0 gets "Tarifa Promocional" only when
        // the discount is above zero. Unlisted types such as 6, 7 and 18, and type 21, leave the
        // label blank.
        switch (passagem.getTipoPassageiro()){
            case 0:
                TipoDesconto = ValorDesconto > 0 ? "Tarifa Promocional" : "";
                break;
            case 1: // Idoso
                TipoDesconto = "Idoso";
                break;
            case 2: // com deficiencia
                TipoDesconto = "Deficiente";
                break;
            case 3: // criança
                TipoDesconto = "Criança";
                break;
            case 4:
            case 5:
            case 15:
                TipoDesconto = "Profissional em Deslocamento";
                break;
            case 8: // Outros
            case 14:
                TipoDesconto = "Outros";
                break;
            case 9:
            case 12:
            case 20:
                TipoDesconto = "Estudante";
                break;
            case 10:
            case 11:
                TipoDesconto = "Jovem";
                break;
            case 13:
                TipoDesconto = "Animal Domestico";
                break;
            case 16: // Profissional da Empresa
                TipoDesconto = "Profissional da Empresa";
                break;
            case 17: // Acordo Coletivo
                TipoDesconto = "Acordo Coletivo";
                break;
            case 19: // Aposentado Pensionista
                TipoDesconto = "Aposentado Pensionista";
                break;
            case 21:
                TipoDesconto = "";
                break;
        }

        // The discount line is skipped whenever no label was chosen.
        if(!TipoDesconto.equals("")) {
            textoImpressao.append(Utilitario.removerAcentos("TIPO DE DESCONTO: " + TipoDesconto) +PuloDeLinha);
        }

        // The ticket number is zero-padded to 9 digits and followed by the block series. The
        // "Bilhete" prefix appears only for electronic-block tickets.
        textoImpressao.append(Utilitario.removerAcentos((blocoEletronico ? "Bilhete: " : "") + Utilitario.PadLeftZeros(passagem.getNumPassagem().toString(),9) + " Serie: " + passagem.getSerieBloco()) +PuloDeLinha);

        // Authorized path: protocol, authorization date, emission time and the QR payload returned
        // with the authorization.
        if(dadosEmissao != null){
            textoImpressao.append(Utilitario.removerAcentos("Protocolo de Autorização: "+dadosEmissao.getProtocolo()) +PuloDeLinha);
            textoImpressao.append(Utilitario.removerAcentos("Data de Autorização: "+dadosEmissao.getDataAutorizacao()) +PuloDeLinha);
            // Emission time is the printing moment from DataHoraAtual, not the sale time, so a
            // reprint shows a new time.
            textoImpressao.append(Utilitario.removerAcentos("Data Emissao: "+ Utilitario.FormataDataHora(Utilitario.DataHoraAtual())) +PuloDeLinha);

            if(PassagemBO.parametrosaGetInstance().getAmbienteProducao() == 2){
                textoImpressao.append(Utilitario.removerAcentos("EMITIDA EM AMBIENTE DE  HOMOLOGAÇÃO - SEM VALOR FISCAL") +PuloDeLinha);
            }

            textoImpressao.append(imprimirQrCode(dadosEmissao.getQrCode()));

            textoImpressao.append(AlinhadoEsquerda);

            // The optional Monitriip QR appends a key generated from the ticket's line, schedule,
            // fare and discount fields to the access key.
            if(Utilitario.LeBoolean(context, "parametros", "qrCodeMonitriip", false)){

                textoImpressao.append(AlinhadoCentro);
                String chaveMonitriip = Utilitario.geraChaveMonitriip(passagem.getNumPassagem(),  passagem.getCodigoLinha(), passagem.getDataPartida(), passagem.getHoraPartida(), passagem.getCodigoDesconto(), passagem.getValorTarifa(), passagem.getPercDesconto(), 0, passagem.getCodigoOrigem(), passagem.getCodigoDestino());

                textoImpressao.append(imprimirQrCode(dadosEmissao.getChave()+chaveMonitriip));

                textoImpressao.append(AlinhadoEsquerda);
            }
        }
        else{
            // Unauthorized or electronic-block path. The QR payload is built locally instead of
            // coming from an authorization.
            textoImpressao.append("Data Emissao: "+ Utilitario.FormataDataHora(Utilitario.DataHoraAtual()) +PuloDeLinha);

            if(!blocoEletronico){
                if(PassagemBO.parametrosaGetInstance().getAmbienteProducao() == 2){
                    textoImpressao.append(Utilitario.removerAcentos("EMITIDA EM AMBIENTE DE  HOMOLOGAÇÃO - SEM VALOR FISCAL") +PuloDeLinha);
                }
            }

            if(!blocoEletronico){
                textoImpressao.append(AlinhadoCentro);
            }

            // The ternary binds looser than +, so a block ticket prints just its block key. A BPe
            // prints the QR URL for its state and environment, then the access key, then the
            // environment code (for example 2).
            textoImpressao.append(imprimirQrCode(blocoEletronico ? passagem.getChaveBloco() :  Utilitario.CaminhoBPe(passagem.getDadosEstabelecimento().getUf(), TipoCaminhoBPe.QrCode, PassagemBO.parametrosaGetInstance().getAmbienteProducao()) + "" + passagem.getChaveBPe()+""+PassagemBO.parametrosaGetInstance().getAmbienteProducao()));

            textoImpressao.append(AlinhadoEsquerda);

            if(Utilitario.LeBoolean(context, "parametros", "qrCodeMonitriip", false)){

                textoImpressao.append(AlinhadoCentro);
                String chaveMonitriip = Utilitario.geraChaveMonitriip(passagem.getNumPassagem(),  passagem.getCodigoLinha(), passagem.getDataPartida(), passagem.getHoraPartida(), passagem.getCodigoDesconto(), passagem.getValorTarifa(), passagem.getPercDesconto(), 0, passagem.getCodigoOrigem(), passagem.getCodigoDestino());

                // The Monitriip payload here starts from the ticket's BPe key in both cases,
                // including electronic-block tickets.
                textoImpressao.append(imprimirQrCode(passagem.getChaveBPe()+chaveMonitriip));

                textoImpressao.append(AlinhadoEsquerda);
            }

            // Marks a BPe printed without authorization as issued offline.
            if(!blocoEletronico){
                textoImpressao.append(AlinhadoCentro);
                textoImpressao.append(Utilitario.removerAcentos("Passsagem emitida sem acesso a internet"));
            }
        }

        textoImpressao.append(AlinhadoEsquerda);

        // Approximate taxes print only when a message exists and the total tax is above zero.
        if ((passagem.getImpostosAproximados() != null) && (passagem.getImpostosAproximados().getMsgInpostoAprox() != null) && (passagem.getImpostosAproximados().getImpostoTotal() > 0)) {
            textoImpressao.append(Utilitario.removerAcentos(passagem.getImpostosAproximados().getMsgInpostoAprox() + " Fonte: "+ passagem.getImpostosAproximados().getFonte()));
        }

        // Passenger types 1 and 2 receive the centered gratuity boarding notice.
        if (passagem.getTipoPassageiro() == 1 || passagem.getTipoPassageiro() == 2) {
            textoImpressao.append(AlinhadoCentro);
            textoImpressao.append(Utilitario.removerAcentos("O beneficiário de gratuidade deve comparecer ao ponto de embarque até 30(trinta) minutos antes da hora marcada para o início da viagem"));
            textoImpressao.append(AlinhadoEsquerda);
        }

        // Each optional message and the SAC text are framed by line feeds and skipped when null or
        // empty.
        if ((passagem.getMensagem1() != null) && (!passagem.getMensagem1().isEmpty())) {
            textoImpressao.append(PuloDeLinha);
            textoImpressao.append(Utilitario.removerAcentos(passagem.getMensagem1()));
            textoImpressao.append(PuloDeLinha);
        }

        if ((passagem.getMensagem2() != null) && (!passagem.getMensagem2().isEmpty())) {
            textoImpressao.append(PuloDeLinha);
            textoImpressao.append(Utilitario.removerAcentos(passagem.getMensagem2()));
            textoImpressao.append(PuloDeLinha);
        }

        if ((passagem.getMensagem3() != null) && (!passagem.getMensagem3().isEmpty())) {
            textoImpressao.append(PuloDeLinha);
            textoImpressao.append(Utilitario.removerAcentos(passagem.getMensagem3()));
            textoImpressao.append(PuloDeLinha);
        }

        if ((passagem.getSac() != null) && (!passagem.getSac().isEmpty())) {
            textoImpressao.append(PuloDeLinha);
            textoImpressao.append(Utilitario.removerAcentos(passagem.getSac()));
            textoImpressao.append(PuloDeLinha);
        }

        // The agent shown is the operator currently held by PassagemBO, not the agent stored on
        // the ticket.
        textoImpressao.append("Agente: "+ PassagemBO.operadorGetInstance().getNome()+PuloDeLinha);

        if (reimpressao) {
            textoImpressao.append(PuloDeLinha);
            textoImpressao.append(Utilitario.removerAcentos("Passagem reimpressa"));
        }

        textoImpressao.append("\n\n");
        // The version comes from the "NUMERACAO" preferences and prints blank when unset. The line
        // feeds after it advance the paper.
        textoImpressao.append(Utilitario.removerAcentos("Versão: " + Utilitario.LeString(context, "NUMERACAO", "VERSAO", "")));
        textoImpressao.append("\n\n\n\n");

        // Communication is started just before the single send. On success the callback reports
        // true with an empty message.
        try {
            mTelleviaMobileFrameWork.iniciarComunicacao();
            mTelleviaMobileFrameWork.enviarComando(textoImpressao.toString());
            callback.onResponse(true, "");
        }
        catch (Exception ex){
            mTelleviaMobileFrameWork.fecharComunicacao();
            callback.onResponse(false, "");
        }
    }

    /**
     * Prints the boarding coupon for the first ticket entry. It shares the header and QR logic
     * with Imprimir, but lays out fares differently and folds the discount into the total.
     */
    @Override
    public void ImprimirCupomEmbarque(ImprimirCupomEmbarqueCallback callback) {

        // The same document as Imprimir, so the same precondition applies: one of the ticket
        // constructors must have set it.
        ListaPassagem passagem = this.passagem.getListaPassagem().get(0);
        StringBuilder textoImpressao = new StringBuilder("");

        if(Utilitario.LeBoolean(context, "parametros", "estabEmissor", false)){

            textoImpressao.append(AlinhadoCentro + Utilitario.removerAcentos(passagem.getDadosEstabelecimento().getRazaoSocial()));
            textoImpressao.append(PuloDeLinha);
            textoImpressao.append(AlinhadoCentro + Utilitario.removerAcentos(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(passagem.getDadosEstabelecimento().getCnpj())));
            textoImpressao.append(PuloDeLinha);
            textoImpressao.append(AlinhadoCentro + Utilitario.removerAcentos(passagem.getDadosEstabelecimento().getIEstadual()+""));
            textoImpressao.append(PuloDeLinha);
            textoImpressao.append(AlinhadoCentro+ Utilitario.removerAcentos(passagem.getDadosEstabelecimento().getEndereco()+ ", " + passagem.getDadosEstabelecimento().getNumero()));
            textoImpressao.append(PuloDeLinha);
            textoImpressao.append(AlinhadoCentro+ Utilitario.removerAcentos(passagem.getDadosEstabelecimento().getBairro()+ " " + passagem.getDadosEstabelecimento().getNomeCidade() + "-"+ passagem.getDadosEstabelecimento().getUf() ));
            textoImpressao.append(AlinhadoEsquerda);
        }

        textoImpressao.append(AlinhadoEsquerda);

        if(this.dadosEmissao != null){

            textoImpressao.append(AlinhadoCentro + Utilitario.removerAcentos(passagem.getDadosEstabEmissor().getRazaoSocial()));
            textoImpressao.append(PuloDeLinha);
            textoImpressao.append(AlinhadoCentro + Utilitario.removerAcentos(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(passagem.getDadosEstabEmissor().getCnpj())));
            textoImpressao.append(PuloDeLinha);
            textoImpressao.append(AlinhadoCentro + Utilitario.removerAcentos(passagem.getDadosEstabEmissor().getIEstadual()+""));
            textoImpressao.append(PuloDeLinha);
            textoImpressao.append(AlinhadoCentro+ Utilitario.removerAcentos(passagem.getDadosEstabEmissor().getEndereco()+ ", " + passagem.getDadosEstabEmissor().getNumero()));
            textoImpressao.append(PuloDeLinha);
            textoImpressao.append(AlinhadoCentro+ Utilitario.removerAcentos(passagem.getDadosEstabEmissor().getBairro()+ " " + passagem.getDadosEstabEmissor().getNomeCidade() + "-"+ passagem.getDadosEstabEmissor().getUf() ));
            textoImpressao.append(AlinhadoEsquerda);
        }
        else{

            DadosEstabelecimento estabelecimento = estabelecimentosDAO.retornaEstabelecimento(Utilitario.LeInteiro(context, "Estabelecimento", "idEstabelecimentoLinha", PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento()));

            if(estabelecimento != null){

                textoImpressao.append(AlinhadoCentro + Utilitario.removerAcentos(estabelecimento.getRazaoSocial()));
                textoImpressao.append(PuloDeLinha);
                textoImpressao.append(AlinhadoCentro + Utilitario.removerAcentos(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(estabelecimento.getCnpj())));
                textoImpressao.append(PuloDeLinha);
                textoImpressao.append(AlinhadoCentro + Utilitario.removerAcentos(estabelecimento.getIEstadual()+""));
                textoImpressao.append(PuloDeLinha);
                textoImpressao.append(AlinhadoCentro+ Utilitario.removerAcentos(estabelecimento.getEndereco()+ ", " + estabelecimento.getNumero()));
                textoImpressao.append(PuloDeLinha);
                textoImpressao.append(AlinhadoCentro+ Utilitario.removerAcentos(estabelecimento.getBairro()+ " " + estabelecimento.getNomeCidade() + "-"+ estabelecimento.getUf() ));
                textoImpressao.append(AlinhadoEsquerda);
            }
            else{

                textoImpressao.append(AlinhadoCentro + Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getRazaoSocial()));
                textoImpressao.append(PuloDeLinha);
                textoImpressao.append(AlinhadoCentro + Utilitario.removerAcentos(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(PassagemBO.operadorGetInstance().getEmpresaXml().getCnpj())));
                textoImpressao.append(PuloDeLinha);
                textoImpressao.append(AlinhadoCentro + Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getIEstadual()+""));
                textoImpressao.append(PuloDeLinha);
                textoImpressao.append(AlinhadoCentro+ Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getEndereco()+ ", " + PassagemBO.operadorGetInstance().getEmpresaXml().getNumero()));
                textoImpressao.append(PuloDeLinha);
                textoImpressao.append(AlinhadoCentro+ Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getBairro()+ " " + PassagemBO.operadorGetInstance().getEmpresaXml().getNomeCidade() + "-"+ PassagemBO.operadorGetInstance().getEmpresaXml().getUf() ));
                textoImpressao.append(AlinhadoEsquerda);
            }
        }

        textoImpressao.append(AlinhadoEsquerda);
        // The sale date prints as stored; the route line id is shown as the prefix.
        textoImpressao.append("Data Venda: " + passagem.getDataVenda()+PuloDeLinha);
        textoImpressao.append("Prefixo: " + passagem.getIdLinha()+PuloDeLinha);
        textoImpressao.append(Utilitario.removerAcentos("Linha: " + passagem.getNomeLinha()) + PuloDeLinha);

        // Bold applies only to the origin and destination lines. Each shows code, name and state.
        if(destacarInformacaoImpressao){

            textoImpressao.append(LigaNegrito);
            textoImpressao.append(Utilitario.removerAcentos("Origem: " + passagem.getCodigoOrigem() + "-" +passagem.getOrigem()+ ""+passagem.getUfOrigem()) + PuloDeLinha);
            textoImpressao.append(Utilitario.removerAcentos("Destino: " + passagem.getCodigoDestino() + "-" + passagem.getDestino()+ ""+passagem.getUfDestino()));
            textoImpressao.append(DesligaNegrito);
        }
        else{

            textoImpressao.append(Utilitario.removerAcentos("Origem: " + passagem.getCodigoOrigem() + "-" +passagem.getOrigem()+ ""+passagem.getUfOrigem()) + PuloDeLinha);
            textoImpressao.append(Utilitario.removerAcentos("Destino: " + passagem.getCodigoDestino() + "-" + passagem.getDestino()+ ""+passagem.getUfDestino()) + PuloDeLinha);
        }

        textoImpressao.append(Utilitario.removerAcentos("Data Viagem: " + Utilitario.FormataData(passagem.getDataPartida()) + " Horário: "+ Utilitario.FormataHora(passagem.getHoraPartida())) + PuloDeLinha);
        textoImpressao.append(Utilitario.removerAcentos("Poltrona: "+(passagem.getPoltrona() == 99 ? "" : passagem.getPoltrona())));

        String strTipoServico =  Utilitario.retornaDescTipoServico(passagem.getTipoServico());
        textoImpressao.append(Utilitario.removerAcentos(strTipoServico));

        // Null discount is treated as 0. Type 0 uses it to decide between a promotional label and
        // none.
        double dblValorDesconto = (passagem.getDesconto() == null ? 0 : passagem.getDesconto());
        String TipoDesconto = "";

        switch (passagem.getTipoPassageiro()){
            case 0:
                TipoDesconto = dblValorDesconto > 0 ? "Tarifa Promocional" : "";
                break;
            case 1: // Idoso
                TipoDesconto = "Idoso";
                break;
            case 2: // com deficiencia
                TipoDesconto = "Deficiente";
                break;
            case 3: // criança
                TipoDesconto = "Criança";
                break;
            case 4:
            case 5:
            case 15:
                TipoDesconto = "Profissional em Deslocamento";
                break;
            case 8: // Outros
            case 14:
                TipoDesconto = "Outros";
                break;
            case 9:
            case 12:
            case 20:
                TipoDesconto = "Estudante";
                break;
            case 10:
            case 11:
                TipoDesconto = "Jovem";
                break;
            case 13:
                TipoDesconto = "Animal Domestico";
                break;
            case 16: // Profissional da Empresa
                TipoDesconto = "Profissional da Empresa";
                break;
            case 17: // Acordo Coletivo
                TipoDesconto = "Acordo Coletivo";
                break;
            case 19: // Aposentado Pensionista
                TipoDesconto = "Aposentado Pensionista";
                break;
            case 21:
                TipoDesconto = "";
                break;
        }

        // Travel type 1 prints as extra. Null or any other value prints as normal, followed by the
        // discount label from the switch.
        if ((passagem.getTipoViagem() != null) && (passagem.getTipoViagem() == 1)){
            textoImpressao.append(Utilitario.removerAcentos("Tipo Viagem: Extra Tipo Pas.: " + TipoDesconto) + PuloDeLinha);
        }
        else {
            textoImpressao.append(Utilitario.removerAcentos("Tipo Viagem: Normal Tipo Pas.: " + TipoDesconto) + PuloDeLinha);
        }

        textoImpressao.append(Utilitario.removerAcentos("Serie: " + passagem.getSerieBloco()+" Bilhete: "+passagem.getNumPassagem()) + PuloDeLinha);
        // A null discount reason prints as an empty field instead of the text "null".
        textoImpressao.append(Utilitario.removerAcentos("Motivo Desc.: " + (passagem.getMotivoDesconto() == null ? "" : passagem.getMotivoDesconto())));

        double ValorTarifa = (passagem.getValorTarifa() == null ?  0 : passagem.getValorTarifa());
        double ValorPedagio = (passagem.getPedagio() == null ?  0 : passagem.getPedagio());
        double ValorTaxaEmb = (passagem.getTaxaEmbarque() == null ?  0 : passagem.getTaxaEmbarque());
        double ValorSeguro = (passagem.getSeguro() == null ?  0 : passagem.getSeguro());
        double ValorOutros = ((passagem.getExecessoBagagem() == null ?  0 : passagem.getExecessoBagagem())
                +(passagem.getAcrescimo() == null ?  0 : passagem.getAcrescimo())
                +(passagem.getOutros() == null ?  0 : passagem.getOutros()));

        // When no ICMS value is stored, the line shows the currency prefix resource followed by
        // 0.00. Otherwise it shows the value with the rate in parentheses.
        String strValorICMS = "";

        if(passagem.getValorIcms() == null){
            strValorICMS = context.getString(R.string.prefixo) + "0.00";
        }
        else{
            strValorICMS = Utilitario.FormataValor(passagem.getValorIcms()) +" ("+passagem.getAliquotaIcms()+")";
        }

        // Unlike the ticket, this total already subtracts the discount. Tarifa 50 + fees 7.50 -
        // discount 10 gives 47.50.
        double ValorTot = ValorTarifa + ValorPedagio + ValorTaxaEmb + ValorSeguro + ValorOutros - dblValorDesconto;

        textoImpressao.append("Tarifa: " +  Utilitario.FormataValor(ValorTarifa) + PuloDeLinha);
        textoImpressao.append("Desconto: " +  Utilitario.FormataValor(dblValorDesconto) +PuloDeLinha);
        textoImpressao.append("ICMS: " +  strValorICMS +PuloDeLinha);
        textoImpressao.append("Pedagio: " + Utilitario.FormataValor(ValorPedagio) + PuloDeLinha);
        textoImpressao.append("Taxa Embarq.: " + Utilitario.FormataValor(ValorTaxaEmb) + PuloDeLinha);
        textoImpressao.append("Outros: " + Utilitario.FormataValor(ValorOutros) + PuloDeLinha);
        textoImpressao.append("Valor Total: " + Utilitario.FormataValor(ValorTot));

        textoImpressao.append(FonteNormal);
        // Payment lines use "form: amount" instead of the ticket's two-column layout.
        textoImpressao.append(passagem.getFormaPgto() + ": " + Utilitario.FormataValor(passagem.getValorPgto(), false) + PuloDeLinha);

        if(passagem.getValorPgto2() !=  null  && passagem.getValorPgto2() > 0){
            textoImpressao.append(passagem.getFormaPgto2().toString()+ ": " + Utilitario.FormataValor(passagem.getValorPgto2(), false) + PuloDeLinha);
        }

        textoImpressao.append(AlinhadoEsquerda);

        if(passagem.getNomeCliente() != null && !passagem.getNomeCliente().equals("")){
            // The boarding status comes from the global "naoEmbarque" preference, not from the
            // ticket, so every coupon printed under the same setting shows the same status.
            textoImpressao.append("Passageiro: " + passagem.getNomeCliente() + " - " +(Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "naoEmbarque", false) ? "NAO EMBARQUE" : "EMBARCADO") +PuloDeLinha);
            textoImpressao.append("Documento: " + passagem.getDocCliente() + PuloDeLinha);

            if(passagem.getCpfCliente() != null && !passagem.getCpfCliente().equals("")){
                textoImpressao.append(context.getString(R.string.cpf) + ": " + passagem.getCpfCliente() + PuloDeLinha);
            }

        }
        else{
            textoImpressao.append("Passageiro não identificado"+PuloDeLinha);
        }

        textoImpressao.append("Agente: "+ PassagemBO.operadorGetInstance().getNome()+PuloDeLinha);

        // The tax message prints whenever it exists; a positive tax total only adds a blank line
        // before it.
        if ((passagem.getImpostosAproximados() != null) && (passagem.getImpostosAproximados().getMsgInpostoAprox() != null)){

            if (passagem.getImpostosAproximados().getImpostoTotal() > 0) {
                textoImpressao.append(PuloDeLinha);
            }

            textoImpressao.append(passagem.getImpostosAproximados().getMsgInpostoAprox()+ " Fonte: "+ passagem.getImpostosAproximados().getFonte()+PuloDeLinha);
        }

        textoImpressao.append(PuloDeLinha);
        // The number and series are repeated near the bottom, followed by the printing time and a
        // blank line.
        textoImpressao.append((blocoEletronico ? "Bilhete: " : "")+passagem.getNumPassagem() + " Serie: "+ passagem.getSerieBloco() + PuloDeLinha);
        textoImpressao.append(Utilitario.FormataDataHora(Utilitario.DataHoraAtual()) +"\n\n");

        if (passagem.getTipoPassageiro() == 1 || passagem.getTipoPassageiro() == 2) {
            textoImpressao.append(AlinhadoCentro);
            textoImpressao.append(Utilitario.removerAcentos("O beneficiário de gratuidade deve comparecer ao ponto de embarque até 30(trinta) minutos antes da hora marcada para o início da viagem"));
            textoImpressao.append(AlinhadoEsquerda);
        }

        if ((passagem.getMensagem1() != null) && (!passagem.getMensagem1().isEmpty())) {
            textoImpressao.append(PuloDeLinha);
            textoImpressao.append(Utilitario.removerAcentos(passagem.getMensagem1()));
            textoImpressao.append(PuloDeLinha);
        }

        if ((passagem.getMensagem2() != null) && (!passagem.getMensagem2().isEmpty())) {
            textoImpressao.append(PuloDeLinha);
            textoImpressao.append(Utilitario.removerAcentos(passagem.getMensagem2()));
            textoImpressao.append(PuloDeLinha);
        }

        if ((passagem.getMensagem3() != null) && (!passagem.getMensagem3().isEmpty())) {
            textoImpressao.append(PuloDeLinha);
            textoImpressao.append(Utilitario.removerAcentos(passagem.getMensagem3()));
            textoImpressao.append(PuloDeLinha);
        }

        textoImpressao.append(PuloDeLinha);

        // QR payloads are chosen exactly as in Imprimir: the authorization QR when authorized,
        // otherwise the block key or the locally built BPe URL.
        if(dadosEmissao != null){
            textoImpressao.append(imprimirQrCode(dadosEmissao.getQrCode()));
            textoImpressao.append(AlinhadoEsquerda);

            if(Utilitario.LeBoolean(context, "parametros", "qrCodeMonitriip", false)){

                textoImpressao.append(AlinhadoCentro);
                String chaveMonitriip = Utilitario.geraChaveMonitriip(passagem.getNumPassagem(),  passagem.getCodigoLinha(), passagem.getDataPartida(), passagem.getHoraPartida(), passagem.getCodigoDesconto(), passagem.getValorTarifa(), passagem.getPercDesconto(), 0, passagem.getCodigoOrigem(), passagem.getCodigoDestino());

                textoImpressao.append(imprimirQrCode(dadosEmissao.getChave()+chaveMonitriip));

                textoImpressao.append(AlinhadoEsquerda);
            }
        }
        else{
            textoImpressao.append(imprimirQrCode(blocoEletronico ? passagem.getChaveBloco() :  Utilitario.CaminhoBPe(passagem.getDadosEstabelecimento().getUf(), TipoCaminhoBPe.QrCode, PassagemBO.parametrosaGetInstance().getAmbienteProducao()) + "" + passagem.getChaveBPe()+""+PassagemBO.parametrosaGetInstance().getAmbienteProducao()));

            textoImpressao.append(AlinhadoEsquerda);

            if(Utilitario.LeBoolean(context, "parametros", "qrCodeMonitriip", false)){

                textoImpressao.append(AlinhadoCentro);
                String chaveMonitriip = Utilitario.geraChaveMonitriip(passagem.getNumPassagem(),  passagem.getCodigoLinha(), passagem.getDataPartida(), passagem.getHoraPartida(), passagem.getCodigoDesconto(), passagem.getValorTarifa(), passagem.getPercDesconto(), 0, passagem.getCodigoOrigem(), passagem.getCodigoDestino());

                textoImpressao.append(imprimirQrCode(passagem.getChaveBPe()+chaveMonitriip));

                textoImpressao.append(AlinhadoEsquerda);
            }
        }

        // Reprints are labeled as a reprinted coupon.
        if (reimpressao) {
            textoImpressao.append(PuloDeLinha);
            textoImpressao.append(Utilitario.removerAcentos("Cupom reimpresso"));
        }

        textoImpressao.append("\n\n\n\n");

        // Same send and report sequence as Imprimir, with a callback that takes only the success
        // flag.
        try {
            mTelleviaMobileFrameWork.iniciarComunicacao();
            mTelleviaMobileFrameWork.enviarComando(textoImpressao.toString());
            callback.onResponse(true);
        }
        catch (Exception e) {
            mTelleviaMobileFrameWork.fecharComunicacao();
            callback.onResponse(false);
        }
    }

    @Override
    public void ImprimirCupomEmbarqueResumido(ImprimirCupomEmbarqueResumidoCallback callback) { }

    /**
     * Prints the cashier closing report for one copy (via). It covers header, series counts,
     * vouchers, reprints, per-trip payment tables, per-payment totals, passenger-type totals,
     * commission, excess-baggage totals, and unsynced tickets. The PERMITEFECHAMENTO preference
     * records whether the print was sent.
     */
    @Override
    public void ImprimirFechamento(FechamentoOperador fechamento, int via, String versao, ImprimirFechamentoCallback callback) {

        StringBuilder textoImpressao = new StringBuilder();

        // Same establishment lookup as the ticket header, keyed by the "idEstabelecimentoLinha"
        // preference.
        DadosEstabelecimento estabelecimentoImpressora = estabelecimentosDAO.retornaEstabelecimento(Utilitario.LeInteiro(context, "Estabelecimento", "idEstabelecimentoLinha", PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento()));

        // The operator's establishment name is used when the lookup fails or when no ticket counts
        // exist. Only a found establishment with at least one count supplies its own name.
        String strNomeFantasia = estabelecimentoImpressora == null || fechamento.getQtdPassagens().size() <= 0 ? PassagemBO.operadorGetInstance().getEstabelecimentoXml().getNomeFantasia() : estabelecimentoImpressora.getNomeFantasia();

        textoImpressao.append(AlinhadoCentro);
        textoImpressao.append(Utilitario.removerAcentos(strNomeFantasia));
        // Via 0 is the operator copy; any other value prints as the company copy.
        textoImpressao.append(via == 0 ? "Via Operador" : "Via Empresa");
        textoImpressao.append(AlinhadoEsquerda);
        textoImpressao.append("Caixa: " + fechamento.getIdCaixa());
        textoImpressao.append(PuloDeLinha);
        textoImpressao.append("Data Abertura: " + Utilitario.FormataDataHora(fechamento.getDataAbertura()));
        textoImpressao.append(PuloDeLinha);
        textoImpressao.append("Data Fechamento:" + Utilitario.FormataDataHoraSemSegundos(fechamento.getDataFechamento()));
        textoImpressao.append(PuloDeLinha);
        // The movement date is hidden when the "relatorioCaixa" preference is on.
        if (!Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "relatorioCaixa", false)) {
            textoImpressao.append("Data Movimento: " + fechamento.getDataMovimento());
            textoImpressao.append(PuloDeLinha);
        }
        textoImpressao.append("Operador: " + fechamento.getIdOperador() + " - "+ fechamento.getOperador());
        textoImpressao.append(PuloDeLinha);

        // Indexes four parallel lists with the same i. qtdPassagens, passInicial and passFinal
        // need at least as many entries as series, or get(i) throws.
        for (int i = 0; i < fechamento.getSeries().size(); i++) {
            textoImpressao.append("Serie: "+ fechamento.getSeries().get(i));
            textoImpressao.append(PuloDeLinha);
            textoImpressao.append("Qtd. Passagens: "+ fechamento.getQtdPassagens().get(i) + "" + fechamento.getPassInicial().get(i) +""+ fechamento.getPassFinal().get(i));
            textoImpressao.append(PuloDeLinha);
        }

        // Uses only the first excess-baggage summary and prints 0 when the list is empty; the list
        // itself must be non-null here.
        textoImpressao.append(Utilitario.removerAcentos("Qtd. Excessos de Bagagens: " + (fechamento.getListaExcessoBagagem().size() > 0  ? fechamento.getListaExcessoBagagem().get(0).getQtdExcessosBagagens() : "0")));
        textoImpressao.append(PuloDeLinha);

        // Confirmed boardings print only when the stored counter is positive.
        if(Utilitario.LeInteiro(context, "NUMERACAO", "QTDEMBARQUE", 0) > 0){
            textoImpressao.append("Qtd. Embarques confirmados: " + Utilitario.LeInteiro(context, "NUMERACAO", "QTDEMBARQUE", 0));
        }

        if(fechamento.getTotalVouchers() > 0) {
            textoImpressao.append(PuloDeLinha);
            textoImpressao.append("Vouchers Impressos: "  + fechamento.getTotalVouchers());
        }

        // Per-establishment voucher counts print only when splitting is enabled in the
        // preferences.
        if(Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "DesmembrarVoucherImpEstabelecimento", false)) {

            for (VoucherEstab item : fechamento.getListaVoucherEstab()) {
                textoImpressao.append(PuloDeLinha);
                textoImpressao.append("> Estab " + item.getIdEstabelecimento() + ": " + item.getQtd());
            }
        }

        if(fechamento.getListaReimpressao() != null && fechamento.getListaReimpressao().size() > 0) {
            textoImpressao.append(AlinhadoCentro);

            for (PassagensReimpressa reimpressa : fechamento.getListaReimpressao()) {
                textoImpressao.append(PuloDeLinha);

                // Each reprint row pads establishment, series and number to 8, 8 and 9 columns and
                // zero-pads the count to 7, keeping the rows aligned under the centered marker.
                textoImpressao.append(Utilitario.PadRightSpaces(Integer.toString(reimpressa.getIdEstabelecimento()), 8)
                        +  (Utilitario.PadRightSpaces(reimpressa.getSerie(), 8))
                        +  (Utilitario.PadRightSpaces(Integer.toString(reimpressa.getNumPassagem()), 9))
                        +  (Utilitario.PadLeftZeros(Integer.toString(reimpressa.getQtd()), 7)));
            }

            textoImpressao.append(PuloDeLinha);
            textoImpressao.append(AlinhadoEsquerda);
        }

        // For each trip: its description, a table heading, one row per payment form, then the trip
        // total in the same columns.
        if(fechamento.getListaViagensFechmento() != null) {
            textoImpressao.append(AlinhadoCentro);

            for (ViagensFechmento item : fechamento.getListaViagensFechmento()) {

                textoImpressao.append(item.getDescViagem());
                textoImpressao.append("\n Forma Pagamento   Qtd   Valor  \n__________________ ___ _________");

                for (FormaPgto forma : item.getListaFormaPgto()) {
                    textoImpressao.append(PuloDeLinha);
                    // The row layout is description padded to 19, quantity zero-padded to 3, value
                    // padded to 10. Every payment table in the report reuses it.
                    textoImpressao.append(Utilitario.PadRightSpaces(forma.getDescricao() + ": ", 19) +  (Utilitario.PadLeftZeros(String.valueOf(forma.getQtd()), 3)) + (Utilitario.PadLeftSpaces(Utilitario.FormataValor(forma.getValor()), 10)));
                }

                textoImpressao.append(Utilitario.PadRightSpaces(item.getTotalViagem().getDescricao() + ": ", 19) +  (Utilitario.PadLeftZeros(String.valueOf(item.getTotalViagem().getQtd()), 3)) + (Utilitario.PadLeftSpaces(Utilitario.FormataValor(item.getTotalViagem().getValor()), 10)));
            }
        }

        // Each payment-type total appears only when its value is positive, so unused forms are
        // left out.
        if(fechamento.getTotalFechamentoDinheiro().getValor() > 0) {
            textoImpressao.append(Utilitario.PadRightSpaces(fechamento.getTotalFechamentoDinheiro().getDescricao() + ": ", 19)  +  (Utilitario.PadLeftZeros(String.valueOf(fechamento.getTotalFechamentoDinheiro().getQtd()), 3)) +  (Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamento.getTotalFechamentoDinheiro().getValor()), 10)));
            textoImpressao.append(PuloDeLinha);
        }

        if(fechamento.getTotalFechamentoVT().getValor() > 0) {
            textoImpressao.append(Utilitario.PadRightSpaces(fechamento.getTotalFechamentoVT().getDescricao() + ": ", 19)  +  (Utilitario.PadLeftZeros(String.valueOf(fechamento.getTotalFechamentoVT().getQtd()), 3)) +  (Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamento.getTotalFechamentoVT().getValor()), 10)));
            textoImpressao.append(PuloDeLinha);
        }

        if(fechamento.getTotalFechamentoVoucher().getValor() > 0) {
            textoImpressao.append(Utilitario.PadRightSpaces(fechamento.getTotalFechamentoVoucher().getDescricao() + ": ", 19)  +  (Utilitario.PadLeftZeros(String.valueOf(fechamento.getTotalFechamentoVoucher().getQtd()), 3)) +  (Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamento.getTotalFechamentoVoucher().getValor()), 10)));
            textoImpressao.append(PuloDeLinha);
        }

        if(fechamento.getTotalFechamentoCartao().getValor() > 0) {
            textoImpressao.append(Utilitario.PadRightSpaces(fechamento.getTotalFechamentoCartao().getDescricao() + ": ", 19)  +  (Utilitario.PadLeftZeros(String.valueOf(fechamento.getTotalFechamentoCartao().getQtd()), 3)) +  (Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamento.getTotalFechamentoCartao().getValor()), 10)));
            textoImpressao.append(PuloDeLinha);
        }

        if(fechamento.getTotalFechamentoCartaoDebito().getValor() > 0) {
            textoImpressao.append(Utilitario.PadRightSpaces(fechamento.getTotalFechamentoCartaoDebito().getDescricao() + ": ", 19)  +  (Utilitario.PadLeftZeros(String.valueOf(fechamento.getTotalFechamentoCartaoDebito().getQtd()), 3)) +  (Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamento.getTotalFechamentoCartaoDebito().getValor()), 10)));
            textoImpressao.append(PuloDeLinha);
        }

        if(fechamento.getTotalFechamentoCortesia().getValor() > 0) {
            textoImpressao.append(Utilitario.PadRightSpaces(fechamento.getTotalFechamentoCortesia().getDescricao() + ": ", 19)  +  (Utilitario.PadLeftZeros(String.valueOf(fechamento.getTotalFechamentoCortesia().getQtd()), 3)) +  (Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamento.getTotalFechamentoCortesia().getValor()), 10)));
            textoImpressao.append(PuloDeLinha);
        }

        if(fechamento.getTotalFechamentoOtimo().getValor() > 0) {
            textoImpressao.append(Utilitario.PadRightSpaces(fechamento.getTotalFechamentoOtimo().getDescricao() + ": ", 19)  +  (Utilitario.PadLeftZeros(String.valueOf(fechamento.getTotalFechamentoOtimo().getQtd()), 3))+(Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamento.getTotalFechamentoOtimo().getValor()), 10)));
            textoImpressao.append(PuloDeLinha);
        }

        if(fechamento.getTotalFechamentoPIX().getValor() > 0) {
            textoImpressao.append(Utilitario.PadRightSpaces(fechamento.getTotalFechamentoPIX().getDescricao() + ": ", 19)  +  (Utilitario.PadLeftZeros(String.valueOf(fechamento.getTotalFechamentoPIX().getQtd()), 3))+(Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamento.getTotalFechamentoPIX().getValor()), 10)));
            textoImpressao.append(PuloDeLinha);
        }

        // The overall total is centered only when there is no excess-baggage section. With one, it
        // prints uncentered because a combined total follows later.
        if(fechamento.getListaExcessoBagagem() != null && fechamento.getListaExcessoBagagem().size() > 0) {
            textoImpressao.append(Utilitario.PadRightSpaces(fechamento.getTotalFechamento().getDescricao() + ": ", 19)  +  (Utilitario.PadLeftZeros(String.valueOf(fechamento.getTotalFechamento().getQtd()), 3))+(Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamento.getTotalFechamento().getValor()), 10)));
        }
        else{

            textoImpressao.append(AlinhadoCentro);
            textoImpressao.append(Utilitario.PadRightSpaces(fechamento.getTotalFechamento().getDescricao() + ": ", 19)  +  (Utilitario.PadLeftZeros(String.valueOf(fechamento.getTotalFechamento().getQtd()), 3))+(Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamento.getTotalFechamento().getValor()), 10)));
            textoImpressao.append(AlinhadoEsquerda);
        }

        // Sums quantities and values across passenger types into a closing TOTAL PASSAGENS row.
        // The value sum is float, so cents can drift slightly on long lists.
        if(fechamento.getListaTotalTipoPassageiro() != null && fechamento.getListaTotalTipoPassageiro().size() > 0) {

            textoImpressao.append(AlinhadoCentro);
            int qtdTotalPassageiros = 0;
            float valorTotalPassageiros = 0;

            for (TotalTipoPassageiro item : fechamento.getListaTotalTipoPassageiro()) {
                textoImpressao.append(PuloDeLinha);
                textoImpressao.append(Utilitario.PadRightSpaces(item.getNomeTipoPassageiro() + ": ", 19)  +  (Utilitario.PadLeftZeros(String.valueOf(item.getQtdTipoPassageiro()), 3))+(Utilitario.PadLeftSpaces(Utilitario.FormataValor(item.getTotalTipoPassageiro()), 10)));

                qtdTotalPassageiros += item.getQtdTipoPassageiro();
                valorTotalPassageiros += item.getTotalTipoPassageiro();
            }

            textoImpressao.append(PuloDeLinha);
            textoImpressao.append(Utilitario.PadRightSpaces("TOTAL PASSAGENS: ", 19)  +  (Utilitario.PadLeftZeros(String.valueOf(qtdTotalPassageiros), 3))+(Utilitario.PadLeftSpaces(Utilitario.FormataValor(valorTotalPassageiros), 10)));
            textoImpressao.append(AlinhadoEsquerda);
        }

        // The operator commission is a percentage of the overall total. With a total of 1000.00
        // and commission 5, it prints 50.00, and the net amount prints 950.00.
        if(PassagemBO.operadorGetInstance().getComissao() > 0) {

            float dblComissao = (fechamento.getTotalFechamento().getValor()*PassagemBO.operadorGetInstance().getComissao())/100;
            float dblValorApurado = fechamento.getTotalFechamento().getValor() - dblComissao;

            textoImpressao.append(PuloDeLinha);

            textoImpressao.append(Utilitario.PadRightSpaces("Comissao: ", 19)  +  (Utilitario.PadLeftZeros(PassagemBO.operadorGetInstance().getComissao()+"%", 3))+(Utilitario.PadLeftSpaces(Utilitario.FormataValor(dblComissao), 8)));
            textoImpressao.append(PuloDeLinha);
            textoImpressao.append(Utilitario.PadRightSpaces("Valor Líquido: ", 19)  +  (Utilitario.PadLeftSpaces(" ", 3))+ (Utilitario.PadLeftSpaces(Utilitario.FormataValor(dblValorApurado), 10)));
            textoImpressao.append(PuloDeLinha);
        }

        // The excess-baggage block lists its payment forms with quantity, volume and value, then
        // its own total. It then prints combined totals that add passenger and baggage amounts per
        // payment type.
        if(fechamento.getListaExcessoBagagem() != null && fechamento.getListaExcessoBagagem().size() > 0) {
            textoImpressao.append(AlinhadoCentro);

            for (FormaPgto forma : fechamento.getListaExcessoBagagem().get(0).getListaFormaPgtoExcesso()) {
                textoImpressao.append(PuloDeLinha);
                textoImpressao.append(Utilitario.removerAcentos(Utilitario.PadRightSpaces(forma.getDescricao() + ": ", 17) +  (Utilitario.PadLeftZeros(String.valueOf(forma.getQtd()), 3)) + " " + (Utilitario.PadLeftZeros(String.valueOf(forma.getVolume()), 3)) + (Utilitario.PadLeftSpaces(Utilitario.FormataValor(forma.getValor()), 9))));
            }

            textoImpressao.append(Utilitario.removerAcentos(Utilitario.PadRightSpaces(fechamento.getListaExcessoBagagem().get(0).getTotalFormaPgto().getDescricao() + ": ", 17)  +  (Utilitario.PadLeftZeros(String.valueOf(fechamento.getListaExcessoBagagem().get(0).getTotalFormaPgto().getQtd()), 3)) + " " + (Utilitario.PadLeftZeros(String.valueOf(fechamento.getListaExcessoBagagem().get(0).getTotalFormaPgto().getVolume()), 3))+(Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamento.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor()), 9))));

            textoImpressao.append("\n\n");

            // Baggage commission uses the same percentage, applied to the baggage total. It needs
            // both a positive commission and the "ApurarComissaoExcessoBagagem" preference.
            if(PassagemBO.operadorGetInstance().getComissao() > 0 && Utilitario.LeBoolean(context, "parametros", "ApurarComissaoExcessoBagagem", false)) {

                float dblComissao = (fechamento.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor()*PassagemBO.operadorGetInstance().getComissao())/100;
                float dblValorApurado = fechamento.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor() - dblComissao;

                textoImpressao.append(Utilitario.removerAcentos(Utilitario.PadRightSpaces("Comissão Exc.: ", 17) + (Utilitario.PadLeftZeros(PassagemBO.operadorGetInstance().getComissao()+"%", 3))+ " "+ (Utilitario.PadLeftSpaces(Utilitario.FormataValor(dblComissao), 9))));
                textoImpressao.append(Utilitario.removerAcentos(Utilitario.PadRightSpaces("Valor Líquido: " , 17) + (Utilitario.PadLeftSpaces(" ", 3))+ (Utilitario.PadLeftSpaces(Utilitario.FormataValor(dblValorApurado), 9))));
                textoImpressao.append(PuloDeLinha);
            }

            textoImpressao.append(AlinhadoEsquerda);

            // Each combined line appears when either the passenger or the baggage amount for that
            // payment type is positive, and prints their sum. For example, cash 300.00 + 40.00
            // prints 340.00.
            if(fechamento.getTotalFechamentoDinheiro().getValor() > 0 || fechamento.getListaExcessoBagagem().get(0).getTotalFechamentoDinheiro().getValor() > 0) {
                textoImpressao.append(Utilitario.removerAcentos(Utilitario.PadRightSpaces(fechamento.getTotalFechamentoDinheiro().getDescricao() + ": ", 19) + (Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamento.getTotalFechamentoDinheiro().getValor() + fechamento.getListaExcessoBagagem().get(0).getTotalFechamentoDinheiro().getValor()), 13))));
                textoImpressao.append(PuloDeLinha);
            }

            if(fechamento.getTotalFechamentoVT().getValor() > 0 || fechamento.getListaExcessoBagagem().get(0).getTotalFechamentoVT().getValor() > 0) {
                textoImpressao.append(Utilitario.removerAcentos(Utilitario.PadRightSpaces(fechamento.getTotalFechamentoVT().getDescricao() + ": ", 19) + (Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamento.getTotalFechamentoVT().getValor() + fechamento.getListaExcessoBagagem().get(0).getTotalFechamentoVT().getValor()), 13))));
                textoImpressao.append(PuloDeLinha);
            }

            if(fechamento.getTotalFechamentoVoucher().getValor() > 0 || fechamento.getListaExcessoBagagem().get(0).getTotalFechamentoVoucher().getValor() > 0) {
                textoImpressao.append(Utilitario.removerAcentos(Utilitario.PadRightSpaces(fechamento.getTotalFechamentoVoucher().getDescricao() + ": ", 19) + (Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamento.getTotalFechamentoVoucher().getValor() + fechamento.getListaExcessoBagagem().get(0).getTotalFechamentoVoucher().getValor()), 13))));
                textoImpressao.append(PuloDeLinha);
            }

            if(fechamento.getTotalFechamentoCartao().getValor() > 0 || fechamento.getListaExcessoBagagem().get(0).getTotalFechamentoCartao().getValor() > 0) {
                textoImpressao.append(Utilitario.removerAcentos(Utilitario.PadRightSpaces(fechamento.getTotalFechamentoCartao().getDescricao() + ": ", 19) + (Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamento.getTotalFechamentoCartao().getValor() + fechamento.getListaExcessoBagagem().get(0).getTotalFechamentoCartao().getValor()), 13))));
                textoImpressao.append(PuloDeLinha);
            }

            if(fechamento.getTotalFechamentoCartaoDebito().getValor() > 0 || fechamento.getListaExcessoBagagem().get(0).getTotalFechamentoCartaoDebito().getValor() > 0) {
                textoImpressao.append(Utilitario.removerAcentos(Utilitario.PadRightSpaces(fechamento.getTotalFechamentoCartaoDebito().getDescricao() + ": ", 19) + (Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamento.getTotalFechamentoCartaoDebito().getValor() + fechamento.getListaExcessoBagagem().get(0).getTotalFechamentoCartaoDebito().getValor()), 13))));
                textoImpressao.append(PuloDeLinha);
            }

            if(fechamento.getTotalFechamentoCortesia().getValor() > 0 || fechamento.getListaExcessoBagagem().get(0).getTotalFechamentoCortesia().getValor() > 0) {
                textoImpressao.append(Utilitario.removerAcentos(Utilitario.PadRightSpaces(fechamento.getTotalFechamentoCortesia().getDescricao() + ": ", 19) + (Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamento.getTotalFechamentoCortesia().getValor() + fechamento.getListaExcessoBagagem().get(0).getTotalFechamentoCortesia().getValor()), 13))));
                textoImpressao.append(PuloDeLinha);
            }

            if(fechamento.getTotalFechamentoOtimo().getValor() > 0 || fechamento.getListaExcessoBagagem().get(0).getTotalFechamentoOtimo().getValor() > 0) {
                textoImpressao.append(Utilitario.removerAcentos(Utilitario.PadRightSpaces(fechamento.getTotalFechamentoOtimo().getDescricao() + ": ", 19) + (Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamento.getTotalFechamentoOtimo().getValor() + fechamento.getListaExcessoBagagem().get(0).getTotalFechamentoOtimo().getValor()), 13))));
                textoImpressao.append(PuloDeLinha);
            }

            if(fechamento.getTotalFechamentoPIX().getValor() > 0 || fechamento.getListaExcessoBagagem().get(0).getTotalFechamentoPIX().getValor() > 0) {
                textoImpressao.append(Utilitario.removerAcentos(Utilitario.PadRightSpaces(fechamento.getTotalFechamentoPIX().getDescricao() + ": ", 19) + (Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamento.getTotalFechamentoPIX().getValor() + fechamento.getListaExcessoBagagem().get(0).getTotalFechamentoPIX().getValor()), 13))));
                textoImpressao.append(PuloDeLinha);
            }

            textoImpressao.append(AlinhadoCentro);
            // The grand total adds the passenger total and the baggage summary's total.
            textoImpressao.append(Utilitario.removerAcentos(Utilitario.PadRightSpaces(fechamento.getListaExcessoBagagem().get(0).getTotalFechamento().getDescricao() + ": ", 19) + (Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamento.getTotalFechamento().getValor() + fechamento.getListaExcessoBagagem().get(0).getTotalFechamento().getValor()), 13))));
            textoImpressao.append(AlinhadoEsquerda);

            // Net total after commission on both parts. Passenger 1000.00 and baggage 200.00 at 5%
            // give 950.00 + 190.00 = 1140.00.
            if(PassagemBO.operadorGetInstance().getComissao() > 0 && Utilitario.LeBoolean(context, "parametros", "ApurarComissaoExcessoBagagem", false)) {
                float ComissaoPass = (fechamento.getTotalFechamento().getValor()*PassagemBO.operadorGetInstance().getComissao())/100;
                float ValorFechamento = fechamento.getTotalFechamento().getValor() - ComissaoPass;

                float ComissaoExcesso = (fechamento.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor()*PassagemBO.operadorGetInstance().getComissao())/100;
                float ValorFechamentoExcesso = fechamento.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor() - ComissaoExcesso;

                float valorEntregarTotal = ValorFechamento + ValorFechamentoExcesso;
                textoImpressao.append(AlinhadoCentro);
                textoImpressao.append(Utilitario.removerAcentos(Utilitario.PadRightSpaces("Valor Total Líquido: : ", 19) +  (Utilitario.PadLeftSpaces(Utilitario.FormataValor(valorEntregarTotal), 13))));
                textoImpressao.append(AlinhadoEsquerda);
            }
        }

        // Lists tickets not yet synchronized, each with series, number, key and error message.
        if(fechamento.getListaPassageirosNotSync() != null) {

            textoImpressao.append(AlinhadoEsquerda);

            for (Passageiros item : fechamento.getListaPassageirosNotSync()) {
                textoImpressao.append("\n\n");

                // The BPe key is preferred. A null or empty one falls back to the block key.
                String strChaveBPe = (item.getChaveBPe() != null && !item.getChaveBPe().equals("") ? item.getChaveBPe() : item.getChaveBloco());

                try{
                    // Series and number are cut from fixed key positions. A 44-character key gives
                    // series at indexes 22-24 and number at 25-33; a longer key shifts both,
                    // giving 22-26 and 27-35. Leading zeros are dropped, so series "001" prints as
                    // 1.
                    textoImpressao.append("Serie: "+(strChaveBPe.substring(22, strChaveBPe.length() > 44 ? 27 : 25)).replaceFirst("0*", "")
                            + " Passagem: "+Utilitario.removeLeadingZeroes(strChaveBPe.substring((strChaveBPe.length() > 44 ? 27 : 25), (strChaveBPe.length() > 44 ? 36 : 34))));
                    textoImpressao.append(PuloDeLinha);
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }

                textoImpressao.append("Chave: " + strChaveBPe);
                textoImpressao.append(PuloDeLinha);
                textoImpressao.append("Motivo: " + item.getMsgErro());
            }
        }

        textoImpressao.append("\n\n");
        textoImpressao.append("Versao: "+versao);
        textoImpressao.append("\n\n\n\n\n");

        // Sends the report and stores PERMITEFECHAMENTO as true on success or false on failure,
        // before notifying the callback.
        try {
            mTelleviaMobileFrameWork.iniciarComunicacao();
            mTelleviaMobileFrameWork.enviarComando(textoImpressao.toString());
            Utilitario.GravaBoolean(context, "FECHAMENTO", "PERMITEFECHAMENTO", true);
            callback.onResponse(true);
        }
        catch (Exception e) {
            Utilitario.GravaBoolean(context, "FECHAMENTO", "PERMITEFECHAMENTO", false);
            mTelleviaMobileFrameWork.fecharComunicacao();
            callback.onResponse(false);
        }
    }

    /**
     * Prints the trip manifest, either as per-locality totals (resumo) or as one block per
     * passenger. A null resumo throws when it is unboxed. There is no callback, so a failure is
     * only visible as a closed connection.
     */
    @Override
    public void ImprimirMapaViagem(ManifestoPassageirosDocRetorno manifesto, Boolean resumo) {

        StringBuilder textoImpressao = new StringBuilder("");
        textoImpressao.append(AlinhadoCentro);
        textoImpressao.append(Utilitario.removerAcentos(manifesto.getManifestoPassageiros().getEmpresa()) + PuloDeLinha + PuloDeLinha);
        textoImpressao.append("Mapa de Viagem".concat(resumo?" - Resumido":""));

        textoImpressao.append(AlinhadoEsquerda);

        // The summary prints one origin, destination and quantity group per locality total.
        if(resumo){
            for (TotaisLocalidade item : manifesto.getManifestoPassageiros().getTotaisLocalidades()) {
                textoImpressao.append(AlinhadoCentro);
                textoImpressao.append("Origem: "+Utilitario.removerAcentos(item.getLocalidade()) +PuloDeLinha);
                textoImpressao.append("Destino: "+Utilitario.removerAcentos(item.getDescDestino())+PuloDeLinha);
                textoImpressao.append("Quantidade: "+item.getQtd());
            }
        }
        else{
            textoImpressao.append(PuloDeLinha);
            textoImpressao.append("Agencia: "+manifesto.getManifestoPassageiros().getAgencia()+PuloDeLinha);
            textoImpressao.append("Linha: "+manifesto.getManifestoPassageiros().getLinha()+PuloDeLinha);
            textoImpressao.append("Data: "+Utilitario.FormataData(manifesto.getManifestoPassageiros().getData())+" "+manifesto.getManifestoPassageiros().getHora()+PuloDeLinha);
            textoImpressao.append("Carro: "+manifesto.getManifestoPassageiros().getCarro());

            // In the detailed view each passenger shows name, document, seat, series, ticket
            // number, boarding point and alighting point.
            for (Passageiro item : manifesto.getManifestoPassageiros().getPassageiros()) {

                textoImpressao.append(AlinhadoCentro);
                textoImpressao.append("Nome: "+Utilitario.removerAcentos(item.getNome()) +PuloDeLinha);
                textoImpressao.append("Doc: "+item.getDocumento()+" - Poltrona: "+item.getPoltrona()+PuloDeLinha);
                textoImpressao.append("Série: "+item.getSerie()+" - Passagem: "+item.getNumPassagem()+PuloDeLinha);
                textoImpressao.append(""+item.getEmbarque()+PuloDeLinha);
                textoImpressao.append("Desemb: "+item.getDesembarque());

                // Sale time, selling operator and amount paid are added only when
                // "infoAdicionaisMapaViagem" is enabled.
                if(Utilitario.LeBoolean(context, "parametros", "infoAdicionaisMapaViagem", false)){

                    textoImpressao.append(PuloDeLinha);
                    textoImpressao.append("Data/Hora: "+Utilitario.FormataData(item.getDataVenda())+" "+item.getHoraVenda()+PuloDeLinha);
                    textoImpressao.append("Operador: "+Utilitario.removerAcentos(item.getOperadorVenda())+PuloDeLinha);
                    textoImpressao.append("Valor: "+Utilitario.FormataValor(item.getValorPago(),false));
                }
            }
        }

        textoImpressao.append(AlinhadoEsquerda);
        textoImpressao.append("\n\n");
        // The count comes from the passenger list even in summary mode, so that list must be
        // non-null for both views.
        textoImpressao.append("Total Passageiro: "+manifesto.getManifestoPassageiros().getPassageiros().size());
        textoImpressao.append(AlinhadoCentro);
        textoImpressao.append(Utilitario.removerAcentos("Versão: " + Utilitario.LeString(context, "NUMERACAO", "VERSAO", "")));
        textoImpressao.append("\n\n\n\n\n");

        // On failure the connection is closed, and nothing tells the caller.
        try {
            mTelleviaMobileFrameWork.iniciarComunicacao();
            mTelleviaMobileFrameWork.enviarComando(textoImpressao.toString());
        }
        catch (Exception e) {
            mTelleviaMobileFrameWork.fecharComunicacao();
        }
    }

    /**
     * Prints the excess-baggage receipt from the record given to the ExcessoBagagens constructor.
     * The company header comes first, then the local establishment when it is found, then trip,
     * passenger and charge details.
     */
    @Override
    public void ImprimirExcessoBagagem(ImprimirCallback callback) {

        StringBuilder textoComprovante = new StringBuilder("");
        textoComprovante.append(AlinhadoCentro);
        textoComprovante.append(Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getNomeFantasia()) + "" + PuloDeLinha);
        textoComprovante.append(Utilitario.removerAcentos(Utilitario.FormataCNPJ(PassagemBO.operadorGetInstance().getEmpresaXml().getCnpj()))+""+Utilitario.removerAcentos(""+PassagemBO.operadorGetInstance().getEmpresaXml().getIEstadual()) + "" + PuloDeLinha);
        textoComprovante.append(Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getEndereco() + ", " + PassagemBO.operadorGetInstance().getEmpresaXml().getNumero())+ " " +Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getBairro())+ PuloDeLinha);
        textoComprovante.append(Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getNomeCidade()+ "-" + PassagemBO.operadorGetInstance().getEmpresaXml().getUf()) + "" + PuloDeLinha);
        textoComprovante.append(Utilitario.removerAcentos("Fone: " + PassagemBO.operadorGetInstance().getEmpresaXml().getTelefone()) + "" + PuloDeLinha+PuloDeLinha);

        // Establishment lines are added under the company header only when the lookup finds one.
        DadosEstabelecimento estabelecimento = estabelecimentosDAO.retornaEstabelecimento(Utilitario.LeInteiro(context, "Estabelecimento", "idEstabelecimentoLinha", PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento()));

        if (estabelecimento != null) {
            textoComprovante.append(Utilitario.removerAcentos(Utilitario.FormataCNPJ(estabelecimento.getCnpj())) + " " + Utilitario.removerAcentos(estabelecimento.getNomeFantasia()) + PuloDeLinha);
            textoComprovante.append(Utilitario.removerAcentos(estabelecimento.getEndereco() + ", " + estabelecimento.getNumero())+ " " +Utilitario.removerAcentos(estabelecimento.getBairro()) + PuloDeLinha+PuloDeLinha);
        }

        textoComprovante.append(AlinhadoEsquerda);
        textoComprovante.append("Emissao: " + Utilitario.FormataDataHora(Utilitario.DataHoraAtual()) + PuloDeLinha);
        textoComprovante.append("Agente: " + PassagemBO.operadorGetInstance().getNome() + PuloDeLinha+PuloDeLinha);
        textoComprovante.append("Origem: " + excessoBagagens.getDescOrigem() + " (" + excessoBagagens.getUfOrigem() + ")" + PuloDeLinha);
        textoComprovante.append("Destino: " + excessoBagagens.getDescDestino() + " (" + excessoBagagens.getUfDestino() + ")" + PuloDeLinha);
        textoComprovante.append("Prefixo: " + excessoBagagens.getIdLinha() + PuloDeLinha);
        textoComprovante.append("Linha: " + excessoBagagens.getNomeLinha() + " (" + excessoBagagens.getTipoCarro() + ")" + PuloDeLinha);
        textoComprovante.append("Data: " + Utilitario.FormataData(excessoBagagens.getDataPartida()) + " Horario: " + Utilitario.FormataHora(excessoBagagens.getHoraPartida()) + PuloDeLinha);
        // Seat 99 prints blank, as on the ticket and coupon.
        textoComprovante.append("Poltrona: " + (excessoBagagens.getPoltrona() == 99 ? "" : excessoBagagens.getPoltrona())+ PuloDeLinha);

        textoComprovante.append("Passageiro: " + excessoBagagens.getNomeCliente());

        textoComprovante.append("\n\n");
        textoComprovante.append("Evento"+PuloDeLinha);
        textoComprovante.append("Descricao: Excesso Bagagem"+PuloDeLinha);
        // A positive id prints as the receipt number. Zero or less prints the contingency text
        // instead.
        textoComprovante.append("Numero: "+(excessoBagagens.getIdExcesso() > 0 ? excessoBagagens.getIdExcesso() : "Contigencia"));
        textoComprovante.append(AlinhadoEsquerda+"Serie: "+excessoBagagens.getSerieBloco());
        textoComprovante.append(PuloDeLinha+"Passagem: "+excessoBagagens.getNumPassagem());
        textoComprovante.append(PuloDeLinha+"Volume: "+excessoBagagens.getVolumeBagagem());
        textoComprovante.append(PuloDeLinha+"Valor: "+Utilitario.FormataValor(excessoBagagens.getValorBagagem(),false));
        // The payment label is derived from both the payment type and the card type.
        textoComprovante.append(PuloDeLinha+"Forma de Pagamento: "+Utilitario.retornaFormaPagamento(excessoBagagens.getTipoPgto(), excessoBagagens.getTipoCartao()));
        textoComprovante.append("\n\n\n\n");

        // Sends the receipt and reports the outcome through the shared ticket callback with an
        // empty message.
        try {
            mTelleviaMobileFrameWork.iniciarComunicacao();
            mTelleviaMobileFrameWork.enviarComando(textoComprovante.toString());
            callback.onResponse(true, "");
        }
        catch (Exception e) {
            callback.onResponse(false, "");
            mTelleviaMobileFrameWork.fecharComunicacao();
        }
    }

}
