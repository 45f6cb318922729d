/*
 * Declares the remote interface of an EMV service over Android Binder and supplies both ends of
 * it. Stub is the base a service extends: it unpacks each incoming transaction and calls the
 * service's own method. RemoteProxy is the client side: it packs each call into a Parcel, sends it
 * to the service's binder and reads the reply. A TRANSACTION_ constant identifies each method on
 * the wire, and the proxy's write order must match the stub's read order argument for argument,
 * just as the stub's reply order must match the proxy's reads. One static default implementation,
 * shared by every proxy, takes a call over when its transaction returns false. Calls are
 * synchronous, so the client thread waits for the reply.
 */
package jalrarix.sdk4.emv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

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

/**
 * Binder interface of the EMV service answering EmvCore (queried from the binder pool). Written in the
 * shape of IPayPassPreProcInterInfoInterface: one transaction code per method, numbered in declaration order;
 * array arguments travel both ways (the service may fill them), parcelables as a presence flag plus their fields,
 * listeners as binders.
 */
public interface IEmvCoreInterface extends IInterface {
    /**
     * No arguments go out and a single String comes back, which may be null because
     * Parcel.readString preserves null. Code 1.
     */
    String getADPKernelVersion() throws RemoteException;

    /**
     * The result is a byte array built on the receiving side by createByteArray. Over binder the
     * caller therefore gets a newly created array, or null, rather than a buffer of its own.
     */
    byte[] getADPKernelMD5() throws RemoteException;

    /**
     * Takes no arguments and returns one int, which is the whole reply. This interface itself
     * enforces no calling order; the proxy sends this whenever it is called.
     */
    int init() throws RemoteException;

    /**
     * configData is sent, and after the call it is overwritten in place with the service's copy,
     * so a reused buffer shows any change the service made. Its length cannot change, because the
     * reply must match the length sent.
     */
    int setTermConfig(byte[] configData) throws RemoteException;

    /**
     * capkdata, len and isMainKey go out in that order, with isMainKey as 1 or 0, and only
     * capkdata comes back. Neither side compares len with capkdata.length; the value is delivered
     * exactly as given.
     */
    int addCapkMK(byte[] capkdata, int len, boolean isMainKey) throws RemoteException;

    /**
     * Same shape as addCapkMK without the flag. data is refilled from the reply, while len travels
     * outward only.
     */
    int addCapk(byte[] data, int len) throws RemoteException;

    /**
     * data, len, method and isMainKey are written in that order, and only data returns. method is
     * a plain int with no range check at either end of this code.
     */
    int addExceptPANMK(byte[] data, int len, int method, boolean isMainKey) throws RemoteException;

    /**
     * Same as addExceptPANMK without the boolean: three values go out and data is refilled in
     * place.
     */
    int addExceptPAN(byte[] data, int len, int method) throws RemoteException;

    /**
     * index travels by value. capkdata and libcode are both sent and both refilled from the reply,
     * the byte array first, so results are read from the buffers the caller passed. For example, a
     * one-element libcode array returns holding whatever the service stored at index 0.
     */
    int getCapk(int index, byte[] capkdata, int[] libcode) throws RemoteException;

    /**
     * Same in/out pattern as getCapk: aiddata and then libcode are refilled in place. The caller
     * fixes their sizes, because the service works on arrays of exactly those lengths.
     */
    int getAID(int index, byte[] aiddata, int[] libcode) throws RemoteException;

    /**
     * tag goes out by value, and data and dataLen come back filled. The service cannot enlarge
     * data: it receives an array of the caller's length, and only that array is written back. So
     * the buffer must be allocated large enough before the call.
     */
    int getTLV(int tag, byte[] data, int[] dataLen) throws RemoteException;

    /**
     * tag and len travel by value. data is sent and then refreshed from the reply, so even this
     * setter rewrites the caller's array with the service's version of it.
     */
    int setTLV(int tag, byte[] data, int len) throws RemoteException;

    /**
     * Returns void, yet param is still refreshed from the reply after the service returns. len
     * travels outward only.
     */
    void setParam(byte[] param, int len) throws RemoteException;

    /**
     * param and pInData are sent and then refilled in that order. With a void result, these two
     * arrays are the only channel through which the service's output reaches the caller.
     */
    void getParam(byte[] param, int[] pInData) throws RemoteException;

    /**
     * dataBuff is echoed back into the caller's array after the call. len is delivered unchanged
     * and is independent of the array's real length.
     */
    int addAID(byte[] dataBuff, int len) throws RemoteException;

    /**
     * The AmexAID travels outward only. Changes the service makes to its rebuilt copy never reach
     * the caller's object, and only the int result returns.
     */
    int addAID_AMEX(AmexAID amexAID) throws RemoteException;

    /**
     * Same wire shape as addAID: aid is refreshed in place and len travels outward.
     */
    int addAID_ContactLess(byte[] aid, int len) throws RemoteException;

    /**
     * The MirAID is flattened with writeToParcel on the way out and rebuilt through MirAID.CREATOR
     * on the service side; nothing of it is sent back.
     */
    int addAID_MIR(MirAID aid) throws RemoteException;

    /**
     * An outbound-only Parcelable, as in addAID_MIR, with a single int in the reply.
     */
    int addCAPK_MIR(MirCAPK capk) throws RemoteException;

    /**
     * An outbound-only Parcelable. A null revoke is not rejected by the proxy: it reaches the
     * service as null.
     */
    int addRevoke_MIR(MirCAPKRevoke revoke) throws RemoteException;

    /**
     * Takes no arguments and returns one int. Code 21.
     */
    int delAllAID() throws RemoteException;

    /**
     * Takes no arguments and returns a String, which may be null.
     */
    String getDisplayTlv() throws RemoteException;

    /**
     * ifUserCallback is a plain int. returnData and then returnLength are refilled from the reply,
     * so the selection output lands in the caller's own buffers.
     */
    int StartContactAppSel(int ifUserCallback, byte[] returnData, int[] returnLength) throws RemoteException;

    /**
     * Three ints and a listener. The listener travels as its binder so that the service can call
     * back into the client; a null listener is sent as a null binder, not refused.
     */
    int ContinueContactAppSel(int continueKernelSel, int AIDIndex, int appSelStatus, ICallbackListener l) throws RemoteException;

    /**
     * arg0 and arg1 go by value and l goes by its binder. The only thing that comes back is an
     * int.
     */
    int appSel(int arg0, int arg1, ICallbackListener l) throws RemoteException;

    /**
     * Takes no arguments and returns one int.
     */
    int cardAuth() throws RemoteException;

    /**
     * Only the listener's binder is sent, and the reply is a single int. Any callback the service
     * makes through l arrives at the client as a separate incoming binder call, not as part of
     * this reply.
     */
    int procTrans(ICallbackListener l) throws RemoteException;

    /**
     * returnData and returnLength are sent and then refilled from the reply. Their lengths are
     * fixed by the caller before the call.
     */
    int getOutCome(byte[] returnData, int[] returnLength) throws RemoteException;

    /**
     * Same out-buffer pattern as getOutCome: returnData is refilled in place, then returnLength.
     */
    int StartContactlessAppSel(byte[] returnData, int[] returnLength) throws RemoteException;

    /**
     * Two ints go out and one int comes back.
     */
    int ContinueContactlessAppSel(int arg0, int flag) throws RemoteException;

    /**
     * A listener-only call. Code 31.
     */
    int qPBOCPreProcess(ICallbackListener l) throws RemoteException;

    /**
     * A listener-only call with the same wire shape as qPBOCPreProcess. Code 32.
     */
    int procQPBOCTrans(ICallbackListener l) throws RemoteException;

    /**
     * This code stores nothing: it sends the binder of l and returns the service's int. Keeping
     * the listener is left to the service.
     */
    int setOnDekReciceListener(ICallbackListener l) throws RemoteException;

    /**
     * detData is echoed into the caller's array. dataLength and isMainKey (sent as 1 or 0) travel
     * outward only.
     */
    int importDetData(byte[] detData, int dataLength, boolean isMainKey) throws RemoteException;

    /**
     * An outbound-only Parcelable; the reply carries only an int.
     */
    int setTermParam_AMEX(AmexTermParam amexTermParam) throws RemoteException;

    /**
     * Takes no arguments and returns one int.
     */
    int delCapkAll() throws RemoteException;

    /**
     * The AmexCAPK is flattened once with writeToParcel and is not copied back.
     */
    int addCAPK_AMEX(AmexCAPK amexCAPK) throws RemoteException;

    /**
     * An outbound-only Parcelable, with the same wire shape as addCAPK_AMEX.
     */
    int addRemovedCAPK_AMEX(AmexCAPKRevoke amexCAPKRevoke) throws RemoteException;

    /**
     * Takes no arguments and returns one int.
     */
    int delAllPID() throws RemoteException;

    /**
     * pidData is echoed back in place. isMainKey is an int sent as given rather than a boolean
     * squeezed to 1 or 0, so a value such as 2 reaches the service unchanged.
     */
    int addPID(byte[] pidData, int isMainKey) throws RemoteException;

    /**
     * An outbound-only Parcelable; the parameter named amexPID has type AmexDRL.
     */
    int addDRL_AMEX(AmexDRL amexPID) throws RemoteException;

    /**
     * An outbound-only Parcelable; the reply carries only an int.
     */
    int addExceptPAN_AMEX(AmexExceptPAN pan) throws RemoteException;

    /**
     * pidIndex goes out by value. pidData and then mainKey are refilled from the reply.
     */
    int getPID(int pidIndex, byte[] pidData, int[] mainKey) throws RemoteException;

    /**
     * An outbound-only Parcelable of type PureAID.
     */
    int addAID_PURE(PureAID pureAID) throws RemoteException;

    /**
     * An outbound-only Parcelable of type PureTermParam.
     */
    int setTermParam_PURE(PureTermParam pureTermParam) throws RemoteException;

    /**
     * A listener-only call returning an int. Code 46.
     */
    int procCLTrans_AMEX1(ICallbackListener cb) throws RemoteException;

    /**
     * The only method whose callback has type ProcCLTransListener rather than ICallbackListener.
     * input, an outbound-only Parcelable, is written before the listener's binder, and the stub
     * reads them in that order.
     */
    int procCLTrans_AMEX(TransInput input, ProcCLTransListener listener) throws RemoteException;

    /**
     * The boolean result travels as an int: 1 for true, 0 for false. The receiver treats any
     * nonzero value as true.
     */
    boolean checkMagStripeMode() throws RemoteException;

    /**
     * Takes no arguments and returns one int.
     */
    int clearTransLog() throws RemoteException;

    /**
     * Both arrays are in/out: magTrack1Data and then track1DataLength are refilled.
     * track1DataLength is a byte array, not int[], and the reply copies into it like any other
     * buffer.
     */
    int nGenTrack1Data_MC_Mag(byte[] magTrack1Data, byte[] track1DataLength) throws RemoteException;

    /**
     * The track 2 twin of nGenTrack1Data_MC_Mag, with the same two in/out byte arrays in the same
     * order.
     */
    int nGenTrack2Data_MC_Mag(byte[] magTrack2Data, byte[] track2DataLength) throws RemoteException;

    /**
     * An outbound-only Parcelable of type JSpeedyRevoke.
     */
    int addRevoke_JCB(JSpeedyRevoke revoke) throws RemoteException;

    /**
     * An outbound-only Parcelable of type JSpeedyAID.
     */
    int addAID_JCB(JSpeedyAID aid) throws RemoteException;

    /**
     * An outbound-only Parcelable of type JSpeedyCAPK.
     */
    int addCAPK_JCB(JSpeedyCAPK capk) throws RemoteException;

    /**
     * An outbound-only Parcelable of type RuPayRevoke.
     */
    int addRevoke_RuPay(RuPayRevoke revoke) throws RemoteException;

    /**
     * An outbound-only Parcelable of type RuPayAID.
     */
    int addAID_RuPay(RuPayAID aid) throws RemoteException;

    /**
     * An outbound-only Parcelable of type RuPayCAPK.
     */
    int addCAPK_RuPay(RuPayCAPK capk) throws RemoteException;

    /**
     * An outbound-only Parcelable of type RuPayException.
     */
    int addException_RuPay(RuPayException pan) throws RemoteException;

    /**
     * An outbound-only Parcelable of type JSpeedyException.
     */
    int addException_JCB(JSpeedyException pan) throws RemoteException;

    /**
     * cmd is the only argument. It is sent and then refilled from the reply, after the int result.
     */
    int setSPParam(byte[] cmd) throws RemoteException;

    /**
     * A listener-only call returning an int.
     */
    int procCLTrans_RuPay(ICallbackListener l) throws RemoteException;

    /**
     * Despite the name, the proxy call is synchronous like every other: the caller waits until the
     * service's method returns its int.
     */
    int procContectlessTransNoBlock_RuPay(ICallbackListener l) throws RemoteException;

    /**
     * Takes no arguments and returns one int.
     */
    int procContectlessTransNoCVMNoOnline_RuPay() throws RemoteException;

    /**
     * data and len go out and l goes as a binder. data is refilled afterwards, while len is not
     * returned.
     */
    int processingCLOnlineResults_RuPay(byte[] data, int len, ICallbackListener l) throws RemoteException;

    /**
     * A listener-only call returning an int.
     */
    int procCLTrans_JCB(ICallbackListener cb) throws RemoteException;

    /**
     * Takes no arguments and returns one int.
     */
    int procContectlessTransNoCVMNoOnline_JCB() throws RemoteException;

    /**
     * A listener-only call. It is synchronous at the binder level, whatever the name suggests.
     */
    int procContectlessTransNoBlock_JCB(ICallbackListener cb) throws RemoteException;

    /**
     * Same shape as processingCLOnlineResults_RuPay: data and len go out, l goes as a binder, and
     * data is refilled.
     */
    int processingCLOnlineResults_JCB(byte[] data, int len, ICallbackListener l) throws RemoteException;

    /**
     * revokeRID and IPKSN both make the round trip and are refilled in argument order. revokeIdx
     * and isMainKey (sent as 1 or 0) travel outward only.
     */
    int addIPKRevokeMK(byte[] revokeRID, int revokeIdx, byte[] IPKSN, boolean isMainKey) throws RemoteException;

    /**
     * Same as addIPKRevokeMK without the flag; both byte arrays are still refreshed from the
     * reply.
     */
    int addIPKRevoke(byte[] revokeRID, int revokeIdx, byte[] IPKSN) throws RemoteException;

    /**
     * Takes no arguments and returns one int.
     */
    int delIPKRevokeAll() throws RemoteException;

    /**
     * index goes out by value. rev and then mainKey are refilled from the reply.
     */
    int getIPKRevoke(int index, byte[] rev, int[] mainKey) throws RemoteException;

    /**
     * Takes no arguments and returns one int.
     */
    int delExceptPANAll() throws RemoteException;

    /**
     * index goes out by value. EXP and then mainKey are refilled from the reply.
     */
    int getExceptPAN(int index, byte[] EXP, int[] mainKey) throws RemoteException;

    /**
     * Void: the boolean goes out as 1 or 0, and the reply carries only the exception marker.
     */
    void setLogOnOff(boolean yn) throws RemoteException;

    /**
     * aid and extend_select are both refilled from the reply. len describes only aid; no separate
     * length is sent for extend_select.
     */
    int addAID_MC(byte[] aid, int len, byte[] extend_select) throws RemoteException;

    /**
     * Like addAID_MC, but with an explicit selectLen. Both lengths travel outward only, and both
     * arrays are refreshed.
     */
    int addAID_MC_Only(byte[] aid, int aidLen, byte[] extend_select, int selectLen) throws RemoteException;

    /**
     * aid is refilled in place. isEMV is an int passed through unchanged.
     */
    int addAID_EMV(byte[] aid, int isEMV) throws RemoteException;

    /**
     * index goes out by value. aid and then mainKey are refilled from the reply.
     */
    int getAIDNew(int index, byte[] aid, int[] mainKey) throws RemoteException;

    /**
     * Void with no arguments; the reply carries only the exception marker.
     */
    void transInit() throws RemoteException;

    /**
     * The boolean travels as 1 or 0, and an int comes back.
     */
    int setMIRNoCVM(boolean b) throws RemoteException;

    /**
     * An outbound-only Parcelable; the parameter named amexAID has type DPASAID.
     */
    int addAID_DPAS(DPASAID amexAID) throws RemoteException;

    /**
     * The boolean travels as 1 or 0, and an int comes back.
     */
    int setAppOnlineStatus(boolean yn) throws RemoteException;

    /**
     * An outbound-only Parcelable of type DPASTermParam.
     */
    int setTermParam_DPAS(DPASTermParam termParam) throws RemoteException;

    /**
     * The String is written with writeString; null is allowed and arrives as null. Void.
     */
    void setPackageName(String packageName) throws RemoteException;

    /**
     * Void with no arguments.
     */
    void delAllAidForCurApp() throws RemoteException;

    /**
     * Void with no arguments.
     */
    void transInitForCurApp() throws RemoteException;

    /**
     * A listener-only call returning an int. Code 88.
     */
    int procContectlessTransNoBlock_CSI(ICallbackListener l) throws RemoteException;

    /**
     * A listener-only call returning an int. Code 89.
     */
    int procContectlessTransNoBlock(ICallbackListener l) throws RemoteException;

    /**
     * A listener-only call returning an int. Code 90.
     */
    int procContectlessTransNoBlock_MIR(ICallbackListener l) throws RemoteException;

    /**
     * Takes no arguments and returns one int.
     */
    int procContectlessTransNoCVMNoOnline_CSI() throws RemoteException;

    /**
     * Takes no arguments and returns one int.
     */
    int procContectlessTransNoCVMNoOnline_MIR() throws RemoteException;

    /**
     * Unlike its _CSI, _MIR, _RuPay and _JCB variants, this one takes a listener.
     */
    int procContectlessTransNoCVMNoOnline(ICallbackListener l) throws RemoteException;

    /**
     * data and len go out, l goes as a binder, and data is refilled after the call.
     */
    int processingCLOnlineResults(byte[] data, int len, ICallbackListener l) throws RemoteException;

    /**
     * Same shape as processingCLOnlineResults.
     */
    int processingCLOnlineResults_CSI(byte[] data, int len, ICallbackListener l) throws RemoteException;

    /**
     * Same shape as processingCLOnlineResults.
     */
    int processingCLOnlineResults_MIR(byte[] data, int len, ICallbackListener l) throws RemoteException;

    /**
     * CVMResult goes out by value and balance is refilled. The listener's binder is written last.
     */
    int procContactTransCVMResults(int CVMResult, byte[] balance, ICallbackListener l) throws RemoteException;

    /**
     * returnData and returnLength are refilled from the reply. The listener is written after both
     * arrays.
     */
    int procContactTrans_NoCVM(byte[] returnData, int[] returnLength, ICallbackListener l) throws RemoteException;

    /**
     * aid and then aidLength are refilled from the reply.
     */
    int getSelectedAID(byte[] aid, int[] aidLength) throws RemoteException;

    /**
     * data and len go out, l goes as a binder, and data is refilled.
     */
    int processingOnlineResults(byte[] data, int len, ICallbackListener l) throws RemoteException;

    /**
     * A listener-only call returning an int.
     */
    int readAppData(ICallbackListener l) throws RemoteException;

    /**
     * Takes no arguments and returns one int.
     */
    int procContactTransNoCVMNoOnline() throws RemoteException;

    /**
     * The long goes out through writeLong and arrives through readLong. The boolean result comes
     * back as a nonzero int for true.
     */
    boolean clTranslimitProcess(long l) throws RemoteException;

    /**
     * A listener-only call returning an int.
     */
    int procCLTrans_MIR(ICallbackListener cb) throws RemoteException;

    /**
     * A listener-only call. It blocks at the binder level until the service returns.
     */
    int procTransNoBlock(ICallbackListener l) throws RemoteException;

    /**
     * balance is the only argument; it is sent and then refilled from the reply.
     */
    int getBalance(byte[] balance) throws RemoteException;

    /**
     * A listener-only call returning an int.
     */
    int cardAuthListener(ICallbackListener l) throws RemoteException;

    /**
     * Takes no arguments and returns a String.
     */
    String getPayPassLibVersion() throws RemoteException;

    /**
     * One int goes out and one int comes back.
     */
    int readLogRecord(int recordIndex) throws RemoteException;

    /**
     * index goes out by value. logItem and then itemLength are refilled from the reply.
     */
    int getLogItem(int index, byte[] logItem, int[] itemLength) throws RemoteException;

    /**
     * result and then resultLen are refilled from the reply.
     */
    int getScriptResult(byte[] result, int[] resultLen) throws RemoteException;

    /**
     * Two ints go out and one int comes back.
     */
    int serailDebugPort(int serailIndex, int isEncrypt) throws RemoteException;

    /**
     * op (a String) and yn (as 1 or 0) go outward, and a String comes back.
     */
    String getSecurityDataList(String op, boolean yn) throws RemoteException;

    /**
     * trackNo goes out by value. data and then length are refilled from the reply.
     */
    int getMagTrackData_MC(int trackNo, byte[] data, int[] length) throws RemoteException;

    /**
     * data is refilled in place. data_len travels outward only.
     */
    int loadData_MC(byte[] data, int data_len) throws RemoteException;

    /**
     * config is a single byte written with writeByte and read with readByte. stand_drl and then
     * drl_impl are refilled from the reply.
     */
    int setParam_MC(byte config, byte[] stand_drl, byte[] drl_impl) throws RemoteException;

    /**
     * Takes no arguments and returns one int.
     */
    int getPayPassLogFlag() throws RemoteException;

    /**
     * One int goes out and one int comes back.
     */
    int setPayPassLogFlag(int value) throws RemoteException;

    /**
     * aidIndex goes out by value. aid and then aidLen are refilled from the reply.
     */
    int DeleteContactApp(int aidIndex, byte[] aid, int[] aidLen) throws RemoteException;

    /**
     * Same shape as DeleteContactApp.
     */
    int DeleteContactlessApp(int aidIndex, byte[] aid, int[] aidLen) throws RemoteException;

    /**
     * isDekReceive is a plain int, and the listener is written after it.
     */
    int AppSelForLog(int isDekReceive, ICallbackListener l) throws RemoteException;

    /**
     * The String array makes a round trip. It is sent with writeStringArray and refilled element
     * by element, and readStringArray needs the reply's element count to match aid.length.
     */
    int CleanTornLog_MC(String[] aid, int[] logItem) throws RemoteException;

    /**
     * One int goes out and one int comes back.
     */
    int setDetConFlag_MC(int valid) throws RemoteException;

    /**
     * Void: the boolean goes out as 1 or 0.
     */
    void setTLVEnable(boolean value) throws RemoteException;

    /**
     * Void with no arguments.
     */
    void DeleteAllTornRecord() throws RemoteException;

    /**
     * The parameter named length is a byte array and param is an int array. Both are sent and
     * refilled in that order.
     */
    int getTornRecordTLV(byte[] length, int[] param) throws RemoteException;

    /**
     * Same shape as getTornRecordTLV: a byte array, then an int array, both refilled.
     */
    int EmvLib_GetPrintStatus(byte[] length, int[] param) throws RemoteException;

    /**
     * Takes no arguments and returns one int.
     */
    int L1_PICC_Digital() throws RemoteException;

    /**
     * Takes no arguments and returns one int.
     */
    int L1_PICC_TypeALoop() throws RemoteException;

    /**
     * Takes no arguments and returns one int.
     */
    int L1_PICC_TypeBLoop() throws RemoteException;

    /**
     * on is a plain int, not a boolean, so any value passes through unchanged.
     */
    int L1_CarrierOnOFF(int on) throws RemoteException;

    /**
     * Takes no arguments and returns a String.
     */
    String getKernelVersion_RuPay() throws RemoteException;

    /**
     * Takes no arguments and returns a String.
     */
    String getKernelVersion_MIR() throws RemoteException;

    /**
     * Takes no arguments and returns a String.
     */
    String getKernelVersion_JCB() throws RemoteException;

    /**
     * Takes no arguments and returns one int.
     */
    int KernalInit() throws RemoteException;

    /**
     * Despite the name, this returns an int, not a path string.
     */
    int getPath() throws RemoteException;

    /**
     * Void: the int enable is sent as given.
     */
    void enableAppSelGetAIDData(int enable) throws RemoteException;

    /**
     * dataIn and dataOut both make the round trip. dataLen and outLen travel outward only, so any
     * output size the service works out comes back only through the int result or the array
     * contents.
     */
    int PayWaveHandle(byte[] dataIn, int dataLen, byte[] dataOut, int outLen) throws RemoteException;

    /**
     * tlvdata and then len are refilled from the reply.
     */
    int getCoreTLVMessage(byte[] tlvdata, int[] len) throws RemoteException;

    /**
     * Takes no arguments and returns a String, which may be null.
     */
    String getPanFromEMVCard() throws RemoteException;

    /**
     * A service extends this class and implements the interface methods, and the Binder framework
     * hands each incoming call to onTransact. The constructor attaches this object as the local
     * interface, so a same-process client gets the Stub itself from asInterface and no parceling
     * takes place.
     */
    public static abstract class Stub extends Binder implements IEmvCoreInterface {
        /**
         * The interface token: the proxy writes it first into every request and enforceInterface
         * checks it. Both ends must hold the identical string, or every call fails that check.
         */
        public static final String DESCRIPTOR = "jalrarix.sdk4.emv.IEmvCoreInterface";
        /**
         * Codes run from 1 to 140 in declaration order. Each number is the method's identity on
         * the wire, and client and service must agree on every one.
         */
        public static final int TRANSACTION_getADPKernelVersion = 1;
        public static final int TRANSACTION_getADPKernelMD5 = 2;
        public static final int TRANSACTION_init = 3;
        public static final int TRANSACTION_setTermConfig = 4;
        public static final int TRANSACTION_addCapkMK = 5;
        public static final int TRANSACTION_addCapk = 6;
        public static final int TRANSACTION_addExceptPANMK = 7;
        public static final int TRANSACTION_addExceptPAN = 8;
        public static final int TRANSACTION_getCapk = 9;
        public static final int TRANSACTION_getAID = 10;
        public static final int TRANSACTION_getTLV = 11;
        public static final int TRANSACTION_setTLV = 12;
        public static final int TRANSACTION_setParam = 13;
        public static final int TRANSACTION_getParam = 14;
        public static final int TRANSACTION_addAID = 15;
        public static final int TRANSACTION_addAID_AMEX = 16;
        public static final int TRANSACTION_addAID_ContactLess = 17;
        public static final int TRANSACTION_addAID_MIR = 18;
        public static final int TRANSACTION_addCAPK_MIR = 19;
        public static final int TRANSACTION_addRevoke_MIR = 20;
        public static final int TRANSACTION_delAllAID = 21;
        public static final int TRANSACTION_getDisplayTlv = 22;
        public static final int TRANSACTION_StartContactAppSel = 23;
        public static final int TRANSACTION_ContinueContactAppSel = 24;
        public static final int TRANSACTION_appSel = 25;
        public static final int TRANSACTION_cardAuth = 26;
        public static final int TRANSACTION_procTrans = 27;
        public static final int TRANSACTION_getOutCome = 28;
        public static final int TRANSACTION_StartContactlessAppSel = 29;
        public static final int TRANSACTION_ContinueContactlessAppSel = 30;
        public static final int TRANSACTION_qPBOCPreProcess = 31;
        public static final int TRANSACTION_procQPBOCTrans = 32;
        public static final int TRANSACTION_setOnDekReciceListener = 33;
        public static final int TRANSACTION_importDetData = 34;
        public static final int TRANSACTION_setTermParam_AMEX = 35;
        public static final int TRANSACTION_delCapkAll = 36;
        public static final int TRANSACTION_addCAPK_AMEX = 37;
        public static final int TRANSACTION_addRemovedCAPK_AMEX = 38;
        public static final int TRANSACTION_delAllPID = 39;
        public static final int TRANSACTION_addPID = 40;
        public static final int TRANSACTION_addDRL_AMEX = 41;
        public static final int TRANSACTION_addExceptPAN_AMEX = 42;
        public static final int TRANSACTION_getPID = 43;
        public static final int TRANSACTION_addAID_PURE = 44;
        public static final int TRANSACTION_setTermParam_PURE = 45;
        public static final int TRANSACTION_procCLTrans_AMEX1 = 46;
        public static final int TRANSACTION_procCLTrans_AMEX = 47;
        public static final int TRANSACTION_checkMagStripeMode = 48;
        public static final int TRANSACTION_clearTransLog = 49;
        public static final int TRANSACTION_nGenTrack1Data_MC_Mag = 50;
        public static final int TRANSACTION_nGenTrack2Data_MC_Mag = 51;
        public static final int TRANSACTION_addRevoke_JCB = 52;
        public static final int TRANSACTION_addAID_JCB = 53;
        public static final int TRANSACTION_addCAPK_JCB = 54;
        public static final int TRANSACTION_addRevoke_RuPay = 55;
        public static final int TRANSACTION_addAID_RuPay = 56;
        public static final int TRANSACTION_addCAPK_RuPay = 57;
        public static final int TRANSACTION_addException_RuPay = 58;
        public static final int TRANSACTION_addException_JCB = 59;
        public static final int TRANSACTION_setSPParam = 60;
        public static final int TRANSACTION_procCLTrans_RuPay = 61;
        public static final int TRANSACTION_procContectlessTransNoBlock_RuPay = 62;
        public static final int TRANSACTION_procContectlessTransNoCVMNoOnline_RuPay = 63;
        public static final int TRANSACTION_processingCLOnlineResults_RuPay = 64;
        public static final int TRANSACTION_procCLTrans_JCB = 65;
        public static final int TRANSACTION_procContectlessTransNoCVMNoOnline_JCB = 66;
        public static final int TRANSACTION_procContectlessTransNoBlock_JCB = 67;
        public static final int TRANSACTION_processingCLOnlineResults_JCB = 68;
        public static final int TRANSACTION_addIPKRevokeMK = 69;
        public static final int TRANSACTION_addIPKRevoke = 70;
        public static final int TRANSACTION_delIPKRevokeAll = 71;
        public static final int TRANSACTION_getIPKRevoke = 72;
        public static final int TRANSACTION_delExceptPANAll = 73;
        public static final int TRANSACTION_getExceptPAN = 74;
        public static final int TRANSACTION_setLogOnOff = 75;
        public static final int TRANSACTION_addAID_MC = 76;
        public static final int TRANSACTION_addAID_MC_Only = 77;
        public static final int TRANSACTION_addAID_EMV = 78;
        public static final int TRANSACTION_getAIDNew = 79;
        public static final int TRANSACTION_transInit = 80;
        public static final int TRANSACTION_setMIRNoCVM = 81;
        public static final int TRANSACTION_addAID_DPAS = 82;
        public static final int TRANSACTION_setAppOnlineStatus = 83;
        public static final int TRANSACTION_setTermParam_DPAS = 84;
        public static final int TRANSACTION_setPackageName = 85;
        public static final int TRANSACTION_delAllAidForCurApp = 86;
        public static final int TRANSACTION_transInitForCurApp = 87;
        public static final int TRANSACTION_procContectlessTransNoBlock_CSI = 88;
        public static final int TRANSACTION_procContectlessTransNoBlock = 89;
        public static final int TRANSACTION_procContectlessTransNoBlock_MIR = 90;
        public static final int TRANSACTION_procContectlessTransNoCVMNoOnline_CSI = 91;
        public static final int TRANSACTION_procContectlessTransNoCVMNoOnline_MIR = 92;
        public static final int TRANSACTION_procContectlessTransNoCVMNoOnline = 93;
        public static final int TRANSACTION_processingCLOnlineResults = 94;
        public static final int TRANSACTION_processingCLOnlineResults_CSI = 95;
        public static final int TRANSACTION_processingCLOnlineResults_MIR = 96;
        public static final int TRANSACTION_procContactTransCVMResults = 97;
        public static final int TRANSACTION_procContactTrans_NoCVM = 98;
        public static final int TRANSACTION_getSelectedAID = 99;
        public static final int TRANSACTION_processingOnlineResults = 100;
        public static final int TRANSACTION_readAppData = 101;
        public static final int TRANSACTION_procContactTransNoCVMNoOnline = 102;
        public static final int TRANSACTION_clTranslimitProcess = 103;
        public static final int TRANSACTION_procCLTrans_MIR = 104;
        public static final int TRANSACTION_procTransNoBlock = 105;
        public static final int TRANSACTION_getBalance = 106;
        public static final int TRANSACTION_cardAuthListener = 107;
        public static final int TRANSACTION_getPayPassLibVersion = 108;
        public static final int TRANSACTION_readLogRecord = 109;
        public static final int TRANSACTION_getLogItem = 110;
        public static final int TRANSACTION_getScriptResult = 111;
        public static final int TRANSACTION_serailDebugPort = 112;
        public static final int TRANSACTION_getSecurityDataList = 113;
        public static final int TRANSACTION_getMagTrackData_MC = 114;
        public static final int TRANSACTION_loadData_MC = 115;
        public static final int TRANSACTION_setParam_MC = 116;
        public static final int TRANSACTION_getPayPassLogFlag = 117;
        public static final int TRANSACTION_setPayPassLogFlag = 118;
        public static final int TRANSACTION_DeleteContactApp = 119;
        public static final int TRANSACTION_DeleteContactlessApp = 120;
        public static final int TRANSACTION_AppSelForLog = 121;
        public static final int TRANSACTION_CleanTornLog_MC = 122;
        public static final int TRANSACTION_setDetConFlag_MC = 123;
        public static final int TRANSACTION_setTLVEnable = 124;
        public static final int TRANSACTION_DeleteAllTornRecord = 125;
        public static final int TRANSACTION_getTornRecordTLV = 126;
        public static final int TRANSACTION_EmvLib_GetPrintStatus = 127;
        public static final int TRANSACTION_L1_PICC_Digital = 128;
        public static final int TRANSACTION_L1_PICC_TypeALoop = 129;
        public static final int TRANSACTION_L1_PICC_TypeBLoop = 130;
        public static final int TRANSACTION_L1_CarrierOnOFF = 131;
        public static final int TRANSACTION_getKernelVersion_RuPay = 132;
        public static final int TRANSACTION_getKernelVersion_MIR = 133;
        public static final int TRANSACTION_getKernelVersion_JCB = 134;
        public static final int TRANSACTION_KernalInit = 135;
        public static final int TRANSACTION_getPath = 136;
        public static final int TRANSACTION_enableAppSelGetAIDData = 137;
        public static final int TRANSACTION_PayWaveHandle = 138;
        public static final int TRANSACTION_getCoreTLVMessage = 139;
        /**
         * The highest code. Any code above it reaches the default branch of onTransact.
         */
        public static final int TRANSACTION_getPanFromEMVCard = 140;

        /**
         * Registers this object under DESCRIPTOR, so that queryLocalInterface on this binder
         * returns it to same-process callers.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null gives null. A binder whose local interface is an IEmvCoreInterface is returned
         * directly, and any other binder is wrapped in a new RemoteProxy. Each call creates a
         * fresh proxy, so a caller that wants one instance should keep the result.
         */
        public static IEmvCoreInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // For a binder that lives in this process, this returns whatever was attached under
            // DESCRIPTOR; for a binder that refers to another process, it returns null.
            IInterface queryLocalInterface = binder.queryLocalInterface(DESCRIPTOR);
            // The instanceof test keeps a same-descriptor local object of another type from being
            // cast; such a binder is treated as remote and wrapped.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IEmvCoreInterface)) ? new RemoteProxy(binder) : (IEmvCoreInterface) queryLocalInterface;
        }

        /**
         * Null until setDefaultImpl succeeds. The value is shared by every proxy.
         */
        public static IEmvCoreInterface getDefaultImpl() {
            return RemoteProxy.defaultImpl;
        }

        /**
         * Install-once: the first non-null implementation is kept and true is returned. A second
         * install returns false, and so does passing null.
         */
        public static boolean setDefaultImpl(IEmvCoreInterface impl) {
            if (RemoteProxy.defaultImpl != null || impl == null) {
                return false;
            }
            // The field is static and is read on each fallback, so proxies created before this
            // assignment use it as well.
            RemoteProxy.defaultImpl = impl;
            return true;
        }

        /**
         * The Stub is itself the Binder, so handing this object to another process sends this very
         * binder.
         */
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        /**
         * Handles one incoming call. It checks the token, reads the arguments in exactly the order
         * the proxy wrote them, and calls the implementation. It then writes the no-exception
         * marker, the result and any in/out arrays in the order the proxy reads them. Returning
         * true marks the code as handled.
         */
        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is the framework's descriptor query. It is answered before the
            // switch and without enforceInterface, because such a request carries no token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // An exception thrown by the implementation skips writeNoException and the result
            // writes. The Binder framework then builds the reply, and the proxy's readException
            // surfaces the error.
            switch (code) {
                // enforceInterface throws SecurityException when the caller's token is not
                // DESCRIPTOR, so no implementation method runs for a mismatched request. Every
                // case starts with it.
                case TRANSACTION_getADPKernelVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getADPKernelVersion();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // The reply is the no-exception marker followed by the byte array, or by a length
                // of -1 when the implementation returns null.
                case TRANSACTION_getADPKernelMD5: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _result = getADPKernelMD5();
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                // There are no arguments to read. The reply is the marker, then the int.
                case TRANSACTION_init: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = init();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // createByteArray yields a new array, or null if the proxy sent null. The same
                // array object is written back after the result, which keeps its length equal to
                // the caller's buffer.
                case TRANSACTION_setTermConfig: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int _result = setTermConfig(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // The reads match the proxy's writes: array, int, then a boolean decoded as
                // nonzero. So 1, or any other nonzero value, becomes true.
                case TRANSACTION_addCapkMK: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int _arg1 = data.readInt();
                    boolean _arg2 = data.readInt() != 0;
                    int _result = addCapkMK(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // Reads the array and len. The reply writes the result, then the array the
                // implementation was given.
                case TRANSACTION_addCapk: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int _arg1 = data.readInt();
                    int _result = addCapk(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // Reads four values in the proxy's order. Only the array is echoed back, after the
                // int result.
                case TRANSACTION_addExceptPANMK: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    boolean _arg3 = data.readInt() != 0;
                    int _result = addExceptPANMK(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // Reads the array, len and method. The reply writes the result, then the array.
                case TRANSACTION_addExceptPAN: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _result = addExceptPAN(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // The index is read before the two buffers. The reply order of result, byte array,
                // int array is exactly what the proxy consumes.
                case TRANSACTION_getCapk: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    byte[] _arg1 = data.createByteArray();
                    int[] _arg2 = data.createIntArray();
                    int _result = getCapk(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg1);
                    reply.writeIntArray(_arg2);
                    return true;
                }
                // Same layout as getCapk: an int, a byte array and an int array in; the result and
                // both arrays out.
                case TRANSACTION_getAID: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    byte[] _arg1 = data.createByteArray();
                    int[] _arg2 = data.createIntArray();
                    int _result = getAID(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg1);
                    reply.writeIntArray(_arg2);
                    return true;
                }
                // The implementation fills the arrays created here. Writing them back after the
                // result is how its output reaches the caller's buffers.
                case TRANSACTION_getTLV: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    byte[] _arg1 = data.createByteArray();
                    int[] _arg2 = data.createIntArray();
                    int _result = getTLV(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg1);
                    reply.writeIntArray(_arg2);
                    return true;
                }
                // Reads the tag, the array and len in that order. The array is echoed back even
                // though this is a setter.
                case TRANSACTION_setTLV: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    byte[] _arg1 = data.createByteArray();
                    int _arg2 = data.readInt();
                    int _result = setTLV(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg1);
                    return true;
                }
                // Void implementation, so the reply holds the marker and then only the echoed
                // array, with no result int.
                case TRANSACTION_setParam: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int _arg1 = data.readInt();
                    setParam(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // No result int: the reply is the marker, then param, then pInData.
                case TRANSACTION_getParam: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int[] _arg1 = data.createIntArray();
                    getParam(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeByteArray(_arg0);
                    reply.writeIntArray(_arg1);
                    return true;
                }
                // Reads the array and len. The result, then the array, goes into the reply.
                case TRANSACTION_addAID: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int _arg1 = data.readInt();
                    int _result = addAID(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // A leading 0 means the caller passed null; the implementation then receives null
                // and CREATOR is never invoked. The Parcelable is not written back.
                case TRANSACTION_addAID_AMEX: {
                    data.enforceInterface(DESCRIPTOR);
                    AmexAID _arg0 = data.readInt() != 0 ? AmexAID.CREATOR.createFromParcel(data) : null;
                    int _result = addAID_AMEX(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Same as addAID: the array and len in; the result and the array out.
                case TRANSACTION_addAID_ContactLess: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int _arg1 = data.readInt();
                    int _result = addAID_ContactLess(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // The flag is checked before MirAID.CREATOR reads the object's fields from the
                // same parcel.
                case TRANSACTION_addAID_MIR: {
                    data.enforceInterface(DESCRIPTOR);
                    MirAID _arg0 = data.readInt() != 0 ? MirAID.CREATOR.createFromParcel(data) : null;
                    int _result = addAID_MIR(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Presence flag, then MirCAPK.CREATOR when the flag is set. Only the int is
                // written to the reply.
                case TRANSACTION_addCAPK_MIR: {
                    data.enforceInterface(DESCRIPTOR);
                    MirCAPK _arg0 = data.readInt() != 0 ? MirCAPK.CREATOR.createFromParcel(data) : null;
                    int _result = addCAPK_MIR(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Presence flag, then MirCAPKRevoke.CREATOR. The reply holds the marker and the
                // int.
                case TRANSACTION_addRevoke_MIR: {
                    data.enforceInterface(DESCRIPTOR);
                    MirCAPKRevoke _arg0 = data.readInt() != 0 ? MirCAPKRevoke.CREATOR.createFromParcel(data) : null;
                    int _result = addRevoke_MIR(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // No arguments. The reply holds the marker and the int.
                case TRANSACTION_delAllAID: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = delAllAID();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // The String result is written as is; null is allowed.
                case TRANSACTION_getDisplayTlv: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getDisplayTlv();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // Reads the int, then the two buffers. The reply echoes both after the result, in
                // the same order.
                case TRANSACTION_StartContactAppSel: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    byte[] _arg1 = data.createByteArray();
                    int[] _arg2 = data.createIntArray();
                    int _result = StartContactAppSel(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg1);
                    reply.writeIntArray(_arg2);
                    return true;
                }
                // The fourth argument is rebuilt from a strong binder through
                // ICallbackListener.Stub.asInterface, so the implementation receives an object it
                // can call back through.
                case TRANSACTION_ContinueContactAppSel: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    ICallbackListener _arg3 = ICallbackListener.Stub.asInterface(data.readStrongBinder());
                    int _result = ContinueContactAppSel(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Two ints and a listener binder are read in order. The reply is the marker and
                // the int.
                case TRANSACTION_appSel: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    ICallbackListener _arg2 = ICallbackListener.Stub.asInterface(data.readStrongBinder());
                    int _result = appSel(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // No arguments. The reply holds the marker and the int.
                case TRANSACTION_cardAuth: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = cardAuth();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Reads only the listener binder. The reply holds the int result.
                case TRANSACTION_procTrans: {
                    data.enforceInterface(DESCRIPTOR);
                    ICallbackListener _arg0 = ICallbackListener.Stub.asInterface(data.readStrongBinder());
                    int _result = procTrans(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Both buffers are created from the request and written back in the same order
                // after the result.
                case TRANSACTION_getOutCome: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int[] _arg1 = data.createIntArray();
                    int _result = getOutCome(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    reply.writeIntArray(_arg1);
                    return true;
                }
                // Same layout as getOutCome: a byte array, then an int array, both echoed.
                case TRANSACTION_StartContactlessAppSel: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int[] _arg1 = data.createIntArray();
                    int _result = StartContactlessAppSel(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    reply.writeIntArray(_arg1);
                    return true;
                }
                // Two ints are read. The reply holds the marker and the int.
                case TRANSACTION_ContinueContactlessAppSel: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _result = ContinueContactlessAppSel(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Reads only the listener binder. The int result follows the marker.
                case TRANSACTION_qPBOCPreProcess: {
                    data.enforceInterface(DESCRIPTOR);
                    ICallbackListener _arg0 = ICallbackListener.Stub.asInterface(data.readStrongBinder());
                    int _result = qPBOCPreProcess(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Reads only the listener binder. The int result follows the marker.
                case TRANSACTION_procQPBOCTrans: {
                    data.enforceInterface(DESCRIPTOR);
                    ICallbackListener _arg0 = ICallbackListener.Stub.asInterface(data.readStrongBinder());
                    int _result = procQPBOCTrans(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Reads only the listener binder. What becomes of the listener is up to the
                // implementation.
                case TRANSACTION_setOnDekReciceListener: {
                    data.enforceInterface(DESCRIPTOR);
                    ICallbackListener _arg0 = ICallbackListener.Stub.asInterface(data.readStrongBinder());
                    int _result = setOnDekReciceListener(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Reads the array, the int and the flag (nonzero means true). Only the array is
                // echoed back.
                case TRANSACTION_importDetData: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int _arg1 = data.readInt();
                    boolean _arg2 = data.readInt() != 0;
                    int _result = importDetData(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // Presence flag, then AmexTermParam.CREATOR. Nothing is echoed back.
                case TRANSACTION_setTermParam_AMEX: {
                    data.enforceInterface(DESCRIPTOR);
                    AmexTermParam _arg0 = data.readInt() != 0 ? AmexTermParam.CREATOR.createFromParcel(data) : null;
                    int _result = setTermParam_AMEX(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // No arguments. The reply holds the marker and the int.
                case TRANSACTION_delCapkAll: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = delCapkAll();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Presence flag, then AmexCAPK.CREATOR. Only the int is returned.
                case TRANSACTION_addCAPK_AMEX: {
                    data.enforceInterface(DESCRIPTOR);
                    AmexCAPK _arg0 = data.readInt() != 0 ? AmexCAPK.CREATOR.createFromParcel(data) : null;
                    int _result = addCAPK_AMEX(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Presence flag, then AmexCAPKRevoke.CREATOR. Only the int is returned.
                case TRANSACTION_addRemovedCAPK_AMEX: {
                    data.enforceInterface(DESCRIPTOR);
                    AmexCAPKRevoke _arg0 = data.readInt() != 0 ? AmexCAPKRevoke.CREATOR.createFromParcel(data) : null;
                    int _result = addRemovedCAPK_AMEX(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // No arguments. The reply holds the marker and the int.
                case TRANSACTION_delAllPID: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = delAllPID();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // The second argument is read as a raw int, not converted to a boolean. The array
                // is echoed after the result.
                case TRANSACTION_addPID: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int _arg1 = data.readInt();
                    int _result = addPID(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // Presence flag, then AmexDRL.CREATOR. Only the int is returned.
                case TRANSACTION_addDRL_AMEX: {
                    data.enforceInterface(DESCRIPTOR);
                    AmexDRL _arg0 = data.readInt() != 0 ? AmexDRL.CREATOR.createFromParcel(data) : null;
                    int _result = addDRL_AMEX(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Presence flag, then AmexExceptPAN.CREATOR. Only the int is returned.
                case TRANSACTION_addExceptPAN_AMEX: {
                    data.enforceInterface(DESCRIPTOR);
                    AmexExceptPAN _arg0 = data.readInt() != 0 ? AmexExceptPAN.CREATOR.createFromParcel(data) : null;
                    int _result = addExceptPAN_AMEX(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Reads the index and two buffers. The reply writes the result, then pidData, then
                // mainKey.
                case TRANSACTION_getPID: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    byte[] _arg1 = data.createByteArray();
                    int[] _arg2 = data.createIntArray();
                    int _result = getPID(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg1);
                    reply.writeIntArray(_arg2);
                    return true;
                }
                // Presence flag, then PureAID.CREATOR. Only the int is returned.
                case TRANSACTION_addAID_PURE: {
                    data.enforceInterface(DESCRIPTOR);
                    PureAID _arg0 = data.readInt() != 0 ? PureAID.CREATOR.createFromParcel(data) : null;
                    int _result = addAID_PURE(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Presence flag, then PureTermParam.CREATOR. Only the int is returned.
                case TRANSACTION_setTermParam_PURE: {
                    data.enforceInterface(DESCRIPTOR);
                    PureTermParam _arg0 = data.readInt() != 0 ? PureTermParam.CREATOR.createFromParcel(data) : null;
                    int _result = setTermParam_PURE(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Reads only the listener binder. The reply holds the int result.
                case TRANSACTION_procCLTrans_AMEX1: {
                    data.enforceInterface(DESCRIPTOR);
                    ICallbackListener _arg0 = ICallbackListener.Stub.asInterface(data.readStrongBinder());
                    int _result = procCLTrans_AMEX1(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // The TransInput is read first and the listener binder second, matching the proxy;
                // this listener goes through ProcCLTransListener.Stub.asInterface.
                case TRANSACTION_procCLTrans_AMEX: {
                    data.enforceInterface(DESCRIPTOR);
                    TransInput _arg0 = data.readInt() != 0 ? TransInput.CREATOR.createFromParcel(data) : null;
                    ProcCLTransListener _arg1 = ProcCLTransListener.Stub.asInterface(data.readStrongBinder());
                    int _result = procCLTrans_AMEX(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // The boolean result is written as 1 or 0, because the reply carries it as an int.
                case TRANSACTION_checkMagStripeMode: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = checkMagStripeMode();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                // No arguments. The reply holds the marker and the int.
                case TRANSACTION_clearTransLog: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = clearTransLog();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Both arrays are read and both are echoed after the result, in argument order.
                case TRANSACTION_nGenTrack1Data_MC_Mag: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    byte[] _arg1 = data.createByteArray();
                    int _result = nGenTrack1Data_MC_Mag(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    reply.writeByteArray(_arg1);
                    return true;
                }
                // Both arrays are read and both are echoed after the result, in argument order.
                case TRANSACTION_nGenTrack2Data_MC_Mag: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    byte[] _arg1 = data.createByteArray();
                    int _result = nGenTrack2Data_MC_Mag(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    reply.writeByteArray(_arg1);
                    return true;
                }
                // Presence flag, then JSpeedyRevoke.CREATOR. Only the int is returned.
                case TRANSACTION_addRevoke_JCB: {
                    data.enforceInterface(DESCRIPTOR);
                    JSpeedyRevoke _arg0 = data.readInt() != 0 ? JSpeedyRevoke.CREATOR.createFromParcel(data) : null;
                    int _result = addRevoke_JCB(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Presence flag, then JSpeedyAID.CREATOR. Only the int is returned.
                case TRANSACTION_addAID_JCB: {
                    data.enforceInterface(DESCRIPTOR);
                    JSpeedyAID _arg0 = data.readInt() != 0 ? JSpeedyAID.CREATOR.createFromParcel(data) : null;
                    int _result = addAID_JCB(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Presence flag, then JSpeedyCAPK.CREATOR. Only the int is returned.
                case TRANSACTION_addCAPK_JCB: {
                    data.enforceInterface(DESCRIPTOR);
                    JSpeedyCAPK _arg0 = data.readInt() != 0 ? JSpeedyCAPK.CREATOR.createFromParcel(data) : null;
                    int _result = addCAPK_JCB(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Presence flag, then RuPayRevoke.CREATOR. Only the int is returned.
                case TRANSACTION_addRevoke_RuPay: {
                    data.enforceInterface(DESCRIPTOR);
                    RuPayRevoke _arg0 = data.readInt() != 0 ? RuPayRevoke.CREATOR.createFromParcel(data) : null;
                    int _result = addRevoke_RuPay(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Presence flag, then RuPayAID.CREATOR. Only the int is returned.
                case TRANSACTION_addAID_RuPay: {
                    data.enforceInterface(DESCRIPTOR);
                    RuPayAID _arg0 = data.readInt() != 0 ? RuPayAID.CREATOR.createFromParcel(data) : null;
                    int _result = addAID_RuPay(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Presence flag, then RuPayCAPK.CREATOR. Only the int is returned.
                case TRANSACTION_addCAPK_RuPay: {
                    data.enforceInterface(DESCRIPTOR);
                    RuPayCAPK _arg0 = data.readInt() != 0 ? RuPayCAPK.CREATOR.createFromParcel(data) : null;
                    int _result = addCAPK_RuPay(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Presence flag, then RuPayException.CREATOR. Only the int is returned.
                case TRANSACTION_addException_RuPay: {
                    data.enforceInterface(DESCRIPTOR);
                    RuPayException _arg0 = data.readInt() != 0 ? RuPayException.CREATOR.createFromParcel(data) : null;
                    int _result = addException_RuPay(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Presence flag, then JSpeedyException.CREATOR. Only the int is returned.
                case TRANSACTION_addException_JCB: {
                    data.enforceInterface(DESCRIPTOR);
                    JSpeedyException _arg0 = data.readInt() != 0 ? JSpeedyException.CREATOR.createFromParcel(data) : null;
                    int _result = addException_JCB(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // A single array is read and echoed back after the result.
                case TRANSACTION_setSPParam: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int _result = setSPParam(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // Reads only the listener binder. The reply holds the int result.
                case TRANSACTION_procCLTrans_RuPay: {
                    data.enforceInterface(DESCRIPTOR);
                    ICallbackListener _arg0 = ICallbackListener.Stub.asInterface(data.readStrongBinder());
                    int _result = procCLTrans_RuPay(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Runs the implementation on this binder thread, and the reply is sent only after
                // it returns.
                case TRANSACTION_procContectlessTransNoBlock_RuPay: {
                    data.enforceInterface(DESCRIPTOR);
                    ICallbackListener _arg0 = ICallbackListener.Stub.asInterface(data.readStrongBinder());
                    int _result = procContectlessTransNoBlock_RuPay(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // No arguments. The reply holds the marker and the int.
                case TRANSACTION_procContectlessTransNoCVMNoOnline_RuPay: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = procContectlessTransNoCVMNoOnline_RuPay();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Reads the array, len and the listener binder in order. Only the array is echoed.
                case TRANSACTION_processingCLOnlineResults_RuPay: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int _arg1 = data.readInt();
                    ICallbackListener _arg2 = ICallbackListener.Stub.asInterface(data.readStrongBinder());
                    int _result = processingCLOnlineResults_RuPay(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // Reads only the listener binder. The reply holds the int result.
                case TRANSACTION_procCLTrans_JCB: {
                    data.enforceInterface(DESCRIPTOR);
                    ICallbackListener _arg0 = ICallbackListener.Stub.asInterface(data.readStrongBinder());
                    int _result = procCLTrans_JCB(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // No arguments. The reply holds the marker and the int.
                case TRANSACTION_procContectlessTransNoCVMNoOnline_JCB: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = procContectlessTransNoCVMNoOnline_JCB();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Reads only the listener binder. The reply holds the int result.
                case TRANSACTION_procContectlessTransNoBlock_JCB: {
                    data.enforceInterface(DESCRIPTOR);
                    ICallbackListener _arg0 = ICallbackListener.Stub.asInterface(data.readStrongBinder());
                    int _result = procContectlessTransNoBlock_JCB(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Reads the array, len and the listener binder. The reply writes the result and
                // the array.
                case TRANSACTION_processingCLOnlineResults_JCB: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int _arg1 = data.readInt();
                    ICallbackListener _arg2 = ICallbackListener.Stub.asInterface(data.readStrongBinder());
                    int _result = processingCLOnlineResults_JCB(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // Reads the array, the int, the array and the flag. The reply writes the result,
                // then the two arrays in argument order; the ints are not returned.
                case TRANSACTION_addIPKRevokeMK: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int _arg1 = data.readInt();
                    byte[] _arg2 = data.createByteArray();
                    boolean _arg3 = data.readInt() != 0;
                    int _result = addIPKRevokeMK(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    reply.writeByteArray(_arg2);
                    return true;
                }
                // Reads the array, the int and the array. Both arrays are echoed after the result.
                case TRANSACTION_addIPKRevoke: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int _arg1 = data.readInt();
                    byte[] _arg2 = data.createByteArray();
                    int _result = addIPKRevoke(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    reply.writeByteArray(_arg2);
                    return true;
                }
                // No arguments. The reply holds the marker and the int.
                case TRANSACTION_delIPKRevokeAll: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = delIPKRevokeAll();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Reads the index and two buffers. The reply writes the result, then rev, then
                // mainKey.
                case TRANSACTION_getIPKRevoke: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    byte[] _arg1 = data.createByteArray();
                    int[] _arg2 = data.createIntArray();
                    int _result = getIPKRevoke(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg1);
                    reply.writeIntArray(_arg2);
                    return true;
                }
                // No arguments. The reply holds the marker and the int.
                case TRANSACTION_delExceptPANAll: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = delExceptPANAll();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Reads the index and two buffers. The reply writes the result, then EXP, then
                // mainKey.
                case TRANSACTION_getExceptPAN: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    byte[] _arg1 = data.createByteArray();
                    int[] _arg2 = data.createIntArray();
                    int _result = getExceptPAN(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg1);
                    reply.writeIntArray(_arg2);
                    return true;
                }
                // A void implementation: after the flag is read and applied, only the marker is
                // written.
                case TRANSACTION_setLogOnOff: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = data.readInt() != 0;
                    setLogOnOff(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // Reads the array, len and a second array. Both arrays are echoed after the
                // result.
                case TRANSACTION_addAID_MC: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int _arg1 = data.readInt();
                    byte[] _arg2 = data.createByteArray();
                    int _result = addAID_MC(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    reply.writeByteArray(_arg2);
                    return true;
                }
                // Reads four values. Both arrays are echoed after the result, and neither length
                // is.
                case TRANSACTION_addAID_MC_Only: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int _arg1 = data.readInt();
                    byte[] _arg2 = data.createByteArray();
                    int _arg3 = data.readInt();
                    int _result = addAID_MC_Only(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    reply.writeByteArray(_arg2);
                    return true;
                }
                // Reads the array and a raw int. The array is echoed after the result.
                case TRANSACTION_addAID_EMV: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int _arg1 = data.readInt();
                    int _result = addAID_EMV(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // Reads the index and two buffers. The reply writes the result, then aid, then
                // mainKey.
                case TRANSACTION_getAIDNew: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    byte[] _arg1 = data.createByteArray();
                    int[] _arg2 = data.createIntArray();
                    int _result = getAIDNew(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg1);
                    reply.writeIntArray(_arg2);
                    return true;
                }
                // No arguments and a void implementation, so the reply is only the marker.
                case TRANSACTION_transInit: {
                    data.enforceInterface(DESCRIPTOR);
                    transInit();
                    reply.writeNoException();
                    return true;
                }
                // The flag is decoded as nonzero means true. The reply holds the int.
                case TRANSACTION_setMIRNoCVM: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = data.readInt() != 0;
                    int _result = setMIRNoCVM(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Presence flag, then DPASAID.CREATOR. Only the int is returned.
                case TRANSACTION_addAID_DPAS: {
                    data.enforceInterface(DESCRIPTOR);
                    DPASAID _arg0 = data.readInt() != 0 ? DPASAID.CREATOR.createFromParcel(data) : null;
                    int _result = addAID_DPAS(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // The flag is decoded as nonzero means true. The reply holds the int.
                case TRANSACTION_setAppOnlineStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = data.readInt() != 0;
                    int _result = setAppOnlineStatus(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Presence flag, then DPASTermParam.CREATOR. Only the int is returned.
                case TRANSACTION_setTermParam_DPAS: {
                    data.enforceInterface(DESCRIPTOR);
                    DPASTermParam _arg0 = data.readInt() != 0 ? DPASTermParam.CREATOR.createFromParcel(data) : null;
                    int _result = setTermParam_DPAS(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // readString may yield null when the proxy wrote null. The reply is only the
                // marker.
                case TRANSACTION_setPackageName: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setPackageName(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // No arguments and a void implementation, so the reply is only the marker.
                case TRANSACTION_delAllAidForCurApp: {
                    data.enforceInterface(DESCRIPTOR);
                    delAllAidForCurApp();
                    reply.writeNoException();
                    return true;
                }
                // No arguments and a void implementation, so the reply is only the marker.
                case TRANSACTION_transInitForCurApp: {
                    data.enforceInterface(DESCRIPTOR);
                    transInitForCurApp();
                    reply.writeNoException();
                    return true;
                }
                // Reads only the listener binder. The reply holds the int result.
                case TRANSACTION_procContectlessTransNoBlock_CSI: {
                    data.enforceInterface(DESCRIPTOR);
                    ICallbackListener _arg0 = ICallbackListener.Stub.asInterface(data.readStrongBinder());
                    int _result = procContectlessTransNoBlock_CSI(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Reads only the listener binder. The reply holds the int result.
                case TRANSACTION_procContectlessTransNoBlock: {
                    data.enforceInterface(DESCRIPTOR);
                    ICallbackListener _arg0 = ICallbackListener.Stub.asInterface(data.readStrongBinder());
                    int _result = procContectlessTransNoBlock(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Reads only the listener binder. The reply holds the int result.
                case TRANSACTION_procContectlessTransNoBlock_MIR: {
                    data.enforceInterface(DESCRIPTOR);
                    ICallbackListener _arg0 = ICallbackListener.Stub.asInterface(data.readStrongBinder());
                    int _result = procContectlessTransNoBlock_MIR(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // No arguments. The reply holds the marker and the int.
                case TRANSACTION_procContectlessTransNoCVMNoOnline_CSI: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = procContectlessTransNoCVMNoOnline_CSI();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // No arguments. The reply holds the marker and the int.
                case TRANSACTION_procContectlessTransNoCVMNoOnline_MIR: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = procContectlessTransNoCVMNoOnline_MIR();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Reads only the listener binder, which its _CSI and _MIR variants do not take.
                case TRANSACTION_procContectlessTransNoCVMNoOnline: {
                    data.enforceInterface(DESCRIPTOR);
                    ICallbackListener _arg0 = ICallbackListener.Stub.asInterface(data.readStrongBinder());
                    int _result = procContectlessTransNoCVMNoOnline(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Reads the array, len and the listener binder. The array is echoed after the
                // result.
                case TRANSACTION_processingCLOnlineResults: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int _arg1 = data.readInt();
                    ICallbackListener _arg2 = ICallbackListener.Stub.asInterface(data.readStrongBinder());
                    int _result = processingCLOnlineResults(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // Same layout as processingCLOnlineResults.
                case TRANSACTION_processingCLOnlineResults_CSI: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int _arg1 = data.readInt();
                    ICallbackListener _arg2 = ICallbackListener.Stub.asInterface(data.readStrongBinder());
                    int _result = processingCLOnlineResults_CSI(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // Same layout as processingCLOnlineResults.
                case TRANSACTION_processingCLOnlineResults_MIR: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int _arg1 = data.readInt();
                    ICallbackListener _arg2 = ICallbackListener.Stub.asInterface(data.readStrongBinder());
                    int _result = processingCLOnlineResults_MIR(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // Reads the int, the array and the listener binder. The array is echoed after the
                // result.
                case TRANSACTION_procContactTransCVMResults: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    byte[] _arg1 = data.createByteArray();
                    ICallbackListener _arg2 = ICallbackListener.Stub.asInterface(data.readStrongBinder());
                    int _result = procContactTransCVMResults(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg1);
                    return true;
                }
                // Reads two buffers and then the listener binder. The reply echoes both buffers
                // after the result.
                case TRANSACTION_procContactTrans_NoCVM: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int[] _arg1 = data.createIntArray();
                    ICallbackListener _arg2 = ICallbackListener.Stub.asInterface(data.readStrongBinder());
                    int _result = procContactTrans_NoCVM(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    reply.writeIntArray(_arg1);
                    return true;
                }
                // Reads two buffers. The reply writes the result, then aid, then aidLength.
                case TRANSACTION_getSelectedAID: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int[] _arg1 = data.createIntArray();
                    int _result = getSelectedAID(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    reply.writeIntArray(_arg1);
                    return true;
                }
                // Reads the array, len and the listener binder. The array is echoed after the
                // result.
                case TRANSACTION_processingOnlineResults: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int _arg1 = data.readInt();
                    ICallbackListener _arg2 = ICallbackListener.Stub.asInterface(data.readStrongBinder());
                    int _result = processingOnlineResults(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // Reads only the listener binder. The reply holds the int result.
                case TRANSACTION_readAppData: {
                    data.enforceInterface(DESCRIPTOR);
                    ICallbackListener _arg0 = ICallbackListener.Stub.asInterface(data.readStrongBinder());
                    int _result = readAppData(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // No arguments. The reply holds the marker and the int.
                case TRANSACTION_procContactTransNoCVMNoOnline: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = procContactTransNoCVMNoOnline();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // readLong matches the proxy's writeLong. The boolean result goes back as 1 or 0.
                case TRANSACTION_clTranslimitProcess: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    boolean _result = clTranslimitProcess(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                // Reads only the listener binder. The reply holds the int result.
                case TRANSACTION_procCLTrans_MIR: {
                    data.enforceInterface(DESCRIPTOR);
                    ICallbackListener _arg0 = ICallbackListener.Stub.asInterface(data.readStrongBinder());
                    int _result = procCLTrans_MIR(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Reads only the listener binder, and the reply is written once the implementation
                // returns.
                case TRANSACTION_procTransNoBlock: {
                    data.enforceInterface(DESCRIPTOR);
                    ICallbackListener _arg0 = ICallbackListener.Stub.asInterface(data.readStrongBinder());
                    int _result = procTransNoBlock(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // A single buffer is read and echoed after the result.
                case TRANSACTION_getBalance: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int _result = getBalance(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // Reads only the listener binder. The reply holds the int result.
                case TRANSACTION_cardAuthListener: {
                    data.enforceInterface(DESCRIPTOR);
                    ICallbackListener _arg0 = ICallbackListener.Stub.asInterface(data.readStrongBinder());
                    int _result = cardAuthListener(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // The String result is written as is; null is allowed.
                case TRANSACTION_getPayPassLibVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getPayPassLibVersion();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // One int in, one int out.
                case TRANSACTION_readLogRecord: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _result = readLogRecord(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Reads the index and two buffers. The reply writes the result, then logItem, then
                // itemLength.
                case TRANSACTION_getLogItem: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    byte[] _arg1 = data.createByteArray();
                    int[] _arg2 = data.createIntArray();
                    int _result = getLogItem(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg1);
                    reply.writeIntArray(_arg2);
                    return true;
                }
                // Reads two buffers. Both are echoed after the result.
                case TRANSACTION_getScriptResult: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int[] _arg1 = data.createIntArray();
                    int _result = getScriptResult(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    reply.writeIntArray(_arg1);
                    return true;
                }
                // Two ints in, one int out.
                case TRANSACTION_serailDebugPort: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    int _result = serailDebugPort(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // The String may be null; the flag is decoded as nonzero means true. The reply
                // holds a String.
                case TRANSACTION_getSecurityDataList: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    boolean _arg1 = data.readInt() != 0;
                    String _result = getSecurityDataList(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // Reads the track number and two buffers. Both buffers are echoed after the
                // result.
                case TRANSACTION_getMagTrackData_MC: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    byte[] _arg1 = data.createByteArray();
                    int[] _arg2 = data.createIntArray();
                    int _result = getMagTrackData_MC(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg1);
                    reply.writeIntArray(_arg2);
                    return true;
                }
                // Reads the array and the int. The array is echoed after the result.
                case TRANSACTION_loadData_MC: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int _arg1 = data.readInt();
                    int _result = loadData_MC(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // readByte matches the proxy's writeByte. Both arrays are echoed after the result.
                case TRANSACTION_setParam_MC: {
                    data.enforceInterface(DESCRIPTOR);
                    byte _arg0 = data.readByte();
                    byte[] _arg1 = data.createByteArray();
                    byte[] _arg2 = data.createByteArray();
                    int _result = setParam_MC(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg1);
                    reply.writeByteArray(_arg2);
                    return true;
                }
                // No arguments. The reply holds the marker and the int.
                case TRANSACTION_getPayPassLogFlag: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getPayPassLogFlag();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // One int in, one int out.
                case TRANSACTION_setPayPassLogFlag: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _result = setPayPassLogFlag(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Reads the index and two buffers. Both buffers are echoed after the result.
                case TRANSACTION_DeleteContactApp: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    byte[] _arg1 = data.createByteArray();
                    int[] _arg2 = data.createIntArray();
                    int _result = DeleteContactApp(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg1);
                    reply.writeIntArray(_arg2);
                    return true;
                }
                // Same layout as DeleteContactApp.
                case TRANSACTION_DeleteContactlessApp: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    byte[] _arg1 = data.createByteArray();
                    int[] _arg2 = data.createIntArray();
                    int _result = DeleteContactlessApp(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg1);
                    reply.writeIntArray(_arg2);
                    return true;
                }
                // Reads the int, then the listener binder. The reply holds the int result.
                case TRANSACTION_AppSelForLog: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    ICallbackListener _arg1 = ICallbackListener.Stub.asInterface(data.readStrongBinder());
                    int _result = AppSelForLog(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // createStringArray rebuilds the array with its nulls, and writeStringArray sends
                // it back at the same size.
                case TRANSACTION_CleanTornLog_MC: {
                    data.enforceInterface(DESCRIPTOR);
                    String[] _arg0 = data.createStringArray();
                    int[] _arg1 = data.createIntArray();
                    int _result = CleanTornLog_MC(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeStringArray(_arg0);
                    reply.writeIntArray(_arg1);
                    return true;
                }
                // One int in, one int out.
                case TRANSACTION_setDetConFlag_MC: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _result = setDetConFlag_MC(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // The flag is decoded and the void implementation is called. The reply is only the
                // marker.
                case TRANSACTION_setTLVEnable: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = data.readInt() != 0;
                    setTLVEnable(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // No arguments and a void implementation, so the reply is only the marker.
                case TRANSACTION_DeleteAllTornRecord: {
                    data.enforceInterface(DESCRIPTOR);
                    DeleteAllTornRecord();
                    reply.writeNoException();
                    return true;
                }
                // A byte array, then an int array, both echoed after the result.
                case TRANSACTION_getTornRecordTLV: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int[] _arg1 = data.createIntArray();
                    int _result = getTornRecordTLV(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    reply.writeIntArray(_arg1);
                    return true;
                }
                // Same layout as getTornRecordTLV.
                case TRANSACTION_EmvLib_GetPrintStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int[] _arg1 = data.createIntArray();
                    int _result = EmvLib_GetPrintStatus(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    reply.writeIntArray(_arg1);
                    return true;
                }
                // No arguments. The reply holds the marker and the int.
                case TRANSACTION_L1_PICC_Digital: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = L1_PICC_Digital();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // No arguments. The reply holds the marker and the int.
                case TRANSACTION_L1_PICC_TypeALoop: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = L1_PICC_TypeALoop();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // No arguments. The reply holds the marker and the int.
                case TRANSACTION_L1_PICC_TypeBLoop: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = L1_PICC_TypeBLoop();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // One int in, one int out.
                case TRANSACTION_L1_CarrierOnOFF: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _result = L1_CarrierOnOFF(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // The String result is written as is.
                case TRANSACTION_getKernelVersion_RuPay: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getKernelVersion_RuPay();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // The String result is written as is.
                case TRANSACTION_getKernelVersion_MIR: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getKernelVersion_MIR();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // The String result is written as is.
                case TRANSACTION_getKernelVersion_JCB: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getKernelVersion_JCB();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // No arguments. The reply holds the marker and the int.
                case TRANSACTION_KernalInit: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = KernalInit();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // No arguments. The reply holds the marker and the int.
                case TRANSACTION_getPath: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getPath();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // The void implementation receives the raw int. The reply is only the marker.
                case TRANSACTION_enableAppSelGetAIDData: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    enableAppSelGetAIDData(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // Reads four values. Both arrays are echoed after the result, and neither length
                // is.
                case TRANSACTION_PayWaveHandle: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int _arg1 = data.readInt();
                    byte[] _arg2 = data.createByteArray();
                    int _arg3 = data.readInt();
                    int _result = PayWaveHandle(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    reply.writeByteArray(_arg2);
                    return true;
                }
                // Reads two buffers. Both are echoed after the result.
                case TRANSACTION_getCoreTLVMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int[] _arg1 = data.createIntArray();
                    int _result = getCoreTLVMessage(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    reply.writeIntArray(_arg1);
                    return true;
                }
                // The String result is written as is; null is allowed.
                case TRANSACTION_getPanFromEMVCard: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getPanFromEMVCard();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // Codes not listed, including those above 140, go to Binder.onTransact. It serves
                // the framework's own codes and otherwise returns false, which makes the caller's
                // transact return false.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side for a binder that asInterface found no usable local object for. Each method
         * obtains a request and a reply Parcel, writes the token and arguments, transacts and
         * reads back the result and any in/out arrays; it recycles both parcels in a finally
         * block.
         */
        private static class RemoteProxy implements IEmvCoreInterface {
            /**
             * Static, so one fallback serves every proxy in the process. Methods reach it through
             * Stub.getDefaultImpl, and Stub.setDefaultImpl assigns it.
             */
            public static IEmvCoreInterface defaultImpl;
            /**
             * The service's binder. Every method transacts on it, and asBinder returns it.
             */
            public IBinder remote;

            /**
             * Keeps the binder as given. asInterface never passes null here, because it returns
             * null for a null binder first.
             */
            public RemoteProxy(IBinder binder) {
                this.remote = binder;
            }

            /**
             * Returns the wrapped binder, so passing this proxy on through another parcel forwards
             * the service's binder rather than a new object.
             */
            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Template for every method below. Parcels are obtained and recycled in finally; the
             * token is written first; transact is synchronous. If transact returns false and a
             * default implementation is set, the result comes from it instead.
             */
            @Override
            public String getADPKernelVersion() throws RemoteException {
                // Parcels come from a framework pool and must go back exactly once. The finally
                // block recycles both, even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must come first, because the stub's enforceInterface reads it
                    // before any argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make the call synchronous. Only when transact returns false, and
                    // only if a default implementation exists, is the call redirected to it with
                    // the original arguments.
                    if (!this.remote.transact(TRANSACTION_getADPKernelVersion, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getADPKernelVersion();
                    }
                    // readException rethrows an exception recorded in the reply. It must come
                    // before the result, because the marker precedes it.
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    // The reply is recycled before the request. The returned String was already
                    // read, so recycling cannot change it.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The reply's byte array is materialised with createByteArray, giving a fresh array or
             * null. There is no caller buffer to copy into.
             */
            @Override
            public byte[] getADPKernelMD5() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getADPKernelMD5, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getADPKernelMD5();
                    }
                    _reply.readException();
                    byte[] _result = _reply.createByteArray();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The simplest shape: token only, then one int read after the exception marker.
             */
            @Override
            public int init() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_init, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().init();
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * First in/out-array method. The array is written into the request and, after the int,
             * read back from the reply into the same object.
             */
            @Override
            public int setTermConfig(byte[] configData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(configData);
                    if (!this.remote.transact(TRANSACTION_setTermConfig, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setTermConfig(configData);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    // readByteArray copies into configData and throws if the reply length differs.
                    // That cannot happen here, because the stub writes back the array it created
                    // from this request, which has the same length.
                    if (configData != null) {
                        _reply.readByteArray(configData);
                    } else {
                        // For a null argument the stub echoes null, encoded as length -1, and
                        // createByteArray consumes that entry so the reply cursor stays aligned.
                        _reply.createByteArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * isMainKey is encoded as 1 or 0. For example, capkdata of 300 bytes with len 300 and
             * true sends the token, 300 bytes, 300 and 1; the reply returns the int and the 300
             * bytes.
             */
            @Override
            public int addCapkMK(byte[] capkdata, int len, boolean isMainKey) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(capkdata);
                    _data.writeInt(len);
                    _data.writeInt(isMainKey ? 1 : 0);
                    if (!this.remote.transact(TRANSACTION_addCapkMK, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().addCapkMK(capkdata, len, isMainKey);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (capkdata != null) {
                        _reply.readByteArray(capkdata);
                    } else {
                        _reply.createByteArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes the array and len. After the int result, data is refilled or, if null, its
             * echoed entry is skipped.
             */
            @Override
            public int addCapk(byte[] data, int len) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(data);
                    _data.writeInt(len);
                    if (!this.remote.transact(TRANSACTION_addCapk, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().addCapk(data, len);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (data != null) {
                        _reply.readByteArray(data);
                    } else {
                        _reply.createByteArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes the array, then len, method and the flag as 1 or 0. Only data is read back.
             */
            @Override
            public int addExceptPANMK(byte[] data, int len, int method, boolean isMainKey) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(data);
                    _data.writeInt(len);
                    _data.writeInt(method);
                    _data.writeInt(isMainKey ? 1 : 0);
                    if (!this.remote.transact(TRANSACTION_addExceptPANMK, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().addExceptPANMK(data, len, method, isMainKey);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (data != null) {
                        _reply.readByteArray(data);
                    } else {
                        _reply.createByteArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes the array, len and method. The fallback receives the caller's original array,
             * which a local implementation may then fill directly.
             */
            @Override
            public int addExceptPAN(byte[] data, int len, int method) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(data);
                    _data.writeInt(len);
                    _data.writeInt(method);
                    if (!this.remote.transact(TRANSACTION_addExceptPAN, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().addExceptPAN(data, len, method);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (data != null) {
                        _reply.readByteArray(data);
                    } else {
                        _reply.createByteArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Worked example: with capkdata = new byte[512] and libcode = new int[1], the request
             * carries the index, 512 bytes and one int. If the service stores 3 in libcode[0], the
             * proxy copies the 512 bytes and then {3} into the caller's arrays.
             */
            @Override
            public int getCapk(int index, byte[] capkdata, int[] libcode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(index);
                    _data.writeByteArray(capkdata);
                    _data.writeIntArray(libcode);
                    if (!this.remote.transact(TRANSACTION_getCapk, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getCapk(index, capkdata, libcode);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (capkdata != null) {
                        _reply.readByteArray(capkdata);
                    } else {
                        _reply.createByteArray();
                    }
                    if (libcode != null) {
                        _reply.readIntArray(libcode);
                    } else {
                        _reply.createIntArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same mechanics as getCapk, with aiddata in place of capkdata.
             */
            @Override
            public int getAID(int index, byte[] aiddata, int[] libcode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(index);
                    _data.writeByteArray(aiddata);
                    _data.writeIntArray(libcode);
                    if (!this.remote.transact(TRANSACTION_getAID, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAID(index, aiddata, libcode);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (aiddata != null) {
                        _reply.readByteArray(aiddata);
                    } else {
                        _reply.createByteArray();
                    }
                    if (libcode != null) {
                        _reply.readIntArray(libcode);
                    } else {
                        _reply.createIntArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * With data = new byte[64] and dataLen = new int[1], the reply brings back 64 bytes
             * and one int. The caller reads the valid length from dataLen[0]; bytes beyond it are
             * whatever the service's copy held.
             */
            @Override
            public int getTLV(int tag, byte[] data, int[] dataLen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(tag);
                    _data.writeByteArray(data);
                    _data.writeIntArray(dataLen);
                    if (!this.remote.transact(TRANSACTION_getTLV, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTLV(tag, data, dataLen);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (data != null) {
                        _reply.readByteArray(data);
                    } else {
                        _reply.createByteArray();
                    }
                    if (dataLen != null) {
                        _reply.readIntArray(dataLen);
                    } else {
                        _reply.createIntArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends the tag, the array and len. data is refreshed from the reply even though this
             * call stores rather than fetches.
             */
            @Override
            public int setTLV(int tag, byte[] data, int len) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(tag);
                    _data.writeByteArray(data);
                    _data.writeInt(len);
                    if (!this.remote.transact(TRANSACTION_setTLV, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setTLV(tag, data, len);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (data != null) {
                        _reply.readByteArray(data);
                    } else {
                        _reply.createByteArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * A void method with an array: on fallback it calls the default implementation and
             * returns early. Otherwise it refreshes param after readException.
             */
            @Override
            public void setParam(byte[] param, int len) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(param);
                    _data.writeInt(len);
                    if (!this.remote.transact(TRANSACTION_setParam, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setParam(param, len);
                        return;
                    }
                    _reply.readException();
                    if (param != null) {
                        _reply.readByteArray(param);
                    } else {
                        _reply.createByteArray();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * No result int is read. After the marker, param and pInData are read in that order.
             */
            @Override
            public void getParam(byte[] param, int[] pInData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(param);
                    _data.writeIntArray(pInData);
                    if (!this.remote.transact(TRANSACTION_getParam, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().getParam(param, pInData);
                        return;
                    }
                    _reply.readException();
                    if (param != null) {
                        _reply.readByteArray(param);
                    } else {
                        _reply.createByteArray();
                    }
                    if (pInData != null) {
                        _reply.readIntArray(pInData);
                    } else {
                        _reply.createIntArray();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes dataBuff and len. dataBuff is refreshed from the reply after the int.
             */
            @Override
            public int addAID(byte[] dataBuff, int len) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(dataBuff);
                    _data.writeInt(len);
                    if (!this.remote.transact(TRANSACTION_addAID, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().addAID(dataBuff, len);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (dataBuff != null) {
                        _reply.readByteArray(dataBuff);
                    } else {
                        _reply.createByteArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * First Parcelable method. A flag of 1 precedes the object's own fields, and 0 stands
             * alone for null. Nothing but the int is read back.
             */
            @Override
            public int addAID_AMEX(AmexAID amexAID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeToParcel with flags 0: no PARCELABLE_WRITE_RETURN_VALUE, since this
                    // object is never written back.
                    if (amexAID != null) {
                        _data.writeInt(1);
                        amexAID.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (!this.remote.transact(TRANSACTION_addAID_AMEX, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().addAID_AMEX(amexAID);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes aid and len. aid is refreshed after the int result.
             */
            @Override
            public int addAID_ContactLess(byte[] aid, int len) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(aid);
                    _data.writeInt(len);
                    if (!this.remote.transact(TRANSACTION_addAID_ContactLess, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().addAID_ContactLess(aid, len);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (aid != null) {
                        _reply.readByteArray(aid);
                    } else {
                        _reply.createByteArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The presence flag and fields of a MirAID, then transact. The reply is the int alone.
             */
            @Override
            public int addAID_MIR(MirAID aid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (aid != null) {
                        _data.writeInt(1);
                        aid.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (!this.remote.transact(TRANSACTION_addAID_MIR, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().addAID_MIR(aid);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The presence flag and fields of a MirCAPK. The reply is the int alone.
             */
            @Override
            public int addCAPK_MIR(MirCAPK capk) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (capk != null) {
                        _data.writeInt(1);
                        capk.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (!this.remote.transact(TRANSACTION_addCAPK_MIR, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().addCAPK_MIR(capk);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The presence flag and fields of a MirCAPKRevoke. The reply is the int alone.
             */
            @Override
            public int addRevoke_MIR(MirCAPKRevoke revoke) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (revoke != null) {
                        _data.writeInt(1);
                        revoke.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (!this.remote.transact(TRANSACTION_addRevoke_MIR, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().addRevoke_MIR(revoke);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; the reply is one int.
             */
            @Override
            public int delAllAID() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_delAllAID, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().delAllAID();
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; the reply is a String read after the marker.
             */
            @Override
            public String getDisplayTlv() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getDisplayTlv, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getDisplayTlv();
                    }
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes ifUserCallback, then both buffers. Both are refilled after the int result.
             */
            @Override
            public int StartContactAppSel(int ifUserCallback, byte[] returnData, int[] returnLength) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(ifUserCallback);
                    _data.writeByteArray(returnData);
                    _data.writeIntArray(returnLength);
                    if (!this.remote.transact(TRANSACTION_StartContactAppSel, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().StartContactAppSel(ifUserCallback, returnData, returnLength);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (returnData != null) {
                        _reply.readByteArray(returnData);
                    } else {
                        _reply.createByteArray();
                    }
                    if (returnLength != null) {
                        _reply.readIntArray(returnLength);
                    } else {
                        _reply.createIntArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * First listener method. The listener's binder is written with writeStrongBinder, or
             * null when l is null, after the three ints.
             */
            @Override
            public int ContinueContactAppSel(int continueKernelSel, int AIDIndex, int appSelStatus, ICallbackListener l) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(continueKernelSel);
                    _data.writeInt(AIDIndex);
                    _data.writeInt(appSelStatus);
                    // asBinder lets the service reach this client's listener object; a null l
                    // becomes a null binder.
                    _data.writeStrongBinder(l != null ? l.asBinder() : null);
                    if (!this.remote.transact(TRANSACTION_ContinueContactAppSel, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().ContinueContactAppSel(continueKernelSel, AIDIndex, appSelStatus, l);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes two ints and the listener's binder. The reply is one int.
             */
            @Override
            public int appSel(int arg0, int arg1, ICallbackListener l) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(arg0);
                    _data.writeInt(arg1);
                    _data.writeStrongBinder(l != null ? l.asBinder() : null);
                    if (!this.remote.transact(TRANSACTION_appSel, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().appSel(arg0, arg1, l);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; the reply is one int.
             */
            @Override
            public int cardAuth() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_cardAuth, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().cardAuth();
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Only the listener's binder is written. The calling thread blocks until the service's
             * procTrans returns.
             */
            @Override
            public int procTrans(ICallbackListener l) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(l != null ? l.asBinder() : null);
                    if (!this.remote.transact(TRANSACTION_procTrans, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().procTrans(l);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes both buffers. After the int, returnData and then returnLength are refilled,
             * or their null entries are skipped.
             */
            @Override
            public int getOutCome(byte[] returnData, int[] returnLength) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(returnData);
                    _data.writeIntArray(returnLength);
                    if (!this.remote.transact(TRANSACTION_getOutCome, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getOutCome(returnData, returnLength);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (returnData != null) {
                        _reply.readByteArray(returnData);
                    } else {
                        _reply.createByteArray();
                    }
                    if (returnLength != null) {
                        _reply.readIntArray(returnLength);
                    } else {
                        _reply.createIntArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same mechanics as getOutCome.
             */
            @Override
            public int StartContactlessAppSel(byte[] returnData, int[] returnLength) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(returnData);
                    _data.writeIntArray(returnLength);
                    if (!this.remote.transact(TRANSACTION_StartContactlessAppSel, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().StartContactlessAppSel(returnData, returnLength);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (returnData != null) {
                        _reply.readByteArray(returnData);
                    } else {
                        _reply.createByteArray();
                    }
                    if (returnLength != null) {
                        _reply.readIntArray(returnLength);
                    } else {
                        _reply.createIntArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes two ints; the reply is one int.
             */
            @Override
            public int ContinueContactlessAppSel(int arg0, int flag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(arg0);
                    _data.writeInt(flag);
                    if (!this.remote.transact(TRANSACTION_ContinueContactlessAppSel, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().ContinueContactlessAppSel(arg0, flag);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Only the listener's binder is written; the reply is one int.
             */
            @Override
            public int qPBOCPreProcess(ICallbackListener l) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(l != null ? l.asBinder() : null);
                    if (!this.remote.transact(TRANSACTION_qPBOCPreProcess, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().qPBOCPreProcess(l);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Only the listener's binder is written; the reply is one int.
             */
            @Override
            public int procQPBOCTrans(ICallbackListener l) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(l != null ? l.asBinder() : null);
                    if (!this.remote.transact(TRANSACTION_procQPBOCTrans, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().procQPBOCTrans(l);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Only the listener's binder is written. The proxy keeps no reference to l.
             */
            @Override
            public int setOnDekReciceListener(ICallbackListener l) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(l != null ? l.asBinder() : null);
                    if (!this.remote.transact(TRANSACTION_setOnDekReciceListener, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setOnDekReciceListener(l);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes detData, dataLength and the flag as 1 or 0. detData is refreshed after the
             * int.
             */
            @Override
            public int importDetData(byte[] detData, int dataLength, boolean isMainKey) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(detData);
                    _data.writeInt(dataLength);
                    _data.writeInt(isMainKey ? 1 : 0);
                    if (!this.remote.transact(TRANSACTION_importDetData, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().importDetData(detData, dataLength, isMainKey);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (detData != null) {
                        _reply.readByteArray(detData);
                    } else {
                        _reply.createByteArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The presence flag and fields of an AmexTermParam. Only the int is read back.
             */
            @Override
            public int setTermParam_AMEX(AmexTermParam amexTermParam) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (amexTermParam != null) {
                        _data.writeInt(1);
                        amexTermParam.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (!this.remote.transact(TRANSACTION_setTermParam_AMEX, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setTermParam_AMEX(amexTermParam);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; the reply is one int.
             */
            @Override
            public int delCapkAll() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_delCapkAll, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().delCapkAll();
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The presence flag and fields of an AmexCAPK. Only the int is read back.
             */
            @Override
            public int addCAPK_AMEX(AmexCAPK amexCAPK) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (amexCAPK != null) {
                        _data.writeInt(1);
                        amexCAPK.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (!this.remote.transact(TRANSACTION_addCAPK_AMEX, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().addCAPK_AMEX(amexCAPK);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The presence flag and fields of an AmexCAPKRevoke. Only the int is read back.
             */
            @Override
            public int addRemovedCAPK_AMEX(AmexCAPKRevoke amexCAPKRevoke) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (amexCAPKRevoke != null) {
                        _data.writeInt(1);
                        amexCAPKRevoke.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (!this.remote.transact(TRANSACTION_addRemovedCAPK_AMEX, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().addRemovedCAPK_AMEX(amexCAPKRevoke);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; the reply is one int.
             */
            @Override
            public int delAllPID() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_delAllPID, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().delAllPID();
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * isMainKey is written as the int given, with no 1/0 mapping. pidData is refreshed
             * after the result.
             */
            @Override
            public int addPID(byte[] pidData, int isMainKey) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(pidData);
                    _data.writeInt(isMainKey);
                    if (!this.remote.transact(TRANSACTION_addPID, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().addPID(pidData, isMainKey);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (pidData != null) {
                        _reply.readByteArray(pidData);
                    } else {
                        _reply.createByteArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The presence flag and fields of an AmexDRL. Only the int is read back.
             */
            @Override
            public int addDRL_AMEX(AmexDRL amexPID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (amexPID != null) {
                        _data.writeInt(1);
                        amexPID.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (!this.remote.transact(TRANSACTION_addDRL_AMEX, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().addDRL_AMEX(amexPID);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The presence flag and fields of an AmexExceptPAN. Only the int is read back.
             */
            @Override
            public int addExceptPAN_AMEX(AmexExceptPAN pan) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (pan != null) {
                        _data.writeInt(1);
                        pan.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (!this.remote.transact(TRANSACTION_addExceptPAN_AMEX, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().addExceptPAN_AMEX(pan);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes pidIndex and both buffers. After the int, pidData and mainKey are refilled in
             * that order.
             */
            @Override
            public int getPID(int pidIndex, byte[] pidData, int[] mainKey) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(pidIndex);
                    _data.writeByteArray(pidData);
                    _data.writeIntArray(mainKey);
                    if (!this.remote.transact(TRANSACTION_getPID, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getPID(pidIndex, pidData, mainKey);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (pidData != null) {
                        _reply.readByteArray(pidData);
                    } else {
                        _reply.createByteArray();
                    }
                    if (mainKey != null) {
                        _reply.readIntArray(mainKey);
                    } else {
                        _reply.createIntArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The presence flag and fields of a PureAID. Only the int is read back.
             */
            @Override
            public int addAID_PURE(PureAID pureAID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (pureAID != null) {
                        _data.writeInt(1);
                        pureAID.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (!this.remote.transact(TRANSACTION_addAID_PURE, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().addAID_PURE(pureAID);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The presence flag and fields of a PureTermParam. Only the int is read back.
             */
            @Override
            public int setTermParam_PURE(PureTermParam pureTermParam) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (pureTermParam != null) {
                        _data.writeInt(1);
                        pureTermParam.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (!this.remote.transact(TRANSACTION_setTermParam_PURE, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setTermParam_PURE(pureTermParam);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Only the listener's binder is written; the reply is one int.
             */
            @Override
            public int procCLTrans_AMEX1(ICallbackListener cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    if (!this.remote.transact(TRANSACTION_procCLTrans_AMEX1, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().procCLTrans_AMEX1(cb);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The Parcelable block, flag then fields, precedes the listener's binder. Swapping the
             * two writes would misalign the stub's reads.
             */
            @Override
            public int procCLTrans_AMEX(TransInput input, ProcCLTransListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (input != null) {
                        _data.writeInt(1);
                        input.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    if (!this.remote.transact(TRANSACTION_procCLTrans_AMEX, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().procCLTrans_AMEX(input, listener);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The boolean comes back as an int, and any nonzero value yields true.
             */
            @Override
            public boolean checkMagStripeMode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_checkMagStripeMode, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().checkMagStripeMode();
                    }
                    _reply.readException();
                    boolean _result = _reply.readInt() != 0;
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; the reply is one int.
             */
            @Override
            public int clearTransLog() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_clearTransLog, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().clearTransLog();
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Two in/out byte arrays. After the int, magTrack1Data and then track1DataLength are
             * refilled, each needing the length it was sent with.
             */
            @Override
            public int nGenTrack1Data_MC_Mag(byte[] magTrack1Data, byte[] track1DataLength) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(magTrack1Data);
                    _data.writeByteArray(track1DataLength);
                    if (!this.remote.transact(TRANSACTION_nGenTrack1Data_MC_Mag, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().nGenTrack1Data_MC_Mag(magTrack1Data, track1DataLength);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (magTrack1Data != null) {
                        _reply.readByteArray(magTrack1Data);
                    } else {
                        _reply.createByteArray();
                    }
                    if (track1DataLength != null) {
                        _reply.readByteArray(track1DataLength);
                    } else {
                        _reply.createByteArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same mechanics as nGenTrack1Data_MC_Mag, for the track 2 buffers.
             */
            @Override
            public int nGenTrack2Data_MC_Mag(byte[] magTrack2Data, byte[] track2DataLength) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(magTrack2Data);
                    _data.writeByteArray(track2DataLength);
                    if (!this.remote.transact(TRANSACTION_nGenTrack2Data_MC_Mag, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().nGenTrack2Data_MC_Mag(magTrack2Data, track2DataLength);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (magTrack2Data != null) {
                        _reply.readByteArray(magTrack2Data);
                    } else {
                        _reply.createByteArray();
                    }
                    if (track2DataLength != null) {
                        _reply.readByteArray(track2DataLength);
                    } else {
                        _reply.createByteArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The presence flag and fields of a JSpeedyRevoke. Only the int is read back.
             */
            @Override
            public int addRevoke_JCB(JSpeedyRevoke revoke) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (revoke != null) {
                        _data.writeInt(1);
                        revoke.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (!this.remote.transact(TRANSACTION_addRevoke_JCB, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().addRevoke_JCB(revoke);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The presence flag and fields of a JSpeedyAID. Only the int is read back.
             */
            @Override
            public int addAID_JCB(JSpeedyAID aid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (aid != null) {
                        _data.writeInt(1);
                        aid.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (!this.remote.transact(TRANSACTION_addAID_JCB, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().addAID_JCB(aid);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The presence flag and fields of a JSpeedyCAPK. Only the int is read back.
             */
            @Override
            public int addCAPK_JCB(JSpeedyCAPK capk) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (capk != null) {
                        _data.writeInt(1);
                        capk.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (!this.remote.transact(TRANSACTION_addCAPK_JCB, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().addCAPK_JCB(capk);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The presence flag and fields of a RuPayRevoke. Only the int is read back.
             */
            @Override
            public int addRevoke_RuPay(RuPayRevoke revoke) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (revoke != null) {
                        _data.writeInt(1);
                        revoke.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (!this.remote.transact(TRANSACTION_addRevoke_RuPay, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().addRevoke_RuPay(revoke);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The presence flag and fields of a RuPayAID. Only the int is read back.
             */
            @Override
            public int addAID_RuPay(RuPayAID aid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (aid != null) {
                        _data.writeInt(1);
                        aid.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (!this.remote.transact(TRANSACTION_addAID_RuPay, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().addAID_RuPay(aid);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The presence flag and fields of a RuPayCAPK. Only the int is read back.
             */
            @Override
            public int addCAPK_RuPay(RuPayCAPK capk) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (capk != null) {
                        _data.writeInt(1);
                        capk.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (!this.remote.transact(TRANSACTION_addCAPK_RuPay, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().addCAPK_RuPay(capk);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The presence flag and fields of a RuPayException. Only the int is read back.
             */
            @Override
            public int addException_RuPay(RuPayException pan) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (pan != null) {
                        _data.writeInt(1);
                        pan.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (!this.remote.transact(TRANSACTION_addException_RuPay, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().addException_RuPay(pan);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The presence flag and fields of a JSpeedyException. Only the int is read back.
             */
            @Override
            public int addException_JCB(JSpeedyException pan) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (pan != null) {
                        _data.writeInt(1);
                        pan.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (!this.remote.transact(TRANSACTION_addException_JCB, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().addException_JCB(pan);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * cmd is the only argument. It is refreshed from the reply after the int.
             */
            @Override
            public int setSPParam(byte[] cmd) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(cmd);
                    if (!this.remote.transact(TRANSACTION_setSPParam, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setSPParam(cmd);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (cmd != null) {
                        _reply.readByteArray(cmd);
                    } else {
                        _reply.createByteArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Only the listener's binder is written; the reply is one int.
             */
            @Override
            public int procCLTrans_RuPay(ICallbackListener l) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(l != null ? l.asBinder() : null);
                    if (!this.remote.transact(TRANSACTION_procCLTrans_RuPay, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().procCLTrans_RuPay(l);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The binder call itself blocks the caller until the service returns its int.
             */
            @Override
            public int procContectlessTransNoBlock_RuPay(ICallbackListener l) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(l != null ? l.asBinder() : null);
                    if (!this.remote.transact(TRANSACTION_procContectlessTransNoBlock_RuPay, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().procContectlessTransNoBlock_RuPay(l);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; the reply is one int.
             */
            @Override
            public int procContectlessTransNoCVMNoOnline_RuPay() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_procContectlessTransNoCVMNoOnline_RuPay, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().procContectlessTransNoCVMNoOnline_RuPay();
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes data, len and the listener's binder. data is refreshed after the int; len is
             * not returned.
             */
            @Override
            public int processingCLOnlineResults_RuPay(byte[] data, int len, ICallbackListener l) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(data);
                    _data.writeInt(len);
                    _data.writeStrongBinder(l != null ? l.asBinder() : null);
                    if (!this.remote.transact(TRANSACTION_processingCLOnlineResults_RuPay, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().processingCLOnlineResults_RuPay(data, len, l);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (data != null) {
                        _reply.readByteArray(data);
                    } else {
                        _reply.createByteArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Only the listener's binder is written; the reply is one int.
             */
            @Override
            public int procCLTrans_JCB(ICallbackListener cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    if (!this.remote.transact(TRANSACTION_procCLTrans_JCB, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().procCLTrans_JCB(cb);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; the reply is one int.
             */
            @Override
            public int procContectlessTransNoCVMNoOnline_JCB() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_procContectlessTransNoCVMNoOnline_JCB, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().procContectlessTransNoCVMNoOnline_JCB();
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Only the listener's binder is written; the caller waits for the int.
             */
            @Override
            public int procContectlessTransNoBlock_JCB(ICallbackListener cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    if (!this.remote.transact(TRANSACTION_procContectlessTransNoBlock_JCB, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().procContectlessTransNoBlock_JCB(cb);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same mechanics as processingCLOnlineResults_RuPay.
             */
            @Override
            public int processingCLOnlineResults_JCB(byte[] data, int len, ICallbackListener l) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(data);
                    _data.writeInt(len);
                    _data.writeStrongBinder(l != null ? l.asBinder() : null);
                    if (!this.remote.transact(TRANSACTION_processingCLOnlineResults_JCB, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().processingCLOnlineResults_JCB(data, len, l);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (data != null) {
                        _reply.readByteArray(data);
                    } else {
                        _reply.createByteArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The request order is token, revokeRID, revokeIdx, IPKSN, flag. The reply order is
             * marker, int, revokeRID, IPKSN, and both arrays are refreshed in place.
             */
            @Override
            public int addIPKRevokeMK(byte[] revokeRID, int revokeIdx, byte[] IPKSN, boolean isMainKey) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(revokeRID);
                    _data.writeInt(revokeIdx);
                    _data.writeByteArray(IPKSN);
                    _data.writeInt(isMainKey ? 1 : 0);
                    if (!this.remote.transact(TRANSACTION_addIPKRevokeMK, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().addIPKRevokeMK(revokeRID, revokeIdx, IPKSN, isMainKey);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (revokeRID != null) {
                        _reply.readByteArray(revokeRID);
                    } else {
                        _reply.createByteArray();
                    }
                    if (IPKSN != null) {
                        _reply.readByteArray(IPKSN);
                    } else {
                        _reply.createByteArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The same as addIPKRevokeMK without the flag: two arrays are sent and both are
             * refreshed after the int.
             */
            @Override
            public int addIPKRevoke(byte[] revokeRID, int revokeIdx, byte[] IPKSN) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(revokeRID);
                    _data.writeInt(revokeIdx);
                    _data.writeByteArray(IPKSN);
                    if (!this.remote.transact(TRANSACTION_addIPKRevoke, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().addIPKRevoke(revokeRID, revokeIdx, IPKSN);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (revokeRID != null) {
                        _reply.readByteArray(revokeRID);
                    } else {
                        _reply.createByteArray();
                    }
                    if (IPKSN != null) {
                        _reply.readByteArray(IPKSN);
                    } else {
                        _reply.createByteArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; the reply is one int.
             */
            @Override
            public int delIPKRevokeAll() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_delIPKRevokeAll, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().delIPKRevokeAll();
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes the index, rev and mainKey. Both buffers are refilled after the int.
             */
            @Override
            public int getIPKRevoke(int index, byte[] rev, int[] mainKey) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(index);
                    _data.writeByteArray(rev);
                    _data.writeIntArray(mainKey);
                    if (!this.remote.transact(TRANSACTION_getIPKRevoke, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getIPKRevoke(index, rev, mainKey);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (rev != null) {
                        _reply.readByteArray(rev);
                    } else {
                        _reply.createByteArray();
                    }
                    if (mainKey != null) {
                        _reply.readIntArray(mainKey);
                    } else {
                        _reply.createIntArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; the reply is one int.
             */
            @Override
            public int delExceptPANAll() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_delExceptPANAll, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().delExceptPANAll();
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes the index, EXP and mainKey. Both buffers are refilled after the int.
             */
            @Override
            public int getExceptPAN(int index, byte[] EXP, int[] mainKey) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(index);
                    _data.writeByteArray(EXP);
                    _data.writeIntArray(mainKey);
                    if (!this.remote.transact(TRANSACTION_getExceptPAN, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getExceptPAN(index, EXP, mainKey);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (EXP != null) {
                        _reply.readByteArray(EXP);
                    } else {
                        _reply.createByteArray();
                    }
                    if (mainKey != null) {
                        _reply.readIntArray(mainKey);
                    } else {
                        _reply.createIntArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Void: yn is written as 1 or 0, and after transact only readException is needed.
             */
            @Override
            public void setLogOnOff(boolean yn) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(yn ? 1 : 0);
                    if (!this.remote.transact(TRANSACTION_setLogOnOff, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setLogOnOff(yn);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes aid, len and extend_select. After the int, aid and then extend_select are
             * refreshed.
             */
            @Override
            public int addAID_MC(byte[] aid, int len, byte[] extend_select) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(aid);
                    _data.writeInt(len);
                    _data.writeByteArray(extend_select);
                    if (!this.remote.transact(TRANSACTION_addAID_MC, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().addAID_MC(aid, len, extend_select);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (aid != null) {
                        _reply.readByteArray(aid);
                    } else {
                        _reply.createByteArray();
                    }
                    if (extend_select != null) {
                        _reply.readByteArray(extend_select);
                    } else {
                        _reply.createByteArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes aid, aidLen, extend_select and selectLen. Only the two arrays are refreshed.
             */
            @Override
            public int addAID_MC_Only(byte[] aid, int aidLen, byte[] extend_select, int selectLen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(aid);
                    _data.writeInt(aidLen);
                    _data.writeByteArray(extend_select);
                    _data.writeInt(selectLen);
                    if (!this.remote.transact(TRANSACTION_addAID_MC_Only, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().addAID_MC_Only(aid, aidLen, extend_select, selectLen);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (aid != null) {
                        _reply.readByteArray(aid);
                    } else {
                        _reply.createByteArray();
                    }
                    if (extend_select != null) {
                        _reply.readByteArray(extend_select);
                    } else {
                        _reply.createByteArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes aid and the raw int isEMV. aid is refreshed after the result.
             */
            @Override
            public int addAID_EMV(byte[] aid, int isEMV) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(aid);
                    _data.writeInt(isEMV);
                    if (!this.remote.transact(TRANSACTION_addAID_EMV, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().addAID_EMV(aid, isEMV);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (aid != null) {
                        _reply.readByteArray(aid);
                    } else {
                        _reply.createByteArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes the index, aid and mainKey. Both buffers are refilled after the int.
             */
            @Override
            public int getAIDNew(int index, byte[] aid, int[] mainKey) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(index);
                    _data.writeByteArray(aid);
                    _data.writeIntArray(mainKey);
                    if (!this.remote.transact(TRANSACTION_getAIDNew, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAIDNew(index, aid, mainKey);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (aid != null) {
                        _reply.readByteArray(aid);
                    } else {
                        _reply.createByteArray();
                    }
                    if (mainKey != null) {
                        _reply.readIntArray(mainKey);
                    } else {
                        _reply.createIntArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Void with no arguments: token, transact, then readException alone.
             */
            @Override
            public void transInit() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_transInit, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().transInit();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * b is written as 1 or 0; the reply is one int.
             */
            @Override
            public int setMIRNoCVM(boolean b) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(b ? 1 : 0);
                    if (!this.remote.transact(TRANSACTION_setMIRNoCVM, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setMIRNoCVM(b);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The presence flag and fields of a DPASAID, despite the parameter name. Only the int
             * is read back.
             */
            @Override
            public int addAID_DPAS(DPASAID amexAID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (amexAID != null) {
                        _data.writeInt(1);
                        amexAID.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (!this.remote.transact(TRANSACTION_addAID_DPAS, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().addAID_DPAS(amexAID);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * yn is written as 1 or 0; the reply is one int.
             */
            @Override
            public int setAppOnlineStatus(boolean yn) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(yn ? 1 : 0);
                    if (!this.remote.transact(TRANSACTION_setAppOnlineStatus, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setAppOnlineStatus(yn);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The presence flag and fields of a DPASTermParam. Only the int is read back.
             */
            @Override
            public int setTermParam_DPAS(DPASTermParam termParam) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (termParam != null) {
                        _data.writeInt(1);
                        termParam.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (!this.remote.transact(TRANSACTION_setTermParam_DPAS, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setTermParam_DPAS(termParam);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * writeString accepts null. Void, so only readException follows transact.
             */
            @Override
            public void setPackageName(String packageName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    if (!this.remote.transact(TRANSACTION_setPackageName, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setPackageName(packageName);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Void with no arguments: token, transact, readException.
             */
            @Override
            public void delAllAidForCurApp() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_delAllAidForCurApp, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().delAllAidForCurApp();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Void with no arguments: token, transact, readException.
             */
            @Override
            public void transInitForCurApp() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_transInitForCurApp, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().transInitForCurApp();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Only the listener's binder is written; the reply is one int.
             */
            @Override
            public int procContectlessTransNoBlock_CSI(ICallbackListener l) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(l != null ? l.asBinder() : null);
                    if (!this.remote.transact(TRANSACTION_procContectlessTransNoBlock_CSI, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().procContectlessTransNoBlock_CSI(l);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Only the listener's binder is written; the reply is one int.
             */
            @Override
            public int procContectlessTransNoBlock(ICallbackListener l) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(l != null ? l.asBinder() : null);
                    if (!this.remote.transact(TRANSACTION_procContectlessTransNoBlock, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().procContectlessTransNoBlock(l);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Only the listener's binder is written; the reply is one int.
             */
            @Override
            public int procContectlessTransNoBlock_MIR(ICallbackListener l) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(l != null ? l.asBinder() : null);
                    if (!this.remote.transact(TRANSACTION_procContectlessTransNoBlock_MIR, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().procContectlessTransNoBlock_MIR(l);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; the reply is one int.
             */
            @Override
            public int procContectlessTransNoCVMNoOnline_CSI() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_procContectlessTransNoCVMNoOnline_CSI, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().procContectlessTransNoCVMNoOnline_CSI();
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; the reply is one int.
             */
            @Override
            public int procContectlessTransNoCVMNoOnline_MIR() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_procContectlessTransNoCVMNoOnline_MIR, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().procContectlessTransNoCVMNoOnline_MIR();
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * This variant carries a listener's binder, unlike the _CSI and _MIR forms.
             */
            @Override
            public int procContectlessTransNoCVMNoOnline(ICallbackListener l) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(l != null ? l.asBinder() : null);
                    if (!this.remote.transact(TRANSACTION_procContectlessTransNoCVMNoOnline, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().procContectlessTransNoCVMNoOnline(l);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes data, len and the listener's binder. data is refreshed after the int.
             */
            @Override
            public int processingCLOnlineResults(byte[] data, int len, ICallbackListener l) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(data);
                    _data.writeInt(len);
                    _data.writeStrongBinder(l != null ? l.asBinder() : null);
                    if (!this.remote.transact(TRANSACTION_processingCLOnlineResults, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().processingCLOnlineResults(data, len, l);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (data != null) {
                        _reply.readByteArray(data);
                    } else {
                        _reply.createByteArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same mechanics as processingCLOnlineResults.
             */
            @Override
            public int processingCLOnlineResults_CSI(byte[] data, int len, ICallbackListener l) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(data);
                    _data.writeInt(len);
                    _data.writeStrongBinder(l != null ? l.asBinder() : null);
                    if (!this.remote.transact(TRANSACTION_processingCLOnlineResults_CSI, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().processingCLOnlineResults_CSI(data, len, l);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (data != null) {
                        _reply.readByteArray(data);
                    } else {
                        _reply.createByteArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same mechanics as processingCLOnlineResults.
             */
            @Override
            public int processingCLOnlineResults_MIR(byte[] data, int len, ICallbackListener l) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(data);
                    _data.writeInt(len);
                    _data.writeStrongBinder(l != null ? l.asBinder() : null);
                    if (!this.remote.transact(TRANSACTION_processingCLOnlineResults_MIR, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().processingCLOnlineResults_MIR(data, len, l);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (data != null) {
                        _reply.readByteArray(data);
                    } else {
                        _reply.createByteArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes CVMResult, balance and the listener's binder. balance is refreshed after the
             * int.
             */
            @Override
            public int procContactTransCVMResults(int CVMResult, byte[] balance, ICallbackListener l) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(CVMResult);
                    _data.writeByteArray(balance);
                    _data.writeStrongBinder(l != null ? l.asBinder() : null);
                    if (!this.remote.transact(TRANSACTION_procContactTransCVMResults, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().procContactTransCVMResults(CVMResult, balance, l);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (balance != null) {
                        _reply.readByteArray(balance);
                    } else {
                        _reply.createByteArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes both buffers, then the listener's binder. Both buffers are refilled after the
             * int.
             */
            @Override
            public int procContactTrans_NoCVM(byte[] returnData, int[] returnLength, ICallbackListener l) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(returnData);
                    _data.writeIntArray(returnLength);
                    _data.writeStrongBinder(l != null ? l.asBinder() : null);
                    if (!this.remote.transact(TRANSACTION_procContactTrans_NoCVM, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().procContactTrans_NoCVM(returnData, returnLength, l);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (returnData != null) {
                        _reply.readByteArray(returnData);
                    } else {
                        _reply.createByteArray();
                    }
                    if (returnLength != null) {
                        _reply.readIntArray(returnLength);
                    } else {
                        _reply.createIntArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes aid and aidLength. Both are refilled after the int.
             */
            @Override
            public int getSelectedAID(byte[] aid, int[] aidLength) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(aid);
                    _data.writeIntArray(aidLength);
                    if (!this.remote.transact(TRANSACTION_getSelectedAID, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getSelectedAID(aid, aidLength);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (aid != null) {
                        _reply.readByteArray(aid);
                    } else {
                        _reply.createByteArray();
                    }
                    if (aidLength != null) {
                        _reply.readIntArray(aidLength);
                    } else {
                        _reply.createIntArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes data, len and the listener's binder. data is refreshed after the int.
             */
            @Override
            public int processingOnlineResults(byte[] data, int len, ICallbackListener l) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(data);
                    _data.writeInt(len);
                    _data.writeStrongBinder(l != null ? l.asBinder() : null);
                    if (!this.remote.transact(TRANSACTION_processingOnlineResults, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().processingOnlineResults(data, len, l);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (data != null) {
                        _reply.readByteArray(data);
                    } else {
                        _reply.createByteArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Only the listener's binder is written; the reply is one int.
             */
            @Override
            public int readAppData(ICallbackListener l) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(l != null ? l.asBinder() : null);
                    if (!this.remote.transact(TRANSACTION_readAppData, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().readAppData(l);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; the reply is one int.
             */
            @Override
            public int procContactTransNoCVMNoOnline() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_procContactTransNoCVMNoOnline, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().procContactTransNoCVMNoOnline();
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The long is written with writeLong. The boolean result is nonzero for true.
             */
            @Override
            public boolean clTranslimitProcess(long l) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(l);
                    if (!this.remote.transact(TRANSACTION_clTranslimitProcess, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().clTranslimitProcess(l);
                    }
                    _reply.readException();
                    boolean _result = _reply.readInt() != 0;
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Only the listener's binder is written; the reply is one int.
             */
            @Override
            public int procCLTrans_MIR(ICallbackListener cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    if (!this.remote.transact(TRANSACTION_procCLTrans_MIR, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().procCLTrans_MIR(cb);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Only the listener's binder is written. The proxy still waits for the reply.
             */
            @Override
            public int procTransNoBlock(ICallbackListener l) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(l != null ? l.asBinder() : null);
                    if (!this.remote.transact(TRANSACTION_procTransNoBlock, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().procTransNoBlock(l);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes balance and refreshes it after the int. A null balance is sent and skipped as
             * null.
             */
            @Override
            public int getBalance(byte[] balance) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(balance);
                    if (!this.remote.transact(TRANSACTION_getBalance, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getBalance(balance);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (balance != null) {
                        _reply.readByteArray(balance);
                    } else {
                        _reply.createByteArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Only the listener's binder is written; the reply is one int.
             */
            @Override
            public int cardAuthListener(ICallbackListener l) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(l != null ? l.asBinder() : null);
                    if (!this.remote.transact(TRANSACTION_cardAuthListener, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().cardAuthListener(l);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; the reply is a String, possibly null.
             */
            @Override
            public String getPayPassLibVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getPayPassLibVersion, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getPayPassLibVersion();
                    }
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes recordIndex; the reply is one int.
             */
            @Override
            public int readLogRecord(int recordIndex) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(recordIndex);
                    if (!this.remote.transact(TRANSACTION_readLogRecord, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().readLogRecord(recordIndex);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes the index, logItem and itemLength. Both buffers are refilled after the int.
             */
            @Override
            public int getLogItem(int index, byte[] logItem, int[] itemLength) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(index);
                    _data.writeByteArray(logItem);
                    _data.writeIntArray(itemLength);
                    if (!this.remote.transact(TRANSACTION_getLogItem, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getLogItem(index, logItem, itemLength);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (logItem != null) {
                        _reply.readByteArray(logItem);
                    } else {
                        _reply.createByteArray();
                    }
                    if (itemLength != null) {
                        _reply.readIntArray(itemLength);
                    } else {
                        _reply.createIntArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes result and resultLen. Both are refilled after the int; the local _result is
             * the returned int, not the array.
             */
            @Override
            public int getScriptResult(byte[] result, int[] resultLen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(result);
                    _data.writeIntArray(resultLen);
                    if (!this.remote.transact(TRANSACTION_getScriptResult, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getScriptResult(result, resultLen);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (result != null) {
                        _reply.readByteArray(result);
                    } else {
                        _reply.createByteArray();
                    }
                    if (resultLen != null) {
                        _reply.readIntArray(resultLen);
                    } else {
                        _reply.createIntArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes two ints; the reply is one int.
             */
            @Override
            public int serailDebugPort(int serailIndex, int isEncrypt) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(serailIndex);
                    _data.writeInt(isEncrypt);
                    if (!this.remote.transact(TRANSACTION_serailDebugPort, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().serailDebugPort(serailIndex, isEncrypt);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes op, then yn as 1 or 0. The reply is a String.
             */
            @Override
            public String getSecurityDataList(String op, boolean yn) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(op);
                    _data.writeInt(yn ? 1 : 0);
                    if (!this.remote.transact(TRANSACTION_getSecurityDataList, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getSecurityDataList(op, yn);
                    }
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes trackNo, data and length. Both buffers are refilled after the int.
             */
            @Override
            public int getMagTrackData_MC(int trackNo, byte[] data, int[] length) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(trackNo);
                    _data.writeByteArray(data);
                    _data.writeIntArray(length);
                    if (!this.remote.transact(TRANSACTION_getMagTrackData_MC, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getMagTrackData_MC(trackNo, data, length);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (data != null) {
                        _reply.readByteArray(data);
                    } else {
                        _reply.createByteArray();
                    }
                    if (length != null) {
                        _reply.readIntArray(length);
                    } else {
                        _reply.createIntArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes data and data_len. Only data is refreshed.
             */
            @Override
            public int loadData_MC(byte[] data, int data_len) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(data);
                    _data.writeInt(data_len);
                    if (!this.remote.transact(TRANSACTION_loadData_MC, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().loadData_MC(data, data_len);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (data != null) {
                        _reply.readByteArray(data);
                    } else {
                        _reply.createByteArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * config goes out through writeByte, followed by the two arrays, which are refreshed
             * after the int in the same order.
             */
            @Override
            public int setParam_MC(byte config, byte[] stand_drl, byte[] drl_impl) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByte(config);
                    _data.writeByteArray(stand_drl);
                    _data.writeByteArray(drl_impl);
                    if (!this.remote.transact(TRANSACTION_setParam_MC, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setParam_MC(config, stand_drl, drl_impl);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (stand_drl != null) {
                        _reply.readByteArray(stand_drl);
                    } else {
                        _reply.createByteArray();
                    }
                    if (drl_impl != null) {
                        _reply.readByteArray(drl_impl);
                    } else {
                        _reply.createByteArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; the reply is one int.
             */
            @Override
            public int getPayPassLogFlag() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getPayPassLogFlag, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getPayPassLogFlag();
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes value; the reply is one int.
             */
            @Override
            public int setPayPassLogFlag(int value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(value);
                    if (!this.remote.transact(TRANSACTION_setPayPassLogFlag, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setPayPassLogFlag(value);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes aidIndex, aid and aidLen. Both buffers are refilled after the int.
             */
            @Override
            public int DeleteContactApp(int aidIndex, byte[] aid, int[] aidLen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(aidIndex);
                    _data.writeByteArray(aid);
                    _data.writeIntArray(aidLen);
                    if (!this.remote.transact(TRANSACTION_DeleteContactApp, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().DeleteContactApp(aidIndex, aid, aidLen);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (aid != null) {
                        _reply.readByteArray(aid);
                    } else {
                        _reply.createByteArray();
                    }
                    if (aidLen != null) {
                        _reply.readIntArray(aidLen);
                    } else {
                        _reply.createIntArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same mechanics as DeleteContactApp.
             */
            @Override
            public int DeleteContactlessApp(int aidIndex, byte[] aid, int[] aidLen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(aidIndex);
                    _data.writeByteArray(aid);
                    _data.writeIntArray(aidLen);
                    if (!this.remote.transact(TRANSACTION_DeleteContactlessApp, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().DeleteContactlessApp(aidIndex, aid, aidLen);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (aid != null) {
                        _reply.readByteArray(aid);
                    } else {
                        _reply.createByteArray();
                    }
                    if (aidLen != null) {
                        _reply.readIntArray(aidLen);
                    } else {
                        _reply.createIntArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes isDekReceive, then the listener's binder; the reply is one int.
             */
            @Override
            public int AppSelForLog(int isDekReceive, ICallbackListener l) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(isDekReceive);
                    _data.writeStrongBinder(l != null ? l.asBinder() : null);
                    if (!this.remote.transact(TRANSACTION_AppSelForLog, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().AppSelForLog(isDekReceive, l);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * readStringArray copies into aid and throws if the element count differs from
             * aid.length. The stub returns the array it rebuilt from this request, so the counts
             * match.
             */
            @Override
            public int CleanTornLog_MC(String[] aid, int[] logItem) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStringArray(aid);
                    _data.writeIntArray(logItem);
                    if (!this.remote.transact(TRANSACTION_CleanTornLog_MC, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().CleanTornLog_MC(aid, logItem);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (aid != null) {
                        _reply.readStringArray(aid);
                    } else {
                        _reply.createStringArray();
                    }
                    if (logItem != null) {
                        _reply.readIntArray(logItem);
                    } else {
                        _reply.createIntArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes valid; the reply is one int.
             */
            @Override
            public int setDetConFlag_MC(int valid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(valid);
                    if (!this.remote.transact(TRANSACTION_setDetConFlag_MC, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setDetConFlag_MC(valid);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Void: value is written as 1 or 0, followed only by readException.
             */
            @Override
            public void setTLVEnable(boolean value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(value ? 1 : 0);
                    if (!this.remote.transact(TRANSACTION_setTLVEnable, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setTLVEnable(value);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Void with no arguments: token, transact, readException.
             */
            @Override
            public void DeleteAllTornRecord() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_DeleteAllTornRecord, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().DeleteAllTornRecord();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes the byte array named length, then param. Both are refilled after the int.
             */
            @Override
            public int getTornRecordTLV(byte[] length, int[] param) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(length);
                    _data.writeIntArray(param);
                    if (!this.remote.transact(TRANSACTION_getTornRecordTLV, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTornRecordTLV(length, param);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (length != null) {
                        _reply.readByteArray(length);
                    } else {
                        _reply.createByteArray();
                    }
                    if (param != null) {
                        _reply.readIntArray(param);
                    } else {
                        _reply.createIntArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same mechanics as getTornRecordTLV.
             */
            @Override
            public int EmvLib_GetPrintStatus(byte[] length, int[] param) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(length);
                    _data.writeIntArray(param);
                    if (!this.remote.transact(TRANSACTION_EmvLib_GetPrintStatus, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().EmvLib_GetPrintStatus(length, param);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (length != null) {
                        _reply.readByteArray(length);
                    } else {
                        _reply.createByteArray();
                    }
                    if (param != null) {
                        _reply.readIntArray(param);
                    } else {
                        _reply.createIntArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; the reply is one int.
             */
            @Override
            public int L1_PICC_Digital() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_L1_PICC_Digital, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().L1_PICC_Digital();
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; the reply is one int.
             */
            @Override
            public int L1_PICC_TypeALoop() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_L1_PICC_TypeALoop, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().L1_PICC_TypeALoop();
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; the reply is one int.
             */
            @Override
            public int L1_PICC_TypeBLoop() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_L1_PICC_TypeBLoop, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().L1_PICC_TypeBLoop();
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes on; the reply is one int.
             */
            @Override
            public int L1_CarrierOnOFF(int on) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(on);
                    if (!this.remote.transact(TRANSACTION_L1_CarrierOnOFF, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().L1_CarrierOnOFF(on);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; the reply is a String.
             */
            @Override
            public String getKernelVersion_RuPay() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getKernelVersion_RuPay, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getKernelVersion_RuPay();
                    }
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; the reply is a String.
             */
            @Override
            public String getKernelVersion_MIR() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getKernelVersion_MIR, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getKernelVersion_MIR();
                    }
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; the reply is a String.
             */
            @Override
            public String getKernelVersion_JCB() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getKernelVersion_JCB, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getKernelVersion_JCB();
                    }
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; the reply is one int.
             */
            @Override
            public int KernalInit() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_KernalInit, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().KernalInit();
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; the reply is one int.
             */
            @Override
            public int getPath() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getPath, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getPath();
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Void: enable is written as given, followed only by readException.
             */
            @Override
            public void enableAppSelGetAIDData(int enable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enable);
                    if (!this.remote.transact(TRANSACTION_enableAppSelGetAIDData, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().enableAppSelGetAIDData(enable);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The request order is dataIn, dataLen, dataOut, outLen. After the int, dataIn and
             * then dataOut are refreshed, so dataOut must be sized by the caller beforehand.
             */
            @Override
            public int PayWaveHandle(byte[] dataIn, int dataLen, byte[] dataOut, int outLen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(dataIn);
                    _data.writeInt(dataLen);
                    _data.writeByteArray(dataOut);
                    _data.writeInt(outLen);
                    if (!this.remote.transact(TRANSACTION_PayWaveHandle, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().PayWaveHandle(dataIn, dataLen, dataOut, outLen);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (dataIn != null) {
                        _reply.readByteArray(dataIn);
                    } else {
                        _reply.createByteArray();
                    }
                    if (dataOut != null) {
                        _reply.readByteArray(dataOut);
                    } else {
                        _reply.createByteArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes tlvdata and len. Both are refilled after the int.
             */
            @Override
            public int getCoreTLVMessage(byte[] tlvdata, int[] len) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(tlvdata);
                    _data.writeIntArray(len);
                    if (!this.remote.transact(TRANSACTION_getCoreTLVMessage, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getCoreTLVMessage(tlvdata, len);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (tlvdata != null) {
                        _reply.readByteArray(tlvdata);
                    } else {
                        _reply.createByteArray();
                    }
                    if (len != null) {
                        _reply.readIntArray(len);
                    } else {
                        _reply.createIntArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Token only; the reply is a String, which may be null.
             */
            @Override
            public String getPanFromEMVCard() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getPanFromEMVCard, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getPanFromEMVCard();
                    }
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }
    }
}
