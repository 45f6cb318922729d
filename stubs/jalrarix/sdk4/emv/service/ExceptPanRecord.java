// Stand-in for the IExceptPANInterface object of the terminal's EMV service (jalrarix.sdk4.emv): keeps every
// field it is given and turns them into the byte record the kernel calls take.
package jalrarix.sdk4.emv.service;

import jalrarix.sdk4.emv.IExceptPANInterface;

public class ExceptPanRecord extends IExceptPANInterface.Stub {
    final FieldRecord fields = new FieldRecord();

    @Override
    public String getPANASCII() {
        return fields.getString("PANASCII");
    }

    @Override
    public int setPANASCII(String PANASCII) {
        fields.put("PANASCII", PANASCII);
        return 0;
    }

    @Override
    public int getPANASCIILen() {
        return fields.getInt("PANASCIILen");
    }

    @Override
    public int setPANASCIILen(int PANASCIILen) {
        fields.put("PANASCIILen", PANASCIILen);
        return 0;
    }

    @Override
    public String getPANSeq() {
        return fields.getString("PANSeq");
    }

    @Override
    public int setPANSeq(String PANSeq) {
        fields.put("PANSeq", PANSeq);
        return 0;
    }

    @Override
    public String getValidFlag() {
        return fields.getString("ValidFlag");
    }

    @Override
    public int setValidFlag(String validFlag) {
        fields.put("ValidFlag", validFlag);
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
