/*
 * Lets one process read and write a record of byte-array fields held by another process over
 * Android Binder. Each field has a getter returning byte[] and a setter taking byte[] and
 * returning an int, and three calls act on the record as a whole: toByteArray, parseByteArray and
 * print. Stub is the receiving side: onTransact checks the interface token, unpacks the arguments,
 * calls the matching abstract method and writes a no-exception header followed by the result.
 * RemoteProxy is the calling side that asInterface hands out for a binder in another process, and
 * it packs and reads in the same order. A process-wide defaultImpl, set once, answers calls the
 * receiver did not handle, and Default returns null or 0 for everything.
 */
package jalrarix.sdk4.emv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because a caller may hold a RemoteProxy, where the call
 * crosses a process boundary and can fail in transport. Default does not throw it.
 */
public interface IPayPassPreProcInterInfoInterface extends IInterface {
    /**
     * Getters take no argument. Through the proxy each returns a new array decoded from the reply,
     * and a null returned by the implementation arrives as null.
     */
    byte[] getAucAID() throws RemoteException;

    byte[] getAucRFU() throws RemoteException;

    byte[] getAucReaderTTQ() throws RemoteException;

    byte[] getAucTermFLmt() throws RemoteException;

    /**
     * The Uc getters also return byte[] rather than a number, so callers read the value out of the
     * array themselves. The array's length is whatever the implementation returned.
     */
    byte[] getUcAidLen() throws RemoteException;

    byte[] getUcCLAppNotAllowed() throws RemoteException;

    byte[] getUcRdCLFLmtExceed() throws RemoteException;

    byte[] getUcRdCLTxnLmtExceed() throws RemoteException;

    byte[] getUcRdCVMLmtExceed() throws RemoteException;

    byte[] getUcStatusCheckFlg() throws RemoteException;

    byte[] getUcTermFLmtExceed() throws RemoteException;

    byte[] getUcTermFLmtFlg() throws RemoteException;

    byte[] getUcZeroAmtFlg() throws RemoteException;

    /**
     * parseByteArray is the only method other than the setters that takes an argument. Through the
     * proxy the whole array is copied into the request Parcel, so a very large array counts
     * against the Binder transaction buffer and can fail with a RemoteException subclass.
     */
    int parseByteArray(byte[] bytes) throws RemoteException;

    /**
     * print is the only call whose reply is a String. It is read with readString, so a null from
     * the implementation comes back as null.
     */
    String print() throws RemoteException;

    /**
     * The stub forwards each setter's int result untouched. This interface gives the values no
     * meaning, and Default returns 0 for every setter.
     */
    int setAucAID(byte[] bytes) throws RemoteException;

    int setAucRFU(byte[] bytes) throws RemoteException;

    int setAucReaderTTQ(byte[] bytes) throws RemoteException;

    int setAucTermFLmt(byte[] bytes) throws RemoteException;

    int setUcAidLen(byte[] bytes) throws RemoteException;

    int setUcCLAppNotAllowed(byte[] bytes) throws RemoteException;

    int setUcRdCLFLmtExceed(byte[] bytes) throws RemoteException;

    int setUcRdCLTxnLmtExceed(byte[] bytes) throws RemoteException;

    int setUcRdCVMLmtExceed(byte[] bytes) throws RemoteException;

    int setUcStatusCheckFlg(byte[] bytes) throws RemoteException;

    int setUcTermFLmtExceed(byte[] bytes) throws RemoteException;

    int setUcTermFLmtFlg(byte[] bytes) throws RemoteException;

    int setUcZeroAmtFlg(byte[] bytes) throws RemoteException;

    /**
     * toByteArray has transaction code 1, the lowest in the table, which equals the platform's
     * first user transaction code.
     */
    byte[] toByteArray() throws RemoteException;

    /**
     * Implementations of the record extend Stub and supply the 29 abstract methods. The Stub
     * instance is itself the Binder object handed to other processes, and for remote callers
     * onTransact runs on a Binder thread, so an implementation can be entered from several threads
     * at once.
     */
    public static abstract class Stub extends Binder implements IPayPassPreProcInterInfoInterface {
        /**
         * The same text also appears as a literal in the constructor, in asInterface and in every
         * proxy method. The token written by the proxy must equal it character for character, or
         * enforceInterface in onTransact rejects the call with a SecurityException.
         */
        public static final String DESCRIPTOR = "jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface";
        /**
         * onTransact and RemoteProxy both use these constants as the codes on the wire.
         */
        public static final int TRANSACTION_getAucAID = 3;
        /**
         * 27 and 28 are the highest getter and setter pair and print holds 29, so any added method
         * needs a code of 30 or above on both sides to avoid reusing a code.
         */
        public static final int TRANSACTION_getAucRFU = 27;
        public static final int TRANSACTION_getAucReaderTTQ = 11;
        public static final int TRANSACTION_getAucTermFLmt = 25;
        public static final int TRANSACTION_getUcAidLen = 5;
        public static final int TRANSACTION_getUcCLAppNotAllowed = 13;
        public static final int TRANSACTION_getUcRdCLFLmtExceed = 21;
        public static final int TRANSACTION_getUcRdCLTxnLmtExceed = 17;
        public static final int TRANSACTION_getUcRdCVMLmtExceed = 19;
        public static final int TRANSACTION_getUcStatusCheckFlg = 9;
        public static final int TRANSACTION_getUcTermFLmtExceed = 15;
        public static final int TRANSACTION_getUcTermFLmtFlg = 23;
        public static final int TRANSACTION_getUcZeroAmtFlg = 7;
        /**
         * parseByteArray takes 2, right after toByteArray, ahead of every field accessor.
         */
        public static final int TRANSACTION_parseByteArray = 2;
        /**
         * print holds the top code, 29, and is the only code above the field range.
         */
        public static final int TRANSACTION_print = 29;
        public static final int TRANSACTION_setAucAID = 4;
        public static final int TRANSACTION_setAucRFU = 28;
        public static final int TRANSACTION_setAucReaderTTQ = 12;
        public static final int TRANSACTION_setAucTermFLmt = 26;
        public static final int TRANSACTION_setUcAidLen = 6;
        public static final int TRANSACTION_setUcCLAppNotAllowed = 14;
        public static final int TRANSACTION_setUcRdCLFLmtExceed = 22;
        public static final int TRANSACTION_setUcRdCLTxnLmtExceed = 18;
        public static final int TRANSACTION_setUcRdCVMLmtExceed = 20;
        public static final int TRANSACTION_setUcStatusCheckFlg = 10;
        public static final int TRANSACTION_setUcTermFLmtExceed = 16;
        public static final int TRANSACTION_setUcTermFLmtFlg = 24;
        public static final int TRANSACTION_setUcZeroAmtFlg = 8;
        public static final int TRANSACTION_toByteArray = 1;

        /**
         * attachInterface records this object under the descriptor, so queryLocalInterface on this
         * binder in the same process returns the Stub itself and asInterface skips the proxy. A
         * subclass reaches this through its implicit super() call.
         */
        public Stub() {
            attachInterface(this, "jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface");
        }

        /**
         * Turns a binder received from elsewhere into a usable object, and null in gives null out.
         * In the process that owns the Stub, queryLocalInterface returns it and calls run directly
         * with no Parcel. In a client process the remote binder returns null there, so a new
         * RemoteProxy wraps it. Each call creates a new RemoteProxy; none is cached.
         */
        public static IPayPassPreProcInterInfoInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface("jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface");
            // The instanceof test covers a local object registered under the same descriptor
            // string that does not implement this interface. Such a binder is wrapped in a
            // RemoteProxy rather than cast, which avoids a ClassCastException.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IPayPassPreProcInterInfoInterface)) ? new RemoteProxy(binder) : (IPayPassPreProcInterInfoInterface) queryLocalInterface;
        }

        /**
         * Returns the shared fallback stored on RemoteProxy, or null if none was installed. Every
         * proxy in the process consults this same value.
         */
        public static IPayPassPreProcInterInfoInterface getDefaultImpl() {
            return RemoteProxy.defaultImpl;
        }

        /**
         * Installs the fallback at most once per process: the first non-null impl wins, and later
         * calls return false and leave it in place. Passing null also returns false, so this
         * method cannot clear an installed fallback.
         */
        public static boolean setDefaultImpl(IPayPassPreProcInterInfoInterface impl) {
            if (RemoteProxy.defaultImpl != null || impl == null) {
                return false;
            }
            RemoteProxy.defaultImpl = impl;
            return true;
        }

        /**
         * The Stub is its own Binder, so sending asBinder() to another process hands out this
         * object, and the receiver reaches it through a RemoteProxy.
         */
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        /**
         * Returning true tells Binder the code was handled and the reply is complete. Each handled
         * case returns true immediately after writing its result.
         */
        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code 1598968902 is the platform's interface-descriptor query
            // (INTERFACE_TRANSACTION). It is answered before the switch and without
            // enforceInterface, because the caller is asking which descriptor this binder carries
            // and sends no token. The reply is the bare descriptor string with no exception header
            // in front of it.
            if (code != INTERFACE_TRANSACTION) {
                // Each case constant must equal the code that RemoteProxy passes to transact
                // for the same method, and both processes must be built from the same table. The
                // codes do not follow declaration order: toByteArray is 1, parseByteArray is 2,
                // each getter and setter pair takes an odd and even pair from 3 to 28, and print
                // is 29. If one side is renumbered alone, a call can land on a different field
                // without any error being raised.
                switch (code) {
                    // Every case follows the same three steps in this order: check the token, read
                    // the arguments in the order the proxy wrote them, then write the no-exception
                    // header and the result. The proxy reads the header first with readException,
                    // so writing the result before the header would make the caller misread the
                    // reply.
                    case TRANSACTION_toByteArray:
                        // enforceInterface consumes the token at the front of data. It must run
                        // before any argument is read, or the reads would start on the token's
                        // bytes.
                        data.enforceInterface(DESCRIPTOR);
                        // toByteArray takes no argument, so nothing else is read from data.
                        byte[] byteArray = toByteArray();
                        reply.writeNoException();
                        // writeByteArray writes a length and then the bytes, or a length of -1 for
                        // null, which the proxy's createByteArray turns back into null.
                        reply.writeByteArray(byteArray);
                        return true;
                    case TRANSACTION_parseByteArray:
                        data.enforceInterface(DESCRIPTOR);
                        // createByteArray reads the array the proxy wrote with writeByteArray and
                        // builds a new array in this process. A null sent by the caller arrives as
                        // null and is passed on to parseByteArray as is.
                        int parseByteArray = parseByteArray(data.createByteArray());
                        reply.writeNoException();
                        // writeInt sends the int result, which the proxy takes back with readInt
                        // after its readException.
                        reply.writeInt(parseByteArray);
                        return true;
                    case TRANSACTION_getAucAID:
                        data.enforceInterface(DESCRIPTOR);
                        // The result is taken before writeNoException, so if the implementation
                        // throws, neither the success header nor a result is written for this
                        // call.
                        byte[] aucAID = getAucAID();
                        reply.writeNoException();
                        reply.writeByteArray(aucAID);
                        return true;
                    // Setter cases read one byte array after the token and reply with one int. For
                    // example, a caller passing {0x0A, 0x0B} gets a two-byte array rebuilt here;
                    // if setAucAID returns 0, that 0 follows the header and the proxy's readInt
                    // returns 0.
                    case TRANSACTION_setAucAID:
                        data.enforceInterface(DESCRIPTOR);
                        int setAucAIDResult = setAucAID(data.createByteArray());
                        reply.writeNoException();
                        reply.writeInt(setAucAIDResult);
                        return true;
                    // Getter cases read nothing after the token, so the request for any field is
                    // just the token.
                    case TRANSACTION_getUcAidLen:
                        data.enforceInterface(DESCRIPTOR);
                        byte[] ucAidLen = getUcAidLen();
                        reply.writeNoException();
                        reply.writeByteArray(ucAidLen);
                        return true;
                    case TRANSACTION_setUcAidLen:
                        data.enforceInterface(DESCRIPTOR);
                        int setUcAidLenResult = setUcAidLen(data.createByteArray());
                        reply.writeNoException();
                        reply.writeInt(setUcAidLenResult);
                        return true;
                    // Flag getters like this one still reply with a byte array, so even a one-byte
                    // value travels with a length in front of it.
                    case TRANSACTION_getUcZeroAmtFlg:
                        data.enforceInterface(DESCRIPTOR);
                        byte[] ucZeroAmtFlg = getUcZeroAmtFlg();
                        reply.writeNoException();
                        reply.writeByteArray(ucZeroAmtFlg);
                        return true;
                    case TRANSACTION_setUcZeroAmtFlg:
                        data.enforceInterface(DESCRIPTOR);
                        int setUcZeroAmtFlgResult = setUcZeroAmtFlg(data.createByteArray());
                        reply.writeNoException();
                        reply.writeInt(setUcZeroAmtFlgResult);
                        return true;
                    // The order of the cases does not affect dispatch; only each constant's value
                    // decides which case a code reaches.
                    case TRANSACTION_getUcStatusCheckFlg:
                        data.enforceInterface(DESCRIPTOR);
                        byte[] ucStatusCheckFlg = getUcStatusCheckFlg();
                        reply.writeNoException();
                        reply.writeByteArray(ucStatusCheckFlg);
                        return true;
                    case TRANSACTION_setUcStatusCheckFlg:
                        data.enforceInterface(DESCRIPTOR);
                        int setUcStatusCheckFlgResult = setUcStatusCheckFlg(data.createByteArray());
                        reply.writeNoException();
                        reply.writeInt(setUcStatusCheckFlgResult);
                        return true;
                    case TRANSACTION_getAucReaderTTQ:
                        data.enforceInterface(DESCRIPTOR);
                        byte[] aucReaderTTQ = getAucReaderTTQ();
                        reply.writeNoException();
                        reply.writeByteArray(aucReaderTTQ);
                        return true;
                    case TRANSACTION_setAucReaderTTQ:
                        data.enforceInterface(DESCRIPTOR);
                        int setAucReaderTTQResult = setAucReaderTTQ(data.createByteArray());
                        reply.writeNoException();
                        reply.writeInt(setAucReaderTTQResult);
                        return true;
                    case TRANSACTION_getUcCLAppNotAllowed:
                        data.enforceInterface(DESCRIPTOR);
                        byte[] ucCLAppNotAllowed = getUcCLAppNotAllowed();
                        reply.writeNoException();
                        reply.writeByteArray(ucCLAppNotAllowed);
                        return true;
                    // Each setter is its own transaction, so setting several fields takes several
                    // round trips, and calls from other clients can run between them on the
                    // receiving side.
                    case TRANSACTION_setUcCLAppNotAllowed:
                        data.enforceInterface(DESCRIPTOR);
                        int setUcCLAppNotAllowedResult = setUcCLAppNotAllowed(data.createByteArray());
                        reply.writeNoException();
                        reply.writeInt(setUcCLAppNotAllowedResult);
                        return true;
                    case TRANSACTION_getUcTermFLmtExceed:
                        data.enforceInterface(DESCRIPTOR);
                        byte[] ucTermFLmtExceed = getUcTermFLmtExceed();
                        reply.writeNoException();
                        reply.writeByteArray(ucTermFLmtExceed);
                        return true;
                    case TRANSACTION_setUcTermFLmtExceed:
                        data.enforceInterface(DESCRIPTOR);
                        int setUcTermFLmtExceedResult = setUcTermFLmtExceed(data.createByteArray());
                        reply.writeNoException();
                        reply.writeInt(setUcTermFLmtExceedResult);
                        return true;
                    case TRANSACTION_getUcRdCLTxnLmtExceed:
                        data.enforceInterface(DESCRIPTOR);
                        byte[] ucRdCLTxnLmtExceed = getUcRdCLTxnLmtExceed();
                        reply.writeNoException();
                        reply.writeByteArray(ucRdCLTxnLmtExceed);
                        return true;
                    case TRANSACTION_setUcRdCLTxnLmtExceed:
                        data.enforceInterface(DESCRIPTOR);
                        int setUcRdCLTxnLmtExceedResult = setUcRdCLTxnLmtExceed(data.createByteArray());
                        reply.writeNoException();
                        reply.writeInt(setUcRdCLTxnLmtExceedResult);
                        return true;
                    case TRANSACTION_getUcRdCVMLmtExceed:
                        data.enforceInterface(DESCRIPTOR);
                        byte[] ucRdCVMLmtExceed = getUcRdCVMLmtExceed();
                        reply.writeNoException();
                        reply.writeByteArray(ucRdCVMLmtExceed);
                        return true;
                    case TRANSACTION_setUcRdCVMLmtExceed:
                        data.enforceInterface(DESCRIPTOR);
                        int setUcRdCVMLmtExceedResult = setUcRdCVMLmtExceed(data.createByteArray());
                        reply.writeNoException();
                        reply.writeInt(setUcRdCVMLmtExceedResult);
                        return true;
                    case TRANSACTION_getUcRdCLFLmtExceed:
                        data.enforceInterface(DESCRIPTOR);
                        byte[] ucRdCLFLmtExceed = getUcRdCLFLmtExceed();
                        reply.writeNoException();
                        reply.writeByteArray(ucRdCLFLmtExceed);
                        return true;
                    case TRANSACTION_setUcRdCLFLmtExceed:
                        data.enforceInterface(DESCRIPTOR);
                        int setUcRdCLFLmtExceedResult = setUcRdCLFLmtExceed(data.createByteArray());
                        reply.writeNoException();
                        reply.writeInt(setUcRdCLFLmtExceedResult);
                        return true;
                    case TRANSACTION_getUcTermFLmtFlg:
                        data.enforceInterface(DESCRIPTOR);
                        byte[] ucTermFLmtFlg = getUcTermFLmtFlg();
                        reply.writeNoException();
                        reply.writeByteArray(ucTermFLmtFlg);
                        return true;
                    case TRANSACTION_setUcTermFLmtFlg:
                        data.enforceInterface(DESCRIPTOR);
                        int setUcTermFLmtFlgResult = setUcTermFLmtFlg(data.createByteArray());
                        reply.writeNoException();
                        reply.writeInt(setUcTermFLmtFlgResult);
                        return true;
                    case TRANSACTION_getAucTermFLmt:
                        data.enforceInterface(DESCRIPTOR);
                        byte[] aucTermFLmt = getAucTermFLmt();
                        reply.writeNoException();
                        reply.writeByteArray(aucTermFLmt);
                        return true;
                    case TRANSACTION_setAucTermFLmt:
                        data.enforceInterface(DESCRIPTOR);
                        int setAucTermFLmtResult = setAucTermFLmt(data.createByteArray());
                        reply.writeNoException();
                        reply.writeInt(setAucTermFLmtResult);
                        return true;
                    // The RFU pair carries the highest field codes, 27 and 28.
                    case TRANSACTION_getAucRFU:
                        data.enforceInterface(DESCRIPTOR);
                        byte[] aucRFU = getAucRFU();
                        reply.writeNoException();
                        reply.writeByteArray(aucRFU);
                        return true;
                    case TRANSACTION_setAucRFU:
                        data.enforceInterface(DESCRIPTOR);
                        int setAucRFUResult = setAucRFU(data.createByteArray());
                        reply.writeNoException();
                        reply.writeInt(setAucRFUResult);
                        return true;
                    // print replies with writeString, and a null string is read back as null by
                    // the proxy's readString.
                    case TRANSACTION_print:
                        data.enforceInterface(DESCRIPTOR);
                        String print = print();
                        reply.writeNoException();
                        reply.writeString(print);
                        return true;
                    // Codes outside the table go to Binder.onTransact, which answers the
                    // platform's own codes and returns false for the rest. A false here makes the
                    // caller's transact return false, and that is the condition that triggers the
                    // defaultImpl fallback in RemoteProxy.
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            }
            // Only INTERFACE_TRANSACTION reaches this point, because every other code returns from
            // inside the switch.
            reply.writeString(DESCRIPTOR);
            return true;
        }

        /**
         * The client-side implementation created by asInterface. It holds only the remote binder
         * and keeps no field values, so every getter and setter is a blocking round trip to the
         * owning process. Each call uses its own Parcels, so concurrent calls share no state apart
         * from defaultImpl.
         */
        private static class RemoteProxy implements IPayPassPreProcInterInfoInterface {
            /**
             * Static, so it is shared by every RemoteProxy in the process and outlives any single
             * binder. Only setDefaultImpl writes it.
             */
            public static IPayPassPreProcInterInfoInterface defaultImpl;
            /**
             * The binder passed to the constructor; every call goes through its transact.
             */
            public IBinder remote;

            @Override // android.os.IInterface
            public IBinder asBinder() {
                // Returns the wrapped remote binder, not this proxy, so passing it on gives the
                // receiver the original object.
                return this.remote;
            }

            public RemoteProxy(IBinder binder) {
                this.remote = binder;
            }

            /**
             * Each proxy method follows one pattern. It obtains a request and a reply Parcel from
             * the pool, writes the token, writes any arguments, and calls transact with flags 0 so
             * it blocks until the reply is written. It then reads the header and the result. Both
             * Parcels go back to the pool in finally, so an exception does not leak them.
             */
            @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
            public byte[] toByteArray() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface");
                    // transact returns false when the receiver did not handle the code. Only then,
                    // and only if a fallback was installed, is the call answered locally by
                    // defaultImpl, and the reply Parcel is not read.
                    if (!this.remote.transact(TRANSACTION_toByteArray, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().toByteArray();
                    }
                    // readException reads the status header written by writeNoException. If the
                    // receiving side wrote an exception instead, it is rethrown here in the
                    // caller's thread before any result is read.
                    reply.readException();
                    // The return expression is evaluated before finally runs, so the array has
                    // been copied out of reply before reply is recycled. The caller owns the new
                    // array, and changing it does not affect the remote field.
                    return reply.createByteArray();
                } finally {
                    // After recycle neither Parcel may be used again, because the pool may hand it
                    // to another call.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
            public int parseByteArray(byte[] bytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface");
                    // The array is written after the token and before transact, matching the
                    // stub's createByteArray read after enforceInterface. A null array is sent as
                    // a length of -1.
                    data.writeByteArray(bytes);
                    if (!this.remote.transact(TRANSACTION_parseByteArray, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        // The fallback receives the same array reference the caller passed. The
                        // copy already written into data is discarded when data is recycled.
                        return Stub.getDefaultImpl().parseByteArray(bytes);
                    }
                    reply.readException();
                    // readInt takes the single int the stub wrote after the header; the reply
                    // holds nothing else.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
            public byte[] getAucAID() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface");
                    // Code 3. If the remote process has died, transact throws a
                    // DeadObjectException, a RemoteException, and the finally block still recycles
                    // both Parcels.
                    if (!this.remote.transact(TRANSACTION_getAucAID, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAucAID();
                    }
                    reply.readException();
                    return reply.createByteArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Trace: setAucAID(new byte[]{0x0A, 0x0B}) writes the token, then length 2 and the two
             * bytes, and sends code 4. The stub's case for code 4 checks the token, rebuilds a
             * two-byte array, calls its own setAucAID and writes a zero header followed by the int
             * result, which readException and readInt read back in that order here.
             */
            @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
            public int setAucAID(byte[] bytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface");
                    data.writeByteArray(bytes);
                    if (!this.remote.transact(TRANSACTION_setAucAID, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setAucAID(bytes);
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 5. Like every getter it sends only the token, so the request is the same size
             * whichever field is read.
             */
            @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
            public byte[] getUcAidLen() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface");
                    if (!this.remote.transact(TRANSACTION_getUcAidLen, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUcAidLen();
                    }
                    reply.readException();
                    return reply.createByteArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 6. Nothing here ties this value to the array passed to setAucAID; each setter
             * is sent on its own.
             */
            @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
            public int setUcAidLen(byte[] bytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface");
                    data.writeByteArray(bytes);
                    if (!this.remote.transact(TRANSACTION_setUcAidLen, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setUcAidLen(bytes);
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 7. The reply array is new on each call, so two reads give two distinct arrays
             * even when the contents match.
             */
            @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
            public byte[] getUcZeroAmtFlg() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface");
                    if (!this.remote.transact(TRANSACTION_getUcZeroAmtFlg, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUcZeroAmtFlg();
                    }
                    reply.readException();
                    return reply.createByteArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 8. On a false transact with a fallback installed, the same array goes to
             * defaultImpl.setUcZeroAmtFlg.
             */
            @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
            public int setUcZeroAmtFlg(byte[] bytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface");
                    data.writeByteArray(bytes);
                    if (!this.remote.transact(TRANSACTION_setUcZeroAmtFlg, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setUcZeroAmtFlg(bytes);
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 9. Because flags is 0 the caller waits for the reply, so calling any of these
             * getters on a thread that must not block holds it for the full round trip.
             */
            @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
            public byte[] getUcStatusCheckFlg() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface");
                    if (!this.remote.transact(TRANSACTION_getUcStatusCheckFlg, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUcStatusCheckFlg();
                    }
                    reply.readException();
                    return reply.createByteArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 10. The int comes straight from the implementation's return value, with no
             * translation on either side.
             */
            @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
            public int setUcStatusCheckFlg(byte[] bytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface");
                    data.writeByteArray(bytes);
                    if (!this.remote.transact(TRANSACTION_setUcStatusCheckFlg, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setUcStatusCheckFlg(bytes);
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 11. This proxy sends no argument; only the token is in data.
             */
            @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
            public byte[] getAucReaderTTQ() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface");
                    if (!this.remote.transact(TRANSACTION_getAucReaderTTQ, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAucReaderTTQ();
                    }
                    reply.readException();
                    return reply.createByteArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 12. The array is copied into the Parcel at write time, so changing it after the
             * call returns does not change what was sent.
             */
            @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
            public int setAucReaderTTQ(byte[] bytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface");
                    data.writeByteArray(bytes);
                    if (!this.remote.transact(TRANSACTION_setAucReaderTTQ, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setAucReaderTTQ(bytes);
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 13. As with every getter, a null from the implementation reaches the caller as
             * null, not as an empty array.
             */
            @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
            public byte[] getUcCLAppNotAllowed() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface");
                    if (!this.remote.transact(TRANSACTION_getUcCLAppNotAllowed, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUcCLAppNotAllowed();
                    }
                    reply.readException();
                    return reply.createByteArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 14, the even partner of the getter's 13.
             */
            @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
            public int setUcCLAppNotAllowed(byte[] bytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface");
                    data.writeByteArray(bytes);
                    if (!this.remote.transact(TRANSACTION_setUcCLAppNotAllowed, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setUcCLAppNotAllowed(bytes);
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 15. Wiring matches the other getters; only the transaction code and the
             * fallback method differ.
             */
            @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
            public byte[] getUcTermFLmtExceed() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface");
                    if (!this.remote.transact(TRANSACTION_getUcTermFLmtExceed, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUcTermFLmtExceed();
                    }
                    reply.readException();
                    return reply.createByteArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 16. An exception thrown by the receiving side's setter reaches the caller from
             * readException, not from transact.
             */
            @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
            public int setUcTermFLmtExceed(byte[] bytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface");
                    data.writeByteArray(bytes);
                    if (!this.remote.transact(TRANSACTION_setUcTermFLmtExceed, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setUcTermFLmtExceed(bytes);
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 17.
             */
            @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
            public byte[] getUcRdCLTxnLmtExceed() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface");
                    if (!this.remote.transact(TRANSACTION_getUcRdCLTxnLmtExceed, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUcRdCLTxnLmtExceed();
                    }
                    reply.readException();
                    return reply.createByteArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 18. On a false transact the call falls back to
             * defaultImpl.setUcRdCLTxnLmtExceed with the caller's array.
             */
            @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
            public int setUcRdCLTxnLmtExceed(byte[] bytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface");
                    data.writeByteArray(bytes);
                    if (!this.remote.transact(TRANSACTION_setUcRdCLTxnLmtExceed, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setUcRdCLTxnLmtExceed(bytes);
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 19.
             */
            @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
            public byte[] getUcRdCVMLmtExceed() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface");
                    if (!this.remote.transact(TRANSACTION_getUcRdCVMLmtExceed, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUcRdCVMLmtExceed();
                    }
                    reply.readException();
                    return reply.createByteArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 20.
             */
            @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
            public int setUcRdCVMLmtExceed(byte[] bytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface");
                    data.writeByteArray(bytes);
                    if (!this.remote.transact(TRANSACTION_setUcRdCVMLmtExceed, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setUcRdCVMLmtExceed(bytes);
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 21.
             */
            @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
            public byte[] getUcRdCLFLmtExceed() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface");
                    if (!this.remote.transact(TRANSACTION_getUcRdCLFLmtExceed, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUcRdCLFLmtExceed();
                    }
                    reply.readException();
                    return reply.createByteArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 22.
             */
            @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
            public int setUcRdCLFLmtExceed(byte[] bytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface");
                    data.writeByteArray(bytes);
                    if (!this.remote.transact(TRANSACTION_setUcRdCLFLmtExceed, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setUcRdCLFLmtExceed(bytes);
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 23.
             */
            @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
            public byte[] getUcTermFLmtFlg() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface");
                    if (!this.remote.transact(TRANSACTION_getUcTermFLmtFlg, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUcTermFLmtFlg();
                    }
                    reply.readException();
                    return reply.createByteArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 24.
             */
            @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
            public int setUcTermFLmtFlg(byte[] bytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface");
                    data.writeByteArray(bytes);
                    if (!this.remote.transact(TRANSACTION_setUcTermFLmtFlg, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setUcTermFLmtFlg(bytes);
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 25.
             */
            @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
            public byte[] getAucTermFLmt() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface");
                    if (!this.remote.transact(TRANSACTION_getAucTermFLmt, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAucTermFLmt();
                    }
                    reply.readException();
                    return reply.createByteArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 26. The array is carried as given, with no check on its length here.
             */
            @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
            public int setAucTermFLmt(byte[] bytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface");
                    data.writeByteArray(bytes);
                    if (!this.remote.transact(TRANSACTION_setAucTermFLmt, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setAucTermFLmt(bytes);
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 27, the highest field getter code.
             */
            @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
            public byte[] getAucRFU() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface");
                    if (!this.remote.transact(TRANSACTION_getAucRFU, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAucRFU();
                    }
                    reply.readException();
                    return reply.createByteArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Code 28, the last setter code; only print's 29 is above it.
             */
            @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
            public int setAucRFU(byte[] bytes) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface");
                    data.writeByteArray(bytes);
                    if (!this.remote.transact(TRANSACTION_setAucRFU, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setAucRFU(bytes);
                    }
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The string travels in the reply Parcel, so its size is bounded by the same
             * transaction buffer as the arrays.
             */
            @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
            public String print() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface");
                    if (!this.remote.transact(TRANSACTION_print, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().print();
                    }
                    reply.readException();
                    // readString returns null if the implementation's print returned null.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * Returns null from every getter, from toByteArray and from print, and 0 from every setter and
     * from parseByteArray. It can stand in wherever the interface is needed without a binder, such
     * as the argument to setDefaultImpl.
     */
    public static class Default implements IPayPassPreProcInterInfoInterface {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            // With a null binder a Default cannot be sent to another process, and asInterface on
            // that null would also return null.
            return null;
        }

        @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
        public byte[] getAucAID() throws RemoteException {
            // Callers of any getter must handle null, since both this class and a null array from
            // a remote implementation produce it.
            return null;
        }

        @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
        public byte[] getAucRFU() throws RemoteException {
            return null;
        }

        @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
        public byte[] getAucReaderTTQ() throws RemoteException {
            return null;
        }

        @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
        public byte[] getAucTermFLmt() throws RemoteException {
            return null;
        }

        @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
        public byte[] getUcAidLen() throws RemoteException {
            return null;
        }

        @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
        public byte[] getUcCLAppNotAllowed() throws RemoteException {
            return null;
        }

        @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
        public byte[] getUcRdCLFLmtExceed() throws RemoteException {
            return null;
        }

        @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
        public byte[] getUcRdCLTxnLmtExceed() throws RemoteException {
            return null;
        }

        @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
        public byte[] getUcRdCVMLmtExceed() throws RemoteException {
            return null;
        }

        @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
        public byte[] getUcStatusCheckFlg() throws RemoteException {
            return null;
        }

        @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
        public byte[] getUcTermFLmtExceed() throws RemoteException {
            return null;
        }

        @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
        public byte[] getUcTermFLmtFlg() throws RemoteException {
            return null;
        }

        @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
        public byte[] getUcZeroAmtFlg() throws RemoteException {
            return null;
        }

        @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
        public int parseByteArray(byte[] bytes) throws RemoteException {
            // Returns 0 without reading the bytes, and accepts a null array.
            return 0;
        }

        @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
        public String print() throws RemoteException {
            // print yields null here, the same value readString gives when a remote print returns
            // null.
            return null;
        }

        @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
        public int setAucAID(byte[] bytes) throws RemoteException {
            // Setters here store nothing, so a later getter on the same Default still returns
            // null.
            return 0;
        }

        @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
        public int setAucRFU(byte[] bytes) throws RemoteException {
            return 0;
        }

        @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
        public int setAucReaderTTQ(byte[] bytes) throws RemoteException {
            return 0;
        }

        @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
        public int setAucTermFLmt(byte[] bytes) throws RemoteException {
            return 0;
        }

        @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
        public int setUcAidLen(byte[] bytes) throws RemoteException {
            return 0;
        }

        @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
        public int setUcCLAppNotAllowed(byte[] bytes) throws RemoteException {
            return 0;
        }

        @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
        public int setUcRdCLFLmtExceed(byte[] bytes) throws RemoteException {
            return 0;
        }

        @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
        public int setUcRdCLTxnLmtExceed(byte[] bytes) throws RemoteException {
            return 0;
        }

        @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
        public int setUcRdCVMLmtExceed(byte[] bytes) throws RemoteException {
            return 0;
        }

        @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
        public int setUcStatusCheckFlg(byte[] bytes) throws RemoteException {
            return 0;
        }

        @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
        public int setUcTermFLmtExceed(byte[] bytes) throws RemoteException {
            return 0;
        }

        @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
        public int setUcTermFLmtFlg(byte[] bytes) throws RemoteException {
            return 0;
        }

        @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
        public int setUcZeroAmtFlg(byte[] bytes) throws RemoteException {
            return 0;
        }

        @Override // jalrarix.sdk4.emv.IPayPassPreProcInterInfoInterface
        public byte[] toByteArray() throws RemoteException {
            // Returns null rather than an empty array, so callers cannot tell this from a remote
            // implementation that returned null.
            return null;
        }
    }
}
