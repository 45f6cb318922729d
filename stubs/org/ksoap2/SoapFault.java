// Stand-in for ksoap2 (org.ksoap2.SoapFault), not served here: a Fault answered by the server.
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {
    public final String faultstring;

    public SoapFault(String faultstring) {
        super(faultstring);
        this.faultstring = faultstring;
    }
}
