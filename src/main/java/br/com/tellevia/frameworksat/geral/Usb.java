/*
 * Talks to one USB device, chosen by vendor and product ID, through raw bulk transfers. The
 * constructor runs fnIniciarComunicacao at once, which finds the device, asks for permission,
 * opens it and claims its first two interfaces. fnEscreverDados sends a string as UTF-8, in
 * 15000-byte blocks when large. The fnLerDados overloads gather bytes until a block holds ETX or
 * an idle window passes with no data. mConnection is the shared handle: it is null after
 * fnFecharComunicacao or a failed open, as fnConexao reports.
 */
package br.com.tellevia.frameworksat.geral;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.io.ByteArrayOutputStream;

public class Usb
{
    private static final int LVL_MAIN = 2;
    private static final int LVL_FUNC = 3;
    /**
     * Both are milliseconds. iTimeoutRead is the idle window of the first read overload, and
     * iTimeoutWrite is the per-transfer timeout for writes and for reads alike.
     */
    private static final int iTimeoutRead = 1000;
    private static final int iTimeoutWrite = 1000;

    private Context usbContext;

    private UsbManager mManager;
    private UsbDevice mDevice;
    private UsbInterface mControlInterface;
    private UsbInterface mDataInterface;
    private UsbEndpoint mReadEndpoint;
    private UsbEndpoint mWriteEndpoint;
    private UsbDeviceConnection mConnection;

    private Utils UTIL = null;

    /**
     * Construction opens the device straight away, so it throws whatever fnIniciarComunicacao
     * throws, for example when no matching device is attached or an interface cannot be claimed.
     */
    public Usb(Context cContexto)
            throws Exception
    {
        UTIL = new Utils();

        usbContext = cContexto;

        fnIniciarComunicacao();
    }

    public int fnIniciarComunicacao()
            throws Exception
    {
        UTIL.fnAbrirFuncao("fnIniciarComunicacao", LVL_MAIN, "");

        mManager = (UsbManager) usbContext.getSystemService(Context.USB_SERVICE);

        // fnListarDispositivosUSB either leaves mDevice set or throws, so the calls after it never
        // get a null device from this step.
        fnListarDispositivosUSB(mManager);

        String permissao = usbContext.getPackageName() + ".USB_PERMISSION";

        // The permission broadcast uses the action formed from the package name plus
        // ".USB_PERMISSION", with request code 0 and FLAG_IMMUTABLE.
        PendingIntent mPermissionIntent = PendingIntent.getBroadcast(usbContext
                , 0
                , new Intent(permissao)
                , PendingIntent.FLAG_IMMUTABLE);

        mManager.requestPermission(mDevice, mPermissionIntent);

        // If openDevice returns null, claimInterface below throws NullPointerException, which is
        // logged and handled like any other open failure.
        mConnection = mManager.openDevice(mDevice);

        // The inner catch only logs and rethrows. The outer one catches any Throwable, closes a
        // half-opened connection and nulls mConnection so fnConexao reports false, then rethrows.
        try
        {
            try
            {
                mControlInterface = mDevice.getInterface(0);

                if (!mConnection.claimInterface(mControlInterface, true))
                    throw new Exception("Erro ao realizar abertura de comunicacao USB");

                mDataInterface = mDevice.getInterface(1);

                if (!mConnection.claimInterface(mDataInterface, true))
                    throw new Exception("Erro ao realizar abertura de comunicacao USB");

                // Reads use endpoint 0 and writes use endpoint 1 of the data interface, and
                // fnLerDados and fnEscreverDados depend on these two fields being set.
                mReadEndpoint = mDataInterface.getEndpoint(0);
                mWriteEndpoint = mDataInterface.getEndpoint(1);
            }
            catch (Exception ex)
            {
                UTIL.fnAuditar("Erro iniciar comunicacao: " + ex.getMessage(), LVL_FUNC);

                throw ex;
            }
        }
        catch (Throwable t)
        {
            // falha na abertura: conexao fica invalida
            if (mConnection != null)
                mConnection.close();

            mConnection = null;

            throw t;
        }

        return UTIL.fnSairFuncao("fnIniciarComunicacao", LVL_MAIN, 1);
    }

    public int fnFecharComunicacao()
            throws Exception
    {
        UTIL.fnAbrirFuncao("fnFecharComunicacao", LVL_MAIN, "");

        try
        {
            // Closing twice is an error: the second call finds mConnection null, logs and throws.
            if (mConnection == null)
                throw new Exception("Porta USB ja fechada");

            mConnection.close();

            mConnection = null;
        }
        catch (Exception ex)
        {
            UTIL.fnAuditar("Erro ao fechar comunicacao: " + ex.getMessage(), LVL_FUNC);

            throw ex;
        }

        return UTIL.fnSairFuncao("fnFecharComunicacao", LVL_MAIN, 1);
    }

    public boolean fnConexao()
    {
        return mConnection != null;
    }

    public int fnEscreverDados(String buffer)
            throws Exception
    {
        UTIL.fnAbrirFuncao("fnEscreverDados", LVL_MAIN, buffer);

        try
        {
            // Sizes are counted in UTF-8 bytes, not characters, so accented text can reach the
            // 15000 limit with fewer than 15000 characters.
            byte[] byteBuffer = buffer.getBytes("UTF-8");
            int intTamBuffer = byteBuffer.length;
            int intTransferidos = 0,
                    intTotalEscreverDados = 0;
            int intInicio = 0,
                    intFim = 15000;

            // Payloads under 15000 bytes go out in one transfer of their exact length, while 15000
            // bytes or more take the block loop. Any transfer reporting 0 or fewer bytes throws.
            if (intTamBuffer < 15000)
            {
                intTransferidos = mConnection.bulkTransfer(mWriteEndpoint
                        , byteBuffer
                        , intTamBuffer
                        , iTimeoutWrite);

                if (intTransferidos <= 0)
                    throw new Exception("Erro ao realizar escrita na porta USB");

                intTotalEscreverDados++;
            }
            else
            {
                // envio em blocos de 15000 bytes
                while (intInicio < intTamBuffer)
                {
                    // Each pass copies the bytes from intInicio up to intFim into a fresh
                    // 15000-byte array, stopping at the end of the data. Example: for 32000 bytes
                    // sent in full blocks, passes start at 0, 15000 and 30000, and the last one
                    // copies 2000 bytes.
                    byte[] bufferPart = new byte[15000];
                    int j = 0;

                    for (int i = intInicio; i < intFim; i++)
                    {
                        if (i == intTamBuffer)
                            break;

                        bufferPart[j++] = byteBuffer[i];
                    }

                    intTransferidos = mConnection.bulkTransfer(mWriteEndpoint
                            , bufferPart
                            , 15000
                            , iTimeoutWrite);

                    if (intTransferidos <= 0)
                        throw new Exception("Erro ao realizar escrita na porta USB");

                    // Both edges move by the count the device accepted, so after a short transfer
                    // the next block starts right after the last byte sent.
                    intInicio += intTransferidos;
                    intFim += intTransferidos;

                    intTotalEscreverDados++;

                    Thread.sleep(10);
                }
            }

            UTIL.fnAuditar("Quantidade de escritas realizadas = [" + intTotalEscreverDados + "]", LVL_FUNC);
        }
        catch (Exception ex)
        {
            UTIL.fnAuditar("Erro ao realizar escrita do comando: " + ex.getMessage(), LVL_FUNC);

            throw ex;
        }

        return UTIL.fnSairFuncao("fnEscreverDados", LVL_MAIN, 1);
    }

    /**
     * Appends the decoded reply to byRef and returns 1. Reading stops when fnEncontrarETX reports
     * ETX in the block just read, or when iTimeoutRead passes with no data.
     */
    public int fnLerDados(StringBuffer byRef)
            throws Exception
    {
        UTIL.fnAbrirFuncao("fnLerDados", LVL_MAIN, "byRef");

        try
        {
            int intTransferidos = 0,
                intTotalLerDados = 0;
            // The deadline is an idle window. Empty reads leave it alone, while each read that
            // brings data pushes it another iTimeoutRead ahead, so a steady stream can keep the
            // loop going well past one second in total.
            long lngPrazoLeitura = System.currentTimeMillis() + iTimeoutRead;
            ByteArrayOutputStream bytesLidos = new ByteArrayOutputStream();

            // le ate encontrar ETX ou esgotar o tempo sem dados
            while (lngPrazoLeitura > System.currentTimeMillis())
            {
                final byte[] buffer = new byte[1024];
                // The 1024 * 4 term never beats the 1024-byte buffer, so each read asks for
                // min(1024, max packet size) bytes. For example, a 64-byte endpoint gives 64-byte
                // reads.
                final int MAX_BYTES = Math.min(Math.min(buffer.length, 1024 * 4), mReadEndpoint.getMaxPacketSize());

                intTransferidos = mConnection.bulkTransfer(mReadEndpoint
                                                         , buffer
                                                         , MAX_BYTES
                                                         , iTimeoutWrite);

                if (intTransferidos <= 0)
                {
                    intTotalLerDados++;

                    continue;
                }

                // Only the bytes received are kept; the whole response is decoded once the loop
                // ends, and trim then drops the STX/ETX framing at its two ends.
                bytesLidos.write(buffer, 0, intTransferidos);

                // fnEncontrarETX is given only the block just read, not everything gathered so
                // far.
                if (UTIL.fnEncontrarETX(buffer))
                    break;

                lngPrazoLeitura = iTimeoutRead + System.currentTimeMillis();

                intTotalLerDados++;
            }

            byRef.append(new String(bytesLidos.toByteArray(), "UTF-8").trim());

            UTIL.fnAuditar("Quantidade de leituras realizadas = [" + intTotalLerDados + "]", LVL_FUNC);

            // Failure needs both an empty last read and an empty byRef. Because byRef's length
            // includes any text it held before the call, a caller passing a non-empty buffer never
            // gets this exception.
            if ((intTransferidos <= 0) && (byRef.length() == 0))
                throw new Exception("Erro ao realizar leitura na porta USB");
        }
        catch (Exception ex)
        {
            UTIL.fnAuditar("Erro ao realizar leitura do comando: " + ex.getMessage(), LVL_FUNC);

            throw ex;
        }

        return UTIL.fnSairFuncao("fnLerDados", LVL_MAIN, 1);
    }

    /**
     * Same as the overload above, but timeoutMs is used as the idle window in milliseconds, with a 20
     * ms pause after every read.
     */
    public int fnLerDados(int timeoutMs, StringBuffer byRef)
            throws Exception
    {
        UTIL.fnAbrirFuncao("fnLerDados", LVL_MAIN, "byRef");

        try
        {
            int intTransferidos = 0
                , intTotalLerDados = 0;
            long lngPrazoLeitura = System.currentTimeMillis() + timeoutMs;
            ByteArrayOutputStream bytesLidos = new ByteArrayOutputStream();

            while (lngPrazoLeitura > System.currentTimeMillis())
            {
                final byte[] buffer = new byte[1024];
                final int MAX_BYTES = Math.min(Math.min(buffer.length, 1024 * 4), mReadEndpoint.getMaxPacketSize());

                intTransferidos = mConnection.bulkTransfer(mReadEndpoint
                                                         , buffer
                                                         , MAX_BYTES
                                                         , iTimeoutWrite);

                if (intTransferidos <= 0)
                {
                    intTotalLerDados++;

                    // An empty read here pauses 20 ms before retrying, which the overload above
                    // does not do.
                    Thread.sleep(20);

                    continue;
                }

                bytesLidos.write(buffer, 0, intTransferidos);

                if (UTIL.fnEncontrarETX(buffer))
                    break;

                // timeoutMs takes the place of iTimeoutRead as the idle window, and the
                // per-transfer timeout stays iTimeoutWrite.
                lngPrazoLeitura = timeoutMs + System.currentTimeMillis();

                intTotalLerDados++;

                Thread.sleep(20);
            }

            byRef.append(new String(bytesLidos.toByteArray(), "UTF-8").trim());

            UTIL.fnAuditar("Quantidade de leituras realizadas = [" + intTotalLerDados + "]", LVL_FUNC);

            if ((intTransferidos <= 0) && (byRef.length() == 0))
                throw new Exception("Erro ao realizar leitura na porta USB");
        }
        catch (Exception ex)
        {
            UTIL.fnAuditar("Erro ao realizar leitura do comando: " + ex.getMessage(), LVL_FUNC);

            throw ex;
        }

        return UTIL.fnSairFuncao("fnLerDados", LVL_MAIN, 1);
    }

    /**
     * Takes the first device in getDeviceList order with product ID 0x04 and vendor ID 0x23B8.
     * That map's order is not defined, so with several matching devices any one may be chosen.
     * mDevice is not cleared first, so a device found by an earlier call still passes the null
     * check.
     */
    public void fnListarDispositivosUSB(UsbManager Manager)
            throws Exception
    {
        try
        {
            for (UsbDevice device : Manager.getDeviceList().values())
            {
                if ((device != null) && (device.getProductId() == 0x04) && (device.getVendorId() == 0x23B8))
                {
                    mDevice = device;

                    break;
                }
            }

            if (mDevice == null)
                throw new Exception("Nao existem dispositivos conectados");

            UTIL.fnAuditar("Dispositivo DS100i-SDK detectado", LVL_FUNC);
        }
        catch (Exception ex)
        {
            UTIL.fnAuditar("Erro ao listar dispositivos: " + ex.getMessage(), LVL_FUNC);

            throw ex;
        }
    }
}
