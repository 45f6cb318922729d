package com.solsavio.mobipix.onboard.sdk;

/**
 * Status de uma transação:
 * O passageiro acaba de mostrar o acesso para o cobrador.
 */
public enum RemoteTransactionStatus {

    /**
     * Solicitação ainda vai ser enviada para o servidor.
     */
    CREATED,

    /**
     * O passageiro foi autorizado a viajar.
     */
    AUTHORIZED,

    /**
     * O passageiro foi BLOQUEADO por algum motivo e não pode embarcar no transporte.
     */
    UNAUTHORIZED,

    /**
     * A solicitação original foi cancelada por alguém ou por algum motivo.
     * E este status foi informado ao backend server.
     */
    FAILED,

    /**
     * Uma solicitação de cancelamento foi enviada para o Cliente Final.
     */
    CANCELED,

    /**
     * Ocorreu algum erro na solicitação original que ela nunca deveria ter sido criada no backend server.
     * E este status foi informado ao backend server.
     */
    UNKNOWN_ERROR,

    /**
     * O Cliente Final acaba de anular (Void) MANUALMENTE uma transação já autorizada.
     * E este status foi informado ao backend server.
     */
    ROLLBACKED

}
