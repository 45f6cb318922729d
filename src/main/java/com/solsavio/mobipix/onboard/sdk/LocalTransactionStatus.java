package com.solsavio.mobipix.onboard.sdk;

import android.util.Log;

/**
 * Status de uma transação:
 * O passageiro acaba de mostrar o acesso para o cobrador.
 */
public enum LocalTransactionStatus {

    /**
     * Solicitação ainda vai ser enviada para o servidor.
     */
    CREATED,

    /**
     * Solicitação, ainda não respondida, porque precisa de autenticação do Rider
     * para saber se ele é quem diz ser.
     */
    WAITING_AUTHENTICATION,

    /**
     * O passageiro foi autorizado a viajar.
     */
    AUTHORIZED,

    /**
     * O passageiro foi BLOQUEADO por algum motivo e não pode embarcar no transporte.
     */
    DENIED;

    private final static String TAG = "SynchronizationStatus";

    /**
     * Maps a server status to the local one. Null gives null. ROLLBACKED also gives null and logs
     * an error. UNAUTHORIZED, UNKNOWN_ERROR, FAILED and CANCELED all collapse to DENIED.
     * WAITING_AUTHENTICATION is never produced here.
     */
    public static LocalTransactionStatus resolveFrom(RemoteTransactionStatus value) {
        if (value == null) {
            return null;
        }
        switch (value) {
            case CREATED:
                return CREATED;
            case AUTHORIZED:
                return AUTHORIZED;
            case UNAUTHORIZED:
            case UNKNOWN_ERROR:
            case FAILED:
            case CANCELED:
                return DENIED;

        }
        Log.e(TAG, "RemoteTransactionStatus cannot be resolved. value=" + value);
        return null;
    }

}
