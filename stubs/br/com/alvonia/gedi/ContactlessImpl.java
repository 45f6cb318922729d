// Stand-in for the GEDI contactless reader. A card is put in the field with presentCard (a Mifare
// Classic 1K: 16 sectors of 4 blocks, block 0 holding the UID, each sector trailer holding key A,
// the access bits and key B) and taken away with removeCard; the reader's commands work on it.
package br.com.alvonia.gedi;

import br.com.alvonia.gedi.enums.GEDI_CL_e_ISO_Type;
import br.com.alvonia.gedi.enums.GEDI_CL_e_MF_KeyType;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_CL_st_ISO_PollingInfo;
import br.com.alvonia.gedi.structs.GEDI_CL_st_MF_Key;

import java.util.Arrays;

public class ContactlessImpl extends ContactlessBase {

    /** A Mifare Classic 1K card. */
    public static class MifareCard {
        public static final int BLOCKS = 64;
        final byte[] uid;
        final byte[][] blocks = new byte[BLOCKS][16];

        /**
         * A blank card: data blocks zeroed, keys A and B FFFFFFFFFFFF, transport access bits.
         */
        public MifareCard(byte[] uid) {
            this.uid = uid.clone();
            System.arraycopy(uid, 0, blocks[0], 0, Math.min(uid.length, 16));
            for (int sector = 0; sector < BLOCKS / 4; sector++) {
                byte[] trailer = blocks[sector * 4 + 3];
                Arrays.fill(trailer, 0, 6, (byte) 0xFF);
                trailer[6] = (byte) 0xFF;
                trailer[7] = (byte) 0x07;
                trailer[8] = (byte) 0x80;
                trailer[9] = (byte) 0x69;
                Arrays.fill(trailer, 10, 16, (byte) 0xFF);
            }
        }
    }

    private static final Object field = new Object();
    private static MifareCard card;

    private boolean powered;
    private int authenticatedSector = -1;

    public ContactlessImpl(GEDI gedi) {
    }

    /** Puts a card in the reader's field. */
    public static void presentCard(MifareCard newCard) {
        synchronized (field) {
            card = newCard;
            field.notifyAll();
        }
    }

    /** Takes the card out of the field. */
    public static void removeCard() {
        synchronized (field) {
            card = null;
        }
    }

    @Override
    public void PowerOn() {
        synchronized (field) {
            powered = true;
        }
    }

    @Override
    public void PowerOff() {
        synchronized (field) {
            powered = false;
            authenticatedSector = -1;
        }
    }

    @Override
    public GEDI_CL_st_ISO_PollingInfo ISO_Polling(int timeout) throws GediException {
        long deadline = System.currentTimeMillis() + timeout;
        synchronized (field) {
            if (!powered) {
                throw new GediException(GEDI_e_Ret.NOT_AVAILABLE);
            }
            try {
                long left;
                while (card == null && (left = deadline - System.currentTimeMillis()) > 0) {
                    field.wait(left);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (card == null || !powered) {
                throw new GediException(GEDI_e_Ret.CL_NO_RESPONSE);
            }
            authenticatedSector = -1;
            return new GEDI_CL_st_ISO_PollingInfo(GEDI_CL_e_ISO_Type.A, card.uid.clone());
        }
    }

    private MifareCard cardInField() throws GediException {
        if (!powered || card == null) {
            throw new GediException(GEDI_e_Ret.CL_NO_RESPONSE);
        }
        return card;
    }

    private static void checkBlock(int block) throws GediException {
        if (block < 0 || block >= MifareCard.BLOCKS) {
            throw new GediException(GEDI_e_Ret.CL_BYTE_ERROR);
        }
    }

    /** Authenticates the sector holding the block. */
    @Override
    public void MF_Authentication(int block, GEDI_CL_st_MF_Key key, byte[] uid) throws GediException {
        synchronized (field) {
            MifareCard current = cardInField();
            checkBlock(block);
            if (uid == null || !Arrays.equals(uid, current.uid)) {
                throw new GediException(GEDI_e_Ret.CL_NO_RESPONSE);
            }
            if (key == null || key.eType == null) {
                throw new GediException(GEDI_e_Ret.CL_MF_KEY_INVALID_TYPE);
            }
            if (key.abValue == null || key.abValue.length != 6) {
                throw new GediException(GEDI_e_Ret.CL_MF_KEY_INVALID_TYPE);
            }
            int sector = block / 4;
            byte[] trailer = current.blocks[sector * 4 + 3];
            int from = key.eType == GEDI_CL_e_MF_KeyType.KEY_A ? 0 : 10;
            if (!Arrays.equals(key.abValue, Arrays.copyOfRange(trailer, from, from + 6))) {
                authenticatedSector = -1;
                throw new GediException(GEDI_e_Ret.CL_MF_AUTHENTICATE);
            }
            // Either key opens the whole sector here, whatever the access bits in the trailer say;
            // on a real Mifare Classic card, the access bits decide which key may read, write or
            // change the value of each block.
            authenticatedSector = sector;
        }
    }

    private MifareCard authenticated(int block) throws GediException {
        MifareCard current = cardInField();
        checkBlock(block);
        if (block / 4 != authenticatedSector) {
            throw new GediException(GEDI_e_Ret.CL_MF_AUTHENTICATE);
        }
        return current;
    }

    @Override
    public byte[] MF_BlockRead(int block) throws GediException {
        synchronized (field) {
            // A sector trailer is read back with key A as it is stored; a real Mifare Classic card
            // always returns key A as zeros.
            return authenticated(block).blocks[block].clone();
        }
    }

    @Override
    public void MF_BlockWrite(int block, byte[] data) throws GediException {
        synchronized (field) {
            MifareCard current = authenticated(block);
            if (data == null || data.length != 16) {
                throw new GediException(GEDI_e_Ret.CL_BYTE_ERROR);
            }
            if (block == 0) {
                // The manufacturer block is read-only.
                throw new GediException(GEDI_e_Ret.CL_MF_TYPE_ERROR);
            }
            System.arraycopy(data, 0, current.blocks[block], 0, 16);
        }
    }

    @Override
    public void MF_Increment(int block, byte value) throws GediException {
        changeValue(block, value & 0xFF);
    }

    @Override
    public void MF_Decrement(int block, byte value) throws GediException {
        changeValue(block, -(value & 0xFF));
    }

    /**
     * A value block holds a 32-bit little-endian value, its complement and the value again, then
     * an address byte, its complement, the address and its complement.
     */
    private void changeValue(int block, int delta) throws GediException {
        synchronized (field) {
            byte[] data = authenticated(block).blocks[block];
            if (block % 4 == 3) {
                throw new GediException(GEDI_e_Ret.CL_MF_TYPE_ERROR);
            }
            int value = readInt(data, 0);
            if (~value != readInt(data, 4) || value != readInt(data, 8)
                    || (data[12] ^ data[13]) != (byte) 0xFF || data[12] != data[14] || data[13] != data[15]) {
                throw new GediException(GEDI_e_Ret.CL_MF_TYPE_ERROR);
            }
            value += delta;
            writeInt(data, 0, value);
            writeInt(data, 4, ~value);
            writeInt(data, 8, value);
        }
    }

    private static int readInt(byte[] data, int at) {
        return (data[at] & 0xFF) | (data[at + 1] & 0xFF) << 8 | (data[at + 2] & 0xFF) << 16 | (data[at + 3] & 0xFF) << 24;
    }

    private static void writeInt(byte[] data, int at, int value) {
        data[at] = (byte) value;
        data[at + 1] = (byte) (value >> 8);
        data[at + 2] = (byte) (value >> 16);
        data[at + 3] = (byte) (value >> 24);
    }

    /** A Mifare Classic card has no ISO 14443-4 (EMV) layer. */
    @Override
    public int resetEmv(byte[] atr, int[] atrLength) {
        synchronized (field) {
            return powered && card != null ? GEDI_e_Ret.CL_MF_TYPE_ERROR.getValue() : GEDI_e_Ret.CL_NO_RESPONSE.getValue();
        }
    }

    @Override
    public int sendApdu(byte[] in, int inLength, byte[] out, int[] outLength) {
        return resetEmv(null, null);
    }
}
