/*
 * Lets a client read and set three string values of a remote object, and load or export it as a
 * byte array, through Binder, whether the object is in the same process or another one. Stub is
 * the receiving side: the implementing object extends it, and onTransact decodes each request by
 * its code, calls the matching method and writes the result into the reply. RemoteProxy is the
 * sending side: each method writes the interface token and its arguments into a pooled Parcel,
 * sends it with transact and reads the reply in the order the Stub wrote it. asInterface chooses
 * between the two. A process-wide default implementation, which can be set once, answers any call
 * the remote side reports as unhandled.
 */
package jalrarix.sdk4.emv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the EMV service answering CAPKRevoke (queried from the binder pool). Written in the
 * shape of IPayPassPreProcInterInfoInterface: one transaction code per method, numbered in declaration order;
 * array arguments travel both ways (the service may fill them), parcelables as a presence flag plus their fields,
 * listeners as binders.
 */
public interface ICAPKRevokeInterface extends IInterface {
    String getCAPKI() throws RemoteException;

    String getCERTSerial() throws RemoteException;

    String getRID() throws RemoteException;

    /**
     * The array goes both ways across Binder. It is sent to the implementation and, when the call
     * returns, overwritten in place with the implementation's copy, so do not pass an array whose
     * contents must stay unchanged.
     */
    int parseByteArray(byte[] byteData) throws RemoteException;

    String print() throws RemoteException;

    /**
     * The three setters return an int supplied by the implementation, and this interface gives
     * that int no fixed meaning.
     */
    int setCAPKI(String capki) throws RemoteException;

    int setCERTSerial(String certSerial) throws RemoteException;

    int setRID(String rid) throws RemoteException;

    /**
     * Returns a new array on each remote call, or null if the implementation returns null.
     */
    byte[] toByteArray() throws RemoteException;

    public static abstract class Stub extends Binder implements ICAPKRevokeInterface {
        /**
         * The proxy writes this string at the head of every request, and the Stub checks it with
         * enforceInterface. attachInterface and queryLocalInterface also match on it, so changing
         * it breaks both the remote path and the same-process path.
         */
        public static final String DESCRIPTOR = "jalrarix.sdk4.emv.ICAPKRevokeInterface";
        /**
         * Both ends of a connection must agree on these values. If one value shifts, requests go
         * to the wrong method instead of failing.
         */
        public static final int TRANSACTION_getCAPKI = 1;
        public static final int TRANSACTION_getCERTSerial = 2;
        public static final int TRANSACTION_getRID = 3;
        public static final int TRANSACTION_parseByteArray = 4;
        public static final int TRANSACTION_print = 5;
        public static final int TRANSACTION_setCAPKI = 6;
        public static final int TRANSACTION_setCERTSerial = 7;
        public static final int TRANSACTION_setRID = 8;
        public static final int TRANSACTION_toByteArray = 9;

        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface on its binder
            // returns the object itself. That is how asInterface recognises a caller in the same
            // process.
            attachInterface(this, DESCRIPTOR);
        }

        public static ICAPKRevokeInterface asInterface(IBinder binder) {
            // A null binder gives null, not a proxy, so callers must check the result.
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface(DESCRIPTOR);
            // In the same process the Stub itself is returned, so arguments are passed by
            // reference and nothing is parceled. Otherwise a new RemoteProxy is built on every
            // call, because proxies are not cached.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof ICAPKRevokeInterface)) ? new RemoteProxy(binder) : (ICAPKRevokeInterface) queryLocalInterface;
        }

        public static ICAPKRevokeInterface getDefaultImpl() {
            return RemoteProxy.defaultImpl;
        }

        public static boolean setDefaultImpl(ICAPKRevokeInterface impl) {
            // The default can be installed only once: a second call, or a null argument, returns
            // false and keeps the first default. The field is static, so one default serves every
            // RemoteProxy of this interface in the process.
            if (RemoteProxy.defaultImpl != null || impl == null) {
                return false;
            }
            RemoteProxy.defaultImpl = impl;
            return true;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The framework's descriptor query carries no interface token, so it is answered here,
            // before the switch whose cases call enforceInterface.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_getCAPKI: {
                    // enforceInterface throws SecurityException unless the request begins with
                    // DESCRIPTOR, so a Parcel built for another interface never reaches getCAPKI.
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getCAPKI();
                    // The status header must come before the result, because the proxy's
                    // readException consumes it first. If getCAPKI throws, this line is skipped
                    // and the Binder framework writes the exception into the reply instead.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getCERTSerial: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getCERTSerial();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getRID: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getRID();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_parseByteArray: {
                    data.enforceInterface(DESCRIPTOR);
                    // Returns a new array with the length the caller sent, or null if the caller
                    // sent null.
                    byte[] _arg0 = data.createByteArray();
                    int _result = parseByteArray(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    // Written after the int so the order matches the proxy, which reads the int
                    // and then copies these bytes into the caller's array. Any change
                    // parseByteArray made to _arg0 is what travels back.
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_print: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = print();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setCAPKI: {
                    data.enforceInterface(DESCRIPTOR);
                    // readString returns null when the caller passed null, so the setter must
                    // accept null.
                    String _arg0 = data.readString();
                    int _result = setCAPKI(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setCERTSerial: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _result = setCERTSerial(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setRID: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _result = setRID(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_toByteArray: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _result = toByteArray();
                    reply.writeNoException();
                    // A null result is written as length -1, which createByteArray on the proxy
                    // turns back into null.
                    reply.writeByteArray(_result);
                    return true;
                }
                default:
                    // Codes without a case go to Binder.onTransact, which handles the framework's
                    // own codes and returns false for the rest. That false is what lets a proxy
                    // fall back to the default implementation.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class RemoteProxy implements ICAPKRevokeInterface {
            /**
             * Static and shared by all proxies of this interface; it is written only through
             * Stub.setDefaultImpl.
             */
            public static ICAPKRevokeInterface defaultImpl;
            /**
             * Binder of the remote Stub. asBinder returns it, and every call is sent through it.
             */
            public IBinder remote;

            public RemoteProxy(IBinder binder) {
                this.remote = binder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Two Parcels come from the pool, the token is written, and code 1 is sent with flags
             * 0, so the calling thread waits for the reply. The String read back may be null.
             */
            @Override
            public String getCAPKI() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // transact returns false when the receiving side did not handle the code. Only
                    // then, and only if a default is installed, is the call answered locally.
                    if (!this.remote.transact(TRANSACTION_getCAPKI, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getCAPKI();
                    }
                    // Rethrows here any exception the service wrote into the reply, before the
                    // result is read.
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    // The finally block returns both Parcels to the pool on every path, including
                    // the early default return and any exception.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same sequence as getCAPKI, with code 2 and a String result that may be null.
             */
            @Override
            public String getCERTSerial() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getCERTSerial, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getCERTSerial();
                    }
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same sequence with code 3; the only thing the request carries is the token.
             */
            @Override
            public String getRID() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getRID, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getRID();
                    }
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int parseByteArray(byte[] byteData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null array is written as length -1 and reaches the implementation as null.
                    _data.writeByteArray(byteData);
                    if (!this.remote.transact(TRANSACTION_parseByteArray, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        // The default implementation receives the caller's own array, so its
                        // changes land there directly, with no copy.
                        return Stub.getDefaultImpl().parseByteArray(byteData);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (byteData != null) {
                        // readByteArray copies in place and throws if the returned length differs
                        // from byteData.length. The Stub writes back the array it decoded, so 16
                        // bytes sent come back as 16 bytes.
                        _reply.readByteArray(byteData);
                    } else {
                        // With a null argument, the returned null marker is still read, so the
                        // reads stay in step with the Stub's writes.
                        _reply.createByteArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * print sends no arguments and returns a String, which may be null.
             */
            @Override
            public String print() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_print, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().print();
                    }
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setCAPKI(String capki) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Null is allowed and reaches the implementation as null. The int reply comes
                    // right after the status header.
                    _data.writeString(capki);
                    if (!this.remote.transact(TRANSACTION_setCAPKI, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setCAPKI(capki);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setCERTSerial(String certSerial) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(certSerial);
                    if (!this.remote.transact(TRANSACTION_setCERTSerial, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setCERTSerial(certSerial);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setRID(String rid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(rid);
                    if (!this.remote.transact(TRANSACTION_setRID, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setRID(rid);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public byte[] toByteArray() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_toByteArray, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().toByteArray();
                    }
                    _reply.readException();
                    // createByteArray builds a new array from the reply, so the caller owns the
                    // result; null comes back as null.
                    byte[] _result = _reply.createByteArray();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }
    }
}
