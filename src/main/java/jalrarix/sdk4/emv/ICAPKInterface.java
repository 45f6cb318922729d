/*
 * Carries every get, set and serialization call on one CAPK record between processes. A client
 * wraps the service binder with Stub.asInterface and calls methods on RemoteProxy, which writes
 * the interface token and any argument into a Parcel and sends it under the method's transaction
 * code. In the service, Stub.onTransact checks the token, reads the argument in the same order,
 * calls the implementation, and writes a no-exception marker followed by the result. Getters send
 * nothing; setters send one String and get an int back; parseByteArray's array travels both ways;
 * toByteArray returns a new array.
 */
package jalrarix.sdk4.emv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the EMV service answering CAPK (queried from the binder pool). Written in the
 * shape of IPayPassPreProcInterInfoInterface: one transaction code per method, numbered in declaration order;
 * array arguments travel both ways (the service may fill them), parcelables as a presence flag plus their fields,
 * listeners as binders.
 */
public interface ICAPKInterface extends IInterface {
    String getArithInd() throws RemoteException;

    String getCheckSum() throws RemoteException;

    String getExpDate() throws RemoteException;

    String getExponent() throws RemoteException;

    /**
     * Sent as a plain int: the stub writes it with writeInt and the proxy reads it with readInt.
     */
    int getExponentLen() throws RemoteException;

    String getHashInd() throws RemoteException;

    String getKeyID() throws RemoteException;

    String getModul() throws RemoteException;

    int getModulLen() throws RemoteException;

    String getRID() throws RemoteException;

    /**
     * The array goes to the service and comes back as the service left it. When the caller passed
     * a non-null array, the returned bytes are copied into that same array.
     */
    int parseByteArray(byte[] byteArray) throws RemoteException;

    /**
     * Returns whatever String the implementation builds; null crosses the binder as null.
     */
    String print() throws RemoteException;

    /**
     * Each setter sends its String, null included, and returns the int the implementation
     * produced. The meaning of that int is decided by the implementation alone.
     */
    int setArithInd(String arithInd) throws RemoteException;

    int setCheckSum(String checkSum) throws RemoteException;

    int setExpDate(String expDate) throws RemoteException;

    int setExponent(String exponent) throws RemoteException;

    int setHashInd(String hashInd) throws RemoteException;

    int setKeyID(String keyID) throws RemoteException;

    int setModul(String modul) throws RemoteException;

    int setRID(String RID) throws RemoteException;

    /**
     * The result reaches a remote caller as a newly created array, or as null if the service
     * returned null.
     */
    byte[] toByteArray() throws RemoteException;

    public static abstract class Stub extends Binder implements ICAPKInterface {
        /**
         * Written as the interface token at the start of every proxy request and checked by
         * enforceInterface before any argument is read. It is also the key under which the Stub
         * registers itself for queryLocalInterface.
         */
        public static final String DESCRIPTOR = "jalrarix.sdk4.emv.ICAPKInterface";
        /**
         * Codes run from 1 to 21 in declaration order. Both onTransact and RemoteProxy pick
         * methods by these numbers, so a peer in another process must use the same numbering or
         * its calls land on a different method.
         */
        public static final int TRANSACTION_getArithInd = 1;
        public static final int TRANSACTION_getCheckSum = 2;
        public static final int TRANSACTION_getExpDate = 3;
        public static final int TRANSACTION_getExponent = 4;
        public static final int TRANSACTION_getExponentLen = 5;
        public static final int TRANSACTION_getHashInd = 6;
        public static final int TRANSACTION_getKeyID = 7;
        public static final int TRANSACTION_getModul = 8;
        public static final int TRANSACTION_getModulLen = 9;
        public static final int TRANSACTION_getRID = 10;
        public static final int TRANSACTION_parseByteArray = 11;
        public static final int TRANSACTION_print = 12;
        public static final int TRANSACTION_setArithInd = 13;
        public static final int TRANSACTION_setCheckSum = 14;
        public static final int TRANSACTION_setExpDate = 15;
        public static final int TRANSACTION_setExponent = 16;
        public static final int TRANSACTION_setHashInd = 17;
        public static final int TRANSACTION_setKeyID = 18;
        public static final int TRANSACTION_setModul = 19;
        public static final int TRANSACTION_setRID = 20;
        /**
         * The largest code, so the valid method range is 1 to 21; anything else goes to the
         * default branch of onTransact.
         */
        public static final int TRANSACTION_toByteArray = 21;

        public Stub() {
            // Registering under DESCRIPTOR lets asInterface, in the same process, find this object
            // and skip the binder round trip.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. For a binder living in this process it returns the
         * registered object itself. Otherwise it returns a new RemoteProxy, so each call then
         * costs one transaction.
         */
        public static ICAPKInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface(DESCRIPTOR);
            // Only a local object that implements this interface is cast and returned. Any other
            // local object is still wrapped in a RemoteProxy.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof ICAPKInterface)) ? new RemoteProxy(binder) : (ICAPKInterface) queryLocalInterface;
        }

        /**
         * Consulted by every RemoteProxy method when transact returns false; it is null until
         * setDefaultImpl succeeds.
         */
        public static ICAPKInterface getDefaultImpl() {
            return RemoteProxy.defaultImpl;
        }

        /**
         * The first non-null implementation wins and cannot be replaced. Later calls, and calls
         * with null, return false.
         */
        public static boolean setDefaultImpl(ICAPKInterface impl) {
            if (RemoteProxy.defaultImpl != null || impl == null) {
                return false;
            }
            RemoteProxy.defaultImpl = impl;
            return true;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            // The Stub is itself the binder handed to other processes, unlike RemoteProxy, which
            // hands out its remote binder.
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The descriptor query is answered before the switch and needs no token check, because
            // it carries no arguments.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_getArithInd: {
                    // Refuses a request whose leading token is not DESCRIPTOR before the
                    // implementation runs. Every case does this first because the proxy writes the
                    // token before anything else.
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getArithInd();
                    // The marker must come before the value, since the proxy calls readException
                    // before reading the result.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getCheckSum: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getCheckSum();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getExpDate: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getExpDate();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getExponent: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getExponent();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getExponentLen: {
                    data.enforceInterface(DESCRIPTOR);
                    // The int getters differ from the String ones only in using writeInt here and
                    // readInt in the proxy.
                    int _result = getExponentLen();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getHashInd: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getHashInd();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getKeyID: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getKeyID();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getModul: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getModul();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getModulLen: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getModulLen();
                    reply.writeNoException();
                    reply.writeInt(_result);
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
                    // A null array sent by the client arrives as null, and the implementation
                    // receives null.
                    byte[] _arg0 = data.createByteArray();
                    int _result = parseByteArray(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    // The array is written after the int, in the order the proxy reads them.
                    // Example: a 3-byte array arrives as a new 3-byte array; the service may
                    // change its bytes; the array is written back, and the proxy copies those 3
                    // bytes into the caller's array.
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
                case TRANSACTION_setArithInd: {
                    data.enforceInterface(DESCRIPTOR);
                    // Each setter reads exactly one String, matching the single writeString in the
                    // proxy. A null sent by the client arrives as null.
                    String _arg0 = data.readString();
                    int _result = setArithInd(_arg0);
                    reply.writeNoException();
                    // Only the int status goes back; unlike parseByteArray, no argument is
                    // returned.
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setCheckSum: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _result = setCheckSum(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setExpDate: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _result = setExpDate(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setExponent: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _result = setExponent(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setHashInd: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _result = setHashInd(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setKeyID: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _result = setKeyID(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setModul: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _result = setModul(_arg0);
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
                    // The implementation's array is written directly; a null result is written as
                    // a null array, which the proxy's createByteArray turns back into null.
                    byte[] _result = toByteArray();
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                default:
                    // Codes outside 1 to 21 fall through to Binder.onTransact, which leaves them
                    // unhandled.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client-side implementation used when the service lives in another process. Every method
         * obtains two Parcels, writes the token and any argument, makes a synchronous transact,
         * then reads the exception marker and the result in the order the stub wrote them.
         */
        private static class RemoteProxy implements ICAPKInterface {
            /**
             * Static, so one registered default implementation serves every proxy of this
             * interface.
             */
            public static ICAPKInterface defaultImpl;
            /**
             * The service binder that every transact call goes through.
             */
            public IBinder remote;

            public RemoteProxy(IBinder binder) {
                this.remote = binder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                // Returning the remote binder means passing this proxy elsewhere passes the
                // service binder, not a new one.
                return this.remote;
            }

            @Override
            public String getArithInd() throws RemoteException {
                // Both Parcels come from the platform pool and go back to it in the finally block,
                // whether the call returns or throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // transact returns false when the service did not handle the code. Only in
                    // that case, and only with a default implementation registered, is the call
                    // answered locally by it.
                    if (!this.remote.transact(TRANSACTION_getArithInd, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getArithInd();
                    }
                    // Rethrows any exception the service recorded in the reply; on success it
                    // consumes the marker so the next read starts at the result.
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    // Recycling here also covers the early return through the default
                    // implementation and any exception from readException.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getCheckSum() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getCheckSum, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        // The default implementation receives the same call the service would have
                        // received.
                        return Stub.getDefaultImpl().getCheckSum();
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
            public String getExpDate() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same request shape as every getter: token only, with no argument.
                    if (!this.remote.transact(TRANSACTION_getExpDate, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getExpDate();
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
            public String getExponent() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the code differs between the String getters; the stub picks the method
                    // from it.
                    if (!this.remote.transact(TRANSACTION_getExponent, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getExponent();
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
            public int getExponentLen() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The fallback returns the default implementation's int without touching the
                    // reply.
                    if (!this.remote.transact(TRANSACTION_getExponentLen, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getExponentLen();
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
            public String getHashInd() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null String written by the service is read back here as null.
                    if (!this.remote.transact(TRANSACTION_getHashInd, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getHashInd();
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
            public String getKeyID() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The token written just above is what enforceInterface on the service side
                    // checks.
                    if (!this.remote.transact(TRANSACTION_getKeyID, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getKeyID();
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
            public String getModul() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The finally block runs even when this fallback returns, so no Parcel stays
                    // out of the pool.
                    if (!this.remote.transact(TRANSACTION_getModul, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getModul();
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
            public int getModulLen() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same flow as getExponentLen, but under its own code.
                    if (!this.remote.transact(TRANSACTION_getModulLen, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getModulLen();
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
            public String getRID() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The last of the String getters; its reply holds the marker and one String.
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
            public int parseByteArray(byte[] byteArray) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null array is written as a null array, and the stub's createByteArray
                    // turns it back into null.
                    _data.writeByteArray(byteArray);
                    if (!this.remote.transact(TRANSACTION_parseByteArray, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        // The default implementation gets the caller's own array, so any change it
                        // makes appears there directly.
                        return Stub.getDefaultImpl().parseByteArray(byteArray);
                    }
                    // The int status is read first because the stub wrote it before the array.
                    _reply.readException();
                    int _result = _reply.readInt();
                    if (byteArray != null) {
                        // readByteArray copies the returned bytes into the caller's array in
                        // place, so the caller sees what the service wrote. Parcel expects the
                        // returned array to have the same length as the one passed in.
                        _reply.readByteArray(byteArray);
                    } else {
                        // With no array to fill, the returned array is still read and dropped so
                        // the reply is consumed in full.
                        _reply.createByteArray();
                    }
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

            @Override
            public int setArithInd(String arithInd) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeString accepts null, and the stub then reads null.
                    _data.writeString(arithInd);
                    if (!this.remote.transact(TRANSACTION_setArithInd, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setArithInd(arithInd);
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
            public int setCheckSum(String checkSum) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Argument first, then the call: the stub reads the String right after
                    // checking the token.
                    _data.writeString(checkSum);
                    if (!this.remote.transact(TRANSACTION_setCheckSum, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setCheckSum(checkSum);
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
            public int setExpDate(String expDate) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The int read below is the implementation's return value, with no added
                    // meaning.
                    _data.writeString(expDate);
                    if (!this.remote.transact(TRANSACTION_setExpDate, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setExpDate(expDate);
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
            public int setExponent(String exponent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same request layout as the other setters: token, then one String.
                    _data.writeString(exponent);
                    if (!this.remote.transact(TRANSACTION_setExponent, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setExponent(exponent);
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
            public int setHashInd(String hashInd) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The value goes over as sent; any check on its content is left to the
                    // implementation.
                    _data.writeString(hashInd);
                    if (!this.remote.transact(TRANSACTION_setHashInd, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setHashInd(hashInd);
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
            public int setKeyID(String keyID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The call is synchronous, so the status is known as soon as transact returns.
                    _data.writeString(keyID);
                    if (!this.remote.transact(TRANSACTION_setKeyID, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setKeyID(keyID);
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
            public int setModul(String modul) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the String is sent; no length travels with it.
                    _data.writeString(modul);
                    if (!this.remote.transact(TRANSACTION_setModul, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setModul(modul);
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
            public int setRID(String RID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The last setter, with the same flow as the others under its own code.
                    _data.writeString(RID);
                    if (!this.remote.transact(TRANSACTION_setRID, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setRID(RID);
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
                    // No argument is written, so the request carries only the token.
                    if (!this.remote.transact(TRANSACTION_toByteArray, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().toByteArray();
                    }
                    _reply.readException();
                    // createByteArray builds a new array sized from the reply, or returns null
                    // when the service returned null.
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
