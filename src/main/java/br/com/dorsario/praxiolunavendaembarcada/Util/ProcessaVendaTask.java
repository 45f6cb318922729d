package br.com.dorsario.praxiolunavendaembarcada.Util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import br.com.dorsario.praxiolunavendaembarcada.BO.EmissaoBpeBO;
import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.ComunicacaoFragmento;
import br.com.dorsario.praxiolunavendaembarcada.DAO.LocalidadesDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.TrechoUltimaVendaDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Localidades;
import br.com.dorsario.praxiolunavendaembarcada.DTO.PassagemVenda;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Partidas;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Passagens;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.DadosEstabelecimento;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaLinha;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaViagen;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.Poltrona;
import br.com.dorsario.praxiolunavendaembarcada.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;

/**
 * Records the sale in progress: one PASSAGENS row per seat, numbered from the ticket counter,
 * then each ticket is sent to the back office (which emits the BPe and prints it) or, without a
 * connection or with enviarPassagensServidorSincronizacao on, printed in contingency. The tickets
 * are handled strictly one after another. When the sale is done it is cleared and the next sale
 * starts from the origin/destination screen of the same trip.
 */
public class ProcessaVendaTask extends AsyncTask<Void, Void, Void> implements ComunicacaoFragmento {

    // Package-visible: the callbacks and runnables of this package read and write them.
    Activity activity;
    ProgressDialog progressDialog;
    Boolean vendaProcessada;

    private PassagemVenda passagemVenda;
    private PassagensDAO passagensDAO;

    public ProcessaVendaTask(Activity activity, PassagemVenda passagemVenda) {
        this.activity = activity;
        this.passagemVenda = passagemVenda;
        this.vendaProcessada = false;
        // Non-cancelable, so the sale cannot be left half recorded by dismissing the dialog.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        passagensDAO = new PassagensDAO(activity);
    }

    @Override
    protected void onPreExecute() {
        progressDialog.setTitle(activity.getString(R.string.app_name));
        progressDialog.setMessage("Processando venda...");
        progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            List<Passagens> passagensVenda = new ArrayList<>();
            for (Poltrona poltrona : passagemVenda.getListaPoltrona()) {
                try {
                    Passagens passagem = MontaPassagem(poltrona);
                    // The same series and number must not be recorded twice. The seats saved
                    // before this one stay saved, but nothing is sent and the sale stays open.
                    if (passagensDAO.VerificaPassagem(passagem.getNumPassagem(), passagem.getSerie())) {
                        activity.runOnUiThread(new ExibirGravarPassagemRunnable(this));
                        return null;
                    }
                    // The id returned by the insert is narrowed to int, as in the other tasks.
                    passagem.setId((int) passagensDAO.salvarPassagem(passagem));
                    passagensVenda.add(passagem);
                } catch (Exception erro) {
                    activity.runOnUiThread(new ExibirErroRunnable(this, erro));
                    return null;
                }
            }

            // Keeps the departure of the segment just sold, so the next sale of this trip can
            // start from it when parametros/trechoUltimaVenda is on.
            Partidas partidas = passagemVenda.getPartidas();
            TrechoUltimaVendaDAO trechoUltimaVendaDAO = new TrechoUltimaVendaDAO(activity);
            if (trechoUltimaVendaDAO.RetornaTrechoUltimaVenda(partidas.getIdViagem()) != null) {
                trechoUltimaVendaDAO.atualizaTrechoUltimaVenda(partidas.getIdViagem(), partidas.getDataPartida(), partidas.getHoraPartida());
            } else {
                trechoUltimaVendaDAO.salvarTrechoUltimaVenda(partidas.getIdViagem(), partidas.getDataPartida(), partidas.getHoraPartida());
            }

            if ((Utilitario.ObterTipoDispositivo(activity) == 0) || (Utilitario.ObterTipoDispositivo(activity) == 6) ||
                    (Utilitario.ObterTipoDispositivo(activity) == 3) || (Utilitario.ObterTipoDispositivo(activity) == 2)
                    || (Utilitario.ObterTipoDispositivo(activity) == 7)) {
                Utilitario.GeraBackup("DBVendaEmbarcadaPassagens", "BKPPassagens");
            }

            // Both reprint lists start empty for this sale; emission and contingency printing
            // each add their ticket to them.
            ArrayList<UltimaPassagem> ultimaPassagems = new ArrayList<>();
            Utilitario.GravaObjeto(Objects.requireNonNull(activity), ultimaPassagems, ultimaPassagems.getClass());
            Utilitario.GravaObjeto(Objects.requireNonNull(activity), ultimaPassagems, ultimaPassagems.getClass(), "ultimaPErroVenda");

            // Every seat is saved, so the sale counts as processed. Only the Bluetooth printer
            // (device type 2) overrides this with its contingency print result.
            vendaProcessada = true;

            if (Utilitario.VerificaConexao(activity)
                    && !Utilitario.LeBoolean(activity, "parametros", "enviarPassagensServidorSincronizacao", false)) {
                for (final Passagens passagem : passagensVenda) {
                    // The callback notifies the worker's own Thread object, which releases the
                    // wait in aguardaResposta, so the next ticket starts only after this one is printed.
                    final boolean[] respondeu = {false};
                    Thread thread = new Thread(() -> {
                        final Thread threadOld = Thread.currentThread();
                        try {
                            new EmissaoBpeBO(activity, progressDialog, passagensVenda.size(), false, false)
                                    .GravaPassagemRetarguarda(passagem.getId(), false, new AguardaRetarguardaCallback(this, threadOld) {
                                        @Override
                                        public void onResponse(Boolean sucesso) {
                                            respondeu[0] = true;
                                            super.onResponse(sucesso);
                                        }
                                    });
                        } catch (RuntimeException erro) {
                            respondeu[0] = true;
                            activity.runOnUiThread(new ExibirErroRetaguardaRunnable(this, erro));
                        }
                    });
                    aguardaResposta(thread, respondeu);
                }
            } else {
                activity.runOnUiThread(new AtualizarMensagemContingenciaRunnable(this));
                for (final Passagens passagem : passagensVenda) {
                    final boolean[] respondeu = {false};
                    Thread thread = new Thread(() -> {
                        final Thread threadOld = Thread.currentThread();
                        try {
                            new EmissaoBpeBO(activity, progressDialog, passagensVenda.size(), false, false)
                                    .ImprimirContingencia(null, passagem, new ImprimirResponseCallback(this, threadOld) {
                                        @Override
                                        public void onResponse(Boolean sucesso, String bitmap) {
                                            respondeu[0] = true;
                                            super.onResponse(sucesso, bitmap);
                                        }
                                    });
                        } catch (RuntimeException erro) {
                            respondeu[0] = true;
                            activity.runOnUiThread(new ExibirErroRetaguardaRunnable(this, erro));
                        }
                    });
                    aguardaResposta(thread, respondeu);
                }
            }
        } catch (Exception e) {
            activity.runOnUiThread(new ExibirErroRetaguardaRunnable(this, e));
        }
        return null;
    }

    /**
     * Starts the ticket's worker and waits until its callback has answered (or the worker threw).
     * The worker's own end also wakes the wait (a thread that ends notifies its Thread object),
     * before the answer when printing finishes on another thread: so the wait loops on the answer.
     */
    private static void aguardaResposta(Thread thread, boolean[] respondeu) throws InterruptedException {
        synchronized (thread) {
            thread.start();
            while (!respondeu[0])
                thread.wait();
        }
    }

    /**
     * Runs on the UI thread. A processed sale is cleared and the next one starts from the
     * origin/destination screen of the same trip; otherwise the current screen stays.
     */
    @Override
    protected void onPostExecute(Void result) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (vendaProcessada) {
            Toast.makeText(activity, "Venda processada com sucesso.", Toast.LENGTH_LONG).show();
            passagemVenda.InicializaVenda();
            proximoFragmento(TipoFragmento.LISTA_VIAGEM);
        }
    }

    /**
     * Builds the ticket of one seat from the sale: trip and segment, passenger, fare parts and the
     * payment chosen. The number comes from the BLOCOELETRONICO counter for a line sold on the
     * electronic block, and from the PASSAGEM counter otherwise.
     */
    private Passagens MontaPassagem(Poltrona poltrona) {
        Partidas partidas = passagemVenda.getPartidas();
        ListaViagen viagem = passagemVenda.getViagem();
        ListaLinha linha = PassagemBO.linhaGetInstance();
        Passagens passagem = new Passagens();

        passagem.setIdEstabelecimento(PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento());
        passagem.setIdEstabelecimentoV(PassagemBO.operadorGetInstance().getEstabelecimentoXml().getIDEstabelecimento());
        if (linha.getBlocoEletronico() != null && linha.getBlocoEletronico() == 1
                && ((PassagemBO.parametrosaGetInstance().getBlocoEletronicoAgencia() == 1 && PassagemBO.operadorGetInstance().getEstabelecimentoXml().getBlocoEletronico() == 1)
                || PassagemBO.parametrosaGetInstance().getBlocoEletronicoAgencia() == 0)) {
            passagem.setSerie(-1);
            passagem.setSerieNaoFiscal(PassagemBO.BuscaSerieNaoFiscal(activity));
            passagem.setNumPassagem(Utilitario.UltimoID(activity, "BLOCOELETRONICO"));
        } else {
            passagem.setSerie(PassagemBO.BuscaSerieBPE(activity));
            passagem.setSerieNaoFiscal("-1");
            passagem.setNumPassagem(Utilitario.UltimoID(activity, "PASSAGEM"));
            // Stored with the ticket, so a ticket printed in contingency carries its key (the
            // authorised BPe's key replaces it).
            passagem.setChaveBPe(ChaveContingencia(PassagemBO.operadorGetInstance().getEstabelecimentoXml(),
                    passagem.getSerie(), passagem.getNumPassagem()));
        }
        passagem.setPoltrona(poltrona.getPoltrona());
        passagem.setSerieV("");
        passagem.setNumPassagemV(0);

        // Passageiro
        passagem.setNomeCliente(poltrona.getNomeCliente());
        passagem.setTipoDocumento(poltrona.getTipoDocumento());
        passagem.setDocumentoCliente(poltrona.getDocumentoCliente());
        passagem.setCpfCliente(poltrona.getCpfCliente());
        passagem.setDataNascimento(poltrona.getDataNascimento());
        passagem.setTipoPassageiro(poltrona.getTipoPassageiro());
        passagem.setNumeroBeneficio(poltrona.getNumeroBeneficio());

        // Viagem e trecho
        passagem.setIdViagem(partidas.getIdViagem());
        passagem.setDataPartida(partidas.getDataPartida());
        passagem.setHoraPartida(partidas.getHoraPartida());
        passagem.setIdOrigem(partidas.getIdOrigem());
        passagem.setCodigoOrigem(partidas.getIdOrigem());
        passagem.setDescOrigem(partidas.getDescOrigem());
        passagem.setIdDestino(partidas.getIdDestino());
        passagem.setCodigoDestino(partidas.getIdDestino());
        passagem.setDescDestino(partidas.getDescDestino());
        LocalidadesDAO localidadesDAO = new LocalidadesDAO(activity);
        Localidades origem = localidadesDAO.RetornaLocalidade(partidas.getIdOrigem());
        if (origem != null)
            passagem.setUfOrigem(origem.getUf());
        Localidades destino = localidadesDAO.RetornaLocalidade(partidas.getIdDestino());
        if (destino != null)
            passagem.setUfDestino(destino.getUf());
        passagem.setIdLinha(linha.getIDLinha());
        passagem.setNomeLinha(linha.getNome());
        if (linha.getAliquotaICMS() != null)
            passagem.setAliquotaIcms(linha.getAliquotaICMS());
        if (viagem != null) {
            passagem.setIdVeiculo(viagem.getIdVeiculo());
            if (viagem.getTipoVeiculo() != null)
                passagem.setTipoCarro(viagem.getTipoVeiculo().getDescricaoTipoVeiculo());
        }
        passagem.setDataTarifa(partidas.getDataTarifa());
        passagem.setMensagem(partidas.getMensagem());
        passagem.setMensagem2(partidas.getMensagem2());
        passagem.setMensagem3(partidas.getMensagem3());
        passagem.setSac(partidas.getSac());

        // Valores: the seat value already holds fare, fees and discount; the ticketing discount
        // is taken per seat.
        double valorTarifa = poltrona.getTarifaAlterada() == 1 ? poltrona.getTarifaVt() : partidas.getValorTarifa();
        passagem.setTarifaAlterada(poltrona.getTarifaAlterada());
        passagem.setValorTarifa(valorTarifa);
        passagem.setEmbarque(poltrona.getTxEmbarque());
        passagem.setValorTx("S".equals(poltrona.getTxEmbarque()) ? partidas.getValorTxEmb() : 0d);
        passagem.setSeguro(poltrona.getSeguro());
        passagem.setValorSeguro("S".equals(poltrona.getSeguro()) ? partidas.getValorSeguro() : 0d);
        passagem.setValorPedagio(partidas.getValorPegagio());
        passagem.setValorOutros(partidas.getOutros());
        passagem.setOutros(partidas.getOutros() > 0 ? "S" : "N");
        passagem.setExcesso("N");
        passagem.setIdDesconto(poltrona.getIdDesconto());
        passagem.setCodigoDesconto(poltrona.getIdDesconto());
        passagem.setDesconto(poltrona.getDesconto());
        passagem.setPercDesconto(valorTarifa > 0 ? (poltrona.getDesconto() / valorTarifa) * 100 : 0d);
        double valor = poltrona.getValor() - passagemVenda.getDescontoBilhetagem();
        passagem.setValor(valor);
        passagem.setValorPago(valor);

        // Pagamento: DINHEIRO 0, VT 1, VOUCHER 2, CARTAO 3, CORTESIA 5, PIX 6, OTIMO 7.
        passagem.setDataPgto(passagemVenda.getDataPgto());
        passagem.setIdBandeira(passagemVenda.getIdBandeira());
        passagem.setParcelas(passagemVenda.getParcelas());
        passagem.setCartao(passagemVenda.getCartao());
        passagem.setNsu(passagemVenda.getNsu());
        passagem.setAutorizacao(passagemVenda.getAutorizacao());
        switch (passagemVenda.getTipoPagamento()) {
            case DINHEIRO:
                passagem.setTipoPgto(0);
                break;
            case CARTAO:
                passagem.setTipoPgto(3);
                switch (passagemVenda.getTipoCartao()) {
                    case CREDITO:
                        passagem.setTipoCartao(0);
                        break;
                    case DEBITO:
                        passagem.setTipoCartao(1);
                        break;
                }
                break;
            case VOUCHER:
                passagem.setTipoPgto(2);
                passagem.setIdGerenciamento(passagemVenda.getIdGerenciamento());
                passagem.setNumVoucher(passagemVenda.getNumVoucher());
                break;
            case VT:
                passagem.setTipoPgto(1);
                passagem.setNumVale(passagemVenda.getNumVale());
                break;
            case OTIMO:
                passagem.setTipoPgto(7);
                break;
            case PIX:
                passagem.setTipoPgto(6);
                break;
            case CORTESIA:
                passagem.setTipoPgto(5);
                passagem.setDescCortesia(passagemVenda.getDescCortesia());
                break;
            default:
                break;
        }

        passagem.setIdCaixa(PassagemBO.operadorGetInstance().getIdCaixa());
        passagem.setIdOperador(PassagemBO.operadorGetInstance().getIdOperador());
        passagem.setNomeOperador(PassagemBO.operadorGetInstance().getNome());
        passagem.setDataEmbarque(Utilitario.DataHoraAtual());
        passagem.setDataVenda(Utilitario.DataAtual());
        passagem.setSincronizado(0);
        passagem.setVoucher(0);
        passagem.setMesmaViagem(0);
        passagem.setVoucherComPotlrona(0);
        return passagem;
    }

    /**
     * The BPe access key of an offline-contingency emission: UF code (the first two digits of the
     * establishment's IBGE city code), year and month, CNPJ, model 63, series, number, emission
     * type 2, a random code and the modulus-11 check digit.
     */
    private static String ChaveContingencia(DadosEstabelecimento estabelecimento, int serie, int numero) {
        String cnpj = estabelecimento.getCnpj() == null ? "" : estabelecimento.getCnpj().replaceAll("\\D", "");
        int uf = estabelecimento.getIdCidade() == null ? 0 : estabelecimento.getIdCidade() / 100000;
        String chave = String.format(Locale.ROOT, "%02d%s%014d63%03d%09d2%08d", uf,
                new SimpleDateFormat("yyMM", Locale.ROOT).format(new Date()), Long.parseLong("0" + cnpj), serie, numero,
                new Random().nextInt(100000000));
        int soma = 0;
        int peso = 2;
        for (int i = chave.length() - 1; i >= 0; i--) {
            soma += (chave.charAt(i) - '0') * peso;
            peso = peso == 9 ? 2 : peso + 1;
        }
        int resto = soma % 11;
        return chave + (resto < 2 ? 0 : 11 - resto);
    }

    @Override
    public void proximoFragmento(TipoFragmento fragmento) {
        try {
            ComunicacaoFragmento atividadeCorrente = (ComunicacaoFragmento) activity;
            atividadeCorrente.proximoFragmento(fragmento);
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " deve implementar a interface ComunicacaoFragmento");
        }
    }
}
