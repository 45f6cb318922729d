// Stand-in for the USDK device service's out-parameter holder (com.usdk.apiservice.aidl.data):
// the service fills data with the bytes it returns.
package com.usdk.apiservice.aidl.data;

public class BytesValue {
    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
