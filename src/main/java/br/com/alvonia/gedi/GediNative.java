/*
 * Loads the native gedi library once and gives it int-returning entry points that forward to the
 * Java subsystems of a GediImpl. Each forwarding method gets its subsystem through the GediImpl
 * getter, which creates the subsystem on first use, and passes output arrays straight through.
 * Methods that call throwing subsystem methods turn a GediException into its error code value. The
 * object also implements the KMS control callbacks: it relays key presses to the native side and
 * answers cancel checks.
 */
package br.com.alvonia.gedi;

import br.com.alvonia.Logger;
import br.com.alvonia.gedi.enums.GEDI_CRYPT_e_Op;
import br.com.alvonia.gedi.enums.GEDI_KBD_e_Key;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_KMS_st_Control;

import br.com.alvonia.gedi.GediImpl;

public class GediNative implements GEDI_KMS_st_Control.Callbacks {
    private static final Logger LOG = Logger.getLogger(GediNative.class.getName());
    /**
     * This is a process-wide singleton. It stays null while library loading keeps failing.
     */
    private static GediNative instance = null;
    GediImpl mGedi;

    /**
     * The library must be loaded before init is called, because init is itself native. init
     * receives this object.
     */
    GediNative(GediImpl g) {
        mGedi = g;
        /* Load shared library */
        System.loadLibrary("gedi");
        init(this);
    }

    /**
     * The GediImpl argument is used only on the first successful creation. Later calls return the
     * existing instance and ignore the argument.
     */
    public static synchronized GediNative getInstance(GediImpl g) {
        if (instance == null) {
            try {
                instance = new GediNative(g);
            } catch (java.lang.Error e) {
                LOG.error("Error loading gedi lib: {}", e.toString());
            }
        }
        return instance;
    }

    /* ***** Native Callbacks ***** */

    @Override
    public void onKeyPress(GEDI_KBD_e_Key key) {
        // Converts the key enum to its int value and passes it to the native overload with the
        // same name.
        onKeyPress(key.getValue());
    }

    @Override
    public boolean testCancel(){
        // Never requests cancellation.
        return false;
    }

    /* ***** Native Functions ***** */
    public native int init(Object o);

    public native void setPrivateDir(String path);

    public native void onKeyPress(int key);

    /* ***** GEDI methods ***** */

    /* GEDI methods */
    public native int VersionGet(int[] major, int[] minor, int[] patch, int[] build);

    /**
     * Unlike the native int[] overload, this one parses the Java-side version string. The arrays
     * are filled only when the string is four dot-separated numbers, and the result is OK either
     * way.
     */
    int VersionGet(int[] major, int[] minor, int[] patch, long[] build) {

        return mGedi.parseVersion(major, minor, patch, build);
    }

    /* Clock */

    int CLOCK_RTCSet(byte year, byte month, byte day, byte hour, byte minute, byte second, byte dow) {
        // Arguments follow the RTC byte conventions: the year is an offset from 2000 and the month
        // runs from 1 to 12.
        return mGedi.getCLOCK().setRtcFromBytes(year, month, day, hour, minute, second, dow);
    }

    int CLOCK_RTCGet(byte[] year, byte[] month, byte[] day, byte[] hour, byte[] minute, byte[] second, byte[] dow) {
        return mGedi.getCLOCK().getRtcToBytes(year, month, day, hour, minute, second, dow);
    }

    /* KBD */

    int KBD_Get(int[] iKey, int iTimeout, boolean bBeepKey) {
        return mGedi.getKBD().keyGet(iKey, iTimeout, bBeepKey);
    }

    /* LED */

    int LED_Set(int iLed, byte bState) {
        return mGedi.getLED().ledSet(iLed, bState);
    }

    /* INFO */

    int INFO_FirmwareVersionGet(byte[] szVersion) {
        return mGedi.getINFO().firmwareVersionGet(szVersion);
    }

    int INFO_ProductNameGet(byte[] szName) {
        return mGedi.getINFO().productNameGet(szName);
    }

    int INFO_ModuleVersionGet(int iModule, byte[] szVersion) {
        return mGedi.getINFO().moduleVersionGet(iModule, szVersion);
    }

    int INFO_ModuleVersionGetEng(int iModule, byte[] szVersion) {
        return mGedi.getINFO().moduleVersionGetEng(iModule, szVersion);
    }

    int INFO_ControlNumberGet(int iWhich, byte[] szNumber) {
        return mGedi.getINFO().controlNumberGet(iWhich, szNumber);
    }

    int INFO_ControlNumberSet(int iWhich, byte[] szNumber) {
        return mGedi.getINFO().controlNumberSet(iWhich, szNumber);
    }

    /* MSR */

    int MSR_Read(byte[] track1, int[] iTrack1Length, byte[] track2, int[] iTrack2Length, byte[] track3, int[] iTrack3Length) {
        return mGedi.getMSR().msrRead(track1, iTrack1Length, track2, iTrack2Length, track3, iTrack3Length);
    }

    int MSR_LastErrorGet(int[] puiLastError, int[] puiStatusMSR1, int[] puiStatusMSR23) {
        return mGedi.getMSR().lastErrorGet(puiLastError, puiStatusMSR1, puiStatusMSR23);
    }

    /* CRYPT */

    int CRYPT_DES(int iOp, byte[] pKey, byte[] pbIn, byte[] pbOut) {
        // The key and input are used whole, at offset 0 and full length, so pbIn's length must be
        // a multiple of 8. A key over 8 bytes selects Triple DES.
        return mGedi.getCRYPT().desCrypt(GEDI_CRYPT_e_Op.valueOf(iOp), pKey, 0, pKey.length, pbIn, 0, pbIn.length, pbOut);
    }

    int CRYPT_RNG(byte[] pbOut) {
        // Fills the whole pbOut array with random bytes.
        return mGedi.getCRYPT().fillRandom(pbOut);
    }

    int CRYPT_RSA(byte[] pKey, byte[] pbExp, byte[] pbIn, byte[] pbOut) {
        // Performs raw modular exponentiation with no padding. pbOut must hold at least the
        // modulus length.
        return mGedi.getCRYPT().rsaCrypt(pKey, pbExp, pbIn, pbOut);
    }

    int CRYPT_SHA1(byte[] pbIn, byte[] pbOut) {
        // pbOut must hold at least 20 bytes, or CRYPT_ERROR is returned.
        return mGedi.getCRYPT().sha1Hash(pbIn, pbOut);
    }

    /* KMS */

    int KMS_Reset() {
        try {
            mGedi.getKMS().reset();
        } catch (GediException e) {
            // The failure is printed and then returned as its error code. Success returns OK.
            e.printStackTrace();
            return e.getErrorCode().getValue();
        }
        return GEDI_e_Ret.OK.getValue();
    }

    int KMS_CapturePIN(int iMasterKeyToWrapPIN, int iPinSubKIndex, int bytPinLengthMin, int bytPinLengthMax, boolean fSlowEcho,
                       boolean fCancelable, byte[] pszMessage, int[] puiPinLenDigits) {

        // Passes this object, which implements the KMS control callbacks, into the capture. Its
        // testCancel always returns false.
        return mGedi.getKMS().capturePin(iMasterKeyToWrapPIN, iPinSubKIndex, bytPinLengthMin, bytPinLengthMax, fSlowEcho, this,
                fCancelable, pszMessage, puiPinLenDigits);

    }

    int KMS_GetPINBlock(int iPinSubKIndex, int iPinBlockFormat, byte[] pszAccNbr, int bytLength, String szPinBlock, byte[] pbData, byte[] pbOut) {
        return mGedi.getKMS().pinBlockGet(iPinSubKIndex, iPinBlockFormat, pszAccNbr, bytLength, szPinBlock, pbData, pbOut);
    }

    int KMS_SavePlainKey(int iWhichKey, int iKeyIndex, int iKeyType, byte[] pKey, byte[] pChecksum) {
        return mGedi.getKMS().savePlainKey(iWhichKey, iKeyIndex, iKeyType, pKey, pChecksum);
    }

    int KMS_KeyPresenceTest(int iWhichKey, int iKeyIndex, int iKeyType) {
        return mGedi.getKMS().keyPresenceTest(iWhichKey, iKeyIndex, iKeyType);
    }

    int KMS_DUKPTKSNGet(int iKeyIndex, int bytKSNLengthBits, int iKeyUsage, byte[] pszKSN) {
        return mGedi.getKMS().dukptKsnGet(iKeyIndex, bytKSNLengthBits, iKeyUsage, pszKSN);
    }

    int KMS_EncryptData(int iWhichKey, int iWhichKeyIndex, int iKeyType, int bytLength, byte[] pkey, byte[] mode,
                        byte[] iv, byte[] cipher, int[] size, byte[] kcv) {
        return mGedi.getKMS().encryptData(iWhichKey, iWhichKeyIndex, iKeyType, bytLength, pkey, mode, iv, cipher, size, kcv);
    }

    /* SMART */

    int SMART_PowerOff(int iInterface) {
        return mGedi.getSMART().powerOff(iInterface);
    }

    int SMART_SendAPDU(int iInterface, byte[] pIn, int iInLen, byte[] pOut, int[] piOutLen) {
        return mGedi.getSMART().sendApdu(iInterface, pIn, iInLen, pOut, piOutLen);
    }

    int SMART_Status(int iInterface, int[] piState) {
        return mGedi.getSMART().status(iInterface, piState);
    }

    int SMART_ResetEMV(int iInterface, int iVcc, byte[] pAtr, int[] piAtrLen, int[] piProtocol) {
        return mGedi.getSMART().resetEmv(iInterface, iVcc, pAtr, piAtrLen, piProtocol);
    }

    int SMART_WarmResetEMV(int iInterface, int iVcc, byte[] pAtr, int[] piAtrLen, int[] piProtocol) {
        return mGedi.getSMART().warmResetEmv(iInterface, iVcc, pAtr, piAtrLen, piProtocol);
    }

    /* CL (contactless) */

    int CL_PowerOn() {
        // The exception is turned into a status code: 0 after a successful power-on, otherwise the
        // error code value.
        try {
            mGedi.getCL().PowerOn();
            return 0;
        } catch (GediException e) {
            return e.getErrorCode().getValue();
        }
    }

    int CL_PowerOff() {
        // Uses the same status mapping as CL_PowerOn.
        try {
            mGedi.getCL().PowerOff();
            return 0;
        } catch (GediException e) {
            return e.getErrorCode().getValue();
        }
    }

    int CL_ResetEMV(byte[] pAtr, int[] pAtrLen) {
        return mGedi.getCL().resetEmv(pAtr, pAtrLen);
    }

    int CL_SendAPDU(byte[] pIn, int InLen, byte[] pOut, int[] OutLen) {
        return mGedi.getCL().sendApdu(pIn, InLen, pOut, OutLen);
    }

    int CL_ISOPolling(int iMediaSearch) {
        try {
            // A polling failure returns its error code; success returns OK.
            mGedi.getCL().ISO_Polling(iMediaSearch);
        } catch (GediException e) {
            return e.getErrorCode().getValue();
        }
        return GEDI_e_Ret.OK.getValue();

    }
}
