package app.service.binding.rebind;

import android.util.Log;

import br.com.alvonia.epwp.Main;

import sdk4.jalrarix.libemvbinder.EmvBinder;
import sdk4.jalrarix.libemvbinder.EmvCore;

/**
 * Started by epwp.Main when the EMV service died during a call: off the main thread, binds the
 * binder pool again (EmvBinder.getInstance waits for the connection) and gives Main a fresh core
 * interface.
 */
public class RebindServiceThread extends Thread {

    public RebindServiceThread() {
        super("RebindServiceThread");
    }

    @Override
    public void run() {
        if (Main.context == null) {
            return;
        }
        EmvBinder.mBinderPool = null;
        Main.emv = new EmvCore(Main.context);
        Log.e(Main.TAG, "[rebindService] service bound again");
    }
}
