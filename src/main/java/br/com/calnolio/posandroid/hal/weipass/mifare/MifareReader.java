package br.com.calnolio.posandroid.hal.weipass.mifare;

import android.content.Context;

import br.com.alvonia.gedi.GEDI;
import br.com.alvonia.gedi.enums.GEDI_CL_e_MF_KeyType;
import br.com.alvonia.gedi.enums.GEDI_e_Ret;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.ICL;
import br.com.alvonia.gedi.interfaces.IGEDI;
import br.com.alvonia.gedi.structs.GEDI_CL_st_ISO_PollingInfo;
import br.com.alvonia.gedi.structs.GEDI_CL_st_MF_Key;

public class MifareReader {
    IGEDI iGedi = null;
    ICL mCL;

    /**
     * MifareReader Construtor
     *
     * @param context the activity context
     */
    public MifareReader(Context context) {
        // The contactless interface is fetched once and reused by every call on this reader.
        iGedi = GEDI.getInstance(context);
        mCL = iGedi.getCL();
    }

    /**
     * Response with UID
     *
     * @param timeout Polling timeout
     * @return Card response
     */
    public GEDI_CL_st_ISO_PollingInfo powerCardOn(final int timeout) throws Exception {
        // The field is powered on before each poll, so every attempt in the detection loop powers
        // it again.
        mCL.PowerOn();
        return mCL.ISO_Polling(timeout);
    }

    /**
     * Authentication with the card
     *
     * @param block Block to read or write datas
     * @param key   Key to be authenticated
     * @param type  Key type - 0 - KEY_A or 1 KEY_B
     * @param uid   ID of card
     */
    public void authenticate(final int block, final byte[] key, final int type, final byte[] uid) throws Exception {
        GEDI_CL_st_MF_Key mKey = new GEDI_CL_st_MF_Key();
        // The key array is stored by reference, not copied.
        mKey.abValue = key;
        // Type 0 selects KEY_A. Any other value selects KEY_B.
        mKey.eType = type == 0 ? GEDI_CL_e_MF_KeyType.KEY_A : GEDI_CL_e_MF_KeyType.KEY_B;
        mCL.MF_Authentication(block, mKey, uid);
    }

    /**
     * Returns the block readed
     *
     * @param block Block that will be read
     * @return block data
     */
    public byte[] read(final int block) throws Exception {
        return mCL.MF_BlockRead(block);
    }

    /**
     * Returns if the block was write
     *
     * @param block Block that will be writed
     * @param data  byte[] size 16
     * @return GEDI_e_Ret - OK or the error code
     */
    public GEDI_e_Ret write(final int block, final byte[] data) {
        // Lengths other than 16 are rejected with CL_BYTE_ERROR before the card is touched.
        if (data.length != 16){
            return GEDI_e_Ret.CL_BYTE_ERROR;
        }
        try {
            mCL.MF_BlockWrite(block, data);
        } catch (GediException e) {
            return e.getErrorCode();
        }
        return GEDI_e_Ret.OK;
    }

    /**
     * Power off the Card
     *
     * @throws GediException
     */
    public void powerOff() throws GediException {
        mCL.PowerOff();
    }


    /**
     * Increment the value of block
     * @param block Block to read or write datas
     * @param value byte
     * @return OK or the error code
     */
    public GEDI_e_Ret increment(final int block, final byte value) {
        try {
          // Unlike read, these calls return GEDI errors as values instead of throwing them.
          mCL.MF_Increment(block, value);
        } catch (GediException e) {
            return e.getErrorCode();
        }
        return GEDI_e_Ret.OK;
    }

    /**
     * Decrement the value of block
     * @param block Block to read or write datas
     * @param value byte
     * @return OK or the error code
     */
    public GEDI_e_Ret decrement(final int block, final byte value){
        try {
           mCL.MF_Decrement(block, value);
        } catch (GediException e) {
            return e.getErrorCode();
        }
        return GEDI_e_Ret.OK;
    }
}
