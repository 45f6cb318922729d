// Stand-in for the GEDI beeper: counts the beeps instead of sounding them.
package br.com.alvonia.gedi;

import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

public class AudioImpl extends AudioBase {

    private static final AtomicInteger beeps = new AtomicInteger();

    public AudioImpl(GEDI gedi) {
    }

    @Override
    public void Beep() {
        Log.d("GEDI-AUDIO", "beep " + beeps.incrementAndGet());
    }

    /** Beeps sounded since the process started. */
    public static int getBeepCount() {
        return beeps.get();
    }
}
