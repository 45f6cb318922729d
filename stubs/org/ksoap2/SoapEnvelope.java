// Stand-in for ksoap2-android's SoapEnvelope (ksoap2 is not served on Maven Central): SOAP version constants
// and the body objects of one exchange.
package org.ksoap2;

public class SoapEnvelope {

    public static final int VER10 = 100;
    public static final int VER11 = 110;
    public static final int VER12 = 120;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENV2003 = "http://www.w3.org/2003/05/soap-envelope";

    public final int version;
    /** objeto enviado no corpo */
    public Object bodyOut;
    /** objeto lido do corpo da resposta (SoapObject, SoapPrimitive ou SoapFault) */
    public Object bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    public String envNamespace() {
        return version == VER12 ? ENV2003 : ENV;
    }
}
