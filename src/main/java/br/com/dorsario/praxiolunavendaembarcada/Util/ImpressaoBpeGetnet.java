/*
 * Lays out and prints bus-ticket documents on the PosDigital printer: the auxiliary BPe ticket, a
 * full and a short boarding coupon, the operator's closing report, the trip manifest and an
 * excess-baggage receipt. A constructor fixes the data for one print: a ticket row is turned into
 * a VendaPassagemDocRetorno, and blocoEletronico is derived before the layout runs. Every print
 * method follows the same order: init and defineFontFormat(1), then text and QR bitmaps queued
 * with addText and addImageBitmap, raising the gray level to 10 around headings and back to 2,
 * then print with a callback that reports success as a boolean. Settings come from stored
 * "parametros" values through Utilitario, operator and company data from the PassagemBO
 * singletons, and long text is wrapped to 32 columns by QuebraLinha.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;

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

import com.getnet.posdigital.PosDigital;
import com.getnet.posdigital.printer.IPrinterCallback;

import java.util.Objects;

/**
 * Each instance carries the data for one kind of document: a ticket with its optional emission
 * data, one excess-baggage event, or only the Context for reports whose data arrive as method
 * arguments. Fields are assigned only in the constructors and never changed by the print methods,
 * so the same instance can be printed again, for example as a reprint.
 */
public class ImpressaoBpeGetnet implements IntImpressaoBPe {
    /**
     * Used for every settings read through Utilitario, for string resources such as the CNPJ, CPF
     * and currency-prefix labels, and to build the establishment DAO.
     */
    private Context context;
    private Result result;
    /**
     * Set only by the excess-baggage constructor and read only by ImprimirExcessoBagagem; the
     * other constructors leave it null.
     */
    private ExcessoBagagens excessoBagagens;
    /**
     * Ticket document; the three ticket layouts print only the first entry of its
     * getListaPassagem() list, so any further entries are ignored.
     */
    private VendaPassagemDocRetorno passagem;
    /**
     * Chooses between the authorised and the contingency layout throughout: when non-null the
     * emitter data, protocol, authorisation date and the QR content come from here; when null the
     * ticket prints contingency notices and builds its QR content from the ticket's own key.
     */
    private BPeDadosEmissao dadosEmissao;
    /**
     * Looks up the establishment whose id is stored under
     * "Estabelecimento"/"idEstabelecimentoLinha"; a null result makes the layouts fall back to the
     * company data held by the operator singleton.
     */
    private EstabelecimentosDAO estabelecimentosDAO;
    /**
     * When true the ticket is numbered as "Bilhete" instead of "BPe", the BPe-only blocks
     * (document title, consultation address and key, offline notice) are skipped, and the
     * contingency QR holds the bare block key.
     */
    private final Boolean blocoEletronico;
    /**
     * Adds a reprint notice at the end of the ticket and coupon layouts; constructors that take no
     * such argument leave it false.
     */
    private boolean reimpressao;
    /**
     * When true the route lines are printed at gray level 10; the excess-baggage constructor never
     * reads the setting, so it stays false there.
     */
    private boolean destacarInformacaoImpressao;

    /**
     * Leaves passagem, dadosEmissao and excessoBagagens null, which fits ImprimirFechamento and
     * the manifest methods because they take their data as parameters. requireNonNull makes a null
     * context fail here with a NullPointerException.
     */
    public ImpressaoBpeGetnet(Context context) {
        this.context = context;
        blocoEletronico = false;
        estabelecimentosDAO = new EstabelecimentosDAO(context);
        destacarInformacaoImpressao = Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "destacarInformacaoImpressao", false);
    }

    public ImpressaoBpeGetnet(Passagens passagem, BPeDadosEmissao dadosEmissao, Context context, boolean reimpressao) {
        this.context = context;
        // A non-null series other than "-1" marks the ticket as a block ticket; null or "-1" gives
        // false, for example a series of "5" yields true.
        blocoEletronico = passagem.getSerieNaoFiscal() != null && !passagem.getSerieNaoFiscal().equals("-1");
        // blocoEletronico must be computed first because it is passed into the document builder;
        // this constructor always passes false for the contingency flag.
        this.passagem = Utilitario.MontadaPassagemDocRetorno(context, passagem, false, blocoEletronico);
        this.dadosEmissao = dadosEmissao;
        this.reimpressao = reimpressao;
        estabelecimentosDAO = new EstabelecimentosDAO(context);
        destacarInformacaoImpressao = Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "destacarInformacaoImpressao", false);
    }

    /**
     * Same as the previous constructor except that the caller's contingencia flag is forwarded to
     * MontadaPassagemDocRetorno instead of a fixed false.
     */
    public ImpressaoBpeGetnet(Passagens passagem, BPeDadosEmissao dadosEmissao, Context context, boolean reimpressao,
                              boolean contingencia) {
        this.context = context;
        blocoEletronico = passagem.getSerieNaoFiscal() != null && !passagem.getSerieNaoFiscal().equals("-1");
        this.passagem = Utilitario.MontadaPassagemDocRetorno(context, passagem, contingencia, blocoEletronico);
        this.dadosEmissao = dadosEmissao;
        this.reimpressao = reimpressao;
        estabelecimentosDAO = new EstabelecimentosDAO(context);
        destacarInformacaoImpressao = Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "destacarInformacaoImpressao", false);
    }

    /**
     * Takes an already built document, so blocoEletronico is read from its first entry: a
     * non-null, non-empty block key means a block ticket. An empty list makes get(0) throw here,
     * before any printing.
     */
    public ImpressaoBpeGetnet(VendaPassagemDocRetorno passagem, BPeDadosEmissao dadosEmissao, Context context, boolean reimpressao) {
        this.passagem = passagem;
        this.context = context;
        blocoEletronico = passagem.getListaPassagem().get(0).getChaveBloco() != null && !passagem.getListaPassagem().get(0).getChaveBloco().equals("");
        this.dadosEmissao = dadosEmissao;
        this.reimpressao = reimpressao;
        estabelecimentosDAO = new EstabelecimentosDAO(context);
        destacarInformacaoImpressao = Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "destacarInformacaoImpressao", false);
    }

    /**
     * Excess-baggage receipt constructor; it stores the event and the result object and does not
     * read destacarInformacaoImpressao, which therefore keeps its default false.
     */
    public ImpressaoBpeGetnet(ExcessoBagagens excessoBagagens, Result result, Context context) {
        this.context = context;
        blocoEletronico = false;
        this.excessoBagagens = excessoBagagens;
        this.result = result;
        estabelecimentosDAO = new EstabelecimentosDAO(context);
    }

    /**
     * Builds the full auxiliary ticket: issuer header, document title and notices, route, fare
     * breakdown, payment, consultation key, passenger, discount type, number and series,
     * authorisation or contingency data with QR code, optional messages, agent and reprint notice.
     * callback.onResponse is called with true or false and an empty message.
     */
    @Override
    public void Imprimir(ImprimirCallback callback) {
        // This read sits before the try, so a null document or an empty list throws to the caller
        // instead of reaching callback with false.
        ListaPassagem lstPassagens = passagem.getListaPassagem().get(0);
        try {
            // init starts a new layout and defineFontFormat(1) sets the font before any text is
            // queued; nothing reaches paper until print at the end of the method.
            PosDigital.getInstance().getPrinter().init();
            PosDigital.getInstance().getPrinter().defineFontFormat(1);

            // With the "estabEmissor" setting on, the ticket's own establishment is printed first;
            // this is independent of the emitter block below, so both blocks can appear one after
            // the other.
            if (Utilitario.LeBoolean(context, "parametros", "estabEmissor", false)) {
                // The name is printed at gray level 10 and the level returned to 2 before the CNPJ
                // line; the same pair of calls frames every heading in this class.
                PosDigital.getInstance().getPrinter().setGray(10);
                PosDigital.getInstance().getPrinter().addText(1, QuebraLinha(Utilitario.removerAcentos(lstPassagens.getDadosEstabelecimento().getRazaoSocial())));
                PosDigital.getInstance().getPrinter().setGray(2);
                PosDigital.getInstance().getPrinter().addText(1, Utilitario.removerAcentos(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(lstPassagens.getDadosEstabelecimento().getCnpj())));
                PosDigital.getInstance().getPrinter().addText(1, Utilitario.removerAcentos(("I.E.: " + lstPassagens.getDadosEstabelecimento().getIEstadual())));
                PosDigital.getInstance().getPrinter().addText(1, QuebraLinha(Utilitario.removerAcentos(lstPassagens.getDadosEstabelecimento().getEndereco() + ", " + lstPassagens.getDadosEstabelecimento().getNumero())));
                PosDigital.getInstance().getPrinter().addText(1, QuebraLinha(Utilitario.removerAcentos(lstPassagens.getDadosEstabelecimento().getBairro() + " " + lstPassagens.getDadosEstabelecimento().getNomeCidade() + "-" + lstPassagens.getDadosEstabelecimento().getUf())));

            }
            // Emission data present means the ticket carries the emitter's data, so that is
            // printed; otherwise the establishment is looked up locally.
            if (dadosEmissao != null) {
                PosDigital.getInstance().getPrinter().setGray(10);
                PosDigital.getInstance().getPrinter().addText(1, QuebraLinha(Utilitario.removerAcentos(lstPassagens.getDadosEstabEmissor().getRazaoSocial())));
                PosDigital.getInstance().getPrinter().setGray(2);
                PosDigital.getInstance().getPrinter().addText(1, Utilitario.removerAcentos(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(lstPassagens.getDadosEstabEmissor().getCnpj())));
                PosDigital.getInstance().getPrinter().addText(1, Utilitario.removerAcentos(("I.E.: " + lstPassagens.getDadosEstabEmissor().getIEstadual())));
                PosDigital.getInstance().getPrinter().addText(1, QuebraLinha(Utilitario.removerAcentos(lstPassagens.getDadosEstabEmissor().getEndereco() + ", " + lstPassagens.getDadosEstabEmissor().getNumero())));
                PosDigital.getInstance().getPrinter().addText(1, QuebraLinha(Utilitario.removerAcentos(lstPassagens.getDadosEstabEmissor().getBairro() + " " + lstPassagens.getDadosEstabEmissor().getNomeCidade() + "-" + lstPassagens.getDadosEstabEmissor().getUf())));
            } else {
                // The stored id wins; the operator's establishment id is only the default used
                // when no value has been saved under that key.
                int idEstabelecimentoLinha = Utilitario.LeInteiro(context, "Estabelecimento",
                    "idEstabelecimentoLinha", PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento());
                DadosEstabelecimento estabelecimento = estabelecimentosDAO.retornaEstabelecimento(idEstabelecimentoLinha);

                // A null lookup result falls back to the company registered for the operator, so a
                // header is always printed.
                if (estabelecimento != null) {
                    PosDigital.getInstance().getPrinter().setGray(10);
                    PosDigital.getInstance().getPrinter().addText(1, QuebraLinha(Utilitario.removerAcentos(estabelecimento.getRazaoSocial())));
                    PosDigital.getInstance().getPrinter().setGray(2);
                    PosDigital.getInstance().getPrinter().addText(1, Utilitario.removerAcentos(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(estabelecimento.getCnpj())));
                    PosDigital.getInstance().getPrinter().addText(1, Utilitario.removerAcentos(("I.E.: " + estabelecimento.getIEstadual())));
                    PosDigital.getInstance().getPrinter().addText(1, Utilitario.removerAcentos(QuebraLinha(estabelecimento.getEndereco() + ", " + estabelecimento.getNumero())));
                    PosDigital.getInstance().getPrinter().addText(1, Utilitario.removerAcentos(QuebraLinha(estabelecimento.getBairro() + " " + estabelecimento.getNomeCidade() + "-" + estabelecimento.getUf())));
                } else {
                    PosDigital.getInstance().getPrinter().setGray(10);
                    PosDigital.getInstance().getPrinter().addText(1, QuebraLinha(Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getRazaoSocial())));
                    PosDigital.getInstance().getPrinter().setGray(2);
                    PosDigital.getInstance().getPrinter().addText(1, Utilitario.removerAcentos(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(PassagemBO.operadorGetInstance().getEmpresaXml().getCnpj())));
                    PosDigital.getInstance().getPrinter().addText(1, Utilitario.removerAcentos(("I.E.: " + PassagemBO.operadorGetInstance().getEmpresaXml().getIEstadual())));
                    PosDigital.getInstance().getPrinter().addText(1, Utilitario.removerAcentos(QuebraLinha(PassagemBO.operadorGetInstance().getEmpresaXml().getEndereco() + ", " + PassagemBO.operadorGetInstance().getEmpresaXml().getNumero())));
                    PosDigital.getInstance().getPrinter().addText(1, Utilitario.removerAcentos(QuebraLinha(PassagemBO.operadorGetInstance().getEmpresaXml().getBairro() + " " + PassagemBO.operadorGetInstance().getEmpresaXml().getNomeCidade() + "-" + PassagemBO.operadorGetInstance().getEmpresaXml().getUf())));
                }
            }

            // Block tickets skip the title and the notices below because they are not BPe
            // documents.
            if (!blocoEletronico) {
                PosDigital.getInstance().getPrinter().setGray(10);
                PosDigital.getInstance().getPrinter().addText(1, "Documento Auxiliar de Bilhete de");
                PosDigital.getInstance().getPrinter().addText(1, "Passagem Eletronico");
                PosDigital.getInstance().getPrinter().setGray(2);

                // No emission data means the ticket was not authorised, so the contingency notice
                // is printed under the title.
                if (dadosEmissao == null) {
                    PosDigital.getInstance().getPrinter().setGray(10);
                    PosDigital.getInstance().getPrinter().addText(1, "EMITIDA EM CONTINGENCIA");
                    PosDigital.getInstance().getPrinter().addText(1, "Pendente de autorizacao");
                    PosDigital.getInstance().getPrinter().setGray(2);
                }

                // An environment value of 2 prints the homologation notice; the authorised and
                // contingency sections further down repeat it.
                if (PassagemBO.parametrosaGetInstance().getAmbienteProducao() == 2) {
                    PosDigital.getInstance().getPrinter().setGray(10);
                    PosDigital.getInstance().getPrinter().addText(1, Utilitario.removerAcentos("EMITIDA EM AMBIENTE DE"));
                    PosDigital.getInstance().getPrinter().addText(1, Utilitario.removerAcentos("HOMOLOGAÇÃO - SEM VALOR FISCAL"));
                    PosDigital.getInstance().getPrinter().setGray(2);
                }
            }

            // Both branches print the same four lines; the highlighted branch only wraps them in
            // gray level 10, so any change to these lines must be made in both.
            if (destacarInformacaoImpressao) {
                PosDigital.getInstance().getPrinter().setGray(10);
                PosDigital.getInstance().getPrinter().addText(0, QuebraLinha(Utilitario.removerAcentos("Origem: " + lstPassagens.getOrigem() + "(" + lstPassagens.getUfOrigem() + ")")));
                PosDigital.getInstance().getPrinter().addText(0, QuebraLinha(Utilitario.removerAcentos("Destino: " + lstPassagens.getDestino() + "(" + lstPassagens.getUfDestino() + ")")));
                PosDigital.getInstance().getPrinter().addText(0, Utilitario.removerAcentos("Data: " + Utilitario.FormataData(lstPassagens.getDataPartida())
                    + " Horário: " + Utilitario.FormataHora(lstPassagens.getHoraPartida())));
                // A seat number of 99 is printed as blank, e.g. "Poltrona:  Plataforma: 3"; any
                // other seat number prints as is.
                PosDigital.getInstance().getPrinter().addText(0, Utilitario.removerAcentos("Poltrona: "
                    + (lstPassagens.getPoltrona() == 99 ? "" : lstPassagens.getPoltrona()) + " Plataforma: " + lstPassagens.getPlataforma()));
                PosDigital.getInstance().getPrinter().setGray(2);
            }
            else {
                PosDigital.getInstance().getPrinter().addText(0, QuebraLinha(Utilitario.removerAcentos("Origem: " + lstPassagens.getOrigem() + "(" + lstPassagens.getUfOrigem() + ")")));
                PosDigital.getInstance().getPrinter().addText(0, QuebraLinha(Utilitario.removerAcentos("Destino: " + lstPassagens.getDestino() + "(" + lstPassagens.getUfDestino() + ")")));
                PosDigital.getInstance().getPrinter().addText(0, Utilitario.removerAcentos("Data: " + Utilitario.FormataData(lstPassagens.getDataPartida())
                    + " Horário: " + Utilitario.FormataHora(lstPassagens.getHoraPartida())));
                PosDigital.getInstance().getPrinter().addText(0, Utilitario.removerAcentos("Poltrona: "
                    + (lstPassagens.getPoltrona() == 99 ? "" : lstPassagens.getPoltrona()) + " Plataforma: " + lstPassagens.getPlataforma()));
            }
            PosDigital.getInstance().getPrinter().addText(0, QuebraLinha(Utilitario.removerAcentos("Linha: " + lstPassagens.getCodigoLinha() + " - " + lstPassagens.getNomeLinha())));
            String descTipoServico = Utilitario.retornaDescTipoServico(lstPassagens.getTipoServico());
            PosDigital.getInstance().getPrinter().addText(1, Utilitario.removerAcentos(descTipoServico));
            // Null amounts count as zero so the total below never unboxes a null value.
            double tarifa = lstPassagens.getValorTarifa() == null ? 0 : lstPassagens.getValorTarifa();
            double pedagio = lstPassagens.getPedagio() == null ? 0 : lstPassagens.getPedagio();
            double taxaEmbarque = lstPassagens.getTaxaEmbarque() == null ? 0 : lstPassagens.getTaxaEmbarque();
            double seguro = lstPassagens.getSeguro() == null ? 0 : lstPassagens.getSeguro();
            // Three charges are grouped as "Outros": excess baggage 10, surcharge 2 and a null
            // other amount give 12.
            double outros = (lstPassagens.getExecessoBagagem() == null ? 0 : lstPassagens.getExecessoBagagem())
                + (lstPassagens.getAcrescimo() == null ? 0 : lstPassagens.getAcrescimo())
                + (lstPassagens.getOutros() == null ? 0 : lstPassagens.getOutros());
            double desconto = lstPassagens.getDesconto() == null ? 0 : lstPassagens.getDesconto();

            // Label padded on the right to 22 characters plus value padded on the left to 10 gives
            // exactly 32 columns, the paper width that QuebraLinha also uses; these lines are not
            // wrapped.
            PosDigital.getInstance().getPrinter().addText(0, Utilitario.removerAcentos(Utilitario.PadRightSpaces("Tarifa", 22) +
                Utilitario.PadLeftSpaces(Utilitario.FormataValor(tarifa, false), 10)));
            PosDigital.getInstance().getPrinter().addText(0, Utilitario.removerAcentos(Utilitario.PadRightSpaces("Pedagio", 22) +
                Utilitario.PadLeftSpaces(Utilitario.FormataValor(pedagio, false), 10)));
            PosDigital.getInstance().getPrinter().addText(0, Utilitario.removerAcentos(Utilitario.PadRightSpaces("Tx. Embarque", 22) +
                Utilitario.PadLeftSpaces(Utilitario.FormataValor(taxaEmbarque, false), 10)));
            PosDigital.getInstance().getPrinter().addText(0,  Utilitario.removerAcentos(Utilitario.PadRightSpaces("Seguro", 22) +
                Utilitario.PadLeftSpaces(Utilitario.FormataValor(seguro, false), 10)));
            PosDigital.getInstance().getPrinter().addText(0, Utilitario.removerAcentos(Utilitario.PadRightSpaces("Outros", 22) +
                Utilitario.PadLeftSpaces(Utilitario.FormataValor(outros, false), 10)));
            // The gross total excludes the discount: tariff 50, toll 2.50, boarding fee 4,
            // insurance 1 and others 0 give 57.50.
            double valorTotal = tarifa + pedagio + taxaEmbarque + seguro + outros;

            PosDigital.getInstance().getPrinter().addText(0, Utilitario.removerAcentos(Utilitario.PadRightSpaces("Valor Total " + context.getString(R.string.prefixo), 22) +
                Utilitario.PadLeftSpaces(Utilitario.FormataValor(valorTotal, false), 10)));

            PosDigital.getInstance().getPrinter().addText(0, Utilitario.removerAcentos(Utilitario.PadRightSpaces("Desconto " + context.getString(R.string.prefixo), 22) +
                Utilitario.PadLeftSpaces(Utilitario.FormataValor(desconto, false), 10)));
            // Amount due is the gross total minus the discount; with a discount of 7.50 the
            // example above prints 50.00.
            PosDigital.getInstance().getPrinter().addText(0, Utilitario.removerAcentos(Utilitario.PadRightSpaces("Valor a Pagar " + context.getString(R.string.prefixo), 22) +
                Utilitario.PadLeftSpaces(Utilitario.FormataValor(valorTotal - desconto, false), 10)));

            PosDigital.getInstance().getPrinter().setGray(10);
            PosDigital.getInstance().getPrinter().addText(1, Utilitario.removerAcentos("FORMA DE PAGAMENTO"));
            PosDigital.getInstance().getPrinter().setGray(2);
            // The first payment method is always printed; a second one only when its value is
            // non-null and above zero.
            PosDigital.getInstance().getPrinter().addText(0, Utilitario.removerAcentos(Utilitario.PadRightSpaces(lstPassagens.getFormaPgto(), 22) +
                Utilitario.PadLeftSpaces(Utilitario.FormataValor(lstPassagens.getValorPgto(), false), 10)));

            if (lstPassagens.getValorPgto2() != null && lstPassagens.getValorPgto2() > 0) {
                PosDigital.getInstance().getPrinter().addText(0, Utilitario.removerAcentos(Utilitario.PadRightSpaces(lstPassagens.getFormaPgto2().toString(), 22) +
                    Utilitario.PadLeftSpaces(Utilitario.FormataValor(lstPassagens.getValorPgto2(), false), 10)));
            }


            // The consultation address comes from CaminhoBPe using the UF of the ticket's
            // establishment and the current environment; it is skipped for block tickets.
            if (!blocoEletronico) {
                PosDigital.getInstance().getPrinter().setGray(10);
                PosDigital.getInstance().getPrinter().addText(0, Utilitario.removerAcentos("Consulte pela Chave de Acesso em"));
                PosDigital.getInstance().getPrinter().setGray(2);
                PosDigital.getInstance().getPrinter().addText(0, QuebraLinha(Utilitario.removerAcentos(Utilitario.CaminhoBPe(lstPassagens.getDadosEstabelecimento().getUf(),
                    TipoCaminhoBPe.Consulta, PassagemBO.parametrosaGetInstance().getAmbienteProducao()))));
                // The authorised key from the emission data is printed when present, otherwise the
                // key the ticket was created with.
                if (dadosEmissao != null) {
                    PosDigital.getInstance().getPrinter().setGray(10);
                    PosDigital.getInstance().getPrinter().addText(0, QuebraLinha(dadosEmissao.getChave()));
                    PosDigital.getInstance().getPrinter().setGray(2);
                } else {
                    PosDigital.getInstance().getPrinter().setGray(10);
                    PosDigital.getInstance().getPrinter().addText(0, QuebraLinha(lstPassagens.getChaveBPe()));
                    PosDigital.getInstance().getPrinter().setGray(2);
                }
            }
            // A non-null, non-empty name counts as an identified passenger; otherwise a single
            // "not identified" line is printed and document and CPF are skipped.
            if (lstPassagens.getNomeCliente() != null && !lstPassagens.getNomeCliente().equals("")) {
                PosDigital.getInstance().getPrinter().setGray(10);
                PosDigital.getInstance().getPrinter().addText(0, QuebraLinha(Utilitario.removerAcentos("PASSAGEIRO - NOME: " + lstPassagens.getNomeCliente())));
                PosDigital.getInstance().getPrinter().setGray(2);
                // "RG" is the default, used for type 1 and for any code not listed below.
                String documento = "RG";
                switch (lstPassagens.getTipoDocumento()) {
                    case 2:
                        documento = "Título de Eleitor";
                        break;
                    case 3:
                        documento = "Passaporte";
                        break;
                    case 4:
                        documento = "CNH";
                        break;
                    case 5:
                        documento = "Outros";
                        break;
                }
                PosDigital.getInstance().getPrinter().setGray(10);
                PosDigital.getInstance().getPrinter().addText(0, Utilitario.removerAcentos("PASSAGEIRO - " + documento + ": " + lstPassagens.getDocCliente()));
                PosDigital.getInstance().getPrinter().setGray(2);

                // The CPF line is added only when a CPF is present, formatted by FormataCPF.
                if (lstPassagens.getCpfCliente() != null && !lstPassagens.getCpfCliente().equals("")) {
                    PosDigital.getInstance().getPrinter().setGray(10);
                    PosDigital.getInstance().getPrinter().addText(0, Utilitario.removerAcentos("PASSAGEIRO - " + context.getString(R.string.cpf) + ": " + Utilitario.FormataCPF(lstPassagens.getCpfCliente())));
                    PosDigital.getInstance().getPrinter().setGray(2);
                }
            } else {
                PosDigital.getInstance().getPrinter().setGray(10);
                PosDigital.getInstance().getPrinter().addText(1, "PASSAGEIRO NAO IDENTIFICADO");
                PosDigital.getInstance().getPrinter().setGray(2);
            }
            // Starting value: null type gives an empty text, types 14 and 8 give "Outros", any
            // other code an empty text that the switch may replace. Codes 14 and 8 have no case
            // below, so they keep "Outros".
            String tipoPassageiro = lstPassagens.getTipoPassageiro() == null ? "" : lstPassagens.getTipoPassageiro() == 14 ||
                lstPassagens.getTipoPassageiro() == 8 ?
                "Outros" : "";
            // A null type becomes -1, which matches no case. Example: type 20 gives "Estudante";
            // type 0 with a discount of 5 gives "Tarifa Promocional", and type 0 without a
            // discount leaves the text empty.
            switch (lstPassagens.getTipoPassageiro() == null ? -1 : lstPassagens.getTipoPassageiro()) {
                case 1:
                    tipoPassageiro = "Idoso";
                    break;
                case 2:
                    tipoPassageiro = "Deficiente";
                    break;
                case 22:
                    tipoPassageiro = "Militar Forcas Armadas";
                    break;
                case 10:
                case 11:
                    tipoPassageiro = "Jovem";
                    break;
                case 9:
                case 20:
                case 12:
                    tipoPassageiro = "Estudante";
                    break;
                case 21:
                    tipoPassageiro = "VT";
                    break;
                case 4:
                case 5:
                case 15:
                    tipoPassageiro = "Profissional em Deslocamento";
                    break;
                case 16:
                    tipoPassageiro = "Profissional da Empresa";
                    break;
                case 17:
                    tipoPassageiro = "Acordo Coletivo";
                    break;
                case 13:
                    tipoPassageiro = "Animal Domestico";
                    break;
                case 19:
                    tipoPassageiro = "Aposentado Pensionista";
                    break;
                case 3:
                    tipoPassageiro = "Criança";
                    break;
                case 23:
                    tipoPassageiro = "Oficial de Justiça";
                    break;
                case 0:
                    tipoPassageiro = desconto > 0 ? "Tarifa Promocional" : "";
                    break;
            }
            // An empty text means no discount-type line at all.
            if (!tipoPassageiro.equals(""))
                PosDigital.getInstance().getPrinter().addText(1, Utilitario.removerAcentos("TIPO DE DESCONTO: " + tipoPassageiro));

            PosDigital.getInstance().getPrinter().setGray(10);
            // The number is left-padded to nine digits, so 1234 prints as 000001234; the label
            // depends on whether this is a block ticket.
            PosDigital.getInstance().getPrinter().addText(0, Utilitario.removerAcentos((blocoEletronico ? "Bilhete: " : "BPe nº ") +
                Utilitario.PadLeftZeros(lstPassagens.getNumPassagem().toString(), 9) + " Serie: " + lstPassagens.getSerieBloco()));
            PosDigital.getInstance().getPrinter().setGray(2);
            // Authorised ticket: protocol and authorisation date come from the emission data,
            // while the "Data Emissao" shown is the device's current time at printing.
            if (dadosEmissao != null) {
                PosDigital.getInstance().getPrinter().addText(0, QuebraLinha(Utilitario.removerAcentos("Protocolo de Autorização: " + dadosEmissao.getProtocolo())));
                PosDigital.getInstance().getPrinter().addText(0, Utilitario.removerAcentos("Data de Autorização: " + dadosEmissao.getDataAutorizacao()));
                PosDigital.getInstance().getPrinter().addText(0, "Data Emissao: " + Utilitario.FormataDataHora(Utilitario.DataHoraAtual()));

                if (PassagemBO.parametrosaGetInstance().getAmbienteProducao() == 2) {
                    PosDigital.getInstance().getPrinter().setGray(10);
                    PosDigital.getInstance().getPrinter().addText(1, Utilitario.removerAcentos("EMITIDA EM AMBIENTE DE"));
                    PosDigital.getInstance().getPrinter().addText(1, Utilitario.removerAcentos("HOMOLOGAÇÃO - SEM VALOR FISCAL"));
                    PosDigital.getInstance().getPrinter().setGray(2);
                }
                // The QR content is taken as is from the emission data and rendered as a 378 by
                // 378 bitmap.
                Bitmap bitmap = QRCodeUtil.encodeAsBitmap(dadosEmissao.getQrCode(), 378, 378);
                PosDigital.getInstance().getPrinter().addImageBitmap(1, bitmap);
                // The "qrCodeMonitriip" setting adds a second QR: the authorised key followed by
                // the text built by geraChaveMonitriip from ticket fields, with 0 passed as its
                // eighth argument.
                if (Utilitario.LeBoolean(context, "parametros", "qrCodeMonitriip", false)) {
                    PosDigital.getInstance().getPrinter().addText(0, " ");
                    PosDigital.getInstance().getPrinter().setGray(10);
                    PosDigital.getInstance().getPrinter().addText(1, "LOG MONITRIIP");
                    PosDigital.getInstance().getPrinter().setGray(2);
                    String textoMonitriip = Utilitario.geraChaveMonitriip(lstPassagens.getNumPassagem(),
                        lstPassagens.getCodigoLinha(), lstPassagens.getDataPartida(), lstPassagens.getHoraPartida(),
                        lstPassagens.getCodigoDesconto(), lstPassagens.getValorTarifa(), lstPassagens.getPercDesconto(),
                        0, lstPassagens.getCodigoOrigem(), lstPassagens.getCodigoDestino());

                    bitmap = QRCodeUtil.encodeAsBitmap(dadosEmissao.getChave() + textoMonitriip, 378, 378);
                    PosDigital.getInstance().getPrinter().addImageBitmap(1, bitmap);
                }
            } else {
                // Contingency branch. The homologation notice is printed only for BPe tickets,
                // while the contingency notice below is printed for block tickets as well.
                PosDigital.getInstance().getPrinter().addText(0, "Data Emissao: " + Utilitario.FormataDataHora(Utilitario.DataHoraAtual()));
                if (!blocoEletronico) {
                    if (PassagemBO.parametrosaGetInstance().getAmbienteProducao() == 2) {
                        PosDigital.getInstance().getPrinter().setGray(10);
                        PosDigital.getInstance().getPrinter().addText(1, Utilitario.removerAcentos("EMITIDA EM AMBIENTE DE"));
                        PosDigital.getInstance().getPrinter().addText(1, Utilitario.removerAcentos("HOMOLOGAÇÃO - SEM VALOR FISCAL"));
                        PosDigital.getInstance().getPrinter().setGray(2);
                    }
                }
                PosDigital.getInstance().getPrinter().setGray(10);
                PosDigital.getInstance().getPrinter().addText(1, "EMITIDA EM CONTINGENCIA");
                PosDigital.getInstance().getPrinter().addText(1, "Pendente de autorizacao");
                PosDigital.getInstance().getPrinter().setGray(2);
                // The + operators bind tighter than ?:, so the whole address concatenation is the
                // false branch: block tickets encode only the block key, BPe tickets encode the QR
                // address followed by "chBPe=" with the key and "&tpAmb=" with the environment
                // value.
                Bitmap bitmap = QRCodeUtil.encodeAsBitmap(blocoEletronico ? lstPassagens.getChaveBloco() : Utilitario.CaminhoBPe(lstPassagens.getDadosEstabelecimento().getUf(),
                    TipoCaminhoBPe.QrCode, PassagemBO.parametrosaGetInstance().getAmbienteProducao()) + "chBPe="
                    + lstPassagens.getChaveBPe() + "&tpAmb=" + PassagemBO.parametrosaGetInstance().getAmbienteProducao(), 378, 378);

    // Chamada do metoden addImageBitmap para fazer a impressão do QRCode gerado
                PosDigital.getInstance().getPrinter().addImageBitmap(1, bitmap);

                if (Utilitario.LeBoolean(context, "parametros", "qrCodeMonitriip", false)) {
                    PosDigital.getInstance().getPrinter().addText(0, " ");
                    PosDigital.getInstance().getPrinter().setGray(10);
                    PosDigital.getInstance().getPrinter().addText(1, "LOG MONITRIIP");
                    PosDigital.getInstance().getPrinter().setGray(2);
                    String textoMonitriip = Utilitario.geraChaveMonitriip(lstPassagens.getNumPassagem(),
                        lstPassagens.getCodigoLinha(), lstPassagens.getDataPartida(), lstPassagens.getHoraPartida(),
                        lstPassagens.getCodigoDesconto(), lstPassagens.getValorTarifa(), lstPassagens.getPercDesconto(),
                        0, lstPassagens.getCodigoOrigem(), lstPassagens.getCodigoDestino());

                    // Without emission data the second QR starts with the ticket's own key instead
                    // of an authorised one.
                    bitmap = QRCodeUtil.encodeAsBitmap(lstPassagens.getChaveBPe() + textoMonitriip, 378, 378);
                    PosDigital.getInstance().getPrinter().addImageBitmap(1, bitmap);
                }
                // The offline-issue notice applies only to BPe tickets.
                if (!blocoEletronico) {
                    PosDigital.getInstance().getPrinter().setGray(10);
                    PosDigital.getInstance().getPrinter().addText(1, Utilitario.removerAcentos("Passsagem emitida sem acesso a"));
                    PosDigital.getInstance().getPrinter().addText(1, Utilitario.removerAcentos("internet"));
                    PosDigital.getInstance().getPrinter().setGray(2);
                }
            }

            // The approximate-tax message is printed only when the tax object and its message
            // exist and the total tax is above zero.
            if (lstPassagens.getImpostosAproximados() != null && lstPassagens.getImpostosAproximados().getMsgInpostoAprox() != null &&
                lstPassagens.getImpostosAproximados().getImpostoTotal() > 0)
                PosDigital.getInstance().getPrinter().addText(1, QuebraLinha(lstPassagens.getImpostosAproximados().getMsgInpostoAprox() + " Fonte: " + lstPassagens.getImpostosAproximados().getFonte()));

            // Codes 1 and 2, mapped to "Idoso" and "Deficiente" above, also get the notice about
            // arriving 30 minutes early.
            if (lstPassagens.getTipoPassageiro() != null && (lstPassagens.getTipoPassageiro() == 1 || lstPassagens.getTipoPassageiro() == 2)) {
                PosDigital.getInstance().getPrinter().setGray(10);
                PosDigital.getInstance().getPrinter().addText(1, QuebraLinha(Utilitario.removerAcentos("O beneficiário de gratuidade deve comparecer ao ponto de embarque até 30(trinta) minutos antes da hora marcada para o início da viagem")));
                PosDigital.getInstance().getPrinter().setGray(2);
            }

            // Each of the three free-text messages and the SAC text is printed only when non-null
            // and non-empty, each wrapped to 32 columns.
            if (lstPassagens.getMensagem1() != null && !lstPassagens.getMensagem1().isEmpty()) {
                PosDigital.getInstance().getPrinter().addText(1, QuebraLinha(Utilitario.removerAcentos(lstPassagens.getMensagem1())));
            }

            if (lstPassagens.getMensagem2() != null && !lstPassagens.getMensagem2().isEmpty()) {
                PosDigital.getInstance().getPrinter().addText(1, QuebraLinha(Utilitario.removerAcentos(lstPassagens.getMensagem2())));
            }

            if (lstPassagens.getMensagem3() != null && !lstPassagens.getMensagem3().isEmpty()) {
                PosDigital.getInstance().getPrinter().addText(1, QuebraLinha(Utilitario.removerAcentos(lstPassagens.getMensagem3())));
            }

            if (lstPassagens.getSac() != null && !lstPassagens.getSac().isEmpty()) {
                PosDigital.getInstance().getPrinter().addText(1, QuebraLinha(Utilitario.removerAcentos(lstPassagens.getSac())));
            }

            // The agent name comes from the operator singleton at print time, not from the ticket.
            PosDigital.getInstance().getPrinter().setGray(10);
            PosDigital.getInstance().getPrinter().addText(1, "Agente: " + PassagemBO.operadorGetInstance().getNome());
            PosDigital.getInstance().getPrinter().setGray(2);
            if (reimpressao) {
                PosDigital.getInstance().getPrinter().addText(0, " ");
                PosDigital.getInstance().getPrinter().setGray(10);
                PosDigital.getInstance().getPrinter().addText(1, "Passagem reimpressa");
                PosDigital.getInstance().getPrinter().setGray(2);
            }

            // Five blank lines end the ticket after the last printed content.
            PosDigital.getInstance().getPrinter().addText(0, " ");
            PosDigital.getInstance().getPrinter().addText(0, " ");
            PosDigital.getInstance().getPrinter().addText(0, " ");
            PosDigital.getInstance().getPrinter().addText(0, " ");
            PosDigital.getInstance().getPrinter().addText(0, " ");

            // print sends the queued layout; onSuccess reports true and onError reports false,
            // ignoring the error code, and the message is always empty.
            PosDigital.getInstance().getPrinter().print(new IPrinterCallback.Stub() {
                @Override
                public void onSuccess() throws RemoteException {
                    callback.onResponse(true, "");
                }

                @Override
                public void onError(int i) throws RemoteException {
                    callback.onResponse(false, "");
                }
            });
        } catch (Exception ex) {
            // Any exception while building the layout, or thrown by print itself, reports false
            // and only logs the stack trace.
            callback.onResponse(false, "");
            ex.printStackTrace();
        }
    }

    /**
     * Non-fiscal boarding coupon for the same ticket: company headers without gray changes, sale
     * and route data, tariff lines in "Label: value" form with ICMS, payment, passenger with
     * boarding status, number, optional messages and the same QR choice as the ticket. The
     * callback receives only a boolean.
     */
    @Override
    public void ImprimirCupomEmbarque(ImprimirCupomEmbarqueCallback callback) {
        // Read before the try, as in Imprimir, so a missing ticket entry throws to the caller
        // instead of reporting false.
        ListaPassagem lstPassagens = passagem.getListaPassagem().get(0);
        try {
            PosDigital.getInstance().getPrinter().init();
            PosDigital.getInstance().getPrinter().defineFontFormat(1);
            PosDigital.getInstance().getPrinter().setGray(10);
            PosDigital.getInstance().getPrinter().addText(1, "CUPOM EMBARQUE");
            PosDigital.getInstance().getPrinter().addText(1, "CUPOM NAO FISCAL");
            PosDigital.getInstance().getPrinter().setGray(2);

            // Same estabEmissor rule as the ticket, printed without changing the gray level.
            if (Utilitario.LeBoolean(context, "parametros", "estabEmissor", false)) {
                PosDigital.getInstance().getPrinter().addText(1, QuebraLinha(Utilitario.removerAcentos(lstPassagens.getDadosEstabelecimento().getRazaoSocial())));
                PosDigital.getInstance().getPrinter().addText(1, Utilitario.removerAcentos(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(lstPassagens.getDadosEstabelecimento().getCnpj())));
                PosDigital.getInstance().getPrinter().addText(1, Utilitario.removerAcentos(("I.E.: " + lstPassagens.getDadosEstabelecimento().getIEstadual())));
                PosDigital.getInstance().getPrinter().addText(1, QuebraLinha(Utilitario.removerAcentos(lstPassagens.getDadosEstabelecimento().getEndereco() + ", " + lstPassagens.getDadosEstabelecimento().getNumero())));
                PosDigital.getInstance().getPrinter().addText(1, QuebraLinha(Utilitario.removerAcentos(lstPassagens.getDadosEstabelecimento().getBairro() + " " + lstPassagens.getDadosEstabelecimento().getNomeCidade() + "-" + lstPassagens.getDadosEstabelecimento().getUf())));
            }
            PosDigital.getInstance().getPrinter().addText(0, "_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _");

            // Same choice as the ticket: emitter data when authorised, else the stored
            // establishment, else the operator's company.
            if (dadosEmissao != null) {
                PosDigital.getInstance().getPrinter().addText(1, QuebraLinha(Utilitario.removerAcentos(lstPassagens.getDadosEstabEmissor().getRazaoSocial())));
                PosDigital.getInstance().getPrinter().addText(1, Utilitario.removerAcentos(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(lstPassagens.getDadosEstabEmissor().getCnpj())));
                PosDigital.getInstance().getPrinter().addText(1, Utilitario.removerAcentos(("I.E.: " + lstPassagens.getDadosEstabEmissor().getIEstadual())));
                PosDigital.getInstance().getPrinter().addText(1, QuebraLinha(Utilitario.removerAcentos(lstPassagens.getDadosEstabEmissor().getEndereco() + ", " + lstPassagens.getDadosEstabEmissor().getNumero())));
                PosDigital.getInstance().getPrinter().addText(1, QuebraLinha(Utilitario.removerAcentos(lstPassagens.getDadosEstabEmissor().getBairro() + " " + lstPassagens.getDadosEstabEmissor().getNomeCidade() + "-" + lstPassagens.getDadosEstabEmissor().getUf())));
            } else {
                int idEstabelecimentoLinha = Utilitario.LeInteiro(context, "Estabelecimento",
                    "idEstabelecimentoLinha", PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento());
                DadosEstabelecimento estabelecimento = estabelecimentosDAO.retornaEstabelecimento(idEstabelecimentoLinha);
                if (estabelecimento != null) {
                    PosDigital.getInstance().getPrinter().addText(1, QuebraLinha(Utilitario.removerAcentos(estabelecimento.getRazaoSocial())));
                    PosDigital.getInstance().getPrinter().addText(1, Utilitario.removerAcentos(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(estabelecimento.getCnpj())));
                    PosDigital.getInstance().getPrinter().addText(1, Utilitario.removerAcentos(("I.E.: " + estabelecimento.getIEstadual())));
                    PosDigital.getInstance().getPrinter().addText(1, Utilitario.removerAcentos(QuebraLinha(estabelecimento.getEndereco() + ", " + estabelecimento.getNumero())));
                    PosDigital.getInstance().getPrinter().addText(1, Utilitario.removerAcentos(QuebraLinha(estabelecimento.getBairro() + " " + estabelecimento.getNomeCidade() + "-" + estabelecimento.getUf())));

                } else {
                    PosDigital.getInstance().getPrinter().addText(1, QuebraLinha(Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getRazaoSocial())));
                    PosDigital.getInstance().getPrinter().addText(1, Utilitario.removerAcentos(context.getString(R.string.cnpj) + ": " + Utilitario.FormataCNPJ(PassagemBO.operadorGetInstance().getEmpresaXml().getCnpj())));
                    PosDigital.getInstance().getPrinter().addText(1, Utilitario.removerAcentos(("I.E.: " + PassagemBO.operadorGetInstance().getEmpresaXml().getIEstadual())));
                    PosDigital.getInstance().getPrinter().addText(1, Utilitario.removerAcentos(QuebraLinha(PassagemBO.operadorGetInstance().getEmpresaXml().getEndereco() + ", " + PassagemBO.operadorGetInstance().getEmpresaXml().getNumero())));
                    PosDigital.getInstance().getPrinter().addText(1, Utilitario.removerAcentos(QuebraLinha(PassagemBO.operadorGetInstance().getEmpresaXml().getBairro() + " " + PassagemBO.operadorGetInstance().getEmpresaXml().getNomeCidade() + "-" + PassagemBO.operadorGetInstance().getEmpresaXml().getUf())));
                }
            }

            PosDigital.getInstance().getPrinter().addText(0, "_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _");

            // The sale date is printed as stored, and the line number from getIdLinha is shown as
            // "Prefixo".
            PosDigital.getInstance().getPrinter().addText(1, QuebraLinha("Data Venda: " + lstPassagens.getDataVenda()));
            PosDigital.getInstance().getPrinter().addText(1, QuebraLinha("Prefixo: " + lstPassagens.getIdLinha()));
            PosDigital.getInstance().getPrinter().addText(1, QuebraLinha("Linha: " + lstPassagens.getNomeLinha()));
            // Both branches print the same origin and destination lines, which include the
            // locality codes; only the gray level differs.
            if(destacarInformacaoImpressao){
                PosDigital.getInstance().getPrinter().setGray(10);
                PosDigital.getInstance().getPrinter().addText(1, QuebraLinha("Origem: " + lstPassagens.getCodigoOrigem() + "-" + lstPassagens.getOrigem() + " UF: " +
                    lstPassagens.getUfOrigem()));
                PosDigital.getInstance().getPrinter().addText(1, QuebraLinha("Destino: " + lstPassagens.getCodigoDestino() + "-" + lstPassagens.getDestino() + " UF: " +
                    lstPassagens.getUfDestino()));
                PosDigital.getInstance().getPrinter().setGray(2);
            }
            else{
                PosDigital.getInstance().getPrinter().addText(1, QuebraLinha("Origem: " + lstPassagens.getCodigoOrigem() + "-" + lstPassagens.getOrigem() + " UF: " +
                    lstPassagens.getUfOrigem()));
                PosDigital.getInstance().getPrinter().addText(1, QuebraLinha("Destino: " + lstPassagens.getCodigoDestino() + "-" + lstPassagens.getDestino() + " UF: " +
                    lstPassagens.getUfDestino()));
            }

            // Travel date, time and seat are always printed at gray level 10; seat 99 prints blank
            // here as on the ticket.
            PosDigital.getInstance().getPrinter().setGray(10);
            PosDigital.getInstance().getPrinter().addText(1, QuebraLinha("Data Viagem: " + Utilitario.FormataData(lstPassagens.getDataPartida())
                + " Horário: " + Utilitario.FormataHora(lstPassagens.getHoraPartida())));
            PosDigital.getInstance().getPrinter().addText(1, QuebraLinha("Poltrona: " + (lstPassagens.getPoltrona() == 99 ? "" : lstPassagens.getPoltrona())));
            PosDigital.getInstance().getPrinter().setGray(2);

            String descTipoServico = Utilitario.retornaDescTipoServico(lstPassagens.getTipoServico());

            PosDigital.getInstance().getPrinter().setGray(10);
            PosDigital.getInstance().getPrinter().addText(1, QuebraLinha(descTipoServico));
            PosDigital.getInstance().getPrinter().setGray(2);

            // The discount is needed before the switch below because code 0 depends on it.
            double desconto = lstPassagens.getDesconto() == null ? 0 : lstPassagens.getDesconto();

            // Same code mapping as in Imprimir, including the special start value for codes 14 and
            // 8; both copies must be kept in step.
            String tipoPassageiro = lstPassagens.getTipoPassageiro() == null ? "" : lstPassagens.getTipoPassageiro() == 14 ||
                lstPassagens.getTipoPassageiro() == 8 ?
                "Outros" : "";

            switch (lstPassagens.getTipoPassageiro() == null ? -1 : lstPassagens.getTipoPassageiro()) {
                case 1:
                    tipoPassageiro = "Idoso";
                    break;
                case 2:
                    tipoPassageiro = "Deficiente";
                    break;
                case 22:
                    tipoPassageiro = "Militar Forcas Armadas";
                    break;
                case 10:
                case 11:
                    tipoPassageiro = "Jovem";
                    break;
                case 9:
                case 20:
                case 12:
                    tipoPassageiro = "Estudante";
                    break;
                case 21:
                    tipoPassageiro = "VT";
                    break;
                case 4:
                case 5:
                case 15:
                    tipoPassageiro = "Profissional em Deslocamento";
                    break;
                case 16:
                    tipoPassageiro = "Profissional da Empresa";
                    break;
                case 17:
                    tipoPassageiro = "Acordo Coletivo";
                    break;
                case 13:
                    tipoPassageiro = "Animal Domestico";
                    break;
                case 19:
                    tipoPassageiro = "Aposentado Pensionista";
                    break;
                case 3:
                    tipoPassageiro = "Criança";
                    break;
                case 23:
                    tipoPassageiro = "Oficial de Justiça";
                    break;
                case 0:
                    tipoPassageiro = desconto > 0 ? "Tarifa Promocional" : "";
                    break;
            }
            // Trip type 1 prints "Extra", null or any other value prints "Normal"; an empty
            // passenger type leaves the line ending in "Tipo Pas.: ".
            if (lstPassagens.getTipoViagem() != null && lstPassagens.getTipoViagem() == 1) {
                PosDigital.getInstance().getPrinter().addText(1, QuebraLinha("Tipo Viagem: Extra" + " Tipo Pas.: " + tipoPassageiro));
            } else {
                PosDigital.getInstance().getPrinter().addText(1, QuebraLinha("Tipo Viagem: Normal" + " Tipo Pas.: " + tipoPassageiro));
            }
            // Unlike the ticket, the number is printed without zero padding here.
            PosDigital.getInstance().getPrinter().addText(1, QuebraLinha("Serie: " + lstPassagens.getSerieBloco() + " Bilhete: " + lstPassagens.getNumPassagem()));
            // A null discount reason prints as an empty text after the label.
            PosDigital.getInstance().getPrinter().addText(1, QuebraLinha("Motivo Desc.: " + (lstPassagens.getMotivoDesconto() == null ? "" : lstPassagens.getMotivoDesconto())));
            PosDigital.getInstance().getPrinter().addText(0, "_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _");
            double tarifa = lstPassagens.getValorTarifa() == null ? 0 : lstPassagens.getValorTarifa();
            double pedagio = lstPassagens.getPedagio() == null ? 0 : lstPassagens.getPedagio();
            double taxaEmbarque = lstPassagens.getTaxaEmbarque() == null ? 0 : lstPassagens.getTaxaEmbarque();
            double seguro = lstPassagens.getSeguro() == null ? 0 : lstPassagens.getSeguro();
            double outros = (lstPassagens.getExecessoBagagem() == null ? 0 : lstPassagens.getExecessoBagagem())
                + (lstPassagens.getAcrescimo() == null ? 0 : lstPassagens.getAcrescimo())
                + (lstPassagens.getOutros() == null ? 0 : lstPassagens.getOutros());
            // A null ICMS value prints as the currency prefix followed by "0.00"; otherwise the
            // formatted value is followed by the rate in parentheses.
            String trIcms = lstPassagens.getValorIcms() == null ? context.getString(R.string.prefixo) + "0.00"
                : Utilitario.FormataValor(lstPassagens.getValorIcms()) + " (" + lstPassagens.getAliquotaIcms() + ")";
            // Insurance has no line of its own on the coupon but is still part of the total below.
            PosDigital.getInstance().getPrinter().addText(1, QuebraLinha("Tarifa: " + Utilitario.FormataValor(tarifa)));
            PosDigital.getInstance().getPrinter().addText(1, QuebraLinha("Desconto: " + Utilitario.FormataValor(desconto)));
            PosDigital.getInstance().getPrinter().addText(1, QuebraLinha("ICMS: " + trIcms));
            PosDigital.getInstance().getPrinter().addText(1, QuebraLinha("Pedagio: " + Utilitario.FormataValor(pedagio)));
            PosDigital.getInstance().getPrinter().addText(1, QuebraLinha("Taxa Embarq.: " + Utilitario.FormataValor(taxaEmbarque)));
            PosDigital.getInstance().getPrinter().addText(1, QuebraLinha("Outros: " + Utilitario.FormataValor(outros)));
            // Here the total is already net of the discount: 50 + 2.50 + 4 + 1 + 0 - 7.50 prints
            // 50.00.
            double valorTotal = tarifa + pedagio + taxaEmbarque + seguro + outros;
            valorTotal -= desconto;
            PosDigital.getInstance().getPrinter().addText(1, QuebraLinha("Valor Total: " +  Utilitario.FormataValor(valorTotal)));
            PosDigital.getInstance().getPrinter().addText(0, "_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _");
            PosDigital.getInstance().getPrinter().setGray(10);
            PosDigital.getInstance().getPrinter().addText(1, QuebraLinha("Forma de Pagamento"));
            PosDigital.getInstance().getPrinter().setGray(2);
            // As on the ticket, the second payment line appears only for a value above zero.
            PosDigital.getInstance().getPrinter().addText(1, QuebraLinha(lstPassagens.getFormaPgto() + ": " + Utilitario.FormataValor(lstPassagens.getValorPgto(), false)));
            if (lstPassagens.getValorPgto2() != null && lstPassagens.getValorPgto2() > 0) {
                PosDigital.getInstance().getPrinter().addText(1, QuebraLinha(lstPassagens.getFormaPgto2().toString() + ": " + Utilitario.FormataValor(lstPassagens.getValorPgto2(), false)));
            }
            PosDigital.getInstance().getPrinter().addText(0, "_ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _ _");

            // The boarding status depends only on the "naoEmbarque" setting, not on the ticket,
            // and the CPF below is printed without formatting.
            if (lstPassagens.getNomeCliente() != null && !lstPassagens.getNomeCliente().equals("")) {
                PosDigital.getInstance().getPrinter().addText(1, QuebraLinha("Passageiro: " + lstPassagens.getNomeCliente() + " - " +
                    (Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "naoEmbarque", false) ? "NAO EMBARQUE" : "EMBARCADO")));
                PosDigital.getInstance().getPrinter().addText(1, QuebraLinha("Documento: " + lstPassagens.getDocCliente()));
                if (lstPassagens.getCpfCliente() != null && !lstPassagens.getCpfCliente().equals("")) {
                    PosDigital.getInstance().getPrinter().addText(1, QuebraLinha((context.getString(R.string.cpf)) + ": " + lstPassagens.getCpfCliente()));
                }
            } else {
                PosDigital.getInstance().getPrinter().addText(1, QuebraLinha("Passageiro nao identificado"));
            }
            PosDigital.getInstance().getPrinter().addText(1, QuebraLinha("Agente: " + PassagemBO.operadorGetInstance().getNome()));

            // Unlike the ticket, the tax message is printed whenever it exists; a positive total
            // only adds a blank line before it, so a total of 0 still prints the message.
            if (lstPassagens.getImpostosAproximados() != null && lstPassagens.getImpostosAproximados().getMsgInpostoAprox() != null) {
                if (lstPassagens.getImpostosAproximados().getImpostoTotal() > 0)
                    PosDigital.getInstance().getPrinter().addText(0, " ");
                PosDigital.getInstance().getPrinter().addText(1, QuebraLinha(lstPassagens.getImpostosAproximados().getMsgInpostoAprox() + " Fonte: " + lstPassagens.getImpostosAproximados().getFonte()));
            }

            PosDigital.getInstance().getPrinter().addText(0, " ");
            // Label switches between "Bilhete:" and "BPe N:" on blocoEletronico; the line ends
            // with the current date and time on the next line.
            PosDigital.getInstance().getPrinter().addText(1, QuebraLinha((blocoEletronico ? "Bilhete: " : "BPe N: ") + lstPassagens.getNumPassagem() +
                " Série: " + lstPassagens.getSerieBloco()));
            PosDigital.getInstance().getPrinter().addText(1, QuebraLinha(Utilitario.FormataDataHora(Utilitario.DataHoraAtual())));
            PosDigital.getInstance().getPrinter().addText(0, " ");

            if (lstPassagens.getTipoPassageiro() != null && (lstPassagens.getTipoPassageiro() == 1 || lstPassagens.getTipoPassageiro() == 2)) {
                PosDigital.getInstance().getPrinter().setGray(10);
                PosDigital.getInstance().getPrinter().addText(1, QuebraLinha(Utilitario.removerAcentos("O beneficiário de gratuidade deve comparecer ao ponto de embarque até 30(trinta) minutos antes da hora marcada para o início da viagem")));
                PosDigital.getInstance().getPrinter().setGray(2);
            }

            if (lstPassagens.getMensagem1() != null && !lstPassagens.getMensagem1().isEmpty()) {
                PosDigital.getInstance().getPrinter().addText(1, QuebraLinha(Utilitario.removerAcentos(lstPassagens.getMensagem1())));
            }

            if (lstPassagens.getMensagem2() != null && !lstPassagens.getMensagem2().isEmpty()) {
                PosDigital.getInstance().getPrinter().addText(1, QuebraLinha(Utilitario.removerAcentos(lstPassagens.getMensagem2())));
            }

            if (lstPassagens.getMensagem3() != null && !lstPassagens.getMensagem3().isEmpty()) {
                PosDigital.getInstance().getPrinter().addText(1, QuebraLinha(Utilitario.removerAcentos(lstPassagens.getMensagem3())));
            }

            PosDigital.getInstance().getPrinter().addText(0, " ");
            // QR selection matches the ticket: emission data when authorised, otherwise the block
            // key or the address built from the ticket's key, plus the optional second QR.
            if (dadosEmissao != null) {
                Bitmap bitmap = QRCodeUtil.encodeAsBitmap(dadosEmissao.getQrCode(), 378, 378);
                PosDigital.getInstance().getPrinter().addImageBitmap(1, bitmap);
                if (Utilitario.LeBoolean(context, "parametros", "qrCodeMonitriip", false)) {
                    PosDigital.getInstance().getPrinter().addText(0, " ");
                    PosDigital.getInstance().getPrinter().setGray(10);
                    PosDigital.getInstance().getPrinter().addText(1, "LOG MONITRIIP");
                    PosDigital.getInstance().getPrinter().setGray(2);
                    String textoMonitriip = Utilitario.geraChaveMonitriip(lstPassagens.getNumPassagem(),
                        lstPassagens.getCodigoLinha(), lstPassagens.getDataPartida(), lstPassagens.getHoraPartida(),
                        lstPassagens.getCodigoDesconto(), lstPassagens.getValorTarifa(), lstPassagens.getPercDesconto(),
                        0, lstPassagens.getCodigoOrigem(), lstPassagens.getCodigoDestino());

                    bitmap = QRCodeUtil.encodeAsBitmap(dadosEmissao.getChave() + textoMonitriip, 378, 378);
                    PosDigital.getInstance().getPrinter().addImageBitmap(1, bitmap);
                }
            } else {
                Bitmap bitmap = QRCodeUtil.encodeAsBitmap(blocoEletronico ? lstPassagens.getChaveBloco() : Utilitario.CaminhoBPe(lstPassagens.getDadosEstabelecimento().getUf(),
                    TipoCaminhoBPe.QrCode, PassagemBO.parametrosaGetInstance().getAmbienteProducao()) + "chBPe="
                    + lstPassagens.getChaveBPe() + "&tpAmb=" + PassagemBO.parametrosaGetInstance().getAmbienteProducao(), 378, 378);
                PosDigital.getInstance().getPrinter().addImageBitmap(1, bitmap);
                if (Utilitario.LeBoolean(context, "parametros", "qrCodeMonitriip", false)) {
                    PosDigital.getInstance().getPrinter().addText(0, " ");
                    PosDigital.getInstance().getPrinter().setGray(10);
                    PosDigital.getInstance().getPrinter().addText(1, "LOG MONITRIIP");
                    PosDigital.getInstance().getPrinter().setGray(2);
                    String textoMonitriip = Utilitario.geraChaveMonitriip(lstPassagens.getNumPassagem(),
                        lstPassagens.getCodigoLinha(), lstPassagens.getDataPartida(), lstPassagens.getHoraPartida(),
                        lstPassagens.getCodigoDesconto(), lstPassagens.getValorTarifa(), lstPassagens.getPercDesconto(),
                        0, lstPassagens.getCodigoOrigem(), lstPassagens.getCodigoDestino());

                    bitmap = QRCodeUtil.encodeAsBitmap(lstPassagens.getChaveBPe() + textoMonitriip, 378, 378);
                    PosDigital.getInstance().getPrinter().addImageBitmap(1, bitmap);
                }
            }
            // The coupon uses its own reprint wording, distinct from the ticket's.
            if (reimpressao) {
                PosDigital.getInstance().getPrinter().addText(0, " ");
                PosDigital.getInstance().getPrinter().setGray(10);
                PosDigital.getInstance().getPrinter().addText(1, "Cupom reimpresso");
                PosDigital.getInstance().getPrinter().setGray(2);
            }
            PosDigital.getInstance().getPrinter().addText(0, " ");
            PosDigital.getInstance().getPrinter().addText(0, " ");
            PosDigital.getInstance().getPrinter().addText(0, " ");
            PosDigital.getInstance().getPrinter().addText(0, " ");
            PosDigital.getInstance().getPrinter().addText(0, " ");

            // Only a boolean reaches the coupon callback; the printer error code is dropped.
            PosDigital.getInstance().getPrinter().print(new IPrinterCallback.Stub() {
                @Override
                public void onSuccess() throws RemoteException {
                    callback.onResponse(true);
                }

                @Override
                public void onError(int i) throws RemoteException {
                    callback.onResponse(false);
                }
            });
        } catch (Exception ex) {
            callback.onResponse(false);
            ex.printStackTrace();
        }
    }

    /**
     * Short boarding coupon: number, trip date, line, fare breakdown, passenger, route, seat,
     * agency and agent, with no company header and no QR. Its lines are not passed through
     * QuebraLinha.
     */
    @Override
    public void ImprimirCupomEmbarqueResumido(ImprimirCupomEmbarqueResumidoCallback callback) {
        // Read before the try, so a missing ticket entry throws to the caller rather than
        // reporting false.
        ListaPassagem lstPassagens = passagem.getListaPassagem().get(0);
        try {
            PosDigital.getInstance().getPrinter().init();
            PosDigital.getInstance().getPrinter().defineFontFormat(1);
            PosDigital.getInstance().getPrinter().setGray(10);
            PosDigital.getInstance().getPrinter().addText(1, "CUPOM EMBARQUE RESUMIDO");
            PosDigital.getInstance().getPrinter().addText(1, "CUPOM NAO FISCAL");
            PosDigital.getInstance().getPrinter().setGray(2);
            // Series and number are printed unpadded.
            PosDigital.getInstance().getPrinter().addText(1, "Serie: " + lstPassagens.getSerieBloco()
                + " Bilhete: " + lstPassagens.getNumPassagem());
            PosDigital.getInstance().getPrinter().addText(0, "Data Viagem: " + Utilitario.FormataData(lstPassagens.getDataPartida()) + " " + Utilitario.FormataHora(lstPassagens.getHoraPartida()));
            PosDigital.getInstance().getPrinter().addText(0, "Data Emissao: " + Utilitario.FormataDataHora(Utilitario.DataHoraAtual()));
            PosDigital.getInstance().getPrinter().addText(1, "Prefixo: " + lstPassagens.getIdLinha());
            PosDigital.getInstance().getPrinter().addText(1, "Linha: " + lstPassagens.getNomeLinha());

            double tarifa = lstPassagens.getValorTarifa() == null ? 0 : lstPassagens.getValorTarifa();
            double pedagio = lstPassagens.getPedagio() == null ? 0 : lstPassagens.getPedagio();
            double taxaEmbarque = lstPassagens.getTaxaEmbarque() == null ? 0 : lstPassagens.getTaxaEmbarque();
            double seguro = lstPassagens.getSeguro() == null ? 0 : lstPassagens.getSeguro();
            double outros = (lstPassagens.getExecessoBagagem() == null ? 0 : lstPassagens.getExecessoBagagem())
                + (lstPassagens.getAcrescimo() == null ? 0 : lstPassagens.getAcrescimo())
                + (lstPassagens.getOutros() == null ? 0 : lstPassagens.getOutros());
            double desconto = lstPassagens.getDesconto() == null ? 0 : lstPassagens.getDesconto();

            // Net total: the sum of all charges minus the discount, the same figure as the full
            // coupon.
            double valorTotal = tarifa + pedagio + taxaEmbarque + seguro + outros;
            valorTotal -= desconto;

            PosDigital.getInstance().getPrinter().addText(1, "Tarifa: " + Utilitario.FormataValor(tarifa));
            PosDigital.getInstance().getPrinter().addText(1, "Taxa Embarque: " + Utilitario.FormataValor(taxaEmbarque));
            PosDigital.getInstance().getPrinter().addText(1, "Pedágio: " + Utilitario.FormataValor(pedagio));
            PosDigital.getInstance().getPrinter().addText(1, "Seguro: " + Utilitario.FormataValor(seguro));
            PosDigital.getInstance().getPrinter().addText(1, "Outros: " + Utilitario.FormataValor(outros));
            PosDigital.getInstance().getPrinter().addText(1, "Desconto: " + Utilitario.FormataValor(desconto));
            PosDigital.getInstance().getPrinter().addText(1, "Total: " + Utilitario.FormataValor(valorTotal));

            if (lstPassagens.getNomeCliente() != null && !lstPassagens.getNomeCliente().equals(""))
                PosDigital.getInstance().getPrinter().addText(1, "Passageiro: " + lstPassagens.getNomeCliente());
            else
                PosDigital.getInstance().getPrinter().addText(1, "Passageiro nao identificado");

            PosDigital.getInstance().getPrinter().addText(0, "Origem: "+lstPassagens.getCodigoOrigem()+" - " + lstPassagens.getOrigem());
            PosDigital.getInstance().getPrinter().addText(0, "Destino: "+lstPassagens.getCodigoDestino()+" - " + lstPassagens.getDestino());
            PosDigital.getInstance().getPrinter().addText(1, "Poltrona: " + (lstPassagens.getPoltrona() == 99 ? "" : lstPassagens.getPoltrona()));

            // The agency name is the stored establishment's trade name, or the operator company's
            // when the lookup returns null.
            int idEstabelecimentoLinha = Utilitario.LeInteiro(context, "Estabelecimento",
                "idEstabelecimentoLinha", PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento());
            DadosEstabelecimento estabelecimento = estabelecimentosDAO.retornaEstabelecimento(idEstabelecimentoLinha);

            if (estabelecimento != null)
                PosDigital.getInstance().getPrinter().addText(0, "Agência: " + estabelecimento.getNomeFantasia());
            else
                PosDigital.getInstance().getPrinter().addText(0, "Agência: " + PassagemBO.operadorGetInstance().getEmpresaXml().getNomeFantasia());

            PosDigital.getInstance().getPrinter().addText(0, "Agente: " + PassagemBO.operadorGetInstance().getNome());

            // Reprints get the same notice as the full coupon.
            if (reimpressao) {
                PosDigital.getInstance().getPrinter().addText(0, " ");
                PosDigital.getInstance().getPrinter().setGray(10);
                PosDigital.getInstance().getPrinter().addText(1, "Cupom reimpresso");
                PosDigital.getInstance().getPrinter().setGray(2);
            }

            PosDigital.getInstance().getPrinter().addText(0, " ");
            PosDigital.getInstance().getPrinter().addText(0, " ");
            PosDigital.getInstance().getPrinter().addText(0, " ");
            PosDigital.getInstance().getPrinter().addText(0, " ");
            PosDigital.getInstance().getPrinter().addText(0, " ");

            PosDigital.getInstance().getPrinter().print(new IPrinterCallback.Stub() {
                @Override
                public void onSuccess() throws RemoteException {
                    callback.onResponse(true);
                }

                @Override
                public void onError(int i) throws RemoteException {
                    callback.onResponse(false);
                }
            });
        } catch (Exception ex) {
            callback.onResponse(false);
            ex.printStackTrace();
        }
    }

    /**
     * Prints the operator's closing report: header, cash-box data, per-series counts, reprints,
     * per-trip payment tables, totals by payment type, passenger-type totals, commission,
     * excess-baggage section with combined totals, unsynchronised boardings and version. The print
     * outcome is also stored under "FECHAMENTO"/"PERMITEFECHAMENTO" before the callback is called.
     */
    @Override
    public void ImprimirFechamento(FechamentoOperador fechamentoOperador, int via, String versaoPraxioluna,
                                   ImprimirFechamentoCallback callback) {

        // The lookup and the size check below run before the try, so an exception there reaches
        // the caller directly and neither the stored flag nor the callback is updated.
        DadosEstabelecimento estabelecimento = estabelecimentosDAO.retornaEstabelecimento(Utilitario.LeInteiro(
            context, "Estabelecimento", "idEstabelecimentoLinha",
            PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento()));

        String nomeEmpresa = "";
        // The establishment's trade name is used only when the lookup found one and at least one
        // series count exists; otherwise the operator's establishment name from the singleton is
        // used.
        if (estabelecimento != null && fechamentoOperador.getQtdPassagens().size() > 0)
            nomeEmpresa = estabelecimento.getNomeFantasia();
        else
            nomeEmpresa = PassagemBO.operadorGetInstance().getEstabelecimentoXml().getNomeFantasia();

        try {
            PosDigital.getInstance().getPrinter().init();
            PosDigital.getInstance().getPrinter().defineFontFormat(1);
            PosDigital.getInstance().getPrinter().setGray(10);
            PosDigital.getInstance().getPrinter().addText(1, QuebraLinha(Utilitario.removerAcentos(nomeEmpresa)));
            PosDigital.getInstance().getPrinter().setGray(2);
            PosDigital.getInstance().getPrinter().addText(0, " ");
            PosDigital.getInstance().getPrinter().setGray(10);
            PosDigital.getInstance().getPrinter().addText(1, "Fechamento Operador");
            PosDigital.getInstance().getPrinter().setGray(2);
            PosDigital.getInstance().getPrinter().addText(0, " ");
            PosDigital.getInstance().getPrinter().setGray(10);
            // Via 0 prints "Via Operador"; any other value prints "Via Empresa".
            PosDigital.getInstance().getPrinter().addText(0, via == 0 ? "Via Operador" : "Via Empresa");
            PosDigital.getInstance().getPrinter().setGray(2);

            PosDigital.getInstance().getPrinter().addText(0, " ");
            PosDigital.getInstance().getPrinter().addText(0, "Caixa: " + fechamentoOperador.getIdCaixa());

            // Opening time is printed with seconds, closing time without.
            PosDigital.getInstance().getPrinter().addText(0, "Data Abertura: " + Utilitario.FormataDataHora(fechamentoOperador.getDataAbertura()));
            PosDigital.getInstance().getPrinter().addText(0, "Data Fechamento:" + Utilitario.FormataDataHoraSemSegundos(fechamentoOperador.getDataFechamento()));

            // With the "relatorioCaixa" setting on, the movement date line is omitted.
            if (!Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "relatorioCaixa", false))
                PosDigital.getInstance().getPrinter().addText(0, "Data Movimento: " + fechamentoOperador.getDataMovimento());

            PosDigital.getInstance().getPrinter().addText(0, "Operador: " + fechamentoOperador.getIdOperador() + " - " + fechamentoOperador.getOperador());

            // Series, quantities, first and last numbers are parallel lists read at the same
            // index, so the last three must have at least as many entries as the series list; e.g.
            // index 0 may print "Qtd. Passagens: 3 de 101 a 103".
            for (int x = 0; x < fechamentoOperador.getSeries().size(); x++) {
                PosDigital.getInstance().getPrinter().addText(0, "Serie: " + fechamentoOperador.getSeries().get(x));
                PosDigital.getInstance().getPrinter().addText(0, "Qtd. Passagens: " + String.valueOf(fechamentoOperador.getQtdPassagens().get(x)) + " de " +
                    String.valueOf(fechamentoOperador.getPassInicial().get(x)) + " a " +
                    String.valueOf(fechamentoOperador.getPassFinal().get(x)));
            }


            // Only the first entry of the excess list supplies the count; an empty list prints
            // "0".
            PosDigital.getInstance().getPrinter().addText(0, Utilitario.removerAcentos("Qtd. Excessos de Bagagens: " +
                (fechamentoOperador.getListaExcessoBagagem().size() > 0 ?
                    fechamentoOperador.getListaExcessoBagagem().get(0).getQtdExcessosBagagens() : "0")));

            // The stored boarding count is printed only when above zero; it is read twice from the
            // same key.
            if (Utilitario.LeInteiro(context, "NUMERACAO", "QTDEMBARQUE", 0) > 0)
                PosDigital.getInstance().getPrinter().addText(0, "Qtd. Embarques confirmados: " + Utilitario.LeInteiro(context,
                    "NUMERACAO", "QTDEMBARQUE", 0));

            if (fechamentoOperador.getTotalVouchers() > 0) {
                PosDigital.getInstance().getPrinter().addText(0, "Vouchers Impressos: " + fechamentoOperador.getTotalVouchers());
            }

            // With "DesmembrarVoucherImpEstabelecimento" on, the voucher count is also broken down
            // per establishment, one line each.
            if (Utilitario.LeBoolean(Objects.requireNonNull(context), "parametros", "DesmembrarVoucherImpEstabelecimento", false)) {
                for (VoucherEstab voucherEstab : fechamentoOperador.getListaVoucherEstab()) {
                    PosDigital.getInstance().getPrinter().addText(0, "> Estab " + voucherEstab.getIdEstabelecimento() + ": " + voucherEstab.getQtd());
                }
            }

            // Reprint table columns: establishment 8, series 8 and number 9 padded on the right,
            // quantity zero-padded to 7, which adds up to 32; a quantity of 2 prints as 0000002.
            if (fechamentoOperador.getListaReimpressao() != null && fechamentoOperador.getListaReimpressao().size() > 0) {
                PosDigital.getInstance().getPrinter().addText(0, " ");
                PosDigital.getInstance().getPrinter().setGray(10);
                PosDigital.getInstance().getPrinter().addText(1, "Passagens Reimpressas");
                PosDigital.getInstance().getPrinter().setGray(2);
                PosDigital.getInstance().getPrinter().addText(0, " Estab.  Serie   Numero    Qtd  ");
                PosDigital.getInstance().getPrinter().addText(0, "_______ _______ ________ _______");
                for (PassagensReimpressa passagensReimpressa : fechamentoOperador.getListaReimpressao()) {
                    PosDigital.getInstance().getPrinter().addText(0, Utilitario.PadRightSpaces(Integer.toString(passagensReimpressa.getIdEstabelecimento()), 8) +
                        Utilitario.PadRightSpaces(passagensReimpressa.getSerie(), 8) +
                        Utilitario.PadRightSpaces(Integer.toString(passagensReimpressa.getNumPassagem()), 9) +
                        Utilitario.PadLeftZeros(Integer.toString(passagensReimpressa.getQtd()), 7));
                }
            }

            // A null trip list skips the section; each trip gets its description as a heading and
            // a table of 19 + 3 + 10 columns, so 4 cash payments of 120 print as the description
            // padded to 19, "004" and the value right-aligned in 10.
            if (fechamentoOperador.getListaViagensFechmento() != null) {
                PosDigital.getInstance().getPrinter().addText(0, " ");
                PosDigital.getInstance().getPrinter().setGray(10);
                PosDigital.getInstance().getPrinter().addText(1, "Passagens");
                PosDigital.getInstance().getPrinter().setGray(2);
                for (ViagensFechmento viagensFechmento : fechamentoOperador.getListaViagensFechmento()) {
                    PosDigital.getInstance().getPrinter().addText(0, " ");
                    PosDigital.getInstance().getPrinter().setGray(10);
                    PosDigital.getInstance().getPrinter().addText(1, QuebraLinha(viagensFechmento.getDescViagem()));
                    PosDigital.getInstance().getPrinter().setGray(2);
                    PosDigital.getInstance().getPrinter().addText(0, " Forma Pagamento   Qtd   Valor  ");
                    PosDigital.getInstance().getPrinter().addText(0, "__________________ ___ _________");
                    for (FormaPgto formaPgto : viagensFechmento.getListaFormaPgto()) {
                        PosDigital.getInstance().getPrinter().addText(0, Utilitario.PadRightSpaces(formaPgto.getDescricao() + ": ", 19) +
                            Utilitario.PadLeftZeros(String.valueOf(formaPgto.getQtd()), 3) +
                            Utilitario.PadLeftSpaces(Utilitario.FormataValor(formaPgto.getValor()), 10));
                    }
                    // Each trip's total row uses the same three-column format, taken from
                    // getTotalViagem.
                    PosDigital.getInstance().getPrinter().addText(0, "__________________ ___ _________");
                    PosDigital.getInstance().getPrinter().addText(0, Utilitario.PadRightSpaces(viagensFechmento.getTotalViagem().getDescricao() + ": ", 19) +
                        Utilitario.PadLeftZeros(String.valueOf(viagensFechmento.getTotalViagem().getQtd()), 3) +
                        Utilitario.PadLeftSpaces(Utilitario.FormataValor(viagensFechmento.getTotalViagem().getValor()), 10));
                }
            }

            // Each payment-type total is printed only when its value is above zero, so unused
            // payment types leave no line.
            PosDigital.getInstance().getPrinter().addText(0, " ");
            PosDigital.getInstance().getPrinter().addText(0, "__________________ ___ _________");
            if (fechamentoOperador.getTotalFechamentoDinheiro().getValor() > 0)
                PosDigital.getInstance().getPrinter().addText(0, Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoDinheiro().getDescricao() + ": ", 19) +
                    Utilitario.PadLeftZeros(String.valueOf(fechamentoOperador.getTotalFechamentoDinheiro().getQtd()), 3) +
                    Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoDinheiro().getValor()), 10));

            if (fechamentoOperador.getTotalFechamentoVT().getValor() > 0)
                PosDigital.getInstance().getPrinter().addText(0, Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoVT().getDescricao() + ": ", 19) +
                    Utilitario.PadLeftZeros(String.valueOf(fechamentoOperador.getTotalFechamentoVT().getQtd()), 3) +
                    Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoVT().getValor()), 10));

            if (fechamentoOperador.getTotalFechamentoVoucher().getValor() > 0)
                PosDigital.getInstance().getPrinter().addText(0, Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoVoucher().getDescricao() + ": ", 19) +
                    Utilitario.PadLeftZeros(String.valueOf(fechamentoOperador.getTotalFechamentoVoucher().getQtd()), 3) +
                    Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoVoucher().getValor()), 10));

            if (fechamentoOperador.getTotalFechamentoCartao().getValor() > 0)
                PosDigital.getInstance().getPrinter().addText(0, Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoCartao().getDescricao() + ": ", 19) +
                    Utilitario.PadLeftZeros(String.valueOf(fechamentoOperador.getTotalFechamentoCartao().getQtd()), 3) +
                    Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoCartao().getValor()), 10));

            if (fechamentoOperador.getTotalFechamentoCartaoDebito().getValor() > 0)
                PosDigital.getInstance().getPrinter().addText(0, Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoCartaoDebito().getDescricao() + ": ", 19) +
                    Utilitario.PadLeftZeros(String.valueOf(fechamentoOperador.getTotalFechamentoCartaoDebito().getQtd()), 3) +
                    Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoCartaoDebito().getValor()), 10));

            if (fechamentoOperador.getTotalFechamentoCortesia().getValor() > 0)
                PosDigital.getInstance().getPrinter().addText(0, Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoCortesia().getDescricao() + ": ", 19) +
                    Utilitario.PadLeftZeros(String.valueOf(fechamentoOperador.getTotalFechamentoCortesia().getQtd()), 3) +
                    Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoCortesia().getValor()), 10));

            if (fechamentoOperador.getTotalFechamentoOtimo().getValor() > 0)
                PosDigital.getInstance().getPrinter().addText(0, Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoOtimo().getDescricao() + ": ", 19) +
                    Utilitario.PadLeftZeros(String.valueOf(fechamentoOperador.getTotalFechamentoOtimo().getQtd()), 3) +
                    Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoOtimo().getValor()), 10));

            if (fechamentoOperador.getTotalFechamentoPIX().getValor() > 0)
                PosDigital.getInstance().getPrinter().addText(0, Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoPIX().getDescricao() + ": ", 19) +
                    Utilitario.PadLeftZeros(String.valueOf(fechamentoOperador.getTotalFechamentoPIX().getQtd()), 3) +
                    Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoPIX().getValor()), 10));

            // Without excess baggage the grand total is the last total and printed at gray level
            // 10; with excess baggage it is printed plain because a combined grand total follows
            // in the excess section.
            if (fechamentoOperador.getListaExcessoBagagem() == null || fechamentoOperador.getListaExcessoBagagem().size() <= 0) {
                PosDigital.getInstance().getPrinter().setGray(10);
                PosDigital.getInstance().getPrinter().addText(0, Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamento().getDescricao() + ": ", 19) +
                    Utilitario.PadLeftZeros(String.valueOf(fechamentoOperador.getTotalFechamento().getQtd()), 3) +
                    Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamento().getValor()), 10));
                PosDigital.getInstance().getPrinter().setGray(2);
            }
            else {
                PosDigital.getInstance().getPrinter().addText(0, Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamento().getDescricao() + ": ", 19) +
                    Utilitario.PadLeftZeros(String.valueOf(fechamentoOperador.getTotalFechamento().getQtd()), 3) +
                    Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamento().getValor()), 10));
            }

            // Counts and amounts per passenger type are summed while printing to give a TOTAL
            // PASSAGENS row in the same format.
            if (fechamentoOperador.getListaTotalTipoPassageiro() != null && fechamentoOperador.getListaTotalTipoPassageiro().size() > 0) {
                PosDigital.getInstance().getPrinter().addText(0, "________________________________");
                int qtdTotalPassagens = 0;
                // The amounts are accumulated in a float, so the printed total is the float sum of
                // the per-type values.
                float vlrTotalPassagens = 0;
                for (TotalTipoPassageiro totalTipoPassageiro : fechamentoOperador.getListaTotalTipoPassageiro()) {
                    PosDigital.getInstance().getPrinter().addText(0, Utilitario.PadRightSpaces(totalTipoPassageiro.getNomeTipoPassageiro() + ": ", 19) +
                        Utilitario.PadLeftZeros(String.valueOf(totalTipoPassageiro.getQtdTipoPassageiro()), 3) +
                        Utilitario.PadLeftSpaces(Utilitario.FormataValor(totalTipoPassageiro.getTotalTipoPassageiro()), 10));
                    qtdTotalPassagens += totalTipoPassageiro.getQtdTipoPassageiro();
                    vlrTotalPassagens += totalTipoPassageiro.getTotalTipoPassageiro();
                }
                PosDigital.getInstance().getPrinter().addText(0, Utilitario.PadRightSpaces("TOTAL PASSAGENS: ", 19) +
                    Utilitario.PadLeftZeros(String.valueOf(qtdTotalPassagens), 3) +
                    Utilitario.PadLeftSpaces(Utilitario.FormataValor(vlrTotalPassagens), 10));
                PosDigital.getInstance().getPrinter().addText(0, "________________________________");
            }

            // Commission is a percentage of the passage total: 1000 at 10 gives 100 commission and
            // 900 net; it is skipped when the operator's commission is 0.
            if (PassagemBO.operadorGetInstance().getComissao() > 0) {
                float vlrComissao = (fechamentoOperador.getTotalFechamento().getValor() * PassagemBO.operadorGetInstance().getComissao()) / 100;
                float vlrLiquido = fechamentoOperador.getTotalFechamento().getValor() - vlrComissao;
                PosDigital.getInstance().getPrinter().addText(0, Utilitario.PadRightSpaces("Comissao: ", 19) +
                    Utilitario.PadLeftZeros(PassagemBO.operadorGetInstance().getComissao().toString(), 3) +
                    Utilitario.PadLeftSpaces(Utilitario.FormataValor(vlrComissao), 8));
                PosDigital.getInstance().getPrinter().addText(0, Utilitario.PadRightSpaces("Valor Líquido: ", 19) +
                    Utilitario.PadLeftSpaces("", 3) +
                    Utilitario.PadLeftSpaces(Utilitario.FormataValor(vlrLiquido), 9));
            }

            // Only the first entry of the excess list is used; its table has columns of 17, 3, a
            // space, 3 and 8, adding up to 32.
            if (fechamentoOperador.getListaExcessoBagagem() != null && fechamentoOperador.getListaExcessoBagagem().size() > 0) {
                PosDigital.getInstance().getPrinter().addText(0, " ");
                PosDigital.getInstance().getPrinter().setGray(10);
                PosDigital.getInstance().getPrinter().addText(1, "Excessos de Bagagens");
                PosDigital.getInstance().getPrinter().setGray(2);
                PosDigital.getInstance().getPrinter().addText(0, " ");
                PosDigital.getInstance().getPrinter().addText(0, " Forma Pagamento Qtd Vol Valor  ");
                PosDigital.getInstance().getPrinter().addText(0, "________________ ___ ___ _______");
                for (FormaPgto formaPgtoExcesso : fechamentoOperador.getListaExcessoBagagem().get(0).getListaFormaPgtoExcesso()) {
                    PosDigital.getInstance().getPrinter().addText(0, Utilitario.removerAcentos(Utilitario.PadRightSpaces(formaPgtoExcesso.getDescricao() + ": ", 17) +
                        Utilitario.PadLeftZeros(String.valueOf(formaPgtoExcesso.getQtd()), 3) + " " +
                        Utilitario.PadLeftZeros(String.valueOf(formaPgtoExcesso.getVolume()), 3) +
                        Utilitario.PadLeftSpaces(Utilitario.FormataValor(formaPgtoExcesso.getValor()), 8)));
                }

                PosDigital.getInstance().getPrinter().addText(0, "________________ ___ ___ _______");
                // Total row of the excess table, from getTotalFormaPgto of that same first entry.
                PosDigital.getInstance().getPrinter().addText(0, Utilitario.removerAcentos(Utilitario.PadRightSpaces(fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getDescricao() + ": ", 17) +
                    Utilitario.PadLeftZeros(String.valueOf(fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getQtd()), 3) + " " +
                    Utilitario.PadLeftZeros(String.valueOf(fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getVolume()), 3) +
                    Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor()), 8)));

                PosDigital.getInstance().getPrinter().addText(0, " ");

                // Commission on excess baggage needs both a positive operator commission and the
                // "ApurarComissaoExcessoBagagem" setting: 200 at 10 gives 20 and 180 net.
                if (PassagemBO.operadorGetInstance().getComissao() > 0 && Utilitario.LeBoolean(context, "parametros", "ApurarComissaoExcessoBagagem", false)) {
                    float vlrComissao = (fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor() * PassagemBO.operadorGetInstance().getComissao()) / 100;
                    float vlrLiquido = fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor() - vlrComissao;
                    PosDigital.getInstance().getPrinter().addText(0, Utilitario.removerAcentos(Utilitario.PadRightSpaces("Comissão Exc.: ", 17) +
                        Utilitario.PadLeftZeros(PassagemBO.operadorGetInstance().getComissao() + "%", 3) + " " +
                        Utilitario.PadLeftSpaces(Utilitario.FormataValor(vlrComissao), 9)));
                    PosDigital.getInstance().getPrinter().addText(0, Utilitario.PadRightSpaces("Valor Líquido: ", 17) +
                        Utilitario.PadLeftSpaces("", 3) +
                        Utilitario.PadLeftSpaces(Utilitario.FormataValor(vlrLiquido), 9));
                }

                PosDigital.getInstance().getPrinter().addText(0, "_____________________ __________");

                // Each combined line adds the passage total and the excess total of one payment
                // type and prints when either is positive, e.g. 300 cash plus 50 excess cash
                // prints 350 in a 19 + 13 column row.
                if (fechamentoOperador.getTotalFechamentoDinheiro().getValor() > 0 ||
                    fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoDinheiro().getValor() > 0)
                    PosDigital.getInstance().getPrinter().addText(0, Utilitario.removerAcentos(Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoDinheiro().getDescricao() + ": ", 19) +
                        Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoDinheiro().getValor() +
                            fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoDinheiro().getValor()), 13)));

                if (fechamentoOperador.getTotalFechamentoVT().getValor() > 0 ||
                    fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoVT().getValor() > 0)
                    PosDigital.getInstance().getPrinter().addText(0, Utilitario.removerAcentos(Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoVT().getDescricao() + ": ", 19) +
                        Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoVT().getValor() +
                            fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoVT().getValor()), 13)));

                if (fechamentoOperador.getTotalFechamentoVoucher().getValor() > 0 ||
                    fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoVoucher().getValor() > 0)
                    PosDigital.getInstance().getPrinter().addText(0, Utilitario.removerAcentos(Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoVoucher().getDescricao() + ": ", 19) +
                        Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoVoucher().getValor() +
                            fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoVoucher().getValor()), 13)));

                if (fechamentoOperador.getTotalFechamentoCartao().getValor() > 0 ||
                    fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoCartao().getValor() > 0)
                    PosDigital.getInstance().getPrinter().addText(0, Utilitario.removerAcentos(Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoCartao().getDescricao() + ": ", 19) +
                        Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoCartao().getValor() +
                            fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoCartao().getValor()), 13)));

                if (fechamentoOperador.getTotalFechamentoCartaoDebito().getValor() > 0 ||
                    fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoCartaoDebito().getValor() > 0)
                    PosDigital.getInstance().getPrinter().addText(0, Utilitario.removerAcentos(Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoCartaoDebito().getDescricao() + ": ", 19) +
                        Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoCartaoDebito().getValor() +
                            fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoCartaoDebito().getValor()), 13)));

                if (fechamentoOperador.getTotalFechamentoCortesia().getValor() > 0 ||
                    fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoCortesia().getValor() > 0)
                    PosDigital.getInstance().getPrinter().addText(0, Utilitario.removerAcentos(Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoCortesia().getDescricao() + ": ", 19) +
                        Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoCortesia().getValor() +
                            fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoCortesia().getValor()), 13)));

                if (fechamentoOperador.getTotalFechamentoOtimo().getValor() > 0 ||
                    fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoOtimo().getValor() > 0)
                    PosDigital.getInstance().getPrinter().addText(0, Utilitario.removerAcentos(Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoOtimo().getDescricao() + ": ", 19) +
                        Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoOtimo().getValor() +
                            fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoOtimo().getValor()), 13)));

                if (fechamentoOperador.getTotalFechamentoPIX().getValor() > 0 ||
                    fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoPIX().getValor() > 0)
                    PosDigital.getInstance().getPrinter().addText(0, Utilitario.removerAcentos(Utilitario.PadRightSpaces(fechamentoOperador.getTotalFechamentoPIX().getDescricao() + ": ", 19) +
                        Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamentoPIX().getValor() +
                            fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamentoPIX().getValor()), 13)));

                // The combined grand total uses the excess entry's description as its label and
                // adds both grand totals.
                PosDigital.getInstance().getPrinter().setGray(10);
                PosDigital.getInstance().getPrinter().addText(0, Utilitario.removerAcentos(Utilitario.PadRightSpaces(fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamento().getDescricao() + ": ", 19) +
                    Utilitario.PadLeftSpaces(Utilitario.FormataValor(fechamentoOperador.getTotalFechamento().getValor() +
                        fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFechamento().getValor()), 13)));
                PosDigital.getInstance().getPrinter().setGray(2);

                // Combined net value under the same two conditions: with passages 1000, excess 200
                // and a 10 commission, 900 plus 180 gives 1080.
                if (PassagemBO.operadorGetInstance().getComissao() > 0 && Utilitario.LeBoolean(context, "parametros", "ApurarComissaoExcessoBagagem", false)) {
                    float vlrComissao = (fechamentoOperador.getTotalFechamento().getValor() * PassagemBO.operadorGetInstance().getComissao()) / 100;
                    float vlrLiquido = fechamentoOperador.getTotalFechamento().getValor() - vlrComissao;
                    // vlrComissao is reused: the passage commission is already subtracted into
                    // vlrLiquido before being overwritten by the excess commission, so these two
                    // lines must stay in this order.
                    vlrComissao = (fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor() * PassagemBO.operadorGetInstance().getComissao()) / 100;
                    vlrLiquido += fechamentoOperador.getListaExcessoBagagem().get(0).getTotalFormaPgto().getValor() - vlrComissao;
                    PosDigital.getInstance().getPrinter().setGray(10);
                    PosDigital.getInstance().getPrinter().addText(0, Utilitario.removerAcentos(Utilitario.PadRightSpaces("Valor Total Líquido: ", 19) +
                        Utilitario.PadLeftSpaces(Utilitario.FormataValor(vlrLiquido), 11)));
                    PosDigital.getInstance().getPrinter().setGray(2);
                }
            }

            // A null list skips the section; an empty list still prints its heading.
            if (fechamentoOperador.getListaPassageirosNotSync() != null) {
                PosDigital.getInstance().getPrinter().addText(0, " ");
                PosDigital.getInstance().getPrinter().setGray(10);
                PosDigital.getInstance().getPrinter().addText(1, "Embarques nao sincronizados");
                PosDigital.getInstance().getPrinter().setGray(2);
                for (Passageiros passageiroNotSync : fechamentoOperador.getListaPassageirosNotSync()) {
                    PosDigital.getInstance().getPrinter().addText(0, " ");
                    // The BPe key is used when present and non-empty, otherwise the block key.
                    String chave = passageiroNotSync.getChaveBPe() != null && !passageiroNotSync.getChaveBPe().equals("") ?
                        passageiroNotSync.getChaveBPe() : passageiroNotSync.getChaveBloco();

                    // Keys longer than 44 characters give the series from positions 22 to 26 and
                    // the number from 27 to 35; other keys give 22 to 24 and 25 to 33. Leading
                    // zeros are stripped from both. A key too short or null only loses this line
                    // because of the local try.
                    try {
                        PosDigital.getInstance().getPrinter().addText(0, QuebraLinha("Serie: " + chave.substring(22, chave.length() > 44 ? 27 : 25).replaceFirst("0*", "") +
                            " Passagem: " + Utilitario.removeLeadingZeroes(chave.substring((chave.length() > 44 ? 27 : 25), chave.length() > 44 ? 36 : 34))));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Key and error message are printed for every entry, even when the series line
                    // above failed.
                    PosDigital.getInstance().getPrinter().addText(0, QuebraLinha("Chave: " + chave));
                    PosDigital.getInstance().getPrinter().addText(0, QuebraLinha("Motivo: " + passageiroNotSync.getMsgErro()));
                }
            }

            PosDigital.getInstance().getPrinter().addText(0, " ");
            // The version comes from the caller's argument, unlike the manifest, which reads it
            // from settings.
            PosDigital.getInstance().getPrinter().addText(1, "Versao: " + versaoPraxioluna);
            PosDigital.getInstance().getPrinter().addText(0, " ");
            PosDigital.getInstance().getPrinter().addText(0, " ");
            PosDigital.getInstance().getPrinter().addText(0, " ");
            PosDigital.getInstance().getPrinter().addText(0, " ");
            PosDigital.getInstance().getPrinter().addText(0, " ");

            // The flag is stored before the callback runs, so code that reads it after onResponse
            // sees the result of this print.
            PosDigital.getInstance().getPrinter().print(new IPrinterCallback.Stub() {
                @Override
                public void onSuccess() throws RemoteException {
                    Utilitario.GravaBoolean(context, "FECHAMENTO", "PERMITEFECHAMENTO", true);
                    callback.onResponse(true);
                }

                @Override
                public void onError(int i) throws RemoteException {
                    Utilitario.GravaBoolean(context, "FECHAMENTO", "PERMITEFECHAMENTO", false);
                    callback.onResponse(false);
                }
            });
        } catch (Exception ex) {
            // A layout or print exception stores false and reports failure, the same as a printer
            // error.
            Utilitario.GravaBoolean(context, "FECHAMENTO", "PERMITEFECHAMENTO", false);
            callback.onResponse(false);
            ex.printStackTrace();
        }
    }

    /**
     * Full or destination-summarised manifest, chosen by the flag; the printed outcome is not
     * reported to the caller.
     */
    @Override
    public void ImprimirMapaViagem(ManifestoPassageirosDocRetorno manifesto, Boolean manifestoResumidoDestino) {
        MontaManifestoGetnet(manifesto, manifestoResumidoDestino, false);
    }

    /**
     * Second summary model, driven only by per-locality boarding and alighting counts.
     */
    public void ImprimirMapaViagemResumidoModelo2(ManifestoPassageirosDocRetorno manifesto) {
        MontaManifestoGetnet(manifesto, false, true);
    }

    /**
     * Prints the manifest in one of three modes; the modelo2 flag takes precedence over
     * manifestoResumidoDestino. Both print callbacks are empty and exceptions are only logged, so
     * callers get no success or failure signal.
     */
    private void MontaManifestoGetnet(ManifestoPassageirosDocRetorno manifesto, Boolean manifestoResumidoDestino, boolean manifestoResumidoModelo2) {
        try {
            PosDigital.getInstance().getPrinter().init();
            PosDigital.getInstance().getPrinter().defineFontFormat(1);
            PosDigital.getInstance().getPrinter().setGray(10);
            PosDigital.getInstance().getPrinter().addText(1, QuebraLinha(Utilitario.removerAcentos(manifesto.getManifestoPassageiros().getEmpresa())));
            PosDigital.getInstance().getPrinter().setGray(2);
            PosDigital.getInstance().getPrinter().addText(0, " ");
            PosDigital.getInstance().getPrinter().setGray(10);
            // Either summary mode adds " - Resumido" to the title; a null manifestoResumidoDestino
            // throws on unboxing and ends in the catch.
            PosDigital.getInstance().getPrinter().addText(1, "Mapa de Viagem" + ((manifestoResumidoDestino || manifestoResumidoModelo2) ? " - Resumido" : ""));
            PosDigital.getInstance().getPrinter().setGray(2);
            // Per locality: origin, boarding, alighting and quantity, separated by a full-width
            // rule of 32 underscores.
            if (manifestoResumidoModelo2) {
                for (TotaisLocalidade totaisLocalidades : manifesto.getManifestoPassageiros().getTotaisLocalidades()) {
                    PosDigital.getInstance().getPrinter().addText(0, "________________________________");
                    PosDigital.getInstance().getPrinter().addText(0, QuebraLinha("Origem: " + Utilitario.removerAcentos(totaisLocalidades.getLocalidade())));
                    PosDigital.getInstance().getPrinter().addText(0, QuebraLinha("Embarque: " + totaisLocalidades.getQtdEmbarque()));
                    PosDigital.getInstance().getPrinter().addText(0, QuebraLinha("Desembarque: " + totaisLocalidades.getQtdDesembarque()));
                    PosDigital.getInstance().getPrinter().addText(0, QuebraLinha("Quantidade: " + totaisLocalidades.getQtd()));
                }
            } else if (manifestoResumidoDestino) {
                for (TotaisLocalidade totaisLocalidades : manifesto.getManifestoPassageiros().getTotaisLocalidades()) {
                    PosDigital.getInstance().getPrinter().addText(0, "________________________________");
                    PosDigital.getInstance().getPrinter().addText(0, QuebraLinha("Origem: " + Utilitario.removerAcentos(totaisLocalidades.getLocalidade())));
                    PosDigital.getInstance().getPrinter().addText(0, QuebraLinha("Destino: " + Utilitario.removerAcentos(totaisLocalidades.getDescDestino())));
                    PosDigital.getInstance().getPrinter().addText(0, QuebraLinha("Quantidade: " + totaisLocalidades.getQtd()));
                }
            } else {
                // Full mode prints the trip header and then one block per passenger.
                PosDigital.getInstance().getPrinter().addText(0, " ");
                PosDigital.getInstance().getPrinter().addText(0, QuebraLinha("Agencia: " + manifesto.getManifestoPassageiros().getAgencia()));
                PosDigital.getInstance().getPrinter().addText(0, QuebraLinha("Linha: " + manifesto.getManifestoPassageiros().getLinha()));
                PosDigital.getInstance().getPrinter().addText(0, "Data: " + Utilitario.FormataData(manifesto.getManifestoPassageiros().getData()) + " " + manifesto.getManifestoPassageiros().getHora());
                PosDigital.getInstance().getPrinter().addText(0, "Carro: " + manifesto.getManifestoPassageiros().getCarro());

                for (Passageiro passageiro : manifesto.getManifestoPassageiros().getPassageiros()) {
                    PosDigital.getInstance().getPrinter().addText(0, "________________________________");
                    PosDigital.getInstance().getPrinter().addText(0, QuebraLinha(Utilitario.removerAcentos("Nome: " + Utilitario.removerAcentos(passageiro.getNome()))));
                    PosDigital.getInstance().getPrinter().addText(0, Utilitario.removerAcentos("Doc: " + passageiro.getDocumento() + " - Poltrona: " + passageiro.getPoltrona()));
                    PosDigital.getInstance().getPrinter().addText(0, Utilitario.removerAcentos("Série: " + passageiro.getSerie() + " - Passagem: " + passageiro.getNumPassagem()));
                    PosDigital.getInstance().getPrinter().addText(0, QuebraLinha(Utilitario.removerAcentos("Emb: " + passageiro.getEmbarque())));
                    PosDigital.getInstance().getPrinter().addText(0, QuebraLinha(Utilitario.removerAcentos("Desemb: " + passageiro.getDesembarque())));
                    // The setting is read again for each passenger; when on, sale date and time,
                    // selling operator and amount paid are added.
                    if (Utilitario.LeBoolean(context, "parametros", "infoAdicionaisMapaViagem", false)) {
                        PosDigital.getInstance().getPrinter().addText(0, QuebraLinha("Data/Hora: " + Utilitario.FormataData(passageiro.getDataVenda()) + " " + passageiro.getHoraVenda()));
                        PosDigital.getInstance().getPrinter().addText(0, QuebraLinha("Operador: " + Utilitario.removerAcentos(passageiro.getOperadorVenda())));
                        PosDigital.getInstance().getPrinter().addText(0, QuebraLinha("Valor: " + Utilitario.FormataValor(passageiro.getValorPago(), false)));
                    }
                }
            }

            PosDigital.getInstance().getPrinter().addText(0, " ");
            // The count is the size of the passenger list in every mode, including the summaries
            // that do not list passengers.
            PosDigital.getInstance().getPrinter().addText(0, QuebraLinha("Total Passageiro: " + manifesto.getManifestoPassageiros().getPassageiros().size()));
            PosDigital.getInstance().getPrinter().addText(0, " ");
            // The version is read from "NUMERACAO"/"VERSAO", with an empty default.
            PosDigital.getInstance().getPrinter().addText(1,  Utilitario.removerAcentos("Versão: " + Utilitario.LeString(context, "NUMERACAO", "VERSAO", "")));
            PosDigital.getInstance().getPrinter().addText(0, " ");
            PosDigital.getInstance().getPrinter().addText(0, " ");
            PosDigital.getInstance().getPrinter().addText(0, " ");
            PosDigital.getInstance().getPrinter().addText(0, " ");
            PosDigital.getInstance().getPrinter().addText(0, " ");
            PosDigital.getInstance().getPrinter().print(new IPrinterCallback.Stub() {
                @Override
                public void onSuccess() throws RemoteException {
                }

                @Override
                public void onError(int i) throws RemoteException {
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Prints the receipt for one excess-baggage event from the excess constructor: company header,
     * establishment, issue time, agent, trip, passenger, event number, linked ticket, volume,
     * value and payment method.
     */
    @Override
    public void ImprimirExcessoBagagem(ImprimirCallback callback) {
        try {
            PosDigital.getInstance().getPrinter().init();
            PosDigital.getInstance().getPrinter().defineFontFormat(1);
            // Everything here stays at gray level 2; there is no emphasised heading.
            PosDigital.getInstance().getPrinter().setGray(2);
            PosDigital.getInstance().getPrinter().addText(0, QuebraLinha(Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getNomeFantasia())));
            PosDigital.getInstance().getPrinter().addText(0, QuebraLinha(Utilitario.removerAcentos(Utilitario.FormataCNPJ(PassagemBO.operadorGetInstance().getEmpresaXml().getCnpj())) + "  " +
                Utilitario.removerAcentos(("I.E.: " + PassagemBO.operadorGetInstance().getEmpresaXml().getIEstadual()))));
            PosDigital.getInstance().getPrinter().addText(0, QuebraLinha(Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getEndereco() +
                ", " + PassagemBO.operadorGetInstance().getEmpresaXml().getNumero()) + " " + Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getBairro())));

            PosDigital.getInstance().getPrinter().addText(0, QuebraLinha(Utilitario.removerAcentos(PassagemBO.operadorGetInstance().getEmpresaXml().getNomeCidade() + "-" +
                PassagemBO.operadorGetInstance().getEmpresaXml().getUf())));

            PosDigital.getInstance().getPrinter().addText(0, Utilitario.removerAcentos("Fone: " + PassagemBO.operadorGetInstance().getEmpresaXml().getTelefone()));


            PosDigital.getInstance().getPrinter().addText(0, " ");

            // The establishment lines appear only when the lookup succeeds; the company block
            // above already serves as the header, so there is no fallback.
            int idEstabelecimentoLinha = Utilitario.LeInteiro(context, "Estabelecimento",
                "idEstabelecimentoLinha", PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento());

            DadosEstabelecimento estabelecimento = estabelecimentosDAO.retornaEstabelecimento(idEstabelecimentoLinha);

            if (estabelecimento != null) {
                PosDigital.getInstance().getPrinter().addText(0, QuebraLinha(Utilitario.removerAcentos(Utilitario.FormataCNPJ(estabelecimento.getCnpj())) +
                    " " + Utilitario.removerAcentos(estabelecimento.getNomeFantasia())));
                PosDigital.getInstance().getPrinter().addText(0, QuebraLinha(Utilitario.removerAcentos(estabelecimento.getEndereco() +
                    ", " + estabelecimento.getNumero()) + " " + Utilitario.removerAcentos(estabelecimento.getBairro())));
                PosDigital.getInstance().getPrinter().addText(0, " ");
            }

            // Issue time is the device's current time at printing.
            PosDigital.getInstance().getPrinter().addText(0, "Emissao: " + Utilitario.FormataDataHora(Utilitario.DataHoraAtual()));

            PosDigital.getInstance().getPrinter().addText(0, "Agente: " + PassagemBO.operadorGetInstance().getNome());

            PosDigital.getInstance().getPrinter().addText(0, " ");

            PosDigital.getInstance().getPrinter().addText(0, QuebraLinha("Origem: " + excessoBagagens.getDescOrigem() + " (" + excessoBagagens.getUfOrigem() + ")"));
            PosDigital.getInstance().getPrinter().addText(0, QuebraLinha("Destino: " + excessoBagagens.getDescDestino() + " (" + excessoBagagens.getUfDestino() + ")"));

            PosDigital.getInstance().getPrinter().addText(0, QuebraLinha("Prefixo: " + excessoBagagens.getIdLinha()));
            PosDigital.getInstance().getPrinter().addText(0, QuebraLinha("Linha: " + excessoBagagens.getNomeLinha() + " (" + excessoBagagens.getTipoCarro() + ")"));

            PosDigital.getInstance().getPrinter().addText(0, QuebraLinha("Data: " + Utilitario.FormataData(excessoBagagens.getDataPartida()) + " Horario: " + Utilitario.FormataHora(excessoBagagens.getHoraPartida())));

            // Seat 99 prints blank, as on the tickets.
            PosDigital.getInstance().getPrinter().addText(0, "Poltrona: " + (excessoBagagens.getPoltrona() == 99 ? "" : excessoBagagens.getPoltrona()));
            PosDigital.getInstance().getPrinter().addText(0, QuebraLinha("Passageiro: " + excessoBagagens.getNomeCliente()));
            PosDigital.getInstance().getPrinter().addText(0, " ");
            PosDigital.getInstance().getPrinter().addText(0, "Evento");
            PosDigital.getInstance().getPrinter().addText(0, "Descricao: Excesso Bagagem");

            // A positive event id is printed as the number; 0 or below prints the contingency text
            // as written.
            if (excessoBagagens.getIdExcesso() > 0)
                PosDigital.getInstance().getPrinter().addText(0, "Numero: " + excessoBagagens.getIdExcesso());
            else
                PosDigital.getInstance().getPrinter().addText(0, "Numero: Contigencia");

            // The linked ticket is identified by the series and number stored with the event.
            PosDigital.getInstance().getPrinter().addText(0, "Vinculado ao BP-e: ");
            PosDigital.getInstance().getPrinter().addText(0, "Serie: " + excessoBagagens.getSerieBloco());
            PosDigital.getInstance().getPrinter().addText(0, "Passagem: " + excessoBagagens.getNumPassagem());
            PosDigital.getInstance().getPrinter().addText(0, "Volume: " + excessoBagagens.getVolumeBagagem());

            PosDigital.getInstance().getPrinter().addText(0, "Valor: " + Utilitario.FormataValor(excessoBagagens.getValorBagagem(), false));

            // The payment description is derived from both the payment type and the card type.
            PosDigital.getInstance().getPrinter().addText(0, "Forma de Pagamento: " +
                Utilitario.retornaFormaPagamento(excessoBagagens.getTipoPgto(), excessoBagagens.getTipoCartao()));

            PosDigital.getInstance().getPrinter().addText(0, " ");
            PosDigital.getInstance().getPrinter().addText(0, " ");
            PosDigital.getInstance().getPrinter().addText(0, " ");
            PosDigital.getInstance().getPrinter().addText(0, " ");


            // Same reporting as the ticket: true on success, false on printer error, with an empty
            // message.
            PosDigital.getInstance().getPrinter().print(new IPrinterCallback.Stub() {
                @Override
                public void onSuccess() throws RemoteException {
                    callback.onResponse(true, "");
                }

                @Override
                public void onError(int i) throws RemoteException {
                    callback.onResponse(false, "");
                }
            });
        } catch (Exception ex) {
            callback.onResponse(false, "");
            ex.printStackTrace();
        }
    }

    /**
     * Inserts a newline so text fits the 32-character paper width. The first break is at index 32,
     * and each later one is 33 further on. Counting the inserted newline, that leaves 32
     * characters on each later line. Example: a 70-character text becomes three lines of 32, 32
     * and 6 characters. Newlines already in the text are not taken into account. A null message
     * throws on length(); the print methods catch this and report failure.
     */
    private String QuebraLinha(String mensagem) {
        int tamanhoMensagem = 32;
        while (tamanhoMensagem < mensagem.length()) {
            mensagem = mensagem.substring(0, tamanhoMensagem) + "\n" + mensagem.substring(tamanhoMensagem, mensagem.length());
            tamanhoMensagem += 33;
        }
        return mensagem;
    }
}
