/*
 * Exchanges messages with a device over an FTDI USB serial link through the D2XX library. Each
 * message is framed as STX, a four-byte little-endian length, the data and ETX. envia opens the
 * first device of type 5 and pings it once per session to read a version. It may then offer a
 * smaller frame size, sends the command with enviaProtocolo and collects the reply with
 * respostaSAT. Messages longer than one character are deflate-compressed, and replies longer than
 * one byte are inflated and decoded as UTF-8 into dadosRecebidos. leDados fills the shared
 * bufferLeitura and indiceBufferLeitura, which the send and receive code reads right after each
 * call.
 */
package com.ixbefen.sat.comunica;

import android.content.Context;
import android.util.Log;

import com.ftdi.j2xx.D2xxManager;
import com.ftdi.j2xx.FT_Device;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.zip.Deflater;
import java.util.zip.InflaterInputStream;

public class CanalUSB implements Canal {

    /**
     * Default receive frame size, and the starting value of tamanhoFrame, tamanhoFrameAtual and
     * menorFrameFalha.
     */
    final static int ACK_PARCIAL_FREQ_PC = 4096;
    /**
     * Number of outgoing bytes sent between checksums that the device must acknowledge.
     */
    final static int ACK_PARCIAL_FREQ_SAT = 1024;

    final static byte STX = (byte) 0x02;
    final static byte ETX = (byte) 0x03;
    final static byte ACK = (byte) 0x06;
    final static byte ACK_PARCIAL = (byte) 0x05;
    final static byte NACK = (byte) 0x15;

    /**
     * Static, so the constructor's context and the manager instance are shared by every CanalUSB.
     */
    static D2xxManager ftdid2xx;
    static Context DeviceUARTContext;
    private FT_Device ftDev;
    /**
     * leDados always writes from index 0, so a single request must not exceed these 8192 bytes.
     */
    byte[] bufferLeitura;
    /**
     * Set to null at the start of every enviaProtocolo, and filled only by a reply whose declared
     * length is over one byte.
     */
    String dadosRecebidos;

    int openIndex;
    int tamanhoBufferLeitura;
    int indiceBufferLeitura;
    int versaoSAT;
    /**
     * Frame size in use for reading replies. configuraProtocolo sets it back to 4096 and changes
     * it only when the device accepts tamanhoFrameAtual.
     */
    int tamanhoFrame;
    /**
     * Candidate frame size, halved by falhaEnvio after a failed receive and offered to the device
     * by configuraProtocolo.
     */
    int tamanhoFrameAtual;
    /**
     * Smallest candidate size that was in effect when a receive failed.
     */
    int menorFrameFalha;
    /**
     * Set by a successful ping and cleared by envia when no reply text is obtained, so the next
     * call pings again.
     */
    boolean inicializado;

    /**
     * respostaSAT's switch falls through from each state to the next, so the order of these
     * constants matches the receive steps.
     */
    private enum estadoRecebeComando {
        recEsperandoComando/*Aguardando o primeiro byte de qualquer comando*/,
        recEsperandoHeader/*Aguardando timeout inicial para receber o comando*/,
        recProcessandoHeader/*Validar STX e obter o tamanho do pacote*/,
        recEsperandoDados/*Esperar tamanho indicado*/,
        recProcessandoDados,
        recEsperandoFim/*Esperar ETX*/
    }

    public CanalUSB(Context context) {
        ftDev = null;
        openIndex = 0;
        tamanhoBufferLeitura = 8192;
        indiceBufferLeitura = 0;
        versaoSAT = 0;
        tamanhoFrame = ACK_PARCIAL_FREQ_PC;
        tamanhoFrameAtual = ACK_PARCIAL_FREQ_PC;
        menorFrameFalha = ACK_PARCIAL_FREQ_PC;
        inicializado = false;
        DeviceUARTContext = context;
        bufferLeitura = new byte[8192];
    }

    /**
     * Returns false if a device is already open. Otherwise it searches from openIndex upward for a
     * device of type 5 and opens it at 3,000,000 baud. When no such device exists at or after
     * openIndex, openIndex goes back to 0 so the next search starts over.
     */
    private boolean abreConexao() {

        if (ftDev != null) {
            return false;
        }

        try {
            ftdid2xx = D2xxManager.getInstance(DeviceUARTContext);
        } catch (D2xxManager.D2xxException ex) {
            Log.i("CanalUSB", "CanalUSB() getInstance falhou");
            ex.printStackTrace();
        }

        // A failed getInstance is only logged above; a null manager stops here.
        if (!(ftdid2xx != null)) {
            Log.i("CanalUSB", "CanalUSB() ftdid2xx nulo");
            return false;
        }

        ftdid2xx.setVIDPID(1027, 44449);

        int devCount = ftdid2xx.createDeviceInfoList(DeviceUARTContext);
        if (openIndex >= devCount) {
            openIndex = 0;
            Log.i("CanalUSB", "CanalUSB() dispositivo nao encontrado no indice: " + openIndex);
            return false;
        }

        D2xxManager.FtDeviceInfoListNode[] deviceList = new D2xxManager.FtDeviceInfoListNode[devCount];
        ftdid2xx.getDeviceInfoList(devCount, deviceList);

        while (openIndex < devCount) {

            // tipo de dispositivo 5 identifica o SAT
            if (deviceList[openIndex].type == 5) {
                break; // Eh SAT
            } else {
                openIndex++;
                continue;
            }
        }

        // nao eh SAT ou o SAT esta ocupado
        if (openIndex >= devCount) {
            openIndex = 0;
            return false;
        }

        // openIndex stays pointing at the opened device, so envia can skip past it with
        // openIndex++ when the ping fails.
        ftDev = ftdid2xx.openByIndex(DeviceUARTContext, openIndex);

        if (!(ftDev != null)) {
            Log.i("CanalUSB", "CanalUSB() openByIndex falhou");
            return false;
        }

        if (ftDev.isOpen() != true) {
            return false;
        }

        ftDev.setBitMode((byte) 0, (byte) 0);
        ftDev.setBaudRate(3000000);
        // configura o formato dos dados tx/rx (8 bits, 1 stop bit, sem paridade)
        ftDev.setDataCharacteristics((byte) 8, (byte) 0, (byte) 0);
        ftDev.setFlowControl((short) 0, (byte) 0x0b, (byte) 0x0d);
        Log.i("CanalUSB", "CanalUSB() SAT encontrado no canal:" + openIndex);
        return true;
    }

    /**
     * Clearing ftDev lets abreConexao open a device again on the next call.
     */
    private void fechaConexao() {

        if (ftDev != null) {
            synchronized (ftDev) {
                if (true == ftDev.isOpen()) {
                    ftDev.close();
                }
                ftDev = null;
            }
        }
    }

    /**
     * Polls the device queue with no sleep until reqPackageSize bytes arrive or timeOut ms pass.
     * Bytes are copied into bufferLeitura from index 0, and indiceBufferLeitura ends equal to the
     * count returned. It returns 0 with no open device or a negative size. Example: leDados(5,
     * 2000) with 3 bytes queued, then 2 more, reads 3 and then 2 and returns 5.
     */
    private int leDados(int reqPackageSize, int timeOut) {
        int bytesTransferidos = 0;
        int tamanhoPacote;
        int bufferIndex;
        long tempoIni;

        if (ftDev == null)
            return 0;

        if (ftDev.isOpen() != true) {
            return 0;
        }

        if (reqPackageSize < 0) {
            return 0;
        }

        indiceBufferLeitura = 0;
        bufferIndex = 0;
        tamanhoPacote = reqPackageSize;
        byte[] readData = new byte[reqPackageSize];

        tempoIni = System.currentTimeMillis();

        while ((tamanhoPacote > 0) && !verificaTimeout(tempoIni, timeOut)) {

            int queueStatus = ftDev.getQueueStatus();
            if (queueStatus > 0) {

                // Capping the read keeps any extra queued bytes in the device for the next call.
                if (queueStatus > tamanhoPacote) {
                    queueStatus = tamanhoPacote;
                }

                // le o pacote de dados
                int aRead = ftDev.read(readData, queueStatus);

                // copia readData para bufferLeitura:
                for (int i = 0; i < aRead; i++) {
                    bufferLeitura[bufferIndex + i] = readData[i];
                }
                bytesTransferidos += aRead;
                bufferIndex += aRead;
                tamanhoPacote -= aRead;
            }
        }

        if (tamanhoPacote > 0) {
            Log.i("CanalUSB", "leDados() timeout no recebimento");
        }

        indiceBufferLeitura = bufferIndex;

        return bytesTransferidos;
    }

    /**
     * Returns a copy of buf from startIndex to the end, or null when startIndex is at or past the
     * end. For example, the six-byte header with startIndex 5 gives just {ETX}.
     */
    private byte[] indiceArray(byte[] buf, int startIndex) {
        int currentSize = buf.length - startIndex;
        byte[] saida = null;
        if (currentSize > 0) {
            saida = new byte[(buf.length - startIndex)];
            System.arraycopy(buf, startIndex, saida, 0, (currentSize));
        }
        return saida;
    }

    /**
     * Returns the number of bytes written, or 0 when no device is open.
     */
    private int enviaDados(byte[] dados, int tamanho) {

        if (ftDev == null) {
            return 0;
        }

        if (ftDev.isOpen() != true) {
            return 0;
        }

        ftDev.setLatencyTimer((byte) 2);
        return ftDev.write(dados, tamanho);
    }

    /**
     * Produces zlib-format deflate output at level 6, collected 8192 bytes at a time until the
     * compressor reports it has finished. end() frees the compressor's native memory.
     */
    private byte[] zipmsg(byte[] dados) {
        // nivel de compressao
        Deflater compressor = new Deflater();
        compressor.setLevel(6);

        compressor.setInput(dados);
        compressor.finish();

        ByteArrayOutputStream bos = new ByteArrayOutputStream(dados.length);
        byte[] buf = new byte[8192];
        while (!compressor.finished()) {
            int count = compressor.deflate(buf, 0, buf.length);
            bos.write(buf, 0, count);
        }

        compressor.end();
        return bos.toByteArray();
    }

    /**
     * Inflates one byte at a time. Corrupt input raises an IOException, which is logged and
     * returned as null.
     */
    private byte[] dzipmsg(byte[] dados) {
        ByteArrayInputStream bs = new ByteArrayInputStream(dados);
        InflaterInputStream in = new InflaterInputStream(bs);
        ByteArrayOutputStream byteout = new ByteArrayOutputStream(dados.length);

        try {
            int i;

            while ((i = in.read()) != -1) {
                byteout.write(i);
            }
            in.close();
            byteout.close();

        } catch (IOException e) {
            Log.i("CanalUSB", "dzipmsg() falha na descompressao");
            return null;
        }

        return byteout.toByteArray();
    }

    /**
     * Acts only when the candidate size equals the size in use, so repeated failures before a new
     * size is accepted halve it just once. Example: 4096 becomes 2048, and the next
     * configuraProtocolo sends "0|0|1|2048". Halving 32 gives 16, which is raised back to 32.
     */
    private void falhaEnvio() {
        if (tamanhoFrame != tamanhoFrameAtual) {
            return;
        }

        if (menorFrameFalha > tamanhoFrameAtual) {
            menorFrameFalha = tamanhoFrameAtual;
        }

        tamanhoFrameAtual = tamanhoFrameAtual / 2;

        if (tamanhoFrameAtual < 32) {
            tamanhoFrameAtual = 32;
        }
    }

    private long byteUnsigned(byte xByte) {
        return xByte & 0xff;
    }

    /**
     * XORs the data as little-endian 32-bit words, with a short final word zero-filled in its high
     * bytes, and returns the result as four little-endian bytes. Example: {01,02,03,04,05} gives
     * 0x04030201 ^ 0x05 = 0x04030204, output {04,02,03,04}.
     */
    private byte[] calculaChecksum(byte[] buf, int tamanhoPacote) {
        long checksum = 0;
        long byteSize;
        int byteIdx = 0;

        while (tamanhoPacote > 0) {
            byteSize = (tamanhoPacote > 4) ? 4 : tamanhoPacote;
            checksum ^= byteUnsigned(buf[byteIdx]);
            if (byteSize > 1)
                checksum ^= byteUnsigned(buf[byteIdx + 1]) << 8;
            if (byteSize > 2)
                checksum ^= byteUnsigned(buf[byteIdx + 2]) << 16;
            if (byteSize > 3)
                checksum ^= byteUnsigned(buf[byteIdx + 3]) << 24;
            tamanhoPacote -= byteSize;
            byteIdx += byteSize;
        }

        byte[] chkBuf = new byte[4];

        chkBuf[0] = (byte) (checksum & 0xff);
        chkBuf[1] = (byte) ((checksum >> 8) & 0xff);
        chkBuf[2] = (byte) ((checksum >> 16) & 0xff);
        chkBuf[3] = (byte) ((checksum >> 24) & 0xff);

        return chkBuf;
    }

    // Dados de saida:
    private int enviaProtocolo(String str) {
        // Sends the data in portions of up to 1024 bytes. Each portion is followed by its
        // checksum, then up to 1 s is spent waiting for a one-byte answer. NACK resends the
        // portion, ACK_PARCIAL moves on, and anything else aborts with 0. Strings of length 0 or 1
        // go out uncompressed in one piece, with no answer awaited. Returns 1 once the closing ETX
        // is written.
        byte[] buf, ack;
        byte checkSize;
        int dataSize, partialDataSize, packageOffset, ackOffset, frameOffset;

        dadosRecebidos = null;

        if (str.length() > 1)
            buf = zipmsg(str.getBytes());
        else
            buf = str.getBytes();

        dataSize = buf.length;

        packageOffset = 0;
        ackOffset = 0;
        frameOffset = 0;

        if (ftDev != null) {
            ftDev.purge((byte) 1);
        }

        // Envia protocolo:
        byte[] header = {STX, (byte) (dataSize & 0xff), (byte) ((dataSize >> 8) & 0xff),
                (byte) ((dataSize >> 16) & 0xff), (byte) ((dataSize >> 24) & 0xff), ETX};

        // Only STX and the length go out now; the header's ETX is sent after the data through
        // indiceArray(header, 5).
        enviaDados(header, 5);

        if (str.length() <= 1) {
            // Example: "\0" gives header 02 01 00 00 00, data 00, checksum 00 00 00 00, then ETX.
            ack = calculaChecksum(buf, dataSize);
            enviaDados(buf, dataSize);
            enviaDados(ack, 4);
            enviaDados(indiceArray(header, 5), 1);
            return 1;
        }

        // Envio de dados frame a frame
        partialDataSize = 0;
        while (dataSize > 0) {

            // Room left in the current 1024-byte portion. Example: 2500 compressed bytes go out as
            // 1024, 1024 and 452, each followed by a checksum.
            packageOffset = ACK_PARCIAL_FREQ_SAT - partialDataSize;
            packageOffset = (dataSize > packageOffset) ? packageOffset : dataSize;

            // indiceArray copies everything from ackOffset onward, but only packageOffset bytes of
            // it are written.
            enviaDados(indiceArray(buf, ackOffset), packageOffset);

            ackOffset += packageOffset;
            dataSize -= packageOffset;
            partialDataSize += packageOffset;

            //envia o check size
            if ((partialDataSize >= ACK_PARCIAL_FREQ_SAT) || (dataSize == 0))
            {
                //envia o check partial size - 4 bytes
                ack = calculaChecksum(indiceArray(buf, frameOffset), partialDataSize);
                enviaDados(ack, 4);

                checkSize = 0;
                if (leDados(1, 1000) > 0)
                    checkSize = bufferLeitura[0];

                // On NACK, dataSize is restored and ackOffset is reset to frameOffset below, so
                // the same bytes are sent again.
                if (checkSize == NACK) {
                    // Ok, reenviar o frame parcial, o buffer eh mantido intacto
                    dataSize += partialDataSize;
                } else if (checkSize == ACK_PARCIAL) {
                    // After ACK_PARCIAL, the next checksum starts at the first byte that has not
                    // yet been confirmed.
                    frameOffset = ackOffset;
                } else {
                    Log.i("CanalUSB", "enviaProtocolo() Erro ack parcial: != " + String.format("%02X", checkSize));
                    // sem resposta do SAT, desiste do envio
                    return 0;
                }
                // volta ao inicio do frame ainda nao confirmado
                ackOffset = frameOffset;
                partialDataSize = 0;
            }
        }

        // Finalizacao
        enviaDados(indiceArray(header, 5), 1);

        return 1;
    }

    /**
     * Writes a single control byte to the device.
     */
    private void enviaEstadoDLL(byte dllState) {
        byte[] buf = {dllState};
        enviaDados(buf, 1);
    }

    /**
     * True once more than offsetMillis have passed since tempoIni.
     */
    private boolean verificaTimeout(long tempoIni, long offsetMillis) {
        return (tempoIni + offsetMillis) < System.currentTimeMillis();
    }

    /**
     * Returns -2 on NACK and 0 when neither ACK nor NACK arrives. It returns -1 on a header
     * timeout, data timeout, bad ETX or failed decompression. Otherwise it returns the declared
     * reply length, with 0 reported as 1. chTimeOut is in seconds.
     */
    private int respostaSAT(int chTimeOut) {
        byte currentByte;
        int respondeLen = 0;
        long responseStart = 0, frameCount = 0;
        estadoRecebeComando recState = estadoRecebeComando.recEsperandoComando;
        int dataRequestSize = tamanhoFrame;
        ByteArrayOutputStream respostaBuffer = new ByteArrayOutputStream();

        // Aguarda ACK
        currentByte = 0;
        // Discards other bytes one at a time, waiting up to 2 s for each, until ACK or NACK
        // arrives or nothing comes.
        while (leDados(1, 2000) > 0) {
            currentByte = bufferLeitura[0];

            if ((currentByte == NACK) || (currentByte == ACK)) {
                break;
            }
        }

        if (currentByte == NACK) {
            Log.i("CanalUSB", "respostaSAT() falha no envio");
            return -2;
        }

        if (currentByte != ACK) {
            Log.i("CanalUSB", "respostaSAT() nada recebido");
            return 0;
        }

        while (true) {

            // Cases fall through on purpose, so a pass that starts at recEsperandoComando runs
            // every step in order. A continue re-enters the switch at the state last recorded.
            switch (recState) {
                case recEsperandoComando:
                    responseStart = System.currentTimeMillis();
                    // This is the only header read on the normal path. If fewer than five bytes
                    // arrive, the next case does not read again; it waits for chTimeOut seconds
                    // since responseStart to pass and then returns -1.
                    leDados(5, chTimeOut * 1000);

                case recEsperandoHeader:
                    recState = estadoRecebeComando.recEsperandoHeader;

                    if (indiceBufferLeitura < 5) {
                        if (verificaTimeout(responseStart, chTimeOut * 1000)) {
                            // Timeout do envio do comando
                            recState = estadoRecebeComando.recEsperandoComando;
                            Log.i("CanalUSB", "respostaSAT() timeout header");
                            return -1;
                        }
                        continue;
                    }

                case recProcessandoHeader:
                    recState = estadoRecebeComando.recProcessandoHeader;

                    // Verifica se a resposta possue o dado inicial
                    if (bufferLeitura[0] != STX) {
                        // Fora de sincronia
                        leDados(5, chTimeOut * 1000);
                        recState = estadoRecebeComando.recEsperandoHeader;
                        continue;
                    }

                    // Calcula o tamanho do pacote de dados (0..3)
                    frameCount = byteUnsigned(bufferLeitura[1]) | (byteUnsigned(bufferLeitura[2]) << 8) |
                            (byteUnsigned(bufferLeitura[3]) << 16) | (byteUnsigned(bufferLeitura[4]) << 24);
                    respondeLen = (int) frameCount;

                    responseStart = System.currentTimeMillis();
                    recState = estadoRecebeComando.recEsperandoDados;
                    dataRequestSize = tamanhoFrame;

                case recEsperandoDados:
                    // Espera pelos dados

                    int requestSize = 0;
                    int bytesRecebidos = 0;
                    // Each piece ends on a tamanhoFrame boundary of the reply. Example: with
                    // tamanhoFrame 4096 and a length of 10000, the pieces are 4096, 4096 and 1808,
                    // each answered with ACK_PARCIAL.
                    while (respondeLen > 0) {
                        int pedido = dataRequestSize - bytesRecebidos;
                        if (respondeLen <= pedido)
                            pedido = respondeLen;

                        // Each piece gets 200 ms.
                        requestSize = leDados(pedido, 200);

                        if (requestSize == pedido) {
                            // indiceBufferLeitura equals pedido here, so exactly the piece just
                            // read is stored.
                            respostaBuffer.write(bufferLeitura, 0, indiceBufferLeitura);

                            // Calcula o numero de bytes faltantes:
                            bytesRecebidos += pedido;
                            respondeLen -= pedido;
                            dataRequestSize += tamanhoFrame;

                            enviaEstadoDLL(ACK_PARCIAL);
                        } else {
                            if (requestSize == 0) {
                                recState = estadoRecebeComando.recEsperandoComando;
                                // Halving the candidate frame size lets the next envia offer a
                                // smaller size to the device.
                                falhaEnvio();
                                enviaEstadoDLL(ETX);
                                Log.i("CanalUSB", "respostaSAT() nada recebido");
                                return -1;
                            } else {
                                // Leitura incompleta.
                                // Envia nack para reenviar o ultimo frame
                                Log.i("CanalUSB", "respostaSAT() recebimento incompleto");
                                // Nothing is stored from a partial read, and the same piece is
                                // requested again on the next pass.
                                enviaEstadoDLL(NACK);
                            }
                        }
                    }

                    if (respondeLen != 0)
                        continue;

                    recState = estadoRecebeComando.recProcessandoDados;

                case recProcessandoDados:
                    // Acrescenta um byte nulo ao final da resposta
                    bufferLeitura[0] = 0;
                    respostaBuffer.write(bufferLeitura, 0, 1);

                case recEsperandoFim:
                    recState = estadoRecebeComando.recEsperandoFim;

                    // Aguarda o fim da resposta
                    requestSize = leDados(1, 100);

                    if (requestSize < 1) {
                        recState = estadoRecebeComando.recEsperandoComando;
                        falhaEnvio();
                        enviaEstadoDLL(ETX);
                        Log.i("CanalUSB", "respostaSAT() ETX nao recebido");
                        return -1;
                    }

                    if (bufferLeitura[0] != ETX) {
                        Log.i("CanalUSB", "respostaSAT() ETX invalido");
                        falhaEnvio();
                        enviaEstadoDLL(ETX);
                        return -1;
                    }

                    // ACK goes back only after a valid ETX.
                    enviaEstadoDLL(ACK);
                    recState = estadoRecebeComando.recEsperandoComando;
                    // A reply with length 1 is not decompressed, so dadosRecebidos stays null and
                    // envia returns null for it.
                    frameCount = (frameCount == 0) ? 1 : frameCount;

                    // A string foi recebida em UTF8
                    if (frameCount > 1) {
                        byte[] repostaFinal = dzipmsg(respostaBuffer.toByteArray());
                        if (repostaFinal == null) {
                            return -1;
                        }
                        dadosRecebidos = new String(repostaFinal, Charset.forName("UTF8"));
                    }
                    return (int) frameCount;
            }
        }
    }

    /**
     * Once a ping has succeeded, later calls return true without contacting the device. It sends
     * "\0" and expects a reply of at least three bytes starting with "SAT"; the rest is parsed as
     * versaoSAT, and non-numeric text gives 0.
     */
    private boolean PingSat() {
        if (inicializado) {
            return true;
        }
        enviaProtocolo("\0");


        if (respostaSAT(1) >= 3) {
            if (dadosRecebidos.substring(0, 3).compareTo("SAT") == 0) {
                try {
                    versaoSAT = Integer.parseInt(dadosRecebidos.substring(3));
                } catch (Exception e) {
                    versaoSAT = 0;
                }
                inicializado = true;
                Log.i("CanalUSB", "PingSat() ping: sucesso");
            }
            Log.i("CanalUSB", "PingSat() ping: " + dadosRecebidos);
        } else {
            Log.i("CanalUSB", "PingSat() ping: falha");
        }

        return inicializado;
    }

    /**
     * Sets tamanhoFrame back to 4096, then does nothing further when versaoSAT is 0 or the
     * candidate is still 4096. Otherwise it sends "0|0|1|" followed by the candidate size, and
     * adopts that size only if the reply length is over 2. envia ignores the return value.
     */
    private boolean configuraProtocolo() {
        tamanhoFrame = ACK_PARCIAL_FREQ_PC;

        if (versaoSAT == 0) {
            return false;
        }

        if (tamanhoFrameAtual == ACK_PARCIAL_FREQ_PC) {
            return true;
        }

        // Define o tamanho de frame para a DLL
        Log.i("CanalUSB", "configuraProtocolo() Configurando protocolo em: " + tamanhoFrameAtual);

        String dataIn = "0|0|1|" + tamanhoFrameAtual;
        enviaProtocolo(dataIn);

        // Verifica se o protocolo foi aceito...

        if (respostaSAT(1) > 2) {
            tamanhoFrame = tamanhoFrameAtual;
            return true;
        }
        return false;
    }


    /**
     * timeout is passed to respostaSAT in seconds. If no device can be opened, res stays null and
     * null is returned. A failed ping closes the device and retries from the next index;
     * abreConexao resets openIndex to 0 when the list runs out. The device is closed after every
     * call.
     */
    @Override
    public String envia(String comando, int timeout) {
        do {
            String res = null;
            try {
                if (abreConexao()) {
                    if (!PingSat()) {
                        fechaConexao();
                        openIndex++;
                        continue;
                    }
                    configuraProtocolo();
                    if (enviaProtocolo(comando) > 0 && respostaSAT(timeout) > 0)
                        res = dadosRecebidos;
                }
            } catch (Exception e) {
                Log.i("CanalUSB", "envia() Exception no envio");
                e.printStackTrace();
            }
            if (res == null) {
                // Clearing the flag forces a new ping on the next call.
                inicializado = false;
                Log.i("CanalUSB", "envia() timeout default");
            }
            // Closing here lets the next envia open the device afresh.
            fechaConexao();
            return res;
        } while (true);
    }
}
