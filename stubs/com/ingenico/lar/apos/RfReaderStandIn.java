// Stand-in for the contact-less reader of the vendor's USDK device service with a Mifare Classic
// card model: presentCard puts a card (UID and memory blocks) in the field, a pending or new search
// activates it; blocks are read/written after authenticating their sector with key A (trailer bytes
// 0-5) or key B (bytes 10-15); value blocks go through the value register (restore / increase /
// decrease, then transfer).
package com.ingenico.lar.apos;

import android.os.RemoteException;

import com.usdk.apiservice.aidl.data.BytesValue;
import com.usdk.apiservice.aidl.rfreader.OnPassAndActiveListener;
import com.usdk.apiservice.aidl.rfreader.URFReader;

import java.util.Arrays;

public class RfReaderStandIn extends URFReader.Stub {
    /** Reader statuses of this stand-in. */
    public static final int OK = 0;
    public static final int ERR_PARAM = 139;
    public static final int ERR_VALUE_FORMAT = 162;
    public static final int ERR_NO_CARD = 164;
    public static final int ERR_AUTH = 167;

    /** Activation data: ATQA (2 bytes) and SAK (1 byte) of a Mifare Classic 1K, then the UID. */
    private static final byte[] ATQA_SAK = {0x00, 0x04, 0x08};

    private byte[] uid;
    private byte[][] blocks;
    private OnPassAndActiveListener pending;
    private boolean active;
    private int authenticatedSector = -1;
    private Integer valueRegister;

    /**
     * Puts a card in the field (64 blocks of 16 bytes for a 1K card); a search waiting for a card
     * activates it at once. null takes the card away.
     */
    public synchronized void presentCard(byte[] uid, byte[][] blocks) throws RemoteException {
        this.uid = uid == null ? null : uid.clone();
        this.blocks = blocks;
        active = false;
        authenticatedSector = -1;
        if (uid != null && pending != null) {
            OnPassAndActiveListener listener = pending;
            pending = null;
            activate(listener);
        }
    }

    public synchronized byte[] block(int index) {
        return blocks[index].clone();
    }

    private void activate(OnPassAndActiveListener listener) throws RemoteException {
        active = true;
        byte[] response = Arrays.copyOf(ATQA_SAK, ATQA_SAK.length + uid.length);
        System.arraycopy(uid, 0, response, ATQA_SAK.length, uid.length);
        listener.onActivate(response);
    }

    @Override
    public synchronized void searchCardAndActivate(OnPassAndActiveListener listener) throws RemoteException {
        if (uid != null) {
            activate(listener);
        } else {
            pending = listener;
        }
    }

    @Override
    public synchronized void stopSearch() {
        pending = null;
    }

    @Override
    public synchronized byte[] getCardSerialNo(byte[] responseData) {
        return Arrays.copyOfRange(responseData, ATQA_SAK.length, responseData.length);
    }

    private static int sectorOf(int block) {
        return block < 128 ? block / 4 : 32 + (block - 128) / 16;
    }

    private static int trailerOf(int sector) {
        return sector < 32 ? sector * 4 + 3 : 128 + (sector - 32) * 16 + 15;
    }

    private int check(int block) {
        if (!active || uid == null) {
            return ERR_NO_CARD;
        }
        if (block < 0 || block >= blocks.length) {
            return ERR_PARAM;
        }
        return sectorOf(block) == authenticatedSector ? OK : ERR_AUTH;
    }

    @Override
    public synchronized int authBlock(int block, int keyType, byte[] key) {
        if (!active || uid == null) {
            return ERR_NO_CARD;
        }
        if (block < 0 || block >= blocks.length || key == null || key.length != 6 || (keyType != 1 && keyType != 2)) {
            return ERR_PARAM;
        }
        int sector = sectorOf(block);
        byte[] trailer = blocks[trailerOf(sector)];
        int from = keyType == 1 ? 0 : 10;
        if (!Arrays.equals(Arrays.copyOfRange(trailer, from, from + 6), key)) {
            authenticatedSector = -1;
            return ERR_AUTH;
        }
        authenticatedSector = sector;
        return OK;
    }

    @Override
    public synchronized int readBlock(int block, BytesValue data) {
        int status = check(block);
        if (status == OK) {
            data.setData(blocks[block].clone());
        }
        return status;
    }

    @Override
    public synchronized int writeBlock(int block, byte[] data) {
        int status = check(block);
        if (status != OK) {
            return status;
        }
        if (data == null || data.length != 16) {
            return ERR_PARAM;
        }
        blocks[block] = data.clone();
        return OK;
    }

    /** Value block: value, inverted value, value (4 bytes each, lowest first), then address bytes. */
    private Integer valueOf(int block) {
        byte[] b = blocks[block];
        int v = readInt(b, 0);
        if (readInt(b, 4) != ~v || readInt(b, 8) != v) {
            return null;
        }
        return v;
    }

    private static int readInt(byte[] b, int off) {
        return (b[off] & 0xFF) | (b[off + 1] & 0xFF) << 8 | (b[off + 2] & 0xFF) << 16 | (b[off + 3] & 0xFF) << 24;
    }

    private static void writeInt(byte[] b, int off, int v) {
        for (int i = 0; i < 4; i++) {
            b[off + i] = (byte) (v >> (8 * i));
        }
    }

    private int change(int block, int delta) {
        int status = check(block);
        if (status != OK) {
            return status;
        }
        Integer v = valueOf(block);
        if (v == null) {
            return ERR_VALUE_FORMAT;
        }
        valueRegister = v + delta;
        return OK;
    }

    @Override
    public synchronized int increaseValue(int block, byte value) {
        return change(block, value & 0xFF);
    }

    @Override
    public synchronized int decreaseValue(int block, byte value) {
        return change(block, -(value & 0xFF));
    }

    @Override
    public synchronized int restoreRAM(int block) {
        return change(block, 0);
    }

    @Override
    public synchronized int transferRAM(int block) {
        int status = check(block);
        if (status != OK) {
            return status;
        }
        if (valueRegister == null) {
            return ERR_VALUE_FORMAT;
        }
        byte[] b = blocks[block].clone();
        writeInt(b, 0, valueRegister);
        writeInt(b, 4, ~valueRegister);
        writeInt(b, 8, valueRegister);
        b[12] = (byte) block;
        b[13] = (byte) ~block;
        b[14] = (byte) block;
        b[15] = (byte) ~block;
        blocks[block] = b;
        valueRegister = null;
        return OK;
    }

    @Override
    public synchronized void halt() {
        active = false;
        authenticatedSector = -1;
    }
}
