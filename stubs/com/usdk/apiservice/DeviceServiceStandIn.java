// Stand-in for the USDK terminal service app (package com.usdk.apiservice, vendor, not served): a Service whose
// onBind returns a working UDeviceService binder. Its printer (UPrinter) queues QR codes and BMP images and
// on startPrint prints them through standin.PrintedOutput under printer "usdk" (QR codes as
// "[qrcode ...]" lines and PNGs drawn with ZXing; BMP images as .bmp files; folder: system property
// "stubs.printer.dir", default target/printer; lines kept in memory), then tells onFinish. With the system property
// "stubs.printer.semPapel"=true it prints nothing and tells onError(ERROR_PAPERENDED); an empty job tells
// onError(ERROR_NODATA). register and debugLog keep nothing.
package com.usdk.apiservice;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.usdk.apiservice.aidl.UDeviceService;
import com.usdk.apiservice.aidl.printer.OnPrintListener;
import com.usdk.apiservice.aidl.printer.UPrinter;

import java.util.ArrayList;
import java.util.List;

import standin.PrintedOutput;
import standin.QrCodeBitmap;

public class DeviceServiceStandIn extends Service {

    public static final String VERSAO = "stand-in 1.0";

    public static class Impressora extends UPrinter.Stub {
        private final List<Object[]> job = new ArrayList<>();

        @Override
        public int getStatus() {
            return Boolean.getBoolean("stubs.printer.semPapel") ? ERROR_PAPERENDED : 0;
        }

        @Override
        public synchronized void addQrCode(int align, int size, int ecLevel, String content) {
            job.add(new Object[]{"qrcode", content, size});
        }

        @Override
        public synchronized void addBmpImage(int offset, int zoom, byte[] bmpBytes) {
            job.add(new Object[]{"bmp", bmpBytes});
        }

        @Override
        public void startPrint(OnPrintListener listener) throws RemoteException {
            List<Object[]> itens;
            synchronized (this) {
                itens = new ArrayList<>(job);
                job.clear();
            }
            if (getStatus() != 0) {
                listener.onError(getStatus());
                return;
            }
            if (itens.isEmpty()) {
                listener.onError(ERROR_NODATA);
                return;
            }
            for (Object[] item : itens) {
                if (item[0].equals("qrcode")) {
                    PrintedOutput.line("usdk", "[qrcode " + item[1] + "]");
                    PrintedOutput.image("usdk", QrCodeBitmap.draw((String) item[1], (Integer) item[2]));
                } else {
                    PrintedOutput.bytes("usdk", "bmp", (byte[]) item[1]);
                }
            }
            listener.onFinish();
        }
    }

    public static class Servico extends UDeviceService.Stub {
        private final Impressora impressora = new Impressora();

        @Override
        public void register(Bundle param, IBinder client) {
        }

        @Override
        public String getVersion() {
            return VERSAO;
        }

        @Override
        public void debugLog(boolean logcat, boolean logFile) {
        }

        @Override
        public IBinder getPrinter() {
            return impressora;
        }
    }

    private final Servico servico = new Servico();

    @Override
    public IBinder onBind(Intent intent) {
        return servico;
    }
}
