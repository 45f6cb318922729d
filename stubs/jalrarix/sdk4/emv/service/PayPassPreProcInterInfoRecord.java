// Stand-in for the IPayPassPreProcInterInfoInterface object of the terminal's EMV service (jalrarix.sdk4.emv): keeps every
// field it is given and turns them into the byte record the kernel calls take.
package jalrarix.sdk4.emv.service;

import jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface;

/**
 * Every field is a byte array kept in the shared FieldRecord under its property name. The setters
 * store the argument unchecked and return 0. parseByteArray, toByteArray and print pass the record
 * to its decode, encode and toString.
 */
public class PayPassPreProcInterInfoRecord extends IPayPassPreProcInterInfoInterface.Stub {
    final FieldRecord fields = new FieldRecord();

    @Override
    public byte[] getAucAID() {
        return fields.getBytes("AucAID");
    }

    @Override
    public byte[] getAucRFU() {
        return fields.getBytes("AucRFU");
    }

    @Override
    public byte[] getAucReaderTTQ() {
        return fields.getBytes("AucReaderTTQ");
    }

    @Override
    public byte[] getAucTermFLmt() {
        return fields.getBytes("AucTermFLmt");
    }

    @Override
    public byte[] getUcAidLen() {
        return fields.getBytes("UcAidLen");
    }

    @Override
    public byte[] getUcCLAppNotAllowed() {
        return fields.getBytes("UcCLAppNotAllowed");
    }

    @Override
    public byte[] getUcRdCLFLmtExceed() {
        return fields.getBytes("UcRdCLFLmtExceed");
    }

    @Override
    public byte[] getUcRdCLTxnLmtExceed() {
        return fields.getBytes("UcRdCLTxnLmtExceed");
    }

    @Override
    public byte[] getUcRdCVMLmtExceed() {
        return fields.getBytes("UcRdCVMLmtExceed");
    }

    @Override
    public byte[] getUcStatusCheckFlg() {
        return fields.getBytes("UcStatusCheckFlg");
    }

    @Override
    public byte[] getUcTermFLmtExceed() {
        return fields.getBytes("UcTermFLmtExceed");
    }

    @Override
    public byte[] getUcTermFLmtFlg() {
        return fields.getBytes("UcTermFLmtFlg");
    }

    @Override
    public byte[] getUcZeroAmtFlg() {
        return fields.getBytes("UcZeroAmtFlg");
    }

    @Override
    public int parseByteArray(byte[] dolByteArry) {
        return fields.decode(dolByteArry);
    }

    @Override
    public String print() {
        return fields.toString();
    }

    @Override
    public int setAucAID(byte[] dolByteArry) {
        fields.put("AucAID", dolByteArry);
        return 0;
    }

    @Override
    public int setAucRFU(byte[] dolByteArry) {
        fields.put("AucRFU", dolByteArry);
        return 0;
    }

    @Override
    public int setAucReaderTTQ(byte[] dolByteArry) {
        fields.put("AucReaderTTQ", dolByteArry);
        return 0;
    }

    @Override
    public int setAucTermFLmt(byte[] dolByteArry) {
        fields.put("AucTermFLmt", dolByteArry);
        return 0;
    }

    @Override
    public int setUcAidLen(byte[] dolByteArry) {
        fields.put("UcAidLen", dolByteArry);
        return 0;
    }

    @Override
    public int setUcCLAppNotAllowed(byte[] dolByteArry) {
        fields.put("UcCLAppNotAllowed", dolByteArry);
        return 0;
    }

    @Override
    public int setUcRdCLFLmtExceed(byte[] dolByteArry) {
        fields.put("UcRdCLFLmtExceed", dolByteArry);
        return 0;
    }

    @Override
    public int setUcRdCLTxnLmtExceed(byte[] dolByteArry) {
        fields.put("UcRdCLTxnLmtExceed", dolByteArry);
        return 0;
    }

    @Override
    public int setUcRdCVMLmtExceed(byte[] dolByteArry) {
        fields.put("UcRdCVMLmtExceed", dolByteArry);
        return 0;
    }

    @Override
    public int setUcStatusCheckFlg(byte[] dolByteArry) {
        fields.put("UcStatusCheckFlg", dolByteArry);
        return 0;
    }

    @Override
    public int setUcTermFLmtExceed(byte[] dolByteArry) {
        fields.put("UcTermFLmtExceed", dolByteArry);
        return 0;
    }

    @Override
    public int setUcTermFLmtFlg(byte[] dolByteArry) {
        fields.put("UcTermFLmtFlg", dolByteArry);
        return 0;
    }

    @Override
    public int setUcZeroAmtFlg(byte[] dolByteArry) {
        fields.put("UcZeroAmtFlg", dolByteArry);
        return 0;
    }

    @Override
    public byte[] toByteArray() {
        return fields.encode();
    }

}
