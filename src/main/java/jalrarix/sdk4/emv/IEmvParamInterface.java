/*
 * Carries reads and writes of a fixed list of named parameters, plus a byte-array import, a
 * byte-array export and a text dump, across an Android binder. A caller turns an IBinder into this
 * interface with Stub.asInterface, which yields either the in-process implementation itself or a
 * RemoteProxy around the binder. Each proxy method writes the interface token and its argument
 * into a pooled Parcel, sends it under that method's transaction code and reads back an exception
 * header followed by the result. On the service side Stub.onTransact checks the token, reads the
 * argument in the same order, calls the implementation and writes header and result back. The only
 * shared state is the static fallback implementation that proxies consult when the remote side
 * leaves a code unhandled.
 */
package jalrarix.sdk4.emv;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the EMV service answering EmvParam (queried from the binder pool). Written in the
 * shape of IPayPassPreProcInterInfoInterface: one transaction code per method, numbered in declaration order;
 * array arguments travel both ways (the service may fill them), parcelables as a presence flag plus their fields,
 * listeners as binders.
 */
public interface IEmvParamInterface extends IInterface {
    /**
     * Sent under code 1 with no argument; the value crosses the binder as a string, so a null
     * written by the service reaches the caller as null.
     */
    String getCL_bCashAUCCheck() throws RemoteException;

    /**
     * One of six void setters in this interface: the reply carries only the exception header, so a
     * caller learns of a failure only through a thrown exception, never through a return value.
     */
    void setCL_bCashAUCCheck(String setCL_bCashAUCCheck) throws RemoteException;

    String getCL_bCashBackAUCCheck() throws RemoteException;

    void setCL_bCashBackAUCCheck(String setCL_bCashBackAUCCheck) throws RemoteException;

    String getCL_bExceptionFileCheck() throws RemoteException;

    void setCL_bExceptionFileCheck(String setCL_bExceptionFileCheck) throws RemoteException;

    /**
     * String getter under code 7; whatever text the service holds is returned unchanged, with no
     * parsing or validation on the client side.
     */
    String getCountryCode() throws RemoteException;

    /**
     * Unlike the string setters above it, this one returns an int that the service computes and
     * sends back after the exception header; the proxy hands that int to the caller as is.
     */
    int setCountryCode(String setCountryCode) throws RemoteException;

    String getDRLSupportFlag() throws RemoteException;

    void setDRLSupportFlag(String setDRLSupportFlag) throws RemoteException;

    /**
     * Integer getter and setter pair under codes 11 and 12; both the argument and the answer
     * travel as plain 32-bit ints.
     */
    int getECTSI() throws RemoteException;

    int setECTSI(int setECTSI) throws RemoteException;

    String getExTermCapab() throws RemoteException;

    int setExTermCapab(String setExTermCapab) throws RemoteException;

    int getForceOnline() throws RemoteException;

    int setForceOnline(int setForceOnline) throws RemoteException;

    int getGetDataPIN() throws RemoteException;

    int setGetDataPIN(int setGetDataPIN) throws RemoteException;

    String getMerchCateCode() throws RemoteException;

    int setMerchCateCode(String setMerchCateCode) throws RemoteException;

    String getMerchId() throws RemoteException;

    int setMerchId(String setMerchId) throws RemoteException;

    String getMerchName() throws RemoteException;

    int setMerchName(String setMerchName) throws RemoteException;

    /**
     * Integer getter under code 25; its setter, unlike most integer setters here, returns nothing.
     */
    int getOtherAmountIsNull() throws RemoteException;

    /**
     * Void integer setter: the value is written with writeInt and only the exception header comes
     * back.
     */
    void setOtherAmountIsNull(int setOtherAmountIsNull) throws RemoteException;

    String getReferCurrCode() throws RemoteException;

    int setReferCurrCode(String setReferCurrCode) throws RemoteException;

    int getReferCurrCon() throws RemoteException;

    int setReferCurrCon(int setReferCurrCon) throws RemoteException;

    String getReferCurrExp() throws RemoteException;

    int setReferCurrExp(String setReferCurrExp) throws RemoteException;

    int getSupportDefaultDDOL() throws RemoteException;

    int setSupportDefaultDDOL(int setSupportDefaultDDOL) throws RemoteException;

    int getSupportDefaultTDOL() throws RemoteException;

    int setSupportDefaultTDOL(int setSupportDefaultTDOL) throws RemoteException;

    int getSupportPSESel() throws RemoteException;

    int setSupportPSESel(int setSupportPSESel) throws RemoteException;

    int getTermCapab() throws RemoteException;

    int setTermCapab(int setTermCapab) throws RemoteException;

    String getTermId() throws RemoteException;

    int setTermId(String setTermId) throws RemoteException;

    String getTermTransQuali() throws RemoteException;

    int setTermTransQuali(String setTermTransQuali) throws RemoteException;

    int getTerminalType() throws RemoteException;

    int setTerminalType(int setTerminalType) throws RemoteException;

    int getTransAmountIsNull() throws RemoteException;

    /**
     * The second void integer setter; like setOtherAmountIsNull it sends the value and checks only
     * for a thrown exception.
     */
    void setTransAmountIsNull(int setTransAmountIsNull) throws RemoteException;

    String getTransCurrCode() throws RemoteException;

    int setTransCurrCode(String setTransCurrCode) throws RemoteException;

    String getTransCurrExp() throws RemoteException;

    int setTransCurrExp(String setTransCurrExp) throws RemoteException;

    /**
     * The only long-valued getter, sent under code 53; the reply holds eight bytes after the
     * header, read with readLong.
     */
    long getTransType() throws RemoteException;

    /**
     * Takes a long, written with writeLong, but answers with an int like the other value-returning
     * setters.
     */
    int setTransType(long setTransType) throws RemoteException;

    /**
     * A separate string-valued getter under code 55, kept apart from the long-valued getTransType;
     * the two are not converted into each other by anything here.
     */
    String getTransType9C() throws RemoteException;

    int setTransType9C(String setTransType9C) throws RemoteException;

    int getUcDataCaptureFlag() throws RemoteException;

    int setUcDataCaptureFlag(int setUcDataCaptureFlag) throws RemoteException;

    /**
     * Through a proxy the array is an in-out argument: its bytes are sent, the service may rewrite
     * them, and the rewritten bytes are copied back into the caller's own array before the int
     * result is returned. A caller in the same process passes the very same array object straight
     * to the implementation.
     */
    int parseByteArray(byte[] data) throws RemoteException;

    /**
     * Returns a newly allocated array read from the reply, or null when the service returns null;
     * the caller owns the result.
     */
    byte[] toByteArray() throws RemoteException;

    /**
     * Returns text produced entirely by the service side; the client only passes it through.
     */
    String print() throws RemoteException;

    /**
     * Server-side base: a service subclasses it and implements the abstract interface methods, and
     * incoming binder calls reach those methods through onTransact. Because the class is itself
     * the Binder, handing an instance to another process exposes exactly the transaction codes
     * listed below.
     */
    public static abstract class Stub extends Binder implements IEmvParamInterface {
        /**
         * Written as the first item of every request by the proxy and checked by the stub before
         * any argument is read; both ends must use this identical string, or each call fails the
         * check before any method runs.
         */
        public static final String DESCRIPTOR = "jalrarix.sdk4.emv.IEmvParamInterface";
        /**
         * Codes start at 1, which equals IBinder.FIRST_CALL_TRANSACTION, and follow declaration
         * order with each getter just before its setter, so pair n uses 2n-1 and 2n; for example
         * getCountryCode and setCountryCode, the fourth pair, are 7 and 8. Client and service must
         * share this numbering; inserting or reordering a method shifts every later code and sends
         * calls to the wrong method.
         */
        public static final int TRANSACTION_getCL_bCashAUCCheck = 1;
        public static final int TRANSACTION_setCL_bCashAUCCheck = 2;
        public static final int TRANSACTION_getCL_bCashBackAUCCheck = 3;
        public static final int TRANSACTION_setCL_bCashBackAUCCheck = 4;
        public static final int TRANSACTION_getCL_bExceptionFileCheck = 5;
        public static final int TRANSACTION_setCL_bExceptionFileCheck = 6;
        public static final int TRANSACTION_getCountryCode = 7;
        public static final int TRANSACTION_setCountryCode = 8;
        public static final int TRANSACTION_getDRLSupportFlag = 9;
        public static final int TRANSACTION_setDRLSupportFlag = 10;
        public static final int TRANSACTION_getECTSI = 11;
        public static final int TRANSACTION_setECTSI = 12;
        public static final int TRANSACTION_getExTermCapab = 13;
        public static final int TRANSACTION_setExTermCapab = 14;
        public static final int TRANSACTION_getForceOnline = 15;
        public static final int TRANSACTION_setForceOnline = 16;
        public static final int TRANSACTION_getGetDataPIN = 17;
        public static final int TRANSACTION_setGetDataPIN = 18;
        public static final int TRANSACTION_getMerchCateCode = 19;
        public static final int TRANSACTION_setMerchCateCode = 20;
        public static final int TRANSACTION_getMerchId = 21;
        public static final int TRANSACTION_setMerchId = 22;
        public static final int TRANSACTION_getMerchName = 23;
        public static final int TRANSACTION_setMerchName = 24;
        public static final int TRANSACTION_getOtherAmountIsNull = 25;
        public static final int TRANSACTION_setOtherAmountIsNull = 26;
        public static final int TRANSACTION_getReferCurrCode = 27;
        public static final int TRANSACTION_setReferCurrCode = 28;
        public static final int TRANSACTION_getReferCurrCon = 29;
        public static final int TRANSACTION_setReferCurrCon = 30;
        public static final int TRANSACTION_getReferCurrExp = 31;
        public static final int TRANSACTION_setReferCurrExp = 32;
        public static final int TRANSACTION_getSupportDefaultDDOL = 33;
        public static final int TRANSACTION_setSupportDefaultDDOL = 34;
        public static final int TRANSACTION_getSupportDefaultTDOL = 35;
        public static final int TRANSACTION_setSupportDefaultTDOL = 36;
        public static final int TRANSACTION_getSupportPSESel = 37;
        public static final int TRANSACTION_setSupportPSESel = 38;
        public static final int TRANSACTION_getTermCapab = 39;
        public static final int TRANSACTION_setTermCapab = 40;
        public static final int TRANSACTION_getTermId = 41;
        public static final int TRANSACTION_setTermId = 42;
        public static final int TRANSACTION_getTermTransQuali = 43;
        public static final int TRANSACTION_setTermTransQuali = 44;
        public static final int TRANSACTION_getTerminalType = 45;
        public static final int TRANSACTION_setTerminalType = 46;
        public static final int TRANSACTION_getTransAmountIsNull = 47;
        public static final int TRANSACTION_setTransAmountIsNull = 48;
        public static final int TRANSACTION_getTransCurrCode = 49;
        public static final int TRANSACTION_setTransCurrCode = 50;
        public static final int TRANSACTION_getTransCurrExp = 51;
        public static final int TRANSACTION_setTransCurrExp = 52;
        public static final int TRANSACTION_getTransType = 53;
        public static final int TRANSACTION_setTransType = 54;
        public static final int TRANSACTION_getTransType9C = 55;
        public static final int TRANSACTION_setTransType9C = 56;
        public static final int TRANSACTION_getUcDataCaptureFlag = 57;
        public static final int TRANSACTION_setUcDataCaptureFlag = 58;
        /**
         * The three bulk operations come after the twenty-nine getter/setter pairs, so they take
         * codes 59, 60 and 61.
         */
        public static final int TRANSACTION_parseByteArray = 59;
        public static final int TRANSACTION_toByteArray = 60;
        public static final int TRANSACTION_print = 61;

        /**
         * Registering this object under DESCRIPTOR lets queryLocalInterface on the same binder
         * return it, which is how asInterface recognises a caller in the same process and skips
         * marshalling entirely.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null in gives null out. Otherwise a binder living in this process returns its registered
         * Stub, so calls run directly on the implementation without Parcels or the fallback, and
         * any other binder is wrapped in a fresh RemoteProxy; repeated calls on one remote binder
         * therefore produce separate proxy objects that all send to the same remote.
         */
        public static IEmvParamInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface(DESCRIPTOR);
            // The instanceof test also covers a local interface registered under the same
            // descriptor but of another type: such an object is not cast but reached through a
            // proxy, as if it were remote.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IEmvParamInterface)) ? new RemoteProxy(binder) : (IEmvParamInterface) queryLocalInterface;
        }

        /**
         * Returns the fallback shared by all proxies, or null while none has been installed;
         * proxies read it only after a transact that returns false.
         */
        public static IEmvParamInterface getDefaultImpl() {
            return RemoteProxy.defaultImpl;
        }

        /**
         * Install-once: the first non-null implementation is kept and true is returned; any later
         * call, and any call with null, returns false and leaves the stored fallback unchanged.
         * Nothing here clears or replaces it once set.
         */
        public static boolean setDefaultImpl(IEmvParamInterface impl) {
            if (RemoteProxy.defaultImpl != null || impl == null) {
                return false;
            }
            RemoteProxy.defaultImpl = impl;
            return true;
        }

        /**
         * A Stub is its own binder, so asBinder hands back this object; RemoteProxy instead
         * returns the binder it wraps.
         */
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        /**
         * Runs on the service side for each incoming call, on a binder thread for calls from
         * another process, so the abstract methods may be entered from several threads at once.
         * Each case mirrors the matching proxy method: it reads what the proxy wrote, in the same
         * order, and writes the reply in the order the proxy reads it. Returning true marks the
         * code as handled.
         */
        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Descriptor queries carry no interface token, so they are answered before any
            // enforceInterface check; this reply is what IBinder.getInterfaceDescriptor receives
            // from a remote caller.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_getCL_bCashAUCCheck: {
                    // enforceInterface consumes the token the proxy wrote first and throws
                    // SecurityException when it differs from DESCRIPTOR, so a client built against
                    // another descriptor never reaches the implementation.
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getCL_bCashAUCCheck();
                    // The zero exception header must precede the result, because the proxy calls
                    // readException before reading the value; leaving it out would make the proxy
                    // read the string's bytes as the header.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setCL_bCashAUCCheck: {
                    data.enforceInterface(DESCRIPTOR);
                    // The single argument is read exactly as the proxy wrote it, so a null string
                    // sent by the client arrives here as null and is passed to the implementation
                    // unchanged.
                    String _arg0 = data.readString();
                    // Void setter: after the implementation returns, nothing but the exception
                    // header goes back, so the client sees success only as the absence of an
                    // exception.
                    setCL_bCashAUCCheck(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getCL_bCashBackAUCCheck: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getCL_bCashBackAUCCheck();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setCL_bCashBackAUCCheck: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setCL_bCashBackAUCCheck(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getCL_bExceptionFileCheck: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getCL_bExceptionFileCheck();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setCL_bExceptionFileCheck: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setCL_bExceptionFileCheck(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getCountryCode: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getCountryCode();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setCountryCode: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // First case with a setter result: the int returned by the implementation is
                    // written after the header and reaches the client untouched.
                    int _result = setCountryCode(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getDRLSupportFlag: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getDRLSupportFlag();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setDRLSupportFlag: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    setDRLSupportFlag(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getECTSI: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getECTSI();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setECTSI: {
                    data.enforceInterface(DESCRIPTOR);
                    // Integer arguments are read with readInt to match the proxy's writeInt; a
                    // mismatch in width would shift every later read in the parcel.
                    int _arg0 = data.readInt();
                    int _result = setECTSI(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getExTermCapab: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getExTermCapab();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setExTermCapab: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _result = setExTermCapab(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getForceOnline: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getForceOnline();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setForceOnline: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _result = setForceOnline(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getGetDataPIN: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getGetDataPIN();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setGetDataPIN: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _result = setGetDataPIN(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getMerchCateCode: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getMerchCateCode();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setMerchCateCode: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _result = setMerchCateCode(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getMerchId: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getMerchId();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setMerchId: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _result = setMerchId(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getMerchName: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getMerchName();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setMerchName: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _result = setMerchName(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getOtherAmountIsNull: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getOtherAmountIsNull();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setOtherAmountIsNull: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    // Like the other void setters, the value is handed to the implementation and
                    // no result is written back.
                    setOtherAmountIsNull(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getReferCurrCode: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getReferCurrCode();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setReferCurrCode: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _result = setReferCurrCode(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getReferCurrCon: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getReferCurrCon();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setReferCurrCon: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _result = setReferCurrCon(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getReferCurrExp: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getReferCurrExp();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setReferCurrExp: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _result = setReferCurrExp(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getSupportDefaultDDOL: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getSupportDefaultDDOL();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setSupportDefaultDDOL: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _result = setSupportDefaultDDOL(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getSupportDefaultTDOL: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getSupportDefaultTDOL();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setSupportDefaultTDOL: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _result = setSupportDefaultTDOL(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getSupportPSESel: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getSupportPSESel();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setSupportPSESel: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _result = setSupportPSESel(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getTermCapab: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getTermCapab();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setTermCapab: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _result = setTermCapab(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getTermId: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getTermId();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setTermId: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _result = setTermId(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getTermTransQuali: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getTermTransQuali();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setTermTransQuali: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _result = setTermTransQuali(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getTerminalType: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getTerminalType();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setTerminalType: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _result = setTerminalType(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getTransAmountIsNull: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getTransAmountIsNull();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setTransAmountIsNull: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    // Last of the six void setters; its reply is only the exception header.
                    setTransAmountIsNull(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getTransCurrCode: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getTransCurrCode();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setTransCurrCode: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _result = setTransCurrCode(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getTransCurrExp: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getTransCurrExp();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setTransCurrExp: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _result = setTransCurrExp(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getTransType: {
                    data.enforceInterface(DESCRIPTOR);
                    // The only long-valued result: writeLong puts eight bytes after the header,
                    // and the proxy must read them with readLong rather than readInt to stay
                    // aligned.
                    long _result = getTransType();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case TRANSACTION_setTransType: {
                    data.enforceInterface(DESCRIPTOR);
                    // Read with readLong to match the proxy's writeLong, even though this setter
                    // still answers with an int.
                    long _arg0 = data.readLong();
                    int _result = setTransType(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getTransType9C: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = getTransType9C();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setTransType9C: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _result = setTransType9C(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getUcDataCaptureFlag: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = getUcDataCaptureFlag();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setUcDataCaptureFlag: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _result = setUcDataCaptureFlag(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_parseByteArray: {
                    data.enforceInterface(DESCRIPTOR);
                    // createByteArray reads the length prefix and then that many bytes into a
                    // fresh array, or yields null when the client passed null, which is written as
                    // length -1.
                    byte[] _arg0 = data.createByteArray();
                    // The implementation receives this fresh array and may overwrite its contents;
                    // those overwritten bytes are what the client gets back.
                    int _result = parseByteArray(_arg0);
                    reply.writeNoException();
                    // Order on the wire is header, then the int result, then the array; the proxy
                    // reads them back in that same order, so swapping these writes would break
                    // every client.
                    reply.writeInt(_result);
                    // Writing back the same array object keeps its length equal to the client's,
                    // for example a 16-byte request returns 16 bytes, which the proxy's in-place
                    // readByteArray needs; a null argument is written back as null.
                    reply.writeByteArray(_arg0);
                    return true;
                }
                case TRANSACTION_toByteArray: {
                    data.enforceInterface(DESCRIPTOR);
                    // writeByteArray records the length before the bytes, so an empty array and
                    // null stay distinguishable to the client.
                    byte[] _result = toByteArray();
                    reply.writeNoException();
                    reply.writeByteArray(_result);
                    return true;
                }
                case TRANSACTION_print: {
                    data.enforceInterface(DESCRIPTOR);
                    // The text is produced entirely by the implementation and sent back as one
                    // string.
                    String _result = print();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                default:
                    // Binder.onTransact serves framework codes such as dump requests and returns
                    // false for codes it does not know, which makes the client's transact return
                    // false and sends the proxy to its fallback check.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client-side implementation that turns each interface call into one synchronous binder
         * transaction on the wrapped IBinder. It holds no per-call state: each method obtains its
         * own pair of Parcels, so calls made on one proxy from different threads do not share
         * buffers.
         */
        private static class RemoteProxy implements IEmvParamInterface {
            /**
             * Shared by every proxy instance; set once through Stub.setDefaultImpl and read
             * through Stub.getDefaultImpl after a transact that returns false.
             */
            public static IEmvParamInterface defaultImpl;
            /**
             * The binder that every call of this proxy is sent to; asBinder exposes it to callers.
             */
            public IBinder remote;

            /**
             * asInterface creates proxies with a binder it has already checked for null.
             */
            public RemoteProxy(IBinder binder) {
                this.remote = binder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * Template followed by every proxy method: obtain a request and a reply Parcel, write
             * the token and any argument, send with flags 0 so the call blocks until the service
             * replies, then read the exception header and the result. The finally block returns
             * both Parcels to the pool on every path, including thrown exceptions.
             */
            @Override
            public String getCL_bCashAUCCheck() throws RemoteException {
                // Parcel.obtain draws from a recycled pool; each Parcel obtained here is handed
                // back in the finally block.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must be the first thing written, since the stub's enforceInterface
                    // reads it before any argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // transact returns false when the remote side's onTransact did not handle this
                    // code; then, if a fallback is installed, that local implementation answers
                    // the call and the reply Parcel is left unread. Code 1 selects
                    // getCL_bCashAUCCheck on the stub.
                    if (!this.remote.transact(TRANSACTION_getCL_bCashAUCCheck, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getCL_bCashAUCCheck();
                    }
                    // readException throws whatever exception the service recorded in the header;
                    // only when the header is clear is the result read.
                    _reply.readException();
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Void setter under code 2: the string argument follows the token, and afterwards only
             * the header is checked, so a service-side exception surfaces here as the thrown
             * exception.
             */
            @Override
            public void setCL_bCashAUCCheck(String setCL_bCashAUCCheck) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeString accepts null, and the stub reads it back as null.
                    _data.writeString(setCL_bCashAUCCheck);
                    // On fallback the same argument is forwarded to the default implementation,
                    // which then performs the call in place of the remote side.
                    if (!this.remote.transact(TRANSACTION_setCL_bCashAUCCheck, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setCL_bCashAUCCheck(setCL_bCashAUCCheck);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same pattern as getCL_bCashAUCCheck, sent under code 3.
             */
            @Override
            public String getCL_bCashBackAUCCheck() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getCL_bCashBackAUCCheck, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getCL_bCashBackAUCCheck();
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
             * Void string setter under code 4; no value is read from the reply.
             */
            @Override
            public void setCL_bCashBackAUCCheck(String setCL_bCashBackAUCCheck) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(setCL_bCashBackAUCCheck);
                    if (!this.remote.transact(TRANSACTION_setCL_bCashBackAUCCheck, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setCL_bCashBackAUCCheck(setCL_bCashBackAUCCheck);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * String getter under code 5; a null written by the service is returned as null.
             */
            @Override
            public String getCL_bExceptionFileCheck() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getCL_bExceptionFileCheck, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getCL_bExceptionFileCheck();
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
             * Third void string setter in a row, under code 6; only the exception header is
             * checked.
             */
            @Override
            public void setCL_bExceptionFileCheck(String setCL_bExceptionFileCheck) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(setCL_bExceptionFileCheck);
                    if (!this.remote.transact(TRANSACTION_setCL_bExceptionFileCheck, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setCL_bExceptionFileCheck(setCL_bExceptionFileCheck);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * String getter under code 7; the reply holds the header and then one string.
             */
            @Override
            public String getCountryCode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getCountryCode, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getCountryCode();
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
             * Sends the string under code 8 and returns the int the service computed; what its
             * values mean is decided by the implementation, not here.
             */
            @Override
            public int setCountryCode(String setCountryCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(setCountryCode);
                    if (!this.remote.transact(TRANSACTION_setCountryCode, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setCountryCode(setCountryCode);
                    }
                    _reply.readException();
                    // The int follows the header in the reply, mirroring the stub's writeInt after
                    // writeNoException.
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * String getter under code 9.
             */
            @Override
            public String getDRLSupportFlag() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getDRLSupportFlag, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getDRLSupportFlag();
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
             * A void setter among mostly int-returning ones, under code 10; callers get no result
             * to check, only exceptions.
             */
            @Override
            public void setDRLSupportFlag(String setDRLSupportFlag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(setDRLSupportFlag);
                    if (!this.remote.transact(TRANSACTION_setDRLSupportFlag, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setDRLSupportFlag(setDRLSupportFlag);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Integer getter under code 11; the reply holds the header then one int.
             */
            @Override
            public int getECTSI() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getECTSI, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getECTSI();
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Integer in, integer out under code 12: the argument goes out with writeInt and the
             * service's answer comes back through readInt.
             */
            @Override
            public int setECTSI(int setECTSI) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(setECTSI);
                    if (!this.remote.transact(TRANSACTION_setECTSI, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setECTSI(setECTSI);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * String getter under code 13, paired with an int-returning setter.
             */
            @Override
            public String getExTermCapab() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getExTermCapab, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getExTermCapab();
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
             * Sends the string under code 14 and returns the service's int answer.
             */
            @Override
            public int setExTermCapab(String setExTermCapab) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(setExTermCapab);
                    if (!this.remote.transact(TRANSACTION_setExTermCapab, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setExTermCapab(setExTermCapab);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Integer getter under code 15.
             */
            @Override
            public int getForceOnline() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getForceOnline, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getForceOnline();
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Integer setter under code 16; both argument and result are 32-bit ints.
             */
            @Override
            public int setForceOnline(int setForceOnline) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(setForceOnline);
                    if (!this.remote.transact(TRANSACTION_setForceOnline, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setForceOnline(setForceOnline);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Integer getter under code 17.
             */
            @Override
            public int getGetDataPIN() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getGetDataPIN, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getGetDataPIN();
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Integer setter under code 18, returning the service's int.
             */
            @Override
            public int setGetDataPIN(int setGetDataPIN) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(setGetDataPIN);
                    if (!this.remote.transact(TRANSACTION_setGetDataPIN, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setGetDataPIN(setGetDataPIN);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * String getter under code 19.
             */
            @Override
            public String getMerchCateCode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getMerchCateCode, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getMerchCateCode();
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
             * String setter under code 20 that returns an int.
             */
            @Override
            public int setMerchCateCode(String setMerchCateCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(setMerchCateCode);
                    if (!this.remote.transact(TRANSACTION_setMerchCateCode, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setMerchCateCode(setMerchCateCode);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * String getter under code 21.
             */
            @Override
            public String getMerchId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getMerchId, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getMerchId();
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
             * String setter under code 22 that returns an int.
             */
            @Override
            public int setMerchId(String setMerchId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(setMerchId);
                    if (!this.remote.transact(TRANSACTION_setMerchId, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setMerchId(setMerchId);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * String getter under code 23.
             */
            @Override
            public String getMerchName() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getMerchName, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getMerchName();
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
             * String setter under code 24 that returns an int.
             */
            @Override
            public int setMerchName(String setMerchName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(setMerchName);
                    if (!this.remote.transact(TRANSACTION_setMerchName, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setMerchName(setMerchName);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Integer getter under code 25, paired with a void setter.
             */
            @Override
            public int getOtherAmountIsNull() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getOtherAmountIsNull, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getOtherAmountIsNull();
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Void integer setter under code 26: the int is written after the token and the reply
             * is only checked for an exception.
             */
            @Override
            public void setOtherAmountIsNull(int setOtherAmountIsNull) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(setOtherAmountIsNull);
                    if (!this.remote.transact(TRANSACTION_setOtherAmountIsNull, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setOtherAmountIsNull(setOtherAmountIsNull);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * String getter under code 27.
             */
            @Override
            public String getReferCurrCode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getReferCurrCode, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getReferCurrCode();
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
             * String setter under code 28 that returns an int.
             */
            @Override
            public int setReferCurrCode(String setReferCurrCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(setReferCurrCode);
                    if (!this.remote.transact(TRANSACTION_setReferCurrCode, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setReferCurrCode(setReferCurrCode);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Integer getter under code 29.
             */
            @Override
            public int getReferCurrCon() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getReferCurrCon, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getReferCurrCon();
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Integer setter under code 30, returning the service's int.
             */
            @Override
            public int setReferCurrCon(int setReferCurrCon) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(setReferCurrCon);
                    if (!this.remote.transact(TRANSACTION_setReferCurrCon, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setReferCurrCon(setReferCurrCon);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * String getter under code 31.
             */
            @Override
            public String getReferCurrExp() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getReferCurrExp, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getReferCurrExp();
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
             * String setter under code 32 that returns an int.
             */
            @Override
            public int setReferCurrExp(String setReferCurrExp) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(setReferCurrExp);
                    if (!this.remote.transact(TRANSACTION_setReferCurrExp, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setReferCurrExp(setReferCurrExp);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Integer getter under code 33.
             */
            @Override
            public int getSupportDefaultDDOL() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getSupportDefaultDDOL, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getSupportDefaultDDOL();
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Integer setter under code 34.
             */
            @Override
            public int setSupportDefaultDDOL(int setSupportDefaultDDOL) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(setSupportDefaultDDOL);
                    if (!this.remote.transact(TRANSACTION_setSupportDefaultDDOL, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setSupportDefaultDDOL(setSupportDefaultDDOL);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Integer getter under code 35.
             */
            @Override
            public int getSupportDefaultTDOL() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getSupportDefaultTDOL, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getSupportDefaultTDOL();
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Integer setter under code 36.
             */
            @Override
            public int setSupportDefaultTDOL(int setSupportDefaultTDOL) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(setSupportDefaultTDOL);
                    if (!this.remote.transact(TRANSACTION_setSupportDefaultTDOL, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setSupportDefaultTDOL(setSupportDefaultTDOL);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Integer getter under code 37.
             */
            @Override
            public int getSupportPSESel() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getSupportPSESel, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getSupportPSESel();
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Integer setter under code 38.
             */
            @Override
            public int setSupportPSESel(int setSupportPSESel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(setSupportPSESel);
                    if (!this.remote.transact(TRANSACTION_setSupportPSESel, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setSupportPSESel(setSupportPSESel);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Integer getter under code 39.
             */
            @Override
            public int getTermCapab() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getTermCapab, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTermCapab();
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Integer setter under code 40.
             */
            @Override
            public int setTermCapab(int setTermCapab) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(setTermCapab);
                    if (!this.remote.transact(TRANSACTION_setTermCapab, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setTermCapab(setTermCapab);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * String getter under code 41.
             */
            @Override
            public String getTermId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getTermId, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTermId();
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
             * String setter under code 42 that returns an int.
             */
            @Override
            public int setTermId(String setTermId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(setTermId);
                    if (!this.remote.transact(TRANSACTION_setTermId, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setTermId(setTermId);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * String getter under code 43.
             */
            @Override
            public String getTermTransQuali() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getTermTransQuali, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTermTransQuali();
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
             * String setter under code 44 that returns an int.
             */
            @Override
            public int setTermTransQuali(String setTermTransQuali) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(setTermTransQuali);
                    if (!this.remote.transact(TRANSACTION_setTermTransQuali, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setTermTransQuali(setTermTransQuali);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Integer getter under code 45.
             */
            @Override
            public int getTerminalType() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getTerminalType, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTerminalType();
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Integer setter under code 46.
             */
            @Override
            public int setTerminalType(int setTerminalType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(setTerminalType);
                    if (!this.remote.transact(TRANSACTION_setTerminalType, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setTerminalType(setTerminalType);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Integer getter under code 47, paired with a void setter.
             */
            @Override
            public int getTransAmountIsNull() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getTransAmountIsNull, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTransAmountIsNull();
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Void integer setter under code 48; only the exception header is read back.
             */
            @Override
            public void setTransAmountIsNull(int setTransAmountIsNull) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(setTransAmountIsNull);
                    if (!this.remote.transact(TRANSACTION_setTransAmountIsNull, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setTransAmountIsNull(setTransAmountIsNull);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * String getter under code 49.
             */
            @Override
            public String getTransCurrCode() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getTransCurrCode, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTransCurrCode();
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
             * String setter under code 50 that returns an int.
             */
            @Override
            public int setTransCurrCode(String setTransCurrCode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(setTransCurrCode);
                    if (!this.remote.transact(TRANSACTION_setTransCurrCode, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setTransCurrCode(setTransCurrCode);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * String getter under code 51.
             */
            @Override
            public String getTransCurrExp() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getTransCurrExp, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTransCurrExp();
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
             * String setter under code 52 that returns an int.
             */
            @Override
            public int setTransCurrExp(String setTransCurrExp) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(setTransCurrExp);
                    if (!this.remote.transact(TRANSACTION_setTransCurrExp, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setTransCurrExp(setTransCurrExp);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Long getter under code 53: after the header, readLong consumes eight bytes to match
             * the stub's writeLong.
             */
            @Override
            public long getTransType() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getTransType, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTransType();
                    }
                    _reply.readException();
                    long _result = _reply.readLong();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes the argument with writeLong under code 54 but reads an int result, mirroring
             * the stub's readLong and writeInt.
             */
            @Override
            public int setTransType(long setTransType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(setTransType);
                    if (!this.remote.transact(TRANSACTION_setTransType, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setTransType(setTransType);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * String getter under code 55, independent of the long-valued getTransType.
             */
            @Override
            public String getTransType9C() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getTransType9C, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getTransType9C();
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
             * String setter under code 56 that returns an int.
             */
            @Override
            public int setTransType9C(String setTransType9C) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(setTransType9C);
                    if (!this.remote.transact(TRANSACTION_setTransType9C, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setTransType9C(setTransType9C);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Integer getter under code 57.
             */
            @Override
            public int getUcDataCaptureFlag() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!this.remote.transact(TRANSACTION_getUcDataCaptureFlag, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getUcDataCaptureFlag();
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Integer setter under code 58, the last getter/setter pair.
             */
            @Override
            public int setUcDataCaptureFlag(int setUcDataCaptureFlag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(setUcDataCaptureFlag);
                    if (!this.remote.transact(TRANSACTION_setUcDataCaptureFlag, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setUcDataCaptureFlag(setUcDataCaptureFlag);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * In-out call under code 59: the array goes out, the int result and the possibly
             * rewritten array come back, and the bytes are copied into the caller's array so the
             * caller sees the service's changes.
             */
            @Override
            public int parseByteArray(byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeByteArray sends the length and then the bytes, or length -1 for null,
                    // which the stub's createByteArray turns back into null.
                    _data.writeByteArray(data);
                    if (!this.remote.transact(TRANSACTION_parseByteArray, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        // The fallback receives the caller's own array, so any change it makes
                        // lands there directly, which matches what the remote path's copy-back
                        // produces.
                        return Stub.getDefaultImpl().parseByteArray(data);
                    }
                    _reply.readException();
                    // The int result is read before the array because the stub writes it first.
                    int _result = _reply.readInt();
                    // With a non-null argument, readByteArray copies the returned bytes into that
                    // array in place; Parcel throws if the returned length differs, and the stub's
                    // write-back of the same-length array keeps them equal, e.g. 16 bytes out, 16
                    // bytes back.
                    if (data != null) {
                        _reply.readByteArray(data);
                    } else {
                        // With a null argument the stub writes null back as length -1;
                        // createByteArray still consumes that entry so the whole reply is read,
                        // and its null result is dropped.
                        _reply.createByteArray();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * No argument under code 60; the whole result comes from the reply.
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
                    // createByteArray allocates a new array sized by the length prefix, or returns
                    // null when the service returned null.
                    byte[] _result = _reply.createByteArray();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * No argument under code 61; returns the service's text, possibly null.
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

        }
    }
}
