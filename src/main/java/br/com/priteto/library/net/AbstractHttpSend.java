package br.com.priteto.library.net;

import android.content.Context;

/**
 * Base of the senders: where to send, the parameters, the socket timeout, and after a failed
 * doSend (which returns null) the kind of error and its message.
 */
public abstract class AbstractHttpSend {
    public enum ErrorType {etSocketError, etNoResponseError, etEncodingError, etClientProtError, etIOError,
        etParserError, etGenericError}

    protected Context context;
    protected ErrorType errorType;
    protected String lastErrorMessage;
    private int sktTimeout = 30000;

    public AbstractHttpSend(Context context) {
        this.context = context;
    }

    public void setSktTimeout(int sktTimeout) {
        this.sktTimeout = sktTimeout;
    }

    public int getSktTimeout() {
        return sktTimeout;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public String getLastErrorMessage() {
        return lastErrorMessage;
    }

    public abstract void setUrl(String url);

    public abstract void setUrl(int urlResId);

    public abstract String getUrl();

    public abstract void addParam(String name, String value);

    public abstract void addParam(String name, long value);

    public abstract void addParam(String name, double value);

    public abstract void clearParams();

    /**
     * Sends and returns the response text, or null on failure.
     */
    public abstract String doSend();
}
