/*
 * Holds the result of an authentication call: a JWT token with its expiration, a message with its
 * key, and a nested map of payment gateway entries keyed first by a String and then by an Integer.
 * The setter stores the map reference it is given, so changes the caller makes to that map
 * afterwards show through the getter.
 */
package com.solsavio.mobipix.onboard.sdk.dto;

import java.util.Map;

public class AuthResponseDTO
{
    private String mobiPixJWTToken;

    /**
     * Boxed so that it can be null; this class does not fix its unit.
     */
    private Long tokenExpiration;

    private String message;

    private String messageKey;

    private Map<String, Map<Integer, String>> paymentGatewaysPK;

    public String getMobiPixJWTToken()
    {
        return mobiPixJWTToken;
    }

    public void setMobiPixJWTToken(String mobiPixJWTToken)
    {
        this.mobiPixJWTToken = mobiPixJWTToken;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public String getMessageKey()
    {
        return messageKey;
    }

    public void setMessageKey(String messageKey)
    {
        this.messageKey = messageKey;
    }

    public Map<String, Map<Integer, String>> getPaymentGatewaysPK()
    {
        return paymentGatewaysPK;
    }

    public void setPaymentGatewaysPK(Map<String, Map<Integer, String>> paymentGatewaysPK)
    {
        this.paymentGatewaysPK = paymentGatewaysPK;
    }

    public Long getTokenExpiration()
    {
        return tokenExpiration;
    }

    public void setTokenExpiration(Long tokenExpiration)
    {
        this.tokenExpiration = tokenExpiration;
    }

    /**
     * Prints the token, expiration, message and message key, but leaves paymentGatewaysPK out of
     * the text.
     */
    @Override
    public String toString()
    {
        return "AuthResponseDTO{" +
                "mobiPixJWTToken='" + mobiPixJWTToken + '\'' +
                ", tokenExpiration=" + tokenExpiration +
                ", message='" + message + '\'' +
                ", messageKey='" + messageKey + '\'' +
                '}';
    }
}
