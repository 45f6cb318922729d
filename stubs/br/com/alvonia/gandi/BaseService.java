// Stand-in for the client of the terminal's card-check service: keeps the card-check mode and the
// verbose-log flag it is given.
package br.com.alvonia.gandi;

import android.content.Context;
import android.os.RemoteException;

class BaseService {

    private static int cardMode;
    private static int cardType;
    private static boolean logsEnabled;

    BaseService(Context context) {
    }

    void processInts(int mode, int type) throws RemoteException {
        synchronized (BaseService.class) {
            cardMode = mode;
            cardType = type;
        }
    }

    void setFlag(boolean enabled) throws RemoteException {
        synchronized (BaseService.class) {
            logsEnabled = enabled;
        }
    }
}
