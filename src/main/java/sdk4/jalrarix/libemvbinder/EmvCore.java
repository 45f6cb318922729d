/*
 * Wraps the EMV core service, forwarding almost every call one-for-one to the IEmvCoreInterface
 * proxy and passing any RemoteException up to the caller. The constructor must run first, because
 * it resolves the core binder into mIEmvCoreInterface, the one piece of state every other method
 * reads. A few methods do local work before they forward. Some check for null and return ERROR
 * without reaching the service, some take a length from the array they are given, some serialize
 * an OnlineResults through toSP(), and some pack a boolean switch or a length-prefixed payload
 * into a byte command for setSPParam. Many scheme-specific methods share one service entry point
 * with the AMEX variant or with another method name, so two wrappers can reach the same remote
 * call.
 */
package sdk4.jalrarix.libemvbinder;

import android.content.Context;
import android.os.RemoteException;

import jalrarix.sdk4.emv.ICallbackListener;
import jalrarix.sdk4.emv.IEmvCoreInterface;
import jalrarix.sdk4.emv.adp.AmexAID;
import jalrarix.sdk4.emv.adp.AmexCAPK;
import jalrarix.sdk4.emv.adp.AmexCAPKRevoke;
import jalrarix.sdk4.emv.adp.AmexDRL;
import jalrarix.sdk4.emv.adp.AmexExceptPAN;
import jalrarix.sdk4.emv.adp.AmexTermParam;
import jalrarix.sdk4.emv.adp.DPASAID;
import jalrarix.sdk4.emv.adp.DPASTermParam;
import jalrarix.sdk4.emv.adp.ProcCLTransListener;
import jalrarix.sdk4.emv.adp.PureAID;
import jalrarix.sdk4.emv.adp.PureTermParam;
import jalrarix.sdk4.emv.adp.TransInput;
import jalrarix.sdk4.emv.jspeedy.JSpeedyAID;
import jalrarix.sdk4.emv.jspeedy.JSpeedyCAPK;
import jalrarix.sdk4.emv.jspeedy.JSpeedyException;
import jalrarix.sdk4.emv.jspeedy.JSpeedyRevoke;
import jalrarix.sdk4.emv.mir.MirAID;
import jalrarix.sdk4.emv.mir.MirCAPK;
import jalrarix.sdk4.emv.mir.MirCAPKRevoke;
import jalrarix.sdk4.emv.rupay.RuPayAID;
import jalrarix.sdk4.emv.rupay.RuPayCAPK;
import jalrarix.sdk4.emv.rupay.RuPayException;
import jalrarix.sdk4.emv.rupay.RuPayRevoke;

public class EmvCore extends EmvBinder {

    /**
     * Local failure code, returned without contacting the service in two cases: when addCAPK,
     * setTLV, addAID or the two-argument addAID_MC gets a null array, or when setWTX gets more
     * than 255 payload bytes.
     */
    public static final int ERROR = -1;

    public EmvCore(Context context) {
        // The value returned by getInstance is discarded; only the call itself is made, and it
        // comes before queryBinder. The binder found for BINDER_CORE is then wrapped as a proxy
        // and stored in the inherited mIEmvCoreInterface field that every method below uses.
        EmvBinder.getInstance(context);
        mIEmvCoreInterface = IEmvCoreInterface.Stub.asInterface(queryBinder(BINDER_CORE));
    }

    public String getADPKernelVersion() throws RemoteException {
        return mIEmvCoreInterface.getADPKernelVersion();
    }

    public byte[] getADPKernelMD5() throws RemoteException {
        return mIEmvCoreInterface.getADPKernelMD5();
    }

    public int init() throws RemoteException {
        return mIEmvCoreInterface.init();
    }

    /**
     * set terminal configuration
     */
    public int setTermConfig(byte configData[]) throws RemoteException {
        return mIEmvCoreInterface.setTermConfig(configData);
    }

    /**
     * This overload passes the caller's own length and a main-key flag to addCapkMK. The
     * one-argument addCAPK below instead uses the whole array length and calls addCapk without the
     * flag.
     */
    public int addCapk(byte capkdata[],int len,boolean isMainKey) throws RemoteException {
        return mIEmvCoreInterface.addCapkMK(capkdata,len,isMainKey);
    }

    public int addCAPK(byte[] data) throws RemoteException {
        // A null array returns ERROR before data.length is read, so the caller gets -1 rather than
        // a NullPointerException.
        if (data == null) {
            return ERROR;
        }
        return mIEmvCoreInterface.addCapk(data, data.length);
    }

    /**
     * Variant with a main-key flag, routed to addExceptPANMK; the overload below drops the flag
     * and calls addExceptPAN.
     */
    public int addExceptPAN(byte[] data, int len, int method, boolean isMainKey) throws RemoteException {
        return mIEmvCoreInterface.addExceptPANMK(data, len, method, isMainKey);
    }

    public int addExceptPAN(byte[] data, int len, int method) throws RemoteException {
        return mIEmvCoreInterface.addExceptPAN(data, len, method);
    }

    /**
     * index selects the entry to read; capkdata and libcode are caller-allocated arrays handed to
     * the service unchanged.
     */
    public int getCAPK(int index, byte capkdata[], int[] libcode) throws RemoteException {
        return mIEmvCoreInterface.getCapk(index, capkdata, libcode);
    }

    public int getAID(int index, byte aiddata[],int[] libcode) throws RemoteException {
        return mIEmvCoreInterface.getAID(index, aiddata, libcode);
    }

    /**
     * get EMV returned the detailed data.
     * @param tag tag
     * @param data output,data returned
     * @param dataLen   output, Length of data returned
     */
    public int getTLV(int tag, byte[] data, int[] dataLen) throws RemoteException {
        // Unlike setTLV, there is no null check here; data and dataLen go to the service exactly
        // as given.
        return mIEmvCoreInterface.getTLV(tag, data, dataLen);
    }

    public int setTLV(int tag, byte[] data) throws RemoteException {
        // A null value returns ERROR; otherwise the length sent is always the full array length,
        // so a partial array cannot be set through this method.
        if (data == null) {
            return ERROR;
        }
        return mIEmvCoreInterface.setTLV(tag, data, data.length);
    }

    /**
     * to load Application Parameter; a null parameter is ignored
     */
    public void setParam(byte[] param) throws RemoteException {
        // A null parameter is dropped without any signal: the method returns nothing, so the
        // caller cannot tell that the call was skipped.
        if (param != null) {
            mIEmvCoreInterface.setParam(param, param.length);
        }
    }

    /**
     * to query Application Parameter
     */
    public void getParam(byte[] param, int[] pInData) throws RemoteException {
        mIEmvCoreInterface.getParam(param, pInData);
    }

    /**
     * add AID
     * @return -1 if dataBuff is null, otherwise the service result
     */
    public int addAID(byte dataBuff[]) throws RemoteException {
        // Same guard as addCAPK: a null buffer yields ERROR, and otherwise the whole buffer length
        // is sent.
        if (dataBuff == null) {
            return ERROR;
        }
        return mIEmvCoreInterface.addAID(dataBuff, dataBuff.length);
    }

    public int addAID_AMEX(AmexAID amexAID) throws RemoteException {
        return mIEmvCoreInterface.addAID_AMEX(amexAID);
    }

    /**
     * Here the caller supplies the length, with no null check, unlike addAID above, which derives
     * the length itself.
     */
    public int addAID_ContactLess(byte[] aid, int len) throws RemoteException {
        return mIEmvCoreInterface.addAID_ContactLess(aid, len);
    }

    public int addAID_MIR(MirAID aid) throws RemoteException {
        return mIEmvCoreInterface.addAID_MIR(aid);
    }

    public int addCAPK_MIR(MirCAPK capk) throws RemoteException {
        return mIEmvCoreInterface.addCAPK_MIR(capk);
    }

    public int addRemovedCAPK_MIR(MirCAPKRevoke revoke) throws RemoteException {
        return mIEmvCoreInterface.addRevoke_MIR(revoke);
    }

    public int delAllAID() throws RemoteException {
        return mIEmvCoreInterface.delAllAID();
    }

    public String getDisplayTlv() throws RemoteException {
        return mIEmvCoreInterface.getDisplayTlv();
    }

    //startApplicationSelection
    public int StartContactAppSel(int ifUserCallback, byte[] returnData, int[] returnLength) throws RemoteException {
        return mIEmvCoreInterface.StartContactAppSel(ifUserCallback, returnData, returnLength);
    }

    //ContinueApplicationSelection
    public int ContinueContactAppSel(int continueKernelSel, int AIDIndex, int appSelStatus, ICallbackListener l) throws RemoteException {
        return mIEmvCoreInterface.ContinueContactAppSel(continueKernelSel, AIDIndex, appSelStatus, l);
    }

    public int appSel(int arg0, int arg1, ICallbackListener l) throws RemoteException {
        return mIEmvCoreInterface.appSel(arg0, arg1, l);
    }

    //doCardAuth
    public int cardAuth() throws RemoteException {
        return mIEmvCoreInterface.cardAuth();
    }

    //procTrans
    public int procContactTrans(ICallbackListener l) throws RemoteException {
        // Reaches the same service method as procTrans below; both names lead to one entry point
        // with the same listener.
        return mIEmvCoreInterface.procTrans(l);
    }

    public int procTrans(ICallbackListener l) throws RemoteException {
        return mIEmvCoreInterface.procTrans(l);
    }

    public int getOutCome(byte[] returnData, int[] returnLength) throws RemoteException {
        return mIEmvCoreInterface.getOutCome(returnData, returnLength);
    }

    public int StartContactlessAppSel(byte[] returnData, int[] returnLength) throws RemoteException {
        return mIEmvCoreInterface.StartContactlessAppSel(returnData, returnLength);
    }

    public int ContinueContactlessAppSel(int arg0,int flag) throws RemoteException {
        return mIEmvCoreInterface.ContinueContactlessAppSel(arg0,flag);
    }

    public int qPBOCPreProcess(ICallbackListener l) throws RemoteException {
        return mIEmvCoreInterface.qPBOCPreProcess(l);
    }

    public int preProcessForContactless(ICallbackListener l) throws RemoteException {
        // Another name for qPBOCPreProcess, calling the same service method with the same
        // listener.
        return mIEmvCoreInterface.qPBOCPreProcess(l);
    }

    public int procQPBOCTrans(ICallbackListener l) throws RemoteException {
        return mIEmvCoreInterface.procQPBOCTrans(l);
    }

    public int procContactlessTrans(ICallbackListener l) throws RemoteException {
        // Another name for procQPBOCTrans, calling the same service method.
        return mIEmvCoreInterface.procQPBOCTrans(l);
    }

    public int setOnDekReciceListener(ICallbackListener l) throws RemoteException {
        return mIEmvCoreInterface.setOnDekReciceListener(l);
    }

    public int importDetData(byte detData[], int dataLength, boolean isMainKey) throws RemoteException {
        return mIEmvCoreInterface.importDetData(detData, dataLength, isMainKey);
    }

    public int setTermParam_AMEX(AmexTermParam amexTermParam) throws RemoteException {
        return mIEmvCoreInterface.setTermParam_AMEX(amexTermParam);
    }

    public int delAllCAPK() throws RemoteException {
        // The wrapper name delAllCAPK maps to the service method delCapkAll.
        return mIEmvCoreInterface.delCapkAll();
    }

    public int addCAPK_AMEX(AmexCAPK amexCAPK) throws RemoteException {
        return mIEmvCoreInterface.addCAPK_AMEX(amexCAPK);
    }

    public int addRemovedCAPK_AMEX(AmexCAPKRevoke amexCAPKRevoke) throws RemoteException {
        return mIEmvCoreInterface.addRemovedCAPK_AMEX(amexCAPKRevoke);
    }

    public int delAllPID() throws RemoteException {
        return mIEmvCoreInterface.delAllPID();
    }

    public int addPID(byte[] pidData, int isMainKey) throws RemoteException {
        return mIEmvCoreInterface.addPID(pidData, isMainKey);
    }

    public int addDRL_AMEX(AmexDRL amexPID) throws RemoteException {
        return mIEmvCoreInterface.addDRL_AMEX(amexPID);
    }

    public int addExceptPAN_AMEX(AmexExceptPAN pan) throws RemoteException {
        return mIEmvCoreInterface.addExceptPAN_AMEX(pan);
    }

    /**
     * Takes a DPASExceptPAN but forwards it to addExceptPAN_AMEX, so DPAS exception PANs go
     * through the AMEX entry point.
     */
    public int addExceptPAN_DPAS(DPASExceptPAN pan) throws RemoteException {
        return mIEmvCoreInterface.addExceptPAN_AMEX(pan);
    }

    public int getPID(int pidIndex, byte[] pidData, int[] mainKey) throws RemoteException {
        return mIEmvCoreInterface.getPID(pidIndex, pidData, mainKey);
    }

    public int addAID_PURE(PureAID pureAID) throws RemoteException {
        return mIEmvCoreInterface.addAID_PURE(pureAID);
    }

    public int addCAPK_PURE(PureCapk pureCapk) throws RemoteException {
        // The PureCapk is handed to addCAPK_AMEX; PURE and DPAS CAPKs both share this AMEX entry
        // point.
        return mIEmvCoreInterface.addCAPK_AMEX(pureCapk);
    }

    public int setTermParam_PURE(PureTermParam pureTermParam) throws RemoteException {
        return mIEmvCoreInterface.setTermParam_PURE(pureTermParam);
    }

    public int procCLTrans_PURE(ICallbackListener cb) throws RemoteException {
        // The PURE method, the one-argument AMEX overload and procCLTrans_DPAS all reach
        // procCLTrans_AMEX1 with the given listener.
        return mIEmvCoreInterface.procCLTrans_AMEX1(cb);
    }

    public int procCLTrans_AMEX(ICallbackListener cb) throws RemoteException {
        return mIEmvCoreInterface.procCLTrans_AMEX1(cb);
    }

    public int procCLTrans_AMEX(TransInput input, ProcCLTransListener listener) throws RemoteException {
        // This overload uses procCLTrans_AMEX with a TransInput and a ProcCLTransListener instead
        // of an ICallbackListener, so it reaches a different service method from the one-argument
        // form.
        return mIEmvCoreInterface.procCLTrans_AMEX(input, listener);
    }

    public boolean checkMagStripeMode() throws RemoteException {
        return mIEmvCoreInterface.checkMagStripeMode();
    }

    public int clearTransLog() throws RemoteException {
        return mIEmvCoreInterface.clearTransLog();
    }

    /**
     * The length output is a byte array here, not the int[] used by most other length outputs in
     * this class.
     */
    public int nGenTrack1Data_MC_Mag(byte[] magTrack1Data, byte[] track1DataLength) throws RemoteException {
        return mIEmvCoreInterface.nGenTrack1Data_MC_Mag(magTrack1Data, track1DataLength);
    }

    public int nGenTrack2Data_MC_Mag(byte[] magTrack2Data, byte[] track2DataLength) throws RemoteException {
        return mIEmvCoreInterface.nGenTrack2Data_MC_Mag(magTrack2Data, track2DataLength);
    }

    public int addRevoke_JCB(JSpeedyRevoke revoke) throws RemoteException {
        return mIEmvCoreInterface.addRevoke_JCB(revoke);
    }

    public int addAID_JCB(JSpeedyAID aid) throws RemoteException {
        return mIEmvCoreInterface.addAID_JCB(aid);
    }

    public int addCAPK_JCB(JSpeedyCAPK capk) throws RemoteException {
        return mIEmvCoreInterface.addCAPK_JCB(capk);
    }

    public int addRevoke_RuPay(RuPayRevoke revoke) throws RemoteException {
        return mIEmvCoreInterface.addRevoke_RuPay(revoke);
    }

    public int addAID_RuPay(RuPayAID aid) throws RemoteException {
        return mIEmvCoreInterface.addAID_RuPay(aid);
    }

    public int addCAPK_RuPay(RuPayCAPK capk) throws RemoteException {
        return mIEmvCoreInterface.addCAPK_RuPay(capk);
    }

    public int addException_RuPay(RuPayException pan) throws RemoteException {
        return mIEmvCoreInterface.addException_RuPay(pan);
    }

    public int addException_JCB(JSpeedyException pan) throws RemoteException {
        return mIEmvCoreInterface.addException_JCB(pan);
    }

    public int SetInquiry(boolean yn) throws RemoteException {
        // Builds a four-byte setSPParam command. Byte 0 is 1, byte 1 is the option code (5 here),
        // byte 2 is 1 for a one-byte value (the same slot setWTX fills with its payload length),
        // and byte 3 is 1 for true or 0 for false. enableForceAAC, enablePINPypass,
        // enable9F12ToUserSelectName, enableVPTTRefund and enableAppSelGetAIDData use the same
        // layout with codes 9, 7, 2, 8 and 6.
        byte[] cmd = new byte[4];
        cmd[0] = 1;
        cmd[1] = 5;
        cmd[2] = 1;
        if (yn) {
            cmd[3] = 1;
        } else {
            cmd[3] = 0;
        }

        return mIEmvCoreInterface.setSPParam(cmd);
    }

    public int procCLTrans_RuPay(ICallbackListener l) throws RemoteException {
        return mIEmvCoreInterface.procCLTrans_RuPay(l);
    }

    public int procContectlessTransNoBlock_RuPay(ICallbackListener l) throws RemoteException {
        return mIEmvCoreInterface.procContectlessTransNoBlock_RuPay(l);
    }

    public int procContectlessTransNoCVMNoOnline_RuPay() throws RemoteException {
        return mIEmvCoreInterface.procContectlessTransNoCVMNoOnline_RuPay();
    }

    public int processingCLOnlineResults_RuPay(OnlineResults results, ICallbackListener l) throws RemoteException {
        // results must be non-null, because toSP() is called on it directly. The serialized bytes
        // and their full length are sent, so the caller sizes nothing. The overload below takes
        // raw bytes with a caller-chosen length instead.
        byte[] d = results.toSP();
        return mIEmvCoreInterface.processingCLOnlineResults_RuPay(d, d.length, l);
    }

    public int processingCLOnlineResults_RuPay(byte[] d, int len, ICallbackListener l) throws RemoteException {
        return mIEmvCoreInterface.processingCLOnlineResults_RuPay(d, len, l);
    }

    public int procCLTrans_JCB(ICallbackListener cb) throws RemoteException {
        return mIEmvCoreInterface.procCLTrans_JCB(cb);
    }

    public int procContectlessTransNoCVMNoOnline_JCB() throws RemoteException {
        return mIEmvCoreInterface.procContectlessTransNoCVMNoOnline_JCB();
    }

    public int procContectlessTransNoBlock_JCB(ICallbackListener cb) throws RemoteException {
        return mIEmvCoreInterface.procContectlessTransNoBlock_JCB(cb);
    }

    public int processingCLOnlineResults_JCB(OnlineResults results, ICallbackListener l) throws RemoteException {
        // Same serialization as the RuPay variant: the whole toSP() array is sent with its own
        // length.
        byte[] d = results.toSP();
        return mIEmvCoreInterface.processingCLOnlineResults_JCB(d, d.length, l);
    }

    public int addIPKRevoke(byte revokeRID[], int revokeIdx, byte IPKSN[], boolean isMainKey) throws RemoteException {
        // Main-key form, routed to addIPKRevokeMK; the overload below omits the flag and calls
        // addIPKRevoke.
        return mIEmvCoreInterface.addIPKRevokeMK(revokeRID, revokeIdx, IPKSN, isMainKey);
    }

    public int addIPKRevoke(byte revokeRID[], int revokeIdx, byte IPKSN[]) throws RemoteException {
        return mIEmvCoreInterface.addIPKRevoke(revokeRID, revokeIdx, IPKSN);
    }

    public int delIPKRevokeAll() throws RemoteException {
        return mIEmvCoreInterface.delIPKRevokeAll();
    }

    public int getIPKRevoke(int index, byte rev[], int[] mainKey) throws RemoteException {
        return mIEmvCoreInterface.getIPKRevoke(index, rev, mainKey);
    }

    public int delExceptPANAll() throws RemoteException {
        return mIEmvCoreInterface.delExceptPANAll();
    }

    public int getExceptPAN(int index, byte EXP[], int[] mainKey) throws RemoteException {
        return mIEmvCoreInterface.getExceptPAN(index, EXP, mainKey);
    }

    public void setLogOnOff(boolean yn) throws RemoteException {
        mIEmvCoreInterface.setLogOnOff(yn);
    }

    public int addAID_MC(byte[] aid, byte[] extend_select) throws RemoteException {
        // Null aid yields ERROR and otherwise its full length is sent; extend_select is not
        // checked and is passed as is.
        if (aid == null) {
            return ERROR;
        }
        return mIEmvCoreInterface.addAID_MC(aid, aid.length, extend_select);
    }

    public int addAID_MC(byte[] aid, int aidLen, byte[] extend_select, int selectLen) throws RemoteException {
        // The four-argument overload reaches a different service method, addAID_MC_Only, with
        // explicit lengths for both arrays and no null checks.
        return mIEmvCoreInterface.addAID_MC_Only(aid, aidLen, extend_select, selectLen);
    }

    public int addAID_EMV(byte[] aid, int isEMV) throws RemoteException {
        return mIEmvCoreInterface.addAID_EMV(aid, isEMV);
    }

    public int getAIDNew(int index, byte[] aid, int[] mainKey) throws RemoteException {
        return mIEmvCoreInterface.getAIDNew(index, aid, mainKey);
    }

    public void transInit() throws RemoteException {
        mIEmvCoreInterface.transInit();
    }

    public int setMIRNoCVM(boolean b) throws RemoteException {
        return mIEmvCoreInterface.setMIRNoCVM(b);
    }

    public int addAID_DPAS(DPASAID amexAID) throws RemoteException {
        return mIEmvCoreInterface.addAID_DPAS(amexAID);
    }

    public int addCAPK_DPAS(DPASCapk cpak) throws RemoteException {
        // DPAS CAPKs go through addCAPK_AMEX, the same entry point that PURE and AMEX use.
        return mIEmvCoreInterface.addCAPK_AMEX(cpak);
    }

    public int addRemovedCAPK_DPAS(DPASCAPKRevoke revoke) throws RemoteException {
        // DPAS revocations go through addRemovedCAPK_AMEX.
        return mIEmvCoreInterface.addRemovedCAPK_AMEX(revoke);
    }

    public int setAppOnlineStatus_AMEX(boolean yn) throws RemoteException {
        // Although named for AMEX, this calls the unsuffixed setAppOnlineStatus service method.
        return mIEmvCoreInterface.setAppOnlineStatus(yn);
    }

    public int setTermParam_DPAS(DPASTermParam termParam) throws RemoteException {
        return mIEmvCoreInterface.setTermParam_DPAS(termParam);
    }

    public void setPackageName(Context c) throws RemoteException {
        // A null Context is never dereferenced; the service is still called, with the package name
        // left empty.
        String pn = "";
        if (c != null) {
            pn = c.getPackageName();
        }

        mIEmvCoreInterface.setPackageName(pn);
    }

    public void delAllAidForCurApp() throws RemoteException {
        mIEmvCoreInterface.delAllAidForCurApp();
    }

    public void transInitForCurApp() throws RemoteException {
        mIEmvCoreInterface.transInitForCurApp();
    }

    public int procContactlessTransNoBlock_AMEX(ICallbackListener l) throws RemoteException {
        // AMEX, PURE and DPAS non-blocking contactless processing all share
        // procContectlessTransNoBlock_CSI, while MIR and the generic form have their own service
        // methods.
        return mIEmvCoreInterface.procContectlessTransNoBlock_CSI(l);
    }

    public int procContactlessTransNoBlock(ICallbackListener l) throws RemoteException {
        return mIEmvCoreInterface.procContectlessTransNoBlock(l);
    }

    public int procContactlessTransNoBlock_PURE(ICallbackListener l) throws RemoteException {
        return mIEmvCoreInterface.procContectlessTransNoBlock_CSI(l);
    }

    public int procContactlessTransNoBlock_DPAS(ICallbackListener l) throws RemoteException {
        return mIEmvCoreInterface.procContectlessTransNoBlock_CSI(l);
    }

    public int procContactlessTransNoBlock_MIR(ICallbackListener l) throws RemoteException {
        return mIEmvCoreInterface.procContectlessTransNoBlock_MIR(l);
    }

    public int procContectlessTransNoCVMNoOnline_AMEX() throws RemoteException {
        // AMEX and DPAS share procContectlessTransNoCVMNoOnline_CSI; unlike the generic form
        // below, neither takes a listener.
        return mIEmvCoreInterface.procContectlessTransNoCVMNoOnline_CSI();
    }

    public int procContectlessTransNoCVMNoOnline_DPAS() throws RemoteException {
        return mIEmvCoreInterface.procContectlessTransNoCVMNoOnline_CSI();
    }

    public int procContectlessTransNoCVMNoOnline_MIR() throws RemoteException {
        return mIEmvCoreInterface.procContectlessTransNoCVMNoOnline_MIR();
    }

    public int procContactlessTransNoCVMNoOnline(ICallbackListener l) throws RemoteException {
        // The generic no-CVM, no-online form takes a listener, unlike the scheme-specific versions
        // above.
        return mIEmvCoreInterface.procContectlessTransNoCVMNoOnline(l);
    }

    public int procContactlessTransOnlineResults(OnlineResults results, ICallbackListener l) throws RemoteException {
        // Generic contactless online results go to processingCLOnlineResults; the AMEX, PURE and
        // DPAS variants below share processingCLOnlineResults_CSI, and MIR uses its own. In every
        // case results must be non-null and its whole toSP() output is sent.
        byte[] d = results.toSP();
        return mIEmvCoreInterface.processingCLOnlineResults(d, d.length, l);
    }

    public int procContactlessTransOnlineResults_AMEX(OnlineResults results, ICallbackListener l) throws RemoteException {
        byte[] d = results.toSP();
        return mIEmvCoreInterface.processingCLOnlineResults_CSI(d, d.length, l);
    }

    public int procContactlessTransOnlineResults_PURE(OnlineResults results, ICallbackListener l) throws RemoteException {
        byte[] d = results.toSP();
        return mIEmvCoreInterface.processingCLOnlineResults_CSI(d, d.length, l);
    }

    public int procContactlessTransOnlineResults_DPAS(OnlineResults results, ICallbackListener l) throws RemoteException {
        byte[] d = results.toSP();
        return mIEmvCoreInterface.processingCLOnlineResults_CSI(d, d.length, l);
    }

    public int procContactlessTransOnlineResults_MIR(OnlineResults results, ICallbackListener l) throws RemoteException {
        byte[] d = results.toSP();
        return mIEmvCoreInterface.processingCLOnlineResults_MIR(d, d.length, l);
    }

    public int procContactTransCVMResults(int CVMResult, byte[] balance, ICallbackListener l) throws RemoteException {
        return mIEmvCoreInterface.procContactTransCVMResults(CVMResult, balance, l);
    }

    public int procContactTransNoCVM(byte[] returnData, int[] returnLength, ICallbackListener l) throws RemoteException {
        return mIEmvCoreInterface.procContactTrans_NoCVM(returnData, returnLength, l);
    }

    public int getSelectedAID(byte[] aid, int[] aidLength) throws RemoteException {
        return mIEmvCoreInterface.getSelectedAID(aid, aidLength);
    }

    public int procContactTransOnlineResults(OnlineResults results, ICallbackListener l) throws RemoteException {
        byte[] d = results.toSP();
        // Contact online results use processingOnlineResults, not the contactless CL methods, and
        // are serialized the same way through toSP().
        return mIEmvCoreInterface.processingOnlineResults(d, d.length, l);
    }

    public int readAppData(ICallbackListener l) throws RemoteException {
        return mIEmvCoreInterface.readAppData(l);
    }

    public int procContactTransNoCVMNoOnline() throws RemoteException {
        return mIEmvCoreInterface.procContactTransNoCVMNoOnline();
    }

    public boolean clTranslimitProcess(long l) throws RemoteException {
        return mIEmvCoreInterface.clTranslimitProcess(l);
    }

    public int procCLTrans_DPAS(ICallbackListener cb) throws RemoteException {
        // DPAS, PURE and the one-argument AMEX method all land on procCLTrans_AMEX1.
        return mIEmvCoreInterface.procCLTrans_AMEX1(cb);
    }

    public int procCLTrans_MIR(ICallbackListener cb) throws RemoteException {
        return mIEmvCoreInterface.procCLTrans_MIR(cb);
    }

    public int procContactTransNoBlock(ICallbackListener l) throws RemoteException {
        // The contact non-blocking form maps to the service's procTransNoBlock.
        return mIEmvCoreInterface.procTransNoBlock(l);
    }

    public int getBalance(byte[] balance) throws RemoteException {
        return mIEmvCoreInterface.getBalance(balance);
    }

    public int cardAuthListener(ICallbackListener l) throws RemoteException {
        return mIEmvCoreInterface.cardAuthListener(l);
    }

    public String getPayPassLibVersion() throws RemoteException {
        return mIEmvCoreInterface.getPayPassLibVersion();
    }

    public int readLogRecord(int recordIndex) throws RemoteException {
        return mIEmvCoreInterface.readLogRecord(recordIndex);
    }

    public int getLogItem(int index, byte[] logItem, int[] itemLength) throws RemoteException {
        return mIEmvCoreInterface.getLogItem(index, logItem, itemLength);
    }

    public int getScriptResult(byte[] result, int[] resultLen) throws RemoteException {
        return mIEmvCoreInterface.getScriptResult(result, resultLen);
    }

    public int serailDebugPort(int serailIndex, int isEncrypt) throws RemoteException {
        return mIEmvCoreInterface.serailDebugPort(serailIndex, isEncrypt);
    }

    public int delAllDRL() throws RemoteException {
        // The DRL methods are other names for the PID calls: delAllDRL, addDRL and getDRL reach
        // the same service methods as delAllPID, addPID and getPID above. addDRL_AMEX, by
        // contrast, takes an AmexDRL object and uses its own entry point.
        return mIEmvCoreInterface.delAllPID();
    }

    public int addDRL(byte pidData[], int isMainKey) throws RemoteException {
        return mIEmvCoreInterface.addPID(pidData, isMainKey);
    }

    public int getDRL(int pidIndex, byte pidData[], int[] mainKey) throws RemoteException {
        return mIEmvCoreInterface.getPID(pidIndex, pidData, mainKey);
    }

    public int enableForceAAC(boolean yn) throws RemoteException {
        // Same four-byte layout as SetInquiry, with option code 9.
        byte[] cmd = new byte[4];
        cmd[0] = 1;
        cmd[1] = 9;
        cmd[2] = 1;
        if (yn) {
            cmd[3] = 1;
        } else {
            cmd[3] = 0;
        }

        return mIEmvCoreInterface.setSPParam(cmd);
    }

    public String getSecurityData(String op, boolean yn) throws RemoteException {
        return mIEmvCoreInterface.getSecurityDataList(op, yn);
    }

    public int enablePINPypass(boolean yn) throws RemoteException {
        // Same layout as SetInquiry, with option code 7.
        byte[] cmd = new byte[4];
        cmd[0] = 1;
        cmd[1] = 7;
        cmd[2] = 1;
        if (yn) {
            cmd[3] = 1;
        } else {
            cmd[3] = 0;
        }

        return mIEmvCoreInterface.setSPParam(cmd);
    }

    public int enable9F12ToUserSelectName(boolean yn) throws RemoteException {
        // Same layout as SetInquiry, with option code 2.
        byte[] cmd = new byte[4];
        cmd[0] = 1;
        cmd[1] = 2;
        cmd[2] = 1;
        if (yn) {
            cmd[3] = 1;
        } else {
            cmd[3] = 0;
        }

        return mIEmvCoreInterface.setSPParam(cmd);
    }

    public int enableVPTTRefund(boolean yn) throws RemoteException {
        // Same layout as SetInquiry, with option code 8.
        byte[] cmd = new byte[4];
        cmd[0] = 1;
        cmd[1] = 8;
        cmd[2] = 1;
        if (yn) {
            cmd[3] = 1;
        } else {
            cmd[3] = 0;
        }

        return mIEmvCoreInterface.setSPParam(cmd);
    }

    public int getMagTrackData_MC(int trackNo, byte[] data, int[] length) throws RemoteException {
        return mIEmvCoreInterface.getMagTrackData_MC(trackNo, data, length);
    }

    public int loadData_MC(byte[] data, int data_len) throws RemoteException {
        return mIEmvCoreInterface.loadData_MC(data, data_len);
    }

    public int setParam_MC(byte config, byte stand_drl[], byte drl_impl[]) throws RemoteException {
        return mIEmvCoreInterface.setParam_MC(config, stand_drl, drl_impl);
    }

    public int getPayPassLogFlag() throws RemoteException {
        return mIEmvCoreInterface.getPayPassLogFlag();
    }

    public int setPayPassLogFlag(int value) throws RemoteException {
        return mIEmvCoreInterface.setPayPassLogFlag(value);
    }

    public int DeleteContactApp(int aidIndex, byte[] aid, int[] aidLen) throws RemoteException {
        return mIEmvCoreInterface.DeleteContactApp(aidIndex, aid, aidLen);
    }

    public int DeleteContactlessApp(int aidIndex, byte[] aid, int[] aidLen) throws RemoteException {
        return mIEmvCoreInterface.DeleteContactlessApp(aidIndex, aid, aidLen);
    }

    public int AppSelForLog(int isDekReceive, ICallbackListener l) throws RemoteException {
        return mIEmvCoreInterface.AppSelForLog(isDekReceive, l);
    }

    public int CleanTornLog_MC(String[] aid, int[] logItem) throws RemoteException {
        return mIEmvCoreInterface.CleanTornLog_MC(aid, logItem);
    }

    public int setDetConFlag_MC(int valid) throws RemoteException {
        return mIEmvCoreInterface.setDetConFlag_MC(valid);
    }

    public void setTLVEnable(boolean value) throws RemoteException {
        mIEmvCoreInterface.setTLVEnable(value);
    }

    public void DeleteAllTornRecord() throws RemoteException {
        mIEmvCoreInterface.DeleteAllTornRecord();
    }

    public int getTornRecordTLV(byte[] length, int[] param) throws RemoteException {
        return mIEmvCoreInterface.getTornRecordTLV(length, param);
    }

    public int EmvLib_GetPrintStatus(byte[] length, int[] param) throws RemoteException {
        return mIEmvCoreInterface.EmvLib_GetPrintStatus(length, param);
    }

    public int L1_PICC_Digital() throws RemoteException {
        return mIEmvCoreInterface.L1_PICC_Digital();
    }

    public int L1_PICC_TypeALoop() throws RemoteException {
        return mIEmvCoreInterface.L1_PICC_TypeALoop();
    }

    public int L1_PICC_TypeBLoop() throws RemoteException {
        return mIEmvCoreInterface.L1_PICC_TypeBLoop();
    }

    public int L1_CarrierOnOFF(int on) throws RemoteException {
        return mIEmvCoreInterface.L1_CarrierOnOFF(on);
    }

    public String getKernelVersion_RuPay() throws RemoteException {
        return mIEmvCoreInterface.getKernelVersion_RuPay();
    }

    public String getKernelVersion_MIR() throws RemoteException {
        return mIEmvCoreInterface.getKernelVersion_MIR();
    }

    public String getKernelVersion_JCB() throws RemoteException {
        return mIEmvCoreInterface.getKernelVersion_JCB();
    }

    public int KernalInit() throws RemoteException {
        return mIEmvCoreInterface.KernalInit();
    }

    public int getPath() throws RemoteException {
        return mIEmvCoreInterface.getPath();
    }

    public int enableAppSelGetAIDData(boolean yes) throws RemoteException {
        // Two service calls are made in order. First comes enableAppSelGetAIDData with 1 or 0,
        // whose result is discarded. Then comes a setSPParam command with option code 6. Only the
        // setSPParam result reaches the caller.
        if (yes) {
            mIEmvCoreInterface.enableAppSelGetAIDData(1);
        } else {
            mIEmvCoreInterface.enableAppSelGetAIDData(0);
        }
        byte[] cmd = new byte[4];
        cmd[0] = 1;
        cmd[1] = 6;
        cmd[2] = 1;
        if (yes) {
            cmd[3] = 1;
        } else {
            cmd[3] = 0;
        }

        return mIEmvCoreInterface.setSPParam(cmd);
    }

    public int payWaveHandle(byte[] dataIn, int dataLen, byte[] dataOut, int outLen) throws RemoteException {
        return mIEmvCoreInterface.PayWaveHandle(dataIn, dataLen, dataOut, outLen);
    }

    public int getCoreTLVMessage(byte[] tlvdata, int len[]) throws RemoteException {
        return mIEmvCoreInterface.getCoreTLVMessage(tlvdata, len);
    }

    public String getPanFromEMVCard() throws RemoteException {
        return mIEmvCoreInterface.getPanFromEMVCard();
    }

    public int setWTX(byte[] ndata, int nLen) throws RemoteException {
        // The command is three header bytes followed by nLen payload bytes. For nLen = 2 it is {1,
        // 4, 2, ndata[0], ndata[1]}, and for nLen = 0 it is just {1, 4, 0}. The array is allocated
        // before the range check, so a negative nLen throws NegativeArraySizeException here
        // instead of returning ERROR.
        byte[] cmd = new byte[nLen + 3];
        cmd[0] = 1;
        cmd[1] = 4;

        // the length is sent as a single byte
        if(nLen > 0xff){
            // For example, nLen = 256 stops here and the service is never called; 255 is the
            // largest length accepted, encoded as 0xff.
            return ERROR;
        }

        // The mask keeps the low eight bits. With nLen limited to 0..255 that is the whole value,
        // and lengths of 128 and above are stored as negative Java bytes with the same bit
        // pattern.
        cmd[2] = (byte)(nLen & 0xff);
        // The copy is skipped for nLen = 0, so ndata is not read in that case. For nLen > 0, ndata
        // must hold at least nLen bytes, or System.arraycopy throws.
        if(nLen > 0){
            System.arraycopy(ndata,0,cmd,3,nLen);
        }

        return mIEmvCoreInterface.setSPParam(cmd);
    }
}
