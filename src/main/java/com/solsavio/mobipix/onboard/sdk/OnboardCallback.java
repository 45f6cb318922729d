/*
 * Reports a result; onSuccess and onError carry the same response type.
 */
package com.solsavio.mobipix.onboard.sdk;

public interface OnboardCallback<T> {
    void onSuccess(T response);
    void onError(T response);
}
