package br.com.dorsario.praxiolunavendaembarcada;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.Consumer;

import br.com.dorsario.praxiolunavendaembarcada.fragmento.PrincipalFragment;
import retaguarda.ServidorRetaguarda;

/**
 * Start-of-shift helpers: a back-office stand-in whose seed differs from seed.json in a few values
 * (what the back office of another company would hold), with the app's settings pointed at it, and
 * the login that leads to MainActivity.
 */
public final class SincronizacaoApoio {

    private SincronizacaoApoio() {
    }

    /** Starts a server from seed.json changed by alteracao and points url/urlEmissaoBPe at it. */
    public static ServidorRetaguarda retaguardaCom(Consumer<JsonObject> alteracao) throws Exception {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/retaguarda/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        alteracao.accept(seed);
        Path arquivo = Files.createTempFile("seed", ".json");
        arquivo.toFile().deleteOnExit();
        Files.write(arquivo, seed.toString().getBytes(StandardCharsets.UTF_8));
        ServidorRetaguarda servidor = ServidorRetaguarda.start(0, arquivo);
        String base = "http://127.0.0.1:" + servidor.getPort() + "/";
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("url", base)
                .putString("cliente", servidor.getCliente())
                .putString("urlEmissaoBPe", base + "bpe/")
                .commit();
        return servidor;
    }

    /** Logs in as ANA and builds the MainActivity the login started. */
    public static MainActivity entraNaPrincipal(AppNaRetaguarda app) throws Exception {
        LoginActivity login = app.abreLogin().get();
        AppNaRetaguarda.entra(login, "ANA", "1234");
        AppNaRetaguarda.aguarda(() -> AppNaRetaguarda.proximaActivity(login) != null);
        Intent intent = AppNaRetaguarda.proximaActivity(login);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    public static boolean mostraPrincipal(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof PrincipalFragment;
    }
}
