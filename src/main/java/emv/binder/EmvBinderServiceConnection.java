/*
 * Handles the bind callback for the EMV binder pool service: the returned binder becomes
 * EmvBinder's shared static pool, a death recipient is attached so a crash leads to reconnection,
 * and cached EMV interface proxies are replaced with ones fetched from the new pool. Afterwards
 * the owner's count-down latch is released and its connected flag set, so code waiting on that
 * latch can proceed. The state it works on lives in EmvBinder's static fields and the owner's
 * instance fields; this class holds only a reference to its owner.
 */
package emv.binder;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import sdk4.jalrarix.libemvbinder.EmvBinder;

import jalrarix.sdk4.emv.IBinderPool;
import jalrarix.sdk4.emv.ICAPKInterface;
import jalrarix.sdk4.emv.ICAPKRevokeInterface;
import jalrarix.sdk4.emv.IEmvAppListInterface;
import jalrarix.sdk4.emv.IEmvCoreInterface;
import jalrarix.sdk4.emv.IEmvParamInterface;
import jalrarix.sdk4.emv.IExceptPANInterface;
import jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface;
import jalrarix.sdk4.emv.IPayPassTermConfigInterface;

public class EmvBinderServiceConnection implements ServiceConnection {

    public final EmvBinder emvBinder;

    public EmvBinderServiceConnection(EmvBinder emvBinder) {
        this.emvBinder = emvBinder;
    }

    @Override

    public void onServiceConnected(ComponentName name, IBinder service) {

        Log.e("EmvBinder", "mBinderPoolConnection onServiceConnected start 1 --->>>");

        // Set before linking because the death recipient reads this static field to unlink itself
        // and then clears it.
        EmvBinder.mBinderPool = IBinderPool.Stub.asInterface(service);

        Log.e("EmvBinder", "mBinderPoolConnection onServiceConnected start 2 --->>>");

        try {

            Log.e("EmvBinder", "mBinderPoolConnection onServiceConnected start 3 --->>>");

            // With flags 0, binderDied runs if the pool's process dies; linkToDeath throws
            // RemoteException when the binder is already dead, which skips every refresh below.
            EmvBinder.mBinderPool.asBinder().linkToDeath(emvBinder.mBinderPoolDeathRecipient, 0);

            Log.e("EmvBinder", "mBinderPoolConnection onServiceConnected start 4 --->>>");

            // Re-query only the interfaces that were already in use before the reconnect
            if (null != EmvBinder.mICAPKInterface) {
                Log.e("EmvBinder", "mICAPKInterface");
                // queryBinder with the matching binder constant returns the pool's binder for that
                // service, and the Stub wraps it in a new proxy.
                EmvBinder.mICAPKInterface = ICAPKInterface.Stub.asInterface(emvBinder.queryBinder(EmvBinder.BINDER_CAPK));
            }

            if (null != EmvBinder.mICAPKRevokeInterface) {
                Log.e("EmvBinder", "mICAPKRevokeInterface");
                EmvBinder.mICAPKRevokeInterface = ICAPKRevokeInterface.Stub.asInterface(emvBinder.queryBinder(EmvBinder.BINDER_CAPK_REVOKE));
            }

            if (null != EmvBinder.mIEmvAppListInterface) {
                Log.e("EmvBinder", "mIEmvAppListInterface");
                EmvBinder.mIEmvAppListInterface = IEmvAppListInterface.Stub.asInterface(emvBinder.queryBinder(EmvBinder.BINDER_EMV_APP_LIST));
            }

            if (null != EmvBinder.mIEmvCoreInterface) {
                Log.e("EmvBinder", "mIEmvCoreInterface");
                EmvBinder.mIEmvCoreInterface = IEmvCoreInterface.Stub.asInterface(emvBinder.queryBinder(EmvBinder.BINDER_CORE));
            }

            if (null != EmvBinder.mIEmvParamInterface) {
                Log.e("EmvBinder", "mIEmvParamInterface");
                EmvBinder.mIEmvParamInterface = IEmvParamInterface.Stub.asInterface(emvBinder.queryBinder(EmvBinder.BINDER_EMV_PARAM));
            }

            if (null != EmvBinder.mIExceptPANInterface) {
                Log.e("EmvBinder", "mIExceptPANInterface");
                EmvBinder.mIExceptPANInterface = IExceptPANInterface.Stub.asInterface(emvBinder.queryBinder(EmvBinder.BINDER_EXCEPT_PAN));
            }
            if (null != EmvBinder.mIPayPassPreProcInterInfo) {
                Log.e("EmvBinder", "mIPayPassPreProcInterInfo");
                EmvBinder.mIPayPassPreProcInterInfo = IPayPassPreProcInterInfoInterface.Stub.asInterface(emvBinder.queryBinder(EmvBinder.BINDER_MC_PREPROCINTERINFO));
            }
            if (null != EmvBinder.payPassTermConfig) {
                Log.e("EmvBinder", "payPassTermConfig");
                EmvBinder.payPassTermConfig = IPayPassTermConfigInterface.Stub.asInterface(emvBinder.queryBinder(EmvBinder.BINDER_MC_TERMCONFIG));
            }
        } catch (RemoteException e) {
            // The failure is only printed; the latch and flag below are still set, so waiters are
            // released even if some interfaces were not refreshed.
            e.printStackTrace();
        }

        emvBinder.mCountDownLatch.countDown();
        emvBinder.mBinderConnected = true;
    }

    /**
     * Left empty; recovery after the pool process dies goes through the death recipient registered
     * in onServiceConnected.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
