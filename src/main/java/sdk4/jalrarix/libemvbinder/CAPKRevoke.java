/*
 * Exposes a remote object, reached through the binder for BINDER_CAPK_REVOKE, as local getters and
 * setters for its CAPKI, certificate serial and RID, plus conversion to and from a byte array.
 * Each method forwards to ICAPKRevokeInterface and may throw RemoteException.
 */
package sdk4.jalrarix.libemvbinder;

import android.content.Context;
import android.os.RemoteException;

import jalrarix.sdk4.emv.ICAPKRevokeInterface;

public class CAPKRevoke extends EmvBinder {
    public CAPKRevoke(Context context) {
        getInstance(context);
        // Binder code BINDER_CAPK_REVOKE is converted to ICAPKRevokeInterface here, where CAPK uses BINDER_CAPK.
        mICAPKRevokeInterface = ICAPKRevokeInterface.Stub.asInterface(queryBinder(BINDER_CAPK_REVOKE));
    }

    public String getCAPKI() throws RemoteException {
        return mICAPKRevokeInterface.getCAPKI();
    }

    public String getCERTSerial() throws RemoteException {
        return mICAPKRevokeInterface.getCERTSerial();
    }

    public String getRID() throws RemoteException {
        return mICAPKRevokeInterface.getRID();
    }

    /**
     * parseByteArray and toByteArray each move the whole record across the binder in one call,
     * with the int result returned as the remote side gives it.
     */
    public int parseByteArray(byte[] byteData) throws RemoteException {
        return mICAPKRevokeInterface.parseByteArray(byteData);
    }

    public String print() throws RemoteException {
        return mICAPKRevokeInterface.print();
    }

    public int setCAPKI(String capki) throws RemoteException {
        return mICAPKRevokeInterface.setCAPKI(capki);
    }

    public int setCERTSerial(String certSerial) throws RemoteException {
        return mICAPKRevokeInterface.setCERTSerial(certSerial);
    }

    public int setRID(String rid) throws RemoteException {
        return mICAPKRevokeInterface.setRID(rid);
    }

    public byte[] toByteArray() throws RemoteException {
        return mICAPKRevokeInterface.toByteArray();
    }
}
