// Stand-in for the IEmvAppListInterface object of the terminal's EMV service (jalrarix.sdk4.emv): keeps every
// field it is given and turns them into the byte record the kernel calls take.
package jalrarix.sdk4.emv.service;

import jalrarix.sdk4.emv.IEmvAppListInterface;

/**
 * Holds an EMV application-list record as named entries in one FieldRecord, where each setter
 * stores its argument under a key spelled like the property and the matching getter reads that
 * same key back through the getter for its type (getString, getInt, getLong or getBytes). Every
 * setter declared to return int returns 0 whatever value it is given. parseByteArray,
 * parseADPByteArray and parseMCByteArray all pass their bytes to the same fields.decode and return
 * its result. toByteArray, toADPByteArray and toMCByteArray all return the same fields.encode
 * output, so the three formats do not differ here. print returns fields.toString().
 */
public class AppListRecord extends IEmvAppListInterface.Stub {
    final FieldRecord fields = new FieldRecord();

    @Override
    public String getAID() {
        return fields.getString("AID");
    }

    @Override
    public int getAIDLen() {
        return fields.getInt("AIDLen");
    }

    @Override
    public String getAcquierId() {
        return fields.getString("AcquierId");
    }

    @Override
    public String getAppName() {
        return fields.getString("AppName");
    }

    @Override
    public int getBOnlinePin() {
        return fields.getInt("BOnlinePin");
    }

    @Override
    public String getCLNotAllowFlag() {
        return fields.getString("CLNotAllowFlag");
    }

    @Override
    public long getCL_CVMLimit() {
        return fields.getLong("CL_CVMLimit");
    }

    @Override
    public long getCL_FloorLimit() {
        return fields.getLong("CL_FloorLimit");
    }

    @Override
    public long getCL_TransLimit() {
        return fields.getLong("CL_TransLimit");
    }

    @Override
    public String getCL_bAmount0Check() {
        return fields.getString("CL_bAmount0Check");
    }

    @Override
    public String getCL_bAmount0Option() {
        return fields.getString("CL_bAmount0Option");
    }

    @Override
    public String getCL_bCVMLimitCheck() {
        return fields.getString("CL_bCVMLimitCheck");
    }

    @Override
    public String getCL_bCashAUCCheck() {
        return fields.getString("CL_bCashAUCCheck");
    }

    @Override
    public String getCL_bCashBackAUCCheck() {
        return fields.getString("CL_bCashBackAUCCheck");
    }

    @Override
    public String getCL_bExceptionFileCheck() {
        return fields.getString("CL_bExceptionFileCheck");
    }

    @Override
    public String getCL_bFloorLimitCheck() {
        return fields.getString("CL_bFloorLimitCheck");
    }

    @Override
    public int getCL_bStatusCheck() {
        return fields.getInt("CL_bStatusCheck");
    }

    @Override
    public String getCL_bTransLimitCheck() {
        return fields.getString("CL_bTransLimitCheck");
    }

    @Override
    public String getCountryCode() {
        return fields.getString("CountryCode");
    }

    @Override
    public String getDDOL() {
        return fields.getString("DDOL");
    }

    @Override
    public String getDRLSupportFlag() {
        return fields.getString("DRLSupportFlag");
    }

    @Override
    public long getEC_TermLimit() {
        return fields.getLong("EC_TermLimit");
    }

    @Override
    public int getEC_bTermLimitCheck() {
        return fields.getInt("EC_bTermLimitCheck");
    }

    @Override
    public String getExTermCapab() {
        return fields.getString("ExTermCapab");
    }

    @Override
    public long getFloorLimit() {
        return fields.getLong("FloorLimit");
    }

    @Override
    public int getFloorLimitCheck() {
        return fields.getInt("FloorLimitCheck");
    }

    @Override
    public String getForceOnline() {
        return fields.getString("ForceOnline");
    }

    @Override
    public String getGetDataPIN() {
        return fields.getString("GetDataPIN");
    }

    @Override
    public int getMaxTargetPer() {
        return fields.getInt("MaxTargetPer");
    }

    @Override
    public String getMerchCateCode() {
        return fields.getString("MerchCateCode");
    }

    @Override
    public String getMerchId() {
        return fields.getString("MerchId");
    }

    @Override
    public String getMerchName() {
        return fields.getString("MerchName");
    }

    @Override
    public String getPPassRdCVMLmtFlg() {
        return fields.getString("PPassRdCVMLmtFlg");
    }

    @Override
    public String getPPassRdClssFLmtFlg() {
        return fields.getString("PPassRdClssFLmtFlg");
    }

    @Override
    public String getPPassRdClssTxnLmtFlg() {
        return fields.getString("PPassRdClssTxnLmtFlg");
    }

    @Override
    public String getPPassRdClssTxnLmtNoONdeviceFlg() {
        return fields.getString("PPassRdClssTxnLmtNoONdeviceFlg");
    }

    @Override
    public String getPPassRdClssTxnLmtONdeviceFlg() {
        return fields.getString("PPassRdClssTxnLmtONdeviceFlg");
    }

    @Override
    public String getPPassTACDefault() {
        return fields.getString("PPassTACDefault");
    }

    @Override
    public String getPPassTACDenial() {
        return fields.getString("PPassTACDenial");
    }

    @Override
    public String getPPassTACOnline() {
        return fields.getString("PPassTACOnline");
    }

    @Override
    public String getPPassTermFLmtFlg() {
        return fields.getString("PPassTermFLmtFlg");
    }

    @Override
    public int getPriority() {
        return fields.getInt("Priority");
    }

    @Override
    public int getRandTransSel() {
        return fields.getInt("RandTransSel");
    }

    @Override
    public long getRdClssTxnLmtNoONdevice() {
        return fields.getLong("RdClssTxnLmtNoONdevice");
    }

    @Override
    public long getRdClssTxnLmtONdevice() {
        return fields.getLong("RdClssTxnLmtONdevice");
    }

    @Override
    public String getReferCurrCode() {
        return fields.getString("ReferCurrCode");
    }

    @Override
    public String getReferCurrCon() {
        return fields.getString("ReferCurrCon");
    }

    @Override
    public String getReferCurrExp() {
        return fields.getString("ReferCurrExp");
    }

    @Override
    public String getRiskManData() {
        return fields.getString("RiskManData");
    }

    @Override
    public byte[] getSecurityCap() {
        return fields.getBytes("SecurityCap");
    }

    @Override
    public String getSelFlag() {
        return fields.getString("SelFlag");
    }

    @Override
    public String getSupportDefaultDDOL() {
        return fields.getString("SupportDefaultDDOL");
    }

    @Override
    public String getSupportDefaultTDOL() {
        return fields.getString("SupportDefaultTDOL");
    }

    @Override
    public String getSupportPSESel() {
        return fields.getString("SupportPSESel");
    }

    @Override
    public String getTACDefault() {
        return fields.getString("TACDefault");
    }

    @Override
    public String getTACDenial() {
        return fields.getString("TACDenial");
    }

    @Override
    public String getTACOnline() {
        return fields.getString("TACOnline");
    }

    @Override
    public String getTDOL() {
        return fields.getString("TDOL");
    }

    @Override
    public int getTargetPer() {
        return fields.getInt("TargetPer");
    }

    @Override
    public int getTermCapab() {
        return fields.getInt("TermCapab");
    }

    @Override
    public String getTermId() {
        return fields.getString("TermId");
    }

    @Override
    public int getTermInfoEnableFlag() {
        return fields.getInt("TermInfoEnableFlag");
    }

    @Override
    public int getTermQuali_byte2() {
        return fields.getInt("TermQuali_byte2");
    }

    @Override
    public String getTermTransQuali() {
        return fields.getString("TermTransQuali");
    }

    @Override
    public int getTerminalType() {
        return fields.getInt("TerminalType");
    }

    @Override
    public long getThreshold() {
        return fields.getLong("Threshold");
    }

    @Override
    public String getTransCateCode() {
        return fields.getString("TransCateCode");
    }

    @Override
    public String getTransCurrCode() {
        return fields.getString("TransCurrCode");
    }

    @Override
    public String getTransCurrExp() {
        return fields.getString("TransCurrExp");
    }

    @Override
    public String getTransType() {
        return fields.getString("TransType");
    }

    @Override
    public byte[] getUDOL() {
        return fields.getBytes("UDOL");
    }

    @Override
    public byte[] getUDOLLen() {
        return fields.getBytes("UDOLLen");
    }

    @Override
    public byte[] getUcCVMCap() {
        return fields.getBytes("UcCVMCap");
    }

    @Override
    public byte[] getUcCVMCapNoCVM() {
        return fields.getBytes("UcCVMCapNoCVM");
    }

    @Override
    public byte[] getUcCardDataInputCap() {
        return fields.getBytes("UcCardDataInputCap");
    }

    @Override
    public String getUcDataCaptureFlag() {
        return fields.getString("UcDataCaptureFlag");
    }

    @Override
    public byte[] getUcKernelConfig() {
        return fields.getBytes("UcKernelConfig");
    }

    @Override
    public byte[] getUcMagStrCVMCapNoCVM() {
        return fields.getBytes("UcMagStrCVMCapNoCVM");
    }

    @Override
    public byte[] getUcMagStrCVMCapWithCVM() {
        return fields.getBytes("UcMagStrCVMCapWithCVM");
    }

    @Override
    public byte[] getUcMagSupportFlg() {
        return fields.getBytes("UcMagSupportFlg");
    }

    @Override
    public String getUcMerchantCustomData() {
        return fields.getString("UcMerchantCustomData");
    }

    @Override
    public int getVelocityCheck() {
        return fields.getInt("VelocityCheck");
    }

    @Override
    public String getVersion() {
        return fields.getString("Version");
    }

    @Override
    public int parseADPByteArray(byte[] byteArray) {
        return fields.decode(byteArray);
    }

    @Override
    public int parseByteArray(byte[] byteArray) {
        return fields.decode(byteArray);
    }

    @Override
    public int parseMCByteArray(byte[] byteArray) {
        return fields.decode(byteArray);
    }

    @Override
    public String print() {
        return fields.toString();
    }

    @Override
    public int setAID(String AID) {
        fields.put("AID", AID);
        return 0;
    }

    @Override
    public void setAcquierId(String AcquierId) {
        fields.put("AcquierId", AcquierId);
    }

    @Override
    public void setAppName(String name) {
        fields.put("AppName", name);
    }

    @Override
    public void setBOnlinePin(int bOnlinePin) {
        fields.put("BOnlinePin", bOnlinePin);
    }

    @Override
    public void setCLNotAllowFlag(String notAllowFlag) {
        fields.put("CLNotAllowFlag", notAllowFlag);
    }

    @Override
    public void setCL_CVMLimit(long CVMLimit) {
        fields.put("CL_CVMLimit", CVMLimit);
    }

    @Override
    public void setCL_FloorLimit(long FloorLimit) {
        fields.put("CL_FloorLimit", FloorLimit);
    }

    @Override
    public void setCL_TransLimit(long TransLimit) {
        fields.put("CL_TransLimit", TransLimit);
    }

    @Override
    public void setCL_bAmount0Check(String bAmount0Check) {
        fields.put("CL_bAmount0Check", bAmount0Check);
    }

    @Override
    public void setCL_bAmount0Option(String bAmount0Option) {
        fields.put("CL_bAmount0Option", bAmount0Option);
    }

    @Override
    public void setCL_bCVMLimitCheck(String bCVMLimitCheck) {
        fields.put("CL_bCVMLimitCheck", bCVMLimitCheck);
    }

    @Override
    public void setCL_bCashAUCCheck(String bCashAUCCheck) {
        fields.put("CL_bCashAUCCheck", bCashAUCCheck);
    }

    @Override
    public void setCL_bCashBackAUCCheck(String bCashBackAUCCheck) {
        fields.put("CL_bCashBackAUCCheck", bCashBackAUCCheck);
    }

    @Override
    public void setCL_bExceptionFileCheck(String exceptionFileCheck) {
        fields.put("CL_bExceptionFileCheck", exceptionFileCheck);
    }

    @Override
    public void setCL_bFloorLimitCheck(String bFloorLimitCheck) {
        fields.put("CL_bFloorLimitCheck", bFloorLimitCheck);
    }

    @Override
    public int setCL_bStatusCheck(int bStatusCheck) {
        fields.put("CL_bStatusCheck", bStatusCheck);
        return 0;
    }

    @Override
    public void setCL_bTransLimitCheck(String bTransLimitCheck) {
        fields.put("CL_bTransLimitCheck", bTransLimitCheck);
    }

    @Override
    public int setCountryCode(String countryCode) {
        fields.put("CountryCode", countryCode);
        return 0;
    }

    @Override
    public void setDDOL(String DDOL) {
        fields.put("DDOL", DDOL);
    }

    @Override
    public void setDRLSupportFlag(String DRLSupportFlag) {
        fields.put("DRLSupportFlag", DRLSupportFlag);
    }

    @Override
    public void setEC_TermLimit(long ECTermLimit) {
        fields.put("EC_TermLimit", ECTermLimit);
    }

    @Override
    public void setEC_bTermLimitCheck(int ECTermLimitCheck) {
        fields.put("EC_bTermLimitCheck", ECTermLimitCheck);
    }

    @Override
    public void setEnhCLCapa(byte[] enhCLCapa) {
        fields.put("EnhCLCapa", enhCLCapa);
    }

    @Override
    public int setExTermCapab(String exTermCapab) {
        fields.put("ExTermCapab", exTermCapab);
        return 0;
    }

    @Override
    public void setExtenSelection(byte extenSelection) {
        fields.put("ExtenSelection", extenSelection);
    }

    @Override
    public void setFloorLimit(long FloorLimit) {
        fields.put("FloorLimit", FloorLimit);
    }

    @Override
    public void setFloorLimitCheck(int FloorLimitCheck) {
        fields.put("FloorLimitCheck", FloorLimitCheck);
    }

    @Override
    public void setForceOnline(String forceOnline) {
        fields.put("ForceOnline", forceOnline);
    }

    @Override
    public void setGetDataPIN(String getDataPIN) {
        fields.put("GetDataPIN", getDataPIN);
    }

    @Override
    public void setImplOptions(byte implOptions) {
        fields.put("ImplOptions", implOptions);
    }

    @Override
    public void setKernel4ReaderCapa(byte reader) {
        fields.put("Kernel4ReaderCapa", reader);
    }

    @Override
    public void setKernelCapa(byte kernel) {
        fields.put("KernelCapa", kernel);
    }

    @Override
    public void setKernelId(byte kernelId) {
        fields.put("KernelId", kernelId);
    }

    @Override
    public void setMagAvn(byte[] magAvn) {
        fields.put("MagAvn", magAvn);
    }

    @Override
    public int setMaxTargetPer(int percent) {
        fields.put("MaxTargetPer", percent);
        return 0;
    }

    @Override
    public void setMerchCateCode(String merchCateCode) {
        fields.put("MerchCateCode", merchCateCode);
    }

    @Override
    public void setMerchId(String merchId) {
        fields.put("MerchId", merchId);
    }

    @Override
    public void setMerchName(String merchName) {
        fields.put("MerchName", merchName);
    }

    @Override
    public void setPPassRdCVMLmtFlg(String PPassRdCVMLmtFlg) {
        fields.put("PPassRdCVMLmtFlg", PPassRdCVMLmtFlg);
    }

    @Override
    public void setPPassRdClssFLmtFlg(String PPassRdClssFLmtFlg) {
        fields.put("PPassRdClssFLmtFlg", PPassRdClssFLmtFlg);
    }

    @Override
    public void setPPassRdClssTxnLmtFlg(String PPassRdClssTxnLmtFlg) {
        fields.put("PPassRdClssTxnLmtFlg", PPassRdClssTxnLmtFlg);
    }

    @Override
    public void setPPassRdClssTxnLmtNoONdeviceFlg(String PPassRdClssTxnLmtNoONdeviceFlg) {
        fields.put("PPassRdClssTxnLmtNoONdeviceFlg", PPassRdClssTxnLmtNoONdeviceFlg);
    }

    @Override
    public void setPPassRdClssTxnLmtONdeviceFlg(String PPassRdClssTxnLmtONdeviceFlg) {
        fields.put("PPassRdClssTxnLmtONdeviceFlg", PPassRdClssTxnLmtONdeviceFlg);
    }

    @Override
    public void setPPassTACDefault(String PPassTACDefault) {
        fields.put("PPassTACDefault", PPassTACDefault);
    }

    @Override
    public void setPPassTACDenial(String PPassTACDenial) {
        fields.put("PPassTACDenial", PPassTACDenial);
    }

    @Override
    public void setPPassTACOnline(String PPassTACOnline) {
        fields.put("PPassTACOnline", PPassTACOnline);
    }

    @Override
    public void setPPassTermFLmtFlg(String PPassTermFLmtFlg) {
        fields.put("PPassTermFLmtFlg", PPassTermFLmtFlg);
    }

    @Override
    public void setPriority(int priority) {
        fields.put("Priority", priority);
    }

    @Override
    public void setPropKernelConfig(byte[] PropKernelConfig) {
        fields.put("PropKernelConfig", PropKernelConfig);
    }

    @Override
    public int setRandTransSel(int randTransSel) {
        fields.put("RandTransSel", randTransSel);
        return 0;
    }

    @Override
    public void setRdClssTxnLmtNoONdevice(long RdClssTxnLmtNoONdevice) {
        fields.put("RdClssTxnLmtNoONdevice", RdClssTxnLmtNoONdevice);
    }

    @Override
    public void setRdClssTxnLmtONdevice(long RdClssTxnLmtONdevice) {
        fields.put("RdClssTxnLmtONdevice", RdClssTxnLmtONdevice);
    }

    @Override
    public void setReferCurrCode(String referCurrCode) {
        fields.put("ReferCurrCode", referCurrCode);
    }

    @Override
    public void setReferCurrCon(String referCurrCon) {
        fields.put("ReferCurrCon", referCurrCon);
    }

    @Override
    public void setReferCurrExp(String referCurrExp) {
        fields.put("ReferCurrExp", referCurrExp);
    }

    @Override
    public void setRetyForOnlineTrans(byte retyForOnlineTrans) {
        fields.put("RetyForOnlineTrans", retyForOnlineTrans);
    }

    @Override
    public void setRiskManData(String riskManData) {
        fields.put("RiskManData", riskManData);
    }

    @Override
    public void setSecurityCap(byte[] securityCap) {
        fields.put("SecurityCap", securityCap);
    }

    @Override
    public void setSelFlag(String selFlag) {
        fields.put("SelFlag", selFlag);
    }

    @Override
    public void setStaCheckSupFlag(byte staCheckSupFlag) {
        fields.put("StaCheckSupFlag", staCheckSupFlag);
    }

    @Override
    public void setSupportDefaultDDOL(String SupportDefaultDDOL) {
        fields.put("SupportDefaultDDOL", SupportDefaultDDOL);
    }

    @Override
    public void setSupportDefaultTDOL(String SupportDefaultTDOL) {
        fields.put("SupportDefaultTDOL", SupportDefaultTDOL);
    }

    @Override
    public void setSupportPSESel(String SupportPSESel) {
        fields.put("SupportPSESel", SupportPSESel);
    }

    @Override
    public void setTACDefault(String TACDefault) {
        fields.put("TACDefault", TACDefault);
    }

    @Override
    public void setTACDenial(String TACDenial) {
        fields.put("TACDenial", TACDenial);
    }

    @Override
    public void setTACOnline(String TACOnline) {
        fields.put("TACOnline", TACOnline);
    }

    @Override
    public void setTDOL(String TDOL) {
        fields.put("TDOL", TDOL);
    }

    @Override
    public int setTargetPer(int percent) {
        fields.put("TargetPer", percent);
        return 0;
    }

    @Override
    public int setTermCapab(int termCapab) {
        fields.put("TermCapab", termCapab);
        return 0;
    }

    @Override
    public void setTermId(String termId) {
        fields.put("TermId", termId);
    }

    @Override
    public int setTermInfoEnableFlag(int termInfoEnableFlag) {
        fields.put("TermInfoEnableFlag", termInfoEnableFlag);
        return 0;
    }

    @Override
    public void setTermQuali_byte2(int termQuali_byte2) {
        fields.put("TermQuali_byte2", termQuali_byte2);
    }

    @Override
    public int setTermTransQuali(String termTransQuali) {
        fields.put("TermTransQuali", termTransQuali);
        return 0;
    }

    @Override
    public int setTerminalType(int terminalType) {
        fields.put("TerminalType", terminalType);
        return 0;
    }

    @Override
    public void setThreshold(long threshold) {
        fields.put("Threshold", threshold);
    }

    @Override
    public void setTimeOutOnline(byte timeOutOnline) {
        fields.put("TimeOutOnline", timeOutOnline);
    }

    @Override
    public int setTransCateCode(String transCateCode) {
        fields.put("TransCateCode", transCateCode);
        return 0;
    }

    @Override
    public void setTransCurrCode(String transCurrCode) {
        fields.put("TransCurrCode", transCurrCode);
    }

    @Override
    public void setTransCurrExp(String transCurrExp) {
        fields.put("TransCurrExp", transCurrExp);
    }

    @Override
    public void setTransType(String transType) {
        fields.put("TransType", transType);
    }

    @Override
    public void setUDOL(byte[] UDOL) {
        fields.put("UDOL", UDOL);
    }

    @Override
    public void setUDOLLen(byte[] UDOLLen) {
        fields.put("UDOLLen", UDOLLen);
    }

    @Override
    public void setUcCVMCap(byte[] UcCVMCap) {
        fields.put("UcCVMCap", UcCVMCap);
    }

    @Override
    public void setUcCVMCapNoCVM(byte[] UcCVMCapNoCVM) {
        fields.put("UcCVMCapNoCVM", UcCVMCapNoCVM);
    }

    @Override
    public void setUcCardDataInputCap(byte[] UcCardDataInputCap) {
        fields.put("UcCardDataInputCap", UcCardDataInputCap);
    }

    @Override
    public void setUcDataCaptureFlag(String UcDataCaptureFlag) {
        fields.put("UcDataCaptureFlag", UcDataCaptureFlag);
    }

    @Override
    public void setUcKernelConfig(byte[] UcKernelConfig) {
        fields.put("UcKernelConfig", UcKernelConfig);
    }

    @Override
    public void setUcMagStrCVMCapNoCVM(byte[] UcMagStrCVMCapNoCVM) {
        fields.put("UcMagStrCVMCapNoCVM", UcMagStrCVMCapNoCVM);
    }

    @Override
    public void setUcMagStrCVMCapWithCVM(byte[] UcMagStrCVMCapWithCVM) {
        fields.put("UcMagStrCVMCapWithCVM", UcMagStrCVMCapWithCVM);
    }

    @Override
    public void setUcMagSupportFlg(byte[] UcMagSupportFlg) {
        fields.put("UcMagSupportFlg", UcMagSupportFlg);
    }

    @Override
    public void setUcMerchantCustomData(String UcMerchantCustomData) {
        fields.put("UcMerchantCustomData", UcMerchantCustomData);
    }

    @Override
    public int setVelocityCheck(int velocityCheck) {
        fields.put("VelocityCheck", velocityCheck);
        return 0;
    }

    @Override
    public int setVersion(String version) {
        fields.put("Version", version);
        return 0;
    }

    @Override
    public void setZoreAmtAllowFlag(byte zoreAmtAllowFlag) {
        fields.put("ZoreAmtAllowFlag", zoreAmtAllowFlag);
    }

    @Override
    public byte[] toADPByteArray() {
        return fields.encode();
    }

    @Override
    public byte[] toByteArray() {
        return fields.encode();
    }

    @Override
    public byte[] toMCByteArray() {
        return fields.encode();
    }

}
