package br.com.priteto.library.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads files into the app's cache folder.
 */
public class DownloadManager {

    /**
     * Saves the image at url as path inside the cache folder and returns it decoded; null when the
     * download fails (a partial file is removed, so the next request tries again).
     */
    public static Bitmap downloadImage(Context context, String url, String path) {
        File file = new File(context.getCacheDir(), path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            file.delete();
            e.printStackTrace();
            return null;
        }
        return BitmapFactory.decodeFile(file.getPath());
    }
}
