/*
 * Unchecked RuntimeException offering the usual four constructors: no arguments, message, message
 * with cause, and cause alone.
 */
package com.eltevia;

public class PageNotLoadedException extends RuntimeException {
    public PageNotLoadedException() {
    }

    public PageNotLoadedException(String message) {
        super(message);
    }

    public PageNotLoadedException(String message, Throwable cause) {
        super(message, cause);
    }

    public PageNotLoadedException(Throwable cause) {
        super(cause);
    }
}
