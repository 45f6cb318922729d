package br.com.calnolio.posandroid.hal.api.installer;

import java.util.Map;

/**
 * Installs and removes apps and system CA certificates. Methods return 0 on success or a negative
 * error code.
 */
public abstract class Installer {

    protected final Map<String, ?> properties;

    public Installer(Map<String, ?> properties) {
        this.properties = properties;
    }

    public Map<String, ?> getProperties() {
        return properties;
    }

    public abstract int install(String path);

    public abstract int uninstallApk(String packageName);

    public abstract int installSystemCertificationAuthority(String path, String fileName);

    public abstract int removeSystemCertificationAuthority(String path, String fileName);
}
