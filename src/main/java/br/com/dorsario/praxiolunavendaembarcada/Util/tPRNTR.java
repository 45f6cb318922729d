package br.com.dorsario.praxiolunavendaembarcada.Util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_BarCodeType;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.IPRNTR;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_BarCodeConfig;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_StringConfig;

/**
 * Drawing helpers over the GEDI printer: each call draws one line of text or one bar code on the
 * page that IPRNTR.Output later prints.
 */
public class tPRNTR {

    private tPRNTR() {
    }

    /**
     * Draws one line of text.
     *
     * @param alinhamento "LEFT", "CENTER" or "RIGHT"; anything else aligns left
     * @param offset      horizontal offset of the text, in dots
     * @param espacoLinha extra space after the line, in dots
     * @param fonte       "NORMAL", "MONOSPACE", "SANS_SERIF" or "SERIF", or the path of a font in
     *                    the app's assets
     * @param tamanho     text size in pixels
     */
    public static void DrawString(Context context, IPRNTR iprntr, String alinhamento, int offset, int espacoLinha,
                                  String fonte, boolean negrito, boolean italico, boolean sublinhado,
                                  int tamanho, String texto) throws GediException {
        Paint paint = new Paint();
        if ("CENTER".equals(alinhamento)) {
            paint.setTextAlign(Paint.Align.CENTER);
        } else if ("RIGHT".equals(alinhamento)) {
            paint.setTextAlign(Paint.Align.RIGHT);
        } else {
            paint.setTextAlign(Paint.Align.LEFT);
        }
        int estilo = (negrito ? Typeface.BOLD : 0) | (italico ? Typeface.ITALIC : 0);
        paint.setTypeface(Typeface.create(ObterFonte(context, fonte), estilo));
        paint.setFakeBoldText(negrito);
        paint.setUnderlineText(sublinhado);
        paint.setTextSize(tamanho);

        GEDI_PRNTR_st_StringConfig stringConfig = new GEDI_PRNTR_st_StringConfig(paint);
        stringConfig.offset = offset;
        stringConfig.lineSpace = espacoLinha;
        iprntr.DrawStringExt(stringConfig, texto == null ? "" : texto);
    }

    /**
     * Draws a bar code (for example the BPe QR code) of the given size in dots.
     */
    public static void DrawBarCode(IPRNTR iprntr, GEDI_PRNTR_e_BarCodeType tipo, int altura, int largura, String conteudo) throws GediException {
        GEDI_PRNTR_st_BarCodeConfig barCodeConfig = new GEDI_PRNTR_st_BarCodeConfig();
        barCodeConfig.barCodeType = tipo;
        barCodeConfig.height = altura;
        barCodeConfig.width = largura;
        iprntr.DrawBarCode(barCodeConfig, conteudo == null ? "" : conteudo);
    }

    private static Typeface ObterFonte(Context context, String fonte) {
        if (fonte == null || fonte.equals("NORMAL"))
            return Typeface.DEFAULT;
        switch (fonte) {
            case "MONOSPACE":
                return Typeface.MONOSPACE;
            case "SANS_SERIF":
                return Typeface.SANS_SERIF;
            case "SERIF":
                return Typeface.SERIF;
            default:
                try {
                    return Typeface.createFromAsset(context.getAssets(), fonte);
                } catch (Exception e) {
                    return Typeface.DEFAULT;
                }
        }
    }
}
