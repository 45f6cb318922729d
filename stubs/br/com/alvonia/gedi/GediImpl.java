// Stand-in for the GEDI native implementation (libgedi on the terminal): the driver modules are
// plain Java devices that keep their state in memory (printer jobs, contactless field, LEDs, keys).
package br.com.alvonia.gedi;

import android.content.Context;

public class GediImpl extends GEDI {

    private final Context context;

    public GediImpl(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public String VersionGet() {
        return "1.0.0.0";
    }

    // The native bridge reaches the modules through their base classes.

    @Override
    public ContactlessBase getCL() {
        return (ContactlessBase) super.getCL();
    }

    @Override
    public ClockBase getCLOCK() {
        return (ClockBase) super.getCLOCK();
    }

    @Override
    public CryptBase getCRYPT() {
        return (CryptBase) super.getCRYPT();
    }

    @Override
    public InfoBase getINFO() {
        return (InfoBase) super.getINFO();
    }

    @Override
    public KeyboardBase getKBD() {
        return (KeyboardBase) super.getKBD();
    }

    @Override
    public KmsBase getKMS() {
        return (KmsBase) super.getKMS();
    }

    @Override
    public LedBase getLED() {
        return (LedBase) super.getLED();
    }

    @Override
    public MsrBase getMSR() {
        return (MsrBase) super.getMSR();
    }

    @Override
    public SmartBase getSMART() {
        return (SmartBase) super.getSMART();
    }
}
