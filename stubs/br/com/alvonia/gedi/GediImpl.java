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
}
