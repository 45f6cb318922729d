/*
 * Decodes byte callbacks from the EMV service into application (AID) candidate lists and builds
 * the amount payload sent back to it. Both candidate parsers turn the input into a hex string,
 * read header bytes from its first six hex digits, split the rest on the hex sequence 000A and
 * decode each piece with ByteUtil.fromUtf8. getAidCandidateListEx also keeps the first two header
 * bytes in a callbackAIDListBean. getCallbackAmountData packs two amounts after a zero byte, using
 * int2Bytes for 4-byte fields or long2BytesForTotal5Bytes for 5-byte fields. All methods are
 * static and share no state.
 */
package sdk4.jalrarix.libemvbinder;

import android.util.Log;

import sdk4.jalrarix.libemvbinder.utils.ByteUtil;
import sdk4.jalrarix.libemvbinder.utils.MoneyUtil;

public class EMVCallbackHelper {
    public static final String TAG = "EMVCallbackHelper";

    /**
     * Returns null on null, empty or short input, or when the number of pieces differs from the
     * count in the third byte. Otherwise it returns one string per piece, in input order.
     */
    public static String[] getAidCandidateList(byte[] callbackData) {
        if (callbackData == null || callbackData.length == 0) {
            Log.e(TAG, "callbackData not valid");
            return null;
        }

        // Input must be at least 6 bytes long, even though only the first three are read as a
        // header.
        if (callbackData.length < 6) {
            Log.e(TAG, "callbackData.length < offset");
            return null;
        }

        String hexStr = ByteUtil.bytes2HexString(callbackData);

        String countString = hexStr.substring(0, 2);
        // The third byte holds the entry count. Its two hex digits are parsed as hex, so 0x03
        // gives 3 and 0x0A gives 10.
        int aidCandidateNum = Integer.parseInt(hexStr.substring(4, 6), 16);

        Log.d(TAG, "(getAidCandidateList)aidCandidateNum= " + aidCandidateNum);

        // substring(6) skips the three header bytes, at two hex digits each. Example: after the
        // header, 4142000A4344 splits into 4142 and 4344, so a count byte of 02 passes.
        // String.split drops trailing empty pieces, so a 000A at the very end adds no entry, but
        // one at the start yields an empty first entry.
        String[] appData = hexStr.substring(6).split("000A");

        // A count mismatch discards the whole list rather than returning the pieces that were
        // found.
        if (appData.length != aidCandidateNum) {
            Log.e(TAG, "appData.length != aidCandidateNum");
            return null;
        }

        String[] aidStrArray = new String[appData.length];

        for (int i = 0; i < appData.length; i++) {
            // Each hex piece goes back to bytes and then through ByteUtil.fromUtf8, so the
            // returned strings hold the entry bytes as text, not as hex.
            aidStrArray[i] = ByteUtil.fromUtf8(ByteUtil.hexString2Bytes(appData[i]));
            Log.e(TAG, "aidStrArray[" + i + "]:" + aidStrArray[i]);
        }

        return aidStrArray;
    }


    /**
     * Result holder for getAidCandidateListEx. Its fields start at 0, 0 and null and are public,
     * so direct writes and the setters have the same effect.
     */
    public static class callbackAIDListBean {
        public int timeout = 0;
        public int TryCnt = 0;
        public String[] aidStrArray = null;

        public String[] getAidStrArray() {
            return aidStrArray;
        }

        public int getTimeout() {
            return timeout;
        }

        public int getTryCnt() {
            return TryCnt;
        }

        public void setAidStrArray(String[] aidStrArray) {
            this.aidStrArray = aidStrArray;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        public void setTryCnt(int tryCnt) {
            TryCnt = tryCnt;
        }
    }


    /*
     * 返回多pan的时候的dTimeOut、dTryCnt和AID List
     * 注意先转16进制再转int
     * getAidCandidateList 函数的多pan版本
     * */
    public static callbackAIDListBean getAidCandidateListEx(byte[] callbackData) {
        // Uses the same checks and candidate parsing as getAidCandidateList. Any failure returns
        // null, so the caller never gets a bean with only the header filled in.
        if (callbackData == null || callbackData.length == 0) {
            Log.e(TAG, "callbackData not valid");
            return null;
        }

        if (callbackData.length < 6) {
            Log.e(TAG, "callbackData.length < offset");
            return null;
        }


        callbackAIDListBean callbackAIDListBeanObj = new callbackAIDListBean();
        String hexStr = ByteUtil.bytes2HexString(callbackData);

        // Byte 0 is the timeout. It is converted hex to bytes to int.
        String azTimeOut = hexStr.substring(0, 2);
        Log.e(TAG, "azTimeOut:" + azTimeOut);
        int dTimeOut = ByteUtil.bytes2Int(ByteUtil.hexString2Bytes(azTimeOut));
        Log.e(TAG, "dTimeOut:" + dTimeOut);
        callbackAIDListBeanObj.setTimeout(dTimeOut);

        // Byte 1 (hex digits 2 and 3) is the try count, decoded the same way as the timeout.
        String azTryCnt = hexStr.substring(2, 4);
        Log.e(TAG, "azTryCnt:" + azTryCnt);
        int dTryCnt = ByteUtil.bytes2Int(ByteUtil.hexString2Bytes(azTryCnt));
        Log.e(TAG, "dTryCnt:" + dTryCnt);
        callbackAIDListBeanObj.setTryCnt(dTryCnt);


        // Same hex parse of the third byte as in getAidCandidateList.
        int aidCandidateNum = Integer.parseInt(hexStr.substring(4, 6), 16);
        Log.d(TAG, "(getAidCandidateList)aidCandidateNum= " + aidCandidateNum);

        String[] appData = hexStr.substring(6).split("000A");

        if (appData.length != aidCandidateNum) {
            Log.e(TAG, "appData.length != aidCandidateNum");
            return null;
        }

        String[] aidStrArray = new String[appData.length];

        for (int i = 0; i < appData.length; i++) {
            aidStrArray[i] = ByteUtil.fromUtf8(ByteUtil.hexString2Bytes(appData[i]));
            Log.e(TAG, "aidStrArray[" + i + "]:" + aidStrArray[i]);
        }

        callbackAIDListBeanObj.setAidStrArray(aidStrArray);
        return callbackAIDListBeanObj;
    }

    /**
     * Builds 1 + 2*byteSize bytes: a zero byte, then the amount, then the other amount, each
     * byteSize bytes wide. byteSize is 4 unless either value exceeds Integer.MAX_VALUE, in which
     * case it is 5. The result is therefore 9 or 11 bytes, and both fields share one width.
     */
    public static byte[] getCallbackAmountData(long amount, long executeParamStrOtherAmount) {
        int byteSize = 4;
        // Example: an amount of 3000000000 exceeds 2147483647, so both fields become 5 bytes, even
        // when the other amount is 0.
        if (amount > Integer.MAX_VALUE || executeParamStrOtherAmount > Integer.MAX_VALUE) {
            byteSize = 5;
        }

        byte[] amountData;
        if (byteSize == 4) {
            amountData = new byte[1 + 2 * byteSize];
        } else {
            amountData = new byte[1 + 2 * byteSize];
        }

        if (byteSize == 4) {
            // Each amount goes through MoneyUtil.fen2yuan, is parsed as a double, and goes through
            // MoneyUtil.yuan2fen before it is encoded.
            String amountStr = MoneyUtil.fen2yuan(amount);
            Log.d(TAG, "byteSize = " + byteSize + "; amount==" + amount);

            amountData[0] = 0;
            Log.d(TAG, "int2Bytes==" + (int) MoneyUtil.yuan2fen(Double.parseDouble(amountStr)));
            // This branch runs only when both raw amounts are at most Integer.MAX_VALUE. The field
            // fills bytes 1 to 4, in the byte order of ByteUtil.int2Bytes.
            System.arraycopy(ByteUtil.int2Bytes((int) MoneyUtil.yuan2fen(Double.parseDouble(amountStr))), 0, amountData, 1, byteSize);

            String otherStr = MoneyUtil.fen2yuan(executeParamStrOtherAmount);
            Log.d(TAG, "otherStr==" + executeParamStrOtherAmount);
            Log.d(TAG, "int2Bytes==" + (int) MoneyUtil.yuan2fen(Double.parseDouble(otherStr)));
            // The other amount fills bytes 5 to 8.
            System.arraycopy(ByteUtil.int2Bytes((int) MoneyUtil.yuan2fen(Double.parseDouble(otherStr))), 0, amountData, 1 + byteSize, byteSize);
        } else {

            String amountStr = MoneyUtil.fen2yuan(amount);
            Log.d(TAG, "byteSize = " + byteSize + "; amount==" + amount);

            amountData[0] = 0;
            Log.d(TAG, "int2Bytes==" + (int) MoneyUtil.yuan2fen(Double.parseDouble(amountStr)));
            // Here the long goes through long2BytesForTotal5Bytes and fills bytes 1 to 5, lowest
            // byte first. The other amount then fills bytes 6 to 10.
            System.arraycopy(long2BytesForTotal5Bytes(MoneyUtil.yuan2fen(Double.parseDouble(amountStr))), 0, amountData, 1, byteSize);

            String otherStr = MoneyUtil.fen2yuan(executeParamStrOtherAmount);
            Log.d(TAG, "otherStr==" + executeParamStrOtherAmount);
            Log.d(TAG, "int2Bytes==" + (int) MoneyUtil.yuan2fen(Double.parseDouble(otherStr)));
            System.arraycopy(long2BytesForTotal5Bytes(MoneyUtil.yuan2fen(Double.parseDouble(otherStr))), 0, amountData, 1 + byteSize, byteSize);
        }

        return amountData;
    }

    /**
     * 把long转换为byte[]，长度只有5，不是8
     * 模拟long类型的右移和位与操作
     */
    public static byte[] long2BytesForTotal5Bytes(long l) {
        // b[0] holds the lowest byte. Example: 3000000000 is 0xB2D05E00, which gives 00 5E D0 B2
        // 00. Bits above the lowest 40 are dropped, so values of 2^40 or more wrap.
        byte[] b = new byte[5];
        b[4] = (byte) (l >> 8 * 4 & 0xFF);
        b[3] = (byte) (l >> 8 * 3 & 0xFF);
        b[2] = (byte) (l >> 8 * 2 & 0xFF);
        b[1] = (byte) (l >> 8 * 1 & 0xFF);
        b[0] = (byte) (l & 0xFF);
        return b;
    }


}
