/*
 * Exposes the EMV terminal and transaction parameters held by the remote service, one get/set pair
 * per parameter, plus whole-record byte import and export. The constructor ensures the shared
 * binder pool through getInstance, asks it for the BINDER_EMV_PARAM binder, and stores the wrapped
 * interface in the static mIEmvParamInterface inherited from EmvBinder. Every other method is a
 * single synchronous call on that shared interface and passes the service's result back unchanged.
 * No parameter value is cached on this side, so each getter reads whatever the service currently
 * holds.
 */
package sdk4.jalrarix.libemvbinder;

import android.content.Context;
import android.os.RemoteException;

import jalrarix.sdk4.emv.IEmvParamInterface;

/**
 * It extends EmvBinder to reach its static fields and queryBinder. The inherited instance fields
 * such as mContext and mCountDownLatch stay unset, because the no-argument super constructor runs.
 */
public class EmvParam extends EmvBinder {
    /**
     * The implicit super() does not bind. getInstance does the binding, and may block the calling
     * thread, before the query below runs, so this must not be constructed on the main thread
     * while the pool is still null.
     */
    public EmvParam(Context context) {
        getInstance(context);
        // If the pool is null, queryBinder returns null and the generated asInterface returns null
        // for it. Every accessor below then throws NullPointerException. Because the field is
        // static, the newest EmvParam sets it for all instances.
        mIEmvParamInterface = IEmvParamInterface.Stub.asInterface(queryBinder(BINDER_EMV_PARAM));
    }


    /**
     * RemoteException from the binder call propagates to the caller unchanged.
     */
    public String getCL_bCashAUCCheck() throws RemoteException {
        return mIEmvParamInterface.getCL_bCashAUCCheck();
    }

    /**
     * This setter returns nothing, like the other CL_ flag setters and the DRLSupportFlag,
     * OtherAmountIsNull and TransAmountIsNull setters. Any outcome for these is visible only by
     * reading the value back.
     */
    public void setCL_bCashAUCCheck(String setCL_bCashAUCCheck) throws RemoteException {
        mIEmvParamInterface.setCL_bCashAUCCheck(setCL_bCashAUCCheck);
    }

    public String getCL_bCashBackAUCCheck() throws RemoteException {
        return mIEmvParamInterface.getCL_bCashBackAUCCheck();
    }

    public void setCL_bCashBackAUCCheck(String setCL_bCashBackAUCCheck) throws RemoteException {
        mIEmvParamInterface.setCL_bCashBackAUCCheck(setCL_bCashBackAUCCheck);
    }

    public String getCL_bExceptionFileCheck() throws RemoteException {
        return mIEmvParamInterface.getCL_bExceptionFileCheck();
    }

    public void setCL_bExceptionFileCheck(String setCL_bExceptionFileCheck) throws RemoteException {
        mIEmvParamInterface.setCL_bExceptionFileCheck(setCL_bExceptionFileCheck);
    }

    public String getCountryCode() throws RemoteException {
        return mIEmvParamInterface.getCountryCode();
    }

    /**
     * Setters with an int return pass on the service's result code as is; this class does not
     * interpret it.
     */
    public int setCountryCode(String setCountryCode) throws RemoteException {
        return mIEmvParamInterface.setCountryCode(setCountryCode);
    }

    public String getDRLSupportFlag() throws RemoteException {
        return mIEmvParamInterface.getDRLSupportFlag();
    }

    public void setDRLSupportFlag(String setDRLSupportFlag) throws RemoteException {
        mIEmvParamInterface.setDRLSupportFlag(setDRLSupportFlag);
    }

    public int getECTSI() throws RemoteException {
        return mIEmvParamInterface.getECTSI();
    }

    public int setECTSI(int setECTSI) throws RemoteException {
        return mIEmvParamInterface.setECTSI(setECTSI);
    }

    public String getExTermCapab() throws RemoteException {
        return mIEmvParamInterface.getExTermCapab();
    }

    public int setExTermCapab(String setExTermCapab) throws RemoteException {
        return mIEmvParamInterface.setExTermCapab(setExTermCapab);
    }

    public int getForceOnline() throws RemoteException {
        return mIEmvParamInterface.getForceOnline();
    }

    public int setForceOnline(int setForceOnline) throws RemoteException {
        return mIEmvParamInterface.setForceOnline(setForceOnline);
    }

    public int getGetDataPIN() throws RemoteException {
        return mIEmvParamInterface.getGetDataPIN();
    }

    public int setGetDataPIN(int setGetDataPIN) throws RemoteException {
        return mIEmvParamInterface.setGetDataPIN(setGetDataPIN);
    }

    public String getMerchCateCode() throws RemoteException {
        return mIEmvParamInterface.getMerchCateCode();
    }

    public int setMerchCateCode(String setMerchCateCode) throws RemoteException {
        return mIEmvParamInterface.setMerchCateCode(setMerchCateCode);
    }

    public String getMerchId() throws RemoteException {
        return mIEmvParamInterface.getMerchId();
    }

    public int setMerchId(String setMerchId) throws RemoteException {
        return mIEmvParamInterface.setMerchId(setMerchId);
    }

    public String getMerchName() throws RemoteException {
        return mIEmvParamInterface.getMerchName();
    }

    public int setMerchName(String setMerchName) throws RemoteException {
        return mIEmvParamInterface.setMerchName(setMerchName);
    }

    /**
     * This value is read as an int, but its setter returns no result code, unlike most int setters
     * here.
     */
    public int getOtherAmountIsNull() throws RemoteException {
        return mIEmvParamInterface.getOtherAmountIsNull();
    }

    public void setOtherAmountIsNull(int setOtherAmountIsNull) throws RemoteException {
        mIEmvParamInterface.setOtherAmountIsNull(setOtherAmountIsNull);
    }

    public String getReferCurrCode() throws RemoteException {
        return mIEmvParamInterface.getReferCurrCode();
    }

    public int setReferCurrCode(String setReferCurrCode) throws RemoteException {
        return mIEmvParamInterface.setReferCurrCode(setReferCurrCode);
    }

    public int getReferCurrCon() throws RemoteException {
        return mIEmvParamInterface.getReferCurrCon();
    }

    public int setReferCurrCon(int setReferCurrCon) throws RemoteException {
        return mIEmvParamInterface.setReferCurrCon(setReferCurrCon);
    }

    public String getReferCurrExp() throws RemoteException {
        return mIEmvParamInterface.getReferCurrExp();
    }

    public int setReferCurrExp(String setReferCurrExp) throws RemoteException {
        return mIEmvParamInterface.setReferCurrExp(setReferCurrExp);
    }

    public int getSupportDefaultDDOL() throws RemoteException {
        return mIEmvParamInterface.getSupportDefaultDDOL();
    }

    public int setSupportDefaultDDOL(int setSupportDefaultDDOL) throws RemoteException {
        return mIEmvParamInterface.setSupportDefaultDDOL(setSupportDefaultDDOL);
    }

    public int getSupportDefaultTDOL() throws RemoteException {
        return mIEmvParamInterface.getSupportDefaultTDOL();
    }

    public int setSupportDefaultTDOL(int setSupportDefaultTDOL) throws RemoteException {
        return mIEmvParamInterface.setSupportDefaultTDOL(setSupportDefaultTDOL);
    }

    public int getSupportPSESel() throws RemoteException {
        return mIEmvParamInterface.getSupportPSESel();
    }

    public int setSupportPSESel(int setSupportPSESel) throws RemoteException {
        return mIEmvParamInterface.setSupportPSESel(setSupportPSESel);
    }

    public int getTermCapab() throws RemoteException {
        return mIEmvParamInterface.getTermCapab();
    }

    public int setTermCapab(int setTermCapab) throws RemoteException {
        return mIEmvParamInterface.setTermCapab(setTermCapab);
    }


    public String getTermId() throws RemoteException {
        return mIEmvParamInterface.getTermId();
    }

    public int setTermId(String setTermId) throws RemoteException {
        return mIEmvParamInterface.setTermId(setTermId);
    }

    public String getTermTransQuali() throws RemoteException {
        return mIEmvParamInterface.getTermTransQuali();
    }

    public int setTermTransQuali(String setTermTransQuali) throws RemoteException {
        return mIEmvParamInterface.setTermTransQuali(setTermTransQuali);
    }

    public int getTerminalType() throws RemoteException {
        return mIEmvParamInterface.getTerminalType();
    }

    public int setTerminalType(int setTerminalType) throws RemoteException {
        return mIEmvParamInterface.setTerminalType(setTerminalType);
    }

    public int getTransAmountIsNull() throws RemoteException {
        return mIEmvParamInterface.getTransAmountIsNull();
    }

    public void setTransAmountIsNull(int setTransAmountIsNull) throws RemoteException {
        mIEmvParamInterface.setTransAmountIsNull(setTransAmountIsNull);
    }

    public String getTransCurrCode() throws RemoteException {
        return mIEmvParamInterface.getTransCurrCode();
    }

    public int setTransCurrCode(String setTransCurrCode) throws RemoteException {
        return mIEmvParamInterface.setTransCurrCode(setTransCurrCode);
    }

    public String getTransCurrExp() throws RemoteException {
        return mIEmvParamInterface.getTransCurrExp();
    }

    public int setTransCurrExp(String setTransCurrExp) throws RemoteException {
        return mIEmvParamInterface.setTransCurrExp(setTransCurrExp);
    }

    /**
     * The transaction type is read and written as a long here, while its setter still returns an
     * int result.
     */
    public long getTransType() throws RemoteException {
        return mIEmvParamInterface.getTransType();
    }

    public int setTransType(long setTransType) throws RemoteException {
        return mIEmvParamInterface.setTransType(setTransType);
    }

    /**
     * The String-valued TransType9C pair is a separate remote call from the long TransType pair.
     */
    public String getTransType9C() throws RemoteException {
        return mIEmvParamInterface.getTransType9C();
    }

    public int setTransType9C(String setTransType9C) throws RemoteException {
        return mIEmvParamInterface.setTransType9C(setTransType9C);
    }

    public int getUcDataCaptureFlag() throws RemoteException {
        return mIEmvParamInterface.getUcDataCaptureFlag();
    }

    public int setUcDataCaptureFlag(int setUcDataCaptureFlag) throws RemoteException {
        return mIEmvParamInterface.setUcDataCaptureFlag(setUcDataCaptureFlag);
    }


    /**
     * Hands the whole byte array to the service in one call and returns the service's int result.
     * No framing or length check is done on this side.
     */
    public int parseByteArray(byte[] data) throws RemoteException {
        return mIEmvParamInterface.parseByteArray(data);
    }

    /**
     * Returns the service's byte encoding of the current parameters exactly as received.
     */
    public byte[] toByteArray() throws RemoteException {
        return mIEmvParamInterface.toByteArray();
    }

    /**
     * The text is built by the service; this class adds nothing.
     */
    public String print() throws RemoteException {
        return mIEmvParamInterface.print();
    }

}
