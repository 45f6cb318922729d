// Stand-in for the GEDI crypto module: the Java (JCE) crypto base does the work.
package br.com.alvonia.gedi;

public class CryptImpl extends CryptBase {

    public CryptImpl(GEDI gedi) {
    }
}
