/*
 * Drives contactless Mifare cards through MifareReader. A background thread polls for a card and
 * reports its UID, after which sectors can be authenticated and blocks read, written, changed in
 * value or copied. The polling result kept in info supplies the UID that authenticateSector needs,
 * so detectCards must have reported success first. Block addresses are sector times four plus
 * block, and checkError maps reader results to int codes, with 0 meaning success.
 */
package br.com.calnolio.posandroid.hal.weipass.mifare;

import android.content.Context;

import br.com.alvonia.gedi.enums.GEDI_CL_e_ISO_Type;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_CL_st_ISO_PollingInfo;
import br.com.calnolio.posandroid.hal.api.mifare.Mifare;
import br.com.calnolio.posandroid.hal.api.mifare.MifareCardCallback;
import br.com.calnolio.posandroid.hal.api.mifare.MifareKeyType;

import java.util.Map;

public class AlvoniaMifare extends Mifare {
    MifareReader mReader;
    /**
     * Holds the last polling result, written by the detection thread and read by
     * authenticateSector on the caller's thread. It is null until a card has been polled.
     */
    GEDI_CL_st_ISO_PollingInfo info;

    /**
     * Volatile so that clearing it from powerOff on another thread stops the polling loop at its
     * next check.
     */
    volatile boolean detectCard = true;

    public AlvoniaMifare(Map<String, Object> properties) {
        super(properties);
        Context context = (Context) properties.get("KEY_CONTEXT");
        mReader = new MifareReader(context);

    }

    @Override
    public void detectCards(final MifareCardCallback mifareCardCallback) {
        detectCard = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Polling repeats until a card answers or powerOff clears the flag. A
                    // CL_NO_RESPONSE timeout simply retries.
                    while (detectCard) {
                        try {
                            info = mReader.powerCardOn(500);
                            if (info.peType == GEDI_CL_e_ISO_Type.ERR) {
                                mifareCardCallback.onError(-60);
                            } else {
                                mifareCardCallback.onSuccess(info.abUID);
                            }
                            // Any polling result, whether success or ERR type, ends detection
                            // after exactly one callback.
                            detectCard = false;
                        } catch (GediException e) {
                            if (e.getErrorCode() == GEDI_e_Ret.CL_NO_RESPONSE) {
                                continue;
                            }
                           // Other GEDI errors are reported through onError but leave detectCard
                           // set, so polling continues and may report again.
                           mifareCardCallback.onError(checkError(e.getErrorCode()));
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }


    @Override
    public void cancelDetection() {
        powerOff();
    }

    @Override
    public int authenticateSector(MifareKeyType mifareKeyType, byte[] keyData, byte keyNumber) {
        // If no detection has succeeded yet, info is null and the resulting exception ends at -1.
        // For example, keyNumber 2 authenticates block 11.
        try {
            int keyType = 0;
            // Any key type other than one named TypeB is sent as 0, which MifareReader treats as
            // key A.
            if (mifareKeyType.name().equals("TypeB")) {
                keyType = 1;
            }
            // The reader authenticates a block: the sector's trailer block
            mReader.authenticate((keyNumber * 4) + 3, keyData,keyType, info.abUID);
            return 0;
        } catch (GediException e) {
            return checkError(e.getErrorCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int readBlock(byte sector, byte block, byte[] dataBlock) {
        // Absolute block address, four blocks per sector
        int blockAddress = (sector * 4) + block;
        try {
            byte[] data = mReader.read(blockAddress);
            // Copies as many bytes as the reader returned. If dataBlock is shorter than that, the
            // copy throws and the method returns -1.
            System.arraycopy(data, 0, dataBlock, 0, data.length);
            return 0;
        } catch (GediException e) {
            return checkError(e.getErrorCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int writeBlock(byte sector, byte block, byte[] dataBlock) {
        int blockAddress = (sector * 4) + block;
        try {
            // MifareReader rejects data that is not 16 bytes with CL_BYTE_ERROR, which checkError
            // turns into -65.
            return checkError(mReader.write(blockAddress, dataBlock));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int incrementValue(byte sector, byte block, byte value) {
        int blockAddress = (sector * 4) + block;
        try {
            return checkError(mReader.increment(blockAddress, value));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int decrementValue(byte sector, byte block, byte value) {
        int blockAddress = (sector * 4) + block;
        try {
            return checkError(mReader.decrement(blockAddress, value));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Reads the given block into a 16-byte buffer and writes it to block secondSector of the same
     * sector, returning the first non-zero status.
     */
    @Override
    public int backupBlock(byte sector, byte block, byte secondSector) {
        try {
            int ret;
            byte[] dataBlock = new byte[16];
            ret = readBlock(sector, block, dataBlock);
            if (ret == 0) {
                ret = writeBlock(sector, secondSector, dataBlock);
                if (ret == 0) {
                    return 0;
                } else {
                    return ret;
                }
            } else {
                return ret;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Performs the same read-then-write copy as backupBlock, from block to secondSector within the
     * sector.
     */
    @Override
    public int restoreBlock(byte sector, byte block, byte secondSector) {
        try {
            int ret;
            byte[] dataBlock = new byte[16];
            ret = readBlock(sector, block, dataBlock);
            if (ret == 0) {
                ret = writeBlock(sector, secondSector, dataBlock);
                if (ret == 0) {
                    return 0;
                } else {
                    return ret;
                }
            } else {
                return ret;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public void powerOff() {
        try {
            detectCard = false;
            mReader.powerOff();
        } catch (GediException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the reader's result to the codes used above; for example, a collision gives -67. Any
     * other value, CL_NO_RESPONSE included, gives -1.
     */
    public int checkError(GEDI_e_Ret ret) {
        switch (ret) {
            case OK: {
                return 0;
            }
            case CL_COLLISION: {
                return -67;
            }
            case CL_MF_AUTHENTICATE: {
                return -63;
            }
            case CL_MF_KEY_INVALID_TYPE: {
                return -62;
            }
            case CL_MF_TYPE_ERROR: {
                return -61;
            }
            case CL_BYTE_ERROR: {
                return -65;
            }
        }
        return -1;
    }

    /**
     * Reports success without contacting the reader.
     */
    @Override
    public int activateCard() {
        return 0;
    }

}
