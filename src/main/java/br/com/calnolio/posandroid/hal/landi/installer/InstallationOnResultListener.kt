package br.com.calnolio.posandroid.hal.landi.installer

import com.usdk.apiservice.aidl.tms.OnResultListener

/**
 * TMS result listener that hands the outcome to the two given functions: onSuccess, or onError
 * with the service's error code and message.
 */
class InstallationOnResultListener(
    private val onSuccess: () -> Unit,
    private val onError: (Int, String?) -> Unit
) : OnResultListener.Stub() {

    override fun onSuccess() {
        onSuccess.invoke()
    }

    override fun onError(errorCode: Int, message: String?) {
        onError.invoke(errorCode, message)
    }
}
