/*
 * Wraps a remote object behind local methods. The constructor looks up the binder for the
 * BINDER_CAPK code and converts it with ICAPKInterface.Stub.asInterface. Each getter, setter and
 * byte-array conversion then forwards its call unchanged to that interface. Every method can throw
 * RemoteException when the cross-process call fails. The int results of the setters and
 * parseByteArray are passed back exactly as the remote call returns them, with no interpretation
 * here.
 */
package sdk4.jalrarix.libemvbinder;

import android.content.Context;
import android.os.RemoteException;

import jalrarix.sdk4.emv.ICAPKInterface;

public class CAPK extends EmvBinder {
    /**
     * This constructor is the only place the interface is resolved, so every other method depends
     * on it having completed. If the lookup yields null, asInterface returns null and later calls
     * throw NullPointerException.
     */
    public CAPK(Context context) {
        getInstance(context);
        // This class converts the binder for BINDER_CAPK to ICAPKInterface, and CAPKRevoke uses BINDER_CAPK_REVOKE.
        // getInstance(context) runs first, before the lookup.
        mICAPKInterface = ICAPKInterface.Stub.asInterface(queryBinder(BINDER_CAPK));
    }

    public String getArithInd() throws RemoteException {
        return mICAPKInterface.getArithInd();
    }

    public String getCheckSum() throws RemoteException {
        return mICAPKInterface.getCheckSum();
    }

    public String getExpDate() throws RemoteException {
        return mICAPKInterface.getExpDate();
    }

    public String getExponent() throws RemoteException {
        return mICAPKInterface.getExponent();
    }

    public int getExponentLen() throws RemoteException {
        return mICAPKInterface.getExponentLen();
    }

    public String getHashInd() throws RemoteException {
        return mICAPKInterface.getHashInd();
    }

    public String getKeyID() throws RemoteException {
        return mICAPKInterface.getKeyID();
    }

    public String getModul() throws RemoteException {
        return mICAPKInterface.getModul();
    }

    public int getModulLen() throws RemoteException {
        return mICAPKInterface.getModulLen();
    }

    public String getRID() throws RemoteException {
        return mICAPKInterface.getRID();
    }

    /**
     * The array is sent across the binder and parsed remotely; the returned int comes straight
     * from the remote call, and the parsed fields are read back through the getters.
     */
    public int parseByteArray(byte[] byteArray) throws RemoteException {
        return mICAPKInterface.parseByteArray(byteArray);
    }

    public String print() throws RemoteException {
        return mICAPKInterface.print();
    }

    public int setArithInd(String arithInd) throws RemoteException {
        return mICAPKInterface.setArithInd(arithInd);
    }

    public int setCheckSum(String checkSum) throws RemoteException {
        return mICAPKInterface.setCheckSum(checkSum);
    }

    public int setExpDate(String expDate) throws RemoteException {
        return mICAPKInterface.setExpDate(expDate);
    }

    public int setExponent(String exponent) throws RemoteException {
        return mICAPKInterface.setExponent(exponent);
    }

    public int setHashInd(String hashInd) throws RemoteException {
        return mICAPKInterface.setHashInd(hashInd);
    }

    public int setKeyID(String keyID) throws RemoteException {
        return mICAPKInterface.setKeyID(keyID);
    }

    public int setModul(String modul) throws RemoteException {
        return mICAPKInterface.setModul(modul);
    }

    public int setRID(String RID) throws RemoteException {
        return mICAPKInterface.setRID(RID);
    }

    public byte[] toByteArray() throws RemoteException {
        return mICAPKInterface.toByteArray();
    }
}
