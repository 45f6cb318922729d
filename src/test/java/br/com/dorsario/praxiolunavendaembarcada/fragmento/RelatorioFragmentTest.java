package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import br.com.dorsario.praxiolunavendaembarcada.AppNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.MainActivity;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.RelatoriosNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.ExcessoBagagemDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassageirosDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.ExcessoBagagens;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Passageiros;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;
import standin.PrintedOutput;

@RunWith(RobolectricTestRunner.class)
public class RelatorioFragmentTest {

    private AppNaRetaguarda app;
    private MainActivity main;

    @Before
    public void inicia() throws Exception {
        app = new AppNaRetaguarda("switch_ingenico");
        PrintedOutput.clear();
    }

    @After
    public void encerra() {
        app.encerra();
    }

    private Fragment atual() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    }

    /** Opens the reports menu from the drawer and taps one of its items. */
    private Fragment abre(int item, Class<? extends Fragment> tela) throws Exception {
        RelatoriosNaRetaguarda.menuLateral(main, R.id.nav_relatorio);
        AppNaRetaguarda.aguarda(() -> atual() instanceof RelatorioFragment);
        atual().getView().findViewById(item).performClick();
        AppNaRetaguarda.aguarda(() -> tela.isInstance(atual()));
        return atual();
    }

    private String texto(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** Taps the print button, answers "sim" and waits until the printer stand-in has one more job. */
    private void imprime(Fragment f) throws Exception {
        int antes = PrintedOutput.lines("usdk").size();
        f.getView().findViewById(R.id.fabImprimir).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppNaRetaguarda.aguarda(() -> PrintedOutput.lines("usdk").size() > antes);
    }

    @Test
    public void relatoriosListamPassagensEmbarquesEExcessosEImprimemOMapaDaViagem() throws Exception {
        main = app.principal("ANA", "1234");
        // two tickets of trip 5001 sold in cash: one recorded on the back office, one while it was out of reach
        VendaNaRetaguarda venda = new VendaNaRetaguarda(app, main);
        venda.ateFormaPgto(4);
        venda.pagaDinheiro("3980");
        venda.aguardaTela(SelectLocalidadeFragment.class);
        venda.ateFormaPgto(5);
        venda.pagaDinheiroForaDaRetaguarda("3980");
        ExcessoNaRetaguarda.aguardaImpressora(0);
        PrintedOutput.clear();
        Passageiros embarque = new Passageiros();
        embarque.setIdViagem(5001);
        embarque.setPoltrona(7);
        embarque.setDescOrigem("BELO HORIZONTE");
        embarque.setDescDestino("SETE LAGOAS");
        embarque.setNome("EMBARCADO OFFLINE");
        embarque.setDocumento("MG77");
        embarque.setCpf("");
        embarque.setEmbarcado("S");
        embarque.setMsgErro("");
        embarque.setSincronizado(3);
        new PassageirosDAO(main).salvarPassageiro(embarque);
        ExcessoBagagens excesso = new ExcessoBagagens();
        excesso.setIdEstabelecimento(1);
        excesso.setSerieBloco("1");
        excesso.setNumPassagem(1);
        excesso.setVolumeBagagem(2);
        excesso.setValorBagagem(30.0);
        excesso.setSincronizado(1);
        excesso.setNomeCliente("PASSAGEIRO 1");
        excesso.setIdCaixa(PassagemBO.operadorGetInstance().getIdCaixa());
        excesso.setDataVenda(Utilitario.DataAtual());
        new ExcessoBagagemDAO(main).salvarExcessoBagagem(excesso);

        Fragment vendidas = abre(R.id.listPassagemVendidas, PassagemBancoFragment.class);
        assertEquals("Total de Passagens: 2", texto(vendidas, R.id.textViewTotal3));
        Fragment pendentes = abre(R.id.listPassagemNaoSincronizada, PassagemBancoFragment.class);
        assertEquals("Total de Passagens: 1", texto(pendentes, R.id.textViewTotal3));
        Fragment embarques = abre(R.id.listEmbarqueNaoSincronizado, EmbarqueBancoFragment.class);
        assertEquals(1, ((RecyclerView) embarques.getView().findViewById(R.id.recycler_view_embarque_banco)).getAdapter().getItemCount());
        Fragment excessos = abre(R.id.listExcessosBagagensVendidas, ExcessosBagagensBancoFragment.class);
        assertEquals("Total de Excessos: 1", texto(excessos, R.id.textViewTotal3));

        // Online: the back office's manifest of the trip plus the ticket not yet sent.
        Fragment mapa = abre(R.id.listMapaViagem, MapaViagemFragment.class);
        AppNaRetaguarda.aguarda(() -> texto(mapa, R.id.textViewTotal).equals("Total Passageiro: 2"));
        assertEquals(main.getString(R.string.list_mapa_viagem), texto(mapa, R.id.TextViewTitulo));
        imprime(mapa);
        Fragment resumido = abre(R.id.listMapaViagemResumido, MapaViagemResumidoFragment.class);
        AppNaRetaguarda.aguarda(() -> texto(resumido, R.id.textViewTotal).startsWith("Total Passageiro: 2"));
        imprime(resumido);
        Fragment modelo2 = abre(R.id.listMapaViagemResumidoModelo2, MapaViagemResumidoModelo2Fragment.class);
        AppNaRetaguarda.aguarda(() -> texto(modelo2, R.id.textViewTotalPassageiro).startsWith("Total Passageiro: 2"));
        imprime(modelo2);

        // Offline: the manifest from the local tables alone.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Fragment offline = abre(R.id.listMapaViagem, MapaViagemFragment.class);
        assertEquals(main.getString(R.string.list_mapa_viagem_offline), texto(offline, R.id.TextViewTitulo));
        assertEquals("Total Passageiro: 2", texto(offline, R.id.textViewTotal));
        imprime(offline);
        Fragment resumidoOffline = abre(R.id.listMapaViagemResumido, MapaViagemResumidoFragment.class);
        assertEquals(main.getString(R.string.list_mapa_viagem_resumido_offline), texto(resumidoOffline, R.id.TextViewTitulo));
        assertEquals("Total Passageiro: 2", texto(resumidoOffline, R.id.textViewTotal));
        imprime(resumidoOffline);
        Fragment modelo2Offline = abre(R.id.listMapaViagemResumidoModelo2, MapaViagemResumidoModelo2Fragment.class);
        assertEquals(main.getString(R.string.list_mapa_viagem_resumido_modelo2_offline), texto(modelo2Offline, R.id.TextViewTitulo));
        imprime(modelo2Offline);
        assertEquals(6, PrintedOutput.lines("usdk").size());
        assertTrue(PrintedOutput.lines("usdk").get(0).startsWith("[imagem "));
    }
}
