package br.com.alvonia.gedi.structs;

import br.com.alvonia.gedi.enums.GEDI_CL_e_MF_KeyType;

/**
 * A Mifare sector key (6 bytes) and whether it is key A or key B.
 */
public class GEDI_CL_st_MF_Key {
    public byte[] abValue;
    public GEDI_CL_e_MF_KeyType eType;
}
