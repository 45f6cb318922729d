package br.com.calnolio.posandroid.hal.api.printer.customize;

/**
 * A text line with its own alignment and size.
 */
public class PrinterCustomizedText {

    public enum Alignment {
        LEFT,
        CENTER,
        RIGHT
    }

    /**
     * Sizes named by how many characters fit in one line.
     */
    public enum TextSize {
        HUGE_10_COLUMNS,
        BIG_16_COLUMNS,
        MEDIUM_32_COLUMNS,
        SMALL_48_COLUMNS
    }

    private final String text;
    private final Alignment alignment;
    private final TextSize textSize;

    public PrinterCustomizedText(String text, Alignment alignment, TextSize textSize) {
        this.text = text;
        this.alignment = alignment;
        this.textSize = textSize;
    }

    public String getText() {
        return text;
    }

    public Alignment getAlignment() {
        return alignment;
    }

    public TextSize getTextSize() {
        return textSize;
    }
}
