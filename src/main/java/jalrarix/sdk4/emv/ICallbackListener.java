/*
 * Carries one call, emvCoreCallback, from the EMV service to a listener object supplied by the
 * app, over Binder. On the receiving side, Stub decodes the request, runs the listener and sends
 * back the int return value with the result bytes and the len array. On the sending side, Proxy
 * sends all four arguments and copies the returned result and len into the caller's own arrays.
 * asInterface skips Parcels entirely when the listener is in the caller's process.
 */
package jalrarix.sdk4.emv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Listener the EMV service calls back during a transaction step (PIN entry, amount, ...). The
 * command says what the kernel asks for; the app fills result and len[0] and returns 0.
 */
public interface ICallbackListener extends IInterface {
    int emvCoreCallback(int command, byte[] data, byte[] result, int[] len) throws RemoteException;

    public static abstract class Stub extends Binder implements ICallbackListener {
        public static final String DESCRIPTOR = "jalrarix.sdk4.emv.ICallbackListener";
        public static final int TRANSACTION_emvCoreCallback = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICallbackListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            // A listener in the same process is called directly and sees the caller's own arrays.
            // A remote one is wrapped in a new Proxy on each call.
            return (localInterface == null || !(localInterface instanceof ICallbackListener)) ? new Proxy(binder) : (ICallbackListener) localInterface;
        }

        public static ICallbackListener getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        public static boolean setDefaultImpl(ICallbackListener impl) {
            // The default can be installed only once and is static: a second or a null default is
            // refused with false.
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
            // Apart from code 1, only the framework's descriptor query is answered here; every
            // other code goes to Binder.onTransact.
            if (code != TRANSACTION_emvCoreCallback) {
                if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(DESCRIPTOR);
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            int command = data.readInt();
            // in, out and len are new arrays with the lengths the caller sent, and null stays
            // null. The implementation therefore fills copies, not the caller's arrays.
            byte[] in = data.createByteArray();
            byte[] out = data.createByteArray();
            int[] len = data.createIntArray();
            int result = emvCoreCallback(command, in, out, len);
            reply.writeNoException();
            // The reply order is status, int return, result bytes, then the len array. The proxy
            // reads them back in exactly this order.
            reply.writeInt(result);
            reply.writeByteArray(out);
            reply.writeIntArray(len);
            return true;
        }

        private static class Proxy implements ICallbackListener {
            public static ICallbackListener defaultImpl;
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public int emvCoreCallback(int command, byte[] data, byte[] result, int[] len) throws RemoteException {
                Parcel request = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    request.writeInterfaceToken(DESCRIPTOR);
                    request.writeInt(command);
                    request.writeByteArray(data);
                    request.writeByteArray(result);
                    request.writeIntArray(len);
                    // Falls back to the static default only when transact reports the code as
                    // unhandled and a default is set.
                    if (!this.remote.transact(TRANSACTION_emvCoreCallback, request, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().emvCoreCallback(command, data, result, len);
                    }
                    reply.readException();
                    int ret = reply.readInt();
                    if (result != null) {
                        // Copies into the caller's array. readByteArray and readIntArray throw if
                        // the returned length differs; the Stub avoids that by writing back the
                        // arrays it decoded, for example a 256-byte result and a one-element len.
                        reply.readByteArray(result);
                    } else {
                        reply.createByteArray();
                    }
                    if (len != null) {
                        reply.readIntArray(len);
                    } else {
                        reply.createIntArray();
                    }
                    return ret;
                } finally {
                    reply.recycle();
                    request.recycle();
                }
            }
        }
    }
}
