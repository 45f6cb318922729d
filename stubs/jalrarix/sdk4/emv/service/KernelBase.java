// Stand-in for the kernel side of the terminal's EMV service (jalrarix.sdk4.emv): the entry points
// that the stand-in does not run. Brand records (AMEX/PURE/DPAS/MIR/JCB/RuPay AIDs, keys, lists, terminal
// parameters) are kept as given in brandRecords; every other entry answers NOT_SUPPORTED (or null/false).
// EmvKernel overrides the contact-less EMV path the app drives.
package jalrarix.sdk4.emv.service;

import java.util.ArrayList;
import java.util.List;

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

public class KernelBase extends IEmvCoreInterface.Stub {
    public static final int NOT_SUPPORTED = -1;

    /** Brand configuration records in the order they were added, each as {entry name, record}. */
    public final List<Object[]> brandRecords = new ArrayList<>();

    @Override
    public String getADPKernelVersion() {
        return null;
    }

    @Override
    public byte[] getADPKernelMD5() {
        return null;
    }

    @Override
    public int init() {
        return NOT_SUPPORTED;
    }

    @Override
    public int setTermConfig(byte[] configData) {
        return NOT_SUPPORTED;
    }

    @Override
    public int addCapkMK(byte[] capkdata, int len, boolean isMainKey) {
        return NOT_SUPPORTED;
    }

    @Override
    public int addCapk(byte[] data, int len) {
        return NOT_SUPPORTED;
    }

    @Override
    public int addExceptPANMK(byte[] data, int len, int method, boolean isMainKey) {
        return NOT_SUPPORTED;
    }

    @Override
    public int addExceptPAN(byte[] data, int len, int method) {
        return NOT_SUPPORTED;
    }

    @Override
    public int getCapk(int index, byte[] capkdata, int[] libcode) {
        return NOT_SUPPORTED;
    }

    @Override
    public int getAID(int index, byte[] aiddata, int[] libcode) {
        return NOT_SUPPORTED;
    }

    @Override
    public int getTLV(int tag, byte[] data, int[] dataLen) {
        return NOT_SUPPORTED;
    }

    @Override
    public int setTLV(int tag, byte[] data, int len) {
        return NOT_SUPPORTED;
    }

    @Override
    public void setParam(byte[] param, int len) {
    }

    @Override
    public void getParam(byte[] param, int[] pInData) {
    }

    @Override
    public int addAID(byte[] dataBuff, int len) {
        return NOT_SUPPORTED;
    }

    @Override
    public int addAID_AMEX(AmexAID amexAID) {
        brandRecords.add(new Object[]{"addAID_AMEX", amexAID});
        return 0;
    }

    @Override
    public int addAID_ContactLess(byte[] aid, int len) {
        return NOT_SUPPORTED;
    }

    @Override
    public int addAID_MIR(MirAID aid) {
        brandRecords.add(new Object[]{"addAID_MIR", aid});
        return 0;
    }

    @Override
    public int addCAPK_MIR(MirCAPK capk) {
        brandRecords.add(new Object[]{"addCAPK_MIR", capk});
        return 0;
    }

    @Override
    public int addRevoke_MIR(MirCAPKRevoke revoke) {
        brandRecords.add(new Object[]{"addRevoke_MIR", revoke});
        return 0;
    }

    @Override
    public int delAllAID() {
        return NOT_SUPPORTED;
    }

    @Override
    public String getDisplayTlv() {
        return null;
    }

    @Override
    public int StartContactAppSel(int ifUserCallback, byte[] returnData, int[] returnLength) {
        return NOT_SUPPORTED;
    }

    @Override
    public int ContinueContactAppSel(int continueKernelSel, int AIDIndex, int appSelStatus, ICallbackListener l) {
        return NOT_SUPPORTED;
    }

    @Override
    public int appSel(int arg0, int arg1, ICallbackListener l) {
        return NOT_SUPPORTED;
    }

    @Override
    public int cardAuth() {
        return NOT_SUPPORTED;
    }

    @Override
    public int procTrans(ICallbackListener l) {
        return NOT_SUPPORTED;
    }

    @Override
    public int getOutCome(byte[] returnData, int[] returnLength) {
        return NOT_SUPPORTED;
    }

    @Override
    public int StartContactlessAppSel(byte[] returnData, int[] returnLength) {
        return NOT_SUPPORTED;
    }

    @Override
    public int ContinueContactlessAppSel(int arg0, int flag) {
        return NOT_SUPPORTED;
    }

    @Override
    public int qPBOCPreProcess(ICallbackListener l) {
        return NOT_SUPPORTED;
    }

    @Override
    public int procQPBOCTrans(ICallbackListener l) {
        return NOT_SUPPORTED;
    }

    @Override
    public int setOnDekReciceListener(ICallbackListener l) {
        return NOT_SUPPORTED;
    }

    @Override
    public int importDetData(byte[] detData, int dataLength, boolean isMainKey) {
        return NOT_SUPPORTED;
    }

    @Override
    public int setTermParam_AMEX(AmexTermParam amexTermParam) {
        brandRecords.add(new Object[]{"setTermParam_AMEX", amexTermParam});
        return 0;
    }

    @Override
    public int delCapkAll() {
        return NOT_SUPPORTED;
    }

    @Override
    public int addCAPK_AMEX(AmexCAPK amexCAPK) {
        brandRecords.add(new Object[]{"addCAPK_AMEX", amexCAPK});
        return 0;
    }

    @Override
    public int addRemovedCAPK_AMEX(AmexCAPKRevoke amexCAPKRevoke) {
        brandRecords.add(new Object[]{"addRemovedCAPK_AMEX", amexCAPKRevoke});
        return 0;
    }

    @Override
    public int delAllPID() {
        return NOT_SUPPORTED;
    }

    @Override
    public int addPID(byte[] pidData, int isMainKey) {
        return NOT_SUPPORTED;
    }

    @Override
    public int addDRL_AMEX(AmexDRL amexPID) {
        brandRecords.add(new Object[]{"addDRL_AMEX", amexPID});
        return 0;
    }

    @Override
    public int addExceptPAN_AMEX(AmexExceptPAN pan) {
        brandRecords.add(new Object[]{"addExceptPAN_AMEX", pan});
        return 0;
    }

    @Override
    public int getPID(int pidIndex, byte[] pidData, int[] mainKey) {
        return NOT_SUPPORTED;
    }

    @Override
    public int addAID_PURE(PureAID pureAID) {
        brandRecords.add(new Object[]{"addAID_PURE", pureAID});
        return 0;
    }

    @Override
    public int setTermParam_PURE(PureTermParam pureTermParam) {
        brandRecords.add(new Object[]{"setTermParam_PURE", pureTermParam});
        return 0;
    }

    @Override
    public int procCLTrans_AMEX1(ICallbackListener cb) {
        return NOT_SUPPORTED;
    }

    @Override
    public int procCLTrans_AMEX(TransInput input, ProcCLTransListener listener) {
        return NOT_SUPPORTED;
    }

    @Override
    public boolean checkMagStripeMode() {
        return false;
    }

    @Override
    public int clearTransLog() {
        return NOT_SUPPORTED;
    }

    @Override
    public int nGenTrack1Data_MC_Mag(byte[] magTrack1Data, byte[] track1DataLength) {
        return NOT_SUPPORTED;
    }

    @Override
    public int nGenTrack2Data_MC_Mag(byte[] magTrack2Data, byte[] track2DataLength) {
        return NOT_SUPPORTED;
    }

    @Override
    public int addRevoke_JCB(JSpeedyRevoke revoke) {
        brandRecords.add(new Object[]{"addRevoke_JCB", revoke});
        return 0;
    }

    @Override
    public int addAID_JCB(JSpeedyAID aid) {
        brandRecords.add(new Object[]{"addAID_JCB", aid});
        return 0;
    }

    @Override
    public int addCAPK_JCB(JSpeedyCAPK capk) {
        brandRecords.add(new Object[]{"addCAPK_JCB", capk});
        return 0;
    }

    @Override
    public int addRevoke_RuPay(RuPayRevoke revoke) {
        brandRecords.add(new Object[]{"addRevoke_RuPay", revoke});
        return 0;
    }

    @Override
    public int addAID_RuPay(RuPayAID aid) {
        brandRecords.add(new Object[]{"addAID_RuPay", aid});
        return 0;
    }

    @Override
    public int addCAPK_RuPay(RuPayCAPK capk) {
        brandRecords.add(new Object[]{"addCAPK_RuPay", capk});
        return 0;
    }

    @Override
    public int addException_RuPay(RuPayException pan) {
        brandRecords.add(new Object[]{"addException_RuPay", pan});
        return 0;
    }

    @Override
    public int addException_JCB(JSpeedyException pan) {
        brandRecords.add(new Object[]{"addException_JCB", pan});
        return 0;
    }

    @Override
    public int setSPParam(byte[] cmd) {
        return NOT_SUPPORTED;
    }

    @Override
    public int procCLTrans_RuPay(ICallbackListener l) {
        return NOT_SUPPORTED;
    }

    @Override
    public int procContectlessTransNoBlock_RuPay(ICallbackListener l) {
        return NOT_SUPPORTED;
    }

    @Override
    public int procContectlessTransNoCVMNoOnline_RuPay() {
        return NOT_SUPPORTED;
    }

    @Override
    public int processingCLOnlineResults_RuPay(byte[] data, int len, ICallbackListener l) {
        return NOT_SUPPORTED;
    }

    @Override
    public int procCLTrans_JCB(ICallbackListener cb) {
        return NOT_SUPPORTED;
    }

    @Override
    public int procContectlessTransNoCVMNoOnline_JCB() {
        return NOT_SUPPORTED;
    }

    @Override
    public int procContectlessTransNoBlock_JCB(ICallbackListener cb) {
        return NOT_SUPPORTED;
    }

    @Override
    public int processingCLOnlineResults_JCB(byte[] data, int len, ICallbackListener l) {
        return NOT_SUPPORTED;
    }

    @Override
    public int addIPKRevokeMK(byte[] revokeRID, int revokeIdx, byte[] IPKSN, boolean isMainKey) {
        return NOT_SUPPORTED;
    }

    @Override
    public int addIPKRevoke(byte[] revokeRID, int revokeIdx, byte[] IPKSN) {
        return NOT_SUPPORTED;
    }

    @Override
    public int delIPKRevokeAll() {
        return NOT_SUPPORTED;
    }

    @Override
    public int getIPKRevoke(int index, byte[] rev, int[] mainKey) {
        return NOT_SUPPORTED;
    }

    @Override
    public int delExceptPANAll() {
        return NOT_SUPPORTED;
    }

    @Override
    public int getExceptPAN(int index, byte[] EXP, int[] mainKey) {
        return NOT_SUPPORTED;
    }

    @Override
    public void setLogOnOff(boolean yn) {
    }

    @Override
    public int addAID_MC(byte[] aid, int len, byte[] extend_select) {
        return NOT_SUPPORTED;
    }

    @Override
    public int addAID_MC_Only(byte[] aid, int aidLen, byte[] extend_select, int selectLen) {
        return NOT_SUPPORTED;
    }

    @Override
    public int addAID_EMV(byte[] aid, int isEMV) {
        return NOT_SUPPORTED;
    }

    @Override
    public int getAIDNew(int index, byte[] aid, int[] mainKey) {
        return NOT_SUPPORTED;
    }

    @Override
    public void transInit() {
    }

    @Override
    public int setMIRNoCVM(boolean b) {
        return NOT_SUPPORTED;
    }

    @Override
    public int addAID_DPAS(DPASAID amexAID) {
        brandRecords.add(new Object[]{"addAID_DPAS", amexAID});
        return 0;
    }

    @Override
    public int setAppOnlineStatus(boolean yn) {
        return NOT_SUPPORTED;
    }

    @Override
    public int setTermParam_DPAS(DPASTermParam termParam) {
        brandRecords.add(new Object[]{"setTermParam_DPAS", termParam});
        return 0;
    }

    @Override
    public void setPackageName(String packageName) {
    }

    @Override
    public void delAllAidForCurApp() {
    }

    @Override
    public void transInitForCurApp() {
    }

    @Override
    public int procContectlessTransNoBlock_CSI(ICallbackListener l) {
        return NOT_SUPPORTED;
    }

    @Override
    public int procContectlessTransNoBlock(ICallbackListener l) {
        return NOT_SUPPORTED;
    }

    @Override
    public int procContectlessTransNoBlock_MIR(ICallbackListener l) {
        return NOT_SUPPORTED;
    }

    @Override
    public int procContectlessTransNoCVMNoOnline_CSI() {
        return NOT_SUPPORTED;
    }

    @Override
    public int procContectlessTransNoCVMNoOnline_MIR() {
        return NOT_SUPPORTED;
    }

    @Override
    public int procContectlessTransNoCVMNoOnline(ICallbackListener l) {
        return NOT_SUPPORTED;
    }

    @Override
    public int processingCLOnlineResults(byte[] data, int len, ICallbackListener l) {
        return NOT_SUPPORTED;
    }

    @Override
    public int processingCLOnlineResults_CSI(byte[] data, int len, ICallbackListener l) {
        return NOT_SUPPORTED;
    }

    @Override
    public int processingCLOnlineResults_MIR(byte[] data, int len, ICallbackListener l) {
        return NOT_SUPPORTED;
    }

    @Override
    public int procContactTransCVMResults(int CVMResult, byte[] balance, ICallbackListener l) {
        return NOT_SUPPORTED;
    }

    @Override
    public int procContactTrans_NoCVM(byte[] returnData, int[] returnLength, ICallbackListener l) {
        return NOT_SUPPORTED;
    }

    @Override
    public int getSelectedAID(byte[] aid, int[] aidLength) {
        return NOT_SUPPORTED;
    }

    @Override
    public int processingOnlineResults(byte[] data, int len, ICallbackListener l) {
        return NOT_SUPPORTED;
    }

    @Override
    public int readAppData(ICallbackListener l) {
        return NOT_SUPPORTED;
    }

    @Override
    public int procContactTransNoCVMNoOnline() {
        return NOT_SUPPORTED;
    }

    @Override
    public boolean clTranslimitProcess(long l) {
        return false;
    }

    @Override
    public int procCLTrans_MIR(ICallbackListener cb) {
        return NOT_SUPPORTED;
    }

    @Override
    public int procTransNoBlock(ICallbackListener l) {
        return NOT_SUPPORTED;
    }

    @Override
    public int getBalance(byte[] balance) {
        return NOT_SUPPORTED;
    }

    @Override
    public int cardAuthListener(ICallbackListener l) {
        return NOT_SUPPORTED;
    }

    @Override
    public String getPayPassLibVersion() {
        return null;
    }

    @Override
    public int readLogRecord(int recordIndex) {
        return NOT_SUPPORTED;
    }

    @Override
    public int getLogItem(int index, byte[] logItem, int[] itemLength) {
        return NOT_SUPPORTED;
    }

    @Override
    public int getScriptResult(byte[] result, int[] resultLen) {
        return NOT_SUPPORTED;
    }

    @Override
    public int serailDebugPort(int serailIndex, int isEncrypt) {
        return NOT_SUPPORTED;
    }

    @Override
    public String getSecurityDataList(String op, boolean yn) {
        return null;
    }

    @Override
    public int getMagTrackData_MC(int trackNo, byte[] data, int[] length) {
        return NOT_SUPPORTED;
    }

    @Override
    public int loadData_MC(byte[] data, int data_len) {
        return NOT_SUPPORTED;
    }

    @Override
    public int setParam_MC(byte config, byte[] stand_drl, byte[] drl_impl) {
        return NOT_SUPPORTED;
    }

    @Override
    public int getPayPassLogFlag() {
        return NOT_SUPPORTED;
    }

    @Override
    public int setPayPassLogFlag(int value) {
        return NOT_SUPPORTED;
    }

    @Override
    public int DeleteContactApp(int aidIndex, byte[] aid, int[] aidLen) {
        return NOT_SUPPORTED;
    }

    @Override
    public int DeleteContactlessApp(int aidIndex, byte[] aid, int[] aidLen) {
        return NOT_SUPPORTED;
    }

    @Override
    public int AppSelForLog(int isDekReceive, ICallbackListener l) {
        return NOT_SUPPORTED;
    }

    @Override
    public int CleanTornLog_MC(String[] aid, int[] logItem) {
        return NOT_SUPPORTED;
    }

    @Override
    public int setDetConFlag_MC(int valid) {
        return NOT_SUPPORTED;
    }

    @Override
    public void setTLVEnable(boolean value) {
    }

    @Override
    public void DeleteAllTornRecord() {
    }

    @Override
    public int getTornRecordTLV(byte[] length, int[] param) {
        return NOT_SUPPORTED;
    }

    @Override
    public int EmvLib_GetPrintStatus(byte[] length, int[] param) {
        return NOT_SUPPORTED;
    }

    @Override
    public int L1_PICC_Digital() {
        return NOT_SUPPORTED;
    }

    @Override
    public int L1_PICC_TypeALoop() {
        return NOT_SUPPORTED;
    }

    @Override
    public int L1_PICC_TypeBLoop() {
        return NOT_SUPPORTED;
    }

    @Override
    public int L1_CarrierOnOFF(int on) {
        return NOT_SUPPORTED;
    }

    @Override
    public String getKernelVersion_RuPay() {
        return null;
    }

    @Override
    public String getKernelVersion_MIR() {
        return null;
    }

    @Override
    public String getKernelVersion_JCB() {
        return null;
    }

    @Override
    public int KernalInit() {
        return NOT_SUPPORTED;
    }

    @Override
    public int getPath() {
        return NOT_SUPPORTED;
    }

    @Override
    public void enableAppSelGetAIDData(int enable) {
    }

    @Override
    public int PayWaveHandle(byte[] dataIn, int dataLen, byte[] dataOut, int outLen) {
        return NOT_SUPPORTED;
    }

    @Override
    public int getCoreTLVMessage(byte[] tlvdata, int[] len) {
        return NOT_SUPPORTED;
    }

    @Override
    public String getPanFromEMVCard() {
        return null;
    }

}
