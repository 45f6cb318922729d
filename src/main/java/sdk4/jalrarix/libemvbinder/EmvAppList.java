/*
 * Wraps the IEmvAppListInterface AIDL service so callers can read and write its settings through
 * ordinary Java methods. The constructor first calls EmvBinder.getInstance, then asks queryBinder
 * for the BINDER_EMV_APP_LIST binder and turns it into an interface object with the generated
 * Stub.asInterface, storing it in the inherited mIEmvAppListInterface field. Every other method
 * passes its arguments unchanged to the method of the same name on that field and returns the
 * result as it comes back, with no caching, validation or conversion in between. A RemoteException
 * from the binder call reaches the caller directly, so each call needs a handler for it. The
 * object can be used only once the constructor has returned.
 */
package sdk4.jalrarix.libemvbinder;

import android.content.Context;
import android.os.RemoteException;

import jalrarix.sdk4.emv.IEmvAppListInterface;

/**
 * Declares no fields of its own, and each public method is a one-line delegation. A new service
 * method therefore needs one matching forwarder here, with the same signature and the
 * RemoteException clause.
 */
public class EmvAppList extends EmvBinder {

    /**
     * The context is passed only to EmvBinder.getInstance and is not kept by this class. The
     * constructor declares no checked exception, so anything raised by the two calls below must be
     * unchecked.
     */
    public EmvAppList(Context context) {
        // The returned instance is discarded, so the call is made only for its effect. It runs
        // before queryBinder(BINDER_EMV_APP_LIST) on the next line.
        EmvBinder.getInstance(context);
        // Stub.asInterface returns null for a null binder, returns the service object itself when
        // it lives in this process, and otherwise wraps the binder in a proxy. In the null case
        // every method below fails with NullPointerException instead of RemoteException.
        mIEmvAppListInterface = IEmvAppListInterface.Stub.asInterface(queryBinder(BINDER_EMV_APP_LIST));
    }

    /**
     * Returns the AID text as the service holds it. Nothing here trims it or checks its format,
     * and a null sent back by the service reaches the caller as null.
     */
    public String getAID() throws RemoteException {
        return mIEmvAppListInterface.getAID();
    }

    /**
     * The length comes from its own service call and is not computed here from getAID(), so
     * reading both values takes two separate requests.
     */
    public int getAIDLen() throws RemoteException {
        return mIEmvAppListInterface.getAIDLen();
    }

    /**
     * The interface method has the same spelling, so renaming this wrapper must leave the
     * delegated call name as it is.
     */
    public String getAcquierId() throws RemoteException {
        return mIEmvAppListInterface.getAcquierId();
    }

    public String getAppName() throws RemoteException {
        return mIEmvAppListInterface.getAppName();
    }

    /**
     * The int is passed on as is, with no mapping to true or false, so the caller decides which
     * values count as enabled.
     */
    public int getBOnlinePin() throws RemoteException {
        return mIEmvAppListInterface.getBOnlinePin();
    }

    public String getCLNotAllowFlag() throws RemoteException {
        return mIEmvAppListInterface.getCLNotAllowFlag();
    }

    /**
     * The contactless limits arrive as long with no scaling here, so the caller gets them in
     * whatever units the service stores.
     */
    public long getCL_CVMLimit() throws RemoteException {
        return mIEmvAppListInterface.getCL_CVMLimit();
    }

    public long getCL_FloorLimit() throws RemoteException {
        return mIEmvAppListInterface.getCL_FloorLimit();
    }

    public long getCL_TransLimit() throws RemoteException {
        return mIEmvAppListInterface.getCL_TransLimit();
    }

    /**
     * This flag and the other CL_b...Check getters return String, while getCL_bStatusCheck returns
     * int. The wrapper converts neither form, so callers must handle both.
     */
    public String getCL_bAmount0Check() throws RemoteException {
        return mIEmvAppListInterface.getCL_bAmount0Check();
    }

    public String getCL_bAmount0Option() throws RemoteException {
        return mIEmvAppListInterface.getCL_bAmount0Option();
    }

    public String getCL_bCVMLimitCheck() throws RemoteException {
        return mIEmvAppListInterface.getCL_bCVMLimitCheck();
    }

    public String getCL_bCashAUCCheck() throws RemoteException {
        return mIEmvAppListInterface.getCL_bCashAUCCheck();
    }

    public String getCL_bCashBackAUCCheck() throws RemoteException {
        return mIEmvAppListInterface.getCL_bCashBackAUCCheck();
    }

    public String getCL_bExceptionFileCheck() throws RemoteException {
        return mIEmvAppListInterface.getCL_bExceptionFileCheck();
    }

    public String getCL_bFloorLimitCheck() throws RemoteException {
        return mIEmvAppListInterface.getCL_bFloorLimitCheck();
    }

    /**
     * Unlike the neighbouring contactless flags this one is an int, and its setter is the only
     * contactless setter in this class that returns a value.
     */
    public int getCL_bStatusCheck() throws RemoteException {
        return mIEmvAppListInterface.getCL_bStatusCheck();
    }

    public String getCL_bTransLimitCheck() throws RemoteException {
        return mIEmvAppListInterface.getCL_bTransLimitCheck();
    }

    public String getCountryCode() throws RemoteException {
        return mIEmvAppListInterface.getCountryCode();
    }

    public String getDDOL() throws RemoteException {
        return mIEmvAppListInterface.getDDOL();
    }

    public String getDRLSupportFlag() throws RemoteException {
        return mIEmvAppListInterface.getDRLSupportFlag();
    }

    /**
     * The limit is a long and its check flag an int, and each one is fetched in its own call.
     */
    public long getEC_TermLimit() throws RemoteException {
        return mIEmvAppListInterface.getEC_TermLimit();
    }

    public int getEC_bTermLimitCheck() throws RemoteException {
        return mIEmvAppListInterface.getEC_bTermLimitCheck();
    }

    public String getExTermCapab() throws RemoteException {
        return mIEmvAppListInterface.getExTermCapab();
    }

    /**
     * This getter is separate from getCL_FloorLimit, and neither value is derived from the other
     * here.
     */
    public long getFloorLimit() throws RemoteException {
        return mIEmvAppListInterface.getFloorLimit();
    }

    public int getFloorLimitCheck() throws RemoteException {
        return mIEmvAppListInterface.getFloorLimitCheck();
    }

    public String getForceOnline() throws RemoteException {
        return mIEmvAppListInterface.getForceOnline();
    }

    public String getGetDataPIN() throws RemoteException {
        return mIEmvAppListInterface.getGetDataPIN();
    }

    /**
     * Paired with getTargetPer. Both come straight from the service, and this class does not check
     * that one stays below the other.
     */
    public int getMaxTargetPer() throws RemoteException {
        return mIEmvAppListInterface.getMaxTargetPer();
    }

    public String getMerchCateCode() throws RemoteException {
        return mIEmvAppListInterface.getMerchCateCode();
    }

    public String getMerchId() throws RemoteException {
        return mIEmvAppListInterface.getMerchId();
    }

    public String getMerchName() throws RemoteException {
        return mIEmvAppListInterface.getMerchName();
    }

    public String getPPassRdCVMLmtFlg() throws RemoteException {
        return mIEmvAppListInterface.getPPassRdCVMLmtFlg();
    }

    public String getPPassRdClssFLmtFlg() throws RemoteException {
        return mIEmvAppListInterface.getPPassRdClssFLmtFlg();
    }

    public String getPPassRdClssTxnLmtFlg() throws RemoteException {
        return mIEmvAppListInterface.getPPassRdClssTxnLmtFlg();
    }

    public String getPPassRdClssTxnLmtNoONdeviceFlg() throws RemoteException {
        return mIEmvAppListInterface.getPPassRdClssTxnLmtNoONdeviceFlg();
    }

    public String getPPassRdClssTxnLmtONdeviceFlg() throws RemoteException {
        return mIEmvAppListInterface.getPPassRdClssTxnLmtONdeviceFlg();
    }

    public String getPPassTACDefault() throws RemoteException {
        return mIEmvAppListInterface.getPPassTACDefault();
    }

    public String getPPassTACDenial() throws RemoteException {
        return mIEmvAppListInterface.getPPassTACDenial();
    }

    public String getPPassTACOnline() throws RemoteException {
        return mIEmvAppListInterface.getPPassTACOnline();
    }

    public String getPPassTermFLmtFlg() throws RemoteException {
        return mIEmvAppListInterface.getPPassTermFLmtFlg();
    }

    public int getPriority() throws RemoteException {
        return mIEmvAppListInterface.getPriority();
    }

    public int getRandTransSel() throws RemoteException {
        return mIEmvAppListInterface.getRandTransSel();
    }

    public long getRdClssTxnLmtNoONdevice() throws RemoteException {
        return mIEmvAppListInterface.getRdClssTxnLmtNoONdevice();
    }

    public long getRdClssTxnLmtONdevice() throws RemoteException {
        return mIEmvAppListInterface.getRdClssTxnLmtONdevice();
    }

    public String getReferCurrCode() throws RemoteException {
        return mIEmvAppListInterface.getReferCurrCode();
    }

    public String getReferCurrCon() throws RemoteException {
        return mIEmvAppListInterface.getReferCurrCon();
    }

    public String getReferCurrExp() throws RemoteException {
        return mIEmvAppListInterface.getReferCurrExp();
    }

    public String getRiskManData() throws RemoteException {
        return mIEmvAppListInterface.getRiskManData();
    }

    /**
     * Returns a byte array rather than a String like most getters. The wrapper checks no length,
     * so the caller should not assume a fixed size.
     */
    public byte[] getSecurityCap() throws RemoteException {
        return mIEmvAppListInterface.getSecurityCap();
    }

    public String getSelFlag() throws RemoteException {
        return mIEmvAppListInterface.getSelFlag();
    }

    public String getSupportDefaultDDOL() throws RemoteException {
        return mIEmvAppListInterface.getSupportDefaultDDOL();
    }

    public String getSupportDefaultTDOL() throws RemoteException {
        return mIEmvAppListInterface.getSupportDefaultTDOL();
    }

    public String getSupportPSESel() throws RemoteException {
        return mIEmvAppListInterface.getSupportPSESel();
    }

    public String getTACDefault() throws RemoteException {
        return mIEmvAppListInterface.getTACDefault();
    }

    public String getTACDenial() throws RemoteException {
        return mIEmvAppListInterface.getTACDenial();
    }

    public String getTACOnline() throws RemoteException {
        return mIEmvAppListInterface.getTACOnline();
    }

    public String getTDOL() throws RemoteException {
        return mIEmvAppListInterface.getTDOL();
    }

    public int getTargetPer() throws RemoteException {
        return mIEmvAppListInterface.getTargetPer();
    }

    /**
     * Returns an int, while getExTermCapab returns a String, so the two capability values need
     * different handling by the caller.
     */
    public int getTermCapab() throws RemoteException {
        return mIEmvAppListInterface.getTermCapab();
    }

    public String getTermId() throws RemoteException {
        return mIEmvAppListInterface.getTermId();
    }

    public int getTermInfoEnableFlag() throws RemoteException {
        return mIEmvAppListInterface.getTermInfoEnableFlag();
    }

    /**
     * The value is typed int even though it stands for a single byte, and the caller has to narrow
     * it.
     */
    public int getTermQuali_byte2() throws RemoteException {
        return mIEmvAppListInterface.getTermQuali_byte2();
    }

    public String getTermTransQuali() throws RemoteException {
        return mIEmvAppListInterface.getTermTransQuali();
    }

    public int getTerminalType() throws RemoteException {
        return mIEmvAppListInterface.getTerminalType();
    }

    public long getThreshold() throws RemoteException {
        return mIEmvAppListInterface.getThreshold();
    }

    public String getTransCateCode() throws RemoteException {
        return mIEmvAppListInterface.getTransCateCode();
    }

    public String getTransCurrCode() throws RemoteException {
        return mIEmvAppListInterface.getTransCurrCode();
    }

    public String getTransCurrExp() throws RemoteException {
        return mIEmvAppListInterface.getTransCurrExp();
    }

    public String getTransType() throws RemoteException {
        return mIEmvAppListInterface.getTransType();
    }

    /**
     * Returned as raw bytes. Its length is not compared here with the value from getUDOLLen.
     */
    public byte[] getUDOL() throws RemoteException {
        return mIEmvAppListInterface.getUDOL();
    }

    /**
     * The length comes back as a byte array rather than an int, so the caller decodes it. It is
     * not checked against getUDOL().length here.
     */
    public byte[] getUDOLLen() throws RemoteException {
        return mIEmvAppListInterface.getUDOLLen();
    }

    public byte[] getUcCVMCap() throws RemoteException {
        return mIEmvAppListInterface.getUcCVMCap();
    }

    public byte[] getUcCVMCapNoCVM() throws RemoteException {
        return mIEmvAppListInterface.getUcCVMCapNoCVM();
    }

    public byte[] getUcCardDataInputCap() throws RemoteException {
        return mIEmvAppListInterface.getUcCardDataInputCap();
    }

    public String getUcDataCaptureFlag() throws RemoteException {
        return mIEmvAppListInterface.getUcDataCaptureFlag();
    }

    public byte[] getUcKernelConfig() throws RemoteException {
        return mIEmvAppListInterface.getUcKernelConfig();
    }

    public byte[] getUcMagStrCVMCapNoCVM() throws RemoteException {
        return mIEmvAppListInterface.getUcMagStrCVMCapNoCVM();
    }

    public byte[] getUcMagStrCVMCapWithCVM() throws RemoteException {
        return mIEmvAppListInterface.getUcMagStrCVMCapWithCVM();
    }

    public byte[] getUcMagSupportFlg() throws RemoteException {
        return mIEmvAppListInterface.getUcMagSupportFlg();
    }

    public String getUcMerchantCustomData() throws RemoteException {
        return mIEmvAppListInterface.getUcMerchantCustomData();
    }

    public int getVelocityCheck() throws RemoteException {
        return mIEmvAppListInterface.getVelocityCheck();
    }

    /**
     * The getter returns the version text, and setVersion below returns an int result that the
     * getter does not.
     */
    public String getVersion() throws RemoteException {
        return mIEmvAppListInterface.getVersion();
    }

    /**
     * Hands the whole array to the service and returns its int result unchanged. No null or length
     * check happens here, so a rejection can only come back through that int or an exception.
     */
    public int parseADPByteArray(byte[] byteArray) throws RemoteException {
        return mIEmvAppListInterface.parseADPByteArray(byteArray);
    }

    /**
     * Nothing is added between this method and toByteArray, so whether an export and re-import
     * round trip works depends entirely on the service.
     */
    public int parseByteArray(byte[] byteArray) throws RemoteException {
        return mIEmvAppListInterface.parseByteArray(byteArray);
    }

    /**
     * Same shape as the two parse methods above: the array goes over unchanged and the service's
     * int comes back unchanged.
     */
    public int parseMCByteArray(byte[] byteArray) throws RemoteException {
        return mIEmvAppListInterface.parseMCByteArray(byteArray);
    }

    /**
     * Returns the service's text rendering as a String. Nothing is written to a log here.
     */
    public String print() throws RemoteException {
        return mIEmvAppListInterface.print();
    }

    /**
     * One of the few setters that return an int. The value is handed back without inspection, so
     * any status check is up to the caller.
     */
    public int setAID(String AID) throws RemoteException {
        return mIEmvAppListInterface.setAID(AID);
    }

    /**
     * Returns nothing, so through this wrapper a failed write can only show up as a thrown
     * exception.
     */
    public void setAcquierId(String AcquierId) throws RemoteException {
        mIEmvAppListInterface.setAcquierId(AcquierId);
    }

    public void setAppName(String name) throws RemoteException {
        mIEmvAppListInterface.setAppName(name);
    }

    public void setBOnlinePin(int bOnlinePin) throws RemoteException {
        mIEmvAppListInterface.setBOnlinePin(bOnlinePin);
    }

    public void setCLNotAllowFlag(String notAllowFlag) throws RemoteException {
        mIEmvAppListInterface.setCLNotAllowFlag(notAllowFlag);
    }

    /**
     * Takes a long with no sign or range check, so a negative value such as -1 is forwarded
     * exactly as given.
     */
    public void setCL_CVMLimit(long CVMLimit) throws RemoteException {
        mIEmvAppListInterface.setCL_CVMLimit(CVMLimit);
    }

    public void setCL_FloorLimit(long FloorLimit) throws RemoteException {
        mIEmvAppListInterface.setCL_FloorLimit(FloorLimit);
    }

    public void setCL_TransLimit(long TransLimit) throws RemoteException {
        mIEmvAppListInterface.setCL_TransLimit(TransLimit);
    }

    public void setCL_bAmount0Check(String bAmount0Check) throws RemoteException {
        mIEmvAppListInterface.setCL_bAmount0Check(bAmount0Check);
    }

    public void setCL_bAmount0Option(String bAmount0Option) throws RemoteException {
        mIEmvAppListInterface.setCL_bAmount0Option(bAmount0Option);
    }

    public void setCL_bCVMLimitCheck(String bCVMLimitCheck) throws RemoteException {
        mIEmvAppListInterface.setCL_bCVMLimitCheck(bCVMLimitCheck);
    }

    public void setCL_bCashAUCCheck(String bCashAUCCheck) throws RemoteException {
        mIEmvAppListInterface.setCL_bCashAUCCheck(bCashAUCCheck);
    }

    public void setCL_bCashBackAUCCheck(String bCashBackAUCCheck) throws RemoteException {
        mIEmvAppListInterface.setCL_bCashBackAUCCheck(bCashBackAUCCheck);
    }

    public void setCL_bExceptionFileCheck(String exceptionFileCheck) throws RemoteException {
        mIEmvAppListInterface.setCL_bExceptionFileCheck(exceptionFileCheck);
    }

    public void setCL_bFloorLimitCheck(String bFloorLimitCheck) throws RemoteException {
        mIEmvAppListInterface.setCL_bFloorLimitCheck(bFloorLimitCheck);
    }

    /**
     * The service's int result is returned untouched. This class gives it no meaning.
     */
    public int setCL_bStatusCheck(int bStatusCheck) throws RemoteException {
        return mIEmvAppListInterface.setCL_bStatusCheck(bStatusCheck);
    }

    public void setCL_bTransLimitCheck(String bTransLimitCheck) throws RemoteException {
        mIEmvAppListInterface.setCL_bTransLimitCheck(bTransLimitCheck);
    }

    /**
     * The country code String is sent without any format or length check, and the int the service
     * returns goes back to the caller.
     */
    public int setCountryCode(String countryCode) throws RemoteException {
        return mIEmvAppListInterface.setCountryCode(countryCode);
    }

    public void setDDOL(String DDOL) throws RemoteException {
        mIEmvAppListInterface.setDDOL(DDOL);
    }

    public void setDRLSupportFlag(String DRLSupportFlag) throws RemoteException {
        mIEmvAppListInterface.setDRLSupportFlag(DRLSupportFlag);
    }

    public void setEC_TermLimit(long ECTermLimit) throws RemoteException {
        mIEmvAppListInterface.setEC_TermLimit(ECTermLimit);
    }

    public void setEC_bTermLimitCheck(int ECTermLimitCheck) throws RemoteException {
        mIEmvAppListInterface.setEC_bTermLimitCheck(ECTermLimitCheck);
    }

    /**
     * No matching getter exists in this class, so this value cannot be read back through a getter
     * here once it is set.
     */
    public void setEnhCLCapa(byte[] enhCLCapa) throws RemoteException {
        mIEmvAppListInterface.setEnhCLCapa(enhCLCapa);
    }

    public int setExTermCapab(String exTermCapab) throws RemoteException {
        return mIEmvAppListInterface.setExTermCapab(exTermCapab);
    }

    /**
     * Takes a Java byte, which ranges from -128 to 127. A value such as 0x80 must be passed as
     * (byte) 0x80, which is -128, and it is forwarded without change.
     */
    public void setExtenSelection(byte extenSelection) throws RemoteException {
        mIEmvAppListInterface.setExtenSelection(extenSelection);
    }

    public void setFloorLimit(long FloorLimit) throws RemoteException {
        mIEmvAppListInterface.setFloorLimit(FloorLimit);
    }

    public void setFloorLimitCheck(int FloorLimitCheck) throws RemoteException {
        mIEmvAppListInterface.setFloorLimitCheck(FloorLimitCheck);
    }

    public void setForceOnline(String forceOnline) throws RemoteException {
        mIEmvAppListInterface.setForceOnline(forceOnline);
    }

    public void setGetDataPIN(String getDataPIN) throws RemoteException {
        mIEmvAppListInterface.setGetDataPIN(getDataPIN);
    }

    /**
     * Also write-only here. Like the other single-byte setters, it has no getter in this class.
     */
    public void setImplOptions(byte implOptions) throws RemoteException {
        mIEmvAppListInterface.setImplOptions(implOptions);
    }

    /**
     * Kernel settings are sent as single bytes with no range check, and no getters for them exist
     * here.
     */
    public void setKernel4ReaderCapa(byte reader) throws RemoteException {
        mIEmvAppListInterface.setKernel4ReaderCapa(reader);
    }

    public void setKernelCapa(byte kernel) throws RemoteException {
        mIEmvAppListInterface.setKernelCapa(kernel);
    }

    public void setKernelId(byte kernelId) throws RemoteException {
        mIEmvAppListInterface.setKernelId(kernelId);
    }

    /**
     * Takes a byte array with no length check and has no matching getter here.
     */
    public void setMagAvn(byte[] magAvn) throws RemoteException {
        mIEmvAppListInterface.setMagAvn(magAvn);
    }

    /**
     * The percent is not range-checked here. For example, 150 or -1 is sent to the service as is,
     * and the service's int reply is returned.
     */
    public int setMaxTargetPer(int percent) throws RemoteException {
        return mIEmvAppListInterface.setMaxTargetPer(percent);
    }

    public void setMerchCateCode(String merchCateCode) throws RemoteException {
        mIEmvAppListInterface.setMerchCateCode(merchCateCode);
    }

    public void setMerchId(String merchId) throws RemoteException {
        mIEmvAppListInterface.setMerchId(merchId);
    }

    public void setMerchName(String merchName) throws RemoteException {
        mIEmvAppListInterface.setMerchName(merchName);
    }

    public void setPPassRdCVMLmtFlg(String PPassRdCVMLmtFlg) throws RemoteException {
        mIEmvAppListInterface.setPPassRdCVMLmtFlg(PPassRdCVMLmtFlg);
    }

    public void setPPassRdClssFLmtFlg(String PPassRdClssFLmtFlg) throws RemoteException {
        mIEmvAppListInterface.setPPassRdClssFLmtFlg(PPassRdClssFLmtFlg);
    }

    public void setPPassRdClssTxnLmtFlg(String PPassRdClssTxnLmtFlg) throws RemoteException {
        mIEmvAppListInterface.setPPassRdClssTxnLmtFlg(PPassRdClssTxnLmtFlg);
    }

    public void setPPassRdClssTxnLmtNoONdeviceFlg(String PPassRdClssTxnLmtNoONdeviceFlg) throws RemoteException {
        mIEmvAppListInterface.setPPassRdClssTxnLmtNoONdeviceFlg(PPassRdClssTxnLmtNoONdeviceFlg);
    }

    public void setPPassRdClssTxnLmtONdeviceFlg(String PPassRdClssTxnLmtONdeviceFlg) throws RemoteException {
        mIEmvAppListInterface.setPPassRdClssTxnLmtONdeviceFlg(PPassRdClssTxnLmtONdeviceFlg);
    }

    public void setPPassTACDefault(String PPassTACDefault) throws RemoteException {
        mIEmvAppListInterface.setPPassTACDefault(PPassTACDefault);
    }

    public void setPPassTACDenial(String PPassTACDenial) throws RemoteException {
        mIEmvAppListInterface.setPPassTACDenial(PPassTACDenial);
    }

    public void setPPassTACOnline(String PPassTACOnline) throws RemoteException {
        mIEmvAppListInterface.setPPassTACOnline(PPassTACOnline);
    }

    public void setPPassTermFLmtFlg(String PPassTermFLmtFlg) throws RemoteException {
        mIEmvAppListInterface.setPPassTermFLmtFlg(PPassTermFLmtFlg);
    }

    /**
     * Returns nothing, while getPriority returns an int, so a rejected priority is not reported
     * through a return value here.
     */
    public void setPriority(int priority) throws RemoteException {
        mIEmvAppListInterface.setPriority(priority);
    }

    /**
     * The configuration bytes go to the service as given. No getter for them exists in this class.
     */
    public void setPropKernelConfig(byte[] PropKernelConfig) throws RemoteException {
        mIEmvAppListInterface.setPropKernelConfig(PropKernelConfig);
    }

    /**
     * The service's int result is handed back unchanged for the caller to interpret.
     */
    public int setRandTransSel(int randTransSel) throws RemoteException {
        return mIEmvAppListInterface.setRandTransSel(randTransSel);
    }

    public void setRdClssTxnLmtNoONdevice(long RdClssTxnLmtNoONdevice) throws RemoteException {
        mIEmvAppListInterface.setRdClssTxnLmtNoONdevice(RdClssTxnLmtNoONdevice);
    }

    public void setRdClssTxnLmtONdevice(long RdClssTxnLmtONdevice) throws RemoteException {
        mIEmvAppListInterface.setRdClssTxnLmtONdevice(RdClssTxnLmtONdevice);
    }

    public void setReferCurrCode(String referCurrCode) throws RemoteException {
        mIEmvAppListInterface.setReferCurrCode(referCurrCode);
    }

    public void setReferCurrCon(String referCurrCon) throws RemoteException {
        mIEmvAppListInterface.setReferCurrCon(referCurrCon);
    }

    public void setReferCurrExp(String referCurrExp) throws RemoteException {
        mIEmvAppListInterface.setReferCurrExp(referCurrExp);
    }

    /**
     * Write-only byte setter. The method spelling matches the interface and must be kept for the
     * delegated call.
     */
    public void setRetyForOnlineTrans(byte retyForOnlineTrans) throws RemoteException {
        mIEmvAppListInterface.setRetyForOnlineTrans(retyForOnlineTrans);
    }

    public void setRiskManData(String riskManData) throws RemoteException {
        mIEmvAppListInterface.setRiskManData(riskManData);
    }

    /**
     * Pairs with getSecurityCap. Both use byte arrays, so no conversion to or from text happens in
     * either direction.
     */
    public void setSecurityCap(byte[] securityCap) throws RemoteException {
        mIEmvAppListInterface.setSecurityCap(securityCap);
    }

    public void setSelFlag(String selFlag) throws RemoteException {
        mIEmvAppListInterface.setSelFlag(selFlag);
    }

    /**
     * Single byte with no range check, and no getter exists in this class.
     */
    public void setStaCheckSupFlag(byte staCheckSupFlag) throws RemoteException {
        mIEmvAppListInterface.setStaCheckSupFlag(staCheckSupFlag);
    }

    public void setSupportDefaultDDOL(String SupportDefaultDDOL) throws RemoteException {
        mIEmvAppListInterface.setSupportDefaultDDOL(SupportDefaultDDOL);
    }

    public void setSupportDefaultTDOL(String SupportDefaultTDOL) throws RemoteException {
        mIEmvAppListInterface.setSupportDefaultTDOL(SupportDefaultTDOL);
    }

    public void setSupportPSESel(String SupportPSESel) throws RemoteException {
        mIEmvAppListInterface.setSupportPSESel(SupportPSESel);
    }

    public void setTACDefault(String TACDefault) throws RemoteException {
        mIEmvAppListInterface.setTACDefault(TACDefault);
    }

    public void setTACDenial(String TACDenial) throws RemoteException {
        mIEmvAppListInterface.setTACDenial(TACDenial);
    }

    public void setTACOnline(String TACOnline) throws RemoteException {
        mIEmvAppListInterface.setTACOnline(TACOnline);
    }

    public void setTDOL(String TDOL) throws RemoteException {
        mIEmvAppListInterface.setTDOL(TDOL);
    }

    /**
     * Nothing here orders this call against setMaxTargetPer. For example, setTargetPer(80) after
     * setMaxTargetPer(50) is forwarded as is, and any rule between them is left to the service.
     */
    public int setTargetPer(int percent) throws RemoteException {
        return mIEmvAppListInterface.setTargetPer(percent);
    }

    /**
     * Takes and returns an int. The int form of the capability value does not narrow it.
     */
    public int setTermCapab(int termCapab) throws RemoteException {
        return mIEmvAppListInterface.setTermCapab(termCapab);
    }

    public void setTermId(String termId) throws RemoteException {
        mIEmvAppListInterface.setTermId(termId);
    }

    public int setTermInfoEnableFlag(int termInfoEnableFlag) throws RemoteException {
        return mIEmvAppListInterface.setTermInfoEnableFlag(termInfoEnableFlag);
    }

    /**
     * Takes an int even though the value stands for one byte. Values above 255 reach the service
     * unchanged, because no narrowing happens here.
     */
    public void setTermQuali_byte2(int termQuali_byte2) throws RemoteException {
        mIEmvAppListInterface.setTermQuali_byte2(termQuali_byte2);
    }

    public int setTermTransQuali(String termTransQuali) throws RemoteException {
        return mIEmvAppListInterface.setTermTransQuali(termTransQuali);
    }

    public int setTerminalType(int terminalType) throws RemoteException {
        return mIEmvAppListInterface.setTerminalType(terminalType);
    }

    /**
     * Long parameter forwarded without any check against the floor limit or the target
     * percentages.
     */
    public void setThreshold(long threshold) throws RemoteException {
        mIEmvAppListInterface.setThreshold(threshold);
    }

    /**
     * Byte parameter, so a timeout value such as 200 must be passed as (byte) 200, which is -56 in
     * Java.
     */
    public void setTimeOutOnline(byte timeOutOnline) throws RemoteException {
        mIEmvAppListInterface.setTimeOutOnline(timeOutOnline);
    }

    /**
     * Returns the service's int result, while the other merchant and transaction setters here
     * return nothing.
     */
    public int setTransCateCode(String transCateCode) throws RemoteException {
        return mIEmvAppListInterface.setTransCateCode(transCateCode);
    }

    public void setTransCurrCode(String transCurrCode) throws RemoteException {
        mIEmvAppListInterface.setTransCurrCode(transCurrCode);
    }

    public void setTransCurrExp(String transCurrExp) throws RemoteException {
        mIEmvAppListInterface.setTransCurrExp(transCurrExp);
    }

    public void setTransType(String transType) throws RemoteException {
        mIEmvAppListInterface.setTransType(transType);
    }

    public void setUDOL(byte[] UDOL) throws RemoteException {
        mIEmvAppListInterface.setUDOL(UDOL);
    }

    /**
     * Consistent with getUDOLLen, the length is written as a byte array rather than an int, and it
     * is not checked against the array given to setUDOL.
     */
    public void setUDOLLen(byte[] UDOLLen) throws RemoteException {
        mIEmvAppListInterface.setUDOLLen(UDOLLen);
    }

    public void setUcCVMCap(byte[] UcCVMCap) throws RemoteException {
        mIEmvAppListInterface.setUcCVMCap(UcCVMCap);
    }

    public void setUcCVMCapNoCVM(byte[] UcCVMCapNoCVM) throws RemoteException {
        mIEmvAppListInterface.setUcCVMCapNoCVM(UcCVMCapNoCVM);
    }

    public void setUcCardDataInputCap(byte[] UcCardDataInputCap) throws RemoteException {
        mIEmvAppListInterface.setUcCardDataInputCap(UcCardDataInputCap);
    }

    public void setUcDataCaptureFlag(String UcDataCaptureFlag) throws RemoteException {
        mIEmvAppListInterface.setUcDataCaptureFlag(UcDataCaptureFlag);
    }

    public void setUcKernelConfig(byte[] UcKernelConfig) throws RemoteException {
        mIEmvAppListInterface.setUcKernelConfig(UcKernelConfig);
    }

    public void setUcMagStrCVMCapNoCVM(byte[] UcMagStrCVMCapNoCVM) throws RemoteException {
        mIEmvAppListInterface.setUcMagStrCVMCapNoCVM(UcMagStrCVMCapNoCVM);
    }

    public void setUcMagStrCVMCapWithCVM(byte[] UcMagStrCVMCapWithCVM) throws RemoteException {
        mIEmvAppListInterface.setUcMagStrCVMCapWithCVM(UcMagStrCVMCapWithCVM);
    }

    public void setUcMagSupportFlg(byte[] UcMagSupportFlg) throws RemoteException {
        mIEmvAppListInterface.setUcMagSupportFlg(UcMagSupportFlg);
    }

    public void setUcMerchantCustomData(String UcMerchantCustomData) throws RemoteException {
        mIEmvAppListInterface.setUcMerchantCustomData(UcMerchantCustomData);
    }

    /**
     * Returns the service's int result unchanged, while the matching getter returns the stored
     * int.
     */
    public int setVelocityCheck(int velocityCheck) throws RemoteException {
        return mIEmvAppListInterface.setVelocityCheck(velocityCheck);
    }

    public int setVersion(String version) throws RemoteException {
        return mIEmvAppListInterface.setVersion(version);
    }

    /**
     * Write-only byte setter. The method spelling matches the interface and must be kept for the
     * delegated call.
     */
    public void setZoreAmtAllowFlag(byte zoreAmtAllowFlag) throws RemoteException {
        mIEmvAppListInterface.setZoreAmtAllowFlag(zoreAmtAllowFlag);
    }

    /**
     * Each call is a fresh service request. Nothing is cached, so two calls can return different
     * arrays if settings changed in between.
     */
    public byte[] toADPByteArray() throws RemoteException {
        return mIEmvAppListInterface.toADPByteArray();
    }

    /**
     * Returns whatever array the service produces for the current settings, with no
     * post-processing here.
     */
    public byte[] toByteArray() throws RemoteException {
        return mIEmvAppListInterface.toByteArray();
    }

    /**
     * Same delegation as the other export methods. The result is not checked for null or length
     * before it is returned.
     */
    public byte[] toMCByteArray() throws RemoteException {
        return mIEmvAppListInterface.toMCByteArray();
    }
}
