package com.solsavio.mobipix.onboard.sdk;

import android.util.Log;

/**
 * Status de sincronização de uma transação com o servidor.
 */
public enum SynchronizationStatus {

    PENDING,
    SENDING,
    SENT,
    ERROR;

    private final static String TAG = "SynchronizationStatus";

    /**
     * Null means the server has not answered yet, so the transaction stays PENDING, as does
     * CREATED (not yet sent). Any other answered status counts as SENT, and failure statuses count
     * as ERROR.
     */
    public static SynchronizationStatus resolveFrom(RemoteTransactionStatus value) {
        if (value == null) {
            return PENDING;
        }
        switch (value) {
            case AUTHORIZED:
            case UNAUTHORIZED:
                return SENT;
            case CREATED:
                return PENDING;
            case ROLLBACKED:
                return SENT;
            case UNKNOWN_ERROR:
            case FAILED:
            case CANCELED:
                return ERROR;

        }
        Log.e(TAG, "RemoteTransactionStatus cannot be resolved. value=" + value);
        return PENDING;
    }

    /**
     * Compares with a stored status name; a null string gives false.
     */
    public boolean equals(String value) {
        return name().equals(value);
    }
}
