// Stand-in for the Getnet POS Digital SDK's printer (vendor SDK, not served): init starts a job, addText and
// addImageBitmap queue content, print prints it through standin.PrintedOutput under printer "getnet" (text lines;
// images as PNGs; folder: system property "stubs.printer.dir", default target/printer; lines kept in memory) and
// calls onSuccess. An empty job gives onError(1); the system property "stubs.printer.semPapel"=true gives
// onError(ERRO_SEM_PAPEL).
package com.getnet.posdigital.printer;

import android.graphics.Bitmap;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import standin.PrintedOutput;

public class Printer {

    public static final int ERRO_SEM_PAPEL = 2;

    private final List<Object> job = new ArrayList<>();

    public void init() {
        job.clear();
    }

    public void defineFontFormat(int fontFormat) {
    }

    public void setGray(int gray) {
    }

    public void addText(int align, String text) {
        job.add(text);
    }

    public void addImageBitmap(int align, Bitmap bitmap) {
        job.add(bitmap);
    }

    public void print(IPrinterCallback callback) {
        try {
            if (Boolean.getBoolean("stubs.printer.semPapel")) {
                callback.onError(ERRO_SEM_PAPEL);
                return;
            }
            if (job.isEmpty()) {
                callback.onError(1);
                return;
            }
            for (Object item : job) {
                if (item instanceof Bitmap)
                    PrintedOutput.image("getnet", (Bitmap) item);
                else
                    PrintedOutput.line("getnet", String.valueOf(item));
            }
            job.clear();
            callback.onSuccess();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
