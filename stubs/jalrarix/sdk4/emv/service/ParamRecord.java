// Stand-in for the IEmvParamInterface object of the terminal's EMV service (jalrarix.sdk4.emv): keeps every
// field it is given and turns them into the byte record the kernel calls take.
package jalrarix.sdk4.emv.service;

import jalrarix.sdk4.emv.IEmvParamInterface;

/**
 * Each getter and setter reads or writes one entry of the shared FieldRecord, under a key equal to
 * the property name. parseByteArray, toByteArray and print pass the whole record to that
 * FieldRecord's decode, encode and toString. The int-returning setters return 0 whatever value
 * they get, and no setter checks its argument.
 */
public class ParamRecord extends IEmvParamInterface.Stub {
    final FieldRecord fields = new FieldRecord();

    @Override
    public String getCL_bCashAUCCheck() {
        return fields.getString("CL_bCashAUCCheck");
    }

    @Override
    public void setCL_bCashAUCCheck(String setCL_bCashAUCCheck) {
        fields.put("CL_bCashAUCCheck", setCL_bCashAUCCheck);
    }

    @Override
    public String getCL_bCashBackAUCCheck() {
        return fields.getString("CL_bCashBackAUCCheck");
    }

    @Override
    public void setCL_bCashBackAUCCheck(String setCL_bCashBackAUCCheck) {
        fields.put("CL_bCashBackAUCCheck", setCL_bCashBackAUCCheck);
    }

    @Override
    public String getCL_bExceptionFileCheck() {
        return fields.getString("CL_bExceptionFileCheck");
    }

    @Override
    public void setCL_bExceptionFileCheck(String setCL_bExceptionFileCheck) {
        fields.put("CL_bExceptionFileCheck", setCL_bExceptionFileCheck);
    }

    @Override
    public String getCountryCode() {
        return fields.getString("CountryCode");
    }

    @Override
    public int setCountryCode(String setCountryCode) {
        fields.put("CountryCode", setCountryCode);
        return 0;
    }

    @Override
    public String getDRLSupportFlag() {
        return fields.getString("DRLSupportFlag");
    }

    @Override
    public void setDRLSupportFlag(String setDRLSupportFlag) {
        fields.put("DRLSupportFlag", setDRLSupportFlag);
    }

    @Override
    public int getECTSI() {
        return fields.getInt("ECTSI");
    }

    @Override
    public int setECTSI(int setECTSI) {
        fields.put("ECTSI", setECTSI);
        return 0;
    }

    @Override
    public String getExTermCapab() {
        return fields.getString("ExTermCapab");
    }

    @Override
    public int setExTermCapab(String setExTermCapab) {
        fields.put("ExTermCapab", setExTermCapab);
        return 0;
    }

    @Override
    public int getForceOnline() {
        return fields.getInt("ForceOnline");
    }

    @Override
    public int setForceOnline(int setForceOnline) {
        fields.put("ForceOnline", setForceOnline);
        return 0;
    }

    @Override
    public int getGetDataPIN() {
        return fields.getInt("GetDataPIN");
    }

    @Override
    public int setGetDataPIN(int setGetDataPIN) {
        fields.put("GetDataPIN", setGetDataPIN);
        return 0;
    }

    @Override
    public String getMerchCateCode() {
        return fields.getString("MerchCateCode");
    }

    @Override
    public int setMerchCateCode(String setMerchCateCode) {
        fields.put("MerchCateCode", setMerchCateCode);
        return 0;
    }

    @Override
    public String getMerchId() {
        return fields.getString("MerchId");
    }

    @Override
    public int setMerchId(String setMerchId) {
        fields.put("MerchId", setMerchId);
        return 0;
    }

    @Override
    public String getMerchName() {
        return fields.getString("MerchName");
    }

    @Override
    public int setMerchName(String setMerchName) {
        fields.put("MerchName", setMerchName);
        return 0;
    }

    @Override
    public int getOtherAmountIsNull() {
        return fields.getInt("OtherAmountIsNull");
    }

    @Override
    public void setOtherAmountIsNull(int setOtherAmountIsNull) {
        fields.put("OtherAmountIsNull", setOtherAmountIsNull);
    }

    @Override
    public String getReferCurrCode() {
        return fields.getString("ReferCurrCode");
    }

    @Override
    public int setReferCurrCode(String setReferCurrCode) {
        fields.put("ReferCurrCode", setReferCurrCode);
        return 0;
    }

    @Override
    public int getReferCurrCon() {
        return fields.getInt("ReferCurrCon");
    }

    @Override
    public int setReferCurrCon(int setReferCurrCon) {
        fields.put("ReferCurrCon", setReferCurrCon);
        return 0;
    }

    @Override
    public String getReferCurrExp() {
        return fields.getString("ReferCurrExp");
    }

    @Override
    public int setReferCurrExp(String setReferCurrExp) {
        fields.put("ReferCurrExp", setReferCurrExp);
        return 0;
    }

    @Override
    public int getSupportDefaultDDOL() {
        return fields.getInt("SupportDefaultDDOL");
    }

    @Override
    public int setSupportDefaultDDOL(int setSupportDefaultDDOL) {
        fields.put("SupportDefaultDDOL", setSupportDefaultDDOL);
        return 0;
    }

    @Override
    public int getSupportDefaultTDOL() {
        return fields.getInt("SupportDefaultTDOL");
    }

    @Override
    public int setSupportDefaultTDOL(int setSupportDefaultTDOL) {
        fields.put("SupportDefaultTDOL", setSupportDefaultTDOL);
        return 0;
    }

    @Override
    public int getSupportPSESel() {
        return fields.getInt("SupportPSESel");
    }

    @Override
    public int setSupportPSESel(int setSupportPSESel) {
        fields.put("SupportPSESel", setSupportPSESel);
        return 0;
    }

    @Override
    public int getTermCapab() {
        return fields.getInt("TermCapab");
    }

    @Override
    public int setTermCapab(int setTermCapab) {
        fields.put("TermCapab", setTermCapab);
        return 0;
    }

    @Override
    public String getTermId() {
        return fields.getString("TermId");
    }

    @Override
    public int setTermId(String setTermId) {
        fields.put("TermId", setTermId);
        return 0;
    }

    @Override
    public String getTermTransQuali() {
        return fields.getString("TermTransQuali");
    }

    @Override
    public int setTermTransQuali(String setTermTransQuali) {
        fields.put("TermTransQuali", setTermTransQuali);
        return 0;
    }

    @Override
    public int getTerminalType() {
        return fields.getInt("TerminalType");
    }

    @Override
    public int setTerminalType(int setTerminalType) {
        fields.put("TerminalType", setTerminalType);
        return 0;
    }

    @Override
    public int getTransAmountIsNull() {
        return fields.getInt("TransAmountIsNull");
    }

    @Override
    public void setTransAmountIsNull(int setTransAmountIsNull) {
        fields.put("TransAmountIsNull", setTransAmountIsNull);
    }

    @Override
    public String getTransCurrCode() {
        return fields.getString("TransCurrCode");
    }

    @Override
    public int setTransCurrCode(String setTransCurrCode) {
        fields.put("TransCurrCode", setTransCurrCode);
        return 0;
    }

    @Override
    public String getTransCurrExp() {
        return fields.getString("TransCurrExp");
    }

    @Override
    public int setTransCurrExp(String setTransCurrExp) {
        fields.put("TransCurrExp", setTransCurrExp);
        return 0;
    }

    @Override
    public long getTransType() {
        return fields.getLong("TransType");
    }

    @Override
    public int setTransType(long setTransType) {
        fields.put("TransType", setTransType);
        return 0;
    }

    @Override
    public String getTransType9C() {
        return fields.getString("TransType9C");
    }

    @Override
    public int setTransType9C(String setTransType9C) {
        fields.put("TransType9C", setTransType9C);
        return 0;
    }

    @Override
    public int getUcDataCaptureFlag() {
        return fields.getInt("UcDataCaptureFlag");
    }

    @Override
    public int setUcDataCaptureFlag(int setUcDataCaptureFlag) {
        fields.put("UcDataCaptureFlag", setUcDataCaptureFlag);
        return 0;
    }

    @Override
    public int parseByteArray(byte[] data) {
        return fields.decode(data);
    }

    @Override
    public byte[] toByteArray() {
        return fields.encode();
    }

    @Override
    public String print() {
        return fields.toString();
    }

}
