// Stand-in for the GEDI key store: no call of it is used by this code base.
package br.com.alvonia.gedi;

public class KmsImpl extends KmsBase {

    public KmsImpl(GEDI gedi) {
    }
}
