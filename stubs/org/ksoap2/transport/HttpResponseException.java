// Stand-in for ksoap2-android's HttpResponseException (ksoap2 is not served on Maven Central): HTTP error status.
package org.ksoap2.transport;

import java.io.IOException;

public class HttpResponseException extends IOException {

    public HttpResponseException(String message) {
        super(message);
    }
}
