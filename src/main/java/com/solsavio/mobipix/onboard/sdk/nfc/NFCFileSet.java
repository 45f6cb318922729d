package com.solsavio.mobipix.onboard.sdk.nfc;

import android.nfc.tech.MifareClassic;
import android.util.Log;

import com.solsavio.evom.util.X4ProtoData;
import com.solsavio.mobipix.onboard.sdk.utils.SdkStringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * The rider card last read (shared state of the NFC charge). A Mifare Classic card keeps the rider
 * certificate as one file in its data blocks, in sector order: two bytes with the file length (big
 * endian) followed by the serialized X4File or X4Message. Sector trailers and the manufacturer
 * block are not part of the file.
 */
public class NFCFileSet {

    private static final String TAG = "NFCFileSet";

    private static NFCFileSet card;

    private byte[] uid;
    private byte[] content;

    /**
     * Null until initCard() has been called, which is how the SDK tells that NFC is not in use.
     */
    public static NFCFileSet getCard() {
        return card;
    }

    /**
     * Replaces the current card with an empty one.
     */
    public static NFCFileSet initCard() {
        card = new NFCFileSet();
        return card;
    }

    /**
     * Reads every data block the default key A opens, until the file is complete. False when the
     * card cannot be read or holds no file.
     */
    public boolean readMifareClassic(MifareClassic mifareClassic) {
        reset();
        if (mifareClassic == null) {
            return false;
        }
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        try {
            mifareClassic.connect();
            int fileLength = -1;
            for (int sector = 0; sector < mifareClassic.getSectorCount(); sector++) {
                if (!mifareClassic.authenticateSectorWithKeyA(sector, MifareClassic.KEY_DEFAULT)) {
                    Log.w(TAG, "Sector " + sector + " not authenticated");
                    break;
                }
                int firstBlock = mifareClassic.sectorToBlock(sector);
                int blockCount = mifareClassic.getBlockCountInSector(sector);
                // the last block of a sector is its trailer (keys and access bits)
                for (int block = firstBlock; block < firstBlock + blockCount - 1; block++) {
                    if (block == 0) {
                        continue;
                    }
                    byte[] bytes = mifareClassic.readBlock(block);
                    data.write(bytes, 0, bytes.length);
                }
                if (fileLength < 0 && data.size() >= 2) {
                    byte[] head = data.toByteArray();
                    fileLength = ((head[0] & 0xFF) << 8) | (head[1] & 0xFF);
                }
                if (fileLength >= 0 && data.size() >= fileLength + 2) {
                    break;
                }
            }
            uid = mifareClassic.getTag().getId();
            content = data.toByteArray();
            Log.d(TAG, "Card " + SdkStringUtils.bytesToHex(uid) + " read, " + content.length + " bytes");
            return searchCertificate() != null;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "readMifareClassic: " + e.getMessage(), e);
            reset();
            return false;
        } finally {
            try {
                mifareClassic.close();
            } catch (IOException e) {
                Log.w(TAG, "readMifareClassic close: " + e.getMessage());
            }
        }
    }

    /**
     * The certificate file of the card, or null when nothing (complete) was read.
     */
    public byte[] searchCertificate() {
        if (content == null || content.length < 2) {
            return null;
        }
        int fileLength = ((content[0] & 0xFF) << 8) | (content[1] & 0xFF);
        if (fileLength == 0 || content.length < fileLength + 2) {
            return null;
        }
        return Arrays.copyOfRange(content, 2, fileLength + 2);
    }

    public byte[] getUid() {
        return uid;
    }

    public void reset() {
        uid = null;
        content = null;
    }

    public static String protobufToJson(X4ProtoData.X4Certificate certificate) {
        return "{\"globallyUniqueIdentify\":\"" + certificate.getGloballyUniqueIdentify() + "\""
                + ",\"uid\":\"" + SdkStringUtils.bytesToHex(certificate.getUid().toByteArray()) + "\""
                + ",\"notAfter\":" + certificate.getNotAfter()
                + ",\"maxFare\":" + certificate.getMaxFare()
                + "}";
    }
}
