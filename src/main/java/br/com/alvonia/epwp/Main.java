/*
 * Holds one shared EmvCore binding plus static state, and exposes static entry points that
 * configure the kernel and run a contactless transaction. init(Context) must run first, because it
 * creates emv, context, the terminal settings and the CAPK helper that the other methods use
 * directly. A transaction runs through combinationSelection and then kernelActivation. The first
 * parses the input into the shared input field and selects the application; the second reads the
 * card and processes the transaction. getOutcome and getTLV then read results. Callback reads
 * input during kernel calls, and a dead binder connection starts a rebind thread.
 */
package br.com.alvonia.epwp;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.RemoteException;
import android.util.Log;

import app.service.binding.rebind.RebindServiceThread;

import br.com.alvonia.epwp.util.CAPKData;
import br.com.alvonia.epwp.util.TLVMap;
import br.com.alvonia.epwp.util.TerminalSettings;
import br.com.alvonia.epwp.util.Utils;

import java.util.Arrays;

import sdk4.jalrarix.libemvbinder.EmvCore;
import sdk4.jalrarix.libemvbinder.EmvParam;
import sdk4.jalrarix.libemvbinder.PID;

public class Main implements Defines
{
    public static final String TAG = "EPWP" + '|' + Main.class.getSimpleName();

    public static EmvCore emv = null;
    public static Context context = null;
    public static EMV_TransactionInput input;

    /**
     * This one instance is passed to every kernel call in this class that takes a listener.
     */
    public static Callback callback = new Callback();

    public static CAPKData capkData = null;
    public static TerminalSettings ts = null;

    /**
     * Bit flags for deleteConfs, one bit per configuration table. EPWP_CONF_ALL sets every bit, so
     * every table is cleared.
     */
    public static byte EPWP_CONF_AID = (byte)0x01;
    public static byte EPWP_CONF_CAPK = (byte)0x02;
    public static byte EPWP_CONF_PID = (byte)0x04;
    public static byte EPWP_CONF_EXCEPT_PAN = (byte)0x08;
    public static byte EPWP_CONF_IPKREVOKE = (byte)0x10;
    public static byte EPWP_CONF_ALL = (byte)0xFF;

    // Native methods.
    public static native void init();

    /**
     * Only the first call does any work, since later calls find emv already set. The method is
     * synchronized so that two threads cannot both create an EmvCore. Storing the application
     * context keeps a short-lived component out of the static field. The native init runs after
     * emv is assigned.
     */
    public static synchronized void init(Context context) {
        if (Main.emv == null) {
            Main.context = context.getApplicationContext();
            Main.emv = new EmvCore(context.getApplicationContext());
            Main.init();

            if (Main.ts == null) {
                Main.ts = new TerminalSettings(context, emv);
            }

            if (Main.capkData == null) {
                Main.capkData = new CAPKData(context, emv);
            }
        }
    }

    /**
     * Reads the kernel's parameter block into a 1024-byte buffer and passes the idx/data pair to
     * TerminalSettings. It then writes the block back with transaction type 0, fixed terminal
     * capabilities and PSE selection enabled. It returns -1 whether or not these steps succeed,
     * and any exception is printed.
     */
    public static synchronized int addAID(int idx, byte[] data) {
        byte[] buf = new byte[1024];
        int[] totalLen = new int[1];
        try {
            EmvParam emvParam = new EmvParam(Main.context);

            // The current block is read and parsed first so that fields not set below keep their
            // existing values when the block is written back.
            Main.emv.getParam(buf, totalLen);
            emvParam.parseByteArray(buf);

            Main.ts.updateIfDifferent(idx, data);

            emvParam.setTransType(0L);
            emvParam.setTermCapab(0x00E0F8C8);
            emvParam.setSupportPSESel(1);
            buf = emvParam.toByteArray();
            Main.emv.setParam(buf);

            emvParam.print();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * The kernel's own result is returned, and -1 appears only when the call throws.
     */
    public static int deleteAIDs() {
        try {
            return Main.emv.delAllAID();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static int deleteCAPKs() {
        try {
            return Main.emv.delAllCAPK();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Each set bit in mask clears one table, in the order AID, CAPK, PID, exception PAN, then
     * revoked issuer keys. For example, mask 0x05 clears only AIDs and PIDs. An exception skips
     * the remaining deletions, but 0 is still returned.
     */
    public static int deleteConfs(byte mask) {
        try {
            if ((EPWP_CONF_AID & mask) != 0) {
                Main.emv.delAllAID();
            }

            if ((EPWP_CONF_CAPK & mask) != 0) {
                Main.emv.delAllCAPK();
            }

            if ((EPWP_CONF_PID & mask) != 0) {
                Main.emv.delAllPID();
            }

            if ((EPWP_CONF_EXCEPT_PAN & mask) != 0) {
                Main.emv.delExceptPANAll();
            }

            if ((EPWP_CONF_IPKREVOKE & mask) != 0) {
                Main.emv.delIPKRevokeAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Passes the data straight to CAPKData, so init must have run. Being synchronized, it shares
     * the class lock with init and addAID.
     */
    public static synchronized int setCAPK(byte[] data) {
        Main.capkData.SetCAPKs(data);

        return 0;
    }

    /**
     * The kernel's result is not used, and the method returns -1000 in every case.
     */
    public static int setCAPKRevoke(byte[] PAN, int length, byte[] SN) {
        try {
            Main.emv.addIPKRevoke(PAN, length, SN);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return -1000;
    }

    public static int setExceptPAN(byte[] PAN) {
        try {
            Main.emv.addExceptPAN(PAN, PAN.length, 1);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return 0;
    }

    public static int setPID(byte[] buf) {
        try {
            var pid = new PID();

            // The whole buffer and its length go to addPID. The result is only logged, and 0 is
            // returned.
            var result = Main.emv.addPID(buf, buf.length);

            Log.e("SetPID", "result == "+result);

        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return 0;
    }

    public static int setTermConfig(byte[] data) {
        try {
            var result = Main.emv.setTermConfig(data);

            Log.e("setTermConfig", "result == "+result);

        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Does the same read-modify-write of the parameter block as addAID, but takes the transaction
     * type and currency code from input. It then sets tags 9A and 9F21 directly on the kernel.
     * combinationSelection calls it both before and after contactless pre-processing. It returns
     * -1 in every case.
     */
    public static int setTransactionInput(EMV_TransactionInput input) {
        byte[] buf = new byte[1024];
        int[] totalLen = new int[1];

        try {
            EmvParam emvParam = new EmvParam(Main.context);

            Main.emv.getParam(buf, totalLen);
            emvParam.parseByteArray(buf);

            emvParam.setTransType(input.getTransactionType());
            emvParam.setTransCurrCode(input.getCurrencyCode());
            buf = emvParam.toByteArray();
            Main.emv.setParam(buf);
            Main.emv.setTLV(0x9A, input.getTransactionDate());
            Main.emv.setTLV(0x9F21, input.getTransactionTime());

            emvParam.print();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    public static int setTLV(int id, byte[] buf) {
        try {
            return Main.emv.setTLV(id, buf);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Returns 0 with len[0] set on success, 24 when the kernel reports any failure for the tag,
     * and 2 when an exception is thrown. Tags 56 and 9F6B try magnetic-stripe track data first,
     * and a failed tag 84 retries as 4F.
     */
    public static int getTLV(int id, byte[] buf, int[] len) {
        int ret = 2;

        try {
            // len[0] is cleared before any call, so a failure that never writes a length still
            // leaves 0.
            len[0] = 0;

            int tlvRet;
            switch (id) {
                case 0x56:
                    // Track 1 data.
                    tlvRet = getTrack1Data(buf, len);
                    break;

                case 0x9F6B:
                    // Track 2 data.
                    tlvRet = getTrack2Data(buf, len);
                    break;

                default:
                    tlvRet = Main.emv.getTLV(id, buf, len);
                    break;
            }

            // Fall back to tag 4F when tag 84 isn't available.
            if ((id == 0x84) && (tlvRet != 0)) {
                tlvRet = Main.emv.getTLV(0x4F, buf, len);
            }

            if (tlvRet != 0) {
                // Every nonzero kernel code becomes 24, so callers cannot tell which failure
                // occurred.
                tlvRet = 24;
            }

            String.format("[getTLV] tag=0x%X; value=%s; len=%d; ret=%d.", id, Utils.byteArrayToHexString(buf, len[0]), len[0], tlvRet);
            ret = tlvRet;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // On failure, report no data.
        if (ret != 0) {
            // Any nonzero result zeroes the length, so callers read no leftover bytes from buf.
            len[0] = 0;
        }

        return ret;
    }

    /**
     * Asks the kernel for magnetic-stripe track 1 first, and reads tag 56 only when that returns
     * nonzero.
     */
    public static int getTrack1Data(byte[] buf, int[] len) throws RemoteException {
        int ret;

        ret = Main.emv.getMagTrackData_MC(1, buf, len);

        if (ret != 0) {
            ret = Main.emv.getTLV(0x56, buf, len);
        }

        return ret;
    }

    /**
     * Track 2 comes back as hex text in a 40-byte buffer. On success the text is converted to
     * bytes and copied into buf, so six characters "123456" become 12 34 56 with len[0] = 3. On
     * failure, tag 9F6B is read into buf instead.
     */
    public static int getTrack2Data(byte[] buf, int[] len) throws RemoteException {
        byte[] bcdBuf = new byte[40];
        int ret = Main.emv.getMagTrackData_MC(2, bcdBuf, len);

        if (ret == 0) {
            // Convert the value from ASCII to BCD.
            bcdBuf = Utils.hexStringToByteArray(new String(bcdBuf, 0, len[0]));

            System.arraycopy(bcdBuf, 0, buf, 0, bcdBuf.length);
            len[0] = bcdBuf.length;
        } else {
            ret = Main.emv.getTLV(0x9F6B, buf, len);
        }

        return ret;
    }

    /**
     * Reads the kernel outcome into 128 bytes. When any bytes come back, it copies tags DF8129,
     * DF8115 and DF8116 into the caller's arrays at 8, 6 and 22 bytes, with zero-filled arrays of
     * those sizes as defaults. The caller's arrays must be at least that long. A tag value shorter
     * than its size makes arraycopy throw, and the method then returns 2. Otherwise it returns the
     * kernel result.
     */
    public static int getOutcome(byte[] startFlag, byte[] necessaryFieldsFlag, byte[] msgToDisplay) {
        byte[] buf = new byte[128];
        int[] len = new int[1];
        int ret = 2;

        try {
            int outcomeRet = Main.emv.getOutCome(buf, len);

            byte[] output = Arrays.copyOf(buf, len[0]);
            String outcome = String.format("[getOutcome] value=%s; len=%d; ret=%d.", Utils.byteArrayToHexString(buf, len[0]), len[0], outcomeRet);

            if (output.length > 0) {
                TLVMap tlvOutcome = TLVMap.Parse(buf);
                System.arraycopy(tlvOutcome.getValue("DF8129", new byte[8]), 0, startFlag, 0, 8);
                System.arraycopy(tlvOutcome.getValue("DF8115", new byte[6]), 0, necessaryFieldsFlag, 0, 6);
                System.arraycopy(tlvOutcome.getValue("DF8116", new byte[22]), 0, msgToDisplay, 0, 22);
            }
            ret = outcomeRet;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Parses data into Main.input and resets the kernel with transInit. It then applies the input,
     * runs contactless pre-processing, applies the input again and runs application selection. It
     * returns 2 if pre-processing fails or an exception is thrown; otherwise the code comes from
     * the appSel result.
     */
    public static int combinationSelection(byte[] data) {
        int ret = 2;

        try {
            String cmdName = Main.TAG;
            String strHex = Utils.byteArrayToHexString(data);

            Main.input = EMV_TransactionInput.create(data);

            Main.emv.transInit();

            setTransactionInput(input);

            int preProcessRet = Main.emv.preProcessForContactless(callback);
            if (preProcessRet != 0) {
                Log.e(cmdName, "[combinationSelection] preProcessForContactless ret=" + preProcessRet);
                return 2;
            }

            setTransactionInput(input);

            int appSelRet = Main.emv.appSel(2, 1, callback);
            Log.e(cmdName, "[combinationSelection] appSel ret=" + appSelRet);

            // Map the kernel's selection result to the returned code.
            switch (appSelRet) {
                case 0:
                    // A successful selection still returns 2 when getPath reports 7.
                    if (Main.emv.getPath() != 7) {
                        ret = 0;
                    }
                    break;

                // Results -34 and -27 count as success, so appSel -27 returns 0. Any code not
                // listed here keeps the initial 2.
                case -34:
                case -27:
                    ret = 0;
                    break;

                case -21:
                    ret = 39;
                    break;

                case -6:
                case -3:
                    ret = 35;
                    break;

                case -2:
                    ret = 40;
                    break;
            }

        } catch (android.os.DeadObjectException ex) {
            Log.e(TAG, "[combinationSelection] Error: "+ex.toString());
            rebindService();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e(TAG, "[combinationSelection] ret=" + ret);

        return ret;
    }

    /**
     * Needs Main.input set by combinationSelection. It sets tag 5F2A from the input's hex currency
     * code, so "0986" gives bytes 09 86. It then runs application data reading, card
     * authentication and transaction processing in that order. A failure in either of the first
     * two returns 2. A failure in processing is only logged, and 0 is returned. A dead binder
     * starts a rebind and returns 0, while any other exception returns 2.
     */
    public static int kernelActivation() {
        int ret = 0;

        try {
            ret = Main.emv.setTLV(0x5F2A, Utils.hexStringToByteArray(Main.input.getCurrencyCode()));

            String cmdName = Main.TAG;
            String strHex = Main.input.getCurrencyCode();

            ret = Main.emv.readAppData(callback);
            if (ret != 0) {
                Log.e(cmdName, "[kernelActivation] readAppData ret=" + ret);
                return 2;
            }

            ret = Main.emv.cardAuth();
            if (ret != 0) {
                Log.e(cmdName, "[kernelActivation] cardAuth ret=" + ret);
                return 2;
            }

            ret = Main.emv.procContactlessTrans(callback);
            if (ret != 0) {
                Log.e(cmdName, "[kernelActivation] procTrans ret=" + ret);
            }

        } catch (android.os.DeadObjectException ex) {
            Log.e(TAG, "[kernelActivation] Error: "+ex.toString());
            rebindService();
        } catch (Exception e) {
            e.printStackTrace();
            return 2;
        }
        Log.e(TAG, "[kernelActivation] finished.");

        return 0;
    }

    /**
     * Each call starts a new RebindServiceThread, so the caller returns without waiting for the
     * rebind.
     */
    public static void rebindService() {
        new RebindServiceThread().start();
    }
}
