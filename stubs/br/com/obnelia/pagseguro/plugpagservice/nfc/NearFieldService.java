// Stand-in for the NFC service of the PagSeguro terminal app (package br.com.obnelia.pagseguro.plugpagservice),
// which the PlugPag wrapper binds for card reads and writes. The card in the field is the memory kept here: a write
// stores the request's bytes in its slot, a read returns them. Replies are the PLUG_PAG_POST_OPERATION_ACTION
// Intents the wrapper reads.
package br.com.obnelia.pagseguro.plugpagservice.nfc;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

public class NearFieldService extends Service {

    static final String ACTION_POST_OPERATION = "br.com.obnelia.pagseguro.PLUG_PAG_POST_OPERATION_ACTION";
    static final int OPERATION_NFC_WRITE = 1;
    static final int OPERATION_NFC_READ = 2;
    static final int OPERATION_NFC_ABORT = 3;
    static final int RET_OK = 0;
    static final int ERROR = -1;

    private final Map<Integer, byte[]> cartao = new HashMap<>();

    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Intent pedido = (Intent) msg.obj;
            int slot = pedido.getIntExtra("PP_NFC_SLOT", -1);
            Intent fim = new Intent(ACTION_POST_OPERATION).putExtra("PP_NFC_SLOT", slot);
            switch (msg.what) {
                case OPERATION_NFC_WRITE: {
                    byte[] dados = pedido.getByteArrayExtra("PP_NFC_DATA");
                    if (slot < 0 || dados == null) {
                        fim.putExtra("PP_RESULT", ERROR);
                    } else {
                        cartao.put(slot, dados.clone());
                        fim.putExtra("PP_RESULT", RET_OK);
                    }
                    break;
                }
                case OPERATION_NFC_READ: {
                    byte[] dados = cartao.get(slot);
                    fim.putExtra("PP_RESULT", dados == null ? ERROR : RET_OK).putExtra("PP_NFC_DATA", dados);
                    break;
                }
                case OPERATION_NFC_ABORT:
                    fim.putExtra("PP_RESULT", RET_OK);
                    break;
                default:
                    fim.putExtra("PP_RESULT", ERROR);
            }
            try {
                msg.replyTo.send(Message.obtain(null, msg.what, 0, 0, fim));
            } catch (RemoteException e) {
                // the caller is gone: nobody waits for this reply
            }
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }
}
