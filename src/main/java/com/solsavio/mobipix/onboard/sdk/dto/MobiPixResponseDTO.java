package com.solsavio.mobipix.onboard.sdk.dto;

/**
 * Envelope of every SDK answer: the HTTP-like status, a message key, error details and the
 * payload. The fluent setters return the same instance so a response can be built in one line.
 */
public class MobiPixResponseDTO<T> {

    private int status;
    private String messageKey;
    private String errorDetails;
    private T response;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessageKey() {
        return messageKey;
    }

    public void setMessageKey(String messageKey) {
        this.messageKey = messageKey;
    }

    public String getErrorDetails() {
        return errorDetails;
    }

    public void setErrorDetails(String errorDetails) {
        this.errorDetails = errorDetails;
    }

    public T getResponse() {
        return response;
    }

    public void setResponse(T response) {
        this.response = response;
    }

    public MobiPixResponseDTO<T> status(int status) {
        this.status = status;
        return this;
    }

    public MobiPixResponseDTO<T> messageKey(String messageKey) {
        this.messageKey = messageKey;
        return this;
    }

    public MobiPixResponseDTO<T> errorDetails(String errorDetails) {
        this.errorDetails = errorDetails;
        return this;
    }

    @Override
    public String toString() {
        return "MobiPixResponseDTO{" +
                "status=" + status +
                ", messageKey='" + messageKey + '\'' +
                ", errorDetails='" + errorDetails + '\'' +
                ", response=" + response +
                '}';
    }
}
