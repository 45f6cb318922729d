// Stand-in for the GEDI magnetic stripe reader: no call of it is used by this code base.
package br.com.alvonia.gedi;

public class MsrImpl extends MsrBase {

    public MsrImpl(GEDI gedi) {
    }
}
