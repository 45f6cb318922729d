// Stand-in for the IPayPassTermConfigInterface object of the terminal's EMV service (jalrarix.sdk4.emv): keeps every
// field it is given and turns them into the byte record the kernel calls take.
package jalrarix.sdk4.emv.service;

import jalrarix.sdk4.emv.IPayPassTermConfigInterface;

/**
 * Every field is a String kept in the shared FieldRecord under its property name, and the void
 * setters store their argument unchecked. parseMCByteArray decodes bytes into that record, and
 * toByteArray encodes it.
 */
public class PayPassTermConfigRecord extends IPayPassTermConfigInterface.Stub {
    final FieldRecord fields = new FieldRecord();

    @Override
    public String getAucBalanceAfterGAC() {
        return fields.getString("AucBalanceAfterGAC");
    }

    @Override
    public String getAucBalanceBeforeGAC() {
        return fields.getString("AucBalanceBeforeGAC");
    }

    @Override
    public String getAucInterDevSerNum() {
        return fields.getString("AucInterDevSerNum");
    }

    @Override
    public String getAucMaxLifeTimeTorn() {
        return fields.getString("AucMaxLifeTimeTorn");
    }

    @Override
    public String getAucMsgHoldTime() {
        return fields.getString("AucMsgHoldTime");
    }

    @Override
    public String getMaximumRelayRGP() {
        return fields.getString("MaximumRelayRGP");
    }

    @Override
    public String getMaximumRelayRGPFlg() {
        return fields.getString("MaximumRelayRGPFlg");
    }

    @Override
    public String getMinimumRRGP() {
        return fields.getString("MinimumRRGP");
    }

    @Override
    public String getMinimumRRGPFlg() {
        return fields.getString("MinimumRRGPFlg");
    }

    @Override
    public String getRelayRAT() {
        return fields.getString("RelayRAT");
    }

    @Override
    public String getRelayRATFlg() {
        return fields.getString("RelayRATFlg");
    }

    @Override
    public String getRelayRTTMT() {
        return fields.getString("RelayRTTMT");
    }

    @Override
    public String getRelayRTTMTFlg() {
        return fields.getString("RelayRTTMTFlg");
    }

    @Override
    public String getTerminalETTFRRCAPDU() {
        return fields.getString("TerminalETTFRRCAPDU");
    }

    @Override
    public String getTerminalETTFRRCAPDUFlg() {
        return fields.getString("TerminalETTFRRCAPDUFlg");
    }

    @Override
    public String getTerminalETTFRRRAPDU() {
        return fields.getString("TerminalETTFRRRAPDU");
    }

    @Override
    public String getTerminalETTFRRRAPDUFlg() {
        return fields.getString("TerminalETTFRRRAPDUFlg");
    }

    @Override
    public String getUcBalanceAfterGACFlg() {
        return fields.getString("UcBalanceAfterGACFlg");
    }

    @Override
    public String getUcBalanceBeforeGACFlg() {
        return fields.getString("UcBalanceBeforeGACFlg");
    }

    @Override
    public String getUcHoldTimeValue() {
        return fields.getString("UcHoldTimeValue");
    }

    @Override
    public String getUcHoldTimeValueFlg() {
        return fields.getString("UcHoldTimeValueFlg");
    }

    @Override
    public String getUcInterDevSerNumFlg() {
        return fields.getString("UcInterDevSerNumFlg");
    }

    @Override
    public String getUcKernelID() {
        return fields.getString("UcKernelID");
    }

    @Override
    public String getUcKernelIDFlg() {
        return fields.getString("UcKernelIDFlg");
    }

    @Override
    public String getUcMaxLifeTimeTornFlg() {
        return fields.getString("UcMaxLifeTimeTornFlg");
    }

    @Override
    public String getUcMaxNumberTorn() {
        return fields.getString("UcMaxNumberTorn");
    }

    @Override
    public String getUcMaxNumberTornFlg() {
        return fields.getString("UcMaxNumberTornFlg");
    }

    @Override
    public String getUcMobileSup() {
        return fields.getString("UcMobileSup");
    }

    @Override
    public String getUcMobileSupFlg() {
        return fields.getString("UcMobileSupFlg");
    }

    @Override
    public String getUcMsgHoldTimeFlg() {
        return fields.getString("UcMsgHoldTimeFlg");
    }

    @Override
    public int parseMCByteArray(byte[] dolByteArry) {
        return fields.decode(dolByteArry);
    }

    @Override
    public void setAucBalanceAfterGAC(String AucBalanceAfterGAC) {
        fields.put("AucBalanceAfterGAC", AucBalanceAfterGAC);
    }

    @Override
    public void setAucBalanceBeforeGAC(String AucBalanceBeforeGAC) {
        fields.put("AucBalanceBeforeGAC", AucBalanceBeforeGAC);
    }

    @Override
    public void setAucInterDevSerNum(String AucInterDevSerNum) {
        fields.put("AucInterDevSerNum", AucInterDevSerNum);
    }

    @Override
    public void setAucMaxLifeTimeTorn(String AucMaxLifeTimeTorn) {
        fields.put("AucMaxLifeTimeTorn", AucMaxLifeTimeTorn);
    }

    @Override
    public void setAucMsgHoldTime(String AucMsgHoldTime) {
        fields.put("AucMsgHoldTime", AucMsgHoldTime);
    }

    @Override
    public void setMaximumRelayRGP(String MaximumRelayRGP) {
        fields.put("MaximumRelayRGP", MaximumRelayRGP);
    }

    @Override
    public void setMaximumRelayRGPFlg(String MaximumRelayRGPFlg) {
        fields.put("MaximumRelayRGPFlg", MaximumRelayRGPFlg);
    }

    @Override
    public void setMinimumRRGP(String MinimumRRGP) {
        fields.put("MinimumRRGP", MinimumRRGP);
    }

    @Override
    public void setMinimumRRGPFlg(String MinimumRRGPFlg) {
        fields.put("MinimumRRGPFlg", MinimumRRGPFlg);
    }

    @Override
    public void setRelayRAT(String RelayRAT) {
        fields.put("RelayRAT", RelayRAT);
    }

    @Override
    public void setRelayRATFlg(String RelayRATFlg) {
        fields.put("RelayRATFlg", RelayRATFlg);
    }

    @Override
    public void setRelayRTTMT(String RelayRTTMT) {
        fields.put("RelayRTTMT", RelayRTTMT);
    }

    @Override
    public void setRelayRTTMTFlg(String RelayRTTMTFlg) {
        fields.put("RelayRTTMTFlg", RelayRTTMTFlg);
    }

    @Override
    public void setTerminalETTFRRCAPDU(String TerminalETTFRRCAPDU) {
        fields.put("TerminalETTFRRCAPDU", TerminalETTFRRCAPDU);
    }

    @Override
    public void setTerminalETTFRRCAPDUFlg(String TerminalETTFRRCAPDUFlg) {
        fields.put("TerminalETTFRRCAPDUFlg", TerminalETTFRRCAPDUFlg);
    }

    @Override
    public void setTerminalETTFRRRAPDU(String TerminalETTFRRRAPDU) {
        fields.put("TerminalETTFRRRAPDU", TerminalETTFRRRAPDU);
    }

    @Override
    public void setTerminalETTFRRRAPDUFlg(String TerminalETTFRRRAPDUFlg) {
        fields.put("TerminalETTFRRRAPDUFlg", TerminalETTFRRRAPDUFlg);
    }

    @Override
    public void setUcBalanceAfterGACFlg(String BalanceAfterGACFlg) {
        fields.put("UcBalanceAfterGACFlg", BalanceAfterGACFlg);
    }

    @Override
    public void setUcBalanceBeforeGACFlg(String BalanceBeforeGACFlg) {
        fields.put("UcBalanceBeforeGACFlg", BalanceBeforeGACFlg);
    }

    @Override
    public void setUcHoldTimeValue(String UcHoldTimeValue) {
        fields.put("UcHoldTimeValue", UcHoldTimeValue);
    }

    @Override
    public void setUcHoldTimeValueFlg(String UcHoldTimeValueFlg) {
        fields.put("UcHoldTimeValueFlg", UcHoldTimeValueFlg);
    }

    @Override
    public void setUcInterDevSerNumFlg(String InterDevSerNumFlg) {
        fields.put("UcInterDevSerNumFlg", InterDevSerNumFlg);
    }

    @Override
    public void setUcKernelID(String KernelID) {
        fields.put("UcKernelID", KernelID);
    }

    @Override
    public void setUcKernelIDFlg(String KernelIDFlg) {
        fields.put("UcKernelIDFlg", KernelIDFlg);
    }

    @Override
    public void setUcMaxLifeTimeTornFlg(String MaxLifeTimeTornFlg) {
        fields.put("UcMaxLifeTimeTornFlg", MaxLifeTimeTornFlg);
    }

    @Override
    public void setUcMaxNumberTorn(String MaxNumberTorn) {
        fields.put("UcMaxNumberTorn", MaxNumberTorn);
    }

    @Override
    public void setUcMaxNumberTornFlg(String MaxNumberTornFlg) {
        fields.put("UcMaxNumberTornFlg", MaxNumberTornFlg);
    }

    @Override
    public void setUcMobileSup(String MobileSup) {
        fields.put("UcMobileSup", MobileSup);
    }

    @Override
    public void setUcMobileSupFlg(String MobileSupFlg) {
        fields.put("UcMobileSupFlg", MobileSupFlg);
    }

    @Override
    public void setUcMsgHoldTimeFlg(String MsgHoldTimeFlg) {
        fields.put("UcMsgHoldTimeFlg", MsgHoldTimeFlg);
    }

    @Override
    public byte[] toByteArray() {
        return fields.encode();
    }

}
