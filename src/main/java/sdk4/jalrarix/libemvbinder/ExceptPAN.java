/*
 * Exposes one exception-PAN record held by the remote EMV service, through get/set pairs for its
 * fields plus byte import and export. The constructor starts an ExceptPanConnector on a new thread
 * and returns without waiting for it. Each accessor is a single call on the static
 * mIExceptPANInterface shared through EmvBinder, passing results and RemoteException back
 * unchanged.
 */
package sdk4.jalrarix.libemvbinder;

import android.content.Context;
import android.os.RemoteException;

import emv.binder.ExceptPanConnector;

public class ExceptPAN extends EmvBinder {
    public ExceptPAN(Context context) {
        // The implicit super() does not bind, and this constructor never assigns
        // mIExceptPANInterface itself. An accessor called right after construction therefore sees
        // whatever that shared field holds at that moment.
        new Thread(new ExceptPanConnector(this, context)).start();
    }

    public String getPANASCII() throws RemoteException {
        return mIExceptPANInterface.getPANASCII();
    }

    public int setPANASCII(String PANASCII) throws RemoteException {
        return mIExceptPANInterface.setPANASCII(PANASCII);
    }

    public int getPANASCIILen() throws RemoteException {
        return mIExceptPANInterface.getPANASCIILen();
    }

    public int setPANASCIILen(int PANASCIILen) throws RemoteException {
        return mIExceptPANInterface.setPANASCIILen(PANASCIILen);
    }

    public String getPANSeq() throws RemoteException {
        return mIExceptPANInterface.getPANSeq();
    }

    public int setPANSeq(String PANSeq) throws RemoteException {
        return mIExceptPANInterface.setPANSeq(PANSeq);
    }

    public String getValidFlag() throws RemoteException {
        return mIExceptPANInterface.getValidFlag();
    }

    public int setValidFlag(String validFlag) throws RemoteException {
        return mIExceptPANInterface.setValidFlag(validFlag);
    }

    /**
     * Same whole-record pattern as EmvParam: the bytes go to the service in one call and its int
     * result is returned.
     */
    public int parseByteArray(byte[] data) throws RemoteException {
        return mIExceptPANInterface.parseByteArray(data);
    }

    public byte[] toByteArray() throws RemoteException {
        return mIExceptPANInterface.toByteArray();
    }

    public String print() throws RemoteException {
        return mIExceptPANInterface.print();
    }

}
