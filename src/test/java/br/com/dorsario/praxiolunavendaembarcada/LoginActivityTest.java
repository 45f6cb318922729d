package br.com.dorsario.praxiolunavendaembarcada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import br.com.dorsario.praxiolunavendaembarcada.fragmento.PrincipalFragment;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private AppNaRetaguarda app;

    @Before
    public void inicia() throws Exception {
        app = new AppNaRetaguarda("switch_ingenico");
    }

    @After
    public void encerra() {
        app.encerra();
    }

    @Test
    public void loginAbreOCaixaELevaATelaPrincipal() throws Exception {
        LoginActivity login = app.abreLogin().get();
        AppNaRetaguarda.entra(login, "ANA", "1234");
        AppNaRetaguarda.aguarda(() -> AppNaRetaguarda.proximaActivity(login) != null);

        Intent intent = AppNaRetaguarda.proximaActivity(login);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertNotNull("caixa aberto no aparelho", new br.com.dorsario.praxiolunavendaembarcada.DAO.CaixaDAO(login).VerificaCaixa(10));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        AppNaRetaguarda.aguarda(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof PrincipalFragment);
        assertTrue(main.findViewById(R.id.drawer_layout) instanceof DrawerLayout);
    }

    @Test
    public void senhaErradaFicaNoLoginComOErro() throws Exception {
        LoginActivity login = app.abreLogin().get();
        AppNaRetaguarda.entra(login, "ANA", "errada");
        AppNaRetaguarda.aguarda(() -> login.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("Senha inválida", ((TextView) login.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        assertNull(AppNaRetaguarda.proximaActivity(login));
    }
}
