// Stand-in for the terminal's hidden system manager (android.os.JalraRixManager) that Gandi reaches
// by reflection. It keeps the system settings Gandi changes - APNs, status bar, navigation keys,
// screen timeout, scheduled reboot, system CA store - in memory for the whole process (daydream,
// launcher and power-save whitelist it takes and drops); only the methods Gandi's HAL callers use are here.
package android.os;

import android.content.ContentValues;
import android.provider.Telephony;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JalraRixManager {

    private static final int CA_SYSTEM = 1;
    private static final int CA_USER = 2;

    private static final Object lock = new Object();
    private static final List<ContentValues> apns = new ArrayList<>();
    private static int nextApnId = 1;
    private static String preferredApn;
    private static int statusBarMode;
    private static final Map<String, Boolean> keysDisabled = new HashMap<>();
    private static int screenTimeOut = 60000;
    private static String scheduledReboot;
    private static boolean scheduledRebootEnabled;
    private static final Map<Integer, Map<String, X509Certificate>> caStores = new HashMap<>();

    public JalraRixManager() {
    }

    /* ---- APN ---- */

    public List<ContentValues> getApnList() {
        synchronized (lock) {
            List<ContentValues> copy = new ArrayList<>();
            for (ContentValues cv : apns) {
                copy.add(new ContentValues(cv));
            }
            return copy;
        }
    }

    public void setCustomerApn(ContentValues values) {
        synchronized (lock) {
            ContentValues stored = new ContentValues(values);
            stored.put(Telephony.Carriers._ID, nextApnId++);
            apns.add(stored);
        }
    }

    public void switchApn(String id) {
        synchronized (lock) {
            for (ContentValues cv : apns) {
                if (String.valueOf(cv.getAsInteger(Telephony.Carriers._ID)).equals(id)) {
                    preferredApn = id;
                    return;
                }
            }
            throw new IllegalArgumentException("no APN with id " + id);
        }
    }

    /** The id of the APN the modem uses, or null. */
    public static String getPreferredApn() {
        synchronized (lock) {
            return preferredApn;
        }
    }

    /* ---- system UI and keys ---- */

    /** 0 shows the status bar, 1 hides it. */
    public void setStatusbarMode(int mode) {
        synchronized (lock) {
            statusBarMode = mode;
        }
    }

    public static int getStatusbarMode() {
        synchronized (lock) {
            return statusBarMode;
        }
    }

    public void setPropForControlMenuKey(boolean disabled) {
        setKeyDisabled("MENU", disabled);
    }

    public void setPropForControlHomeKey(boolean disabled) {
        setKeyDisabled("HOME", disabled);
    }

    public void setPropForControlBackKey(boolean disabled) {
        setKeyDisabled("BACK", disabled);
    }

    private static void setKeyDisabled(String key, boolean disabled) {
        synchronized (lock) {
            keysDisabled.put(key, disabled);
        }
    }

    /** Whether the key ("MENU", "HOME", "BACK") is switched off. */
    public static boolean isKeyDisabled(String key) {
        synchronized (lock) {
            return Boolean.TRUE.equals(keysDisabled.get(key));
        }
    }

    public void setDreamsEnabled(boolean enabled) {
    }

    public void setLauncherEnabled(boolean enabled) {
    }

    public void setPowerSaveWhitelistApp(String packageName, int mode) {
    }

    public void setScreenTimeOut(int milliseconds) {
        if (milliseconds <= 0) {
            throw new IllegalArgumentException("timeout " + milliseconds);
        }
        synchronized (lock) {
            screenTimeOut = milliseconds;
        }
    }

    public static int getScreenTimeOut() {
        synchronized (lock) {
            return screenTimeOut;
        }
    }

    /* ---- scheduled reboot ---- */

    /** "H:mm" followed by one ",true"/",false" per day of the week. */
    public void setScheduledReboot(String value) {
        synchronized (lock) {
            scheduledReboot = value;
        }
    }

    public String getScheduledReboot() {
        synchronized (lock) {
            return scheduledReboot;
        }
    }

    public void enableScheduledReboot(String flag) {
        synchronized (lock) {
            scheduledRebootEnabled = "1".equals(flag);
        }
    }

    public static boolean isScheduledRebootEnabled() {
        synchronized (lock) {
            return scheduledRebootEnabled;
        }
    }

    /* ---- CA certificates ---- */

    /** @return 0 installed, 2 file not found, 3 not an X.509 certificate, 4 already installed */
    public int installCAcertificate(String path) {
        return install(CA_SYSTEM, path);
    }

    public int installUserCAcertificate(String path) {
        return install(CA_USER, path);
    }

    private int install(int store, String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return 2;
        }
        X509Certificate certificate;
        try (InputStream in = new FileInputStream(file)) {
            certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        } catch (Exception e) {
            return 3;
        }
        synchronized (lock) {
            Map<String, X509Certificate> certificates = caStores.computeIfAbsent(store, k -> new HashMap<>());
            if (certificates.containsKey(file.getName())) {
                return 4;
            }
            certificates.put(file.getName(), certificate);
            return 0;
        }
    }

    /** @return 0 removed, 1 no such certificate, 2 unknown store */
    public int uninstallCustomerCaCertificate(int store, String alias) {
        if (store != CA_SYSTEM && store != CA_USER) {
            return 2;
        }
        synchronized (lock) {
            Map<String, X509Certificate> certificates = caStores.get(store);
            if (certificates == null || certificates.remove(alias) == null) {
                return 1;
            }
            return 0;
        }
    }

    /** The certificate installed in the system store under this name ("hash.0"), or null. */
    public static X509Certificate getSystemCaCertificate(String alias) {
        synchronized (lock) {
            Map<String, X509Certificate> certificates = caStores.get(CA_SYSTEM);
            return certificates != null ? certificates.get(alias) : null;
        }
    }
}
