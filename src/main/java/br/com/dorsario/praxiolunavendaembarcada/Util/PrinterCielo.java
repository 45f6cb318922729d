/*
 * Holds one item to print: a text, an image, an array of texts or a QR code string, each set by
 * its own constructor, together with style maps of String keys to Integer values. Fields the
 * chosen constructor does not set stay null, so a consumer has to check which getter returns
 * non-null to tell what kind of item it holds. The setters can change any field afterwards, so
 * more than one kind may end up set.
 */
package br.com.dorsario.praxiolunavendaembarcada.Util;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrinterCielo{

    private String qrCode            = null;
    private String texto             = null;
    private Bitmap imagem            = null;
    private String[] listTexto       = null;
    private HashMap<String,Integer> style;
    private List<Map<String,Integer>> listStyle = null;

    public PrinterCielo(String texto, HashMap<String, Integer> style) {
        this.texto = texto;
        this.style = style;
    }

    public PrinterCielo(Bitmap imagem, HashMap<String, Integer> style) {
        this.imagem = imagem;
        this.style = style;
    }

    /**
     * This constructor uses listStyle instead of style, so style stays null.
     */
    public PrinterCielo(String[] listTexto, List<Map<String, Integer>> listStyle) {
        this.listTexto = listTexto;
        this.listStyle = listStyle;
    }

    /**
     * A QR code item gets no style, so both style and listStyle stay null.
     */
    public PrinterCielo(String qrCode){
        this.qrCode = qrCode;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    public HashMap<String, Integer> getStyle() {
        return style;
    }

    public void setStyle(HashMap<String, Integer> style) {
        this.style = style;
    }

    public Bitmap getImagem() {
        return imagem;
    }

    public void setImagem(Bitmap imagem) {
        this.imagem = imagem;
    }

    public String[] getListTexto() {
        return listTexto;
    }

    public void setListTexto(String[] listTexto) {
        this.listTexto = listTexto;
    }

    public List<Map<String, Integer>> getListStyle() {
        return listStyle;
    }

    public void setListStyle(List<Map<String, Integer>> listStyle) {
        this.listStyle = listStyle;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
