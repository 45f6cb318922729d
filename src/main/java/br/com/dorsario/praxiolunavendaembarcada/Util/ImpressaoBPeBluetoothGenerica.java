package br.com.dorsario.praxiolunavendaembarcada.Util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;

import br.com.dorsario.praxiolunavendaembarcada.DTO.ExcessoBagagens;
import br.com.dorsario.praxiolunavendaembarcada.DTO.Passagens;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.BPeDadosEmissao;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.ManifestoPassageirosDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.Result;
import br.com.dorsario.praxiolunavendaembarcada.JsonRetorno.VendaPassagemDocRetorno;
import br.com.dorsario.praxiolunavendaembarcada.lvrenyang.WorkThread;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Printer class for device type 2 with a Bluetooth printer that is neither Tellevia nor the
 * lvrenyang kind: the same receipts as ImpressaoBPeBluetooth, sent as ESC/POS over a
 * BluetoothPrinter connection of its own to the printer chosen on the sale (its MAC address), one
 * connection per receipt, instead of the shared WorkService thread. The commands are encoded by
 * WorkThread.montarComando, as the lvrenyang work thread encodes them.
 */
public class ImpressaoBPeBluetoothGenerica extends ImpressaoBPeBluetooth {
    private ProgressDialog progressDialog;
    private BluetoothPrinter mPrinter;

    public ImpressaoBPeBluetoothGenerica(Activity activity) {
        super(activity);
        mBtDevice = ObterDispositivo(false);
    }

    public ImpressaoBPeBluetoothGenerica(Passagens passagens, BPeDadosEmissao dadosEmissao, Activity activity, boolean reimpressao) {
        super(passagens, dadosEmissao, activity, reimpressao);
        mBtDevice = ObterDispositivo(false);
    }

    public ImpressaoBPeBluetoothGenerica(Passagens passagens, BPeDadosEmissao dadosEmissao, Activity activity, boolean reimpressao, boolean reduzirImpressao) {
        super(passagens, dadosEmissao, activity, reimpressao, reduzirImpressao);
        mBtDevice = ObterDispositivo(false);
    }

    public ImpressaoBPeBluetoothGenerica(VendaPassagemDocRetorno listaPassagem, BPeDadosEmissao dadosEmissao, Activity activity,
                                         boolean reimpressao) {
        super(listaPassagem, dadosEmissao, activity, reimpressao);
        mBtDevice = ObterDispositivo(false);
    }

    public ImpressaoBPeBluetoothGenerica(ExcessoBagagens excessoBagagens, Result result, Activity activity) {
        super(excessoBagagens, result, activity);
    }

    /**
     * Used by the trip-map screens: the dialog they show is dismissed once the map is sent.
     */
    public ImpressaoBPeBluetoothGenerica(Activity activity, ProgressDialog progressDialog) {
        this(activity);
        this.progressDialog = progressDialog;
    }

    /**
     * No WorkService handler: this printer does not use the shared work thread.
     */
    @Override
    protected void registrarHandler() {
    }

    /**
     * Opens the connection for one receipt and waits for it, up to 10 seconds.
     */
    @Override
    protected boolean impressoraConectada() {
        if (mPrinter != null)
            mPrinter.finish();
        final boolean[] conectado = {false};
        final CountDownLatch latch = new CountDownLatch(1);
        mPrinter = new BluetoothPrinter(mBtDevice);
        mPrinter.connectPrinter(new BluetoothPrinter.PrinterConnectListener() {
            @Override
            public void onConnected() {
                conectado[0] = true;
                latch.countDown();
            }

            @Override
            public void onFailed() {
                latch.countDown();
            }
        });
        try {
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return conectado[0];
    }

    /**
     * Closes the receipt's connection and, for the trip maps, the screen's dialog.
     */
    @Override
    protected void liberarImpressora() {
        if (mPrinter != null) {
            mPrinter.finish();
            mPrinter = null;
        }
        if (progressDialog != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            });
        }
    }

    /**
     * Encodes one command as the lvrenyang work thread does and writes it to the printer.
     */
    @Override
    protected void enviarComando(int comando, Bundle parametros) {
        try {
            byte[] bytes = WorkThread.montarComando(comando, parametros);
            if (bytes == null || mPrinter == null || !mPrinter.printUnicode(bytes))
                throw new IllegalStateException("Impressora não está conectada");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    /**
     * The connection and the screen's dialog end also when the map could not be printed.
     */
    @Override
    public void ImprimirMapaViagem(ManifestoPassageirosDocRetorno manifestoPassageirosRetorno, Boolean resumido) {
        super.ImprimirMapaViagem(manifestoPassageirosRetorno, resumido);
        liberarImpressora();
    }

    @Override
    public void ImprimirMapaViagemResumidoModelo2(ManifestoPassageirosDocRetorno manifestoPassageirosRetorno) {
        super.ImprimirMapaViagemResumidoModelo2(manifestoPassageirosRetorno);
        liberarImpressora();
    }
}
