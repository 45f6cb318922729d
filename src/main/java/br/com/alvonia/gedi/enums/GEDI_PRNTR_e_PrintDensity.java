/*
 * Three density levels passed to IPRNTR.SetPrintDensity.
 */
package br.com.alvonia.gedi.enums;

public enum GEDI_PRNTR_e_PrintDensity {
    LOW,
    MEDIUM,
    HIGH
}
