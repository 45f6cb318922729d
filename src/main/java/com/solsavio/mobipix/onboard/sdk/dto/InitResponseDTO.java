/*
 * Immutable result of an initialization attempt; the constructor is private, so instances come
 * only from error() or success().
 */
package com.solsavio.mobipix.onboard.sdk.dto;

public class InitResponseDTO {

    /**
     * Only ERROR or INITIALIZED can end up here, since the two factories are the only callers of
     * the constructor; NOT_INITIALIZED never appears in an instance of this class.
     */
    private StatusInitialization status;

    public static InitResponseDTO error(){
        return new InitResponseDTO(StatusInitialization.ERROR);
    }

    public static InitResponseDTO success(){
        return new InitResponseDTO(StatusInitialization.INITIALIZED);
    }

    private InitResponseDTO(StatusInitialization status) {
        this.status = status;
    }

    public StatusInitialization getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "InitResponseDTO{" +
                "status=" + status +
                '}';
    }
}
