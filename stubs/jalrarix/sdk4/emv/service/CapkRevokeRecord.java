// Stand-in for the ICAPKRevokeInterface object of the terminal's EMV service (jalrarix.sdk4.emv): keeps every
// field it is given and turns them into the byte record the kernel calls take.
package jalrarix.sdk4.emv.service;

import jalrarix.sdk4.emv.ICAPKRevokeInterface;

public class CapkRevokeRecord extends ICAPKRevokeInterface.Stub {
    final FieldRecord fields = new FieldRecord();

    @Override
    public String getCAPKI() {
        return fields.getString("CAPKI");
    }

    @Override
    public String getCERTSerial() {
        return fields.getString("CERTSerial");
    }

    @Override
    public String getRID() {
        return fields.getString("RID");
    }

    @Override
    public int parseByteArray(byte[] byteData) {
        return fields.decode(byteData);
    }

    @Override
    public String print() {
        return fields.toString();
    }

    @Override
    public int setCAPKI(String capki) {
        fields.put("CAPKI", capki);
        return 0;
    }

    @Override
    public int setCERTSerial(String certSerial) {
        fields.put("CERTSerial", certSerial);
        return 0;
    }

    @Override
    public int setRID(String rid) {
        fields.put("RID", rid);
        return 0;
    }

    @Override
    public byte[] toByteArray() {
        return fields.encode();
    }

}
