package br.com.dorsario.praxiolunavendaembarcada.fragmento;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import br.com.dorsario.praxiolunavendaembarcada.AppNaRetaguarda;
import br.com.dorsario.praxiolunavendaembarcada.MainActivity;
import br.com.dorsario.praxiolunavendaembarcada.R;

/**
 * The sale as a user walks it, step by step, on a device (switch_ingenico unless given) against the back-office
 * stand-in: each method does one screen's part and waits for the next screen.
 */
public class VendaNaRetaguarda {

    public final AppNaRetaguarda app;
    public MainActivity main;

    public VendaNaRetaguarda() throws Exception {
        this("switch_ingenico");
    }

    /** The device of the given switch, with the other switches given also on. */
    public VendaNaRetaguarda(String switchDispositivo, String... outrasChaves) throws Exception {
        app = new AppNaRetaguarda(switchDispositivo);
        android.content.SharedPreferences.Editor ed = android.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit();
        for (String chave : outrasChaves)
            ed.putBoolean(chave, true);
        ed.commit();
        zeraClique();
        standin.PrintedOutput.clear();
    }

    /** The sale steps on an app already logged in, main on its home screen. */
    public VendaNaRetaguarda(AppNaRetaguarda app, MainActivity main) throws Exception {
        this.app = app;
        this.main = main;
        zeraClique();
    }

    /** ANA logs in and the home screen shows. */
    public MainActivity entra() throws Exception {
        return main = app.principal("ANA", "1234");
    }

    public Fragment tela() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    }

    public void aguardaTela(Class<? extends Fragment> classe) throws InterruptedException {
        try {
            AppNaRetaguarda.aguarda(() -> classe.isInstance(tela()) && tela().getView() != null && !ocupado());
        } catch (AssertionError e) {
            throw new AssertionError("esperada " + classe.getSimpleName() + ", tela " + tela() + ", " + avisos());
        }
    }

    /** A progress dialog is up (the screen is still loading). */
    public static boolean ocupado() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d instanceof android.app.ProgressDialog && d.isShowing();
    }

    /** The text of the snackbar on screen, or null. */
    public String snackbar() {
        android.widget.TextView t = main.findViewById(com.google.android.material.R.id.snackbar_text);
        return t == null ? null : t.getText().toString();
    }

    /** What the user was last told: the latest dialog and toast (for a failed wait). */
    public String avisos() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        String dialogo = d == null ? "" : String.valueOf(shadowOf(d).getTitle());
        android.app.AlertDialog a = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        String alerta = a == null ? "" : shadowOf(a).getTitle() + " / " + shadowOf(a).getMessage();
        return "snackbar [" + (main == null ? "" : main.findViewById(com.google.android.material.R.id.snackbar_text) == null ? ""
                : ((android.widget.TextView) main.findViewById(com.google.android.material.R.id.snackbar_text)).getText()) + "], diálogo [" + dialogo + "], alerta [" + alerta + "], toast [" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "]";
    }

    /** Drawer item "Venda", the line by its position, then the trip by its position: the origin/destination screen shows. */
    public void escolheLinhaEViagem(int linha, int viagem) throws Exception {
        escolheLinha(linha);
        toca(R.id.recycler_view_viagem, viagem);
    }

    /** Drawer item "Venda", then the line by its position: the trip list shows. */
    public void escolheLinha(int linha) throws Exception {
        menu(main, R.id.nav_venda);
        // configPos 71 (carregarViagensD1) asks whether to load tomorrow's trips too: no.
        android.app.AlertDialog d1 = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        if (d1 != null && d1.isShowing())
            d1.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        aguardaTela(ListaLinhaFragment.class);
        toca(R.id.recycler_view_linha, linha);
        aguardaTela(ListaViagemFragment.class);
    }

    /** Opens the side menu with the toolbar's button and taps the item with the given id: an item the menu hides fails. */
    public static void menu(MainActivity main, int id) {
        androidx.appcompat.widget.Toolbar barra = main.findViewById(R.id.toolbar);
        for (int i = 0; i < barra.getChildCount(); i++)
            if (barra.getChildAt(i) instanceof android.widget.ImageButton)
                barra.getChildAt(i).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView itens = (RecyclerView) ((NavigationView) main.findViewById(R.id.nav_view)).getChildAt(0);
        itens.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        itens.layout(0, 0, 800, 4000);
        for (int i = 0; i < itens.getChildCount(); i++)
            if (itens.getChildAt(i) instanceof com.google.android.material.internal.NavigationMenuItemView
                    && ((com.google.android.material.internal.NavigationMenuItemView) itens.getChildAt(i)).getItemData().getItemId() == id) {
                itens.getChildAt(i).performClick();
                return;
            }
        throw new AssertionError("item " + main.getResources().getResourceEntryName(id) + " fora do menu lateral");
    }

    /** Types the origin and destination codes and taps Próximo. */
    public void trecho(String origem, String destino) {
        digita(R.id.editTextOrigem, origem);
        digita(R.id.editTextDestino, destino);
        clica(R.id.buttonNext);
    }

    /** Types a seat number and taps add; waits until the seat check is answered. */
    public void poltrona(int numero) throws InterruptedException {
        digita(R.id.autoCompleteNumeroPoltrona, String.valueOf(numero));
        clica(R.id.buttonAddPoltrona);
        AppNaRetaguarda.aguarda(() -> !ocupado());
    }

    /** Fills the passenger row at the position: document type RG, name, document, CPF. */
    public void identifica(int posicao, String nome, String documento, String cpf) throws InterruptedException {
        identifica(posicao, "RG", nome, documento, cpf);
    }

    /** Fills the passenger row at the position: the document type picked in its drop-down, name, document, CPF. */
    public void identifica(int posicao, String tipoDocumento, String nome, String documento, String cpf) throws InterruptedException {
        toca(R.id.listaPassageiros, posicao, false);
        View linha = ((RecyclerView) tela().getView().findViewById(R.id.listaPassageiros)).getChildAt(posicao);
        escolhe(linha.findViewById(R.id.spinner), tipoDocumento);
        ((EditText) linha.findViewById(R.id.editTextNomeCli)).setText(nome);
        ((EditText) linha.findViewById(R.id.editTextDocumentoCli)).setText(documento);
        ((EditText) linha.findViewById(R.id.editTextCpfCli)).setText(cpf);
    }

    /** The whole sale up to the payment-method screen: trip 5001 (line 0101), 100 → 101, the seats, one passenger each. */
    public void ateFormaPgto(int... poltronas) throws Exception {
        ateFormaPgto("", poltronas);
    }

    /** The same, with the operator's discount typed on the seat screen for the first seat (as the POS money field takes it). */
    public void ateFormaPgto(String desconto, int... poltronas) throws Exception {
        // after a sale the app stays on the trip's origin/destination screen, where the next sale starts
        if (!(tela() instanceof SelectLocalidadeFragment))
            escolheLinhaEViagem(0, 0);
        aguardaTela(SelectLocalidadeFragment.class);
        trecho("100", "101");
        aguardaTela(PoltronasFragment.class);
        for (int i = 0; i < poltronas.length; i++) {
            digita(R.id.editDesconto, i == 0 ? desconto : "");
            poltrona(poltronas[i]);
        }
        clica(R.id.buttonNext);
        aguardaTela(PassageirosFragment.class);
        String[] nomes = {"JOAO PEREIRA", "MARIA SOUZA", "PEDRO ALVES"};
        for (int i = 0; i < poltronas.length; i++)
            identifica(i, nomes[i], "MG" + (1234560 + i * 7), "");
        clica(R.id.buttonNext);
        aguardaTela(FormaPgtoFragment.class);
    }

    /** Taps a payment method's button on the payment-method screen: a method the screen hides fails. */
    public void pagaCom(int idBotao) {
        View botao = tela().getView().findViewById(idBotao);
        if (botao.getVisibility() != View.VISIBLE)
            throw new AssertionError(main.getResources().getResourceEntryName(idBotao) + " oculto na forma de pagamento");
        botao.performClick();
    }

    /** Cash: Dinheiro, the amount paid typed as on the POS money field (digits, the last two the cents), Pagar. */
    public void pagaDinheiro(String valor) throws InterruptedException {
        pagaCom(R.id.buttonDinheiro);
        aguardaTela(PgtoDinheiroFragment.class);
        digita(R.id.editTextValorPago, valor);
        clica(R.id.buttonPagar);
    }

    /** Cash paid while the back office is out of reach (its address leads nowhere): the ticket stays on the device, not synced; then it is back. */
    public void pagaDinheiroForaDaRetaguarda(String valor) throws InterruptedException {
        android.content.SharedPreferences configuracoes = android.preference.PreferenceManager.getDefaultSharedPreferences(main);
        String url = configuracoes.getString("url", "");
        configuracoes.edit().putString("url", url + "fora/").commit();
        pagaDinheiro(valor);
        aguardaTela(SelectLocalidadeFragment.class);
        configuracoes.edit().putString("url", url).commit();
    }

    /** Taps the row at the position once the list shows it. */
    public void toca(int idLista, int posicao) throws InterruptedException {
        toca(idLista, posicao, true);
    }

    public void toca(int idLista, int posicao, boolean clica) throws InterruptedException {
        AppNaRetaguarda.aguarda(() -> {
            RecyclerView lista = tela().getView().findViewById(idLista);
            if (lista == null)
                return false;
            lista.measure(0, 0);
            lista.layout(0, 0, 1080, 1920);
            return lista.getChildCount() > posicao && !ocupado();
        });
        RecyclerView lista = tela().getView().findViewById(idLista);
        if (clica)
            lista.getChildAt(posicao).performClick();
    }

    /** Picks the drop-down entry with the given text, as a user taps it in the open list. */
    public static void escolhe(android.widget.Spinner spinner, String texto) {
        int posicao = -1;
        for (int i = 0; i < spinner.getCount(); i++)
            if (texto.equals(String.valueOf(spinner.getItemAtPosition(i))))
                posicao = i;
        if (posicao < 0)
            throw new AssertionError("\"" + texto + "\" não está na lista");
        spinner.setSelection(posicao);
        spinner.measure(0, 0);
        spinner.layout(0, 0, spinner.getMeasuredWidth(), spinner.getMeasuredHeight());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the entry at the position in the drop-down list on screen. */
    public static void tocaNaLista(int posicao) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.widget.ListView lista = org.robolectric.shadows.ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        lista.measure(0, 0);
        lista.layout(0, 0, 1080, 1920);
        lista.performItemClick(lista.getChildAt(posicao - lista.getFirstVisiblePosition()), posicao, lista.getItemIdAtPosition(posicao));
    }

    public void digita(int id, String texto) {
        ((EditText) tela().getView().findViewById(id)).setText(texto);
    }

    public void clica(int id) {
        View v = tela().getView().findViewById(id);
        v.performClick();
    }

    /** The double-tap guard keeps the last tap's SystemClock time, which restarts with each test: back to never tapped. */
    private static void zeraClique() throws Exception {
        java.lang.reflect.Field clique = br.com.dorsario.praxiolunavendaembarcada.Util.Utilitario.class.getDeclaredField("ultimoClique");
        clique.setAccessible(true);
        clique.set(null, Long.MIN_VALUE / 2);
    }

    /** Lets the printer finish (it prints on after the sale screen is back), then stops the server. */
    public void encerra() throws Exception {
        int antes = -1;
        for (int i = 0; i < 20 && standin.PrintedOutput.lines("usdk").size() != antes; i++) {
            antes = standin.PrintedOutput.lines("usdk").size();
            for (int j = 0; j < 10; j++) {
                shadowOf(android.os.Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
        }
        app.encerra();
        zeraClique();
    }
}
