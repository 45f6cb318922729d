/*
 * Defines a Binder callback through which one int-returning call, carrying a byte array and an
 * int, crosses process boundaries. A caller turns an IBinder into the interface with
 * Stub.asInterface and gets either the local object or a Proxy. The Proxy marshals the arguments
 * under transaction code 1, and the receiving Stub's onTransact unmarshals them, calls the
 * subclass's procCLTransCallback and writes back its int. A process-wide fallback held in
 * Proxy.defaultImpl can be set once, and Proxy uses it when the remote side does not handle the
 * transaction. Default is a no-op implementation that returns 0.
 */
package jalrarix.sdk4.emv.adp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ProcCLTransListener extends IInterface {
    int procCLTransCallback(byte[] data, int value) throws RemoteException;

    public static abstract class Stub extends Binder implements ProcCLTransListener {
        public static final String DESCRIPTOR = "jalrarix.sdk4.emv.adp.ProcCLTransListener";
        public static final int TRANSACTION_procCLTransCallback = 1;

        private static class Proxy implements ProcCLTransListener {
            /**
             * Shared by all Proxy instances; it is written only through Stub.setDefaultImpl and
             * read through Stub.getDefaultImpl.
             */
            public static ProcCLTransListener defaultImpl;
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public int procCLTransCallback(byte[] data, int value) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token lets the receiving Stub's enforceInterface check that the parcel
                    // was written for this interface.
                    request.writeInterfaceToken(Stub.DESCRIPTOR);
                    request.writeByteArray(data);
                    request.writeInt(value);
                    // transact returns false when the remote side did not handle the code. Only
                    // then, and only if a fallback is registered, does the call go to that
                    // fallback instead of reading the reply.
                    if (this.remote.transact(TRANSACTION_procCLTransCallback, request, reply, 0) || Stub.getDefaultImpl() == null) {
                        // Rethrows any exception the remote Stub recorded in the reply before the
                        // int result is read.
                        reply.readException();
                        return reply.readInt();
                    }
                    return Stub.getDefaultImpl().procCLTransCallback(data, value);
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }
        }

        public Stub() {
            // Registers this object under DESCRIPTOR so that asInterface in the same process finds
            // it through queryLocalInterface.
            attachInterface(this, DESCRIPTOR);
        }

        public static ProcCLTransListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            // An object in the same process is returned as is, so calls skip marshalling. Any
            // other binder is wrapped in a Proxy.
            return (localInterface == null || !(localInterface instanceof ProcCLTransListener)) ? new Proxy(binder) : (ProcCLTransListener) localInterface;
        }

        public static ProcCLTransListener getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        public static boolean setDefaultImpl(ProcCLTransListener impl) {
            // The fallback can be set only once: a second call, or a null argument, leaves the
            // current value in place and returns false.
            if (Proxy.defaultImpl != null || impl == null) {
                return false;
            }
            Proxy.defaultImpl = impl;
            return true;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != TRANSACTION_procCLTransCallback) {
                // INTERFACE_TRANSACTION is the framework's descriptor query; it is answered with
                // DESCRIPTOR without running the callback.
                if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(DESCRIPTOR);
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            // Arguments are read in the order Proxy writes them: byte array first, then int.
            int result = procCLTransCallback(data.createByteArray(), data.readInt());
            // writeNoException must come before the result, because Proxy calls readException
            // before readInt.
            reply.writeNoException();
            reply.writeInt(result);
            return true;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }
    }

    static class Default implements ProcCLTransListener {
        @Override // jalrarix.sdk4.emv.adp.ProcCLTransListener
        public int procCLTransCallback(byte[] data, int value) throws RemoteException {
            return 0;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }
    }
}
