package br.com.alvonia.epwp;

/**
 * Shared by the epwp classes (Main, EMV_TransactionInput, TerminalSettings); none of its
 * constants is read by them.
 */
public interface Defines {
}
