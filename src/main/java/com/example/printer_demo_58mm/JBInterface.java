package com.example.printer_demo_58mm;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;

import com.ctrl.gpio.Ioctl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The 58 mm thermal printer on the serial port of C: powered through GPIO pin 20, driven with ESC/POS
 * commands. 384 dots, 32 characters a line.
 */
public class JBInterface {
    private static final String TAG = "JBInterface";

    static final int PRINTER_POWER_PIN = 20;
    static final int PAPER_WIDTH_DOTS = 384;
    static final int CHARS_PER_LINE = 32;

    private static final byte ESC = 0x1B;
    private static final byte GS = 0x1D;
    private static final byte LF = 0x0A;

    public static void initPrinter() {
        if (C.printSerialPortTools == null) {
            C.printSerialPortTools = new SerialPortTools(C.printPort_58mm, C.printBaudrate_58mm);
        }
    }

    /**
     * Powers the printer, opens its port and resets it (ESC @).
     */
    public static void openPrinter() {
        Ioctl.activate(PRINTER_POWER_PIN, 1);
        if (C.printSerialPortTools != null && C.printSerialPortTools.open()) {
            write(new byte[]{ESC, '@'});
        }
    }

    public static void closePrinter() {
        if (C.printSerialPortTools != null) {
            C.printSerialPortTools.close();
        }
        Ioctl.activate(PRINTER_POWER_PIN, 0);
    }

    /** ESC E n: emphasised text on or off. */
    public static void setBold(boolean bold) {
        write(new byte[]{ESC, 'E', (byte) (bold ? 1 : 0)});
    }

    /** The text in Latin-1, ended by a line feed. */
    public static void printLatinText(String text) {
        write((text + "\n").getBytes(StandardCharsets.ISO_8859_1));
    }

    /** Test page: full lines of each rule character, then feeds the paper out. */
    public static void testPrinter() {
        StringBuilder page = new StringBuilder();
        for (char c : new char[]{'-', '=', '*', '#'}) {
            for (int i = 0; i < CHARS_PER_LINE; i++) {
                page.append(c);
            }
            page.append('\n');
        }
        write(page.toString().getBytes(StandardCharsets.ISO_8859_1));
        feed(3);
    }

    public static void printQRCodeImageInAssets(Context context, String name) {
        printImageInAssets(context, name);
    }

    /** Prints an image from the app's assets, scaled down to the paper width if wider. */
    public static void printImageInAssets(Context context, String name) {
        Bitmap bitmap;
        try (InputStream in = context.getAssets().open(name)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.e(TAG, "no image " + name + " in assets", e);
            return;
        }
        if (bitmap == null) {
            Log.e(TAG, name + " is not an image");
            return;
        }
        if (bitmap.getWidth() > PAPER_WIDTH_DOTS) {
            bitmap = Bitmap.createScaledBitmap(bitmap, PAPER_WIDTH_DOTS,
                    bitmap.getHeight() * PAPER_WIDTH_DOTS / bitmap.getWidth(), false);
        }
        write(raster(bitmap));
        feed(3);
    }

    /**
     * GS v 0: one bit a dot, 8 dots a byte, rows from the top; a dot prints when its luminance is
     * below half.
     */
    static byte[] raster(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int rowBytes = (width + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(GS);
        out.write('v');
        out.write('0');
        out.write(0);
        out.write(rowBytes & 0xFF);
        out.write(rowBytes >> 8);
        out.write(height & 0xFF);
        out.write(height >> 8);
        int[] pixels = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(pixels, 0, width, 0, y, width, 1);
            byte[] row = new byte[rowBytes];
            for (int x = 0; x < width; x++) {
                int p = pixels[x];
                int luminance = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
                if (Color.alpha(p) > 127 && luminance < 128) {
                    row[x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
            out.write(row, 0, rowBytes);
        }
        return out.toByteArray();
    }

    /** ESC d n: prints and feeds n lines. */
    private static void feed(int lines) {
        write(new byte[]{ESC, 'd', (byte) lines});
    }

    private static void write(byte[] data) {
        if (C.printSerialPortTools == null || !C.printSerialPortTools.write(data)) {
            Log.e(TAG, "printer not open");
        }
    }
}
