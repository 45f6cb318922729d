/*
 * Holds one fixed-layout record of fourteen byte-array fields and converts it between hex strings,
 * used by the getters and setters, and a single 51-byte buffer. mLengths fixes each field's width
 * and position. parseByteArray splits an incoming buffer at the running sum of those widths, and
 * toByteArray copies each field back into mDataArray at the same offsets. Setters store whatever
 * string2BCD packs without checking it against mLengths, so the layout lines up only when each
 * string has the expected number of hex digits.
 */
package sdk4.jalrarix.libemvbinder;

public class DRL {
    public byte[] mAmtZeroCheckFlag;
    public byte[] mAmtZeroCheckOption;
    public byte[] mCLNotAllowFlag;
    public byte[] mCVMlimitCheckFlag;
    /**
     * Output buffer for toByteArray. Each init call replaces it with a new zeroed array, so the
     * array a caller receives is this field itself until the next init.
     */
    public byte[] mDataArray = null;
    public byte[] mEnableFlag;
    public byte[] mFloorLimitCheckFlag;
    public byte[] mPID;
    public byte[] mPIDLen;
    public byte[] mPaywaveCVMLimit;
    public byte[] mPaywaveFloorLimit;
    public byte[] mPaywaveTransLimit;
    public byte[] mRCTLCheckFlag;
    public byte[] mStatusCheckFlag;
    public byte[] mTermQuali_byte2;
    /**
     * Field widths in bytes, in buffer order; they sum to 17 + 8*1 + 3*8 + 2*1 = 51.
     */
    public int[] mLengths;

    public DRL() {
        int[] lengths = {17, 1, 1, 1, 1, 1, 1, 1, 1, 8, 8, 8, 1, 1};
        this.mLengths = lengths;
        this.mPID = new byte[lengths[0]];
        this.mPIDLen = new byte[lengths[1]];
        this.mEnableFlag = new byte[lengths[2]];
        this.mStatusCheckFlag = new byte[lengths[3]];
        this.mAmtZeroCheckFlag = new byte[lengths[4]];
        this.mAmtZeroCheckOption = new byte[lengths[5]];
        this.mRCTLCheckFlag = new byte[lengths[6]];
        this.mCVMlimitCheckFlag = new byte[lengths[7]];
        this.mFloorLimitCheckFlag = new byte[lengths[8]];
        this.mPaywaveTransLimit = new byte[lengths[9]];
        this.mPaywaveCVMLimit = new byte[lengths[10]];
        this.mPaywaveFloorLimit = new byte[lengths[11]];
        this.mTermQuali_byte2 = new byte[lengths[12]];
        this.mCLNotAllowFlag = new byte[lengths[13]];
        init();
    }

    /**
     * Copies all of buf starting at nOffset and always returns 0. buf must fit inside mDataArray
     * from that offset, and a buf longer than its slot writes into the following field's bytes.
     */
    private int addByteArrayElement(byte[] buf, int nOffset) {
        for (int nSubscript = 0; nSubscript < buf.length; nSubscript++) {
            this.mDataArray[nOffset + nSubscript] = buf[nSubscript];
        }
        return 0;
    }

    /**
     * Renders each byte as two lowercase hex digits, high nibble first, so 0x1F becomes "1f". The
     * & 240 mask drops the sign-extended bits, so the high nibble is always in the range 0 to 15.
     */
    private String bcd2String(byte[] data, int nOffset, int nnLen) {
        StringBuffer sbufTmp = new StringBuffer();
        for (int i = 0; i < nnLen; i++) {
            sbufTmp.append(Integer.toHexString((data[(i + nOffset) + 0] & 240) >> 4));
            sbufTmp.append(Integer.toHexString(data[(i + nOffset) + 0] & 15));
        }
        return sbufTmp.toString();
    }

    /**
     * Returns a new nLen-byte copy, so the field shares no storage with the caller's buffer. It
     * throws ArrayIndexOutOfBoundsException if fewer than nLen bytes remain after nOffset.
     */
    private byte[] parseByteArrayElement(byte[] byte_data, int nOffset, int nLen) {
        byte[] byteTmp = new byte[nLen];
        for (int nSubscript = 0; nSubscript < nLen; nSubscript++) {
            byteTmp[nSubscript] = byte_data[nOffset + nSubscript];
        }
        return byteTmp;
    }

    /**
     * Packs the whole string, so the result has ceil(length / 2) bytes: "123" is padded to "0123"
     * and becomes {0x01, 0x23}.
     */
    private byte[] string2BCD(String str) {
        return string2BCD(str, str.length());
    }

    public String getmAmtZeroCheckFlag() {
        return bcd2String(this.mAmtZeroCheckFlag, 0, this.mAmtZeroCheckFlag.length);
    }

    public String getmAmtZeroCheckOption() {
        return bcd2String(this.mAmtZeroCheckOption, 0, this.mAmtZeroCheckOption.length);
    }

    public String getmCLNotAllowFlag() {
        return bcd2String(this.mCLNotAllowFlag, 0, this.mCLNotAllowFlag.length);
    }

    public String getmCVMlimitCheckFlag() {
        return bcd2String(this.mCVMlimitCheckFlag, 0, this.mCVMlimitCheckFlag.length);
    }

    /**
     * Reads the same mPID array as getmPID, and setmDRL likewise writes mPID.
     */
    public String getmDRL() {
        return bcd2String(this.mPID, 0, this.mPID.length);
    }

    public String getmEnableFlag() {
        return bcd2String(this.mEnableFlag, 0, this.mEnableFlag.length);
    }

    public String getmFloorLimitCheckFlag() {
        return bcd2String(this.mFloorLimitCheckFlag, 0, this.mFloorLimitCheckFlag.length);
    }

    public String getmPID() {
        return bcd2String(this.mPID, 0, this.mPID.length);
    }

    public String getmPIDLen() {
        return bcd2String(this.mPIDLen, 0, this.mPIDLen.length);
    }

    public String getmPaywaveCVMLimit() {
        return bcd2String(this.mPaywaveCVMLimit, 0, this.mPaywaveCVMLimit.length);
    }

    public String getmPaywaveFloorLimit() {
        return bcd2String(this.mPaywaveFloorLimit, 0, this.mPaywaveFloorLimit.length);
    }

    public String getmPaywaveTransLimit() {
        return bcd2String(this.mPaywaveTransLimit, 0, this.mPaywaveTransLimit.length);
    }

    public String getmRCTLCheckFlag() {
        return bcd2String(this.mRCTLCheckFlag, 0, this.mRCTLCheckFlag.length);
    }

    public String getmStatusCheckFlag() {
        return bcd2String(this.mStatusCheckFlag, 0, this.mStatusCheckFlag.length);
    }

    public String getmTermQuali_byte2() {
        return bcd2String(this.mTermQuali_byte2, 0, this.mTermQuali_byte2.length);
    }

    /**
     * Allocates a fresh zero-filled buffer of the summed widths, 51 bytes with the constructor's
     * table, discarding any earlier contents.
     */
    public void init() {
        int mDataLength = 0;
        for (int i = 0; i < this.mLengths.length; i++) {
            mDataLength += this.mLengths[i];
        }
        this.mDataArray = new byte[mDataLength];
    }

    /**
     * Expects buf to hold at least 51 bytes, laid out as toByteArray writes them. The offsets are
     * 0 for mPID, 17 for mPIDLen, 25 for mPaywaveTransLimit, 33 for mPaywaveCVMLimit, 41 for
     * mPaywaveFloorLimit, 49 for mTermQuali_byte2 and 50 for mCLNotAllowFlag. It always returns 0,
     * and a short buffer throws instead.
     */
    public int parseByteArray(byte[] buf) {
        this.mPID = parseByteArrayElement(buf, 0, this.mLengths[0]);
        int nOffset2 = 0 + this.mLengths[0];
        this.mPIDLen = parseByteArrayElement(buf, nOffset2, this.mLengths[1]);
        int nOffset3 = nOffset2 + this.mLengths[1];
        this.mEnableFlag = parseByteArrayElement(buf, nOffset3, this.mLengths[2]);
        int nOffset4 = nOffset3 + this.mLengths[2];
        this.mStatusCheckFlag = parseByteArrayElement(buf, nOffset4, this.mLengths[3]);
        int nOffset5 = nOffset4 + this.mLengths[3];
        this.mAmtZeroCheckFlag = parseByteArrayElement(buf, nOffset5, this.mLengths[4]);
        int nOffset6 = nOffset5 + this.mLengths[4];
        this.mAmtZeroCheckOption = parseByteArrayElement(buf, nOffset6, this.mLengths[5]);
        int nOffset7 = nOffset6 + this.mLengths[5];
        this.mRCTLCheckFlag = parseByteArrayElement(buf, nOffset7, this.mLengths[6]);
        int nOffset8 = nOffset7 + this.mLengths[6];
        this.mCVMlimitCheckFlag = parseByteArrayElement(buf, nOffset8, this.mLengths[7]);
        int nOffset9 = nOffset8 + this.mLengths[7];
        this.mFloorLimitCheckFlag = parseByteArrayElement(buf, nOffset9, this.mLengths[8]);
        int nOffset10 = nOffset9 + this.mLengths[8];
        this.mPaywaveTransLimit = parseByteArrayElement(buf, nOffset10, this.mLengths[9]);
        int nOffset11 = nOffset10 + this.mLengths[9];
        this.mPaywaveCVMLimit = parseByteArrayElement(buf, nOffset11, this.mLengths[10]);
        int nOffset12 = nOffset11 + this.mLengths[10];
        this.mPaywaveFloorLimit = parseByteArrayElement(buf, nOffset12, this.mLengths[11]);
        int nOffset13 = nOffset12 + this.mLengths[11];
        this.mTermQuali_byte2 = parseByteArrayElement(buf, nOffset13, this.mLengths[12]);
        int nOffset14 = nOffset13 + this.mLengths[12];
        this.mCLNotAllowFlag = parseByteArrayElement(buf, nOffset14, this.mLengths[13]);
        return 0;
    }

    public void setmAmtZeroCheckFlag(String m) {
        this.mAmtZeroCheckFlag = string2BCD(m);
    }

    public void setmAmtZeroCheckOption(String m) {
        this.mAmtZeroCheckOption = string2BCD(m);
    }

    public void setmCLNotAllowFlag(String m) {
        this.mCLNotAllowFlag = string2BCD(m);
    }

    public void setmCVMlimitCheckFlag(String m) {
        this.mCVMlimitCheckFlag = string2BCD(m);
    }

    public void setmDRL(String m) {
        this.mPID = string2BCD(m);
    }

    public void setmEnableFlag(String m) {
        this.mEnableFlag = string2BCD(m);
    }

    public void setmFloorLimitCheckFlag(String m) {
        this.mFloorLimitCheckFlag = string2BCD(m);
    }

    public void setmPID(String m) {
        this.mPID = string2BCD(m);
    }

    public void setmPIDLen(String m) {
        this.mPIDLen = string2BCD(m);
    }

    public void setmPaywaveCVMLimit(String m) {
        this.mPaywaveCVMLimit = string2BCD(m);
    }

    public void setmPaywaveFloorLimit(String m) {
        this.mPaywaveFloorLimit = string2BCD(m);
    }

    /**
     * The new array has as many bytes as string2BCD yields, not the 8 given in mLengths. For
     * example, "1000" gives two bytes, so toByteArray fills only the first two of this field's
     * eight bytes and leaves six zeros before mPaywaveCVMLimit.
     */
    public void setmPaywaveTransLimit(String m) {
        this.mPaywaveTransLimit = string2BCD(m);
    }

    public void setmRCTLCheckFlag(String m) {
        this.mRCTLCheckFlag = string2BCD(m);
    }

    public void setmStatusCheckFlag(String m) {
        this.mStatusCheckFlag = string2BCD(m);
    }

    public void setmTermQuali_byte2(String m) {
        this.mTermQuali_byte2 = string2BCD(m);
    }

    /**
     * init runs first, so the buffer starts zeroed on every call and no bytes from an earlier call
     * remain. Fields are written at the offsets parseByteArray reads, so a record with correctly
     * sized fields round-trips through parseByteArray(toByteArray()).
     */
    public byte[] toByteArray() {
        init();
        addByteArrayElement(this.mPID, 0);
        // Offsets come from mLengths, not from the field arrays' actual lengths, so a short field
        // leaves zero bytes in its slot and the next field still starts at its fixed position.
        int nOffset = this.mLengths[0];
        addByteArrayElement(this.mPIDLen, nOffset);
        int nOffset2 = nOffset + this.mLengths[1];
        addByteArrayElement(this.mEnableFlag, nOffset2);
        int nOffset3 = nOffset2 + this.mLengths[2];
        addByteArrayElement(this.mStatusCheckFlag, nOffset3);
        int nOffset4 = nOffset3 + this.mLengths[3];
        addByteArrayElement(this.mAmtZeroCheckFlag, nOffset4);
        int nOffset5 = nOffset4 + this.mLengths[4];
        addByteArrayElement(this.mAmtZeroCheckOption, nOffset5);
        int nOffset6 = nOffset5 + this.mLengths[5];
        addByteArrayElement(this.mRCTLCheckFlag, nOffset6);
        int nOffset7 = nOffset6 + this.mLengths[6];
        addByteArrayElement(this.mCVMlimitCheckFlag, nOffset7);
        int nOffset8 = nOffset7 + this.mLengths[7];
        addByteArrayElement(this.mFloorLimitCheckFlag, nOffset8);
        int nOffset9 = nOffset8 + this.mLengths[8];
        addByteArrayElement(this.mPaywaveTransLimit, nOffset9);
        int nOffset10 = nOffset9 + this.mLengths[9];
        addByteArrayElement(this.mPaywaveCVMLimit, nOffset10);
        int nOffset11 = nOffset10 + this.mLengths[10];
        addByteArrayElement(this.mPaywaveFloorLimit, nOffset11);
        int nOffset12 = nOffset11 + this.mLengths[11];
        addByteArrayElement(this.mTermQuali_byte2, nOffset12);
        int nOffset13 = nOffset12 + this.mLengths[12];
        addByteArrayElement(this.mCLNotAllowFlag, nOffset13);
        return this.mDataArray;
    }

    // Left-pads the hex string with '0' to an even length and packs each digit pair into one byte.
    private byte[] string2BCD(String str, int nLen) {
        // An odd length is raised by one, so the padded string splits into whole digit pairs; "5"
        // becomes "05" and packs to 0x05.
        if (nLen % 2 != 0) {
            nLen++;
        }
        while (str.length() < nLen) {
            str = "0" + str;
        }
        byte[] bOut = new byte[str.length() / 2];
        char[] szAscii = str.toCharArray();
        for (int i = 0; i < szAscii.length; i += 2) {
            int h;
            if (szAscii[i] >= '0' && szAscii[i] <= '9') {
                h = szAscii[i] - '0';
            } else {
                // Subtracting 32, the value of the space character, turns lowercase a-f into
                // uppercase; subtracting 55 then maps 'A' to 10 and 'F' to 15.
                if (szAscii[i] >= 'a' && szAscii[i] <= 'f') {
                    szAscii[i] = (char) (szAscii[i] - ' ');
                }
                h = szAscii[i] - 55;
            }
            if (szAscii[i + 1] >= '0' && szAscii[i + 1] <= '9') {
                // Combines the high digit, shifted one nibble left, with the low digit. For "1f"
                // the high part is 1 and 'f' becomes 'F' (70), giving 70 + (16 - 55) = 31, which
                // is 0x1F.
                h = szAscii[i + 1] + ((h << 4) - 48);
            } else {
                if (szAscii[i + 1] >= 'a' && szAscii[i + 1] <= 'f') {
                    szAscii[i + 1] = (char) (szAscii[i + 1] - ' ');
                }
                h = szAscii[i + 1] + ((h << 4) - 55);
            }
            // The cast keeps the low eight bits, so pairs from "80" upward become negative Java
            // bytes; for example, "F5" is stored as -11.
            bOut[i / 2] = (byte) h;
        }
        return bOut;
    }
}
