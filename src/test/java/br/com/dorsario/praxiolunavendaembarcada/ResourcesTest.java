package br.com.dorsario.praxiolunavendaembarcada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /**
     * The framework settings screen ConfiguracaoPreference builds on, in the manifest's theme, with
     * its action bar reached through AppCompatDelegate, loading the same XML.
     */
    public static class TelaConfiguracoes extends PreferenceActivity {
        AppCompatDelegate delegate;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme_Configuracoes);
            delegate = AppCompatDelegate.create(this, null);
            delegate.installViewFactory();
            delegate.onCreate(savedInstanceState);
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.configuracoes);
        }

        @Override
        protected void onPostCreate(Bundle savedInstanceState) {
            super.onPostCreate(savedInstanceState);
            delegate.onPostCreate(savedInstanceState);
        }

        @Override
        public void setContentView(int layoutResID) {
            delegate.setContentView(layoutResID);
        }
    }

    private static AppCompatActivity activity() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        return activity;
    }

    private static View inflate(AppCompatActivity activity, int layout) {
        return LayoutInflater.from(activity).inflate(layout, new FrameLayout(activity), false);
    }

    private static void assertView(View root, int id, Class<?> type) {
        View v = root.findViewById(id);
        String name = root.getResources().getResourceEntryName(id);
        assertNotNull(name + " missing", v);
        assertTrue(name + " is " + v.getClass().getName() + ", code casts to " + type.getName(), type.isInstance(v));
    }

    @Test
    public void everyLayoutInflatesWithTheViewTypesTheCodeCasts() throws Exception {
        AppCompatActivity activity = activity();
        // every file of src/main/res/layout, through its R.layout constant
        String[] files = new File("src/main/res/layout").list();
        assertNotNull(files);
        Arrays.sort(files);
        for (String file : files) {
            String name = file.substring(0, file.length() - ".xml".length());
            int id = R.layout.class.getField(name).getInt(null);
            assertNotNull(name, inflate(activity, id));
        }

        View login = inflate(activity, R.layout.activity_login);
        assertView(login, R.id.toolbar, Toolbar.class);
        assertView(login, R.id.editTextUsername, EditText.class);
        assertView(login, R.id.editTextPassword, EditText.class);
        assertView(login, R.id.buttonConnect, Button.class);
        assertView(login, R.id.buttonExit, Button.class);

        View main = inflate(activity, R.layout.activity_main);
        assertTrue(main instanceof DrawerLayout);
        assertEquals(R.id.drawer_layout, main.getId());
        assertView(main, R.id.toolbar, Toolbar.class);
        assertView(main, R.id.fragment_content, ViewGroup.class);
        assertView(main, R.id.nav_view, NavigationView.class);
        NavigationView nav = main.findViewById(R.id.nav_view);
        View header = nav.getHeaderView(0);
        assertView(header, R.id.textNavUser, TextView.class);
        assertView(header, R.id.textNavLocal, TextView.class);
        assertView(header, R.id.textViewVersao, TextView.class);
        Menu drawer = nav.getMenu();
        for (int item : new int[] {R.id.nav_venda, R.id.nav_embarque, R.id.nav_naoEmbarque, R.id.nav_voucher,
                R.id.nav_excesso_bagagem, R.id.nav_relatorio, R.id.nav_reimpressao, R.id.nav_bpe_pendente,
                R.id.nav_excesso_pendente, R.id.nav_emb_pendente, R.id.nav_fechamento, R.id.nav_sobre, R.id.nav_sair}) {
            assertNotNull(drawer.findItem(item));
        }
        // the printer-demo panel that shares activity_main shows only in the demo's theme
        assertView(main, R.id.TextViewTotal, Spinner.class);
        assertView(main, R.id.et_content, EditText.class);
        assertEquals(View.GONE, ((View) main.findViewById(R.id.printer).getParent()).getVisibility());
        View demo = LayoutInflater.from(new ContextThemeWrapper(activity, R.style.AppTheme_PrinterDemo))
                .inflate(R.layout.activity_main, new FrameLayout(activity), false);
        assertEquals(View.VISIBLE, ((View) demo.findViewById(R.id.printer).getParent()).getVisibility());

        View principal = inflate(activity, R.layout.fragment_principal);
        for (int card : new int[] {R.id.cardViewVenda, R.id.cardViewEmbarque, R.id.cardViewVoucher, R.id.cardViewExcessoBagagem}) {
            assertView(principal, card, CardView.class);
        }
        for (int cl : new int[] {R.id.constraintLayout5, R.id.constraintLayout4, R.id.constraintLayout7}) {
            assertView(principal, cl, ConstraintLayout.class);
        }

        View cartao = inflate(activity, R.layout.fragment_pgto_cartao);
        assertView(cartao, R.id.gridLayoutCartao, GridLayout.class);
        assertView(cartao, R.id.toggleTipoCartao, ToggleButton.class);
        assertView(cartao, R.id.installmentsSpinner, Spinner.class);

        View poltronas = inflate(activity, R.layout.fragment_poltronas);
        assertView(poltronas, R.id.autoCompleteNumeroPoltrona, AutoCompleteTextView.class);
        assertView(poltronas, R.id.buttonAddPoltrona, ImageButton.class);
        assertView(poltronas, R.id.editDesconto, TextInputEditText.class);
        assertView(poltronas, R.id.textInputLayoutDesconto, TextInputLayout.class);
        assertView(poltronas, R.id.fragmentListaPoltrona, ConstraintLayout.class);
        assertView(poltronas, R.id.listaPassageiros, RecyclerView.class);
        // without manual discount PoltronasFragment gives constraintLayout10 ConstraintLayout params:
        // its parent must lay them out
        View semDesconto = poltronas.findViewById(R.id.constraintLayout10);
        semDesconto.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT));
        poltronas.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        poltronas.layout(0, 0, 480, 800);
        assertTrue(poltronas.findViewById(R.id.buttonNext).getBottom() <= 800);

        View localidade = inflate(activity, R.layout.fragment_select_localidade);
        assertView(localidade, R.id.fabSelecionarViagem, FloatingActionButton.class);
        assertView(localidade, R.id.autoCompleteTextViewOrigem, AutoCompleteTextView.class);
        assertView(localidade, R.id.cardViewViagem, CardView.class);

        View parametros = inflate(activity, R.layout.fragment_parametros);
        assertView(parametros, R.id.switchOficialJustica, Switch.class);
        assertView(parametros, R.id.layoutParametrosTipoPassageiro, ConstraintLayout.class);
        assertView(parametros, R.id.editTextNumber4, EditText.class);
    }

    @Test
    public void menusAndSettingsCarryWhatTheCodeReadsByPositionAndKey() {
        AppCompatActivity activity = activity();

        // MainActivity.onCreateOptionsMenu hides options items by position 0..5
        Menu main = new PopupMenu(activity, new View(activity)).getMenu();
        activity.getMenuInflater().inflate(R.menu.main, main);
        int[] porPosicao = {R.id.action_settings_parametros, R.id.action_settings_linhas, R.id.action_settings_stone,
                R.id.action_settings_data_viagem, R.id.testar_impressao, R.id.sync_solsavio};
        assertEquals(porPosicao.length, main.size());
        for (int i = 0; i < porPosicao.length; i++) {
            assertEquals("position " + i, porPosicao[i], main.getItem(i).getItemId());
        }
        Menu login = new PopupMenu(activity, new View(activity)).getMenu();
        activity.getMenuInflater().inflate(R.menu.menu_login, login);
        assertNotNull(login.findItem(R.id.action_settings));
        assertNotNull(login.findItem(R.id.action_qrCode));

        // ConfiguracaoPreference casts these keys to SwitchPreference and removes/re-adds the two
        // conditional entries on the root screen
        TelaConfiguracoes tela = Robolectric.buildActivity(TelaConfiguracoes.class).setup().get();
        assertNotNull(tela.delegate.getSupportActionBar());
        for (String key : new String[] {"switch_bematech", "switch_alvonia", "switch_ingenico", "switch_smartphone",
                "switch_cielolio", "switch_getnet", "switch_pagseguro", "switch_stone", "switch_safra_sdk",
                "switch_stone_sdk", "switch_safra", "switch_generico", "switch_tellevia", "switch_leopardoA8",
                "conferenciaEmbarqueConfiguracoes"}) {
            assertTrue(key, tela.findPreference(key) instanceof SwitchPreference);
        }
        for (String key : new String[] {"url", "cliente", "urlEmissaoBPe", "serieBPe", "serieNaoFiscal"}) {
            assertNotNull(key, tela.findPreference(key));
        }
        PreferenceScreen raiz = tela.getPreferenceScreen();
        for (String key : new String[] {"preference_pagamento", "preference_dispositivo_bluetooth"}) {
            Preference p = tela.findPreference(key);
            assertTrue(key, raiz.removePreference(p));
        }
    }
}
