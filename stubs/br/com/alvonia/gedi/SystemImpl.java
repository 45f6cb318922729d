// Stand-in for the GEDI system module: no call of it is used by this code base.
package br.com.alvonia.gedi;

public class SystemImpl extends SystemBase {

    public SystemImpl(GEDI gedi) {
    }
}
