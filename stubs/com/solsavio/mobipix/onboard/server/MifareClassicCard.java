// Stand-in for a rider's NFC card (Mifare Classic 1K) and the Android NFC service that reaches it
// (android.nfc.INfcTag): 16 sectors of 4 blocks kept in memory, each sector opened by its key A.
// tag() gives the android.nfc.Tag that android.nfc.tech.MifareClassic.get() accepts, so the SDK's
// NFCFileSet reads the card through the framework's own MifareClassic class. Authentication
// (0x60/0x61), block read (0x30) and block write (0xA0) are answered from the card memory.
package com.solsavio.mobipix.onboard.server;

import android.nfc.INfcTag;
import android.nfc.NdefMessage;
import android.nfc.Tag;
import android.nfc.TransceiveResult;
import android.nfc.tech.MifareClassic;
import android.os.Bundle;
import android.os.IBinder;

import java.util.Arrays;

public class MifareClassicCard implements INfcTag {

    private static final int TECH_NFC_A = 1;
    private static final int TECH_MIFARE_CLASSIC = 8;
    private static final int SECTORS = 16;
    private static final int BLOCKS_PER_SECTOR = 4;

    private final byte[] uid;
    private final byte[][] blocks = new byte[SECTORS * BLOCKS_PER_SECTOR][16];
    private int authenticatedSector = -1;

    /** A blank card: default key A (FF FF FF FF FF FF) in every sector, the UID in block 0. */
    public MifareClassicCard(byte[] uid) {
        this.uid = uid.clone();
        System.arraycopy(uid, 0, blocks[0], 0, Math.min(uid.length, 16));
        for (int sector = 0; sector < SECTORS; sector++) {
            byte[] trailer = blocks[sector * BLOCKS_PER_SECTOR + BLOCKS_PER_SECTOR - 1];
            System.arraycopy(MifareClassic.KEY_DEFAULT, 0, trailer, 0, 6);
            trailer[6] = (byte) 0xFF;
            trailer[7] = (byte) 0x07;
            trailer[8] = (byte) 0x80;
            trailer[9] = (byte) 0x69;
            System.arraycopy(MifareClassic.KEY_DEFAULT, 0, trailer, 10, 6);
        }
    }

    /** Writes a file as the SDK's NFCFileSet lays it out: two length bytes, then the data blocks. */
    public MifareClassicCard writeFile(byte[] file) {
        byte[] content = new byte[file.length + 2];
        content[0] = (byte) (file.length >> 8);
        content[1] = (byte) file.length;
        System.arraycopy(file, 0, content, 2, file.length);
        int offset = 0;
        for (int block = 1; block < blocks.length && offset < content.length; block++) {
            if (block % BLOCKS_PER_SECTOR == BLOCKS_PER_SECTOR - 1) {
                continue;
            }
            int n = Math.min(16, content.length - offset);
            Arrays.fill(blocks[block], (byte) 0);
            System.arraycopy(content, offset, blocks[block], 0, n);
            offset += n;
        }
        if (offset < content.length) {
            throw new IllegalArgumentException("File of " + file.length + " bytes does not fit the card");
        }
        return this;
    }

    public Tag tag() {
        Bundle nfcA = new Bundle();
        nfcA.putShort("sak", (short) 0x08);
        nfcA.putByteArray("atqa", new byte[]{0x04, 0x00});
        Tag tag = new Tag(uid, new int[]{TECH_NFC_A, TECH_MIFARE_CLASSIC}, new Bundle[]{nfcA, new Bundle()}, 1, 1L, this);
        // Robolectric's BasicTagTechnology.connect() does not reach the tag service, so the tag is
        // handed out with its Mifare Classic technology already connected
        tag.setConnectedTechnology(TECH_MIFARE_CLASSIC);
        return tag;
    }

    @Override
    public synchronized TransceiveResult transceive(int handle, byte[] data, boolean raw) {
        if (data == null || data.length < 2) {
            return new TransceiveResult(TransceiveResult.RESULT_FAILURE, null);
        }
        int command = data[0] & 0xFF;
        int block = data[1] & 0xFF;
        if (block >= blocks.length) {
            return new TransceiveResult(TransceiveResult.RESULT_FAILURE, null);
        }
        int sector = block / BLOCKS_PER_SECTOR;
        byte[] trailer = blocks[sector * BLOCKS_PER_SECTOR + BLOCKS_PER_SECTOR - 1];
        switch (command) {
            case 0x60:
            case 0x61: {
                // 60|61, block, 4 UID bytes, 6 key bytes
                byte[] key = Arrays.copyOfRange(data, 6, 12);
                // Only the six key bytes are compared here, against key A (trailer bytes 0-5) or
                // key B (bytes 10-15); the four UID bytes are ignored and no Crypto1 exchange
                // runs, whereas a real card runs a mutual challenge-response authentication.
                byte[] expected = command == 0x60 ? Arrays.copyOfRange(trailer, 0, 6) : Arrays.copyOfRange(trailer, 10, 16);
                if (data.length < 12 || !Arrays.equals(key, expected)) {
                    authenticatedSector = -1;
                    return new TransceiveResult(TransceiveResult.RESULT_FAILURE, null);
                }
                authenticatedSector = sector;
                return new TransceiveResult(TransceiveResult.RESULT_SUCCESS, new byte[0]);
            }
            case 0x30:
                // Once the sector is authenticated, either key reads every block here, whatever
                // the access bits in trailer bytes 6-9 allow; a real card enforces those bits and
                // always reads key A back as zeros.
                if (sector != authenticatedSector) {
                    return new TransceiveResult(TransceiveResult.RESULT_FAILURE, null);
                }
                return new TransceiveResult(TransceiveResult.RESULT_SUCCESS, blocks[block].clone());
            case 0xA0:
                // Block 0 and sector trailers are overwritten here like any other block, while
                // block 0 of a genuine Mifare Classic card is read-only.
                if (sector != authenticatedSector || data.length < 18) {
                    return new TransceiveResult(TransceiveResult.RESULT_FAILURE, null);
                }
                System.arraycopy(data, 2, blocks[block], 0, 16);
                return new TransceiveResult(TransceiveResult.RESULT_SUCCESS, new byte[0]);
            default:
                return new TransceiveResult(TransceiveResult.RESULT_FAILURE, null);
        }
    }

    @Override
    public int connect(int nativeHandle, int technology) {
        authenticatedSector = -1;
        return 0;
    }

    @Override
    public int reconnect(int nativeHandle) {
        return 0;
    }

    @Override
    public int[] getTechList(int nativeHandle) {
        return new int[]{TECH_NFC_A, TECH_MIFARE_CLASSIC};
    }

    @Override
    public boolean isNdef(int nativeHandle) {
        return false;
    }

    @Override
    public boolean isPresent(int nativeHandle) {
        return true;
    }

    @Override
    public NdefMessage ndefRead(int nativeHandle) {
        return null;
    }

    @Override
    public int ndefWrite(int nativeHandle, NdefMessage msg) {
        return -1;
    }

    @Override
    public int ndefMakeReadOnly(int nativeHandle) {
        return -1;
    }

    @Override
    public boolean ndefIsWritable(int nativeHandle) {
        return false;
    }

    @Override
    public int formatNdef(int nativeHandle, byte[] key) {
        return -1;
    }

    @Override
    public Tag rediscover(int nativehandle) {
        return tag();
    }

    @Override
    public int setTimeout(int technology, int timeout) {
        return 0;
    }

    @Override
    public int getTimeout(int technology) {
        return 0;
    }

    @Override
    public void resetTimeouts() {
    }

    @Override
    public boolean canMakeReadOnly(int ndefType) {
        return false;
    }

    @Override
    public int getMaxTransceiveLength(int technology) {
        return 253;
    }

    @Override
    public boolean getExtendedLengthApdusSupported() {
        return false;
    }

    @Override
    public boolean isTagUpToDate(long cookie) {
        return true;
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
