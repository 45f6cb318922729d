/*
 * Hands out binders by int code across processes: a service subclasses Stub and implements
 * queryBinder, while a client wraps the pool binder with Stub.asInterface and calls queryBinder.
 * In another process the call goes through Proxy, which sends the code in one transaction and
 * reads a binder back. Stub.onTransact is the receiving side and must read the request in the
 * order Proxy writes it: interface token first, then the int.
 */
package jalrarix.sdk4.emv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The one binder the EMV service hands out on bind: queryBinder(code) returns the binder of one
 * interface (codes in EmvBinder.BINDER_*), or null for an unknown code.
 */
public interface IBinderPool extends IInterface {
    IBinder queryBinder(int binderCode) throws RemoteException;

    /**
     * Callers in the same process get this object back from asInterface and call queryBinder on it
     * directly, with no parceling.
     */
    public static abstract class Stub extends Binder implements IBinderPool {
        public static final String DESCRIPTOR = "jalrarix.sdk4.emv.IBinderPool";
        public static final int TRANSACTION_queryBinder = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IBinderPool asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            // A local object that is not an IBinderPool still gets wrapped in a Proxy, so the
            // result always implements this interface.
            return (localInterface == null || !(localInterface instanceof IBinderPool)) ? new Proxy(binder) : (IBinderPool) localInterface;
        }

        public static IBinderPool getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        /**
         * Only the first non-null implementation is kept. For example, registering A returns true;
         * registering B afterwards returns false and A stays. Null is refused.
         */
        public static boolean setDefaultImpl(IBinderPool impl) {
            if (Proxy.defaultImpl != null || impl == null) {
                return false;
            }
            Proxy.defaultImpl = impl;
            return true;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Unknown codes go to Binder.onTransact. INTERFACE_TRANSACTION is answered with the
            // descriptor so peers can check what they are talking to.
            if (code != TRANSACTION_queryBinder) {
                if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(DESCRIPTOR);
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            IBinder result = queryBinder(data.readInt());
            reply.writeNoException();
            // A null result is written as a null binder, so the client's readStrongBinder also
            // yields null.
            reply.writeStrongBinder(result);
            return true;
        }

        private static class Proxy implements IBinderPool {
            public static IBinderPool defaultImpl;
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public IBinder queryBinder(int binderCode) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(DESCRIPTOR);
                    request.writeInt(binderCode);
                    // Flags 0 makes a call that waits for the reply. A false return means the code
                    // was not handled; only then, and only if a default implementation is
                    // registered, does that implementation answer instead.
                    if (!this.remote.transact(TRANSACTION_queryBinder, request, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().queryBinder(binderCode);
                    }
                    reply.readException();
                    return reply.readStrongBinder();
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }
        }
    }
}
