package br.com.alvonia.gedi;

import android.content.Context;

/**
 * Creates the GEDI instance in the background so the drivers are ready when first used.
 */
class InitThread extends Thread {

    private final Context context;

    InitThread(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        GEDI.getInstance(context);
    }
}
