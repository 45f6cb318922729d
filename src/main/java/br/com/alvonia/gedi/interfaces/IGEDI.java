/*
 * Root of the driver set: an engineering-mode entry taking a password, the version text, and one
 * getter for each module interface.
 */
package br.com.alvonia.gedi.interfaces;

import br.com.alvonia.gedi.exceptions.GediException;

/**
 * The GEDI driver set: one module per device function.
 */
public interface IGEDI {

    void EnterEng(String password) throws GediException;

    String VersionGet();

    IAUDIO getAUDIO();

    ICL getCL();

    ICLOCK getCLOCK();

    ICRYPT getCRYPT();

    IINFO getINFO();

    IKBD getKBD();

    IKMS getKMS();

    ILED getLED();

    IMSR getMSR();

    IPM getPM();

    IPRNTR getPRNTR();

    ISMART getSMART();

    ISYS getSYS();
}
