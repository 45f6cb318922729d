/*
 * Marshals eleven calls across Android Binder between a client and the service that implements
 * them: getters and setters for PANASCII text, its length, PANSeq and a valid flag, a call that
 * sends a byte array and gets it back with an int, and calls that fetch a byte array or a
 * printable string. A caller gets the interface from Stub.asInterface. In the service's own
 * process that is the Stub subclass itself; elsewhere it is a RemoteProxy. The proxy writes the
 * token and any argument into a Parcel, sends a fixed transaction code, and reads the exception
 * header and result in the order Stub.onTransact writes them. A static default implementation can
 * answer calls whose code the remote binder does not handle.
 */
package jalrarix.sdk4.emv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the EMV service answering ExceptPAN (queried from the binder pool). Written in the
 * shape of IPayPassPreProcInterInfoInterface: one transaction code per method, numbered in declaration order;
 * array arguments travel both ways (the service may fill them), parcelables as a presence flag plus their fields,
 * listeners as binders.
 */
public interface IExceptPANInterface extends IInterface {
    String getPANASCII() throws RemoteException;

    int setPANASCII(String PANASCII) throws RemoteException;

    int getPANASCIILen() throws RemoteException;

    int setPANASCIILen(int PANASCIILen) throws RemoteException;

    String getPANSeq() throws RemoteException;

    int setPANSeq(String PANSeq) throws RemoteException;

    String getValidFlag() throws RemoteException;

    int setValidFlag(String validFlag) throws RemoteException;

    int parseByteArray(byte[] data) throws RemoteException;

    byte[] toByteArray() throws RemoteException;

    String print() throws RemoteException;

    public static abstract class Stub extends Binder implements IExceptPANInterface {
        /**
         * The proxy writes this first into every request, and enforceInterface checks it in each
         * numbered case. It is also the key that attachInterface registers and queryLocalInterface
         * looks up, and the answer sent for INTERFACE_TRANSACTION. Both ends must hold the
         * identical text, or every call is rejected with SecurityException.
         */
        public static final String DESCRIPTOR = "jalrarix.sdk4.emv.IExceptPANInterface";
        /**
         * Codes 1 to 11 follow declaration order, starting at IBinder.FIRST_CALL_TRANSACTION,
         * which is 1. Client and service must agree on each number. If one side shifted them, a
         * call sent as 4 (setPANASCIILen) would be dispatched to whatever method the other side
         * maps to 4.
         */
        public static final int TRANSACTION_getPANASCII = 1;
        public static final int TRANSACTION_setPANASCII = 2;
        public static final int TRANSACTION_getPANASCIILen = 3;
        public static final int TRANSACTION_setPANASCIILen = 4;
        public static final int TRANSACTION_getPANSeq = 5;
        public static final int TRANSACTION_setPANSeq = 6;
        public static final int TRANSACTION_getValidFlag = 7;
        public static final int TRANSACTION_setValidFlag = 8;
        public static final int TRANSACTION_parseByteArray = 9;
        public static final int TRANSACTION_toByteArray = 10;
        public static final int TRANSACTION_print = 11;

        /**
         * attachInterface makes queryLocalInterface on this binder return the Stub itself. That is
         * how asInterface recognises a same-process caller and hands back the object without any
         * parceling.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A service in the same process comes back directly, so its
         * methods run as plain calls on the caller's thread and receive the caller's own array
         * objects. Any other binder is wrapped in a new RemoteProxy on each call of this method.
         */
        public static IExceptPANInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface(DESCRIPTOR);
            // A local interface registered under this descriptor but of another type falls to the
            // proxy branch instead of into a failing cast.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IExceptPANInterface)) ? new RemoteProxy(binder) : (IExceptPANInterface) queryLocalInterface;
        }

        /**
         * Reads the static field kept on RemoteProxy, shared by every proxy of this interface in
         * the process; it stays null until setDefaultImpl succeeds.
         */
        public static IExceptPANInterface getDefaultImpl() {
            return RemoteProxy.defaultImpl;
        }

        /**
         * Registration is one-shot. It returns false and leaves the current value when one is
         * already set or when impl is null, so the first non-null value is kept and no method here
         * can replace or clear it.
         */
        public static boolean setDefaultImpl(IExceptPANInterface impl) {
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
            // INTERFACE_TRANSACTION is answered before any token check, and the reply holds only
            // the descriptor, with no exception header.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_getPANASCII: {
                    // enforceInterface reads the token the proxy wrote first and throws
                    // SecurityException if it differs from DESCRIPTOR, so a mismatched caller
                    // never reaches getPANASCII.
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getPANASCII();
                    // The no-exception header must come before the result because the proxy calls
                    // readException first and only then reads the string.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setPANASCII: {
                    data.enforceInterface(DESCRIPTOR);
                    // readString yields null when the client passed null, so setPANASCII
                    // implementations can receive null.
                    String _arg0 = data.readString();
                    int _result = setPANASCII(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getPANASCIILen: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getPANASCIILen();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setPANASCIILen: {
                    data.enforceInterface(DESCRIPTOR);
                    // The int is passed through as received; any range rule, such as refusing a
                    // negative length, is left to the implementation.
                    int _arg0 = data.readInt();
                    int _result = setPANASCIILen(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getPANSeq: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getPANSeq();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setPANSeq: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _result = setPANSeq(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getValidFlag: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getValidFlag();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setValidFlag: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _result = setValidFlag(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_parseByteArray: {
                    data.enforceInterface(DESCRIPTOR);
                    // createByteArray returns null when the proxy wrote a null array (length -1);
                    // otherwise it returns a new array that the implementation may change in
                    // place.
                    byte[] _arg0 = data.createByteArray();
                    int _result = parseByteArray(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    // The possibly modified array is written after the int result. The proxy reads
                    // them in that order: the int first, then the bytes copied into the caller's
                    // array.
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_toByteArray: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _result = toByteArray();
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                case TRANSACTION_print: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = print();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                default:
                    // Codes other than 1 to 11 and INTERFACE_TRANSACTION go to Binder.onTransact,
                    // which serves the framework's own codes and returns false for unknown ones.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client-side implementation holding the service's binder. Each method obtains a request
         * and a reply Parcel, performs one synchronous transact and unpacks the reply; flags 0
         * means the calling thread waits for the service.
         */
        private static class RemoteProxy implements IExceptPANInterface {
            /**
             * Static, so one fallback serves every proxy instance; it is written only through
             * Stub.setDefaultImpl.
             */
            public static IExceptPANInterface defaultImpl;
            public IBinder remote;

            public RemoteProxy(IBinder binder) {
                this.remote = binder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getPANASCII() throws RemoteException {
                // Parcels come from a shared pool and go back in the finally block, including when
                // transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // transact returns false when the remote side did not handle the code. In that
                    // case, if a default implementation is registered, the answer comes from that
                    // local object and the reply is left unread.
                    if (!this.remote.transact(TRANSACTION_getPANASCII, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getPANASCII();
                    }
                    // Rethrows an exception the service side recorded in the reply header, before
                    // any result is read.
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int setPANASCII(String PANASCII) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written after the token, matching the single readString the Stub performs
                    // for code 2; null is carried as null.
                    _data.writeString(PANASCII);
                    if (!this.remote.transact(TRANSACTION_setPANASCII, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setPANASCII(PANASCII);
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
            public int getPANASCIILen() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getPANASCIILen, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getPANASCIILen();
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
            public int setPANASCIILen(int PANASCIILen) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(PANASCIILen);
                    if (!this.remote.transact(TRANSACTION_setPANASCIILen, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setPANASCIILen(PANASCIILen);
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
            public String getPANSeq() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getPANSeq, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getPANSeq();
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
            public int setPANSeq(String PANSeq) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(PANSeq);
                    if (!this.remote.transact(TRANSACTION_setPANSeq, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setPANSeq(PANSeq);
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
            public String getValidFlag() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getValidFlag, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getValidFlag();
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
            public int setValidFlag(String validFlag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(validFlag);
                    if (!this.remote.transact(TRANSACTION_setValidFlag, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setValidFlag(validFlag);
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
            public int parseByteArray(byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeByteArray records the length (-1 for null) before the bytes, so the
                    // Stub can recreate either the array or null.
                    _data.writeByteArray(data);
                    if (!this.remote.transact(TRANSACTION_parseByteArray, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().parseByteArray(data);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    // The Stub writes the array after the int. With a non-null argument,
                    // readByteArray copies the returned bytes into the caller's own array, so the
                    // caller sees what the service changed; Parcel throws if the returned length
                    // differs from data.length. With null, createByteArray only consumes that slot
                    // and its value is dropped.
                    if (data != null) {
                        _reply.readByteArray(data);
                    } else {
                        _reply.createByteArray();
                    }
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
                    // createByteArray builds a fresh array from the reply, or gives null when the
                    // service returned null.
                    byte[] _result = _reply.createByteArray();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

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

        }
    }
}
