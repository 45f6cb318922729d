// Stand-in for the GEDI thermal printer (384 dots a line, 8 dots/mm). Output "prints" the job: its
// text goes to <dir>/receipt-N.txt and the page it drew to <dir>/receipt-N.png, where <dir> is the
// system property "gedi.printer.dir" (default <tmp>/gedi-printer); getJobs() returns them too.
package br.com.alvonia.gedi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_BarCodeType;
import br.com.alvonia.gedi.enums.GEDI_PRNTR_e_PrintDensity;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_BarCodeConfig;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_PictureConfig;
import br.com.alvonia.gedi.structs.GEDI_PRNTR_st_StringConfig;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrinterImpl extends PrinterBase {

    public static final int PAGE_WIDTH = 384;

    /** A printed job: its text lines, its page and the files holding them. */
    public static class Job {
        public final List<String> lines;
        public final Bitmap page;
        public final File textFile;
        public final File pngFile;

        Job(List<String> lines, Bitmap page, File textFile, File pngFile) {
            this.lines = lines;
            this.page = page;
            this.textFile = textFile;
            this.pngFile = pngFile;
        }
    }

    private interface Element {
        int height();

        void draw(Canvas canvas, int top);
    }

    private static final List<Job> jobs = new ArrayList<>();
    private static volatile boolean paperLoaded = true;

    private final List<Element> elements = new ArrayList<>();
    private final List<String> lines = new ArrayList<>();

    public PrinterImpl(GEDI gedi) {
    }

    /** Readies the print head; what was drawn so far stays in the job until Output. */
    @Override
    public synchronized void Init() {
    }

    @Override
    public synchronized void DrawStringExt(GEDI_PRNTR_st_StringConfig config, String text) throws GediException {
        final Paint paint = new Paint(config.paint != null ? config.paint : new Paint());
        paint.setColor(Color.BLACK);
        final int offset = config.offset;
        final int lineHeight = (int) Math.ceil(paint.getFontSpacing()) + config.lineSpace;
        for (final String line : text.split("\n", -1)) {
            lines.add(line);
            elements.add(new Element() {
                public int height() {
                    return lineHeight;
                }

                public void draw(Canvas canvas, int top) {
                    float x;
                    if (paint.getTextAlign() == Paint.Align.CENTER) {
                        x = PAGE_WIDTH / 2f;
                    } else if (paint.getTextAlign() == Paint.Align.RIGHT) {
                        x = PAGE_WIDTH;
                    } else {
                        x = offset;
                    }
                    canvas.drawText(line, x, top - paint.ascent(), paint);
                }
            });
        }
    }

    @Override
    public synchronized void DrawPictureExt(GEDI_PRNTR_st_PictureConfig config, Bitmap bitmap) throws GediException {
        int width = config.width > 0 ? config.width : bitmap.getWidth();
        int height = config.height > 0 ? config.height : bitmap.getHeight();
        if (width > PAGE_WIDTH) {
            height = height * PAGE_WIDTH / width;
            width = PAGE_WIDTH;
        }
        lines.add("[picture " + width + "x" + height + "]");
        addPicture(Bitmap.createScaledBitmap(bitmap, width, height, false), config.alignment, config.offset);
    }

    @Override
    public synchronized void DrawBarCode(GEDI_PRNTR_st_BarCodeConfig config, String data) throws GediException {
        GEDI_PRNTR_e_BarCodeType type = config.barCodeType != null ? config.barCodeType : GEDI_PRNTR_e_BarCodeType.QR_CODE;
        BitMatrix matrix;
        try {
            matrix = new MultiFormatWriter().encode(data, BarcodeFormat.valueOf(type.name()),
                    Math.min(config.width, PAGE_WIDTH), config.height);
        } catch (Exception e) {
            throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[DrawBarCode] " + e.getMessage(), e);
        }
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap code = Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        lines.add("[" + type.name() + "] " + data);
        addPicture(code, Paint.Align.CENTER, 0);
    }

    private void addPicture(final Bitmap picture, final Paint.Align alignment, final int offset) {
        elements.add(new Element() {
            public int height() {
                return picture.getHeight();
            }

            public void draw(Canvas canvas, int top) {
                int left = offset;
                if (alignment == Paint.Align.CENTER) {
                    left = (PAGE_WIDTH - picture.getWidth()) / 2;
                } else if (alignment == Paint.Align.RIGHT) {
                    left = PAGE_WIDTH - picture.getWidth();
                }
                canvas.drawBitmap(picture, left, top, null);
            }
        });
    }

    @Override
    public synchronized void DrawBlankLine(final int height) throws GediException {
        elements.add(new Element() {
            public int height() {
                return Math.max(height, 0);
            }

            public void draw(Canvas canvas, int top) {
            }
        });
    }

    /**
     * Print density is ignored and every page is drawn in solid black whatever level is set,
     * unlike the thermal printer, where the setting changes how dark the printed dots come out.
     */
    @Override
    public void SetPrintDensity(GEDI_PRNTR_e_PrintDensity density) {
    }

    @Override
    public synchronized void Output() throws GediException {
        try {
            if (!paperLoaded) {
                throw new GediException(GEDI_e_Ret.PRNTR_OUT_OF_PAPER);
            }
            int height = 0;
            for (Element element : elements) {
                height += element.height();
            }
            Bitmap page = Bitmap.createBitmap(PAGE_WIDTH, Math.max(height, 1), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(page);
            canvas.drawColor(Color.WHITE);
            int top = 0;
            for (Element element : elements) {
                element.draw(canvas, top);
                top += element.height();
            }
            File dir = new File(System.getProperty("gedi.printer.dir",
                    new File(System.getProperty("java.io.tmpdir"), "gedi-printer").getPath()));
            dir.mkdirs();
            Job job;
            synchronized (jobs) {
                String name = "receipt-" + (jobs.size() + 1) + "-" + System.currentTimeMillis();
                File textFile = new File(dir, name + ".txt");
                File pngFile = new File(dir, name + ".png");
                Files.write(textFile.toPath(), String.join("\n", lines).concat("\n").getBytes(StandardCharsets.UTF_8));
                try (OutputStream out = new FileOutputStream(pngFile)) {
                    page.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                job = new Job(Collections.unmodifiableList(new ArrayList<>(lines)), page, textFile, pngFile);
                jobs.add(job);
            }
        } catch (IOException e) {
            throw new GediException(GEDI_e_Ret.PRNTR_ERROR, "[Output] " + e.getMessage(), e);
        } finally {
            elements.clear();
            lines.clear();
        }
    }

    /** Jobs printed since the process started, oldest first. */
    public static List<Job> getJobs() {
        synchronized (jobs) {
            return new ArrayList<>(jobs);
        }
    }

    /** Loads or takes out the paper roll. */
    public static void setPaperLoaded(boolean loaded) {
        paperLoaded = loaded;
    }
}
