package br.com.alvonia.gedi.interfaces;

import br.com.alvonia.gedi.enums.GEDI_FS_e_Storage;
import br.com.alvonia.gedi.exceptions.GediException;

/**
 * Package manager with system rights: silent install and removal.
 */
public interface IPM {

    void UpdateFromFile(String path, GEDI_FS_e_Storage storage) throws GediException;

    void ApDelete(String packageName) throws GediException;
}
