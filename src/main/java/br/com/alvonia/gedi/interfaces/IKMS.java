package br.com.alvonia.gedi.interfaces;

/**
 * Driver module with no call used by this code base.
 */
public interface IKMS {
}
