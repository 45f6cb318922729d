// Stand-in for the GEDI smart card reader: no call of it is used by this code base.
package br.com.alvonia.gedi;

public class SmartImpl extends SmartBase {

    public SmartImpl(GEDI gedi) {
    }
}
