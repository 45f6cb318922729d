package br.com.dorsario.praxiolunavendaembarcada;

import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Passagens;
import br.com.dorsario.praxiolunavendaembarcada.Util.UtilViagens;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;

/** Steps shared by the report, closing and menu tests: logged in at the home screen, tickets sold on the device. */
public final class RelatoriosNaRetaguarda {

    private RelatoriosNaRetaguarda() {
    }

    public static android.content.Context contexto() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    /** Taps a drawer item. */
    public static void menuLateral(MainActivity main, int id) {
        br.com.dorsario.praxiolunavendaembarcada.fragmento.VendaNaRetaguarda.menu(main, id);
    }

    /** Loads the trip and its segments from the back office into the local tables, as the trip list does before a sale. */
    public static void carregaViagem(MainActivity main, int idViagem) throws InterruptedException {
        boolean[] carregada = {false, false};
        new UtilViagens(main).CarregarViagens(idViagem, ok -> carregada[0] = true);
        AppNaRetaguarda.aguarda(() -> carregada[0]);
        new UtilViagens(main).CarregarPartidas(idViagem, 0, null, ok -> carregada[1] = true);
        AppNaRetaguarda.aguarda(() -> carregada[1]);
    }

    /** A ticket sold in cash on the device by the logged-in operator, as the sale writes it to the local table. */
    public static Passagens vendaLocal(MainActivity main, int idViagem, int numero, int poltrona, double valor, boolean sincronizado) {
        Passagens p = new Passagens();
        p.setIdEstabelecimento(1);
        p.setIdViagem(idViagem);
        p.setDataPartida(Utilitario.DataAtual());
        p.setHoraPartida("2330");
        p.setIdOrigem(100);
        p.setCodigoOrigem(100);
        p.setDescOrigem("BELO HORIZONTE");
        p.setIdDestino(102);
        p.setCodigoDestino(102);
        p.setDescDestino("CURVELO");
        p.setSerie(1);
        p.setSerieNaoFiscal("-1");
        p.setNumPassagem(numero);
        p.setPoltrona(poltrona);
        p.setNomeCliente("PASSAGEIRO " + numero);
        p.setDocumentoCliente("MG" + numero);
        p.setTipoPgto(0);
        p.setValor(valor);
        p.setValorPago(valor);
        p.setValorTarifa(valor);
        p.setEmbarque("N");
        p.setSeguro("N");
        p.setExcesso("N");
        p.setIdLinha("1");
        p.setIdCaixa(PassagemBO.operadorGetInstance().getIdCaixa());
        p.setIdOperador(PassagemBO.operadorGetInstance().getIdOperador());
        p.setNomeOperador(PassagemBO.operadorGetInstance().getNome());
        p.setDataEmbarque(Utilitario.DataHoraAtual());
        p.setDataVenda(Utilitario.DataAtual());
        p.setSincronizado(sincronizado ? 1 : 0);
        p.setcStat(sincronizado ? 100 : 0);
        new PassagensDAO(main).salvarPassagem(p);
        return p;
    }
}
