/*
 * Installs and removes application packages through the GEDI package manager, and installs or
 * removes system CA certificates through Gandi, turning each outcome into an int status. Success
 * is always 0, and library exceptions become negative codes. For causes not listed, install and
 * the certificate calls fall back to -110 and uninstallApk falls back to -1. The Context taken
 * from the properties map at construction is used by both the GEDI and Gandi calls.
 */
package br.com.calnolio.posandroid.hal.weipass.installer;

import android.content.Context;

import br.com.alvonia.gandi.Gandi;
import br.com.alvonia.gandi.IGandi;
import br.com.alvonia.gandi.enums.CA_TYPE;
import br.com.alvonia.gedi.GEDI;
import br.com.alvonia.gedi.enums.GEDI_FS_e_Storage;
import br.com.alvonia.gedi.exceptions.GediException;
import br.com.alvonia.gedi.interfaces.IGEDI;
import br.com.alvonia.gedi.interfaces.IPM;
import br.com.calnolio.posandroid.hal.api.installer.Installer;

import java.util.Map;

public class AlvoniaInstaller extends Installer {
    /**
     * The GEDI handle is opened once in the constructor, and the package-manager calls below are
     * fetched from it.
     */
    IGEDI iGedi = null;
    Context context;
    Map<String, Object> properties;

    /**
     * Reassigned from iGedi on every install or uninstall, so it holds only the last manager
     * fetched.
     */
    IPM iPM;

    public AlvoniaInstaller(Map<String, Object> properties) {
        super(properties);
        this.properties = properties;
        // If KEY_CONTEXT is absent, context is null, and that null is what GEDI.getInstance and
        // later Gandi.getInstance receive.
        context = (Context) properties.get("KEY_CONTEXT");
        iGedi = GEDI.getInstance(context);
    }


    @Override
    public int install(final String pathArchive) {

        try {
            iPM = iGedi.getPM();
            // The archive is read from PUBLIC storage, and reaching the return means the update
            // call did not throw.
            iPM.UpdateFromFile(pathArchive, GEDI_FS_e_Storage.PUBLIC);
            return 0;
        } catch (GediException e) {
            e.printStackTrace();
            // Each listed GEDI install error gets its own negative code; for example, a duplicate
            // package gives -5 and a non-APK file gives -100. Any code not listed falls to the
            // default.
            switch (e.getErrorCode()) {

                case PM_INSTALL_FAILED_INVALID_APK: {
                    return -2;
                }
                case PM_INSTALL_FAILED_DUPLICATE_PACKAGE: {
                    return -5;
                }
                case PM_INSTALL_FAILED_INSUFFICIENT_STORAGE: {
                    return -4;
                }
                case PM_INSTALL_FAILED_UPDATE_INCOMPATIBLE: {
                    return -7;
                }
                case PM_INSTALL_PARSE_FAILED_NOT_APK: {
                    return -100;
                }
                case PM_INSTALL_PARSE_FAILED_NO_CERTIFICATES: {
                    return -103;
                }
                case PM_INSTALL_PARSE_FAILED_INCONSISTENT_CERTIFICATES: {
                    return -104;
                }
                case PM_INSTALL_PARSE_FAILED_CERTIFICATE_ENCODING: {
                    return -105;
                }
                case PM_INSTALL_PARSE_FAILED_MANIFEST_MALFORMED: {
                    return -108;
                }
                case PM_INSTALL_PARSE_FAILED_MANIFEST_EMPTY: {
                    return -109;
                }
                case PM_INSTALL_FAILED_USER_RESTRICTED: {
                    return -111;
                }
                case PM_INSTALL_FAILED_CONTAINER_ERROR: {
                    return -18;
                }
                case PM_INSTALL_FAILED_INVALID_INSTALL_LOCATION: {
                    return -19;
                }
                case PM_INSTALL_FAILED_MEDIA_UNAVAILABLE: {
                    return -20;
                }
                case PM_INSTALL_FAILED_VERIFICATION_TIMEOUT: {
                    return -21;
                }
                case PM_INSTALL_FAILED_VERIFICATION_FAILURE: {
                    return -22;
                }
                case PM_INSTALL_FAILED_VERSION_DOWNGRADE: {
                    return -25;
                }
                case PM_INSTALL_FAILED_CPU_ABI_INCOMPATIBLE: {
                    return -16;
                }
                case PM_INSTALL_FAILED_TEST_ONLY: {
                    return -15;
                }
                case PM_INSTALL_FAILED_NEWER_SDK: {
                    return -14;
                }
                case PM_INSTALL_FAILED_CONFLICTING_PROVIDER: {
                    return -13;
                }
                default: {
                    return -110;
                }
            }
        }
    }

    @Override
    public int uninstallApk(String packageName) {
        try {
            iPM = iGedi.getPM();
            iPM.ApDelete(packageName);
            return 0;
        } catch (GediException e) {
            e.printStackTrace();
            // Only an aborted delete has its own code, -5. Any other GEDI error leaves the switch
            // and ends at the -1 below.
            switch (e.getErrorCode()) {
                case PM_DELETE_FAILED_ABORTED: {
                    return -5;
                }
            }
        }
        return -1;
    }

    @Override
    public int installSystemCertificationAuthority(String path, String filename) {
        try {
            IGandi iGandi = Gandi.getInstance(context);
            // The CA file path is the path, a slash, the file name and a .0 suffix; for example,
            // path /data/ca with filename 1a2b gives /data/ca/1a2b.0.
            iGandi.InstallCAcertificate(CA_TYPE.TYPE_SYSTEM_CA, path + "/" + filename + ".0");
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            // Errors are told apart only by text in the exception message: a not-found message
            // gives -19, an already-exists message gives -1, and anything else gives -110.
            if (e.getMessage().contains("ERROR_FILE_NOT_FOUND")) {
                return -19;
            } else if (e.getMessage().contains("ERROR_FILE_IS_EXISTS ")) {
                return -1;
            } else {
                return -110;
            }
        }
    }

    @Override
    public int removeSystemCertificationAuthority(String fileDir, String fileName) {

        try {
            IGandi iGandi = Gandi.getInstance(context);
            // The certificate is identified by fileName plus .0, and any exception from this call
            // ends at the -110 below.
            iGandi.UninstallCustomerCaCertificate(CA_TYPE.TYPE_SYSTEM_CA, fileName + ".0");
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -110;
    }
}
