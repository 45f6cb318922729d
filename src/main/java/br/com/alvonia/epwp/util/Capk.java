package br.com.alvonia.epwp.util;

/**
 * One certification-authority public key as parsed by CAPKData, every field as hex text.
 */
public class Capk {
    public String rid;
    public String keyId;
    public String modulus;
    public String exponent;
    public String checkSum;
}
