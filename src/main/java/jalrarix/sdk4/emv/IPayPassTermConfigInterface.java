/*
 * Marshals sixty-two calls across Android Binder between a client and the service that implements
 * them. There are thirty getters returning strings, thirty void setters taking one string each,
 * one call that sends a byte array and gets it back with an int, and one that fetches a byte
 * array. A caller obtains the interface through Stub.asInterface, getting the Stub subclass
 * directly in the same process or a RemoteProxy otherwise. The proxy writes the token and any
 * argument into a Parcel, sends a fixed code, and reads the exception header and result in the
 * order Stub.onTransact writes them. Neither the Stub nor the proxy holds any of the values; any
 * state behind the getters and setters belongs to the subclass that implements them.
 */
package jalrarix.sdk4.emv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the EMV service answering PayPassTermConfig (queried from the binder pool). Written in the
 * shape of IPayPassPreProcInterInfoInterface: one transaction code per method, numbered in declaration order;
 * array arguments travel both ways (the service may fill them), parcelables as a presence flag plus their fields,
 * listeners as binders.
 */
public interface IPayPassTermConfigInterface extends IInterface {
    String getAucBalanceAfterGAC() throws RemoteException;

    String getAucBalanceBeforeGAC() throws RemoteException;

    String getAucInterDevSerNum() throws RemoteException;

    String getAucMaxLifeTimeTorn() throws RemoteException;

    String getAucMsgHoldTime() throws RemoteException;

    String getMaximumRelayRGP() throws RemoteException;

    String getMaximumRelayRGPFlg() throws RemoteException;

    String getMinimumRRGP() throws RemoteException;

    String getMinimumRRGPFlg() throws RemoteException;

    String getRelayRAT() throws RemoteException;

    String getRelayRATFlg() throws RemoteException;

    String getRelayRTTMT() throws RemoteException;

    String getRelayRTTMTFlg() throws RemoteException;

    String getTerminalETTFRRCAPDU() throws RemoteException;

    String getTerminalETTFRRCAPDUFlg() throws RemoteException;

    String getTerminalETTFRRRAPDU() throws RemoteException;

    String getTerminalETTFRRRAPDUFlg() throws RemoteException;

    String getUcBalanceAfterGACFlg() throws RemoteException;

    String getUcBalanceBeforeGACFlg() throws RemoteException;

    String getUcHoldTimeValue() throws RemoteException;

    String getUcHoldTimeValueFlg() throws RemoteException;

    String getUcInterDevSerNumFlg() throws RemoteException;

    String getUcKernelID() throws RemoteException;

    String getUcKernelIDFlg() throws RemoteException;

    String getUcMaxLifeTimeTornFlg() throws RemoteException;

    String getUcMaxNumberTorn() throws RemoteException;

    String getUcMaxNumberTornFlg() throws RemoteException;

    String getUcMobileSup() throws RemoteException;

    String getUcMobileSupFlg() throws RemoteException;

    String getUcMsgHoldTimeFlg() throws RemoteException;

    int parseMCByteArray(byte[] dolByteArry) throws RemoteException;

    void setAucBalanceAfterGAC(String AucBalanceAfterGAC) throws RemoteException;

    void setAucBalanceBeforeGAC(String AucBalanceBeforeGAC) throws RemoteException;

    void setAucInterDevSerNum(String AucInterDevSerNum) throws RemoteException;

    void setAucMaxLifeTimeTorn(String AucMaxLifeTimeTorn) throws RemoteException;

    void setAucMsgHoldTime(String AucMsgHoldTime) throws RemoteException;

    void setMaximumRelayRGP(String MaximumRelayRGP) throws RemoteException;

    void setMaximumRelayRGPFlg(String MaximumRelayRGPFlg) throws RemoteException;

    void setMinimumRRGP(String MinimumRRGP) throws RemoteException;

    void setMinimumRRGPFlg(String MinimumRRGPFlg) throws RemoteException;

    void setRelayRAT(String RelayRAT) throws RemoteException;

    void setRelayRATFlg(String RelayRATFlg) throws RemoteException;

    void setRelayRTTMT(String RelayRTTMT) throws RemoteException;

    void setRelayRTTMTFlg(String RelayRTTMTFlg) throws RemoteException;

    void setTerminalETTFRRCAPDU(String TerminalETTFRRCAPDU) throws RemoteException;

    void setTerminalETTFRRCAPDUFlg(String TerminalETTFRRCAPDUFlg) throws RemoteException;

    void setTerminalETTFRRRAPDU(String TerminalETTFRRRAPDU) throws RemoteException;

    void setTerminalETTFRRRAPDUFlg(String TerminalETTFRRRAPDUFlg) throws RemoteException;

    void setUcBalanceAfterGACFlg(String BalanceAfterGACFlg) throws RemoteException;

    void setUcBalanceBeforeGACFlg(String BalanceBeforeGACFlg) throws RemoteException;

    void setUcHoldTimeValue(String UcHoldTimeValue) throws RemoteException;

    void setUcHoldTimeValueFlg(String UcHoldTimeValueFlg) throws RemoteException;

    void setUcInterDevSerNumFlg(String InterDevSerNumFlg) throws RemoteException;

    void setUcKernelID(String KernelID) throws RemoteException;

    void setUcKernelIDFlg(String KernelIDFlg) throws RemoteException;

    void setUcMaxLifeTimeTornFlg(String MaxLifeTimeTornFlg) throws RemoteException;

    void setUcMaxNumberTorn(String MaxNumberTorn) throws RemoteException;

    void setUcMaxNumberTornFlg(String MaxNumberTornFlg) throws RemoteException;

    void setUcMobileSup(String MobileSup) throws RemoteException;

    void setUcMobileSupFlg(String MobileSupFlg) throws RemoteException;

    void setUcMsgHoldTimeFlg(String MsgHoldTimeFlg) throws RemoteException;

    byte[] toByteArray() throws RemoteException;

    public static abstract class Stub extends Binder implements IPayPassTermConfigInterface {
        /**
         * The proxy writes this first into every request, and enforceInterface checks it in each
         * numbered case. It is also the key that attachInterface and queryLocalInterface share,
         * and the reply to INTERFACE_TRANSACTION. Client and service must hold identical text, or
         * each call is rejected with SecurityException.
         */
        public static final String DESCRIPTOR = "jalrarix.sdk4.emv.IPayPassTermConfigInterface";
        /**
         * Getters take codes 1 to 30, parseMCByteArray 31, setters 32 to 61 and toByteArray 62,
         * all in declaration order from IBinder.FIRST_CALL_TRANSACTION, which is 1. Each setter's
         * code is therefore its getter's code plus 31: getRelayRAT is 10 and setRelayRAT is 41.
         * Both ends must agree on every number, since a shift on one side routes calls to the
         * wrong method.
         */
        public static final int TRANSACTION_getAucBalanceAfterGAC = 1;
        public static final int TRANSACTION_getAucBalanceBeforeGAC = 2;
        public static final int TRANSACTION_getAucInterDevSerNum = 3;
        public static final int TRANSACTION_getAucMaxLifeTimeTorn = 4;
        public static final int TRANSACTION_getAucMsgHoldTime = 5;
        public static final int TRANSACTION_getMaximumRelayRGP = 6;
        public static final int TRANSACTION_getMaximumRelayRGPFlg = 7;
        public static final int TRANSACTION_getMinimumRRGP = 8;
        public static final int TRANSACTION_getMinimumRRGPFlg = 9;
        public static final int TRANSACTION_getRelayRAT = 10;
        public static final int TRANSACTION_getRelayRATFlg = 11;
        public static final int TRANSACTION_getRelayRTTMT = 12;
        public static final int TRANSACTION_getRelayRTTMTFlg = 13;
        public static final int TRANSACTION_getTerminalETTFRRCAPDU = 14;
        public static final int TRANSACTION_getTerminalETTFRRCAPDUFlg = 15;
        public static final int TRANSACTION_getTerminalETTFRRRAPDU = 16;
        public static final int TRANSACTION_getTerminalETTFRRRAPDUFlg = 17;
        public static final int TRANSACTION_getUcBalanceAfterGACFlg = 18;
        public static final int TRANSACTION_getUcBalanceBeforeGACFlg = 19;
        public static final int TRANSACTION_getUcHoldTimeValue = 20;
        public static final int TRANSACTION_getUcHoldTimeValueFlg = 21;
        public static final int TRANSACTION_getUcInterDevSerNumFlg = 22;
        public static final int TRANSACTION_getUcKernelID = 23;
        public static final int TRANSACTION_getUcKernelIDFlg = 24;
        public static final int TRANSACTION_getUcMaxLifeTimeTornFlg = 25;
        public static final int TRANSACTION_getUcMaxNumberTorn = 26;
        public static final int TRANSACTION_getUcMaxNumberTornFlg = 27;
        public static final int TRANSACTION_getUcMobileSup = 28;
        public static final int TRANSACTION_getUcMobileSupFlg = 29;
        public static final int TRANSACTION_getUcMsgHoldTimeFlg = 30;
        /**
         * This is the only code whose argument also travels back: the Stub returns the int result
         * and then the array it handed to the implementation.
         */
        public static final int TRANSACTION_parseMCByteArray = 31;
        public static final int TRANSACTION_setAucBalanceAfterGAC = 32;
        public static final int TRANSACTION_setAucBalanceBeforeGAC = 33;
        public static final int TRANSACTION_setAucInterDevSerNum = 34;
        public static final int TRANSACTION_setAucMaxLifeTimeTorn = 35;
        public static final int TRANSACTION_setAucMsgHoldTime = 36;
        public static final int TRANSACTION_setMaximumRelayRGP = 37;
        public static final int TRANSACTION_setMaximumRelayRGPFlg = 38;
        public static final int TRANSACTION_setMinimumRRGP = 39;
        public static final int TRANSACTION_setMinimumRRGPFlg = 40;
        public static final int TRANSACTION_setRelayRAT = 41;
        public static final int TRANSACTION_setRelayRATFlg = 42;
        public static final int TRANSACTION_setRelayRTTMT = 43;
        public static final int TRANSACTION_setRelayRTTMTFlg = 44;
        public static final int TRANSACTION_setTerminalETTFRRCAPDU = 45;
        public static final int TRANSACTION_setTerminalETTFRRCAPDUFlg = 46;
        public static final int TRANSACTION_setTerminalETTFRRRAPDU = 47;
        public static final int TRANSACTION_setTerminalETTFRRRAPDUFlg = 48;
        public static final int TRANSACTION_setUcBalanceAfterGACFlg = 49;
        public static final int TRANSACTION_setUcBalanceBeforeGACFlg = 50;
        public static final int TRANSACTION_setUcHoldTimeValue = 51;
        public static final int TRANSACTION_setUcHoldTimeValueFlg = 52;
        public static final int TRANSACTION_setUcInterDevSerNumFlg = 53;
        public static final int TRANSACTION_setUcKernelID = 54;
        public static final int TRANSACTION_setUcKernelIDFlg = 55;
        public static final int TRANSACTION_setUcMaxLifeTimeTornFlg = 56;
        public static final int TRANSACTION_setUcMaxNumberTorn = 57;
        public static final int TRANSACTION_setUcMaxNumberTornFlg = 58;
        public static final int TRANSACTION_setUcMobileSup = 59;
        public static final int TRANSACTION_setUcMobileSupFlg = 60;
        public static final int TRANSACTION_setUcMsgHoldTimeFlg = 61;
        /**
         * The highest code in use; the default branch of onTransact sends anything above it to
         * Binder.onTransact.
         */
        public static final int TRANSACTION_toByteArray = 62;

        /**
         * attachInterface makes queryLocalInterface on this binder yield the Stub, which
         * asInterface uses to detect a caller in the same process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null gives null. In the service's own process the registered Stub subclass comes back as
         * is, so calls are plain method calls without Parcels, and an array passed to
         * parseMCByteArray is the caller's own object. Any other binder is wrapped in a new
         * RemoteProxy on each call.
         */
        public static IPayPassTermConfigInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface(DESCRIPTOR);
            // The instanceof test sends a local interface of another type down the proxy branch
            // rather than into a failing cast.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IPayPassTermConfigInterface)) ? new RemoteProxy(binder) : (IPayPassTermConfigInterface) queryLocalInterface;
        }

        /**
         * Reads the static fallback kept on RemoteProxy, which stays null until setDefaultImpl
         * succeeds.
         */
        public static IPayPassTermConfigInterface getDefaultImpl() {
            return RemoteProxy.defaultImpl;
        }

        /**
         * One-shot: it returns false when a fallback already exists or impl is null. The first
         * non-null value therefore stays for the life of the class, and none of these methods can
         * replace or clear it.
         */
        public static boolean setDefaultImpl(IPayPassTermConfigInterface impl) {
            if (RemoteProxy.defaultImpl != null || impl == null) {
                return false;
            }
            RemoteProxy.defaultImpl = impl;
            return true;
        }

        /**
         * The Stub is its own binder, so asBinder on the service object returns the very object
         * that receives transactions.
         */
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        /**
         * Runs on the service side for each incoming call. Returning true marks the code as
         * handled; the default branch may return false, which the proxy sees as transact returning
         * false.
         */
        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is answered before any token check and writes only the
            // descriptor, without an exception header.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Every numbered case follows the same order: check the token, read the argument if
            // any, call the implementation, write the no-exception header, then write the result
            // if any.
            switch (code) {
                case TRANSACTION_getAucBalanceAfterGAC: {
                    // enforceInterface throws SecurityException when the token differs from
                    // DESCRIPTOR, before the implementation is called.
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getAucBalanceAfterGAC();
                    // The header precedes the string because the proxy calls readException before
                    // readString; writing them the other way round would make the proxy misread
                    // the reply.
                    reply.writeNoException();
                    // writeString accepts null, which the proxy's readString turns back into null.
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getAucBalanceBeforeGAC: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getAucBalanceBeforeGAC();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getAucInterDevSerNum: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getAucInterDevSerNum();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getAucMaxLifeTimeTorn: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getAucMaxLifeTimeTorn();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getAucMsgHoldTime: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getAucMsgHoldTime();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getMaximumRelayRGP: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getMaximumRelayRGP();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getMaximumRelayRGPFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getMaximumRelayRGPFlg();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getMinimumRRGP: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getMinimumRRGP();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getMinimumRRGPFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getMinimumRRGPFlg();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // Code 10. The value written back comes straight from the subclass's getRelayRAT.
                // Its setter arrives as code 41, handled further down in the case for setRelayRAT.
                case TRANSACTION_getRelayRAT: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getRelayRAT();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getRelayRATFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getRelayRATFlg();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getRelayRTTMT: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getRelayRTTMT();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // Code 13, the Flg companion of code 12. The two are separate round trips, so a
                // client needing both sends two transactions and nothing here reads them together.
                case TRANSACTION_getRelayRTTMTFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getRelayRTTMTFlg();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getTerminalETTFRRCAPDU: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getTerminalETTFRRCAPDU();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getTerminalETTFRRCAPDUFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getTerminalETTFRRCAPDUFlg();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getTerminalETTFRRRAPDU: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getTerminalETTFRRRAPDU();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getTerminalETTFRRRAPDUFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getTerminalETTFRRRAPDUFlg();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getUcBalanceAfterGACFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getUcBalanceAfterGACFlg();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getUcBalanceBeforeGACFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getUcBalanceBeforeGACFlg();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getUcHoldTimeValue: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getUcHoldTimeValue();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getUcHoldTimeValueFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getUcHoldTimeValueFlg();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getUcInterDevSerNumFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getUcInterDevSerNumFlg();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // Code 23. The string is passed through exactly as the implementation returns it,
                // with no parsing or length check in the Stub.
                case TRANSACTION_getUcKernelID: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getUcKernelID();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getUcKernelIDFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getUcKernelIDFlg();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getUcMaxLifeTimeTornFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getUcMaxLifeTimeTornFlg();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getUcMaxNumberTorn: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getUcMaxNumberTorn();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getUcMaxNumberTornFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getUcMaxNumberTornFlg();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getUcMobileSup: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getUcMobileSup();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getUcMobileSupFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getUcMobileSupFlg();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getUcMsgHoldTimeFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getUcMsgHoldTimeFlg();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // Code 31, the one case that both reads an array from the request and writes one
                // into the reply.
                case TRANSACTION_parseMCByteArray: {
                    data.enforceInterface(DESCRIPTOR);
                    // createByteArray yields null if the proxy sent null (length -1). Otherwise it
                    // yields a new array, which the implementation may modify before it is echoed
                    // back.
                    byte[] _arg0 = data.createByteArray();
                    int _result = parseMCByteArray(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    // The array is written after the int, so the proxy reads the result first and
                    // then the bytes. A null array is written as length -1.
                    reply.writeByteArray(_arg0);
                    return true;
                }
                // The first of the thirty setter cases, codes 32 to 61. Each reads one string,
                // calls the void method and writes only the no-exception header.
                case TRANSACTION_setAucBalanceAfterGAC: {
                    data.enforceInterface(DESCRIPTOR);
                    // readString gives null when the client passed null, so every setter
                    // implementation can receive null.
                    String _arg0 = data.readString();
                    setAucBalanceAfterGAC(_arg0);
                    // With no result to send, the header alone tells the proxy whether the call
                    // threw.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setAucBalanceBeforeGAC: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setAucBalanceBeforeGAC(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setAucInterDevSerNum: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setAucInterDevSerNum(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setAucMaxLifeTimeTorn: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setAucMaxLifeTimeTorn(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setAucMsgHoldTime: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setAucMsgHoldTime(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setMaximumRelayRGP: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setMaximumRelayRGP(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setMaximumRelayRGPFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setMaximumRelayRGPFlg(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setMinimumRRGP: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setMinimumRRGP(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setMinimumRRGPFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setMinimumRRGPFlg(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // Code 41, the setter paired with getter code 10; whether a later getRelayRAT
                // reflects this value depends entirely on the subclass.
                case TRANSACTION_setRelayRAT: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setRelayRAT(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setRelayRATFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setRelayRATFlg(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setRelayRTTMT: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setRelayRTTMT(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setRelayRTTMTFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setRelayRTTMTFlg(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setTerminalETTFRRCAPDU: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setTerminalETTFRRCAPDU(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setTerminalETTFRRCAPDUFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setTerminalETTFRRCAPDUFlg(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setTerminalETTFRRRAPDU: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setTerminalETTFRRRAPDU(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setTerminalETTFRRRAPDUFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setTerminalETTFRRRAPDUFlg(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setUcBalanceAfterGACFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setUcBalanceAfterGACFlg(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setUcBalanceBeforeGACFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setUcBalanceBeforeGACFlg(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setUcHoldTimeValue: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setUcHoldTimeValue(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setUcHoldTimeValueFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setUcHoldTimeValueFlg(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setUcInterDevSerNumFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setUcInterDevSerNumFlg(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // Code 54, paired with getter code 23. The string reaches setUcKernelID unchanged.
                case TRANSACTION_setUcKernelID: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setUcKernelID(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setUcKernelIDFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setUcKernelIDFlg(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setUcMaxLifeTimeTornFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setUcMaxLifeTimeTornFlg(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setUcMaxNumberTorn: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setUcMaxNumberTorn(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setUcMaxNumberTornFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setUcMaxNumberTornFlg(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setUcMobileSup: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setUcMobileSup(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setUcMobileSupFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setUcMobileSupFlg(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // Code 61, the last setter, paired with getter code 30.
                case TRANSACTION_setUcMsgHoldTimeFlg: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setUcMsgHoldTimeFlg(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // Code 62 reads nothing after the token. The returned array is written with a
                // length prefix, -1 for null, so the proxy can rebuild either.
                case TRANSACTION_toByteArray: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _result = toByteArray();
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                default:
                    // Unknown codes, including any above 62, go to Binder.onTransact, which serves
                    // framework codes and returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client side of the interface: it wraps the service's binder. For each call it obtains a
         * request and a reply Parcel, sends one synchronous transact (flags 0, so the thread
         * blocks until the service's onTransact returns) and decodes the reply.
         */
        private static class RemoteProxy implements IPayPassTermConfigInterface {
            /**
             * Static, and shared by every proxy instance of this interface; it is written only
             * through Stub.setDefaultImpl.
             */
            public static IPayPassTermConfigInterface defaultImpl;
            /**
             * The service binder given to asInterface; every method sends its transaction through
             * it.
             */
            public IBinder remote;

            /**
             * No check here, because asInterface has already turned a null binder into a null
             * result.
             */
            public RemoteProxy(IBinder binder) {
                this.remote = binder;
            }

            /**
             * Returns the remote binder rather than the proxy, so code that compares binders or
             * passes them on sees the service's binder.
             */
            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Sends code 1 with only the token. Traced through: the Stub's case 1 calls
             * getAucBalanceAfterGAC and writes the no-exception header and the string; this method
             * then reads the header, reads the string and returns it.
             */
            @Override
            public String getAucBalanceAfterGAC() throws RemoteException {
                // Both Parcels come from a shared pool and are returned in the finally block,
                // including when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token goes first, because the Stub's enforceInterface reads it before
                    // anything else.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // transact returns false when the remote binder did not handle code 1. If a
                    // fallback is registered, the value then comes from that local object and the
                    // reply is left unread.
                    if (!this.remote.transact(TRANSACTION_getAucBalanceAfterGAC, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAucBalanceAfterGAC();
                    }
                    // Rethrows an exception the service side recorded in the reply header, so no
                    // string is read after a failure.
                    _reply.readException();
                    // May be null when the service returned null.
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    // Recycled in reverse order of obtain. After this, neither Parcel may be used,
                    // which is why the result is already held in a local.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 2, paired with setter code 33. The layout is the same as code 1: the token goes
             * out, and the header and one string come back.
             */
            @Override
            public String getAucBalanceBeforeGAC() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getAucBalanceBeforeGAC, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAucBalanceBeforeGAC();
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
             * Code 3, setter 34. The request carries nothing after the token, so the reply is
             * whatever the service's getAucInterDevSerNum returns at that moment.
             */
            @Override
            public String getAucInterDevSerNum() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getAucInterDevSerNum, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAucInterDevSerNum();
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
             * Code 4, setter 35. A RemoteException thrown by transact, for example when the
             * service process has died, propagates to the caller after the finally block recycles
             * both Parcels.
             */
            @Override
            public String getAucMaxLifeTimeTorn() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getAucMaxLifeTimeTorn, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAucMaxLifeTimeTorn();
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
             * Code 5, setter 36. The fallback is consulted only when transact returns false, not
             * when it throws.
             */
            @Override
            public String getAucMsgHoldTime() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getAucMsgHoldTime, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAucMsgHoldTime();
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
             * Code 6, setter 37. The Flg value that goes with it is fetched separately by code 7.
             */
            @Override
            public String getMaximumRelayRGP() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getMaximumRelayRGP, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getMaximumRelayRGP();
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
             * Code 7, setter 38. It returns the string exactly as the service wrote it, null
             * included.
             */
            @Override
            public String getMaximumRelayRGPFlg() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getMaximumRelayRGPFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getMaximumRelayRGPFlg();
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
             * Code 8, setter 39. Reading this value and its Flg at code 9 costs two round trips.
             */
            @Override
            public String getMinimumRRGP() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getMinimumRRGP, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getMinimumRRGP();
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
             * Code 9, setter 40. The calling thread blocks for the whole round trip, since flags
             * are 0, so calling from a thread that must stay responsive waits on the service.
             */
            @Override
            public String getMinimumRRGPFlg() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getMinimumRRGPFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getMinimumRRGPFlg();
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
             * Code 10, setter 41. After setRelayRAT(s) completes, this call sends code 10 and
             * returns whatever the service's getRelayRAT now reports; the proxy keeps no copy
             * between calls.
             */
            @Override
            public String getRelayRAT() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getRelayRAT, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getRelayRAT();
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
             * Code 11, setter 42. As with every getter here, a reply from the Stub holds exactly
             * the header and one string.
             */
            @Override
            public String getRelayRATFlg() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getRelayRATFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getRelayRATFlg();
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
             * Code 12, setter 43. In the same process, asInterface returns the Stub subclass, so
             * this proxy method is not involved there.
             */
            @Override
            public String getRelayRTTMT() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getRelayRTTMT, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getRelayRTTMT();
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
             * Code 13, setter 44. It is the Flg companion of code 12 and travels in its own
             * transaction.
             */
            @Override
            public String getRelayRTTMTFlg() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getRelayRTTMTFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getRelayRTTMTFlg();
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
             * Code 14, setter 45. An exception the service reports is rethrown by readException
             * before the string is touched.
             */
            @Override
            public String getTerminalETTFRRCAPDU() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getTerminalETTFRRCAPDU, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTerminalETTFRRCAPDU();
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
             * Code 15, setter 46, the Flg companion of code 14.
             */
            @Override
            public String getTerminalETTFRRCAPDUFlg() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getTerminalETTFRRCAPDUFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTerminalETTFRRCAPDUFlg();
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
             * Code 16, setter 47. Only the token is written, so no argument narrows the query.
             */
            @Override
            public String getTerminalETTFRRRAPDU() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getTerminalETTFRRRAPDU, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTerminalETTFRRRAPDU();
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
             * Code 17, setter 48, the Flg companion of code 16.
             */
            @Override
            public String getTerminalETTFRRRAPDUFlg() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getTerminalETTFRRRAPDUFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTerminalETTFRRRAPDUFlg();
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
             * Code 18, setter 49. When the fallback is taken, the reply Parcel stays unread but is
             * still recycled by the finally block.
             */
            @Override
            public String getUcBalanceAfterGACFlg() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getUcBalanceAfterGACFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUcBalanceAfterGACFlg();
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
             * Code 19, setter 50. The reply layout is the header, then the string.
             */
            @Override
            public String getUcBalanceBeforeGACFlg() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getUcBalanceBeforeGACFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUcBalanceBeforeGACFlg();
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
             * Code 20, setter 51. Its Flg is read by code 21.
             */
            @Override
            public String getUcHoldTimeValue() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getUcHoldTimeValue, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUcHoldTimeValue();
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
             * Code 21, setter 52. The value at code 20 and this Flg come from separate calls to
             * the service, so nothing ties the pair to one moment.
             */
            @Override
            public String getUcHoldTimeValueFlg() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getUcHoldTimeValueFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUcHoldTimeValueFlg();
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
             * Code 22, setter 53. Callers get null, not an exception, when the service returns
             * null.
             */
            @Override
            public String getUcInterDevSerNumFlg() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getUcInterDevSerNumFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUcInterDevSerNumFlg();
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
             * Code 23, setter 54. The string is returned unparsed, exactly as readString decodes
             * it.
             */
            @Override
            public String getUcKernelID() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getUcKernelID, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUcKernelID();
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
             * Code 24, setter 55, the Flg companion of code 23.
             */
            @Override
            public String getUcKernelIDFlg() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getUcKernelIDFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUcKernelIDFlg();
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
             * Code 25, setter 56. The Stub's case 25 calls getUcMaxLifeTimeTornFlg and writes its
             * result after the header.
             */
            @Override
            public String getUcMaxLifeTimeTornFlg() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getUcMaxLifeTimeTornFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUcMaxLifeTimeTornFlg();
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
             * Code 26, setter 57. Its Flg is read by code 27.
             */
            @Override
            public String getUcMaxNumberTorn() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getUcMaxNumberTorn, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUcMaxNumberTorn();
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
             * Code 27, setter 58, the Flg companion of code 26.
             */
            @Override
            public String getUcMaxNumberTornFlg() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getUcMaxNumberTornFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUcMaxNumberTornFlg();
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
             * Code 28, setter 59. Its Flg is read by code 29.
             */
            @Override
            public String getUcMobileSup() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getUcMobileSup, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUcMobileSup();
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
             * Code 29, setter 60, the Flg companion of code 28.
             */
            @Override
            public String getUcMobileSupFlg() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getUcMobileSupFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUcMobileSupFlg();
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
             * Code 30, the last getter. Its setter is code 61, the last setter.
             */
            @Override
            public String getUcMsgHoldTimeFlg() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getUcMsgHoldTimeFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUcMsgHoldTimeFlg();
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
             * Code 31. The array goes to the service and its contents come back; with a non-null
             * argument, the bytes the service leaves in its copy are written into dolByteArry
             * itself, and the int result is returned separately. Traced with a 4-byte array: the
             * request holds the token, length 4 and four bytes; the reply holds the header, the
             * int, length 4 and four bytes.
             */
            @Override
            public int parseMCByteArray(byte[] dolByteArry) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeByteArray writes the length (-1 for null) and then the bytes, which the
                    // Stub turns back into an array or null.
                    _data.writeByteArray(dolByteArry);
                    // On the fallback path, the local implementation receives the caller's own
                    // array, so its changes land in it directly.
                    if (!this.remote.transact(TRANSACTION_parseMCByteArray, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().parseMCByteArray(dolByteArry);
                    }
                    // Runs before readInt because the header comes first. An exception reported by
                    // the service surfaces here, before any result or bytes are read.
                    _reply.readException();
                    int _result = _reply.readInt();
                    // readByteArray copies into the existing array, and Parcel throws if the
                    // returned length differs from dolByteArry.length, so the service has to give
                    // back an array of the same size.
                    if (dolByteArry != null) {
                        _reply.readByteArray(dolByteArry);
                    } else {
                        // With a null argument the echoed array is still in the reply;
                        // createByteArray consumes it and the value is dropped.
                        _reply.createByteArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 32, the first setter; its getter is code 1. The reply carries only the header,
             * so success is silent and failure arrives as an exception.
             */
            @Override
            public void setAucBalanceAfterGAC(String AucBalanceAfterGAC) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The single argument follows the token, matching the one readString in the
                    // Stub's case 32; null is allowed and arrives as null.
                    _data.writeString(AucBalanceAfterGAC);
                    // If the remote binder does not handle code 32 and a fallback exists, the
                    // value goes to that local object instead, and the method returns without
                    // reading the reply.
                    if (!this.remote.transact(TRANSACTION_setAucBalanceAfterGAC, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setAucBalanceAfterGAC(AucBalanceAfterGAC);
                        // The explicit return skips readException, since no Stub filled the reply
                        // on this path.
                        return;
                    }
                    // Only the header is read; a service-side exception is rethrown here.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 33, getter 2. The layout is the same as code 32: the token and one string go
             * out, and only the header comes back.
             */
            @Override
            public void setAucBalanceBeforeGAC(String AucBalanceBeforeGAC) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(AucBalanceBeforeGAC);
                    if (!this.remote.transact(TRANSACTION_setAucBalanceBeforeGAC, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setAucBalanceBeforeGAC(AucBalanceBeforeGAC);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 34, getter 3. It returns nothing, so the caller has to call the getter to see
             * what the service now reports.
             */
            @Override
            public void setAucInterDevSerNum(String AucInterDevSerNum) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(AucInterDevSerNum);
                    if (!this.remote.transact(TRANSACTION_setAucInterDevSerNum, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setAucInterDevSerNum(AucInterDevSerNum);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 35, getter 4. Void, so a value the service refuses without throwing goes
             * unnoticed by the caller.
             */
            @Override
            public void setAucMaxLifeTimeTorn(String AucMaxLifeTimeTorn) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(AucMaxLifeTimeTorn);
                    if (!this.remote.transact(TRANSACTION_setAucMaxLifeTimeTorn, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setAucMaxLifeTimeTorn(AucMaxLifeTimeTorn);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 36, getter 5. The string is written as given, with no length or format check on
             * this side.
             */
            @Override
            public void setAucMsgHoldTime(String AucMsgHoldTime) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(AucMsgHoldTime);
                    if (!this.remote.transact(TRANSACTION_setAucMsgHoldTime, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setAucMsgHoldTime(AucMsgHoldTime);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 37, getter 6. Its Flg is set separately by code 38.
             */
            @Override
            public void setMaximumRelayRGP(String MaximumRelayRGP) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(MaximumRelayRGP);
                    if (!this.remote.transact(TRANSACTION_setMaximumRelayRGP, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setMaximumRelayRGP(MaximumRelayRGP);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 38, getter 7. It sends one string and waits for the header.
             */
            @Override
            public void setMaximumRelayRGPFlg(String MaximumRelayRGPFlg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(MaximumRelayRGPFlg);
                    if (!this.remote.transact(TRANSACTION_setMaximumRelayRGPFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setMaximumRelayRGPFlg(MaximumRelayRGPFlg);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 39, getter 8. Its Flg is set by code 40 in a separate transaction.
             */
            @Override
            public void setMinimumRRGP(String MinimumRRGP) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(MinimumRRGP);
                    if (!this.remote.transact(TRANSACTION_setMinimumRRGP, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setMinimumRRGP(MinimumRRGP);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 40, getter 9. The calling thread blocks until the service's setMinimumRRGPFlg
             * returns, since flags are 0.
             */
            @Override
            public void setMinimumRRGPFlg(String MinimumRRGPFlg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(MinimumRRGPFlg);
                    if (!this.remote.transact(TRANSACTION_setMinimumRRGPFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setMinimumRRGPFlg(MinimumRRGPFlg);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 41, getter 10. Example: setRelayRAT(s) writes the token and s; the Stub's case
             * 41 reads s and calls setRelayRAT(s), then writes the header, which this method
             * reads.
             */
            @Override
            public void setRelayRAT(String RelayRAT) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(RelayRAT);
                    if (!this.remote.transact(TRANSACTION_setRelayRAT, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setRelayRAT(RelayRAT);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 42, getter 11. Setting the value at code 41 and this Flg takes two
             * transactions.
             */
            @Override
            public void setRelayRATFlg(String RelayRATFlg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(RelayRATFlg);
                    if (!this.remote.transact(TRANSACTION_setRelayRATFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setRelayRATFlg(RelayRATFlg);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 43, getter 12. A RemoteException from transact propagates after both Parcels
             * are recycled.
             */
            @Override
            public void setRelayRTTMT(String RelayRTTMT) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(RelayRTTMT);
                    if (!this.remote.transact(TRANSACTION_setRelayRTTMT, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setRelayRTTMT(RelayRTTMT);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 44, getter 13, the Flg companion of code 43.
             */
            @Override
            public void setRelayRTTMTFlg(String RelayRTTMTFlg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(RelayRTTMTFlg);
                    if (!this.remote.transact(TRANSACTION_setRelayRTTMTFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setRelayRTTMTFlg(RelayRTTMTFlg);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 45, getter 14. Null is carried as null and reaches the implementation that way.
             */
            @Override
            public void setTerminalETTFRRCAPDU(String TerminalETTFRRCAPDU) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(TerminalETTFRRCAPDU);
                    if (!this.remote.transact(TRANSACTION_setTerminalETTFRRCAPDU, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setTerminalETTFRRCAPDU(TerminalETTFRRCAPDU);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 46, getter 15, the Flg companion of code 45.
             */
            @Override
            public void setTerminalETTFRRCAPDUFlg(String TerminalETTFRRCAPDUFlg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(TerminalETTFRRCAPDUFlg);
                    if (!this.remote.transact(TRANSACTION_setTerminalETTFRRCAPDUFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setTerminalETTFRRCAPDUFlg(TerminalETTFRRCAPDUFlg);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 47, getter 16. The reply holds nothing beyond the header.
             */
            @Override
            public void setTerminalETTFRRRAPDU(String TerminalETTFRRRAPDU) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(TerminalETTFRRRAPDU);
                    if (!this.remote.transact(TRANSACTION_setTerminalETTFRRRAPDU, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setTerminalETTFRRRAPDU(TerminalETTFRRRAPDU);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 48, getter 17, the Flg companion of code 47.
             */
            @Override
            public void setTerminalETTFRRRAPDUFlg(String TerminalETTFRRRAPDUFlg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(TerminalETTFRRRAPDUFlg);
                    if (!this.remote.transact(TRANSACTION_setTerminalETTFRRRAPDUFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setTerminalETTFRRRAPDUFlg(TerminalETTFRRRAPDUFlg);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 49, getter 18. The fallback receives the same argument the service would have
             * received.
             */
            @Override
            public void setUcBalanceAfterGACFlg(String BalanceAfterGACFlg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(BalanceAfterGACFlg);
                    if (!this.remote.transact(TRANSACTION_setUcBalanceAfterGACFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setUcBalanceAfterGACFlg(BalanceAfterGACFlg);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 50, getter 19. Only the header is read back.
             */
            @Override
            public void setUcBalanceBeforeGACFlg(String BalanceBeforeGACFlg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(BalanceBeforeGACFlg);
                    if (!this.remote.transact(TRANSACTION_setUcBalanceBeforeGACFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setUcBalanceBeforeGACFlg(BalanceBeforeGACFlg);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 51, getter 20. Its Flg is set by code 52.
             */
            @Override
            public void setUcHoldTimeValue(String UcHoldTimeValue) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(UcHoldTimeValue);
                    if (!this.remote.transact(TRANSACTION_setUcHoldTimeValue, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setUcHoldTimeValue(UcHoldTimeValue);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 52, getter 21. Because value and Flg are set in separate calls, a failure
             * between them leaves one set and the other not.
             */
            @Override
            public void setUcHoldTimeValueFlg(String UcHoldTimeValueFlg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(UcHoldTimeValueFlg);
                    if (!this.remote.transact(TRANSACTION_setUcHoldTimeValueFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setUcHoldTimeValueFlg(UcHoldTimeValueFlg);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 53, getter 22. The argument travels after the token, as the Stub's case 53
             * reads it.
             */
            @Override
            public void setUcInterDevSerNumFlg(String InterDevSerNumFlg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(InterDevSerNumFlg);
                    if (!this.remote.transact(TRANSACTION_setUcInterDevSerNumFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setUcInterDevSerNumFlg(InterDevSerNumFlg);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 54, getter 23. The string is passed through unchanged to setUcKernelID on the
             * service side.
             */
            @Override
            public void setUcKernelID(String KernelID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(KernelID);
                    if (!this.remote.transact(TRANSACTION_setUcKernelID, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setUcKernelID(KernelID);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 55, getter 24, the Flg companion of code 54.
             */
            @Override
            public void setUcKernelIDFlg(String KernelIDFlg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(KernelIDFlg);
                    if (!this.remote.transact(TRANSACTION_setUcKernelIDFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setUcKernelIDFlg(KernelIDFlg);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 56, getter 25. It waits for the header and returns.
             */
            @Override
            public void setUcMaxLifeTimeTornFlg(String MaxLifeTimeTornFlg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(MaxLifeTimeTornFlg);
                    if (!this.remote.transact(TRANSACTION_setUcMaxLifeTimeTornFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setUcMaxLifeTimeTornFlg(MaxLifeTimeTornFlg);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 57, getter 26. Its Flg is set by code 58.
             */
            @Override
            public void setUcMaxNumberTorn(String MaxNumberTorn) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(MaxNumberTorn);
                    if (!this.remote.transact(TRANSACTION_setUcMaxNumberTorn, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setUcMaxNumberTorn(MaxNumberTorn);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 58, getter 27, the Flg companion of code 57.
             */
            @Override
            public void setUcMaxNumberTornFlg(String MaxNumberTornFlg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(MaxNumberTornFlg);
                    if (!this.remote.transact(TRANSACTION_setUcMaxNumberTornFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setUcMaxNumberTornFlg(MaxNumberTornFlg);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 59, getter 28. Its Flg is set by code 60.
             */
            @Override
            public void setUcMobileSup(String MobileSup) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(MobileSup);
                    if (!this.remote.transact(TRANSACTION_setUcMobileSup, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setUcMobileSup(MobileSup);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 60, getter 29, the Flg companion of code 59.
             */
            @Override
            public void setUcMobileSupFlg(String MobileSupFlg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(MobileSupFlg);
                    if (!this.remote.transact(TRANSACTION_setUcMobileSupFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setUcMobileSupFlg(MobileSupFlg);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 61, the last setter, paired with getter code 30.
             */
            @Override
            public void setUcMsgHoldTimeFlg(String MsgHoldTimeFlg) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(MsgHoldTimeFlg);
                    if (!this.remote.transact(TRANSACTION_setUcMsgHoldTimeFlg, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setUcMsgHoldTimeFlg(MsgHoldTimeFlg);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Code 62 takes no argument. The reply holds the header and a length-prefixed array.
             */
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
                    // createByteArray allocates a new array for the result, or returns null when
                    // the service returned null.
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
