package br.com.calnolio.posandroid.hal.api.printer;

import java.util.Map;

/**
 * Thermal printer of the terminal.
 */
public abstract class Printer {

    protected final Map<String, ?> properties;

    public Printer(Map<String, ?> properties) {
        this.properties = properties;
    }

    public Map<String, ?> getProperties() {
        return properties;
    }

    public abstract boolean hasPrinterSupport();

    /**
     * Prints the buffer items in order; the callback gets onSuccess or onError with a negative code.
     */
    public abstract void print(PrinterBuffer buffer, PrintCallback callback);

    public abstract int getStepsForMillimeter();

    public abstract int getStepsToCut();

    public abstract int setPrinterDarkness(DarknessLevel darknessLevel);
}
