package br.com.dorsario.praxiolunavendaembarcada;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The program's start (README "Start"): the back-office stand-in on a local port, the settings pointing at it, the
 * device type from the system property {@code dispositivo} (a settings switch, default switch_ingenico), and the
 * manifest's launcher activity opened and shown: its visible texts on the console and a PNG in target/inicio.png.
 * Run with {@code mvn -B -Pinicio test}; the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Inicio.Aplicativo.class)
public class Inicio {

    /** As on a configured device, the device switch is already stored when Android creates the Application. */
    public static class Aplicativo extends TestVendaEmbarcadaApplication {
        @Override
        public void onCreate() {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean(dispositivo(), true).commit();
            super.onCreate();
        }
    }

    private static String dispositivo() {
        return System.getProperty("dispositivo", "switch_ingenico");
    }

    @Test
    public void inicia() throws Exception {
        String dispositivo = dispositivo();
        AppNaRetaguarda app = new AppNaRetaguarda(dispositivo);
        try {
            System.out.println("Retaguarda (stand-in): http://127.0.0.1:" + app.servidor.getPort() + "/  dispositivo: " + dispositivo);
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> atividades = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
            String classe = atividades.get(0).activityInfo.name;
            System.out.println("Atividade inicial: " + classe);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> tipo = (Class<? extends Activity>) Class.forName(classe);
            Activity activity = Robolectric.buildActivity(tipo, launcher.setClassName(RuntimeEnvironment.getApplication(), classe)).setup().get();
            AppNaRetaguarda.aguarda(() -> activity.getWindow().getDecorView().getWidth() > 0);

            View decor = activity.getWindow().getDecorView();
            System.out.println("Textos na tela:");
            imprimeTextos(decor);

            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File("target", "inicio.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Tela: " + png.getAbsolutePath() + " (" + decor.getWidth() + "x" + decor.getHeight() + ")");
        } finally {
            app.encerra();
        }
    }

    private static void imprimeTextos(View view) {
        if (!view.isShown())
            return;
        if (view instanceof TextView) {
            TextView texto = (TextView) view;
            if (texto.getText().length() > 0)
                System.out.println("  " + texto.getText());
            else if (view instanceof EditText && texto.getHint() != null)
                System.out.println("  [" + texto.getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup grupo = (ViewGroup) view;
            for (int i = 0; i < grupo.getChildCount(); i++)
                imprimeTextos(grupo.getChildAt(i));
        }
    }
}
