// Stand-in for ksoap2 (org.ksoap2.SoapEnvelope), not served here. Minimal: the version constants, the namespaces
// per version and the response body the transport fills in. The fuller SOAP client stand-in comes from the
// tellevia stubs.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER10 = 100;
    public static final int VER11 = 110;
    public static final int VER12 = 120;

    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENV2003 = "http://www.w3.org/2003/05/soap-envelope";

    public final int version;
    public final String env;

    /** The first element inside the response Body. */
    public org.w3c.dom.Element bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
        this.env = version == VER12 ? ENV2003 : ENV;
    }
}
