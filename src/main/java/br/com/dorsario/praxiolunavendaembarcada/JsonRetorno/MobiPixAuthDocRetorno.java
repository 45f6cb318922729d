/*
 * Holds a token reply made of a token string and a message string, each null when its key is
 * missing. The token is stored as received and is never decoded or checked.
 */
package br.com.dorsario.praxiolunavendaembarcada.JsonRetorno;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobiPixAuthDocRetorno {

    @SerializedName("mobiPixJWTToken")
    @Expose
    private String mobiPixJWTToken;
    @SerializedName("message")
    @Expose
    private String message;

    public String getMobiPixJWTToken() {
        return mobiPixJWTToken;
    }

    public void setMobiPixJWTToken(String mobiPixJWTToken) {
        this.mobiPixJWTToken = mobiPixJWTToken;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
