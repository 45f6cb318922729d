// Stand-in helper (no vendor counterpart): where the printer stand-ins in stubs/ keep what they printed.
// Text lines are appended to <dir>/<printer>.txt and kept in memory; bitmaps are written as
// <dir>/<printer>-<n>.png and noted as a line "[imagem <file name>]". <dir> is the system property
// "stubs.printer.dir" (default "target/printer"). A test reads lines(printer) and clear()s it.
package standin;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PrintedOutput {

    private static final Map<String, List<String>> linhas = new HashMap<>();
    private static int imagens = 0;

    public static File dir() {
        File dir = new File(System.getProperty("stubs.printer.dir", "target/printer"));
        dir.mkdirs();
        return dir;
    }

    public static synchronized void line(String printer, String text) {
        linhas.computeIfAbsent(printer, k -> new ArrayList<>()).add(text);
        try (Writer w = new FileWriter(new File(dir(), printer + ".txt"), true)) {
            w.write(text + "\n");
        } catch (IOException e) {
            throw new IllegalStateException("printer output " + printer, e);
        }
    }

    public static synchronized File image(String printer, Bitmap bitmap) {
        File file = proximoArquivo(printer, "png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException("printer output " + file, e);
        }
        line(printer, "[imagem " + file.getName() + " " + bitmap.getWidth() + "x" + bitmap.getHeight() + "]");
        return file;
    }

    public static synchronized void bytes(String printer, String extension, byte[] data) {
        File file = proximoArquivo(printer, extension);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            throw new IllegalStateException("printer output " + file, e);
        }
        line(printer, "[imagem " + file.getName() + " " + data.length + " bytes]");
    }

    /** The next <printer>-<n>.<extension> not yet in the folder, so that runs do not overwrite each other. */
    private static File proximoArquivo(String printer, String extension) {
        File file;
        do {
            file = new File(dir(), printer + "-" + (++imagens) + "." + extension);
        } while (file.exists());
        return file;
    }

    public static synchronized List<String> lines(String printer) {
        return new ArrayList<>(linhas.getOrDefault(printer, new ArrayList<>()));
    }

    public static synchronized void clear() {
        linhas.clear();
    }
}
