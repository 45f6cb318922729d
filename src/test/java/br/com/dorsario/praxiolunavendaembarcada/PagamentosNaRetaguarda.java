package br.com.dorsario.praxiolunavendaembarcada;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import br.com.dorsario.praxiolunavendaembarcada.BO.PassagemBO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.LocalidadesDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PartidasDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.PassagemVenda;
import br.com.dorsario.praxiolunavendaembarcada.InterfaceServico.PartidasService;
import br.com.dorsario.praxiolunavendaembarcada.JsonEnvio.ListaViagemDocEnvio;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaViagen;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ListaViagensDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.Poltrona;
import br.com.dorsario.praxiolunavendaembarcada.Util.ProcessaLocalidadesTask;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoWebService;
import br.com.dorsario.praxiolunavendaembarcada.Util.UtilViagens;
import br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario;
import br.com.dorsario.praxiolunavendaembarcada.fragmento.PrincipalFragment;

/**
 * A sale as it stands when it reaches the payment screens, against the back-office stand-in: ANA logs
 * in from the start, the trip 5001 (line 0101) is loaded and picked as the trip list does, the segment
 * 100 -> 101 is read from the stored departures as the origin/destination screen reads it, and the seats
 * are added with their passengers as the seat map and passenger screens add them.
 */
public class PagamentosNaRetaguarda {

    public static final int VIAGEM = 5001;

    public final AppNaRetaguarda app;
    public MainActivity main;

    public PagamentosNaRetaguarda(String switchDispositivo, String... outrasChaves) throws Exception {
        app = new AppNaRetaguarda(switchDispositivo);
        android.content.SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        for (String chave : outrasChaves)
            ed.putBoolean(chave, true);
        ed.commit();
    }

    /** Login from the start, the home screen, then the sale filled up to the payment with the given seats. */
    public MainActivity vendaAtePagamento(int... poltronas) throws Exception {
        // a fresh app process remembers no earlier tap (the tap guard's time would outlive the test's clock)
        java.lang.reflect.Field ultimoClique = Utilitario.class.getDeclaredField("ultimoClique");
        ultimoClique.setAccessible(true);
        ultimoClique.setLong(null, Long.MIN_VALUE / 2);
        LoginActivity login = app.abreLogin().get();
        AppNaRetaguarda.entra(login, "ANA", "1234");
        AppNaRetaguarda.aguarda(() -> AppNaRetaguarda.proximaActivity(login) != null);
        Intent intent = AppNaRetaguarda.proximaActivity(login);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        AppNaRetaguarda.aguarda(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof PrincipalFragment);
        AppNaRetaguarda.aguardaCargaInicial(main);
        preencheVenda(poltronas);
        return main;
    }

    public void preencheVenda(int... poltronas) throws Exception {
        // the trip list: trips of the line from the back office, the one tapped loaded into the sale
        ListaViagemDocEnvio envio = new ListaViagemDocEnvio();
        envio.setIdSessaoOp(PassagemBO.operadorGetInstance().getIdSessaoOp());
        envio.setIdViagem(VIAGEM);
        String resposta = Utilitario.ObterRetrofitServico(main, TipoWebService.PARTIDAS).create(PartidasService.class)
                .retornaViagens(envio).execute().body();
        ListaViagen viagem = null;
        for (ListaViagen v : new Gson().fromJson(resposta, ListaViagensDocRetorno.class).getListaViagens())
            if (v.getIDViagem() == VIAGEM)
                viagem = v;
        assertNotNull("viagem " + VIAGEM + " na retaguarda", viagem);
        PassagemBO.linhaGetInstance().Carregar(viagem.getLinha());
        PassagemVenda venda = PassagemBO.passagemVendaGetInstance();
        venda.getViagem().Carregar(viagem);
        final Boolean[] carregou = {null};
        new UtilViagens(main).CarregarPartidas(VIAGEM, viagem.getSentido(), null, b -> carregou[0] = b);
        AppNaRetaguarda.aguarda(() -> carregou[0] != null);
        assertTrue("partidas carregadas", carregou[0]);

        // the line tapped on the line list loads its localities
        new ProcessaLocalidadesTask(viagem.getLinha().getIDCodigoLinha(), null, main, tipo -> { }).execute();
        LocalidadesDAO localidades = new LocalidadesDAO(main);
        AppNaRetaguarda.aguarda(() -> localidades.RetornaLocalidade(100) != null && localidades.RetornaLocalidade(101) != null
                && localidades.RetornaLocalidade(102) != null);

        // origin/destination by code
        venda.setPartidas(new PartidasDAO(main).RetornaPartida(100, 101, VIAGEM, false));
        assertNotNull("trecho 100-101", venda.getPartidas());

        // seat map (boarding fee on) and passengers
        venda.InicializaVenda();
        ArrayList<Poltrona> lista = venda.getListaPoltrona();
        String[] nomes = {"JOAO PEREIRA", "MARIA SOUZA", "PEDRO ALVES", "LUCIA GOMES"};
        int n = 0;
        for (int numero : poltronas) {
            double valor = venda.getPartidas().getValorTarifa() + venda.getPartidas().getValorPegagio()
                    + venda.getPartidas().getValorTxEmb() + venda.getPartidas().getOutros();
            Poltrona p = new Poltrona(numero, "S", "N", valor, 0, 0, 0, "", true);
            p.setNomeCliente(nomes[n++ % nomes.length]);
            p.setTipoDocumento(1);
            p.setDocumentoCliente("MG" + (1000000 + numero));
            lista.add(p);
        }
    }

    /** An operator discount typed on the seat map for the first seat (the seat value goes down by it). */
    public static void descontoNaPrimeiraPoltrona(double desconto) {
        Poltrona p = PassagemBO.passagemVendaGetInstance().getListaPoltrona().get(0);
        p.setDesconto(desconto);
        p.setValor(p.getValor() - desconto);
    }

    /** On the card screen: taps the first brand shown and then the send button. */
    public static void escolheBandeiraEEnvia(android.app.Activity tela) throws InterruptedException {
        androidx.gridlayout.widget.GridLayout bandeiras = tela.findViewById(R.id.gridLayoutCartao);
        AppNaRetaguarda.aguarda(() -> bandeiras.getChildCount() > 0);
        bandeiras.getChildAt(0).performClick();
        // the user looks at the screen a few seconds (the screens refuse taps repeated within 4 s of the clock)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        tela.findViewById(R.id.sendTransactionButton).performClick();
    }

    /** Waits until the back office holds the given number of sales and the app's sale is done (cleared). */
    public void aguardaVendas(int quantidade) throws InterruptedException {
        try {
            // up to 60 s: some printers hold each ticket for a fixed time (Cielo LIO 17 s)
            for (int tentativa = 1; ; tentativa++) {
                try {
                    AppNaRetaguarda.aguarda(() -> vendasNaRetaguarda().size() == quantidade
                            && PassagemBO.passagemVendaGetInstance().getListaPoltrona().isEmpty());
                    break;
                } catch (AssertionError e) {
                    if (tentativa == 3)
                        throw e;
                }
            }
        } catch (AssertionError e) {
            android.app.Dialog dialogo = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            throw new AssertionError("vendas na retaguarda " + vendasNaRetaguarda() + "; último aviso: "
                    + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "; último diálogo: "
                    + (dialogo instanceof android.app.AlertDialog ? org.robolectric.Shadows.shadowOf((android.app.AlertDialog) dialogo).getMessage()
                    : dialogo instanceof android.app.ProgressDialog ? org.robolectric.Shadows.shadowOf((android.app.ProgressDialog) dialogo).getMessage() : dialogo), e);
        }
    }

    public Fragment fragmentoAtual() {
        return fragmentoAtual(main);
    }

    public static Fragment fragmentoAtual(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    }

    /** The back office's record of the sales (its audit entries of table VENDA). */
    public List<String> vendasNaRetaguarda() {
        return app.servidor.getLogAudit().stream().filter(j -> "VENDA".equals(j.get("Tabela").getAsString()))
                .map(j -> j.get("Record").getAsString()).collect(Collectors.toList());
    }

    public void encerra() {
        app.encerra();
    }
}
