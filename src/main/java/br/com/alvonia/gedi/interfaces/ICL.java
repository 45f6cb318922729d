package br.com.alvonia.gedi.interfaces;

import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.structs.GEDI_CL_st_ISO_PollingInfo;
import br.com.alvonia.gedi.structs.GEDI_CL_st_MF_Key;

/**
 * Contactless reader, with the Mifare Classic commands.
 */
public interface ICL {

    void PowerOn() throws GediException;

    void PowerOff() throws GediException;

    /**
     * Waits up to timeout ms for a card; throws CL_NO_RESPONSE when none answers.
     */
    GEDI_CL_st_ISO_PollingInfo ISO_Polling(int timeout) throws GediException;

    void MF_Authentication(int block, GEDI_CL_st_MF_Key key, byte[] uid) throws GediException;

    byte[] MF_BlockRead(int block) throws GediException;

    void MF_BlockWrite(int block, byte[] data) throws GediException;

    void MF_Increment(int block, byte value) throws GediException;

    void MF_Decrement(int block, byte value) throws GediException;
}
