package br.com.alvonia.gedi.structs;

import br.com.alvonia.gedi.enums.GEDI_CL_e_ISO_Type;

/**
 * Card found by contactless polling: its type and UID.
 */
public class GEDI_CL_st_ISO_PollingInfo {
    public GEDI_CL_e_ISO_Type peType;
    public byte[] abUID;

    public GEDI_CL_st_ISO_PollingInfo() {
    }

    public GEDI_CL_st_ISO_PollingInfo(GEDI_CL_e_ISO_Type peType, byte[] abUID) {
        this.peType = peType;
        this.abUID = abUID;
    }
}
