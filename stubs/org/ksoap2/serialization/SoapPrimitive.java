// Stand-in for ksoap2-android's SoapPrimitive (ksoap2 is not served on Maven Central): a leaf value of a reply.
package org.ksoap2.serialization;

public class SoapPrimitive {

    private final String value;

    public SoapPrimitive(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value == null ? "" : value;
    }
}
