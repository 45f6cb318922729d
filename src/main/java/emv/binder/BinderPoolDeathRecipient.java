/*
 * On death of the binder pool, unlinks this recipient, clears the shared static pool reference,
 * then asks the owning EmvBinder to reconnect to the service.
 */
package emv.binder;

import android.os.IBinder;

import sdk4.jalrarix.libemvbinder.EmvBinder;

public class BinderPoolDeathRecipient implements IBinder.DeathRecipient {

    @Override
    public void binderDied() {

        EmvBinder.mBinderPool.asBinder().unlinkToDeath(emvBinder.mBinderPoolDeathRecipient, 0);
        EmvBinder.mBinderPool = null;

        emvBinder.connectBinderPoolService();

    }

    public final EmvBinder emvBinder;

    public BinderPoolDeathRecipient(EmvBinder emvBinder) { this.emvBinder = emvBinder; }
}
