package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

import br.com.dorsario.praxiolunavendaembarcada.AppNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.DAO.ParametrosDAO;
import br.com.dorsario.praxiolunavendaembarcada.DAO.PassagensDAO;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Passagens;
import br.com.dorsario.praxiolunavendaembarcada.MainActivity;
import br.com.dorsario.praxiolunavendaembarcada.PagamentosNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.R;
import br.com.dorsario.praxiolunavendaembarcada.Util.TipoFragmento;
import br.com.obnelia.pagseguro.plugpagservice.payment.PlugPagService;
import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPag;

@RunWith(RobolectricTestRunner.class)
public class PgtoCartaoFragmentPagSeguroTest {

    private PagamentosNaRetaguarda venda;

    @After
    public void encerra() {
        venda.encerra();
    }

    @Test
    public void cartaoAprovadoPeloServicoPagSeguroGravaEImprimeAsDuasPassagens() throws Exception {
        // the terminal's payment app, which PlugPag binds
        Application app = RuntimeEnvironment.getApplication();
        ComponentName servico = new ComponentName(PlugPag.SERVICE_PACKAGE_NAME, PlugPag.SERVICE_CLASS_NAME);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(servico), servico,
                Robolectric.setupService(PlugPagService.class).onBind(null));
        venda = new PagamentosNaRetaguarda("switch_pagseguro");
        MainActivity main = venda.vendaAtePagamento(3, 4);
        // the parameters the home screen loads carry the terminal's activation code
        AppNaRetaguarda.aguarda(() -> "403938".equals(new ParametrosDAO(main).RetornaParametro().getCodPagSeguro()));
        main.proximoFragmento(TipoFragmento.PGTO_CARTAO);
        AppNaRetaguarda.aguarda(() -> venda.fragmentoAtual() instanceof PgtoCartaoFragmentPagSeguro);

        // the brands show once the card kind is chosen (debit)
        main.findViewById(R.id.toggleTipoCartao).performClick();
        PagamentosNaRetaguarda.escolheBandeiraEEnvia(main);
        venda.aguardaVendas(2);
        ArrayList<Passagens> passagens = new PassagensDAO(main).selectAllPassagens();
        assertEquals(2, passagens.size());
        assertEquals(3, passagens.get(0).getTipoPgto());
        assertTrue(passagens.get(0).getNsu().length() > 0);

        // each ticket drawn as an image in Downloads, printed by the service from that file and then deleted
        File[] impressos = new File(main.getFilesDir(), "plugpag-impressos").listFiles((d, nome) -> nome.endsWith("PagSeguro.jpg"));
        assertEquals(2, impressos.length);
        for (File impresso : impressos)
            assertEquals(650, BitmapFactory.decodeFile(impresso.getPath()).getWidth());
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "PagSeguro.jpg").exists());
    }
}
