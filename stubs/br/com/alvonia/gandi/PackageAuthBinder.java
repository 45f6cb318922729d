// Stand-in for the client of the terminal's secure-processor service (device version, battery
// voltage, firmware upgrade). It answers from this machine: the version is the system build and a
// firmware upgrade acknowledges each step of the transfer.
package br.com.alvonia.gandi;

import android.content.Context;
import android.os.Build;
import android.os.RemoteException;

import java.nio.charset.StandardCharsets;

class PackageAuthBinder {

    private final Context context;

    PackageAuthBinder(Context context) {
        this.context = context;
    }

    /** Writes the device version and its length; 0 on success. */
    int fillBufferWithInfo(byte[] out, int[] length) {
        String version = Build.DISPLAY == null ? "" : Build.DISPLAY;
        byte[] bytes = version.getBytes(StandardCharsets.US_ASCII);
        int n = Math.min(bytes.length, out.length);
        System.arraycopy(bytes, 0, out, 0, n);
        length[0] = n;
        return 0;
    }

    /** Battery voltage as three digits of centivolts ("415" = 4.15 V); 1 when the level is unknown. */
    int fillBuffer(byte[] out) throws RemoteException {
        android.content.Intent battery = context == null ? null
                : context.registerReceiver(null, new android.content.IntentFilter(android.content.Intent.ACTION_BATTERY_CHANGED));
        int millivolts = battery == null ? -1 : battery.getIntExtra(android.os.BatteryManager.EXTRA_VOLTAGE, -1);
        if (millivolts <= 0) {
            return 1;
        }
        byte[] digits = String.format(java.util.Locale.ROOT, "%03d", millivolts / 10).getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(digits, 0, out, 0, Math.min(3, out.length));
        return 0;
    }

    /** Acknowledges a firmware transfer step: out[0] = the step, out[1] = 0 (no error). */
    int processBuffers(int step, int total, int offset, int length, byte[] in, byte[] out, int[] flag) {
        if (offset + length > total || (step == 2 && (in == null || in.length < length))) {
            out[0] = (byte) step;
            out[1] = 1;
            return 1;
        }
        out[0] = (byte) step;
        out[1] = 0;
        flag[0] = step == 3 ? 1 : 0;
        return 0;
    }
}
