package br.com.tellevia.framework.mobile.gne;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.util.BitSet;
import java.util.EnumMap;
import java.util.Map;

/** Imagens para impressoras ESC/POS: bitmap -> pontos, QR Code como bitmap, logotipo raster. */
public class BMP {

    /** lado do QR Code gerado, em pontos */
    private static final int LADO_QRCODE = 240;

    /** Um bit por pixel (linha a linha, da esquerda para a direita): ligado quando o pixel e escuro. */
    public BitSet getBitsImageData(Bitmap image) {
        int largura = image.getWidth();
        int altura = image.getHeight();
        BitSet bits = new BitSet(largura * altura);
        int indice = 0;
        for (int y = 0; y < altura; y++) {
            for (int x = 0; x < largura; x++) {
                bits.set(indice++, escuro(image.getPixel(x, y)));
            }
        }
        return bits;
    }

    private static boolean escuro(int cor) {
        if (Color.alpha(cor) < 128) {
            return false;
        }
        int luminancia = (int) (Color.red(cor) * 0.299 + Color.green(cor) * 0.587 + Color.blue(cor) * 0.114);
        return luminancia < 128;
    }

    /** O comando seguido dos seus parametros. */
    public byte[] buildPOSCommand(byte[] command, byte... args) {
        byte[] pos = new byte[command.length + args.length];
        System.arraycopy(command, 0, pos, 0, command.length);
        System.arraycopy(args, 0, pos, command.length, args.length);
        return pos;
    }

    /** QR Code do conteudo como bitmap preto e branco. */
    public Bitmap fnGerarQrcodeBMP(String conteudo) throws WriterException {
        Map<EncodeHintType, Object> dicas = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        dicas.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        dicas.put(EncodeHintType.MARGIN, 1);
        BitMatrix matriz = new QRCodeWriter().encode(conteudo, BarcodeFormat.QR_CODE, LADO_QRCODE, LADO_QRCODE, dicas);
        int w = matriz.getWidth();
        int h = matriz.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matriz.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * Monta em arquivoBitmap o comando raster (GS v 0) do logotipo lido de fileName.
     * 1: montado; 0: arquivo inexistente, ilegivel ou grande demais para o buffer.
     */
    public int fnCarregarLogoBMP(String fileName, byte[] arquivoBitmap) {
        byte[] comando = fnComandoRasterArquivo(fileName);
        if (comando == null || comando.length > arquivoBitmap.length) {
            return 0;
        }
        System.arraycopy(comando, 0, arquivoBitmap, 0, comando.length);
        for (int i = comando.length; i < arquivoBitmap.length; i++) {
            arquivoBitmap[i] = 0;
        }
        return 1;
    }

    /** Comando GS v 0 com a imagem do arquivo, ou null se o arquivo nao puder ser lido. */
    public static byte[] fnComandoRasterArquivo(String caminho) {
        if (caminho == null || !new File(caminho).isFile()) {
            return null;
        }
        Bitmap imagem = BitmapFactory.decodeFile(caminho);
        if (imagem == null) {
            return null;
        }
        return comandoRaster(imagem);
    }

    /** GS v 0 m xL xH yL yH d1...dk: uma linha de (largura+7)/8 bytes por linha de pontos. */
    public static byte[] comandoRaster(Bitmap imagem) {
        int largura = imagem.getWidth();
        int altura = imagem.getHeight();
        int bytesLinha = (largura + 7) / 8;
        byte[] cmd = new byte[8 + bytesLinha * altura];
        cmd[0] = 0x1D;
        cmd[1] = 'v';
        cmd[2] = '0';
        cmd[3] = 0;
        cmd[4] = (byte) (bytesLinha & 0xFF);
        cmd[5] = (byte) ((bytesLinha >> 8) & 0xFF);
        cmd[6] = (byte) (altura & 0xFF);
        cmd[7] = (byte) ((altura >> 8) & 0xFF);
        for (int y = 0; y < altura; y++) {
            for (int x = 0; x < largura; x++) {
                if (escuro(imagem.getPixel(x, y))) {
                    cmd[8 + y * bytesLinha + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return cmd;
    }
}
