/*
 * Gives remote access to one record of application parameters over Binder: 83 getters, 94 setters,
 * three parse and three to-byte-array methods, and print, each mapped to its own transaction code.
 * Stub decodes each request in onTransact and writes the results; RemoteProxy encodes each call
 * and reads the reply in the same order. Values travel as int, long, byte, String or byte[], and
 * the writer and the reader of each value must use the same Parcel call, because those encodings
 * carry no type tag. Byte arrays passed to the parse methods and to the byte[] setters come back
 * filled with the implementation's copy; scalars and Strings travel one way only. Fourteen setters
 * return an int from the implementation; the others return nothing but the exception status.
 */
package jalrarix.sdk4.emv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the EMV service answering EmvAppList (queried from the binder pool). Written in the
 * shape of IPayPassPreProcInterInfoInterface: one transaction code per method, numbered in declaration order;
 * array arguments travel both ways (the service may fill them), parcelables as a presence flag plus their fields,
 * listeners as binders.
 */
public interface IEmvAppListInterface extends IInterface {
    /**
     * A String getter can return null; readString on the proxy reproduces the null.
     */
    String getAID() throws RemoteException;

    /**
     * The only getter in this interface with no matching setter, so this value can be read but not
     * set through here.
     */
    int getAIDLen() throws RemoteException;

    String getAcquierId() throws RemoteException;

    String getAppName() throws RemoteException;

    int getBOnlinePin() throws RemoteException;

    String getCLNotAllowFlag() throws RemoteException;

    /**
     * First of eight getters that return long. They travel as 8-byte values, so limits beyond the
     * int range pass through unchanged.
     */
    long getCL_CVMLimit() throws RemoteException;

    long getCL_FloorLimit() throws RemoteException;

    long getCL_TransLimit() throws RemoteException;

    String getCL_bAmount0Check() throws RemoteException;

    String getCL_bAmount0Option() throws RemoteException;

    String getCL_bCVMLimitCheck() throws RemoteException;

    String getCL_bCashAUCCheck() throws RemoteException;

    String getCL_bCashBackAUCCheck() throws RemoteException;

    String getCL_bExceptionFileCheck() throws RemoteException;

    String getCL_bFloorLimitCheck() throws RemoteException;

    int getCL_bStatusCheck() throws RemoteException;

    String getCL_bTransLimitCheck() throws RemoteException;

    String getCountryCode() throws RemoteException;

    String getDDOL() throws RemoteException;

    String getDRLSupportFlag() throws RemoteException;

    long getEC_TermLimit() throws RemoteException;

    int getEC_bTermLimitCheck() throws RemoteException;

    String getExTermCapab() throws RemoteException;

    long getFloorLimit() throws RemoteException;

    int getFloorLimitCheck() throws RemoteException;

    String getForceOnline() throws RemoteException;

    String getGetDataPIN() throws RemoteException;

    int getMaxTargetPer() throws RemoteException;

    String getMerchCateCode() throws RemoteException;

    String getMerchId() throws RemoteException;

    String getMerchName() throws RemoteException;

    String getPPassRdCVMLmtFlg() throws RemoteException;

    String getPPassRdClssFLmtFlg() throws RemoteException;

    String getPPassRdClssTxnLmtFlg() throws RemoteException;

    String getPPassRdClssTxnLmtNoONdeviceFlg() throws RemoteException;

    String getPPassRdClssTxnLmtONdeviceFlg() throws RemoteException;

    String getPPassTACDefault() throws RemoteException;

    String getPPassTACDenial() throws RemoteException;

    String getPPassTACOnline() throws RemoteException;

    String getPPassTermFLmtFlg() throws RemoteException;

    int getPriority() throws RemoteException;

    int getRandTransSel() throws RemoteException;

    long getRdClssTxnLmtNoONdevice() throws RemoteException;

    long getRdClssTxnLmtONdevice() throws RemoteException;

    String getReferCurrCode() throws RemoteException;

    String getReferCurrCon() throws RemoteException;

    String getReferCurrExp() throws RemoteException;

    String getRiskManData() throws RemoteException;

    /**
     * First of ten getters that return byte[]; each remote call produces a new array, or null.
     */
    byte[] getSecurityCap() throws RemoteException;

    String getSelFlag() throws RemoteException;

    String getSupportDefaultDDOL() throws RemoteException;

    String getSupportDefaultTDOL() throws RemoteException;

    String getSupportPSESel() throws RemoteException;

    String getTACDefault() throws RemoteException;

    String getTACDenial() throws RemoteException;

    String getTACOnline() throws RemoteException;

    String getTDOL() throws RemoteException;

    int getTargetPer() throws RemoteException;

    int getTermCapab() throws RemoteException;

    String getTermId() throws RemoteException;

    int getTermInfoEnableFlag() throws RemoteException;

    int getTermQuali_byte2() throws RemoteException;

    String getTermTransQuali() throws RemoteException;

    int getTerminalType() throws RemoteException;

    long getThreshold() throws RemoteException;

    String getTransCateCode() throws RemoteException;

    String getTransCurrCode() throws RemoteException;

    String getTransCurrExp() throws RemoteException;

    String getTransType() throws RemoteException;

    byte[] getUDOL() throws RemoteException;

    byte[] getUDOLLen() throws RemoteException;

    byte[] getUcCVMCap() throws RemoteException;

    byte[] getUcCVMCapNoCVM() throws RemoteException;

    byte[] getUcCardDataInputCap() throws RemoteException;

    String getUcDataCaptureFlag() throws RemoteException;

    byte[] getUcKernelConfig() throws RemoteException;

    byte[] getUcMagStrCVMCapNoCVM() throws RemoteException;

    byte[] getUcMagStrCVMCapWithCVM() throws RemoteException;

    byte[] getUcMagSupportFlg() throws RemoteException;

    String getUcMerchantCustomData() throws RemoteException;

    int getVelocityCheck() throws RemoteException;

    String getVersion() throws RemoteException;

    /**
     * Each of the three parse methods sends its array, gets back an int, and has the array
     * overwritten in place with the bytes the implementation left in its copy.
     */
    int parseADPByteArray(byte[] byteArray) throws RemoteException;

    int parseByteArray(byte[] byteArray) throws RemoteException;

    int parseMCByteArray(byte[] byteArray) throws RemoteException;

    /**
     * Returns the implementation's String unchanged, or null.
     */
    String print() throws RemoteException;

    /**
     * One of fourteen setters that return an int from the implementation; the other setters send
     * their argument and get back only the status.
     */
    int setAID(String AID) throws RemoteException;

    /**
     * Void setters still block until the reply arrives, because the proxy sends with flags 0, so
     * an exception thrown by the implementation reaches the caller.
     */
    void setAcquierId(String AcquierId) throws RemoteException;

    void setAppName(String name) throws RemoteException;

    void setBOnlinePin(int bOnlinePin) throws RemoteException;

    void setCLNotAllowFlag(String notAllowFlag) throws RemoteException;

    /**
     * The long setters take 8-byte values and match the long getters one for one.
     */
    void setCL_CVMLimit(long CVMLimit) throws RemoteException;

    void setCL_FloorLimit(long FloorLimit) throws RemoteException;

    void setCL_TransLimit(long TransLimit) throws RemoteException;

    void setCL_bAmount0Check(String bAmount0Check) throws RemoteException;

    void setCL_bAmount0Option(String bAmount0Option) throws RemoteException;

    void setCL_bCVMLimitCheck(String bCVMLimitCheck) throws RemoteException;

    void setCL_bCashAUCCheck(String bCashAUCCheck) throws RemoteException;

    void setCL_bCashBackAUCCheck(String bCashBackAUCCheck) throws RemoteException;

    void setCL_bExceptionFileCheck(String exceptionFileCheck) throws RemoteException;

    void setCL_bFloorLimitCheck(String bFloorLimitCheck) throws RemoteException;

    int setCL_bStatusCheck(int bStatusCheck) throws RemoteException;

    void setCL_bTransLimitCheck(String bTransLimitCheck) throws RemoteException;

    int setCountryCode(String countryCode) throws RemoteException;

    void setDDOL(String DDOL) throws RemoteException;

    void setDRLSupportFlag(String DRLSupportFlag) throws RemoteException;

    void setEC_TermLimit(long ECTermLimit) throws RemoteException;

    void setEC_bTermLimitCheck(int ECTermLimitCheck) throws RemoteException;

    /**
     * Write-only through this interface, and one of thirteen setters taking byte[]. The array is
     * sent and then overwritten in place with what the implementation leaves in its copy.
     */
    void setEnhCLCapa(byte[] enhCLCapa) throws RemoteException;

    int setExTermCapab(String exTermCapab) throws RemoteException;

    /**
     * First of nine setters taking a single byte; the proxy writes it in a 4-byte slot and the
     * Stub reads back the low 8 bits.
     */
    void setExtenSelection(byte extenSelection) throws RemoteException;

    void setFloorLimit(long FloorLimit) throws RemoteException;

    void setFloorLimitCheck(int FloorLimitCheck) throws RemoteException;

    void setForceOnline(String forceOnline) throws RemoteException;

    void setGetDataPIN(String getDataPIN) throws RemoteException;

    /**
     * setImplOptions, setKernel4ReaderCapa, setKernelCapa and setKernelId each send one byte and
     * have no getter here.
     */
    void setImplOptions(byte implOptions) throws RemoteException;

    void setKernel4ReaderCapa(byte reader) throws RemoteException;

    void setKernelCapa(byte kernel) throws RemoteException;

    void setKernelId(byte kernelId) throws RemoteException;

    /**
     * A byte[] setter without a getter, so the only way to see the implementation's bytes is the
     * in-place copy made on return.
     */
    void setMagAvn(byte[] magAvn) throws RemoteException;

    /**
     * Takes and returns an int; getMaxTargetPer reads the value separately.
     */
    int setMaxTargetPer(int percent) throws RemoteException;

    void setMerchCateCode(String merchCateCode) throws RemoteException;

    void setMerchId(String merchId) throws RemoteException;

    void setMerchName(String merchName) throws RemoteException;

    void setPPassRdCVMLmtFlg(String PPassRdCVMLmtFlg) throws RemoteException;

    void setPPassRdClssFLmtFlg(String PPassRdClssFLmtFlg) throws RemoteException;

    void setPPassRdClssTxnLmtFlg(String PPassRdClssTxnLmtFlg) throws RemoteException;

    void setPPassRdClssTxnLmtNoONdeviceFlg(String PPassRdClssTxnLmtNoONdeviceFlg) throws RemoteException;

    void setPPassRdClssTxnLmtONdeviceFlg(String PPassRdClssTxnLmtONdeviceFlg) throws RemoteException;

    void setPPassTACDefault(String PPassTACDefault) throws RemoteException;

    void setPPassTACDenial(String PPassTACDenial) throws RemoteException;

    void setPPassTACOnline(String PPassTACOnline) throws RemoteException;

    void setPPassTermFLmtFlg(String PPassTermFLmtFlg) throws RemoteException;

    void setPriority(int priority) throws RemoteException;

    /**
     * Another write-only byte[] setter; null is allowed and comes back as null.
     */
    void setPropKernelConfig(byte[] PropKernelConfig) throws RemoteException;

    int setRandTransSel(int randTransSel) throws RemoteException;

    void setRdClssTxnLmtNoONdevice(long RdClssTxnLmtNoONdevice) throws RemoteException;

    void setRdClssTxnLmtONdevice(long RdClssTxnLmtONdevice) throws RemoteException;

    void setReferCurrCode(String referCurrCode) throws RemoteException;

    void setReferCurrCon(String referCurrCon) throws RemoteException;

    void setReferCurrExp(String referCurrExp) throws RemoteException;

    void setRetyForOnlineTrans(byte retyForOnlineTrans) throws RemoteException;

    void setRiskManData(String riskManData) throws RemoteException;

    /**
     * Paired with getSecurityCap. The setter's array goes both ways, while the getter's result is
     * a new array.
     */
    void setSecurityCap(byte[] securityCap) throws RemoteException;

    void setSelFlag(String selFlag) throws RemoteException;

    void setStaCheckSupFlag(byte staCheckSupFlag) throws RemoteException;

    void setSupportDefaultDDOL(String SupportDefaultDDOL) throws RemoteException;

    void setSupportDefaultTDOL(String SupportDefaultTDOL) throws RemoteException;

    void setSupportPSESel(String SupportPSESel) throws RemoteException;

    void setTACDefault(String TACDefault) throws RemoteException;

    void setTACDenial(String TACDenial) throws RemoteException;

    void setTACOnline(String TACOnline) throws RemoteException;

    void setTDOL(String TDOL) throws RemoteException;

    /**
     * setTargetPer and setMaxTargetPer both take a percent and return an int; the shown code
     * applies no range check.
     */
    int setTargetPer(int percent) throws RemoteException;

    int setTermCapab(int termCapab) throws RemoteException;

    void setTermId(String termId) throws RemoteException;

    int setTermInfoEnableFlag(int termInfoEnableFlag) throws RemoteException;

    void setTermQuali_byte2(int termQuali_byte2) throws RemoteException;

    int setTermTransQuali(String termTransQuali) throws RemoteException;

    int setTerminalType(int terminalType) throws RemoteException;

    void setThreshold(long threshold) throws RemoteException;

    void setTimeOutOnline(byte timeOutOnline) throws RemoteException;

    int setTransCateCode(String transCateCode) throws RemoteException;

    void setTransCurrCode(String transCurrCode) throws RemoteException;

    void setTransCurrExp(String transCurrExp) throws RemoteException;

    void setTransType(String transType) throws RemoteException;

    /**
     * setUDOL and setUDOLLen take byte[] and write back in place, while their getters return new
     * arrays.
     */
    void setUDOL(byte[] UDOL) throws RemoteException;

    void setUDOLLen(byte[] UDOLLen) throws RemoteException;

    void setUcCVMCap(byte[] UcCVMCap) throws RemoteException;

    void setUcCVMCapNoCVM(byte[] UcCVMCapNoCVM) throws RemoteException;

    void setUcCardDataInputCap(byte[] UcCardDataInputCap) throws RemoteException;

    void setUcDataCaptureFlag(String UcDataCaptureFlag) throws RemoteException;

    void setUcKernelConfig(byte[] UcKernelConfig) throws RemoteException;

    void setUcMagStrCVMCapNoCVM(byte[] UcMagStrCVMCapNoCVM) throws RemoteException;

    void setUcMagStrCVMCapWithCVM(byte[] UcMagStrCVMCapWithCVM) throws RemoteException;

    void setUcMagSupportFlg(byte[] UcMagSupportFlg) throws RemoteException;

    void setUcMerchantCustomData(String UcMerchantCustomData) throws RemoteException;

    int setVelocityCheck(int velocityCheck) throws RemoteException;

    int setVersion(String version) throws RemoteException;

    /**
     * The last of the nine byte setters, and like the other byte setters it has no getter here.
     */
    void setZoreAmtAllowFlag(byte zoreAmtAllowFlag) throws RemoteException;

    /**
     * Each to… method returns a new array per remote call, or null. Parse methods take arrays in
     * the other direction.
     */
    byte[] toADPByteArray() throws RemoteException;

    byte[] toByteArray() throws RemoteException;

    byte[] toMCByteArray() throws RemoteException;

    public static abstract class Stub extends Binder implements IEmvAppListInterface {
        /**
         * Written by the proxy at the head of every request and checked by enforceInterface in
         * each case below. It is also the key for attachInterface and queryLocalInterface, so both
         * the remote and the local paths depend on it.
         */
        public static final String DESCRIPTOR = "jalrarix.sdk4.emv.IEmvAppListInterface";
        /**
         * Codes 1 to 83 are the getters, 84 to 86 the parse calls, 87 print, 88 to 181 the setters
         * and 182 to 184 the to… calls. Both ends of a connection must use identical numbers, or
         * requests reach the wrong method.
         */
        public static final int TRANSACTION_getAID = 1;
        public static final int TRANSACTION_getAIDLen = 2;
        public static final int TRANSACTION_getAcquierId = 3;
        public static final int TRANSACTION_getAppName = 4;
        public static final int TRANSACTION_getBOnlinePin = 5;
        public static final int TRANSACTION_getCLNotAllowFlag = 6;
        public static final int TRANSACTION_getCL_CVMLimit = 7;
        public static final int TRANSACTION_getCL_FloorLimit = 8;
        public static final int TRANSACTION_getCL_TransLimit = 9;
        public static final int TRANSACTION_getCL_bAmount0Check = 10;
        public static final int TRANSACTION_getCL_bAmount0Option = 11;
        public static final int TRANSACTION_getCL_bCVMLimitCheck = 12;
        public static final int TRANSACTION_getCL_bCashAUCCheck = 13;
        public static final int TRANSACTION_getCL_bCashBackAUCCheck = 14;
        public static final int TRANSACTION_getCL_bExceptionFileCheck = 15;
        public static final int TRANSACTION_getCL_bFloorLimitCheck = 16;
        public static final int TRANSACTION_getCL_bStatusCheck = 17;
        public static final int TRANSACTION_getCL_bTransLimitCheck = 18;
        public static final int TRANSACTION_getCountryCode = 19;
        public static final int TRANSACTION_getDDOL = 20;
        public static final int TRANSACTION_getDRLSupportFlag = 21;
        public static final int TRANSACTION_getEC_TermLimit = 22;
        public static final int TRANSACTION_getEC_bTermLimitCheck = 23;
        public static final int TRANSACTION_getExTermCapab = 24;
        public static final int TRANSACTION_getFloorLimit = 25;
        public static final int TRANSACTION_getFloorLimitCheck = 26;
        public static final int TRANSACTION_getForceOnline = 27;
        public static final int TRANSACTION_getGetDataPIN = 28;
        public static final int TRANSACTION_getMaxTargetPer = 29;
        public static final int TRANSACTION_getMerchCateCode = 30;
        public static final int TRANSACTION_getMerchId = 31;
        public static final int TRANSACTION_getMerchName = 32;
        public static final int TRANSACTION_getPPassRdCVMLmtFlg = 33;
        public static final int TRANSACTION_getPPassRdClssFLmtFlg = 34;
        public static final int TRANSACTION_getPPassRdClssTxnLmtFlg = 35;
        public static final int TRANSACTION_getPPassRdClssTxnLmtNoONdeviceFlg = 36;
        public static final int TRANSACTION_getPPassRdClssTxnLmtONdeviceFlg = 37;
        public static final int TRANSACTION_getPPassTACDefault = 38;
        public static final int TRANSACTION_getPPassTACDenial = 39;
        public static final int TRANSACTION_getPPassTACOnline = 40;
        public static final int TRANSACTION_getPPassTermFLmtFlg = 41;
        public static final int TRANSACTION_getPriority = 42;
        public static final int TRANSACTION_getRandTransSel = 43;
        public static final int TRANSACTION_getRdClssTxnLmtNoONdevice = 44;
        public static final int TRANSACTION_getRdClssTxnLmtONdevice = 45;
        public static final int TRANSACTION_getReferCurrCode = 46;
        public static final int TRANSACTION_getReferCurrCon = 47;
        public static final int TRANSACTION_getReferCurrExp = 48;
        public static final int TRANSACTION_getRiskManData = 49;
        public static final int TRANSACTION_getSecurityCap = 50;
        public static final int TRANSACTION_getSelFlag = 51;
        public static final int TRANSACTION_getSupportDefaultDDOL = 52;
        public static final int TRANSACTION_getSupportDefaultTDOL = 53;
        public static final int TRANSACTION_getSupportPSESel = 54;
        public static final int TRANSACTION_getTACDefault = 55;
        public static final int TRANSACTION_getTACDenial = 56;
        public static final int TRANSACTION_getTACOnline = 57;
        public static final int TRANSACTION_getTDOL = 58;
        public static final int TRANSACTION_getTargetPer = 59;
        public static final int TRANSACTION_getTermCapab = 60;
        public static final int TRANSACTION_getTermId = 61;
        public static final int TRANSACTION_getTermInfoEnableFlag = 62;
        public static final int TRANSACTION_getTermQuali_byte2 = 63;
        public static final int TRANSACTION_getTermTransQuali = 64;
        public static final int TRANSACTION_getTerminalType = 65;
        public static final int TRANSACTION_getThreshold = 66;
        public static final int TRANSACTION_getTransCateCode = 67;
        public static final int TRANSACTION_getTransCurrCode = 68;
        public static final int TRANSACTION_getTransCurrExp = 69;
        public static final int TRANSACTION_getTransType = 70;
        public static final int TRANSACTION_getUDOL = 71;
        public static final int TRANSACTION_getUDOLLen = 72;
        public static final int TRANSACTION_getUcCVMCap = 73;
        public static final int TRANSACTION_getUcCVMCapNoCVM = 74;
        public static final int TRANSACTION_getUcCardDataInputCap = 75;
        public static final int TRANSACTION_getUcDataCaptureFlag = 76;
        public static final int TRANSACTION_getUcKernelConfig = 77;
        public static final int TRANSACTION_getUcMagStrCVMCapNoCVM = 78;
        public static final int TRANSACTION_getUcMagStrCVMCapWithCVM = 79;
        public static final int TRANSACTION_getUcMagSupportFlg = 80;
        public static final int TRANSACTION_getUcMerchantCustomData = 81;
        public static final int TRANSACTION_getVelocityCheck = 82;
        public static final int TRANSACTION_getVersion = 83;
        /**
         * The parse codes sit between the getters and print; their cases are the only ones that
         * both return an int and write back an array.
         */
        public static final int TRANSACTION_parseADPByteArray = 84;
        public static final int TRANSACTION_parseByteArray = 85;
        public static final int TRANSACTION_parseMCByteArray = 86;
        public static final int TRANSACTION_print = 87;
        public static final int TRANSACTION_setAID = 88;
        public static final int TRANSACTION_setAcquierId = 89;
        public static final int TRANSACTION_setAppName = 90;
        public static final int TRANSACTION_setBOnlinePin = 91;
        public static final int TRANSACTION_setCLNotAllowFlag = 92;
        public static final int TRANSACTION_setCL_CVMLimit = 93;
        public static final int TRANSACTION_setCL_FloorLimit = 94;
        public static final int TRANSACTION_setCL_TransLimit = 95;
        public static final int TRANSACTION_setCL_bAmount0Check = 96;
        public static final int TRANSACTION_setCL_bAmount0Option = 97;
        public static final int TRANSACTION_setCL_bCVMLimitCheck = 98;
        public static final int TRANSACTION_setCL_bCashAUCCheck = 99;
        public static final int TRANSACTION_setCL_bCashBackAUCCheck = 100;
        public static final int TRANSACTION_setCL_bExceptionFileCheck = 101;
        public static final int TRANSACTION_setCL_bFloorLimitCheck = 102;
        public static final int TRANSACTION_setCL_bStatusCheck = 103;
        public static final int TRANSACTION_setCL_bTransLimitCheck = 104;
        public static final int TRANSACTION_setCountryCode = 105;
        public static final int TRANSACTION_setDDOL = 106;
        public static final int TRANSACTION_setDRLSupportFlag = 107;
        public static final int TRANSACTION_setEC_TermLimit = 108;
        public static final int TRANSACTION_setEC_bTermLimitCheck = 109;
        public static final int TRANSACTION_setEnhCLCapa = 110;
        public static final int TRANSACTION_setExTermCapab = 111;
        public static final int TRANSACTION_setExtenSelection = 112;
        public static final int TRANSACTION_setFloorLimit = 113;
        public static final int TRANSACTION_setFloorLimitCheck = 114;
        public static final int TRANSACTION_setForceOnline = 115;
        public static final int TRANSACTION_setGetDataPIN = 116;
        public static final int TRANSACTION_setImplOptions = 117;
        public static final int TRANSACTION_setKernel4ReaderCapa = 118;
        public static final int TRANSACTION_setKernelCapa = 119;
        public static final int TRANSACTION_setKernelId = 120;
        public static final int TRANSACTION_setMagAvn = 121;
        public static final int TRANSACTION_setMaxTargetPer = 122;
        public static final int TRANSACTION_setMerchCateCode = 123;
        public static final int TRANSACTION_setMerchId = 124;
        public static final int TRANSACTION_setMerchName = 125;
        public static final int TRANSACTION_setPPassRdCVMLmtFlg = 126;
        public static final int TRANSACTION_setPPassRdClssFLmtFlg = 127;
        public static final int TRANSACTION_setPPassRdClssTxnLmtFlg = 128;
        public static final int TRANSACTION_setPPassRdClssTxnLmtNoONdeviceFlg = 129;
        public static final int TRANSACTION_setPPassRdClssTxnLmtONdeviceFlg = 130;
        public static final int TRANSACTION_setPPassTACDefault = 131;
        public static final int TRANSACTION_setPPassTACDenial = 132;
        public static final int TRANSACTION_setPPassTACOnline = 133;
        public static final int TRANSACTION_setPPassTermFLmtFlg = 134;
        public static final int TRANSACTION_setPriority = 135;
        public static final int TRANSACTION_setPropKernelConfig = 136;
        public static final int TRANSACTION_setRandTransSel = 137;
        public static final int TRANSACTION_setRdClssTxnLmtNoONdevice = 138;
        public static final int TRANSACTION_setRdClssTxnLmtONdevice = 139;
        public static final int TRANSACTION_setReferCurrCode = 140;
        public static final int TRANSACTION_setReferCurrCon = 141;
        public static final int TRANSACTION_setReferCurrExp = 142;
        public static final int TRANSACTION_setRetyForOnlineTrans = 143;
        public static final int TRANSACTION_setRiskManData = 144;
        public static final int TRANSACTION_setSecurityCap = 145;
        public static final int TRANSACTION_setSelFlag = 146;
        public static final int TRANSACTION_setStaCheckSupFlag = 147;
        public static final int TRANSACTION_setSupportDefaultDDOL = 148;
        public static final int TRANSACTION_setSupportDefaultTDOL = 149;
        public static final int TRANSACTION_setSupportPSESel = 150;
        public static final int TRANSACTION_setTACDefault = 151;
        public static final int TRANSACTION_setTACDenial = 152;
        public static final int TRANSACTION_setTACOnline = 153;
        public static final int TRANSACTION_setTDOL = 154;
        public static final int TRANSACTION_setTargetPer = 155;
        public static final int TRANSACTION_setTermCapab = 156;
        public static final int TRANSACTION_setTermId = 157;
        public static final int TRANSACTION_setTermInfoEnableFlag = 158;
        public static final int TRANSACTION_setTermQuali_byte2 = 159;
        public static final int TRANSACTION_setTermTransQuali = 160;
        public static final int TRANSACTION_setTerminalType = 161;
        public static final int TRANSACTION_setThreshold = 162;
        public static final int TRANSACTION_setTimeOutOnline = 163;
        public static final int TRANSACTION_setTransCateCode = 164;
        public static final int TRANSACTION_setTransCurrCode = 165;
        public static final int TRANSACTION_setTransCurrExp = 166;
        public static final int TRANSACTION_setTransType = 167;
        public static final int TRANSACTION_setUDOL = 168;
        public static final int TRANSACTION_setUDOLLen = 169;
        public static final int TRANSACTION_setUcCVMCap = 170;
        public static final int TRANSACTION_setUcCVMCapNoCVM = 171;
        public static final int TRANSACTION_setUcCardDataInputCap = 172;
        public static final int TRANSACTION_setUcDataCaptureFlag = 173;
        public static final int TRANSACTION_setUcKernelConfig = 174;
        public static final int TRANSACTION_setUcMagStrCVMCapNoCVM = 175;
        public static final int TRANSACTION_setUcMagStrCVMCapWithCVM = 176;
        public static final int TRANSACTION_setUcMagSupportFlg = 177;
        public static final int TRANSACTION_setUcMerchantCustomData = 178;
        public static final int TRANSACTION_setVelocityCheck = 179;
        public static final int TRANSACTION_setVersion = 180;
        public static final int TRANSACTION_setZoreAmtAllowFlag = 181;
        public static final int TRANSACTION_toADPByteArray = 182;
        public static final int TRANSACTION_toByteArray = 183;
        /**
         * Highest code, 184. A code with no case on the receiving Stub goes to Binder.onTransact,
         * which reports it unhandled.
         */
        public static final int TRANSACTION_toMCByteArray = 184;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface on its binder returns
            // it and asInterface can skip the proxy in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IEmvAppListInterface asInterface(IBinder binder) {
            // Null in, null out; callers must check before use.
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface(DESCRIPTOR);
            // The local Stub is returned as is, so calls run on the caller's thread with shared
            // array references. Any other binder gets a new RemoteProxy on every call.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IEmvAppListInterface)) ? new RemoteProxy(binder) : (IEmvAppListInterface) queryLocalInterface;
        }

        public static IEmvAppListInterface getDefaultImpl() {
            // Returns the static default shared by all proxies of this interface, or null if none
            // was installed.
            return RemoteProxy.defaultImpl;
        }

        public static boolean setDefaultImpl(IEmvAppListInterface impl) {
            // The default can be installed only once: a non-null default already in place, or a
            // null argument, makes this return false without changing anything.
            if (RemoteProxy.defaultImpl != null || impl == null) {
                return false;
            }
            RemoteProxy.defaultImpl = impl;
            return true;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            // The Stub is its own binder, whereas RemoteProxy.asBinder returns the remote binder
            // it wraps.
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The framework's descriptor query has no interface token, so it is answered before
            // the switch, whose cases all call enforceInterface.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Each case checks the token, reads arguments in the order the proxy wrote them, calls
            // the implementation, then writes the status and any results. A case that returns true
            // tells Binder the code was handled.
            switch (code) {
                // Code 1. Nothing is read after the token check, because the proxy sends no
                // arguments. A null String from getAID is written as length -1 so the caller
                // receives null too.
                case TRANSACTION_getAID: {
                    // Throws SecurityException before getAID runs if the request does not start
                    // with DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getAID();
                    // The status header has to come first, because the proxy's readException
                    // consumes it before reading the result. If getAID throws, the framework
                    // writes the exception here instead.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getAIDLen answers with an int in one 4-byte slot. The proxy reads it with
                // readInt; a wider type on either side would shift every later read.
                case TRANSACTION_getAIDLen: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getAIDLen();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // getAcquierId replies with one String; code 89, setAcquierId, carries the same
                // type the other way.
                case TRANSACTION_getAcquierId: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getAcquierId();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getAppName's String follows the status header. A 4-character value takes a
                // 4-byte length plus 10 bytes of UTF-16 with terminator, padded to 12.
                case TRANSACTION_getAppName: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getAppName();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getBOnlinePin returns an int, unlike the many String flags here, so the proxy
                // reads it with readInt, not readString.
                case TRANSACTION_getBOnlinePin: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getBOnlinePin();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // getCLNotAllowFlag replies with a String whose encoding matches what
                // setCLNotAllowFlag sends at code 92.
                case TRANSACTION_getCLNotAllowFlag: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getCLNotAllowFlag();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // First long getter. writeLong puts 8 bytes after the status, so a limit such as
                // 3000000000, above the int range, reaches the caller intact.
                case TRANSACTION_getCL_CVMLimit: {
                    data.enforceInterface(DESCRIPTOR);
                    long _result = getCL_CVMLimit();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                // getCL_FloorLimit also answers with writeLong; the proxy's readLong must stay in
                // step or it would read only half the value.
                case TRANSACTION_getCL_FloorLimit: {
                    data.enforceInterface(DESCRIPTOR);
                    long _result = getCL_FloorLimit();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                // getCL_TransLimit sends an 8-byte long, the same encoding setCL_TransLimit uses
                // for its argument at code 95.
                case TRANSACTION_getCL_TransLimit: {
                    data.enforceInterface(DESCRIPTOR);
                    long _result = getCL_TransLimit();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                // getCL_bAmount0Check replies with a String; setCL_bAmount0Check at code 96 sends
                // the same type, so nothing is converted in either direction.
                case TRANSACTION_getCL_bAmount0Check: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getCL_bAmount0Check();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getCL_bAmount0Option takes no arguments, so the token is the only thing
                // enforceInterface checks before the String reply.
                case TRANSACTION_getCL_bAmount0Option: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getCL_bAmount0Option();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getCL_bCVMLimitCheck writes its String once, after writeNoException, which the
                // proxy's readException consumes first.
                case TRANSACTION_getCL_bCVMLimitCheck: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getCL_bCVMLimitCheck();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getCL_bCashAUCCheck may return null; the -1 length marker carries the null
                // across.
                case TRANSACTION_getCL_bCashAUCCheck: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getCL_bCashAUCCheck();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getCL_bCashBackAUCCheck uses the same reply layout as the neighbouring CL_b
                // getters: status, then one String.
                case TRANSACTION_getCL_bCashBackAUCCheck: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getCL_bCashBackAUCCheck();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getCL_bExceptionFileCheck's String is written as returned; the Stub does not
                // trim or validate it.
                case TRANSACTION_getCL_bExceptionFileCheck: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getCL_bExceptionFileCheck();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getCL_bFloorLimitCheck returns a String, while getFloorLimitCheck at code 26
                // returns an int, so the two are read with different Parcel calls.
                case TRANSACTION_getCL_bFloorLimitCheck: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getCL_bFloorLimitCheck();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getCL_bStatusCheck is the only CL_b getter returning int; its setter at code 103
                // also takes an int and returns one.
                case TRANSACTION_getCL_bStatusCheck: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getCL_bStatusCheck();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // getCL_bTransLimitCheck replies with a String and ends the run of CL getters that
                // began at code 7.
                case TRANSACTION_getCL_bTransLimitCheck: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getCL_bTransLimitCheck();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getCountryCode answers with the String alone, while setCountryCode at code 105
                // also returns an int from the implementation.
                case TRANSACTION_getCountryCode: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getCountryCode();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getDDOL replies with a String, the same type setDDOL sends at code 106.
                case TRANSACTION_getDDOL: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getDDOL();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getDRLSupportFlag writes one String after the status; null comes through as
                // null.
                case TRANSACTION_getDRLSupportFlag: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getDRLSupportFlag();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getEC_TermLimit writes a long in 8 bytes; the proxy reads it with readLong.
                case TRANSACTION_getEC_TermLimit: {
                    data.enforceInterface(DESCRIPTOR);
                    long _result = getEC_TermLimit();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                // getEC_bTermLimitCheck returns an int in a 4-byte slot, unlike most CL_b getters,
                // which return String.
                case TRANSACTION_getEC_bTermLimitCheck: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getEC_bTermLimitCheck();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // getExTermCapab is a String, whereas getTermCapab at code 60 is an int, so each
                // needs its own read on the proxy side.
                case TRANSACTION_getExTermCapab: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getExTermCapab();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getFloorLimit is an 8-byte long, a separate transaction from getCL_FloorLimit at
                // code 8 although both use writeLong.
                case TRANSACTION_getFloorLimit: {
                    data.enforceInterface(DESCRIPTOR);
                    long _result = getFloorLimit();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                // getFloorLimitCheck returns an int, in contrast to getCL_bFloorLimitCheck at code
                // 16, which returns a String.
                case TRANSACTION_getFloorLimitCheck: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getFloorLimitCheck();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // getForceOnline replies with a String; null is carried as a -1 length.
                case TRANSACTION_getForceOnline: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getForceOnline();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getGetDataPIN replies with a String, the type setGetDataPIN sends at code 116.
                case TRANSACTION_getGetDataPIN: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getGetDataPIN();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getMaxTargetPer answers with an int; setMaxTargetPer at code 122 takes an int
                // and returns one.
                case TRANSACTION_getMaxTargetPer: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getMaxTargetPer();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // getMerchCateCode writes one String after the status header.
                case TRANSACTION_getMerchCateCode: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getMerchCateCode();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getMerchId replies with a String. Like every getter case here, it reads nothing
                // from the request beyond the token.
                case TRANSACTION_getMerchId: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getMerchId();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getMerchName's String is written with writeString and read back with readString.
                case TRANSACTION_getMerchName: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getMerchName();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // First of nine PPass getters, each answering with one String.
                case TRANSACTION_getPPassRdCVMLmtFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getPPassRdCVMLmtFlg();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getPPassRdClssFLmtFlg replies with a String; the proxy reads exactly one String
                // after the status.
                case TRANSACTION_getPPassRdClssFLmtFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getPPassRdClssFLmtFlg();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getPPassRdClssTxnLmtFlg replies with a String whose type matches
                // setPPassRdClssTxnLmtFlg at code 128.
                case TRANSACTION_getPPassRdClssTxnLmtFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getPPassRdClssTxnLmtFlg();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getPPassRdClssTxnLmtNoONdeviceFlg returns a String, while
                // getRdClssTxnLmtNoONdevice at code 44 returns a long.
                case TRANSACTION_getPPassRdClssTxnLmtNoONdeviceFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getPPassRdClssTxnLmtNoONdeviceFlg();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getPPassRdClssTxnLmtONdeviceFlg replies with a String, matched by type with its
                // setter at code 130.
                case TRANSACTION_getPPassRdClssTxnLmtONdeviceFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getPPassRdClssTxnLmtONdeviceFlg();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getPPassTACDefault replies with a String and is a separate transaction from
                // getTACDefault at code 55.
                case TRANSACTION_getPPassTACDefault: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getPPassTACDefault();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getPPassTACDenial writes its String after writeNoException.
                case TRANSACTION_getPPassTACDenial: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getPPassTACDenial();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getPPassTACOnline replies with a String; a null from the implementation is
                // encoded as length -1.
                case TRANSACTION_getPPassTACOnline: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getPPassTACOnline();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getPPassTermFLmtFlg closes the PPass getters, answering with a String like the
                // other eight.
                case TRANSACTION_getPPassTermFLmtFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getPPassTermFLmtFlg();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getPriority returns an int, while setPriority at code 135 returns nothing, so
                // only this getter reports the value.
                case TRANSACTION_getPriority: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getPriority();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // getRandTransSel replies with a 4-byte int; its setter at code 137 also returns
                // an int.
                case TRANSACTION_getRandTransSel: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getRandTransSel();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // getRdClssTxnLmtNoONdevice replies with a long; these 8 bytes must be read with
                // readLong on the proxy side.
                case TRANSACTION_getRdClssTxnLmtNoONdevice: {
                    data.enforceInterface(DESCRIPTOR);
                    long _result = getRdClssTxnLmtNoONdevice();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                // getRdClssTxnLmtONdevice replies with a long; the only remaining long getter is
                // getThreshold at code 66.
                case TRANSACTION_getRdClssTxnLmtONdevice: {
                    data.enforceInterface(DESCRIPTOR);
                    long _result = getRdClssTxnLmtONdevice();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                // getReferCurrCode returns a String, the first of three ReferCurr getters that
                // share this layout.
                case TRANSACTION_getReferCurrCode: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getReferCurrCode();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getReferCurrCon writes its String after the status; no argument is read from the
                // request.
                case TRANSACTION_getReferCurrCon: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getReferCurrCon();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getReferCurrExp replies with a String and is the third of the ReferCurr group.
                case TRANSACTION_getReferCurrExp: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getReferCurrExp();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getRiskManData replies with a String. Its length is limited by the Binder
                // transaction buffer, not by this code.
                case TRANSACTION_getRiskManData: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getRiskManData();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // First byte[] getter. writeByteArray sends the length and then the bytes, or -1
                // for null, and the proxy builds a new array from them.
                case TRANSACTION_getSecurityCap: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _result = getSecurityCap();
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                // getSelFlag replies with a String. setSelFlag at code 146 is void, so this getter
                // is the only way to read the value back.
                case TRANSACTION_getSelFlag: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getSelFlag();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getSupportDefaultDDOL replies with a String; its setter at code 148 also takes a
                // String.
                case TRANSACTION_getSupportDefaultDDOL: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getSupportDefaultDDOL();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getSupportDefaultTDOL uses the same String reply layout as code 52.
                case TRANSACTION_getSupportDefaultTDOL: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getSupportDefaultTDOL();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getSupportPSESel writes one String after writeNoException.
                case TRANSACTION_getSupportPSESel: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getSupportPSESel();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getTACDefault replies with a String and is the first of the TAC getters at codes
                // 55 to 57.
                case TRANSACTION_getTACDefault: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getTACDefault();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getTACDenial, code 56, replies with a String; null is encoded as length -1.
                case TRANSACTION_getTACDenial: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getTACDenial();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getTACOnline, code 57, replies with a String and closes the TAC group.
                case TRANSACTION_getTACOnline: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getTACOnline();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getTDOL replies with a String, whereas getUDOL at code 71 returns byte[].
                case TRANSACTION_getTDOL: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getTDOL();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getTargetPer replies with an int; setTargetPer at code 155 returns an int of its
                // own.
                case TRANSACTION_getTargetPer: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getTargetPer();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // getTermCapab returns an int while getExTermCapab returns a String; the Stub
                // writes whichever type the method declares.
                case TRANSACTION_getTermCapab: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getTermCapab();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // getTermId writes one String after the status header.
                case TRANSACTION_getTermId: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getTermId();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getTermInfoEnableFlag replies with a 4-byte int; its setter at code 158 returns
                // an int too.
                case TRANSACTION_getTermInfoEnableFlag: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getTermInfoEnableFlag();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // getTermQuali_byte2 is sent as a full 4-byte int, not as a single byte.
                case TRANSACTION_getTermQuali_byte2: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getTermQuali_byte2();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // getTermTransQuali replies with a String; its setter at code 160 returns an int
                // status.
                case TRANSACTION_getTermTransQuali: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getTermTransQuali();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getTerminalType replies with an int, read on the proxy side with readInt.
                case TRANSACTION_getTerminalType: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getTerminalType();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // getThreshold is the last long getter and replies with 8 bytes.
                case TRANSACTION_getThreshold: {
                    data.enforceInterface(DESCRIPTOR);
                    long _result = getThreshold();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                // getTransCateCode replies with a String; setTransCateCode at code 164 returns an
                // int.
                case TRANSACTION_getTransCateCode: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getTransCateCode();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getTransCurrCode writes one String; a null result is carried as length -1.
                case TRANSACTION_getTransCurrCode: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getTransCurrCode();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getTransCurrExp replies with a String, matching what setTransCurrExp sends at
                // code 166.
                case TRANSACTION_getTransCurrExp: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getTransCurrExp();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getTransType replies with a String and is the last String getter before the
                // byte[] getters that start at code 71.
                case TRANSACTION_getTransType: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getTransType();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getUDOL replies with a byte[]: a 3-byte array is sent as a 4-byte length of 3
                // followed by the bytes padded to 4.
                case TRANSACTION_getUDOL: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _result = getUDOL();
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                // getUDOLLen returns a byte[], not an int, so the proxy reads it with
                // createByteArray.
                case TRANSACTION_getUDOLLen: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _result = getUDOLLen();
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                // getUcCVMCap replies with a byte[], or the -1 marker for null.
                case TRANSACTION_getUcCVMCap: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _result = getUcCVMCap();
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                // getUcCVMCapNoCVM uses the same byte[] encoding as code 73.
                case TRANSACTION_getUcCVMCapNoCVM: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _result = getUcCVMCapNoCVM();
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                // getUcCardDataInputCap replies with a byte[]; the caller gets a new array built
                // from these bytes.
                case TRANSACTION_getUcCardDataInputCap: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _result = getUcCardDataInputCap();
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                // getUcDataCaptureFlag is a String, the only getter among codes 73 to 80 that does
                // not return byte[].
                case TRANSACTION_getUcDataCaptureFlag: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getUcDataCaptureFlag();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getUcKernelConfig replies with a byte[], written as its length and then its
                // bytes.
                case TRANSACTION_getUcKernelConfig: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _result = getUcKernelConfig();
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                // getUcMagStrCVMCapNoCVM replies with a byte[]; null is carried as -1.
                case TRANSACTION_getUcMagStrCVMCapNoCVM: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _result = getUcMagStrCVMCapNoCVM();
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                // getUcMagStrCVMCapWithCVM uses the same byte[] encoding as code 78.
                case TRANSACTION_getUcMagStrCVMCapWithCVM: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _result = getUcMagStrCVMCapWithCVM();
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                // getUcMagSupportFlg is the last byte[] getter.
                case TRANSACTION_getUcMagSupportFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _result = getUcMagSupportFlg();
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                // getUcMerchantCustomData replies with a String.
                case TRANSACTION_getUcMerchantCustomData: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getUcMerchantCustomData();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // getVelocityCheck replies with an int; setVelocityCheck at code 179 returns an
                // int too.
                case TRANSACTION_getVelocityCheck: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getVelocityCheck();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // getVersion, the last getter, replies with a String; setVersion at code 180 takes
                // a String and returns an int.
                case TRANSACTION_getVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getVersion();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // The array is decoded into a new object and handed to parseADPByteArray. After
                // the status, the int and then the same array are written back, and the proxy
                // copies those bytes into the caller's array, so any edit made here travels back.
                case TRANSACTION_parseADPByteArray: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int _result = parseADPByteArray(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    // Must follow the int, because the proxy reads the int before copying the
                    // array.
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // parseByteArray uses the same layout as code 84: the int result comes before the
                // array in the reply.
                case TRANSACTION_parseByteArray: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int _result = parseByteArray(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // parseMCByteArray uses the same layout; a null array arrives as null and is
                // written back as the -1 marker.
                case TRANSACTION_parseMCByteArray: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int _result = parseMCByteArray(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // print takes no arguments and returns a String, which may be null.
                case TRANSACTION_print: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = print();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // Reads one String, which is null if the caller passed null, and replies with the
                // status plus the int setAID returns; the proxy reads both.
                case TRANSACTION_setAID: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _result = setAID(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // Void setter: the reply holds only the status header, yet the caller still waits
                // for it because the proxy sends with flags 0.
                case TRANSACTION_setAcquierId: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setAcquierId(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // One String in, only the status out; a null name is passed on as null.
                case TRANSACTION_setAppName: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setAppName(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // readInt takes the 4-byte value the proxy wrote with writeInt. There is no range
                // check here, so any int reaches setBOnlinePin.
                case TRANSACTION_setBOnlinePin: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    setBOnlinePin(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // One String argument and a void reply, the same shape as most setters in this
                // switch.
                case TRANSACTION_setCLNotAllowFlag: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setCLNotAllowFlag(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // readLong consumes the 8 bytes from writeLong; 3000000000, for example, arrives
                // unchanged, which an int could not hold.
                case TRANSACTION_setCL_CVMLimit: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    setCL_CVMLimit(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // A long argument and a void reply; the value is read back later through
                // getCL_FloorLimit at code 8.
                case TRANSACTION_setCL_FloorLimit: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    setCL_FloorLimit(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // A long argument and a void reply; getCL_TransLimit at code 9 reads the value
                // back.
                case TRANSACTION_setCL_TransLimit: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    setCL_TransLimit(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // A String argument and a void reply; null passes through as null.
                case TRANSACTION_setCL_bAmount0Check: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setCL_bAmount0Check(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // A String argument and a void reply, paired with the getter at code 11.
                case TRANSACTION_setCL_bAmount0Option: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setCL_bAmount0Option(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // A String argument and a void reply; the reply has no bytes after the status.
                case TRANSACTION_setCL_bCVMLimitCheck: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setCL_bCVMLimitCheck(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // A String argument and a void reply, paired with getCL_bCashAUCCheck at code 13.
                case TRANSACTION_setCL_bCashAUCCheck: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setCL_bCashAUCCheck(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // A String argument and a void reply, paired with getCL_bCashBackAUCCheck at code
                // 14.
                case TRANSACTION_setCL_bCashBackAUCCheck: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setCL_bCashBackAUCCheck(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // A String argument and a void reply; the Stub does no validation.
                case TRANSACTION_setCL_bExceptionFileCheck: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setCL_bExceptionFileCheck(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // A String argument and a void reply, paired with getCL_bFloorLimitCheck at code
                // 16.
                case TRANSACTION_setCL_bFloorLimitCheck: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setCL_bFloorLimitCheck(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // int in and int out: the status returned by setCL_bStatusCheck follows
                // writeNoException, so the proxy reads it after readException.
                case TRANSACTION_setCL_bStatusCheck: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _result = setCL_bStatusCheck(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // A String argument and a void reply, ending the CL setters.
                case TRANSACTION_setCL_bTransLimitCheck: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setCL_bTransLimitCheck(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // A String in and an int out; the int is written only if setCountryCode returns
                // normally.
                case TRANSACTION_setCountryCode: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _result = setCountryCode(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // A String argument and a void reply, paired with getDDOL at code 20.
                case TRANSACTION_setDDOL: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setDDOL(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // A String argument and a void reply, paired with getDRLSupportFlag at code 21.
                case TRANSACTION_setDRLSupportFlag: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setDRLSupportFlag(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // An 8-byte long argument read with readLong, and a void reply.
                case TRANSACTION_setEC_TermLimit: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    setEC_TermLimit(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // A 4-byte int argument and a void reply.
                case TRANSACTION_setEC_bTermLimitCheck: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    setEC_bTermLimitCheck(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // byte[] in and out. The decoded array, possibly changed by setEnhCLCapa, is
                // written back after the status; no int comes before it because the method is
                // void, and the proxy reads it right after readException.
                case TRANSACTION_setEnhCLCapa: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    setEnhCLCapa(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // A String in and an int out; unlike getExTermCapab's reply, this int is the
                // setter's own return value.
                case TRANSACTION_setExTermCapab: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _result = setExTermCapab(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // readByte returns the low 8 bits of a 4-byte slot as a signed byte, so a value
                // the proxy wrote, such as -1, arrives as -1.
                case TRANSACTION_setExtenSelection: {
                    data.enforceInterface(DESCRIPTOR);
                    byte _arg0 = data.readByte();
                    setExtenSelection(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // A long argument and a void reply; getFloorLimit at code 25 returns the long.
                case TRANSACTION_setFloorLimit: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    setFloorLimit(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // An int argument and a void reply; getFloorLimitCheck at code 26 reads it.
                case TRANSACTION_setFloorLimitCheck: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    setFloorLimitCheck(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // A String argument and a void reply; null arrives as null.
                case TRANSACTION_setForceOnline: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setForceOnline(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // A String argument and a void reply, paired with getGetDataPIN at code 28.
                case TRANSACTION_setGetDataPIN: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setGetDataPIN(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // One byte in a 4-byte slot and a void reply; this interface has no getter for it.
                case TRANSACTION_setImplOptions: {
                    data.enforceInterface(DESCRIPTOR);
                    byte _arg0 = data.readByte();
                    setImplOptions(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // One byte and a void reply; write-only here.
                case TRANSACTION_setKernel4ReaderCapa: {
                    data.enforceInterface(DESCRIPTOR);
                    byte _arg0 = data.readByte();
                    setKernel4ReaderCapa(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // One byte and a void reply; write-only here.
                case TRANSACTION_setKernelCapa: {
                    data.enforceInterface(DESCRIPTOR);
                    byte _arg0 = data.readByte();
                    setKernelCapa(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // One byte and a void reply; write-only here, like the three byte setters just
                // above.
                case TRANSACTION_setKernelId: {
                    data.enforceInterface(DESCRIPTOR);
                    byte _arg0 = data.readByte();
                    setKernelId(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // byte[] in and out: the decoded array is passed to setMagAvn and written back
                // after the status for the proxy to copy into the caller's array.
                case TRANSACTION_setMagAvn: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    setMagAvn(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // An int in and an int out; setMaxTargetPer's result is written only after a
                // normal return.
                case TRANSACTION_setMaxTargetPer: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _result = setMaxTargetPer(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // A String argument and a void reply, paired with getMerchCateCode at code 30.
                case TRANSACTION_setMerchCateCode: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setMerchCateCode(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // A String argument and a void reply, paired with getMerchId at code 31.
                case TRANSACTION_setMerchId: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setMerchId(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // A String argument and a void reply, paired with getMerchName at code 32.
                case TRANSACTION_setMerchName: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setMerchName(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // First of nine PPass setters, each reading one String and replying with only the
                // status.
                case TRANSACTION_setPPassRdCVMLmtFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setPPassRdCVMLmtFlg(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // A String argument and a void reply, paired with code 34.
                case TRANSACTION_setPPassRdClssFLmtFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setPPassRdClssFLmtFlg(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // A String argument and a void reply, paired with code 35.
                case TRANSACTION_setPPassRdClssTxnLmtFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setPPassRdClssTxnLmtFlg(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // A String argument and a void reply, paired with code 36.
                case TRANSACTION_setPPassRdClssTxnLmtNoONdeviceFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setPPassRdClssTxnLmtNoONdeviceFlg(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // A String argument and a void reply, paired with code 37.
                case TRANSACTION_setPPassRdClssTxnLmtONdeviceFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setPPassRdClssTxnLmtONdeviceFlg(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // A String argument and a void reply; a separate transaction from setTACDefault at
                // code 151.
                case TRANSACTION_setPPassTACDefault: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setPPassTACDefault(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // A String argument and a void reply, paired with getPPassTACDenial at code 39.
                case TRANSACTION_setPPassTACDenial: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setPPassTACDenial(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // A String argument and a void reply, paired with getPPassTACOnline at code 40.
                case TRANSACTION_setPPassTACOnline: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setPPassTACOnline(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // The last PPass setter; a String argument and a void reply.
                case TRANSACTION_setPPassTermFLmtFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setPPassTermFLmtFlg(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // An int argument and a void reply; getPriority at code 42 is the only way to read
                // it back.
                case TRANSACTION_setPriority: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    setPriority(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // byte[] in and out, written back after the status; this interface has no getter
                // for it.
                case TRANSACTION_setPropKernelConfig: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    setPropKernelConfig(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // An int in and an int out; the returned int comes after the status header.
                case TRANSACTION_setRandTransSel: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _result = setRandTransSel(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // An 8-byte long argument and a void reply, paired with code 44.
                case TRANSACTION_setRdClssTxnLmtNoONdevice: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    setRdClssTxnLmtNoONdevice(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // An 8-byte long argument and a void reply, paired with code 45.
                case TRANSACTION_setRdClssTxnLmtONdevice: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    setRdClssTxnLmtONdevice(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // A String argument and a void reply; first of three ReferCurr setters.
                case TRANSACTION_setReferCurrCode: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setReferCurrCode(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // A String argument and a void reply, paired with getReferCurrCon at code 47.
                case TRANSACTION_setReferCurrCon: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setReferCurrCon(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // A String argument and a void reply, paired with getReferCurrExp at code 48.
                case TRANSACTION_setReferCurrExp: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setReferCurrExp(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // One byte read from a 4-byte slot and a void reply; no getter exists here.
                case TRANSACTION_setRetyForOnlineTrans: {
                    data.enforceInterface(DESCRIPTOR);
                    byte _arg0 = data.readByte();
                    setRetyForOnlineTrans(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // A String argument and a void reply; the length is bounded by the transaction
                // buffer.
                case TRANSACTION_setRiskManData: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setRiskManData(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // byte[] in and out, paired with getSecurityCap at code 50, which returns a new
                // array instead.
                case TRANSACTION_setSecurityCap: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    setSecurityCap(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // A String argument and a void reply; getSelFlag at code 51 reads it back.
                case TRANSACTION_setSelFlag: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setSelFlag(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // One byte and a void reply; write-only here.
                case TRANSACTION_setStaCheckSupFlag: {
                    data.enforceInterface(DESCRIPTOR);
                    byte _arg0 = data.readByte();
                    setStaCheckSupFlag(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // A String argument and a void reply, paired with code 52.
                case TRANSACTION_setSupportDefaultDDOL: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setSupportDefaultDDOL(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // A String argument and a void reply, paired with code 53.
                case TRANSACTION_setSupportDefaultTDOL: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setSupportDefaultTDOL(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // A String argument and a void reply, paired with getSupportPSESel at code 54.
                case TRANSACTION_setSupportPSESel: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setSupportPSESel(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // A String argument and a void reply; first of the three TAC setters at codes 151
                // to 153.
                case TRANSACTION_setTACDefault: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setTACDefault(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // A String argument and a void reply, paired with getTACDenial at code 56.
                case TRANSACTION_setTACDenial: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setTACDenial(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // A String argument and a void reply, paired with getTACOnline at code 57.
                case TRANSACTION_setTACOnline: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setTACOnline(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // A String argument and a void reply, whereas setUDOL at code 168 takes byte[].
                case TRANSACTION_setTDOL: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setTDOL(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // An int percent in and an int out; no range check is applied in this case.
                case TRANSACTION_setTargetPer: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _result = setTargetPer(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // An int in and an int out, unlike setExTermCapab, which takes a String.
                case TRANSACTION_setTermCapab: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _result = setTermCapab(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // A String argument and a void reply, paired with getTermId at code 61.
                case TRANSACTION_setTermId: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setTermId(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // An int in and an int out; the result follows writeNoException.
                case TRANSACTION_setTermInfoEnableFlag: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _result = setTermInfoEnableFlag(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // An int argument and a void reply; all 4 bytes are passed on, not just one.
                case TRANSACTION_setTermQuali_byte2: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    setTermQuali_byte2(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // A String in and an int out; setTermTransQuali's result follows the status.
                case TRANSACTION_setTermTransQuali: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _result = setTermTransQuali(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // An int in and an int out, paired with getTerminalType at code 65.
                case TRANSACTION_setTerminalType: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _result = setTerminalType(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // An 8-byte long argument and a void reply, paired with getThreshold at code 66.
                case TRANSACTION_setThreshold: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0 = data.readLong();
                    setThreshold(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // One byte and a void reply; write-only here.
                case TRANSACTION_setTimeOutOnline: {
                    data.enforceInterface(DESCRIPTOR);
                    byte _arg0 = data.readByte();
                    setTimeOutOnline(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // A String in and an int out, paired with getTransCateCode at code 67.
                case TRANSACTION_setTransCateCode: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _result = setTransCateCode(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // A String argument and a void reply, paired with getTransCurrCode at code 68.
                case TRANSACTION_setTransCurrCode: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setTransCurrCode(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // A String argument and a void reply, paired with getTransCurrExp at code 69.
                case TRANSACTION_setTransCurrExp: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setTransCurrExp(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // A String argument and a void reply, paired with getTransType at code 70.
                case TRANSACTION_setTransType: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setTransType(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // byte[] in and out; the decoded UDOL array is written back after the status, with
                // no int before it.
                case TRANSACTION_setUDOL: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    setUDOL(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // byte[] in and out, paired with getUDOLLen at code 72.
                case TRANSACTION_setUDOLLen: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    setUDOLLen(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // byte[] in and out; a null argument is written back as -1.
                case TRANSACTION_setUcCVMCap: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    setUcCVMCap(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // byte[] in and out, paired with code 74.
                case TRANSACTION_setUcCVMCapNoCVM: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    setUcCVMCapNoCVM(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // byte[] in and out, paired with code 75.
                case TRANSACTION_setUcCardDataInputCap: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    setUcCardDataInputCap(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // A String argument and a void reply, the only String among the Uc setters apart
                // from setUcMerchantCustomData.
                case TRANSACTION_setUcDataCaptureFlag: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setUcDataCaptureFlag(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // byte[] in and out, paired with getUcKernelConfig at code 77.
                case TRANSACTION_setUcKernelConfig: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    setUcKernelConfig(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // byte[] in and out, paired with code 78.
                case TRANSACTION_setUcMagStrCVMCapNoCVM: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    setUcMagStrCVMCapNoCVM(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // byte[] in and out, paired with code 79.
                case TRANSACTION_setUcMagStrCVMCapWithCVM: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    setUcMagStrCVMCapWithCVM(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // byte[] in and out, and the last byte[] setter.
                case TRANSACTION_setUcMagSupportFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    setUcMagSupportFlg(_arg0);
                    reply.writeNoException();
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // A String argument and a void reply, paired with code 81.
                case TRANSACTION_setUcMerchantCustomData: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setUcMerchantCustomData(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // An int in and an int out, paired with getVelocityCheck at code 82.
                case TRANSACTION_setVelocityCheck: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _result = setVelocityCheck(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // A String in and an int out, the last int-returning setter.
                case TRANSACTION_setVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _result = setVersion(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // One byte and a void reply; the last setter, with no getter here.
                case TRANSACTION_setZoreAmtAllowFlag: {
                    data.enforceInterface(DESCRIPTOR);
                    byte _arg0 = data.readByte();
                    setZoreAmtAllowFlag(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // No arguments; the byte[] result is written as a length and then the bytes, or -1
                // for null.
                case TRANSACTION_toADPByteArray: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _result = toADPByteArray();
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                // No arguments; a byte[] result for the proxy to rebuild as a new array.
                case TRANSACTION_toByteArray: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _result = toByteArray();
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                // The last code, 184; a byte[] result, or null.
                case TRANSACTION_toMCByteArray: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _result = toMCByteArray();
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                default:
                    // Codes without a case go to Binder.onTransact, whose false return for unknown
                    // codes is what triggers the proxy's default fallback.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class RemoteProxy implements IEmvAppListInterface {
            /**
             * One default for all proxies of this interface in the process. It is installed once
             * through Stub.setDefaultImpl and used only when transact reports a code unhandled.
             */
            public static IEmvAppListInterface defaultImpl;
            /**
             * The remote Stub's binder, set at construction and used for every transact.
             */
            public IBinder remote;

            public RemoteProxy(IBinder binder) {
                this.remote = binder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                // Returns the wrapped binder, not this proxy, so handing the proxy to another
                // process passes on the original Stub's binder.
                return this.remote;
            }

            /**
             * Takes a request Parcel and a reply Parcel from the pool, writes only the token and
             * sends code 1 with flags 0. readException rethrows any exception from the service,
             * and the String that follows may be null.
             */
            @Override
            public String getAID() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // If the remote side reports the code unhandled and a default is installed,
                    // the call is answered locally; the finally block still recycles both Parcels.
                    if (!this.remote.transact(TRANSACTION_getAID, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAID();
                    }
                    // Must run before reading the result, because the status header comes first in
                    // the reply.
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    // Both Parcels go back to the pool on every exit path, including exceptions.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends code 2 and reads a 4-byte int; there is no setter to compare it with.
             */
            @Override
            public int getAIDLen() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getAIDLen, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAIDLen();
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
             * Sends code 3 and reads one String, which is null if the implementation returned
             * null.
             */
            @Override
            public String getAcquierId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getAcquierId, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAcquierId();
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
             * Sends code 4; the String read back matches the type setAppName sends.
             */
            @Override
            public String getAppName() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getAppName, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAppName();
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
             * Sends code 5 and reads an int with readInt, matching the Stub's writeInt.
             */
            @Override
            public int getBOnlinePin() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getBOnlinePin, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getBOnlinePin();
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
             * Sends code 6 and reads one String.
             */
            @Override
            public String getCLNotAllowFlag() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getCLNotAllowFlag, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getCLNotAllowFlag();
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
             * Sends code 7 and reads 8 bytes with readLong. A limit of 3000000000 comes back
             * intact, which an int read would not allow.
             */
            @Override
            public long getCL_CVMLimit() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getCL_CVMLimit, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getCL_CVMLimit();
                    }
                    _reply.readException();
                    long _result = _reply.readLong();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends code 8 and reads a long.
             */
            @Override
            public long getCL_FloorLimit() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getCL_FloorLimit, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getCL_FloorLimit();
                    }
                    _reply.readException();
                    long _result = _reply.readLong();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends code 9 and reads a long; the matching setter sends a long too.
             */
            @Override
            public long getCL_TransLimit() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getCL_TransLimit, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getCL_TransLimit();
                    }
                    _reply.readException();
                    long _result = _reply.readLong();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends code 10 and reads a String that may be null.
             */
            @Override
            public String getCL_bAmount0Check() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getCL_bAmount0Check, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getCL_bAmount0Check();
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
             * Sends code 11 and reads one String.
             */
            @Override
            public String getCL_bAmount0Option() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getCL_bAmount0Option, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getCL_bAmount0Option();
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
             * Sends code 12 and reads one String after the status.
             */
            @Override
            public String getCL_bCVMLimitCheck() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getCL_bCVMLimitCheck, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getCL_bCVMLimitCheck();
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
             * Sends code 13 and reads one String.
             */
            @Override
            public String getCL_bCashAUCCheck() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getCL_bCashAUCCheck, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getCL_bCashAUCCheck();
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
             * Sends code 14 and reads one String.
             */
            @Override
            public String getCL_bCashBackAUCCheck() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getCL_bCashBackAUCCheck, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getCL_bCashBackAUCCheck();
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
             * Sends code 15 and reads one String.
             */
            @Override
            public String getCL_bExceptionFileCheck() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getCL_bExceptionFileCheck, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getCL_bExceptionFileCheck();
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
             * Sends code 16 and reads a String, whereas getFloorLimitCheck reads an int.
             */
            @Override
            public String getCL_bFloorLimitCheck() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getCL_bFloorLimitCheck, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getCL_bFloorLimitCheck();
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
             * Sends code 17 and reads an int, the only int among the CL_b getters.
             */
            @Override
            public int getCL_bStatusCheck() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getCL_bStatusCheck, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getCL_bStatusCheck();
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
             * Sends code 18 and reads one String.
             */
            @Override
            public String getCL_bTransLimitCheck() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getCL_bTransLimitCheck, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getCL_bTransLimitCheck();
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
             * Sends code 19 and reads a String; setCountryCode returns an int status in addition.
             */
            @Override
            public String getCountryCode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getCountryCode, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getCountryCode();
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
             * Sends code 20 and reads one String.
             */
            @Override
            public String getDDOL() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getDDOL, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getDDOL();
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
             * Sends code 21 and reads one String.
             */
            @Override
            public String getDRLSupportFlag() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getDRLSupportFlag, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getDRLSupportFlag();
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
             * Sends code 22 and reads an 8-byte long.
             */
            @Override
            public long getEC_TermLimit() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getEC_TermLimit, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getEC_TermLimit();
                    }
                    _reply.readException();
                    long _result = _reply.readLong();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends code 23 and reads a 4-byte int.
             */
            @Override
            public int getEC_bTermLimitCheck() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getEC_bTermLimitCheck, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getEC_bTermLimitCheck();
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
             * Sends code 24 and reads a String, whereas getTermCapab reads an int.
             */
            @Override
            public String getExTermCapab() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getExTermCapab, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getExTermCapab();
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
             * Sends code 25 and reads a long.
             */
            @Override
            public long getFloorLimit() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getFloorLimit, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getFloorLimit();
                    }
                    _reply.readException();
                    long _result = _reply.readLong();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends code 26 and reads an int.
             */
            @Override
            public int getFloorLimitCheck() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getFloorLimitCheck, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getFloorLimitCheck();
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
             * Sends code 27 and reads one String.
             */
            @Override
            public String getForceOnline() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getForceOnline, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getForceOnline();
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
             * Sends code 28 and reads one String.
             */
            @Override
            public String getGetDataPIN() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getGetDataPIN, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getGetDataPIN();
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
             * Sends code 29 and reads an int.
             */
            @Override
            public int getMaxTargetPer() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getMaxTargetPer, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getMaxTargetPer();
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
             * Sends code 30 and reads one String.
             */
            @Override
            public String getMerchCateCode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getMerchCateCode, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getMerchCateCode();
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
             * Sends code 31 and reads one String.
             */
            @Override
            public String getMerchId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getMerchId, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getMerchId();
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
             * Sends code 32 and reads one String.
             */
            @Override
            public String getMerchName() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getMerchName, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getMerchName();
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
             * Sends code 33 and reads one String; first of the nine PPass getters.
             */
            @Override
            public String getPPassRdCVMLmtFlg() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getPPassRdCVMLmtFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getPPassRdCVMLmtFlg();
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
             * Sends code 34 and reads one String.
             */
            @Override
            public String getPPassRdClssFLmtFlg() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getPPassRdClssFLmtFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getPPassRdClssFLmtFlg();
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
             * Sends code 35 and reads one String.
             */
            @Override
            public String getPPassRdClssTxnLmtFlg() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getPPassRdClssTxnLmtFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getPPassRdClssTxnLmtFlg();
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
             * Sends code 36 and reads a String, unlike the long read by getRdClssTxnLmtNoONdevice.
             */
            @Override
            public String getPPassRdClssTxnLmtNoONdeviceFlg() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getPPassRdClssTxnLmtNoONdeviceFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getPPassRdClssTxnLmtNoONdeviceFlg();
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
             * Sends code 37 and reads one String.
             */
            @Override
            public String getPPassRdClssTxnLmtONdeviceFlg() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getPPassRdClssTxnLmtONdeviceFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getPPassRdClssTxnLmtONdeviceFlg();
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
             * Sends code 38 and reads one String.
             */
            @Override
            public String getPPassTACDefault() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getPPassTACDefault, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getPPassTACDefault();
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
             * Sends code 39 and reads one String.
             */
            @Override
            public String getPPassTACDenial() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getPPassTACDenial, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getPPassTACDenial();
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
             * Sends code 40 and reads one String.
             */
            @Override
            public String getPPassTACOnline() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getPPassTACOnline, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getPPassTACOnline();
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
             * Sends code 41 and reads one String; the last PPass getter.
             */
            @Override
            public String getPPassTermFLmtFlg() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getPPassTermFLmtFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getPPassTermFLmtFlg();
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
             * Sends code 42 and reads an int; setPriority returns nothing, so this is the only
             * read path.
             */
            @Override
            public int getPriority() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getPriority, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getPriority();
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
             * Sends code 43 and reads an int.
             */
            @Override
            public int getRandTransSel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getRandTransSel, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getRandTransSel();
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
             * Sends code 44 and reads an 8-byte long.
             */
            @Override
            public long getRdClssTxnLmtNoONdevice() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getRdClssTxnLmtNoONdevice, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getRdClssTxnLmtNoONdevice();
                    }
                    _reply.readException();
                    long _result = _reply.readLong();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends code 45 and reads an 8-byte long.
             */
            @Override
            public long getRdClssTxnLmtONdevice() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getRdClssTxnLmtONdevice, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getRdClssTxnLmtONdevice();
                    }
                    _reply.readException();
                    long _result = _reply.readLong();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends code 46 and reads one String.
             */
            @Override
            public String getReferCurrCode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getReferCurrCode, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getReferCurrCode();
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
             * Sends code 47 and reads one String.
             */
            @Override
            public String getReferCurrCon() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getReferCurrCon, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getReferCurrCon();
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
             * Sends code 48 and reads one String.
             */
            @Override
            public String getReferCurrExp() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getReferCurrExp, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getReferCurrExp();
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
             * Sends code 49 and reads one String.
             */
            @Override
            public String getRiskManData() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getRiskManData, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getRiskManData();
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
             * Sends code 50. createByteArray builds a new array from the reply, so the caller owns
             * it, and a -1 length gives null.
             */
            @Override
            public byte[] getSecurityCap() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getSecurityCap, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getSecurityCap();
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
             * Sends code 51 and reads one String.
             */
            @Override
            public String getSelFlag() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getSelFlag, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getSelFlag();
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
             * Sends code 52 and reads one String.
             */
            @Override
            public String getSupportDefaultDDOL() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getSupportDefaultDDOL, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getSupportDefaultDDOL();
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
             * Sends code 53 and reads one String.
             */
            @Override
            public String getSupportDefaultTDOL() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getSupportDefaultTDOL, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getSupportDefaultTDOL();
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
             * Sends code 54 and reads one String.
             */
            @Override
            public String getSupportPSESel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getSupportPSESel, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getSupportPSESel();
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
             * Sends code 55 and reads one String.
             */
            @Override
            public String getTACDefault() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getTACDefault, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTACDefault();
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
             * Sends code 56 and reads one String.
             */
            @Override
            public String getTACDenial() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getTACDenial, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTACDenial();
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
             * Sends code 57 and reads one String.
             */
            @Override
            public String getTACOnline() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getTACOnline, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTACOnline();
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
             * Sends code 58 and reads a String, whereas getUDOL reads byte[].
             */
            @Override
            public String getTDOL() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getTDOL, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTDOL();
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
             * Sends code 59 and reads an int.
             */
            @Override
            public int getTargetPer() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getTargetPer, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTargetPer();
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
             * Sends code 60 and reads an int.
             */
            @Override
            public int getTermCapab() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getTermCapab, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTermCapab();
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
             * Sends code 61 and reads one String.
             */
            @Override
            public String getTermId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getTermId, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTermId();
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
             * Sends code 62 and reads an int.
             */
            @Override
            public int getTermInfoEnableFlag() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getTermInfoEnableFlag, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTermInfoEnableFlag();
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
             * Sends code 63 and reads a full 4-byte int.
             */
            @Override
            public int getTermQuali_byte2() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getTermQuali_byte2, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTermQuali_byte2();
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
             * Sends code 64 and reads one String.
             */
            @Override
            public String getTermTransQuali() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getTermTransQuali, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTermTransQuali();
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
             * Sends code 65 and reads an int.
             */
            @Override
            public int getTerminalType() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getTerminalType, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTerminalType();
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
             * Sends code 66 and reads an 8-byte long; the last long getter.
             */
            @Override
            public long getThreshold() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getThreshold, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getThreshold();
                    }
                    _reply.readException();
                    long _result = _reply.readLong();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends code 67 and reads one String.
             */
            @Override
            public String getTransCateCode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getTransCateCode, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTransCateCode();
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
             * Sends code 68 and reads one String.
             */
            @Override
            public String getTransCurrCode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getTransCurrCode, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTransCurrCode();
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
             * Sends code 69 and reads one String.
             */
            @Override
            public String getTransCurrExp() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getTransCurrExp, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTransCurrExp();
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
             * Sends code 70 and reads one String.
             */
            @Override
            public String getTransType() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getTransType, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTransType();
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
             * Sends code 71 and reads a byte[] into a new array, or null.
             */
            @Override
            public byte[] getUDOL() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getUDOL, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUDOL();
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
             * Sends code 72 and reads a byte[], not an int.
             */
            @Override
            public byte[] getUDOLLen() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getUDOLLen, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUDOLLen();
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
             * Sends code 73 and reads a new byte[].
             */
            @Override
            public byte[] getUcCVMCap() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getUcCVMCap, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUcCVMCap();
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
             * Sends code 74 and reads a new byte[].
             */
            @Override
            public byte[] getUcCVMCapNoCVM() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getUcCVMCapNoCVM, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUcCVMCapNoCVM();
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
             * Sends code 75 and reads a new byte[].
             */
            @Override
            public byte[] getUcCardDataInputCap() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getUcCardDataInputCap, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUcCardDataInputCap();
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
             * Sends code 76 and reads a String, the only non-array read among codes 73 to 80.
             */
            @Override
            public String getUcDataCaptureFlag() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getUcDataCaptureFlag, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUcDataCaptureFlag();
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
             * Sends code 77 and reads a new byte[].
             */
            @Override
            public byte[] getUcKernelConfig() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getUcKernelConfig, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUcKernelConfig();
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
             * Sends code 78 and reads a new byte[].
             */
            @Override
            public byte[] getUcMagStrCVMCapNoCVM() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getUcMagStrCVMCapNoCVM, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUcMagStrCVMCapNoCVM();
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
             * Sends code 79 and reads a new byte[].
             */
            @Override
            public byte[] getUcMagStrCVMCapWithCVM() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getUcMagStrCVMCapWithCVM, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUcMagStrCVMCapWithCVM();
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
             * Sends code 80 and reads a new byte[]; the last byte[] getter.
             */
            @Override
            public byte[] getUcMagSupportFlg() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getUcMagSupportFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUcMagSupportFlg();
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
             * Sends code 81 and reads one String.
             */
            @Override
            public String getUcMerchantCustomData() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getUcMerchantCustomData, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUcMerchantCustomData();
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
             * Sends code 82 and reads an int.
             */
            @Override
            public int getVelocityCheck() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getVelocityCheck, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getVelocityCheck();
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
             * Sends code 83, the last getter, and reads one String.
             */
            @Override
            public String getVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getVersion, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getVersion();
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
             * Sends the array with code 84 and reads the int status, then the array the Stub wrote
             * back. The default fallback receives the caller's own array instead.
             */
            @Override
            public int parseADPByteArray(byte[] byteArray) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(byteArray);
                    if (!this.remote.transact(TRANSACTION_parseADPByteArray, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().parseADPByteArray(byteArray);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (byteArray != null) {
                        // Copies in place; readByteArray throws if the returned length differs
                        // from byteArray.length. The Stub returns the array it decoded, so 40
                        // bytes sent come back as 40.
                        _reply.readByteArray(byteArray);
                    } else {
                        // The null marker is still consumed when the caller passed null, so the
                        // reads match the Stub's writes.
                        _reply.createByteArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same in-out handling as parseADPByteArray, with code 85.
             */
            @Override
            public int parseByteArray(byte[] byteArray) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(byteArray);
                    if (!this.remote.transact(TRANSACTION_parseByteArray, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().parseByteArray(byteArray);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (byteArray != null) {
                        // The in-place copy needs equal lengths, which holds because the Stub
                        // writes back the array it decoded.
                        _reply.readByteArray(byteArray);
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
             * Same in-out handling, with code 86.
             */
            @Override
            public int parseMCByteArray(byte[] byteArray) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(byteArray);
                    if (!this.remote.transact(TRANSACTION_parseMCByteArray, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().parseMCByteArray(byteArray);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (byteArray != null) {
                        // The caller's array receives the bytes the implementation left in its
                        // copy.
                        _reply.readByteArray(byteArray);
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
             * Sends code 87 and reads one String, which may be null.
             */
            @Override
            public String print() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_print, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().print();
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
             * Writes the AID String, null allowed, sends code 88 and reads back the int setAID
             * returned.
             */
            @Override
            public int setAID(String AID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(AID);
                    if (!this.remote.transact(TRANSACTION_setAID, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setAID(AID);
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
             * Writes one String and sends code 89. Only the status comes back, and readException
             * still rethrows a service-side exception.
             */
            @Override
            public void setAcquierId(String AcquierId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(AcquierId);
                    if (!this.remote.transact(TRANSACTION_setAcquierId, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setAcquierId(AcquierId);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes the name and sends code 90; the reply holds only the status.
             */
            @Override
            public void setAppName(String name) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    if (!this.remote.transact(TRANSACTION_setAppName, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setAppName(name);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes an int and sends code 91; no value comes back.
             */
            @Override
            public void setBOnlinePin(int bOnlinePin) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(bOnlinePin);
                    if (!this.remote.transact(TRANSACTION_setBOnlinePin, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setBOnlinePin(bOnlinePin);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String and sends code 92; status only.
             */
            @Override
            public void setCLNotAllowFlag(String notAllowFlag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(notAllowFlag);
                    if (!this.remote.transact(TRANSACTION_setCLNotAllowFlag, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setCLNotAllowFlag(notAllowFlag);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes 8 bytes with writeLong and sends code 93; status only.
             */
            @Override
            public void setCL_CVMLimit(long CVMLimit) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(CVMLimit);
                    if (!this.remote.transact(TRANSACTION_setCL_CVMLimit, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setCL_CVMLimit(CVMLimit);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes a long and sends code 94; status only.
             */
            @Override
            public void setCL_FloorLimit(long FloorLimit) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(FloorLimit);
                    if (!this.remote.transact(TRANSACTION_setCL_FloorLimit, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setCL_FloorLimit(FloorLimit);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes a long and sends code 95; status only.
             */
            @Override
            public void setCL_TransLimit(long TransLimit) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(TransLimit);
                    if (!this.remote.transact(TRANSACTION_setCL_TransLimit, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setCL_TransLimit(TransLimit);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String and sends code 96; status only.
             */
            @Override
            public void setCL_bAmount0Check(String bAmount0Check) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(bAmount0Check);
                    if (!this.remote.transact(TRANSACTION_setCL_bAmount0Check, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setCL_bAmount0Check(bAmount0Check);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String and sends code 97; status only.
             */
            @Override
            public void setCL_bAmount0Option(String bAmount0Option) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(bAmount0Option);
                    if (!this.remote.transact(TRANSACTION_setCL_bAmount0Option, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setCL_bAmount0Option(bAmount0Option);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String and sends code 98; status only.
             */
            @Override
            public void setCL_bCVMLimitCheck(String bCVMLimitCheck) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(bCVMLimitCheck);
                    if (!this.remote.transact(TRANSACTION_setCL_bCVMLimitCheck, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setCL_bCVMLimitCheck(bCVMLimitCheck);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String and sends code 99; status only.
             */
            @Override
            public void setCL_bCashAUCCheck(String bCashAUCCheck) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(bCashAUCCheck);
                    if (!this.remote.transact(TRANSACTION_setCL_bCashAUCCheck, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setCL_bCashAUCCheck(bCashAUCCheck);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String and sends code 100; status only.
             */
            @Override
            public void setCL_bCashBackAUCCheck(String bCashBackAUCCheck) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(bCashBackAUCCheck);
                    if (!this.remote.transact(TRANSACTION_setCL_bCashBackAUCCheck, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setCL_bCashBackAUCCheck(bCashBackAUCCheck);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String and sends code 101; status only.
             */
            @Override
            public void setCL_bExceptionFileCheck(String exceptionFileCheck) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(exceptionFileCheck);
                    if (!this.remote.transact(TRANSACTION_setCL_bExceptionFileCheck, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setCL_bExceptionFileCheck(exceptionFileCheck);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String and sends code 102; status only.
             */
            @Override
            public void setCL_bFloorLimitCheck(String bFloorLimitCheck) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(bFloorLimitCheck);
                    if (!this.remote.transact(TRANSACTION_setCL_bFloorLimitCheck, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setCL_bFloorLimitCheck(bFloorLimitCheck);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes an int, sends code 103 and reads the int the setter returned.
             */
            @Override
            public int setCL_bStatusCheck(int bStatusCheck) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(bStatusCheck);
                    if (!this.remote.transact(TRANSACTION_setCL_bStatusCheck, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setCL_bStatusCheck(bStatusCheck);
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
             * Writes one String and sends code 104; status only.
             */
            @Override
            public void setCL_bTransLimitCheck(String bTransLimitCheck) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(bTransLimitCheck);
                    if (!this.remote.transact(TRANSACTION_setCL_bTransLimitCheck, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setCL_bTransLimitCheck(bTransLimitCheck);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String, sends code 105 and reads the int status.
             */
            @Override
            public int setCountryCode(String countryCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(countryCode);
                    if (!this.remote.transact(TRANSACTION_setCountryCode, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setCountryCode(countryCode);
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
             * Writes one String and sends code 106; status only.
             */
            @Override
            public void setDDOL(String DDOL) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(DDOL);
                    if (!this.remote.transact(TRANSACTION_setDDOL, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setDDOL(DDOL);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String and sends code 107; status only.
             */
            @Override
            public void setDRLSupportFlag(String DRLSupportFlag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(DRLSupportFlag);
                    if (!this.remote.transact(TRANSACTION_setDRLSupportFlag, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setDRLSupportFlag(DRLSupportFlag);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes a long and sends code 108; status only.
             */
            @Override
            public void setEC_TermLimit(long ECTermLimit) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(ECTermLimit);
                    if (!this.remote.transact(TRANSACTION_setEC_TermLimit, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setEC_TermLimit(ECTermLimit);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes an int and sends code 109; status only.
             */
            @Override
            public void setEC_bTermLimitCheck(int ECTermLimitCheck) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(ECTermLimitCheck);
                    if (!this.remote.transact(TRANSACTION_setEC_bTermLimitCheck, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setEC_bTermLimitCheck(ECTermLimitCheck);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends the array with code 110. After the status, the implementation's copy is read
             * back into the caller's array; with no getter here, that copy is the only view of its
             * bytes.
             */
            @Override
            public void setEnhCLCapa(byte[] enhCLCapa) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(enhCLCapa);
                    if (!this.remote.transact(TRANSACTION_setEnhCLCapa, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setEnhCLCapa(enhCLCapa);
                        return;
                    }
                    _reply.readException();
                    if (enhCLCapa != null) {
                        // readByteArray throws if the returned length differs from the caller's
                        // array; the Stub returns the array it decoded, so the lengths agree.
                        _reply.readByteArray(enhCLCapa);
                    } else {
                        _reply.createByteArray();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String, sends code 111 and reads the int status.
             */
            @Override
            public int setExTermCapab(String exTermCapab) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(exTermCapab);
                    if (!this.remote.transact(TRANSACTION_setExTermCapab, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setExTermCapab(exTermCapab);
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
             * writeByte stores the byte in a 4-byte slot; the Stub's readByte takes the low 8
             * bits, so -1 comes back as -1. Code 112, status only.
             */
            @Override
            public void setExtenSelection(byte extenSelection) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByte(extenSelection);
                    if (!this.remote.transact(TRANSACTION_setExtenSelection, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setExtenSelection(extenSelection);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes a long and sends code 113; status only.
             */
            @Override
            public void setFloorLimit(long FloorLimit) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(FloorLimit);
                    if (!this.remote.transact(TRANSACTION_setFloorLimit, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setFloorLimit(FloorLimit);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes an int and sends code 114; status only.
             */
            @Override
            public void setFloorLimitCheck(int FloorLimitCheck) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(FloorLimitCheck);
                    if (!this.remote.transact(TRANSACTION_setFloorLimitCheck, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setFloorLimitCheck(FloorLimitCheck);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String and sends code 115; status only.
             */
            @Override
            public void setForceOnline(String forceOnline) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(forceOnline);
                    if (!this.remote.transact(TRANSACTION_setForceOnline, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setForceOnline(forceOnline);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String and sends code 116; status only.
             */
            @Override
            public void setGetDataPIN(String getDataPIN) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(getDataPIN);
                    if (!this.remote.transact(TRANSACTION_setGetDataPIN, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setGetDataPIN(getDataPIN);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one byte and sends code 117; status only.
             */
            @Override
            public void setImplOptions(byte implOptions) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByte(implOptions);
                    if (!this.remote.transact(TRANSACTION_setImplOptions, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setImplOptions(implOptions);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one byte and sends code 118; status only.
             */
            @Override
            public void setKernel4ReaderCapa(byte reader) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByte(reader);
                    if (!this.remote.transact(TRANSACTION_setKernel4ReaderCapa, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setKernel4ReaderCapa(reader);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one byte and sends code 119; status only.
             */
            @Override
            public void setKernelCapa(byte kernel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByte(kernel);
                    if (!this.remote.transact(TRANSACTION_setKernelCapa, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setKernelCapa(kernel);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one byte and sends code 120; status only.
             */
            @Override
            public void setKernelId(byte kernelId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByte(kernelId);
                    if (!this.remote.transact(TRANSACTION_setKernelId, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setKernelId(kernelId);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends the array with code 121 and copies the implementation's version back in place
             * after the status.
             */
            @Override
            public void setMagAvn(byte[] magAvn) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(magAvn);
                    if (!this.remote.transact(TRANSACTION_setMagAvn, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setMagAvn(magAvn);
                        return;
                    }
                    _reply.readException();
                    if (magAvn != null) {
                        // The in-place copy requires the returned length to match the caller's
                        // array.
                        _reply.readByteArray(magAvn);
                    } else {
                        _reply.createByteArray();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes an int percent, sends code 122 and reads the int result.
             */
            @Override
            public int setMaxTargetPer(int percent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(percent);
                    if (!this.remote.transact(TRANSACTION_setMaxTargetPer, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setMaxTargetPer(percent);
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
             * Writes one String and sends code 123; status only.
             */
            @Override
            public void setMerchCateCode(String merchCateCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(merchCateCode);
                    if (!this.remote.transact(TRANSACTION_setMerchCateCode, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setMerchCateCode(merchCateCode);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String and sends code 124; status only.
             */
            @Override
            public void setMerchId(String merchId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(merchId);
                    if (!this.remote.transact(TRANSACTION_setMerchId, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setMerchId(merchId);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String and sends code 125; status only.
             */
            @Override
            public void setMerchName(String merchName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(merchName);
                    if (!this.remote.transact(TRANSACTION_setMerchName, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setMerchName(merchName);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String and sends code 126; status only.
             */
            @Override
            public void setPPassRdCVMLmtFlg(String PPassRdCVMLmtFlg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(PPassRdCVMLmtFlg);
                    if (!this.remote.transact(TRANSACTION_setPPassRdCVMLmtFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setPPassRdCVMLmtFlg(PPassRdCVMLmtFlg);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String and sends code 127; status only.
             */
            @Override
            public void setPPassRdClssFLmtFlg(String PPassRdClssFLmtFlg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(PPassRdClssFLmtFlg);
                    if (!this.remote.transact(TRANSACTION_setPPassRdClssFLmtFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setPPassRdClssFLmtFlg(PPassRdClssFLmtFlg);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String and sends code 128; status only.
             */
            @Override
            public void setPPassRdClssTxnLmtFlg(String PPassRdClssTxnLmtFlg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(PPassRdClssTxnLmtFlg);
                    if (!this.remote.transact(TRANSACTION_setPPassRdClssTxnLmtFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setPPassRdClssTxnLmtFlg(PPassRdClssTxnLmtFlg);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String and sends code 129; status only.
             */
            @Override
            public void setPPassRdClssTxnLmtNoONdeviceFlg(String PPassRdClssTxnLmtNoONdeviceFlg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(PPassRdClssTxnLmtNoONdeviceFlg);
                    if (!this.remote.transact(TRANSACTION_setPPassRdClssTxnLmtNoONdeviceFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setPPassRdClssTxnLmtNoONdeviceFlg(PPassRdClssTxnLmtNoONdeviceFlg);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String and sends code 130; status only.
             */
            @Override
            public void setPPassRdClssTxnLmtONdeviceFlg(String PPassRdClssTxnLmtONdeviceFlg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(PPassRdClssTxnLmtONdeviceFlg);
                    if (!this.remote.transact(TRANSACTION_setPPassRdClssTxnLmtONdeviceFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setPPassRdClssTxnLmtONdeviceFlg(PPassRdClssTxnLmtONdeviceFlg);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String and sends code 131; status only.
             */
            @Override
            public void setPPassTACDefault(String PPassTACDefault) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(PPassTACDefault);
                    if (!this.remote.transact(TRANSACTION_setPPassTACDefault, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setPPassTACDefault(PPassTACDefault);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String and sends code 132; status only.
             */
            @Override
            public void setPPassTACDenial(String PPassTACDenial) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(PPassTACDenial);
                    if (!this.remote.transact(TRANSACTION_setPPassTACDenial, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setPPassTACDenial(PPassTACDenial);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String and sends code 133; status only.
             */
            @Override
            public void setPPassTACOnline(String PPassTACOnline) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(PPassTACOnline);
                    if (!this.remote.transact(TRANSACTION_setPPassTACOnline, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setPPassTACOnline(PPassTACOnline);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String and sends code 134; status only.
             */
            @Override
            public void setPPassTermFLmtFlg(String PPassTermFLmtFlg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(PPassTermFLmtFlg);
                    if (!this.remote.transact(TRANSACTION_setPPassTermFLmtFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setPPassTermFLmtFlg(PPassTermFLmtFlg);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes an int and sends code 135; status only.
             */
            @Override
            public void setPriority(int priority) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(priority);
                    if (!this.remote.transact(TRANSACTION_setPriority, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setPriority(priority);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends the array with code 136 and copies the returned bytes back into it after the
             * status.
             */
            @Override
            public void setPropKernelConfig(byte[] PropKernelConfig) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(PropKernelConfig);
                    if (!this.remote.transact(TRANSACTION_setPropKernelConfig, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setPropKernelConfig(PropKernelConfig);
                        return;
                    }
                    _reply.readException();
                    if (PropKernelConfig != null) {
                        // The length must match, which holds because the Stub writes back the
                        // array it decoded.
                        _reply.readByteArray(PropKernelConfig);
                    } else {
                        _reply.createByteArray();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes an int, sends code 137 and reads the int result.
             */
            @Override
            public int setRandTransSel(int randTransSel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(randTransSel);
                    if (!this.remote.transact(TRANSACTION_setRandTransSel, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setRandTransSel(randTransSel);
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
             * Writes a long and sends code 138; status only.
             */
            @Override
            public void setRdClssTxnLmtNoONdevice(long RdClssTxnLmtNoONdevice) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(RdClssTxnLmtNoONdevice);
                    if (!this.remote.transact(TRANSACTION_setRdClssTxnLmtNoONdevice, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setRdClssTxnLmtNoONdevice(RdClssTxnLmtNoONdevice);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes a long and sends code 139; status only.
             */
            @Override
            public void setRdClssTxnLmtONdevice(long RdClssTxnLmtONdevice) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(RdClssTxnLmtONdevice);
                    if (!this.remote.transact(TRANSACTION_setRdClssTxnLmtONdevice, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setRdClssTxnLmtONdevice(RdClssTxnLmtONdevice);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String and sends code 140; status only.
             */
            @Override
            public void setReferCurrCode(String referCurrCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(referCurrCode);
                    if (!this.remote.transact(TRANSACTION_setReferCurrCode, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setReferCurrCode(referCurrCode);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String and sends code 141; status only.
             */
            @Override
            public void setReferCurrCon(String referCurrCon) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(referCurrCon);
                    if (!this.remote.transact(TRANSACTION_setReferCurrCon, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setReferCurrCon(referCurrCon);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String and sends code 142; status only.
             */
            @Override
            public void setReferCurrExp(String referCurrExp) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(referCurrExp);
                    if (!this.remote.transact(TRANSACTION_setReferCurrExp, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setReferCurrExp(referCurrExp);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one byte and sends code 143; status only.
             */
            @Override
            public void setRetyForOnlineTrans(byte retyForOnlineTrans) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByte(retyForOnlineTrans);
                    if (!this.remote.transact(TRANSACTION_setRetyForOnlineTrans, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setRetyForOnlineTrans(retyForOnlineTrans);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String and sends code 144; status only.
             */
            @Override
            public void setRiskManData(String riskManData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(riskManData);
                    if (!this.remote.transact(TRANSACTION_setRiskManData, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setRiskManData(riskManData);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends the array with code 145 and copies the implementation's version back in place,
             * whereas getSecurityCap returns a new array.
             */
            @Override
            public void setSecurityCap(byte[] securityCap) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(securityCap);
                    if (!this.remote.transact(TRANSACTION_setSecurityCap, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setSecurityCap(securityCap);
                        return;
                    }
                    _reply.readException();
                    if (securityCap != null) {
                        // The in-place copy requires equal lengths.
                        _reply.readByteArray(securityCap);
                    } else {
                        _reply.createByteArray();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String and sends code 146; status only.
             */
            @Override
            public void setSelFlag(String selFlag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(selFlag);
                    if (!this.remote.transact(TRANSACTION_setSelFlag, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setSelFlag(selFlag);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one byte and sends code 147; status only.
             */
            @Override
            public void setStaCheckSupFlag(byte staCheckSupFlag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByte(staCheckSupFlag);
                    if (!this.remote.transact(TRANSACTION_setStaCheckSupFlag, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setStaCheckSupFlag(staCheckSupFlag);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String and sends code 148; status only.
             */
            @Override
            public void setSupportDefaultDDOL(String SupportDefaultDDOL) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(SupportDefaultDDOL);
                    if (!this.remote.transact(TRANSACTION_setSupportDefaultDDOL, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setSupportDefaultDDOL(SupportDefaultDDOL);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String and sends code 149; status only.
             */
            @Override
            public void setSupportDefaultTDOL(String SupportDefaultTDOL) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(SupportDefaultTDOL);
                    if (!this.remote.transact(TRANSACTION_setSupportDefaultTDOL, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setSupportDefaultTDOL(SupportDefaultTDOL);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String and sends code 150; status only.
             */
            @Override
            public void setSupportPSESel(String SupportPSESel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(SupportPSESel);
                    if (!this.remote.transact(TRANSACTION_setSupportPSESel, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setSupportPSESel(SupportPSESel);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String and sends code 151; status only.
             */
            @Override
            public void setTACDefault(String TACDefault) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(TACDefault);
                    if (!this.remote.transact(TRANSACTION_setTACDefault, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setTACDefault(TACDefault);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String and sends code 152; status only.
             */
            @Override
            public void setTACDenial(String TACDenial) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(TACDenial);
                    if (!this.remote.transact(TRANSACTION_setTACDenial, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setTACDenial(TACDenial);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String and sends code 153; status only.
             */
            @Override
            public void setTACOnline(String TACOnline) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(TACOnline);
                    if (!this.remote.transact(TRANSACTION_setTACOnline, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setTACOnline(TACOnline);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String and sends code 154; status only.
             */
            @Override
            public void setTDOL(String TDOL) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(TDOL);
                    if (!this.remote.transact(TRANSACTION_setTDOL, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setTDOL(TDOL);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes an int percent, sends code 155 and reads the int result.
             */
            @Override
            public int setTargetPer(int percent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(percent);
                    if (!this.remote.transact(TRANSACTION_setTargetPer, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setTargetPer(percent);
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
             * Writes an int, sends code 156 and reads the int result.
             */
            @Override
            public int setTermCapab(int termCapab) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(termCapab);
                    if (!this.remote.transact(TRANSACTION_setTermCapab, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setTermCapab(termCapab);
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
             * Writes one String and sends code 157; status only.
             */
            @Override
            public void setTermId(String termId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(termId);
                    if (!this.remote.transact(TRANSACTION_setTermId, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setTermId(termId);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes an int, sends code 158 and reads the int result.
             */
            @Override
            public int setTermInfoEnableFlag(int termInfoEnableFlag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(termInfoEnableFlag);
                    if (!this.remote.transact(TRANSACTION_setTermInfoEnableFlag, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setTermInfoEnableFlag(termInfoEnableFlag);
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
             * Writes a full int and sends code 159; status only.
             */
            @Override
            public void setTermQuali_byte2(int termQuali_byte2) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(termQuali_byte2);
                    if (!this.remote.transact(TRANSACTION_setTermQuali_byte2, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setTermQuali_byte2(termQuali_byte2);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String, sends code 160 and reads the int result.
             */
            @Override
            public int setTermTransQuali(String termTransQuali) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(termTransQuali);
                    if (!this.remote.transact(TRANSACTION_setTermTransQuali, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setTermTransQuali(termTransQuali);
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
             * Writes an int, sends code 161 and reads the int result.
             */
            @Override
            public int setTerminalType(int terminalType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(terminalType);
                    if (!this.remote.transact(TRANSACTION_setTerminalType, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setTerminalType(terminalType);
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
             * Writes a long and sends code 162; status only.
             */
            @Override
            public void setThreshold(long threshold) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(threshold);
                    if (!this.remote.transact(TRANSACTION_setThreshold, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setThreshold(threshold);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one byte and sends code 163; status only.
             */
            @Override
            public void setTimeOutOnline(byte timeOutOnline) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByte(timeOutOnline);
                    if (!this.remote.transact(TRANSACTION_setTimeOutOnline, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setTimeOutOnline(timeOutOnline);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String, sends code 164 and reads the int result.
             */
            @Override
            public int setTransCateCode(String transCateCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(transCateCode);
                    if (!this.remote.transact(TRANSACTION_setTransCateCode, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setTransCateCode(transCateCode);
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
             * Writes one String and sends code 165; status only.
             */
            @Override
            public void setTransCurrCode(String transCurrCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(transCurrCode);
                    if (!this.remote.transact(TRANSACTION_setTransCurrCode, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setTransCurrCode(transCurrCode);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String and sends code 166; status only.
             */
            @Override
            public void setTransCurrExp(String transCurrExp) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(transCurrExp);
                    if (!this.remote.transact(TRANSACTION_setTransCurrExp, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setTransCurrExp(transCurrExp);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String and sends code 167; status only.
             */
            @Override
            public void setTransType(String transType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(transType);
                    if (!this.remote.transact(TRANSACTION_setTransType, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setTransType(transType);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends the array with code 168 and copies the returned bytes back in place.
             */
            @Override
            public void setUDOL(byte[] UDOL) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(UDOL);
                    if (!this.remote.transact(TRANSACTION_setUDOL, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setUDOL(UDOL);
                        return;
                    }
                    _reply.readException();
                    if (UDOL != null) {
                        // The in-place copy requires equal lengths; a 5-byte array comes back as 5
                        // bytes.
                        _reply.readByteArray(UDOL);
                    } else {
                        _reply.createByteArray();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends the array with code 169 and copies the returned bytes back in place.
             */
            @Override
            public void setUDOLLen(byte[] UDOLLen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(UDOLLen);
                    if (!this.remote.transact(TRANSACTION_setUDOLLen, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setUDOLLen(UDOLLen);
                        return;
                    }
                    _reply.readException();
                    if (UDOLLen != null) {
                        // The in-place copy requires equal lengths.
                        _reply.readByteArray(UDOLLen);
                    } else {
                        _reply.createByteArray();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends the array with code 170 and copies the returned bytes back in place.
             */
            @Override
            public void setUcCVMCap(byte[] UcCVMCap) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(UcCVMCap);
                    if (!this.remote.transact(TRANSACTION_setUcCVMCap, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setUcCVMCap(UcCVMCap);
                        return;
                    }
                    _reply.readException();
                    if (UcCVMCap != null) {
                        // The in-place copy requires equal lengths.
                        _reply.readByteArray(UcCVMCap);
                    } else {
                        _reply.createByteArray();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends the array with code 171 and copies the returned bytes back in place.
             */
            @Override
            public void setUcCVMCapNoCVM(byte[] UcCVMCapNoCVM) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(UcCVMCapNoCVM);
                    if (!this.remote.transact(TRANSACTION_setUcCVMCapNoCVM, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setUcCVMCapNoCVM(UcCVMCapNoCVM);
                        return;
                    }
                    _reply.readException();
                    if (UcCVMCapNoCVM != null) {
                        // The in-place copy requires equal lengths.
                        _reply.readByteArray(UcCVMCapNoCVM);
                    } else {
                        _reply.createByteArray();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends the array with code 172 and copies the returned bytes back in place.
             */
            @Override
            public void setUcCardDataInputCap(byte[] UcCardDataInputCap) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(UcCardDataInputCap);
                    if (!this.remote.transact(TRANSACTION_setUcCardDataInputCap, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setUcCardDataInputCap(UcCardDataInputCap);
                        return;
                    }
                    _reply.readException();
                    if (UcCardDataInputCap != null) {
                        // The in-place copy requires equal lengths.
                        _reply.readByteArray(UcCardDataInputCap);
                    } else {
                        _reply.createByteArray();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String and sends code 173; status only.
             */
            @Override
            public void setUcDataCaptureFlag(String UcDataCaptureFlag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(UcDataCaptureFlag);
                    if (!this.remote.transact(TRANSACTION_setUcDataCaptureFlag, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setUcDataCaptureFlag(UcDataCaptureFlag);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends the array with code 174 and copies the returned bytes back in place.
             */
            @Override
            public void setUcKernelConfig(byte[] UcKernelConfig) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(UcKernelConfig);
                    if (!this.remote.transact(TRANSACTION_setUcKernelConfig, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setUcKernelConfig(UcKernelConfig);
                        return;
                    }
                    _reply.readException();
                    if (UcKernelConfig != null) {
                        // The in-place copy requires equal lengths.
                        _reply.readByteArray(UcKernelConfig);
                    } else {
                        _reply.createByteArray();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends the array with code 175 and copies the returned bytes back in place.
             */
            @Override
            public void setUcMagStrCVMCapNoCVM(byte[] UcMagStrCVMCapNoCVM) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(UcMagStrCVMCapNoCVM);
                    if (!this.remote.transact(TRANSACTION_setUcMagStrCVMCapNoCVM, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setUcMagStrCVMCapNoCVM(UcMagStrCVMCapNoCVM);
                        return;
                    }
                    _reply.readException();
                    if (UcMagStrCVMCapNoCVM != null) {
                        // The in-place copy requires equal lengths.
                        _reply.readByteArray(UcMagStrCVMCapNoCVM);
                    } else {
                        _reply.createByteArray();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends the array with code 176 and copies the returned bytes back in place.
             */
            @Override
            public void setUcMagStrCVMCapWithCVM(byte[] UcMagStrCVMCapWithCVM) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(UcMagStrCVMCapWithCVM);
                    if (!this.remote.transact(TRANSACTION_setUcMagStrCVMCapWithCVM, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setUcMagStrCVMCapWithCVM(UcMagStrCVMCapWithCVM);
                        return;
                    }
                    _reply.readException();
                    if (UcMagStrCVMCapWithCVM != null) {
                        // The in-place copy requires equal lengths.
                        _reply.readByteArray(UcMagStrCVMCapWithCVM);
                    } else {
                        _reply.createByteArray();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends the array with code 177 and copies the returned bytes back in place.
             */
            @Override
            public void setUcMagSupportFlg(byte[] UcMagSupportFlg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(UcMagSupportFlg);
                    if (!this.remote.transact(TRANSACTION_setUcMagSupportFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setUcMagSupportFlg(UcMagSupportFlg);
                        return;
                    }
                    _reply.readException();
                    if (UcMagSupportFlg != null) {
                        // The in-place copy requires equal lengths; this is the last byte[]
                        // setter.
                        _reply.readByteArray(UcMagSupportFlg);
                    } else {
                        _reply.createByteArray();
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes one String and sends code 178; status only.
             */
            @Override
            public void setUcMerchantCustomData(String UcMerchantCustomData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(UcMerchantCustomData);
                    if (!this.remote.transact(TRANSACTION_setUcMerchantCustomData, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setUcMerchantCustomData(UcMerchantCustomData);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes an int, sends code 179 and reads the int result.
             */
            @Override
            public int setVelocityCheck(int velocityCheck) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(velocityCheck);
                    if (!this.remote.transact(TRANSACTION_setVelocityCheck, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setVelocityCheck(velocityCheck);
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
             * Writes one String, sends code 180 and reads the int result.
             */
            @Override
            public int setVersion(String version) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(version);
                    if (!this.remote.transact(TRANSACTION_setVersion, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setVersion(version);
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
             * Writes one byte and sends code 181; status only.
             */
            @Override
            public void setZoreAmtAllowFlag(byte zoreAmtAllowFlag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByte(zoreAmtAllowFlag);
                    if (!this.remote.transact(TRANSACTION_setZoreAmtAllowFlag, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setZoreAmtAllowFlag(zoreAmtAllowFlag);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Sends code 182 and reads a new array, or null.
             */
            @Override
            public byte[] toADPByteArray() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_toADPByteArray, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().toADPByteArray();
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
             * Sends code 183 and reads a new array, or null.
             */
            @Override
            public byte[] toByteArray() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_toByteArray, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().toByteArray();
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
             * Sends code 184, the highest code, and reads a new array, or null.
             */
            @Override
            public byte[] toMCByteArray() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_toMCByteArray, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().toMCByteArray();
                    }
                    _reply.readException();
                    byte[] _result = _reply.createByteArray();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }
    }
}
