/*
 * Connects the RF reader's pass-and-activate events to a MifareCardCallback. When a card
 * activates, the reader is asked for the card's serial number using the activation uuid, and those
 * bytes go to onSuccess. When it fails, the integer status goes through rfStatusToMifareCode and
 * the result goes to onError. asBinder hands the reader a Stub that sends both events back to this
 * instance.
 */
package br.com.calnolio.posandroid.hal.landi.mifare

import android.os.IBinder

import br.com.calnolio.posandroid.hal.api.mifare.MifareCardCallback

import com.usdk.apiservice.aidl.rfreader.OnPassAndActiveListener
import com.usdk.apiservice.aidl.rfreader.URFReader

import org.slf4j.LoggerFactory

class OnPassAndActiveListenerImpl(
    private val mifareCallback: MifareCardCallback,
    private val rfReader: URFReader
) : OnPassAndActiveListener {

    companion object {
        private val logger = LoggerFactory.getLogger(OnPassAndActiveListenerImpl::class.java.simpleName)
    }

    /**
     * Each call builds a new Stub whose two overrides only call back into this outer instance, so
     * logging and mapping stay in one place.
     */
    override fun asBinder(): IBinder {
        return object : OnPassAndActiveListener.Stub() {
            override fun onActivate(uuid: ByteArray) {
                this@OnPassAndActiveListenerImpl.onActivate(uuid)
            }

            override fun onFail(error: Int) {
                this@OnPassAndActiveListenerImpl.onFail(error)
            }
        }
    }

    override fun onActivate(uuid: ByteArray) {
        logger.trace("OnPassAndActiveListener.onActivate(uuid = {})", uuid)
        // The uuid is not what the callback receives: it is passed back to
        // rfReader.getCardSerialNo, and that call's returned bytes are delivered.
        val result: ByteArray = rfReader.getCardSerialNo(uuid)

        // toList makes the logger print the byte values instead of the array's identity string.
        logger.debug("result = {}", result.toList())

        mifareCallback.onSuccess(result)
    }

    override fun onFail(error: Int) {
        logger.trace("onFail(error = {})", error)

        // The raw status is never sent to the callback; only the value mapped by
        // rfStatusToMifareCode reaches onError.
        val result: Int = error.rfStatusToMifareCode()

        logger.debug("result = {}", result)

        mifareCallback.onError(result)
    }
}
