/*
 * Binds to the binder-pool service in the jalrarix.sdk4.emv package and hands out per-interface
 * binders from it by integer code. getInstance creates the object, whose context constructor calls
 * connectBinderPoolService. That method binds with mBinderPoolConnection and blocks on a latch
 * until the latch is counted down outside this class. The pool and every EMV interface live in
 * static fields, so all instances and subclasses read and write the same references. queryBinder
 * turns a code into an IBinder, which EmvParam then wraps with Stub.asInterface.
 */
package sdk4.jalrarix.libemvbinder;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import emv.binder.BinderPoolDeathRecipient;
import emv.binder.EmvBinderServiceConnection;

import java.util.concurrent.CountDownLatch;

import jalrarix.sdk4.emv.IBinderPool;
import jalrarix.sdk4.emv.ICAPKInterface;
import jalrarix.sdk4.emv.ICAPKRevokeInterface;
import jalrarix.sdk4.emv.IEmvAppListInterface;
import jalrarix.sdk4.emv.IEmvCoreInterface;
import jalrarix.sdk4.emv.IEmvParamInterface;
import jalrarix.sdk4.emv.IExceptPANInterface;
import jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface;
import jalrarix.sdk4.emv.IPayPassTermConfigInterface;

// 绑定 jalrarix.sdk4.emv 的 BinderPoolService，并保存各个 EMV 接口
public class EmvBinder {
    public static final String TAG = "EmvBinder";
    /**
     * These are the codes passed to queryBinder; each one selects one service interface.
     */
    public static final int BINDER_EMV_APP_LIST = 0;
    public static final int BINDER_CAPK = 1;
    public static final int BINDER_CAPK_REVOKE = 2;
    public static final int BINDER_EMV_PARAM = 3;
    public static final int BINDER_EXCEPT_PAN = 4;
    public static final int BINDER_CORE = 5;
    public static final int BINDER_MC_TERMCONFIG = 8;
    public static final int BINDER_MC_PREPROCINTERINFO = 7;
    public static final int BINDER_NONE = -1;


    /**
     * Volatile, so the unlocked first check in getInstance sees a write made on another thread.
     * queryBinder returns null while this is null.
     */
    public static volatile IBinderPool mBinderPool;

    /**
     * Shared by every instance. Each subclass constructor fills the one it needs, so a later
     * construction overwrites the reference for all users.
     */
    public static IEmvAppListInterface mIEmvAppListInterface;
    public static ICAPKInterface mICAPKInterface;
    public static ICAPKRevokeInterface mICAPKRevokeInterface;
    public static IEmvParamInterface mIEmvParamInterface;
    public static IExceptPANInterface mIExceptPANInterface;
    public static IPayPassTermConfigInterface payPassTermConfig;
    public static IPayPassPreProcInterInfoInterface mIPayPassPreProcInterInfo;
    public static IEmvCoreInterface mIEmvCoreInterface;

    public static volatile EmvBinder mInstance;

    public Context mContext;
    public boolean mBinderConnected = false;
    public CountDownLatch mCountDownLatch;

    /**
     * Clears mBinderPool and then blocks in connectBinderPoolService. mContext must be set first,
     * because the bind uses it.
     */
    public EmvBinder(Context context) {
        mContext = context;
        mBinderPool = null;
        connectBinderPoolService();
    }

    /**
     * EmvParam and ExceptPAN reach this through their implicit super() call. It neither sets
     * mContext nor binds, so connectBinderPoolService on such an instance would fail on the null
     * mContext.
     */
    public EmvBinder() {
    }

    /**
     * Field initializers run before the constructor body, so this object exists by the time the
     * context constructor calls connectBinderPoolService.
     */
    public ServiceConnection mBinderPoolConnection = new EmvBinderServiceConnection(this);

    public IBinder.DeathRecipient mBinderPoolDeathRecipient = new BinderPoolDeathRecipient(this);

    public static EmvBinder getInstance(Context context) {
        Version.showPackageName(context);

        // The check is on mBinderPool, not mInstance. While the pool is still null, every call
        // builds a new EmvBinder and binds again; once it is set, the stored instance is returned.
        if (mBinderPool == null) {
            synchronized (EmvBinder.class) {
                if (mBinderPool == null) {
                    mInstance = new EmvBinder(context);
                }
            }
        }

        return mInstance;
    }

    public IBinder queryBinder(int binderCode) {
        IBinder binder = null;
        try {
            if (mBinderPool != null) {
                // A RemoteException is printed and swallowed, so callers see only a null binder.
                binder = mBinderPool.queryBinder(binderCode);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return binder;
    }


    /**
     * Blocks the caller until the latch is counted down, with a fresh latch each call; returns at
     * once, with no pool, when bindService fails. bindService delivers its connection callbacks on
     * the main thread, so a call from the main thread never returns.
     */
    public final synchronized void connectBinderPoolService() {
        mCountDownLatch = new CountDownLatch(1);

        // setPackage makes the intent explicit. Android rejects implicit intents in bindService
        // from API 21 on.
        Intent service = new Intent("jalrarix.sdk4.emv.service.BinderPoolService");
        service.setPackage("jalrarix.sdk4.emv");
        if (!mContext.bindService(service, mBinderPoolConnection, Context.BIND_AUTO_CREATE)) {
            Log.e(TAG, "mBinderPoolConnection connectBinderPoolService bindService failed --->>>");
            return;
        }

        Log.e(TAG, "mBinderPoolConnection connectBinderPoolService start 1 --->>>");
        try {
            Log.e(TAG, "mBinderPoolConnection connectBinderPoolService start 2 --->>>");
            // 等待服务连接回调
            mCountDownLatch.await();
            Log.e(TAG, "mBinderPoolConnection connectBinderPoolService start 3 --->>>");
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
