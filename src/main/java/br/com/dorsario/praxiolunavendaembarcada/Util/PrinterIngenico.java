package br.com.dorsario.praxiolunavendaembarcada.Util;

import android.os.RemoteException;
import android.text.Layout;
import android.util.Log;

import br.com.dorsario.praxiolunavendaembarcada.VendaEmbarcadaApplication;

import com.usdk.apiservice.aidl.printer.OnPrintListener;
import com.usdk.apiservice.aidl.printer.UPrinter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import usdk.printer.VectorFormat;
import usdk.printer.line.TextLine;
import usdk.printer.line.TwoColumnLine;
import usdk.printer.line.VectorLine;
import usdk.printer.page.DivisionLine;
import usdk.printer.page.VectorPage;

/**
 * Shared receipt builder for the usdk terminal printer (device types 3 and 7). Text, two-column
 * lines and separators are queued as vector lines and rendered into page bitmaps; a QR code ends
 * the current page and is printed by the device itself. start sends everything queued, in order,
 * to the printer service and empties the queue.
 */
public class PrinterIngenico {

    private static PrinterIngenico instance;

    private final Object lock = new Object();
    /**
     * The queue: runs of vector lines (List) and QR codes (QrCode), in the order added.
     */
    private final List<Object> itens = new ArrayList<>();
    private List<VectorLine> paginaAtual = null;
    /**
     * Font of addText as the device numbers it: ascii size 3 small, 4 normal; scale multiplies the
     * height. The hz (CJK) values are kept only to mirror the device's settings.
     */
    private int hzSize = 2, hzScale = 1, ascSize = 4, ascScale = 1;

    private PrinterIngenico() {
    }

    public static synchronized PrinterIngenico getInstance() {
        if (instance == null)
            instance = new PrinterIngenico();
        return instance;
    }

    /**
     * One line of plain text; align 0 left, 1 center, 2 right. An empty text feeds a blank line.
     */
    public void addText(int align, String texto) {
        VectorFormat format = new VectorFormat(align == 1 ? Layout.Alignment.ALIGN_CENTER
                : align == 2 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL);
        format.size = (ascSize <= 3 ? 20 : VectorFormat.DEFAULT_SIZE) * Math.max(1, ascScale);
        addVectorText(texto, format);
    }

    public void setHzSize(int hzSize) {
        this.hzSize = hzSize;
    }

    public void setHzScale(int hzScale) {
        this.hzScale = hzScale;
    }

    public void setAscSize(int ascSize) {
        this.ascSize = ascSize;
    }

    public void setAscScale(int ascScale) {
        this.ascScale = ascScale;
    }

    public void addVectorText(String texto, VectorFormat format) {
        adicionarLinha(new TextLine(texto == null ? "" : texto, format));
    }

    /**
     * A label on the left and its value on the right of the same line.
     */
    public void addVectorText(String esquerda, String direita) {
        adicionarLinha(new TwoColumnLine(esquerda == null ? "" : esquerda, direita == null ? "" : direita,
                new VectorFormat(), new VectorFormat(Layout.Alignment.ALIGN_OPPOSITE)));
    }

    public void addVectorSeparator() {
        adicionarLinha(new DivisionLine());
    }

    /**
     * A QR code printed by the device: align 0 left, 1 center, 2 right; height in dots; error
     * correction level as the printer service numbers it.
     */
    public void addQrCode(int align, int altura, int nivelCorrecao, String conteudo) {
        synchronized (lock) {
            paginaAtual = null;
            itens.add(new QrCode(align, altura, nivelCorrecao, conteudo));
        }
    }

    /**
     * Renders and sends the queued receipt, then starts printing; the listener gets onFinish or
     * onError from the printer service. Runs on its own thread, so the caller is not blocked.
     * Without the printer service the listener gets onError(-1). Declares the device's exceptions,
     * which its callers catch.
     */
    public void start(final OnPrintListener listener) throws RemoteException, IOException {
        final List<Object> trabalho;
        synchronized (lock) {
            trabalho = new ArrayList<>(itens);
            itens.clear();
            paginaAtual = null;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    UPrinter printer = VendaEmbarcadaApplication.getDeviceService().getPrinter();
                    for (Object item : trabalho) {
                        if (item instanceof QrCode) {
                            QrCode qrCode = (QrCode) item;
                            printer.addQrCode(qrCode.align, qrCode.altura, qrCode.nivelCorrecao, qrCode.conteudo);
                        } else {
                            @SuppressWarnings("unchecked")
                            VectorPage page = new VectorPage(printer, (List<VectorLine>) item);
                            page.prepare().blockingGet();
                            page.push();
                        }
                    }
                    printer.startPrint(listener);
                } catch (Exception e) {
                    Log.e("PrinterIngenico", "falha ao imprimir", e);
                    try {
                        listener.onError(-1);
                    } catch (RemoteException ignored) {
                    }
                }
            }
        }).start();
    }

    private void adicionarLinha(VectorLine linha) {
        synchronized (lock) {
            if (paginaAtual == null) {
                paginaAtual = new ArrayList<>();
                itens.add(paginaAtual);
            }
            paginaAtual.add(linha);
        }
    }

    private static class QrCode {
        final int align;
        final int altura;
        final int nivelCorrecao;
        final String conteudo;

        QrCode(int align, int altura, int nivelCorrecao, String conteudo) {
            this.align = align;
            this.altura = altura;
            this.nivelCorrecao = nivelCorrecao;
            this.conteudo = conteudo;
        }
    }
}
