// Stand-in for the Dorvovan OAF terminal SDK's com.dorvovan.oaf.apiv3.device.printer.Printer (vendor SDK, not
// served): initPrinter starts a job, appendPrnStr and appendQRcode queue content, startPrint prints it through
// standin.PrintedOutput under printer "oaf" (text lines; QR codes as "[qrcode ...]" lines and PNGs drawn with ZXing;
// folder: system property "stubs.printer.dir", default target/printer; lines kept in memory) and tells
// onPrintResult(0) before it returns. With the system property "stubs.printer.semPapel"=true it prints nothing and
// tells SEM_PAPEL; an empty job tells SEM_DADOS.
package com.dorvovan.oaf.apiv3.device.printer;

import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

import standin.PrintedOutput;
import standin.QrCodeBitmap;

public class Printer {

    public static final int SUCESSO = 0;
    public static final int SEM_PAPEL = -1005;
    public static final int SEM_DADOS = -1;

    private final List<String[]> job = new ArrayList<>();

    public void initPrinter() {
        job.clear();
    }

    public void setTypeface(Typeface typeface) {
    }

    public void setLetterSpacing(int letterSpacing) {
    }

    public void appendPrnStr(String text, FontEntity font, AlignEnum align) {
        job.add(new String[]{"texto", text});
    }

    public void appendQRcode(String content, int size, AlignEnum align) {
        job.add(new String[]{"qrcode", content, String.valueOf(size)});
    }

    public void startPrint(boolean rollPaperEnd, OnPrintListener listener) {
        final List<String[]> itens = new ArrayList<>(job);
        job.clear();
        int ret;
        if (Boolean.getBoolean("stubs.printer.semPapel")) {
            ret = SEM_PAPEL;
        } else if (itens.isEmpty()) {
            ret = SEM_DADOS;
        } else {
            for (String[] item : itens) {
                if (item[0].equals("qrcode")) {
                    PrintedOutput.line("oaf", "[qrcode " + item[1] + "]");
                    PrintedOutput.image("oaf", QrCodeBitmap.draw(item[1], Integer.parseInt(item[2])));
                } else {
                    PrintedOutput.line("oaf", item[1]);
                }
            }
            ret = SUCESSO;
        }
        listener.onPrintResult(ret);
    }
}
