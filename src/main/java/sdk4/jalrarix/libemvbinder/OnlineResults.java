/*
 * Holds the outcome of an online authorization as raw byte arrays and moves it between two forms.
 * The setters parse hex strings into the fields through ByteUtil, while the getters and print turn
 * the fields back into hex. toSP packs the same fields into one byte array: a fixed 3-byte header
 * followed by three length-prefixed sections. The fields are public, so toSP packs whatever they
 * hold at the moment it is called.
 */
package sdk4.jalrarix.libemvbinder;

import sdk4.jalrarix.libemvbinder.utils.ByteUtil;

public class OnlineResults {

    /**
     * Has no default value. toSP copies its first byte without a check, so it must hold at least
     * one byte before toSP runs.
     */
    public byte[] executeResult;
    /**
     * Starts as two zero bytes. toSP copies exactly the first two bytes, and first resets the
     * field to two zero bytes if it is null or shorter than two.
     */
    public byte[] authorizationResponseCode = {0x00, 0x00}; // length = 2
    /**
     * This field, authorizationData and script are optional. When one is null or empty, toSP
     * writes a 0x00 length byte for it and no data.
     */
    public byte[] authorizationIDResponse = null;
    public byte[] authorizationData = null;
    public byte[] script = null;
    
    /**
     * Get authorization data
     */
    public String getAuthorizationData() {
        return ByteUtil.bytes2HexString(this.authorizationData);
    }

    /**
     * Get authorization ID response
     */
    public String getAuthorizationIDResponse() {
        return ByteUtil.bytes2HexString(this.authorizationIDResponse);
    }

    /**
     * Get authorization response code
     */
    public String getAuthorizationResponseCode() {
        return ByteUtil.bytes2HexString(this.authorizationResponseCode);
    }

    /**
     * Get execute result
     */
    public String getExecuteResult() {
        return ByteUtil.bytes2HexString(this.executeResult);
    }

    /**
     * Get script
     */
    public String getScript() {
        return ByteUtil.bytes2HexString(this.script);
    }

    /**
     * To string
     */
    public String print() {
        // Writes one "name = hex" line per field, in the same order toSP packs them, and ends each
        // line with the platform line separator.
        StringBuilder output = new StringBuilder();
        String newLine = System.getProperty("line.separator");
        output.append("executeResult = ").append(getExecuteResult()).append(newLine);
        output.append("authorizationResponseCode = ").append(getAuthorizationResponseCode())
                .append(newLine);
        output.append("authorizationIDResponse = ").append(getAuthorizationIDResponse())
                .append(newLine);
        output.append("authorizationData = ").append(getAuthorizationData()).append(newLine);
        output.append("script = ").append(getScript()).append(newLine);
        return output.toString();
    }

    /**
     * Set authorization data
     */
    public void setAuthorizationData(String data) {
        this.authorizationData = ByteUtil.hexString2Bytes(data);
    }

    /**
     * Set authorization ID response
     */
    public void setAuthorizationIDResponse(String data) {
        this.authorizationIDResponse = ByteUtil.hexString2Bytes(data);
    }

    /**
     * Set authorization response code
     */
    public void setAuthorizationResponseCode(String data) {
        this.authorizationResponseCode = ByteUtil.hexString2Bytes(data);
    }

    /**
     * Set execute result
     */
    public void setExecuteResult(String data) {
        this.executeResult = ByteUtil.hexString2Bytes(data);
    }

    /**
     * Set script
     */
    public void setScript(String data) {
        this.script = ByteUtil.hexString2Bytes(data);
    }

    /**
     * Serialize into the byte layout passed to the EMV service
     */
    public byte[] toSP() {
        // Each length stays 0 for a null or empty field. The later steps then write a zero prefix
        // and skip the copy.
        int authorizationIDResponse_length = 0;
        int authorizationData_length = 0;
        int script_length = 0;

        // executeResult : fix 1byte
        // authorizationResponseCode : fix 2bytes
        // authorizationIDResponse, authorizationData, script : 1 length byte + data

        if ((this.authorizationIDResponse != null) && (this.authorizationIDResponse.length > 0))
            authorizationIDResponse_length = this.authorizationIDResponse.length;
        if ((this.authorizationData != null) && (this.authorizationData.length > 0))
            authorizationData_length = this.authorizationData.length;
        if ((this.script != null) && (this.script.length > 0))
            script_length = this.script.length;

        // The size is the 1 + 2 header bytes plus one prefix byte per optional field plus the
        // data. Example: a 6-byte authorizationIDResponse, no authorizationData and a 4-byte
        // script give 1 + 2 + 1 + 6 + 1 + 0 + 1 + 4 = 16 bytes.
        int length = 1 + 2 + 1 + authorizationIDResponse_length + 1 + authorizationData_length + 1 + script_length;
        byte sp[] = new byte[length];
        int offset = 0;

        // executeResult
        System.arraycopy(executeResult, 0, sp, offset, 1);
        offset = offset + 1;

        // The replacement is written back into the field. After toSP, a response code that was
        // null or short reads as 0000 through the getter too.
        if ((authorizationResponseCode == null) || (authorizationResponseCode.length < 2))
            authorizationResponseCode = new byte[]{0x00, 0x00};
        // authorizationResponseCode
        System.arraycopy(authorizationResponseCode, 0, sp, offset, 2);
        offset = offset + 2;

        // authorizationIDResponse, prefixed by its length
        byte[] b = {(byte) (authorizationIDResponse_length & 0xff)};
        // The prefix keeps only the low eight bits of the length, so a 6-byte field gives 0x06.
        // The prefix is written even when the field is absent.
        System.arraycopy(b, 0, sp, offset, 1);
        offset = offset + 1;

        // For length 0 the copy is skipped, so a null array is never read, and offset moves past
        // the prefix byte only.
        if (authorizationIDResponse_length != 0) {
            System.arraycopy(authorizationIDResponse, 0, sp, offset, authorizationIDResponse_length);
            offset = offset + authorizationIDResponse_length;
        }

        // authorizationData, prefixed by its length
        b = new byte[]{(byte) (authorizationData_length & 0xff)};
        System.arraycopy(b, 0, sp, offset, 1);
        offset = offset + 1;

        if (authorizationData_length != 0) {
            System.arraycopy(authorizationData, 0, sp, offset, authorizationData_length);
            offset = offset + authorizationData_length;
        }

        // script, prefixed by its length
        b = new byte[]{(byte) (script_length & 0xff)};
        System.arraycopy(b, 0, sp, offset, 1);
        offset = offset + 1;

        if (script_length != 0) {
            System.arraycopy(script, 0, sp, offset, script_length);
        }

        return sp;
    }
}
