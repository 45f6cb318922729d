// Stand-in for the terminal's system service (action "br.com.alvonia.service.SystemService") that
// Gandi binds for CheckStatus and SystemReset: it answers in process and keeps the resets asked.
package br.com.alvonia.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import br.com.alvonia.gandi.IAlvoniaSystemService;

import java.util.ArrayList;
import java.util.List;

public class SystemService extends Service {

    private static final List<Integer> resets = new ArrayList<>();

    private final IAlvoniaSystemService.Stub binder = new IAlvoniaSystemService.Stub() {
        {
            attachInterface(this, "br.com.alvonia.service.IAlvoniaSystemService");
        }

        /** Every status pin asked about reads 0 (nothing raised). */
        @Override
        public boolean CheckStatus(int[] pins, int[] states) {
            if (pins == null || states == null) {
                return false;
            }
            java.util.Arrays.fill(states, 0);
            return true;
        }

        @Override
        public int SystemReset(int reason) {
            synchronized (resets) {
                resets.add(reason);
            }
            return 0;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** Reset reasons asked of the service, oldest first. */
    public static List<Integer> getResets() {
        synchronized (resets) {
            return new ArrayList<>(resets);
        }
    }
}
