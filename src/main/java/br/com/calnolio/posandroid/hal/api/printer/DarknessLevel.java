/*
 * The three darkness settings that Printer.setPrinterDarkness accepts.
 */
package br.com.calnolio.posandroid.hal.api.printer;

public enum DarknessLevel {
    HIGH,
    MEDIUM,
    LOW
}
