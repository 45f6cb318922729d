package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.dorsario.praxiolunavendaembarcada.R;

@RunWith(RobolectricTestRunner.class)
public class VendaTest {

    private VendaNaRetaguarda venda;

    @Before
    public void inicia() throws Exception {
        venda = new VendaNaRetaguarda();
        venda.entra();
    }

    @After
    public void encerra() {
        venda.encerra();
    }

    @Test
    public void vendaCompleta() throws Exception {
        standin.PrintedOutput.clear();
        venda.ateFormaPgto(1, 2);
        venda.pagaDinheiro("10000");
        try {
        br.com.dorsario.praxiolunavendaembarcada.AppNaRetaguarda.aguarda(() -> venda.tela() instanceof SelectLocalidadeFragment && !VendaNaRetaguarda.ocupado());
        } catch (AssertionError e) {
            System.out.println("FALHA " + venda.tela() + " " + venda.avisos() + " " + ((android.app.ProgressDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).isShowing());
            System.out.println("PASSAGENS " + new com.google.gson.Gson().toJson(new br.com.dorsario.praxiolunavendaembarcada.DAO.PassagensDAO(venda.main).selectAllPassagens()));
            System.out.println("VENDAS " + venda.app.servidor.getVendas());
            System.out.println("IMPRESSO " + standin.PrintedOutput.lines("usdk"));
            for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
                String st = java.util.Arrays.toString(t.getValue());
                if (st.contains("praxiolunavendaembarcada")) System.out.println("THREAD " + t.getKey() + " " + st);
            }
            throw e;
        }
        java.util.List<br.com.dorsario.praxiolunavendaembarcada.DTO.Passagens> passagens = new br.com.dorsario.praxiolunavendaembarcada.DAO.PassagensDAO(venda.main).selectAllPassagens();
        assertEquals(2, passagens.size());
        System.out.println("PASSAGENS " + new com.google.gson.Gson().toJson(passagens));
        System.out.println("VENDAS " + venda.app.servidor.getVendas());
        System.out.println("IMPRESSO " + standin.PrintedOutput.lines("usdk"));
    }
}
