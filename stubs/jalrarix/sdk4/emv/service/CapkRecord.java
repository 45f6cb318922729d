// Stand-in for the ICAPKInterface object of the terminal's EMV service (jalrarix.sdk4.emv): keeps every
// field it is given and turns them into the byte record the kernel calls take.
package jalrarix.sdk4.emv.service;

import jalrarix.sdk4.emv.ICAPKInterface;

public class CapkRecord extends ICAPKInterface.Stub {
    final FieldRecord fields = new FieldRecord();

    @Override
    public String getArithInd() {
        return fields.getString("ArithInd");
    }

    @Override
    public String getCheckSum() {
        return fields.getString("CheckSum");
    }

    @Override
    public String getExpDate() {
        return fields.getString("ExpDate");
    }

    @Override
    public String getExponent() {
        return fields.getString("Exponent");
    }

    @Override
    public int getExponentLen() {
        return fields.getInt("ExponentLen");
    }

    @Override
    public String getHashInd() {
        return fields.getString("HashInd");
    }

    @Override
    public String getKeyID() {
        return fields.getString("KeyID");
    }

    @Override
    public String getModul() {
        return fields.getString("Modul");
    }

    @Override
    public int getModulLen() {
        return fields.getInt("ModulLen");
    }

    @Override
    public String getRID() {
        return fields.getString("RID");
    }

    @Override
    public int parseByteArray(byte[] byteArray) {
        return fields.decode(byteArray);
    }

    @Override
    public String print() {
        return fields.toString();
    }

    @Override
    public int setArithInd(String arithInd) {
        fields.put("ArithInd", arithInd);
        return 0;
    }

    @Override
    public int setCheckSum(String checkSum) {
        fields.put("CheckSum", checkSum);
        return 0;
    }

    @Override
    public int setExpDate(String expDate) {
        fields.put("ExpDate", expDate);
        return 0;
    }

    @Override
    public int setExponent(String exponent) {
        fields.put("Exponent", exponent);
        return 0;
    }

    @Override
    public int setHashInd(String hashInd) {
        fields.put("HashInd", hashInd);
        return 0;
    }

    @Override
    public int setKeyID(String keyID) {
        fields.put("KeyID", keyID);
        return 0;
    }

    @Override
    public int setModul(String modul) {
        fields.put("Modul", modul);
        return 0;
    }

    @Override
    public int setRID(String RID) {
        fields.put("RID", RID);
        return 0;
    }

    @Override
    public byte[] toByteArray() {
        return fields.encode();
    }

}
