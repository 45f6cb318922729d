// Stand-in for the client of the terminal's card-check service: takes the card-check mode and the
// verbose-log flag and keeps neither.
package br.com.alvonia.gandi;

import android.content.Context;
import android.os.RemoteException;

class BaseService {

    BaseService(Context context) {
    }

    void processInts(int mode, int type) throws RemoteException {
    }

    void setFlag(boolean enabled) throws RemoteException {
    }
}
