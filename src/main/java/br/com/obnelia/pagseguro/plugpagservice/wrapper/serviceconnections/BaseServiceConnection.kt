package br.com.obnelia.pagseguro.plugpagservice.wrapper.serviceconnections

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger

import br.com.obnelia.pagseguro.plugpagservice.wrapper.PlugPag

/**
 * Sends one request Message to the bound service and receives its replies on incoming. Every reply
 * carries an Intent in obj: updates while the operation runs and, last, one with
 * PlugPag.ACTION_POST_OPERATION holding the operation's result.
 */
internal abstract class BaseServiceConnection(private val message: Message) : ServiceConnection {

    /**
     * Replies are handled on the main thread, so the caller that waits for them must not be it.
     */
    val incoming: Messenger = Messenger(IncomingHandler(this))

    private var outgoing: Messenger? = null

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        outgoing = Messenger(service)
        outgoing?.send(message)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        outgoing = null
    }

    open fun onPreHandleMessage(message: Message?) {
    }

    open fun onPostOperation(message: Message?) {
        outgoing = null
    }

    private fun handleMessage(message: Message) {
        onPreHandleMessage(message)
        if ((message.obj as? Intent)?.action == PlugPag.ACTION_POST_OPERATION) {
            onPostOperation(message)
        }
    }

    private class IncomingHandler(private val connection: BaseServiceConnection) : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            connection.handleMessage(msg)
        }
    }
}
