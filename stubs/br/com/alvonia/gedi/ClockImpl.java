// Stand-in for the GEDI clock module: the Java clock base does the work.
package br.com.alvonia.gedi;

public class ClockImpl extends ClockBase {

    public ClockImpl(GEDI gedi) {
        super(gedi instanceof GediImpl ? ((GediImpl) gedi).getContext() : null);
    }
}
