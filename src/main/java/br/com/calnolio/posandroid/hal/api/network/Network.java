package br.com.calnolio.posandroid.hal.api.network;

import java.util.List;
import java.util.Map;

/**
 * Mobile network and APN settings of the terminal, plus per-app data usage.
 */
public abstract class Network {

    protected final Map<String, ?> properties;

    public Network(Map<String, ?> properties) {
        this.properties = properties;
    }

    public Map<String, ?> getProperties() {
        return properties;
    }

    public abstract boolean configureApn(ApnInfo apnInfo);

    public abstract boolean enableMobileNetwork(boolean enable);

    public abstract List<AppNetworkStats> getAppsNetworkStats();

    /**
     * Devices that cannot forget their configured networks keep this default, which reports false.
     */
    public boolean deleteAllConfiguredNetworks() {
        return false;
    }

    /**
     * Devices that cannot remove an APN keep this default, which reports false.
     */
    public boolean removeApn(String apn) {
        return false;
    }
}
