/*
 * Wraps a remote pre-processing settings object. The constructor looks up the binder for
 * BINDER_MC_PREPROCINTERINFO and stores its proxy in the static
 * EmvBinder.mIPayPassPreProcInterInfo; every other method forwards one call to that proxy. Values
 * travel as byte arrays, the setters and parseByteArray pass back the remote's int result
 * unchanged, and any call can throw RemoteException. Because the proxy lives in a static field,
 * building a new instance changes which remote object every existing instance talks to.
 */
package sdk4.jalrarix.libemvbinder;

import android.content.Context;
import android.os.RemoteException;

import jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface;

/**
 * Keeps no state of its own. Every method goes through the static proxy field set by the
 * constructor.
 */
public class PayPassPreProcInterInfo extends EmvBinder {
    public PayPassPreProcInterInfo(Context context) {
        EmvBinder.getInstance(context);
        // Android's generated asInterface returns null for a null binder. If the lookup finds
        // nothing, the static field becomes null and every later call in this class fails with
        // NullPointerException, not RemoteException.
        EmvBinder.mIPayPassPreProcInterInfo = IPayPassPreProcInterInfoInterface.Stub.asInterface(queryBinder(BINDER_MC_PREPROCINTERINFO));
    }
    /**
     * The getters return the remote's byte array as received. This wrapper does no length check,
     * copy or conversion.
     */
    public byte[] getAucAID() throws RemoteException {
        return EmvBinder.mIPayPassPreProcInterInfo.getAucAID();
    }

    public byte[] getAucRFU() throws RemoteException {
        return EmvBinder.mIPayPassPreProcInterInfo.getAucRFU();
    }

    public byte[] getAucReaderTTQ() throws RemoteException {
        return EmvBinder.mIPayPassPreProcInterInfo.getAucReaderTTQ();
    }

    public byte[] getAucTermFLmt() throws RemoteException {
        return EmvBinder.mIPayPassPreProcInterInfo.getAucTermFLmt();
    }

    public byte[] getUcAidLen()throws RemoteException{
        return EmvBinder.mIPayPassPreProcInterInfo.getUcAidLen();
    }
    public byte[] getUcCLAppNotAllowed() throws RemoteException{
        return EmvBinder.mIPayPassPreProcInterInfo.getUcCLAppNotAllowed();
    }
    public byte[] getUcRdCLFLmtExceed() throws RemoteException{
        return EmvBinder.mIPayPassPreProcInterInfo.getUcRdCLFLmtExceed();
    }
    public byte[] getUcRdCLTxnLmtExceed() throws RemoteException{
        return EmvBinder.mIPayPassPreProcInterInfo.getUcRdCLTxnLmtExceed();
    }
    public byte[] getUcRdCVMLmtExceed() throws RemoteException{
        return EmvBinder.mIPayPassPreProcInterInfo.getUcRdCVMLmtExceed();
    }
    public byte[] getUcStatusCheckFlg() throws RemoteException{
        return EmvBinder.mIPayPassPreProcInterInfo.getUcStatusCheckFlg();
    }
    public byte[] getUcTermFLmtExceed() throws RemoteException{
        return EmvBinder.mIPayPassPreProcInterInfo.getUcTermFLmtExceed();
    }
    public byte[] getUcTermFLmtFlg() throws RemoteException{
        return EmvBinder.mIPayPassPreProcInterInfo.getUcTermFLmtFlg();
    }
    public byte[] getUcZeroAmtFlg() throws RemoteException{
        return EmvBinder.mIPayPassPreProcInterInfo.getUcZeroAmtFlg();
    }


    /**
     * Sends one whole array to the remote in a single call, unlike the per-field setters. The int
     * result comes back unchanged, and its meaning is defined on the remote side.
     */
    public int parseByteArray(byte[] dolByteArry) throws RemoteException{
        return EmvBinder.mIPayPassPreProcInterInfo.parseByteArray(dolByteArry);
    }

    public String print() throws RemoteException{
        return EmvBinder.mIPayPassPreProcInterInfo.print();
    }
    /**
     * The setters forward the array as given and return the remote's int without checking it. Any
     * failure shows up only in that value or as a RemoteException.
     */
    public int setAucAID(byte[] dolByteArry) throws RemoteException{
        return EmvBinder.mIPayPassPreProcInterInfo.setAucAID(dolByteArry);
    }
    public int setAucRFU(byte[] dolByteArry) throws RemoteException{
        return EmvBinder.mIPayPassPreProcInterInfo.setAucRFU(dolByteArry);
    }
    public int setAucReaderTTQ(byte[] dolByteArry) throws RemoteException{
        return EmvBinder.mIPayPassPreProcInterInfo.setAucReaderTTQ(dolByteArry);
    }
    public int setAucTermFLmt(byte[] dolByteArry) throws RemoteException{
        return EmvBinder.mIPayPassPreProcInterInfo.setAucTermFLmt(dolByteArry);
    }
    public int setUcAidLen(byte[] dolByteArry) throws RemoteException{
        return EmvBinder.mIPayPassPreProcInterInfo.setUcAidLen(dolByteArry);
    }
    public int setUcCLAppNotAllowed(byte[] dolByteArry) throws RemoteException{
        return EmvBinder.mIPayPassPreProcInterInfo.setUcCLAppNotAllowed(dolByteArry);
    }
    public int setUcRdCLFLmtExceed(byte[] dolByteArry) throws RemoteException{
        return EmvBinder.mIPayPassPreProcInterInfo.setUcRdCLFLmtExceed(dolByteArry);
    }
    public int setUcRdCLTxnLmtExceed(byte[] dolByteArry) throws RemoteException{
        return EmvBinder.mIPayPassPreProcInterInfo.setUcRdCLTxnLmtExceed(dolByteArry);
    }
    public int setUcRdCVMLmtExceed(byte[] dolByteArry) throws RemoteException{
        return EmvBinder.mIPayPassPreProcInterInfo.setUcRdCVMLmtExceed(dolByteArry);
    }
    public int setUcStatusCheckFlg(byte[] dolByteArry) throws RemoteException{
        return EmvBinder.mIPayPassPreProcInterInfo.setUcStatusCheckFlg(dolByteArry);
    }
    public int setUcTermFLmtExceed(byte[] dolByteArry) throws RemoteException{
        return EmvBinder.mIPayPassPreProcInterInfo.setUcTermFLmtExceed(dolByteArry);
    }
    public int setUcTermFLmtFlg(byte[] dolByteArry) throws RemoteException{
        return EmvBinder.mIPayPassPreProcInterInfo.setUcTermFLmtFlg(dolByteArry);
    }
    public int setUcZeroAmtFlg(byte[] dolByteArry) throws RemoteException{
        return EmvBinder.mIPayPassPreProcInterInfo.setUcZeroAmtFlg(dolByteArry);
    }
    /**
     * Fetches the whole object as one byte array in a single remote call, instead of one call per
     * field.
     */
    public byte[] toByteArray() throws RemoteException{
        return EmvBinder.mIPayPassPreProcInterInfo.toByteArray();
    }
}
